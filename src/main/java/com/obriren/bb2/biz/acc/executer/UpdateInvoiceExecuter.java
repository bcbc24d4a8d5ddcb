/*
 * Validates an edited invoice, recomputes its amounts and rebuilds the general-ledger posting that
 * goes with it. The constructor does all of the work. It loads the stored invoice, registers
 * checkers and filters through append, and settles the exchange rate and pay date. It then
 * recomputes every item and the invoice totals, and finally builds either a new GL transaction
 * (glPo) or rewrites the stored one (regestTransaction) through updateGL. execute only persists:
 * it copies the edit onto the stored invoice, saves it, then adds the new GL transaction or
 * replaces the lines of the stored one. The fields exchange, taxMap, creditAccountMap, accSettings
 * and the VAT flags are set by the constructor and read by updateGL and execute, so updateGL must
 * run after the totals are final.
 */
package com.obriren.bb2.biz.acc.executer;

import com.obriren.bb2.access.dao.AccountARDao;
import com.obriren.bb2.access.dao.AccountGLDao;
import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.TaxAccountDao;
import com.obriren.bb2.access.po.AccountCredit;
import com.obriren.bb2.access.po.AccountDebit;
import com.obriren.bb2.access.po.AccountingSettings;
import com.obriren.bb2.access.po.AccountsReceivable;
import com.obriren.bb2.access.po.AccountsReceivableItem;
import com.obriren.bb2.access.po.GeneralLedger;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.acc.checker.AccountNumberExistChecker;
import com.obriren.bb2.biz.acc.checker.BankOrCashAccountChecker;
import com.obriren.bb2.biz.acc.checker.GeneralLedgerApprovedByFilter;
import com.obriren.bb2.biz.acc.checker.GeneralLedgerEmptyItemChecker;
import com.obriren.bb2.biz.acc.checker.GlCustomerVendorNameFilter;
import com.obriren.bb2.biz.acc.checker.InvoiceExistChecker;
import com.obriren.bb2.biz.acc.checker.NewTransactionNumberFilter;
import com.obriren.bb2.biz.acc.checker.SalesTaxRateAccountExistChecker;
import com.obriren.bb2.biz.acc.checker.TransactionBeenLockedChecker;
import com.obriren.bb2.biz.addr.checker.AddressIdDeletedChecker;
import com.obriren.bb2.biz.addr.checker.AddressIdExistChecker;
import com.obriren.bb2.biz.addr.checker.AddressIdIsCustomerChecker;
import com.obriren.bb2.biz.common.CharacterChecker;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToLowcaseTextFilter;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.company.checker.CompanyUnitIdExistChecker;
import com.obriren.bb2.biz.company.checker.CurrencyExistChecker;
import com.obriren.bb2.biz.company.executer.CompanyUnitAccountExistChecker;
import com.obriren.bb2.biz.eng.checker.LegalPartNumberChecker;
import com.obriren.bb2.biz.eng.checker.LegalPartRevisionChecker;
import com.obriren.bb2.biz.eng.checker.PartDeletedChecker;
import com.obriren.bb2.biz.eng.checker.PartExistChecker;
import com.obriren.bb2.biz.eng.checker.PartTypeExistChecker;
import com.obriren.bb2.biz.eng.checker.PartTypeNullEmptyFilter;
import com.obriren.bb2.biz.man.tool.checker.ToolExistChecker;
import com.obriren.bb2.biz.sales.checker.IncotermExistChecker;
import com.obriren.bb2.common.AccountCreditDebitPK;
import com.obriren.bb2.common.AccountsReceivableItemManufacturerVO;
import com.obriren.bb2.common.AccountsReceivableItemPK;
import com.obriren.bb2.common.AccountsReceivableItemVO;
import com.obriren.bb2.common.AccountsReceivableVO;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CompanyUnitAccountPK;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;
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

public class UpdateInvoiceExecuter extends Executer {

	/**
	 * Reads the stored invoice in the constructor and writes the updated one back in execute.
	 */
	private AccountARDao dao = null;

	/**
	 * Used by execute either to add the newly built transaction or to delete the old lines of the
	 * stored transaction before saving it again.
	 */
	private AccountGLDao glDao = null;

	/**
	 * The edited invoice. It is assigned only after all totals are recomputed, and updateGL reads
	 * it. execute returns null without writing anything while it is null.
	 */
	private AccountsReceivableVO arVo = null;

	/**
	 * The stored invoice loaded by invoice number. Its terms and totals are compared with the
	 * edit, and execute copies the edited values onto it before saving.
	 */
	private AccountsReceivable arPo = null;

	/**
	 * A new GL transaction, built by updateGL only when no stored transaction exists and the grand
	 * total is nonzero. Otherwise it stays null and execute adds no transaction.
	 */
	private GeneralLedger glPo = null;

	/**
	 * The stored GL transaction of type "O" for this invoice, or null. When present, updateGL
	 * rewrites its header and lines in place and execute saves it.
	 */
	private GeneralLedger regestTransaction = null;

	/**
	 * Read by execute to decide whether any GL write happens. The constructor ends by setting it
	 * to true.
	 */
	private boolean must_update_gl = false;

	/**
	 * Divisor that turns invoice-currency amounts into local amounts. It starts at 1, is replaced
	 * by the looked-up rate, and is replaced again by the invoice's own exchange when the invoice
	 * carries one.
	 */
	private BigDecimal exchange = BigDecimal.ONE;

	/**
	 * Description put on the GL transaction. It is built from the first item as
	 * partNumber[partType]:description and is not replaced by later items.
	 */
	private String glDescription = "";

	/**
	 * True only when the accounting settings' sales-order VAT flag equals "YES". It enables tax
	 * summing per rate, the tax credit lines, and the removal of tax from the income credit.
	 */
	private boolean isSetupVAT = false;

	/**
	 * Under VAT, true when all sales tax posts to one account. Tax credits then collapse into a
	 * single line on vatOneAccountNumber instead of one line per rate.
	 */
	private boolean gotoOneAccount = false;

	/**
	 * The single sales-tax account used when gotoOneAccount is true. It stays empty otherwise.
	 */
	private String vatOneAccountNumber = "";

	/**
	 * Loaded in the constructor. Its inventory valuation must be STANDARD or WAC (any case), or
	 * the constructor throws before any item is processed.
	 */
	private AccountingSettings accSettings = null;

	/**
	 * Item tax summed per tax rate, with keys set to scale 4 so that rates such as 8 and 8.00 land
	 * on the same key, since BigDecimal equality depends on scale. For example, items taxed 5.00
	 * and 3.00 at rate 8 give the entry 8.0000 → 8.00.
	 */
	private Map<BigDecimal, BigDecimal> taxMap = new HashMap<BigDecimal, BigDecimal>();

	// for single create invoice
	private boolean singleCreated = false;
	
	/**
	 * True when the invoice's bill-and-hold text is non-null and non-empty. Ordered quantities
	 * then replace shipped ones, and the cost-of-goods debit and the cost credits are left out of
	 * the posting.
	 */
	private boolean billAndHold = false;

	// for invoice which created by shipper
	private HashMap<String, ArrayList<AccountsReceivableItemPK>> creditAccountMap = new HashMap<String, ArrayList<AccountsReceivableItemPK>>();

