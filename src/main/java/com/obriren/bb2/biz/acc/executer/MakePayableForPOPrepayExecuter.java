/*
 * Records a payment against one item of an accounts-payable prepay that was raised from a purchase
 * order. The constructor queues checkers and filters with append, loads the accounting and
 * general-ledger settings, the prepay header and the prepay item, and rejects pay dates outside
 * the allowed window. It then builds an unsaved general-ledger entry with one credit to the
 * account named in the agent and one debit to the purchase-order prepay account from the settings.
 * It also adds the payment to the paid totals of the prepay, its item and the purchase order.
 * execute persists these objects and writes the ledger entry. It then flushes the session, rereads
 * the paid totals from the database, and saves the prepay and item again with recomputed due
 * amounts and statuses.
 */
package com.obriren.bb2.biz.acc.executer;

import com.obriren.bb2.access.dao.AccountAPPrepayDao;
import com.obriren.bb2.access.dao.AccountGLDao;
import com.obriren.bb2.access.dao.BB2CommonDao;
import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.PurchaseOrderDao;
import com.obriren.bb2.access.po.AccountCredit;
import com.obriren.bb2.access.po.AccountDebit;
import com.obriren.bb2.access.po.AccountingSettings;
import com.obriren.bb2.access.po.ApPrepay;
import com.obriren.bb2.access.po.ApPrepayItem;
import com.obriren.bb2.access.po.GeneralLedger;
import com.obriren.bb2.access.po.GeneralLedgerSettings;
import com.obriren.bb2.access.po.PurchaseOrder;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.acc.checker.AccountNumberExistChecker;
import com.obriren.bb2.biz.acc.checker.BankOrCashAccountChecker;
import com.obriren.bb2.biz.acc.checker.GeneralLedgerApprovedByFilter;
import com.obriren.bb2.biz.acc.checker.GeneralLedgerEmptyItemChecker;
import com.obriren.bb2.biz.acc.checker.GlCustomerVendorNameFilter;
import com.obriren.bb2.biz.acc.checker.NewTransactionNumberFilter;
import com.obriren.bb2.biz.addr.checker.AddressIdIsVendorChecker;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.NullFilter;
import com.obriren.bb2.biz.company.checker.CompanyUnitIdExistChecker;
import com.obriren.bb2.biz.company.checker.CurrencyExistChecker;
import com.obriren.bb2.biz.company.executer.CompanyUnitAccountExistChecker;
import com.obriren.bb2.biz.hr.checker.UserNameToTrueNameFilter;
import com.obriren.bb2.common.AccountCreditDebitPK;
import com.obriren.bb2.common.ApPrepayItemPK;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CompanyUnitAccountPK;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PrepayPaymentAgent;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;

/**
 * The fields carry the state that the constructor builds into execute, so gl, po, itemPo,
 * purchasePo and prepayPaymentAgent are all set by the end of the constructor.
 */
public class MakePayableForPOPrepayExecuter extends Executer {

	private ApPrepay po;
	private ApPrepayItem itemPo;
	private AccountAPPrepayDao acountDao;
	private AccountingSettings settingsPo;
	private GeneralLedgerSettings gsSettingsPo;
	private GeneralLedger gl;

	private PurchaseOrder purchasePo;
	private PurchaseOrderDao purchaseDao;
	private PrepayPaymentAgent prepayPaymentAgent;

	/**
	 * Starts at one and is replaced in the constructor by the rate for the prepay's currency. Each
	 * amount the agent paid is divided by this rate to get the credit and debit values.
	 */
	private BigDecimal exchange = BigDecimal.ONE;

