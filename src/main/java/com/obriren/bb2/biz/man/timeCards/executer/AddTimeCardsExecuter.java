/*
 * Validates and enriches a new time card in the constructor, then saves it in execute. The
 * constructor appends checkers and upper-case filters to the inherited chain, may reopen a
 * finished work-instruction sequence, and copies employee name, vendor, part and routing data from
 * the work order item onto the card. A card with a sequence takes its revision, special-process
 * flag and work center from the matching instruction sequence; a card without one must carry its
 * own work center. execute stores the card through the time-card DAO and then marks its work order
 * item as running. Private helpers wrap DAO calls and turn database failures into BizException
 * with a field name and reason.
 */
package com.obriren.bb2.biz.man.timeCards.executer;

import com.obriren.bb2.access.dao.HumanResourceDao;
import com.obriren.bb2.access.dao.PartDao;
import com.obriren.bb2.access.dao.TimeCardDao;
import com.obriren.bb2.access.dao.ToolDao;
import com.obriren.bb2.access.dao.WorkCenterDao;
import com.obriren.bb2.access.dao.WorkInstructionDao;
import com.obriren.bb2.access.dao.WorkOrderDao;
import com.obriren.bb2.access.dao.WorkOrderWorkInstructionDao;
import com.obriren.bb2.access.po.EmployeeCard;
import com.obriren.bb2.access.po.WorkCenter;
import com.obriren.bb2.access.po.WorkInstructionSequence;
import com.obriren.bb2.access.po.WorkOrderItemTimeDetail;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.hr.checker.EmployeeIdExistChecker;
import com.obriren.bb2.biz.man.workCenter.checker.WorkCenterExistChecker;
import com.obriren.bb2.biz.wo.checker.WorkOrderExistChecker;
import com.obriren.bb2.biz.wo.checker.WorkOrderItemExistChecker;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartBasicInfo;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.ToolBasicInfo;
import com.obriren.bb2.common.WorkInstructionSequencePK;
import com.obriren.bb2.common.WorkInstructionSequenceVO;
import com.obriren.bb2.common.WorkOrderItemPK;
import com.obriren.bb2.common.WorkOrderItemVO;
import com.obriren.bb2.common.WorkOrderTimeCardVO;
import com.obriren.bb2.common.WorkOrderVO;
import com.obriren.bb2.common.WorkOrderWorkInstructionSequencePK;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;

public class AddTimeCardsExecuter extends Executer {
	/**
	 * The card as validated and filled in by the constructor; it is assigned only after every
	 * check there passes, and execute saves it.
	 */
	private WorkOrderTimeCardVO vo;

	/**
	 * Created once in the constructor and used both for the finished-sequence check and for the
	 * instruction-sequence lookup.
	 */
	private WorkOrderWorkInstructionDao dao;

