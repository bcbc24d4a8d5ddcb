/*
 * Adds a home-page entry whose action opens a new FeedbackQuestionAddPane under the localized
 * add-question title. The button label is rendered blue through HTML.
 */
package com.obriren.bb2.gui.cs.feedback;

import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.cs.CustomerServiceUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;

public class FeedbackHomePageAddQuestionPane extends HomePageAddPane{

   public FeedbackHomePageAddQuestionPane(){
   }
   /**
    * A new form on each call, so earlier input never carries over.
    */
   public AddActionPane getAddActionPane() {
      return new FeedbackQuestionAddPane();
   }
   public String getAddUiTitle() {
      return CustomerServiceUtil.getString("FeedbackHomePage.AddQuestion");
   }
   public String getButtonText() {
	      return "<html><font color=blue>" + CustomerServiceUtil.getString("FeedbackHomePage.2AddQuestioncolor") + "</font></html>";
	   }


}
