package com.obriren.bb2.biz.common;

import com.obriren.bb2.biz.BaseChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;

import java.math.BigDecimal;

import org.apache.log4j.Logger;

/**
 * Qunatity Value Checker
 * Quantity value can not be zero
 */
public class BigDecimalQuantityChecker extends BaseChecker {
    
    /** 
     *  logger 
     */
    private static Logger logger = Logger.getLogger(BigDecimalQuantityChecker.class);
    
    /**
     * constructor
     * 
     * @param name
     *            fieldname
     * @param value
     *            field value             
     */
    public BigDecimalQuantityChecker(String name, BigDecimal value) {
        // The value is kept as a plain Object by the base class and cast back to BigDecimal in
        // execute.
        super(name, value);

    }
    
    /**
     * Execute method
     * Quantity value can not be zero
     * 
     * @throws BizException
     */
    @Override
    public void execute() throws BizException {
        
        // A null quantity passes; only an actual zero is rejected.
        BigDecimal checkValue = (BigDecimal) getValue();
        // compareTo ignores scale, so 0, 0.0 and 0.00 all count as zero, while equals would reject
        // only a matching scale.
        if (checkValue != null && (checkValue.compareTo(BigDecimal.ZERO) == 0  )) {
            logger.debug("## NumberChecker" + checkValue.floatValue() + " == 0");
			throw new BizException(getName(), BIZReason.NUMBER_CAN_NOT_BE_ZERO);           
        }
        
    }

}