	public AddTimeCardsExecuter(WorkOrderTimeCardVO timeCardVo, boolean unfinished, BB2Account account) throws BizException {
		setAccount(account);
		this.append(new NotNullChecker("TIME_CARD_VO", timeCardVo)).append(
				new NotEmptyStringChecker("EMPLOYEE_ID", timeCardVo.getEmployeeId())).append(
				new NotEmptyStringChecker("WORK_ORDER_NUMBER", timeCardVo.getWorkOrderNumber())).append(
				new NotEmptyStringChecker("WORK_ORDER_ITEM_NUMBER", timeCardVo.getWorkOrderItemNumber()));
		
		// The work center must exist only when no sequence is given, since with a sequence the
		// work center is later taken from the instruction sequence.
		if(timeCardVo.getWorkInsctructionSequence() == null || timeCardVo.getWorkInsctructionSequence().trim().equals("")){
			this.append(new WorkCenterExistChecker("WORK_CENTER", timeCardVo.getWorkCenter(),true));
		}
		this.append(new NotEmptyStringChecker("STATUS", timeCardVo.getStatus())).append(
				new ToUpcaseTextFilter(timeCardVo, "EMPLOYEE_ID", "setEmployeeId", timeCardVo.getEmployeeId())).append(
				new ToUpcaseTextFilter(timeCardVo, "WORK_ORDER_NUMBER", "setWorkOrderNumber", timeCardVo.getWorkOrderNumber())).append(
				new ToUpcaseTextFilter(timeCardVo, "WORK_ORDER_ITEM_ITEM", "setWorkOrderItemNumber", timeCardVo.getWorkOrderItemNumber())).append(
				new ToUpcaseTextFilter(timeCardVo, "STATUS", "setStatus", timeCardVo.getStatus()))
				.append(
				new ToUpcaseTextFilter(timeCardVo, "WORK_INSTRUCTION_SEQ", "setWorkInsctructionSequence", timeCardVo.getWorkInsctructionSequence())).append(
				new ToUpcaseTextFilter(timeCardVo, "WORK_CENTER_NUMBER", "setWorkCenter", timeCardVo.getWorkCenter())).append(
				new EmployeeIdExistChecker("EMPLOYEE_ID", timeCardVo.getEmployeeId())).append(
				new WorkOrderExistChecker("WORK_ORDER", timeCardVo.getWorkOrderNumber())).append(
				new WorkOrderItemExistChecker("WORK_ORDER_ITEM", new WorkOrderItemPK(timeCardVo.getWorkOrderNumber(), timeCardVo
						.getWorkOrderItemNumber())));
		dao = new WorkOrderWorkInstructionDao(this.getAccount());
		
		// The finished check runs only when order, item and sequence are all non-blank, because
		// all three form the sequence key.
		if (timeCardVo.getWorkOrderNumber() != null && !timeCardVo.getWorkOrderNumber().trim().equals("")
		        && timeCardVo.getWorkOrderItemNumber() != null && !timeCardVo.getWorkOrderItemNumber().trim().equals("")
		        && timeCardVo.getWorkInsctructionSequence() != null && !timeCardVo.getWorkInsctructionSequence().trim().equals("")) {
			WorkOrderWorkInstructionSequencePK pk = new WorkOrderWorkInstructionSequencePK(timeCardVo.getWorkOrderNumber(), timeCardVo
					.getWorkOrderItemNumber(), timeCardVo.getWorkInsctructionSequence());
			try {
				boolean isFinished = dao.isWorkOrderWorkInstructionSequencesFinished(pk);
				// With unfinished false a finished sequence is rejected; with unfinished true it
				// is reopened by passing false to finishWorkOrderWorkInstructionSequence. A
				// sequence that is not finished passes in both cases.
				if (!unfinished && isFinished) {
					throw new BizException("WORK_ORDER_WORK_INSTRUCTION", BIZReason.WORK_ORDER_WORK_INSTRUCTION_HAS_FINISHED, timeCardVo
					        .getWorkOrderNumber()
					        + "." + timeCardVo.getWorkOrderItemNumber() + "." + timeCardVo.getWorkInsctructionSequence());
				}
				if (unfinished && isFinished) {
					dao.finishWorkOrderWorkInstructionSequence(pk, false);
				}
			}
			catch (DBAccessException e) {
				throw new BizException(e);
			}
		}
		
		// A null lookup leaves the employee name unset rather than failing; the vendor below is
		// handled the same way.
		EmployeeCard empInfo = getEmployeeCardPoById(timeCardVo.getEmployeeId());
		if (empInfo != null) {
			timeCardVo.setEmployeeName(empInfo.getUserName());
		}
		WorkOrderVO woVo = getWorkOrder(timeCardVo.getWorkOrderNumber());
		if (woVo != null) {
			timeCardVo.setVendorId(woVo.getVendorId());
		}
		WorkOrderItemVO woiVo= getWorkOrderItem(new WorkOrderItemPK(timeCardVo.getWorkOrderNumber(), timeCardVo.getWorkOrderItemNumber()));
		// A missing item fails with WORK_ORDER_ITEM_NOT_EXIST below, and an item whose status is
		// anything but OPEN, in any letter case, is rejected here.
		if(woiVo!=null){
			if(!woiVo.getStatus().equalsIgnoreCase("OPEN")){
				throw new BizException("WORK_ORDER_ITEM", BIZReason.PLEASE_INPUT_A_OPEN_WORK_ORDER);
			}
			// The part fields are copied first because the instruction-sequence key below is built
			// from them.
			timeCardVo.setPartNumber(woiVo.getPartNumber());
			timeCardVo.setPartType(woiVo.getPartType());
			timeCardVo.setPartFrom(woiVo.getPartFrom());
			
			//增加工单明细工序验证
			if(timeCardVo.getWorkInsctructionSequence() != null && !timeCardVo.getWorkInsctructionSequence().trim().equals("")){
				String seqNumber=timeCardVo.getWorkInsctructionSequence();
				BB2Part part=new BB2Part(timeCardVo.getPartNumber(),timeCardVo.getPartType(),timeCardVo.getPartFrom());
				
				// A null or blank set id falls back to "01"; otherwise the trimmed value is used,
				// so " 02 " becomes "02".
				String setID=woiVo.getSetId()==null?"01":("".equals(woiVo.getSetId().trim())?"01":woiVo.getSetId().trim());;

				try{
					// The key is part number, type, source, set id and sequence; no match means
					// the sequence is not in this part's routing.
					WorkInstructionSequenceVO wiVo=dao.getManWorkInstructionSeqByWoItemPk(new WorkInstructionSequencePK(
							part.getPartNumber(),part.getPartType(),part.getPartFrom(),setID,seqNumber));
					if(wiVo==null){
						throw new BizException("WORK_INSTRUCTION", BIZReason.PLEASE_CHECK_WORK_INSTRUCTION_SEQUENCE);
					}

					timeCardVo.setRevision(wiVo.getSequenceRev());
					timeCardVo.setSpecialProcess(wiVo.getSpecialProcess());
					// Opening the card stamps the current time and clears timeOff, so the card is
					// recorded as in progress.
					timeCardVo.setTimeOn(new java.util.Date());
					timeCardVo.setTimeOff(null);
					//设置WORK CENTER
					timeCardVo.setWorkCenter(wiVo.getWorkCenter());
				}catch (Exception e) {
					throw new BizException(e);				
				}
			}else{
				//必须有WORK_CENTER。
				if(timeCardVo.getWorkCenter().trim().equalsIgnoreCase("")){
					throw new BizException("TIME_CARDS", BIZReason.PLEASE_CHECK_WORK_INSTRUCTION_SEQUENCE_OR_WORK_CENTER);	
				}
				timeCardVo.setSpecialProcess("NO");
				timeCardVo.setTimeOn(new java.util.Date());
				timeCardVo.setTimeOff(null);
			}
		} else{
			throw new BizException("WORK_ORDER_ITEM", BIZReason.WORK_ORDER_ITEM_NOT_EXIST, timeCardVo.getWorkOrderNumber() + "."
			        + timeCardVo.getWorkOrderItemNumber());
		}
		vo = timeCardVo;
	}

