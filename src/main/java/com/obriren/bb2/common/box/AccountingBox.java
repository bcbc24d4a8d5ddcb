/*
 * Declares the accounting service contract as abstract method signatures only, with no fields and
 * no shared state. It spans receivable and payable documents, prepayments, payment and check runs,
 * ledger entries and periods, charts of accounts with their report categories, assets, budgets,
 * closing statements, standard-cost worksheets and stored documents. Many listing operations come
 * in pairs: a find method ending in firstResult and maxResults, and an int count method taking the
 * filters without that pair. Every method declares throws Exception, so each call site must catch
 * or propagate a checked exception.
 */
package com.obriren.bb2.common.box;

import com.obriren.bb2.common.APAgingItemListResult;
import com.obriren.bb2.common.APAuditListResult;
import com.obriren.bb2.common.APItemListResult;
import com.obriren.bb2.common.APPrepayInfoResult;
import com.obriren.bb2.common.APTaxForZipcodeListResult;
import com.obriren.bb2.common.ARAuditListResult;
import com.obriren.bb2.common.ARBoilerplateVO;
import com.obriren.bb2.common.ARPaymentRunItemVO;
import com.obriren.bb2.common.ARPaymentRunListResult;
import com.obriren.bb2.common.ARPaymentRunVO;
import com.obriren.bb2.common.ARPrepayInfoResult;
import com.obriren.bb2.common.ARPrepaymentWireTransferAgent;
import com.obriren.bb2.common.ARTaxForZipcodeListResult;
import com.obriren.bb2.common.AccountAgingTotalResult;
import com.obriren.bb2.common.AccountAuditAgent;
import com.obriren.bb2.common.AccountBalanceAgent;
import com.obriren.bb2.common.AccountBalanceListResult;
import com.obriren.bb2.common.AccountBalanceResult;
import com.obriren.bb2.common.AccountPayableCheckRunItemVO;
import com.obriren.bb2.common.AccountPayableCheckRunVO;
import com.obriren.bb2.common.AccountPayableCheckVO;
import com.obriren.bb2.common.AccountPayableInfoWithPrepayResult;
import com.obriren.bb2.common.AccountReceivableInfoWithPrepayResult;
import com.obriren.bb2.common.AccountReceivablePaymentVO;
import com.obriren.bb2.common.AccountingBalanceSheetResult;
import com.obriren.bb2.common.AccountingInfoDocumentVO;
import com.obriren.bb2.common.AccountingTotalMoneyResult;
import com.obriren.bb2.common.AccountingTransactionTypeVO;
import com.obriren.bb2.common.AccountsChartAdvanceCategoryVO;
import com.obriren.bb2.common.AccountsChartCategoryListResult;
import com.obriren.bb2.common.AccountsChartCategoryVO;
import com.obriren.bb2.common.AccountsChartMappingPK;
import com.obriren.bb2.common.AccountsChartMappingVO;
import com.obriren.bb2.common.AccountsChartResult;
import com.obriren.bb2.common.AccountsChartVO;
import com.obriren.bb2.common.AccountsCreditDebitListResult;
import com.obriren.bb2.common.AccountsPayableInfoVO;
import com.obriren.bb2.common.AccountsPayableItemPK;
import com.obriren.bb2.common.AccountsPayableItemVO;
import com.obriren.bb2.common.AccountsPayableVO;
import com.obriren.bb2.common.AccountsReceivableInfoVO;
import com.obriren.bb2.common.AccountsReceivableItemPK;
import com.obriren.bb2.common.AccountsReceivableItemResult;
import com.obriren.bb2.common.AccountsReceivableItemVO;
import com.obriren.bb2.common.AccountsReceivableVO;
import com.obriren.bb2.common.AddPayableWithoutReceiverAgent;
import com.obriren.bb2.common.AllBudgetResult;
import com.obriren.bb2.common.AllStatementsListResult;
import com.obriren.bb2.common.AmountsStatementResult;
import com.obriren.bb2.common.ApCheckRunItemAgent;
import com.obriren.bb2.common.ApCheckRunListResult;
import com.obriren.bb2.common.ApPrepayVO;
import com.obriren.bb2.common.ApPrepaymentCheckRunItemAgent;
import com.obriren.bb2.common.ApprovedGLResult;
import com.obriren.bb2.common.ArCommissionListResult;
import com.obriren.bb2.common.ArCommissionTotalResult;
import com.obriren.bb2.common.ArPaymentRunItemAgent;
import com.obriren.bb2.common.ArPrepayVO;
import com.obriren.bb2.common.ArPrepaymentRunItemAgent;
import com.obriren.bb2.common.ArSalesCodeTotalListResult;
import com.obriren.bb2.common.AssetAddOrDisposalsReport;
import com.obriren.bb2.common.AssetDepreciateDetailReport;
import com.obriren.bb2.common.AssetDepreciateVO;
import com.obriren.bb2.common.AssetReportSumResult;
import com.obriren.bb2.common.AssetTypeVO;
import com.obriren.bb2.common.AssetUsagePK;
import com.obriren.bb2.common.AssetUsageVO;
import com.obriren.bb2.common.AssetVO;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2RefdocPK;
import com.obriren.bb2.common.BalanceSheetSideBySideResult;
import com.obriren.bb2.common.CashFlowByMonthReportResult;
import com.obriren.bb2.common.CashFlowMonthTotalResult;
import com.obriren.bb2.common.ChangeStdCostWorkSheetItemPK;
import com.obriren.bb2.common.ChangeStdCostWorkSheetItemVO;
import com.obriren.bb2.common.ChangeStdCostWorkSheetVO;
import com.obriren.bb2.common.CheckRunItemTotalResult;
import com.obriren.bb2.common.ClosingStatementResult;
import com.obriren.bb2.common.CurrentBalanceResult;
import com.obriren.bb2.common.CustomerPrepayStatementListResult;
import com.obriren.bb2.common.CustomerStatementListResult;
import com.obriren.bb2.common.CustomerStatementTotalResult;
import com.obriren.bb2.common.DebitsCreditsResult;
import com.obriren.bb2.common.ExchangeAuditResult;
import com.obriren.bb2.common.ExpenseAccountVO;
import com.obriren.bb2.common.ExpenseListResult;
import com.obriren.bb2.common.ExpenseVO;
import com.obriren.bb2.common.FiscalYearSettingsVO;
import com.obriren.bb2.common.GLApprovalListResult;
import com.obriren.bb2.common.GLAutoApproveVO;
import com.obriren.bb2.common.GLByDateTotalResult;
import com.obriren.bb2.common.GLDebitCreditListResult;
import com.obriren.bb2.common.GLInfoByPeriodResult;
import com.obriren.bb2.common.GeneralLedgerApprovalVO;
import com.obriren.bb2.common.GeneralLedgerByDateListResult;
import com.obriren.bb2.common.GeneralLedgerCategoryVO;
import com.obriren.bb2.common.GeneralLedgerListResult;
import com.obriren.bb2.common.GeneralLedgerPrintResult;
import com.obriren.bb2.common.GeneralLedgerResult;
import com.obriren.bb2.common.GeneralLedgerSettingsVO;
import com.obriren.bb2.common.GeneralLedgerVO;
import com.obriren.bb2.common.GlMonthBudgetVO;
import com.obriren.bb2.common.GlMonthVO;
import com.obriren.bb2.common.InvoiceAgingItemListResult;
import com.obriren.bb2.common.InvoiceItemListResult;
import com.obriren.bb2.common.MakeAccountPayableAgent;
import com.obriren.bb2.common.MakeCheckAgent;
import com.obriren.bb2.common.MakeCreditMemoAgent;
import com.obriren.bb2.common.MakeDebitMemoAgent;
import com.obriren.bb2.common.MakeInvoiceAgent;
import com.obriren.bb2.common.MakePrepaymentCheckAgent;
import com.obriren.bb2.common.MiscDocAgent;
import com.obriren.bb2.common.MonthBalanceResult;
import com.obriren.bb2.common.MonthSoOrArByCustomerResult;
import com.obriren.bb2.common.MyPrintListVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PaymentAgent;
import com.obriren.bb2.common.PaymentHistoryVO;
import com.obriren.bb2.common.PaymentRunItemTotalResult;
import com.obriren.bb2.common.PostCheckAgent;
import com.obriren.bb2.common.PrepayAgent;
import com.obriren.bb2.common.PrepayPaymentAgent;
import com.obriren.bb2.common.PrepaymentWireTransferAgent;
import com.obriren.bb2.common.ProfitAndLossAccountsResult;
import com.obriren.bb2.common.ProfitLossStatementResult;
import com.obriren.bb2.common.ReceiverInfoVO;
import com.obriren.bb2.common.ReceiverVO;
import com.obriren.bb2.common.RefdocVO;
import com.obriren.bb2.common.RollUpBomStdCostWorkSheetItemVO;
import com.obriren.bb2.common.RollUpBomStdCostWorkSheetVO;
import com.obriren.bb2.common.RtvShipperInfoVO;
import com.obriren.bb2.common.SalesMarginListResult;
import com.obriren.bb2.common.SalesTaxListResult;
import com.obriren.bb2.common.ShipperInfoVO;
import com.obriren.bb2.common.ShipperVO;
import com.obriren.bb2.common.TempArApAgingVO;
import com.obriren.bb2.common.TempReceiverWithoutAPInfo;
import com.obriren.bb2.common.TotalByDateResult;
import com.obriren.bb2.common.TwelveMonthCashFlowReportResult;
import com.obriren.bb2.common.VendorPrepayStatementListResult;
import com.obriren.bb2.common.VendorStatementListResult;
import com.obriren.bb2.common.WireTransferAgent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Every member is implicitly public and abstract, so an implementing class must supply all of
 * them, and the explicit public modifier changes nothing. Count methods return int, so no count
 * above 2,147,483,647 can be reported. Money and quantities travel as BigDecimal.
 * BigDecimal.equals also compares scale, so 2.0 and 2.00 are unequal, and amounts from these
 * methods should be compared with compareTo.
 */
public interface AccountingBox {
	//Sales Order Prepayment Begin
	public String makeSalesOrderPrepayNumber(PrepayAgent agent) throws Exception;
	/**
	 * Keyed by a String prepay number, the same key type that getSOTotalByARPNumber takes and that
	 * findArPrepay accepts as its first filter.
	 */
	public ArPrepayVO getArPrepayByPK(String prepayNumber) throws Exception;
	/**
	 * Returns one BigDecimal for a prepay number rather than a result object, so a caller gets a
	 * bare amount with no currency attached.
	 */
	public BigDecimal getSOTotalByARPNumber(String prepayNumber) throws Exception;
	/**
	 * Returns a String rather than an ArPrepayVO. To see what was stored, read it back through
	 * getArPrepayByPK.
	 */
	public String updateArPrepay(ArPrepayVO arPrepay) throws Exception;
	/**
	 * Filters by prepay number, customer, status and a start/end Date range, then pages.
	 * getArPrepayCount takes the same five filters in the same order, so both calls need identical
	 * filter values for the count to describe the listed rows.
	 */
	public Collection<ArPrepayVO> findArPrepay(String prepayNumber, String customerId, String status, Date startDate, Date endDate, int firstResult, int maxResults) throws Exception;
	public int getArPrepayCount(String prepayNumber, String customerId, String status, Date startDate, Date endDate) throws Exception;
	
	//Sales Order Prepayment Checkrun Begin
	public Collection<ARPrepayInfoResult> findARPrepayToBatchReceivebyAddressIdSet(String[] addressIds,String[] excludeIds, String status, Date startDate, Date endDate) throws Exception;
	/**
	 * Takes an ArPrepaymentRunItemAgent and returns a String. The batch finder above returns its
	 * candidates unpaged, as a whole Collection of ARPrepayInfoResult.
	 */
	public String setupReceivablePrepayment(ArPrepaymentRunItemAgent agent) throws Exception;
	/**
	 * The name begins with a capital S, unlike the other methods, and must be called exactly as
	 * spelled. It takes its own ARPrepaymentWireTransferAgent type rather than the
	 * WireTransferAgent used by setupARWireTransfer.
	 */
	public String SetUpARPrepaymentWireTransferExecuter(ARPrepaymentWireTransferAgent agent) throws Exception;
	//Sales Order Prepayment Checkrun End
	//Sales Order Prepayment End
	
	public String addARWithoutShipper(AccountsReceivableVO accountsReceivable) throws Exception;
	
	/**
	 * addARWithShipper and addARWithShipperItems take the same MakeInvoiceAgent and both return a
	 * String. The path taken is chosen by which method is called, not by the argument type.
	 */
	public String addARWithShipper(MakeInvoiceAgent agent) throws Exception;
	public String addARWithShipperItems(MakeInvoiceAgent agent) throws Exception;
	/**
	 * addArPayment, addARPaymentWithPrepay and addARPaymentWithMultiplePrepay all take a
	 * PaymentAgent and return void. A failure can reach the caller only as the thrown Exception.
	 */
	public void addArPayment(PaymentAgent agent) throws Exception;
	public void addARPaymentWithPrepay(PaymentAgent agent) throws Exception;
	public void addARPaymentWithMultiplePrepay(PaymentAgent agent) throws Exception;
	/**
	 * deleteAR and updateAR take the whole AccountsReceivableVO and return void. Unlike
	 * addARWithoutShipper, which returns a String, neither hands anything back.
	 */
	public void deleteAR(AccountsReceivableVO accountsReceivable) throws Exception;
	public void updateAR(AccountsReceivableVO accountsReceivable) throws Exception;
	/**
	 * Returns a primitive boolean, so there is no null result to handle. A checked Exception is
	 * the only other outcome.
	 */
	public boolean isInvoiceExist(String invoiceNumber) throws Exception;
	public void postCheck(PostCheckAgent agent) throws Exception;
	
	/**
	 * Takes no filter and no paging. The paged listings below each come with their own count.
	 */
	public int getAllAccountsReceivablesCount() throws Exception;
	public AccountsReceivableVO findARByPk(String arNumber) throws Exception;
	/**
	 * findOpenARs and getOpenARsCount take no filter besides paging. The count therefore cannot be
	 * narrowed by anything the find accepts.
	 */
	public Collection<AccountsReceivableInfoVO> findOpenARs(int firstResult, int maxResults) throws Exception;
	public int getOpenARsCount() throws Exception;

	/**
	 * Returns a Map<String, BigDecimal> without arguments. The Map type promises no iteration
	 * order, so a caller wanting a chronological listing must sort the keys itself.
	 */
	public Map<String, BigDecimal> findCurrentFiscalYearARByMonth() throws Exception;
	public Map<String, BigDecimal> findCurrentFiscalYearARGrossMarginByMonth() throws Exception;
	/**
	 * The name spells Invoicces with a doubled c and must be called as written. Its count partner,
	 * getAllARInvoicesCount, is spelled normally.
	 */
	public Collection<AccountsReceivableInfoVO> findAllARInvoicces(int firstResult, int maxResults) throws Exception;
	public int getAllARInvoicesCount() throws Exception;
	/**
	 * findARsByCustomerId and getARsByCustomerIdCount both take just the customer id, the find
	 * adding paging.
	 */
	public Collection<AccountsReceivableInfoVO> findARsByCustomerId(String customerId, int firstResult, int maxResults) throws Exception;
	public int getARsByCustomerIdCount(String customerId) throws Exception;
	
	/**
	 * findMonthARByCustomer, getMonthARByCustomerCount and getMonthARByCustomerSum share
	 * startDate, endDate, customerId and status in that order. The find adds paging, the count
	 * returns int and the sum returns a Map<String, BigDecimal>.
	 */
	public Collection<MonthSoOrArByCustomerResult> findMonthARByCustomer(Date startDate, Date endDate, String customerId, String status, int firstResult, int maxResults) throws Exception;
	public int getMonthARByCustomerCount(Date startDate, Date endDate, String customerId, String status) throws Exception;
	
	public Map<String, BigDecimal> getMonthARByCustomerSum(Date startDate, Date endDate, String customerId, String status) throws Exception;
	
	/**
	 * Returns a Collection of AccountingTotalMoneyResult rather than one figure, so a caller
	 * iterates over the rows instead of reading a single total.
	 */
	public Collection<AccountingTotalMoneyResult> findARsTotalMoneyByCustomerId(String customerId) throws Exception;
	
