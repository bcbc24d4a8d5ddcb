/*
 * Links a part key to a traceable specification, keeping both a numeric specificationId and the
 * TraceableSpecs object itself. Identity rests on pk alone.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;

import com.obriren.bb2.common.PartTraceableSpecPK;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class PartTraceableSpec extends PO implements Serializable {

	private PartTraceableSpecPK pk;
	/**
	 * A primitive short, so it defaults to 0 on a new instance, cannot be null, and ranges from
	 * -32768 to 32767.
	 */
	private short specificationId;
	/**
	 * Set separately from specificationId. Nothing here checks that the two describe the same
	 * specification.
	 */
	private TraceableSpecs specification;

	public PartTraceableSpecPK getPk() {
		return pk;
	}

	public void setPk(PartTraceableSpecPK pk) {
		this.pk = pk;
	}

	public short getSpecificationId() {
		return specificationId;
	}

	public void setSpecificationId(short specificationId) {
		this.specificationId = specificationId;
	}

	public TraceableSpecs getSpecification() {
		return specification;
	}

	public void setSpecification(TraceableSpecs specification) {
		this.specification = specification;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	/**
	 * Same pk means equal, whatever specification is attached.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof PartTraceableSpec)) return false;
		PartTraceableSpec castOther = (PartTraceableSpec) other;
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
