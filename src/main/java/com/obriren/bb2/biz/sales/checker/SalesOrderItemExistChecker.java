/*
 * Checks whether a sales order item key is present in the database and throws a BizException when
 * the answer contradicts the wish given at construction. The inherited not-null check runs first.
 * The two-argument constructor demands that the item exists, while passing false demands that it
 * is absent. Database errors are rethrown as a BizException tagged SALES_ORDER.
 */
package com.obriren.bb2.biz.sales.checker;

import com.obriren.bb2.access.dao.SalesOrderDao;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.SalesOrderItemPK;

import org.apache.log4j.Logger;

public class SalesOrderItemExistChecker extends NotNullChecker {
	private static Logger logger = Logger
			.getLogger(SalesOrderItemExistChecker.class);
	/**
	 * Defaults to true: true requires the item to exist, false requires it not to exist.
	 */
	private boolean existIsMyWish = true;

	public SalesOrderItemExistChecker(String name, SalesOrderItemPK value) {
		this(name, value, true);
	}

	public SalesOrderItemExistChecker(String name, SalesOrderItemPK value,
			boolean existIsMyWish) {
		super(name, value);
		this.existIsMyWish = existIsMyWish;
	}

	public void execute() throws BizException {
		// Runs the inherited not-null check on the key before it is cast and looked up.
		super.execute();
		try {
			SalesOrderItemPK value = (SalesOrderItemPK) getValue();
			boolean isExist = false;

			isExist = new SalesOrderDao(getAccount())
					.isSalesOrderItemExist(value);
			if (existIsMyWish && !isExist) {// Must belong to ITEM_NOT_EXIST
				logger.debug("## SalesOrderItemExistChecker : "
						+ super.getName() + " " + value + " isn't exist.");
				// The message argument joins the order number and item number, so order SO1 item 3
				// is reported as SO1.3.
				throw new BizException(getName(),
						BIZReason.SALES_ORDER_ITEM_NOT_EXIST, value
								.getSalesOrderNumber()
								+ "."
								+ value.getSalesOrderItemNumber());
			}

			if (!existIsMyWish && isExist) {// Must belong to ITEM_HAS_EXIST
				logger.debug("## SalesOrderItemExistChecker : "
						+ super.getName() + " " + value + " has exist.");

				throw new BizException(getName(),
						BIZReason.SALES_ORDER_ITEM_HAS_EXIST, value
								.getSalesOrderNumber()
								+ "."
								+ value.getSalesOrderItemNumber());
			}
		} catch (DBAccessException ex) {
			throw new BizException(ex, "SALES_ORDER");
		}

	}

}
