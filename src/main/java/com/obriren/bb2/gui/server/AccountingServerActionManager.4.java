package com.obriren.bb2.gui.server;
import com.obriren.bb2.common.ARPaymentRunItemVO;
import com.obriren.bb2.common.ARPaymentRunListResult;
import com.obriren.bb2.common.ARPaymentRunVO;
import com.obriren.bb2.common.AccountBalanceListResult;
import com.obriren.bb2.common.AccountPayableCheckRunItemVO;
import com.obriren.bb2.common.AccountPayableCheckRunVO;
import com.obriren.bb2.common.AccountPayableCheckVO;
import com.obriren.bb2.common.AccountReceivablePaymentVO;
import com.obriren.bb2.common.AccountsCreditDebitListResult;
import com.obriren.bb2.common.AccountsReceivableInfoVO;
import com.obriren.bb2.common.AccountsReceivableItemPK;
import com.obriren.bb2.common.AccountsReceivableVO;
import com.obriren.bb2.common.ApCheckRunItemAgent;
import com.obriren.bb2.common.ApCheckRunListResult;
import com.obriren.bb2.common.ArPaymentRunItemAgent;
import com.obriren.bb2.common.CheckRunItemTotalResult;
import com.obriren.bb2.common.CurrentBalanceResult;
import com.obriren.bb2.common.FiscalYearSettingsVO;
import com.obriren.bb2.common.GLByDateTotalResult;
import com.obriren.bb2.common.GeneralLedgerByDateListResult;
import com.obriren.bb2.common.GeneralLedgerSettingsVO;
import com.obriren.bb2.common.GlMonthVO;
import com.obriren.bb2.common.InvoiceItemListResult;
import com.obriren.bb2.common.MakeCheckAgent;
import com.obriren.bb2.common.PaymentRunItemTotalResult;
import com.obriren.bb2.common.RefdocVO;
import com.obriren.bb2.common.WireTransferAgent;
import com.obriren.bb2.common.box.AccountingBox;
import com.obriren.bb2.gui.ServerActionException;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * Each method forwards its arguments unchanged to a helper inherited from
 * AbstractServerActionManager and casts the result to the type the AccountingBox contract
 * declares; this class adds no logic of its own.
 */
public class AccountingServerActionManager extends AbstractServerActionManager implements AccountingBox {
    /**
     * Returns number of credits for particular customer
     *
     * @param arNumber customer account receivable number
     */
    public int getCreditListCountByArNumber(String arNumber) throws ServerActionException {
        // The customer AR number is the only restriction value passed, so the count depends on
        // that single string.
        return getObjectsCountByRestriction(arNumber);
    }


    /**
     * Finds debit lines by ApNumber
     *
     * @return Collection
     */
    public Collection<AccountsCreditDebitListResult> findDebitListByApNumber(String apNumber, final String language, int firstIndex, int maxLength) throws ServerActionException {
        // The paging pair firstIndex and maxLength is passed after the language, in the same order
        // as the parameters.
        return (Collection<AccountsCreditDebitListResult>) findObjectsWithRestriction(apNumber, language, firstIndex, maxLength);
    }

    /**
     * Returns number of debits for particular vendor number
     *
     * @param apNumber Vendor's AP number
     */
    public int getDebitListCountByApNumber(String apNumber) throws ServerActionException {
        // This count is built the same way as the AP credit count below; the two differ only in
        // the method that calls the helper.
        return getObjectsCountByRestriction(apNumber);
    }

    /**
     * Finds credit lines by ApNumber
     *
     * @return Collection
     */
    public Collection<AccountsCreditDebitListResult> findCreditListByApNumber(String apNumber, final String language, int firstIndex, int maxLength) throws ServerActionException {
        return (Collection<AccountsCreditDebitListResult>) findObjectsWithRestriction(apNumber, language, firstIndex, maxLength);
    }

    /**
     * Returns number of credits for particular vendor number
     *
     * @param apNumber Vendor's AP number
     */
    public int getCreditListCountByApNumber(String apNumber) throws ServerActionException {
        return getObjectsCountByRestriction(apNumber);
    }

