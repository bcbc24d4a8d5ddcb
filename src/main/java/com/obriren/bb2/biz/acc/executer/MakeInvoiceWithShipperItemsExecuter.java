/*
 * Turns a set of selected shipper items into one accounts-receivable invoice together with its
 * general-ledger entry, and can add a second entry that applies a sales-order prepayment. The
 * constructor does all the work in memory, in this order: it reads settings and validates the
 * inputs, groups the item keys by shipper, recomputes each shipper's amounts, builds the invoice
 * lines and totals, posts the credits and debits, and optionally builds the prepay entry. The
 * results are kept in fields that execute then writes to the database. Many checks and filters are
 * passed to append rather than run on the spot, so the constructor must finish before execute is
 * called.
 */
package com.obriren.bb2.biz.acc.executer;

import com.obriren.bb2.access.dao.AccountARDao;
import com.obriren.bb2.access.dao.AccountARPrepayDao;
import com.obriren.bb2.access.dao.AccountGLDao;
import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.SalesOrderDao;
import com.obriren.bb2.access.dao.TaxAccountDao;
import com.obriren.bb2.access.dao.WareHouseShippingDao;
import com.obriren.bb2.access.po.AccountCredit;
import com.obriren.bb2.access.po.AccountDebit;
import com.obriren.bb2.access.po.AccountingSettings;
import com.obriren.bb2.access.po.AccountsReceivable;
import com.obriren.bb2.access.po.AccountsReceivableItem;
import com.obriren.bb2.access.po.AccountsReceivableItemManufacturer;
import com.obriren.bb2.access.po.ArPrepay;
import com.obriren.bb2.access.po.GeneralLedger;
import com.obriren.bb2.access.po.GeneralLedgerSettings;
import com.obriren.bb2.access.po.SalesOrder;
import com.obriren.bb2.access.po.SalesOrderItemManufacturer;
import com.obriren.bb2.access.po.Shipper;
import com.obriren.bb2.access.po.ShipperItem;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.acc.checker.AccountNumberExistChecker;
import com.obriren.bb2.biz.acc.checker.BankOrCashAccountChecker;
import com.obriren.bb2.biz.acc.checker.GeneralLedgerApprovedByFilter;
import com.obriren.bb2.biz.acc.checker.GeneralLedgerEmptyItemChecker;
import com.obriren.bb2.biz.acc.checker.GlCustomerVendorNameFilter;
import com.obriren.bb2.biz.acc.checker.NewARNumberFilter;
import com.obriren.bb2.biz.acc.checker.NewTransactionNumberFilter;
import com.obriren.bb2.biz.acc.checker.SalesTaxRateAccountExistChecker;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.company.checker.CompanyUnitIdExistChecker;
import com.obriren.bb2.biz.company.checker.CurrencyExistChecker;
import com.obriren.bb2.biz.company.executer.CompanyUnitAccountExistChecker;
import com.obriren.bb2.biz.hr.checker.UserNameToTrueNameFilter;
import com.obriren.bb2.common.AccountCreditDebitPK;
import com.obriren.bb2.common.AccountsReceivableItemManufacturerPK;
import com.obriren.bb2.common.AccountsReceivableItemPK;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CompanyUnitAccountPK;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.MakeInvoiceAgent;
import com.obriren.bb2.common.SalesOrderItemPK;
import com.obriren.bb2.common.ShipperItemPK;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

public class MakeInvoiceWithShipperItemsExecuter extends Executer{
	private static Logger logger = Logger.getLogger(MakeInvoiceWithShipperItemsExecuter.class);	
	/**
	 * Settings access kept for the receivable-account lookup by currency in the constructor.
	 */
	private CompanySettingsDao coDao;
	/**
	 * The invoice built by the constructor; execute saves it and returns its invoice number.
	 */
	private AccountsReceivable arPo;
	private AccountingSettings settingsPo;
	/**
	 * gl is the main sales entry; prepaidGl is set only when a prepayment is applied, and execute
	 * writes each one only when it is non-null.
	 */
	private GeneralLedger gl,prepaidGl;
	private AccountGLDao glDao;
	/**
	 * The prepay record and its sales order are loaded only on the prepay path; execute updates
	 * them only when both are non-null.
	 */
	private ArPrepay arpPo;
	private SalesOrder soPo;
	private AccountARPrepayDao arpDao;
	private SalesOrderDao soDao;
	/**
	 * Keys are tax rates at scale 4, so 8 and 8.00 land on the same key 8.0000; values are the
	 * summed item tax in invoice currency.
	 */
	private Map<BigDecimal,BigDecimal> taxMap=new HashMap<BigDecimal,BigDecimal>();//stores total tax by tax rate
	private boolean isSetupVAT=false;//record if has configured VAT
	private boolean gotoOneAccount=false;//record if has configured "Go Directly To One Sales Tax Account"
	private String vatOneAccountNumber="";//record the account number when gotoOneAccount=true;
	private boolean isNetPriceMothed=false;//true if arDiscountMethod is 'Net Price'
	/**
	 * Filled from the first selected item and used as the description of the main ledger entry.
	 */
	private String glDescription = "";
	
	/**
	 * The selected shipper item keys, grouped by shipper number; a key repeated in the request
	 * stays in the list twice.
	 */
	private HashMap<String, ArrayList<ShipperItemPK>> pkMap = new HashMap<String, ArrayList<ShipperItemPK>>();
	/**
	 * One loaded shipper per distinct shipper number, in the map's key order rather than request
	 * order; execute saves each one.
	 */
	private ArrayList<Shipper> shipperPos = new ArrayList<Shipper>();
	/**
	 * Maps each shipper debit account to the keys of the invoice lines that came from that
	 * shipper, so inventory can be credited per account.
	 */
	private HashMap<String, ArrayList<AccountsReceivableItemPK>> creditAccountMap = new HashMap<String, ArrayList<AccountsReceivableItemPK>>();
	
