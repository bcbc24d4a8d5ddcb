/*
 * Adds a multi-row home-page search for customer feedback by a date range plus optional filters.
 * The constructor pairs eight labels with eight input components by position. The FeedbackListUI
 * returned by getSearchResultUI reads those values with getValue(index), so each index must match
 * the component order in the constructor. Every page query and count call sends the same filters
 * to the server, and the header lists the filters that hold a value.
 */
package com.obriren.bb2.gui.cs.feedback;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.cs.CustomerServiceUtil;
import com.obriren.bb2.gui.server.CSServerActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.DateTypeComboBox;
import com.obriren.bb2.gui.swing.GeneralStatusComboBox;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class FeedbackHomeByDateSearchPane extends HomePageMultiRowSearchPane{


   public FeedbackHomeByDateSearchPane() {
      // Index map: 0 date type, 1 from, 2 to, 3 feedback, 4 CSI number, 5 customer ID, 6 status, 7
      // comments. The From picker starts at ClientUtil.getMonthFirstDay() and the To picker is
      // built with no argument. Status offers ALL, OPEN and CLOSED.
      super(new String[]{CustomerServiceUtil.getString("FeedbackHomeByDateSearchPane.DateType"), CustomerServiceUtil.getString("FeedbackHomeByDateSearchPane.From"), CustomerServiceUtil.getString("FeedbackHomeByDateSearchPane.To"), CustomerServiceUtil.getString("FeedbackHomeByDateSearchPane.Feedback"), CustomerServiceUtil.getString("FeedbackHomeByDateSearchPane.CSINumber"), CustomerServiceUtil.getString("FeedbackHomeByDateSearchPane.CustomerID"), CustomerServiceUtil.getString("FeedbackHomeByDateSearchPane.Status"),CustomerServiceUtil.getString("FeedbackHomeByDateSearchPane.Comments")}, new JComponent[]{new DateTypeComboBox(new String[]{"CFB DATE","INVOICEDATE"}), new JDatePicker(ClientUtil.getMonthFirstDay()), new JDatePicker(), new JTextField(), new JTextField(), new AddressBrowserPickPane(Constant.CVAddressType.CUSTOMER), new GeneralStatusComboBox(new String[]{"ALL","OPEN","CLOSED"}), new JTextField()}, CustomerServiceUtil.getString("FeedbackHomeByDateSearchPane.2SearchbyDate"));
   }



   public ClientUI getSearchResultUI() throws ServerActionException {
      FeedbackListUI ui = new FeedbackListUI(false){
         // True only when the date-type box holds "CFB DATE"; "INVOICEDATE" or any other value
         // gives false. The server calls receive this boolean, not the string.
         private boolean getDateType(){
            return "CFB DATE".equals(getValue(0));
         }
         // The casts here and below expect the picker at index 1 or 2 to return a Date and the
         // text inputs to return Strings; any other type throws ClassCastException.
         private Date getFromDate(){
            return (Date)getValue(1);
         }
         private Date getToDate(){
            return (Date)getValue(2);
         }
         private String getFeedback(){
            return (String)getValue(3);
         }
         private String getCustomerID(){
            return (String)getValue(5);
         }
         private String getStatus(){
            return (String)getValue(6);
         }
         private String getCSINumber(){
            return (String)getValue(4);
         }
         private String getComments(){
            return (String)getValue(7);
         }
         // Passes the filters in the same order as getTotalCount, so the reported total covers
         // exactly the rows that the pages return.
         public Collection queryFromServer(int firstIndex,int maxLength) throws ServerActionException {
            return CSServerActionManager.getInstance().findCustomerFeedbackByDate(getFeedback(),getCustomerID(),getStatus(),getCSINumber(),getComments(),getDateType(),getFromDate(),getToDate(),firstIndex,maxLength);
         }         
         public int getTotalCount() throws ServerActionException {
            return CSServerActionManager.getInstance().getCustomerFeedbackCountByDate(getFeedback(),getCustomerID(),getStatus(),getCSINumber(),getComments(),getDateType(),getFromDate(),getToDate());
         }
         // Starts with the list label and appends a "label value" pair for each set filter, in the
         // order from, to, feedback, customer ID, status. For example, a from date plus feedback
         // CFB1 gives "list From date Feedback CFB1". The date type, CSI number and comments never
         // appear in the header.
         @Override
         public String getHeaderTitle() {
            String title =CustomerServiceUtil.getString("FeedbackHomeByDateSearchPane.CFBList");
            if(!ClientUtil.isNullObject(getFromDate())){
               title += " "+CustomerServiceUtil.getString("FeedbackHomeByDateSearchPane.From")+" "+ClientUtil.getDateLocalString(getFromDate());
            }
            if(!ClientUtil.isNullObject(getToDate())){
               title += " "+CustomerServiceUtil.getString("FeedbackHomeByDateSearchPane.To")+" "+ClientUtil.getDateLocalString(getToDate());
            }
            if(!ClientUtil.isNullObject(getFeedback())){
               title += " "+CustomerServiceUtil.getString("FeedbackHomeByDateSearchPane.Feedback")+" "+getFeedback();
            }
            if(!ClientUtil.isNullObject(getCustomerID())){
               title += " "+CustomerServiceUtil.getString("FeedbackHomeByDateSearchPane.CustomerID")+" "+getCustomerID();
            }
            if(!ClientUtil.isNullObject(getStatus())){
               title += " "+CustomerServiceUtil.getString("FeedbackHomeByDateSearchPane.Status")+" "+getStatus();
            }
            return title;
         }
      };
      return ui;
   }




}