	public MakePayableForPOPrepayExecuter(PrepayPaymentAgent agent,
			BB2Account account) throws BizException {
		super(account);

		// Each checker captures the agent's value as it is at this point. Each NullFilter is given
		// a setter name and a fallback value: the current date for the pay date and an empty
		// string for the batch run number.
		this.append(new NotNullChecker("USER_INPUT", agent)).append(
				new NotNullChecker("USER_INPUT", agent.getTotalPaid())).append(
				new NotEmptyStringChecker("CHECK_NO", agent.getCheckNumber()))
				.append(
						new NotEmptyStringChecker("APP_NUMBER", agent
								.getPrepayNumber()))
				.append(new NotEmptyStringChecker("APP_ITEM_NUMBER", agent
								.getPrapayItemNumber()))
				.append(new NotEmptyStringChecker("ACCOUNT_NUMBER", agent
						.getAccountNumber()))
				.append(
						new NotEmptyStringChecker("VENDOR_ID", agent
										.getAddressId()))
				.append(
						new AddressIdIsVendorChecker("VENDOR_ID", agent
										.getAddressId()))
				.append(
						new AccountNumberExistChecker("ACCOUNT_NUM", agent
										.getAccountNumber()))
				.append(
						new NullFilter(agent, "PAY_DATE", "setDatePaid", agent
										.getDatePaid(), new Date())).append(
						new NullFilter(agent, "BATCH_RUN_NUMBER",
								"setBatchRunNumber", agent.getBatchRunNumber(),
								""));

		// The company unit checks run only when the agent gives a non-empty unit id other than
		// "0", so "0" is treated the same as having no unit.
		if(BB2Util.isNotEmptyString(agent.getCompanyUnitId()) && !agent.getCompanyUnitId().equalsIgnoreCase("0")){
			this.append(
					new CompanyUnitIdExistChecker("COMPANY_UNIT_ID", 
							agent.getCompanyUnitId())).append(
							new CompanyUnitAccountExistChecker("COMPANY_UNIT_ACCOUNT",
							new CompanyUnitAccountPK(agent.getCompanyUnitId(),
									agent.getAccountNumber())));
		}
		 

		// call Dao
		this.settingsPo = this.getAccountingSettings();
		// Both settings lookups turn a DBAccessException into a BizException with a
		// settings-specific reason.
		this.gsSettingsPo = this.getGSPo();

		purchasePo = new PurchaseOrder();
		itemPo = new ApPrepayItem();
		purchaseDao = new PurchaseOrderDao(getAccount());
		acountDao = new AccountAPPrepayDao(this.getAccount());

		// Add checker
		this.append(new NotNullChecker("ACCOUNTING_SETTINGS", settingsPo))
				.append(new NotNullChecker("GS", this.gsSettingsPo)).append(
						new NotNullChecker("TD_LOCKED", this.gsSettingsPo
								.getLockedTransactionDate())).append(
						new NotNullChecker("TD_VALID", this.gsSettingsPo
								.getValidTransactionDate())).append(
						new NotEmptyStringChecker("PREPAY_ACCOUNT_NUMBER",
								this.settingsPo.getPurchaseOrderPrepay()))
				.append(
						new AccountNumberExistChecker("PREPAY_ACCOUNT_NUM",
								this.settingsPo.getPurchaseOrderPrepay()));

		// Check pay date
		Calendar rightNow = Calendar.getInstance();
		// The payment passes only if the pay date plus glNdaysOk falls after the locked
		// transaction date. For example, a payment on the 10th with glNdaysOk of 5 gives the 15th.
		// That date is rejected when the locked date is the 15th and accepted when it is the 14th.
		rightNow.setTime(agent.getDatePaid());
		rightNow.add(Calendar.DATE, this.settingsPo.getGlNdaysOk());
		Date newValideDate = rightNow.getTime();

		// Throw a BizException if the pay date plus the allowed days is not
		// after the locked transaction date
		if (BB2Util.compareDateWithoutTime(newValideDate, this.gsSettingsPo
						.getLockedTransactionDate()) <= 0) {
			throw new BizException("ACCOUNT_PAYABLE_PREPAY",
					BIZReason.INVALID_PAY_DATE);
		}

		// Throw a BizException if the date I pay is after today
		if (BB2Util.compareDateWithoutTime(agent.getDatePaid(), new Date()) > 0) {
			throw new BizException("ACCOUNT_PAYABLE_PREPAY",
					BIZReason.INVALID_PAY_DATE);
		}

		// getApPrepayItemPo throws APP_ITEM_NOT_EXIST when the item is missing, so the code below
		// works with a loaded item.
		this.po = this.getApPrepayPo(agent.getPrepayNumber());
		this.itemPo = this.getApPrepayItemPo(new ApPrepayItemPK(agent
				.getPrepayNumber(), agent.getPrapayItemNumber()));

		this.append(new CurrencyExistChecker("CURRENCY", this.po.getCurrency()));
		// The rate is looked up for today's date and the prepay's currency. The same rate is
		// stored on the ledger entry and on both lines.
		this.exchange = CommonUtil.getCurrencyExchangeRate(new Date(),
				this.po.getCurrency(), this.getAccount());

		// This is a second unit check, for the prepay's own unit paired with the prepay account.
		// It is needed because the debit line below uses that unit and that account.
		if (BB2Util.isNotEmptyString(this.po.getCompanyUnitId()) && !this.po.getCompanyUnitId().equalsIgnoreCase("0")) {
			this.append(new CompanyUnitIdExistChecker("COMPANY_UNIT_ID", this.po
							.getCompanyUnitId())).append(
					new CompanyUnitAccountExistChecker("PURCHASE_ORDER_PREPAY",
							new CompanyUnitAccountPK(this.po.getCompanyUnitId(),
									this.settingsPo.getPurchaseOrderPrepay())));
		}

		// This local variable shadows the field of the same name and is assigned to it at the end
		// of the constructor.
		GeneralLedger gl = new GeneralLedger();
		this.append(
				new NewTransactionNumberFilter(gl, "GL_NUMBER",
						"setTransactionNumber", gl.getTransactionNumber()))
				.append(
						new UserNameToTrueNameFilter(gl, "LAST_CHANGE_USER",
								"setLastChangeUser", this.getUserName()));

		gl.setTransactionDate(agent.getDatePaid());
		// The same type "E" is set on the credit and debit lines below.
		gl.setTransactionType("E");
		gl.setCheckNumber(agent.getCheckNumber());
		gl.setPaid(agent.getTotalPaid());
		gl.setLastChangeDate(new Date());
		gl.setComments(agent.getComments());
		gl.setPurchaseOrderNumber(this.po.getPurchaseOrderNumber());
		gl.setCustomerId(this.po.getVendorId());
		gl.setCurrency(this.po.getCurrency());
		gl.setExchange(this.exchange);
		gl.setAppNumber(this.po.getApPrepayNumber());
		gl.setAppItemNumber(agent.getPrapayItemNumber());
		gl.setVendorInvoice(this.po.getVendorInvoice());
		gl.setCheckRunNumber(agent.getBatchRunNumber());

		// find purchase------------------------------------------------------
		try {
			this.purchasePo = this.purchaseDao
					.getPurchaseOrderPoByPoNumber(this.po
							.getPurchaseOrderNumber());
		} catch (DBAccessException e) {
			throw new BizException(e);
		}
		// -------------------------------------------------------------------

		// if itemPo is not null ,then do update AccountAPItem
		if (this.itemPo != null) {
			// The paid amount on the item grows by this payment, and the due amount is recomputed
			// from the full prepay amount. For example, a prepay of 1000 with 300 already paid and
			// 200 paid now gives 500 paid and 500 due.
			this.itemPo.setAppiPrepayGl(this.itemPo.getAppiPrepayGl().add(
					agent.getTotalPaid()));
			this.itemPo.setAppiPrepayDue(this.itemPo.getAppiPrepay().subtract(
					this.itemPo.getAppiPrepayGl()));
		}

		// update AccountApp
		BigDecimal prepayGl = this.po.getApPrepayGl().add(agent.getTotalPaid());
		BigDecimal prepayDue = this.po.getApPrepay().subtract(prepayGl);

		this.po.setApPrepayGl(prepayGl);
		this.po.setApPrepayDue(prepayDue);

		// update purchaseOrder
		this.purchasePo.setApPrepayGl(prepayGl);
		this.purchasePo.setApPrepayDue(prepayDue);

		// get customer vendor name
		this.append(new GlCustomerVendorNameFilter(gl, "VENDOR_NAME", gl
						.getCustomerId()));

		// Main part:
		// Set AccountCredit
		AccountCreditDebitPK gdGcPk = new AccountCreditDebitPK();
		// The credit and debit share this one key object, so both lines are item 1 of the same
		// transaction number.
		gdGcPk.setItemNumber(new Integer(1));
		gdGcPk.setTransactionNumber(gl.getTransactionNumber());

		AccountCredit gc = new AccountCredit();
		gc.setPk(gdGcPk);
		gc.setTransactionDate(gl.getTransactionDate());
		gc.setTransactionType("E");

		gc.setAddressId(gl.getCustomerId());
		// The credit uses the agent's company unit and account, while the debit uses the prepay's
		// unit and the settings prepay account.
		gc.setCompanyUnitId(agent.getCompanyUnitId());
		gc.setAccountNumber(agent.getAccountNumber());
		
		// For example, a payment of 100 at a rate of 1.25 gives 80.00, rounded half up to two
		// decimals. The unconverted 100 is kept as the original credit.
		BigDecimal credit = agent.getTotalPaid().divide(this.exchange, 2,
				BigDecimal.ROUND_HALF_UP);
		gc.setCredit(credit);
		gc.setOriginalCredit(agent.getTotalPaid());
		gc.setExchange(this.exchange);
		gc.setCurrency(this.po.getCurrency());

		// Set AccountDebit
		AccountDebit gd = new AccountDebit();
		gd.setPk(gdGcPk);
		gd.setTransactionDate(gl.getTransactionDate());
		gd.setTransactionType("E");

		gd.setAddressId(gl.getCustomerId());
		gd.setCompanyUnitId(this.po.getCompanyUnitId());
		gd.setAccountNumber(this.settingsPo.getPurchaseOrderPrepay());

		// The debit uses the same division as the credit, so the two lines carry equal converted
		// amounts and the entry balances.
		BigDecimal debit = agent.getTotalPaid().divide(this.exchange, 2,
				BigDecimal.ROUND_HALF_UP);
		
		gd.setDebit(debit);
		gd.setOriginalDebit(agent.getTotalPaid());
		gd.setExchange(this.exchange);
		gd.setCurrency(this.po.getCurrency());

		// Set AccountCredit to GeneralLedger
		gl.getAccountCredit().add(gc);
		// Set AccountDebit to GeneralLedger
		gl.getAccountDebit().add(gd);

		// Copies the agent's summary text onto the ledger entry.
		AccountGLDao.setGeneralLedgerSummary(gl, agent.getGlSummary());

		// Approved filter
		this.append(
				new GeneralLedgerApprovedByFilter(gl, "APPROVED_BY",
						Constant.GLApprovedType.APDM)).append(
				new BankOrCashAccountChecker("GENERAL_LEDGER", gl)).append(
				new GeneralLedgerEmptyItemChecker("GL_ITEM", gl));

		this.gl = gl;
		this.prepayPaymentAgent = agent;
	}