	/**
	 * Saves the card and, when the DAO returns the stored card, marks its work order item as
	 * running, keyed from the returned card rather than the input. Database errors in either step
	 * surface as SAVE_TO_DB_ERROR on TIME_CARDS.
	 */
	public Object execute() throws BizException {
		WorkOrderTimeCardVO result = null;
		try {
			result = new TimeCardDao(this.getAccount()).addTimeCard(vo);
			if (result != null) {
				WorkOrderItemPK itemPk = new WorkOrderItemPK(result.getWorkOrderNumber(), result.getWorkOrderItemNumber());
				
				WorkOrderDao woDao = new WorkOrderDao(this.getAccount());
				woDao.setWorkOrderItemRuning(itemPk);
			}
			return result;
		}
		catch (DBAccessException e) {
			throw new BizException(e, "TIME_CARDS", BIZReason.SAVE_TO_DB_ERROR);
		}
	}

	/**
	 * Maps a database failure to FIND_DB_ERROR; the constructor treats a null result as not found.
	 */
	private WorkOrderVO getWorkOrder(String id) throws BizException {
		try {
			return new WorkOrderDao(this.getAccount()).getWorkOrderByWo(id);
		}
		catch (DBAccessException e) {
			throw new BizException(e, "WORK_ORDER", BIZReason.FIND_DB_ERROR);
		}
	}
	
	private WorkOrderItemVO getWorkOrderItem(WorkOrderItemPK pk) throws BizException {
		try {
			return new WorkOrderDao(this.getAccount()).getWorkOrderItemById(pk);
		}
		catch (DBAccessException e) {
			throw new BizException(e, "WORK_ORDER", BIZReason.FIND_DB_ERROR);
		}
	}

	private EmployeeCard getEmployeeCardPoById(String employeeId) throws BizException {
		try {
			return new HumanResourceDao(this.getAccount()).getEmployeeCardPoById(employeeId);
		}
		catch (DBAccessException e) {
			throw new BizException(e, "EMPLOYEE", BIZReason.FIND_DB_ERROR);
		}
	}

