/*
 * Inverse of the part-type existence check. The inherited string check runs first, then the
 * company settings lookup, and the checker throws PART_TYPE_ALREADY_EXIST when the type is already
 * defined.
 */
package com.obriren.bb2.biz.eng.checker;

import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

public class PartTypeNotExistChecker extends NotEmptyStringChecker {
    private boolean isExist = false;

    public PartTypeNotExistChecker(String name, String value) {
        super(name, value);
    }

    public void execute() throws BizException {
        super.execute();
        checkDb();
        if (isExist) {
            throw new BizException(getName(), BIZReason.PART_TYPE_ALREADY_EXIST, getValue());
        }
    }

    private void checkDb() throws BizException {
        try {
            isExist = new CompanySettingsDao(getAccount()).isPartTypeExist((String) getValue());
        } catch (DBAccessException e) {
            // Lookup failures are wrapped under PART_TYPE with the DAO exception kept as cause.
            throw new BizException(e, "PART_TYPE");
        }
    }
}