	/**
	 * The order matters. The in-memory totals are saved first, then the ledger entry is written
	 * and the session is flushed. Only after that are the totals reread from the database and
	 * saved again.
	 */
	@Override
	public Object execute() throws BizException {
		try {
			// Saves the purchase order, prepay and item with the totals computed in the
			// constructor.
			this.purchaseDao.updatePurchaseOrder(this.purchasePo);
			acountDao.updateAppByPo(this.po);
			acountDao.updateAppItemByPo(this.itemPo);
			(new UpdateGeneralLedgerValidDateExecuter(gl.getTransactionDate(),
					this.getAccount())).execute();
			(new AccountGLDao(this.getAccount())).addGeneralLedgerPo(gl);

			// flush current hibernate session, make sure that the latest changes have
			// been reflected in the database
			new BB2CommonDao(getAccount()).flushCurrentHibernateSession();

			// recalculate app total paid and outstanding
			BigDecimal totalPaid = this.getApPrepayTotalPaid(this.prepayPaymentAgent.getPrepayNumber());
			BigDecimal itemTotal = this.getApPrepayItemTotalPaid(new ApPrepayItemPK(this.prepayPaymentAgent.getPrepayNumber(),
					this.prepayPaymentAgent.getPrapayItemNumber()));
			String checkNumber = this.prepayPaymentAgent.getCheckNumber();
			
			this.po.setLastChangeDate(new Date());
			this.po.setLastChangeUser(this.gl.getLastChangeUser());
			this.po.setCheck(checkNumber);
			this.po.setApPrepayGl(totalPaid);
			this.itemPo.setAppiPrepayGl(itemTotal);

			// For example, a prepay of 1000 with 1000 read back as paid gives a due amount of 0,
			// which closes the prepay.
			BigDecimal due = this.po.getApPrepay().subtract(totalPaid);
			BigDecimal itemDue = this.itemPo.getAppiPrepay().subtract(itemTotal);
			this.po.setApPrepayDue(due);
			this.itemPo.setAppiPrepayDue(itemDue);
			// compareTo ignores scale, so a due amount of 0.00 counts as zero. Any other amount,
			// including a negative one after overpayment, leaves the status OPEN.
			if (due.abs().compareTo(BigDecimal.ZERO) == 0) {
				this.po.setStatus("CLOSED");
			} else {
				this.po.setStatus("OPEN");
			}

			// The item gets its status by the same rule, applied to its own due amount.
			if (itemDue.abs().compareTo(BigDecimal.ZERO) == 0) {
				this.itemPo.setStatus("CLOSED");
			} else {
				this.itemPo.setStatus("OPEN");
			}

			// Save hibernate data
			(new AccountAPPrepayDao(this.getAccount())).updateAppByPo(this.po);
			(new AccountAPPrepayDao(this.getAccount()))
					.updateAppItemByPo(this.itemPo);

		} catch (DBAccessException e) {
			// Any DBAccessException in the steps above is reported as SAVE_TO_DB_ERROR, and the
			// original exception is kept as the cause.
			throw new BizException(e, "ACCOUNT_PAYABLE_PREPAY",
					BIZReason.SAVE_TO_DB_ERROR);
		}

		// Returns the transaction number of the new ledger entry as the result.
		return gl.getTransactionNumber();
	}

