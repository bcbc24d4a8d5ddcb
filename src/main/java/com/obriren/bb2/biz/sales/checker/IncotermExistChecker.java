/*
 * Throws INCOTERM_NOT_EXIST when the given incoterm id is not found through SalesAffixDao. execute
 * runs the inherited string check, then checkDb stores the lookup result in isExist, which
 * subclasses can read through getExistenceStatus.
 */
package com.obriren.bb2.biz.sales.checker;

import com.obriren.bb2.access.dao.SalesAffixDao;
import com.obriren.bb2.biz.common.StringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

import org.apache.log4j.Logger;

public class IncotermExistChecker extends StringChecker {
	
	private static Logger logger = Logger.getLogger(IncotermExistChecker.class);
	private boolean isExist;
	
    public IncotermExistChecker(String name, String incotermId) {        
        super(name, incotermId);
    }

    public void execute() throws BizException {
        super.execute();        
        checkDb();
        
        if(!isExist){
           logger.debug("## Incoterm :"+super.getValue()+" Not Exist");
           throw new BizException(this.getName(), BIZReason.INCOTERM_NOT_EXIST, getValue());
        }
        
    }

    private void checkDb() throws BizException {
    	
    	try {
			isExist = new SalesAffixDao(getAccount()).isIncotermExist((String)getValue());
		} catch (DBAccessException e) {
			// Database errors are reported as FIND_INCOTERMS_ERROR rather than as a missing
			// incoterm.
			throw new BizException(e, "INCOTERM", BIZReason.FIND_INCOTERMS_ERROR);
		}
    	
    }
    
    /**
     * Returns false until execute has run checkDb; after that it reflects the last lookup.
     */
    protected boolean getExistenceStatus(){
    	return isExist;
    }
    
}
