/*
 * Holds one list of tool items under a bill key, together with who changed it last and when;
 * equality, hashing and toString use the key only.
 */
package com.obriren.bb2.access.po;

import com.obriren.bb2.common.BillPK;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class ToolList extends PO implements Serializable {

	private BillPK pk;
	/**
	 * Starts as an empty HashSet, so a new list can take items at once; setItems replaces the
	 * reference and can leave it null, and getItems returns the live set.
	 */
	private Set items = new HashSet();
	private String lastChangeUser = "";
	private Date lastChangeDate;

	public BillPK getPk() {
		return pk;
	}

	public void setPk(BillPK pk) {
		this.pk = pk;
	}

	public Set getItems() {
		return items;
	}

	public void setItems(Set items) {
		this.items = items;
	}

	public String getLastChangeUser() {
		return lastChangeUser;
	}

	public void setLastChangeUser(String lastChangeUser) {
		this.lastChangeUser = lastChangeUser;
	}

	public Date getLastChangeDate() {
		return lastChangeDate;
	}

	public void setLastChangeDate(Date lastChangeDate) {
		this.lastChangeDate = lastChangeDate;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	/**
	 * Lists with equal keys are equal whatever their items, so comparing two lists says nothing
	 * about their contents.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof ToolList)) return false;
		ToolList castOther = (ToolList) other;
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
