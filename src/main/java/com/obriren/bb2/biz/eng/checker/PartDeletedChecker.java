/*
 * Fails with PART_IS_DELETED when the given part key is marked deleted. execute runs checkDeleted,
 * which applies the parent not-null check and then asks PartDao. The flag stays on the instance
 * for getExistenceStatus.
 */
package com.obriren.bb2.biz.eng.checker;

import com.obriren.bb2.access.dao.PartDao;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;

import org.apache.log4j.Logger;

public class PartDeletedChecker extends NotNullChecker {
    private static Logger logger =
        Logger.getLogger(PartDeletedChecker.class);
    private boolean isDeleted = false;
    

    public PartDeletedChecker(String name,  PartPK pk) {
        super(name,  pk);
    }

    public void execute() throws BizException {
        checkDeleted();
        if (isDeleted) {
            throw new BizException(getName(), BIZReason.PART_IS_DELETED);
        }
    }
    
    /**
     * Returns the deleted flag from the last execute, which is false before any call.
     */
    protected boolean getExistenceStatus(){
        return isDeleted;
    }
    
    private void checkDeleted() throws BizException {
        super.execute();
        try {
            // A DAO failure throws FIND_PARTPK_ERROR, so a lookup error is never read as "not
            // deleted".
            this.isDeleted = new PartDao(getAccount()).isDeletedPart((PartPK)getValue());
            
        } catch (DBAccessException e) {
            throw new BizException(e, "PART", BIZReason.FIND_PARTPK_ERROR);
        }
    }
    
}
