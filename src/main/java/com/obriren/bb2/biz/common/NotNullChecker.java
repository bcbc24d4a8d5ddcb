package com.obriren.bb2.biz.common;

import com.obriren.bb2.biz.BaseChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;

import org.apache.log4j.Logger;

/**
 * Not null checker
 */

public class NotNullChecker extends BaseChecker{

    /**
     * logger
     */
    private static Logger logger = Logger.getLogger(NotNullChecker.class);
    
    /**
     * constructor
     * @param name validation field name
     * @param value validation field value
     */
    public NotNullChecker(String name, Object value) {
        // Accepts any object type; subclasses add type-specific rules after this null check.
        super(name, value);
    }
    
    /**
     * Excute
     * the value should not null
     * 
     * @throws BizException
     */
    public void execute() throws BizException {
        // Only null fails; empty strings and collections pass here and are left to the subclasses.
        if (getValue() == null) {
            logger.debug("##NOT NULL CHECKER ## " + "FOUND NULL ## " + getName());
            throw new BizException(getName(), BIZReason.CAN_NOT_NULL);
        }
    }
    
    /**
     * get the checked value.
     */
    public Object getCheckedValue(){
    	// This exposes the stored value so callers can reuse it once the check has passed.
    	return getValue();
    }
}
