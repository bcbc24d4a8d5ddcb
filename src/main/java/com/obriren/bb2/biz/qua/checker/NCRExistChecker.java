/*
 * Checks a non-conformance report number for presence or absence in the database, as chosen by a
 * constructor flag. The parent non-empty string check runs first. The number is then looked up
 * through the non-conformance DAO, and a mismatch with the flag throws a BizException carrying the
 * number.
 */
package com.obriren.bb2.biz.qua.checker;

import com.obriren.bb2.access.dao.NonConformanceDao;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

import org.apache.log4j.Logger;

/**
 * <p>Title: NCRExistChecker</p>
 *
 * <p>Description: NCRExistChecker</p>
 *
 *
 */
public class NCRExistChecker
    extends NotEmptyStringChecker {

    private static Logger logger = Logger.getLogger(NCRExistChecker.class);

    /**
     * True requires the report to exist; false requires it not to. It defaults to true.
     */
    private boolean existIsMyWish = true;

    /**
     * NCRExistChecker
     * @param name String
     * @param ncrNumber String
     * @param existIsMyWish boolean
     */
    public NCRExistChecker(String name, String ncrNumber, boolean existIsMyWish) {
        super(name, ncrNumber);
        this.existIsMyWish = existIsMyWish;
    }

    /**
     * NCRExistChecker
     * @param name String
     * @param ncrNumber String
     */
    public NCRExistChecker(String name, String ncrNumber) {
        super(name, ncrNumber);
        // Two-argument form, fixed to "must exist".
        this.existIsMyWish = true;
    }

    /**
     * execute
     * @throws BizException Exception
     */
    public void execute() throws BizException {
        // The parent check runs first, so the DAO query is reached only if that check does not
        // throw.
        super.execute();
        String ncrNumber = (String) getValue();
        try {
            // The lookup uses a DAO built per call from the checker's account.
            boolean isExist = new NonConformanceDao(getAccount()).isNcrExistChecker(
                ncrNumber);
            // Required but missing: throws with NCR_NOT_EXIST, passing the checked value.
            if (existIsMyWish && !isExist) {
                logger.debug("##NCRExistChecker " + getName() + " " + getValue() +
                             " doesn't exist");
                throw new BizException("NCR", BIZReason.NCR_NOT_EXIST, getValue());
            }

            // Required absent but present: throws with NCR_ALREADY_EXIST. Otherwise the check
            // passes silently.
            if (existIsMyWish == false && isExist) {
                logger.debug("##NCRExistChecker " + getName() + " " + getValue() +
                             " has exist");
                throw new BizException("NCR", BIZReason.NCR_ALREADY_EXIST, getValue());
            }
        }
        catch (DBAccessException ex) {
            // Database errors are wrapped into BizException.
            throw new BizException(ex);
        }
    }
}
