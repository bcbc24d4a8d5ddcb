/*
 * Home-page employee search form with eight rows: employee id picker, last name, department, four
 * status check boxes and an address-book check box. getSearchResultUI returns an anonymous
 * EmployeeListUI whose query, count and header take their criteria from the input values by
 * position, so the component array in the constructor and the indexes in the getters must stay in
 * step. Each getter reads the form value when it runs, so criteria are not captured once. The
 * list's quick-search pane is removed because this form supplies the search.
 */
package com.obriren.bb2.gui.hr;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DepartmentComboBox;
import com.obriren.bb2.gui.server.HRServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Arrays;
import java.util.Collection;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

@SuppressWarnings("serial")
public class EmployeeHomePageByStatusSearchPane extends HomePageMultiRowSearchPane {
    public EmployeeHomePageByStatusSearchPane() {
        // Label and component arrays pair up by position; the four single-space labels give the
        // extra check-box rows no caption. Full-time, part-time and on-leave start checked and
        // terminated starts unchecked, so a default search leaves terminated employees out.
        super(new String[] { 
                HumanResourceUtil.getString("EmployeeHomePageByStatusSearchPane.EmployeeID"),
                HumanResourceUtil.getString("EmployeeHomePageByStatusSearchPane.LastName"), 
                HumanResourceUtil.getString("EmployeeHomePageByStatusSearchPane.Department"), 
                HumanResourceUtil.getString("EmployeeHomePageByStatusSearchPane.Status"), 
                " "," "," "," "}, new JComponent[] {
                new EmployeePickerPane(), 
                new JTextField(),
                new DepartmentComboBox(), 
                new JCheckBox(HumanResourceUtil.getString("EmployeeStatusComboBox.FULLTIME"), null, true),
                new JCheckBox(HumanResourceUtil.getString("EmployeeStatusComboBox.PARTTIME"), null, true),
                new JCheckBox(HumanResourceUtil.getString("EmployeeStatusComboBox.ONLEAVE"), null, true),
                new JCheckBox(HumanResourceUtil.getString("EmployeeStatusComboBox.TERMINATED"), null, false), 
                new JCheckBox(HumanResourceUtil.getString("EmployeeHomePageByStatusSearchPane.ListInCompanyAddressBook"))}, 
                HumanResourceUtil.getString("EmployeeHomePageByStatusSearchPane.2SearchEmployee"));
        
        // Components 3 to 7 are all check boxes; making them non-opaque lets the pane background
        // show behind them.
        this.getInputComponent(3).setOpaque(false);
        this.getInputComponent(4).setOpaque(false);
        this.getInputComponent(5).setOpaque(false);
        this.getInputComponent(6).setOpaque(false);
        this.getInputComponent(7).setOpaque(false);
    }

    @Override
    public ClientUI getSearchResultUI() throws ServerActionException {
        final EmployeeListUI ui = new EmployeeListUI() {
            { // Initialize
                // Dropped because the form above provides every criterion.
                this.getOperationPane().deleteQuickSearchPane();
            }

            private String getEmployeeID() {
                return (String) this.getValue(0);
            }

            private String getLastName() {
                return (String) this.getValue(1);
            }

            private String getDepartment() {
                return (String) this.getValue(2);
            }

            // the address book check box is the eighth input component
            private boolean getListIn() {
                // An unset value counts as unchecked instead of failing when unboxed to Boolean.
                return getValue(7) == null ? false : (Boolean) this.getValue(7);
            }

            // Maps check box i+3 to STATUS[i], so STATUS must list statuses in the same order as
            // the check boxes. Example: with full-time and on-leave checked the result is
            // {STATUS[0], STATUS[2]}; with none checked it is an empty array, not null.
            private String[] getStatus() {
                Vector<String> status = new Vector<String>();
                for (int i = 0; i < 4; i++) {
                    if (getValue(i + 3) != null && (Boolean)getValue(i+3)) {
                        status.add(EmployeeStatusComboBox.STATUS[i]);
                    }
                }
                return (String[]) status.toArray(new String[0]);
            }
            
            @Override
            public Collection queryFromServer(int start, int count) 
            throws ServerActionException {
                // findEmployeeCards and getEmployeeCount get the same six criteria, including the
                // constant false, so page data and total count describe the same result set.
                return HRServerActionManager.getInstance().findEmployeeCards(this.getEmployeeID( ),
                        this.getLastName( ), 
                        this.getDepartment( ), 
                        this.getStatus( ), 
                        this.getListIn(),
                        false,
                        start, 
                        count);
            }

            @Override
            public int getTotalCount()
                    throws ServerActionException {
                return HRServerActionManager.getInstance().getEmployeeCount(this.getEmployeeID(), this.getLastName(),
                        this.getDepartment(), this.getStatus(), this.getListIn(), false);
            }

            @Override
            public String getHeaderTitle() {
                // Each non-empty criterion appends its label and value; statuses are printed
                // through Arrays.asList, so two statuses X and Y appear as [X, Y] after the Status
                // label.
                String title = HumanResourceUtil.getString("EmployeeHomePageByStatusSearchPane.EmployeeReport");
                if (!ClientUtil.isNullObject(getEmployeeID())) {
                    title += " " 
                        + HumanResourceUtil.getString("EmployeeHomePageByStatusSearchPane.EmployeeID")
                        + " " + getEmployeeID();
                }
                if (!ClientUtil.isNullObject(getLastName())) {
                    title += " " 
                        + HumanResourceUtil.getString("EmployeeHomePageByStatusSearchPane.LastName")
                        + " " + getLastName();
                }
                if (!ClientUtil.isNullObject(getDepartment())) {
                    title += " " 
                        + HumanResourceUtil.getString("EmployeeHomePageByStatusSearchPane.Department")
                        +" "+ getDepartment();
                }
                if (getStatus() != null && getStatus().length > 0) {
                    title += " " 
                        + HumanResourceUtil.getString("EmployeeHomePageByStatusSearchPane.Status")
                        +" "+ Arrays.asList(getStatus());
                }
                return title;
            }
        };
        return ui;
    }
}
