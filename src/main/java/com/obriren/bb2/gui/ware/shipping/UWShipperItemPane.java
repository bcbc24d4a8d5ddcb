/*
 * Shows a shipper's item rows in a table with totals, and lets the user edit or delete a row or
 * jump to the linked sales order to add more items. setVO fills the totals, the sales order number
 * and the table from a ShipperVO. beforeLeave writes freight and the table rows back into that
 * same object and records whether anything changed. addAction needs setRelationPane to have been
 * called first, because it validates the overview, general and description panes alongside this
 * one, saves the shipper if any of them changed, then opens the sales order shipping tab and
 * closes the enclosing window.
 */
package com.obriren.bb2.gui.ware.shipping;

import com.obriren.bb2.common.ShipperVO;
import com.obriren.bb2.common.ShippingResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.TotalNumbersPane;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.DeleteButton;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.UpdateUI;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

public class UWShipperItemPane extends JPanel implements UpdateStep{

    ShipperItemTable table = new ShipperItemTable(false);
    /**
     * Set only through setVO; getDescription and addAction read its shipper and sales order
     * numbers.
     */
    ShipperVO vo = null;

    JButton btnEdit = new BB2UIButton(IconStore.UPDATE_ICON);
    DeleteButton btnDelete = new DeleteButton();

    TotalNumbersPane numberPane = new TotalNumbersPane(true, false);

    DisplayTextField txtSONumber = new DisplayTextField();
    BB2UIButton btnAdd = new BB2UIButton(
            StringUtil.removeLastColon(WareHouseUtil.getString("UWShipperItemPane.2GoToSO")),
            null);

    /**
     * Set by deleteAction, OR'd with ClientUtil.isChanged in beforeLeave, and cleared by setVO.
     */
    boolean needUpdate = false;
    private UWShipperOverviewPane overPane;
    private UWShipperGeneralPane generalPane;
    private UWShipperDescriptionPane descPane;

    /**
     * init must run before setVO, because setVO writes into the components that init lays out.
     */
    public UWShipperItemPane(ShipperVO vo) {
        init();
        setVO(vo);
        ClientUtil.addChangeLisetener(this);
    }

    public void setRelationPane(UWShipperOverviewPane overPane,
                                UWShipperGeneralPane generalPane,
                                UWShipperDescriptionPane descPane)
    {
        this.overPane = overPane;
        this.generalPane = generalPane;
        this.descPane = descPane;
    }

    /**
     * A null vo only clears needUpdate and leaves the previous totals, number and rows on screen.
     * Any null amount is shown as "0.000".
     */
    public void setVO(ShipperVO vo) {
        this.vo = vo;
        needUpdate = false;
        if(vo != null) {
            numberPane.setSubTotal(
                    vo.getArSub() == null?"0.000":vo.getArSub().toString()
            );
            numberPane.setTax(
                    vo.getArTax() == null?"0.000":vo.getArTax().toString()
            );
            numberPane.setFreight(
                vo.getArFreight() == null?"0.000":vo.getArFreight().toString()
            );
            numberPane.setGrantTotal(
                vo.getArTotal() == null?"0.000":vo.getArTotal().toString()
            );

            txtSONumber.setText(vo.getSalesOrderNumber());

            table.installTableData(vo.getShipperItems());
        }
    }

