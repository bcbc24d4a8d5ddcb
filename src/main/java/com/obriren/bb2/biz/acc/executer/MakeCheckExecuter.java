/*
 * Records a single manually written payment check. The constructor validates the request, looks up
 * the settings, the payee and an optional payable, and builds the check record plus a two-line
 * general ledger entry; execute then stores them. The constructor queues checkers and filters
 * through append on the base Executer and fills apCheck, gl, settingsPo, apPo and checkAgent,
 * which execute reads, so execute depends on a fully constructed instance. Payee data comes from
 * the payable when an AP number is given, else from a vendor or employee id, else from a bare
 * name. After storing, a linked payable gets its paid total, due amount and open or closed status
 * recomputed.
 */
package com.obriren.bb2.biz.acc.executer;

import com.obriren.bb2.access.dao.AccountAPCheckDao;
import com.obriren.bb2.access.dao.AccountAPDao;
import com.obriren.bb2.access.dao.AccountGLDao;
import com.obriren.bb2.access.dao.AddressDao;
import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.HumanResourceDao;
import com.obriren.bb2.access.po.AccountCredit;
import com.obriren.bb2.access.po.AccountDebit;
import com.obriren.bb2.access.po.AccountPayableCheck;
import com.obriren.bb2.access.po.AccountingSettings;
import com.obriren.bb2.access.po.AccountsPayable;
import com.obriren.bb2.access.po.AccountsPayableItem;
import com.obriren.bb2.access.po.CustomerVendorAddressInfo;
import com.obriren.bb2.access.po.EmployeeCard;
import com.obriren.bb2.access.po.GeneralLedger;
import com.obriren.bb2.access.po.GeneralLedgerSettings;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.acc.checker.APExistChecker;
import com.obriren.bb2.biz.acc.checker.AccountAPCheckExistChecker;
import com.obriren.bb2.biz.acc.checker.AccountNumberExistChecker;
import com.obriren.bb2.biz.acc.checker.BankOrCashAccountChecker;
import com.obriren.bb2.biz.acc.checker.GeneralLedgerApprovedByFilter;
import com.obriren.bb2.biz.acc.checker.GeneralLedgerEmptyItemChecker;
import com.obriren.bb2.biz.acc.checker.GlCustomerVendorNameFilter;
import com.obriren.bb2.biz.acc.checker.NewTransactionNumberFilter;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.NullFilter;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.company.checker.CompanyUnitIdExistChecker;
import com.obriren.bb2.biz.company.executer.CompanyUnitAccountExistChecker;
import com.obriren.bb2.biz.hr.checker.UserNameToTrueNameFilter;
import com.obriren.bb2.common.AccountCreditDebitPK;
import com.obriren.bb2.common.AccountPayableCheckVO;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CompanyUnitAccountPK;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.MakeCheckAgent;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;

/**
 * Work is split in two phases: the constructor only reads from the database and prepares objects,
 * while execute performs every write.
 */
public class MakeCheckExecuter extends Executer{

	/**
	 * Set only when the request carries an AP number and stays null otherwise, so later code
	 * guards on the AP number before touching it.
	 */
	private AccountsPayable apPo;
	private AccountingSettings settingsPo;
	private CompanyVO co;
	private GeneralLedgerSettings gsSettingsPo;
	private GeneralLedger gl;
	private CustomerVendorAddressInfo addressPo;
	private EmployeeCard employeeCardInfoPo;
	private AccountPayableCheck apCheck;
	/**
	 * Holds the valid transaction date moved forward one day; it is computed in the constructor
	 * and compared against the stored valid date further down.
	 */
	private Date resetValid = null;
	/**
	 * Kept so execute can reach the AP number and check number given by the caller.
	 */
	private MakeCheckAgent checkAgent;

