/*
 * Builds the temporary employee home page: the base page is created with the value 2, and two
 * group panes of its first tab are filled with search panes. The first group gets the add pane, an
 * ID card label, a combined lookup and by-ID pane, the by-last-name pane, then a training label
 * and the training search. The second group gets an ID card label with the department and status
 * searches.
 */
package com.obriren.bb2.gui.hr;

import com.obriren.bb2.gui.base.BaseHomePage;
import com.obriren.bb2.gui.swing.MulHomePage;
import com.obriren.bb2.gui.swing.homepage.HomePageGroupPane;

import javax.swing.JPanel;

public class TemporaryHomePage extends BaseHomePage
{
    
    public TemporaryHomePage()
    {
        super(2);
        HomePageGroupPane group = getTabPane(0).getGroupPane(0);
        group.addSearchPane(new TemporaryHomePageAddTemporaryPane());
        // Adds a null pane with a localized label between the real search panes.
        group.addSearchPane(null,HumanResourceUtil.getString("TemporaryHomePage.TemporaryIDCard"));
        
        // Both panes go into one MulHomePage, which is added to the group as a single search pane.
        MulHomePage lookUpAndSearchPane = new MulHomePage();
        JPanel pane = new TemporaryHomePageLookupSearchPane();
        lookUpAndSearchPane.add(pane);
        pane = new TemporaryHomePageByEmployeeIDSearchPane();
        lookUpAndSearchPane.add(pane);
        group.addSearchPane(lookUpAndSearchPane);
        
        pane = new TemporaryHomePageByLastNameSearchPane();
        group.addSearchPane(pane);
        group.addSearchPane(null,HumanResourceUtil.getString("EmployeeHomePage.EmployeeTraining"));
        pane = new TemporaryHomePageTrainingSearchPane();
        group.addSearchPane(pane);
        
        
        group = getTabPane(0).getGroupPane(1);
        group.addSearchPane(null,HumanResourceUtil.getString("TemporaryHomePage.TemporaryIDCard"));
        pane = new TemporaryHomePageByDepartmentSearchPane();
        group.addSearchPane(pane);
        pane = new TemporaryHomePageByStatusSearchPane();
        group.addSearchPane(pane);
        
        setTitle(HumanResourceUtil.getString("EmployeeHomePage.Title"));
    }

        
}
