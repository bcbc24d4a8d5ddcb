package com.obriren.bb2.gui.server;
import com.obriren.bb2.common.AccountsChartCategoryListResult;
import com.obriren.bb2.common.AccountsChartCategoryVO;
import com.obriren.bb2.common.AccountsReceivableInfoVO;
import com.obriren.bb2.common.ApPrepayVO;
import com.obriren.bb2.common.ArCommissionListResult;
import com.obriren.bb2.common.ArCommissionTotalResult;
import com.obriren.bb2.common.ArPrepayVO;
import com.obriren.bb2.common.ArSalesCodeTotalListResult;
import com.obriren.bb2.common.AssetAddOrDisposalsReport;
import com.obriren.bb2.common.AssetDepreciateDetailReport;
import com.obriren.bb2.common.AssetReportSumResult;
import com.obriren.bb2.common.AssetVO;
import com.obriren.bb2.common.CashFlowByMonthReportResult;
import com.obriren.bb2.common.CustomerPrepayStatementListResult;
import com.obriren.bb2.common.CustomerStatementTotalResult;
import com.obriren.bb2.common.DebitsCreditsResult;
import com.obriren.bb2.common.GeneralLedgerVO;
import com.obriren.bb2.common.MonthSoOrArByCustomerResult;
import com.obriren.bb2.common.PaymentAgent;
import com.obriren.bb2.common.PrepayPaymentAgent;
import com.obriren.bb2.common.VendorPrepayStatementListResult;
import com.obriren.bb2.common.box.AccountingBox;
import com.obriren.bb2.gui.ServerActionException;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Client-side implementation of AccountingBox: every method packs its arguments into an Object
 * array and hands them to helpers inherited from AbstractServerActionManager, then casts the
 * result to the declared return type. No method here does any work of its own, so behaviour on
 * null, empty or out-of-range input is whatever the server side does.
 */
public class AccountingServerActionManager extends AbstractServerActionManager implements AccountingBox {
    //AR Prepayment
    @Override
    public Collection<ArPrepayVO> findArPrepay(String arpNumber, String customerId, String status, Date fromDate, Date toDate, int firstIndex, int maxLength) throws ServerActionException {
        // The explicit Class array is passed alongside the values because a null argument carries
        // no runtime type. Here the paging arguments are declared Integer.class rather than
        // int.class, unlike most paged finders in this class, so the two styles are not
        // interchangeable when the target is matched by these types.
        return (Collection<ArPrepayVO>) invoke(new Object[]{arpNumber, customerId, status, fromDate, toDate, firstIndex, maxLength}, new Class[]{String.class, String.class, String.class, Date.class, Date.class, Integer.class, Integer.class});
    }

    @Override
    public int getArPrepayCount(String arpNumber, String customerId, String status, Date fromDate, Date toDate) throws ServerActionException {
        // Unboxing the result to int throws NullPointerException if invoke returns null, so a
        // count call must always yield a value.
        return (Integer) invoke(new Object[]{arpNumber, customerId, status, fromDate, toDate}, new Class[]{String.class, String.class, String.class, Date.class, Date.class});

    }

    @Override
    public Collection<AssetDepreciateDetailReport> findAssetDepreciateDetails(String fiscalYear, String assetNumber, String assetType, String departmentID, String location, String amortizationExpenseAccount) throws ServerActionException {
        // No Class array is given, so every argument value is passed without declared types. If
        // any of these strings is null, the types are not stated explicitly for that position.
        return (Collection<AssetDepreciateDetailReport>) invoke(new Object[]{fiscalYear, assetNumber, assetType, departmentID, location, amortizationExpenseAccount});
    }

    @Override
    public DebitsCreditsResult getDebitsCreditsResultForArp(String arpNumber) throws ServerActionException {
        return (DebitsCreditsResult) invoke(new Object[]{arpNumber});
    }

