/*
 * Extends PartBasicInfo with a traceable level and a newPart string for one row of a listing.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

public class PartTraceableListResult  extends PartBasicInfo implements Serializable
{
	protected Byte traceableLevel;
	/**
	 * Starts empty rather than null, though the setter can still store null.
	 */
	protected String newPart = "";
	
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
	public String getNewPart() {
		return newPart;
	}
	public void setNewPart(String newPart) {
		this.newPart = newPart;
	}
}
