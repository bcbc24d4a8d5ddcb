/*
 * Adds a currency for an account. The code must be non-empty; it is upper-cased and must pass
 * CurrencyNotExistChecker. At construction the local currency's receivable and payable accounts
 * are read from CompanySettingsDao. execute copies them onto the persistent Currency object before
 * inserting it.
 */
package com.obriren.bb2.biz.company.executer;

import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.po.Currency;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.company.checker.CurrencyNotExistChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CurrencyVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

public class AddCurrencyExecuter extends Executer {
	private CurrencyVO vo;

	private CompanySettingsDao dao = null;
	

	/**
	 * Receivable (ar) and payable (ap) account values taken from the local currency. They may come
	 * back null from the DAO and are normalised to "" in execute.
	 */
	private String ar = "";
	private String ap = "";
	

	public AddCurrencyExecuter(CurrencyVO currencyVo, BB2Account account)
			throws BizException {
		super(account);
		append(
				new NotNullChecker("CURRENCY_VO", currencyVo)).append(
				new NotEmptyStringChecker("CURRENCY_NUMBER", currencyVo
						.getCurrency())).append(
				new ToUpcaseTextFilter(currencyVo, "CURRENCY_NUMBER",
						"setCurrency", currencyVo.getCurrency())).append(
				new CurrencyNotExistChecker("CURRENCY_ID", currencyVo
						.getCurrency()));
		dao = new CompanySettingsDao(getAccount());
		// The lookups run in the constructor, so a lookup failure prevents the executer from being
		// created. It is reported as FIND_DB_ERROR under CURRENCY without the DBAccessException.
		try {
			String localcurrency = dao.getLocalCurrency();
		    // The boolean selects which account value is fetched: true is stored as ar and false
		    // as ap.
		    ar = dao.getAccountsByCurrency(localcurrency, true);
		    ap = dao.getAccountsByCurrency(localcurrency, false);
		} catch (DBAccessException e) {
			throw new BizException("CURRENCY", BIZReason.FIND_DB_ERROR);
		}		

		vo = currencyVo;
	}

	public Object execute() throws BizException {

		try {
			// PVFactory converts the value object into a Currency persistent object. A null
			// account becomes "", so a missing value is stored as empty.
			Currency po = (Currency) PVFactory.getInstance().getPO(vo);
			ap = ap == null ? "" : ap;
			ar = ar == null ? "" : ar;
			po.setGaAp(ap);
			po.setGaAr(ar);
			return dao.addCurrency(po);
		} catch (DBAccessException e) {
			// Insert failures carry SAVE_TO_DB_ERROR, the cause and the currency code.
			throw new BizException(e, "CURRENCY", BIZReason.SAVE_TO_DB_ERROR,
					vo.getCurrency());
		}
	}
}
