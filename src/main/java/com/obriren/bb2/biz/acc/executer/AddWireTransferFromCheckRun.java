/*
 * Turns an accounts-payable check run into one saved check per vendor and pays the run's items.
 * The constructor loads the run and the accounting settings, refuses a committed run, maps each
 * upper-cased vendor id to a check number, and builds a check for each entry. It fills the payee
 * through getIdType, which leaves its lookup in the addressInfo or employeeInfo field for the
 * switch that follows. execute() pays every item whose check number matches a built check, stamps
 * each check with its GL transaction range and saves it, then refreshes item AP statuses, commits
 * the run when every item is committed, and saves the run and settings.
 */
package com.obriren.bb2.biz.acc.executer;

import com.obriren.bb2.access.dao.AccountAPCheckDao;
import com.obriren.bb2.access.dao.AccountAPCheckRunDao;
import com.obriren.bb2.access.dao.AccountAPDao;
import com.obriren.bb2.access.dao.AccountAPPrepayDao;
import com.obriren.bb2.access.dao.AccountGLDao;
import com.obriren.bb2.access.dao.AddressDao;
import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.HumanResourceDao;
import com.obriren.bb2.access.po.AccountPayableCheck;
import com.obriren.bb2.access.po.AccountPayableCheckRun;
import com.obriren.bb2.access.po.AccountPayableCheckRunItem;
import com.obriren.bb2.access.po.AccountingSettings;
import com.obriren.bb2.access.po.CustomerVendorAddressInfo;
import com.obriren.bb2.access.po.EmployeeCard;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.acc.checker.APCheckRunExistChecker;
import com.obriren.bb2.biz.common.NotEmptyCollectionChecker;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PaymentAgent;
import com.obriren.bb2.common.PrepayPaymentAgent;
import com.obriren.bb2.common2.BB2Account;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

/**
 * This executer add wire transfers from AP CheckRun.<br>
 * One wire transfer is added per vendor of the check run, using that vendor's check number.
 * The datePaid is set to transaction date of AccountPayableCheckRun
 * 
 * Calculate max and min TN from account GL selected by check number.
 * 
 * After adding wire transfer and updating settings, AP CheckRun will be committed
 * if all its items are committed.
 */
public class AddWireTransferFromCheckRun extends Executer {

    /**
     * Loaded in the constructor and written back through CompanySettingsDao at the end of execute.
     */
    private AccountingSettings settingsPo;

    /**
     * Payee kinds returned by getIdType; REMIT and ADDRESS share one branch of the constructor's
     * switch, and both read addressInfo.
     */
    private static final int REMIT = 0;
    private static final int ADDRESS = 1;
    private static final int EMPLOYEE = 2;

    /**
     * Side outputs of getIdType: each call overwrites one of them and the switch reads it right
     * away, so the value read always belongs to the vendor just classified.
     */
    private CustomerVendorAddressInfo addressInfo = null;
    private EmployeeCard employeeInfo = null;

    /**
     * Run loaded in the constructor; execute changes its items' status, transaction number and AP
     * status, and its own status, then saves it through updateAPCheckRunPo.
     */
    private AccountPayableCheckRun checkRunPo;

    // one check per vendor: unsaved checks (no ii yet) count as equal, so a set kept only one
    private ArrayList apCheckSet = new ArrayList();

