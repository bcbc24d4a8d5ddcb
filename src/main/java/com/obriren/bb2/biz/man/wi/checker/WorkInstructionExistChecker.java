/*
 * Checks whether the work instruction named by a non-null key exists. Depending on the mode, it
 * requires that it exists or that it does not. Errors name the instruction as part number and set
 * id joined by a dot, such as "ABC.01".
 */
package com.obriren.bb2.biz.man.wi.checker;

import com.obriren.bb2.access.dao.WorkInstructionDao;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.WorkInstructionPK;

import org.apache.log4j.Logger;

public class WorkInstructionExistChecker extends NotNullChecker {
	private static Logger logger = Logger.getLogger(WorkInstructionExistChecker.class);
	/**
	 * True requires the instruction to exist; false requires it to be absent.
	 */
	private boolean existIsMyWish = true;

	public WorkInstructionExistChecker(String name, WorkInstructionPK pk, boolean existIsMyWish) {
		super(name, pk);
		this.existIsMyWish = existIsMyWish;
	}

	public WorkInstructionExistChecker(String name, WorkInstructionPK pk) {
		// Defaults to requiring that the instruction exists.
		this(name, pk, true);
	}

	public void execute() throws BizException {
		super.execute();
		WorkInstructionPK pk = (WorkInstructionPK) this.getValue();
		try {
			boolean isExist = new WorkInstructionDao(this.getAccount())
					.isWorkInstructionExist((WorkInstructionPK) this.getValue());
			if (!isExist && this.existIsMyWish) {
				throw new BizException(this.getName(), BIZReason.WORK_INSTRUCTION_NOT_EXIST, pk.getPartNumber() + "."
						+ pk.getSetId());
			}
			if (isExist && !this.existIsMyWish) {
				throw new BizException(this.getName(), BIZReason.WORK_INSTRUCTION_ALREADY_EXIST, pk.getPartNumber()
						+ "." + pk.getSetId());
			}

		} catch (DBAccessException ex) {
			// Database failures are wrapped with no field name or reason.
			throw new BizException(ex);
		}

	}
}
