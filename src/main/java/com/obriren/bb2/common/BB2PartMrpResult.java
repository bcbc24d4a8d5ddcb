/*
 * Carries a part's MRP breakdown on top of BB2PartInfo as five lists: purchase orders and work
 * orders on order, work orders and sales orders on demand, and orphaned sales orders. Each list
 * starts empty, so a caller can add to it through its getter without a null check. Each setter
 * replaces the whole list and stores whatever it is given, null included.
 */
package com.obriren.bb2.common;

import java.util.ArrayList;

public class BB2PartMrpResult extends BB2PartInfo implements java.io.Serializable {
	/**
	 * Raw lists: nothing here fixes the element type, so the code that fills a list and the code
	 * that reads it must agree on what it holds.
	 */
	private ArrayList purchaseOrderOnOrderResult = new ArrayList();

	private ArrayList workOrderOnOrderResult = new ArrayList();

	private ArrayList workOrderOnDemandResult = new ArrayList();

	private ArrayList salesOrderOnDemandResult = new ArrayList();

	private ArrayList salesOrderOrphanedResult = new ArrayList();

	/**
	 * Returns the live list rather than a copy, so changes made through it show in this result.
	 */
	public ArrayList getPurchaseOrderOnOrderResult() {
		return purchaseOrderOnOrderResult;
	}

	public void setPurchaseOrderOnOrderResult(ArrayList purchaseOrderOnOrderResult) {
		this.purchaseOrderOnOrderResult = purchaseOrderOnOrderResult;
	}

	public ArrayList getWorkOrderOnOrderResult() {
		return workOrderOnOrderResult;
	}

	public void setWorkOrderOnOrderResult(ArrayList workOrderOnOrderResult) {
		this.workOrderOnOrderResult = workOrderOnOrderResult;
	}

	public ArrayList getWorkOrderOnDemandResult() {
		return workOrderOnDemandResult;
	}

	public void setWorkOrderOnDemandResult(ArrayList workOrderOnDemandResult) {
		this.workOrderOnDemandResult = workOrderOnDemandResult;
	}

	public ArrayList getSalesOrderOnDemandResult() {
		return salesOrderOnDemandResult;
	}

	public void setSalesOrderOnDemandResult(ArrayList salesOrderOnDemandResult) {
		this.salesOrderOnDemandResult = salesOrderOnDemandResult;
	}

	public ArrayList getSalesOrderOrphanedResult() {
		return salesOrderOrphanedResult;
	}

	public void setSalesOrderOrphanedResult(ArrayList salesOrderOrphanedResult) {
		this.salesOrderOrphanedResult = salesOrderOrphanedResult;
	}
}
