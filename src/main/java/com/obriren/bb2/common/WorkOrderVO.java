/*
 * Holds one work order header as a transfer object: bill-to, ship-to and vendor ids with their
 * address info, commercial terms, money totals, approval data, status, the hold flag, and the sets
 * of items and boilerplates. Apart from equals, hashCode and toString, every method is a plain
 * getter or setter with no checking or computing. Totals such as subTotal, totalTax and grantTotal
 * are stored as given and never derived from one another here. Identity rests only on
 * workOrderNumber, so two instances with the same number are equal even when every other field
 * differs.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Set;
import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Extends VO, but no code in this class uses VO's members, and equals and hashCode below do not
 * call the superclass, so any state VO holds plays no part in identity.
 */
public class WorkOrderVO extends VO implements Serializable {

	private Date adate;
	private String billToId = "";
	/**
	 * Raw Set with no element type, so any object can be added and readers must cast what they
	 * get; it stays null until setBoilerplates is called.
	 */
	private Set boilerplates;
	private String changeOrder = "";
	private String coComments = "";
	private String companyUnitId = "";
	private String contact = "";
	private String currency = "";
	private String debitAccount = "";
	private BigDecimal grantTotal = BigDecimal.ZERO;
	private String language = "";
	private String lastChangeUser = "";
	private String originator = "";
	private String project = "";
	private String relatedDoc = "";
	private String requestor = "";
	private String salesman = "";
	private String shipToId = "";
	private String shipVia = "";
	/**
	 * A new work order starts with the status text NOT APPROVED instead of an empty string;
	 * setStatus replaces it with no check against a fixed list of values.
	 */
	private String status = "NOT APPROVED";
	private BigDecimal subTotal = BigDecimal.ZERO;
	private String terms = "";
	private BigDecimal totalFreight = BigDecimal.ZERO;
	private BigDecimal totalTax = BigDecimal.ZERO;
	/**
	 * Primitive flags default to false and can never be null, unlike the Integer version and the
	 * Date fields.
	 */
	private boolean useWip;
	private String vendorId = "";
	private BigDecimal woDisc = BigDecimal.ZERO;
	private BigDecimal woMade = BigDecimal.ZERO;
	private BigDecimal woOpen = BigDecimal.ZERO;
	private BigDecimal woSub = BigDecimal.ZERO;
	private String workOrderComments = "";
	/**
	 * Raw Set stored and returned by reference, like boilerplates; it is null rather than empty on
	 * a new instance, so code that iterates it must check for null first.
	 */
	private Set workOrderItem;
	private String workOrderPrivateNotes = "";
	private Date approved;
	private String approvedBy = "";
	/**
	 * The three address info objects start null and are separate from the billToId, shipToId and
	 * vendorId strings; nothing here keeps an id and its address info in step.
	 */
	private CustomerVendorAddressInfoVO billToAddressInfo;
	private Date entered;
	private CustomerVendorAddressInfoVO shipToAddressInfo;
	private CustomerVendorAddressInfoVO vendorAddressInfo;
	private String workOrderNumber = "";
	private boolean hold;
	/**
	 * Integer rather than int, so it reads null on a new instance until setVersion is called.
	 */
	private Integer version;
	private Date lastChangeDate;

	public WorkOrderVO() {}

	public Date getAdate() {
		return adate;
	}

	public void setAdate(Date adate) {
		this.adate = adate;
	}

	public String getBillToId() {
		return billToId;
	}

	public void setBillToId(String billToId) {
		this.billToId = billToId;
	}

	public Set getBoilerplates() {
		return boilerplates;
	}

	public void setBoilerplates(Set boilerplates) {
		this.boilerplates = boilerplates;
	}

	public String getChangeOrder() {
		return changeOrder;
	}

	public void setChangeOrder(String changeOrder) {
		this.changeOrder = changeOrder;
	}

	public String getCoComments() {
		return coComments;
	}

	public void setCoComments(String coComments) {
		this.coComments = coComments;
	}

	public String getCompanyUnitId() {
		return companyUnitId;
	}

