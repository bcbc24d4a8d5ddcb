/*
 * Adds a single-field home-page lookup that fetches one feedback question by the typed ID and
 * shows it in a FeedbackQuestionUI.
 */
package com.obriren.bb2.gui.cs.feedback;

import com.obriren.bb2.common.FeedbackQuestionVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.cs.CustomerServiceUtil;
import com.obriren.bb2.gui.server.CSServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

public class FeedbackHomeLookupQuestionPane extends HomePageSingleTextFieldSearchPane {

   public FeedbackHomeLookupQuestionPane(){
      super(CustomerServiceUtil.getString("FeedbackHomeLookupQuestionPane.2LookupQuestion"),false);
   }
   /**
    * A missing question shows the no-data notice. A ServerActionException is caught and shown
    * through ClientUtil.showException. Both cases return null instead of throwing, despite the
    * throws clause.
    */
   protected ClientUI getSearchResultUI(String input) throws ServerActionException {
	      try {
	    	  FeedbackQuestionVO vo = CSServerActionManager.getInstance().getQuestionById(input);
	
	            if (vo == null) {
	               CommonUI.showNoData(this);
	               return null;
	            } else {
	            	FeedbackQuestionUI ui = new FeedbackQuestionUI();
	               ui.setVO(vo);
	               return ui;
	            }
	         } catch (ServerActionException ex) {
	            ClientUtil.showException(ex);
	            return null;
	         }
   }
}
