/*
 * Builds one manual check that pays an accounts-payable prepay item, and posts the payment to the
 * ledger while doing so. The constructor registers checkers and filters on the base Executer, then
 * loads the accounting, general-ledger and company settings. It looks up the prepay record and its
 * vendor's address or employee card, rejects pay dates that fall in a locked period or are not in
 * the past, and fills an AccountPayableCheck. It then runs MakePayableForPOPrepayExecuter at once;
 * the ledger entry whose number that returns supplies the check's transaction numbers. execute()
 * saves the check and the settings with the next check number, moves the ledger's valid date, and
 * returns the stored check.
 */
package com.obriren.bb2.biz.acc.executer;

import com.obriren.bb2.access.dao.AccountAPCheckDao;
import com.obriren.bb2.access.dao.AccountAPDao;
import com.obriren.bb2.access.dao.AccountAPPrepayDao;
import com.obriren.bb2.access.dao.AccountGLDao;
import com.obriren.bb2.access.dao.AddressDao;
import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.HumanResourceDao;
import com.obriren.bb2.access.po.AccountPayableCheck;
import com.obriren.bb2.access.po.AccountingSettings;
import com.obriren.bb2.access.po.ApPrepay;
import com.obriren.bb2.access.po.ApPrepayItem;
import com.obriren.bb2.access.po.CustomerVendorAddressInfo;
import com.obriren.bb2.access.po.EmployeeCard;
import com.obriren.bb2.access.po.GeneralLedger;
import com.obriren.bb2.access.po.GeneralLedgerSettings;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.acc.checker.AccountAPCheckExistChecker;
import com.obriren.bb2.biz.acc.checker.AccountNumberExistChecker;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.NullFilter;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.company.checker.CompanyUnitIdExistChecker;
import com.obriren.bb2.biz.company.executer.CompanyUnitAccountExistChecker;
import com.obriren.bb2.biz.hr.checker.UserNameToTrueNameFilter;
import com.obriren.bb2.common.AccountPayableCheckVO;
import com.obriren.bb2.common.ApPrepayItemPK;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CompanyUnitAccountPK;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.MakePrepaymentCheckAgent;
import com.obriren.bb2.common.PrepayPaymentAgent;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;

public class MakePrepaymentCheckExecuter extends Executer {

    /**
     * Accounting settings; gaCheckNo is advanced in the constructor but only written back in
     * execute().
     */
    private AccountingSettings settingsPo;
    private CompanyVO co;
    /**
     * General-ledger settings supplying the locked and valid transaction dates used by the date
     * rules.
     */
    private GeneralLedgerSettings gsSettingsPo;
    private CustomerVendorAddressInfo addressPo;
    private GeneralLedger gl;
    private EmployeeCard employeeCardInfoPo;
    private AccountPayableCheck apCheck;
    /**
     * Valid transaction date plus one day, computed in the constructor.
     */
    private Date resetValid = null;
    private ApPrepay appPo;