	/**
	 * getPastDueARsTotalMoney takes no arguments at all, while findPastDueARs pages and
	 * getPastDueARsCount counts over the same unfiltered call shape.
	 */
	public Collection<AccountingTotalMoneyResult> getPastDueARsTotalMoney() throws Exception;
	public Collection<AccountsReceivableInfoVO> findPastDueARs(int firstResult, int maxResults) throws Exception;
	public int getPastDueARsCount() throws Exception;
	/**
	 * Filters by invoice number and customer together. getARsCountByInvoiceNumber takes the same
	 * two Strings in the same order, and swapping them still compiles because both are Strings.
	 */
	public Collection<AccountsReceivableInfoVO> findARsByInvoiceNumber(String invoiceNumber, String customerId, int firstResult, int maxResults) throws Exception;
	public int getARsCountByInvoiceNumber(String invoiceNumber, String customerId) throws Exception;
	public Collection<AccountsReceivableInfoVO> findAllARWithoutTracking(int firstResult, int maxResults) throws Exception;
	public int getAllARWithoutTrackingCount() throws Exception;
	/**
	 * The aging queries take a String array of address ids to include, another to exclude, an
	 * includeZero flag and the agingDate. This finder returns all matches unpaged, yet a count
	 * with identical arguments is still offered beside it.
	 */
	public Collection<AccountAgingTotalResult> findAccountAgingTotalResult(String[] addressIds, String[] excludeIds, boolean includeZero, Date agingDate) throws Exception;
	public int getAccountAgingTotalResultCount(String[] addressIds, String[] excludeIds, boolean includeZero, Date agingDate) throws Exception;
	
	/**
	 * findShipperWithOutInvoice and findShipperWithItemsWithOutInvoice take identical arguments
	 * and differ only in returning ShipperInfoVO or ShipperVO. getShipperWithOutInvoiceCount takes
	 * the same seven filters without paging, so the one count fits both.
	 */
	public Collection<ShipperInfoVO> findShipperWithOutInvoice(String shipperNumber, String customerId, String partNumber, String status, Date startDate, Date endDate, int firstResult, int maxResults) throws Exception;
	
	public Collection<ShipperVO> findShipperWithItemsWithOutInvoice(String shipperNumber, String customerId, String partNumber, String status, Date startDate, Date endDate, int firstResult, int maxResults) throws Exception;
	public int getShipperWithOutInvoiceCount(String shipperNumber, String customerId, String partNumber, String status, Date startDate, Date endDate) throws Exception;
	
	/**
	 * Takes seventeen filters, in the same order as findInvoiceByDate minus its paging pair.
	 * exactInvoice and exactPart are the flags beside invoiceNumber and partNumber, and minAmount
	 * and maxAmount are BigDecimal bounds.
	 */
	public int getInvoiceByDateCount(String invoiceNumber, boolean exactInvoice, String customerId, String salesCode, String partNumber, boolean exactPart, String category, String region,
			String territory, String salesRep, String status, boolean includeVoided, Date startDate, Date endDate, BigDecimal minAmount, BigDecimal maxAmount, 
			boolean includeZero) throws Exception;
	/**
	 * Nine of the first twelve arguments are Strings and four of the arguments are booleans, so a
	 * transposed pair still compiles. Match positions against getInvoiceByDateCount when editing
	 * either call.
	 */
	public Collection<InvoiceItemListResult> findInvoiceByDate(String invoiceNumber, boolean exactInvoice, String customerId, String salesCode, String partNumber, boolean exactPart, String category, String region,
			String territory, String salesRep, String status, boolean includeVoided, Date startDate, Date endDate, BigDecimal minAmount, BigDecimal maxAmount, 
			boolean includeZero, int firstResult, int maxResults) throws Exception;
	
	/**
	 * findAgingARItems pages the same include/exclude, includeZero and agingDate selection that
	 * getAgingARItemsCount counts.
	 */
	public Collection<InvoiceAgingItemListResult> findAgingARItems(String[] addressIds, String[] excludeIds, boolean includeZero, Date agingDate, int firstResult, int maxResults) throws Exception;
	public int getAgingARItemsCount(String[] addressIds, String[] excludeIds, boolean includeZero, Date agingDate) throws Exception;
	
	/**
	 * The open-items pair and the all-items pair below both key on a PartPK composite rather than
	 * a part number String.
	 */
	public Collection<InvoiceItemListResult> findOpenInvoiceItemsByPartPK(PartPK partPK, int firstResult, int maxResults) throws Exception;
	public int getOpenInvoiceItemsByPartPKCount(PartPK partPK) throws Exception;
	
	public Collection<InvoiceItemListResult> findInvoiceItemsByPartPK(PartPK partPK, int firstResult, int maxResults) throws Exception;
	public int getInvoiceItemsByPartPKCount(PartPK partPK) throws Exception;
	
	/**
	 * The argument order differs from findInvoiceByDate and getInvoiceByDateCount: here customerId
	 * is second and exactInvoice third, whereas there exactInvoice is second and customerId third.
	 * The last fourteen follow the same order. Because one is a String and the other a boolean,
	 * copying an argument list from the other methods fails to compile rather than silently
	 * swapping values.
	 */
	public Collection<AccountingTotalMoneyResult> findARTotalMoneyByDate(String invoiceNumber, String customerId, 
			boolean exactInvoice, String salesCode, String partNumber, boolean exactPart, String category, String region,
			String territory, String salesRep, String status, boolean includeVoided, Date startDate, Date endDate, BigDecimal minAmount, 
			BigDecimal maxAmount, boolean includeZero) throws Exception;
	
	/**
	 * Only findSalesTaxByDate takes a zipcode, placed between taxCode and includeZero. This count
	 * and findSalesTaxTotalMoneyByDate take just the dates, the tax code and includeZero.
	 */
	public int getSalesTaxByDateCount(Date startDate, Date endDate, String taxCode, boolean includeZero) throws Exception;
	public Collection<SalesTaxListResult> findSalesTaxByDate(Date startDate, Date endDate, String taxCode, String zipcode, boolean includeZero, int firstResult, int maxResults) throws Exception;
	public Collection<AccountingTotalMoneyResult> findSalesTaxTotalMoneyByDate(Date startDate, Date endDate, String taxCode, boolean includeZero) throws Exception;
	
	/**
	 * The gross-margin finder, its count and its unpaged total all take only a startDate and an
	 * endDate.
	 */
	public Collection<SalesMarginListResult> findGrossMarginByID(Date startDate, Date endDate, int firstResult, int maxResults) throws Exception;
	public int getGrossMarginCountByID(Date startDate, Date endDate) throws Exception;
	public Collection<SalesMarginListResult> findGrossMarginTotalByID(Date startDate, Date endDate) throws Exception;

	/**
	 * Three overloads of findStatementById. The first filters by customer and status, the second
	 * adds a startDate, and the third also adds a currency placed between customerId and status.
	 * They differ in argument count, so Java resolves a call by arity, and a null Date in the
	 * six-argument form still selects that form.
	 */
	public Collection<CustomerStatementListResult> findStatementById(String customerId, String status, int firstResult, int maxResults) throws Exception;
	public Collection<CustomerStatementListResult> findStatementById(String customerId, String status, Date startDate, int firstResult, int maxResults) throws Exception;
	public Collection<CustomerStatementListResult> findStatementById(String customerId, String currency, String status, Date startDate, int firstResult, int maxResults) throws Exception;
	/**
	 * Three overloads: customer and currency; those two plus a startDate; or those two plus status
	 * and a startDate. getCustomerPrepayStatementCountById takes only customer and currency, the
	 * same filters as the shortest overload.
	 */
	public Collection<CustomerPrepayStatementListResult> findCustomerPrepayStatementById(String customerId, String currency, int firstResult, int maxResults) throws Exception;
	public Collection<CustomerPrepayStatementListResult> findCustomerPrepayStatementById(String customerId, String currency, Date startDate, int firstResult, int maxResults) throws Exception;
	public Collection<CustomerPrepayStatementListResult> findCustomerPrepayStatementById(String customerId, String currency, String status, Date startDate, int firstResult, int maxResults) throws Exception;
	public int getCustomerPrepayStatementCountById(String customerId, String currency) throws Exception;
	/**
	 * Returns a single CustomerStatementTotalResult for one customer. findCustomerStatementsTotal
	 * further down returns a Collection and also takes an agingDate and a currency.
	 */
	public CustomerStatementTotalResult getCustomerStatementTotalResult(String customerId) throws Exception;

	/**
	 * findCurrentStatementByCustomerId takes a startDate and no status, whereas the four bucketed
	 * finders below take a status and an agingDate. All five take customerId and currency first
	 * and end with paging.
	 */
	public Collection<CustomerStatementListResult> findCurrentStatementByCustomerId(String customerId, String currency, Date startDate, int firstResult, int maxResults) throws Exception;
	public Collection<CustomerStatementListResult> find1To30StatementByCustomerId(String customerId, String currency, String status, Date agingDate, int firstResult, int maxResults) throws Exception;
	public Collection<CustomerStatementListResult> find31To60StatementByCustomerId(String customerId, String currency, String status, Date agingDate, int firstResult, int maxResults) throws Exception;
	public Collection<CustomerStatementListResult> find61To90StatementByCustomerId(String customerId, String currency, String status, Date agingDate, int firstResult, int maxResults) throws Exception;
	public Collection<CustomerStatementListResult> find90PlusStatementByCustomerId(String customerId, String currency, String status, Date agingDate, int firstResult, int maxResults) throws Exception;
	
	/**
	 * The prepay bucket finders match the statement bucket finders above argument for argument but
	 * return CustomerPrepayStatementListResult rows.
	 */
	public Collection<CustomerPrepayStatementListResult> find1To30PrepayStatementByCustomerId(String customerId, String currency, String status, Date agingDate, int firstResult, int maxResults) throws Exception;
	public Collection<CustomerPrepayStatementListResult> find31To60PrepayStatementByCustomerId(String customerId, String currency, String status, Date agingDate, int firstResult, int maxResults) throws Exception;
	public Collection<CustomerPrepayStatementListResult> find61To90PrepayStatementByCustomerId(String customerId, String currency, String status, Date agingDate, int firstResult, int maxResults) throws Exception;
	public Collection<CustomerPrepayStatementListResult> find90PlusPrepayStatementByCustomerId(String customerId, String currency, String status, Date agingDate, int firstResult, int maxResults) throws Exception;

	/**
	 * findAllStatements takes no arguments and no paging, so it returns its whole result in one
	 * Collection.
	 */
	public Collection<AllStatementsListResult> findAllStatements() throws Exception;
	/**
	 * getTotalDue and the getDateNNDue methods return int, not BigDecimal, so whatever they report
	 * is a whole number. getDate90Due and getDate90_Due are distinct methods whose names differ
	 * only by the underscore.
	 */
	public int getTotalDue() throws Exception;
	public int getDate30Due() throws Exception;
	public int getDate60Due() throws Exception;
	public int getDate90Due() throws Exception;
	public int getDate90_Due() throws Exception;

	
	//AR items
	public Collection<AccountsReceivableItemVO> findARItemsByInvoiceNumber(String invoiceNumber) throws Exception;
	/**
	 * The item lookups by invoice number and by part number return whole collections without
	 * paging, each with an int count beside it.
	 */
	public int getARItemsCountByInvoiceNumber(String invoiceNumber) throws Exception;
	public Collection<AccountsReceivableItemVO> findARItemsByPartNumber(String partNumber) throws Exception;
	public int getARItemsCountByPartNumber(String partNumber) throws Exception;
	/**
	 * Single-item lookup by the composite AccountsReceivableItemPK.
	 */
	public AccountsReceivableItemVO findARItemsByPk(AccountsReceivableItemPK arItemPK) throws Exception;
	/**
	 * Takes a header AccountsReceivableVO, a BB2Part and a BigDecimal quantity, and returns one
	 * AccountsReceivableItemVO. Because the quantity is a BigDecimal, fractional quantities can be
	 * expressed.
	 */
	public AccountsReceivableItemVO initAccountsReceivableItemVO(AccountsReceivableVO accountsReceivableVO, BB2Part part, BigDecimal invoiceQuantity) throws Exception;
	
	//#AR BoilerPlate
	public ARBoilerplateVO addArBP(ARBoilerplateVO vo) throws Exception;
	/**
	 * The boilerplate methods key on a String named orderNumber throughout. addArBP and updateArBP
	 * return an ARBoilerplateVO, while deleteArBP returns void.
	 */
	public ARBoilerplateVO updateArBP(ARBoilerplateVO vo) throws Exception;
	public void deleteArBP(String orderNumber) throws Exception;
	public int getAllArBPCount() throws Exception;
	/**
	 * findAllArBP and findArBPByBPId page, with getAllArBPCount and getArBPCountByBPId as their
	 * counts.
	 */
	public Collection<ARBoilerplateVO> findAllArBP(int firstResult, int maxResults) throws Exception;
	public int getArBPCountByBPId(String orderNumber) throws Exception;
	public Collection<ARBoilerplateVO> findArBPByBPId(String orderNumber, int firstResult, int maxResults) throws Exception;
	public ARBoilerplateVO getArBPByPk(String orderNumber) throws Exception;
	public boolean isArBoilerplateExist(String orderNumber) throws Exception;
	
	//#Asset
	public void addAsset(AssetVO assetVO) throws Exception;
	/**
	 * This addAsset overload takes an asset number and an asset type as Strings and returns a
	 * String. The overload above takes an AssetVO and returns void, and because the argument types
	 * differ the compiler picks between them without ambiguity.
	 */
	public String addAsset(String assetNumber, String assetType) throws Exception;
	/**
	 * deleteAsset takes the whole AssetVO, whereas findAssetByPk keys on the asset number String.
	 * updateAsset returns a String.
	 */
	public void deleteAsset(AssetVO assetVO) throws Exception;
	public String updateAsset(AssetVO assetVO) throws Exception;
	/**
	 * Returns department names as a Collection<String>, with no filter and no paging.
	 */
	public Collection<String> getUsingDepartmentList() throws Exception;
	public int getAllAssetsCount() throws Exception;
	public Collection<AssetVO> findAllAssets(int firstResult, int maxResults) throws Exception;
	public AssetVO findAssetByPk(String assetNumber) throws Exception;
	/**
	 * findAssetsByAssetNumber and getAssetsCountByAssetNumber take just the asset number, the find
	 * adding paging.
	 */
	public Collection<AssetVO> findAssetsByAssetNumber(String assetNumber, int firstResult, int maxResults) throws Exception;
	public int getAssetsCountByAssetNumber(String assetNumber) throws Exception;
	/**
	 * findAssetsList, getAssetsCount, findAssetDepreciates, getAssetDepreciatesCount and
	 * getAssetDepreciatesSum share eight String filters in one order: assetNumber, status,
	 * otherType, location, department, department1, otherType1, latdate. latdate is a String, not
	 * a Date, so its format is checked by the implementation rather than the compiler.
	 */
	public Collection<AssetVO> findAssetsList(String assetNumber, String status, String otherType, String location, String department, String department1, String otherType1, String latdate, int firstResult, int maxResults) throws Exception;
	public int getAssetsCount(String assetNumber, String status, String otherType, String location, String department, String department1, String otherType1, String latdate) throws Exception;
	public Collection<AssetDepreciateVO> findAssetDepreciates(String assetNumber, String status, String otherType, String location, String department, String department1, String otherType1, String latdate, int firstResult, int maxResults) throws Exception;
	public int getAssetDepreciatesCount(String assetNumber, String status, String otherType, String location, String department, String department1, String otherType1, String latdate) throws Exception;
	/**
	 * initAssetDepreciate drops status from the eight-filter list and inserts a boolean named
	 * value after latdate. initAssetDepreciateCount takes the same seven Strings and boolean.
	 */
	public Collection<AssetDepreciateVO> initAssetDepreciate(String assetNumber, String otherType, String location, String department, String department1, String otherType1, String latdate,boolean value, int firstResult, int maxResults) throws Exception;
	public int initAssetDepreciateCount(String assetNumber, String otherType, String location, String department, String department1, String otherType1, String latdate, boolean value) throws Exception;
	/**
	 * Requires an ArrayList, not any List. A Collection returned by findAssetDepreciates must be
	 * copied, for example with new ArrayList<>(collection), before it can be passed here.
	 * depreciationMonth is a String, matching the Strings that findAllAssetsDepreciationMonths
	 * returns.
	 */
	public String updateAssetDepreciate(ArrayList<AssetDepreciateVO> depreciates, String depreciationMonth) throws Exception;
	/**
	 * Disposals and additions each come as a find, a count and a sum over the same six filters:
	 * assetNumber, otherType, location, department and a Date range. These take real Dates, unlike
	 * the String latdate of the depreciation queries.
	 */
	public Collection<AssetAddOrDisposalsReport>findAssetDisposals(String assetNumber, String otherType, String location, String department, Date startDate, Date endDate, int firstResult, int maxResults) throws Exception;
	public int getAssetDisposalsCount(String assetNumber, String otherType, String location, String department, Date startDate, Date endDate) throws Exception;
	public Collection<AssetAddOrDisposalsReport>findAssetAdditions(String assetNumber, String otherType, String location, String department, Date startDate, Date endDate, int firstResult, int maxResults) throws Exception;
	public int getAssetAdditionsCount(String assetNumber, String otherType, String location, String department, Date startDate, Date endDate) throws Exception;
	/**
	 * Takes six Strings and no paging, so every matching detail row comes back in one Collection.
	 */
	public Collection<AssetDepreciateDetailReport>findAssetDepreciateDetails(String assetNumber, String otherType, String location, String department, String department1, String otherType1) throws Exception;
	/**
	 * Returns one BigDecimal for a single asset number.
	 */
	public BigDecimal getDepreciatedAccm(String assetNumber) throws Exception;
	/**
	 * getAssetDisposalsSum and getAssetAdditionsSum take exactly the arguments of their counts and
	 * return one AssetReportSumResult rather than a collection.
	 */
	public AssetReportSumResult getAssetDisposalsSum(String assetNumber, String otherType, String location, String department, Date startDate, Date endDate) throws Exception;
	public AssetReportSumResult getAssetAdditionsSum(String assetNumber, String otherType, String location, String department, Date startDate, Date endDate) throws Exception;
	public AssetReportSumResult getAssetDepreciatesSum(String assetNumber, String status, String otherType, String location, String department, String department1, String otherType1, String latdate) throws Exception;
	/**
	 * Returns depreciation months as Strings, filtered by otherType and paged.
	 * getAllAssetsDepreciationMonthsCount takes only otherType.
	 */
	public Collection<String> findAllAssetsDepreciationMonths(String otherType, int firstResult, int maxResults) throws Exception;
	public int getAllAssetsDepreciationMonthsCount(String otherType) throws Exception;
	
