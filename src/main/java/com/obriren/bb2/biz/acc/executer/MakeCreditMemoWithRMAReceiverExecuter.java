/*
 * Builds a credit memo receivable and its ledger entry from an RMA receiver, entirely in the
 * constructor. The checkers are queued as the values they test are made. data(receiver) must run
 * before gl(), because it fills taxMap and glDescription, which gl() reads. data(agent) runs
 * between the two, so the agent's non-empty values replace the receiver's before the ledger is
 * built. execute() then stores the receivable and the ledger, runs the GL valid date executer, and
 * saves the receiver, which carries the credit memo number set in data.
 */
package com.obriren.bb2.biz.acc.executer;

import com.obriren.bb2.access.dao.AccountARDao;
import com.obriren.bb2.access.dao.AccountGLDao;
import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.RMAReceiverDao;
import com.obriren.bb2.access.dao.TaxAccountDao;
import com.obriren.bb2.access.po.AccountCredit;
import com.obriren.bb2.access.po.AccountDebit;
import com.obriren.bb2.access.po.AccountingSettings;
import com.obriren.bb2.access.po.AccountsReceivable;
import com.obriren.bb2.access.po.AccountsReceivableItem;
import com.obriren.bb2.access.po.GeneralLedger;
import com.obriren.bb2.access.po.RMAReceiver;
import com.obriren.bb2.access.po.RMAReceiverItem;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.acc.checker.AccountNumberExistChecker;
import com.obriren.bb2.biz.acc.checker.BankOrCashAccountChecker;
import com.obriren.bb2.biz.acc.checker.CMDMGeneralLedgerReverseFilter;
import com.obriren.bb2.biz.acc.checker.GeneralLedgerApprovedByFilter;
import com.obriren.bb2.biz.acc.checker.GeneralLedgerEmptyItemChecker;
import com.obriren.bb2.biz.acc.checker.GlCustomerVendorNameFilter;
import com.obriren.bb2.biz.acc.checker.NewCreditMemoNumberFilter;
import com.obriren.bb2.biz.acc.checker.NewTransactionNumberFilter;
import com.obriren.bb2.biz.acc.checker.SalesTaxRateAccountExistChecker;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.company.executer.CompanyUnitAccountExistChecker;
import com.obriren.bb2.common.AccountCreditDebitPK;
import com.obriren.bb2.common.AccountsReceivableItemPK;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CompanyUnitAccountPK;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.MakeCreditMemoAgent;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Makes a credit memo from an RMA receiver, the receivable side of
 * MakeDebitMemoWithRtvShipperExecuter: a receivable with the receiver's credit memo amounts made
 * negative, one item per receiver item, and its ledger entry (the receivable account of the
 * currency against the credit account, the sales tax accounts when sales VAT is set up, and the
 * outbound freight account when one is set), whose negative lines are then turned to the other
 * side. The receiver takes the credit memo number. The agent's currency, terms, credit account,
 * comments, notes, boilerplate and batch override the receiver's.
 */
public class MakeCreditMemoWithRMAReceiverExecuter extends Executer {

	private AccountARDao dao = null;

	private RMAReceiverDao rmaReceiverDao = null;

	private RMAReceiver receiverPo = null;

	private AccountsReceivable arPo = null;

	private AccountingSettings settingsPo = null;

	private GeneralLedger gl = null;

	/**
	 * Description of the ledger entry, taken from the first receivable item the loop reaches.
	 */
	private String glDescription = "";

	/**
	 * Sales tax of the items keyed by tax rate at scale 4; gl() makes one credit line per key when
	 * taxes go to separate accounts.
	 */
	private Map<BigDecimal, BigDecimal> taxMap = new HashMap<BigDecimal, BigDecimal>();

	/**
	 * Set only when the accounting settings have soVAT exactly "YES"; without it no tax line is
	 * split off.
	 */
	private boolean isSetupVAT = false;

	/**
	 * When true, all sales tax is credited to vatOneAccountNumber instead of one account per rate.
	 */
	private boolean gotoOneAccount = false;

	private String vatOneAccountNumber = "";

