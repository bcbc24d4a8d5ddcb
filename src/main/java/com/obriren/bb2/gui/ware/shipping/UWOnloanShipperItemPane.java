/*
 * Shows the items of an on-loan shipper as a table inside a single tab, with a totals pane and
 * Edit and Remove buttons beneath it. The constructor builds the layout first, then copies the
 * shipper's four amounts into the totals pane as two-decimal strings and loads its items into the
 * table. Edit opens a separate update screen as a main-window tab for the selected item, while
 * Remove works only on the table rows. Changes to the rows reach the shipper object only when
 * beforeLeave runs.
 */
package com.obriren.bb2.gui.ware.shipping;

import com.obriren.bb2.common.OnloanShipperVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.TotalNumbersPane;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

public class UWOnloanShipperItemPane extends JPanel implements UpdateStep{
    
    JPanel mainPane=new JPanel(new BorderLayout());
    
    JTabbedPane tab=new JTabbedPane();
    
    JPanel southPane=new JPanel(new BorderLayout(5,0));
    
    JPanel tablePane=new JPanel(new BorderLayout());
    
    JScrollPane scroll=new JScrollPane();
    
    /**
     * Item table that the constructor fills from the shipper and that beforeLeave reads back as
     * the new item list.
     */
    OnLoanShipperItemTable table=new OnLoanShipperItemTable(false);
    
    JButton btnEdit=new BB2UIButton(WareHouseUtil.getString("UWShipperItemPane.Edit"),IconStore.UPDATE_ICON);
    
    JButton btnRemove=new BB2UIButton(WareHouseUtil.getString("UWShipperItemPane.Remove"),IconStore.DELETE_ICON);
    
    JPanel operationPane=new JPanel(new FlowLayout(FlowLayout.CENTER,0,0));
    
    /**
     * Displays the sub-total, tax, freight and grand total; beforeLeave checks its input before
     * saving the items.
     */
    TotalNumbersPane numberPane=new TotalNumbersPane(true,false);
    
    /**
     * Shipper being shown; it may be null, and then the table and totals stay empty.
     */
    OnloanShipperVO vo=null;
    
    public UWOnloanShipperItemPane(OnloanShipperVO vo) {
        init();
        this.vo=vo;
        if(vo!=null)
        {
        // Each amount is formatted to two decimals for display.
        numberPane.setSubTotal(ClientUtil.getNumberStringWithTwoDigits(vo.getArSub()));
        numberPane.setTax(ClientUtil.getNumberStringWithTwoDigits(vo.getArTax()));
        numberPane.setFreight(ClientUtil.getNumberStringWithTwoDigits(vo.getArFreight()));
        numberPane.setGrantTotal(ClientUtil.getNumberStringWithTwoDigits(vo.getArTotal()));
        table.installTableData(vo.getOnloanShipperItems());
        }

    }
    private void init()
    {
        this.setLayout(new java.awt.BorderLayout(0, 10));
        this.add(mainPane, java.awt.BorderLayout.CENTER);
        
        mainPane.add(tab, java.awt.BorderLayout.CENTER);
        
        tab.add(tablePane,WareHouseUtil.getString("UWShipperItemPane.Items"));
        tablePane.add(scroll, java.awt.BorderLayout.CENTER);
        
        tablePane.add(southPane, java.awt.BorderLayout.SOUTH);
        
        scroll.setPreferredSize(new Dimension(600,300));
        scroll.getViewport().add(table, null);
        
        southPane.add(numberPane, java.awt.BorderLayout.CENTER);
        southPane.add(operationPane, java.awt.BorderLayout.EAST);
        
        operationPane.add(btnEdit, null);
        operationPane.add(btnRemove, null);
        btnEdit.addActionListener( new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                editItem();
            }
          });
          
          btnRemove.addActionListener( new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                removeItem();
            }
          });
        // The table receives references to both buttons in addition to the listeners attached
        // above.
        table.setUpdateButton(btnEdit);
        table.setDeleteButton(btnRemove);
    }
    void removeItem()
    {
        // Deletes rows from the table only; the shipper's item list is replaced from the table in
        // beforeLeave.
        table.deleteSelectedRow();
    }
    void editItem()
      {
          // A negative selected row (-1) means no row is selected, so Edit does nothing.
          if(table.getSelectedRow()<0)
              return;
          // Takes the most recently selected element of the table's data box and passes this pane
          // as the second argument to the update screen.
          ClientUI ui=new UpdateOnloanShipperItemUI(table.getDataBox().getSelectionModel().lastElement(),this);
          MainUI.getInstance().showTab(ui);
      }
    public void afterActive() {
        
    }

    public boolean beforeFinish() {
        return true;
    }

    public String getDescription() {
        return WareHouseUtil.getString("UWShipperItemPane.Description",vo.getLnShipperNumber());
    }

    public String getTitle() {
        return WareHouseUtil.getString("UWShipperItemPane.Title");
    }

    public void doHelp() {
        
        
    }

    public boolean isCancelable() {
        return true;
    }

    public boolean isFinishable() {
        return true;
        
    }

    /**
     * Trims text fields, then with a shipper present blocks leaving (returns false) if the totals
     * input fails its check, otherwise replaces the shipper's items with every row now in the
     * table.
     */
    public boolean beforeLeave() {
        ClientUtil.trimWindowTextFields(this);
        if(vo!=null)
        {
            if(!this.numberPane.checkInput())
                return false;
            vo.setOnloanShipperItems(table.getAllObject());
        }
        return true;
    }
    

        
    
}
