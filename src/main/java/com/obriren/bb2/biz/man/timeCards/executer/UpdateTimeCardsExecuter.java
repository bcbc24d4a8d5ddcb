/*
 * Applies an edited time card. The constructor registers presence checkers, upper-case filters on
 * the key text fields, and existence checkers for employee, work order and item on the inherited
 * Executer chain, and it rejects a negative done plus rejected total at once. execute compares the
 * submitted status with the stored one, ignoring case. On a change it closes the old status as a
 * time detail row, timed from time-on to now and priced at the work center rate, folds the
 * per-unit hours into the instruction sequence's setup or run average, then restarts the card at
 * the current time under the new status. With the same status it only rewrites the card with
 * time-off cleared.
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
import com.obriren.bb2.biz.man.timeCards.checker.TimeCardsExistChecker;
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
import com.obriren.bb2.common.WorkOrderItemPK;
import com.obriren.bb2.common.WorkOrderTimeCardVO;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Updates an employee time card.
 * <p>
 * If the status differs from the one stored in the database, the elapsed time
 * of the old status is recorded as a work order item time detail, and for a
 * work instruction sequence the averages are updated:
 * <b>for setup:</b> AVG Setup = (AVG Setup + elapsed hours / (Qty + Reject Qty)),
 * halved when AVG Setup was already above zero;
 * <b>for run:</b> AVG Hours = (AVG Hours + elapsed hours / (Qty + Reject Qty)),
 * halved when AVG Hours was already above zero.
 * The time card then starts again with the new status.
 * Otherwise only the time card is updated.
 */
public class UpdateTimeCardsExecuter extends Executer
{
    /**
     * The card to apply, set only when every constructor step has passed.
     */
    private WorkOrderTimeCardVO vo;

    public UpdateTimeCardsExecuter(WorkOrderTimeCardVO timeCardVo, BB2Account account)
    throws BizException
    {
    	// The DAO helpers below build their access objects from getAccount(), so the account is
    	// stored first.
    	this.setAccount(account);
    	
        //常规处理
        this
        .append(new NotNullChecker("TIME_CARD_VO", timeCardVo))
        .append(new NotNullChecker("TIME_CARD_PK", timeCardVo.getIi()))            
        .append(new TimeCardsExistChecker(timeCardVo, true))
        .append(new NotEmptyStringChecker("EMPLOYEE_ID", timeCardVo.getEmployeeId()))
        .append(new NotEmptyStringChecker("WORK_ORDER_NUMBER", timeCardVo.getWorkOrderNumber()))
        .append(new NotEmptyStringChecker("WORK_ORDER_ITEM_NUMBER", timeCardVo.getWorkOrderItemNumber()))        
        .append(new WorkCenterExistChecker("WORK_CENTER", timeCardVo.getWorkCenter(), true));
        
        //常规处理
        this         
        .append(new NotEmptyStringChecker("STATUS", timeCardVo.getStatus()))
        .append(new ToUpcaseTextFilter(timeCardVo, "EMPLOYEE_ID", "setEmployeeId", timeCardVo.getEmployeeId()))
        .append(new ToUpcaseTextFilter(timeCardVo, "WORK_ORDER_NUMBER", "setWorkOrderNumber", timeCardVo.getWorkOrderNumber()))
        .append(new ToUpcaseTextFilter(timeCardVo, "WORK_ORDER_ITEM_ITEM", "setWorkOrderItemNumber", timeCardVo.getWorkOrderItemNumber()))
        .append(new ToUpcaseTextFilter(timeCardVo, "STATUS", "setStatus", timeCardVo.getStatus()))
        
        .append(new ToUpcaseTextFilter(timeCardVo, "WORK_INSTRUCTION_SEQ", "setWorkInsctructionSequence", timeCardVo.getWorkInsctructionSequence()))
        .append(new ToUpcaseTextFilter(timeCardVo, "WORK_CENT_NUMBER", "setWorkCenter", timeCardVo.getWorkCenter()))

        .append(new EmployeeIdExistChecker("EMPLOYEE_ID", timeCardVo.getEmployeeId()))
        .append(new WorkOrderExistChecker("WORK_ORDER", timeCardVo.getWorkOrderNumber()))
        .append(new WorkOrderItemExistChecker("WORK_ORDER_ITEM",
    		new WorkOrderItemPK(timeCardVo.getWorkOrderNumber(), timeCardVo.getWorkOrderItemNumber())
    	));
        
        // Checked at once rather than through the chain: qty 3 with reject -5 sums to -2 and
        // throws QUANTITY_CAN_NOT_LESS_THAN_ZERO. A sum of zero passes and is handled in execute.
        if ((timeCardVo.getQuantity().add(timeCardVo.getRejectQty()))
        		.compareTo(BigDecimal.ZERO) < 0)
        {
        	throw new BizException("TOTAL_QTY", BIZReason.QUANTITY_CAN_NOT_LESS_THAN_ZERO);
        }
        
        this.vo = timeCardVo;
    }

