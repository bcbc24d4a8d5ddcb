/*
 * Holds a manufacturer name and a manufacturer part number under a composite
 * ReturnMaterialAuthorizationItemManufacturerPK key, with both strings starting empty rather than
 * null. Identity, hashing and the text form all rest on that key alone, so two instances with the
 * same key are equal even when their names differ.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;

import com.obriren.bb2.common.ReturnMaterialAuthorizationItemManufacturerPK;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class ReturnMaterialAuthorizationItemManufacturer extends PO implements Serializable {

	/**
	 * The key must not change while the object sits in a hash-based set or map, because hashCode
	 * follows it.
	 */
	private ReturnMaterialAuthorizationItemManufacturerPK pk;
	private String manufacturerName = "";
	private String manufacturerPartNumber = "";

	public ReturnMaterialAuthorizationItemManufacturerPK getPk() {
		return pk;
	}

	public void setPk(ReturnMaterialAuthorizationItemManufacturerPK pk) {
		this.pk = pk;
	}

	public String getManufacturerName() {
		return manufacturerName;
	}

	public void setManufacturerName(String manufacturerName) {
		this.manufacturerName = manufacturerName;
	}

	public String getManufacturerPartNumber() {
		return manufacturerPartNumber;
	}

	public void setManufacturerPartNumber(String manufacturerPartNumber) {
		this.manufacturerPartNumber = manufacturerPartNumber;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	/**
	 * The instanceof test rejects null and other types, and EqualsBuilder treats two null keys as
	 * equal, so fresh instances with no key set compare equal.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof ReturnMaterialAuthorizationItemManufacturer)) return false;
		ReturnMaterialAuthorizationItemManufacturer castOther = (ReturnMaterialAuthorizationItemManufacturer) other;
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
