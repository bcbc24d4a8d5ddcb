/*
 * Holds a work order: its number, the bill-to, ship-to and vendor parties both by id and as
 * address objects, money figures as BigDecimal, status and approval data, dates, comments, two
 * flags, a version, and sets of items and boilerplates. Every accessor stores or returns its field
 * unchanged. No method derives one amount from others or keeps the ids and address objects in
 * step. Unlike neighbouring classes, toString, equals and hashCode read workOrderNumber from the
 * field directly rather than through the getter.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Set;
import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class WorkOrder extends PO implements Serializable {

	private Date approved;
	private String approvedBy = "";
	private String billToId = "";
	private String changeOrder = "";
	private String companyUnitId = "";
	private String currency = "";
	private String debitAccount = "";
	/**
	 * entered, approved, lastChangeDate, adate and delivery all start null, so format or compare
	 * them only after a null check.
	 */
	private Date entered;
	/**
	 * Money fields start at BigDecimal.ZERO rather than null, so a new order can be summed without
	 * null checks. subTotal, totalTax, totalFreight and grantTotal are each stored as set and are
	 * not recomputed here.
	 */
	private BigDecimal grantTotal = BigDecimal.ZERO;
	private String language = "";
	private Date lastChangeDate;
	private String lastChangeUser = "";
	private String originator = "";
	private String project = "";
	private String shipToId = "";
	private String shipVia = "";
	private String status = "";
	private BigDecimal subTotal = BigDecimal.ZERO;
	private String terms = "";
	private BigDecimal totalTax = BigDecimal.ZERO;
	private String vendorId = "";
	/**
	 * woDisc, woMade, woOpen and woSub are held as set, and no method here relates them to each
	 * other or to the items.
	 */
	private BigDecimal woDisc = BigDecimal.ZERO;
	private BigDecimal woMade = BigDecimal.ZERO;
	private BigDecimal woOpen = BigDecimal.ZERO;
	private BigDecimal woSub = BigDecimal.ZERO;
	/**
	 * Starts null, as does boilerplates, so getWorkOrderItem returns null until setWorkOrderItem
	 * is called. The setter stores the caller's set itself.
	 */
	private Set workOrderItem;
	/**
	 * The only field behind equality and hashing. It starts empty, so new orders compare equal
	 * until each gets its own number.
	 */
	private String workOrderNumber = "";
	private BigDecimal totalFreight = BigDecimal.ZERO;
	/**
	 * Primitive flags, so they default to false and cannot be null.
	 */
	private boolean hold;
	private boolean useWip;
	private Date adate;
	private Set boilerplates;
	private String coComments = "";
	private String contact = "";
	private String relatedDoc = "";
	private String requestor = "";
	private String salesman = "";
	private String workOrderComments = "";
	private String workOrderPrivateNotes = "";
	/**
	 * These three address objects are held beside billToId, shipToId and vendorId. Setting an id
	 * does not replace its address object, so callers must update both.
	 */
	private CustomerVendorAddressInfo billToAddressInfo;
	private CustomerVendorAddressInfo shipToAddressInfo;
	private CustomerVendorAddressInfo vendorAddressInfo;
	/**
	 * Boxed Integer that starts null, so unboxing it before it is set throws NullPointerException.
	 */
	private Integer version;
	private Date delivery;
	/**
	 * Kept as a string, and no ordering among its values is defined here.
	 */
	private String priority = "";

	/**
	 * Public no-argument constructor. Every field keeps its declared default: strings are empty,
	 * money is zero, and dates, sets, address objects and version are null.
	 */
	public WorkOrder() {}

	public Date getDelivery() {
		return delivery;
	}

	public void setDelivery(Date delivery) {
		this.delivery = delivery;
	}

	public String getPriority() {
		return priority;
	}

	public void setPriority(String priority) {
		this.priority = priority;
	}

	public Date getApproved() {
		return approved;
	}

	public void setApproved(Date approved) {
		this.approved = approved;
	}

	public String getApprovedBy() {
		return approvedBy;
	}

	public void setApprovedBy(String approvedBy) {
		this.approvedBy = approvedBy;
	}

	public String getBillToId() {
		return billToId;
	}

	public void setBillToId(String billToId) {
		this.billToId = billToId;
	}

	public String getChangeOrder() {
		return changeOrder;
	}

	public void setChangeOrder(String changeOrder) {
		this.changeOrder = changeOrder;
	}

	public String getCompanyUnitId() {
		return companyUnitId;
	}

	public void setCompanyUnitId(String companyUnitId) {
		this.companyUnitId = companyUnitId;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getDebitAccount() {
		return debitAccount;
	}

	public void setDebitAccount(String debitAccount) {
		this.debitAccount = debitAccount;
	}

	public Date getEntered() {
		return entered;
	}

	public void setEntered(Date entered) {
		this.entered = entered;
	}

	public BigDecimal getGrantTotal() {
		return grantTotal;
	}

	/**
	 * Stores the given value without checking it against subTotal, totalTax or totalFreight, so
	 * the caller must keep those figures consistent.
	 */
	public void setGrantTotal(BigDecimal grantTotal) {
		this.grantTotal = grantTotal;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public Date getLastChangeDate() {
		return lastChangeDate;
	}

	public void setLastChangeDate(Date lastChangeDate) {
		this.lastChangeDate = lastChangeDate;
	}

	public String getLastChangeUser() {
		return lastChangeUser;
	}

	public void setLastChangeUser(String lastChangeUser) {
		this.lastChangeUser = lastChangeUser;
	}

	public String getOriginator() {
		return originator;
	}

	public void setOriginator(String originator) {
		this.originator = originator;
	}

	public String getProject() {
		return project;
	}

	public void setProject(String project) {
		this.project = project;
	}

	public String getShipToId() {
		return shipToId;
	}

	public void setShipToId(String shipToId) {
		this.shipToId = shipToId;
	}

	public String getShipVia() {
		return shipVia;
	}

	public void setShipVia(String shipVia) {
		this.shipVia = shipVia;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public BigDecimal getSubTotal() {
		return subTotal;
	}

	public void setSubTotal(BigDecimal subTotal) {
		this.subTotal = subTotal;
	}

	public String getTerms() {
		return terms;
	}

	public void setTerms(String terms) {
		this.terms = terms;
	}

	public BigDecimal getTotalTax() {
		return totalTax;
	}

	public void setTotalTax(BigDecimal totalTax) {
		this.totalTax = totalTax;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public BigDecimal getWoDisc() {
		return woDisc;
	}

	public void setWoDisc(BigDecimal woDisc) {
		this.woDisc = woDisc;
	}

	public BigDecimal getWoMade() {
		return woMade;
	}

	public void setWoMade(BigDecimal woMade) {
		this.woMade = woMade;
	}

	public BigDecimal getWoOpen() {
		return woOpen;
	}

	public void setWoOpen(BigDecimal woOpen) {
		this.woOpen = woOpen;
	}

	public BigDecimal getWoSub() {
		return woSub;
	}

	public void setWoSub(BigDecimal woSub) {
		this.woSub = woSub;
	}

	public Set getWorkOrderItem() {
		return workOrderItem;
	}

	/**
	 * Replaces the item set wholesale rather than merging into the previous one.
	 */
	public void setWorkOrderItem(Set workOrderItem) {
		this.workOrderItem = workOrderItem;
	}

	public String getWorkOrderNumber() {
		return workOrderNumber;
	}

	public void setWorkOrderNumber(String workOrderNumber) {
		this.workOrderNumber = workOrderNumber;
	}

	public BigDecimal getTotalFreight() {
		return totalFreight;
	}

	public void setTotalFreight(BigDecimal totalFreight) {
		this.totalFreight = totalFreight;
	}

	public boolean isHold() {
		return hold;
	}

	public void setHold(boolean hold) {
		this.hold = hold;
	}

	public boolean isUseWip() {
		return useWip;
	}

	public void setUseWip(boolean useWip) {
		this.useWip = useWip;
	}

	public Date getAdate() {
		return adate;
	}

	public void setAdate(Date adate) {
		this.adate = adate;
	}

	public Set getBoilerplates() {
		return boilerplates;
	}

	public void setBoilerplates(Set boilerplates) {
		this.boilerplates = boilerplates;
	}

	public String getCoComments() {
		return coComments;
	}

	public void setCoComments(String coComments) {
		this.coComments = coComments;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public String getRelatedDoc() {
		return relatedDoc;
	}

	public void setRelatedDoc(String relatedDoc) {
		this.relatedDoc = relatedDoc;
	}

	public String getRequestor() {
		return requestor;
	}

	public void setRequestor(String requestor) {
		this.requestor = requestor;
	}

	public String getSalesman() {
		return salesman;
	}

	public void setSalesman(String salesman) {
		this.salesman = salesman;
	}

	public String getWorkOrderComments() {
		return workOrderComments;
	}

	public void setWorkOrderComments(String workOrderComments) {
		this.workOrderComments = workOrderComments;
	}

	public String getWorkOrderPrivateNotes() {
		return workOrderPrivateNotes;
	}

	public void setWorkOrderPrivateNotes(String workOrderPrivateNotes) {
		this.workOrderPrivateNotes = workOrderPrivateNotes;
	}

	public CustomerVendorAddressInfo getBillToAddressInfo() {
		return billToAddressInfo;
	}

	public void setBillToAddressInfo(CustomerVendorAddressInfo billToAddressInfo) {
		this.billToAddressInfo = billToAddressInfo;
	}

	public CustomerVendorAddressInfo getShipToAddressInfo() {
		return shipToAddressInfo;
	}

	public void setShipToAddressInfo(CustomerVendorAddressInfo shipToAddressInfo) {
		this.shipToAddressInfo = shipToAddressInfo;
	}

	public CustomerVendorAddressInfo getVendorAddressInfo() {
		return vendorAddressInfo;
	}

	public void setVendorAddressInfo(CustomerVendorAddressInfo vendorAddressInfo) {
		this.vendorAddressInfo = vendorAddressInfo;
	}

	public Integer getVersion() {
		return version;
	}

	public void setVersion(Integer version) {
		this.version = version;
	}

	/**
	 * Reads the field directly, so a subclass that overrides getWorkOrderNumber does not change
	 * what is printed, compared or hashed.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("workOrderNumber", workOrderNumber)
			.toString();
	}

	/**
	 * Orders with the same number are equal regardless of totals, status or items, and a null or
	 * non-WorkOrder argument gives false. Keep the number fixed while the order is in a hash-based
	 * collection.
	 */
	public boolean equals(Object other) {
		if ( !(other instanceof WorkOrder) ) return false;
		WorkOrder castOther = (WorkOrder) other;
		return new EqualsBuilder()
			.append(this.workOrderNumber, castOther.workOrderNumber)
			.isEquals();
	}

	/**
	 * HashCodeBuilder starts at 17 and returns 17 * 37 plus the number's hash. For the number "A",
	 * whose hash is 65, that is 629 + 65 = 694.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(workOrderNumber)
			.toHashCode();
	}
}
