/*
 * Records a vendor payable that has no receiver behind it. The constructor validates the UI agent
 * and turns it into an accounts-payable record with a single line item. For a nonzero amount it
 * also builds a general-ledger transaction: one credit to the AP account, plus debits for the
 * expense account, freight and VAT. For each account it touches, it registers checkers and filters
 * through append. execute then saves the payable, writes back the accounting settings with the new
 * AP batch, saves the ledger transaction, refreshes the ledger valid date and returns the AP
 * number. The vo, settingsPo and gl fields carry the built records from the constructor to
 * execute.
 */
package com.obriren.bb2.biz.acc.executer;

import com.obriren.bb2.access.dao.AccountAPDao;
import com.obriren.bb2.access.dao.AccountGLDao;
import com.obriren.bb2.access.dao.AddressDao;
import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.HumanResourceDao;
import com.obriren.bb2.access.dao.TaxAccountDao;
import com.obriren.bb2.access.po.AccountCredit;
import com.obriren.bb2.access.po.AccountDebit;
import com.obriren.bb2.access.po.AccountingSettings;
import com.obriren.bb2.access.po.AccountsPayable;
import com.obriren.bb2.access.po.AccountsPayableItem;
import com.obriren.bb2.access.po.GeneralLedger;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.acc.checker.ARCreditAccountNumberChecker;
import com.obriren.bb2.biz.acc.checker.AccountNumberExistChecker;
import com.obriren.bb2.biz.acc.checker.AccountPayableDefaultFilter;
import com.obriren.bb2.biz.acc.checker.BankOrCashAccountChecker;
import com.obriren.bb2.biz.acc.checker.GeneralLedgerApprovedByFilter;
import com.obriren.bb2.biz.acc.checker.GeneralLedgerEmptyItemChecker;
import com.obriren.bb2.biz.acc.checker.GlCustomerVendorNameFilter;
import com.obriren.bb2.biz.acc.checker.NewAPNumberFilter;
import com.obriren.bb2.biz.acc.checker.NewTransactionNumberFilter;
import com.obriren.bb2.biz.acc.checker.PurchaseTaxRateAccountExistChecker;
import com.obriren.bb2.biz.addr.checker.AddressIdDeletedChecker;
import com.obriren.bb2.biz.addr.checker.AddressIdExistChecker;
import com.obriren.bb2.biz.addr.checker.AddressIdIsVendorChecker;
import com.obriren.bb2.biz.common.BigDecimalQuantityChecker;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.company.checker.CompanyUnitIdExistChecker;
import com.obriren.bb2.biz.company.checker.CurrencyExistChecker;
import com.obriren.bb2.biz.company.executer.CompanyUnitAccountExistChecker;
import com.obriren.bb2.biz.hr.checker.EmployeeIdExistChecker;
import com.obriren.bb2.common.AccountCreditDebitPK;
import com.obriren.bb2.common.AccountsPayableItemPK;
import com.obriren.bb2.common.AddPayableWithoutReceiverAgent;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CompanyUnitAccountPK;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Iterator;
import java.util.Set;

import org.apache.log4j.Logger;

public class AddPayableWithoutReceiverExecuter extends Executer {
	
	private static Logger logger = Logger.getLogger(AddPayableWithoutReceiverExecuter.class);
	
	/**
	 * Payable built in the constructor and saved by execute; its AP number is the value execute
	 * returns.
	 */
	private AccountsPayable vo;
	private AccountingSettings settingsPo;
	/**
	 * Ledger transaction, left null when the vendor amount is zero, in which case execute saves no
	 * ledger entries.
	 */
	private GeneralLedger gl;
	private String glDescription = "";
	/**
	 * True only when the accounting settings hold exactly "YES" for purchase VAT; it decides
	 * whether tax is split out of the main debit into its own VAT debit.
	 */
	private boolean isSetupVAT = false;
	/**
	 * When set, the purchase tax debit goes to the single account in vatOneAccountNumber instead
	 * of an account looked up by tax rate.
	 */
	private boolean gotoOneAccount = false;
	private String vatOneAccountNumber = "";
	