	public MakeCreditMemoWithRMAReceiverExecuter(MakeCreditMemoAgent agent, BB2Account account) throws BizException {
		super(account);
		dao = new AccountARDao(getAccount());
		rmaReceiverDao = new RMAReceiverDao(getAccount());
		append(new NotNullChecker("MAKE_CREDIT_MEMO_AGENT", agent)).append(
				new NotEmptyStringChecker("RMA_RECEIVER", agent.getRmaReceiverNumber()));
		try {
			receiverPo = rmaReceiverDao.getRMAReceiverPO(agent.getRmaReceiverNumber());
			append(new NotNullChecker("RMA_RECEIVER", receiverPo));
			settingsPo = getAccountingSettings();
			append(new NotNullChecker("ACCOUNT_SETTING", settingsPo));
			// Only when VAT is set up does the single sales tax account get looked up and checked.
			if (settingsPo.getSoVAT() != null && settingsPo.getSoVAT().equals("YES")) {
				isSetupVAT = true;
				gotoOneAccount = new TaxAccountDao(getAccount()).goToOneSalesTaxAccount();
				if (gotoOneAccount) {
					vatOneAccountNumber = new TaxAccountDao(getAccount()).getZeroSalesTaxAccount();
					append(new AccountNumberExistChecker("SALES_TAX", vatOneAccountNumber));
				}
			}
			arPo = new AccountsReceivable();
			append(new NewCreditMemoNumberFilter(arPo, "CREDIT_MEMO", "setInvoiceNumber", arPo.getInvoiceNumber()));
			// The receiver's values are copied first and the agent's second, so a non-empty agent
			// value overrides the receiver's.
			data(receiverPo, arPo);
			data(agent, arPo);
			arPo.setLastChangeDate(new Date());
			arPo.setLastChangeUser(getLegalName());
			arPo.setInvoicedBy(getLegalName());
			// This check runs after both copies, so an agent credit account is enough when the
			// receiver has no debit account.
			append(new NotEmptyStringChecker("CREDIT_ACCOUNT", arPo.getCreditAccount()));
			// Built last, since it needs the totals, taxMap and glDescription filled by the two
			// data calls.
			gl = gl(arPo, agent);
		} catch (DBAccessException e) {
			throw new BizException(e);
		}
	}

	@Override
	public Object execute() throws BizException {
		try {
			// The receivable is stored first, then the ledger entry, then the valid date update
			// for the entry's transaction date; the receiver is saved last, with its credit memo
			// number.
			dao.addAR(arPo);
			new AccountGLDao(getAccount()).addGeneralLedgerPo(gl);
			new UpdateGeneralLedgerValidDateExecuter(gl.getTransactionDate(), getAccount()).execute();
			rmaReceiverDao.updateRMAReceiver(receiverPo);
			return arPo.getInvoiceNumber();
		} catch (DBAccessException e) {
			throw new BizException(e, "CREDIT_MEMO", BIZReason.SAVE_TO_DB_ERROR);
		}
	}

