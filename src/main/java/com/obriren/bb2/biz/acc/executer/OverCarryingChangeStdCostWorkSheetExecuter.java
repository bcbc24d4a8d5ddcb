/*
 * Posts the variance of a committed standard cost change worksheet to the general ledger as a
 * journal entry with one credit line and one debit line. The constructor does all the preparation.
 * It loads the worksheet and rejects it unless it is committed and has a non-zero variance. It
 * then reads the accounting and company settings, builds the ledger entry and marks the worksheet
 * closed in memory, appending validation checks and filters to the executer along the way.
 * execute() writes the closed worksheet, then saves the ledger entry, and returns the entry's
 * transaction number.
 */
package com.obriren.bb2.biz.acc.executer;

import com.obriren.bb2.access.dao.AccountGLDao;
import com.obriren.bb2.access.dao.ChangeStdCostDao;
import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.po.AccountCredit;
import com.obriren.bb2.access.po.AccountDebit;
import com.obriren.bb2.access.po.AccountingSettings;
import com.obriren.bb2.access.po.ChangeStdCostWorkSheet;
import com.obriren.bb2.access.po.GeneralLedger;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.acc.checker.AccountNumberExistChecker;
import com.obriren.bb2.biz.acc.checker.BankOrCashAccountChecker;
import com.obriren.bb2.biz.acc.checker.ChangeStdCostWorkSheetExistChecker;
import com.obriren.bb2.biz.acc.checker.GeneralLedgerApprovedByFilter;
import com.obriren.bb2.biz.acc.checker.GeneralLedgerEmptyItemChecker;
import com.obriren.bb2.biz.acc.checker.GlCustomerVendorNameFilter;
import com.obriren.bb2.biz.acc.checker.NewTransactionNumberFilter;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.AccountCreditDebitPK;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;

public class OverCarryingChangeStdCostWorkSheetExecuter extends Executer
{
    /**
     * Worksheet loaded in the constructor; it is set to CLOSED and linked to the ledger entry
     * there, but persisted only by execute().
     */
    private ChangeStdCostWorkSheet po = null;
    private ChangeStdCostDao dao = null;

    /**
     * Journal entry built in the constructor and saved by execute(), which returns its transaction
     * number.
     */
    private GeneralLedger glPo;