	/**
	 * Builds a time-detail row for the card with zero hours, no time-off and activity "Added",
	 * costed at the work center's hourly rate, and saves it through saveTimeDetail. A missing work
	 * center fails with WORK_CENTER_NOT_EXIST before anything is written.
	 */
	private void generateWorkOrderItemTimeDetailFor(WorkOrderTimeCardVO vo) throws BizException {
		WorkOrderItemTimeDetail d = new WorkOrderItemTimeDetail();
		WorkCenter wcPo = getWorkCenterByPk(vo.getWorkCenter());
		if (wcPo == null) {
			throw new BizException("WORK_CENTER", BIZReason.WORK_CENTER_NOT_EXIST, vo.getWorkCenter());
		}
		d.setWorkOrderNumber(vo.getWorkOrderNumber());
		d.setWorkOrderItemNumber(vo.getWorkOrderItemNumber());
		d.setWorkInstructionSequence(vo.getWorkInsctructionSequence());
		d.setPartNumber(vo.getPartNumber());
		d.setPartType(vo.getPartType());
		d.setPartFrom(vo.getPartFrom());
		d.setEmployeeId(vo.getEmployeeId());
		try {
			PartPK pk = new PartPK(vo.getPartNumber(), vo.getPartType());
			d.setDescription(CommonUtil.getPartDescription(pk,vo.getPartFrom(),this.getSystem()));
		}
		catch (DBAccessException e1) {
			// description stays unset when it cannot be read
		}
		d.setWorkCenter(vo.getWorkCenter());
		d.setCost(wcPo.getRatePerHour());
		d.setQty(vo.getQuantity());
		d.setReject(vo.getRejectQty());
		d.setTimeOn(vo.getTimeOn());
		d.setTimeOff(null);
		d.setHours(BigDecimal.ZERO);
		d.setWcActivity("Added");
		d.setEmployee(vo.getEmployeeName());
		this.saveTimeDetail(d);
	}

	private WorkCenter getWorkCenterByPk(String workCenter) throws BizException {
		WorkCenter result = null;
		try {
			result = new WorkCenterDao(this.getAccount()).getWorkCenterPoById(workCenter);
			return result;
		}
		catch (DBAccessException e) {
			throw new BizException(e, "WORK_CENTER", BIZReason.FIND_WORK_CENTER_ERROR);
		}
	}

	/**
	 * Like the other lookup helpers, this and the two below map DBAccessException to a
	 * BizException naming the entity with FIND_DB_ERROR.
	 */
	private PartBasicInfo getPartBasicInfo(PartPK pk) throws BizException {
		PartBasicInfo result = null;
		try {
			result = new PartDao(this.getAccount()).getPartBasicInfo(pk);
		}
		catch (DBAccessException e) {
			throw new BizException(e, "PART", BIZReason.FIND_DB_ERROR);
		}
		return result;
	}

	private ToolBasicInfo getToolBasicInfo(PartPK pk) throws BizException {
		ToolBasicInfo result = null;
		try {
			result = new ToolDao(this.getAccount()).getToolBasicInfo(pk);
		}
		catch (DBAccessException e) {
			throw new BizException(e, "TOOL", BIZReason.FIND_DB_ERROR);
		}
		return result;
	}

	private EmployeeCard getEmployeeInfo(String employeeId) throws BizException {
		EmployeeCard result = null;
		try {
			result = new HumanResourceDao(this.getAccount()).getEmployeeCardPoById(employeeId);
		}
		catch (DBAccessException e) {
			throw new BizException(e, "EMPLOYEE", BIZReason.FIND_DB_ERROR);
		}
		return result;
	}

	/**
	 * Both save helpers map DBAccessException to a BizException naming the table or entity with
	 * SAVE_TO_DB_ERROR.
	 */
	private void saveTimeDetail(WorkOrderItemTimeDetail po) throws BizException {
		try {
			new WorkOrderDao(this.getAccount()).addWorkOrderItemTimeDetailPo(po);
		}
		catch (DBAccessException e) {
			throw new BizException(e, "WORK_ORDER_ITEM_TIME_DETAIL", BIZReason.SAVE_TO_DB_ERROR);
		}
	}

	private void saveWorkInstructionSeq(WorkInstructionSequence po) throws BizException {
		try {
			new WorkInstructionDao(this.getAccount()).updateWorkInstructionSequence(po);
		}
		catch (DBAccessException e) {
			throw new BizException(e, "WORK_INSTRUCTION", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
