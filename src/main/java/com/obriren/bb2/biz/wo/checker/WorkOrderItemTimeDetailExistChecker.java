/*
 * Confirms that a work order item time detail record exists. execute casts the checked value to
 * WorkOrderItemTimeDetailVO and requires getIi() to be non-null. It then picks one of two
 * WorkOrderDao existence queries: by getIi() alone when a non-blank work instruction sequence is
 * present, otherwise by getIi() together with the work center.
 */
package com.obriren.bb2.biz.wo.checker;

import com.obriren.bb2.access.dao.WorkOrderDao;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.WorkOrderItemTimeDetailVO;

import org.apache.log4j.Logger;

public class WorkOrderItemTimeDetailExistChecker extends NotNullChecker {
	private static Logger logger = Logger
			.getLogger(WorkOrderItemTimeDetailExistChecker.class);

	public WorkOrderItemTimeDetailExistChecker(String name,
			WorkOrderItemTimeDetailVO value) {
		super(name, value);
	}

	public void execute() throws BizException {

		super.execute();
		try {
			WorkOrderItemTimeDetailVO vo = (WorkOrderItemTimeDetailVO) (getValue());
			if (vo.getIi() == null)
				throw new BizException(new NullPointerException());
			boolean isExist = false;
			// A sequence made only of spaces counts as absent, because it is trimmed before the
			// comparison.
			if ((vo.getWorkInstructionSequence() != null)
					&& (!vo.getWorkInstructionSequence().trim().equals("")))
				isExist = new WorkOrderDao(getAccount())
						.isWorkOrderItemTimeDetailExist(vo.getIi());
			else
				isExist = new WorkOrderDao(getAccount())
						.isWorkOrderItemTimeDetailExist(vo.getIi(), vo
								.getWorkCenter());
			if (!isExist) {
				logger.debug("## WorkOrderItemTimeDetailExistChecker : "
						+ super.getName() + " doesn't exist ");
				// The message argument joins the order number, item number, getIi() and work
				// center with dots.
				throw new BizException(getName(),
						BIZReason.WORK_ORDER_ITEM_TIME_DETAIL_NOT_EXIST, vo
								.getWorkOrderNumber()
								+ "."
								+ vo.getWorkOrderItemNumber()
								+ "." + vo.getIi() + "." + vo.getWorkCenter());
			}
		} catch (DBAccessException ex) {
			throw new BizException(ex, "WORK_ORDER_ITEM_TIME_DETAIL");
		}

	}

}
