/*
 * Checks whether a shipper number is present through ShipperDao, and fails when that differs from
 * the caller's wish. The parent LegalShipperNumberChecker validates the number first. The lookup
 * is isolated in checkDB, which turns database failures into their own error.
 */
package com.obriren.bb2.biz.war.checker;

import com.obriren.bb2.access.dao.ShipperDao;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

import org.apache.log4j.Logger;

//检查 Shipper 的存在性
public class ShipperExistChecker extends LegalShipperNumberChecker {

    private static Logger logger = Logger.getLogger(ShipperExistChecker.class);

    /**
     * True requires the shipper to exist and false requires it to be absent; the two-argument
     * constructor passes true.
     */
    private boolean existIsMyWish = true;

    public ShipperExistChecker(String name, String value) {
        this( name, value,true);
    }

    public ShipperExistChecker(String name, String value,
                               boolean existIsMyWish) {
        super(name, value);
        this.existIsMyWish = existIsMyWish;
    }

    /**
     * Both outcome errors carry the checker's name and the raw value from getValue. Each is logged
     * at debug level before it is thrown.
     */
    public void execute() throws BizException{
        //检查各个有效性
        super.execute();

        String value = (String) super.getValue();
        boolean isExist = this.checkDB(value);
        if (existIsMyWish && !(isExist)) { //希望存在,但根本不存在
            logger.debug("## ShipperExistChecker : "+super.getName()+" "+value+" isn't exist.");
            throw new BizException(super.getName(),BIZReason.SHIPPER_NOT_EXIST,getValue());
        } else if (!existIsMyWish && isExist) {
            logger.debug("## ShipperExistChecker : "+super.getName()+" "+value+" has exist.");
            throw new BizException(super.getName(),
                                   BIZReason.SHIPPER_HAS_EXIST,
                                   getValue());
        }
    }

    /**
     * Database failures become CHECK_OBJECT_EXIST_ERROR under the name SHIPPER, separate from the
     * not-exist and has-exist reasons.
     */
    private boolean checkDB(String shipperNumber) throws BizException {
        try {
            boolean isExist = new ShipperDao(getAccount()).isShipperExist(
                    shipperNumber);
            return (isExist);
        } catch (DBAccessException ex) {
            throw new BizException(ex, "SHIPPER", BIZReason.CHECK_OBJECT_EXIST_ERROR);
        }
    }
}
