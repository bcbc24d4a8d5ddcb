/*
 * Serializable aggregate of one part's number, type, unit and description. It also holds two
 * boolean presence flags and two sets: one of per-language document flags and one of list item
 * rows.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.Set;

/**
 * A catalog part with its documents and list items.
 */
public class SGPartListResult implements Serializable
{
	private String partNumber = "";
	private String partType = "";
	private String unit = "";
	private String description = "";
	private boolean drawing;
	private boolean picture;
	/**
	 * Both sets have no default and stay null until set, so callers must check before iterating.
	 * The setters keep the given set itself, so later changes to it show through the getters.
	 * Neither element class declares equals or hashCode and both extend Object, so the sets hold
	 * elements by identity and keep two rows with equal fields.
	 */
	private Set<SGPartDocFlagResult> docFlags;
	private Set<SGPartListItemResult> items;

	public String getPartNumber()
	{
		return partNumber;
	}

	public void setPartNumber(String partNumber)
	{
		this.partNumber = partNumber;
	}

	public String getPartType()
	{
		return partType;
	}

	public void setPartType(String partType)
	{
		this.partType = partType;
	}

	public String getUnit()
	{
		return unit;
	}

	public void setUnit(String unit)
	{
		this.unit = unit;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public boolean getDrawing()
	{
		return drawing;
	}

	public void setDrawing(boolean drawing)
	{
		this.drawing = drawing;
	}

	public boolean getPicture()
	{
		return picture;
	}

	public void setPicture(boolean picture)
	{
		this.picture = picture;
	}

	public Set<SGPartDocFlagResult> getDocFlags()
	{
		return docFlags;
	}

	public void setDocFlags(Set<SGPartDocFlagResult> docFlags)
	{
		this.docFlags = docFlags;
	}

	public Set<SGPartListItemResult> getItems()
	{
		return items;
	}

	public void setItems(Set<SGPartListItemResult> items)
	{
		this.items = items;
	}
}