    private void init() {
        setLayout(new BorderLayout());

        btnEdit.setText(WareHouseUtil.getString("UWShipperItemPane.Edit"));
        btnEdit.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                btnEdit_actionPerformed(e);
            }
        });
        btnDelete.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e) {
                deleteAction();
            }
        });
        
        numberPane.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));

        JPanel p,p2,p3,p4,p5;

        add(p = new JPanel(new BorderLayout()), BorderLayout.CENTER);
        p.add(p2 = new JPanel(new BorderLayout()), BorderLayout.CENTER);

        add(p3 = new JPanel(new GridLayout(1,2,10,0)), BorderLayout.SOUTH);

        JTabbedPane tab = new JTabbedPane();
        p.add(tab,BorderLayout.CENTER);
        // Adding p2 as a tab moves it out of p, because a Swing component has only one parent. p's
        // centre then shows the tab pane, which replaced p2 there in the line above.
        tab.add(p2,WareHouseUtil.getString("UWShipperItemPane.Items"));


        p2.add(new JScrollPane(table), BorderLayout.CENTER);

        p2.add(
                p4=new JPanel(new BorderLayout(5,0)),
                BorderLayout.SOUTH
        );

        p5 = new JPanel(new FlowLayout(FlowLayout.CENTER,0,0));
        p5.add(btnEdit,null);
        p5.add(btnDelete,null);

        p4.add(numberPane,BorderLayout.CENTER);
        p4.add(p5,BorderLayout.EAST);

        table.setUpdateButton(btnEdit);
        table.setDeleteButton(btnDelete);

        // columns: preferred, fill, preferred; one preferred row
        p3.add(p = new JPanel(new TableLayoutEx(
                new double[]{-2.0,-1.0,-2.0},
                new double[]{-2.0}
                ,5,5)
             ));
        p.setBorder(ClientUtil.createTitleBorder(
                WareHouseUtil.getString("UWShipperItemPane.2AddItemsfromSO") ,
                new Insets(0,0,0,0)));

        p.add(new JLabel(WareHouseUtil.getString("UWShipperItemPane.2GoToSO")),"0,0");
        p.add(txtSONumber,"1,0");
        p.add(btnAdd,"2,0");

        btnAdd.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e) {
                addAction();
            }
        });
    }

    /**
     * The four beforeLeave calls are joined with &&, so the first pane that fails stops the chain.
     * Later panes are then neither validated nor copied into vo, and nothing is saved or opened.
     */
    private void addAction() {
        if (
                overPane.beforeLeave()
                && generalPane.beforeLeave()
                && beforeLeave()
                && descPane.beforeLeave()
                ){
            try {
                if(overPane.isNeedUpdate()
                        || generalPane.isNeedUpdate()
                        || isNeedUpdate()
                        || descPane.isNeedUpdate()){
                    // The save runs before the shipping result is fetched, so the sales order view
                    // is built after this shipper's edits are stored.
                    WarehouseServerActionManager.getInstance().updateShipper(vo);
                }

                ShippingResult result = WarehouseServerActionManager.getInstance().getSalesOrderShippingResult(
                        vo.getSalesOrderNumber());
                // A null result shows a no-data message and keeps this window open.
                if(result != null){
                    SalesOrderShipUI ui = new SalesOrderShipUI();
                    ui.setVO(result);
                    ui.setShipperNumber(vo.getShipperNumber());
                    MainUI.getInstance().showTab(ui);
                    ClientUI updateUi = ClientUtil.getClientUIForComponent(UWShipperItemPane.this);
                    if(updateUi != null){
                        // The window is marked as a normal close before disposal, and only once
                        // the new tab has been shown.
                        if (updateUi instanceof UpdateUI) {
                            ((UpdateUI)updateUi).setNormalClose(true);
                        }
                        updateUi.dispose();
                    }
                }else{
                    CommonUI.showNoData(this);
                }
            }catch (ServerActionException e) {
                ClientUtil.showException(this,e);
            }
        }
    }


    /**
     * With several rows selected, the last element of the selection model is the one edited. This
     * pane is passed to the edit UI so it can refer back to it.
     */
    void btnEdit_actionPerformed(ActionEvent e) {
        if (table.getSelectedRow() < 0) {
           return;
        }
        ClientUI ui = new UpdateShipperItemUI(
                table.getDataBox().getSelectionModel().lastElement(),
                UWShipperItemPane.this
        );
        MainUI.getInstance().showTab(ui);
    }

    private void deleteAction()
    {
        // Deletion needs exactly one selected row; zero or several selected rows do nothing.
        if (table.getSelectedRowCount() != 1) {
           return;
        }
        if (CommonUI.showWarningConfirm(this,
            WareHouseUtil.getString("UWShipperItemPane.DeleteShippedItem"),JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
           return;
        }
        // The row is removed only from the local table. It reaches the server when beforeLeave
        // copies the rows into vo and the shipper is later saved.
        table.getDataBox().removeSelectedElements();
        needUpdate = true;
    }

    public void afterActive() {

    }

    public boolean beforeFinish() {
        return true;
    }

    public String getDescription() {
        return WareHouseUtil.getString("UWShipperItemPane.Description",vo.getShipperNumber());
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

    public boolean beforeLeave() {
        // OR-ing keeps a change flagged by an earlier delete. isChanged is read before the trim,
        // so trimming alone does not count as an edit.
        needUpdate = needUpdate || ClientUtil.isChanged(this);
        ClientUtil.trimWindowTextFields(this);
        if (vo != null){

            // Invalid totals input returns false before vo is touched. Only freight is copied
            // back; subtotal, tax and total are display-only here.
            if (!numberPane.checkInput()){
                return false;
            }

            vo.setArFreight(numberPane.getFreight());

            vo.setShipperItems(table.getAllObject());
        }

        return true;
    }

    public boolean isNeedUpdate() {
        return needUpdate;
    }
}
