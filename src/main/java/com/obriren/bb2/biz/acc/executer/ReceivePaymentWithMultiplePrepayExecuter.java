/*
 * Records one customer payment against a single accounts-receivable record by drawing on the
 * prepayments of several sales orders. The constructor does all the preparation. It loads the AR
 * record, the settings and, for each sales order keyed in the agent's paid-amount map, that order
 * and its prepay record. It checks dates, company units and the prepay left, then builds one
 * general-ledger transaction with a credit and a debit per order and marks AR items paid in
 * memory. execute() must run afterwards to save the updated orders, prepays and ledger, then
 * recompute and save the AR record's paid total, amount due and status.
 */
package com.obriren.bb2.biz.acc.executer;

import com.obriren.bb2.access.dao.AccountARDao;
import com.obriren.bb2.access.dao.AccountARPrepayDao;
import com.obriren.bb2.access.dao.AccountGLDao;
import com.obriren.bb2.access.dao.BB2CommonDao;
import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.SalesOrderDao;
import com.obriren.bb2.access.po.AccountCredit;
import com.obriren.bb2.access.po.AccountDebit;
import com.obriren.bb2.access.po.AccountingSettings;
import com.obriren.bb2.access.po.AccountsReceivable;
import com.obriren.bb2.access.po.AccountsReceivableItem;
import com.obriren.bb2.access.po.ArPrepay;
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
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CompanyUnitAccountPK;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PaymentAgent;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Logger;

public class ReceivePaymentWithMultiplePrepayExecuter extends Executer{
	private static Logger logger = Logger.getLogger(ReceivePaymentWithMultiplePrepayExecuter.class);

	/**
	 * The AR record being paid. Its items are grouped into arItemsMap, and it is saved again at
	 * the end of execute().
	 */
	private AccountsReceivable po;
	private AccountingSettings settingsPo;
	private GeneralLedgerSettings gsSettingsPo;
	/**
	 * The finished ledger transaction, assigned only at the end of the constructor. execute()
	 * reads it to save it and to return its transaction number.
	 */
	private GeneralLedger gl;
	
	private SalesOrderDao salesDao;
	private AccountARPrepayDao prepayDao;
	
	/**
	 * Reassigned on every pass of the per-order loop, so each order's credit and debit use the
	 * rate chosen on that pass.
	 */
	private BigDecimal exchange = BigDecimal.ZERO;
	private PaymentAgent paymentAgent;
	
	//key = sales order number; value = the AR items of that sales order
	private Map<String, ArrayList<AccountsReceivableItem> > arItemsMap = new HashMap<String, ArrayList<AccountsReceivableItem> >(); 
	
	/**
	 * Filled in the same loop order as prepayPos, one entry per sales order paid. execute() saves
	 * both lists.
	 */
	private ArrayList<SalesOrder> salesPos = new ArrayList<SalesOrder>();
	private ArrayList<ArPrepay> prepayPos = new ArrayList<ArPrepay>();


	public ReceivePaymentWithMultiplePrepayExecuter(PaymentAgent agent, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("USER_INPUT", agent))
	    .append(new NotNullChecker("USER_INPUT", agent.getTotalPaid()))
	    .append(new NotEmptyStringChecker("CHECK_NO", agent.getCheckNumber()))
	    .append(new NotEmptyStringChecker("AR_NUMBER",agent.getArApNumber() ))
	    .append(new NotEmptyStringChecker("VENDOR_ID",agent.getAddressId() ))
	    .append(new AddressIdIsVendorChecker("VENDOR_ID",agent.getAddressId() ))
	    .append(new NullFilter(agent, "PAY_DATE", "setDatePaid", agent.getDatePaid(), new Date()))  //if nothing passed in, use current date
	    .append(new NullFilter(agent, "BATCH_RUN_NUMBER", "setBatchRunNumber", agent.getBatchRunNumber(), "")); //if nothing passed in, use empty string
	    // Company-unit checks run only when a unit id is given and it is not "0".
	    if ( BB2Util.isNotEmptyString( agent.getCompanyUnitId())
				&& !agent.getCompanyUnitId().equalsIgnoreCase("0") 
		) {
			append(new CompanyUnitIdExistChecker("COMPANY_UNIT_ID",agent.getCompanyUnitId() ))
			.append(new NotEmptyStringChecker("ACCOUNT_NUMBER",agent.getAccountNumber() ))
			.append(new CompanyUnitAccountExistChecker("COMPANY_UNIT_ACCOUNT", new CompanyUnitAccountPK(agent.getCompanyUnitId(), agent.getAccountNumber()) ))
			;
		}
		

