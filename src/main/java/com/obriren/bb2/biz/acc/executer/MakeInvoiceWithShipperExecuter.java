/*
 * Turns a shipper into an accounts-receivable invoice and the ledger entries that go with it. The
 * constructor does all the work up front: it validates the agent's input and the accounting
 * settings, recomputes the shipper's line amounts and marks the shipper closed, then builds the
 * invoice with its items, margins and per-rate tax totals. It also builds a sales general-ledger
 * entry and, when a prepayment is applied, a second entry that moves prepaid funds onto the
 * receivable. Rules and filters are registered through append from the Executer base, and the
 * prepared objects wait in fields. execute then writes the invoice, the sales order and prepay,
 * the settings, both ledgers and the shipper, in that order, and returns the new invoice number.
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
import com.obriren.bb2.biz.acc.checker.ARCreditAccountNumberChecker;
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
import com.obriren.bb2.biz.war.checker.ShipperExistChecker;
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
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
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

public class MakeInvoiceWithShipperExecuter extends Executer {
	
	private static Logger logger = Logger.getLogger(MakeInvoiceWithShipperExecuter.class);
	
	/**
	 * Loaded in the constructor and changed in place: new totals, terms, invoice number and status
	 * CLOSED. It is the last object execute saves.
	 */
	private Shipper shipperPo;
	private CompanySettingsDao coDao;
	/**
	 * Invoice built by the constructor. Its invoice number comes from NewARNumberFilter, and
	 * execute returns that number.
	 */
	private AccountsReceivable arPo;
	private AccountingSettings settingsPo;
	/**
	 * Sales ledger entry. It is assigned once all its credit and debit lines are built, so execute
	 * writes it whenever construction finished without an exception.
	 */
	private GeneralLedger gl;
	/**
	 * Stays null unless agent.isPrepayApply() is true. execute writes it only when it is non-null.
	 */
	private GeneralLedger prepaidGl;
	private AccountGLDao glDao;
	/**
	 * The prepay record and the sales order are loaded only in the prepayment branch. execute
	 * updates them only when both are non-null.
	 */
	private ArPrepay arpPo;
	private SalesOrder soPo;
	private AccountARPrepayDao arpDao;
	private SalesOrderDao soDao;
	/**
	 * Maps each tax rate (scale 4) to the summed item tax for that rate, in invoice currency. When
	 * VAT is not pooled into one account, it yields one VAT credit line per key.
	 */
	private Map<BigDecimal,BigDecimal> taxMap= new HashMap<BigDecimal,BigDecimal>();
	/**
	 * isSetupVAT is true when the settings' soVAT is "YES". gotoOneAccount then says whether all
	 * VAT goes to the single account held in vatOneAccountNumber.
	 */
	private boolean isSetupVAT=false;
	private boolean gotoOneAccount=false;
	private String vatOneAccountNumber="";
	private boolean isNetPriceMothed=false;
	/**
	 * Taken from the first item, in the form part number[part type]:description, and used as the
	 * sales ledger description.
	 */
	private String glDescription="";

	/**
	 * Throws BizException at once for an unknown valuation method, an invoice date outside the
	 * allowed window, a shipper changed by someone else or already closed, and any failed database
	 * lookup. The remaining rules are appended as checkers and filters.
	 */
	public MakeInvoiceWithShipperExecuter(MakeInvoiceAgent agent, BB2Account account) throws BizException {
		super(account);
		glDao = new AccountGLDao(account);
		arpDao = new AccountARPrepayDao(account);
		soDao = new SalesOrderDao(account);
		coDao= new CompanySettingsDao(getAccount());
		boolean checkCompanyUnit = false;
		String companyUnitId = "0";
		// Registers the input rules: the amounts must be non-null, the shipper must exist, terms
		// and currency must be present and the currency known, and the debit account must exist
		// and pass ARCreditAccountNumberChecker. The two filters upper-case the currency and the
		// shipper number on the agent.
		append(new NotNullChecker("AGNET", agent)).
		append(new NotNullChecker("AGNET", agent.getSubTotal())).
		append(new NotNullChecker("AGNET", agent.getTax())).
		append(new NotNullChecker("AGNET", agent.getFreight())).
		append(new NotEmptyStringChecker("SHIPPER_NUMBER",agent.getShipperNumber())).
		append(new ShipperExistChecker("SHIPPER_NUMBER",agent.getShipperNumber(),true)).
		append(new NotEmptyStringChecker("TERMS",agent.getTerms())).
		append(new NotEmptyStringChecker("CURRENCY",agent.getCurrency())).
		append(new CurrencyExistChecker("CURRENCY",agent.getCurrency())).
		append(new NotEmptyStringChecker("CHART_OF_ACCOUNT",agent.getDebitAccount())).
		append(new NotNullChecker("DATE_INVOICE",agent.getDateInvoiced())).
		append(new AccountNumberExistChecker("CHART_OF_ACCOUNT",agent.getDebitAccount())).
		append(new ARCreditAccountNumberChecker("CHART_OF_ACCOUNT",agent.getDebitAccount())).
		append(new ToUpcaseTextFilter(agent, "CURRENCY", "setCurrency",agent.getCurrency())).
		append(new ToUpcaseTextFilter(agent, "SHIPPER_NUMBER", "setShipperNumber",agent.getShipperNumber()));
		// An empty company unit id or "0" means no unit. Otherwise the unit must exist and own the
		// debit account. checkCompanyUnit then decides, for every later account rule, whether the
		// account is checked against that unit or globally.
		if (BB2Util.isNotEmptyString(agent.getCompanyUnitId()) && !agent.getCompanyUnitId().equalsIgnoreCase("0")) {
			append(new CompanyUnitIdExistChecker("COMPANY_UNIT_ID", agent.getCompanyUnitId())).
			append(new CompanyUnitAccountExistChecker("COMPANY_UNIT_ACCOUNT", new CompanyUnitAccountPK(agent.getCompanyUnitId(), agent.getDebitAccount())));
			checkCompanyUnit = true;
			companyUnitId = agent.getCompanyUnitId();
		}
		settingsPo = getAccountingSettings();
		append(new NotNullChecker("ACCOUNT_SETTING", settingsPo));
		// Only STANDARD and WAC are accepted, compared without regard to case. Both later cost
		// branches depend on one of them being set.
		if(!"STANDARD".equalsIgnoreCase(settingsPo.getInventoryValuation()) && !"WAC".equalsIgnoreCase(settingsPo.getInventoryValuation())){
			throw new BizException("ACCOUNT_SETTING", BIZReason.ACCOUNT_SETTINGS_UNKNOWN_INVENTORY_COST_MOTHED);
		}
		GeneralLedgerSettings gsPo = getGSPo();
		// The allowed window is today plus or minus glNdaysOk days. With 30, an invoice dated 40
		// days ago or 31 days ahead fails. So does a date on or before the locked transaction
		// date, because the comparison uses >=.
		Calendar rightNow = Calendar.getInstance();
		rightNow.add(Calendar.DAY_OF_MONTH, settingsPo.getGlNdaysOk());
		Date max = rightNow.getTime();
		Calendar rightNow1 = Calendar.getInstance();
		rightNow1.add(Calendar.DAY_OF_MONTH, 0-settingsPo.getGlNdaysOk());
		Date min = rightNow1.getTime();
		//记账日期必须在允许的天数范围之内，并且锁账日期以前的数据不能被修改和添加
		if(agent.getDateInvoiced().compareTo(max)>0 || agent.getDateInvoiced().compareTo(min)<0
				|| (new Date(gsPo.getLockedTransactionDate().getTime())).compareTo(agent.getDateInvoiced())>=0){
			throw new BizException("SHIPPER",BIZReason.TRANSACTION_IS_TOO_OLD);
		}
		this.shipperPo = getShipperPo(agent.getShipperNumber());
		// Optimistic concurrency check: the agent must carry the shipper's current change counter.
		// The counter is increased by one below, so a second save that uses the same agent values
		// is refused.
		if(agent.getLastChangeTimes()!=shipperPo.getLastChangeTime()){//判断在修改的过程中，该数据是否被别人改过了
			throw new BizException("SHIPPER",BIZReason.SOMEONE_ELSE_HAVE_UPDATED_IT);
		}
		// A shipper can be invoiced only once. It is set to CLOSED further down and saved that way
		// in execute.
		if(shipperPo.getStatus().equals("CLOSED")){
			throw new BizException("SHIPPER",BIZReason.SHIPPER_HAS_BEEN_CLOSED,shipperPo.getShipperNumber());
		}
		if(settingsPo!=null){
			// The soVAT match is exact and case-sensitive after trimming. The discount-method
			// match ignores case.
			if(settingsPo.getSoVAT()!=null && settingsPo.getSoVAT().trim().equals("YES")){
				isSetupVAT=true;
			}
			if(settingsPo.getArDiscountMethod()!=null && settingsPo.getArDiscountMethod().trim().equalsIgnoreCase("NET PRICE")){
				isNetPriceMothed=true;
			}
		}
		// With pooled VAT, every tax credit goes to the account from getZeroSalesTaxAccount, so
		// only that account is checked here. Per-rate accounts are checked later, item by item.
		if(isSetupVAT){
			gotoOneAccount=goToOneSalesTaxAccount();
			if(gotoOneAccount){
				vatOneAccountNumber=getZeroSalesTaxAccount();
				append(new AccountNumberExistChecker("SALES_TAX",vatOneAccountNumber));
			}
		}
		// An arNetSet or arTaxSet of "X" means the user overrode the computed net or tax. An empty
		// value means the item sums are used.
		String arNetSet = "";
		String arTaxSet = "";
		if(shipperPo!=null){
			arNetSet=shipperPo.getArNetSet();
			arTaxSet=shipperPo.getArTaxSet();
		}
		// A flag is set when the agent's figure differs from the value stored on the shipper. For
		// example, a stored net of 100.00 and an agent subtotal of 95.00 gives "X", so 95.00 is
		// kept instead of the sum over the items.
		if(shipperPo.getArNet().compareTo(agent.getSubTotal())!=0){
			arNetSet = "X";
		}
		if(shipperPo.getArTax().compareTo(agent.getTax())!=0){
			arTaxSet = "X";
		}
		//reset net and tax flags when recalculation is requested
		if (agent.getReCalSubTotal() != null && agent.getReCalSubTotal()) {
			arNetSet = "";
		}
		if (agent.getReCalTax() != null && agent.getReCalTax()) {
			arTaxSet = "";
		}
		// Two filters store the user's true name as the last-change user and the invoicer on the
		// shipper.
		append(new UserNameToTrueNameFilter(shipperPo, "USER_NAME", "setLastChangeUser", getUserName()));
		// The counter increment pairs with the comparison above, so that other editors holding the
		// old value are rejected.
		shipperPo.setLastChangeTime(shipperPo.getLastChangeTime()+1);
		shipperPo.setArNet(agent.getSubTotal());
		shipperPo.setArTax(agent.getTax());
		shipperPo.setArFreight(agent.getFreight());
		shipperPo.setCurrency(agent.getCurrency());
		shipperPo.setTerms(agent.getTerms());
		shipperPo.setShipVia(agent.getShipVia());
		shipperPo.setCompanyUnitId(agent.getCompanyUnitId());
		shipperPo.setDebitAccount(agent.getDebitAccount());
		shipperPo.setDateInvoiced(agent.getDateInvoiced());
		// invoicedDate records when the invoice was made, by the system clock. dateInvoiced is the
		// accounting date the user entered.
		shipperPo.setInvoicedDate(new Date());
		append(new UserNameToTrueNameFilter(shipperPo, "SHIPPER_INVOICE_BY", "setInvoicedBy", getUserName()));
		shipperPo.setArNetSet(arNetSet);
		shipperPo.setArTaxSet(arTaxSet);
		//用于设置应收账款的到期日
		if(agent.getTerms()!=null && agent.getTerms().length()>4 && BB2Util.isLegalTerms(agent.getTerms())){
			// Legal terms longer than four characters add getTermNumber days to the invoice date.
			// For example, 30 days makes the invoice due 30 days after it is dated.
			int days = BB2Util.getTermNumber(agent.getTerms());
			Calendar invoiceDate = Calendar.getInstance();
			invoiceDate.setTime(agent.getDateInvoiced());
			invoiceDate.add(Calendar.DAY_OF_MONTH, days);
			shipperPo.setPayDate(invoiceDate.getTime());
		}else{
			// Any other terms make the invoice due on the invoice date itself.
			shipperPo.setPayDate(agent.getDateInvoiced());
		}
		
		// Recomputes each item from quantity, price, discount and tax rate, and sums the results
		// into shipper totals. All amounts are rounded half-up to 2 decimals.
		if(shipperPo.getShipperItems()!=null && shipperPo.getShipperItems().size()>0){
			BigDecimal arSub=BigDecimal.ZERO;
			BigDecimal arDisc=BigDecimal.ZERO;
			BigDecimal arNet=BigDecimal.ZERO;
			BigDecimal arReceived=BigDecimal.ZERO;
			BigDecimal arOpen=BigDecimal.ZERO;
			BigDecimal arTax=BigDecimal.ZERO;
			BigDecimal arTotal=BigDecimal.ZERO;
			Iterator iter = shipperPo.getShipperItems().iterator();
			while(iter.hasNext()){
				ShipperItem item = (ShipperItem)iter.next();
				// Example: quantity 3 at 10.005 gives 30.015, rounded to 30.02. A 10% discount
				// gives 3.002, rounded to 3.00, so net is 27.02. A 13% rate gives 3.5126, rounded
				// to 3.51, so the item total is 30.53.
				item.setArSub(item.getQuantityShip().multiply(item.getListPrice()).setScale(2, BigDecimal.ROUND_HALF_UP));//这些金额都保留小数点后两位
				item.setArDiscount(item.getArSub().multiply(item.getDiscount()).movePointLeft(2).setScale(2, BigDecimal.ROUND_HALF_UP));
				item.setArNet(item.getArSub().subtract(item.getArDiscount()));
				// arOpen is the net less the item's arShip. The arShip values are summed into the
				// shipper's arShip total.
				item.setArOpen(item.getArNet().subtract(item.getArShip()));
				item.setArTax(item.getArNet().multiply(item.getTaxRate()).movePointLeft(2).setScale(2, BigDecimal.ROUND_HALF_UP));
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
			shipperPo.setArSub(arSub);
			shipperPo.setArDiscount(arDisc);
			// A flagged net or tax keeps the agent's figure, and an unflagged one takes the item
			// sum. The later assignments repeat the unflagged case.
			shipperPo.setArNet(arNetSet.equals("") ? arNet : agent.getSubTotal());
			shipperPo.setArShip(arReceived);
			shipperPo.setArOpen(arOpen);
			shipperPo.setArTax(arTaxSet.equals("") ? arTax : agent.getTax());
			shipperPo.setArTotal(arTotal);
			if(arNetSet.equals("")){
				shipperPo.setArNet(arNet);
			}
			if(arTaxSet.equals("")){
				shipperPo.setArTax(arTax);
			}
		}else{
			// With no items nothing is recomputed, and agent values are applied only where a flag
			// is set. Freight follows the tax flag in this branch.
			if(!arNetSet.equals("")){
				shipperPo.setArNet(agent.getSubTotal());
			}
			if(!arTaxSet.equals("")){
				shipperPo.setArTax(agent.getTax());
			}
			if(!arTaxSet.equals("")){
				shipperPo.setArFreight(agent.getFreight());
			}
		}
		// The grand total is recomputed as net plus tax plus freight, replacing the item-only
		// total set in the loop. For example, 1000 + 130 + 20 gives 1150.
		shipperPo.setArTotal(shipperPo.getArNet().add(shipperPo.getArTax()).add(shipperPo.getArFreight()));
		//取得销售订单的销售状况分析代码
		String salesCodeId = "";
		// The sales analysis code is looked up only when the shipper names a sales order.
		// Otherwise it stays empty.
		if(shipperPo.getSalesOrderNumber()!=null && !shipperPo.getSalesOrderNumber().trim().equals("")){
			salesCodeId=getSoSalesCodeIdByPk(shipperPo.getSalesOrderNumber());
		}
		// Most header fields are copied from the updated shipper, so its recomputed totals become
		// the invoice totals.
		arPo=new AccountsReceivable();
		append(new NewARNumberFilter(arPo, "NEW_AR_NUMBER", "setInvoiceNumber", arPo.getInvoiceNumber()));
		arPo.setArNetSet(arNetSet);
		arPo.setArTaxSet(arTaxSet);
		arPo.setSalesOrderNumber(shipperPo.getSalesOrderNumber());
		arPo.setShipperNumber(shipperPo.getShipperNumber());
		arPo.setCustomerId(shipperPo.getCustomerId());
		arPo.setBillTo(shipperPo.getBillToId());
		arPo.setCustomerPoNumber(shipperPo.getCustomerPo());
		arPo.setLastChangeUser(shipperPo.getLastChangeUser());
		arPo.setLastChangeDate(new Date());
		arPo.setAdate(shipperPo.getAdate());
		arPo.setOrigin(shipperPo.getOrigin());
		arPo.setSubUnitTotal(shipperPo.getArSub());
		arPo.setArShip(shipperPo.getArShip());
		arPo.setArOpen(shipperPo.getArOpen());
		arPo.setSubDiscountTotal(shipperPo.getArDiscount());
		arPo.setSubNetTotal(shipperPo.getArNet());
		arPo.setTaxTotal(shipperPo.getArTax());
		arPo.setFreightTotal(shipperPo.getArFreight());
		arPo.setGrandTotal(shipperPo.getArTotal());
		arPo.setArPaidInvoice(shipperPo.getArPaidInvoice());
		arPo.setArPaidGl(shipperPo.getArPaidGl());
		arPo.setArGl1Recorded(shipperPo.getArGl1Recorded());
		arPo.setArGl2Paid(shipperPo.getArGl2Paid());
		arPo.setStatus("OPEN");
		arPo.setSalesman(shipperPo.getSalesman());
		arPo.setShipped(shipperPo.getShippedDate());
		arPo.setShippedBy(shipperPo.getShippedBy());
		arPo.setInvoicedDate(shipperPo.getInvoicedDate());
		arPo.setInvoicedBy(shipperPo.getInvoicedBy());
		arPo.setShipTo(shipperPo.getShipToId());
		arPo.setRemitId(shipperPo.getRTran());
		arPo.setShipVia(shipperPo.getShipVia());
		arPo.setCarrier(shipperPo.getCarrier());
		arPo.setCarrierAcct(shipperPo.getCarrierAccount());
		arPo.setTracking(shipperPo.getTracking());
		arPo.setIncoterm(shipperPo.getIncoterm());
		arPo.setIncotermPlacePort(shipperPo.getIncotermPlacePort());
		arPo.setDateShipped(shipperPo.getDateShipped());
		arPo.setDateInvoiced(shipperPo.getDateInvoiced());
		arPo.setFreightBill(shipperPo.getFreightBill());
		arPo.setCurrency(shipperPo.getCurrency());
		arPo.setLanguage(shipperPo.getLanguage());
		arPo.setTerms(shipperPo.getTerms());
		arPo.setReldoc(shipperPo.getRelatedDoc());
		arPo.setCompanyUnitId(shipperPo.getCompanyUnitId());
		// The invoice's credit account is the agent's debit account. The cost credit line in the
		// ledger uses it.
		arPo.setCreditAccount(shipperPo.getDebitAccount());
		arPo.setBp(shipperPo.getBp());
		arPo.setInvoiceComments(shipperPo.getShipperComments());
		arPo.setInvoiceNotes(shipperPo.getShipperPrivateNotes());
		// The amount due set here is replaced after the items are built by grand total minus paid,
		// and again in the prepayment branch.
		arPo.setAmountDue(shipperPo.getDue());
		arPo.setDatePaid(shipperPo.getDatePaid());
		arPo.setPaydate(shipperPo.getPayDate());
		arPo.setCheckNo(shipperPo.getCheckNumber());
		arPo.setPaid(shipperPo.getPaid());
		arPo.setPfInvoiceNumber(shipperPo.getPfInvoiceNumber());//Proforma invoice number
		
		arPo.setSalesCodeId(salesCodeId);//销售状况分析
		// The rate for the invoice date and currency. Every local-currency amount below is the
		// original amount divided by this rate, rounded to 2 decimals.
		arPo.setExchange(CommonUtil.getCurrencyExchangeRate(agent.getDateInvoiced(), shipperPo.getCurrency(), getAccount()));
		BigDecimal totalMargin=BigDecimal.ZERO;
		BigDecimal totalCost=BigDecimal.ZERO;
		BigDecimal totalMarginByStdCost=BigDecimal.ZERO;
		BigDecimal totalStdCost=BigDecimal.ZERO;
		if(shipperPo.getShipperItems()!=null && shipperPo.getShipperItems().size()>0){
			Iterator iter = shipperPo.getShipperItems().iterator();
			while(iter.hasNext()){
				ShipperItem item = (ShipperItem)iter.next();
				// The standard cost is looked up per part number, type and origin. It feeds the
				// standard-cost margin and the STANDARD cost ledger lines.
				BigDecimal stdCost = getStdCost(item.getPartNumber(),item.getPartType(),item.getPartFrom());
				AccountsReceivableItem arPoItem = new AccountsReceivableItem();
				AccountsReceivableItemPK itemPk = new AccountsReceivableItemPK();
				BigDecimal itemMargin = BigDecimal.ZERO;
				BigDecimal itemMarginPercent=BigDecimal.ZERO;
				BigDecimal itemMarginByStdCost = BigDecimal.ZERO;
				BigDecimal itemMarginPercentByStdCost=BigDecimal.ZERO;
				itemPk.setInvoiceNumber(arPo.getInvoiceNumber());
				// The invoice item number equals the shipper item number, keyed under the new
				// invoice number.
				itemPk.setInvoiceItemNumber(item.getPk().getShipperItemNumber());
				arPoItem.setPk(itemPk);
				// Only the first item with a part number sets the description; later items leave
				// it alone.
				if(glDescription==null || glDescription.trim().equals("")){
					glDescription=item.getPartNumber()+"["+item.getPartType()+"]"+":"+item.getDescription();
				}
				arPoItem.setSalesOrderNumber(item.getSalesOrder());
				arPoItem.setShipperNumber(item.getPk().getShipperNumber());
				arPoItem.setArSub(item.getArSub());
				arPoItem.setArShip(item.getArShip());
				arPoItem.setArOpen(item.getArOpen());
				arPoItem.setArDisc(item.getArDiscount());
				arPoItem.setArNet(item.getArNet());
				arPoItem.setArTax(item.getArTax());
				arPoItem.setArTotal(item.getArTotal());
				arPoItem.setRefDoc1(item.getReferenceDoc1());
				arPoItem.setRefDoc2(item.getReferenceDoc2());
				arPoItem.setDateShipped(item.getDateShipped());
				arPoItem.setDateInvoiced(item.getDateInvoiced());
				arPoItem.setShipVia(item.getShipVia());
				arPoItem.setShipTo(item.getShipToId());
				arPoItem.setStatus("OPEN");
				arPoItem.setPartNumber(item.getPartNumber());
				arPoItem.setPartType(item.getPartType());
				arPoItem.setPartFrom(item.getPartFrom());
				arPoItem.setModelNumber(item.getModelNumber());
				arPoItem.setRevision(item.getRevision());
				arPoItem.setLocate(item.getLocation());
				arPoItem.setQtyOrdered(item.getSoQuantity());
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
				//generate multi-mfg for every AR-Item
				List<SalesOrderItemManufacturer> soiMfgs = 
						getAllSalesOrderItemMfg(new SalesOrderItemPK(item.getSalesOrder(), item.getPk().getShipperItemNumber()));
				// Copies the manufacturer rows of the sales order item. That item is found by the
				// sales order number and the shipper item number. Each copy is keyed by invoice
				// number, sales order item number and ii.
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
				// Margin is net in local currency minus quantity times average cost. For example,
				// a net of 200.00 at exchange 2 gives 100.00. Four units at 20 cost 80.00, so the
				// margin is 20.00.
				itemMargin = arPoItem.getArNet().divide(arPo.getExchange(), 2, BigDecimal.ROUND_HALF_UP).subtract(arPoItem.getQtyShipped().multiply(arPoItem.getAvgCost()).setScale(2, BigDecimal.ROUND_HALF_UP));
				// The percent is computed only for a positive net, which avoids dividing by zero.
				// Continuing the example, 20.00 / 100.00 = 0.2000, and movePointRight(2) gives
				// 20.00.
				if(arPoItem.getArNet()!=null && arPoItem.getArNet().compareTo(BigDecimal.ZERO)>0){
					itemMarginPercent = itemMargin.divide(item.getArNet().divide(arPo.getExchange(), 2, BigDecimal.ROUND_HALF_UP), 4, BigDecimal.ROUND_HALF_UP).movePointRight(2);
				}
				// Parts numbered "NA" have no standard cost in this calculation, so their average
				// cost is used instead.
				boolean isNa = "NA".equalsIgnoreCase(item.getPartNumber());
				itemMarginByStdCost = arPoItem.getArNet().divide(arPo.getExchange(), 2, BigDecimal.ROUND_HALF_UP).subtract(arPoItem.getQtyShipped().multiply(isNa?arPoItem.getAvgCost():stdCost).setScale(2, BigDecimal.ROUND_HALF_UP));
				if(arPoItem.getArNet()!=null && arPoItem.getArNet().compareTo(BigDecimal.ZERO)>0){
					itemMarginPercentByStdCost = itemMarginByStdCost.divide(item.getArNet().divide(arPo.getExchange(), 2, BigDecimal.ROUND_HALF_UP), 4, BigDecimal.ROUND_HALF_UP).movePointRight(2);
				}
				arPoItem.setMargin(itemMargin);
				arPoItem.setMarginPercent(itemMarginPercent);
				arPoItem.setMarginByStdCost(itemMarginByStdCost);
				arPoItem.setMarginPercentByStdCost(itemMarginPercentByStdCost);
				totalMargin = totalMargin.add(itemMargin);
				totalMarginByStdCost = totalMarginByStdCost.add(itemMarginByStdCost);
				// The total costs are in local currency. They later become the cost-of-goods debit
				// and the inventory credit.
				totalStdCost = totalStdCost.add(item.getQuantityShip().multiply(isNa?item.getAverageCost():stdCost).setScale(2, BigDecimal.ROUND_HALF_UP));
				totalCost = totalCost.add(item.getQuantityShip().multiply(item.getAverageCost()).setScale(2, BigDecimal.ROUND_HALF_UP));
				
				// Scaling to 4 decimals makes rates such as 13 and 13.0000 share one map key.
				BigDecimal taxRate = arPoItem.getTaxRate().setScale(4, BigDecimal.ROUND_HALF_UP);
				// Only positive rates with VAT enabled are accumulated. Zero-rate items add no tax
				// line.
				if(taxRate.compareTo(BigDecimal.ZERO)>0 && isSetupVAT){
					if(!gotoOneAccount) {
						//check is Sales tax account exist
						append(new SalesTaxRateAccountExistChecker("VAT", taxRate));
					}
					BigDecimal itemTotalTax = arPoItem.getArTax();
					// Adds this item's tax to the running total for its rate. For example, items
					// with 3.51 and 1.30 at 13 leave 4.81 under 13.0000.
					if(taxMap.containsKey(taxRate)){
						itemTotalTax=taxMap.get(taxRate).add(itemTotalTax);
						taxMap.remove(taxRate);
					}
					taxMap.put(taxRate, itemTotalTax);
				}
				arPo.getAccountsReceivableItems().add(arPoItem);
			}
			arPo.setTotalCost(totalCost);
			arPo.setTotalStdCost(totalStdCost);
			arPo.setMargin(totalMargin);
			arPo.setMarginByStdCost(totalMarginByStdCost);
			// The invoice-level percent divides by the net total converted at 4 decimals, not by
			// the sum of the rounded item nets, so it can differ slightly from the item percents.
			if(arPo.getSubNetTotal()!=null && arPo.getSubNetTotal().compareTo(BigDecimal.ZERO)>0){
				arPo.setMarginPercent(arPo.getMargin().divide((arPo.getSubNetTotal().divide(arPo.getExchange(), 4, BigDecimal.ROUND_HALF_UP)), 4, BigDecimal.ROUND_HALF_UP).movePointRight(2));
				arPo.setMarginPercentByStdCost(arPo.getMarginByStdCost().divide((arPo.getSubNetTotal().divide(arPo.getExchange(), 4, BigDecimal.ROUND_HALF_UP)), 4, BigDecimal.ROUND_HALF_UP).movePointRight(2));
			}
		}
		// The shipper is closed and points to the new invoice. Both changes are saved only when
		// execute runs.
		shipperPo.setStatus("CLOSED");
		shipperPo.setArInvoiceNumber(arPo.getInvoiceNumber());
		arPo.setStatus("OPEN");
		// The amount due is the grand total minus anything already recorded as paid on the
		// shipper.
		arPo.setAmountDue(arPo.getGrandTotal().subtract(arPo.getPaid()));

		/*
		 * Handle Invoice Debit/Credit GL
		 */

		GeneralLedger glPo = new GeneralLedger();
		// The number stays empty until setNewTransactionNumber assigns it, after every line has
		// been added.
		glPo.setTransactionNumber("");
		glPo.setTransactionDate(agent.getDateInvoiced());
		// Type "O" marks the sales entry. The prepayment entry below uses "R".
		glPo.setTransactionType("O");
		glPo.setBatch(arPo.getBatchNumber());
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
		// Fills in the customer name on the ledger entry from the customer id.
		append(new GlCustomerVendorNameFilter(glPo, "VENDOR_NAME", glPo.getCustomerId()));
		
		// The receivable debit in local currency. For example, 1150 at exchange 1.15 gives
		// 1000.00.
		BigDecimal arTotal = arPo.getGrandTotal().divide(arPo.getExchange(), 2, BigDecimal.ROUND_HALF_UP);
		//create record of Credit, as sales income
		//validate GA_BUSINESS_INCOME
		if (checkCompanyUnit) {
			append(new CompanyUnitAccountExistChecker("GA_BUSINESS_INCOME", new CompanyUnitAccountPK(companyUnitId, settingsPo.getGaBusinessIncome())));
		} else {
			append(new AccountNumberExistChecker("GA_BUSINESS_INCOME", settingsPo.getGaBusinessIncome()));
		}
		// This key object is shared by the income credit and the receivable debit. Both are item
		// 1, and both receive the transaction number when it is assigned.
		AccountCreditDebitPK gdGcPk = new AccountCreditDebitPK();
		gdGcPk.setItemNumber(new Integer(1));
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
		BigDecimal credit = BigDecimal.ZERO;
		BigDecimal originalCredit = BigDecimal.ZERO;
		BigDecimal arFre=BigDecimal.ZERO;
		// Cost lines are booked in this currency at exchange 1. If the lookup throws a
		// DBAccessException, the value keeps its initial one.
		String localCurrency = "";
		try {
			localCurrency = new CompanySettingsDao(getAccount()).getLocalCurrency();
		} catch (DBAccessException e1) {
		}
		// Freight is split out only when it is non-zero and an outbound freight account is
		// configured. Otherwise it stays inside the income credit.
		if (arPo.getFreightTotal().compareTo(BigDecimal.ZERO)!=0 && settingsPo!=null &&
				settingsPo.getGaOutboundFreight()!=null && !"".equals(settingsPo.getGaOutboundFreight().trim())) {
			//设置了运费科目时，运费单独记账
			arFre=arPo.getFreightTotal();
		}
		// Example: grand total 1130, freight 0 and tax 130 give income of 1000 with VAT. Without
		// VAT the tax stays inside the 1130 income.
		if(isSetupVAT) {
			originalCredit=arPo.getGrandTotal().subtract(arFre).subtract(arPo.getTaxTotal());
		} else {
			originalCredit=arPo.getGrandTotal().subtract(arFre);
		}
		// Income is converted to local currency. The original amount keeps the invoice-currency
		// value.
		credit = originalCredit.divide(arPo.getExchange(), 2, BigDecimal.ROUND_HALF_UP);
		gc.setCredit(credit);
		gc.setOriginalCredit(originalCredit);
		glPo.getAccountCredit().add(gc);
		
		//账目平均法时
		if ("WAC".equalsIgnoreCase(settingsPo.getInventoryValuation()) &&
				arPo.getTotalCost().compareTo(BigDecimal.ZERO)!=0) {
			//将实际成本的总和记入贷方
			AccountCreditDebitPK gcPk = new AccountCreditDebitPK();
			// Line numbers grow with the set size, so the cost credit becomes item 2.
			gcPk.setItemNumber(new Integer(glPo.getAccountCredit().size()+1));
			gcPk.setTransactionNumber(glPo.getTransactionNumber());
			AccountCredit gc1 = new AccountCredit();
			gc1.setPk(gcPk);
			gc1.setTransactionDate(glPo.getTransactionDate());
			gc1.setTransactionType("O");
			gc1.setAddressId(glPo.getCustomerId());
			gc1.setCompanyUnitId(arPo.getCompanyUnitId());
			// Under WAC the average cost is credited to the invoice's credit account, in local
			// currency, because the cost is already local.
			gc1.setAccountNumber(arPo.getCreditAccount());
			gc1.setCredit(arPo.getTotalCost());
			gc1.setOriginalCredit(arPo.getTotalCost());
			gc1.setExchange(BigDecimal.ONE);
			gc1.setCurrency(localCurrency);
			gc1.setDescription(agent.getGlSummary());
			glPo.getAccountCredit().add(gc1);
		//标准成本法时	
		}else if ("STANDARD".equalsIgnoreCase(settingsPo.getInventoryValuation()) &&
				arPo.getTotalStdCost().compareTo(BigDecimal.ZERO)!=0) {
			// Under STANDARD the same credit uses the standard-cost total instead. Only one of the
			// two branches can add a line.
			AccountCreditDebitPK gcPk = new AccountCreditDebitPK();
			gcPk.setItemNumber(new Integer(glPo.getAccountCredit().size()+1));
			gcPk.setTransactionNumber(glPo.getTransactionNumber());
			AccountCredit gc1 = new AccountCredit();
			gc1.setPk(gcPk);
			gc1.setTransactionDate(glPo.getTransactionDate());
			gc1.setTransactionType("O");
			gc1.setAddressId(glPo.getCustomerId());
			gc1.setCompanyUnitId(arPo.getCompanyUnitId());
			gc1.setAccountNumber(arPo.getCreditAccount());
			gc1.setCredit(arPo.getTotalStdCost());
			gc1.setOriginalCredit(arPo.getTotalStdCost());
			gc1.setExchange(BigDecimal.ONE);
			gc1.setCurrency(localCurrency);
			gc1.setDescription(agent.getGlSummary());
			glPo.getAccountCredit().add(gc1);
		}
		// A freight credit is added only when freight was split out above, and its account is
		// checked only then.
		if (arFre.compareTo(BigDecimal.ZERO)!=0) {//为freight增加账目贷项
			//validate GA_OUTBOUND_FREIGHT
			if (checkCompanyUnit) {
				append(new CompanyUnitAccountExistChecker("GA_OUTBOUND_FREIGHT", new CompanyUnitAccountPK(companyUnitId, settingsPo.getGaOutboundFreight())));
			} else {
				append(new AccountNumberExistChecker("GA_OUTBOUND_FREIGHT", settingsPo.getGaOutboundFreight()));
			}
			AccountCreditDebitPK gcPk = new AccountCreditDebitPK();
			gcPk.setItemNumber(new Integer(glPo.getAccountCredit().size()+1));
			gcPk.setTransactionNumber(glPo.getTransactionNumber());
			AccountCredit gc2 = new AccountCredit();
			gc2.setPk(gcPk);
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
		//增值税贷项：共用一个科目，或按税率分别记账
		if(isSetupVAT && taxMap.size()>0){
			// Pooled VAT produces one credit for the invoice's whole tax total, not one for each
			// map entry.
			if(gotoOneAccount){//是否共用同一个VAT Account
				//validate TAX_ACCOUNT_NUMBER
				if (checkCompanyUnit) {
					append(new CompanyUnitAccountExistChecker("TAX_ACCOUNT_NUMBER", new CompanyUnitAccountPK(companyUnitId, vatOneAccountNumber)));
				} else {
					append(new AccountNumberExistChecker("TAX_ACCOUNT_NUMBER", vatOneAccountNumber));
				}
				AccountCreditDebitPK gcPk = new AccountCreditDebitPK();
				gcPk.setItemNumber(new Integer(glPo.getAccountCredit().size()+1));
				gcPk.setTransactionNumber(glPo.getTransactionNumber());
				AccountCredit gc3 = new AccountCredit();
				gc3.setPk(gcPk);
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
				// The account for each rate comes from getTaxAccount. Every rate in the map adds
				// one numbered credit line.
				Iterator iter = taxMap.keySet().iterator();
				while(iter.hasNext()){
					BigDecimal taxRate=(BigDecimal)iter.next();
					//validate TAX_ACCOUNT_NUMBER
					if (checkCompanyUnit) {
						append(new CompanyUnitAccountExistChecker("TAX_ACCOUNT_NUMBER", new CompanyUnitAccountPK(companyUnitId, getTaxAccount(taxRate))));
					} else {
						append(new AccountNumberExistChecker("TAX_ACCOUNT_NUMBER", getTaxAccount(taxRate)));
					}
					AccountCreditDebitPK gcPk = new AccountCreditDebitPK();
					gcPk.setItemNumber(new Integer(glPo.getAccountCredit().size()+1));
					gcPk.setTransactionNumber(glPo.getTransactionNumber());
					AccountCredit gc3 = new AccountCredit();
					gc3.setPk(gcPk);
					gc3.setTransactionDate(glPo.getTransactionDate());
					gc3.setTransactionType("O");
					gc3.setAddressId(glPo.getCustomerId());
					gc3.setCompanyUnitId(companyUnitId);
					gc3.setAccountNumber(getTaxAccount(taxRate));
					// The per-rate tax is converted at the invoice exchange rate. The original
					// amount keeps the invoice-currency sum.
					gc3.setCredit(taxMap.get(taxRate).divide(arPo.getExchange(), 2, BigDecimal.ROUND_HALF_UP));
					gc3.setOriginalCredit(taxMap.get(taxRate));
					gc3.setExchange(arPo.getExchange());
					gc3.setCurrency(arPo.getCurrency());
					gc3.setDescription(agent.getGlSummary());
					glPo.getAccountCredit().add(gc3);
				}
			}
		}

		// The receivable account comes from the currency's account setup. If that lookup throws a
		// DBAccessException, the general AR account from the settings is used.
		AccountDebit gd = new AccountDebit();
		String aracc = "";
		try {
			aracc = coDao.getAccountsByCurrency(arPo.getCurrency(), true);
		} catch (DBAccessException e) {
			aracc = settingsPo.getGaAr();
		}
		if (checkCompanyUnit) {
			append(new CompanyUnitAccountExistChecker("GA_AR", new CompanyUnitAccountPK(companyUnitId,aracc)));
		} else {
			append(new AccountNumberExistChecker("GA_AR", aracc));
		}
		// Reuses the income credit's key, so the receivable debit is item 1 as well.
		gd.setPk(gdGcPk);
		gd.setTransactionDate(glPo.getTransactionDate());
		gd.setTransactionType("O");
		gd.setAddressId(glPo.getCustomerId());
		gd.setCompanyUnitId(companyUnitId);
		gd.setAccountNumber(aracc);
		// The debit is the converted grand total. Each credit is converted and rounded separately.
		gd.setDebit(arTotal);
		gd.setOriginalDebit(arPo.getGrandTotal());
		gd.setExchange(arPo.getExchange());
		gd.setCurrency(arPo.getCurrency());
		gd.setDescription(agent.getGlSummary());

		glPo.getAccountDebit().add(gd);
		
		//账目平均法时
		if ("WAC".equalsIgnoreCase(settingsPo.getInventoryValuation()) &&
				arPo.getTotalCost().compareTo(BigDecimal.ZERO)!=0) {
			// Cost-of-goods debits mirror the cost credits, with the same amount, branch and zero
			// test, so the cost entry nets to zero.
			if (checkCompanyUnit) {
				append(new CompanyUnitAccountExistChecker("COST_OF_GOODS_SOLD", new CompanyUnitAccountPK(companyUnitId, settingsPo.getGaCogs())));
			} else {
				append(new AccountNumberExistChecker("COST_OF_GOODS_SOLD", settingsPo.getGaCogs()));
			}
			AccountCreditDebitPK gdpk = new AccountCreditDebitPK();
			gdpk.setItemNumber(new Integer(glPo.getAccountDebit().size()+1));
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
		}
		//标准成本法时	
		else if ("STANDARD".equalsIgnoreCase(settingsPo.getInventoryValuation()) &&
				arPo.getTotalStdCost().compareTo(BigDecimal.ZERO)!=0) {
			if (checkCompanyUnit) {
				append(new CompanyUnitAccountExistChecker("COST_OF_GOODS_SOLD", new CompanyUnitAccountPK(companyUnitId, settingsPo.getGaCogs())));
			} else {
				append(new AccountNumberExistChecker("COST_OF_GOODS_SOLD", settingsPo.getGaCogs()));
			}
			AccountCreditDebitPK gdpk = new AccountCreditDebitPK();
			gdpk.setItemNumber(new Integer(glPo.getAccountDebit().size()+1));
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

		//set transaction number
		setNewTransactionNumber(glPo);
		//Check cash and bank balance before insert
		append(new GeneralLedgerApprovedByFilter(glPo, "APPROVED_BY", Constant.GLApprovedType.ARCM)).
		append(new BankOrCashAccountChecker("GENERAL_LEDGER", glPo)).
		append(new GeneralLedgerEmptyItemChecker("GENERAL_LEDGER", glPo));
		// Before this assignment, setNewTransactionNumber runs after every line has been added,
		// and the approval, bank-or-cash and empty-item rules are registered for the entry.
		gl = glPo;

		/*
		 * Use agent.isPrepayApply() flag to know whether need to do AR prepayment or not
		 */
		if (agent.isPrepayApply()) {
			// The prepay record is reached through the invoice's sales order. A database failure
			// here aborts construction.
			try {
				soPo = soDao.getSalesOrderPoById(arPo.getSalesOrderNumber());
				arpPo=arpDao.getArPrepayPoByPK(soPo.getArpNumber());
			} catch (DBAccessException e) {
				throw new BizException(e);
			}
			// The sales order prepay account must exist, checked against the unit when one is set.
			if (checkCompanyUnit) {
				append(new CompanyUnitAccountExistChecker("SALES_ORDER_PREPAY", 
						new CompanyUnitAccountPK(arPo.getCompanyUnitId(), settingsPo.getSalesOrderPrepay())));
			} else {
				append(new AccountNumberExistChecker("SALES_ORDER_PREPAY", settingsPo.getSalesOrderPrepay()));
			}
			// This local variable shadows the field and is copied into it at the end of the
			// branch.
			GeneralLedger prepaidGl = new GeneralLedger();
			append(new NewTransactionNumberFilter(prepaidGl, "GL_NUMBER", "setTransactionNumber", prepaidGl
					.getTransactionNumber()))
					.append(new UserNameToTrueNameFilter(prepaidGl, "LAST_CHANGE_USER", "setLastChangeUser",
							getUserName()));
			BigDecimal receiveTotal = BigDecimal.ZERO;
			// The amount applied is the smaller of the grand total and the prepay still unapplied.
			// For example, 800 prepaid with 200 applied leaves 600: a 500 invoice takes 500, and a
			// 700 invoice takes 600.
			if (arPo.getGrandTotal().compareTo(getPrepaidGl().subtract(getPrepayApply()))>=0) {
				receiveTotal = getPrepaidGl().subtract(getPrepayApply());
			} else {
				receiveTotal = arPo.getGrandTotal();
			}
			prepaidGl.setTransactionDate(agent.getDateInvoiced());
			prepaidGl.setTransactionType("R");
			// The check numbers behind the order's prepayments are stored as one comma-separated
			// string.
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
			append(new GlCustomerVendorNameFilter(prepaidGl, "VENDOR_NAME", prepaidGl.getCustomerId()));
			// The description and prepay number are set only when the invoice has items. The first
			// item supplies the text.
			if (arPo.getAccountsReceivableItems()!=null && arPo.getAccountsReceivableItems().size()>0) {
				AccountsReceivableItem poi = (AccountsReceivableItem) arPo.getAccountsReceivableItems().iterator().next();
				prepaidGl.setDescription(poi.getPartNumber()+", "+poi.getDescription()+" for AR Prepay Apply");
				prepaidGl.setArpNumber(arpPo.getArPrepayNumber());
			}
			// The credit and debit share this key, so both are item 1 of the prepayment entry.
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
			// The prepayment lines use the prepay record's exchange rate and currency, not the
			// invoice's.
			BigDecimal prepaidcredit = receiveTotal.divide(arpPo.getExchange(),
					2, BigDecimal.ROUND_HALF_UP);
			prepaidgc.setCredit(prepaidcredit);
			prepaidgc.setOriginalCredit(receiveTotal);
			prepaidgc.setExchange(arpPo.getExchange());
			prepaidgc.setCurrency(arpPo.getCurrency());
			prepaidgc.setDescription(agent.getGlSummary());

			// Debits the sales order prepay account for the amount credited to AR, so the
			// prepayment entry balances.
			AccountDebit prepaidgd = new AccountDebit();
			prepaidgd.setPk(prepaidgdGcPk);
			prepaidgd.setTransactionDate(prepaidGl.getTransactionDate());
			prepaidgd.setCompanyUnitId(companyUnitId);
			prepaidgd.setTransactionType("R");
			prepaidgd.setAddressId(prepaidGl.getCustomerId());
			prepaidgd.setAccountNumber(settingsPo.getSalesOrderPrepay());
			BigDecimal prepaiddebit = receiveTotal.divide(arpPo.getExchange(),
					2, BigDecimal.ROUND_HALF_UP);
			prepaidgd.setDebit(prepaiddebit);
			prepaidgd.setOriginalDebit(receiveTotal);
			prepaidgd.setExchange(arpPo.getExchange());
			prepaidgd.setCurrency(arpPo.getCurrency());
			prepaidgd.setDescription(agent.getGlSummary());
			prepaidGl.getAccountCredit().add(prepaidgc);
			prepaidGl.getAccountDebit().add(prepaidgd);
			// The applied amount becomes the invoice's paid amount, and the amount due is
			// recomputed from it.
			arPo.setPaid(receiveTotal);
			arPo.setArPaidInvoice(receiveTotal);
			BigDecimal due = arPo.getGrandTotal().subtract(receiveTotal);
			arPo.setAmountDue(due);
			// An invoice covered exactly becomes CLOSED. Any remainder, positive or negative,
			// keeps it OPEN.
			if(due.abs().compareTo(BigDecimal.ZERO)==0){
				arPo.setStatus("CLOSED");
			}else{
				arPo.setStatus("OPEN");
			}
			// Each item's status is aligned with the invoice status.
			if (arPo.getAccountsReceivableItems()!=null && arPo.getAccountsReceivableItems().size()>0) {
				Iterator iter = arPo.getAccountsReceivableItems().iterator();
				while (iter.hasNext()) {
					AccountsReceivableItem item = (AccountsReceivableItem) iter.next();
					item.setStatus(arPo.getStatus());
				}
			}
			// Adds the applied amount to the prepay's applied total and copies the result onto the
			// sales order. execute saves both.
			arpPo.setArPrepayApply(arpPo.getArPrepayApply().add(receiveTotal));
			soPo.setArPrepayApply(arpPo.getArPrepayApply());
			append(new GeneralLedgerApprovedByFilter(prepaidGl, "APPROVED_BY", Constant.GLApprovedType.ARCM))
					.append(new BankOrCashAccountChecker("GENERAL_LEDGER", glPo));
			// Increases the prepayment entry's category sequence by one before the entry is kept.
			prepaidGl.setCategorySequence(prepaidGl.getCategorySequence()+1);
			this.prepaidGl = prepaidGl;
		}
	}

	/**
	 * Writes in this order: the invoice, the proforma item stamps, the sales order and prepay, the
	 * settings, the sales ledger, the prepayment ledger and finally the shipper. Any
	 * DBAccessException becomes SAVE_TO_DB_ERROR.
	 */
	@Override
	public Object execute() throws BizException {
		try {
			new AccountARDao(getAccount()).addAR(arPo);
			// Stamps the shipper's proforma invoice items with the new invoice number and invoice
			// date.
			new WareHouseShippingDao(getAccount()).setProformaInvioceItemARNumberAndARDate(shipperPo
					.getShipperNumber(), arPo.getInvoiceNumber(), arPo.getDateInvoiced());
			// Both are set only in the prepayment branch, so they are written only when a
			// prepayment was applied.
			if (soPo != null && arpPo != null) {
				soDao.updateSalesOrder(soPo);
				arpDao.updateArpByPo(arpPo);
			}
			new CompanySettingsDao(getAccount()).updateAccountingSettings(settingsPo);
			if (gl != null) {
				new AccountGLDao(getAccount()).addGeneralLedgerPo(gl);
				// After each ledger entry is added, the valid-date update runs for that entry's
				// transaction date.
				new UpdateGeneralLedgerValidDateExecuter(gl.getTransactionDate(), getAccount()).execute();
			}
			if (prepaidGl != null) {
				new AccountGLDao(getAccount()).addGeneralLedgerPo(prepaidGl);
				new UpdateGeneralLedgerValidDateExecuter(prepaidGl.getTransactionDate(), getAccount()).execute();
			}
			new WareHouseShippingDao(getAccount()).updateShipperPo(shipperPo);
		} catch (DBAccessException e) {
			throw new BizException(e, "ACCOUNT_RECEIVABLE", BIZReason.SAVE_TO_DB_ERROR);
		}
		// The invoice number assigned by the filter is the result of the operation.
		return arPo.getInvoiceNumber();
	}

	private String getNewTransactionNumber(String maxPKNumber) {
		String pkPrefix = "GL";
		SimpleDateFormat dateFormat = new SimpleDateFormat("yy");
		int minPKDigits = maxPKNumber.length() - 2;
		Calendar rightNow = Calendar.getInstance();
		String year = dateFormat.format(rightNow.getTime());
		String pkNumberSuffix = null;

		if (maxPKNumber != null && !maxPKNumber.trim().equals("")) {
			int number = Integer.valueOf(maxPKNumber.trim().substring(pkPrefix.length() + year.length()))
					.intValue();
			pkNumberSuffix = String.valueOf(number + 1);
		} else {
			pkNumberSuffix = "1";
		}

		if (pkNumberSuffix.length() < minPKDigits - year.length()) {
			for (int i = minPKDigits - pkNumberSuffix.length() - year.length(); i > 0; i--) {
				pkNumberSuffix = "0" + pkNumberSuffix;
			}
		}

		String newPKNumber = pkPrefix + year + pkNumberSuffix;
		newPKNumber = newPKNumber.toUpperCase();
		return newPKNumber;
	}

	/**
	 * Wraps the lookup so that a database failure becomes FIND_SHIPPER_ERROR.
	 */
	private Shipper getShipperPo(String shipperNumber) throws BizException {
		try {
			return new WareHouseShippingDao(getAccount()).getShipperPoById(shipperNumber);
		} catch (DBAccessException ex) {
			throw new BizException("SHIPPER", BIZReason.FIND_SHIPPER_ERROR);
		}
	}
	
	/**
	 * Returns the manufacturer rows of one sales order item. A database failure becomes
	 * FIND_SALES_ORDER_ITEM_ERROR.
	 */
	private List<SalesOrderItemManufacturer> getAllSalesOrderItemMfg(SalesOrderItemPK pk) throws BizException {
		try {
			return new SalesOrderDao(getAccount()).getAllSalesOrderItemMfg(pk);
		} catch (DBAccessException ex) {
			throw new BizException("SALES_ORDER_ITEM", BIZReason.FIND_SALES_ORDER_ITEM_ERROR);
		}
	}

	/**
	 * The settings loaded here are also saved back in execute.
	 */
	private AccountingSettings getAccountingSettings() throws BizException {
		try {
			return new CompanySettingsDao(getAccount()).getAccountingSettingsPo();
		} catch (DBAccessException ex) {
			throw new BizException("ACCOUNT_SETTING", BIZReason.FIND_ACCOUNTING_SETTINGS_ERROR);
		}
	}
        
        /**
         * Supplies the locked transaction date used by the invoice-date check.
         */
        private GeneralLedgerSettings getGSPo()throws BizException{
            try{
                    return glDao.getGSPo();
            } catch(DBAccessException ex){
                    throw new BizException("ACCOUNT_SETTING", BIZReason.FIND_ACCOUNTING_SETTINGS_ERROR);
            }
        }
	
	
	/**
	 * Maps a scaled tax rate to its sales tax account. A failure becomes
	 * NOT_FOUND_TAX_RATE_ACCOUNT.
	 */
	private String getTaxAccount(BigDecimal taxRate) throws BizException{
		try {
			return new TaxAccountDao(getAccount()).getSalesTaxAccount(taxRate);
		} catch (DBAccessException ex) {
			throw new BizException("ACCOUNT_RECEIVABLE", BIZReason.NOT_FOUND_TAX_RATE_ACCOUNT);
		}
	}

	/*是否将所有销售税记入同一个VAT Account*/
	private boolean goToOneSalesTaxAccount()throws BizException{
		try {
			// Reports whether all sales tax is pooled into one account, which sets gotoOneAccount.
			return new TaxAccountDao(getAccount()).goToOneSalesTaxAccount();
		} catch (DBAccessException ex) {
			throw new BizException("ACCOUNT_RECEIVABLE", BIZReason.NOT_FOUND_TAX_RATE_ACCOUNT);
		}
	}

	/*获得共用的VAT Account（零税率科目）作为记账所用的科目*/
	private String getZeroSalesTaxAccount()throws BizException{
		try {
			// Returns the account that pooled VAT credits are booked to.
			return new TaxAccountDao(getAccount()).getZeroSalesTaxAccount();
		} catch (DBAccessException ex) {
			throw new BizException("ACCOUNT_RECEIVABLE", BIZReason.NOT_FOUND_TAX_RATE_ACCOUNT);
		}
	}

	/**
	 * Returns the sales analysis code of the given sales order.
	 */
	private String getSoSalesCodeIdByPk(String soNumber) throws BizException{
		try {
			return soDao.getSoSalesCodeIdBySoNumber(soNumber);
		} catch (DBAccessException ex) {
			throw new BizException("SALES_ORDER", BIZReason.FIND_DB_ERROR);
		}
	}

	/**
	 * Passes the account's system to CommonUtil along with the part keys.
	 */
	private BigDecimal getStdCost(String partNumber, String partType, String partFrom) throws BizException{
		try {
			return CommonUtil.getStdCost(partNumber, partType, partFrom, getAccount().getSystem());
		} catch (DBAccessException ex) {
			throw new BizException(ex, "PART", BIZReason.GET_PART_STANDARD_COST_ERROR);
		}
	}

	/**
	 * The total prepaid on the invoice's sales order. Together with the applied total it gives the
	 * unapplied prepay.
	 */
	private BigDecimal getPrepaidGl() throws BizException{
		try {
			return soDao.getSalesOrderArPrepayGl(arPo.getSalesOrderNumber());
		} catch (DBAccessException ex) {
			throw new BizException("SALES_ORDER", BIZReason.FIND_DB_ERROR);
		}
	}

	/**
	 * The prepay already applied on that order, read before this invoice adds its own amount.
	 */
	private BigDecimal getPrepayApply() throws BizException{
		try {
			return soDao.getSalesOrderArPrepayApply(arPo.getSalesOrderNumber());
		} catch (DBAccessException ex) {
			throw new BizException("SALES_ORDER", BIZReason.FIND_DB_ERROR);
		}
	}

	/**
	 * Joins the check numbers with a leading comma each, then strips the first comma. For example,
	 * 101 and 102 give ",101,102" and then "101,102". No sales order, or no checks, gives an empty
	 * string.
	 */
	private String getCheckNumber() throws BizException{
		Collection checkNumbers = null;
		String checks = "";
		try {
			if (BB2Util.isNotEmptyString(arPo.getSalesOrderNumber())) {
				checkNumbers = glDao.findCheckNumberBySOWithArp(arPo.getSalesOrderNumber());
				for (Iterator it = checkNumbers.iterator(); it.hasNext();) {
					String oneNumber = (String) it.next();
					checks += "," + oneNumber;
				}
			}
		} catch (DBAccessException ex) {
			throw new BizException(ex, "SALES_ORDER", BIZReason.FIND_DB_ERROR);
		}
		checks = checks.replaceFirst(",", "");
		return checks;
	}
	
	/**
	 * Registers the number filter, then copies the entry's transaction number into the key of
	 * every credit and debit line. It must be called after the last line is added, or later lines
	 * keep an empty number.
	 */
	private void setNewTransactionNumber(GeneralLedger gl)throws BizException{
		append(new NewTransactionNumberFilter(gl, "GL_NUMBER", "setTransactionNumber", gl
				.getTransactionNumber()));	
		Set acSet = gl.getAccountCredit();
		Iterator iter = acSet.iterator();
		while(iter.hasNext()){
			AccountCredit element = (AccountCredit) iter.next();
			AccountCreditDebitPK pk = element.getPk();
			pk.setTransactionNumber(gl.getTransactionNumber());
		}
		Set adSet = gl.getAccountDebit();	
		Iterator iter1 = adSet.iterator();
		while(iter1.hasNext()){
			AccountDebit element = (AccountDebit) iter1.next();
			AccountCreditDebitPK pk = element.getPk();
			pk.setTransactionNumber(gl.getTransactionNumber());
		}
	}
		
}
