/*
 * Throws PART_SECURITY_LEVEL_USED_IN_PART when the part DAO reports the given security level ID as
 * used by a part, with the level ID as detail.
 */
package com.obriren.bb2.biz.eng.checker;

import com.obriren.bb2.access.dao.PartDao;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

public class PartSecurityLevelUsedInPartCheck extends NotNullChecker {
    private boolean isUsedInPart = false;

    public PartSecurityLevelUsedInPartCheck(String name, Object value) {
        super(name, value);
    }

    public void execute() throws BizException {
        // Unlike the sibling checkers, execute does not call the inherited check first. The value
        // is cast straight to String, so it must be a String even though the constructor accepts
        // any Object.
        isUsedInPart = isUsedInPart((String) getValue());
        if (isUsedInPart) {
            throw new BizException("PART_SECURITY_LEVEL", BIZReason.PART_SECURITY_LEVEL_USED_IN_PART,
                    (String) getValue());
        }
    }

    private boolean isUsedInPart(String levelId) throws BizException {
        try {
            return new PartDao(getAccount()).isLevelInPartExistent(levelId);
        } catch (DBAccessException e) {
            // A database failure surfaces as FIND_DB_ERROR under PART_SECURITY_LEVEL.
            throw new BizException("PART_SECURITY_LEVEL", BIZReason.FIND_DB_ERROR);
        }
    }
}
