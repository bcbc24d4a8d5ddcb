/*
 * Checks whether an approval record exists for the given non-empty employee id. Depending on the
 * mode, it requires that the record exists or that it does not.
 */
package com.obriren.bb2.biz.man.wi.checker;

import com.obriren.bb2.access.dao.WorkInstructionDao;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

import org.apache.log4j.Logger;

public class WorkInstructionApprovalExistChecker extends NotEmptyStringChecker {
	private static Logger logger = Logger.getLogger(WorkInstructionApprovalExistChecker.class);
	/**
	 * True means the record must exist; false means it must be absent.
	 */
	private boolean existIsMyWish = true;

	public WorkInstructionApprovalExistChecker(String name, String employeeId, boolean existIsMyWish) {
		super(name, employeeId);
		this.existIsMyWish = existIsMyWish;
	}

	/**
	 * Defaults to requiring that the record exists.
	 */
	public WorkInstructionApprovalExistChecker(String name, String employeeId) {
		super(name, employeeId);
		this.existIsMyWish = true;
	}

	public void execute() throws BizException {
		// The parent check rejects an empty id before the database is queried.
		super.execute();
		String employeeId = (String) this.getValue();
		try {
			boolean isExist = new WorkInstructionDao(this.getAccount()).isWorkInstructionApprovalExistent(employeeId);
			// Both failures carry the employee id as a message argument.
			if (this.existIsMyWish && !isExist) {
				logger.debug("##WorkInstructionApprovalExistChecker " + this.getName() + " " + this.getValue()
						+ " doesn't exist");
				throw new BizException("WORK_INSTRUCTION_APPROVAL", BIZReason.WORK_INSTRUCTION_APPROVAL_NOT_EXIST,
						this.getValue());
			}
			if (!this.existIsMyWish && isExist) {
				logger.debug("##WorkInstructionApprovalExistChecker " + this.getName() + " " + this.getValue()
						+ " has exist");
				throw new BizException("WORK_INSTRUCTION_APPROVAL", BIZReason.WORK_INSTRUCTION_APPROVAL_ALREADY_EXIST,
						this.getValue());
			}
		} catch (DBAccessException ex) {
			// Wrapped with the field name but no specific reason.
			throw new BizException(ex, "WORK_INSTRUCTION_APPROVAL");
		}
	}
}
