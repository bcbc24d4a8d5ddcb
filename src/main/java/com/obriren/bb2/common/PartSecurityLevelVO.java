/*
 * Holds a security level as an id and description pair. Equality, hash code, toString and
 * uniqueStr all use levelId alone, so two instances with the same id but different descriptions
 * count as the same object.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class PartSecurityLevelVO extends VO implements Serializable{
	/**
	 * Constant strings equal to the two field names, levelId and levelDescription.
	 */
	public static final String ORDER_BY_LEVELID = "levelId";
	public static final String ORDER_BY_LEVELDESCRIPTION = "levelDescription";	
	/**
	 * Both fields start as empty strings, so a fresh instance returns "" rather than null until a
	 * setter stores something else.
	 */
	private String levelId = "";
	private String levelDescription = "";
	
	/**
	 * @return Returns the levelId.
	 */
	public String getLevelId() {
		return levelId;
	}
	/**
	 * @param levelId The levelId to set.
	 */
	public void setLevelId(String levelId) {
		this.levelId = levelId;
	}
	/**
	 * @return Returns the levelDescription.
	 */
	public String getLevelDescription() {
		return levelDescription;
	}
	/**
	 * @param levelDescription The levelDescription to set.
	 */
	public void setLevelDescription(String levelDescription) {
		this.levelDescription = levelDescription;
	}
	public String toString() {
		return new ToStringBuilder(this)
			.append("levelId", getLevelId())
			.toString();
	}

	/**
	 * Only levelId is compared, and EqualsBuilder treats two null ids as equal; a subclass
	 * instance also passes the instanceof test.
	 */
	public boolean equals(Object other) {
		if ( !(other instanceof PartSecurityLevelVO) ) return false;
		PartSecurityLevelVO castOther = (PartSecurityLevelVO) other;
		return new EqualsBuilder()
			.append(this.getLevelId(), castOther.getLevelId())
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(getLevelId())
			.toHashCode();
	}
	/**
	 * Class name, '#', then levelId, for example com.obriren.bb2.common.PartSecurityLevelVO#A1; a
	 * null id prints as "null".
	 */
	public String uniqueStr()
	{
		return (getClass().getName() + "#" + getLevelId());
	}
}