	//#Asset Type
	public void addAssetType(AssetTypeVO assetTypeVO) throws Exception;
	/**
	 * updateAssetType takes the whole VO, while deleteAssetType and getAssetType take a single
	 * String.
	 */
	public void updateAssetType(AssetTypeVO assetTypeVO) throws Exception;
	public void deleteAssetType(String assetTypeNumber) throws Exception;
	public AssetTypeVO getAssetType(String assetType) throws Exception;
	/**
	 * findAllAssetTypes pages, and getAllAssetTypesCount takes no arguments.
	 */
	public Collection<AssetTypeVO> findAllAssetTypes(int firstResult, int maxResults) throws Exception;
	public int getAllAssetTypesCount() throws Exception;
	
	//Asset Usage
	public Collection<AssetUsageVO> addAssetUsage(AssetUsageVO assetUsageVO) throws Exception;
	/**
	 * Asset usage rows are keyed by the composite AssetUsagePK for delete and get. addAssetUsage
	 * above returns a Collection<AssetUsageVO> rather than the single added row.
	 */
	public void deleteAssetUsage(AssetUsagePK assetUsagePK) throws Exception;
	public void updateAssetUsage(AssetUsageVO assetUsageVO) throws Exception;
	public AssetUsageVO getAssetUsagebyPk(AssetUsagePK assetUsagePK) throws Exception;
	/**
	 * Looks up usage rows by a String named otherType and returns them unpaged.
	 */
	public Collection<AssetUsageVO> getAssetUsageById(String otherType) throws Exception;
	
	/**
	 * Returns every match unpaged. The parameter for excluded ids is named addresExceptIds here
	 * and excludeIds in its count.
	 */
	public Collection<AccountReceivableInfoWithPrepayResult> findARToBatchReceivebyAddressIdSet(String[] addressIds ,String[] addresExceptIds, String status, String currency, Date startDate, Date endDate) throws Exception;
	/**
	 * One of two getARCountByAddressIdSet overloads. This one takes status, currency and a Date
	 * range, like the batch finder above. The other takes includeZero and agingDate, like
	 * findARbyAddressIdSet. Both begin with the include and exclude arrays.
	 */
	public int getARCountByAddressIdSet(String[] addressIds, String[] excludeIds, String status, String currency, Date startDate, Date endDate) throws Exception;
	/**
	 * Pages TempArApAgingVO rows for the include and exclude arrays at an agingDate.
	 */
	public Collection<TempArApAgingVO> findARbyAddressIdSet(String[] addressIds, String[] excludeIds, boolean includeZero,Date agingDate, int firstResult, int maxResults) throws Exception;
	public int getARCountByAddressIdSet(String[] addressIds, String[] excludeIds, boolean includeZero, Date agingDate) throws Exception;
	
	/**
	 * findCustomerStatementsTotal and findCustomerPrepayStatementsTotal each have two overloads,
	 * the longer one inserting status after customerId. Both put agingDate before currency, the
	 * reverse of the bucket finders above, which take currency first.
	 */
	public Collection<CustomerStatementTotalResult> findCustomerStatementsTotal(String customerId, Date agingDate, String currency) throws Exception;
	public Collection<CustomerStatementTotalResult> findCustomerStatementsTotal(String customerId, String status, Date agingDate, String currency) throws Exception;
	public Collection<CustomerStatementTotalResult> findCustomerPrepayStatementsTotal(String customerId, Date agingDate, String currency) throws Exception;
	public Collection<CustomerStatementTotalResult> findCustomerPrepayStatementsTotal(String customerId, String status, Date agingDate, String currency) throws Exception;
	/**
	 * findAgingARs pages CustomerStatementTotalResult rows, and getAgingARsCount takes the same
	 * arguments minus paging.
	 */
	public Collection<CustomerStatementTotalResult> findAgingARs(String[] addressIds,String[] excludeIds, boolean includeZero, Date agingDate, int firstResult, int maxResults) throws Exception;
	public int getAgingARsCount(String[] addressIds, String[] excludeIds, boolean includeZero, Date agingDate) throws Exception;
	
	
	//Purchase Order Prepayment Begin
	public String makePurchaseOrderPrepayNumber(PrepayAgent agent) throws Exception;
	/**
	 * The purchase-order prepay methods repeat the sales-order ones at the top, with vendorId in
	 * place of customerId and ApPrepayVO in place of ArPrepayVO. updateApPrepay also returns a
	 * String.
	 */
	public ApPrepayVO getApPrepayByPK(String prepayNumber) throws Exception;
	public BigDecimal getPOTotalByAPPNumber(String prepayNumber) throws Exception;
	public String updateApPrepay(ApPrepayVO apPrepay) throws Exception;
	public Collection<ApPrepayVO> findApPrepay(String prepayNumber, String vendorId, String status, Date startDate, Date endDate, int firstResult, int maxResults) throws Exception;
	/**
	 * getApPrepayCount takes the same five filters as findApPrepay in the same order.
	 */
	public int getApPrepayCount(String prepayNumber, String vendorId, String status, Date startDate, Date endDate) throws Exception;
	
	//Purchase Order Prepayment CheckRun Begin
	public Collection<APPrepayInfoResult> findAPPrepayToBatchPaymentbyAddressIdSet(String[] addressIds,String[] excludeIds, String vendorId, Date startDate, Date endDate) throws Exception;
	/**
	 * The AP prepay batch finder above takes a vendorId in the slot where the AR prepay batch
	 * finder takes a status. setupCheckRunPrepayment returns a String.
	 */
	public String setupCheckRunPrepayment(ApPrepaymentCheckRunItemAgent agent) throws Exception;
	/**
	 * Returns an AccountPayableCheckVO, the same type that addSingleCheck returns.
	 */
	public AccountPayableCheckVO addSinglePrepaymentCheck(MakePrepaymentCheckAgent agent) throws Exception;
	/**
	 * Takes a PrepaymentWireTransferAgent, distinct from the WireTransferAgent used by
	 * setupAPWireTransfer.
	 */
	public String setupAPPrepayWireTransfer(PrepaymentWireTransferAgent agent) throws Exception;
	//Purchase Order Prepayment Checkrun End
	//Purchase Order Prepayment End
	
	public String addPayableWithoutReceiver(AddPayableWithoutReceiverAgent agent) throws Exception;
	/**
	 * addPayableWithReceiver, addPayableWithReceiverItems and addEstimatedPayableWithReceiverItems
	 * all take a MakeAccountPayableAgent and return a String. The path taken depends only on the
	 * method chosen.
	 */
	public String addPayableWithReceiver(MakeAccountPayableAgent agent) throws Exception;
	public String addPayableWithReceiverItems(MakeAccountPayableAgent agent) throws Exception;
	public String addEstimatedPayableWithReceiverItems(MakeAccountPayableAgent agent) throws Exception;
	
	/**
	 * addArPrepayPayment and addApPrepayPayment take the same PrepayPaymentAgent type, so the
	 * compiler cannot catch an AP payment passed to the AR method.
	 */
	public String addArPrepayPayment(PrepayPaymentAgent payment) throws Exception;

	public String addApPrepayPayment(PrepayPaymentAgent payment) throws Exception;

	/**
	 * The AP payment trio matches the AR trio: each takes a PaymentAgent and returns void, and the
	 * same agent type is accepted on both sides.
	 */
	public void addAPPayment(PaymentAgent agent) throws Exception;

	public void addAPPaymentWithPrepay(PaymentAgent agent) throws Exception;

	public void addAPPaymentWithMultiplePrepay(PaymentAgent agent) throws Exception;

	/**
	 * deleteAP returns void, while updateAP returns a String, unlike updateAR, which returns void.
	 */
	public void deleteAP(AccountsPayableVO accountsPayable) throws Exception;
	
	public String updateAP(AccountsPayableVO accountsPayable) throws Exception;
	/**
	 * findAPByPk, findDMByPk and findEPByPk all return AccountsPayableVO, so these three document
	 * kinds share one value type. updateDebitMemo and updateEP also take that type.
	 */
	public AccountsPayableVO findAPByPk(String apNumber) throws Exception;
	public AccountsPayableVO findDMByPk(String dmNumber) throws Exception;
	public AccountsPayableVO findEPByPk(String epNumber) throws Exception;
	
	/**
	 * Takes four String filters and no paging, so every match comes back at once.
	 */
	public Collection<AccountsPayableInfoVO> findAPs(String apNumber, String vendorId, String vendorInvoice, String status) throws Exception;	
	/**
	 * findAllAPs, findOpenAPs and findAPsByVendorId page, each with an int count taking the same
	 * filters minus paging.
	 */
	public Collection<AccountsPayableInfoVO> findAllAPs(int firstResult, int maxResults) throws Exception;
	public int getAllAPCount() throws Exception;
	public Collection<AccountsPayableInfoVO> findOpenAPs(int firstResult, int maxResults) throws Exception;
	public int getOpenAPsCount() throws Exception;
	public Collection<AccountsPayableInfoVO> findAPsByVendorId(String vendorId, int firstResult, int maxResults) throws Exception;
	public int getAPsByVendorIdCount(String vendorId) throws Exception;
	
	/**
	 * Returns a Collection of AccountingTotalMoneyResult for one vendor, the AP counterpart of
	 * findARsTotalMoneyByCustomerId.
	 */
	public Collection<AccountingTotalMoneyResult> findAPsTotalMoneyByVendorId(String vendorId) throws Exception;
	
	public Collection<AccountsPayableInfoVO> findPastDueAPs(int firstResult, int maxResults) throws Exception;
	public int getPastDueAPsCount() throws Exception;
	/**
	 * The lookups by AP number, open AP number and vendor invoice each pair a paged find with a
	 * count on the same single String.
	 */
	public Collection<AccountsPayableInfoVO> findAPsByApNumber(String apNumber, int firstResult, int maxResults) throws Exception;
	public int getAPsCountByApNumber(String apNumber) throws Exception;
	public Collection<AccountsPayableInfoVO> findOpenAPsByApNumber(String apNumber, int firstResult, int maxResults) throws Exception;
	public int getOpenAPsCountByApNumber(String apNumber) throws Exception;
	public Collection<AccountsPayableInfoVO> findAPsByVendorInvoice(String vendorInvoice, int firstResult, int maxResults) throws Exception;
	public int getAPsCountByVendorInvoice(String vendorInvoice) throws Exception;

	/**
	 * The AP, DM and EP families run in parallel. findAP, findDM and findEP page over eight
	 * filters, getAPCount, getDMCount and getEPCount take the same eight, and getAPTotal,
	 * getDMTotal and getEPTotal return Collection<TotalByDateResult> for them. Only the first
	 * parameter's name changes.
	 */
	public Collection<AccountsPayableInfoVO> findAP(String apNumber, String vendorId, String vendorInvoice, String status, String partNumber, String category,
			Date startDate, Date endDate, int firstResult, int maxResults) throws Exception;
	public Collection<AccountsPayableInfoVO> findDM(String dmNumber, String vendorId, String vendorInvoice, String status, String partNumber, String category,
			Date startDate, Date endDate, int firstResult, int maxResults) throws Exception;
		
	public Collection<AccountsPayableInfoVO> findEP(String epNumber, String vendorId, String vendorInvoice, String status, String partNumber, String category,
			Date startDate, Date endDate, int firstResult, int maxResults) throws Exception;
	
	public int getAPCount(String apNumber, String vendorId, String vendorInvoice, String status, String partNumber, String category,
			Date startDate, Date endDate) throws Exception;
	
	public int getDMCount(String dmNumber, String vendorId, String vendorInvoice, String status, String partNumber, String category,
	Date startDate, Date endDate) throws Exception;
	
	public int getEPCount(String epNumber, String vendorId, String vendorInvoice, String status, String partNumber, String category,
	Date startDate, Date endDate) throws Exception;
	
	public Collection<TotalByDateResult> getAPTotal(String apNumber, String vendorId, String vendorInvoice, String status, String partNumber, String category,
			Date startDate, Date endDate) throws Exception;
	public Collection<TotalByDateResult> getDMTotal(String dmNumber, String vendorId, String vendorInvoice, String status, String partNumber, String category,
	Date startDate, Date endDate) throws Exception;
	
	public Collection<TotalByDateResult> getEPTotal(String epNumber, String vendorId, String vendorInvoice, String status, String partNumber, String category,
	Date startDate, Date endDate) throws Exception;
	
	/**
	 * The AP aging totals take the same include/exclude arrays, includeZero and agingDate as the
	 * AR aging totals.
	 */
	public Collection<AccountAgingTotalResult> findAPAgingTotalResult(String[] addressIds, String[] excludeIds, boolean includeZero, Date agingDate) throws Exception;
	public int getAPAgingTotalResultCount(String[] addressIds, String[] excludeIds, boolean includeZero, Date agingDate) throws Exception;
	
	//APTax
	public Collection<APTaxForZipcodeListResult> findAPbyZipcodeTaxList(String taxCode, String zipcode, String vendorId, String status, Date startDate, Date endDate) throws Exception;
	
	/**
	 * Takes the composite AccountsPayableItemPK and returns a BigDecimal quantity.
	 */
	public BigDecimal getPoRecQty(AccountsPayableItemPK apItemPK) throws Exception;
	
	/**
	 * The vendor statement finders take only vendorId, status and paging, with no currency,
	 * startDate or agingDate, unlike the customer finders.
	 */
	public Collection<VendorStatementListResult> findVendorStatementById(String vendorId, String status, int firstResult, int maxResults) throws Exception;
	public Collection<VendorStatementListResult> findCurrentStatementByVendorId(String vendorId, String status, int firstResult, int maxResults) throws Exception;
	public Collection<VendorStatementListResult> find1To30StatementByVendorId(String vendorId, String status, int firstResult, int maxResults) throws Exception;
	public Collection<VendorStatementListResult> find31To60StatementByVendorId(String vendorId, String status, int firstResult, int maxResults) throws Exception;
	public Collection<VendorStatementListResult> find61To90StatementByVendorId(String vendorId, String status, int firstResult, int maxResults) throws Exception;
	public Collection<VendorStatementListResult> find90PlusStatementByVendorId(String vendorId, String status, int firstResult, int maxResults) throws Exception;
	