    public Object execute()
    throws BizException
    {
        if (vo == null) { return null; }
        
        // Stays null, so execute returns null on every path.
        WorkOrderTimeCardVO result = null;
        
        //若该时间段的状态和数据库的状态相同，则只是更新相关信息到数据库
        String oldStatus = getOldStatus(vo.getIi());
        // The comparison ignores case, so a stored run and a submitted RUN count as the same
        // status and only the card row is rewritten.
        if (!oldStatus.equalsIgnoreCase(vo.getStatus()))
        {
	        //为完工操作生成工时详细表
	    	WorkOrderItemTimeDetail timeDetailPo = new WorkOrderItemTimeDetail();
	        // A missing work center aborts before any write; its hourly rate becomes the cost.
	        WorkCenter wcPo = getWorkCenterByPk(vo.getWorkCenter());
	        if (wcPo == null)
	        {
	        	throw new BizException("WORK_CENTER", BIZReason.WORK_CENTER_NOT_EXIST, vo.getWorkCenter());
	        }
	        timeDetailPo.setWorkOrderNumber(vo.getWorkOrderNumber());
	        timeDetailPo.setWorkOrderItemNumber(vo.getWorkOrderItemNumber());
	        timeDetailPo.setWorkInstructionSequence(vo.getWorkInsctructionSequence());
	        
	        timeDetailPo.setPartNumber(vo.getPartNumber());
	        timeDetailPo.setPartType(vo.getPartType());
	        timeDetailPo.setPartFrom(vo.getPartFrom());
	        timeDetailPo.setEmployeeId(vo.getEmployeeId());
	        
	        try
	        {
	        	// Description failures are ignored, leaving the detail without one.
	        	timeDetailPo.setDescription(CommonUtil.getPartDescription(
	        			new PartPK(timeDetailPo.getPartNumber(), timeDetailPo.getPartType()), 
	        			timeDetailPo.getPartFrom(), getSystem()));
	        }
	        catch (DBAccessException e1)
	        {
	        	//Do nothing
	        }
	        
	        timeDetailPo.setWorkCenter(vo.getWorkCenter());
	
	        timeDetailPo.setCost(wcPo.getRatePerHour());
	        timeDetailPo.setQty(vo.getQuantity());
	        timeDetailPo.setReject(vo.getRejectQty());
	        
	        timeDetailPo.setTimeOn(vo.getTimeOn());
	        timeDetailPo.setTimeOff(new java.util.Date());
	        // Elapsed hours in float: 45 minutes is 2,700,000 ms, which gives 0.75.
	        float hrs = (timeDetailPo.getTimeOff().getTime() -
	            timeDetailPo.getTimeOn().getTime()) / (3600f * 1000f);
	        timeDetailPo.setHours(new BigDecimal(hrs));
	
	        // The detail records the status being left, not the new one, since these hours belong
	        // to the segment that just ended.
	        timeDetailPo.setWcActivity(oldStatus);
	        timeDetailPo.setEmployee(vo.getEmployeeName());
	               
	        //检查是否需要从维护工作指令挪数据进来
	        String seqNumber = vo.getWorkInsctructionSequence();
	        // Averages change only when a non-blank sequence number is given.
	        if (seqNumber != null && !seqNumber.trim().equals(""))
	        {
	        	BB2Part part = new BB2Part(
	        			vo.getPartNumber(),
	        			vo.getPartType(),
	        			vo.getPartFrom());
	        	
	        	WorkOrderItemPK itemPk = new WorkOrderItemPK(vo.getWorkOrderNumber(),
	        			vo.getWorkOrderItemNumber());
	            // Resolved through the item's set ID plus the part key and sequence number; no
	            // match throws before the time detail is saved.
	            WorkInstructionSequence wiSeqVo = getWISequenceInfo(itemPk, part, seqNumber);
	            //取不到该工作指令序列
	            if (wiSeqVo == null)
	            {
	            	throw new BizException("WORK_INSTRUCTION",
	            			BIZReason.PLEASE_CHECK_WORK_INSTRUCTION_SEQUENCE);
	            }
	            else
	            {
	            	long avgHrsFactor = 1;
	            	long avgSetupFactor = 1;
	            	
	            	// A factor of 2 averages the old figure with the new per-unit hours; a zero or
	            	// negative old average is replaced outright.
	            	if(wiSeqVo.getAvgHours().compareTo(BigDecimal.ZERO) > 0) avgHrsFactor = 2;
	            	if(wiSeqVo.getAvgSetup().compareTo(BigDecimal.ZERO) > 0) avgSetupFactor = 2;
	            	
            		BigDecimal total = vo.getQuantity().add(vo.getRejectQty());
            		// Unlike log-off, a zero total is treated as one unit, so all elapsed hours
            		// count against a single unit and the sequence is always saved. The
            		// constructor has already refused negative totals.
            		if (total.compareTo(BigDecimal.ZERO) <= 0) total = BigDecimal.ONE;
            		
                	// Branches on the old status. Ending SETUP with AvgSetup 1.0 and 3 hours over
                	// 3 units gives (1.0 + 1.0) / 2 = 1.0, and ending RUN updates AvgHours the
                	// same way. Either branch copies its matching estimate to the detail; any
                	// other status leaves both averages alone.
                	if (oldStatus.equalsIgnoreCase("SETUP"))
                    {
                    	//更新工作指令序列，SET UP OFF
                        double newSetUpHrs = (wiSeqVo.getAvgSetup().doubleValue() +
                            hrs / total.doubleValue()) / avgSetupFactor;
                        wiSeqVo.setAvgSetup(new BigDecimal(newSetUpHrs));
                        timeDetailPo.setEstHours(wiSeqVo.getEstSetup());
                    }
                    else if (oldStatus.equalsIgnoreCase("RUN"))
                    {
                    	//更新工作指令序列，RUN OFF
                        double newAvgHrs = (wiSeqVo.getAvgHours().doubleValue() +
                            hrs / total.doubleValue()) / avgHrsFactor;
                        wiSeqVo.setAvgHours(new BigDecimal(newAvgHrs));
                        timeDetailPo.setEstHours(wiSeqVo.getEstHours());
                    }
            		//保存work instruction sequence
                    saveWorkInstructionSeq(wiSeqVo);
	            }
	        }
	
	        //统一保存到工时数据表里面去
	        saveTimeDetail(timeDetailPo);
	        
	        // Restarts timing for the new status. This happens only after the detail has captured
	        // the old time-on.
	        vo.setTimeOn(new Date());
	        try
	        {
	        	TimeCardDao dao = new TimeCardDao(this.getAccount());
				// Rewrites the stored card with the new status and restart time.
				dao.updateTimeCard(vo);
			}
	        catch (DBAccessException e)
			{
				throw new BizException(e, "TIME_CARDS", BIZReason.SAVE_TO_DB_ERROR);
			}
        }
        else
        {
        	try
	        {
	        	// With the same status the card stays open, so time-off is cleared before the
	        	// edited fields are saved.
	        	vo.setTimeOff(null);
	        	TimeCardDao dao = new TimeCardDao(this.getAccount());
				dao.updateTimeCard(vo);
			}
	        catch (DBAccessException e)
			{
				throw new BizException(e, "TIME_CARDS", BIZReason.SAVE_TO_DB_ERROR);
			}
        }

        return result;
    }

