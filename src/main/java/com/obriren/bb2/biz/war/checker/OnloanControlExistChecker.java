/*
 * Checks an employee id against the on-loan control records and throws a BizException when the
 * lookup contradicts the expected outcome: absent when it should exist, or present when it should
 * not. The inherited string check runs first, before the database is queried. Database errors are
 * wrapped in a BizException under "ONLOAN_REVIEW", so callers handle a single exception type.
 */
package com.obriren.bb2.biz.war.checker;

import com.obriren.bb2.access.dao.OnLoanDao;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

import org.apache.log4j.Logger;

/**
 * Check Whether Onloan contriller exists in system.
 */
public class OnloanControlExistChecker extends NotEmptyStringChecker {

    private static Logger logger = Logger.getLogger(OnloanControlExistChecker.class);

    /**
     * True means the id must already be recorded; false means it must not be.
     */
    private boolean existIsMyWish = true;

    /**
     * The two-argument form requires the record to exist.
     */
    public OnloanControlExistChecker(String name, String value) {
        super(name, value);
        existIsMyWish = true;
    }

    public OnloanControlExistChecker(String name, String value, boolean existIsMyWish) {
        super(name, value);
        this.existIsMyWish = existIsMyWish;
    }

    /**
     * Implems check onloan contriller
     * 
     * @throws BizException -
     *             app biz exception
     */
    @Override
    public void execute() throws BizException {
        super.execute();
        // The value is the id passed to the constructor, cast back to String.
        String employeeId = (String) getValue();
        try {
            boolean isExist = new OnLoanDao(getAccount()).isOnloanControlRecorded(employeeId);
            if ((existIsMyWish) && (!isExist)) {
                logger.debug("##OnloanReviewExistChecker " + getName() + " " + getValue() + " doesn't exist");
                // The employee id is attached to the exception along with the reason.
                throw new BizException("ONLOAN_REVIEW", BIZReason.ONLOAN_REVIEW_NOT_EXIST, employeeId);
            } else {
                if ((!existIsMyWish) && isExist) {
                    logger.debug("##OnloanReviewExistChecker " + getName() + " " + getValue() + " has exist");
                    throw new BizException("ONLOAN_REVIEW", BIZReason.ONLOAN_REVIEW_ALREADY_EXIST, employeeId);
                } else {
                    // Reaching this point means the lookup matched the expectation, so the check
                    // passes.
                    return;
                }
            }
        } catch (DBAccessException ex) {
            // Only database failures are caught here; the BizExceptions thrown above pass through
            // unchanged.
            throw new BizException(ex, "ONLOAN_REVIEW");
        }
    }

}
