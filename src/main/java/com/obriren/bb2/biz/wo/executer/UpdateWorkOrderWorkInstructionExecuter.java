/*
 * Validates and prepares an update of one work order work instruction and its sequences, then
 * writes it. The constructor does all the preparation. It appends checkers and text filters to the
 * inherited Executer chain, throws at once for a malformed set ID or for a sequence from another
 * work order item, fills blank sequence fields from the header, and stamps the change user and
 * date. The caller's VO is changed in place, and execute() then runs the database steps on it.
 */
package com.obriren.bb2.biz.wo.executer;

import com.obriren.bb2.access.dao.WorkOrderWorkInstructionDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.DefaultPartFromFilter;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToLowcaseTextFilter;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.eng.checker.LegalPartNumberChecker;
import com.obriren.bb2.biz.eng.checker.NaPartNumberChecker;
import com.obriren.bb2.biz.eng.checker.PartDeletedChecker;
import com.obriren.bb2.biz.eng.checker.PartExistChecker;
import com.obriren.bb2.biz.eng.checker.PartFromExistChecker;
import com.obriren.bb2.biz.eng.checker.PartTypeExistChecker;
import com.obriren.bb2.biz.eng.checker.PartTypeNullEmptyFilter;
import com.obriren.bb2.biz.man.tool.checker.ToolExistChecker;
import com.obriren.bb2.biz.man.workCenter.checker.WorkCenterExistChecker;
import com.obriren.bb2.biz.wo.checker.WorkOrderWorkInstructionExistChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.WorkOrderWorkInstructionPK;
import com.obriren.bb2.common.WorkOrderWorkInstructionSequencePK;
import com.obriren.bb2.common.WorkOrderWorkInstructionSequenceVO;
import com.obriren.bb2.common.WorkOrderWorkInstructionVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;
import java.util.Iterator;
import java.util.Set;

import org.apache.log4j.Logger;

public class UpdateWorkOrderWorkInstructionExecuter extends Executer {

