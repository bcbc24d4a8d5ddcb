/*
 * Ties a part's traceable specification key to a specification id and a TraceableSpecsVO. Identity
 * depends only on the PartTraceableSpecPK, which equals, hashCode, toString and uniqueStr delegate
 * to. The id and specification object are carried along but ignored in comparisons.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class PartTraceableSpecVO extends VO implements Serializable
{
	//PK
	private PartTraceableSpecPK pk;
	/**
	 * Primitive short, so an unset id reads as 0.
	 */
	private short specificationId;
	/**
	 * Its accessors are named getSpecification and setSpecification.
	 */
	private TraceableSpecsVO specificationVO; 

	public PartTraceableSpecPK getPk() {
		return pk;
	}

	public void setPk(PartTraceableSpecPK pk) {
		this.pk = pk;
	}
	/**
	 * @return Returns the specificationId.
	 */
	public short getSpecificationId() {
		return specificationId;
	}
	/**
	 * @param specificationId The specificationId to set.
	 */
	public void setSpecificationId(short specificationId ) {
		this.specificationId = specificationId;
	}
	/**
	 * @return Returns the specification.
	 */
	public TraceableSpecsVO getSpecification() {
		return specificationVO;
	}
	/**
	 * @param specificationVO The specification to set.
	 */
	public void setSpecification(TraceableSpecsVO specificationVO ) {
		this.specificationVO = specificationVO;
	}
	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	public boolean equals(Object other) {
		if ( !(other instanceof PartTraceableSpecVO) ) return false;
		PartTraceableSpecVO castOther = (PartTraceableSpecVO) other;
		return new EqualsBuilder()
			.append(this.getPk(), castOther.getPk())
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPk())
			.toHashCode();
	}
	/**
	 * Produces the class name, '#', then the key's three-field text, for example
	 * ...PartTraceableSpecVO#PartTraceableSpecPK@...[partNumber=...]; with no key it ends in
	 * "null".
	 */
	public String uniqueStr()
	{
		return (getClass().getName() + "#" + getPk());
	}

}
