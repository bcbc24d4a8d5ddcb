/*
 * Holds one received order item and a set of detail rows, one per destination, and keeps those
 * rows consistent with the item. Setting the cost runs refresh, which fills in defaults on each
 * row, copies the item's cost into every row and recomputes the total received quantity as the sum
 * of the row quantities. getOneLocations reads the same rows back to build a display list of
 * warehouse locations. Equality and hashing use only the order item number.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class ReceiverItemAgent implements Serializable {
	private String orderItemNumber = "";
	private BigDecimal freight = BigDecimal.ZERO;
	private String condition = "";
	private String comments = "";
	private String serial = "";
	private String lot = "";
	private BigDecimal totalReceivedQty = BigDecimal.ZERO;
	/**
	 * No default, so cost stays null until setCost; refresh copies it into every detail row as is,
	 * null included.
	 */
	private BigDecimal cost;
	private Set<ReceiverItemDetailAgent> receivedToDetails = new HashSet<ReceiverItemDetailAgent>();
	/**
	 * Default value that refresh and adjustNaRecTobyPartNumber both restore.
	 */
	private String naRecTo = "REFDOC";
	private String receiverNumber="";
	private String irNumber="";
	public String getReceiverNumber() {
		return receiverNumber;
	}

	public void setReceiverNumber(String receiverNumber) {
		this.receiverNumber = receiverNumber;
	}

	public void setOrderItemNumber(String orderItemNumber) {
		this.orderItemNumber = orderItemNumber;
	}

	public void setFreight(BigDecimal freight) {
		this.freight = freight;
	}

	public void setCondition(String condition) {
		this.condition = condition;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public void setSerial(String serial) {
		this.serial = serial;
	}

	public void setLot(String lot) {
		this.lot = lot;
	}

	/**
	 * Replacing the set does not recompute totalReceivedQty; call refresh or setCost afterwards.
	 * refresh iterates this set directly, so it must not be null when refresh runs.
	 */
	public void setReceivedToDetails(Set<ReceiverItemDetailAgent> receivedToDetails) {
		this.receivedToDetails = receivedToDetails;
	}

	/**
	 * Private because only refresh writes the total, so it reflects the detail rows as of the last
	 * refresh.
	 */
	private void setTotalReceivedQty(BigDecimal totalReceivedQty) {
		this.totalReceivedQty = totalReceivedQty;
	}

	/**
	 * The new cost reaches all detail rows at once because refresh runs right after the
	 * assignment.
	 */
	public void setCost(BigDecimal cost) {
		this.cost = cost;
		this.refresh();
	}

	public String getOrderItemNumber() {
		return orderItemNumber;
	}

	public BigDecimal getFreight() {
		return freight;
	}

	public String getCondition() {
		return condition;
	}

	public String getComments() {
		return comments;
	}

	public String getSerial() {
		return serial;
	}

	public String getLot() {
		return lot;
	}

	public Set<ReceiverItemDetailAgent> getReceivedToDetails() {
		return receivedToDetails;
	}

	public BigDecimal getTotalReceivedQty() {
		return totalReceivedQty;
	}

	public BigDecimal getCost() {
		return cost;
	}
	
	public String getNaRecTo() {
		return naRecTo;
	}

	public void setNaRecTo(String naRecTo) {
		this.naRecTo = naRecTo;
	}

	/**
	 * Null entries are skipped. For every other row, each row's receivedTo and receivedQty must be
	 * non-null, because the loop calls methods on them. Example: rows with quantities 2 and 3 give
	 * a total of 5.
	 */
	public void refresh() {
		// set the cost for each ReceiverItemDetailAgent to the same value
		Iterator it = getReceivedToDetails().iterator();
		ReceiverItemDetailAgent detail;
		BigDecimal totalQty = BigDecimal.ZERO;

		while (it.hasNext()) {
			detail = (ReceiverItemDetailAgent) it.next();
			if (detail == null) {
				continue;
			}
			if (detail.getIsGroup() == null) {
				detail.setIsGroup(new Boolean(true)); // set to true if null
			}
			// A blank destination becomes WAREHOUSE, which is what getOneLocations later matches.
			if (detail.getReceivedTo().equalsIgnoreCase("")) {
				detail.setReceivedTo("WAREHOUSE"); // set to WAREHOUSE if empty
			}
			detail.setCost(this.getCost());
			totalQty = totalQty.add(detail.getReceivedQty());
		}
		
		// A null or whitespace-only naRecTo falls back to REFDOC, so getNaRecTo is non-blank after
		// refresh.
		if(this.getNaRecTo()==null || "".equals(this.getNaRecTo().trim())){
			this.setNaRecTo("REFDOC");
		}
		// An empty detail set leaves the total at ZERO.
		this.setTotalReceivedQty(totalQty);
	}

	/**
	 * Skips rows with zero received quantity and rows whose destination is not WAREHOUSE, ignoring
	 * case, then joins the remaining locations with " / ". The order follows set iteration, which
	 * a HashSet does not fix. Example: locations A (qty 1) and B (qty 4) give "A / B" or "B / A";
	 * a null or empty set gives "".
	 */
	public String getOneLocations() {
		String locations = "";
		int ii = 0;

		if (this.receivedToDetails == null || this.receivedToDetails.isEmpty()) {
			return locations;
		}

		for (ReceiverItemDetailAgent detail : this.receivedToDetails) {
			if (detail.getReceivedQty().compareTo(BigDecimal.ZERO) != 0) {
				if ("WAREHOUSE".equalsIgnoreCase(detail.getReceivedTo())) {
					if ("".equalsIgnoreCase(locations)) {
						locations += detail.getLocation();
					} else {
						locations += " / " + detail.getLocation();
					}
					ii++;
				}
			}

		}

		return locations;
	}

	/**
	 * Any part number other than NA, after trimming and ignoring case, resets naRecTo to REFDOC. A
	 * null part number or NA leaves the value unchanged.
	 */
	public void adjustNaRecTobyPartNumber(String partNumber){
		if(partNumber!=null && !"NA".equals(partNumber.trim().toUpperCase())){
			this.setNaRecTo("REFDOC");
		}
	}
	
	

	/**
	 * Returns a string object for debugging purposes
	 * 
	 * @return String
	 */
	public String toString() {
		return new ToStringBuilder(this).append("OrderItemNumber",
				this.getOrderItemNumber()).toString();
	}

	/**
	 * Checks for identity of objects of this type.
	 * 
	 * @param other
	 * @return boolean
	 */
	public boolean equals(Object other) {

		// instanceof is false for null, so null is never equal. Agents with the same order item
		// number are equal whatever their details, so a HashSet keeps only one of them.
		if (!(other instanceof ReceiverItemAgent))
			return false;

		ReceiverItemAgent castOther = (ReceiverItemAgent) other;

		return new EqualsBuilder().append(this.getOrderItemNumber(),
				castOther.getOrderItemNumber()).isEquals();
	}

	/**
	 * Returns a hash code for this object.
	 * 
	 * @return int
	 */
	public int hashCode() {
		// Uses the same single field as equals so that equal agents hash alike.
		return new HashCodeBuilder().append(this.getOrderItemNumber())
				.toHashCode();
	}

	public String getIrNumber() {
		return irNumber;
	}

	public void setIrNumber(String irNumber) {
		this.irNumber = irNumber;
	}
}