	public void setCompanyUnitId(String companyUnitId) {
		this.companyUnitId = companyUnitId;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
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

	/**
	 * Returns grantTotal as it was set; it is not recomputed from subTotal, totalTax, totalFreight
	 * or woDisc.
	 */
	public BigDecimal getGrantTotal() {
		return grantTotal;
	}

	public void setGrantTotal(BigDecimal grantTotal) {
		this.grantTotal = grantTotal;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getLastChangeUser() {
		return lastChangeUser;
	}

	/**
	 * Stored as given; no other setter here updates lastChangeUser or lastChangeDate.
	 */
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

	public BigDecimal getTotalFreight() {
		return totalFreight;
	}

	public void setTotalFreight(BigDecimal totalFreight) {
		this.totalFreight = totalFreight;
	}

	public BigDecimal getTotalTax() {
		return totalTax;
	}

	public void setTotalTax(BigDecimal totalTax) {
		this.totalTax = totalTax;
	}

	public boolean isUseWip() {
		return useWip;
	}

	public void setUseWip(boolean useWip) {
		this.useWip = useWip;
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

	public String getWorkOrderComments() {
		return workOrderComments;
	}

	public void setWorkOrderComments(String workOrderComments) {
		this.workOrderComments = workOrderComments;
	}

	public Set getWorkOrderItem() {
		return workOrderItem;
	}

	public void setWorkOrderItem(Set workOrderItem) {
		this.workOrderItem = workOrderItem;
	}

	public String getWorkOrderPrivateNotes() {
		return workOrderPrivateNotes;
	}

	public void setWorkOrderPrivateNotes(String workOrderPrivateNotes) {
		this.workOrderPrivateNotes = workOrderPrivateNotes;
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

	public CustomerVendorAddressInfoVO getBillToAddressInfo() {
		return billToAddressInfo;
	}

	public void setBillToAddressInfo(CustomerVendorAddressInfoVO billToAddressInfo) {
		this.billToAddressInfo = billToAddressInfo;
	}

	public Date getEntered() {
		return entered;
	}

	public void setEntered(Date entered) {
		this.entered = entered;
	}

	public CustomerVendorAddressInfoVO getShipToAddressInfo() {
		return shipToAddressInfo;
	}

	public void setShipToAddressInfo(CustomerVendorAddressInfoVO shipToAddressInfo) {
		this.shipToAddressInfo = shipToAddressInfo;
	}

	public CustomerVendorAddressInfoVO getVendorAddressInfo() {
		return vendorAddressInfo;
	}

	public void setVendorAddressInfo(CustomerVendorAddressInfoVO vendorAddressInfo) {
		this.vendorAddressInfo = vendorAddressInfo;
	}

	public String getWorkOrderNumber() {
		return workOrderNumber;
	}

	public void setWorkOrderNumber(String workOrderNumber) {
		this.workOrderNumber = workOrderNumber;
	}

	public boolean isHold() {
		return hold;
	}

	public void setHold(boolean hold) {
		this.hold = hold;
	}

	public Integer getVersion() {
		return version;
	}

	public void setVersion(Integer version) {
		this.version = version;
	}

	public Date getLastChangeDate() {
		return lastChangeDate;
	}

	public void setLastChangeDate(Date lastChangeDate) {
		this.lastChangeDate = lastChangeDate;
	}

	/**
	 * Prints only workOrderNumber, the same field that decides equality.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("workOrderNumber", workOrderNumber)
			.toString();
	}

	/**
	 * Equal only when other is a WorkOrderVO, subclasses included, with the same workOrderNumber;
	 * a null other gives false through instanceof. Two new instances both hold the default empty
	 * string and so are equal, and two null numbers also count as equal.
	 */
	public boolean equals(Object other) {
		if ( !(other instanceof WorkOrderVO) ) return false;
		WorkOrderVO castOther = (WorkOrderVO) other;
		return new EqualsBuilder()
			.append(this.workOrderNumber, castOther.workOrderNumber)
			.isEquals();
	}

	/**
	 * Hashes workOrderNumber alone, consistent with equals; changing the number with
	 * setWorkOrderNumber after the object is put into a HashSet or HashMap leaves it under the old
	 * hash, where lookups miss it.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(workOrderNumber)
			.toHashCode();
	}
}
