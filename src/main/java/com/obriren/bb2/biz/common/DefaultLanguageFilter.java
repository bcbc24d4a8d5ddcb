package com.obriren.bb2.biz.common;

import com.obriren.bb2.common.BizException;

import org.apache.log4j.Logger;

/**
 * Set language with default value (English)
 * if no language given 
 *
 */
public class DefaultLanguageFilter extends EmptyStringFilter {
    
    /** 
     *  logger 
     */
    private static Logger logger = Logger.getLogger(DefaultLanguageFilter.class);
    
    
    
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
    public DefaultLanguageFilter(Object source, String name, String setMethodName, String value) {
        // "en" is used only when the field value is null or blank; otherwise the given value is
        // kept after trimming.
        super(source, name, setMethodName, value,"en");  //default set to English first
    }
        
    /**
     * Execute method
     * Filter the Language 
     * 
     * @throws BizException
     */
    @Override
    public void execute() throws BizException {
     
        // The parent writes the result to the bean through the set method.
        super.execute(); 
        
        // This logs the fallback value, not the value actually written when the field was already
        // filled.
        logger.debug("## DefaultLanguageFilter : " 
                + getName() + " default as'" + getFilteredValue() + "'.");
    }
    
   
    
}