	/**
	 * The order matters: the stored invoice and the single-created flag come first, then checks,
	 * exchange, pay date and settings, then item amounts and totals, and finally the GL build,
	 * which reads all of them.
	 */
	public UpdateInvoiceExecuter(AccountsReceivableVO arvo, BB2Account acct) throws BizException {
		super(acct);
		dao = new AccountARDao(getAccount());
		glDao = new AccountGLDao(getAccount());
		// Any non-empty value, whatever its text, switches the invoice to bill-and-hold handling.
		billAndHold = arvo.getBillAndHold()!=null && !"".equalsIgnoreCase(arvo.getBillAndHold());
		// a stored item without account number marks a single created invoice, which credits the invoice's
		// credit account instead of the item accounts
		try {
			// A database failure here becomes FIND_DB_ERROR. Only the stored items are scanned for
			// the single-created flag, not the edited ones.
			arPo = dao.getARPoByPk(arvo.getInvoiceNumber());
			Iterator<AccountsReceivableItem> it = arPo.getAccountsReceivableItems().iterator();
			while (it.hasNext()) {
				AccountsReceivableItem item = it.next();
				if (item.getAccountNumber() == null || item.getAccountNumber().isEmpty()) {
					this.singleCreated = true;
					break;
				}
			}
		} catch (DBAccessException e) {
			throw new BizException("INVOICE", BIZReason.FIND_DB_ERROR);
		}

		append(new NotNullChecker("ACOUNT_RECEIVABLE", arvo)).append(
				new NotEmptyStringChecker("INVOICE_NUMBER", arvo.getInvoiceNumber()));
		// Uppercases the credit account on the VO through its setCreditAccount setter.
		append(new ToUpcaseTextFilter(arvo, "ACCOUNT_NUMBER", "setCreditAccount", arvo.getCreditAccount()));

		// The prefix test is case-sensitive, so only invoice numbers starting with an uppercase
		// "I" pass; any other number throws at once.
		if (!arvo.getInvoiceNumber().startsWith("I"))
			throw new BizException("INVOICE_NUMBER", BIZReason.NOT_INVOICE_NUMBER);

		// An empty company unit or "0" means no unit. When a unit is given, the credit account is
		// checked against that unit rather than against the global chart.
		if (BB2Util.isNotEmptyString(arvo.getCompanyUnitId()) && !arvo.getCompanyUnitId().equalsIgnoreCase("0")) {
			append(new CompanyUnitIdExistChecker("COMPANY_UNIT_ID", arvo.getCompanyUnitId()));
			if (BB2Util.isNotEmptyString(arvo.getCreditAccount())) {
				append(new CompanyUnitAccountExistChecker("COMPANY_UNIT_ACCOUNT", new CompanyUnitAccountPK(arvo
						.getCompanyUnitId(), arvo.getCreditAccount())));
			}
		} else if (singleCreated) {
			// Without a company unit, the credit account's existence is checked only for
			// single-created invoices.
			append(new AccountNumberExistChecker("ACCOUNT_NUMBER", arvo.getCreditAccount()));
		}

		// Registers, in order: invoice existence, currency, text normalising for currency,
		// language, net and tax set, documents and address ids, then checks that the customer
		// exists, is not deleted and is a customer.
		append(new InvoiceExistChecker("ACOUNT_RECEIVABLE", arvo.getInvoiceNumber()))
				.append(new CurrencyExistChecker("CURRENCY", arvo.getCurrency()))
				.append(new ToUpcaseTextFilter(arvo, "CURRENCY", "setCurrency", arvo.getCurrency()))
				.append(new ToLowcaseTextFilter(arvo, "LANGUAGE", "setLanguage", arvo.getLanguage()))
				.append(
						new ToUpcaseTextFilter(arvo, "ACCOUNT_RECEIVABLE_NET_SET", "setArNetSet", arvo.getArNetSet()))
				.append(new CharacterChecker("ACCOUNT_RECEIVABLE_NET_SET", arvo.getArNetSet()))
				.append(
						new ToUpcaseTextFilter(arvo, "ACCOUNT_RECEIVABLE_TAX_SET", "setArTaxSet", arvo.getArTaxSet()))
				.append(new CharacterChecker("ACCOUNT_RECEIVABLE_TAX_SET", arvo.getArTaxSet())).append(
						new ToUpcaseTextFilter(arvo, "REL_DOC", "setReldoc", arvo.getReldoc())).append(
						new ToUpcaseTextFilter(arvo, "CUSTOMER_ID", "setCustomerId", arvo.getCustomerId())).append(
						new ToUpcaseTextFilter(arvo, "SHIP_TO", "setShipTo", arvo.getShipTo())).append(
						new ToUpcaseTextFilter(arvo, "BILL_TO", "setBillTo", arvo.getBillTo())).append(
						new AddressIdExistChecker("CUSTOMER_ID", arvo.getCustomerId())).append(
						new AddressIdDeletedChecker("CUSTOMER_ID", arvo.getCustomerId())).append(
						new AddressIdIsCustomerChecker("CUSTOMER", arvo.getCustomerId()));

		// A single-created invoice has no item accounts to credit, so it must carry a credit
		// account.
		if (singleCreated) {
			append(new NotEmptyStringChecker("ACCOUNT_NUMBER", arvo.getCreditAccount()));
		}

		// Bill-to is validated only when it is non-blank; an empty bill-to is allowed.
		if (arvo.getBillTo() != null && !arvo.getBillTo().trim().equals("")) {
			append(new AddressIdExistChecker("BILL_TO", arvo.getBillTo())).append(
					new AddressIdDeletedChecker("BILL_TO", arvo.getBillTo()));
		}

		// Ship-to follows the same rule: it is checked for existence and deletion only when
		// non-blank.
		if (arvo.getShipTo() != null && !arvo.getShipTo().trim().equals("")) {
			append(new AddressIdExistChecker("SHIP_TO", arvo.getShipTo())).append(
					new AddressIdDeletedChecker("SHIP_TO", arvo.getShipTo()));
		}

		// The incoterm is uppercased and checked only when it is non-null and non-empty.
		if (arvo.getIncoterm() != null && !arvo.getIncoterm().equals("")) {
			append(new ToUpcaseTextFilter(arvo, "INCOTERM", "setIncoterm", arvo.getIncoterm())).append(
					new IncotermExistChecker("INCOTERM", arvo.getIncoterm()));
		}

		// Get current currency exchange rate
		exchange = CommonUtil.getCurrencyExchangeRate(arvo.getDateInvoiced(), arvo.getCurrency(), getAccount());
		// A rate of zero or below falls back to 1, so the divisions by exchange that follow get a
		// positive divisor. An exchange supplied on the invoice replaces this value without that
		// test.
		if (exchange.compareTo(BigDecimal.ZERO) <= 0)
			exchange = BigDecimal.ONE;
		
		// When the invoice has no exchange, the looked-up rate is written onto it, so the saved
		// invoice and its GL lines use the same rate.
		if (arvo.getExchange()==null) {
			arvo.setExchange(exchange);
		} else {
			exchange = arvo.getExchange();
		}

		// Get paydate
		if (arPo.getTerms() == null) {
			arPo.setTerms("");
		}

		// The pay date is recomputed only when the terms changed or no pay date exists. arPo terms
		// were set to "" just above, so the trim cannot fail on a null stored value. Null arvo
		// terms count as "".
		if (arvo.getDateInvoiced()!=null && (!(arvo.getTerms() == null ? "" : arvo.getTerms().trim()).equalsIgnoreCase(arPo.getTerms().trim())||arvo.getPaydate()==null)) {
			// Caculate paydate from terms
			if (arvo.getTerms() != null && arvo.getTerms().length() > 4 && BB2Util.isLegalTerms(arvo.getTerms())) {
				// Runs only for legal terms longer than four characters. The day count is added to
				// the invoice date; for example, if getTermNumber gives 30, an invoice dated the
				// 10th gets a pay date 30 days later, rolling into the next month.
				int days = BB2Util.getTermNumber(arvo.getTerms());
				Calendar invoiceDate = Calendar.getInstance();
				invoiceDate.setTime(arvo.getDateInvoiced());

				invoiceDate.add(Calendar.DATE, days);

				arvo.setPaydate(invoiceDate.getTime());
			}

			// When the terms yield no pay date, the pay date falls back to the invoice date.
			if (arvo.getPaydate() == null) {
				arvo.setPaydate(arvo.getDateInvoiced());
			}

		}

		// Load account settings
		accSettings = getAccountingSettings();
		append(new NotNullChecker("ACCOUNT_SETTING", accSettings));

		// Only STANDARD and WAC are accepted. Any other value throws
		// ACCOUNT_SETTINGS_UNKNOWN_INVENTORY_COST_MOTHED immediately.
		if ("STANDARD".equalsIgnoreCase(accSettings.getInventoryValuation())
				|| "WAC".equalsIgnoreCase(accSettings.getInventoryValuation())) {
			// do nothing
		} else {
			throw new BizException("ACCOUNT_SETTING", BIZReason.ACCOUNT_SETTINGS_UNKNOWN_INVENTORY_COST_MOTHED);
		}

		// The VAT flag is matched case-sensitively against "YES"; anything else, including null,
		// leaves VAT off.
		if (accSettings != null && accSettings.getSoVAT() != null && accSettings.getSoVAT().equals("YES")) {
			isSetupVAT = true;
		}

		// Check if go to one account
		if (isSetupVAT) {
			// The one-account decision is looked up only under VAT. Without VAT, no tax lines are
			// built at all.
			gotoOneAccount = goToOneSalesTaxAccount();

			if (gotoOneAccount) {
				// With one tax account, its existence is checked here once, instead of checking an
				// account per rate inside the item loop.
				vatOneAccountNumber = getZeroSalesTaxAccount();
				append(new AccountNumberExistChecker("SALES_TAX", vatOneAccountNumber));
			}
		}

		// Totals are reset because the loop adds each item onto them. Without the reset, totals
		// already on the VO would be counted a second time.
		arvo.setSubUnitTotal(BigDecimal.ZERO);
		arvo.setSubDiscountTotal(BigDecimal.ZERO);
		arvo.setSubNetTotal(BigDecimal.ZERO);
		arvo.setTaxTotal(BigDecimal.ZERO);
		arvo.setGrandTotal(BigDecimal.ZERO);
		arvo.setArOpen(BigDecimal.ZERO);
		arvo.setArShip(BigDecimal.ZERO);
		arvo.setMargin(BigDecimal.ZERO);
		arvo.setMarginPercent(BigDecimal.ZERO);
		arvo.setTotalCost(BigDecimal.ZERO);
		arvo.setMarginByStdCost(BigDecimal.ZERO);
		arvo.setMarginPercentByStdCost(BigDecimal.ZERO);
		arvo.setTotalStdCost(BigDecimal.ZERO);

		// Each item key may appear only once. A repeat throws DUPLICATE_KEY_ITEM straight away,
		// with HashSet matching keys through their equals and hashCode.
		Set<AccountsReceivableItemPK> pkSet = new HashSet<AccountsReceivableItemPK>(); // use to check duplicate
		for (Iterator it = arvo.getAccountsReceivableItems().iterator(); it.hasNext();) {

			AccountsReceivableItemVO item = (AccountsReceivableItemVO) it.next();

			append(new NotNullChecker("ACCOUNT_RECEIVABLE_ITEM", item)).append(
					new NotNullChecker("ACCOUNT_RECEIVABLE_ITEM_PK", item.getPk()));

			if (pkSet.contains(item.getPk())) {
				throw new BizException("INVOICE_ITEM", BIZReason.DUPLICATE_KEY_ITEM);
			} else {
				pkSet.add(item.getPk());
			}

			// A blank item invoice number is filled from the header. Any other value must match
			// the header case-insensitively, or the update throws INVOICE_NOT_CONSISTENT.
			if (item.getPk().getInvoiceNumber() == null || item.getPk().getInvoiceNumber().trim().equals("")) {
				item.getPk().setInvoiceNumber(arvo.getInvoiceNumber());
			}

			if (!item.getPk().getInvoiceNumber().equalsIgnoreCase(arvo.getInvoiceNumber()))
				throw new BizException("INVOICE_NUMBER", BIZReason.INVOICE_NOT_CONSISTENT);

			append(
					new NotEmptyStringChecker("ACCOUT_RECEIVEABLE_ITEM_NUMBER", item.getPk().getInvoiceItemNumber()))
					.append(new ToUpcaseTextFilter(item, "REL_DOC1", "setRefDoc1", item.getRefDoc1())).append(
							new ToUpcaseTextFilter(item, "REL_DOC2", "setRefDoc2", item.getRefDoc2()));
			// The part number is uppercased and checked for legality; the part type goes through
			// its null/empty filter and is uppercased before its existence check; the revision is
			// uppercased.
			append(new ToUpcaseTextFilter(item, "PART_NUMBER", "setPartNumber", item.getPartNumber())).append(
					new LegalPartNumberChecker("PART_NUMBER", item.getPartNumber()))
					.append(
							new PartTypeNullEmptyFilter(item, "PART_TYPE", "setPartType", item.getPartType()))
					.append(
							new ToUpcaseTextFilter(item, "PART_TYPE", "setPartType", item.getPartType())).append(
							new PartTypeExistChecker("PART_TYPE", item.getPartType())).append(
							new ToUpcaseTextFilter(item, "REVISION", "setRevision", item.getRevision()));

			// Filter for add or update Manufacturer info
			if (item.getAccountsReceivableItemManufacturer() != null
					&& !item.getAccountsReceivableItemManufacturer().isEmpty()) {
				// Every manufacturer row gets its name and part number uppercased, and both must
				// be non-empty.
				for (AccountsReceivableItemManufacturerVO itemMfg : (Set<AccountsReceivableItemManufacturerVO>) item.getAccountsReceivableItemManufacturer()) {
					append(
							new ToUpcaseTextFilter(itemMfg, "ACCOUNT_RECEIVABLE_ITEM_MFG_NAME",
									"setManufacturerName", itemMfg.getManufacturerName())).append(
							new ToUpcaseTextFilter(itemMfg, "ACCOUNT_RECEIVABLE_ITEM_MFG_PART_NO",
									"setManufacturerPartNumber", itemMfg.getManufacturerPartNumber())).append(
							new NotEmptyStringChecker("ACCOUNT_RECEIVABLE_ITEM_MFG_NAME", itemMfg
									.getManufacturerName())).append(
							new NotEmptyStringChecker("ACCOUNT_RECEIVABLE_ITEM_MFG_PART_NO", itemMfg
									.getManufacturerPartNumber()));
				}
			}

			// Check Part validation
			boolean isNa = false;
			// Part number "NA" skips all part checks and marks the item isNa, which makes average
			// cost stand in for standard cost below. For other parts, getPartFrom must be
			// non-null; sources other than INVENTORY and TOOL ROOM get no existence check.
			if (!item.getPartNumber().equalsIgnoreCase("NA")) {
				if (item.getPartFrom().equalsIgnoreCase("INVENTORY")) {
					append(new PartExistChecker("PART", new PartPK(item.getPartNumber(), item.getPartType())))
							.append(
									new PartDeletedChecker("PART", new PartPK(item.getPartNumber(), item
											.getPartType())));
				} else if (item.getPartFrom().equalsIgnoreCase("TOOL ROOM")) {
					append(new ToolExistChecker("TOOL", new PartPK(item.getPartNumber(), item.getPartType())));
				}

				// A revision is checked for legality only when it is non-blank.
				if (item.getRevision() != null && !item.getRevision().trim().equals("")) {
					append(new LegalPartRevisionChecker("REVISION", item.getRevision()));
				}
			} else {
				isNa = true;
			}

			// put all used account into map
			if (item.getAccountNumber() != null && !item.getAccountNumber().isEmpty()) {
				// Items that carry their own account are grouped by that account here. updateGL
				// later sums cost per group into one credit line.
				String creditAcct = item.getAccountNumber();
				ArrayList<AccountsReceivableItemPK> itemPks = this.creditAccountMap.get(creditAcct);
				if (itemPks == null) {
					itemPks = new ArrayList<AccountsReceivableItemPK>();
					this.creditAccountMap.put(creditAcct, itemPks);
				}
				itemPks.add(item.getPk());
			}

			// Fills in the item's sub, discount, net, tax, total, open and margin figures. It
			// divides by exchange, so it must run after the rate is settled above.
			item = checkAndCount(item);

			// sum up tax per tax rate
			BigDecimal taxRate = item.getTaxRate() == null ? BigDecimal.ZERO : item.getTaxRate().setScale(4, BigDecimal.ROUND_HALF_UP);
			// Zero or missing rates never enter taxMap, so they produce no tax credit line. Their
			// tax, which is zero, still adds to the tax total.
			if (taxRate.compareTo(BigDecimal.ZERO) > 0) {
				if (isSetupVAT) {
					// When tax is not collapsed to one account, each rate needs its own tax
					// account, and that account is checked here.
					if (!gotoOneAccount)
						append(new SalesTaxRateAccountExistChecker("VAT", taxRate));

					BigDecimal itemTotalTax = item.getArTax();
					// Adds the item's tax to the running sum for its rate. Removing the key and
					// then putting it is the same as replacing the value.
					if (taxMap.containsKey(taxRate)) {
						itemTotalTax = taxMap.get(taxRate).add(itemTotalTax);
						taxMap.remove(taxRate);
					}
					taxMap.put(taxRate, itemTotalTax);
				}
			}

			// Set Subtotal,discount,net,tax, grand total
			arvo.setSubUnitTotal(arvo.getSubUnitTotal().add(item.getArSub()));
			arvo.setSubDiscountTotal(arvo.getSubDiscountTotal().add(item.getArDisc()));
			arvo.setSubNetTotal(arvo.getSubNetTotal().add(item.getArNet()));
			arvo.setTaxTotal(arvo.getTaxTotal().add(item.getArTax()));
			arvo.setGrandTotal(arvo.getGrandTotal().add(item.getArTotal()));
			arvo.setArOpen(arvo.getArOpen().add(item.getArOpen()));
			arvo.setArShip(arvo.getArShip().add(item.getArShip()));

			// set margin,margin percent, total cost
			arvo.setMargin(arvo.getMargin().add(item.getMargin()));
			// Margins are added in local currency, because checkAndCount converts net by exchange
			// before subtracting cost.
			arvo.setMarginByStdCost(arvo.getMarginByStdCost().add(item.getMarginByStdCost()));

			// add cost, standard cost
			BigDecimal qty =  billAndHold ? item.getQtyOrdered() : item.getQtyShipped();
			arvo.setTotalCost(arvo.getTotalCost().add(item.getAvgCost().multiply(qty).setScale(2,
					BigDecimal.ROUND_HALF_UP)));
			// Standard cost uses average cost for "NA" parts, which have no part record to take a
			// standard cost from.
			arvo.setTotalStdCost(arvo.getTotalStdCost().add((isNa ? item.getAvgCost() : item.getStdCost()).multiply(qty).setScale(2,
					BigDecimal.ROUND_HALF_UP)));

			// Generate gl description
			if (glDescription == null || glDescription.trim().equals("")) {
				// Only the first item sets the description, since later items find it non-blank.
				glDescription = item.getPartNumber() + "[" + item.getPartType() + "]:" + item.getDescription();
			}
		}

		// Calculate margin percent
		if (arvo.getSubNetTotal() != null && arvo.getSubNetTotal().compareTo(BigDecimal.ZERO) != 0) {
			// Margin percent is margin ÷ (subNet ÷ exchange at scale 4), kept at 4 decimals and
			// then ×100. For example, subNet 1000 at exchange 2 gives 500.0000; a margin of 125
			// gives 0.2500, i.e. 25.00. A zero subNet leaves both percents at 0.
			arvo.setMarginPercent(arvo.getMargin().divide(
					arvo.getSubNetTotal().divide(exchange, 4, BigDecimal.ROUND_HALF_UP), 4,
					BigDecimal.ROUND_HALF_UP).movePointRight(2));

			arvo.setMarginPercentByStdCost(arvo.getMarginByStdCost().divide(
					arvo.getSubNetTotal().divide(exchange, 4, BigDecimal.ROUND_HALF_UP), 4,
					BigDecimal.ROUND_HALF_UP).movePointRight(2));
		}

		// Set grand total and amount due
		arvo.setGrandTotal(arvo.getSubNetTotal().add(arvo.getTaxTotal()).add(arvo.getFreightTotal()));
		BigDecimal paid = BigDecimal.ZERO;
		if (arvo.getPaid() != null)
			paid = arvo.getPaid();
		// A null paid amount counts as zero, so amount due equals the grand total; for example,
		// 120 − 20 paid = 100.
		arvo.setAmountDue(arvo.getGrandTotal().subtract(paid));

		// Must be assigned before updateGL, which reads the edited invoice only through this
		// field.
		this.arVo = arvo;
		// Caculate must update gl
		must_update_gl = this.doesGlNeedToBeUpdate(arvo, arPo);
		// The stored transaction is looked up by invoice number and type "O". Null means updateGL
		// will build a new one.
		regestTransaction = this.getRegestedTransaction(arvo.getInvoiceNumber());

		// A stored transaction has its date checked against the lock; the last argument passed to
		// the checker is false.
		if (regestTransaction != null) {
			append(new TransactionBeenLockedChecker("TANSACTION_DATE", regestTransaction.getTransactionDate(),
					false));
		} else
			must_update_gl = true;

		// Set true unconditionally, so updateGL always builds the posting and execute always
		// reaches the GL writes, whatever the comparison above returned.
		must_update_gl = true;
		// Runs last because it reads the totals, taxMap, creditAccountMap and regestTransaction
		// prepared above.
		this.updateGL(must_update_gl);

	}

