/*
 * Validates and supplies the settings for new purchase order numbers by overriding the protected
 * hooks of PrimaryKeyFilter. It provides a class-wide map of cached keys, the company's PO prefix
 * and digit count, fixed fallbacks of "P" and 6 digits, and a lookup of the highest PO number
 * already stored for a given prefix, year and width. The constructor only forwards its four
 * arguments to the base class.
 */
package com.obriren.bb2.biz.pur.checker;

import com.obriren.bb2.access.dao.PurchaseOrderDao;
import com.obriren.bb2.biz.PrimaryKeyFilter;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

import java.util.HashMap;

public class NewPurchaseOrderNumberFilter extends PrimaryKeyFilter {

	/**
	 * Static, so every instance of this filter shares one map instead of each filter holding its
	 * own; the RTV filter keeps a separate map, so the two kinds of number never share cached
	 * entries.
	 */
	private static HashMap<String, String> lastPONumber = new HashMap<String, String>();
	
	public NewPurchaseOrderNumberFilter(Object purchaseOrderVo, String name, String mathod, String woNumber) throws BizException {
		super(purchaseOrderVo, name, mathod, woNumber);
	}

	protected HashMap<String, String> getCachedPKs() {
		return lastPONumber;
	}

	protected byte getDefaultDigits() {
		return 6;
	}

	protected String getDefaultPrefix() {
		return "P";
	}

	protected byte getDigits() throws BizException {
		// Reads the width from the current company settings, whereas getDefaultDigits returns the
		// fixed value 6 without consulting them.
		return this.getCompanySettings().getPoDigits();
	}

	protected String getMaxNumberFromDB(String pkPrefix, String year, int digits) throws BizException {
		try{
			// A new DAO is built on each call for the current account; the prefix, year and digit
			// count are passed through unchanged.
			return new PurchaseOrderDao(this.getAccount()).getMaxPoNumber(pkPrefix, year, digits);
		}catch(DBAccessException ex){
			// A database failure is rethrown as a BizException that keeps the original exception
			// as its cause and is tagged with the PURCHASE_ORDER name.
			throw new BizException(ex, "PURCHASE_ORDER", BIZReason.FIND_SALES_ORDER_ERROR);
		}
	}

	protected String getPrefix() throws BizException {
		return this.getCompanySettings().getPoPrefix();
	}
	
}
