/*
 * Validates the request and builds an unsaved ARPaymentRun in the constructor, with one item for
 * each selected invoice. execute() then hands the whole run to AccountARPaymentRunDao in one call
 * and returns its payment run number. The input checks, the upper-casing of the wire transfer
 * number, the run-number filter and the per-item user-name filters are only registered with
 * append. The company and accounting settings are read once and feed the account fallbacks and the
 * item language fallback. A closed invoice or a failed lookup throws BizException before any run
 * exists.
 */
package com.obriren.bb2.biz.acc.executer;

import com.obriren.bb2.access.dao.AccountARDao;
import com.obriren.bb2.access.dao.AccountARPaymentRunDao;
import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.po.ARPaymentRun;
import com.obriren.bb2.access.po.ARPaymentRunItem;
import com.obriren.bb2.access.po.AccountingSettings;
import com.obriren.bb2.access.po.AccountsReceivable;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.acc.checker.NewAccountARPaymentRunNumberFilter;
import com.obriren.bb2.biz.common.NotEmptyCollectionChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.hr.checker.UserNameToTrueNameFilter;
import com.obriren.bb2.common.ARPaymentRunItemPK;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.WireTransferAgent;
import com.obriren.bb2.common2.BB2Account;

import java.util.Arrays;
import java.util.Date;

/**
 * Builds one AR payment run for a wire transfer from the selected invoices, the receivable side of
 * SetUpAPWireTransferExecuter; nothing is written until execute() runs. The accounts are the
 * agent's where given (debit: checking, credit: AR, bank fee), else those of the accounting
 * settings.
 */
public class SetUpARWireTransferExecuter extends Executer {

    /**
     * The run being built; it is filled completely in the constructor and is the only thing
     * execute() writes.
     */
    private ARPaymentRun paymentRunPo;
    /**
     * Company settings, used only as the language fallback for items.
     */
    private CompanyVO co;
    /**
     * Accounting settings that supply the default AR, checking and wire fee accounts.
     */
    private AccountingSettings settingsPo;

    public SetUpARWireTransferExecuter(WireTransferAgent agent, BB2Account account) throws BizException {
        super(account);
        append(new NotNullChecker("USER_INPUT", agent))
            .append(new NotNullChecker("USER_INPUT", agent.getArApNumber()))
            .append(new NotNullChecker("USER_INPUT", agent.getToDate()))
            .append(new NotEmptyCollectionChecker("AR_NUMBERS", Arrays.asList(agent.getArApNumber())))
            .append(new ToUpcaseTextFilter(agent, "WIRE_TRANSFER_NO", "setWireTransferNo", agent.getWireTransferNo()));
        // Loaded once here, so every item below reuses co instead of querying it again for each
        // invoice.
        co = this.getCompanySettingsVO();
        settingsPo = this.getAccountingSettings();

        // Every invoice is checked before any item is built, so one closed invoice rejects the
        // whole run; a missing or blank status counts as closed.
        for (int i = 0; i < agent.getArApNumber().length; i++) {
            String result = this.getARStatus(agent.getArApNumber()[i]);
            if (result.trim().equalsIgnoreCase("CLOSED")) {
                throw new BizException("ACCOUNT_RECEIVABLE", BIZReason.CLOSED_OBJECT_NOT_ALLOW_UPDATE_AGAIN);
            }
        }

        paymentRunPo = new ARPaymentRun();
        // The include and exclude ids are each stored as one comma-joined string; a null array
        // becomes "".
        paymentRunPo.setInclude(join(agent.getIncludeVendorId()));
        paymentRunPo.setExclude(join(agent.getExcludeVendorId()));
        paymentRunPo.setDate1(agent.getFromDate());
        paymentRunPo.setDate2(agent.getToDate());
        // The agent's account wins when it is non-empty, then the settings account, else "". For
        // example, an agent credit of "" with a settings AR of "1200" stores "1200", and both
        // empty stores "". The checking and wire fee accounts below follow the same order.
        paymentRunPo.setGaAr(BB2Util.isNotEmptyString(agent.getCreditAccount()) ? agent.getCreditAccount()
                : (BB2Util.isNotEmptyString(settingsPo.getGaAr()) ? settingsPo.getGaAr() : ""));
        paymentRunPo.setGaChecking(BB2Util.isNotEmptyString(agent.getDebitAccount()) ? agent.getDebitAccount()
                : (BB2Util.isNotEmptyString(settingsPo.getGaChecking()) ? settingsPo.getGaChecking() : ""));
        paymentRunPo.setWireFeeAccount(BB2Util.isNotEmptyString(agent.getBankTransferFeeAccount()) ? agent.getBankTransferFeeAccount()
                : (BB2Util.isNotEmptyString(settingsPo.getArWireFeeAccount()) ? settingsPo.getArWireFeeAccount() : ""));
        paymentRunPo.setPaymentNumber(agent.getWireTransferNo());
        paymentRunPo.setTransactionDate(agent.getTransactionDate());
        paymentRunPo.setMadeBy(getLegalName());

        // Registered only after the header fields are set; it targets setPaymentRunNumber on this
        // run, and each item key below copies getPaymentRunNumber() at the moment that item is
        // built.
        append(new NewAccountARPaymentRunNumberFilter(paymentRunPo, "PAYMENT_RUN_NUMBER", "setPaymentRunNumber", paymentRunPo.getPaymentRunNumber()));

        // Invoices are loaded again one by one, in the order given, and each becomes one item, so
        // a repeated number yields two items with the same key.
        for (int i = 0; i < agent.getArApNumber().length; i++) {
            AccountsReceivable arPo = this.getARPo(agent.getArApNumber()[i]);

            ARPaymentRunItem paymentRunItemPo = new ARPaymentRunItem();
            ARPaymentRunItemPK itemPk = new ARPaymentRunItemPK();
            itemPk.setArNumber(arPo.getInvoiceNumber());
            itemPk.setPaymentRunNumber(paymentRunPo.getPaymentRunNumber());
            paymentRunItemPo.setPk(itemPk);

            // Every new item starts at version 0 with status "NOT APPROVED".
            paymentRunItemPo.setVersion(0);
            paymentRunItemPo.setStatus("NOT APPROVED");
            // One filter is registered per item; it sets that item's last change user from the
            // current user name.
            append(new UserNameToTrueNameFilter(paymentRunItemPo, "USER_TRUE_NAME", "setLastChangeUser", this.getUserName()));
            paymentRunItemPo.setLastChangeDate(new Date());

            paymentRunItemPo.setSoNumber(arPo.getSalesOrderNumber());
            paymentRunItemPo.setCustomerId(arPo.getCustomerId());
            paymentRunItemPo.setCurrency(arPo.getCurrency());
            // The customer's language is used when the address info carries a non-empty one; a
            // null address info or an empty language falls back to the company language.
            if (arPo.getCustomerAddressInfo() != null && arPo.getCustomerAddressInfo().getLanguage() != null && !arPo.getCustomerAddressInfo().getLanguage().equalsIgnoreCase("")) {
                paymentRunItemPo.setLanguage(arPo.getCustomerAddressInfo().getLanguage());
            } else {
                paymentRunItemPo.setLanguage(co.getLanguage());
            }
            // The item covers the whole open balance. For example, a grand total of 1000 with 400
            // already paid and 600 due gives paid 600, due 600, arTotal 1000 and paidToDate 400.
            paymentRunItemPo.setPaid(arPo.getAmountDue());
            paymentRunItemPo.setPayDate(arPo.getPaydate());
            paymentRunItemPo.setDue(arPo.getAmountDue());
            paymentRunItemPo.setArTotal(arPo.getGrandTotal());
            paymentRunItemPo.setArStatus(arPo.getStatus());
            paymentRunItemPo.setPaidToDate(arPo.getPaid());
            paymentRunItemPo.setPoNumber(arPo.getCustomerPoNumber());

            // Items go into the run's own list, so execute() passes them to the DAO together with
            // the run.
            paymentRunPo.getPaymentRunItems().add(paymentRunItemPo);
        }
    }

