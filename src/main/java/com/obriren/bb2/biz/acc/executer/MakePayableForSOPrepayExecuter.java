/*
 * Records a customer payment against one item of a sales order prepayment and posts it to the
 * general ledger. The constructor appends input checks and filters to the executer chain and loads
 * the accounting and ledger settings, the prepay header, the prepay item and the sales order. It
 * then builds a receipt ledger entry with one credit to the sales-order-prepay account and one
 * debit to the paying account. execute() must follow the constructor: it saves the sales order,
 * the prepay and the item, adds the ledger entry, then re-reads the received totals to set the due
 * amounts and the OPEN/CLOSED status.
 */
package com.obriren.bb2.biz.acc.executer;

import com.obriren.bb2.access.dao.AccountARPrepayDao;
import com.obriren.bb2.access.dao.AccountGLDao;
import com.obriren.bb2.access.dao.BB2CommonDao;
import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.SalesOrderDao;
import com.obriren.bb2.access.po.AccountCredit;
import com.obriren.bb2.access.po.AccountDebit;
import com.obriren.bb2.access.po.AccountingSettings;
import com.obriren.bb2.access.po.ArPrepay;
import com.obriren.bb2.access.po.ArPrepayItem;
import com.obriren.bb2.access.po.GeneralLedger;
import com.obriren.bb2.access.po.GeneralLedgerSettings;
import com.obriren.bb2.access.po.SalesOrder;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.acc.checker.AccountNumberExistChecker;
import com.obriren.bb2.biz.acc.checker.BankOrCashAccountChecker;
import com.obriren.bb2.biz.acc.checker.GeneralLedgerApprovedByFilter;
import com.obriren.bb2.biz.acc.checker.GeneralLedgerEmptyItemChecker;
import com.obriren.bb2.biz.acc.checker.GlCustomerVendorNameFilter;
import com.obriren.bb2.biz.acc.checker.NewTransactionNumberFilter;
import com.obriren.bb2.biz.addr.checker.AddressIdIsVendorChecker;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.NullFilter;
import com.obriren.bb2.biz.company.checker.CompanyUnitIdExistChecker;
import com.obriren.bb2.biz.company.checker.CurrencyExistChecker;
import com.obriren.bb2.biz.company.executer.CompanyUnitAccountExistChecker;
import com.obriren.bb2.biz.hr.checker.UserNameToTrueNameFilter;
import com.obriren.bb2.common.AccountCreditDebitPK;
import com.obriren.bb2.common.ArPrepayItemPK;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CompanyUnitAccountPK;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PrepayPaymentAgent;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;

/**
 * The constructor fills these fields and execute() reads them, so one instance handles exactly one
 * payment.
 */
public class MakePayableForSOPrepayExecuter extends Executer  {

	private ArPrepay po; 
	private ArPrepayItem itemPo; 
	private AccountARPrepayDao acountDao;

	private AccountingSettings settingsPo; 
	private GeneralLedgerSettings gsSettingsPo;
	private GeneralLedger gl;
	private SalesOrder salesPo;
	private SalesOrderDao salesDao;
	/**
	 * Stays ONE only until the constructor replaces it with the rate for the prepay currency.
	 */
	private BigDecimal exchange = BigDecimal.ONE;
	private PrepayPaymentAgent arpPaymentAgent;
	