	/** Every amount is made negative, whatever its sign on the receiver. */
	private void data(RMAReceiver rma, AccountsReceivable ar) throws BizException {
		ar.setCustomerId(rma.getCustID());
		ar.setBillTo(rma.getBillToId());
		ar.setShipTo(rma.getShipToId());
		ar.setCompanyUnitId(rma.getCompanyUnitId());
		// The receiver's debit account becomes the receivable's credit account; an agent credit
		// account may replace it later.
		ar.setCreditAccount(rma.getDebitAccount());
		ar.setCurrency(rma.getCurrency());
		ar.setTerms(rma.getTerms());
		ar.setBp(rma.getBp());
		ar.setBatchNumber(rma.getBatch());
		ar.setCarrier(rma.getCarrier());
		ar.setCarrierAcct(rma.getCarrierAcct());
		ar.setIncoterm(rma.getIncoterm());
		ar.setIncotermPlacePort(rma.getIncotermPlacePort());
		ar.setShipVia(rma.getShippedVia());
		ar.setTracking(rma.getTracking());
		ar.setRequestor(rma.getRequestor());
		ar.setCoComments(rma.getCoComments());
		ar.setInvoiceComments(rma.getComments());
		ar.setInvoiceNotes(rma.getNotes());
		ar.setReldoc(rma.getReldoc());
		ar.setCustomerPoNumber(rma.getCustomerDm());
		ar.setShipperNumber(rma.getReceiverNumber());
		ar.setChangeOrder("00");
		ar.setStatus("OPEN");
		// negative() makes both 120 and -120 into -120, and null into 0.
		ar.setSubNetTotal(negative(rma.getCmSub()));
		ar.setSubDiscountTotal(negative(rma.getCmDisc()));
		ar.setTaxTotal(negative(rma.getCmTax()));
		ar.setFreightTotal(negative(rma.getCmFreight()));
		ar.setGrandTotal(negative(rma.getCmTotal()));
		// The amount due starts equal to the negative grand total.
		ar.setAmountDue(ar.getGrandTotal());
		ar.setDateInvoiced(new Date());
		ar.setInvoicedDate(new Date());

		// The receiver takes the receivable's invoice number as its credit memo number.
		rma.setCreditMemoNumber(ar.getInvoiceNumber());

		if (rma.getItems() != null && !rma.getItems().isEmpty()) {
			HashSet<AccountsReceivableItem> items = new HashSet<AccountsReceivableItem>();
			for (Iterator it = rma.getItems().iterator(); it.hasNext();) {
				RMAReceiverItem i = (RMAReceiverItem) it.next();
				AccountsReceivableItem item = new AccountsReceivableItem();
				AccountsReceivableItemPK pk = new AccountsReceivableItemPK();
				pk.setInvoiceNumber(ar.getInvoiceNumber());
				// Each receivable item keeps the item number of its receiver item.
				pk.setInvoiceItemNumber(i.getPk().getItemNumber());
				item.setPk(pk);
				item.setPartNumber(i.getPartNumber());
				item.setPartType(i.getPartType());
				item.setPartFrom(i.getPartFrom());
				item.setDescription(i.getDescription());
				item.setModelNumber(i.getModel());
				item.setMfg(i.getMfg());
				item.setMpn(i.getMpn());
				item.setRevision(i.getRevision());
				item.setSerial(i.getSerial());
				item.setUnit(i.getUnit());
				item.setLocate(i.getLocate());
				item.setInvoiceComments(i.getComments());
				item.setInvoicePrivateNotes(i.getNotes());
				// Both quantities are made negative, while price, discount and tax rate keep the
				// receiver's signs.
				item.setQtyOrdered(negative(i.getQuantity()));
				item.setQtyShipped(negative(i.getQuantityRcv()));
				item.setListPrice(i.getPrice());
				item.setDiscount(i.getDiscount());
				item.setTaxRate(i.getTaxr());
				item.setAvgCost(i.getSalesCost());
				item.setStdCost(i.getSalesStdCost());
				// The subtotal is net plus the absolute discount, then made negative, e.g. net 90
				// with discount -10 gives -100.
				item.setArSub(negative(i.getCmNet().add(i.getCmDisc() == null ? BigDecimal.ZERO : i.getCmDisc().abs())));
				item.setArDisc(negative(i.getCmDisc()));
				item.setArNet(negative(i.getCmNet()));
				item.setArTax(negative(i.getCmTax()));
				item.setArTotal(negative(i.getCmTotal()));
				item.setDue(item.getArTotal());
				item.setAccountNumber(ar.getCreditAccount());
				item.setDateInvoiced(ar.getDateInvoiced());
				item.setStatus("OPEN");
				// Only the first item reached fills the ledger description.
				if (glDescription == null || glDescription.trim().equals("")) {
					glDescription = item.getPartNumber() + "[" + item.getPartType() + "]:" + item.getDescription();
				}
				// Only items with a non-zero tax rate, and only when VAT is set up, add to taxMap.
				if (item.getTaxRate() != null && item.getTaxRate().compareTo(BigDecimal.ZERO) != 0 && isSetupVAT) {
					// Scaling to 4 places puts rates such as 0.08 and 0.0800 under one key.
					BigDecimal key = item.getTaxRate().setScale(4, BigDecimal.ROUND_HALF_UP);
					if (!gotoOneAccount) {
						// A per-rate tax account must exist only when taxes are not sent to one
						// account.
						append(new SalesTaxRateAccountExistChecker("VAT", item.getTaxRate()));
					}
					BigDecimal value = item.getArTax();
					if (taxMap.containsKey(key)) {
						value = value.add(taxMap.get(key));
					}
					// A rate whose taxes add up to zero, e.g. -5 and 5, is removed, so no zero
					// line is made for it.
					if (value.compareTo(BigDecimal.ZERO) == 0) {
						taxMap.remove(key);
					} else {
						taxMap.put(key, value);
					}
				}
				items.add(item);
			}
			ar.setAccountsReceivableItems(items);
		}
	}

