/*
 * Updates a stored accounts payable record and the general-ledger transaction that books it. The
 * constructor loads the stored AP and appends checkers and upper-casing filters for the header,
 * each item and each manufacturer row. It then recalculates item amounts and header totals, and
 * works out the pay date and terms discount. Finally it decides whether the ledger must change and
 * builds the ledger lines in updateGL. Fields carry that work (apPo, apVo, taxMap,
 * debitAccountMap, the VAT flags, glPo or regestTransaction) to execute, which saves the AP and
 * then inserts or rewrites the ledger transaction.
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
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.acc.checker.APExistChecker;
import com.obriren.bb2.biz.acc.checker.AccountNumberExistChecker;
import com.obriren.bb2.biz.acc.checker.BankOrCashAccountChecker;
import com.obriren.bb2.biz.acc.checker.GeneralLedgerApprovedByFilter;
import com.obriren.bb2.biz.acc.checker.GeneralLedgerEmptyItemChecker;
import com.obriren.bb2.biz.acc.checker.GlCustomerVendorNameFilter;
import com.obriren.bb2.biz.acc.checker.NewTransactionNumberFilter;
import com.obriren.bb2.biz.acc.checker.PurchaseTaxRateAccountExistChecker;
import com.obriren.bb2.biz.acc.checker.TransactionBeenLockedChecker;
import com.obriren.bb2.biz.addr.checker.AddressIdDeletedChecker;
import com.obriren.bb2.biz.addr.checker.AddressIdExistChecker;
import com.obriren.bb2.biz.addr.checker.AddressIdIsVendorChecker;
import com.obriren.bb2.biz.common.CharacterChecker;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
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
import com.obriren.bb2.common.AccountsPayableItemManufacturerVO;
import com.obriren.bb2.common.AccountsPayableItemPK;
import com.obriren.bb2.common.AccountsPayableItemVO;
import com.obriren.bb2.common.AccountsPayableVO;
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

/**
 * All calculation happens in the constructor and execute only writes what it left behind; taxMap,
 * debitAccountMap and glDescription are filled by accumulation and nothing in this class resets
 * them, so an instance prepares a single update.
 */
public class UpdateAPExecuter extends Executer {

	/**
	 * Used to load the stored AP in the constructor, to read single stored columns in
	 * doesNeedUpdatePayDate, and to save the AP in execute.
	 */
	private AccountAPDao dao = null;

	/**
	 * Used only in execute, to insert a new ledger transaction or to delete and rewrite the lines
	 * of an existing one.
	 */
	private AccountGLDao glDao = null;

	/**
	 * The edited AP after filtering and recalculation; assigned near the end of the constructor,
	 * before updateGL, because updateGL reads every amount from this field.
	 */
	private AccountsPayableVO apVo = null;

	/**
	 * New ledger transaction, built by updateGL only when no transaction is registered for this AP
	 * and the AP total is non-zero; otherwise it stays null and execute skips the insert.
	 */
	private GeneralLedger glPo = null;

	/**
	 * Ledger transaction already registered for this AP number; when present, updateGL refreshes
	 * its header and adds freshly built credit and debit lines to it.
	 */
	private GeneralLedger regestTransaction = null;

	/**
	 * Set from doesGlNeedToBeUpdate and forced to true when no registered transaction exists, so a
	 * first ledger entry is always attempted.
	 */
	private boolean must_update_gl = false;

	/**
	 * Starts at ONE and is replaced in the constructor by the submitted rate or by the rate looked
	 * up for the AP date and currency.
	 */
	private BigDecimal exchange = BigDecimal.ONE;
	// TAX
	private boolean isSetupVAT = false;

	/**
	 * When true, all purchase tax is debited as one line to vatOneAccountNumber; when false, one
	 * tax debit is made per rate held in taxMap.
	 */
	private boolean gotoOneAccount = false;

	/**
	 * Filled only when VAT is set up and gotoOneAccount is true.
	 */
	private String vatOneAccountNumber = "";

	/**
	 * Loaded once in the constructor; its inventory valuation ("STANDARD" or "WAC") decides how
	 * debits and price variance are built.
	 */
	private AccountingSettings accSettings = null;

	/**
	 * Maps each positive tax rate, scaled to the company decimal length, to the summed tax of the
	 * items at that rate. The scaling makes rates such as 5 and 5.0 one key (both become 5.00 at
	 * length 2), so items taxed 3.10 and 1.90 give one entry of 5.00.
	 */
	private Map<BigDecimal, BigDecimal> taxMap = new HashMap<BigDecimal, BigDecimal>();

	/**
	 * Stored AP loaded in the constructor; its items set singleCreated, its amounts are the
	 * baseline for change detection, and execute overwrites it from apVo before saving.
	 */
	private AccountsPayable apPo = null;

	/**
	 * Filled from the first item as partNumber[partType]:description and later used as the ledger
	 * transaction description.
	 */
	private String glDescription = "";

	/**
	 * True when at least one stored item has no account number of its own; the header debit
	 * account is then required to be present and to exist.
	 */
	private boolean singleCreated = false;

	/**
	 * Groups item keys by item-level debit account; filled only when the header debit account is
	 * empty, and a non-empty map makes updateGL write one debit per account instead of one header
	 * debit.
	 */
	private HashMap<String, ArrayList<AccountsPayableItemPK>> debitAccountMap = new HashMap<String, ArrayList<AccountsPayableItemPK>>();