	public MakePayableForSOPrepayExecuter(PrepayPaymentAgent arpPaymentAgent, BB2Account account) throws BizException {
		super(account);
		

		append(new NotNullChecker("USER_INPUT",arpPaymentAgent))
		.append(new NotNullChecker("USER_INPUT",arpPaymentAgent.getTotalPaid()))
		.append(new NotEmptyStringChecker("CHECK_NO",arpPaymentAgent.getCheckNumber()))
		.append(new NotEmptyStringChecker("ARP_NUMBER",arpPaymentAgent.getPrepayNumber()))
		.append(new NotEmptyStringChecker("ARP_ITEM_NUMBER",arpPaymentAgent.getPrapayItemNumber()))
		.append(new NotEmptyStringChecker("ACCOUNT_NUMBER",arpPaymentAgent.getAccountNumber()))
		.append(new NotEmptyStringChecker("VENDOR_ID",arpPaymentAgent.getAddressId()))
		.append(new AddressIdIsVendorChecker("VENDOR_ID",arpPaymentAgent.getAddressId()))
		
		.append(new AccountNumberExistChecker("ACCOUNT_NUM",arpPaymentAgent.getAccountNumber()))
	    .append(new NullFilter(arpPaymentAgent, "PAY_DATE", "setDatePaid", arpPaymentAgent.getDatePaid(), new Date()))
		.append(new NullFilter(arpPaymentAgent, "BATCH_RUN_NUMBER", "setBatchRunNumber", arpPaymentAgent.getBatchRunNumber(), ""));
		
		// A company unit of "0" counts as no unit, so the unit checks are skipped for it.
		if(BB2Util.isNotEmptyString(arpPaymentAgent.getCompanyUnitId()) && !arpPaymentAgent.getCompanyUnitId().equalsIgnoreCase("0")){
			append(new CompanyUnitIdExistChecker("COMPANY_UNIT_ID",arpPaymentAgent.getCompanyUnitId()))
			.append(new CompanyUnitAccountExistChecker("COMPANY_UNIT_ACCOUNT",new CompanyUnitAccountPK(arpPaymentAgent.getCompanyUnitId(), arpPaymentAgent.getAccountNumber())));
		}
		
		settingsPo = getAccountingSettings();
		gsSettingsPo = getGSPo();
		salesPo = new SalesOrder(); 
		salesDao = new SalesOrderDao(getAccount());
		acountDao = new AccountARPrepayDao(getAccount());

		append(new NotNullChecker("ACCOUNTING_SETTINGS",settingsPo))
		.append(new NotNullChecker("GS",gsSettingsPo))
		.append(new NotNullChecker("TD_LOCKED",gsSettingsPo.getLockedTransactionDate()))
		.append(new NotNullChecker("TD_VALID",gsSettingsPo.getValidTransactionDate()))
		.append(new NotEmptyStringChecker("PREPAY_ACCOUNT_NUMBER",settingsPo.getSalesOrderPrepay()))
		.append(new AccountNumberExistChecker("PREPAY_ACCOUNT_NUM",settingsPo.getSalesOrderPrepay()));
		
        // pay date plus the allowed days must be after the locked date, and the pay date not in the future
        Calendar rightNow = Calendar.getInstance();
        // The allowed window is the pay date plus glNdaysOk days; for example, a pay date of day
        // 10 with 5 allowed days gives day 15, so a locked date on or after day 15 rejects the
        // payment.
        rightNow.setTime(arpPaymentAgent.getDatePaid());
        rightNow.add(Calendar.DATE, settingsPo.getGlNdaysOk());
        Date newValideDate = rightNow.getTime();
        if(BB2Util.compareDateWithoutTime( newValideDate, gsSettingsPo.getLockedTransactionDate()) <= 0) {
            throw new BizException("ACCOUNT_RECEIVABLE_PREPAY",BIZReason.INVALID_PAY_DATE);
        }  
        // A pay date later than today is rejected, and the time of day is ignored on both sides.
        if (BB2Util.compareDateWithoutTime( arpPaymentAgent.getDatePaid(), new Date()) > 0){
            throw new BizException("ACCOUNT_RECEIVABLE_PREPAY",BIZReason.INVALID_PAY_DATE);
        }
		po = getArPrepayPo(arpPaymentAgent.getPrepayNumber()); 
		itemPo = getArPrepayItemPo(new ArPrepayItemPK(arpPaymentAgent.getPrepayNumber(), arpPaymentAgent.getPrapayItemNumber())); 


		append(new CurrencyExistChecker("CURRENCY",po.getCurrency()));
		// The rate is taken for the current date, not for the pay date.
		exchange = CommonUtil.getCurrencyExchangeRate(new Date(), po.getCurrency(), this.getAccount());
		// The prepay's own unit must be linked to the sales-order-prepay account, because the
		// credit line below posts there under that unit.
		if(BB2Util.isNotEmptyString(po.getCompanyUnitId()) && !po.getCompanyUnitId().equalsIgnoreCase("0")){
			append(new CompanyUnitIdExistChecker("COMPANY_UNIT_ID",po.getCompanyUnitId()))
			.append(new CompanyUnitAccountExistChecker("SALES_ORDER_PREPAY",new CompanyUnitAccountPK(po.getCompanyUnitId(), settingsPo.getSalesOrderPrepay())));
		}
		
		
		// This local shadows the gl field and is only copied into it once the entry is complete.
		GeneralLedger gl = new GeneralLedger();
		// The filter receives the setter name and the current value, so it can assign a new
		// transaction number to gl.
		append(new NewTransactionNumberFilter(gl, "GL_NUMBER", "setTransactionNumber", gl.getTransactionNumber()))
		.append(new UserNameToTrueNameFilter(gl,"LAST_CHANGE_USER", "setLastChangeUser", getUserName()));
		
		

		gl.setTransactionDate(arpPaymentAgent.getDatePaid());
		// "R" is also the type of the credit and debit lines, so the header and lines agree.
		gl.setTransactionType("R");
		gl.setCheckNumber(arpPaymentAgent.getCheckNumber());
		gl.setReceived(arpPaymentAgent.getTotalPaid());
		gl.setLastChangeDate(new Date());
		gl.setComments(arpPaymentAgent.getComments());
		gl.setSalesOrderNumber(po.getSalesOrderNumber());
		gl.setCustomerId(po.getCustomerId());
		gl.setCurrency(po.getCurrency());
		gl.setExchange(exchange);
		gl.setArpNumber(po.getArPrepayNumber());
		gl.setArpItemNumber(arpPaymentAgent.getPrapayItemNumber());
		gl.setCheckRunNumber(arpPaymentAgent.getBatchRunNumber());
		
		try {
			 salesPo = salesDao.getSalesOrderPoById(po.getSalesOrderNumber());
		}catch (DBAccessException e) {
			throw new BizException(e);
		}
		// These amounts are provisional. For example, an item prepay of 1000 with 300 already
		// posted and a payment of 200 gives 500 posted and 500 due. execute() recomputes them from
		// the database.
		itemPo.setArpiPrepayGl(itemPo.getArpiPrepayGl().add(arpPaymentAgent.getTotalPaid()));
		itemPo.setArpiPrepayDue(itemPo.getArpiPrepay().subtract(itemPo.getArpiPrepayGl()));
		// The header totals are mirrored onto the sales order so both records show the same posted
		// and due amounts.
		BigDecimal prepayGl = po.getArPrepayGl().add(arpPaymentAgent.getTotalPaid());
		BigDecimal prepayDue = po.getArPrepay().subtract(prepayGl);
		po.setArPrepayGl(prepayGl);
		po.setArPrepayDue(prepayDue);
		salesPo.setArPrepayGl(prepayGl);
		salesPo.setArPrepayDue(prepayDue);

		append(new GlCustomerVendorNameFilter(gl, "VENDOR_NAME", gl.getCustomerId()));
		
		// The credit and the debit share one key, item 1 of this transaction.
		AccountCreditDebitPK gdGcPk = new AccountCreditDebitPK();
		gdGcPk.setItemNumber(new Integer(1));
		gdGcPk.setTransactionNumber(gl.getTransactionNumber());

		AccountCredit gc = new AccountCredit();
		gc.setPk(gdGcPk);
		gc.setTransactionDate(gl.getTransactionDate());
		gc.setTransactionType("R");
		gc.setAddressId(gl.getCustomerId());
		// The credit uses the prepay's company unit, while the debit below uses the unit given
		// with the payment.
		gc.setCompanyUnitId(po.getCompanyUnitId());
		gc.setAccountNumber(settingsPo.getSalesOrderPrepay());
		// Converts the paid amount to the base currency at two decimals, rounding half up; for
		// example, 110 at an exchange of 1.1 gives 100.00, while the original credit keeps 110. An
		// exchange of zero makes divide throw an ArithmeticException.
		BigDecimal credit = arpPaymentAgent.getTotalPaid().divide(exchange, 2, BigDecimal.ROUND_HALF_UP);
		gc.setCredit(credit);
		gc.setOriginalCredit(arpPaymentAgent.getTotalPaid());
		gc.setExchange(exchange);
		gc.setCurrency(po.getCurrency());

		AccountDebit gd = new AccountDebit();
		gd.setPk(gdGcPk);
		gd.setTransactionDate(gl.getTransactionDate());
		gd.setTransactionType("R");
		gd.setAddressId(gl.getCustomerId());
		gd.setCompanyUnitId(arpPaymentAgent.getCompanyUnitId());
		gd.setAccountNumber(arpPaymentAgent.getAccountNumber());
		// Computed exactly like the credit, so the two lines always balance.
		BigDecimal debit = arpPaymentAgent.getTotalPaid().divide(exchange, 2, BigDecimal.ROUND_HALF_UP);
		gd.setDebit(debit);
		gd.setOriginalDebit(arpPaymentAgent.getTotalPaid());
		gd.setExchange(exchange);
		gd.setCurrency(po.getCurrency());

		gl.getAccountCredit().add(gc);
		gl.getAccountDebit().add(gd);

		AccountGLDao.setGeneralLedgerSummary(gl, arpPaymentAgent.getGlSummary());

		// The approval filter uses the ARCM type, and the checkers then inspect the finished entry
		// with its single credit and debit.
		append(new GeneralLedgerApprovedByFilter(gl, "APPROVED_BY", Constant.GLApprovedType.ARCM))
		.append(new BankOrCashAccountChecker("GENERAL_LEDGER", gl))
		.append(new GeneralLedgerEmptyItemChecker("GENERAL_LEDGER", gl));
		this.gl = gl;
		this.arpPaymentAgent = arpPaymentAgent;
		}
	
