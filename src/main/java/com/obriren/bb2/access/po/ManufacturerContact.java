/*
 * Holds one manufacturer contact: a composite key object and six strings for name, phone numbers,
 * email and comments. Equality, hash and toString use the key only, so the other fields never
 * affect whether two contacts match.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;

import com.obriren.bb2.common.ManufacturerContactPK;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class ManufacturerContact extends PO implements Serializable {

	/**
	 * Null until setPk; with null keys, all contacts compare equal and hash to 629. If the key is
	 * changed after the contact is put in a HashSet, the set may no longer find it, since the hash
	 * follows the key.
	 */
	private ManufacturerContactPK pk;
	private String name = "";
	private String phone = "";
	private String fax = "";
	private String mobile = "";
	private String email = "";
	private String comments = "";

	public ManufacturerContactPK getPk() {
		return pk;
	}

	public void setPk(ManufacturerContactPK pk) {
		this.pk = pk;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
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

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	/**
	 * Returns false for null, because instanceof is false for null.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof ManufacturerContact)) return false;
		ManufacturerContact castOther = (ManufacturerContact) other;
		return new EqualsBuilder()
			.append(this.getPk(), castOther.getPk())
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPk())
			.toHashCode();
	}
}