	/**
	 * Persists what the constructor prepared and returns the invoice number. No further validation
	 * or calculation happens here.
	 */
	@Override
	public Object execute() throws BizException {

		if (arVo == null)
			return null;

		try {
			// The edited values are copied onto the stored record, so the save below writes the
			// recomputed totals and pay date.
			PVFactory.getInstance().copyVOToPO(arVo, arPo);
			// The status is set to CLOSED only when the grand total is nonzero and the amount due
			// is exactly zero. A zero-total invoice is never closed here, and the status is
			// otherwise left unchanged.
			if (arPo.getGrandTotal() != null && arPo.getGrandTotal().compareTo(BigDecimal.ZERO) != 0
					&& arPo.getAmountDue() != null && arPo.getAmountDue().compareTo(BigDecimal.ZERO) == 0)
				arPo.setStatus("CLOSED");
			dao.updateARPo(arPo);

			if (must_update_gl) {
				// A new transaction is added only if updateGL built one, which needs a nonzero
				// grand total. The valid-date executer then runs for its transaction date.
				if (regestTransaction == null && glPo != null) {
					glDao.addGeneralLedgerPo(glPo);
					new UpdateGeneralLedgerValidDateExecuter(glPo.getTransactionDate(), getAccount()).execute();
				} else if (regestTransaction != null) {
					// delete existing credits and debits
					glDao.deleteGeneralLedgerCreditDebit(regestTransaction.getTransactionNumber());

					System.out.println(regestTransaction.getAccountCredit().size());

					glDao.updateGeneralLedgerPO(regestTransaction);
					// Runs for the rewritten transaction's date, which updateGL set to the invoice
					// date.
					new UpdateGeneralLedgerValidDateExecuter(regestTransaction.getTransactionDate(), getAccount())
							.execute();
				}
			}
		} catch (DBAccessException ex) {
			// Any database failure during the saves becomes a BizException; no GL write is
			// attempted after a failed invoice save, because the exception leaves the method.
			throw new BizException(ex);
		}

		// The invoice number is the result on success; the null return is reserved for a missing
		// edited invoice.
		return arVo.getInvoiceNumber();
	}