	/***
	 * Return transaction number if success make payable for SalesOrderPrepay
	 * 
	 */
	
	@Override
	public Object execute() throws BizException {
		
		// Order matters here: the records are saved first, then the entry is added, then the
		// session is flushed so the total queries below can see the new ledger rows.
		try {
			
			this.salesDao.updateSalesOrder(salesPo);
			this.acountDao.updateArpByPo(po);
			this.acountDao.updateArpItemByPo(itemPo);
			// Moves the ledger's valid transaction date to match this entry's date before the
			// entry is added.
			new UpdateGeneralLedgerValidDateExecuter(gl.getTransactionDate(), getAccount()).execute();
			new AccountGLDao(getAccount()).addGeneralLedgerPo(gl);
			new BB2CommonDao(getAccount()).flushCurrentHibernateSession();
			// The totals come from the database and replace the provisional sums set in the
			// constructor, so payments posted in the meantime are counted.
			BigDecimal totalReceived = getTotalReceived(arpPaymentAgent.getPrepayNumber());
			BigDecimal itemTotal = getArPrepayItemTotalReceived(new ArPrepayItemPK(arpPaymentAgent.getPrepayNumber(), arpPaymentAgent.getPrapayItemNumber()));
			String   checkNumber = arpPaymentAgent.getCheckNumber();
			
			
			this.po.setLastChangeDate(new Date());
			this.po.setLastChangeUser(gl.getLastChangeUser());
			this.po.setCheck(checkNumber);
			this.po.setArPrepayGl(totalReceived);
			this.itemPo.setArpiPrepayGl(itemTotal);
			BigDecimal due=this.po.getArPrepay().subtract(totalReceived);
			BigDecimal itemDue = this.itemPo.getArpiPrepay().subtract(itemTotal);
			this.po.setArPrepayDue(due);
			this.itemPo.setArpiPrepayDue(itemDue);
			// A record is CLOSED only when the due amount is exactly zero. An overpayment leaves a
			// negative due amount, so the status stays OPEN; for example, a prepay of 500 with 600
			// received gives -100 due.
			if(due.abs().compareTo(BigDecimal.ZERO) == 0){
				this.po.setStatus("CLOSED");
			}else{
				this.po.setStatus("OPEN");
			}
			if(itemDue.abs().compareTo(BigDecimal.ZERO) == 0){
				this.itemPo.setStatus("CLOSED");
			}else{
				this.itemPo.setStatus("OPEN");
			}
			// This second save writes the recomputed totals, due amounts and status over the
			// values stored at the start of execute().
			new AccountARPrepayDao(getAccount()).updateArpByPo(po);
			new AccountARPrepayDao(getAccount()).updateArpItemByPo(itemPo);
		} catch (DBAccessException e) {
			// Any failure in the database calls above surfaces as a save error for the prepay.
			throw new BizException(e, "ACCOUNT_RECEIVABLE_PREPAY", BIZReason.SAVE_TO_DB_ERROR);
		}

		// The caller gets the transaction number of the new ledger entry.
		return this.gl.getTransactionNumber();
	}

