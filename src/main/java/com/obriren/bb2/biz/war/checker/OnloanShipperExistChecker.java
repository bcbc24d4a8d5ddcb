package com.obriren.bb2.biz.war.checker;

import com.obriren.bb2.access.dao.OnloanShipperDao;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

import org.apache.log4j.Logger;

/**
 * Check whether a On-Loan Shipper has been recorded
 *  
 */
public class OnloanShipperExistChecker extends NotNullChecker {
    private static Logger logger = Logger.getLogger(OnloanShipperExistChecker.class);

    /**
     * true means the shipper must already be recorded; false means it must not be, as when adding
     * one.
     */
    private boolean existIsMyWish = true;

    /**
     * init a On-Loan Shepper Exist Checker
     * @param name item name
     * @param value check value
     */
    public OnloanShipperExistChecker(String name, String value) {
        this(name, value, true);
    }

    /**
     * init a On-Loan Shepper Exist Checker
     * @param name item name
     * @param value check value
     * @param existIsMyWish how to handle the value,<code>true</code> or <code>false</code>
     */
    public OnloanShipperExistChecker(String name, String value, boolean existIsMyWish) {
        super(name, value);
        this.existIsMyWish = existIsMyWish;
    }

    /**
     * check if On-Loan Shipper exists
     * throw exception if shipper is not recorded
     * @throws BizException - BIZ Exception
     */
    public void execute() throws BizException {
        // The null check runs first, so the string handed to the lookup is non-null, though it may
        // be blank.
        super.execute();
        String value = (String) getValue();
        boolean isExist;

        // Database errors are turned into a BizException inside checkDB, so this method only
        // handles the boolean.
        isExist = checkDB(value);

        // Each direction raises its own reason code, with the shipper number as the message
        // argument.
        if (existIsMyWish && !isExist) {
            logger.debug("## OnloanShipperExistChecker : " + super.getName() + " " + value + " isn't exist.");
            throw new BizException(getName(), BIZReason.LN_SHIPPER_NOT_EXIST, value);
        }
        if (!existIsMyWish && isExist) {
            logger.debug("## OnloanShipperExistChecker : " + super.getName() + " " + value + " has exist.");
            throw new BizException(getName(), BIZReason.LN_SHIPPER_EXIST, value);
        }
    }

    /**
     * Wraps the lookup so a database failure is reported as CHECK_OBJECT_EXIST_ERROR under
     * ONLOAN_SHIPPER.
     */
    private boolean checkDB(String shipperNumber) throws BizException {
        boolean isExist;
        try {
            isExist = new OnloanShipperDao(getAccount()).isOnloanShipperExist(shipperNumber);
        } catch (DBAccessException ex) {
            throw new BizException(ex, "ONLOAN_SHIPPER", BIZReason.CHECK_OBJECT_EXIST_ERROR);
        }

        return isExist;
    }

}
