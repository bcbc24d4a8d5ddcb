/*
 * Home-page search pane for the mail server setting. getSearchResultUI asks the server for the
 * SMTP configuration and returns a MailSettingUI showing it. When the server returns none, it
 * instead returns an UpdateMailSettingUI opened on a new, empty SmtpServerVO with its flag set to
 * true.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.SmtpServerVO;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

public class CompanyHomeMailSetting extends HomePageBaseSearchPane {
    public CompanyHomeMailSetting() {
        super(CompanySettingsUtil.getString("PrintLogoAddPane.SettingMailServer"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        MailSettingUI ui = new MailSettingUI();
        SmtpServerVO vo = CompanySettingServerActionManager.getInstance().getSmtpServer();
        if (vo == null) {
            return new UpdateMailSettingUI(new SmtpServerVO(), true);
        } else {
            ui.setVO(vo);
        }
        return ui;
    }

}
