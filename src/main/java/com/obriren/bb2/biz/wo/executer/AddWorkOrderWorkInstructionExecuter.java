/*
 * Builds a work-order copy of one work instruction and its sequences for a single work order item,
 * then stores it when executed. Both constructors end in AddSeqs; the one taking a key first loads
 * the item through WorkOrderDao. AddSeqs loads the instruction, copies its header into woWiVo and
 * copies each sequence into a new sequence VO, chaining their schedule so that each one starts
 * when the one before it ends. woWiVo is the only state passed from construction to execute(),
 * which inserts it and reads the stored row back by its key.
 */
package com.obriren.bb2.biz.wo.executer;

import com.obriren.bb2.access.dao.WorkInstructionDao;
import com.obriren.bb2.access.dao.WorkOrderDao;
import com.obriren.bb2.access.dao.WorkOrderWorkInstructionDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.wo.checker.WorkOrderWorkInstructionExistChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.WorkInstructionPK;
import com.obriren.bb2.common.WorkInstructionSequencePK;
import com.obriren.bb2.common.WorkInstructionSequenceVO;
import com.obriren.bb2.common.WorkInstructionVO;
import com.obriren.bb2.common.WorkOrderItemPK;
import com.obriren.bb2.common.WorkOrderItemVO;
import com.obriren.bb2.common.WorkOrderWorkInstructionPK;
import com.obriren.bb2.common.WorkOrderWorkInstructionSequencePK;
import com.obriren.bb2.common.WorkOrderWorkInstructionSequenceVO;
import com.obriren.bb2.common.WorkOrderWorkInstructionVO;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.apache.log4j.Logger;

public class AddWorkOrderWorkInstructionExecuter extends Executer {

	private static Logger logger = Logger.getLogger(AddWorkOrderWorkInstructionExecuter.class);

	private WorkOrderWorkInstructionDao dao = null;
	private WorkInstructionDao wiDao = null;
	private WorkOrderWorkInstructionVO woWiVo = null;
	/**
	 * Nothing in this class changes this flag, so every copied sequence gets start and end dates.
	 */
	private boolean scheduleBeginStart = true;

	public AddWorkOrderWorkInstructionExecuter(WorkOrderItemVO woItem, WorkInstructionPK wiPk, BB2Account account)
			throws BizException {
		this.AddSeqs(woItem, wiPk, account);
	}

	/**
	 * Loads the item by key before delegating. A database failure becomes FIND_DB_ERROR, and the
	 * original exception is not attached.
	 */
	public AddWorkOrderWorkInstructionExecuter(WorkOrderItemPK woItemPk, WorkInstructionPK wiPk, BB2Account account)
			throws BizException {
		// The account must be set before getAccount() is used to build the DAO below.
		setAccount(account);
		WorkOrderItemVO woItem = null;
		try {
			woItem = new WorkOrderDao(getAccount()).getWorkOrderItemById(woItemPk);
		} catch (DBAccessException e) {
			throw new BizException("WORK_ORDER_WORK_INSTRUCTION", BIZReason.FIND_DB_ERROR);
		}
		if (woItem == null) {
			// A missing item is reported with the label "workOrderNumber.itemNumber", for example
			// "1001.2".
			throw new BizException("WORK_ORDER_ITEM", BIZReason.WORK_ORDER_ITEM_NOT_EXIST,
					woItemPk.getWorkOrderNumber() + "." + woItemPk.getWorkOrderItemNumber());
		}
		this.AddSeqs(woItem, wiPk, account);
	}

