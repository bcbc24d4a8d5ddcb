/*
 * Confirms that a part on-hand record, keyed by a PartOnhandPK, exists in warehouse inventory.
 * execute first runs the inherited not-null check, then asks WareHouseInventoryDao about the key
 * and turns a missing record into a BizException.
 */
package com.obriren.bb2.biz.war.checker;

import com.obriren.bb2.access.dao.WareHouseInventoryDao;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartOnhandPK;

import org.apache.log4j.Logger;

//PartOnhand 的存在性检查,
public class PartOnhandExistChecker extends NotNullChecker {
    private static Logger logger = Logger.getLogger(PartOnhandExistChecker.class);

    public PartOnhandExistChecker(String name, PartOnhandPK value) {
        super(name, value);
    }

    /**
     * Only absence fails; there is no mode that requires the record to be missing. The error
     * detail joins part number, type and location with dots, so A1, X and B2 give "A1.X.B2".
     */
    public void execute() throws BizException {
        super.execute(); //检查不能为空
        PartOnhandPK value = (PartOnhandPK) getValue();
        try {
            boolean isExist = new WareHouseInventoryDao(getAccount()).isPartOnhandExistent(
                    value);
            if (!isExist) {
                logger.debug("##PartOnhandExistChecker ## " + getName() + "# " + getValue());
                throw new BizException(getName(), BIZReason.PART_ONHAND_NOT_EXIST,
                                       value.getPartNumber() + "." +
                                       value.getPartType() + "." +
                                       value.getLocation());
            }
        } catch (DBAccessException ex) {
            // Database failures are reported under the fixed name PART_ONHAND rather than the
            // checker's own name.
            throw new BizException(ex, "PART_ONHAND");
        }
    }
}
