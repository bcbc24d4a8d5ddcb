/*
 * Validates a sales order status change against the stored order, read through SalesOrderDao by
 * order number. A different new status is allowed from OPEN only if it is CLOSED or CANCELLED, and
 * from CANCELLED only if it is NOT REVIEWED. A stored NOT REVIEWED status has no restriction here.
 * An order with no stored record passes after the inherited non-empty check.
 */
package com.obriren.bb2.biz.sales.checker;

import com.obriren.bb2.access.dao.SalesOrderDao;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.SalesOrderListResult;
import com.obriren.bb2.common.SalesOrderVO;

import org.apache.log4j.Logger;

public class SalesOrderStatusChecker extends NotEmptyStringChecker {
	private static Logger logger = Logger
			.getLogger(SalesOrderStatusChecker.class);
	SalesOrderVO soVo = null;

	public SalesOrderStatusChecker(String name, SalesOrderVO soVo) {
		// A null order throws here on getStatus.
		super(name, soVo.getStatus());
		this.soVo = soVo;

	}

	public void execute() throws BizException {
		super.execute();
		SalesOrderListResult oldSo = getOldSalesOrderInfo(soVo.getSalesOrderNumber());
		if (oldSo != null) {

			if (!soVo.getStatus().equals(oldSo.getStatus())
					&& oldSo.getStatus().equals("OPEN")
					&& (!soVo.getStatus().equals("CLOSED") && !soVo
							.getStatus().equals("CANCELLED"))) {
				throw new BizException(getName(),
						BIZReason.STATUS_ONLY_CAN_CHANGE_TO_CLOSE_OR_CANCELLED);
			}
			// Example: CANCELLED to OPEN throws, while CANCELLED to NOT REVIEWED passes.
			if (oldSo.getStatus().equals("CANCELLED")
					&& !soVo.getStatus().equals(oldSo.getStatus())
					&& !soVo.getStatus().equals("NOT REVIEWED")) {
				throw new BizException(getName(),
						BIZReason.STATUS_ONLY_CAN_CHANGE_TO_NOTREVIEWED);
			}
		}
	}
	
	private SalesOrderListResult getOldSalesOrderInfo(String salesOrderNumber)
			throws BizException {
		try {
			return new SalesOrderDao(getAccount())
					.getSalesOrderInfo(salesOrderNumber);
		} catch (DBAccessException e) {
			// Database failures are rethrown with FIND_SALES_ORDER_ERROR.
			throw new BizException(e, "SALES_ORDER_ITEM",
					BIZReason.FIND_SALES_ORDER_ERROR);
		}
	}
}
