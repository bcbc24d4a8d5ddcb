/*
 * Models a purchase order header: many stored fields for parties, addresses, money amounts, dates
 * and status text, plus the set of its item objects. Each field has a getter and setter that store
 * and return the value exactly as given, with no checks. Identity rests on purchaseOrderNumber
 * alone: equals, hashCode and uniqueStr all read it, and toString prints only it. Strings default
 * to empty, money to BigDecimal.ZERO, dates, address objects and two raw sets to null, the item
 * set to an empty HashSet, and status to NOT APPROVED.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * A purchase order with its items; identity is the order number.
 */
public class PurchaseOrderVO extends VO implements Serializable
{
	/**
	 * The order number drives equals, hashCode and uniqueStr. If it changes while the object sits
	 * in a HashSet or is used as a HashMap key, the object stays filed under its old hash, and
	 * contains and remove stop finding it. Two orders whose numbers were never set compare equal,
	 * since both still hold the same default.
	 */
	private String purchaseOrderNumber = "";
	/**
	 * Date fields have no default and read null until set. The setters keep the caller's Date
	 * instance, so later changes to that instance also change this order.
	 */
	private Date acknowledgeDate;
	private Date adate;
	/**
	 * Money fields start at BigDecimal.ZERO. Amounts such as subTotal, totalTax, totalDiscount and
	 * grantTotal are each stored on their own. Nothing here recomputes them from the items or from
	 * one another, so the filling code must keep them consistent.
	 */
	private BigDecimal apNet = BigDecimal.ZERO;
	private String apNetSet = "";
	private BigDecimal apPaidReceived = BigDecimal.ZERO;
	private BigDecimal apPrepay = BigDecimal.ZERO;
	private BigDecimal apPrepayApply = BigDecimal.ZERO;
	private BigDecimal apReceived = BigDecimal.ZERO;
	private String apTaxSet = "";
	private String appNumber = "";
	private String approvedBy = "";
	private Date approvedDate;
	/**
	 * The three address objects start null, unlike the string fields, so code reading anything
	 * through them must check for null first.
	 */
	private CustomerVendorAddressInfoVO billToAddressInfo;
	private String billToId = "";
	/**
	 * boilerplates and purchaseOrderDocuments are raw Sets that start null, while
	 * purchaseOrderItem starts as an empty set. Loops over the first two must guard against null,
	 * and their element types are not checked at compile time.
	 */
	private Set boilerplates;
	private BigDecimal budgetAmount = BigDecimal.ZERO;
	private String buyer = "";
	private String buyerGroup = "";
	private String carrier = "";
	private String carrierAccount = "";
	private String changeOrder = "";
	private String coComments = "";
	private String companyUnitId = "";
	private String contact = "";
	private Date contractDate;
	private String currency = "";
	private Date dateRequired;
	private String debitAccount = "";
	/**
	 * exchange starts at zero, not one, so any amount multiplied by it for an order whose rate was
	 * never set comes out as zero.
	 */
	private BigDecimal exchange = BigDecimal.ZERO;
	private BigDecimal grantTotal = BigDecimal.ZERO;
	/**
	 * hold is a primitive boolean that starts false. Its getter is isHold, so bean introspection
	 * names the property hold.
	 */
	private boolean hold;
	private String incoterm = "";
	private String incotermPlacePort = "";
	private String language = "";
	private Date lastChangeDate;
	/**
	 * lastChangeTimes is an int that starts at 0. Nothing here increments it or ties it to
	 * lastChangeDate or lastChangeUser; each of the three changes only through its own setter.
	 */
	private int lastChangeTimes;
	private String lastChangeUser = "";
	private Date poDate;
	private String poRequestionNumber = "";
	private String poType = "";
	private String projectName = "";
	private String purchaseMethod = "";
	private String purchaseOrderComments = "";
	private Set purchaseOrderDocuments;
	/**
	 * The item set starts as an empty HashSet so callers can add items without a null check.
	 * Whether two items count as duplicates depends on PurchaseOrderItemVO's own equals and
	 * hashCode.
	 */
	private Set<PurchaseOrderItemVO> purchaseOrderItem = new HashSet<PurchaseOrderItemVO>();
	private String purchaseOrderPrivateNotes = "";
	private String relatedDoc = "";
	private String requester = "";
	private CustomerVendorAddressInfoVO shipToAddressInfo;
	/**
	 * shipToId and shipToAddressInfo are stored separately, and setting one never updates the
	 * other. The same holds for billToId and vendorId with their address objects.
	 */
	private String shipToId = "";
	private String shipVia = "";
	/**
	 * New orders start with status NOT APPROVED. setStatus replaces it with any string, including
	 * null, and checks it against no list of allowed values.
	 */
	private String status = "NOT APPROVED";
	private BigDecimal subTotal = BigDecimal.ZERO;
	private Date submitDate;
	private String terms = "";
	private BigDecimal totalDiscount = BigDecimal.ZERO;
	private BigDecimal totalFreight = BigDecimal.ZERO;
	private BigDecimal totalTax = BigDecimal.ZERO;
	private String vendorAcknowledge = "";
	private CustomerVendorAddressInfoVO vendorAddressInfo;
	private String vendorId = "";
	private String vendorSalesOrder = "";
	private Date actual;
	private BigDecimal apOpen = BigDecimal.ZERO;
	private String bp = "";
	/**
	 * delayDays here is a primitive int that starts at 0, so an order whose delay was never set
	 * reports 0 rather than null.
	 */
	private int delayDays;
	private String locate = "";
	private Date original;
	private String priority = "";
	private String salesOrderNumber = "";

