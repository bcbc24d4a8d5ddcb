/*
 * Bundles a part's traceable level, its category and specification collections and its basic part
 * info into one serializable result. The collections are raw types stored by reference, so later
 * changes to a passed-in collection show through the getters.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.Collection;

public class PartTraceableInfoResult implements Serializable
{
	/**
	 * Boxed, so it stays null until a level is set.
	 */
	private Byte traceableLevel; 
	private Collection category;
	private Collection spec;
	private PartBasicInfo partBasicInfo;

	/**
	 * @return Returns the traceableLevel.
	 */
	public Byte getTraceableLevel() {
		return traceableLevel;
	}
	/**
	 * @param traceableLevel The traceableLevel to set.
	 */
	public void setTraceableLevel(Byte traceableLevel) {
		this.traceableLevel = traceableLevel;
	}

	public void setCategory(Collection c)
	{
		category = c;
	}
	public Collection getCategory()
	{
		return category;
	}

	public void setSpec(Collection c)
	{
		spec = c;
	}

	public void setPartBasicInfo(PartBasicInfo value)
	{
		partBasicInfo = value;
	}

	public Collection getSpec()
	{
		return spec;
	}

	public PartBasicInfo getPartBasicInfo()
	{
		return partBasicInfo;
	}
}
