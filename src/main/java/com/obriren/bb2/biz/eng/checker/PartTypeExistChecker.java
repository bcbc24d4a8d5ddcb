/*
 * Requires a part type that passes the inherited non-empty string check and is present in the
 * company settings. It throws PART_TYPE_NOT_EXIST with the type as detail otherwise.
 */
package com.obriren.bb2.biz.eng.checker;

import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

public class PartTypeExistChecker extends NotEmptyStringChecker {
    private boolean isExist = false;

    public PartTypeExistChecker(String name, String value) {
        super(name, value);
    }

    public void execute() throws BizException {
        // The inherited string check runs first and the lookup second; isExist is written only by
        // checkDb.
        super.execute();
        checkDb();
        if (!isExist) {
            throw new BizException(getName(), BIZReason.PART_TYPE_NOT_EXIST, getValue());
        }
    }

    private void checkDb() throws BizException {
        try {
            isExist = new CompanySettingsDao(getAccount()).isPartTypeExist((String) getValue());
        } catch (DBAccessException e) {
            throw new BizException(e, "PART_TYPE");
        }
    }

    /**
     * Exposes the stored lookup result to subclasses; it stays false until execute has reached
     * checkDb.
     */
    protected boolean getExistenceStatus(){
        return this.isExist;
    }

}
