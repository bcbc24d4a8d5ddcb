/*
 * Holds one user of a client program: login name, password, customer id, contact details and a
 * customer address object. Equality, hash and text all use only the user name, read through
 * getUserName. Two records with the same name are therefore equal whatever their other fields
 * hold. No field is checked when set.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class SgClientProgramUserVO extends VO implements Serializable {

	private String userName = "";
	/**
	 * Kept as a plain string with no transformation here. toString leaves it out because it
	 * appends only the user name.
	 */
	private String password = "";
	private String custID = "";
	private String fullName = "";
	private String userEmail = "";
	private String fax = "";
	private String mobile = "";
	/**
	 * Null until set, whereas the string fields start empty.
	 */
	private CustomerVendorAddressInfoVO customerAddressInfo;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getCustID() {
		return custID;
	}

	public void setCustID(String custID) {
		this.custID = custID;
	}

	public String getFullName() {
		return fullName;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	public String getUserEmail() {
		return userEmail;
	}

	public void setUserEmail(String userEmail) {
		this.userEmail = userEmail;
	}

	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public CustomerVendorAddressInfoVO getCustomerAddressInfo() {
		return customerAddressInfo;
	}

	public void setCustomerAddressInfo(CustomerVendorAddressInfoVO customerAddressInfo) {
		this.customerAddressInfo = customerAddressInfo;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("userName", getUserName())
			.toString();
	}

	public boolean equals(Object other) {
		// instanceof also accepts subclasses and rejects null, so equals(null) returns false
		// rather than throwing.
		if ( !(other instanceof SgClientProgramUserVO) ) return false;
		SgClientProgramUserVO castOther = (SgClientProgramUserVO) other;
		return new EqualsBuilder()
			.append(this.getUserName(), castOther.getUserName())
			.isEquals();
	}

	public int hashCode() {
		// Hashes the same single value that equals compares. A user name changed while the object
		// sits in a HashSet leaves it filed under the old hash.
		return new HashCodeBuilder()
			.append(getUserName())
			.toHashCode();
	}
}
