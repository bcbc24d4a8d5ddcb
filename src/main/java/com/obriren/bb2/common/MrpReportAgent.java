/*
 * Collects the options of a report request: a bill key and level, part filters by list, range and
 * type, order and customer filters, a date, and a set of boolean switches. Text filters start as
 * empty strings, the bill key, level, part list and date start null, and the switches start false.
 * It is a plain serializable bean with no logic of its own.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.Date;

public class MrpReportAgent implements Serializable {

	/**
	 * Null until set, as is level; level is an Integer, so an unset level stays distinct from
	 * zero.
	 */
	private BillPK billPk;
	private Integer level;
	/**
	 * Null by default, unlike the range bounds below, which default to empty strings, so an unset
	 * list and an unset range look different.
	 */
	private String[] partNumbers;
	/**
	 * From and to are kept exactly as given; nothing here checks that from sorts before to.
	 */
	private String partNumberFrom = "";
	private String partNumberTo = "";
	private String partType = "";
	/**
	 * Each of these filters is a free string, empty until set, and no value is checked against
	 * allowed codes here.
	 */
	private String makeBuy = "";
	private String buyerCode = "";
	private String commodityCode = "";
	private String customerId = "";
	private String salesOrderNumber = "";
	private String workOrderNumber = "";
	private String woProject = "";
	/**
	 * Null until set; the accessors are named getTDate and setTDate, which JavaBeans introspection
	 * reads as a property named "TDate".
	 */
	private Date tDate;
	/**
	 * A string, not a switch, unlike the list flags that follow.
	 */
	private String listUsage = "";
	/**
	 * Every switch defaults to false, so a request that sets none holds all options false.
	 */
	private boolean listAllDemand;
	private boolean listPastDue;
	private boolean listAllPart;
	private boolean listZeroNeedBefore;
	private boolean computeOrpSOWO;
	private boolean suppressPartOnorderEqualOrLargeOndemand;
	private boolean includeAssembly;
	private boolean leadTime;
	private boolean minQty;
	private boolean showOnDemand;
	private boolean showOnOrder;
	private boolean showNotReviewOrder;

	public BillPK getBillPk() {
		return billPk;
	}

	public void setBillPk(BillPK billPk) {
		this.billPk = billPk;
	}

	public Integer getLevel() {
		return level;
	}

	public void setLevel(Integer level) {
		this.level = level;
	}

	public String[] getPartNumbers() {
		return partNumbers;
	}

	/**
	 * Keeps the caller's array itself; later edits to that array show through getPartNumbers.
	 */
	public void setPartNumbers(String[] partNumbers) {
		this.partNumbers = partNumbers;
	}

	public String getPartNumberFrom() {
		return partNumberFrom;
	}

	public void setPartNumberFrom(String partNumberFrom) {
		this.partNumberFrom = partNumberFrom;
	}

	public String getPartNumberTo() {
		return partNumberTo;
	}

	public void setPartNumberTo(String partNumberTo) {
		this.partNumberTo = partNumberTo;
	}

	public String getPartType() {
		return partType;
	}

	public void setPartType(String partType) {
		this.partType = partType;
	}

	public String getMakeBuy() {
		return makeBuy;
	}

	public void setMakeBuy(String makeBuy) {
		this.makeBuy = makeBuy;
	}

	public String getBuyerCode() {
		return buyerCode;
	}

	public void setBuyerCode(String buyerCode) {
		this.buyerCode = buyerCode;
	}

	public String getCommodityCode() {
		return commodityCode;
	}

	public void setCommodityCode(String commodityCode) {
		this.commodityCode = commodityCode;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getSalesOrderNumber() {
		return salesOrderNumber;
	}

	public void setSalesOrderNumber(String salesOrderNumber) {
		this.salesOrderNumber = salesOrderNumber;
	}

	public String getWorkOrderNumber() {
		return workOrderNumber;
	}

	public void setWorkOrderNumber(String workOrderNumber) {
		this.workOrderNumber = workOrderNumber;
	}

	public String getWoProject() {
		return woProject;
	}

	public void setWoProject(String woProject) {
		this.woProject = woProject;
	}

	/**
	 * Returns the stored Date reference itself, so a caller that changes it also changes this
	 * request.
	 */
	public Date getTDate() {
		return tDate;
	}

	public void setTDate(Date tDate) {
		this.tDate = tDate;
	}

	public String getListUsage() {
		return listUsage;
	}

	public void setListUsage(String listUsage) {
		this.listUsage = listUsage;
	}

	public boolean isListAllDemand() {
		return listAllDemand;
	}

	public void setListAllDemand(boolean listAllDemand) {
		this.listAllDemand = listAllDemand;
	}

	public boolean isListPastDue() {
		return listPastDue;
	}

	public void setListPastDue(boolean listPastDue) {
		this.listPastDue = listPastDue;
	}

	public boolean isListAllPart() {
		return listAllPart;
	}

	public void setListAllPart(boolean listAllPart) {
		this.listAllPart = listAllPart;
	}

	public boolean isListZeroNeedBefore() {
		return listZeroNeedBefore;
	}

	public void setListZeroNeedBefore(boolean listZeroNeedBefore) {
		this.listZeroNeedBefore = listZeroNeedBefore;
	}

	public boolean isComputeOrpSOWO() {
		return computeOrpSOWO;
	}

	public void setComputeOrpSOWO(boolean computeOrpSOWO) {
		this.computeOrpSOWO = computeOrpSOWO;
	}

	public boolean isSuppressPartOnorderEqualOrLargeOndemand() {
		return suppressPartOnorderEqualOrLargeOndemand;
	}

	public void setSuppressPartOnorderEqualOrLargeOndemand(boolean suppressPartOnorderEqualOrLargeOndemand) {
		this.suppressPartOnorderEqualOrLargeOndemand = suppressPartOnorderEqualOrLargeOndemand;
	}

	public boolean isIncludeAssembly() {
		return includeAssembly;
	}

	public void setIncludeAssembly(boolean includeAssembly) {
		this.includeAssembly = includeAssembly;
	}

	public boolean isLeadTime() {
		return leadTime;
	}

	public void setLeadTime(boolean leadTime) {
		this.leadTime = leadTime;
	}

	public boolean isMinQty() {
		return minQty;
	}

	public void setMinQty(boolean minQty) {
		this.minQty = minQty;
	}

	public boolean isShowOnDemand() {
		return showOnDemand;
	}

	public void setShowOnDemand(boolean showOnDemand) {
		this.showOnDemand = showOnDemand;
	}

	public boolean isShowOnOrder() {
		return showOnOrder;
	}

	public void setShowOnOrder(boolean showOnOrder) {
		this.showOnOrder = showOnOrder;
	}

	public boolean isShowNotReviewOrder() {
		return showNotReviewOrder;
	}

	public void setShowNotReviewOrder(boolean showNotReviewOrder) {
		this.showNotReviewOrder = showNotReviewOrder;
	}
}
