/*
 * Writes off an estimated accounts-payable record: it replaces the estimated amounts with the
 * vendor's invoiced total and posts matching general-ledger entries. The constructor does all the
 * preparation. It loads the payable and the accounting settings, rewrites the payable in memory,
 * and groups its items by tax rate and by debit account. It then appends estimated entries and
 * their reversals to the payable's existing ledger and builds a new ledger at the vendor total,
 * queuing checkers and filters through append as it goes. execute then only persists the results,
 * and the create* helpers share apPo, settingsPo, taxMap and debitAccountMap, with a reverse flag
 * that swaps debit and credit sides.
 */
package com.obriren.bb2.biz.acc.executer;

import com.obriren.bb2.access.dao.AccountAPDao;
import com.obriren.bb2.access.dao.AccountGLDao;
import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.TaxAccountDao;
import com.obriren.bb2.access.po.AccountCredit;
import com.obriren.bb2.access.po.AccountDebit;
import com.obriren.bb2.access.po.AccountingSettings;
import com.obriren.bb2.access.po.AccountsPayable;
import com.obriren.bb2.access.po.AccountsPayableItem;
import com.obriren.bb2.access.po.GeneralLedger;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.acc.checker.AccountNumberExistChecker;
import com.obriren.bb2.biz.acc.checker.BankOrCashAccountChecker;
import com.obriren.bb2.biz.acc.checker.GeneralLedgerApprovedByFilter;
import com.obriren.bb2.biz.acc.checker.GeneralLedgerEmptyItemChecker;
import com.obriren.bb2.biz.acc.checker.GlCustomerVendorNameFilter;
import com.obriren.bb2.biz.acc.checker.NewTransactionNumberFilter;
import com.obriren.bb2.biz.acc.checker.PurchaseTaxRateAccountExistChecker;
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
import com.obriren.bb2.common.MakeAccountPayableAgent;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class WriteOffEstimatedPayableExecuter extends Executer {

	/**
	 * Payable being written off; loaded by number in the constructor, changed only in memory
	 * there, and written back by execute.
	 */
	private AccountsPayable apPo;
	private AccountingSettings settingsPo;
	/**
	 * New ledger built at the vendor total; set at the end of the constructor and inserted by
	 * execute.
	 */
	private GeneralLedger generalLedger;
	private AccountGLDao glDao;
	private AccountAPDao apDao;
	private MakeAccountPayableAgent agent = null;
	/**
	 * The payable's existing ledger, loaded with type "A"; it receives the estimated entries plus
	 * their reversals and is updated by execute.
	 */
	private GeneralLedger oldGeneralLedger = null;

	/**
	 * True only when the settings' PO VAT value equals "YES" exactly; it is set before
	 * initTaxMapAndAccountMap, which skips all tax grouping while it is false.
	 */
	private boolean isSetupVAT = false;
	/**
	 * When true, all purchase tax posts to vatOneAccountNumber instead of one account per tax
	 * rate.
	 */
	private boolean gotoOneAccount = false;
	private String vatOneAccountNumber = "";

	/**
	 * Summed item tax per rate. Keys are scaled to 4 places so that 0.05 and 0.050 land on one
	 * key, because BigDecimal equality also compares scale.
	 */
	private Map<BigDecimal, BigDecimal> taxMap = new HashMap<BigDecimal, BigDecimal>();
	/**
	 * Item keys grouped by the item's debit account number; createMaterialDebit makes one material
	 * entry per account key.
	 */
	private HashMap<String, ArrayList<AccountsPayableItemPK>> debitAccountMap = new HashMap<String, ArrayList<AccountsPayableItemPK>>();

	/**
	 * Throws BizException with ALREADY_WRITE_OFF when the payable's status already equals
	 * "WriteOffed" in any case, and wraps any DBAccessException. The steps below must keep their
	 * order, because later ones read values that earlier ones set.
	 */
	public WriteOffEstimatedPayableExecuter(String apNumber,MakeAccountPayableAgent agent, BB2Account account) throws BizException {
		super(account);
		try {
			this.agent = agent;
			apDao = new AccountAPDao(account);
			glDao = new AccountGLDao(account);
			settingsPo = this.getAccountingSettings();
			this.apPo = apDao.getAPPoByPk(apNumber);

			if ("WriteOffed".equalsIgnoreCase(this.apPo.getStatus())) {
				throw new BizException("ACCOUNT_PAYABLE", BIZReason.ALREADY_WRITE_OFF);
			}

			// The agent's invoice total becomes the vendor total. The new ledger's AP credit uses
			// it, while the old-ledger entries still use the unchanged apTotal.
			BigDecimal writeOffTotal = this.agent.getVendorInvoiceTotal();

			// Update Account Payable
			this.apPo.setVendorTotal(writeOffTotal);
			this.apPo.setVendorInvoice(this.agent.getVendorInvoiceNumber());
			// Stores the computed pay date, not the agent's invoice date.
			this.apPo.setVendorInvoiceDate(this.getPayDate());
			this.apPo.setStatus("WriteOffed");

			// Currency-based AP account; if the lookup fails with a DB error, the settings' AP
			// account is used instead.
			String apAcc = this.getAPGa();

			if (this.settingsPo.getPoVAT() != null && this.settingsPo.getPoVAT().equals("YES")) {
				this.isSetupVAT = true;
			}

			if (this.isSetupVAT) {
				// Queried only when VAT is set up; a DB error here becomes
				// NOT_FOUND_TAX_RATE_ACCOUNT.
				this.gotoOneAccount = this.goToOnePurchaseTaxAccount();
				if (this.gotoOneAccount) {
					this.vatOneAccountNumber = this.getZeroPurchaseTaxAccount();
					this.append(new AccountNumberExistChecker("PURCHASE_TAX", this.vatOneAccountNumber));
				}
			}

			// Must run after the VAT flags are set, since it reads both of them, and before any
			// create* call, since those read both maps.
			this.initTaxMapAndAccountMap();

			// Old GeneralLedger
			this.oldGeneralLedger = new AccountGLDao(this.getAccount()).getGeneralLedgerPOByAPWithOutGdGc(apNumber, "A");
			// apTotal still holds the pre-write-off estimate here, so the old-ledger postings and
			// their reversals use the estimated amounts.
			this.createOldGLCreditAndDebit(this.oldGeneralLedger);

			// New GeneralLedger
			GeneralLedger glPo = this.createNewGeneralLedger();
			// The new ledger starts with a blank transaction number; the filter receives the
			// ledger, the setter name and that blank value.
			this.append(new NewTransactionNumberFilter(glPo,"GL_NUMBER","setTransactionNumber",glPo.getTransactionNumber()));
			// Runs before apTotal is overwritten, because the material variance for the new ledger
			// is the vendor total minus the old apTotal.
			this.createGLCreditAndDebit(glPo,apAcc,writeOffTotal);
			this.append(new GlCustomerVendorNameFilter(glPo,"VENDOR_NAME",glPo.getCustomerId()));
			this.append(new GeneralLedgerApprovedByFilter(glPo,"APPROVED_BY",Constant.GLApprovedType.APDM))
					.append(new BankOrCashAccountChecker("GENERAL_LEDGER",glPo))
					.append(new GeneralLedgerEmptyItemChecker("GENERAL_LEDGER",glPo));
			// The old ledger gets its own approved-by filter, with the extra true argument.
			this.append(new GeneralLedgerApprovedByFilter(this.oldGeneralLedger,"APPROVED_BY",Constant.GLApprovedType.APDM,true));
			this.generalLedger = glPo;

			// Done only after both ledgers are built, since they read the old apTotal. For
			// example, a vendor total of 110.00 with tax 5.00 and freight 3.00 gives an AP net of
			// 102.00 and a due of 110.00.
			this.apPo.setApTotal(this.apPo.getVendorTotal());
			this.apPo.setApNet(this.apPo.getApTotal().subtract(this.apPo.getApTax()).subtract(this.apPo.getApFreight()));
			// due
			this.apPo.setDue(this.apPo.getApTotal());
		} catch (DBAccessException e) {
			throw new BizException(e);
		}
	}

	/**
	 * Persists in this order: the old ledger update, the new ledger insert, a valid-date update
	 * from the new ledger's transaction date, and then the payable. It returns the AP number, and
	 * any DBAccessException becomes a BizException.
	 */
	@Override
	public Object execute() throws BizException {
		try {
			//  update old transaction
			this.glDao.updateGeneralLedgerPO(this.oldGeneralLedger);

			//  create new transaction
			this.glDao.addGeneralLedgerPo(this.generalLedger);
			
			// Update general ledger valid date
			new UpdateGeneralLedgerValidDateExecuter(this.generalLedger.getTransactionDate(),this.getAccount()).execute();

			// Update AP
			this.apDao.updateAPByPo(this.apPo);

			return this.apPo.getApNumber();
		} catch (DBAccessException e) {
			throw new BizException(e);
		}
	}

	/**
	 * Terms count only when they are longer than 4 characters and pass BB2Util.isLegalTerms; then
	 * the term number is added as days, so a term number of 30 gives a date 30 days after the
	 * invoice date. Otherwise the invoice date is returned unchanged.
	 */
	private Date getPayDate() {
		Date payDate = null;
		if (this.agent.getTerms().length() > 4 && BB2Util.isLegalTerms(this.agent.getTerms())) {
			int days = BB2Util.getTermNumber(this.agent.getTerms());
			Calendar invoiceDate = Calendar.getInstance();
			invoiceDate.setTime(this.agent.getVendorInvoiceDate());
			invoiceDate.add(Calendar.DAY_OF_MONTH, days);
			payDate = invoiceDate.getTime();
		} else {
			payDate = this.agent.getVendorInvoiceDate();
		}
		return payDate;
	}

	/**
	 * Appends the four estimated postings to the old ledger and then the same four with reverse
	 * set, so each estimated amount appears once on each side. When the agent names a company unit
	 * other than "0", checkers for the unit and its debit account are queued, and every later
	 * account check uses the company-unit form.
	 */
	private void createOldGLCreditAndDebit(GeneralLedger glPo) throws BizException {
		boolean checkCompanyUnit = false;
		String companyUnitId = "0";
		if (BB2Util.isNotEmptyString(this.agent.getCompanyUnitOfDebitAcc()) && !this.agent.getCompanyUnitOfDebitAcc().equalsIgnoreCase("0")) {
			this.append(new CompanyUnitIdExistChecker("COMPANY_UNIT_ID", this.agent.getCompanyUnitOfDebitAcc()))
					.append(new CompanyUnitAccountExistChecker("DEBIT_ACCOUNT", new CompanyUnitAccountPK(this.agent.getCompanyUnitOfDebitAcc(), this.agent.getDebitAccount())));
			checkCompanyUnit = true;
			companyUnitId = this.agent.getCompanyUnitOfDebitAcc();
		}

		// Estimated AP credit
		this.createAPCredit(glPo,checkCompanyUnit,this.agent,true,false);

		// Estimated material debit
		this.createMaterialDebit(glPo,checkCompanyUnit,this.agent,true,false);

		// Estimated freight debit
		this.createFreightDebit(glPo,checkCompanyUnit,this.agent,false);

		// Estimated tax debit
		this.createTaxDebit(glPo,checkCompanyUnit,this.agent,false);

		// Reverse estimated AP credit
		this.createAPCredit(glPo,checkCompanyUnit,this.agent,true,true);

		// Reverse estimated material debit
		this.createMaterialDebit(glPo,checkCompanyUnit,this.agent,true,true);

		// Reverse estimated freight debit
		this.createFreightDebit(glPo,checkCompanyUnit,this.agent,true);

		// Reverse estimated tax debit
		this.createTaxDebit(glPo,checkCompanyUnit,this.agent,true);
	}

	private void initTaxMapAndAccountMap() throws BizException {
		AccountsPayableItem apPoItem;
		// Each payable item feeds both maps in one pass.
		Iterator<AccountsPayableItem> it = this.apPo.getAccountsPayableItems().iterator();
		while (it.hasNext()) {
			apPoItem = it.next();

			// generate TaxMap
			BigDecimal taxRate = apPoItem.getTaxRate().setScale(4, BigDecimal.ROUND_HALF_UP);
			// Only positive rates count, and only with VAT set up; in per-rate mode each rate
			// queues a checker that its purchase tax account exists.
			if (taxRate.compareTo(BigDecimal.ZERO) > 0 && this.isSetupVAT) {
				if (!this.gotoOneAccount) {
					this
							.append(new PurchaseTaxRateAccountExistChecker("VAT", taxRate));
				}

				BigDecimal itemTotalTax = apPoItem.getApTax();
				// Items at one rate are summed, so two items at 0.0500 with tax 2.00 and 3.00 give
				// one entry of 5.00.
				if (this.taxMap.containsKey(taxRate)) {
					itemTotalTax = this.taxMap.get(taxRate).add(itemTotalTax);
					this.taxMap.remove(taxRate);
				}
				this.taxMap.put(taxRate, itemTotalTax);
			}

			// generate AccountMap
			ArrayList<AccountsPayableItemPK> accountsPayableItemPKs = this.debitAccountMap.get(apPoItem.getAccountNumber());
			// Items sharing an account number share one list; the put stores that same list again.
			if (null == accountsPayableItemPKs)
				accountsPayableItemPKs = new ArrayList<AccountsPayableItemPK>();
			accountsPayableItemPKs.add(apPoItem.getPk());
			this.debitAccountMap.put(apPoItem.getAccountNumber(), accountsPayableItemPKs);
		}
	}

	/**
	 * estimatedPayable picks the valuation storage account and apTotal; otherwise it picks the
	 * currency AP account, falling back to the settings' AP account on a DB error, and the vendor
	 * total. reverse moves the amount from the credit side to the debit side.
	 */
	private void createAPCredit(GeneralLedger glPo,boolean checkCompanyUnit,MakeAccountPayableAgent agent,boolean estimatedPayable,boolean reverse) throws BizException {
		String apAcc = "";
		if (estimatedPayable) {
			apAcc = this.settingsPo.getValuationStorageAccount();
		} else {
			try {
				apAcc = new CompanySettingsDao(this.getAccount()).getAccountsByCurrency(this.apPo.getCurrency(), false);
			} catch (DBAccessException e) {
				apAcc = this.settingsPo.getGaAp();
			}
		}

		// With company units the account is checked against the payable's company unit; both
		// remaining branches queue the same account-number checker.
		if (checkCompanyUnit) {
			this.append(new CompanyUnitAccountExistChecker("GA_AP", new CompanyUnitAccountPK(
						this.apPo.getCompanyUnitId(), apAcc)));
		} else if (estimatedPayable) {
			this
					.append(new AccountNumberExistChecker("GA_PA",apAcc));
		} else {
			this.append(new AccountNumberExistChecker("GA_PA",apAcc));
		}

		BigDecimal total = estimatedPayable ? this.apPo.getApTotal() : this.apPo.getVendorTotal();
		if (reverse) {
			AccountDebit gd = this.getAccountDebit(glPo,total,this.apPo.getExchange(),apAcc,this.apPo.getCompanyUnitId(),this.apPo.getCurrency(),agent.getGlSummary());
			glPo.getAccountDebit().add(gd);
		} else {
			AccountCredit gc = this.getAccountCredit(glPo,total,this.apPo.getExchange(),apAcc,this.apPo.getCompanyUnitId(),this.apPo.getCurrency(),agent.getGlSummary());
			glPo.getAccountCredit().add(gc);
		}
	}

	private void createMaterialDebit(GeneralLedger glPo,boolean checkCompanyUnit,MakeAccountPayableAgent agent,boolean estimatedPayable,boolean reverse) throws BizException {
		Iterator debitIt = this.debitAccountMap.keySet().iterator();

		// Zero for estimated postings; otherwise the invoice-versus-estimate gap, so a vendor
		// total of 110.00 against an apTotal of 100.00 gives 10.00.
		BigDecimal variance2 = estimatedPayable ? BigDecimal.ZERO : this.apPo.getVendorTotal().subtract(this.apPo.getApTotal());

		while (debitIt.hasNext()) {
			String debitAccount = (String) debitIt.next();
			BigDecimal originalDebit = BigDecimal.ZERO;
			BigDecimal variance = BigDecimal.ZERO;

			ArrayList<AccountsPayableItemPK> pks = this.debitAccountMap.get(debitAccount);
			if (null != this.apPo.getAccountsPayableItems() && !this.apPo.getAccountsPayableItems().isEmpty()) {
				for (AccountsPayableItem apItem:this.apPo.getAccountsPayableItems()) {
					// Items are matched to this account by key membership in its list, so this
					// depends on the key type's equality.
					if (pks.contains(apItem.getPk())) {
						// Items with part number "NA" add to the amount but never to the variance.
						if (!"NA".equalsIgnoreCase(apItem.getPartNumber())) {
							// Rounded half-up. For example, 3 received at a standard
							// cost of 1.3333 gives 4.00, and an AP net of 4.50 then leaves a
							// variance of 0.50.
							BigDecimal totalStdCost = apItem.getQtyReceived().multiply(apItem.getStdCost()).setScale(2, BigDecimal.ROUND_HALF_UP);
							variance = variance.add(apItem.getApNet().subtract(totalStdCost));
						}

						originalDebit = originalDebit.add(apItem.getApNet());
					}
				}
			}

			// Under standard valuation the account is charged at standard cost: an AP net of 4.50
			// with a variance of 0.50 posts 4.00 here and 0.50 to the variance account.
			if ("STANDARD".equalsIgnoreCase(this.settingsPo.getInventoryValuation())) {
				originalDebit = originalDebit.subtract(variance);
			} else {
				// Outside standard valuation the whole gap goes onto the first account the HashMap
				// yields, and it is zeroed so that it is added only once.
				if (variance2.compareTo(BigDecimal.ZERO) != 0) {
					originalDebit = originalDebit.add(variance2);
					variance2 = BigDecimal.ZERO;
				}
			}

			if (reverse) {
				AccountCredit gc = this.getAccountCredit(glPo,originalDebit,this.apPo.getExchange(),debitAccount,this.apPo.getCompanyUnitId(),this.apPo.getCurrency(),agent.getGlSummary());
				glPo.getAccountCredit().add(gc);
			} else {
				AccountDebit gd = this.getAccountDebit(glPo,originalDebit,this.apPo.getExchange(),debitAccount,this.apPo.getCompanyUnitId(),this.apPo.getCurrency(),agent.getGlSummary());

				glPo.getAccountDebit().add(gd);
			}

			// A variance entry is made only under standard valuation and only when this account's
			// variance or the remaining gap is non-zero, after the variance account is checked for
			// existence.
			if ("STANDARD".equalsIgnoreCase(this.settingsPo.getInventoryValuation()) && (variance.compareTo(BigDecimal.ZERO) != 0 || variance2.compareTo(BigDecimal.ZERO) != 0)) {
				if (checkCompanyUnit) {
					this.append(new CompanyUnitAccountExistChecker("DIRECT_MATERIAL_PRICE_VARIANCE_ACCOUNT",
								new CompanyUnitAccountPK(this.apPo.getCompanyUnitId(), this.settingsPo.getDirectMaterialPriceVarianceAccount())));
				} else {
					this.append(new AccountNumberExistChecker("DIRECT_MATERIAL_PRICE_VARIANCE_ACCOUNT", this.settingsPo.getDirectMaterialPriceVarianceAccount()));
				}

				// The gap is merged into the first account that reaches here and is then cleared,
				// so later accounts post only their own variance.
				if (variance2.compareTo(BigDecimal.ZERO) != 0) {
					variance = variance.add(variance2);

					variance2 = BigDecimal.ZERO;
				}
				// A positive variance is a debit, and anything else is a credit of its absolute
				// value; reverse swaps both sides.
				if (variance.compareTo(BigDecimal.ZERO) > 0) {
					if (reverse) {
						AccountCredit gc = this.getAccountCredit(glPo,variance.abs(),this.apPo.getExchange(),this.settingsPo.getDirectMaterialPriceVarianceAccount(),this.apPo.getCompanyUnitId(),this.apPo.getCurrency(),agent.getGlSummary());
						glPo.getAccountCredit().add(gc);
					} else {
						AccountDebit gd = this.getAccountDebit(glPo,variance.abs(),this.apPo.getExchange(),this.settingsPo.getDirectMaterialPriceVarianceAccount(),this.apPo.getCompanyUnitId(),this.apPo.getCurrency(),agent.getGlSummary());
						glPo.getAccountDebit().add(gd);
					}
				} else {
					if (reverse) {
						AccountDebit gd = this.getAccountDebit(glPo,variance.abs(),this.apPo.getExchange(),this.settingsPo.getDirectMaterialPriceVarianceAccount(),this.apPo.getCompanyUnitId(),this.apPo.getCurrency(),agent.getGlSummary());
						glPo.getAccountDebit().add(gd);
					} else {
						AccountCredit gc = this.getAccountCredit(glPo,variance.abs(),this.apPo.getExchange(),this.settingsPo.getDirectMaterialPriceVarianceAccount(),this.apPo.getCompanyUnitId(),this.apPo.getCurrency(),agent.getGlSummary());
						glPo.getAccountCredit().add(gc);
					}
				}
			}
		}
	}

	private void createFreightDebit(GeneralLedger glPo,boolean checkCompanyUnit,MakeAccountPayableAgent agent,boolean reverse) throws BizException {
		BigDecimal apFreight = BigDecimal.ZERO;
		// Freight posts only when the payable's freight is non-zero and an inbound freight account
		// is configured and not blank.
		if (this.apPo.getApFreight().compareTo(BigDecimal.ZERO) != 0 && this.settingsPo.getGaInboundFreight() != null && !"".equals(this.settingsPo.getGaInboundFreight().trim())) {
			apFreight = this.apPo.getApFreight();
		}
		if (apFreight.compareTo(BigDecimal.ZERO) != 0) {
			if (checkCompanyUnit) {
				this.append(new CompanyUnitAccountExistChecker("GA_INBOUND_FREIGHT",
							new CompanyUnitAccountPK(this.apPo.getCompanyUnitId(), this.settingsPo.getGaInboundFreight())));
			} else {
				this.append(new AccountNumberExistChecker("GA_INBOUND_FREIGHT", this.settingsPo.getGaInboundFreight()));
			}

			if (reverse) {
				AccountCredit gc = this.getAccountCredit(glPo,apFreight,this.apPo.getExchange(),this.settingsPo.getGaInboundFreight(),this.apPo.getCompanyUnitId(),this.apPo.getCurrency(),agent.getGlSummary());
				glPo.getAccountCredit().add(gc);
			} else {
				AccountDebit gd = this.getAccountDebit(glPo,apFreight,this.apPo.getExchange(),this.settingsPo.getGaInboundFreight(),this.apPo.getCompanyUnitId(),this.apPo.getCurrency(),agent.getGlSummary());
				glPo.getAccountDebit().add(gd);
			}
		}
	}

	private void createTaxDebit(GeneralLedger glPo,boolean checkCompanyUnit,MakeAccountPayableAgent agent,boolean reverse) throws BizException {
		// Nothing posts unless VAT is set up and at least one positive-rate item was grouped.
		if (this.isSetupVAT && this.taxMap.size() > 0) {
			if (this.gotoOneAccount) {
				if (checkCompanyUnit) {
					this.append(new CompanyUnitAccountExistChecker("TAX_ACCOUNT_NUMBER",
								new CompanyUnitAccountPK(this.apPo.getCompanyUnitId(), this.vatOneAccountNumber)));
				} else {
					this.append(new AccountNumberExistChecker("TAX_ACCOUNT_NUMBER", this.vatOneAccountNumber));
				}

				// In one-account mode the payable's whole apTax is posted, not the per-rate sums.
				if (reverse) {
					AccountCredit gc = this.getAccountCredit(glPo,this.apPo.getApTax(),this.apPo.getExchange(),this.vatOneAccountNumber, this.apPo.getCompanyUnitId(),this.apPo.getCurrency(),agent.getGlSummary());
					glPo.getAccountCredit().add(gc);
				} else {
					AccountDebit gd = this.getAccountDebit(glPo,this.apPo.getApTax(),this.apPo.getExchange(), this.vatOneAccountNumber,this.apPo.getCompanyUnitId(),this.apPo.getCurrency(),agent.getGlSummary());
					glPo.getAccountDebit().add(gd);
				}
			} else {
				// Each rate posts its summed tax to the account the DAO returns for that rate;
				// getTaxAccount makes a new DAO lookup on every call.
				Iterator iter = this.taxMap.keySet().iterator();
				while (iter.hasNext()) {
					BigDecimal taxRate = (BigDecimal) iter.next();
					if (checkCompanyUnit) {
						this.append(new CompanyUnitAccountExistChecker("TAX_ACCOUNT_NUMBER",
									new CompanyUnitAccountPK(this.apPo.getCompanyUnitId(), this.getTaxAccount(taxRate))));
					} else {
						this.append(new AccountNumberExistChecker("TAX_ACCOUNT_NUMBER", this.getTaxAccount(taxRate)));
					}

					if (reverse) {
						AccountCredit gc = this.getAccountCredit(glPo,
								this.taxMap.get(taxRate),
								this.apPo.getExchange(),
								this.getTaxAccount(taxRate),
								this.apPo.getCompanyUnitId(),
								this.apPo.getCurrency(),
								agent.getGlSummary());
						glPo.getAccountCredit().add(gc);
					} else {
						AccountDebit gd = this.getAccountDebit(glPo,
								this.taxMap.get(taxRate),
								this.apPo.getExchange(),
								this.getTaxAccount(taxRate),
								this.apPo.getCompanyUnitId(),
								this.apPo.getCurrency(),
								agent.getGlSummary());

						glPo.getAccountDebit().add(gd);
					}
				}
			}
		}
	}

	/**
	 * Builds the new ledger with the estimated flag off, so the AP credit uses the vendor total,
	 * and reverse off throughout; the company-unit handling works as in createOldGLCreditAndDebit.
	 */
	private void createGLCreditAndDebit(GeneralLedger glPo,String apAcc,BigDecimal writeOffTotal) throws BizException {
		boolean checkCompanyUnit = false;
		String companyUnitId = "0";
		if (BB2Util.isNotEmptyString(this.agent.getCompanyUnitOfDebitAcc()) && !this.agent.getCompanyUnitOfDebitAcc().equalsIgnoreCase("0")) {
			this.append(new CompanyUnitIdExistChecker("COMPANY_UNIT_ID", this.agent.getCompanyUnitOfDebitAcc()))
					.append(new CompanyUnitAccountExistChecker("DEBIT_ACCOUNT", new CompanyUnitAccountPK(this.agent.getCompanyUnitOfDebitAcc(), this.agent.getDebitAccount())));
			checkCompanyUnit = true;
			companyUnitId = this.agent.getCompanyUnitOfDebitAcc();
		}

		// New AP_GA Credit
		this.createAPCredit(glPo,checkCompanyUnit,this.agent,false,false);

		// New Material Debit
		this.createMaterialDebit(glPo,checkCompanyUnit,this.agent,false,false);

		// New Freight Debit
		this.createFreightDebit(glPo,checkCompanyUnit,this.agent,false);

		// New Tax Debit
		this.createTaxDebit(glPo,checkCompanyUnit,this.agent,false);
	}

	/**
	 * The item number is the current credit count plus one, so each result must be added to the
	 * list before the next call to keep numbers 1, 2, 3 in order. The exchange must be non-zero,
	 * or divide throws ArithmeticException.
	 */
	private AccountCredit getAccountCredit(GeneralLedger glPo,BigDecimal originalCredit,BigDecimal exchange,String accNumber,String companyUnitId,String currency,String summary) {
		AccountCredit gc = new AccountCredit();
		AccountCreditDebitPK gdGcPk = new AccountCreditDebitPK();
		gdGcPk.setItemNumber(glPo.getAccountCredit().size() + 1);
		gdGcPk.setTransactionNumber(glPo.getTransactionNumber());
		gc.setPk(gdGcPk);
		gc.setTransactionDate(glPo.getTransactionDate());
		gc.setTransactionType(glPo.getTransactionType());
		gc.setAddressId(glPo.getCustomerId());
		gc.setAccountNumber(accNumber);
		gc.setCompanyUnitId(companyUnitId);

		// Converts the foreign-currency amount to local by dividing by the exchange rate, rounded
		// half-up to 2 places. For example, 100.00 at an exchange of 1.25
		// gives a credit of 80.00, while the original amount is stored unchanged.
		BigDecimal credit = originalCredit.divide(exchange, 2, BigDecimal.ROUND_HALF_UP);
		gc.setCredit(credit);
		gc.setOriginalCredit(originalCredit);
		gc.setExchange(exchange);
		gc.setCurrency(currency);
		gc.setDescription(summary);
		return gc;
	}

	/**
	 * Numbered and converted like getAccountCredit, but from the debit list: for example, 100.00
	 * at an exchange of 1.25 gives a debit of 80.00, and the original amount is kept.
	 */
	private AccountDebit getAccountDebit(GeneralLedger glPo,BigDecimal originalDebit,BigDecimal exchange,String accNumber,String companyUnitId,String currency,String summary) {
		AccountCreditDebitPK gdGcPk = new AccountCreditDebitPK();
		gdGcPk.setItemNumber((glPo.getAccountDebit().size() + 1));
		gdGcPk.setTransactionNumber(glPo.getTransactionNumber());

		AccountDebit gd = new AccountDebit();
		gd.setPk(gdGcPk);
		gd.setTransactionDate(glPo.getTransactionDate());
		gd.setTransactionType(glPo.getTransactionType());
		gd.setAddressId(glPo.getCustomerId());
		gd.setCompanyUnitId(companyUnitId);
		gd.setAccountNumber(accNumber);

		gd.setDescription(summary);
		gd.setDebit(originalDebit.divide(exchange, 2, BigDecimal.ROUND_HALF_UP));
		gd.setOriginalDebit(originalDebit);
		gd.setExchange(exchange);
		gd.setCurrency(currency);
		gd.setDescription(summary);
		return gd;
	}

	/**
	 * Starts with a blank transaction number, the current time as the date and type "I"; the
	 * vendor id is stored as the customer id.
	 */
	private GeneralLedger createNewGeneralLedger() {
		GeneralLedger glPo = new GeneralLedger();
		glPo.setTransactionNumber("");
		glPo.setTransactionDate(new Date());
		glPo.setTransactionType("I");

		glPo.setBatch(this.apPo.getBatch());
		glPo.setLastChangeUser(this.apPo.getLastChangeUser());

		glPo.setAccountsPayableNumber(this.apPo.getApNumber());
		glPo.setReceiverNumber(this.apPo.getReceiverNumber());

		glPo.setPurchaseOrderNumber(this.apPo.getPoNumber());

		glPo.setCustomerId(this.apPo.getVendorId());
		glPo.setCurrency(this.apPo.getCurrency());
		glPo.setExchange(this.apPo.getExchange());

		glPo.setVendorInvoice(this.apPo.getVendorInvoice());

		glPo.setDiscount(this.apPo.getApDiscount());
		glPo.setSalesTax(this.apPo.getApTax());
		glPo.setFreight(this.apPo.getApFreight());
		return glPo;
	}

	/**
	 * Any DBAccessException from the currency lookup falls back to the settings' AP account, so
	 * this method never throws.
	 */
	private String getAPGa() {
		String apAcc = "";
		try {
			apAcc = new CompanySettingsDao(this.getAccount()).getAccountsByCurrency(this.apPo.getCurrency(), false);
		} catch (DBAccessException e) {
			apAcc = this.settingsPo.getGaAp();
		}
		return apAcc;
	}

	/**
	 * Each of the three tax lookups wraps a DB error as NOT_FOUND_TAX_RATE_ACCOUNT under
	 * "ACCOUNT_PAYABLE".
	 */
	private boolean goToOnePurchaseTaxAccount() throws BizException {
		try {
			return new TaxAccountDao(this.getAccount()).goToOnePurchaseTaxAccount();
		} catch (DBAccessException ex) {
			throw new BizException(ex, "ACCOUNT_PAYABLE", BIZReason.NOT_FOUND_TAX_RATE_ACCOUNT);
		}
	}

	private String getZeroPurchaseTaxAccount() throws BizException {
		try {
			return new TaxAccountDao(this.getAccount()).getZeroPurchaseTaxAccount();
		} catch (DBAccessException ex) {
			throw new BizException(ex, "ACCOUNT_PAYABLE", BIZReason.NOT_FOUND_TAX_RATE_ACCOUNT);
		}
	}

	private String getTaxAccount(BigDecimal taxRate) throws BizException {
		try {
			return new TaxAccountDao(this.getAccount()).getPurchaseTaxAccount(taxRate);
		} catch (DBAccessException ex) {
			throw new BizException(ex, "ACCOUNT_PAYABLE", BIZReason.NOT_FOUND_TAX_RATE_ACCOUNT);
		}
	}

	/**
	 * Called first in the constructor, because most later steps read settingsPo; a DB error
	 * becomes FIND_ACCOUNTING_SETTINGS_ERROR.
	 */
	private AccountingSettings getAccountingSettings() throws BizException {
		try {
			return new CompanySettingsDao(this.getAccount()).getAccountingSettingsPo();
		} catch (DBAccessException ex) {
			throw new BizException(ex, "ACCOUNT_SETTING", BIZReason.FIND_ACCOUNTING_SETTINGS_ERROR);
		}
	}
}
