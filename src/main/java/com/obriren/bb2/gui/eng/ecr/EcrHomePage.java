package com.obriren.bb2.gui.eng.ecr;

import com.obriren.bb2.gui.base.BaseHomePage;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.swing.MulHomePage;
import com.obriren.bb2.gui.swing.homepage.HomePageGroupPane;
import com.obriren.bb2.gui.swing.homepage.HomePageTabPane;

import javax.swing.JPanel;

/**
 * This class implements the home page of the Engineering Change Request module.
 * It inherits from BaseHomePage and uses different groups in tab panes.
 * 
 */
public class EcrHomePage extends BaseHomePage {

    public EcrHomePage() {
        // One column in the first tab; the reports and control tabs below are built with
        // HomePageTabPane(1, 1).
        super(1); // only 1 columns
        // First group of the first tab pane
        HomePageTabPane tabPane = getTabPane(0);
        HomePageGroupPane group = tabPane.getGroupPane(0);
       
        // Add group to include add ECR pane
        group.addSearchPane(new EcrHomePageAddEcrPane());
        
        // ECR group header
        group.addSearchPane(null, EngineeringUtil.getString("EcrHomePage.EcrGroup"));
        // Create lookup/search panes
        MulHomePage lookUpAndSearchPane = new MulHomePage();
        JPanel pane = new EcrHomePageLookupSearchPane();
        lookUpAndSearchPane.add(pane);
        pane = new EcrHomePageByEcrSearchPane();
        lookUpAndSearchPane.add(pane);
        group.addSearchPane(lookUpAndSearchPane);
        pane = new EcrHomePageByPNSearchPane();
        group.addSearchPane(pane);

        // Reports tab with due/open ECR search panes
        HomePageTabPane reportTabPane = new HomePageTabPane(1, 1);	
        group = reportTabPane.getGroupPane(0);
        group.addSearchPane(null, EngineeringUtil.getString("EcrHomePage.ReportsGroup"));
        pane = new EcrHomePageDueSearchPane();
        group.addSearchPane(pane);
        pane = new EcrHomePageOpenSearchPane();
        group.addSearchPane(pane);
        addTabPane(reportTabPane, EngineeringUtil.getString("EcrHomePage.Reports"));

        // ECR control 
        HomePageTabPane controlTabPane = new HomePageTabPane(1, 1);
        group = controlTabPane.getGroupPane(0);
        group.addSearchPane(null, EngineeringUtil.getString("EcrHomePage.ECRApproval"));
        group.addSearchPane(new ECRHomePageAddECRAprrovePane());
        group.addSearchPane(new ECRApprovalHomePageAllSearchPane());        
        addTabPane(controlTabPane, EngineeringUtil.getString("EcrHomePage.Control"));        
        setTitle(EngineeringUtil.getString("EcrHomePage.Title")); 
    }
}
