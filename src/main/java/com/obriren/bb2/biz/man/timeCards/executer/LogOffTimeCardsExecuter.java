/*
 * Closes an employee's open time card on a work order item. The constructor registers input
 * checkers on the inherited Executer chain, requires the status stored for the card to match the
 * submitted one, and keeps the card. execute turns the card into a work order item time detail
 * row, priced at the work center's hourly rate and timed from the card's time-on to now. When the
 * card names a work instruction sequence and the done plus rejected quantity is positive, it folds
 * the per-unit hours into that sequence's setup or run average and saves the sequence. It then
 * saves the time detail, marks the instruction sequence finished when the card says so, and
 * deletes the card; database errors become BizException except in the part description lookup,
 * which ignores them.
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
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.man.timeCards.checker.TimeCardsExistChecker;
import com.obriren.bb2.biz.man.workCenter.checker.WorkCenterExistChecker;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartBasicInfo;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.ToolBasicInfo;
import com.obriren.bb2.common.WorkInstructionSequencePK;
import com.obriren.bb2.common.WorkOrderItemPK;
import com.obriren.bb2.common.WorkOrderItemTimeDetailVO;
import com.obriren.bb2.common.WorkOrderTimeCardVO;
import com.obriren.bb2.common.WorkOrderWorkInstructionSequencePK;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;

public class LogOffTimeCardsExecuter extends Executer
{
    /**
     * The time card to close, assigned only after the status check passes; execute reads every
     * field it writes from it.
     */
    private WorkOrderTimeCardVO vo;
    
	public LogOffTimeCardsExecuter(WorkOrderTimeCardVO timeCardVo, BB2Account account)
    throws BizException
    {
    	// The account is set first because getOldStatus below builds its DAO from getAccount().
    	this.setAccount(account);
    	
        //非常规处理
        this
        	.append(new NotNullChecker("TIME_CARD_VO", timeCardVo))
            .append(new NotNullChecker("TIME_CARD_PK", timeCardVo.getIi()))
            .append(new NotNullChecker("TOTAL_DONE_QTY", timeCardVo.getQuantity()))
            .append(new TimeCardsExistChecker(timeCardVo, true))
            .append(new NotEmptyStringChecker("EMPLOYEE_ID", timeCardVo.getEmployeeId()))
            .append(new NotEmptyStringChecker("WORK_ORDER_NUMBER", timeCardVo.getWorkOrderNumber()))
            .append(new NotEmptyStringChecker("WORK_ORDER_ITEM_NUMBER", timeCardVo.getWorkOrderItemNumber()))            
            .append(new WorkCenterExistChecker("WORK_CENTER", timeCardVo.getWorkCenter(), true));
                    
        //若该时间段的状态和数据库的状态不同，抛出异常
        String oldStatus = getOldStatus(timeCardVo.getIi());
        // Compared case-sensitively with the stored status, so a card stored as RUN but submitted
        // as SETUP is refused with CAN_NOT_CHANGE_STATUS, keyed by employee id and card key.
        if (!oldStatus.equals(timeCardVo.getStatus()))
        {
            throw new BizException("LOG_OFF", BIZReason.CAN_NOT_CHANGE_STATUS, 
            		timeCardVo.getEmployeeId() + "." + timeCardVo.getIi());
        }
        
        this.vo = timeCardVo;
    }

    public Object execute()
    throws BizException
    {
        if (vo == null) { return null; }
        
        //为完工操作生成工时详细表
        WorkOrderItemTimeDetailVO timeDetailVo = new WorkOrderItemTimeDetailVO();
        // Looked up before any field is copied, so a missing work center fails before anything is
        // written; its hourly rate becomes the detail's cost.
        WorkCenter wcVo = getWorkCenterByPk(vo.getWorkCenter());
        if (wcVo == null)
        {
        	throw new BizException("WORK_CENTER", BIZReason.WORK_CENTER_NOT_EXIST, vo.getWorkCenter());
        	
        }
        timeDetailVo.setWorkOrderNumber(vo.getWorkOrderNumber());
        timeDetailVo.setWorkOrderItemNumber(vo.getWorkOrderItemNumber());
        timeDetailVo.setWorkInstructionSequence(vo.getWorkInsctructionSequence());
        
        timeDetailVo.setPartNumber(vo.getPartNumber());
        timeDetailVo.setPartType(vo.getPartType());
        timeDetailVo.setPartFrom(vo.getPartFrom());
        timeDetailVo.setEmployeeId(vo.getEmployeeId());
        
        try
        {
			// The part description is best effort: a DBAccessException is swallowed and the detail
			// is saved without one.
			timeDetailVo.setDescription(CommonUtil.getPartDescription(
					new PartPK(timeDetailVo.getPartNumber(), timeDetailVo.getPartType()), 
					timeDetailVo.getPartFrom(), getSystem()));
		}
        catch (DBAccessException e1)
        {
			//Do nothing
		}
        
        timeDetailVo.setWorkCenter(vo.getWorkCenter());

        timeDetailVo.setCost(wcVo.getRatePerHour());
        timeDetailVo.setQty(vo.getQuantity());
        timeDetailVo.setReject(vo.getRejectQty());
        
        timeDetailVo.setTimeOn(vo.getTimeOn());
        timeDetailVo.setTimeOff(new Date());
        // Elapsed hours are the milliseconds divided by 3,600,000 in float. A card on at 08:00 and
        // off at 09:30 gives 5,400,000 ms, so 1.5 hours, and the same value feeds the averages
        // below.
        float hrs = (timeDetailVo.getTimeOff().getTime() -
            timeDetailVo.getTimeOn().getTime()) / (3600f * 1000f);
        timeDetailVo.setHours(new BigDecimal(hrs));

        // The activity recorded is the card's own status, which the constructor has already
        // matched to the stored one.
        timeDetailVo.setWcActivity(vo.getStatus());
        timeDetailVo.setEmployee(vo.getEmployeeName());
               
        //检查是否需要从维护工作指令挪数据进来
        String seqNumber = vo.getWorkInsctructionSequence();
        // Averages are touched only when a sequence number is present and not blank; otherwise
        // just the time detail is written.
        if (seqNumber != null && !seqNumber.trim().equals(""))
        {
        	BB2Part part = new BB2Part(
        			vo.getPartNumber(),
        			vo.getPartType(),
        			vo.getPartFrom());
        	
        	WorkOrderItemPK itemPk = new WorkOrderItemPK(vo.getWorkOrderNumber(),
        			vo.getWorkOrderItemNumber());
            // The sequence is resolved through the set ID on the work order item plus the part key
            // and sequence number; no match aborts before anything is saved.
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
            	
            	// A factor of 2 makes the update the mean of the old average and the new per-unit
            	// hours; when the old average is zero or less, the new value is used alone.
            	if(wiSeqVo.getAvgHours().compareTo(BigDecimal.ZERO) > 0) avgHrsFactor = 2;
            	if(wiSeqVo.getAvgSetup().compareTo(BigDecimal.ZERO) > 0) avgSetupFactor = 2;
            	
        		// Done plus rejected units. At zero or below the averages are neither recomputed
        		// nor saved, which also keeps the division off a zero total.
        		BigDecimal total = vo.getQuantity().add(vo.getRejectQty());
        		if (total.compareTo(BigDecimal.ZERO) > 0)
        		{
                	// Worked case: stored AvgSetup 0.5 and 2 hours over 4 units gives (0.5 + 0.5)
                	// / 2 = 0.5; with AvgSetup 0 it is (0 + 0.5) / 1 = 0.5. The matching setup or
                	// run estimate is copied to the detail. A status other than SETUP or RUN
                	// changes no average, but the sequence is still saved.
                	if (vo.getStatus().equalsIgnoreCase("SETUP"))
                    {
                    	//更新工作指令序列，SET UP OFF
                        double newSetUpHrs = (wiSeqVo.getAvgSetup().doubleValue() +
                            hrs / total.doubleValue()) / avgSetupFactor;
                        wiSeqVo.setAvgSetup(new BigDecimal(newSetUpHrs));
                        timeDetailVo.setEstHours(wiSeqVo.getEstSetup());
                    }
                    else if (vo.getStatus().equalsIgnoreCase("RUN"))
                    {
                    	//更新工作指令序列，RUN OFF
                        double newAvgHrs = (wiSeqVo.getAvgHours().doubleValue() +
                            hrs / total.doubleValue()) / avgHrsFactor;
                        wiSeqVo.setAvgHours(new BigDecimal(newAvgHrs));
                        timeDetailVo.setEstHours(wiSeqVo.getEstHours());
                    }
            		//保存work instruction sequence
                    saveWorkInstructionSeq(wiSeqVo);
            	}
            }
        }

        //统一保存到工时数据表里面去
        saveTimeDetail(timeDetailVo);
        
        //把已经结束的时间段从数据库刷掉
        try
        {
        	// For a finished card, the instruction sequence for this item and sequence number is
        	// marked finished before the card is removed; if that call fails, the card is not
        	// deleted.
        	if (vo.isFinished())
        	{
        		WorkOrderWorkInstructionDao woWiDao = 
        			new WorkOrderWorkInstructionDao(this.getAccount());
        		
        		woWiDao.finishWorkOrderWorkInstructionSequence(
        				new WorkOrderWorkInstructionSequencePK(
        						vo.getWorkOrderNumber(),
        						vo.getWorkOrderItemNumber(),
        						vo.getWorkInsctructionSequence()), vo.isFinished());
        	}
        	
        	TimeCardDao dao = new TimeCardDao(this.getAccount());
			// Deleting the card ends the open time segment; the time detail written above is its
			// record.
			dao.deleteTimeCard(vo);
		}
        catch (DBAccessException e)
        {
			throw new BizException(e, "TIME_CARDS", BIZReason.SAVE_TO_DB_ERROR);
		}

        // Always returns null; the results are written to the database, not returned.
        return null;
    }

	/**
	 * Reads the status currently stored for the card key; a database error is reported as
	 * SAVE_TO_DB_ERROR under TIME_CARDS.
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
     * Returns what the DAO gives for the id; execute treats null as a missing work center.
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
     * Inserts the value-object form of the time detail through the work order DAO.
     */
    private void saveTimeDetail(WorkOrderItemTimeDetailVO vo)
    throws BizException
    {
    	try
		{
			WorkOrderDao dao = new WorkOrderDao(this.getAccount());
			dao.addWorkOrderItemTimeDetail(vo);
		}
		catch (DBAccessException e)
		{
			throw new BizException(e, "WORK_ORDER_ITEM_TIME_DETAIL", BIZReason.SAVE_TO_DB_ERROR);
		}
    }
    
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
     * Makes two reads: the set ID from the work order item, then the sequence keyed by part
     * number, part type, part from, that set ID and the sequence number. The result may be null
     * and the caller decides what to do.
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
