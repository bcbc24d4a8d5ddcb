package com.obriren.bb2.access.bean;

import com.obriren.bb2.access.dao.AccountAPDao;
import com.obriren.bb2.access.dao.AccountARDao;
import com.obriren.bb2.access.dao.AccountARPaymentRunDao;
import com.obriren.bb2.access.dao.AccountChartDao;
import com.obriren.bb2.access.dao.AccountExpenseDao;
import com.obriren.bb2.access.dao.AccountFiscalYearSettingsDao;
import com.obriren.bb2.access.dao.AccountGLDao;
import com.obriren.bb2.access.dao.AccountTransactionTypeDao;
import com.obriren.bb2.access.dao.AssetDao;
import com.obriren.bb2.access.dao.PaymentHistoryDao;
import com.obriren.bb2.access.dao.RollUpBomStdCostDao;
import com.obriren.bb2.biz.acc.executer.AddAccountBalanceGLExecuter;
import com.obriren.bb2.biz.acc.executer.AddAccountsChartCategoryExecuter;
import com.obriren.bb2.biz.acc.executer.AddAccountsChartExecuter;
import com.obriren.bb2.biz.acc.executer.AddAccountsChartMappingExecuter;
import com.obriren.bb2.biz.acc.executer.AddAssetExecuter;
import com.obriren.bb2.biz.acc.executer.AddAssetTypeExecuter;
import com.obriren.bb2.biz.acc.executer.AddBatchAccountsChartExecuter;
import com.obriren.bb2.biz.acc.executer.AddChangeStdCostWorkSheetExecuter;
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
import com.obriren.bb2.biz.acc.executer.DealWithDirectMaterialVarianceExecuter;
import com.obriren.bb2.biz.acc.executer.DealWithEstimatedPayalbeMaterialVarianceExecuter;
import com.obriren.bb2.biz.acc.executer.DeleteAccountsChartCategoryExecuter;
import com.obriren.bb2.biz.acc.executer.DeleteChartOfAccountExecuter;
import com.obriren.bb2.biz.acc.executer.DeleteFiscalYearSettingsExecuter;
import com.obriren.bb2.biz.acc.executer.ErrorGeneralLedgerExecuter;
import com.obriren.bb2.biz.acc.executer.GetARAPAuditListResultsExecuter;
import com.obriren.bb2.biz.acc.executer.InitAuditExchangeExecuter;
import com.obriren.bb2.biz.acc.executer.MakeAuditExchangeExecuter;
import com.obriren.bb2.biz.acc.executer.MakeBillAndHoldInvoiceWithSOItemsExecuter;
import com.obriren.bb2.biz.acc.executer.MakeCheckExecuter;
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
import com.obriren.bb2.biz.acc.executer.PostSingleCheckExecuter;
import com.obriren.bb2.biz.acc.executer.ReceivePaymentExecuter;
import com.obriren.bb2.biz.acc.executer.ReceivePaymentFromPaymentRunExecuter;
import com.obriren.bb2.biz.acc.executer.ReceivePaymentWithMultiplePrepayExecuter;
import com.obriren.bb2.biz.acc.executer.ReceivePaymentWithPrepayExecuter;
import com.obriren.bb2.biz.acc.executer.RollUpBudgetExecuter;
import com.obriren.bb2.biz.acc.executer.SetUpAPPrepayWireTransferExecuter;
import com.obriren.bb2.biz.acc.executer.SetUpAPWireTransferExecuter;
import com.obriren.bb2.biz.acc.executer.SetUpARPrepaymentWireTransferExecuter;
import com.obriren.bb2.biz.acc.executer.ShipSOOfBillAndHoldInvoiceExecuter;
import com.obriren.bb2.biz.acc.executer.UpdateAPExecuter;
import com.obriren.bb2.biz.acc.executer.UpdateAccountsChartMappingExecuter;
import com.obriren.bb2.biz.acc.executer.UpdateAssetDepreciateExecuter;
import com.obriren.bb2.biz.acc.executer.UpdateAssetExecuter;
import com.obriren.bb2.biz.acc.executer.UpdateCheckRunExecuter;
import com.obriren.bb2.biz.acc.executer.UpdateCreditMemoExecuter;
import com.obriren.bb2.biz.acc.executer.UpdateDebitMemoExecuter;
import com.obriren.bb2.biz.acc.executer.UpdateExpenseAccountExecuter;
import com.obriren.bb2.biz.acc.executer.UpdateExpenseExecuter;
import com.obriren.bb2.biz.acc.executer.UpdateFiscalYearSettingsExecuter;
import com.obriren.bb2.biz.acc.executer.UpdateGLAutoApproveExecuter;
import com.obriren.bb2.biz.acc.executer.UpdateGeneralLedgerCategoryExecuter;
import com.obriren.bb2.biz.acc.executer.VoidAPPaymentWithPrepayExecuter;
import com.obriren.bb2.biz.acc.executer.VoidARPaymentExecuter;
import com.obriren.bb2.biz.acc.executer.VoidARPaymentWithPrepayExecuter;
import com.obriren.bb2.biz.acc.executer.VoidGlTransactionExecuter;
import com.obriren.bb2.biz.acc.executer.WriteOffEstimatedPayableExecuter;
import com.obriren.bb2.common.APAuditListResult;
import com.obriren.bb2.common.APTaxForZipcodeListResult;
import com.obriren.bb2.common.ARAuditListResult;
import com.obriren.bb2.common.ARPaymentRunItemVO;
import com.obriren.bb2.common.ARPaymentRunListResult;
import com.obriren.bb2.common.ARPaymentRunVO;
import com.obriren.bb2.common.ARPrepaymentWireTransferAgent;
import com.obriren.bb2.common.ARTaxForZipcodeListResult;
import com.obriren.bb2.common.AccountBalanceAgent;
import com.obriren.bb2.common.AccountPayableCheckRunVO;
import com.obriren.bb2.common.AccountPayableCheckVO;
import com.obriren.bb2.common.AccountingBalanceSheetResult;
import com.obriren.bb2.common.AccountingTotalMoneyResult;
import com.obriren.bb2.common.AccountsChartCategoryVO;
import com.obriren.bb2.common.AccountsChartMappingVO;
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
import com.obriren.bb2.common.AllStatementsListResult;
import com.obriren.bb2.common.ApprovedGLResult;
import com.obriren.bb2.common.ArCommissionListResult;
import com.obriren.bb2.common.ArCommissionTotalResult;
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
import com.obriren.bb2.common.BalanceSheetSideBySideResult;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.ChangeStdCostWorkSheetVO;
import com.obriren.bb2.common.CustomerPrepayStatementListResult;
import com.obriren.bb2.common.CustomerStatementListResult;
import com.obriren.bb2.common.CustomerStatementTotalResult;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.DebitsCreditsResult;
import com.obriren.bb2.common.ExchangeAuditResult;
import com.obriren.bb2.common.ExpenseAccountVO;
import com.obriren.bb2.common.ExpenseVO;
import com.obriren.bb2.common.FiscalYearSettingsVO;
import com.obriren.bb2.common.GLAutoApproveVO;
import com.obriren.bb2.common.GeneralLedgerApprovalVO;
import com.obriren.bb2.common.GeneralLedgerCategoryVO;
import com.obriren.bb2.common.GeneralLedgerListResult;
import com.obriren.bb2.common.GeneralLedgerPrintResult;
import com.obriren.bb2.common.GeneralLedgerResult;
import com.obriren.bb2.common.GeneralLedgerSettingsVO;
import com.obriren.bb2.common.GeneralLedgerVO;
import com.obriren.bb2.common.GlMonthBudgetVO;
import com.obriren.bb2.common.GlMonthVO;
import com.obriren.bb2.common.InvoiceItemListResult;
import com.obriren.bb2.common.InvokeException;
import com.obriren.bb2.common.MakeAccountPayableAgent;
import com.obriren.bb2.common.MakeCheckAgent;
import com.obriren.bb2.common.MakeDebitMemoAgent;
import com.obriren.bb2.common.MakeInvoiceAgent;
import com.obriren.bb2.common.MakePrepaymentCheckAgent;
import com.obriren.bb2.common.MonthBalanceResult;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PaymentAgent;
import com.obriren.bb2.common.PaymentHistoryVO;
import com.obriren.bb2.common.PaymentRunItemTotalResult;
import com.obriren.bb2.common.PostCheckAgent;
import com.obriren.bb2.common.PrepayAgent;
import com.obriren.bb2.common.PrepayPaymentAgent;
import com.obriren.bb2.common.PrepaymentWireTransferAgent;
import com.obriren.bb2.common.ReceiverInfoVO;
import com.obriren.bb2.common.ReceiverVO;
import com.obriren.bb2.common.RollUpBomStdCostWorkSheetItemVO;
import com.obriren.bb2.common.RollUpBomStdCostWorkSheetVO;
import com.obriren.bb2.common.RtvShipperInfoVO;
import com.obriren.bb2.common.SalesMarginListResult;
import com.obriren.bb2.common.SalesTaxListResult;
import com.obriren.bb2.common.ShipperInfoVO;
import com.obriren.bb2.common.ShipperVO;
import com.obriren.bb2.common.TempReceiverWithoutAPInfo;
import com.obriren.bb2.common.TotalByDateResult;
import com.obriren.bb2.common.VendorPrepayStatementListResult;
import com.obriren.bb2.common.VendorStatementListResult;
import com.obriren.bb2.common.WireTransferAgent;
import com.obriren.bb2.common.box.AccountingBox;

