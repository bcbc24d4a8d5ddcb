/*
 * Describes one element placed on a label template: its name, item type, x and y position, size,
 * font size, label position and whether its label is shown. Identity rests on the composite key
 * pk, which alone drives toString, equals and hashCode.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;

import com.obriren.bb2.common.LabelTemplateItemPK;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class LabelTemplateItem extends PO implements Serializable {

	/**
	 * This is the composite key. equals and hashCode hand it to LabelTemplateItemPK's own equals
	 * and hashCode, so set membership depends on that class.
	 */
	private LabelTemplateItemPK pk;
	private String name = "";
	private boolean labelVisible;
	private int labelPosition;
	/**
	 * Coordinates and sizes are int and default to 0. fontSize is Integer and stays null until
	 * set.
	 */
	private int x;
	private int y;
	private int width;
	private int height;
	private String itemType = "";
	private Integer fontSize;

	public LabelTemplateItemPK getPk() {
		return pk;
	}

	public void setPk(LabelTemplateItemPK pk) {
		this.pk = pk;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isLabelVisible() {
		return labelVisible;
	}

	public void setLabelVisible(boolean labelVisible) {
		this.labelVisible = labelVisible;
	}

	public int getLabelPosition() {
		return labelPosition;
	}

	public void setLabelPosition(int labelPosition) {
		this.labelPosition = labelPosition;
	}

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public String getItemType() {
		return itemType;
	}

	public void setItemType(String itemType) {
		this.itemType = itemType;
	}

	public Integer getFontSize() {
		return fontSize;
	}

	public void setFontSize(Integer fontSize) {
		this.fontSize = fontSize;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof LabelTemplateItem)) return false;
		LabelTemplateItem castOther = (LabelTemplateItem) other;
		// Two items that both have a null pk compare equal, because EqualsBuilder treats two nulls
		// as equal.
		return new EqualsBuilder()
			.append(this.getPk(), castOther.getPk())
			.isEquals();
	}

	public int hashCode() {
		// This hashes pk alone, in step with equals. A null pk gives 17 * 37 = 629.
		return new HashCodeBuilder()
			.append(getPk())
			.toHashCode();
	}
}
