package com.obriren.bb2.biz.wo.executer;

import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.OrderApprovalDao;
import com.obriren.bb2.access.dao.WareHouseInventoryDao;
import com.obriren.bb2.access.dao.WorkOrderDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.addr.checker.AddressIdDeletedChecker;
import com.obriren.bb2.biz.addr.checker.AddressIdExistChecker;
import com.obriren.bb2.biz.addr.checker.VendorLockedChecker;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.eng.checker.LegalPartNumberChecker;
import com.obriren.bb2.biz.eng.checker.PartDeletedChecker;
import com.obriren.bb2.biz.eng.checker.PartExistChecker;
import com.obriren.bb2.biz.eng.checker.PartTypeExistChecker;
import com.obriren.bb2.biz.eng.checker.PartTypeNullEmptyFilter;
import com.obriren.bb2.biz.man.tool.checker.ToolExistChecker;
import com.obriren.bb2.biz.sec.checker.BizboxUserUpdateClosedOrderChecker;
import com.obriren.bb2.biz.war.executer.AddRawPartInventoryExecuter;
import com.obriren.bb2.biz.wo.checker.LegalWorkOrderItemNumberChecker;
import com.obriren.bb2.biz.wo.checker.OrderApprovalExistChecker;
import com.obriren.bb2.biz.wo.checker.WorkOrderExistChecker;
import com.obriren.bb2.biz.wo.checker.WorkOrderItemStatusChecker;
import com.obriren.bb2.biz.wo.checker.WorkOrderStatusChecker;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.OrderApprovalVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.WorkOrderItemVO;
import com.obriren.bb2.common.WorkOrderVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * Saves a changed work order. The constructor checks the header and every item and works out the
 * order status from its items; execute() moves the on-order figures of an OPEN order from the
 * stored items to the saved ones and writes the order. With order change approval in use, a
 * change to an OPEN order is recorded as a waiting approval instead (unless isApproval is set,
 * which is how an approved change is written back).
 */
public class UpdateWorkOrderExecuter extends Executer {

	private static Logger logger = Logger.getLogger(UpdateWorkOrderExecuter.class);

	private WorkOrderVO workOrder = null;

	private WorkOrderDao dao = null;

	private String oldStatus = null;

	private WorkOrderVO storedOrder = null;

	private HashSet set = new HashSet();

	public UpdateWorkOrderExecuter(WorkOrderVO vo, BB2Account account) throws BizException {
		this(vo, false, account);
	}

