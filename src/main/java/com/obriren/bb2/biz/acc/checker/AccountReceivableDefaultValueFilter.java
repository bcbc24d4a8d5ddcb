/*
 * Copies a customer's shipping, carrier, incoterm, language, currency and terms defaults onto an
 * accounts-receivable value object. It also stamps who invoiced the record and when. execute loads
 * the customer address record and the company settings before writing any field. It then falls
 * back to the company's system language and currency wherever the customer's value is empty. Each
 * helper opens a DAO for the account that getSystem() resolves and wraps DBAccessException in
 * BizException.
 */
package com.obriren.bb2.biz.acc.checker;

import com.obriren.bb2.access.dao.AddressDao;
import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.po.CustomerVendorAddress;
import com.obriren.bb2.biz.BaseFilter;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.common.AccountsReceivableVO;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.CurrencyVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;

import org.apache.log4j.Logger;

public class AccountReceivableDefaultValueFilter extends BaseFilter {
	private static Logger logger = Logger.getLogger(AccountReceivableDefaultValueFilter.class);
	
	/**
	 * The source must be an AccountsReceivableVO, and the customer id becomes the value that
	 * execute loads the address record for.
	 */
	public AccountReceivableDefaultValueFilter(Object accountReceivableVo, String name, String customerId) {
		super(accountReceivableVo, name, "", customerId);
	}

	@Override
	public void execute() throws BizException {
		String customerId = (String)getValue();
		// Both lookups run before any field is set, so a lookup failure leaves the value object
		// untouched.
		CustomerVendorAddress addressPo = this.getCustomerInfo(customerId);
		CompanyVO coVo = getCompanySettings();
		AccountsReceivableVO arVo = (AccountsReceivableVO)getSource();
		arVo.setShipVia(addressPo.getCustomerShipVia());
		arVo.setCarrier(addressPo.getCustomerCarrier());
		arVo.setCarrierAcct(addressPo.getCustomerCarrierAccount());
		arVo.setIncoterm(addressPo.getCustomerIncoterm());
		arVo.setIncotermPlacePort(addressPo.getCustomerIncotermPlacePort());
		arVo.setLanguage(addressPo.getLanguage());
		arVo.setCurrency(addressPo.getCurrency());
		arVo.setTerms(addressPo.getCustomerTerms());
		// The rate is taken for today's date in the customer's currency; the currency fallback
		// below takes it again for the company currency.
		arVo.setExchange(CommonUtil.getCurrencyExchangeRate(new Date(),addressPo.getCurrency(),this.getAccount()));
		// The invoicing user is copied from the record's last-change user, so that field must
		// already be filled when the filter runs.
		arVo.setInvoicedBy(arVo.getLastChangeUser());
		// Each of the two invoice dates gets its own new Date(), so the two can differ by a few
		// milliseconds.
		arVo.setInvoicedDate(new Date());
		arVo.setDateInvoiced(new Date());
		// Only an empty string triggers the fallback, so the customer's language must be non-null
		// here or equals would throw.
		if(arVo.getLanguage().equals("")) {
			arVo.setLanguage(coVo.getSystemLanguage());
		}
		// An empty customer currency falls back to the company currency.
		if(arVo.getCurrency().equals("")) {
			arVo.setCurrency(coVo.getCurrency());
			arVo.setExchange(CommonUtil.getCurrencyExchangeRate(new Date(),arVo.getCurrency(),this.getAccount()));
		}
		

	}
	
	private CustomerVendorAddress getCustomerInfo(String customerId) throws BizException {
		try {
			AddressDao dao = new AddressDao (BB2Account.getInstance(getSystem()));
			return dao.getCustomerVendorPOById(customerId);
	    }
		catch (DBAccessException ex) {
			throw new BizException(ex,"ADDRESS",BIZReason.FIND_ADDRESS_ID_ERROR);
	    }
	}
	
	private CurrencyVO getCurrencyVO(String currency) throws BizException {
		try {
			CompanySettingsDao dao = new CompanySettingsDao (BB2Account.getInstance(getSystem()));
			return dao.getCurrencyByPk(currency.toUpperCase());
	    }
		catch (DBAccessException ex) {
			throw new BizException(ex,"CURRENCY",BIZReason.FIND_CURRENCY_ERROR);
	    }
	}
	
	/**
	 * A new CompanySettingsDao is opened on every call; execute calls this once per run.
	 */
	private CompanyVO getCompanySettings() throws BizException {
		try {
			CompanySettingsDao dao = new CompanySettingsDao (BB2Account.getInstance(getSystem()));
			return dao.getCompanySettings();
	    }
		catch (DBAccessException ex) {
			throw new BizException(ex,"COMPANY_SETTING", BIZReason.FIND_COMPANY_SETTINGS_ERROR);
	    }
	
	}

}