	/**
	 * Agent values override only when non-empty; they are trimmed, and currency and terms are also
	 * upper-cased.
	 */
	private void data(MakeCreditMemoAgent agent, AccountsReceivable ar) throws BizException {
		if (BB2Util.isNotEmptyString(agent.getBatchNumber())) {
			ar.setBatchNumber(agent.getBatchNumber().trim());
		}
		if (BB2Util.isNotEmptyString(agent.getCurrency())) {
			ar.setCurrency(agent.getCurrency().trim().toUpperCase());
		}
		if (BB2Util.isNotEmptyString(agent.getCreditAccount())) {
			ar.setCreditAccount(agent.getCreditAccount().trim());
		}
		if (BB2Util.isNotEmptyString(agent.getTerms())) {
			ar.setTerms(agent.getTerms().trim().toUpperCase());
		}
		if (BB2Util.isNotEmptyString(agent.getCreditMemoComments())) {
			ar.setInvoiceComments(agent.getCreditMemoComments().trim());
		}
		if (BB2Util.isNotEmptyString(agent.getCreditMemoNotes())) {
			ar.setInvoiceNotes(agent.getCreditMemoNotes().trim());
		}
		if (BB2Util.isNotEmptyString(agent.getBp())) {
			ar.setBp(agent.getBp().trim());
		}
		if (BB2Util.isNotEmptyString(agent.getCustomerInvoiceNumber())) {
			ar.setCustomerPoNumber(agent.getCustomerInvoiceNumber().trim());
		}
		// The pay date counts from the agent's customer invoice date, or from now when that date
		// is null.
		Date base = agent.getCustomerInvoiceDate() == null ? new Date() : agent.getCustomerInvoiceDate();
		// Terms longer than 4 characters that BB2Util accepts push the pay date forward by their
		// term number in days, e.g. 30 days after the base; any other terms leave it on the base
		// date.
		if (ar.getTerms() != null && ar.getTerms().length() > 4 && BB2Util.isLegalTerms(ar.getTerms())) {
			Calendar payDate = Calendar.getInstance();
			payDate.setTime(base);
			payDate.add(Calendar.DAY_OF_MONTH, BB2Util.getTermNumber(ar.getTerms()));
			ar.setPaydate(payDate.getTime());
		} else {
			ar.setPaydate(base);
		}
		// The exchange rate is read for today and for the final currency, after any override by
		// the agent.
		ar.setExchange(CommonUtil.getCurrencyExchangeRate(new Date(), ar.getCurrency(), getAccount()));
	}

