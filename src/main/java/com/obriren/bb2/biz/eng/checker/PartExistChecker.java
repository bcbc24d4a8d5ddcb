/*
 * Checks a part key against the database in either direction. By default the part must exist; with
 * existIsMyWish false it must be absent. execute calls checkDb, which applies the parent not-null
 * check and queries PartDao. It then compares the result with the wish and throws PART_NOT_EXIST
 * or PART_EXIST carrying "number.type".
 */
package com.obriren.bb2.biz.eng.checker;

import com.obriren.bb2.access.dao.PartDao;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;

import org.apache.log4j.Logger;

public class PartExistChecker extends NotNullChecker {
    private static Logger logger =
        Logger.getLogger(PartExistChecker.class);
    private boolean isExist = false;
    /**
     * true means the part must exist; false means it must not.
     */
    private boolean existIsMyWish = true;
    
    public PartExistChecker(String name,  PartPK pk) {
        this(name, pk, true);
    }

    public PartExistChecker(String name,  PartPK pk,boolean existIsMyWish) {
        super(name,  pk);
        this.existIsMyWish = existIsMyWish;
    }

    public void execute() throws BizException {
        checkDb();
        PartPK pk = ((PartPK)getValue());
        if (!isExist && existIsMyWish) {
            logger.debug("## PartExistChecker"+super.getCheckedValue()+" is not exist");
            // Example: part number "A100" with type "P" is reported as "A100.P".
            throw new BizException(getName(), BIZReason.PART_NOT_EXIST, (pk.getPartNumber())+ "." +pk.getPartType());
        } else if (isExist && !existIsMyWish) {
            logger.debug("## PartExistChecker"+super.getCheckedValue()+" is exist");
            throw new BizException(getName(), BIZReason.PART_EXIST, (pk.getPartNumber())+ "." +pk.getPartType());
        }

    }
    
    private void checkDb() throws BizException {
        super.execute();
        try {
            this.isExist = new PartDao(getAccount()).isPartExistent((PartPK)getValue());
        } catch (DBAccessException e) {
            // A lookup failure throws FIND_PARTPK_ERROR instead of leaving isExist at its previous
            // value.
            throw new BizException(e, "PART", BIZReason.FIND_PARTPK_ERROR);
        }
    }
    
    /**
     * Result of the last query, which is false before execute.
     */
    protected boolean getExistenceStatus() {
        return this.isExist;
    }

}
