package com.obriren.bb2.gui.server;
import com.obriren.bb2.common.APTaxForZipcodeListResult;
import com.obriren.bb2.common.ARTaxForZipcodeListResult;
import com.obriren.bb2.common.AccountBalanceAgent;
import com.obriren.bb2.common.AccountingBalanceSheetResult;
import com.obriren.bb2.common.AccountsChartMappingPK;
import com.obriren.bb2.common.AccountsChartMappingVO;
import com.obriren.bb2.common.AccountsChartResult;
import com.obriren.bb2.common.AccountsChartVO;
import com.obriren.bb2.common.AccountsCreditDebitListResult;
import com.obriren.bb2.common.AccountsPayableInfoVO;
import com.obriren.bb2.common.AccountsPayableItemPK;
import com.obriren.bb2.common.AccountsPayableVO;
import com.obriren.bb2.common.AccountsReceivableInfoVO;
import com.obriren.bb2.common.AccountsReceivableVO;
import com.obriren.bb2.common.AllBudgetResult;
import com.obriren.bb2.common.AmountsStatementResult;
import com.obriren.bb2.common.ApPrepayVO;
import com.obriren.bb2.common.ArPrepayVO;
import com.obriren.bb2.common.AssetDepreciateVO;
import com.obriren.bb2.common.AssetVO;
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
import com.obriren.bb2.common.RefdocVO;
import com.obriren.bb2.common.TwelveMonthCashFlowReportResult;
import com.obriren.bb2.common.box.AccountingBox;
import com.obriren.bb2.gui.ServerActionException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Client-side implementation of AccountingBox. Each method forwards its arguments to the server
 * through the inherited helpers and casts the result to the interface's return type. A result of a
 * different runtime type fails at the cast with ClassCastException, not inside the helper.
 */
public class AccountingServerActionManager extends AbstractServerActionManager implements AccountingBox {

    @Override
    public RefdocVO addRefdocTwo(AccountsPayableItemPK apItemPk, String orderNumber, String itemNumber) throws ServerActionException {
        return (RefdocVO) invoke(new Object[]{apItemPk, orderNumber, itemNumber});
    }

    @Override
    public RefdocVO updateRefdocTwo(RefdocVO refdocVO) throws ServerActionException {
        return (RefdocVO) updateObject(refdocVO);
    }

    @Override
    public void deleteRefdocTwo(BB2RefdocPK refdocPK) throws ServerActionException {
        deleteObject(refdocPK);
    }

    @Override
    public void updateGlCashFlowBudget(String companyUnitId, ArrayList budgetList) throws ServerActionException {
        // The types are declared as String and ArrayList, so the list is passed under its
        // ArrayList type whatever its contents.
        invoke(new Object[]{companyUnitId, budgetList}, new Class[]{String.class, ArrayList.class});
    }

    @Override
    public void updateGlfiscalYearBudget(String companyUnitId, ArrayList fiscalYearBudgetList) throws ServerActionException {
        invoke(new Object[]{companyUnitId, fiscalYearBudgetList}, new Class[]{String.class, ArrayList.class});
    }

    @Override
    public GlMonthBudgetVO getCurrentMonthYear() throws ServerActionException {
        return (GlMonthBudgetVO) invoke(new Object[]{});
    }

    @Override
    public GlMonthBudgetVO getMonthYearAfter12Month() throws ServerActionException {
        return (GlMonthBudgetVO) invoke(new Object[]{});
    }

    @Override
    public Collection<GlMonthBudgetVO> get15MonthYear() throws ServerActionException {
        return (Collection<GlMonthBudgetVO>) invoke(new Object[]{});
    }

    @Override
    public Collection<GlMonthBudgetVO> findMonthList(String currentDate, String lastDate) throws ServerActionException {
        return (Collection<GlMonthBudgetVO>) invoke(new Object[]{currentDate, lastDate});
    }

    @Override
    public AllBudgetResult findCashFlowBudget(String companyUnitId, String currentDate, String lastDate, boolean zeroInclude) throws ServerActionException {
        // zeroInclude is boxed to Boolean inside the argument array.
        return (AllBudgetResult) invoke(new Object[]{companyUnitId, currentDate, lastDate, zeroInclude});
    }

    @Override
    public ExpenseAccountVO addExpenseAccount(ExpenseAccountVO vo) throws ServerActionException {
        return (ExpenseAccountVO) addObject(vo);
    }

