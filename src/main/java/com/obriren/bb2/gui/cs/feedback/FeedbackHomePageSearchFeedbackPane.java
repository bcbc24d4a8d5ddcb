/*
 * Adds a single-field home-page search that lists customer feedback matched by feedback number in
 * a paged FeedbackListUI. The field is pre-filled with "CFB", and the typed text is reused in the
 * window title and the header.
 */
package com.obriren.bb2.gui.cs.feedback;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.cs.CustomerServiceUtil;
import com.obriren.bb2.gui.server.CSServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

public class FeedbackHomePageSearchFeedbackPane extends HomePageSingleTextFieldSearchPane {

   public FeedbackHomePageSearchFeedbackPane(){
      super(CustomerServiceUtil.getString("FeedbackHomePageSearchFeedbackPane.2SearchbyFeedback"),true);
      getTextField().setText("CFB");
   }

   /**
    * input is final because the anonymous list captures it, so every page and count call uses the
    * same text. For example, entering CFB1 gives the title "search label CFB1" and a header built
    * from the starts-with label plus CFB1.
    */
   protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
      FeedbackListUI ui = new FeedbackListUI() {
         public Collection queryFromServer(int firstIndex,int length)
               throws ServerActionException {
            return CSServerActionManager.getInstance().
                  findCustomerFeedbacksByFeedBackNumber(input,firstIndex,length);
         }
         public int getTotalCount() throws ServerActionException {
            return CSServerActionManager.getInstance().
                  getCustomerFeedbacksCountByFeedBackNumber(input);
         }
      };
      ui.setTitle(CustomerServiceUtil.getString("FeedbackHomePageSearchFeedbackPane.SearchCustomerFeedback")+" "+input);
      ui.setHeaderTitle(CustomerServiceUtil.getString("FeedbackHomePageSearchFeedbackPane.AllCustomerFeedbackstartwith")+" "+input);
      return ui;
   }
}