    public AddWireTransferFromCheckRun(String checkRunNumber, BB2Account account) throws BizException {
        super(account);
        append(new NotEmptyStringChecker("USER_INPUT", checkRunNumber))
                .append(new APCheckRunExistChecker("USER_INPUT", checkRunNumber, true));
        checkRunPo = getAPCheckRunPo(checkRunNumber);
        // Refused here at construction, so execute is never reached for a run already committed;
        // the status test ignores case.
        if (checkRunPo.getStatus().equalsIgnoreCase("COMMITTED")) {
            throw new BizException("ACCOUNT_CHECK_RUN", BIZReason.CHECK_RUN_ALREADY_COMMITTED, checkRunNumber);
        }
        append(new NotEmptyCollectionChecker("CHECK_RUN_ITEMS", checkRunPo.getCheckRunItems()));
        settingsPo = getAccountingSettings();
        //Get valuable information to construct a set of AccountPayableCheck
        HashMap map = new HashMap();
        // Keys are upper-cased, so "abc" and "ABC" are one vendor, and a later item overwrites the
        // check number of an earlier one: items (abc, 1001) and (ABC, 1002) give {ABC=1002}, so
        // only check 1002 is built for that vendor. HashMap iteration order is not defined, so
        // checks are built and later paid in no set order.
        for (Iterator iter = checkRunPo.getCheckRunItems().iterator(); iter.hasNext();) {
            AccountPayableCheckRunItem item = (AccountPayableCheckRunItem) iter.next();
            map.put(item.getVendorId().toUpperCase(), item.getCheckNumber());
        }
        for (Iterator mapIter = map.keySet().iterator(); mapIter.hasNext();) {
            String mapKey = (String) mapIter.next();
            String checkNo = (String) map.get(mapKey);
            AccountPayableCheck apCheck = new AccountPayableCheck();
            //get other checkinfo,like checkamount etc
            apCheck = getCheckInfoFromCheckRunItem(checkRunNumber, checkNo);
            apCheck.setAccountNumber(checkRunPo.getGaChecking());
            apCheck.setCompanyUnitId(checkRunPo.getCompanyUnitOfGaChecking());
            apCheck.setCheckNumber(checkNo);
            apCheck.setDatePaid(checkRunPo.getTransactionDate());
            apCheck.setCheckRunNumber(checkRunPo.getCheckRunNumber());

            //get other information of check,like address,name,remittance address etc
            switch (getIdType(apCheck.getVendorId())) {
                case REMIT:
                case ADDRESS:
                    // For REMIT, addressInfo is the remit record, so the name and address come
                    // from it rather than from the vendor's own record.
                    apCheck.setRemitId(addressInfo.getRemitId());
                    apCheck.setName(addressInfo.getName());
                    apCheck.setAddress1(addressInfo.getAddress());
                    apCheck.setAddress2(addressInfo.getAddress2());
                    apCheck.setCity(addressInfo.getCity());
                    apCheck.setCountry(addressInfo.getCountry());
                    apCheck.setState(addressInfo.getState());
                    apCheck.setZip(addressInfo.getZip());
                    break;
                case EMPLOYEE:
                    // Employees get only a name; no address fields are set on their check.
                    apCheck.setName(employeeInfo.getUserName());
                    break;
            }
            apCheckSet.add(apCheck);
        }
    }

