/*
 * Edit step for the company work time period: the constructor copies the current value from the
 * company settings into a text field, and finish() saves the edited text back. A load failure is
 * shown to the user and leaves the field empty, so the step still opens.
 */
package com.obriren.bb2.gui.company.workcalendar;

import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.UpdateFinishAction;
import com.obriren.bb2.gui.swing.UpdateStepPane;

import javax.swing.JLabel;
import javax.swing.JTextField;

public class WorkCalendarCompanyUpdataUI extends UpdateStepPane implements UpdateFinishAction {

    JTextField txtTimePeriod = new JTextField();

    public WorkCalendarCompanyUpdataUI() {
        setLayout(new TableLayout());
        add(new JLabel(CompanySettingsUtil.getString("WorkCalendarCompanyUI.TimePeriod")));
        add(txtTimePeriod);
        try {
            txtTimePeriod.setText(CompanySettingServerActionManager.getInstance().getCompanySettings().getWorkTimePeriod());
        } catch (ServerActionException e) {
            ClientUtil.showException(e);
        }
    }

    public void finish() throws Exception {
        // Settings are fetched again instead of reusing the constructor's copy, so only the period
        // is replaced and every other setting is sent back as the server now has it; the text is
        // not checked.
        CompanyVO vo = CompanySettingServerActionManager.getInstance().getCompanySettings();
        vo.setWorkTimePeriod(txtTimePeriod.getText());
        CompanySettingServerActionManager.getInstance().updateCompanySettings(vo);
    }

}