    @Override
    public ExpenseAccountVO updateExpenseAccount(ExpenseAccountVO vo) throws ServerActionException {
        return (ExpenseAccountVO) updateObject(vo);
    }

    @Override
    public ExpenseAccountVO getExpenseAccountByPk(String pk) throws ServerActionException {
        return (ExpenseAccountVO) getObject(pk);
    }

    @Override
    public Collection<ExpenseAccountVO> findAllExpenseAccount(int firstIndex, int maxLength) throws ServerActionException {
        // firstIndex and maxLength select one page of results; use the matching count method to
        // size the paging.
        return (Collection<ExpenseAccountVO>) findAllObjects(firstIndex, maxLength);
    }

    @Override
    public int getAllExpenseAccountCount() throws ServerActionException {
        // This takes no filter, so it counts every expense account, matching
        // findAllExpenseAccount.
        return getAllCount();
    }

    @Override
    public ExpenseVO addExpense() throws ServerActionException {
        return (ExpenseVO) invoke(new Object[]{});
    }

    @Override
    public ExpenseVO updateExpense(ExpenseVO vo) throws ServerActionException {
        return (ExpenseVO) updateObject(vo);
    }

    @Override
    public ExpenseVO getExpenseByPk(String pk) throws ServerActionException {
        return (ExpenseVO) getObject(pk);
    }

    @Override
    public Collection<ExpenseListResult> findAllExpenses(int firstIndex, int maxLength) throws ServerActionException {
        return (Collection<ExpenseListResult>) findAllObjects(firstIndex, maxLength);
    }

    @Override
    public int getAllExpensesCount() throws ServerActionException {
        return getAllCount();
    }

    @Override
    public Collection<ExpenseListResult> findExpensesByExpenseNumber(String expenseNumber, int firstIndex, int maxLength) throws ServerActionException {
        // The expense number is the only restriction. Pair it with getExpensesCountByExpenseNumber
        // given the same value.
        return (Collection<ExpenseListResult>) findObjectsWithRestriction(expenseNumber, firstIndex, maxLength);
    }

    @Override
    public int getExpensesCountByExpenseNumber(String expenseNumber) throws ServerActionException {
        return getObjectsCountByRestriction(expenseNumber);
    }

    @Override
    public Collection<PaymentHistoryVO> findPaymentHistory(int firstIndex, int maxLength) throws ServerActionException {
        return (Collection<PaymentHistoryVO>) findAllObjects(firstIndex, maxLength);
    }

    @Override
    public int getPaymentHistoryCount() throws ServerActionException {
        // The result is turned into a String and parsed, so any object whose toString is a decimal
        // integer is accepted. A null result throws NullPointerException, and non-numeric text
        // throws NumberFormatException.
        return Integer.valueOf(invoke(new Object[]{}).toString());
    }

    @Override
    public String closeGeneralLedger() throws ServerActionException {
        // This is called with no argument array at all, unlike the other no-argument methods,
        // which pass an empty Object array.
        return (String) invoke();
    }

    @Override
    public AccountingBalanceSheetResult findBalanceSheet(String month) throws ServerActionException {
        // A single month string is the only argument; the extra parentheses do not change the
        // call.
        return (AccountingBalanceSheetResult) invoke((new Object[]{month}));
    }

    @Override
    public BalanceSheetSideBySideResult findBalanceSheetSBS(String month) throws ServerActionException {
        return (BalanceSheetSideBySideResult) invoke((new Object[]{month}));
    }

    @Override
    public ClosingStatementResult findClosingStatement(String month, String companyUnitId) throws ServerActionException {
        return (ClosingStatementResult) invoke((new Object[]{month, companyUnitId}));
    }

    @Override
    public ProfitLossStatementResult findProfitLossStatement() throws ServerActionException {
        return (ProfitLossStatementResult) invoke(new Object[]{});
    }

    @Override
    public ProfitLossStatementResult findProfitLossStatement(String companyUnitId, Date fromCurrentPeriod, Date toCurrentPeriod, Date fromPeriod, Date toPeriod) throws ServerActionException {
        // The explicit type list keeps the five-argument overload apart from the no-argument
        // findProfitLossStatement, even when the dates are null.
        return (ProfitLossStatementResult) invoke(new Object[]{companyUnitId, fromCurrentPeriod, toCurrentPeriod, fromPeriod, toPeriod},
                new Class[]{String.class, Date.class, Date.class, Date.class, Date.class});
    }

