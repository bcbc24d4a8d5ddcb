/*
 * Closes an operating instruction. Construction appends checks on the VO, type and work order,
 * loads the stored row, and requires the versions to match and the VO status to be
 * FINISHINSPECTION. The client's VO is then copied onto the row, and status CLOSED and the current
 * user are applied. execute() saves it.
 */
package com.obriren.bb2.biz.man.oi.executer;

import com.obriren.bb2.access.dao.OperatingInstructionDao;
import com.obriren.bb2.access.po.OperatingInstructions;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.man.oi.checker.OperatingInstructionTypeExistChecker;
import com.obriren.bb2.biz.wo.checker.WorkOrderExistChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.OperatingInstructionsVO;
import com.obriren.bb2.common2.BB2Account;

public class CloseOperatingInstructionExecuter extends Executer {

	private OperatingInstructionDao dao = null;
	private OperatingInstructions po = null;

	public CloseOperatingInstructionExecuter(
			OperatingInstructionsVO vo, BB2Account account)
			throws BizException {
		super(account);
		dao = new OperatingInstructionDao(getAccount());

		// The work-order argument is taken from the VO now. The checker gets the text before the
		// first dot.
		append(new NotNullChecker("OPERATING_INSTRUCTION",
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

		// If the stored version differs from the client's, another update happened in between, and
		// the close is refused.
		if (!po.getVersion().equals(vo.getVersion())) {
			throw new BizException("OPERATING_INSTRUCTION",
					BIZReason.SOMEONE_ELSE_HAVE_UPDATED_IT);
		}

		// The status checked is the one on the VO sent by the client, and it must be exactly
		// "FINISHINSPECTION".
		if (!"FINISHINSPECTION".equals(vo.getStatus())) {
			throw new BizException("OPERATING_INSTRUCTION",
					BIZReason.CAN_ONLY_CLOSE_FINISH_INSPECTIONFOR_OPERATING_INSTRUCTION, vo
							.getOperatingInstructionsNumber());
		}

		PVFactory.getInstance().copyVOToPO(vo, po);

		// These are set after the copy, so the client's status and last change user are always
		// replaced.
		po.setStatus("CLOSED");
		po.setLastChangeUser(getLegalName());
	}

	public Object execute() throws BizException {
		try {
			// Only the stored instruction is updated, and null is returned.
			dao.updateOperatingInstructions(po);
		} catch (DBAccessException e) {
			throw new BizException(e, "OPERATING_INSTRUCTION",
					BIZReason.SAVE_TO_DB_ERROR);
		}
		return null;
	}
}