    public Object execute() throws BizException {
        try {
            // A database failure becomes a SAVE_TO_DB_ERROR BizException that keeps the cause; on
            // success the caller gets the run number.
            new AccountARPaymentRunDao(getAccount()).addARPaymentRun(paymentRunPo);
            return paymentRunPo.getPaymentRunNumber();
        } catch (DBAccessException e) {
            throw new BizException(e, "ACCOUNT_PAYMENT_RUN", BIZReason.SAVE_TO_DB_ERROR);
        }
    }

    /** Ids joined with commas, e.g. {"C1","C2"} gives "C1,C2"; "" for none. */
    private String join(String[] ids) {
        StringBuffer temp = new StringBuffer();
        if (ids != null) {
            for (int i = 0; i < ids.length; i++) {
                // A comma goes only between entries, so a single id comes back unchanged and an
                // empty array gives "".
                if (i > 0) {
                    temp.append(",");
                }
                temp.append(ids[i]);
            }
        }
        return new String(temp);
    }

    private CompanyVO getCompanySettingsVO() throws BizException {
        try {
            // Here and in the helpers below, a lookup failure becomes a BizException without the
            // database cause.
            return new CompanySettingsDao(getAccount()).getCompanySettings();
        } catch (DBAccessException ex) {
            throw new BizException("COMPANY_SETTING", BIZReason.FIND_COMPANY_SETTINGS_ERROR);
        }
    }

    private AccountingSettings getAccountingSettings() throws BizException {
        try {
            return new CompanySettingsDao(getAccount()).getAccountingSettingsPo();
        } catch (DBAccessException ex) {
            throw new BizException("ACCOUNT_SETTING", BIZReason.FIND_ACCOUNTING_SETTINGS_ERROR);
        }
    }

    private AccountsReceivable getARPo(String arNumber) throws BizException {
        try {
            return new AccountARDao(getAccount()).getARPoByPk(arNumber);
        } catch (DBAccessException ex) {
            throw new BizException("ACCOUNT_RECEIVABLE", BIZReason.FIND_INVOICE_ERROR);
        }
    }

    /** Null or blank status counts as "CLOSED", so invoices that can't be found are rejected. */
    private String getARStatus(String arNumber) throws BizException {
        try {
            String result = new AccountARDao(getAccount()).getArStatus(arNumber);
            if (result == null || result.trim().equalsIgnoreCase("")) {
                result = "CLOSED";
            }
            return result;
        } catch (DBAccessException ex) {
            throw new BizException("ACCOUNT_RECEIVABLE", BIZReason.FIND_INVOICE_ERROR);
        }
    }
}