	public UpdateWorkOrderExecuter(WorkOrderVO vo, boolean isApproval, BB2Account account) throws BizException {
		setAccount(account);
		dao = new WorkOrderDao(getAccount());

		boolean isAllItemClosed = true;
		boolean isAllItemCancelled = true;
		boolean hasOpenItem = false;
		boolean hasNotApprovedItem = false;

		append(new NotNullChecker("WORK_ORDER", vo)).append(
				new WorkOrderExistChecker("WORK_ORDER", vo.getWorkOrderNumber()));

		try {
			// The number is upper-cased for the status lookup, but the stored order below is read
			// with it as given.
			oldStatus = dao.getWorkOrderStatus(vo.getWorkOrderNumber().toUpperCase());
			// No stored status: nothing is set up, and execute() returns null without writing.
			if (oldStatus == null)
				return;
			storedOrder = dao.getWorkOrderByWo(vo.getWorkOrderNumber());

			// The permission checker gets the stored status, so the rule depends on what the order
			// was, not what it becomes.
			append(new BizboxUserUpdateClosedOrderChecker("USER_PERMISSION", oldStatus)).append(
					new WorkOrderStatusChecker("WORK_ORDER_STATUS", vo));

			// Each upper-casing filter is appended ahead of the checks on the same field.
			append(new ToUpcaseTextFilter(vo, "VENDOR_ID", "setVendorId", vo.getVendorId())).append(
					new AddressIdDeletedChecker("VENDOR_ID", vo.getVendorId())).append(
					new ToUpcaseTextFilter(vo, "BILL_TO_ID", "setBillToId", vo.getBillToId())).append(
					new AddressIdDeletedChecker("BILL_TO_ID", vo.getBillToId())).append(
					new AddressIdExistChecker("BILL_TO_ID", vo.getBillToId())).append(
					new ToUpcaseTextFilter(vo, "SHIP_TO_ID", "setShipToId", vo.getShipToId())).append(
					new AddressIdDeletedChecker("SHIP_TO_ID", vo.getShipToId())).append(
					new AddressIdExistChecker("SHIP_TO_ID", vo.getShipToId()));

			// A different vendor must not be locked; keeping the stored vendor skips the check.
			String vendorId = dao.getWorkOrderVendorId(vo.getWorkOrderNumber().toUpperCase());
			if (vendorId == null || !vendorId.trim().equalsIgnoreCase(vo.getVendorId())) {
				append(new VendorLockedChecker("VENDOR_ID", vo.getVendorId()));
			}

			// A NOT APPROVED order carries no approver or approval date.
			if (vo.getStatus().equalsIgnoreCase("NOT APPROVED")) {
				vo.setApprovedBy("");
				vo.setApproved(null);
			}

			Collection items = vo.getWorkOrderItem();
			// A NOT APPROVED order, or a CANCELLED one without items, is neither all closed nor
			// all cancelled; an order with no items otherwise counts as all closed.
			if (vo.getStatus().equalsIgnoreCase("NOT APPROVED")
					|| (vo.getStatus().equalsIgnoreCase("CANCELLED") && items.isEmpty())) {
				isAllItemClosed = false;
				isAllItemCancelled = false;
			} else if (items.isEmpty()) {
				isAllItemCancelled = false;
			}

			// The set holds only this request's item numbers, for the duplicate check.
			set.clear();
			for (Iterator it = items.iterator(); it.hasNext();) {
				WorkOrderItemVO item = (WorkOrderItemVO) it.next();
				append(new NotNullChecker("WORK_ORDER_ITEM", item)).append(
						new NotNullChecker("WORK_ORDER_ITEM_PK", item.getPk())).append(
						new LegalWorkOrderItemNumberChecker("WORK_ORDER_ITEM_NUMBER", item.getPk()
								.getWorkOrderItemNumber()));

				// Every item must belong to this order.
				if (!item.getPk().getWorkOrderNumber().equalsIgnoreCase(vo.getWorkOrderNumber())) {
					throw new BizException("WORK_ORDER_ITEM", BIZReason.ILLEGAL_WORK_ORDER_ITEM_NUMBER);
				}
				// Item numbers must be unique within one request.
				if (set.contains(item.getPk().getWorkOrderItemNumber())) {
					throw new BizException("WORK_ORDER_ITEM", BIZReason.DUPLICATE_KEY_ITEM);
				}
				set.add(item.getPk().getWorkOrderItemNumber());

				// The part type is filled and upper-cased before its existence is checked.
				append(new WorkOrderItemStatusChecker("WORK_ORDER_ITEM_STATUS", item)).append(
						new ToUpcaseTextFilter(item, "PART_NUMBER", "setPartNumber", item.getPartNumber())).append(
						new LegalPartNumberChecker("PART_NUMBER", item.getPartNumber())).append(
						new PartTypeNullEmptyFilter(item, "PART_TYPE", "setPartType", item.getPartType())).append(
						new ToUpcaseTextFilter(item, "PART_TYPE", "setPartType", item.getPartType())).append(
						new PartTypeExistChecker("PART_TYPE", item.getPartType())).append(
						new ToUpcaseTextFilter(item, "REVISION", "setRevision", item.getRevision()));

				// "NA" parts skip the part and tool checks; "TOOL ROOM" items are checked as tools
				// instead of parts.
				if (!item.getPartNumber().equalsIgnoreCase("NA")) {
					PartPK partPk = new PartPK(item.getPartNumber().toUpperCase(), item.getPartType().toUpperCase());
					if ("TOOL ROOM".equalsIgnoreCase(item.getPartFrom())) {
						append(new ToolExistChecker("TOOL", partPk));
					} else {
						append(new PartExistChecker("PART", partPk)).append(new PartDeletedChecker("PART", partPk));
					}
				}

				// A missing required date becomes today, and a missing start date takes the
				// required date.
				if (item.getDateRequired() == null)
					item.setDateRequired(new Date());
				if (item.getStartDate() == null)
					item.setStartDate(item.getDateRequired());
				// A negative delay counts as zero.
				item.setDelayDays(item.getDelayDays() < 0 ? 0 : item.getDelayDays());

				// A closed item must have been made in full.
				if (item.getStatus().equalsIgnoreCase("CLOSED")
						&& item.getQuantity().compareTo(item.getQuantityAsm()) != 0) {
					throw new BizException("WORK_ORDER_ITEM: " + item.getPk().getWorkOrderItemNumber(),
							BIZReason.CLOSED_OBJECT_CAN_NOT_ALLOWED_IF_ITEM_NOT_FINISHED);
				}

				// Part data and item amounts are filled in before the status flags are worked out.
				item = dao.setBB2PartInfo(item, new BB2Part(item.getPartNumber().toUpperCase(), item.getPartType()
						.toUpperCase(), item.getPartFrom()));
				item = dao.countAccount(item);

				// Cancelling the order cancels every item; reopening a cancelled order as NOT
				// APPROVED puts every item back to NOT APPROVED.
				if (vo.getStatus().trim().equalsIgnoreCase("CANCELLED")) {
					item.setStatus("CANCELLED");
				}
				if (oldStatus.trim().equalsIgnoreCase("CANCELLED")
						&& vo.getStatus().trim().equalsIgnoreCase("NOT APPROVED")) {
					item.setStatus("NOT APPROVED");
				}

				// Only the exact upper-case spellings OPEN and NOT APPROVED set the open and not
				// approved flags.
				if (!item.getStatus().trim().equalsIgnoreCase("CLOSED")) {
					isAllItemClosed = false;
					if (item.getStatus().trim().equals("OPEN"))
						hasOpenItem = true;
					if (item.getStatus().trim().equals("NOT APPROVED"))
						hasNotApprovedItem = true;
				}
				if (!item.getStatus().trim().equalsIgnoreCase("CANCELLED"))
					isAllItemCancelled = false;
			}

			// Order totals are counted after every item has its amounts.
			vo = dao.countAccount(vo);
		} catch (DBAccessException ex) {
			// The database cause is dropped; only FIND_WORK_ORDER_ERROR is reported.
			throw new BizException("WORK_ORDER", BIZReason.FIND_WORK_ORDER_ERROR);
		}

		append(new NotEmptyStringChecker("USER_NAME", getUserName()));
		vo.setLastChangeUser(getLegalName());
		vo.setLastChangeDate(new Date());
		workOrder = vo;

		// Order change approval applies only to orders that were OPEN: the change is stored as a
		// waiting approval (which puts the order's items back as stored), and the order is held
		// while such an approval exists.
		if ("OPEN".equals(oldStatus) && getCompanySettingsVO().isUseOrderChangeApproval()) {
			// The approval is recorded while the executer is built, before execute() runs.
			if (!isApproval) {
				append(new OrderApprovalExistChecker("WORK_ORDER", vo.getWorkOrderNumber(), "WorkOrder"));

				(new AddOrderApprovalExecuter(workOrder, getAccount())).execute();

				OrderApprovalVO approve = new OrderApprovalVO();
				approve.setOrderNumber(vo.getWorkOrderNumber());
				approve.setOrderType("WorkOrder");
				approve.setStatus("WAITING");
				try {
					// Any WAITING approval for this work order holds it; all matches are fetched
					// in one page.
					Collection<OrderApprovalVO> orderList = new OrderApprovalDao(getAccount()).findOrderApprovalByVO(
							approve, 0, Integer.MAX_VALUE);
					vo.setHold(orderList != null && orderList.size() > 0);
					// Totals are counted again after the hold flag is set.
					workOrder = dao.countAccount(workOrder);
				} catch (DBAccessException e) {
					throw new BizException("WORK_ORDER", BIZReason.FIND_DB_ERROR);
				}
			} else
				vo.setHold(false);
		}

		// Status from the items: all closed gives CLOSED, any open item OPEN, else any not
		// approved item NOT APPROVED; all cancelled overrides everything.
		if (isAllItemClosed)
			workOrder.setStatus("CLOSED");
		// OPEN outranks NOT APPROVED. Items CLOSED and CANCELLED set no flag, so the given status
		// stays.
		if (hasOpenItem)
			workOrder.setStatus("OPEN");
		else if (hasNotApprovedItem)
			workOrder.setStatus("NOT APPROVED");
		if (isAllItemCancelled)
			workOrder.setStatus("CANCELLED");
	}

