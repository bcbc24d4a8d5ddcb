/*
 * Validates and applies an update to an accounts-payable debit memo and keeps its general-ledger
 * transaction in step with it. The constructor loads the stored AP record and queues checkers and
 * filters through append. It then recomputes every item's amounts and the header totals, works out
 * the pay and terms-discount dates, and builds ledger lines in updateGL, either for a new
 * transaction or as a rebuilt copy of the one already registered for the AP number. Constructor
 * results reach execute through fields such as apVo, apPo, glPo, regestTransaction and
 * must_update_gl, so execute depends on the constructor having finished. execute copies the VO
 * onto the stored PO, saves it, then adds or replaces the ledger entry and refreshes its valid
 * date.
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
import com.obriren.bb2.biz.acc.checker.CMDMGeneralLedgerReverseFilter;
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
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * An Executer whose constructor does all lookups, checks and calculations, leaving execute to do
 * only the writes.
 */
public class UpdateDebitMemoExecuter extends Executer {

    /**
     * Reads and saves the AP header, and also serves the single-column reads in
     * doesNeedUpdatePayDate.
     */
    private AccountAPDao dao = null;

    /**
     * Adds, updates and clears ledger transactions and their credit and debit rows in execute.
     */
    private AccountGLDao glDao = null;

    /**
     * Incoming memo after recalculation. It is assigned only at the end of the constructor, and
     * execute returns null while it is still null.
     */
    private AccountsPayableVO apVo = null;

    /**
     * New ledger transaction built by updateGL when none is registered for this AP number and the
     * AP total is non-zero; otherwise it stays null.
     */
    private GeneralLedger glPo = null;

    private GeneralLedger regestTransaction = null;

    /**
     * Whether execute must write the ledger. It is forced to true when no transaction is
     * registered.
     */
    private boolean must_update_gl = false;

    /**
     * Exchange rate for the memo: the rate looked up for the AP date and currency, unless the VO
     * already carries one. Ledger amounts are divided by it to get the booked amount.
     */
    private BigDecimal exchange = new BigDecimal(1);

    /**
     * True only when the settings' PO VAT value is exactly YES. It enables tax debit lines and
     * removes tax from the main debit.
     */
    private boolean isSetupVAT = false;

    /**
     * Set when VAT is on and the tax-account DAO reports a single purchase tax account. All tax
     * then goes to vatOneAccountNumber instead of per-rate accounts.
     */
    private boolean gotoOneAccount = false;

    /**
     * Account from getZeroPurchaseTaxAccount, used only in single-account VAT mode.
     */
    private String vatOneAccountNumber = "";

    /**
     * Company accounting settings. They supply the valuation method, the variance, freight and AP
     * fallback accounts, and the VAT switch.
     */
    private AccountingSettings accSettings = null;

    /**
     * Sums item tax per rate for items with a positive rate while VAT is on. Keys are rates
     * rescaled to the company decimal length, because BigDecimal equality counts scale: with
     * length 2, rates 5 and 5.0 both become 5.00 and share one entry.
     */
    private Map<BigDecimal, BigDecimal> taxMap = new HashMap<BigDecimal, BigDecimal>();

	/**
	 * Stored AP record. Its old values drive change detection, and execute copies the VO onto it
	 * before saving.
	 */
	private AccountsPayable apPo = null;

    
    
