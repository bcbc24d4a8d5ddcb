/*
 * Holds a label template: its name, width and height, orientation, label type, an active flag,
 * origin, version and audit fields, plus a set of items. Every member is a plain accessor over its
 * field, and toString reports only the key ii.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.util.Date;
import java.util.Set;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Equality is identity: the key is generated on insert, so new instances have none yet.
 */
public class LabelTemplate extends PO implements Serializable {

	private Integer ii;
	/**
	 * active and portraitOrientation are primitives and default to false until set.
	 */
	private boolean active;
	private String name = "";
	private String comments = "";
	private String lastChangeUser = "";
	private Date lastChangeDate;
	private Date adate;
	private String origin = "";
	private Integer version;
	/**
	 * width and height are Integer, so they stay null until set. The int sizes in
	 * LabelTemplateItem, by contrast, default to 0.
	 */
	private Integer width;
	private Integer height;
	/**
	 * This is a raw Set, so the compiler doesn't check its element type. It is null until setItems
	 * runs, so callers must check for null before iterating.
	 */
	private Set items;
	private boolean portraitOrientation;
	private String labelType = "";

	public Integer getIi() {
		return ii;
	}

	public void setIi(Integer ii) {
		this.ii = ii;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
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

	public Integer getVersion() {
		return version;
	}

	public void setVersion(Integer version) {
		this.version = version;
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

	public Set getItems() {
		return items;
	}

	public void setItems(Set items) {
		this.items = items;
	}

	public boolean isPortraitOrientation() {
		return portraitOrientation;
	}

	public void setPortraitOrientation(boolean portraitOrientation) {
		this.portraitOrientation = portraitOrientation;
	}

	public String getLabelType() {
		return labelType;
	}

	public void setLabelType(String labelType) {
		this.labelType = labelType;
	}

	/**
	 * Only ii is printed, so a template that has no key yet prints with ii as null.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("ii", getIi())
			.toString();
	}
}
