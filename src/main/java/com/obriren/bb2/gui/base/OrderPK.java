package com.obriren.bb2.gui.base;

import com.obriren.bb2.common.PurchaseOrderItemPK;
import com.obriren.bb2.common.SalesOrderItemPK;
import com.obriren.bb2.common.WorkOrderItemPK;

/**
 * <pre>
 * A wrapper class used to get all kinds of pk (sales,purchase and work order) and  
 * combine them in a unified format(order number plus item number)  for display.    
 * </pre> 
 */
public class OrderPK {
	String pkString = "";

	/**
	 * Sales, purchase and work order PKs become "order.item"; any other object, null included,
	 * leaves the string empty.
	 */
	public OrderPK(Object pk) {
		if (pk instanceof PurchaseOrderItemPK) {
			PurchaseOrderItemPK poPk = (PurchaseOrderItemPK) pk;
			pkString = poPk.getPurchaseOrderNumber() + "."
					+ poPk.getPurchaseOrderItemNumber();
		} else if (pk instanceof SalesOrderItemPK) {
			SalesOrderItemPK soPk = (SalesOrderItemPK) pk;
			pkString = soPk.getSalesOrderNumber() + "."
					+ soPk.getSalesOrderItemNumber();
		}
		// This is a separate check rather than part of the else-if chain above. A work order PK is
		// matched here, so it still takes effect for that type.
		if (pk instanceof WorkOrderItemPK) {
			WorkOrderItemPK woPk = (WorkOrderItemPK) pk;
			pkString = woPk.getWorkOrderNumber() + "."
					+ woPk.getWorkOrderItemNumber();
		}
	}

	public String toString() {
		return pkString;
	}

}
