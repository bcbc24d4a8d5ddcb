/*
 * Adds a home-page entry that lists all customer feedback in a paged FeedbackListUI, using one
 * localized label for the entry, the window title and the header.
 */
package com.obriren.bb2.gui.cs.feedback;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.cs.CustomerServiceUtil;
import com.obriren.bb2.gui.server.CSServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

public class FeedbackHomeSearchAllPane extends HomePageBaseSearchPane{


   public FeedbackHomeSearchAllPane() {
      super(CustomerServiceUtil.getString("FeedbackHomeSearchAllPane.AllFeedback"));
   }

   public ClientUI getSearchResultUI() throws ServerActionException {
      // queryFromServer loads the slice given by firstIndex and length, and getTotalCount supplies
      // the overall count that the list pages through.
      FeedbackListUI ui = new FeedbackListUI(){
         public Collection queryFromServer(int firstIndex,int length) throws ServerActionException {
            return CSServerActionManager.getInstance().findAllCustomerFeedback(firstIndex,length);
         }         
         public int getTotalCount() throws ServerActionException {
            return CSServerActionManager.getInstance().getAllCustomerFeedbackCount();
         }
      };
      ui.setTitle(CustomerServiceUtil.getString("FeedbackHomeSearchAllPane.AllFeedback"));
      ui.setHeaderTitle(CustomerServiceUtil.getString("FeedbackHomeSearchAllPane.AllFeedback"));
      return ui;
      
   }
}
