/*
 * Turns a return-to-vendor shipper into a debit memo (an accounts payable record whose money
 * amounts are zero or negative) and a matching general ledger entry, then saves both. The
 * constructor loads the shipper and accounting settings, copies the shipper into the memo with
 * data(RtvShipper, ...), overlays the agent's values with data(MakeDebitMemoAgent, ...), and
 * builds the ledger entry with gl(). The first data() call also fills taxMap and glDescription,
 * which gl() reads, so that order must hold. Along the way it appends checkers and filters through
 * append(). execute() then writes the memo, settings, ledger and closed shipper.
 */
package com.obriren.bb2.biz.acc.executer;

import com.obriren.bb2.access.dao.AccountAPDao;
import com.obriren.bb2.access.dao.AccountGLDao;
import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.RtvShipperDao;
import com.obriren.bb2.access.dao.TaxAccountDao;
import com.obriren.bb2.access.po.AccountCredit;
import com.obriren.bb2.access.po.AccountDebit;
import com.obriren.bb2.access.po.AccountingSettings;
import com.obriren.bb2.access.po.AccountsPayable;
import com.obriren.bb2.access.po.AccountsPayableItem;
import com.obriren.bb2.access.po.GeneralLedger;
import com.obriren.bb2.access.po.RtvShipper;
import com.obriren.bb2.access.po.RtvShipperItem;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.acc.checker.ARCreditAccountNumberChecker;
import com.obriren.bb2.biz.acc.checker.AccountNumberExistChecker;
import com.obriren.bb2.biz.acc.checker.BankOrCashAccountChecker;
import com.obriren.bb2.biz.acc.checker.CMDMGeneralLedgerReverseFilter;
import com.obriren.bb2.biz.acc.checker.GeneralLedgerApprovedByFilter;
import com.obriren.bb2.biz.acc.checker.GeneralLedgerEmptyItemChecker;
import com.obriren.bb2.biz.acc.checker.GlCustomerVendorNameFilter;
import com.obriren.bb2.biz.acc.checker.NewDebitMemoNumberFilter;
import com.obriren.bb2.biz.acc.checker.NewTransactionNumberFilter;
import com.obriren.bb2.biz.acc.checker.PurchaseTaxRateAccountExistChecker;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.company.checker.CompanyUnitIdExistChecker;
import com.obriren.bb2.biz.company.executer.CompanyUnitAccountExistChecker;
import com.obriren.bb2.common.AccountCreditDebitPK;
import com.obriren.bb2.common.AccountsPayableItemPK;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CompanyUnitAccountPK;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.MakeDebitMemoAgent;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class MakeDebitMemoWithRtvShipperExecuter extends Executer {

	/**
	 * DAO that execute() uses to insert the finished debit memo.
	 */
	private AccountAPDao dao = null;

	/**
	 * Reads the shipper in the constructor and writes it back, closed, in execute().
	 */
	private RtvShipperDao rtvShDao = null;

	/**
	 * Shipper loaded by number; data() marks it and its items CLOSED and stamps the memo number on
	 * it.
	 */
	private RtvShipper rtvShipperPo = null;

	/**
	 * The debit memo being built; its totals, exchange rate and items feed gl().
	 */
	private AccountsPayable apPo;

	/**
	 * Accounting settings read once; data(agent, ...) may change its AP batch, and execute() saves
	 * it.
	 */
	private AccountingSettings settingsPo;

	/**
	 * Ledger entry built by gl() in the constructor and inserted by execute().
	 */
	private GeneralLedger gl;

	/**
	 * Set from the first item processed while it is still blank, then copied into the ledger
	 * description.
	 */
	private String glDescription = "";

	/**
	 * Sums item purchase tax by tax rate scaled to 4 places. A rate whose sum is exactly zero is
	 * dropped, so gl() writes no zero tax line.
	 */
	private Map<BigDecimal, BigDecimal> taxMap = new HashMap<BigDecimal, BigDecimal>();

	/**
	 * True only when the settings' PO VAT flag is exactly "YES"; with it false, taxMap stays empty
	 * and no tax is taken out of the main debit.
	 */
	private boolean isSetupVAT = false;

	/**
	 * When true, all purchase tax goes to vatOneAccountNumber and not to one account per rate.
	 */
	private boolean gotoOneAccount = false;

	private String vatOneAccountNumber = "";

	/**
	 * Builds the whole memo and ledger entry up front so execute() only has to persist them. A
	 * missing shipper or an unknown valuation method throws here, and a DBAccessException is
	 * rethrown as a BizException.
	 */
	public MakeDebitMemoWithRtvShipperExecuter(MakeDebitMemoAgent agent, BB2Account account) throws BizException {
		super(account);
		dao = new AccountAPDao(getAccount());
		rtvShDao = new RtvShipperDao(getAccount());
		append(new NotNullChecker("MAKE_DEBIT_MEMO_AGENT", agent)).append(
				new NotEmptyStringChecker("RTV_SHIPPER", agent.getRtvShipperNumber()));
		// Company unit checks are added only for a real unit; an empty id or "0" means no unit.
		if (BB2Util.isNotEmptyString(agent.getCompanyUnitId())
				&& !agent.getCompanyUnitId().equalsIgnoreCase("0")) {
			append(new CompanyUnitIdExistChecker("COMPANY_UNIT_ID", agent.getCompanyUnitId())).append(
					new NotEmptyStringChecker("ACCOUNT_NUMBER", agent.getDebitAccount())).append(
					new CompanyUnitAccountExistChecker("COMPANY_UNIT_ACCOUNT", new CompanyUnitAccountPK(agent
							.getCompanyUnitId(), agent.getDebitAccount())));
		}
		try {
			rtvShipperPo = rtvShDao.getRtvShipperPoById(agent.getRtvShipperNumber());
			if (rtvShipperPo == null) {
				throw new BizException("RETURN_TO_VENDOR", BIZReason.RTV_SHIPPER_NOT_EXIST, agent
						.getRtvShipperNumber());
			}
			// Settings must be read before data(agent, ...) and gl(), since both use settingsPo.
			settingsPo = getAccountingSettings();
			append(new NotNullChecker("ACCOUNT_SETTING", settingsPo));
			// STANDARD valuation posts price variance, so its variance account must be given and
			// must exist.
			if ("STANDARD".equalsIgnoreCase(settingsPo.getInventoryValuation())) {
				append(
						new NotEmptyStringChecker("DIRECT_MATERIAL_PRICE_VARIANCE_ACCOUNT", settingsPo
								.getDirectMaterialPriceVarianceAccount())).append(
						new AccountNumberExistChecker("DIRECT_MATERIAL_PRICE_VARIANCE_ACCOUNT", settingsPo
								.getDirectMaterialPriceVarianceAccount()));
			}
			// Only STANDARD and WAC are supported; gl() computes the main debit for these two
			// only.
			if (!"STANDARD".equalsIgnoreCase(settingsPo.getInventoryValuation())
					&& !"WAC".equalsIgnoreCase(settingsPo.getInventoryValuation())) {
				throw new BizException("ACCOUNT_SETTING", BIZReason.ACCOUNT_SETTINGS_UNKNOWN_INVENTORY_COST_MOTHED);
			}
			// The match on "YES" is case-sensitive, unlike the valuation comparisons.
			if (settingsPo != null && settingsPo.getPoVAT() != null && settingsPo.getPoVAT().equals("YES")) {
				isSetupVAT = true;
			}
			if (isSetupVAT) {
				// A single purchase tax account is looked up once here and reused for every tax
				// line in gl().
				gotoOneAccount = goToOnePurchaseTaxAccount();
				if (gotoOneAccount) {
					vatOneAccountNumber = getZeroPurchaseTaxAccount();
					append(new AccountNumberExistChecker("PURCHASE_TAX", vatOneAccountNumber));
				}
			}
			
			// Agent terms and currency are uppercased onto the shipper so data(RtvShipper, ...)
			// copies them; data(agent, ...) later sets the trimmed agent values on the memo.
			if (agent.getTerms() != null) {
				rtvShipperPo.setTerms(agent.getTerms().toUpperCase());
			}
			if (agent.getCurrency() != null) {
				rtvShipperPo.setCurrency(agent.getCurrency().toUpperCase());
			}
			// Set even when the agent's debit account is null, which overwrites the shipper's own
			// value.
			rtvShipperPo.setDebitAccount(agent.getDebitAccount());
			apPo = new AccountsPayable();
			// The memo number is supplied through a NewDebitMemoNumberFilter rather than set here.
			append(new NewDebitMemoNumberFilter(apPo, "NEW_DEBIT_MEMO_NUMBER", "setApNumber", apPo.getApNumber()));
			// Shipper values first, then agent values, so non-empty agent fields win over the
			// shipper's.
			data(rtvShipperPo, apPo);
			data(agent, apPo);
			apPo.setApDate(new Date());
			apPo.setLastChangeDate(new Date());
			apPo.setLastChangeUser(getLegalName());
			apPo.setVendorInvoice(agent.getVendorInvoiceNumber());
			// The debit account checked is the one on the memo after both data() calls.
			append(new NotEmptyStringChecker("DEBIT_ACCOUNT", apPo.getDebitAccount())).append(
					new ARCreditAccountNumberChecker("DEBIT_ACCOUNT", apPo.getDebitAccount()));
			// Must run last: it reads the memo totals, items, exchange rate, taxMap and
			// glDescription set above.
			gl = gl(apPo, agent);
		} catch (DBAccessException e) {
			throw new BizException(e);
		}
	}

	@Override
	public Object execute() throws BizException {
		String result = null;
		try {
			dao.addDM(apPo);
			new CompanySettingsDao(getAccount()).updateAccountingSettings(this.settingsPo);
			new AccountGLDao(getAccount()).addGeneralLedgerPo(gl);
			new UpdateGeneralLedgerValidDateExecuter(gl.getTransactionDate(), getAccount()).execute();
			rtvShDao.updateRtvShipper(rtvShipperPo);
			result = apPo.getApNumber();
		} catch (DBAccessException e) {
			throw new BizException(e, "DEBIT_MEMO", BIZReason.SAVE_TO_DB_ERROR);
		}
		return result;
	}

	/**
	 * Maps shipper fields onto the memo. Money amounts go through abs().negate(), so 125.50 and
	 * -125.50 both become -125.50, and the memo always carries non-positive amounts whatever sign
	 * the shipper used.
	 */
	private void data(RtvShipper rtv, AccountsPayable ap) throws BizException {
		ap.setApDiscount(rtv.getApDiscount().abs().negate());
		ap.setApFreight(rtv.getApFreight().abs().negate());
		ap.setApGl1Recorded(rtv.getApGl1Recorded().abs().negate());
		ap.setApGl2Paid(rtv.getApGl2Paid().abs().negate());
		ap.setApNet(rtv.getApNet().abs().negate());
		ap.setApNetSet(rtv.getApNetSet());
		ap.setApOpen(rtv.getApOpen().abs().negate());
		ap.setApPaidGl(rtv.getApPaidGl().abs().negate());
		ap.setApPaidRcv(rtv.getApPaidInv().abs().negate());
		ap.setApRecieved(rtv.getApShip().abs().negate());
		ap.setApSub(rtv.getApSub().abs().negate());
		ap.setApTax(rtv.getApTax().abs().negate());
		ap.setApTaxSet(rtv.getApTaxSet());
		ap.setApTotal(rtv.getApTotal().abs().negate());
		ap.setBatch(rtv.getBatch());
		ap.setBp(rtv.getBp());
		// The shipper's salesman fills both buyer and requestor.
		ap.setBuyer(rtv.getSalesman());
		ap.setCarrier(rtv.getCarrier());
		ap.setCarrierAccount(rtv.getCarrierAccount());
		// A new memo always starts at change order "00" with status OPEN.
		ap.setChangeOrder("00");
		ap.setCoComments(rtv.getCoComments());
		ap.setComments(rtv.getComments());
		ap.setCurrency(rtv.getCurrency());
		ap.setDateReceived(rtv.getDateShipped());
		ap.setCompanyUnitId(rtv.getCompanyUnitId());
		ap.setDebitAccount(rtv.getDebitAccount());
		ap.setDeliveredTo(rtv.getShipToId());
		ap.setDue(rtv.getDue().abs().negate());
		ap.setFreightBill(rtv.getFreightBill());
		ap.setIncoterm(rtv.getIncoterm());
		ap.setIncotermPlacePort(rtv.getIncotermPlacePort());
		ap.setNotes(rtv.getNotes());
		ap.setPaid(rtv.getPaid().abs().negate());
		ap.setPayDate(rtv.getPaydate());
		ap.setPoNumber(rtv.getRtvNumber());
		ap.setReceivedBy(rtv.getShippedBy());
		ap.setReceiverNumber(rtv.getRtvShipperNumber());
		ap.setReldoc(rtv.getReldoc());
		ap.setRequestor(rtv.getSalesman());
		ap.setShippedVia(rtv.getShipVia());
		ap.setStatus("OPEN");
		ap.setTerms(rtv.getTerms());
		ap.setTracking(rtv.getTracking());
		ap.setVendorId(rtv.getVendorId());

		// The shipper is linked to the memo and closed here, but it is saved only in execute().
		rtv.setApNumber(ap.getApNumber());
		rtv.setStatus("CLOSED");

		// With no shipper items the memo gets no item set and taxMap stays empty.
		if (rtv.getRtvShipperItems() != null && !rtv.getRtvShipperItems().isEmpty()) {
			HashSet<AccountsPayableItem> items = new HashSet<AccountsPayableItem>();
			// Each shipper item becomes one memo item whose key pairs the memo number with the
			// shipper item number.
			for (Iterator it = rtv.getRtvShipperItems().iterator(); it.hasNext();) {
				RtvShipperItem i = (RtvShipperItem) it.next();
				AccountsPayableItem item = new AccountsPayableItem();
				AccountsPayableItemPK pk = new AccountsPayableItemPK();
				pk.setApNumber(ap.getApNumber());
				pk.setApItemNumber(i.getPk().getRtvShipperItemNumber());
				item.setPk(pk);
				item.setApDiscount(i.getApDisc().abs().negate());
				item.setApNet(i.getApNet().abs().negate());
				item.setApOpen(i.getApOpen().abs().negate());
				item.setApReceived(i.getApShip().abs().negate());
				item.setApSub(i.getApSub().abs().negate());
				item.setApTax(i.getApTax().abs().negate());
				item.setApTotal(i.getApTotal().abs().negate());
				item.setComments(i.getComments());
				item.setCost(i.getListPrice());
				// The standard cost is looked up for every item, even under WAC, and feeds the
				// STANDARD variance in gl().
				item.setStdCost(getStdCost(i.getPartNumber(), i.getPartType(), i.getPartFrom()));
				item.setDescription(i.getDescription());
				item.setDiscount(i.getDiscount());
				item.setDue(i.getDue().abs().negate());
				item.setLocation(i.getLocate());
				item.setMfg(i.getMfg());
				item.setMoldeNumber(i.getMoldNumber());
				item.setMpn(i.getMpn());
				item.setNotes(i.getNotes());
				item.setPaid(i.getPaid().abs().negate());
				item.setPartFrom(i.getPartFrom());
				item.setPartNumber(i.getPartNumber());
				item.setPartType(i.getPartType());
				item.setPoNumber(i.getRtvNumber());
				// Quantities are negated without abs(), so their sign flips: 3 becomes -3 and -3
				// becomes 3.
				item.setQtyReceived(i.getQtyShip().negate());
				item.setQuantity(i.getQty().negate());
				item.setReceiverNumber(i.getPk().getRtvShipperNumber());
				item.setReceiverItemNumber(i.getPk().getRtvShipperItemNumber());
				item.setRevision(i.getRevision());
				item.setSentTo(i.getShipto());
				item.setSerial(i.getSerial());
				item.setStatus("OPEN");
				item.setTaxRate(i.getTaxRate());
				item.setUnit(i.getUnit());

				i.setStatus("CLOSED");
				// The first item sets the description, e.g. part A1, type P, description Bolt
				// gives "A1[P]:Bolt".
				if (glDescription == null || glDescription.trim().equals("")) {
					glDescription = item.getPartNumber() + "[" + item.getPartType() + "]:" + item.getDescription();
				}
				// Only non-zero rates count, and only with VAT on; e.g. two items at rate 0.05
				// with tax -3.00 and -2.00 leave taxMap holding 0.0500 -> -5.00.
				if (item.getTaxRate() != null && item.getTaxRate().compareTo(BigDecimal.ZERO) != 0 && isSetupVAT) {
					BigDecimal key = item.getTaxRate().setScale(4, BigDecimal.ROUND_HALF_UP);
					if (!gotoOneAccount) {
						// Without a single tax account, every taxed item adds a checker that its
						// rate has an account.
						append(new PurchaseTaxRateAccountExistChecker("VAT", item.getTaxRate()));
					}
					BigDecimal value = item.getApTax();
					if (value == null) {
						value = BigDecimal.ZERO;
					}
					// Tax from earlier items at the same scaled rate is added to this item's tax
					// before the zero check.
					if (taxMap.containsKey(key)) {
						value = value.add(taxMap.get(key));
					}
					if (value.compareTo(BigDecimal.ZERO) == 0) {
						taxMap.remove(key);
					} else {
						taxMap.put(key, value);
					}
				}
				items.add(item);
			}
			ap.setAccountsPayableItems(items);
		}
		// Due is computed from the negated totals, e.g. total -100.00 and paid -30.00 give due
		// -70.00.
		ap.setDue(ap.getApTotal().subtract(ap.getPaid()));
	}

	/**
	 * Overlays agent input on the memo. Empty strings are skipped, so the shipper values stay, and
	 * trimmed values replace them otherwise. It writes through the apPo field, not the ap
	 * parameter.
	 */
	private void data(MakeDebitMemoAgent agent, AccountsPayable ap) throws BizException {
		if (BB2Util.isNotEmptyString(agent.getBatchNumber())) {
			this.apPo.setBatch(agent.getBatchNumber().trim());
			// The batch also goes into the settings, which execute() saves.
			this.settingsPo.setApBatch(agent.getBatchNumber());
		}
		if (BB2Util.isNotEmptyString(agent.getCurrency())) {
			this.apPo.setCurrency(agent.getCurrency().trim());
		}
		if (BB2Util.isNotEmptyString(agent.getCompanyUnitId())) {
			this.apPo.setCompanyUnitId(agent.getCompanyUnitId().trim());
		}
		if (BB2Util.isNotEmptyString(agent.getDebitAccount())) {
			this.apPo.setDebitAccount(agent.getDebitAccount().trim());
		}
		if (BB2Util.isNotEmptyString(agent.getTerms())) {
			this.apPo.setTerms(agent.getTerms().trim());
		}
		if (BB2Util.isNotEmptyString(agent.getDebitMemoComments())) {
			this.apPo.setComments(agent.getDebitMemoComments().trim());
		}
		if (BB2Util.isNotEmptyString(agent.getDebitMemoNotes())) {
			this.apPo.setNotes(agent.getDebitMemoNotes().trim());
		}
		// Without an invoice date, today's date is put on the agent so the pay date below has a
		// base.
		if (agent.getVendorInvoiceDate() != null) {
			this.apPo.setVendorInvoiceDate(agent.getVendorInvoiceDate());
		} else {
			agent.setVendorInvoiceDate(new Date());
		}
		// Terms longer than 4 characters that BB2Util accepts move the pay date by their day
		// count, e.g. a count of 30 gives a pay date 30 days after the invoice date. Other terms
		// use the invoice date.
		if (agent.getTerms() != null && agent.getTerms().length() > 4 && BB2Util.isLegalTerms(agent.getTerms())) {
			int days = BB2Util.getTermNumber(agent.getTerms());
			Calendar invoiceDate = Calendar.getInstance();
			invoiceDate.setTime(agent.getVendorInvoiceDate());
			invoiceDate.add(Calendar.DAY_OF_MONTH, days);
			this.apPo.setPayDate(invoiceDate.getTime());
		} else {
			this.apPo.setPayDate(agent.getVendorInvoiceDate());
		}
		// Today's rate for the memo currency; gl() divides every amount by it, so it must be
		// non-zero.
		apPo.setExchange(CommonUtil.getCurrencyExchangeRate(new Date(), apPo.getCurrency(), getAccount()));
	}

	/**
	 * Builds a ledger entry that credits the AP account with the memo total and debits the debit
	 * account with the remainder after freight, tax and, for STANDARD, price variance. Further
	 * debits go to the variance, freight and tax accounts, and a negative-side variance goes on a
	 * second credit. Returns null when the memo or its total is null.
	 */
	private GeneralLedger gl(AccountsPayable ap, MakeDebitMemoAgent agent) throws BizException {
		if (ap == null || ap.getApTotal() == null) {
			return null;
		}
		boolean checkCompanyUnit = false;
		// "0" stands for no company unit. Account checks use the plain account checker then, and
		// the unit-aware checker otherwise.
		String companyUnitId = "0";
		if (BB2Util.isNotEmptyString(ap.getCompanyUnitId())
				&& !ap.getCompanyUnitId().equalsIgnoreCase("0")) {
			companyUnitId = ap.getCompanyUnitId();
			checkCompanyUnit = true;
		}
		GeneralLedger gl = new GeneralLedger();
		// An empty transaction number stands until setNewTransactionNumber() supplies one at the
		// end.
		gl.setTransactionNumber("");
		gl.setTransactionDate(new Date());
		gl.setTransactionType("I");
		gl.setBatch(ap.getBatch());
		gl.setLastChangeUser(ap.getLastChangeUser());
		gl.setAccountsPayableNumber(ap.getApNumber());
		gl.setReceiverNumber(ap.getReceiverNumber());
		gl.setPurchaseOrderNumber(ap.getPoNumber());
		gl.setCustomerId(ap.getVendorId());
		gl.setCurrency(ap.getCurrency());
		gl.setExchange(ap.getExchange());
		gl.setVendorInvoice(ap.getVendorInvoice());
		gl.setDiscount(ap.getApDiscount());
		gl.setSalesTax(ap.getApTax());
		gl.setFreight(ap.getApFreight());
		gl.setDescription(glDescription);
		append(new GlCustomerVendorNameFilter(gl, "VENDOR_NAME", gl.getCustomerId()));
		String apAcc = "";
		try {
			// The AP account follows the memo currency; if that lookup fails, the settings'
			// default AP account is used.
			apAcc = new CompanySettingsDao(getAccount()).getAccountsByCurrency(apPo.getCurrency(), false);
		} catch (DBAccessException dae) {
			apAcc = settingsPo.getGaAp();
		}
		if (checkCompanyUnit) {
			append(new CompanyUnitAccountExistChecker("GA_AP", new CompanyUnitAccountPK(companyUnitId, apAcc))).append(
					new CompanyUnitAccountExistChecker("DEBIT_ACCOUNT", new CompanyUnitAccountPK(companyUnitId, apPo
							.getDebitAccount())));
		} else {
			append(new AccountNumberExistChecker("GA_AP", apAcc)).append(
					new AccountNumberExistChecker("DEBIT_ACCOUNT", apPo.getDebitAccount()));
		}
		// This one key object is shared by the main credit and the main debit, both item 1.
		AccountCreditDebitPK gdGcPk = new AccountCreditDebitPK();
		gdGcPk.setItemNumber(1);
		gdGcPk.setTransactionNumber(gl.getTransactionNumber());
		AccountCredit gc = new AccountCredit();
		gc.setPk(gdGcPk);
		gc.setTransactionDate(gl.getTransactionDate());
		gc.setTransactionType("I");
		gc.setAddressId(gl.getCustomerId());
		gc.setCompanyUnitId(companyUnitId);
		gc.setAccountNumber(apAcc);
		// Credit in base amount, e.g. total -110.00 at exchange 1.10 gives -100.00; the
		// original-currency total is kept alongside.
		BigDecimal credit = apPo.getApTotal().divide(apPo.getExchange(), 2, BigDecimal.ROUND_HALF_UP);
		gc.setCredit(credit);
		gc.setOriginalCredit(apPo.getApTotal());
		gc.setExchange(apPo.getExchange());
		gc.setCurrency(apPo.getCurrency());
		gc.setDescription(agent.getGlSummary());
		gl.getAccountCredit().add(gc);
		AccountDebit gd = new AccountDebit();
		gd.setPk(gdGcPk);
		gd.setTransactionDate(gl.getTransactionDate());
		gd.setTransactionType("I");
		gd.setAddressId(gl.getCustomerId());
		gd.setCompanyUnitId(companyUnitId);
		gd.setAccountNumber(apPo.getDebitAccount());
		gd.setDescription(agent.getGlSummary());
		BigDecimal originalDebit = BigDecimal.ZERO;
		BigDecimal apFreight = BigDecimal.ZERO;
		BigDecimal apTax = BigDecimal.ZERO;
		// Freight gets its own line only when non-zero and an inbound freight account is set;
		// otherwise it stays in the main debit.
		if (apPo.getApFreight().compareTo(BigDecimal.ZERO) != 0 && settingsPo.getGaInboundFreight() != null
				&& !"".equals(settingsPo.getGaInboundFreight().trim())) {
			apFreight = apPo.getApFreight();
		}
		if (isSetupVAT) {
			apTax = apPo.getApTax();
		}
		BigDecimal variance = BigDecimal.ZERO;
		// Variance sums item net minus received quantity times standard cost (rounded to cents),
		// skipping part number NA. E.g. net -50.00, quantity -2, std cost 24.00 gives -2.00. With
		// total -60.00 and tax -5.00, the main debit is -60 + 5 + 2 = -53.00.
		if ("STANDARD".equalsIgnoreCase(settingsPo.getInventoryValuation())) {
			if (apPo.getAccountsPayableItems() != null && !apPo.getAccountsPayableItems().isEmpty()) {
				for (AccountsPayableItem apItem : apPo.getAccountsPayableItems()) {
					if (!"NA".equalsIgnoreCase(apItem.getPartNumber())) {
						BigDecimal stdCost = apItem.getStdCost();
						BigDecimal totalStdCost = apItem.getQtyReceived().multiply(stdCost).setScale(2,
								BigDecimal.ROUND_HALF_UP);
						variance = variance.add(apItem.getApNet().subtract(totalStdCost));
					}
				}
			}
			originalDebit = apPo.getApTotal().subtract(apFreight).subtract(apTax).subtract(variance);
		} else if ("WAC".equalsIgnoreCase(settingsPo.getInventoryValuation())) {
			originalDebit = apPo.getApTotal().subtract(apFreight).subtract(apTax);
		}

		// Divides the same way as the credit so the two sides use one rate.
		gd.setDebit(originalDebit.divide(apPo.getExchange(), 2, BigDecimal.ROUND_HALF_UP));
		gd.setOriginalDebit(originalDebit);
		gd.setExchange(apPo.getExchange());
		gd.setCurrency(apPo.getCurrency());
		gd.setDescription(agent.getGlSummary());
		gl.getAccountDebit().add(gd);

		// STANDARD -> GA_Direct_Material_Price_Variance_Account must not be
		// empty
		variance = variance.negate();
		// The negated variance picks the side: positive goes to an extra debit of -variance, so
		// the 2.00 above gives a -2.00 debit, and negative goes to an extra credit.
		if ("STANDARD".equalsIgnoreCase(settingsPo.getInventoryValuation())
				&& variance.compareTo(BigDecimal.ZERO) != 0) {
			if (checkCompanyUnit) {
				append(new CompanyUnitAccountExistChecker("DIRECT_MATERIAL_PRICE_VARIANCE_ACCOUNT",
						new CompanyUnitAccountPK(companyUnitId, settingsPo
								.getDirectMaterialPriceVarianceAccount())));
			} else {
				append(new AccountNumberExistChecker("DIRECT_MATERIAL_PRICE_VARIANCE_ACCOUNT", settingsPo
						.getDirectMaterialPriceVarianceAccount()));
			}
			if (variance.compareTo(BigDecimal.ZERO) > 0) {
				AccountCreditDebitPK gdpk = new AccountCreditDebitPK();
				// Item numbers continue from the current list size, so the first extra debit is 2.
				gdpk.setItemNumber(gl.getAccountDebit().size() + 1);
				gdpk.setTransactionNumber(gl.getTransactionNumber());
				AccountDebit gd2 = new AccountDebit();
				gd2.setPk(gdpk);
				gd2.setTransactionDate(gl.getTransactionDate());
				gd2.setTransactionType("I");
				gd2.setAddressId(gl.getCustomerId());
				gd2.setCompanyUnitId(companyUnitId);
				gd2.setAccountNumber(settingsPo.getDirectMaterialPriceVarianceAccount());
				BigDecimal debit2 = variance.negate().divide(apPo.getExchange(), 2, BigDecimal.ROUND_HALF_UP);
				gd2.setDebit(debit2);
				gd2.setOriginalDebit((variance.negate()));
				gd2.setExchange(apPo.getExchange());
				gd2.setCurrency(apPo.getCurrency());
				gd2.setDescription(agent.getGlSummary());
				gl.getAccountDebit().add(gd2);
			} else {
				AccountCreditDebitPK gcpk = new AccountCreditDebitPK();
				gcpk.setItemNumber(gl.getAccountCredit().size() + 1);
				gcpk.setTransactionNumber(gl.getTransactionNumber());
				AccountCredit gc2 = new AccountCredit();
				gc2.setPk(gcpk);
				gc2.setTransactionDate(gl.getTransactionDate());
				gc2.setTransactionType("I");
				gc2.setAddressId(gl.getCustomerId());
				gc2.setCompanyUnitId(companyUnitId);
				gc2.setAccountNumber(settingsPo.getDirectMaterialPriceVarianceAccount());
				BigDecimal credit2 = variance.divide(apPo.getExchange(), 2, BigDecimal.ROUND_HALF_UP);
				gc2.setCredit(credit2);
				gc2.setOriginalCredit(variance);
				gc2.setExchange(apPo.getExchange());
				gc2.setCurrency(apPo.getCurrency());
				gc2.setDescription(agent.getGlSummary());
				gl.getAccountCredit().add(gc2);
			}
		}

		// Freight moves to the inbound freight account as its own debit line.
		if (apFreight.compareTo(BigDecimal.ZERO) != 0) {
			if (checkCompanyUnit) {
				append(new CompanyUnitAccountExistChecker("GA_INBOUND_FREIGHT", new CompanyUnitAccountPK(companyUnitId,
						settingsPo.getGaInboundFreight())));
			} else {
				append(new AccountNumberExistChecker("GA_INBOUND_FREIGHT", settingsPo.getGaInboundFreight()));
			}
			AccountCreditDebitPK gdpk = new AccountCreditDebitPK();
			gdpk.setItemNumber(gl.getAccountDebit().size() + 1);
			gdpk.setTransactionNumber(gl.getTransactionNumber());
			AccountDebit gd2 = new AccountDebit();
			gd2.setPk(gdpk);
			gd2.setTransactionDate(gl.getTransactionDate());
			gd2.setTransactionType("I");
			gd2.setAddressId(gl.getCustomerId());
			gd2.setCompanyUnitId(companyUnitId);
			gd2.setAccountNumber(settingsPo.getGaInboundFreight());
			BigDecimal debit2 = apFreight.divide(apPo.getExchange(), 2, BigDecimal.ROUND_HALF_UP);
			gd2.setDebit(debit2);
			gd2.setOriginalDebit(apFreight);
			gd2.setExchange(apPo.getExchange());
			gd2.setCurrency(apPo.getCurrency());
			gd2.setDescription(agent.getGlSummary());
			gl.getAccountDebit().add(gd2);
		}

		// The tax lines hold the tax taken out of the main debit, so debits and credit balance:
		// -53.00, -2.00 and -5.00 against -60.00.
		if (isSetupVAT && taxMap.size() > 0) {
			// With one tax account, the whole memo tax is posted as one line and not the per-rate
			// sums.
			if (gotoOneAccount) {
				if (checkCompanyUnit) {
					append(new CompanyUnitAccountExistChecker("TAX_ACCOUNT_NUMBER", new CompanyUnitAccountPK(
							companyUnitId, vatOneAccountNumber)));
				} else {
					append(new AccountNumberExistChecker("TAX_ACCOUNT_NUMBER", vatOneAccountNumber));
				}
				AccountCreditDebitPK gdPk3 = new AccountCreditDebitPK();
				gdPk3.setItemNumber(gl.getAccountDebit().size() + 1);
				gdPk3.setTransactionNumber(gl.getTransactionNumber());
				AccountDebit gd3 = new AccountDebit();
				gd3.setPk(gdPk3);
				gd3.setTransactionDate(gl.getTransactionDate());
				gd3.setTransactionType("I");
				gd3.setAddressId(gl.getCustomerId());
				gd3.setCompanyUnitId(companyUnitId);
				gd3.setAccountNumber(vatOneAccountNumber);
				gd3.setDebit(apPo.getApTax().divide(apPo.getExchange(), 2, BigDecimal.ROUND_HALF_UP));
				gd3.setOriginalDebit(apPo.getApTax());
				gd3.setExchange(apPo.getExchange());
				gd3.setCurrency(apPo.getCurrency());
				gd3.setDescription(agent.getGlSummary());
				gl.getAccountDebit().add(gd3);
			} else {
				// One debit per tax rate, with the account looked up by rate. HashMap order is
				// unspecified, so which rate gets which item number can vary.
				for (Iterator iter = taxMap.keySet().iterator(); iter.hasNext();) {
					BigDecimal taxRate = (BigDecimal) iter.next();
					if (checkCompanyUnit) {
						append(new CompanyUnitAccountExistChecker("TAX_ACCOUNT_NUMBER", new CompanyUnitAccountPK(
								companyUnitId, getTaxAccount(taxRate))));
					} else {
						append(new AccountNumberExistChecker("TAX_ACCOUNT_NUMBER", getTaxAccount(taxRate)));
					}
					AccountCreditDebitPK gdPk3 = new AccountCreditDebitPK();
					gdPk3.setItemNumber(gl.getAccountDebit().size() + 1);
					gdPk3.setTransactionNumber(gl.getTransactionNumber());
					AccountDebit gd3 = new AccountDebit();
					gd3.setPk(gdPk3);
					gd3.setTransactionDate(gl.getTransactionDate());
					gd3.setTransactionType("I");
					gd3.setAddressId(gl.getCustomerId());
					gd3.setCompanyUnitId(companyUnitId);
					gd3.setAccountNumber(this.getTaxAccount(taxRate));
					gd3.setDebit(taxMap.get(taxRate).divide(apPo.getExchange(), 2, BigDecimal.ROUND_HALF_UP));
					gd3.setOriginalDebit(taxMap.get(taxRate));
					gd3.setExchange(apPo.getExchange());
					gd3.setCurrency(apPo.getCurrency());
					gd3.setDescription(agent.getGlSummary());
					gl.getAccountDebit().add(gd3);
				}
			}
		}

		// The number is applied to every line's key before the reversal, approval and item filters
		// and checkers are appended.
		setNewTransactionNumber(gl);
		append(new CMDMGeneralLedgerReverseFilter(gl));
		append(new GeneralLedgerApprovedByFilter(gl, "APPROVED_BY", Constant.GLApprovedType.APDM))
				.append(new BankOrCashAccountChecker("GENERAL_LEDGER", gl)).append(
						new GeneralLedgerEmptyItemChecker("GENERAL_LEDGER", gl));
		return gl;
	}

	/**
	 * Purchase tax account for a rate; a database failure becomes NOT_FOUND_TAX_RATE_ACCOUNT.
	 */
	private String getTaxAccount(BigDecimal taxRate) throws BizException {
		try {
			return new TaxAccountDao(getAccount()).getPurchaseTaxAccount(taxRate);
		} catch (DBAccessException ex) {
			throw new BizException("DEBIT_MEMO", BIZReason.NOT_FOUND_TAX_RATE_ACCOUNT);

		}
	}

	/**
	 * Any database failure becomes FIND_ACCOUNTING_SETTINGS_ERROR.
	 */
	private AccountingSettings getAccountingSettings() throws BizException {
		try {
			return new CompanySettingsDao(getAccount()).getAccountingSettingsPo();
		} catch (DBAccessException ex) {
			throw new BizException("ACCOUNT_SETTING", BIZReason.FIND_ACCOUNTING_SETTINGS_ERROR);
		}
	}

	/**
	 * Tells whether all purchase tax goes to one account; a database failure becomes
	 * NOT_FOUND_TAX_RATE_ACCOUNT.
	 */
	private boolean goToOnePurchaseTaxAccount() throws BizException {
		try {
			return new TaxAccountDao(getAccount()).goToOnePurchaseTaxAccount();
		} catch (DBAccessException ex) {
			throw new BizException("ACCOUNT_PAYABLE", BIZReason.NOT_FOUND_TAX_RATE_ACCOUNT);
		}
	}

	/**
	 * Supplies the single purchase tax account used when goToOnePurchaseTaxAccount() is true.
	 */
	private String getZeroPurchaseTaxAccount() throws BizException {
		try {
			return new TaxAccountDao(getAccount()).getZeroPurchaseTaxAccount();
		} catch (DBAccessException ex) {
			throw new BizException("ACCOUNT_PAYABLE", BIZReason.NOT_FOUND_TAX_RATE_ACCOUNT);
		}
	}

	/**
	 * A database failure becomes GET_PART_STANDARD_COST_ERROR with the part number, type and
	 * source as arguments.
	 */
	private BigDecimal getStdCost(String partNumber, String partType, String partFrom) throws BizException {
		try {
			return CommonUtil.getStdCost(partNumber, partType, partFrom, getAccount().getSystem());
		} catch (DBAccessException ex) {
			throw new BizException(ex, "PART", BIZReason.GET_PART_STANDARD_COST_ERROR,
					new Object[] { partNumber, partType, partFrom });
		}
	}

	/**
	 * Appends the filter for the new number, then copies the entry's current number into every
	 * credit and debit key; the shared item-1 key is updated through both sides.
	 */
	private void setNewTransactionNumber(GeneralLedger gl) throws BizException {
		append(new NewTransactionNumberFilter(gl, "GL_NUMBER", "setTransactionNumber", gl.getTransactionNumber()));
		Set acSet = gl.getAccountCredit();
		for (Iterator iter = acSet.iterator(); iter.hasNext();) {
			AccountCredit element = (AccountCredit) iter.next();
			AccountCreditDebitPK pk = element.getPk();
			pk.setTransactionNumber(gl.getTransactionNumber());
		}
		Set adSet = gl.getAccountDebit();
		for (Iterator iter = adSet.iterator(); iter.hasNext();) {
			AccountDebit element = (AccountDebit) iter.next();
			AccountCreditDebitPK pk = element.getPk();
			pk.setTransactionNumber(gl.getTransactionNumber());
		}
	}
}
