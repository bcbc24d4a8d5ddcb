package com.obriren.bb2.biz.wo.executer;

import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.WareHouseInventoryDao;
import com.obriren.bb2.access.dao.WorkOrderDao;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.war.executer.AddRawPartInventoryExecuter;
import com.obriren.bb2.biz.wo.checker.WorkOrderExistChecker;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.WorkOrderApprovalVO;
import com.obriren.bb2.common.WorkOrderItemVO;
import com.obriren.bb2.common.WorkOrderVO;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * Approves a work order that is still NOT APPROVED: the order and its not approved items become
 * OPEN, the approver and date are stamped, and the open quantity of each opened item is added to
 * the on-order figure of the part it makes.
 */
public class ApproveWorkOrderExecuter extends Executer {

	private static Logger logger = Logger.getLogger(ApproveWorkOrderExecuter.class);

	private WorkOrderVO woVo = null;

	private WorkOrderDao dao = null;

	public ApproveWorkOrderExecuter(WorkOrderVO vo, BB2Account account) throws BizException {
		this(vo, false, account);
	}

	/**
	 * When onlyCheckPermission is true the NOT APPROVED status check is skipped, so only existence
	 * and the approver's permission and limit are checked against the given (possibly changed)
	 * order.
	 */
	public ApproveWorkOrderExecuter(WorkOrderVO vo, boolean onlyCheckPermission, BB2Account account)
			throws BizException {
		setAccount(account);
		dao = new WorkOrderDao(getAccount());

		append(new NotNullChecker("WORK_ORDER", vo)).append(
				new WorkOrderExistChecker("WORK_ORDER", vo.getWorkOrderNumber())).append(
				new NotEmptyStringChecker("USER_NAME", getUserName()));

		WorkOrderVO stored = null;
		try {
			stored = dao.getWorkOrderByWo(vo.getWorkOrderNumber());
		} catch (DBAccessException ex) {
			throw new BizException(ex, "WORK_ORDER", BIZReason.FIND_WORK_ORDER_ERROR);
		}
		if (stored == null) {
			throw new BizException("WORK_ORDER", BIZReason.FIND_WORK_ORDER_ERROR);
		}
		// The status is trimmed and compared ignoring case.
		if (!onlyCheckPermission && !stored.getStatus().trim().equalsIgnoreCase("NOT APPROVED")) {
			throw new BizException("WORK_ORDER", BIZReason.NOT_OBJECT_TO_APPROVED);
		}
		// The stored order is the one approved; the given order only serves the limit check, as
		// it may carry changes not saved yet.
		woVo = stored;
		// Runs in the constructor, so a missing approver, self-approval or exceeded limit throws
		// before execute can change anything.
		approvalControl(vo);
	}

	@Override
	public Object execute() throws BizException {
		if (woVo == null) {
			return null;
		}
		WareHouseInventoryDao inventoryDao = new WareHouseInventoryDao(getAccount());
		try {
			String legalName = getLegalName();
			woVo.setStatus("OPEN");
			woVo.setApprovedBy(legalName);
			woVo.setApproved(new Date());
			woVo.setLastChangeUser(legalName);
			woVo.setLastChangeDate(new Date());

			Iterator it = woVo.getWorkOrderItem().iterator();
			while (it.hasNext()) {
				WorkOrderItemVO item = (WorkOrderItemVO) it.next();
				// Only items still NOT APPROVED are opened and counted on order.
				if (!item.getStatus().trim().equalsIgnoreCase("NOT APPROVED")) {
					continue;
				}
				item.setStatus("OPEN");
				item.setReviewedBy(legalName);
				item.setReviewedDate(new Date());
				// Items whose trimmed part number is "NA" in any case are still opened but add
				// nothing on order.
				if (!item.getPartNumber().trim().equalsIgnoreCase("NA")) {
					new AddRawPartInventoryExecuter(new BB2Part(item.getPartNumber(), item.getPartType(), item
							.getPartFrom()), getAccount()).execute();
					// Unlike the status and part number checks, the part source is not trimmed
					// here.
					if ("TOOL ROOM".equalsIgnoreCase(item.getPartFrom())) {
						inventoryDao.addToolOnOder(item);
					} else {
						inventoryDao.addPartOnOder(item);
					}
				}
			}
			dao.updateWorkOrder(woVo);
			// The order is read back after saving, so the caller gets the stored state rather than
			// woVo.
			return dao.getWorkOrderByWo(woVo.getWorkOrderNumber());
		} catch (DBAccessException ex) {
			logger.error(ex);
			throw new BizException(ex, "WORK_ORDER", BIZReason.SAVE_TO_DB_ERROR);
		}
	}