		settingsPo = getAccountingSettings();
			
	    gsSettingsPo = getGSPo();
	    salesDao = new SalesOrderDao(getAccount());
		prepayDao = new AccountARPrepayDao(getAccount());
		
		paymentAgent = agent;
		// The AR record is loaded here because its currency, items and company unit feed every
		// later step.
		po = getARPo(agent.getArApNumber());
		append(new CurrencyExistChecker("CURRENCY", po.getCurrency()));
		
		String aracc = "";
		// The receivable account is looked up by the AR currency. If that lookup fails with a
		// database error, the general AR account from the accounting settings is used instead.
		try {
			aracc = (new CompanySettingsDao(getAccount()) ).getAccountsByCurrency(po.getCurrency(), true);
		} catch (DBAccessException e1) {
			aracc = settingsPo.getGaAr();
		}
		
	    append(new NotNullChecker("ACCOUNTING_SETTINGS", settingsPo))
	    	.append(new NotNullChecker("GS", gsSettingsPo))
		    .append(new NotNullChecker("TD_LOCKED", gsSettingsPo.getLockedTransactionDate()))
		    .append(new NotNullChecker("TD_VALID", gsSettingsPo.getValidTransactionDate()))
			.append(new AccountNumberExistChecker("GA_AR", aracc ))
			.append(new AccountNumberExistChecker("SALES_ORDER_PREPAY", settingsPo.getSalesOrderPrepay()));

	    // The cutoff is the pay date plus the configured allowance of days. It must fall strictly
	    // after the locked transaction date, compared without time. With a 5-day allowance, a
	    // payment dated 5 days before the locked date lands on it and is rejected, while one dated
	    // 4 days before passes.
	    Calendar rightNow = Calendar.getInstance();
			rightNow.setTime(agent.getDatePaid());
			rightNow.add(Calendar.DATE, settingsPo.getGlNdaysOk());
			Date newValideDate = rightNow.getTime(); //newValideDate = current payment datePaid + settings days
			
	    if (BB2Util.compareDateWithoutTime(newValideDate, gsSettingsPo.getLockedTransactionDate()) <= 0) {
	    	throw new BizException("ACCOUNT_RECEIVABLE_PAYMENT", BIZReason.INVALID_PAY_DATE); 
	    }
	    if (BB2Util.compareDateWithoutTime(agent.getDatePaid(), new Date()) > 0) { //payment date can't be in the future
	    	throw new BizException("ACCOUNT_RECEIVABLE_PAYMENT", BIZReason.INVALID_PAY_DATE);
	    }
		
		// Groups the AR items by sales order number, keeping their order, so later steps can total
		// and pay one order's items at a time.
		Iterator<AccountsReceivableItem> itemIt = po.getAccountsReceivableItems().iterator();
		while (itemIt.hasNext()) {
			AccountsReceivableItem item = itemIt.next();
			ArrayList<AccountsReceivableItem> items = arItemsMap.get( item.getSalesOrderNumber() );
			if (items == null) {
				items = new ArrayList<AccountsReceivableItem>();
				arItemsMap.put(item.getSalesOrderNumber(), items );
			}
			items.add(item);
		}
		
		//key = sales order number; value = the amount paid
		Iterator<String> it = agent.getTotalPaidMap().keySet().iterator();
		
		
		GeneralLedger gl = new GeneralLedger();
		
