/*
 * Validates the format of a quote item number after the inherited non-empty check, throwing
 * ILLEGAL_QUOTE_ITEM_NUMBER when it does not fit.
 */
package com.obriren.bb2.biz.sales.checker;

import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.pur.checker.LegalPurchaseOrderItemNumberChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;

import org.apache.log4j.Logger;

public class LegalQuoteItemNumberChecker extends NotEmptyStringChecker {

    private static Logger logger = Logger.getLogger(LegalPurchaseOrderItemNumberChecker.class);
         
    public LegalQuoteItemNumberChecker(String name, String value) {        
        super(name, value);
    }

    public void execute() throws BizException {
        super.execute();        
        String value = (String)getValue();
        System.out.println("++++++++++++++++++++++++++++++++++++++++++++++"+value+"");
        // The trimmed value must be three or four digits followed by any number of uppercase
        // letters. "010" and " 0010AB " pass; "10", "01000" and "010a" fail.
        if( !(value.trim().matches("^[0-9]{3,4}[A-Z]{0,}$")) ){
           logger.debug("## LegalPurchaseOrderItemNumberChecker : "+super.getName()+" isn't valid.");
           throw new BizException(this.getName(), BIZReason.ILLEGAL_QUOTE_ITEM_NUMBER);
        }
    }

}