    @Override
    public Collection<GeneralLedgerVO> findTransactionByArpNumber(String arpNumber, int first, int max) throws ServerActionException {
        // Delegates to the generic restriction finder instead of invoke; the arpNumber is the only
        // restriction, and first and max page the rows.
        return findObjectsWithRestriction(arpNumber, first, max);
    }

    @Override
    public int getTransactionCountByArpNumber(String arpNumber) throws ServerActionException {
        // Pairs with findTransactionByArpNumber and should be given the same arpNumber so the
        // count matches the paged rows.
        return getObjectsCountByRestriction(arpNumber);
    }

    @Override
    public String addArPrepayPayment(PrepayPaymentAgent agent) throws ServerActionException {
        return (String) invoke(new Object[]{agent});
    }

    @Override
    public void addARPaymentWithPrepay(PaymentAgent arPaymentAgent)
            throws ServerActionException {
        // Nothing is returned; the server call's result, if any, is discarded.
        invoke(new Object[]{arPaymentAgent});
    }

    @Override
    public void addARPaymentWithMultiplePrepay(PaymentAgent arPaymentAgent) throws ServerActionException {
        // Same argument shape as addARPaymentWithPrepay; only the calling method differs, so the
        // two must not be merged without checking how the call is routed.
        invoke(new Object[]{arPaymentAgent});
    }

    @Override
    public int getAssetDisposalsCount(String assetNumber, String assetType, String departmentID, String location, Date fromDate, Date toDate) throws ServerActionException {
        // The six filters and their order match getAssetAdditionsCount and getAssetDisposalsSum,
        // so the count, sum and paged list of disposals stay consistent for one filter set.
        return (Integer) invoke(new Object[]{assetNumber, assetType, departmentID, location, fromDate, toDate}, new Class[]{String.class, String.class, String.class, String.class, Date.class, Date.class});

    }

    @Override
    public Collection<AssetAddOrDisposalsReport> findAssetAdditions(String assetNumber, String assetType, String departmentID, String location, Date fromDate, Date toDate, int firstIndex, int maxLength) throws ServerActionException {
        // Paging arguments are typed int.class here, so firstIndex and maxLength are autoboxed
        // into the Object array but declared as primitives.
        return (Collection<AssetAddOrDisposalsReport>) invoke(new Object[]{assetNumber, assetType, departmentID, location, fromDate, toDate, firstIndex, maxLength}, new Class[]{String.class, String.class, String.class, String.class, Date.class, Date.class, int.class, int.class});
    }

    @Override
    public int getAssetAdditionsCount(String assetNumber, String assetType, String departmentID, String location, Date fromDate, Date toDate) throws ServerActionException {
        return (Integer) invoke(new Object[]{assetNumber, assetType, departmentID, location, fromDate, toDate}, new Class[]{String.class, String.class, String.class, String.class, Date.class, Date.class});
    }

    @Override
    public Collection<AssetAddOrDisposalsReport> findAssetDisposals(String assetNumber, String assetType, String departmentID, String location, Date fromDate, Date toDate, int firstIndex, int maxLength) throws ServerActionException {
        return (Collection<AssetAddOrDisposalsReport>) invoke(new Object[]{assetNumber, assetType, departmentID, location, fromDate, toDate, firstIndex, maxLength}, new Class[]{String.class, String.class, String.class, String.class, Date.class, Date.class, int.class, int.class});
    }

    @Override
    public String updateArPrepay(ArPrepayVO vo) throws ServerActionException {
        return (String) invoke(new Object[]{vo});
    }


    @Override
    public String updateApPrepay(ApPrepayVO vo) throws ServerActionException {
        return (String) invoke(new Object[]{vo});
    }

    @Override
    public BigDecimal getDepreciatedAccm(String assetNumber)
            throws ServerActionException {
        // The accumulated depreciation comes back as a BigDecimal, which may be null if the server
        // returns nothing; callers should not assume zero.
        return (BigDecimal) invoke(new Object[]{assetNumber});
    }


