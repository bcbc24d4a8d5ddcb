/*
 * Approves a return-to-vendor document that is still in NOT APPROVED status. Each constructor gets
 * the document, either passed in or loaded by number through RtvDao, and rejects any other status.
 * It then finds the review setting for the current user name, falling back to the setting of the
 * document's last change user. It blocks self-approval when that setting forbids it, and rejects
 * the document when its grand total, converted by exchange rate, is above the converted review
 * limit. execute then marks the document and its NOT APPROVED items OPEN, stamps approver and
 * date, saves through RtvDao and returns the reloaded record.
 */
package com.obriren.bb2.biz.man.mpur.executer;

import com.obriren.bb2.access.dao.RtvDao;
import com.obriren.bb2.access.dao.SalesAffixDao;
import com.obriren.bb2.access.dao.SalesOrderDao;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.hr.checker.UserNameToTrueNameFilter;
import com.obriren.bb2.biz.man.mpur.checker.IsMReturnToVendorExistChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.ReturnToVendorItemVO;
import com.obriren.bb2.common.ReturnToVendorVO;
import com.obriren.bb2.common.SalesOrderReviewVO;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;
import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * 收货退回供货商单据批准模块:
 * 通过SalesOrderDao获取当前账户的审核设定SalesOrderReview,
 * 如果当前账户没有审核设定,则使用最后更改此ReturnToVendor的人的设定替代.
 * 审核人身份及批准额度核实后,对未批准的RTV单据进行批准（集合中所有未批准的Item均更改为open,并设置批准人和批准日期）.
 * 通过RtvDao在数据库中修改被批准的RTV单据,同时返回数据库中此RTV单据的VO.
 * 失败则抛出BizException.
 */
public class ApproveMReturnToVendorExecuter extends Executer {
	private static Logger logger = Logger.getLogger(ApproveMReturnToVendorExecuter.class);
	/**
	 * The document being approved, set by either constructor and changed in place by execute
	 * before it is saved.
	 */
	private ReturnToVendorVO rtv = null;
	/**
	 * Created in execute, not in the constructors.
	 */
	private RtvDao dao = null;
	
