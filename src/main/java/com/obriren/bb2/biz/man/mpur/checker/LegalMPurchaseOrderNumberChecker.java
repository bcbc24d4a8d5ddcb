/*
 * Validates a purchase order number's format after the inherited non-empty check, with no database
 * lookup. The trimmed value must be "MP" followed by six or seven digits.
 */
package com.obriren.bb2.biz.man.mpur.checker;

import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;

import org.apache.log4j.Logger;

public class LegalMPurchaseOrderNumberChecker extends NotEmptyStringChecker {
    
    private static Logger logger = Logger.getLogger(LegalMPurchaseOrderNumberChecker.class);
    
    public LegalMPurchaseOrderNumberChecker(String name, String value) {
        super(name, value);
    }
    
    public void execute() throws BizException {
        super.execute();
        
        String value = (String) getValue();
        // Examples: "MP123456" and "MP1234567" pass. "MP12345", "mp123456" and "MP12345678" fail,
        // since the prefix is case-sensitive and the pattern is anchored at both ends.
        if(!value.trim().matches("^MP[0-9]{6,7}$")){
            logger.debug(new StringBuilder().append("## LegalMPurchaseOrderNumberChecker : ")
                                            .append(super.getName())
                                            .append(" isn't valid.")
                                            .toString());
            throw new BizException(getName(), BIZReason.ILLEGAL_PURCHASE_ORDER_NUMBER);
        }
    }
}