    /**
     * Returns General Ledger balance by company unit id and specified date range with optional restriction by account type
     *
     * @param companyUnitId company unit id
     * @param from          start date
     * @param to            end date
     * @param accountType   general ledger account type
     * @return Collection of com.obriren.bb2.common.GeneralLedgerByDateListResult instances
     */
    public Collection<GeneralLedgerByDateListResult> findGeneralLedgerByDate(String companyUnitId, String accountNumber, final String language, Date from, Date to, String accountType, String[] include, String[] exclude, int orderBy, int firstIndex, int maxLength) throws ServerActionException {
        // The type array must match the argument array in length and order. int.class is listed
        // for the boxed Integer values because a boxed value only reports Integer.class. Date and
        // String[] are listed because a null argument carries no runtime type of its own.
        return (Collection<GeneralLedgerByDateListResult>) invoke(new Object[]{companyUnitId, accountNumber, language, from, to, accountType, include, exclude, new Integer(orderBy), new Integer(firstIndex), new Integer(maxLength)},
                new Class[]{String.class, String.class, String.class, Date.class, Date.class, String.class, String[].class, String[].class, int.class, int.class, int.class});
    }

    /**
     * Returns total number of entries for specified company, date range and restrictions.
     */
    public int getGeneralLedgerCountByDate(String companyUnitId, String accountNumber, Date from, Date to, String accountType, String[] include, String[] exclude) throws ServerActionException {
        // This count takes the same filters as findGeneralLedgerByDate, without language, orderBy
        // and paging. Keep both signatures in step so a page and its total describe the same set.
        return (Integer) invoke(new Object[]{companyUnitId, accountNumber, from, to, accountType, include, exclude},
                new Class[]{String.class, String.class, Date.class, Date.class, String.class, String[].class, String[].class});
    }

    /**
     * Returns value storage object containing general ledger information for specified date range by company identification number
     * and specified conditions
     *
     * @throws ServerActionException
     */
    public GLByDateTotalResult getGeneralLedgerTotalByDate(String companyUnitId, String accountNumber, Date from, Date to, String accountType, String[] include, String[] exclude) throws ServerActionException {
        // The arguments match getGeneralLedgerCountByDate exactly, so the total covers the same
        // rows that are counted.
        return (GLByDateTotalResult) invoke(new Object[]{companyUnitId, accountNumber, from, to, accountType, include, exclude},
                new Class[]{String.class, String.class, Date.class, Date.class, String.class, String[].class, String[].class});
    }


    /**
     * Retrieves collection of account balance records
     *
     * @throws ServerActionException
     */
    public Collection<AccountBalanceListResult> findAccountBalanceById(String companyUnitId, String accountNumberLike, final String language, Date from, Date to, String addressIdLike, int firstIndex, int maxLength) throws ServerActionException {
        // The eight types line up one to one with the eight arguments. Reordering either array
        // without the other changes which parameter each value is bound to.
        return (Collection<AccountBalanceListResult>) invoke(
                new Object[]{companyUnitId, accountNumberLike, language, from, to, addressIdLike, new Integer(firstIndex), new Integer(maxLength)},
                new Class[]{String.class, String.class, String.class, Date.class, Date.class, String.class, int.class, int.class});
    }

    /**
     * Returns number of entries in account balance report for particular company unit between date range and restrictions
     *
     * @return total number of account balance records
     * @throws ServerActionException
     */
    public int getAccountBalanceCountById(String companyUnitId, String accountNumberLike, Date from, Date to, String addressIdLike) throws ServerActionException {
        // This count takes the same filters as findAccountBalanceById, minus language and paging.
        return (Integer) invoke(
                new Object[]{companyUnitId, accountNumberLike, from, to, addressIdLike},
                new Class[]{String.class, String.class, Date.class, Date.class, String.class});
    }

    /**
     * Retrieves value storage object containing the current months balance
     *
     * @throws ServerActionException
     */
    public CurrentBalanceResult getCurrentBalanceResult(String companyUnitId, String accountNumber, String monthName) throws ServerActionException {
        // No type array is given here, so the values are passed with only their runtime types.
        return (CurrentBalanceResult) invoke(
                new Object[]{companyUnitId, accountNumber, monthName});
    }