	public String getPurchaseOrderNumber()
	{
		return purchaseOrderNumber;
	}

	public void setPurchaseOrderNumber(String purchaseOrderNumber)
	{
		this.purchaseOrderNumber = purchaseOrderNumber;
	}

	public Date getAcknowledgeDate()
	{
		return acknowledgeDate;
	}

	public void setAcknowledgeDate(Date acknowledgeDate)
	{
		this.acknowledgeDate = acknowledgeDate;
	}

	public Date getAdate()
	{
		return adate;
	}

	public void setAdate(Date adate)
	{
		this.adate = adate;
	}

	public BigDecimal getApNet()
	{
		return apNet;
	}

	public void setApNet(BigDecimal apNet)
	{
		this.apNet = apNet;
	}

	public String getApNetSet()
	{
		return apNetSet;
	}

	public void setApNetSet(String apNetSet)
	{
		this.apNetSet = apNetSet;
	}

	public BigDecimal getApPaidReceived()
	{
		return apPaidReceived;
	}

	public void setApPaidReceived(BigDecimal apPaidReceived)
	{
		this.apPaidReceived = apPaidReceived;
	}

	public BigDecimal getApPrepay()
	{
		return apPrepay;
	}

	public void setApPrepay(BigDecimal apPrepay)
	{
		this.apPrepay = apPrepay;
	}

	public BigDecimal getApPrepayApply()
	{
		return apPrepayApply;
	}

	public void setApPrepayApply(BigDecimal apPrepayApply)
	{
		this.apPrepayApply = apPrepayApply;
	}

	public BigDecimal getApReceived()
	{
		return apReceived;
	}

	public void setApReceived(BigDecimal apReceived)
	{
		this.apReceived = apReceived;
	}

	public String getApTaxSet()
	{
		return apTaxSet;
	}

	public void setApTaxSet(String apTaxSet)
	{
		this.apTaxSet = apTaxSet;
	}

	public String getAppNumber()
	{
		return appNumber;
	}

	public void setAppNumber(String appNumber)
	{
		this.appNumber = appNumber;
	}

	public String getApprovedBy()
	{
		return approvedBy;
	}

	public void setApprovedBy(String approvedBy)
	{
		this.approvedBy = approvedBy;
	}

	public Date getApprovedDate()
	{
		return approvedDate;
	}

	public void setApprovedDate(Date approvedDate)
	{
		this.approvedDate = approvedDate;
	}

	public CustomerVendorAddressInfoVO getBillToAddressInfo()
	{
		return billToAddressInfo;
	}

