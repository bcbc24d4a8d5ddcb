/*
 * Holds an engineering sharing item as a mutable serializable bean that pairs an
 * EngineeringSharingItemPK key with an edit date and the optWho string. equals, hashCode and
 * toString all read the key alone.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.util.Date;

import com.obriren.bb2.common.EngineeringSharingItemPK;
import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class EngineeringSharingItem extends PO implements Serializable
{
	/**
	 * Null until setPk is called; once set, equality and hashing rest on
	 * EngineeringSharingItemPK's own equals and hashCode.
	 */
	private EngineeringSharingItemPK pk;
	private Date editDate;
	private String optWho = "";

	/** default constructor */
	public EngineeringSharingItem() {}

	public EngineeringSharingItemPK getPk() {
		return pk;
	}

	public void setPk(EngineeringSharingItemPK pk) {
		this.pk = pk;
	}

	public Date getEditDate() {
		return editDate;
	}

	public void setEditDate(Date editDate) {
		this.editDate = editDate;
	}

	public String getOptWho() {
		return optWho;
	}

	public void setOptWho(String optWho) {
		this.optWho = optWho;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", pk)
			.toString();
	}

	/**
	 * Two items with null keys compare equal, and an item with a key never equals one without.
	 */
	public boolean equals(Object other) {
		if ( !(other instanceof EngineeringSharingItem) ) return false;
		EngineeringSharingItem castOther = (EngineeringSharingItem) other;
		return new EqualsBuilder()
			.append(this.pk, castOther.pk)
			.isEquals();
	}

	/**
	 * Delegates to the key's hashCode, so the key must not change while the item is in a
	 * hash-based set.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(pk)
			.toHashCode();
	}
}
