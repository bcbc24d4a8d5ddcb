package com.obriren.bb2.biz.common;

import com.obriren.bb2.biz.BaseFilter;
import com.obriren.bb2.common.BizException;

import java.util.Date;

import org.apache.log4j.Logger;

/**
 * Close date filter
 * If the object' status is closed, then set the close date
 *
 */
public class CloseDateFilter extends BaseFilter {
    
    /** 
     *  logger 
     */
    private static Logger logger = Logger.getLogger(CloseDateFilter.class);
    
    /** String  Object status */
    private String status="OPEN";
    
    /**
     * constructor
     * 
     * @param source
     *            The source bean instance ,
     * @param name
     *            field name
     * @param setMethodName
     *            "set" method name
     * @param value
     *            value of field
     * @param status
     *            Current status of the object
     */
    public CloseDateFilter(Object source, String name, String setMethodName, Date value, String status) {
        // The base filter holds the bean, field and new date; this class only decides whether it
        // gets applied.
        super(source, name, setMethodName, value);
        
        // This always replaces the "OPEN" initial value, so the status passed in decides the
        // outcome.
        this.status=status;           
    }
        
    /**
     * Execute method
     * Filter the close date
     * 
     * @throws BizException
     */
    @Override
    public void execute() throws BizException {
        // Only a status equal to "CLOSED", ignoring case, lets the base filter write the close
        // date; any other status leaves the bean field untouched.
        if(status.equalsIgnoreCase("CLOSED")){
            super.execute();    
            logger.debug("## CloseDateFilter: " + getName() + " is set when status="+status+".");
        }else{
            logger.debug("## CloseDateFilter: " + getName() + " isn't set because of status !="+status+".");
        }
    }
    
    
}
