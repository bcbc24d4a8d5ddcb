/*
 * Edits one SMTP server's settings in a MailSettingGeneralPane bound to the given object and, on
 * OK, sends them to the server. The pane's getVO must report success before anything happens; the
 * window then closes, the update is sent, and the server's returned copy is shown in a new
 * MailSettingUI tab. A server failure is reported instead of opening the tab.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.SmtpServerVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class UpdateMailSettingUI extends ClientUI {        
    MailSettingGeneralPane generalPane = new MailSettingGeneralPane(true);
    SmtpServerVO vo;
    
    public UpdateMailSettingUI(SmtpServerVO vo,boolean isAdd) {
        this.vo = vo;
        generalPane.setVO(vo);
        add(generalPane, BorderLayout.CENTER);                
        
        ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help|okWithoutclose,addCancel");
        add(windowButtonPane, BorderLayout.SOUTH);
        
        windowButtonPane.getOkButton().addActionListener(new ActionListener() {            
            public void actionPerformed(ActionEvent e) {
                showDetail();
            }
        });
        
        setTitle(CompanySettingsUtil.getString("PrintLogoAddPane.UpdateEMailAccountSettings"));
        ClientUtil.setupWindow(this);
        ClientUtil.setUpdateHighlightBorder(this);
    }
    
    private void showDetail() {        
        try {
            // When getVO returns false this window stays open and nothing is sent.
            if(!generalPane.getVO())
            {
                return;
            }            
            // The window is disposed before the server call, so a failure is reported after it has
            // already closed.
            this.dispose();
            // The object the server returns, not this.vo, is what the new tab displays.
            final SmtpServerVO vo = CompanySettingServerActionManager.getInstance().
                    updateSmtpServer(this.vo);            
            MailSettingUI ui = new MailSettingUI();    
            ui.setVO(vo);
            MainUI.getInstance().showTab(ui);
        } catch (ServerActionException e) {
            ClientUtil.showException(UpdateMailSettingUI.this, e);
        }        
    }
}
