/*
 * Approves a return-to-vendor (RTV) document. Each constructor gets the RTV, either passed in
 * directly or loaded by number through RtvDao. It then requires status NOT APPROVED, stamps the
 * current legal name as last change user, and checks the employee's approval record. That record
 * must allow self-approval if the employee is the buyer, and its limit must cover the RTV grand
 * total once both amounts are divided by their exchange rates. Any failed check in the constructor
 * throws BizException. execute() then moves the header and its NOT APPROVED items to OPEN, records
 * approver and date, and saves the RTV through RtvDao.
 */
package com.obriren.bb2.biz.pur.executer;

import com.obriren.bb2.access.dao.RtvDao;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.pur.checker.IsReturnToVendorExistChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.RTVApprovalVO;
import com.obriren.bb2.common.ReturnToVendorItemVO;
import com.obriren.bb2.common.ReturnToVendorVO;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;
import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * 该类负责RTV(Return TO Vendor)的审批<br>
 * 它继承自Executer
 */
public class ApproveReturnToVendorExecuter extends Executer {
	private static Logger logger = Logger.getLogger(ApproveReturnToVendorExecuter.class);
    /**
     * The RTV being approved; set by either constructor and changed in place by execute().
     */
    private ReturnToVendorVO rtv = null;
    /**
     * Used to load the RTV by number and to save it in execute().
     */
    private RtvDao dao = null;
	/**
	 * Separate RtvDao for the same account, used only for the approver's RTVApprovalVO lookup.
	 */
	private RtvDao rtvDao = null;

	/**
     * 构造函数，主要的工作是为RTV添加检查类
     * 
     * @param rtvVo，它的类型为ReturnToVendorVO，其值指向一个RTV
     * @param account，它是当前的帐号信息
     */
    public ApproveReturnToVendorExecuter(ReturnToVendorVO rtvVo, BB2Account account)
            throws BizException {
        setAccount(account);
        dao = new RtvDao(getAccount());
        rtvDao = new RtvDao(getAccount());
        append(new NotNullChecker("RETURN_TO_VENDOR", rtvVo))
                .append(new IsReturnToVendorExistChecker("RETURN_TO_VENDOR",rtvVo.getReturnToVendorNumber()));
        // Keeps the caller's object itself, so the changes made here and in execute() are visible
        // to the caller.
        rtv= rtvVo;
        
        // 检查当前RTV的状态是不是为"NOT APPROVED"
        if (!rtv.getStatus().equalsIgnoreCase("NOT APPROVED")) {
            throw new BizException("RETURN_TO_VENDOR", BIZReason.NOT_OBJECT_TO_APPROVED);
        }
        
       //设置最后更改人
        String legalName = getLegalName();
        // execute() copies this value into approvedBy, so the approver recorded is always this
        // legal name.
        rtv.setLastChangeUser(legalName);
        
      //检查当前人是否有权限来审批RTV
        RTVApprovalVO approvalVo = null;
		try {
			// The approval record is looked up by the current employee ID; null means the employee
			// has no RTV approval rights.
			approvalVo = rtvDao.getRTVApprovalVO(getEmployeeID());
			if(approvalVo==null)
			{
				throw new BizException("RETURN_TO_VENDOR", BIZReason.RTV_APPROVAL_NOT_EXIST,getEmployeeID());
			}
			
			// Only the value N, in any case, forbids self-approval; any other value skips the
			// buyer comparison.
			if(approvalVo.getCanApproveOwnRTV().equalsIgnoreCase("N"))
			{
				if(approvalVo.getUserName().equalsIgnoreCase(rtv.getBuyer()))
					throw new BizException("RETURN_TO_VENDOR", BIZReason.NOT_AUTHORIZED_APPROVER_TO_APPROVE_SELF);
			}
			BigDecimal approveLimitExchange=CommonUtil.getCurrencyExchangeRate(new Date(),approvalVo.getCurrency(), getAccount());
			if(approveLimitExchange==null) approveLimitExchange=BigDecimal.ONE;
			// The limit is converted with today's rate, falling back to 1 when no rate is found;
			// for example, limit 10000 at rate 2 becomes 5000.0000, kept to 4 decimals with
			// HALF_UP.
			BigDecimal approvalLimit=approvalVo.getApprovalLimit().divide(approveLimitExchange,4,RoundingMode.HALF_UP);
			
			// The RTV total uses the rate for the RTV's own adate rather than today's date.
			BigDecimal rtvExchange=CommonUtil.getCurrencyExchangeRate(rtv.getAdate(),rtv.getCurrency(), getAccount());
			if(rtvExchange==null) rtvExchange=BigDecimal.ONE;
			BigDecimal poTotal=rtv.getGrantTotal().divide(rtvExchange,4,RoundingMode.HALF_UP);
			
			// Only a converted total strictly above the converted limit fails; with limit
			// 5000.0000 and a total of 6000 at rate 1.5 (4000.0000), approval passes, and equal
			// amounts pass too.
			if(approvalLimit.compareTo(poTotal)<0)
			{
				throw new BizException("RETURN_TO_VENDOR", BIZReason.EXCEED_AUTHORIZED_APPROVAL_LIMIT);	
			}
		} catch (DBAccessException e1) {
			 // Any DBAccessException raised while reading the approval record or the rates is
			 // rethrown as a BizException.
			 throw new BizException("RETURN_TO_VENDOR",BIZReason.GET_SALES_ORDER_REVIEW_ERROR);
		}
        
    }

