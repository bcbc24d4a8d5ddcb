/*
 * Adds a home-page entry whose action opens a new FeedbackAddPane under the localized add-feedback
 * title. The button text is wrapped in HTML so it renders blue.
 */
package com.obriren.bb2.gui.cs.feedback;

import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.cs.CustomerServiceUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;

public class FeedbackHomePageAddFeedbackPane extends HomePageAddPane{

   public FeedbackHomePageAddFeedbackPane(){
   }
   /**
    * Returns a new form on every call, so no entered values or created VO carry over from an
    * earlier use.
    */
   public AddActionPane getAddActionPane() {
      return new FeedbackAddPane();
   }
   public String getAddUiTitle() {
      return CustomerServiceUtil.getString("FeedbackHomePage.2AddFeedback");
   }
   public String getButtonText() {
	      return "<html><font color=blue>" + CustomerServiceUtil.getString("FeedbackHomePage.2AddFeedbackcolor") + "</font></html>";
	   }

}
