/*
 * Links a part's traceable category key to a category id and a TraceableCategoriesVO. Identity
 * rests only on the PartTraceableCategoryPK: equals, hashCode, toString and uniqueStr all delegate
 * to it. As a result categoryId and the description object play no part in comparisons.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class PartTraceableCategoryVO extends VO implements Serializable
{
	//PK
	private PartTraceableCategoryPK pk;
	private String categoryId;
	/**
	 * Its accessors are named getCategoryDescription and setCategoryDescription, not after the
	 * field.
	 */
	private TraceableCategoriesVO categoryDescriptionVO;

	public PartTraceableCategoryPK getPk() {
		return pk;
	}

	public void setPk(PartTraceableCategoryPK pk) {
		this.pk = pk;
	}
	/**
	 * @return Returns the categoryId.
	 */
	public String getCategoryId() {
		return categoryId;
	}
	/**
	 * @param categoryId The categoryId to set.
	 */
	public void setCategoryId(String categoryId ) {
		this.categoryId = categoryId;
	}
	/**
	 * @return Returns the categoryDescriptionVO.
	 */
	public TraceableCategoriesVO getCategoryDescription() {
		return categoryDescriptionVO;
	}
	/**
	 * @param categoryDescriptionVO The categoryDescriptionVO to set.
	 */
	public void setCategoryDescription(TraceableCategoriesVO categoryDescriptionVO ) {
		this.categoryDescriptionVO = categoryDescriptionVO;
	}
	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	/**
	 * Two instances with null keys are equal; otherwise the key's own three-field equals decides.
	 */
	public boolean equals(Object other) {
		if ( !(other instanceof PartTraceableCategoryVO) ) return false;
		PartTraceableCategoryVO castOther = (PartTraceableCategoryVO) other;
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
	 * Embeds the key's ToStringBuilder text, so the result lists all three key fields after the
	 * class name and '#', or "null" when no key is set.
	 */
	public String uniqueStr()
	{
		return (getClass().getName() + "#" + getPk());
	}

}
