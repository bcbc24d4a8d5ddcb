/*
 * Validates a status change on a sales order item against the stored status fetched through
 * SalesOrderDao. From NOT REVIEWED or OPEN, a different new status must be CLOSED or CANCELLED.
 * From CANCELLED, it may only go back to NOT REVIEWED. When no stored item is found, only the
 * inherited non-empty status check applies.
 */
package com.obriren.bb2.biz.sales.checker;

import com.obriren.bb2.access.dao.SalesOrderDao;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.SalesOrderItemListResult;
import com.obriren.bb2.common.SalesOrderItemPK;
import com.obriren.bb2.common.SalesOrderItemVO;

public class SalesOrderItemStatusChecker extends NotEmptyStringChecker {
	SalesOrderItemVO soiVo = null;

	public SalesOrderItemStatusChecker(String name, SalesOrderItemVO soiVo) {
		// The status passed up is what the inherited non-empty check validates; a null item throws
		// here.
		super(name, soiVo.getStatus());
		this.soiVo = soiVo;

	}

	public void execute() throws BizException {
		super.execute();
		SalesOrderItemListResult oldItem = getOldSalesOrderItemInfo(soiVo
				.getPk());
		if (oldItem != null) {
			// Example: stored OPEN to new NOT REVIEWED throws, stored OPEN to CLOSED passes, and
			// an unchanged status never throws.
			if (!soiVo.getStatus().equals(oldItem.getStatus())
					&& (oldItem.getStatus().equals("NOT REVIEWED") || oldItem
							.getStatus().equals("OPEN"))
					&& (!soiVo.getStatus().equals("CLOSED") && !soiVo
							.getStatus().equals("CANCELLED"))) {
				throw new BizException(getName(),
						BIZReason.STATUS_ONLY_CAN_CHANGE_TO_CLOSE_OR_CANCELLED);
			}
			if (oldItem.getStatus().equals("CANCELLED")
					&& !soiVo.getStatus().equals(oldItem.getStatus())
					&& !soiVo.getStatus().equals("NOT REVIEWED")) {
				throw new BizException(getName(),
						BIZReason.STATUS_ONLY_CAN_CHANGE_TO_NOTREVIEWED);
			}
		}
	}

	private SalesOrderItemListResult getOldSalesOrderItemInfo(SalesOrderItemPK pk)
			throws BizException {
		try {
			// Database failures are rethrown with FIND_SALES_ORDER_ITEM_ERROR.
			return new SalesOrderDao(getAccount()).getSalesOrderItemInfo(pk);
		} catch (DBAccessException e) {
			throw new BizException(e, "SALES_ORDER_ITEM",
					BIZReason.FIND_SALES_ORDER_ITEM_ERROR);
		}
	}
}