	/**
	 * The current employee must be a work order approver, may approve own orders (originator) only
	 * if allowed, and the order total must not exceed the approval limit; both sides are put into
	 * the common currency first (limit at today's rate, order at its entered date's rate).
	 */
	private void approvalControl(WorkOrderVO vo) throws BizException {
		try {
			WorkOrderApprovalVO approvalVo = dao.getWorkOrderApprovalByEmployeeId(getEmployeeID());
			if (approvalVo == null) {
				throw new BizException("WORK_ORDER", BIZReason.WORK_ORDER_APPROVAL_NOT_EXIST, getEmployeeID());
			}
			// The flag is compared with "Y" in any case. The originator is matched against both
			// the approver's user name and the legal name, ignoring case.
			if (!"Y".equalsIgnoreCase(approvalVo.getCanApproveOwnWorkOrder())
					&& (approvalVo.getUserName().equalsIgnoreCase(vo.getOriginator()) || getLegalName()
							.equalsIgnoreCase(vo.getOriginator()))) {
				throw new BizException("WORK_ORDER", BIZReason.NOT_AUTHORIZED_APPROVER_TO_APPROVE_SELF);
			}
			BigDecimal approveLimitExchange = CommonUtil.getCurrencyExchangeRate(new Date(), approvalVo.getCurrency(),
					getAccount());
			// A missing, zero or negative rate counts as 1, so the limit is used unconverted and
			// the division never gets a zero divisor.
			if (approveLimitExchange == null || approveLimitExchange.compareTo(BigDecimal.ZERO) <= 0) {
				approveLimitExchange = BigDecimal.ONE;
			}
			// divide(divisor, roundingMode) keeps the limit's own scale. For example, 5000.00 at
			// rate 1.25 gives 4000.00, but 5000 at rate 3 gives 1667, not 1666.67.
			BigDecimal approvalLimit = approvalVo.getApprovalLimit().divide(approveLimitExchange, BigDecimal.ROUND_HALF_UP);

			// An order with no entered date is converted at today's rate.
			Date woDate = vo.getEntered() != null ? vo.getEntered() : new Date();
			BigDecimal woExchange = CommonUtil.getCurrencyExchangeRate(woDate, vo.getCurrency(), getAccount());
			if (woExchange == null || woExchange.compareTo(BigDecimal.ZERO) <= 0) {
				woExchange = BigDecimal.ONE;
			}
			// The total is counted again from the items, as a changed order may not carry it yet.
			BigDecimal woTotal = dao.countAccount(vo).getGrantTotal().divide(woExchange,
					CompanySettingsDao.getDecimalLength(getAccount()), BigDecimal.ROUND_HALF_UP);

			// A total equal to the limit passes; only a total strictly above it is refused.
			if (approvalLimit.compareTo(woTotal) < 0) {
				throw new BizException("WORK_ORDER", BIZReason.EXCEED_AUTHORIZED_APPROVAL_LIMIT);
			}
		} catch (DBAccessException ex) {
			logger.error(ex);
			// The cause is only logged here; unlike the lookup failure in the constructor, it is
			// not chained into the BizException.
			throw new BizException("WORK_ORDER", BIZReason.FIND_DB_ERROR);
		}
	}
}
