/*
 * Shows one setup step with a yes/no choice for using zip-code tax rates, and saves it to the
 * server as soon as the choice changes. The constructor builds the form, then initData loads the
 * stored flag and hooks the combo to updateTaxSetting. Both paths end in checkError, which
 * refreshes the check-result list. Because each change is saved at once, commit has nothing left
 * to do.
 */
package com.obriren.bb2.gui.company.acc.setup;

import com.obriren.bb2.common.AccountingSettingsVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.ExceptionWorker;
import com.obriren.bb2.gui.swing.YesNoComboBox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;

import twaver.AlarmSeverity;

public class PageZipTaxRatePane extends SetupPane {
    private YesNoComboBox cbZip = new YesNoComboBox();

    public PageZipTaxRatePane(SetupUI setupUI) {
        super(setupUI);
        initComponent();
        initData();
    }

    private void initData() {
        try {
            AccountingSettingsVO vo = CompanySettingServerActionManager.getInstance().getAccountingSettings();
            cbZip.setValue(vo.isUseZipCode());
            // The listener is attached after setValue, so no action fired while loading the stored
            // value reaches updateTaxSetting and saves it back.
            cbZip.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    updateTaxSetting();
                }
            });
            checkError(vo);
        } catch (ServerActionException ex) {
            // A failed load is shown as a CRITICAL line in the check-result tree, which also gives
            // this page's navigation node the error icon.
            ExceptionWorker worker = new ExceptionWorker(ex);
            addAlarm(worker.getMessage(), AlarmSeverity.CRITICAL);
        }
    }

    private void updateTaxSetting() {
        boolean useZipTax = cbZip.getValue();
        try {
            // Settings are read again before the flag is set, so the update sends the server's
            // current values with only the zip flag changed.
            AccountingSettingsVO vo = CompanySettingServerActionManager.getInstance().getAccountingSettings();
            vo.setUseZipCode(useZipTax);
            CompanySettingServerActionManager.getInstance().updateAccoutingSettings(vo);
            checkError(vo);
        } catch (ServerActionException ex) {
            ClientUtil.showException(this, ex);
        }
    }

    private void checkError(AccountingSettingsVO vo) throws ServerActionException {
        // Clearing first keeps a single result line per check instead of adding one for every
        // change.
        clearAlarm();
        if (!hasAlarm()) {
            addAlarm(CompanySettingsUtil.getString("PageCurrencyPane.Oknoerrorfound"), null);
        }
    }

    private void initComponent() {
        centerPane.add(new JLabel(CompanySettingsUtil.getString("PageZipTaxRatePane.Usezipcodetaxrate")));
        centerPane.add(cbZip);
        centerPane.add(new JLabel());
        centerPane.add(new JLabel());
    }


    public boolean commit() throws Exception {
        return true;
    }

    public String getTitle() {
        return CompanySettingsUtil.getString("PageZipTaxRatePane.Zipcodetaxrate");
    }

    public String getDescription() {
        return CompanySettingsUtil.getString("PageZipTaxRatePane.Description");
    }
}