import java.math.BigDecimal;
import java.util.ArrayList;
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
public class AccountingAccessBean extends BasicBean {
	public AccountingAccessBean(BB2Account context) {
		super(context);
	}
	@Override
	public String makeSalesOrderPrepayNumber(PrepayAgent agent) throws InvokeException {
		try {
			return (String)new MakeSalesOrderPrepayExecuter(agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public String SetUpARPrepaymentWireTransferExecuter(ARPrepaymentWireTransferAgent agent) throws InvokeException {
		try {
			return (String)new SetUpARPrepaymentWireTransferExecuter(agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public String addARWithoutShipper(AccountsReceivableVO accountsReceivable) throws InvokeException {
		try {
			return (String)new AddInvoiceWithoutShipperExecuter(accountsReceivable, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public String addARWithShipper(MakeInvoiceAgent agent) throws InvokeException {
		try {
			return (String)new MakeInvoiceWithShipperExecuter(agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public String addARWithShipperItems(MakeInvoiceAgent agent) throws InvokeException {
		try {
			return (String)new MakeInvoiceWithShipperItemsExecuter(agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void addArPayment(PaymentAgent agent) throws InvokeException {
		try {
			new ReceivePaymentExecuter(agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void addARPaymentWithPrepay(PaymentAgent agent) throws InvokeException {
		try {
			new ReceivePaymentWithPrepayExecuter(agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void addARPaymentWithMultiplePrepay(PaymentAgent agent) throws InvokeException {
		try {
			new ReceivePaymentWithMultiplePrepayExecuter(agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void deleteAR(AccountsReceivableVO accountsReceivable) throws InvokeException {
		try {
			new AccountARDao(getBB2Account()).deleteAR(accountsReceivable);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void updateAR(AccountsReceivableVO accountsReceivable) throws InvokeException {
		try {
			new AccountARDao(getBB2Account()).updateAR(accountsReceivable);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public boolean isInvoiceExist(String invoiceNumber) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).isInvoiceExist(invoiceNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void postCheck(PostCheckAgent agent) throws InvokeException {
		try {
			new PostSingleCheckExecuter(agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAllAccountsReceivablesCount() throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).getAllAccountsReceivablesCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public AccountsReceivableVO findARByPk(String arNumber) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findARByPk(arNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<AccountsReceivableInfoVO> findOpenARs(int firstResult, int maxResults) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findOpenARs(firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getOpenARsCount() throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).getOpenARsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Map<String,BigDecimal> findCurrentFiscalYearARByMonth() throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findCurrentFiscalYearARByMonth();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Map<String,BigDecimal> findCurrentFiscalYearARGrossMarginByMonth() throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findCurrentFiscalYearARGrossMarginByMonth();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAllARInvoicesCount() throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).getAllARInvoicesCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<AccountsReceivableInfoVO> findARsByCustomerId(String customerId, int firstResult, int maxResults) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findARsByCustomerId(customerId, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getARsByCustomerIdCount(String customerId) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).getARsByCustomerIdCount(customerId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<AccountingTotalMoneyResult> findARsTotalMoneyByCustomerId(String customerId) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findARsTotalMoneyByCustomerId(customerId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<AccountingTotalMoneyResult> getPastDueARsTotalMoney() throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).getPastDueARsTotalMoney();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<AccountsReceivableInfoVO> findPastDueARs(int firstResult, int maxResults) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findPastDueARs(firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getPastDueARsCount() throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).getPastDueARsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<AccountsReceivableInfoVO> findARsByInvoiceNumber(String invoiceNumber, String customerId, int firstResult, int maxResults) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findARsByInvoiceNumber(invoiceNumber, customerId, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getARsCountByInvoiceNumber(String invoiceNumber, String customerId) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).getARsCountByInvoiceNumber(invoiceNumber, customerId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<AccountsReceivableInfoVO> findAllARWithoutTracking(int firstResult, int maxResults) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findAllARWithoutTracking(firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAllARWithoutTrackingCount() throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).getAllARWithoutTrackingCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<ShipperInfoVO> findShipperWithOutInvoice(String shipperNumber, String customerId, String partNumber, String status, Date startDate, Date endDate, int firstResult, int maxResults) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findShipperWithOutInvoice(shipperNumber, customerId, partNumber, status, startDate, endDate, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<ShipperVO> findShipperWithItemsWithOutInvoice(String shipperNumber, String customerId, String partNumber, String status, Date startDate, Date endDate, int firstResult, int maxResults) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findShipperWithItemsWithOutInvoice(shipperNumber, customerId, partNumber, status, startDate, endDate, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getShipperWithOutInvoiceCount(String shipperNumber, String customerId, String partNumber, String status, Date startDate, Date endDate) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).getShipperWithOutInvoiceCount(shipperNumber, customerId, partNumber, status, startDate, endDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<InvoiceItemListResult> findOpenInvoiceItemsByPartPK(PartPK partPK, int firstResult, int maxResults) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findOpenInvoiceItemsByPartPK(partPK, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getOpenInvoiceItemsByPartPKCount(PartPK partPK) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).getOpenInvoiceItemsByPartPKCount(partPK);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<InvoiceItemListResult> findInvoiceItemsByPartPK(PartPK partPK, int firstResult, int maxResults) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findInvoiceItemsByPartPK(partPK, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getInvoiceItemsByPartPKCount(PartPK partPK) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).getInvoiceItemsByPartPKCount(partPK);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getSalesTaxByDateCount(Date startDate, Date endDate, String taxCode, boolean includeZero) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).getSalesTaxByDateCount(startDate, endDate, taxCode, includeZero);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<SalesTaxListResult> findSalesTaxByDate(Date startDate, Date endDate, String taxCode, String zipcode, boolean includeZero, int firstResult, int maxResults) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findSalesTaxByDate(startDate, endDate, taxCode, zipcode, includeZero, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<AccountingTotalMoneyResult> findSalesTaxTotalMoneyByDate(Date startDate, Date endDate, String taxCode, boolean includeZero) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findSalesTaxTotalMoneyByDate(startDate, endDate, taxCode, includeZero);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<SalesMarginListResult> findGrossMarginByID(Date startDate, Date endDate, int firstResult, int maxResults) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findGrossMarginByID(startDate, endDate, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getGrossMarginCountByID(Date startDate, Date endDate) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).getGrossMarginCountByID(startDate, endDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<SalesMarginListResult> findGrossMarginTotalByID(Date startDate, Date endDate) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findGrossMarginTotalByID(startDate, endDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<CustomerStatementListResult> findStatementById(String customerId, String status, int firstResult, int maxResults) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findStatementById(customerId, status, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<CustomerStatementListResult> findStatementById(String customerId, String status, Date startDate, int firstResult, int maxResults) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findStatementById(customerId, status, startDate, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<CustomerStatementListResult> findStatementById(String customerId, String currency, String status, Date startDate, int firstResult, int maxResults) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findStatementById(customerId, currency, status, startDate, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<CustomerPrepayStatementListResult> findCustomerPrepayStatementById(String customerId, String currency, int firstResult, int maxResults) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findCustomerPrepayStatementById(customerId, currency, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<CustomerPrepayStatementListResult> findCustomerPrepayStatementById(String customerId, String currency, Date startDate, int firstResult, int maxResults) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findCustomerPrepayStatementById(customerId, currency, startDate, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<CustomerPrepayStatementListResult> findCustomerPrepayStatementById(String customerId, String currency, String status, Date startDate, int firstResult, int maxResults) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findCustomerPrepayStatementById(customerId, currency, status, startDate, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getCustomerPrepayStatementCountById(String customerId, String currency) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).getCustomerPrepayStatementCountById(customerId, currency);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public CustomerStatementTotalResult getCustomerStatementTotalResult(String customerId) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).getCustomerStatementTotalResult(customerId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<CustomerStatementListResult> findCurrentStatementByCustomerId(String customerId, String currency, Date startDate, int firstResult, int maxResults) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findCurrentStatementByCustomerId(customerId, currency, startDate, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<CustomerStatementListResult> find1To30StatementByCustomerId(String customerId, String currency, String status, Date agingDate, int firstResult, int maxResults) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).find1To30StatementByCustomerId(customerId, currency, status, agingDate, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<CustomerStatementListResult> find31To60StatementByCustomerId(String customerId, String currency, String status, Date agingDate, int firstResult, int maxResults) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).find31To60StatementByCustomerId(customerId, currency, status, agingDate, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<CustomerStatementListResult> find61To90StatementByCustomerId(String customerId, String currency, String status, Date agingDate, int firstResult, int maxResults) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).find61To90StatementByCustomerId(customerId, currency, status, agingDate, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<CustomerStatementListResult> find90PlusStatementByCustomerId(String customerId, String currency, String status, Date agingDate, int firstResult, int maxResults) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).find90PlusStatementByCustomerId(customerId, currency, status, agingDate, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<CustomerPrepayStatementListResult> find1To30PrepayStatementByCustomerId(String customerId, String currency, String status, Date agingDate, int firstResult, int maxResults) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).find1To30PrepayStatementByCustomerId(customerId, currency, status, agingDate, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<CustomerPrepayStatementListResult> find31To60PrepayStatementByCustomerId(String customerId, String currency, String status, Date agingDate, int firstResult, int maxResults) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).find31To60PrepayStatementByCustomerId(customerId, currency, status, agingDate, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<CustomerPrepayStatementListResult> find61To90PrepayStatementByCustomerId(String customerId, String currency, String status, Date agingDate, int firstResult, int maxResults) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).find61To90PrepayStatementByCustomerId(customerId, currency, status, agingDate, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<CustomerPrepayStatementListResult> find90PlusPrepayStatementByCustomerId(String customerId, String currency, String status, Date agingDate, int firstResult, int maxResults) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).find90PlusPrepayStatementByCustomerId(customerId, currency, status, agingDate, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<AllStatementsListResult> findAllStatements() throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findAllStatements();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getTotalDue() throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).getTotalDue();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getDate30Due() throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).getDate30Due();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getDate60Due() throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).getDate60Due();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getDate90Due() throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).getDate90Due();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getDate90_Due() throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).getDate90_Due();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<AccountsReceivableItemVO> findARItemsByInvoiceNumber(String invoiceNumber) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findARItemsByInvoiceNumber(invoiceNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getARItemsCountByInvoiceNumber(String invoiceNumber) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).getARItemsCountByInvoiceNumber(invoiceNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<AccountsReceivableItemVO> findARItemsByPartNumber(String partNumber) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findARItemsByPartNumber(partNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getARItemsCountByPartNumber(String partNumber) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).getARItemsCountByPartNumber(partNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public AccountsReceivableItemVO findARItemsByPk(AccountsReceivableItemPK arItemPK) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findARItemsByPk(arItemPK);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void addAsset(AssetVO assetVO) throws InvokeException {
		try {
			new AssetDao(getBB2Account()).addAsset(assetVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public String addAsset(String assetNumber, String assetType) throws InvokeException {
		try {
			return (String)new AddAssetExecuter(assetNumber, assetType, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void deleteAsset(AssetVO assetVO) throws InvokeException {
		try {
			new AssetDao(getBB2Account()).deleteAsset(assetVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public String updateAsset(AssetVO assetVO) throws InvokeException {
		try {
			return (String)new UpdateAssetExecuter(assetVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<String> getUsingDepartmentList() throws InvokeException {
		try {
			return new AssetDao(getBB2Account()).getUsingDepartmentList();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAllAssetsCount() throws InvokeException {
		try {
			return new AssetDao(getBB2Account()).getAllAssetsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<AssetVO> findAllAssets(int firstResult, int maxResults) throws InvokeException {
		try {
			return new AssetDao(getBB2Account()).findAllAssets(firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public AssetVO findAssetByPk(String assetNumber) throws InvokeException {
		try {
			return new AssetDao(getBB2Account()).findAssetByPk(assetNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<AssetVO> findAssetsByAssetNumber(String assetNumber, int firstResult, int maxResults) throws InvokeException {
		try {
			return new AssetDao(getBB2Account()).findAssetsByAssetNumber(assetNumber, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAssetsCountByAssetNumber(String assetNumber) throws InvokeException {
		try {
			return new AssetDao(getBB2Account()).getAssetsCountByAssetNumber(assetNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<AssetDepreciateVO> findAssetDepreciates(String assetNumber, String status, String otherType, String location, String department, String department1, String otherType1, String latdate, int firstResult, int maxResults) throws InvokeException {
		try {
			return new AssetDao(getBB2Account()).findAssetDepreciates(assetNumber, status, otherType, location, department, department1, otherType1, latdate, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAssetDepreciatesCount(String assetNumber, String status, String otherType, String location, String department, String department1, String otherType1, String latdate) throws InvokeException {
		try {
			return new AssetDao(getBB2Account()).getAssetDepreciatesCount(assetNumber, status, otherType, location, department, department1, otherType1, latdate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public String updateAssetDepreciate(ArrayList<AssetDepreciateVO> depreciates, String depreciationMonth) throws InvokeException {
		try {
			return (String)new UpdateAssetDepreciateExecuter(depreciates, depreciationMonth, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<AssetAddOrDisposalsReport> findAssetDisposals(String assetNumber, String otherType, String location, String department, Date startDate, Date endDate, int firstResult, int maxResults) throws InvokeException {
		try {
			return new AssetDao(getBB2Account()).findAssetDisposals(assetNumber, otherType, location, department, startDate, endDate, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAssetDisposalsCount(String assetNumber, String otherType, String location, String department, Date startDate, Date endDate) throws InvokeException {
		try {
			return new AssetDao(getBB2Account()).getAssetDisposalsCount(assetNumber, otherType, location, department, startDate, endDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<AssetAddOrDisposalsReport> findAssetAdditions(String assetNumber, String otherType, String location, String department, Date startDate, Date endDate, int firstResult, int maxResults) throws InvokeException {
		try {
			return new AssetDao(getBB2Account()).findAssetAdditions(assetNumber, otherType, location, department, startDate, endDate, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAssetAdditionsCount(String assetNumber, String otherType, String location, String department, Date startDate, Date endDate) throws InvokeException {
		try {
			return new AssetDao(getBB2Account()).getAssetAdditionsCount(assetNumber, otherType, location, department, startDate, endDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<AssetDepreciateDetailReport> findAssetDepreciateDetails(String assetNumber, String otherType, String location, String department, String department1, String otherType1) throws InvokeException {
		try {
			return new AssetDao(getBB2Account()).findAssetDepreciateDetails(assetNumber, otherType, location, department, department1, otherType1);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public AssetReportSumResult getAssetDisposalsSum(String assetNumber, String otherType, String location, String department, Date startDate, Date endDate) throws InvokeException {
		try {
			return new AssetDao(getBB2Account()).getAssetDisposalsSum(assetNumber, otherType, location, department, startDate, endDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public AssetReportSumResult getAssetAdditionsSum(String assetNumber, String otherType, String location, String department, Date startDate, Date endDate) throws InvokeException {
		try {
			return new AssetDao(getBB2Account()).getAssetAdditionsSum(assetNumber, otherType, location, department, startDate, endDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public AssetReportSumResult getAssetDepreciatesSum(String assetNumber, String status, String otherType, String location, String department, String department1, String otherType1, String latdate) throws InvokeException {
		try {
			return new AssetDao(getBB2Account()).getAssetDepreciatesSum(assetNumber, status, otherType, location, department, department1, otherType1, latdate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<String> findAllAssetsDepreciationMonths(String otherType, int firstResult, int maxResults) throws InvokeException {
		try {
			return new AssetDao(getBB2Account()).findAllAssetsDepreciationMonths(otherType, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAllAssetsDepreciationMonthsCount(String otherType) throws InvokeException {
		try {
			return new AssetDao(getBB2Account()).getAllAssetsDepreciationMonthsCount(otherType);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void addAssetType(AssetTypeVO assetTypeVO) throws InvokeException {
		try {
			new AddAssetTypeExecuter(assetTypeVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void updateAssetType(AssetTypeVO assetTypeVO) throws InvokeException {
		try {
			new AssetDao(getBB2Account()).updateAssetType(assetTypeVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void deleteAssetType(String assetTypeNumber) throws InvokeException {
		try {
			new AssetDao(getBB2Account()).deleteAssetType(assetTypeNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public AssetTypeVO getAssetType(String assetType) throws InvokeException {
		try {
			return new AssetDao(getBB2Account()).getAssetType(assetType);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<AssetTypeVO> findAllAssetTypes(int firstResult, int maxResults) throws InvokeException {
		try {
			return new AssetDao(getBB2Account()).findAllAssetTypes(firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAllAssetTypesCount() throws InvokeException {
		try {
			return new AssetDao(getBB2Account()).getAllAssetTypesCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<AssetUsageVO> addAssetUsage(AssetUsageVO assetUsageVO) throws InvokeException {
		try {
			return new AssetDao(getBB2Account()).addAssetUsage(assetUsageVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void deleteAssetUsage(AssetUsagePK assetUsagePK) throws InvokeException {
		try {
			new AssetDao(getBB2Account()).deleteAssetUsage(assetUsagePK);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void updateAssetUsage(AssetUsageVO assetUsageVO) throws InvokeException {
		try {
			new AssetDao(getBB2Account()).updateAssetUsage(assetUsageVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public AssetUsageVO getAssetUsagebyPk(AssetUsagePK assetUsagePK) throws InvokeException {
		try {
			return new AssetDao(getBB2Account()).getAssetUsagebyPk(assetUsagePK);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<AssetUsageVO> getAssetUsageById(String otherType) throws InvokeException {
		try {
			return new AssetDao(getBB2Account()).getAssetUsageById(otherType);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getARCountByAddressIdSet(String[] addressIds, String[] excludeIds, String status, String currency, Date startDate, Date endDate) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).getARCountByAddressIdSet(addressIds, excludeIds, status, currency, startDate, endDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public String makePurchaseOrderPrepayNumber(PrepayAgent agent) throws InvokeException {
		try {
			return (String)new MakePurchaseOrderPrepayExecuter(agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public AccountPayableCheckVO addSinglePrepaymentCheck(MakePrepaymentCheckAgent agent) throws InvokeException {
		try {
			return (AccountPayableCheckVO)new MakePrepaymentCheckExecuter(agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public String setupAPPrepayWireTransfer(PrepaymentWireTransferAgent agent) throws InvokeException {
		try {
			return (String)new SetUpAPPrepayWireTransferExecuter(agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public String addPayableWithoutReceiver(AddPayableWithoutReceiverAgent agent) throws InvokeException {
		try {
			return (String)new AddPayableWithoutReceiverExecuter(agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public String addPayableWithReceiver(MakeAccountPayableAgent agent) throws InvokeException {
		try {
			return (String)new MakePayableWithReceiverExecuter(agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public String addPayableWithReceiverItems(MakeAccountPayableAgent agent) throws InvokeException {
		try {
			return (String)new MakePayableWithReceiverItemsExecuter(agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public String addEstimatedPayableWithReceiverItems(MakeAccountPayableAgent agent) throws InvokeException {
		try {
			return (String)new MakePayableWithReceiverItemsExecuter(agent, true, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public String addArPrepayPayment(PrepayPaymentAgent payment) throws InvokeException {
		try {
			return (String)new MakePayableForSOPrepayExecuter(payment, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public String addApPrepayPayment(PrepayPaymentAgent payment) throws InvokeException {
		try {
			return (String)new MakePayableForPOPrepayExecuter(payment, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void addAPPayment(PaymentAgent agent) throws InvokeException {
		try {
			new MakePaymentExecuter(agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void addAPPaymentWithPrepay(PaymentAgent agent) throws InvokeException {
		try {
			new MakePaymentWithPrepayExecuter(agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void addAPPaymentWithMultiplePrepay(PaymentAgent agent) throws InvokeException {
		try {
			new MakePaymentWithMultiplePrepayExecuter(agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void deleteAP(AccountsPayableVO accountsPayable) throws InvokeException {
		try {
			new AccountAPDao(getBB2Account()).deleteAP(accountsPayable);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public String updateAP(AccountsPayableVO accountsPayable) throws InvokeException {
		try {
			return (String)new UpdateAPExecuter(accountsPayable, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public AccountsPayableVO findAPByPk(String apNumber) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).findAPByPk(apNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<AccountsPayableInfoVO> findAPs(String apNumber, String vendorId, String vendorInvoice, String status) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).findAPs(apNumber, vendorId, vendorInvoice, status);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<AccountsPayableInfoVO> findAllAPs(int firstResult, int maxResults) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).findAllAPs(firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAllAPCount() throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).getAllAPCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<AccountsPayableInfoVO> findOpenAPs(int firstResult, int maxResults) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).findOpenAPs(firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getOpenAPsCount() throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).getOpenAPsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<AccountsPayableInfoVO> findAPsByVendorId(String vendorId, int firstResult, int maxResults) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).findAPsByVendorId(vendorId, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAPsByVendorIdCount(String vendorId) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).getAPsByVendorIdCount(vendorId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<AccountingTotalMoneyResult> findAPsTotalMoneyByVendorId(String vendorId) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).findAPsTotalMoneyByVendorId(vendorId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<AccountsPayableInfoVO> findPastDueAPs(int firstResult, int maxResults) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).findPastDueAPs(firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getPastDueAPsCount() throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).getPastDueAPsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<AccountsPayableInfoVO> findAPsByApNumber(String apNumber, int firstResult, int maxResults) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).findAPsByApNumber(apNumber, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAPsCountByApNumber(String apNumber) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).getAPsCountByApNumber(apNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<AccountsPayableInfoVO> findOpenAPsByApNumber(String apNumber, int firstResult, int maxResults) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).findOpenAPsByApNumber(apNumber, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getOpenAPsCountByApNumber(String apNumber) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).getOpenAPsCountByApNumber(apNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<AccountsPayableInfoVO> findAPsByVendorInvoice(String vendorInvoice, int firstResult, int maxResults) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).findAPsByVendorInvoice(vendorInvoice, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAPsCountByVendorInvoice(String vendorInvoice) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).getAPsCountByVendorInvoice(vendorInvoice);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<AccountsPayableInfoVO> findAP(String apNumber, String vendorId, String vendorInvoice, String status, String partNumber, String category, Date startDate, Date endDate, int firstResult, int maxResults) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).findAP(apNumber, vendorId, vendorInvoice, status, partNumber, category, startDate, endDate, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAPCount(String apNumber, String vendorId, String vendorInvoice, String status, String partNumber, String category, Date startDate, Date endDate) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).getAPCount(apNumber, vendorId, vendorInvoice, status, partNumber, category, startDate, endDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<TotalByDateResult> getAPTotal(String apNumber, String vendorId, String vendorInvoice, String status, String partNumber, String category, Date startDate, Date endDate) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).getAPTotal(apNumber, vendorId, vendorInvoice, status, partNumber, category, startDate, endDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<APTaxForZipcodeListResult> findAPbyZipcodeTaxList(String taxCode, String zipcode, String vendorId, String status, Date startDate, Date endDate) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).findAPbyZipcodeTaxList(taxCode, zipcode, vendorId, status, startDate, endDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public BigDecimal getPoRecQty(AccountsPayableItemPK apItemPK) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).getPoRecQty(apItemPK);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<VendorStatementListResult> findVendorStatementById(String vendorId, String status, int firstResult, int maxResults) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).findVendorStatementById(vendorId, status, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<VendorStatementListResult> findCurrentStatementByVendorId(String vendorId, String status, int firstResult, int maxResults) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).findCurrentStatementByVendorId(vendorId, status, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<VendorStatementListResult> find1To30StatementByVendorId(String vendorId, String status, int firstResult, int maxResults) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).find1To30StatementByVendorId(vendorId, status, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<VendorStatementListResult> find31To60StatementByVendorId(String vendorId, String status, int firstResult, int maxResults) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).find31To60StatementByVendorId(vendorId, status, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<VendorStatementListResult> find61To90StatementByVendorId(String vendorId, String status, int firstResult, int maxResults) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).find61To90StatementByVendorId(vendorId, status, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<VendorStatementListResult> find90PlusStatementByVendorId(String vendorId, String status, int firstResult, int maxResults) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).find90PlusStatementByVendorId(vendorId, status, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<VendorPrepayStatementListResult> findVendorPrepayStatementById(String vendorId, String status, int firstResult, int maxResults) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).findVendorPrepayStatementById(vendorId, status, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<VendorPrepayStatementListResult> findCurrentPrepayStatementByVendorId(String vendorId, String status, int firstResult, int maxResults) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).findCurrentPrepayStatementByVendorId(vendorId, status, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<VendorPrepayStatementListResult> find1To30PrepayStatementByVendorId(String vendorId, String status, int firstResult, int maxResults) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).find1To30PrepayStatementByVendorId(vendorId, status, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<VendorPrepayStatementListResult> find31To60PrepayStatementByVendorId(String vendorId, String status, int firstResult, int maxResults) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).find31To60PrepayStatementByVendorId(vendorId, status, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<VendorPrepayStatementListResult> find61To90PrepayStatementByVendorId(String vendorId, String status, int firstResult, int maxResults) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).find61To90PrepayStatementByVendorId(vendorId, status, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<VendorPrepayStatementListResult> find90PlusPrepayStatementByVendorId(String vendorId, String status, int firstResult, int maxResults) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).find90PlusPrepayStatementByVendorId(vendorId, status, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<AccountsPayableInfoVO> findAPsByAddressIdAndStatus(String addressId, String status, int firstResult, int maxResults) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).findAPsByAddressIdAndStatus(addressId, status, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAPsByAddressIdAndStatus(String addressId, String status) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).getAPsByAddressIdAndStatus(addressId, status);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<AccountsPayableItemVO> findAPItemsByApNumber(String apNumber) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).findAPItemsByApNumber(apNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAPItemsCountByApNumber(String apNumber) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).getAPItemsCountByApNumber(apNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public AccountsPayableItemVO findAPItemsByPk(AccountsPayableItemPK apItemPK) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).findAPItemsByPk(apItemPK);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public boolean isAPExist(String apNumber) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).isAPExist(apNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<ReceiverVO> findReceiverItemsWithOutAP(String receiverNumber, String vendorId, String partNumber, Date startDate, Date endDate, int firstResult, int maxResults) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).findReceiverItemsWithOutAP(receiverNumber, vendorId, partNumber, startDate, endDate, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<ReceiverInfoVO> findReceiverWithOutAP(String receiverNumber, String vendorId, String partNumber, Date startDate, Date endDate, int firstResult, int maxResults) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).findReceiverWithOutAP(receiverNumber, vendorId, partNumber, startDate, endDate, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void saveReceiverWithOutAP(String receiverNumber, String vendorId, String partNumber, Date startDate, Date endDate) throws InvokeException {
		try {
			new AccountAPDao(getBB2Account()).saveReceiverWithOutAP(receiverNumber, vendorId, partNumber, startDate, endDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<TempReceiverWithoutAPInfo> findReceiverWithoutAPSaveRecords(int firstResult, int maxResults) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).findReceiverWithoutAPSaveRecords(firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getReceiverWithoutAPSaveRecordsCount() throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).getReceiverWithoutAPSaveRecordsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void deleteReceiverWithoutAPSaveRecords(Date saveDate) throws InvokeException {
		try {
			new AccountAPDao(getBB2Account()).deleteReceiverWithoutAPSaveRecords(saveDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<TempReceiverWithoutAPInfo> findReceiverWithoutAPSaveRecordDetails(Date saveDate, int firstResult, int maxResults) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).findReceiverWithoutAPSaveRecordDetails(saveDate, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getReceiverWithoutAPSaveRecordDetailsCount(Date saveDate) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).getReceiverWithoutAPSaveRecordDetailsCount(saveDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getReceiverWithOutApCount(String receiverNumber, String vendorId, String partNumber, Date startDate, Date endDate) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).getReceiverWithOutApCount(receiverNumber, vendorId, partNumber, startDate, endDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<RtvShipperInfoVO> findRTVShipperWithOutDebitMemo(String shipperNumber, String vendorId, Date startDate, Date endDate, int firstResult, int maxResults) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).findRTVShipperWithOutDebitMemo(shipperNumber, vendorId, startDate, endDate, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getRTVShipperWithOutDebitMemoCount(String shipperNumber, String vendorId, Date startDate, Date endDate) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).getRTVShipperWithOutDebitMemoCount(shipperNumber, vendorId, startDate, endDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAPCountByAddressIdSet(String[] addressIds, String[] excludeIds, String status, String currency, Date startDate, Date endDate) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).getAPCountByAddressIdSet(addressIds, excludeIds, status, currency, startDate, endDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public boolean isTransactionTypeExist(String transactionTypeId) throws InvokeException {
		try {
			return new AccountTransactionTypeDao(getBB2Account()).isTransactionTypeExist(transactionTypeId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public String addAccountsChart(AccountsChartVO accountsChartVO) throws InvokeException {
		try {
			return (String)new AddAccountsChartExecuter(accountsChartVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void deleteAccountChart(String accountNumber) throws InvokeException {
		try {
			new DeleteChartOfAccountExecuter(accountNumber, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public String updateAccountsChart(AccountsChartVO accountsChartVO) throws InvokeException {
		try {
			return new AccountChartDao(getBB2Account()).updateAccountsChart(accountsChartVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public boolean isAccountNumberHasChild(String accountNumber, String existID) throws InvokeException {
		try {
			return new AccountChartDao(getBB2Account()).isAccountNumberHasChild(accountNumber, existID);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<AccountsChartVO> findAllAccountsCharts(boolean current, int firstResult, int maxResults) throws InvokeException {
		try {
			return new AccountChartDao(getBB2Account()).findAllAccountsCharts(current, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<AccountsChartVO> getAllFirstLevelAccountCharts() throws InvokeException {
		try {
			return new AccountChartDao(getBB2Account()).getAllFirstLevelAccountCharts();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public AccountsChartVO getAccountsChartByPk(String accountNumber) throws InvokeException {
		try {
			return new AccountChartDao(getBB2Account()).getAccountsChartByPk(accountNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public boolean isAccountsExist(String accountNumber) throws InvokeException {
		try {
			return new AccountChartDao(getBB2Account()).isAccountsExist(accountNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public AccountsChartCategoryVO addAccountsChartCategoryForBalanceSheet(AccountsChartCategoryVO accountsChartCategoryVO) throws InvokeException {
		try {
			return (AccountsChartCategoryVO)new AddAccountsChartCategoryExecuter(accountsChartCategoryVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void batchAddAccountsChartCategorysForBalanceSheet(List<AccountsChartCategoryVO> accountsChartCategoryVOs) throws InvokeException {
		try {
			new BatchAddAccountsChartCategorysExecuter(accountsChartCategoryVOs, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void deleteAccountsChartCategoryForBalanceSheet(Long accountsChartCategoryId) throws InvokeException {
		try {
			new DeleteAccountsChartCategoryExecuter(accountsChartCategoryId, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public AccountsChartCategoryVO addAccountsChartCategoryForProfitLoss(AccountsChartCategoryVO accountsChartCategoryVO) throws InvokeException {
		try {
			return (AccountsChartCategoryVO)new AddAccountsChartCategoryExecuter(accountsChartCategoryVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void batchAddAccountsChartCategorysForProfitLoss(List<AccountsChartCategoryVO> accountsChartCategoryVOs) throws InvokeException {
		try {
			new BatchAddAccountsChartCategorysExecuter(accountsChartCategoryVOs, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void deleteAccountsChartCategoryForProfitLoss(Long accountsChartCategoryId) throws InvokeException {
		try {
			new DeleteAccountsChartCategoryExecuter(accountsChartCategoryId, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public AccountsChartCategoryVO addAccountsChartCategoryForEbitda(AccountsChartCategoryVO accountsChartCategoryVO) throws InvokeException {
		try {
			return (AccountsChartCategoryVO)new AddAccountsChartCategoryExecuter(accountsChartCategoryVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void batchAddAccountsChartCategorysForEbitda(List<AccountsChartCategoryVO> accountsChartCategoryVOs) throws InvokeException {
		try {
			new BatchAddAccountsChartCategorysExecuter(accountsChartCategoryVOs, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void deleteAccountsChartCategoryForEbitda(Long accountsChartCategoryId) throws InvokeException {
		try {
			new DeleteAccountsChartCategoryExecuter(accountsChartCategoryId, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public AccountsChartCategoryVO addAccountsChartCategoryForTaxDetail(AccountsChartCategoryVO accountsChartCategoryVO) throws InvokeException {
		try {
			return (AccountsChartCategoryVO)new AddAccountsChartCategoryExecuter(accountsChartCategoryVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void batchAddAccountsChartCategorysForTaxDetail(List<AccountsChartCategoryVO> accountsChartCategoryVOs) throws InvokeException {
		try {
			new BatchAddAccountsChartCategorysExecuter(accountsChartCategoryVOs, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void deleteAccountsChartCategoryForTaxDetail(Long accountsChartCategoryId) throws InvokeException {
		try {
			new DeleteAccountsChartCategoryExecuter(accountsChartCategoryId, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public String addGeneralLedger(String accountNumber, String status) throws InvokeException {
		try {
			return (String)new AddGeneralLedgerExecuter(accountNumber, status, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public GeneralLedgerVO addGeneralLedger(GeneralLedgerVO generalLedgerVO) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).addGeneralLedger(generalLedgerVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public String addNewGeneralLedger(GeneralLedgerVO generalLedgerVO) throws InvokeException {
		try {
			return (String)new AddNewGeneralLedgerExecuter(generalLedgerVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void deleteAllGeneralLedger() throws InvokeException {
		try {
			new AccountGLDao(getBB2Account()).deleteAllGeneralLedger();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void deleteGeneralLedger(GeneralLedgerVO generalLedgerVO) throws InvokeException {
		try {
			new AccountGLDao(getBB2Account()).deleteGeneralLedger(generalLedgerVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public String updateGeneralLedger(GeneralLedgerVO generalLedgerVO) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).updateGeneralLedger(generalLedgerVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public GeneralLedgerPrintResult getGLPrintByGlCategory(String glCategory, int type) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getGLPrintByGlCategory(glCategory, type);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public String voidGlTransaction(String glNumber) throws InvokeException {
		try {
			return (String)new VoidGlTransactionExecuter(glNumber, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public AccountsPayableVO voidAPPaymentWithPrepay(String apNumber, String paymentNumber, String accountNumber) throws InvokeException {
		try {
			return (AccountsPayableVO)new VoidAPPaymentWithPrepayExecuter(apNumber, paymentNumber, accountNumber, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public AccountsReceivableVO voidARPayment(String arNumber, String paymentNumber) throws InvokeException {
		try {
			return (AccountsReceivableVO)new VoidARPaymentExecuter(arNumber, paymentNumber, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public AccountsReceivableVO voidARPaymentWithPrepay(String arNumber, String paymentNumber, String accountNumber) throws InvokeException {
		try {
			return (AccountsReceivableVO)new VoidARPaymentWithPrepayExecuter(arNumber, paymentNumber, accountNumber, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAllGeneralLedgersCount(String glNumber, String glType, String glCategory, String accountType, String accountNumber, Date startDate, Date endDate) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getAllGeneralLedgersCount(glNumber, glType, glCategory, accountType, accountNumber, startDate, endDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<GeneralLedgerVO> findAllGeneralLedgers(String glNumber, String glType, String glCategory, String accountType, String accountNumber, Date startDate, Date endDate, int firstResult, int maxResults) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).findAllGeneralLedgers(glNumber, glType, glCategory, accountType, accountNumber, startDate, endDate, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<GeneralLedgerListResult> findGLById(String glNumber, int firstResult, int maxResults) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).findGLById(glNumber, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<GeneralLedgerListResult> findGLByConditions(String glNumber, String glType, String glCategory, String accountNumber, String status, String partNumber, String customerId, Date startDate, Date endDate, BigDecimal amount, int firstResult, int maxResults) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).findGLByConditions(glNumber, glType, glCategory, accountNumber, status, partNumber, customerId, startDate, endDate, amount, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getGLCountByConditions(String glNumber, String glType, String glCategory, String accountNumber, String status, String partNumber, String customerId, Date startDate, Date endDate, BigDecimal amount) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getGLCountByConditions(glNumber, glType, glCategory, accountNumber, status, partNumber, customerId, startDate, endDate, amount);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public GeneralLedgerVO getGeneralLedgerByPk(String glNumber) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getGeneralLedgerByPk(glNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public GeneralLedgerResult getGeneralLedgerResult(String glNumber) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getGeneralLedgerResult(glNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getGLCountById(String glNumber) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getGLCountById(glNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public boolean isTransactionExist(String glNumber) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).isTransactionExist(glNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<GeneralLedgerVO> findTransactionByAPNumber(String apNumber, int firstResult, int maxResults) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).findTransactionByAPNumber(apNumber, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getTransactionCountByAPNumber(String apNumber) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getTransactionCountByAPNumber(apNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<GeneralLedgerVO> findTransactionByARNumber(String arNumber, int firstResult, int maxResults) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).findTransactionByARNumber(arNumber, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getTransactionCountByARNumber(String arNumber) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getTransactionCountByARNumber(arNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<GeneralLedgerVO> findTransactionByPONumber(String poNumber, int firstResult, int maxResults) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).findTransactionByPONumber(poNumber, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getTransactionCountByPONumber(String poNumber) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getTransactionCountByPONumber(poNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<GeneralLedgerVO> findTransactionBySONumber(String soNumber, int firstResult, int maxResults) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).findTransactionBySONumber(soNumber, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getTransactionCountBySONumber(String soNumber) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getTransactionCountBySONumber(soNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<String> findCheckNumberByPOWithApp(String number) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).findCheckNumberByPOWithApp(number);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<String> findCheckNumberBySOWithArp(String number) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).findCheckNumberBySOWithArp(number);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<GeneralLedgerListResult> getRelatedGL(String glNumber, String glType, String glCategory, String accountType, String accountNumber, String partNumber, String customerId) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getRelatedGL(glNumber, glType, glCategory, accountType, accountNumber, partNumber, customerId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<GeneralLedgerVO> findARAccountInfo(String transactionNumber, int firstResult, int maxResult) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).findARAccountInfo(transactionNumber, firstResult, maxResult);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getARAccountInfoCount(String transactionNumber) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getARAccountInfoCount(transactionNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<GeneralLedgerVO> findAPAccountInfo(String transactionNumber, int firstResult, int maxResult) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).findAPAccountInfo(transactionNumber, firstResult, maxResult);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAPAccountInfoCount(String transactionNumber) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getAPAccountInfoCount(transactionNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<AccountsCreditDebitListResult> findDebitListByArNumber(String arNumber, String status, int firstResult, int maxResults) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).findDebitListByArNumber(arNumber, status, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getDebitListCountByArNumber(String arNumber) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getDebitListCountByArNumber(arNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<AccountsCreditDebitListResult> findCreditListByArNumber(String arNumber, String status, int firstResult, int maxResults) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).findCreditListByArNumber(arNumber, status, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getCreditListCountByArNumber(String arNumber) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getCreditListCountByArNumber(arNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<AccountsCreditDebitListResult> findDebitListByApNumber(String apNumber, String status, int firstResult, int maxResults) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).findDebitListByApNumber(apNumber, status, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getDebitListCountByApNumber(String apNumber) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getDebitListCountByApNumber(apNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<AccountsCreditDebitListResult> findCreditListByApNumber(String apNumber, String status, int firstResult, int maxResults) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).findCreditListByApNumber(apNumber, status, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getCreditListCountByApNumber(String apNumber) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getCreditListCountByApNumber(apNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<AccountsCreditDebitListResult> findDebitListByAppNumber(String appNumber, int firstResult, int maxResults) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).findDebitListByAppNumber(appNumber, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getDebitListCountByAppNumber(String appNumber) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getDebitListCountByAppNumber(appNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<AccountsCreditDebitListResult> findCreditListByAppNumber(String appNumber, int firstResult, int maxResults) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).findCreditListByAppNumber(appNumber, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getCreditListCountByAppNumber(String appNumber) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getCreditListCountByAppNumber(appNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public DebitsCreditsResult getDebitsCreditsResultForAR(String transactionNumber, String status) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getDebitsCreditsResultForAR(transactionNumber, status);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public DebitsCreditsResult getDebitsCreditsResultForAP(String transactionNumber, String status) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getDebitsCreditsResultForAP(transactionNumber, status);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<GlMonthVO> findAllGlMonth(int firstResult, int maxResults) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).findAllGlMonth(firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAllGlMonthCount() throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getAllGlMonthCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<GlMonthVO> findCurrentAllGlMonth(int firstResult, int maxResults) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).findCurrentAllGlMonth(firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getCurrentAllGlMonthCount() throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getCurrentAllGlMonthCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<GlMonthVO> findOpenGlMonth(int firstResult, int maxResults) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).findOpenGlMonth(firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getOpenGlMonthCount() throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getOpenGlMonthCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<GlMonthVO> findClosedGlMonth(int firstResult, int maxResults) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).findClosedGlMonth(firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public GlMonthVO getFirstOpenMonth() throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getFirstOpenMonth();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public boolean isGlMonthExist(String monthYear) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).isGlMonthExist(monthYear);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public FiscalYearSettingsVO addFiscalYearSettings(FiscalYearSettingsVO fiscalYearSettingsVO) throws InvokeException {
		try {
			return (FiscalYearSettingsVO)new AddFiscalYearSettingsExecuter(fiscalYearSettingsVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void deleteFiscalYearSetting(FiscalYearSettingsVO fiscalYearSettingsVO, boolean delByArp) throws InvokeException {
		try {
			new DeleteFiscalYearSettingsExecuter(fiscalYearSettingsVO, delByArp, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void updateFiscalYearSettings(FiscalYearSettingsVO fiscalYearSettingsVO) throws InvokeException {
		try {
			new UpdateFiscalYearSettingsExecuter(fiscalYearSettingsVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public FiscalYearSettingsVO findFiscalYearSettingsByPk(String fiscalYearNumber) throws InvokeException {
		try {
			return new AccountFiscalYearSettingsDao(getBB2Account()).findFiscalYearSettingsByPk(fiscalYearNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public FiscalYearSettingsVO getCurrentFiscalYearSettings() throws InvokeException {
		try {
			return new AccountFiscalYearSettingsDao(getBB2Account()).getCurrentFiscalYearSettings();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public FiscalYearSettingsVO findFiscalYearSettingsByDate(Date date) throws InvokeException {
		try {
			return new AccountFiscalYearSettingsDao(getBB2Account()).findFiscalYearSettingsByDate(date);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public GeneralLedgerSettingsVO getGS() throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getGS();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public GeneralLedgerSettingsVO updateTransactionLockDate(Date date) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).updateTransactionLockDate(date);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public String updateApCheckRun(AccountPayableCheckRunVO accountPayableCheckRunVO) throws InvokeException {
		try {
			return (String)new UpdateCheckRunExecuter(accountPayableCheckRunVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public String addWireTransferFromCheckRun(String checkRunNumber) throws InvokeException {
		try {
			return (String)new AddWireTransferFromCheckRun(checkRunNumber, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public String setupAPWireTransfer(WireTransferAgent agent) throws InvokeException {
		try {
			return (String)new SetUpAPWireTransferExecuter(agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public AccountPayableCheckVO addSingleCheck(MakeCheckAgent agent) throws InvokeException {
		try {
			return (AccountPayableCheckVO)new MakeCheckExecuter(agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<ARPaymentRunItemVO> findPaymentRunItemByPaymentNo(String bankAccountNumber, String paymentRunNumber, String customerId) throws InvokeException {
		try {
			return new AccountARPaymentRunDao(getBB2Account()).findPaymentRunItemByPaymentNo(bankAccountNumber, paymentRunNumber, customerId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<AccountsReceivableInfoVO> findCMsByCMNumber(String cmNumber, int firstResult, int maxResults) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findCMsByCMNumber(cmNumber, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getCMsCountByCMNumber(String cmNumber) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).getCMsCountByCMNumber(cmNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<AccountsReceivableInfoVO> findCMsByCustomerId(String customerId, int firstResult, int maxResults) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findCMsByCustomerId(customerId, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getCMsByCustomerIdCount(String customerId) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).getCMsByCustomerIdCount(customerId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getCMByDateCount(String cmNumber, String customerId, String salesCode, String region, String territory, boolean includeVoided, Date startDate, Date endDate) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).getCMByDateCount(cmNumber, customerId, salesCode, region, territory, includeVoided, startDate, endDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<AccountsReceivableInfoVO> findCMByDate(String cmNumber, String customerId, String salesCode, String region, String territory, boolean includeVoided, Date startDate, Date endDate, int firstResult, int maxResults) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findCMByDate(cmNumber, customerId, salesCode, region, territory, includeVoided, startDate, endDate, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public String receivePaymentFromPaymentRunExecuter(String receivePaymentRunNumber) throws InvokeException {
		try {
			return (String)new ReceivePaymentFromPaymentRunExecuter(receivePaymentRunNumber, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void deleteARPaymentRun(ARPaymentRunVO accountsReceivablePaymentRunVO) throws InvokeException {
		try {
			new AccountARPaymentRunDao(getBB2Account()).deleteARPaymentRun(accountsReceivablePaymentRunVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public PaymentRunItemTotalResult getPaymentRunItemTotal(String paymentRunNumber) throws InvokeException {
		try {
			return new AccountARPaymentRunDao(getBB2Account()).getPaymentRunItemTotal(paymentRunNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAllARPaymentRunsCount() throws InvokeException {
		try {
			return new AccountARPaymentRunDao(getBB2Account()).getAllARPaymentRunsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<ARPaymentRunVO> findAllARPaymentRuns(int firstResult, int maxResults) throws InvokeException {
		try {
			return new AccountARPaymentRunDao(getBB2Account()).findAllARPaymentRuns(firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public ARPaymentRunVO getARPaymentRunByPk(String paymentRunNumber) throws InvokeException {
		try {
			return new AccountARPaymentRunDao(getBB2Account()).getARPaymentRunByPk(paymentRunNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<ARPaymentRunVO> findARPaymentRunsByPaymentNumberLike(String paymentNumber, int firstResult, int maxResults) throws InvokeException {
		try {
			return new AccountARPaymentRunDao(getBB2Account()).findARPaymentRunsByPaymentNumberLike(paymentNumber, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getARPaymentRunsCountByPaymentNumberLike(String paymentNumber) throws InvokeException {
		try {
			return new AccountARPaymentRunDao(getBB2Account()).getARPaymentRunsCountByPaymentNumberLike(paymentNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<ARPaymentRunListResult> findArPaymentByDate(Date startDate, Date endDate, String cashAccount, String paymentNumber, String customerId, String currency, int firstResult, int maxResults) throws InvokeException {
		try {
			return new AccountARPaymentRunDao(getBB2Account()).findArPaymentByDate(startDate, endDate, cashAccount, paymentNumber, customerId, currency, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getArPaymentCountByDate(Date startDate, Date endDate, String cashAccount, String paymentNumber, String customerId, String currency) throws InvokeException {
		try {
			return new AccountARPaymentRunDao(getBB2Account()).getArPaymentCountByDate(startDate, endDate, cashAccount, paymentNumber, customerId, currency);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public String addCreditMemoWithoutInvoice(AccountsReceivableVO accountsReceivableVO) throws InvokeException {
		try {
			return (String)new AddCreditMemoWithoutInvoiceExecuter(accountsReceivableVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public AccountsReceivableVO updateCreditMemo(AccountsReceivableVO accountsReceivableVO) throws InvokeException {
		try {
			return (AccountsReceivableVO)new UpdateCreditMemoExecuter(accountsReceivableVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void rollUpCashFlowBudget(String year, String type, String currency) throws InvokeException {
		try {
			new RollUpBudgetExecuter(year, type, currency, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void rollUpFiscalYearBudget(String type, String currency) throws InvokeException {
		try {
			new RollUpBudgetExecuter(type, currency, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public GlMonthBudgetVO getCurrentMonthYear() throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getCurrentMonthYear();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public ExpenseAccountVO addExpenseAccount(ExpenseAccountVO expenseAccountVO) throws InvokeException {
		try {
			return (ExpenseAccountVO)new AddExpenseAccountExecuter(expenseAccountVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public ExpenseAccountVO updateExpenseAccount(ExpenseAccountVO expenseAccountVO) throws InvokeException {
		try {
			return (ExpenseAccountVO)new UpdateExpenseAccountExecuter(expenseAccountVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public ExpenseAccountVO getExpenseAccountByPk(String expenseAccountId) throws InvokeException {
		try {
			return new AccountExpenseDao(getBB2Account()).getExpenseAccountByPk(expenseAccountId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public ExpenseVO addExpense() throws InvokeException {
		try {
			return (ExpenseVO)new AddExpenseExecuter(getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public ExpenseVO updateExpense(ExpenseVO expenseVO) throws InvokeException {
		try {
			return (ExpenseVO)new UpdateExpenseExecuter(expenseVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public ExpenseVO getExpenseByPk(String expenseNumber) throws InvokeException {
		try {
			return new AccountExpenseDao(getBB2Account()).getExpenseByPk(expenseNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<PaymentHistoryVO> findPaymentHistory(int firstResult, int maxResults) throws InvokeException {
		try {
			return new PaymentHistoryDao(getBB2Account()).findPaymentHistory(firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getPaymentHistoryCount() throws InvokeException {
		try {
			return new PaymentHistoryDao(getBB2Account()).getPaymentHistoryCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public String closeGeneralLedger() throws InvokeException {
		try {
			return (String)new CloseGLExecuter(getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public AccountingBalanceSheetResult findBalanceSheet(String fiscalYearNumber) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).findBalanceSheet(fiscalYearNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public BalanceSheetSideBySideResult findBalanceSheetSBS(String fiscalYearNumber) throws InvokeException {
		try {
			return (BalanceSheetSideBySideResult)new BalanceSheetSBSReportExecuter(fiscalYearNumber, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public String makeDebitMemoWithRtvShipper(MakeDebitMemoAgent agent) throws InvokeException {
		try {
			return (String)new MakeDebitMemoWithRtvShipperExecuter(agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public String updateDebitMemo(AccountsPayableVO arResult) throws InvokeException {
		try {
			return (String)new UpdateDebitMemoExecuter(arResult, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<APAuditListResult> getAPAuditListResults(ArrayList<String> apNumbers, String currency) throws InvokeException {
		try {
			return (Collection<APAuditListResult>)new GetARAPAuditListResultsExecuter(GetARAPAuditListResultsExecuter.FORAP, apNumbers, currency, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<ARAuditListResult> getARAuditListResults(ArrayList<String> arNumbers, String currency) throws InvokeException {
		try {
			return (Collection<ARAuditListResult>)new GetARAPAuditListResultsExecuter(GetARAPAuditListResultsExecuter.FORAR, arNumbers, currency, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<ARTaxForZipcodeListResult> findARbyZipcodeTaxList(String taxCode, String zipcode, String customerId, String status, Date startDate, Date endDate) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findARbyZipcodeTaxList(taxCode, zipcode, customerId, status, startDate, endDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void addAccountsChartMapping(AccountsChartMappingVO accountsChartMappingVO) throws InvokeException {
		try {
			new AddAccountsChartMappingExecuter(accountsChartMappingVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void updateAccountsChartMapping(AccountsChartMappingVO accountsChartMappingVO) throws InvokeException {
		try {
			new UpdateAccountsChartMappingExecuter(accountsChartMappingVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<MonthBalanceResult> getAllAccountsChartBalanceByMonth(String monthYear) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getAllAccountsChartBalanceByMonth(monthYear);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public String addAccountBalanceGL(AccountBalanceAgent accountBalanceAgent) throws InvokeException {
		try {
			return (String)new AddAccountBalanceGLExecuter(accountBalanceAgent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void addBatchAccountsChart(Collection<AccountsChartVO> accountsChartList) throws InvokeException {
		try {
			new AddBatchAccountsChartExecuter(accountsChartList, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<ArCommissionListResult> findArCommissionByDate(String customerId, String salesCode, String status, Date startDate, Date endDate, int firstResult, int maxResults) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findArCommissionByDate(customerId, salesCode, status, startDate, endDate, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getArCommissionCountByDate(String customerId, String salesCode, String status, Date startDate, Date endDate) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).getArCommissionCountByDate(customerId, salesCode, status, startDate, endDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<ArCommissionTotalResult> getArCommissionTotalAmountByDate(String customerId, String salesCode, String status, Date startDate, Date endDate) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).getArCommissionTotalAmountByDate(customerId, salesCode, status, startDate, endDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<ArSalesCodeTotalListResult> findArSalesCodeTotalByDate(String customerId, String salesCode, String status, Date startDate, Date endDate, int firstResult, int maxResults) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findArSalesCodeTotalByDate(customerId, salesCode, status, startDate, endDate, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getArSalesCodeTotalCountByDate(String customerId, String salesCode, String status, Date startDate, Date endDate) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).getArSalesCodeTotalCountByDate(customerId, salesCode, status, startDate, endDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public String dealWithDirectMaterialVariance(String workOrderNumber, BigDecimal variance) throws InvokeException {
		try {
			return new DealWithDirectMaterialVarianceExecuter(workOrderNumber, variance, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public String makeWorkOrderInWipGlByMonth(String monthYear) throws InvokeException {
		try {
			return (String)new MakeWorkOrderInWipGlExecuter(monthYear, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Long addRollUpBomStdCostWorkSheet(RollUpBomStdCostWorkSheetVO workSheet) throws InvokeException {
		try {
			return (Long)new AddRollUpBomStdCostWorkSheetExecuter(workSheet, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void updateRollUpBomStdCostWorkSheet(RollUpBomStdCostWorkSheetVO workSheet) throws InvokeException {
		try {
			new RollUpBomStdCostDao(getBB2Account()).updateRollUpBomStdCostWorkSheet(workSheet);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public RollUpBomStdCostWorkSheetVO getRollUpBomStdCostWorkSheet(Long workSheetId) throws InvokeException {
		try {
			return new RollUpBomStdCostDao(getBB2Account()).getRollUpBomStdCostWorkSheet(workSheetId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getRollUpBomStdCostWorkSheetCount() throws InvokeException {
		try {
			return new RollUpBomStdCostDao(getBB2Account()).getRollUpBomStdCostWorkSheetCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<RollUpBomStdCostWorkSheetVO> findRollUpBomStdCostWorkSheet(int firstResult, int maxResults) throws InvokeException {
		try {
			return new RollUpBomStdCostDao(getBB2Account()).findRollUpBomStdCostWorkSheet(firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getRollUpBomStdCostWorkSheetItemCount(Long workSheetId) throws InvokeException {
		try {
			return new RollUpBomStdCostDao(getBB2Account()).getRollUpBomStdCostWorkSheetItemCount(workSheetId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<RollUpBomStdCostWorkSheetItemVO> findRollUpBomStdCostWorkSheetItem(Long workSheetId, int firstResult, int maxResults) throws InvokeException {
		try {
			return new RollUpBomStdCostDao(getBB2Account()).findRollUpBomStdCostWorkSheetItem(workSheetId, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void commitRollUpBomStdCostWorkSheet(Long workSheetId) throws InvokeException {
		try {
			new RollUpBomStdCostDao(getBB2Account()).commitRollUpBomStdCostWorkSheet(workSheetId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public String overCarryingRollUpBomStdCostWorkSheet(Long workSheetId) throws InvokeException {
		try {
			return new OverCarryingRollUpBomStdCostWorkSheetExecuter(workSheetId, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Long addChangeStdCostWorkSheet(ChangeStdCostWorkSheetVO workSheet) throws InvokeException {
		try {
			return (Long)new AddChangeStdCostWorkSheetExecuter(workSheet, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public String overCarryingChangeStdCostWorkSheet(Long workSheetId) throws InvokeException {
		try {
			return new OverCarryingChangeStdCostWorkSheetExecuter(workSheetId, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public String autiClosingEntryMonthly(String monthYear) throws InvokeException {
		try {
			return (String)new AutiClosingEntryMonthlyExecuter(getBB2Account(), monthYear).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public boolean isFiscalYearUsed(String fiscalYearNumber) throws InvokeException {
		try {
			return new AccountFiscalYearSettingsDao(getBB2Account()).isFiscalYearUsed(fiscalYearNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public boolean isLastMonthYear() throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).isLastMonthYear();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Date getMonthFirstDate(String monthYear) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getMonthFirstDate(monthYear);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Date getMonthEndDate(String monthYear) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getMonthEndDate(monthYear);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public String getYearMonth(Date date) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getYearMonth(date);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Set<String> getYearMonths(Date startDate, Date endDate) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getYearMonths(startDate, endDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<GlMonthVO> findGlMonthByFyNumber(String fiscalYearNumber, int firstResult, int maxResults) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).findGlMonthByFyNumber(fiscalYearNumber, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getGlMonthByFyNumberCount(String fiscalYearNumber) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getGlMonthByFyNumberCount(fiscalYearNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public String getFirstMonthYearByDate(Date startDate, Date endDate) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getFirstMonthYearByDate(startDate, endDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public String getLastMonthYearByDate(Date startDate, Date endDate) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getLastMonthYearByDate(startDate, endDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<GlMonthVO> findLatestOpenFYGlMonth(int firstResult, int maxResults) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).findLatestOpenFYGlMonth(firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<GlMonthVO> findGlMonthsByFyNumber(String fiscalYearNumber) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).findGlMonthsByFyNumber(fiscalYearNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public GeneralLedgerApprovalVO addGeneralLedgerApproval(String name) throws InvokeException {
		try {
			return (GeneralLedgerApprovalVO)new AddGeneralLedgerApprovalExecuter(name, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void updateGeneralLedgerApproval(GeneralLedgerApprovalVO glApprovalVO) throws InvokeException {
		try {
			new AccountGLDao(getBB2Account()).updateGeneralLedgerApproval(glApprovalVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void deleteGeneralLedgerApproval(String id) throws InvokeException {
		try {
			new AccountGLDao(getBB2Account()).deleteGeneralLedgerApproval(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<GeneralLedgerApprovalVO> findAllGeneralLedgerApproval(int firstResult, int maxResults) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).findAllGeneralLedgerApproval(firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAllGeneralLedgerApprovalCount() throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getAllGeneralLedgerApprovalCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<GeneralLedgerApprovalVO> findGeneralLedgerApprovalById(String id, int firstResult, int maxResults) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).findGeneralLedgerApprovalById(id, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getGeneralLedgerApprovalByIdCount(String id) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getGeneralLedgerApprovalByIdCount(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<GeneralLedgerApprovalVO> findGeneralLedgerApprovalByName(String name, int firstResult, int maxResults) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).findGeneralLedgerApprovalByName(name, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getGeneralLedgerApprovalByNameCount(String name) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getGeneralLedgerApprovalByNameCount(name);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public GeneralLedgerVO approveGeneralLedger(String glNumber) throws InvokeException {
		try {
			return (GeneralLedgerVO)new ApproveGeneralLedgerExecuter(glNumber, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void cancelGeneralLedger(String accountNumberReceivable) throws InvokeException {
		try {
			new CancelGeneralLedgerExecuter(accountNumberReceivable, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void errorGeneralLedger(String accountNumber, boolean isError) throws InvokeException {
		try {
			new ErrorGeneralLedgerExecuter(accountNumber, isError, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public ApprovedGLResult batchApprovalGL(List<String> glNumbers) throws InvokeException {
		try {
			return (ApprovedGLResult)new BatchApproveGLExecuter(glNumbers, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public ApprovedGLResult batchCancelApprovalGL(List<String> glNumbers) throws InvokeException {
		try {
			return (ApprovedGLResult)new BatchCancelApproveGLExecuter(glNumbers, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public GeneralLedgerVO overCarryProfitAndLoss(String fiscalYearNumber, String currency, Date transactionDate, String accountInfo) throws InvokeException {
		try {
			return (GeneralLedgerVO)new OverCarryProfitAndLossExecuter(fiscalYearNumber, currency, transactionDate, accountInfo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAllGlCategories() throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getAllGlCategories();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public GeneralLedgerCategoryVO addGLCategory(GeneralLedgerCategoryVO generalLedgerCategoryVO) throws InvokeException {
		try {
			return (GeneralLedgerCategoryVO)new AddGeneralLedgerCategoryExecuter(generalLedgerCategoryVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public GeneralLedgerCategoryVO updateGLCategory(GeneralLedgerCategoryVO generalLedgerCategoryVO) throws InvokeException {
		try {
			return (GeneralLedgerCategoryVO)new UpdateGeneralLedgerCategoryExecuter(generalLedgerCategoryVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public boolean isGLCategoryUsed(String id) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).isGLCategoryUsed(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getMaxSeqByCategoryId(String glCategoryId, Date transactionDate) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getMaxSeqByCategoryId(glCategoryId, transactionDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public ExchangeAuditResult getExchangeRatePreview(String accountNumber, Map exchangeRate) throws InvokeException {
		try {
			return (ExchangeAuditResult)new InitAuditExchangeExecuter(accountNumber, exchangeRate, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public ExchangeAuditResult makeExchangeRateAudit(ExchangeAuditResult result) throws InvokeException {
		try {
			return (ExchangeAuditResult)new MakeAuditExchangeExecuter(result, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<GLAutoApproveVO> findAllGLAutoApproves(int firstResult, int maxResults) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).findAllGLAutoApproves(firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAllGLAutoApproves() throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getAllGLAutoApproves();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public GLAutoApproveVO addGLAutoApprove(GLAutoApproveVO autoApprove) throws InvokeException {
		try {
			return (GLAutoApproveVO)new AddGLAutoApproveExecuter(autoApprove, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public GLAutoApproveVO updateGLAutoApprove(GLAutoApproveVO autoApprove) throws InvokeException {
		try {
			return (GLAutoApproveVO)new UpdateGLAutoApproveExecuter(autoApprove, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public boolean isGLAutoApproveExist(String glTypeSelect) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).isGLAutoApproveExist(glTypeSelect);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public GLAutoApproveVO getGLAutoApproveByGlType(String glType) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getGLAutoApproveByGlType(glType);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection findARsByDate(String arNumber, boolean aging, boolean includeZero, Date agingDate, Date startDate, String customerId, int firstResult, int maxResults) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findARsByDate(arNumber, aging, includeZero, agingDate, startDate, customerId, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getARsCountByDate(String arNumber, boolean aging, boolean includeZero, Date agingDate, Date startDate, String customerId) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).getARsCountByDate(arNumber, aging, includeZero, agingDate, startDate, customerId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection findARsTotalMoneyByDate(String arNumber, boolean aging, boolean includeZero, Date agingDate, Date startDate, String customerId) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findARsTotalMoneyByDate(arNumber, aging, includeZero, agingDate, startDate, customerId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<AccountsReceivableItemResult> findARItemByPartAndDate(Date startDate, Date endDate, BB2Part bb2Part, int firstResult, int maxResults) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findARItemByPartAndDate(startDate, endDate, bb2Part, firstResult, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getARItemCountByPartAndDate(Date startDate, Date endDate, BB2Part bb2Part) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).getARItemCountByPartAndDate(startDate, endDate, bb2Part);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Map findAPAR(String partyId) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findAPAR(partyId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public String writeOffEstimatedPayable(String epNumber, MakeAccountPayableAgent agent) throws InvokeException {
		try {
			return (String)new WriteOffEstimatedPayableExecuter(epNumber, agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public String dealWithEstimatedPayalbeMaterialVariance(String epNumber, BigDecimal variance) throws InvokeException {
		try {
			return new DealWithEstimatedPayalbeMaterialVarianceExecuter(epNumber, variance, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public String makeBillAndHoldInvoiceWithSOItems(MakeInvoiceAgent agent) throws InvokeException {
		try {
			return (String)new MakeBillAndHoldInvoiceWithSOItemsExecuter(agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public String shipSOOfBillAndHoldInvoice(String invoiceNumber) throws InvokeException {
		try {
			return (String)new ShipSOOfBillAndHoldInvoiceExecuter(invoiceNumber, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
}