	/**
	 * Needs a non-null agent and account; any failure to load a shipper, settings, tax accounts,
	 * standard costs or prepay data stops construction with a BizException.
	 */
	public MakeInvoiceWithShipperItemsExecuter( MakeInvoiceAgent agent, BB2Account account ) throws BizException {
		super( account );
		glDao = new AccountGLDao(account);
		arpDao = new AccountARPrepayDao(account);
		soDao = new SalesOrderDao(account);
		coDao = new CompanySettingsDao(getAccount());
		// These presence, currency and upper-casing rules are appended to the executer rather than
		// evaluated here.
		append( new NotNullChecker( "AGNET", agent ) );
		append( new NotNullChecker( "AGNET", agent.getSubTotal() ) );
		append( new NotNullChecker( "AGNET", agent.getTax() ) );
		append( new NotNullChecker( "AGNET", agent.getFreight() ) );
		append( new NotEmptyStringChecker( "TERMS", agent.getTerms() ) );
		append( new NotEmptyStringChecker( "CURRENCY", agent.getCurrency() ) );
		append( new CurrencyExistChecker( "CURRENCY", agent.getCurrency() ) );
		append( new NotNullChecker( "DATE_INVOICE", agent.getDateInvoiced() ));
		append( new ToUpcaseTextFilter(agent, "CURRENCY", "setCurrency", agent.getCurrency()) );
		append( new ToUpcaseTextFilter(agent, "SHIPPER_NUMBER", "setShipperNumber", agent.getShipperNumber()) );
		
		// A company unit counts only when its id is non-empty and not "0"; in that case each later
		// account check uses the company-unit form, and the unit id goes on every posted line
		// instead of the default "0".
		boolean checkCompanyUnit = false;
		String companyUnitId = "0";
		if (BB2Util.isNotEmptyString(agent.getCompanyUnitId()) && !agent.getCompanyUnitId().equalsIgnoreCase("0")) {
			append(new CompanyUnitIdExistChecker("COMPANY_UNIT_ID", agent.getCompanyUnitId()))
				  .append(new CompanyUnitAccountExistChecker("COMPANY_UNIT_ACCOUNT", new CompanyUnitAccountPK(agent.getCompanyUnitId(), agent.getDebitAccount())));
			checkCompanyUnit = true;
			companyUnitId = agent.getCompanyUnitId();
		}
		
		// Settings are read immediately because the valuation method, VAT flags and ledger
		// accounts below all depend on them.
		settingsPo = getAccountingSettings();
		append( new NotNullChecker("ACCOUNT_SETTING",settingsPo) );
		// Only STANDARD and WAC valuation are accepted, and this rule throws at once; the
		// inventory and cost-of-goods branches further down cover just these two methods.
		if(!"STANDARD".equalsIgnoreCase(settingsPo.getInventoryValuation()) && !"WAC".equalsIgnoreCase(settingsPo.getInventoryValuation()))
			throw new BizException("ACCOUNT_SETTING",BIZReason.ACCOUNT_SETTINGS_UNKNOWN_INVENTORY_COST_MOTHED);
		GeneralLedgerSettings gsPo = getGSPo();
		// Both bounds keep the current time of day, so the window is measured from this moment,
		// not from midnight.
		Calendar rightNow = Calendar.getInstance();
		rightNow.add(Calendar.DATE, settingsPo.getGlNdaysOk());
		Date max = rightNow.getTime();
		Calendar rightNow1 = Calendar.getInstance();
		rightNow1.add(Calendar.DATE, 0-settingsPo.getGlNdaysOk());
		Date min = rightNow1.getTime();
		// The invoice date must fall within plus or minus glNdaysOk days of now. For example, with
		// 30 days and today the 10th, the 10th of last month through the 10th of next month is
		// accepted. The entry is also refused when the ledger lock date is on or after the invoice
		// date.
		if(!(agent.getDateInvoiced().compareTo(max)<=0&&agent.getDateInvoiced().compareTo(min)>=0)||new Date(gsPo.getLockedTransactionDate().getTime()).compareTo(agent.getDateInvoiced())>=0)
			throw new BizException("SHIPPER",BIZReason.TRANSACTION_IS_TOO_OLD);
		if(settingsPo!=null){
			// The VAT flag needs exactly "YES" after trimming, case-sensitive, while the
			// discount-method test ignores case.
			if(settingsPo.getSoVAT()!=null&&settingsPo.getSoVAT().trim().equals("YES"))
				isSetupVAT=true;
			if(settingsPo.getArDiscountMethod()!=null&&settingsPo.getArDiscountMethod().trim().equalsIgnoreCase("NET PRICE"))
				isNetPriceMothed=true;
		}
		// With VAT and the single-account option on, all tax is posted to the account from
		// getZeroSalesTaxAccount; without that option, an account is looked up for each rate later
		// on.
		if(isSetupVAT){
			gotoOneAccount=goToOneSalesTaxAccount();
			if(gotoOneAccount){
				vatOneAccountNumber=getZeroSalesTaxAccount();
				append(new AccountNumberExistChecker("SALES_TAX",vatOneAccountNumber));
			}
		}
		
		Date payDate = null;
		// Terms longer than four characters that BB2Util accepts push the pay date forward; for
		// example, if getTermNumber returns 30 and the invoice is dated the 1st, the pay date is
		// the 31st. Any other terms make the invoice due on its own date.
		if( agent.getTerms() != null && agent.getTerms().length() > 4 &&
			BB2Util.isLegalTerms(agent.getTerms())) {
			int days = BB2Util.getTermNumber(agent.getTerms());
			Calendar invoiceDate = Calendar.getInstance();
			invoiceDate.setTime(agent.getDateInvoiced());
			invoiceDate.add(Calendar.DATE, days);
			payDate = invoiceDate.getTime();
		} else {
			payDate = agent.getDateInvoiced();
		}
		
		// Groups the requested keys by shipper number so each shipper is loaded and updated only
		// once.
		Iterator<ShipperItemPK> pkIt = agent.getShipperItemPks().iterator();
		while (pkIt.hasNext()) {
			ShipperItemPK pk = pkIt.next();
			String shipperNumber = pk.getShipperNumber();
			ArrayList<ShipperItemPK> pks = pkMap.get(shipperNumber);
			if (pks == null) {
				pks = new ArrayList<ShipperItemPK>();
				pkMap.put(shipperNumber, pks);
			}
			pks.add(pk);
		}
		
		Iterator<String> it = pkMap.keySet().iterator();
		while (it.hasNext()) {
			String shipperNumber = it.next();
			// Each shipper is loaded right away, so a missing or unreadable shipper fails the
			// constructor.
			Shipper shipperPo = getShipperPo(shipperNumber);
			shipperPos.add(shipperPo);
		
			//update shipper
			if(shipperPo.getStatus().equals("CLOSED"))
				throw new BizException("SHIPPER",BIZReason.SHIPPER_HAS_BEEN_CLOSED, shipperPo.getShipperNumber());
			
			// A flag of "X" marks an amount that differs from the agent's figure; compareTo
			// ignores scale, so 100.0 and 100.00 match. For example, a stored net of 100.00
			// against an agent subtotal of 95.00 sets "X" unless recalculation of the subtotal was
			// requested.
			String arNetSet = "";
			String arTaxSet = "";
			if(shipperPo!=null){
				arNetSet = shipperPo.getArNetSet();
				arTaxSet = shipperPo.getArTaxSet();
			}
			if(shipperPo.getArNet().compareTo(agent.getSubTotal())!=0)
				arNetSet = "X";
			if(shipperPo.getArTax().compareTo(agent.getTax())!=0)
				arTaxSet = "X";
			if(agent.getReCalSubTotal()!=null && agent.getReCalSubTotal())
				arNetSet = "";
			if(agent.getReCalTax()!=null && agent.getReCalTax())
				arTaxSet = "";
			append( new UserNameToTrueNameFilter(shipperPo, "USER_NAME", "setLastChangeUser", getUserName()) );
			// Increments the shipper's change counter by one before it is saved.
			shipperPo.setLastChangeTime(shipperPo.getLastChangeTime()+1);
			shipperPo.setCurrency(agent.getCurrency());
			shipperPo.setTerms(agent.getTerms());
			shipperPo.setShipVia(agent.getShipVia());
			shipperPo.setDateInvoiced(agent.getDateInvoiced());
			// DateInvoiced carries the agent's invoice date, while InvoicedDate records the moment
			// this invoice was built.
			shipperPo.setInvoicedDate(new Date());
			append( new UserNameToTrueNameFilter(shipperPo, "SHIPPER_INVOICE_BY", "setInvoicedBy", getUserName()) );
			shipperPo.setArNetSet(arNetSet);
			shipperPo.setArTaxSet(arTaxSet);
			shipperPo.setPayDate(payDate);
			
			// Recomputes every item of the shipper, selected or not. For example, quantity 3 at
			// 19.99 gives a sub of 59.97; a discount of 10 gives 5.997, rounded to 6.00; the net
			// is 53.97; a tax rate of 8 gives 4.3176, rounded to 4.32; the total is 58.29.
			if(shipperPo.getShipperItems()!=null&&shipperPo.getShipperItems().size()>0){
				BigDecimal arSub = BigDecimal.ZERO;
				BigDecimal arDisc = BigDecimal.ZERO;
				BigDecimal arNet = BigDecimal.ZERO;
				BigDecimal arReceived = BigDecimal.ZERO;
				BigDecimal arOpen = BigDecimal.ZERO;
				BigDecimal arTax = BigDecimal.ZERO; 
				BigDecimal arTotal = BigDecimal.ZERO;
				
				Iterator iter = shipperPo.getShipperItems().iterator();
				while ( iter.hasNext() ) {
					ShipperItem item = (ShipperItem) iter.next();
					item.setArSub(item.getQuantityShip().multiply(item.getListPrice()).setScale(2,BigDecimal.ROUND_HALF_UP));
					item.setArDiscount(item.getArSub().multiply(item.getDiscount()).movePointLeft(2).setScale(2,BigDecimal.ROUND_HALF_UP));
					item.setArNet(item.getArSub().subtract(item.getArDiscount()));
					// Open is the net minus what has already been recorded as shipped-billed on
					// the item.
					item.setArOpen(item.getArNet().subtract(item.getArShip()));
					item.setArTax(item.getArNet().multiply(item.getTaxRate()).movePointLeft(2).setScale(2,BigDecimal.ROUND_HALF_UP));
					item.setArTotal(item.getArNet().add(item.getArTax()));
					item.setDateInvoiced(shipperPo.getDateInvoiced());
					item.setDateShipped(shipperPo.getDateShipped());
					
					arSub = arSub.add(item.getArSub());
					arDisc = arDisc.add(item.getArDiscount());
					arNet = arNet.add(item.getArNet());
					arReceived = arReceived.add(item.getArShip());
					arOpen = arOpen.add(item.getArOpen());
					arTax = arTax.add(item.getArTax());
					arTotal = arTotal.add(item.getArTotal());
				}
				// Shipper totals are summed from the already-rounded item amounts, so they match
				// the item amounts exactly.
				shipperPo.setArSub(arSub);
				shipperPo.setArDiscount(arDisc);
				shipperPo.setArNet(arNet);
				shipperPo.setArShip(arReceived);
				shipperPo.setArOpen(arOpen);
				shipperPo.setArTax(arTax);
				shipperPo.setArTotal(arTotal);
				if(arNetSet.equals(""))shipperPo.setArNet(arNet);
				if(arTaxSet.equals(""))shipperPo.setArTax(arTax);
			}
			else{
				if(!arNetSet.equals("")) shipperPo.setArNet(agent.getSubTotal());
				if(!arTaxSet.equals("")) shipperPo.setArTax(agent.getTax());
				if(!arTaxSet.equals("")) shipperPo.setArFreight(agent.getFreight());
			}
			// The shipper total is net plus tax plus freight; for example 53.97 + 4.32 + 10.00 =
			// 68.29.
			shipperPo.setArTotal(shipperPo.getArNet().add(shipperPo.getArTax()).add(shipperPo.getArFreight()));
		} // end while
		
		//create ar po
		arPo= new AccountsReceivable();
		// The rate is the one in force for the invoice currency on the invoice date; every later
		// division by getExchange converts invoice-currency amounts into base currency.
		arPo.setExchange(CommonUtil.getCurrencyExchangeRate(agent.getDateInvoiced(), agent.getCurrency(), getAccount()));
		append( new NewARNumberFilter(arPo,"NEW_AR_NUMBER","setInvoiceNumber",arPo.getInvoiceNumber()) );
		
		// Cost and margin totals run across all shippers in the invoice.
		BigDecimal totalMargin = BigDecimal.ZERO;
		BigDecimal totalCost = BigDecimal.ZERO;
		BigDecimal totalMarginByStdCost = BigDecimal.ZERO;
		BigDecimal totalStdCost = BigDecimal.ZERO;
		
		Iterator<Shipper> poIt = shipperPos.iterator();
		// Line numbers run on across all shippers, so each line is unique within the invoice.
		String itemNumber = "001";
		// These invoice totals count only the selected items, unlike the shipper totals above,
		// which count every item.
		BigDecimal arSub = BigDecimal.ZERO;
		BigDecimal arShip = BigDecimal.ZERO;
		BigDecimal arOpen = BigDecimal.ZERO;
		BigDecimal arDiscount = BigDecimal.ZERO;
		BigDecimal arNet = BigDecimal.ZERO;
		BigDecimal arTax = BigDecimal.ZERO;
		BigDecimal arTotal = BigDecimal.ZERO;
		
		while (poIt.hasNext()) {
			Shipper shipperPo = poIt.next();
			//create arpo items
			if(shipperPo.getShipperItems()!=null&&shipperPo.getShipperItems().size()>0){
				// Stays true only if every item of the shipper is either selected now or already
				// closed.
				boolean needCloseShipper = true;
				Iterator iter = shipperPo.getShipperItems().iterator();
				while ( iter.hasNext() ) {
					ShipperItem item = (ShipperItem) iter.next();
					// An item is selected when its key appears in the list for its shipper number,
					// which relies on ShipperItemPK equality.
					if (pkMap.get(item.getPk().getShipperNumber()) != null && pkMap.get(item.getPk().getShipperNumber()).contains(item.getPk())) {
						// Any selected item that is already closed or already linked to an invoice
						// rejects the whole request.
						if ("CLOSED".equals(item.getStatus()))
							throw new BizException("SHIPPER",BIZReason.SHIPPER_ITEM_HAS_BEEN_CLOSED, item.getPk().getShipperNumber() + "." + item.getPk().getShipperItemNumber());
						if (item.getInvoiceNumber() != null && !item.getInvoiceNumber().isEmpty())
							throw new BizException("SHIPPER", BIZReason.SHIPPER_ITEM_HAS_BEEN_CREATED_INVOICE,  shipperPo.getShipperNumber() + "." + item.getPk().getShipperItemNumber());
						item.setInvoiceNumber(arPo.getInvoiceNumber());
						item.setStatus("CLOSED");
			
						// Standard cost is looked up for each selected item, even under WAC
						// valuation, because standard margins are always recorded.
						BigDecimal stdCost = getStdCost(item.getPartNumber(),item.getPartType(),item.getPartFrom());
						AccountsReceivableItem arPoItem = new AccountsReceivableItem();
						AccountsReceivableItemPK itemPk = new AccountsReceivableItemPK();
						BigDecimal itemMargin 					= BigDecimal.ZERO;
						BigDecimal itemMarginPercent 			= BigDecimal.ZERO;
						BigDecimal itemMarginByStdCost 			= BigDecimal.ZERO;
						BigDecimal itemMarginPercentByStdCost   = BigDecimal.ZERO;
						
						
						arSub = arSub.add(item.getArSub());
						arShip = arShip.add(item.getArShip());
						arOpen = arOpen.add(item.getArOpen());
						arDiscount = arDiscount.add(item.getArDiscount());
						arNet = arNet.add(item.getArNet());
						arTax = arTax.add(item.getArTax());
						arTotal = arTotal.add(item.getArTotal());
						
						itemPk.setInvoiceNumber(arPo.getInvoiceNumber());
						itemPk.setInvoiceItemNumber(itemNumber);
						// Produces the next zero-padded number, for example "001" then "002", and
						// "009" then "010".
						itemNumber = getNextItemNumber(itemNumber, 3);
						arPoItem.setPk(itemPk);
						
						//register credit account
						ArrayList<AccountsReceivableItemPK> pks = creditAccountMap.get(shipperPo.getDebitAccount());
						if (pks == null) {
							pks = new ArrayList<AccountsReceivableItemPK>();
							creditAccountMap.put(shipperPo.getDebitAccount(), pks);
						}
						pks.add(itemPk);
						
						// Only the first selected item sets the ledger description, in the form
						// partNumber[partType]:description.
						if(glDescription==null||glDescription.trim().equals(""))
							glDescription=item.getPartNumber()+"["+item.getPartType()+"]:"+item.getDescription();
						
						arPoItem.setSalesOrderNumber(item.getSalesOrder());
						arPoItem.setShipperNumber(item.getPk().getShipperNumber()); //shipper number
						arPoItem.setShipperItemNumber(item.getPk().getShipperItemNumber()); //shipper item number
						arPoItem.setAccountNumber(shipperPo.getDebitAccount());
						arPoItem.setArSub(item.getArSub());
						arPoItem.setArShip(item.getArShip());
						arPoItem.setArOpen(item.getArOpen());
						arPoItem.setArDisc( item.getArDiscount());
						arPoItem.setArNet(item.getArNet());
						arPoItem.setArTax(item.getArTax());
						arPoItem.setArTotal(item.getArTotal());
						arPoItem.setRefDoc1( item.getReferenceDoc1());
						arPoItem.setRefDoc2( item.getReferenceDoc2());
						arPoItem.setDateShipped(item.getDateShipped());
						arPoItem.setDateInvoiced( item.getDateInvoiced());
						arPoItem.setShipVia( item.getShipVia());
						arPoItem.setShipTo(item.getShipToId());
						arPoItem.setStatus("OPEN");
						arPoItem.setPartNumber( item.getPartNumber());
						arPoItem.setPartType(item.getPartType());
						arPoItem.setPartFrom(item.getPartFrom());
						arPoItem.setModelNumber(item.getModelNumber());
						arPoItem.setRevision(item.getRevision());
						arPoItem.setLocate(item.getLocation());
						arPoItem.setQtyOrdered( item.getSoQuantity());
						arPoItem.setQtyShipped(item.getQuantityShip());
						arPoItem.setListPrice(item.getListPrice());
						arPoItem.setAvgCost(item.getAverageCost());
						arPoItem.setStdCost(stdCost);
						arPoItem.setUnit(item.getUnit());
						arPoItem.setDiscount(item.getDiscount());
						arPoItem.setTaxRate(item.getTaxRate());
						arPoItem.setDescription(item.getDescription());
						arPoItem.setMfg(item.getMfg());
						arPoItem.setMpn(item.getMpn());
						arPoItem.setSerial(item.getSerialNumber());
						arPoItem.setInvoiceComments(item.getShipperItemComments());
						arPoItem.setInvoicePrivateNotes(item.getShipperItemPrivateNotes());

						// Manufacturer rows are read from the sales-order item whose number equals
						// the shipper item number, and are copied under this invoice number.
						List<SalesOrderItemManufacturer> soiMfgs = getAllSalesOrderItemMfg(new SalesOrderItemPK(item.getSalesOrder(), item.getPk().getShipperItemNumber()));
						if (soiMfgs != null && !soiMfgs.isEmpty()) {
							Set<AccountsReceivableItemManufacturer> apiMfgs = new HashSet<AccountsReceivableItemManufacturer>();
							for (SalesOrderItemManufacturer soiMfg : soiMfgs) {
								AccountsReceivableItemManufacturer ariMfg = new AccountsReceivableItemManufacturer();
								AccountsReceivableItemManufacturerPK ariMfgPk = new AccountsReceivableItemManufacturerPK();
								ariMfgPk.setSalesOrderItemNumber(soiMfg.getPk().getSalesOrderItemNumber());
								ariMfgPk.setInvoiceNumber(arPo.getInvoiceNumber());
								ariMfgPk.setIi(soiMfg.getPk().getIi());
								ariMfg.setPk(ariMfgPk);
								ariMfg.setManufacturerName(soiMfg.getManufacturerName());
								ariMfg.setManufacturerPartNumber(soiMfg.getManufacturerPartNumber());
								apiMfgs.add(ariMfg);
							}
							arPoItem.setAccountsReceivableItemManufacturer(apiMfgs);
						}
						
						// Margin is the net in base currency minus quantity times average cost.
						// For example, a net of 53.97 at an exchange rate of 1.25 gives 43.18; 3
						// at 10.00 costs 30.00; the margin is 13.18; the percent is 13.18 / 43.18
						// = 0.3052, shown as 30.52.
						itemMargin = arPoItem.getArNet().divide(arPo.getExchange(),2,BigDecimal.ROUND_HALF_UP).subtract(arPoItem.getQtyShipped().multiply(arPoItem.getAvgCost()).setScale(2,BigDecimal.ROUND_HALF_UP));
						// The percent is computed only for a positive net, which avoids division
						// by zero; otherwise it stays zero.
						if(arPoItem.getArNet()!=null && arPoItem.getArNet().compareTo(BigDecimal.ZERO)>0)
						itemMarginPercent = itemMargin.divide(item.getArNet().divide(arPo.getExchange(),2,BigDecimal.ROUND_HALF_UP),4,BigDecimal.ROUND_HALF_UP).movePointRight(2);
						
						// Parts numbered "NA" use average cost wherever standard cost would apply,
						// here and in the inventory credit below.
						boolean isNa = "NA".equalsIgnoreCase(item.getPartNumber());
						
						itemMarginByStdCost = arPoItem.getArNet().divide(arPo.getExchange(),2,BigDecimal.ROUND_HALF_UP).subtract(arPoItem.getQtyShipped().multiply(isNa ? arPoItem.getAvgCost() : stdCost).setScale(2,BigDecimal.ROUND_HALF_UP));
						if(arPoItem.getArNet()!=null && arPoItem.getArNet().compareTo(BigDecimal.ZERO)>0)
							itemMarginPercentByStdCost = itemMarginByStdCost.divide(item.getArNet().divide(arPo.getExchange(),2,BigDecimal.ROUND_HALF_UP),4,BigDecimal.ROUND_HALF_UP).movePointRight(2);
						arPoItem.setMargin(itemMargin);
						arPoItem.setMarginPercent(itemMarginPercent);
						arPoItem.setMarginByStdCost(itemMarginByStdCost);
						arPoItem.setMarginPercentByStdCost(itemMarginPercentByStdCost);
						totalMargin = totalMargin.add(itemMargin);
						totalMarginByStdCost = totalMarginByStdCost.add(itemMarginByStdCost);
						// These totals add the same rounded amounts that the inventory credits add
						// later, so the cost-of-goods debit equals the sum of those credits.
						totalStdCost = totalStdCost.add(item.getQuantityShip().multiply(isNa ? item.getAverageCost() : stdCost).setScale(2,BigDecimal.ROUND_HALF_UP));
						totalCost = totalCost.add(item.getQuantityShip().multiply(item.getAverageCost()).setScale(2,BigDecimal.ROUND_HALF_UP));
						// Tax is collected by rate only when VAT is set up and the rate is
						// positive. For example, two 8% lines with tax of 4.32 and 1.60 leave 5.92
						// under key 8.0000.
						if(arPoItem.getTaxRate().setScale(4,BigDecimal.ROUND_HALF_UP).compareTo(BigDecimal.ZERO)>0&&isSetupVAT){
							//check the sales tax account of each rate, unless all tax goes to one account
							if(!gotoOneAccount) append(new SalesTaxRateAccountExistChecker("VAT",arPoItem.getTaxRate().setScale(4,BigDecimal.ROUND_HALF_UP)));
							BigDecimal itemTotalTax = arPoItem.getArTax();
							if(taxMap.containsKey(arPoItem.getTaxRate().setScale(4,BigDecimal.ROUND_HALF_UP))){
								itemTotalTax = taxMap.get(arPoItem.getTaxRate().setScale(4,BigDecimal.ROUND_HALF_UP)).add(itemTotalTax);
								taxMap.remove(arPoItem.getTaxRate().setScale(4,BigDecimal.ROUND_HALF_UP));
							}
							taxMap.put(arPoItem.getTaxRate().setScale(4,BigDecimal.ROUND_HALF_UP), itemTotalTax);
						}
						
						arPo.getAccountsReceivableItems().add(arPoItem);
					}
					else if (!"CLOSED".equalsIgnoreCase(item.getStatus())) {
						needCloseShipper = false;
					}
				}//end while
				
				// The shipper closes only once none of its items remain open, but it always points
				// at this invoice.
				if (needCloseShipper)
					shipperPo.setStatus("CLOSED");
				shipperPo.setArInvoiceNumber(arPo.getInvoiceNumber());
			}
			
			// These are set inside the shipper loop from running totals, so the values left after
			// the last shipper are the ones that count.
			arPo.setTotalCost(totalCost);
			arPo.setTotalStdCost(totalStdCost);
			arPo.setMargin(totalMargin);
			arPo.setMarginByStdCost(totalMarginByStdCost);
			
			arPo.setSubNetTotal(arNet);
			// Here the base-currency net keeps 4 decimals. For example, 53.97 / 1.25 = 43.1760,
			// and 13.18 / 43.1760 = 0.3053, shown as 30.53.
			if(arPo.getSubNetTotal()!=null && arPo.getSubNetTotal().compareTo(BigDecimal.ZERO)>0){
				arPo.setMarginPercent(arPo.getMargin().divide(arPo.getSubNetTotal().divide(arPo.getExchange(),4,BigDecimal.ROUND_HALF_UP),4,BigDecimal.ROUND_HALF_UP).movePointRight(2));
				arPo.setMarginPercentByStdCost(arPo.getMarginByStdCost().divide(arPo.getSubNetTotal().divide(arPo.getExchange(),4,BigDecimal.ROUND_HALF_UP),4,BigDecimal.ROUND_HALF_UP).movePointRight(2));
			}
		} // end while
		
		// Header details such as the sales order number, customer PO and carrier are copied only
		// when exactly one shipper is involved; with several shippers they stay unset.
		Shipper shipperPo = null;
		if (shipperPos.size() == 1) 
			shipperPo = shipperPos.get(0);
		
		if(shipperPo!=null){
			arPo.setSalesOrderNumber(shipperPo.getSalesOrderNumber());
			arPo.setShipperNumber(shipperPo.getShipperNumber());
			arPo.setCustomerPoNumber(shipperPo.getCustomerPo()); //PO number
			arPo.setInvoicedBy(shipperPo.getInvoicedBy()); //Invoiced by
			arPo.setRemitId(shipperPo.getRTran());
			arPo.setShipVia(shipperPo.getShipVia()); //Ship via code
			arPo.setCarrier(shipperPo.getCarrier());
			arPo.setCarrierAcct(shipperPo.getCarrierAccount());
			arPo.setTracking(shipperPo.getTracking());
			arPo.setIncoterm(shipperPo.getIncoterm());
			arPo.setIncotermPlacePort(shipperPo.getIncotermPlacePort());
			arPo.setFreightWho(shipperPo.getFreightBill());
			arPo.setDateShipped(shipperPo.getDateShipped());
			arPo.setFreightBill(shipperPo.getFreightBill());
			arPo.setTerms(shipperPo.getTerms()); //Terms
			arPo.setReldoc(shipperPo.getRelatedDoc()); //Related Documents
			arPo.setBp(shipperPo.getBp()); //Business Partner
			arPo.setInvoiceComments(shipperPo.getShipperComments()); //Comments
			arPo.setInvoiceNotes(shipperPo.getShipperPrivateNotes()); //Notes
			arPo.setCheckNo(shipperPo.getCheckNumber());
			arPo.setPfInvoiceNumber(shipperPo.getPfInvoiceNumber());
			arPo.setSalesman(shipperPo.getSalesman());
			arPo.setShipped(shipperPo.getShippedDate());
			arPo.setShippedBy(shipperPo.getShippedBy());
			arPo.setInvoicedDate(shipperPo.getInvoicedDate());
			arPo.setLanguage(getAccount().getLanguage());
		}else{
			arPo.setLanguage(getAccount().getLanguage());
		}
		
		// Customer, bill-to and ship-to all take the agent's customer id.
		arPo.setCustomerId(agent.getCustomId());
		arPo.setBillTo(agent.getCustomId());
		arPo.setLastChangeUser(getLegalName());
		arPo.setLastChangeDate(new Date());
		arPo.setAdate(new Date());
		arPo.setOrigin(getLegalName());
		arPo.setSubUnitTotal(arSub);
		arPo.setArShip(arShip);
		arPo.setArOpen(arOpen);
		arPo.setSubDiscountTotal(arDiscount);
		arPo.setSubNetTotal(arNet);
		arPo.setTaxTotal(arTax);
		arPo.setFreightTotal(agent.getFreight());
		// The grand total is the selected lines' total plus the agent's freight; for example 58.29
		// + 10.00 = 68.29.
		arPo.setGrandTotal(arTotal.add(agent.getFreight()));
		
		// A new invoice starts with nothing paid or recorded; the prepay path below may change
		// this.
		arPo.setArPaidInvoice(BigDecimal.ZERO); //Paid Invoice
		arPo.setArPaidGl(BigDecimal.ZERO); //Paid GL
		arPo.setArGl1Recorded(BigDecimal.ZERO); //GL 1 Recorded
		arPo.setArGl2Paid(BigDecimal.ZERO); //GL 2 Paid	
		arPo.setStatus("OPEN"); //OPEN
		arPo.setShipTo(agent.getCustomId());
		arPo.setDateInvoiced(agent.getDateInvoiced());
		arPo.setCurrency(agent.getCurrency());
		arPo.setCompanyUnitId(agent.getCompanyUnitId());
		arPo.setCreditAccount(agent.getDebitAccount());
		arPo.setDatePaid(null);
		arPo.setPaydate(payDate);
		arPo.setPaid(BigDecimal.ZERO);
		arPo.setAmountDue(arPo.getSubUnitTotal().subtract(arPo.getPaid()));
		
		arPo.setExchange(CommonUtil.getCurrencyExchangeRate(agent.getDateInvoiced(), agent.getCurrency(), getAccount()));
		arPo.setStatus("OPEN");	
		// This later assignment sets the amount due to the grand total minus paid, which is the
		// full grand total at this point.
		arPo.setAmountDue(arPo.getGrandTotal().subtract(arPo.getPaid()));
		
		//create gl po
		GeneralLedger glPo = new GeneralLedger();
		// The transaction number stays empty until setNewTransactionNumber assigns it after all
		// lines are added.
		glPo.setTransactionNumber("");	
		glPo.setTransactionDate(agent.getDateInvoiced());
		glPo.setTransactionType("O");
		glPo.setBatch(arPo.getBatchNumber()); //Batch number 
		glPo.setLastChangeUser(arPo.getLastChangeUser());
		glPo.setInvoiceNumber(arPo.getInvoiceNumber());
		glPo.setShipperNumber(arPo.getShipperNumber());
		glPo.setSalesOrderNumber(arPo.getSalesOrderNumber());
		glPo.setCustomerId(arPo.getCustomerId());
		glPo.setCurrency(arPo.getCurrency());
		glPo.setExchange(arPo.getExchange());
		glPo.setDiscount(arPo.getSubDiscountTotal());
		glPo.setSalesTax(arPo.getTaxTotal());
		glPo.setFreight(arPo.getFreightTotal());
		glPo.setDescription(glDescription);
		append(new GlCustomerVendorNameFilter(glPo, "VENDOR_NAME", glPo.getCustomerId()));
		// arTotal is reused as the grand total in base currency; for example 68.29 / 1.25 =
		// 54.632, rounded to 54.63, which becomes the receivable debit.
		arTotal=arPo.getGrandTotal().divide(arPo.getExchange(), 2, BigDecimal.ROUND_HALF_UP);//base currency total price
		//ga business income - credit
		if (checkCompanyUnit)
			append(new CompanyUnitAccountExistChecker("GA_BUSINESS_INCOME", new CompanyUnitAccountPK(companyUnitId, settingsPo.getGaBusinessIncome())));
		else
			append(new AccountNumberExistChecker("GA_BUSINESS_INCOME",settingsPo.getGaBusinessIncome()));
		// This key object is shared by the income credit and the receivable debit, so both become
		// item 1 of the entry.
		AccountCreditDebitPK gdGcPk = new AccountCreditDebitPK();
		gdGcPk.setItemNumber(1);
		gdGcPk.setTransactionNumber(glPo.getTransactionNumber());
		AccountCredit gc = new AccountCredit();
		gc.setPk(gdGcPk);
		gc.setTransactionDate(glPo.getTransactionDate());
		gc.setTransactionType("O");
		gc.setAddressId(glPo.getCustomerId());
		gc.setCompanyUnitId(companyUnitId);
		gc.setAccountNumber(settingsPo.getGaBusinessIncome());
		gc.setDescription(agent.getGlSummary());
		gc.setExchange(glPo.getExchange());
		gc.setCurrency(glPo.getCurrency());
		BigDecimal credit=BigDecimal.ZERO;
		BigDecimal originalCredit=BigDecimal.ZERO;
		BigDecimal arFre = BigDecimal.ZERO;		
		// A failed lookup is ignored, and the inventory and cost-of-goods lines then carry
		// whatever localCurrency still holds.
		String localCurrency = "";
		try {			
			localCurrency = new CompanySettingsDao(getAccount()).getLocalCurrency();
		} catch (DBAccessException e1) {			
		}
		// Freight is split out only when it is nonzero and an outbound freight account is
		// configured; otherwise it stays inside the income credit.
		if(arPo.getFreightTotal().compareTo(BigDecimal.ZERO)!=0&&settingsPo!=null&&settingsPo.getGaOutboundFreight()!=null&&!"".equals(settingsPo.getGaOutboundFreight().trim()))
			arFre = arPo.getFreightTotal();
		// Income is the grand total minus split-out freight, and minus tax when VAT is set up. For
		// example, 68.29 - 10.00 - 4.32 = 53.97, which is 43.18 in base currency.
		if(isSetupVAT){
			originalCredit=arPo.getGrandTotal().subtract(arFre).subtract(arPo.getTaxTotal());
		}else{
			originalCredit=arPo.getGrandTotal().subtract(arFre);
		}
		credit=originalCredit.divide(arPo.getExchange(), 2, BigDecimal.ROUND_HALF_UP);
		gc.setCredit(credit);
		gc.setOriginalCredit(originalCredit);
		glPo.getAccountCredit().add(gc);
		
		// inventory accounts
		Iterator<String> creditIt = creditAccountMap.keySet().iterator();
		// One inventory credit per shipper debit account, in local currency at exchange 1; no line
		// is made when the total cost for the chosen method is zero.
		while (creditIt.hasNext()) {
			String creditAccount = creditIt.next();
			ArrayList<AccountsReceivableItemPK> itemPks = creditAccountMap.get(creditAccount);
	
			if("WAC".equalsIgnoreCase(settingsPo.getInventoryValuation()) && arPo.getTotalCost().compareTo(BigDecimal.ZERO)!=0){
				Iterator itemIt = arPo.getAccountsReceivableItems().iterator();
				BigDecimal itemsTotalCost = BigDecimal.ZERO;
				while(itemIt.hasNext()){
					AccountsReceivableItem item = (AccountsReceivableItem)itemIt.next();
					if (itemPks.contains(item.getPk()))
						itemsTotalCost=itemsTotalCost.add(item.getAvgCost().multiply(item.getQtyShipped()).setScale(2,BigDecimal.ROUND_HALF_UP));
				}
				AccountCreditDebitPK gcPk1 = new AccountCreditDebitPK();
				// Each new credit takes the next item number after the lines already present, so
				// the numbers run 1, 2, 3 in the order they are added.
				gcPk1.setItemNumber(glPo.getAccountCredit().size()+1);
				gcPk1.setTransactionNumber(glPo.getTransactionNumber());
				AccountCredit gc1 = new AccountCredit();
				gc1.setPk(gcPk1);
				gc1.setTransactionDate(glPo.getTransactionDate());
				gc1.setTransactionType("O");
				gc1.setAddressId(glPo.getCustomerId());
				gc1.setCompanyUnitId(arPo.getCompanyUnitId());
				gc1.setAccountNumber(creditAccount);
				gc1.setCredit(itemsTotalCost);
				gc1.setOriginalCredit(itemsTotalCost);
				gc1.setExchange(BigDecimal.ONE);
				gc1.setCurrency(localCurrency);
				gc1.setDescription(agent.getGlSummary());
				glPo.getAccountCredit().add(gc1);
			}else if("STANDARD".equalsIgnoreCase(settingsPo.getInventoryValuation()) && arPo.getTotalStdCost().compareTo(BigDecimal.ZERO)!=0){
				Iterator itemIt = arPo.getAccountsReceivableItems().iterator();
				BigDecimal itemsTotalStdCost = BigDecimal.ZERO;
				while(itemIt.hasNext()){
					AccountsReceivableItem item = (AccountsReceivableItem)itemIt.next();
					boolean isNa = "NA".equalsIgnoreCase(item.getPartNumber());
					if (itemPks.contains(item.getPk()))
						itemsTotalStdCost = itemsTotalStdCost.add((isNa?item.getAvgCost():item.getStdCost()).multiply(item.getQtyShipped()).setScale(2,BigDecimal.ROUND_HALF_UP));
				}
				AccountCreditDebitPK gcPk1 = new AccountCreditDebitPK();
				gcPk1.setItemNumber(glPo.getAccountCredit().size()+1);
				gcPk1.setTransactionNumber(glPo.getTransactionNumber());
				AccountCredit gc1 = new AccountCredit();
				gc1.setPk(gcPk1);
				gc1.setTransactionDate(glPo.getTransactionDate());
				gc1.setTransactionType("O");
				gc1.setAddressId(glPo.getCustomerId());
				gc1.setCompanyUnitId(arPo.getCompanyUnitId());
				gc1.setAccountNumber(creditAccount);
				gc1.setCredit(itemsTotalStdCost);
				gc1.setOriginalCredit(itemsTotalStdCost);
				gc1.setExchange(BigDecimal.ONE);
				gc1.setCurrency(localCurrency);
				gc1.setDescription(agent.getGlSummary());
				glPo.getAccountCredit().add(gc1);
			}
		}
		
		//freight - credit		
		if(arFre.compareTo(BigDecimal.ZERO)!=0){
			if (checkCompanyUnit)
				append(new CompanyUnitAccountExistChecker("GA_OUTBOUND_FREIGHT", new CompanyUnitAccountPK(companyUnitId, settingsPo.getGaOutboundFreight())));
			else
				append(new AccountNumberExistChecker("GA_OUTBOUND_FREIGHT",settingsPo.getGaOutboundFreight()));
			AccountCreditDebitPK gcPk2 = new AccountCreditDebitPK();
			gcPk2.setItemNumber(glPo.getAccountCredit().size()+1);
			gcPk2.setTransactionNumber(glPo.getTransactionNumber());
			AccountCredit gc2 = new AccountCredit();
			gc2.setPk(gcPk2);
			gc2.setTransactionDate(glPo.getTransactionDate());
			gc2.setTransactionType("O");
			gc2.setAddressId(glPo.getCustomerId());
			gc2.setCompanyUnitId(companyUnitId);
			gc2.setAccountNumber(settingsPo.getGaOutboundFreight());
			gc2.setCredit(arFre.divide(arPo.getExchange(), 2, BigDecimal.ROUND_HALF_UP));
			gc2.setOriginalCredit(arFre);
			gc2.setExchange(arPo.getExchange());
			gc2.setCurrency(arPo.getCurrency());
			gc2.setDescription(agent.getGlSummary());
			glPo.getAccountCredit().add(gc2);
		}
		
		//sales tax - credit
		if(isSetupVAT&&taxMap.size()>0){			
			// In single-account mode the whole tax total goes to one line, not the per-rate sums.
			if(gotoOneAccount){
				if (checkCompanyUnit)
					append(new CompanyUnitAccountExistChecker("TAX_ACCOUNT_NUMBER", new CompanyUnitAccountPK(companyUnitId, vatOneAccountNumber)));
				else
					append(new AccountNumberExistChecker("TAX_ACCOUNT_NUMBER",vatOneAccountNumber));
				AccountCreditDebitPK gcPk3 = new AccountCreditDebitPK();
				gcPk3.setItemNumber(glPo.getAccountCredit().size()+1);
				gcPk3.setTransactionNumber(glPo.getTransactionNumber());
				AccountCredit gc3 = new AccountCredit();
				gc3.setPk(gcPk3);
				gc3.setTransactionDate(glPo.getTransactionDate());
				gc3.setTransactionType("O");
				gc3.setAddressId(glPo.getCustomerId());
				gc3.setCompanyUnitId(companyUnitId);
				gc3.setAccountNumber(vatOneAccountNumber);
				gc3.setCredit(arPo.getTaxTotal().divide(arPo.getExchange(), 2, BigDecimal.ROUND_HALF_UP));
				gc3.setOriginalCredit(arPo.getTaxTotal());
				gc3.setExchange(arPo.getExchange());
				gc3.setCurrency(arPo.getCurrency());
				gc3.setDescription(agent.getGlSummary());
				glPo.getAccountCredit().add(gc3);
			}else{
				// One credit per collected rate, each posted to that rate's own sales tax account.
				Iterator iter=taxMap.keySet().iterator();
				while(iter.hasNext()){
					BigDecimal taxRate=(BigDecimal)iter.next();
					if (checkCompanyUnit)
						append(new CompanyUnitAccountExistChecker("TAX_ACCOUNT_NUMBER", new CompanyUnitAccountPK(companyUnitId, getTaxAccount(taxRate))));
					else
						append(new AccountNumberExistChecker("TAX_ACCOUNT_NUMBER",getTaxAccount(taxRate)));
					AccountCreditDebitPK gcPk3 = new AccountCreditDebitPK();
					gcPk3.setItemNumber(glPo.getAccountCredit().size()+1);
					gcPk3.setTransactionNumber(glPo.getTransactionNumber());
					AccountCredit gc3 = new AccountCredit();
					gc3.setPk(gcPk3);
					gc3.setTransactionDate(glPo.getTransactionDate());
					gc3.setTransactionType("O");
					gc3.setAddressId(glPo.getCustomerId());
					gc3.setCompanyUnitId(companyUnitId);
					gc3.setAccountNumber(getTaxAccount(taxRate));
					gc3.setCredit(taxMap.get(taxRate).divide(arPo.getExchange(), 2, BigDecimal.ROUND_HALF_UP));
					gc3.setOriginalCredit(taxMap.get(taxRate));
					gc3.setExchange(arPo.getExchange());
					gc3.setCurrency(arPo.getCurrency());
					gc3.setDescription(agent.getGlSummary());
					glPo.getAccountCredit().add(gc3);
				}
			}
		}
		// accounts receivable - debit
		AccountDebit gd = new AccountDebit();
		String aracc = "";
		// The receivable account is chosen by invoice currency; a database failure falls back to
		// the general receivable account from settings.
		try {
			aracc = coDao.getAccountsByCurrency(arPo.getCurrency(), true);
		} catch (DBAccessException e) {
			aracc = settingsPo.getGaAr();
		}
		if (checkCompanyUnit) {			
			append(new CompanyUnitAccountExistChecker("GA_AR", new CompanyUnitAccountPK(companyUnitId, aracc)));
		} else {
			append( new AccountNumberExistChecker("GA_AR",aracc));
		}
		gd.setPk(gdGcPk);
		gd.setTransactionDate(glPo.getTransactionDate());
		gd.setTransactionType("O");
		gd.setAddressId(glPo.getCustomerId());
		gd.setCompanyUnitId(companyUnitId);
		gd.setAccountNumber(aracc);
		// The debit is the base-currency grand total computed earlier; the original debit keeps
		// the invoice-currency amount.
		gd.setDebit(arTotal);
		gd.setOriginalDebit(arPo.getGrandTotal());
		gd.setExchange(arPo.getExchange());
		gd.setCurrency(arPo.getCurrency());
		gd.setDescription(agent.getGlSummary());
		glPo.getAccountDebit().add(gd);

		//Ga COGS - debits
		if("WAC".equalsIgnoreCase(settingsPo.getInventoryValuation()) && arPo.getTotalCost().compareTo(BigDecimal.ZERO)!=0){
			if (checkCompanyUnit) 
				append(new CompanyUnitAccountExistChecker("COST_OF_GOODS_SOLD", new CompanyUnitAccountPK(companyUnitId, settingsPo.getGaCogs())));
			else								
				append(new AccountNumberExistChecker("COST_OF_GOODS_SOLD", settingsPo.getGaCogs()));
			AccountCreditDebitPK gdpk = new AccountCreditDebitPK();
			gdpk.setItemNumber(glPo.getAccountDebit().size()+1);
			gdpk.setTransactionNumber(glPo.getTransactionNumber());
			AccountDebit gd2 = new AccountDebit();
			gd2.setPk(gdpk);
			gd2.setTransactionDate(glPo.getTransactionDate());
			gd2.setTransactionType("O");
			gd2.setAddressId(glPo.getCustomerId());
			gd2.setCompanyUnitId(companyUnitId);
			gd2.setAccountNumber(settingsPo.getGaCogs());
			gd2.setDebit(arPo.getTotalCost());
			gd2.setOriginalDebit(arPo.getTotalCost());
			gd2.setExchange(BigDecimal.ONE);
			gd2.setCurrency(localCurrency);
			gd2.setDescription(agent.getGlSummary());		
			glPo.getAccountDebit().add(gd2);			
		}else if("STANDARD".equalsIgnoreCase(settingsPo.getInventoryValuation()) && arPo.getTotalStdCost().compareTo(BigDecimal.ZERO)!=0){
			if (checkCompanyUnit) 
				append(new CompanyUnitAccountExistChecker("COST_OF_GOODS_SOLD", new CompanyUnitAccountPK(companyUnitId, settingsPo.getGaCogs())));
			else								
				append(new AccountNumberExistChecker("COST_OF_GOODS_SOLD", settingsPo.getGaCogs()));
			AccountCreditDebitPK gdpk = new AccountCreditDebitPK();
			gdpk.setItemNumber(glPo.getAccountDebit().size()+1);
			gdpk.setTransactionNumber(glPo.getTransactionNumber());
			AccountDebit gd2 = new AccountDebit();
			gd2.setPk(gdpk);
			gd2.setTransactionDate(glPo.getTransactionDate());
			gd2.setTransactionType("O");
			gd2.setAddressId(glPo.getCustomerId());
			gd2.setCompanyUnitId(companyUnitId);
			gd2.setAccountNumber(settingsPo.getGaCogs());
			gd2.setDebit(arPo.getTotalStdCost());
			gd2.setOriginalDebit(arPo.getTotalStdCost());
			gd2.setExchange(BigDecimal.ONE);
			gd2.setCurrency(localCurrency);
			gd2.setDescription(agent.getGlSummary());		
			glPo.getAccountDebit().add(gd2);			
		}		
		
		// Must come after every line is added, because it stamps the ledger's transaction number
		// onto each line key present at that time.
		setNewTransactionNumber(glPo);
		append( new GeneralLedgerApprovedByFilter(glPo,"APPROVED_BY",Constant.GLApprovedType.ARCM) );
		append( new BankOrCashAccountChecker("GENERAL_LEDGER",glPo) );
		append( new GeneralLedgerEmptyItemChecker("GENERAL_LEDGER",glPo) );
		gl=glPo;
		// Looks up the sales order by the invoice's sales order number, then its prepay record; a
		// database failure becomes a BizException.
		if(agent.isPrepayApply()){   
			try {
				soPo = soDao.getSalesOrderPoById(arPo.getSalesOrderNumber());
				arpPo = arpDao.getArPrepayPoByPK(soPo.getArpNumber());
			} catch (DBAccessException e) {
				throw new BizException(e);
			}
			// create GL 
			if (checkCompanyUnit) {
				append(new CompanyUnitAccountExistChecker("SALES_ORDER_PREPAY", new CompanyUnitAccountPK(arPo.getCompanyUnitId(), settingsPo.getSalesOrderPrepay())));
			} else {
				append(new AccountNumberExistChecker("SALES_ORDER_PREPAY",settingsPo.getSalesOrderPrepay()));
			}						
			// Local variable that hides the field until it is assigned at the end of this block.
			GeneralLedger prepaidGl = new GeneralLedger();
			append(new NewTransactionNumberFilter(prepaidGl, "GL_NUMBER",
					"setTransactionNumber", prepaidGl
							.getTransactionNumber())).append(
					new UserNameToTrueNameFilter(prepaidGl, "LAST_CHANGE_USER",
							"setLastChangeUser", getUserName()));
			
			BigDecimal receiveTotal = BigDecimal.ZERO;
			// Applies the smaller of the grand total and the unused prepayment. For example, 500
			// prepaid with 450 already applied leaves 50; a 68.29 invoice then receives 50, while
			// a 30.00 invoice would receive 30.00.
			if (arPo.getGrandTotal().compareTo(getPrepaidGl().subtract(getPrepayApply())) >= 0)
				receiveTotal = getPrepaidGl().subtract(getPrepayApply());
			else
				receiveTotal = arPo.getGrandTotal();
			
			prepaidGl.setTransactionDate(agent.getDateInvoiced());
			prepaidGl.setTransactionType("R");
			// Joins the check numbers of the sales order's prepay entries, separated by commas.
			prepaidGl.setCheckNumber(getCheckNumber());
			prepaidGl.setLastChangeDate(new Date());
			prepaidGl.setSalesOrderNumber(arPo.getSalesOrderNumber());
			prepaidGl.setCustomerId(arPo.getCustomerId());
			prepaidGl.setCurrency(arPo.getCurrency());
			prepaidGl.setExchange(arPo.getExchange());
			prepaidGl.setInvoiceNumber(arPo.getInvoiceNumber());
			prepaidGl.setShipperNumber(arPo.getShipperNumber());
			prepaidGl.setReceived(receiveTotal);
			prepaidGl.setCustomerPo(arPo.getCustomerPoNumber());
			append(new GlCustomerVendorNameFilter(prepaidGl, "VENDOR_NAME", prepaidGl
					.getCustomerId()));
			// The description and prepay number are set only when the invoice has at least one
			// line.
			if (arPo.getAccountsReceivableItems() != null
					&& arPo.getAccountsReceivableItems().size() > 0) {
				AccountsReceivableItem poi = (AccountsReceivableItem) arPo
						.getAccountsReceivableItems().iterator().next();
				prepaidGl.setDescription(poi.getPartNumber() + ", "
						+ poi.getDescription() + " for AR Prepay Apply");
				prepaidGl.setArpNumber(arpPo.getArPrepayNumber());
			}
			// prepay entries: credit accounts receivable, debit sales order prepay
			AccountCreditDebitPK prepaidgdGcPk = new AccountCreditDebitPK();
			prepaidgdGcPk.setItemNumber(new Integer(1));
			prepaidgdGcPk.setTransactionNumber(prepaidGl.getTransactionNumber());
			AccountCredit prepaidgc = new AccountCredit();
			prepaidgc.setPk(prepaidgdGcPk);
			prepaidgc.setTransactionDate(prepaidGl.getTransactionDate());
			prepaidgc.setCompanyUnitId(companyUnitId);
			prepaidgc.setTransactionType("R");
			prepaidgc.setAddressId(prepaidGl.getCustomerId());
			prepaidgc.setAccountNumber(settingsPo.getGaAr());
			// The prepay lines convert with the prepay record's exchange rate and currency, not
			// the invoice's.
			BigDecimal prepaidcredit = receiveTotal.divide(arpPo.getExchange(),
					2, BigDecimal.ROUND_HALF_UP);
			prepaidgc.setCredit(prepaidcredit);
			prepaidgc.setOriginalCredit(receiveTotal);
			prepaidgc.setExchange(arpPo.getExchange());
			prepaidgc.setCurrency(arpPo.getCurrency());
			prepaidgc.setDescription(agent.getGlSummary());

			AccountDebit prepaidgd = new AccountDebit();
			prepaidgd.setPk(prepaidgdGcPk);
			prepaidgd.setTransactionDate(prepaidGl.getTransactionDate());
			prepaidgd.setCompanyUnitId(companyUnitId);
			prepaidgd.setTransactionType("R");
			prepaidgd.setAddressId(prepaidGl.getCustomerId());
			prepaidgd.setAccountNumber(settingsPo.getSalesOrderPrepay());
			BigDecimal prepaiddebit = receiveTotal.divide(arpPo.getExchange(), 2,
					BigDecimal.ROUND_HALF_UP);
			prepaidgd.setDebit(prepaiddebit);
			prepaidgd.setOriginalDebit(receiveTotal);
			prepaidgd.setExchange(arpPo.getExchange());
			prepaidgd.setCurrency(arpPo.getCurrency());
			prepaidgd.setDescription(agent.getGlSummary());

			prepaidGl.getAccountCredit().add(prepaidgc);
			prepaidGl.getAccountDebit().add(prepaidgd);
			// For example, a 68.29 invoice with 50 applied leaves 18.29 due and stays OPEN; if the
			// due amount is zero, the invoice closes.
			arPo.setPaid(receiveTotal);
			arPo.setArPaidInvoice(receiveTotal);
			BigDecimal due = arPo.getGrandTotal().subtract(receiveTotal);
			arPo.setAmountDue(due);
			if (due.abs().compareTo(BigDecimal.ZERO) == 0) {
				arPo.setStatus("CLOSED"); // CLOSED
			} else {
				arPo.setStatus("OPEN"); // OPEN
			}
			// Every line takes on the header status, so a fully prepaid invoice closes all of its
			// lines.
			if (arPo.getAccountsReceivableItems() != null
					&& arPo.getAccountsReceivableItems().size() > 0) {
				Iterator iter = arPo.getAccountsReceivableItems().iterator();
				while (iter.hasNext()) {
					AccountsReceivableItem item = (AccountsReceivableItem) iter
							.next();
					item.setStatus(arPo.getStatus());
				}
			}
			// Adds the applied amount to the prepay record and copies the new total to the sales
			// order, and execute saves both.
			arpPo.setArPrepayApply(arpPo.getArPrepayApply().add(receiveTotal));
			soPo.setArPrepayApply(arpPo.getArPrepayApply());
			append(new GeneralLedgerApprovedByFilter(prepaidGl,
					"APPROVED_BY", Constant.GLApprovedType.ARCM)).append(
					new BankOrCashAccountChecker("GENERAL_LEDGER", glPo));
			// Increments the category sequence of the new prepay entry by one.
			prepaidGl.setCategorySequence((prepaidGl.getCategorySequence().intValue()+1));
			this.prepaidGl = prepaidGl;
		}
	}
		