	/**
	 * Steps run in a fixed order: the stored AP is loaded before the net and tax flags are
	 * compared, the exchange rate is settled before amounts and change detection use it, and apVo
	 * is assigned before updateGL reads it.
	 */
	public UpdateAPExecuter(AccountsPayableVO vo, BB2Account account)
			throws BizException {
		super(account);
		// Both DAOs are built from the account held by the superclass, so they can only be created
		// after the super call.
		dao = new AccountAPDao(getAccount());
		glDao = new AccountGLDao(getAccount());
		// Header key checks come first; the header debit account is upper-cased through its setter
		// by name.
		this.append(new NotNullChecker("ACOUNT_PAYABLE", vo)).append(
				new NotEmptyStringChecker("AP_NUMBER", vo.getApNumber()))
				.append(new APExistChecker("ACOUNT_PAYABLE", vo.getApNumber()))
				.append(
						new ToUpcaseTextFilter(vo, "ACCOUNT_NUMBER",
								"setDebitAccount", vo.getDebitAccount()));
		// GET AP FOR PROCCESS
		try {
			// A database failure while loading becomes a BizException with FIND_DB_ERROR. The loop
			// stops at the first stored item whose account number is null or empty, which is
			// enough to require a header debit account.
			this.apPo = dao.getAPPoByPk(vo.getApNumber());
			Iterator<AccountsPayableItem> it = this.apPo
					.getAccountsPayableItems().iterator();
			while (it.hasNext()) {
				AccountsPayableItem item = it.next();
				if (item.getAccountNumber() == null
						|| item.getAccountNumber().isEmpty()) {
					this.singleCreated = true;
					break;
				}
			}
		} catch (DBAccessException e) {
			throw new BizException("INVOICE", BIZReason.FIND_DB_ERROR);
		}
		// SET TAX AND AP NET SET
		if (this.apPo.getApNet().compareTo(vo.getApNet()) != 0)
			vo.setApNetSet("X");
		// Together with the net comparison just above, a header amount that differs from the
		// stored one is marked with "X" in its Set flag. For example, stored tax 10.00 against
		// submitted 12.00 sets ApTaxSet to "X". A requested recalculation (isReCalcSubTotal or
		// isReCalcTax) clears the matching flag again.
		if (this.apPo.getApTax().compareTo(vo.getApTax()) != 0)
			vo.setApTaxSet("X");
		if (vo.isReCalcSubTotal())
			vo.setApNetSet("");
		if (vo.isReCalcTax())
			vo.setApTaxSet("");
		// Currency, the two Set flags, reference document, vendor id and vendor invoice are
		// upper-cased and checked. The vendor id must exist, must not be deleted and must be a
		// vendor.
		this.append(new CurrencyExistChecker("CURRENCY", vo.getCurrency()))
				.append(
						new ToUpcaseTextFilter(vo, "CURRENCY", "setCurrency",
								vo.getCurrency()))
				.append(
						new ToUpcaseTextFilter(vo, "ACCOUNT_PAYABLE_NET_SET",
								"setApNetSet", vo.getApNetSet())).append(
						new CharacterChecker("ACCOUNT_PAYABLE_NET_SET", vo
								.getApNetSet())).append(
						new ToUpcaseTextFilter(vo, "ACCOUNT_PAYABLE_TAX_SET",
								"setApTaxSet", vo.getApTaxSet())).append(
						new CharacterChecker("ACCOUNT_PAYABLE_TAX_SET", vo
								.getApTaxSet())).append(
						new ToUpcaseTextFilter(vo, "REL_DOC", "setReldoc", vo
								.getReldoc())).append(
						new ToUpcaseTextFilter(vo, "VENDOR_ID", "setVendorId",
								vo.getVendorId())).append(
						new ToUpcaseTextFilter(vo, "VENDOR_INVOICE_NUMBER",
								"setVendorInvoice", vo.getVendorInvoice()))
				.append(new AddressIdExistChecker("VENDOR_ID", vo.getVendorId()))
				.append(
						new AddressIdDeletedChecker("VENDOR_ID", vo
								.getVendorId())).append(
						new AddressIdIsVendorChecker("VENDOR", vo.getVendorId()));
		// CHECKER DEBIT ACCOUNT WHEN SINGLE FOR ALL
		if (this.singleCreated) {
			// When any stored item lacks its own account, the header debit account becomes
			// mandatory and must exist.
			this.append(new NotEmptyStringChecker("ACCOUNT_NUMBER", vo
					.getDebitAccount())).append(
					new AccountNumberExistChecker("CREDIT_ACCOUNT", vo
							.getDebitAccount()));
		}
		// An empty company unit id, or the id "0", skips these checks. Any other unit must exist
		// and must own the header debit account.
		if (BB2Util.isNotEmptyString(vo.getCompanyUnitId())
				&& !vo.getCompanyUnitId().equalsIgnoreCase("0")) {
			this.append(
					new CompanyUnitIdExistChecker("COMPANY_UNIT_ID", vo
							.getCompanyUnitId())).append(
					new CompanyUnitAccountExistChecker(
							"COMPANY_UNIT_ACCOUNT", new CompanyUnitAccountPK(
									vo.getCompanyUnitId(), vo
											.getDebitAccount())));
			
		}
		// Incoterm is optional; it is only upper-cased and checked when given.
		if (vo.getIncoterm() != null && !vo.getIncoterm().equals("")) {
			this.append(
					new ToUpcaseTextFilter(vo, "INCOTERM", "setIncoterm", vo
							.getIncoterm())).append(
					new IncotermExistChecker("INCOTERM", vo.getIncoterm()));
		}
		// When no rate is submitted, the rate for the AP date and currency is looked up and
		// written back to vo. The ledger lines and the currency comparison in doesGlNeedToBeUpdate
		// then see the same rate.
		if (vo.getExchange() == null) {
			this.exchange = CommonUtil.getCurrencyExchangeRate(vo.getApDate(),
					vo.getCurrency(), this.getAccount());
			vo.setExchange(this.exchange);
		} else
			this.exchange = vo.getExchange();
		
		// recompute pay date as vendorInvoiceDate + term days when terms changed or pay date is missing
		if (apPo.getTerms() == null)
			apPo.setTerms("");
		// This runs only with a vendor invoice date, and only when the terms differ from the
		// stored terms (trimmed, case-insensitive, null as empty) or the pay date is missing.
		if (vo.getVendorInvoiceDate() != null
				&& (!trimOrEmpty(vo.getTerms()).equalsIgnoreCase(apPo.getTerms().trim()) 
						|| vo.getPayDate() == null)){
			// Terms longer than four characters that BB2Util accepts give a day count that is
			// added to the invoice date. For example, a count of 30 sets the pay date to the
			// invoice date plus 30 days.
			if(vo.getTerms()!=null && vo.getTerms().length()>4 && BB2Util.isLegalTerms(vo.getTerms())){
				int days = BB2Util.getTermNumber(vo.getTerms());
				Calendar invoiceDate = Calendar.getInstance();
				invoiceDate.setTime(vo.getVendorInvoiceDate());
				invoiceDate.add(Calendar.DAY_OF_MONTH, days);
				vo.setPayDate(invoiceDate.getTime());
			}
			// If the terms gave no pay date and none was submitted, the invoice date itself
			// becomes the pay date.
			if(vo.getPayDate() == null)
				vo.setPayDate(vo.getVendorInvoiceDate());
		}

		// SET ACCOUNTS PAYABLE ITEM
		accSettings = this.getAccountingSettings();

		this.append(new NotNullChecker("ACCOUNT_SETTING", accSettings));

		// STANDARD valuation needs a direct material price variance account that exists, and WAC
		// needs nothing more. Any other value throws at once with
		// ACCOUNT_SETTINGS_UNKNOWN_INVENTORY_COST_MOTHED. VAT counts as set up only when PoVAT
		// equals "YES" exactly, and that comparison is case-sensitive.
		if ("STANDARD".equalsIgnoreCase(accSettings.getInventoryValuation()))
			this.append(
					new NotEmptyStringChecker(
							"DIRECT_MATERIAL_PRICE_VARIANCE_ACCOUNT",
							accSettings.getDirectMaterialPriceVarianceAccount()))
					.append(
							new AccountNumberExistChecker(
									"DIRECT_MATERIAL_PRICE_VARIANCE_ACCOUNT",
									accSettings
											.getDirectMaterialPriceVarianceAccount()));
		else if ("WAC".equalsIgnoreCase(accSettings.getInventoryValuation()))
			;
		else
			throw new BizException("ACCOUNT_SETTING",
					BIZReason.ACCOUNT_SETTINGS_UNKNOWN_INVENTORY_COST_MOTHED);
		
		// GET VAT
		this.isSetupVAT = accSettings != null && accSettings.getPoVAT() != null
				&& accSettings.getPoVAT().equals("YES") ? true : false;
		// With VAT set up, the tax account mode is read once; in single-account mode the one
		// purchase tax account is fetched here and must exist.
		if (isSetupVAT) {
			gotoOneAccount = this.goToOnePurchaseTaxAccount();
			if (gotoOneAccount) {
				this.vatOneAccountNumber = this.getZeroPurchaseTaxAccount();
				this.append(new AccountNumberExistChecker("PURCHASE_TAX",
						this.vatOneAccountNumber));
			}
		}

		// Running sums over the submitted items; after the loop they replace the header amounts.
		BigDecimal newApSub = BigDecimal.ZERO;
		BigDecimal newApDisc = BigDecimal.ZERO;
		BigDecimal newApNet = BigDecimal.ZERO;

		BigDecimal newApTax = BigDecimal.ZERO;

		BigDecimal newApTotal = BigDecimal.ZERO;
		BigDecimal newApReceived = BigDecimal.ZERO;
		BigDecimal newApOpen = BigDecimal.ZERO;

		// if receiver number is empty and this ap has only one item
		// with part number NA, derive its cost from the vendor total.
		if ((vo.getReceiverNumber().trim().equalsIgnoreCase(""))
				&& (vo.getAccountsPayableItems() != null)
				&& (vo.getAccountsPayableItems().size() == 1)) {

			// With no receiver number and exactly one item whose part number is NA, that item's
			// cost is taken from the vendor total with tax removed. The total is divided by one
			// plus the rate over 100 and rounded half-up to the company decimal length. Example:
			// total 110.00 at rate 10 gives 110.00 / 1.10 = 100.00.
			BigDecimal vendorInvoiceTotal = vo.getVendorTotal();
			AccountsPayableItemVO tempItemVO = vo.getAccountsPayableItems()
					.iterator().next();

			if (tempItemVO.getPartNumber().trim().equalsIgnoreCase(
					"NA")) {
				// calculate cost from vendor total and tax(%)
				BigDecimal taxR = tempItemVO.getTaxRate().movePointLeft(2).add(
						BigDecimal.ONE);
				tempItemVO.setCost(vendorInvoiceTotal.divide(taxR,
						CompanySettingsDao.getDecimalLength(this.getAccount()), BigDecimal.ROUND_HALF_UP));
			}
		}
		
		// Tracks item keys seen so far; a second item with an equal key throws DUPLICATE_KEY_ITEM
		// immediately.
		Set pkSet = new HashSet();
		
		Iterator it = vo.getAccountsPayableItems().iterator();
		while (it.hasNext()) {
			AccountsPayableItemVO item = (AccountsPayableItemVO) it.next();

			this.append(new NotNullChecker("ACCOUNT_PAYABLE_ITEM", item))
					.append(
							new NotNullChecker("ACCOUNT_PAYABLE_ITEM_PK", item
									.getPk()));
			if(pkSet.contains(item.getPk())){
				throw new BizException("AP_ITEM",BIZReason.DUPLICATE_KEY_ITEM);
			}
			pkSet.add(item.getPk());
			
			// A blank AP number in the item key is filled from the header. A different one
			// (compared case-insensitively) throws INVOICE_NOT_CONSISTENT.
			if (item.getPk().getApNumber() == null
					|| item.getPk().getApNumber().trim().equals(""))
				item.getPk().setApNumber(vo.getApNumber());
			if (!item.getPk().getApNumber().equalsIgnoreCase(vo.getApNumber()))
				throw new BizException("AP_NUMBER",
						BIZReason.INVOICE_NOT_CONSISTENT);
			this.append(
					new NotEmptyStringChecker("ACCOUT_PAYABLE_ITEM_NUMBER", item
							.getPk().getApItemNumber()))
					.append(
							new ToUpcaseTextFilter(item, "REL_DOC1",
									"setRefDoc1", item.getRefDoc1()))
					.append(
							new ToUpcaseTextFilter(item, "REL_DOC2",
									"setRefDoc2", item.getRefDoc2()));
			
			// Part type goes through PartTypeNullEmptyFilter before upper-casing and the existence
			// check, so a missing type is handled before it is validated.
			this.append(
					new ToUpcaseTextFilter(item, "PART_NUMBER",
							"setPartNumber", item.getPartNumber())).append(
					new LegalPartNumberChecker("PART_NUMBER", item
							.getPartNumber()))

					.append(
							new PartTypeNullEmptyFilter(item, "PART_TYPE",
									"setPartType", item.getPartType())).append(
							new ToUpcaseTextFilter(item, "PART_TYPE",
									"setPartType", item.getPartType())).append(
							new PartTypeExistChecker("PART_TYPE", item
									.getPartType())).append(
							new ToUpcaseTextFilter(item, "REVISION",
									"setRevision", item.getRevision()));

			// Each manufacturer row gets its name and part number upper-cased, and both must be
			// non-empty.
			if (item.getAccountsPayableItemManufacturer() != null
					&& !item.getAccountsPayableItemManufacturer().isEmpty()) {
				for (AccountsPayableItemManufacturerVO itemMfg : ((Set<AccountsPayableItemManufacturerVO>) item
						.getAccountsPayableItemManufacturer())) {
					this
							.append(
									new ToUpcaseTextFilter(
											itemMfg,
											"ACCOUNT_PAYABLE_ITEM_MFG_NAME",
											"setManufacturerName",
											itemMfg
													.getManufacturerName()))
							.append(
									new ToUpcaseTextFilter(
											itemMfg,
											"ACCOUNT_PAYABLE_ITEM_MFG_PART_NO",
											"setManufacturerPartNumber",
											itemMfg
													.getManufacturerPartNumber()))
							.append(
									new NotEmptyStringChecker(
											"ACCOUNT_PAYABLE_ITEM_MFG_NAME",
											itemMfg
													.getManufacturerName()))
							.append(
									new NotEmptyStringChecker(
											"ACCOUNT_PAYABLE_ITEM_MFG_PART_NO",
											itemMfg
													.getManufacturerPartNumber()))

					;
				}
			}
			// filter invaild part number(NA)
			if (!item.getPartNumber().equalsIgnoreCase("NA")) {
				// Part number NA skips all part checks. Otherwise the check depends on where the
				// part comes from: INVENTORY must exist and not be deleted, TOOL ROOM must exist
				// as a tool, and other sources get no existence check.
				if (item.getPartFrom()
						.equalsIgnoreCase("INVENTORY"))
					this
							.append(
									new PartExistChecker(
											"PART",
											new PartPK(item
													.getPartNumber(), item
													.getPartType())))
							.append(
									new PartDeletedChecker(
											"PART",
											new PartPK(item
													.getPartNumber(), item
													.getPartType())));
				else if (item.getPartFrom().equalsIgnoreCase(
						"TOOL ROOM"))
					this.append(new ToolExistChecker("TOOL", new PartPK(item
							.getPartNumber(), item.getPartType())));
				// A revision is validated only when it is non-blank.
				if (item.getRevision() != null
						&& !item.getRevision().trim().equals(""))
					this.append(new LegalPartRevisionChecker("REVISION", item
							.getRevision()));
			}
			// ITEM LEVEL DEBIT ACCOUNT, ONLY WHEN AP DEBIT ACCOUNT IS ""
			if ((item.getAccountNumber() != null && !item.getAccountNumber()
					.isEmpty())
					&& (vo.getDebitAccount() == null || vo.getDebitAccount()
							.isEmpty())) {
				// Items with their own account are grouped only while the header debit account is
				// empty. For example, items 1 and 3 on account 5000 and item 2 on 6000 give {5000:
				// [1, 3], 6000: [2]}, and later two debit lines.
				ArrayList<AccountsPayableItemPK> itemPks = this.debitAccountMap
						.get(item.getAccountNumber());
				if (itemPks == null) {
					itemPks = new ArrayList<AccountsPayableItemPK>();
					this.debitAccountMap.put(item.getAccountNumber(), itemPks);
				}
				itemPks.add(item.getPk());
			}
           
			// Fills the item's sub, discount, net, tax, total and open amounts, which the sums
			// below and updateGL read.
			item = this.checkAndCount(item);
            //GET TAX ARRAY
			BigDecimal taxRate = (item.getTaxRate() == null ? BigDecimal.ZERO : item.getTaxRate()).setScale(
					CompanySettingsDao.getDecimalLength(this.getAccount()),BigDecimal.ROUND_HALF_UP);
			// Only positive rates with VAT set up are collected into taxMap. In per-rate mode each
			// rate must have a purchase tax account; in single-account mode that check is skipped.
			if (taxRate.compareTo(BigDecimal.ZERO) > 0 && this.isSetupVAT) {
				/** filter fake tax rate */
				if (!this.gotoOneAccount)
					this.append(new PurchaseTaxRateAccountExistChecker("VAT",
							taxRate));
				BigDecimal itemTotalTax = item.getApTax();
				// Tax for a rate already present is added to the earlier sum under the same scaled
				// key.
				if (taxMap.containsKey(taxRate)) {
					BigDecimal oldTax = taxMap.get(taxRate);
					itemTotalTax = oldTax.add(itemTotalTax);
					taxMap.remove(taxRate);
				}
				taxMap.put(taxRate, itemTotalTax);
			}
			// Each header total is the sum of the matching item amounts just computed.
			newApSub = newApSub.add(item.getApSub());
			newApDisc = newApDisc.add(item.getApDiscount());
			newApNet = newApNet.add(item.getApNet());
			newApReceived = newApReceived.add(item.getApSub());

			newApTax = newApTax.add(item.getApTax());

			newApTotal = newApTotal.add(item.getApTotal());
			newApOpen = newApOpen.add(item.getApOpen());

			// Only the first item sets the description, because later items find it non-blank.
			if (this.glDescription == null
					|| this.glDescription.trim().equals(""))
				this.glDescription = item.getPartNumber() + "[" + item.getPartType() + "]:"
				+ item.getDescription();
		}

		// The header net is replaced by the item sum only on request. The header tax is always
		// replaced by the item sum on the following lines.
		if (vo.isReCalcSubTotal())
			vo.setApNet(newApNet);
		if (vo.isReCalcTax())
			vo.setApTax(newApTax);

		vo.setApSub(newApSub);
		vo.setApTax(newApTax);
		vo.setApOpen(newApOpen);
		vo.setApDiscount(newApDisc);
		vo.setApRecieved(newApReceived);
		// Total is net plus tax plus freight, and due is total minus paid, with a null paid
		// counted as zero. Example: net 100.00, tax 10.00 and freight 5.00 give total 115.00; with
		// paid 15.00 the due is 100.00.
		vo.setApTotal(vo.getApNet().add(vo.getApTax()).add(vo.getApFreight()));
		BigDecimal paid = BigDecimal.ZERO;
		if (vo.getPaid() != null)
			paid = vo.getPaid();
		vo.setDue(vo.getApTotal().subtract(paid));

		// Compares the recalculated vo with the stored AP before the ledger is built.
		this.must_update_gl = this.doesGlNeedToBeUpdate(vo, apPo);

		// recompute terms discount and pay date when payment terms changed
		boolean mustUpdatePayDate = this.doesNeedUpdatePayDate(vo);

		// When the stored terms fields differ and both discount fields are filled, the discount is
		// the total times the whole-number percent over 100, rounded to 2 places. Example: 115.00
		// at 2 gives 2.30. The pay date becomes the invoice date (or now, if missing) plus the
		// discount days. This overrides any pay date set earlier in the constructor.
		if (mustUpdatePayDate
				&& !vo.getTermsDiscountPercent().trim().equalsIgnoreCase("")
				&& !vo.getTermsDiscountDay().trim().equalsIgnoreCase("")) {
			BigDecimal termsDiscount = vo.getApTotal().multiply(
					BigDecimal.valueOf(Long.valueOf(vo
							.getTermsDiscountPercent()))).movePointLeft(2)
					.setScale(2, BigDecimal.ROUND_HALF_UP);

			vo.setTermsDiscount(termsDiscount);
			// update Pay Date
			Calendar rightNow = Calendar.getInstance();
			if (vo.getVendorInvoiceDate() != null)
				rightNow.setTime(vo.getVendorInvoiceDate());
			rightNow.add(Calendar.DAY_OF_MONTH,
					Integer.valueOf(vo.getTermsDiscountDay()));
			vo.setPayDate(rightNow.getTime());
		}

		vo.setLastChangeUser(this.getLegalName());
		// Must be assigned before updateGL, which reads amounts, accounts and the currency from
		// this field.
		this.apVo = vo;
		// An existing transaction gets a lock check on its date. Without one the ledger update is
		// forced, so that updateGL builds a new transaction.
		this.regestTransaction = this.getRegestedTransaction(vo.getApNumber());
		if (regestTransaction != null)
			append(new TransactionBeenLockedChecker("TANSACTION_DATE",regestTransaction.getTransactionDate(), false));
		else
			this.must_update_gl = true;
		this.updateGL(must_update_gl);
	}

