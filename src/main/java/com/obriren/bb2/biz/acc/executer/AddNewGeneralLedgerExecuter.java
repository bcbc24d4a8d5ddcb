/*
 * Validates a new general ledger entry in the constructor and writes it in execute. The
 * constructor adds checkers and filters to the chain inherited from Executer. It fills header
 * fields from the accounting configuration, the address or employee record and the exchange rate,
 * then applies the age, lock-date and open-fiscal-year rules. It copies header values onto every
 * debit and credit line, totals the lines and rejects an unbalanced entry. It also records whether
 * the stored valid transaction date must move back, and execute applies that change before
 * inserting the entry.
 */
package com.obriren.bb2.biz.acc.executer;

import com.obriren.bb2.access.dao.AccountChartDao;
import com.obriren.bb2.access.dao.AccountFiscalYearSettingsDao;
import com.obriren.bb2.access.dao.AccountGLDao;
import com.obriren.bb2.access.dao.AddressDao;
import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.HumanResourceDao;
import com.obriren.bb2.access.po.AccountingSettings;
import com.obriren.bb2.access.po.CustomerVendorAddressInfo;
import com.obriren.bb2.access.po.EmployeeCard;
import com.obriren.bb2.access.po.GeneralLedger;
import com.obriren.bb2.access.po.GeneralLedgerSettings;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.acc.checker.AccountNumberExistChecker;
import com.obriren.bb2.biz.acc.checker.BankOrCashAccountChecker;
import com.obriren.bb2.biz.acc.checker.GLCategorySequenceExistChecker;
import com.obriren.bb2.biz.acc.checker.GeneralLedgerEmptyItemChecker;
import com.obriren.bb2.biz.acc.checker.GlCustomerVendorNameFilter;
import com.obriren.bb2.biz.acc.checker.NewTransactionNumberFilter;
import com.obriren.bb2.biz.acc.checker.TransactionTypeExistChecker;
import com.obriren.bb2.biz.addr.checker.AddressIdDeletedChecker;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.company.checker.CompanyUnitIdExistChecker;
import com.obriren.bb2.biz.company.checker.CurrencyExistChecker;
import com.obriren.bb2.biz.company.executer.CompanyUnitAccountExistChecker;
import com.obriren.bb2.biz.hr.checker.UserNameToTrueNameFilter;
import com.obriren.bb2.common.AccountCreditVO;
import com.obriren.bb2.common.AccountDebitVO;
import com.obriren.bb2.common.AccountingConfigurationVO;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CompanyUnitAccountPK;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.GeneralLedgerVO;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Iterator;

/**
 * Validates and adds a new general ledger entry.
 */
public class AddNewGeneralLedgerExecuter extends Executer {
	/**
	 * Reads the general ledger settings during construction and performs the insert in execute.
	 */
	private AccountGLDao dao = null;
	private CustomerVendorAddressInfo addressInfo = null;
	private EmployeeCard empInfo = null;
	private AccountingConfigurationVO confVO = null;
	/**
	 * Cleared for transaction types ending in "J". It is passed as the last argument to every
	 * AccountNumberExistChecker and CompanyUnitAccountExistChecker appended for the lines.
	 */
	private boolean checkParentChart = true;
	private AccountChartDao gaDao = null;
	/**
	 * Assigned as the constructor's last step; execute returns null without touching the database
	 * while it is unset.
	 */
	private GeneralLedgerVO vo = null;
	
	/**
	 * Set together with newValidDate when the transaction date is not after the stored valid date;
	 * execute then updates the valid date before the insert.
	 */
	private boolean reSetValidDate = false;
    private Date newValidDate = null;
	
