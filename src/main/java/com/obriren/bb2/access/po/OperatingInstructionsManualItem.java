/*
 * Ties a composite key to one OperatingInstructionsManual; the key alone feeds toString, equals
 * and hashCode, and the referenced manual stays out of identity.
 */
package com.obriren.bb2.access.po;

import com.obriren.bb2.common.OperatingInstructionsManualItemPK;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class OperatingInstructionsManualItem extends PO implements Serializable {

	private OperatingInstructionsManualItemPK pk;
	/**
	 * Reassigning the referenced manual leaves equals and hashCode unchanged, so the item keeps
	 * its place in a hash set.
	 */
	private OperatingInstructionsManual operatingInstructionsManual;

	public OperatingInstructionsManualItemPK getPk() {
		return pk;
	}

	public void setPk(OperatingInstructionsManualItemPK pk) {
		this.pk = pk;
	}

	public OperatingInstructionsManual getOperatingInstructionsManual() {
		return operatingInstructionsManual;
	}

	public void setOperatingInstructionsManual(OperatingInstructionsManual operatingInstructionsManual) {
		this.operatingInstructionsManual = operatingInstructionsManual;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	public boolean equals(Object other) {
		// Null or a foreign type gives false. With both keys null, EqualsBuilder reports equal, so
		// two keyless items collapse into one entry in a set.
		if (!(other instanceof OperatingInstructionsManualItem)) return false;
		OperatingInstructionsManualItem castOther = (OperatingInstructionsManualItem) other;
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
