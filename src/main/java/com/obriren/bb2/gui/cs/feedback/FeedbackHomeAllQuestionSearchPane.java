/*
 * Adds a home-page entry that lists every feedback question in a paged FeedbackQuestionListUI. The
 * same localized label serves as the entry's text, the window title and the list header.
 */
package com.obriren.bb2.gui.cs.feedback;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.cs.CustomerServiceUtil;
import com.obriren.bb2.gui.server.CSServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

public class FeedbackHomeAllQuestionSearchPane extends HomePageBaseSearchPane{
   public FeedbackHomeAllQuestionSearchPane(){
      super(CustomerServiceUtil.getString("FeedbackHomeAllQuestionSearchPane.AllQuestions"));
   }
   public ClientUI getSearchResultUI() throws ServerActionException {
      // The anonymous subclass supplies the paging source: queryFromServer fetches the slice given
      // by firstIndex and length, and getTotalCount gives the total used to page through all
      // questions.
      FeedbackQuestionListUI ui = new FeedbackQuestionListUI(){
         public Collection queryFromServer(int firstIndex,int length) throws ServerActionException {
            return CSServerActionManager.getInstance().findAllQuestions(firstIndex,length);
         }         
         public int getTotalCount() throws ServerActionException {
            return CSServerActionManager.getInstance().getAllQuestionCount();
         }
      };
      ui.setTitle(CustomerServiceUtil.getString("FeedbackHomeAllQuestionSearchPane.AllQuestions"));
      ui.setHeaderTitle(CustomerServiceUtil.getString("FeedbackHomeAllQuestionSearchPane.AllQuestions"));
      return ui;
   }
   
}
