/*
 * Approves an operating instruction. Construction appends checks on the VO, type and work order,
 * then loads the stored instruction and requires a matching version and a VO status of "NOT
 * APPROVED". Staff and start-date checks are appended only after those pass. The VO is marked OPEN
 * and copied onto the stored object, which execute() writes back.
 */
package com.obriren.bb2.biz.man.oi.executer;

import com.obriren.bb2.access.dao.OperatingInstructionDao;
import com.obriren.bb2.access.po.OperatingInstructions;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.man.oi.checker.OperatingInstructionTypeExistChecker;
import com.obriren.bb2.biz.wo.checker.WorkOrderExistChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.OperatingInstructionsVO;
import com.obriren.bb2.common2.BB2Account;

public class ApproveOperatingInstructionExecuter extends Executer {

	private OperatingInstructionDao dao = null;
	private OperatingInstructions po = null;

	public ApproveOperatingInstructionExecuter(OperatingInstructionsVO vo,
			BB2Account account) throws BizException {
		super(account);
		dao = new OperatingInstructionDao(getAccount());
		// Each work-order argument is read from the VO while this chain is built. The checker gets
		// the part before the first dot.
		append(
				new NotNullChecker("BizTarget.INSPECTION_REPORT",
						vo)).append(
						new OperatingInstructionTypeExistChecker(
								"OPERATING_INSTRUCTION_TYPE",
								vo.getOperatingInstructionsTypeId())).append(
						new NotNullChecker("OPERATING_INSTRUCTION",
								vo.getWorkOrderAndItemNumber())).append(
						new ToUpcaseTextFilter(vo, "WorkOrderAndItemNumber",
								"setWorkOrderAndItemNumber", vo
										.getWorkOrderAndItemNumber())).append(
						new WorkOrderExistChecker("WorkOrder", vo
								.getWorkOrderAndItemNumber().split("\\.")[0]));

		try {
			po = dao.getOperatingInstructionsPO(vo
					.getOperatingInstructionsNumber());
		} catch (DBAccessException e) {
			throw new BizException(e, "OPERATING_INSTRUCTION",
					BIZReason.FIND_DB_ERROR);
		}

		if (po == null) {
			throw new BizException("OPERATING_INSTRUCTION",
					BIZReason.OPERATING_INSTRUCTION_NOT_EXIST, vo
							.getOperatingInstructionsNumber());
		}

		// Optimistic locking: the stored version must equal the client's version. Otherwise the
		// row changed since the client read it.
		if (!po.getVersion().equals(vo.getVersion())) {
			throw new BizException("OPERATING_INSTRUCTION",
					BIZReason.SOMEONE_ELSE_HAVE_UPDATED_IT);
		}
		// The status tested here is the one on the VO sent by the client, not the stored one.
		if (!"NOT APPROVED".equals(vo.getStatus()))
			throw new BizException("OPERATING_INSTRUCTION",
					BIZReason.CAN_ONLY_APPROVE_NOT_APPROVED_OPERATING_INSTRUCTION, vo
					.getOperatingInstructionsNumber());

		// These two checks are added only once the instruction exists, the version matches and the
		// status is right.
		append(
				new NotEmptyStringChecker("STAFF", vo.getStaff()))
				.append(new NotNullChecker("START_DATE", vo
						.getStartDate()));

		vo.setLastChangeUser(getLegalName());
		// The status and user are written to the VO, not the PO, and before the copy.
		vo.setStatus("OPEN");
		// 把VO 里的数据copy到PO
		PVFactory.getInstance().copyVOToPO(vo, po);
	}

	public Object execute() throws BizException {
		try {
			// Returns null, so callers get no result value.
			dao.updateOperatingInstructions(po);
		} catch (DBAccessException e) {
			throw new BizException(e, "OPERATING_INSTRUCTION",
					BIZReason.SAVE_TO_DB_ERROR);
		}
		return null;
	}
}
