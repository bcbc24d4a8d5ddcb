/*
 * Assembles the RMA home page from three tabs. The first tab's first group holds the add and
 * check-list panes, a labelled entry and the lookup and search panes; its second group holds only
 * the by-date search. A Reports tab adds the due and open panes, and a Review tab adds the
 * add-review, lookup-by-employee and search-all panes. The title is set last.
 */
package com.obriren.bb2.gui.sales.rma;

import com.obriren.bb2.gui.base.BaseHomePage;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.swing.MulHomePage;
import com.obriren.bb2.gui.swing.homepage.HomePageGroupPane;
import com.obriren.bb2.gui.swing.homepage.HomePageTabPane;

import javax.swing.JPanel;

public class RmaHomePage extends BaseHomePage {
    public RmaHomePage()    {
        super(2);
        //search group
        HomePageGroupPane group = getTabPane(0).getGroupPane(0);
        group.addSearchPane(new RmaHomePageAddRmaPane());
        JPanel pane = new RmaHomePageCheckListPane();
        group.addSearchPane(pane);

        //search group
        group.addSearchPane(null,SalesUtil.getString("RmaHomePage.RMA"));

        //look up search panel
        MulHomePage lookUpAndSearchPane = new MulHomePage();

         pane = new RmaHomePageLookupSearchPane();
         lookUpAndSearchPane.add(pane);

         pane = new RmaHomePageByRmaSearchPane();
         lookUpAndSearchPane.add(pane);

         group.addSearchPane(lookUpAndSearchPane);

         pane = new RmaHomePageByPNSearchPane();
         group.addSearchPane(pane);

         pane = new RmaHomePageBySoSearchPane();
         group.addSearchPane(pane);

         pane = new RmaHomePageByCustomerIdSearchPane();
         group.addSearchPane(pane);

         pane = new RmaHomePageByInvoiceSearchPane();
         group.addSearchPane(pane);

         // Switches to the first tab's second group; the by-date search is the only pane placed
         // there.
         group = getTabPane(0).getGroupPane(1);


         pane = new RmaHomePageByDateSearchPane();
         group.addSearchPane(pane);


       // The Reports and Review tabs are each built as a separate one-group tab pane and only
       // added to the page once filled.
       HomePageTabPane reportTabPane = new HomePageTabPane(1,1);
       group = reportTabPane.getGroupPane(0);
       group.addSearchPane(null,SalesUtil.getString("RmaHomePage.Reports"));

       pane = new RmaHomePageDueSearchPane();
       group.addSearchPane(pane);

       pane = new RmaHomePageOpenSearchPane();
       group.addSearchPane(pane);

       this.addTabPane(reportTabPane,SalesUtil.getString("RmaHomePage.Reports"));

         HomePageTabPane ApprovalTabPane = new HomePageTabPane(1,1);
         group = ApprovalTabPane.getGroupPane(0);
         group.addSearchPane(null,SalesUtil.getString("RmaHomePage.RMAReview"));
         group.addSearchPane(new RmaHomePageAddRMAReviewPane());
         group.addSearchPane(new RMAReviewHomePageLookupByEmployeeIDPane());
         group.addSearchPane(new RMAReviewHomePageSearchAllPane());
         addTabPane(ApprovalTabPane,SalesUtil.getString("RmaHomePage.Review"));


        setTitle(SalesUtil.getString("RmaHomePage.Title"));
    }

}
