/*
 * Client-side accounting gateway. Each public method implements an AccountingBox operation by
 * handing its arguments to an inherited AbstractServerActionManager helper such as invoke,
 * addObject, getObject or findObjectsWithRestriction, then casting the result to the declared
 * type. Arguments travel as an Object array, often with a parallel Class array that names each
 * slot's declared type. That array still carries a type when a value is null or an int has been
 * boxed. Paged finders end with a first-index and length pair, and many have a count method taking
 * the same leading filters. The class declares no fields; getInstance returns an instance held by
 * a nested class.
 */
package com.obriren.bb2.gui.server;

import com.obriren.bb2.common.APAuditListResult;
import com.obriren.bb2.common.ARAuditListResult;
import com.obriren.bb2.common.AccountAgingTotalResult;
import com.obriren.bb2.common.AccountAuditAgent;
import com.obriren.bb2.common.AccountingTotalMoneyResult;
import com.obriren.bb2.common.AccountsPayableInfoVO;
import com.obriren.bb2.common.AccountsReceivableInfoVO;
import com.obriren.bb2.common.AccountsReceivableVO;
import com.obriren.bb2.common.CustomerStatementListResult;
import com.obriren.bb2.common.CustomerStatementTotalResult;
import com.obriren.bb2.common.GeneralLedgerListResult;
import com.obriren.bb2.common.InvoiceAgingItemListResult;
import com.obriren.bb2.common.InvoiceItemListResult;
import com.obriren.bb2.common.MakeInvoiceAgent;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PaymentAgent;
import com.obriren.bb2.common.PostCheckAgent;
import com.obriren.bb2.common.SalesMarginListResult;
import com.obriren.bb2.common.SalesTaxListResult;
import com.obriren.bb2.common.ShipperInfoVO;
import com.obriren.bb2.common.ShipperVO;
import com.obriren.bb2.common.TotalByDateResult;
import com.obriren.bb2.common.box.AccountingBox;
import com.obriren.bb2.gui.ServerActionException;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import com.obriren.bb2.common.APItemListResult;
import com.obriren.bb2.common.ARBoilerplateVO;
import com.obriren.bb2.common.AccountReceivableInfoWithPrepayResult;
import com.obriren.bb2.common.AccountsPayableItemPK;
import com.obriren.bb2.common.AccountsPayableVO;
import com.obriren.bb2.common.AccountsReceivableItemPK;
import com.obriren.bb2.common.AccountsReceivableItemVO;
import com.obriren.bb2.common.AddPayableWithoutReceiverAgent;
import com.obriren.bb2.common.AllStatementsListResult;
import com.obriren.bb2.common.AssetTypeVO;
import com.obriren.bb2.common.AssetVO;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.MakeAccountPayableAgent;
import com.obriren.bb2.common.TempArApAgingVO;
import com.obriren.bb2.common.VendorStatementListResult;
import com.obriren.bb2.common.APAgingItemListResult;
import com.obriren.bb2.common.AccountPayableInfoWithPrepayResult;
import com.obriren.bb2.common.AccountingTransactionTypeVO;
import com.obriren.bb2.common.AccountsChartVO;
import com.obriren.bb2.common.AccountsCreditDebitListResult;
import com.obriren.bb2.common.AccountsPayableItemVO;
import com.obriren.bb2.common.GeneralLedgerPrintResult;
import com.obriren.bb2.common.GeneralLedgerVO;
import com.obriren.bb2.common.ReceiverInfoVO;
import com.obriren.bb2.common.ReceiverVO;
import com.obriren.bb2.common.RtvShipperInfoVO;
import com.obriren.bb2.common.ARPaymentRunItemVO;
import com.obriren.bb2.common.ARPaymentRunListResult;
import com.obriren.bb2.common.ARPaymentRunVO;
import com.obriren.bb2.common.AccountBalanceListResult;
import com.obriren.bb2.common.AccountPayableCheckRunItemVO;
import com.obriren.bb2.common.AccountPayableCheckRunVO;
import com.obriren.bb2.common.AccountPayableCheckVO;
import com.obriren.bb2.common.AccountReceivablePaymentVO;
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
import com.obriren.bb2.common.MakeCheckAgent;
import com.obriren.bb2.common.PaymentRunItemTotalResult;
import com.obriren.bb2.common.RefdocVO;
import com.obriren.bb2.common.WireTransferAgent;
import com.obriren.bb2.common.APTaxForZipcodeListResult;
import com.obriren.bb2.common.ARTaxForZipcodeListResult;
import com.obriren.bb2.common.AccountBalanceAgent;
import com.obriren.bb2.common.AccountingBalanceSheetResult;
import com.obriren.bb2.common.AccountsChartMappingPK;
import com.obriren.bb2.common.AccountsChartMappingVO;
import com.obriren.bb2.common.AccountsChartResult;
import com.obriren.bb2.common.AllBudgetResult;
import com.obriren.bb2.common.AmountsStatementResult;
import com.obriren.bb2.common.ApPrepayVO;
import com.obriren.bb2.common.ArPrepayVO;
import com.obriren.bb2.common.AssetDepreciateVO;
import com.obriren.bb2.common.BB2RefdocPK;
import com.obriren.bb2.common.BalanceSheetSideBySideResult;
import com.obriren.bb2.common.CashFlowMonthTotalResult;
import com.obriren.bb2.common.ClosingStatementResult;
import com.obriren.bb2.common.DebitsCreditsResult;
import com.obriren.bb2.common.ExpenseAccountVO;
import com.obriren.bb2.common.ExpenseListResult;
import com.obriren.bb2.common.ExpenseVO;
import com.obriren.bb2.common.GLDebitCreditListResult;
import com.obriren.bb2.common.GeneralLedgerResult;
import com.obriren.bb2.common.GlMonthBudgetVO;
import com.obriren.bb2.common.MakeCreditMemoAgent;
import com.obriren.bb2.common.MakeDebitMemoAgent;
import com.obriren.bb2.common.MonthBalanceResult;
import com.obriren.bb2.common.MyPrintListVO;
import com.obriren.bb2.common.PaymentHistoryVO;
import com.obriren.bb2.common.PrepayAgent;
import com.obriren.bb2.common.PrepayPaymentAgent;
import com.obriren.bb2.common.ProfitLossStatementResult;
import com.obriren.bb2.common.TwelveMonthCashFlowReportResult;
import java.util.Map;
import com.obriren.bb2.common.AccountsChartCategoryListResult;
import com.obriren.bb2.common.AccountsChartCategoryVO;
import com.obriren.bb2.common.ArCommissionListResult;
import com.obriren.bb2.common.ArCommissionTotalResult;
import com.obriren.bb2.common.ArSalesCodeTotalListResult;
import com.obriren.bb2.common.AssetAddOrDisposalsReport;
import com.obriren.bb2.common.AssetDepreciateDetailReport;
import com.obriren.bb2.common.AssetReportSumResult;
import com.obriren.bb2.common.CashFlowByMonthReportResult;
import com.obriren.bb2.common.CustomerPrepayStatementListResult;
import com.obriren.bb2.common.MonthSoOrArByCustomerResult;
import com.obriren.bb2.common.VendorPrepayStatementListResult;
import com.obriren.bb2.common.APPrepayInfoResult;
import com.obriren.bb2.common.ARPrepayInfoResult;
import com.obriren.bb2.common.ARPrepaymentWireTransferAgent;
import com.obriren.bb2.common.AccountingInfoDocumentVO;
import com.obriren.bb2.common.ApPrepaymentCheckRunItemAgent;
import com.obriren.bb2.common.ArPrepaymentRunItemAgent;
import com.obriren.bb2.common.AssetUsagePK;
import com.obriren.bb2.common.AssetUsageVO;
import com.obriren.bb2.common.ChangeStdCostWorkSheetItemPK;
import com.obriren.bb2.common.ChangeStdCostWorkSheetItemVO;
import com.obriren.bb2.common.ChangeStdCostWorkSheetVO;
import com.obriren.bb2.common.GLApprovalListResult;
import com.obriren.bb2.common.GLInfoByPeriodResult;
import com.obriren.bb2.common.GeneralLedgerApprovalVO;
import com.obriren.bb2.common.MakePrepaymentCheckAgent;
import com.obriren.bb2.common.MiscDocAgent;
import com.obriren.bb2.common.PrepaymentWireTransferAgent;
import com.obriren.bb2.common.RollUpBomStdCostWorkSheetItemVO;
import com.obriren.bb2.common.RollUpBomStdCostWorkSheetVO;
import java.util.Set;
import com.obriren.bb2.common.AccountBalanceResult;
import com.obriren.bb2.common.AccountsChartAdvanceCategoryVO;
import com.obriren.bb2.common.AccountsReceivableItemResult;
import com.obriren.bb2.common.ApprovedGLResult;
import com.obriren.bb2.common.ExchangeAuditResult;
import com.obriren.bb2.common.GLAutoApproveVO;
import com.obriren.bb2.common.GeneralLedgerCategoryVO;
import com.obriren.bb2.common.ProfitAndLossAccountsResult;
import com.obriren.bb2.common.TempReceiverWithoutAPInfo;

/*
 * Accounting server calls: receivables, payables, aging, statements,
 * sales tax and margin.
 */
