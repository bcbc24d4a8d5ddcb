/*
 * Shows the company-wide work time period as read-only text and lets the user edit it. The view
 * loads the company settings from the server when it is built and again on each refresh click. The
 * edit button opens a one-step update tab built around WorkCalendarCompanyUpdataUI, which writes
 * the period back. The single txtTimePeriod field holds whatever the last successful read
 * returned.
 */
package com.obriren.bb2.gui.company.workcalendar;

import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.UpdateUIFactory;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class WorkCalendarCompanyUI extends ClientUI {

    DisplayTextField txtTimePeriod = new DisplayTextField();

    ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,refresh,edit|close");

    public WorkCalendarCompanyUI() {
        init();
    }

    private void init() {
        final JPanel pane = new JPanel();
        pane.setLayout(new TableLayout(10, 5));
        pane.add(new JLabel(CompanySettingsUtil.getString("WorkCalendarCompanyUI.TimePeriod")));
        pane.add(txtTimePeriod);
        pane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        add(pane, BorderLayout.CENTER);
        add(buttonPane, BorderLayout.SOUTH);
        // Loads the period before any listener is attached, so the view already shows data when it
        // opens; a server failure only shows the error and leaves the field as it was.
        refresh();
        buttonPane.getRefreshButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                refresh();
            }
        });
        buttonPane.getUpdateButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The edit step fills its field from the current settings.
                WorkCalendarCompanyUpdataUI updateUI = new WorkCalendarCompanyUpdataUI();
                // The same pane is passed both as the only update step and as the finish action,
                // since it implements UpdateFinishAction; its constructor reads the current
                // settings, so a new pane is built on each click.
                final ClientUI ui = UpdateUIFactory.createUpdateUI(CompanySettingsUtil.getString("WorkCalendarCompanyUI.UpdateTitle"), new UpdateStep[] { updateUI }, updateUI);
                MainUI.getInstance().showTab(ui);
            }
        });

        setTitle(CompanySettingsUtil.getString("WorkCalendarCompanyUI.Title"));
    }

    public void setVO(CompanyVO vo) {
        // The period text is shown exactly as stored; nothing is parsed or formatted here.
        txtTimePeriod.setText(vo.getWorkTimePeriod());
    }

    /**
     * The whole company settings object is fetched just to show one field; errors go to
     * ClientUtil.showException and are not rethrown, so the button listener never receives them.
     */
    public void refresh() {
        try {
            CompanyVO vo = CompanySettingServerActionManager.getInstance().getCompanySettings();
            setVO(vo);
        } catch (ServerActionException e) {
            ClientUtil.showException(e);
        }
    }
}