    /**
     * 构造函数，主要的工作是为RTV添加检查类
     * 
     * @param rtvNumber，它的类型为String，其值是某个RTV编码
     * @param account，它是当前的帐号信息
     */
    public ApproveReturnToVendorExecuter(String rtvNumber, BB2Account account)
            throws BizException {
        setAccount(account);
        dao = new RtvDao(getAccount());
        rtvDao = new RtvDao(getAccount());
        // Only the existence checker is registered here, since the RTV is loaded from the database
        // rather than passed in.
        append(new IsReturnToVendorExistChecker("RETURN_TO_VENDOR",rtvNumber));
        try {
            rtv = dao.getReturnToVendorByRtvNumber(rtvNumber);
            // A number with no matching RTV is reported as a load error.
            if (rtv == null) {
                throw new BizException("RETURN_TO_VENDOR",BIZReason.GET_RETURN_TO_VENDOR_ERROR);
            }
            
            // 检查当前RTV的状态是不是为"NOT APPROVED"
            if (!rtv.getStatus().equalsIgnoreCase("NOT APPROVED")) {
                throw new BizException("RETURN_TO_VENDOR", BIZReason.NOT_OBJECT_TO_APPROVED);
            }

            // 设置最后更改人
            String legalName = getLegalName();
            rtv.setLastChangeUser(legalName);
            
            // 检查当前人是否有权限来审批RTV
	        RTVApprovalVO approvalVo = null;
			try {
				approvalVo = rtvDao.getRTVApprovalVO(getEmployeeID());
				if(approvalVo==null)
				{
					throw new BizException("RETURN_TO_VENDOR", BIZReason.PURCHASE_ORDER_APPROVAL_NOT_EXIST,getEmployeeID());
				}
				
				if(approvalVo.getCanApproveOwnRTV().equalsIgnoreCase("N"))
				{
					if(approvalVo.getUserName().equalsIgnoreCase(rtv.getBuyer()))
						throw new BizException("RETURN_TO_VENDOR", BIZReason.NOT_AUTHORIZED_APPROVER_TO_APPROVE_SELF);
				}
				BigDecimal approveLimitExchange=CommonUtil.getCurrencyExchangeRate(new Date(),approvalVo.getCurrency(), getAccount());
				if(approveLimitExchange==null) approveLimitExchange=BigDecimal.ONE;
				BigDecimal approvalLimit=approvalVo.getApprovalLimit().divide(approveLimitExchange,4,RoundingMode.HALF_UP);
				
				BigDecimal rtvExchange=CommonUtil.getCurrencyExchangeRate(rtv.getAdate(),rtv.getCurrency(), getAccount());
				if(rtvExchange==null) rtvExchange=BigDecimal.ONE;
				BigDecimal rtvTotal=rtv.getGrantTotal().divide(rtvExchange,4,RoundingMode.HALF_UP);
				
				if(approvalLimit.compareTo(rtvTotal)<0)
				{
					throw new BizException("RETURN_TO_VENDOR", BIZReason.EXCEED_AUTHORIZED_APPROVAL_LIMIT);	
				}
			} catch (DBAccessException e1) {
				 // The inner catch maps failures of the approval lookup. The outer catch below
				 // handles the rest, such as the RTV load.
				 throw new BizException("RETURN_TO_VENDOR",BIZReason.GET_RETURN_TO_VENDOR_APPROVAL_ERROR);
			}
            
        } catch (DBAccessException ex) {
            throw new BizException("RETURN_TO_VENDOR",BIZReason.GET_RETURN_TO_VENDOR_ERROR);
        }
    }

    /**
     * 该方法负责执行对RTV的处理
     * 
     * @return 返回处理结果
     */
    @Override
    public Object execute() throws BizException {
        // Returns null without touching the database when no RTV is held.
        if (rtv == null) {
            return null;
        }

        // 设置RTV状态为"OPEN"
        rtv.setStatus("OPEN");
        //设置当前人为RTV的审批者
        rtv.setApprovedBy(rtv.getLastChangeUser());
        //设置审批日期
        rtv.setApprovedDate(new Date());
        
        Iterator it = rtv.getRtvItems().iterator();
        
        try 
        {
            // 更新RTV的全部Item的状态
            while (it.hasNext()) {
                ReturnToVendorItemVO rtvi = (ReturnToVendorItemVO) it.next();
                // Only items still NOT APPROVED are opened; items in any other status keep it.
                if (rtvi.getStatus().equalsIgnoreCase("NOT APPROVED")) {
                	logger.info("## WHEN RETURN TO VENDOR STATUS='NOT APPROVED', APPROVE RETURN TO VENDOR ITEM");
                	rtvi.setStatus("OPEN");
                }
            }
            // Item status changes are made on the objects held by rtv, which is the object passed
            // to this single update.
            dao.updateReturnToVendor(rtv);
            // Returns the RTV number as the result of the approval.
            return rtv.getReturnToVendorNumber();
            
        } catch (DBAccessException ex) {
            throw new BizException(ex,"RETURN_TO_VENDOR",BIZReason.SAVE_TO_DB_ERROR);
        }
    }
}
