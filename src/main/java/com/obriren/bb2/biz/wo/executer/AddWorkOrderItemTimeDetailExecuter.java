/*
 * Records a time entry against a work order item. The constructor queues units that validate and
 * normalise the VO's work order, item, part number, type and source. It adds part or tool
 * existence checks according to the source and checks the work center. It then stamps the change
 * user and date, defaults the employee, and takes the cost from the work center's hourly rate.
 * execute() fills the work instruction sequence and vendor, stores the VO and returns what the DAO
 * gives back.
 */
package com.obriren.bb2.biz.wo.executer;

import com.obriren.bb2.access.dao.WorkCenterDao;
import com.obriren.bb2.access.dao.WorkOrderDao;
import com.obriren.bb2.access.po.WorkCenter;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.DefaultPartFromFilter;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.eng.checker.LegalPartNumberChecker;
import com.obriren.bb2.biz.eng.checker.PartDeletedChecker;
import com.obriren.bb2.biz.eng.checker.PartExistChecker;
import com.obriren.bb2.biz.eng.checker.PartFromExistChecker;
import com.obriren.bb2.biz.eng.checker.PartTypeExistChecker;
import com.obriren.bb2.biz.eng.checker.PartTypeNullEmptyFilter;
import com.obriren.bb2.biz.man.tool.checker.ToolExistChecker;
import com.obriren.bb2.biz.man.workCenter.checker.WorkCenterExistChecker;
import com.obriren.bb2.biz.wo.checker.WorkOrderExistChecker;
import com.obriren.bb2.biz.wo.checker.WorkOrderItemExistChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.WorkOrderItemPK;
import com.obriren.bb2.common.WorkOrderItemTimeDetailVO;
import com.obriren.bb2.common.WorkOrderVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;

import org.apache.log4j.Logger;

public class AddWorkOrderItemTimeDetailExecuter extends Executer
{
	private static Logger logger = Logger.getLogger(AddWorkOrderItemTimeDetailExecuter.class);

	private WorkOrderDao dao = null;
	/**
	 * Set as the constructor's last step; execute() returns null when it is missing.
	 */
	private WorkOrderItemTimeDetailVO timeDetailVo = null;

	public AddWorkOrderItemTimeDetailExecuter(WorkOrderItemTimeDetailVO vo, BB2Account account) throws BizException
	{
		setAccount(account);
		dao = new WorkOrderDao(getAccount());

		append(new NotNullChecker("WORK_ORDER_ITEM_TIME_DETAIL", vo))
				.append(new NotEmptyStringChecker("WORK_ORDER_NUMBER", vo.getWorkOrderNumber()))
				.append(new ToUpcaseTextFilter(vo, "WORK_ORDER_NUMBER", "setWorkOrderNumber", vo.getWorkOrderNumber()))
				.append(new NotEmptyStringChecker("ITEM_NUMBER", vo.getWorkOrderItemNumber()))
				.append(new ToUpcaseTextFilter(vo, "ITEM_NUMBER", "setWorkOrderItemNumber", vo.getWorkOrderItemNumber()));

		// Each unit runs as it is appended, so the key is built from the numbers as the upcase
		// filters above have left them.
		WorkOrderItemPK pk = new WorkOrderItemPK(vo.getWorkOrderNumber(), vo.getWorkOrderItemNumber());
		append(new WorkOrderItemExistChecker("WORK_ORDER_ITEM", pk))
				.append(new WorkOrderExistChecker("WORK_ORDER", pk.getWorkOrderNumber()))
				.append(new ToUpcaseTextFilter(vo, "PART_NUMBER", "setPartNumber", vo.getPartNumber()))
				.append(new LegalPartNumberChecker("PART_NUMBER", vo.getPartNumber()))
				.append(new PartTypeNullEmptyFilter(vo, "PART_TYPE", "setPartType", vo.getPartType()))
				.append(new ToUpcaseTextFilter(vo, "PART_TYPE", "setPartType", vo.getPartType()))
				.append(new PartTypeExistChecker("PART_TYPE", vo.getPartType()))
				.append(new DefaultPartFromFilter(vo,"PART_FROM","setPartFrom",vo.getPartFrom()))
				.append(new ToUpcaseTextFilter(vo,"PART_FROM","setPartFrom",vo.getPartFrom()))
				.append(new PartFromExistChecker("PART_FROM",vo.getPartFrom()));
		
		PartPK part = new PartPK(vo.getPartNumber(), vo.getPartType());
		// Which checks to add depends on the part number and source as the filters above have
		// left them.
		if(!part.getPartNumber().equalsIgnoreCase("NA"))
		{
			if(vo.getPartFrom().equalsIgnoreCase("INVENTORY"))
			{
				append(new PartExistChecker("PART", part))
				.append(new PartDeletedChecker("PART", part));
			}
			else if(vo.getPartFrom().equalsIgnoreCase("TOOL ROOM"))
			{
				append(new ToolExistChecker("TOOL", part));
			}
		}
		
		// The work center is checked whatever the part source.
		append(new WorkCenterExistChecker("WORK_CENTER", vo.getWorkCenter()));

		// The legal name comes from the account set at the top, so setAccount must run before
		// this.
		vo.setLastChangeUser(getLegalName());
		vo.setLastChangeDate(new Date());
		// An empty employee defaults to the user making the change.
		if(vo.getEmployee().equalsIgnoreCase(""))
		{
			vo.setEmployee(vo.getLastChangeUser());
		}
		WorkCenter workCenter = getWorkCenterInfo(vo.getWorkCenter());
		// With no work center found, the VO keeps whatever cost it arrived with.
		if(workCenter != null)
		{
			vo.setCost(workCenter.getRatePerHour());
		}
		this.timeDetailVo = vo;
	}

	@Override
	public Object execute() throws BizException
	{
		if(timeDetailVo == null)
			return null;

		WorkOrderItemTimeDetailVO re = null;
		try
		{
			String seq = timeDetailVo.getWorkInstructionSequence();
			// A null sequence is stored as an empty string.
			seq = (seq == null) ? "" : seq;
			timeDetailVo.setWorkInstructionSequence(seq);
			
			WorkOrderVO wo = new WorkOrderDao(getAccount()).getWorkOrderByWo(timeDetailVo.getWorkOrderNumber());
			// The vendor is copied only when the work order is found; otherwise the VO keeps the
			// vendor it had.
			if(wo != null)
			{
				timeDetailVo.setVendorId(wo.getVendorId());
			}
			
			re = dao.addWorkOrderItemTimeDetail(timeDetailVo);			
		}
		catch (DBAccessException e)
		{
			throw new BizException(e, "WORK_ORDER_ITEM_TIME_DETAIL");
		}
		return re;
	}
	
	/**
	 * Any database error here is reported as FIND_WORK_CENTER_ERROR, without the DBAccessException
	 * attached to the BizException.
	 */
	private WorkCenter getWorkCenterInfo(String wcNumber) throws BizException
	{
		WorkCenter re = null;
		try
		{
			re = new WorkCenterDao(getAccount()).getWorkCenterPoById(wcNumber);
		}
		catch (DBAccessException e)
		{
			throw new BizException("WORK_CENTER",BIZReason.FIND_WORK_CENTER_ERROR);
		}
		return re;
	}
}