    @Override
    public TwelveMonthCashFlowReportResult findTwelveMonthCashFlowReport(String month, String companyUnitId, int grace) throws ServerActionException {
        // grace is an int and is boxed to Integer inside the argument array.
        return (TwelveMonthCashFlowReportResult) invoke((new Object[]{month, companyUnitId, grace}));
    }

    @Override
    public String makeDebitMemoWithRtvShipper(MakeDebitMemoAgent makeDebitMemoAgent) throws ServerActionException {
        return (String) invoke(new Object[]{makeDebitMemoAgent});
    }

    @Override
    public String voidGlTransaction(String pk) throws ServerActionException {
        return (String) invoke(new Object[]{pk});
    }

    @Override
    public AccountsPayableVO voidAPPayment(String apNumber, String glNumber) throws ServerActionException {
        return (AccountsPayableVO) invoke(new Object[]{apNumber, glNumber});
    }

    @Override
    public AccountsReceivableVO voidARPayment(String arNumber, String glNumber) throws ServerActionException {
        return (AccountsReceivableVO) invoke(new Object[]{arNumber, glNumber});
    }

    @Override
    public String addCreditMemoWithoutInvoice(AccountsReceivableVO accountsReceivableVO) throws ServerActionException {
        return (String) getObject(accountsReceivableVO);
    }

    @Override
    public String makeCreditMemoWithRMAReceiver(MakeCreditMemoAgent makeCreditMemoAgent) throws ServerActionException {
        return (String) invoke(new Object[]{makeCreditMemoAgent});
    }

    @Override
    public Collection<GLDebitCreditListResult> findGLCreditDebitByConditions(String addressId, String apNumber, String arNumber, String orderStatementNumber,
                                                                             String shipperNumber, String receiverNumber, String ourPoOrWORNumber,
                                                                             Date valueDateFrom, Date valueDateTo, int firstIndex, int maxLength) throws ServerActionException {
        // The positions of these values must match paramClasses below one for one. Reordering
        // either array without the other changes which value goes with which declared type.
        Object paramObjects[] = new Object[]{addressId, apNumber, arNumber, orderStatementNumber, shipperNumber, receiverNumber,
                ourPoOrWORNumber, valueDateFrom, valueDateTo, firstIndex, maxLength};
        // The declared types are given explicitly rather than taken from the values, so null
        // filters and null dates still have a type. The paging arguments are listed as primitive
        // int.class.
        Class paramClasses[] = {String.class, String.class, String.class, String.class, String.class, String.class, String.class,
                Date.class, Date.class, int.class, int.class};
        return (Collection<GLDebitCreditListResult>) invoke(paramObjects, paramClasses);
    }

    @Override
    public int getGLCreditDebitCountByConditions(String addressId, String apNumber, String arNumber, String orderStatementNumber,
                                                 String shipperNumber, String receiverNumber, String ourPoOrWORNumber,
                                                 Date valueDateFrom, Date valueDateTo) throws ServerActionException {
        // This uses the same filter list as the paged query above, minus firstIndex and maxLength,
        // so the count and the page are taken over the same conditions.
        Object paramObjects[] = new Object[]{addressId, apNumber, arNumber, orderStatementNumber, shipperNumber, receiverNumber,
                ourPoOrWORNumber, valueDateFrom, valueDateTo};
        Class paramClasses[] = {String.class, String.class, String.class, String.class, String.class, String.class, String.class,
                Date.class, Date.class};
        // The result is cast to Integer and then auto-unboxed to int, so a null result throws
        // NullPointerException instead of returning zero.
        return (Integer) invoke(paramObjects, paramClasses);
    }

    @Override
    public Map getGLCreditDebitByConditionsTotal(String addressId, String apNumber, String arNumber, String orderStatementNumber,
                                                 String shipperNumber, String receiverNumber, String ourPoOrWORNumber,
                                                 Date valueDateFrom, Date valueDateTo) throws ServerActionException {
        // This takes the same nine filters as the count query; keep all three conditions
        // signatures in step when a filter is added.
        Object paramObjects[] = new Object[]{addressId, apNumber, arNumber, orderStatementNumber, shipperNumber, receiverNumber,
                ourPoOrWORNumber, valueDateFrom, valueDateTo};
        Class paramClasses[] = {String.class, String.class, String.class, String.class, String.class, String.class, String.class,
                Date.class, Date.class};
        return (Map) invoke(paramObjects, paramClasses);
    }

    @Override
    public String updateDebitMemo(AccountsPayableVO accountsPayableVO) throws ServerActionException {
        return (String) invoke(new Object[]{accountsPayableVO});
    }

