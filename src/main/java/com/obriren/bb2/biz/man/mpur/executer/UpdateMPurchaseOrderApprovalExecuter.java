/*
 * Saves a user's purchase order approval record. The constructor registers checks on the VO (not
 * null, an approval exists for its user name, user name and employee id agree), plus filters given
 * the VO and setter names for the currency and the can-approve-own flag, then stores the VO.
 * execute writes it through PurchaseOrderDao and returns the record read back by the same user
 * name.
 */
package com.obriren.bb2.biz.man.mpur.executer;

import com.obriren.bb2.access.dao.PurchaseOrderDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.DefaultCurrencyFilter;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.man.mpur.checker.CanApproveOwnMPurchaseOrderDefaultFilter;
import com.obriren.bb2.biz.man.mpur.checker.IsMPurchaseOrderApprovalExist;
import com.obriren.bb2.biz.man.mpur.checker.MPurchaseOrderApprovalUserNameAndEmployeeIdAccordanceChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PurchaseOrderApprovalVO;
import com.obriren.bb2.common2.BB2Account;

import org.apache.log4j.Logger;

/**
 * 采购订单审核资料更改模块:
 * 检查审核内容VO,设置默认币别及是否可批准自己的采购订单.
 * 通过PurchaseOrderDao在数据库中更新审核资料,
 * 并返回更新后的审核资料VO.
 * 档案名称：UpdateMPurchaseOrderApprovalExecuter.java
 */
public class UpdateMPurchaseOrderApprovalExecuter extends Executer {
	private static Logger logger = Logger.getLogger(UpdateMPurchaseOrderApprovalExecuter.class);
	private PurchaseOrderApprovalVO approval = null;
	private PurchaseOrderDao dao = null;
	
	/**
	 * 采购订单审核资料更改模块:
	 * @param vo 采购订单审核内容VO
	 * @param account 保密的账号
	 * @exception BizException
	 */	
	public UpdateMPurchaseOrderApprovalExecuter(PurchaseOrderApprovalVO vo, BB2Account account) throws BizException {
		super(account);
		// Arguments such as vo.getUserName() and vo.getCurrency() are read here at construction,
		// not when the checks run.
		append(new NotNullChecker("PURCHASE_ORDER_APPROVAL", vo)).
		append(new IsMPurchaseOrderApprovalExist("PURCHASE_ORDER_APPROVAL", vo.getUserName())).
		append(new MPurchaseOrderApprovalUserNameAndEmployeeIdAccordanceChecker("PURCHASE_ORDER_APPROVAL", vo)).
		append(new DefaultCurrencyFilter(vo, "CURRENCY", "setCurrency", vo.getCurrency())).
		append(new CanApproveOwnMPurchaseOrderDefaultFilter(vo, "CAN_APPROVE_OWN_PURCHASE_ORDER", "setCanApproveOwnPurchaseOrder", vo.getCanApproveOwnPurchaseOrder()));
		approval = vo;
	}
	
	/**
	 * 采购订单审核资料更改模块:重写父类Executer中的execute方法.
	 * 1.如approval为null的时候,return null;
	 * 2.通过PurchaseOrderDao,在数据库中修改审核内容VO.
	 * 3.通过PurchaseOrderDao,从数据库中取出此账号的审核资料VO.
	 * 4.DBAccessException时,抛出BizException.
	 * 5.返回:运行结果,此账号的审核资料VO
	 * @return Object 此账号的审核资料VO
	 */
	public Object execute() throws BizException {
		// A null approval returns null without creating a DAO.
		if (approval == null ) { 
			return null; 
		}
		PurchaseOrderApprovalVO result = null;
		dao = new PurchaseOrderDao(getAccount());
		try {
			dao.updatePurchaseOrderApproval(approval);
			// Reads back by user name, the same key the existence check was given, so the result
			// is the stored record after the update.
			result = dao.getPurchaseOrderApprovalByBizBoxUserNumber(approval.getUserName());
			return result;
		} catch (DBAccessException ex) {
			// Failures in either the update or the read-back become SAVE_TO_DB_ERROR with the
			// cause kept.
			throw new BizException(ex, "PURCHASE_ORDER_APPROVAL", BIZReason.SAVE_TO_DB_ERROR);
		}
	}

}