	/**
	 * These prepay finders take the same parameters as the vendor statement finders above and
	 * return VendorPrepayStatementListResult rows.
	 */
	public Collection<VendorPrepayStatementListResult> findVendorPrepayStatementById(String vendorId, String status, int firstResult, int maxResults) throws Exception;
	public Collection<VendorPrepayStatementListResult> findCurrentPrepayStatementByVendorId(String vendorId, String status, int firstResult, int maxResults) throws Exception;
	public Collection<VendorPrepayStatementListResult> find1To30PrepayStatementByVendorId(String vendorId, String status, int firstResult, int maxResults) throws Exception;
	public Collection<VendorPrepayStatementListResult> find31To60PrepayStatementByVendorId(String vendorId, String status, int firstResult, int maxResults) throws Exception;
	public Collection<VendorPrepayStatementListResult> find61To90PrepayStatementByVendorId(String vendorId, String status, int firstResult, int maxResults) throws Exception;
	public Collection<VendorPrepayStatementListResult> find90PlusPrepayStatementByVendorId(String vendorId, String status, int firstResult, int maxResults) throws Exception;
	
	/**
	 * This ten-argument getApByDateCount has no paymentNumber. The eleven-argument overload below
	 * inserts paymentNumber between territory and startDate. getEPByDateCount is declared only in
	 * the ten-argument form.
	 */
	public int getApByDateCount(String apNumber, String vendorId, String vendorInvoice, String status, String partNumber, String category, 
			String region, String territory, Date startDate, Date endDate) throws Exception;

	public int getDMByDateCount(String dmNumber, String vendorId, String vendorInvoice, String status, String partNumber, String category, 
			String region, String territory, Date startDate, Date endDate) throws Exception;
	
	public int getEPByDateCount(String epNumber, String vendorId, String vendorInvoice, String status, String partNumber, String category, 
	String region, String territory, Date startDate, Date endDate) throws Exception;
	
	/**
	 * findApByDate, findDMByDate and findEPByDate add paging to the ten filters of their counts.
	 */
	public Collection<APItemListResult> findApByDate(String apNumber, String vendorId, String vendorInvoice, String status, String partNumber, String category,
			String region, String territory, Date startDate, Date endDate, int firstResult, int maxResults) throws Exception;
	
	public Collection<APItemListResult> findDMByDate(String dmNumber, String vendorId, String vendorInvoice, String status, String partNumber, String category,
			String region, String territory, Date startDate, Date endDate,  int firstResult, int maxResults) throws Exception;
	
	public Collection<APItemListResult> findEPByDate(String epNumber, String vendorId, String vendorInvoice, String status, String partNumber, String category,
	String region, String territory, Date startDate, Date endDate,  int firstResult, int maxResults) throws Exception;
	
	/**
	 * The two overloads differ by one String, so a call with eleven leading arguments binds here
	 * and one with ten binds to the form above. Adding a paymentNumber therefore switches overload
	 * rather than just changing a value.
	 */
	public int getApByDateCount(String apNumber, String vendorId, String vendorInvoice, String status, String partNumber, String category,
			String region, String territory, String paymentNumber, Date startDate, Date endDate) throws Exception;
	
	public int getDMByDateCount(String dmNumber, String vendorId, String vendorInvoice, String status, String partNumber, String category,
			String region, String territory, String paymentNumber, Date startDate, Date endDate) throws Exception;
	
	/**
	 * The paymentNumber overloads of findApByDate and findDMByDate page over the same eleven
	 * filters that their matching counts take.
	 */
	public Collection<APItemListResult> findApByDate(String apNumber, String vendorId, String vendorInvoice, String status, String partNumber, String category,
			String region, String territory, String paymentNumber, Date startDate, Date endDate, int firstResult, int maxResults) throws Exception;
	
	public Collection<APItemListResult> findDMByDate(String dmNumber, String vendorId, String vendorInvoice, String status, String partNumber, String category,
			String region, String territory, String paymentNumber, Date startDate, Date endDate, int firstResult, int maxResults) throws Exception;
	
	/**
	 * The total-money methods for AP, DM and EP all take the eleven-filter form including
	 * paymentNumber, with no paging.
	 */
	public Collection<AccountingTotalMoneyResult> findAPTotalMoneyByDate(String apNumber, String vendorId, String vendorInvoice, String status, String partNumber, String category,
			String region, String territory, String paymentNumber, Date startDate, Date endDate) throws Exception;
	
	public Collection<AccountingTotalMoneyResult> findDMTotalMoneyByDate(String dmNumber, String vendorId, String vendorInvoice, String status, String partNumber, String category,
			String region, String territory, String paymentNumber, Date startDate, Date endDate) throws Exception;
	
	public Collection<AccountingTotalMoneyResult> findEPTotalMoneyByDate(String epNumber, String vendorId, String vendorInvoice, String status, String partNumber, String category,
	String region, String territory, String paymentNumber, Date startDate, Date endDate) throws Exception;

	/**
	 * getAPsByAddressIdAndStatus returns an int despite lacking Count in its name. It takes the
	 * same two filters as findAPsByAddressIdAndStatus.
	 */
	public Collection<AccountsPayableInfoVO> findAPsByAddressIdAndStatus(String addressId, String status, int firstResult, int maxResults) throws Exception;
	public int getAPsByAddressIdAndStatus(String addressId, String status) throws Exception;

	/**
	 * AP items are listed unpaged by AP number and fetched singly by the composite
	 * AccountsPayableItemPK.
	 */
	public Collection<AccountsPayableItemVO> findAPItemsByApNumber(String apNumber) throws Exception;
	public int getAPItemsCountByApNumber(String apNumber) throws Exception;
	public AccountsPayableItemVO findAPItemsByPk(AccountsPayableItemPK apItemPK) throws Exception;
	public boolean isAPExist(String apNumber) throws Exception;
	
	/**
	 * The vendor totals reuse CustomerStatementTotalResult as their element type and take vendorId
	 * and currency, with no agingDate.
	 */
	public Collection<CustomerStatementTotalResult> findVendorStatementsTotal(String vendorId, String currency) throws Exception;
	
	public Collection<CustomerStatementTotalResult> findVendorPrepayStatementsTotal(String vendorId, String currency) throws Exception;

	/**
	 * findAgingAps returns CustomerStatementTotalResult rows, and findAgingAPItems returns
	 * APAgingItemListResult rows. Both take the include/exclude arrays, includeZero and agingDate,
	 * with a count beside each.
	 */
	public Collection<CustomerStatementTotalResult> findAgingAps(String[] addressIds,String[] excludeIds, boolean includeZero,Date agingDate, int firstResult, int maxResults) throws Exception;
	public int getAgingApsCount(String[] addressIds,String[] excludeIds,boolean includeZero, Date agingDate) throws Exception;
	public Collection<APAgingItemListResult> findAgingAPItems(String[] addressIds,String[] excludeIds,boolean includeZero,Date agingDate,int firstResult, int maxResults) throws Exception;
	public int getAgingAPItemsCount(String[] addressIds,String[] excludeIds,boolean includeZero,Date agingDate) throws Exception;

	//Receiver without AP
	public Collection<ReceiverVO> findReceiverItemsWithOutAP(String receiverNumber, String vendorId, String partNumber, Date startDate, Date endDate, int firstResult, int maxResults) throws Exception;

	/**
	 * findReceiverWithOutAP and the item finder above take the same seven arguments and differ in
	 * returning ReceiverInfoVO or ReceiverVO. getReceiverWithOutApCount takes the five filters
	 * without paging.
	 */
	public Collection<ReceiverInfoVO> findReceiverWithOutAP(String receiverNumber, String vendorId, String partNumber, Date startDate, Date endDate, int firstResult, int maxResults) throws Exception;
	/**
	 * Takes the five filters and returns void. The save-record methods below are keyed by a Date
	 * named saveDate, which the detail finder, its count and deleteReceiverWithoutAPSaveRecords
	 * all take.
	 */
	public void saveReceiverWithOutAP(String receiverNumber, String vendorId, String partNumber, Date startDate, Date endDate) throws Exception;
	/**
	 * findReceiverWithoutAPSaveRecords pages without any filter, and
	 * getReceiverWithoutAPSaveRecordsCount takes no arguments.
	 */
	public Collection<TempReceiverWithoutAPInfo> findReceiverWithoutAPSaveRecords(int firstResult, int maxResults) throws Exception;
	public int getReceiverWithoutAPSaveRecordsCount() throws Exception;
	public void deleteReceiverWithoutAPSaveRecords(Date saveDate) throws Exception;
	public Collection<TempReceiverWithoutAPInfo> findReceiverWithoutAPSaveRecordDetails(Date saveDate, int firstResult, int maxResults) throws Exception;
	public int getReceiverWithoutAPSaveRecordDetailsCount(Date saveDate) throws Exception;
	public int getReceiverWithOutApCount(String receiverNumber, String vendorId, String partNumber, Date startDate, Date endDate) throws Exception;
	/**
	 * The RTV shipper finder and its count share shipperNumber, vendorId and a Date range.
	 */
	public Collection<RtvShipperInfoVO> findRTVShipperWithOutDebitMemo(String shipperNumber, String vendorId, Date startDate, Date endDate, int firstResult, int maxResults) throws Exception;
	public int getRTVShipperWithOutDebitMemoCount(String shipperNumber, String vendorId, Date startDate, Date endDate) throws Exception;
	///////////////////////////////////
	
	public Collection<AccountPayableInfoWithPrepayResult> findAPToBatchPaymentbyAddressIdSet(String[] addressIds ,String[] addresExceptIds, String status, String currency, Date startDate, Date endDate) throws Exception;
	/**
	 * There are two getAPCountByAddressIdSet overloads, just as on the AR side: one with status,
	 * currency and dates, one with includeZero and agingDate.
	 */
	public int getAPCountByAddressIdSet(String[] addressIds, String[] excludeIds, String status, String currency, Date startDate, Date endDate) throws Exception;
	/**
	 * Pages TempArApAgingVO rows, the same element type the AR counterpart returns.
	 */
	public Collection<TempArApAgingVO> findAPbyAddressIdSet(String[] addressIds, String[] excludeIds, boolean includeZero,Date agingDate, int firstResult, int maxResults) throws Exception ;
	public int getAPCountByAddressIdSet(String[] addressIds, String[] excludeIds, boolean includeZero, Date agingDate) throws Exception;

	//Type Code
	public AccountingTransactionTypeVO addTransactionType(AccountingTransactionTypeVO transactionTypeVO) throws Exception;
	/**
	 * addTransactionType returns the VO. deleteTransactionType and updateTransactionType take the
	 * VO, while findAccountingTransactionTypeByPk and isTransactionTypeExist take the String id.
	 */
	public void deleteTransactionType(AccountingTransactionTypeVO accountingTransactionTypeVO) throws Exception;
	public void updateTransactionType(AccountingTransactionTypeVO accountingTransactionTypeVO) throws Exception;
	public int getAllAccountingTransactionTypesCount() throws Exception;
	
	/**
	 * Takes a boolean current before paging, but getAllAccountingTransactionTypesCount takes no
	 * argument, so that count cannot vary with the flag. getAllAccountsChartsCount, by contrast,
	 * takes current.
	 */
	public Collection<AccountingTransactionTypeVO> findAllAccountingTransactionTypes(boolean current, int firstResult, int maxResults) throws Exception;
	public AccountingTransactionTypeVO findAccountingTransactionTypeByPk(String transactionTypeId) throws Exception;
	
	/**
	 * findAccountingTransactionTypesByType and its count filter by a String type.
	 */
	public Collection<AccountingTransactionTypeVO> findAccountingTransactionTypesByType(String transactionType, int firstResult, int maxResults) throws Exception;
	public int getAccountingTransactionTypesCountByType(String transactionType) throws Exception;
	
	public boolean isTransactionTypeExist(String transactionTypeId) throws Exception;
	/**
	 * Takes nothing and returns every transaction type unpaged.
	 */
	public Collection<AccountingTransactionTypeVO> findAccountingTransactionTypes() throws Exception;

	//AccountsChart
	public String addAccountsChart(AccountsChartVO accountsChartVO) throws Exception;
	/**
	 * addAccountsChart and updateAccountsChart return a String. deleteAccountChart, singular
	 * Account, takes only the account number.
	 */
	public void deleteAccountChart(String accountNumber) throws Exception;
	public String updateAccountsChart(AccountsChartVO accountsChartVO) throws Exception;
	
	/**
	 * getAccountsChartsByIdCount and findAccountsChartsById share the accountId, and the find's
	 * last parameter is maxResult in the singular.
	 */
	public int getAccountsChartsByIdCount(String accountId) throws Exception;
	public Collection<AccountsChartVO> findAccountsChartsById(String accountId, int firstResult, int maxResult) throws Exception;
	/**
	 * Takes two Strings, accountNumber and existID, and returns a primitive boolean.
	 */
	public boolean isAccountNumberHasChild(String accountNumber, String existID) throws Exception;
	
	/**
	 * There are two findAccountsChartsByType overloads: three Strings (accountSubtype,
	 * companyUnit, subtype) or four (id, type, companyUnit, subtype), each with a matching count
	 * overload. Because every filter is a String, the overload is chosen only by how many are
	 * passed.
	 */
	public Collection<AccountsChartVO> findAccountsChartsByType(String accountSubtype, String companyUnit, String subtype, int firstResult, int maxResults) throws Exception;
	public int getAccountsChartsByTypeCount(String accountSubtype, String companyUnit, String subtype) throws Exception;
	
	public Collection<AccountsChartVO> findAccountsChartsByType(String id, String type, String companyUnit, String subtype, int firstResult, int maxResults) throws Exception;
	public int getAccountsChartsByTypeCount(String id, String type, String companyUnit, String subtype) throws Exception;
	
	/**
	 * findAccountsChartsByCompanyUnit and findAccountsChartsBySubType take the same four Strings
	 * in the same order (product, companyUnit, subtype, name) and differ only in name, as do their
	 * counts.
	 */
	public Collection<AccountsChartVO> findAccountsChartsByCompanyUnit(String product, String companyUnit, String subtype, String name, int firstResult, int maxResults) throws Exception;
	public int getAccountsChartsCountByCompanyUnit(String product, String companyUnit, String subtype, String name) throws Exception;
	
	public Collection<AccountsChartVO> findAccountsChartsBySubType(String product, String companyUnit, String subtype, String name, int firstResult, int maxResults) throws Exception;
	public int getAccountsChartsBySubTypeCount(String product, String companyUnit, String subtype, String name) throws Exception;
	
	/**
	 * getAllAccountsChartsCount and findAllAccountsCharts both take the boolean current. Pass the
	 * same value to both so the count matches the pages.
	 */
	public int getAllAccountsChartsCount(boolean current) throws Exception;
	
	public Collection<AccountsChartVO> findAllAccountsCharts(boolean current, int firstResult, int maxResults) throws Exception;
	/**
	 * Returns first-level charts unpaged, with no arguments.
	 */
	public Collection<AccountsChartVO> getAllFirstLevelAccountCharts() throws Exception;
	
	public AccountsChartVO getAccountsChartByPk(String accountNumber) throws Exception;
	
	public boolean isAccountsExist(String accountNumber) throws Exception;
	
	/**
	 * Takes no arguments and returns AccountsChartVO rows unpaged.
	 */
	public Collection<AccountsChartVO> findArPaymentAccounts() throws Exception;
	/**
	 * check if an account is a foreign currency account
	 * @param accountNumber
	 * @return Boolean
	 * @throws Exception
	 */
	public boolean isForeignCurrencyAcc(String accountNumber) throws Exception;
	
	/**************************************AC category start*****************************************/
	//Balance Sheet

	public AccountsChartCategoryVO addAccountsChartCategoryForBalanceSheet(AccountsChartCategoryVO accountsChartCategoryVO) throws Exception;
	/**
	 * The single add returns an AccountsChartCategoryVO, while the batch add and both updates
	 * return void, so a batch caller gets nothing back per row.
	 */
	public void batchAddAccountsChartCategorysForBalanceSheet(List<AccountsChartCategoryVO> accountsChartCategoryVOs) throws Exception;
	
