package com.obriren.bb2.biz.pur.executer;

import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.PurchaseOrderDao;
import com.obriren.bb2.access.dao.WareHouseInventoryDao;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.pur.checker.IsPurchaseOrderExistChecker;
import com.obriren.bb2.biz.war.executer.AddRawPartInventoryExecuter;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PurchaseOrderApprovalVO;
import com.obriren.bb2.common.PurchaseOrderItemVO;
import com.obriren.bb2.common.PurchaseOrderVO;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * Approves a purchase order that is still NOT APPROVED: the order and its not approved items
 * become OPEN, the approver and date are stamped, and the open quantity of each opened item is
 * added to the on-order figure of its part.
 */
public class ApprovePurchaseOrderExecuter extends Executer {

	private static Logger logger = Logger.getLogger(ApprovePurchaseOrderExecuter.class);

	private PurchaseOrderVO poVo = null;

	private PurchaseOrderDao dao = null;

	public ApprovePurchaseOrderExecuter(PurchaseOrderVO vo, BB2Account account) throws BizException {
		// Same as the full constructor with the NOT APPROVED status check kept.
		this(vo, false, account);
	}

	/**
	 * When onlyCheckPermission is true the NOT APPROVED status check is skipped, so only existence
	 * and the approver's permission and limit are checked against the given (possibly changed)
	 * order.
	 */
	public ApprovePurchaseOrderExecuter(PurchaseOrderVO vo, boolean onlyCheckPermission, BB2Account account)
			throws BizException {
		// The account is set before the DAO is built, since the DAO is made from getAccount().
		setAccount(account);
		dao = new PurchaseOrderDao(getAccount());

		append(new NotNullChecker("PURCHASE_ORDER", vo)).append(
				new IsPurchaseOrderExistChecker("PURCHASE_ORDER", vo.getPurchaseOrderNumber())).append(
				new NotEmptyStringChecker("USER_NAME", getUserName()));

		// A missing order throws here even when only the permission is checked.
		PurchaseOrderVO stored = getPurchaseOrder(vo.getPurchaseOrderNumber());
		if (!onlyCheckPermission && !stored.getStatus().trim().equalsIgnoreCase("NOT APPROVED")) {
			throw new BizException("PURCHASE_ORDER", BIZReason.NOT_OBJECT_TO_APPROVED);
		}
		// The stored order is the one approved; the given order only serves the limit check, as
		// it may carry changes not saved yet.
		poVo = stored;
		// The limit is checked against the given order, not the stored one.
		approvalControl(vo);
	}

	public ApprovePurchaseOrderExecuter(String poNumber, BB2Account account) throws BizException {
		setAccount(account);
		dao = new PurchaseOrderDao(getAccount());

		append(new IsPurchaseOrderExistChecker("PURCHASE_ORDER", poNumber)).append(
				new NotEmptyStringChecker("USER_NAME", getUserName()));

		poVo = getPurchaseOrder(poNumber);
		if (!poVo.getStatus().trim().equalsIgnoreCase("NOT APPROVED")) {
			throw new BizException("PURCHASE_ORDER", BIZReason.NOT_OBJECT_TO_APPROVED);
		}
		// Here the stored order is both checked and approved.
		approvalControl(poVo);
	}

	@Override
	public Object execute() throws BizException {
		// Only reached with poVo null, in which case nothing is written.
		if (poVo == null) {
			return null;
		}
		WareHouseInventoryDao inventoryDao = new WareHouseInventoryDao(getAccount());
		try {
			poVo.setStatus("OPEN");
			poVo.setApprovedBy(getLegalName());
			poVo.setApprovedDate(new Date());
			poVo.setLastChangeUser(getLegalName());
			poVo.setLastChangeDate(new Date());

			Iterator it = poVo.getPurchaseOrderItem().iterator();
			while (it.hasNext()) {
				PurchaseOrderItemVO item = (PurchaseOrderItemVO) it.next();
				// Only items still NOT APPROVED are opened and counted, so cancelled or closed
				// items keep their status and add nothing on order.
				if (!item.getStatus().trim().equalsIgnoreCase("NOT APPROVED")) {
					continue;
				}
				item.setStatus("OPEN");
				BB2Part part = new BB2Part(item.getPartNumber(), item.getPartType(), item.getPartFrom());
				// Items with part number "NA" are still opened but change no inventory figure.
				if (!item.getPartNumber().trim().equalsIgnoreCase("NA")) {
					new AddRawPartInventoryExecuter(part, getAccount()).execute();
					// Tool room items go to the tool on-order figure, all others to the part
					// on-order figure.
					if ("TOOL ROOM".equalsIgnoreCase(item.getPartFrom())) {
						inventoryDao.addToolOnOder(item);
					} else {
						inventoryDao.addPartOnOder(item);
					}
				}
			}
			dao.updatePurchaseOrder(poVo);
			// Returns the order as read back after the save, not the object that was changed here.
			return dao.getPurchaseOrderByPoNumber(poVo.getPurchaseOrderNumber());
		} catch (DBAccessException ex) {
			logger.error(ex);
			throw new BizException(ex, "PURCHASE_ORDER", BIZReason.SAVE_TO_DB_ERROR);
		}
	}

