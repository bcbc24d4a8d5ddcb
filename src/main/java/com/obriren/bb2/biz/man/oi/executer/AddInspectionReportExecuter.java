/*
 * Builds an inspection report from an operating instruction. The constructor appends checks and
 * filters, then at once loads the instruction by number and requires its status to be
 * REQUESTINSPECTION. It copies the instruction's data onto the VO and stamps the user. execute()
 * then writes the instruction back before inserting the report.
 */
package com.obriren.bb2.biz.man.oi.executer;

import com.obriren.bb2.access.dao.OperatingInstructionDao;
import com.obriren.bb2.access.po.OperatingInstructions;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.man.oi.checker.NewInspectionReportNumberFilter;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.InspectionReportVO;
import com.obriren.bb2.common2.BB2Account;

public class AddInspectionReportExecuter extends Executer {
	private OperatingInstructionDao dao = null;
	private InspectionReportVO vo = null;
	private OperatingInstructions oiPo = null;

	public AddInspectionReportExecuter(InspectionReportVO vo, BB2Account account)
			throws BizException {
		super(account);
		this.vo = vo;
		dao = new OperatingInstructionDao(getAccount());
		// The second argument of each appended item is read from the VO now, at construction, not
		// when the item is processed.
		append(new NotNullChecker("INSPECTION_REPORT",
				vo))
				.append(
						new NotEmptyStringChecker("OPERATING_INSTRUCTION",
								vo.getOperatingInstructionsNumber()))
				.append(
						new ToUpcaseTextFilter(vo, "OPERATING_INSTRUCTION",
								"setOperatingInstructionsNumber", vo
										.getOperatingInstructionsNumber()))
				.append(
						new NewInspectionReportNumberFilter(vo, "INSPECTION_REPORT",
								"setInspectionReportNumber", vo
										.getInspectionReportNumber()));

		try {
			// The lookup uses the number exactly as it is on the VO at this moment.
			oiPo = dao.getOperatingInstructionsPO(vo
					.getOperatingInstructionsNumber());
		} catch (DBAccessException e) {
			throw new BizException(e, "OPERATING_INSTRUCTION",
					BIZReason.FIND_DB_ERROR);
		}

		if (oiPo == null) {
			throw new BizException("OPERATING_INSTRUCTION",
					BIZReason.OPERATING_INSTRUCTION_NOT_EXIST, vo
							.getOperatingInstructionsNumber());
		}

		// Only the exact string "REQUESTINSPECTION" passes. A null status also fails.
		if (!"REQUESTINSPECTION".equals(oiPo.getStatus())) {
			throw
				new BizException("INSPECTION_REPORT",
						BIZReason.CAN_ONLY_CREATE_INSPECTION_REPORT_FROM_REQUEST_INSPECTIONFOR_OPERATING_INSTRUCTION,
						vo.getOperatingInstructionsNumber());
		}

		// These fields come from the stored instruction, so the report repeats its type, drawing,
		// environment flag, pick list and quantity rather than values sent by the client.
		vo.setOperatingInstructionsTypeId(oiPo.getOperatingInstructionsTypeId());
		vo.setDrawingNumber(oiPo.getDrawingNumber());
		vo.setOperatingEnvironment(oiPo.isOperatingEnvironment());
		vo.setPickListOrderNumber(oiPo.getPickListOrderNumber());
		vo.setQuantity(oiPo.getQuantity());
		
		vo.setLastChangeUser(getLegalName());
		// Origin is the same legal name as the last change user.
		vo.setOrigin(vo.getLastChangeUser());
		// The instruction is linked to the report number as it is on the VO at construction.
		oiPo.setInspectionReportNumber(vo.getInspectionReportNumber());
	}

	public Object execute() throws BizException {
		try {
			// The instruction row is updated first, then the report is inserted. The value
			// returned is what addInspectionReport returns.
			dao.updateOperatingInstructions(oiPo);
			return dao.addInspectionReport(vo);
		} catch (DBAccessException e) {
			throw new BizException(e, "INSPECTION_REPORT",
					BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