	@Override
	public Object execute() throws BizException {
		try{
			WareHouseShippingDao wareShipperDao = new WareHouseShippingDao(this.getAccount());
			new AccountARDao(this.getAccount()).addAR(arPo);
			// Both objects are loaded only when the prepay path ran.
			if(soPo!=null&&arpPo!=null){
				soDao.updateSalesOrder(soPo);
				arpDao.updateArpByPo(arpPo);
			}
			// Writes back the settings object that the constructor loaded.
			new CompanySettingsDao(this.getAccount()).updateAccountingSettings(settingsPo);
			if( gl != null ){
				 new AccountGLDao(this.getAccount()).addGeneralLedgerPo(gl);
				new UpdateGeneralLedgerValidDateExecuter (gl.getTransactionDate(),this.getAccount()).execute();
			}
			if( prepaidGl != null ){
				 new AccountGLDao(this.getAccount()).addGeneralLedgerPo(prepaidGl);
				new UpdateGeneralLedgerValidDateExecuter (prepaidGl.getTransactionDate(),this.getAccount()).execute();
			}
			Iterator<Shipper> it = shipperPos.iterator();
			while(it.hasNext()) {
				Shipper shipperPo = it.next();
				wareShipperDao.updateShipperPo(shipperPo);
			}
		}catch(DBAccessException ex){
			// Any database failure in these writes is reported as a save error on the receivable.
			throw new BizException( ex, "ACCOUNT_RECEIVABLE", BIZReason.SAVE_TO_DB_ERROR );
		}
		return arPo.getInvoiceNumber();
	}
	
