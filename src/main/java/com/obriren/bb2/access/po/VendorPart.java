/*
 * Records a part known to a vendor under a composite VendorPartPK, with part number, type and
 * source strings alongside. Only the key feeds equals, hashCode and toString.
 */
package com.obriren.bb2.access.po;

import com.obriren.bb2.common.VendorPartPK;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class VendorPart extends PO implements Serializable {

	private VendorPartPK pk;
	/**
	 * Held beside the key and not compared in equals, so it can differ between equal instances.
	 */
	private String partNumber = "";
	private String partType = "";
	private String partFrom = "";

	public VendorPartPK getPk() {
		return pk;
	}

	public void setPk(VendorPartPK pk) {
		this.pk = pk;
	}

	public String getPartNumber() {
		return partNumber;
	}

	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

	public String getPartType() {
		return partType;
	}

	public void setPartType(String partType) {
		this.partType = partType;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	/**
	 * Delegates to the key's own equals; two null keys count as equal.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof VendorPart)) return false;
		VendorPart castOther = (VendorPart) other;
		return new EqualsBuilder()
			.append(this.getPk(), castOther.getPk())
			.isEquals();
	}

	/**
	 * Hashes pk only, giving 629 when pk is null, consistent with equals.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPk())
			.toHashCode();
	}
}