	/**
	 * Constructor of AddNewGeneralLedgerExecuter.
	 *
	 * @param gl
	 * @param account
	 */
	public AddNewGeneralLedgerExecuter(GeneralLedgerVO gl, BB2Account account) throws BizException {
		// Must come first, because both DAOs below and every later lookup are built from
		// getAccount().
		super(account);
		this.dao = new AccountGLDao(getAccount());
		this.gaDao = new AccountChartDao(getAccount());
		// Each ToUpcaseTextFilter receives the target object, a field key, a setter name and the
		// value read now. The two UserNameToTrueNameFilter entries share one key but target
		// different setters, so both the last-change user and the origin derive from the current
		// user name.
		append(new NotNullChecker("GENERAL_LEDGER", gl))
			.append(new TransactionTypeExistChecker("TRANSACTION_TYPE", gl.getTransactionType()))
	        .append(new NotNullChecker("TRANSACTION_DATE", gl.getTransactionDate()))
	        .append(new NotEmptyStringChecker("USER_NAME", getUserName()))
	        .append(new AddressIdDeletedChecker("ADDRESS_ID", gl.getCustomerId()))
	        .append(new ToUpcaseTextFilter(gl, "AP_NUMBER", "setAccountsPayableNumber", gl.getAccountsPayableNumber()))
	        .append(new ToUpcaseTextFilter(gl, "BANK_RECONSILED", "setBankReconsiled", gl.getBankReconsiled()))
	        .append(new ToUpcaseTextFilter(gl, "BATCH", "setBatch", gl.getBatch()))
	        .append(new ToUpcaseTextFilter(gl, "CHECK_NUMBER", "setCheckNumber", gl.getCheckNumber()))
	        .append(new ToUpcaseTextFilter(gl, "CHECK_PRINTED", "setCheckPrinted", gl.getCheckPrinted()))
	        .append(new ToUpcaseTextFilter(gl, "COMMENTS", "setComments", gl.getComments()))
	        .append(new ToUpcaseTextFilter(gl, "CURRENCY", "setCurrency", gl.getCurrency()))
	        .append(new ToUpcaseTextFilter(gl, "CUSTOMER_ID", "setCustomerId", gl.getCustomerId()))
	        .append(new ToUpcaseTextFilter(gl, "CUSTOMER_PO", "setCustomerPo", gl.getCustomerPo()))
	        .append(new ToUpcaseTextFilter(gl, "DESCRIPTION", "setDescription", gl.getDescription()))
	        .append(new ToUpcaseTextFilter(gl, "INVOICE_NUMBER", "setInvoiceNumber", gl.getInvoiceNumber()))
	        .append(new ToUpcaseTextFilter(gl, "MEMO", "setMemo", gl.getMemo()))
	        .append(new ToUpcaseTextFilter(gl, "NOTES", "setNotes", gl.getNotes()))
	        .append(new ToUpcaseTextFilter(gl, "PO_NUMBER", "setPurchaseOrderNumber", gl.getPurchaseOrderNumber()))
	        .append(new ToUpcaseTextFilter(gl, "RECEIVER_NO", "setReceiverNumber", gl.getReceiverNumber()))
	        .append(new ToUpcaseTextFilter(gl, "SHIPPER_NO", "setShipperNumber", gl.getShipperNumber()))
	        .append(new ToUpcaseTextFilter(gl, "REL_DOC", "setReldoc", gl.getReldoc()))
	        .append(new ToUpcaseTextFilter(gl, "SALES_MAN", "setSalesman", gl.getSalesman()))
	        .append(new ToUpcaseTextFilter(gl, "SO_NUMBER", "setSalesOrderNumber", gl.getSalesOrderNumber()))
	        .append(new ToUpcaseTextFilter(gl, "VENDOR_INVOICE", "setVendorInvoice", gl.getVendorInvoice()))
	        .append(new GlCustomerVendorNameFilter(gl, "VENDOR_NAME", gl.getCustomerId()))
	        .append(new UserNameToTrueNameFilter(gl, "LAST_CHANGE_NAME", "setLastChangeUser", getUserName()))
	        .append(new UserNameToTrueNameFilter(gl, "LAST_CHANGE_NAME", "setOrigin", getUserName()));
		
		// The flag only switches the parent-chart argument given to the account checkers in both
		// line loops.
		if (gl.getTransactionType().endsWith("J")) {
			this.checkParentChart = false;
		}
		
		addressInfo = getAddressInfo(gl.getCustomerId());
		empInfo = getEmployeeInfo(gl.getCustomerId());
		
		// In CN style a zero category sequence is rejected at once by a thrown exception rather
		// than by a queued checker. A non-empty category and an existing category/sequence pair
		// are then required.
		if (isGlCnSytle()) {
			if (gl.getCategorySequence().intValue() == 0)
				throw new BizException("GENERAL_LEDGER",
						BIZReason.GENERAL_LEDGER_SEQUENCE_CAN_NOT_BE_EMPTY);
			
			append(new NotEmptyStringChecker("GL_CATEGORY",gl.getGlCategory()))
			.append(new GLCategorySequenceExistChecker(
					"GL_CATEGORY", gl, false));
		}
		
		// With no configuration, the approval status and posted flag keep whatever values the
		// caller set.
		confVO = this.getAccountingConfiguration();
		if (confVO != null) { 
			// With approval in use the entry starts as "NOT APPROVED"; any other configuration
			// marks it "APPROVED".
			if (confVO.isUseApprovalGl()) {
				gl.setApprovalStatus("NOT APPROVED");
			} else if (confVO != null) {
				gl.setApprovalStatus("APPROVED");
			}
			
			// When posting is not used, the entry is marked posted as soon as it is created.
			if (!confVO.isUsePostGl()) {
				gl.setPosted(true);
			}
		}
		
		// An address record supplies its own currency and name, and an employee supplies the
		// company currency and the user name. With neither, the caller's currency and name stay.
		if(addressInfo!=null){
			gl.setCurrency(addressInfo.getCurrency());
			gl.setName(addressInfo.getName());
		}
		else if (empInfo!=null){
			gl.setCurrency(this.getCompanySettings().getCurrency());
			gl.setName(empInfo.getUserName());	
		}
		
		// The rate is looked up for the current date, not the transaction date, in the header
		// currency chosen above.
		gl.setExchange(CommonUtil.getCurrencyExchangeRate(new Date(), gl.getCurrency(),getAccount()));
        
        int glNOkDays = 0;
        try {
        	AccountingSettings accset=new CompanySettingsDao(this.getAccount()).getAccountingSettingsPo();
            if (accset!=null) {
            	glNOkDays=accset.getGlNdaysOk();
            }

            Date today = new Date();
            Date oldGLDate = gl.getTransactionDate();
            
            Date validDate = null;
            Date lockedDate = null;
            
            GeneralLedgerSettings glSet = dao.getGSPo();
            if (glSet!=null) {
            	validDate = glSet.getValidTransactionDate();
            	lockedDate = glSet.getLockedTransactionDate();
            }
            
            // The limit is inclusive. With glNOkDays 30, an interval of 30 passes and 31 throws
            // TRANSACTION_IS_TOO_OLD.
            if ((oldGLDate != null && BB2Util.intervalAbs(oldGLDate, today) > glNOkDays) ){
                throw new BizException("GENERAL_LEDGER", BIZReason.TRANSACTION_IS_TOO_OLD);
            }
            
            // A result of zero or less means the transaction day is on or before the locked day,
            // and such dates are refused.
            if(lockedDate!=null && oldGLDate!=null && BB2Util.compareDateWithoutTime(oldGLDate,lockedDate)<=0){
            	throw new BizException("GENERAL_LEDGER", BIZReason.NEW_TRANSACTION_DATE_LOCKED);
            }
            
            
            if(oldGLDate!=null){
            	// The fiscal-year DAO is built from the system account, not the user's account. A
            	// null status, meaning no status for that date, is rejected the same way as any
            	// status other than OPEN, which is compared ignoring case.
            	AccountFiscalYearSettingsDao fydao=new AccountFiscalYearSettingsDao(BB2Account.getInstance(this.getSystem()));
            	String status=fydao.getFiscalYearSettingsStatusByDate(oldGLDate);
            	if(status==null || !status.equalsIgnoreCase("OPEN")){
            		throw new BizException("GENERAL_LEDGER", BIZReason.NEW_FISCAL_YEAR_SETTINGS_CLOSED, gl.getTransactionNumber());
            	}
            }
            
            // A transaction date not after the current valid date becomes the new valid date
            Date newValidDate = null;
            if(oldGLDate != null){
                newValidDate=oldGLDate;
            }
            
            if(newValidDate!=null &&  validDate!=null ){
                if(newValidDate.after(validDate))newValidDate=null;
            }
            
            if(newValidDate!=null){
            	this.reSetValidDate = true;
            	this.newValidDate = newValidDate;
            }
            
            append(new NewTransactionNumberFilter(gl, "GL_NUMBER", "setTransactionNumber", gl.getTransactionNumber()));
            
	        // gdTotal sums every debit line; totalReceived sums only the debits posted to cash or
	        // check accounts.
	        BigDecimal gdTotal = BigDecimal.ZERO;
	        BigDecimal totalReceived = BigDecimal.ZERO;
	        for (Iterator it = gl.getAccountDebit().iterator(); it.hasNext();) {
	            Object obj = it.next();
	            // Null entries and objects of other types are skipped entirely: not checked,
	            // summed or filled.
	            if(obj!=null&&obj instanceof AccountDebitVO){
	            	AccountDebitVO gd = (AccountDebitVO)obj;
		            append(new ToUpcaseTextFilter(gd, "ACCOUNT_NUMBER", "setAccountNumber", gd.getAccountNumber()))
		                .append(new NotNullChecker("ACCOUNT_NUMBER", gd.getAccountNumber()))
		                .append(new NotEmptyStringChecker("ACCOUNT_NUMBER", gd.getAccountNumber()))
		                .append(new AccountNumberExistChecker("ACCOUNT_NUMBER", gd.getAccountNumber(), true, checkParentChart));
		            // A unit id that is null, empty or "0" means no company unit, so the unit and
		            // unit-account checks are skipped.
		            if(gd.getCompanyUnitId()!=null
		            		&&!gd.getCompanyUnitId().equalsIgnoreCase("")
		            		&&!gd.getCompanyUnitId().equalsIgnoreCase("0")){
		            	append(new CompanyUnitIdExistChecker("COMPANY_UNIT_ID",gd.getCompanyUnitId()))
		            	.append(new CompanyUnitAccountExistChecker("COMPANY_UNIT_ACCOUNT", new CompanyUnitAccountPK(gd.getCompanyUnitId(),gd.getAccountNumber()), true, checkParentChart));
		            }
		            
		            // In CN style, a debit line without a description aborts construction
		            // immediately.
		            if (isGlCnSytle()){
		            	if(!BB2Util.isNotEmptyString(gd.getDescription()))
		            		throw new  BizException("GENERAL_LEDGER", BIZReason.GENERAL_LEDGER_DEBIT_DESRIPTION_IS_NULL);
		            }

		            gdTotal = gdTotal.add(gd.getDebit());
		            
	            	if(this.gaDao.isAccountNumberCashOrCheck(gd.getAccountNumber(), gd.getCompanyUnitId())){
	            		totalReceived = totalReceived.add(gd.getDebit());
	            	}
		            
		            // These copies make each line carry the header's date, type, address and
		            // transaction number.
		            gd.setTransactionDate(gl.getTransactionDate());
		            gd.setTransactionType(gl.getTransactionType());
		            gd.setAddressId(gl.getCustomerId());
		            gd.getPk().setTransactionNumber(gl.getTransactionNumber());
		            // A non-empty line currency is kept; otherwise the header currency is used.
		            gd.setCurrency((BB2Util.isNotEmptyString(gd.getCurrency()))?gd.getCurrency():gl.getCurrency());
		            // A zero or absent line rate falls back to the header rate; compareTo ignores
		            // scale, so 0.00 is treated as zero here.
		            gd.setExchange((gd.getExchange()!=null&&gd.getExchange().compareTo(BigDecimal.ZERO)!=0)?gd.getExchange():gl.getExchange());
		            // Queued after the fallback, so a line with no currency of its own has the
		            // header currency checked.
		            append(new CurrencyExistChecker("CURRENCY",gd.getCurrency()));
	            }
	        }
	        
	        // These mirror the debit totals: all credits, and credits on cash or check accounts.
	        BigDecimal gcTotal = BigDecimal.ZERO;
	        BigDecimal totalPaid = BigDecimal.ZERO;
	        for (Iterator it = gl.getAccountCredit().iterator(); it.hasNext();) {
	            Object obj = it.next();
	            // Null and foreign entries are skipped here too.
	            if(obj!=null&&obj instanceof AccountCreditVO){
	            	AccountCreditVO gc = (AccountCreditVO)obj;
		            append(new ToUpcaseTextFilter(gc, "ACCOUNT_NUMBER", "setAccountNumber", gc.getAccountNumber()))
		                .append(new NotNullChecker("ACCOUNT_NUMBER", gc.getAccountNumber()))
		                .append(new NotEmptyStringChecker("ACCOUNT_NUMBER", gc.getAccountNumber()))
		                .append(new AccountNumberExistChecker("ACCOUNT_NUMBER", gc.getAccountNumber(), true, checkParentChart));
		            if(gc.getCompanyUnitId()!=null
		            		&&!gc.getCompanyUnitId().equalsIgnoreCase("")
		            		&&!gc.getCompanyUnitId().equalsIgnoreCase("0")){
		            	append(new CompanyUnitIdExistChecker("COMPANY_UNIT_ID",gc.getCompanyUnitId()))
		            	.append(new CompanyUnitAccountExistChecker("COMPANY_UNIT_ACCOUNT", new CompanyUnitAccountPK(gc.getCompanyUnitId(),gc.getAccountNumber()), true, checkParentChart));
		            }
		            
		            // In CN style, a credit line without a description aborts construction
		            // immediately.
		            if (isGlCnSytle()) {
		            	if(!BB2Util.isNotEmptyString(gc.getDescription()))
		            		throw new  BizException("GENERAL_LEDGER", BIZReason.GENERAL_LEDGER_CREDIT_DESRIPTION_IS_NULL);
		            }
		            
		            gcTotal = gcTotal.add(gc.getCredit());
		            
		            // A lookup failure here is printed and rethrown, so like the matching debit
		            // lookup it ends the whole build with FIND_DB_ERROR.
		            try {
		            	if(this.gaDao.isAccountNumberCashOrCheck(gc.getAccountNumber(), gc.getCompanyUnitId())){
		            		totalPaid = totalPaid.add(gc.getCredit());
		            	}
					} catch (DBAccessException e) {
						e.printStackTrace();
						throw e;
					}
		            
		            gc.setTransactionDate(gl.getTransactionDate());
		            gc.setTransactionType(gl.getTransactionType());
		            gc.setAddressId(gl.getCustomerId());
		            gc.getPk().setTransactionNumber(gl.getTransactionNumber());
		            // The same currency and exchange fallbacks apply as for debit lines.
		            gc.setCurrency((BB2Util.isNotEmptyString(gc.getCurrency()))?gc.getCurrency():gl.getCurrency());
		            gc.setExchange((gc.getExchange()!=null&&gc.getExchange().compareTo(BigDecimal.ZERO)!=0)?gc.getExchange():gl.getExchange());
		            append(new CurrencyExistChecker("CURRENCY",gc.getCurrency()));
	            }
	        }
	        
	        // compareTo ignores scale, so debits of 100 and 50 balance a single credit of 150.00.
	        if (gcTotal.compareTo(gdTotal) != 0) {
	            throw new BizException("GENERAL_LEDGER", BIZReason.DEBITS_NOT_MATCH_CREDITS);
	        }
	        
	        // Example: 10 paid at rate 1.23456 gives 12.3456, stored as 12.35. When the total or
	        // the rate is zero, paid is left as it was.
	        if(totalPaid.compareTo(BigDecimal.ZERO)!=0&&gl.getExchange().compareTo(BigDecimal.ZERO)!=0){
		        gl.setPaid(
		        		totalPaid.multiply(gl.getExchange()).setScale(2,BigDecimal.ROUND_HALF_UP)
		        );
	        }
	        
	        // Received is rounded the same way from the cash and check debits.
	        if(totalReceived.compareTo(BigDecimal.ZERO)!=0&&gl.getExchange().compareTo(BigDecimal.ZERO)!=0){
		        gl.setReceived(
		        		totalReceived.multiply(gl.getExchange()).setScale(2,BigDecimal.ROUND_HALF_UP)
		        );
	        }
	        
        }catch (DBAccessException e) {
    		// Every DBAccessException raised inside the try, including the rethrown credit lookup
    		// failure, is reported only as FIND_DB_ERROR.
    		throw new BizException("GENERAL_LEDGER", BIZReason.FIND_DB_ERROR);
    	}
        
        // The PO is built after the header and line values above are set, so the two checkers
        // below receive that filled object.
        GeneralLedger po = (GeneralLedger)PVFactory.getInstance().getPO(gl);
        append(new BankOrCashAccountChecker("GENERAL_LEDGER", po));
        
        append(new GeneralLedgerEmptyItemChecker("GENERAL_LEDGER", po));
        
        // A new entry starts with a change count of zero.
        gl.setLastChangeTimes(new Integer(0));
        
        this.vo=gl;
	}
	
