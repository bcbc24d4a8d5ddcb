/*
 * Checks a receiver number against WareHouseReceiverDao, and fails when its existence differs from
 * what the caller wants. The inherited not-empty-string check runs first. The lookup and both
 * outcome tests sit inside one try, so database access errors are rewrapped as BizException.
 */
package com.obriren.bb2.biz.war.checker;

import com.obriren.bb2.access.dao.WareHouseReceiverDao;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

import org.apache.log4j.Logger;

//检查 Receiver 的存在性
public class ReceiverExistChecker extends NotEmptyStringChecker {

    private static Logger logger = Logger.getLogger(ReceiverExistChecker.class);

    /**
     * True means the receiver must exist and false means it must not. Both constructors set this
     * flag; the two-argument one sets it to true.
     */
    private boolean existIsMyWish = true;

    public ReceiverExistChecker(String name, String receiverNumber,
                                     boolean existIsMyWish) {
        super(name, receiverNumber);
        this.existIsMyWish = existIsMyWish;
    }
    public ReceiverExistChecker(String name, String receiverNumber)
    {
       super(name, receiverNumber);
        existIsMyWish = true;
    }

    /**
     * Outcome errors use the fixed name RECEIVER rather than the name given to the constructor,
     * while the debug log shows the given name and value.
     */
    public void execute() throws BizException{
        //检查各个有效性
        super.execute();

        String receiverNumber = (String) super.getValue();
        try {
            boolean isExist = new WareHouseReceiverDao(getAccount())
                              .isReceiverExist(receiverNumber);
            if (existIsMyWish && !(isExist)) { //希望存在,但根本不存在
                logger.debug("##ReceiverExistChecker "+getName()+" "+getValue()+" doesn't exist");
                throw new BizException("RECEIVER", BIZReason.RECEIVER_NOT_EXIST,
                                       receiverNumber);
            } else if (!existIsMyWish && isExist) {
                logger.debug("##ReceiverExistChecker "+getName()+" "+getValue()+" has exist");
                throw new BizException("RECEIVER", BIZReason.RECEIVER_HAS_EXIST,
                                       receiverNumber);
            }
        } catch (DBAccessException ex) {
            throw new BizException(ex);
        }
    }
}