    @Override
    public Collection<AssetVO> findAssetsList(String assetNumber, String assetType, String depreciationType, String depreciationStatus, String location, String departmentID, String amortizationExpenseAccount, String usingStatus, int first, int max) throws ServerActionException {
        // No Class array, so ten values are passed untyped; first and max are boxed Integers. Any
        // null filter gives no type for its position.
        return (Collection<AssetVO>) invoke(new Object[]{assetNumber, assetType, depreciationType, depreciationStatus, location, departmentID, amortizationExpenseAccount, usingStatus, first, max});
    }

    @Override
    public int getAssetsCount(String assetNumber, String assetType, String depreciationType, String depreciationStatus, String location, String departmentID, String amortizationExpenseAccount, String usingStatus) throws ServerActionException {
        // Same eight filters, in the same order, as findAssetsList, so the count covers exactly
        // the rows that list would page through.
        return (Integer) invoke(new Object[]{assetNumber, assetType, depreciationType, depreciationStatus, location, departmentID, amortizationExpenseAccount, usingStatus});
    }

    @Override
    public Collection<String> getUsingDepartmentList() throws ServerActionException {
        // An empty Object array is still passed so the call goes through the same invoke path with
        // no arguments.
        return (Collection<String>) invoke(new Object[]{});
    }

    @Override
    public Collection<String> findAllAssetsDepreciationMonths(String assetNumber, int firstIndex, int maxLength) throws ServerActionException {
        // Returns month strings for one asset through the generic restriction finder;
        // getAllAssetsDepreciationMonthsCount gives the total for paging.
        return findObjectsWithRestriction(assetNumber, firstIndex, maxLength);
    }

    @Override
    public int getAllAssetsDepreciationMonthsCount(String assetNumber)
            throws ServerActionException {
        return getObjectsCountByRestriction(assetNumber);
    }

    @Override
    public AssetReportSumResult getAssetAdditionsSum(String assetNumber, String assetType, String departmentID, String location, Date fromDate, Date toDate) throws ServerActionException {
        return (AssetReportSumResult) invoke(new Object[]{assetNumber, assetType, departmentID, location, fromDate, toDate}, new Class[]{String.class, String.class, String.class, String.class, Date.class, Date.class});
    }

