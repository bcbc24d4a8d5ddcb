/*
 * Composite key that pairs a PartOnhandPK with an NCR string. Equality and hash both take the
 * pair, so two keys match only when the part key and the string both match.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class NCRPartOnhandPK implements Serializable
{

	private PartOnhandPK pk;
	private String ncr = "";

	public NCRPartOnhandPK() {
	}

	public NCRPartOnhandPK(PartOnhandPK pk, String ncr) {
		this.pk = pk;
		this.ncr = ncr;
	}

	public PartOnhandPK getPk() {
		return pk;
	}

	public void setPk(PartOnhandPK pk) {
		this.pk = pk;
	}

	public String getNcr() {
		return ncr;
	}

	public void setNcr(String ncr) {
		this.ncr = ncr;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.append("ncr", getNcr())
			.toString();
	}

	/**
	 * Goes through the getters and leaves the pk comparison to PartOnhandPK's own equals. A null
	 * or other-typed argument gives false, and two keys whose pk are both null count as equal on
	 * that part.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof NCRPartOnhandPK)) return false;
		NCRPartOnhandPK castOther = (NCRPartOnhandPK) other;
		return new EqualsBuilder()
			.append(this.getPk(), castOther.getPk())
			.append(this.getNcr(), castOther.getNcr())
			.isEquals();
	}

	/**
	 * Reads the same two values in the same order as equals, so equal keys hash alike.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPk())
			.append(getNcr())
			.toHashCode();
	}
}
