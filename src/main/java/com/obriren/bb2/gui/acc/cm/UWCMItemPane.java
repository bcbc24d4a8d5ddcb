/*
 * Edits the line items of an AccountsReceivableVO by wrapping a generic item-operate pane around
 * the vo's item list, shown in an ARInvoiceItemTable. Anonymous overrides tell that pane how to
 * build an item from a BOM tree, which part editor and totals pane to use, and how to number new
 * items. The constructor reads vo's items directly, so vo must not be null there. beforeLeave
 * copies the edited items and the validated freight total back into the vo.
 */
package com.obriren.bb2.gui.acc.cm;

import com.obriren.bb2.common.AccountsReceivableItemPK;
import com.obriren.bb2.common.AccountsReceivableItemVO;
import com.obriren.bb2.common.AccountsReceivableVO;
import com.obriren.bb2.common.BB2TimeFactory;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.acc.ar.ARInvoiceItemTable;
import com.obriren.bb2.gui.acc.ar.ARItemUpdateTotalPane;
import com.obriren.bb2.gui.acc.ar.ARPartEditPane;
import com.obriren.bb2.gui.swing.AbstractBomEditUI;
import com.obriren.bb2.gui.swing.AbstractItemOperatePane;
import com.obriren.bb2.gui.swing.AbstractPartEditUI;
import com.obriren.bb2.gui.swing.DefaultUIUpdateItemPane;

import java.awt.BorderLayout;
import java.math.BigDecimal;

import javax.swing.JPanel;

public class UWCMItemPane extends DefaultUIUpdateItemPane {
    AccountsReceivableVO vo;
    AbstractItemOperatePane mainPane;
    public UWCMItemPane(AccountsReceivableVO vo) {
        this.vo = vo;
        mainPane = new AbstractItemOperatePane(vo, vo.getAccountsReceivableItems(),
                                               new ARInvoiceItemTable(true),false,false) {
            public AbstractBomEditUI getBomEditUI() {
                return new AbstractBomEditUI() {
                    public Object getSinalItemFromTree(Object headbody, PartPK pk,
                            BigDecimal needQuantity) {
                        // The header object is cast back to the vo. The new item gets that vo's
                        // invoice number, the next item number, the part number and type from pk,
                        // needQuantity as ordered quantity, and the current BB2 time as its
                        // shipped date.
                        AccountsReceivableVO vo = (AccountsReceivableVO)headbody;
                        AccountsReceivableItemVO item = new AccountsReceivableItemVO();
                        AccountsReceivableItemPK itemPk = new
                                AccountsReceivableItemPK();
                        itemPk.setInvoiceNumber(vo.getInvoiceNumber());
                        // Through the father pane this resolves to the getNextItemNumber override
                        // below, so BOM-built items share the table's numbering.
                        itemPk.setInvoiceItemNumber(this.getFather().
                                                    getNextItemNumber());
                        item.setPk(itemPk);
                        item.setPartNumber(pk.getPartNumber());
                        item.setPartType(pk.getPartType());
                        item.setQtyOrdered(needQuantity);
                        item.setDateShipped(BB2TimeFactory.getBB2Time());
                        return item;
                    }
                };
            }

            public AbstractPartEditUI getPartItemEditUI() {
                // The editor is given this outer pane, not the inner operate pane.
                ARPartEditPane pane=new ARPartEditPane(UWCMItemPane.this);
                // Called before the editor is returned; its result, if any, is ignored.
                pane.isCMPane();
                return pane;
            }



            public JPanel getTotalPane(Object itemPane) {
                ARItemUpdateTotalPane totalPane=new ARItemUpdateTotalPane();
                // The totals pane receives the item pane it will total.
                totalPane.setDate(itemPane);
                return totalPane;
            }

            public String getNextItemNumber() {
                // Derived from the table's values in the "pk.invoiceItemNumber" column.
                return getTable().getNextItemNumber("pk.invoiceItemNumber",3);
            }

        };
        this.setLayout(new java.awt.BorderLayout());
        this.add(mainPane);
    }
    public boolean beforeLeave() {
        ClientUtil.trimWindowTextFields(this);
        if(vo != null){
            // Items are stored before the freight check, so a failed freight check leaves the new
            // items in vo while freight keeps its old value.
            vo.setAccountsReceivableItems(mainPane.getItems());
            // The cast relies on getTotalPane returning the ARItemUpdateTotalPane built in the
            // override above.
            boolean checkFreight=((ARItemUpdateTotalPane)mainPane.getTotalPane()).checkFreightInput();
            if(!checkFreight)
                return false;
            vo.setFreightTotal(((ARItemUpdateTotalPane)mainPane.getTotalPane()).getFreightValue());


        }
        return true;
    }

}
