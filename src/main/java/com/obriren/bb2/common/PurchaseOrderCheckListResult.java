package com.obriren.bb2.common;

/**
 * A purchase order to approve, with the columns of the purchase order lists.
 */
public class PurchaseOrderCheckListResult extends PurchaseOrderListResult {
}