	public void  updateAccountsChartCategoryForBalanceSheet(AccountsChartCategoryVO accountsChartCategoryVO) throws Exception;
	public void batchUpdateAccountsChartCategorysForBalanceSheet(List<AccountsChartCategoryVO> accountsChartCategoryVOs) throws Exception;

	/**
	 * Delete and get use a Long key here, unlike the String keys of the charts themselves.
	 */
	public void deleteAccountsChartCategoryForBalanceSheet(Long accountsChartCategoryId) throws Exception;
	public AccountsChartCategoryVO getAccountsChartCategoryForBalanceSheetByPk(Long accountsChartCategoryId) throws Exception;
	/**
	 * Takes only a category name and returns AccountsChartCategoryListResult rows unpaged, unlike
	 * the paged name searches below, which return AccountsChartCategoryVO.
	 */
	public Collection<AccountsChartCategoryListResult> findBalanceSheetOfCategory(String accountsChartCategoryName) throws Exception;
	/**
	 * Each report category set has a plain paged name search and a Predefine one, each with its
	 * own count on the same name argument.
	 */
	public Collection<AccountsChartCategoryVO> findAccountsChartCategoryForBalanceSheetByCategoryName(String accountsChartCategoryName, int firstResult, int maxResults) throws Exception;
	public int getAllAccountsChartCategoryForBalanceSheetCountByCategoryName(String accountsChartCategoryName) throws Exception;
	public Collection<AccountsChartCategoryVO> findAccountsChartCategoryForBalanceSheetPredefineByCategoryName(String accountsChartCategoryName, int firstResult, int maxResults) throws Exception;
	public int getAllAccountsChartCategoryForBalanceSheetPredefineCountByCategoryName(String accountsChartCategoryName) throws Exception;
	
	//Profit & Loss
	public AccountsChartCategoryVO addAccountsChartCategoryForProfitLoss(AccountsChartCategoryVO accountsChartCategoryVO) throws Exception;
	/**
	 * The profit and loss category methods repeat the balance sheet set one for one, with
	 * ProfitLoss in each name and the same argument and return types.
	 */
	public void batchAddAccountsChartCategorysForProfitLoss(List<AccountsChartCategoryVO> accountsChartCategoryVOs) throws Exception;
	
	public void  updateAccountsChartCategoryForProfitLoss(AccountsChartCategoryVO accountsChartCategoryVO) throws Exception;
	public void batchUpdateAccountsChartCategorysForProfitLoss(List<AccountsChartCategoryVO> accountsChartCategoryVOs) throws Exception;
	
	public void deleteAccountsChartCategoryForProfitLoss(Long accountsChartCategoryId) throws Exception;
	/**
	 * Fetches one profit and loss category by its Long key.
	 */
	public AccountsChartCategoryVO getAccountsChartCategoryForProfitLossByPk(Long accountsChartCategoryId) throws Exception;
	/**
	 * Takes a category name and returns AccountsChartCategoryListResult rows unpaged, matching
	 * findBalanceSheetOfCategory.
	 */
	public Collection<AccountsChartCategoryListResult> findProfitLossOfCategory(String accountsChartCategoryName) throws Exception;
	public Collection<AccountsChartCategoryVO> findAccountsChartCategoryForProfitLossByCategoryName(String accountsChartCategoryName, int firstResult, int maxResults) throws Exception;
	public int getAllAccountsChartCategoryForProfitLossCountByCategoryName(String accountsChartCategoryName) throws Exception;
	public Collection<AccountsChartCategoryVO> findAccountsChartCategoryForProfitLossPredefineByCategoryName(String accountsChartCategoryName, int firstResult, int maxResults) throws Exception;
	public int getAllAccountsChartCategoryForProfitLossPredefineCountByCategoryName(String accountsChartCategoryName) throws Exception;
	
	//EBITDA
	public AccountsChartCategoryVO addAccountsChartCategoryForEbitda(AccountsChartCategoryVO accountsChartCategoryVO) throws Exception;
	/**
	 * The EBITDA set offers add, batch add, update, batch update, delete and get by Long key, with
	 * the same types as the other category sets.
	 */
	public void batchAddAccountsChartCategorysForEbitda(List<AccountsChartCategoryVO> accountsChartCategoryVOs) throws Exception;
	
	public void  updateAccountsChartCategoryForEbitda(AccountsChartCategoryVO accountsChartCategoryVO) throws Exception;
	public void batchUpdateAccountsChartCategorysForEbitda(List<AccountsChartCategoryVO> accountsChartCategoryVOs) throws Exception;
	
	public void deleteAccountsChartCategoryForEbitda(Long accountsChartCategoryId) throws Exception;
	public AccountsChartCategoryVO getAccountsChartCategoryForEbitdaByPk(Long accountsChartCategoryId) throws Exception;
	/**
	 * Takes a category name and returns AccountsChartCategoryListResult rows, the same shape as
	 * findBalanceSheetOfCategory and findProfitLossOfCategory.
	 */
	public Collection<AccountsChartCategoryListResult> getAccountsChartCategoryReport(String accountsChartCategoryName) throws Exception;
	
	//Tax Detail
	public AccountsChartCategoryVO addAccountsChartCategoryForTaxDetail(AccountsChartCategoryVO accountsChartCategoryVO) throws Exception;
	/**
	 * The tax detail set follows the balance sheet pattern, including the plain and Predefine
	 * paged name searches with their counts.
	 */
	public void batchAddAccountsChartCategorysForTaxDetail(List<AccountsChartCategoryVO> accountsChartCategoryVOs) throws Exception;
	
	public void updateAccountsChartCategoryForTaxDetail(AccountsChartCategoryVO accountsChartCategoryVO) throws Exception;	
	public void batchUpdateAccountsChartCategorysForTaxDetail(List<AccountsChartCategoryVO> accountsChartCategoryVOs) throws Exception;

	public void deleteAccountsChartCategoryForTaxDetail(Long accountsChartCategoryId) throws Exception;
	public AccountsChartCategoryVO getAccountsChartCategoryForTaxDetailByPk(Long accountsChartCategoryId) throws Exception;
	public Collection<AccountsChartCategoryVO> findAccountsChartCategoryForTaxDetailByCategoryName(String accountsChartCategoryName, int firstResult, int maxResults) throws Exception;
	public int getAllAccountsChartCategoryForTaxDetailCountByCategoryName(String accountsChartCategoryName) throws Exception;
	public Collection<AccountsChartCategoryVO> findAccountsChartCategoryForTaxDetailPredefineByCategoryName(String accountsChartCategoryName, int firstResult, int maxResults) throws Exception;
	public int getAllAccountsChartCategoryForTaxDetailPredefineCountByCategoryName(String accountsChartCategoryName) throws Exception;
	/**
	 * Returns AccountsChartCategoryListResult rows for a category name, matching the report
	 * finders of the other sets.
	 */
	public Collection<AccountsChartCategoryListResult> getTaxOfCategory(String accountsChartCategoryName) throws Exception;
	
	//Check Category When Delete
	public boolean isCategoryUsedInAccountsChart(Long categoryId) throws Exception;
	/**
	 * clearCategoryInAccountsChart returns void, and isCategoryUsedInAccountsChart returns a
	 * primitive boolean. Both key on the same Long category id that each delete...ForXxx category
	 * method takes.
	 */
	public void clearCategoryInAccountsChart(Long categoryId) throws Exception;
	
	//Insert Predefined Data
	public void importTaxDetailCategoryFromPredefine() throws Exception;
	/**************************************AC category end*****************************************/
	
	//GL Transaction
	//#GL add GL
	public String addGeneralLedger(String accountNumber, String status) throws Exception;
	/**
	 * There are three ways to add a ledger entry. The String overload above returns a String, this
	 * overload returns a GeneralLedgerVO, and addNewGeneralLedger takes the same VO but returns a
	 * String. Those two VO methods need different names because Java overloads cannot differ by
	 * return type alone.
	 */
	public GeneralLedgerVO addGeneralLedger(GeneralLedgerVO generalLedgerVO) throws Exception;
	public String addNewGeneralLedger(GeneralLedgerVO generalLedgerVO) throws Exception;
	
	/**
	 * deleteAllGeneralLedger takes no argument, unlike deleteGeneralLedger, which names one VO.
	 */
	public void deleteAllGeneralLedger() throws Exception;
	public void deleteGeneralLedger(GeneralLedgerVO generalLedgerVO) throws Exception;
	
	/**
	 * Returns a String rather than the updated GeneralLedgerVO.
	 */
	public String updateGeneralLedger(GeneralLedgerVO generalLedgerVO) throws Exception;
	
	public GeneralLedgerPrintResult getGLPrintByGlCategory(String glCategory, int type) throws Exception;
	
	//GL - Void Transaction
	public String voidGlTransaction(String glNumber) throws Exception;
	
	//GL - Void AP Payment
	public AccountsPayableVO voidAPPayment(String apNumber, String paymentNumber) throws Exception;
	
	//GL - Void AP Payment With AP Prepayment
	public AccountsPayableVO voidAPPaymentWithPrepay(String apNumber, String paymentNumber, String accountNumber) throws Exception;
	
	//GL - Void AR Payment
	public AccountsReceivableVO voidARPayment(String arNumber, String paymentNumber) throws Exception;
	
	//GL - Void AR Payment With AR Prepayment
	public AccountsReceivableVO voidARPaymentWithPrepay(String arNumber, String paymentNumber, String accountNumber) throws Exception;
	
	//#GL GL List
	public int getAllGeneralLedgersCount(String glNumber, String glType, String glCategory, String accountType, String accountNumber, Date startDate, Date endDate) throws Exception;
	/**
	 * getAllGeneralLedgersCount and findAllGeneralLedgers take seven identical filters in the same
	 * order, accountType included, and the find adds paging.
	 */
	public Collection<GeneralLedgerVO> findAllGeneralLedgers(String glNumber, String glType, String glCategory, String accountType, String accountNumber, Date startDate, Date endDate, int firstResult, int maxResults) throws Exception;
	
	/**
	 * Pages listing results for one glNumber. getGLCountById is its count.
	 */
	public Collection<GeneralLedgerListResult> findGLById(String glNumber, int firstResult, int maxResults) throws Exception;
	
	/**
	 * findGLByConditions and getGLCountByConditions share ten filters in the same order, with a
	 * BigDecimal amount last before paging. They take status, partNumber and customerId, but not
	 * the accountType used by findAllGeneralLedgers.
	 */
	public Collection<GeneralLedgerListResult> findGLByConditions(String glNumber, String glType, String glCategory, String accountNumber,
			String status, String partNumber, String customerId, Date startDate, Date endDate, BigDecimal amount, int firstResult, int maxResults) throws Exception;

	//#GL - GL List
	public int getGLCountByConditions(String glNumber, String glType, String glCategory, String accountNumber,
			String status, String partNumber, String customerId, Date startDate, Date endDate, BigDecimal amount) throws Exception;

	/**
	 * The credit/debit finder, its total and its count take nine filters in the same order,
	 * including paymentNumber. The total returns a Map<String, BigDecimal> rather than a result
	 * object.
	 */
	public Collection<GLDebitCreditListResult> findGLCreditDebitByConditions(String glNumber, String glType, String glCategory, String accountType, String paymentNumber,String partNumber, String customerId, Date startDate, Date endDate, int firstResult, int maxResults) throws Exception;
	public Map<String, BigDecimal>getGLCreditDebitByConditionsTotal(String glNumber, String glType, String glCategory, String accountType, String paymentNumber,String partNumber, String customerId, Date startDate, Date endDate) throws Exception;
	public int getGLCreditDebitCountByConditions(String glNumber, String glType, String glCategory, String accountType, String paymentNumber, String partNumber, String customerId, Date startDate, Date endDate) throws Exception;
	
	//#GL get GL
	public GeneralLedgerVO getGeneralLedgerByPk(String glNumber) throws Exception;
	/**
	 * Takes the same String key as getGeneralLedgerByPk but returns a GeneralLedgerResult instead
	 * of a GeneralLedgerVO.
	 */
	public GeneralLedgerResult getGeneralLedgerResult(String glNumber) throws Exception;
	
	public int getGLCountById(String glNumber) throws Exception;
	/**
	 * Returns a primitive boolean for a glNumber.
	 */
	public boolean isTransactionExist(String glNumber) throws Exception;
	
	//Get GL by AP Number
	public Collection<GeneralLedgerVO> findTransactionByAPNumber(String apNumber, int firstResult, int maxResults) throws Exception;
	/**
	 * Each document kind has its own transaction finder and count pair, keyed by that document's
	 * number String, and each returns GeneralLedgerVO rows.
	 */
	public int getTransactionCountByAPNumber(String apNumber) throws Exception;
	
	public Collection<GeneralLedgerVO> findTransactionByDMNumber(String dmNumber, int firstResult, int maxResults) throws Exception;
	public int getTransactionCountByDMNumber(String dmNumber) throws Exception;
	
	//Get GL by AR Number
	public Collection<GeneralLedgerVO> findTransactionByARNumber(String arNumber, int firstResult, int maxResults) throws Exception;
	public int getTransactionCountByARNumber(String arNumber) throws Exception;
	
	//Purchase Order
	public Collection<GeneralLedgerVO> findTransactionByPONumber(String poNumber, int firstResult, int maxResults) throws Exception;
	/**
	 * findTransactionByPONumber and findTransactionByMPONumber take the same String and paging.
	 * getTransactionCountByPONumber is the PO count declared here.
	 */
	public Collection<GeneralLedgerVO> findTransactionByMPONumber(String poNumber, int firstResult, int maxResults) throws Exception;
	public int getTransactionCountByPONumber(String poNumber) throws Exception;
	public Collection<GeneralLedgerVO> findTransactionBySONumber(String soNumber, int firstResult, int maxResults) throws Exception;
	public int getTransactionCountBySONumber(String soNumber) throws Exception;
	
	//Purchase Order Prepayment
	public Collection<GeneralLedgerVO> findTransactionByAppNumber(String appNumber, int firstResult, int maxResults) throws Exception;
	/**
	 * Each takes a single String named number and returns check numbers as a Collection<String>,
	 * unpaged.
	 */
	public Collection<String> findCheckNumberByPOWithApp(String number) throws Exception;
	public Collection<String> findCheckNumberBySOWithArp(String number) throws Exception;
	public int getTransactionCountByAppNumber(String appNumber) throws Exception;
	
	//Sales Order Prepayment
	public Collection<GeneralLedgerVO> findTransactionByArpNumber(String arpNumber, int firstResult, int maxResults) throws Exception;
	public int getTransactionCountByArpNumber(String arpNumber) throws Exception;
	
	//GL Related GL
	public Collection<GeneralLedgerListResult> getRelatedGL(String glNumber, String glType, String glCategory, String accountType, String accountNumber, String partNumber, String customerId) throws Exception;

	/**
	 * findARAccountInfo pages GeneralLedgerVO rows for a transaction number, and
	 * getARAccountInfoCount counts them.
	 */
	public Collection<GeneralLedgerVO> findARAccountInfo(String transactionNumber, int firstResult, int maxResult) throws Exception;
	public int getARAccountInfoCount(String transactionNumber) throws Exception;
	
	/**
	 * findAPAccountInfo and findDMAccountInfo take the same arguments. getAPAccountInfoCount is
	 * the count beside them.
	 */
	public Collection<GeneralLedgerVO> findAPAccountInfo(String transactionNumber, int firstResult, int maxResult) throws Exception;
	public Collection<GeneralLedgerVO> findDMAccountInfo(String transactionNumber, int firstResult, int maxResult) throws Exception;
	public int getAPAccountInfoCount(String transactionNumber) throws Exception;
	
	//AR Debit List
	public Collection<AccountsCreditDebitListResult> findDebitListByArNumber(String arNumber, String status, int firstResult, int maxResults) throws Exception;
	/**
	 * findDebitListByArNumber also filters by status, but getDebitListCountByArNumber takes only
	 * the AR number, so the count cannot narrow by status.
	 */
	public int getDebitListCountByArNumber(String arNumber) throws Exception;
	