    /**
     * All lookups, date checks and the prepay posting happen here, in the constructor; checkers
     * passed to append are only registered on the base Executer, which decides when they run.
     */
    public MakePrepaymentCheckExecuter(MakePrepaymentCheckAgent agent, BB2Account account)
            throws BizException {
        super(account);
        this.append(new NotNullChecker("USER_INPUT", agent))
                .append(new NotNullChecker("USER_INPUT", agent.getTotalToPaid()))
                .append(new NotEmptyStringChecker("CHECK_NO", agent.getCheckNumber()))
                .append(new NotEmptyStringChecker("GL_ACCOUNT", agent.getAccountNumber()))
                .append(new NotEmptyStringChecker("ACCOUNT_NUMBER", agent.getAccountNumber()))
                .append(new AccountNumberExistChecker("ACCOUNT_NUM", agent.getAccountNumber()))
                .append(new AccountAPCheckExistChecker("CHECK_NUMBER", agent.getCheckNumber(), false))
                .append(new NullFilter(agent, "PAY_DATE", "setMakeDate", agent.getMakeDate(), new Date()))
                .append(new ToUpcaseTextFilter(agent, "MEMO", "setMemo", agent.getMemo()))
                .append(new ToUpcaseTextFilter(agent, "APPNUMBER", "setAppNumber", agent.getAppNumber()))
                .append(new ToUpcaseTextFilter(agent, "ITEMNUMBER", "setItemNumber", agent.getItemNumber()));
        // An empty unit or the value "0" means the account has no company unit, so the unit checks
        // are skipped; with "12", both the unit id and the unit/account pairing are checked.
        if (BB2Util.isNotEmptyString(agent.getCompanyUnitOfAcc())
                && !agent.getCompanyUnitOfAcc().equalsIgnoreCase("0")) {
            this.append(new CompanyUnitIdExistChecker("COMPANY_UNIT_ID", agent.getCompanyUnitOfAcc()))
                    .append(new CompanyUnitAccountExistChecker("ACCOUNT_NUMBER",
                    new CompanyUnitAccountPK(agent.getCompanyUnitOfAcc(), agent.getAccountNumber())));
        }

        this.settingsPo = this.getAccountingSettings();

        this.gsSettingsPo = this.getGSPo();

        this.co = getCompanySettings();

        // Fails at once, without waiting for the appended checkers, when either the prepay number
        // or the item number is reported empty.
        if (!BB2Util.isNotEmptyString(agent.getAppNumber()) || !BB2Util.isNotEmptyString(agent.getItemNumber())) {
            throw new BizException("MAKE_CHECK", BIZReason.INPUT_CAN_NOT_BE_EMPTY_STRING);
        }

        // The prepay key is trimmed and upper-cased, matching what the ToUpcaseTextFilter does to
        // the agent's value.
        this.appPo = this.getAPPrepayPo(agent.getAppNumber().trim().toUpperCase());

        this.addressPo = this.getAddressInfo(this.appPo.getVendorId().toUpperCase());
        employeeCardInfoPo = this.getEmployeeCardInfo(this.appPo.getVendorId().toUpperCase());
        // A vendor address with a non-blank remit id is replaced by the remit-to address, so the
        // check is made out to the remit party.
        if (this.addressPo != null && !this.addressPo.getRemitId().trim().equalsIgnoreCase("")) {
            this.addressPo = this.getAddressInfo(this.addressPo.getRemitId().trim());
        } else if (employeeCardInfoPo != null) {
            employeeCardInfoPo = this.getEmployeeCardInfo(this.appPo.getVendorId().toUpperCase());
        }

        this.append(new NotNullChecker("ACCOUNTING_SETTINGS", settingsPo))
                .append(new NotNullChecker("GS", gsSettingsPo))
                .append(new NotNullChecker("TD_LOCKED", gsSettingsPo.getLockedTransactionDate()))
                .append(new NotNullChecker("TD_VALIED", gsSettingsPo.getValidTransactionDate()));

        // Example: a valid transaction date of 10 March gives a resetValid of 11 March.
        final Calendar validDate = Calendar.getInstance();
        validDate.setTime(this.gsSettingsPo.getValidTransactionDate());
        validDate.add(Calendar.DATE, 1);
        this.resetValid = validDate.getTime();
        this.append(new NotNullChecker("TD_VALIED", this.resetValid));

        // The pay date plus the allowed glNdaysOk days must land strictly after the locked date.
        // For a 1 March pay date and 5 days, the result is 6 March: a lock on 6 March rejects the
        // check, and a lock on 5 March lets it pass.
        final Calendar rightNow = Calendar.getInstance();
        rightNow.setTime(agent.getMakeDate());
        rightNow.add(Calendar.DATE, this.settingsPo.getGlNdaysOk());
        final Date newValideDate = rightNow.getTime();
        if (newValideDate.compareTo(this.gsSettingsPo.getLockedTransactionDate()) <= 0) {
            throw new BizException("MAKE_CHECK", BIZReason.PAY_DATE_SHOULD_BE_AFTER_GL_LOCKED_DATE);
        }
        // The pay date must be earlier than the current instant; a date equal to now or later is
        // rejected.
        if (agent.getMakeDate().compareTo(new Date()) >= 0) {
            throw new BizException("MAKE_CHECK", BIZReason.INVALID_PAY_DATE);
        }
        if (this.resetValid.compareTo(this.gsSettingsPo.getValidTransactionDate()) <= 0) {
            final Calendar tmp = Calendar.getInstance();
            tmp.setTime(this.resetValid);
            tmp.add(Calendar.DATE, -1);
            this.gsSettingsPo.setValidTransactionDate(tmp.getTime());

        }
        this.apCheck = new AccountPayableCheck();
        apCheck.setAccountNumber(agent.getAccountNumber());

        // The unit is stored exactly as given, including an empty value or "0".
        apCheck.setCompanyUnitId(agent.getCompanyUnitOfAcc());

        apCheck.setCheckNumber(agent.getCheckNumber());
        apCheck.setDatePaid(agent.getMakeDate());
        // Only purely numeric check numbers carry an integer value
        if (agent.getCheckNumber().matches("^[0-9]{1,}$")) {
            apCheck.setCheckNumberInt(Integer.valueOf(agent.getCheckNumber()));
        } else {
            apCheck.setCheckNumberInt(0);
        }
        // The fixed label marks a single check that was not made in a check run.
        apCheck.setCheckRunNumber("SINGLE CHECK");
        // The last-change user is set by a filter that turns the login name into the user's true
        // name.
        this.append(new UserNameToTrueNameFilter(apCheck, "LAST_CHANGE_USER", "setLastChangeUser", this.getUserName()));
        apCheck.setLastChangeDate(new Date());
        apCheck.setPaid(agent.getTotalToPaid());
        // Currency comes from the prepay record and language from the company settings, not from
        // the agent.
        apCheck.setCurrency(this.appPo.getCurrency());
        apCheck.setLanguage(this.co.getLanguage());
        apCheck.setMemo(agent.getMemo());

        // The address, which may be the remit-to one, takes priority. An employee card fills only
        // id, name and work address and blanks the rest. With neither, the payee fields stay
        // unset.
        if (addressPo != null) {
            apCheck.setVendorId(addressPo.getId());
            apCheck.setRemitId(addressPo.getRemitId());
            apCheck.setAddress1(addressPo.getAddress());
            apCheck.setAddress2(addressPo.getAddress2());
            apCheck.setName(addressPo.getName());
            apCheck.setCity(addressPo.getCity());
            apCheck.setState(addressPo.getState());
            apCheck.setZip(addressPo.getZip());
            apCheck.setCountry(addressPo.getCountry());
        } else if (employeeCardInfoPo != null) {
            apCheck.setVendorId(employeeCardInfoPo.getId());
            apCheck.setRemitId("");
            apCheck.setName(employeeCardInfoPo.getUserName());
            apCheck.setAddress1(employeeCardInfoPo.getWorkAddress());
            apCheck.setAddress2("");
            apCheck.setCity("");
            apCheck.setState("");
            apCheck.setZip("");
            apCheck.setCountry("");
        }
        // Stays empty unless the prepay payment below runs and returns a ledger number.
        String glNumber = "";
        if (BB2Util.isNotEmptyString(agent.getAppNumber()) && BB2Util.isNotEmptyString(agent.getItemNumber())) {
            PrepayPaymentAgent prepayAgent = new PrepayPaymentAgent();
            prepayAgent.setAccountNumber(agent.getAccountNumber());
            // A vendor known only as an employee is paid by its employee card id.
            prepayAgent.setAddressId(this.addressPo != null ? this.addressPo.getId() : this.employeeCardInfoPo.getId());
            prepayAgent.setCheckNumber(agent.getCheckNumber());
            prepayAgent.setComments(agent.getMemo());
            prepayAgent.setCompanyUnitId(agent.getCompanyUnitOfAcc());
            prepayAgent.setDatePaid(agent.getMakeDate());
            prepayAgent.setPrapayItemNumber(agent.getItemNumber());
            prepayAgent.setPrepayNumber(agent.getAppNumber());
            prepayAgent.setTotalPaid(agent.getTotalToPaid());
            prepayAgent.setGlSummary(agent.getGlSummary());
            // The nested executer's execute() runs right away, so the prepay payment and its
            // ledger entry are written while this object is being constructed. Its result is cast
            // to the ledger number used below.
            glNumber = (String) new MakePayableForPOPrepayExecuter(prepayAgent, this.getAccount()).execute();
        }

        // Both transaction-number fields of the check point at the same ledger entry.
        this.gl = this.getGLPo(glNumber);
        apCheck.setTn1(gl.getTransactionNumber());
        apCheck.setTn2(gl.getTransactionNumber());

        // The next check number is one more than the numeric value: "1042" gives "1043", and a
        // non-numeric number (stored as 0) gives "1".
        this.settingsPo.setGaCheckNo(String.valueOf(apCheck.getCheckNumberInt() + 1));
    }

