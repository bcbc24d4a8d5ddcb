/*
 * Validates a requested status change on a whole work order against its stored status, using the
 * same transition rules as the item-level status check. The constructor passes the new status to
 * the inherited non-empty string check. execute then loads the current status by work order number
 * and throws a BizException for a disallowed move.
 */
package com.obriren.bb2.biz.wo.checker;

import com.obriren.bb2.access.dao.WorkOrderDao;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.WorkOrderVO;

import org.apache.log4j.Logger;

public class WorkOrderStatusChecker extends NotEmptyStringChecker {
	private static Logger logger = Logger
			.getLogger(WorkOrderStatusChecker.class);

	/**
	 * Replaced by a new DAO for the current account on every execute call.
	 */
	private WorkOrderDao dao = null;

	WorkOrderVO woVo = null;

	public WorkOrderStatusChecker(String name, WorkOrderVO woVo) {
		super(name, woVo.getStatus());
		this.woVo = woVo;
	}

	public void execute() throws BizException {
		super.execute();
		String oldStatus=null;

		dao = new WorkOrderDao(getAccount());
		try {
			oldStatus = dao.getWorkOrderStatus(woVo.getWorkOrderNumber());
		} catch (DBAccessException e) {
			// Any failure while reading the stored status is reported as the work order not
			// existing, with the order number as the argument.
			throw new BizException(getName(), BIZReason.WORK_ORDER_NOT_EXIST,
					woVo.getWorkOrderNumber());
		}

		// can not update work order
		if (oldStatus.equals("OPEN")) {
			if (!woVo.getStatus().equals(oldStatus)) {
				if (((!woVo.getStatus().equals(
						"CLOSED")) && (!woVo
						.getStatus().equals(
								"CANCELLED")))) {
					throw new BizException(getName(),
							BIZReason.STATUS_ONLY_CAN_CHANGE_TO_CLOSE_OR_CANCELLED);
				}
			}
		} else if (oldStatus.equals("CANCELLED")) {
			if (!woVo.getStatus().equals(oldStatus)) {
				if (!woVo.getStatus().equals(
						"NOT APPROVED")) {
					throw new BizException(getName(),
							BIZReason.STATUS_ONLY_CAN_CHANGE_TO_NOTAPPROVED);
				}
			}
		} else if (oldStatus.equals("NOT APPROVED")) {
			if (!woVo.getStatus().equals(oldStatus)) {
				if (woVo.getStatus().equals("CLOSED")) {
					throw new BizException(getName(),
							BIZReason.STATUS_ONLY_CAN_NOT_CHANGE_TO_CLOSE);
				}
			}
		}

	}

}
