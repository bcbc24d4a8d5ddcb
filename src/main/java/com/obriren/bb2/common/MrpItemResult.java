package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Gathers one part's results: its key, basic info and inventory, the quantities that must be
 * ordered, and lists of the orders and demands behind them. Quantities start at zero and lists
 * start empty, so a part with nothing to report still reads without null checks. The lists are raw
 * and their element types are not fixed here; getters return the live lists and setters replace
 * them.
 */
public class MrpItemResult implements Serializable {

	/**
	 * The part key, basic info and inventory are null until set.
	 */
	private PartPK part;
	private PartBasicInfo partBasicInfo;
	private PartInventoryVO partInventory;
	/**
	 * Null until set, unlike the quantities below, which start at zero.
	 */
	private Date beforeDate;
	private BigDecimal mustOrderBefore = BigDecimal.ZERO;
	private BigDecimal mustOrder = BigDecimal.ZERO;
	/**
	 * The not-reviewed totals are stored values, not sums of the lists; nothing here keeps them in
	 * step with soNotReviewedOnDemandList or the not-approved lists.
	 */
	private BigDecimal notReviewedOnOrderQty = BigDecimal.ZERO;
	private BigDecimal notReviewedOnDemandQty = BigDecimal.ZERO;
	/**
	 * Each holds a single order key or null, so at most one short item and one late item is kept
	 * per part.
	 */
	private OrderPK shortItemPk;
	private OrderPK lateItemPk;
	/**
	 * A raw list whose element type is not fixed here, so readers must cast its entries; the same
	 * holds for the nine lists that follow.
	 */
	private List monthsInfo = new ArrayList();
	private List soOnDemandList = new ArrayList();
	private List stockOnDemandList = new ArrayList();
	private List orphanedWoOnDemandList = new ArrayList();
	private List orphanedSoOnDemandList = new ArrayList();
	private List poOnOrderList = new ArrayList();
	private List woOnOrderList = new ArrayList();
	private List poNotApprovedOnOrderList = new ArrayList();
	private List woNotApprovedOnOrderList = new ArrayList();
	private List soNotReviewedOnDemandList = new ArrayList();

	public PartPK getPart() {
		return part;
	}

	public void setPart(PartPK part) {
		this.part = part;
	}

	public PartBasicInfo getPartBasicInfo() {
		return partBasicInfo;
	}

	public void setPartBasicInfo(PartBasicInfo partBasicInfo) {
		this.partBasicInfo = partBasicInfo;
	}

	public PartInventoryVO getPartInventory() {
		return partInventory;
	}

	public void setPartInventory(PartInventoryVO partInventory) {
		this.partInventory = partInventory;
	}

	public Date getBeforeDate() {
		return beforeDate;
	}

	public void setBeforeDate(Date beforeDate) {
		this.beforeDate = beforeDate;
	}

	public BigDecimal getMustOrderBefore() {
		return mustOrderBefore;
	}

	public void setMustOrderBefore(BigDecimal mustOrderBefore) {
		this.mustOrderBefore = mustOrderBefore;
	}

	public BigDecimal getMustOrder() {
		return mustOrder;
	}

	public void setMustOrder(BigDecimal mustOrder) {
		this.mustOrder = mustOrder;
	}

	public BigDecimal getNotReviewedOnOrderQty() {
		return notReviewedOnOrderQty;
	}

	public void setNotReviewedOnOrderQty(BigDecimal notReviewedOnOrderQty) {
		this.notReviewedOnOrderQty = notReviewedOnOrderQty;
	}

	public BigDecimal getNotReviewedOnDemandQty() {
		return notReviewedOnDemandQty;
	}

	public void setNotReviewedOnDemandQty(BigDecimal notReviewedOnDemandQty) {
		this.notReviewedOnDemandQty = notReviewedOnDemandQty;
	}

	public OrderPK getShortItemPk() {
		return shortItemPk;
	}

	public void setShortItemPk(OrderPK shortItemPk) {
		this.shortItemPk = shortItemPk;
	}

	public OrderPK getLateItemPk() {
		return lateItemPk;
	}

	public void setLateItemPk(OrderPK lateItemPk) {
		this.lateItemPk = lateItemPk;
	}

	/**
	 * Returns the live list, so adding to it changes this result directly.
	 */
	public List getMonthsInfo() {
		return monthsInfo;
	}

	/**
	 * Replaces the list; passing null makes getMonthsInfo return null instead of an empty list.
	 */
	public void setMonthsInfo(List monthsInfo) {
		this.monthsInfo = monthsInfo;
	}

	public List getSoOnDemandList() {
		return soOnDemandList;
	}

	public void setSoOnDemandList(List soOnDemandList) {
		this.soOnDemandList = soOnDemandList;
	}

	public List getStockOnDemandList() {
		return stockOnDemandList;
	}

	public void setStockOnDemandList(List stockOnDemandList) {
		this.stockOnDemandList = stockOnDemandList;
	}

	public List getOrphanedWoOnDemandList() {
		return orphanedWoOnDemandList;
	}

	public void setOrphanedWoOnDemandList(List orphanedWoOnDemandList) {
		this.orphanedWoOnDemandList = orphanedWoOnDemandList;
	}

	public List getOrphanedSoOnDemandList() {
		return orphanedSoOnDemandList;
	}

	public void setOrphanedSoOnDemandList(List orphanedSoOnDemandList) {
		this.orphanedSoOnDemandList = orphanedSoOnDemandList;
	}

	public List getPoOnOrderList() {
		return poOnOrderList;
	}

	public void setPoOnOrderList(List poOnOrderList) {
		this.poOnOrderList = poOnOrderList;
	}

	public List getWoOnOrderList() {
		return woOnOrderList;
	}

	public void setWoOnOrderList(List woOnOrderList) {
		this.woOnOrderList = woOnOrderList;
	}

	public List getPoNotApprovedOnOrderList() {
		return poNotApprovedOnOrderList;
	}

	public void setPoNotApprovedOnOrderList(List poNotApprovedOnOrderList) {
		this.poNotApprovedOnOrderList = poNotApprovedOnOrderList;
	}

	public List getWoNotApprovedOnOrderList() {
		return woNotApprovedOnOrderList;
	}

	public void setWoNotApprovedOnOrderList(List woNotApprovedOnOrderList) {
		this.woNotApprovedOnOrderList = woNotApprovedOnOrderList;
	}

	public List getSoNotReviewedOnDemandList() {
		return soNotReviewedOnDemandList;
	}

	public void setSoNotReviewedOnDemandList(List soNotReviewedOnDemandList) {
		this.soNotReviewedOnDemandList = soNotReviewedOnDemandList;
	}
}
