package com.obriren.bb2.biz.common;

import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

import org.apache.log4j.Logger;

/**
 * Get currency from company settings and set currency
 * with default value (RMB) if no currency gotton 
 *
 */
public class DefaultCurrencyFilter extends StringFilter {
    
    /** 
     *  logger 
     */
    private static Logger logger = Logger.getLogger(DefaultCurrencyFilter.class);
    
    /**
     * constructor
     * 
     * @param source
     *            The source bean instance
     * @param name
     *            field name
     * @param setMethodName
     *            "set" method name
     * @param value
     *            value of field
     *  */
    public DefaultCurrencyFilter(Object source, String name, String setMethodName, String value) {
        super(source, name, setMethodName, value);  
    }
        
    /**
     * Execute method
     * Filter the currency 
     * 
     * @throws BizException
     */
    public void execute() throws BizException {
        //1 get company settings from DB
        
        try{
            // Company settings are read on every execute, with the same account this filter
            // carries.
            CompanySettingsDao dao=new CompanySettingsDao(getAccount());
            // Only a null currency falls back to "RMB"; an empty string from the settings is
            // passed on as is.
            String currency=dao.getCompanySettings().getCurrency();
            //2 If no currency gotton, set currency to default value
            if(currency==null){
                currency="RMB";
            }
            // 3 filter null value for the filed "Currency"
            EmptyStringFilter filter=new EmptyStringFilter(getSource(), getName(),getSetMethodName(),(String)getValue(),currency);
            // The nested filter needs the same account as this one before it runs.
            filter.setAccount(getAccount());
            // This writes the bean field: a null or blank field value becomes the company
            // currency, and any other value is kept and trimmed.
            filter.execute();
            
        }catch(DBAccessException ex){
            // Database failures are rethrown as BizException, so callers only handle one exception
            // type.
            throw new BizException(ex);
            
        }
        
    
 
    }
    

    
}