    /**
     * Ledger description taken from the first item: part number, part type in brackets, a colon,
     * then the item description.
     */
    private String glDescription = "";

    
    /**
     * Runs every check and calculation up front, so the validation chain can reject the memo
     * before execute writes anything. The VO passed in is changed in place: flags, text case, pay
     * date, item amounts and header totals.
     */
    public UpdateDebitMemoExecuter(AccountsPayableVO vo, BB2Account BB2Account) throws BizException {
        super(BB2Account);

        dao = new AccountAPDao(getAccount());
        glDao = new AccountGLDao(getAccount());
        
        // The VO and its AP number must be present and the AP must exist before anything else is
        // queued.
        append(new NotNullChecker("ACOUNT_PAYABLE", vo))
                .append(new NotEmptyStringChecker("AP_NUMBER", vo.getApNumber()))
                .append(new APExistChecker("ACOUNT_PAYABLE", vo.getApNumber()));

        // 做数据库操作
        try {
            // Loads the stored record; the comparisons below treat it as the old state.
            apPo = dao.getAPPoByPk(vo.getApNumber());
        } catch (DBAccessException dbException) {
        }
        
        // A header net or tax that differs from the stored value is flagged X, and a requested
        // recalculation clears the flag again. For example, stored net 100 against incoming 120
        // with no recalculation sets the net flag to X.
        if (apPo.getApNet().compareTo(vo.getApNet()) != 0){
        	vo.setApNetSet("X");
        }
        if (apPo.getApTax().compareTo(vo.getApTax()) != 0){
        	vo.setApTaxSet("X");
        }
        
        if (vo.isReCalcSubTotal()){
        	vo.setApNetSet("");
        }
        if (vo.isReCalcTax()){
        	vo.setApTaxSet("");        	
        }
        
        
        // The debit account must be non-blank and must exist. Upper-casing filters are queued
        // ahead of the checkers for the same field, and each filter and checker receives the field
        // value as read at this point.
        append(new CurrencyExistChecker("CURRENCY", vo.getCurrency()))
                .append(new NotEmptyStringChecker("ACCOUNT_NUMBER", vo.getDebitAccount()))
                .append(new AccountNumberExistChecker("CREDIT_ACCOUNT", vo.getDebitAccount()))
                .append(new ToUpcaseTextFilter(vo, "CURRENCY", "setCurrency", vo.getCurrency()))
                .append(new ToUpcaseTextFilter(vo, "ACCOUNT_PAYABLE_NET_SET", "setApNetSet", vo.getApNetSet()))
                .append(new CharacterChecker("ACCOUNT_PAYABLE_NET_SET", vo.getApNetSet()))
                .append(new ToUpcaseTextFilter(vo, "ACCOUNT_PAYABLE_TAX_SET", "setApTaxSet", vo.getApTaxSet()))
                .append(new CharacterChecker("ACCOUNT_PAYABLE_TAX_SET", vo.getApTaxSet()))

                .append(new ToUpcaseTextFilter(vo, "REL_DOC", "setReldoc", vo.getReldoc()))
                .append(new ToUpcaseTextFilter(vo, "VENDOR_ID", "setVendorId", vo.getVendorId()))
                .append(new ToUpcaseTextFilter(vo, "VENDOR_INVOICE_NUMBER", "setVendorInvoice", vo.getVendorInvoice()))
                .append(new AddressIdExistChecker("VENDOR_ID", vo.getVendorId()))
                .append(new AddressIdIsVendorChecker("VENDOR", vo.getVendorId()))
                .append(new AddressIdDeletedChecker("VENDOR", vo.getVendorId()));
        
		// Incoterm is optional; it is normalised and checked only when non-empty.
		if ( vo.getIncoterm() != null && !vo.getIncoterm().equals("")){
	        append(new ToUpcaseTextFilter(vo, "INCOTERM", "setIncoterm", vo.getIncoterm()))
	                .append(new IncotermExistChecker("INCOTERM", vo.getIncoterm()));
		}

		// The rate comes from CommonUtil for the AP date and currency. A rate already on the VO
		// wins; otherwise the looked-up rate is written back, so the VO and this field end up
		// holding the same rate.
		this.exchange = CommonUtil.getCurrencyExchangeRate(vo.getApDate(), vo.getCurrency(), getAccount());
		if ( vo.getExchange() == null){
		    vo.setExchange(exchange);
		} else {
		    exchange = vo.getExchange();
		}
		
		// A null stored terms value becomes empty so the trimmed comparison below can read it.
		if (apPo.getTerms() == null) apPo.setTerms("");
		
		// The pay date is recomputed only when a vendor invoice date exists and either the terms
		// differ from the stored terms (trimmed, ignoring case) or no pay date is set. Legal terms
		// longer than four characters add their day count to the invoice date; a count of 30 gives
		// the invoice date plus 30 days. If that still leaves no pay date, the invoice date itself
		// is used.
		if ( vo.getVendorInvoiceDate() != null && (!(vo.getTerms() == null ? "" : vo.getTerms().trim()).equalsIgnoreCase(apPo.getTerms().trim()) || vo.getPayDate() == null)){
		    if ((vo.getTerms() != null) && (vo.getTerms().length() > 4) && (BB2Util.isLegalTerms(vo.getTerms()))) {
				int days = BB2Util.getTermNumber(vo.getTerms());
				Calendar invoiceDate = Calendar.getInstance();
				invoiceDate.setTime(vo.getVendorInvoiceDate());
				invoiceDate.add(Calendar.DAY_OF_MONTH, days);
				vo.setPayDate(invoiceDate.getTime());
			}
		    if ( vo.getPayDate() == null){ 
		        vo.setPayDate(vo.getVendorInvoiceDate());
		    }
		}

		
		// Settings are fetched directly, and a DAO error becomes a BizException before any writes.
		accSettings = getAccountingSettings();
        append(new NotNullChecker("ACCOUNT_SETTING", accSettings));
        
        // Standard costing books price variance, so its variance account must be set and must
        // exist.
        if ("STANDARD".equalsIgnoreCase(accSettings.getInventoryValuation()))
        {
            append(new NotEmptyStringChecker("DIRECT_MATERIAL_PRICE_VARIANCE_ACCOUNT", accSettings.getDirectMaterialPriceVarianceAccount()))
            .append(new AccountNumberExistChecker("DIRECT_MATERIAL_PRICE_VARIANCE_ACCOUNT", accSettings.getDirectMaterialPriceVarianceAccount()));
        }
        // Only STANDARD and WAC valuations are handled. Any other value throws here at once
        // instead of being queued.
        if (!"STANDARD".equalsIgnoreCase(accSettings.getInventoryValuation()) && !"WAC".equalsIgnoreCase(accSettings.getInventoryValuation()))
        {
            throw new BizException("ACCOUNT_SETTING", BIZReason.ACCOUNT_SETTINGS_UNKNOWN_INVENTORY_COST_MOTHED);
        }
		
        if (accSettings != null && accSettings.getPoVAT()!= null && accSettings.getPoVAT().equals("YES")){
			isSetupVAT = true;
		}
		
		// In single-account VAT mode the account is checked once here. Otherwise a per-rate
		// account check is queued for each taxed item in the loop below.
		if (isSetupVAT){
			gotoOneAccount = goToOnePurchaseTaxAccount();
			if (gotoOneAccount){
				vatOneAccountNumber = getZeroPurchaseTaxAccount();
				append(new AccountNumberExistChecker("PURCHASE_TAX", vatOneAccountNumber));
			}
		}
		
		
		// A blank unit or 0 means no company unit. A real unit must exist, and the debit account
		// must belong to it.
		if (BB2Util.isNotEmptyString(vo.getCompanyUnitId()) && !vo.getCompanyUnitId().equalsIgnoreCase("0")){
		    append(new CompanyUnitIdExistChecker("COMPANY_UNIT_ID", vo.getCompanyUnitId()));
		    append(new CompanyUnitAccountExistChecker("COMPANY_UNIT_ACCOUNT", new CompanyUnitAccountPK(vo.getCompanyUnitId(), vo.getDebitAccount())));
		}
		
		// Running sums over the items, written back to the header after the loop.
		BigDecimal newApSub = BigDecimal.ZERO;
		BigDecimal newApDisc = BigDecimal.ZERO;
		BigDecimal newApNet = BigDecimal.ZERO;
		BigDecimal newApTax = BigDecimal.ZERO;
		BigDecimal newApTotal = BigDecimal.ZERO;
		BigDecimal newApReceived = BigDecimal.ZERO;
		BigDecimal newApOpen = BigDecimal.ZERO;
		
		
		// Applies to a memo with a blank receiver number and exactly one item whose part number is
		// NA; the receiver number must be non-null here. The item cost is derived from the vendor
		// total with tax removed: total 110 at rate 10 gives divisor 1.10 and cost 100, rounded
		// half-up to the company decimal length.
		if (vo.getReceiverNumber().trim().equalsIgnoreCase("") && (vo.getAccountsPayableItems() != null) && vo.getAccountsPayableItems().size() == 1){
		    BigDecimal vendorInvoiceTotal = vo.getVendorTotal();
		    
		    AccountsPayableItemVO tempItemVO = (AccountsPayableItemVO)vo.getAccountsPayableItems().iterator().next();
		    if (tempItemVO.getPartNumber().trim().equalsIgnoreCase("NA")){
		        BigDecimal taxR = tempItemVO.getTaxRate().movePointLeft(2).add(BigDecimal.ONE);
		        tempItemVO.setCost(vendorInvoiceTotal.divide(taxR, CompanySettingsDao.getDecimalLength(getAccount()), BigDecimal.ROUND_HALF_UP));
		    }
		}
		
		// Item keys seen so far. A repeated key throws DUPLICATE_KEY_ITEM at once, with membership
		// decided by the key class's equals and hashCode.
		Set pkSet = new HashSet();
		
		
		for (Iterator it = vo.getAccountsPayableItems().iterator(); it.hasNext();) {
            AccountsPayableItemVO item = (AccountsPayableItemVO) it.next();
            append(new NotNullChecker("ACCOUNT_PAYABLE_ITEM", item))
                    .append(new NotNullChecker("ACCOUNT_PAYABLE_ITEM_PK", item.getPk()));

            if (pkSet.contains(item.getPk())){
            	throw new BizException("AP_ITEM", BIZReason.DUPLICATE_KEY_ITEM) ;
            }
            
            pkSet.add(item.getPk());
            
            // An item key with a blank AP number takes the header number. Any other number must
            // match the header, ignoring case, or the update is rejected.
            if (item.getPk().getApNumber() == null || item.getPk().getApNumber().trim().equals("")){
            	item.getPk().setApNumber(vo.getApNumber());
            }
            
            if (!item.getPk().getApNumber().equalsIgnoreCase(vo.getApNumber())){
            	
            	throw new BizException("AP_NUMBER", BIZReason.INVOICE_NOT_CONSISTENT) ;
            	
            }
            
            append(new NotEmptyStringChecker("ACCOUT_PAYABLE_ITEM_NUMBER", item.getPk().getApItemNumber()))      
            		.append(new ToUpcaseTextFilter(item, "REL_DOC1", "setRefDoc1", item.getRefDoc1()))
                    .append(new ToUpcaseTextFilter(item, "REL_DOC2", "setRefDoc2", item.getRefDoc2()));                    
            
                    
                    
                    
            // Part number and type are normalised before their checkers run.
            // PartTypeNullEmptyFilter is queued ahead of the upper-casing filter for the type.
            append(new ToUpcaseTextFilter(item, "PART_NUMBER", "setPartNumber", item.getPartNumber()))
                    .append(new LegalPartNumberChecker("PART_NUMBER", item.getPartNumber()))
                    .append(new PartTypeNullEmptyFilter(item,"PART_TYPE", "setPartType",item.getPartType()))
                    .append(new ToUpcaseTextFilter(item, "PART_TYPE", "setPartType", item.getPartType()))
                    .append(new PartTypeExistChecker("PART_TYPE", item.getPartType()))
                    .append(new ToUpcaseTextFilter(item, "REVISION", "setRevision", item.getRevision()));
            
			// Each manufacturer entry has its name and part number upper-cased, and both must be
			// non-empty.
			if (item.getAccountsPayableItemManufacturer() != null && !item.getAccountsPayableItemManufacturer().isEmpty()){
				
				for (AccountsPayableItemManufacturerVO itemMfg : (Set<AccountsPayableItemManufacturerVO>) item.getAccountsPayableItemManufacturer()){
			    	append(new ToUpcaseTextFilter(itemMfg, "ACCOUNT_PAYABLE_ITEM_MFG_NAME", "setManufacturerName", itemMfg.getManufacturerName()))
			    		 .append(new ToUpcaseTextFilter(itemMfg, "ACCOUNT_PAYABLE_ITEM_MFG_PART_NO", "setManufacturerPartNumber", itemMfg.getManufacturerPartNumber()))
			    		 .append(new NotEmptyStringChecker("ACCOUNT_PAYABLE_ITEM_MFG_NAME", itemMfg.getManufacturerName()))
			    		 .append(new NotEmptyStringChecker("ACCOUNT_PAYABLE_ITEM_MFG_PART_NO", itemMfg.getManufacturerPartNumber())); 
			    }
		    }
            
			// NA items skip these checks. Otherwise the checks depend on where the part comes
			// from: INVENTORY parts must exist and not be deleted, TOOL ROOM parts must exist as
			// tools, and other sources get no existence check. A revision is checked only when
			// non-blank.
			if (!item.getPartNumber().equalsIgnoreCase("NA")){
				if (item.getPartFrom().equalsIgnoreCase("INVENTORY")){
				    append(new PartExistChecker("PART", new PartPK(item.getPartNumber(),item.getPartType())))
		               .append(new PartDeletedChecker("PART", new PartPK(item.getPartNumber(),item.getPartType())));
				} else if (item.getPartFrom().equalsIgnoreCase("TOOL ROOM")){
					append(new ToolExistChecker("TOOL",new PartPK(item.getPartNumber(),item.getPartType())));
				}
				
			    if(item.getRevision() != null && !item.getRevision().trim().equals("")){
				    append(new LegalPartRevisionChecker("REVISION", item.getRevision()));
				}
			}
		    
			// Recomputes the item amounts from quantity, cost, discount and tax rate, overwriting
			// any supplied values; the sums below use the results.
			item = checkAndCount(item);
			
			// A null rate counts as zero. Rescaling makes equal rates land on one taxMap key.
			BigDecimal taxRate = (item.getTaxRate() == null ? BigDecimal.ZERO : item.getTaxRate()).setScale(CompanySettingsDao.getDecimalLength(getAccount()), BigDecimal.ROUND_HALF_UP);
			
			// Only positive rates under VAT are collected, so zero-rate items add no tax line.
			if (taxRate.compareTo(BigDecimal.ZERO) > 0 && isSetupVAT){
			    
			    if (!gotoOneAccount){
			        append(new PurchaseTaxRateAccountExistChecker("VAT", taxRate));
			    }
			    
				// Adds this item's tax to the total already held for its rate. Items taxed 1.35
				// and 2.00 at the same rate leave 3.35 under that key.
				BigDecimal itemTotalTax = item.getApTax();
				if (taxMap.containsKey(taxRate)){
					itemTotalTax = taxMap.get(taxRate).add(itemTotalTax);
					taxMap.remove(taxRate);
				}
				
				taxMap.put(taxRate, itemTotalTax);
			}
			
			// Received sums the item subtotals before discount, while open sums each item's net
			// less what it already received.
			newApSub = newApSub.add(item.getApSub());
			newApDisc = newApDisc.add(item.getApDiscount());
			newApNet = newApNet.add(item.getApNet());
			newApReceived = newApReceived.add(item.getApSub());
			newApTax = newApTax.add(item.getApTax());
			newApTotal = newApTotal.add(item.getApTotal());
			newApOpen = newApOpen.add(item.getApOpen());

            // Only the first item sets the description, because it is non-blank afterwards.
            if (glDescription == null || glDescription.trim().equals("")){
        	    glDescription = item.getPartNumber() +"[" + item.getPartType()+"]:" +item.getDescription(); 
            }
								
            
        }
		
										
		// With recalculation the header net becomes the sum of item nets. Without it the header
		// net stays as entered.
		if (vo.isReCalcSubTotal()){
		    vo.setApNet(newApNet);
		}
		
		if (vo.isReCalcTax()){
		    vo.setApTax(newApTax);
		}
		
		// Tax, open, discount and received are taken from the item sums here whether or not tax
		// recalculation was requested.
		vo.setApTax(newApTax);
		vo.setApOpen(newApOpen);
		vo.setApDiscount(newApDisc);
		vo.setApRecieved(newApReceived);
		// Total is header net plus tax plus freight, for example 1050 + 105 + 20 = 1175. Freight
		// comes from the header, not the items.
		vo.setApTotal(vo.getApNet().add(vo.getApTax()).add(vo.getApFreight()));
		vo.setApTotal(vo.getApNet().add(vo.getApTax()).add(vo.getApFreight()));
		BigDecimal paid = BigDecimal.ZERO;
		if (vo.getPaid() != null){
			paid = vo.getPaid();
		}

		// Due is total less paid, with a null paid treated as zero; a total of 1175 with 175 paid
		// leaves 1000 due.
		vo.setDue(vo.getApTotal().subtract(paid) );


		
		
		// Runs after the totals are final, so the stored record is compared with the recalculated
		// values.
		must_update_gl = doesGlNeedToBeUpdate(vo, apPo);
        boolean mustUpdatePayDate = doesNeedUpdatePayDate(vo);
        
        // Runs when the invoice date or any terms field changed and both discount fields are
        // non-blank. The percent is parsed with Long.valueOf, so it must be a whole number: total
        // 1000 at 2 percent gives 2000, moved two places to 20.00. The pay date becomes the
        // invoice date (or today when there is none) plus the discount days, replacing any date
        // set from the terms above.
        if (mustUpdatePayDate){
	        if (!vo.getTermsDiscountPercent().trim().equalsIgnoreCase("") && !vo.getTermsDiscountDay().trim().equalsIgnoreCase("")) {
	            BigDecimal termsDiscount = vo.getApTotal().multiply(BigDecimal.valueOf(Long.valueOf(vo.getTermsDiscountPercent()).longValue())).movePointLeft(2).setScale(2,
	                    BigDecimal.ROUND_HALF_UP);
	            vo.setTermsDiscount(termsDiscount);
	
	            Calendar rightNow = Calendar.getInstance();
	            if (vo.getVendorInvoiceDate() != null) {
	                rightNow.setTime(vo.getVendorInvoiceDate());
	            }
	            rightNow.add(Calendar.DATE, Integer.valueOf(vo.getTermsDiscountDay()));
	            vo.setPayDate(rightNow.getTime());
	        }
        }
		
		
		// Records the current user's legal name as the last changer.
		vo.setLastChangeUser(getLegalName());
		
		// From here on updateGL reads the memo through this field.
		apVo = vo;
		
		// check any transaction existed
		regestTransaction = getRegestedTransaction(vo.getApNumber());
		// A registered transaction must not fall in a locked period. With none registered, the
		// ledger is built whatever changed.
		if (regestTransaction != null) {
		    append(new TransactionBeenLockedChecker("TANSACTION_DATE", regestTransaction.getTransactionDate(), false));
		}else {
		    must_update_gl = true;
		}
		
		// Ledger lines are built during construction so that the account and ledger checkers
		// queued inside updateGL join the chain before execute runs.
		updateGL(must_update_gl);
		
    }

