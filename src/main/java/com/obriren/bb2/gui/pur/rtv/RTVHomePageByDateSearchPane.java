/*
 * Builds the home-page form that searches RTV items by date and other filters, and the result list
 * it opens. The constructor pairs seventeen labels with seventeen input components by array
 * position. The anonymous RTVItemListUI from getSearchResultUI reads the values back with
 * getValue, using indexes that follow that same order, so the label array, the component array and
 * the getter indexes must stay aligned. The paged query and the total count send the same eighteen
 * filters to the purchasing server. The header title names only some of the filters that are set.
 */
package com.obriren.bb2.gui.pur.rtv;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.ReturnToVendorByDateListResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.CurrencyComboBox;
import com.obriren.bb2.gui.eng.part.PartTypeWithAllComboBox;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.CompanyUnitAccountPickPane;
import com.obriren.bb2.gui.swing.DateTypeComboBox;
import com.obriren.bb2.gui.swing.GeneralStatusComboBox;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * The by date search pane on home page.
 */
public class RTVHomePageByDateSearchPane extends HomePageMultiRowSearchPane {
    /**
     * Create a RTVHomePageByDateSearchPane instance;
     */
    public RTVHomePageByDateSearchPane() {
        // Positions 0–16 are Part, PartType, Status, Ship-to, VendorID, PO, NCR, DateType,
        // DateFrom, To, Project, Requester, Buyer, Enter-by, RefDoc, Currency and account. The
        // date-from picker starts at ClientUtil.getMonthFirstDay(). The status and date-type
        // combos are built with the exact strings that getHeaderTitle and getDateType later
        // translate or compare.
        super(
                new String[] {
                        PurchasingUtil
                                .getString("RTVHomePageByDateSearchPane.Part"),
                                PurchasingUtil
                                        .getString("RTVHomePageByDateSearchPane.PartType"),
                                PurchasingUtil
                                        .getString("RTVHomePageByDateSearchPane.Status"),
                                        PurchasingUtil
                                                .getString("RTVHomePageByDateSearchPane.Shipto"),
                                                PurchasingUtil
                                                        .getString("RTVHomePageByDateSearchPane.VendorID"),
                                                        PurchasingUtil
                                                                .getString("RTVHomePageByDateSearchPane.PO"),
                                                                PurchasingUtil
                                                                        .getString("RTVHomePageByDateSearchPane.NCR"),
                                                                        PurchasingUtil
                                                                                .getString("RTVHomePageByDateSearchPane.DateType"),
						PurchasingUtil
	                                                   .getString("RTVHomePageByDateSearchPane.DateFrom"),
						PurchasingUtil
	                                                   .getString("RTVHomePageByDateSearchPane.To"),
						PurchasingUtil
	                                                   .getString("RTVHomePageByDateSearchPane.Project"),
						PurchasingUtil
	                                                   .getString("RTVHomePageByDateSearchPane.Requester"),
						PurchasingUtil
	                                                   .getString("RTVHomePageByDateSearchPane.Buyer"),
						PurchasingUtil
	                                                   .getString("RTVHomePageByDateSearchPane.Enterby"),
						PurchasingUtil
												       .getString("RTVHomePageByDateSearchPane.RefDoc2"),
						PurchasingUtil.getString("RTVHomePageByDateSearchPane.Currency"),
                                                       PurchasingUtil.getString("PurchaseOrderHomePageByDateSearchPane.ACCT")},

                                                                               new JComponent[] { new PartNumberBrowsePane(),
						new PartTypeWithAllComboBox(),
                                                                                              new GeneralStatusComboBox(new String[]{"OPEN","NOT APPROVED","CLOSED","ALL"}),
                                                                                              new JTextField(),
                                                                                              new AddressBrowserPickPane( Constant.CVAddressType.VENDOR),
                                                                                              new JTextField(),
                                                                                              new JTextField(),
                                                                                              new DateTypeComboBox(new String[]{"RTV DATE","REQ DATE"}),
                                                                                              new JDatePicker(ClientUtil.getMonthFirstDay()),
                                                                                              new JDatePicker(),
                                                                                              new JTextField(),
                                                                                              new JTextField(),
                                                                                              new JTextField(),
                                                                                              new JTextField(),
                                                                                              new JTextField(),
                                                                                              new CurrencyComboBox(),
                                                                                              new CompanyUnitAccountPickPane()
                        },
                        PurchasingUtil
                                .getString("RTVHomePageByDateSearchPane.2SearchRTVbyDate"));

    }