	/**
	 * 收货退回供货商单据批准模块:
	 * @param rtvVo 退回供货商单据VO
	 * @param account 密匙账号
	 * @throws BizException
	 */	
	public ApproveMReturnToVendorExecuter(ReturnToVendorVO rtvVo, BB2Account account) throws BizException {
		super(account);
		SalesAffixDao sdao = new SalesAffixDao(getAccount());
		// Source of the review settings (review limit, currency, self-approval flag) that the
		// checks below read.
		SalesOrderDao odao = new SalesOrderDao(getAccount());
		
		append(new NotNullChecker("RETURN_TO_VENDOR", rtvVo)).
		append(new IsMReturnToVendorExistChecker("RETURN_TO_VENDOR", rtvVo.getReturnToVendorNumber())).
		append(new NotEmptyStringChecker("USER_NAME", getUserName()));
		rtv = rtvVo;
				
		// The status match ignores case, so "not approved" also passes; any other status goes
		// straight to NOT_OBJECT_TO_APPROVED without any database lookup.
		if (rtv.getStatus().equalsIgnoreCase("NOT APPROVED")) {
			// 检验所选账户身份
			append(new UserNameToTrueNameFilter(rtv, "USER_NAME", "setLastChangeUser", getUserName()));
			try {
				SalesOrderReviewVO cVo = odao.getSalesOrderControlByUserName(getUserName());
				
				if (cVo == null) { // 如果账户不存在则使用最后操作审核人替代
					// The fallback reads the last change user as it stands on the VO when the
					// constructor runs.
					cVo = odao.getSalesOrderControlByUserName(rtv.getLastChangeUser());
				}
				// Only when neither the current user nor the last change user has a setting does
				// this throw, carrying the employee id.
				if (cVo == null) {
					throw new BizException("RETURN_TO_VENDOR", BIZReason.PURCHASE_ORDER_APPROVAL_NOT_EXIST, getEmployeeID());
				}
				
				// check 是否能批准自己的RTV
				if (cVo.getCanReviewOwnSalesOrder().equalsIgnoreCase("N") && cVo.getUserName().equalsIgnoreCase(rtv.getBuyer()) ) {
					// Self-approval is refused only when the flag is "N" (any case) and the
					// setting's user is the document's buyer; any other flag value lets it
					// through.
					throw new BizException("RETURN_TO_VENDOR", BIZReason.NOT_AUTHORIZED_APPROVER_TO_APPROVE_SELF);
				}
				
				//check this RTV can be approved by account or not
				BigDecimal approveLimitExchange = CommonUtil.getCurrencyExchangeRate(new Date(), cVo.getCurrency(), getAccount());
				// A missing rate counts as 1, so the amount is compared unconverted; the limit
				// uses today's rate while the document total uses the rate at its own adate.
				if (approveLimitExchange == null) {
					approveLimitExchange = new BigDecimal(1);
				}
				
				//convert the approve limit to the common currency
				BigDecimal approvalLimit = (cVo.getReviewLimit()).divide(approveLimitExchange, 4, RoundingMode.HALF_UP);
				
				BigDecimal rtvExchange = CommonUtil.getCurrencyExchangeRate(rtv.getAdate(), rtv.getCurrency(), getAccount());
				if (rtvExchange == null) {
					rtvExchange = new BigDecimal(1);
				} 
				
				//convert the grantTotal to the common currency
				BigDecimal rtvTotal = (rtv.getGrantTotal()).divide(rtvExchange, 4, RoundingMode.HALF_UP);

				// Both sides are divided by their rates to 4 decimals, HALF_UP; e.g. limit 1000 at
				// rate 2 gives 500.0000 and total 600 at rate 1.2 gives 500.0000, which passes
				// because only a strictly larger total throws.
				if (approvalLimit.compareTo(rtvTotal) < 0) { 
					throw new BizException("RETURN_TO_VENDOR", BIZReason.EXCEED_AUTHORIZED_APPROVAL_LIMIT);
				}
			} catch (DBAccessException ex) { 
				// Database errors while reading review settings in this block all become
				// GET_SALES_ORDER_REVIEW_ERROR.
				throw new BizException("RETURN_TO_VENDOR", BIZReason.GET_SALES_ORDER_REVIEW_ERROR);
			}
		}
		else { // 如果RTV单据不是未批准状态则抛出BizException 
			throw new BizException("RETURN_TO_VENDOR", BIZReason.NOT_OBJECT_TO_APPROVED);
		}
	}
	