	//AR Credit List
	public Collection<AccountsCreditDebitListResult> findCreditListByArNumber(String arNumber, String status, int firstResult, int maxResults) throws Exception;
	/**
	 * As with the debit list, the credit count takes only the AR number, while the finder also
	 * takes status.
	 */
	public int getCreditListCountByArNumber(String arNumber) throws Exception;
	
	//AP Debit List
	public Collection<AccountsCreditDebitListResult> findDebitListByApNumber(String apNumber, String status, int firstResult, int maxResults) throws Exception;
	/**
	 * The AP debit finder takes status, and its count takes only the AP number.
	 */
	public int getDebitListCountByApNumber(String apNumber) throws Exception;
	
	//AP Credit List
	public Collection<AccountsCreditDebitListResult> findCreditListByApNumber(String apNumber, String status, int firstResult, int maxResults) throws Exception;
	/**
	 * The AP credit finder takes status, and its count takes only the AP number.
	 */
	public int getCreditListCountByApNumber(String apNumber) throws Exception;
	
	//APP Debit List
	public Collection<AccountsCreditDebitListResult> findDebitListByAppNumber(String appNumber, int firstResult, int maxResults) throws Exception;
	/**
	 * The prepay debit and credit lists take no status at all, only the number and paging.
	 */
	public int getDebitListCountByAppNumber(String appNumber) throws Exception;
	
	//APP Credit List
	public Collection<AccountsCreditDebitListResult> findCreditListByAppNumber(String appNumber, int firstResult, int maxResults) throws Exception;
	public int getCreditListCountByAppNumber(String appNumber) throws Exception;
		
	//APP Result
	public DebitsCreditsResult getDebitsCreditsResultForApp(String apNumber) throws Exception;
	
	//ARP Result
	public DebitsCreditsResult getDebitsCreditsResultForArp(String apNumber) throws Exception;
	
	//GetDebitCredit
	public DebitsCreditsResult getDebitsCreditsResultForAR(String transactionNumber, String status) throws Exception;
	/**
	 * The AR, AP and DM forms take a transaction number and a status. The two prepay forms above
	 * take a single String.
	 */
	public DebitsCreditsResult getDebitsCreditsResultForAP(String transactionNumber, String status) throws Exception;
	public DebitsCreditsResult getDebitsCreditsResultForDM(String transactionNumber, String status) throws Exception;
	
	//Get GeneralLedgers
	public Collection<GeneralLedgerByDateListResult> findGeneralLedgerByDate(String glNumber, String glType, String glCategory, Date startDate, Date endDate, String currency, String[] includeIds, String[] excludeIds, int firstResult, int maxResults, int order) throws Exception;
	/**
	 * findGeneralLedgerByDate takes glCategory, paging and a trailing int order.
	 * getGeneralLedgerCountByDate and getGeneralLedgerTotalByDate take neither glCategory nor
	 * order. In the find, firstResult, maxResults and order are three adjacent ints, so a swap
	 * among them still compiles.
	 */
	public int getGeneralLedgerCountByDate(String glNumber, String glType, Date startDate, Date endDate, String currency, String[] includeIds, String[] excludeIds) throws Exception;
	public GLByDateTotalResult getGeneralLedgerTotalByDate(String glNumber, String glType, Date startDate, Date endDate, String currency, String[] includeIds, String[] excludeIds) throws Exception;
	
	//Account Balance	
	public Collection<AccountBalanceListResult> findAccountBalanceById(String customerId, String status, String currency, Date startDate, Date endDate, String glCategory, int firstResult, int maxResults) throws Exception;
	/**
	 * getAccountBalanceCountById takes no currency, while findAccountBalanceById takes it third.
	 */
	public int getAccountBalanceCountById(String customerId, String status, Date startDate, Date endDate, String glCategory) throws Exception;

	/**
	 * Takes accountNumber, glCategory and currency and returns one CurrentBalanceResult.
	 */
	public CurrentBalanceResult getCurrentBalanceResult(String accountNumber, String glCategory, String currency) throws Exception;

	/**
	 * findCurrentBalanceResult adds status before paging. getCurrentBalanceCount takes the three
	 * filters of getCurrentBalanceResult and no status.
	 */
	public Collection<GeneralLedgerByDateListResult> findCurrentBalanceResult(String accountNumber, String glCategory, String currency, String status, int firstResult, int maxResults) throws Exception;
	public int getCurrentBalanceCount(String accountNumber, String glCategory, String currency) throws Exception;
	
	//Closing - Period
	public Collection<GlMonthVO> findAllGlMonth(int firstResult, int maxResults) throws Exception;
	/**
	 * GL months are offered as all, current-all, open and closed lists, each paged.
	 */
	public int getAllGlMonthCount() throws Exception;
	public Collection<GlMonthVO> findCurrentAllGlMonth(int firstResult, int maxResults) throws Exception;
	public int getCurrentAllGlMonthCount() throws Exception;
	public Collection<GlMonthVO> findOpenGlMonth(int firstResult, int maxResults) throws Exception;
	public int getOpenGlMonthCount() throws Exception;
	public Collection<GlMonthVO> findClosedGlMonth(int firstResult, int maxResults) throws Exception;
	/**
	 * Returns a single GlMonthVO, not a collection.
	 */
	public GlMonthVO getFirstOpenMonth() throws Exception;
	/**
	 * Takes a String named monthYear, the same parameter name that getMonthFirstDate,
	 * getMonthEndDate and closingEntryMonthly use.
	 */
	public boolean isGlMonthExist(String monthYear) throws Exception;
	
	//FiscalYearSettings
	public FiscalYearSettingsVO addFiscalYearSettings(FiscalYearSettingsVO fiscalYearSettingsVO) throws Exception;
	/**
	 * deleteFiscalYearSetting is singular, unlike the other FiscalYearSettings methods, and takes
	 * the VO plus a boolean delByArp.
	 */
	public void deleteFiscalYearSetting(FiscalYearSettingsVO fiscalYearSettingsVO, boolean delByArp) throws Exception;
	public void updateFiscalYearSettings(FiscalYearSettingsVO fiscalYearSettingsVO) throws Exception;
	public int getAllFiscalYearSettingsCount() throws Exception;
	public Collection<FiscalYearSettingsVO> findAllFiscalYearSettings(int firstResult, int maxResults) throws Exception;
	/**
	 * Fiscal year settings can be fetched by number, as the current settings, or by a Date via
	 * findFiscalYearSettingsByDate.
	 */
	public FiscalYearSettingsVO findFiscalYearSettingsByPk(String fiscalYearNumber) throws Exception;
	public FiscalYearSettingsVO getCurrentFiscalYearSettings() throws Exception;
	public boolean isFiscalYearSettingsExist(String fiscalYearNumber) throws Exception;
	
	public FiscalYearSettingsVO findFiscalYearSettingsByDate(Date date) throws Exception;
	
	//GeneralLedgerSettings
	public GeneralLedgerSettingsVO getGS() throws Exception;
	
	/**
	 * Returns a GeneralLedgerSettingsVO, the same type getGS returns.
	 */
	public GeneralLedgerSettingsVO updateTransactionLockDate(Date date) throws Exception;
	
	//AccountPayableCheckRun
	public String setupCheckRunPayment(ApCheckRunItemAgent agent) throws Exception;
	/**
	 * Returns a String rather than the updated AccountPayableCheckRunVO.
	 */
	public String updateApCheckRun(AccountPayableCheckRunVO accountPayableCheckRunVO) throws Exception;
	/**
	 * The check-run methods key on a String checkRunNumber. This one also takes a boolean
	 * postToAP. addWireTransferFromCheckRun, getCheckRunItemTotal, getAccountPayableCheckRunByPk
	 * and findAPCheckRunItemByCheckRunNumber all take the same kind of String.
	 */
	public void addChecksFromCheckRunNumber(String checkRunNumber, boolean postToAP) throws Exception;
	public String addWireTransferFromCheckRun(String checkRunNumber) throws Exception;
	public CheckRunItemTotalResult getCheckRunItemTotal(String checkRunNumber) throws Exception;
	public int getAllAccountPayableCheckRunsCount() throws Exception;
	public Collection<AccountPayableCheckRunVO> findAllAccountPayableCheckRuns(int firstResult, int maxResults) throws Exception;
	public AccountPayableCheckRunVO getAccountPayableCheckRunByPk(String checkRunNumber) throws Exception;
	public Collection<AccountPayableCheckRunItemVO> findAPCheckRunItemByCheckRunNumber(String checkRunNumber) throws Exception;
	
	/**
	 * findApCheckRunByDate and its count share seven filters in the same order, starting with the
	 * Date range and ending with bankAccountNumber.
	 */
	public Collection<ApCheckRunListResult> findApCheckRunByDate(Date startDate, Date endDate, String vendorId, String checkRunNumber, String status, String currency, String bankAccountNumber, int firstResult, int maxResults) throws Exception;
	public int getApCheckRunCountByDate(Date startDate, Date endDate, String vendorId, String checkRunNumber, String status, String currency, String bankAccountNumber) throws Exception;
	
	/**
	 * The parameter is named accountsPayableCheckRunNumbers, in the plural, but it is a single
	 * String.
	 */
	public Collection<AccountPayableCheckRunVO> findAPCheckRunsByCheckRunNumberLike(String accountsPayableCheckRunNumbers, int firstResult, int maxResults) throws Exception;
	public int getAPCheckRunsCountByCheckRunNumberLike(String accountsPayableCheckRunNumbers) throws Exception;
	/**
	 * Takes a WireTransferAgent, the same type setupARWireTransfer takes.
	 */
	public String setupAPWireTransfer(WireTransferAgent agent) throws Exception;
	
	//AccountPayableCheckRun - Check
	public Collection<AccountPayableCheckRunItemVO> findCheckRunItemByCheckNo(String checkNumber, String bankAccountNumber, String checkRunNumber) throws Exception;
	/**
	 * Returns the created AccountPayableCheckVO, the same type addSinglePrepaymentCheck returns.
	 * The item finder above takes checkNumber, bankAccountNumber and checkRunNumber in that order.
	 */
	public AccountPayableCheckVO addSingleCheck(MakeCheckAgent agent) throws Exception;
	
	public void deleteAccountPayableCheck(AccountPayableCheckVO accountPayableCheckVO) throws Exception;
	public void updateAccountPayableCheck(AccountPayableCheckVO accountPayableCheckVO) throws Exception;
	public int getAllAccountPayableChecksCount() throws Exception;
	public Collection<AccountPayableCheckVO> findAllAccountPayableChecks(int firstResult, int maxResults) throws Exception;
	/**
	 * findAccountPayableChecksByCheckNumber returns a paged Collection, while
	 * getAccountPayableCheckByCheckNo below returns a single VO for a check number.
	 */
	public Collection<AccountPayableCheckVO> findAccountPayableChecksByCheckNumber(String checkNumber, int firstResult, int maxResults) throws Exception;
	public int getAccountPayableChecksCountByCheckNumber(String checkNumber) throws Exception;
	public AccountPayableCheckVO getAccountPayableCheckByCheckNo(String checkNumber) throws Exception;
	/**
	 * The checks listed by check run number are paged, with their own count.
	 */
	public Collection<AccountPayableCheckVO> findAccountPayableChecksByCheckRunNumber(String checkRunNumber, int firstResult, int maxResults) throws Exception;
	public int getAccountPayableChecksCountByCheckRunNumber(String checkRunNumber) throws Exception;
	
	//Customer Payment
	public AccountReceivablePaymentVO addAccountReceivablePayment(AccountReceivablePaymentVO accountReceivablePaymentVO) throws Exception;
	/**
	 * AR payments are added as a VO, returning the VO. Delete and update take the VO and return
	 * void.
	 */
	public void deleteAccountReceivablePayment(AccountReceivablePaymentVO accountReceivablePaymentVO) throws Exception;
	public void updateAccountReceivablePayment(AccountReceivablePaymentVO accountReceivablePaymentVO) throws Exception;
	public int getAllAccountReceivablePaymentsCount() throws Exception;
	public Collection<AccountReceivablePaymentVO> findAllAccountReceivablePayments(int firstResult, int maxResults) throws Exception;
	public Collection<AccountReceivablePaymentVO> findARPaymentsByPaymentNumberLike(String paymentNumber, int firstResult, int maxResults) throws Exception;
	public int getARPaymentsCountByPaymentNumberLike(String paymentNumber) throws Exception;
	/**
	 * Takes a Long, though the parameter is named accountReceivablePaymentVO.
	 */
	public AccountReceivablePaymentVO getARPaymentByPk(Long accountReceivablePaymentVO) throws Exception;
	/**
	 * findARPaymentsByPaymentRunNumber and its count share the payment run number String.
	 */
	public Collection<AccountReceivablePaymentVO> findARPaymentsByPaymentRunNumber(String paymentRunNumber, int firstResult, int maxResults) throws Exception;
	public int getARPaymentsCountByPaymentRunNumber(String paymentRunNumber) throws Exception;
			
	/**
	 * The order is bankAccountNumber, paymentRunNumber, customerId, which differs from
	 * findCheckRunItemByCheckNo, whose number comes first. All are Strings, so a misordered call
	 * compiles.
	 */
	public Collection<ARPaymentRunItemVO> findPaymentRunItemByPaymentNo(String bankAccountNumber, String paymentRunNumber, String customerId) throws Exception;
	
	/**
	 * Credit memos use AccountsReceivableVO and AccountsReceivableInfoVO, so they share the
	 * receivable value types.
	 */
	public AccountsReceivableVO getCMByPk(String cmNumber) throws Exception;
	
	/**
	 * The credit memo lookups by number and by customer each pair a paged find with a count on the
	 * same String.
	 */
	public Collection<AccountsReceivableInfoVO> findCMsByCMNumber(String cmNumber, int firstResult, int maxResults) throws Exception;
	public int getCMsCountByCMNumber(String cmNumber) throws Exception;
	public Collection<AccountsReceivableInfoVO> findCMsByCustomerId(String customerId, int firstResult, int maxResults) throws Exception;
	public int getCMsByCustomerIdCount(String customerId) throws Exception;

	//AR CM
	public int getCMByDateCount(String cmNumber, String customerId, String salesCode, String region, String territory, boolean includeVoided, Date startDate, Date endDate) throws Exception;
	/**
	 * findCMByDate takes the same eight filters as getCMByDateCount, with an includeVoided flag
	 * before the Date range.
	 */
	public Collection<AccountsReceivableInfoVO> findCMByDate(String cmNumber, String customerId, String salesCode, String region, String territory, boolean includeVoided, Date startDate, Date endDate, int firstResult, int maxResults) throws Exception;
	
	/**
	 * The item variants insert partNumber after salesCode. Otherwise their filters match the
	 * header variants.
	 */
	public int getCMItemByDateCount(String cmNumber, String customerId, String salesCode, String partNumber, String region, String territory, boolean includeVoided, Date startDate, Date endDate) throws Exception;
	public Collection<InvoiceItemListResult> findCMItemByDate(String cmNumber, String customerId, String salesCode, String partNumber, String region, String territory, boolean includeVoided, Date startDate, Date endDate, int firstResult, int maxResults) throws Exception;
	

	/**
	 * Takes an ArPaymentRunItemAgent and returns a String.
	 */
	public String setupReceivablePayment(ArPaymentRunItemAgent agent) throws Exception;
	/**
	 * Returns a String rather than the updated ARPaymentRunVO.
	 */
	public String updatePaymentRun(ARPaymentRunVO accountsReceivablePaymentRunVO) throws Exception;
	/**
	 * Takes a String named receivePaymentRunNumber, the same kind of key that getARPaymentRunByPk
	 * and getPaymentRunItemTotal take.
	 */
	public String receivePaymentFromPaymentRunExecuter(String receivePaymentRunNumber) throws Exception;
	public void deleteARPaymentRun(ARPaymentRunVO accountsReceivablePaymentRunVO) throws Exception;
	public PaymentRunItemTotalResult getPaymentRunItemTotal(String paymentRunNumber) throws Exception;
	public int getAllARPaymentRunsCount() throws Exception;
	public Collection<ARPaymentRunVO> findAllARPaymentRuns(int firstResult, int maxResults) throws Exception;
	public ARPaymentRunVO getARPaymentRunByPk(String paymentRunNumber) throws Exception;
	public Collection<ARPaymentRunVO> findARPaymentRunsByPaymentNumberLike(String paymentNumber, int firstResult, int maxResults) throws Exception;
	public int getARPaymentRunsCountByPaymentNumberLike(String paymentNumber) throws Exception;
	/**
	 * findArPaymentByDate and getArPaymentCountByDate share six filters in the same order,
	 * beginning with the Date range.
	 */
	public Collection<ARPaymentRunListResult> findArPaymentByDate(Date startDate, Date endDate, String cashAccount, String paymentNumber, String customerId,String currency, int firstResult, int maxResults) throws Exception;
	public int getArPaymentCountByDate(Date startDate, Date endDate, String cashAccount, String paymentNumber, String customerId,String currency) throws Exception;
	