	/**
	 * Adds the General Ledger info to the database and returns its transaction number.
	 */
	@Override
	public Object execute() throws BizException {
		// Returns null without database access when no entry was stored.
		if(this.vo==null)return null;
		
		try {
			// The valid-date update runs through a separate executer before the insert.
			if(this.reSetValidDate && this.newValidDate!=null){
				new UpdateGeneralLedgerValidDateExecuter(this.newValidDate,this.getAccount()).execute();
			}
			this.dao.addGeneralLedger(this.vo);
			return vo.getTransactionNumber();
		} catch (DBAccessException ex) {
			// Database failures during the update or the insert are wrapped unchanged in a
			// BizException.
			throw new BizException(ex);
		}
	}

	/**
	 * get AddressInfo.
	 *
	 * @param addressId
	 */
	private CustomerVendorAddressInfo getAddressInfo(String addressId) throws BizException {
		// Any DAO failure is reported as ADDRESS_ID_DOES_NOT_EXIST. A null result is returned as
		// is, and the constructor then falls back to the employee record.
		CustomerVendorAddressInfo result = null;
		try {
			result = (new AddressDao(getAccount())).getCustomerVendorInfoPoById(addressId);
		} catch (DBAccessException ex) {
			throw new BizException("ADDRESS", BIZReason.ADDRESS_ID_DOES_NOT_EXIST, addressId);
		}
		return result;
	}
	