	/**
	 * Computes one item's amounts in invoice currency and its margins in local currency. For
	 * example, qty 3 × price 19.99 = 59.97; discount 10 gives 6.00 (5.997 rounded); net 53.97; tax
	 * at 8 gives 4.32 (4.3176 rounded); total 58.29.
	 */
	private AccountsReceivableItemVO checkAndCount(AccountsReceivableItemVO vo) throws BizException {

		append(new NotNullChecker("QTY_SHIPPED", vo.getQtyShipped())).append(
				new NotNullChecker("LIST_PRICE", vo.getListPrice()));

		BigDecimal shipQty = vo.getQtyShipped();
		// Bill-and-hold bills the ordered quantity instead of the shipped one, so the ordered
		// quantity must be non-null in that case.
		if (billAndHold) {
			shipQty = vo.getQtyOrdered();
		}
		BigDecimal price = vo.getListPrice();
		BigDecimal sub = shipQty.multiply(price).setScale(2, BigDecimal.ROUND_HALF_UP);

		BigDecimal disc = BigDecimal.ZERO;
		// Discount is a percent, moved two places left; null or zero means no discount.
		if (vo.getDiscount() != null && vo.getDiscount().compareTo(BigDecimal.ZERO) != 0)
			disc = sub.multiply(vo.getDiscount().movePointLeft(2)).setScale(2, BigDecimal.ROUND_HALF_UP);

		BigDecimal net = sub.subtract(disc);

		BigDecimal tax = BigDecimal.ZERO;
		// Tax rate is a percent applied to net, that is, after the discount.
		if (vo.getTaxRate() != null)
			tax = net.multiply(vo.getTaxRate().movePointLeft(2)).setScale(2, BigDecimal.ROUND_HALF_UP);

		BigDecimal total = net.add(tax);

		vo.setArSub(sub);
		vo.setArDisc(disc);
		vo.setArNet(net);
		vo.setArTax(tax);
		vo.setArTotal(total);

		BigDecimal ship = BigDecimal.ZERO;
		// The amount already shipped on the item is subtracted from net; null counts as zero. Open
		// is based on net, so it excludes tax.
		if (vo.getArShip() != null)
			ship = vo.getArShip();
		vo.setArOpen(net.subtract(ship));

		// calculate margin against average cost and standard cost, in local currency
		boolean isNa = "NA".equalsIgnoreCase(vo.getPartNumber());
		BigDecimal margin = BigDecimal.ZERO;
		BigDecimal marginPercent = BigDecimal.ZERO;
		BigDecimal marginByStdCost = BigDecimal.ZERO;
		BigDecimal marginPercentByStdCost = BigDecimal.ZERO;
		BigDecimal qty = billAndHold ? vo.getQtyOrdered() : vo.getQtyShipped();
		// Net is converted to local currency at scale 2, and cost × quantity is rounded to 2. For
		// example, net 53.97 at exchange 1.5 gives 35.98; average cost 10 × 3 = 30.00; margin
		// 5.98.
		margin = net.divide(exchange, 2, BigDecimal.ROUND_HALF_UP).subtract(
				vo.getAvgCost().multiply(qty).setScale(2, BigDecimal.ROUND_HALF_UP));
		marginByStdCost = net.divide(exchange, 2, BigDecimal.ROUND_HALF_UP).subtract(
				(isNa ? vo.getAvgCost() : vo.getStdCost()).multiply(qty).setScale(2, BigDecimal.ROUND_HALF_UP));
		// Percents are skipped when net is zero, avoiding division by zero. Continuing the
		// example, 5.98 ÷ 35.98 = 0.1662, which becomes 16.62.
		if (vo.getArNet() != null && vo.getArNet().compareTo(BigDecimal.ZERO) != 0) {
			marginPercent = margin.divide(vo.getArNet().divide(exchange, 2, BigDecimal.ROUND_HALF_UP), 4,
					BigDecimal.ROUND_HALF_UP).movePointRight(2);
			marginPercentByStdCost = marginByStdCost.divide(
					vo.getArNet().divide(exchange, 2, BigDecimal.ROUND_HALF_UP), 4, BigDecimal.ROUND_HALF_UP)
					.movePointRight(2);
		}
		// set margin,margin percent, margin by std cost,margin percent by std cost
		vo.setMargin(margin);
		vo.setMarginPercent(marginPercent);
		vo.setMarginByStdCost(marginByStdCost);
		vo.setMarginPercentByStdCost(marginPercentByStdCost);

		return vo;
	}

