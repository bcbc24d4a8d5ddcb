/*
 * Shows an exchange-audit preview and, when Audit is pressed, posts it. audit may first ask for a
 * GL summary, then sends the stored ExchangeAuditResult to the server. The same window is then
 * reused for the server's reply: the title changes, the Audit button is disabled, the table is
 * refilled, and the GL detail for the new transaction number is opened.
 */
package com.obriren.bb2.gui.acc.gl;

import com.obriren.bb2.common.ExchangeAuditResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JScrollPane;

public class AuditExchangeUI extends ClientUI{

    ExchangeAuditResultTable table = new ExchangeAuditResultTable();
    public ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|okWithoutClose,addCancel");
    /**
     * Set by setVO; audit sends this object to the server, so setVO must be called before the
     * button is pressed.
     */
    private ExchangeAuditResult result = null;
    public AuditExchangeUI()
    {
        setLayout(new BorderLayout());
        setTitle(AccountingUtil.getString("AuditExchangeUI.MakeExchangeAudit"));
        add (new JScrollPane(table));
        add (buttonPane,BorderLayout.SOUTH);
        
        buttonPane.getOkButton().setText(AccountingUtil.getString("AuditExchangeUI.Audit"));
        buttonPane.getOkButton().addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e) {
                audit();
            }
        });
    }

    public void setVO(ExchangeAuditResult result)
    {
        this.result = result;
        // The list from the result is cast to ArrayList, so it must really be one.
        table.setVO((ArrayList)result.getList());
    }
    
    private void audit()
    {
        try {
            // When this company setting is on, a summary has to be typed; cancelling the prompt
            // gives null and stops the audit before anything is sent.
            if (CompanySettingsUtil.setChinaAccountSummary())
            {
                Object value = CommonUI.getInputText(AuditExchangeUI.this, AccountingUtil.getString("SetupBalanceUI.InputSummary"), AccountingUtil.getString("AuditExchangeUI.MakeExchangeAudit"));
                if ( value == null)
                    return;
                result.setGlSummary((String)value);
            }
            ExchangeAuditResult r2 = AccountingServerActionManager.getInstance().makeExchangeRateAudit(result);
            setTitle(AccountingUtil.getString("AuditExchangeUI.ExchangeAuditSummary"));
            // Disabled only after the server call succeeds, so a failed audit can be run again
            // from the same window.
            buttonPane.getOkButton().setEnabled(false);
            setVO(r2);
            GLActionManager.showGLDetailUI(this, r2.getTransactionNumber());
        } catch (Exception e) {
            ClientUtil.showException(e);
        }
    }
}
