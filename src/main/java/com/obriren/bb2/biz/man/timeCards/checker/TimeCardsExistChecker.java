/*
 * Checks whether the time cards of a work order are already stored. It first runs the inherited
 * not-null check on the time-card object. It then asks the time-card DAO whether that object's id
 * exists and throws when the answer differs from the expected one.
 */
package com.obriren.bb2.biz.man.timeCards.checker;

import com.obriren.bb2.access.dao.TimeCardDao;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.WorkOrderTimeCardVO;

import org.apache.log4j.Logger;

public class TimeCardsExistChecker extends NotNullChecker {

    private static Logger logger = Logger.getLogger(TimeCardsExistChecker.class);

    /**
     * When true, the time cards must exist; when false, they must be absent.
     */
    private boolean existIsMyWish = true;


    public TimeCardsExistChecker(WorkOrderTimeCardVO vo, boolean existIsMyWish) {
        super("WORKORDER_TIMECARDS", vo);
        this.existIsMyWish = existIsMyWish;
    }

    /**
     * With this constructor the checked value is the time-card object; the string is not
     * checked.
     */
    public TimeCardsExistChecker(WorkOrderTimeCardVO vo, String value) {
        super("WORKORDER_TIMECARDS", vo);
        this.existIsMyWish = true;
    }

    @Override
    public void execute() throws BizException {
        super.execute();
        WorkOrderTimeCardVO timeCardsVo = (WorkOrderTimeCardVO) getValue();

        // The id from getIi goes to the DAO unchanged, and its string form is the detail in either
        // error.
        Long pk = timeCardsVo.getIi();
        try {
            boolean isExist = new TimeCardDao(getAccount()).isTimeCardsExist(pk);
            if (existIsMyWish && !isExist) {
                logger.debug("##TimeCardsExistChecker "+getName()+" "+getValue()+ " doesn't exist");
                throw new BizException("TIME_CARDS", BIZReason.TIME_CARDS_NOT_EXIST,pk.toString());
            }
            if (!existIsMyWish && isExist) {
                logger.debug("##TimeCardsExistChecker "+getName()+" "+getValue()+ " has exist");
                throw new BizException("TIME_CARDS", BIZReason.TIME_CARDS_ALREADY_EXIST,pk.toString());
            }

        } catch (DBAccessException ex) {
            // Database failures are rethrown as BizException under TIME_CARDS with no specific
            // reason.
            throw new BizException(ex, "TIME_CARDS");
        }

    }

}