    /**
     * Writes nothing when apVo is unset. Otherwise it copies the VO onto the stored PO and saves
     * the AP header before touching the ledger.
     */
    public Object execute() throws BizException {
    	
    	if (apVo == null){
    		return null;
    	}
    	
        try {

            PVFactory.getInstance().copyVOToPO(apVo, apPo);
            dao.updateAPByPo(apPo);


            // A new transaction is added only if updateGL built one, which needs a non-zero AP
            // total. An existing one has its stored credit and debit rows deleted and is then
            // updated with the rebuilt lines. Either way the valid-date executer runs for the
            // transaction date.
            if (must_update_gl) {

                if (regestTransaction == null && glPo != null) {
                    glDao.addGeneralLedgerPo(glPo);
                    new UpdateGeneralLedgerValidDateExecuter(glPo.getTransactionDate(), getAccount()).execute();

                } else if (regestTransaction != null) {
                    glDao.deleteGeneralLedgerCreditDebit(regestTransaction.getTransactionNumber());
                    glDao.updateGeneralLedgerPO(regestTransaction);
                    new UpdateGeneralLedgerValidDateExecuter(regestTransaction.getTransactionDate(), getAccount()).execute();
                }
            }
            return apVo.getApNumber();
        } catch (DBAccessException ex) {
            // Database failures reach callers as a BizException wrapping the original exception.
            throw new BizException(ex);
        }
    }

