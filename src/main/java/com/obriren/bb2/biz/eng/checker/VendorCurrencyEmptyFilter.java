/*
 * Turns a vendor id into a currency code. The constructor hands the vendor id to NullFilter with
 * "" as the default. getValue then replaces a non-blank id with the vendor's currency from
 * AddressDao, or with the company currency from CompanySettingsDao when the vendor has none.
 */
package com.obriren.bb2.biz.eng.checker;

import com.obriren.bb2.access.dao.AddressDao;
import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.biz.common.NullFilter;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CustomerVendorAddressVO;
import com.obriren.bb2.common.DBAccessException;

import org.apache.log4j.Logger;

/**
 * 厂商币种非空判断的获取值类,用来决定获取到的币种是否为空,
 * 如果为空,则使用当前公司的币种值
 * 
 * 
 */
public class VendorCurrencyEmptyFilter  extends NullFilter {

	private static Logger logger = Logger.getLogger(VendorCurrencyEmptyFilter.class);
	
	public VendorCurrencyEmptyFilter(Object source,
									 String name,
									 String methodName,
									 String vendorId
	) {
		super(source,name,methodName,vendorId,"");
	}
	
	@Override
	public Object getValue() throws BizException {
		String value = (String)super.getValue();
		// A blank or whitespace-only id is returned unchanged, so no lookup is made and no company
		// currency is substituted in that case.
		if (!value.trim().equals("")) {
			logger.info("### Not Empety String Filter ## " + super.getName() + " old value : " + value);
			return getVendorCurrency(value);
		}
		return value;
	}
	
	/**
	 * 获取厂商的币种,当有值的时候,则直接获取该值,
	 * 当没有值的时候,则获取当前公司的币种值
	 * 
	 * @param vendorId 厂商编号
	 * @return 厂商的币种值
	 */
	private String getVendorCurrency(String vendorId) throws BizException {
		String currency = "";
		try {
			//厂商币种为空时,使用当前公司的币种
			String vendorCurrency = "";
			AddressDao addDao = new AddressDao(getAccount());
			CustomerVendorAddressVO cvVO = addDao.getCustomerVendorById(vendorId);
			if (cvVO!=null && cvVO.getCurrency()!=null) {
				// A found vendor with a null or blank currency falls back to the company currency.
				vendorCurrency = cvVO.getCurrency().trim().toUpperCase();
			}
			CompanySettingsDao companyDao = new CompanySettingsDao(getAccount());
			String companyCurrency = companyDao.getCompanySettings().getCurrency().trim().toUpperCase();
			// vendorCurrency starts as "" and is never null here. A vendor currency of " usd"
			// becomes "USD" and wins. A missing vendor, a null currency or a blank one yields the
			// company currency, which is read, trimmed and upper-cased on every call even when
			// unused.
			currency = (vendorCurrency!=null && !vendorCurrency.equals(""))?vendorCurrency:companyCurrency;
		} catch (DBAccessException ex) {
			// Only DBAccessException is converted, to FIND_VENDOR_ID_ERROR for VENDOR, with the
			// cause attached.
			throw new BizException(ex,"VENDOR",BIZReason.FIND_VENDOR_ID_ERROR);
		}
		return currency;
	}
}
