package com.obriren.bb2.biz.common;

import com.obriren.bb2.common.BizException;

import org.apache.log4j.Logger;

/**
 * Set default value "INVENTORY"for "part from "field 
 * 
 */
public class DefaultPartFromFilter extends EmptyStringFilter {
	
	/** 
     *  logger 
     */
    private static Logger logger = Logger.getLogger(DefaultPartFromFilter.class);
    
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
    public DefaultPartFromFilter(Object source, String name, String setMethodName, String value) {
        // "INVENTORY" is applied only when the field value is null or blank.
        super(source, name, setMethodName, value,"INVENTORY");  //default set to "INVENTORY"
    }
        
    /**
     * Execute method
     * Filter the Pat from field
     * 
     * @throws BizException
     */
    @Override
    public void execute() throws BizException {
     
        // The parent sets the trimmed value or the default on the bean.
        super.execute(); 
               
        // The logged value is the default, even when the original field value was kept.
        logger.debug("## DefaultPartFromFilter : " 
                + getName() + " default as'" + getFilteredValue() + "'.");
    }
    
    
	
}
