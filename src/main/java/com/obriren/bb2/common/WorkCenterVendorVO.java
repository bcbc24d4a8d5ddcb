/*
 * Links a vendor to a work center through a WorkCenterVendorPK key, together with the vendor's
 * name and a defaultVendor string. Identity rests on pk alone: equals, hashCode and toString use
 * it and ignore the name and defaultVendor.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class WorkCenterVendorVO extends VO implements Serializable {

	/**
	 * Null until set. EqualsBuilder treats two null keys as equal; otherwise the key's own equals
	 * decides.
	 */
	private WorkCenterVendorPK pk;
	private String vendorName = "";
	private String defaultVendor = "";

	public WorkCenterVendorPK getPk() {
		return pk;
	}

	public void setPk(WorkCenterVendorPK pk) {
		this.pk = pk;
	}

	public String getVendorName() {
		return vendorName;
	}

	public void setVendorName(String vendorName) {
		this.vendorName = vendorName;
	}

	public String getDefaultVendor() {
		return defaultVendor;
	}

	public void setDefaultVendor(String defaultVendor) {
		this.defaultVendor = defaultVendor;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	/**
	 * Because hashCode follows pk, the key should be set before an instance goes into a hashed
	 * collection and left unchanged while it is there.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof WorkCenterVendorVO)) return false;
		WorkCenterVendorVO castOther = (WorkCenterVendorVO) other;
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