	public AddPayableWithoutReceiverExecuter(AddPayableWithoutReceiverAgent agent, BB2Account account) throws BizException {
		
		super(account);
		
		// Settings are read first because the batch, the VAT flag and the fallback AP account
		// below all come from them.
		settingsPo = this.getAccountingSettings();
		
		boolean checkCompanyUnit = false;
		// Stays "0" when no unit is given; this value is written on every credit and debit, and
		// checkCompanyUnit switches later account checks to unit-and-account pairs.
		String companyUnitId = "0";
		
		// append checkers for agent(from UI)
		append(new NotNullChecker("AGENT", agent))
			.append(new NotNullChecker("AMOUNT", agent.getVendorAmount()))
			.append(new BigDecimalQuantityChecker("AMOUNT", agent.getVendorAmount()))
			.append(new NotEmptyStringChecker("VENDOR_ID", agent.getVendorId()))
			.append(new NotEmptyStringChecker("DEBIT_ACCOUNT", agent.getDebitAccount()))
			.append(new ToUpcaseTextFilter(agent, "VENDOR_INVOICE", "setVendorInvoice", agent.getVendorInvoice()));
		
		// Vendor ID checker
		if (isVendor(agent.getVendorId())) {
			// An id found by the address lookup is checked as an existing, non-deleted vendor
			// address; otherwise an existing employee id is accepted, and an id that is neither
			// gets no id check here beyond being non-empty.
			append(new AddressIdExistChecker("ID", agent.getVendorId()))
				.append(new AddressIdIsVendorChecker("VENDOR_ID", agent.getVendorId()))
				.append(new AddressIdDeletedChecker("VENDOR_ID", agent.getVendorId()));
			}
		else if (isEmployee(agent.getVendorId())) {
			append(new EmployeeIdExistChecker("EMPLOYEE", agent.getVendorId()));
			}
		
		append(new AccountNumberExistChecker("ACCOUNT_NUMBER", agent.getDebitAccount()))
			.append(new ARCreditAccountNumberChecker("ACCOUNT_NUMBER", agent.getDebitAccount()));
		
		// Company Unit ID checker
		if (BB2Util.isNotEmptyString(agent.getCompanyUnitId()) && !agent.getCompanyUnitId().equalsIgnoreCase("0")) {
			// A unit other than "0" must exist and must own the debit account.
			append(new CompanyUnitIdExistChecker("COMPANY_UNIT_ID", agent.getCompanyUnitId()))
				.append(new CompanyUnitAccountExistChecker("COMPANY_UNIT_ACCOUNT", new CompanyUnitAccountPK(agent.getCompanyUnitId(), agent.getDebitAccount())));
			checkCompanyUnit = true;
			companyUnitId = agent.getCompanyUnitId();
		}
		
		// A missing rate becomes zero, so the tax formulas below yield zero tax instead of
		// failing.
		if (agent.getTaxRate() == null) {
			agent.setTaxRate(BigDecimal.ZERO);
		}
		
		Date transactionDate = agent.getTransactionDate();
		// Defaults to now; this date becomes the AP date, the ledger date and the date used for
		// the exchange-rate lookup.
		transactionDate = transactionDate == null ? new Date() : transactionDate;
		
		// move data from agent(UI) to PO(VO)
		AccountsPayable apPo = new AccountsPayable();
		
		apPo.setVendorId(agent.getVendorId());
		apPo.setVendorInvoice(agent.getVendorInvoice());
		apPo.setBatch(agent.getBatchNumber());
		apPo.setVendorInvoiceDate(agent.getInvoiceDate());
		apPo.setVendorTotal(agent.getVendorAmount());
		apPo.setCompanyUnitId(agent.getCompanyUnitId());
		apPo.setDebitAccount(agent.getDebitAccount());
		
		apPo.setApTotal(agent.getVendorAmount());
		// Tax is backed out of a tax-inclusive total: total / (1 + rate/100), rounded half up to 4
		// places, then multiplied by rate/100. For example, a total of 110 at rate 10 gives 110 /
		// 1.10 = 100.0000, so tax is 10 and net is 100.
		apPo.setApTax(apPo.getApTotal().divide(BigDecimal.ONE.add(agent.getTaxRate().movePointLeft(2)),4, BigDecimal.ROUND_HALF_UP).multiply(agent.getTaxRate().movePointLeft(2)));
		apPo.setApNet(apPo.getApTotal().subtract(apPo.getApTax()));
				
		// Subtotal equals net and nothing is open yet; the whole total is due.
		apPo.setApSub(apPo.getApNet());
		apPo.setApOpen(BigDecimal.ZERO);
		
		apPo.setDue(apPo.getApTotal());
		// Buyer is this company's legal name, and the invoice date doubles as the received date
		// because there is no receiver.
		apPo.setBuyer(this.getLegalName());
		apPo.setDateReceived(agent.getInvoiceDate());
		apPo.setApDate(transactionDate);
		apPo.setStatus("OPEN");
		
		// append AP filters and checkers to this VO
		append(new ToUpcaseTextFilter(apPo, "ID", "setVendorId", apPo.getVendorId()))
			.append(new ToUpcaseTextFilter(apPo, "VENDOR_INVOICE", "setVendorInvoice", apPo.getVendorInvoice()))
			.append(new ToUpcaseTextFilter(apPo, "BATCH", "setBatch", apPo.getBatch()))
			.append(new ToUpcaseTextFilter(apPo, "LAST_USER", "setLastChangeUser", this.getUserName()))
			.append(new AccountPayableDefaultFilter(apPo, "DEFAULT_VALUE", apPo.getVendorId()))
			.append(new NewAPNumberFilter(apPo, "AP_NUMBER", "setApNumber", apPo.getApNumber()))
			.append(new CurrencyExistChecker("CURRENCY", apPo.getCurrency()));
		
		// Set AP exchange rate
		BigDecimal exchange = CommonUtil.getCurrencyExchangeRate(transactionDate, apPo.getCurrency(), this.getAccount());
		// Rate comes from the transaction date and the payable's currency; every ledger amount
		// below is divided by it.
		apPo.setExchange(exchange);
		
		// The payable gets exactly one line, numbered "001", covering the whole amount as a
		// quantity of one already received.
		AccountsPayableItemPK itemPk = new AccountsPayableItemPK(apPo.getApNumber(), "001");
		AccountsPayableItem itemPo = new AccountsPayableItem();
		itemPo.setPk(itemPk);
		itemPo.setStatus("OPEN");
		itemPo.setQuantity(BigDecimal.ONE);
		itemPo.setQtyReceived(BigDecimal.ONE);
		itemPo.setPartNumber("NA");
		itemPo.setPartType("P/A");
		itemPo.setPartFrom("INVENTORY");
		itemPo.setDescription(agent.getDescription().toUpperCase());
		
		itemPo.setApTotal(apPo.getApTotal());
		itemPo.setTaxRate(agent.getTaxRate());
		
		// Pre-tax cost is rounded to the company's configured decimal length, not to the fixed 4
		// places used for tax, so cost and net can differ in their last places.
		BigDecimal cost = itemPo.getApTotal().divide(BigDecimal.ONE.add(itemPo.getTaxRate().movePointLeft(2)),CompanySettingsDao.getDecimalLength(this.getAccount()),BigDecimal.ROUND_HALF_UP);
		itemPo.setCost(cost);
		itemPo.setDue(apPo.getVendorTotal());
		itemPo.setApSub(cost);

		itemPo.setApTax(itemPo.getApTotal().divide(BigDecimal.ONE.add(agent.getTaxRate().movePointLeft(2)),4, BigDecimal.ROUND_HALF_UP).multiply(agent.getTaxRate().movePointLeft(2)));
		itemPo.setApNet(itemPo.getApTotal().subtract(apPo.getApTax()));
		
		// generate description for GL
		glDescription = itemPo.getPartNumber() + "[" +  itemPo.getPartType() + "]:" + itemPo.getDescription(); 
		
		// Item and payable carry the same totals because this is the payable's only line.
		apPo.getAccountsPayableItems().add(itemPo);
		
		vo = apPo;
				
		// The entered batch is stored in the settings, which execute writes back.
		settingsPo.setApBatch(apPo.getBatch());
				
		// check whether purchase VAT is set up
		if (settingsPo != null && settingsPo.getPoVAT() != null && settingsPo.getPoVAT().equals("YES")) {
			isSetupVAT = true;
		}
		
		if (isSetupVAT) {
			// With VAT on, the tax-account mode is read here so that the single account, if used,
			// is checked along with the others.
			gotoOneAccount = this.goToOnePurchaseTaxAccount();
			if (gotoOneAccount) {
				vatOneAccountNumber = getZeroPurchaseTaxAccount();
				append(new AccountNumberExistChecker("PURCHASE_TAX", vatOneAccountNumber));
			}
		}
		
		// append GL if necessary
		if (agent.getVendorAmount() != null && agent.getVendorAmount().compareTo(BigDecimal.ZERO) != 0) {
			// Built only for a nonzero amount; it copies the payable's number, vendor, currency
			// and exchange so the entries can be traced to the payable.
			GeneralLedger glPo = new GeneralLedger();
			
			// Left empty here; setNewTransactionNumber below registers the filter for the ledger
			// number.
			glPo.setTransactionNumber("");
			glPo.setTransactionDate(vo.getApDate());
			glPo.setTransactionType("I");
			
			glPo.setLastChangeUser(vo.getLastChangeUser());
			glPo.setAccountsPayableNumber(vo.getApNumber());
			glPo.setReceiverNumber(vo.getReceiverNumber());
			glPo.setPurchaseOrderNumber(vo.getPoNumber());
			glPo.setCustomerId(vo.getVendorId());
			glPo.setCurrency(vo.getCurrency());
			glPo.setExchange(vo.getExchange());
			glPo.setVendorInvoice(vo.getVendorInvoice());
			glPo.setMemo(agent.getDescription().toUpperCase());
			
			glPo.setDiscount(vo.getApDiscount());
			
			glPo.setSalesTax(vo.getApTax());
			
			glPo.setFreight(vo.getApFreight());
			
			glPo.setDescription(glDescription);
			
			append(new GlCustomerVendorNameFilter(glPo, "VENDOR_NAME", glPo.getCustomerId()));
			
			// append GA_AP credit entry
			String apAcc = "";
			try { 
				// The AP control account is chosen by the payable's currency; if that lookup fails
				// with a database error, GA_AP from the settings is used instead.
				apAcc = new CompanySettingsDao(getAccount()).getAccountsByCurrency(vo.getCurrency(),false);
			} catch (DBAccessException e1) {
				apAcc = settingsPo.getGaAp();
			}
			// With a company unit, each account is checked as belonging to that unit; otherwise it
			// only has to exist.
			if (checkCompanyUnit) {
				append(new CompanyUnitAccountExistChecker("GA_AP", new CompanyUnitAccountPK(companyUnitId, apAcc)));
			}
			else {
				append(new AccountNumberExistChecker("GA_AP", apAcc));
			}
			
			// Credit item 1 and debit item 1 share this one key object, so a change to its
			// transaction number applies to both.
			AccountCreditDebitPK gdGcPk = new AccountCreditDebitPK();
			gdGcPk.setItemNumber(new Integer(1));
			gdGcPk.setTransactionNumber(glPo.getTransactionNumber());
			
			AccountCredit gc = new AccountCredit();
			gc.setPk(gdGcPk);
			gc.setTransactionDate(glPo.getTransactionDate());
			gc.setTransactionType("I");
			gc.setAddressId(glPo.getCustomerId());
			gc.setCompanyUnitId(companyUnitId);
			
			gc.setAccountNumber(apAcc);
			
			// set both credit and original credit
			BigDecimal credit = vo.getApTotal().divide(vo.getExchange(), 2, BigDecimal.ROUND_HALF_UP);
			// Credit is the total divided by the exchange rate at 2 places, half up, while the
			// original credit keeps the undivided total; for example, 110 at exchange 1.1 gives
			// 100.00.
			gc.setCredit(credit);
			gc.setOriginalCredit(vo.getApTotal());
			gc.setExchange(vo.getExchange());
			gc.setCurrency(vo.getCurrency());
			gc.setDescription(agent.getGlSummary());
			
			glPo.getAccountCredit().add(gc);
			
			// append debit entry for the debit account
			AccountDebit gd = new AccountDebit();
			gd.setPk(gdGcPk);
			gd.setTransactionDate(glPo.getTransactionDate());
			gd.setTransactionType("I");
			gd.setAddressId(glPo.getCustomerId());
			gd.setCompanyUnitId(companyUnitId);
			
			gd.setAccountNumber(vo.getDebitAccount());
			
			// set both debit and original debit
			BigDecimal originalDebit = BigDecimal.ZERO;
			// With VAT, tax has its own debit (item 3), so it is left out of this one; without VAT
			// it stays in. Freight is always taken out because it gets its own debit when nonzero.
			// Example: total 110, tax 10 and freight 0 give 100 with VAT and 110 without.
			if (isSetupVAT) {
				originalDebit = vo.getApTotal().subtract(vo.getApFreight()).subtract(vo.getApTax());
			}
			else {
				originalDebit = vo.getApTotal().subtract(vo.getApFreight());
			}
			gd.setDebit(originalDebit.divide(vo.getExchange(), 2, BigDecimal.ROUND_HALF_UP));
			gd.setOriginalDebit(originalDebit);
			gd.setExchange(vo.getExchange());
			gd.setCurrency(vo.getCurrency());
			gd.setDescription(agent.getGlSummary());
			
			glPo.getAccountDebit().add(gd);
			
			// append GA_INBOUND_FREIGHT debit entry when there is freight
			if (vo.getApFreight().compareTo(BigDecimal.ZERO) != 0) {
				// Freight debit, item 2, goes to the inbound-freight account from the settings.
				if (checkCompanyUnit) {
					append(new CompanyUnitAccountExistChecker("GA_INBOUND_FREIGHT", new CompanyUnitAccountPK(companyUnitId, settingsPo.getGaInboundFreight())));
				}
				else {
					append(new AccountNumberExistChecker("GA_INBOUND_FREIGHT", settingsPo.getGaInboundFreight()));
				}
							
				AccountCreditDebitPK gdpk = new AccountCreditDebitPK();
				gdpk.setItemNumber(new Integer(2));
				gdpk.setTransactionNumber(glPo.getTransactionNumber());
				
				AccountDebit gd2 = new AccountDebit();
				gd2.setPk(gdpk);
				gd2.setTransactionDate(glPo.getTransactionDate());
				gd2.setTransactionType("I");
				gd2.setAddressId(glPo.getCustomerId());
				gd2.setCompanyUnitId(companyUnitId);
				
				gd2.setAccountNumber(settingsPo.getGaInboundFreight());
				
				BigDecimal debit2 = vo.getApFreight().divide(vo.getExchange(), 2, BigDecimal.ROUND_HALF_UP);
				gd2.setDebit(debit2);
				gd2.setOriginalDebit(vo.getApFreight());
				gd2.setExchange(vo.getExchange());
				gd2.setCurrency(vo.getCurrency());
				gd2.setDescription(agent.getGlSummary());
				
				glPo.getAccountDebit().add(gd2);
			}
			
			// append VAT debit entry when there is tax
			if (isSetupVAT && vo.getApTax().compareTo(BigDecimal.ZERO) != 0) {
				// Per-rate mode looks the account up by the item's tax rate; single-account mode
				// uses the zero purchase tax account found in the constructor.
				if (!gotoOneAccount) {
					if (checkCompanyUnit) {
						append(new CompanyUnitAccountExistChecker("VAT", new CompanyUnitAccountPK(companyUnitId, this.getTaxAccount(itemPo.getTaxRate()))));
					}
					else {
						append(new PurchaseTaxRateAccountExistChecker("VAT", itemPo.getTaxRate()));
					}
				}
				else {
					if (checkCompanyUnit) {
						append(new CompanyUnitAccountExistChecker("VAT", new CompanyUnitAccountPK(companyUnitId, vatOneAccountNumber)));
					}
					else {
						append(new AccountNumberExistChecker("VAT", vatOneAccountNumber));
					}
				}
				
				AccountCreditDebitPK gdpk = new AccountCreditDebitPK();
				// Item 3 is used even when there is no freight line, so item numbers can skip 2.
				gdpk.setItemNumber(new Integer(3));
				gdpk.setTransactionNumber(glPo.getTransactionNumber());
				
				AccountDebit gd3 = new AccountDebit();
				gd3.setPk(gdpk);
				gd3.setTransactionDate(glPo.getTransactionDate());
				gd3.setTransactionType("I");
				gd3.setAddressId(glPo.getCustomerId());
				gd3.setCompanyUnitId(companyUnitId);
				
				if (!gotoOneAccount) {
					gd3.setAccountNumber(this.getTaxAccount(itemPo.getTaxRate()));
				}
				else {
					gd3.setAccountNumber(vatOneAccountNumber);
				}
				
				BigDecimal debit2 = vo.getApTax().divide(vo.getExchange(), 2, BigDecimal.ROUND_HALF_UP);
				gd3.setDebit(debit2);
				gd3.setOriginalDebit(vo.getApTax());
				gd3.setExchange(vo.getExchange());
				gd3.setCurrency(vo.getCurrency());
				gd3.setDescription(agent.getGlSummary());
				
				glPo.getAccountDebit().add(gd3);
			}
			
			// assign the GL transaction number to all entries
			setNewTransactionNumber(glPo);
			
			// Stored only after all entries and the number filter are in place, ready for execute.
			gl = glPo;
						
			// Approval is set for the AP type, and the whole transaction is checked for bank or
			// cash accounts and for empty entries.
			append(new GeneralLedgerApprovedByFilter(glPo, "APPROVED_BY", Constant.GLApprovedType.APDM))
				.append(new BankOrCashAccountChecker("GENERAL_LEDGER", glPo))
				.append(new GeneralLedgerEmptyItemChecker("GENERAL_LEDGER", glPo));
		}
	}