	public MakeCheckExecuter(MakeCheckAgent agent, BB2Account account) throws BizException {
		super(account);
		// Each checker and filter is registered with append and chained, so the whole list is
		// attached to this executer. AGENT itself is checked first, but the argument expressions
		// on the following lines already call methods on it while this chain is being built.
		append(new NotNullChecker("USER_INPUT", agent))
		.append(new NotNullChecker("USER_INPUT", agent.getTotalToPaid()))
		.append(new NotEmptyStringChecker("CHECK_NO", agent.getCheckNumber()))
		.append(new NotEmptyStringChecker("GL_ACCOUNT", agent.getAccountNumber()))
		.append(new NotEmptyStringChecker("ACCOUNT_NUMBER", agent.getAccountNumber()))
		.append(new NotEmptyStringChecker("DEBIT_ACCOUNT", agent.getDebitAccount()))
		.append(new AccountNumberExistChecker("ACCOUNT_NUM", agent.getAccountNumber()))
		.append(new AccountNumberExistChecker("DEBIT_ACCOUNT_NUM", agent.getDebitAccount()))
		.append(new AccountAPCheckExistChecker("CHECK_NUMBER", agent.getCheckNumber(), false) )
		.append(new NullFilter(agent, "PAY_DATE", "setMakeDate", agent.getMakeDate(), new Date() ) )
		
		.append(new ToUpcaseTextFilter(agent, "AP_NUMBER", "setApNumber", agent.getApNumber()) )
		.append(new ToUpcaseTextFilter(agent, "MEMO", "setMemo", agent.getMemo()) )
		.append(new ToUpcaseTextFilter(agent, "VENDOR_ID", "setVendorId", agent.getVendorId()) )
		.append(new ToUpcaseTextFilter(agent, "NAME", "setName", agent.getName()) )
		.append(new ToUpcaseTextFilter(agent, "PO_NUMBER", "setPoNumber", agent.getPoNumber()) );
		// An empty company unit or the value "0" means no unit applies, so the unit checks for the
		// pay-from account are skipped.
		if (BB2Util.isNotEmptyString(agent.getCompanyUnitOfAcc()) && !agent.getCompanyUnitOfAcc().equalsIgnoreCase("0") ) {
			append(new CompanyUnitIdExistChecker("COMPANY_UNIT_ID", agent.getCompanyUnitOfAcc()))
			.append(new CompanyUnitAccountExistChecker("ACCOUNT_NUMBER",
					new CompanyUnitAccountPK(agent.getCompanyUnitOfAcc(), agent.getAccountNumber())));
		}
		// Same rule for the debit side: the unit and unit-account checks run only for a non-empty
		// unit other than "0".
		if (BB2Util.isNotEmptyString(agent.getCompanyUnitOfDebitAcc()) && !agent.getCompanyUnitOfDebitAcc().equalsIgnoreCase("0") ) {
			append(new CompanyUnitIdExistChecker("COMPANY_UNIT_ID", agent.getCompanyUnitOfDebitAcc()))
			.append(new CompanyUnitAccountExistChecker("DEBIT_ACCOUNT",
					new CompanyUnitAccountPK(agent.getCompanyUnitOfDebitAcc(), agent.getDebitAccount())));
		}
		settingsPo = this.getAccountingSettings();
		gsSettingsPo = this.getGSPo();
		co = this.getCompanySettings();
		// Payee resolution runs in a fixed priority: AP number first, then vendor id, then a
		// free-text name; with none of them the request is rejected.
		if (BB2Util.isNotEmptyString(agent.getApNumber())) {
			append(new APExistChecker("AP", agent.getApNumber()));
			// The payable is looked up by AP number within the debit account's company unit, and
			// its stored vendor address and employee become the payee candidates.
			apPo = this.getAPPo(agent.getApNumber(), agent.getCompanyUnitOfDebitAcc());
			addressPo = apPo.getCustomerAddressInfo();  // vendor
			employeeCardInfoPo = apPo.getEmployee();
		} else if (BB2Util.isNotEmptyString(agent.getVendorId())) {
			// The id is looked up both as an address and as an employee card; it is rejected only
			// when neither lookup finds anything.
			addressPo = this.getAddressInfo(agent.getVendorId().toUpperCase() );	
			employeeCardInfoPo =this.getEmployeeCardInfo(agent.getVendorId() );
			if (addressPo == null && employeeCardInfoPo == null) {
				throw new BizException("MAKE_CHECK", BIZReason.ADDRESS_ID_DOES_NOT_EXIST, agent.getVendorId());
			} else if (addressPo != null && !agent.getVendorId().trim().equalsIgnoreCase(addressPo.getRemitId().trim()) && !addressPo.getRemitId().trim().equalsIgnoreCase("")) {
				addressPo = this.getAddressInfo(addressPo.getRemitId().trim());
			} else if (employeeCardInfoPo != null) {
				employeeCardInfoPo = this.getEmployeeCardInfo(agent.getVendorId());
			}
		} else if (BB2Util.isNotEmptyString(agent.getName())){
			// With only a name given, a fresh address object holding just that name stands in as
			// the payee, so the other address fields on the check come from its defaults.
			addressPo = new CustomerVendorAddressInfo();
			addressPo.setName(agent.getName() );
		} else {
			throw new BizException("MAKE_CHECK", BIZReason.INPUT_CAN_NOT_BE_EMPTY_STRING );
		}
		append(new NotNullChecker("ACCOUNTING_SETTINGS", settingsPo))
         .append(new NotNullChecker("GS", gsSettingsPo))
         .append(new NotNullChecker("TD_LOCKED", gsSettingsPo.getLockedTransactionDate()))
         .append(new NotNullChecker("TD_VALIED", gsSettingsPo.getValidTransactionDate()) );
		// The stored valid transaction date plus one day is kept in resetValid and must itself be
		// non-null.
		Calendar validDate = Calendar.getInstance();
      validDate.setTime(gsSettingsPo.getValidTransactionDate() );
      validDate.add(Calendar.DAY_OF_MONTH, 1); // adjust at above code, and re-adjust at below code!
      resetValid = validDate.getTime();
      append(new NotNullChecker("TD_VALIED", resetValid));
      
      // the pay date plus the allowed days must be after the locked transaction date.
      Calendar rightNow = Calendar.getInstance();
		// Example: a pay date on day 10 with glNdaysOk of 5 gives day 15. The check is refused
		// when the locked transaction date is day 15 or later, because the result must be strictly
		// after the locked date.
		rightNow.setTime(agent.getMakeDate());
		rightNow.add(Calendar.DAY_OF_MONTH, settingsPo.getGlNdaysOk());
		Date newValideDate = rightNow.getTime();
		if(newValideDate.compareTo(gsSettingsPo.getLockedTransactionDate() ) <= 0) {
			throw new BizException("MAKE_CHECK", BIZReason.PAY_DATE_SHOULD_BE_AFTER_GL_LOCKED_DATE);
		}
      
      // the pay date must be before now.
      if(agent.getMakeDate().compareTo(new Date() ) >= 0) {
      	throw new BizException("MAKE_CHECK", BIZReason.INVALID_PAY_DATE);
      }

      /*
       * adjust the transaction date and validDate to check.
       */
      if (resetValid.compareTo(gsSettingsPo.getValidTransactionDate()) <= 0) {
         Calendar tmp = Calendar.getInstance();
         tmp.setTime(resetValid);
         tmp.add(Calendar.DAY_OF_MONTH, -1);
         gsSettingsPo.setValidTransactionDate(tmp.getTime() );
      }
		
		apCheck= new AccountPayableCheck();
		apCheck.setAccountNumber(agent.getAccountNumber() );
      apCheck.setCompanyUnitId(agent.getCompanyUnitOfAcc());
		apCheck.setCheckNumber(agent.getCheckNumber() );
		apCheck.setDatePaid(agent.getMakeDate() );
		// Only an all-digit check number is stored as its integer value; for example "001234"
		// becomes 1234, and "A100" falls to 0. A digit string beyond the int range makes
		// Integer.valueOf throw NumberFormatException.
		if(agent.getCheckNumber().matches("^[0-9]{1,}$")){
			apCheck.setCheckNumberInt(Integer.valueOf(agent.getCheckNumber()));
		}
		else{
			apCheck.setCheckNumberInt(0);
		}
		// A fixed run label marks the check as written on its own rather than as part of a batch
		// run.
		apCheck.setCheckRunNumber("SINGLE CHECK");
		append(new UserNameToTrueNameFilter(apCheck, "LAST_CHANGE_USER", "setLastChangeUser", getUserName()) );
		apCheck.setLastChangeDate(new Date() );
		apCheck.setPaid(agent.getTotalToPaid());
		// The check takes its currency and language from the company settings, even when a linked
		// payable carries its own currency.
		apCheck.setCurrency(co.getCurrency());
		apCheck.setLanguage(co.getLanguage());
		apCheck.setMemo(agent.getMemo() );
      apCheck.setVendorInvoice(apPo != null ? apPo.getVendorInvoice() : null);
		// Address data takes precedence over employee data. When both are null, the vendor, name
		// and address fields of the check are left unset.
		if (addressPo != null) {
         apCheck.setVendorId(addressPo.getId());			
         apCheck.setRemitId(addressPo.getRemitId());
         apCheck.setAddress1(addressPo.getAddress());
         apCheck.setAddress2(addressPo.getAddress2());
         apCheck.setName(addressPo.getName());
         apCheck.setCity(addressPo.getCity());
         apCheck.setState(addressPo.getState());
         apCheck.setZip(addressPo.getZip());
			apCheck.setCountry(addressPo.getCountry());
		} else if ( employeeCardInfoPo != null) {
         // An employee payee has only a work address, so the remaining address fields are set to
         // empty strings rather than left null.
         apCheck.setVendorId(employeeCardInfoPo.getId());
		   apCheck.setRemitId("");
         apCheck.setName(employeeCardInfoPo.getUserName());
         apCheck.setAddress1(employeeCardInfoPo.getWorkAddress());
         apCheck.setAddress2("");
         apCheck.setCity("");
         apCheck.setState("");
         apCheck.setZip("");
		   apCheck.setCountry("");
		} 
			
		
      /*
       * create gl and its items GC and GD.
       */
		GeneralLedger glPo = new GeneralLedger();
		// The new ledger transaction number and last-change user are supplied through filters
		// registered on the ledger object.
		append(new NewTransactionNumberFilter(glPo, "GL_NUMBER", "setTransactionNumber", glPo.getTransactionNumber()) ) 
		.append(new UserNameToTrueNameFilter(glPo, "LAST_CHANGE_USER", "setLastChangeUser", getUserName()) );
		
		glPo.setTransactionDate(agent.getMakeDate() );
		// Type "E" is used on the ledger header and on both of its items below, and the three must
		// agree.
		glPo.setTransactionType("E");
		glPo.setCheckNumber(agent.getCheckNumber());
		glPo.setPaid(agent.getTotalToPaid());
		glPo.setLastChangeDate(new Date() );
		glPo.setComments(agent.getMemo() );
		glPo.setCheckPrinted("");
		
		// A linked payable supplies the receiver, purchase order, vendor, currency and invoice
		// references. Its currency rate is looked up for the pay date, while unlinked checks use
		// the company currency at a rate of one.
		if (agent.getApNumber() != null && !agent.getApNumber().trim().equalsIgnoreCase("")) {
			glPo.setAccountsPayableNumber(agent.getApNumber());
			glPo.setReceiverNumber(apPo.getReceiverNumber());
			glPo.setPurchaseOrderNumber(apPo.getPoNumber());
			glPo.setCustomerId(apPo.getVendorId());
			glPo.setCurrency(apPo.getCurrency());
         glPo.setExchange(CommonUtil.getCurrencyExchangeRate(agent.getMakeDate(), apPo.getCurrency(), getAccount()));
			glPo.setVendorInvoice(apPo.getVendorInvoice());
		}else {
			glPo.setCustomerId(agent.getVendorId());
			glPo.setCurrency(co.getCurrency());
			glPo.setExchange(BigDecimal.ONE);
		}

		// The vendor name is registered as a filter keyed on the customer id; an explicit name
		// given by the caller is set directly on the ledger afterwards.
		append(new GlCustomerVendorNameFilter(glPo, "VENDOR_NAME", glPo.getCustomerId()) );
		if (agent.getName() != null && !agent.getName().trim().equalsIgnoreCase("") ) {
			glPo.setName(agent.getName() );
		}
		
		//creat GC and GD
		AccountCreditDebitPK gdGcPk = new AccountCreditDebitPK();
		gdGcPk.setItemNumber(new Integer(1));
		gdGcPk.setTransactionNumber(glPo.getTransactionNumber());	
		
		AccountDebit gd = new AccountDebit();
		gd.setPk(gdGcPk);
		gd.setTransactionDate(glPo.getTransactionDate());
		gd.setTransactionType("E");
		gd.setAddressId(glPo.getCustomerId());
		gd.setCompanyUnitId(agent.getCompanyUnitOfDebitAcc());
		gd.setAccountNumber(agent.getDebitAccount() );
		// The amount is converted by dividing by the exchange rate, to two decimals rounding half
		// up. For example 100 at a rate of 1.25 gives 80.00, while originalDebit keeps 100. A zero
		// rate makes BigDecimal.divide throw ArithmeticException.
		BigDecimal debit = agent.getTotalToPaid().divide(glPo.getExchange(), 2, BigDecimal.ROUND_HALF_UP);
		gd.setDebit(debit);
		gd.setOriginalDebit(agent.getTotalToPaid());
		gd.setExchange(glPo.getExchange());
		gd.setCurrency(glPo.getCurrency());

		// The credit goes to the pay-from account and the debit to the expense or payable account,
		// both computed the same way, so the entry balances.
		AccountCredit gc = new AccountCredit();
		gc.setPk(gdGcPk);
		gc.setTransactionDate(glPo.getTransactionDate());
		gc.setTransactionType("E");
		gc.setAddressId(glPo.getCustomerId());
		gc.setCompanyUnitId(agent.getCompanyUnitOfAcc());
		gc.setAccountNumber(agent.getAccountNumber() );
		BigDecimal credit = agent.getTotalToPaid().divide(glPo.getExchange(), 2, BigDecimal.ROUND_HALF_UP);
		gc.setCredit(credit);   
		gc.setOriginalCredit(agent.getTotalToPaid());
		gc.setExchange(glPo.getExchange());
		gc.setCurrency(glPo.getCurrency());

		
		glPo.getAccountCredit().add(gc);
		glPo.getAccountDebit().add(gd);
		
		
		
		/****
		 * final checks and final steps
		 */
		AccountGLDao.setGeneralLedgerSummary(glPo, agent.getGlSummary());
		
		// The last three registrations cover approval under the APDM type, a bank or cash account
		// check on the ledger, and a check for empty ledger items.
		append(new GeneralLedgerApprovedByFilter(glPo, "APPROVED_BY", Constant.GLApprovedType.APDM) )
		.append(new BankOrCashAccountChecker("GENERAL_LEDGER", glPo) );
		append(new GeneralLedgerEmptyItemChecker("GENERAL_LEDGER", glPo) );
	    
		// Both transaction references on the check point to the single ledger transaction created
		// here.
		apCheck.setTn1(glPo.getTransactionNumber() );
		apCheck.setTn2(glPo.getTransactionNumber() );
		// The next check number in the settings becomes this number plus one, for example "1234"
		// to "1235". A non-numeric check number gives "1" because its integer value is 0.
		settingsPo.setGaCheckNo(String.valueOf(apCheck.getCheckNumberInt() + 1));
		gl = glPo;
		checkAgent = agent;
	}