    /**
     * <p>Gets corresponding result ui, subclass can implement this method to
     * supply custom result ui</p>
     * @return corresponding result ui
     */
    public ClientUI getSearchResultUI() throws ServerActionException {

        // The anonymous subclass supplies the row class, the server query, the count and the
        // header title, all built from the form values through the private getters below.
        RTVItemListUI resultUI = new RTVItemListUI() {
            {
                // This instance initializer removes the quick-search pane, so this result list has
                // no quick search, unlike the by-part-number result list.
                this.getOperationPane().deleteQuickSearchPane();
            }

            private String getPartNumber() {
                return (String) getValue(0);
            }


            private String getPartType() {
                return (String) getValue(1);
            }


            private String getStatus() {
                return (String) getValue(2);
            }
            
            // Index 3 is the plain ship-to text field, and index 4 is the vendor address picker
            // created with CVAddressType.VENDOR.
            private String getShipTo() {
                return (String) getValue(3);
            }

            private String getVendorID() {
                return (String) getValue(4);
            }

            private String getPo() {
                return (String) getValue(5);
            }

            private String getNcr() {
                return (String) getValue(6);
            }

            // Returns true only when the combo value equals "RTV DATE". "REQ DATE", or a null
            // value, gives false, because equals is called on the literal.
            private boolean getDateType(){
                return "RTV DATE".equals(getValue(7));
            }

            // Indexes 8 and 9 are the two JDatePicker fields and are cast straight to Date, so
            // their values must be a Date or null.
            private Date getFromDate(){
                return (Date)getValue(8);
            }
            private Date getToDate(){
                return (Date)getValue(9);
            }
            private String getProject(){
                return (String)getValue(10);
            }
            private String getRequester(){
                return (String)getValue(11);            
            }
            private String getBuyer(){
                return (String)getValue(12);                        
            }
            private String getEnterBy(){
                return (String)getValue(13);              
            }
            private String getRefDoc(){
                return (String)getValue(14);                  
            }
            private String getCurrency() {
                return (String)getValue(15);
            }
            // Index 16 is the company-unit/account picker, and its value is cast to a String
            // array. Element 0 is the company unit and element 1 is the account number, so the
            // value must be an array of at least two entries.
            private String getAccountNumber(){
                return ((String[])getValue(16))[1];              
            }
            private String getCompanyUnit(){
                return ((String[])getValue(16))[0];                  
            }
            
            // Tells the list to treat its rows as ReturnToVendorByDateListResult.
            public Class getVOClass() {
                return ReturnToVendorByDateListResult.class;
            }

            // Fetches one page, with firstIndex and maxLength supplied by the list. The server
            // method takes the account number before the company unit, the reverse of their order
            // in the picker's array.
            public Collection queryFromServer(int firstIndex, int maxLength)
                    throws ServerActionException {
                return PurchasingServerActionManager.getInstance()
                		.findReturnToVendorItemsListResults(getPartNumber(),
                                getPartType(), getStatus(),getShipTo(),getVendorID(),
                                getPo(), getNcr(), getAccountNumber(), getCompanyUnit(), getDateType(), getFromDate(), getToDate(),
                                getProject(), getRequester(), getBuyer(), getEnterBy(), getRefDoc(), getCurrency(), firstIndex, maxLength);
            }

            // Sends exactly the filters and order of queryFromServer, without the paging
            // arguments, so the count describes the same result set that the pages come from.
            public int getTotalCount() throws ServerActionException {
                return PurchasingServerActionManager.getInstance()
                        .getReturnToVendorItemsListResultsCount(getPartNumber(),
                                getPartType(), getStatus(),getShipTo(),getVendorID(),
                                getPo(), getNcr(), getAccountNumber(), getCompanyUnit(),getDateType(), getFromDate(), getToDate(),
                                getProject(), getRequester(), getBuyer(), getEnterBy(), getRefDoc(), getCurrency());
            }

            // Starts from the RTV-list caption and appends a label and value for each set filter
            // among part, status, ship-to, vendor, PO, from date and to date. Part type, NCR, date
            // type, project, requester, buyer, enter-by, ref doc, currency and account never
            // appear in the title.
            public String getHeaderTitle() {
                String headerTitle =PurchasingUtil.getString("RTVHomePageByDateSearchPane.RTVList");
                if(!ClientUtil.isNullObject(getPartNumber()))
                    headerTitle += " "+PurchasingUtil.getString("RTVHomePageByDateSearchPane.Part")+" "+getPartNumber();
                if(!ClientUtil.isNullObject(getStatus())){
                   // The status is turned into a translation key by removing its spaces: "NOT
                   // APPROVED" becomes the key "GeneralStatusComboBox.NOTAPPROVED".
                   headerTitle +=" "+PurchasingUtil.getString("RTVHomePageByDateSearchPane.Status")+" "+BB2Translator.getString("GeneralStatusComboBox." + getStatus().replaceAll(" ", ""));
                }
                if(!ClientUtil.isNullObject(getShipTo())){
                    headerTitle +=" "+PurchasingUtil.getString("RTVHomePageByDateSearchPane.Shipto")+" "+getShipTo();
                }
                if(!ClientUtil.isNullObject(getVendorID())){
                    headerTitle +=" "+PurchasingUtil.getString("RTVHomePageByDateSearchPane.VendorID")+" "+getVendorID();
                }
                if(!ClientUtil.isNullObject(getPo())){
                    headerTitle +=" "+PurchasingUtil.getString("RTVHomePageByDateSearchPane.PO")+" "+getPo();
                }
                // Both dates are formatted with ClientUtil.getDateLocalString rather than being
                // appended raw.
                if(!ClientUtil.isNullObject(getFromDate())){
                    headerTitle +=" "+PurchasingUtil.getString("RTVHomePageByDateSearchPane.DateFrom")+" "+ClientUtil.getDateLocalString(getFromDate());
                }
                if(!ClientUtil.isNullObject(getToDate())){
                    headerTitle +=" "+PurchasingUtil.getString("RTVHomePageByDateSearchPane.To")+" "+ClientUtil.getDateLocalString(getToDate());
                }

                return headerTitle;
            }

        };
        return resultUI;
    }
}
