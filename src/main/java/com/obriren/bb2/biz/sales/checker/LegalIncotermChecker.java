/*
 * Validates the format of an incoterm id after the inherited non-empty check. The whole string
 * must be exactly three characters, each an uppercase letter or a digit.
 */
package com.obriren.bb2.biz.sales.checker;

import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;

import java.util.regex.Pattern;

import org.apache.log4j.Logger;

public class LegalIncotermChecker extends NotEmptyStringChecker {

    private static Logger logger = Logger.getLogger(LegalIncotermChecker.class);
    
    public LegalIncotermChecker(String name, String incotermId) {        
        super(name, incotermId);
    }

    public void execute() throws BizException {
        super.execute();
        
        String incotermId = (String)getValue();

        // Pattern.matches requires the entire value to match and nothing trims it. So "EXW" and
        // "F0B" pass, while "exw", " EXW" and "EXWX" fail.
        if (Pattern.matches("[A-Z0-9]{3}", incotermId )) {
            logger.debug("##LegalIncotermCheck : "+super.getName()+" ="+incotermId+" was matched [A-Z0-9-]{5,20}");
            return;
        }
        else {            
            logger.debug("##LegalIncotermCheck : "+super.getName()+" ="+incotermId+" was not matched [A-Z0-9-]{5,20}");
            throw new BizException(this.getName(), BIZReason.ILLEGAL_INCOTERM_ID);
        }
    }

    
}