    /**
     * Pays the check run items, adds the checks and commits the check run.
     * 
     * @return the check run number
     */
    @Override
    public Object execute() throws BizException {
        try {
            // Empty when the run yielded no vendors; reported as an empty item collection before
            // anything is paid.
            if (apCheckSet == null || apCheckSet.size() <= 0) {
                throw new BizException("ACCOUNT_CHECK_RUN", BIZReason.EMPTY_ITEM_COLLECTION);
            }
            for (Iterator iter = apCheckSet.iterator(); iter.hasNext();) {
                AccountPayableCheck apCheck = (AccountPayableCheck) iter.next();
                // Every run item whose check number equals this check's, ignoring case, is paid
                // here; items whose check number was overwritten in the constructor's vendor map
                // match no check, stay uncommitted and keep the run open.
                for (Iterator iter1 = checkRunPo.getCheckRunItems().iterator(); iter1.hasNext();) {
                    AccountPayableCheckRunItem checkRunItem = (AccountPayableCheckRunItem) iter1.next();
                    if (checkRunItem.getCheckNumber().equalsIgnoreCase(apCheck.getCheckNumber())) {
                        String transactionNumber = "";
                        // The prefix test is case-sensitive and runs on the raw AP number. Prepay
                        // AP numbers carry the prepay number and item number split at the first
                        // dot: "APP100.2" gives prepay "APP100" and item "2"; a number without a
                        // dot makes substring throw StringIndexOutOfBoundsException.
                        if (checkRunItem.getPk().getApNumber().startsWith("APP")) {
                            //Prepay
                            PrepayPaymentAgent prepayAgent = new PrepayPaymentAgent();
                            prepayAgent.setAccountNumber(checkRunPo.getGaChecking());
                            prepayAgent.setAddressId(checkRunItem.getVendorId());
                            prepayAgent.setBatchRunNumber(checkRunPo.getCheckRunNumber());
                            prepayAgent.setCheckNumber(checkRunItem.getCheckNumber());
                            prepayAgent.setComments(checkRunItem.getPk().getCheckRunNumber());
                            prepayAgent.setCompanyUnitId(checkRunPo.getCompanyUnitOfGaChecking());
                            // A new Date built from the millis gives the agent its own copy, so
                            // changes made to it do not touch the run's transaction date.
                            prepayAgent.setDatePaid(new Date(checkRunPo.getTransactionDate().getTime()));
                            String appi = checkRunItem.getPk().getApNumber().trim().toUpperCase();
                            String appNumber = appi.substring(0, appi.indexOf("."));
                            String itemNumber = appi.substring((appi.indexOf(".") + 1), appi.length());
                            prepayAgent.setPrapayItemNumber(itemNumber);
                            prepayAgent.setPrepayNumber(appNumber);
                            prepayAgent.setTotalPaid(checkRunItem.getToBePaid());
                            // The nested executer's return value is cast to String and stored as
                            // the item's transaction number; a BizException from it leaves execute
                            // unwrapped.
                            transactionNumber = (String) new MakePayableForPOPrepayExecuter(prepayAgent, getAccount())
                                    .execute();
                        } else {
                            PaymentAgent agent = new PaymentAgent();
                            agent.setCompanyUnitId(checkRunPo.getCompanyUnitOfGaChecking());
                            agent.setAccountNumber(checkRunPo.getGaChecking());
                            agent.setAddressId(checkRunItem.getVendorId());
                            agent.setArApNumber(checkRunItem.getPk().getApNumber());
                            agent.setCheckNumber(checkRunItem.getCheckNumber());
                            agent.setComments(checkRunItem.getPk().getCheckRunNumber());
                            agent.setDatePaid(new Date(checkRunPo.getTransactionDate().getTime()));
                            agent.setTotalPaid(checkRunItem.getToBePaid());
                            agent.setBatchRunNumber(checkRunPo.getCheckRunNumber());
                            transactionNumber = (String) new MakePaymentExecuter(agent, getAccount()).execute();
                        }
                        // Changes the item in memory only; it reaches the database when the run is
                        // saved through updateAPCheckRunPo.
                        checkRunItem.setStatus("COMMITTED");
                        checkRunItem.setTransactionNo(transactionNumber);
                    }

                }
                // Looked up only after this check's items are paid, so GL entries those payments
                // posted under the check number can fall within the range.
                apCheck.setTn1(getMinTnNumber(apCheck.getCheckNumber()));
                apCheck.setTn2(getMaxTnNumber(apCheck.getCheckNumber()));
                // Each check is saved inside the loop, right after its own payments, not once at
                // the end.
                new AccountAPCheckDao(getAccount()).addAccountPayableCheck(apCheck);
            }

            // Every item of the run is tested, including those no built check matched.
            boolean allItemCommited = true;
            for (Iterator checkRunIter = checkRunPo.getCheckRunItems().iterator(); checkRunIter.hasNext();) {
                AccountPayableCheckRunItem apCrItem = (AccountPayableCheckRunItem) checkRunIter.next();
                if (!apCrItem.getStatus().equalsIgnoreCase("COMMITTED")) {
                    allItemCommited = false;
                }
                // AP status is refreshed for every item, paid or not: from the prepay item when
                // the AP number starts with "APP", using the same dot split as above, and from the
                // AP record otherwise.
                String status = "";

                if (apCrItem.getPk().getApNumber().startsWith("APP")) {
                    String appi = apCrItem.getPk().getApNumber().trim().toUpperCase();
                    String appNumber = appi.substring(0, appi.indexOf("."));
                    String itemNumber = appi.substring((appi.indexOf(".") + 1), appi.length());
                    status = getAPPItemStatus(appNumber, itemNumber);
                } else {
                    status = getApStatus(apCrItem.getPk().getApNumber());
                }
                apCrItem.setApStatus(status);
            }
            // Left open when any item is still pending; the constructor only refuses committed
            // runs, so such a run can be loaded again.
            if (allItemCommited) {
                checkRunPo.setStatus("COMMITTED");
            }
            updateAPCheckRunPo(checkRunPo);
            new CompanySettingsDao(getAccount()).updateAccountingSettings(settingsPo);
            return checkRunPo.getCheckRunNumber();
        } catch (DBAccessException e) {
            throw new BizException(e, "ACCOUNT_CHECK_RUN", BIZReason.SAVE_TO_DB_ERROR);
        }
    }

