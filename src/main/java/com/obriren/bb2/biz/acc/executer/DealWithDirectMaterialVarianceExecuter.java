/*
 * Builds and posts a balanced two-line general-ledger entry that moves a month's direct material
 * price variance between the configured price-variance account and the cost-of-goods-sold account.
 * The constructor loads accounting and company settings, appends checkers and filters to the
 * executer, and resolves the month to its first and last dates. It then fills in the GeneralLedger
 * header with one credit line and one debit line. The sign of the variance picks the credited
 * account, and both lines carry its absolute value. execute() then saves that prepared glPo, so it
 * relies on the constructor having run in full.
 */
package com.obriren.bb2.biz.acc.executer;

import com.obriren.bb2.access.dao.AccountGLDao;
import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.po.AccountCredit;
import com.obriren.bb2.access.po.AccountDebit;
import com.obriren.bb2.access.po.AccountingSettings;
import com.obriren.bb2.access.po.GeneralLedger;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.acc.checker.AccountNumberExistChecker;
import com.obriren.bb2.biz.acc.checker.BankOrCashAccountChecker;
import com.obriren.bb2.biz.acc.checker.GeneralLedgerApprovedByFilter;
import com.obriren.bb2.biz.acc.checker.GeneralLedgerEmptyItemChecker;
import com.obriren.bb2.biz.acc.checker.GlCustomerVendorNameFilter;
import com.obriren.bb2.biz.acc.checker.NewTransactionNumberFilter;
import com.obriren.bb2.biz.acc.checker.TransactionBeenLockedChecker;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.AccountCreditDebitPK;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 将直接材料价格差异过帐到总帐
 */
public class DealWithDirectMaterialVarianceExecuter extends Executer {

	private GeneralLedger glPo;
	
	public DealWithDirectMaterialVarianceExecuter(String month, 
		BigDecimal variance, BB2Account account) throws BizException {
		// Settings are loaded first because the account numbers and company id they hold feed the
		// checkers and the entry.
		super(account);
		AccountingSettings accSettingsPo = getAccountingSettings();
		CompanyVO companyPo = getCompanySettings();
		
		this.append(new NotNullChecker("MONTH", month))
			.append(new NotNullChecker("VARIANCE", variance))
			.append(new NotNullChecker("ACCOUNT_SETTING", accSettingsPo))
			.append(new NotNullChecker("COMPANY_SETTING", companyPo))
			.append(new NotEmptyStringChecker("COMPANY_SETTING", companyPo.getId()))
			.append(new NotNullChecker("DIRECT_MATERIAL_PRICE_VARIANCE_ACCOUNT", accSettingsPo.getDirectMaterialPriceVarianceAccount()))
			.append(new AccountNumberExistChecker("DIRECT_MATERIAL_PRICE_VARIANCE_ACCOUNT", accSettingsPo.getDirectMaterialPriceVarianceAccount()))
			.append(new NotNullChecker("COST_OF_GOODS_SOLD_ACCOUNT", accSettingsPo.getGaCogs()))
			.append(new AccountNumberExistChecker("COST_OF_GOODS_SOLD_ACCOUNT", accSettingsPo.getGaCogs()));
		
		// Zero is rejected at once; compareTo ignores scale, so 0.00 is refused just like 0.
		if (BigDecimal.ZERO.compareTo(variance) == 0) {
			throw new BizException("VARIANCE", BIZReason.VARIANCE_CAN_NOT_BE_ZERO);
		}
		
		// A null from either lookup means the month name was not recognised, and the name is
		// echoed in the error.
		Date monthFirstDate = getMonthFirstDate(month);
		Date monthEndDate = getMonthEndDate(month);
		if (monthFirstDate == null || monthEndDate == null) {
			throw new BizException("MONTH", BIZReason.WRONG_MONTH_YEAR_NAME, month);
		}
		
		monthFirstDate = BB2Util.getDateWithoutTime(monthFirstDate);
		monthEndDate =  BB2Util.getDateWithoutTime(monthEndDate);
		
		// The lock check uses the month's first day, not the date the entry finally carries.
		this.append(new TransactionBeenLockedChecker("TANSACTION_DATE", monthFirstDate, false));
		
		//通知总帐
		glPo = new GeneralLedger();
		this.append(new NewTransactionNumberFilter(glPo, "GL_NUMBER", "setTransactionNumber", glPo.getTransactionNumber()));
		
		// The entry is dated today with the time removed, unless the month has already ended, in
		// which case its last day is used; so a past month's variance lands inside that month.
		Date glDate = BB2Util.getDateWithoutTime(new Date());
		if (monthEndDate.compareTo(glDate) < 0) {
			glDate = monthEndDate;
		}
		glPo.setTransactionDate(glDate);
		glPo.setTransactionType("A");
		glPo.setLastChangeUser(this.getLegalName());
		glPo.setCustomerId(companyPo.getId());
		glPo.setCurrency(companyPo.getCurrency());
		glPo.setDescription("Overcarring Material Variance For Month: " + month);
		
		// Appended after setCustomerId because it is handed the company id just stored on the
		// header.
		this.append(new GlCustomerVendorNameFilter(glPo, "VENDOR_NAME", glPo.getCustomerId()));
		
		// If the lookup fails, the lines keep an empty currency string and no error is raised.
		String localCurrency = "";
		try {
			localCurrency = new CompanySettingsDao(this.getAccount()).getLocalCurrency();
		} catch (DBAccessException ignore) {
		}
		
		// Both lines use item 1 of the entry's transaction number, since credits and debits sit in
		// separate lists. They are booked in local currency at rate 1, so the original amount
		// equals the amount.
		AccountCreditDebitPK gcPk = new AccountCreditDebitPK();
		gcPk.setItemNumber(1);
		gcPk.setTransactionNumber(glPo.getTransactionNumber());
		AccountCredit gc = new AccountCredit();
		gc.setPk(gcPk);
		gc.setTransactionDate(glPo.getTransactionDate());
		gc.setTransactionType("A");
		gc.setAddressId(glPo.getCustomerId());
		gc.setCredit(variance.abs());
		gc.setOriginalCredit(variance.abs());
		gc.setExchange(BigDecimal.ONE);
		gc.setCurrency(localCurrency);
		
		AccountCreditDebitPK gdPk = new AccountCreditDebitPK();
		gdPk.setItemNumber(1);
		gdPk.setTransactionNumber(glPo.getTransactionNumber());
		AccountDebit gd = new AccountDebit();
		gd.setPk(gdPk);
		gd.setTransactionDate(glPo.getTransactionDate());
		gd.setTransactionType("A");
		gd.setAddressId(glPo.getCustomerId());
		gd.setDebit(variance.abs());
		gd.setOriginalDebit(variance.abs());
		gd.setExchange(BigDecimal.ONE);
		gd.setCurrency(localCurrency);
		
		//原因为超收
		//DIRECT_MATERIAL_PRICE_VARIANCE_ACCOUNT CR, COST_OF_GOODS_SOLD_ACCOUNT Dr
		//原因为少收
		//COST_OF_GOODS_SOLD_ACCOUNT CR,DIRECT_MATERIAL_PRICE_VARIANCE_ACCOUNT Dr
		
		if (variance.compareTo(BigDecimal.ZERO) > 0) {
			// A positive variance credits the price-variance account and debits cost of goods
			// sold. A variance of -300 takes the else branch, debiting the variance account 300
			// and crediting cost of goods sold 300.
			gc.setAccountNumber(accSettingsPo.getDirectMaterialPriceVarianceAccount());
			gd.setAccountNumber(accSettingsPo.getGaCogs());
		} else {
			gd.setAccountNumber(accSettingsPo.getDirectMaterialPriceVarianceAccount());
			gc.setAccountNumber(accSettingsPo.getGaCogs());
		}
		
		glPo.getAccountCredit().add(gc);
		glPo.getAccountDebit().add(gd);
		
		// Appended last so they are handed the complete entry; the approval filter marks it with
		// the standard-cost type.
		this.append(new GeneralLedgerApprovedByFilter(glPo, "APPROVED_BY", Constant.GLApprovedType.STDCOST))
			.append(new BankOrCashAccountChecker("GENERAL_LEDGER", glPo))
			.append(new GeneralLedgerEmptyItemChecker("GENERAL_LEDGER", glPo));
	}
	