public class AccountingServerActionManager extends AbstractServerActionManager
        implements AccountingBox {

    /**
     * Initialization-on-demand holder: the JVM initializes this nested class, and so constructs
     * instance, only when getInstance first reads its field. Class initialization runs once under
     * the JVM's own locking, so concurrent first calls all see the one object it creates.
     */
    static class AccountingServerActionManagerHolder {

        /**
         * Assigned once, during the holder's static initialization. Nothing in this class writes
         * it again, so getInstance keeps returning this same reference.
         */
        static AccountingServerActionManager instance = new AccountingServerActionManager();
    }

    /**
     * The first call triggers the holder's initialization and with it the constructor. Later calls
     * only read the field that is already set, so no accounting manager exists until one is first
     * asked for.
     */
    public static AccountingServerActionManager getInstance() {
        return AccountingServerActionManagerHolder.instance;
    }

    /**
     * Supplies the fixed name the abstract base asks its subclasses for. It takes no input and
     * yields the same literal every time, so the value cannot vary from one call to the next.
     */
    @Override
    protected String getModuleName() {
        return "AccountingAccess";
    }

    /**
     * addObject's result is cast to String. A null passes the cast unchanged, while a non-null
     * result of another class raises ClassCastException here rather than in the caller.
     */
    public String addARWithoutShipper(AccountsReceivableVO vo) throws ServerActionException {
        return (String) addObject(vo);
    }

    /**
     * Unlike addARWithShipperItems, which goes through invoke and declares the broad Exception,
     * this hands the agent to addObject and declares only ServerActionException.
     */
    public String addARWithShipper(MakeInvoiceAgent agent) throws ServerActionException {
        return (String) addObject(agent);
    }

    /**
     * The agent is the array's only element and no Class array goes with it, so its runtime class
     * is the only type information carried. This method declares Exception, so callers must catch
     * exceptions in general, not just ServerActionException.
     */
    public String addARWithShipperItems(MakeInvoiceAgent agent) throws Exception {
        return (String) invoke(new Object[]{agent});
    }

    /**
     * Whatever addObject returns is dropped, so success is signalled only by no
     * ServerActionException being thrown.
     */
    public void addArPayment(PaymentAgent arPaymentAgent) throws ServerActionException {
        addObject(arPaymentAgent);
    }

    /**
     * deleteObject receives the whole value object, not just its invoice number; deleteArBP, by
     * contrast, passes only an id string.
     */
    public void deleteAR(AccountsReceivableVO vo) throws ServerActionException {
        deleteObject(vo);
    }

    /**
     * Any result of updateObject is discarded. Contrast updateAP, which returns the String its
     * update yields, and updateArBP, which returns the updated value object.
     */
    public void updateAR(AccountsReceivableVO vo) throws ServerActionException {
        updateObject(vo);
    }

    /**
     * Delegates to the base existence check with the invoice number as the only argument.
     */
    public boolean isInvoiceExist(String invoiceNumber) throws ServerActionException {
        return isObjectExistent(invoiceNumber);
    }

    /**
     * The agent goes as a one-element array with no Class array, and any value invoke returns is
     * ignored, so only an exception reports failure.
     */
    public void postCheck(PostCheckAgent agent) throws ServerActionException {
        invoke(new Object[]{agent});
    }

    /**
     * getAllCount gets no argument here. getOpenARsCount, getAllARInvoicesCount and
     * getPastDueARsCount make the identical call, so nothing passed from these four bodies tells
     * them apart.
     */
    public int getAllAccountsReceivablesCount() throws ServerActionException {
        return getAllCount();
    }

    /**
     * A null from getObject passes the cast and reaches the caller as null. A non-null result that
     * is not an AccountsReceivableVO raises ClassCastException at this line.
     */
    public AccountsReceivableVO findARByPk(String pk) throws ServerActionException {
        return (AccountsReceivableVO) getObject(pk);
    }

    /**
     * No cast is written, so the element type of the returned collection is not checked until a
     * caller reads an element. The body is the same as in findAllARInvoicces and findPastDueARs.
     */
    public Collection<AccountsReceivableInfoVO> findOpenARs(int firstIndex, int maxLength)
            throws ServerActionException {
        return findAllObjects(firstIndex, maxLength);
    }

    /**
     * Same argument-free getAllCount call as getAllAccountsReceivablesCount.
     */
    public int getOpenARsCount() throws ServerActionException {
        return getAllCount();
    }

    /**
     * Ten values and a ten-entry Class array in matching order: six Strings, the two Dates, then
     * firstIndex and maxLength. The two ints are autoboxed to Integer in the value array but
     * recorded as int.class. Because the types are explicit, a null from or to still has
     * Date.class in its slot.
     */
    public Collection<AccountsPayableInfoVO> findAP(String apNumber,
            String vendorId,
            String buyer,
            String status,
            String accountNumber,
            String companyUnitId,
            Date from,
            Date to,
            int firstIndex,
            int maxLength)
            throws ServerActionException {
        return (Collection<AccountsPayableInfoVO>) this.invoke(new Object[]{apNumber,
                    vendorId,
                    buyer,
                    status,
                    accountNumber,
                    companyUnitId,
                    from,
                    to,
                    firstIndex,
                    maxLength},
                new Class[]{String.class,
                    String.class,
                    String.class,
                    String.class,
                    String.class,
                    String.class,
                    Date.class,
                    Date.class,
                    int.class,
                    int.class});
    }

    /**
     * Builds exactly the arguments and types that findAP builds. A filter added to the AP query
     * therefore also has to be added here, in getDMCount and in getDMTotal to keep the debit memo
     * list, count and totals in step.
     */
    public Collection<AccountsPayableInfoVO> findDM(String apNumber,
            String vendorId,
            String buyer,
            String status,
            String accountNumber,
            String companyUnitId,
            Date from,
            Date to,
            int firstIndex,
            int maxLength) throws ServerActionException {
        return (Collection<AccountsPayableInfoVO>) this.invoke(new Object[]{apNumber,
                    vendorId,
                    buyer,
                    status,
                    accountNumber,
                    companyUnitId,
                    from,
                    to,
                    firstIndex,
                    maxLength},
                new Class[]{String.class,
                    String.class,
                    String.class,
                    String.class,
                    String.class,
                    String.class,
                    Date.class,
                    Date.class,
                    int.class,
                    int.class});
    }

    /**
     * Sends findAP's first eight values and types without the paging pair, so the count and each
     * page apply the same filters. The Integer result is unboxed to int, and a null there would
     * throw NullPointerException.
     */
    public int getAPCount(String apNumber,
            String vendorId,
            String buyer,
            String status,
            String accountNumber,
            String companyUnitId,
            Date from,
            Date to) throws ServerActionException {
        return (Integer) this.invoke(new Object[]{apNumber,
                    vendorId,
                    buyer,
                    status,
                    accountNumber,
                    companyUnitId,
                    from,
                    to},
                new Class[]{String.class,
                    String.class,
                    String.class,
                    String.class,
                    String.class,
                    String.class,
                    Date.class,
                    Date.class});
    }

    /**
     * Same eight-slot layout as getAPCount, matching findDM's leading filters so the count sizes
     * that list.
     */
    public int getDMCount(String apNumber,
            String vendorId,
            String buyer,
            String status,
            String accountNumber,
            String companyUnitId,
            Date from,
            Date to) throws ServerActionException {
        return (Integer) this.invoke(new Object[]{apNumber,
                    vendorId,
                    buyer,
                    status,
                    accountNumber,
                    companyUnitId,
                    from,
                    to},
                new Class[]{String.class,
                    String.class,
                    String.class,
                    String.class,
                    String.class,
                    String.class,
                    Date.class,
                    Date.class});
    }

    /**
     * Same eight filters as getAPCount, but the result is cast to a collection. The generic cast
     * is unchecked, so an element of another class fails only when it is read as a
     * TotalByDateResult.
     */
    public Collection<TotalByDateResult> getAPTotal(String apNumber,
            String vendorId,
            String buyer,
            String status,
            String accountNumber,
            String companyUnitId,
            Date from,
            Date to) throws ServerActionException {
        return (Collection<TotalByDateResult>) this.invoke(new Object[]{apNumber,
                    vendorId,
                    buyer,
                    status,
                    accountNumber,
                    companyUnitId,
                    from,
                    to},
                new Class[]{String.class,
                    String.class,
                    String.class,
                    String.class,
                    String.class,
                    String.class,
                    Date.class,
                    Date.class});
    }

    /**
     * Identical arguments to getAPTotal; it pairs with findDM and getDMCount, which take the same
     * eight leading filters.
     */
    public Collection<TotalByDateResult> getDMTotal(String apNumber,
            String vendorId,
            String buyer,
            String status,
            String accountNumber,
            String companyUnitId,
            Date from,
            Date to) throws ServerActionException {
        return (Collection<TotalByDateResult>) this.invoke(new Object[]{apNumber,
                    vendorId,
                    buyer,
                    status,
                    accountNumber,
                    companyUnitId,
                    from,
                    to},
                new Class[]{String.class,
                    String.class,
                    String.class,
                    String.class,
                    String.class,
                    String.class,
                    Date.class,
                    Date.class});
    }

    /**
     * Same findAllObjects call as findOpenARs and findPastDueARs; the two paging values are the
     * only inputs.
     */
    public Collection<AccountsReceivableInfoVO> findAllARInvoicces(int firstIndex, int maxLength)
            throws ServerActionException {
        return findAllObjects(firstIndex, maxLength);
    }

    /**
     * Same argument-free getAllCount call as getAllAccountsReceivablesCount.
     */
    public int getAllARInvoicesCount() throws ServerActionException {
        return getAllCount();
    }

    /**
     * customerId is the single restriction value ahead of the paging pair. getARsByCustomerIdCount
     * passes the same value to the count helper, so the list and its count use one filter.
     */
    public Collection<AccountsReceivableInfoVO> findARsByCustomerId(String customerId, int firstIndex, int maxLength)
            throws ServerActionException {
        return findObjectsWithRestriction(customerId, firstIndex, maxLength);
    }

    /**
     * Counterpart of findARsByCustomerId: the same restriction value, with no paging.
     */
    public int getARsByCustomerIdCount(String customerId) throws ServerActionException {
        return getObjectsCountByRestriction(customerId);
    }

    /**
     * The cast demands an actual ArrayList. A LinkedList or any other Collection from invoke
     * raises ClassCastException here, even though the declared return is only Collection<String>.
     */
    public Collection<String> getAPNumbers(AccountAuditAgent agent) throws ServerActionException {
        return (ArrayList<String>) invoke(new Object[]{agent});
    }

    /**
     * The list slot is typed ArrayList.class and the parameter is an ArrayList, so a caller
     * holding the Collection from getAPNumbers must cast it back before passing it in. The result
     * is cast to List, which the wider Collection return then hides.
     */
    public Collection<APAuditListResult> getAPAuditListResults(ArrayList<String> list, String currency)
            throws ServerActionException {
        return (List<APAuditListResult>) invoke(new Object[]{list, currency},
                new Class[]{ArrayList.class, String.class});
    }

    /**
     * Same shape as getAPNumbers, including the cast that requires invoke to return a real
     * ArrayList.
     */
    public Collection<String> getARNumbers(AccountAuditAgent agent) throws ServerActionException {
        return (ArrayList<String>) invoke(new Object[]{agent});
    }

    /**
     * Mirrors getAPAuditListResults: ArrayList.class and String.class describe the list and
     * currency slots, and the List result is widened to Collection.
     */
    public Collection<ARAuditListResult> getARAuditListResults(ArrayList<String> list, String currency)
            throws ServerActionException {
        return (List<ARAuditListResult>) invoke(new Object[]{list, currency},
                new Class[]{ArrayList.class, String.class});
    }

    /**
     * Single-value restriction with no paging, so all totals for the customer come back in one
     * call. findAPsTotalMoneyByVendorId, its payable counterpart, goes through invoke instead.
     */
    public Collection<AccountingTotalMoneyResult> findARsTotalMoneyByCustomerId(String customerId)
            throws ServerActionException {
        return findObjectsWithRestriction(customerId);
    }

    /**
     * Empty argument array and no types, so the call carries no filter of any kind.
     */
    public Collection<AccountingTotalMoneyResult> getPastDueARsTotalMoney() throws ServerActionException {
        return (Collection<AccountingTotalMoneyResult>) invoke(new Object[]{});
    }

    /**
     * Same paging-only findAllObjects call as findOpenARs; only the two ints are passed.
     */
    public Collection<AccountsReceivableInfoVO> findPastDueARs(int firstIndex, int maxLength)
            throws ServerActionException {
        return findAllObjects(firstIndex, maxLength);
    }

    /**
     * Same argument-free getAllCount call as getAllAccountsReceivablesCount.
     */
    public int getPastDueARsCount() throws ServerActionException {
        return getAllCount();
    }

    /**
     * Four values with no Class array. firstIndex and maxLength are autoboxed, and a null
     * invoiceNumber or status goes in with no type recorded for its slot.
     */
    public Collection<AccountsReceivableInfoVO> findARsByInvoiceNumber(String invoiceNumber,
            String status,
            int firstIndex,
            int maxLength) throws ServerActionException {
        return (Collection<AccountsReceivableInfoVO>) this.invoke(new Object[]{invoiceNumber, status, firstIndex, maxLength});
    }

    /**
     * No paging pair, so everything that matches comes back at once. The four Strings go without a
     * Class array, so a null filter carries no type.
     */
    public Collection<AccountsPayableInfoVO> findAPs(String apNumber, String vendorId, String buyer,
            String status) throws ServerActionException {
        return (Collection<AccountsPayableInfoVO>) this.invoke(new Object[]{apNumber, vendorId, buyer, status});
    }

    /**
     * Sends the first two values that findARsByInvoiceNumber sends, so the count and each page see
     * the same invoice number and status. A null result would fail when unboxed to int.
     */
    public int getARsCountByInvoiceNumber(String invoiceNumber, String status) throws ServerActionException {
        return (Integer) this.invoke(new Object[]{invoiceNumber, status});
    }

    /**
     * includeIds and excludeIds go as arrays, with no types listed. useAsOf is autoboxed to
     * Boolean; the server ages from asOf only when useAsOf is true and asOf is not null, and
     * otherwise from the current day.
     */
    public Collection<AccountAgingTotalResult> findAccountAgingTotalResult(String[] includeIds, String[] excludeIds,
            boolean useAsOf, Date asOf)
            throws ServerActionException {
        return (Collection<AccountAgingTotalResult>) invoke(new Object[]{includeIds, excludeIds, useAsOf, asOf});
    }

    /**
     * The same four values as findAccountAgingTotalResult, in the same order, so this count
     * matches the list it sizes.
     */
    public int getAccountAgingTotalResultCount(String[] includeIds, String[] excludeIds,
            boolean useAsOf, Date asOf) throws ServerActionException {
        return (Integer) invoke(new Object[]{includeIds, excludeIds, useAsOf, asOf});
    }

    /**
     * new Integer allocates a fresh wrapper on each call instead of reusing a cached one. The
     * value read back is the same as autoboxing gives, e.g. 50 for a page length of 50.
     */
    public Collection<ShipperInfoVO> findShipperWithOutInvoice(String customerId,
            String shippedBy,
            String salesMan,
            String currency,
            Date fromDate,
            Date toDate,
            int firstIndex,
            int maxLength) 
            throws ServerActionException {
        Object params[] = {customerId, shippedBy, salesMan, currency, fromDate, toDate, new Integer(firstIndex), new Integer(maxLength)};
        Class[] types = {String.class, String.class, String.class, String.class, Date.class, Date.class, int.class, int.class};
        return (Collection<ShipperInfoVO>) invoke(params, types);
    }

    /**
     * Same eight values and types as findShipperWithOutInvoice. It differs only in declaring
     * Exception and in casting the result to ShipperVO elements rather than ShipperInfoVO.
     */
    public Collection<ShipperVO> findShipperWithItemsWithOutInvoice(String customerId,
            String shippedBy,
            String salesMan,
            String currency,
            Date fromDate,
            Date toDate,
            int firstIndex,
            int maxLength)
            throws Exception {
        Object params[] = {customerId, shippedBy, salesMan, currency, fromDate, toDate, new Integer(firstIndex), new Integer(maxLength)};
        Class[] types = {String.class, String.class, String.class, String.class, Date.class, Date.class, int.class, int.class};
        return (Collection<ShipperVO>) invoke(params, types);
    }

    /**
     * The six filters of findShipperWithOutInvoice without the paging pair, with identical leading
     * types, so this count sizes that list.
     */
    public int getShipperWithOutInvoiceCount(String customerId,
            String shippedBy,
            String salesMan,
            String currency,
            Date fromDate,
            Date toDate)
            throws ServerActionException {
        Object params[] = {customerId, shippedBy, salesMan, currency, fromDate, toDate};
        Class[] types = {String.class, String.class, String.class, String.class, Date.class, Date.class};
        return (Integer) invoke(params, types);
    }

    /**
     * Convenience overload: passes its sixteen arguments unchanged to the seventeen-argument form
     * and appends false as billAndHold.
     */
    public int getInvoiceByDateCount(String pnLike, boolean partNumberlike, String pa, String pf, String customerId, boolean customerLike, String invoiceBy, String status, String dateType, String accountNumber, String companyUnitId, boolean isCludeCmNumber, Date fromDate, Date toDate, BigDecimal lessThanMargin, BigDecimal highThanMargin) throws ServerActionException {
        return getInvoiceByDateCount(pnLike, partNumberlike, pa, pf, customerId, customerLike, invoiceBy, status, dateType, accountNumber, companyUnitId, isCludeCmNumber, fromDate, toDate, lessThanMargin, highThanMargin, false);
    }

    /**
     * Inserts false for billAndHold between highThanMargin and firstIndex. A call with firstIndex
     * 0 and maxLength 50 therefore reaches the full form as (..., highThanMargin, false, 0, 50).
     */
    public Collection<InvoiceItemListResult> findInvoiceByDate(String pnLike, boolean partNumberlike, String pa, String pf, String customerId, boolean customerLike, String invoiceBy, String status, String dateType, String accountNumber, String companyUnitId, boolean isCludeCmNumber, Date fromDate, Date toDate, BigDecimal lessThanMargin, BigDecimal highThanMargin, int firstIndex, int maxLength) throws ServerActionException {
        return findInvoiceByDate(pnLike, partNumberlike, pa, pf, customerId, customerLike, invoiceBy, status, dateType, accountNumber, companyUnitId, isCludeCmNumber, fromDate, toDate, lessThanMargin, highThanMargin, false, firstIndex, maxLength);
    }

    /**
     * Appends false as billAndHold after highThanMargin and forwards to the seventeen-argument
     * form, keeping the total's filters aligned with the two-flag-free count and finder overloads.
     */
    public Collection<AccountingTotalMoneyResult> findARTotalMoneyByDate(String arNumber, String pnLike, boolean partNumberlike, String pa, String customerId, boolean customerLike, String invoiceBy, String status, String dateType, String accountNumber, String companyUnitId, boolean isCludeCmNumber, Date fromDate, Date toDate, BigDecimal lessThanMargin, BigDecimal highThanMargin) throws ServerActionException {
        return findARTotalMoneyByDate(arNumber, pnLike, partNumberlike, pa, customerId, customerLike, invoiceBy, status, dateType, accountNumber, companyUnitId, isCludeCmNumber, fromDate, toDate, lessThanMargin, highThanMargin, false);
    }

    /**
     * Seventeen values and seventeen types line up slot for slot. The four flags partNumberlike,
     * customerLike, isCludeCmNumber and billAndHold are autoboxed to Boolean but recorded as
     * boolean.class.
     */
    public int getInvoiceByDateCount(String pnLike, boolean partNumberlike,
            String pa, String pf,
            String customerId, boolean customerLike,
            String invoiceBy, String status,
            String dateType,
            String accountNumber,
            String companyUnitId,
            boolean isCludeCmNumber,
            Date fromDate, Date toDate,
            BigDecimal lessThanMargin,
            BigDecimal highThanMargin, boolean billAndHold)
            throws ServerActionException {

        Object params[] = {pnLike, partNumberlike, pa, pf, customerId, customerLike, invoiceBy, status, dateType, accountNumber, companyUnitId, isCludeCmNumber, fromDate, toDate, lessThanMargin, highThanMargin, billAndHold};
        Class[] types = {String.class, boolean.class, String.class, String.class, String.class,
            boolean.class, String.class, String.class, String.class, String.class, String.class, boolean.class, Date.class, Date.class, BigDecimal.class, BigDecimal.class, boolean.class};
        return (Integer) invoke(params, types);
    }

    /**
     * Nineteen slots: the count's seventeen followed by firstIndex and maxLength. The page and
     * getInvoiceByDateCount therefore share one filter prefix and differ only in the two trailing
     * ints.
     */
    public Collection<InvoiceItemListResult> findInvoiceByDate(String pnLike, boolean partNumberlike,
            String pa, String pf,
            String customerId, boolean customerLike,
            String invoiceBy,
            String status, String dateType, String accountNumber, String companyUnitId, boolean isCludeCmNumber,
            Date fromDate, Date toDate, BigDecimal lessThanMargin, BigDecimal highThanMargin, boolean billAndHold,
            int firstIndex, int maxLength)
            throws ServerActionException {

        Object params[] = {pnLike, partNumberlike, pa, pf, customerId, customerLike, invoiceBy, status, dateType, accountNumber, companyUnitId, isCludeCmNumber, fromDate, toDate, lessThanMargin, highThanMargin, billAndHold, firstIndex, maxLength};
        Class[] types = {String.class, boolean.class, String.class, String.class, String.class,
            boolean.class, String.class, String.class, String.class, String.class, String.class, boolean.class,
            Date.class, Date.class, BigDecimal.class, BigDecimal.class, boolean.class, int.class, int.class};

        return (Collection<InvoiceItemListResult>) invoke(params, types);
    }

    /**
     * Slot order differs from the count and the finder: arNumber leads, pnLike is second and
     * partNumberlike third, and there is no pf slot. The Class array follows that order, starting
     * String, String, boolean, so both arrays must change together.
     */
    public Collection<AccountingTotalMoneyResult> findARTotalMoneyByDate(String arNumber, String pnLike,
            boolean partNumberlike, String pa, String customerId, boolean customerLike,
            String invoiceBy, String status, String dateType, String accountNumber, String companyUnitId, boolean isCludeCmNumber,
            Date fromDate, Date toDate, BigDecimal lessThanMargin, BigDecimal highThanMargin, boolean billAndHold)
            throws ServerActionException {
        Object paramValues[] = {arNumber, pnLike, partNumberlike, pa, customerId, customerLike, invoiceBy, status, dateType, accountNumber, companyUnitId, isCludeCmNumber, fromDate, toDate, lessThanMargin, highThanMargin, billAndHold};
        Class[] paramTypes = {String.class, String.class, boolean.class, String.class, String.class, boolean.class, String.class,
            String.class, String.class, String.class, String.class, boolean.class, Date.class, Date.class, BigDecimal.class, BigDecimal.class, boolean.class};
        return (Collection<AccountingTotalMoneyResult>) invoke(paramValues, paramTypes);
    }

    /**
     * Six values and no types. Each String[] takes one slot of the Object array as a whole rather
     * than being spread into it, and a null array leaves its slot untyped.
     */
    public Collection<InvoiceAgingItemListResult> findAgingARItems(String[] includeCustomerId,
            String[] excludeCustomerId, boolean useAsOf, Date asOf, int firstIndex, int length) throws ServerActionException {
        return (Collection<InvoiceAgingItemListResult>)
                invoke(new Object[]{includeCustomerId,
                            excludeCustomerId,
                            useAsOf,
                            asOf,
                            firstIndex,
                            length});
    }

    /**
     * The finder's first four values, so this item count agrees with the aging item pages.
     */
    public int getAgingARItemsCount(String[] includeCustomerId, String[] excludeCustomerId, boolean useAsOf, Date asOf) throws ServerActionException {
        return (Integer) invoke(new Object[]{includeCustomerId, excludeCustomerId, useAsOf, asOf});
    }

    /**
     * The PartPK key object itself is the restriction value. The body is the same as
     * findInvoiceItemsByPartPK, so any difference between open and all items cannot come from
     * these arguments.
     */
    public Collection<InvoiceItemListResult> findOpenInvoiceItemsByPartPK(PartPK partPk, int firstIndex, int maxLength) throws ServerActionException {
        return (Collection<InvoiceItemListResult>) findObjectsWithRestriction(partPk, firstIndex, maxLength);
    }

    /**
     * The same PartPK that findOpenInvoiceItemsByPartPK pages through is the restriction value
     * here.
     */
    public int getOpenInvoiceItemsByPartPKCount(PartPK partPk) throws ServerActionException {
        return getObjectsCountByRestriction(partPk);
    }

    /**
     * Same call shape as findOpenInvoiceItemsByPartPK, with the key and the two paging ints.
     */
    public Collection<InvoiceItemListResult> findInvoiceItemsByPartPK(PartPK partPk, int firstIndex, int maxLength) throws ServerActionException {
        return (Collection<InvoiceItemListResult>) findObjectsWithRestriction(partPk, firstIndex, maxLength);
    }

    /**
     * Same body as getOpenInvoiceItemsByPartPKCount.
     */
    public int getInvoiceItemsByPartPKCount(PartPK partPk) throws ServerActionException {
        return getObjectsCountByRestriction(partPk);
    }

    /**
     * Seven String slots with seven String.class entries, so a null document number still has a
     * declared type. The result is cast to List and then widened to Collection on return.
     */
    public Collection<GeneralLedgerListResult> getRelatedGL(String glNumber, String apNumber, String poNumber, String receiverNumber, String arNumber, String soNumber, String shipperNumber) throws ServerActionException {
        Object paramValues[] = {glNumber, apNumber, poNumber, receiverNumber, arNumber, soNumber, shipperNumber};
        Class paramTypes[] = {String.class, String.class, String.class, String.class, String.class, String.class, String.class};
        return (List<GeneralLedgerListResult>) invoke(paramValues, paramTypes);
    }

    /**
     * orderBy appears only in this paged form; getSalesTaxByDateCount and
     * findSalesTaxTotalMoneyByDate send fromDate, toDate, reportType and isCM without it. So
     * orderBy cannot change what the count receives. The paging ints are boxed with new Integer.
     */
    public Collection<SalesTaxListResult> findSalesTaxByDate(Date fromDate, Date toDate, String orderBy, String reportType, boolean isCM, int firstIndex, int maxLength) throws ServerActionException {
        Object paramValues[] = {fromDate, toDate, orderBy, reportType, isCM, new Integer(firstIndex), new Integer(maxLength)};
        Class paramTypes[] = {Date.class, Date.class, String.class, String.class, boolean.class, int.class, int.class};
        return (Collection<SalesTaxListResult>) invoke(paramValues, paramTypes);
    }

    /**
     * The count's four values and types; isCM is autoboxed but recorded as boolean.class.
     */
    public Collection<AccountingTotalMoneyResult> findSalesTaxTotalMoneyByDate(Date fromDate, Date toDate, String reportType, boolean isCM) throws ServerActionException {
        Object paramValues[] = {fromDate, toDate, reportType, isCM};
        Class paramTypes[] = {Date.class, Date.class, String.class, boolean.class};
        return (Collection<AccountingTotalMoneyResult>) invoke(paramValues, paramTypes);
    }

    /**
     * Same four values and types as findSalesTaxTotalMoneyByDate, so the count and total use one
     * filter set.
     */
    public int getSalesTaxByDateCount(Date fromDate, Date toDate, String reportType, boolean isCM) throws ServerActionException {
        Object paramValues[] = {fromDate, toDate, reportType, isCM};
        Class paramTypes[] = {Date.class, Date.class, String.class, boolean.class};
        return (Integer) invoke(paramValues, paramTypes);
    }

    /**
     * Two dates, then the autoboxed paging pair recorded as int.class.
     */
    public Collection<SalesMarginListResult> findGrossMarginByID(Date fromDate, Date toDate, int firstIndex, int maxLength) throws ServerActionException {
        Object paramValues[] = {fromDate, toDate, firstIndex, maxLength};
        Class paramTypes[] = {Date.class, Date.class, int.class, int.class};
        return (Collection<SalesMarginListResult>) invoke(paramValues, paramTypes);
    }

    /**
     * The two dates alone, matching findGrossMarginByID's filter prefix so the count sizes those
     * pages.
     */
    public int getGrossMarginCountByID(Date fromDate, Date toDate) throws ServerActionException {
        Object paramValues[] = {fromDate, toDate};
        Class paramTypes[] = {Date.class, Date.class};
        return (Integer) invoke(paramValues, paramTypes);
    }

    /**
     * Same two dates and types as the count, without paging; the result holds
     * SalesMarginListResult elements like the finder's.
     */
    public Collection<SalesMarginListResult> findGrossMarginTotalByID(Date fromDate, Date toDate) throws ServerActionException {
        Object paramValues[] = {fromDate, toDate};
        Class paramTypes[] = {Date.class, Date.class};
        return (Collection<SalesMarginListResult>) invoke(paramValues, paramTypes);
    }

    /**
     * Uses the restriction helper with customerId and currency as two restriction values before
     * the paging pair. The dated overload below goes through invoke with an explicit Class array
     * instead.
     */
    public Collection<CustomerStatementListResult> findStatementById(String customerId, String currency, int firstIndex, int maxLength) throws ServerActionException {
        return findObjectsWithRestriction(customerId, currency, firstIndex, maxLength);
    }

    /**
     * Adds toDate between currency and the paging pair. The types record Date.class, so a null
     * toDate keeps its slot type.
     */
    public Collection<CustomerStatementListResult> findStatementById(String customerId, String currency, Date toDate, int firstIndex, int maxLength) throws ServerActionException {
        Object paramValues[] = {customerId, currency, toDate, firstIndex, maxLength};
        Class paramTypes[] = {String.class, String.class, Date.class, int.class, int.class};
        return (Collection<CustomerStatementListResult>) invoke(paramValues, paramTypes);
    }

    /**
     * Only customerId is sent, with no currency or date, unlike findCustomerStatementsTotal, which
     * also sends asOf and currency.
     */
    public CustomerStatementTotalResult getCustomerStatementTotalResult(String customerId) throws ServerActionException {
        Object paramValues[] = {customerId};
        return (CustomerStatementTotalResult) invoke(paramValues);
    }

    /**
     * Unlike the aging bucket finders below, this takes no idType: customerId, currency, asOf and
     * the paging pair, each typed.
     */
    public Collection<CustomerStatementListResult> findCurrentStatementByCustomerId(String customerId, String currency, Date asOf, int firstIndex, int maxLength) throws ServerActionException {
        Object paramValues[] = {customerId, currency, asOf, firstIndex, maxLength};
        Class paramTypes[] = {String.class, String.class, Date.class, int.class, int.class};
        return (Collection<CustomerStatementListResult>) invoke(paramValues, paramTypes);
    }

    /**
     * find1To30, find31To60, find61To90 and find90Plus each send six values in the same order with
     * the same types: customerId, idType, currency, asOf, firstIndex, maxLength. Only the method
     * differs, so a new filter has to go into all four to keep the buckets comparable.
     */
    public Collection<CustomerStatementListResult> find1To30StatementByCustomerId(String customerId, String idType, String currency, Date asOf, int firstIndex, int maxLength) throws ServerActionException {
        Object paramValues[] = {customerId, idType, currency, asOf, firstIndex, maxLength};
        Class paramTypes[] = {String.class, String.class, String.class, Date.class, int.class, int.class};
        return (Collection<CustomerStatementListResult>) invoke(paramValues, paramTypes);
    }

    /**
     * Same six-slot layout as find1To30StatementByCustomerId.
     */
    public Collection<CustomerStatementListResult> find31To60StatementByCustomerId(String customerId, String idType, String currency, Date asOf, int firstIndex, int maxLength) throws ServerActionException {
        Object paramValues[] = {customerId, idType, currency, asOf, firstIndex, maxLength};
        Class paramTypes[] = {String.class, String.class, String.class, Date.class, int.class, int.class};
        return (Collection<CustomerStatementListResult>) invoke(paramValues, paramTypes);
    }

	/**
	 * Builds its arrays inline, yet matches find1To30StatementByCustomerId slot for slot.
	 */
	@Override
	public Collection<CustomerStatementListResult> find61To90StatementByCustomerId(
			String customerId, String idType, String currency, Date asOf,
			int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<CustomerStatementListResult>)invoke(new Object[] { customerId, idType, currency, asOf, firstIndex, maxLength }, 
				new Class[] { String.class, String.class, String.class, Date.class, int.class, int.class });
	}

	/**
	 * Same six-slot layout as the other customer aging buckets.
	 */
	@Override
	public Collection<CustomerStatementListResult> find90PlusStatementByCustomerId(
			String customerId, String idType, String currency, Date asOf,
			int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<CustomerStatementListResult>)invoke(new Object[] { customerId, idType, currency, asOf, firstIndex, maxLength }, 
				new Class[] { String.class, String.class, String.class, Date.class, int.class, int.class });
	}

	/**
	 * new Object[0] is an empty argument list, equivalent to the new Object[]{} used in other
	 * methods.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public Collection<AllStatementsListResult> findAllStatements() throws ServerActionException {
		return (Collection<AllStatementsListResult>)invoke(new Object[0]);
	}

	/**
	 * getTotalDue, getDate30Due, getDate60Due, getDate90Due and getDate90_Due have identical
	 * bodies that give getAllCount nothing. Any difference in their results cannot come from
	 * arguments passed here, and each returns an int.
	 */
	@Override
	public int getTotalDue() throws ServerActionException {
		return getAllCount();
	}

	/**
	 * Same argument-free getAllCount call as getTotalDue.
	 */
	@Override
	public int getDate30Due() throws ServerActionException {
		return getAllCount();
	}

	/**
	 * Same argument-free getAllCount call as getTotalDue.
	 */
	@Override
	public int getDate60Due() throws ServerActionException {
		return getAllCount();
	}

	/**
	 * Same argument-free getAllCount call as getTotalDue.
	 */
	@Override
	public int getDate90Due() throws ServerActionException {
		return getAllCount();
	}

	/**
	 * Same argument-free getAllCount call as getTotalDue.
	 */
	@Override
	public int getDate90_Due() throws ServerActionException {
		return getAllCount();
	}

	/**
	 * The one-element array is built in a local first. getARItemsCountByInvoiceNumber sends an
	 * identical array, so the list and its count see the same invoice number.
	 */
	@Override
	public Collection<AccountsReceivableItemVO> findARItemsByInvoiceNumber(
			String invoiceNumber) throws ServerActionException {
		Object[] param = new Object[] { invoiceNumber };
		return (Collection<AccountsReceivableItemVO>)invoke(param);
	}

	/**
	 * The Integer from invoke is unboxed to int, so a null result would throw NullPointerException
	 * here.
	 */
	@Override
	public int getARItemsCountByInvoiceNumber(String invoiceNumber) throws ServerActionException {
		Object[] param = new Object[] { invoiceNumber };
		return (Integer)invoke(param);
	}

	/**
	 * Restriction helper with no paging, so every matching item for the part number comes back in
	 * one collection.
	 */
	@Override
	public Collection<AccountsReceivableItemVO> findARItemsByPartNumber(String partNumber)
			throws ServerActionException {
		return (Collection<AccountsReceivableItemVO>)findObjectsWithRestriction(partNumber);
	}

	/**
	 * Same restriction value as findARItemsByPartNumber, returned as a plain int.
	 */
	@Override
	public int getARItemsCountByPartNumber(String partNumber) throws ServerActionException {
		return getObjectsCountByRestriction(partNumber);
	}

	@Override
	public AccountsReceivableItemVO findARItemsByPk(AccountsReceivableItemPK pk)
			throws ServerActionException {
		return (AccountsReceivableItemVO)findObjectsWithRestriction(pk);
	}

	/**
	 * The receivable, part and quantity go with no Class array, so a null part or qty leaves that
	 * slot without a runtime class to describe it.
	 */
	@Override
	public AccountsReceivableItemVO initAccountsReceivableItemVO(AccountsReceivableVO vo, BB2Part part,
			BigDecimal qty) throws ServerActionException {
		return (AccountsReceivableItemVO)invoke(new Object[] { vo, part, qty });
	}

	/**
	 * The add result is cast back to ARBoilerplateVO and returned, whereas addAsset(AssetVO)
	 * discards what addObject returns.
	 */
	@Override
	public ARBoilerplateVO addArBP(ARBoilerplateVO vo) throws ServerActionException {
		return (ARBoilerplateVO)addObject(vo);
	}

	/**
	 * Returns the update result cast to ARBoilerplateVO; updateAR, by contrast, returns nothing.
	 */
	@Override
	public ARBoilerplateVO updateArBP(ARBoilerplateVO vo) throws ServerActionException {
		return (ARBoilerplateVO)updateObject(vo);
	}

	/**
	 * Only the id string reaches deleteObject, whereas deleteAR hands over the whole value object.
	 */
	@Override
	public void deleteArBP(String bpID) throws ServerActionException {
		deleteObject(bpID);
	}

	/**
	 * Argument-free getAllCount, the same call the receivable counts make.
	 */
	@Override
	public int getAllArBPCount() throws ServerActionException {
		return getAllCount();
	}

	/**
	 * Paging values only, with the result cast to a collection of boilerplate objects.
	 */
	@Override
	public Collection<ARBoilerplateVO> findAllArBP(int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<ARBoilerplateVO>)findAllObjects(firstIndex, maxLength);
	}

	/**
	 * Same restriction value as findArBPByBPId, without paging.
	 */
	@Override
	public int getArBPCountByBPId(String bpId) throws ServerActionException {
		return getObjectsCountByRestriction(bpId);
	}

	/**
	 * bpId is the single restriction value before the paging pair.
	 */
	@Override
	public Collection<ARBoilerplateVO> findArBPByBPId(String bpId, int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<ARBoilerplateVO>)findObjectsWithRestriction(bpId, firstIndex, maxLength);
	}

	/**
	 * The boilerplate id is the getObject key. A null result passes the cast and reaches the
	 * caller as null.
	 */
	@Override
	public ARBoilerplateVO getArBPByPk(String arBoilerplateId)
			throws ServerActionException {
		return (ARBoilerplateVO)getObject(arBoilerplateId);
	}

	/**
	 * Asked through invoke and unboxed from Boolean, not through isObjectExistent as
	 * isInvoiceExist is. A null result throws NullPointerException when unboxed.
	 */
	@Override
	public boolean isArBoilerplateExist(String arBoilerplateId)
			throws ServerActionException {
		return (Boolean)invoke(new Object[] { arBoilerplateId });
	}

	/**
	 * Creates an asset from just a number and a description through invoke and returns a String.
	 * The AssetVO overload goes through addObject and returns nothing.
	 */
	@Override
	public String addAsset(String assetNumber, String description) throws ServerActionException {
		return (String)invoke(new Object[] { assetNumber, description });
	}

	/**
	 * The whole AssetVO is handed to deleteObject, not its number.
	 */
	@Override
	public void deleteAsset(AssetVO vo) throws ServerActionException {
		deleteObject(vo);
	}

	/**
	 * The update result is read as a String, matching updateAP rather than updateArBP.
	 */
	@Override
	public String updateAsset(AssetVO vo) throws ServerActionException {
		return (String)updateObject(vo);
	}

	/**
	 * Argument-free getAllCount call.
	 */
	@Override
	public int getAllAssetsCount() throws ServerActionException {
		return getAllCount();
	}

	/**
	 * Paging only; findAssetsList is the filtered alternative with eight filters.
	 */
	@Override
	public Collection<AssetVO> findAllAssets(int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<AssetVO>)findAllObjects(firstIndex, maxLength);
	}

	/**
	 * assetNumber is the key handed to getObject.
	 */
	@Override
	public AssetVO findAssetByPk(String assetNumber) throws ServerActionException {
		return (AssetVO)getObject(assetNumber);
	}

	/**
	 * assetNumber is the restriction value; getAssetsCountByAssetNumber passes the same value to
	 * the count helper.
	 */
	@Override
	public Collection<AssetVO> findAssetsByAssetNumber(String assetNumber, int firstIndex, int maxLength) 
			throws ServerActionException {
		return (Collection<AssetVO>)findObjectsWithRestriction(assetNumber, firstIndex, maxLength);
	}

	/**
	 * Count for the same value that findAssetsByAssetNumber pages through.
	 */
	@Override
	public int getAssetsCountByAssetNumber(String assetNumber) 
			throws ServerActionException {
		return getObjectsCountByRestriction(assetNumber);
	}

	/**
	 * Asset types go through invoke for every operation, unlike assets, which use addObject,
	 * updateObject and deleteObject. Each call here sends a one-element array.
	 */
	@Override
	public void addAssetType(AssetTypeVO vo) throws ServerActionException {
		invoke(new Object[] { vo});
	}

	/**
	 * Same one-element shape as addAssetType; any result from invoke is ignored.
	 */
	@Override
	public void updateAssetType(AssetTypeVO vo) throws ServerActionException {
		invoke(new Object[] { vo});
	}

	/**
	 * Deletes by id string through invoke rather than deleteObject, so no value object is needed.
	 */
	@Override
	public void deleteAssetType(String id) throws ServerActionException {
		invoke(new Object[] { id});
	}

	/**
	 * The id is the only value sent, and the result is cast to AssetTypeVO.
	 */
	@Override
	public AssetTypeVO getAssetType(String id) throws ServerActionException {
		return (AssetTypeVO)invoke(new Object[] { id});
	}

	/**
	 * Paging goes through invoke with two autoboxed ints, unlike findAllAssets, which uses
	 * findAllObjects.
	 */
	@Override
	public Collection<AssetTypeVO> findAllAssetTypes(int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<AssetTypeVO>)invoke(new Object[] { firstIndex, maxLength});
	}

	/**
	 * Empty argument array. The boxed count is unboxed to int, so a null would throw
	 * NullPointerException.
	 */
	@Override
	public int getAllAssetTypesCount() throws ServerActionException {
		return (Integer)invoke(new Object[] {});
	}

	/**
	 * String[].class entries type the include and exclude slots, so a null array is still
	 * described. companyUnitId, currency and the two dates follow, each with its own type.
	 */
	@Override
	public Collection<AccountReceivableInfoWithPrepayResult> findARToBatchReceivebyAddressIdSet(String[] includeCustomerId,
			String[] excludeCustomerId, String companyUnitId, String currency,
			Date fromDate, Date toDate)
			throws ServerActionException {
		return (Collection<AccountReceivableInfoWithPrepayResult>)invoke(new Object[] {includeCustomerId, excludeCustomerId,
			companyUnitId, currency, fromDate, toDate},
			new Class[] { String[].class, String[].class, String.class, String.class, Date.class, Date.class});
	}

	/**
	 * Same six values and types as findARToBatchReceivebyAddressIdSet, so this count sizes that
	 * list. The four-argument overload below is picked instead when the caller passes a boolean
	 * and a Date after the arrays.
	 */
	@Override
	public int getARCountByAddressIdSet(String[] includeCustomerId,
			String[] excludeCustomerId, String companyUnitId, String currency,
			Date fromDate, Date toDate)
			throws ServerActionException {
		return (Integer)invoke(new Object[] {includeCustomerId, excludeCustomerId, companyUnitId, currency, 
				fromDate, toDate}, new Class[] { String[].class, String[].class, String.class, String.class,
				Date.class, Date.class});
	}

	/**
	 * The aging form: include and exclude arrays, the autoboxed useAsOf flag and asOf, then
	 * paging, with no Class array.
	 */
	@Override
	public Collection<TempArApAgingVO> findARbyAddressIdSet(String[] includeCustomerId,
			String[] excludeCustomerId, boolean useAsOf, Date asOf,
			int firstIndex, int maxLength)
			throws ServerActionException {
		return (Collection<TempArApAgingVO>)invoke(new Object[] {includeCustomerId, excludeCustomerId, useAsOf, asOf,
				firstIndex, maxLength});
	}

	/**
	 * The first four values of findARbyAddressIdSet, without a type list.
	 */
	@Override
	public int getARCountByAddressIdSet(String[] includeCustomerId,
			String[] excludeCustomerId, boolean useAsOf, Date asOf)
			throws ServerActionException {
		return (Integer)invoke(new Object[] {includeCustomerId, excludeCustomerId, useAsOf, asOf});
	}

	/**
	 * asOf sits between the two Strings here (customerId, asOf, currency), whereas the statement
	 * finders put currency before the date. The Class array follows this order, so both change
	 * together.
	 */
	@Override
	public Collection<CustomerStatementTotalResult> findCustomerStatementsTotal(
			String customerId, Date asOf, String currency)
			throws ServerActionException {
		return (Collection<CustomerStatementTotalResult>)invoke(new Object[] {customerId, asOf, currency},
			new Class[] { String.class, Date.class, String.class });
	}

	/**
	 * Six values, no types. The result holds CustomerStatementTotalResult elements, the same type
	 * findCustomerStatementsTotal returns.
	 */
	@Override
	public Collection<CustomerStatementTotalResult> findAgingARs(String[] includeCustomerId,
			String[] excludeCustomerId, boolean useAsOf,
			Date asOf, int firstIndex, int length)
			throws ServerActionException {
		return (Collection<CustomerStatementTotalResult>)invoke(new Object[] { includeCustomerId, excludeCustomerId, useAsOf, asOf, firstIndex, length });
	}

	/**
	 * findAgingARs' first four values, so this count matches that list.
	 */
	@Override
	public int getAgingARsCount(String[] includeCustomerId,
			String[] excludeCustomerId, boolean useAsOf,
			Date asOf)
			throws ServerActionException {
		return (Integer)invoke(new Object[] { includeCustomerId, excludeCustomerId, useAsOf, asOf });
	}

	/**
	 * The agent goes to addObject and its result is cast to String; a non-String result fails
	 * here.
	 */
	@Override
	public String addPayableWithoutReceiver(AddPayableWithoutReceiverAgent agent) throws ServerActionException {
		return (String)addObject(agent);
	}

	/**
	 * Same addObject path as addPayableWithoutReceiver, but with a MakeAccountPayableAgent.
	 * addPayableWithReceiverItems sends the same agent type through invoke instead.
	 */
	@Override
	public String addPayableWithReceiver(MakeAccountPayableAgent agent) throws ServerActionException {
		return (String)addObject(agent);
	}

	/**
	 * Declares Exception rather than ServerActionException, so callers must handle any checked
	 * exception.
	 */
	@Override
	public String addPayableWithReceiverItems(MakeAccountPayableAgent agent) throws Exception {
		return (String)invoke(new Object[] { agent });
	}

	/**
	 * addAPPayment, addAPPaymentWithPrepay and addAPPaymentWithMultiplePrepay share this body
	 * exactly: the same agent type goes to addObject and the result is dropped. The receivable
	 * counterparts with prepay use invoke instead.
	 */
	@Override
	public void addAPPayment(PaymentAgent apPaymentAgent) throws ServerActionException {
		addObject(apPaymentAgent);
	}

	/**
	 * Identical body to addAPPayment.
	 */
	@Override
	public void addAPPaymentWithPrepay(PaymentAgent apPaymentAgent) throws ServerActionException {
		addObject(apPaymentAgent);
	}

	/**
	 * Identical body to addAPPayment.
	 */
	@Override
	public void addAPPaymentWithMultiplePrepay(PaymentAgent apPaymentAgent) throws ServerActionException {
		addObject(apPaymentAgent);
	}

	/**
	 * Whole value object to deleteObject, as deleteAR does for receivables.
	 */
	@Override
	public void deleteAP(AccountsPayableVO vo) throws ServerActionException {
		deleteObject(vo);
	}

	/**
	 * Unlike updateAR, the update result is returned, cast to String.
	 */
	@Override
	public String updateAP(AccountsPayableVO vo) throws ServerActionException {
		return (String)updateObject(vo);
	}

	/**
	 * Paging only; same call shape as findOpenAPs and findPastDueAPs.
	 */
	@Override
	public Collection<AccountsPayableInfoVO> findAllAPs(int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<AccountsPayableInfoVO>)findAllObjects(firstIndex, maxLength);
	}

	/**
	 * Argument-free getAllCount, the same call as the other unfiltered counts in this class.
	 */
	public int getAllAPCount() throws ServerActionException {
		return getAllCount();
	}

	/**
	 * findAPByPk, findDMByPk and findEPByPk each read through getObject and cast to
	 * AccountsPayableVO, so debit memos and the EP records share the payable value type.
	 */
	@Override
	public AccountsPayableVO findAPByPk(String pk) throws ServerActionException {
		return (AccountsPayableVO)getObject(pk);
	}

	/**
	 * Identical body to findAPByPk.
	 */
	@Override
	public AccountsPayableVO findDMByPk(String pk) throws ServerActionException {
		return (AccountsPayableVO)getObject(pk);
	}

	/**
	 * Same paging-only call as findAllAPs.
	 */
	@Override
	public Collection<AccountsPayableInfoVO> findOpenAPs(int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<AccountsPayableInfoVO>)findAllObjects(firstIndex, maxLength);
	}

	/**
	 * Argument-free getAllCount.
	 */
	@Override
	public int getOpenAPsCount() throws ServerActionException {
		return getAllCount();
	}

	/**
	 * vendorId is the single restriction before paging; getAPsByVendorIdCount counts the same
	 * value.
	 */
	@Override
	public Collection<AccountsPayableInfoVO> findAPsByVendorId(String vendorId, int firstIndex, int maxLength)
			throws ServerActionException {
		return (Collection<AccountsPayableInfoVO>)findObjectsWithRestriction(vendorId, firstIndex, maxLength);
	}

	/**
	 * Count for findAPsByVendorId's restriction value.
	 */
	@Override
	public int getAPsByVendorIdCount(String vendorId)
			throws ServerActionException {
		return getObjectsCountByRestriction(vendorId);
	}

	/**
	 * Goes through invoke, while the receivable counterpart findARsTotalMoneyByCustomerId uses the
	 * restriction helper.
	 */
	@Override
	public Collection<AccountingTotalMoneyResult> findAPsTotalMoneyByVendorId(String vendorId)
			throws ServerActionException {
		return (Collection<AccountingTotalMoneyResult>)invoke(new Object[] { vendorId });
	}

	/**
	 * Same call shape as findAllAPs.
	 */
	@Override
	public Collection<AccountsPayableInfoVO> findPastDueAPs(int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<AccountsPayableInfoVO>)findAllObjects(firstIndex, maxLength);
	}

	/**
	 * Argument-free getAllCount.
	 */
	@Override
	public int getPastDueAPsCount() throws ServerActionException {
		return getAllCount();
	}

	/**
	 * findOpenAPsByApNumber has the same body, so the open and the unrestricted lookups send
	 * identical arguments.
	 */
	@Override
	public Collection<AccountsPayableInfoVO> findAPsByApNumber(String apNumber, int firstIndex, int maxLength)
			throws ServerActionException {
		return (Collection<AccountsPayableInfoVO>)findObjectsWithRestriction(apNumber, firstIndex, maxLength);
	}

	/**
	 * Same body as getOpenAPsCountByApNumber.
	 */
	@Override
	public int getAPsCountByApNumber(String apNumber)
			throws ServerActionException {
		return getObjectsCountByRestriction(apNumber);
	}

	/**
	 * Identical body to findAPsByApNumber.
	 */
	@Override
	public Collection<AccountsPayableInfoVO> findOpenAPsByApNumber(String apNumber, int firstIndex, int maxLength)
			throws ServerActionException {
		return (Collection<AccountsPayableInfoVO>)findObjectsWithRestriction(apNumber, firstIndex, maxLength);
	}

	/**
	 * Identical body to getAPsCountByApNumber.
	 */
	@Override
	public int getOpenAPsCountByApNumber(String apNumber)
			throws ServerActionException {
		return getObjectsCountByRestriction(apNumber);
	}

	/**
	 * Same four-value, untyped layout as the receivable aging total, with vendor ids in the
	 * arrays.
	 */
	@Override
	public Collection<AccountAgingTotalResult> findAPAgingTotalResult(String[] includeIds, String[] excludeIds,
			boolean useAsOf, Date asOf) throws ServerActionException {
		return (Collection<AccountAgingTotalResult>)invoke(new Object[] { includeIds, excludeIds, useAsOf, asOf });
	}

	/**
	 * Same values as findAPAgingTotalResult; a null result fails when unboxed.
	 */
	@Override
	public int getAPAgingTotalResultCount(String[] includeIds, String[] excludeIds,
			boolean useAsOf, Date asOf) throws ServerActionException {
		return (Integer)invoke(new Object[] { includeIds, excludeIds, useAsOf, asOf });
	}

	/**
	 * The composite item key is the only value. No unboxing happens for BigDecimal, so a null
	 * result reaches the caller as null.
	 */
	@Override
	public BigDecimal getPoRecQty(AccountsPayableItemPK pk) throws ServerActionException {
		return (BigDecimal) invoke(new Object[] { pk });
	}

	/**
	 * All six vendor statement finders hand vendorId, currency and the paging pair to the
	 * restriction helper with identical bodies. The customer buckets, by contrast, go through
	 * invoke with idType and asOf.
	 */
	@Override
	public Collection<VendorStatementListResult> findVendorStatementById(String vendorId, String currency, int firstIndex, int maxLength)
			throws ServerActionException {
		return (Collection<VendorStatementListResult>)findObjectsWithRestriction(vendorId, currency, firstIndex, maxLength);
	}

	/**
	 * Same body as findVendorStatementById.
	 */
	@Override
	public Collection<VendorStatementListResult> findCurrentStatementByVendorId(String vendorId, String currency, int firstIndex, int maxLength)
			throws ServerActionException {
		return (Collection<VendorStatementListResult>)findObjectsWithRestriction(vendorId, currency, firstIndex, maxLength);
	}

	/**
	 * Same body as findVendorStatementById.
	 */
	@Override
	public Collection<VendorStatementListResult> find1To30StatementByVendorId(String vendorId, String currency, int firstIndex, int maxLength)
			throws ServerActionException {
		return (Collection<VendorStatementListResult>)findObjectsWithRestriction(vendorId, currency, firstIndex, maxLength);
	}

	/**
	 * Same body as findVendorStatementById.
	 */
	@Override
	public Collection<VendorStatementListResult> find31To60StatementByVendorId(String vendorId, String currency, int firstIndex, int maxLength)
			throws ServerActionException {
		return (Collection<VendorStatementListResult>)findObjectsWithRestriction(vendorId, currency, firstIndex, maxLength);
	}

	/**
	 * Same body as findVendorStatementById.
	 */
	@Override
	public Collection<VendorStatementListResult> find61To90StatementByVendorId(String vendorId, String currency, int firstIndex, int maxLength)
			throws ServerActionException {
		return (Collection<VendorStatementListResult>)findObjectsWithRestriction(vendorId, currency, firstIndex, maxLength);
	}

	/**
	 * Same body as findVendorStatementById.
	 */
	@Override
	public Collection<VendorStatementListResult> find90PlusStatementByVendorId(String vendorId, String currency, int firstIndex, int maxLength)
			throws ServerActionException {
		return (Collection<VendorStatementListResult>)findObjectsWithRestriction(vendorId, currency, firstIndex, maxLength);
	}

	/**
	 * Ten filters with no apNumber. The eleven-argument overload below puts apNumber first and
	 * shifts every other slot one to the right, the Class array included.
	 */
	@Override
	public int getApByDateCount(String partNumberLike, String partType,
			String accountNumber, String companyUnitId, String vendorId,
			String vendorInvoice, String status, String dateType, Date fromDate, Date toDate)
			throws ServerActionException {
		Object[] params = new Object[] { partNumberLike, partType, accountNumber, companyUnitId, vendorId, vendorInvoice,
				status, dateType, fromDate, toDate };
		Class[] types = new Class[] { String.class, String.class, String.class, String.class, String.class, String.class,
				String.class, String.class, Date.class, Date.class };
		
		return (Integer)invoke(params, types);
	}

	/**
	 * Eleven slots with apNumber first. Both getApByDateCount overloads start with String
	 * parameters, so Java tells them apart by parameter count alone.
	 */
	@Override
	public int getApByDateCount(String apNumber, String partNumberLike, String partType,
			String accountNumber, String companyUnitId, String vendorId,
			String vendorInvoice, String status, String dateType, Date fromDate, Date toDate)
			throws ServerActionException {
		Object[] params = new Object[] { apNumber, partNumberLike, partType, accountNumber, companyUnitId, vendorId, vendorInvoice,
				status, dateType, fromDate, toDate };
		Class[] types = new Class[] { String.class, String.class, String.class, String.class, String.class, String.class, String.class,
				String.class, String.class, Date.class, Date.class };
		
		return (Integer)invoke(params, types);
	}

	/**
	 * Same ten-slot layout as the first getApByDateCount overload.
	 */
	@Override
	public int getDMByDateCount(String partNumberLike, String partType,
			String accountNumber, String companyUnitId, String vendorId,
			String vendorInvoice, String status, String dateType, Date fromDate, Date toDate)
			throws ServerActionException {
		Object[] params = new Object[] { partNumberLike, partType, accountNumber, companyUnitId, vendorId, vendorInvoice,
				status, dateType, fromDate, toDate };
		Class[] types = new Class[] { String.class, String.class, String.class, String.class, String.class, String.class,
				String.class, String.class, Date.class, Date.class };
		
		return (Integer)invoke(params, types);
	}

	/**
	 * Same eleven-slot layout as the apNumber overload of getApByDateCount.
	 */
	@Override
	public int getDMByDateCount(String apNumber, String partNumberLike, String partType,
			String accountNumber, String companyUnitId, String vendorId,
			String vendorInvoice, String status, String dateType, Date fromDate, Date toDate)
			throws ServerActionException {
		Object[] params = new Object[] { apNumber, partNumberLike, partType, accountNumber, companyUnitId, vendorId, vendorInvoice,
				status, dateType, fromDate, toDate };
		Class[] types = new Class[] { String.class, String.class, String.class, String.class, String.class, String.class, String.class,
				String.class, String.class, Date.class, Date.class };
		
		return (Integer)invoke(params, types);
	}

	/**
	 * The count's ten values followed by firstIndex and maxLength, boxed with new Integer and
	 * recorded as int.class.
	 */
	@Override
	public Collection<APItemListResult> findApByDate(String partNumberLike, String partType,
			String accountNumber, String companyUnitId, String vendorId,
			String vendorInvoice, String status, String dateType, Date fromDate, Date toDate,
			int firstIndex, int maxLength) throws ServerActionException {
		Object[] params = new Object[] { partNumberLike, partType, accountNumber, companyUnitId, vendorId, vendorInvoice,
				status, dateType, fromDate, toDate, new Integer(firstIndex), new Integer(maxLength) };
		Class[] types = new Class[] { String.class, String.class, String.class, String.class, String.class, String.class,
				String.class, String.class, Date.class, Date.class, int.class, int.class };
		
		return (Collection<APItemListResult>)invoke(params, types);
	}

	/**
	 * Same twelve slots as findApByDate without apNumber.
	 */
	@Override
	public Collection<APItemListResult> findDMByDate(String partNumberLike, String partType,
			String accountNumber, String companyUnitId, String vendorId,
			String vendorInvoice, String status, String dateType, Date fromDate, Date toDate,
			int firstIndex, int maxLength) throws ServerActionException {
		Object[] params = new Object[] { partNumberLike, partType, accountNumber, companyUnitId, vendorId, vendorInvoice,
				status, dateType, fromDate, toDate, new Integer(firstIndex), new Integer(maxLength) };
		Class[] types = new Class[] { String.class, String.class, String.class, String.class, String.class, String.class,
				String.class, String.class, Date.class, Date.class, int.class, int.class };
		
		return (Collection<APItemListResult>)invoke(params, types);
	}

	/**
	 * Thirteen slots: apNumber, the ten filters, then paging, matching the eleven-argument count's
	 * prefix.
	 */
	@Override
	public Collection<APItemListResult> findApByDate(String apNumber, String partNumberLike, String partType,
			String accountNumber, String companyUnitId, String vendorId,
			String vendorInvoice, String status, String dateType, Date fromDate, Date toDate,
			int firstIndex, int maxLength) throws ServerActionException {
		Object[] params = new Object[] { apNumber, partNumberLike, partType, accountNumber, companyUnitId, vendorId, vendorInvoice,
				status, dateType, fromDate, toDate, new Integer(firstIndex), new Integer(maxLength) };
		Class[] types = new Class[] { String.class, String.class, String.class, String.class, String.class, String.class, String.class,
				String.class, String.class, Date.class, Date.class, int.class, int.class };
		
		return (Collection<APItemListResult>)invoke(params, types);
	}

	/**
	 * Same thirteen slots as the apNumber overload of findApByDate.
	 */
	@Override
	public Collection<APItemListResult> findDMByDate(String apNumber, String partNumberLike, String partType,
			String accountNumber, String companyUnitId, String vendorId,
			String vendorInvoice, String status, String dateType, Date fromDate, Date toDate,
			int firstIndex, int maxLength) throws ServerActionException {
		Object[] params = new Object[] { apNumber, partNumberLike, partType, accountNumber, companyUnitId, vendorId, vendorInvoice,
				status, dateType, fromDate, toDate, new Integer(firstIndex), new Integer(maxLength) };
		Class[] types = new Class[] { String.class, String.class, String.class, String.class, String.class, String.class, String.class,
				String.class, String.class, Date.class, Date.class, int.class, int.class };
		
		return (Collection<APItemListResult>)invoke(params, types);
	}

	/**
	 * The eleven-argument count's values and types again, returning totals instead of one number.
	 */
	@Override
	public Collection<AccountingTotalMoneyResult> findAPTotalMoneyByDate(String apNumber, String partNumberLike, String partType,
			String accountNumber, String companyUnitId, String vendorId,
			String vendorInvoice, String status, String dateType, Date fromDate, Date toDate)
			throws ServerActionException {
		Object[] params = new Object[] { apNumber, partNumberLike, partType, accountNumber, companyUnitId, vendorId, vendorInvoice,
				status, dateType, fromDate, toDate };
		Class[] types = new Class[] { String.class, String.class, String.class, String.class, String.class, String.class, String.class,
				String.class, String.class, Date.class, Date.class };

		return (Collection<AccountingTotalMoneyResult>)invoke(params, types);
	}

	/**
	 * Same eleven slots as findAPTotalMoneyByDate.
	 */
	@Override
	public Collection<AccountingTotalMoneyResult> findDMTotalMoneyByDate(String apNumber, String partNumberLike, String partType,
			String accountNumber, String companyUnitId, String vendorId,
			String vendorInvoice, String status, String dateType, Date fromDate, Date toDate)
			throws ServerActionException {
		Object[] params = new Object[] { apNumber, partNumberLike, partType, accountNumber, companyUnitId, vendorId, vendorInvoice,
				status, dateType, fromDate, toDate };
		Class[] types = new Class[] { String.class, String.class, String.class, String.class, String.class, String.class, String.class,
				String.class, String.class, Date.class, Date.class };

		return (Collection<AccountingTotalMoneyResult>)invoke(params, types);
	}	

    // ======================================
    // AccountsPayable
    // ======================================
    
    public Collection<AccountsPayableInfoVO> findAPsByAddressIdAndStatus(
            String addressId, String status, int firstIndex, int maxLength) 
            throws ServerActionException {
        // addressId and status are two restriction values ahead of the paging pair.
        // getAPsByAddressIdAndStatus returns the count for the same two values.
        return ((Collection<AccountsPayableInfoVO>) 
            findObjectsWithRestriction(addressId, status, firstIndex, maxLength));
    }

    public int getAPsByAddressIdAndStatus(String addressId, String status) 
            throws ServerActionException {
        // The int it returns is the count for the addressId and status pair that
        // findAPsByAddressIdAndStatus pages through.
        return (getObjectsCountByRestriction(addressId, status));
    }

    // ======================================
    // AccountsPayableItem
    // ======================================
    
    public Collection<AccountsPayableItemVO> findAPItemsByApNumber(String apNumber)
            throws ServerActionException {
        // Restriction helper with no paging, so all items of the payable arrive together.
        return ((Collection<AccountsPayableItemVO>) findObjectsWithRestriction(apNumber));
    }

    public int getAPItemsCountByApNumber(String apNumber) throws ServerActionException {
        // Counts the same apNumber restriction as findAPItemsByApNumber.
        return (getObjectsCountByRestriction(apNumber));
    }

    public AccountsPayableItemVO findAPItemsByPk(AccountsPayableItemPK pk) 
            throws ServerActionException {
        // Reads one item through getObject with the composite key. findARItemsByPk, by contrast,
        // sends its key to the restriction helper.
        return ((AccountsPayableItemVO) getObject(pk));
    }

    // ======================================
    // AccountPayable
    // ======================================

    public boolean isAPExist(String apNumber) throws ServerActionException {
        // Asked through invoke and unboxed, so a null result throws NullPointerException.
        return ((Boolean) invoke(new Object[] { apNumber }));
    }   

    public Collection<CustomerStatementTotalResult> findVendorStatementsTotal(
    		String vendorId, String currency) throws ServerActionException {
        
    	// Only vendorId and currency are sent, with no asOf, unlike findCustomerStatementsTotal.
    	// The elements are typed as CustomerStatementTotalResult here too.
    	return((Collection<CustomerStatementTotalResult>) invoke(new Object []{
    			vendorId, currency }));
    }

    public Collection<CustomerStatementTotalResult> findAgingAps(String[] includeVendorId, 
            String[] excludeVendorId, boolean useAsOf, Date asOf, int firstIndex, 
            int maxLength) throws ServerActionException {
       
        // Integer.valueOf may hand back a cached wrapper for small values such as 0 or 50. The
        // values received are the same as with new Integer.
        return((Collection<CustomerStatementTotalResult>)invoke(
                new Object []{ includeVendorId, excludeVendorId, useAsOf, asOf, 
                Integer.valueOf(firstIndex), Integer.valueOf(maxLength)
        }));
    }

    public int getAgingApsCount(String[] includeVendorId, 
            String[] excludeVendorId, boolean useAsOf, Date asOf) 
            throws ServerActionException {
        
        // findAgingAps' first four values, without types.
        return((Integer)invoke(
                new Object []{ includeVendorId, excludeVendorId, useAsOf, asOf 
        }));
    }

    public Collection<APAgingItemListResult> findAgingAPItems(String[] includeCustomerId, 
            String[] excludeCustomerId, boolean useAsOf, Date asOf, int firstIndex, 
            int length) throws ServerActionException {
        
        // Same six-slot layout as findAgingARItems, although the parameters are named for
        // customers.
        return((Collection<APAgingItemListResult>)invoke(
                new Object []{ includeCustomerId, excludeCustomerId, useAsOf, 
                    asOf, Integer.valueOf(firstIndex), Integer.valueOf(length) 
        }));  
    }

    public int getAgingAPItemsCount(String[] includeCustomerId, 
            String[] excludeCustomerId, boolean useAsOf, Date asOf) 
            throws ServerActionException {
        
        // The first four values of findAgingAPItems.
        return((Integer)invoke(
                new Object []{ includeCustomerId, excludeCustomerId, useAsOf, asOf 
        }));
    }

    public Collection<ReceiverVO> findReceiverItemsWithOutAP(String vendorId, String currency, 
            String buyer, Date issueFromDate, Date issueToDate, int firstIndex, int maxLength) 
            throws Exception {
        
        // The array sends vendorId, buyer, currency, while the parameters run vendorId, currency,
        // buyer. The slots therefore follow findReceiverWithOutAP's order. Both middle types are
        // String, so the Class array cannot reveal the two being swapped.
        return ((Collection<ReceiverVO>) invoke(
                new Object [] {vendorId, buyer, currency, issueFromDate, issueToDate, 
                        new Integer(firstIndex), new Integer(maxLength)},
                new Class[] {String.class, String.class, String.class, Date.class, Date.class, 
                        int.class, int.class}));
    }

    public Collection<ReceiverInfoVO> findReceiverWithOutAP(String vendorId, String buyer, 
            String currency, Date rcvReceivedDateFrom, Date rcvReceivedDateTo, int firstIndex, 
            int maxCount) throws ServerActionException {

        // vendorId, buyer, currency, then the received-date range and paging. Explicit types keep
        // Date.class on null dates.
        return ((Collection<ReceiverInfoVO>)invoke(
                new Object[]{ vendorId, buyer, currency, rcvReceivedDateFrom, rcvReceivedDateTo, 
                        new Integer(firstIndex), new Integer(maxCount) },
                new Class[]{ String.class, String.class, String.class, Date.class, Date.class, 
                        int.class, int.class }));
    }

    public int getReceiverWithOutApCount(String vendorId, String buyer,  String currency, 
            Date rcvReceivedDateFrom, Date rcvReceivedDateTo) throws ServerActionException {

        // The first five values and types of findReceiverWithOutAP, so the count sizes that list.
        return ((Integer)invoke(
                new Object[]{ vendorId, buyer, currency, rcvReceivedDateFrom, rcvReceivedDateTo },
                new Class[]{ String.class, String.class, String.class, Date.class, Date.class }));
    }

    public Collection<RtvShipperInfoVO> findRTVShipperWithOutDebitMemo(String vendorId, 
            String currency, Date issueFromDate, Date issueToDate, int firstIndex, int maxLength) 
            throws ServerActionException {

        // vendorId and currency, the issue-date range and paging; there is no buyer slot here.
        // Integer.valueOf boxes the ints.
        return ((Collection<RtvShipperInfoVO>)invoke(
                new Object[]{ vendorId, currency, issueFromDate, issueToDate, 
                        Integer.valueOf(firstIndex), Integer.valueOf(maxLength)},
                new Class[]{ String.class, String.class, Date.class, Date.class, 
                        int.class, int.class}));        
    }

    public int getRTVShipperWithOutDebitMemoCount(String vendorId, String currency, 
            Date issueFromDate, Date issueToDate) throws ServerActionException {

        // The first four values and types of findRTVShipperWithOutDebitMemo.
        return ((Integer)invoke(
                new Object[]{ vendorId, currency, issueFromDate, issueToDate},
                new Class[]{ String.class, String.class, Date.class, Date.class}));                
    }

    public Collection<AccountPayableInfoWithPrepayResult> findAPToBatchPaymentbyAddressIdSet(
    		String[] includeVendorId, String[] excludeVendorId, String companyUnitId,
    		String currency, Date fromDate, Date toDate) throws ServerActionException {

        // Same six-slot typed layout as the receivable batch finder, with vendor ids in the
        // arrays.
        return((Collection<AccountPayableInfoWithPrepayResult>)invoke(
                new Object[]{ includeVendorId, excludeVendorId, companyUnitId, currency, 
                        fromDate, toDate }, new Class[]{ String[].class, String[].class,
                        String.class, String.class, Date.class, Date.class}));
    }   

    public int getAPCountByAddressIdSet(String[] includeVendorId, String[] excludeVendorId, 
    		String companyUnitId, String currency, Date fromDate, Date toDate) 
    		throws ServerActionException {

        // Same six values and types as findAPToBatchPaymentbyAddressIdSet. Java picks this
        // overload over the four-argument one by parameter count.
        return((Integer)invoke(
                new Object[]{ includeVendorId, excludeVendorId, companyUnitId, currency, 
                        fromDate, toDate}, new Class[]{ String[].class, String[].class,
                        String.class, String.class, Date.class, Date.class}));
    }

    public Collection<TempArApAgingVO> findAPbyAddressIdSet(String[] includeVendorId, 
            String[] excludeVendorId, boolean useAsOf, Date asOf, int firstIndex, 
            int maxLength) throws ServerActionException {
       
        // Include and exclude arrays, the boxed useAsOf, asOf, then paging boxed with
        // Integer.valueOf, with no Class array.
        return((Collection<TempArApAgingVO>)invoke(
                new Object []{ includeVendorId, excludeVendorId, useAsOf, asOf, 
                        Integer.valueOf(firstIndex), Integer.valueOf(maxLength) }));
    }

    public int getAPCountByAddressIdSet(String[] includeVendorId, 
    		String[] excludeVendorId, boolean useAsOf, Date asOf) 
    		throws ServerActionException {
    	
    	// findAPbyAddressIdSet's first four values.
    	return(((Integer)invoke(new Object [] {includeVendorId, excludeVendorId, useAsOf, asOf })));
    }

    // ======================================
    // AccountingTransactionType
    // ======================================

    public AccountingTransactionTypeVO addTransactionType(AccountingTransactionTypeVO vo) 
            throws ServerActionException {
        
        // The addObject result is cast back to the transaction type value object and returned.
        return ((AccountingTransactionTypeVO)addObject(vo));
    }

    public void deleteTransactionType(AccountingTransactionTypeVO vo) 
            throws ServerActionException {
        
        // Whole value object to deleteObject.
        deleteObject(vo);
    }

    public void updateTransactionType(AccountingTransactionTypeVO vo) 
            throws ServerActionException {
        
        // The update result is dropped; only an exception signals failure.
        updateObject(vo);
    }

    public int getAllAccountingTransactionTypesCount() throws ServerActionException {
        
        // Unfiltered count. findAllAccountingTransactionTypes takes a showJType flag that this
        // count never receives, so the count cannot reflect it.
        return (getAllCount());
    }

    public Collection<AccountingTransactionTypeVO> findAllAccountingTransactionTypes(
            boolean showJType, int firstIndex, int maxLength) 
            throws ServerActionException {
        
        // Boolean.valueOf returns the shared TRUE or FALSE instance. The flag goes first, before
        // the paging values, and no Class array is sent.
        return ((Collection<AccountingTransactionTypeVO>)
                invoke(new Object[] { Boolean.valueOf(showJType), 
                Integer.valueOf(firstIndex), Integer.valueOf(maxLength) }));
    }

    public AccountingTransactionTypeVO findAccountingTransactionTypeByPk(String transactionType) 
            throws ServerActionException {
        
        // transactionType is the key handed to getObject.
        return((AccountingTransactionTypeVO) getObject(transactionType));
    }

    public Collection<AccountingTransactionTypeVO> findAccountingTransactionTypesByType(
            String transactionType, int firstIndex, int maxLength) 
            throws ServerActionException {
        
        // transactionType is the restriction ahead of paging.
        return ((Collection<AccountingTransactionTypeVO>) findObjectsWithRestriction(
                transactionType, firstIndex, maxLength));
    }

    public int getAccountingTransactionTypesCountByType(String transactionType) 
            throws ServerActionException {
        
        // Same restriction value as findAccountingTransactionTypesByType.
        return getObjectsCountByRestriction(transactionType);
    }

    public boolean isTransactionTypeExist(String transactionType) 
            throws ServerActionException {
        
        // Boolean result unboxed; a null would throw NullPointerException.
        return ((Boolean) invoke(new Object[] {transactionType}));
    }

    @SuppressWarnings("unchecked")
    public Collection<AccountingTransactionTypeVO> findAccountingTransactionTypes() 
            throws ServerActionException {
        
        // Empty argument array, so the result is neither filtered nor paged.
        return ((Collection<AccountingTransactionTypeVO>) invoke(new Object[] {}));
    }

    // ======================================
    // AccountsChart
    // ======================================     
    
    public String addAccountsChart(AccountsChartVO vo) throws ServerActionException {

        // The addObject result is cast to String and returned.
        return ((String)addObject(vo));
    }

    public void deleteAccountChart(String accountNumber) throws ServerActionException {

        // Deletes by account number through invoke rather than deleteObject, so no value object is
        // needed.
        invoke(new Object[] {accountNumber});
    }

    public String updateAccountsChart(AccountsChartVO vo) throws ServerActionException {
        
        // Update goes through invoke while add goes through addObject; the String result is
        // returned.
        return((String) invoke(new Object[] { vo }));
    }

    public int getAllAccountsChartsCount(boolean showInactive) throws ServerActionException {
        
        // The flag is boxed and typed boolean.class. findAllAccountsCharts sends the same flag
        // first, so the count and each page treat inactive accounts alike.
        return ((Integer) invoke(new Object[] { Boolean.valueOf(showInactive) }, 
                new Class[] { boolean.class }));
    }

    public int getAccountsChartsByIdCount(String AccountNumber) throws ServerActionException {
        
        // Same restriction value as findAccountsChartsById.
        return getObjectsCountByRestriction(AccountNumber);
    }

    public Collection<AccountsChartVO> findAllAccountsCharts(
            boolean showInactive, int firstIndex, int maxLength) 
            throws ServerActionException {
        
        // The flag then two ints, typed boolean.class, int.class, int.class.
        return ((Collection<AccountsChartVO>) invoke(new Object[] {
                Boolean.valueOf(showInactive), Integer.valueOf(firstIndex), Integer.valueOf(maxLength) }, 
                new Class[] { boolean.class, int.class, int.class}));
    }   

    public Collection<AccountsChartVO> findAccountsChartsById(
            String accountNumber, int firstIndex, int maxLength) 
            throws ServerActionException {
        
        // accountNumber is the restriction before paging.
        return ((Collection<AccountsChartVO>) findObjectsWithRestriction(
                accountNumber, firstIndex, maxLength));
    }

    public AccountsChartVO getAccountsChartByPk(String accountNumber) 
            throws ServerActionException {
        
        // accountNumber is the getObject key.
        return((AccountsChartVO)getObject(accountNumber));
    }

    public boolean isAccountsExist(String accountNumber) throws ServerActionException {
        
        // Unboxed Boolean; a null result would throw.
        return ((Boolean) invoke(new Object[] {accountNumber}));
    }

    @SuppressWarnings("unchecked")
    public Collection<AccountsChartVO> findArPaymentAccounts() throws ServerActionException {
        
        // No arguments; the result is cast to a collection of AccountsChartVO.
        return ((Collection<AccountsChartVO>) invoke(new Object [] {}));
    }

    public boolean isAccountNumberHasChild(String accountNumber, String companyUnitId) 
        throws ServerActionException {

        return (false);
    }

    /**
     * Three restriction values plus paging through the restriction helper. Its count,
     * getAccountsChartsByTypeCount, goes through invoke with a String type list, so the pair
     * reaches the base through different helpers.
     */
    public Collection<AccountsChartVO> findAccountsChartsByType(String accountNumber, 
            String language, String accountType, int firstIndex, int maxLength) 
            throws ServerActionException {
    	
        return((Collection<AccountsChartVO>)findObjectsWithRestriction(
        		accountNumber, language, accountType, firstIndex, maxLength));
    }

    public int getAccountsChartsByTypeCount(String accountNumber, String language, 
    		String accountType) throws ServerActionException {
    	
        // Three Strings, each typed String.class, so null filters keep their slot type.
        return ((Integer)invoke(new Object []{ accountNumber, language, accountType },
                new Class[]{String.class, String.class, String.class}));
    }

    public Collection<AccountsChartVO> findAccountsChartsByType(String accountNumber, 
    		String language, String accountType, String categoryReportType, 
    		int firstIndex, int maxLength) throws ServerActionException {

        // Four Strings then paging. The Class array lists Integer.class for the paging slots,
        // where most paged calls in this class list int.class; the values are Integer either way.
        return((Collection<AccountsChartVO>)invoke(
                new Object []{ accountNumber, language, accountType, categoryReportType,
                	Integer.valueOf(firstIndex), Integer.valueOf(maxLength)}, 
                new Class[]{String.class, String.class, String.class, String.class, 
                	Integer.class, Integer.class}));
    }

    public int getAccountsChartsByTypeCount(String accountNumber, String language, 
    		String accountType, String categoryReportType) throws ServerActionException {
    	
        // The finder's first four values with four String types.
        return ((Integer)invoke(new Object []{ accountNumber, language, accountType, 
        		categoryReportType }, new Class[]{String.class, String.class, String.class,
        		String.class}));
    }

    public Collection<AccountsChartVO> findAccountsChartsByCompanyUnit(String accountNumber, 
    		String language, String accountType, String companyUnitID, int firstIndex, 
    		int maxLength) throws ServerActionException {
    	
    	// Paging typed int.class here, unlike the categoryReportType overload of
    	// findAccountsChartsByType.
    	return (Collection<AccountsChartVO>)invoke(
                new Object []{ accountNumber, language, accountType, companyUnitID, 
                	Integer.valueOf(firstIndex), Integer.valueOf(maxLength) }, 
                new Class[]{String.class, String.class, String.class, String.class, 
                	int.class, int.class});
    }

    public int getAccountsChartsCountByCompanyUnit(String accountNumber, String language, 
    		String accountType, String companyUnitID) throws ServerActionException {
    	
        // The first four values of findAccountsChartsByCompanyUnit.
        return ((Integer)invoke(new Object []{ accountNumber, language, accountType,
        		companyUnitID }, new Class[]{String.class, String.class, String.class, 
        		String.class}));
    }

    public Collection<AccountsChartVO> findAccountsChartsBySubType(String accountNumber, 
    		String language, String companyUnitId, String accountSubType, int firstIndex, 
    		int maxLength) throws ServerActionException {
    	
        // Slot order puts companyUnitId before accountSubType, the reverse of the parameter names'
        // order in the company-unit finder.
        return (Collection<AccountsChartVO>)invoke(
                new Object []{ accountNumber, language, companyUnitId, accountSubType,
                	Integer.valueOf(firstIndex), Integer.valueOf(maxLength) }, 
                new Class[]{String.class, String.class, String.class, String.class, 
                	int.class, int.class});
    }

    public int getAccountsChartsBySubTypeCount(String accountNumber, String language, 
    		String companyUnitId, String accountSubType) throws ServerActionException {
    	
        // The first four values of findAccountsChartsBySubType, in the same order.
        return ((Integer)invoke(new Object []{ accountNumber, language, companyUnitId,
        		accountSubType }, new Class[]{String.class, String.class, String.class, 
        		String.class}));
    }

    public boolean isForeignCurrencyAcc(String accountNumber) throws ServerActionException {
        
        // Unboxed Boolean result; a null would throw.
        return ((Boolean) invoke(new Object[] {accountNumber}));
    }

    // ======================================
    // Acct_GeneralLedger
    // ======================================

    public String addGeneralLedger(String addressId, String transactionType) 
            throws ServerActionException {
        
        // Returns a String built from the address id and transaction type. The overload taking a
        // GeneralLedgerVO returns a value object instead.
        return ((String)invoke(new Object[] { addressId, transactionType }));
    }

    public GeneralLedgerVO addGeneralLedger(GeneralLedgerVO glVo) 
            throws ServerActionException {
        
        // The addObject result is cast to GeneralLedgerVO.
        return((GeneralLedgerVO) addObject(glVo));
    }

    public String addNewGeneralLedger(GeneralLedgerVO glVo) 
            throws ServerActionException {
        
        // Same addObject call as addGeneralLedger(GeneralLedgerVO) but casts to String. For a
        // non-null result at most one of the two casts can succeed.
        return((String) addObject(glVo));
    }    

    public void deleteAllGeneralLedger() throws ServerActionException {
        
        // Uses the no-argument form of invoke, so no key or filter is passed.
        invoke(); 
    }

    public void deleteGeneralLedger(GeneralLedgerVO vo) 
            throws ServerActionException {
        
        // Whole value object to deleteObject.
        deleteObject(vo);       
    }

    public String updateGeneralLedger(GeneralLedgerVO glvo) 
            throws ServerActionException {

            // The update result is read as a String.
            return((String) updateObject(glvo));
    }

    public GeneralLedgerPrintResult getGLPrintByGlCategory(String glCategory, int categorySequence) 
            throws ServerActionException {

        // categorySequence is boxed with Integer.valueOf, and no types go with it.
        return(((GeneralLedgerPrintResult) 
                invoke(new Object[] { glCategory, Integer.valueOf(categorySequence) })));
    }

    public int getAllGeneralLedgersCount(String glCategory, String sequenceFrom, 
    		String sequenceTo, String id, String accounts, 
    		Date fromDate, Date toDate) throws ServerActionException {
        
        // Seven filters, five Strings and two Dates, each with its type.
        return((Integer)invoke(new Object[] { glCategory, sequenceFrom, sequenceTo,
        		id, accounts, fromDate, toDate }, 
                new Class[] { String.class, String.class, String.class, String.class,
        			String.class, Date.class, Date.class }));
    }

    public Collection<GeneralLedgerVO> findAllGeneralLedgers(String glCategory, String sequenceFrom,
    		String sequenceTo, String id, String accounts, Date fromDate, 
    		Date toDate, int firstIndex, int maxLength) throws ServerActionException {
    	
    	// The count's seven values followed by paging, so the count and each page share one filter
    	// prefix.
    	return((Collection<GeneralLedgerVO>)invoke(new Object[] { glCategory, sequenceFrom, 
    			sequenceTo, id, accounts, fromDate, toDate, 
                Integer.valueOf(firstIndex), Integer.valueOf(maxLength) }, 
                new Class[] { String.class, String.class, String.class, String.class, String.class,
                Date.class, Date.class, int.class, int.class}));
    }

    public Collection<GeneralLedgerListResult> findGLById(String addressId, int firstIndex, 
    		int maxLength) throws ServerActionException {
        
        // addressId is the restriction before paging; getGLCountById counts the same value.
        return((Collection<GeneralLedgerListResult>)findObjectsWithRestriction(addressId, 
                firstIndex, maxLength));
    }

    /**
     * Twelve values with a twelve-entry Class array; getGLCountByConditions sends the first ten
     * unchanged.
     */
    public Collection<GeneralLedgerListResult> findGLByConditions(String addressId, 
    		String apNumber, String arNumber, String soOrWONumber, String shipperNumber,
    		String receiverNumber, String ourPOorWONumber, Date fromDate, Date toDate,
    		BigDecimal amount, int firstIndex, int maxLength) throws ServerActionException {
    	
        // Both dates and amount may be null: the server then leaves out that date bound or the
        // amount filter.
        return((Collection<GeneralLedgerListResult>)invoke(new Object[] { addressId, apNumber, 
        		arNumber, soOrWONumber, shipperNumber, receiverNumber, ourPOorWONumber, fromDate, 
        		toDate, amount, Integer.valueOf(firstIndex), Integer.valueOf(maxLength) }, 
                new Class[] { String.class, String.class, String.class, String.class, 
                String.class, String.class, String.class, Date.class, Date.class, 
                BigDecimal.class, int.class, int.class }));
    }

    public int getGLCountByConditions(String addressId, String apNumber, String arNumber, 
    		String soOrWONumber, String shipperNumber, String receiverNumber, String ourPOorWONumber, 
    		Date fromDate, Date toDate, BigDecimal amount) 
    		throws ServerActionException {
    	
        // The finder's ten filter slots. amount keeps BigDecimal.class even when its value is
        // null.
        return((Integer)invoke(new Object[] { addressId, apNumber, arNumber, 
        		soOrWONumber, shipperNumber, receiverNumber, ourPOorWONumber, fromDate, 
        		toDate, amount}, new Class[] { String.class, String.class,
        		String.class, String.class, String.class, String.class, String.class, 
        		Date.class, Date.class, BigDecimal.class }));
    }

    public int getGLCountById(String addressId) throws ServerActionException {
        
        // Count for findGLById's restriction value.
        return((Integer)getObjectsCountByRestriction(addressId));
    }

    public GeneralLedgerVO getGeneralLedgerByPk(String transactionNumber)
        throws ServerActionException {

        // transactionNumber is the getObject key.
        return (GeneralLedgerVO)getObject(transactionNumber);
    }

    public boolean isTransactionExist(String transactionNumber) throws ServerActionException {

        // Boolean unboxed; a null result would throw.
        return ((Boolean) invoke(new Object[] { transactionNumber }));
    }

    public Collection<GeneralLedgerVO> findTransactionByAPNumber(String apNumber, 
            int firstIndex, int maxLength) throws ServerActionException {
        
        // The transaction finders by AP, DM, AR, PO, MPO, SO, App and Arp number share this shape:
        // one key plus paging to the restriction helper.
        return ((Collection<GeneralLedgerVO>) findObjectsWithRestriction(apNumber, 
                firstIndex, maxLength));
    }

    public int getTransactionCountByAPNumber(String apNumber) 
            throws ServerActionException {
        
        // Same key as findTransactionByAPNumber.
        return (getObjectsCountByRestriction(apNumber));
    }

    public Collection<GeneralLedgerVO> findTransactionByDMNumber(String dmNumber, 
            int firstIndex, int maxLength) throws ServerActionException {
        
        // Same shape as findTransactionByAPNumber.
        return ((Collection<GeneralLedgerVO>) findObjectsWithRestriction(dmNumber, 
                firstIndex, maxLength));
    }

    public int getTransactionCountByDMNumber(String dmNumber) 
            throws ServerActionException {
        
        // Same key as findTransactionByDMNumber.
        return (getObjectsCountByRestriction(dmNumber));
    }

    public Collection<GeneralLedgerVO> findTransactionByARNumber(String arNumber, 
            int firstIndex, int maxLength) throws ServerActionException {
        
        // Same shape as findTransactionByAPNumber.
        return ((Collection<GeneralLedgerVO>) findObjectsWithRestriction(arNumber, 
                firstIndex, maxLength));
    }

    public int getTransactionCountByARNumber(String arNumber) 
            throws ServerActionException {
        
        // Same key as findTransactionByARNumber.
        return (getObjectsCountByRestriction(arNumber));
    }

    public Collection<GeneralLedgerVO> findTransactionByPONumber(String poNumber, 
            int firstIndex, int maxLength) throws ServerActionException {
        
        // Same shape as findTransactionByAPNumber.
        return ((Collection<GeneralLedgerVO>) findObjectsWithRestriction(poNumber, 
                firstIndex, maxLength));
    }

    public Collection<GeneralLedgerVO> findTransactionByMPONumber(String poNumber, 
            int firstIndex, int maxLength) throws ServerActionException {
        
        // Same body as findTransactionByPONumber. There is no MPO count;
        // getTransactionCountByPONumber takes the same poNumber.
        return ((Collection<GeneralLedgerVO>) findObjectsWithRestriction(poNumber, 
                firstIndex, maxLength));
    }

    public int getTransactionCountByPONumber(String poNumber) throws ServerActionException {

        // Same key as findTransactionByPONumber.
        return (getObjectsCountByRestriction(poNumber));
    }

    public Collection<GeneralLedgerVO> findTransactionBySONumber(String soNumber, 
            int firstIndex, int maxLength) throws ServerActionException {
        
        // Same shape as findTransactionByAPNumber.
        return ((Collection<GeneralLedgerVO>) findObjectsWithRestriction(soNumber, 
                firstIndex, maxLength));
    }

    public int getTransactionCountBySONumber(String soNumber) throws ServerActionException {
        
        // Same key as findTransactionBySONumber.
        return (getObjectsCountByRestriction(soNumber));
    }

    public Collection<GeneralLedgerVO> findTransactionByAppNumber(String appNumber, 
    		int firstIndex, int maxLength) throws ServerActionException {
    	
    	// Same shape as findTransactionByAPNumber.
    	return ((Collection<GeneralLedgerVO>) findObjectsWithRestriction(appNumber, 
    			firstIndex, maxLength));
    }

    public int getTransactionCountByAppNumber(String appNumber) 
    		throws ServerActionException {
    	
    	// Same key as findTransactionByAppNumber.
    	return (getObjectsCountByRestriction(appNumber));
    }

    public Collection<GeneralLedgerVO> findARAccountInfo(String arNumber, 
    		int firstIndex, int maxLength) 
            throws ServerActionException {
        
        // arNumber is the restriction; getARAccountInfoCount counts the same value.
        return ((Collection<GeneralLedgerVO>) findObjectsWithRestriction(arNumber, 
                firstIndex, maxLength));
    }

    public int getARAccountInfoCount(String arNumber) 
            throws ServerActionException {
        
        // Same restriction as findARAccountInfo.
        return (getObjectsCountByRestriction(arNumber));
    }

    public Collection<GeneralLedgerVO> findAPAccountInfo(String apNumber, 
            int firstIndex, int maxLength) throws ServerActionException {
        
        // findDMAccountInfo has the identical body.
        return ((Collection<GeneralLedgerVO>) findObjectsWithRestriction(apNumber, 
                firstIndex, maxLength));
    }

    public Collection<GeneralLedgerVO> findDMAccountInfo(String apNumber, 
            int firstIndex, int maxLength) throws ServerActionException {
        
        // Identical to findAPAccountInfo. There is no DM count; getAPAccountInfoCount takes the
        // same number.
        return ((Collection<GeneralLedgerVO>) findObjectsWithRestriction(apNumber, 
                firstIndex, maxLength));
    }

    public int getAPAccountInfoCount(String apNumber) 
            throws ServerActionException {
        
        // Same restriction as findAPAccountInfo.
        return (getObjectsCountByRestriction(apNumber));
    }

    public Collection<AccountsCreditDebitListResult> findDebitListByArNumber(String arNumber, 
            String language, int firstIndex, int maxLength) throws ServerActionException {

        // language is a restriction value for the list but not for getDebitListCountByArNumber,
        // which sends only arNumber.
        return((Collection<AccountsCreditDebitListResult>)findObjectsWithRestriction(
                arNumber, language, firstIndex, maxLength));
    }

    public int getDebitListCountByArNumber(String arNumber) 
            throws ServerActionException {

        // Sends only arNumber, without the language the list uses.
        return((Integer)getObjectsCountByRestriction(arNumber));
    }

    public Collection<AccountsCreditDebitListResult> findCreditListByArNumber(String arNumber, 
            String language, int firstIndex, int maxLength) throws ServerActionException {

        // Same two restriction values as findDebitListByArNumber.
        return((Collection<AccountsCreditDebitListResult>)findObjectsWithRestriction(
                arNumber, language, firstIndex, maxLength));
    }

    /**
     * Returns number of credits for particular customer
     *
     * @param arNumber customer account receivable number
     */
    public int getCreditListCountByArNumber(String arNumber) throws ServerActionException {
        // Same helper and single value as getDebitListCountByArNumber.
        return getObjectsCountByRestriction(arNumber);
    }

    /**
     * Finds debit lines by ApNumber
     *
     * @return Collection
     */
    public Collection<AccountsCreditDebitListResult> findDebitListByApNumber(String apNumber, final String language, int firstIndex, int maxLength) throws ServerActionException {
        // apNumber and language are restriction values before paging.
        return (Collection<AccountsCreditDebitListResult>) findObjectsWithRestriction(apNumber, language, firstIndex, maxLength);
    }

    /**
     * Returns number of debits for particular vendor number
     *
     * @param apNumber Vendor's AP number
     */
    public int getDebitListCountByApNumber(String apNumber) throws ServerActionException {
        // Only apNumber, without the language the list uses.
        return getObjectsCountByRestriction(apNumber);
    }

    /**
     * Finds credit lines by ApNumber
     *
     * @return Collection
     */
    public Collection<AccountsCreditDebitListResult> findCreditListByApNumber(String apNumber, final String language, int firstIndex, int maxLength) throws ServerActionException {
        // Same layout as findDebitListByApNumber.
        return (Collection<AccountsCreditDebitListResult>) findObjectsWithRestriction(apNumber, language, firstIndex, maxLength);
    }

    /**
     * Returns number of credits for particular vendor number
     *
     * @param apNumber Vendor's AP number
     */
    public int getCreditListCountByApNumber(String apNumber) throws ServerActionException {
        // Only apNumber, without language.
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
        // Eleven slots, with orderBy, firstIndex and maxLength boxed by new Integer. language sits
        // third here but is absent from getGeneralLedgerCountByDate and
        // getGeneralLedgerTotalByDate, which send companyUnitId, accountNumber, from, to,
        // accountType and the two arrays.
        return (Collection<GeneralLedgerByDateListResult>) invoke(new Object[]{companyUnitId, accountNumber, language, from, to, accountType, include, exclude, new Integer(orderBy), new Integer(firstIndex), new Integer(maxLength)},
                new Class[]{String.class, String.class, String.class, Date.class, Date.class, String.class, String[].class, String[].class, int.class, int.class, int.class});
    }

    /**
     * Returns total number of entries for specified company, date range and restrictions.
     */
    public int getGeneralLedgerCountByDate(String companyUnitId, String accountNumber, Date from, Date to, String accountType, String[] include, String[] exclude) throws ServerActionException {
        // Seven typed slots; String[].class keeps a null include or exclude array described.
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
        // Same seven values and types as the count, so the total and count agree on filters.
        return (GLByDateTotalResult) invoke(new Object[]{companyUnitId, accountNumber, from, to, accountType, include, exclude},
                new Class[]{String.class, String.class, Date.class, Date.class, String.class, String[].class, String[].class});
    }

    /**
     * Retrieves collection of account balance records
     *
     * @throws ServerActionException
     */
    public Collection<AccountBalanceListResult> findAccountBalanceById(String companyUnitId, String accountNumberLike, final String language, Date from, Date to, String addressIdLike, int firstIndex, int maxLength) throws ServerActionException {
        // language is third here and absent from getAccountBalanceCountById, which sends the other
        // five filters.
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
        // The finder's filters minus language and paging.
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
        // Three Strings, no types; getCurrentBalanceCount sends the same three.
        return (CurrentBalanceResult) invoke(
                new Object[]{companyUnitId, accountNumber, monthName});
    }

    /**
     * Retrieves collection of current general ledger balance records
     *
     * @throws ServerActionException
     */
    public Collection<GeneralLedgerByDateListResult> findCurrentBalanceResult(String companyUnitId, String accountNumber, final String language, String monthName, int firstIndex, int maxLength) throws ServerActionException {
        // language is inserted after accountNumber, plus boxed paging; the count omits language.
        return (Collection<GeneralLedgerByDateListResult>) invoke(
                new Object[]{companyUnitId, accountNumber, language, monthName, Integer.valueOf(firstIndex), Integer.valueOf(maxLength)});
    }

    /**
     * Retrieves total number of current general ledger balance records for specified conditions
     *
     * @throws ServerActionException
     */
    public int getCurrentBalanceCount(String companyUnitId, String accountNumber, String monthName) throws ServerActionException {
        // Same three values as getCurrentBalanceResult.
        return (Integer) invoke(
                new Object[]{companyUnitId, accountNumber, monthName});
    }

    /**
     * findAllGlMonth, findCurrentAllGlMonth, findOpenGlMonth and findClosedGlMonth make the
     * identical paging-only call, so their arguments do not tell them apart.
     */
    public Collection<GlMonthVO> findAllGlMonth(int firstIndex, int maxLength) throws ServerActionException {
        return (Collection<GlMonthVO>) findAllObjects(firstIndex, maxLength);
    }

    /**
     * Argument-free getAllCount.
     */
    public int getAllGlMonthCount() throws ServerActionException {
        return getAllCount();
    }

    /**
     * Same call as findAllGlMonth.
     */
    public Collection<GlMonthVO> findCurrentAllGlMonth(int firstIndex, int maxLength) throws ServerActionException {
        return (Collection<GlMonthVO>) findAllObjects(firstIndex, maxLength);
    }

    /**
     * Argument-free getAllCount.
     */
    public int getCurrentAllGlMonthCount() throws ServerActionException {
        return getAllCount();
    }

    /**
     * Same call as findAllGlMonth.
     */
    public Collection<GlMonthVO> findOpenGlMonth(int firstIndex, int maxLength) throws ServerActionException {
        return (Collection<GlMonthVO>) findAllObjects(firstIndex, maxLength);
    }

    /**
     * Argument-free getAllCount.
     */
    public int getOpenGlMonthCount() throws ServerActionException {
        return getAllCount();
    }

    /**
     * Same call as findAllGlMonth, with no count companion of its own.
     */
    public Collection<GlMonthVO> findClosedGlMonth(int firstIndex, int maxLength) throws ServerActionException {
        return (Collection<GlMonthVO>) findAllObjects(firstIndex, maxLength);
    }

    /**
     * No-argument invoke, cast to GlMonthVO.
     */
    public GlMonthVO getFirstOpenMonth() throws ServerActionException {
        return (GlMonthVO) invoke();
    }

    /**
     * The add result is cast back to the settings object.
     */
    public FiscalYearSettingsVO addFiscalYearSettings(FiscalYearSettingsVO fiscalYearSettingsVO) throws ServerActionException {
        return (FiscalYearSettingsVO) addObject(fiscalYearSettingsVO);
    }

    /**
     * Goes through invoke with the value object and the autoboxed direct flag, while add and
     * update use the generic helpers.
     */
    public void deleteFiscalYearSetting(FiscalYearSettingsVO vo, boolean direct) throws ServerActionException {
        invoke(new Object[]{vo, direct});
    }

    /**
     * The update result is dropped.
     */
    public void updateFiscalYearSettings(FiscalYearSettingsVO fiscalYearSettingsVO) throws ServerActionException {
        updateObject(fiscalYearSettingsVO);
    }

    /**
     * Argument-free getAllCount.
     */
    public int getAllFiscalYearSettingsCount() throws ServerActionException {
        return getAllCount();
    }

    /**
     * Paging-only findAllObjects call.
     */
    public Collection<FiscalYearSettingsVO> findAllFiscalYearSettings(int firstIndex, int maxLength) throws ServerActionException {
        return (Collection<FiscalYearSettingsVO>) findAllObjects(firstIndex, maxLength);
    }

    /**
     * The key string goes to getObject.
     */
    public FiscalYearSettingsVO findFiscalYearSettingsByPk(String key) throws ServerActionException {
        return (FiscalYearSettingsVO) getObject(key);
    }

    /**
     * isObjectExistent receives the key string, the same helper isInvoiceExist uses.
     */
    public boolean isFiscalYearSettingsExist(String pk) throws ServerActionException {
        return isObjectExistent(pk);
    }

    /**
     * Date.class keeps a null inDate typed.
     */
    public FiscalYearSettingsVO findFiscalYearSettingsByDate(Date inDate) throws ServerActionException {
        return (FiscalYearSettingsVO) invoke(new Object[]{inDate},
                new Class[]{Date.class});
    }

    /**
     * Empty argument array, cast to FiscalYearSettingsVO.
     */
    public FiscalYearSettingsVO getCurrentFiscalYearSettings() throws ServerActionException {
        return (FiscalYearSettingsVO) invoke(new Object[0]);
    }

    /**
     * Empty argument array, cast to GeneralLedgerSettingsVO.
     */
    public GeneralLedgerSettingsVO getGS() throws ServerActionException {
        return (GeneralLedgerSettingsVO) invoke(new Object[0]);
    }

    /**
     * A Date, not a value object, is what updateObject receives here; the result is cast to
     * GeneralLedgerSettingsVO.
     */
    public GeneralLedgerSettingsVO updateTransactionLockDate(Date date) throws ServerActionException {
        return (GeneralLedgerSettingsVO) updateObject(date);
    }

    /**
     * The agent is a single element, and the String result is returned.
     */
    public String setupCheckRunPayment(ApCheckRunItemAgent agent) throws ServerActionException {
        return (String) invoke(new Object[]{agent});
    }

    /**
     * The update result is read as a String.
     */
    public String updateApCheckRun(AccountPayableCheckRunVO checkRunVO) throws ServerActionException {
        return (String) updateObject(checkRunVO);
    }

    /**
     * new Boolean(first) allocates a fresh wrapper, while Boolean.valueOf elsewhere returns a
     * shared constant of equal value.
     */
    public void addChecksFromCheckRunNumber(String checkRunNumber, boolean first) throws ServerActionException {
        invoke(new Object[]{checkRunNumber, new Boolean(first)});
    }

    /**
     * Check run number only; String result.
     */
    public String addWireTransferFromCheckRun(String checkRunNumber) throws ServerActionException {
        return (String) invoke(new Object[]{checkRunNumber});
    }

    /**
     * Check run number only; cast to CheckRunItemTotalResult.
     */
    public CheckRunItemTotalResult getCheckRunItemTotal(String checkRunNumber) throws ServerActionException {
        return (CheckRunItemTotalResult) invoke(new Object[]{checkRunNumber});
    }

    /**
     * Argument-free getAllCount.
     */
    public int getAllAccountPayableCheckRunsCount() throws ServerActionException {
        return getAllCount();
    }

    /**
     * Paging-only findAllObjects.
     */
    public Collection<AccountPayableCheckRunVO> findAllAccountPayableCheckRuns(int firstIndex, int maxLength) throws ServerActionException {
        return (Collection<AccountPayableCheckRunVO>) findAllObjects(firstIndex, maxLength);
    }

    /**
     * Check run number as the getObject key.
     */
    public AccountPayableCheckRunVO getAccountPayableCheckRunByPk(String pk) throws ServerActionException {
        return (AccountPayableCheckRunVO) getObject(pk);
    }

    /**
     * Check run number only, through invoke.
     */
    public Collection<AccountPayableCheckRunItemVO> findAPCheckRunItemByCheckRunNumber(String checkRunNumberParam) throws ServerActionException {
        return (Collection<AccountPayableCheckRunItemVO>) invoke(new Object[]{checkRunNumberParam});
    }

    /**
     * Dates lead here, before the like-patterns and dateType. getApCheckRunCountByDate sends the
     * same seven values and types.
     */
    public Collection<ApCheckRunListResult> findApCheckRunByDate(Date startDate, Date endDate, String checkNumberLike, String vendorNumberLike, String debitAccountLike, String creditAccountLike, String dateType, int firstIndex, int maxLength) throws ServerActionException {
        return (Collection<ApCheckRunListResult>) invoke(new Object[]{startDate, endDate, checkNumberLike, vendorNumberLike, debitAccountLike, creditAccountLike, dateType, new Integer(firstIndex), new Integer(maxLength)},
                new Class[]{Date.class, Date.class, String.class, String.class, String.class, String.class, String.class, int.class, int.class});
    }

    /**
     * The finder's seven slots without paging.
     */
    public int getApCheckRunCountByDate(Date startDate, Date endDate, String checkNumberLike, String vendorNumberLike, String debitAccountLike, String creditAccountLike, String dateType) throws ServerActionException {
        return (Integer) invoke(new Object[]{startDate, endDate, checkNumberLike, vendorNumberLike, debitAccountLike, creditAccountLike, dateType},
                new Class[]{Date.class, Date.class, String.class, String.class, String.class, String.class, String.class});
    }

    /**
     * The like-pattern is the restriction before paging.
     */
    public Collection<AccountPayableCheckRunVO> findAPCheckRunsByCheckRunNumberLike(String checkRunNumberLike, int firstIndex, int maxLength) throws ServerActionException {
        return (Collection<AccountPayableCheckRunVO>) findObjectsWithRestriction(checkRunNumberLike, firstIndex, maxLength);
    }

    /**
     * Same restriction as findAPCheckRunsByCheckRunNumberLike.
     */
    public int getAPCheckRunsCountByCheckRunNumberLike(String checkRunNumberLike) throws ServerActionException {
        return getObjectsCountByRestriction(checkRunNumberLike);
    }

    /**
     * Same agent type and invoke shape as setupARWireTransfer; only the method differs.
     */
    public String setupAPWireTransfer(WireTransferAgent agent) throws ServerActionException {
        return (String) invoke(new Object[]{agent});
    }

    /**
     * Three Strings, no types.
     */
    public Collection<AccountPayableCheckRunItemVO> findCheckRunItemByCheckNo(String checkRunNo, String checkNo, String vendorId) throws ServerActionException {
        return (Collection<AccountPayableCheckRunItemVO>) invoke(new Object[]{checkRunNo, checkNo, vendorId});
    }

    /**
     * Paged through invoke, while its count getAccountPayableChecksCountByCheckRunNumber uses the
     * restriction helper.
     */
    public Collection<AccountPayableCheckVO> findAccountPayableChecksByCheckRunNumber(String checkRunNumberParam, int firstIndex, int maxLength) throws ServerActionException {
        return (Collection<AccountPayableCheckVO>) invoke(new Object[]{checkRunNumberParam, Integer.valueOf(firstIndex), Integer.valueOf(maxLength)});
    }

    /**
     * Restriction helper with the run number.
     */
    public int getAccountPayableChecksCountByCheckRunNumber(String checkRunNumberParam) throws ServerActionException {
        return getObjectsCountByRestriction(checkRunNumberParam);
    }

    /**
     * The addObject result is cast to the check value object.
     */
    public AccountPayableCheckVO addSingleCheck(MakeCheckAgent agent) throws ServerActionException {
        return (AccountPayableCheckVO) addObject(agent);
    }

    /**
     * Whole check object to deleteObject.
     */
    public void deleteAccountPayableCheck(AccountPayableCheckVO vo) throws ServerActionException {
        deleteObject(vo);
    }

    /**
     * The update result is dropped.
     */
    public void updateAccountPayableCheck(AccountPayableCheckVO checkVo) throws ServerActionException {
        updateObject(checkVo);
    }

    /**
     * Argument-free getAllCount.
     */
    public int getAllAccountPayableChecksCount() throws ServerActionException {
        return getAllCount();
    }

    /**
     * The result is cast to List, so findAllObjects must yield a List here; it is widened to
     * Collection on return.
     */
    public Collection<AccountPayableCheckVO> findAllAccountPayableChecks(int firstIndex, int maxLength) throws ServerActionException {
        return (List<AccountPayableCheckVO>) findAllObjects(firstIndex, maxLength);
    }

    /**
     * Check number as restriction before paging.
     */
    public Collection<AccountPayableCheckVO> findAccountPayableChecksByCheckNumber(String checkNumber, int firstIndex, int maxLength) throws ServerActionException {
        return (Collection<AccountPayableCheckVO>) findObjectsWithRestriction(checkNumber, firstIndex, maxLength);
    }

    /**
     * Same restriction as findAccountPayableChecksByCheckNumber.
     */
    public int getAccountPayableChecksCountByCheckNumber(String checkNumber) throws ServerActionException {
        return getObjectsCountByRestriction(checkNumber);
    }

    /**
     * Check number as the getObject key.
     */
    public AccountPayableCheckVO getAccountPayableCheckByCheckNo(String pk) throws ServerActionException {
        return (AccountPayableCheckVO) getObject(pk);
    }

    /**
     * The add result is cast back to the payment object.
     */
    public AccountReceivablePaymentVO addAccountReceivablePayment(AccountReceivablePaymentVO addVo) throws ServerActionException {
        return (AccountReceivablePaymentVO) addObject(addVo);
    }

    /**
     * Whole payment object to deleteObject.
     */
    public void deleteAccountReceivablePayment(AccountReceivablePaymentVO arPaymentVO) throws ServerActionException {
        deleteObject(arPaymentVO);
    }

    /**
     * The update result is dropped.
     */
    public void updateAccountReceivablePayment(AccountReceivablePaymentVO arPaymentVO) throws ServerActionException {
        updateObject(arPaymentVO);
    }

    /**
     * Argument-free getAllCount.
     */
    public int getAllAccountReceivablePaymentsCount() throws ServerActionException {
        return getAllCount();
    }

    /**
     * Paging-only findAllObjects.
     */
    public Collection<AccountReceivablePaymentVO> findAllAccountReceivablePayments(int firstIndex, int maxLength) throws ServerActionException {
        return (Collection<AccountReceivablePaymentVO>) findAllObjects(firstIndex, maxLength);
    }

    /**
     * The payment-number pattern is the restriction before paging.
     */
    public Collection<AccountReceivablePaymentVO> findARPaymentsByPaymentNumberLike(String paymentNumberLike, int firstIndex, int maxLength) throws ServerActionException {
        return (Collection<AccountReceivablePaymentVO>) findObjectsWithRestriction(paymentNumberLike, firstIndex, maxLength);
    }

    /**
     * Same restriction as findARPaymentsByPaymentNumberLike.
     */
    public int getARPaymentsCountByPaymentNumberLike(String paymentNumberLike) throws ServerActionException {
        return getObjectsCountByRestriction(paymentNumberLike);
    }

    /**
     * The key here is a Long, not a String.
     */
    public AccountReceivablePaymentVO getARPaymentByPk(Long id) throws ServerActionException {
        return (AccountReceivablePaymentVO) getObject(id);
    }

    /**
     * The run number is the restriction before paging.
     */
    public Collection<AccountReceivablePaymentVO> findARPaymentsByPaymentRunNumber(String paymentRunNumberParam, int firstIndex, int maxLength) throws ServerActionException {
        return (Collection<AccountReceivablePaymentVO>) findObjectsWithRestriction(paymentRunNumberParam, firstIndex, maxLength);
    }

    /**
     * Same restriction as findARPaymentsByPaymentRunNumber.
     */
    public int getARPaymentsCountByPaymentRunNumber(String paymentRunNumberParam) throws ServerActionException {
        return getObjectsCountByRestriction(paymentRunNumberParam);
    }

    /**
     * Three Strings, no types, mirroring findCheckRunItemByCheckNo for receivables.
     */
    public Collection<ARPaymentRunItemVO> findPaymentRunItemByPaymentNo(String paymentRunNo, String paymentNumber, String customerId) throws ServerActionException {
        return (Collection<ARPaymentRunItemVO>) invoke(new Object[]{paymentRunNo, paymentNumber, customerId});
    }

    // CREDIT MEMO METHODS !!!!
    public AccountsReceivableVO getCMByPk(String pk) throws ServerActionException {
        return (AccountsReceivableVO) getObject(pk);
    }

    /**
     * Number pattern as restriction before paging.
     */
    public Collection<AccountsReceivableInfoVO> findCMsByCMNumber(String invoiceNumberLike, int firstIndex, int maxLength) throws ServerActionException {
        return (Collection<AccountsReceivableInfoVO>) findObjectsWithRestriction(invoiceNumberLike, firstIndex, maxLength);
    }

    /**
     * Same restriction as findCMsByCMNumber.
     */
    public int getCMsCountByCMNumber(String invoiceNumberLike) throws ServerActionException {
        return getObjectsCountByRestriction(invoiceNumberLike);
    }

    /**
     * Same body as findARsByCustomerId.
     */
    public Collection<AccountsReceivableInfoVO> findCMsByCustomerId(String customerId, int firstIndex, int maxLength) throws ServerActionException {
        return (Collection<AccountsReceivableInfoVO>) findObjectsWithRestriction(customerId, firstIndex, maxLength);
    }

    /**
     * Same body as getARsByCustomerIdCount.
     */
    public int getCMsByCustomerIdCount(String customerId) throws ServerActionException {
        return getObjectsCountByRestriction(customerId);
    }

    /**
     * isInvoiceDate is boxed with Boolean.valueOf and typed boolean.class; findCMItemByDate sends
     * these nine values, then paging.
     */
    public int getCMItemByDateCount(String partNumberLike, String partType, String customerId, String status, String accountNumber, String companyUnitId, boolean isInvoiceDate, Date fromDate, Date toDate) throws ServerActionException {
        return (Integer) invoke(new Object[]{partNumberLike, partType, customerId, status, accountNumber, companyUnitId, Boolean.valueOf(isInvoiceDate), fromDate, toDate},
                new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, boolean.class, Date.class, Date.class});
    }

    /**
     * The count's nine slots followed by the two paging ints.
     */
    public Collection<InvoiceItemListResult> findCMItemByDate(String partNumberLike, String partType, String customerId, String status, String accountNumber, String companyUnitId, boolean isInvoiceDate, Date fromDate, Date toDate, int firstIndex, int maxLength) throws ServerActionException {
        return (Collection<InvoiceItemListResult>) invoke(new Object[]{partNumberLike, partType, customerId, status, accountNumber, companyUnitId, Boolean.valueOf(isInvoiceDate), fromDate, toDate, Integer.valueOf(firstIndex), Integer.valueOf(maxLength)},
                new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, boolean.class, Date.class, Date.class, int.class, int.class});
    }

    /**
     * Same shape as setupCheckRunPayment, for receivables.
     */
    public String setupReceivablePayment(ArPaymentRunItemAgent agent) throws ServerActionException {
        return (String) invoke(new Object[]{agent});
    }

    /**
     * The update result is read as a String.
     */
    public String updatePaymentRun(ARPaymentRunVO vo) throws ServerActionException {
        return (String) updateObject(vo);
    }

    /**
     * Run number only; String result.
     */
    public String receivePaymentFromPaymentRunExecuter(String paymentRunNumber) throws ServerActionException {
        return (String) invoke(new Object[]{paymentRunNumber});
    }

    /**
     * Whole run object to deleteObject.
     */
    public void deleteARPaymentRun(ARPaymentRunVO arPaymentRunVO) throws ServerActionException {
        deleteObject(arPaymentRunVO);
    }

    /**
     * Run number only; cast to PaymentRunItemTotalResult.
     */
    public PaymentRunItemTotalResult getPaymentRunItemTotal(String paymentRunNumber) throws ServerActionException {
        return (PaymentRunItemTotalResult) invoke(new Object[]{paymentRunNumber});
    }

    /**
     * Argument-free getAllCount.
     */
    public int getAllARPaymentRunsCount() throws ServerActionException {
        return getAllCount();
    }

    /**
     * Paging-only findAllObjects.
     */
    public Collection<ARPaymentRunVO> findAllARPaymentRuns(int firstIndex, int maxLength) throws ServerActionException {
        return (Collection<ARPaymentRunVO>) findAllObjects(firstIndex, maxLength);
    }

    /**
     * Run number as the getObject key.
     */
    public ARPaymentRunVO getARPaymentRunByPk(String paymentRunNumberVal) throws ServerActionException {
        return (ARPaymentRunVO) getObject(paymentRunNumberVal);
    }

    /**
     * Pattern as restriction before paging.
     */
    public Collection<ARPaymentRunVO> findARPaymentRunsByPaymentNumberLike(String paymentRunNumberLike, int firstIndex, int maxLength) throws ServerActionException {
        return (Collection<ARPaymentRunVO>) findObjectsWithRestriction(paymentRunNumberLike, firstIndex, maxLength);
    }

    /**
     * Same restriction as findARPaymentRunsByPaymentNumberLike.
     */
    public int getARPaymentRunsCountByPaymentNumberLike(String paymentRunNumberLike) throws ServerActionException {
        return getObjectsCountByRestriction(paymentRunNumberLike);
    }

    /**
     * Dates lead, and there is no dateType slot, unlike findApCheckRunByDate.
     */
    public Collection<ARPaymentRunListResult> findArPaymentByDate(Date startDate, Date endDate, String paymentNumberLike, String customerIdLike, String debitAccountLike, String creditAccountLike, int firstIndex, int maxLength) throws ServerActionException {
        return (Collection<ARPaymentRunListResult>) invoke(new Object[]{startDate, endDate, paymentNumberLike, customerIdLike, debitAccountLike, creditAccountLike, new Integer(firstIndex), new Integer(maxLength)},
                new Class[]{Date.class, Date.class, String.class, String.class, String.class, String.class, int.class, int.class});
    }

    /**
     * The finder's six slots without paging.
     */
    public int getArPaymentCountByDate(Date startDate, Date endDate, String paymentNumberLike, String customerIdLike, String debitAccountLike, String creditAccountLike) throws ServerActionException {
        return (Integer) invoke(new Object[]{startDate, endDate, paymentNumberLike, customerIdLike, debitAccountLike, creditAccountLike},
                new Class[]{Date.class, Date.class, String.class, String.class, String.class, String.class});
    }

    /**
     * Same agent type and shape as setupAPWireTransfer.
     */
    public String setupARWireTransfer(WireTransferAgent agent) throws ServerActionException {
        return (String) invoke(new Object[]{agent});
    }

    /**
     * Invoice number and summary, no types; the result is cast to AccountsReceivableVO.
     */
    public AccountsReceivableVO addCreditMemo(String invoiceNumber, String summary) throws ServerActionException {
        return (AccountsReceivableVO) invoke(new Object[]{invoiceNumber, summary});
    }

    /**
     * The update result is cast back to AccountsReceivableVO.
     */
    public AccountsReceivableVO updateCreditMemo(AccountsReceivableVO vo) throws ServerActionException {
        return (AccountsReceivableVO) updateObject(vo);
    }

    /**
     * The two addRefdocTwo overloads build arrays of the same shape; only the runtime class of the
     * key in slot 0 differs. With no Class array, a null key would leave the two calls
     * indistinguishable by their arguments.
     */
    public RefdocVO addRefdocTwo(AccountsReceivableItemPK arItemPk, String orderNumber, String itemNumber) throws ServerActionException {
        return (RefdocVO) invoke(new Object[]{arItemPk, orderNumber, itemNumber});
    }

    /**
     * Same layout as the receivable-item overload. Java picks between them by the key's static
     * type at the call site.
     */
    @Override
    public RefdocVO addRefdocTwo(AccountsPayableItemPK apItemPk, String orderNumber, String itemNumber) throws ServerActionException {
        return (RefdocVO) invoke(new Object[]{apItemPk, orderNumber, itemNumber});
    }

    /**
     * The update result is cast to RefdocVO.
     */
    @Override
    public RefdocVO updateRefdocTwo(RefdocVO refdocVO) throws ServerActionException {
        return (RefdocVO) updateObject(refdocVO);
    }

    /**
     * The composite key goes to deleteObject.
     */
    @Override
    public void deleteRefdocTwo(BB2RefdocPK refdocPK) throws ServerActionException {
        deleteObject(refdocPK);
    }

    /**
     * The raw ArrayList goes whole in one slot typed ArrayList.class.
     */
    @Override
    public void updateGlCashFlowBudget(String companyUnitId, ArrayList budgetList) throws ServerActionException {
        invoke(new Object[]{companyUnitId, budgetList}, new Class[]{String.class, ArrayList.class});
    }

    /**
     * Same shape as updateGlCashFlowBudget.
     */
    @Override
    public void updateGlfiscalYearBudget(String companyUnitId, ArrayList fiscalYearBudgetList) throws ServerActionException {
        invoke(new Object[]{companyUnitId, fiscalYearBudgetList}, new Class[]{String.class, ArrayList.class});
    }

    /**
     * Empty array; cast to GlMonthBudgetVO.
     */
    @Override
    public GlMonthBudgetVO getCurrentMonthYear() throws ServerActionException {
        return (GlMonthBudgetVO) invoke(new Object[]{});
    }

    /**
     * Empty array; cast to GlMonthBudgetVO.
     */
    @Override
    public GlMonthBudgetVO getMonthYearAfter12Month() throws ServerActionException {
        return (GlMonthBudgetVO) invoke(new Object[]{});
    }

    /**
     * Empty array; unchecked collection cast.
     */
    @Override
    public Collection<GlMonthBudgetVO> get15MonthYear() throws ServerActionException {
        return (Collection<GlMonthBudgetVO>) invoke(new Object[]{});
    }

    /**
     * The month bounds are Strings, not Dates, and no types are sent.
     */
    @Override
    public Collection<GlMonthBudgetVO> findMonthList(String currentDate, String lastDate) throws ServerActionException {
        return (Collection<GlMonthBudgetVO>) invoke(new Object[]{currentDate, lastDate});
    }

    /**
     * zeroInclude is autoboxed, and no types are sent.
     */
    @Override
    public AllBudgetResult findCashFlowBudget(String companyUnitId, String currentDate, String lastDate, boolean zeroInclude) throws ServerActionException {
        return (AllBudgetResult) invoke(new Object[]{companyUnitId, currentDate, lastDate, zeroInclude});
    }

    /**
     * The add result is cast back to ExpenseAccountVO.
     */
    @Override
    public ExpenseAccountVO addExpenseAccount(ExpenseAccountVO vo) throws ServerActionException {
        return (ExpenseAccountVO) addObject(vo);
    }

    /**
     * The update result is cast back to ExpenseAccountVO.
     */
    @Override
    public ExpenseAccountVO updateExpenseAccount(ExpenseAccountVO vo) throws ServerActionException {
        return (ExpenseAccountVO) updateObject(vo);
    }

    /**
     * The key string goes to getObject.
     */
    @Override
    public ExpenseAccountVO getExpenseAccountByPk(String pk) throws ServerActionException {
        return (ExpenseAccountVO) getObject(pk);
    }

    /**
     * Paging-only findAllObjects.
     */
    @Override
    public Collection<ExpenseAccountVO> findAllExpenseAccount(int firstIndex, int maxLength) throws ServerActionException {
        return (Collection<ExpenseAccountVO>) findAllObjects(firstIndex, maxLength);
    }

    /**
     * Argument-free getAllCount.
     */
    @Override
    public int getAllExpenseAccountCount() throws ServerActionException {
        return getAllCount();
    }

    /**
     * Takes no input; the ExpenseVO comes from invoke with an empty argument array.
     */
    @Override
    public ExpenseVO addExpense() throws ServerActionException {
        return (ExpenseVO) invoke(new Object[]{});
    }

    /**
     * The update result is cast back to ExpenseVO.
     */
    @Override
    public ExpenseVO updateExpense(ExpenseVO vo) throws ServerActionException {
        return (ExpenseVO) updateObject(vo);
    }

    /**
     * The key string goes to getObject.
     */
    @Override
    public ExpenseVO getExpenseByPk(String pk) throws ServerActionException {
        return (ExpenseVO) getObject(pk);
    }

    /**
     * Paging-only findAllObjects, returning list results rather than value objects.
     */
    @Override
    public Collection<ExpenseListResult> findAllExpenses(int firstIndex, int maxLength) throws ServerActionException {
        return (Collection<ExpenseListResult>) findAllObjects(firstIndex, maxLength);
    }

    /**
     * Argument-free getAllCount.
     */
    @Override
    public int getAllExpensesCount() throws ServerActionException {
        return getAllCount();
    }

    /**
     * The expense number is the restriction before paging.
     */
    @Override
    public Collection<ExpenseListResult> findExpensesByExpenseNumber(String expenseNumber, int firstIndex, int maxLength) throws ServerActionException {
        return (Collection<ExpenseListResult>) findObjectsWithRestriction(expenseNumber, firstIndex, maxLength);
    }

    /**
     * Same restriction as findExpensesByExpenseNumber.
     */
    @Override
    public int getExpensesCountByExpenseNumber(String expenseNumber) throws ServerActionException {
        return getObjectsCountByRestriction(expenseNumber);
    }

    /**
     * Paging-only findAllObjects; its count goes through invoke instead.
     */
    @Override
    public Collection<PaymentHistoryVO> findPaymentHistory(int firstIndex, int maxLength) throws ServerActionException {
        return (Collection<PaymentHistoryVO>) findAllObjects(firstIndex, maxLength);
    }

    /**
     * Parses the text of whatever invoke returns: a Long 42 becomes "42" and then 42. Non-numeric
     * text throws NumberFormatException, and a null result throws NullPointerException at
     * toString.
     */
    @Override
    public int getPaymentHistoryCount() throws ServerActionException {
        return Integer.valueOf(invoke(new Object[]{}).toString());
    }

    /**
     * No-argument invoke; String result.
     */
    @Override
    public String closeGeneralLedger() throws ServerActionException {
        return (String) invoke();
    }

    /**
     * One month string, cast to AccountingBalanceSheetResult.
     */
    @Override
    public AccountingBalanceSheetResult findBalanceSheet(String month) throws ServerActionException {
        return (AccountingBalanceSheetResult) invoke((new Object[]{month}));
    }

    /**
     * Same one-element array as findBalanceSheet.
     */
    @Override
    public BalanceSheetSideBySideResult findBalanceSheetSBS(String month) throws ServerActionException {
        return (BalanceSheetSideBySideResult) invoke((new Object[]{month}));
    }

    /**
     * Month and company unit, no types.
     */
    @Override
    public ClosingStatementResult findClosingStatement(String month, String companyUnitId) throws ServerActionException {
        return (ClosingStatementResult) invoke((new Object[]{month, companyUnitId}));
    }

    /**
     * Empty array, while the five-argument overload below sends a typed layout.
     */
    @Override
    public ProfitLossStatementResult findProfitLossStatement() throws ServerActionException {
        return (ProfitLossStatementResult) invoke(new Object[]{});
    }

    /**
     * Typed, so null period dates keep Date.class.
     */
    @Override
    public ProfitLossStatementResult findProfitLossStatement(String companyUnitId, Date fromCurrentPeriod, Date toCurrentPeriod, Date fromPeriod, Date toPeriod) throws ServerActionException {
        return (ProfitLossStatementResult) invoke(new Object[]{companyUnitId, fromCurrentPeriod, toCurrentPeriod, fromPeriod, toPeriod},
                new Class[]{String.class, Date.class, Date.class, Date.class, Date.class});
    }

    /**
     * grace is autoboxed, and no types are sent.
     */
    @Override
    public TwelveMonthCashFlowReportResult findTwelveMonthCashFlowReport(String month, String companyUnitId, int grace) throws ServerActionException {
        return (TwelveMonthCashFlowReportResult) invoke((new Object[]{month, companyUnitId, grace}));
    }

    /**
     * The agent is a single element; String result.
     */
    @Override
    public String makeDebitMemoWithRtvShipper(MakeDebitMemoAgent makeDebitMemoAgent) throws ServerActionException {
        return (String) invoke(new Object[]{makeDebitMemoAgent});
    }

    /**
     * The key is a single element; String result.
     */
    @Override
    public String voidGlTransaction(String pk) throws ServerActionException {
        return (String) invoke(new Object[]{pk});
    }

    /**
     * Two numbers, no types; cast to AccountsPayableVO.
     */
    @Override
    public AccountsPayableVO voidAPPayment(String apNumber, String glNumber) throws ServerActionException {
        return (AccountsPayableVO) invoke(new Object[]{apNumber, glNumber});
    }

    /**
     * Two numbers, no types; cast to AccountsReceivableVO.
     */
    @Override
    public AccountsReceivableVO voidARPayment(String arNumber, String glNumber) throws ServerActionException {
        return (AccountsReceivableVO) invoke(new Object[]{arNumber, glNumber});
    }

    @Override
    public String addCreditMemoWithoutInvoice(AccountsReceivableVO accountsReceivableVO) throws ServerActionException {
        return (String) getObject(accountsReceivableVO);
    }

    /**
     * The agent is a single element; String result.
     */
    @Override
    public String makeCreditMemoWithRMAReceiver(MakeCreditMemoAgent makeCreditMemoAgent) throws ServerActionException {
        return (String) invoke(new Object[]{makeCreditMemoAgent});
    }

    /**
     * Nine filters then paging; the count and the total below send the first nine unchanged, with
     * the same types.
     */
    @Override
    public Collection<GLDebitCreditListResult> findGLCreditDebitByConditions(String addressId, String apNumber, String arNumber, String orderStatementNumber,
                                                                             String shipperNumber, String receiverNumber, String ourPoOrWORNumber,
                                                                             Date valueDateFrom, Date valueDateTo, int firstIndex, int maxLength) throws ServerActionException {
        Object paramObjects[] = new Object[]{addressId, apNumber, arNumber, orderStatementNumber, shipperNumber, receiverNumber,
                ourPoOrWORNumber, valueDateFrom, valueDateTo, firstIndex, maxLength};
        Class paramClasses[] = {String.class, String.class, String.class, String.class, String.class, String.class, String.class,
                Date.class, Date.class, int.class, int.class};
        return (Collection<GLDebitCreditListResult>) invoke(paramObjects, paramClasses);
    }

    /**
     * The finder's nine typed slots without paging.
     */
    @Override
    public int getGLCreditDebitCountByConditions(String addressId, String apNumber, String arNumber, String orderStatementNumber,
                                                 String shipperNumber, String receiverNumber, String ourPoOrWORNumber,
                                                 Date valueDateFrom, Date valueDateTo) throws ServerActionException {
        Object paramObjects[] = new Object[]{addressId, apNumber, arNumber, orderStatementNumber, shipperNumber, receiverNumber,
                ourPoOrWORNumber, valueDateFrom, valueDateTo};
        Class paramClasses[] = {String.class, String.class, String.class, String.class, String.class, String.class, String.class,
                Date.class, Date.class};
        return (Integer) invoke(paramObjects, paramClasses);
    }

    /**
     * Same nine slots as the count; the raw Map cast checks neither key nor value types.
     */
    @Override
    public Map getGLCreditDebitByConditionsTotal(String addressId, String apNumber, String arNumber, String orderStatementNumber,
                                                 String shipperNumber, String receiverNumber, String ourPoOrWORNumber,
                                                 Date valueDateFrom, Date valueDateTo) throws ServerActionException {
        Object paramObjects[] = new Object[]{addressId, apNumber, arNumber, orderStatementNumber, shipperNumber, receiverNumber,
                ourPoOrWORNumber, valueDateFrom, valueDateTo};
        Class paramClasses[] = {String.class, String.class, String.class, String.class, String.class, String.class, String.class,
                Date.class, Date.class};
        return (Map) invoke(paramObjects, paramClasses);
    }

    /**
     * The update goes through invoke, unlike updateAP, which uses updateObject.
     */
    @Override
    public String updateDebitMemo(AccountsPayableVO accountsPayableVO) throws ServerActionException {
        return (String) invoke(new Object[]{accountsPayableVO});
    }

    /**
     * getDebitsCreditsResultForAR, ForAP and ForDM send identical two-element arrays; only the
     * method differs.
     */
    @Override
    public DebitsCreditsResult getDebitsCreditsResultForAR(String pk, String language) throws ServerActionException {
        return (DebitsCreditsResult) invoke(new Object[]{pk, language});
    }

    /**
     * Same two-element array as getDebitsCreditsResultForAR.
     */
    @Override
    public DebitsCreditsResult getDebitsCreditsResultForAP(String pk, String language) throws ServerActionException {
        return (DebitsCreditsResult) invoke(new Object[]{pk, language});
    }

    /**
     * Same two-element array as getDebitsCreditsResultForAR.
     */
    @Override
    public DebitsCreditsResult getDebitsCreditsResultForDM(String pk, String language) throws ServerActionException {
        return (DebitsCreditsResult) invoke(new Object[]{pk, language});
    }

    /**
     * Unboxed Boolean; a null would throw.
     */
    @Override
    public boolean isARInMyPrintList(String arNumber) throws ServerActionException {
        return (Boolean) invoke(new Object[]{arNumber});
    }

    /**
     * The raw list goes as one slot, not spread into the array.
     */
    @Override
    public void deleteMyPrintList(ArrayList arNumberList) throws ServerActionException {
        invoke(new Object[]{arNumberList});
    }

    /**
     * The AR number is a single element; cast to MyPrintListVO.
     */
    @Override
    public MyPrintListVO addMyPrintList(String arNumber) throws ServerActionException {
        return (MyPrintListVO) invoke(new Object[]{arNumber});
    }

    /**
     * Empty array; the list takes no arguments.
     */
    @Override
    public Collection<AccountsReceivableInfoVO> findMyARPrintList() throws ServerActionException {
        return (Collection<AccountsReceivableInfoVO>) invoke(new Object[]{});
    }

    /**
     * Vendor invoice as restriction before paging.
     */
    @Override
    public Collection<AccountsPayableInfoVO> findAPsByVendorInvoice(String vendorInvoice, int firstIndex, int maxLength) throws ServerActionException {
        return (Collection<AccountsPayableInfoVO>) findObjectsWithRestriction(vendorInvoice, firstIndex, maxLength);
    }

    /**
     * Same restriction as findAPsByVendorInvoice.
     */
    @Override
    public int getAPsCountByVendorInvoice(String vendorInvoice) throws ServerActionException {
        return getObjectsCountByRestriction(vendorInvoice);
    }

    /**
     * Six typed slots; the result is cast to List and widened.
     */
    @Override
    public Collection<APTaxForZipcodeListResult> findAPbyZipcodeTaxList(String apNumber, String vendor, String zipcode, String status, Date from, Date to) throws ServerActionException {
        return (List<APTaxForZipcodeListResult>) invoke(new Object[]{apNumber, vendor, zipcode, status, from, to},
                new Class[]{String.class, String.class, String.class, String.class, Date.class, Date.class});
    }

    /**
     * Mirrors findAPbyZipcodeTaxList, with customer in place of vendor.
     */
    @Override
    public Collection<ARTaxForZipcodeListResult> findARbyZipcodeTaxList(String arNumber, String customer, String zipcode, String status, Date from, Date to) throws ServerActionException {
        return (List<ARTaxForZipcodeListResult>) invoke(new Object[]{arNumber, customer, zipcode, status, from, to},
                new Class[]{String.class, String.class, String.class, String.class, Date.class, Date.class});
    }

    /**
     * Empty argument array.
     */
    @Override
    public Collection<AccountsChartVO> getAllFirstLevelAccountCharts() throws ServerActionException {
        return (Collection<AccountsChartVO>) invoke(new Object[]{});
    }

    /**
     * The addObject result is dropped.
     */
    @Override
    public void addAccountsChartMapping(AccountsChartMappingVO accountsChartMappingVO) throws ServerActionException {
        addObject(accountsChartMappingVO);
    }

    /**
     * The update result is dropped.
     */
    @Override
    public void updateAccountsChartMapping(AccountsChartMappingVO accountsChartMappingVO) throws ServerActionException {
        updateObject(accountsChartMappingVO);
    }

    /**
     * The composite key goes to deleteObject.
     */
    @Override
    public void deleteAccountsChartMapping(AccountsChartMappingPK accountsChartMappingPK) throws ServerActionException {
        deleteObject(accountsChartMappingPK);
    }

    /**
     * Subcompany id as restriction before paging.
     */
    @Override
    public Collection<AccountsChartMappingVO> findAccountsChartMappingBySubcompanyId(String subcompanyId, int firstIndex, int maxLength) throws ServerActionException {
        return (Collection<AccountsChartMappingVO>) findObjectsWithRestriction(subcompanyId, firstIndex, maxLength);
    }

    /**
     * Same restriction as findAccountsChartMappingBySubcompanyId.
     */
    @Override
    public int getAccountsChartMappingBySubcompanyIdCount(String subcompanyId) throws ServerActionException {
        return getObjectsCountByRestriction(subcompanyId);
    }

    /**
     * Unlike addAsset(String, String), this goes through addObject and returns nothing.
     */
    @Override
    public void addAsset(AssetVO assetVO) throws ServerActionException {
        addObject(assetVO);
    }

    /**
     * Cast to GeneralLedgerResult, whereas getGeneralLedgerByPk casts a lookup by the same kind of
     * key to GeneralLedgerVO.
     */
    @Override
    public GeneralLedgerResult getGeneralLedgerResult(String transactionNumber) throws ServerActionException {
        return (GeneralLedgerResult) getObject(transactionNumber);
    }

    /**
     * The agent is a single element; String result.
     */
    @Override
    public String addApPrepayPayment(PrepayPaymentAgent prepayPaymentAgent) throws ServerActionException {
        return (String) invoke(new Object[]{prepayPaymentAgent});
    }

    /**
     * Same shape as makeSalesOrderPrepayNumber.
     */
    @Override
    public String makePurchaseOrderPrepayNumber(PrepayAgent prepayAgent) throws ServerActionException {
        return (String) invoke(new Object[]{prepayAgent});
    }

    /**
     * Read through invoke, not getObject.
     */
    @Override
    public ApPrepayVO getApPrepayByPK(String prepayNumber) throws ServerActionException {
        return (ApPrepayVO) invoke(new Object[]{prepayNumber});
    }

    /**
     * One month-year string, no types.
     */
    @Override
    public Collection<AmountsStatementResult> getAllFirstLevelAccountBalanceByMonth(String monthYear) throws ServerActionException {
        return (Collection<AmountsStatementResult>) invoke(new Object[]{monthYear});
    }

    /**
     * Unlike the AR and AP debit and credit finders, the App ones go through invoke, take no
     * language and autobox the paging ints.
     */
    @Override
    public Collection<AccountsCreditDebitListResult> findDebitListByAppNumber(String appNumber, int firstIndex, int maxLength) throws ServerActionException {
        return (Collection<AccountsCreditDebitListResult>) invoke(new Object[]{appNumber, firstIndex, maxLength});
    }

    /**
     * Number only; unboxed.
     */
    @Override
    public int getDebitListCountByAppNumber(String appNumber) throws ServerActionException {
        return (Integer) invoke(new Object[]{appNumber});
    }

    /**
     * Same shape as findDebitListByAppNumber.
     */
    @Override
    public Collection<AccountsCreditDebitListResult> findCreditListByAppNumber(String appNumber, int firstIndex, int maxLength) throws ServerActionException {
        return (Collection<AccountsCreditDebitListResult>) invoke(new Object[]{appNumber, firstIndex, maxLength});
    }

    /**
     * Number only; unboxed.
     */
    @Override
    public int getCreditListCountByAppNumber(String appNumber) throws ServerActionException {
        return (Integer) invoke(new Object[]{appNumber});
    }

    /**
     * One slot, with no language, unlike the AR and AP forms.
     */
    @Override
    public DebitsCreditsResult getDebitsCreditsResultForApp(String appNumber) throws ServerActionException {
        return (DebitsCreditsResult) invoke(new Object[]{appNumber});
    }

    /**
     * Paging slots typed Integer.class, as in findArPrepay.
     */
    @Override
    public Collection<ApPrepayVO> findApPrepay(String apprepayNumber, String supplierId, String status, Date fromCreatedDate, Date toCreatedDate, int firstIndex, int maxLength) throws ServerActionException {
        return (Collection<ApPrepayVO>) invoke(new Object[]{apprepayNumber, supplierId, status, fromCreatedDate, toCreatedDate, firstIndex, maxLength},
                new Class[]{String.class, String.class, String.class, Date.class, Date.class, Integer.class, Integer.class});
    }

    /**
     * The finder's five typed slots without paging.
     */
    @Override
    public int getApPrepayCount(String apprepayNumber, String supplierId, String status, Date fromCreatedDate, Date toCreatedDate) throws ServerActionException {
        return (Integer) invoke(new Object[]{apprepayNumber, supplierId, status, fromCreatedDate, toCreatedDate},
                new Class[]{String.class, String.class, String.class, Date.class, Date.class});
    }

    /**
     * Empty argument array.
     */
    @Override
    public Collection<AmountsStatementResult> findAllFirstLevelAccountFiscalYearBalance() throws ServerActionException {
        return (Collection<AmountsStatementResult>) invoke(new Object[]{});
    }

    /**
     * Two Strings, no types.
     */
    @Override
    public AllBudgetResult findFiscalYearBudget(String fiscalYear, String subCompanyId) throws ServerActionException {
        return (AllBudgetResult) invoke(new Object[]{fiscalYear, subCompanyId});
    }

    /**
     * One String; any result is ignored.
     */
    @Override
    public void updateCashFlowFromFiscalYearBudget(String fiscalYear) throws ServerActionException {
        invoke(new Object[]{fiscalYear});
    }

    /**
     * The month string goes to the restriction helper.
     */
    @Override
    public Collection<MonthBalanceResult> getAllAccountsChartBalanceByMonth(String monthYear) throws ServerActionException {
        return (Collection<MonthBalanceResult>) findObjectsWithRestriction(monthYear);
    }

    /**
     * The String[] goes as one untyped slot.
     */
    @Override
    public AccountsChartResult findFiscalYearBudgetAndActualAmountByCharts(String[] accounts, String companyUnitId) throws ServerActionException {
        return (AccountsChartResult) invoke(new Object[]{accounts, companyUnitId});
    }

    /**
     * The addObject result is read as a String.
     */
    @Override
    public String addAccountBalanceGL(AccountBalanceAgent accountBalanceAgent) throws ServerActionException {
        return (String) addObject(accountBalanceAgent);
    }

    /**
     * Collection.class types the slot by interface.
     */
    @Override
    public void addBatchAccountsChart(Collection<AccountsChartVO> accountsChartVOs) throws ServerActionException {
        invoke(new Object[]{accountsChartVOs}, new Class[]{Collection.class});
    }

    /**
     * assetNumber leads and monthYear follows, then six more filters and paging.
     */
    @Override
    public Collection<AssetDepreciateVO> findAssetDepreciates(String assetNumber, String monthYear, String departmentID, String location,
                                                         String usingStatus, String assetType, String amortizationExpenseAccount, String transactionNumber,
                                                         int firstIndex, int maxLength) throws ServerActionException {
        return (Collection<AssetDepreciateVO>) invoke(new Object[]{assetNumber, monthYear, departmentID, location,
                usingStatus, assetType, amortizationExpenseAccount, transactionNumber, firstIndex, maxLength},
                new Class[]{String.class, String.class, String.class, String.class, String.class, String.class,
                        String.class, String.class, int.class, int.class});
    }

    /**
     * The finder's eight typed slots.
     */
    @Override
    public int getAssetDepreciatesCount(String assetNumber, String monthYear, String departmentID, String location,
                                         String usingStatus, String assetType, String amortizationExpenseAccount, String transactionNumber) throws ServerActionException {
        return (Integer) invoke(new Object[]{assetNumber, monthYear, departmentID, location,
                usingStatus, assetType, amortizationExpenseAccount, transactionNumber},
                new Class[]{String.class, String.class, String.class, String.class, String.class, String.class,
                        String.class, String.class});
    }

    /**
     * monthYear leads and assetNumber follows, the reverse of findAssetDepreciates. Both are
     * String, so a swap cannot be caught by the Class array.
     */
    @Override
    public Collection<AssetDepreciateVO> initAssetDepreciate(String monthYear, String assetNumber, String assetType, String location, String department,
                                                             String amortizationGL, String statuss, boolean isIncludeDisposeAsset,
                                                             int firstIndex, int maxLength) throws ServerActionException {
        return (Collection<AssetDepreciateVO>) invoke(new Object[]{monthYear, assetNumber, assetType, location, department,
                amortizationGL, statuss, isIncludeDisposeAsset, firstIndex, maxLength},
                new Class[]{String.class, String.class, String.class, String.class, String.class,
                        String.class, String.class, boolean.class, int.class, int.class});
    }

    /**
     * The finder's eight slots, the flag typed boolean.class.
     */
    @Override
    public int initAssetDepreciateCount(String monthYear, String assetNumber, String assetType, String location, String department, String amortizationGL, String statuss, boolean isIncludeDisposeAsset) throws ServerActionException {
        return (Integer) invoke(new Object[]{monthYear, assetNumber, assetType, location, department,
                amortizationGL, statuss, isIncludeDisposeAsset},
                new Class[]{String.class, String.class, String.class, String.class, String.class,
                        String.class, String.class, boolean.class});
    }

    /**
     * The list and the summary go untyped.
     */
    @Override
    public String updateAssetDepreciate(ArrayList<AssetDepreciateVO> updateList, String summary) throws ServerActionException {
        return (String) invoke(new Object[]{updateList, summary});
    }

    /**
     * The raw Collection from the cast converts unchecked to the declared element type.
     */
    @Override
    public Collection<CashFlowMonthTotalResult> findCashFlowMonthTotalBudget(String companyUnitId, String fromMonth, String toMonth) throws ServerActionException {
        return (Collection) invoke(new Object[]{companyUnitId, fromMonth, toMonth}, new Class[]{String.class, String.class, String.class});
    }

    /**
     * Same shape as makePurchaseOrderPrepayNumber.
     */
    @Override
    public String makeSalesOrderPrepayNumber(PrepayAgent prepayAgent) throws ServerActionException {
        return (String) invoke(new Object[]{prepayAgent});
    }

    /**
     * Read through invoke, not getObject.
     */
    @Override
    public ArPrepayVO getArPrepayByPK(String prepayNumber) throws ServerActionException {
        return (ArPrepayVO) invoke(new Object[]{prepayNumber});
    }

    //AR Prepayment
    @Override
    public Collection<ArPrepayVO> findArPrepay(String arpNumber, String customerId, String status, Date fromDate, Date toDate, int firstIndex, int maxLength) throws ServerActionException {
        // Seven slots with Integer.class for paging, matching findApPrepay.
        return (Collection<ArPrepayVO>) invoke(new Object[]{arpNumber, customerId, status, fromDate, toDate, firstIndex, maxLength}, new Class[]{String.class, String.class, String.class, Date.class, Date.class, Integer.class, Integer.class});
    }

    /**
     * The finder's five typed slots without paging.
     */
    @Override
    public int getArPrepayCount(String arpNumber, String customerId, String status, Date fromDate, Date toDate) throws ServerActionException {
        return (Integer) invoke(new Object[]{arpNumber, customerId, status, fromDate, toDate}, new Class[]{String.class, String.class, String.class, Date.class, Date.class});

    }

    /**
     * Six Strings, untyped.
     */
    @Override
    public Collection<AssetDepreciateDetailReport> findAssetDepreciateDetails(String fiscalYear, String assetNumber, String assetType, String departmentID, String location, String amortizationExpenseAccount) throws ServerActionException {
        return (Collection<AssetDepreciateDetailReport>) invoke(new Object[]{fiscalYear, assetNumber, assetType, departmentID, location, amortizationExpenseAccount});
    }

    /**
     * One slot, with no language.
     */
    @Override
    public DebitsCreditsResult getDebitsCreditsResultForArp(String arpNumber) throws ServerActionException {
        return (DebitsCreditsResult) invoke(new Object[]{arpNumber});
    }

    /**
     * Restriction helper; no cast is written.
     */
    @Override
    public Collection<GeneralLedgerVO> findTransactionByArpNumber(String arpNumber, int first, int max) throws ServerActionException {
        return findObjectsWithRestriction(arpNumber, first, max);
    }

    /**
     * Same restriction as findTransactionByArpNumber.
     */
    @Override
    public int getTransactionCountByArpNumber(String arpNumber) throws ServerActionException {
        return getObjectsCountByRestriction(arpNumber);
    }

    /**
     * Same shape as addApPrepayPayment.
     */
    @Override
    public String addArPrepayPayment(PrepayPaymentAgent agent) throws ServerActionException {
        return (String) invoke(new Object[]{agent});
    }

    /**
     * Goes through invoke, while addAPPaymentWithPrepay hands its agent to addObject.
     */
    @Override
    public void addARPaymentWithPrepay(PaymentAgent arPaymentAgent)
            throws ServerActionException {
        invoke(new Object[]{arPaymentAgent});
    }

    /**
     * Same invoke shape as addARPaymentWithPrepay.
     */
    @Override
    public void addARPaymentWithMultiplePrepay(PaymentAgent arPaymentAgent) throws ServerActionException {
        invoke(new Object[]{arPaymentAgent});
    }

    /**
     * Same six values and types as findAssetDisposals' filter prefix.
     */
    @Override
    public int getAssetDisposalsCount(String assetNumber, String assetType, String departmentID, String location, Date fromDate, Date toDate) throws ServerActionException {
        return (Integer) invoke(new Object[]{assetNumber, assetType, departmentID, location, fromDate, toDate}, new Class[]{String.class, String.class, String.class, String.class, Date.class, Date.class});

    }

    /**
     * Six typed filters then paging.
     */
    @Override
    public Collection<AssetAddOrDisposalsReport> findAssetAdditions(String assetNumber, String assetType, String departmentID, String location, Date fromDate, Date toDate, int firstIndex, int maxLength) throws ServerActionException {
        return (Collection<AssetAddOrDisposalsReport>) invoke(new Object[]{assetNumber, assetType, departmentID, location, fromDate, toDate, firstIndex, maxLength}, new Class[]{String.class, String.class, String.class, String.class, Date.class, Date.class, int.class, int.class});
    }

    /**
     * findAssetAdditions' six slots.
     */
    @Override
    public int getAssetAdditionsCount(String assetNumber, String assetType, String departmentID, String location, Date fromDate, Date toDate) throws ServerActionException {
        return (Integer) invoke(new Object[]{assetNumber, assetType, departmentID, location, fromDate, toDate}, new Class[]{String.class, String.class, String.class, String.class, Date.class, Date.class});
    }

    /**
     * Same eight typed slots as findAssetAdditions.
     */
    @Override
    public Collection<AssetAddOrDisposalsReport> findAssetDisposals(String assetNumber, String assetType, String departmentID, String location, Date fromDate, Date toDate, int firstIndex, int maxLength) throws ServerActionException {
        return (Collection<AssetAddOrDisposalsReport>) invoke(new Object[]{assetNumber, assetType, departmentID, location, fromDate, toDate, firstIndex, maxLength}, new Class[]{String.class, String.class, String.class, String.class, Date.class, Date.class, int.class, int.class});
    }

    /**
     * Through invoke; String result.
     */
    @Override
    public String updateArPrepay(ArPrepayVO vo) throws ServerActionException {
        return (String) invoke(new Object[]{vo});
    }

    /**
     * Same shape as updateArPrepay.
     */
    @Override
    public String updateApPrepay(ApPrepayVO vo) throws ServerActionException {
        return (String) invoke(new Object[]{vo});
    }

    /**
     * One slot; a null BigDecimal stays null.
     */
    @Override
    public BigDecimal getDepreciatedAccm(String assetNumber)
            throws ServerActionException {
        return (BigDecimal) invoke(new Object[]{assetNumber});
    }

    /**
     * Eight String filters and two ints, untyped; a null filter has no runtime class.
     */
    @Override
    public Collection<AssetVO> findAssetsList(String assetNumber, String assetType, String depreciationType, String depreciationStatus, String location, String departmentID, String amortizationExpenseAccount, String usingStatus, int first, int max) throws ServerActionException {
        return (Collection<AssetVO>) invoke(new Object[]{assetNumber, assetType, depreciationType, depreciationStatus, location, departmentID, amortizationExpenseAccount, usingStatus, first, max});
    }

    /**
     * The finder's first eight values.
     */
    @Override
    public int getAssetsCount(String assetNumber, String assetType, String depreciationType, String depreciationStatus, String location, String departmentID, String amortizationExpenseAccount, String usingStatus) throws ServerActionException {
        return (Integer) invoke(new Object[]{assetNumber, assetType, depreciationType, depreciationStatus, location, departmentID, amortizationExpenseAccount, usingStatus});
    }

    /**
     * Empty argument array.
     */
    @Override
    public Collection<String> getUsingDepartmentList() throws ServerActionException {
        return (Collection<String>) invoke(new Object[]{});
    }

    /**
     * Asset number as restriction before paging.
     */
    @Override
    public Collection<String> findAllAssetsDepreciationMonths(String assetNumber, int firstIndex, int maxLength) throws ServerActionException {
        return findObjectsWithRestriction(assetNumber, firstIndex, maxLength);
    }

    /**
     * Same restriction as findAllAssetsDepreciationMonths.
     */
    @Override
    public int getAllAssetsDepreciationMonthsCount(String assetNumber)
            throws ServerActionException {
        return getObjectsCountByRestriction(assetNumber);
    }

    /**
     * Same six typed slots as getAssetAdditionsCount.
     */
    @Override
    public AssetReportSumResult getAssetAdditionsSum(String assetNumber, String assetType, String departmentID, String location, Date fromDate, Date toDate) throws ServerActionException {
        return (AssetReportSumResult) invoke(new Object[]{assetNumber, assetType, departmentID, location, fromDate, toDate}, new Class[]{String.class, String.class, String.class, String.class, Date.class, Date.class});
    }

    /**
     * Same eight typed slots as getAssetDepreciatesCount.
     */
    @Override
    public AssetReportSumResult getAssetDepreciatesSum(String assetNumber, String monthYear, String departmentID, String location, String usingStatus, String assetType, String amortizationExpenseAccount, String transactionNumber) throws ServerActionException {
        return (AssetReportSumResult) invoke(new Object[]{assetNumber, monthYear, departmentID, location, usingStatus, assetType, amortizationExpenseAccount, transactionNumber}, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class});
    }

    /**
     * Same six typed slots as getAssetDisposalsCount.
     */
    @Override
    public AssetReportSumResult getAssetDisposalsSum(String assetNumber, String assetType, String departmentID, String location, Date fromDate, Date toDate) throws ServerActionException {
        return (AssetReportSumResult) invoke(new Object[]{assetNumber, assetType, departmentID, location, fromDate, toDate}, new Class[]{String.class, String.class, String.class, String.class, Date.class, Date.class});
    }

    /**
     * Two values, untyped.
     */
    @Override
    public String dealWithDirectMaterialVariance(String yearMonth, BigDecimal variance) throws ServerActionException {
        return (String) invoke(new Object[]{yearMonth, variance});
    }

    /**
     * dateType leads, then status and sales code.
     */
    @Override
    public Collection<ArCommissionListResult> findArCommissionByDate(String dateType, String status, String salesCodeId, Date fromDate, Date toDate, int firstIndex, int maxLength) throws ServerActionException {
        return (Collection<ArCommissionListResult>) invoke(new Object[]{dateType, status, salesCodeId, fromDate, toDate, firstIndex, maxLength}, new Class[]{String.class, String.class, String.class, Date.class, Date.class, int.class, int.class});
    }

    /**
     * The finder's five typed slots.
     */
    @Override
    public int getArCommissionCountByDate(String dateType, String status,
                                          String salesCodeId, Date fromDate, Date toDate) throws ServerActionException {
        return (Integer) invoke(new Object[]{dateType, status, salesCodeId, fromDate, toDate}, new Class[]{String.class, String.class, String.class, Date.class, Date.class});
    }

    /**
     * Same five slots as the count.
     */
    @Override
    public Collection<ArCommissionTotalResult> getArCommissionTotalAmountByDate(String dateType, String status,
                                                                                String salesCodeId, Date fromDate, Date toDate) throws ServerActionException {
        return (Collection<ArCommissionTotalResult>) invoke(new Object[]{dateType, status, salesCodeId, fromDate, toDate}, new Class[]{String.class, String.class, String.class, Date.class, Date.class});
    }

    /**
     * Same layout as findArCommissionByDate.
     */
    @Override
    public Collection<ArSalesCodeTotalListResult> findArSalesCodeTotalByDate(String dateType, String status, String salesCodeId, Date fromDate, Date toDate, int firstIndex, int maxLength) throws ServerActionException {
        return (Collection<ArSalesCodeTotalListResult>) invoke(new Object[]{dateType, status, salesCodeId, fromDate, toDate, firstIndex, maxLength}, new Class[]{String.class, String.class, String.class, Date.class, Date.class, int.class, int.class});

    }

    /**
     * The five typed slots.
     */
    @Override
    public int getArSalesCodeTotalCountByDate(String dateType, String status, String salesCodeId, Date fromDate, Date toDate) throws ServerActionException {
        return (Integer) invoke(new Object[]{dateType, status, salesCodeId, fromDate, toDate}, new Class[]{String.class, String.class, String.class, Date.class, Date.class});

    }

    /**
     * One String.
     */
    @Override
    public Collection<String> findCheckNumberByPOWithApp(String poNumber) throws ServerActionException {
        return (Collection<String>) invoke(new Object[]{poNumber});

    }

    /**
     * Same shape as findCheckNumberByPOWithApp.
     */
    @Override
    public Collection<String> findCheckNumberBySOWithArp(String soNumber) throws ServerActionException {
        return (Collection<String>) invoke(new Object[]{soNumber});

    }

    /**
     * Three typed Strings.
     */
    @Override
    public CashFlowByMonthReportResult findCashFlowByMonthReport(String companyUnitId, String fromMonth, String toMonth) throws ServerActionException {
        return (CashFlowByMonthReportResult) invoke(new Object[]{companyUnitId, fromMonth, toMonth}, new Class[]{String.class, String.class, String.class});
    }

    /**
     * No types. The five-argument overload adds asOfDate and a Class array, and a six-argument one
     * adds idType.
     */
    @Override
    public Collection<CustomerPrepayStatementListResult> findCustomerPrepayStatementById(
            String customerId, String currencyId, int first, int max)
            throws ServerActionException {
        return (Collection<CustomerPrepayStatementListResult>) invoke(new Object[]{customerId, currencyId, first, max});
    }

    /**
     * asOfDate sits before paging, with types.
     */
    @Override
    public Collection<CustomerPrepayStatementListResult> findCustomerPrepayStatementById(String customerId, String currencyId, Date asOfDate, int start, int count) throws ServerActionException {
        return (Collection<CustomerPrepayStatementListResult>) invoke(new Object[]{customerId, currencyId, asOfDate, start, count}, new Class[]{String.class, String.class, Date.class, int.class, int.class});
    }

    /**
     * The four-argument finder's first two values.
     */
    @Override
    public int getCustomerPrepayStatementCountById(String customerId,
                                                   String currencyId) throws ServerActionException {
        return (Integer) invoke(new Object[]{customerId, currencyId});
    }

    /**
     * customerId, asOfDate, currencyId: the date sits between the Strings.
     */
    @Override
    public Collection<CustomerStatementTotalResult> findCustomerPrepayStatementsTotal(String customerId, Date asOfDate, String currencyId) throws ServerActionException {

        return (Collection<CustomerStatementTotalResult>) invoke(new Object[]{customerId, asOfDate, currencyId}, new Class[]{String.class, Date.class, String.class});
    }

    /**
     * Same six-slot layout as the customer aging buckets.
     */
    @Override
    public Collection<CustomerPrepayStatementListResult> find1To30PrepayStatementByCustomerId(String customerId, String type, String currencyId, Date asOfDate, int first, int max) throws ServerActionException {
        return (Collection<CustomerPrepayStatementListResult>) invoke(new Object[]{customerId, type, currencyId, asOfDate, first, max}, new Class[]{String.class, String.class, String.class, Date.class, int.class, int.class});
    }

    /**
     * Same layout as find1To30PrepayStatementByCustomerId.
     */
    @Override
    public Collection<CustomerPrepayStatementListResult> find31To60PrepayStatementByCustomerId(
            String customerId, String type, String currencyId, Date asOfDate,
            int first, int max) throws ServerActionException {
        return (Collection<CustomerPrepayStatementListResult>) invoke(new Object[]{customerId, type, currencyId, asOfDate, first, max}, new Class[]{String.class, String.class, String.class, Date.class, int.class, int.class});
    }

    /**
     * Same layout as find1To30PrepayStatementByCustomerId.
     */
    @Override
    public Collection<CustomerPrepayStatementListResult> find61To90PrepayStatementByCustomerId(
            String customerId, String type, String currencyId, Date asOfDate,
            int first, int max) throws ServerActionException {
        return (Collection<CustomerPrepayStatementListResult>) invoke(new Object[]{customerId, type, currencyId, asOfDate, first, max}, new Class[]{String.class, String.class, String.class, Date.class, int.class, int.class});
    }

    /**
     * Same layout as find1To30PrepayStatementByCustomerId.
     */
    @Override
    public Collection<CustomerPrepayStatementListResult> find90PlusPrepayStatementByCustomerId(
            String customerId, String type, String currencyId, Date asOfDate,
            int first, int max) throws ServerActionException {
        return (Collection<CustomerPrepayStatementListResult>) invoke(new Object[]{customerId, type, currencyId, asOfDate, first, max}, new Class[]{String.class, String.class, String.class, Date.class, int.class, int.class});
    }

    /**
     * Argument-free getAllCount.
     */
    @Override
    public int getAllARWithoutTrackingCount() throws ServerActionException {
        return getAllCount();
    }

    /**
     * Paging-only findAllObjects.
     */
    @Override
    public Collection<AccountsReceivableInfoVO> findAllARWithoutTracking(int first, int max)
            throws ServerActionException {
        return findAllObjects(first, max);
    }

    /**
     * Ten typed slots, the flag as boolean.class.
     */
    @Override
    public Collection<AccountsReceivableInfoVO> findCMByDate(String invoiceId, String customerId, String status, String accountNumber,
                                                             String companyUnitId, boolean isInvoiceDate, Date fromDate, Date toDate, int firstIndex, int maxLength) throws ServerActionException {
        return (Collection<AccountsReceivableInfoVO>) invoke(new Object[]{invoiceId, customerId, status, accountNumber,
                companyUnitId, isInvoiceDate, fromDate, toDate, firstIndex, maxLength}, new Class[]{String.class, String.class, String.class, String.class, String.class, boolean.class, Date.class, Date.class, int.class, int.class});
    }

    /**
     * The finder's eight slots.
     */
    @Override
    public int getCMByDateCount(String invoiceId, String customerId,
                                String status, String accountNumber, String companyUnitId, boolean isInvoiceDate,
                                Date fromDate, Date toDate) throws ServerActionException {
        return (Integer) invoke(new Object[]{invoiceId, customerId, status, accountNumber,
                companyUnitId, isInvoiceDate, fromDate, toDate}, new Class[]{String.class, String.class, String.class, String.class, String.class, boolean.class, Date.class, Date.class});
    }

    /**
     * The vendor prepay finders share one restriction-helper body.
     */
    @Override
    public Collection<VendorPrepayStatementListResult> findVendorPrepayStatementById(String vendorId, String currencyId, int first, int max) throws ServerActionException {
        return (Collection<VendorPrepayStatementListResult>) findObjectsWithRestriction(vendorId, currencyId, first, max);
    }

    /**
     * Same body as findVendorPrepayStatementById.
     */
    @Override
    public Collection<VendorPrepayStatementListResult> findCurrentPrepayStatementByVendorId(
            String vendorId, String currencyId, int first, int max) throws ServerActionException {
        return (Collection<VendorPrepayStatementListResult>) findObjectsWithRestriction(vendorId, currencyId, first, max);
    }

    /**
     * Same body as findVendorPrepayStatementById.
     */
    @Override
    public Collection<VendorPrepayStatementListResult> find1To30PrepayStatementByVendorId(
            String vendorId, String currencyId, int first, int max)
            throws ServerActionException {
        return (Collection<VendorPrepayStatementListResult>) findObjectsWithRestriction(vendorId, currencyId, first, max);
    }

    /**
     * Same body as findVendorPrepayStatementById.
     */
    @Override
    public Collection<VendorPrepayStatementListResult> find31To60PrepayStatementByVendorId(
            String vendorId, String currencyId, int first, int max)
            throws ServerActionException {
        return (Collection<VendorPrepayStatementListResult>) findObjectsWithRestriction(vendorId, currencyId, first, max);
    }

    /**
     * Same body as findVendorPrepayStatementById.
     */
    @Override
    public Collection<VendorPrepayStatementListResult> find61To90PrepayStatementByVendorId(
            String vendorId, String currencyId, int first, int max)
            throws ServerActionException {
        return (Collection<VendorPrepayStatementListResult>) findObjectsWithRestriction(vendorId, currencyId, first, max);
    }

    /**
     * Same body as findVendorPrepayStatementById.
     */
    @Override
    public Collection<VendorPrepayStatementListResult> find90PlusPrepayStatementByVendorId(
            String vendorId, String currencyId, int first, int max)
            throws ServerActionException {
        return (Collection<VendorPrepayStatementListResult>) findObjectsWithRestriction(vendorId, currencyId, first, max);
    }

    /**
     * Two values, untyped.
     */
    @Override
    public Collection<CustomerStatementTotalResult> findVendorPrepayStatementsTotal(
            String vendorId, String currencyId) throws ServerActionException {
        return (Collection<CustomerStatementTotalResult>) invoke(new Object[]{vendorId, currencyId});
    }

    /**
     * Paging typed Integer.class.
     */
    @Override
    public Collection<MonthSoOrArByCustomerResult> findMonthARByCustomer(Date fromYearMonth, Date toYearMonth, String ARStatus, String customerId, int firstIndex, int maxLength) throws ServerActionException {
        return (Collection<MonthSoOrArByCustomerResult>) invoke(new Object[]{fromYearMonth, toYearMonth, ARStatus, customerId, firstIndex, maxLength}, new Class[]{Date.class, Date.class, String.class, String.class, Integer.class, Integer.class});
    }

    /**
     * The finder's four typed slots.
     */
    @Override
    public int getMonthARByCustomerCount(Date fromYearMonth, Date toYearMonth, String ARStatus, String customerId) throws ServerActionException {
        return (Integer) invoke(new Object[]{fromYearMonth, toYearMonth, ARStatus, customerId}, new Class[]{Date.class, Date.class, String.class, String.class});
    }

    /**
     * Same four slots; unchecked Map cast.
     */
    @Override
    public Map<String, BigDecimal> getMonthARByCustomerSum(Date fromYearMonth, Date toYearMonth, String ARStatus, String customerId) throws ServerActionException {
        return (Map<String, BigDecimal>) invoke(new Object[]{fromYearMonth, toYearMonth, ARStatus, customerId}, new Class[]{Date.class, Date.class, String.class, String.class});
    }

    @Override
    public String makeWorkOrderInWipGlByMonth(String monthYear) throws ServerActionException {
        return (String) getObject(monthYear);
    }

    //Balance Sheet Categories
    @Override
    public AccountsChartCategoryVO addAccountsChartCategoryForBalanceSheet(AccountsChartCategoryVO vo) throws ServerActionException {
        // The add result is cast back to the category object.
        return (AccountsChartCategoryVO) addObject(vo);
    }

    @Override
    public void batchAddAccountsChartCategorysForBalanceSheet(List<AccountsChartCategoryVO> voList) throws ServerActionException {
        // List.class types the slot by interface.
        invoke(new Object[]{voList}, new Class[]{List.class});
    }

    @Override
    public void updateAccountsChartCategoryForBalanceSheet(AccountsChartCategoryVO vo) throws ServerActionException {
        // The update result is dropped.
        updateObject(vo);
    }

    @Override
    public void batchUpdateAccountsChartCategorysForBalanceSheet(List<AccountsChartCategoryVO> list) throws ServerActionException {
        // Same shape as the batch add.
        invoke(new Object[]{list}, new Class[]{List.class});
    }

    @Override
    public void deleteAccountsChartCategoryForBalanceSheet(Long pk) throws ServerActionException {
        // The Long key goes to deleteObject.
        deleteObject(pk);
    }

    @Override
    public AccountsChartCategoryVO getAccountsChartCategoryForBalanceSheetByPk(Long pk) throws ServerActionException {
        // The Long key goes to getObject.
        return (AccountsChartCategoryVO) getObject(pk);
    }

    @Override
    public Collection<AccountsChartCategoryListResult> findBalanceSheetOfCategory(String monthYear) throws ServerActionException {
        // The month goes to the restriction helper.
        return (Collection<AccountsChartCategoryListResult>) findObjectsWithRestriction(monthYear);
    }

    @Override
    public Collection<AccountsChartCategoryVO> findAccountsChartCategoryForBalanceSheetByCategoryName(String categoryName, int first, int max) throws ServerActionException {
        // Category name as restriction before paging.
        return (Collection<AccountsChartCategoryVO>) findObjectsWithRestriction(categoryName, first, max);
    }

    @Override
    public int getAllAccountsChartCategoryForBalanceSheetCountByCategoryName(String categoryName) throws ServerActionException {
        // Same restriction as the finder.
        return getObjectsCountByRestriction(categoryName);
    }

    //Profit & Loss Categories
    @Override
    public AccountsChartCategoryVO addAccountsChartCategoryForProfitLoss(AccountsChartCategoryVO vo) throws ServerActionException {
        // Same addObject path as the balance-sheet add.
        return (AccountsChartCategoryVO) addObject(vo);
    }

    @Override
    public void batchAddAccountsChartCategorysForProfitLoss(List<AccountsChartCategoryVO> voList) throws ServerActionException {
        // List.class types the slot.
        invoke(new Object[]{voList}, new Class[]{List.class});
    }

    @Override
    public void updateAccountsChartCategoryForProfitLoss(AccountsChartCategoryVO vo) throws ServerActionException {
        // The update result is dropped.
        updateObject(vo);
    }

    @Override
    public void batchUpdateAccountsChartCategorysForProfitLoss(List<AccountsChartCategoryVO> list) throws ServerActionException {
        // Same shape as the batch add.
        invoke(new Object[]{list}, new Class[]{List.class});
    }

    @Override
    public void deleteAccountsChartCategoryForProfitLoss(Long pk) throws ServerActionException {
        // The Long key goes to deleteObject.
        deleteObject(pk);
    }

    @Override
    public AccountsChartCategoryVO getAccountsChartCategoryForProfitLossByPk(Long pk) throws ServerActionException {
        // The Long key goes to getObject.
        return (AccountsChartCategoryVO) getObject(pk);
    }

    @Override
    public Collection<AccountsChartCategoryListResult> findProfitLossOfCategory(String monthYear) throws ServerActionException {
        // Through invoke, while findBalanceSheetOfCategory uses the restriction helper.
        return (Collection<AccountsChartCategoryListResult>) invoke(new Object[]{monthYear});
    }

	// General Ledger Accounts Chart Category operations
	public Collection<AccountsChartCategoryVO> findAccountsChartCategoryForProfitLossByCategoryName(
			String categoryName, int firstIndex, int maxLength) throws ServerActionException {
		// No cast is written here.
		return findObjectsWithRestriction(categoryName, firstIndex, maxLength);
	}

	public int getAllAccountsChartCategoryForProfitLossCountByCategoryName(String categoryName)
			throws ServerActionException {
		// Same restriction as the finder.
		return getObjectsCountByRestriction(categoryName);
	}

	public AccountsChartCategoryVO addAccountsChartCategoryForTaxDetail(AccountsChartCategoryVO vo)
			throws ServerActionException {
		// Tax detail categories are added and updated through invoke, where the other two kinds
		// use addObject and updateObject. invoke's return is inferred as AccountsChartCategoryVO,
		// so a result of another type throws ClassCastException here.
		return invoke(new Object[]{vo});
	}

	public void batchAddAccountsChartCategorysForTaxDetail(List<AccountsChartCategoryVO> voList) throws ServerActionException {
		// List.class types the slot.
		invoke(new Object[]{voList}, new Class[]{List.class});
	}

	public void updateAccountsChartCategoryForTaxDetail(AccountsChartCategoryVO vo) throws ServerActionException {
		// Through invoke; the result is ignored.
		invoke(new Object[]{vo});
	}

	public void batchUpdateAccountsChartCategorysForTaxDetail(List<AccountsChartCategoryVO> voList) throws ServerActionException {
		// Same shape as the batch add.
		invoke(new Object[]{voList}, new Class[]{List.class});
	}

	public void deleteAccountsChartCategoryForTaxDetail(Long pk) throws ServerActionException {
		// The Long key goes to deleteObject.
		deleteObject(pk);
	}

	public AccountsChartCategoryVO getAccountsChartCategoryForTaxDetailByPk(Long pk) throws ServerActionException {
		// getObject's return is inferred from the declared type.
		return getObject(pk);
	}

	public Collection<AccountsChartCategoryVO> findAccountsChartCategoryForTaxDetailByCategoryName(
			String categoryName, int firstIndex, int maxLength) throws ServerActionException {
		// Paging ints autoboxed, untyped.
		return invoke(new Object[]{categoryName, firstIndex, maxLength});
	}

	public int getAllAccountsChartCategoryForTaxDetailCountByCategoryName(String categoryName)
			throws ServerActionException {
		// The return is inferred as Integer and unboxed; a null would throw.
		return invoke(new Object[]{categoryName}); 
	}

	public Collection<AccountsChartCategoryListResult> getTaxOfCategory(String monthYear)  throws ServerActionException{
		// Through invoke with the month.
		return invoke(new Object[]{monthYear});
	}

	/**
	 * The RollUp and Change work sheets mirror each other: add returns a Long id, items are
	 * counted and paged by that id, and commit and overCarrying are invoke calls keyed by the same
	 * id.
	 */
	public Long addRollUpBomStdCostWorkSheet(RollUpBomStdCostWorkSheetVO vo) throws ServerActionException {
		return addObject(vo);
	}

	/**
	 * The update result is dropped.
	 */
	public void updateRollUpBomStdCostWorkSheet(RollUpBomStdCostWorkSheetVO vo) throws ServerActionException {
		updateObject(vo);
	}

	/**
	 * The Long id goes to getObject.
	 */
	public RollUpBomStdCostWorkSheetVO getRollUpBomStdCostWorkSheet(Long id) throws ServerActionException {
		return getObject(id);
	}

	/**
	 * Argument-free getAllCount.
	 */
	public int getRollUpBomStdCostWorkSheetCount() throws ServerActionException {
		return getAllCount();
	}

	/**
	 * Paging-only findAllObjects.
	 */
	public Collection<RollUpBomStdCostWorkSheetVO> findRollUpBomStdCostWorkSheet(int firstIndex, int maxLength)
			throws ServerActionException {
		return findAllObjects(firstIndex, maxLength);
	}

	/**
	 * The sheet id is the restriction.
	 */
	public int getRollUpBomStdCostWorkSheetItemCount(Long id) throws ServerActionException {
		return getObjectsCountByRestriction(id);
	}

	/**
	 * The sheet id plus paging.
	 */
	public Collection<RollUpBomStdCostWorkSheetItemVO> findRollUpBomStdCostWorkSheetItem(Long id, int firstIndex,
			int maxLength) throws ServerActionException {
		return findObjectsWithRestriction(id, firstIndex, maxLength);
	}

	/**
	 * The id is a single element; any result is ignored.
	 */
	public void commitRollUpBomStdCostWorkSheet(Long id) throws ServerActionException {
		invoke(new Object[]{id});
	}

	/**
	 * The String result is inferred from the return type.
	 */
	public String overCarryingRollUpBomStdCostWorkSheet(Long id) throws ServerActionException {
		return invoke(new Object[]{id});
	}

	/**
	 * Same addObject path as addRollUpBomStdCostWorkSheet.
	 */
	public Long addChangeStdCostWorkSheet(ChangeStdCostWorkSheetVO vo) throws ServerActionException {
		return addObject(vo);
	}

	/**
	 * The update result is dropped.
	 */
	public void updateChangeStdCostWorkSheet(ChangeStdCostWorkSheetVO vo) throws ServerActionException {
		updateObject(vo);
	}

	/**
	 * The Long id goes to getObject.
	 */
	public ChangeStdCostWorkSheetVO getChangeStdCostWorkSheet(Long id) throws ServerActionException {
		return getObject(id);
	}

	/**
	 * Argument-free getAllCount.
	 */
	public int getChangeStdCostWorkSheetCount() throws ServerActionException {
		return getAllCount();
	}

	/**
	 * Paging-only findAllObjects.
	 */
	public Collection<ChangeStdCostWorkSheetVO> findChangeStdCostWorkSheet(int firstIndex, int maxLength)
			throws ServerActionException {
		return findAllObjects(firstIndex, maxLength);
	}

	/**
	 * The sheet id is the restriction.
	 */
	public int getChangeStdCostWorkSheetItemCount(Long id) throws ServerActionException {
		return getObjectsCountByRestriction(id);
	}

	/**
	 * The sheet id plus paging.
	 */
	public Collection<ChangeStdCostWorkSheetItemVO> findChangeStdCostWorkSheetItem(Long id, int firstIndex,
			int maxLength) throws ServerActionException {
		return findObjectsWithRestriction(id, firstIndex, maxLength);
	}

	/**
	 * Same shape as commitRollUpBomStdCostWorkSheet.
	 */
	public void commitChangeStdCostWorkSheet(Long id) throws ServerActionException {
		invoke(new Object[]{id});
	}

	/**
	 * Same shape as overCarryingRollUpBomStdCostWorkSheet.
	 */
	public String overCarryingChangeStdCostWorkSheet(Long id) throws ServerActionException {
		return invoke(new Object[]{id});
	}

	/**
	 * Add a new item for a Change of Standard Cost work sheet
	 * @param vo
	 * @throws ServerActionException if a ServerActionException occurs
	 */
	public void addChangeStdCostWorkSheetItem(ChangeStdCostWorkSheetItemVO vo) throws ServerActionException {
		addObject(vo);
	}

	/**
	 * Update an existing item of a Change of Standard Cost work sheet
	 * @param vo
	 * @throws ServerActionException if a ServerActionException occurs
	 */
	public void updateChangeStdCostWorkSheetItem(ChangeStdCostWorkSheetItemVO vo) throws ServerActionException {
		updateObject(vo);
	}

	/**
	 * Delete an existing item of a Change of Standard Cost work sheet
	 * @param pk
	 * @throws ServerActionException if a ServerActionException occurs
	 */
	public void deleteChangeStdCostWorkSheetItem(ChangeStdCostWorkSheetItemPK pk) throws ServerActionException {
		deleteObject(pk);
	}

	/**
	 * Check if an item exists in database for a given primary key.
	 * @param pk a value object's primary key
	 * @return true if the object exists
	 * @throws com.obriren.bb2.gui.ServerActionException if a ServerActionException occurs
	 */
	public boolean isChangeStdCostWorkSheetItemExistent(ChangeStdCostWorkSheetItemPK pk) throws ServerActionException {
		// The composite key goes to isObjectExistent, as deleteChangeStdCostWorkSheetItem sends it
		// to deleteObject.
		return isObjectExistent(pk);
	}

	/**
	 * Refresh standard cost and on hand for a Change of Standard Cost work sheet items
	 * @param workSheetId
	 * @throws ServerActionException if a ServerActionException occurs
	 */
	public void refreshChangeStdCostWorkSheetItemStdCostAndOnhand(Long workSheetId) throws ServerActionException {
		// The sheet id is the only value.
		invoke(new Object[]{workSheetId});
	}

	/**
	 * Find AR amount by month for current fiscal year
	 * @throws com.obriren.bb2.gui.ServerActionException if a ServerActionException occurs
	 */	
	public Map<String, BigDecimal> findCurrentFiscalYearARByMonth() throws ServerActionException {
		// No arguments; the Map type is inferred.
		return invoke(new Object[0]);
	}

	/**
	 * Find AR Gross Margin by month for current fiscal year
	 * @throws com.obriren.bb2.gui.ServerActionException if a ServerActionException occurs
	 */	
	public Map<String, BigDecimal> findCurrentFiscalYearARGrossMarginByMonth() throws ServerActionException {
		// Same empty call as findCurrentFiscalYearARByMonth.
		return invoke(new Object[0]);
	}

	/**
	 * Roll up Cash Flow Budget
	 * @throws com.obriren.bb2.gui.ServerActionException if a ServerActionException occurs
	 */	
	public void rollUpCashFlowBudget(String startMonth, String endMonth, String companyUnitId) 
			throws ServerActionException {		
		// Three Strings, untyped.
		invoke(new Object[]{startMonth, endMonth, companyUnitId});
	}

	public void rollUpFiscalYearBudget(
			String fiscalYear, String companyUnitId)
			throws ServerActionException {		
		// Two Strings, untyped.
		invoke(new Object[]{fiscalYear, companyUnitId});
	}

	/**
	 * void the Payment For Prepay SO
	 * @param arNumber
	 */		
	public AccountsReceivableVO voidARPaymentWithPrepay(String arNumber, String arpNumber, String glNumber) throws ServerActionException {
		// Three Strings in a fixed order with no types, so a swap at the call site goes
		// undetected.
		return (AccountsReceivableVO) invoke(new Object[]{arNumber, arpNumber, glNumber});
	}

	/**
	 * void the Payment For Prepay PO
	 * @param apNumber
	 */	
	public AccountsPayableVO voidAPPaymentWithPrepay(String apNumber, String appNumber, String glNumber) throws ServerActionException {
		// Same three-slot shape as voidARPaymentWithPrepay.
		return (AccountsPayableVO) invoke(new Object[]{apNumber, appNumber, glNumber});
	}

	/**
	 * Does nothing; the accounts chart is left unchanged.
	 *
	 */
	public void clearCategoryInAccountsChart(Long categoryId) throws ServerActionException {}

	/**
	 * Always reports the category as unused in the accounts chart.
	 *
	 */
	public boolean isCategoryUsedInAccountsChart(Long categoryId) throws ServerActionException {return false;}

	/**
	 * Download Accounting Information Document
	 *
	 */
	public byte[] downloadAccInfoDocument(MiscDocAgent documentAgent) throws ServerActionException
	{
		// byte[] is inferred as invoke's return type.
		return invoke(new Object[]{documentAgent});
	}

	/**
	 * Find Accounting Information Document
	 *
	 */
	public List<AccountingInfoDocumentVO> findAccountingInfoDocument(
			   String yearCode        , 
			   String companyUnitId   , 
			   String accountingReportType , 
			   int firstIndex         , 
			   int maxLength) throws ServerActionException 
	{
		// Paging autoboxed into the last two slots.
		return invoke (new Object[]{yearCode, companyUnitId, accountingReportType,  firstIndex, maxLength});
	}

	/**
	 * Get number of Accounting Information Document
	 *
	 */
	public int getAccountingInfoDocument(
			   String yearCode        , 
			   String companyUnitId   , 
			   String accountingReportType) 
	       throws ServerActionException 
	{
		// Same three values as getAccInfoDocumentByID; the return type decides whether the result
		// is read as an int or a document.
		return invoke (new Object[]{yearCode, companyUnitId, accountingReportType});
	}

	/**
	 * Get Accounting Information Document by ID
	 *
	 */
	public AccountingInfoDocumentVO getAccInfoDocumentByID( String yearCode       , 
															String companyUnitId  ,
														    String accountingReportType) 
			throws ServerActionException 
	{
		// Same three slots as the count.
		return invoke (new Object[]{yearCode, companyUnitId, accountingReportType});
	}

	/**
	 * Upload or Update Accounting Information Document
	 *
	 */
	public List<AccountingInfoDocumentVO> uploadOrUpdateAccInfoDocument(MiscDocAgent documentAgent) throws ServerActionException
	{
		// The agent is a single element.
		return invoke(new Object[]{documentAgent});
	}

	/**
	 * Check if Balance Sheet Document exists by Year Code and Report Type
	 *
	 */
	public boolean isBalanceSheetDocumentExist(String yearCode        , 
											   String accountingReportType)
	       throws ServerActionException 
	{
		// Two Strings; unboxed Boolean.
		return (Boolean) invoke (new Object[]{yearCode, accountingReportType});
	}

	/**
	 * Check if Closing Statement Document exists by Year Code and Company Unit
	 *
	 */
	public boolean isClosingStatementDocumentExist(String yearCode        , 
											   String companyUnitId)
	       throws ServerActionException 
	{
		// Two Strings; unboxed Boolean.
		return (Boolean) invoke (new Object[]{yearCode, companyUnitId});
	}

	/**
	 * Check if Profit and Loss Document exists by Date
	 *
	 */
	public boolean isProfitLossDocumentExist(String companyUnitId,
			Date currentPeriodFrom, Date currentPeriodTo, Date priorPeriodFrom, Date priorPeriodTo)
	       throws ServerActionException 
	{
		// Same layout and types as findProfitLossStatement's five-value form.
		return (Boolean) invoke(new Object[]{companyUnitId, currentPeriodFrom, currentPeriodTo,
				priorPeriodFrom, priorPeriodTo}, 
				new Class[]{String.class, Date.class, Date.class, Date.class, Date.class});
	}

	/**
	 * Add asset Usage
	 * @param vo
	 */
	public Collection<AssetUsageVO> addAssetUsage(AssetUsageVO vo)throws ServerActionException{
		// This class does not override addObject, so super.addObject reaches the same method an
		// unqualified call would.
		return super.addObject (vo);			
	}

	/**
	 * Delete Asset Usage
	 * @param pk
	 */
	public void deleteAssetUsage(AssetUsagePK pk)throws ServerActionException{
		// Same as an unqualified deleteObject call.
		super.deleteObject (pk);
	}

	/**
	 * Get Asset Usages by asset number
	 * @param assetNumber
	 * @return the asset usages
	 */
	public Collection<AssetUsageVO> getAssetUsageById(String assetNumber) throws ServerActionException{
		// The asset number is a single element.
		return invoke(new Object[]{assetNumber});			
	}

	/**
	 * Get Asset Usage by Pk
	 * @param pk
	 */
	public AssetUsageVO getAssetUsagebyPk(AssetUsagePK pk) throws ServerActionException{
		// The composite key goes to getObject.
		return getObject(pk);			
	}

	/**
	 * Update Asset Usage 
	 * @param vo
	 */
	public void updateAssetUsage(AssetUsageVO vo) throws ServerActionException{
		// Same as an unqualified updateObject call.
		super.updateObject(vo);		
	}	

	/**
	 * Closing_entry_monthly
	 * @throws ServerActionException 
	 */
	public String closingEntryMonthly(String monthYear) throws ServerActionException {
		// Only the month string is sent.
		return invoke(new Object[]{monthYear});		
	}

	/**
	 * Auti_Closing_entry_monthly
	 * @throws ServerActionException 
	 */	
	public String autiClosingEntryMonthly(String monthYear) throws ServerActionException  {
		// Same shape as closingEntryMonthly.
		return invoke(new Object[]{monthYear});		
	}

	public boolean isFiscalYearUsed(String fyNumber) throws ServerActionException 
	{
		// Unboxed Boolean; a null would throw.
		return (Boolean) invoke(new Object[]{fyNumber});	
	}

	/**
	 * Check current Month-year is last of the Fiscal year
	 * @throws ServerActionException 
	 */	
	public boolean isLastMonthYear() throws ServerActionException {
		// Empty array; unboxed Boolean.
		return (Boolean) invoke(new Object[0]);			
	}

	/**
	 * get first day of a month in a year
	 * @throws ServerActionException 
	 */
	public Date getMonthFirstDate(String monthYear) throws ServerActionException{
		// A Date is inferred from the return type.
		return invoke(new Object[]{monthYear});			
	}

	/**
	 * get end day of a month in a year
	 * @throws ServerActionException 
	 */
	public Date getMonthEndDate(String monthYear) throws ServerActionException {
		// Same shape as getMonthFirstDate.
		return invoke(new Object[]{monthYear});			
	}

	/**
	 * get Month And Year from a Date
	 * input: a Date
	 * @throws ServerActionException 
	 */ 
	public String getYearMonth(Date date)throws ServerActionException
	{
		// Date.class types the slot.
		return invoke(new Object[]{date}, new Class[]{Date.class});		
	}

	/**
	 * Get a set of month-year between 2 date 
	 * @throws ServerActionException 
	 */
	public Set<String> getYearMonths(Date fDate, Date toDate)throws ServerActionException{
		// Two typed Dates; a Set is inferred.
		return invoke(new Object[]{fDate, toDate}, new Class[]{Date.class, Date.class});
	}

	/**
	 * Find Gl Month By Fiscal Year number
	 * @param fyNumber
	 * @param firstIndex
	 * @param maxLength
	 * @return Collection of gl month 
	 */	
	public Collection<GlMonthVO> findGlMonthByFyNumber(String fyNumber, int firstIndex, int maxLength) throws ServerActionException{
		// Paging ints autoboxed, untyped.
		return invoke(new Object[]{fyNumber, firstIndex, maxLength});
	}

	public int getGlMonthByFyNumberCount(String fyNumber) throws ServerActionException{
		// An int is inferred and unboxed.
		return invoke(new Object[]{fyNumber});
	}

	/**
	 * get first month-year between 2 date
	 * input: 2 day
	 * return: month and year
	 */
	public String getFirstMonthYearByDate(Date fDate, Date toDate)
		throws ServerActionException{
		// Two typed Dates.
		return invoke(new Object[]{fDate, toDate}, new Class[]{Date.class, Date.class}); 
	}

	/**
	 * get last month-year between 2 date
	 * input: 2 day
	 * return: month and year
	 */
	public String getLastMonthYearByDate(Date fDate, Date toDate)
	throws ServerActionException{
		// Same layout as getFirstMonthYearByDate.
		return invoke(new Object[]{fDate, toDate}, new Class[]{Date.class, Date.class}); 
	}

	/**
	 * Check if Current Fiscal Year Accounting Period
	 * @throws ServerActionException 
	 */	
	public boolean isCurrentFYUseAccountingPeriod() throws ServerActionException {
		// Empty array; unboxed Boolean.
		return (Boolean) invoke(new Object[0]);			
	}

	public BigDecimal getPOTotalByAPPNumber(String appNumber) throws ServerActionException {
		// A BigDecimal is inferred.
		return invoke(new Object[]{appNumber});
	}

	public BigDecimal getSOTotalByARPNumber(String arpNumber) throws ServerActionException {
		// Same shape as getPOTotalByAPPNumber.
		return invoke(new Object[]{arpNumber});
	}

	public Collection<ARPrepayInfoResult> findARPrepayToBatchReceivebyAddressIdSet(
			String[] includeCustomerId, String[] excludeCustomerId, String companyUnitId, 
			Date fromDate, Date toDate) throws ServerActionException
	{
		// Five typed slots with String[].class.
		return invoke(
				new Object[]{includeCustomerId, excludeCustomerId, companyUnitId, fromDate, toDate}, 
				new Class[]{String[].class, String[].class, String.class, Date.class, Date.class});
	}

	public String setupReceivablePrepayment(ArPrepaymentRunItemAgent agent) throws ServerActionException{
		// The agent is a single element.
		return invoke(new Object[]{agent});
	}

	/**
	 * Find the latest Gl Month of the current Open Fiscal Year
	 * @param firstIndex
	 * @param maxLength
	 * @return Collection of gl month
	 */	
	public Collection<GlMonthVO> findLatestOpenFYGlMonth(int firstIndex, int maxLength) throws ServerActionException{
		// Paging only, through invoke.
		return invoke(new Object[]{firstIndex, maxLength});
	}

	public Collection<GlMonthVO> findGlMonthsByFyNumber(String fyNumber)
			throws ServerActionException {
		// One String, no paging.
		return invoke(new Object[]{fyNumber});
	}

	public GLInfoByPeriodResult findAllBankOrCashGLByDate(
			String accountNumber, String companyUnitId, 
			String fMonthYear, String tMonthYear, boolean includeUnpostGL, int firstIndex,	int maxLength) 
			throws ServerActionException {
		// Seven typed slots, the flag typed boolean.class.
		return invoke(new Object[]{accountNumber, companyUnitId, fMonthYear, tMonthYear, includeUnpostGL, firstIndex,	maxLength}, 
				new Class[]{String.class, String.class, String.class, String.class, 
				boolean.class, int.class, int.class});
	}

	public int getAllBankOrCashGLByDateCount(
			String accountNumber, String companyUnitId, 
			String fMonthYear, String tMonthYear, boolean includeUnpostGL) 
			throws ServerActionException {
		// The finder's first five slots.
		return invoke(new Object[]{accountNumber, companyUnitId, fMonthYear, tMonthYear, includeUnpostGL},  
				new Class[]{String.class, String.class, String.class, String.class, boolean.class});
	}

	public GLInfoByPeriodResult findAllDetailAccountTransaction(
			String accountNumber, String companyUnitId, 
			String fMonthYear, String tMonthYear,  boolean includeUnpostGL, boolean showOpposeAcct, String customerId) 
			throws ServerActionException {
		// Seven typed slots, two of them boolean.
		return invoke(new Object[]{accountNumber, companyUnitId, fMonthYear, tMonthYear, includeUnpostGL, showOpposeAcct, customerId}, 
				new Class[]{String.class, String.class, String.class, String.class, boolean.class,	boolean.class, String.class});
	}

	public String SetUpARPrepaymentWireTransferExecuter(ARPrepaymentWireTransferAgent agent) throws ServerActionException	
	{
		// The agent is a single element.
		return invoke(new Object[]{agent});
	}

	public Collection<APPrepayInfoResult> findAPPrepayToBatchPaymentbyAddressIdSet(
			String[] includeCustomerId, String[] excludeCustomerId, String companyUnitId, 
			Date fromDate, Date toDate) throws ServerActionException
	{
		// Mirrors the AR prepay batch finder.
		return invoke(
				new Object[]{includeCustomerId, excludeCustomerId, companyUnitId, fromDate, toDate}, 
				new Class[]{String[].class, String[].class, String.class, Date.class, Date.class});
	}

	public String setupCheckRunPrepayment(ApPrepaymentCheckRunItemAgent agent) throws ServerActionException{
		// The agent is a single element.
		return invoke(new Object[]{agent});
	}

	public AccountPayableCheckVO addSinglePrepaymentCheck(MakePrepaymentCheckAgent agent) throws ServerActionException 
	{		
		// The check object is inferred.
		return invoke(new Object[]{agent});
	}

	public String setupAPPrepayWireTransfer(PrepaymentWireTransferAgent agent) throws ServerActionException
	{
		// The agent is a single element.
		return invoke(new Object[]{agent});
	}

	// General Ledger Approval operations
	public GeneralLedgerApprovalVO addGeneralLedgerApproval(
			String employeeId) throws ServerActionException {
		// The employee id is a single element.
		return invoke(new Object[]{employeeId});
	}

	public void updateGeneralLedgerApproval(GeneralLedgerApprovalVO vo)
			throws ServerActionException {
		// The update result is dropped.
		updateObject(vo);
	}

	public void deleteGeneralLedgerApproval(String employeeId)
			throws ServerActionException {
		// Deletes by id through invoke.
		invoke(new Object[]{employeeId});
	}

	public GeneralLedgerApprovalVO getGeneralLedgerApprovalByPk(
			String employeeId) throws ServerActionException {
		// Same one-slot shape as addGeneralLedgerApproval.
		return invoke(new Object[]{employeeId});
	}

	public GeneralLedgerApprovalVO getCurrentUserApprovalInfo()
		throws ServerActionException {
		// Empty array.
		return invoke(new Object[0]);
	}

	public boolean isCurrentUserHasApproveGLPermission() throws ServerActionException{
		// The boolean is inferred and unboxed; a null would throw.
		return invoke();
	}

	public Collection<GeneralLedgerApprovalVO> findAllGeneralLedgerApproval(
			int firstIndex, int maxLength) throws ServerActionException {
		// Paging only, through invoke.
		return invoke(new Object[]{firstIndex, maxLength});
	}

	public int getAllGeneralLedgerApprovalCount() throws ServerActionException {
		// Empty array; unboxed int.
		return invoke(new Object[0]);
	}

	public Collection<GeneralLedgerApprovalVO> findGeneralLedgerApprovalById(
			String employeeId, int firstIndex, int maxLength)
			throws ServerActionException {
		// Id plus paging, untyped.
		return invoke(new Object[]{employeeId, firstIndex, maxLength});
	}

	public int getGeneralLedgerApprovalByIdCount(String employeeId)
			throws ServerActionException {
		// Id only; unboxed.
		return invoke(new Object[]{employeeId});
	}

	public Collection<GeneralLedgerApprovalVO> findGeneralLedgerApprovalByName(
			String userName, int firstIndex, int maxLength) throws ServerActionException {
		// Name plus paging.
		return invoke(new Object[]{userName, firstIndex, maxLength});
	}

	public int getGeneralLedgerApprovalByNameCount(String userName)
			throws ServerActionException {
		// Name only; unboxed.
		return invoke(new Object[]{userName});
	}

	public boolean isGLApprovedExsitByUserName(String userName)
			throws ServerActionException {
		// The user name goes to isObjectExistent.
		return isObjectExistent(userName);
	}

	public GeneralLedgerVO approveGeneralLedger(String transNum)
			throws ServerActionException {
		// One String.
		return invoke(new Object[]{transNum});
	}

	public void cancelGeneralLedger(String transactionNumber) throws ServerActionException {
		// One String; any result is ignored.
		invoke(new Object[]{transactionNumber});
	}

	public void errorGeneralLedger(String transactionNumber, boolean isCancelError) throws ServerActionException {
		// The flag is autoboxed.
		invoke(new Object[]{transactionNumber, isCancelError});
	}

	public Collection<GLApprovalListResult> getNeedtoApproveGL(
			String monthYear,String original) throws ServerActionException {
		// Two Strings.
		return invoke(new Object[]{monthYear, original});
	}

	public Collection<GLApprovalListResult> getNeedtoCancelApprovedGL(
			String monthYear,String original) throws ServerActionException {
		// Same shape as getNeedtoApproveGL.
		return invoke(new Object[]{monthYear, original});
	}

    @Override
    public ApprovedGLResult batchApprovalGL(List<String> transactionNumber)
            throws ServerActionException {
        // List.class types the slot by interface.
        return (ApprovedGLResult) invoke(new Object[]{transactionNumber}, new Class[]{List.class});
    }

    @Override
    public ApprovedGLResult batchCancelApprovalGL(List<String> transactionNumber)
            throws ServerActionException {
        // Same shape as batchApprovalGL.
        return (ApprovedGLResult) invoke(new Object[]{transactionNumber}, new Class[]{List.class});
    }

    @Override
    public Collection<GLApprovalListResult> getNeedtoPostGL(String fromMonthYear, String toMonthYear, String original, String approvedBy) throws ServerActionException {
        // Four Strings, untyped.
        return (Collection<GLApprovalListResult>) invoke(new Object[]{fromMonthYear, toMonthYear, original, approvedBy});
    }

    @Override
    public Collection<GLApprovalListResult> getNeedtoCancelPostGL(String fromMonthYear, String toMonthYear, String original, String approvedBy) throws ServerActionException {
        // Same shape as getNeedtoPostGL.
        return (Collection<GLApprovalListResult>) invoke(new Object[]{fromMonthYear, toMonthYear, original, approvedBy});
    }

    @Override
    public void postGeneralLedger(String fromMonthYear, String toMonthYear, List<String> glNumbers) throws ServerActionException {
        // Typed Strings plus List.class.
        invoke(new Object[]{fromMonthYear, toMonthYear, glNumbers}, new Class[]{String.class, String.class, List.class});
    }

    @Override
    public void cancelPostGeneralLedger(String fromMonthYear, String toMonthYear, List<String> glNumbers) throws ServerActionException {
        // Same shape as postGeneralLedger.
        invoke(new Object[]{fromMonthYear, toMonthYear, glNumbers}, new Class[]{String.class, String.class, List.class});
    }

    @Override
    public ExchangeAuditResult getExchangeRatePreview(String yearCode, Map data)
            throws ServerActionException {
        // Map.class types the raw map.
        return (ExchangeAuditResult) invoke(new Object[]{yearCode, data}, new Class[]{String.class, Map.class});
    }

    @Override
    public ExchangeAuditResult makeExchangeRateAudit(ExchangeAuditResult result)
            throws ServerActionException {
        // One slot.
        return (ExchangeAuditResult) invoke(new Object[]{result});
    }

    @Override
    public boolean isGlMonthExist(String monthYear) throws ServerActionException {
        // Unboxed Boolean.
        return (Boolean) invoke(new Object[]{monthYear});
    }

    @Override
    public GeneralLedgerVO overCarryProfitAndLoss(String monthYear, String description, Date glDate, String glCategory) throws ServerActionException {
        // Four typed slots.
        return (GeneralLedgerVO) invoke(new Object[]{monthYear, description, glDate, glCategory}, new Class[]{String.class, String.class, Date.class, String.class});
    }

    @Override
    public Collection<ProfitAndLossAccountsResult> getAllProfitAndLossAccounts() throws ServerActionException {
        // No-argument invoke.
        return (Collection<ProfitAndLossAccountsResult>) invoke();
    }

    @Override
    public Collection<GeneralLedgerCategoryVO> findAllGLCategories(int firstIndex, int maxResult)
            throws ServerActionException {
        // Paging through invoke.
        return (Collection<GeneralLedgerCategoryVO>) invoke(new Object[]{firstIndex, maxResult});
    }

    @Override
    public int getAllGlCategories() throws ServerActionException {
        // Argument-free getAllCount, while the finder uses invoke.
        return getAllCount();
    }

    @Override
    public GeneralLedgerCategoryVO addGLCategory(GeneralLedgerCategoryVO gl)
            throws ServerActionException {
        // Through invoke, not addObject.
        return (GeneralLedgerCategoryVO) invoke(new Object[]{gl});
    }

    @Override
    public GeneralLedgerCategoryVO updateGLCategory(GeneralLedgerCategoryVO gl)
            throws ServerActionException {
        // Through invoke, not updateObject.
        return (GeneralLedgerCategoryVO) invoke(new Object[]{gl});
    }

    @Override
    public GeneralLedgerCategoryVO getGLCategoryById(String id) throws ServerActionException {
        // The id is a single element.
        return (GeneralLedgerCategoryVO) invoke(new Object[]{id});
    }

    @Override
    public void deleteGLCategoryById(String pk) throws ServerActionException {
        // Deletes by id through invoke.
        invoke(new Object[]{pk});
    }

    @Override
    public boolean isGLCategoryUsed(String id) throws ServerActionException {
        // Unboxed Boolean.
        return (Boolean) invoke(new Object[]{id});
    }

    @Override
    public boolean isGLCategoryExist(String id) throws ServerActionException {
        // Unboxed Boolean.
        return (Boolean) invoke(new Object[]{id});
    }

    @Override
    public int getMaxSeqByCategoryId(String categoryId, Date date) throws ServerActionException {
        // Two typed slots; unboxed int.
        return (Integer) invoke(new Object[]{categoryId, date}, new Class[]{String.class, Date.class});
    }

    @Override
    public Collection<GLAutoApproveVO> findAllGLAutoApproves(int first, int max)
            throws ServerActionException {
        // Paging through invoke.
        return (Collection<GLAutoApproveVO>) invoke(new Object[]{first, max});
    }

    @Override
    public int getAllGLAutoApproves() throws ServerActionException {
        // Empty array; unboxed int.
        return (Integer) invoke(new Object[]{});
    }

    @Override
    public GLAutoApproveVO addGLAutoApprove(GLAutoApproveVO vo) throws ServerActionException {
        // The add result is cast back.
        return (GLAutoApproveVO) addObject(vo);
    }

    @Override
    public GLAutoApproveVO updateGLAutoApprove(GLAutoApproveVO vo) throws ServerActionException {
        // The update result is cast back.
        return (GLAutoApproveVO) updateObject(vo);
    }

    @Override
    public GLAutoApproveVO getGLAutoApproveById(Long id) throws ServerActionException {
        // The Long id goes to getObject.
        return (GLAutoApproveVO) getObject(id);
    }

    @Override
    public void deleteGLAutoApproveById(Long pk) throws ServerActionException {
        // The Long key goes to deleteObject.
        deleteObject(pk);
    }

    @Override
    public boolean isGLAutoApproveExist(String glType) throws ServerActionException {
        // Asked by glType, while lookup and delete by id use a Long.
        return isObjectExistent(glType);
    }

    @Override
    public GLAutoApproveVO getGLAutoApproveByGlType(String glType) throws ServerActionException {
        // glType is a single element.
        return (GLAutoApproveVO) invoke(new Object[]{glType});
    }

    @Override
    public Collection findARsByDate(String customerId, boolean customerLike, boolean includeCM, Date fromDate, Date toDate, String status, int first, int max) throws ServerActionException {

        // Eight typed slots; raw Collection.
        return (Collection) invoke(new Object[]{customerId, customerLike, includeCM, fromDate, toDate, status, first, max},
                new Class[]{String.class, boolean.class, boolean.class, Date.class, Date.class, String.class, int.class, int.class});
    }

    @Override
    public int getARsCountByDate(String customerId, boolean customerLike, boolean includeCM, Date fromDate, Date toDate, String status) throws ServerActionException {

        // The finder's six typed slots.
        return (Integer) invoke(new Object[]{customerId, customerLike, includeCM, fromDate, toDate, status},
                new Class[]{String.class, boolean.class, boolean.class, Date.class, Date.class, String.class});
    }

    @Override
    public Collection findARsTotalMoneyByDate(String customerId, boolean customerLike, boolean includeCM, Date fromDate, Date toDate, String status) throws ServerActionException {

        // Same six slots; raw Collection.
        return (Collection) invoke(new Object[]{customerId, customerLike, includeCM, fromDate, toDate, status},
                new Class[]{String.class, boolean.class, boolean.class, Date.class, Date.class, String.class});
    }

    @Override
    public AccountsChartCategoryVO addAccountsChartCategoryForEbitda(AccountsChartCategoryVO AccountsChartCategory)
            throws ServerActionException {
        return null;
    }

    @Override
    public void batchAddAccountsChartCategorysForEbitda(List<AccountsChartCategoryVO> AccountsChartCategoryList)
            throws ServerActionException {

    }

    @Override
    public void batchUpdateAccountsChartCategorysForEbitda(List<AccountsChartCategoryVO> AccountsChartCategoryList)
            throws ServerActionException {

    }

    @Override
    public void deleteAccountsChartCategoryForEbitda(Long pk) throws ServerActionException {

    }

    @Override
    public AccountsChartCategoryVO getAccountsChartCategoryForEbitdaByPk(Long pk) throws ServerActionException {
        return null;
    }

    @Override
    public Collection<AccountsChartCategoryListResult> getAccountsChartCategoryReport(String monthYear)
            throws ServerActionException {
        return null;
    }

    @Override
    public void updateAccountsChartCategoryForEbitda(AccountsChartCategoryVO AccountsChartCategory) throws ServerActionException {

    }

    @Override
    public Collection<AccountsReceivableItemResult> findARItemByPartAndDate(Date fromDate, Date toDate, BB2Part part, int firstIndex, int maxRows) throws ServerActionException {
        // BB2Part.class types the part slot.
        return (Collection<AccountsReceivableItemResult>) invoke(new Object[]{fromDate, toDate, part, firstIndex, maxRows}, new Class[]{Date.class, Date.class, BB2Part.class, int.class, int.class});
    }

    @Override
    public int getARItemCountByPartAndDate(Date fromDate, Date toDate, BB2Part part) throws ServerActionException {
        // The finder's three typed slots.
        return (Integer) invoke(new Object[]{fromDate, toDate, part}, new Class[]{Date.class, Date.class, BB2Part.class});
    }

    @Override
    public void saveReceiverWithOutAP(String vendorId, String buyer, String currency, Date fromDate, Date toDate) throws ServerActionException {
        // Same values, order and types as getReceiverWithOutApCount.
        invoke(new Object[]{vendorId, buyer, currency, fromDate, toDate}, new Class[]{String.class, String.class, String.class, Date.class, Date.class});
    }

    @Override
    public Collection<TempReceiverWithoutAPInfo> findReceiverWithoutAPSaveRecords(int firstResult, int maxResults)
            throws ServerActionException {
        // Paging through invoke.
        return (Collection<TempReceiverWithoutAPInfo>) invoke(new Object[]{firstResult, maxResults});
    }

    @Override
    public int getReceiverWithoutAPSaveRecordsCount() throws ServerActionException {
        // Empty array; unboxed int.
        return (Integer) invoke(new Object[]{});
    }

    @Override
    public void deleteReceiverWithoutAPSaveRecords(Date saveDate) throws ServerActionException {
        // One Date, untyped.
        invoke(new Object[]{saveDate});
    }

    @Override
    public Collection<TempReceiverWithoutAPInfo> findReceiverWithoutAPSaveRecordDetails(Date saveDate, int firstIndex,
            int maxRows) throws ServerActionException {
        // Date plus paging, untyped.
        return (Collection<TempReceiverWithoutAPInfo>) invoke(new Object[]{saveDate, firstIndex, maxRows});
    }

    @Override
    public int getReceiverWithoutAPSaveRecordDetailsCount(Date saveDate) throws ServerActionException {
        // One Date; unboxed int.
        return (Integer) invoke(new Object[]{saveDate});
    }

    @Override
    public Collection<AccountsChartCategoryVO> findAccountsChartCategoryForTaxDetailPredefineByCategoryName(String categoryName, int firstIndex, int maxRows) throws ServerActionException {
        // Name plus paging.
        return (Collection<AccountsChartCategoryVO>) invoke(new Object[]{categoryName, firstIndex, maxRows});
    }

    @Override
    public int getAllAccountsChartCategoryForTaxDetailPredefineCountByCategoryName(String categoryName) throws ServerActionException {
        // Name only; unboxed.
        return (Integer) invoke(new Object[]{categoryName});
    }

    @Override
    public Collection<AccountsChartCategoryVO> findAccountsChartCategoryForBalanceSheetPredefineByCategoryName(String categoryName,
            int firstIndex, int maxRows) throws ServerActionException {
        // Same shape as the tax detail predefine finder.
        return (Collection<AccountsChartCategoryVO>) invoke(new Object[]{categoryName, firstIndex, maxRows});
    }

    @Override
    public int getAllAccountsChartCategoryForBalanceSheetPredefineCountByCategoryName(String categoryName)
            throws ServerActionException {
        // Name only; unboxed.
        return (Integer) invoke(new Object[]{categoryName});
    }

    @Override
    public Collection<AccountsChartCategoryVO> findAccountsChartCategoryForProfitLossPredefineByCategoryName(String categoryName,
            int firstIndex, int maxRows) throws ServerActionException {
        // Same shape as the tax detail predefine finder.
        return (Collection<AccountsChartCategoryVO>) invoke(new Object[]{categoryName, firstIndex, maxRows});
    }

    @Override
    public int getAllAccountsChartCategoryForProfitLossPredefineCountByCategoryName(String categoryName)
            throws ServerActionException {
        // Name only; unboxed.
        return (Integer) invoke(new Object[]{categoryName});
    }

    @Override
    public void importTaxDetailCategoryFromPredefine()
            throws ServerActionException {
        // Empty array; any result is ignored.
        invoke(new Object[]{});
    }

    @Override
    public void addAccountChartBalanceSheetAdvanceCategory(AccountsChartAdvanceCategoryVO vo)
            throws ServerActionException {
        // One slot.
        invoke(new Object[]{vo});
    }

    @Override
    public void addAccountChartProfitLossAdvanceCategory(AccountsChartAdvanceCategoryVO vo)
            throws ServerActionException {
        // Same shape as the balance sheet add.
        invoke(new Object[]{vo});
    }

    @Override
    public void addAccountChartTaxPayableAdvanceCategory(AccountsChartAdvanceCategoryVO vo)
            throws ServerActionException {
        // Same shape as the balance sheet add.
        invoke(new Object[]{vo});
    }

    @Override
    public AccountsChartAdvanceCategoryVO getAccountChartBalanceSheetAdvanceCategoryByPk()
            throws ServerActionException {

        // Empty array.
        return (AccountsChartAdvanceCategoryVO) invoke(new Object[]{});
    }

    @Override
    public AccountsChartAdvanceCategoryVO getAccountChartBalanceSheetAdvanceCategoryReportByPk(
            String monthYear) throws ServerActionException {

        // The month is a single element.
        return (AccountsChartAdvanceCategoryVO) invoke(new Object[]{monthYear});
    }

    @Override
    public AccountsChartAdvanceCategoryVO getAccountChartProfitLossAdvanceCategoryByPk()
            throws ServerActionException {

        // Empty array.
        return (AccountsChartAdvanceCategoryVO) invoke(new Object[]{});
    }

    @Override
    public AccountsChartAdvanceCategoryVO getAccountChartProfitLossAdvanceCategoryReportByPk(
            String monthYear) throws ServerActionException {

        // The month is a single element.
        return (AccountsChartAdvanceCategoryVO) invoke(new Object[]{monthYear});
    }

    @Override
    public AccountsChartAdvanceCategoryVO getAccountChartTaxPayableAdvanceCategoryByPk()
            throws ServerActionException {

        // Empty array.
        return (AccountsChartAdvanceCategoryVO) invoke(new Object[]{});
    }

    @Override
    public AccountsChartAdvanceCategoryVO getAccountChartTaxPayableAdvanceCategoryReportByPk(
            String monthYear) throws ServerActionException {

        // The month is a single element.
        return (AccountsChartAdvanceCategoryVO) invoke(new Object[]{monthYear});
    }

    @Override
    public void updateAccountChartBalanceSheetAdvanceCategory(
            AccountsChartAdvanceCategoryVO vo) throws ServerActionException {
        // One slot.
        invoke(new Object[]{vo});
    }

    @Override
    public void updateAccountChartProfitLossAdvanceCategory(
            AccountsChartAdvanceCategoryVO vo) throws ServerActionException {
        // One slot.
        invoke(new Object[]{vo});
    }

    @Override
    public void updateAccountChartTaxPayableAdvanceCategory(
            AccountsChartAdvanceCategoryVO vo) throws ServerActionException {
        // One slot.
        invoke(new Object[]{vo});
    }

    @Override
    public Map findAPAR(String vendoInvoice) throws ServerActionException {
        // Raw Map result.
        return (Map) invoke(new Object[]{vendoInvoice});
    }

    @Override
    public Collection<CustomerPrepayStatementListResult> findCustomerPrepayStatementById(String customerId, String idType, String currency, Date toDate, int firstResult, int maxResults) throws ServerActionException {
        // Six typed slots, with idType second.
        return (Collection<CustomerPrepayStatementListResult>) invoke(new Object[]{customerId, idType, currency, toDate, firstResult, maxResults},
                new Class[]{String.class, String.class, String.class, Date.class, int.class, int.class});
    }

    @Override
    public Collection<CustomerStatementTotalResult> findCustomerPrepayStatementsTotal(String customerId, String idType, Date asOf, String currency) throws ServerActionException {
        // idType before asOf.
        return (Collection<CustomerStatementTotalResult>) invoke(new Object[]{customerId, idType, asOf, currency},
                new Class[]{String.class, String.class, Date.class, String.class});
    }

    @Override
    public Collection<CustomerStatementTotalResult> findCustomerStatementsTotal(String customerId, String idType, Date asOf, String currency) throws ServerActionException {
        // Same layout as the prepay total.
        return (Collection<CustomerStatementTotalResult>) invoke(new Object[]{customerId, idType, asOf, currency},
                new Class[]{String.class, String.class, Date.class, String.class});
    }

    @Override
    public Collection<CustomerStatementListResult> findStatementById(String customerId, String idType, String currency, Date toDate, int firstResult, int maxResults) throws ServerActionException {
        // Same layout as the prepay finder.
        return (Collection<CustomerStatementListResult>) invoke(new Object[]{customerId, idType, currency, toDate, firstResult, maxResults}, new Class[]{String.class, String.class, String.class, Date.class, int.class, int.class});
    }

    @Override
    public Collection<AccountBalanceResult> getAccountBalance(String fMonthYear, String tMonthYear, String companyUnitId, boolean usePost) throws ServerActionException {
        // The flag is autoboxed, untyped.
        return (Collection<AccountBalanceResult>) invoke(new Object[]{fMonthYear, tMonthYear, companyUnitId, usePost});
    }

    @Override
    public String addEstimatedPayableWithReceiverItems(MakeAccountPayableAgent apAgent) throws ServerActionException {
        // Same shape as addPayableWithReceiverItems.
        return (String) invoke(new Object[]{apAgent});
    }

    @Override
    public AccountsPayableVO findEPByPk(String pk) throws ServerActionException {
        // Same body as findAPByPk.
        return (AccountsPayableVO) getObject(pk);
    }

    @Override
    public Collection<AccountsPayableInfoVO> findEP(String apNumber, String vendorId, String buyer, String status, String accountNumber, String companyUnitId, Date fromDate, Date toDate, int firstResult, int maxResults) throws ServerActionException {
        // Same ten slots as findAP.
        return (Collection<AccountsPayableInfoVO>) invoke(new Object[]{apNumber, vendorId, buyer, status, accountNumber, companyUnitId, fromDate, toDate, firstResult, maxResults},
                new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, Date.class, Date.class, int.class, int.class});
    }

    @Override
    public int getEPCount(String apNumber, String vendorId, String buyer, String status, String accountNumber, String companyUnitId, Date fromDate, Date toDate) throws ServerActionException {
        // Same eight slots as getAPCount.
        return (Integer) invoke(new Object[]{apNumber, vendorId, buyer, status, accountNumber, companyUnitId, fromDate, toDate},
                new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, Date.class, Date.class});
    }

    @Override
    public Collection<TotalByDateResult> getEPTotal(String apNumber, String vendorId, String buyer, String status, String accountNumber, String companyUnitId, Date fromDate, Date toDate) throws ServerActionException {
        // Same eight slots as getAPTotal.
        return (Collection<TotalByDateResult>) invoke(new Object[]{apNumber, vendorId, buyer, status, accountNumber, companyUnitId, fromDate, toDate},
                new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, Date.class, Date.class});
    }

    @Override
    public Collection<APItemListResult> findEPByDate(String partNumberLike, String partType, String accountNumber,
            String companyUnitId, String vendorId, String vendorInvoice, String status, String dateType,
            Date fromDate, Date toDate, int firstResult, int maxRows) throws ServerActionException {

        // Same twelve values as findApByDate.
        Object[] params = new Object[]{partNumberLike, partType, accountNumber,
            companyUnitId, vendorId, vendorInvoice, status, dateType,
            fromDate, toDate, new Integer(firstResult), new Integer(maxRows)
        };

        Class[] paramType = new Class[]{
            String.class, String.class, String.class,
            String.class, String.class, String.class, String.class, String.class,
            Date.class, Date.class, int.class, int.class
        };

        // The unchecked cast applies.
        return (Collection<APItemListResult>) invoke(params, paramType);

    }

    @Override
    public Collection<AccountingTotalMoneyResult> findEPTotalMoneyByDate(String apNumber,
            String partNumberLike, String partType, String accountNumber, String companyUnitId, String vendorId,
            String vendorInvoice, String status, String dateType, Date fromDate, Date toDate)
            throws ServerActionException {

        // Same eleven values as findAPTotalMoneyByDate.
        Object[] params = new Object[]{apNumber,
            partNumberLike, partType, accountNumber, companyUnitId, vendorId,
            vendorInvoice, status, dateType, fromDate, toDate
        };

        Class[] paramType = new Class[]{
            String.class, String.class, String.class, String.class,
            String.class, String.class, String.class, String.class,
            String.class, Date.class, Date.class
        };

        // The unchecked cast applies.
        return (Collection<AccountingTotalMoneyResult>) invoke(params, paramType);
    }

    @Override
    public int getEPByDateCount(String partNumberLike, String partType, String accountNumber, String companyUnitId,
            String vendorId, String vendorInvoice, String status, String dateType,
            Date fromDate, Date toDate) throws ServerActionException {

        // Same ten values as getApByDateCount.
        Object[] params = new Object[]{partNumberLike, partType, accountNumber,
            companyUnitId, vendorId, vendorInvoice, status, dateType,
            fromDate, toDate
        };

        Class[] paramType = new Class[]{
            String.class, String.class, String.class, String.class,
            String.class, String.class, String.class, String.class,
            Date.class, Date.class
        };

        // Unboxed; a null would throw.
        return (Integer) invoke(params, paramType);

    }

    @Override
    public String writeOffEstimatedPayable(String apNumber, MakeAccountPayableAgent apAgent) throws Exception {
        // Declares Exception.
        return (String) invoke(new Object[]{apNumber, apAgent});
    }

    @Override
    public String dealWithEstimatedPayalbeMaterialVariance(String month, BigDecimal variance)
            throws ServerActionException {
        // Same shape as dealWithDirectMaterialVariance.
        return (String) invoke(new Object[]{month, variance});
    }

    @Override
    public String updateEP(AccountsPayableVO vo) throws Exception {
        // Declares Exception.
        return (String) invoke(new Object[]{vo});
    }

    @Override
    public String makeBillAndHoldInvoiceWithSOItems(MakeInvoiceAgent makeInvoiceAgent) throws ServerActionException {
        // The agent is a single element.
        return (String) invoke(new Object[]{makeInvoiceAgent});
    }

    @Override
    public String shipSOOfBillAndHoldInvoice(String invoiceNumber) throws ServerActionException {
        // One String.
        return (String) invoke(new Object[]{invoiceNumber});
    }
}
