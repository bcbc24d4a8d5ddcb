/*
 * Fills the payment defaults of an accounts-payable record from the party whose id is this
 * filter's value. execute first looks the id up as a vendor and then as an employee. A vendor
 * supplies currency, terms and today's exchange rate. An employee gets the company currency, a
 * rate of one and fixed NET 30 terms. Both branches default the vendor invoice date to now and
 * derive the pay date by adding the terms' day count to it. Each private helper opens its own DAO
 * for the account that getSystem() resolves and turns DBAccessException into BizException.
 */
package com.obriren.bb2.biz.acc.checker;

import com.obriren.bb2.access.dao.AddressDao;
import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.HumanResourceDao;
import com.obriren.bb2.access.po.AccountsPayable;
import com.obriren.bb2.biz.BaseFilter;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.CustomerVendorAddressVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.EmployeeCardVO;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;

import org.apache.log4j.Logger;

public class AccountPayableDefaultFilter extends BaseFilter {
	private static Logger logger = Logger.getLogger(AccountPayableDefaultFilter.class);
	
	/**
	 * The source must be an AccountsPayable, because execute casts it; the id becomes the value
	 * that execute looks up.
	 */
	public AccountPayableDefaultFilter(Object accountPayablePo, String name, String vendorId) {
		super(accountPayablePo, name, "", vendorId); 
	}

	@Override
	public void execute() throws BizException {
		AccountsPayable apPo = (AccountsPayable)this.getSource();
		String currencyType = "";
		String terms = "";
		BigDecimal exchange = null;
		Date payDate = null;
		// The vendor lookup runs first, so an id that exists both as a vendor and as an employee
		// is treated as a vendor.
		if(isVendor((String)getValue())) {
			CustomerVendorAddressVO vo = getVendorInfo((String)getValue());
			// An empty vendor currency skips the existence check. A non-empty one must exist in
			// the company settings (compared in upper case), or the filter fails with
			// WRONG_CURRENCY_FOR_CUSTOMER.
			if(BB2Util.isNotEmptyString(vo.getCurrency())&&!isCurrencyExist(vo.getCurrency())) {
				throw new BizException("CURRENCY",BIZReason.WRONG_CURRENCY_FOR_CUSTOMER,
						new String[] {(String)getValue(),vo.getCurrency()} );
			}
			currencyType = vo.getCurrency();
			// The rate is taken for today's date, even when the invoice date already set on the
			// record is a different day.
			exchange = CommonUtil.getCurrencyExchangeRate(new Date(),vo.getCurrency(),getAccount());
			terms = vo.getVendorTerms();
			// The invoice date must be defaulted before the pay date is computed, because the pay
			// date is calculated from it.
			if(apPo.getVendorInvoiceDate()==null) {
				apPo.setVendorInvoiceDate(new Date());
			}
			// Only terms longer than four characters that BB2Util accepts become a day offset.
			// Null, short or rejected terms leave the pay date equal to the invoice date.
			// Calendar.add rolls into the next month, so an invoice dated 20 January plus 15 days
			// gives 4 February.
			if(terms!=null&&terms.length()>4&&BB2Util.isLegalTerms(terms)) {
				int days = BB2Util.getTermNumber(terms);
				Calendar invoiceDate = Calendar.getInstance();
				invoiceDate.setTime(apPo.getVendorInvoiceDate());
				invoiceDate.add(Calendar.DATE,days);
				payDate = invoiceDate.getTime();
			}
			else {
				payDate = apPo.getVendorInvoiceDate();
			}
		}
		else if(isEmployee((String)getValue())) {
			getEmployeeInfo((String)getValue());
			CompanyVO coVo = getCompanySettings();
			currencyType = coVo.getCurrency();
			exchange = BigDecimal.ONE;
			terms = "NET 30";
			if(apPo.getVendorInvoiceDate()==null) {
				apPo.setVendorInvoiceDate(new Date());
			}
			// Both the employee branch and the vendor branch derive the pay date with the same
			// invoice-date-plus-days calculation.
			int days = BB2Util.getTermNumber(terms);
			Calendar invoiceDate = Calendar.getInstance();
			invoiceDate.setTime(apPo.getVendorInvoiceDate());
			invoiceDate.add(Calendar.DATE,days);
			payDate = invoiceDate.getTime();
		}
		else {
			// An id that is neither a vendor nor an employee fails here, before any field is
			// written.
			throw new BizException("ACCOUNT_PAYABLE",BIZReason.VENDOR_ID_NOT_EXIST,(String)getValue());
		}
		// These four fields are written only after a branch has finished without throwing. A
		// failed lookup therefore leaves the pay date, terms, currency and exchange as they were.
		apPo.setPayDate(payDate);
		apPo.setTerms(terms);
		apPo.setCurrency(currencyType);
		apPo.setExchange(exchange);
	}
	
	private CustomerVendorAddressVO getVendorInfo(String vendorId) throws BizException {
		try {
			AddressDao dao = new AddressDao (BB2Account.getInstance(getSystem()));
			return dao.getCustomerVendorById(vendorId);
	    }
		catch (DBAccessException ex) {
			throw new BizException(ex,"ADDRESS",BIZReason.FIND_ADDRESS_ID_ERROR);
	    }
	}
	
	private boolean isCurrencyExist(String currency) throws BizException {
		try {
			CompanySettingsDao dao = new CompanySettingsDao (BB2Account.getInstance(getSystem()));
			// The code is upper-cased before the lookup, so a vendor currency stored in lower case
			// still matches.
			return dao.isCurrencyExist(currency.toUpperCase());
	    }
		catch (DBAccessException ex) {
			throw new BizException(ex,"CURRENCY",BIZReason.FIND_CURRENCY_ERROR);
	    }
	}
	
	private CompanyVO getCompanySettings() throws BizException {
		try {
			CompanySettingsDao dao = new CompanySettingsDao (BB2Account.getInstance(getSystem()));
			return dao.getCompanySettings();
	    }
		catch (DBAccessException ex) {
			throw new BizException(ex,"COMPANY_SETTING",BIZReason.FIND_COMPANY_SETTINGS_ERROR);
	    }
	}
	
	private boolean isVendor(String id) throws BizException {
		try {
			AddressDao dao = new AddressDao (BB2Account.getInstance(getSystem()));
			return dao.isCustomerVendorIdExist(id);
	    }
		catch (DBAccessException ex) {
			throw new BizException("ADDRESS",BIZReason.FIND_ADDRESS_ID_ERROR);
	    }
	}
	
	private boolean isEmployee(String id) throws BizException {
		try {
			HumanResourceDao dao = new HumanResourceDao(BB2Account.getInstance(getSystem()));

			return dao.isEmployeeExistent(id);
	    }
		catch (DBAccessException ex) {
			throw new BizException("EMPLOYEE",BIZReason.FIND_EMPLOYEE_ID_ERROR);
	    }
	}
	
	private EmployeeCardVO getEmployeeInfo(String id) throws BizException {
		try {
			HumanResourceDao dao = new HumanResourceDao(BB2Account.getInstance(getSystem()));
			return dao.getEmployeeCardById(id);
	    }
		catch (DBAccessException ex) {
			throw new BizException("EMPLOYEE",BIZReason.FIND_EMPLOYEE_ID_ERROR);
	    }
	}
}