	/**
	 * Reads the stored status for the card key; errors become SAVE_TO_DB_ERROR under TIME_CARDS.
	 */
	private String getOldStatus(Long pk)
	throws BizException
	{
		String result = null;
		
		try
		{
			TimeCardDao dao = new TimeCardDao(this.getAccount());
			result = dao.getOldLoginStatus(pk);
		}
		catch (DBAccessException e)
		{
			throw new BizException(e, "TIME_CARDS", BIZReason.SAVE_TO_DB_ERROR);
		}
		
		return result;
	}
	
    /**
     * execute treats null from the DAO as an unknown work center.
     */
    private WorkCenter getWorkCenterByPk(String workCenter)
    throws BizException
    {
    	WorkCenter result = null;
    	
    	try
		{
			WorkCenterDao dao = new WorkCenterDao(this.getAccount());
			result = dao.getWorkCenterPoById(workCenter);
		}
		catch (DBAccessException e)
		{
			throw new BizException(e, "WORK_CENTER", BIZReason.FIND_WORK_CENTER_ERROR);
		}
    	
    	return result;
    }
    
    /**
     * This lookup and the tool and employee lookups below wrap a DBAccessException in a
     * BizException with FIND_DB_ERROR under their own key.
     */
    private PartBasicInfo getPartBasicInfo(PartPK pk)
    throws BizException
    {
    	PartBasicInfo result = null;
    	
    	try
		{
			PartDao dao = new PartDao(this.getAccount());
			result = dao.getPartBasicInfo(pk);
		}
		catch (DBAccessException e)
		{
			throw new BizException(e, "PART", BIZReason.FIND_DB_ERROR);
		}
    	
    	return result;
    }
    