    /**
     * execute() relies on po and glPo being set here. Throws BizException if the worksheet cannot
     * be read, is not committed, or has a zero variance.
     */
    public OverCarryingChangeStdCostWorkSheetExecuter(Long workSheetNumber, BB2Account account) throws BizException
    {
        super(account);
        dao = new ChangeStdCostDao(getAccount());
        this.append(new ChangeStdCostWorkSheetExistChecker("CHANGE_STD_COST_WORKSHEET", workSheetNumber));

        try
        {
            po = dao.getChangeStdCostWorkSheetPO(workSheetNumber);
            // The comparison ignores case, so "committed" also passes; a null status never equals
            // the literal and is rejected.
            if (!"COMMITTED".equalsIgnoreCase(po.getStatus()))
                throw new BizException("CHANGE_STD_COST_WORKSHEET", BIZReason.CAN_ONLY_OVER_CARRYING_COMMITTED_WORKSHEET);
        }
        catch (DBAccessException e)
        {
            throw new BizException(e, "CHANGE_STD_COST_WORKSHEET");
        }

        AccountingSettings accSettingsPo = getAccountingSettings();
        CompanyVO companyPo = getCompanySettings();
        // Both the purchase order debit account and the cost of goods sold account must be set and
        // exist, since one takes the debit and the other the credit below.
        append(new NotNullChecker("ACCOUNT_SETTING", accSettingsPo)).append(new NotNullChecker("COMPANY_SETTING", companyPo))
                .append(new NotEmptyStringChecker("COMPANY_SETTING", companyPo.getId()))
                .append(new NotNullChecker("PURCHASE_ORDER_DEBIT_ACCOUNT", accSettingsPo.getPoDebitAccount()))
                .append(new AccountNumberExistChecker("PURCHASE_ORDER_DEBIT_ACCOUNT", accSettingsPo.getPoDebitAccount()))
                .append(new NotNullChecker("COST_OF_GOODS_SOLD_ACCOUNT", accSettingsPo.getGaCogs()))
                .append(new AccountNumberExistChecker("COST_OF_GOODS_SOLD_ACCOUNT", accSettingsPo.getGaCogs()));
        // A zero variance would give a zero-amount entry, so it is rejected; because of this, the
        // else branch below only ever handles negative variances.
        if (BigDecimal.ZERO.compareTo(po.getVarianceAmount()) == 0)
        {
            throw new BizException("VARIANCE", BIZReason.VARIANCE_CAN_NOT_BE_ZERO);
        }
            glPo = new GeneralLedger();
            // The filter gets the setter name so it can assign a new transaction number to glPo.
            append(new NewTransactionNumberFilter(glPo, "GL_NUMBER", "setTransactionNumber", glPo.getTransactionNumber()));
            glPo.setTransactionDate(new Date());
            glPo.setTransactionType("A");
            glPo.setLastChangeUser(this.getLegalName());
            glPo.setCustomerId(companyPo.getId());
            glPo.setCurrency(companyPo.getCurrency());
            glPo.setDescription("Overcarrying variance for std cost change worksheet: " + po.getIi());
            // The name lookup uses the company id, which was set as the entry's customer id just
            // above.
            append(new GlCustomerVendorNameFilter(glPo, "VENDOR_NAME", glPo.getCustomerId()));

            String localCurrency = "";
            try
            {
                localCurrency = new CompanySettingsDao(this.getAccount()).getLocalCurrency();
            }
            catch (DBAccessException e)
            {
                // keep the empty currency when it cannot be read
            }

            //AccountCredit

            AccountCreditDebitPK gcPk = new AccountCreditDebitPK();
            // Credit and debit lines sit in separate lists, so each is item number 1 within its
            // own list, and both share the entry's transaction number.
            gcPk.setItemNumber(1);
            gcPk.setTransactionNumber(glPo.getTransactionNumber());
            AccountCredit gc = new AccountCredit();
            gc.setPk(gcPk);
            gc.setTransactionDate(glPo.getTransactionDate());
            gc.setTransactionType("A");
            gc.setAddressId(glPo.getCustomerId());
            // Both lines carry the absolute variance, so the entry balances whatever the sign; the
            // sign only chooses the accounts further down.
            gc.setCredit(po.getVarianceAmount().abs());
            gc.setOriginalCredit(po.getVarianceAmount().abs());
            // With an exchange rate of one, the original amount equals the posted amount in the
            // local currency read above.
            gc.setExchange(BigDecimal.ONE);
            gc.setCurrency(localCurrency);

            //AccountDebit
            AccountCreditDebitPK gdPk = new AccountCreditDebitPK();
            gdPk.setItemNumber(1);
            gdPk.setTransactionNumber(glPo.getTransactionNumber());
            AccountDebit gd = new AccountDebit();
            gd.setPk(gdPk);
            gd.setTransactionDate(glPo.getTransactionDate());
            gd.setTransactionType("A");
            gd.setAddressId(glPo.getCustomerId());
            gd.setDebit(po.getVarianceAmount().abs());
            gd.setOriginalDebit(po.getVarianceAmount().abs());
            gd.setExchange(BigDecimal.ONE);
            gd.setCurrency(localCurrency);

            // Example: a variance of 250.00 credits cost of goods sold and debits the purchase
            // order debit account by 250.00. A variance of -40.00 debits cost of goods sold and
            // credits the purchase order debit account by 40.00.
            if (po.getVarianceAmount().compareTo(BigDecimal.ZERO) > 0)
            {
                gc.setAccountNumber(accSettingsPo.getGaCogs());
                gd.setAccountNumber(accSettingsPo.getPoDebitAccount());
            }
            else
            {
                gd.setAccountNumber(accSettingsPo.getGaCogs());
                gc.setAccountNumber(accSettingsPo.getPoDebitAccount());
            }
            glPo.getAccountCredit().add(gc);
            glPo.getAccountDebit().add(gd);

            // The approval filter is tagged with the standard cost approval type; the other two
            // checks receive the entry after both lines have been added.
            append(new GeneralLedgerApprovedByFilter(glPo, "APPROVED_BY", Constant.GLApprovedType.STDCOST)).append(new BankOrCashAccountChecker("GENERAL_LEDGER", glPo)).append(new GeneralLedgerEmptyItemChecker("GENERAL_LEDGER", glPo));

            // Links the worksheet to the ledger entry and closes it; these changes stay on the
            // in-memory worksheet until execute() writes them.
            po.setTransactionNumber(glPo.getTransactionNumber());
            po.setStatus("CLOSED");
        
    }

    @Override
    public String execute() throws BizException
    {
        try
        {
            // The worksheet update runs before the ledger entry is added. A database failure in
            // either step is rethrown as a BizException for this worksheet.
            dao.updateChangeStdCostWorkSheet(po);
            new AccountGLDao(this.getAccount()).addGeneralLedgerPo(glPo);
            return glPo.getTransactionNumber();
        }
        catch (DBAccessException e)
        {
            throw new BizException(e, "CHANGE_STD_COST_WORKSHEET");
        }
    }

    /**
     * Reads the accounting settings that hold the posting accounts; a database failure becomes a
     * BizException with the settings-lookup reason and the original cause.
     */
    private AccountingSettings getAccountingSettings() throws BizException
    {
        try
        {
            return new CompanySettingsDao(this.getAccount()).getAccountingSettingsPo();
        }
        catch (DBAccessException ex)
        {
            throw new BizException(ex, "ACCOUNT_SETTING", BIZReason.FIND_ACCOUNTING_SETTINGS_ERROR);
        }
    }

    /**
     * Reads the company settings that supply the entry's customer id and currency. A database
     * failure becomes a BizException with the company-settings reason, without the original
     * exception attached.
     */
    private CompanyVO getCompanySettings() throws BizException
    {
        CompanyVO result = null;

        try
        {
            result = new CompanySettingsDao(this.getAccount()).getCompanySettings();
        }
        catch (DBAccessException ex)
        {
            throw new BizException("COMPANY_SETTING", BIZReason.FIND_COMPANY_SETTINGS_ERROR);
        }

        return result;
    }
}