    /**
     * get Accounting Settings
     * 
     * @return AccountingSettings
     */
    private AccountingSettings getAccountingSettings() throws BizException {
        try {
            return new CompanySettingsDao(getAccount()).getAccountingSettingsPo();
        } catch (DBAccessException ex) {
            throw new BizException("ACCOUNT_SETTING", BIZReason.FIND_ACCOUNTING_SETTINGS_ERROR);
        }
    }

    /**
     * get AccountsPayableCheckRun by number
     * 
     * @param checkRunNumber -
     * @return AccountPayableCheckRun
     */
    private AccountPayableCheckRun getAPCheckRunPo(String checkRunNumber) throws BizException {
        try {
            return new AccountAPCheckRunDao(getAccount()).getAccountPayableCheckRunPoByPk(checkRunNumber);
        } catch (DBAccessException ex) {
            throw new BizException("ACCOUNT_CHECK_RUN", BIZReason.FIND_AP_CHECK_RUN_ERROR);
        }
    }

    /**
     * update AP Check Run Po
     * 
     * @param po -
     */
    private void updateAPCheckRunPo(AccountPayableCheckRun po) throws BizException {
        try {
            new AccountAPCheckRunDao(getAccount()).updateAccountPayableCheckRunPo(po);
        } catch (DBAccessException ex) {
            throw new BizException("ACCOUNT_CHECK_RUN", BIZReason.SAVE_TO_DB_ERROR);
        }

    }

    /**
     * get MaxCheckNumber of all checkRunItems by checkrunnumber
     * 
     * @param checkRunNumber -
     * @return String
     */
    private String getMaxCheckNumber(String checkRunNumber) throws BizException {
        try {
            return new AccountAPCheckRunDao(getAccount()).getMaxCheckNumber(checkRunNumber);
        } catch (DBAccessException ex) {
            throw new BizException("ACCOUNT_CHECK_RUN", BIZReason.FIND_ACCOUNT_NUMBER_ERROR);
        }
    }

    /**
     * get MinCheckNumber of all checkRunItems by checkrunnumber
     * 
     * @param checkRunNumber -
     * @return String
     */
    private String getMinCheckNumber(String checkRunNumber) throws BizException {
        try {
            return new AccountAPCheckRunDao(getAccount()).getMinCheckNumber(checkRunNumber);
        } catch (DBAccessException ex) {
            throw new BizException("ACCOUNT_CHECK_RUN", BIZReason.FIND_ACCOUNT_NUMBER_ERROR);
        }
    }

