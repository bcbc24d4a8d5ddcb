/*
 * Bundles a cycle count key with a physical count and a location. There is no equals or hashCode,
 * so two instances are equal only when they are the same object.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

public class CycleCountAgent implements Serializable
{

	/**
	 * Starts at BigDecimal.ZERO rather than null, so arithmetic on an unset count does not throw.
	 */
	private BigDecimal physicalCount = BigDecimal.ZERO;
	private String location = "";
	/**
	 * Null until setPk is called.
	 */
	private CycleCountPK pk;

	public BigDecimal getPhysicalCount() {
		return physicalCount;
	}

	public void setPhysicalCount(BigDecimal physicalCount) {
		this.physicalCount = physicalCount;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public CycleCountPK getPk() {
		return pk;
	}

	public void setPk(CycleCountPK pk) {
		this.pk = pk;
	}
}
