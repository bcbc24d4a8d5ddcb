/*
 * Holds one address record that can serve as a customer, a vendor or both. It carries contact and
 * location details, customer-side and vendor-side terms, carriers, credit limits, discounts, tax
 * rates and shipping days, plus audit fields and three related sets. Strings start empty, money
 * and rate fields start at BigDecimal.ZERO, shipping days at a boxed byte 0, flags at false, and
 * dates and sets at null. Equality, hashing and the string form rest on id alone, so two records
 * with the same id count as one in a hash-based collection whatever else differs.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class CustomerVendorAddress extends PO implements Serializable {

	/**
	 * Key field. It starts as "", so two new records compare equal until each receives its own id.
	 */
	private String id = "";
	private String address = "";
	private String address2 = "";
	/**
	 * Unlike the sets in CustomJobCategory, CustomerFeedback and CustomerServiceIncident,
	 * addressQualityDocuments, contacts and multiDescription get no initial collection. They stay
	 * null until their setters run, so callers must check for null before iterating.
	 */
	private Set addressQualityDocuments;
	private String city = "";
	private String comments = "";
	private Set contacts;
	private String country = "";
	/**
	 * Country name and country code are separate strings; no setter derives one from the other.
	 */
	private String countryCode = "";
	/**
	 * createDate and lastChangeDate stay null until set, and lastUser is not filled in
	 * automatically when another setter runs.
	 */
	private Date createDate;
	/**
	 * Free text; no level values are checked.
	 */
	private String criticalLevel = "";
	/**
	 * A single currency string serves both roles, while most terms come in separate customer and
	 * vendor versions.
	 */
	private String currency = "";
	/**
	 * Fields prefixed customer and vendor form two largely parallel groups: carrier, carrier
	 * account, comments, credit limit, discount, flag, Incoterm, place or port, ship-via, shipping
	 * days, tax rate and terms. customerAccount, customerHold and customerTaxCode exist only on
	 * the customer side, and vendorCategory and vendorId only on the vendor side.
	 */
	private String customerAccount = "";
	private String customerCarrier = "";
	private String customerCarrierAccount = "";
	private String customerComments = "";
	/**
	 * Starts at BigDecimal.ZERO rather than null, so arithmetic on a new record works without a
	 * null check; the setter still accepts null.
	 */
	private BigDecimal customerCreditLimit = BigDecimal.ZERO;
	private BigDecimal customerDiscount = BigDecimal.ZERO;
	private String customerFlag = "";
	/**
	 * Primitive boolean, false by default; its accessor is isCustomerHold, following the bean rule
	 * for boolean getters.
	 */
	private boolean customerHold;
	private String customerIncoterm = "";
	private String customerIncotermPlacePort = "";
	private String customerShipVia = "";
	/**
	 * A Byte holds -128 to 127, so shipping days above 127 cannot be stored here; the default is a
	 * boxed 0, not null.
	 */
	private Byte customerShippingDays = Byte.valueOf((byte) 0);
	private String customerTaxCode = "";
	/**
	 * The tax rate sits beside the useCTaxRate flag; this class does not consult the flag when the
	 * rate is read.
	 */
	private BigDecimal customerTaxRate = BigDecimal.ZERO;
	private String customerTerms = "";
	/**
	 * Plain flag, false by default; nothing in this class hides or filters a record marked
	 * deleted.
	 */
	private boolean deleted;
	private String email = "";
	private String fax = "";
	private String language = "";
	private Date lastChangeDate;
	private String lastUser = "";
	private Set multiDescription;
	private String name = "";
	private String origin = "";
	private String password = "";
	private String phone = "";
	private String phone2 = "";
	private String qualityStatus = "";
	private String region = "";
	private String remitId = "";
	private String salesman = "";
	private String specialCustomerCode = "";
	private String specialVendorCode = "";
	private String state = "";
	private String taxId = "";
	private String territory = "";
	/**
	 * Free string with no allowed values enforced here.
	 */
	private String type = "";
	/**
	 * Two separate flags, one for each tax rate; both default to false.
	 */
	private boolean useCTaxRate;
	private boolean useVTaxRate;
	private String vendorCarrier = "";
	private String vendorCarrierAccount = "";
	private String vendorCategory = "";
	private String vendorComments = "";
	private BigDecimal vendorCreditLimit = BigDecimal.ZERO;
	private BigDecimal vendorDiscount = BigDecimal.ZERO;
	private String vendorFlag = "";
	/**
	 * An ordinary field, separate from the key id, that takes no part in equals or hashCode.
	 */
	private String vendorId = "";
	private String vendorIncoterm = "";
	private String vendorIncotermPlacePort = "";
	private String vendorShipVia = "";
	/**
	 * Same Byte range and default as customerShippingDays.
	 */
	private Byte vendorShippingDays = Byte.valueOf((byte) 0);
	/**
	 * Defaults to zero like the customer rate; no vendor tax code field exists to pair with it.
	 */
	private BigDecimal vendorTaxRate = BigDecimal.ZERO;
	private String vendorTerms = "";
	private String webSite = "";
	private String weightUnit = "";
	private String zip = "";

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getAddress2() {
		return address2;
	}

	public void setAddress2(String address2) {
		this.address2 = address2;
	}

	/**
	 * Returns the stored set itself, or null if none was set.
	 */
	public Set getAddressQualityDocuments() {
		return addressQualityDocuments;
	}

	public void setAddressQualityDocuments(Set addressQualityDocuments) {
		this.addressQualityDocuments = addressQualityDocuments;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public Set getContacts() {
		return contacts;
	}

	public void setContacts(Set contacts) {
		this.contacts = contacts;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public String getCriticalLevel() {
		return criticalLevel;
	}

	public void setCriticalLevel(String criticalLevel) {
		this.criticalLevel = criticalLevel;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getCustomerAccount() {
		return customerAccount;
	}

	public void setCustomerAccount(String customerAccount) {
		this.customerAccount = customerAccount;
	}

	public String getCustomerCarrier() {
		return customerCarrier;
	}

	public void setCustomerCarrier(String customerCarrier) {
		this.customerCarrier = customerCarrier;
	}

	public String getCustomerCarrierAccount() {
		return customerCarrierAccount;
	}

	public void setCustomerCarrierAccount(String customerCarrierAccount) {
		this.customerCarrierAccount = customerCarrierAccount;
	}

	public String getCustomerComments() {
		return customerComments;
	}

	public void setCustomerComments(String customerComments) {
		this.customerComments = customerComments;
	}

	/**
	 * Returns the stored reference; BigDecimal is immutable, so callers cannot change the limit
	 * through it.
	 */
	public BigDecimal getCustomerCreditLimit() {
		return customerCreditLimit;
	}

	public void setCustomerCreditLimit(BigDecimal customerCreditLimit) {
		this.customerCreditLimit = customerCreditLimit;
	}

	public BigDecimal getCustomerDiscount() {
		return customerDiscount;
	}

	public void setCustomerDiscount(BigDecimal customerDiscount) {
		this.customerDiscount = customerDiscount;
	}

	public String getCustomerFlag() {
		return customerFlag;
	}

	public void setCustomerFlag(String customerFlag) {
		this.customerFlag = customerFlag;
	}

	public boolean isCustomerHold() {
		return customerHold;
	}

	public void setCustomerHold(boolean customerHold) {
		this.customerHold = customerHold;
	}

	public String getCustomerIncoterm() {
		return customerIncoterm;
	}

	public void setCustomerIncoterm(String customerIncoterm) {
		this.customerIncoterm = customerIncoterm;
	}

	public String getCustomerIncotermPlacePort() {
		return customerIncotermPlacePort;
	}

	public void setCustomerIncotermPlacePort(String customerIncotermPlacePort) {
		this.customerIncotermPlacePort = customerIncotermPlacePort;
	}

	public String getCustomerShipVia() {
		return customerShipVia;
	}

	public void setCustomerShipVia(String customerShipVia) {
		this.customerShipVia = customerShipVia;
	}

	/**
	 * Returns the boxed value; unboxing it throws NullPointerException if the setter was given
	 * null.
	 */
	public Byte getCustomerShippingDays() {
		return customerShippingDays;
	}

	public void setCustomerShippingDays(Byte customerShippingDays) {
		this.customerShippingDays = customerShippingDays;
	}

	public String getCustomerTaxCode() {
		return customerTaxCode;
	}

	public void setCustomerTaxCode(String customerTaxCode) {
		this.customerTaxCode = customerTaxCode;
	}

	public BigDecimal getCustomerTaxRate() {
		return customerTaxRate;
	}

	public void setCustomerTaxRate(BigDecimal customerTaxRate) {
		this.customerTaxRate = customerTaxRate;
	}

	public String getCustomerTerms() {
		return customerTerms;
	}

	public void setCustomerTerms(String customerTerms) {
		this.customerTerms = customerTerms;
	}

	public boolean isDeleted() {
		return deleted;
	}

	public void setDeleted(boolean deleted) {
		this.deleted = deleted;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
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

	public String getLastUser() {
		return lastUser;
	}

	public void setLastUser(String lastUser) {
		this.lastUser = lastUser;
	}

	/**
	 * May return null, since the field has no initial set.
	 */
	public Set getMultiDescription() {
		return multiDescription;
	}

	public void setMultiDescription(Set multiDescription) {
		this.multiDescription = multiDescription;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getOrigin() {
		return origin;
	}

	public void setOrigin(String origin) {
		this.origin = origin;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getPhone2() {
		return phone2;
	}

	public void setPhone2(String phone2) {
		this.phone2 = phone2;
	}

	public String getQualityStatus() {
		return qualityStatus;
	}

	public void setQualityStatus(String qualityStatus) {
		this.qualityStatus = qualityStatus;
	}

	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public String getRemitId() {
		return remitId;
	}

	public void setRemitId(String remitId) {
		this.remitId = remitId;
	}

	public String getSalesman() {
		return salesman;
	}

	public void setSalesman(String salesman) {
		this.salesman = salesman;
	}

	public String getSpecialCustomerCode() {
		return specialCustomerCode;
	}

	public void setSpecialCustomerCode(String specialCustomerCode) {
		this.specialCustomerCode = specialCustomerCode;
	}

	public String getSpecialVendorCode() {
		return specialVendorCode;
	}

	public void setSpecialVendorCode(String specialVendorCode) {
		this.specialVendorCode = specialVendorCode;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getTaxId() {
		return taxId;
	}

	public void setTaxId(String taxId) {
		this.taxId = taxId;
	}

	public String getTerritory() {
		return territory;
	}

	public void setTerritory(String territory) {
		this.territory = territory;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public boolean isUseCTaxRate() {
		return useCTaxRate;
	}

	public void setUseCTaxRate(boolean useCTaxRate) {
		this.useCTaxRate = useCTaxRate;
	}

	public boolean isUseVTaxRate() {
		return useVTaxRate;
	}

	public void setUseVTaxRate(boolean useVTaxRate) {
		this.useVTaxRate = useVTaxRate;
	}

	public String getVendorCarrier() {
		return vendorCarrier;
	}

	public void setVendorCarrier(String vendorCarrier) {
		this.vendorCarrier = vendorCarrier;
	}

	public String getVendorCarrierAccount() {
		return vendorCarrierAccount;
	}

	public void setVendorCarrierAccount(String vendorCarrierAccount) {
		this.vendorCarrierAccount = vendorCarrierAccount;
	}

	public String getVendorCategory() {
		return vendorCategory;
	}

	public void setVendorCategory(String vendorCategory) {
		this.vendorCategory = vendorCategory;
	}

	public String getVendorComments() {
		return vendorComments;
	}

	public void setVendorComments(String vendorComments) {
		this.vendorComments = vendorComments;
	}

	public BigDecimal getVendorCreditLimit() {
		return vendorCreditLimit;
	}

	public void setVendorCreditLimit(BigDecimal vendorCreditLimit) {
		this.vendorCreditLimit = vendorCreditLimit;
	}

	public BigDecimal getVendorDiscount() {
		return vendorDiscount;
	}

	public void setVendorDiscount(BigDecimal vendorDiscount) {
		this.vendorDiscount = vendorDiscount;
	}

	public String getVendorFlag() {
		return vendorFlag;
	}

	public void setVendorFlag(String vendorFlag) {
		this.vendorFlag = vendorFlag;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public String getVendorIncoterm() {
		return vendorIncoterm;
	}

	public void setVendorIncoterm(String vendorIncoterm) {
		this.vendorIncoterm = vendorIncoterm;
	}

	public String getVendorIncotermPlacePort() {
		return vendorIncotermPlacePort;
	}

	public void setVendorIncotermPlacePort(String vendorIncotermPlacePort) {
		this.vendorIncotermPlacePort = vendorIncotermPlacePort;
	}

	public String getVendorShipVia() {
		return vendorShipVia;
	}

	public void setVendorShipVia(String vendorShipVia) {
		this.vendorShipVia = vendorShipVia;
	}

	public Byte getVendorShippingDays() {
		return vendorShippingDays;
	}

	public void setVendorShippingDays(Byte vendorShippingDays) {
		this.vendorShippingDays = vendorShippingDays;
	}

	public BigDecimal getVendorTaxRate() {
		return vendorTaxRate;
	}

	public void setVendorTaxRate(BigDecimal vendorTaxRate) {
		this.vendorTaxRate = vendorTaxRate;
	}

	public String getVendorTerms() {
		return vendorTerms;
	}

	public void setVendorTerms(String vendorTerms) {
		this.vendorTerms = vendorTerms;
	}

	public String getWebSite() {
		return webSite;
	}

	public void setWebSite(String webSite) {
		this.webSite = webSite;
	}

	public String getWeightUnit() {
		return weightUnit;
	}

	public void setWeightUnit(String weightUnit) {
		this.weightUnit = weightUnit;
	}

	public String getZip() {
		return zip;
	}

	public void setZip(String zip) {
		this.zip = zip;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("id", getId())
			.toString();
	}

	/**
	 * Compares id only. A null argument or any other type returns false, and records equal by id
	 * stay equal whatever their names, addresses or amounts.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof CustomerVendorAddress)) return false;
		CustomerVendorAddress castOther = (CustomerVendorAddress) other;
		return new EqualsBuilder()
			.append(this.getId(), castOther.getId())
			.isEquals();
	}

	/**
	 * Builds the hash from id alone, consistent with equals; changing id while the record is
	 * stored in a hash set leaves it under the old hash.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getId())
			.toHashCode();
	}
}