    /**
     * Retrieves collection of current general ledger balance records
     *
     * @throws ServerActionException
     */
    public Collection<GeneralLedgerByDateListResult> findCurrentBalanceResult(String companyUnitId, String accountNumber, final String language, String monthName, int firstIndex, int maxLength) throws ServerActionException {
        // Integer.valueOf is used for paging here, while other methods use new Integer; both
        // produce Integer instances.
        return (Collection<GeneralLedgerByDateListResult>) invoke(
                new Object[]{companyUnitId, accountNumber, language, monthName, Integer.valueOf(firstIndex), Integer.valueOf(maxLength)});
    }

    /**
     * Retrieves total number of current general ledger balance records for specified conditions
     *
     * @throws ServerActionException
     */
    public int getCurrentBalanceCount(String companyUnitId, String accountNumber, String monthName) throws ServerActionException {
        // The arguments match getCurrentBalanceResult, so the count covers the same company,
        // account and month.
        return (Integer) invoke(
                new Object[]{companyUnitId, accountNumber, monthName});
    }

    /**
     * The GL month finders below all call findAllObjects with only paging arguments, so no month
     * filter is passed from this class.
     */
    public Collection<GlMonthVO> findAllGlMonth(int firstIndex, int maxLength) throws ServerActionException {
        return (Collection<GlMonthVO>) findAllObjects(firstIndex, maxLength);
    }

    /**
     * The count takes no arguments, like its paired finder.
     */
    public int getAllGlMonthCount() throws ServerActionException {
        return getAllCount();
    }

    public Collection<GlMonthVO> findCurrentAllGlMonth(int firstIndex, int maxLength) throws ServerActionException {
        return (Collection<GlMonthVO>) findAllObjects(firstIndex, maxLength);
    }

    public int getCurrentAllGlMonthCount() throws ServerActionException {
        return getAllCount();
    }

    public Collection<GlMonthVO> findOpenGlMonth(int firstIndex, int maxLength) throws ServerActionException {
        return (Collection<GlMonthVO>) findAllObjects(firstIndex, maxLength);
    }

    public int getOpenGlMonthCount() throws ServerActionException {
        return getAllCount();
    }

    public Collection<GlMonthVO> findClosedGlMonth(int firstIndex, int maxLength) throws ServerActionException {
        return (Collection<GlMonthVO>) findAllObjects(firstIndex, maxLength);
    }

    /**
     * invoke is called with no arguments at all.
     */
    public GlMonthVO getFirstOpenMonth() throws ServerActionException {
        return (GlMonthVO) invoke();
    }

    public FiscalYearSettingsVO addFiscalYearSettings(FiscalYearSettingsVO fiscalYearSettingsVO) throws ServerActionException {
        return (FiscalYearSettingsVO) addObject(fiscalYearSettingsVO);
    }

    public void deleteFiscalYearSetting(FiscalYearSettingsVO vo, boolean direct) throws ServerActionException {
        // The boolean is autoboxed to Boolean when it is placed in the Object array.
        invoke(new Object[]{vo, direct});
    }

    public void updateFiscalYearSettings(FiscalYearSettingsVO fiscalYearSettingsVO) throws ServerActionException {
        updateObject(fiscalYearSettingsVO);
    }

    public int getAllFiscalYearSettingsCount() throws ServerActionException {
        return getAllCount();
    }

    public Collection<FiscalYearSettingsVO> findAllFiscalYearSettings(int firstIndex, int maxLength) throws ServerActionException {
        return (Collection<FiscalYearSettingsVO>) findAllObjects(firstIndex, maxLength);
    }

    public FiscalYearSettingsVO findFiscalYearSettingsByPk(String key) throws ServerActionException {
        return (FiscalYearSettingsVO) getObject(key);
    }

    public boolean isFiscalYearSettingsExist(String pk) throws ServerActionException {
        return isObjectExistent(pk);
    }

    public FiscalYearSettingsVO findFiscalYearSettingsByDate(Date inDate) throws ServerActionException {
        return (FiscalYearSettingsVO) invoke(new Object[]{inDate},
                new Class[]{Date.class});
    }