	/**
	 * Compares the stored invoice with the edited one. A change in any posting-relevant field, or
	 * in the cost total of the active valuation method, counts as a change. Apart from the VO's
	 * company unit, all compared fields must be non-null on both sides.
	 */
	private boolean doesGlNeedToBeUpdate(AccountsReceivableVO vo, AccountsReceivable po) throws BizException {
		// Each comparison sets one flag, and the result is their OR. Amounts are compared with
		// compareTo, so 1.5 and 1.50 count as equal.
		boolean result = false;
		boolean customerIdChanged = false;
		boolean costChanged = false;
		boolean freightChanged = false;
		boolean dueChanged = false;
		boolean taxChanged = false;
		boolean arNetChanged = false;
		boolean companyUnitChanged = false;
		boolean debitAccountChanged = false;
		boolean totalDueChanged = false;
		boolean salesCost = false;
		boolean salesStdCost = false;
		boolean currency = false;

		if (!po.getCustomerId().trim().equalsIgnoreCase(vo.getCustomerId().trim()))
			customerIdChanged = true;

		if (po.getSubNetTotal().compareTo(vo.getSubNetTotal()) != 0)
			costChanged = true;

		if (po.getFreightTotal().compareTo(vo.getFreightTotal()) != 0)
			freightChanged = true;

		if (po.getTaxTotal().compareTo(vo.getTaxTotal()) != 0)
			taxChanged = true;

		if (po.getGrandTotal().compareTo(vo.getGrandTotal()) != 0)
			arNetChanged = true;

		// A null company unit on the invoice is compared as ""; the stored value is trimmed and
		// compared case-insensitively.
		if (!po.getCompanyUnitId().trim().equalsIgnoreCase(vo.getCompanyUnitId() == null ? "" : vo.getCompanyUnitId().trim()))
			companyUnitChanged = true;

		if (!po.getCreditAccount().trim().equalsIgnoreCase(vo.getCreditAccount().trim()))
			debitAccountChanged = true;

		if (po.getAmountDue().compareTo(vo.getAmountDue()) != 0)
			totalDueChanged = true;

		if (po.getTotalCost().compareTo(vo.getTotalCost()) != 0)
			salesCost = true;

		if (po.getTotalStdCost().compareTo(vo.getTotalStdCost()) != 0)
			salesStdCost = true;

		// A currency change (case-insensitive) or any difference in exchange counts as a change.
		if (!po.getCurrency().equalsIgnoreCase(vo.getCurrency()) || po.getExchange().compareTo(vo.getExchange())!=0)
			currency = true;

		// Cost totals count only for the active valuation: WAC compares the average-cost total,
		// and STANDARD compares the standard-cost total.
		if (costChanged || freightChanged || dueChanged || taxChanged || arNetChanged || companyUnitChanged
				|| debitAccountChanged || totalDueChanged || customerIdChanged
				|| ("WAC".equalsIgnoreCase(accSettings.getInventoryValuation()) && salesCost)
				|| ("STANDARD".equalsIgnoreCase(accSettings.getInventoryValuation()) && salesStdCost) || currency)
			result = true;

		return result;
	}

	private GeneralLedger getRegestedTransaction(String invoiceNumber) throws BizException {
		GeneralLedger result = null;
		try {
			// Uses a DAO created for this lookup and asks for the invoice's type "O" transaction.
			result = new AccountGLDao(getAccount()).getGeneralLedgerPOWithOutGdGc(invoiceNumber, "O");
		} catch (DBAccessException ex) {
			throw new BizException(ex);
		}
		return result;
	}

	private String getTaxAccount(BigDecimal taxRate) throws BizException {
		try {
			// Called for each tax rate each time it is needed, so every call is its own lookup.
			// Any database failure becomes NOT_FOUND_TAX_RATE_ACCOUNT.
			return new TaxAccountDao(getAccount()).getSalesTaxAccount(taxRate);
		} catch (DBAccessException ex) {
			throw new BizException("ACCOUNT_RECEIVABLE", BIZReason.NOT_FOUND_TAX_RATE_ACCOUNT);
		}
	}

	private AccountingSettings getAccountingSettings() throws BizException {
		try {
			// A database failure becomes FIND_ACCOUNTING_SETTINGS_ERROR, which stops the
			// constructor before any item is processed.
			return new CompanySettingsDao(getAccount()).getAccountingSettingsPo();
		} catch (DBAccessException ex) {
			throw new BizException("ACCOUNT_SETTING", BIZReason.FIND_ACCOUNTING_SETTINGS_ERROR);
		}
	}

	private boolean goToOneSalesTaxAccount() throws BizException {
		try {
			// Tells whether all sales tax goes to one account; a database failure becomes
			// NOT_FOUND_TAX_RATE_ACCOUNT.
			return new TaxAccountDao(getAccount()).goToOneSalesTaxAccount();
		} catch (DBAccessException ex) {
			throw new BizException("ACCOUNT_RECEIVABLE", BIZReason.NOT_FOUND_TAX_RATE_ACCOUNT);
		}
	}

	private String getZeroSalesTaxAccount() throws BizException {
		try {
			// Returns the account used when tax goes to one account; a database failure becomes
			// NOT_FOUND_TAX_RATE_ACCOUNT.
			return new TaxAccountDao(getAccount()).getZeroSalesTaxAccount();
		} catch (DBAccessException ex) {
			throw new BizException("ACCOUNT_RECEIVABLE", BIZReason.NOT_FOUND_TAX_RATE_ACCOUNT);
		}
	}