		append(new NewTransactionNumberFilter(gl, "GL_NUMBER", "setTransactionNumber", gl.getTransactionNumber() ))
		.append(new UserNameToTrueNameFilter(gl, "LAST_CHANGE_USER", "setLastChangeUser", getUserName()));
		
		gl.setTransactionDate(agent.getDatePaid());
		gl.setTransactionType("R");
		gl.setCheckNumber(agent.getCheckNumber());
		gl.setLastChangeDate(new Date());
		gl.setComments(agent.getComments());
		gl.setSalesOrderNumber(po.getSalesOrderNumber());
		gl.setCustomerId(po.getCustomerId());
		gl.setCurrency(po.getCurrency()); 	
		gl.setExchange(agent.getExchangeRate());
		gl.setInvoiceNumber(po.getInvoiceNumber());
		gl.setShipperNumber(po.getShipperNumber());
		gl.setCheckRunNumber(agent.getBatchRunNumber());
		// The received amount is the sum of every order's share in the paid map, not a single
		// figure from the agent.
		gl.setReceived(getTotalPaid());
		gl.setCustomerPo(po.getCustomerPoNumber());
		append(new GlCustomerVendorNameFilter(gl, "VENDOR_NAME", gl.getCustomerId()));
		
		
		
    	// One pass per sales order in the agent's paid map. Each pass loads the order and its
    	// prepay, checks them, and adds one credit/debit pair to the ledger.
    	while( it.hasNext()) {
    		String soNumber = it.next();
    		SalesOrder salesPo = null;
    		ArPrepay prepayPo = null;
    		try {
				salesPo = salesDao.getSalesOrderPoById( soNumber );
				prepayPo = prepayDao.getArPrepayPoByPK(salesPo.getArpNumber());
				salesPos.add(salesPo);
				prepayPos.add(prepayPo);
			} catch (DBAccessException e) {
				throw new BizException (e);			
			}
			// The AR record's company unit, trimmed, must match the prepay's unit, ignoring case.
			// Otherwise the whole payment is refused.
			if ( !po.getCompanyUnitId().trim().equalsIgnoreCase( prepayPo.getCompanyUnitId()) ) {
				throw new BizException("PREPAY AND AR", BIZReason.COMPANY_UNIT_DOES_NOT_MATCH, new String[]{po.getCompanyUnitId(),  prepayPo.getCompanyUnitId()} );
			}
			
			if( BB2Util.isNotEmptyString( prepayPo.getCompanyUnitId())
					&& !prepayPo.getCompanyUnitId().equalsIgnoreCase("0") 
			) {
					append(new CompanyUnitIdExistChecker("COMPANY_UNIT_ID",prepayPo.getCompanyUnitId() ))
					.append(new CompanyUnitAccountExistChecker("SALES_ORDER_PREPAY", new CompanyUnitAccountPK(prepayPo.getCompanyUnitId(), settingsPo.getSalesOrderPrepay()) ))
					.append(new CompanyUnitAccountExistChecker("GA_AR", new CompanyUnitAccountPK(prepayPo.getCompanyUnitId(), aracc)) )
					;
				
			}
    		
    			// The ledger description always comes from the first AR item. The prepay number is
    			// overwritten on each pass, so the ledger keeps the last order's prepay.
    			if( po.getAccountsReceivableItems()!= null && po.getAccountsReceivableItems().size() > 0) {
    				AccountsReceivableItem poi=(AccountsReceivableItem)po.getAccountsReceivableItems().iterator().next();
    				gl.setDescription(poi.getPartNumber() +", " + poi.getDescription() +" for AR Write Off");
    				gl.setArpNumber(prepayPo.getArPrepayNumber());
    			}
    		
    	
			// A supplied nonzero rate is used as given. A null or zero rate falls back to the
			// system rate for the prepay currency, taken for the current date rather than the pay
			// date.
			if (agent.getExchangeRate() != null && BigDecimal.ZERO.compareTo(agent.getExchangeRate()) != 0) {
				exchange = agent.getExchangeRate();
			} else { //use the system exchange rate of the day
				exchange = CommonUtil.getCurrencyExchangeRate(new Date(),prepayPo.getCurrency(), getAccount()); 
			}
		
			
			BigDecimal arpGl = salesPo.getArPrepayGl();
			BigDecimal arpApply = salesPo.getArPrepayApply();
			BigDecimal total = (BigDecimal)agent.getTotalPaidMap().get(soNumber);
			BigDecimal due = getItemsTotalDueWithSO(soNumber);

			// Rejects an order's share when it exceeds either the prepay still unapplied or that
			// order's open AR balance. For example, prepay GL 500 with 200 already applied leaves
			// 300, so a share of 350 fails. A share of 250 fails too if that order's items owe
			// only 240.
			if (  arpGl.subtract(arpApply).compareTo(total) < 0
				  || total.compareTo(due) > 0 ) {
				throw new BizException("ACCOUNT_RECEIVABLE_PREPAY", BIZReason.AR_PREPAY_GL_IS_NOT_ENOUGH);
			}
		
		//add to credit, debit
        AccountCreditDebitPK gdGcPk = new AccountCreditDebitPK();
		// The credit and the debit share this one key object. Its item number is the count of
		// credits already added plus one, so pairs are numbered 1, 2, 3 in loop order.
		gdGcPk.setItemNumber(new Integer(gl.getAccountCredit().size() + 1));
		gdGcPk.setTransactionNumber(gl.getTransactionNumber() ) ;
			
    			//need to credit aracc and debit salesOrderPrepay
    			AccountCredit gc=new AccountCredit();
        		gc.setPk(gdGcPk);
        		gc.setTransactionDate(gl.getTransactionDate());
        		gc.setCompanyUnitId(prepayPo.getCompanyUnitId());
        		gc.setTransactionType("R");
        		gc.setAddressId(gl.getCustomerId());
        		// The credit goes to the receivable account chosen above, and the matching debit
        		// goes to the sales-order prepay account.
        		gc.setAccountNumber(aracc);
        		
        		// Each pass through the loop builds this credit from this order's share in total,
        		// not from the whole payment total. The amount in home currency is rounded to 2
        		// places, half up. For example, 1000.00 at exchange 1.25 gives 800.00, and the
        		// original 1000.00 is kept in the original-credit field.
        		BigDecimal credit = (total.divide(exchange, 2, BigDecimal.ROUND_HALF_UP));
    			gc.setCredit(credit);
    			gc.setOriginalCredit(total);
    			gc.setExchange(exchange);
    			gc.setCurrency(prepayPo.getCurrency());
    			
    			
    			gc.setDescription(agent.getGlSummary());   
    			
    			
    		AccountDebit gd=new AccountDebit();
    			gd.setPk(gdGcPk);
    			gd.setTransactionDate(gl.getTransactionDate());
    			gd.setCompanyUnitId(prepayPo.getCompanyUnitId());
    			gd.setTransactionType("R");
    			gd.setAddressId(gl.getCustomerId());
    			gd.setAccountNumber(settingsPo.getSalesOrderPrepay());
    			// Computed the same way as the credit, so each pair balances exactly in home
    			// currency.
    			BigDecimal debit = (total.divide(exchange, 2, BigDecimal.ROUND_HALF_UP));
    			gd.setDebit(debit);
    			gd.setOriginalDebit(total);
    			gd.setExchange(exchange);
    			gd.setCurrency(prepayPo.getCurrency());
    			
    			gd.setDescription(agent.getGlSummary());
    		
    			
    		
	        
			// Raises the order's applied prepay by this share. The prepay record copies the new
			// figure so both are saved consistently in execute().
			salesPo.setArPrepayApply(arpApply.add(total));
			prepayPo.setArPrepayApply(salesPo.getArPrepayApply());
			
			gl.getAccountCredit().add(gc);
        	gl.getAccountDebit().add(gd);
			
	        // Marks this order's items paid in memory. That keeps the items' paid amounts current
	        // when the AR record is saved in execute().
	        fillItemsPaid(soNumber, total); //fill items paid since total paid is calculated later
    	}
    	
    	
        // Approval and ledger checks are appended only after the loop, so they see every credit
        // and debit.
        append(new GeneralLedgerApprovedByFilter(gl, "APPROVED_BY", Constant.GLApprovedType.ARCM))
		.append(new BankOrCashAccountChecker("GENERAL_LEDGER", gl))
		.append(new GeneralLedgerEmptyItemChecker("GENERAL_LEDGER", gl)); 
        