	/**
	 * Takes the same WireTransferAgent type as setupAPWireTransfer, so the compiler cannot tell an
	 * AR transfer from an AP one.
	 */
	public String setupARWireTransfer(WireTransferAgent wireTransfer) throws Exception;
	
	//CreditMemo
	public AccountsReceivableVO addCreditMemo(String invoiceNumber, String creditMemoNumber) throws Exception;
	/**
	 * addCreditMemo above takes an invoice number and a credit memo number and returns an
	 * AccountsReceivableVO. addCreditMemoWithoutInvoice instead takes a VO and returns a String.
	 */
	public String addCreditMemoWithoutInvoice(AccountsReceivableVO accountsReceivableVO) throws Exception;
	/**
	 * Takes a MakeCreditMemoAgent and returns a String.
	 */
	public String makeCreditMemoWithRMAReceiver(MakeCreditMemoAgent agent) throws Exception;
	/**
	 * Returns the AccountsReceivableVO type, unlike updateAR, which returns void.
	 */
	public AccountsReceivableVO updateCreditMemo(AccountsReceivableVO accountsReceivableVO) throws Exception;
		
	//#RefdocTwo
	public RefdocVO addRefdocTwo(AccountsReceivableItemPK accountsReceivableItemPK, String refdocNumber, String refdocItemType) throws Exception;
	/**
	 * addRefdocTwo is overloaded on the item key type, AccountsReceivableItemPK or
	 * AccountsPayableItemPK, with the same two trailing Strings. A null literal as the first
	 * argument is ambiguous between the two and must be cast.
	 */
	public RefdocVO addRefdocTwo(AccountsPayableItemPK accountsPayableItemPK, String refdocNumber, String refdocItemType) throws Exception;
	public RefdocVO updateRefdocTwo(RefdocVO refdocTwoVO) throws Exception;
	/**
	 * Deletes by the composite BB2RefdocPK.
	 */
	public void deleteRefdocTwo(BB2RefdocPK refdocPK) throws Exception;
	
	//Gl cash flow budget
	public void rollUpCashFlowBudget(String year, String type, String currency) throws Exception;
	/**
	 * Takes a type and a currency String, but no year, unlike rollUpCashFlowBudget.
	 */
	public void rollUpFiscalYearBudget(String type, String currency) throws Exception;
	/**
	 * updateGlCashFlowBudget and updateGlfiscalYearBudget take a raw ArrayList, so element types
	 * are unchecked at compile time, and a wrong element type can only surface inside the
	 * implementation.
	 */
	public void updateGlCashFlowBudget(String year, ArrayList rtd) throws Exception;
	public void updateGlfiscalYearBudget(String type, ArrayList rtd) throws Exception;
	/**
	 * getCurrentMonthYear and getMonthYearAfter12Month each return one GlMonthBudgetVO, with no
	 * arguments.
	 */
	public GlMonthBudgetVO getCurrentMonthYear() throws Exception;
	public GlMonthBudgetVO getMonthYearAfter12Month() throws Exception;
	/**
	 * Takes no arguments and returns GlMonthBudgetVO rows as a Collection.
	 */
	public Collection<GlMonthBudgetVO> get15MonthYear() throws Exception;
	/**
	 * Takes String bounds named from and to, not Dates.
	 */
	public Collection<GlMonthBudgetVO> findMonthList(String from, String to) throws Exception;
	/**
	 * The parameter is spelled currecy here and in the budget finders below. This finder also
	 * takes a boolean isActulAmount.
	 */
	public AllBudgetResult findCashFlowBudget(String year, String type, String currecy, boolean isActulAmount) throws Exception;
	public AllBudgetResult findFiscalYearBudget(String year, String currecy) throws Exception;
	/**
	 * Takes only a year String and returns void.
	 */
	public void updateCashFlowFromFiscalYearBudget(String year) throws Exception;
	public Collection<CashFlowMonthTotalResult> findCashFlowMonthTotalBudget(String year, String type, String currecy) throws Exception;
	/**
	 * Takes the same year, type and currecy Strings as findCashFlowMonthTotalBudget but returns
	 * one CashFlowByMonthReportResult.
	 */
	public CashFlowByMonthReportResult findCashFlowByMonthReport(String year, String type, String currecy) throws Exception;
	//Gl cash flow budget END
	
	//Expense
	public ExpenseAccountVO addExpenseAccount(ExpenseAccountVO expenseAccountVO) throws Exception;
	/**
	 * Expense accounts are keyed by a String id. Add and update return the VO.
	 */
	public ExpenseAccountVO updateExpenseAccount(ExpenseAccountVO expenseAccountVO) throws Exception;
	public ExpenseAccountVO getExpenseAccountByPk(String expenseAccountId) throws Exception;
	public Collection<ExpenseAccountVO> findAllExpenseAccount(int firstResult, int maxResults) throws Exception;
	public int getAllExpenseAccountCount() throws Exception;
	
	/**
	 * Takes no argument, yet returns an ExpenseVO.
	 */
	public ExpenseVO addExpense() throws Exception;
	public ExpenseVO updateExpense(ExpenseVO expenseVO) throws Exception;
	public ExpenseVO getExpenseByPk(String expenseNumber) throws Exception;
	/**
	 * findAllExpenses and findExpensesByExpenseNumber return ExpenseListResult rows rather than
	 * ExpenseVO.
	 */
	public Collection<ExpenseListResult> findAllExpenses(int firstResult, int maxResults) throws Exception;
	public int getAllExpensesCount() throws Exception;
	public Collection<ExpenseListResult> findExpensesByExpenseNumber(String expenseNumber, int firstResult, int maxResults) throws Exception;
	public int getExpensesCountByExpenseNumber(String expenseNumber) throws Exception;
	
	//Payment history
	public Collection<PaymentHistoryVO> findPaymentHistory(int firstResult, int maxResults) throws Exception;
	/**
	 * Takes no filter. It pairs with findPaymentHistory above.
	 */
	public int getPaymentHistoryCount() throws Exception;
	
	//Closing Entry, Balance Sheet, Profit Loss
	public String closeGeneralLedger() throws Exception;
	/**
	 * findBalanceSheet and findBalanceSheetSBS both take just a fiscal year number.
	 * findClosingStatement adds a currency.
	 */
	public AccountingBalanceSheetResult findBalanceSheet(String fiscalYearNumber) throws Exception;
	public BalanceSheetSideBySideResult findBalanceSheetSBS(String fiscalYearNumber) throws Exception;
	public ClosingStatementResult findClosingStatement(String fiscalYearNumber, String currency) throws Exception;
	/**
	 * There are two findProfitLossStatement overloads: one with no arguments and one taking a
	 * fiscal year number, a current Date range and a previous Date range. The four Dates are
	 * adjacent, so a swap among them still compiles.
	 */
	public ProfitLossStatementResult findProfitLossStatement() throws Exception;
	public ProfitLossStatementResult findProfitLossStatement(String fiscalYearNumber, Date startDate, Date endDate, Date prevStartDate, Date prevEndDate) throws Exception;
	/**
	 * Takes the start month as an int, while year and type are Strings.
	 */
	public TwelveMonthCashFlowReportResult findTwelveMonthCashFlowReport(String year, String type, int startMonth) throws Exception;

	//#make debit memo with rtv shipper
	public String makeDebitMemoWithRtvShipper(MakeDebitMemoAgent agent) throws Exception;
	//#update debit memo
	public String updateDebitMemo(AccountsPayableVO accountsPayableVO) throws Exception;
//***********These methods are for audit test
	public Collection<String> getAPNumbers(AccountAuditAgent agent) throws Exception;
	/**
	 * getAPNumbers returns a Collection<String>, but getAPAuditListResults requires an
	 * ArrayList<String>. The result must be copied, for example with new ArrayList<>(numbers),
	 * before it can be passed on.
	 */
	public Collection<APAuditListResult> getAPAuditListResults(ArrayList<String> apNumbers, String currency) throws Exception;
	
	/**
	 * getARNumbers returns a Collection<String>, so the same copy into an ArrayList is needed
	 * before calling getARAuditListResults.
	 */
	public Collection<String> getARNumbers(AccountAuditAgent agent) throws Exception;
	public Collection<ARAuditListResult> getARAuditListResults(ArrayList<String> arNumbers, String currency) throws Exception;
	
	/**
	 * Returns a primitive boolean for one AR number.
	 */
	public boolean isARInMyPrintList(String arNumber) throws Exception;
	/**
	 * Takes a raw ArrayList, so its element type is unchecked at compile time.
	 */
	public void deleteMyPrintList(ArrayList printList) throws Exception;
	/**
	 * Takes an AR number and returns a MyPrintListVO. findMyARPrintList then returns
	 * AccountsReceivableInfoVO rows with no arguments.
	 */
	public MyPrintListVO addMyPrintList(String arNumber) throws Exception;
	public Collection<AccountsReceivableInfoVO> findMyARPrintList() throws Exception;
	//ArTax
	public Collection<ARTaxForZipcodeListResult> findARbyZipcodeTaxList(String taxCode, String zipcode, String customerId, String status, Date startDate, Date endDate) throws Exception;

	/**
	 * Mappings are added and updated as a VO and deleted by the composite AccountsChartMappingPK.
	 */
	public void addAccountsChartMapping(AccountsChartMappingVO accountsChartMappingVO) throws Exception;
	public void updateAccountsChartMapping(AccountsChartMappingVO accountsChartMappingVO) throws Exception;
	public void deleteAccountsChartMapping(AccountsChartMappingPK accountsChartMappingPK) throws Exception;
	/**
	 * findAccountsChartMappingBySubcompanyId and its count share the subcompany id.
	 */
	public Collection<AccountsChartMappingVO> findAccountsChartMappingBySubcompanyId(String subcompanyId, int firstResult, int maxResults) throws Exception;
	public int getAccountsChartMappingBySubcompanyIdCount(String subcompanyId) throws Exception;
	
	//AccountsChart Report
	public Collection<AmountsStatementResult> getAllFirstLevelAccountBalanceByMonth(String monthYear) throws Exception;
	/**
	 * Takes no arguments, unlike getAllFirstLevelAccountBalanceByMonth, which takes a monthYear
	 * String.
	 */
	public Collection<AmountsStatementResult> findAllFirstLevelAccountFiscalYearBalance() throws Exception;
	/**
	 * Takes a String array of account numbers plus one fiscal year number and returns one
	 * AccountsChartResult.
	 */
	public AccountsChartResult findFiscalYearBudgetAndActualAmountByCharts(String[] accountNumbers, String fiscalYearNumber) throws Exception;
	
	//Account Chart
	public Collection<MonthBalanceResult> getAllAccountsChartBalanceByMonth(String monthYear) throws Exception;
	
	//-new GL
	public String addAccountBalanceGL(AccountBalanceAgent accountBalanceAgent) throws Exception;
	
	/**
	 * Takes any Collection of AccountsChartVO, unlike the List taken by the category batch
	 * methods.
	 */
	public void addBatchAccountsChart(Collection<AccountsChartVO> accountsChartList) throws Exception;
	
	//AR Commission
	public Collection<ArCommissionListResult> findArCommissionByDate(String customerId, String salesCode, String status, Date startDate, Date endDate, int firstResult, int maxResults) throws Exception;
	/**
	 * The commission finder, its count and its total share customerId, salesCode, status and a
	 * Date range in the same order.
	 */
	public int getArCommissionCountByDate(String customerId, String salesCode, String status, Date startDate, Date endDate) throws Exception;
	
	public Collection<ArCommissionTotalResult> getArCommissionTotalAmountByDate(String customerId, String salesCode, String status, Date startDate, Date endDate) throws Exception;
	
	//AR Sales Code Total
	public Collection<ArSalesCodeTotalListResult> findArSalesCodeTotalByDate(String customerId, String salesCode, String status, Date startDate, Date endDate, int firstResult, int maxResults) throws Exception;
	/**
	 * The sales code total count takes the same five filters as findArSalesCodeTotalByDate.
	 */
	public int getArSalesCodeTotalCountByDate(String customerId, String salesCode, String status, Date startDate, Date endDate) throws Exception;
	
	//Direct Materials
	public String dealWithDirectMaterialVariance(String workOrderNumber, BigDecimal variance) throws Exception;
	
	//all workOrder direct materials -> WipGL - This month
	public String makeWorkOrderInWipGlByMonth(String monthYear) throws Exception;
	
	//RollUp BOM Std Cost
	public Long addRollUpBomStdCostWorkSheet(RollUpBomStdCostWorkSheetVO workSheet) throws Exception;
	/**
	 * addRollUpBomStdCostWorkSheet above returns a Long, the type that the get, item, commit and
	 * overCarrying methods take as workSheetId.
	 */
	public void updateRollUpBomStdCostWorkSheet(RollUpBomStdCostWorkSheetVO workSheet) throws Exception;
	public RollUpBomStdCostWorkSheetVO getRollUpBomStdCostWorkSheet(Long workSheetId) throws Exception;
	public int getRollUpBomStdCostWorkSheetCount() throws Exception;
	public Collection<RollUpBomStdCostWorkSheetVO> findRollUpBomStdCostWorkSheet(int firstResult, int maxResults) throws Exception;
	/**
	 * The worksheet item finder and its count take the Long workSheetId.
	 */
	public int getRollUpBomStdCostWorkSheetItemCount(Long workSheetId) throws Exception;
	public Collection<RollUpBomStdCostWorkSheetItemVO> findRollUpBomStdCostWorkSheetItem(Long workSheetId, int firstResult, int maxResults) throws Exception;
	/**
	 * commitRollUpBomStdCostWorkSheet returns void, while overCarryingRollUpBomStdCostWorkSheet
	 * returns a String. Both take only the Long id.
	 */
	public void commitRollUpBomStdCostWorkSheet(Long workSheetId) throws Exception;
	public String overCarryingRollUpBomStdCostWorkSheet(Long workSheetId) throws Exception;
	
	//ChangeStdCost
	public Long addChangeStdCostWorkSheet(ChangeStdCostWorkSheetVO workSheet) throws Exception;
	/**
	 * addChangeStdCostWorkSheet above also returns a Long, matching the workSheetId type used by
	 * the methods below.
	 */
	public void updateChangeStdCostWorkSheet(ChangeStdCostWorkSheetVO workSheet) throws Exception;
	public ChangeStdCostWorkSheetVO getChangeStdCostWorkSheet(Long workSheetId) throws Exception;
	public int getChangeStdCostWorkSheetCount() throws Exception;
	public Collection<ChangeStdCostWorkSheetVO> findChangeStdCostWorkSheet(int firstResult, int maxResults) throws Exception;
	public int getChangeStdCostWorkSheetItemCount(Long workSheetId) throws Exception;
	public Collection<ChangeStdCostWorkSheetItemVO> findChangeStdCostWorkSheetItem(Long workSheetId, int firstResult, int maxResults) throws Exception;
	public void commitChangeStdCostWorkSheet(Long workSheetId) throws Exception;
	public String overCarryingChangeStdCostWorkSheet(Long workSheetId) throws Exception;
	/**
	 * Individual items are added and updated as VOs and deleted or tested by the composite
	 * ChangeStdCostWorkSheetItemPK.
	 */
	public void addChangeStdCostWorkSheetItem(ChangeStdCostWorkSheetItemVO workSheetItem) throws Exception;
	public void updateChangeStdCostWorkSheetItem(ChangeStdCostWorkSheetItemVO workSheetItem) throws Exception;
	public void deleteChangeStdCostWorkSheetItem(ChangeStdCostWorkSheetItemPK workSheetItemId) throws Exception;
	public boolean isChangeStdCostWorkSheetItemExistent(ChangeStdCostWorkSheetItemPK workSheetItemId) throws Exception;
	/**
	 * Takes only the Long workSheetId and returns void.
	 */
	public void refreshChangeStdCostWorkSheetItemStdCostAndOnhand(Long workSheetId) throws Exception;
	
	
	//AccountInfoDocument
	public AccountingInfoDocumentVO getAccInfoDocumentByID(String documentID, String documentType, String subDocumentType)throws Exception;
	/**
	 * Returns the content as a byte array. uploadOrUpdateAccInfoDocument takes the same
	 * MiscDocAgent type but returns a List of records.
	 */
	public byte[] downloadAccInfoDocument(MiscDocAgent agent)throws Exception;
	public List<AccountingInfoDocumentVO> uploadOrUpdateAccInfoDocument(MiscDocAgent agent) throws Exception;
	public List<AccountingInfoDocumentVO> findAccountingInfoDocument(String documentID, String documentType, String subDocumentType, int firstResult, int maxResults)throws Exception;
	/**
	 * Returns an int and takes the three filters that findAccountingInfoDocument uses, in the same
	 * order.
	 */
	public int getAccountingInfoDocument(String documentID, String documentType, String subDocumentType) throws Exception;
	
