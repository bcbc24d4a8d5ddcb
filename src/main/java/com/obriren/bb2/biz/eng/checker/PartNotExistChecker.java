/*
 * Rejects a part key that already exists. checkDb runs the inherited check and records the
 * part-table lookup in isExist, and execute then throws PART_ALREADY_EXIST under the checker's own
 * name.
 */
package com.obriren.bb2.biz.eng.checker;

import com.obriren.bb2.access.dao.PartDao;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;

public class PartNotExistChecker extends NotNullChecker {
    private boolean isExist = false;

    public PartNotExistChecker(String name, PartPK pk) {
        super(name,pk);
    }

    public void execute() throws BizException {
       // isExist is only meaningful after checkDb has run; a database failure throws
       // FIND_PARTPK_ERROR before the field is read.
       checkDb();
       if(isExist){
           throw new BizException(getName(),BIZReason.PART_ALREADY_EXIST);
       }
    }

    private void checkDb() throws BizException{
        super.execute();
        try {
            isExist = new PartDao(getAccount()).isPartExistent( (PartPK)getValue());
        } catch (DBAccessException e) {
            throw new BizException(e,"PART",BIZReason.FIND_PARTPK_ERROR);
        }
    }
    
   

}
