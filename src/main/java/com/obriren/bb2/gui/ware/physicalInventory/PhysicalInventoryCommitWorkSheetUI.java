/*
 * Tab window listing the counted parts of one physical-inventory worksheet so they can be reviewed
 * and committed. The worksheet number, page number, row list and uncommitted-only filter are set
 * together by setVO, which also updates the title, the lookup fields and the table. Rows come from
 * findCommitPhysicalInventoryListResults on three paths: retrieveVO for a framework lookup by key,
 * the lookup button, and the edit button, which opens the update window on freshly fetched rows.
 * Printing builds the generator from the setting pane that getConcretSettingPane created last, so
 * that method must run first.
 */
package com.obriren.bb2.gui.ware.physicalInventory;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public class PhysicalInventoryCommitWorkSheetUI extends ClientUI implements DetailUI, PrintableDetailUI {
    HyperElementTable table=new HyperElementTable();
    ButtonPane windowButtonPane=ButtonPaneFactory.createButtonPane("help,print,refresh,edit|close");
   JPanel mainPane=new  JPanel(new BorderLayout());
    /**
     * Holds the lookup by work sheet number and the show-uncommitted-only option
     *
     **/
    JPanel lookupPane=new JPanel(new FlowLayout(FlowLayout.CENTER,0,0));

    JLabel lbWs= new JLabel(WareHouseUtil.getString("PhysicalInventoryWorkSheetUI.WorkSheet"));
    JTextField txtWorkSheetNumber = new JTextField(5);
    JLabel lbShowUnCommitOnly = new JLabel(WareHouseUtil.getString("PhysicalInventoryHomePageCommitWorkSheet.ShowUnCommitedItemOnly"));
    JCheckBox txtShowUnCommitOnly = new JCheckBox("", true);
    private BB2UIButton btnLookup = new BB2UIButton();

    /**
     * Current worksheet state; retrieveVO and the edit button read these fields, not the lookup
     * text field or checkbox.
     */
    int workSheetNumber;
    int pageNumber;
    ArrayList vo;
    boolean showUnCommitOnly;
    PhysicalInventoryCommitWorkSheetPrintSettingPane settingPane;

    public PhysicalInventoryCommitWorkSheetUI(){
        // Columns are set up before init places the table in its scroll pane.
        initTable();
        init();
         ClientUtil.setupWindow(this);
    }

    /**
     * Copies every piece of worksheet state from the wrapper and redisplays it, so the fields and
     * table always show the same worksheet.
     */
    public void setVO(PhysicalInventoryWorkSheetVO vo){
       this.vo=vo.getVo();
        workSheetNumber=vo.getWorkSheetNumber();
        pageNumber=vo.getPageNumber();
        showUnCommitOnly=vo.isShowUnCommitOnly();
        setTitle(WareHouseUtil.getString("PhysicalInventoryCommitWorkSheetUI.CountedPartsListforWorkSheet")+" "+workSheetNumber);
        txtWorkSheetNumber.setText(workSheetNumber+"");
        txtShowUnCommitOnly.setSelected(showUnCommitOnly);
         table.installTableData(this.vo);
 
    }



   /**
    * A null key reloads the current worksheet. Otherwise the key is parsed as a number, and
    * non-numeric text throws NumberFormatException.
    */
   public Object retrieveVO(Object key) throws ServerActionException{
     int workSheetNumber=0;

     if(key==null)workSheetNumber=this.workSheetNumber;
     else{
            String text=(String)key;
            workSheetNumber=new Integer(text);

        // Existence is checked only when the number changes; an unknown worksheet returns null and
        // leaves the current number untouched.
        if(this.workSheetNumber!=workSheetNumber){
          boolean isExist=WarehouseServerActionManager.getInstance().isPhysicalWorkSheetExist(workSheetNumber);
                if(!isExist){
                     return null;
                }
         this.workSheetNumber=workSheetNumber;
        }
     }
    // Uses the stored filter, not the checkbox, so a checkbox change takes effect only through the
    // lookup button.
    ArrayList vo= (ArrayList)WarehouseServerActionManager.getInstance().findCommitPhysicalInventoryListResults(workSheetNumber,showUnCommitOnly,0,Integer.MAX_VALUE);
     if(vo!=null){
         this.vo=vo;
      return  new PhysicalInventoryWorkSheetVO(vo,workSheetNumber,showUnCommitOnly);
     }else{
        return null; }
   }

    /**
     * The display text itself is the key, which retrieveVO later parses as a worksheet number.
     */
    public Object getLookUpPK(String displayVal) {

        return displayVal;
    }


    private void init(){
        mainPane.setBorder(BorderFactory.createEmptyBorder(10,10,0,10));
     add(mainPane);
        add(windowButtonPane, BorderLayout.SOUTH);

        mainPane.add(new JScrollPane(table));

        // The edit button fetches rows again with the stored number and filter, so the update
        // window never works from a stale list.
        windowButtonPane.getUpdateButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
               try {
                   PhysicalInventoryCommitWorkSheetUpdateUI ui = new PhysicalInventoryCommitWorkSheetUpdateUI();
                   ArrayList result =(ArrayList) WarehouseServerActionManager.getInstance().findCommitPhysicalInventoryListResults(workSheetNumber,showUnCommitOnly,0,Integer.MAX_VALUE);
                   ui.setVO(new PhysicalInventoryWorkSheetVO(result, workSheetNumber, showUnCommitOnly));
                   MainUI.getInstance().showTab(ui);
               } catch (ServerActionException e1) {
                    e1.printStackTrace();
                   CommonUI.showException(PhysicalInventoryCommitWorkSheetUI.this,e1);
               }
            }
        });

            btnLookup.setToolTipText(WareHouseUtil.getString("PhysicalInventoryWorkSheetUI.2LookUp"));
            btnLookup.setText(WareHouseUtil.getString("PhysicalInventoryWorkSheetUI.2LookUp"));
            btnLookup.setIcon(IconStore.SEARCH_ICON);
            btnLookup.setMnemonic('L');
            // The lookup controls sit on the left side of the window's button bar.
            windowButtonPane.getLeftButtonPane().add(lookupPane);
            lookupPane.add(lbWs);
            lookupPane.add(txtWorkSheetNumber);
            lookupPane.add(lbShowUnCommitOnly);
            lookupPane.add(txtShowUnCommitOnly);
            lookupPane.add(btnLookup);
            lookupPane.setBorder(BorderFactory.createEmptyBorder(0,5,0,0));
            // Pressing Enter inside the lookup controls triggers the lookup button.
            ClientUtil.setupEnterKey(lookupPane, btnLookup);

            btnLookup.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    btnLookup_Action();
                }
            });
    }

    private void btnLookup_Action() {
        // Non-numeric text is read as 0, so the range check below reports it.
        int workSheetNumber;
        try {
            workSheetNumber = new Integer(txtWorkSheetNumber.getText());
        } catch (NumberFormatException e) {
            workSheetNumber = 0;
        }
        if (workSheetNumber < 1) {
            CommonUI.showMessage( this, WareHouseUtil.getString("PhysicalInventoryWorkSheetUI.InvalidWorkSheetNumber") + " "
                    + txtWorkSheetNumber.getText());
            txtWorkSheetNumber.setText("");
            txtWorkSheetNumber.requestFocus();
            return;
        }
        try {
            boolean isExist=WarehouseServerActionManager.getInstance().isPhysicalWorkSheetExist(workSheetNumber);
            if(!isExist){
            
             CommonUI.showMessage(this,WareHouseUtil.getString("PhysicalInventoryHomePageCommitWorkSheet.WorkSheet")+workSheetNumber+WareHouseUtil.getString("PhysicalInventoryHomePageCommitWorkSheet.doesnotexist"));
                return;
            }
              // The window state changes only after the worksheet is confirmed to exist. Here the
              // checkbox becomes the stored filter, and setVO then redraws everything.
              this.workSheetNumber=workSheetNumber;
              showUnCommitOnly=txtShowUnCommitOnly.isSelected();
              ArrayList vo= (ArrayList)WarehouseServerActionManager.getInstance().findCommitPhysicalInventoryListResults(workSheetNumber,showUnCommitOnly,0,Integer.MAX_VALUE);
              setVO(new PhysicalInventoryWorkSheetVO(vo,workSheetNumber,showUnCommitOnly));

        } catch (ServerActionException e1) {
          ClientUtil.showException(this,e1);
        }
    }
        
    private void initTable(){
       PhysicalInventoryActionManager.initCommitTable(table,false,false);
    }

    /**
     * Passes the setting pane created by the last getConcretSettingPane call; the generator reads
     * its data and this window's table from it.
     */
    public TemplateGenerator getConcretGenerator(){
      return  new PhysicalInventoryCommitWorkSheetPrintGenerator(settingPane);
    }

    public PrintSettingPane getConcretSettingPane(){
         settingPane=new PhysicalInventoryCommitWorkSheetPrintSettingPane(this);
         return settingPane;
    }
}