    public FiscalYearSettingsVO getCurrentFiscalYearSettings() throws ServerActionException {
        // An empty array is passed explicitly, in contrast to the bare invoke() call in
        // getFirstOpenMonth.
        return (FiscalYearSettingsVO) invoke(new Object[0]);
    }

    public GeneralLedgerSettingsVO getGS() throws ServerActionException {
        return (GeneralLedgerSettingsVO) invoke(new Object[0]);
    }

    public GeneralLedgerSettingsVO updateTransactionLockDate(Date date) throws ServerActionException {
        // A Date, not a value object, is handed to updateObject, and the result is cast to
        // GeneralLedgerSettingsVO.
        return (GeneralLedgerSettingsVO) updateObject(date);
    }

    public String setupCheckRunPayment(ApCheckRunItemAgent agent) throws ServerActionException {
        return (String) invoke(new Object[]{agent});
    }

    public String updateApCheckRun(AccountPayableCheckRunVO checkRunVO) throws ServerActionException {
        // The result of updateObject is cast to String, so the helper must return a String for
        // this check run update.
        return (String) updateObject(checkRunVO);
    }

    public void addChecksFromCheckRunNumber(String checkRunNumber, boolean first) throws ServerActionException {
        // The flag is boxed with new Boolean here; elsewhere in this class Boolean.valueOf is used
        // for the same purpose.
        invoke(new Object[]{checkRunNumber, new Boolean(first)});
    }

    public String addWireTransferFromCheckRun(String checkRunNumber) throws ServerActionException {
        return (String) invoke(new Object[]{checkRunNumber});
    }

    public CheckRunItemTotalResult getCheckRunItemTotal(String checkRunNumber) throws ServerActionException {
        return (CheckRunItemTotalResult) invoke(new Object[]{checkRunNumber});
    }

    public int getAllAccountPayableCheckRunsCount() throws ServerActionException {
        return getAllCount();
    }

    public Collection<AccountPayableCheckRunVO> findAllAccountPayableCheckRuns(int firstIndex, int maxLength) throws ServerActionException {
        return (Collection<AccountPayableCheckRunVO>) findAllObjects(firstIndex, maxLength);
    }

    public AccountPayableCheckRunVO getAccountPayableCheckRunByPk(String pk) throws ServerActionException {
        return (AccountPayableCheckRunVO) getObject(pk);
    }

    public Collection<AccountPayableCheckRunItemVO> findAPCheckRunItemByCheckRunNumber(String checkRunNumberParam) throws ServerActionException {
        return (Collection<AccountPayableCheckRunItemVO>) invoke(new Object[]{checkRunNumberParam});
    }

    public Collection<ApCheckRunListResult> findApCheckRunByDate(Date startDate, Date endDate, String checkNumberLike, String vendorNumberLike, String debitAccountLike, String creditAccountLike, String dateType, int firstIndex, int maxLength) throws ServerActionException {
        // There are nine arguments and nine types; dateType is a String and comes just before the
        // paging ints.
        return (Collection<ApCheckRunListResult>) invoke(new Object[]{startDate, endDate, checkNumberLike, vendorNumberLike, debitAccountLike, creditAccountLike, dateType, new Integer(firstIndex), new Integer(maxLength)},
                new Class[]{Date.class, Date.class, String.class, String.class, String.class, String.class, String.class, int.class, int.class});
    }

    public int getApCheckRunCountByDate(Date startDate, Date endDate, String checkNumberLike, String vendorNumberLike, String debitAccountLike, String creditAccountLike, String dateType) throws ServerActionException {
        // The same seven filters as findApCheckRunByDate, without the paging pair, so the count
        // matches the listed rows.
        return (Integer) invoke(new Object[]{startDate, endDate, checkNumberLike, vendorNumberLike, debitAccountLike, creditAccountLike, dateType},
                new Class[]{Date.class, Date.class, String.class, String.class, String.class, String.class, String.class});
    }

