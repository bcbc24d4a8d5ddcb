/*
 * Applies the same item-number format as the quote checker to sales order items, throwing
 * ILLEGAL_SALES_ORDER_ITEM_NUMBER on a mismatch.
 */
package com.obriren.bb2.biz.sales.checker;

import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;

import org.apache.log4j.Logger;

public class LegalSalesOrderItemNumberChecker extends NotEmptyStringChecker {

	 private static Logger logger = Logger.getLogger(LegalSalesOrderItemNumberChecker.class);
	 
	 public LegalSalesOrderItemNumberChecker(String name, String value) {        
	        super(name, value);
	    }

	    public void execute() throws BizException {
	        super.execute();        
	        String value = (String)getValue();
	        
	        // Trimming applies only to the test, and the stored value keeps its spaces. "120B "
	        // passes, but "12005" fails because a fifth digit is neither a digit slot nor a
	        // letter.
	        if( !(value.trim().matches("^[0-9]{3,4}[A-Z]{0,}$")) ){
	           logger.debug("## LegalSalesOrderItemNumberChecker : "+super.getName()+" isn't valid.");
	           throw new BizException(this.getName(), BIZReason.ILLEGAL_SALES_ORDER_ITEM_NUMBER);
	        }
	    }
	
}
