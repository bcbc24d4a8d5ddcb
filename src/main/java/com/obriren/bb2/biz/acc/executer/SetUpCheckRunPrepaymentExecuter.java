package com.obriren.bb2.biz.acc.executer;

import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.po.AccountingSettings;
import com.obriren.bb2.common.ApPrepaymentCheckRunItemAgent;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PrepaymentWireTransferAgent;
import com.obriren.bb2.common2.BB2Account;

/**
 * Builds one check run from the selected prepay items, as SetUpAPPrepayWireTransferExecuter does
 * for a wire transfer, but with no check number and no transaction date yet. The run debits the
 * purchase order prepay account and credits the checking account of the accounting settings, both
 * of company unit "0".
 */
public class SetUpCheckRunPrepaymentExecuter extends SetUpAPPrepayWireTransferExecuter {

    public SetUpCheckRunPrepaymentExecuter(ApPrepaymentCheckRunItemAgent agent, BB2Account account) throws BizException {
        // A static helper is needed because the settings must be read before the superclass
        // constructor runs.
        super(toWireTransferAgent(agent, account), account);
    }

    private static PrepaymentWireTransferAgent toWireTransferAgent(ApPrepaymentCheckRunItemAgent agent,
            BB2Account account) throws BizException {
        AccountingSettings settings = null;
        try {
            // A lookup failure becomes a BizException. If the lookup returns null settings, the
            // debit and credit accounts are left unset.
            settings = new CompanySettingsDao(account).getAccountingSettingsPo();
        } catch (DBAccessException e) {
            throw new BizException("ACCOUNT_SETTING", BIZReason.FIND_ACCOUNTING_SETTINGS_ERROR);
        }
        PrepaymentWireTransferAgent wireTransferAgent = new PrepaymentWireTransferAgent();
        wireTransferAgent.setIncludeVendorId(agent.getIncludeVendorId());
        wireTransferAgent.setExcludeVendorId(agent.getExcludeVendorId());
        wireTransferAgent.setFromDate(agent.getFromDate());
        wireTransferAgent.setToDate(agent.getToDate());
        wireTransferAgent.setAppiPk(agent.getAppiPk());
        if (settings != null) {
            // Debit is the purchase order prepay account and credit is the checking account.
            wireTransferAgent.setDebitAccount(settings.getPurchaseOrderPrepay());
            wireTransferAgent.setCreditAccount(settings.getGaChecking());
        }
        // Company unit "0" is set for both accounts even when no settings were found.
        wireTransferAgent.setCompanyUnitOfDebitAcc("0");
        wireTransferAgent.setCompanyUnitOfCreditAcc("0");
        return wireTransferAgent;
    }
}