    public Collection<AccountPayableCheckRunVO> findAPCheckRunsByCheckRunNumberLike(String checkRunNumberLike, int firstIndex, int maxLength) throws ServerActionException {
        return (Collection<AccountPayableCheckRunVO>) findObjectsWithRestriction(checkRunNumberLike, firstIndex, maxLength);
    }

    public int getAPCheckRunsCountByCheckRunNumberLike(String checkRunNumberLike) throws ServerActionException {
        return getObjectsCountByRestriction(checkRunNumberLike);
    }

    public String setupAPWireTransfer(WireTransferAgent agent) throws ServerActionException {
        return (String) invoke(new Object[]{agent});
    }

    public Collection<AccountPayableCheckRunItemVO> findCheckRunItemByCheckNo(String checkRunNo, String checkNo, String vendorId) throws ServerActionException {
        return (Collection<AccountPayableCheckRunItemVO>) invoke(new Object[]{checkRunNo, checkNo, vendorId});
    }

    public Collection<AccountPayableCheckVO> findAccountPayableChecksByCheckRunNumber(String checkRunNumberParam, int firstIndex, int maxLength) throws ServerActionException {
        // Paging is passed inside the argument array here, rather than through
        // findObjectsWithRestriction as the sibling finders do.
        return (Collection<AccountPayableCheckVO>) invoke(new Object[]{checkRunNumberParam, Integer.valueOf(firstIndex), Integer.valueOf(maxLength)});
    }

    public int getAccountPayableChecksCountByCheckRunNumber(String checkRunNumberParam) throws ServerActionException {
        // The count uses the restriction helper, while its paired finder uses invoke. Both take
        // the check run number as the only filter.
        return getObjectsCountByRestriction(checkRunNumberParam);
    }

    public AccountPayableCheckVO addSingleCheck(MakeCheckAgent agent) throws ServerActionException {
        return (AccountPayableCheckVO) addObject(agent);
    }

    public void deleteAccountPayableCheck(AccountPayableCheckVO vo) throws ServerActionException {
        deleteObject(vo);
    }

    public void updateAccountPayableCheck(AccountPayableCheckVO checkVo) throws ServerActionException {
        updateObject(checkVo);
    }

    public int getAllAccountPayableChecksCount() throws ServerActionException {
        return getAllCount();
    }

    public Collection<AccountPayableCheckVO> findAllAccountPayableChecks(int firstIndex, int maxLength) throws ServerActionException {
        // The result is cast to List, which is narrower than the declared return type Collection.
        return (List<AccountPayableCheckVO>) findAllObjects(firstIndex, maxLength);
    }

    public Collection<AccountPayableCheckVO> findAccountPayableChecksByCheckNumber(String checkNumber, int firstIndex, int maxLength) throws ServerActionException {
        return (Collection<AccountPayableCheckVO>) findObjectsWithRestriction(checkNumber, firstIndex, maxLength);
    }

    public int getAccountPayableChecksCountByCheckNumber(String checkNumber) throws ServerActionException {
        return getObjectsCountByRestriction(checkNumber);
    }

    public AccountPayableCheckVO getAccountPayableCheckByCheckNo(String pk) throws ServerActionException {
        return (AccountPayableCheckVO) getObject(pk);
    }

    public AccountReceivablePaymentVO addAccountReceivablePayment(AccountReceivablePaymentVO addVo) throws ServerActionException {
        return (AccountReceivablePaymentVO) addObject(addVo);
    }

    public void deleteAccountReceivablePayment(AccountReceivablePaymentVO arPaymentVO) throws ServerActionException {
        deleteObject(arPaymentVO);
    }

    public void updateAccountReceivablePayment(AccountReceivablePaymentVO arPaymentVO) throws ServerActionException {
        updateObject(arPaymentVO);
    }

    public int getAllAccountReceivablePaymentsCount() throws ServerActionException {
        return getAllCount();
    }

    public Collection<AccountReceivablePaymentVO> findAllAccountReceivablePayments(int firstIndex, int maxLength) throws ServerActionException {
        return (Collection<AccountReceivablePaymentVO>) findAllObjects(firstIndex, maxLength);
    }

