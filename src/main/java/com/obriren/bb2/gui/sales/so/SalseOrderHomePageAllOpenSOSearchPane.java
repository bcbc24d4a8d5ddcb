/*
 * Defines a home-page search pane for open sales-order items that can be shipped. It offers three
 * criteria: a part-from combo box, a from-date that starts at the first day of the month, and a
 * to-date. getSearchResultUI returns an item list window whose count and page queries send the
 * pane's current criteria to the sales server. The criteria are read again on every query rather
 * than copied when the window is built.
 */
package com.obriren.bb2.gui.sales.so;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.base.PartFromComboBox;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;
import java.util.Date;

import javax.swing.JComponent;

public class SalseOrderHomePageAllOpenSOSearchPane extends
        HomePageMultiRowSearchPane {

    public SalseOrderHomePageAllOpenSOSearchPane() {
        // Labels and components are parallel arrays; each component's position here is the index
        // later passed to getValue.
        super(new String[]{SalesUtil
                .getString("SalseOrderHomePageAllOpenSOSearchPane.PartFrom"),
                GeneralUtil.getString("General.FromDateSemicolon"),
                GeneralUtil.getString("General.ToDateSemicolon")},
                new JComponent[]{new PartFromComboBox(),
                        new JDatePicker(ClientUtil.getMonthFirstDay()),
                        new JDatePicker()},
                SalesUtil
                        .getString("SalseOrderHomePageAllOpenSOSearchPane.SearchAllSOItemCanShip"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        // An anonymous subclass, so its accessors can reach the enclosing pane's getValue and see
        // the criteria as they stand at query time.
        SalesOrderItemListUI ui = new SalesOrderItemListUI() {
            protected String getConfFileName() {
                return "SalesOrderOpen.xml";
            }

            // The casts assume the combo yields a String and the pickers yield Date values.
            private String getPartFrom() {
                return (String) getValue(0);
            }

            private Date getDateFrom() {
                return (Date) getValue(1);
            }

            private Date getDateTo() {
                return (Date) getValue(2);
            }

            // The total count and the paged query use the same three criteria, so the page count
            // matches the rows returned.
            public int getTotalCount() throws ServerActionException {
                return SalesServerActionManager.getInstance()
                        .getAllSOItemsCanShipCount(getPartFrom(), getDateFrom(),
                                getDateTo());
            }

            // The sequence number and page size are passed unchanged to the server, which does the
            // paging.
            public Collection queryFromServer(int currseqnum, int pagesize)
                    throws ServerActionException {
                return SalesServerActionManager.getInstance()
                        .findAllSOItemsCanShip(getPartFrom(), getDateFrom(),
                                getDateTo(), currseqnum, pagesize);
            }

            public String getHeaderTitle() {
                return SalesUtil
                        .getString("SalseOrderHomePageAllOpenSOSearchPane.AllOPenSOItems");
            }

        };
        return ui;
    }
}