	private static Logger logger = Logger.getLogger(UpdateWorkOrderWorkInstructionExecuter.class);
	private WorkOrderWorkInstructionDao dao = null;
	/**
	 * Set only at the very end of the constructor, after every check has passed; execute() returns
	 * null while it is unset.
	 */
	private WorkOrderWorkInstructionVO woWiVo = null;
	/**
	 * Update the existing work order work instruction, data verify and error
	 * handling
	 * 
	 * @param vo
	 *            WorkOrderWorkInstructionVO
	 * @param account
	 * @throws BizException
	 */
	public UpdateWorkOrderWorkInstructionExecuter(WorkOrderWorkInstructionVO vo,
			BB2Account account) throws BizException {
		setAccount(account);
		// setAccount runs first so that getAccount here returns the caller's account for the DAO.
		dao = new WorkOrderWorkInstructionDao(this.getAccount());
		
		// Each checker and filter gets the field value read from the VO at the moment it is
		// appended.
		this.append(new NotNullChecker(
				"WORK_ORDER_WORK_INSTRUCTION", vo))
				.append(new WorkOrderWorkInstructionExistChecker(
						"WORK_ORDER_WORK_INSTRUCTION", vo.getPk()))
				.append(new NotEmptyStringChecker("WORK_INSTRUCTION_SET_ID",
						vo.getSetId()))
				.append(new ToUpcaseTextFilter(vo, "PART_NUMBER",
						"setPartNumber", vo.getPartNumber()))
				.append(new LegalPartNumberChecker("PART_NUMBER", vo
						.getPartNumber()))
				.append(new NaPartNumberChecker("PART_NUMBER", vo
						.getPartNumber()))
				.append(new PartTypeNullEmptyFilter(vo, "PART_TYPE",
						"setPartType", vo.getPartType()))
				.append(new ToUpcaseTextFilter(vo, "PART_TYPE",
						"setPartType", vo.getPartType()))
				.append(new PartTypeExistChecker("PART_TYPE", vo
						.getPartType()))
				.append(new DefaultPartFromFilter(vo, "PART_FROM",
						"setPartFrom", vo.getPartFrom())).append(
						new ToUpcaseTextFilter(vo, "PART_FROM",
								"setPartFrom", vo.getPartFrom())).append(
						new PartFromExistChecker("PART_FROM", vo
								.getPartFrom()));
		// The branch is chosen from the part-from value as it stands now, compared without case.
		// "inventory" adds the part existence and deleted checks, "tool room" adds the tool check,
		// and any other value adds neither. A null part-from throws NullPointerException here.
		if (vo.getPartFrom().equalsIgnoreCase("INVENTORY")) {
			append(
					new PartExistChecker("PART", new PartPK(
							vo.getPartNumber(), vo.getPartType()))).append(
					new PartDeletedChecker("PART", new PartPK(vo
							.getPartNumber(), vo.getPartType())));
		} else if (vo.getPartFrom().equalsIgnoreCase("TOOL ROOM")) {
			append(
					new ToolExistChecker("TOOL", new PartPK(vo.getPartNumber(),
							vo.getPartType())));
		}
		// String.matches must cover the whole string, so the set ID must be exactly two digits.
		// "07" passes, while "7", "123" or "A1" throw NO_RIGHT_WORK_INSTRUCTION_SET_ID
		// immediately, without going through the appended checkers.
		if(!vo.getSetId().matches("^[0-9]{2}")){
        	throw new BizException("WORK_ORDER_WORK_INSTRUCTION", BIZReason.NO_RIGHT_WORK_INSTRUCTION_SET_ID);
        }
		vo.setLastChangeUser(getLegalName());
		vo.setLastChangeDate(new Date());
		
		WorkOrderWorkInstructionPK wiPk = vo.getPk();
		Set set = vo.getSequences();
		Iterator it = set.iterator();
		while (it.hasNext()) {
			WorkOrderWorkInstructionSequenceVO seqVo = (WorkOrderWorkInstructionSequenceVO) it
					.next();
			// Entries that are null or have no key are skipped rather than rejected.
			if (seqVo == null || seqVo.getPk() == null) {
				continue;
			}
			WorkOrderWorkInstructionSequencePK seqPk = seqVo.getPk();
			// Both the work order number and the item number must equal the header's, ignoring
			// case; one mismatching sequence aborts the whole constructor.
			if (seqPk.getWorkOrderNumber().equalsIgnoreCase(
					wiPk.getWorkOrderNumber())
					&& seqPk.getWorkOrderItemNumber().equalsIgnoreCase(
							wiPk.getWordOrderItemNumber())) {
				// An empty sequence value throws NO_WORK_INSTRUCTION_SEQUENCES.
				if (seqPk.getWorkInstructionSequence().equalsIgnoreCase("")) {
					throw new BizException("WORK_ORDER_WORK_INSTRUCTION",
							BIZReason.NO_WORK_INSTRUCTION_SEQUENCES);
				}
				// Blank part number, type, part-from and set ID are inherited from the header. For
				// example, a sequence with part type "" takes the header's part type, while a
				// non-empty value is kept.
				if (seqVo.getPartNumber().equalsIgnoreCase("")) {
					seqVo.setPartNumber(vo.getPartNumber());
				}
				if (seqVo.getPartType().equalsIgnoreCase("")) {
					seqVo.setPartType(vo.getPartType());
				}
				if (seqVo.getPartFrom().equalsIgnoreCase("")) {
					seqVo.setPartFrom(vo.getPartFrom());
				}
				if (seqVo.getSetId().equalsIgnoreCase("")) {
					seqVo.setSetId(vo.getSetId());
				}
				append(
						new ToLowcaseTextFilter(seqVo, "LANGUANGE2",
								"setLanguage2", seqVo.getLanguage2())).append(
						new ToLowcaseTextFilter(seqVo, "LANGUANGE3",
								"setLanguage3", seqVo.getLanguage3())).append(
						new ToUpcaseTextFilter(seqVo, "SEQUENCE_STATUS",
								"setStatus", seqVo.getStatus())).append(
						new ToUpcaseTextFilter(seqVo, "TOOL_NUMBER",
								"setToolNumber", seqVo.getToolNumber()))
						.append(
								new ToUpcaseTextFilter(seqVo, "WORK_CENTER",
										"setWorkCenterId", seqVo
												.getWorkCenterId()))
						.append(
								new ToUpcaseTextFilter(seqVo, "SEPCIAL_PROCESS",
										"setSpecialProcess", seqVo
												.getSpecialProcess()));
				// A tool number is optional; when one is given, it is checked as a tool with part
				// type "P/A".
				if (!seqVo.getToolNumber().equalsIgnoreCase("")) {
					append(
							new ToolExistChecker("TOOL MASTER", new PartPK(
									seqVo.getToolNumber(), "P/A")));
				}
				// This work center check is appended for every matching sequence, whether or not a
				// work center ID is set.
				append(new WorkCenterExistChecker("WORK_CENTER", seqVo
						.getWorkCenterId()));
			} else {
				logger
						.debug("NOT RIGHT WORK ORDER WORK INSTRUCTION SEQUENCE FOR WORK ORDER WORK INSTRUCTION "
								+ vo.getPk());
				throw new BizException("WORK_ORDER_WORK_INSTRUCTION",
						BIZReason.NOT_RIGHT_WORK_ORDER_WORK_INSTRUCTION_SEQUENCE);
			}
		}
		woWiVo = vo;
	}
	/**
	 * delete all the sequence and update work order work instruction.
	 * @see Executer#execute()
	 * @return the updated work order work instruction.
	 */
	@Override
	public Object execute() throws BizException {
		if (woWiVo != null && woWiVo.getPk() != null) {
			try {
				// All stored sequences of this instruction are deleted before the update, so
				// sequences missing from the VO are removed.
				dao.deleteAllWorkOrderWorkInstructionSequences(woWiVo.getPk());
				dao.updateWorkOrderWorkInstruction(woWiVo);
				// The reloaded record is not used; the method returns the VO as the constructor
				// changed it.
				dao.getWorkOrderWorkInstructionByPk(woWiVo.getPk());
				return woWiVo;
			} catch (DBAccessException ex) {
				throw new BizException(ex, "WORK_ORDER_WORK_INSTRUCTION");
			}
		}
		return null;
	}
}