	private PurchaseOrderVO getPurchaseOrder(String poNumber) throws BizException {
		PurchaseOrderVO vo = null;
		try {
			vo = dao.getPurchaseOrderByPoNumber(poNumber);
		} catch (DBAccessException ex) {
			throw new BizException(ex, "PURCHASE_ORDER", BIZReason.GET_PURCHASE_ORDER_ERROR);
		}
		if (vo == null) {
			throw new BizException("PURCHASE_ORDER", BIZReason.GET_PURCHASE_ORDER_ERROR);
		}
		return vo;
	}

	/**
	 * The current employee must be a purchase order approver, may approve own orders (buyer) only
	 * if allowed, and the order total must not exceed the approval limit; both sides are put into
	 * the common currency first (limit at today's rate, order at the order date's rate).
	 */
	private void approvalControl(PurchaseOrderVO vo) throws BizException {
		try {
			PurchaseOrderApprovalVO approvalVo = dao.getPurchaseOrderApprovalByEmployeeId(getEmployeeID());
			if (approvalVo == null) {
				throw new BizException("PURCHASE_ORDER", BIZReason.PURCHASE_ORDER_APPROVAL_NOT_EXIST, getEmployeeID());
			}
			// Approving one's own order needs "Y" in any case; approver and buyer names are
			// compared ignoring case.
			if (!"Y".equalsIgnoreCase(approvalVo.getCanApproveOwnPurchaseOrder())
					&& approvalVo.getUserName().equalsIgnoreCase(vo.getBuyer())) {
				throw new BizException("PURCHASE_ORDER", BIZReason.NOT_AUTHORIZED_APPROVER_TO_APPROVE_SELF);
			}
			BigDecimal approveLimitExchange = CommonUtil.getCurrencyExchangeRate(new Date(), approvalVo.getCurrency(),
					getAccount());
			// A missing, zero or negative rate is taken as 1, so the amount is compared
			// unconverted instead of failing on division.
			if (approveLimitExchange == null || approveLimitExchange.compareTo(BigDecimal.ZERO) <= 0) {
				approveLimitExchange = BigDecimal.ONE;
			}
			// Keeps the limit's own scale, e.g. a limit of 1000.00 at rate 1.3 gives 769.23.
			BigDecimal approvalLimit = approvalVo.getApproveLimit().divide(approveLimitExchange, BigDecimal.ROUND_HALF_UP);

			// An order without a date is converted at today's rate.
			Date poDate = vo.getPoDate() != null ? vo.getPoDate() : new Date();
			BigDecimal poExchange = CommonUtil.getCurrencyExchangeRate(poDate, vo.getCurrency(), getAccount());
			if (poExchange == null || poExchange.compareTo(BigDecimal.ZERO) <= 0) {
				poExchange = BigDecimal.ONE;
			}
			// Rounded to the company's decimal length, e.g. with 2 places a total of 500 at rate
			// 0.8 gives 625.00.
			BigDecimal poTotal = vo.getGrantTotal().divide(poExchange,
					CompanySettingsDao.getDecimalLength(getAccount()), BigDecimal.ROUND_HALF_UP);

			// A total equal to the limit is allowed.
			if (approvalLimit.compareTo(poTotal) < 0) {
				throw new BizException("PURCHASE_ORDER", BIZReason.EXCEED_AUTHORIZED_APPROVAL_LIMIT);
			}
		} catch (DBAccessException ex) {
			logger.error(ex);
			throw new BizException("PURCHASE_ORDER", BIZReason.GET_PURCHASE_ORDER_APPROVAL_ERROR);
		}
	}
}
