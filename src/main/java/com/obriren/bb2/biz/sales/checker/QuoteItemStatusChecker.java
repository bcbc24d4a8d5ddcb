/*
 * Checks a quote line's status change after the inherited check on the new status. A line that was
 * NOT REVIEWED or OPEN may keep its status or move to CLOSED. Any other move throws
 * STATUS_ONLY_CAN_CHANGE_TO_CLOSE.
 */
package com.obriren.bb2.biz.sales.checker;

import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;

public class QuoteItemStatusChecker extends NotEmptyStringChecker {

    private String newItemStatus;

    private String oldItemStatus;

    public QuoteItemStatusChecker(String name, String newItemStatus, String oldItemStatus) {
        super(name, newItemStatus);
        this.newItemStatus = newItemStatus;
        this.oldItemStatus = oldItemStatus;
    }

    public void execute() throws BizException {
        super.execute();
        //status can only change to closed from not reviewed or open
        if (oldItemStatus != null && !newItemStatus.equals(oldItemStatus) && (oldItemStatus.equals("NOT REVIEWED")||oldItemStatus.equals("OPEN")) && !newItemStatus.equals("CLOSED")) {
            throw new BizException(getName(), BIZReason.STATUS_ONLY_CAN_CHANGE_TO_CLOSE);

        }
    }
}