	public void setBillToAddressInfo(CustomerVendorAddressInfoVO billToAddressInfo)
	{
		this.billToAddressInfo = billToAddressInfo;
	}

	public String getBillToId()
	{
		return billToId;
	}

	public void setBillToId(String billToId)
	{
		this.billToId = billToId;
	}

	public Set getBoilerplates()
	{
		return boilerplates;
	}

	public void setBoilerplates(Set boilerplates)
	{
		this.boilerplates = boilerplates;
	}

	public BigDecimal getBudgetAmount()
	{
		return budgetAmount;
	}

	public void setBudgetAmount(BigDecimal budgetAmount)
	{
		this.budgetAmount = budgetAmount;
	}

	public String getBuyer()
	{
		return buyer;
	}

	public void setBuyer(String buyer)
	{
		this.buyer = buyer;
	}

	public String getBuyerGroup()
	{
		return buyerGroup;
	}

	public void setBuyerGroup(String buyerGroup)
	{
		this.buyerGroup = buyerGroup;
	}

	public String getCarrier()
	{
		return carrier;
	}

	public void setCarrier(String carrier)
	{
		this.carrier = carrier;
	}

	public String getCarrierAccount()
	{
		return carrierAccount;
	}

	public void setCarrierAccount(String carrierAccount)
	{
		this.carrierAccount = carrierAccount;
	}

	public String getChangeOrder()
	{
		return changeOrder;
	}

	public void setChangeOrder(String changeOrder)
	{
		this.changeOrder = changeOrder;
	}

	public String getCoComments()
	{
		return coComments;
	}

	public void setCoComments(String coComments)
	{
		this.coComments = coComments;
	}

	public String getCompanyUnitId()
	{
		return companyUnitId;
	}

	public void setCompanyUnitId(String companyUnitId)
	{
		this.companyUnitId = companyUnitId;
	}

	public String getContact()
	{
		return contact;
	}

	public void setContact(String contact)
	{
		this.contact = contact;
	}

	public Date getContractDate()
	{
		return contractDate;
	}

	public void setContractDate(Date contractDate)
	{
		this.contractDate = contractDate;
	}

	public String getCurrency()
	{
		return currency;
	}

	public void setCurrency(String currency)
	{
		this.currency = currency;
	}

	public Date getDateRequired()
	{
		return dateRequired;
	}

	public void setDateRequired(Date dateRequired)
	{
		this.dateRequired = dateRequired;
	}

	public String getDebitAccount()
	{
		return debitAccount;
	}

	public void setDebitAccount(String debitAccount)
	{
		this.debitAccount = debitAccount;
	}

	public BigDecimal getExchange()
	{
		return exchange;
	}

	public void setExchange(BigDecimal exchange)
	{
		this.exchange = exchange;
	}

	public BigDecimal getGrantTotal()
	{
		return grantTotal;
	}

	public void setGrantTotal(BigDecimal grantTotal)
	{
		this.grantTotal = grantTotal;
	}

	public boolean isHold()
	{
		return hold;
	}

	public void setHold(boolean hold)
	{
		this.hold = hold;
	}

	public String getIncoterm()
	{
		return incoterm;
	}

	public void setIncoterm(String incoterm)
	{
		this.incoterm = incoterm;
	}

	public String getIncotermPlacePort()
	{
		return incotermPlacePort;
	}

	public void setIncotermPlacePort(String incotermPlacePort)
	{
		this.incotermPlacePort = incotermPlacePort;
	}

	public String getLanguage()
	{
		return language;
	}

	public void setLanguage(String language)
	{
		this.language = language;
	}

	public Date getLastChangeDate()
	{
		return lastChangeDate;
	}

	public void setLastChangeDate(Date lastChangeDate)
	{
		this.lastChangeDate = lastChangeDate;
	}

	public int getLastChangeTimes()
	{
		return lastChangeTimes;
	}

	public void setLastChangeTimes(int lastChangeTimes)
	{
		this.lastChangeTimes = lastChangeTimes;
	}

