/*
 * Carries one ship list item row for display. It joins the item's key and status with the
 * customer, ship-to, ship-via, required date, part, description, required quantity and comments.
 * getShipListItemVO turns the row into a new ShipListItemVO that holds only the key and status.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class ShipListItemVOResult implements Serializable {

	private ShipListItemPK pk;
	private String custId = "";
	private String shipTo = "";
	private String shipVia = "";
	/**
	 * Null until set. The required quantity, by contrast, starts at zero.
	 */
	private Date dateRequited;
	private String partNumber = "";
	private String partType = "";
	private String partFrom = "";
	private String description = "";
	private BigDecimal requiredQty = BigDecimal.ZERO;
	private String comments = "";
	private String status = "";

	public ShipListItemPK getPk() {
		return pk;
	}

	public void setPk(ShipListItemPK pk) {
		this.pk = pk;
	}

	public String getCustId() {
		return custId;
	}

	public void setCustId(String custId) {
		this.custId = custId;
	}

	public String getShipTo() {
		return shipTo;
	}

	public void setShipTo(String shipTo) {
		this.shipTo = shipTo;
	}

	public String getShipVia() {
		return shipVia;
	}

	public void setShipVia(String shipVia) {
		this.shipVia = shipVia;
	}

	public Date getDateRequited() {
		return dateRequited;
	}

	public void setDateRequited(Date dateRequited) {
		this.dateRequited = dateRequited;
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

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public BigDecimal getRequiredQty() {
		return requiredQty;
	}

	public void setRequiredQty(BigDecimal requiredQty) {
		this.requiredQty = requiredQty;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * The ship list item that this row stands for: its key and status.
	 */
	public ShipListItemVO getShipListItemVO() {
		// A fresh object on each call, so changes to it do not reach this row. The key object
		// itself is shared, not copied.
		ShipListItemVO item = new ShipListItemVO();
		// The key sets the new item's identity, so items made from rows with equal keys are equal
		// even if the other columns differ.
		item.setPk(pk);
		// Every other row field, such as comments or requiredQty, is dropped here.
		item.setStatus(status);
		return item;
	}
}