    @Override
    public DebitsCreditsResult getDebitsCreditsResultForAR(String pk, String language) throws ServerActionException {
        return (DebitsCreditsResult) invoke(new Object[]{pk, language});
    }

    @Override
    public DebitsCreditsResult getDebitsCreditsResultForAP(String pk, String language) throws ServerActionException {
        return (DebitsCreditsResult) invoke(new Object[]{pk, language});
    }

    @Override
    public DebitsCreditsResult getDebitsCreditsResultForDM(String pk, String language) throws ServerActionException {
        return (DebitsCreditsResult) invoke(new Object[]{pk, language});
    }

    @Override
    public boolean isARInMyPrintList(String arNumber) throws ServerActionException {
        // The Boolean result is auto-unboxed, so a null result throws NullPointerException.
        return (Boolean) invoke(new Object[]{arNumber});
    }

    @Override
    public void deleteMyPrintList(ArrayList arNumberList) throws ServerActionException {
        invoke(new Object[]{arNumberList});
    }

    @Override
    public MyPrintListVO addMyPrintList(String arNumber) throws ServerActionException {
        return (MyPrintListVO) invoke(new Object[]{arNumber});
    }

    @Override
    public Collection<AccountsReceivableInfoVO> findMyARPrintList() throws ServerActionException {
        return (Collection<AccountsReceivableInfoVO>) invoke(new Object[]{});
    }

    @Override
    public Collection<AccountsPayableInfoVO> findAPsByVendorInvoice(String vendorInvoice, int firstIndex, int maxLength) throws ServerActionException {
        return (Collection<AccountsPayableInfoVO>) findObjectsWithRestriction(vendorInvoice, firstIndex, maxLength);
    }

    @Override
    public int getAPsCountByVendorInvoice(String vendorInvoice) throws ServerActionException {
        return getObjectsCountByRestriction(vendorInvoice);
    }

    @Override
    public Collection<APTaxForZipcodeListResult> findAPbyZipcodeTaxList(String apNumber, String vendor, String zipcode, String status, Date from, Date to) throws ServerActionException {
        // The result is cast to List although the method returns Collection, so the server result
        // must be a List. Any other Collection fails here.
        return (List<APTaxForZipcodeListResult>) invoke(new Object[]{apNumber, vendor, zipcode, status, from, to},
                new Class[]{String.class, String.class, String.class, String.class, Date.class, Date.class});
    }

    @Override
    public Collection<ARTaxForZipcodeListResult> findARbyZipcodeTaxList(String arNumber, String customer, String zipcode, String status, Date from, Date to) throws ServerActionException {
        // The result must be a List, the same as the AP variant above; a non-List Collection
        // throws ClassCastException.
        return (List<ARTaxForZipcodeListResult>) invoke(new Object[]{arNumber, customer, zipcode, status, from, to},
                new Class[]{String.class, String.class, String.class, String.class, Date.class, Date.class});
    }

    @Override
    public Collection<AccountsChartVO> getAllFirstLevelAccountCharts() throws ServerActionException {
        return (Collection<AccountsChartVO>) invoke(new Object[]{});
    }

    @Override
    public void addAccountsChartMapping(AccountsChartMappingVO accountsChartMappingVO) throws ServerActionException {
        addObject(accountsChartMappingVO);
    }

    @Override
    public void updateAccountsChartMapping(AccountsChartMappingVO accountsChartMappingVO) throws ServerActionException {
        updateObject(accountsChartMappingVO);
    }

    @Override
    public void deleteAccountsChartMapping(AccountsChartMappingPK accountsChartMappingPK) throws ServerActionException {
        deleteObject(accountsChartMappingPK);
    }

    @Override
    public Collection<AccountsChartMappingVO> findAccountsChartMappingBySubcompanyId(String subcompanyId, int firstIndex, int maxLength) throws ServerActionException {
        return (Collection<AccountsChartMappingVO>) findObjectsWithRestriction(subcompanyId, firstIndex, maxLength);
    }

    @Override
    public int getAccountsChartMappingBySubcompanyIdCount(String subcompanyId) throws ServerActionException {
        return getObjectsCountByRestriction(subcompanyId);
    }

    @Override
    public void addAsset(AssetVO assetVO) throws ServerActionException {
        addObject(assetVO);
    }

