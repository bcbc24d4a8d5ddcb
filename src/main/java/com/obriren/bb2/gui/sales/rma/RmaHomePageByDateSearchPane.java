/*
 * Multi-row search form for RMA items by part, part type, RMA and item numbers, customer,
 * salesman, NCR, status, date type, date range and company unit account. Its result is an
 * RmaItemListUI with the quick search removed, whose page query and total count both read the
 * form's values by position and pass the same twelve filters to the server.
 */
package com.obriren.bb2.gui.sales.rma;

import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.RMAItemListResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.eng.part.PartTypeWithAllComboBox;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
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

public class RmaHomePageByDateSearchPane extends HomePageMultiRowSearchPane {

    public RmaHomePageByDateSearchPane()
    {
        // Labels and components are matched by position, and getValue(i) in the result list uses
        // the same positions, so reordering either array shifts every filter. The from date starts
        // at the first day of the month from ClientUtil.getMonthFirstDay.
        super(new String[]{ SalesUtil.getString("RmaHomePageByDateSearchPane.Part"),
                          SalesUtil.getString("RmaHomePageByDateSearchPane.PartType"),
                          SalesUtil.getString("RmaHomePageByDateSearchPane.RMA"),
                          SalesUtil.getString("RmaHomePageByDateSearchPane.RMAItem"),
                          SalesUtil.getString("RmaHomePageByDateSearchPane.CustomerID"),
                          SalesUtil.getString("RmaHomePageByDateSearchPane.Salesman"),
                          SalesUtil.getString("RmaHomePageByDateSearchPane.NCR"),
                          SalesUtil.getString("RmaHomePageByDateSearchPane.Status"),
                          SalesUtil.getString("RmaHomePageByDateSearchPane.DateType"),
                          GeneralUtil.getString("General.FromDateSemicolon"),
                          GeneralUtil.getString("General.ToDateSemicolon"),
                          SalesUtil.getString("SalesOrderHomePageByDateSearchPane.ACCT")},
                        new JComponent[]{   new PartNumberBrowsePane(),
                                            new PartTypeWithAllComboBox(),
                                            new JTextField(),
                                            new JTextField(),
                                            new AddressBrowserPickPane(),
                                            new JTextField(),
                                            new JTextField(),
                                            new GeneralStatusComboBox(new String[]{
                                                    "OPEN",
                                                    "NOT APPROVED",
                                                    "CLOSED",
                                                    "ALL"
                                            }),
                                           new DateTypeComboBox(new String[]{
                                                    "RMA DATE",
                                                    "REQ DATE"
                                            }),
                                            new JDatePicker(ClientUtil.getMonthFirstDay()),
                                            new JDatePicker(),
                                            new CompanyUnitAccountPickPane()

                        },
                SalesUtil.getString("RmaHomePageByDateSearchPane.SearchRMAbyDate"));
    }

       public ClientUI getSearchResultUI() throws ServerActionException
       {
           RmaItemListUI ui = new RmaItemListUI()
           {
               {
                   // Instance initializer of the anonymous list; removing the quick search pane
                   // leaves the form values as the only source of filters.
                   this.getOperationPane().deleteQuickSearchPane();
               }

               // Position 0 is the part number and position 1 the part type; both are combined
               // into a PartPK for each server call.
               private String getPartNumber()
               {
                   return (String)getValue(0);
               }

               private String getPartType()
               {
                   return (String)getValue(1);
               }

               private String getRmaNumber()
               {
                   return (String)getValue(2);
               }

               private String getRmaItemNumber()
               {
                   return (String)getValue(3);
               }

               private String getCustomerID()
               {
                   return (String)getValue(4);
               }

               private String getSalesman()
               {
                   return (String)getValue(5);
               }

               private String getNcr()
               {
                   return (String)getValue(6);
               }

               private String getStatus()
               {
                   return (String)getValue(7);
               }

               // true when searching by request date (the items' delivery), false for RMA date
               private boolean getDateType()
               {
                   // Any value other than the exact text "REQ DATE" gives false, so "RMA DATE" or
                   // a null value both select the RMA-date search.
                   return "REQ DATE".equals(getValue(8));
               }

               private Date getFromDate()
               {
                   return (Date)getValue(9);
               }

               private Date getToDate()
               {
                   return (Date)getValue(10);
               }

               private String getAccountNumber(){
                   // The account pick pane's value is a String array with the company unit at
                   // index 0 and the account number at index 1; for example {"U1","A7"} gives
                   // account "A7" and company unit "U1".
                   return ((String[])getValue(11))[1];
               }

               private String getCompanyUnit(){
                   return ((String[])getValue(11))[0];
               }

               protected Class getVOClass() {
                   return RMAItemListResult.class;
               }

               protected String getConfFileName(){
                   return "RmaByDate.xml";
               }

               // Passes the twelve filters in the same order as getTotalCount, plus firstIndex and
               // maxLength for the page, so page contents and total count describe the same result
               // set.
               public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                   return SalesServerActionManager.getInstance().findRmaItemsByDate(
                           new PartPK(getPartNumber(), getPartType()),
                           getRmaNumber(),
                           getRmaItemNumber(),
                           getCustomerID(),
                           getSalesman(),
                           getNcr(),
                           getStatus(),
                           getAccountNumber(),
                           getCompanyUnit(),
                           getDateType(),
                           getFromDate(),
                           getToDate(),
                           firstIndex,
                           maxLength
                           );
               }

               // Takes the same filters as queryFromServer, without paging arguments.
               public int getTotalCount() throws ServerActionException {
                   return SalesServerActionManager.getInstance().getRmaItemsCountByDate(
                           new PartPK(getPartNumber(), getPartType()),
                           getRmaNumber(),
                           getRmaItemNumber(),
                           getCustomerID(),
                           getSalesman(),
                           getNcr(),
                           getStatus(),
                           getAccountNumber(),
                           getCompanyUnit(),
                           getDateType(),
                           getFromDate(),
                           getToDate());
               }

               public String getHeaderTitle() {
                   return SalesUtil.getString("RmaHomePageByDateSearchPane.RMAList");
               }

               // Title and header use the same localized text.
               public String getTitle() {
                   return SalesUtil.getString("RmaHomePageByDateSearchPane.RMAList");
               }
           };
           return ui;
       }


}