	@Override
	public Object execute() throws BizException {
		try {
			// Order is payable, then settings with the new batch, then ledger and its valid date;
			// a database error at any step is reported as a save error for the payable.
			new AccountAPDao(this.getAccount()).addAP(vo);
			new CompanySettingsDao(this.getAccount()).updateAccountingSettings(settingsPo);
			
			// Skipped when no ledger was built; the valid-date update uses the ledger's
			// transaction date.
			if (gl != null) {
				new AccountGLDao(this.getAccount()).addGeneralLedgerPo(gl);
				
				// update GL valid date
				new UpdateGeneralLedgerValidDateExecuter(gl.getTransactionDate(), this.getAccount()).execute();
			}
				
		} catch (DBAccessException e) {
			throw new BizException(e, "ACCOUNT_PAYABLE", BIZReason.SAVE_TO_DB_ERROR);
		}
		
		return vo.getApNumber();
	}
	
	/**
	 * Tells whether the id is known to the address DAO as a customer or vendor; a database error
	 * becomes an address lookup error.
	 */
	private boolean isVendor(String id) throws BizException {
		try {
			return new AddressDao(this.getAccount()).isCustomerVendorIdExist(id);
		} catch (DBAccessException ex) {
			throw new BizException("ADDRESS", BIZReason.FIND_ADDRESS_ID_ERROR);
		}	
	}
	
