package com.obriren.bb2.access.dao;

import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

/**
 * Looks up the accounts that collect sales and purchase tax. Each tax account row names an account
 * for one sales or one purchase tax rate; a row with rate zero is the single account that collects
 * all tax of its kind ("accumulate uniformly").
 */
public class TaxAccountDao extends BaseDao {

	/**
	 * Only these two constants are ever joined into the HQL in getTaxAccount and isRateExist, so
	 * the property name in the query text always comes from this class.
	 */
	private static final String SALES = "salesTaxRate";
	private static final String PURCHASE = "purchaseTaxRate";

	public TaxAccountDao(BB2Account account) {
		super(account);
	}

	/** The account collecting purchase tax of the rate; null when none is set up. */
	public String getPurchaseTaxAccount(BigDecimal taxRate) throws DBAccessException {
		return getTaxAccount(PURCHASE, taxRate);
	}

	/** The account collecting sales tax of the rate; null when none is set up. */
	public String getSalesTaxAccount(BigDecimal taxRate) throws DBAccessException {
		return getTaxAccount(SALES, taxRate);
	}

	/** The account collecting all purchase tax (the zero rate row); null when none is set up. */
	public String getZeroPurchaseTaxAccount() throws DBAccessException {
		return getTaxAccount(PURCHASE, BigDecimal.ZERO);
	}

	/** The account collecting all sales tax (the zero rate row); null when none is set up. */
	public String getZeroSalesTaxAccount() throws DBAccessException {
		return getTaxAccount(SALES, BigDecimal.ZERO);
	}

	/** Whether all purchase tax goes to one account, i.e. a zero rate purchase tax account exists. */
	public boolean goToOnePurchaseTaxAccount() throws DBAccessException {
		return isRateExist(PURCHASE, BigDecimal.ZERO);
	}

	/** Whether all sales tax goes to one account, i.e. a zero rate sales tax account exists. */
	public boolean goToOneSalesTaxAccount() throws DBAccessException {
		return isRateExist(SALES, BigDecimal.ZERO);
	}

	private String getTaxAccount(String rateProperty, BigDecimal taxRate) throws DBAccessException {
		// A null rate returns null without a query; getZero... always passes ZERO and so always
		// queries.
		if (taxRate == null) {
			return null;
		}
		// When several rows share a rate, the order by ta.ii with a page of one row picks the row
		// with the lowest ii.
		String hql = "select ta.accountNumber from TaxAccount ta where ta." + rateProperty + " = :RATE order by ta.ii ";
		HashMap map = new HashMap();
		map.put("RATE", taxRate);
		// Offset 0 and length 1 fetch at most one account number.
		List list = queryWithOutOrderBy(hql, map, 0, 1);
		return list.isEmpty() ? null : (String) list.get(0);
	}

	private boolean isRateExist(String rateProperty, BigDecimal taxRate) throws DBAccessException {
		// The count query is used only to test for at least one row; no account number is read.
		String hql = "select count(*) from TaxAccount ta where ta." + rateProperty + " = :RATE ";
		HashMap map = new HashMap();
		map.put("RATE", taxRate);
		return isExist(hql, map);
	}
}
