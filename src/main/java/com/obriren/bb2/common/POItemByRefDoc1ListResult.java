package com.obriren.bb2.common;

import java.io.Serializable;

/**
 * An item of a purchase order that refers (reference doc one) to another order; shown in the
 * purchase order item list, so it has that list's row.
 */
public class POItemByRefDoc1ListResult extends PurchaseOrderItemListResult implements Serializable {


}