    @Override
    public AssetReportSumResult getAssetDepreciatesSum(String assetNumber, String monthYear, String departmentID, String location, String usingStatus, String assetType, String amortizationExpenseAccount, String transactionNumber) throws ServerActionException {
        // All eight filters are strings, including monthYear, so the month is passed as text
        // rather than as a Date.
        return (AssetReportSumResult) invoke(new Object[]{assetNumber, monthYear, departmentID, location, usingStatus, assetType, amortizationExpenseAccount, transactionNumber}, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class});
    }

    @Override
    public AssetReportSumResult getAssetDisposalsSum(String assetNumber, String assetType, String departmentID, String location, Date fromDate, Date toDate) throws ServerActionException {
        return (AssetReportSumResult) invoke(new Object[]{assetNumber, assetType, departmentID, location, fromDate, toDate}, new Class[]{String.class, String.class, String.class, String.class, Date.class, Date.class});
    }

    @Override
    public String dealWithDirectMaterialVariance(String yearMonth, BigDecimal variance) throws ServerActionException {
        // yearMonth is a string; variance is passed without a declared type, so a null variance
        // gives no type for its position.
        return (String) invoke(new Object[]{yearMonth, variance});
    }

    @Override
    public Collection<ArCommissionListResult> findArCommissionByDate(String dateType, String status, String salesCodeId, Date fromDate, Date toDate, int firstIndex, int maxLength) throws ServerActionException {
        // dateType chooses which date the fromDate and toDate range applies to; the count and
        // total methods below take the same first five arguments so their results line up with
        // this list.
        return (Collection<ArCommissionListResult>) invoke(new Object[]{dateType, status, salesCodeId, fromDate, toDate, firstIndex, maxLength}, new Class[]{String.class, String.class, String.class, Date.class, Date.class, int.class, int.class});
    }

    @Override
    public int getArCommissionCountByDate(String dateType, String status,
                                          String salesCodeId, Date fromDate, Date toDate) throws ServerActionException {
        return (Integer) invoke(new Object[]{dateType, status, salesCodeId, fromDate, toDate}, new Class[]{String.class, String.class, String.class, Date.class, Date.class});
    }
    @Override
    public Collection<ArCommissionTotalResult> getArCommissionTotalAmountByDate(String dateType, String status,
                                                                                String salesCodeId, Date fromDate, Date toDate) throws ServerActionException {
        // Returns a collection of totals, not a single value, so several totals can come back for
        // one filter set.
        return (Collection<ArCommissionTotalResult>) invoke(new Object[]{dateType, status, salesCodeId, fromDate, toDate}, new Class[]{String.class, String.class, String.class, Date.class, Date.class});
    }

    @Override
    public Collection<ArSalesCodeTotalListResult> findArSalesCodeTotalByDate(String dateType, String status, String salesCodeId, Date fromDate, Date toDate, int firstIndex, int maxLength) throws ServerActionException {
        return (Collection<ArSalesCodeTotalListResult>) invoke(new Object[]{dateType, status, salesCodeId, fromDate, toDate, firstIndex, maxLength}, new Class[]{String.class, String.class, String.class, Date.class, Date.class, int.class, int.class});

    }

    @Override
    public int getArSalesCodeTotalCountByDate(String dateType, String status, String salesCodeId, Date fromDate, Date toDate) throws ServerActionException {
        return (Integer) invoke(new Object[]{dateType, status, salesCodeId, fromDate, toDate}, new Class[]{String.class, String.class, String.class, Date.class, Date.class});

    }

    @Override
    public Collection<String> findCheckNumberByPOWithApp(String poNumber) throws ServerActionException {
        return (Collection<String>) invoke(new Object[]{poNumber});

    }

    @Override
    public Collection<String> findCheckNumberBySOWithArp(String soNumber) throws ServerActionException {
        return (Collection<String>) invoke(new Object[]{soNumber});

    }

    @Override
    public CashFlowByMonthReportResult findCashFlowByMonthReport(String companyUnitId, String fromMonth, String toMonth) throws ServerActionException {
        // Months are passed as strings in fromMonth and toMonth rather than as Dates.
        return (CashFlowByMonthReportResult) invoke(new Object[]{companyUnitId, fromMonth, toMonth}, new Class[]{String.class, String.class, String.class});
    }

    @Override
    public Collection<CustomerPrepayStatementListResult> findCustomerPrepayStatementById(
            String customerId, String currencyId, int first, int max)
            throws ServerActionException {
        // Overload without an as-of date. No Class array is given, so a null customerId or
        // currencyId gives no type for its position.
        return (Collection<CustomerPrepayStatementListResult>) invoke(new Object[]{customerId, currencyId, first, max});
    }

    @Override
    public Collection<CustomerPrepayStatementListResult> findCustomerPrepayStatementById(String customerId, String currencyId, Date asOfDate, int start, int count) throws ServerActionException {
        // Overload with asOfDate; the explicit Class array separates it from the four-argument
        // form above.
        return (Collection<CustomerPrepayStatementListResult>) invoke(new Object[]{customerId, currencyId, asOfDate, start, count}, new Class[]{String.class, String.class, Date.class, int.class, int.class});
    }

    @Override
    public int getCustomerPrepayStatementCountById(String customerId,
                                                   String currencyId) throws ServerActionException {
        // Takes only customerId and currencyId, with no as-of date, so it matches the first
        // overload of findCustomerPrepayStatementById rather than the dated one.
        return (Integer) invoke(new Object[]{customerId, currencyId});
    }

    @Override
    public Collection<CustomerStatementTotalResult> findCustomerPrepayStatementsTotal(String customerId, Date asOfDate, String currencyId) throws ServerActionException {

        return (Collection<CustomerStatementTotalResult>) invoke(new Object[]{customerId, asOfDate, currencyId}, new Class[]{String.class, Date.class, String.class});
    }

    @Override
    public Collection<CustomerPrepayStatementListResult> find1To30PrepayStatementByCustomerId(String customerId, String type, String currencyId, Date asOfDate, int first, int max) throws ServerActionException {
        // The four aging finders below share the same argument list and types and differ only in
        // their method name, which chooses the 1–30, 31–60, 61–90 or over-90 bucket.
        return (Collection<CustomerPrepayStatementListResult>) invoke(new Object[]{customerId, type, currencyId, asOfDate, first, max}, new Class[]{String.class, String.class, String.class, Date.class, int.class, int.class});
    }

    @Override
    public Collection<CustomerPrepayStatementListResult> find31To60PrepayStatementByCustomerId(
            String customerId, String type, String currencyId, Date asOfDate,
            int first, int max) throws ServerActionException {
        return (Collection<CustomerPrepayStatementListResult>) invoke(new Object[]{customerId, type, currencyId, asOfDate, first, max}, new Class[]{String.class, String.class, String.class, Date.class, int.class, int.class});
    }

    @Override
    public Collection<CustomerPrepayStatementListResult> find61To90PrepayStatementByCustomerId(
            String customerId, String type, String currencyId, Date asOfDate,
            int first, int max) throws ServerActionException {
        return (Collection<CustomerPrepayStatementListResult>) invoke(new Object[]{customerId, type, currencyId, asOfDate, first, max}, new Class[]{String.class, String.class, String.class, Date.class, int.class, int.class});
    }

    @Override
    public Collection<CustomerPrepayStatementListResult> find90PlusPrepayStatementByCustomerId(
            String customerId, String type, String currencyId, Date asOfDate,
            int first, int max) throws ServerActionException {
        return (Collection<CustomerPrepayStatementListResult>) invoke(new Object[]{customerId, type, currencyId, asOfDate, first, max}, new Class[]{String.class, String.class, String.class, Date.class, int.class, int.class});
    }

    @Override
    public int getAllARWithoutTrackingCount() throws ServerActionException {
        // Uses the generic count with no restriction; pairs with findAllARWithoutTracking for
        // paging.
        return getAllCount();
    }

    @Override
    public Collection<AccountsReceivableInfoVO> findAllARWithoutTracking(int first, int max)
            throws ServerActionException {
        return findAllObjects(first, max);
    }

    @Override
    public Collection<AccountsReceivableInfoVO> findCMByDate(String invoiceId, String customerId, String status, String accountNumber,
                                                             String companyUnitId, boolean isInvoiceDate, Date fromDate, Date toDate, int firstIndex, int maxLength) throws ServerActionException {
        // isInvoiceDate is declared boolean.class, so it is autoboxed in the array but typed as a
        // primitive; it chooses whether fromDate and toDate filter by invoice date or another
        // date.
        return (Collection<AccountsReceivableInfoVO>) invoke(new Object[]{invoiceId, customerId, status, accountNumber,
                companyUnitId, isInvoiceDate, fromDate, toDate, firstIndex, maxLength}, new Class[]{String.class, String.class, String.class, String.class, String.class, boolean.class, Date.class, Date.class, int.class, int.class});
    }

    @Override
    public int getCMByDateCount(String invoiceId, String customerId,
                                String status, String accountNumber, String companyUnitId, boolean isInvoiceDate,
                                Date fromDate, Date toDate) throws ServerActionException {
        // Same eight filters as findCMByDate, in the same order, so the count matches the paged
        // rows.
        return (Integer) invoke(new Object[]{invoiceId, customerId, status, accountNumber,
                companyUnitId, isInvoiceDate, fromDate, toDate}, new Class[]{String.class, String.class, String.class, String.class, String.class, boolean.class, Date.class, Date.class});
    }

    @Override
    public Collection<VendorPrepayStatementListResult> findVendorPrepayStatementById(String vendorId, String currencyId, int first, int max) throws ServerActionException {
        // The vendor prepay finders below all pass vendorId, currencyId and the paging values to
        // the same generic helper; only the method name chooses current or aged buckets.
        return (Collection<VendorPrepayStatementListResult>) findObjectsWithRestriction(vendorId, currencyId, first, max);
    }

    @Override
    public Collection<VendorPrepayStatementListResult> findCurrentPrepayStatementByVendorId(
            String vendorId, String currencyId, int first, int max) throws ServerActionException {
        return (Collection<VendorPrepayStatementListResult>) findObjectsWithRestriction(vendorId, currencyId, first, max);
    }

    @Override
    public Collection<VendorPrepayStatementListResult> find1To30PrepayStatementByVendorId(
            String vendorId, String currencyId, int first, int max)
            throws ServerActionException {
        return (Collection<VendorPrepayStatementListResult>) findObjectsWithRestriction(vendorId, currencyId, first, max);
    }

    @Override
    public Collection<VendorPrepayStatementListResult> find31To60PrepayStatementByVendorId(
            String vendorId, String currencyId, int first, int max)
            throws ServerActionException {
        return (Collection<VendorPrepayStatementListResult>) findObjectsWithRestriction(vendorId, currencyId, first, max);
    }

    @Override
    public Collection<VendorPrepayStatementListResult> find61To90PrepayStatementByVendorId(
            String vendorId, String currencyId, int first, int max)
            throws ServerActionException {
        return (Collection<VendorPrepayStatementListResult>) findObjectsWithRestriction(vendorId, currencyId, first, max);
    }

    @Override
    public Collection<VendorPrepayStatementListResult> find90PlusPrepayStatementByVendorId(
            String vendorId, String currencyId, int first, int max)
            throws ServerActionException {
        return (Collection<VendorPrepayStatementListResult>) findObjectsWithRestriction(vendorId, currencyId, first, max);
    }

    @Override
    public Collection<CustomerStatementTotalResult> findVendorPrepayStatementsTotal(
            String vendorId, String currencyId) throws ServerActionException {
        // The vendor totals come back typed as CustomerStatementTotalResult, the same result type
        // used for customer totals.
        return (Collection<CustomerStatementTotalResult>) invoke(new Object[]{vendorId, currencyId});
    }

    @Override
    public Collection<MonthSoOrArByCustomerResult> findMonthARByCustomer(Date fromYearMonth, Date toYearMonth, String ARStatus, String customerId, int firstIndex, int maxLength) throws ServerActionException {
        // Paging values are declared Integer.class here, matching findArPrepay rather than the
        // int.class style.
        return (Collection<MonthSoOrArByCustomerResult>) invoke(new Object[]{fromYearMonth, toYearMonth, ARStatus, customerId, firstIndex, maxLength}, new Class[]{Date.class, Date.class, String.class, String.class, Integer.class, Integer.class});
    }

    @Override
    public int getMonthARByCustomerCount(Date fromYearMonth, Date toYearMonth, String ARStatus, String customerId) throws ServerActionException {
        return (Integer) invoke(new Object[]{fromYearMonth, toYearMonth, ARStatus, customerId}, new Class[]{Date.class, Date.class, String.class, String.class});
    }

    @Override
    public Map<String, BigDecimal> getMonthARByCustomerSum(Date fromYearMonth, Date toYearMonth, String ARStatus, String customerId) throws ServerActionException {
        // The sum is returned as a map from string keys to BigDecimal amounts for the same four
        // filters as the count and list above.
        return (Map<String, BigDecimal>) invoke(new Object[]{fromYearMonth, toYearMonth, ARStatus, customerId}, new Class[]{Date.class, Date.class, String.class, String.class});
    }

    @Override
    public String makeWorkOrderInWipGlByMonth(String monthYear) throws ServerActionException {
        // Uses getObject with a month string rather than a primary key, and casts the result to
        // String.
        return (String) getObject(monthYear);
    }


    //Balance Sheet Categories
    @Override
    public AccountsChartCategoryVO addAccountsChartCategoryForBalanceSheet(AccountsChartCategoryVO vo) throws ServerActionException {
        // The server-assigned state of the new category comes back in the returned object, so
        // callers should use it rather than the one they passed.
        return (AccountsChartCategoryVO) addObject(vo);
    }

    @Override
    public void batchAddAccountsChartCategorysForBalanceSheet(List<AccountsChartCategoryVO> voList) throws ServerActionException {
        // List.class is declared for the whole batch, so the argument is typed as a List
        // regardless of its concrete class.
        invoke(new Object[]{voList}, new Class[]{List.class});
    }

    @Override
    public void updateAccountsChartCategoryForBalanceSheet(AccountsChartCategoryVO vo) throws ServerActionException {
        updateObject(vo);
    }

    @Override
    public void batchUpdateAccountsChartCategorysForBalanceSheet(List<AccountsChartCategoryVO> list) throws ServerActionException {
        invoke(new Object[]{list}, new Class[]{List.class});
    }

    @Override
    public void deleteAccountsChartCategoryForBalanceSheet(Long pk) throws ServerActionException {
        // The primary key is a Long, so a null pk is possible at this signature.
        deleteObject(pk);
    }

    @Override
    public AccountsChartCategoryVO getAccountsChartCategoryForBalanceSheetByPk(Long pk) throws ServerActionException {
        return (AccountsChartCategoryVO) getObject(pk);
    }

    @Override
    public Collection<AccountsChartCategoryListResult> findBalanceSheetOfCategory(String monthYear) throws ServerActionException {
        // Uses the restriction finder with the month alone and no paging, so every matching row
        // comes back.
        return (Collection<AccountsChartCategoryListResult>) findObjectsWithRestriction(monthYear);
    }

    @Override
    public Collection<AccountsChartCategoryVO> findAccountsChartCategoryForBalanceSheetByCategoryName(String categoryName, int first, int max) throws ServerActionException {
        return (Collection<AccountsChartCategoryVO>) findObjectsWithRestriction(categoryName, first, max);
    }

    @Override
    public int getAllAccountsChartCategoryForBalanceSheetCountByCategoryName(String categoryName) throws ServerActionException {
        return getObjectsCountByRestriction(categoryName);
    }

    //Profit & Loss Categories
    @Override
    public AccountsChartCategoryVO addAccountsChartCategoryForProfitLoss(AccountsChartCategoryVO vo) throws ServerActionException {
        return (AccountsChartCategoryVO) addObject(vo);
    }

    @Override
    public void batchAddAccountsChartCategorysForProfitLoss(List<AccountsChartCategoryVO> voList) throws ServerActionException {
        invoke(new Object[]{voList}, new Class[]{List.class});
    }

    @Override
    public void updateAccountsChartCategoryForProfitLoss(AccountsChartCategoryVO vo) throws ServerActionException {
        updateObject(vo);
    }

    @Override
    public void batchUpdateAccountsChartCategorysForProfitLoss(List<AccountsChartCategoryVO> list) throws ServerActionException {
        invoke(new Object[]{list}, new Class[]{List.class});
    }

    @Override
    public void deleteAccountsChartCategoryForProfitLoss(Long pk) throws ServerActionException {
        deleteObject(pk);
    }

    @Override
    public AccountsChartCategoryVO getAccountsChartCategoryForProfitLossByPk(Long pk) throws ServerActionException {
        return (AccountsChartCategoryVO) getObject(pk);
    }

    @Override
    public Collection<AccountsChartCategoryListResult> findProfitLossOfCategory(String monthYear) throws ServerActionException {
        // Unlike findBalanceSheetOfCategory, this goes through invoke rather than
        // findObjectsWithRestriction, though both take only a monthYear string.
        return (Collection<AccountsChartCategoryListResult>) invoke(new Object[]{monthYear});
    }

}
