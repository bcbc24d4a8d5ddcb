/*
 * Gives AccountStepPane access to the work-order debit account held in AccountingSettingsVO.
 * getAccount reads it and setAccount stores a new value, both on the VO passed in, while the step
 * title and extra description come from localized strings.
 */
package com.obriren.bb2.gui.company.acc.setup;

import com.obriren.bb2.common.AccountingSettingsVO;
import com.obriren.bb2.gui.company.CompanySettingsUtil;

public class PageWoReceiveDebitAccountPane extends AccountStepPane {
    public PageWoReceiveDebitAccountPane(SetupUI ui) {
        super(ui, CompanySettingsUtil.getString("PageWoReceiveDebitAccountPane.WorkOrderDebitAccount"), "AC", "D", false);
    }

    @Override
    public String getAccount(AccountingSettingsVO vo) {
        return vo.getWoDebitAccount();
    }

    @Override
    public void setAccount(AccountingSettingsVO vo, String newValue) {
        vo.setWoDebitAccount(newValue);
    }

    @Override
    public String getExtraDescription() {
        return CompanySettingsUtil.getString("PageWoReceiveDebitAccountPane.Itwilldebitthisaccountforwhatismade");
    }
}