    public Collection<AccountReceivablePaymentVO> findARPaymentsByPaymentNumberLike(String paymentNumberLike, int firstIndex, int maxLength) throws ServerActionException {
        return (Collection<AccountReceivablePaymentVO>) findObjectsWithRestriction(paymentNumberLike, firstIndex, maxLength);
    }

    public int getARPaymentsCountByPaymentNumberLike(String paymentNumberLike) throws ServerActionException {
        return getObjectsCountByRestriction(paymentNumberLike);
    }

    public AccountReceivablePaymentVO getARPaymentByPk(Long id) throws ServerActionException {
        // The key here is a Long, unlike the String keys used by the other getObject lookups in
        // this class.
        return (AccountReceivablePaymentVO) getObject(id);
    }

    public Collection<AccountReceivablePaymentVO> findARPaymentsByPaymentRunNumber(String paymentRunNumberParam, int firstIndex, int maxLength) throws ServerActionException {
        return (Collection<AccountReceivablePaymentVO>) findObjectsWithRestriction(paymentRunNumberParam, firstIndex, maxLength);
    }

    public int getARPaymentsCountByPaymentRunNumber(String paymentRunNumberParam) throws ServerActionException {
        return getObjectsCountByRestriction(paymentRunNumberParam);
    }

    public Collection<ARPaymentRunItemVO> findPaymentRunItemByPaymentNo(String paymentRunNo, String paymentNumber, String customerId) throws ServerActionException {
        return (Collection<ARPaymentRunItemVO>) invoke(new Object[]{paymentRunNo, paymentNumber, customerId});
    }

    // CREDIT MEMO METHODS !!!!
    public AccountsReceivableVO getCMByPk(String pk) throws ServerActionException {
        // Credit memos are read as AccountsReceivableVO through the generic getObject lookup.
        return (AccountsReceivableVO) getObject(pk);
    }

    public Collection<AccountsReceivableInfoVO> findCMsByCMNumber(String invoiceNumberLike, int firstIndex, int maxLength) throws ServerActionException {
        // The parameter name says invoice number, but it is the credit memo number filter for this
        // finder.
        return (Collection<AccountsReceivableInfoVO>) findObjectsWithRestriction(invoiceNumberLike, firstIndex, maxLength);
    }

    public int getCMsCountByCMNumber(String invoiceNumberLike) throws ServerActionException {
        return getObjectsCountByRestriction(invoiceNumberLike);
    }

    public Collection<AccountsReceivableInfoVO> findCMsByCustomerId(String customerId, int firstIndex, int maxLength) throws ServerActionException {
        return (Collection<AccountsReceivableInfoVO>) findObjectsWithRestriction(customerId, firstIndex, maxLength);
    }

    public int getCMsByCustomerIdCount(String customerId) throws ServerActionException {
        return getObjectsCountByRestriction(customerId);
    }