	/**
	 * Each lookup helper below opens a new DAO on the current account and turns a
	 * DBAccessException into a BizException with a reason specific to that lookup.
	 */
	private AccountingSettings getAccountingSettings()throws BizException{
		try{
			return new CompanySettingsDao(getAccount()).getAccountingSettingsPo();
		}catch(DBAccessException ex){
			throw new BizException("ACCOUNT_SETTING", BIZReason.FIND_ACCOUNTING_SETTINGS_ERROR);
		}
	}
	
	private GeneralLedgerSettings getGSPo()throws BizException{
		try{
			return new AccountGLDao(getAccount()).getGSPo();
		}catch(DBAccessException ex){
			throw new BizException("ACCOUNT_SETTING", BIZReason.FIND_GENERAL_LEDGER_SETTINGS);
		}
	}
	
	private ArPrepay getArPrepayPo(String arpNumber)throws BizException{
		try{
			return new AccountARPrepayDao(getAccount()).getArPrepayPoByPK(arpNumber);
		}catch(DBAccessException ex){
			throw new BizException("ACCOUNT_RECEIVABLE_PREPAY", BIZReason.FIND_ARP_ERROR);
		}		
	}
	
	private ArPrepayItem getArPrepayItemPo(ArPrepayItemPK  pk)throws BizException{
		try{
			return new AccountARPrepayDao(getAccount()).getArPrepayItemPoByPK(pk);
		}catch(DBAccessException ex){
			throw new BizException("ACCOUNT_RECEIVABLE_PREPAY", BIZReason.FIND_ARP_ITEM_ERROR);
		}		
	}

