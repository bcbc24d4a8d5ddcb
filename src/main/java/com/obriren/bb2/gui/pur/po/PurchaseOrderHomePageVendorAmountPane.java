/*
 * Offers a home-page search for purchase-order amounts per vendor over a date range, filtered by
 * which date to compare, the vendor and the status. The constructor pairs five labels with five
 * input components. getSearchResultUI returns a paged list whose count query and page query both
 * send those same five criteria to the purchasing server manager. Asking for a row's detail opens
 * a per-vendor item search filled in with the same criteria plus the row's id, and runs that
 * search at once.
 */
package com.obriren.bb2.gui.pur.po;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.VendorTotalAmountInPO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.DateTypeComboBox;
import com.obriren.bb2.gui.swing.GeneralStatusComboBox;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;
import java.util.Date;

import javax.swing.JComponent;

import twaver.table.TTable;

public class PurchaseOrderHomePageVendorAmountPane extends HomePageMultiRowSearchPane
{

    /**
     * Labels and components are matched by position, and the list built in getSearchResultUI reads
     * the values back by the same indexes: 0 date type, 1 from, 2 to, 3 vendor id, 4 status.
     * Reordering either array means changing those indexes too. The from picker starts at
     * ClientUtil.getMonthFirstDay(), while the to picker uses its no-argument default.
     */
    public PurchaseOrderHomePageVendorAmountPane() {

        super(new String[] {PurchasingUtil.getString("PurchaseOrderHomePageVendorAmountPane.DateType"),
                GeneralUtil.getString("General.FromDateSemicolon"),
                GeneralUtil.getString("General.ToDateSemicolon"),
                PurchasingUtil.getString("PurchaseOrderHomePageVendorAmountPane.VendorID"),
                PurchasingUtil.getString("PurchaseOrderHomePageByDateSearchPane.Status")
        },
                new JComponent[]
                        { 
                        new DateTypeComboBox(new String[]{"PO DATE","ARRIVAL DATE","SHIP DATE"}),
                        new JDatePicker(ClientUtil.getMonthFirstDay()),
                        new JDatePicker(),
                        new AddressBrowserPickPane(Constant.CVAddressType.VENDOR),
                        new GeneralStatusComboBox( 
                                new String[]{"OPEN", "CLOSED","NOT APPROVED","ALL"})
                                                
                        }, 
                PurchasingUtil.getString("PurchaseOrderHomePageVendorAmountPane.2SearchVendorPOAmountByDate"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        
        AbstractListUI ui = new AbstractListUI() {

            // Index 0 is the date-type combo box, whose choices are PO DATE, ARRIVAL DATE and SHIP
            // DATE. Its value is cast to String and passed unchanged to both server queries.
            final String getDateType() {
                return (String) getValue(0);
            }
            
            public Date getFrom() {
                return (Date) getValue(1);
            }

            public Date getTo() {
                return (Date) getValue(2);
            }

            public String getVendorId() {
                return (String) getValue(3);
            }

            public String getStatus() {
                return (String) getValue(4);
            }

            // The count and the page query send the criteria in the same order (vendor, from, to,
            // date type, status), so the total and the pages describe the same rows. Change them
            // together.
            public int getTotalCount() throws ServerActionException {
                return PurchasingServerActionManager.getInstance()
                                .getVendorPurchaseOrderByDateCount(getVendorId(), getFrom(), getTo(), getDateType(), getStatus());
            }

            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                return PurchasingServerActionManager.getInstance()
                        .findVendorPurchaseOrderByDate(getVendorId(), getFrom(), getTo(), getDateType(), getStatus() , firstIndex, maxLength);
            }

            protected Class getVOClass() {
                return VendorTotalAmountInPO.class;
            }

            public String getHeaderTitle() {
                return PurchasingUtil.getString("PurchaseOrderHomePageVendorAmountPane.Title");
            }
            
            // Each detail request builds a new item pane from this list's current criteria and the
            // id of the clicked row. It then calls doClick on that pane's search button, so the
            // search runs without a separate press.
            protected TTable createTable(){
                return new POWithVendorAmountTable(){
                    protected void showDetail(String id){
                        PurchaseOrderHomePagePOItemByVendorPane pane = new PurchaseOrderHomePagePOItemByVendorPane(
                                getDateType(),
                                getFrom(),
                                getTo(), 
                                id, 
                                getStatus());
                        pane.getSearchButton().doClick();
                    }
                };
            }
        };

        return ui;
    }

}
