/*
 * Confirms that a tool on-hand record exists, using the same PartOnhandPK key that part stock
 * uses. After the inherited not-null check, WareHouseInventoryDao is asked for the tool record,
 * and absence becomes a BizException.
 */
package com.obriren.bb2.biz.war.checker;

import com.obriren.bb2.access.dao.WareHouseInventoryDao;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartOnhandPK;

import org.apache.log4j.Logger;

//ToolOnhand 的存在性检查,
public class ToolOnhandExistChecker extends NotNullChecker {
    private static Logger logger = Logger.getLogger(ToolOnhandExistChecker.class);

    public ToolOnhandExistChecker(String name, PartOnhandPK value) {
        super(name, value);
    }

    /**
     * Only absence fails. The error detail is part number, type and location joined with dots, so
     * T9, X and A1 give "T9.X.A1". Database failures are reported under TOOL_ONHAND.
     */
    public void execute() throws BizException {
        super.execute(); //检查不能为空
        PartOnhandPK value = (PartOnhandPK) getValue();
        try {
            boolean isExist = new WareHouseInventoryDao(getAccount()).isToolOnhandExistent(
                    value);
            if (!isExist) {
                logger.debug("##ToolOnhandExistChecker ## " + getName() + "# " + getValue());
                throw new BizException(getName(), BIZReason.TOOL_ONHAND_NOT_EXIST,
                                       value.getPartNumber() + "." +
                                       value.getPartType() + "." +
                                       value.getLocation());
            }
        } catch (DBAccessException ex) {
            throw new BizException(ex, "TOOL_ONHAND");
        }
    }
}