	/**
	 * Tells whether the id is an existing employee; a database error becomes an employee lookup
	 * error.
	 */
	private boolean isEmployee(String id) throws BizException {
		try {
			return new HumanResourceDao(this.getAccount()).isEmployeeExistent(id);
		} catch (DBAccessException ex) {
			throw new BizException("EMPLOYEE", BIZReason.FIND_EMPLOYEE_ID_ERROR);
		}	
	}
	
	private AccountingSettings getAccountingSettings() throws BizException {
		try {
			return new CompanySettingsDao(this.getAccount()).getAccountingSettingsPo();
		} catch (DBAccessException ex) {
			throw new BizException("ACCOUNT_SETTING", BIZReason.FIND_ACCOUNTING_SETTINGS_ERROR);
		}	
	}

	/**
	 * Maps a purchase tax rate to its account; a database error is reported as a missing tax-rate
	 * account, as are the two tax lookups below.
	 */
	private String getTaxAccount(BigDecimal taxRate) throws BizException {
		try {
			return new TaxAccountDao(this.getAccount()).getPurchaseTaxAccount(taxRate);
		} catch (DBAccessException ex) {
			throw new BizException("ACCOUNT_PAYABLE", BIZReason.NOT_FOUND_TAX_RATE_ACCOUNT);
		}	
	}
	
	private boolean goToOnePurchaseTaxAccount() throws BizException {
		try {
			return new TaxAccountDao(this.getAccount()).goToOnePurchaseTaxAccount();
		} catch (DBAccessException ex) {
			throw new BizException("ACCOUNT_PAYABLE", BIZReason.NOT_FOUND_TAX_RATE_ACCOUNT);
		}	
	}
	
	private String getZeroPurchaseTaxAccount() throws BizException {
		try {
			return new TaxAccountDao(this.getAccount()).getZeroPurchaseTaxAccount();
		} catch (DBAccessException ex) {
			throw new BizException("ACCOUNT_PAYABLE", BIZReason.NOT_FOUND_TAX_RATE_ACCOUNT);
		}	
	}
	
	
	
	/**
	 * Registers the ledger-number filter on gl, then copies gl's current transaction number into
	 * the key of every credit and debit. Because the first credit and debit share one key, that
	 * key is set twice with the same value.
	 */
	private void setNewTransactionNumber(GeneralLedger gl) throws BizException {
		
		this.append(new NewTransactionNumberFilter(gl, "GL_NUMBER", "setTransactionNumber", gl.getTransactionNumber()));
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