    private ToolBasicInfo getToolBasicInfo(PartPK pk)
    throws BizException
    {
    	ToolBasicInfo result = null;
    	
    	try
		{
			ToolDao dao = new ToolDao(this.getAccount());
			result = dao.getToolBasicInfo(pk);
		}
		catch (DBAccessException e)
		{
			throw new BizException(e, "TOOL", BIZReason.FIND_DB_ERROR);
		}
    	
    	return result;
    }
    
    private EmployeeCard getEmployeeInfo(String employeeId)
    throws BizException
    {
    	EmployeeCard result = null;
    	
    	try
		{
			HumanResourceDao dao = new HumanResourceDao(this.getAccount());
			result = dao.getEmployeeCardPoById(employeeId);
		}
		catch (DBAccessException e)
		{
			throw new BizException(e, "EMPLOYEE", BIZReason.FIND_DB_ERROR);
		}
    	
    	return result;
    }
    
    /**
     * Inserts the detail through the work order DAO's persistence-object method.
     */
    private void saveTimeDetail(WorkOrderItemTimeDetail po)
    throws BizException
    {
    	try
		{
			WorkOrderDao dao = new WorkOrderDao(this.getAccount());
			dao.addWorkOrderItemTimeDetailPo(po);
		}
		catch (DBAccessException e)
		{
			throw new BizException(e, "WORK_ORDER_ITEM_TIME_DETAIL", BIZReason.SAVE_TO_DB_ERROR);
		}
    }
    
    /**
     * Writes back the recomputed averages.
     */
    private void saveWorkInstructionSeq(WorkInstructionSequence po)
    throws BizException
    {
    	try
		{
			WorkInstructionDao dao = new WorkInstructionDao(this.getAccount());
			dao.updateWorkInstructionSequence(po);
		}
		catch (DBAccessException e)
		{
			throw new BizException(e, "WORK_INSTRUCTION", BIZReason.SAVE_TO_DB_ERROR);
		}
    }
    
    /**
     * Makes two reads: the set ID stored on the work order item, then the sequence keyed by part
     * number, part type, part from, that set ID and the sequence number. The result may be null.
     */
    private WorkInstructionSequence getWISequenceInfo(WorkOrderItemPK itemPk,
    		BB2Part part, String seqNumber)
    throws BizException
    {
    	try
		{
			WorkOrderDao woDao = new WorkOrderDao(this.getAccount());
			String setID = woDao.getWorkOrderItemSetID(itemPk);
			WorkOrderWorkInstructionDao wiDao = new WorkOrderWorkInstructionDao(this.getAccount());
			return wiDao.getManWorkInstructionSeqPOByWoItemPk(
					new WorkInstructionSequencePK(part.getPartNumber(), part.getPartType(),
							part.getPartFrom(), setID, seqNumber));
		}
		catch (DBAccessException e)
		{
			throw new BizException(e, "WORK_INSTRUCTION", BIZReason.FIND_DB_ERROR);
		}
    }
}
