/*
 * Turns each accounting request into exactly one of two kinds of work: a call on a new DAO bound
 * to the current account, or a business executer whose execute() result is cast to the declared
 * return type. A few methods add steps of their own: one copies shipped quantities onto shippers,
 * one fills in a missing month, one derives the prior fiscal-year period, and one deletes a
 * reference document only when it is found. A new DAO or executer is built on every call and no
 * field is declared here, so the account held by BasicBean is the only context the calls share.
 * Listing methods mostly come in pairs: a paged find taking firstIndex and maxLength, and a count
 * taking the same filters. Keep both halves of a pair in step, or the page totals stop matching
 * the pages.
 */
package com.obriren.bb2.access.bean;

import com.obriren.bb2.access.dao.AccountAPCheckDao;
import com.obriren.bb2.access.dao.AccountAPCheckRunDao;
import com.obriren.bb2.access.dao.AccountAPDao;
import com.obriren.bb2.access.dao.AccountAPPrepayDao;
import com.obriren.bb2.access.dao.AccountARDao;
import com.obriren.bb2.access.dao.AccountARPaymentDao;
import com.obriren.bb2.access.dao.AccountARPaymentRunDao;
import com.obriren.bb2.access.dao.AccountARPrepayDao;
import com.obriren.bb2.access.dao.AccountChartDao;
import com.obriren.bb2.access.dao.AccountExpenseDao;
import com.obriren.bb2.access.dao.AccountFiscalYearSettingsDao;
import com.obriren.bb2.access.dao.AccountGLDao;
import com.obriren.bb2.access.dao.AccountTransactionTypeDao;
import com.obriren.bb2.access.dao.AssetDao;
import com.obriren.bb2.access.dao.ChangeStdCostDao;
import com.obriren.bb2.access.dao.GlBudgetDao;
import com.obriren.bb2.access.dao.InfoCenterDao;
import com.obriren.bb2.access.dao.MyPrintListDao;
import com.obriren.bb2.access.dao.PaymentHistoryDao;
import com.obriren.bb2.access.dao.RefDocDao;
import com.obriren.bb2.access.dao.RollUpBomStdCostDao;
import com.obriren.bb2.access.dao.ShipperDao;
import com.obriren.bb2.access.dao.TempArApDao;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.Refdoc;
import com.obriren.bb2.biz.acc.executer.AddAccountBalanceGLExecuter;
import com.obriren.bb2.biz.acc.executer.AddAccountsChartCategoryExecuter;
import com.obriren.bb2.biz.acc.executer.AddAccountsChartExecuter;
import com.obriren.bb2.biz.acc.executer.AddAccountsChartMappingExecuter;
import com.obriren.bb2.biz.acc.executer.AddAssetExecuter;
import com.obriren.bb2.biz.acc.executer.AddAssetTypeExecuter;
import com.obriren.bb2.biz.acc.executer.AddBatchAccountsChartExecuter;
import com.obriren.bb2.biz.acc.executer.AddChangeStdCostWorkSheetExecuter;
import com.obriren.bb2.biz.acc.executer.AddCreditMemoExecuter;
import com.obriren.bb2.biz.acc.executer.AddCreditMemoWithoutInvoiceExecuter;
import com.obriren.bb2.biz.acc.executer.AddExpenseAccountExecuter;
import com.obriren.bb2.biz.acc.executer.AddExpenseExecuter;
import com.obriren.bb2.biz.acc.executer.AddFiscalYearSettingsExecuter;
import com.obriren.bb2.biz.acc.executer.AddGLAutoApproveExecuter;
import com.obriren.bb2.biz.acc.executer.AddGeneralLedgerApprovalExecuter;
import com.obriren.bb2.biz.acc.executer.AddGeneralLedgerCategoryExecuter;
import com.obriren.bb2.biz.acc.executer.AddGeneralLedgerExecuter;
import com.obriren.bb2.biz.acc.executer.AddInvoiceWithoutShipperExecuter;
import com.obriren.bb2.biz.acc.executer.AddNewGeneralLedgerExecuter;
import com.obriren.bb2.biz.acc.executer.AddPayableWithoutReceiverExecuter;
import com.obriren.bb2.biz.acc.executer.AddRollUpBomStdCostWorkSheetExecuter;
import com.obriren.bb2.biz.acc.executer.AddWireTransferFromCheckRun;
import com.obriren.bb2.biz.acc.executer.ApproveGeneralLedgerExecuter;
import com.obriren.bb2.biz.acc.executer.AutiClosingEntryMonthlyExecuter;
import com.obriren.bb2.biz.acc.executer.BalanceSheetSBSReportExecuter;
import com.obriren.bb2.biz.acc.executer.BatchAddAccountsChartCategorysExecuter;
import com.obriren.bb2.biz.acc.executer.BatchApproveGLExecuter;
import com.obriren.bb2.biz.acc.executer.BatchCancelApproveGLExecuter;
import com.obriren.bb2.biz.acc.executer.CancelGeneralLedgerExecuter;
import com.obriren.bb2.biz.acc.executer.CloseGLExecuter;
import com.obriren.bb2.biz.acc.executer.ClosingEntryMonthlyExecuter;
import com.obriren.bb2.biz.acc.executer.CommitChangeStdCostWorkSheetExecuter;
import com.obriren.bb2.biz.acc.executer.DealWithDirectMaterialVarianceExecuter;
import com.obriren.bb2.biz.acc.executer.DealWithEstimatedPayalbeMaterialVarianceExecuter;
import com.obriren.bb2.biz.acc.executer.DeleteAccountsChartCategoryExecuter;
import com.obriren.bb2.biz.acc.executer.DeleteChartOfAccountExecuter;
import com.obriren.bb2.biz.acc.executer.DeleteFiscalYearSettingsExecuter;
import com.obriren.bb2.biz.acc.executer.ErrorGeneralLedgerExecuter;
import com.obriren.bb2.biz.acc.executer.FindAllBankOrCashGLByDateExecuter;
import com.obriren.bb2.biz.acc.executer.FindAllDetailAccountTransactionExecuter;
import com.obriren.bb2.biz.acc.executer.FindProfitLossStatementExecuter;
import com.obriren.bb2.biz.acc.executer.GetARAPAuditListResultsExecuter;
import com.obriren.bb2.biz.acc.executer.GetAdvanceCategoryReportExecuter;
import com.obriren.bb2.biz.acc.executer.GetProfitLossAmountDataOfCategoryExecuter;
import com.obriren.bb2.biz.acc.executer.GetReportTypeAmountDataOfCategoryExecuter;
import com.obriren.bb2.biz.acc.executer.ImportTaxDetailCategoryFromPredefineExecuter;
import com.obriren.bb2.biz.acc.executer.InitAuditExchangeExecuter;
import com.obriren.bb2.biz.acc.executer.MakeAuditExchangeExecuter;
import com.obriren.bb2.biz.acc.executer.MakeBillAndHoldInvoiceWithSOItemsExecuter;
import com.obriren.bb2.biz.acc.executer.MakeCheckExecuter;
import com.obriren.bb2.biz.acc.executer.MakeCreditMemoWithRMAReceiverExecuter;
import com.obriren.bb2.biz.acc.executer.MakeDebitMemoWithRtvShipperExecuter;
import com.obriren.bb2.biz.acc.executer.MakeInvoiceWithShipperExecuter;
import com.obriren.bb2.biz.acc.executer.MakeInvoiceWithShipperItemsExecuter;
import com.obriren.bb2.biz.acc.executer.MakePayableForPOPrepayExecuter;
import com.obriren.bb2.biz.acc.executer.MakePayableForSOPrepayExecuter;
import com.obriren.bb2.biz.acc.executer.MakePayableWithReceiverExecuter;
import com.obriren.bb2.biz.acc.executer.MakePayableWithReceiverItemsExecuter;
import com.obriren.bb2.biz.acc.executer.MakePaymentExecuter;
import com.obriren.bb2.biz.acc.executer.MakePaymentWithMultiplePrepayExecuter;
import com.obriren.bb2.biz.acc.executer.MakePaymentWithPrepayExecuter;
import com.obriren.bb2.biz.acc.executer.MakePrepaymentCheckExecuter;
import com.obriren.bb2.biz.acc.executer.MakePurchaseOrderPrepayExecuter;
import com.obriren.bb2.biz.acc.executer.MakeSalesOrderPrepayExecuter;
import com.obriren.bb2.biz.acc.executer.MakeWorkOrderInWipGlExecuter;
import com.obriren.bb2.biz.acc.executer.OverCarryProfitAndLossExecuter;
import com.obriren.bb2.biz.acc.executer.OverCarryingChangeStdCostWorkSheetExecuter;
import com.obriren.bb2.biz.acc.executer.OverCarryingRollUpBomStdCostWorkSheetExecuter;
import com.obriren.bb2.biz.acc.executer.PostGeneralLedgerExecuter;
import com.obriren.bb2.biz.acc.executer.PostSingleCheckExecuter;
import com.obriren.bb2.biz.acc.executer.ReceivePaymentExecuter;
import com.obriren.bb2.biz.acc.executer.ReceivePaymentFromPaymentRunExecuter;
import com.obriren.bb2.biz.acc.executer.ReceivePaymentWithMultiplePrepayExecuter;
import com.obriren.bb2.biz.acc.executer.ReceivePaymentWithPrepayExecuter;
import com.obriren.bb2.biz.acc.executer.RollUpBudgetExecuter;
import com.obriren.bb2.biz.acc.executer.SetUpAPPrepayWireTransferExecuter;
import com.obriren.bb2.biz.acc.executer.SetUpAPWireTransferExecuter;
import com.obriren.bb2.biz.acc.executer.SetUpARPrepaymentWireTransferExecuter;
import com.obriren.bb2.biz.acc.executer.SetUpARWireTransferExecuter;
import com.obriren.bb2.biz.acc.executer.SetUpCheckRunPaymentExecuter;
import com.obriren.bb2.biz.acc.executer.SetUpCheckRunPrepaymentExecuter;
import com.obriren.bb2.biz.acc.executer.SetUpReceivablePaymentExecuter;
import com.obriren.bb2.biz.acc.executer.SetUpReceivablePrepaymentExecuter;
import com.obriren.bb2.biz.acc.executer.ShipSOOfBillAndHoldInvoiceExecuter;
import com.obriren.bb2.biz.acc.executer.UpdateAPExecuter;
import com.obriren.bb2.biz.acc.executer.UpdateAccountsChartMappingExecuter;
import com.obriren.bb2.biz.acc.executer.UpdateAssetDepreciateExecuter;
import com.obriren.bb2.biz.acc.executer.UpdateAssetExecuter;
import com.obriren.bb2.biz.acc.executer.UpdateBudgetExecuter;
import com.obriren.bb2.biz.acc.executer.UpdateChartOfAccountExecuter;
import com.obriren.bb2.biz.acc.executer.UpdateCheckRunExecuter;
import com.obriren.bb2.biz.acc.executer.UpdateCreditMemoExecuter;
import com.obriren.bb2.biz.acc.executer.UpdateDebitMemoExecuter;
import com.obriren.bb2.biz.acc.executer.UpdateExpenseAccountExecuter;
import com.obriren.bb2.biz.acc.executer.UpdateExpenseExecuter;
import com.obriren.bb2.biz.acc.executer.UpdateFiscalYearSettingsExecuter;
import com.obriren.bb2.biz.acc.executer.UpdateGLAutoApproveExecuter;
import com.obriren.bb2.biz.acc.executer.UpdateGeneralLedgerCategoryExecuter;
import com.obriren.bb2.biz.acc.executer.UpdateInvoiceExecuter;
import com.obriren.bb2.biz.acc.executer.VoidAPPaymentExecuter;
import com.obriren.bb2.biz.acc.executer.VoidAPPaymentWithPrepayExecuter;
import com.obriren.bb2.biz.acc.executer.VoidARPaymentExecuter;
import com.obriren.bb2.biz.acc.executer.VoidARPaymentWithPrepayExecuter;
import com.obriren.bb2.biz.acc.executer.VoidGlTransactionExecuter;
import com.obriren.bb2.biz.acc.executer.WriteOffEstimatedPayableExecuter;
import com.obriren.bb2.biz.common.executer.AddRefdocExecuter;
import com.obriren.bb2.biz.common.executer.UpdateRefdocExecuter;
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
import com.obriren.bb2.common.BizException;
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
import com.obriren.bb2.common.DBAccessException;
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
import com.obriren.bb2.common.InvokeException;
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
import com.obriren.bb2.common.box.AccountingBox;
import com.obriren.bb2.common2.BB2Account;
import com.obriren.bb2.doc.FTPAccDocDownloadExecuter;
import com.obriren.bb2.doc.FTPAccDocUploadExecuter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Facade for accounting: receivables, payables, prepayments, checks and payment runs, general
 * ledger, chart of accounts and its report categories, budgets, assets and expenses. Each call
 * runs the matching executer, or the accounting DAO, bound to the current account. DAO and
 * business failures both come out as InvokeException.
 */
public class AccountingAccessBean extends BasicBean implements AccountingBox {
	/**
	 * Stores the account context through BasicBean. Every method below reads it back with
	 * getBB2Account() whenever it builds a DAO or an executer.
	 */
	public AccountingAccessBean(BB2Account context) {
		super(context);
	}