    public int getCMItemByDateCount(String partNumberLike, String partType, String customerId, String status, String accountNumber, String companyUnitId, boolean isInvoiceDate, Date fromDate, Date toDate) throws ServerActionException {
        // Boolean.valueOf boxes the flag, and boolean.class records the primitive parameter type.
        // There are nine arguments and nine types, and they must stay aligned.
        return (Integer) invoke(new Object[]{partNumberLike, partType, customerId, status, accountNumber, companyUnitId, Boolean.valueOf(isInvoiceDate), fromDate, toDate},
                new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, boolean.class, Date.class, Date.class});
    }

    public Collection<InvoiceItemListResult> findCMItemByDate(String partNumberLike, String partType, String customerId, String status, String accountNumber, String companyUnitId, boolean isInvoiceDate, Date fromDate, Date toDate, int firstIndex, int maxLength) throws ServerActionException {
        // This list takes the same nine filters as getCMItemByDateCount, plus firstIndex and
        // maxLength at the end.
        return (Collection<InvoiceItemListResult>) invoke(new Object[]{partNumberLike, partType, customerId, status, accountNumber, companyUnitId, Boolean.valueOf(isInvoiceDate), fromDate, toDate, Integer.valueOf(firstIndex), Integer.valueOf(maxLength)},
                new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, boolean.class, Date.class, Date.class, int.class, int.class});
    }

    public String setupReceivablePayment(ArPaymentRunItemAgent agent) throws ServerActionException {
        return (String) invoke(new Object[]{agent});
    }

    public String updatePaymentRun(ARPaymentRunVO vo) throws ServerActionException {
        // As with updateApCheckRun, the update result is cast to String.
        return (String) updateObject(vo);
    }

    public String receivePaymentFromPaymentRunExecuter(String paymentRunNumber) throws ServerActionException {
        return (String) invoke(new Object[]{paymentRunNumber});
    }

    public void deleteARPaymentRun(ARPaymentRunVO arPaymentRunVO) throws ServerActionException {
        deleteObject(arPaymentRunVO);
    }

    public PaymentRunItemTotalResult getPaymentRunItemTotal(String paymentRunNumber) throws ServerActionException {
        return (PaymentRunItemTotalResult) invoke(new Object[]{paymentRunNumber});
    }

    public int getAllARPaymentRunsCount() throws ServerActionException {
        return getAllCount();
    }

    public Collection<ARPaymentRunVO> findAllARPaymentRuns(int firstIndex, int maxLength) throws ServerActionException {
        return (Collection<ARPaymentRunVO>) findAllObjects(firstIndex, maxLength);
    }

    public ARPaymentRunVO getARPaymentRunByPk(String paymentRunNumberVal) throws ServerActionException {
        return (ARPaymentRunVO) getObject(paymentRunNumberVal);
    }

    public Collection<ARPaymentRunVO> findARPaymentRunsByPaymentNumberLike(String paymentRunNumberLike, int firstIndex, int maxLength) throws ServerActionException {
        return (Collection<ARPaymentRunVO>) findObjectsWithRestriction(paymentRunNumberLike, firstIndex, maxLength);
    }

    public int getARPaymentRunsCountByPaymentNumberLike(String paymentRunNumberLike) throws ServerActionException {
        return getObjectsCountByRestriction(paymentRunNumberLike);
    }

    public Collection<ARPaymentRunListResult> findArPaymentByDate(Date startDate, Date endDate, String paymentNumberLike, String customerIdLike, String debitAccountLike, String creditAccountLike, int firstIndex, int maxLength) throws ServerActionException {
        // There are eight arguments and eight types, with the paging ints last.
        return (Collection<ARPaymentRunListResult>) invoke(new Object[]{startDate, endDate, paymentNumberLike, customerIdLike, debitAccountLike, creditAccountLike, new Integer(firstIndex), new Integer(maxLength)},
                new Class[]{Date.class, Date.class, String.class, String.class, String.class, String.class, int.class, int.class});
    }

    public int getArPaymentCountByDate(Date startDate, Date endDate, String paymentNumberLike, String customerIdLike, String debitAccountLike, String creditAccountLike) throws ServerActionException {
        // The same six filters as findArPaymentByDate, without paging.
        return (Integer) invoke(new Object[]{startDate, endDate, paymentNumberLike, customerIdLike, debitAccountLike, creditAccountLike},
                new Class[]{Date.class, Date.class, String.class, String.class, String.class, String.class});
    }

    public String setupARWireTransfer(WireTransferAgent agent) throws ServerActionException {
        return (String) invoke(new Object[]{agent});
    }

    public AccountsReceivableVO addCreditMemo(String invoiceNumber, String summary) throws ServerActionException {
        // A credit memo is created from an invoice number and a summary through invoke, not
        // addObject, and the result is returned as an AccountsReceivableVO.
        return (AccountsReceivableVO) invoke(new Object[]{invoiceNumber, summary});
    }

    public AccountsReceivableVO updateCreditMemo(AccountsReceivableVO vo) throws ServerActionException {
        return (AccountsReceivableVO) updateObject(vo);
    }

    public RefdocVO addRefdocTwo(AccountsReceivableItemPK arItemPk, String orderNumber, String itemNumber) throws ServerActionException {
        // The AR item key, order number and item number are passed positionally with no type
        // array.
        return (RefdocVO) invoke(new Object[]{arItemPk, orderNumber, itemNumber});
    }

}