	/**
	 * Builds the debits (AR, and cost of goods unless bill-and-hold) and the credits (income,
	 * cost, freight, tax). A new transaction is dated today; a rewritten stored transaction is
	 * dated with the invoice date. Invoice-currency lines carry exchange; cost lines use local
	 * currency at exchange 1.
	 */
	private void updateGL(boolean must_update_gl) throws BizException {

		boolean checkCompanyUnit = false;
		String companyUnitId = "0";
		// The same rule as the constructor: an empty unit or "0" means no unit, and lines then
		// carry unit id "0".
		if (BB2Util.isNotEmptyString(arVo.getCompanyUnitId()) && !arVo.getCompanyUnitId().equalsIgnoreCase("0")) {
			checkCompanyUnit = true;
			companyUnitId = arVo.getCompanyUnitId();
		}

		if (must_update_gl) {
			Calendar calendar = Calendar.getInstance();
			Date today = calendar.getTime();

			String localCurrency = "";
			// A database failure is caught and leaves the local currency as "", which then goes
			// onto the cost lines.
			try {
				localCurrency = new CompanySettingsDao(getAccount()).getLocalCurrency();
			} catch (DBAccessException e) {
			}

			// no regested transaction exsit so need create new transaction
			if (regestTransaction == null) {
				// A zero grand total builds no new transaction, so glPo stays null and execute
				// adds nothing.
				if (arVo.getGrandTotal().compareTo(BigDecimal.ZERO) != 0){
					glPo = new GeneralLedger();
	
					// set base info
					glPo.setTransactionNumber("");
					glPo.setCurrency(arVo.getCurrency());
					glPo.setExchange(arVo.getExchange());
					glPo.setCustomerId(arVo.getCustomerId());
					glPo.setCustomerPo(arVo.getCustomerPoNumber());
					glPo.setDiscount(arVo.getSubDiscountTotal());
					glPo.setSalesTax(arVo.getTaxTotal());
					glPo.setFreight(arVo.getFreightTotal());
					glPo.setSalesOrderNumber(arVo.getSalesOrderNumber());
					glPo.setShipperNumber(arVo.getShipperNumber());
					glPo.setInvoiceNumber(arVo.getInvoiceNumber());
					glPo.setLastChangeUser(arVo.getLastChangeUser());
					glPo.setTransactionDate(today);
					glPo.setTransactionType("O");
					glPo.setDescription(glDescription);
	
					// Loading vendor
					append(new GlCustomerVendorNameFilter(glPo, "VENDOR_NAME", glPo.getCustomerId()));
	
					Set<AccountDebit> debits = new HashSet<AccountDebit>();
	
					// Get default accounting settings
					String aracc = "";
					// The AR account comes from the currency's accounts. If that lookup fails, it
					// falls back to the settings' default AR account.
					try {
						aracc = new CompanySettingsDao(getAccount()).getAccountsByCurrency(arVo.getCurrency(), true);
					} catch (DBAccessException e) {
						aracc = accSettings.getGaAr();
					}
	
					// [check] company unit account exist IN DEBITS
					if (checkCompanyUnit) {
						append(new CompanyUnitAccountExistChecker("GA_AR", new CompanyUnitAccountPK(companyUnitId,
								aracc))).append(
								new CompanyUnitAccountExistChecker("COST_OF_GOODS_SOLD", new CompanyUnitAccountPK(
										companyUnitId, accSettings.getGaCogs()))).append(
								new CompanyUnitAccountExistChecker("GA_BUSINESS_INCOME", new CompanyUnitAccountPK(
										companyUnitId, accSettings.getGaBusinessIncome()))).append(
								new CompanyUnitAccountExistChecker("CREDIT_ACCOUNT", new CompanyUnitAccountPK(
										companyUnitId, arVo.getCreditAccount())));
					} else {
						append(new AccountNumberExistChecker("GA_AR", aracc)).append(
								new AccountNumberExistChecker("COST_OF_GOODS_SOLD", accSettings.getGaCogs()))
								.append(
										new AccountNumberExistChecker("GA_BUSINESS_INCOME", accSettings
												.getGaBusinessIncome())).append(
										new AccountNumberExistChecker("CREDIT_ACCOUNT", arVo.getCreditAccount()));
					}
	
					// Create a debit, 1
					AccountDebit debit1 = new AccountDebit();
					// Debit item numbers start at 1, and later lines take size()+1, so lines are
					// numbered in the order they are added.
					AccountCreditDebitPK dpk1 = new AccountCreditDebitPK(new Integer(1), glPo.getTransactionNumber());
					debit1.setPk(dpk1);
					debit1.setCompanyUnitId(companyUnitId);
					debit1.setAccountNumber(aracc);
					debit1.setAddressId(arVo.getCustomerId());
					// AR debit = grand total ÷ exchange at scale 2; for example, 120.00 ÷ 1.5 =
					// 80.00. The original debit keeps the invoice-currency amount.
					debit1.setDebit((arVo.getGrandTotal().divide(arVo.getExchange(), 2, BigDecimal.ROUND_HALF_UP)));
					debit1.setTransactionDate(today);
					debit1.setTransactionType("O");
					debit1.setOriginalDebit(arVo.getGrandTotal());
					debit1.setExchange(arVo.getExchange());
					debit1.setCurrency(arVo.getCurrency());
					debits.add(debit1);
	
					// Cost of goods follows the valuation: the WAC average-cost total or the
					// STANDARD standard-cost total.
					BigDecimal cogsAmount = BigDecimal.ZERO;
					if ("WAC".equalsIgnoreCase(accSettings.getInventoryValuation()))
						cogsAmount = arVo.getTotalCost();
					else if ("STANDARD".equalsIgnoreCase(accSettings.getInventoryValuation()))
						cogsAmount = arVo.getTotalStdCost();
					// Create a debit 2
					AccountDebit debit2 = new AccountDebit();
					// Always numbered 2. It is posted in local currency at exchange 1, and under
					// bill-and-hold it is built but not added.
					AccountCreditDebitPK dpk2 = new AccountCreditDebitPK(new Integer(debits.size() + 1), glPo
							.getTransactionNumber());
					debit2.setPk(dpk2);
					debit2.setAccountNumber(accSettings.getGaCogs());
					debit2.setAddressId(arVo.getCustomerId());
					debit2.setCompanyUnitId(companyUnitId);
					debit2.setDebit((cogsAmount));
					debit2.setTransactionDate(today);
					debit2.setTransactionType("O");
					debit2.setOriginalDebit(cogsAmount);
					debit2.setExchange(BigDecimal.ONE);
					debit2.setCurrency(localCurrency);
	
					if(!billAndHold)
						debits.add(debit2);
					// set debits to transaction
					glPo.setAccountDebit(debits);
	
					// Create credits
					Set<AccountCredit> credits = new HashSet<AccountCredit>();
	
					// Create a credit, 1 for sales income
					AccountCredit cebit1 = new AccountCredit();
					AccountCreditDebitPK cpk1 = new AccountCreditDebitPK(new Integer(1), glPo.getTransactionNumber());
					cebit1.setPk(cpk1);
					cebit1.setCompanyUnitId(companyUnitId);
					cebit1.setAccountNumber(accSettings.getGaBusinessIncome());
					cebit1.setAddressId(arVo.getCustomerId());
	
					// Freight gets its own credit only when it is nonzero and an outbound-freight
					// account is configured. Otherwise it stays inside the income credit.
					BigDecimal arFre = BigDecimal.ZERO;
					if (arVo.getFreightTotal().compareTo(BigDecimal.ZERO) != 0 && accSettings != null
							&& accSettings.getGaOutboundFreight() != null
							&& !"".equals(accSettings.getGaOutboundFreight().trim()))
						arFre = arVo.getFreightTotal();
	
					// Income = grand total − separately credited freight, minus tax under VAT. For
					// example, grand 120, freight 12, tax 8 gives 100 with VAT and 108 without,
					// since tax then stays in income.
					BigDecimal originalCredit = BigDecimal.ZERO;
					if (isSetupVAT)
						originalCredit = arVo.getGrandTotal().subtract(arFre).subtract(arVo.getTaxTotal());
					else
						originalCredit = arVo.getGrandTotal().subtract(arFre);
					// This division rounds half-up and keeps the dividend's scale. The update
					// branch below instead rounds to scale 2.
					cebit1.setCredit(originalCredit.divide(exchange, BigDecimal.ROUND_HALF_UP));
					cebit1.setOriginalCredit(originalCredit);
					cebit1.setExchange(exchange);
					cebit1.setCurrency(arVo.getCurrency());
					cebit1.setTransactionDate(today);
					cebit1.setTransactionType("O");
					credits.add(cebit1);
	
					// Credit
					if (!billAndHold) {
						// single create invoice so use credit account no
						boolean useArAccountNumber = this.creditAccountMap.isEmpty();
						if(useArAccountNumber){
							AccountCredit cebit2 = new AccountCredit();
							AccountCreditDebitPK cpk2 = new AccountCreditDebitPK(new Integer(credits.size() + 1), glPo
									.getTransactionNumber());
							cebit2.setPk(cpk2);
							cebit2.setCompanyUnitId(companyUnitId);
							cebit2.setAccountNumber(arVo.getCreditAccount());
							cebit2.setAddressId(arVo.getCustomerId());
							cebit2.setCredit(cogsAmount);
							cebit2.setTransactionDate(today);
							cebit2.setTransactionType("O");
							cebit2.setOriginalCredit(cogsAmount);
							cebit2.setExchange(BigDecimal.ONE);
							cebit2.setCurrency(localCurrency);
							credits.add(cebit2);
						}else{
							// use account number in detail items
							Iterator<String> creditIt = this.creditAccountMap.keySet().iterator();
							// HashMap key order is not defined, so the item numbers given to
							// per-account credits can differ between runs.
							while(creditIt.hasNext()){
								String creditAccount = creditIt.next();
								BigDecimal amount = BigDecimal.ZERO;
								ArrayList<AccountsReceivableItemPK> itemPks = this.creditAccountMap.get(creditAccount);
								// Items are matched to this account by key. Each cost is rounded
								// to 2 before summing, and shipped quantity is used, since this
								// block never runs under bill-and-hold.
								for(Iterator itemIt = arVo.getAccountsReceivableItems().iterator();itemIt.hasNext();){
									AccountsReceivableItemVO item = (AccountsReceivableItemVO)itemIt.next();
									if(itemPks.contains(item.getPk())){
										if("WAC".equalsIgnoreCase(accSettings.getInventoryValuation())){
											amount = amount.add(item.getAvgCost().multiply(item.getQtyShipped()).setScale(2, BigDecimal.ROUND_HALF_UP));
										}else if("STANDARD".equalsIgnoreCase(accSettings.getInventoryValuation())){
											boolean isNa = "NA".equalsIgnoreCase(item.getPartNumber());
											amount = amount.add((isNa ? item.getAvgCost() : item.getStdCost()).multiply(item.getQtyShipped()).setScale(2, BigDecimal.ROUND_HALF_UP));
										}
									}
								}
								AccountCredit cebit2 = new AccountCredit();
								AccountCreditDebitPK cpk2 = new AccountCreditDebitPK(new Integer(credits.size() + 1), glPo
										.getTransactionNumber());
								cebit2.setPk(cpk2);
								cebit2.setCompanyUnitId(companyUnitId);
								cebit2.setAccountNumber(creditAccount);
								cebit2.setAddressId(arVo.getCustomerId());
								cebit2.setCredit(amount);
								cebit2.setTransactionDate(today);
								cebit2.setTransactionType("O");
								cebit2.setOriginalCredit(amount);
								cebit2.setExchange(BigDecimal.ONE);
								cebit2.setCurrency(localCurrency);
								credits.add(cebit2);
							}
						}
					}
	
					// [check] Freight account exist for credits
					if (arFre.compareTo(BigDecimal.ZERO) != 0) {
						if (checkCompanyUnit) {
							append(new CompanyUnitAccountExistChecker("GA_OUTBOUND_FREIGHT", new CompanyUnitAccountPK(
									companyUnitId, accSettings.getGaOutboundFreight())));
						} else {
							append(new AccountNumberExistChecker("GA_OUTBOUND_FREIGHT", accSettings
									.getGaOutboundFreight()));
						}
	
						AccountCredit cebit3 = new AccountCredit();
						AccountCreditDebitPK cpk3 = new AccountCreditDebitPK(new Integer(credits.size() + 1), glPo
								.getTransactionNumber());
						cebit3.setPk(cpk3);
						cebit3.setCompanyUnitId(companyUnitId);
						cebit3.setAccountNumber(accSettings.getGaOutboundFreight());
						cebit3.setAddressId(arVo.getCustomerId());
						// Freight is converted like income, keeping the dividend's scale.
						cebit3.setCredit((arFre.divide(exchange, BigDecimal.ROUND_HALF_UP)));
						cebit3.setTransactionDate(today);
						cebit3.setTransactionType("O");
						cebit3.setOriginalCredit(arFre);
						cebit3.setExchange(exchange);
						cebit3.setCurrency(arVo.getCurrency());
						credits.add(cebit3);
					}
	
					// Tax accounts
					if (isSetupVAT && taxMap.size() > 0) {
						if (gotoOneAccount) {
							if (checkCompanyUnit) {
								append(new CompanyUnitAccountExistChecker("TAX_ACCOUNT_NUMBER",
										new CompanyUnitAccountPK(companyUnitId, vatOneAccountNumber)));
							} else {
								append(new AccountNumberExistChecker("TAX_ACCOUNT_NUMBER", vatOneAccountNumber));
							}
	
							// All rates are summed into one line; for example, 5.00 at rate 8 plus
							// 2.00 at rate 5 gives a single credit of 7.00.
							BigDecimal totalTax = BigDecimal.ZERO;
							for (Iterator iter = taxMap.keySet().iterator(); iter.hasNext();) {
								BigDecimal taxRate = (BigDecimal) iter.next();
								totalTax = totalTax.add(taxMap.get(taxRate));
							}
	
							AccountCreditDebitPK cebitPk4 = new AccountCreditDebitPK();
							cebitPk4.setItemNumber(credits.size() + 1);
							cebitPk4.setTransactionNumber(glPo.getTransactionNumber());
	
							AccountCredit cebit4 = new AccountCredit();
							cebit4.setPk(cebitPk4);
							cebit4.setTransactionDate(glPo.getTransactionDate());
							cebit4.setTransactionType("O");
							cebit4.setAddressId(glPo.getCustomerId());
							cebit4.setCompanyUnitId(companyUnitId);
							cebit4.setAccountNumber(vatOneAccountNumber);
							cebit4.setCredit((totalTax.divide(exchange, BigDecimal.ROUND_HALF_UP)));
							cebit4.setOriginalCredit(totalTax);
							cebit4.setExchange(exchange);
							cebit4.setCurrency(arVo.getCurrency());
							credits.add(cebit4);
						} else {
							// One credit per rate, with its account looked up from that rate.
							for (Iterator iter = taxMap.keySet().iterator(); iter.hasNext();) {
								BigDecimal taxRate = (BigDecimal) iter.next();
	
								if (checkCompanyUnit) {
									append(new CompanyUnitAccountExistChecker("TAX_ACCOUNT_NUMBER",
											new CompanyUnitAccountPK(companyUnitId, getTaxAccount(taxRate))));
								} else {
									append(new AccountNumberExistChecker("TAX_ACCOUNT_NUMBER", getTaxAccount(taxRate)));
								}
								AccountCreditDebitPK cebitPk4 = new AccountCreditDebitPK();
								cebitPk4.setItemNumber(credits.size() + 1);
								cebitPk4.setTransactionNumber(glPo.getTransactionNumber());
	
								AccountCredit cebit4 = new AccountCredit();
								cebit4.setPk(cebitPk4);
								cebit4.setTransactionDate(glPo.getTransactionDate());
								cebit4.setTransactionType("O");
								cebit4.setAddressId(glPo.getCustomerId());
								cebit4.setCompanyUnitId(companyUnitId);
								cebit4.setAccountNumber(getTaxAccount(taxRate));
								cebit4.setCredit((taxMap.get(taxRate).divide(exchange, BigDecimal.ROUND_HALF_UP)));
								cebit4.setOriginalCredit(taxMap.get(taxRate));
								cebit4.setExchange(exchange);
								cebit4.setCurrency(arVo.getCurrency());
								credits.add(cebit4);
							}
						}
					}
					// All credits are attached before numbering, so setNewTransactionNumber
					// reaches every line key.
					glPo.setAccountCredit(credits);
	
					// Set transaction number to gl po
					setNewTransactionNumber(glPo);
	
					// [check] Authority Check
					append(new GeneralLedgerApprovedByFilter(glPo, "APPROVED_BY", Constant.GLApprovedType.ARCM))
							.append(new BankOrCashAccountChecker("GENERAL_LEDGER", glPo)).append(
									new GeneralLedgerEmptyItemChecker("GENERAL_LEDGER", glPo));
				}
			} else {
				// The stored transaction keeps its number, and its header is overwritten from the
				// invoice. Its date becomes the invoice date rather than today.
				regestTransaction.setCurrency(arVo.getCurrency());
				regestTransaction.setExchange(arVo.getExchange());
				regestTransaction.setCustomerId(arVo.getCustomerId());
				regestTransaction.setCustomerPo(arVo.getCustomerPoNumber());
				regestTransaction.setDiscount(arVo.getSubDiscountTotal());
				regestTransaction.setSalesTax(arVo.getTaxTotal());
				regestTransaction.setFreight(arVo.getFreightTotal());
				regestTransaction.setSalesOrderNumber(arVo.getSalesOrderNumber());
				regestTransaction.setShipperNumber(arVo.getShipperNumber());
				regestTransaction.setInvoiceNumber(arVo.getInvoiceNumber());
				regestTransaction.setLastChangeUser(arVo.getLastChangeUser());
				regestTransaction.setTransactionDate(arVo.getDateInvoiced());
				regestTransaction.setTransactionType("O");
				regestTransaction.setDescription(glDescription);

				// Loading vendor
				append(new GlCustomerVendorNameFilter(regestTransaction, "VENDOR_NAME", regestTransaction
						.getCustomerId()));
				
				String aracc = "";
				try {
					aracc = new CompanySettingsDao(getAccount()).getAccountsByCurrency(arVo.getCurrency(), true);
				} catch (DBAccessException e) {
					aracc = accSettings.getGaAr();
				}
				// [check] AR account exsit IN DEBITS
				if (checkCompanyUnit) {
					append(new CompanyUnitAccountExistChecker("GA_AR", new CompanyUnitAccountPK(companyUnitId, aracc)))
							.append(
									new CompanyUnitAccountExistChecker("COST_OF_GOODS_SOLD",
											new CompanyUnitAccountPK(companyUnitId, accSettings.getGaCogs())))
							.append(
									new CompanyUnitAccountExistChecker("GA_BUSINESS_INCOME",
											new CompanyUnitAccountPK(companyUnitId, accSettings.getGaBusinessIncome())))
							.append(
									new CompanyUnitAccountExistChecker("CREDIT_ACCOUNT", new CompanyUnitAccountPK(
											companyUnitId, arVo.getCreditAccount())));
				} else {
					// Without a company unit, the credit account is checked only for
					// single-created invoices, as in the constructor.
					append(new AccountNumberExistChecker("GA_AR", aracc)).append(
							new AccountNumberExistChecker("COST_OF_GOODS_SOLD", accSettings.getGaCogs())).append(
							new AccountNumberExistChecker("GA_BUSINESS_INCOME", accSettings.getGaBusinessIncome()));
					if(this.singleCreated)
						append(new AccountNumberExistChecker("CREDIT_ACCOUNT", arVo.getCreditAccount()));
				}

				// Create debits
				Set<AccountDebit> debits = new HashSet<AccountDebit>();
				// Create a debit, 1
				AccountDebit debit1 = new AccountDebit();
				// Lines reuse the stored transaction number directly, so no renumbering step is
				// needed.
				AccountCreditDebitPK dpk1 = new AccountCreditDebitPK(new Integer(1), regestTransaction
						.getTransactionNumber());
				debit1.setPk(dpk1);
				debit1.setCompanyUnitId(companyUnitId);
				debit1.setAccountNumber(aracc);
				debit1.setAddressId(arVo.getCustomerId());
				debit1.setDebit((arVo.getGrandTotal().divide(arVo.getExchange(), 2, BigDecimal.ROUND_HALF_UP)));
				debit1.setOriginalDebit(arVo.getGrandTotal());
				debit1.setExchange(arVo.getExchange());
				debit1.setCurrency(arVo.getCurrency());
				debit1.setTransactionDate(arVo.getDateInvoiced());
				debit1.setTransactionType("O");
				debits.add(debit1);

				// Create a debit, 2
				BigDecimal cogsAmount = BigDecimal.ZERO;
				if ("WAC".equalsIgnoreCase(accSettings.getInventoryValuation()))
					cogsAmount = arVo.getTotalCost();
				else if ("STANDARD".equalsIgnoreCase(accSettings.getInventoryValuation()))
					cogsAmount = arVo.getTotalStdCost();
				AccountDebit debit2 = new AccountDebit();
				AccountCreditDebitPK dpk2 = new AccountCreditDebitPK(new Integer(debits.size() + 1), regestTransaction
						.getTransactionNumber());
				debit2.setPk(dpk2);
				debit2.setCompanyUnitId(companyUnitId);
				debit2.setAccountNumber(accSettings.getGaCogs());
				debit2.setAddressId(arVo.getCustomerId());
				debit2.setDebit((cogsAmount));
				debit2.setOriginalDebit(cogsAmount);
				debit2.setExchange(BigDecimal.ONE);
				debit2.setCurrency(localCurrency);
				debit2.setTransactionDate(arVo.getDateInvoiced());
				debit2.setTransactionType("O");
				if(!billAndHold)
					debits.add(debit2);

				regestTransaction.setAccountDebit(debits);

				// Create credits
				Set<AccountCredit> credits = new HashSet<AccountCredit>();
				// The set is attached before it is filled; the credits added below go into this
				// same set object.
				regestTransaction.setAccountCredit(credits);

				// Create a credit, 1 for sales income
				AccountCredit cebit1 = new AccountCredit();
				AccountCreditDebitPK cpk1 = new AccountCreditDebitPK(new Integer(1), regestTransaction
						.getTransactionNumber());
				cebit1.setPk(cpk1);
				cebit1.setCompanyUnitId(companyUnitId);
				cebit1.setAccountNumber(accSettings.getGaBusinessIncome());
				cebit1.setAddressId(arVo.getCustomerId());

				BigDecimal arFre = BigDecimal.ZERO;
				if (arVo.getFreightTotal().compareTo(BigDecimal.ZERO) != 0 && accSettings != null
						&& accSettings.getGaOutboundFreight() != null
						&& !"".equals(accSettings.getGaOutboundFreight().trim()))
					arFre = arVo.getFreightTotal();

				BigDecimal originalCredit = BigDecimal.ZERO;
				if (isSetupVAT)
					originalCredit = arVo.getGrandTotal().subtract(arFre).subtract(arVo.getTaxTotal());
				else
					originalCredit = arVo.getGrandTotal().subtract(arFre);
				// Unlike the new-transaction branch, income is rounded to scale 2 here; for
				// example, 100 ÷ 3 = 33.33.
				cebit1.setCredit(originalCredit.divide(exchange, 2, BigDecimal.ROUND_HALF_UP));
				cebit1.setOriginalCredit(originalCredit);
				cebit1.setExchange(exchange);
				cebit1.setCurrency(arVo.getCurrency());
				cebit1.setTransactionDate(arVo.getDateInvoiced());
				cebit1.setTransactionType("O");
				credits.add(cebit1);

				// Credit ar cogs
				if (!billAndHold) {
					// single create invoice so use credit account no
					boolean useArAccountNumber = this.creditAccountMap.isEmpty();
					// The same choice as for a new transaction: one credit to the invoice account,
					// or one per item account.
					if(useArAccountNumber){

						AccountCredit cebit2 = new AccountCredit();
						AccountCreditDebitPK cpk2 = new AccountCreditDebitPK(new Integer(credits.size() + 1),
								regestTransaction.getTransactionNumber());
						cebit2.setPk(cpk2);
						cebit2.setCompanyUnitId(companyUnitId);
						cebit2.setAccountNumber(arVo.getCreditAccount());
						cebit2.setAddressId(arVo.getCustomerId());
						cebit2.setCredit(cogsAmount);
						cebit2.setTransactionDate(arVo.getDateInvoiced());
						cebit2.setTransactionType("O");
						cebit2.setOriginalCredit(cogsAmount);
						cebit2.setExchange(BigDecimal.ONE);
						cebit2.setCurrency(localCurrency);
						credits.add(cebit2);
					}else{
						// use account number in detail items
						Iterator<String> creditIt = this.creditAccountMap.keySet().iterator();
						while(creditIt.hasNext()){
							String creditAccount = creditIt.next();
							BigDecimal amount = BigDecimal.ZERO;
							ArrayList<AccountsReceivableItemPK> itemPks = this.creditAccountMap.get(creditAccount);
							for(Iterator itemIt = arVo.getAccountsReceivableItems().iterator();itemIt.hasNext();){
								AccountsReceivableItemVO item = (AccountsReceivableItemVO)itemIt.next();
								// Item cost per matched key is rounded to 2 and summed with
								// shipped quantity, as in the new-transaction branch.
								if(itemPks.contains(item.getPk())){
									if("WAC".equalsIgnoreCase(accSettings.getInventoryValuation())){
										amount = amount.add(item.getAvgCost().multiply(item.getQtyShipped()).setScale(2, BigDecimal.ROUND_HALF_UP));
									}else if("STANDARD".equalsIgnoreCase(accSettings.getInventoryValuation())){
										boolean isNa = "NA".equalsIgnoreCase(item.getPartNumber());
										amount = amount.add((isNa ? item.getAvgCost() : item.getStdCost()).multiply(item.getQtyShipped()).setScale(2, BigDecimal.ROUND_HALF_UP));
									}
								}
							}
							AccountCredit cebit2 = new AccountCredit();
							AccountCreditDebitPK cpk2 = new AccountCreditDebitPK(new Integer(credits.size() + 1), regestTransaction
									.getTransactionNumber());
							cebit2.setPk(cpk2);
							cebit2.setCompanyUnitId(companyUnitId);
							cebit2.setAccountNumber(creditAccount);
							cebit2.setAddressId(arVo.getCustomerId());
							cebit2.setCredit(amount);
							cebit2.setTransactionDate(arVo.getDateInvoiced());
							cebit2.setTransactionType("O");
							cebit2.setOriginalCredit(amount);
							cebit2.setExchange(BigDecimal.ONE);
							cebit2.setCurrency(localCurrency);
							credits.add(cebit2);
						}
					}
				}

				// Credit freight
				if (arFre.compareTo(BigDecimal.ZERO) != 0) {
					if (checkCompanyUnit) {
						append(new CompanyUnitAccountExistChecker("GA_OUTBOUND_FREIGHT", new CompanyUnitAccountPK(
								companyUnitId, accSettings.getGaOutboundFreight())));
					} else {
						append(new AccountNumberExistChecker("GA_OUTBOUND_FREIGHT", accSettings.getGaOutboundFreight()));
					}

					AccountCredit cebit3 = new AccountCredit();
					AccountCreditDebitPK cpk3 = new AccountCreditDebitPK(new Integer(credits.size() + 1),
							regestTransaction.getTransactionNumber());
					cebit3.setPk(cpk3);
					cebit3.setCompanyUnitId(companyUnitId);
					cebit3.setAccountNumber(accSettings.getGaOutboundFreight());
					cebit3.setAddressId(arVo.getCustomerId());
					cebit3.setCredit((arFre.divide(exchange, BigDecimal.ROUND_HALF_UP)));
					cebit3.setOriginalCredit(arFre);
					cebit3.setExchange(exchange);
					cebit3.setCurrency(arVo.getCurrency());
					cebit3.setTransactionDate(arVo.getDateInvoiced());
					cebit3.setTransactionType("O");
					credits.add(cebit3);
				}

				// Tax accounts
				if (isSetupVAT && taxMap.size() > 0) {
					if (gotoOneAccount) {
						if (checkCompanyUnit) {
							append(new CompanyUnitAccountExistChecker("TAX_ACCOUNT_NUMBER",
									new CompanyUnitAccountPK(companyUnitId, vatOneAccountNumber)));
						} else {
							append(new AccountNumberExistChecker("TAX_ACCOUNT_NUMBER", vatOneAccountNumber));
						}

						BigDecimal totalTax = BigDecimal.ZERO;
						for (Iterator iter = taxMap.keySet().iterator(); iter.hasNext();) {
							BigDecimal taxRate = (BigDecimal) iter.next();
							totalTax = totalTax.add(taxMap.get(taxRate));
						}

						AccountCreditDebitPK cebitPk4 = new AccountCreditDebitPK();
						cebitPk4.setItemNumber(credits.size() + 1);
						cebitPk4.setTransactionNumber(regestTransaction.getTransactionNumber());

						AccountCredit cebit4 = new AccountCredit();
						cebit4.setPk(cebitPk4);
						cebit4.setTransactionDate(arVo.getDateInvoiced());
						cebit4.setTransactionType("O");
						cebit4.setAddressId(regestTransaction.getCustomerId());
						cebit4.setCompanyUnitId(companyUnitId);
						cebit4.setAccountNumber(vatOneAccountNumber);
						cebit4.setCredit((totalTax.divide(exchange, BigDecimal.ROUND_HALF_UP)));
						cebit4.setOriginalCredit(totalTax);
						cebit4.setExchange(exchange);
						cebit4.setCurrency(arVo.getCurrency());
						credits.add(cebit4);
					} else {
						for (Iterator iter = taxMap.keySet().iterator(); iter.hasNext();) {
							BigDecimal taxRate = (BigDecimal) iter.next();

							if (checkCompanyUnit) {
								append(new CompanyUnitAccountExistChecker("TAX_ACCOUNT_NUMBER",
										new CompanyUnitAccountPK(companyUnitId, getTaxAccount(taxRate))));
							} else {
								append(new AccountNumberExistChecker("TAX_ACCOUNT_NUMBER", getTaxAccount(taxRate)));
							}
							AccountCreditDebitPK cebitPk4 = new AccountCreditDebitPK();
							cebitPk4.setItemNumber(credits.size() + 1);
							cebitPk4.setTransactionNumber(regestTransaction.getTransactionNumber());

							AccountCredit cebit4 = new AccountCredit();
							cebit4.setPk(cebitPk4);
							cebit4.setTransactionDate(arVo.getDateInvoiced());
							cebit4.setTransactionType("O");
							cebit4.setAddressId(regestTransaction.getCustomerId());
							cebit4.setCompanyUnitId(companyUnitId);
							cebit4.setAccountNumber(getTaxAccount(taxRate));
							cebit4.setCredit((taxMap.get(taxRate).divide(exchange, BigDecimal.ROUND_HALF_UP)));
							cebit4.setOriginalCredit(taxMap.get(taxRate));
							cebit4.setExchange(exchange);
							cebit4.setCurrency(arVo.getCurrency());
							credits.add(cebit4);
						}
					}
				}

				// [check] Authority
				append(
						new GeneralLedgerApprovedByFilter(regestTransaction, "APPROVED_BY", Constant.GLApprovedType.ARCM,
								true)).append(new BankOrCashAccountChecker("GENERAL_LEDGER", regestTransaction));
			}
		}
	}

	/**
	 * This methods is used to set new transaction number to all AccountCreditDebit
	 */
	private void setNewTransactionNumber(GeneralLedger gl) throws BizException {

		// The loops below copy whatever gl.getTransactionNumber() holds right after this append
		// into each credit and debit key.
		append(new NewTransactionNumberFilter(gl, "GL_NUMBER", "setTransactionNumber", gl.getTransactionNumber()));

		// Get acount credits
		Set acSet = gl.getAccountCredit();
		Iterator iter = acSet.iterator();
		while (iter.hasNext()) {
			AccountCredit element = (AccountCredit) iter.next();
			AccountCreditDebitPK pk = element.getPk();
			pk.setTransactionNumber(gl.getTransactionNumber());
		}
		// Get journal debits
		Set adSet = gl.getAccountDebit();
		Iterator iter1 = adSet.iterator();
		while (iter1.hasNext()) {
			AccountDebit element = (AccountDebit) iter1.next();
			AccountCreditDebitPK pk = element.getPk();
			pk.setTransactionNumber(gl.getTransactionNumber());
		}
	}

}