    @Override
    public Object execute() throws BizException {
        AccountPayableCheckVO result = null;
        try {
            // Steps run in order: insert the check, save the advanced check number, move the
            // ledger valid date to this entry's transaction date, then reload the check by its ii
            // key. A DBAccessException at any step becomes SAVE_TO_DB_ERROR with the cause
            // attached.
            new AccountAPCheckDao(this.getAccount()).addAccountPayableCheck(apCheck);
            new CompanySettingsDao(this.getAccount()).updateAccountingSettings(settingsPo);
            new UpdateGeneralLedgerValidDateExecuter(this.gl.getTransactionDate(), this.getAccount()).execute();
            result = new AccountAPCheckDao(this.getAccount()).getAccountPayableCheckByPk(this.apCheck.getIi());
        } catch (DBAccessException e) {
            throw new BizException(e, "MAKE_CHECK", BIZReason.SAVE_TO_DB_ERROR);
        }
        return result;
    }

    /**
     * This and the lookup helpers below each wrap one DAO call and turn a DBAccessException into a
     * BizException with its own reason, without attaching the cause.
     */
    private AccountingSettings getAccountingSettings() throws BizException {
        try {
            return (new CompanySettingsDao(this.getAccount())).getAccountingSettingsPo();
        } catch (DBAccessException ex) {
            throw new BizException("ACCOUNT_SETTING", BIZReason.FIND_ACCOUNTING_SETTINGS_ERROR);
        }
    }