	/**
	 * The closing statement and balance sheet checks take a fiscal year and a currency. The profit
	 * and loss check instead takes a fiscal year and two Date ranges.
	 */
	public boolean isClosingStatementDocumentExist(String fiscalYear, String currency) throws Exception;
	public boolean isBalanceSheetDocumentExist(String fiscalYear, String currency) throws Exception;
	public boolean isProfitLossDocumentExist(String fiscalYear, Date startDate, Date endDate, Date periodStart, Date periodEnd) throws Exception;
	/**
	 * closingEntryMonthly and autiClosingEntryMonthly both take a monthYear String and return a
	 * String.
	 */
	public String closingEntryMonthly(String monthYear) throws Exception;
	public String autiClosingEntryMonthly(String monthYear) throws Exception;
	public boolean isFiscalYearUsed(String fiscalYearNumber) throws Exception;
	
	/**
	 * Takes no arguments and returns a primitive boolean.
	 */
	public boolean isLastMonthYear() throws Exception;
	
	/**
	 * getMonthFirstDate and getMonthEndDate turn a monthYear String into a Date, and getYearMonth
	 * turns a Date back into a String.
	 */
	public Date getMonthFirstDate(String monthYear) throws Exception;
	public Date getMonthEndDate(String monthYear) throws Exception;
	
	public String getYearMonth(Date date) throws Exception;
	/**
	 * Returns a Set<String>, so duplicates collapse and the interface type promises no iteration
	 * order.
	 */
	public Set<String> getYearMonths(Date startDate, Date endDate) throws Exception;
	
	/**
	 * findGlMonthByFyNumber pages, while findGlMonthsByFyNumber below returns all months for the
	 * same fiscal year number unpaged.
	 */
	public Collection<GlMonthVO> findGlMonthByFyNumber(String fiscalYearNumber, int firstResult, int maxResults) throws Exception;
	public int getGlMonthByFyNumberCount(String fiscalYearNumber) throws Exception;
	
	/**
	 * getFirstMonthYearByDate and getLastMonthYearByDate take the same Date range and each return
	 * one String.
	 */
	public String getFirstMonthYearByDate(Date startDate, Date endDate) throws Exception;
	public String getLastMonthYearByDate(Date startDate, Date endDate) throws Exception;
	
	public boolean isCurrentFYUseAccountingPeriod() throws Exception;
	
	//open fiscalyearnumber period
	public Collection<GlMonthVO> findLatestOpenFYGlMonth(int firstResult, int maxResults) throws Exception;
	/**
	 * Returns every GlMonthVO for a fiscal year number, unpaged.
	 */
	public Collection<GlMonthVO> findGlMonthsByFyNumber(String fiscalYearNumber) throws Exception; 
	//END
	//Bank or cash GL by period
	public GLInfoByPeriodResult findAllBankOrCashGLByDate(String accountNumber, String startMonth, String endMonth, String glCategory, boolean includeVoided, int firstResult, int maxResults) throws Exception ;
	/**
	 * The count takes the same five filters as findAllBankOrCashGLByDate, whose paged result comes
	 * back wrapped in a single GLInfoByPeriodResult.
	 */
	public int getAllBankOrCashGLByDateCount(String accountNumber, String startMonth, String endMonth, String glCategory, boolean includeVoided) throws Exception;
	/**
	 * Takes an excludeZero flag before includeVoided, plus a currency, and no paging.
	 */
	public GLInfoByPeriodResult findAllDetailAccountTransaction(String accountNumber, String startMonth, String endMonth, String glCategory, boolean excludeZero,boolean includeVoided, String currency) throws Exception;
	
	//Approval Users Manager
	public GeneralLedgerApprovalVO addGeneralLedgerApproval(String name) throws Exception;
	/**
	 * Approval records are keyed by a String id. addGeneralLedgerApproval takes a name.
	 */
	public void updateGeneralLedgerApproval(GeneralLedgerApprovalVO glApprovalVO) throws Exception;
	public void deleteGeneralLedgerApproval(String id) throws Exception;
	public GeneralLedgerApprovalVO getGeneralLedgerApprovalByPk(String id) throws Exception;
	/**
	 * getCurrentUserApprovalInfo and isCurrentUserHasApproveGLPermission take no user argument.
	 */
	public GeneralLedgerApprovalVO getCurrentUserApprovalInfo() throws Exception;
	public boolean isCurrentUserHasApproveGLPermission() throws Exception;
	/**
	 * The approval lists by all, by id and by name each pair a paged find with an int count.
	 */
	public Collection<GeneralLedgerApprovalVO> findAllGeneralLedgerApproval(int firstResult, int maxResults ) throws Exception;
	public int getAllGeneralLedgerApprovalCount() throws Exception;
	public Collection<GeneralLedgerApprovalVO> findGeneralLedgerApprovalById(String id, int firstResult, int maxResults ) throws Exception;
	public int getGeneralLedgerApprovalByIdCount(String id) throws Exception;
	
	
	public Collection<GeneralLedgerApprovalVO> findGeneralLedgerApprovalByName(String name, int firstResult, int maxResults ) throws Exception;
	public int getGeneralLedgerApprovalByNameCount(String name) throws Exception;
	/**
	 * Takes a user name and returns a primitive boolean.
	 */
	public boolean isGLApprovedExsitByUserName(String userName) throws Exception;
	
	//Approve Entrys
	public GeneralLedgerVO approveGeneralLedger(String glNumber) throws Exception;

	/**
	 * Takes a String named accountNumberReceivable and returns void.
	 */
	public void cancelGeneralLedger(String accountNumberReceivable) throws Exception;

	/**
	 * Takes an account number and a boolean isError and returns void.
	 */
	public void errorGeneralLedger(String accountNumber, boolean isError) throws Exception;

	/**
	 * The approval lists take glType before glCategory, whereas the post lists below take
	 * glCategory before glType. All are Strings, so a misordered call compiles.
	 */
	public Collection<GLApprovalListResult> getNeedtoApproveGL(String glType,String glCategory) throws Exception;

	public Collection<GLApprovalListResult> getNeedtoCancelApprovedGL(String glType,String glCategory) throws Exception;

	/**
	 * batchApprovalGL and batchCancelApprovalGL take a List<String> of GL numbers and each return
	 * one ApprovedGLResult.
	 */
	public ApprovedGLResult batchApprovalGL(List<String> glNumbers) throws Exception;
	public ApprovedGLResult batchCancelApprovalGL(List<String> glNumbers) throws Exception;
	//END
	//GL Post
	public Collection<GLApprovalListResult> getNeedtoPostGL(String accountPeriod, String glCategory, String glType,String glAccount) throws Exception;

	/**
	 * Takes the same four Strings, in the same order, as getNeedtoPostGL.
	 */
	public Collection<GLApprovalListResult> getNeedtoCancelPostGL(String accountPeriod, String glCategory, String glType,String glAccount) throws Exception;

	/**
	 * postGeneralLedger and cancelPostGeneralLedger take an account period, a category and a
	 * List<String> of GL numbers, and return void.
	 */
	public void postGeneralLedger(String accountPeriod, String glCategory, List<String> glNumbers) throws Exception;

	public void cancelPostGeneralLedger(String accountPeriod, String glCategory, List<String> glNumbers) throws Exception;
	//END
	
	//OverCarry
	public GeneralLedgerVO overCarryProfitAndLoss(String fiscalYearNumber, String currency, Date transactionDate, String accountInfo) throws Exception;

	/**
	 * Takes no arguments and returns ProfitAndLossAccountsResult rows unpaged.
	 */
	public Collection<ProfitAndLossAccountsResult> getAllProfitAndLossAccounts() throws Exception;
	//END
	
	public Collection<GeneralLedgerCategoryVO> findAllGLCategories(int firstResult, int maxResults) throws Exception;
	
	/**
	 * Returns an int, pairing with findAllGLCategories.
	 */
	public int getAllGlCategories()throws Exception;
	
	/**
	 * addGLCategory and updateGLCategory return the VO, while deleteGLCategoryById takes only the
	 * String id.
	 */
	public GeneralLedgerCategoryVO addGLCategory(GeneralLedgerCategoryVO generalLedgerCategoryVO) throws Exception;
	
	public GeneralLedgerCategoryVO updateGLCategory(GeneralLedgerCategoryVO generalLedgerCategoryVO) throws Exception;
	
	public GeneralLedgerCategoryVO getGLCategoryById(String id) throws Exception;
	
	public void deleteGLCategoryById(String id) throws Exception;
	
	/**
	 * isGLCategoryUsed and isGLCategoryExist both take a String category id and return a primitive
	 * boolean.
	 */
	public boolean isGLCategoryUsed(String id) throws Exception;

	public boolean isGLCategoryExist(String glCategoryId) throws Exception;
	
	/**
	 * Takes a category id and a transaction Date and returns an int.
	 */
	public int getMaxSeqByCategoryId(String glCategoryId, Date transactionDate)throws Exception;
	
	// get exchange rate audit info
	public ExchangeAuditResult getExchangeRatePreview(String accountNumber, Map exchangeRate) throws Exception;
	/**
	 * Takes an ExchangeAuditResult, the type getExchangeRatePreview returns, so a preview result
	 * can be handed straight to this method. The preview takes a raw Map, so its keys and values
	 * are unchecked at compile time.
	 */
	public ExchangeAuditResult makeExchangeRateAudit(ExchangeAuditResult result) throws Exception;
	
	public Collection<GLAutoApproveVO> findAllGLAutoApproves(int firstResult, int maxResults)throws Exception;
	
	/**
	 * Returns an int, pairing with findAllGLAutoApproves.
	 */
	public int getAllGLAutoApproves()throws Exception;
	
	/**
	 * addGLAutoApprove and updateGLAutoApprove return the VO. Get and delete use a Long id.
	 */
	public GLAutoApproveVO addGLAutoApprove(GLAutoApproveVO autoApprove) throws Exception;
	
	public GLAutoApproveVO updateGLAutoApprove(GLAutoApproveVO autoApprove) throws Exception;
	
	public GLAutoApproveVO getGLAutoApproveById(Long id) throws Exception;
	
	public void deleteGLAutoApproveById(Long id) throws Exception;

	/**
	 * Takes a String named glTypeSelect, while getGLAutoApproveByGlType takes a String named
	 * glType.
	 */
	public boolean isGLAutoApproveExist(String glTypeSelect) throws Exception;

	public GLAutoApproveVO getGLAutoApproveByGlType(String glType) throws Exception;
	
	/**
	 * findARsByDate and findARsTotalMoneyByDate return a raw Collection, so their elements come
	 * back as Object and must be cast. All three methods here take the same six filters, with a
	 * startDate but no endDate.
	 */
	public Collection findARsByDate(String arNumber, boolean aging, boolean includeZero, Date agingDate, Date startDate, String customerId, int firstResult, int maxResults) throws Exception;
	public int getARsCountByDate(String arNumber, boolean aging, boolean includeZero, Date agingDate, Date startDate, String customerId) throws Exception;
	public Collection findARsTotalMoneyByDate(String arNumber, boolean aging, boolean includeZero, Date agingDate, Date startDate, String customerId) throws Exception;
	
	//ArInvoiceItemDetailReport
	public Collection<AccountsReceivableItemResult> findARItemByPartAndDate(Date startDate, Date endDate, BB2Part bb2Part, int firstResult, int maxResults)throws Exception;
	/**
	 * The count takes the same Date range and BB2Part as findARItemByPartAndDate, minus paging.
	 */
	public int getARItemCountByPartAndDate(Date startDate, Date endDate, BB2Part bb2Part)throws Exception;
	
	//AdvanceReport
	//BalanceSheet
	public void addAccountChartBalanceSheetAdvanceCategory(AccountsChartAdvanceCategoryVO advanceCategoryVO)throws Exception;
	/**
	 * getAccountChartBalanceSheetAdvanceCategoryByPk takes no key, while the ReportByPk form takes
	 * a fiscal year number. The ProfitLoss and TaxPayable sets below repeat this shape.
	 */
	public void updateAccountChartBalanceSheetAdvanceCategory(AccountsChartAdvanceCategoryVO advanceCategoryVO)throws Exception;
	public AccountsChartAdvanceCategoryVO getAccountChartBalanceSheetAdvanceCategoryByPk()throws Exception;
	public AccountsChartAdvanceCategoryVO getAccountChartBalanceSheetAdvanceCategoryReportByPk(String fiscalYearNumber)throws Exception;
	
	//ProfitLoss
	public void addAccountChartProfitLossAdvanceCategory(AccountsChartAdvanceCategoryVO advanceCategoryVO)throws Exception;
	/**
	 * The profit and loss advance category methods take and return the same
	 * AccountsChartAdvanceCategoryVO type as the balance sheet ones.
	 */
	public void updateAccountChartProfitLossAdvanceCategory(AccountsChartAdvanceCategoryVO advanceCategoryVO)throws Exception;
	public AccountsChartAdvanceCategoryVO getAccountChartProfitLossAdvanceCategoryByPk()throws Exception;
	public AccountsChartAdvanceCategoryVO getAccountChartProfitLossAdvanceCategoryReportByPk(String fiscalYearNumber)throws Exception;
	
	//TaxPayable
	public void addAccountChartTaxPayableAdvanceCategory(AccountsChartAdvanceCategoryVO advanceCategoryVO)throws Exception;
	/**
	 * The tax payable advance category methods follow the same add, update, keyless get and
	 * fiscal-year report shape.
	 */
	public void updateAccountChartTaxPayableAdvanceCategory(AccountsChartAdvanceCategoryVO advanceCategoryVO)throws Exception;
	public AccountsChartAdvanceCategoryVO getAccountChartTaxPayableAdvanceCategoryByPk()throws Exception;
	public AccountsChartAdvanceCategoryVO getAccountChartTaxPayableAdvanceCategoryReportByPk(String fiscalYearNumber)throws Exception;
	
	/**
	 * Returns a raw Map for a party id, so keys and values come back as Object.
	 */
	public Map findAPAR(String partyId) throws Exception;
	//AccountBalanceReport
	public Collection<AccountBalanceResult> getAccountBalance(String accountInfo, String options, String year, boolean includeZero) throws Exception;
	
	//Estimated Payable
	public String writeOffEstimatedPayable(String epNumber, MakeAccountPayableAgent agent) throws Exception;
	/**
	 * Takes an EP number and a BigDecimal variance and returns a String. writeOffEstimatedPayable
	 * above takes an EP number and a MakeAccountPayableAgent.
	 */
	public String dealWithEstimatedPayalbeMaterialVariance(String epNumber, BigDecimal variance) throws Exception;
	
	/**
	 * Takes an AccountsPayableVO, the same type findEPByPk returns, and returns a String.
	 */
	public String updateEP(AccountsPayableVO eptosave)throws Exception;
	
	/**
	 * Takes the same MakeInvoiceAgent type as addARWithShipper and returns a String.
	 */
	public String makeBillAndHoldInvoiceWithSOItems(MakeInvoiceAgent agent) throws Exception;
	/**
	 * Takes an invoice number String and returns a String.
	 */
	public String shipSOOfBillAndHoldInvoice(String invoiceNumber) throws Exception;
}