    /**
     * get the type of a payee identified by its vendor id
     * 
     * @param vendorId -
     * @return type:remit/employ/address
     */
    private int getIdType(String vendorId) throws BizException {
        // Both lookups run before any test, and an address record takes precedence over an
        // employee card with the same id. A vendor with a non-blank remit id is REMIT when that
        // remit record exists, with addressInfo set to it; otherwise, or with no remit id, the
        // vendor's own record is used as ADDRESS.
        try {
            CustomerVendorAddressInfo info = new AddressDao(getAccount()).getCustomerVendorInfoPoById(vendorId);
            EmployeeCard empInfo = new HumanResourceDao(getAccount()).getEmployeeCardPoById(vendorId);
            if (info != null) {
                // Trimmed before the test, so a remit id of only spaces counts as none.
                if (info.getRemitId() != null && !info.getRemitId().trim().equalsIgnoreCase("")) {
                    addressInfo = new AddressDao(getAccount()).getCustomerVendorInfoPoById(info.getRemitId());
                    if (addressInfo != null) {
                        return REMIT;
                    } else {
                        addressInfo = info;
                        return ADDRESS;
                    }
                } else {
                    addressInfo = info;
                    return ADDRESS;
                }
            } else if (empInfo != null) {
                employeeInfo = empInfo;
                return EMPLOYEE;
            } else {
                // Thrown inside the try but not a DBAccessException, so it leaves the method as
                // is.
                throw new BizException("ACCOUNT_CHECK_RUN", BIZReason.FIND_ADDRESS_ID_ERROR);
            }
        } catch (DBAccessException ex) {
            throw new BizException("ACCOUNT_CHECK_RUN", BIZReason.FIND_ADDRESS_ID_ERROR);
        }

    }

    /**
     * get AP Check Po from Check Run Po
     * 
     * @param checkRunNumber -
     * @param checkNumber -
     * @return AccountPayableCheck
     */
    private AccountPayableCheck getCheckInfoFromCheckRunItem(String checkRunNumber, String checkNumber)
            throws BizException {
        try {
            return new AccountAPCheckRunDao(getAccount()).getCheckInfoFromCheckRunItem(checkRunNumber, checkNumber);
        } catch (DBAccessException ex) {
            throw new BizException("ACCOUNT_CHECK_RUN", BIZReason.FIND_AP_CHECK_RUN_ERROR);
        }

    }

    /**
     * get Max Transaction Number By CheckNumber
     * 
     * @param checkNumber -
     * @return String
     */
    private String getMaxTnNumber(String checkNumber) throws BizException {
        try {
            // Highest GL transaction number recorded under this check number, stored as the
            // check's Tn2 in execute.
            return new AccountGLDao(getAccount()).getMaxTransactionNumberByCheckNumber(checkNumber);
        } catch (DBAccessException ex) {
            throw new BizException("ACCOUNT_TRANSACTION", BIZReason.FIND_GENERAL_LEDGER_ERROR);
        }
    }

    /**
     * get Min Transaction Number By CheckNumber
     * 
     * @param checkNumber -
     * @return String
     */
    private String getMinTnNumber(String checkNumber) throws BizException {
        try {
            // Lowest GL transaction number under this check number, stored as the check's Tn1 in
            // execute.
            return new AccountGLDao(getAccount()).getMinTransactionNumberByCheckNumber(checkNumber);
        } catch (DBAccessException ex) {
            throw new BizException("ACCOUNT_TRANSACTION", BIZReason.FIND_GENERAL_LEDGER_ERROR);
        }
    }

    private String getApStatus(String apNumber) throws BizException {
        try {
            // Status stored on each non-prepay run item by execute.
            return new AccountAPDao(getAccount()).getApStatus(apNumber);
        } catch (DBAccessException ex) {
            throw new BizException("ACCOUNT_PAYABLE", BIZReason.FIND_AP_ERROR);
        }
    }

    private String getAPPItemStatus(String appNumber, String itemNumber) throws BizException {
        try {
            // Status of one prepay item, found by the prepay and item numbers split from the run
            // item's AP number.
            return new AccountAPPrepayDao(getAccount()).getAPPItemStatus(appNumber, itemNumber);
        } catch (DBAccessException ex) {
            throw new BizException("ACCOUNT_PAYABLE_PREPAY", BIZReason.FIND_APP_ITEM_ERROR);
        }
    }
}
