/*
 * Menu item that opens a new receivable invoice list tab filtered by one status. The listener
 * captures the status given at construction and passes it to doAction when the item is chosen.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.acc.ar.ARInvoiceListUI;
import com.obriren.bb2.gui.server.AccountingServerActionManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;

import javax.swing.JMenuItem;

class InvoiceStatusMenuItem extends JMenuItem {
        public static final String STATUS_OPEN="OPEN";
        public static final String STATUS_ALL="ALL";
        /**
         * These values are sent to the server as the status filter.
         */
        public static final String STATUS_CLOSED="CLOSED";

        public InvoiceStatusMenuItem(String text, final String status){
                super(text,IconStore.BB2UIBUTTON_ICON);
                this.addActionListener(new ActionListener(){
                        public void actionPerformed(ActionEvent e){
                          doAction(status);
                        }
                });
        }

        protected void doAction(final String status){
                ARInvoiceListUI ui = new ARInvoiceListUI() {
                        // The count and page queries both pass an empty invoice number with the
                        // chosen status, so paging and the total count use the same filter.
                        public int getTotalCount() throws ServerActionException {
                                return AccountingServerActionManager.getInstance().getARsCountByInvoiceNumber("",status);
                        }

                        public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                                return AccountingServerActionManager.getInstance().findARsByInvoiceNumber("",status,firstIndex, length);
                        }
                };
                // Each new tab gets its own status button, so the user can open another filtered
                // tab from it.
                ui.getOperationPane().addRelationButton(InvoiceListPopupButtonBulider.getInvoicePopupMenuButton
                                                        (AccountingUtil.getString("ARHomePageByInvoiceSearchPane.StatusSearch")));
                ui.setTitle(AccountingUtil.getString("ARHomePageByInvoiceSearchPane.HeaderTitle",""));
                ui.setHeaderTitle(AccountingUtil.getString("ARHomePageByInvoiceSearchPane.HeaderTitle",""));
                MainUI.getInstance().showTab(ui);
        }
}
