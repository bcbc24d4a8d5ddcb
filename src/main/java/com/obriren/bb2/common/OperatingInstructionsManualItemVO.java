/*
 * Associates an item key with an OperatingInstructionsManualVO. Only the key takes part in equals,
 * hashCode and toString.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class OperatingInstructionsManualItemVO extends VO implements Serializable {

	private OperatingInstructionsManualItemPK pk;
	/**
	 * Carried along but ignored by equality, so swapping the manual of an object held in a set
	 * changes neither its hash nor its membership.
	 */
	private OperatingInstructionsManualVO operatingInstructionsManual;

	public OperatingInstructionsManualItemPK getPk() {
		return pk;
	}

	public void setPk(OperatingInstructionsManualItemPK pk) {
		this.pk = pk;
	}

	public OperatingInstructionsManualVO getOperatingInstructionsManual() {
		return operatingInstructionsManual;
	}

	public void setOperatingInstructionsManual(OperatingInstructionsManualVO operatingInstructionsManual) {
		this.operatingInstructionsManual = operatingInstructionsManual;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	/**
	 * Delegates to the keys' equals. Two objects with a null key compare equal, and a null
	 * argument gives false.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof OperatingInstructionsManualItemVO)) return false;
		OperatingInstructionsManualItemVO castOther = (OperatingInstructionsManualItemVO) other;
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
