/*
 * Validates a part class code: it must pass the inherited string check, be exactly one uppercase
 * letter A to Z, and its presence in the physical inventory data must match the expectation given
 * to the constructor. The format check runs before any database access, so a malformed value never
 * reaches the lookup. Failures raise BizException under "PART_CLASS", and database errors are
 * wrapped under the same name.
 */
package com.obriren.bb2.biz.war.checker;

import com.obriren.bb2.access.dao.PhysicalInventoryDao;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

import org.apache.log4j.Logger;

/**
 * PartClass Exist Checker
 * 
 */
public class PartClassExistChecker extends NotEmptyStringChecker {

    private static Logger logger = Logger.getLogger(PartClassExistChecker.class);
    /**
     * True requires the part class to exist; false requires it to be absent.
     */
    private boolean existIsMyWish = true;

    /**
     * @param name
     *            Item Name
     * @param value
     *            PartClass' value
     */
    public PartClassExistChecker(String name, String value) {
        // The two-argument form requires the part class to exist.
        super(name, value);
        this.existIsMyWish = true;
    }

    /**
     * @param name
     *            Item Name
     * @param value
     *            PartClass' value
     * @param existIsMyWish
     *            whether part class should exist
     */
    public PartClassExistChecker(String name, String value, boolean existIsMyWish) {
        super(name, value);
        this.existIsMyWish = existIsMyWish;
    }

    /**
     * @throws BizException -
     *             app biz exception
     */
    @Override
    public void execute() throws BizException {
        // The inherited check runs before the value is cast and matched.
        super.execute();
        String partClass = (String) getValue();
        // matches must cover the whole string, so "A" passes while "a", "AB" or "1" fail.
        if(!partClass.matches("[A-Z]{1}"))
        	 throw new BizException("PART_CLASS", BIZReason.PART_CLASS_NEED_BE_A_LETTER);
        try {
            // The database is queried only for a well-formed single letter.
            boolean isExist = new PhysicalInventoryDao(getAccount()).isPartClassExist(partClass);
            if ((existIsMyWish) && (!isExist)) {
                logger.debug("##PartClassExistChecker " + getName() + " " + getValue() + " doesn't exist");
                throw new BizException("PART_CLASS", BIZReason.PART_CLASS_NOT_EXIST, getValue());
            } else {
                // Expected absent but found, so the duplicate is reported with the value.
                if ((!existIsMyWish) && isExist) {
                    logger.debug("##PartClassExistChecker " + getName() + " " + getValue() + " has exist");
                    throw new BizException("PART_CLASS", BIZReason.PART_CLASS_ALREADY_EXIST, getValue());
                } else {
                    return;
                }
            }
        } catch (DBAccessException ex) {
            // Only database failures are caught here; the BizExceptions thrown above pass through
            // unchanged.
            throw new BizException(ex, "PART_CLASS");
        }
    }

}