	/**
	 * Fills dao, wiDao and woWiVo from the given item and instruction key; if it throws, woWiVo
	 * may be left null or incomplete.
	 */
	private void AddSeqs(WorkOrderItemVO woItem, WorkInstructionPK wiPk, BB2Account account) throws BizException {
		setAccount(account);
		dao = new WorkOrderWorkInstructionDao(getAccount());
		wiDao = new WorkInstructionDao(getAccount());
		try {

			WorkInstructionVO wiVo = wiDao.getWorkInstructionByPk(wiPk);
			if (wiVo == null) {
				// An unknown instruction is reported with the label "partNumber.setId".
				throw new BizException("WORK_INSTRUCTION", BIZReason.WORK_INSTRUCTION_NOT_EXIST,
						wiPk.getPartNumber() + "." + wiPk.getSetId());
			} else {
				woWiVo = new WorkOrderWorkInstructionVO();
				// The key holds only the work order and item numbers, so it does not identify the
				// part or set.
				WorkOrderWorkInstructionPK woWiPk = new WorkOrderWorkInstructionPK(
						woItem.getPk().getWorkOrderNumber(), woItem.getPk().getWorkOrderItemNumber());
				woWiVo.setPk(woWiPk);
				// Registers an existence check for the new key with the executer's chain of
				// checkers.
				this.append(new WorkOrderWorkInstructionExistChecker("WORK_INSTRUCTION", woWiPk, false));
				woWiVo.setAdate(wiVo.getAdate());
				woWiVo.setApproved(wiVo.getApproved());
				woWiVo.setApprovedBy(wiVo.getApprovedBy());
				woWiVo.setAuthor(wiVo.getAuthor());
				woWiVo.setProofreader(wiVo.getProofreader());
				woWiVo.setDefaultWi(wiVo.getDefaultWi());
				woWiVo.setEffectiveDate(wiVo.getEffectiveDate());
				// Change date and user are stamped fresh here rather than copied from the source
				// instruction.
				woWiVo.setLastChangeDate(new java.util.Date());
				woWiVo.setLastChangeUser(getLegalName());
				// The part and set fields come from the requested key, not from the loaded
				// instruction.
				woWiVo.setPartFrom(wiPk.getPartFrom());
				woWiVo.setPartNumber(wiPk.getPartNumber());
				woWiVo.setPartType(wiPk.getPartType());
				woWiVo.setSetId(wiPk.getSetId());
				woWiVo.setStatus(wiVo.getStatus());
				woWiVo.setVersion(wiVo.getVersion());
				woWiVo.setWorkInstructionRev(wiVo.getWorkInstructionRev());
				woWiVo.setDescription(wiVo.getDescription());

				// Copies go into a HashSet, so the stored set keeps no order, even though the
				// schedule below depends on iteration order.
				Set set = new HashSet();
				WorkOrderWorkInstructionSequenceVO seqVo = null;
				WorkOrderWorkInstructionSequencePK seqPk = null;
				WorkInstructionSequencePK oldSeqPk = null;
				WorkInstructionSequenceVO oldSeqVo = null;
				Iterator it = wiVo.getSequences().iterator();
				// Holds the previous copied sequence's end date, which becomes the next one's
				// start date.
				Date seqEndDate = null;
				while (it.hasNext()) {
					oldSeqVo = (WorkInstructionSequenceVO) it.next();
					// Null entries and entries without a key are skipped and do not move the
					// schedule chain.
					if (oldSeqVo != null && oldSeqVo.getPk() != null) {
						oldSeqPk = oldSeqVo.getPk();
						seqVo = new WorkOrderWorkInstructionSequenceVO();
						seqPk = new WorkOrderWorkInstructionSequencePK();
						seqPk.setWorkOrderNumber(woItem.getPk().getWorkOrderNumber());
						seqPk.setWorkOrderItemNumber(woItem.getPk().getWorkOrderItemNumber());
						// Each copy is keyed by work order, item and the source sequence number.
						seqPk.setWorkInstructionSequence(oldSeqPk.getSequenceNumber());
						seqVo.setPk(seqPk);
						seqVo.setAvgHrs(oldSeqVo.getAvgHours());
						seqVo.setAvgSetup(oldSeqVo.getAvgSetup());
						seqVo.setDescription(oldSeqVo.getDescription());
						seqVo.setDescription2(oldSeqVo.getDescription2());
						seqVo.setDescription3(oldSeqVo.getDescription3());
						seqVo.setEstHrs(oldSeqVo.getEstHours());
						seqVo.setEstSetup(oldSeqVo.getEstSetup());
						seqVo.setLanguage2(oldSeqVo.getLanguage2());
						seqVo.setLanguage3(oldSeqVo.getLanguage3());
						seqVo.setPartFrom(oldSeqPk.getPartFrom());
						seqVo.setPartNumber(oldSeqPk.getPartNumber());
						seqVo.setPartType(oldSeqPk.getPartType());
						seqVo.setRef(oldSeqVo.getRef());
						seqVo.setSequanceRev(oldSeqVo.getSequenceRev());
						seqVo.setSetId(oldSeqPk.getSetId());
						seqVo.setSpecialProcess(oldSeqVo.getSpecialProcess());
						seqVo.setStatus(oldSeqVo.getStatus());
						seqVo.setStdHrs(oldSeqVo.getStdHours());
						seqVo.setStdSetup(oldSeqVo.getStdSetup());
						seqVo.setToolNumber(oldSeqVo.getToolNumber());
						seqVo.setWorkCenterId(oldSeqVo.getWorkCenter());
						seqVo.setOutSourcing(oldSeqVo.getOutSourcing());
						// Progress on a freshly copied sequence always starts at zero.
						seqVo.setFinishPercent(BigDecimal.valueOf(0d));
						if (scheduleBeginStart) {
							// Set sequence schedule.
							Calendar startDate = null;
							// Only the first scheduled sequence starts at the item's start date;
							// each later one starts at the previous end.
							if (seqEndDate == null)
								startDate = WorkOrderUtils.getCalendar(woItem.getStartDate());
							else
								startDate = WorkOrderUtils.getCalendar(seqEndDate);
							// Duration depends on this sequence's hour figures and the item
							// quantity, as computed by WorkOrderUtils.
							BigDecimal hours = WorkOrderUtils.getHoursBySeq(seqVo, woItem.getQuantity());
							seqVo.setStartDate(startDate.getTime());
							// intValue() drops the fraction, so a start of 08:00 with 3.7 hours
							// ends at 11:00, and the next sequence starts at 11:00.
							startDate.add(Calendar.HOUR_OF_DAY, hours.intValue());
							seqEndDate = startDate.getTime();
							seqVo.setEndDate(seqEndDate);
						}
						set.add(seqVo);
					}

				}
				woWiVo.setSequences(set);
			}

		} catch (DBAccessException ex) {
			// Database errors from either lookup are wrapped under the
			// "WORK_ORDER_WORK_INSTRUCTION" key.
			throw new BizException(ex, "WORK_ORDER_WORK_INSTRUCTION");
		}
	}

	/**
	 * Returns null when construction produced no keyed VO. Otherwise it inserts the VO and then
	 * re-reads it by key, so the caller gets the stored state.
	 */
	public Object execute() throws BizException {
		if (woWiVo != null && woWiVo.getPk() != null) {
			try {
				this.dao.addWorkOrderWorkInstruction(this.woWiVo);
				return dao.getWorkOrderWorkInstructionByPk(woWiVo.getPk());
			} catch (DBAccessException ex) {
				throw new BizException(ex, "WORK_ORDER_WORK_INSTRUCTION");
			}
		}
		else
			return null;
	}
}
