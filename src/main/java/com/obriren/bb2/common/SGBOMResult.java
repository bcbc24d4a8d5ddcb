package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.List;

/**
 * A catalog bill of material: the part and its items.
 */
public class SGBOMResult implements Serializable
{
	private SGBOMItemResult bom;
	/**
	 * Both start null. Nothing here creates an empty list, so check items before iterating.
	 */
	private List<SGBOMItemResult> items;

	public SGBOMItemResult getBom()
	{
		return bom;
	}

	public void setBom(SGBOMItemResult bom)
	{
		this.bom = bom;
	}

	public List<SGBOMItemResult> getItems()
	{
		return items;
	}

	public void setItems(List<SGBOMItemResult> items)
	{
		this.items = items;
	}
}
