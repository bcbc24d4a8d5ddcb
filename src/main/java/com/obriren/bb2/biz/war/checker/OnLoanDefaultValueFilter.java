/*
 * Fills an on-loan header's defaults from the customer record whose id is the filter value. It
 * copies shipping, carrier, incoterm, language, currency and terms from that customer, and takes
 * the debit account from the accounting settings' SO credit account. Language and currency that
 * come back blank then fall back to company settings. Each lookup builds its own DAO from
 * getAccount() and turns a database failure into a BizException with its own reason.
 */
package com.obriren.bb2.biz.war.checker;

import com.obriren.bb2.access.dao.AddressDao;
import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.biz.BaseFilter;
import com.obriren.bb2.common.AccountingSettingsVO;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.CustomerVendorAddressVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.OnLoanVO;

import org.apache.log4j.Logger;

/**
 * OnLoanDefaultValueFilter
 */
public class OnLoanDefaultValueFilter extends BaseFilter
{
    private static Logger logger = Logger.getLogger(OnLoanDefaultValueFilter.class);

    /**
     * Constructor
     * 
     * @param onLoanVo OnLoanVO
     * @param name field Name
     * @param customerId source for customer id
     */
    public OnLoanDefaultValueFilter(Object onLoanVo, String name, String customerId)
    {
        // No method name is passed; customerId becomes the value that execute reads through
        // getValue().
        super(onLoanVo, name, "", customerId);
    }

    /**
     * execute this filter
     * 
     * @throws BizException
     */
    public void execute() throws BizException
    {
        // All three lookups run before lnVo is changed, so a lookup failure leaves the loan
        // untouched.
        CustomerVendorAddressVO vo = getCustomerInfo((String) getValue());
        AccountingSettingsVO accVo = getAccountSettings();
        CompanyVO coVo = getCompanySettings();
        OnLoanVO lnVo = (OnLoanVO) getSource();
        lnVo.setShipVia(vo.getCustomerShipVia());
        lnVo.setCarrier(vo.getCustomerCarrier());
        lnVo.setCarrierAcct(vo.getCustomerCarrierAccount());
        lnVo.setIncoterm(vo.getCustomerIncoterm());
        lnVo.setIncotermPlacePort(vo.getCustomerIncotermPlacePort());
        lnVo.setLanguage(vo.getLanguage());
        lnVo.setCurrency(vo.getCurrency());
        lnVo.setTerms(vo.getCustomerTerms());
        // The loan's debit account is the SO credit account from the accounting settings.
        lnVo.setDebitAccount(accVo.getSoCreditAccount());

        // Only an exactly empty string triggers the company default; a whitespace-only language is
        // kept as is.
        if (lnVo.getLanguage().equals(""))
        {
            lnVo.setLanguage(coVo.getSystemLanguage());
        }

        if (lnVo.getCurrency().equals(""))
        {
            lnVo.setCurrency(coVo.getCurrency());
        }
    }

    private CustomerVendorAddressVO getCustomerInfo(String customerId) throws BizException
    {
        try
        {
            AddressDao dao = new AddressDao(getAccount());
            // Looks up the customer by id; the tag ADDRESS and reason FIND_ADDRESS_ID_ERROR mark a
            // failure.
            return dao.getCustomerVendorById(customerId);
        }
        catch (DBAccessException ex)
        {
            throw new BizException(ex, "ADDRESS", BIZReason.FIND_ADDRESS_ID_ERROR);
        }
    }

    private AccountingSettingsVO getAccountSettings() throws BizException
    {
        try
        {
            CompanySettingsDao dao = new CompanySettingsDao(getAccount());
            return dao.getAccountingSettings();
        }
        catch (DBAccessException ex)
        {
            throw new BizException(ex, "ACCOUNT_SETTING", BIZReason.FIND_ACCOUNTING_SETTINGS_ERROR);
        }
    }

    private CompanyVO getCompanySettings() throws BizException
    {
        try
        {
            CompanySettingsDao dao = new CompanySettingsDao(getAccount());
            return dao.getCompanySettings();
        }
        catch (DBAccessException ex)
        {
            throw new BizException(ex, "COMPANY_SETTING", BIZReason.FIND_COMPANY_SETTINGS_ERROR);
        }
    }

}
