package com.obriren.bb2.biz.common;

import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;

import org.apache.log4j.Logger;

/**
 * ClosedStatusObjectUpdateChecker
 */


public class ClosedStatusObjectUpdateChecker extends NotEmptyStringChecker{
    
    /** 
     *  logger 
     */
    private static Logger logger = Logger.getLogger(ClosedStatusObjectUpdateChecker.class);
    
    /**
     * constructor
     * 
     * @param name
     *            field name
     * @param value
     *            field value
     */
    public ClosedStatusObjectUpdateChecker(String name, String value) {
        // The parent chain rejects null and blank statuses before the CLOSED test runs.
        super(name, value);
        
        
    }
    

    /**
     * Execute method
     * The status should not be empty
     * The status should be not CLOSED
     * 
     * @throws BizException
     */
    public void execute() throws BizException {
        // Must run first: it guarantees a non-empty string, so the equalsIgnoreCase call below
        // cannot hit null.
        super.execute();
        String checkValue= (String)getValue();
        
        // Case-insensitive, so "closed" and "Closed" are blocked too.
        if(checkValue.equalsIgnoreCase("CLOSED")){
            logger.debug("## ClosedStatusObjectUpdateChecker : " + super.getName() + " isn't allowed to update again.");
            throw new BizException(getName(), BIZReason.CLOSED_OBJECT_NOT_ALLOW_UPDATE_AGAIN);
        }
        
     
    }
    
}