	public String getLastChangeUser()
	{
		return lastChangeUser;
	}

	public void setLastChangeUser(String lastChangeUser)
	{
		this.lastChangeUser = lastChangeUser;
	}

	public Date getPoDate()
	{
		return poDate;
	}

	public void setPoDate(Date poDate)
	{
		this.poDate = poDate;
	}

	public String getPoRequestionNumber()
	{
		return poRequestionNumber;
	}

	public void setPoRequestionNumber(String poRequestionNumber)
	{
		this.poRequestionNumber = poRequestionNumber;
	}

	public String getPoType()
	{
		return poType;
	}

	public void setPoType(String poType)
	{
		this.poType = poType;
	}

	public String getProjectName()
	{
		return projectName;
	}

	public void setProjectName(String projectName)
	{
		this.projectName = projectName;
	}

	public String getPurchaseMethod()
	{
		return purchaseMethod;
	}

	public void setPurchaseMethod(String purchaseMethod)
	{
		this.purchaseMethod = purchaseMethod;
	}

	public String getPurchaseOrderComments()
	{
		return purchaseOrderComments;
	}

	public void setPurchaseOrderComments(String purchaseOrderComments)
	{
		this.purchaseOrderComments = purchaseOrderComments;
	}

	public Set getPurchaseOrderDocuments()
	{
		return purchaseOrderDocuments;
	}

	public void setPurchaseOrderDocuments(Set purchaseOrderDocuments)
	{
		this.purchaseOrderDocuments = purchaseOrderDocuments;
	}

	/**
	 * Returns the live set, not a copy, so adding or removing through it changes this order's
	 * items directly.
	 */
	public Set<PurchaseOrderItemVO> getPurchaseOrderItem()
	{
		return purchaseOrderItem;
	}

	/**
	 * Stores the caller's set as it is. Passing null drops the empty-set default, after which
	 * getPurchaseOrderItem returns null and loops over it throw NullPointerException.
	 */
	public void setPurchaseOrderItem(Set<PurchaseOrderItemVO> purchaseOrderItem)
	{
		this.purchaseOrderItem = purchaseOrderItem;
	}

	public String getPurchaseOrderPrivateNotes()
	{
		return purchaseOrderPrivateNotes;
	}

	public void setPurchaseOrderPrivateNotes(String purchaseOrderPrivateNotes)
	{
		this.purchaseOrderPrivateNotes = purchaseOrderPrivateNotes;
	}

	public String getRelatedDoc()
	{
		return relatedDoc;
	}

	public void setRelatedDoc(String relatedDoc)
	{
		this.relatedDoc = relatedDoc;
	}

	public String getRequester()
	{
		return requester;
	}

	public void setRequester(String requester)
	{
		this.requester = requester;
	}

	public CustomerVendorAddressInfoVO getShipToAddressInfo()
	{
		return shipToAddressInfo;
	}

	public void setShipToAddressInfo(CustomerVendorAddressInfoVO shipToAddressInfo)
	{
		this.shipToAddressInfo = shipToAddressInfo;
	}

	public String getShipToId()
	{
		return shipToId;
	}

	public void setShipToId(String shipToId)
	{
		this.shipToId = shipToId;
	}

	public String getShipVia()
	{
		return shipVia;
	}

	public void setShipVia(String shipVia)
	{
		this.shipVia = shipVia;
	}

	public String getStatus()
	{
		return status;
	}

	public void setStatus(String status)
	{
		this.status = status;
	}

	public BigDecimal getSubTotal()
	{
		return subTotal;
	}

	public void setSubTotal(BigDecimal subTotal)
	{
		this.subTotal = subTotal;
	}

	public Date getSubmitDate()
	{
		return submitDate;
	}

	public void setSubmitDate(Date submitDate)
	{
		this.submitDate = submitDate;
	}

	public String getTerms()
	{
		return terms;
	}

	public void setTerms(String terms)
	{
		this.terms = terms;
	}

	public BigDecimal getTotalDiscount()
	{
		return totalDiscount;
	}

