/*
 * Validates a batch of new issue quantities for one work order item and applies them. The
 * constructor queues validators, rejects closed items, runs an inventory-add executer for each
 * qualifying part, and loads the order's language code. execute() then rewrites each issue row's
 * quantity and description. It also moves the part's or tool's on-demand quantity by the change.
 * The constructor must finish before execute(), since execute() relies on the map, item key and
 * language code it stores.
 */
package com.obriren.bb2.biz.wo.executer;

import com.obriren.bb2.access.dao.PartDao;
import com.obriren.bb2.access.dao.ToolDao;
import com.obriren.bb2.access.dao.WorkOrderDao;
import com.obriren.bb2.access.po.WorkOrderItemIssue;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.DefaultPartFromFilter;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.eng.checker.LegalPartNumberChecker;
import com.obriren.bb2.biz.eng.checker.PartDeletedChecker;
import com.obriren.bb2.biz.eng.checker.PartExistChecker;
import com.obriren.bb2.biz.eng.checker.PartFromExistChecker;
import com.obriren.bb2.biz.eng.checker.PartTypeExistChecker;
import com.obriren.bb2.biz.eng.checker.PartTypeNullEmptyFilter;
import com.obriren.bb2.biz.man.tool.checker.ToolExistChecker;
import com.obriren.bb2.biz.war.executer.AddRawPartInventoryExecuter;
import com.obriren.bb2.biz.wo.checker.WorkOrderExistChecker;
import com.obriren.bb2.biz.wo.checker.WorkOrderItemExistChecker;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.WorkOrderItemPK;
import com.obriren.bb2.common.WorkOrderItemPartDetailItemResult;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.LinkedHashMap;

public class BatchUpdateWorkOrderItemIssueExecuter extends Executer {
	private WorkOrderDao dao = null;
	private PartDao partDao = null;
	private ToolDao toolDao = null;
	/**
	 * Part-to-new-quantity map kept from the constructor; being a LinkedHashMap, execute() visits
	 * parts in the caller's insertion order.
	 */
	private LinkedHashMap map = new LinkedHashMap();
	private WorkOrderItemPK itemPk = null;
	private String languageCode = null;

	public BatchUpdateWorkOrderItemIssueExecuter(
			WorkOrderItemPK itemPk, 
			LinkedHashMap<BB2Part, BigDecimal> parts,
			BB2Account account) throws BizException {

		this.setAccount(account);
		this.partDao = new PartDao(getAccount());
		this.toolDao = new ToolDao(getAccount());
		this.dao = new WorkOrderDao(getAccount());
		
		// Item-level checks are queued on this executer before the status lookup below.
		this
			.append(new NotNullChecker("WORK_ORDER_ITEM_PK", itemPk))
			.append(new NotNullChecker("PARTS", parts))
			.append(new WorkOrderItemExistChecker("WORK_ORDER_ITEM", itemPk))
		    .append(new WorkOrderExistChecker("WORK_ORDER", itemPk.getWorkOrderNumber()));
		
		String status = getWorkOrderItemStatus(itemPk);
		
		// A missing status is treated like a closed item, so both raise the same error, naming the
		// item as "workOrder.itemNumber".
		if ((status == null) || status.equalsIgnoreCase("CLOSED")) {
			throw new BizException("WORK_ORDER_ITEM", BIZReason.WORK_ORDER_ITEM_HAS_CLOSED, (itemPk.getWorkOrderNumber() + "." + itemPk.getWorkOrderItemNumber()));				
		}
		
		// Each part gets its filters and checkers queued in this order: upper-casing part number
		// and type, defaulting then upper-casing the source, each followed by its existence check.
		Iterator iter = parts.keySet().iterator();
		while (iter.hasNext()) {
			BB2Part part = (BB2Part)iter.next();
			this
				.append(new ToUpcaseTextFilter(part, "PART_NUMBER", "getPartPk.setPartNumber", part.getPartPk().getPartNumber()))
				.append(new LegalPartNumberChecker("PART_NUMBER", part.getPartPk().getPartNumber()))
				.append(new PartTypeNullEmptyFilter(part, "PART_TYPE", "getPartPk.setPartType", part.getPartPk().getPartType()))
				.append(new ToUpcaseTextFilter(part, "PART_TYPE", "getPartPk.setPartType", part.getPartPk().getPartType()))
				.append(new PartTypeExistChecker("PART_TYPE", part.getPartPk().getPartType()))
				.append(new DefaultPartFromFilter(part, "PART_FROM", "setPartFrom", part.getPartFrom()))
				.append(new ToUpcaseTextFilter(part, "PART_FROM", "setPartFrom", part.getPartFrom()))
				.append(new PartFromExistChecker("PART_FROM", part.getPartFrom()));
			// A part number of "NA", in any case, skips the existence checks and the inventory
			// add. A source other than INVENTORY or TOOL ROOM also gets neither.
			if (!part.getPartPk().getPartNumber().equalsIgnoreCase("NA")) {
				if (part.getPartFrom().equalsIgnoreCase("INVENTORY")) {
					this
						.append(new PartExistChecker("PART", part.getPartPk())) 
						.append(new PartDeletedChecker("PART", part.getPartPk()));
						
					// This executer runs right away inside the constructor, not in execute(), so
					// its effect happens even if execute() is never called.
					AddRawPartInventoryExecuter ae = new AddRawPartInventoryExecuter(part, getAccount());
					ae.execute();
								
				} else if (part.getPartFrom().equalsIgnoreCase("TOOL ROOM")) {
					this
						.append(new ToolExistChecker("TOOL", part.getPartPk()));		
	                AddRawPartInventoryExecuter ae = new AddRawPartInventoryExecuter(part, getAccount());
	                ae.execute();
	            }
			}
		}
		
		this.map = parts;
		this.itemPk = itemPk;
		
		// The language code is read once here and reused for every part description in execute().
		try {
            this.languageCode = dao.getWorkOrderLanguageCode(itemPk.getWorkOrderNumber());
        } catch (DBAccessException ex) {
            throw new BizException(ex);
        }
	}
	