	/**
	 * Returns the database total received for the whole prepay, which execute() uses to set the
	 * header's posted and due amounts.
	 */
	private BigDecimal getTotalReceived (String arpNumber) throws BizException {
		try{
			return new AccountARPrepayDao(getAccount()).getArPrepayTotalReceived(arpNumber);
		}catch(DBAccessException ex){
			throw new BizException("ACCOUNT_RECEIVABLE_PREPAY", BIZReason.FIND_ARP_ERROR);
		}
	}

	/**
	 * Returns the same kind of total for a single item, so the item's status is decided separately
	 * from the header's.
	 */
	private BigDecimal getArPrepayItemTotalReceived (ArPrepayItemPK  pk) throws BizException {
		try{
			return new AccountARPrepayDao(getAccount()).getArPrepayItemTotalReceived(pk);
		}catch(DBAccessException ex){
			throw new BizException("ACCOUNT_RECEIVABLE_PREPAY", BIZReason.FIND_ARP_ITEM_ERROR);
		}
	}

	private Date getArPrepayLastPaidDate (String arpNumber) throws BizException {
		try{
			return new AccountARPrepayDao(getAccount()).getArPrepayLastPaidDate(arpNumber);
		}catch(DBAccessException ex){
			throw new BizException("ACCOUNT_RECEIVABLE_PREPAY", BIZReason.FIND_ARP_ERROR);
		}
	}
	
}
