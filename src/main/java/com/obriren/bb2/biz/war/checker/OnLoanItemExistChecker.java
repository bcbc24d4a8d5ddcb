package com.obriren.bb2.biz.war.checker;

import com.obriren.bb2.access.dao.OnLoanDao;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.OnLoanItemPK;

import org.apache.log4j.Logger;

/**
 * Check wether a OnLoanItem object can be found in the edit scope line
 * 
 */
public class OnLoanItemExistChecker extends NotNullChecker {
    private static Logger logger = Logger.getLogger(OnLoanItemExistChecker.class);

    /**
     * true means the item must exist; false means it must not exist yet, as when adding a new
     * item.
     */
    private boolean existIsMyWish = true;

    /**
     * Check the given OnLoanItem exists
     * throw exception if it doesn't exist,otherwise do nothing 
     * @param name item name
     * @param value OnLoanItemPK check object
     */
    public OnLoanItemExistChecker(String name, OnLoanItemPK value) {
        this(name, value, true);
    }

    /**
     * Check the given OnLoanItem is exit by input existIsMyWish
     * throw exception if existIsMyWish is true but can't find it in edit scope line,otherwise do nothing
     * throw exception if existIsMyWish is false but find it in edit scope line,otherwise do nothing
     * @param name item name
     * @param value OnLoanItemPK check object
     * @param existIsMyWish If exist this On-Loan Item is OK,set true
     */
    public OnLoanItemExistChecker(String name, OnLoanItemPK value, boolean existIsMyWish) {
        super(name, value);
        this.existIsMyWish = existIsMyWish;
    }

    /**
     * @throws BizException 
     * check given On-Loan Item existance in database
     */
    public void execute() throws BizException {
        // The superclass null check runs first, so the cast and the key getters below never see a
        // null value.
        super.execute();

        try {
            OnLoanItemPK value = (OnLoanItemPK) getValue();

            boolean isExist = false;
            // One query answers both directions; existIsMyWish only decides which outcome is an
            // error.
            isExist = new OnLoanDao(getAccount()).isOnLoanItemExist(value);
            if (existIsMyWish && (!isExist)) {
                logger.debug("## OnLoanItemExistChecker : " + super.getName() + " " + value + " isn't exist.");
                // The message argument is the key joined as loanNumber.loanItemNumber, for example
                // "L100.001".
                throw new BizException(getName(), BIZReason.ON_LOAN_ITEM_NOT_EXIST, value.getLoanNumber() + "."
                        + value.getLoanItemNumber());
            }
            if (!existIsMyWish && isExist) {
                logger.debug("## OnLoanItemExistChecker : " + super.getName() + " " + value + " has exist.");
                throw new BizException(getName(), BIZReason.ON_LOAN_ALREADY_EXIST, value.getLoanNumber() + "."
                        + value.getLoanItemNumber());
            }
        } catch (DBAccessException ex) {
            // Database failures surface as a BizException under "ON_LOAN" instead of passing as an
            // existence result.
            throw new BizException(ex, "ON_LOAN");
        }
    }
}
