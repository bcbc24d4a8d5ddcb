/*
 * Holds a label template: its name, label type, comments, size, orientation, active flag, version,
 * change user and dates, origin and the set of items placed on it. Identity is the Integer ii
 * alone, used by equals, hashCode and toString. Each item's key carries its own ii beside its
 * itemNumber.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class LabelTemplateVO extends VO implements Serializable
{

	private String comments = "";
	private String name = "";
	private boolean active;
	/**
	 * width and height are wrappers with no default, unlike the item's int sizes, so they read
	 * null until set.
	 */
	private Integer width;
	private Integer height;
	/**
	 * A HashSet of items equal by key, so adding a second item with the same ii and itemNumber
	 * keeps the first. It is built raw, so the compiler does not check what goes in.
	 */
	private Set<LabelTemplateItemVO> items = new HashSet();
	private boolean portraitOrientation;
	/**
	 * Starts null until set, so templates with a null ii all compare equal and hash alike.
	 */
	private Integer ii;
	private String labelType = "";
	/**
	 * A wrapper with no default; nothing here changes it when other fields change.
	 */
	private Integer version;
	private String lastChangeUser = "";
	private Date lastChangeDate;
	private Date adate;
	private String origin = "";

	public LabelTemplateVO() {
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public Integer getWidth() {
		return width;
	}

	public void setWidth(Integer width) {
		this.width = width;
	}

	public Integer getHeight() {
		return height;
	}

	public void setHeight(Integer height) {
		this.height = height;
	}

	public Set<LabelTemplateItemVO> getItems() {
		return items;
	}

	public void setItems(Set<LabelTemplateItemVO> items) {
		this.items = items;
	}

	public boolean isPortraitOrientation() {
		return portraitOrientation;
	}

	public void setPortraitOrientation(boolean portraitOrientation) {
		this.portraitOrientation = portraitOrientation;
	}

	public Integer getIi() {
		return ii;
	}

	public void setIi(Integer ii) {
		this.ii = ii;
	}

	public String getLabelType() {
		return labelType;
	}

	public void setLabelType(String labelType) {
		this.labelType = labelType;
	}

	public Integer getVersion() {
		return version;
	}

	public void setVersion(Integer version) {
		this.version = version;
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

	public Date getAdate() {
		return adate;
	}

	public void setAdate(Date adate) {
		this.adate = adate;
	}

	public String getOrigin() {
		return origin;
	}

	public void setOrigin(String origin) {
		this.origin = origin;
	}

	/**
	 * Prints only ii, as in ...[ii=5], leaving out name and items.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("ii", getIi())
			.toString();
	}

	/**
	 * Two templates with the same ii are equal whatever their items, name or version.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof LabelTemplateVO)) return false;
		LabelTemplateVO castOther = (LabelTemplateVO) other;
		return new EqualsBuilder()
			.append(this.getIi(), castOther.getIi())
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(getIi())
			.toHashCode();
	}
}
