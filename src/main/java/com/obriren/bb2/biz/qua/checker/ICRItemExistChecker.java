/*
 * Checks that an inspection report item, identified by its composite key, is present or absent as
 * the caller requires. The parent null check on the key runs first. The key is then passed to the
 * non-conformance DAO's item lookup, and the flag set at construction decides which result throws.
 */
package com.obriren.bb2.biz.qua.checker;

import com.obriren.bb2.access.dao.NonConformanceDao;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.InspectionConformanceReportItemPK;

import org.apache.log4j.Logger;

/**
 * <p>Title: ICRItemExistChecker</p>
 *
 * <p>Description: ICRItemExistChecker</p>
 *
 *
 */
public class ICRItemExistChecker
    extends NotNullChecker {

    private static Logger logger = Logger.getLogger(NCRExistChecker.class);

    /**
     * True means the item must exist; false means it must not. It defaults to true.
     */
    private boolean existIsMyWish = true;

    /**
     * ICRItemExistChecker
     * @param name String
     * @param prs InspectionConformanceReportItemPK
     * @param existIsMyWish boolean
     */
    public ICRItemExistChecker(String name, InspectionConformanceReportItemPK prs,
                               boolean existIsMyWish) {
        super(name, prs);
        this.existIsMyWish = existIsMyWish;
    }

    /**
     * ICRItemExistChecker
     * @param name String
     * @param prs InspectionConformanceReportItemPK
     */
    public ICRItemExistChecker(String name, InspectionConformanceReportItemPK prs) {
        super(name, prs);
        // Two-argument form, equivalent to requiring the item to exist.
        this.existIsMyWish = true;
    }

    /**
     * execute
     * @throws BizException Exception
     */
    public void execute() throws BizException {
        // The inherited null check runs first, so the key handed to the DAO has already gone
        // through it.
        super.execute();
        InspectionConformanceReportItemPK pk = (InspectionConformanceReportItemPK) getValue();
        try {
            // The DAO is created per call with this checker's account and answers for the whole
            // composite key.
            boolean isExist = new NonConformanceDao(getAccount()).isIcrItemExist(
                pk);
            // Expected present but missing: throws with IR_NOT_EXIST and the key object.
            if (existIsMyWish && !isExist) {
                logger.debug("##ICRExistChecker " + getName() + " " + getValue() +
                             " doesn't exist");
                throw new BizException("IR", BIZReason.IR_NOT_EXIST, pk);
            }

            // Expected absent but present: throws with the shown reason and the key. A result that
            // matches the flag passes.
            if (existIsMyWish == false && isExist) {
                logger.debug("##ICRExistChecker " + getName() + " " + getValue() +
                             " has exist");
                throw new BizException("NCR", BIZReason.NCR_ALREADY_EXIST, pk);
            }
        }
        catch (DBAccessException ex) {
            // A database failure becomes a BizException wrapping the cause.
            throw new BizException(ex);
        }
    }
}
