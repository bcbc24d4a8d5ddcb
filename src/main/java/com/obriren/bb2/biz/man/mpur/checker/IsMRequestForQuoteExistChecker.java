/*
 * Checks that a request-for-quote number is well formed and exists in the database. The inherited
 * format check runs first, so a malformed number fails before the lookup. A number that is valid
 * but absent raises REQUEST_FOR_QUOTE_NOT_EXIST with the number attached.
 */
package com.obriren.bb2.biz.man.mpur.checker;

import com.obriren.bb2.access.dao.RfqDao;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

import org.apache.log4j.Logger;

public class IsMRequestForQuoteExistChecker extends LegalMRequestForQuoteNumberChecker {
    
    private static Logger logger = Logger.getLogger(IsMRequestForQuoteExistChecker.class);
    
    public IsMRequestForQuoteExistChecker(String name, String value) {
        super(name, value);
    }
    
    public void execute() throws BizException {
        super.execute();
        
        String value = (String) getValue();
        // There is no flag here: absence always fails and presence always passes.
        boolean isExist = checkDB(value);
        if(!isExist){
            logger.debug(new StringBuilder().append("## IsMRequestForQuoteExistChecker : ")
                                            .append(super.getName())
                                            .append(" ")
                                            .append(value)
                                            .append(" isn't exist.")
                                            .toString());
            throw new BizException(getName(), BIZReason.REQUEST_FOR_QUOTE_NOT_EXIST, value);
        }
    }
    
    private boolean checkDB(String rfqNumber) throws BizException {
        try {
            // A fresh DAO built with the checker's account serves each call. Database faults
            // become CHECK_OBJECT_EXIST_ERROR.
            boolean isExist = new RfqDao(getAccount()).isRequestForQuoteExistent(rfqNumber);
            return isExist;
        } catch (DBAccessException ex) {
            throw new BizException(ex, "REQUEST_FOR_QUOTE", BIZReason.CHECK_OBJECT_EXIST_ERROR);
        }
    }
}
