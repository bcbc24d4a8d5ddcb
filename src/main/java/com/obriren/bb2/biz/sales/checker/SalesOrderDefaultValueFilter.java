/*
 * Fills the header defaults of a sales order from its customer record and the company settings.
 * execute loads the customer address record, the accounting settings and the company settings. It
 * then writes shipping, language, currency and terms from the customer, and the sales order credit
 * account from accounting, onto the SalesOrderVO given as source. The customer id arrives as the
 * filter's value.
 */
package com.obriren.bb2.biz.sales.checker;

import com.obriren.bb2.access.dao.AddressDao;
import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.po.CustomerVendorAddress;
import com.obriren.bb2.biz.BaseFilter;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.common.AccountingSettingsVO;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.SalesOrderVO;

import java.util.Date;

import org.apache.log4j.Logger;

public class SalesOrderDefaultValueFilter extends BaseFilter {

    private static Logger logger = Logger.getLogger(SalesOrderDefaultValueFilter.class);

    public SalesOrderDefaultValueFilter(Object salesOrderVo, String name, String customerId) {
        super(salesOrderVo, name, "", customerId);
    }

    @Override
    public void execute() throws BizException {
        // All three lookups run before any field is written, so a database failure raised as
        // BizException leaves the order unchanged.
        CustomerVendorAddress cvAddressPo = getCustomerInfo((String) getValue());
        AccountingSettingsVO accVo = getAccountSettings();
        CompanyVO coVo = getCompanySettings();

        SalesOrderVO soVo = (SalesOrderVO) getSource();

        // shipping settings from customer
        soVo.setShipVia(cvAddressPo.getCustomerShipVia());
        soVo.setCarrier(cvAddressPo.getCustomerCarrier());
        soVo.setCarrierAccount(cvAddressPo.getCustomerCarrierAccount());
        soVo.setIncoterm(cvAddressPo.getCustomerIncoterm());
        soVo.setIncotermPlacePort(cvAddressPo.getCustomerIncotermPlacePort());

        soVo.setLanguage(cvAddressPo.getLanguage());
        soVo.setCurrency(cvAddressPo.getCurrency());
        soVo.setTerms(cvAddressPo.getCustomerTerms());
        soVo.setCreditAccount(accVo.getSoCreditAccount());

        // An empty customer language or currency falls back to the company's system language or
        // currency, so an empty customer currency with a company currency of USD stores USD.
        if(soVo.getLanguage().equals("")){
            soVo.setLanguage(coVo.getSystemLanguage());
        }
        if(soVo.getCurrency().equals("")){
            soVo.setCurrency(coVo.getCurrency());
        }

        // The exchange rate is taken for today after the fallback, so it is computed for the
        // currency actually stored on the order.
        soVo.setExchange(CommonUtil.getCurrencyExchangeRate(new Date(), soVo.getCurrency(),getAccount()));
    }

    /**
     * Each lookup helper wraps one DAO call and turns a DBAccessException into a BizException with
     * its own reason code.
     */
    private CustomerVendorAddress getCustomerInfo(String customerId) throws BizException {
        try {
            return new AddressDao(getAccount()).getCustomerVendorPOById(customerId);
        } catch (DBAccessException ex) {
            throw new BizException(ex, "ADDRESS", BIZReason.FIND_ADDRESS_ID_ERROR);
        }
    }


    private AccountingSettingsVO getAccountSettings() throws BizException {
        try {
            return new CompanySettingsDao(getAccount()).getAccountingSettings();
        } catch (DBAccessException ex) {
            throw new BizException(ex, "ACCOUNT_SETTING",BIZReason.FIND_ACCOUNTING_SETTINGS_ERROR);
        }
    }

    private CompanyVO getCompanySettings() throws BizException {
        try {
            return new CompanySettingsDao(getAccount()).getCompanySettings();
        } catch (DBAccessException ex) {
            throw new BizException(ex, "COMPANY_SETTING",BIZReason.FIND_COMPANY_SETTINGS_ERROR);
        }
    }
}
