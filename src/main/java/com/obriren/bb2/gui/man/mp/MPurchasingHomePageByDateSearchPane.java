/*
 * Searches purchase order items by a date range and a set of optional filters, and shows the hits
 * in a paged PurchaseOrderItemListUI. The constructor pairs fourteen labels with fourteen input
 * components by position. The anonymous list reads each input back with getValue, using the same
 * index. The label array, the component array and the accessor indexes must therefore stay in
 * step. queryFromServer and getTotalCount send the same fifteen filters to the manufacturing
 * server, so the total count matches the pages. getHeaderTitle builds a readable title from the
 * filters that are set.
 */
package com.obriren.bb2.gui.man.mp;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.CurrencyComboBox;
import com.obriren.bb2.gui.eng.part.PartTypeComboBox;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.pur.po.PurchaseOrderItemListUI;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.CompanyUnitAccountPickPane;
import com.obriren.bb2.gui.swing.DateTypeComboBox;
import com.obriren.bb2.gui.swing.GeneralStatusComboBox;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.StatusTextField;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class MPurchasingHomePageByDateSearchPane extends HomePageMultiRowSearchPane {
    public MPurchasingHomePageByDateSearchPane() {
        // Position links each label to its component: index 0 is the date type, 1 and 2 are the
        // range bounds, and 13 is the account picker. Inserting a row shifts every getValue index
        // after it.
        super(new String[]{
                ManufacturingUtil.getString("MPurchasingHomePageByDateSearchPane.DateType"),
                ManufacturingUtil.getString("MPurchasingHomePageByDateSearchPane.From"),
                ManufacturingUtil.getString("MPurchasingHomePageByDateSearchPane.To"),
                ManufacturingUtil.getString("MPurchasingHomePageByDateSearchPane.PartNumber"),
                ManufacturingUtil.getString("MPurchasingHomePageByDateSearchPane.PartType"),
                ManufacturingUtil.getString("MPurchasingHomePageByDateSearchPane.TitleShipTo"),
                ManufacturingUtil.getString("MPurchasingHomePageByDateSearchPane.VendorID"),
                ManufacturingUtil.getString("MPurchasingHomePageByDateSearchPane.Status"),
                ManufacturingUtil.getString("MPurchasingHomePageByDateSearchPane.Project"),
                ManufacturingUtil.getString("MPurchasingHomePageByDateSearchPane.Requester"),
                ManufacturingUtil.getString("MPurchasingHomePageByDateSearchPane.Buyer"),
                PurchasingUtil.getString("PurchaseOrderUIGeneralPane.RelateDoc") + ":",
                ManufacturingUtil.getString("MPurchasingHomePageByDateSearchPane.Currency"),
                ManufacturingUtil.getString("MPurchasingHomePageByDateSearchPane.ACCT"),
        }, new JComponent[]{
                new DateTypeComboBox(new String[]{"PO DATE", "SHIP DATE", "ARRIVAL DATE"}),
                new JDatePicker(ClientUtil.getMonthFirstDay()),
                new JDatePicker(),
                new PartNumberBrowsePane(),
                new PartTypeComboBox(),
                new JTextField(),
                new AddressBrowserPickPane(Constant.CVAddressType.VENDOR),
                new GeneralStatusComboBox(new String[]{"OPEN", "NOT APPROVED", "CLOSED", "ALL"}),
                new JTextField(),
                new JTextField(),
                new JTextField(),
                new JTextField(),
                new CurrencyComboBox(),
                new CompanyUnitAccountPickPane(),
        }, ManufacturingUtil.getString("MPurchaseOrderHomePageByDateSearchPane.2SearchPObyDate"));


    }

    @Override
    public ClientUI getSearchResultUI() throws ServerActionException {

        final PurchaseOrderItemListUI ui = new PurchaseOrderItemListUI(true, false) {
            // Each accessor calls getValue every time it runs and caches nothing, and casts the
            // result to the type that row's component is expected to return.
            private String getDateType() {
                return (String) getValue(0);
            }

            private Date getFromDate() {
                return (Date) getValue(1);
            }

            private Date getToDate() {
                return (Date) getValue(2);
            }

            private String getPartNumber() {
                return (String) getValue(3);
            }

            private String getPartType() {
                return (String) getValue(4);
            }

            private String getShipTo() {
                return (String) getValue(5);
            }

            private String getVendorID() {
                return (String) getValue(6);
            }

            private String getStatus() {
                return (String) getValue(7);
            }

            private String getProject() {
                return (String) getValue(8);
            }

            private String getRequester() {
                return (String) getValue(9);
            }

            private String getBuyer() {
                return (String) getValue(10);
            }

            private String getRelatedDoc() {
                return (String) getValue(11);
            }

            private String getCurrency() {
                return (String) getValue(12);
            }

            // the company unit / account picker yields {companyUnit, accountNumber}
            private String getAccountNumber() {
                // The cast requires row 13 to return a String array with at least two elements.
                return ((String[]) getValue(13))[1];
            }

            private String getCompanyUnit() {
                return ((String[]) getValue(13))[0];
            }

            @Override
            protected String getConfFileName() {
                return "PurchaseOrderByDate.xml";
            }

            // The argument order here does not follow the row order. Status comes right after the
            // dates, currency comes before the related document, and the account number comes
            // before the company unit. The order must match the server method's parameters.
            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                return ManServerActionManager.getInstance().findPurchaseOrderItemByDate(getDateType(), getFromDate(), getToDate(), getStatus(),
                        getPartNumber(), getPartType(), getShipTo(), getVendorID(), getProject(), getRequester(), getBuyer(),
                        getCurrency(), getRelatedDoc(), getAccountNumber(), getCompanyUnit(), firstIndex, maxLength);
            }

            // Takes the same fifteen filters as queryFromServer, without paging. The total agrees
            // with the paged results only while both argument lists stay identical.
            public int getTotalCount() throws ServerActionException {
                return ManServerActionManager.getInstance().getPurchaseOrderItemCountByDate(getDateType(), getFromDate(), getToDate(), getStatus(),
                        getPartNumber(), getPartType(), getShipTo(), getVendorID(), getProject(), getRequester(), getBuyer(),
                        getCurrency(), getRelatedDoc(), getAccountNumber(), getCompanyUnit());
            }

            @Override
            public String getHeaderTitle() {
                // The title starts with the list label and adds " label value" for each filter
                // that is set. For example, a From date plus part number P1 gives "<POList> <From>
                // <date> <PartNumber> P1". The date type, related document, account and company
                // unit never appear in it.
                String title = ManufacturingUtil.getString("MPurchasingHomePageByDateSearchPane.POList");
                // A filter is added only when ClientUtil.isNullObject reports it as set; dates are
                // formatted with ClientUtil.getDateLocalString.
                if (!ClientUtil.isNullObject(getFromDate())) {
                    title += " " + ManufacturingUtil.getString("MPurchasingHomePageByDateSearchPane.From") + " " + ClientUtil.getDateLocalString(getFromDate());
                }
                if (!ClientUtil.isNullObject(getToDate())) {
                    title += " " + ManufacturingUtil.getString("MPurchasingHomePageByDateSearchPane.To") + " " + ClientUtil.getDateLocalString(getToDate());
                }
                if (!ClientUtil.isNullObject(getPartNumber())) {
                    title += " " + ManufacturingUtil.getString("MPurchasingHomePageByDateSearchPane.PartNumber") + " " + getPartNumber();
                }
                if (!ClientUtil.isNullObject(getPartType())) {
                    title += " " + ManufacturingUtil.getString("MPurchasingHomePageByDateSearchPane.PartType") + " " + getPartType();
                }
                if (!ClientUtil.isNullObject(getShipTo())) {
                    title += " " + ManufacturingUtil.getString("MPurchasingHomePageByDateSearchPane.TitleShipTo") + " " + getShipTo();
                }
                if (!ClientUtil.isNullObject(getVendorID())) {
                    title += " " + ManufacturingUtil.getString("MPurchasingHomePageByDateSearchPane.VendorID") + " " + getVendorID();
                }
                if (!ClientUtil.isNullObject(getStatus())) {
                    // Status is shown through StatusTextField.getShowingText instead of the raw
                    // value.
                    title += " " + ManufacturingUtil.getString("MPurchasingHomePageByDateSearchPane.Status") + " " + StatusTextField.getShowingText(getStatus());
                }
                if (!ClientUtil.isNullObject(getProject())) {
                    title += " " + ManufacturingUtil.getString("MPurchasingHomePageByDateSearchPane.Project") + " " + getProject();
                }
                if (!ClientUtil.isNullObject(getRequester())) {
                    title += " " + ManufacturingUtil.getString("MPurchasingHomePageByDateSearchPane.Requester") + " " + getRequester();
                }
                if (!ClientUtil.isNullObject(getBuyer())) {
                    title += " " + ManufacturingUtil.getString("MPurchasingHomePageByDateSearchPane.Buyer") + " " + getBuyer();
                }
                if (!ClientUtil.isNullObject(getCurrency())) {
                    title += " " + ManufacturingUtil.getString("MPurchasingHomePageByDateSearchPane.Currency") + " " + getCurrency();
                }
                return title;
            }
        };
        return ui;
    }
}