	/**
	 * get EmployeeInfo.
	 *
	 * @param addressId
	 */
	private EmployeeCard getEmployeeInfo(String addressId) throws BizException {
		// Any DAO failure is reported as EMPLOYEE_ID_NOT_EXIST; a null result means the id is not
		// treated as an employee.
		EmployeeCard result = null;
		try {
			result = (new HumanResourceDao(getAccount())).getEmployeeCardPoById(addressId);
			
		} catch (DBAccessException ex) {
			throw new BizException("EMPLOYEE", BIZReason.EMPLOYEE_ID_NOT_EXIST);
		}
		return result;
	}
	
	/**
	 * get CompanySettings.
	 */
	private CompanyVO getCompanySettings() throws BizException {
		// Used only for the currency when the customer id matched an employee.
		CompanyVO result = null;
		try {
			result = (new CompanySettingsDao(getAccount())).getCompanySettings();
		} catch (DBAccessException ex) {
			throw new BizException("COMPANY_SETTING", BIZReason.FIND_COMPANY_SETTINGS_ERROR);
		}
		return result;
	}
	
	/**
	 * get accountingConfiguration.
	 */
	private AccountingConfigurationVO getAccountingConfiguration() throws BizException {
		// May return null, which the constructor treats as having no approval or posting settings.
		try {
			return new CompanySettingsDao(this.getAccount()).getAccountingConfiguration();
		} catch (DBAccessException e) {
			throw new BizException("COMPANY_SETTING", BIZReason.FIND_DB_ERROR);
		}
	}
	
	/**
	 * Reads the configuration again on each call, including once per debit and credit line. It
	 * returns false for a missing configuration and true only when the style equals CNSTYLE,
	 * ignoring case.
	 */
	public boolean isGlCnSytle() throws BizException {
		try {
			AccountingConfigurationVO conf = new CompanySettingsDao(this.getAccount()).getAccountingConfiguration();
			if (conf == null) {
				return false;
			}
			if (conf.getGlStyle().equalsIgnoreCase(Constant.GLStyle.CNSTYLE)) {
				return true;
			}
		} catch (DBAccessException e) {
			throw new BizException("GENERAL_LEDGER", BIZReason.FIND_DB_ERROR);
		}
		
		return false;
	}

}
