/*
 * Fills a new quote's header defaults from the customer's stored record and from company settings.
 * The filter reads the quote through getSource and the customer id through getValue, then loads
 * the customer and company records. It copies shipping, carrier, incoterm, language, currency and
 * terms onto the quote, and takes the credit account from the accounting settings. An empty
 * language or currency falls back to the company's value. Only after that is today's exchange rate
 * looked up for the final currency.
 */
package com.obriren.bb2.biz.sales.checker;

import com.obriren.bb2.access.dao.AddressDao;
import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.po.AccountingSettings;
import com.obriren.bb2.access.po.CustomerVendorAddress;
import com.obriren.bb2.biz.BaseFilter;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.QuoteVO;

import java.math.BigDecimal;
import java.util.Date;

import org.apache.log4j.Logger;

public class QuoteDefaultValueFilter extends BaseFilter {

    private static Logger logger = Logger.getLogger(QuoteDefaultValueFilter.class);

    /**
     * Create a new QuoteDefaultValueFilter object.
     */
    public QuoteDefaultValueFilter(Object quoteVo, String name, String customerId) {
        super(quoteVo, name, "", customerId);
    }

    public void execute()
        throws BizException {
        // Both of these lookups run before any setter, so a database failure in either one leaves
        // the quote unchanged.
        CustomerVendorAddress vo = getCustomerInfo((String) getValue());
        CompanyVO coVo = getCompanySettings();
        QuoteVO qtVo = (QuoteVO) getSource();
        qtVo.setShipVia(vo.getCustomerShipVia());
        qtVo.setCarrier(vo.getCustomerCarrier());
        qtVo.setCarrierAccount(vo.getCustomerCarrierAccount());
        qtVo.setIncoterm(vo.getCustomerIncoterm());
        qtVo.setIncotermPlacePort(vo.getCustomerIncotermPlacePort());

        qtVo.setLanguage(vo.getLanguage());
        qtVo.setCurrency(vo.getCurrency());
        qtVo.setTerms(vo.getCustomerTerms());
        // A failure here is thrown after the customer fields above have already been written to
        // the quote.
        qtVo.setCreditAccount(getSalesOrderCreditAccount());
        // These fallbacks must come after the copies above, because they test the values just
        // taken from the customer. For example, a customer whose language is "" gets the company's
        // system language.
        if (qtVo.getLanguage().equals("")) {
            qtVo.setLanguage(coVo.getSystemLanguage());
        }
        if (qtVo.getCurrency().equals("")) {
            qtVo.setCurrency(coVo.getCurrency());
        }

        //Update exchange
        BigDecimal exchange = CommonUtil.getCurrencyExchangeRate(new Date(), qtVo.getCurrency(), getAccount());
        // When the lookup returns null, the quote gets a rate of 1 rather than being left without
        // one.
        if(exchange != null){
            qtVo.setExchange(exchange);
        }
        else{
            qtVo.setExchange(BigDecimal.ONE);
        }
    }

    /**
     * Turns a database failure into a BizException tagged ADDRESS, so callers only have to handle
     * BizException.
     */
    private CustomerVendorAddress getCustomerInfo(String customerId)
        throws BizException {
        try {
            return new AddressDao(getAccount()).getCustomerVendorPOById(customerId);
        } catch (DBAccessException ex) {
            throw new BizException(ex, "ADDRESS", BIZReason.FIND_ADDRESS_ID_ERROR);
        }
    }

    private CompanyVO getCompanySettings()
        throws BizException {
        try {
            return (new CompanySettingsDao(getAccount())).getCompanySettings();
        } catch (DBAccessException ex) {
            throw new BizException(ex, "COMPANY_SETTING", BIZReason.FIND_COMPANY_SETTINGS_ERROR);
        }
    }

    /**
     * Returns "" rather than null when there are no accounting settings or no sales order credit
     * account, so the quote always receives a string.
     */
    private String getSalesOrderCreditAccount()
        throws BizException {
        try {
            String result = "";
            AccountingSettings po = (new CompanySettingsDao(getAccount())).getAccountingSettingsPo();
            if (po != null && po.getSoCreditAccount() != null) {
                result = po.getSoCreditAccount();
            }
            return result;
        } catch (DBAccessException ex) {
            throw new BizException(ex, "ACCOUNT_SETTING", BIZReason.FIND_ACCOUNTING_SETTINGS_ERROR);
        }
    }
}
