/*
 * Checks a work order item's manufacturing status against the state the caller expects, given by
 * setupIsMyWish. execute reads the status through WorkOrderDao for the current account and
 * compares it case-insensitively. When setup is expected, a stored status of NOT SETUP fails; when
 * it is not expected, a stored status of SETUP fails. Any other status value passes in both modes.
 */
package com.obriren.bb2.biz.wo.checker;

import com.obriren.bb2.access.dao.WorkOrderDao;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.WorkOrderItemPK;

import org.apache.log4j.Logger;

public class WorkOrderItemMfgStatusChecker extends NotNullChecker {
	private static Logger logger = Logger
			.getLogger(WorkOrderItemMfgStatusChecker.class);
	/**
	 * True means the item must already be set up. The two-argument constructor leaves it false, so
	 * that form rejects items that are already SETUP.
	 */
	private boolean setupIsMyWish = false;
	public WorkOrderItemMfgStatusChecker(String name,
			WorkOrderItemPK value) {
		super(name, value);
		setupIsMyWish = false;
	}
	public WorkOrderItemMfgStatusChecker(String name,
			WorkOrderItemPK value,boolean setupIsMyWish) {
		super(name, value);
		this.setupIsMyWish = setupIsMyWish;
	}

	public void execute() throws BizException {

		super.execute();
		try {
			WorkOrderItemPK itemPk = (WorkOrderItemPK) (getValue());
			String mfgStatus="";
			mfgStatus = new WorkOrderDao(getAccount())
					.getWorkOrderItemMfgStatus(itemPk);
			// Example: with setupIsMyWish true and a stored status of 'not setup',
			// equalsIgnoreCase matches, so the NOT_SETUP reason is thrown with the argument
			// 'orderNumber.itemNumber'.
			if (setupIsMyWish && mfgStatus.equalsIgnoreCase("NOT SETUP")) {
				logger
						.debug("## WorkOrderItemMfgStatusChecker : "
								+ super.getName()
								+ " MfgStatus ='NOT SETUP',but 'SETUP' requested. ");
				throw new BizException(getName(),
						BIZReason.WORK_ORDER_ITEM_MFG_STATUS_NOT_SETUP, 
							itemPk.getWorkOrderNumber()+"."+itemPk.getWorkOrderItemNumber());
			}else if(!setupIsMyWish && mfgStatus.equalsIgnoreCase("SETUP")) {
				logger
						.debug("## WorkOrderItemMfgStatusChecker : "
								+ super.getName()
								+ " MfgStatus ='SETUP',but 'NOT SETUP' requested. ");
				throw new BizException(getName(),
						BIZReason.WORK_ORDER_ITEM_MFG_STATUS_HAS_SETUP, 
							itemPk.getWorkOrderNumber()+"."+itemPk.getWorkOrderItemNumber());
			}
		} catch (DBAccessException ex) {
			// Lookup failures become a BizException tagged WORK_ORDER_ITEM.
			throw new BizException(ex, "WORK_ORDER_ITEM");
		}

	}

}
