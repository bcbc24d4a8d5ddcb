/*
 * Mirrors IncotermExistChecker with the opposite rule: after the inherited string check, a lookup
 * through SalesAffixDao that finds the incoterm id causes an INCOTERM_ALREADY_EXIST failure, for
 * example when an id about to be created is already taken.
 */
package com.obriren.bb2.biz.sales.checker;

import com.obriren.bb2.access.dao.SalesAffixDao;
import com.obriren.bb2.biz.common.StringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

import org.apache.log4j.Logger;

public class IncotermNotExistChecker extends StringChecker {
	
	private static Logger logger = Logger.getLogger(IncotermNotExistChecker.class);
	private boolean isExist;
	
    public IncotermNotExistChecker(String name, String incotermId) {        
        super(name, incotermId);
    }

    public void execute() throws BizException {
        super.execute();        
        checkDb();
        
        if(isExist){
           logger.debug("## Incoterm :"+super.getValue()+" Already Exist");
           throw new BizException(this.getName(), BIZReason.INCOTERM_ALREADY_EXIST, getValue());
        }
        
    }

    private void checkDb() throws BizException {
    	
    	try {
			isExist = new SalesAffixDao(getAccount()).isIncotermExist((String)getValue());
		} catch (DBAccessException e) {
			// Lookup failures are reported as FIND_INCOTERMS_ERROR, not as a duplicate.
			throw new BizException(e, "INCOTERM", BIZReason.FIND_INCOTERMS_ERROR);
		}
    	
    }

    /**
     * false before execute has run; afterwards it holds the last lookup result, so subclasses can
     * reuse it without querying again.
     */
    protected boolean getExistenceStatus(){
    	return isExist;
    }
    
}