	@Override
	public Object execute() throws BizException {
		AccountPayableCheckVO result = null;
		try {
			new AccountAPCheckDao(this.getAccount()).addAccountPayableCheck(apCheck);
			new CompanySettingsDao(this.getAccount()).updateAccountingSettings(settingsPo);
			new AccountGLDao(this.getAccount()).addGeneralLedgerPo(gl);
			new UpdateGeneralLedgerValidDateExecuter(gl.getTransactionDate(), getAccount()).execute();
			
	        if(checkAgent.getApNumber() != null && !checkAgent.getApNumber().trim().equals("")) {
	        	// The paid total and last pay date are read only after the new check and ledger
	        	// have been stored.
	        	BigDecimal totalPaid = this.getTotalPaid(checkAgent.getApNumber() );
	        	Date lastPayDate = this.getLastPaidDate(checkAgent.getApNumber());
	        	String checkNumber = this.checkAgent.getCheckNumber();
	        	apPo.setLastChangeDate(new Date());
	        	apPo.setLastChangeUser(gl.getLastChangeUser());
	        	apPo.setDatePaid(lastPayDate);
	        	apPo.setCheckNumber(checkNumber);
	        	apPo.setPaid(totalPaid);
	        	apPo.setApPaidRcv(totalPaid);
	        	// Example: an AP total of 500 with 480 paid leaves 20 due and the payable stays
	        	// OPEN; 500 paid leaves 0 due, which is CLOSED whenever gaZero is 0 or more.
	        	BigDecimal due = apPo.getApTotal().subtract(totalPaid);
	        	apPo.setDue(due);
	        	if(due.compareTo(settingsPo.getGaZero()) <= 0 ) {
	        		apPo.setStatus("CLOSED");
	        	} else {
	        		apPo.setStatus("OPEN");
	        	}

	        	// Every item of the payable is given the header's new status before the payable is
	        	// saved.
	        	if (apPo.getAccountsPayableItems() != null && apPo.getAccountsPayableItems().size() > 0) {
		        	for(Iterator iter = apPo.getAccountsPayableItems().iterator(); iter.hasNext(); ) {
		        		AccountsPayableItem item = (AccountsPayableItem)iter.next();
		        		item.setStatus(apPo.getStatus());
		        	}
	        	}
	        	new AccountAPDao(this.getAccount() ).updateAPByPo(apPo);
	        }
			// The stored check is read back by its getIi key and returned to the caller.
			result = new AccountAPCheckDao(this.getAccount() ).getAccountPayableCheckByPk(apCheck.getIi());
			return result;
		} catch (DBAccessException e) {
			throw new BizException(e, "MAKE_CHECK", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
	
	/**
	 * Each lookup helper below creates its DAO for the current account and turns a
	 * DBAccessException into a BizException with a lookup-specific reason.
	 */
	private AccountingSettings getAccountingSettings() throws BizException{
		try {
			return new CompanySettingsDao(this.getAccount()).getAccountingSettingsPo();
		} catch (DBAccessException ex) {
			throw new BizException("ACCOUNT_SETTING", BIZReason.FIND_ACCOUNTING_SETTINGS_ERROR);
		}
	}
	
	private CustomerVendorAddressInfo getAddressInfo(String addressId) throws BizException{
		try {
			return new AddressDao(this.getAccount()).getCustomerVendorInfoPoById(addressId);
		} catch (DBAccessException ex) {
			throw new BizException("ADDRESS", BIZReason.FIND_ADDRESS_ID_ERROR);
		}
	}

	private GeneralLedgerSettings getGSPo() throws BizException{
		try {
			return new AccountGLDao(this.getAccount()).getGSPo();
		} catch (DBAccessException ex) {
			throw new BizException("ACCOUNT_SETTING", BIZReason.FIND_GENERAL_LEDGER_SETTINGS);
		}
	}
	
	private CompanyVO getCompanySettings() throws BizException{
		try {
			return new CompanySettingsDao(this.getAccount()).getCompanySettings();
		} catch (DBAccessException ex) {
			throw new BizException("COMPANY_SETTING", BIZReason.FIND_COMPANY_SETTINGS_ERROR);
		}
	}
    private EmployeeCard getEmployeeCardInfo(String employeeId) throws BizException{
		try {
			return new HumanResourceDao(this.getAccount()).getEmployeeCardPoById(employeeId);
		} catch (DBAccessException ex) {
			throw new BizException("COMPANY_SETTING", BIZReason.FIND_COMPANY_SETTINGS_ERROR);
		}
	}
	
	/**
	 * The AP number and company unit together select the payable.
	 */
	private AccountsPayable getAPPo(String apNumber, String companyUnitId) throws BizException{
		try {
			return new AccountAPDao(this.getAccount()).getAPPoByCompanyUnit(apNumber, companyUnitId);
		} catch (DBAccessException e) {
			throw new BizException("ACCOUNT_PAYABLE", BIZReason.FIND_AP_ERROR);
		}
	}
	/**
	 * Returns the amount paid so far on the given payable number, as read from its DAO.
	 */
	private BigDecimal getTotalPaid(String arNumber) throws BizException {
        try {
            return new AccountAPDao(this.getAccount()).getTotalPaid(arNumber);
        } catch (DBAccessException e) {
            throw new BizException("ACCOUNT_PAYABLE", BIZReason.FIND_AP_ERROR);
        }
    }
    /**
     * Returns the most recent pay date for the given payable number; execute stores it as the
     * payable's paid date.
     */
    private Date getLastPaidDate(String arNumber) throws BizException {
           try {
               return new AccountAPDao(this.getAccount()).getLastPaidDate(arNumber);
           } catch (DBAccessException e) {
               throw new BizException("ACCOUNT_PAYABLE", BIZReason.FIND_AP_ERROR);
           }
       }
	
}
