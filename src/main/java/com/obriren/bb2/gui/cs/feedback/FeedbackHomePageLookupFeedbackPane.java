/*
 * Adds a single-field home-page lookup that fetches one customer feedback by the typed number and
 * opens it in a FeedbackUI. The field starts pre-filled with "CFB".
 */
package com.obriren.bb2.gui.cs.feedback;

import com.obriren.bb2.common.CustomerFeedbackVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.cs.CustomerServiceUtil;
import com.obriren.bb2.gui.server.CSServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

public class FeedbackHomePageLookupFeedbackPane extends HomePageSingleTextFieldSearchPane {

   public FeedbackHomePageLookupFeedbackPane(){
      super(CustomerServiceUtil.getString("FeedbackHomePageLookupFeedbackPane.2LookupFeedback"),false);
      getTextField().setText("CFB");
   }
   /**
    * A missing feedback shows a message with the input placed between two localized strings. A
    * ServerActionException is caught and shown. Both paths return null, so the caller opens
    * nothing.
    */
   protected ClientUI getSearchResultUI(String input) throws ServerActionException {
	      try {
	    	  CustomerFeedbackVO vo = CSServerActionManager.getInstance().getCustomerFeedbackById(input);
	
	            if (vo == null) {
	               CommonUI.showMessage(this,CustomerServiceUtil.getString("FeedbackHomePageLookupFeedbackPane.Question")+input+" "+CustomerServiceUtil.getString("FeedbackHomePageLookupFeedbackPane.doesnotexist"));
	               return null;
	            } else {
	            	FeedbackUI ui = new FeedbackUI();
	               ui.setVO(vo);
	               return ui;
	            }
	         } catch (ServerActionException ex) {
	            ClientUtil.showException(ex);
	            return null;
	         }
   }
}