	/**
	 * Loads a shipper by number, turning a database failure into a not-found-shipper error.
	 */
	private Shipper getShipperPo(String shipperNumber) throws BizException{
		try {
			return new WareHouseShippingDao(this.getAccount()).getShipperPoById(shipperNumber);
		} catch (DBAccessException ex) {
			throw new BizException("SHIPPER",BIZReason.FIND_SHIPPER_ERROR);
		}
	}
	
	/**
	 * Returns the manufacturer rows of one sales-order item; a database failure becomes a
	 * sales-order-item lookup error.
	 */
	private List<SalesOrderItemManufacturer> getAllSalesOrderItemMfg(SalesOrderItemPK pk) throws BizException {
		try {
			return new SalesOrderDao(getAccount()).getAllSalesOrderItemMfg(pk);
		} catch (DBAccessException ex) {
			throw new BizException("SALES_ORDER_ITEM",BIZReason.FIND_SALES_ORDER_ITEM_ERROR);
		}
	}
	
	/**
	 * Reads the accounting settings through a fresh settings DAO.
	 */
	private AccountingSettings getAccountingSettings() throws BizException{
		try {
			return new CompanySettingsDao(this.getAccount()).getAccountingSettingsPo();
		} catch (DBAccessException ex) {
			throw new BizException("ACCOUNT_SETTING",BIZReason.FIND_ACCOUNTING_SETTINGS_ERROR);
		}
    }
	
