/*
 * Issues several parts against one work order item: the constructor rejects an item whose status
 * is missing or CLOSED, and execute walks the part-to-quantity map and runs one single-issue
 * executer per entry with a positive quantity.
 */
package com.obriren.bb2.biz.wo.executer;

import com.obriren.bb2.access.dao.WorkOrderDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.WorkOrderItemPK;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.apache.log4j.Logger;

public class BatchAddWorkOrderItemIssueExecuter extends Executer {
	private static Logger logger = Logger.getLogger(BatchAddWorkOrderItemIssueExecuter.class);
	private LinkedHashMap<BB2Part, BigDecimal> map = null;
	private WorkOrderItemPK itemPk = null;

	public BatchAddWorkOrderItemIssueExecuter(WorkOrderItemPK itemPk, LinkedHashMap<BB2Part, BigDecimal> map,
			BB2Account account) throws BizException {
		this.setAccount(account);
		this.append(new NotNullChecker("BB2PART_ISSUED_LIST", map)).append(
				new NotNullChecker("WORKORDER_ITEM_PK", itemPk));
		String itemStatus = this.getWorkOrderItemStatus(itemPk);
		// The status check ignores case, and the error text joins order and item numbers, e.g.
		// W100 and 2 become W100.2.
		if (itemStatus == null || itemStatus.equalsIgnoreCase("CLOSED")) {
			throw new BizException("WORK_ORDER_ITEM", BIZReason.WORK_ORDER_ITEM_HAS_CLOSED, itemPk
					.getWorkOrderNumber()
					+ "." + itemPk.getWorkOrderItemNumber());
		}

		this.map = map;
		this.itemPk = itemPk;
	}

	@Override
	public Object execute() throws BizException {

		// An empty map does nothing and returns null.
		if (map.keySet().isEmpty() || map.values().isEmpty()) {
			return null;
		}

		// LinkedHashMap keeps insertion order, so issues are made in the order the caller added
		// parts; if one throws, earlier issues have already run and later ones do not.
		Iterator iter = map.keySet().iterator();
		while (iter.hasNext()) {
			BB2Part part = (BB2Part) iter.next();
			BigDecimal qty = map.get(part);
			// Entries with a null part, a part without a key or a null quantity are skipped, and
			// quantities of zero or less are skipped too, e.g. 0 or -1 skipped and 2.5 issued.
			if (part != null && part.getPartPk() != null && qty != null) {
				if (qty.compareTo(BigDecimal.ZERO) > 0) {
					new AddWorkOrderItemIssueExecuter(itemPk, part, qty,this.getAccount()).execute();
				}
			}
		}

		return null;
	}

	private String getWorkOrderItemStatus(WorkOrderItemPK itemPk) throws BizException {
		try {
			WorkOrderDao dao = new WorkOrderDao(getAccount());
			return dao.getWorkOrderItemStatus(itemPk);
		} catch (DBAccessException ex) {
			// DB errors from the status lookup are wrapped with the WORK_ORDER tag.
			throw new BizException(ex, "WORK_ORDER");
		}
	}
}
