/*
 * Approves a return material authorization (RMA). A constructor loads the stored RMA, requires it
 * to still be "NOT APPROVED" and runs the reviewer check. execute then marks the RMA and its
 * waiting items "OPEN", stamps the approver and times, saves, and returns the reloaded VO. A
 * failed check throws BizException from the constructor, so an executer that was built has passed
 * these checks.
 */
package com.obriren.bb2.biz.sales.executer;

import com.obriren.bb2.access.dao.RmaDao;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.ReturnMaterialAuthorization;
import com.obriren.bb2.access.po.ReturnMaterialAuthorizationItem;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.sales.checker.RMAExistChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.RMAReviewVO;
import com.obriren.bb2.common.ReturnMaterialAuthorizationVO;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;
import java.util.Iterator;

import org.apache.log4j.Logger;

public class ApproveRMAExecuter  extends Executer{
	private static Logger logger = Logger.getLogger(ApproveRMAExecuter.class); 		
	private RmaDao dao = null;
	/**
	 * Record that execute changes and saves; the first constructor copies it from the caller's VO,
	 * the second reads it from the DAO.
	 */
	private ReturnMaterialAuthorization rma = null;

	public ApproveRMAExecuter(ReturnMaterialAuthorizationVO rmaVo, BB2Account account  )throws BizException{
		super();
		setAccount(account);
		dao= new RmaDao(getAccount());
		this.append(new NotNullChecker("RMA", rmaVo))  
			.append(new RMAExistChecker("RMA", rmaVo.getRmaNumber()) );  
		this.rma  =new ReturnMaterialAuthorization();
		PVFactory.getInstance().copyVOToPO(rmaVo,rma);
		ReturnMaterialAuthorization stored = null;
		try{
			stored = dao.getReturnMaterialAuthorizationPOById(rmaVo.getRmaNumber());
		}catch(DBAccessException ex){
			throw new BizException("RMA", BIZReason.FIND_RMA_ERROR);
		}
		if(stored == null){
			throw new BizException("RMA", BIZReason.RMA_NOT_EXIST, rmaVo.getRmaNumber());
		}
		// The stored status is trimmed and compared without case, so "not approved " passes; any
		// other value, null included, is treated as already reviewed.
		if(!(stored.getStatus() != null && stored.getStatus().trim().equalsIgnoreCase("NOT APPROVED" ))){
			throw new BizException("RMA", BIZReason.RMA_ALREADY_REVIEWED, rmaVo.getRmaNumber() );
		}
		// The caller's status must also be "NOT APPROVED", but here it is not trimmed.
		if(!(rmaVo.getStatus() != null && rmaVo.getStatus().equalsIgnoreCase("NOT APPROVED" ))){
			throw new BizException("RMA", BIZReason.RMA_ALREADY_REVIEWED, rmaVo.getRmaNumber() );
		}
		// The limit and own-RMA checks run on both the stored record and the submitted copy, so
		// the saved and the sent salesman and grant total must both pass.
		this.reviewControl(stored);
		this.reviewControl(); 
	}
 	
	public ApproveRMAExecuter(String rmaVoNumber , BB2Account account  )throws BizException{
		super();
		setAccount(account);
		dao= new RmaDao(getAccount());
		try{
			rma = dao.getReturnMaterialAuthorizationPOById(rmaVoNumber);
			if(rma == null ){
				throw new BizException("RMA", BIZReason.RMA_NOT_EXIST, rmaVoNumber);
			}
			if( !(rma.getStatus() != null && rma.getStatus().trim().equalsIgnoreCase("NOT APPROVED" )) ){
				throw new BizException("RMA", BIZReason.NOT_OBJECT_TO_APPROVED  );
			}
			this.reviewControl(); 
		}catch(DBAccessException ex){
			throw new BizException("RMA", BIZReason.FIND_RMA_ERROR);
		}
		 
	}
	