	/**
	 * Reads the general-ledger settings, which supply the lock date used in the date check.
	 */
	private GeneralLedgerSettings getGSPo()throws BizException{
		try{
			return glDao.getGSPo();
		}catch(DBAccessException ex){
			throw new BizException("ACCOUNT_SETTING",BIZReason.FIND_ACCOUNTING_SETTINGS_ERROR);
		}
	}
	
	/**
	 * Resolves the sales tax account for a rate key at scale 4, as stored in taxMap.
	 */
	private String getTaxAccount(BigDecimal taxRate) throws BizException{
		try{
			return new TaxAccountDao(this.getAccount()).getSalesTaxAccount(taxRate);
		}catch (DBAccessException ex){
			throw new BizException("ACCOUNT_RECEIVABLE",BIZReason.NOT_FOUND_TAX_RATE_ACCOUNT);
		}
	}
	
	/**
	 * Reports whether all sales tax should post to a single account.
	 */
	private boolean goToOneSalesTaxAccount() throws BizException{
		try{
			return new TaxAccountDao(this.getAccount()).goToOneSalesTaxAccount();
		}catch (DBAccessException ex){
			throw new BizException("ACCOUNT_RECEIVABLE",BIZReason.NOT_FOUND_TAX_RATE_ACCOUNT);
		}
	}
	
