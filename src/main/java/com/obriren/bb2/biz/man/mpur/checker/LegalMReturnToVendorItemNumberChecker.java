/*
 * Validates a return-to-vendor item number by format only. After the inherited non-empty check,
 * the trimmed value must be three or four digits followed by any number of uppercase letters.
 */
package com.obriren.bb2.biz.man.mpur.checker;

import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;

import org.apache.log4j.Logger;

public class LegalMReturnToVendorItemNumberChecker extends NotEmptyStringChecker {
    
    private static Logger logger = Logger.getLogger(LegalMReturnToVendorItemNumberChecker.class);
    
    public LegalMReturnToVendorItemNumberChecker(String name, String value) {
        super(name, value);
    }
    
    public void execute() throws BizException {
        super.execute();
        
        String value = (String) getValue();
        // Examples: "010" and " 0010AB " pass, because surrounding spaces are trimmed. "10",
        // "12345" and "010ab" fail, since the digit count is fixed and letters must be uppercase.
        if(!value.trim().matches("^[0-9]{3,4}[A-Z]{0,}$")){
            logger.debug(new StringBuilder().append("## LegalMReturnToVendorItemNumberChecker : ")
                                            .append(super.getName())
                                            .append(" isn't valid.")
                                            .toString());
            throw new BizException(getName(), BIZReason.ILLEGAL_RETURN_TO_VENDOR_ITEM_NUMBER);
        }
    }
}
