/*
 * Checks a part security level ID against the database and throws when the result contradicts the
 * wish flag. By default the level must exist; with false it must not. checkDb runs the inherited
 * check and stores the lookup result in isExist, which execute then reads.
 */
package com.obriren.bb2.biz.eng.checker;

import com.obriren.bb2.access.dao.PartDao;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

import org.apache.log4j.Logger;

public class PartSecurityLevelExistChecker extends NotNullChecker {
    private static Logger logger = Logger.getLogger(PartSecurityLevelExistChecker.class);
    private boolean isExist = false;
    /**
     * The two-argument constructor sets this to true by delegating to the three-argument one.
     */
    private boolean existIsMyWish = true;

    public PartSecurityLevelExistChecker(String name, String levelId) {
        this(name, levelId, true);
    }

    public PartSecurityLevelExistChecker(String name, String levelId, boolean boolExist) {
        super(name, levelId);
        existIsMyWish = boolExist;
    }

    public void execute() throws BizException {
        checkDb();
        // Both error branches cast the value to String for the detail, so the level ID must be a
        // String. A lookup failure throws FIND_PARTPK_ERROR under PART before either branch is
        // reached.
        if (!isExist && existIsMyWish) {
            logger.debug("## PartSecurityLevelExistChecker" + super.getCheckedValue() + " is not exist");
            throw new BizException(getName(), BIZReason.PART_SECURITY_LEVEL_NOT_EXIST, (String) getValue());
        } else if (isExist && !existIsMyWish) {
            logger.debug("## PartSecurityLevelExistChecker" + super.getCheckedValue() + " is exist");
            throw new BizException(getName(), BIZReason.PART_SECURITY_LEVEL_EXIST, (String) getValue());
        }
    }

    private void checkDb() throws BizException {
        super.execute();
        try {
            isExist = new PartDao(getAccount()).isPartSecurityLevelExistent((String) getValue());
        } catch (DBAccessException e) {
            throw new BizException(e, "PART", BIZReason.FIND_PARTPK_ERROR);
        }
    }
}