	// private =====================================================
	private AccountingSettings getAccountingSettings() throws BizException {
		try {
			return new CompanySettingsDao(this.getAccount())
					.getAccountingSettingsPo();
		} catch (DBAccessException ex) {
			throw new BizException("ACCOUNT_SETTING",
					BIZReason.FIND_ACCOUNTING_SETTINGS_ERROR);
		}
	}

	/**
	 * Loads the general-ledger settings that supply the locked and valid transaction dates.
	 */
	private GeneralLedgerSettings getGSPo() throws BizException {
		try {
			return new AccountGLDao(this.getAccount()).getGSPo();
		} catch (DBAccessException ex) {
			throw new BizException("ACCOUNT_SETTING",
					BIZReason.FIND_GENERAL_LEDGER_SETTINGS);
		}
	}

	/**
	 * Loads the prepay header by its number, mapping a database failure to FIND_APP_ERROR.
	 */
	private ApPrepay getApPrepayPo(String appNumber) throws BizException {
		try {
			return (new AccountAPPrepayDao(this.getAccount()))
					.getApPrepayPoByPK(appNumber);
		} catch (DBAccessException ex) {
			throw new BizException("ACCOUNT_PAYABLE_PREPAY",
					BIZReason.FIND_APP_ERROR);
		}
	}