	public void setTotalDiscount(BigDecimal totalDiscount)
	{
		this.totalDiscount = totalDiscount;
	}

	public BigDecimal getTotalFreight()
	{
		return totalFreight;
	}

	public void setTotalFreight(BigDecimal totalFreight)
	{
		this.totalFreight = totalFreight;
	}

	public BigDecimal getTotalTax()
	{
		return totalTax;
	}

	public void setTotalTax(BigDecimal totalTax)
	{
		this.totalTax = totalTax;
	}

	public String getVendorAcknowledge()
	{
		return vendorAcknowledge;
	}

	public void setVendorAcknowledge(String vendorAcknowledge)
	{
		this.vendorAcknowledge = vendorAcknowledge;
	}

	public CustomerVendorAddressInfoVO getVendorAddressInfo()
	{
		return vendorAddressInfo;
	}

	public void setVendorAddressInfo(CustomerVendorAddressInfoVO vendorAddressInfo)
	{
		this.vendorAddressInfo = vendorAddressInfo;
	}

	public String getVendorId()
	{
		return vendorId;
	}

	public void setVendorId(String vendorId)
	{
		this.vendorId = vendorId;
	}

	public String getVendorSalesOrder()
	{
		return vendorSalesOrder;
	}

	public void setVendorSalesOrder(String vendorSalesOrder)
	{
		this.vendorSalesOrder = vendorSalesOrder;
	}

	public Date getActual()
	{
		return actual;
	}

	public void setActual(Date actual)
	{
		this.actual = actual;
	}

	public BigDecimal getApOpen()
	{
		return apOpen;
	}

	public void setApOpen(BigDecimal apOpen)
	{
		this.apOpen = apOpen;
	}

	public String getBp()
	{
		return bp;
	}

	public void setBp(String bp)
	{
		this.bp = bp;
	}

	public int getDelayDays()
	{
		return delayDays;
	}

	public void setDelayDays(int delayDays)
	{
		this.delayDays = delayDays;
	}

	public String getLocate()
	{
		return locate;
	}

	public void setLocate(String locate)
	{
		this.locate = locate;
	}

	public Date getOriginal()
	{
		return original;
	}

	public void setOriginal(Date original)
	{
		this.original = original;
	}

	public String getPriority()
	{
		return priority;
	}

	public void setPriority(String priority)
	{
		this.priority = priority;
	}

	public String getSalesOrderNumber()
	{
		return salesOrderNumber;
	}

	public void setSalesOrderNumber(String salesOrderNumber)
	{
		this.salesOrderNumber = salesOrderNumber;
	}

	/**
	 * Joins the runtime class name and the order number with "#". For example, order number P100
	 * gives com.obriren.bb2.common.PurchaseOrderVO#P100. A subclass instance yields its own class
	 * name, so its key differs from that of an order equals would match it to.
	 */
	public String uniqueStr()
	{
		return getClass().getName() + "#" + getPurchaseOrderNumber();
	}

	/**
	 * Prints the order number only. Under the default ToStringBuilder style this comes out as the
	 * class name, an identity hash and the number in brackets.
	 */
	public String toString()
	{
		return new ToStringBuilder(this)
			.append("purchaseOrderNumber", getPurchaseOrderNumber())
			.toString();
	}

	/**
	 * The instanceof test makes a null argument return false, and it lets a subclass instance with
	 * the same number count as equal. EqualsBuilder treats two null numbers as equal.
	 */
	public boolean equals(Object other)
	{
		if ( !(other instanceof PurchaseOrderVO) ) return false;
		PurchaseOrderVO castOther = (PurchaseOrderVO) other;
		return new EqualsBuilder()
			.append(this.getPurchaseOrderNumber(), castOther.getPurchaseOrderNumber())
			.isEquals();
	}

	/**
	 * Hashes the order number alone, so any two orders that equals matches share a hash, which
	 * HashSet and HashMap need. A null number is also handled, since HashCodeBuilder accepts null.
	 */
	public int hashCode()
	{
		return new HashCodeBuilder()
			.append(getPurchaseOrderNumber())
			.toHashCode();
	}
}
