/*
 * Resolves the currency for a sales order control, preferring the value given to the constructor
 * and falling back to the company's default currency.
 */
package com.obriren.bb2.biz.sales.checker;

import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.biz.BaseFilter;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

import org.apache.log4j.Logger;

public class SalesOrderControlCurrencyFilter extends BaseFilter {

    private static Logger logger = Logger.getLogger(SalesOrderControlCurrencyFilter.class);

    public SalesOrderControlCurrencyFilter(Object source, String name, String methodName, String currency) {
        super(source, name, methodName, currency);
    }

    @Override
    public Object getValue() throws BizException {

        // A non-blank given value is normalised, so " usd " becomes "USD"; null or whitespace-only
        // values fall through to the company setting, which is returned as stored, without
        // trimming or upper-casing.
        if (super.getValue() != null) {
            String value = (String) super.getValue();
            if (!value.trim().equals("")) {
                return value.trim().toUpperCase();
            }
        }
        String defaultCurrency ="";

        try {
            defaultCurrency = new CompanySettingsDao(getAccount()).getCompanySettings().getCurrency();
        } catch (DBAccessException e) {
        }
        // If the settings read throws DBAccessException the default stays empty, so it ends in the
        // same CURRENCY_NOT_EXIST error as a company with no currency set.
        if(defaultCurrency.equals("")){
              throw new BizException(super.getName(), BIZReason.CURRENCY_NOT_EXIST,defaultCurrency);
        }
        return defaultCurrency;
    }
}
