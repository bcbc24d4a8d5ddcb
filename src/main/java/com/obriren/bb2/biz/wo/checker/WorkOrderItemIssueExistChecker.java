/*
 * Confirms that a work order item issue, identified by its composite key, is present in the
 * database. After the inherited check runs, execute casts the value to the key and asks a new
 * WorkOrderDao for the current account whether the issue exists. When it does not, execute throws
 * a BizException whose arguments are the order number, order item number and item number.
 */
package com.obriren.bb2.biz.wo.checker;

import com.obriren.bb2.access.dao.WorkOrderDao;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.WorkOrderItemIssuePK;

import org.apache.log4j.Logger;

public class WorkOrderItemIssueExistChecker extends NotNullChecker {
	private static Logger logger = Logger
			.getLogger(WorkOrderItemIssueExistChecker.class);

	public WorkOrderItemIssueExistChecker(String name,
			WorkOrderItemIssuePK value) {
		super(name, value);
	}

	public void execute() throws BizException {

		super.execute();
		try {
			WorkOrderItemIssuePK issuePk = (WorkOrderItemIssuePK) (getValue());
			boolean isExist = false;
			isExist = new WorkOrderDao(getAccount())
					.isWorkOrderItemIssueExist(issuePk);
			if (!isExist) {
				logger
						.debug("## WorkOrderItemIssueExistChecker : "
								+ super.getName()
								+ " doesn't exist ");
				throw new BizException(getName(),
						BIZReason.WORK_ORDER_ITEM_ISSUE_NOT_EXIST, new String[] {
								issuePk.getWorkOrderNumber(),
								issuePk.getWorkOrderItemNumber(),
								issuePk.getItemNumber().toString() });
			}
		} catch (DBAccessException ex) {
			// A database failure during the lookup reaches the caller as a BizException tagged
			// WORK_ORDER_ITEM_ISSUE rather than as a DBAccessException.
			throw new BizException(ex, "WORK_ORDER_ITEM_ISSUE");
		}

	}

}
