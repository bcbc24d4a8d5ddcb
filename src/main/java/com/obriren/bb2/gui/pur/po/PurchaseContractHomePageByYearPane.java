/*
 * Builds a search pane that asks for a from date, a to date, a currency and a type, and returns a
 * contract list UI for the search result. The from-date picker starts at
 * ClientUtil.getMonthFirstDay(). getSearchResultUI returns an anonymous PurchaseContractListUI
 * whose getTotalCount runs the whole server query in one call and caches the rows. queryFromServer
 * then returns that cache, so getTotalCount must run first.
 */
package com.obriren.bb2.gui.pur.po;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.CurrencyComboBox;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class PurchaseContractHomePageByYearPane extends HomePageMultiRowSearchPane {
    public PurchaseContractHomePageByYearPane() {
        super(new String[]{PurchasingUtil.getString("PurchaseContractHomePageByYearPane.From"),
                           PurchasingUtil.getString("PurchaseContractHomePageByYearPane.To"),
                           PurchasingUtil.getString("PurchaseContractHomePageByYearPane.Currency"),
                           PurchasingUtil.getString("PurchaseContractHomePageByYearPane.Type")
                },
                new JComponent[]{new JDatePicker(ClientUtil.getMonthFirstDay()),
                        new JDatePicker(), new CurrencyComboBox(false),
                        new JTextField()
                },
                PurchasingUtil.getString("PurchaseContractHomePageByYearPane.ContractReport")
        );
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        final PurchaseContractListUI result = new PurchaseContractListUI() {
            // Rows cached by the last getTotalCount call; null before the first call or when the
            // server returns null.
            Collection list = null;

            {
                // Paging is hidden because queryFromServer returns the whole cached result and
                // ignores the index and length.
                this.getPagingPane().setVisible(false);
            }

            // These casts assume getValue returns a Date, Date, String and String for indexes 0 to
            // 3; any other type throws ClassCastException.
            private Date getFromDate() {
                return (Date) this.getValue(0);
            }

            private Date getToDate() {
                return (Date) this.getValue(1);
            }

            private String getCurrency() {
                return (String) this.getValue(2);
            }

            private String getType() {
                return (String) this.getValue(3);
            }

            // A null server result counts as zero rows, the same as an empty collection.
            public int getTotalCount() throws ServerActionException {
                list = PurchasingServerActionManager.getInstance().findPurchaseContract(getFromDate(), getToDate(), getCurrency(), getType());
                if (list == null) {
                    return 0;
                } else {
                    return list.size();
                }
            }

            // Returns null if getTotalCount has not run yet.
            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                return list;
            }

            public String getHeaderTitle() {
                return PurchasingUtil.getString("PurchaseContractHomePageByYearPane.title");
            }
        };
        return result;
    }
}