	public Object execute() throws BizException {
		// A null or empty map makes execute() a no-op that returns null.
		if ((map == null) || map.isEmpty()) return null;
		
		WorkOrderItemPartDetailItemResult firstIssue = null;
		
		try {
			Iterator iter = map.keySet().iterator();
			while (iter.hasNext()) {
				BB2Part part = (BB2Part)iter.next();
				BigDecimal qty = (BigDecimal)map.get(part);
				// Parts mapped to a null quantity are left untouched.
				if (qty == null) {
					continue;
				}
				WorkOrderItemIssue po = dao.getWorkOrderItemIssueByBb2part(itemPk, part);
				BigDecimal originalQty = po.getQuantity();
				// dif is new minus stored quantity. For example, 10 over a stored 4 gives +6, and
				// 3 over a stored 4 gives -1, so on-demand can shrink too.
				BigDecimal dif = qty.subtract(originalQty);
				
				po.setQuantity(qty);
				String desc = CommonUtil.getPartDescription(part, languageCode, getSystem());
				po.setDescription(desc);
				dao.updateWorkOrderItemIssue(po);
				
				// The source comes from the stored issue row, not the caller's part. Sources other
				// than these two change no on-demand quantity.
				if (po.getPartFrom().equalsIgnoreCase("INVENTORY")) {
				    this.partDao.addPartOndemandQty(part.getPartPk(), dif);
				}  else if (po.getPartFrom().equalsIgnoreCase("TOOL ROOM")) {
				    this.toolDao.addToolOndemandQty(part.getPartPk(), dif);
				}
			}
		
			// The last-user stamp and the cost alarm run once, after all rows are updated, not per
			// part.
			this.dao.setWorkOrderLastUserName(this.itemPk.getWorkOrderNumber(), getLegalName());
			
			dao.alarmWorkOrderItemCost(this.itemPk);
		} catch(DBAccessException ex) {
			throw new BizException(ex, "WORK_ORDER_ITEM_ISSUE");
		}
		
		return firstIssue;	
	}
	
	/**
	 * Wraps a database failure in a BizException tagged "WORK_ORDER"; a null status is passed back
	 * for the caller to reject.
	 */
	private String getWorkOrderItemStatus(WorkOrderItemPK itemPk) throws BizException {
		String status = null;
		try {
			status = dao.getWorkOrderItemStatus(itemPk);
		} catch (DBAccessException ex) {
			throw new BizException(ex, "WORK_ORDER");
		}
		
		return status;
	}

}
