/*
 * Approves a request for quote that is still NOT APPROVED, after checking the current employee's
 * purchase approval rights. Either constructor gets the RFQ, from the caller or by number from the
 * database, and runs the same approval checks at once, throwing BizException on failure. execute
 * then opens the RFQ and its unapproved items, saves it and returns a copy read back by number.
 */
package com.obriren.bb2.biz.pur.executer;

import com.obriren.bb2.access.dao.PurchaseOrderDao;
import com.obriren.bb2.access.dao.RfqDao;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.hr.checker.UserNameToTrueNameFilter;
import com.obriren.bb2.biz.pur.checker.IsRequestForQuoteExistChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PurchaseOrderApprovalVO;
import com.obriren.bb2.common.RequestForQuoteItemVO;
import com.obriren.bb2.common.RequestForQuoteVO;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;
import java.util.Iterator;

import org.apache.log4j.Logger;

public class ApproveRequestForQuoteExecuter extends Executer{
	private static Logger logger = Logger.getLogger(ApproveRequestForQuoteExecuter.class);
	/**
	 * Set by either constructor; execute returns null when it is null.
	 */
	private RequestForQuoteVO rfq=null;
	private RfqDao dao =null;
	private PurchaseOrderDao purDao =null;
	
	/**
	 * Uses the RFQ object passed in rather than reloading it, so its status, buyer, currency and
	 * total are taken as given.
	 */
	public ApproveRequestForQuoteExecuter(RequestForQuoteVO rfqVo,BB2Account account) throws BizException {
		super();
		this.setAccount(account);
		dao=new RfqDao(this.getAccount());
		purDao=new PurchaseOrderDao(this.getAccount());
		append(new NotNullChecker("REQUEST_FOR_QUOTE",rfqVo)).append(new IsRequestForQuoteExistChecker("REQUEST_FOR_QUOTE", rfqVo.getRequestForQuoteNumber()))
		.append(new NotEmptyStringChecker("USER_NAME", this.getUserName()));
		rfq=rfqVo;
		// Only an RFQ whose status is NOT APPROVED, in any case, can go further.
		if (!rfq.getStatus().equalsIgnoreCase("NOT APPROVED")) {
			throw new BizException("REQUEST_FOR_QUOTE",BIZReason.NOT_OBJECT_TO_APPROVED);
		}
		// Registers a filter given the user name and the setLastChangeUser setter on rfq; execute
		// later copies lastChangeUser into approvedBy.
		append(new UserNameToTrueNameFilter(rfq, "USER_NAME", "setLastChangeUser",
		this.getUserName()));
		//是否有采购审批权限
		try {
			// The approver must have a purchase order approval record; without one the constructor
			// throws with the employee id.
			PurchaseOrderApprovalVO approvalVo=purDao.getPurchaseOrderApprovalByEmployeeId(this.getEmployeeID());
			if(approvalVo==null){
				throw new BizException("REQUEST_FOR_QUOTE",BIZReason.PURCHASE_ORDER_APPROVAL_NOT_EXIST,this.getEmployeeID());
			}else{
				// An approver flagged N for own orders may not approve an RFQ whose buyer matches
				// their user name in any case.
				if(approvalVo.getCanApproveOwnPurchaseOrder().equalsIgnoreCase("N")&&approvalVo.getUserName().equalsIgnoreCase(rfq.getBuyer())){
					throw new BizException("REQUEST_FOR_QUOTE",BIZReason.NOT_AUTHORIZED_APPROVER_TO_APPROVE_SELF);
				}
				// The limit's rate is taken for today and the RFQ's rate for the RFQ date; a
				// missing rate counts as 1, leaving that amount undivided.
				BigDecimal approveLimitExchange=CommonUtil.getCurrencyExchangeRate(new Date(), approvalVo.getCurrency(), this.getAccount());
				if(approveLimitExchange==null){
					approveLimitExchange=new BigDecimal(1);
				}
				// Both amounts are divided by their rate with scale 4; e.g. 1000.00 / 0.8 gives
				// 1250.0000.
				BigDecimal approvalLimit=(approvalVo.getApproveLimit()).divide(approveLimitExchange, 4, RoundingMode.HALF_UP);
				BigDecimal rfqExchange=CommonUtil.getCurrencyExchangeRate(rfq.getRfqDate(), rfq.getCurrency(), this.getAccount());
				if(rfqExchange==null){
					rfqExchange=new BigDecimal(1);
				}
				BigDecimal rfqTotal=rfq.getGrantTotal().divide(rfqExchange,4,RoundingMode.HALF_UP);
				// Equal amounts pass; for example a limit of 1250.0000 against a total of 500 at
				// rate 0.5, which is 1000.0000, is allowed, while a total of 1300.0000 is not.
				if (approvalLimit.compareTo(rfqTotal) < 0) {
					throw new BizException("REQUEST_FOR_QUOTE",BIZReason.EXCEED_AUTHORIZED_APPROVAL_LIMIT);
				}
			}
		} catch (DBAccessException ex1) {
			// Database errors from the approval lookup surface as
			// GET_PURCHASE_ORDER_APPROVAL_ERROR.
			throw new BizException("REQUEST_FOR_QUOTE",BIZReason.GET_PURCHASE_ORDER_APPROVAL_ERROR);
		}
	}
	/**
	 * Loads the RFQ by number, then applies the same status, self-approval and limit rules as the
	 * other constructor.
	 */
	public ApproveRequestForQuoteExecuter(String rfqNumber,BB2Account account) throws BizException {
		super();
		this.setAccount(account);
		dao=new RfqDao(this.getAccount());
		purDao=new PurchaseOrderDao(this.getAccount());
		append(new IsRequestForQuoteExistChecker("REQUEST_FOR_QUOTE", rfqNumber))
		.append(new NotEmptyStringChecker("USER_NAME", this.getUserName()));
		try {
			rfq=dao.getRequestForQuoteByRfqNumber(rfqNumber);
			if(rfq==null){
		        throw new BizException("REQUEST_FOR_QUOTE",BIZReason.GET_REQUEST_FOR_QUOTE_ERROR);
			}else{
	            if (!rfq.getStatus().equalsIgnoreCase("NOT APPROVED")) {
			        throw new BizException("REQUEST_FOR_QUOTE",BIZReason.NOT_OBJECT_TO_APPROVED);
		        }
	            append(new UserNameToTrueNameFilter(rfq, "USER_NAME", "setLastChangeUser",
	            		this.getUserName()));
	    		//是否有采购审批权限
	    		try {
	    			PurchaseOrderApprovalVO approvalVo=purDao.getPurchaseOrderApprovalByEmployeeId(this.getEmployeeID());
	    			if(approvalVo==null){
	    				throw new BizException("REQUEST_FOR_QUOTE",BIZReason.PURCHASE_ORDER_APPROVAL_NOT_EXIST,this.getEmployeeID());
	    			}else{
	    				if(approvalVo.getCanApproveOwnPurchaseOrder().equalsIgnoreCase("N")&&approvalVo.getUserName().equalsIgnoreCase(rfq.getBuyer())){
	    					throw new BizException("REQUEST_FOR_QUOTE",BIZReason.NOT_AUTHORIZED_APPROVER_TO_APPROVE_SELF);
	    				}
	    				BigDecimal approveLimitExchange=CommonUtil.getCurrencyExchangeRate(new Date(), approvalVo.getCurrency(), this.getAccount());
	    				if(approveLimitExchange==null){
	    					approveLimitExchange=new BigDecimal(1);
	    				}
	    				BigDecimal approvalLimit=(approvalVo.getApproveLimit()).divide(approveLimitExchange, 4, RoundingMode.HALF_UP);
	    				BigDecimal rfqExchange=CommonUtil.getCurrencyExchangeRate(rfq.getRfqDate(), rfq.getCurrency(), this.getAccount());
	    				if(rfqExchange==null){
	    					rfqExchange=new BigDecimal(1);
	    				}
	    				BigDecimal rfqTotal=rfq.getGrantTotal().divide(rfqExchange,4,RoundingMode.HALF_UP);
	    				if (approvalLimit.compareTo(rfqTotal) < 0) {
	    					throw new BizException("REQUEST_FOR_QUOTE",BIZReason.EXCEED_AUTHORIZED_APPROVAL_LIMIT);
	    				}
	    			}
	    		} catch (DBAccessException ex1) {
	    			throw new BizException("REQUEST_FOR_QUOTE",BIZReason.GET_PURCHASE_ORDER_APPROVAL_ERROR);
	    		}
			}
		} catch (DBAccessException ex) {
			// A failure loading the RFQ itself maps to GET_REQUEST_FOR_QUOTE_ERROR, the same
			// reason as an RFQ that is not found.
			throw new BizException("REQUEST_FOR_QUOTE",BIZReason.GET_REQUEST_FOR_QUOTE_ERROR);
		}
	}
	@Override
	public Object execute() throws BizException {
		if(rfq==null){
			return null;
		}
		RequestForQuoteVO result =null;
		// The header becomes OPEN with today's approval date.
		rfq.setStatus("OPEN");
		rfq.setApprovedBy(rfq.getLastChangeUser());
		rfq.setApprovedDate(new Date());
		RequestForQuoteItemVO item =null;
		Iterator it =rfq.getRequestForQuoteItem().iterator();
		try {
			while(it.hasNext()){
				item =(RequestForQuoteItemVO)it.next();
				// Only items still NOT APPROVED are opened; items in any other status keep it.
				if(item.getStatus().equalsIgnoreCase("NOT APPROVED")){
					logger.info("## WHEN REQUEST FOR QUOTE STATUS='NOT APPROVED', APPROVE REQUEST FOR QUOTE ITEM");
					item.setStatus("OPEN");
				}
			}
			dao.updateRequestForQuote(rfq);
			// Returns the RFQ read back by number after the update, not the object changed in
			// memory.
			result=(RequestForQuoteVO)dao.getRequestForQuoteByRfqNumber(rfq.getRequestForQuoteNumber());
		} catch (DBAccessException ex) {
			throw new BizException(ex,"REQUEST_FOR_QUOTE",BIZReason.SAVE_TO_DB_ERROR);
		}
		return result;
	}

}
