/*
 * Builds the status filter button shown on invoice list tabs: a popup button whose menu offers
 * open, all and closed invoices. Choosing an item opens a new filtered list.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.IconStore;

public class InvoiceListPopupButtonBulider {

        private InvoiceListPopupButtonBulider(){}

        /**
         * Each call returns a new button with its own three items; InvoiceStatusMenuItem calls
         * this again for every tab it opens.
         */
        public static JPopupButton getInvoicePopupMenuButton(String text) {
                JPopupButton menu= new JPopupButton(text);
                menu.getPopupMenu().add(new InvoiceStatusMenuItem(GeneralStatusComboBox.getLabelString("OPEN"),
                        InvoiceStatusMenuItem.STATUS_OPEN));
                menu.getPopupMenu().add(new InvoiceStatusMenuItem(GeneralStatusComboBox.getLabelString("ALL"),
                        InvoiceStatusMenuItem.STATUS_ALL));
                menu.getPopupMenu().add(new InvoiceStatusMenuItem(GeneralStatusComboBox.getLabelString("CLOSED"),
                        InvoiceStatusMenuItem.STATUS_CLOSED));
                menu.setIcon(IconStore.BB2UIBUTTON_ICON);
                return menu;
        }
}
