/*
 * Checks a change to an RMA header's status against the stored RMA. The new status must be
 * non-empty, and a stored NOT REVIEWED or OPEN RMA may only keep its status or move to CLOSED.
 */
package com.obriren.bb2.biz.sales.checker;

import com.obriren.bb2.access.dao.RmaDao;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.RMAListResult;
import com.obriren.bb2.common.ReturnMaterialAuthorizationVO;

import org.apache.log4j.Logger;

public class RMAStatusChecker extends NotEmptyStringChecker {
    private static Logger logger = Logger.getLogger(RMAStatusChecker.class);

    ReturnMaterialAuthorizationVO rmaVo = null;

    public RMAStatusChecker(String name, ReturnMaterialAuthorizationVO rmaVo) {
        super(name, rmaVo.getStatus());
        this.rmaVo = rmaVo;
    }

    public void execute() throws BizException {
        super.execute();

        // The stored status is read with no null check, so the RMA must already exist in the
        // database.
        RMAListResult oldRma = getOldRmaInfo(rmaVo.getRmaNumber());

        // Other stored statuses impose no rule here; for example, a stored CLOSED RMA may change
        // to any non-empty status.
        if (oldRma.getStatus().equals("NOT REVIEWED") || oldRma.getStatus().equals("OPEN")) {
            if (!rmaVo.getStatus().equals(oldRma.getStatus())
                    && !rmaVo.getStatus().equals("CLOSED")) {
                throw new BizException(this.getName(), BIZReason.STATUS_ONLY_CAN_CHANGE_TO_CLOSE);
            }
        }
    }

    private RMAListResult getOldRmaInfo(String rmaNumber) throws BizException {
        try {
            return new RmaDao(this.getAccount()).getRMAInfo(rmaNumber);

        } catch (DBAccessException e) {
            throw new BizException(e, "RMA", BIZReason.FIND_RMA_ERROR);
        }
    }
}