	/**
	 * Persists the entry from the constructor and returns its transaction number; database
	 * failures are wrapped in a BizException.
	 */
	@Override
	public String execute() throws BizException {
		try{
			AccountGLDao dao = new AccountGLDao(this.getAccount());
			//save to DB
			dao.addGeneralLedgerPo(glPo);
			return glPo.getTransactionNumber();
		}catch (DBAccessException ex) {
			throw new BizException(ex);	
		}
	}

	private AccountingSettings getAccountingSettings() throws BizException{
		try {
			CompanySettingsDao headDao = new CompanySettingsDao(this.getAccount());
			return headDao.getAccountingSettingsPo();
		} catch (DBAccessException ex) {
			throw new BizException(ex, "ACCOUNT_SETTING", BIZReason.FIND_ACCOUNTING_SETTINGS_ERROR);
		}
	}
	
	/**
	 * Database failures become FIND_COMPANY_SETTINGS_ERROR under the COMPANY_SETTING key.
	 */
	private CompanyVO getCompanySettings() throws BizException {
		CompanyVO result = null;
		try{
			CompanySettingsDao dao = new CompanySettingsDao(this.getAccount());
			result = dao.getCompanySettings();
		} catch(DBAccessException ex) {
			throw new BizException("COMPANY_SETTING", BIZReason.FIND_COMPANY_SETTINGS_ERROR);
		}
		return result;
	}
	
	/**
	 * Resolves the month's first date through the ledger DAO; database failures are reported under
	 * the ACCOUNT_SETTING key with FIND_DB_ERROR.
	 */
	private Date getMonthFirstDate(String monthYear) throws BizException {
		try {
			AccountGLDao dao = new AccountGLDao(this.getAccount());
			return dao.getMonthFirstDate(monthYear);
		} catch (DBAccessException e) {
			throw new BizException("ACCOUNT_SETTING", BIZReason.FIND_DB_ERROR);
		} 
	}
	
	private Date getMonthEndDate(String monthYear) throws BizException {
		try {
			AccountGLDao dao = new AccountGLDao(this.getAccount());
			return dao.getMonthEndDate(monthYear);
		} catch (DBAccessException e) {
			throw new BizException("ACCOUNT_SETTING", BIZReason.FIND_DB_ERROR);
		} 
	}
}