    /** 防御式编程 */
	private AccountsPayableItemVO checkAndCount(AccountsPayableItemVO item) throws BizException {

        // Quantity and cost go through the chain, then each amount is rounded to two places
        // half-up in turn. Example: quantity 3 at 10.005 gives sub 30.015 → 30.02; discount 10
        // gives 3.002 → 3.00; net 27.02; rate 5 gives tax 1.351 → 1.35; total 28.37; with nothing
        // received, open is 27.02.
        append(new NotNullChecker("QTY_RECEIVED", item.getQtyReceived()))
                .append(new NotNullChecker("LIST_PRICE", item.getCost()))
        ;

        // 计算总数并做错误接检
        BigDecimal receivedQty = item.getQtyReceived();
        BigDecimal price = item.getCost();

        BigDecimal sub = receivedQty.multiply(price).setScale(2, BigDecimal.ROUND_HALF_UP);
        BigDecimal disc = BigDecimal.ZERO;
        // Discount and tax rate are percentages, moved two places left before multiplying. A null
        // or zero discount means no discount, and a null rate means no tax.
        if (item.getDiscount() != null && item.getDiscount().compareTo(BigDecimal.ZERO) != 0) {
            disc = sub.multiply(item.getDiscount().movePointLeft(2)).setScale(2, BigDecimal.ROUND_HALF_UP);
        }
        BigDecimal net = sub.subtract(disc);
        BigDecimal tax = BigDecimal.ZERO;
        if (item.getTaxRate() != null) {
            tax = net.multiply(item.getTaxRate().movePointLeft(2)).setScale(2, BigDecimal.ROUND_HALF_UP);
        }
        BigDecimal total = net.add(tax);
        item.setApSub(sub);
        item.setApDiscount(disc);
        item.setApNet(net);
        item.setApTax(tax);
        item.setApTotal(total);

        BigDecimal ship = BigDecimal.ZERO;
        if (item.getApReceived() != null) {
            ship = item.getApReceived();
        }
        // Open is net less the amount already received on the item, with null counting as zero.
        item.setApOpen(net.subtract(ship));

        return item;
    }
    
    /**
     * Compares the stored record with the recalculated VO and returns true if any ledger-relevant
     * value differs: vendor, net, total standard cost, freight, tax, total, company unit, debit
     * account, due, currency or exchange rate. Amounts use compareTo, so 10.0 equals 10.00.
     * Vendor, unit and debit account are trimmed and compared ignoring case, while currency is
     * compared ignoring case only.
     */
    private boolean doesGlNeedToBeUpdate(AccountsPayableVO vo, AccountsPayable po) throws BizException {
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
        boolean currency = false;
        
        
        
        if (!po.getVendorId().trim().equalsIgnoreCase(vo.getVendorId().trim())) {
            vendorIdChanged = true;
        }

        if (po.getApNet().compareTo(vo.getApNet()) != 0){
        	costChanged = true;
        }
        
        // Total standard cost uses quantity times cost for NA items and quantity times standard
        // cost for all others, each rounded to two places half-up; 3 × 3.335 gives 10.005 → 10.01
        // before summing.
        BigDecimal poStdCost = BigDecimal.ZERO; 
        BigDecimal voStdCost = BigDecimal.ZERO;
        
        if (vo.getAccountsPayableItems() != null){
        	for (AccountsPayableItemVO item : vo.getAccountsPayableItems()){
        	    if ("NA".equalsIgnoreCase(item.getPartNumber())){
        	        voStdCost = voStdCost.add(item.getQtyReceived().multiply(item.getCost()).setScale(2, BigDecimal.ROUND_HALF_UP));
        	    } else {
        	        voStdCost = voStdCost.add(item.getQtyReceived().multiply(item.getStdCost()).setScale(2, BigDecimal.ROUND_HALF_UP));
        	    }
        	}
        }
        
        if (po.getAccountsPayableItems() != null){
        	for (AccountsPayableItem item : po.getAccountsPayableItems()){
        	    if ("NA".equalsIgnoreCase(item.getPartNumber())){
        	        poStdCost = poStdCost.add(item.getQtyReceived().multiply(item.getCost()).setScale(2, BigDecimal.ROUND_HALF_UP));
        	    } else {
        	        poStdCost = poStdCost.add(item.getQtyReceived().multiply(item.getStdCost()).setScale(2, BigDecimal.ROUND_HALF_UP));
        	    }
        		
        	}
        }
        stdCostChanged = poStdCost.compareTo(voStdCost) != 0;
        
        if (po.getApFreight().compareTo(vo.getApFreight()) != 0)
        	freightChanged = true;
        
        if (po.getApTax().compareTo(vo.getApTax()) != 0)
        	taxChanged = true;
        
        if (po.getApTotal().compareTo(vo.getApTotal()) != 0)
        	arNetChanged = true;
        
        // A null company unit on the VO counts as empty, so a blank stored unit matches it.
        if (!po.getCompanyUnitId().trim().equalsIgnoreCase(vo.getCompanyUnitId() == null ? "" : vo.getCompanyUnitId().trim()))
        	companyUnitChanged = true;
        
        if (!po.getDebitAccount().trim().equalsIgnoreCase(vo.getDebitAccount().trim()))
        	debitAccountChanged = true;
        
        if (po.getDue().compareTo(vo.getDue()) != 0)
        	totalDueChanged = true;
        
        // A change of either the currency code or the exchange rate counts, since both alter the
        // booked amounts.
        if (!po.getCurrency().equalsIgnoreCase(vo.getCurrency()) || po.getExchange().compareTo(vo.getExchange()) != 0)
        	currency = true;
        
        if (costChanged || stdCostChanged || freightChanged || dueChanged|| taxChanged|| arNetChanged|| companyUnitChanged|| debitAccountChanged|| totalDueChanged|| vendorIdChanged|| currency) {
            result = true;
        }

        return result;
    }
    
	private GeneralLedger getRegestedTransaction(String apNumber) throws BizException {
        GeneralLedger result = null;
        try {
            result = new AccountGLDao(getAccount()).getGeneralLedgerPOByAPWithOutGdGc(apNumber, "I");
        } catch (DBAccessException ex) {
            throw new BizException(ex);
        }

        return result;
    }
	
	/**
	 * Purchase tax account for one rate. A DAO failure is reported as NOT_FOUND_TAX_RATE_ACCOUNT.
	 */
	private String getTaxAccount(BigDecimal taxRate) throws BizException{
		try {
			return new TaxAccountDao(getAccount()).getPurchaseTaxAccount(taxRate);
		} catch (DBAccessException ex) {
			throw new BizException("ACCOUNT_RECEIVABLE", BIZReason.NOT_FOUND_TAX_RATE_ACCOUNT);
		}
		
	}
	
	/**
	 * Reads company accounting settings. A DAO failure becomes FIND_ACCOUNTING_SETTINGS_ERROR.
	 */
	private AccountingSettings getAccountingSettings() throws BizException {
        try {
            return new CompanySettingsDao(getAccount()).getAccountingSettingsPo();
        } catch (DBAccessException ex) {
            throw new BizException("ACCOUNT_SETTING", BIZReason.FIND_ACCOUNTING_SETTINGS_ERROR);
        }
    }
	
	/**
	 * Reads the invoice date and the three terms fields from the stored AP one column at a time
	 * and returns true if any differs from the VO. A changed invoice date counts only when the VO
	 * has one. A DAO failure stops the reads and keeps whatever flags were already set.
	 */
	private boolean doesNeedUpdatePayDate(AccountsPayableVO vo) throws BizException {
        boolean result = false;

        boolean vendorInvoiceDateChanged = false;
        boolean termsChanged = false;
        boolean termsDiscountPctChanged = false;
        boolean termsDiscountDayChanged = false;

        try {
            Date vendorInvoiceDate = (Date) dao.getCertainColumnValueFromAP("vendorInvoiceDate", vo.getApNumber());
            if (vo.getVendorInvoiceDate() != null && (vendorInvoiceDate == null || vendorInvoiceDate.compareTo(vo.getVendorInvoiceDate()) != 0))
            	vendorInvoiceDateChanged = true;
            
            String terms = (String) dao.getCertainColumnValueFromAP("terms", vo.getApNumber());
			// A null stored terms value counts as empty. This comparison is exact, unlike the
			// trimmed, case-blind one in the constructor.
			if (!(terms == null ? "" : terms).equals(vo.getTerms()))
				termsChanged = true;
            
        	String termsDiscountPercent = (String) dao.getCertainColumnValueFromAP("termsDiscountPercent", vo.getApNumber());
        	if (!termsDiscountPercent.equals(vo.getTermsDiscountPercent()))
            	termsDiscountPctChanged = true;			

        	String termsDiscountDay = (String) dao.getCertainColumnValueFromAP("termsDiscountDay", vo.getApNumber());
			// The stored discount day is trimmed and compared ignoring case, whereas the percent
			// above is compared exactly.
			if (!termsDiscountDay.trim().equalsIgnoreCase(vo.getTermsDiscountDay()))
				termsDiscountDayChanged = true;
        } catch (DBAccessException ex) {
        }

        if (vendorInvoiceDateChanged || termsChanged || termsDiscountPctChanged || termsDiscountDayChanged) {
            result = true;
        }

        return result;
    }
	