	/**
	 * Returns the AP number after saving, or null without writing when apVo is unset.
	 */
	public Object execute() throws BizException {
		if(this.apVo == null)
			return null;

		try {

			// The edited values are transferred onto the stored record. It is then marked CLOSED
			// when its total is non-zero and its due is zero; for example, total 115.00 with due 0
			// closes it, while a zero-total AP keeps its status.
			PVFactory.getInstance().copyVOToPO(apVo,this.apPo);
			// update template po
			if(this.apPo.getApTotal() != null
					&& this.apPo.getApTotal().compareTo(BigDecimal.ZERO) != 0
					&& this.apPo.getDue() != null 
					&& this.apPo.getDue().compareTo(BigDecimal.ZERO) == 0)
				this.apPo.setStatus("CLOSED");
			dao.updateAPByPo(this.apPo);
			// The ledger is written only when the constructor decided it must change. A new
			// transaction is inserted only if updateGL built glPo. An existing one has its stored
			// credit and debit lines deleted before the updated transaction is saved. Either way
			// the valid-date executer runs for the transaction date.
			if (this.must_update_gl) {
				if (this.regestTransaction == null && glPo != null) {
					glDao.addGeneralLedgerPo(glPo);
					new UpdateGeneralLedgerValidDateExecuter(glPo.getTransactionDate(),this.getAccount()).execute();
				} else if (this.regestTransaction != null) {
					// delete old gd gc
					glDao.deleteGeneralLedgerCreditDebit(this.regestTransaction.getTransactionNumber());
					// update gl
					glDao.updateGeneralLedgerPO(this.regestTransaction);
					new UpdateGeneralLedgerValidDateExecuter(regestTransaction.getTransactionDate(),this.getAccount()).execute();
				}
			}


			return this.apVo.getApNumber();
		} catch (DBAccessException ex) {
			// Any database failure during the save is wrapped as a BizException.
			throw new BizException(ex);
		}

	}