        AccountGLDao.setGeneralLedgerSummary(gl, agent.getGlSummary());
    	
        this.gl = gl;

    

	}
	
	/**
	 * Spreads an order's paid share over its AR items in list order, filling each item's open
	 * balance before moving on. For example, items owing 100 and 50 with 120 paid: the first is
	 * set fully paid, leaving 20, and the second's paid grows by 20. When a share equals an item's
	 * balance exactly, the else branch pays it and stops.
	 */
	private void fillItemsPaid(String soNumber, BigDecimal paidTotal){
		ArrayList<AccountsReceivableItem> items = arItemsMap.get(soNumber);
		Iterator<AccountsReceivableItem> it = items.iterator();
		while( it.hasNext() && paidTotal.compareTo(BigDecimal.ZERO) > 0) { 
			AccountsReceivableItem item = it.next();
			if ( item.getArNet().subtract(item.getPaid()).compareTo( paidTotal) < 0) {
				BigDecimal itemDue = item.getArNet().subtract(item.getPaid());
				item.setPaid( item.getArNet() );
				paidTotal = paidTotal.subtract( itemDue );
			}
			else {
				item.setPaid( item.getPaid().add(paidTotal) );
				paidTotal = BigDecimal.ZERO;
			}
		}
	}
	
    /**
     * Sums arNet minus paid over one order's items. This open balance caps that order's share in
     * the constructor's check.
     */
    private BigDecimal getItemsTotalDueWithSO(String soNumber) {
		BigDecimal total = BigDecimal.ZERO;
		ArrayList<AccountsReceivableItem> items = arItemsMap.get(soNumber);
		Iterator<AccountsReceivableItem> it = items.iterator();
		while( it.hasNext()) {
			AccountsReceivableItem item = it.next();
			total = total.add( item.getArNet().subtract(item.getPaid()) );
		}
		return total;
    }
	
	/**
	 * Adds up every value in the agent's paid map. An empty map gives zero.
	 */
	private BigDecimal getTotalPaid() {
		Iterator<String> it = paymentAgent.getTotalPaidMap().keySet().iterator();
		BigDecimal totalPaid = BigDecimal.ZERO;
		while( it.hasNext() ) {
			String poNumber = it.next();
			BigDecimal paid = (BigDecimal)paymentAgent.getTotalPaidMap().get(poNumber);
			totalPaid = totalPaid.add(paid);
		}
		return totalPaid;
	}
	

	@Override
	public Object execute() throws BizException {
	    try {
	    	Iterator soIt = salesPos.iterator();
	    	while( soIt.hasNext()) {
	    		SalesOrder salesPo = (SalesOrder)soIt.next();
	    		salesDao.updateSalesOrder(salesPo);
	    	}
	    	
	    	Iterator prepayIt = prepayPos.iterator();
	    	while( prepayIt.hasNext() ) {
	    		ArPrepay prepayPo = (ArPrepay)prepayIt.next();
	    		prepayDao.updateArpByPo(prepayPo);
	    	}
	    	new UpdateGeneralLedgerValidDateExecuter(gl.getTransactionDate(), getAccount()).execute();
		    new AccountGLDao(getAccount()).addGeneralLedgerPo(gl);
		    new BB2CommonDao(getAccount()).flushCurrentHibernateSession();
		    
		    // The paid total and last pay date come from stored data for the AR number, not from
		    // this payment's amounts.
		    BigDecimal totalPaid = getTotalPaid( paymentAgent.getArApNumber());
		    Date lastPayDate = getLastPaidDate( paymentAgent.getArApNumber());  
		    String checkNumber = paymentAgent.getCheckNumber();
		    
		    po.setLastChangeDate(new Date());
		    po.setLastChangeUser(gl.getLastChangeUser());
		    po.setDatePaid(lastPayDate);
		    po.setCheckNo(checkNumber); 
		    po.setPaid(totalPaid);
		    po.setArPaidInvoice(totalPaid);
		    BigDecimal due=po.getGrandTotal().subtract(totalPaid);
		    po.setAmountDue(due);
		    // Only an exactly zero balance closes the record; compareTo ignores scale, so 0.00
		    // counts. Both a positive and a negative balance leave it open.
		    if (due.abs().compareTo(BigDecimal.ZERO) == 0) {
		    	po.setStatus("CLOSED");
		    } else {
		    	po.setStatus("OPEN");
		    }
			
			// Every AR item is given the same status as the record.
			if( po.getAccountsReceivableItems()!= null && po.getAccountsReceivableItems().size() > 0) {
				Iterator iter=po.getAccountsReceivableItems().iterator();
				while(iter.hasNext()){
					AccountsReceivableItem item=(AccountsReceivableItem)iter.next();
					item.setStatus(po.getStatus());
				}
			}
		    
		    new AccountARDao(getAccount()).updateARPo(po);//update the AR table
	    } catch (DBAccessException e){
	    	throw new BizException(e,"ACCOUNT_RECEIVABLE", BIZReason.SAVE_TO_DB_ERROR);
	    }  
	    
		// Returns the number of the new ledger transaction.
		return gl.getTransactionNumber();
	}
	
	/**
	 * Settings lookup failures are reported as a business error rather than a database error, so
	 * the constructor stops early.
	 */
	private AccountingSettings getAccountingSettings() throws BizException {
		try {
			return (new CompanySettingsDao(getAccount())).getAccountingSettingsPo();
		} catch (DBAccessException ex) {
			throw new BizException("ACCOUNT_SETTING", BIZReason.FIND_ACCOUNTING_SETTINGS_ERROR); 
		}
	}
	private GeneralLedgerSettings getGSPo() throws BizException {
		try {
			return (new AccountGLDao(getAccount())).getGSPo();
		} catch (DBAccessException ex) {
			throw new BizException("ACCOUNT_SETTING", BIZReason.FIND_GENERAL_LEDGER_SETTINGS); 
		}
	}
	private AccountsReceivable getARPo(String arNumber) throws BizException{
		try {
			return (new AccountARDao(getAccount())).getARPoByPk(arNumber);
		} catch (DBAccessException ex) {
			throw new BizException("ACCOUNT_RECEIVABLE", BIZReason.FIND_INVOICE_ERROR);
		}
	}
	

	
	/**
	 * Asks the AR data access object for the stored paid total of this AR number. A lookup failure
	 * is reported as an invoice lookup error.
	 */
	private BigDecimal getTotalPaid(String arNumber) throws BizException {
		try {
			return (new AccountARDao(getAccount())).getTotalPaid(arNumber);
		} catch (DBAccessException ex) {
			throw new BizException("ACCOUNT_RECEIVABLE", BIZReason.FIND_INVOICE_ERROR);
		}
	}
	
	/**
	 * Asks the AR data access object for the latest pay date of this AR number, which becomes the
	 * record's pay date.
	 */
	private Date getLastPaidDate(String arNumber) throws BizException {
		try {
			return (new AccountARDao(getAccount())).getLastPaidDate(arNumber);
		} catch (DBAccessException ex) {
			throw new BizException("ACCOUNT_RECEIVABLE", BIZReason.FIND_INVOICE_ERROR);
		}
	}
	
}