	/**
	 * Asks the tax-account DAO whether all purchase tax goes to one account. A DAO failure becomes
	 * NOT_FOUND_TAX_RATE_ACCOUNT.
	 */
	private boolean goToOnePurchaseTaxAccount() throws BizException{
		try {
			return new TaxAccountDao(getAccount()).goToOnePurchaseTaxAccount();
		} catch (DBAccessException ex) {
			throw new BizException("ACCOUNT_PAYABLE", BIZReason.NOT_FOUND_TAX_RATE_ACCOUNT);
		}
	}
	
	/**
	 * Account used in single-account VAT mode. A DAO failure becomes NOT_FOUND_TAX_RATE_ACCOUNT.
	 */
	private String getZeroPurchaseTaxAccount() throws BizException{
		try {
			return new TaxAccountDao(getAccount()).getZeroPurchaseTaxAccount();
		} catch (DBAccessException ex) {
			throw new BizException("ACCOUNT_PAYABLE", BIZReason.NOT_FOUND_TAX_RATE_ACCOUNT);
		}
	}
	
    /**
     * Builds the ledger lines for the memo. There is one AP credit for the total, one debit to the
     * memo's debit account for what remains after freight, tax and variance, and optional
     * variance, freight and tax lines. It works on a new GeneralLedger when none is registered and
     * on regestTransaction otherwise, and does nothing when the flag is false.
     */
    private void updateGL(boolean must_update_gl) throws BizException {

        // Company unit 0 means none. With a real unit, account checks run against that unit's
        // accounts instead of company-wide accounts.
        boolean checkCompanyUnit = false;
        String companyUnitId = "0";
        if (BB2Util.isNotEmptyString(apVo.getCompanyUnitId()) && !apVo.getCompanyUnitId().equalsIgnoreCase("0")){
            checkCompanyUnit = true;
            companyUnitId = apVo.getCompanyUnitId();
        }
        
        if (must_update_gl){

            Calendar calendar = Calendar.getInstance();
            Date today = calendar.getTime();
            
            // A zero total produces no new transaction, leaving glPo null so that execute writes
            // no ledger.
            if (regestTransaction == null) {

                if (apVo.getApTotal().compareTo(BigDecimal.ZERO) !=0){
	            	glPo = new GeneralLedger();
	                // The number starts empty. setNewTransactionNumber, near the end, queues the
	                // filter for it and copies it into the line keys.
	                glPo.setTransactionNumber("");

	                glPo.setBatch(apVo.getBatch());
	                glPo.setCurrency(apVo.getCurrency());
	                glPo.setExchange(exchange);
	                glPo.setCustomerId(apVo.getVendorId());
	                glPo.setDiscount(apVo.getApDiscount());
	                glPo.setSalesTax(apVo.getApTax());
	                glPo.setFreight(apVo.getApFreight());
	                glPo.setPurchaseOrderNumber(apVo.getPoNumber());
	                glPo.setReceiverNumber(apVo.getReceiverNumber());
	                glPo.setAccountsPayableNumber(apVo.getApNumber());
	                glPo.setLastChangeUser(getLegalName());
	                // The transaction is dated today, not with the AP or invoice date.
	                glPo.setTransactionDate(today);
	                glPo.setTransactionType("I");
	                glPo.setDescription(glDescription);
	
	                append(new GlCustomerVendorNameFilter(glPo, "VENDOR_NAME", glPo.getCustomerId()));
	
	                // The AP account is chosen by currency. A DAO failure falls back to the
	                // general AP account in the settings.
	                String apAcc = "";
	                try {
	                    apAcc = new CompanySettingsDao(getAccount()).getAccountsByCurrency(apVo.getCurrency(), false);
	                } catch (DBAccessException e) {
	                    apAcc = accSettings.getGaAp();
	                }
	                
	
	                if(checkCompanyUnit){
		            	append(new CompanyUnitAccountExistChecker("GA_AP",
			                    new CompanyUnitAccountPK(companyUnitId, apAcc)));
		            }else{
		            	append(new AccountNumberExistChecker("GA_AP", apAcc));
		            }
	                
	
	                // The main credit and main debit share this key object with item number 1, so
	                // a later number change reaches both.
	                AccountCreditDebitPK gdGcPk = new AccountCreditDebitPK();
	                gdGcPk.setItemNumber(1);
	                gdGcPk.setTransactionNumber(glPo.getTransactionNumber());
	                
	                AccountCredit gc = new AccountCredit();
	                gc.setPk(gdGcPk);
	
	                gc.setTransactionDate(glPo.getTransactionDate());
	                gc.setTransactionType("I");
	                gc.setAddressId(glPo.getCustomerId());
	                gc.setCompanyUnitId(companyUnitId);
	                gc.setAccountNumber(apAcc);
	                // The booked credit is the total divided by the exchange rate at two places
	                // half-up, while the original amount stays in the memo currency; 1175 at rate
	                // 1.25 gives 940.00.
	                BigDecimal credit = apVo.getApTotal().divide(apVo.getExchange(), 2, BigDecimal.ROUND_HALF_UP);
	                gc.setCredit(credit);
	                gc.setOriginalCredit(apVo.getApTotal());
	                // This field matches apVo's rate, because the constructor keeps the two in
	                // step.
	                gc.setExchange(exchange);
	                gc.setCurrency(apVo.getCurrency());
	                glPo.getAccountCredit().add(gc);
	
	                AccountDebit gd = new AccountDebit();
	                gd.setPk(gdGcPk);
	                gd.setTransactionDate(glPo.getTransactionDate());
	                gd.setTransactionType("I");
	                gd.setAddressId(glPo.getCustomerId());
	                gd.setCompanyUnitId(companyUnitId);
	                gd.setAccountNumber(apVo.getDebitAccount());
	
	                BigDecimal originalDebit = BigDecimal.ZERO;
	                BigDecimal apFreight = BigDecimal.ZERO;
	                BigDecimal apTax = BigDecimal.ZERO;
	                
	                // Freight is taken out of the main debit only when an inbound freight account
	                // is configured, and tax only when VAT is on.
	                if (apVo.getApFreight().compareTo(BigDecimal.ZERO) !=0 && accSettings != null && accSettings.getGaInboundFreight() != null && !"".equals(accSettings.getGaInboundFreight().trim())){
	                    apFreight = apVo.getApFreight();
	                }
	                
	                if (isSetupVAT){
	                    apTax = apVo.getApTax();
	                }
	                
	                // Under STANDARD costing, each non-NA item adds its net minus quantity ×
	                // standard cost to the variance, and the main debit drops by that amount.
	                // Example: total 1175, freight 20, tax 105, and net 1050 against standard 1000
	                // give variance 50 and a main debit of 1175 − 20 − 105 − 50 = 1000.
	                BigDecimal variance = BigDecimal.ZERO;
	                if ("STANDARD".equalsIgnoreCase(accSettings.getInventoryValuation())){
	                    if (apVo.getAccountsPayableItems() != null && !apVo.getAccountsPayableItems().isEmpty()){
	                        for(AccountsPayableItemVO apItem : apVo.getAccountsPayableItems()){
	                            if ("NA".equalsIgnoreCase(apItem.getPartNumber())){
	                                continue;
	                            }
	                            BigDecimal totalStdCost = apItem.getQtyReceived().multiply(apItem.getStdCost()).setScale(2, BigDecimal.ROUND_HALF_UP);
	                            variance = variance.add(apItem.getApNet().subtract(totalStdCost));
	                        }
	                    }
	                    originalDebit = apVo.getApTotal().subtract(apFreight).subtract(apTax).subtract(variance);
	                } else if ("WAC".equalsIgnoreCase(accSettings.getInventoryValuation()))
	                {
	                    originalDebit = apVo.getApTotal().subtract(apFreight).subtract(apTax);
	                }
	                
	                // Debit is booked at two places after dividing by the rate; the original debit
	                // keeps the memo-currency amount.
	                gd.setDebit(originalDebit.divide(apVo.getExchange(), 2, BigDecimal.ROUND_HALF_UP));
	                gd.setOriginalDebit(originalDebit);
	                gd.setExchange(apVo.getExchange());
	                gd.setCurrency(apVo.getCurrency());
	                glPo.getAccountDebit().add(gd);
	
	                // A positive variance is debited to the price variance account and a negative
	                // one is credited there by its absolute value; zero adds nothing. Later lines
	                // are numbered from the current debit or credit count plus one, so debits and
	                // credits are numbered separately.
	                if ("STANDARD".equalsIgnoreCase(accSettings.getInventoryValuation()) && variance.compareTo(BigDecimal.ZERO) != 0){
	                    if (variance.compareTo(BigDecimal.ZERO) > 0){
	                        AccountCreditDebitPK gdpk = new AccountCreditDebitPK();
	                        gdpk.setItemNumber(glPo.getAccountDebit().size() + 1);
	                        gdpk.setTransactionNumber(glPo.getTransactionNumber());
	                        
	                        AccountDebit gd2 = new AccountDebit();
	                        gd2.setPk(gdpk);
	                        gd2.setTransactionDate(glPo.getTransactionDate());
	                        gd2.setTransactionType("I");
	                        gd2.setAddressId(glPo.getCustomerId());
	                        gd2.setAccountNumber(accSettings.getDirectMaterialPriceVarianceAccount());
	                        gd2.setCompanyUnitId(companyUnitId);
	
	                        BigDecimal debit2 = variance.abs().divide(apVo.getExchange(), 2, BigDecimal.ROUND_HALF_UP);
	                        gd2.setDebit(debit2);
	                        gd2.setOriginalDebit(variance.abs());
	                        gd2.setExchange(apVo.getExchange());
	                        gd2.setCurrency(apVo.getCurrency());
	                        glPo.getAccountDebit().add(gd2);
	                    }
	                    else
	                    {
	                        AccountCreditDebitPK gcpk = new AccountCreditDebitPK();
	                        gcpk.setItemNumber(glPo.getAccountCredit().size() + 1);
	                        gcpk.setTransactionNumber(glPo.getTransactionNumber());
	
	                        AccountCredit gc2 = new AccountCredit();
	                        gc2.setPk(gcpk);
	
	                        gc2.setTransactionDate(glPo.getTransactionDate());
	                        gc2.setTransactionType("I");
	                        gc2.setAddressId(glPo.getCustomerId());
	                        gc2.setAccountNumber(accSettings.getDirectMaterialPriceVarianceAccount());
	                        gc2.setCompanyUnitId(companyUnitId);
	
	                        BigDecimal credit2 = variance.abs().divide(apVo.getExchange(), 2, BigDecimal.ROUND_HALF_UP);
	                        gc2.setCredit(credit2);
	                        gc2.setOriginalCredit(variance.abs());
	                        gc2.setExchange(apVo.getExchange());
	                        gc2.setCurrency(apVo.getCurrency());
	                        glPo.getAccountCredit().add(gc2);
	
	                    }
	                }
	                
	                // Any non-zero freight gets its own debit to the inbound freight account,
	                // which must exist for the unit or the company. In the example, this 20 plus
	                // the 1000, 50 and 105 debits balance the 1175 credit.
	                if (apVo.getApFreight().compareTo(BigDecimal.ZERO) !=0){
	                    if(checkCompanyUnit){
	                        append(new CompanyUnitAccountExistChecker("GA_INBOUND_FREIGHT",
	                        		new CompanyUnitAccountPK(companyUnitId, accSettings.getGaInboundFreight())));
	                    }else {
	                        append(new AccountNumberExistChecker("GA_INBOUND_FREIGHT", accSettings.getGaInboundFreight()));
	                    }
	                    
	                    AccountCreditDebitPK gdpk = new AccountCreditDebitPK();
	                    gdpk.setItemNumber(glPo.getAccountDebit().size()+1);
	                    gdpk.setTransactionNumber(glPo.getTransactionNumber());
	                    
	                    AccountDebit gd2 = new AccountDebit();
	                    gd2.setPk(gdpk);
	                    gd2.setTransactionDate(glPo.getTransactionDate());
	                    gd2.setTransactionType("I");
	                    gd2.setAddressId(glPo.getCustomerId());
	                    gd2.setCompanyUnitId(companyUnitId);
	                    gd2.setAccountNumber(accSettings.getGaInboundFreight());
	                    BigDecimal debit2 = apVo.getApFreight().divide(apVo.getExchange(), 2, BigDecimal.ROUND_HALF_UP);
	                    gd2.setDebit(debit2);
	                    gd2.setOriginalDebit(apVo.getApFreight());
	                    gd2.setExchange(apVo.getExchange());
	                    gd2.setCurrency(apVo.getCurrency());
	                    glPo.getAccountDebit().add(gd2);
	                }
	
	                
	                
	                // Tax lines need VAT and at least one positive-rate item. In single-account
	                // mode, one debit carries the header tax, which equals the summed item tax.
	                // Otherwise each taxMap rate gets a debit to its own account for its summed
	                // tax.
	                if (isSetupVAT && taxMap.size() > 0){
	                    
	                    if (gotoOneAccount){
	                        
	                        if(checkCompanyUnit){
		                        append(new CompanyUnitAccountExistChecker("TAX_ACCOUNT_NUMBER",
		                                new CompanyUnitAccountPK(companyUnitId,vatOneAccountNumber)));
		                    }else {
		                        append(new AccountNumberExistChecker("TAX_ACCOUNT_NUMBER", vatOneAccountNumber));
		                    }
	                        
	                        AccountCreditDebitPK gdPk3 = new AccountCreditDebitPK();
	                        gdPk3.setItemNumber(glPo.getAccountDebit().size() + 1);
	                        gdPk3.setTransactionNumber(glPo.getTransactionNumber());
	                        AccountDebit gd3 = new AccountDebit();
	                        gd3.setPk(gdPk3);
	                        gd3.setTransactionDate(glPo.getTransactionDate());
	                        gd3.setTransactionType("I");
	                        gd3.setAddressId(glPo.getCustomerId());
	                        gd3.setCompanyUnitId(companyUnitId);
	                        gd3.setAccountNumber(vatOneAccountNumber);
	                        gd3.setDebit(apVo.getApTax().divide(apVo.getExchange(), 2, BigDecimal.ROUND_HALF_UP));
	                        gd3.setOriginalDebit(apVo.getApTax());
	                        gd3.setExchange(apVo.getExchange());
	                        gd3.setCurrency(apVo.getCurrency());
	                        glPo.getAccountDebit().add(gd3);

	                    } else {
	                    
	                        // HashMap order is unspecified, so the item numbers given to per-rate
	                        // lines can vary between runs. The account is looked up again for the
	                        // line itself.
	                        for (Iterator iter = taxMap.keySet().iterator(); iter.hasNext();) {
	    					    BigDecimal taxRate = (BigDecimal) iter.next();    				
	    					
	    					    if(checkCompanyUnit){
	    					        append(new CompanyUnitAccountExistChecker("TAX_ACCOUNT_NUMBER",
	    					        		new CompanyUnitAccountPK(companyUnitId,getTaxAccount(taxRate))));
	    					    }else{
	    					        append(new AccountNumberExistChecker("TAX_ACCOUNT_NUMBER", getTaxAccount(taxRate)));
	    					    }
	                        	
	                        	AccountCreditDebitPK gdPk3 = new AccountCreditDebitPK();
		                        gdPk3.setItemNumber(glPo.getAccountDebit().size() + 1);
		                        gdPk3.setTransactionNumber(glPo.getTransactionNumber());
		                        AccountDebit gd3 = new AccountDebit();
		                        gd3.setPk(gdPk3);
		                        gd3.setTransactionDate(glPo.getTransactionDate());
		                        gd3.setTransactionType("I");
		                        gd3.setAddressId(glPo.getCustomerId());
		                        gd3.setCompanyUnitId(companyUnitId);
		                        gd3.setAccountNumber(getTaxAccount(taxRate));
		                        gd3.setDebit(taxMap.get(taxRate).divide(apVo.getExchange(), 2, BigDecimal.ROUND_HALF_UP));
		                        gd3.setOriginalDebit(taxMap.get(taxRate));
		                        gd3.setExchange(apVo.getExchange());
		                        gd3.setCurrency(apVo.getCurrency());
		                        glPo.getAccountDebit().add(gd3);
	
	                        }            	
	                    }
	                }
	                
	               
	                // Number assignment, approval and the bank-or-cash and empty-item checks for
	                // the new transaction are all applied through the chain.
	                setNewTransactionNumber(glPo);
	                append(new GeneralLedgerApprovedByFilter(glPo, "APPROVED_BY", Constant.GLApprovedType.APDM))
	                        .append(new BankOrCashAccountChecker("GENERAL_LEDGER", glPo))
	                        .append(new GeneralLedgerEmptyItemChecker("GENERAL_LEDGER", glPo));
                }
                
                
            }
            else
            {
            	
        		 
            	// On the existing transaction, header fields are overwritten from the memo and the
            	// date is reset to today. The transaction number is kept, so the rebuilt lines
            	// carry it.
            	regestTransaction.setCurrency(apVo.getCurrency());
            	regestTransaction.setExchange(apVo.getExchange());
            	regestTransaction.setCustomerId(apVo.getVendorId());
	            regestTransaction.setDiscount(apVo.getApDiscount());
	            regestTransaction.setSalesTax(apVo.getApTax());
	            regestTransaction.setFreight(apVo.getApFreight());
	            regestTransaction.setPurchaseOrderNumber(apVo.getPoNumber());
	            regestTransaction.setReceiverNumber(apVo.getReceiverNumber());
	            regestTransaction.setAccountsPayableNumber(apVo.getApNumber());
	            regestTransaction.setLastChangeUser(getLegalName());
	            regestTransaction.setTransactionDate(today);
	            regestTransaction.setBatch(apVo.getBatch());
	            regestTransaction.setTransactionType("I");
                regestTransaction.setDescription(glDescription);
	
	        	// Fills the vendor name on the transaction from its customer id through the chain.
	        	append(new GlCustomerVendorNameFilter(regestTransaction, "VENDOR_NAME", regestTransaction.getCustomerId()));
			        	
	            String apAcc = "";
	            try {
	                apAcc = new CompanySettingsDao(getAccount()).getAccountsByCurrency(apVo.getCurrency(), false);
	            } catch (DBAccessException e) {
	                apAcc = accSettings.getGaAp();
	            }
	            
	
	            // Unlike the new-transaction path, the debit account is also rechecked here
	            // against the unit or the company.
	            if(checkCompanyUnit){
	            	append(new CompanyUnitAccountExistChecker("GA_AP",
		                    new CompanyUnitAccountPK(companyUnitId, apAcc)))
		                .append(new CompanyUnitAccountExistChecker("DEBIT_ACCOUNT",
		                		new CompanyUnitAccountPK(companyUnitId, apVo.getDebitAccount())));
	            }else{
	            	append(new AccountNumberExistChecker("GA_AP", apAcc))
	                .append(new AccountNumberExistChecker("DEBIT_ACCOUNT", apVo.getDebitAccount()));
	            }
	            
	
	            // Rebuilt lines are added to the sets the fetched transaction already holds,
	            // numbered as in the new-transaction path. execute deletes the stored rows before
	            // saving these.
	            AccountCreditDebitPK gdGcPk = new AccountCreditDebitPK();
	            gdGcPk.setItemNumber(1);
	            gdGcPk.setTransactionNumber(regestTransaction.getTransactionNumber());
	            
	            AccountCredit gc = new AccountCredit();
	            gc.setPk(gdGcPk);
	
	            gc.setTransactionDate(regestTransaction.getTransactionDate());
	            gc.setTransactionType("I");
	            gc.setAddressId(regestTransaction.getCustomerId());
	            gc.setCompanyUnitId(companyUnitId);
	            gc.setAccountNumber(apAcc);
	            BigDecimal credit = apVo.getApTotal().divide(apVo.getExchange(), 2, BigDecimal.ROUND_HALF_UP);
	            gc.setCredit(credit);
	            gc.setOriginalCredit(apVo.getApTotal());
	            gc.setExchange(apVo.getExchange());
	            gc.setCurrency(apVo.getCurrency());
	            regestTransaction.getAccountCredit().add(gc);
	
	            AccountDebit gd = new AccountDebit();
	            gd.setPk(gdGcPk);
	            gd.setTransactionDate(regestTransaction.getTransactionDate());
	            gd.setTransactionType("I");
	            gd.setAddressId(regestTransaction.getCustomerId());
	            gd.setCompanyUnitId(companyUnitId);
	            gd.setAccountNumber(apVo.getDebitAccount());
	
	            BigDecimal originalDebit = BigDecimal.ZERO;
	            BigDecimal apFreight = BigDecimal.ZERO;
	            BigDecimal apTax = BigDecimal.ZERO;
	            
	            // Freight and tax leave the main debit under the same conditions as for a new
	            // transaction.
	            if (apVo.getApFreight().compareTo(BigDecimal.ZERO) !=0 && accSettings != null && accSettings.getGaInboundFreight() != null && !"".equals(accSettings.getGaInboundFreight().trim())){
	                apFreight = apVo.getApFreight();
	            }
	            
	            if (isSetupVAT){
	                apTax = apVo.getApTax();
	            }
	            
	            BigDecimal variance = BigDecimal.ZERO;
	            // The variance is computed as for a new transaction, and the same main-debit
	            // formula applies.
	            if ("STANDARD".equalsIgnoreCase(accSettings.getInventoryValuation())){
	                if (apVo.getAccountsPayableItems() != null && !apVo.getAccountsPayableItems().isEmpty()){
	                    for(AccountsPayableItemVO apItem : apVo.getAccountsPayableItems()){
	                        if ("NA".equalsIgnoreCase(apItem.getPartNumber())){
	                            continue;
	                        }
	                        BigDecimal totalStdCost = apItem.getQtyReceived().multiply(apItem.getStdCost()).setScale(2, BigDecimal.ROUND_HALF_UP);
	                        variance = variance.add(apItem.getApNet().subtract(totalStdCost));
	                    }
	                }
	                originalDebit = apVo.getApTotal().subtract(apFreight).subtract(apTax).subtract(variance);
	            } else if ("WAC".equalsIgnoreCase(accSettings.getInventoryValuation()))
	            {
	                originalDebit = apVo.getApTotal().subtract(apFreight).subtract(apTax);
	            }
	            
	            gd.setDebit(originalDebit.divide(apVo.getExchange(), 2, BigDecimal.ROUND_HALF_UP));
	            gd.setOriginalDebit(originalDebit);
	            gd.setExchange(apVo.getExchange());
	            gd.setCurrency(apVo.getCurrency());
	            regestTransaction.getAccountDebit().add(gd);
	            
	            // The variance line goes to the same account with the same sign rule as in the
	            // new-transaction path.
	            if ("STANDARD".equalsIgnoreCase(accSettings.getInventoryValuation()) && variance.compareTo(BigDecimal.ZERO) != 0){
	                if (variance.compareTo(BigDecimal.ZERO) > 0){
	                    AccountCreditDebitPK gdpk = new AccountCreditDebitPK();
	                    gdpk.setItemNumber(regestTransaction.getAccountDebit().size() + 1);
	                    gdpk.setTransactionNumber(regestTransaction.getTransactionNumber());
	                    
	                    AccountDebit gd2 = new AccountDebit();
	                    gd2.setPk(gdpk);
	                    gd2.setTransactionDate(regestTransaction.getTransactionDate());
	                    gd2.setTransactionType("I");
	                    gd2.setAddressId(regestTransaction.getCustomerId());
	                    gd2.setAccountNumber(accSettings.getDirectMaterialPriceVarianceAccount());
	                    gd2.setCompanyUnitId(companyUnitId);
	
	                    BigDecimal debit2 = variance.abs().divide(apVo.getExchange(), 2, BigDecimal.ROUND_HALF_UP);
	                    gd2.setDebit(debit2);
	                    gd2.setOriginalDebit(variance.abs());
	                    gd2.setExchange(apVo.getExchange());
	                    gd2.setCurrency(apVo.getCurrency());
	                    regestTransaction.getAccountDebit().add(gd2);
	                }
	                else
	                {
	                    AccountCreditDebitPK gcpk = new AccountCreditDebitPK();
	                    gcpk.setItemNumber(regestTransaction.getAccountCredit().size() + 1);
	                    gcpk.setTransactionNumber(regestTransaction.getTransactionNumber());
	
	                    AccountCredit gc2 = new AccountCredit();
	                    gc2.setPk(gcpk);
	
	                    gc2.setTransactionDate(regestTransaction.getTransactionDate());
	                    gc2.setTransactionType("I");
	                    gc2.setAddressId(regestTransaction.getCustomerId());
	                    gc2.setAccountNumber(accSettings.getDirectMaterialPriceVarianceAccount());
	                    gc2.setCompanyUnitId(companyUnitId);
	
	                    BigDecimal credit2 = variance.abs().divide(apVo.getExchange(), 2, BigDecimal.ROUND_HALF_UP);
	                    gc2.setCredit(credit2);
	                    gc2.setOriginalCredit(variance.abs());
	                    gc2.setExchange(apVo.getExchange());
	                    gc2.setCurrency(apVo.getCurrency());
	                    regestTransaction.getAccountCredit().add(gc2);
	
	                }
	            }
	            
	            // The freight debit follows the new-transaction path, numbered after the existing
	            // debit lines.
	            if (apVo.getApFreight().compareTo(BigDecimal.ZERO) !=0){
	                if(checkCompanyUnit){
	                    append(new CompanyUnitAccountExistChecker("GA_INBOUND_FREIGHT",
	                    		new CompanyUnitAccountPK(companyUnitId,accSettings.getGaInboundFreight())));
	                }else{
	                    append(new AccountNumberExistChecker("GA_INBOUND_FREIGHT", accSettings.getGaInboundFreight()));
	                }
	                
	                AccountCreditDebitPK gdpk = new AccountCreditDebitPK();
	                gdpk.setItemNumber(regestTransaction.getAccountDebit().size()+1);
	                gdpk.setTransactionNumber(regestTransaction.getTransactionNumber());
	                
	                AccountDebit gd2 = new AccountDebit();
	                gd2.setPk(gdpk);
	                gd2.setTransactionDate(regestTransaction.getTransactionDate());
	                gd2.setTransactionType("I");
	                gd2.setAddressId(regestTransaction.getCustomerId());
	                gd2.setCompanyUnitId(companyUnitId);
	                gd2.setAccountNumber(accSettings.getGaInboundFreight());
	                BigDecimal debit2 = apVo.getApFreight().divide(apVo.getExchange(), 2, BigDecimal.ROUND_HALF_UP);
	                gd2.setDebit(debit2);
	                gd2.setOriginalDebit(apVo.getApFreight());
	                gd2.setExchange(apVo.getExchange());
	                gd2.setCurrency(apVo.getCurrency());
	                regestTransaction.getAccountDebit().add(gd2);
	            }
	
	            
	            
	            // Tax lines follow the same single-account or per-rate split as in the
	            // new-transaction path.
	            if (isSetupVAT && taxMap.size() > 0){
	                
	                if (gotoOneAccount){
	                    
	                    if(checkCompanyUnit){
	                        append(new CompanyUnitAccountExistChecker("TAX_ACCOUNT_NUMBER",
	                        		new CompanyUnitAccountPK(companyUnitId,vatOneAccountNumber)));
	                    }else {
	                        append(new AccountNumberExistChecker("TAX_ACCOUNT_NUMBER", vatOneAccountNumber));
	                    }
	                    
	                    AccountCreditDebitPK gdPk3 = new AccountCreditDebitPK();
	                    gdPk3.setItemNumber(regestTransaction.getAccountDebit().size() + 1);
	                    gdPk3.setTransactionNumber(regestTransaction.getTransactionNumber());
	                    AccountDebit gd3 = new AccountDebit();
	                    gd3.setPk(gdPk3);
	                    gd3.setTransactionDate(regestTransaction.getTransactionDate());
	                    gd3.setTransactionType("I");
	                    gd3.setAddressId(regestTransaction.getCustomerId());
	                    gd3.setCompanyUnitId(companyUnitId);
	                    gd3.setAccountNumber(vatOneAccountNumber);
	                    gd3.setDebit(apVo.getApTax().divide(apVo.getExchange(), 2, BigDecimal.ROUND_HALF_UP));
	                    gd3.setOriginalDebit(apVo.getApTax());
	                    gd3.setExchange(apVo.getExchange());
	                    gd3.setCurrency(apVo.getCurrency());
	                    regestTransaction.getAccountDebit().add(gd3);
	
	                } else {
	                
	                    for (Iterator iter = taxMap.keySet().iterator(); iter.hasNext();) {
	    			        BigDecimal taxRate = (BigDecimal) iter.next();    				
	    			
	    			        if(checkCompanyUnit){
	    			            append(new CompanyUnitAccountExistChecker("TAX_ACCOUNT_NUMBER", 
	    			            		new CompanyUnitAccountPK(companyUnitId,getTaxAccount(taxRate))));
	    			        }else{
	    			            append(new AccountNumberExistChecker("TAX_ACCOUNT_NUMBER", getTaxAccount(taxRate)));
	    			        }
	                    	
	                    	AccountCreditDebitPK gdPk3 = new AccountCreditDebitPK();
	                        gdPk3.setItemNumber(regestTransaction.getAccountDebit().size() + 1);
	                        gdPk3.setTransactionNumber(regestTransaction.getTransactionNumber());
	                        AccountDebit gd3 = new AccountDebit();
	                        gd3.setPk(gdPk3);
	                        gd3.setTransactionDate(regestTransaction.getTransactionDate());
	                        gd3.setTransactionType("I");
	                        gd3.setAddressId(regestTransaction.getCustomerId());
	                        gd3.setCompanyUnitId(companyUnitId);
	                        gd3.setAccountNumber(getTaxAccount(taxRate));
	                        gd3.setDebit(taxMap.get(taxRate).divide(apVo.getExchange(), 2, BigDecimal.ROUND_HALF_UP));
	                        gd3.setOriginalDebit(taxMap.get(taxRate));
	                        gd3.setExchange(apVo.getExchange());
	                        gd3.setCurrency(apVo.getCurrency());
	                        regestTransaction.getAccountDebit().add(gd3);
	
	                    }            	
	                }
	            }
	
	            // The existing transaction goes through CMDMGeneralLedgerReverseFilter and an
	            // approved-by filter called with an extra true argument. It does not get the
	            // empty-item check queued for new transactions.
	            append(new CMDMGeneralLedgerReverseFilter(regestTransaction));
	            append(new GeneralLedgerApprovedByFilter(regestTransaction, "APPROVED_BY", Constant.GLApprovedType.APDM,true))
	                    .append(new BankOrCashAccountChecker("GENERAL_LEDGER", regestTransaction));  
	            

            }
        }
    }

    /**
     * Queues NewTransactionNumberFilter for the ledger's number, then copies the ledger's current
     * number into every credit and debit key. Because the main credit and debit share one key
     * object, that key receives the same value twice.
     */
    private void setNewTransactionNumber(GeneralLedger gl) throws BizException {
        append(new NewTransactionNumberFilter(gl, "GL_NUMBER", "setTransactionNumber", gl.getTransactionNumber()));

        Set acSet = gl.getAccountCredit();
        for (Iterator iter = acSet.iterator(); iter.hasNext();)
        {
            AccountCredit element = (AccountCredit) iter.next();
            AccountCreditDebitPK pk = element.getPk();
            pk.setTransactionNumber(gl.getTransactionNumber());
        }

        Set adSet = gl.getAccountDebit();
        for (Iterator iter = adSet.iterator(); iter.hasNext();)
        {
            AccountDebit element = (AccountDebit) iter.next();
            AccountCreditDebitPK pk = element.getPk();
            pk.setTransactionNumber(gl.getTransactionNumber());
        }
    }


}