	/**
	 * Runs MakeSalesOrderPrepayExecuter for the agent and returns its execute() result cast to
	 * String as the new sales-order prepay number.
	 */
	@Override
	public String makeSalesOrderPrepayNumber(PrepayAgent prepayAgent) throws InvokeException {
		try {
			return (String)new MakeSalesOrderPrepayExecuter(prepayAgent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Reads one AR prepay by its prepay number through AccountARPrepayDao. The key is passed on
	 * unchanged, with no check here.
	 */
	@Override
	public ArPrepayVO getArPrepayByPK(String prepayNumber) throws InvokeException {
		try {
			return new AccountARPrepayDao(getBB2Account()).getArPrepayByPK(prepayNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Gets the sales-order total linked to an AR prepay number from AccountARPrepayDao, as a
	 * BigDecimal with no rounding or scaling applied here.
	 */
	@Override
	public BigDecimal getSOTotalByARPNumber(String arpNumber) throws InvokeException {
		try {
			return new AccountARPrepayDao(getBB2Account()).getSOTotalByARPNumber(arpNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Writes the prepay VO straight through the DAO rather than through an executer, and returns
	 * the DAO's String result as it is.
	 */
	@Override
	public String updateArPrepay(ArPrepayVO vo) throws InvokeException {
		try {
			return new AccountARPrepayDao(getBB2Account()).updateArPrepay(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns one page of AR prepays, starting at firstIndex and at most maxLength long.
	 * getArPrepayCount takes the same five filters, so a pager can use the two together.
	 */
	@Override
	public Collection<ArPrepayVO> findArPrepay(String arpNumber, String customerId, String status, Date fromDate, Date toDate, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountARPrepayDao(getBB2Account()).findArPrepay(arpNumber, customerId, status, fromDate, toDate, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Counts AR prepays with the filters findArPrepay uses, but without the paging window. Give
	 * both calls identical filters, or the page totals drift from the page contents.
	 */
	@Override
	public int getArPrepayCount(String arpNumber, String customerId, String status, Date fromDate, Date toDate) throws InvokeException {
		try {
			return new AccountARPrepayDao(getBB2Account()).getArPrepayCount(arpNumber, customerId, status, fromDate, toDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Lists AR prepays for batch receipt, selected by included and excluded customer ids, a
	 * company unit and a date range. Unlike findARToBatchReceivebyAddressIdSet it takes no
	 * currency and no paging window.
	 */
	@Override
	public Collection<ARPrepayInfoResult> findARPrepayToBatchReceivebyAddressIdSet(String[] includeCustomerId, String[] excludeCustomerId, String companyUnitId, Date fromDate, Date toDate) throws InvokeException {
		try {
			return new AccountARPrepayDao(getBB2Account()).findARPrepayToBatchReceivebyAddressIdSet(includeCustomerId, excludeCustomerId, companyUnitId, fromDate, toDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * Runs SetUpReceivablePrepaymentExecuter for a prepayment-run item agent and returns its
	 * String result.
	 */
	@Override
	public String setupReceivablePrepayment(ArPrepaymentRunItemAgent agent) throws InvokeException {
		try {
			return (String) new SetUpReceivablePrepaymentExecuter(agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * This is a facade method despite its executer-style name. It runs
	 * SetUpARPrepaymentWireTransferExecuter with the agent and returns the String the executer
	 * produces.
	 */
	@Override
	public String SetUpARPrepaymentWireTransferExecuter(ARPrepaymentWireTransferAgent agent) throws InvokeException {
		try {
			return (String)new SetUpARPrepaymentWireTransferExecuter(agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Creates an invoice with no shipper behind it by running AddInvoiceWithoutShipperExecuter on
	 * the VO, and returns the executer's String result.
	 */
	@Override
	public String addARWithoutShipper(AccountsReceivableVO vo) throws InvokeException {
		try {
			return (String)new AddInvoiceWithoutShipperExecuter(vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Builds an invoice from a shipper through MakeInvoiceWithShipperExecuter.
	 * addARWithShipperItems takes the same agent type but uses the item-level executer instead.
	 */
	@Override
	public String addARWithShipper(MakeInvoiceAgent agent) throws InvokeException {
		try {
			return (String)new MakeInvoiceWithShipperExecuter(agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Item-level counterpart of addARWithShipper: it takes the same MakeInvoiceAgent, but
	 * MakeInvoiceWithShipperItemsExecuter does the work.
	 */
	@Override
	public String addARWithShipperItems(MakeInvoiceAgent agent) throws InvokeException {
		try {
			return (String)new MakeInvoiceWithShipperItemsExecuter(agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Runs ReceivePaymentExecuter for the payment agent. Any value execute() returns is dropped,
	 * because this method is void.
	 */
	@Override
	public void addArPayment(PaymentAgent arPaymentAgent) throws InvokeException {
		try {
			new ReceivePaymentExecuter(arPaymentAgent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Same flow as addArPayment, but the work goes to ReceivePaymentWithPrepayExecuter.
	 */
	@Override
	public void addARPaymentWithPrepay(PaymentAgent arPaymentAgent) throws InvokeException {
		try {
			new ReceivePaymentWithPrepayExecuter(arPaymentAgent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Variant of addARPaymentWithPrepay that hands the agent to
	 * ReceivePaymentWithMultiplePrepayExecuter.
	 */
	@Override
	public void addARPaymentWithMultiplePrepay(PaymentAgent arPaymentAgent) throws InvokeException {
		try {
			new ReceivePaymentWithMultiplePrepayExecuter(arPaymentAgent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deletes the invoice through AccountARDao directly. Unlike updateAR, no business executer
	 * runs first.
	 */
	@Override
	public void deleteAR(AccountsReceivableVO vo) throws InvokeException {
		try {
			new AccountARDao(getBB2Account()).deleteAR(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Updates an invoice through UpdateInvoiceExecuter rather than through the DAO, and discards
	 * the executer's result.
	 */
	@Override
	public void updateAR(AccountsReceivableVO vo) throws InvokeException {
		try {
			new UpdateInvoiceExecuter(vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Asks AccountARDao whether an invoice number already exists and returns its boolean answer
	 * unchanged.
	 */
	@Override
	public boolean isInvoiceExist(String invoiceNumber) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).isInvoiceExist(invoiceNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Posts a single check by running PostSingleCheckExecuter with the agent. The method returns
	 * nothing.
	 */
	@Override
	public void postCheck(PostCheckAgent agent) throws InvokeException {
		try {
			new PostSingleCheckExecuter(agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Counts receivables through AccountARDao with no filter argument at all.
	 */
	@Override
	public int getAllAccountsReceivablesCount() throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).getAllAccountsReceivablesCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Loads a single receivable by its key through AccountARDao.
	 */
	@Override
	public AccountsReceivableVO findARByPk(String pk) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findARByPk(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One page of the receivables AccountARDao treats as open. getOpenARsCount gives the total for
	 * the same set.
	 */
	@Override
	public Collection<AccountsReceivableInfoVO> findOpenARs(int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findOpenARs(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Total count behind findOpenARs, read without a paging window.
	 */
	@Override
	public int getOpenARsCount() throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).getOpenARsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns the DAO's map of current-fiscal-year receivable amounts keyed by String. The key
	 * format is set by AccountARDao, not by this method.
	 */
	@Override
	public Map<String,BigDecimal> findCurrentFiscalYearARByMonth() throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findCurrentFiscalYearARByMonth();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Same map shape as findCurrentFiscalYearARByMonth, but the values come from the DAO's
	 * gross-margin query.
	 */
	@Override
	public Map<String,BigDecimal> findCurrentFiscalYearARGrossMarginByMonth() throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findCurrentFiscalYearARGrossMarginByMonth();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The interface spelling is findAllARInvoicces. It forwards to the DAO's findAllARInvoices,
	 * which is spelled differently.
	 */
	@Override
	public Collection<AccountsReceivableInfoVO> findAllARInvoicces(int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findAllARInvoices(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findAllARInvoicces.
	 */
	@Override
	public int getAllARInvoicesCount() throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).getAllARInvoicesCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Receivables for one customer, one page at a time. getARsByCustomerIdCount is the matching
	 * count.
	 */
	@Override
	public Collection<AccountsReceivableInfoVO> findARsByCustomerId(String customerId, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findARsByCustomerId(customerId, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findARsByCustomerId, for the same customer id.
	 */
	@Override
	public int getARsByCustomerIdCount(String customerId) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).getARsByCustomerIdCount(customerId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Monthly per-customer receivable rows over a month range and status, paged. They come from
	 * InfoCenterDao, whose query is shared with sales orders.
	 */
	@Override
	public Collection<MonthSoOrArByCustomerResult> findMonthARByCustomer(Date fromYearMonth, Date toYearMonth, String ARStatus, String customerId, int firstIndex, int maxLength) throws InvokeException {
		try {
			// This literal selects the receivable side of the shared query. The count and sum
			// methods below pass the same literal, so all three read the same data.
			return new InfoCenterDao(getBB2Account()).findMonthSoOrArByCustomer(fromYearMonth, toYearMonth, ARStatus, customerId, "AccountsReceivable", firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findMonthARByCustomer, using the same month range, status and customer.
	 */
	@Override
	public int getMonthARByCustomerCount(Date fromYearMonth, Date toYearMonth, String ARStatus, String customerId) throws InvokeException {
		try {
			return new InfoCenterDao(getBB2Account()).getMonthSoOrArByCustomerCount(fromYearMonth, toYearMonth, ARStatus, customerId, "AccountsReceivable");
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Sums for the same filter, returned as the DAO's map from String keys to amounts.
	 */
	@Override
	public Map<String,BigDecimal> getMonthARByCustomerSum(Date fromYearMonth, Date toYearMonth, String ARStatus, String customerId) throws InvokeException {
		try {
			return new InfoCenterDao(getBB2Account()).findSoOrArMonthMoneyByCustomerId(fromYearMonth, toYearMonth, ARStatus, customerId, "AccountsReceivable");
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Money totals of one customer's receivables, as AccountingTotalMoneyResult rows from
	 * AccountARDao.
	 */
	@Override
	public Collection<AccountingTotalMoneyResult> findARsTotalMoneyByCustomerId(String customerId) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findARsTotalMoneyByCustomerId(customerId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Money totals of the receivables the DAO treats as past due. The call takes no filter
	 * arguments.
	 */
	@Override
	public Collection<AccountingTotalMoneyResult> getPastDueARsTotalMoney() throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).getPastDueARsTotalMoney();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged past-due receivables. getPastDueARsCount gives their total.
	 */
	@Override
	public Collection<AccountsReceivableInfoVO> findPastDueARs(int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findPastDueARs(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findPastDueARs.
	 */
	@Override
	public int getPastDueARsCount() throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).getPastDueARsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Receivables matched by invoice number and status, paged. getARsCountByInvoiceNumber is the
	 * matching count.
	 */
	@Override
	public Collection<AccountsReceivableInfoVO> findARsByInvoiceNumber(String invoiceNumber, String status, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findARsByInvoiceNumber(invoiceNumber, status, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findARsByInvoiceNumber, taking the same two filters.
	 */
	@Override
	public int getARsCountByInvoiceNumber(String invoiceNumber, String status) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).getARsCountByInvoiceNumber(invoiceNumber, status);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged receivables that the DAO's without-tracking query returns.
	 * getAllARWithoutTrackingCount is the matching total.
	 */
	@Override
	public Collection<AccountsReceivableInfoVO> findAllARWithoutTracking(int first, int max) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findAllARWithoutTracking(first, max);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Total paired with findAllARWithoutTracking.
	 */
	@Override
	public int getAllARWithoutTrackingCount() throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).getAllARWithoutTrackingCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Aging totals come from TempArApDao. Along with the include and exclude ids and the optional
	 * as-of date, the DAO also receives the signed-in user name taken from the account.
	 */
	@Override
	public Collection<AccountAgingTotalResult> findAccountAgingTotalResult(String[] includeIds, String[] excludeIds, boolean useAsOf, Date asOf) throws InvokeException {
		try {
			return new TempArApDao(getBB2Account()).findAccountAgingTotalResult(includeIds, excludeIds, useAsOf, asOf, getBB2Account().getUserName());
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findAccountAgingTotalResult, built from the same arguments, including the
	 * user name.
	 */
	@Override
	public int getAccountAgingTotalResultCount(String[] includeIds, String[] excludeIds, boolean useAsOf, Date asOf) throws InvokeException {
		try {
			return new TempArApDao(getBB2Account()).getAccountAgingTotalResultCount(includeIds, excludeIds, useAsOf, asOf, getBB2Account().getUserName());
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Lists shippers that have no invoice, filtered by customer, shipper, salesperson, currency
	 * and dates, one page at a time. Unlike findShipperWithItemsWithOutInvoice, it adds no shipped
	 * quantities.
	 */
	@Override
	public Collection<ShipperInfoVO> findShipperWithOutInvoice(String customerId, String shippedBy, String salesMan, String currency, Date fromDate, Date toDate, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findShipperWithOutInvoice(customerId, shippedBy, salesMan, currency, fromDate, toDate, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Fetches a page of uninvoiced shippers together with their items, then fills in each one's
	 * sales-order shipped quantity before returning the page.
	 */
	@Override
	public Collection<ShipperVO> findShipperWithItemsWithOutInvoice(String customerId, String shippedBy, String salesMan, String currency, Date fromDate, Date toDate, int firstIndex, int maxLength) throws InvokeException {
		try {
			// The DAO returns a raw List. Each element is cast to ShipperVO in the loop, so an
			// element of any other type would fail there with ClassCastException.
			List shippers = new AccountARDao(getBB2Account()).findShipperWithItemsWithOutInvoice(customerId, shippedBy, salesMan, currency, fromDate, toDate, firstIndex, maxLength);
			// A single ShipperDao serves the whole loop, instead of a new one for each shipper.
			ShipperDao shipperDao = new ShipperDao(getBB2Account());
			for (Object shipper : shippers) {
				// setSoShippedQty updates each shipper in place. An empty page skips the loop and
				// comes back unchanged.
				shipperDao.setSoShippedQty((ShipperVO) shipper);
			}
			// Returns the same list object, now carrying the values set in the loop. It satisfies
			// Collection<ShipperVO> only through the unchecked raw type.
			return shippers;
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for the two uninvoiced-shipper finders. It takes their filters without the paging
	 * window.
	 */
	@Override
	public int getShipperWithOutInvoiceCount(String customerId, String shippedBy, String salesMan, String currency, Date fromDate, Date toDate) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).getShipperWithOutInvoiceCount(customerId, shippedBy, salesMan, currency, fromDate, toDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Counts invoices by date and filters. The two nulls fill DAO parameters this facade does not
	 * expose, and findInvoiceByDate puts nulls in the same two places, so the count and the page
	 * agree.
	 */
	@Override
	public int getInvoiceByDateCount(String pnLike, boolean partNumberlike, String pa, String pf, String customerId, boolean customerLike, String invoiceBy, String status, String dateType, String accountNumber, String companyUnitId, boolean isCludeCmNumber, Date fromDate, Date toDate, BigDecimal lessThanMargin, BigDecimal highThanMargin, boolean billAndHold) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).getInvoiceByDateCount(pnLike, partNumberlike, pa, pf, customerId, customerLike, null, null, invoiceBy, status, dateType, accountNumber, companyUnitId, isCludeCmNumber, fromDate, toDate, lessThanMargin, highThanMargin, billAndHold);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One page of invoice item rows for the same filters as getInvoiceByDateCount, with the same
	 * two nulls placed after customerLike.
	 */
	@Override
	public Collection<InvoiceItemListResult> findInvoiceByDate(String pnLike, boolean partNumberlike, String pa, String pf, String customerId, boolean customerLike, String invoiceBy, String status, String dateType, String accountNumber, String companyUnitId, boolean isCludeCmNumber, Date fromDate, Date toDate, BigDecimal lessThanMargin, BigDecimal highThanMargin, boolean billAndHold, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findInvoiceByDate(pnLike, partNumberlike, pa, pf, customerId, customerLike, null, null, invoiceBy, status, dateType, accountNumber, companyUnitId, isCludeCmNumber, fromDate, toDate, lessThanMargin, highThanMargin, billAndHold, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Aging receivable items from TempArApDao for the included and excluded customers, optionally
	 * as of a date. The account's user name is sent along as well.
	 */
	@Override
	public Collection<InvoiceAgingItemListResult> findAgingARItems(String[] includeCustomerId, String[] excludeCustomerId, boolean useAsOf, Date asOf, int firstIndex, int length) throws InvokeException {
		try {
			return new TempArApDao(getBB2Account()).findAgingARItems(includeCustomerId, excludeCustomerId, useAsOf, asOf, getBB2Account().getUserName(), firstIndex, length);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findAgingARItems, using the same arguments, including the user name.
	 */
	@Override
	public int getAgingARItemsCount(String[] includeCustomerId, String[] excludeCustomerId, boolean useAsOf, Date asOf) throws InvokeException {
		try {
			return new TempArApDao(getBB2Account()).getAgingARItemsCount(includeCustomerId, excludeCustomerId, useAsOf, asOf, getBB2Account().getUserName());
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Open invoice items for one part key, paged. getOpenInvoiceItemsByPartPKCount is the matching
	 * total.
	 */
	@Override
	public Collection<InvoiceItemListResult> findOpenInvoiceItemsByPartPK(PartPK partPk, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findOpenInvoiceItemsByPartPK(partPk, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findOpenInvoiceItemsByPartPK.
	 */
	@Override
	public int getOpenInvoiceItemsByPartPKCount(PartPK partPk) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).getOpenInvoiceItemsByPartPKCount(partPk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Invoice items for one part key through the DAO's unfiltered item query, paged.
	 */
	@Override
	public Collection<InvoiceItemListResult> findInvoiceItemsByPartPK(PartPK partPk, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findInvoiceItemsByPartPK(partPk, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findInvoiceItemsByPartPK.
	 */
	@Override
	public int getInvoiceItemsByPartPKCount(PartPK partPk) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).getInvoiceItemsByPartPKCount(partPk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Money totals for the invoice-by-date filters plus an invoice number. This method has no pf
	 * parameter, so null fills that DAO slot, followed by the same two nulls the count and find
	 * calls use.
	 */
	@Override
	public Collection<AccountingTotalMoneyResult> findARTotalMoneyByDate(String arNumber, String pnLike, boolean partNumberlike, String pa, String customerId, boolean customerLike, String invoiceBy, String status, String dateType, String accountNumber, String companyUnitId, boolean isCludeCmNumber, Date fromDate, Date toDate, BigDecimal lessThanMargin, BigDecimal highThanMargin, boolean billAndHold) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).getInvoiceByDateTotal(arNumber, pnLike, partNumberlike, pa, null, customerId, customerLike, null, null, invoiceBy, status, dateType, accountNumber, companyUnitId, isCludeCmNumber, fromDate, toDate, lessThanMargin, highThanMargin, billAndHold);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * Count paired with findSalesTaxByDate. It takes the date range, report type and credit-memo
	 * flag, but no ordering.
	 */
	@Override
	public int getSalesTaxByDateCount(Date fromDate, Date toDate, String reportType, boolean isCM) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).getSalesTaxByDateCount(fromDate, toDate, reportType, isCM);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One page of sales tax rows. orderBy is passed only here, so the count and the totals never
	 * receive it.
	 */
	@Override
	public Collection<SalesTaxListResult> findSalesTaxByDate(Date fromDate, Date toDate, String orderBy, String reportType, boolean isCM, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findSalesTaxByDate(fromDate, toDate, orderBy, reportType, isCM, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Money totals for the sales tax filters, with no ordering and no paging.
	 */
	@Override
	public Collection<AccountingTotalMoneyResult> findSalesTaxTotalMoneyByDate(Date fromDate, Date toDate, String reportType, boolean isCM) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findSalesTaxTotalMoneyByDate(fromDate, toDate, reportType, isCM);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Gross margin rows for a date range, paged. getGrossMarginCountByID and
	 * findGrossMarginTotalByID take the same range.
	 */
	@Override
	public Collection<SalesMarginListResult> findGrossMarginByID(Date fromDate, Date toDate, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findGrossMarginByID(fromDate, toDate, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findGrossMarginByID.
	 */
	@Override
	public int getGrossMarginCountByID(Date fromDate, Date toDate) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).getGrossMarginCountByID(fromDate, toDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Gross margin totals for the same date range, not paged.
	 */
	@Override
	public Collection<SalesMarginListResult> findGrossMarginTotalByID(Date fromDate, Date toDate) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findGrossMarginTotalByID(fromDate, toDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Statement lines for one customer and currency, paged, with no cut-off date.
	 */
	@Override
	public Collection<CustomerStatementListResult> findStatementById(String customerId, String currency, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findStatementById(customerId, currency, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Overload that adds a toDate cut-off and forwards it to the matching DAO overload.
	 */
	@Override
	public Collection<CustomerStatementListResult> findStatementById(String customerId, String currency, Date toDate, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findStatementById(customerId, currency, toDate, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Overload that also takes idType and forwards everything to the DAO's six-argument
	 * findStatementById.
	 */
	@Override
	public Collection<CustomerStatementListResult> findStatementById(String customerId, String idType, String currency, Date toDate, int firstResult, int maxResults) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findStatementById(customerId, idType, currency, toDate, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Prepay statement lines for one customer and currency, paged, with no as-of date.
	 */
	@Override
	public Collection<CustomerPrepayStatementListResult> findCustomerPrepayStatementById(String customerId, String currencyId, int first, int max) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findCustomerPrepayStatementById(customerId, currencyId, first, max);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Overload of the prepay statement that adds an as-of date.
	 */
	@Override
	public Collection<CustomerPrepayStatementListResult> findCustomerPrepayStatementById(String customerId, String currencyId, Date asOfDate, int start, int count) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findCustomerPrepayStatementById(customerId, currencyId, asOfDate, start, count);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Overload of the prepay statement that takes idType and a cut-off date.
	 */
	@Override
	public Collection<CustomerPrepayStatementListResult> findCustomerPrepayStatementById(String customerId, String idType, String currency, Date toDate, int firstResult, int maxResults) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findCustomerPrepayStatementById(customerId, idType, currency, toDate, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for the two-filter findCustomerPrepayStatementById. The dated overloads have no count
	 * method in this class.
	 */
	@Override
	public int getCustomerPrepayStatementCountById(String customerId, String currencyId) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).getCustomerPrepayStatementCountById(customerId, currencyId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Statement totals for one customer, returned as a single CustomerStatementTotalResult.
	 */
	@Override
	public CustomerStatementTotalResult getCustomerStatementTotalResult(String customerId) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).getCustomerStatementTotalResult(customerId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Statement lines from the DAO's current query for a customer and currency as of a date,
	 * paged. Unlike the bucket methods below, it takes no idType.
	 */
	@Override
	public Collection<CustomerStatementListResult> findCurrentStatementByCustomerId(String customerId, String currency, Date asOf, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findCurrentStatementByCustomerId(customerId, currency, asOf, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Lines in the DAO's 1-to-30 bucket for a customer, id type and currency as of a date.
	 */
	@Override
	public Collection<CustomerStatementListResult> find1To30StatementByCustomerId(String customerId, String idType, String currency, Date asOf, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).find1To30StatementByCustomerId(customerId, idType, currency, asOf, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Lines in the 31-to-60 bucket, taking the same arguments as the 1-to-30 method.
	 */
	@Override
	public Collection<CustomerStatementListResult> find31To60StatementByCustomerId(String customerId, String idType, String currency, Date asOf, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).find31To60StatementByCustomerId(customerId, idType, currency, asOf, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Lines in the 61-to-90 bucket, taking the same arguments.
	 */
	@Override
	public Collection<CustomerStatementListResult> find61To90StatementByCustomerId(String customerId, String idType, String currency, Date asOf, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).find61To90StatementByCustomerId(customerId, idType, currency, asOf, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Lines in the 90-plus bucket, taking the same arguments.
	 */
	@Override
	public Collection<CustomerStatementListResult> find90PlusStatementByCustomerId(String customerId, String idType, String currency, Date asOf, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).find90PlusStatementByCustomerId(customerId, idType, currency, asOf, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Prepay statement lines in the DAO's 1-to-30 bucket for a customer, type, currency and as-of
	 * date.
	 */
	@Override
	public Collection<CustomerPrepayStatementListResult> find1To30PrepayStatementByCustomerId(String customerId, String type, String currencyId, Date asOfDate, int first, int max) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).find1To30PrepayStatementByCustomerId(customerId, type, currencyId, asOfDate, first, max);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Prepay lines in the 31-to-60 bucket, taking the same arguments.
	 */
	@Override
	public Collection<CustomerPrepayStatementListResult> find31To60PrepayStatementByCustomerId(String customerId, String type, String currencyId, Date asOfDate, int first, int max) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).find31To60PrepayStatementByCustomerId(customerId, type, currencyId, asOfDate, first, max);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Prepay lines in the 61-to-90 bucket, taking the same arguments.
	 */
	@Override
	public Collection<CustomerPrepayStatementListResult> find61To90PrepayStatementByCustomerId(String customerId, String type, String currencyId, Date asOfDate, int first, int max) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).find61To90PrepayStatementByCustomerId(customerId, type, currencyId, asOfDate, first, max);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Prepay lines in the 90-plus bucket, taking the same arguments.
	 */
	@Override
	public Collection<CustomerPrepayStatementListResult> find90PlusPrepayStatementByCustomerId(String customerId, String type, String currencyId, Date asOfDate, int first, int max) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).find90PlusPrepayStatementByCustomerId(customerId, type, currencyId, asOfDate, first, max);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns every row of AccountARDao.findAllStatements. With no filter and no paging, the whole
	 * set is loaded in one call.
	 */
	@Override
	public Collection<AllStatementsListResult> findAllStatements() throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findAllStatements();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns AccountARDao.getTotalDue() as an int. This class has no BigDecimal version of the
	 * figure.
	 */
	@Override
	public int getTotalDue() throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).getTotalDue();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The int figure from getDate30Due. The sibling methods below return the 60, 90 and 90_
	 * figures.
	 */
	@Override
	public int getDate30Due() throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).getDate30Due();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The int figure from getDate60Due.
	 */
	@Override
	public int getDate60Due() throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).getDate60Due();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The int figure from getDate90Due.
	 */
	@Override
	public int getDate90Due() throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).getDate90Due();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Calls getDate90_Due, a separate DAO method from getDate90Due, and returns its int result.
	 */
	@Override
	public int getDate90_Due() throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).getDate90_Due();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * All items of one invoice, not paged.
	 */
	@Override
	public Collection<AccountsReceivableItemVO> findARItemsByInvoiceNumber(String invoiceNumber) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findARItemsByInvoiceNumber(invoiceNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Item count for one invoice number.
	 */
	@Override
	public int getARItemsCountByInvoiceNumber(String invoiceNumber) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).getARItemsCountByInvoiceNumber(invoiceNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Receivable items for one part number, not paged.
	 */
	@Override
	public Collection<AccountsReceivableItemVO> findARItemsByPartNumber(String partNumber) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findARItemsByPartNumber(partNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Item count for one part number.
	 */
	@Override
	public int getARItemsCountByPartNumber(String partNumber) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).getARItemsCountByPartNumber(partNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One receivable item looked up by its composite key.
	 */
	@Override
	public AccountsReceivableItemVO findARItemsByPk(AccountsReceivableItemPK pk) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findARItemsByPk(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Asks AccountARDao for an item VO built from an invoice VO, a part and a quantity, and
	 * returns that VO.
	 */
	@Override
	public AccountsReceivableItemVO initAccountsReceivableItemVO(AccountsReceivableVO vo, BB2Part part, BigDecimal qty) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).initAccountsReceivableItemVO(vo, part, qty);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * Adds an AR boilerplate and returns the VO the DAO hands back, not the argument that was
	 * passed in.
	 */
	@Override
	public ARBoilerplateVO addArBP(ARBoilerplateVO vo) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).addArBP(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Updates an AR boilerplate and returns the VO the DAO hands back.
	 */
	@Override
	public ARBoilerplateVO updateArBP(ARBoilerplateVO vo) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).updateArBP(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deletes an AR boilerplate by its id.
	 */
	@Override
	public void deleteArBP(String bpID) throws InvokeException {
		try {
			new AccountARDao(getBB2Account()).deleteArBP(bpID);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count of all AR boilerplates, the total paired with findAllArBP.
	 */
	@Override
	public int getAllArBPCount() throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).getAllArBPCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One page of all AR boilerplates.
	 */
	@Override
	public Collection<ARBoilerplateVO> findAllArBP(int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findAllArBP(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findArBPByBPId.
	 */
	@Override
	public int getArBPCountByBPId(String bpId) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).getArBPCountByBPId(bpId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One page of boilerplates matched by a boilerplate id.
	 */
	@Override
	public Collection<ARBoilerplateVO> findArBPByBPId(String bpId, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findArBPByBPId(bpId, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One boilerplate looked up by its key.
	 */
	@Override
	public ARBoilerplateVO getArBPByPk(String arBoilerplateId) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).getArBPByPk(arBoilerplateId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Asks the DAO whether a boilerplate id exists.
	 */
	@Override
	public boolean isArBoilerplateExist(String arBoilerplateId) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).isArBoilerplateExist(arBoilerplateId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Saves a full asset VO through AssetDao directly. The two-argument overload goes through
	 * AddAssetExecuter instead.
	 */
	@Override
	public void addAsset(AssetVO assetVO) throws InvokeException {
		try {
			new AssetDao(getBB2Account()).addAsset(assetVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Creates an asset from a number and a description through AddAssetExecuter, and returns the
	 * executer's String result.
	 */
	@Override
	public String addAsset(String assetNumber, String description) throws InvokeException {
		try {
			return (String)new AddAssetExecuter(assetNumber, description, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deletes an asset through AssetDao, with no executer involved.
	 */
	@Override
	public void deleteAsset(AssetVO vo) throws InvokeException {
		try {
			new AssetDao(getBB2Account()).deleteAsset(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Updates an asset through UpdateAssetExecuter and returns its String result.
	 */
	@Override
	public String updateAsset(AssetVO vo) throws InvokeException {
		try {
			return (String)new UpdateAssetExecuter(vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns the Strings that AssetDao.getUsingDepartmentList gives, unchanged.
	 */
	@Override
	public Collection<String> getUsingDepartmentList() throws InvokeException {
		try {
			return new AssetDao(getBB2Account()).getUsingDepartmentList();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findAllAssets.
	 */
	@Override
	public int getAllAssetsCount() throws InvokeException {
		try {
			return new AssetDao(getBB2Account()).getAllAssetsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One page of all assets.
	 */
	@Override
	public Collection<AssetVO> findAllAssets(int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AssetDao(getBB2Account()).findAllAssets(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One asset looked up by its asset number.
	 */
	@Override
	public AssetVO findAssetByPk(String assetNumber) throws InvokeException {
		try {
			return new AssetDao(getBB2Account()).findAssetByPk(assetNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One page of assets matched by asset number. getAssetsCountByAssetNumber is the matching
	 * count.
	 */
	@Override
	public Collection<AssetVO> findAssetsByAssetNumber(String assetNumber, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AssetDao(getBB2Account()).findAssetsByAssetNumber(assetNumber, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findAssetsByAssetNumber.
	 */
	@Override
	public int getAssetsCountByAssetNumber(String assetNumber) throws InvokeException {
		try {
			return new AssetDao(getBB2Account()).getAssetsCountByAssetNumber(assetNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Filtered asset list. The DAO also gets a fixed true after the asset number and a null before
	 * the paging window, two settings this facade does not expose.
	 */
	@Override
	public Collection<AssetVO> findAssetsList(String assetNumber, String assetType, String depreciationType, String depreciationStatus, String location, String departmentID, String amortizationExpenseAccount, String usingStatus, int first, int max) throws InvokeException {
		try {
			return new AssetDao(getBB2Account()).findAssetsList(assetNumber, true, assetType, depreciationType, depreciationStatus, location, departmentID, amortizationExpenseAccount, usingStatus, null, first, max);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findAssetsList. It also passes a trailing null, but its DAO signature has
	 * no flag after the asset number.
	 */
	@Override
	public int getAssetsCount(String assetNumber, String assetType, String depreciationType, String depreciationStatus, String location, String departmentID, String amortizationExpenseAccount, String usingStatus) throws InvokeException {
		try {
			return new AssetDao(getBB2Account()).getAssetsCount(assetNumber, assetType, depreciationType, depreciationStatus, location, departmentID, amortizationExpenseAccount, usingStatus, null);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One page of depreciation rows, filtered by asset, month, department, location, status, type,
	 * expense account and transaction number.
	 */
	@Override
	public Collection<AssetDepreciateVO> findAssetDepreciates(String assetNumber, String monthYear, String departmentID, String location, String usingStatus, String assetType, String amortizationExpenseAccount, String transactionNumber, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AssetDao(getBB2Account()).findAssetDepreciates(assetNumber, monthYear, departmentID, location, usingStatus, assetType, amortizationExpenseAccount, transactionNumber, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findAssetDepreciates, taking the same eight filters.
	 */
	@Override
	public int getAssetDepreciatesCount(String assetNumber, String monthYear, String departmentID, String location, String usingStatus, String assetType, String amortizationExpenseAccount, String transactionNumber) throws InvokeException {
		try {
			return new AssetDao(getBB2Account()).getAssetDepreciatesCount(assetNumber, monthYear, departmentID, location, usingStatus, assetType, amortizationExpenseAccount, transactionNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Builds depreciation rows for a month from AssetDao, optionally including disposed assets,
	 * one page at a time. initAssetDepreciateCount is the matching count.
	 */
	@Override
	public Collection<AssetDepreciateVO> initAssetDepreciate(String monthYear, String assetNumber, String assetType, String location, String department, String amortizationGL, String statuss, boolean isIncludeDisposeAsset, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AssetDao(getBB2Account()).initAssetDepreciate(monthYear, assetNumber, assetType, location, department, amortizationGL, statuss, isIncludeDisposeAsset, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * Counts through getAssetsListCountByIsDeperciationCount, where monthYear moves from the first
	 * position to just after statuss. Keep that order in mind if either signature changes.
	 */
	@Override
	public int initAssetDepreciateCount(String monthYear, String assetNumber, String assetType, String location, String department, String amortizationGL, String statuss, boolean isIncludeDisposeAsset) throws InvokeException {
		try {
			return new AssetDao(getBB2Account()).getAssetsListCountByIsDeperciationCount(assetNumber, assetType, location, department, amortizationGL, statuss, monthYear, isIncludeDisposeAsset);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * Saves the edited depreciation rows and a summary through UpdateAssetDepreciateExecuter, and
	 * returns its String result.
	 */
	@Override
	public String updateAssetDepreciate(ArrayList<AssetDepreciateVO> updateList, String summary) throws InvokeException {
		try {
			return (String)new UpdateAssetDepreciateExecuter(updateList, summary, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Asset disposal report rows for the filters and date range, paged.
	 */
	@Override
	public Collection<AssetAddOrDisposalsReport> findAssetDisposals(String assetNumber, String assetType, String departmentID, String location, Date fromDate, Date toDate, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AssetDao(getBB2Account()).findAssetDisposals(assetNumber, assetType, departmentID, location, fromDate, toDate, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findAssetDisposals.
	 */
	@Override
	public int getAssetDisposalsCount(String assetNumber, String assetType, String departmentID, String location, Date fromDate, Date toDate) throws InvokeException {
		try {
			return new AssetDao(getBB2Account()).getAssetDisposalsCount(assetNumber, assetType, departmentID, location, fromDate, toDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Asset addition report rows for the filters and date range, paged.
	 */
	@Override
	public Collection<AssetAddOrDisposalsReport> findAssetAdditions(String assetNumber, String assetType, String departmentID, String location, Date fromDate, Date toDate, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AssetDao(getBB2Account()).findAssetAdditions(assetNumber, assetType, departmentID, location, fromDate, toDate, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findAssetAdditions.
	 */
	@Override
	public int getAssetAdditionsCount(String assetNumber, String assetType, String departmentID, String location, Date fromDate, Date toDate) throws InvokeException {
		try {
			return new AssetDao(getBB2Account()).getAssetAdditionsCount(assetNumber, assetType, departmentID, location, fromDate, toDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Depreciation detail rows for a fiscal year and the filters, not paged.
	 */
	@Override
	public Collection<AssetDepreciateDetailReport> findAssetDepreciateDetails(String fiscalYear, String assetNumber, String assetType, String departmentID, String location, String amortizationExpenseAccount) throws InvokeException {
		try {
			return new AssetDao(getBB2Account()).findAssetDepreciateDetails(fiscalYear, assetNumber, assetType, departmentID, location, amortizationExpenseAccount);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Accumulated depreciation of one asset. The DAO's second argument is always null here.
	 */
	@Override
	public BigDecimal getDepreciatedAccm(String assetNumber) throws InvokeException {
		try {
			return new AssetDao(getBB2Account()).getDepreciatedAccm(assetNumber, null);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Sum row for disposals, using the same filters as findAssetDisposals.
	 */
	@Override
	public AssetReportSumResult getAssetDisposalsSum(String assetNumber, String assetType, String departmentID, String location, Date fromDate, Date toDate) throws InvokeException {
		try {
			return new AssetDao(getBB2Account()).getAssetDisposalsSum(assetNumber, assetType, departmentID, location, fromDate, toDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Sum row for additions, using the same filters as findAssetAdditions.
	 */
	@Override
	public AssetReportSumResult getAssetAdditionsSum(String assetNumber, String assetType, String departmentID, String location, Date fromDate, Date toDate) throws InvokeException {
		try {
			return new AssetDao(getBB2Account()).getAssetAdditionsSum(assetNumber, assetType, departmentID, location, fromDate, toDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Sum row for depreciations, using the filters of findAssetDepreciates.
	 */
	@Override
	public AssetReportSumResult getAssetDepreciatesSum(String assetNumber, String monthYear, String departmentID, String location, String usingStatus, String assetType, String amortizationExpenseAccount, String transactionNumber) throws InvokeException {
		try {
			return new AssetDao(getBB2Account()).getAssetDepreciatesSum(assetNumber, monthYear, departmentID, location, usingStatus, assetType, amortizationExpenseAccount, transactionNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Depreciation months of an asset as Strings, paged.
	 */
	@Override
	public Collection<String> findAllAssetsDepreciationMonths(String assetNumber, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AssetDao(getBB2Account()).findAllAssetsDepreciationMonths(assetNumber, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findAllAssetsDepreciationMonths.
	 */
	@Override
	public int getAllAssetsDepreciationMonthsCount(String assetNumber) throws InvokeException {
		try {
			return new AssetDao(getBB2Account()).getAllAssetsDepreciationMonthsCount(assetNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Adds an asset type through AddAssetTypeExecuter and discards its result. The update and
	 * delete below go straight to AssetDao instead.
	 */
	@Override
	public void addAssetType(AssetTypeVO vo) throws InvokeException {
		try {
			new AddAssetTypeExecuter(vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Updates an asset type through AssetDao directly.
	 */
	@Override
	public void updateAssetType(AssetTypeVO vo) throws InvokeException {
		try {
			new AssetDao(getBB2Account()).updateAssetType(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deletes an asset type by its id through AssetDao.
	 */
	@Override
	public void deleteAssetType(String id) throws InvokeException {
		try {
			new AssetDao(getBB2Account()).deleteAssetType(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One asset type looked up by its id.
	 */
	@Override
	public AssetTypeVO getAssetType(String id) throws InvokeException {
		try {
			return new AssetDao(getBB2Account()).getAssetType(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One page of asset types.
	 */
	@Override
	public Collection<AssetTypeVO> findAllAssetTypes(int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AssetDao(getBB2Account()).findAllAssetTypes(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findAllAssetTypes.
	 */
	@Override
	public int getAllAssetTypesCount() throws InvokeException {
		try {
			return new AssetDao(getBB2Account()).getAllAssetTypesCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Adds an asset usage and returns the collection AssetDao hands back, not the single VO that
	 * was passed in.
	 */
	@Override
	public Collection<AssetUsageVO> addAssetUsage(AssetUsageVO vo) throws InvokeException {
		try {
			return new AssetDao(getBB2Account()).addAssetUsage(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deletes one asset usage by its key.
	 */
	@Override
	public void deleteAssetUsage(AssetUsagePK pk) throws InvokeException {
		try {
			new AssetDao(getBB2Account()).deleteAssetUsage(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Updates one asset usage through AssetDao.
	 */
	@Override
	public void updateAssetUsage(AssetUsageVO vo) throws InvokeException {
		try {
			new AssetDao(getBB2Account()).updateAssetUsage(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One asset usage looked up by its key.
	 */
	@Override
	public AssetUsageVO getAssetUsagebyPk(AssetUsagePK pk) throws InvokeException {
		try {
			return new AssetDao(getBB2Account()).getAssetUsagebyPk(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * All usage rows for one asset number.
	 */
	@Override
	public Collection<AssetUsageVO> getAssetUsageById(String assetNumber) throws InvokeException {
		try {
			return new AssetDao(getBB2Account()).getAssetUsageById(assetNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Receivables for batch receipt, selected by included and excluded customers, company unit,
	 * currency and dates. Passing 0 and Integer.MAX_VALUE asks the DAO for everything in a single
	 * page.
	 */
	@Override
	public Collection<AccountReceivableInfoWithPrepayResult> findARToBatchReceivebyAddressIdSet(String[] includeCustomerId, String[] excludeCustomerId, String companyUnitId, String currency, Date fromDate, Date toDate) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findARToBatchReceivebyAddressIdSet(includeCustomerId, excludeCustomerId, companyUnitId, currency, fromDate, toDate, 0, Integer.MAX_VALUE);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findARToBatchReceivebyAddressIdSet, taking the same six filters.
	 */
	@Override
	public int getARCountByAddressIdSet(String[] includeCustomerId, String[] excludeCustomerId, String companyUnitId, String currency, Date fromDate, Date toDate) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).getARCountByAddressIdSet(includeCustomerId, excludeCustomerId, companyUnitId, currency, fromDate, toDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * AR aging rows come from TempArApDao's query that serves both payables and receivables. true
	 * selects receivables, the user name is passed along, and the page window applies.
	 */
	@Override
	public Collection<TempArApAgingVO> findARbyAddressIdSet(String[] includeCustomerId, String[] excludeCustomerId, boolean useAsOf, Date asOf, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new TempArApDao(getBB2Account()).findAPARbyAddressIdSet(includeCustomerId, excludeCustomerId, useAsOf, asOf, true, getBB2Account().getUserName(), firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findARbyAddressIdSet, also passing true and the user name. It overloads
	 * the six-filter getARCountByAddressIdSet above through different parameter types.
	 */
	@Override
	public int getARCountByAddressIdSet(String[] includeCustomerId, String[] excludeCustomerId, boolean useAsOf, Date asOf) throws InvokeException {
		try {
			return new TempArApDao(getBB2Account()).getAPARCountByAddressIdSet(includeCustomerId, excludeCustomerId, useAsOf, asOf, true, getBB2Account().getUserName());
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Wraps the single customer id in a one-element include array with a null exclude list, and
	 * asks for every row by passing 0 and Integer.MAX_VALUE.
	 */
	@Override
	public Collection<CustomerStatementTotalResult> findCustomerStatementsTotal(String customerId, Date asOf, String currency) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findCustomerStatementsTotal(new String[]{customerId}, null, asOf, currency, 0, Integer.MAX_VALUE);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Wraps the customer id the same way as the three-argument overload, and adds idType for the
	 * DAO overload that takes it.
	 */
	@Override
	public Collection<CustomerStatementTotalResult> findCustomerStatementsTotal(String customerId, String idType, Date asOf, String currency) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findCustomerStatementsTotal(new String[]{customerId}, null, idType, asOf, currency, 0, Integer.MAX_VALUE);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Prepay statement totals for one customer, built like findCustomerStatementsTotal: a
	 * one-element include array, a null exclude list and an unbounded window.
	 */
	@Override
	public Collection<CustomerStatementTotalResult> findCustomerPrepayStatementsTotal(String customerId, Date asOfDate, String currencyId) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findCustomerPrepayStatementsTotal(new String[]{customerId}, null, asOfDate, currencyId, 0, Integer.MAX_VALUE);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Overload that adds idType and wraps the customer id the same way.
	 */
	@Override
	public Collection<CustomerStatementTotalResult> findCustomerPrepayStatementsTotal(String customerId, String idType, Date asOf, String currency) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findCustomerPrepayStatementsTotal(new String[]{customerId}, null, idType, asOf, currency, 0, Integer.MAX_VALUE);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Per-customer aging totals from TempArApDao for the include and exclude lists and an optional
	 * as-of date, with the user name passed along.
	 */
	@Override
	public Collection<CustomerStatementTotalResult> findAgingARs(String[] includeCustomerId, String[] excludeCustomerId, boolean useAsOf, Date asOf, int firstIndex, int length) throws InvokeException {
		try {
			return new TempArApDao(getBB2Account()).findAgingARs(includeCustomerId, excludeCustomerId, useAsOf, asOf, getBB2Account().getUserName(), firstIndex, length);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findAgingARs, taking the same arguments.
	 */
	@Override
	public int getAgingARsCount(String[] includeCustomerId, String[] excludeCustomerId, boolean useAsOf, Date asOf) throws InvokeException {
		try {
			return new TempArApDao(getBB2Account()).getAgingARsCount(includeCustomerId, excludeCustomerId, useAsOf, asOf, getBB2Account().getUserName());
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Runs MakePurchaseOrderPrepayExecuter and returns its String result. It is the payable-side
	 * twin of makeSalesOrderPrepayNumber.
	 */
	@Override
	public String makePurchaseOrderPrepayNumber(PrepayAgent prepayAgent) throws InvokeException {
		try {
			return (String)new MakePurchaseOrderPrepayExecuter(prepayAgent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One AP prepay looked up by its prepay number through AccountAPPrepayDao.
	 */
	@Override
	public ApPrepayVO getApPrepayByPK(String prepayNumber) throws InvokeException {
		try {
			return new AccountAPPrepayDao(getBB2Account()).getApPrepayByPK(prepayNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Purchase-order total linked to an AP prepay number, as a BigDecimal.
	 */
	@Override
	public BigDecimal getPOTotalByAPPNumber(String appNumber) throws InvokeException {
		try {
			return new AccountAPPrepayDao(getBB2Account()).getPOTotalByAPPNumber(appNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Writes the AP prepay through the DAO and returns the DAO's String result.
	 */
	@Override
	public String updateApPrepay(ApPrepayVO vo) throws InvokeException {
		try {
			return new AccountAPPrepayDao(getBB2Account()).updateApPrepay(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One page of AP prepays by number, supplier, status and created-date range. getApPrepayCount
	 * is the matching count.
	 */
	@Override
	public Collection<ApPrepayVO> findApPrepay(String apprepayNumber, String supplierId, String status, Date fromCreatedDate, Date toCreatedDate, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountAPPrepayDao(getBB2Account()).findApPrepay(apprepayNumber, supplierId, status, fromCreatedDate, toCreatedDate, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findApPrepay, taking the same five filters.
	 */
	@Override
	public int getApPrepayCount(String apprepayNumber, String supplierId, String status, Date fromCreatedDate, Date toCreatedDate) throws InvokeException {
		try {
			return new AccountAPPrepayDao(getBB2Account()).getApPrepayCount(apprepayNumber, supplierId, status, fromCreatedDate, toCreatedDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * AP prepays for batch payment, selected by included and excluded ids, company unit and dates,
	 * not paged.
	 */
	@Override
	public Collection<APPrepayInfoResult> findAPPrepayToBatchPaymentbyAddressIdSet(String[] includeCustomerId, String[] excludeCustomerId, String companyUnitId, Date fromDate, Date toDate) throws InvokeException {
		try {
			return new AccountAPPrepayDao(getBB2Account()).findAPPrepayToBatchPaymentbyAddressIdSet(includeCustomerId, excludeCustomerId, companyUnitId, fromDate, toDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * Runs SetUpCheckRunPrepaymentExecuter for a prepayment check-run item and returns its String
	 * result.
	 */
	@Override
	public String setupCheckRunPrepayment(ApPrepaymentCheckRunItemAgent agent) throws InvokeException {
		try {
			return (String) new SetUpCheckRunPrepaymentExecuter(agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * Makes one prepayment check with MakePrepaymentCheckExecuter. Its result is cast to
	 * AccountPayableCheckVO, so any other return type fails with ClassCastException.
	 */
	@Override
	public AccountPayableCheckVO addSinglePrepaymentCheck(MakePrepaymentCheckAgent agent) throws InvokeException {
		try {
			return (AccountPayableCheckVO)new MakePrepaymentCheckExecuter(agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Sets up an AP prepay wire transfer through SetUpAPPrepayWireTransferExecuter and returns its
	 * String result.
	 */
	@Override
	public String setupAPPrepayWireTransfer(PrepaymentWireTransferAgent agent) throws InvokeException {
		try {
			return (String)new SetUpAPPrepayWireTransferExecuter(agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Creates a payable that has no receiver through AddPayableWithoutReceiverExecuter, returning
	 * its String result.
	 */
	@Override
	public String addPayableWithoutReceiver(AddPayableWithoutReceiverAgent agent) throws InvokeException {
		try {
			return (String)new AddPayableWithoutReceiverExecuter(agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Creates a payable from a receiver through MakePayableWithReceiverExecuter, returning its
	 * String result.
	 */
	@Override
	public String addPayableWithReceiver(MakeAccountPayableAgent agent) throws InvokeException {
		try {
			return (String)new MakePayableWithReceiverExecuter(agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Item-level payable built from receiver items. The same executer, given a true flag, also
	 * serves addEstimatedPayableWithReceiverItems.
	 */
	@Override
	public String addPayableWithReceiverItems(MakeAccountPayableAgent agent) throws InvokeException {
		try {
			return (String)new MakePayableWithReceiverItemsExecuter(agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Uses MakePayableWithReceiverItemsExecuter's three-argument constructor with true. That flag
	 * is the only difference from addPayableWithReceiverItems.
	 */
	@Override
	public String addEstimatedPayableWithReceiverItems(MakeAccountPayableAgent apAgent) throws InvokeException {
		try {
			return (String)new MakePayableWithReceiverItemsExecuter(apAgent, true, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The method name refers to an AR prepay payment, but MakePayableForSOPrepayExecuter does the
	 * work. Its String result is returned.
	 */
	@Override
	public String addArPrepayPayment(PrepayPaymentAgent agent) throws InvokeException {
		try {
			return (String)new MakePayableForSOPrepayExecuter(agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Purchase-order counterpart of addArPrepayPayment: MakePayableForPOPrepayExecuter takes the
	 * agent and returns a String.
	 */
	@Override
	public String addApPrepayPayment(PrepayPaymentAgent prepayPaymentAgent) throws InvokeException {
		try {
			return (String)new MakePayableForPOPrepayExecuter(prepayPaymentAgent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Records an AP payment through MakePaymentExecuter. The method returns nothing.
	 */
	@Override
	public void addAPPayment(PaymentAgent apPaymentAgent) throws InvokeException {
		try {
			new MakePaymentExecuter(apPaymentAgent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * AP payment that applies a prepay, run through MakePaymentWithPrepayExecuter.
	 */
	@Override
	public void addAPPaymentWithPrepay(PaymentAgent apPaymentAgent) throws InvokeException {
		try {
			new MakePaymentWithPrepayExecuter(apPaymentAgent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * AP payment with several prepays, run through MakePaymentWithMultiplePrepayExecuter.
	 */
	@Override
	public void addAPPaymentWithMultiplePrepay(PaymentAgent apPaymentAgent) throws InvokeException {
		try {
			new MakePaymentWithMultiplePrepayExecuter(apPaymentAgent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deletes a payable through AccountAPDao, with no executer involved.
	 */
	@Override
	public void deleteAP(AccountsPayableVO vo) throws InvokeException {
		try {
			new AccountAPDao(getBB2Account()).deleteAP(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Updates a payable through UpdateAPExecuter. updateEP runs the same executer for estimated
	 * payables.
	 */
	@Override
	public String updateAP(AccountsPayableVO vo) throws InvokeException {
		try {
			return (String)new UpdateAPExecuter(vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One payable looked up by its key.
	 */
	@Override
	public AccountsPayableVO findAPByPk(String pk) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).findAPByPk(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One debit memo looked up by its key through the DAO's findDMByPk.
	 */
	@Override
	public AccountsPayableVO findDMByPk(String pk) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).findDMByPk(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * One estimated payable looked up by its key through findEPByPk.
	 */
	@Override
	public AccountsPayableVO findEPByPk(String pk) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).findEPByPk(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * Payables by number, vendor, buyer and status, not paged.
	 */
	@Override
	public Collection<AccountsPayableInfoVO> findAPs(String apNumber, String vendorId, String buyer, String status) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).findAPs(apNumber, vendorId, buyer, status);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One page of all payables. getAllAPCount is the matching total.
	 */
	@Override
	public Collection<AccountsPayableInfoVO> findAllAPs(int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).findAllAPs(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findAllAPs.
	 */
	@Override
	public int getAllAPCount() throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).getAllAPCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One page of the payables the DAO treats as open.
	 */
	@Override
	public Collection<AccountsPayableInfoVO> findOpenAPs(int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).findOpenAPs(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findOpenAPs.
	 */
	@Override
	public int getOpenAPsCount() throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).getOpenAPsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One page of payables for one vendor.
	 */
	@Override
	public Collection<AccountsPayableInfoVO> findAPsByVendorId(String vendorId, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).findAPsByVendorId(vendorId, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findAPsByVendorId.
	 */
	@Override
	public int getAPsByVendorIdCount(String vendorId) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).getAPsByVendorIdCount(vendorId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Money totals of one vendor's payables.
	 */
	@Override
	public Collection<AccountingTotalMoneyResult> findAPsTotalMoneyByVendorId(String vendorId) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).findAPsTotalMoneyByVendorId(vendorId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One page of past-due payables.
	 */
	@Override
	public Collection<AccountsPayableInfoVO> findPastDueAPs(int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).findPastDueAPs(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findPastDueAPs.
	 */
	@Override
	public int getPastDueAPsCount() throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).getPastDueAPsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One page of payables matched by AP number.
	 */
	@Override
	public Collection<AccountsPayableInfoVO> findAPsByApNumber(String apNumber, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).findAPsByApNumber(apNumber, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findAPsByApNumber.
	 */
	@Override
	public int getAPsCountByApNumber(String apNumber) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).getAPsCountByApNumber(apNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One page of open payables matched by AP number.
	 */
	@Override
	public Collection<AccountsPayableInfoVO> findOpenAPsByApNumber(String apNumber, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).findOpenAPsByApNumber(apNumber, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findOpenAPsByApNumber.
	 */
	@Override
	public int getOpenAPsCountByApNumber(String apNumber) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).getOpenAPsCountByApNumber(apNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One page of payables matched by vendor invoice.
	 */
	@Override
	public Collection<AccountsPayableInfoVO> findAPsByVendorInvoice(String vendorInvoice, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).findAPsByVendorInvoice(vendorInvoice, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findAPsByVendorInvoice.
	 */
	@Override
	public int getAPsCountByVendorInvoice(String vendorInvoice) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).getAPsCountByVendorInvoice(vendorInvoice);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Payable search by number, vendor, buyer, status, account, company unit and date range,
	 * paged. getAPCount and getAPTotal take the same eight filters.
	 */
	@Override
	public Collection<AccountsPayableInfoVO> findAP(String apNumber, String vendorId, String buyer, String status, String accountNumber, String companyUnitId, Date from, Date to, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).findAP(apNumber, vendorId, buyer, status, accountNumber, companyUnitId, from, to, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Runs the findAP filters against debit memos through the DAO's findDM.
	 */
	@Override
	public Collection<AccountsPayableInfoVO> findDM(String apNumber, String vendorId, String buyer, String status, String accountNumber, String companyUnitId, Date from, Date to, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).findDM(apNumber, vendorId, buyer, status, accountNumber, companyUnitId, from, to, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * Runs the findAP filters against estimated payables through the DAO's findEP.
	 */
	@Override
	public Collection<AccountsPayableInfoVO> findEP(String apNumber, String vendorId, String buyer, String status, String accountNumber, String companyUnitId, Date fromDate, Date toDate, int firstResult, int maxResults) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).findEP(apNumber, vendorId, buyer, status, accountNumber, companyUnitId, fromDate, toDate, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * Count paired with findAP.
	 */
	@Override
	public int getAPCount(String apNumber, String vendorId, String buyer, String status, String accountNumber, String companyUnitId, Date from, Date to) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).getAPCount(apNumber, vendorId, buyer, status, accountNumber, companyUnitId, from, to);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findDM.
	 */
	@Override
	public int getDMCount(String apNumber, String vendorId, String buyer, String status, String accountNumber, String companyUnitId, Date from, Date to) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).getDMCount(apNumber, vendorId, buyer, status, accountNumber, companyUnitId, from, to);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * Count paired with findEP.
	 */
	@Override
	public int getEPCount(String apNumber, String vendorId, String buyer, String status, String accountNumber, String companyUnitId, Date fromDate, Date toDate) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).getEPCount(apNumber, vendorId, buyer, status, accountNumber, companyUnitId, fromDate, toDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * Totals for the findAP filters, returned as TotalByDateResult rows.
	 */
	@Override
	public Collection<TotalByDateResult> getAPTotal(String apNumber, String vendorId, String buyer, String status, String accountNumber, String companyUnitId, Date from, Date to) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).getAPTotal(apNumber, vendorId, buyer, status, accountNumber, companyUnitId, from, to);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Totals for the findDM filters.
	 */
	@Override
	public Collection<TotalByDateResult> getDMTotal(String apNumber, String vendorId, String buyer, String status, String accountNumber, String companyUnitId, Date from, Date to) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).getDMTotal(apNumber, vendorId, buyer, status, accountNumber, companyUnitId, from, to);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * Totals for the findEP filters.
	 */
	@Override
	public Collection<TotalByDateResult> getEPTotal(String apNumber, String vendorId, String buyer, String status, String accountNumber, String companyUnitId, Date fromDate, Date toDate) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).getEPTotal(apNumber, vendorId, buyer, status, accountNumber, companyUnitId, fromDate, toDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * AP aging totals from TempArApDao's AP query, with the user name added to the ids and as-of
	 * settings.
	 */
	@Override
	public Collection<AccountAgingTotalResult> findAPAgingTotalResult(String[] includeIds, String[] excludeIds, boolean useAsOf, Date asOf) throws InvokeException {
		try {
			return new TempArApDao(getBB2Account()).findAPAccountAgingTotalResult(includeIds, excludeIds, useAsOf, asOf, getBB2Account().getUserName());
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findAPAgingTotalResult.
	 */
	@Override
	public int getAPAgingTotalResultCount(String[] includeIds, String[] excludeIds, boolean useAsOf, Date asOf) throws InvokeException {
		try {
			return new TempArApDao(getBB2Account()).getAPAccountAgingTotalResultCount(includeIds, excludeIds, useAsOf, asOf, getBB2Account().getUserName());
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Zip-code tax rows for payables, filtered by number, vendor, zip code, status and dates, not
	 * paged.
	 */
	@Override
	public Collection<APTaxForZipcodeListResult> findAPbyZipcodeTaxList(String apNumber, String vendor, String zipcode, String status, Date from, Date to) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).findAPbyZipcodeTaxList(apNumber, vendor, zipcode, status, from, to);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Passes one payable item key to AccountAPDao.getPoRecQty and returns the BigDecimal it gives.
	 */
	@Override
	public BigDecimal getPoRecQty(AccountsPayableItemPK pk) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).getPoRecQty(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Statement lines for one vendor and currency, paged.
	 */
	@Override
	public Collection<VendorStatementListResult> findVendorStatementById(String vendorId, String currency, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).findVendorStatementById(vendorId, currency, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Vendor lines from the DAO's current query for a vendor and currency.
	 */
	@Override
	public Collection<VendorStatementListResult> findCurrentStatementByVendorId(String vendorId, String currency, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).findCurrentStatementByVendorId(vendorId, currency, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Vendor lines in the DAO's 1-to-30 bucket. Unlike the customer buckets, these take no as-of
	 * date or id type.
	 */
	@Override
	public Collection<VendorStatementListResult> find1To30StatementByVendorId(String vendorId, String currency, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).find1To30StatementByVendorId(vendorId, currency, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Vendor lines in the 31-to-60 bucket.
	 */
	@Override
	public Collection<VendorStatementListResult> find31To60StatementByVendorId(String vendorId, String currency, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).find31To60StatementByVendorId(vendorId, currency, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Vendor lines in the 61-to-90 bucket.
	 */
	@Override
	public Collection<VendorStatementListResult> find61To90StatementByVendorId(String vendorId, String currency, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).find61To90StatementByVendorId(vendorId, currency, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Vendor lines in the 90-plus bucket.
	 */
	@Override
	public Collection<VendorStatementListResult> find90PlusStatementByVendorId(String vendorId, String currency, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).find90PlusStatementByVendorId(vendorId, currency, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Vendor prepay statement lines for one vendor and currency, paged.
	 */
	@Override
	public Collection<VendorPrepayStatementListResult> findVendorPrepayStatementById(String vendorId, String currencyId, int first, int max) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).findVendorPrepayStatementById(vendorId, currencyId, first, max);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Vendor prepay lines from the DAO's current query.
	 */
	@Override
	public Collection<VendorPrepayStatementListResult> findCurrentPrepayStatementByVendorId(String vendorId, String currencyId, int first, int max) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).findCurrentPrepayStatementByVendorId(vendorId, currencyId, first, max);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Vendor prepay lines in the 1-to-30 bucket.
	 */
	@Override
	public Collection<VendorPrepayStatementListResult> find1To30PrepayStatementByVendorId(String vendorId, String currencyId, int first, int max) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).find1To30PrepayStatementByVendorId(vendorId, currencyId, first, max);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Vendor prepay lines in the 31-to-60 bucket.
	 */
	@Override
	public Collection<VendorPrepayStatementListResult> find31To60PrepayStatementByVendorId(String vendorId, String currencyId, int first, int max) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).find31To60PrepayStatementByVendorId(vendorId, currencyId, first, max);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Vendor prepay lines in the 61-to-90 bucket.
	 */
	@Override
	public Collection<VendorPrepayStatementListResult> find61To90PrepayStatementByVendorId(String vendorId, String currencyId, int first, int max) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).find61To90PrepayStatementByVendorId(vendorId, currencyId, first, max);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Vendor prepay lines in the 90-plus bucket.
	 */
	@Override
	public Collection<VendorPrepayStatementListResult> find90PlusPrepayStatementByVendorId(String vendorId, String currencyId, int first, int max) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).find90PlusPrepayStatementByVendorId(vendorId, currencyId, first, max);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Counts payable items by date. This overload has no AP number, and the DAO gets null in three
	 * slots this facade does not expose: after companyUnitId, and twice after vendorId.
	 */
	@Override
	public int getApByDateCount(String partNumberLike, String partType, String accountNumber, String companyUnitId, String vendorId, String vendorInvoice, String status, String dateType, Date fromDate, Date toDate) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).getApByDateCount(partNumberLike, partType, accountNumber, companyUnitId, null, vendorId, null, null, vendorInvoice, status, dateType, fromDate, toDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Debit-memo count without an AP number. Null fills the DAO's leading AP-number slot.
	 */
	@Override
	public int getDMByDateCount(String partNumberLike, String partType, String accountNumber, String companyUnitId, String vendorId, String vendorInvoice, String status, String dateType, Date fromDate, Date toDate) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).getDMByDateCount(null, partNumberLike, partType, accountNumber, companyUnitId, vendorId, vendorInvoice, status, dateType, fromDate, toDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * Estimated-payable count without an AP number, with null in the DAO's leading slot.
	 */
	@Override
	public int getEPByDateCount(String partNumberLike, String partType, String accountNumber, String companyUnitId, String vendorId, String vendorInvoice, String status, String dateType, Date fromDate, Date toDate) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).getEPByDateCount(null, partNumberLike, partType, accountNumber, companyUnitId, vendorId, vendorInvoice, status, dateType, fromDate, toDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * One page of payable items for the same filters and nulls as the matching getApByDateCount.
	 */
	@Override
	public Collection<APItemListResult> findApByDate(String partNumberLike, String partType, String accountNumber, String companyUnitId, String vendorId, String vendorInvoice, String status, String dateType, Date fromDate, Date toDate, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).findApByDate(partNumberLike, partType, accountNumber, companyUnitId, null, vendorId, null, null, vendorInvoice, status, dateType, fromDate, toDate, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One page of debit-memo items, with a null AP number first.
	 */
	@Override
	public Collection<APItemListResult> findDMByDate(String partNumberLike, String partType, String accountNumber, String companyUnitId, String vendorId, String vendorInvoice, String status, String dateType, Date fromDate, Date toDate, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).findDMByDate(null, partNumberLike, partType, accountNumber, companyUnitId, vendorId, vendorInvoice, status, dateType, fromDate, toDate, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * One page of estimated-payable items, with a null AP number first.
	 */
	@Override
	public Collection<APItemListResult> findEPByDate(String partNumberLike, String partType, String accountNumber, String companyUnitId, String vendorId, String vendorInvoice, String status, String dateType, Date fromDate, Date toDate, int firstResult, int maxRows) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).findEPByDate(null, partNumberLike, partType, accountNumber, companyUnitId, vendorId, vendorInvoice, status, dateType, fromDate, toDate, firstResult, maxRows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * Overload that forwards an AP number in the first slot. The three nulls stay after
	 * companyUnitId and vendorId.
	 */
	@Override
	public int getApByDateCount(String apNumber, String partNumberLike, String partType, String accountNumber, String companyUnitId, String vendorId, String vendorInvoice, String status, String dateType, Date fromDate, Date toDate) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).getApByDateCount(apNumber, partNumberLike, partType, accountNumber, companyUnitId, null, vendorId, null, null, vendorInvoice, status, dateType, fromDate, toDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Overload of getDMByDateCount that forwards the AP number instead of null.
	 */
	@Override
	public int getDMByDateCount(String apNumber, String partNumberLike, String partType, String accountNumber, String companyUnitId, String vendorId, String vendorInvoice, String status, String dateType, Date fromDate, Date toDate) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).getDMByDateCount(apNumber, partNumberLike, partType, accountNumber, companyUnitId, vendorId, vendorInvoice, status, dateType, fromDate, toDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * Page counterpart of the getApByDateCount overload that takes an AP number, with the same
	 * three nulls.
	 */
	@Override
	public Collection<APItemListResult> findApByDate(String apNumber, String partNumberLike, String partType, String accountNumber, String companyUnitId, String vendorId, String vendorInvoice, String status, String dateType, Date fromDate, Date toDate, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).findApByDate(apNumber, partNumberLike, partType, accountNumber, companyUnitId, null, vendorId, null, null, vendorInvoice, status, dateType, fromDate, toDate, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Page counterpart of the getDMByDateCount overload that takes an AP number.
	 */
	@Override
	public Collection<APItemListResult> findDMByDate(String apNumber, String partNumberLike, String partType, String accountNumber, String companyUnitId, String vendorId, String vendorInvoice, String status, String dateType, Date fromDate, Date toDate, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).findDMByDate(apNumber, partNumberLike, partType, accountNumber, companyUnitId, vendorId, vendorInvoice, status, dateType, fromDate, toDate, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * Money totals for the payable filters. The DAO method is findTotalMoneyByDate and takes the
	 * same nulls as findApByDate.
	 */
	@Override
	public Collection<AccountingTotalMoneyResult> findAPTotalMoneyByDate(String apNumber, String partNumberLike, String partType, String accountNumber, String companyUnitId, String vendorId, String vendorInvoice, String status, String dateType, Date fromDate, Date toDate) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).findTotalMoneyByDate(apNumber, partNumberLike, partType, accountNumber, companyUnitId, null, vendorId, null, null, vendorInvoice, status, dateType, fromDate, toDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * Money totals for the debit-memo filters, passing the AP number through.
	 */
	@Override
	public Collection<AccountingTotalMoneyResult> findDMTotalMoneyByDate(String apNumber, String partNumberLike, String partType, String accountNumber, String companyUnitId, String vendorId, String vendorInvoice, String status, String dateType, Date fromDate, Date toDate) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).findDMTotalMoneyByDate(apNumber, partNumberLike, partType, accountNumber, companyUnitId, vendorId, vendorInvoice, status, dateType, fromDate, toDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * Money totals for the estimated-payable filters, passing the AP number through.
	 */
	@Override
	public Collection<AccountingTotalMoneyResult> findEPTotalMoneyByDate(String apNumber, String partNumberLike, String partType, String accountNumber, String companyUnitId, String vendorId, String vendorInvoice, String status, String dateType, Date fromDate, Date toDate) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).findEPTotalMoneyByDate(apNumber, partNumberLike, partType, accountNumber, companyUnitId, vendorId, vendorInvoice, status, dateType, fromDate, toDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * One page of payables by address id and status.
	 */
	@Override
	public Collection<AccountsPayableInfoVO> findAPsByAddressIdAndStatus(String addressId, String status, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).findAPsByAddressIdAndStatus(addressId, status, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findAPsByAddressIdAndStatus. Despite the name, it returns an int.
	 */
	@Override
	public int getAPsByAddressIdAndStatus(String addressId, String status) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).getAPsByAddressIdAndStatus(addressId, status);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * All items of one payable, not paged.
	 */
	@Override
	public Collection<AccountsPayableItemVO> findAPItemsByApNumber(String apNumber) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).findAPItemsByApNumber(apNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Item count for one payable.
	 */
	@Override
	public int getAPItemsCountByApNumber(String apNumber) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).getAPItemsCountByApNumber(apNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One payable item looked up by its key.
	 */
	@Override
	public AccountsPayableItemVO findAPItemsByPk(AccountsPayableItemPK pk) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).findAPItemsByPk(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Asks the DAO whether an AP number exists.
	 */
	@Override
	public boolean isAPExist(String apNumber) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).isAPExist(apNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Vendor statement totals: the vendor id becomes a one-element include array, exclude is null,
	 * and 0 with Integer.MAX_VALUE returns every row. The rows are typed
	 * CustomerStatementTotalResult.
	 */
	@Override
	public Collection<CustomerStatementTotalResult> findVendorStatementsTotal(String vendorId, String currency) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).findVendorStatementsTotal(new String[]{vendorId}, null, currency, 0, Integer.MAX_VALUE);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Vendor prepay statement totals, with the vendor id wrapped the same way.
	 */
	@Override
	public Collection<CustomerStatementTotalResult> findVendorPrepayStatementsTotal(String vendorId, String currencyId) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).findVendorPrepayStatementsTotal(new String[]{vendorId}, null, currencyId, 0, Integer.MAX_VALUE);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Per-vendor aging totals from TempArApDao, with the user name passed along.
	 */
	@Override
	public Collection<CustomerStatementTotalResult> findAgingAps(String[] includeVendorId, String[] excludeVendorId, boolean useAsOf, Date asOf, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new TempArApDao(getBB2Account()).findAgingAPs(includeVendorId, excludeVendorId, useAsOf, asOf, getBB2Account().getUserName(), firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findAgingAps.
	 */
	@Override
	public int getAgingApsCount(String[] includeVendorId, String[] excludeVendorId, boolean useAsOf, Date asOf) throws InvokeException {
		try {
			return new TempArApDao(getBB2Account()).getAgingAPsCount(includeVendorId, excludeVendorId, useAsOf, asOf, getBB2Account().getUserName());
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Aging payable items from TempArApDao. The parameters are named for customers, but they feed
	 * the AP item query.
	 */
	@Override
	public Collection<APAgingItemListResult> findAgingAPItems(String[] includeCustomerId, String[] excludeCustomerId, boolean useAsOf, Date asOf, int firstIndex, int length) throws InvokeException {
		try {
			return new TempArApDao(getBB2Account()).findAgingApItems(includeCustomerId, excludeCustomerId, useAsOf, asOf, getBB2Account().getUserName(), firstIndex, length);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findAgingAPItems.
	 */
	@Override
	public int getAgingAPItemsCount(String[] includeCustomerId, String[] excludeCustomerId, boolean useAsOf, Date asOf) throws InvokeException {
		try {
			return new TempArApDao(getBB2Account()).getAgingApItemsCount(includeCustomerId, excludeCustomerId, useAsOf, asOf, getBB2Account().getUserName());
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Receivers whose items have no payable yet, filtered by vendor, buyer, currency and issue
	 * dates, paged.
	 */
	@Override
	public Collection<ReceiverVO> findReceiverItemsWithOutAP(String vendorId, String buyer, String currency, Date issueFromDate, Date issueToDate, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).findReceiverItemsWithOutAP(vendorId, currency, buyer, issueFromDate, issueToDate, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Receivers without a payable, filtered by vendor, buyer, currency and received dates, paged.
	 * getReceiverWithOutApCount takes the same filters.
	 */
	@Override
	public Collection<ReceiverInfoVO> findReceiverWithOutAP(String vendorId, String buyer, String currency, Date rcvReceivedDateFrom, Date rcvReceivedDateTo, int firstIndex, int maxCount) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).findReceiverWithOutAP(vendorId, buyer, currency, rcvReceivedDateFrom, rcvReceivedDateTo, firstIndex, maxCount);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Has AccountAPDao save the receiver-without-payable list for the filters. The methods below
	 * read those saved records back by save date.
	 */
	@Override
	public void saveReceiverWithOutAP(String vendorId, String buyer, String currency, Date fromDate, Date toDate) throws InvokeException {
		try {
			new AccountAPDao(getBB2Account()).saveReceiverWithOutAP(vendorId, buyer, currency, fromDate, toDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One page of the saved receiver-without-payable records.
	 */
	@Override
	public Collection<TempReceiverWithoutAPInfo> findReceiverWithoutAPSaveRecords(int firstResult, int maxResults) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).findReceiverWithoutAPSaveRecords(firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findReceiverWithoutAPSaveRecords.
	 */
	@Override
	public int getReceiverWithoutAPSaveRecordsCount() throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).getReceiverWithoutAPSaveRecordsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deletes the saved records for one save date.
	 */
	@Override
	public void deleteReceiverWithoutAPSaveRecords(Date saveDate) throws InvokeException {
		try {
			new AccountAPDao(getBB2Account()).deleteReceiverWithoutAPSaveRecords(saveDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Detail rows of one save date, paged.
	 */
	@Override
	public Collection<TempReceiverWithoutAPInfo> findReceiverWithoutAPSaveRecordDetails(Date saveDate, int firstIndex, int maxRows) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).findReceiverWithoutAPSaveRecordDetails(saveDate, firstIndex, maxRows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findReceiverWithoutAPSaveRecordDetails.
	 */
	@Override
	public int getReceiverWithoutAPSaveRecordDetailsCount(Date saveDate) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).getReceiverWithoutAPSaveRecordDetailsCount(saveDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findReceiverWithOutAP, taking the same five filters.
	 */
	@Override
	public int getReceiverWithOutApCount(String vendorId, String buyer, String currency, Date rcvReceivedDateFrom, Date rcvReceivedDateTo) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).getReceiverWithOutApCount(vendorId, buyer, currency, rcvReceivedDateFrom, rcvReceivedDateTo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Return-to-vendor shippers that have no debit memo yet, paged.
	 */
	@Override
	public Collection<RtvShipperInfoVO> findRTVShipperWithOutDebitMemo(String vendorId, String currency, Date issueFromDate, Date issueToDate, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).findRTVShipperWithOutDebitMemo(vendorId, currency, issueFromDate, issueToDate, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findRTVShipperWithOutDebitMemo.
	 */
	@Override
	public int getRTVShipperWithOutDebitMemoCount(String vendorId, String currency, Date issueFromDate, Date issueToDate) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).getRTVShipperWithOutDebitMemoCount(vendorId, currency, issueFromDate, issueToDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Payables for batch payment, selected by included and excluded vendors, company unit,
	 * currency and dates. 0 and Integer.MAX_VALUE make the window unbounded.
	 */
	@Override
	public Collection<AccountPayableInfoWithPrepayResult> findAPToBatchPaymentbyAddressIdSet(String[] includeVendorId, String[] excludeVendorId, String companyUnitId, String currency, Date fromDate, Date toDate) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).findAPToBatchPaymentbyAddressIdSet(includeVendorId, excludeVendorId, companyUnitId, currency, fromDate, toDate, 0, Integer.MAX_VALUE);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findAPToBatchPaymentbyAddressIdSet.
	 */
	@Override
	public int getAPCountByAddressIdSet(String[] includeVendorId, String[] excludeVendorId, String companyUnitId, String currency, Date fromDate, Date toDate) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).getAPCountByAddressIdSet(includeVendorId, excludeVendorId, companyUnitId, currency, fromDate, toDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * AP aging rows through the shared TempArApDao query, with false selecting payables, plus the
	 * user name and the page window.
	 */
	@Override
	public Collection<TempArApAgingVO> findAPbyAddressIdSet(String[] includeVendorId, String[] excludeVendorId, boolean useAsOf, Date asOf, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new TempArApDao(getBB2Account()).findAPARbyAddressIdSet(includeVendorId, excludeVendorId, useAsOf, asOf, false, getBB2Account().getUserName(), firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findAPbyAddressIdSet, passing false and the user name. It is overloaded by
	 * parameter types with the six-filter count above.
	 */
	@Override
	public int getAPCountByAddressIdSet(String[] includeVendorId, String[] excludeVendorId, boolean useAsOf, Date asOf) throws InvokeException {
		try {
			return new TempArApDao(getBB2Account()).getAPARCountByAddressIdSet(includeVendorId, excludeVendorId, useAsOf, asOf, false, getBB2Account().getUserName());
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Adds a transaction type and returns the VO the DAO hands back.
	 */
	@Override
	public AccountingTransactionTypeVO addTransactionType(AccountingTransactionTypeVO vo) throws InvokeException {
		try {
			return new AccountTransactionTypeDao(getBB2Account()).addTransactionType(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deletes a transaction type through AccountTransactionTypeDao.
	 */
	@Override
	public void deleteTransactionType(AccountingTransactionTypeVO vo) throws InvokeException {
		try {
			new AccountTransactionTypeDao(getBB2Account()).deleteTransactionType(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Updates a transaction type through AccountTransactionTypeDao.
	 */
	@Override
	public void updateTransactionType(AccountingTransactionTypeVO vo) throws InvokeException {
		try {
			new AccountTransactionTypeDao(getBB2Account()).updateTransactionType(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findAllAccountingTransactionTypes. Unlike that finder, it takes no
	 * showJType flag.
	 */
	@Override
	public int getAllAccountingTransactionTypesCount() throws InvokeException {
		try {
			return new AccountTransactionTypeDao(getBB2Account()).getAllAccountingTransactionTypesCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One page of transaction types, with the showJType flag passed on to the DAO.
	 */
	@Override
	public Collection<AccountingTransactionTypeVO> findAllAccountingTransactionTypes(boolean showJType, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountTransactionTypeDao(getBB2Account()).findAllAccountingTransactionTypes(showJType, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One transaction type looked up by its key.
	 */
	@Override
	public AccountingTransactionTypeVO findAccountingTransactionTypeByPk(String transactionType) throws InvokeException {
		try {
			return new AccountTransactionTypeDao(getBB2Account()).findAccountingTransactionTypeByPk(transactionType);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One page of transaction types matched by type.
	 */
	@Override
	public Collection<AccountingTransactionTypeVO> findAccountingTransactionTypesByType(String transactionType, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountTransactionTypeDao(getBB2Account()).findAccountingTransactionTypesByType(transactionType, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findAccountingTransactionTypesByType.
	 */
	@Override
	public int getAccountingTransactionTypesCountByType(String transactionType) throws InvokeException {
		try {
			return new AccountTransactionTypeDao(getBB2Account()).getAccountingTransactionTypesCountByType(transactionType);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Asks the DAO whether a transaction type exists.
	 */
	@Override
	public boolean isTransactionTypeExist(String transactionType) throws InvokeException {
		try {
			return new AccountTransactionTypeDao(getBB2Account()).isTransactionTypeExist(transactionType);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Every transaction type, not paged.
	 */
	@Override
	public Collection<AccountingTransactionTypeVO> findAccountingTransactionTypes() throws InvokeException {
		try {
			return new AccountTransactionTypeDao(getBB2Account()).findAccountingTransactionTypes();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Adds an account through AddAccountsChartExecuter and returns its String result.
	 */
	@Override
	public String addAccountsChart(AccountsChartVO vo) throws InvokeException {
		try {
			return (String)new AddAccountsChartExecuter(vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deletes an account by number through DeleteChartOfAccountExecuter rather than through
	 * AccountChartDao.
	 */
	@Override
	public void deleteAccountChart(String accountNumber) throws InvokeException {
		try {
			new DeleteChartOfAccountExecuter(accountNumber, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Updates an account through UpdateChartOfAccountExecuter and returns its String result.
	 */
	@Override
	public String updateAccountsChart(AccountsChartVO vo) throws InvokeException {
		try {
			return (String)new UpdateChartOfAccountExecuter(vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findAccountsChartsById.
	 */
	@Override
	public int getAccountsChartsByIdCount(String AccountNumber) throws InvokeException {
		try {
			return new AccountChartDao(getBB2Account()).getAccountsChartsByIdCount(AccountNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One page of accounts matched by account number.
	 */
	@Override
	public Collection<AccountsChartVO> findAccountsChartsById(String accountNumber, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountChartDao(getBB2Account()).findAccountsChartsById(accountNumber, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Asks AccountChartDao whether an account has a child within a company unit.
	 */
	@Override
	public boolean isAccountNumberHasChild(String accountNumber, String companyUnitId) throws InvokeException {
		try {
			return new AccountChartDao(getBB2Account()).isAccountNumberHasChild(accountNumber, companyUnitId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Accounts by type. Null fills the category report type, which the six-argument overload
	 * passes through instead.
	 */
	@Override
	public Collection<AccountsChartVO> findAccountsChartsByType(String accountNumber, String language, String accountType, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountChartDao(getBB2Account()).findAccountsChartsByType(accountNumber, language, accountType, null, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * The count takes a language argument but does not send it, and null stands in for the
	 * category report type.
	 */
	@Override
	public int getAccountsChartsByTypeCount(String accountNumber, String language, String accountType) throws InvokeException {
		try {
			return new AccountChartDao(getBB2Account()).getAccountsChartsByTypeCount(accountNumber, accountType, null);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * Overload that forwards categoryReportType to the DAO.
	 */
	@Override
	public Collection<AccountsChartVO> findAccountsChartsByType(String accountNumber, String language, String accountType, String categoryReportType, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountChartDao(getBB2Account()).findAccountsChartsByType(accountNumber, language, accountType, categoryReportType, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * Count for that overload. Language is again not sent.
	 */
	@Override
	public int getAccountsChartsByTypeCount(String accountNumber, String language, String accountType, String categoryReportType) throws InvokeException {
		try {
			return new AccountChartDao(getBB2Account()).getAccountsChartsByTypeCount(accountNumber, accountType, categoryReportType);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * Accounts by type within a company unit, paged.
	 */
	@Override
	public Collection<AccountsChartVO> findAccountsChartsByCompanyUnit(String accountNumber, String language, String accountType, String companyUnitID, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountChartDao(getBB2Account()).findAccountsChartsByCompanyUnit(accountNumber, language, accountType, companyUnitID, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * Count paired with findAccountsChartsByCompanyUnit. Language is not sent.
	 */
	@Override
	public int getAccountsChartsCountByCompanyUnit(String accountNumber, String language, String accountType, String companyUnitID) throws InvokeException {
		try {
			return new AccountChartDao(getBB2Account()).getAccountsChartsCountByCompanyUnit(accountNumber, accountType, companyUnitID);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * Accounts by sub-type within a company unit, paged.
	 */
	@Override
	public Collection<AccountsChartVO> findAccountsChartsBySubType(String accountNumber, String language, String companyUnitId, String accountSubType, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountChartDao(getBB2Account()).findAccountsChartsBySubType(accountNumber, language, companyUnitId, accountSubType, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * Count paired with findAccountsChartsBySubType. Language is not sent.
	 */
	@Override
	public int getAccountsChartsBySubTypeCount(String accountNumber, String language, String companyUnitId, String accountSubType) throws InvokeException {
		try {
			return new AccountChartDao(getBB2Account()).getAccountsChartsBySubTypeCount(accountNumber, companyUnitId, accountSubType);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * Count of all accounts, with the showInactive flag forwarded.
	 */
	@Override
	public int getAllAccountsChartsCount(boolean showInactive) throws InvokeException {
		try {
			return new AccountChartDao(getBB2Account()).getAllAccountsChartsCount(showInactive);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One page of all accounts, with showInactive forwarded.
	 */
	@Override
	public Collection<AccountsChartVO> findAllAccountsCharts(boolean showInactive, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountChartDao(getBB2Account()).findAllAccountsCharts(showInactive, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The first-level accounts AccountChartDao returns, not paged.
	 */
	@Override
	public Collection<AccountsChartVO> getAllFirstLevelAccountCharts() throws InvokeException {
		try {
			return new AccountChartDao(getBB2Account()).getAllFirstLevelAccountCharts();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One account looked up by its number.
	 */
	@Override
	public AccountsChartVO getAccountsChartByPk(String accountNumber) throws InvokeException {
		try {
			return new AccountChartDao(getBB2Account()).getAccountsChartByPk(accountNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Asks the DAO whether an account number exists.
	 */
	@Override
	public boolean isAccountsExist(String accountNumber) throws InvokeException {
		try {
			return new AccountChartDao(getBB2Account()).isAccountsExist(accountNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Accounts returned by AccountChartDao.findArPaymentAccounts, not paged.
	 */
	@Override
	public Collection<AccountsChartVO> findArPaymentAccounts() throws InvokeException {
		try {
			return new AccountChartDao(getBB2Account()).findArPaymentAccounts();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * Asks AccountChartDao whether an account is a foreign-currency account.
	 */
	@Override
	public boolean isForeignCurrencyAcc(String accountNumber) throws InvokeException {
		try {
			return new AccountChartDao(getBB2Account()).isForeignCurrencyAcc(accountNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Adds a balance sheet category through AddAccountsChartCategoryExecuter and returns the cast
	 * VO. The profit-and-loss, EBITDA and tax adders run the same executer with the VO unchanged,
	 * so nothing in this method marks the report type.
	 */
	@Override
	public AccountsChartCategoryVO addAccountsChartCategoryForBalanceSheet(AccountsChartCategoryVO vo) throws InvokeException {
		try {
			return (AccountsChartCategoryVO)new AddAccountsChartCategoryExecuter(vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Batch add through BatchAddAccountsChartCategorysExecuter, the same executer the other three
	 * report families use.
	 */
	@Override
	public void batchAddAccountsChartCategorysForBalanceSheet(List<AccountsChartCategoryVO> voList) throws InvokeException {
		try {
			new BatchAddAccountsChartCategorysExecuter(voList, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Updates a category straight through AccountChartDao. All four report families share this DAO
	 * call.
	 */
	@Override
	public void updateAccountsChartCategoryForBalanceSheet(AccountsChartCategoryVO vo) throws InvokeException {
		try {
			new AccountChartDao(getBB2Account()).updateAccountsChartCategory(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Batch update through the DAO, shared by all four report families.
	 */
	@Override
	public void batchUpdateAccountsChartCategorysForBalanceSheet(List<AccountsChartCategoryVO> list) throws InvokeException {
		try {
			new AccountChartDao(getBB2Account()).batchUpdateAccountsChartCategorys(list);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deletes a category by id through DeleteAccountsChartCategoryExecuter, which all four report
	 * families also use.
	 */
	@Override
	public void deleteAccountsChartCategoryForBalanceSheet(Long pk) throws InvokeException {
		try {
			new DeleteAccountsChartCategoryExecuter(pk, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One category looked up by id. Every report family uses this same getter.
	 */
	@Override
	public AccountsChartCategoryVO getAccountsChartCategoryForBalanceSheetByPk(Long pk) throws InvokeException {
		try {
			return new AccountChartDao(getBB2Account()).getAccountsChartCategoryByPk(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Balance sheet amounts by category for a month, from
	 * GetReportTypeAmountDataOfCategoryExecuter with "BS". The execute() result goes through an
	 * unchecked cast to the declared collection.
	 */
	@Override
	public Collection<AccountsChartCategoryListResult> findBalanceSheetOfCategory(String monthYear) throws InvokeException {
		try {
			return (Collection<AccountsChartCategoryListResult>) new GetReportTypeAmountDataOfCategoryExecuter("BS", monthYear, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * Balance sheet categories by name, paged. false selects the non-predefined rows.
	 */
	@Override
	public Collection<AccountsChartCategoryVO> findAccountsChartCategoryForBalanceSheetByCategoryName(String categoryName, int first, int max) throws InvokeException {
		try {
			return new AccountChartDao(getBB2Account()).findAccountsChartCategoryByReportType("BS", categoryName, false, first, max);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count of the non-predefined balance sheet categories, paired with the finder above.
	 */
	@Override
	public int getAllAccountsChartCategoryForBalanceSheetCountByCategoryName(String categoryName) throws InvokeException {
		try {
			return new AccountChartDao(getBB2Account()).getAccountsChartCategoryCountByReportType("BS", categoryName, false);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Predefined balance sheet categories by name, paged, selected with true.
	 */
	@Override
	public Collection<AccountsChartCategoryVO> findAccountsChartCategoryForBalanceSheetPredefineByCategoryName(String categoryName, int firstIndex, int maxRows) throws InvokeException {
		try {
			return new AccountChartDao(getBB2Account()).findAccountsChartCategoryByReportType("BS", categoryName, true, firstIndex, maxRows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count of the predefined balance sheet categories.
	 */
	@Override
	public int getAllAccountsChartCategoryForBalanceSheetPredefineCountByCategoryName(String categoryName) throws InvokeException {
		try {
			return new AccountChartDao(getBB2Account()).getAccountsChartCategoryCountByReportType("BS", categoryName, true);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Profit-and-loss twin of addAccountsChartCategoryForBalanceSheet, calling the same executer.
	 */
	@Override
	public AccountsChartCategoryVO addAccountsChartCategoryForProfitLoss(AccountsChartCategoryVO vo) throws InvokeException {
		try {
			return (AccountsChartCategoryVO)new AddAccountsChartCategoryExecuter(vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Profit-and-loss batch add through the shared batch executer.
	 */
	@Override
	public void batchAddAccountsChartCategorysForProfitLoss(List<AccountsChartCategoryVO> voList) throws InvokeException {
		try {
			new BatchAddAccountsChartCategorysExecuter(voList, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Profit-and-loss category update through the shared DAO call.
	 */
	@Override
	public void updateAccountsChartCategoryForProfitLoss(AccountsChartCategoryVO vo) throws InvokeException {
		try {
			new AccountChartDao(getBB2Account()).updateAccountsChartCategory(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Profit-and-loss batch update through the shared DAO call.
	 */
	@Override
	public void batchUpdateAccountsChartCategorysForProfitLoss(List<AccountsChartCategoryVO> list) throws InvokeException {
		try {
			new AccountChartDao(getBB2Account()).batchUpdateAccountsChartCategorys(list);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Profit-and-loss category delete through the shared executer.
	 */
	@Override
	public void deleteAccountsChartCategoryForProfitLoss(Long pk) throws InvokeException {
		try {
			new DeleteAccountsChartCategoryExecuter(pk, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Profit-and-loss category lookup through the shared getter.
	 */
	@Override
	public AccountsChartCategoryVO getAccountsChartCategoryForProfitLossByPk(Long pk) throws InvokeException {
		try {
			return new AccountChartDao(getBB2Account()).getAccountsChartCategoryByPk(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Profit-and-loss amounts come from their own executer,
	 * GetProfitLossAmountDataOfCategoryExecuter, not the shared report-type executer used for the
	 * balance sheet and tax.
	 */
	@Override
	public Collection<AccountsChartCategoryListResult> findProfitLossOfCategory(String monthYear) throws InvokeException {
		try {
			return (Collection<AccountsChartCategoryListResult>) new GetProfitLossAmountDataOfCategoryExecuter(monthYear, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * Non-predefined "PL" categories by name, paged.
	 */
	@Override
	public Collection<AccountsChartCategoryVO> findAccountsChartCategoryForProfitLossByCategoryName(String categoryName, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountChartDao(getBB2Account()).findAccountsChartCategoryByReportType("PL", categoryName, false, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count of the non-predefined "PL" categories.
	 */
	@Override
	public int getAllAccountsChartCategoryForProfitLossCountByCategoryName(String categoryName) throws InvokeException {
		try {
			return new AccountChartDao(getBB2Account()).getAccountsChartCategoryCountByReportType("PL", categoryName, false);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Predefined "PL" categories by name, paged.
	 */
	@Override
	public Collection<AccountsChartCategoryVO> findAccountsChartCategoryForProfitLossPredefineByCategoryName(String categoryName, int firstIndex, int maxRows) throws InvokeException {
		try {
			return new AccountChartDao(getBB2Account()).findAccountsChartCategoryByReportType("PL", categoryName, true, firstIndex, maxRows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count of the predefined "PL" categories.
	 */
	@Override
	public int getAllAccountsChartCategoryForProfitLossPredefineCountByCategoryName(String categoryName) throws InvokeException {
		try {
			return new AccountChartDao(getBB2Account()).getAccountsChartCategoryCountByReportType("PL", categoryName, true);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * EBITDA adder, calling the same executer as the other report families.
	 */
	@Override
	public AccountsChartCategoryVO addAccountsChartCategoryForEbitda(AccountsChartCategoryVO AccountsChartCategory) throws InvokeException {
		try {
			return (AccountsChartCategoryVO)new AddAccountsChartCategoryExecuter(AccountsChartCategory, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * EBITDA batch add through the shared batch executer.
	 */
	@Override
	public void batchAddAccountsChartCategorysForEbitda(List<AccountsChartCategoryVO> AccountsChartCategoryList) throws InvokeException {
		try {
			new BatchAddAccountsChartCategorysExecuter(AccountsChartCategoryList, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * EBITDA category update through the shared DAO call.
	 */
	@Override
	public void updateAccountsChartCategoryForEbitda(AccountsChartCategoryVO AccountsChartCategory) throws InvokeException {
		try {
			new AccountChartDao(getBB2Account()).updateAccountsChartCategory(AccountsChartCategory);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * EBITDA batch update through the shared DAO call.
	 */
	@Override
	public void batchUpdateAccountsChartCategorysForEbitda(List<AccountsChartCategoryVO> AccountsChartCategoryList) throws InvokeException {
		try {
			new AccountChartDao(getBB2Account()).batchUpdateAccountsChartCategorys(AccountsChartCategoryList);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * EBITDA category delete through the shared executer.
	 */
	@Override
	public void deleteAccountsChartCategoryForEbitda(Long pk) throws InvokeException {
		try {
			new DeleteAccountsChartCategoryExecuter(pk, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * EBITDA category lookup through the shared getter.
	 */
	@Override
	public AccountsChartCategoryVO getAccountsChartCategoryForEbitdaByPk(Long pk) throws InvokeException {
		try {
			return new AccountChartDao(getBB2Account()).getAccountsChartCategoryByPk(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Runs the shared amount executer with null in place of a report type, unlike the callers that
	 * pass "BS" and "TAX".
	 */
	@Override
	public Collection<AccountsChartCategoryListResult> getAccountsChartCategoryReport(String monthYear) throws InvokeException {
		try {
			return (Collection<AccountsChartCategoryListResult>) new GetReportTypeAmountDataOfCategoryExecuter(null, monthYear, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * Tax detail adder, calling the same executer as the other report families.
	 */
	@Override
	public AccountsChartCategoryVO addAccountsChartCategoryForTaxDetail(AccountsChartCategoryVO vo) throws InvokeException {
		try {
			return (AccountsChartCategoryVO)new AddAccountsChartCategoryExecuter(vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Tax detail batch add through the shared batch executer.
	 */
	@Override
	public void batchAddAccountsChartCategorysForTaxDetail(List<AccountsChartCategoryVO> voList) throws InvokeException {
		try {
			new BatchAddAccountsChartCategorysExecuter(voList, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Tax detail category update through the shared DAO call.
	 */
	@Override
	public void updateAccountsChartCategoryForTaxDetail(AccountsChartCategoryVO vo) throws InvokeException {
		try {
			new AccountChartDao(getBB2Account()).updateAccountsChartCategory(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Tax detail batch update through the shared DAO call.
	 */
	@Override
	public void batchUpdateAccountsChartCategorysForTaxDetail(List<AccountsChartCategoryVO> voList) throws InvokeException {
		try {
			new AccountChartDao(getBB2Account()).batchUpdateAccountsChartCategorys(voList);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Tax detail category delete through the shared executer.
	 */
	@Override
	public void deleteAccountsChartCategoryForTaxDetail(Long pk) throws InvokeException {
		try {
			new DeleteAccountsChartCategoryExecuter(pk, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Tax detail category lookup through the shared getter.
	 */
	@Override
	public AccountsChartCategoryVO getAccountsChartCategoryForTaxDetailByPk(Long pk) throws InvokeException {
		try {
			return new AccountChartDao(getBB2Account()).getAccountsChartCategoryByPk(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Non-predefined "TAX" categories by name, paged.
	 */
	@Override
	public Collection<AccountsChartCategoryVO> findAccountsChartCategoryForTaxDetailByCategoryName(String categoryName, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountChartDao(getBB2Account()).findAccountsChartCategoryByReportType("TAX", categoryName, false, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count of the non-predefined "TAX" categories.
	 */
	@Override
	public int getAllAccountsChartCategoryForTaxDetailCountByCategoryName(String categoryName) throws InvokeException {
		try {
			return new AccountChartDao(getBB2Account()).getAccountsChartCategoryCountByReportType("TAX", categoryName, false);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Predefined "TAX" categories by name, paged.
	 */
	@Override
	public Collection<AccountsChartCategoryVO> findAccountsChartCategoryForTaxDetailPredefineByCategoryName(String categoryName, int firstIndex, int maxRows) throws InvokeException {
		try {
			return new AccountChartDao(getBB2Account()).findAccountsChartCategoryByReportType("TAX", categoryName, true, firstIndex, maxRows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count of the predefined "TAX" categories.
	 */
	@Override
	public int getAllAccountsChartCategoryForTaxDetailPredefineCountByCategoryName(String categoryName) throws InvokeException {
		try {
			return new AccountChartDao(getBB2Account()).getAccountsChartCategoryCountByReportType("TAX", categoryName, true);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Tax amounts by category for a month, from the shared executer with "TAX".
	 */
	@Override
	public Collection<AccountsChartCategoryListResult> getTaxOfCategory(String monthYear) throws InvokeException {
		try {
			return (Collection<AccountsChartCategoryListResult>) new GetReportTypeAmountDataOfCategoryExecuter("TAX", monthYear, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * Asks AccountChartDao whether any account refers to a category id.
	 */
	@Override
	public boolean isCategoryUsedInAccountsChart(Long categoryId) throws InvokeException {
		try {
			return new AccountChartDao(getBB2Account()).isCategoryUsedInAccountsChart(categoryId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Removes the category id from accounts through AccountChartDao.
	 */
	@Override
	public void clearCategoryInAccountsChart(Long categoryId) throws InvokeException {
		try {
			new AccountChartDao(getBB2Account()).clearCategoryInAccountsChart(categoryId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Runs ImportTaxDetailCategoryFromPredefineExecuter, which receives only the account and no
	 * other argument.
	 */
	@Override
	public void importTaxDetailCategoryFromPredefine() throws InvokeException {
		try {
			new ImportTaxDetailCategoryFromPredefineExecuter(getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * Creates a GL entry for an address and transaction type through AddGeneralLedgerExecuter, and
	 * returns its String result.
	 */
	@Override
	public String addGeneralLedger(String addressId, String transactionType) throws InvokeException {
		try {
			return (String)new AddGeneralLedgerExecuter(addressId, transactionType, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Overload that saves a full GL VO straight through AccountGLDao and returns the VO the DAO
	 * hands back.
	 */
	@Override
	public GeneralLedgerVO addGeneralLedger(GeneralLedgerVO glVo) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).addGeneralLedger(glVo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Saves a GL VO through AddNewGeneralLedgerExecuter instead, and returns a String rather than
	 * a VO.
	 */
	@Override
	public String addNewGeneralLedger(GeneralLedgerVO glVo) throws InvokeException {
		try {
			return (String)new AddNewGeneralLedgerExecuter(glVo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Calls AccountGLDao.deleteAllGeneralLedger with no filter and no executer in between.
	 */
	@Override
	public void deleteAllGeneralLedger() throws InvokeException {
		try {
			new AccountGLDao(getBB2Account()).deleteAllGeneralLedger();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deletes one GL VO through the DAO.
	 */
	@Override
	public void deleteGeneralLedger(GeneralLedgerVO vo) throws InvokeException {
		try {
			new AccountGLDao(getBB2Account()).deleteGeneralLedger(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Updates through the DAO, then returns the transaction number read from the VO that was
	 * passed in. The DAO call's own result is not used.
	 */
	@Override
	public String updateGeneralLedger(GeneralLedgerVO glvo) throws InvokeException {
		try {
			new AccountGLDao(getBB2Account()).updateGeneralLedger(glvo);
			return glvo.getTransactionNumber();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * GL print data for a category and a category sequence number.
	 */
	@Override
	public GeneralLedgerPrintResult getGLPrintByGlCategory(String glCategory, int categorySequence) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getGLPrintByGlCategory(glCategory, categorySequence);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Voids a GL transaction by key through VoidGlTransactionExecuter and returns its String
	 * result.
	 */
	@Override
	public String voidGlTransaction(String pk) throws InvokeException {
		try {
			return (String)new VoidGlTransactionExecuter(pk, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Voids an AP payment identified by AP number and GL number. The executer's result is cast to
	 * AccountsPayableVO.
	 */
	@Override
	public AccountsPayableVO voidAPPayment(String apNumber, String glNumber) throws InvokeException {
		try {
			return (AccountsPayableVO) new VoidAPPaymentExecuter(apNumber, glNumber, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * Variant of voidAPPayment that adds the AP prepay number to the executer call.
	 */
	@Override
	public AccountsPayableVO voidAPPaymentWithPrepay(String apNumber, String appNumber, String glNumber) throws InvokeException {
		try {
			return (AccountsPayableVO)new VoidAPPaymentWithPrepayExecuter(apNumber, appNumber, glNumber, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * AR counterpart of voidAPPayment, with the result cast to AccountsReceivableVO.
	 */
	@Override
	public AccountsReceivableVO voidARPayment(String arNumber, String glNumber) throws InvokeException {
		try {
			return (AccountsReceivableVO)new VoidARPaymentExecuter(arNumber, glNumber, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * AR void that also takes an AR prepay number.
	 */
	@Override
	public AccountsReceivableVO voidARPaymentWithPrepay(String arNumber, String arpNumber, String glNumber) throws InvokeException {
		try {
			return (AccountsReceivableVO)new VoidARPaymentWithPrepayExecuter(arNumber, arpNumber, glNumber, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findAllGeneralLedgers, filtered by category, sequence range, id, accounts
	 * and date range.
	 */
	@Override
	public int getAllGeneralLedgersCount(String glCategory, String sequenceFrom, String sequenceTo, String id, String accounts, Date fromDate, Date toDate) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getAllGeneralLedgersCount(glCategory, sequenceFrom, sequenceTo, id, accounts, fromDate, toDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One page of GL entries for the same seven filters as the count.
	 */
	@Override
	public Collection<GeneralLedgerVO> findAllGeneralLedgers(String glCategory, String sequenceFrom, String sequenceTo, String id, String accounts, Date fromDate, Date toDate, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).findAllGeneralLedgers(glCategory, sequenceFrom, sequenceTo, id, accounts, fromDate, toDate, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One page of GL list rows for one address id. getGLCountById is the matching count.
	 */
	@Override
	public Collection<GeneralLedgerListResult> findGLById(String addressId, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).findGLById(addressId, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * GL rows filtered by address, document numbers, dates and amount, paged.
	 * getGLCountByConditions takes the same ten filters.
	 */
	@Override
	public Collection<GeneralLedgerListResult> findGLByConditions(String addressId, String apNumber, String arNumber, String soOrWONumber, String shipperNumber, String receiverNumber, String ourPOorWONumber, Date fromDate, Date toDate, BigDecimal amount, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).findGLByConditions(addressId, apNumber, arNumber, soOrWONumber, shipperNumber, receiverNumber, ourPOorWONumber, fromDate, toDate, amount, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findGLByConditions.
	 */
	@Override
	public int getGLCountByConditions(String addressId, String apNumber, String arNumber, String soOrWONumber, String shipperNumber, String receiverNumber, String ourPOorWONumber, Date fromDate, Date toDate, BigDecimal amount) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getGLCountByConditions(addressId, apNumber, arNumber, soOrWONumber, shipperNumber, receiverNumber, ourPOorWONumber, fromDate, toDate, amount);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Debit and credit rows filtered by document numbers and value dates, paged. The user name is
	 * added just before the window.
	 */
	@Override
	public Collection<GLDebitCreditListResult> findGLCreditDebitByConditions(String addressId, String apNumber, String arNumber, String orderStatementNumber, String shipperNumber, String receiverNumber, String ourPoOrWORNumber, Date valueDateFrom, Date valueDateTo, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).findGLCreditDebitByConditions(addressId, apNumber, arNumber, orderStatementNumber, shipperNumber, receiverNumber, ourPoOrWORNumber, valueDateFrom, valueDateTo, getBB2Account().getUserName(), firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Totals for the findGLCreditDebitByConditions filters, returned as a String-to-BigDecimal
	 * map. The user name is passed too.
	 */
	@Override
	public Map<String,BigDecimal> getGLCreditDebitByConditionsTotal(String addressId, String apNumber, String arNumber, String orderStatementNumber, String shipperNumber, String receiverNumber, String ourPoOrWORNumber, Date valueDateFrom, Date valueDateTo) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getGLCreditDebitByConditionsTotal(addressId, apNumber, arNumber, orderStatementNumber, shipperNumber, receiverNumber, ourPoOrWORNumber, valueDateFrom, valueDateTo, getBB2Account().getUserName());
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findGLCreditDebitByConditions, with the user name passed.
	 */
	@Override
	public int getGLCreditDebitCountByConditions(String addressId, String apNumber, String arNumber, String orderStatementNumber, String shipperNumber, String receiverNumber, String ourPoOrWORNumber, Date valueDateFrom, Date valueDateTo) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getGLCreditDebitCountByConditions(addressId, apNumber, arNumber, orderStatementNumber, shipperNumber, receiverNumber, ourPoOrWORNumber, valueDateFrom, valueDateTo, getBB2Account().getUserName());
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One GL VO looked up by its transaction number.
	 */
	@Override
	public GeneralLedgerVO getGeneralLedgerByPk(String transactionNumber) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getGeneralLedgerByPk(transactionNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The GL result view for one transaction number.
	 */
	@Override
	public GeneralLedgerResult getGeneralLedgerResult(String transactionNumber) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getGeneralLedgerResult(transactionNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findGLById.
	 */
	@Override
	public int getGLCountById(String addressId) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getGLCountById(addressId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Asks the DAO whether a transaction number exists.
	 */
	@Override
	public boolean isTransactionExist(String transactionNumber) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).isTransactionExist(transactionNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * GL entries linked to an AP number, paged.
	 */
	@Override
	public Collection<GeneralLedgerVO> findTransactionByAPNumber(String apNumber, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).findTransactionByAPNumber(apNumber, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findTransactionByAPNumber.
	 */
	@Override
	public int getTransactionCountByAPNumber(String apNumber) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getTransactionCountByAPNumber(apNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Debit memo numbers go through the same AP-number DAO call as findTransactionByAPNumber.
	 */
	@Override
	public Collection<GeneralLedgerVO> findTransactionByDMNumber(String dmNumber, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).findTransactionByAPNumber(dmNumber, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Debit memo count, also through the AP-number count call.
	 */
	@Override
	public int getTransactionCountByDMNumber(String dmNumber) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getTransactionCountByAPNumber(dmNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * GL entries linked to an AR number, paged.
	 */
	@Override
	public Collection<GeneralLedgerVO> findTransactionByARNumber(String arNumber, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).findTransactionByARNumber(arNumber, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findTransactionByARNumber.
	 */
	@Override
	public int getTransactionCountByARNumber(String arNumber) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getTransactionCountByARNumber(arNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * GL entries linked to a PO number, paged.
	 */
	@Override
	public Collection<GeneralLedgerVO> findTransactionByPONumber(String poNumber, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).findTransactionByPONumber(poNumber, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Same DAO call as findTransactionByPONumber. The M variant adds no filter here.
	 */
	@Override
	public Collection<GeneralLedgerVO> findTransactionByMPONumber(String poNumber, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).findTransactionByPONumber(poNumber, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for PO-linked entries. The M variant above shares it.
	 */
	@Override
	public int getTransactionCountByPONumber(String poNumber) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getTransactionCountByPONumber(poNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * GL entries linked to an SO number, paged.
	 */
	@Override
	public Collection<GeneralLedgerVO> findTransactionBySONumber(String soNumber, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).findTransactionBySONumber(soNumber, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findTransactionBySONumber.
	 */
	@Override
	public int getTransactionCountBySONumber(String soNumber) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getTransactionCountBySONumber(soNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * GL entries for an AP prepay number. The interface spells it App, while the DAO method spells
	 * it APP.
	 */
	@Override
	public Collection<GeneralLedgerVO> findTransactionByAppNumber(String appNumber, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).findTransactionByAPPNumber(appNumber, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Check numbers for a purchase order, from the DAO's lookup through its AP prepays.
	 */
	@Override
	public Collection<String> findCheckNumberByPOWithApp(String poNumber) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).findCheckNumberByPOWithApp(poNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Check numbers for a sales order, from the DAO's lookup through its AR prepays.
	 */
	@Override
	public Collection<String> findCheckNumberBySOWithArp(String soNumber) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).findCheckNumberBySOWithArp(soNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findTransactionByAppNumber.
	 */
	@Override
	public int getTransactionCountByAppNumber(String appNumber) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getTransactionCountByAPPNumber(appNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * GL entries for an AR prepay number, paged.
	 */
	@Override
	public Collection<GeneralLedgerVO> findTransactionByArpNumber(String arpNumber, int first, int max) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).findTransactionByARPNumber(arpNumber, first, max);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findTransactionByArpNumber.
	 */
	@Override
	public int getTransactionCountByArpNumber(String arpNumber) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getTransactionCountByARPNumber(arpNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * GL rows related to any of the given GL, AP, PO, receiver, AR, SO or shipper numbers.
	 */
	@Override
	public Collection<GeneralLedgerListResult> getRelatedGL(String glNumber, String apNumber, String poNumber, String receiverNumber, String arNumber, String soNumber, String shipperNumber) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getRelatedGL(glNumber, apNumber, poNumber, receiverNumber, arNumber, soNumber, shipperNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * GL entries for an AR number through findARAccountInfo, paged.
	 */
	@Override
	public Collection<GeneralLedgerVO> findARAccountInfo(String arNumber, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).findARAccountInfo(arNumber, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findARAccountInfo.
	 */
	@Override
	public int getARAccountInfoCount(String arNumber) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getARAccountInfoCount(arNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * GL entries for an AP number through findAPAccountInfo, paged.
	 */
	@Override
	public Collection<GeneralLedgerVO> findAPAccountInfo(String apNumber, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).findAPAccountInfo(apNumber, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Debit memos reuse the DAO's findAPAccountInfo.
	 */
	@Override
	public Collection<GeneralLedgerVO> findDMAccountInfo(String apNumber, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).findAPAccountInfo(apNumber, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count of AP account info. Debit memos are counted the same way.
	 */
	@Override
	public int getAPAccountInfoCount(String apNumber) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getAPAccountInfoCount(apNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Debit rows for an AR number in a given language, paged.
	 */
	@Override
	public Collection<AccountsCreditDebitListResult> findDebitListByArNumber(String arNumber, String language, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).findDebitListByArNumber(arNumber, language, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count of debit rows for an AR number. It takes no language.
	 */
	@Override
	public int getDebitListCountByArNumber(String arNumber) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getDebitListCountByArNumber(arNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Credit rows for an AR number in a given language, paged.
	 */
	@Override
	public Collection<AccountsCreditDebitListResult> findCreditListByArNumber(String arNumber, String language, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).findCreditListByArNumber(arNumber, language, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count of credit rows for an AR number.
	 */
	@Override
	public int getCreditListCountByArNumber(String arNumber) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getCreditListCountByArNumber(arNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Debit rows for an AP number in a given language, paged.
	 */
	@Override
	public Collection<AccountsCreditDebitListResult> findDebitListByApNumber(String apNumber, String language, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).findDebitListByApNumber(apNumber, language, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count of debit rows for an AP number.
	 */
	@Override
	public int getDebitListCountByApNumber(String apNumber) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getDebitListCountByApNumber(apNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Credit rows for an AP number in a given language, paged.
	 */
	@Override
	public Collection<AccountsCreditDebitListResult> findCreditListByApNumber(String apNumber, String language, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).findCreditListByApNumber(apNumber, language, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count of credit rows for an AP number.
	 */
	@Override
	public int getCreditListCountByApNumber(String apNumber) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getCreditListCountByApNumber(apNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Debit rows for an AP prepay number. Unlike the AR and AP lists, these take no language.
	 */
	@Override
	public Collection<AccountsCreditDebitListResult> findDebitListByAppNumber(String appNumber, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).findDebitListByAppNumber(appNumber, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count of debit rows for an AP prepay number.
	 */
	@Override
	public int getDebitListCountByAppNumber(String appNumber) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getDebitListCountByAppNumber(appNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Credit rows for an AP prepay number, paged.
	 */
	@Override
	public Collection<AccountsCreditDebitListResult> findCreditListByAppNumber(String appNumber, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).findCreditListByAppNumber(appNumber, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count of credit rows for an AP prepay number.
	 */
	@Override
	public int getCreditListCountByAppNumber(String appNumber) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getCreditListCountByAppNumber(appNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Debit and credit summary for an AP prepay number.
	 */
	@Override
	public DebitsCreditsResult getDebitsCreditsResultForApp(String appNumber) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getDebitsCreditsResultForAPP(appNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Debit and credit summary for an AR prepay number.
	 */
	@Override
	public DebitsCreditsResult getDebitsCreditsResultForArp(String arpNumber) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getDebitsCreditsResultForARP(arpNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Debit and credit summary for a receivable, in a given language.
	 */
	@Override
	public DebitsCreditsResult getDebitsCreditsResultForAR(String pk, String language) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getDebitsCreditsResultForAR(pk, language);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Debit and credit summary for a payable, in a given language.
	 */
	@Override
	public DebitsCreditsResult getDebitsCreditsResultForAP(String pk, String language) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getDebitsCreditsResultForAP(pk, language);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Debit memos use the same summary call as payables, getDebitsCreditsResultForAP.
	 */
	@Override
	public DebitsCreditsResult getDebitsCreditsResultForDM(String pk, String language) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getDebitsCreditsResultForAP(pk, language);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * GL lines by date for a company unit, account, type and include and exclude lists, with an
	 * int orderBy. The user name goes in just before the page window.
	 */
	@Override
	public Collection<GeneralLedgerByDateListResult> findGeneralLedgerByDate(String companyUnitId, String accountNumber, String language, Date from, Date to, String accountType, String[] include, String[] exclude, int orderBy, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).findGeneralLedgerByDate(companyUnitId, accountNumber, language, from, to, accountType, include, exclude, orderBy, getBB2Account().getUserName(), firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findGeneralLedgerByDate. Language and orderBy are not sent, while the user
	 * name is.
	 */
	@Override
	public int getGeneralLedgerCountByDate(String companyUnitId, String accountNumber, Date from, Date to, String accountType, String[] include, String[] exclude) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getGeneralLedgerCountByDate(companyUnitId, accountNumber, from, to, accountType, include, exclude, getBB2Account().getUserName());
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Totals for the same filters as getGeneralLedgerCountByDate, including the user name.
	 */
	@Override
	public GLByDateTotalResult getGeneralLedgerTotalByDate(String companyUnitId, String accountNumber, Date from, Date to, String accountType, String[] include, String[] exclude) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getGeneralLedgerTotalByDate(companyUnitId, accountNumber, from, to, accountType, include, exclude, getBB2Account().getUserName());
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Account balances by company unit, account pattern, language, dates and address pattern, with
	 * the user name placed before the window.
	 */
	@Override
	public Collection<AccountBalanceListResult> findAccountBalanceById(String companyUnitId, String accountNumberLike, String language, Date from, Date to, String addressIdLike, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).findAccountBalanceById(companyUnitId, accountNumberLike, language, from, to, addressIdLike, getBB2Account().getUserName(), firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findAccountBalanceById. Language is not sent.
	 */
	@Override
	public int getAccountBalanceCountById(String companyUnitId, String accountNumberLike, Date from, Date to, String addressIdLike) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getAccountBalanceCountById(companyUnitId, accountNumberLike, from, to, addressIdLike, getBB2Account().getUserName());
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Current balance for an account and a month name, with the user name passed.
	 */
	@Override
	public CurrentBalanceResult getCurrentBalanceResult(String companyUnitId, String accountNumber, String monthName) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getCurrentBalanceResult(companyUnitId, accountNumber, monthName, getBB2Account().getUserName());
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Lines behind the current balance. Here the user name comes after the page window, unlike
	 * most calls in this class.
	 */
	@Override
	public Collection<GeneralLedgerByDateListResult> findCurrentBalanceResult(String companyUnitId, String accountNumber, String language, String monthName, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).findCurrentBalanceResult(companyUnitId, accountNumber, language, monthName, firstIndex, maxLength, getBB2Account().getUserName());
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findCurrentBalanceResult.
	 */
	@Override
	public int getCurrentBalanceCount(String companyUnitId, String accountNumber, String monthName) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getCurrentBalanceCount(companyUnitId, accountNumber, monthName, getBB2Account().getUserName());
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One page of all GL months.
	 */
	@Override
	public Collection<GlMonthVO> findAllGlMonth(int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).findAllGlMonth(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findAllGlMonth.
	 */
	@Override
	public int getAllGlMonthCount() throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getAllGlMonthCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One page of the GL months the DAO treats as current.
	 */
	@Override
	public Collection<GlMonthVO> findCurrentAllGlMonth(int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).findCurrentAllGlMonth(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findCurrentAllGlMonth.
	 */
	@Override
	public int getCurrentAllGlMonthCount() throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getCurrentAllGlMonthCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One page of open GL months.
	 */
	@Override
	public Collection<GlMonthVO> findOpenGlMonth(int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).findOpenGlMonth(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findOpenGlMonth.
	 */
	@Override
	public int getOpenGlMonthCount() throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getOpenGlMonthCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One page of closed GL months.
	 */
	@Override
	public Collection<GlMonthVO> findClosedGlMonth(int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).findClosedGlMonth(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The first open GL month, as the DAO reports it.
	 */
	@Override
	public GlMonthVO getFirstOpenMonth() throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getFirstOpenMonth();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Asks the DAO whether a GL month exists for a month-year.
	 */
	@Override
	public boolean isGlMonthExist(String monthYear) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).isGlMonthExist(monthYear);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Adds fiscal year settings through AddFiscalYearSettingsExecuter and returns the cast VO.
	 */
	@Override
	public FiscalYearSettingsVO addFiscalYearSettings(FiscalYearSettingsVO fiscalYearSettingsVO) throws InvokeException {
		try {
			return (FiscalYearSettingsVO)new AddFiscalYearSettingsExecuter(fiscalYearSettingsVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deletes fiscal year settings through DeleteFiscalYearSettingsExecuter. The direct flag goes
	 * to the executer unchanged.
	 */
	@Override
	public void deleteFiscalYearSetting(FiscalYearSettingsVO vo, boolean direct) throws InvokeException {
		try {
			new DeleteFiscalYearSettingsExecuter(vo, direct, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Updates fiscal year settings through UpdateFiscalYearSettingsExecuter and ignores its
	 * result.
	 */
	@Override
	public void updateFiscalYearSettings(FiscalYearSettingsVO fiscalYearSettingsVO) throws InvokeException {
		try {
			new UpdateFiscalYearSettingsExecuter(fiscalYearSettingsVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findAllFiscalYearSettings.
	 */
	@Override
	public int getAllFiscalYearSettingsCount() throws InvokeException {
		try {
			return new AccountFiscalYearSettingsDao(getBB2Account()).getAllFiscalYearSettingsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One page of fiscal year settings.
	 */
	@Override
	public Collection<FiscalYearSettingsVO> findAllFiscalYearSettings(int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountFiscalYearSettingsDao(getBB2Account()).findAllFiscalYearSettings(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Fiscal year settings looked up by key.
	 */
	@Override
	public FiscalYearSettingsVO findFiscalYearSettingsByPk(String key) throws InvokeException {
		try {
			return new AccountFiscalYearSettingsDao(getBB2Account()).findFiscalYearSettingsByPk(key);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The current fiscal year settings. findProfitLossStatement() relies on this method, and a
	 * null result ends that method.
	 */
	@Override
	public FiscalYearSettingsVO getCurrentFiscalYearSettings() throws InvokeException {
		try {
			return new AccountFiscalYearSettingsDao(getBB2Account()).getCurrentFiscalYearSettings();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Existence check by key, through the DAO method isFYSettingsExist.
	 */
	@Override
	public boolean isFiscalYearSettingsExist(String pk) throws InvokeException {
		try {
			return new AccountFiscalYearSettingsDao(getBB2Account()).isFYSettingsExist(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The settings the DAO finds for a given date.
	 */
	@Override
	public FiscalYearSettingsVO findFiscalYearSettingsByDate(Date inDate) throws InvokeException {
		try {
			return new AccountFiscalYearSettingsDao(getBB2Account()).findFiscalYearSettingsByDate(inDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The GL settings VO from AccountGLDao.getGS.
	 */
	@Override
	public GeneralLedgerSettingsVO getGS() throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getGS();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Sets the transaction lock date and returns the GL settings VO the DAO hands back.
	 */
	@Override
	public GeneralLedgerSettingsVO updateTransactionLockDate(Date date) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).updateTransactionLockDate(date);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Runs SetUpCheckRunPaymentExecuter for a check-run item agent and returns its String result.
	 */
	@Override
	public String setupCheckRunPayment(ApCheckRunItemAgent agent) throws InvokeException {
		try {
			return (String) new SetUpCheckRunPaymentExecuter(agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * Updates a check run through UpdateCheckRunExecuter and returns its String result.
	 */
	@Override
	public String updateApCheckRun(AccountPayableCheckRunVO checkRunVO) throws InvokeException {
		try {
			return (String)new UpdateCheckRunExecuter(checkRunVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Runs AddWireTransferFromCheckRun for the check-run number and drops its result.
	 * addWireTransferFromCheckRun below runs the same executer and returns the String.
	 */
	@Override
	public void addChecksFromCheckRunNumber(String checkRunNumber, boolean first) throws InvokeException {
		try {
			new AddWireTransferFromCheckRun(checkRunNumber, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * Runs the same executer as addChecksFromCheckRunNumber and returns its result cast to String.
	 */
	@Override
	public String addWireTransferFromCheckRun(String checkRunNumber) throws InvokeException {
		try {
			return (String)new AddWireTransferFromCheckRun(checkRunNumber, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Item totals of one check run.
	 */
	@Override
	public CheckRunItemTotalResult getCheckRunItemTotal(String checkRunNumber) throws InvokeException {
		try {
			return new AccountAPCheckRunDao(getBB2Account()).getCheckRunItemTotal(checkRunNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findAllAccountPayableCheckRuns.
	 */
	@Override
	public int getAllAccountPayableCheckRunsCount() throws InvokeException {
		try {
			return new AccountAPCheckRunDao(getBB2Account()).getAllAccountPayableCheckRunsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One page of all check runs.
	 */
	@Override
	public Collection<AccountPayableCheckRunVO> findAllAccountPayableCheckRuns(int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountAPCheckRunDao(getBB2Account()).findAllAccountPayableCheckRuns(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One check run looked up by its key.
	 */
	@Override
	public AccountPayableCheckRunVO getAccountPayableCheckRunByPk(String pk) throws InvokeException {
		try {
			return new AccountAPCheckRunDao(getBB2Account()).getAccountPayableCheckRunByPk(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The items of one check run, not paged.
	 */
	@Override
	public Collection<AccountPayableCheckRunItemVO> findAPCheckRunItemByCheckRunNumber(String checkRunNumberParam) throws InvokeException {
		try {
			return new AccountAPCheckRunDao(getBB2Account()).findAPCheckRunItemByCheckRunNumber(checkRunNumberParam);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Check runs by date range and by check, vendor, debit and credit patterns, with a dateType
	 * selector, paged.
	 */
	@Override
	public Collection<ApCheckRunListResult> findApCheckRunByDate(Date startDate, Date endDate, String checkNumberLike, String vendorNumberLike, String debitAccountLike, String creditAccountLike, String dateType, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountAPCheckRunDao(getBB2Account()).findApCheckRunByDate(startDate, endDate, checkNumberLike, vendorNumberLike, debitAccountLike, creditAccountLike, dateType, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * Count paired with findApCheckRunByDate, taking the same seven filters.
	 */
	@Override
	public int getApCheckRunCountByDate(Date startDate, Date endDate, String checkNumberLike, String vendorNumberLike, String debitAccountLike, String creditAccountLike, String dateType) throws InvokeException {
		try {
			return new AccountAPCheckRunDao(getBB2Account()).getApCheckRunCountByDate(startDate, endDate, checkNumberLike, vendorNumberLike, debitAccountLike, creditAccountLike, dateType);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * One page of check runs matched by a number pattern.
	 */
	@Override
	public Collection<AccountPayableCheckRunVO> findAPCheckRunsByCheckRunNumberLike(String checkRunNumberLike, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountAPCheckRunDao(getBB2Account()).findAPCheckRunsByCheckRunNumberLike(checkRunNumberLike, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findAPCheckRunsByCheckRunNumberLike.
	 */
	@Override
	public int getAPCheckRunsCountByCheckRunNumberLike(String checkRunNumberLike) throws InvokeException {
		try {
			return new AccountAPCheckRunDao(getBB2Account()).getAPCheckRunsCountByCheckRunNumberLike(checkRunNumberLike);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Sets up an AP wire transfer through SetUpAPWireTransferExecuter and returns its String
	 * result.
	 */
	@Override
	public String setupAPWireTransfer(WireTransferAgent agent) throws InvokeException {
		try {
			return (String)new SetUpAPWireTransferExecuter(agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Check-run items selected by run number, check number and vendor.
	 */
	@Override
	public Collection<AccountPayableCheckRunItemVO> findCheckRunItemByCheckNo(String checkRunNo, String checkNo, String vendorId) throws InvokeException {
		try {
			return new AccountAPCheckRunDao(getBB2Account()).findCheckRunItemByCheckNo(checkRunNo, checkNo, vendorId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Makes a single check with MakeCheckExecuter and casts the result to AccountPayableCheckVO.
	 */
	@Override
	public AccountPayableCheckVO addSingleCheck(MakeCheckAgent agent) throws InvokeException {
		try {
			return (AccountPayableCheckVO)new MakeCheckExecuter(agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deletes an AP check through AccountAPCheckDao.
	 */
	@Override
	public void deleteAccountPayableCheck(AccountPayableCheckVO vo) throws InvokeException {
		try {
			new AccountAPCheckDao(getBB2Account()).deleteAccountPayableCheck(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Updates an AP check through AccountAPCheckDao.
	 */
	@Override
	public void updateAccountPayableCheck(AccountPayableCheckVO checkVo) throws InvokeException {
		try {
			new AccountAPCheckDao(getBB2Account()).updateAccountPayableCheck(checkVo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findAllAccountPayableChecks.
	 */
	@Override
	public int getAllAccountPayableChecksCount() throws InvokeException {
		try {
			return new AccountAPCheckDao(getBB2Account()).getAllAccountPayableChecksCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One page of all AP checks.
	 */
	@Override
	public Collection<AccountPayableCheckVO> findAllAccountPayableChecks(int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountAPCheckDao(getBB2Account()).findAllAccountPayableChecks(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One page of checks matched by check number.
	 */
	@Override
	public Collection<AccountPayableCheckVO> findAccountPayableChecksByCheckNumber(String checkNumber, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountAPCheckDao(getBB2Account()).findAccountPayableChecksByCheckNumber(checkNumber, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findAccountPayableChecksByCheckNumber.
	 */
	@Override
	public int getAccountPayableChecksCountByCheckNumber(String checkNumber) throws InvokeException {
		try {
			return new AccountAPCheckDao(getBB2Account()).getAccountPayableChecksCountByCheckNumber(checkNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One check looked up by its check number.
	 */
	@Override
	public AccountPayableCheckVO getAccountPayableCheckByCheckNo(String pk) throws InvokeException {
		try {
			return new AccountAPCheckDao(getBB2Account()).getAccountPayableCheckByCheckNo(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One page of checks belonging to a check run.
	 */
	@Override
	public Collection<AccountPayableCheckVO> findAccountPayableChecksByCheckRunNumber(String checkRunNumberParam, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountAPCheckDao(getBB2Account()).findAccountPayableChecksByCheckRunNumber(checkRunNumberParam, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findAccountPayableChecksByCheckRunNumber.
	 */
	@Override
	public int getAccountPayableChecksCountByCheckRunNumber(String checkRunNumberParam) throws InvokeException {
		try {
			return new AccountAPCheckDao(getBB2Account()).getAccountPayableChecksCountByCheckRunNumber(checkRunNumberParam);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Adds an AR payment and returns the VO the DAO hands back.
	 */
	@Override
	public AccountReceivablePaymentVO addAccountReceivablePayment(AccountReceivablePaymentVO addVo) throws InvokeException {
		try {
			return new AccountARPaymentDao(getBB2Account()).addAccountReceivablePayment(addVo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deletes an AR payment through AccountARPaymentDao.
	 */
	@Override
	public void deleteAccountReceivablePayment(AccountReceivablePaymentVO arPaymentVO) throws InvokeException {
		try {
			new AccountARPaymentDao(getBB2Account()).deleteAccountReceivablePayment(arPaymentVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Updates an AR payment through AccountARPaymentDao.
	 */
	@Override
	public void updateAccountReceivablePayment(AccountReceivablePaymentVO arPaymentVO) throws InvokeException {
		try {
			new AccountARPaymentDao(getBB2Account()).updateAccountReceivablePayment(arPaymentVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findAllAccountReceivablePayments.
	 */
	@Override
	public int getAllAccountReceivablePaymentsCount() throws InvokeException {
		try {
			return new AccountARPaymentDao(getBB2Account()).getAllAccountReceivablePaymentsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One page of all AR payments.
	 */
	@Override
	public Collection<AccountReceivablePaymentVO> findAllAccountReceivablePayments(int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountARPaymentDao(getBB2Account()).findAllAccountReceivablePayments(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One page of AR payments matched by a payment number pattern.
	 */
	@Override
	public Collection<AccountReceivablePaymentVO> findARPaymentsByPaymentNumberLike(String paymentNumberLike, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountARPaymentDao(getBB2Account()).findARPaymentsByPaymentNumberLike(paymentNumberLike, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findARPaymentsByPaymentNumberLike.
	 */
	@Override
	public int getARPaymentsCountByPaymentNumberLike(String paymentNumberLike) throws InvokeException {
		try {
			return new AccountARPaymentDao(getBB2Account()).getARPaymentsCountByPaymentNumberLike(paymentNumberLike);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Takes a Long id, but the DAO wants a String.
	 */
	@Override
	public AccountReceivablePaymentVO getARPaymentByPk(Long id) throws InvokeException {
		try {
			// String.valueOf turns the id into its decimal text, so 42 becomes "42". A null id
			// goes through valueOf(Object) and becomes the text "null".
			return new AccountARPaymentDao(getBB2Account()).getARPaymentByPk(String.valueOf(id));
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * One page of AR payments belonging to a payment run.
	 */
	@Override
	public Collection<AccountReceivablePaymentVO> findARPaymentsByPaymentRunNumber(String paymentRunNumberParam, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountARPaymentDao(getBB2Account()).findARPaymentsByPaymentRunNumber(paymentRunNumberParam, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findARPaymentsByPaymentRunNumber.
	 */
	@Override
	public int getARPaymentsCountByPaymentRunNumber(String paymentRunNumberParam) throws InvokeException {
		try {
			return new AccountARPaymentDao(getBB2Account()).getARPaymentsCountByPaymentRunNumber(paymentRunNumberParam);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Payment-run items selected by run number, payment number and customer.
	 */
	@Override
	public Collection<ARPaymentRunItemVO> findPaymentRunItemByPaymentNo(String paymentRunNo, String paymentNumber, String customerId) throws InvokeException {
		try {
			return new AccountARPaymentRunDao(getBB2Account()).findPaymentRunItemByPaymentNo(paymentRunNo, paymentNumber, customerId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One credit memo looked up by its key through the DAO's findCMByPk.
	 */
	@Override
	public AccountsReceivableVO getCMByPk(String pk) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findCMByPk(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One page of credit memos matched by number.
	 */
	@Override
	public Collection<AccountsReceivableInfoVO> findCMsByCMNumber(String invoiceNumberLike, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findCMsByCMNumber(invoiceNumberLike, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findCMsByCMNumber.
	 */
	@Override
	public int getCMsCountByCMNumber(String invoiceNumberLike) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).getCMsCountByCMNumber(invoiceNumberLike);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One page of credit memos for one customer.
	 */
	@Override
	public Collection<AccountsReceivableInfoVO> findCMsByCustomerId(String customerId, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findCMsByCustomerId(customerId, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findCMsByCustomerId.
	 */
	@Override
	public int getCMsByCustomerIdCount(String customerId) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).getCMsByCustomerIdCount(customerId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Credit memo count by invoice id, customer, status, account, company unit, date flag and
	 * range.
	 */
	@Override
	public int getCMByDateCount(String invoiceId, String customerId, String status, String accountNumber, String companyUnitId, boolean isInvoiceDate, Date fromDate, Date toDate) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).getCMByDateCount(invoiceId, customerId, status, accountNumber, companyUnitId, isInvoiceDate, fromDate, toDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One page of credit memos for the same filters as getCMByDateCount.
	 */
	@Override
	public Collection<AccountsReceivableInfoVO> findCMByDate(String invoiceId, String customerId, String status, String accountNumber, String companyUnitId, boolean isInvoiceDate, Date fromDate, Date toDate, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findCMByDate(invoiceId, customerId, status, accountNumber, companyUnitId, isInvoiceDate, fromDate, toDate, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Credit memo item count. The DAO takes four extra slots here, all null: one after partType
	 * and three after customerId.
	 */
	@Override
	public int getCMItemByDateCount(String partNumberLike, String partType, String customerId, String status, String accountNumber, String companyUnitId, boolean isInvoiceDate, Date fromDate, Date toDate) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).getCMItemByDateCount(partNumberLike, partType, null, customerId, null, null, null, status, accountNumber, companyUnitId, isInvoiceDate, fromDate, toDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One page of credit memo items with five nulls, one more than the count: the extra null comes
	 * after status.
	 */
	@Override
	public Collection<InvoiceItemListResult> findCMItemByDate(String partNumberLike, String partType, String customerId, String status, String accountNumber, String companyUnitId, boolean isInvoiceDate, Date fromDate, Date toDate, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findCMItemByDate(partNumberLike, partType, null, customerId, null, null, null, status, null, accountNumber, companyUnitId, isInvoiceDate, fromDate, toDate, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Runs SetUpReceivablePaymentExecuter for a payment-run item agent and returns its String
	 * result.
	 */
	@Override
	public String setupReceivablePayment(ArPaymentRunItemAgent agent) throws InvokeException {
		try {
			return (String) new SetUpReceivablePaymentExecuter(agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * Updates a payment run through the DAO, then returns the payment run number read from the VO
	 * that was passed in.
	 */
	@Override
	public String updatePaymentRun(ARPaymentRunVO vo) throws InvokeException {
		try {
			new AccountARPaymentRunDao(getBB2Account()).updateARPaymentRun(vo);
			return vo.getPaymentRunNumber();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * Receives the payments of a payment run through ReceivePaymentFromPaymentRunExecuter and
	 * returns its String result.
	 */
	@Override
	public String receivePaymentFromPaymentRunExecuter(String paymentRunNumber) throws InvokeException {
		try {
			return (String)new ReceivePaymentFromPaymentRunExecuter(paymentRunNumber, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deletes a payment run through AccountARPaymentRunDao.
	 */
	@Override
	public void deleteARPaymentRun(ARPaymentRunVO arPaymentRunVO) throws InvokeException {
		try {
			new AccountARPaymentRunDao(getBB2Account()).deleteARPaymentRun(arPaymentRunVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Item totals of one payment run.
	 */
	@Override
	public PaymentRunItemTotalResult getPaymentRunItemTotal(String paymentRunNumber) throws InvokeException {
		try {
			return new AccountARPaymentRunDao(getBB2Account()).getPaymentRunItemTotal(paymentRunNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findAllARPaymentRuns.
	 */
	@Override
	public int getAllARPaymentRunsCount() throws InvokeException {
		try {
			return new AccountARPaymentRunDao(getBB2Account()).getAllARPaymentRunsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One page of all payment runs.
	 */
	@Override
	public Collection<ARPaymentRunVO> findAllARPaymentRuns(int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountARPaymentRunDao(getBB2Account()).findAllARPaymentRuns(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One payment run looked up by its number.
	 */
	@Override
	public ARPaymentRunVO getARPaymentRunByPk(String paymentRunNumberVal) throws InvokeException {
		try {
			return new AccountARPaymentRunDao(getBB2Account()).getARPaymentRunByPk(paymentRunNumberVal);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One page of payment runs matched by a number pattern.
	 */
	@Override
	public Collection<ARPaymentRunVO> findARPaymentRunsByPaymentNumberLike(String paymentRunNumberLike, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountARPaymentRunDao(getBB2Account()).findARPaymentRunsByPaymentNumberLike(paymentRunNumberLike, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findARPaymentRunsByPaymentNumberLike.
	 */
	@Override
	public int getARPaymentRunsCountByPaymentNumberLike(String paymentRunNumberLike) throws InvokeException {
		try {
			return new AccountARPaymentRunDao(getBB2Account()).getARPaymentRunsCountByPaymentNumberLike(paymentRunNumberLike);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * AR payments by date range and by payment, customer, debit and credit patterns, paged.
	 */
	@Override
	public Collection<ARPaymentRunListResult> findArPaymentByDate(Date startDate, Date endDate, String paymentNumberLike, String customerIdLike, String debitAccountLike, String creditAccountLike, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountARPaymentRunDao(getBB2Account()).findArPaymentByDate(startDate, endDate, paymentNumberLike, customerIdLike, debitAccountLike, creditAccountLike, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findArPaymentByDate, taking the same six filters.
	 */
	@Override
	public int getArPaymentCountByDate(Date startDate, Date endDate, String paymentNumberLike, String customerIdLike, String debitAccountLike, String creditAccountLike) throws InvokeException {
		try {
			return new AccountARPaymentRunDao(getBB2Account()).getArPaymentCountByDate(startDate, endDate, paymentNumberLike, customerIdLike, debitAccountLike, creditAccountLike);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Sets up an AR wire transfer through SetUpARWireTransferExecuter and returns its String
	 * result.
	 */
	@Override
	public String setupARWireTransfer(WireTransferAgent agent) throws InvokeException {
		try {
			return (String) new SetUpARWireTransferExecuter(agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * Makes a credit memo against an invoice number with a summary, and casts the result to
	 * AccountsReceivableVO.
	 */
	@Override
	public AccountsReceivableVO addCreditMemo(String invoiceNumber, String summary) throws InvokeException {
		try {
			return (AccountsReceivableVO) new AddCreditMemoExecuter(invoiceNumber, summary, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * Makes a credit memo with no invoice through AddCreditMemoWithoutInvoiceExecuter, and returns
	 * a String rather than a VO.
	 */
	@Override
	public String addCreditMemoWithoutInvoice(AccountsReceivableVO accountsReceivableVO) throws InvokeException {
		try {
			return (String)new AddCreditMemoWithoutInvoiceExecuter(accountsReceivableVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Makes a credit memo from an RMA receiver through MakeCreditMemoWithRMAReceiverExecuter.
	 */
	@Override
	public String makeCreditMemoWithRMAReceiver(MakeCreditMemoAgent makeCreditMemoAgent) throws InvokeException {
		try {
			return (String) new MakeCreditMemoWithRMAReceiverExecuter(makeCreditMemoAgent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * Updates a credit memo through UpdateCreditMemoExecuter and returns the cast VO.
	 */
	@Override
	public AccountsReceivableVO updateCreditMemo(AccountsReceivableVO vo) throws InvokeException {
		try {
			return (AccountsReceivableVO)new UpdateCreditMemoExecuter(vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Links an invoice item to an order item by building a reference-document key, then adding it
	 * through AddRefdocExecuter.
	 */
	@Override
	public RefdocVO addRefdocTwo(AccountsReceivableItemPK arItemPk, String orderNumber, String itemNumber) throws InvokeException {
		try {
			// The key takes the invoice number and invoice item number from the AR item key,
			// followed by the order and item numbers. A null arItemPk fails with
			// NullPointerException before the executer runs.
			BB2RefdocPK pk = new BB2RefdocPK(arItemPk.getInvoiceNumber(), arItemPk.getInvoiceItemNumber(), orderNumber, itemNumber);
			return (RefdocVO) new AddRefdocExecuter(pk, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * Payable twin of the AR overload, building the key from the AP number and AP item number.
	 */
	@Override
	public RefdocVO addRefdocTwo(AccountsPayableItemPK apItemPk, String orderNumber, String itemNumber) throws InvokeException {
		try {
			BB2RefdocPK pk = new BB2RefdocPK(apItemPk.getApNumber(), apItemPk.getApItemNumber(), orderNumber, itemNumber);
			return (RefdocVO) new AddRefdocExecuter(pk, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * Updates a reference document, converting the VO before the executer sees it.
	 */
	@Override
	public RefdocVO updateRefdocTwo(RefdocVO refdocVO) throws InvokeException {
		try {
			// UpdateRefdocExecuter works on the persistence object, so PVFactory first turns the
			// VO into one. The cast to Refdoc fails with ClassCastException if the factory returns
			// any other type.
			Refdoc po = (Refdoc) PVFactory.getInstance().getPO(refdocVO);
			// The two nulls and the true flag are fixed executer arguments this facade does not
			// expose. The executer's result is cast to RefdocVO.
			return (RefdocVO) new UpdateRefdocExecuter(po, null, null, true, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * Deletes a reference document by key, if it exists.
	 */
	@Override
	public void deleteRefdocTwo(BB2RefdocPK refdocPK) throws InvokeException {
		try {
			RefDocDao dao = new RefDocDao(getBB2Account());
			// Looks up the persistence object first, because deleteRefdocPo takes the object, not
			// the key.
			Refdoc po = dao.getRefdocPoByPk(refdocPK);
			// A key with no row is skipped, so deleting a missing document does nothing and raises
			// no error.
			if (po != null) {
				dao.deleteRefdocPo(po);
			}
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * Rolls up the cash-flow budget for a start-to-end month range and a company unit, using
	 * RollUpBudgetExecuter's four-argument constructor.
	 */
	@Override
	public void rollUpCashFlowBudget(String startMonth, String endMonth, String companyUnitId) throws InvokeException {
		try {
			new RollUpBudgetExecuter(startMonth, endMonth, companyUnitId, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Fiscal-year roll-up through the three-argument constructor of the same RollUpBudgetExecuter.
	 */
	@Override
	public void rollUpFiscalYearBudget(String fiscalYear, String companyUnitId) throws InvokeException {
		try {
			new RollUpBudgetExecuter(fiscalYear, companyUnitId, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Runs UpdateBudgetExecuter with false for cash-flow budget rows. budgetList is a raw
	 * ArrayList, so its element types are not checked here.
	 */
	@Override
	public void updateGlCashFlowBudget(String companyUnitId, ArrayList budgetList) throws InvokeException {
		try {
			new UpdateBudgetExecuter(companyUnitId, budgetList, false, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Runs the same executer with true for fiscal-year budget rows.
	 */
	@Override
	public void updateGlfiscalYearBudget(String companyUnitId, ArrayList fiscalYearBudgetList) throws InvokeException {
		try {
			new UpdateBudgetExecuter(companyUnitId, fiscalYearBudgetList, true, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The current month-year as GlBudgetDao reports it.
	 */
	@Override
	public GlMonthBudgetVO getCurrentMonthYear() throws InvokeException {
		try {
			return new GlBudgetDao(getBB2Account()).getCurrentMonthYear();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The month-year GlBudgetDao gives from getMonthYearAfter12Month.
	 */
	@Override
	public GlMonthBudgetVO getMonthYearAfter12Month() throws InvokeException {
		try {
			return new GlBudgetDao(getBB2Account()).getMonthYearAfter12Month();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The month-year list that GlBudgetDao.get15MonthYear returns.
	 */
	@Override
	public Collection<GlMonthBudgetVO> get15MonthYear() throws InvokeException {
		try {
			return new GlBudgetDao(getBB2Account()).get15MonthYear();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * Budget months between the two month strings, as GlBudgetDao lists them.
	 */
	@Override
	public Collection<GlMonthBudgetVO> findMonthList(String currentDate, String lastDate) throws InvokeException {
		try {
			return new GlBudgetDao(getBB2Account()).findMonthList(currentDate, lastDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * Cash-flow budget for a company unit and month range. zeroInclude is passed on to the DAO.
	 */
	@Override
	public AllBudgetResult findCashFlowBudget(String companyUnitId, String currentDate, String lastDate, boolean zeroInclude) throws InvokeException {
		try {
			return new GlBudgetDao(getBB2Account()).findCashFlowBudget(companyUnitId, currentDate, lastDate, zeroInclude);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * Fiscal-year budget for a fiscal year and sub-company.
	 */
	@Override
	public AllBudgetResult findFiscalYearBudget(String fiscalYear, String subCompanyId) throws InvokeException {
		try {
			return new GlBudgetDao(getBB2Account()).findFiscalYearBudget(fiscalYear, subCompanyId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * Has GlBudgetDao update the cash-flow budget from a fiscal year's budget. Nothing is
	 * returned.
	 */
	@Override
	public void updateCashFlowFromFiscalYearBudget(String fiscalYear) throws InvokeException {
		try {
			new GlBudgetDao(getBB2Account()).updateCashFlowFromFiscalYearBudget(fiscalYear);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * Monthly cash-flow budget totals for a company unit and month range.
	 */
	@Override
	public Collection<CashFlowMonthTotalResult> findCashFlowMonthTotalBudget(String companyUnitId, String fromMonth, String toMonth) throws InvokeException {
		try {
			return new GlBudgetDao(getBB2Account()).findCashFlowMonthTotalBudget(companyUnitId, fromMonth, toMonth);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * Cash-flow-by-month report for a company unit and month range.
	 */
	@Override
	public CashFlowByMonthReportResult findCashFlowByMonthReport(String companyUnitId, String fromMonth, String toMonth) throws InvokeException {
		try {
			return new GlBudgetDao(getBB2Account()).findCashFlowByMonthReport(companyUnitId, fromMonth, toMonth);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * Adds an expense account through AddExpenseAccountExecuter and returns the cast VO.
	 */
	@Override
	public ExpenseAccountVO addExpenseAccount(ExpenseAccountVO vo) throws InvokeException {
		try {
			return (ExpenseAccountVO)new AddExpenseAccountExecuter(vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Updates an expense account through UpdateExpenseAccountExecuter and returns the cast VO.
	 */
	@Override
	public ExpenseAccountVO updateExpenseAccount(ExpenseAccountVO vo) throws InvokeException {
		try {
			return (ExpenseAccountVO)new UpdateExpenseAccountExecuter(vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One expense account looked up by its key.
	 */
	@Override
	public ExpenseAccountVO getExpenseAccountByPk(String pk) throws InvokeException {
		try {
			return new AccountExpenseDao(getBB2Account()).getExpenseAccountByPk(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One page of expense accounts.
	 */
	@Override
	public Collection<ExpenseAccountVO> findAllExpenseAccount(int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountExpenseDao(getBB2Account()).findAllExpenseAccount(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findAllExpenseAccount.
	 */
	@Override
	public int getAllExpenseAccountCount() throws InvokeException {
		try {
			return new AccountExpenseDao(getBB2Account()).getAllExpenseAccountCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Takes no argument: AddExpenseExecuter gets only the account, and its result is cast to
	 * ExpenseVO.
	 */
	@Override
	public ExpenseVO addExpense() throws InvokeException {
		try {
			return (ExpenseVO)new AddExpenseExecuter(getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Updates an expense through UpdateExpenseExecuter and returns the cast VO.
	 */
	@Override
	public ExpenseVO updateExpense(ExpenseVO vo) throws InvokeException {
		try {
			return (ExpenseVO)new UpdateExpenseExecuter(vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One expense looked up by its key.
	 */
	@Override
	public ExpenseVO getExpenseByPk(String pk) throws InvokeException {
		try {
			return new AccountExpenseDao(getBB2Account()).getExpenseByPk(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One page of expense list rows.
	 */
	@Override
	public Collection<ExpenseListResult> findAllExpenses(int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountExpenseDao(getBB2Account()).findAllExpenses(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findAllExpenses.
	 */
	@Override
	public int getAllExpensesCount() throws InvokeException {
		try {
			return new AccountExpenseDao(getBB2Account()).getAllExpensesCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One page of expenses matched by expense number.
	 */
	@Override
	public Collection<ExpenseListResult> findExpensesByExpenseNumber(String expenseNumber, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountExpenseDao(getBB2Account()).findExpensesByExpenseNumber(expenseNumber, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findExpensesByExpenseNumber.
	 */
	@Override
	public int getExpensesCountByExpenseNumber(String expenseNumber) throws InvokeException {
		try {
			return new AccountExpenseDao(getBB2Account()).getExpensesCountByExpenseNumber(expenseNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One page of payment history from PaymentHistoryDao.
	 */
	@Override
	public Collection<PaymentHistoryVO> findPaymentHistory(int firstIndex, int maxLength) throws InvokeException {
		try {
			return new PaymentHistoryDao(getBB2Account()).findPaymentHistory(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findPaymentHistory.
	 */
	@Override
	public int getPaymentHistoryCount() throws InvokeException {
		try {
			return new PaymentHistoryDao(getBB2Account()).getPaymentHistoryCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Closes the general ledger through CloseGLExecuter, which receives only the account, and
	 * returns its String result.
	 */
	@Override
	public String closeGeneralLedger() throws InvokeException {
		try {
			return (String)new CloseGLExecuter(getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Balance sheet for one month from AccountGLDao.
	 */
	@Override
	public AccountingBalanceSheetResult findBalanceSheet(String month) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).findBalanceSheet(month);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Side-by-side balance sheet for a month through BalanceSheetSBSReportExecuter, with the
	 * result cast.
	 */
	@Override
	public BalanceSheetSideBySideResult findBalanceSheetSBS(String month) throws InvokeException {
		try {
			return (BalanceSheetSideBySideResult)new BalanceSheetSBSReportExecuter(month, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public ClosingStatementResult findClosingStatement(String month, String companyUnitId) throws InvokeException {
		try {
			// A single DAO serves both the month lookup below and the statement query.
			AccountGLDao dao = new AccountGLDao(getBB2Account());
			// no month ("", as the home pages ask) is the current month, as for the balance sheets
			if (month == null || month.trim().length() == 0)
				month = dao.getCurrentMonthYear();
			// Besides the month and company unit, the DAO gets the account's user name and
			// language.
			return dao.findClosingStatements(month, getBB2Account().getUserName(), companyUnitId, getBB2Account().getLanguage());
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	/**
	 * The statement the home pages ask for: the current fiscal year against the year before it, as
	 * the fiscal year backup (AccountingInfoDocumentByFiscalYearUI) asks, over every company unit.
	 */
	public ProfitLossStatementResult findProfitLossStatement() throws InvokeException {
		// Called outside any try block: this getter already throws InvokeException, so its
		// failures pass straight through.
		FiscalYearSettingsVO fiscalYear = getCurrentFiscalYearSettings();
		// without a current fiscal year there is no statement (the pane says so)
		if (fiscalYear == null)
			return null;
		// Calendar.getInstance uses the default time zone and locale, and those also govern the
		// year, month and day arithmetic below.
		Calendar prior = Calendar.getInstance();
		prior.setTime(fiscalYear.getStartDate());
		// The prior start is the current start moved back one year. Calendar clamps the day, so a
		// start on 29 February becomes 28 February.
		prior.add(Calendar.YEAR, -1);
		Date priorFrom = prior.getTime();
		// The prior end is priorFrom plus 12 months, less one day on the next line. A start on day
		// 1 of month 4 gives a prior period from day 1 of month 4 a year earlier through the last
		// day of month 3 of the start's own year.
		prior.add(Calendar.MONTH, 12);
		prior.add(Calendar.DAY_OF_MONTH, -1);
		// The current period uses the fiscal year's own end date, while the prior end is always 12
		// months minus a day after priorFrom, whatever length the current fiscal year has.
		return findProfitLossStatement("", fiscalYear.getStartDate(), fiscalYear.getEndDate(), priorFrom, prior.getTime());
	}

	/**
	 * Profit-and-loss statement for a company unit, comparing a current period with a prior one,
	 * built by FindProfitLossStatementExecuter and cast.
	 */
	@Override
	public ProfitLossStatementResult findProfitLossStatement(String companyUnitId, Date fromCurrentPeriod, Date toCurrentPeriod, Date fromPeriod, Date toPeriod) throws InvokeException {
		try {
			return (ProfitLossStatementResult) new FindProfitLossStatementExecuter(companyUnitId, fromCurrentPeriod, toCurrentPeriod, fromPeriod, toPeriod, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * Twelve-month cash-flow report from GlBudgetDao for a month, a company unit and an int grace
	 * passed through unchanged.
	 */
	@Override
	public TwelveMonthCashFlowReportResult findTwelveMonthCashFlowReport(String month, String companyUnitId, int grace) throws InvokeException {
		try {
			return new GlBudgetDao(getBB2Account()).findTwelveMonthCashFlowReport(month, companyUnitId, grace);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * Makes a debit memo from a return-to-vendor shipper and returns its String result.
	 */
	@Override
	public String makeDebitMemoWithRtvShipper(MakeDebitMemoAgent makeDebitMemoAgent) throws InvokeException {
		try {
			return (String)new MakeDebitMemoWithRtvShipperExecuter(makeDebitMemoAgent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Updates a debit memo through UpdateDebitMemoExecuter and returns its String result.
	 */
	@Override
	public String updateDebitMemo(AccountsPayableVO accountsPayableVO) throws InvokeException {
		try {
			return (String)new UpdateDebitMemoExecuter(accountsPayableVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * AP numbers selected by the agent's order-number pattern, address pattern, currency and start
	 * date. A null agent fails with NullPointerException before any DAO work.
	 */
	@Override
	public Collection<String> getAPNumbers(AccountAuditAgent agent) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).getAPNums(agent.getOrderNumLike(), agent.getAddressIDLike(), agent.getCurrency(), agent.getStartDate());
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Audit rows for the listed AP numbers, from GetARAPAuditListResultsExecuter in its FORAP
	 * mode.
	 */
	@Override
	public Collection<APAuditListResult> getAPAuditListResults(ArrayList<String> list, String currency) throws InvokeException {
		try {
			return (Collection<APAuditListResult>)new GetARAPAuditListResultsExecuter(GetARAPAuditListResultsExecuter.FORAP, list, currency, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * AR twin of getAPNumbers, reading the same four agent fields.
	 */
	@Override
	public Collection<String> getARNumbers(AccountAuditAgent agent) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).getARNums(agent.getOrderNumLike(), agent.getAddressIDLike(), agent.getCurrency(), agent.getStartDate());
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The same audit executer in FORAR mode, with an unchecked cast to ARAuditListResult rows.
	 */
	@Override
	public Collection<ARAuditListResult> getARAuditListResults(ArrayList<String> list, String currency) throws InvokeException {
		try {
			return (Collection<ARAuditListResult>)new GetARAPAuditListResultsExecuter(GetARAPAuditListResultsExecuter.FORAR, list, currency, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Checks the current user's print list through MyPrintListDao.isOrderInMyPrintList, passing
	 * the account's user name.
	 */
	@Override
	public boolean isARInMyPrintList(String arNumber) throws InvokeException {
		try {
			return new MyPrintListDao(getBB2Account()).isOrderInMyPrintList(arNumber, getBB2Account().getUserName());
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Removes the given numbers from the user's print list. The raw ArrayList is passed unchecked.
	 */
	@Override
	public void deleteMyPrintList(ArrayList arNumberList) throws InvokeException {
		try {
			new MyPrintListDao(getBB2Account()).deleteMyPrintList(arNumberList, getBB2Account().getUserName());
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Adds an AR number to the user's print list and returns the new list entry VO.
	 */
	@Override
	public MyPrintListVO addMyPrintList(String arNumber) throws InvokeException {
		try {
			return new MyPrintListDao(getBB2Account()).addMyPrintList(arNumber, getBB2Account().getUserName());
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Receivables on the user's print list, read through AccountARDao with the user name.
	 */
	@Override
	public Collection<AccountsReceivableInfoVO> findMyARPrintList() throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findMyARPrintList(getBB2Account().getUserName());
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Zip-code tax rows for receivables, filtered by number, customer, zip code, status and dates.
	 */
	@Override
	public Collection<ARTaxForZipcodeListResult> findARbyZipcodeTaxList(String arNumber, String customer, String zipcode, String status, Date from, Date to) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findARbyZipcodeTaxList(arNumber, customer, zipcode, status, from, to);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Adds an account mapping through AddAccountsChartMappingExecuter. Nothing is returned.
	 */
	@Override
	public void addAccountsChartMapping(AccountsChartMappingVO accountsChartMappingVO) throws InvokeException {
		try {
			new AddAccountsChartMappingExecuter(accountsChartMappingVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Updates an account mapping through UpdateAccountsChartMappingExecuter.
	 */
	@Override
	public void updateAccountsChartMapping(AccountsChartMappingVO accountsChartMappingVO) throws InvokeException {
		try {
			new UpdateAccountsChartMappingExecuter(accountsChartMappingVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deletes an account mapping by key straight through AccountChartDao.
	 */
	@Override
	public void deleteAccountsChartMapping(AccountsChartMappingPK accountsChartMappingPK) throws InvokeException {
		try {
			new AccountChartDao(getBB2Account()).deleteAccountsChartMapping(accountsChartMappingPK);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One page of account mappings for a sub-company.
	 */
	@Override
	public Collection<AccountsChartMappingVO> findAccountsChartMappingBySubcompanyId(String subcompanyId, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountChartDao(getBB2Account()).findAccountsChartMappingBySubcompanyId(subcompanyId, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findAccountsChartMappingBySubcompanyId.
	 */
	@Override
	public int getAccountsChartMappingBySubcompanyIdCount(String subcompanyId) throws InvokeException {
		try {
			return new AccountChartDao(getBB2Account()).getAccountsChartMappingBySubcompanyIdCount(subcompanyId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * First-level account balances for a month. The DAO method is spelled
	 * getAllFirstLevelAccountBanlanceResult and also gets the user name.
	 */
	@Override
	public Collection<AmountsStatementResult> getAllFirstLevelAccountBalanceByMonth(String monthYear) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getAllFirstLevelAccountBanlanceResult(monthYear, getBB2Account().getUserName());
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * First-level fiscal-year balances, read with the user name.
	 */
	@Override
	public Collection<AmountsStatementResult> findAllFirstLevelAccountFiscalYearBalance() throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).findAllFirstLevelAccountFiscalYearBalance(getBB2Account().getUserName());
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Fiscal-year budget and actual amounts for the given accounts and company unit, from
	 * GlBudgetDao.
	 */
	@Override
	public AccountsChartResult findFiscalYearBudgetAndActualAmountByCharts(String[] accounts, String companyUnitId) throws InvokeException {
		try {
			return new GlBudgetDao(getBB2Account()).findFiscalYearBudgetAndActualAmountByCharts(accounts, companyUnitId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * Balances of all accounts for a month. Unlike the first-level variant, no user name is
	 * passed.
	 */
	@Override
	public Collection<MonthBalanceResult> getAllAccountsChartBalanceByMonth(String monthYear) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getAllAccountsChartBalanceByMonth(monthYear);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Creates an account-balance GL entry through AddAccountBalanceGLExecuter and returns its
	 * String result.
	 */
	@Override
	public String addAccountBalanceGL(AccountBalanceAgent accountBalanceAgent) throws InvokeException {
		try {
			return (String)new AddAccountBalanceGLExecuter(accountBalanceAgent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Adds a batch of accounts through AddBatchAccountsChartExecuter. Nothing is returned.
	 */
	@Override
	public void addBatchAccountsChart(Collection<AccountsChartVO> accountsChartVOs) throws InvokeException {
		try {
			new AddBatchAccountsChartExecuter(accountsChartVOs, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Commission rows by date type, status, sales code and dates, paged.
	 */
	@Override
	public Collection<ArCommissionListResult> findArCommissionByDate(String dateType, String status, String salesCodeId, Date fromDate, Date toDate, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findArCommissionByDate(dateType, status, salesCodeId, fromDate, toDate, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findArCommissionByDate.
	 */
	@Override
	public int getArCommissionCountByDate(String dateType, String status, String salesCodeId, Date fromDate, Date toDate) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).getArCommissionCountByDate(dateType, status, salesCodeId, fromDate, toDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Commission totals for the same filters, not paged.
	 */
	@Override
	public Collection<ArCommissionTotalResult> getArCommissionTotalAmountByDate(String dateType, String status, String salesCodeId, Date fromDate, Date toDate) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).getArCommissionTotalAmountByDate(dateType, status, salesCodeId, fromDate, toDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Sales-code total rows for the commission filters, paged.
	 */
	@Override
	public Collection<ArSalesCodeTotalListResult> findArSalesCodeTotalByDate(String dateType, String status, String salesCodeId, Date fromDate, Date toDate, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findArSalesCodeTotalByDate(dateType, status, salesCodeId, fromDate, toDate, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findArSalesCodeTotalByDate.
	 */
	@Override
	public int getArSalesCodeTotalCountByDate(String dateType, String status, String salesCodeId, Date fromDate, Date toDate) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).getArSalesCodeTotalCountByDate(dateType, status, salesCodeId, fromDate, toDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Posts a direct material variance for a year-month. The executer's execute() is returned with
	 * no cast, so its declared type must already be String.
	 */
	@Override
	public String dealWithDirectMaterialVariance(String yearMonth, BigDecimal variance) throws InvokeException {
		try {
			return new DealWithDirectMaterialVarianceExecuter(yearMonth, variance, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Creates the work-order WIP GL entry for a month through MakeWorkOrderInWipGlExecuter.
	 */
	@Override
	public String makeWorkOrderInWipGlByMonth(String monthYear) throws InvokeException {
		try {
			return (String)new MakeWorkOrderInWipGlExecuter(monthYear, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Adds a roll-up standard cost worksheet and returns its result cast to Long.
	 */
	@Override
	public Long addRollUpBomStdCostWorkSheet(RollUpBomStdCostWorkSheetVO vo) throws InvokeException {
		try {
			return (Long)new AddRollUpBomStdCostWorkSheetExecuter(vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Updates a roll-up worksheet straight through RollUpBomStdCostDao.
	 */
	@Override
	public void updateRollUpBomStdCostWorkSheet(RollUpBomStdCostWorkSheetVO vo) throws InvokeException {
		try {
			new RollUpBomStdCostDao(getBB2Account()).updateRollUpBomStdCostWorkSheet(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One roll-up worksheet looked up by its id.
	 */
	@Override
	public RollUpBomStdCostWorkSheetVO getRollUpBomStdCostWorkSheet(Long id) throws InvokeException {
		try {
			return new RollUpBomStdCostDao(getBB2Account()).getRollUpBomStdCostWorkSheet(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findRollUpBomStdCostWorkSheet.
	 */
	@Override
	public int getRollUpBomStdCostWorkSheetCount() throws InvokeException {
		try {
			return new RollUpBomStdCostDao(getBB2Account()).getRollUpBomStdCostWorkSheetCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One page of roll-up worksheets.
	 */
	@Override
	public Collection<RollUpBomStdCostWorkSheetVO> findRollUpBomStdCostWorkSheet(int firstIndex, int maxLength) throws InvokeException {
		try {
			return new RollUpBomStdCostDao(getBB2Account()).findRollUpBomStdCostWorkSheet(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Item count of one roll-up worksheet.
	 */
	@Override
	public int getRollUpBomStdCostWorkSheetItemCount(Long id) throws InvokeException {
		try {
			return new RollUpBomStdCostDao(getBB2Account()).getRollUpBomStdCostWorkSheetItemCount(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One page of a roll-up worksheet's items.
	 */
	@Override
	public Collection<RollUpBomStdCostWorkSheetItemVO> findRollUpBomStdCostWorkSheetItem(Long id, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new RollUpBomStdCostDao(getBB2Account()).findRollUpBomStdCostWorkSheetItem(id, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Commits a roll-up worksheet through the DAO. The change-cost commit below goes through an
	 * executer instead.
	 */
	@Override
	public void commitRollUpBomStdCostWorkSheet(Long id) throws InvokeException {
		try {
			new RollUpBomStdCostDao(getBB2Account()).commitRollUpBomStdCostWorkSheet(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Runs OverCarryingRollUpBomStdCostWorkSheetExecuter, whose String result is returned without
	 * a cast.
	 */
	@Override
	public String overCarryingRollUpBomStdCostWorkSheet(Long id) throws InvokeException {
		try {
			return new OverCarryingRollUpBomStdCostWorkSheetExecuter(id, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Adds a change standard cost worksheet and returns its result cast to Long.
	 */
	@Override
	public Long addChangeStdCostWorkSheet(ChangeStdCostWorkSheetVO vo) throws InvokeException {
		try {
			return (Long)new AddChangeStdCostWorkSheetExecuter(vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Updates a change-cost worksheet through ChangeStdCostDao.
	 */
	@Override
	public void updateChangeStdCostWorkSheet(ChangeStdCostWorkSheetVO vo) throws InvokeException {
		try {
			new ChangeStdCostDao(getBB2Account()).updateChangeStdCostWorkSheet(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One change-cost worksheet looked up by its id.
	 */
	@Override
	public ChangeStdCostWorkSheetVO getChangeStdCostWorkSheet(Long id) throws InvokeException {
		try {
			return new ChangeStdCostDao(getBB2Account()).getChangeStdCostWorkSheet(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findChangeStdCostWorkSheet.
	 */
	@Override
	public int getChangeStdCostWorkSheetCount() throws InvokeException {
		try {
			return new ChangeStdCostDao(getBB2Account()).getChangeStdCostWorkSheetCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One page of change-cost worksheets.
	 */
	@Override
	public Collection<ChangeStdCostWorkSheetVO> findChangeStdCostWorkSheet(int firstIndex, int maxLength) throws InvokeException {
		try {
			return new ChangeStdCostDao(getBB2Account()).findChangeStdCostWorkSheet(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Item count of one change-cost worksheet.
	 */
	@Override
	public int getChangeStdCostWorkSheetItemCount(Long id) throws InvokeException {
		try {
			return new ChangeStdCostDao(getBB2Account()).getChangeStdCostWorkSheetItemCount(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One page of a change-cost worksheet's items.
	 */
	@Override
	public Collection<ChangeStdCostWorkSheetItemVO> findChangeStdCostWorkSheetItem(Long id, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new ChangeStdCostDao(getBB2Account()).findChangeStdCostWorkSheetItem(id, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Commits through CommitChangeStdCostWorkSheetExecuter rather than the DAO, unlike
	 * commitRollUpBomStdCostWorkSheet.
	 */
	@Override
	public void commitChangeStdCostWorkSheet(Long id) throws InvokeException {
		try {
			new CommitChangeStdCostWorkSheetExecuter(id, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * Runs OverCarryingChangeStdCostWorkSheetExecuter and returns its String result without a
	 * cast.
	 */
	@Override
	public String overCarryingChangeStdCostWorkSheet(Long id) throws InvokeException {
		try {
			return new OverCarryingChangeStdCostWorkSheetExecuter(id, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Adds one worksheet item through ChangeStdCostDao.
	 */
	@Override
	public void addChangeStdCostWorkSheetItem(ChangeStdCostWorkSheetItemVO vo) throws InvokeException {
		try {
			new ChangeStdCostDao(getBB2Account()).addChangeStdCostWorkSheetItem(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Updates one worksheet item through ChangeStdCostDao.
	 */
	@Override
	public void updateChangeStdCostWorkSheetItem(ChangeStdCostWorkSheetItemVO vo) throws InvokeException {
		try {
			new ChangeStdCostDao(getBB2Account()).updateChangeStdCostWorkSheetItem(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deletes one worksheet item by key through ChangeStdCostDao.
	 */
	@Override
	public void deleteChangeStdCostWorkSheetItem(ChangeStdCostWorkSheetItemPK pk) throws InvokeException {
		try {
			new ChangeStdCostDao(getBB2Account()).deleteChangeStdCostWorkSheetItem(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Asks the DAO whether a worksheet item key exists.
	 */
	@Override
	public boolean isChangeStdCostWorkSheetItemExistent(ChangeStdCostWorkSheetItemPK pk) throws InvokeException {
		try {
			return new ChangeStdCostDao(getBB2Account()).isChangeStdCostWorkSheetItemExistent(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Has ChangeStdCostDao refresh the standard cost and on-hand values of a worksheet's items.
	 */
	@Override
	public void refreshChangeStdCostWorkSheetItemStdCostAndOnhand(Long workSheetId) throws InvokeException {
		try {
			new ChangeStdCostDao(getBB2Account()).refreshChangeStdCostWorkSheetItemStdCostAndOnhand(workSheetId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * One accounting info document by year code, company unit and report type, read with the user
	 * name.
	 */
	@Override
	public AccountingInfoDocumentVO getAccInfoDocumentByID(String yearCode, String companyUnitId, String accountingReportType) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getAccountingInfoDocumentByID(yearCode, getBB2Account().getUserName(), companyUnitId, accountingReportType);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Downloads a document through FTPAccDocDownloadExecuter and casts its result to a byte array.
	 */
	@Override
	public byte[] downloadAccInfoDocument(MiscDocAgent documentAgent) throws InvokeException {
		try {
			return (byte[]) new FTPAccDocDownloadExecuter(documentAgent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * Uploads or updates a document through FTPAccDocUploadExecuter, with an unchecked cast to the
	 * list of VOs.
	 */
	@Override
	public List<AccountingInfoDocumentVO> uploadOrUpdateAccInfoDocument(MiscDocAgent documentAgent) throws InvokeException {
		try {
			return (List<AccountingInfoDocumentVO>) new FTPAccDocUploadExecuter(documentAgent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * One page of accounting info documents, read with the user name.
	 */
	@Override
	public List<AccountingInfoDocumentVO> findAccountingInfoDocument(String yearCode, String companyUnitId, String accountingReportType, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).findAccountingInfoDocument(yearCode, getBB2Account().getUserName(), companyUnitId, accountingReportType, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Despite its name, this returns the int from the DAO's getAccountingInfoDocument, the count
	 * paired with findAccountingInfoDocument.
	 */
	@Override
	public int getAccountingInfoDocument(String yearCode, String companyUnitId, String accountingReportType) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getAccountingInfoDocument(yearCode, getBB2Account().getUserName(), companyUnitId, accountingReportType);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Existence check with the report type fixed to the "CLOSING_STATEMENT" literal and the user
	 * name passed.
	 */
	@Override
	public boolean isClosingStatementDocumentExist(String yearCode, String companyUnitId) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).isAccInfoDocumentExist(yearCode, getBB2Account().getUserName(), companyUnitId, "CLOSING_STATEMENT");
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * Same DAO check, with the company unit fixed to the literal "0" and the report type passed
	 * in.
	 */
	@Override
	public boolean isBalanceSheetDocumentExist(String yearCode, String accountingReportType) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).isAccInfoDocumentExist(yearCode, getBB2Account().getUserName(), "0", accountingReportType);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * Checks for a stored profit-and-loss document by company unit and both periods, through
	 * isPLAccInfoDocumentExist.
	 */
	@Override
	public boolean isProfitLossDocumentExist(String companyUnitId, Date currentPeriodFrom, Date currentPeriodTo, Date priorPeriodFrom, Date priorPeriodTo) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).isPLAccInfoDocumentExist(getBB2Account().getUserName(), companyUnitId, currentPeriodFrom, currentPeriodTo, priorPeriodFrom, priorPeriodTo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * Runs ClosingEntryMonthlyExecuter for a month-year and returns its String result.
	 */
	@Override
	public String closingEntryMonthly(String monthYear) throws InvokeException {
		try {
			return (String) new ClosingEntryMonthlyExecuter(monthYear, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * The executer takes the account first and the month-year second, the reverse of the other
	 * executers here.
	 */
	@Override
	public String autiClosingEntryMonthly(String monthYear) throws InvokeException {
		try {
			return (String)new AutiClosingEntryMonthlyExecuter(getBB2Account(), monthYear).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Asks the fiscal year DAO whether a fiscal year number is in use.
	 */
	@Override
	public boolean isFiscalYearUsed(String fyNumber) throws InvokeException {
		try {
			return new AccountFiscalYearSettingsDao(getBB2Account()).isFiscalYearUsed(fyNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns AccountGLDao.isLastMonthYear() with no arguments.
	 */
	@Override
	public boolean isLastMonthYear() throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).isLastMonthYear();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * First date of a month-year, as AccountGLDao computes it.
	 */
	@Override
	public Date getMonthFirstDate(String monthYear) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getMonthFirstDate(monthYear);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * End date of a month-year, as AccountGLDao computes it.
	 */
	@Override
	public Date getMonthEndDate(String monthYear) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getMonthEndDate(monthYear);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The month-year String for a date, from AccountGLDao.
	 */
	@Override
	public String getYearMonth(Date date) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getYearMonth(date);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The set of month-years covering a date range, from AccountGLDao.
	 */
	@Override
	public Set<String> getYearMonths(Date fDate, Date toDate) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getYearMonths(fDate, toDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One page of GL months for a fiscal year number.
	 */
	@Override
	public Collection<GlMonthVO> findGlMonthByFyNumber(String fyNumber, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).findGlMonthByFyNumber(fyNumber, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findGlMonthByFyNumber.
	 */
	@Override
	public int getGlMonthByFyNumberCount(String fyNumber) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getGlMonthByFyNumberCount(fyNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * First month-year of a date range, as AccountGLDao gives it.
	 */
	@Override
	public String getFirstMonthYearByDate(Date fDate, Date toDate) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getFirstMonthYearByDate(fDate, toDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Last month-year of a date range, as AccountGLDao gives it.
	 */
	@Override
	public String getLastMonthYearByDate(Date fDate, Date toDate) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getLastMonthYearByDate(fDate, toDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Asks the fiscal year DAO whether the current year uses accounting periods.
	 */
	@Override
	public boolean isCurrentFYUseAccountingPeriod() throws InvokeException {
		try {
			return new AccountFiscalYearSettingsDao(getBB2Account()).isCurrentFYUseAccountingPeriod();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One page of GL months of the latest open fiscal year, as the DAO selects them.
	 */
	@Override
	public Collection<GlMonthVO> findLatestOpenFYGlMonth(int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).findLatestOpenFYGlMonth(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * All GL months of a fiscal year number, not paged.
	 */
	@Override
	public Collection<GlMonthVO> findGlMonthsByFyNumber(String fyNumber) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).findGlMonthsByFyNumber(fyNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Bank or cash GL lines for an account, company unit and month range through
	 * FindAllBankOrCashGLByDateExecuter. The page window goes to the executer.
	 */
	@Override
	public GLInfoByPeriodResult findAllBankOrCashGLByDate(String accountNumber, String companyUnitId, String fMonthYear, String tMonthYear, boolean includeUnpostGL, int firstIndex, int maxLength) throws InvokeException {
		try {
			return (GLInfoByPeriodResult) new FindAllBankOrCashGLByDateExecuter(accountNumber, companyUnitId, fMonthYear, tMonthYear, includeUnpostGL, firstIndex, maxLength, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * Count for the same filters, read through the DAO with the user name placed before
	 * includeUnpostGL.
	 */
	@Override
	public int getAllBankOrCashGLByDateCount(String accountNumber, String companyUnitId, String fMonthYear, String tMonthYear, boolean includeUnpostGL) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getAllBankOrCashGLByDateCount(accountNumber, companyUnitId, fMonthYear, tMonthYear, getBB2Account().getUserName(), includeUnpostGL);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Detailed account transactions through FindAllDetailAccountTransactionExecuter, with the
	 * opposing-account flag and customer filter passed on.
	 */
	@Override
	public GLInfoByPeriodResult findAllDetailAccountTransaction(String accountNumber, String companyUnitId, String fMonthYear, String tMonthYear, boolean includeUnpostGL, boolean showOpposeAcct, String customerId) throws InvokeException {
		try {
			return (GLInfoByPeriodResult) new FindAllDetailAccountTransactionExecuter(accountNumber, companyUnitId, fMonthYear, tMonthYear, includeUnpostGL, showOpposeAcct, customerId, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * Adds a GL approver for an employee id and returns the cast VO.
	 */
	@Override
	public GeneralLedgerApprovalVO addGeneralLedgerApproval(String employeeId) throws InvokeException {
		try {
			return (GeneralLedgerApprovalVO)new AddGeneralLedgerApprovalExecuter(employeeId, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Updates a GL approver through AccountGLDao.
	 */
	@Override
	public void updateGeneralLedgerApproval(GeneralLedgerApprovalVO vo) throws InvokeException {
		try {
			new AccountGLDao(getBB2Account()).updateGeneralLedgerApproval(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deletes a GL approver by employee id.
	 */
	@Override
	public void deleteGeneralLedgerApproval(String employeeId) throws InvokeException {
		try {
			new AccountGLDao(getBB2Account()).deleteGeneralLedgerApproval(employeeId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Looks up one GL approver through the DAO's getGeneralLedgerApprovalById.
	 */
	@Override
	public GeneralLedgerApprovalVO getGeneralLedgerApprovalByPk(String employeeId) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getGeneralLedgerApprovalById(employeeId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Approval info for the signed-in user, looked up by the account's employee id.
	 */
	@Override
	public GeneralLedgerApprovalVO getCurrentUserApprovalInfo() throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getGeneralLedgerApprovalById(getBB2Account().getEmployeeId());
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Checks by the signed-in user name through isGLApprovalExistByUserName, the same DAO call as
	 * isGLApprovedExsitByUserName.
	 */
	@Override
	public boolean isCurrentUserHasApproveGLPermission() throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).isGLApprovalExistByUserName(getBB2Account().getUserName());
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One page of GL approvers.
	 */
	@Override
	public Collection<GeneralLedgerApprovalVO> findAllGeneralLedgerApproval(int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).findAllGeneralLedgerApproval(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findAllGeneralLedgerApproval.
	 */
	@Override
	public int getAllGeneralLedgerApprovalCount() throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getAllGeneralLedgerApprovalCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One page of GL approvers matched by employee id.
	 */
	@Override
	public Collection<GeneralLedgerApprovalVO> findGeneralLedgerApprovalById(String employeeId, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).findGeneralLedgerApprovalById(employeeId, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findGeneralLedgerApprovalById.
	 */
	@Override
	public int getGeneralLedgerApprovalByIdCount(String employeeId) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getGeneralLedgerApprovalByIdCount(employeeId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One page of GL approvers matched by user name.
	 */
	@Override
	public Collection<GeneralLedgerApprovalVO> findGeneralLedgerApprovalByName(String userName, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).findGeneralLedgerApprovalByName(userName, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findGeneralLedgerApprovalByName.
	 */
	@Override
	public int getGeneralLedgerApprovalByNameCount(String userName) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getGeneralLedgerApprovalByNameCount(userName);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Same DAO check as isCurrentUserHasApproveGLPermission, but for any user name given.
	 */
	@Override
	public boolean isGLApprovedExsitByUserName(String userName) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).isGLApprovalExistByUserName(userName);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Approves one GL entry through ApproveGeneralLedgerExecuter and returns the cast VO.
	 */
	@Override
	public GeneralLedgerVO approveGeneralLedger(String transNum) throws InvokeException {
		try {
			return (GeneralLedgerVO)new ApproveGeneralLedgerExecuter(transNum, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Cancels a GL entry through CancelGeneralLedgerExecuter.
	 */
	@Override
	public void cancelGeneralLedger(String transactionNumber) throws InvokeException {
		try {
			new CancelGeneralLedgerExecuter(transactionNumber, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Marks a GL entry through ErrorGeneralLedgerExecuter. isCancelError is passed on to the
	 * executer unchanged.
	 */
	@Override
	public void errorGeneralLedger(String transactionNumber, boolean isCancelError) throws InvokeException {
		try {
			new ErrorGeneralLedgerExecuter(transactionNumber, isCancelError, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * GL entries awaiting approval for a month and origin, read with the user name.
	 */
	@Override
	public Collection<GLApprovalListResult> getNeedtoApproveGL(String monthYear, String original) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getAllGLNeedtoApproval(monthYear, original, getBB2Account().getUserName());
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Approved GL entries that can be cancelled, for a month and origin, read with the user name.
	 */
	@Override
	public Collection<GLApprovalListResult> getNeedtoCancelApprovedGL(String monthYear, String original) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getAllGLNeedtoCancelApproved(monthYear, original, getBB2Account().getUserName());
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Approves a list of transaction numbers through BatchApproveGLExecuter and returns the cast
	 * result.
	 */
	@Override
	public ApprovedGLResult batchApprovalGL(List<String> transactionNumber) throws InvokeException {
		try {
			return (ApprovedGLResult)new BatchApproveGLExecuter(transactionNumber, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Cancels approval for a list of transaction numbers and returns the cast result.
	 */
	@Override
	public ApprovedGLResult batchCancelApprovalGL(List<String> transactionNumber) throws InvokeException {
		try {
			return (ApprovedGLResult)new BatchCancelApproveGLExecuter(transactionNumber, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * GL entries to post over a month range, origin and approver. 0 and Integer.MAX_VALUE return
	 * every row.
	 */
	@Override
	public Collection<GLApprovalListResult> getNeedtoPostGL(String fromMonthYear, String toMonthYear, String original, String approvedBy) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).findAllNeedtoPostGL(fromMonthYear, toMonthYear, original, approvedBy, getBB2Account().getUserName(), 0, Integer.MAX_VALUE);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * GL entries whose posting can be cancelled, with the same unbounded window.
	 */
	@Override
	public Collection<GLApprovalListResult> getNeedtoCancelPostGL(String fromMonthYear, String toMonthYear, String original, String approvedBy) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).findAllNeedtoCancelPostGL(fromMonthYear, toMonthYear, original, approvedBy, getBB2Account().getUserName(), 0, Integer.MAX_VALUE);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Posts the listed GL numbers through PostGeneralLedgerExecuter, with true selecting posting.
	 */
	@Override
	public void postGeneralLedger(String fromMonthYear, String toMonthYear, List<String> glNumbers) throws InvokeException {
		try {
			new PostGeneralLedgerExecuter(fromMonthYear, toMonthYear, glNumbers, true, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The same executer with false, which cancels the posting.
	 */
	@Override
	public void cancelPostGeneralLedger(String fromMonthYear, String toMonthYear, List<String> glNumbers) throws InvokeException {
		try {
			new PostGeneralLedgerExecuter(fromMonthYear, toMonthYear, glNumbers, false, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Carries profit and loss over for a month with a description, GL date and category, and
	 * returns the cast VO.
	 */
	@Override
	public GeneralLedgerVO overCarryProfitAndLoss(String monthYear, String description, Date glDate, String glCategory) throws InvokeException {
		try {
			return (GeneralLedgerVO)new OverCarryProfitAndLossExecuter(monthYear, description, glDate, glCategory, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Profit-and-loss accounts from AccountChartDao, not paged.
	 */
	@Override
	public Collection<ProfitAndLossAccountsResult> getAllProfitAndLossAccounts() throws InvokeException {
		try {
			return new AccountChartDao(getBB2Account()).getAllProfitAndLossAccounts();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * One page of GL categories.
	 */
	@Override
	public Collection<GeneralLedgerCategoryVO> findAllGLCategories(int firstIndex, int maxResult) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).findAllGlCategories(firstIndex, maxResult);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Despite its name, returns the int count paired with findAllGLCategories.
	 */
	@Override
	public int getAllGlCategories() throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getAllGlCategories();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Adds a GL category through AddGeneralLedgerCategoryExecuter and returns the cast VO.
	 */
	@Override
	public GeneralLedgerCategoryVO addGLCategory(GeneralLedgerCategoryVO gl) throws InvokeException {
		try {
			return (GeneralLedgerCategoryVO)new AddGeneralLedgerCategoryExecuter(gl, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Updates a GL category through UpdateGeneralLedgerCategoryExecuter and returns the cast VO.
	 */
	@Override
	public GeneralLedgerCategoryVO updateGLCategory(GeneralLedgerCategoryVO gl) throws InvokeException {
		try {
			return (GeneralLedgerCategoryVO)new UpdateGeneralLedgerCategoryExecuter(gl, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One GL category looked up by its id.
	 */
	@Override
	public GeneralLedgerCategoryVO getGLCategoryById(String id) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getGeneralLedgerCategoryByPk(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deletes a GL category straight through the DAO.
	 */
	@Override
	public void deleteGLCategoryById(String pk) throws InvokeException {
		try {
			new AccountGLDao(getBB2Account()).deleteGeneralLedgerCategory(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Asks the DAO whether a GL category is in use.
	 */
	@Override
	public boolean isGLCategoryUsed(String id) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).isGLCategoryUsed(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Asks the DAO whether a GL category id exists.
	 */
	@Override
	public boolean isGLCategoryExist(String id) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).isGeneralLedgerCategoryExist(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Highest sequence number for a category as of a date, from AccountGLDao.
	 */
	@Override
	public int getMaxSeqByCategoryId(String categoryId, Date date) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getMaxSeqByCategoryId(categoryId, date);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Builds an exchange-rate audit preview for a year code through InitAuditExchangeExecuter. The
	 * raw Map is passed unchecked.
	 */
	@Override
	public ExchangeAuditResult getExchangeRatePreview(String yearCode, Map data) throws InvokeException {
		try {
			return (ExchangeAuditResult)new InitAuditExchangeExecuter(yearCode, data, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Applies a previewed exchange audit through MakeAuditExchangeExecuter and returns the cast
	 * result.
	 */
	@Override
	public ExchangeAuditResult makeExchangeRateAudit(ExchangeAuditResult result) throws InvokeException {
		try {
			return (ExchangeAuditResult)new MakeAuditExchangeExecuter(result, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One page of GL auto-approve settings.
	 */
	@Override
	public Collection<GLAutoApproveVO> findAllGLAutoApproves(int first, int max) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).findAllGLAutoApproves(first, max);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Despite its name, returns the int count paired with findAllGLAutoApproves.
	 */
	@Override
	public int getAllGLAutoApproves() throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getAllGLAutoApproves();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Adds an auto-approve setting through AddGLAutoApproveExecuter and returns the cast VO.
	 */
	@Override
	public GLAutoApproveVO addGLAutoApprove(GLAutoApproveVO vo) throws InvokeException {
		try {
			return (GLAutoApproveVO)new AddGLAutoApproveExecuter(vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Updates an auto-approve setting through UpdateGLAutoApproveExecuter and returns the cast VO.
	 */
	@Override
	public GLAutoApproveVO updateGLAutoApprove(GLAutoApproveVO vo) throws InvokeException {
		try {
			return (GLAutoApproveVO)new UpdateGLAutoApproveExecuter(vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One auto-approve setting looked up by its id.
	 */
	@Override
	public GLAutoApproveVO getGLAutoApproveById(Long id) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getGLAutoApproveByPk(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deletes an auto-approve setting by id through the DAO.
	 */
	@Override
	public void deleteGLAutoApproveById(Long pk) throws InvokeException {
		try {
			new AccountGLDao(getBB2Account()).deleteGLAutoApprove(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Asks the DAO whether an auto-approve setting exists for a GL type.
	 */
	@Override
	public boolean isGLAutoApproveExist(String glType) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).isGLAutoApproveExist(glType);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The auto-approve setting for a GL type.
	 */
	@Override
	public GLAutoApproveVO getGLAutoApproveByGlType(String glType) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getGLAutoApproveByGlType(glType);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Receivables by customer, optionally with credit memos, date range and status, paged. The
	 * result is a raw Collection.
	 */
	@Override
	public Collection findARsByDate(String customerId, boolean customerLike, boolean includeCM, Date fromDate, Date toDate, String status, int first, int max) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findARsByDate(customerId, customerLike, includeCM, fromDate, toDate, status, first, max);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findARsByDate.
	 */
	@Override
	public int getARsCountByDate(String customerId, boolean customerLike, boolean includeCM, Date fromDate, Date toDate, String status) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).getARsCountByDate(customerId, customerLike, includeCM, fromDate, toDate, status);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Money totals for the findARsByDate filters, returned as a raw Collection.
	 */
	@Override
	public Collection findARsTotalMoneyByDate(String customerId, boolean customerLike, boolean includeCM, Date fromDate, Date toDate, String status) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findARsTotalMoneyByDate(customerId, customerLike, includeCM, fromDate, toDate, status);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Receivable item rows for a part and date range, paged.
	 */
	@Override
	public Collection<AccountsReceivableItemResult> findARItemByPartAndDate(Date fromDate, Date toDate, BB2Part part, int firstIndex, int maxRows) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findARItemByPartAndDate(fromDate, toDate, part, firstIndex, maxRows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findARItemByPartAndDate.
	 */
	@Override
	public int getARItemCountByPartAndDate(Date fromDate, Date toDate, BB2Part part) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).getARItemCountByPartAndDate(fromDate, toDate, part);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Adds an advance category straight through AccountChartDao. The profit-and-loss and tax
	 * adders below call the same DAO method.
	 */
	@Override
	public void addAccountChartBalanceSheetAdvanceCategory(AccountsChartAdvanceCategoryVO vo) throws InvokeException {
		try {
			new AccountChartDao(getBB2Account()).addAccountsChartAdvanceCategory(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Updates an advance category through the shared DAO call.
	 */
	@Override
	public void updateAccountChartBalanceSheetAdvanceCategory(AccountsChartAdvanceCategoryVO vo) throws InvokeException {
		try {
			new AccountChartDao(getBB2Account()).updateAccountsChartAdvanceCategory(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Looks up the balance sheet advance category with the fixed key "BS".
	 */
	@Override
	public AccountsChartAdvanceCategoryVO getAccountChartBalanceSheetAdvanceCategoryByPk() throws InvokeException {
		try {
			return new AccountChartDao(getBB2Account()).getAccountsChartAdvanceCategoryByPk("BS");
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Balance sheet advance category report for a month from GetAdvanceCategoryReportExecuter,
	 * cast to the VO.
	 */
	@Override
	public AccountsChartAdvanceCategoryVO getAccountChartBalanceSheetAdvanceCategoryReportByPk(String monthYear) throws InvokeException {
		try {
			return (AccountsChartAdvanceCategoryVO) new GetAdvanceCategoryReportExecuter("BS", monthYear, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * Profit-and-loss advance category add, calling the same DAO method as the balance sheet.
	 */
	@Override
	public void addAccountChartProfitLossAdvanceCategory(AccountsChartAdvanceCategoryVO vo) throws InvokeException {
		try {
			new AccountChartDao(getBB2Account()).addAccountsChartAdvanceCategory(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Profit-and-loss advance category update through the shared DAO call.
	 */
	@Override
	public void updateAccountChartProfitLossAdvanceCategory(AccountsChartAdvanceCategoryVO vo) throws InvokeException {
		try {
			new AccountChartDao(getBB2Account()).updateAccountsChartAdvanceCategory(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Looks up the profit-and-loss advance category with the fixed key "PL".
	 */
	@Override
	public AccountsChartAdvanceCategoryVO getAccountChartProfitLossAdvanceCategoryByPk() throws InvokeException {
		try {
			return new AccountChartDao(getBB2Account()).getAccountsChartAdvanceCategoryByPk("PL");
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Profit-and-loss advance report for a month, run with "PL".
	 */
	@Override
	public AccountsChartAdvanceCategoryVO getAccountChartProfitLossAdvanceCategoryReportByPk(String monthYear) throws InvokeException {
		try {
			return (AccountsChartAdvanceCategoryVO) new GetAdvanceCategoryReportExecuter("PL", monthYear, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * Tax-payable advance category add through the shared DAO call.
	 */
	@Override
	public void addAccountChartTaxPayableAdvanceCategory(AccountsChartAdvanceCategoryVO vo) throws InvokeException {
		try {
			new AccountChartDao(getBB2Account()).addAccountsChartAdvanceCategory(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Tax-payable advance category update through the shared DAO call.
	 */
	@Override
	public void updateAccountChartTaxPayableAdvanceCategory(AccountsChartAdvanceCategoryVO vo) throws InvokeException {
		try {
			new AccountChartDao(getBB2Account()).updateAccountsChartAdvanceCategory(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Looks up the tax-payable advance category with the fixed key "TAX".
	 */
	@Override
	public AccountsChartAdvanceCategoryVO getAccountChartTaxPayableAdvanceCategoryByPk() throws InvokeException {
		try {
			return new AccountChartDao(getBB2Account()).getAccountsChartAdvanceCategoryByPk("TAX");
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Tax-payable advance report for a month, run with "TAX".
	 */
	@Override
	public AccountsChartAdvanceCategoryVO getAccountChartTaxPayableAdvanceCategoryReportByPk(String monthYear) throws InvokeException {
		try {
			return (AccountsChartAdvanceCategoryVO) new GetAdvanceCategoryReportExecuter("TAX", monthYear, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * Passes a vendor invoice to AccountARDao.findAPAR and returns its raw Map unchanged.
	 */
	@Override
	public Map findAPAR(String vendoInvoice) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findAPAR(vendoInvoice);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Account balances over a month range for a company unit. usePost is passed on to the DAO.
	 */
	@Override
	public Collection<AccountBalanceResult> getAccountBalance(String fMonthYear, String tMonthYear, String companyUnitId, boolean usePost) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getAccountBalance(fMonthYear, tMonthYear, companyUnitId, usePost);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	/**
	 * Writes off an estimated payable by AP number with a payable agent, and returns the String
	 * result.
	 */
	@Override
	public String writeOffEstimatedPayable(String apNumber, MakeAccountPayableAgent apAgent) throws InvokeException {
		try {
			return (String)new WriteOffEstimatedPayableExecuter(apNumber, apAgent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Posts an estimated-payable material variance for a month. The executer already returns a
	 * String, so no cast is needed.
	 */
	@Override
	public String dealWithEstimatedPayalbeMaterialVariance(String month, BigDecimal variance) throws InvokeException {
		try {
			return new DealWithEstimatedPayalbeMaterialVarianceExecuter(month, variance, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Estimated payables are updated by the same UpdateAPExecuter as updateAP.
	 */
	@Override
	public String updateEP(AccountsPayableVO vo) throws InvokeException {
		try {
			return (String)new UpdateAPExecuter(vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Makes a bill-and-hold invoice from sales-order items through
	 * MakeBillAndHoldInvoiceWithSOItemsExecuter.
	 */
	@Override
	public String makeBillAndHoldInvoiceWithSOItems(MakeInvoiceAgent makeInvoiceAgent) throws InvokeException {
		try {
			return (String)new MakeBillAndHoldInvoiceWithSOItemsExecuter(makeInvoiceAgent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Ships the sales order behind a bill-and-hold invoice through
	 * ShipSOOfBillAndHoldInvoiceExecuter and returns its String result.
	 */
	@Override
	public String shipSOOfBillAndHoldInvoice(String invoiceNumber) throws InvokeException {
		try {
			return (String)new ShipSOOfBillAndHoldInvoiceExecuter(invoiceNumber, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
}
