/*
 * Print settings pane for the profit and loss statement. The constructor copies the parent
 * screen's company unit, four period dates and both GL account options, then lays out labels and
 * inputs. checkInputAndGetData queries the server with the chosen unit and dates, storing the
 * result in the inherited data field. When nothing comes back, it shows a no-data notice and
 * returns false. ProLossPrintGenerator reads that data and the two check box states.
 */
package com.obriren.bb2.gui.manage;

import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.company.unit.CompanyUnitComboBox;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.TableLayout;

import java.util.Locale;

import javax.swing.JCheckBox;
import javax.swing.JLabel;

public class ProLossPrintSettingPane extends PrintSettingPane {

    JDatePicker txtCurrentPeriodFrom = new JDatePicker();
    JDatePicker txtPriorPeriodFrom = new JDatePicker();
    JDatePicker txtCurrentPeriodTo = new JDatePicker();
    JDatePicker txtPriorPeriodTo = new JDatePicker();
    private JCheckBox cbShowSublevels = new JCheckBox(ManagementUtil.getString(
            "ProLossPrintSettingPane.ShowsublevelsofGLaccounts"));
    private JCheckBox cbShowInactiveAccount = new JCheckBox(ManagementUtil.getString(
            "ProLossPrintSettingPane.ShowinactiveGLaccounts"));
    private LanguageComboBox txtLanguage = new LanguageComboBox();
    CompanyUnitComboBox txtCompanyUnit = new CompanyUnitComboBox(false);

    public ProLossPrintSettingPane(ProfitLossStatementUI parent) {
        cbShowInactiveAccount.setSelected(parent.isShowInactiveGLAccounts());
        cbShowSublevels.setSelected(parent.isShowSubLevelGLAccounts());
        // The parent must have a company unit selected, because the id of its selected VO is read
        // directly.
        txtCompanyUnit.setSelectedCompanyUnitID(parent.txtCompanyUnit.getSelectedCompanyUnitVO().getId());
        txtCurrentPeriodFrom.setSelectedDate(parent.txtCurrentPeriodFrom.getSelectedDate());
        txtCurrentPeriodTo.setSelectedDate(parent.txtCurrentPeriodTo.getSelectedDate());
        txtPriorPeriodFrom.setSelectedDate(parent.txtPriorPeriodFrom.getSelectedDate());
        txtPriorPeriodTo.setSelectedDate(parent.txtPriorPeriodTo.getSelectedDate());
        // init only adds components, so the values copied above are what the pane first shows.
        init();
    }

    private void init() {
        // Components are added as label and input pairs; the add order sets their places in the
        // TableLayout.
        setLayout(new TableLayout());
        add(new JLabel(ManagementUtil.getString("ProLossPrintSettingPane.CurrentPeriod")));
        add(txtCurrentPeriodFrom);
        add(new JLabel(ManagementUtil.getString("ProLossPrintSettingPane.to")));
        add(txtCurrentPeriodTo);
        add(new JLabel(ManagementUtil.getString("ProLossPrintSettingPane.PriorPeriod")));
        add(txtPriorPeriodFrom);
        add(new JLabel(ManagementUtil.getString("ProLossPrintSettingPane.to")));
        add(txtPriorPeriodTo);
        add(new JLabel(ManagementUtil.getString("ProLossPrintSettingPane.ShowinactiveGLaccounts")));
        add(cbShowInactiveAccount);
        add(new JLabel(ManagementUtil.getString("ProLossPrintSettingPane.ShowsublevelsofGLaccounts")));
        add(cbShowSublevels);
        add(new JLabel(ManagementUtil.getString("ProLossPrintSettingPane.CompanyUnit")));
        add(txtCompanyUnit);
        // The language choice is not copied from the parent; getSelectedLocale reads it from this
        // box.
        add(new JLabel(ManagementUtil.getString("ProLossPrintSettingPane.Language")));
        add(txtLanguage);
    }

    public String getPrintFileName() {
        return "Profit_Loss_Statement";
    }

    /**
     * Queries the server again on every call, overwriting data. Dates are passed in the order
     * current from, current to, prior from, prior to.
     */
    public boolean checkInputAndGetData() throws Exception {
        data = AccountingServerActionManager.getInstance().findProfitLossStatement(txtCompanyUnit.getSelectedCompanyUnitVO().getId(),
                txtCurrentPeriodFrom.getSelectedDate(), txtCurrentPeriodTo.getSelectedDate(), txtPriorPeriodFrom.getSelectedDate(),
                txtPriorPeriodTo.getSelectedDate());
        if (data != null) {
            return true;
        }
        // Reached only when the server returns null; a true return is the only case where data
        // holds a statement.
        CommonUI.showNoData(this);
        return false;
    }

    public Locale getSelectedLocale() {
        return txtLanguage.getSelectedLocale();
    }

    public String getPrintDialogTitle() {
        return ManagementUtil.getString("ProLossPrintSettingPane.ProfitLossStatementPrint");
    }

    /**
     * Reports the inactive GL accounts box. ProLossPrintGenerator turns off its inactive filter
     * when this is true.
     */
    boolean isShowGl() {
        return cbShowInactiveAccount.isSelected();
    }

    /**
     * Reports the sub-levels box. When true, ProLossPrintGenerator calls expandAll instead of
     * expandTwo.
     */
    boolean isShowSub() {
        return cbShowSublevels.isSelected();
    }
}
