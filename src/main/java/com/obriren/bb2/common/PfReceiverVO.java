/*
 * Header data for a receiver document: number, status, a set of items, several dates, shipping,
 * carrier and container details, vendor identity, email and address, four amounts, packing boxes
 * and two note fields. Strings start empty, amounts at BigDecimal.ZERO and both collections empty,
 * while the four Date fields and vendorAddressInfo start null. Getters return the stored
 * references, so collections and the address object are shared with the caller, and no equals or
 * hashCode is defined here.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class PfReceiverVO extends VO implements Serializable
{

	private String pfReceiverNumber = "";
	private String status = "";
	/**
	 * Raw HashSet with no element type, created empty for each receiver; nothing here checks what
	 * is added, and a HashSet drops any element equal to one already present.
	 */
	private Set items = new HashSet();
	/**
	 * Like dateReceived, shipDate and prDate, it has no default and stays null until set.
	 */
	private Date adate;
	private String billOfLading = "";
	private String buyer = "";
	private String carrier = "";
	private String carrierAccount = "";
	private String changeOrder = "";
	private String contact = "";
	private String containerNumber = "";
	private String containerSealNumber = "";
	/**
	 * Plain text stored beside the amounts; the BigDecimal amounts carry no currency of their own,
	 * so this is the only currency information the object holds.
	 */
	private String currency = "";
	private Date dateReceived;
	private String incoterm = "";
	private String incotermPlacePort = "";
	private String origin = "";
	/**
	 * A single string, kept apart from the prPackingBoxes collection; nothing here keeps the two
	 * in step.
	 */
	private String packingBoxNumbers = "";
	private String projectName = "";
	private String receivedBy = "";
	private Date shipDate;
	private String relatedDoc = "";
	private String requester = "";
	private String shippedVia = "";
	private String shippingMark = "";
	private String terms = "";
	private String tracking = "";
	private String vendorEmail = "";
	private String vendorId = "";
	private String vendorSO = "";
	/**
	 * The four amounts are stored independently: nothing here computes apTotal from apSub,
	 * apFreight and apTax, so setting apSub to 100 leaves apTotal at whatever it held before.
	 */
	private BigDecimal apFreight = BigDecimal.ZERO;
	private BigDecimal apSub = BigDecimal.ZERO;
	private BigDecimal apTax = BigDecimal.ZERO;
	private BigDecimal apTotal = BigDecimal.ZERO;
	/**
	 * Null until set, unlike the strings and collections, so reading address fields through it
	 * needs a null check first.
	 */
	private CustomerVendorAddressInfoVO vendorAddressInfo;
	/**
	 * ArrayList, so unlike items it keeps insertion order and allows duplicates.
	 */
	private Collection prPackingBoxes = new ArrayList();
	/**
	 * Separate from adate, dateReceived and shipDate; each of the four dates is set on its own and
	 * none is derived from another.
	 */
	private Date prDate;
	/**
	 * privateNotes and comments are two independent text fields, both empty by default.
	 */
	private String privateNotes = "";
	private String comments = "";

	/**
	 * Leaves every field at its declared default.
	 */
	public PfReceiverVO() {
	}

	public String getPfReceiverNumber() {
		return pfReceiverNumber;
	}

	public void setPfReceiverNumber(String pfReceiverNumber) {
		this.pfReceiverNumber = pfReceiverNumber;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Returns the live set, so adding or removing through the result changes this receiver.
	 */
	public Set getItems() {
		return items;
	}

	/**
	 * Stores the reference, not a copy; passing null makes getItems return null.
	 */
	public void setItems(Set items) {
		this.items = items;
	}

	public Date getAdate() {
		return adate;
	}

	public void setAdate(Date adate) {
		this.adate = adate;
	}

	public String getBillOfLading() {
		return billOfLading;
	}

	public void setBillOfLading(String billOfLading) {
		this.billOfLading = billOfLading;
	}

	public String getBuyer() {
		return buyer;
	}

	public void setBuyer(String buyer) {
		this.buyer = buyer;
	}

	public String getCarrier() {
		return carrier;
	}

	public void setCarrier(String carrier) {
		this.carrier = carrier;
	}

	public String getCarrierAccount() {
		return carrierAccount;
	}

	public void setCarrierAccount(String carrierAccount) {
		this.carrierAccount = carrierAccount;
	}

	public String getChangeOrder() {
		return changeOrder;
	}

	public void setChangeOrder(String changeOrder) {
		this.changeOrder = changeOrder;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public String getContainerNumber() {
		return containerNumber;
	}

	public void setContainerNumber(String containerNumber) {
		this.containerNumber = containerNumber;
	}

	public String getContainerSealNumber() {
		return containerSealNumber;
	}

	public void setContainerSealNumber(String containerSealNumber) {
		this.containerSealNumber = containerSealNumber;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public Date getDateReceived() {
		return dateReceived;
	}

	public void setDateReceived(Date dateReceived) {
		this.dateReceived = dateReceived;
	}

	public String getIncoterm() {
		return incoterm;
	}

	public void setIncoterm(String incoterm) {
		this.incoterm = incoterm;
	}

	public String getIncotermPlacePort() {
		return incotermPlacePort;
	}

	public void setIncotermPlacePort(String incotermPlacePort) {
		this.incotermPlacePort = incotermPlacePort;
	}

	public String getOrigin() {
		return origin;
	}

	public void setOrigin(String origin) {
		this.origin = origin;
	}

	public String getPackingBoxNumbers() {
		return packingBoxNumbers;
	}

	public void setPackingBoxNumbers(String packingBoxNumbers) {
		this.packingBoxNumbers = packingBoxNumbers;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public String getReceivedBy() {
		return receivedBy;
	}

	public void setReceivedBy(String receivedBy) {
		this.receivedBy = receivedBy;
	}

	public Date getShipDate() {
		return shipDate;
	}

	public void setShipDate(Date shipDate) {
		this.shipDate = shipDate;
	}

	public String getRelatedDoc() {
		return relatedDoc;
	}

	public void setRelatedDoc(String relatedDoc) {
		this.relatedDoc = relatedDoc;
	}

	public String getRequester() {
		return requester;
	}

	public void setRequester(String requester) {
		this.requester = requester;
	}

	public String getShippedVia() {
		return shippedVia;
	}

	public void setShippedVia(String shippedVia) {
		this.shippedVia = shippedVia;
	}

	public String getShippingMark() {
		return shippingMark;
	}

	public void setShippingMark(String shippingMark) {
		this.shippingMark = shippingMark;
	}

	public String getTerms() {
		return terms;
	}

	public void setTerms(String terms) {
		this.terms = terms;
	}

	public String getTracking() {
		return tracking;
	}

	public void setTracking(String tracking) {
		this.tracking = tracking;
	}

	public String getVendorEmail() {
		return vendorEmail;
	}

	public void setVendorEmail(String vendorEmail) {
		this.vendorEmail = vendorEmail;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public String getVendorSO() {
		return vendorSO;
	}

	public void setVendorSO(String vendorSO) {
		this.vendorSO = vendorSO;
	}

	public BigDecimal getApFreight() {
		return apFreight;
	}

	public void setApFreight(BigDecimal apFreight) {
		this.apFreight = apFreight;
	}

	public BigDecimal getApSub() {
		return apSub;
	}

	public void setApSub(BigDecimal apSub) {
		this.apSub = apSub;
	}

	public BigDecimal getApTax() {
		return apTax;
	}

	public void setApTax(BigDecimal apTax) {
		this.apTax = apTax;
	}

	public BigDecimal getApTotal() {
		return apTotal;
	}

	public void setApTotal(BigDecimal apTotal) {
		this.apTotal = apTotal;
	}

	/**
	 * May return null, since the field has no default.
	 */
	public CustomerVendorAddressInfoVO getVendorAddressInfo() {
		return vendorAddressInfo;
	}

	public void setVendorAddressInfo(CustomerVendorAddressInfoVO vendorAddressInfo) {
		this.vendorAddressInfo = vendorAddressInfo;
	}

	public Collection getPrPackingBoxes() {
		return prPackingBoxes;
	}

	/**
	 * Stores the caller's collection itself, so later changes to it show up here; null is stored
	 * too.
	 */
	public void setPrPackingBoxes(Collection prPackingBoxes) {
		this.prPackingBoxes = prPackingBoxes;
	}

	public Date getPrDate() {
		return prDate;
	}

	public void setPrDate(Date prDate) {
		this.prDate = prDate;
	}

	public String getPrivateNotes() {
		return privateNotes;
	}

	public void setPrivateNotes(String privateNotes) {
		this.privateNotes = privateNotes;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}
}
