/*
 * Prepares and saves a payable check run that pays selected prepayment items by wire transfer. The
 * constructor adds input checkers and text filters, joins the included and excluded vendor ids
 * into comma lists, and rejects the request if any selected item is closed. It then builds one
 * check-run item per selected prepayment item from its header and item data, falling back to
 * company settings for the language. execute() stores the whole check run and returns its number.
 */
package com.obriren.bb2.biz.acc.executer;

import com.obriren.bb2.access.dao.AccountAPCheckRunDao;
import com.obriren.bb2.access.dao.AccountAPPrepayDao;
import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.po.AccountPayableCheckRun;
import com.obriren.bb2.access.po.AccountPayableCheckRunItem;
import com.obriren.bb2.access.po.ApPrepay;
import com.obriren.bb2.access.po.ApPrepayItem;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.acc.checker.AccountNumberExistChecker;
import com.obriren.bb2.biz.acc.checker.NewAccountAPCheckRunNumberFilter;
import com.obriren.bb2.biz.common.NotEmptyCollectionChecker;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.hr.checker.UserNameToTrueNameFilter;
import com.obriren.bb2.common.ApPrepayItemPK;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PayableCheckRunItemPK;
import com.obriren.bb2.common.PrepaymentWireTransferAgent;
import com.obriren.bb2.common2.BB2Account;

import java.util.Arrays;
import java.util.Date;

public class SetUpAPPrepayWireTransferExecuter extends Executer {
	
	/**
	 * Built entirely in the constructor and only saved by execute().
	 */
	private AccountPayableCheckRun checkRunPo;
	private CompanyVO co;
	/**
	 * Hold the prepayment header and item for the current loop step; after construction they refer
	 * to the last selected item.
	 */
	private ApPrepayItem appiPo;
	private ApPrepay appPo;
	
	public SetUpAPPrepayWireTransferExecuter(PrepaymentWireTransferAgent agent, BB2Account account) throws BizException {
		super(account);	
		// These checkers and filters are queued on the executer, not run here; the wire transfer
		// number is sent through a filter that upper-cases it via setWireTransferNo.
		this.append(new NotNullChecker("USER_INPUT", agent))
			.append(new NotNullChecker("USER_INPUT", agent.getAppiPk()))		
			.append(new NotNullChecker("USER_INPUT", agent.getToDate()))
			.append(new NotEmptyCollectionChecker("APP_NUMBERS", Arrays.asList(agent.getAppiPk())))
			.append(new NotEmptyStringChecker("DEBIT_ACCOUNT", agent.getDebitAccount()))
			.append(new NotEmptyStringChecker("CREDIT_ACCOUNT", agent.getCreditAccount()))
			.append(new AccountNumberExistChecker("DEBIT_ACCOUNT", agent.getDebitAccount()))
			.append(new AccountNumberExistChecker("CREDIT_ACCOUNT", agent.getCreditAccount()))
			.append(new ToUpcaseTextFilter(agent, "WIRE_TRANSFER_NO", "setWireTransferNo", agent.getWireTransferNo()));
		
		this.co = this.getCompanySettingsVO(); 
		
		String include = "";		
		String exclude = "";
		// Ids are joined with commas in array order, so ids A, B, C become "A,B,C"; a null or
		// empty array leaves the field as an empty string.
		if(agent.getIncludeVendorId() != null && agent.getIncludeVendorId().length>0) {
			StringBuffer temp = new StringBuffer();
			for(int i=0;i<agent.getIncludeVendorId().length;i++) {
				if(i==0) {
					temp.append(agent.getIncludeVendorId()[i]);
				}
				else {
					temp.append(","+agent.getIncludeVendorId()[i]);
				}
			}
			include = new String(temp);
		}
		if(agent.getExcludeVendorId() != null && agent.getExcludeVendorId().length>0) {
			StringBuffer temp = new StringBuffer();
			for(int i=0;i<agent.getExcludeVendorId().length;i++) {
				if(i==0) {
					temp.append(agent.getExcludeVendorId()[i]);
				}
				else {
					temp.append(","+agent.getExcludeVendorId()[i]);
				}
			}
			exclude = new String(temp);
		}
		
		// The status is trimmed and compared without case, so any spelling of CLOSED blocks the
		// whole request before anything is built.
		for(int i=0;i<agent.getAppiPk().length;i++) {
			String result = this.getAPPItemStatus(agent.getAppiPk()[i]);
			if(result.trim().equalsIgnoreCase("CLOSED")) {
				throw new BizException("ACCOUNT_PAYABLE", BIZReason.CLOSED_OBJECT_NOT_ALLOW_UPDATE_AGAIN);
			}
		}
		this.checkRunPo = new AccountPayableCheckRun();
		this.checkRunPo.setInclude(include);
		this.checkRunPo.setExclude(exclude);
		this.checkRunPo.setDate1(agent.getFromDate());
		this.checkRunPo.setDate2(agent.getToDate());
		this.checkRunPo.setGaAp(agent.getDebitAccount());
		this.checkRunPo.setGaChecking(agent.getCreditAccount());
		this.checkRunPo.setCompanyUnitOfGaAp(agent.getCompanyUnitOfDebitAcc());
		this.checkRunPo.setCompanyUnitOfGaChecking(agent.getCompanyUnitOfCreditAcc());
		this.checkRunPo.setCheckNumber(agent.getWireTransferNo());
		this.checkRunPo.setTransactionDate(agent.getTransactionDate());
		this.checkRunPo.setMadeBy(this.getLegalName());
		
		// The check-run number is left to this filter, which receives the record and the setter
		// name setCheckRunNumber.
		this.append(new NewAccountAPCheckRunNumberFilter(this.checkRunPo, "CHECK_RUN_NUMBER", "setCheckRunNumber", this.checkRunPo.getCheckRunNumber()));
		
		for(int i=0;i<agent.getAppiPk().length;i++) {
			ApPrepayItemPK appi = agent.getAppiPk()[i];
			this.appPo = this.getAPPrepayPo(appi.getApPrepayNumber());
			this.appiPo = this.getAPPItemPo(appi);
			
			AccountPayableCheckRunItem checkRunItemPo = new AccountPayableCheckRunItem();
			PayableCheckRunItemPK itemPk = new PayableCheckRunItemPK();
			// The item key joins the prepayment number and item number with a dot, so prepayment
			// P100 item 2 becomes "P100.2".
			itemPk.setApNumber(appi.getApPrepayNumber() + "." + appi.getApPrepayItemNumber());
			itemPk.setCheckRunNumber(this.checkRunPo.getCheckRunNumber());
		
			checkRunItemPo.setPk(itemPk);
			checkRunItemPo.setStatus("NOT APPROVED");
			
			// The last-change user is filled by a queued filter that maps the login name to a true
			// name through setLastChangeUser.
			this.append(new UserNameToTrueNameFilter(checkRunItemPo, "USER_TRUE_NAME",	"setLastChangeUser", this.getUserName()));
			checkRunItemPo.setLastChangeDate(new Date());
			checkRunItemPo.setPoNumber(this.appPo.getPurchaseOrderNumber());
			checkRunItemPo.setVendorId(this.appPo.getVendorId());
			checkRunItemPo.setCurrency(this.appPo.getCurrency());
			// A vendor address whose language is null or empty falls back to the company language.
			if(this.appPo.getVendorAddressInfo() != null && this.appPo.getVendorAddressInfo().getLanguage() != null && !this.appPo.getVendorAddressInfo().getLanguage().equalsIgnoreCase("")) {
				checkRunItemPo.setLanguage(this.appPo.getVendorAddressInfo().getLanguage());
			}
			else {
				checkRunItemPo.setLanguage(this.co.getLanguage());
			}
			// The amount to pay and the due amount are both set from the item's outstanding
			// prepayment due.
			checkRunItemPo.setToBePaid(this.appiPo.getAppiPrepayDue());
			// Comments over 50 characters are not copied, so the memo stays unset instead of being
			// cut short.
			if(this.appiPo.getComments() != null && this.appiPo.getComments().length() <= 50) {
				checkRunItemPo.setMemo(this.appiPo.getComments());			
			}
			checkRunItemPo.setPayDate(this.appiPo.getDateRequired());
			checkRunItemPo.setDue(this.appiPo.getAppiPrepayDue());
			checkRunItemPo.setApStatus(this.appiPo.getStatus());
			checkRunItemPo.setApTotal(this.appiPo.getAppiPrepay());
			checkRunItemPo.setPaid(this.appiPo.getAppiPrepayGl());	
			checkRunItemPo.setVersion(0);
			// Items go straight into the check run's own item collection, so they are saved
			// together with it in execute().
			this.checkRunPo.getCheckRunItems().add(checkRunItemPo);
		}		
	}