	/**
	 * The ledger entry as for an invoice, with the credit memo's negative amounts: the receivable
	 * debited with the total, the credit account credited with the total less the tax and the
	 * freight put on their own lines. CMDMGeneralLedgerReverseFilter then moves the negative lines
	 * to the other side.
	 */
	private GeneralLedger gl(AccountsReceivable ar, MakeCreditMemoAgent agent) throws BizException {
		// A blank unit or "0" posts to unit "0" and checks only that each account exists; any
		// other unit checks the account within that unit.
		boolean checkCompanyUnit = false;
		String companyUnitId = "0";
		if (BB2Util.isNotEmptyString(ar.getCompanyUnitId()) && !ar.getCompanyUnitId().equalsIgnoreCase("0")) {
			companyUnitId = ar.getCompanyUnitId();
			checkCompanyUnit = true;
		}
		GeneralLedger gl = new GeneralLedger();
		gl.setTransactionNumber("");
		gl.setTransactionDate(new Date());
		gl.setTransactionType("O");
		gl.setBatch(ar.getBatchNumber());
		gl.setLastChangeUser(ar.getLastChangeUser());
		gl.setInvoiceNumber(ar.getInvoiceNumber());
		gl.setShipperNumber(ar.getShipperNumber());
		gl.setCustomerId(ar.getCustomerId());
		gl.setCurrency(ar.getCurrency());
		gl.setExchange(ar.getExchange());
		gl.setDiscount(ar.getSubDiscountTotal());
		gl.setSalesTax(ar.getTaxTotal());
		gl.setFreight(ar.getFreightTotal());
		gl.setDescription(glDescription);
		append(new GlCustomerVendorNameFilter(gl, "VENDOR_NAME", gl.getCustomerId()));
		String arAcc = "";
		try {
			// The receivable account is the one set for the currency; if that lookup fails, the
			// settings' general AR account is used instead.
			arAcc = new CompanySettingsDao(getAccount()).getAccountsByCurrency(ar.getCurrency(), true);
		} catch (DBAccessException dae) {
			arAcc = settingsPo.getGaAr();
		}
		checkAccount(checkCompanyUnit, companyUnitId, "GA_AR", arAcc);
		checkAccount(checkCompanyUnit, companyUnitId, "CREDIT_ACCOUNT", ar.getCreditAccount());

		// Freight gets its own line only when it is non-zero and an outbound freight account is
		// set; otherwise it stays in the credit account's amount.
		BigDecimal freight = BigDecimal.ZERO;
		BigDecimal tax = BigDecimal.ZERO;
		if (ar.getFreightTotal().compareTo(BigDecimal.ZERO) != 0 && BB2Util.isNotEmptyString(settingsPo.getGaOutboundFreight())) {
			freight = ar.getFreightTotal();
		}
		// Tax is split off only when VAT is set up and at least one rate remains in taxMap.
		if (isSetupVAT && taxMap.size() > 0) {
			tax = ar.getTaxTotal();
		}
		// The entry balances, e.g. a grand total of -120 with freight -10 and tax -8: the debit
		// line is -120, and the credits are -102, -10 and -8, which also total -120.
		addDebit(gl, companyUnitId, arAcc, ar.getGrandTotal(), agent.getGlSummary());
		addCredit(gl, companyUnitId, ar.getCreditAccount(), ar.getGrandTotal().subtract(freight).subtract(tax), agent.getGlSummary());
		if (freight.compareTo(BigDecimal.ZERO) != 0) {
			checkAccount(checkCompanyUnit, companyUnitId, "GA_OUTBOUND_FREIGHT", settingsPo.getGaOutboundFreight());
			addCredit(gl, companyUnitId, settingsPo.getGaOutboundFreight(), freight, agent.getGlSummary());
		}
		if (tax.compareTo(BigDecimal.ZERO) != 0) {
			if (gotoOneAccount) {
				checkAccount(checkCompanyUnit, companyUnitId, "TAX_ACCOUNT_NUMBER", vatOneAccountNumber);
				addCredit(gl, companyUnitId, vatOneAccountNumber, tax, agent.getGlSummary());
			} else {
				// Each line is credited with its rate's sum from taxMap.
				for (Iterator<BigDecimal> it = taxMap.keySet().iterator(); it.hasNext();) {
					BigDecimal taxRate = it.next();
					String taxAccount = getTaxAccount(taxRate);
					checkAccount(checkCompanyUnit, companyUnitId, "TAX_ACCOUNT_NUMBER", taxAccount);
					addCredit(gl, companyUnitId, taxAccount, taxMap.get(taxRate), agent.getGlSummary());
				}
			}
		}
		// The lines were built with an empty transaction number, so their keys are stamped again
		// here.
		setNewTransactionNumber(gl);
		// The reverse filter is queued after the transaction number filter and before the approval
		// and item checks.
		append(new CMDMGeneralLedgerReverseFilter(gl));
		append(new GeneralLedgerApprovedByFilter(gl, "APPROVED_BY", Constant.GLApprovedType.ARCM))
				.append(new BankOrCashAccountChecker("GENERAL_LEDGER", gl))
				.append(new GeneralLedgerEmptyItemChecker("GENERAL_LEDGER", gl));
		return gl;
	}

	private void checkAccount(boolean checkCompanyUnit, String companyUnitId, String name, String accountNumber)
			throws BizException {
		if (checkCompanyUnit) {
			append(new CompanyUnitAccountExistChecker(name, new CompanyUnitAccountPK(companyUnitId, accountNumber)));
		} else {
			append(new AccountNumberExistChecker(name, accountNumber));
		}
	}