	/**
	 * Returns the account used when all tax goes to a single account.
	 */
	private String getZeroSalesTaxAccount() throws BizException{
		try{
			return new TaxAccountDao(this.getAccount()).getZeroSalesTaxAccount();
		}catch (DBAccessException ex){
			throw new BizException("ACCOUNT_RECEIVABLE",BIZReason.NOT_FOUND_TAX_RATE_ACCOUNT);
		}
	}
	
	/**
	 * Returns the sales code id for a sales order, or throws a database-lookup error.
	 */
	private String getSoSalesCodeIdByPk(String soNumber)throws BizException{
		try{
			return soDao.getSoSalesCodeIdBySoNumber(soNumber);			
		}catch (DBAccessException ex){
			throw new BizException("SALES_ORDER",BIZReason.FIND_DB_ERROR);
		}
	}
	
	/**
	 * Returns the standard cost for the system's part, keeping the database cause in the error.
	 */
	private BigDecimal getStdCost(String partNumber, String partType, String partFrom) throws BizException{
		try{			
			return CommonUtil.getStdCost(partNumber, partType, partFrom, getAccount().getSystem());
		} catch( DBAccessException ex ) {
			throw new BizException( ex, "PART", BIZReason.GET_PART_STANDARD_COST_ERROR );
		}
	}
	