	/**
	 * Recomputes one item's amounts from quantity and cost, rounding each step half-up to 2
	 * places. Example: quantity 3 at cost 12.50 gives sub 37.50. A 10 percent discount gives 3.75
	 * and net 33.75. Tax at 8 gives 2.70 and total 36.45. With 20.00 already received, open is
	 * 13.75.
	 */
	private AccountsPayableItemVO checkAndCount(AccountsPayableItemVO item)
			throws BizException {
		this.append(new NotNullChecker("QTY_RECEIVED", item.getQtyReceived()))
				.append(new NotNullChecker("LIST_PRICE", item.getCost()));
		BigDecimal receivedQty = item.getQtyReceived();

		BigDecimal price = (item.getCost());
																			
		BigDecimal sub = receivedQty.multiply(price).setScale(2,
				BigDecimal.ROUND_HALF_UP);
		BigDecimal disc = BigDecimal.ZERO;
		// A null or zero discount percent leaves the discount at zero, so net equals sub.
		if (item.getDiscount() != null
				&& item.getDiscount().compareTo(BigDecimal.ZERO) != 0)
			disc = sub.multiply(item.getDiscount().movePointLeft(2)).setScale(2,BigDecimal.ROUND_HALF_UP);
		BigDecimal net = sub.subtract(disc);
		BigDecimal tax = BigDecimal.ZERO;
		// A null tax rate gives zero tax; the rate is a percent, so it is moved two places left
		// before multiplying.
		if (item.getTaxRate() != null)
			tax = (net.multiply(item.getTaxRate().movePointLeft(2)).setScale(2,BigDecimal.ROUND_HALF_UP));
		BigDecimal total = net.add(tax);
		item.setApSub(sub);

		item.setApDiscount(disc);
		item.setApNet(net);
		item.setApTax(tax);
		item.setApTotal(total);
		BigDecimal ship = BigDecimal.ZERO;
		// Open is net minus the amount already received on the item, with null received counted as
		// zero.
		if (item.getApReceived() != null)
			ship = item.getApReceived();
		item.setApOpen(net.subtract(ship));
		return item;
	}

	/**
	 * Returns true when any ledger-relevant value differs between the recalculated vo and the
	 * stored record. These are vendor, net, currency or rate, standard cost value, freight, tax,
	 * total, company unit, debit account and due. String fields are trimmed and compared
	 * case-insensitively, amounts with compareTo.
	 */
	private boolean doesGlNeedToBeUpdate(AccountsPayableVO vo, AccountsPayable po)
			throws BizException {
		boolean result = false;
		boolean vendorIdChanged = false;
		boolean costChanged = false;
		boolean stdCostChanged = false;
		boolean freightChanged = false;

		boolean dueChanged = false;

		boolean taxChanged = false;
		boolean arNetChanged = false;
		boolean companyUnitChanged = false;
		boolean debitAccountChanged = false;
		boolean totalDueChanged = false;
		boolean currencyChanged = false;

		// check address
		if (!po.getVendorId().trim().equalsIgnoreCase(
				vo.getVendorId().trim()))
			vendorIdChanged = true;
		// check AP NET changed
		if (po.getApNet().compareTo(vo.getApNet()) != 0)
			costChanged = true;
		// check currency changed
		if (!po.getCurrency().equalsIgnoreCase(vo.getCurrency())||
				po.getExchange().compareTo(vo.getExchange()) != 0)
			currencyChanged = true;

		// check std cost
		BigDecimal poStdCost = BigDecimal.ZERO;
		// Standard cost value is summed the same way for submitted and stored items: NA items
		// count quantity times cost, others quantity times standard cost, each rounded to 2
		// places. Example: quantity 2 at standard cost 10.005 adds 20.01.
		BigDecimal voStdCost = BigDecimal.ZERO;
		if (vo.getAccountsPayableItems() != null) {
			for (AccountsPayableItemVO item : vo
					.getAccountsPayableItems()) {
				if ("NA".equalsIgnoreCase(item
						.getPartNumber())) {

					voStdCost = voStdCost
							.add(item.getQtyReceived().multiply(
									item.getCost()).setScale(2,
									BigDecimal.ROUND_HALF_UP));
				} else {
					voStdCost = voStdCost
							.add(item.getQtyReceived().multiply(
									item.getStdCost()).setScale(2,
									BigDecimal.ROUND_HALF_UP));
				}
			}
		}
		if (po.getAccountsPayableItems() != null) {
			for (AccountsPayableItem item : po.getAccountsPayableItems()) {
				if ("NA".equalsIgnoreCase(item
						.getPartNumber())) {

					poStdCost = poStdCost.add(item.getQtyReceived()
							.multiply(item.getCost()).setScale(2,
									BigDecimal.ROUND_HALF_UP));
				} else {
					poStdCost = poStdCost.add(item.getQtyReceived()
							.multiply(item.getStdCost()).setScale(2,
									BigDecimal.ROUND_HALF_UP));
				}
			}
		}
		stdCostChanged = poStdCost.compareTo(voStdCost) != 0;
		// check freight
		if (po.getApFreight().compareTo(vo.getApFreight()) != 0)
			freightChanged = true;
		// check tax
		if (po.getApTax().compareTo(vo.getApTax()) != 0)
			taxChanged = true;
		// check ap total
		if (po.getApTotal().compareTo(vo.getApTotal()) != 0)
			arNetChanged = true;
		// 公司 单元变化
		if (!trimOrEmpty(po.getCompanyUnitId()).equalsIgnoreCase(trimOrEmpty(vo.getCompanyUnitId())))
			companyUnitChanged = true;
		// debit account
		if (!trimOrEmpty(po.getDebitAccount()).equalsIgnoreCase(trimOrEmpty(vo.getDebitAccount())))
			debitAccountChanged = true;
		
		// total due changed
		if (po.getDue().compareTo(vo.getDue()) != 0)
			totalDueChanged = true;

		if (costChanged || stdCostChanged || freightChanged || dueChanged
				|| taxChanged || arNetChanged || companyUnitChanged || debitAccountChanged || totalDueChanged || vendorIdChanged || currencyChanged)
			result = true;
		return result;
	}

	/**
	 * Transaction type follows the AP number: a prefix of "AP" (case-sensitive here) selects "I",
	 * anything else "A". The caller decides between creating and updating by whether the result is
	 * null.
	 */
	private GeneralLedger getRegestedTransaction(String apNumber) throws BizException{
		GeneralLedger result = null;
		try {
			if(apNumber.startsWith("AP"))
				result = new AccountGLDao(this.getAccount()).getGeneralLedgerPOByAPWithOutGdGc(apNumber, "I");
			else 
				result = new AccountGLDao(this.getAccount()).getGeneralLedgerPOByAPWithOutGdGc(apNumber, "A");				
			return result;
		} catch (DBAccessException ex) {
			throw new BizException(ex);
		}
	}
	
	/**
	 * Treats null as empty and trims otherwise, so comparisons never need a separate null check.
	 */
	private static String trimOrEmpty(String s) {
		return s == null ? "" : s.trim();
	}

	/**
	 * Looks up the purchase tax account for one rate; a database failure becomes
	 * NOT_FOUND_TAX_RATE_ACCOUNT.
	 */
	private String getTaxAccount(BigDecimal taxRate) throws BizException {
		try {
			return new TaxAccountDao(getAccount()).getPurchaseTaxAccount(taxRate);
		} catch (DBAccessException ex) {
			throw new BizException("ACCOUNT_RECEIVABLE",
					BIZReason.NOT_FOUND_TAX_RATE_ACCOUNT);
		}
	}
	
	/**
	 * A database failure becomes FIND_ACCOUNTING_SETTINGS_ERROR; the constructor needs these
	 * settings before any ledger work.
	 */
	private AccountingSettings getAccountingSettings() throws BizException {
		try {
			return new CompanySettingsDao(getAccount()).getAccountingSettingsPo();
		} catch (DBAccessException ex) {
			throw new BizException("ACCOUNT_SETTING",BIZReason.FIND_ACCOUNTING_SETTINGS_ERROR);
		}
	}
	
	//pay date , term, term discount , 
	private boolean doesNeedUpdatePayDate(AccountsPayableVO vo)
			throws BizException {
		boolean result = false;
		
		boolean vendorInvoiceDateChanged = false;
		boolean termsChanged = false;
		boolean termsDiscountPctChanged = false;
		boolean termsDiscountDayChanged = false;

		try {

			Date vendorInvoiceDate = (Date) dao.getCertainColumnValueFromAP(
					"vendorInvoiceDate", vo.getApNumber());
			if (vo.getVendorInvoiceDate() != null
					&& (vendorInvoiceDate == null || vendorInvoiceDate
							.compareTo(vo.getVendorInvoiceDate()) != 0))
				vendorInvoiceDateChanged = true;

			String terms = (String) dao.getCertainColumnValueFromAP("terms", vo
					.getApNumber());
			if (!terms.equals(vo.getTerms()))
				termsChanged = true;

			String termsDiscountPercent = (String) dao
					.getCertainColumnValueFromAP("termsDiscountPercent", vo
							.getApNumber());
			if (!termsDiscountPercent.equals(vo.getTermsDiscountPercent()))
				termsDiscountPctChanged = true;

			String termsDiscountDay = (String) dao
					.getCertainColumnValueFromAP("termsDiscountDay", vo
							.getApNumber());
			if (!termsDiscountDay.trim().equalsIgnoreCase(vo.getTermsDiscountDay()))
				termsDiscountDayChanged = true;
		} catch (DBAccessException ex) {
			;
		}

		if (vendorInvoiceDateChanged || termsChanged || termsDiscountPctChanged || termsDiscountDayChanged)
			result = true;

		return result;
	}
	

