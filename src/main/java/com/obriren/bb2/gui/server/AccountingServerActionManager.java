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

/*
 * Accounting server calls: receivables, payables, aging, statements,
 * sales tax and margin.
 */
public class AccountingServerActionManager extends AbstractServerActionManager
        implements AccountingBox {

    /**
     * Holder idiom. The JVM builds the instance the first time the holder class is initialised,
     * which happens on the first getInstance() call. Class initialisation is serialised by the
     * JVM, so every caller gets the same instance without explicit locking.
     */
    static class AccountingServerActionManagerHolder {

        static AccountingServerActionManager instance = new AccountingServerActionManager();
    }

    /**
     * Returns the one shared manager. Callers should use this rather than constructing another, so
     * they all share the same state from the base class.
     */
    public static AccountingServerActionManager getInstance() {
        return AccountingServerActionManagerHolder.instance;
    }

    /**
     * The module name is handed to the base class. Changing this string changes which server
     * module every call in this class is addressed to.
     */
    @Override
    protected String getModuleName() {
        return "AccountingAccess";
    }

    /**
     * The cast to String assumes the server returns the new receivable's key as a String. Any
     * other type throws ClassCastException here, after the add has already been sent.
     */
    public String addARWithoutShipper(AccountsReceivableVO vo) throws ServerActionException {
        return (String) addObject(vo);
    }

    public String addARWithShipper(MakeInvoiceAgent agent) throws ServerActionException {
        return (String) addObject(agent);
    }

    /**
     * Declares the wider Exception, unlike its neighbours, so callers must handle more than
     * ServerActionException.
     */
    public String addARWithShipperItems(MakeInvoiceAgent agent) throws Exception {
        return (String) invoke(new Object[]{agent});
    }

    public void addArPayment(PaymentAgent arPaymentAgent) throws ServerActionException {
        addObject(arPaymentAgent);
    }

    public void deleteAR(AccountsReceivableVO vo) throws ServerActionException {
        deleteObject(vo);
    }

    public void updateAR(AccountsReceivableVO vo) throws ServerActionException {
        updateObject(vo);
    }

    /**
     * Delegates to the base existence check with the invoice number as the only argument. A null
     * number is passed through unchanged.
     */
    public boolean isInvoiceExist(String invoiceNumber) throws ServerActionException {
        return isObjectExistent(invoiceNumber);
    }

    public void postCheck(PostCheckAgent agent) throws ServerActionException {
        invoke(new Object[]{agent});
    }

    /**
     * This, getOpenARsCount and getAllARInvoicesCount make the identical call getAllCount(). Any
     * difference in their results cannot come from arguments supplied here.
     */
    public int getAllAccountsReceivablesCount() throws ServerActionException {
        return getAllCount();
    }

    public AccountsReceivableVO findARByPk(String pk) throws ServerActionException {
        return (AccountsReceivableVO) getObject(pk);
    }

    /**
     * findOpenARs, findAllARInvoicces and findPastDueARs likewise pass only the paging pair.
     * firstIndex is the start offset and maxLength the page size, both forwarded unchecked.
     */
    public Collection<AccountsReceivableInfoVO> findOpenARs(int firstIndex, int maxLength)
            throws ServerActionException {
        return findAllObjects(firstIndex, maxLength);
    }

    public int getOpenARsCount() throws ServerActionException {
        return getAllCount();
    }

    /**
     * The value array and the Class array are matched by position and must stay the same length
     * and order. Swapping one entry in only one array sends a value under the wrong declared type.
     * The last two entries declare int.class even though the values are autoboxed to Integer, so
     * the type list, not the runtime classes, carries the primitive signature.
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
     * Same ten-argument shape as findAP. Keep the two signatures in step with their count and
     * total counterparts so the paged rows and counts use one filter.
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
     * The (Integer) cast then unboxes to int. A null reply throws NullPointerException, and a
     * reply of any other type throws ClassCastException.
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
     * The cast to a generic Collection is unchecked. A wrong element type surfaces only later,
     * when an element is read.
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
     * The method name is spelled as it stands. Renaming it changes the public method name.
     */
    public Collection<AccountsReceivableInfoVO> findAllARInvoicces(int firstIndex, int maxLength)
            throws ServerActionException {
        return findAllObjects(firstIndex, maxLength);
    }

    public int getAllARInvoicesCount() throws ServerActionException {
        return getAllCount();
    }

    public Collection<AccountsReceivableInfoVO> findARsByCustomerId(String customerId, int firstIndex, int maxLength)
            throws ServerActionException {
        return findObjectsWithRestriction(customerId, firstIndex, maxLength);
    }

    public int getARsByCustomerIdCount(String customerId) throws ServerActionException {
        return getObjectsCountByRestriction(customerId);
    }

    /**
     * The reply must be an ArrayList, not just any Collection, or the cast fails. The same holds
     * for getARNumbers.
     */
    public Collection<String> getAPNumbers(AccountAuditAgent agent) throws ServerActionException {
        return (ArrayList<String>) invoke(new Object[]{agent});
    }

    /**
     * The list parameter is declared as ArrayList and ArrayList.class is sent as its type, so
     * widening the parameter to List would change the declared signature as well.
     */
    public Collection<APAuditListResult> getAPAuditListResults(ArrayList<String> list, String currency)
            throws ServerActionException {
        return (List<APAuditListResult>) invoke(new Object[]{list, currency},
                new Class[]{ArrayList.class, String.class});
    }

    public Collection<String> getARNumbers(AccountAuditAgent agent) throws ServerActionException {
        return (ArrayList<String>) invoke(new Object[]{agent});
    }

    public Collection<ARAuditListResult> getARAuditListResults(ArrayList<String> list, String currency)
            throws ServerActionException {
        return (List<ARAuditListResult>) invoke(new Object[]{list, currency},
                new Class[]{ArrayList.class, String.class});
    }

    public Collection<AccountingTotalMoneyResult> findARsTotalMoneyByCustomerId(String customerId)
            throws ServerActionException {
        return findObjectsWithRestriction(customerId);
    }

    /**
     * Sends an empty argument array, so the call carries no filter at all.
     */
    public Collection<AccountingTotalMoneyResult> getPastDueARsTotalMoney() throws ServerActionException {
        return (Collection<AccountingTotalMoneyResult>) invoke(new Object[]{});
    }

    public Collection<AccountsReceivableInfoVO> findPastDueARs(int firstIndex, int maxLength)
            throws ServerActionException {
        return findAllObjects(firstIndex, maxLength);
    }

    public int getPastDueARsCount() throws ServerActionException {
        return getAllCount();
    }

    /**
     * Passes values without a Class array. The ints are autoboxed to Integer, so no int.class
     * entry is supplied for them, unlike the overloads that list types explicitly.
     */
    public Collection<AccountsReceivableInfoVO> findARsByInvoiceNumber(String invoiceNumber,
            String status,
            int firstIndex,
            int maxLength) throws ServerActionException {
        return (Collection<AccountsReceivableInfoVO>) this.invoke(new Object[]{invoiceNumber, status, firstIndex, maxLength});
    }

    public Collection<AccountsPayableInfoVO> findAPs(String apNumber, String vendorId, String buyer,
            String status) throws ServerActionException {
        return (Collection<AccountsPayableInfoVO>) this.invoke(new Object[]{apNumber, vendorId, buyer, status});
    }

    public int getARsCountByInvoiceNumber(String invoiceNumber, String status) throws ServerActionException {
        return (Integer) this.invoke(new Object[]{invoiceNumber, status});
    }

    /**
     * includeIds and excludeIds go as arrays, with no types listed. useAsOf is autoboxed to
     * Boolean, and asOf is passed as given even when useAsOf is false.
     */
    public Collection<AccountAgingTotalResult> findAccountAgingTotalResult(String[] includeIds, String[] excludeIds,
            boolean useAsOf, Date asOf)
            throws ServerActionException {
        return (Collection<AccountAgingTotalResult>) invoke(new Object[]{includeIds, excludeIds, useAsOf, asOf});
    }

    public int getAccountAgingTotalResultCount(String[] includeIds, String[] excludeIds,
            boolean useAsOf, Date asOf) throws ServerActionException {
        return (Integer) invoke(new Object[]{includeIds, excludeIds, useAsOf, asOf});
    }

    /**
     * The explicit Integer wrapping matches what autoboxing would produce. The types array still
     * declares int.class for both paging values.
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
     * These three overloads fix billAndHold to false and forward everything else in place. A
     * caller wanting bill-and-hold rows must use the longer overload.
     */
    public int getInvoiceByDateCount(String pnLike, boolean partNumberlike, String pa, String pf, String customerId, boolean customerLike, String invoiceBy, String status, String dateType, String accountNumber, String companyUnitId, boolean isCludeCmNumber, Date fromDate, Date toDate, BigDecimal lessThanMargin, BigDecimal highThanMargin) throws ServerActionException {
        return getInvoiceByDateCount(pnLike, partNumberlike, pa, pf, customerId, customerLike, invoiceBy, status, dateType, accountNumber, companyUnitId, isCludeCmNumber, fromDate, toDate, lessThanMargin, highThanMargin, false);
    }

    public Collection<InvoiceItemListResult> findInvoiceByDate(String pnLike, boolean partNumberlike, String pa, String pf, String customerId, boolean customerLike, String invoiceBy, String status, String dateType, String accountNumber, String companyUnitId, boolean isCludeCmNumber, Date fromDate, Date toDate, BigDecimal lessThanMargin, BigDecimal highThanMargin, int firstIndex, int maxLength) throws ServerActionException {
        return findInvoiceByDate(pnLike, partNumberlike, pa, pf, customerId, customerLike, invoiceBy, status, dateType, accountNumber, companyUnitId, isCludeCmNumber, fromDate, toDate, lessThanMargin, highThanMargin, false, firstIndex, maxLength);
    }

    public Collection<AccountingTotalMoneyResult> findARTotalMoneyByDate(String arNumber, String pnLike, boolean partNumberlike, String pa, String customerId, boolean customerLike, String invoiceBy, String status, String dateType, String accountNumber, String companyUnitId, boolean isCludeCmNumber, Date fromDate, Date toDate, BigDecimal lessThanMargin, BigDecimal highThanMargin) throws ServerActionException {
        return findARTotalMoneyByDate(arNumber, pnLike, partNumberlike, pa, customerId, customerLike, invoiceBy, status, dateType, accountNumber, companyUnitId, isCludeCmNumber, fromDate, toDate, lessThanMargin, highThanMargin, false);
    }

    /**
     * Seventeen values against seventeen types. The booleans sit at positions 2, 6, 12 and 17, and
     * each must line up with a boolean.class entry.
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
     * Same as the count query plus the paging pair appended last. The filter part must stay
     * identical to getInvoiceByDateCount so counts and pages agree.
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
     * The argument order differs from findInvoiceByDate. arNumber comes first, pnLike precedes
     * partNumberlike, and there is no pf, so the types array starts with two String entries before
     * the first boolean. Copying a types array between these methods would misalign them.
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
     * The page size is named length here, not maxLength, but it holds the same position after the
     * filter arguments.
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

    public int getAgingARItemsCount(String[] includeCustomerId, String[] excludeCustomerId, boolean useAsOf, Date asOf) throws ServerActionException {
        return (Integer) invoke(new Object[]{includeCustomerId, excludeCustomerId, useAsOf, asOf});
    }

    /**
     * This method and findInvoiceItemsByPartPK make the same base call with the same arguments.
     * Any difference between open and all items does not come from what is passed here. The same
     * holds for the two count methods.
     */
    public Collection<InvoiceItemListResult> findOpenInvoiceItemsByPartPK(PartPK partPk, int firstIndex, int maxLength) throws ServerActionException {
        return (Collection<InvoiceItemListResult>) findObjectsWithRestriction(partPk, firstIndex, maxLength);
    }

    public int getOpenInvoiceItemsByPartPKCount(PartPK partPk) throws ServerActionException {
        return getObjectsCountByRestriction(partPk);
    }

    public Collection<InvoiceItemListResult> findInvoiceItemsByPartPK(PartPK partPk, int firstIndex, int maxLength) throws ServerActionException {
        return (Collection<InvoiceItemListResult>) findObjectsWithRestriction(partPk, firstIndex, maxLength);
    }

    public int getInvoiceItemsByPartPKCount(PartPK partPk) throws ServerActionException {
        return getObjectsCountByRestriction(partPk);
    }

    /**
     * Seven String filters in a fixed order. The reply is cast to List, so a non-List Collection
     * would fail here.
     */
    public Collection<GeneralLedgerListResult> getRelatedGL(String glNumber, String apNumber, String poNumber, String receiverNumber, String arNumber, String soNumber, String shipperNumber) throws ServerActionException {
        Object paramValues[] = {glNumber, apNumber, poNumber, receiverNumber, arNumber, soNumber, shipperNumber};
        Class paramTypes[] = {String.class, String.class, String.class, String.class, String.class, String.class, String.class};
        return (List<GeneralLedgerListResult>) invoke(paramValues, paramTypes);
    }

    /**
     * orderBy appears only in the paged query, not in the total or count. Ordering therefore does
     * not affect those results.
     */
    public Collection<SalesTaxListResult> findSalesTaxByDate(Date fromDate, Date toDate, String orderBy, String reportType, boolean isCM, int firstIndex, int maxLength) throws ServerActionException {
        Object paramValues[] = {fromDate, toDate, orderBy, reportType, isCM, new Integer(firstIndex), new Integer(maxLength)};
        Class paramTypes[] = {Date.class, Date.class, String.class, String.class, boolean.class, int.class, int.class};
        return (Collection<SalesTaxListResult>) invoke(paramValues, paramTypes);
    }

    public Collection<AccountingTotalMoneyResult> findSalesTaxTotalMoneyByDate(Date fromDate, Date toDate, String reportType, boolean isCM) throws ServerActionException {
        Object paramValues[] = {fromDate, toDate, reportType, isCM};
        Class paramTypes[] = {Date.class, Date.class, String.class, boolean.class};
        return (Collection<AccountingTotalMoneyResult>) invoke(paramValues, paramTypes);
    }

    public int getSalesTaxByDateCount(Date fromDate, Date toDate, String reportType, boolean isCM) throws ServerActionException {
        Object paramValues[] = {fromDate, toDate, reportType, isCM};
        Class paramTypes[] = {Date.class, Date.class, String.class, boolean.class};
        return (Integer) invoke(paramValues, paramTypes);
    }

    /**
     * The count and total calls take only the date range, so they match the paged rows only when
     * given the same fromDate and toDate.
     */
    public Collection<SalesMarginListResult> findGrossMarginByID(Date fromDate, Date toDate, int firstIndex, int maxLength) throws ServerActionException {
        Object paramValues[] = {fromDate, toDate, firstIndex, maxLength};
        Class paramTypes[] = {Date.class, Date.class, int.class, int.class};
        return (Collection<SalesMarginListResult>) invoke(paramValues, paramTypes);
    }

    public int getGrossMarginCountByID(Date fromDate, Date toDate) throws ServerActionException {
        Object paramValues[] = {fromDate, toDate};
        Class paramTypes[] = {Date.class, Date.class};
        return (Integer) invoke(paramValues, paramTypes);
    }

    public Collection<SalesMarginListResult> findGrossMarginTotalByID(Date fromDate, Date toDate) throws ServerActionException {
        Object paramValues[] = {fromDate, toDate};
        Class paramTypes[] = {Date.class, Date.class};
        return (Collection<SalesMarginListResult>) invoke(paramValues, paramTypes);
    }

    /**
     * This overload uses the base restriction helper, while the toDate overload below sends
     * explicit types. The two resolve differently even though they share a name.
     */
    public Collection<CustomerStatementListResult> findStatementById(String customerId, String currency, int firstIndex, int maxLength) throws ServerActionException {
        return findObjectsWithRestriction(customerId, currency, firstIndex, maxLength);
    }

    public Collection<CustomerStatementListResult> findStatementById(String customerId, String currency, Date toDate, int firstIndex, int maxLength) throws ServerActionException {
        Object paramValues[] = {customerId, currency, toDate, firstIndex, maxLength};
        Class paramTypes[] = {String.class, String.class, Date.class, int.class, int.class};
        return (Collection<CustomerStatementListResult>) invoke(paramValues, paramTypes);
    }

    /**
     * A single customerId with no currency or date. The reply is cast to
     * CustomerStatementTotalResult.
     */
    public CustomerStatementTotalResult getCustomerStatementTotalResult(String customerId) throws ServerActionException {
        Object paramValues[] = {customerId};
        return (CustomerStatementTotalResult) invoke(paramValues);
    }

    public Collection<CustomerStatementListResult> findCurrentStatementByCustomerId(String customerId, String currency, Date asOf, int firstIndex, int maxLength) throws ServerActionException {
        Object paramValues[] = {customerId, currency, asOf, firstIndex, maxLength};
        Class paramTypes[] = {String.class, String.class, Date.class, int.class, int.class};
        return (Collection<CustomerStatementListResult>) invoke(paramValues, paramTypes);
    }

    /**
     * Adds idType between customerId and currency, so this method and
     * find31To60StatementByCustomerId take six values where findCurrentStatementByCustomerId takes
     * five.
     */
    public Collection<CustomerStatementListResult> find1To30StatementByCustomerId(String customerId, String idType, String currency, Date asOf, int firstIndex, int maxLength) throws ServerActionException {
        Object paramValues[] = {customerId, idType, currency, asOf, firstIndex, maxLength};
        Class paramTypes[] = {String.class, String.class, String.class, Date.class, int.class, int.class};
        return (Collection<CustomerStatementListResult>) invoke(paramValues, paramTypes);
    }

    public Collection<CustomerStatementListResult> find31To60StatementByCustomerId(String customerId, String idType, String currency, Date asOf, int firstIndex, int maxLength) throws ServerActionException {
        Object paramValues[] = {customerId, idType, currency, asOf, firstIndex, maxLength};
        Class paramTypes[] = {String.class, String.class, String.class, Date.class, int.class, int.class};
        return (Collection<CustomerStatementListResult>) invoke(paramValues, paramTypes);
    }
}