    /**
     * Called first with the vendor id and again with a remit id; returns whatever the DAO yields
     * for an unknown id.
     */
    private CustomerVendorAddressInfo getAddressInfo(String addressId) throws BizException {
        try {
            return (new AddressDao(this.getAccount()).getCustomerVendorInfoPoById(addressId));
        } catch (DBAccessException ex) {
            throw new BizException("ADDRESS", BIZReason.FIND_ADDRESS_ID_ERROR);
        }
    }

    private GeneralLedgerSettings getGSPo() throws BizException {
        try {
            return (new AccountGLDao(this.getAccount()).getGSPo());
        } catch (DBAccessException ex) {
            throw new BizException("ACCOUNT_SETTING", BIZReason.FIND_GENERAL_LEDGER_SETTINGS);
        }
    }

    private CompanyVO getCompanySettings() throws BizException {
        CompanyVO settings;
        try {
            settings = (new CompanySettingsDao(this.getAccount()).getCompanySettings());
        } catch (DBAccessException ex) {
            throw new BizException("COMPANY_SETTING", BIZReason.FIND_COMPANY_SETTINGS_ERROR);
        }
        return settings;
    }

    private EmployeeCard getEmployeeCardInfo(String employeeId) throws BizException {
        try {
            return ((new HumanResourceDao(this.getAccount())).getEmployeeCardPoById(employeeId));
        } catch (DBAccessException ex) {
            throw new BizException("COMPANY_SETTING", BIZReason.FIND_COMPANY_SETTINGS_ERROR);
        }
    }

    /**
     * Loads the ledger entry by the number returned from the prepay payment.
     */
    private GeneralLedger getGLPo(String glNumber) throws BizException {
        try {
            return (new AccountGLDao(this.getAccount()).getGeneralLedger(glNumber));
        } catch (DBAccessException ex) {
            throw new BizException("ACCOUNT_GENERALlEDGER_SETTTINGS", BIZReason.FIND_GENERAL_LEDGER_ERROR);
        }
    }

    private BigDecimal getTotalPaid(String arNumber) throws BizException {
        try {
            return ((new AccountAPDao(this.getAccount())).getTotalPaid(arNumber));
        } catch (DBAccessException ex) {
            throw new BizException("ACCOUNT_PAYABLE", BIZReason.FIND_AP_ERROR);
        }
    }

    private Date getLastPaidDate(String arNumber) throws BizException {
        try {
            return ((new AccountAPDao(this.getAccount())).getLastPaidDate(arNumber));
        } catch (DBAccessException ex) {
            throw new BizException("ACCOUNT_PAYABLE", BIZReason.FIND_AP_ERROR);
        }
    }

    /**
     * Keyed by the trimmed, upper-cased prepay number.
     */
    private ApPrepay getAPPrepayPo(String appNumber) throws BizException {
        try {
            return (new AccountAPPrepayDao(this.getAccount()).getApPrepayPoByPK(appNumber));
        } catch (DBAccessException ex) {
            throw new BizException("ACCOUNT_PAYABLE_PREPAY", BIZReason.FIND_APP_ERROR);
        }
    }

    /**
     * Looks up one prepay line through a composite key of prepay number and item number.
     */
    private ApPrepayItem getAPPItemPo(String appNumber, String itemNumber) throws BizException {
        try {
            return (new AccountAPPrepayDao(this.getAccount())
                    .getApPrepayItemPoByPK(new ApPrepayItemPK(appNumber, itemNumber)));
        } catch (DBAccessException ex) {
            throw new BizException("ACCOUNT_PAYABLE_PREPAY", BIZReason.FIND_APP_ITEM_ERROR);
        }
    }
}