	private void addDebit(GeneralLedger gl, String companyUnitId, String accountNumber, BigDecimal amount, String summary) {
		AccountCreditDebitPK pk = new AccountCreditDebitPK();
		// Item numbers count up from 1 in the order lines are added to each side.
		pk.setItemNumber(gl.getAccountDebit().size() + 1);
		pk.setTransactionNumber(gl.getTransactionNumber());
		AccountDebit gd = new AccountDebit();
		gd.setPk(pk);
		gd.setTransactionDate(gl.getTransactionDate());
		gd.setTransactionType("O");
		gd.setAddressId(gl.getCustomerId());
		gd.setCompanyUnitId(companyUnitId);
		gd.setAccountNumber(accountNumber);
		// The booked debit is the amount divided by the exchange rate at 2 places, half up, e.g.
		// -120 at 1.2 gives -100.00; the original amount is kept beside it.
		gd.setDebit(amount.divide(gl.getExchange(), 2, BigDecimal.ROUND_HALF_UP));
		gd.setOriginalDebit(amount);
		gd.setExchange(gl.getExchange());
		gd.setCurrency(gl.getCurrency());
		gd.setDescription(summary);
		gl.getAccountDebit().add(gd);
	}

	private void addCredit(GeneralLedger gl, String companyUnitId, String accountNumber, BigDecimal amount, String summary) {
		AccountCreditDebitPK pk = new AccountCreditDebitPK();
		pk.setItemNumber(gl.getAccountCredit().size() + 1);
		pk.setTransactionNumber(gl.getTransactionNumber());
		AccountCredit gc = new AccountCredit();
		gc.setPk(pk);
		gc.setTransactionDate(gl.getTransactionDate());
		gc.setTransactionType("O");
		gc.setAddressId(gl.getCustomerId());
		gc.setCompanyUnitId(companyUnitId);
		gc.setAccountNumber(accountNumber);
		// As for debits: the amount divided by the exchange rate at 2 places, half up, with the
		// original amount kept.
		gc.setCredit(amount.divide(gl.getExchange(), 2, BigDecimal.ROUND_HALF_UP));
		gc.setOriginalCredit(amount);
		gc.setExchange(gl.getExchange());
		gc.setCurrency(gl.getCurrency());
		gc.setDescription(summary);
		gl.getAccountCredit().add(gc);
	}

	/**
	 * The absolute value negated, so the result is never positive; null counts as zero.
	 */
	private static BigDecimal negative(BigDecimal value) {
		return value == null ? BigDecimal.ZERO : value.abs().negate();
	}

	private String getTaxAccount(BigDecimal taxRate) throws BizException {
		try {
			return new TaxAccountDao(getAccount()).getSalesTaxAccount(taxRate);
		} catch (DBAccessException ex) {
			// Any DAO failure in the rate lookup is reported as a missing tax rate account for the
			// credit memo.
			throw new BizException("CREDIT_MEMO", BIZReason.NOT_FOUND_TAX_RATE_ACCOUNT);
		}
	}

	private AccountingSettings getAccountingSettings() throws BizException {
		try {
			return new CompanySettingsDao(getAccount()).getAccountingSettingsPo();
		} catch (DBAccessException ex) {
			// A DAO failure reading the settings is reported as a settings lookup error.
			throw new BizException("ACCOUNT_SETTING", BIZReason.FIND_ACCOUNTING_SETTINGS_ERROR);
		}
	}

	private void setNewTransactionNumber(GeneralLedger gl) throws BizException {
		append(new NewTransactionNumberFilter(gl, "GL_NUMBER", "setTransactionNumber", gl.getTransactionNumber()));
		// Each credit and debit line's key is given the ledger's current transaction number, the
		// one its header holds.
		Set acSet = gl.getAccountCredit();
		for (Iterator iter = acSet.iterator(); iter.hasNext();) {
			((AccountCredit) iter.next()).getPk().setTransactionNumber(gl.getTransactionNumber());
		}
		Set adSet = gl.getAccountDebit();
		for (Iterator iter = adSet.iterator(); iter.hasNext();) {
			((AccountDebit) iter.next()).getPk().setTransactionNumber(gl.getTransactionNumber());
		}
	}
}