    @Override
    public GeneralLedgerResult getGeneralLedgerResult(String transactionNumber) throws ServerActionException {
        return (GeneralLedgerResult) getObject(transactionNumber);
    }

    @Override
    public String addApPrepayPayment(PrepayPaymentAgent prepayPaymentAgent) throws ServerActionException {
        return (String) invoke(new Object[]{prepayPaymentAgent});
    }

    @Override
    public String makePurchaseOrderPrepayNumber(PrepayAgent prepayAgent) throws ServerActionException {
        return (String) invoke(new Object[]{prepayAgent});
    }

    @Override
    public ApPrepayVO getApPrepayByPK(String prepayNumber) throws ServerActionException {
        return (ApPrepayVO) invoke(new Object[]{prepayNumber});
    }

    @Override
    public Collection<AmountsStatementResult> getAllFirstLevelAccountBalanceByMonth(String monthYear) throws ServerActionException {
        return (Collection<AmountsStatementResult>) invoke(new Object[]{monthYear});
    }

    @Override
    public Collection<AccountsCreditDebitListResult> findDebitListByAppNumber(String appNumber, int firstIndex, int maxLength) throws ServerActionException {
        // Here the paging values are boxed into the argument array without an explicit type list.
        return (Collection<AccountsCreditDebitListResult>) invoke(new Object[]{appNumber, firstIndex, maxLength});
    }

    @Override
    public int getDebitListCountByAppNumber(String appNumber) throws ServerActionException {
        // The Integer result is unboxed to int; null throws NullPointerException.
        return (Integer) invoke(new Object[]{appNumber});
    }

    @Override
    public Collection<AccountsCreditDebitListResult> findCreditListByAppNumber(String appNumber, int firstIndex, int maxLength) throws ServerActionException {
        return (Collection<AccountsCreditDebitListResult>) invoke(new Object[]{appNumber, firstIndex, maxLength});
    }

    @Override
    public int getCreditListCountByAppNumber(String appNumber) throws ServerActionException {
        // The Integer result is unboxed to int; null throws NullPointerException.
        return (Integer) invoke(new Object[]{appNumber});
    }

    @Override
    public DebitsCreditsResult getDebitsCreditsResultForApp(String appNumber) throws ServerActionException {
        return (DebitsCreditsResult) invoke(new Object[]{appNumber});
    }

    @Override
    public Collection<ApPrepayVO> findApPrepay(String apprepayNumber, String supplierId, String status, Date fromCreatedDate, Date toCreatedDate, int firstIndex, int maxLength) throws ServerActionException {
        // The paging types here are listed as Integer.class, not int.class as in the other paged
        // queries, so the declared types must match that form.
        return (Collection<ApPrepayVO>) invoke(new Object[]{apprepayNumber, supplierId, status, fromCreatedDate, toCreatedDate, firstIndex, maxLength},
                new Class[]{String.class, String.class, String.class, Date.class, Date.class, Integer.class, Integer.class});
    }

    @Override
    public int getApPrepayCount(String apprepayNumber, String supplierId, String status, Date fromCreatedDate, Date toCreatedDate) throws ServerActionException {
        // The count takes the same five filters as findApPrepay without paging. The unboxed
        // Integer must not be null.
        return (Integer) invoke(new Object[]{apprepayNumber, supplierId, status, fromCreatedDate, toCreatedDate},
                new Class[]{String.class, String.class, String.class, Date.class, Date.class});
    }

    @Override
    public Collection<AmountsStatementResult> findAllFirstLevelAccountFiscalYearBalance() throws ServerActionException {
        return (Collection<AmountsStatementResult>) invoke(new Object[]{});
    }

    @Override
    public AllBudgetResult findFiscalYearBudget(String fiscalYear, String subCompanyId) throws ServerActionException {
        return (AllBudgetResult) invoke(new Object[]{fiscalYear, subCompanyId});
    }

    @Override
    public void updateCashFlowFromFiscalYearBudget(String fiscalYear) throws ServerActionException {
        invoke(new Object[]{fiscalYear});
    }

    @Override
    public Collection<MonthBalanceResult> getAllAccountsChartBalanceByMonth(String monthYear) throws ServerActionException {
        // This is the only restriction query in this class called without firstIndex and
        // maxLength.
        return (Collection<MonthBalanceResult>) findObjectsWithRestriction(monthYear);
    }

    @Override
    public AccountsChartResult findFiscalYearBudgetAndActualAmountByCharts(String[] accounts, String companyUnitId) throws ServerActionException {
        // The account array is passed as a single element of the argument array, not spread out as
        // separate arguments.
        return (AccountsChartResult) invoke(new Object[]{accounts, companyUnitId});
    }

