package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Key of an item of a label template: the template id and the item number.
 * Text fields default to "", so default-built keys compare equal; equals and hashCode use every field.
 */
public class LabelTemplateItemPK implements Serializable
{
	/**
	 * ii has no default. Two keys with null ii are still equal, since EqualsBuilder treats two
	 * nulls as equal.
	 */
	private Integer ii;
	private String itemNumber = "";

	public LabelTemplateItemPK() {}

	public LabelTemplateItemPK(Integer ii, String itemNumber)
	{
		this.ii = ii;
		this.itemNumber = itemNumber;
	}

	public Integer getIi()
	{
		return ii;
	}

	public void setIi(Integer ii)
	{
		this.ii = ii;
	}

	public String getItemNumber()
	{
		return itemNumber;
	}

	public void setItemNumber(String itemNumber)
	{
		this.itemNumber = itemNumber;
	}

	public String toString()
	{
		return new ToStringBuilder(this)
			.append("ii", getIi())
			.append("itemNumber", getItemNumber())
			.toString();
	}

	public boolean equals(Object other)
	{
		if ( !(other instanceof LabelTemplateItemPK) ) return false;
		LabelTemplateItemPK castOther = (LabelTemplateItemPK) other;
		return new EqualsBuilder()
			.append(this.getIi(), castOther.getIi())
			.append(this.getItemNumber(), castOther.getItemNumber())
			.isEquals();
	}

	/**
	 * Uses the same fields as equals, so equal keys hash alike. Both fields have setters, so
	 * changing one while the key is used in a map or set strands its entry.
	 */
	public int hashCode()
	{
		return new HashCodeBuilder()
			.append(getIi())
			.append(getItemNumber())
			.toHashCode();
	}
}
