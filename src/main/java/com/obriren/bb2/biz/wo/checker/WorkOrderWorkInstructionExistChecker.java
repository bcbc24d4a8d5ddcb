/*
 * Checks whether a work order work instruction exists for a key, in one of two modes set by
 * existIsMyWish. The default mode requires the record to exist, and the other mode requires it to
 * be absent. execute queries WorkOrderWorkInstructionDao for the current account and throws a
 * BizException whose reason names the expectation that was not met.
 */
package com.obriren.bb2.biz.wo.checker;

import com.obriren.bb2.access.dao.WorkOrderWorkInstructionDao;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.WorkOrderWorkInstructionPK;

import org.apache.log4j.Logger;

public class WorkOrderWorkInstructionExistChecker extends NotNullChecker {
	private static Logger logger = Logger
			.getLogger(WorkOrderWorkInstructionExistChecker.class);
	/**
	 * True demands that the record exist and false demands that it be absent. The two-argument
	 * constructor sets it to true.
	 */
	private boolean existIsMyWish = true;

	public WorkOrderWorkInstructionExistChecker(String name,
			WorkOrderWorkInstructionPK value) {
		super(name, value);
		this.existIsMyWish = true;
	}

	public WorkOrderWorkInstructionExistChecker(String name,
			WorkOrderWorkInstructionPK value, boolean existIsMyWish) {
		super(name, value);
		this.existIsMyWish = existIsMyWish;
	}

	public void execute() throws BizException {

		super.execute();
		try {
			WorkOrderWorkInstructionPK value = (WorkOrderWorkInstructionPK) (getValue());
			boolean isExist = false;
			isExist = new WorkOrderWorkInstructionDao(getAccount())
					.isWorkOrderWorkInstructionExist(value);
			// Only a mismatch throws. Wanting the record but finding it missing gives NOT_EXIST,
			// and wanting it absent but finding it present gives HAS_EXIST. The other two
			// combinations pass silently.
			if (existIsMyWish && !isExist) {
				logger
						.debug("## WorkOrderWorkInstructionExistChecker : "
								+ super.getName()
								+ " doesn't exist ");
				// The argument is the work order number followed directly by the item number, with
				// no separator.
				throw new BizException(getName(),
						BIZReason.WORK_ORDER_WORK_INSTRUCTION_NOT_EXIST, value
								.getWorkOrderNumber()
								+ value.getWordOrderItemNumber());
			} else if ((!existIsMyWish) && isExist) {
				logger
						.debug("## WorkOrderWorkInstructionExistChecker : "
								+ super.getName()
								+ " has exist ");
				throw new BizException(getName(),
						BIZReason.WORK_ORDER_WORK_INSTRUCTION_HAS_EXIST, value
								.getWorkOrderNumber()
								+ value.getWordOrderItemNumber());
			}
		} catch (DBAccessException ex) {
			// Database errors surface as a BizException tagged WORK_ORDER_WORK_INSTRUCTION.
			throw new BizException(ex, "WORK_ORDER_WORK_INSTRUCTION");
		}

	}

}
