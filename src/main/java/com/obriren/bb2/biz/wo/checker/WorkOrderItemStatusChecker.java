/*
 * Validates a requested status change on a work order item against the status currently stored.
 * The constructor hands the new status to the inherited non-empty string check. execute then loads
 * the old status by the item's key and applies fixed transition rules: OPEN may move only to
 * CLOSED or CANCELLED, CANCELLED only to NOT APPROVED, and NOT APPROVED to anything but CLOSED.
 * Keeping the same status passes, as does any other stored status.
 */
package com.obriren.bb2.biz.wo.checker;

import com.obriren.bb2.access.dao.WorkOrderDao;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.WorkOrderItemVO;

import org.apache.log4j.Logger;

public class WorkOrderItemStatusChecker extends NotEmptyStringChecker {
	private static Logger logger = Logger
			.getLogger(WorkOrderItemStatusChecker.class);
	/**
	 * Replaced by a new DAO for the current account on each execute call.
	 */
	private WorkOrderDao dao = null;

	/**
	 * Supplies both the requested status and the key used to look up the stored one.
	 */
	WorkOrderItemVO woiVo = null;

	public WorkOrderItemStatusChecker(String name, WorkOrderItemVO woiVo) {
		super(name, woiVo.getStatus());
		this.woiVo = woiVo;
	}

	public void execute() throws BizException {
		//先调用父类
		super.execute();

		String oldStatus = "";

		dao = new WorkOrderDao(getAccount());
		try {
			oldStatus = dao.getWorkOrderItemStatus(woiVo.getPk());
		} catch (DBAccessException e) {
			// A failed lookup is only printed. oldStatus then stays empty, so the check below
			// skips every transition rule.
			e.printStackTrace();
		}

		if (oldStatus != null && !oldStatus.trim().equalsIgnoreCase("")) {
			// check work order item status
			if (oldStatus.equals("OPEN")) {
				if (!woiVo.getStatus().equals(oldStatus)) { // status has
					// changed
					if (((!woiVo.getStatus().equals(
							"CLOSED")) && (!woiVo
							.getStatus().equals(
									"CANCELLED")))) { // can
						// not
						// update
						throw new BizException(getName(),
								BIZReason.STATUS_ONLY_CAN_CHANGE_TO_CLOSE_OR_CANCELLED);
					}
				}
			} else if (oldStatus.equals("CANCELLED")) {
				if (!woiVo.getStatus().equals(oldStatus)) { // status has
					// changed
					if (!woiVo.getStatus().equals(
							"NOT APPROVED")) { // can not
						// update
						throw new BizException(getName(),
								BIZReason.STATUS_ONLY_CAN_CHANGE_TO_NOTAPPROVED);
					}
				}
			} else if (oldStatus.equals("NOT APPROVED")) {
				if (!woiVo.getStatus().equals(oldStatus)) { // status has
					// changed
					if (woiVo.getStatus()
							.equals("CLOSED")) { // can
																			// not
																			// update
						throw new BizException(getName(),
								BIZReason.STATUS_ONLY_CAN_NOT_CHANGE_TO_CLOSE);
					}
				}
			}
		}

	}

}
