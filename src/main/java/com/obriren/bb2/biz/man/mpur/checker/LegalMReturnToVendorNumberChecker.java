/*
 * Validates a return-to-vendor number's format after the inherited non-empty check, with no
 * database lookup. The trimmed value must be "MRTV" followed by six or seven digits.
 */
package com.obriren.bb2.biz.man.mpur.checker;

import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;

import org.apache.log4j.Logger;

public class LegalMReturnToVendorNumberChecker extends NotEmptyStringChecker {
    
    private static Logger logger = Logger.getLogger(LegalMReturnToVendorNumberChecker.class);
    
    public LegalMReturnToVendorNumberChecker(String name, String value) {
        super(name, value);
    }
    
    public void execute() throws BizException {
        super.execute();
        
        String value = (String) getValue();
        // Examples: "MRTV1234567" passes. "MRTV12345", "mrtv123456" and "RTV1234567" fail, since
        // the prefix is case-sensitive and the pattern is anchored at both ends.
        if(!value.trim().matches("^MRTV[0-9]{6,7}$")){
            logger.debug(new StringBuilder().append("## LegalMReturnToVendorNumberChecker : ")
                                            .append(super.getName())
                                            .append(" isn't valid.")
                                            .toString());
            throw new BizException(getName(), BIZReason.ILLEGAL_RETURN_TO_VENDOR_NUMBER);
        }
    }
}