	/**
	 * Reads the prepaid amount by the invoice's sales order number, so the invoice header must
	 * already be filled.
	 */
	private BigDecimal getPrepaidGl() throws BizException{
		try{
			return  soDao.getSalesOrderArPrepayGl(arPo.getSalesOrderNumber());			
		}catch (DBAccessException ex){
			throw new BizException("SALES_ORDER",BIZReason.FIND_DB_ERROR);
		}
	}
	
	/**
	 * Reads the amount of prepayment already applied to the invoice's sales order.
	 */
	private BigDecimal getPrepayApply() throws BizException{
		try{
			return  soDao.getSalesOrderArPrepayApply(arPo.getSalesOrderNumber());
		}catch (DBAccessException ex){
			throw new BizException("SALES_ORDER",BIZReason.FIND_DB_ERROR);
		}
	}
	
	/**
	 * Builds a list of check numbers; for example, numbers A and B give ",A,B", and dropping the
	 * first comma leaves "A,B". An empty sales order number gives an empty result.
	 */
	private String getCheckNumber() throws BizException{
		Collection checkNumbers = null;
		String checks="";
		try {
			if(BB2Util.isNotEmptyString(arPo.getSalesOrderNumber())){
				checkNumbers = glDao.findCheckNumberBySOWithArp(arPo.getSalesOrderNumber());
				Iterator it = checkNumbers.iterator();
				while(it.hasNext()){
					String oneNumber = (String)it.next();
					checks  = checks + ","+oneNumber;
				}
			}
		} catch (DBAccessException ex) {
			throw new BizException(ex,"SALES_ORDER",BIZReason.FIND_DB_ERROR);
		}
		checks = checks.replaceFirst(",", "");
		return checks;
	}
	
