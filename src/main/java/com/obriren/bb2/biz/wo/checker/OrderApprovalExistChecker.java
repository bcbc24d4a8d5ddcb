/*
 * Fails an order change when another user already has a waiting approval request on that order.
 * checkDb runs the inherited string check and counts WAITING approvals for the order number and
 * type. If there are any, it recounts those applied by the current legal name. execute throws
 * ORDER_WAS_CHANGED when that result flags a conflict.
 */
package com.obriren.bb2.biz.wo.checker;

import com.obriren.bb2.access.dao.OrderApprovalDao;
import com.obriren.bb2.biz.common.StringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.OrderApprovalVO;
import com.obriren.bb2.common2.BB2Account;

import org.apache.log4j.Logger;

public class OrderApprovalExistChecker extends StringChecker {
    private static Logger logger = Logger.getLogger(OrderApprovalExistChecker.class);

    /**
     * Result of the last checkDb call; true means waiting approvals exist and none were applied by
     * the current user.
     */
    private boolean isExist = false;
    private String orderType = "";

    public OrderApprovalExistChecker(java.lang.String name, java.lang.String orderNumber,String orderType) {
        super(name, orderNumber);
        this.orderType=orderType;
    }

    public void execute() throws BizException {
        checkDb();
        if (isExist) {
            logger.debug("## The Order has someone changed, Checker" + this.getValue()
                    + " is exist");
            throw new BizException(this.getName(), BIZReason.ORDER_WAS_CHANGED);
        }
    }

    private void checkDb() throws BizException {
        super.execute();
        try {
            OrderApprovalVO vo=new OrderApprovalVO();
            vo.setOrderNumber((String)super.getValue());
            vo.setOrderType(orderType);
            vo.setStatus("WAITING");
            // The DAO uses the account looked up by system name through BB2Account.getInstance,
            // not the checker's own account.
            isExist = new OrderApprovalDao(BB2Account.getInstance(this.getSystem()))
                    .findOrderApprovalByVOCount(vo) > 0;
            if (isExist) {
                vo.setApplyBy(this.getLegalName());
                // Example: one waiting approval by another user gives a first count of 1 and a
                // second count of 0, so isExist is true and execute throws. If the current user
                // applied it, the second count is at least 1 and the check passes.
                isExist = new OrderApprovalDao(BB2Account.getInstance(this.getSystem()))
                .findOrderApprovalByVOCount(vo) > 0?false:true;
            }
        } catch (DBAccessException e) {
            throw new BizException(e, "VENDOR", BIZReason.FIND_DB_ERROR);
        }
    }
}
