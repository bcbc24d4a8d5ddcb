/*
 * Validates the keys of each item in a sales order. Each item key must be non-null and carry the
 * order's own number. Each manufacturer line under an item must match both the item's order number
 * and its item number. A mismatch throws a BizException at once, naming the offending key as
 * order.item or order.item.ii. Item-number format checks are not run here; they are registered as
 * LegalSalesOrderItemNumberChecker units through the inherited addUnit.
 */
package com.obriren.bb2.biz.sales.checker;

import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.SalesOrderItemManufacturerVO;
import com.obriren.bb2.common.SalesOrderItemVO;
import com.obriren.bb2.common.SalesOrderVO;

import java.util.Iterator;

public class SalesOrderItemPKChecker extends NotNullChecker {
	public SalesOrderItemPKChecker(String name, SalesOrderVO soVo) {
		super(name, soVo);
	}

	public void execute() throws BizException {
		// The inherited check runs on the order object before its items are walked.
		super.execute();

		SalesOrderVO soVo = (SalesOrderVO) getValue();
		if (soVo != null) {
			// getSalesOrderItems is dereferenced without a null test, so the order must carry a
			// list, which may be empty.
			if (soVo.getSalesOrderItems().size() > 0) {
				Iterator iter = soVo.getSalesOrderItems().iterator();
				while (iter.hasNext()) {
					SalesOrderItemVO item = (SalesOrderItemVO) iter.next();
					// A null item key fails here, before getPk() is dereferenced in the
					// comparisons below.
					new NotNullChecker("ITEM_PK", item.getPk()).execute();

					if (!item.getPk().getSalesOrderNumber().equals(
							soVo.getSalesOrderNumber())) {
						throw new BizException("SALES_ORDER_ITEM",
								BIZReason.SALES_ORDER_ITEM_PK_WRONG, item
										.getPk().getSalesOrderNumber()
										+ "."
										+ item.getPk()
												.getSalesOrderItemNumber());
					}

					// Item-number format validation is added as a unit rather than executed
					// immediately.
					addUnit(new LegalSalesOrderItemNumberChecker(
							"SALES_ORDER_ITEM_NUMBER", item.getPk()
									.getSalesOrderItemNumber()));

					// #########for MFG###############
					if (item.getSalesOrderItemManufacturer() != null
							&& item.getSalesOrderItemManufacturer().size() > 0) {
						Iterator mfgIt = item.getSalesOrderItemManufacturer()
								.iterator();
						while (mfgIt.hasNext()) {
							SalesOrderItemManufacturerVO mfgItem = (SalesOrderItemManufacturerVO) mfgIt
									.next();

							new NotNullChecker("MFG_ITEM_PK", mfgItem.getPk())
									.execute();
							// Both comparisons throw the same reason, with the manufacturer key in
							// the message, for example SO1.2.1.
							if (!mfgItem.getPk().getSalesOrderItemNumber()
									.equals(
											item.getPk()
													.getSalesOrderItemNumber())) {
								throw new BizException(
										"SALES_ORDER_ITEM_MFG",
										BIZReason.SALES_ORDER_ITEM_MFG_PK_WRONG,
										mfgItem.getPk().getSalesOrderNumber()
												+ "."
												+ mfgItem.getPk()
														.getSalesOrderItemNumber()
												+ "." + mfgItem.getPk().getIi());
							}

							if (!mfgItem.getPk().getSalesOrderNumber().equals(
									item.getPk().getSalesOrderNumber())) {
								throw new BizException(
										"SALES_ORDER_ITEM_MFG",
										BIZReason.SALES_ORDER_ITEM_MFG_PK_WRONG,
										mfgItem.getPk().getSalesOrderNumber()
												+ "."
												+ mfgItem.getPk()
														.getSalesOrderItemNumber()
												+ "." + mfgItem.getPk().getIi());
							}

						}

					}

				}
			}

		}

	}
}