	@Override
	public Object execute() throws BizException {
		try {
			// The number returned is whatever the check run holds after the save.
			new AccountAPCheckRunDao(this.getAccount()).addAccountPayableCheckRun(this.checkRunPo);
			return this.checkRunPo.getCheckRunNumber();
		}
		catch (DBAccessException e) {
			throw new BizException(e, "ACCOUNT_CHECK_RUN", BIZReason.SAVE_TO_DB_ERROR);
		}  
	}
	
	private CompanyVO getCompanySettingsVO() throws BizException {
		try {
			return new CompanySettingsDao(this.getAccount()).getCompanySettings();
		}
		catch(DBAccessException ex) {
			throw new BizException("COMPANY_SETTING", BIZReason.FIND_COMPANY_SETTINGS_ERROR);
		}
	}
	
	private ApPrepay getAPPrepayPo(String appNumber) throws BizException {
		try {
			return new AccountAPPrepayDao(this.getAccount()).getApPrepayPoByPK(appNumber);
		}
		catch(DBAccessException ex) {
			throw new BizException("ACCOUNT_PAYABLE_PREPAY", BIZReason.FIND_APP_ERROR);
		}
	}
	
	private ApPrepayItem getAPPItemPo(ApPrepayItemPK pk) throws BizException {
		try {
			return new AccountAPPrepayDao(this.getAccount()).getApPrepayItemPoByPK(pk);
		}
		catch(DBAccessException ex) {
			throw new BizException("ACCOUNT_PAYABLE_PREPAY", BIZReason.FIND_APP_ITEM_ERROR);
		}
	}
	
	/**
	 * Looks the status up by prepayment number and item number; a database failure becomes a
	 * BizException with the item-lookup reason.
	 */
	private String getAPPItemStatus(ApPrepayItemPK pk) throws BizException {
		try {
			return new AccountAPPrepayDao(this.getAccount()).getAPPItemStatus(pk.getApPrepayNumber(), pk.getApPrepayItemNumber());
		}
		catch(DBAccessException ex) {
			throw new BizException("ACCOUNT_PAYABLE_PREPAY", BIZReason.FIND_APP_ITEM_ERROR);
		}
	}
}
