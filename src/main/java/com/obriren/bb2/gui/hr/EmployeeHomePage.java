package com.obriren.bb2.gui.hr;

import com.obriren.bb2.gui.base.BaseHomePage;
import com.obriren.bb2.gui.swing.MulHomePage;
import com.obriren.bb2.gui.swing.homepage.HomePageGroupPane;

/**
 * Home page of the employee cards, laid out as TemporaryHomePage: adding a card, the look-up
 * and searches by last name and training in the first group, the searches by status and by
 * degree in the second.
 */
public class EmployeeHomePage extends BaseHomePage
{

    public EmployeeHomePage()
    {
        super(2);
        // Only the first tab is filled, and both groups below belong to it.
        HomePageGroupPane group = getTabPane(0).getGroupPane(0);
        group.addSearchPane(new EmployeeHomePageAddEmployeePane());
        // An entry with a null pane carries only the text read from the bundle.
        group.addSearchPane(null, HumanResourceUtil.getString("EmployeeListUI.EmployeeCard"));

        // Look-up and search by last name share a single MulHomePage slot.
        MulHomePage lookUpAndSearchPane = new MulHomePage();
        lookUpAndSearchPane.add(new EmployeeHomePageLookupSearchPane());
        lookUpAndSearchPane.add(new EmployeeHomePageByLastNameSearchPane());
        group.addSearchPane(lookUpAndSearchPane);
        group.addSearchPane(null, HumanResourceUtil.getString("EmployeeHomePage.EmployeeTraining"));
        group.addSearchPane(new EmployeeHomePageTrainingSearchPane());

        group = getTabPane(0).getGroupPane(1);
        group.addSearchPane(null, HumanResourceUtil.getString("EmployeeListUI.EmployeeCard"));
        group.addSearchPane(new EmployeeHomePageByStatusSearchPane());
        group.addSearchPane(new EmployeeHomePageEducationSearchPane());

        setTitle(HumanResourceUtil.getString("EmployeeHomePage.Title"));
    }
}