	/**
	 * Increments a numeric string and pads it to at least bit digits; for example, "001" with bit
	 * 3 gives "002". Any commas that the format inserts for grouping are removed.
	 */
	private String getNextItemNumber( String itemNumber, int bit ) {
		int item = Integer.valueOf(itemNumber);
		item++;
		NumberFormat format = NumberFormat.getIntegerInstance();
		if( bit > 0) {
			format.setMinimumIntegerDigits(bit);
		}
		itemNumber = format.format(item);
		itemNumber = itemNumber.replaceAll(",", "");
		return itemNumber;
	}
	
	/**
	 * Appends the transaction-number filter, then copies the ledger's current transaction number
	 * into the key of every credit and debit line.
	 */
	private void setNewTransactionNumber(GeneralLedger gl) throws BizException {
		append( new NewTransactionNumberFilter(gl,"GL_NUMBER","setTransactionNumber",gl.getTransactionNumber()) );
		Set acSet = gl.getAccountCredit();
		Iterator iter = acSet.iterator();
		while(iter.hasNext()){
			AccountCredit element = (AccountCredit)iter.next();
			AccountCreditDebitPK pk = element.getPk();
			pk.setTransactionNumber(gl.getTransactionNumber());
		}
		Set adSet = gl.getAccountDebit();
		Iterator iter1 = adSet.iterator();
		while(iter1.hasNext()){
			AccountDebit element = (AccountDebit)iter1.next();
			AccountCreditDebitPK pk = element.getPk();
			pk.setTransactionNumber(gl.getTransactionNumber());
		}
	}
}
