package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * Stores the information necessary for the Pick List calculation
 * to be performed on a single work order item. This object
 * represents the item that needs to be issued.
 * 
 */
public class WoItemPickListResult implements Serializable {

	/**
	 * Holds the work order item key as given; null until setWoItemPk is called, since no default
	 * is assigned.
	 */
	private WorkOrderItemPK woItemPk;
	private PartPK partPk;
	/**
	 * Defaults to "INVENTORY", so a result built without setPartFrom reads as sourced from
	 * inventory.
	 */
	private String partFrom = "INVENTORY";
	private String revision = "";
	/**
	 * Change order starts as "00" rather than empty, unlike the other string fields.
	 */
	private String changeOrder = "00";
	private String description = "";
	private String partUnit = "";
	private String woStatus = "";
	private String woItemStatus = "";
	/**
	 * Quantity starts at zero, so getQuantity never returns null unless a caller sets null.
	 */
	private BigDecimal quantity = BigDecimal.ZERO;
	/**
	 * Each date default is taken from BB2TimeFactory when the object is built, not when it is
	 * read.
	 */
	private Date woDate = BB2TimeFactory.getBB2Time();
	private String workOrderItemComments = "";
	private String workOrderItemPrivateNotes = "";

	private String project = "";

	private String vendorId = "";
	private String vendorName = "";
	/**
	 * Starts as a new empty string, the same value as the "" defaults on the neighbouring fields.
	 */
	private String topOrder = new String();
	private Date dateRequired = BB2TimeFactory.getBB2Time();
	private Date startDate = BB2TimeFactory.getBB2Time();

	/**
	 * A raw Set, so the compiler does not check what element type goes into it.
	 */
	private Set refDocTwoes = new HashSet();

	/**
	 * setItems replaces this set with the caller's set, and getItems returns the same reference,
	 * so changes made through either are shared.
	 */
	private Set<WoItemPickListItemResult> items = new HashSet<WoItemPickListItemResult>();
	/**
	 * Assembly quantity also starts at zero, independent of quantity.
	 */
	private BigDecimal qtyAsm = BigDecimal.ZERO;

	/**
	 * Empty Default Constructor
	 */
	public WoItemPickListResult() {
	}

	// SETTERS
	public void setWoItemPk(WorkOrderItemPK woItemPk) {
		this.woItemPk = woItemPk;
	}

	public void setPartPk(PartPK partPk) {
		this.partPk = partPk;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setWoStatus(String woStatus) {
		this.woStatus = woStatus;
	}

	public void setWoItemStatus(String woItemStatus) {
		this.woItemStatus = woItemStatus;
	}

	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}

	public void setWoDate(Date woDate) {
		this.woDate = woDate;
	}

	public void setItems(Set<WoItemPickListItemResult> items) {
		this.items = items;
	}

	public void setQtyAsm(BigDecimal qtyAsm) {
		this.qtyAsm = qtyAsm;
	}

	// GETTERS
	public WorkOrderItemPK getWoItemPk() {
		return this.woItemPk;
	}

	public PartPK getPartPk() {
		return this.partPk;
	}

	public String getPartFrom() {
		return this.partFrom;
	}

	public String getDescription() {
		return this.description;
	}

	public String getWoStatus() {
		return this.woStatus;
	}

	public String getWoItemStatus() {
		return this.woItemStatus;
	}

	public BigDecimal getQuantity() {
		return this.quantity;
	}

	public Date getWoDate() {
		return this.woDate;
	}

	public Set<WoItemPickListItemResult> getItems() {
		return this.items;
	}

	public BigDecimal getQtyAsm() {
		return this.qtyAsm;
	}

	/**
	 * @return the refDocTwoes
	 */
	public Set getRefDocTwoes() {
		return refDocTwoes;
	}

	/**
	 * @param refDocTwoes
	 *            the refDocTwoes to set
	 */
	public void setRefDocTwoes(Set refDocTwoes) {
		this.refDocTwoes = refDocTwoes;
	}

	public String getChangeOrder() {
		return changeOrder;
	}

	public void setChangeOrder(String changeOrder) {
		this.changeOrder = changeOrder;
	}

	public String getRevision() {
		return revision;
	}

	public void setRevision(String revision) {
		this.revision = revision;
	}

	/**
	 * @return the workOrderItemComments
	 */
	public String getWorkOrderItemComments() {
		return workOrderItemComments;
	}

	/**
	 * @param workOrderItemComments
	 *            the workOrderItemComments to set
	 */
	public void setWorkOrderItemComments(String workOrderItemComments) {
		this.workOrderItemComments = workOrderItemComments;
	}

	/**
	 * @return the workOrderItemPrivateNotes
	 */
	public String getWorkOrderItemPrivateNotes() {
		return workOrderItemPrivateNotes;
	}

	/**
	 * @param workOrderItemPrivateNotes
	 *            the workOrderItemPrivateNotes to set
	 */
	public void setWorkOrderItemPrivateNotes(String workOrderItemPrivateNotes) {
		this.workOrderItemPrivateNotes = workOrderItemPrivateNotes;
	}

	/**
	 * @return the project
	 */
	public String getProject() {
		return project;
	}

	/**
	 * @param project
	 *            the project to set
	 */
	public void setProject(String project) {
		this.project = project;
	}

	/**
	 * @return the vendorId
	 */
	public String getVendorId() {
		return vendorId;
	}

	/**
	 * @param vendorId
	 *            the vendorId to set
	 */
	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	/**
	 * @return the vendorName
	 */
	public String getVendorName() {
		return vendorName;
	}

	/**
	 * @param vendorName
	 *            the vendorName to set
	 */
	public void setVendorName(String vendorName) {
		this.vendorName = vendorName;
	}

	/**
	 * @return the topOrder
	 */
	public String getTopOrder() {
		return topOrder;
	}

	/**
	 * @param topOrder
	 *            the topOrder to set
	 */
	public void setTopOrder(String topOrder) {
		this.topOrder = topOrder;
	}

	/**
	 * @return the dateRequired
	 */
	public Date getDateRequired() {
		return dateRequired;
	}

	/**
	 * @param dateRequired
	 *            the dateRequired to set
	 */
	public void setDateRequired(Date dateRequired) {
		this.dateRequired = dateRequired;
	}

	/**
	 * @return the startDate
	 */
	public Date getStartDate() {
		return startDate;
	}

	/**
	 * @param startDate
	 *            the startDate to set
	 */
	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	/**
	 * @return the partUnit
	 */
	public String getPartUnit() {
		return partUnit;
	}

	/**
	 * @param partUnit
	 *            the partUnit to set
	 */
	public void setPartUnit(String partUnit) {
		this.partUnit = partUnit;
	}

}