	/**
	 * Whether all purchase tax is posted to one account
	 */
	private boolean goToOnePurchaseTaxAccount() throws BizException {
		// A database failure becomes NOT_FOUND_TAX_RATE_ACCOUNT, as in the other tax lookups.
		try {
			return new TaxAccountDao(this.getAccount())
					.goToOnePurchaseTaxAccount();
		} catch (DBAccessException ex) {
			throw new BizException("ACCOUNT_PAYABLE",
					BIZReason.NOT_FOUND_TAX_RATE_ACCOUNT);
		}
	}

	/**
	 * Returns the account used when all purchase tax is posted to one account; the constructor
	 * checks that it exists.
	 */
	private String getZeroPurchaseTaxAccount() throws BizException {
		try {
			return new TaxAccountDao(this.getAccount())
					.getZeroPurchaseTaxAccount();
		} catch (DBAccessException ex) {
			throw new BizException("ACCOUNT_PAYABLE",
					BIZReason.NOT_FOUND_TAX_RATE_ACCOUNT);
		}
	}

	/*
	 * Update/Add GL for the AP
	 */
	private void updateGL(boolean must_update_gl) throws BizException {

		// An empty company unit id or "0" leaves companyUnitId at "0" on every line and checks
		// accounts on their own. Any other id checks each account against that unit.
		boolean checkCompanyUnit = false;
		String companyUnitId = "0";

		if (BB2Util.isNotEmptyString(this.apVo.getCompanyUnitId())
				&& (!this.apVo.getCompanyUnitId().equalsIgnoreCase(
						"0"))) {
			checkCompanyUnit = true;
			companyUnitId = this.apVo.getCompanyUnitId();
		}

		// When no change was detected, no ledger lines are built and execute writes nothing to the
		// ledger.
		if (must_update_gl) {
			Calendar calendar = Calendar.getInstance();
			Date today = calendar.getTime();
			// The AP number is upper-cased before the "AP" prefix test, giving "I" or "A" for the
			// transaction and every line.
			String transactionType = this.apVo.getApNumber().toUpperCase()
					.startsWith("AP") ? "I" : "A";

			// A new transaction is built only for a non-zero total, so execute inserts nothing for
			// a zero AP.
			if (this.regestTransaction == null) {
				if (this.apVo.getApTotal().compareTo(BigDecimal.ZERO) != 0) {
					glPo = new GeneralLedger();
					// Lines are keyed with this empty number for now; setNewTransactionNumber at
					// the end copies the assigned number into every line key.
					glPo.setTransactionNumber(""); // set empty to generate
					// transaction number;
					glPo.setBatch(this.apVo.getBatch());
					glPo.setCurrency(this.apVo.getCurrency());
					glPo.setExchange(this.apVo.getExchange());
					glPo.setCustomerId(this.apVo.getVendorId());
					glPo.setDiscount(this.apVo.getApDiscount());
					glPo.setSalesTax(this.apVo.getApTax());
					glPo.setFreight(this.apVo.getApFreight());
					glPo.setPurchaseOrderNumber(this.apVo.getPoNumber());
					glPo.setReceiverNumber(this.apVo.getReceiverNumber());
					glPo.setAccountsPayableNumber(this.apVo.getApNumber());
					glPo.setLastChangeUser(this.getLegalName());
					glPo.setTransactionDate(today);
					glPo.setTransactionType(transactionType);
					glPo.setDescription(glDescription);

					this.append(new GlCustomerVendorNameFilter(glPo,
							"VENDOR_NAME", glPo.getCustomerId()));

					// set Gl
					String apAcc = "";
					try {

						// The payable account comes from the currency; if that lookup fails, the
						// settings' general AP account is used instead.
						apAcc = new CompanySettingsDao(this.getAccount())
								.getAccountsByCurrency(this.apVo.getCurrency(), false);

					} catch (DBAccessException e) {
						apAcc = this.accSettings.getGaAp();
					}
					if (checkCompanyUnit)
						this.append(new CompanyUnitAccountExistChecker("GA_AP",
								new CompanyUnitAccountPK(companyUnitId, apAcc)));
					else
						this.append(new AccountNumberExistChecker("GA_AP",
								apAcc));

					AccountCreditDebitPK gdGcPk = new AccountCreditDebitPK();

					gdGcPk.setItemNumber(1);
					gdGcPk.setTransactionNumber(glPo.getTransactionNumber());
					AccountCredit gc = new AccountCredit();
					gc.setPk(gdGcPk);
					gc.setTransactionDate(glPo.getTransactionDate());
					gc.setTransactionType(transactionType);
					gc.setAddressId(glPo.getCustomerId());
					gc.setCompanyUnitId(companyUnitId);
					gc.setAccountNumber(apAcc);
					BigDecimal credit = this.apVo.getApTotal().divide(
							apVo.getExchange(), 2, BigDecimal.ROUND_HALF_UP);
					gc.setCredit(credit);
					gc.setOriginalCredit(this.apVo.getApTotal());
					gc.setExchange(this.apVo.getExchange());
					gc.setCurrency(this.apVo.getCurrency());
					glPo.getAccountCredit().add(gc);
					// set Debit -Freight Account
					/**
					 * Set AP General Ledger Debit entries to the item level
					 * accounts when they are given
					 */
					// Item Level
					boolean useApDebitAccount = this.debitAccountMap.isEmpty();
					// Variance collects net minus standard cost for non-NA items under STANDARD
					// valuation; debits are built only from item-level accounts when
					// debitAccountMap has entries.
					BigDecimal variance = BigDecimal.ZERO;
					BigDecimal apFreight = BigDecimal.ZERO;
					// only generated when there is freight
					if (this.apVo.getApFreight().compareTo(BigDecimal.ZERO)!=0 && 
							this.accSettings != null
							&& this.accSettings.getGaInboundFreight() != null
							&& !"".equals(this.accSettings.getGaInboundFreight().trim())) {
						apFreight = this.apVo.getApFreight();
					}

					// The header debit is the total less separated freight, less tax when VAT is
					// set up, and less variance under STANDARD. Example: total 115, freight 5, tax
					// 10 and variance 3 give 97. The later freight 5, tax 10 and variance 3 debits
					// then add back to the 115 credit.
					if (useApDebitAccount) {
						// ADD DEBIT GL
						if (checkCompanyUnit)
							this.append(new CompanyUnitAccountExistChecker(
									"DEBIT_ACCOUNT", new CompanyUnitAccountPK(
											companyUnitId, this.apVo
													.getDebitAccount())));
						else
							this.append(new AccountNumberExistChecker(
									"DEBIT_ACCOUNT", this.apVo.getDebitAccount()));

						AccountDebit gd = new AccountDebit();
						gd.setPk(gdGcPk);
						gd.setTransactionDate(glPo.getTransactionDate());
						gd.setTransactionType(transactionType);
						gd.setAddressId(glPo.getCustomerId());
						gd.setCompanyUnitId(companyUnitId);
						gd.setAccountNumber(this.apVo.getDebitAccount());
						BigDecimal originalDebit = BigDecimal.ZERO;
						BigDecimal apTax = BigDecimal.ZERO;
						if (this.isSetupVAT) {
							apTax = this.apVo.getApTax();
						}
						if ("STANDARD".equalsIgnoreCase(accSettings
								.getInventoryValuation())) {
							if ((this.apVo.getAccountsPayableItems() != null)
									&& (!this.apVo.getAccountsPayableItems()
											.isEmpty())) {

								// Each non-NA item adds its net minus quantity times standard
								// cost, so paying more than standard makes the variance positive.
								for (AccountsPayableItemVO apItem : this.apVo
										.getAccountsPayableItems()) {
									if (!"NA"
											.equalsIgnoreCase(apItem
													.getPartNumber())) {
										BigDecimal totalStdCost = apItem
												.getQtyReceived().multiply(
														apItem.getStdCost())
												.setScale(2,
														BigDecimal.ROUND_HALF_UP);
										variance = variance.add(apItem
												.getApNet().subtract(
														totalStdCost));
									}
								}
							}
							originalDebit = this.apVo.getApTotal()
									.subtract(apFreight).subtract(
											apTax).subtract(variance);
						} else if ("WAC".equalsIgnoreCase(accSettings
								.getInventoryValuation()))
							originalDebit = this.apVo.getApTotal().subtract(
									apFreight).subtract(
									apTax);

						// The debit is converted by the rate and rounded to 2 places, like the
						// credit, while the original debit keeps the document amount.
						gd.setDebit(originalDebit.divide(this.apVo
								.getExchange(), 2, BigDecimal.ROUND_HALF_UP));
						gd.setOriginalDebit(originalDebit);
						gd.setExchange(this.apVo.getExchange());
						gd.setCurrency(this.apVo.getCurrency());

						glPo.getAccountDebit().add(gd);
					} else {
						// ADD DEBIT GL
						Iterator<String> it = this.debitAccountMap.keySet()
								.iterator();
						// Each item-level account gets one debit numbered one past the current
						// debit count. Its amount is the sum over the items listed for that
						// account. Tax and freight are not subtracted, because item nets exclude
						// them.
						while (it.hasNext()) {
							String debitAccount = it.next();
							ArrayList<AccountsPayableItemPK> itemPks = this.debitAccountMap
									.get(debitAccount);
							// Each per-account debit gets its own key, numbered one past the
							// current debit line count.
							AccountCreditDebitPK gdPk = new AccountCreditDebitPK();
							gdPk.setItemNumber(glPo.getAccountDebit().size() + 1);
							gdPk.setTransactionNumber(glPo.getTransactionNumber());
							AccountDebit gd = new AccountDebit();
							gd.setPk(gdPk);
							gd.setTransactionDate(glPo.getTransactionDate());
							gd.setTransactionType(transactionType);
							gd.setAddressId(glPo.getCustomerId());
							gd.setCompanyUnitId(companyUnitId);
							gd.setAccountNumber(debitAccount);
							BigDecimal originalDebit = BigDecimal.ZERO;

							if (this.apVo.getAccountsPayableItems() != null
									&& !this.apVo.getAccountsPayableItems()
											.isEmpty()) {
								for (AccountsPayableItemVO apItem : this.apVo
										.getAccountsPayableItems()) {
									// Under STANDARD, a non-NA item debits its standard cost and
									// moves the rest to variance; for example, net 40.00 at
									// quantity 2 and standard cost 19.00 debits 38.00 with
									// variance 2.00. NA items, and all items under WAC, debit
									// their net.
									if (itemPks.contains(apItem.getPk())) {
										if ("STANDARD"
												.equalsIgnoreCase(accSettings
														.getInventoryValuation())) {
											if (!"NA"
													.equalsIgnoreCase(apItem
															.getPartNumber())) {
												BigDecimal totalStdCost = apItem
														.getQtyReceived()
														.multiply(
																apItem
																		.getStdCost())
														.setScale(2,
																BigDecimal.ROUND_HALF_UP);
												variance = variance
														.add(apItem.getApNet()
																.subtract(
																		totalStdCost));
												originalDebit = originalDebit
														.add(totalStdCost);
											} else
												originalDebit = originalDebit
														.add(apItem.getApNet());
										} else
											originalDebit = originalDebit
													.add(apItem.getApNet());

									}
								}
							}

							gd.setDebit(originalDebit.divide(this.apVo
									.getExchange(), 2, BigDecimal.ROUND_HALF_UP));
							gd.setOriginalDebit(originalDebit);
							gd.setExchange(this.apVo.getExchange());
							gd.setCurrency(this.apVo.getCurrency());

							glPo.getAccountDebit().add(gd);
						}
					}

					// add price variance
					if ("STANDARD".equalsIgnoreCase(accSettings
							.getInventoryValuation())
							&& variance.compareTo(BigDecimal.ZERO) != 0) {
						if (variance.compareTo(BigDecimal.ZERO) > 0) {
							AccountCreditDebitPK gdpk = new AccountCreditDebitPK();
							gdpk.setItemNumber(glPo.getAccountDebit().size() + 1);
							gdpk.setTransactionNumber(glPo.getTransactionNumber());
							AccountDebit gd2 = new AccountDebit();
							gd2.setPk(gdpk);
							gd2.setTransactionDate(glPo.getTransactionDate());
							gd2.setTransactionType(transactionType);
							gd2.setAddressId(glPo.getCustomerId());
							gd2.setAccountNumber(accSettings
									.getDirectMaterialPriceVarianceAccount());
							gd2.setCompanyUnitId(companyUnitId);

							BigDecimal debit2 = variance.abs().divide(
									this.apVo.getExchange(), 2,
									BigDecimal.ROUND_HALF_UP);
							gd2.setDebit(debit2);
							gd2.setOriginalDebit(variance.abs());
							gd2.setExchange(this.apVo.getExchange());
							gd2.setCurrency(this.apVo.getCurrency());
							glPo.getAccountDebit().add(gd2);
						} else {
							AccountCreditDebitPK gcpk = new AccountCreditDebitPK();
							gcpk.setItemNumber(glPo.getAccountCredit().size() + 1);
							gcpk.setTransactionNumber(glPo.getTransactionNumber());
							AccountCredit gc2 = new AccountCredit();
							gc2.setPk(gcpk);
							gc2.setTransactionDate(glPo.getTransactionDate());
							gc2.setTransactionType(transactionType);
							gc2.setAddressId(glPo.getCustomerId());

							gc2.setAccountNumber(accSettings
									.getDirectMaterialPriceVarianceAccount());
							gc2.setCompanyUnitId(companyUnitId);

							BigDecimal credit2 = variance.abs().divide(
									this.apVo.getExchange(), 2,
									BigDecimal.ROUND_HALF_UP);
							gc2.setCredit(credit2);
							gc2.setOriginalCredit(variance.abs());
							gc2.setExchange(this.apVo.getExchange());
							gc2.setCurrency(this.apVo.getCurrency());
							glPo.getAccountCredit().add(gc2);

						}
					}

					// ADD FREIGHT GD
					if (apFreight.compareTo(BigDecimal.ZERO)!=0) {
						// The freight account is checked against the company unit when one is set,
						// then debited with the separated freight.
						if (checkCompanyUnit)
							this.append(new CompanyUnitAccountExistChecker(
									"GA_INBOUND_FREIGHT",
									new CompanyUnitAccountPK(companyUnitId,
											this.accSettings
													.getGaInboundFreight())));
						else
							this.append(new AccountNumberExistChecker(
									"GA_INBOUND_FREIGHT",
									this.accSettings.getGaInboundFreight()));

						AccountCreditDebitPK gdpk = new AccountCreditDebitPK();
						gdpk.setItemNumber(glPo.getAccountDebit().size() + 1);
						gdpk.setTransactionNumber(glPo.getTransactionNumber());
						AccountDebit gd2 = new AccountDebit();
						gd2.setPk(gdpk);
						gd2.setTransactionDate(glPo.getTransactionDate());
						gd2.setTransactionType(transactionType);
						gd2.setAddressId(glPo.getCustomerId());
						gd2.setCompanyUnitId(companyUnitId);
						gd2.setAccountNumber(this.accSettings
								.getGaInboundFreight());
						BigDecimal debit2 = apFreight
								.divide(this.apVo.getExchange(), 2,
										BigDecimal.ROUND_HALF_UP);
						gd2.setDebit(debit2);
						gd2.setOriginalDebit(apFreight);
						gd2.setExchange(this.apVo.getExchange());
						gd2.setCurrency(this.apVo.getCurrency());

						glPo.getAccountDebit().add(gd2);
					}

					// Tax is debited only with VAT set up and at least one positive rate
					// collected. Single-account mode posts the whole header tax in one line.
					// Per-rate mode posts one line per taxMap entry.
					if (this.isSetupVAT && taxMap.size() > 0) {
						if (this.gotoOneAccount) {
							if (checkCompanyUnit)
								this.append(new CompanyUnitAccountExistChecker(
										"TAX_ACCOUNT_NUMBER",
										new CompanyUnitAccountPK(
												companyUnitId,
												this.vatOneAccountNumber)));
							else
								this.append(new AccountNumberExistChecker(
										"TAX_ACCOUNT_NUMBER",
										this.vatOneAccountNumber));

							AccountCreditDebitPK gdPk3 = new AccountCreditDebitPK();
							gdPk3.setItemNumber(glPo.getAccountDebit().size() + 1);
							gdPk3.setTransactionNumber(glPo.getTransactionNumber());
							AccountDebit gd3 = new AccountDebit();
							gd3.setPk(gdPk3);
							gd3.setTransactionDate(glPo.getTransactionDate());
							gd3.setTransactionType(transactionType);
							gd3.setAddressId(glPo.getCustomerId());
							gd3.setCompanyUnitId(companyUnitId);
							gd3.setAccountNumber(this.vatOneAccountNumber);
							gd3.setDebit(this.apVo.getApTax().divide(
									this.apVo.getExchange(), 2,
									BigDecimal.ROUND_HALF_UP));
							gd3.setOriginalDebit(this.apVo.getApTax());
							gd3.setExchange(this.apVo.getExchange());
							gd3.setCurrency(this.apVo.getCurrency());
							glPo.getAccountDebit().add(gd3);
						} else {
							// taxMap is a HashMap, so the order of the per-rate lines, and thus
							// their line numbers, follows its iteration order rather than item
							// order.
							Iterator iter = taxMap.keySet().iterator();
							while (iter.hasNext()) {
								BigDecimal taxRate = (BigDecimal) iter.next();
								if (checkCompanyUnit)
									this.append(new CompanyUnitAccountExistChecker(
											"TAX_ACCOUNT_NUMBER",
											new CompanyUnitAccountPK(
													companyUnitId,
													this
															.getTaxAccount(taxRate))));
								else
									this.append(new AccountNumberExistChecker(
											"TAX_ACCOUNT_NUMBER", this
													.getTaxAccount(taxRate)));

								AccountCreditDebitPK gdPk3 = new AccountCreditDebitPK();
								gdPk3.setItemNumber(glPo.getAccountDebit().size() + 1);
								gdPk3.setTransactionNumber(glPo
										.getTransactionNumber());
								AccountDebit gd3 = new AccountDebit();
								gd3.setPk(gdPk3);
								gd3.setTransactionDate(glPo.getTransactionDate());
								gd3.setTransactionType(transactionType);
								gd3.setAddressId(glPo.getCustomerId());
								gd3.setCompanyUnitId(companyUnitId);
								gd3.setAccountNumber(this
										.getTaxAccount(taxRate));
								gd3.setDebit(taxMap.get(taxRate).divide(
										this.apVo.getExchange(), 2,
										BigDecimal.ROUND_HALF_UP));
								gd3.setOriginalDebit(taxMap.get(taxRate));
								gd3.setExchange(this.apVo.getExchange());
								gd3.setCurrency(this.apVo.getCurrency());
								glPo.getAccountDebit().add(gd3);
							}
						}
					}
					// Runs after all lines are added so that every credit and debit key gets the
					// transaction number.
					this.setNewTransactionNumber(glPo);

					// Approval, bank-or-cash and empty-item checks are appended for the finished
					// transaction.
					append(
							new GeneralLedgerApprovedByFilter(glPo,
									"APPROVED_BY",
									Constant.GLApprovedType.APDM)).append(
							new BankOrCashAccountChecker("GENERAL_LEDGER",
									glPo)).append(
							new GeneralLedgerEmptyItemChecker(
									"GENERAL_LEDGER", glPo));
				}
			} else {

				// For a registered transaction the header is refreshed from the AP, and its
				// transaction date is reset to today.
				regestTransaction.setCurrency(this.apVo.getCurrency());
				regestTransaction.setExchange(this.apVo.getExchange());
				regestTransaction.setCustomerId(this.apVo.getVendorId());
				regestTransaction.setDiscount(this.apVo.getApDiscount());
				regestTransaction.setSalesTax(this.apVo.getApTax());
				regestTransaction.setFreight(this.apVo.getApFreight());
				regestTransaction.setPurchaseOrderNumber(this.apVo.getPoNumber());
				regestTransaction.setReceiverNumber(this.apVo.getReceiverNumber());
				regestTransaction.setAccountsPayableNumber(this.apVo
						.getApNumber());
				regestTransaction.setLastChangeUser(this.getLegalName());
				regestTransaction.setTransactionDate(today);
				regestTransaction.setBatch(this.apVo.getBatch());
				regestTransaction.setTransactionType(transactionType);
				regestTransaction.setDescription(glDescription);

				this.append(new GlCustomerVendorNameFilter(regestTransaction,
						"VENDOR_NAME", regestTransaction.getCustomerId()));

				// set Gl
				String apAcc = "";
				try {

					apAcc = new CompanySettingsDao(this.getAccount())
							.getAccountsByCurrency(this.apVo.getCurrency(), false);

				} catch (DBAccessException e) {
					apAcc = this.accSettings.getGaAp();
				}
				// With a company unit, both the payable and header debit accounts are checked
				// against it. Without one, the header debit account is only checked when a stored
				// item lacked its own account.
				if (checkCompanyUnit)
					this.append(
							new CompanyUnitAccountExistChecker("GA_AP",
									new CompanyUnitAccountPK(companyUnitId,					
											apAcc))).append(
							new CompanyUnitAccountExistChecker(
									"DEBIT_ACCOUNT",
									new CompanyUnitAccountPK(companyUnitId,
											this.apVo.getDebitAccount())));
				else {
					this.append(new AccountNumberExistChecker("GA_AP", apAcc));
					if(this.singleCreated)
						this.append(new AccountNumberExistChecker(
							"DEBIT_ACCOUNT", this.apVo.getDebitAccount()));					
				}
					

				// Same line layout as for a new transaction, but keyed with the registered
				// transaction number, so no number assignment is needed.
				AccountCreditDebitPK gdGcPk = new AccountCreditDebitPK();

				gdGcPk.setItemNumber(1);
				gdGcPk.setTransactionNumber(regestTransaction
						.getTransactionNumber());
				AccountCredit gc = new AccountCredit();
				gc.setPk(gdGcPk);
				gc.setTransactionDate(regestTransaction.getTransactionDate());
				gc.setTransactionType(transactionType);
				gc.setAddressId(regestTransaction.getCustomerId());
				gc.setCompanyUnitId(companyUnitId);
				gc.setAccountNumber(apAcc);
				BigDecimal credit = this.apVo.getApTotal().divide(
						apVo.getExchange(), 2, BigDecimal.ROUND_HALF_UP);
				gc.setCredit(credit);
				gc.setOriginalCredit(this.apVo.getApTotal());
				gc.setExchange(this.apVo.getExchange());
				gc.setCurrency(this.apVo.getCurrency());
				regestTransaction.getAccountCredit().add(gc);

				// set Debit -Freight Account

				/**
				 * Set AP General Ledger Debit entries to the item level
				 * accounts when they are given
				 */
				// Item Level
				boolean useApDebitAccount = this.debitAccountMap.isEmpty();

				// Variance and separated freight are computed exactly as for a new transaction.
				BigDecimal variance = BigDecimal.ZERO;
				BigDecimal apFreight = BigDecimal.ZERO;
				// only generated when there is freight
				if (this.apVo.getApFreight().compareTo(BigDecimal.ZERO)!=0 && 
						this.accSettings != null
						&& this.accSettings.getGaInboundFreight() != null
						&& !"".equals(this.accSettings.getGaInboundFreight().trim()))
					apFreight = this.apVo.getApFreight();

				// Header debit: total less separated freight, less tax with VAT, less variance
				// under STANDARD, converted by the rate.
				if (useApDebitAccount) {
					// ADD DEBIT GL
					AccountDebit gd = new AccountDebit();
					gd.setPk(gdGcPk);
					gd.setTransactionDate(regestTransaction.getTransactionDate());
					gd.setTransactionType(transactionType);
					gd.setAddressId(regestTransaction.getCustomerId());
					gd.setCompanyUnitId(companyUnitId);
					gd.setAccountNumber(this.apVo.getDebitAccount());
					BigDecimal originalDebit = BigDecimal.ZERO;
					BigDecimal apTax = BigDecimal.ZERO;
					// only generated when there is freight
					if (this.apVo.getApFreight().compareTo(BigDecimal.ZERO)!=0 && this.accSettings != null
							&& this.accSettings.getGaInboundFreight() != null
							&& !"".equals(this.accSettings.getGaInboundFreight().trim()))
						apFreight = this.apVo.getApFreight();

					if (this.isSetupVAT)
						apTax = this.apVo.getApTax();

					if ("STANDARD".equalsIgnoreCase(accSettings
							.getInventoryValuation())) {
						if ((this.apVo.getAccountsPayableItems() != null)
								&& (!this.apVo.getAccountsPayableItems()
										.isEmpty())) {

							for (AccountsPayableItemVO apItem : this.apVo
									.getAccountsPayableItems()) {
								if (!"NA"
										.equalsIgnoreCase(apItem
												.getPartNumber())) {
									BigDecimal totalStdCost = apItem
											.getQtyReceived().multiply(
													apItem.getStdCost())
											.setScale(2,
													BigDecimal.ROUND_HALF_UP);
									variance = variance.add(apItem.getApNet()
											.subtract(totalStdCost));
								}
							}
						}
						originalDebit = this.apVo.getApTotal().subtract(
								apFreight).subtract(apTax)
								.subtract(variance);
					} else if ("WAC".equalsIgnoreCase(accSettings
							.getInventoryValuation()))
						originalDebit = this.apVo.getApTotal().subtract(
								apFreight).subtract(
								apTax);

					gd.setDebit(originalDebit.divide(this.apVo.getExchange(), 2,
							BigDecimal.ROUND_HALF_UP));
					gd.setOriginalDebit(originalDebit);
					gd.setExchange(this.apVo.getExchange());
					gd.setCurrency(this.apVo.getCurrency());
					regestTransaction.getAccountDebit().add(gd);
				} else {
					// ADD DEBIT GL
					Iterator<String> it = this.debitAccountMap.keySet()
							.iterator();
					// One debit per item-level account, numbered after the debits already added to
					// the registered transaction.
					while (it.hasNext()) {
						String debitAccount = it.next();
						ArrayList<AccountsPayableItemPK> itemPks = this.debitAccountMap
								.get(debitAccount);
						AccountCreditDebitPK gdPk = new AccountCreditDebitPK();
						gdPk.setItemNumber(regestTransaction.getAccountDebit().size() + 1);
						gdPk.setTransactionNumber(regestTransaction
								.getTransactionNumber());
						AccountDebit gd = new AccountDebit();
						gd.setPk(gdPk);
						gd.setTransactionDate(regestTransaction
								.getTransactionDate());
						gd.setTransactionType(transactionType);
						gd.setAddressId(regestTransaction.getCustomerId());
						gd.setCompanyUnitId(companyUnitId);
						gd.setAccountNumber(debitAccount);
						BigDecimal originalDebit = BigDecimal.ZERO;

						if (this.apVo.getAccountsPayableItems() != null
								&& !this.apVo.getAccountsPayableItems()
										.isEmpty()) {
							for (AccountsPayableItemVO apItem : this.apVo
									.getAccountsPayableItems()) {
								// Standard cost or net per item, with differences added to
								// variance, exactly as in the new-transaction branch.
								if (itemPks.contains(apItem.getPk())) {
									if ("STANDARD"
											.equalsIgnoreCase(accSettings
													.getInventoryValuation())) {
										if (!"NA"
												.equalsIgnoreCase(apItem
														.getPartNumber())) {
											BigDecimal totalStdCost = apItem
													.getQtyReceived()
													.multiply(
															apItem
																	.getStdCost())
													.setScale(2,
															BigDecimal.ROUND_HALF_UP);
											variance = variance.add(apItem
													.getApNet().subtract(
															totalStdCost));
											originalDebit = originalDebit
													.add(totalStdCost);
										} else
											originalDebit = originalDebit
													.add(apItem.getApNet());
									} else
										originalDebit = originalDebit
												.add(apItem.getApNet());

								}
							}
						}

						gd
								.setDebit(originalDebit.divide(this.apVo
										.getExchange(), 2,
										BigDecimal.ROUND_HALF_UP));
						gd.setOriginalDebit(originalDebit);
						gd.setExchange(this.apVo.getExchange());
						gd.setCurrency(this.apVo.getCurrency());
						regestTransaction.getAccountDebit().add(gd);
					}
				}

				// add price variance
				if ("STANDARD".equalsIgnoreCase(accSettings
						.getInventoryValuation())
						&& variance.compareTo(BigDecimal.ZERO) != 0) {
					// ADD VARIANCE
					if (checkCompanyUnit)
						this
								.append(
										new CompanyUnitAccountExistChecker(
												"DIRECT_MATERIAL_PRICE_VARIANCE_ACCOUNT",
												new CompanyUnitAccountPK(
														companyUnitId,
														accSettings
																.getDirectMaterialPriceVarianceAccount())));
					else
						this
								.append(
										new AccountNumberExistChecker(
												"DIRECT_MATERIAL_PRICE_VARIANCE_ACCOUNT",
												accSettings
														.getDirectMaterialPriceVarianceAccount()));

					// Before this split the variance account is checked, against the company unit
					// when one is set. The split then debits positive variance or credits its
					// absolute value when negative.
					if (variance.compareTo(BigDecimal.ZERO) > 0) {
						AccountCreditDebitPK gdpk = new AccountCreditDebitPK();
						gdpk
								.setItemNumber(regestTransaction
										.getAccountDebit().size() + 1);
						gdpk.setTransactionNumber(regestTransaction
								.getTransactionNumber());
						AccountDebit gd2 = new AccountDebit();
						gd2.setPk(gdpk);
						gd2.setTransactionDate(regestTransaction
								.getTransactionDate());
						gd2.setTransactionType(transactionType);
						gd2.setAddressId(regestTransaction.getCustomerId());
						gd2.setCompanyUnitId(companyUnitId);
						gd2.setAccountNumber(accSettings
								.getDirectMaterialPriceVarianceAccount());

						BigDecimal debit2 = variance.abs().divide(
								this.apVo.getExchange(), 2,
								BigDecimal.ROUND_HALF_UP);
						gd2.setDebit(debit2);
						gd2.setOriginalDebit(variance.abs());
						gd2.setExchange(this.apVo.getExchange());
						gd2.setCurrency(this.apVo.getCurrency());
						regestTransaction.getAccountDebit().add(gd2);
					} else {
						AccountCreditDebitPK gcpk = new AccountCreditDebitPK();
						gcpk.setItemNumber(regestTransaction
								.getAccountCredit().size() + 1);
						gcpk.setTransactionNumber(regestTransaction
								.getTransactionNumber());
						AccountCredit gc2 = new AccountCredit();
						gc2.setPk(gcpk);

						gc2.setTransactionDate(regestTransaction
								.getTransactionDate());
						gc2.setTransactionType(transactionType);
						gc2.setAddressId(regestTransaction.getCustomerId());

						gc2.setAccountNumber(accSettings
								.getDirectMaterialPriceVarianceAccount());
						gc2.setCompanyUnitId(companyUnitId);

						BigDecimal credit2 = variance.abs().divide(
								this.apVo.getExchange(), 2,
								BigDecimal.ROUND_HALF_UP);
						gc2.setCredit(credit2);
						gc2.setOriginalCredit(variance.abs());
						gc2.setExchange(this.apVo.getExchange());
						gc2.setCurrency(this.apVo.getCurrency());

						regestTransaction.getAccountCredit().add(gc2);

					}
				}

				// ADD FREIGHT GD
				if (apFreight.compareTo(BigDecimal.ZERO)!=0) {
					// Freight debit, added only when freight was separated from the header debit
					// above.
					if (checkCompanyUnit)
						this.append(new CompanyUnitAccountExistChecker(
								"GA_INBOUND_FREIGHT", new CompanyUnitAccountPK(
										companyUnitId, this.accSettings
												.getGaInboundFreight())));
					else
						this.append(new AccountNumberExistChecker(
								"GA_INBOUND_FREIGHT", this.accSettings
										.getGaInboundFreight()));

					AccountCreditDebitPK gdpk = new AccountCreditDebitPK();
					gdpk.setItemNumber(regestTransaction.getAccountDebit()
							.size() + 1);
					gdpk
							.setTransactionNumber(regestTransaction
									.getTransactionNumber());
					AccountDebit gd2 = new AccountDebit();
					gd2.setPk(gdpk);
					gd2.setTransactionDate(regestTransaction
							.getTransactionDate());
					gd2.setTransactionType(transactionType);
					gd2.setAddressId(regestTransaction.getCustomerId());
					gd2.setCompanyUnitId(companyUnitId);
					gd2.setAccountNumber(this.accSettings
							.getGaInboundFreight());
					BigDecimal debit2 = apFreight.divide(this.apVo
							.getExchange(), 2, BigDecimal.ROUND_HALF_UP);
					gd2.setDebit(debit2);
					gd2.setOriginalDebit(apFreight);
					gd2.setExchange(this.apVo.getExchange());
					gd2.setCurrency(this.apVo.getCurrency());
					regestTransaction.getAccountDebit().add(gd2);
				}

				// Tax lines follow the same single-account or per-rate rules as for a new
				// transaction.
				if (this.isSetupVAT && taxMap.size() > 0) {
					if (this.gotoOneAccount) {
						if (checkCompanyUnit)
							this.append(new CompanyUnitAccountExistChecker(
									"TAX_ACCOUNT_NUMBER",
									new CompanyUnitAccountPK(
											companyUnitId,
											this.vatOneAccountNumber)));
						else
							this.append(new AccountNumberExistChecker(
									"TAX_ACCOUNT_NUMBER",
									this.vatOneAccountNumber));

						AccountCreditDebitPK gdPk3 = new AccountCreditDebitPK();
						gdPk3
								.setItemNumber(regestTransaction
										.getAccountDebit().size() + 1);
						gdPk3.setTransactionNumber(regestTransaction
								.getTransactionNumber());
						AccountDebit gd3 = new AccountDebit();
						gd3.setPk(gdPk3);
						gd3.setTransactionDate(regestTransaction
								.getTransactionDate());
						gd3.setTransactionType(transactionType);
						gd3.setAddressId(regestTransaction.getCustomerId());
						gd3.setCompanyUnitId(companyUnitId);
						gd3.setAccountNumber(this.vatOneAccountNumber);
						gd3.setDebit(this.apVo.getApTax().divide(
								this.apVo.getExchange(), 2,
								BigDecimal.ROUND_HALF_UP));
						gd3.setOriginalDebit(this.apVo.getApTax());
						gd3.setExchange(this.apVo.getExchange());
						gd3.setCurrency(this.apVo.getCurrency());
						regestTransaction.getAccountDebit().add(gd3);
					} else {
						Iterator iter = taxMap.keySet().iterator();
						while (iter.hasNext()) {
							BigDecimal taxRate = (BigDecimal) iter.next();
							if (checkCompanyUnit)
								this
										.append(new CompanyUnitAccountExistChecker(
												"TAX_ACCOUNT_NUMBER",
												new CompanyUnitAccountPK(
														companyUnitId,
														this
																.getTaxAccount(taxRate))));
							else
								this.append(new AccountNumberExistChecker(
										"TAX_ACCOUNT_NUMBER", this
												.getTaxAccount(taxRate)));

							AccountCreditDebitPK gdPk3 = new AccountCreditDebitPK();
							gdPk3
									.setItemNumber(regestTransaction
											.getAccountDebit().size() + 1);
							gdPk3.setTransactionNumber(regestTransaction
									.getTransactionNumber());
							AccountDebit gd3 = new AccountDebit();
							gd3.setPk(gdPk3);
							gd3.setTransactionDate(regestTransaction
									.getTransactionDate());
							gd3.setTransactionType(transactionType);
							gd3.setAddressId(regestTransaction.getCustomerId());
							gd3.setCompanyUnitId(companyUnitId);
							gd3.setAccountNumber(this.getTaxAccount(taxRate));
							gd3.setDebit(taxMap.get(taxRate).divide(
									this.apVo.getExchange(), 2,
									BigDecimal.ROUND_HALF_UP));
							gd3.setOriginalDebit(taxMap.get(taxRate));
							gd3.setExchange(this.apVo.getExchange());
							gd3.setCurrency(this.apVo.getCurrency());
							regestTransaction.getAccountDebit().add(gd3);
						}
					}
				}

				// The extra true argument is passed to the approval filter only on this update
				// path.
				append(
						new GeneralLedgerApprovedByFilter(regestTransaction,
								"APPROVED_BY", Constant.GLApprovedType.APDM,
								true)).append(
						new BankOrCashAccountChecker("GENERAL_LEDGER",
								regestTransaction));

			}
		}
	}

	/**
	 * Appends the filter that assigns a transaction number through setTransactionNumber. The
	 * number then held by gl is copied into the key of each credit and debit line, so lines built
	 * with an empty number carry the header's number.
	 */
	private void setNewTransactionNumber(GeneralLedger gl) throws BizException {
		append(
				new NewTransactionNumberFilter(gl, "GL_NUMBER",
						"setTransactionNumber", gl.getTransactionNumber()));
		Set acSet = gl.getAccountCredit();
		Iterator iter = acSet.iterator();
		while (iter.hasNext()) {
			AccountCredit element = (AccountCredit) iter.next();
			AccountCreditDebitPK pk = element.getPk();
			pk.setTransactionNumber(gl.getTransactionNumber());
		}
		Set adSet = gl.getAccountDebit();
		Iterator adIter = adSet.iterator();
		while (adIter.hasNext()) {
			AccountDebit element = (AccountDebit) adIter.next();
			AccountCreditDebitPK pk = element.getPk();
			pk.setTransactionNumber(gl.getTransactionNumber());
		}
	}
}
