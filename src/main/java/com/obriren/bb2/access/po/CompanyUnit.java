/*
 * Holds one company unit's data as mutable bean properties: string fields start as empty strings
 * and lastChangeDate starts null. Identity rests on id alone, since equals, hashCode and toString
 * all read only that field, so the other setters never change how instances compare or hash.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * A unit (branch, department) of the company; carries the properties of CompanyUnitVO.
 */
public class CompanyUnit extends PO implements Serializable {

	/**
	 * Sole field in equals and hashCode; changing it while the object is a HashSet element or
	 * HashMap key moves its hash, so set it before inserting.
	 */
	private String id = "";
	private String comments = "";
	private Date lastChangeDate;
	private String lastChangeUser = "";
	private String level = "";
	private String name = "";
	private String type = "";
	/**
	 * Kept as a plain string; nothing here checks that it matches another unit's id.
	 */
	private String upLevelUnitId = "";

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public Date getLastChangeDate() {
		return lastChangeDate;
	}

	public void setLastChangeDate(Date lastChangeDate) {
		this.lastChangeDate = lastChangeDate;
	}

	public String getLastChangeUser() {
		return lastChangeUser;
	}

	public void setLastChangeUser(String lastChangeUser) {
		this.lastChangeUser = lastChangeUser;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getUpLevelUnitId() {
		return upLevelUnitId;
	}

	public void setUpLevelUnitId(String upLevelUnitId) {
		this.upLevelUnitId = upLevelUnitId;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("id", id)
			.toString();
	}

	public boolean equals(Object other) {
		// The instanceof test returns false for null and accepts subclasses; two units with id
		// "A1" but different names compare equal.
		if (!(other instanceof CompanyUnit)) return false;
		CompanyUnit castOther = (CompanyUnit) other;
		return new EqualsBuilder()
			.append(id, castOther.id)
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(id)
			.toHashCode();
	}
}
