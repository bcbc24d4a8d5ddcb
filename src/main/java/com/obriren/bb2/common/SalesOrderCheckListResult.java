package com.obriren.bb2.common;

/**
 * A sales order to review, with the columns of the sales order lists.
 */
public class SalesOrderCheckListResult extends SalesOrderListResult
{
}
