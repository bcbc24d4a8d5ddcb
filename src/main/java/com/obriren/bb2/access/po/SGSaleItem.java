/*
 * Holds one sales line item, with customer, order, work order, part and shipping fields, all
 * exposed through plain getters and setters. The Long ii is the only field read by equals,
 * hashCode and toString, so it alone decides identity. Strings default to empty and quantity to
 * BigDecimal.ZERO, while ii and dateShipped stay null until set.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class SGSaleItem extends PO implements Serializable
{
	/**
	 * A boxed Long, so it is null on a new item. All items whose ii is null compare equal and
	 * share the hash 629, which is 17 times 37 from HashCodeBuilder's defaults.
	 */
	private Long ii;
	private String comments = "";
	private String custID = "";
	private String custPONumber = "";
	/**
	 * Null until set. The getter returns the stored Date instance itself, so edits made to it show
	 * up in this item.
	 */
	private Date dateShipped;
	private String description = "";
	private String mfg = "";
	private String modelNumber = "";
	private String mpn = "";
	private String partFrom = "";
	private String partNumber = "";
	private String partType = "";
	/**
	 * Starts at BigDecimal.ZERO rather than null, but setQuantity stores whatever it receives,
	 * including null.
	 */
	private BigDecimal quantity = BigDecimal.ZERO;
	private String revision = "";
	private String salesOrderItemNumber = "";
	private String salesOrderNumber = "";
	private String serialNumber = "";
	private String unit = "";
	private String workOrderItemNumber = "";
	private String workOrderNumber = "";
	private String catalog = "";

	public SGSaleItem() {}

	public Long getIi() {
		return ii;
	}

	/**
	 * There is no check on the value. Setting a different ii on an item already stored in a
	 * hash-based collection changes its hashCode, and the collection can no longer locate it.
	 */
	public void setIi(Long ii) {
		this.ii = ii;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getCustID() {
		return custID;
	}

	public void setCustID(String custID) {
		this.custID = custID;
	}

	public String getCustPONumber() {
		return custPONumber;
	}

	public void setCustPONumber(String custPONumber) {
		this.custPONumber = custPONumber;
	}

	public Date getDateShipped() {
		return dateShipped;
	}

	public void setDateShipped(Date dateShipped) {
		this.dateShipped = dateShipped;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getMfg() {
		return mfg;
	}

	public void setMfg(String mfg) {
		this.mfg = mfg;
	}

	public String getModelNumber() {
		return modelNumber;
	}

	public void setModelNumber(String modelNumber) {
		this.modelNumber = modelNumber;
	}

	public String getMpn() {
		return mpn;
	}

	public void setMpn(String mpn) {
		this.mpn = mpn;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}

	public String getPartNumber() {
		return partNumber;
	}

	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

	public String getPartType() {
		return partType;
	}

	public void setPartType(String partType) {
		this.partType = partType;
	}

	public BigDecimal getQuantity() {
		return quantity;
	}

	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}

	public String getRevision() {
		return revision;
	}

	public void setRevision(String revision) {
		this.revision = revision;
	}

	public String getSalesOrderItemNumber() {
		return salesOrderItemNumber;
	}

	public void setSalesOrderItemNumber(String salesOrderItemNumber) {
		this.salesOrderItemNumber = salesOrderItemNumber;
	}

	public String getSalesOrderNumber() {
		return salesOrderNumber;
	}

	public void setSalesOrderNumber(String salesOrderNumber) {
		this.salesOrderNumber = salesOrderNumber;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getWorkOrderItemNumber() {
		return workOrderItemNumber;
	}

	public void setWorkOrderItemNumber(String workOrderItemNumber) {
		this.workOrderItemNumber = workOrderItemNumber;
	}

	public String getWorkOrderNumber() {
		return workOrderNumber;
	}

	public void setWorkOrderNumber(String workOrderNumber) {
		this.workOrderNumber = workOrderNumber;
	}

	public String getCatalog() {
		return catalog;
	}

	public void setCatalog(String catalog) {
		this.catalog = catalog;
	}

	/**
	 * Prints only ii, for example com.obriren.bb2.access.po.SGSaleItem@1a2b[ii=42], so no other
	 * field reaches the log.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("ii", ii)
			.toString();
	}

	/**
	 * EqualsBuilder compares the two Long values with equals, so items whose ii is 42 match even
	 * when they hold different Long objects.
	 */
	public boolean equals(Object other) {
		if ( !(other instanceof SGSaleItem) ) return false;
		SGSaleItem castOther = (SGSaleItem) other;
		return new EqualsBuilder()
			.append(this.ii, castOther.ii)
			.isEquals();
	}

	/**
	 * Must read the same field as equals. Adding a field here without adding it there, or the
	 * reverse, breaks the rule that equal objects have equal hashes.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(ii)
			.toHashCode();
	}
}