	@Override
	public Object execute() throws BizException {
		if (workOrder == null) {
			return null;
		}
		WareHouseInventoryDao inventoryDao = new WareHouseInventoryDao(getAccount());
		try {
			// The stored status decides how on-order is moved, not the status worked out above.
			if (oldStatus.equalsIgnoreCase("OPEN")) {
				// The open quantities of the stored OPEN items come off on-order, and those of the
				// saved OPEN items go back on, so changed quantities and parts are counted once.
				Iterator it = storedOrder.getWorkOrderItem().iterator();
				while (it.hasNext()) {
					WorkOrderItemVO item = (WorkOrderItemVO) it.next();
					if (!item.getStatus().trim().equalsIgnoreCase("OPEN"))
						continue;
					if ("TOOL ROOM".equalsIgnoreCase(item.getPartFrom()))
						inventoryDao.subtractToolOnOder(item);
					else
						inventoryDao.subtractPartOnOder(item);
				}
				it = workOrder.getWorkOrderItem().iterator();
				while (it.hasNext()) {
					WorkOrderItemVO item = (WorkOrderItemVO) it.next();
					if (!item.getStatus().trim().equalsIgnoreCase("OPEN"))
						continue;
					// In this branch, "NA" items skip the raw inventory step but are still added
					// to on-order.
					if (!item.getPartNumber().trim().equalsIgnoreCase("NA")) {
						new AddRawPartInventoryExecuter(new BB2Part(item.getPartNumber(), item.getPartType(), item
								.getPartFrom()), getAccount()).execute();
					}
					if ("TOOL ROOM".equalsIgnoreCase(item.getPartFrom()))
						inventoryDao.addToolOnOder(item);
					else
						inventoryDao.addPartOnOder(item);
				}
				dao.updateWorkOrder(workOrder);
			} else if (oldStatus.equalsIgnoreCase("NOT APPROVED")) {
				// Items of a not approved order are replaced as a whole; on-order is counted only
				// if the order is opened by this update.
				dao.deleteWorkOrderItems(workOrder.getWorkOrderNumber());
				Iterator it = workOrder.getWorkOrderItem().iterator();
				while (it.hasNext()) {
					WorkOrderItemVO item = (WorkOrderItemVO) it.next();
					// Uses the status worked out in the constructor, so only an order opened by
					// this update adds on-order.
					if (workOrder.getStatus().equalsIgnoreCase("OPEN") && item.getStatus().trim().equalsIgnoreCase("OPEN")) {
						if (!item.getPartNumber().trim().equalsIgnoreCase("NA")) {
							new AddRawPartInventoryExecuter(new BB2Part(item.getPartNumber(), item.getPartType(), item
									.getPartFrom()), getAccount()).execute();
						}
						if ("TOOL ROOM".equalsIgnoreCase(item.getPartFrom()))
							inventoryDao.addToolOnOder(item);
						else
							inventoryDao.addPartOnOder(item);
					}
				}
				dao.updateWorkOrder(workOrder);
			} else {
				// Closed and cancelled orders only get header and items saved.
				dao.updateWorkOrder(workOrder);
			}
			// Returns only the order number, not the saved order.
			return workOrder.getWorkOrderNumber();
		} catch (DBAccessException ex) {
			logger.error(ex);
			throw new BizException(ex, "WORK_ORDER", BIZReason.SAVE_TO_DB_ERROR);
		}
	}

	/**
	 * Settings are read anew on each call; a database failure becomes FIND_COMPANY_SETTINGS_ERROR.
	 */
	private CompanyVO getCompanySettingsVO() throws BizException {
		try {
			return (new CompanySettingsDao(getAccount())).getCompanySettings();
		} catch (DBAccessException ex) {
			throw new BizException("COMPANY_SETTING", BIZReason.FIND_COMPANY_SETTINGS_ERROR);
		}
	}
}