    @Override
    public String addAccountBalanceGL(AccountBalanceAgent accountBalanceAgent) throws ServerActionException {
        return (String) addObject(accountBalanceAgent);
    }

    @Override
    public void addBatchAccountsChart(Collection<AccountsChartVO> accountsChartVOs) throws ServerActionException {
        // The declared type is Collection, so any Collection implementation may be passed under
        // the one parameter type.
        invoke(new Object[]{accountsChartVOs}, new Class[]{Collection.class});
    }

    @Override
    public Collection<AssetDepreciateVO> findAssetDepreciates(String assetNumber, String monthYear, String departmentID, String location,
                                                         String usingStatus, String assetType, String amortizationExpenseAccount, String transactionNumber,
                                                         int firstIndex, int maxLength) throws ServerActionException {
        // The ten values and ten types are paired by position. The last two are int paging
        // arguments, firstIndex then maxLength.
        return (Collection<AssetDepreciateVO>) invoke(new Object[]{assetNumber, monthYear, departmentID, location,
                usingStatus, assetType, amortizationExpenseAccount, transactionNumber, firstIndex, maxLength},
                new Class[]{String.class, String.class, String.class, String.class, String.class, String.class,
                        String.class, String.class, int.class, int.class});
    }

    @Override
    public int getAssetDepreciatesCount(String assetNumber, String monthYear, String departmentID, String location,
                                         String usingStatus, String assetType, String amortizationExpenseAccount, String transactionNumber) throws ServerActionException {
        // This uses the same eight filters as findAssetDepreciates without paging, so the count
        // lines up with the pages. A null result fails on unboxing.
        return (Integer) invoke(new Object[]{assetNumber, monthYear, departmentID, location,
                usingStatus, assetType, amortizationExpenseAccount, transactionNumber},
                new Class[]{String.class, String.class, String.class, String.class, String.class, String.class,
                        String.class, String.class});
    }

    @Override
    public Collection<AssetDepreciateVO> initAssetDepreciate(String monthYear, String assetNumber, String assetType, String location, String department,
                                                             String amortizationGL, String statuss, boolean isIncludeDisposeAsset,
                                                             int firstIndex, int maxLength) throws ServerActionException {
        // The boolean flag is declared as boolean.class and sits between the string filters and
        // the paging arguments; its position must be kept.
        return (Collection<AssetDepreciateVO>) invoke(new Object[]{monthYear, assetNumber, assetType, location, department,
                amortizationGL, statuss, isIncludeDisposeAsset, firstIndex, maxLength},
                new Class[]{String.class, String.class, String.class, String.class, String.class,
                        String.class, String.class, boolean.class, int.class, int.class});
    }

    @Override
    public int initAssetDepreciateCount(String monthYear, String assetNumber, String assetType, String location, String department, String amortizationGL, String statuss, boolean isIncludeDisposeAsset) throws ServerActionException {
        // This is the count counterpart of initAssetDepreciate with the same eight leading
        // arguments. The Integer result is unboxed.
        return (Integer) invoke(new Object[]{monthYear, assetNumber, assetType, location, department,
                amortizationGL, statuss, isIncludeDisposeAsset},
                new Class[]{String.class, String.class, String.class, String.class, String.class,
                        String.class, String.class, boolean.class});
    }

    @Override
    public String updateAssetDepreciate(ArrayList<AssetDepreciateVO> updateList, String summary) throws ServerActionException {
        return (String) invoke(new Object[]{updateList, summary});
    }

    @Override
    public Collection<CashFlowMonthTotalResult> findCashFlowMonthTotalBudget(String companyUnitId, String fromMonth, String toMonth) throws ServerActionException {
        // This is a raw Collection cast, so the element type CashFlowMonthTotalResult is not
        // checked here. A wrong element type only fails later, where an element is used.
        return (Collection) invoke(new Object[]{companyUnitId, fromMonth, toMonth}, new Class[]{String.class, String.class, String.class});
    }

    @Override
    public String makeSalesOrderPrepayNumber(PrepayAgent prepayAgent) throws ServerActionException {
        return (String) invoke(new Object[]{prepayAgent});
    }

    @Override
    public ArPrepayVO getArPrepayByPK(String prepayNumber) throws ServerActionException {
        return (ArPrepayVO) invoke(new Object[]{prepayNumber});
    }
}
