/*
 * Fills the feedback home page, which passes 2 to its base. In tab 0, group 0 gets a Feedback
 * label, then the add, lookup, search-by-number, search-by-date, all and open feedback panes.
 * Group 1 gets a Question label, then the add, lookup and all-questions panes. Each group shows
 * its panes in the order they are added here.
 */
package com.obriren.bb2.gui.cs.feedback;

import com.obriren.bb2.gui.base.BaseHomePage;
import com.obriren.bb2.gui.cs.CustomerServiceUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageGroupPane;

import javax.swing.JPanel;

public class FeedbackHomePage extends BaseHomePage {

   public FeedbackHomePage() {
      super(2);
       HomePageGroupPane group = getTabPane(0).getGroupPane(0);
	   // Adds no pane, only the localized Feedback label, ahead of the feedback entries.
	   group.addSearchPane(null, CustomerServiceUtil.getString("FeedbackHomePage.Feedback"));
       group.addSearchPane(new FeedbackHomePageAddFeedbackPane());
       // The one JPanel variable is reused for each entry, so every search pane added through it
       // must be a JPanel.
       JPanel pane = new FeedbackHomePageLookupFeedbackPane();
       group.addSearchPane(pane);
       pane = new FeedbackHomePageSearchFeedbackPane();
       group.addSearchPane(pane);
       pane = new FeedbackHomeByDateSearchPane();
       group.addSearchPane(pane);
       pane = new FeedbackHomeSearchAllPane();
       group.addSearchPane(pane);
       pane = new FeedbackHomeSearchOpenPane();
       group.addSearchPane(pane);
	   
	   group = getTabPane(0).getGroupPane(1);
	   group.addSearchPane(null, CustomerServiceUtil.getString("FeedbackHomePage.Question"));
       group.addSearchPane(new FeedbackHomePageAddQuestionPane());
       pane = new FeedbackHomeLookupQuestionPane();
       group.addSearchPane(pane);
       pane = new FeedbackHomeAllQuestionSearchPane();
       group.addSearchPane(pane);

      setTitle(CustomerServiceUtil.getString("FeedbackHomePage.Title"));
   }


}
