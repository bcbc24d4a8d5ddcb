/*
 * Validates a request-for-quote number's format after the inherited non-empty check, with no
 * database lookup. The trimmed value must be "MRFQ" followed by six or seven digits.
 */
package com.obriren.bb2.biz.man.mpur.checker;

import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;

import org.apache.log4j.Logger;

public class LegalMRequestForQuoteNumberChecker extends NotEmptyStringChecker {
    
    private static Logger logger = Logger.getLogger(LegalMRequestForQuoteNumberChecker.class);
    
    public LegalMRequestForQuoteNumberChecker(String name, String value) {
        super(name, value);
    }
    
    public void execute() throws BizException {
        super.execute();
        
        String value = (String) getValue();
        // Examples: "MRFQ123456" passes. "MRFQ12345", "mrfq123456" and "RFQ1234567" fail, since
        // the prefix is case-sensitive and the pattern is anchored at both ends.
        if(!value.trim().matches("^MRFQ[0-9]{6,7}$")){
            logger.debug(new StringBuilder().append("## LegalMRequestForQuoteNumberChecker : ")
                                            .append(super.getName())
                                            .append(" isn't valid.")
                                            .toString());
            throw new BizException(getName(), BIZReason.ILLEGAL_REQUEST_FOR_QUOTE_NUMBER);
        }
    }
}
