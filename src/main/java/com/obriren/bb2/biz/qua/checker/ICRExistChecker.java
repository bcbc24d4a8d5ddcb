/*
 * Checks an inspection report number against the database and throws if its presence differs from
 * what the caller asked for. The parent string check runs first. The number is then queried
 * through the non-conformance DAO, and the flag set at construction picks which result counts as
 * failure.
 */
package com.obriren.bb2.biz.qua.checker;

import com.obriren.bb2.access.dao.NonConformanceDao;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

import org.apache.log4j.Logger;

/**
 * <p>Title: ICRExistChecker</p>
 *
 * <p>Description: ICRExistChecker</p>
 *
 *
 */
public class ICRExistChecker
    extends NotEmptyStringChecker {

    private static Logger logger = Logger.getLogger(NCRExistChecker.class);

    /**
     * True requires the number to exist; false requires it to be absent. It defaults to true.
     */
    private boolean existIsMyWish = true;

    /**
     * ICRExistChecker
     * @param name String
     * @param icrNumber String
     * @param existIsMyWish boolean
     */
    public ICRExistChecker(String name, String icrNumber, boolean existIsMyWish) {
        super(name, icrNumber);
        this.existIsMyWish = existIsMyWish;
    }

    /**
     * ICRExistChecker
     * @param name String
     * @param icrNumber String
     */
    public ICRExistChecker(String name, String icrNumber) {
        // Two-argument form, fixed to "must exist".
        super(name, icrNumber);
        this.existIsMyWish = true;
    }

    /**
     * execute
     * @throws BizException Exception
     */
    public void execute() throws BizException {
        // The inherited check runs before the query, so the DAO is reached only if that check does
        // not throw.
        super.execute();
        String icrNumber = (String) getValue();
        try {
            // The DAO is created per call from the checker's account.
            boolean isExist = new NonConformanceDao(getAccount()).isIcrExist(
                icrNumber);
            // Required but not found: throws with reason IR_NOT_EXIST and the number.
            if (existIsMyWish && !isExist) {
                logger.debug("##ICRExistChecker " + getName() + " " + getValue() +
                             " doesn't exist");
                throw new BizException("IR", BIZReason.IR_NOT_EXIST, icrNumber);
            }

            // Required absent but found: throws with the reason shown, carrying the number. When
            // the result agrees with the flag, execute returns normally.
            if (existIsMyWish == false && isExist) {
                logger.debug("##ICRExistChecker " + getName() + " " + getValue() +
                             " has exist");
                throw new BizException("NCR", BIZReason.NCR_ALREADY_EXIST, icrNumber);
            }
        }
        catch (DBAccessException ex) {
            // The database error is wrapped as a BizException without an extra key.
            throw new BizException(ex);
        }
    }

}
