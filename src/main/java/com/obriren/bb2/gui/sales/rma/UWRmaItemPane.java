/*
 * A wizard step for the line items of a return material authorization. It wraps an RMA items table
 * in an item-operation pane whose hooks create items from a part via the server, number them, open
 * the part editor and fill a totals panel from the value object. A TotalCalculate on the same
 * table recomputes the grand total, tax and subtotal from each row's cost per unit and quantity. A
 * property listener on the table's data box rejects discounts outside 0 to 100. beforeLeave copies
 * the freight and the item list back into the value object.
 */
package com.obriren.bb2.gui.sales.rma;

import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.ReturnMaterialAuthorizationItemVO;
import com.obriren.bb2.common.ReturnMaterialAuthorizationVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.base.TotalNumbersPane;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.AbstractBomEditUI;
import com.obriren.bb2.gui.swing.AbstractItemOperatePane;
import com.obriren.bb2.gui.swing.AbstractPartEditUI;
import com.obriren.bb2.gui.swing.DefaultUIUpdateItemPane;
import com.obriren.bb2.gui.swing.ItemTotalObject;
import com.obriren.bb2.gui.swing.TotalCalculate;

import java.awt.BorderLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;

import javax.swing.JPanel;

import twaver.TWaverUtil;

public class UWRmaItemPane extends DefaultUIUpdateItemPane{
    ReturnMaterialAuthorizationVO vo;
    AbstractItemOperatePane mainPane;
    /**
     * One totals panel is shared by getTotalPane, which fills it from the value object, and by
     * TotalCalculate, which later overwrites the grand total, tax and subtotal.
     */
    TotalNumbersPane totalPane = new TotalNumbersPane(true,false);
    /**
     * Re-entry guard for the discount listener. Restoring the old value with putClientProperty can
     * fire another property change, and while this flag is set that change returns at once.
     */
    private boolean isUpdate = false;

    public UWRmaItemPane(ReturnMaterialAuthorizationVO vo) {
        this.vo = vo;
        RmaItemsTable table = new RmaItemsTable();
        // The constructor reads vo.getRmaItem(), so vo must be non-null here, even though
        // beforeLeave checks for null.
        mainPane = new AbstractItemOperatePane(vo,vo.getRmaItem(),table,true,false){
            public AbstractBomEditUI getBomEditUI() {
                return new AbstractBomEditUI(){
                    public Object getSinalItemFromTree(Object o,PartPK pPk, BigDecimal qty) {
                        ReturnMaterialAuthorizationVO vo = (ReturnMaterialAuthorizationVO) o;
                        ReturnMaterialAuthorizationItemVO item = null;
                        try{
                            // The server builds the item from the whole RMA, the part key, the
                            // quantity and isTool(). If it throws, the error is shown and null is
                            // returned instead of an item.
                            item = SalesServerActionManager.getInstance().initRmaItem(vo,pPk,qty,isTool());
                            // The item number from the server is replaced with the table's next
                            // free number, so new rows continue the table's sequence.
                            item.getPk().setRmaItemNumber(getNextItemNumber());
                        }catch (ServerActionException e){
                            ClientUtil.showException(UWRmaItemPane.this,e);
                        }
                        return item;
                    }
                };
            }
            public AbstractPartEditUI getPartItemEditUI() {
                return new RmaPartEditPane(UWRmaItemPane.this);
            }

            // Fills all four figures from the RMA's stored totals with toString(), so they show
            // unformatted, while recalculated figures are shown with two digits.
            public JPanel getTotalPane(Object vo) {
                ReturnMaterialAuthorizationVO v = (ReturnMaterialAuthorizationVO)vo;
                UWRmaItemPane.this.totalPane.setFreight(v.getTotalFreight().toString());
                UWRmaItemPane.this.totalPane.setTax(v.getTotalTax().toString());
                UWRmaItemPane.this.totalPane.setGrantTotal(v.getGrantTotal().toString());
                UWRmaItemPane.this.totalPane.setSubTotal(v.getSubTotal().toString());
                return UWRmaItemPane.this.totalPane;
            }

            public String getNextItemNumber() {
                // The next number is derived from the table's "pk.rmaItemNumber" values, with 3
                // passed as the second argument.
                return this.getTable().getNextItemNumber("pk.rmaItemNumber",3);
            }
        };

        new TotalCalculate(table,"RMA"){
            // Freight is not set here, so it keeps the value shown by getTotalPane or entered in
            // the panel, and that value is what beforeLeave saves.
            public void doSetTotal(ItemTotalObject total) {
                UWRmaItemPane.this.totalPane.setGrantTotal(ClientUtil.getNumberStringWithTwoDigits(total.getGrandTotal()));
                UWRmaItemPane.this.totalPane.setTax(ClientUtil.getNumberStringWithTwoDigits(total.getTaxTotal()));
                UWRmaItemPane.this.totalPane.setSubTotal(ClientUtil.getNumberStringWithTwoDigits(total.getSubTotal()));
            }
            public String getPricePerUnitProperty() {
                // These property names tell the calculator to take the unit price from
                // "costPerUnit" and the quantity from "quantity".
                return "costPerUnit";
            }
            public String getQuantityOrdered() {
                return "quantity";
            }
        };
        this.setLayout(new BorderLayout());
        this.add(mainPane);
        table.getDataBox().addElementPropertyChangeListener(new PropertyChangeListener(){
            public void propertyChange(PropertyChangeEvent evt) {
                if(isUpdate){
                    return;
                }
                isUpdate = true;
                try{
                String propertyName = TWaverUtil.getPropertyName(evt);
                // Both bounds are inclusive: 0 and 100 are accepted, while values such as -5 or
                // 120 show the message and put the previous discount back.
                if(propertyName.equals("bb2.discount")){
                    BigDecimal newValue = (BigDecimal)evt.getNewValue();
                    // a discount must lie between 0 and 100; otherwise the old value is restored
                    if(newValue.compareTo(BigDecimal.ZERO)<0||
                            newValue.compareTo(new BigDecimal(100))>0){
                        BB2Node node = (BB2Node)evt.getSource();
                        CommonUI.showMessage(UWRmaItemPane.this,
                            GeneralUtil.getString("DiscountTextField.Needtoinputdiscountnumber"));
                        node.putClientProperty("bb2.discount",evt.getOldValue());
                    }
                }
                }finally{
                // Cleared on every return, including when an exception is thrown above.
                isUpdate = false;
                }
            }
        });
    }

    public boolean beforeLeave() {
    	ClientUtil.trimWindowTextFields(this);
        if(vo != null){
            // Freight is read from the totals panel, not from the table, and the item list is
            // taken from the operation pane as it stands when the step is left.
            vo.setTotalFreight(totalPane.getFreight());
            vo.setRmaItem(mainPane.getItems());
        }
        return true;
    }
}