	@Override
	public Object execute()   throws BizException{
		if(rma == null) return null;
		ReturnMaterialAuthorizationVO result = null;
		rma.setStatus("OPEN");
		rma.setLastChangeDate( new Date());
		rma.setLastChangeUser(this.getLegalName());
		rma.setApprovedBy(rma.getLastChangeUser());
		rma.setApprovedTime( new Date());
		try{	
			Iterator it = rma.getRmaItem().iterator();
			while(it.hasNext()){
				ReturnMaterialAuthorizationItem item = (ReturnMaterialAuthorizationItem) it.next();
				// Only items still "NOT APPROVED" change; items in other states keep their status.
				if(item.getStatus().trim().equalsIgnoreCase("NOT APPROVED" )){
					logger.info("## WHEN RMA's STATUS='NOT APPROVE', APPROVE RMA ITEM");
					item.setStatus("OPEN");
				}
			}
			dao.updateReturnMaterialAuthorization( rma );
			
			// Reloaded after the update so the caller gets the saved state as a VO.
			result = dao.getReturnMaterialAuthorizationById( rma.getRmaNumber() ,true);
		}catch(DBAccessException ex){
			throw new BizException(ex,"RMA", BIZReason.SAVE_TO_DB_ERROR);
		}
		
		return result;
	}
	
	private void reviewControl()throws BizException{
		reviewControl(rma);
	}

	/**
	 * Looks up the current employee's review settings, refuses approval of their own RMA unless
	 * that is allowed, then compares the review limit with the RMA grant total after dividing each
	 * by its exchange rate.
	 */
	private void reviewControl(ReturnMaterialAuthorization target)throws BizException{
		try{
			 
			RMAReviewVO reviewVo = dao.getRMAReviewVO( getEmployeeID() );
			if(reviewVo == null){
				throw new BizException("RMA", BIZReason.RMA_REVIEW_NOT_EXIST, getEmployeeID());
			}else if(!reviewVo.getCanReviewOwnRMA().equalsIgnoreCase("Y") 
					&& reviewVo.getUserName().equalsIgnoreCase(target.getSalesman())){
				throw new BizException("RMA", BIZReason.YOU_HAVE_NO_PERMISSION_APPROVAL_OWN_RMA , getEmployeeID() );
			}
			//compare reviewLimit with RMA's GrantTotal
			BigDecimal approveLimitExchange = CommonUtil.getCurrencyExchangeRate(new Date() , reviewVo.getCurrency(), getAccount()); 
			// A missing, zero or negative rate falls back to 1, which also keeps the division
			// below from dividing by zero.
			if(approveLimitExchange == null || approveLimitExchange.compareTo( BigDecimal.ZERO) <=0){
				approveLimitExchange = new BigDecimal(1);
			}
			// The limit uses today's rate and the total uses the rate at the RMA date, each
			// rounded to 4 places half up; e.g. a limit of 10000 at rate 2 gives 5000.0000, a
			// total of 6000 at rate 1 gives 6000.0000, and 5000 < 6000 throws.
			BigDecimal approvalLimit = reviewVo.getReviewLimit().divide( approveLimitExchange ,4, RoundingMode.HALF_UP );
			BigDecimal salesOrderExchange = CommonUtil.getCurrencyExchangeRate(target.getRmaDate() , target.getCurrency(), getAccount());
			if(salesOrderExchange ==null ||salesOrderExchange.compareTo( BigDecimal.ZERO) <=0){
					salesOrderExchange = new BigDecimal(1);
				}
			BigDecimal salesOrderTotal = target.getGrantTotal().divide( salesOrderExchange , 4, RoundingMode.HALF_UP);
			// Equal amounts pass; only a limit below the total is refused.
			if(approvalLimit.compareTo(salesOrderTotal ) < 0){
				throw new BizException("RMA", BIZReason.EXCEED_AUTHORIZED_APPROVAL_LIMIT  );
			}
		}catch(DBAccessException ex1){
			throw new BizException("RMA", BIZReason.GET_RMA_REVIEW_ERROR);
		}
	}
	 

}