	/**
	 * 收货退回供货商单据批准模块:
	 * @param rtvNumber 退回供货商单据编号
	 * @param account 密匙账号
	 * @throws BizException
	 */
	public ApproveMReturnToVendorExecuter(String rtvNumber, BB2Account account) throws BizException {
		super(account);
		RtvDao rdao = new RtvDao(getAccount());
		SalesAffixDao sdao = new SalesAffixDao(getAccount());
		SalesOrderDao odao = new SalesOrderDao(getAccount());
		
		append(new IsMReturnToVendorExistChecker("RETURN_TO_VENDOR", rtvNumber)).
		append(new NotEmptyStringChecker("USER_NAME", getUserName()));
		try {
			// Here the status check runs on the stored record, not on a caller-supplied VO.
			rtv = rdao.getReturnToVendorByRtvNumber(rtvNumber);
			if (rtv == null) {
				throw new BizException("RETURN_TO_VENDOR", BIZReason.GET_RETURN_TO_VENDOR_ERROR);
			}
			
			// The empty branch lets NOT APPROVED fall through to the checks below; any other
			// status throws.
			if (rtv.getStatus().equalsIgnoreCase("NOT APPROVED")) {

			} else {
				throw new BizException("RETURN_TO_VENDOR", BIZReason.NOT_OBJECT_TO_APPROVED);
			}
			
			// 检验所选账户身份
			append(new UserNameToTrueNameFilter(rtv, "USER_NAME", "setLastChangeUser", getUserName()));
			// This inner catch maps review lookup errors, so the outer catch only ever sees
			// failures from loading the document.
			try {
				SalesOrderReviewVO cVo = odao.getSalesOrderControlByUserName(getUserName());
				if (cVo == null) { // 如果账户不存在则使用最后操作审核人替代
					cVo = odao.getSalesOrderControlByUserName(rtv.getLastChangeUser());
				}
				if (cVo == null) {
					throw new BizException("RETURN_TO_VENDOR", BIZReason.PURCHASE_ORDER_APPROVAL_NOT_EXIST, getEmployeeID());
				}
				
				// check 是否能批准自己的RTV
				if (cVo.getCanReviewOwnSalesOrder().equalsIgnoreCase("N") && cVo.getUserName().equalsIgnoreCase(rtv.getBuyer()) ) {
					throw new BizException("RETURN_TO_VENDOR", BIZReason.NOT_AUTHORIZED_APPROVER_TO_APPROVE_SELF);
				}

				//check this RTV can be approved by account or not
				BigDecimal approveLimitExchange = CommonUtil.getCurrencyExchangeRate(new Date(), cVo.getCurrency(), getAccount());
				if (approveLimitExchange == null) {
					approveLimitExchange = new BigDecimal(1);
				}

				//convert the approve limit to the common currency
				BigDecimal approvalLimit = (cVo.getReviewLimit()).divide(approveLimitExchange, 4, RoundingMode.HALF_UP);
				
				BigDecimal rtvExchange = CommonUtil.getCurrencyExchangeRate(rtv.getAdate(), rtv.getCurrency(), getAccount());
				if (rtvExchange == null) {
					rtvExchange = new BigDecimal(1);
				} 
				
				//convert the grantTotal to the common currency
				BigDecimal rtvTotal = (rtv.getGrantTotal()).divide(rtvExchange, 4, RoundingMode.HALF_UP);

				if (approvalLimit.compareTo(rtvTotal) < 0) { 
					throw new BizException("RETURN_TO_VENDOR", BIZReason.EXCEED_AUTHORIZED_APPROVAL_LIMIT);
				}
			} catch (DBAccessException ex) { 
				throw new BizException("RETURN_TO_VENDOR", BIZReason.GET_SALES_ORDER_REVIEW_ERROR);
			}
		} catch (DBAccessException ex) {
			throw new BizException("RETURN_TO_VENDOR", BIZReason.GET_RETURN_TO_VENDOR_ERROR);
		}
	}
	
	/** 
	 * 收货退回供货商单据批准模块:
	 * 重写父类的execute方法.
	 * 1. 如果rtv为null,返回null.
	 * 2. 将RTV单据状态更新为open;审核人赋予最后操作的RTV单据人,批准日期为为当前日期,
	 * 3. 将rtv item中的状态为not approve改成open
	 * 4. 通过RtvDao在数据库中修改被批准的RTV单据,同时返回数据库中此RTV单据的VO.
	 * 5. DBAccessException出现时抛出BizException.
	 * 6. 返回运行结果的VO.
	 * @return result 运行结果的VO
	 * @exception BizException
	 */
	public Object execute() throws BizException {
        // A null document returns null without touching the database.
        if (rtv == null) { 
            return null; 
        }
        ReturnToVendorVO result = null;
        // The header always becomes OPEN, while the loop below changes only items still NOT
        // APPROVED and leaves the rest as they are.
        rtv.setStatus("OPEN");
        // The approver is the document's last change user as it stands now, not read from the
        // account here.
        rtv.setApprovedBy(rtv.getLastChangeUser());// 设置审核人
        rtv.setApprovedDate(new Date()); // 设置审核日期
        
        dao = new RtvDao(getAccount());
        Iterator it = rtv.getRtvItems().iterator();
        try {
        	while (it.hasNext()) {
        		ReturnToVendorItemVO item = (ReturnToVendorItemVO) it.next();
        		if (item.getStatus().equalsIgnoreCase("NOT APPROVED")) {
        			logger.info("## WHEN RETURN TO VENDOR STATUS='NOT APPROVED', APPROVE RETURN TO VENDOR ITEM");
        			item.setStatus("OPEN");	
        		}
        	}
        	// The saved record is read back by number, so the caller gets the stored state rather
        	// than the in-memory VO.
        	dao.updateReturnToVendor(rtv);
        	result = dao.getReturnToVendorByRtvNumber(rtv.getReturnToVendorNumber());
            return result;
        } catch (DBAccessException ex) {
        	// Both the update and the read-back map to SAVE_TO_DB_ERROR, keeping the original
        	// exception as the cause.
        	throw new BizException(ex, "RETURN_TO_VENDOR", BIZReason.SAVE_TO_DB_ERROR);
        }                
	}
}
