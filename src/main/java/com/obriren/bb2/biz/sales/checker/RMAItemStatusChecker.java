/*
 * Validates a change to an RMA item's status. The status must be a non-empty string, and a stored
 * item whose status is NOT REVIEWED or OPEN may only move to CLOSED.
 */
package com.obriren.bb2.biz.sales.checker;

import com.obriren.bb2.access.dao.RmaDao;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.RMAItemListResult;
import com.obriren.bb2.common.ReturnMaterialAuthorizationItemPK;
import com.obriren.bb2.common.ReturnMaterialAuthorizationItemVO;

public class RMAItemStatusChecker extends NotEmptyStringChecker {

    ReturnMaterialAuthorizationItemVO rmaItemVo = null;

    public RMAItemStatusChecker(String name, ReturnMaterialAuthorizationItemVO rmaItemVo) {
        // The status goes to the parent check, and the whole item is kept for its key in execute.
        // rmaItemVo must be non-null here.
        super(name, rmaItemVo.getStatus());
        this.rmaItemVo = rmaItemVo;
    }

    public void execute() throws BizException {
        super.execute();

        // No stored item means a new item, which may take any non-empty status.
        RMAItemListResult oldItem = getOldRmaItemInfo(rmaItemVo.getPk());

        // Example: stored OPEN to CLOSED passes, OPEN to NOT REVIEWED throws, and an unchanged
        // status always passes. Stored statuses other than these two allow any change.
        if (oldItem != null && !rmaItemVo.getStatus().equals(oldItem.getStatus())) {
            if ((oldItem.getStatus().equals("NOT REVIEWED") || oldItem.getStatus().equals("OPEN"))
                    && !rmaItemVo.getStatus().equals("CLOSED")) {
                throw new BizException(this.getName(), BIZReason.STATUS_ONLY_CAN_CHANGE_TO_CLOSE);
            }
        }
    }
    
    private RMAItemListResult getOldRmaItemInfo(ReturnMaterialAuthorizationItemPK pk) throws BizException{
        try {
            return new RmaDao(this.getAccount()).getRmaItemInfo(pk);
        } catch (DBAccessException e) {
            throw new BizException(e, "RMA", BIZReason.FIND_RMA_ITEM_ERROR);
        }
    }

}
