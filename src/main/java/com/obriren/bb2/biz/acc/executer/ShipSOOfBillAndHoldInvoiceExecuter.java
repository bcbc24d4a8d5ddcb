/*
 * Converts a bill-and-hold receivable invoice into a shipped one and rebuilds its general-ledger
 * entry. The constructor loads the invoice and groups item keys by item account and item tax by
 * rate. It then settles the exchange rate, marks items as fully shipped after checking any linked
 * sales-order item, and refills the invoice's existing "O" ledger transaction with debit and
 * credit lines while appending account checkers and filters. Each step reads fields set by the
 * step before it, so the call order in the constructor must be kept. Nothing is written until
 * execute saves the invoice, then the ledger, then refreshes the ledger valid date.
 */
package com.obriren.bb2.biz.acc.executer;

import com.obriren.bb2.access.dao.AccountARDao;
import com.obriren.bb2.access.dao.AccountGLDao;
import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.SalesOrderDao;
import com.obriren.bb2.access.dao.TaxAccountDao;
import com.obriren.bb2.access.po.AccountCredit;
import com.obriren.bb2.access.po.AccountDebit;
import com.obriren.bb2.access.po.AccountingSettings;
import com.obriren.bb2.access.po.AccountsReceivable;
import com.obriren.bb2.access.po.AccountsReceivableItem;
import com.obriren.bb2.access.po.GeneralLedger;
import com.obriren.bb2.access.po.SalesOrderItem;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.acc.checker.AccountNumberExistChecker;
import com.obriren.bb2.biz.acc.checker.BankOrCashAccountChecker;
import com.obriren.bb2.biz.acc.checker.GeneralLedgerApprovedByFilter;
import com.obriren.bb2.biz.acc.checker.GlCustomerVendorNameFilter;
import com.obriren.bb2.biz.acc.checker.SalesTaxRateAccountExistChecker;
import com.obriren.bb2.biz.company.executer.CompanyUnitAccountExistChecker;
import com.obriren.bb2.common.AccountCreditDebitPK;
import com.obriren.bb2.common.AccountsReceivableItemPK;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CompanyUnitAccountPK;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.SalesOrderItemPK;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class ShipSOOfBillAndHoldInvoiceExecuter extends Executer {

	/**
	 * The invoice being shipped; getExhange and updatearPo change it in memory, and execute writes
	 * it back.
	 */
	private AccountsReceivable arPo = null;
	/**
	 * The invoice's existing ledger transaction of type "O", loaded in init and refilled by
	 * updateGL before execute saves it.
	 */
	private GeneralLedger regestTransaction = null;
	private AccountARDao arDao = null;
	private AccountGLDao glDao = null;
	private AccountingSettings accSettings = null;

	/**
	 * Set in updateGL when the accounting settings have soVAT "YES"; it decides whether tax is
	 * split out of the income credit.
	 */
	private boolean isSetupVAT = false;
	/**
	 * True when the tax DAO says all sales tax posts to one account, which is then held in
	 * vatOneAccountNumber.
	 */
	private boolean gotoOneAccount = false;
	private String vatOneAccountNumber = "";
	/**
	 * Divisor that turns invoice-currency amounts into ledger amounts; getExhange keeps it
	 * positive and equal to the invoice's own rate.
	 */
	private BigDecimal exchange = BigDecimal.ONE;

	/**
	 * Maps an item account number to the keys of the items carrying it; updateGL writes one cost
	 * credit line per key.
	 */
	private HashMap<String, ArrayList<AccountsReceivableItemPK>> accountMap = new HashMap<String, ArrayList<AccountsReceivableItemPK>>();
	/**
	 * Maps a tax rate at scale 4 to the summed item tax at that rate, giving one tax credit line
	 * per rate unless a single tax account is used.
	 */
	private Map<BigDecimal, BigDecimal> taxMap = new HashMap<BigDecimal, BigDecimal>();

	public ShipSOOfBillAndHoldInvoiceExecuter(String invoiceNumber, BB2Account account) throws BizException {
		super(account);
		try {
			// init must run first because the later steps read arPo, and updateGL needs the
			// exchange rate and the maps that earlier steps fill.
			init(invoiceNumber);
			getExhange();
			updatearPo();
			updateGL();
		} catch (BizException e) {
			// Business errors pass through unchanged, while DB errors are wrapped so callers only
			// handle BizException.
			throw e;
		} catch (DBAccessException e) {
			throw new BizException(e);
		}
	}

	private void init(String invoiceNumber) throws DBAccessException, BizException {
		arDao = new AccountARDao(getAccount());
		glDao = new AccountGLDao(getAccount());

		arPo = arDao.getARPoByPk(invoiceNumber);
		accSettings = new CompanySettingsDao(getAccount()).getAccountingSettingsPo();

		// Blank item accounts are skipped here; updateGL later files those items under the
		// invoice's credit account.
		Iterator<AccountsReceivableItem> it = arPo.getAccountsReceivableItems().iterator();

		while (it.hasNext()) {
			AccountsReceivableItem item = it.next();
			String accountNumber = item.getAccountNumber();
			if (BB2Util.isNotEmptyString(accountNumber)) {
				ArrayList<AccountsReceivableItemPK> items = accountMap.get(accountNumber);
				if (items == null) {
					items = new ArrayList<AccountsReceivableItemPK>();
					accountMap.put(accountNumber, items);
				}
				items.add(item.getPk());
			}
			// Scaling to 4 places makes rates such as 0.05 and 0.0500 one map key, since
			// BigDecimal.equals also compares scale; zero and negative rates add no tax entry.
			BigDecimal taxRate = item.getTaxRate().setScale(4, BigDecimal.ROUND_HALF_UP);
			if (taxRate.compareTo(BigDecimal.ZERO) > 0) {
				if (!gotoOneAccount) {
					this.append(new SalesTaxRateAccountExistChecker("VAT", taxRate));
				}
				BigDecimal itemTotalTax = item.getArTax();
				// Merges tax for a repeated rate, e.g. items taxed 3.00 and 2.00 at 0.0500 leave
				// the single entry 0.0500 → 5.00.
				if (taxMap.containsKey(taxRate)) {
					itemTotalTax = taxMap.get(taxRate).add(itemTotalTax);
					taxMap.remove(taxRate);
				}
				taxMap.put(taxRate, itemTotalTax);
			}
		}

		// Loads the ledger transaction already recorded for this invoice under type "O"; updateGL
		// fills in its lines.
		regestTransaction = glDao.getGeneralLedgerPOWithOutGdGc(arPo.getInvoiceNumber(), "O");
	}

	private void updatearPo() throws BizException, DBAccessException {
		// Clears the bill-and-hold mark on the invoice as it is shipped.
		arPo.setBillAndHold("");
		String soNumber;
		String soItemNumber;
		Iterator<AccountsReceivableItem> it = arPo.getAccountsReceivableItems().iterator();
		while (it.hasNext()) {
			AccountsReceivableItem item = it.next();
			soNumber = item.getSalesOrderNumber();
			soItemNumber = item.getSalesOrderItemNumber();
			// Only items linked to both a sales-order number and an item number are checked
			// against the sales order; all others are marked shipped directly.
			if (soNumber != null && !soNumber.isEmpty() && soItemNumber != null && !soItemNumber.isEmpty()) {
				SalesOrderItem soItem = new SalesOrderDao(getAccount())
						.getSalesOrderItemPoByPk(new SalesOrderItemPK(soNumber, soItemNumber));
				if (soItem != null) {
					// compareTo treats 5 and 5.00 as equal; the invoice item is marked shipped
					// only when the order item shipped its whole ordered quantity.
					if (soItem.getQuantityOrdered().compareTo(soItem.getQuantityShipped()) == 0) {
						item.setQtyShipped(item.getQtyOrdered());
					} else {
						// Aborts the whole construction with the order and item number, e.g.
						// "SO100.2"; changes made to earlier items stay in memory only, because
						// saving happens in execute.
						throw new BizException("SALES_ORDER_ITEM", BIZReason.SO_ITEM_NOT_TOTALLY_SHIPPED,
								soNumber + "." + soItemNumber);
					}
				} else {
					// An order item that cannot be found does not block shipping; the item is
					// marked shipped like an unlinked one.
					item.setQtyShipped(item.getQtyOrdered());
				}

			} else {
				item.setQtyShipped(item.getQtyOrdered());
			}
		}
	}

	private void getExhange() {
		// Looks up the rate for the invoice date and currency, and uses 1 when the result is zero
		// or negative so later divisions never divide by zero.
		exchange = CommonUtil.getCurrencyExchangeRate(arPo.getDateInvoiced(), arPo.getCurrency(), getAccount());
		if (exchange.compareTo(BigDecimal.ZERO) <= 0) {
			exchange = BigDecimal.ONE;
		}
		// A rate already stored on the invoice wins over the looked-up one; otherwise the
		// looked-up rate is stored, so this field and arPo.getExchange() hold the same value from
		// here on.
		if (arPo.getExchange() == null) {
			arPo.setExchange(exchange);
		} else {
			exchange = arPo.getExchange();
		}
	}

	private void updateGL() throws BizException {
		Calendar calendar = Calendar.getInstance();
		Date today = calendar.getTime();

		// Copies the invoice header onto the ledger transaction and keeps its type "O".
		regestTransaction.setCurrency(arPo.getCurrency());
		regestTransaction.setExchange(arPo.getExchange());
		regestTransaction.setCustomerId(arPo.getCustomerId());

		regestTransaction.setCustomerPo(arPo.getCustomerPoNumber());
		regestTransaction.setDiscount(arPo.getSubDiscountTotal());
		regestTransaction.setSalesTax(arPo.getTaxTotal());
		regestTransaction.setFreight(arPo.getFreightTotal());
		regestTransaction.setSalesOrderNumber(arPo.getSalesOrderNumber());
		regestTransaction.setShipperNumber(arPo.getShipperNumber());
		regestTransaction.setInvoiceNumber(arPo.getInvoiceNumber());
		regestTransaction.setLastChangeUser(arPo.getLastChangeUser());
		regestTransaction.setTransactionDate(arPo.getDateInvoiced());
		regestTransaction.setTransactionType("O");
		this.append(new GlCustomerVendorNameFilter(regestTransaction, "VENDOR_NAME", regestTransaction.getCustomerId()));

		String aracc = "";
		// Uses the receivable account set for the invoice currency, and falls back to the general
		// AR account from the settings if that lookup fails.
		try {
			aracc = new CompanySettingsDao(getAccount()).getAccountsByCurrency(arPo.getCurrency(), true);
		} catch (DBAccessException e) {
			aracc = accSettings.getGaAr();
		}
		String localCurrency = "";
		try {
			localCurrency = new CompanySettingsDao(getAccount()).getLocalCurrency();
		} catch (DBAccessException e) {
			localCurrency = "";
		}

		// Tax only gets its own credit lines when VAT is switched on; otherwise the tax stays
		// inside the income credit.
		if (accSettings != null && accSettings.getSoVAT() != null
				&& accSettings.getSoVAT().equals("YES")) {
			isSetupVAT = true;
		}
		if (isSetupVAT) {
			gotoOneAccount = this.goToOneSalesTaxAccount();
			if (gotoOneAccount) {
				vatOneAccountNumber = this.getZeroSalesTaxAccount();
				this.append(new AccountNumberExistChecker("SALES_TAX", vatOneAccountNumber));
			}
		}


		boolean checkCompanyUnit = false;
		String companyUnitId = "0";
		// Company unit "0" or an empty unit means no unit, so plain account-existence checks are
		// used instead of unit-account checks.
		if (BB2Util.isNotEmptyString(arPo.getCompanyUnitId())
				&& (!arPo.getCompanyUnitId().equalsIgnoreCase("0"))) {
			checkCompanyUnit = true;
			companyUnitId = arPo.getCompanyUnitId();
		}

		if (checkCompanyUnit) {
			this.append(new CompanyUnitAccountExistChecker("GA_AR",new CompanyUnitAccountPK(companyUnitId, aracc)))
				.append(new CompanyUnitAccountExistChecker("COST_OF_GOODS_SOLD",new CompanyUnitAccountPK(companyUnitId, accSettings.getGaCogs())))
				.append(new CompanyUnitAccountExistChecker("GA_BUSINESS_INCOME",new CompanyUnitAccountPK(companyUnitId, accSettings.getGaBusinessIncome())))
				.append(new CompanyUnitAccountExistChecker("CREDIT_ACCOUNT",new CompanyUnitAccountPK(companyUnitId, arPo.getCreditAccount())));
		}else {
			this.append(new AccountNumberExistChecker("GA_AR", aracc))
			.append(new AccountNumberExistChecker("COST_OF_GOODS_SOLD", accSettings.getGaCogs()))
			.append(new AccountNumberExistChecker("GA_BUSINESS_INCOME", accSettings.getGaBusinessIncome()));
		}


		// make debit of AR //
		Set<AccountDebit> debits = new HashSet<AccountDebit>();
		AccountDebit debit1 = new AccountDebit();
		AccountCreditDebitPK dpk1 = new AccountCreditDebitPK(1, regestTransaction.getTransactionNumber());
		debit1.setPk(dpk1);
		debit1.setCompanyUnitId(companyUnitId);
		debit1.setAccountNumber(aracc);
		debit1.setAddressId(arPo.getCustomerId());
		debit1.setDebit(arPo.getGrandTotal().divide(arPo.getExchange(), 2, BigDecimal.ROUND_HALF_UP));
		debit1.setOriginalDebit(arPo.getGrandTotal());
		debit1.setExchange(arPo.getExchange());
		debit1.setCurrency(arPo.getCurrency());
		debit1.setTransactionDate(arPo.getDateInvoiced());
		debit1.setTransactionType("O");
		debits.add(debit1);

		BigDecimal cogsAmount = BigDecimal.ZERO;
		// Cost of goods sold is the invoice total average cost under "WAC", total standard cost
		// under "STANDARD", and zero for any other valuation.
		if ("WAC".equalsIgnoreCase(accSettings.getInventoryValuation())) {
			cogsAmount = arPo.getTotalCost();
		} else if ("STANDARD".equalsIgnoreCase(accSettings.getInventoryValuation())) {
			cogsAmount = arPo.getTotalStdCost();
		}

		AccountDebit debit2 = new AccountDebit();
		AccountCreditDebitPK dpk2 = new AccountCreditDebitPK(debits.size() + 1, regestTransaction.getTransactionNumber());
		debit2.setPk(dpk2);
		debit2.setCompanyUnitId(companyUnitId);
		debit2.setAccountNumber(accSettings.getGaCogs());
		debit2.setAddressId(arPo.getCustomerId());
		debit2.setDebit(cogsAmount);
		debit2.setOriginalDebit(cogsAmount);
		// Cost amounts are already in local currency, so they post at rate 1 in the local
		// currency.
		debit2.setExchange(BigDecimal.ONE);
		debit2.setCurrency(localCurrency);
		debit2.setTransactionDate(arPo.getDateInvoiced());
		debit2.setTransactionType("O");
		debits.add(debit2);

		regestTransaction.setAccountDebit(debits);



		// make credit of business income //
		Set<AccountCredit> credits = new HashSet<AccountCredit>();
		AccountCredit cebit1 = new AccountCredit();
		AccountCreditDebitPK cpk1 = new AccountCreditDebitPK(1, regestTransaction.getTransactionNumber());
		cebit1.setPk(cpk1);
		cebit1.setCompanyUnitId(companyUnitId);
		cebit1.setAccountNumber(accSettings.getGaBusinessIncome());
		cebit1.setAddressId(arPo.getCustomerId());
		// Freight is split out only when it is nonzero and an outbound freight account is set;
		// otherwise it stays inside the income credit.
		BigDecimal arFre = BigDecimal.ZERO;
		if (arPo.getFreightTotal().compareTo(BigDecimal.ZERO) != 0) {
			if (accSettings != null && accSettings.getGaOutboundFreight() != null
					&& !"".equals(accSettings.getGaOutboundFreight().trim())) {
				arFre = arPo.getFreightTotal();
			}
		}
		BigDecimal originalCredit = BigDecimal.ZERO;
		// With VAT, tax goes to its own credit lines and is taken out of income. Freight is taken
		// out of income only when a freight line is written below.
		if (isSetupVAT) {
			// For example, a grand total of 113.00 with freight 10.00 and tax 3.00 credits 100.00
			// to business income.
			originalCredit = arPo.getGrandTotal().subtract(arFre).subtract(arPo.getTaxTotal());
		} else {
			originalCredit = arPo.getGrandTotal().subtract(arFre);
		}
		// Converted at the same rate as the AR debit and rounded to 2 places.
		cebit1.setCredit(originalCredit.divide(exchange, 2, BigDecimal.ROUND_HALF_UP));
		cebit1.setOriginalCredit(originalCredit);
		cebit1.setExchange(exchange);
		cebit1.setCurrency(arPo.getCurrency());
		cebit1.setTransactionDate(arPo.getDateInvoiced());
		cebit1.setTransactionType("O");
		credits.add(cebit1);

		// When no item has its own account, the whole cost of goods sold is credited to the
		// invoice's credit account in one line.
		boolean useArAccountNumber = accountMap.isEmpty();
		// credit of cost, per item account or the invoice's credit account //
		if (useArAccountNumber) {
			AccountCredit cebit2 = new AccountCredit();
			AccountCreditDebitPK cpk2 = new AccountCreditDebitPK(credits.size() + 1, regestTransaction.getTransactionNumber());
			cebit2.setPk(cpk2);
			cebit2.setCompanyUnitId(companyUnitId);
			cebit2.setAccountNumber(arPo.getCreditAccount());
			cebit2.setAddressId(arPo.getCustomerId());
			cebit2.setCredit(cogsAmount);
			// Cost credit lines are dated today, while the other lines use the invoice date.
			cebit2.setTransactionDate(today);
			cebit2.setTransactionType("O");
			cebit2.setOriginalCredit(cogsAmount);
			cebit2.setExchange(BigDecimal.ONE);
			cebit2.setCurrency(localCurrency);
			credits.add(cebit2);
		} else {
			// Items without their own account are credited to the invoice's credit account.
			ArrayList<AccountsReceivableItemPK> unassigned = new ArrayList<AccountsReceivableItemPK>();
			// Collects the keys of items without an account so their cost is added to the
			// invoice's credit account, merging into that account's list if it already has one.
			for (Object o : arPo.getAccountsReceivableItems()) {
				AccountsReceivableItem item = (AccountsReceivableItem) o;
				if (!BB2Util.isNotEmptyString(item.getAccountNumber())) {
					unassigned.add(item.getPk());
				}
			}
			if (!unassigned.isEmpty()) {
				ArrayList<AccountsReceivableItemPK> creditPks = accountMap.get(arPo.getCreditAccount());
				if (creditPks == null) {
					accountMap.put(arPo.getCreditAccount(), unassigned);
				} else {
					creditPks.addAll(unassigned);
				}
			}
			Iterator<String> creditIt = accountMap.keySet().iterator();
			while (creditIt.hasNext()) {
				String creditAccount = creditIt.next();
				BigDecimal amount = BigDecimal.ZERO;
				ArrayList<AccountsReceivableItemPK> itemPks = accountMap.get(creditAccount);
				// Sums cost only over the items whose keys belong to this account, recomputing
				// each item's cost from its ordered quantity.
				Iterator itemIt = arPo.getAccountsReceivableItems().iterator();
				while (itemIt.hasNext()) {
					AccountsReceivableItem item = (AccountsReceivableItem) itemIt.next();
					if (itemPks.contains(item.getPk())) {
						if ("WAC".equalsIgnoreCase(accSettings.getInventoryValuation())) {
							// Each item's cost is rounded before it is added, e.g. 3 × 2.345 =
							// 7.035 becomes 7.04.
							amount = amount.add(item.getAvgCost().multiply(item.getQtyOrdered()).setScale(2,
									BigDecimal.ROUND_HALF_UP));
						} else if ("STANDARD"
								.equalsIgnoreCase(accSettings.getInventoryValuation())) {
							// Under standard costing, items with part number "NA" fall back to
							// average cost.
							boolean isNa = "NA".equalsIgnoreCase(item.getPartNumber());
							amount = amount.add((isNa ? item.getAvgCost() : item.getStdCost())
									.multiply(item.getQtyOrdered()).setScale(2, BigDecimal.ROUND_HALF_UP));
						}
					}
				}

				// One cost credit line is written per account, in local currency at rate 1, using
				// the next free line number.
				AccountCredit cebit2 = new AccountCredit();
				AccountCreditDebitPK cpk2 = new AccountCreditDebitPK(credits.size() + 1,
						regestTransaction.getTransactionNumber());
				cebit2.setPk(cpk2);
				cebit2.setCompanyUnitId(companyUnitId);
				cebit2.setAccountNumber(creditAccount);
				cebit2.setAddressId(arPo.getCustomerId());
				cebit2.setCredit(amount);
				cebit2.setTransactionDate(today);
				cebit2.setTransactionType("O");
				cebit2.setOriginalCredit(amount);
				cebit2.setExchange(BigDecimal.ONE);
				cebit2.setCurrency(localCurrency);
				credits.add(cebit2);
			}
		}

		// credit of freight//
		if (arFre.compareTo(BigDecimal.ZERO) != 0) {
			if (checkCompanyUnit) {
				// The outbound freight account, which the line posts to, is the one checked.
				this.append(new CompanyUnitAccountExistChecker("GA_INBOUND_FREIGHT",new CompanyUnitAccountPK(companyUnitId, accSettings.getGaOutboundFreight())));
			}else {
				this.append(new AccountNumberExistChecker("GA_INBOUND_FREIGHT", accSettings.getGaOutboundFreight()));				
			}

			AccountCredit cebit3 = new AccountCredit();
			AccountCreditDebitPK cpk3 = new AccountCreditDebitPK(credits.size() + 1,
					regestTransaction.getTransactionNumber());
			cebit3.setPk(cpk3);
			cebit3.setCompanyUnitId(companyUnitId);
			cebit3.setAccountNumber(accSettings.getGaOutboundFreight());
			cebit3.setAddressId(arPo.getCustomerId());
			// No scale is given here, so the quotient keeps the scale of the freight total rather
			// than a fixed 2 places.
			cebit3.setCredit(arFre.divide(exchange, BigDecimal.ROUND_HALF_UP));
			cebit3.setOriginalCredit(arFre);
			cebit3.setExchange(exchange);
			cebit3.setCurrency(arPo.getCurrency());
			cebit3.setTransactionDate(arPo.getDateInvoiced());
			cebit3.setTransactionType("O");
			credits.add(cebit3);
		}

		// credits of sales tax //
		if (isSetupVAT && taxMap.size() > 0) {
			// With a single tax account, the totals for all rates are summed into one credit line.
			if (gotoOneAccount) {
				if (checkCompanyUnit) {
					this.append(new CompanyUnitAccountExistChecker("TAX_ACCOUNT_NUMBER", new CompanyUnitAccountPK(companyUnitId, vatOneAccountNumber)));
				}else {
					this.append(new AccountNumberExistChecker("TAX_ACCOUNT_NUMBER", vatOneAccountNumber));
				}

				// Example: entries 0.0500 → 5.00 and 0.0800 → 2.40 give one credit of 7.40 before
				// conversion.
				BigDecimal totalTax = BigDecimal.ZERO;
				Iterator iter = taxMap.keySet().iterator();
				while (iter.hasNext()) {
					BigDecimal taxRate = (BigDecimal) iter.next();
					totalTax = totalTax.add(taxMap.get(taxRate));
				}
				AccountCreditDebitPK cebitPk4 = new AccountCreditDebitPK();
				cebitPk4.setItemNumber(credits.size() + 1);
				cebitPk4.setTransactionNumber(regestTransaction.getTransactionNumber());
				AccountCredit cebit4 = new AccountCredit();
				cebit4.setPk(cebitPk4);
				cebit4.setTransactionDate(arPo.getDateInvoiced());
				cebit4.setTransactionType("O");
				cebit4.setAddressId(regestTransaction.getCustomerId());
				cebit4.setCompanyUnitId(companyUnitId);
				cebit4.setAccountNumber(vatOneAccountNumber);
				cebit4.setCredit(totalTax.divide(exchange, BigDecimal.ROUND_HALF_UP));
				cebit4.setOriginalCredit(totalTax);
				cebit4.setExchange(exchange);
				cebit4.setCurrency(arPo.getCurrency());
				credits.add(cebit4);
			} else {
				// Otherwise each rate gets its own credit line posted to the account configured
				// for that rate, with an existence check for that account.
				Iterator iter = taxMap.keySet().iterator();
				while (iter.hasNext()) {
					BigDecimal taxRate = (BigDecimal) iter.next();
					if (checkCompanyUnit) {
						this.append(new CompanyUnitAccountExistChecker("TAX_ACCOUNT_NUMBER", new CompanyUnitAccountPK(companyUnitId, this.getTaxAccount(taxRate))));
					}else {
						this.append(new AccountNumberExistChecker("TAX_ACCOUNT_NUMBER", this.getTaxAccount(taxRate)));
					}
					AccountCreditDebitPK cebitPk4 = new AccountCreditDebitPK();
					cebitPk4.setItemNumber(credits.size() + 1);
					cebitPk4.setTransactionNumber(regestTransaction.getTransactionNumber());
					AccountCredit cebit4 = new AccountCredit();
					cebit4.setPk(cebitPk4);
					cebit4.setTransactionDate(arPo.getDateInvoiced());
					cebit4.setTransactionType("O");
					cebit4.setAddressId(regestTransaction.getCustomerId());
					cebit4.setCompanyUnitId(companyUnitId);
					cebit4.setAccountNumber(this.getTaxAccount(taxRate));
					// The credit is converted at the invoice rate and keeps the scale of the
					// rate's tax total.
					cebit4.setCredit((taxMap.get(taxRate)).divide(exchange, BigDecimal.ROUND_HALF_UP));
					cebit4.setOriginalCredit(taxMap.get(taxRate));
					cebit4.setExchange(exchange);
					cebit4.setCurrency(arPo.getCurrency());
					credits.add(cebit4);
				}
			}
		}

		regestTransaction.setAccountCredit(credits);

		// The approval filter and the bank-or-cash checker run on the finished transaction, so
		// they are appended only after all lines are set.
		this.append(new GeneralLedgerApprovedByFilter(regestTransaction, "APPROVED_BY",
				Constant.GLApprovedType.ARCM, true)).append(
						new BankOrCashAccountChecker("GENERAL_LEDGER", regestTransaction));
	}

	///////////////// check Account that is set up in tax rate ///////////////////
	private boolean goToOneSalesTaxAccount() throws BizException {
		// A DB failure is reported as a missing tax-rate account; this also holds for the other
		// two tax-account lookups.
		try {
			return new TaxAccountDao(getAccount()).goToOneSalesTaxAccount();
		} catch (DBAccessException ex) {
			throw new BizException("ACCOUNT_RECEIVABLE", BIZReason.NOT_FOUND_TAX_RATE_ACCOUNT);
		}
	}

	private String getZeroSalesTaxAccount() throws BizException {
		try {
			return new TaxAccountDao(getAccount()).getZeroSalesTaxAccount();
		} catch (DBAccessException ex) {
			throw new BizException("ACCOUNT_RECEIVABLE", BIZReason.NOT_FOUND_TAX_RATE_ACCOUNT);
		}
	}

	private String getTaxAccount(BigDecimal taxRate) throws BizException {
		try {
			return new TaxAccountDao(getAccount()).getSalesTaxAccount(taxRate);
		} catch (DBAccessException ex) {
			throw new BizException("ACCOUNT_RECEIVABLE", BIZReason.NOT_FOUND_TAX_RATE_ACCOUNT);
		}
	}

	/**
	 * Saves the invoice first and the ledger transaction second, then recalculates the ledger
	 * valid date from the transaction date; it returns the invoice number.
	 */
	@Override
	public Object execute() throws BizException {
		try {
			arDao.updateARPo(this.arPo);
			glDao.updateGeneralLedgerPO(this.regestTransaction);
			new UpdateGeneralLedgerValidDateExecuter(this.regestTransaction.getTransactionDate(), getAccount())
					.execute();
		} catch (DBAccessException e) {
			throw new BizException(e);
		}
		return this.arPo.getInvoiceNumber();
	}

}