	/**
	 * Looks up the item by prepay number and item number. A null result is turned into
	 * APP_ITEM_NOT_EXIST, and the error carries the item number.
	 */
	private ApPrepayItem getApPrepayItemPo(ApPrepayItemPK pk)
			throws BizException {
		try {
			ApPrepayItem item = (new AccountAPPrepayDao(this.getAccount()))
					.getApPrepayItemPoByPK(pk);
			if (item == null) {
				throw new BizException("ACCOUNT_PAYABLE_PREPAY",
						BIZReason.APP_ITEM_NOT_EXIST, pk.getApPrepayItemNumber());
			}
			return item;
		} catch (DBAccessException ex) {
			throw new BizException("ACCOUNT_PAYABLE_PREPAY",
					BIZReason.FIND_APP_ITEM_ERROR);
		}
	}

	/**
	 * Gets the total paid for the whole prepay from the DAO. execute uses it to rebuild the paid
	 * and due amounts after the flush.
	 */
	private BigDecimal getApPrepayTotalPaid(String appNumber)
			throws BizException {
		try {
			return (new AccountAPPrepayDao(this.getAccount()))
					.getApPrepayTotalPaid(appNumber);
		} catch (DBAccessException ex) {
			throw new BizException("ACCOUNT_PAYABLE_PREPAY",
					BIZReason.FIND_APP_ERROR);
		}
	}

	/**
	 * Gets the total paid for a single item by its composite key. A database failure becomes
	 * FIND_APP_ITEM_ERROR.
	 */
	private BigDecimal getApPrepayItemTotalPaid(ApPrepayItemPK pk)
			throws BizException {
		try {
			return (new AccountAPPrepayDao(this.getAccount()))
					.getApPrepayItemTotalPaid(pk);
		} catch (DBAccessException ex) {
			throw new BizException("ACCOUNT_PAYABLE_PREPAY",
					BIZReason.FIND_APP_ITEM_ERROR);
		}
	}

	/**
	 * Gets the date of the last payment on a prepay, mapping a database failure to FIND_APP_ERROR.
	 */
	private Date getApPrepayLastPaidDate(String appNumber) throws BizException {
		try {
			return (new AccountAPPrepayDao(this.getAccount()))
					.getApPrepayLastPaidDate(appNumber);
		} catch (DBAccessException ex) {
			throw new BizException("ACCOUNT_PAYABLE_PREPAY",
					BIZReason.FIND_APP_ERROR);
		}
	}

}
