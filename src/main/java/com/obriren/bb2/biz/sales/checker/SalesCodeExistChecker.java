/*
 * Checks a sales code id against the database and fails when its presence differs from what the
 * caller asked for. execute first runs checkDb, which stores the lookup result in the isExist
 * field, and only then compares that field with existIsMyWish. A database error is rethrown as
 * FIND_SALES_CODE_ERROR under the name SALES_CODE.
 */
package com.obriren.bb2.biz.sales.checker;

import com.obriren.bb2.access.dao.SalesCodeDao;
import com.obriren.bb2.biz.BaseChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

import org.apache.log4j.Logger;

public class SalesCodeExistChecker extends BaseChecker {

    private static Logger logger = Logger.getLogger(SalesCodeExistChecker.class);

    private boolean isExist = false;
    /**
     * True requires the code to exist, which is what the two-argument constructor passes; false
     * requires it to be absent.
     */
    private boolean existIsMyWish = true;

    public SalesCodeExistChecker(String name, String salesCodeId) {
        this(name, salesCodeId, true);
    }

    public SalesCodeExistChecker(String name, String salesCodeId, boolean existIsMyWish) {
        super(name, salesCodeId);
        this.existIsMyWish = existIsMyWish;
    }

    @Override
    public void execute() throws BizException {
        checkDb();
        // Only the two mismatches throw: absent but wanted gives SALES_CODE_NOT_EXIST, present but
        // unwanted gives SALES_CODE_ALREADY_EXIST; the other two combinations return normally.
        if (!isExist && existIsMyWish) {
            logger.debug("## SalesCodeId :" + super.getValue() + " is not exist");
            throw new BizException(getName(), BIZReason.SALES_CODE_NOT_EXIST, super.getValue());
        } else if (isExist && !existIsMyWish) {
            logger.debug("## PartExistChecker" + super.getValue() + " is exist");
            throw new BizException(getName(), BIZReason.SALES_CODE_ALREADY_EXIST, super.getValue());
        }
    }

    private void checkDb() throws BizException {
        try {
            isExist = new SalesCodeDao(super.getAccount()).isSalesCodeExistent((String) super.getValue());
        } catch (DBAccessException e) {
            throw new BizException(e, "SALES_CODE", BIZReason.FIND_SALES_CODE_ERROR, super.getValue());
        }
    }
}
