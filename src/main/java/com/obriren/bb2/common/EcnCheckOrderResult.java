/*
 * Groups a BB2Part with two raw Sets, poOrderItems and woOrderItems. Unlike the other classes
 * here, no field has a default, so each getter returns null until its setter runs.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.Set;

import org.apache.commons.lang.builder.ToStringBuilder;

public class EcnCheckOrderResult implements Serializable
{
	private BB2Part part;
	private Set poOrderItems;
	private Set woOrderItems;

	/** default constructor */
	public EcnCheckOrderResult() {}

	public BB2Part getPart() {
		return part;
	}

	public void setPart(BB2Part part) {
		this.part = part;
	}

	public Set getPoOrderItems() {
		return poOrderItems;
	}

	public void setPoOrderItems(Set poOrderItems) {
		this.poOrderItems = poOrderItems;
	}

	public Set getWoOrderItems() {
		return woOrderItems;
	}

	public void setWoOrderItems(Set woOrderItems) {
		this.woOrderItems = woOrderItems;
	}

	/**
	 * Appends the part and both sets, so the text grows with the number of items in each set.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("part", part)
			.append("poOrderItems", poOrderItems)
			.append("woOrderItems", woOrderItems)
			.toString();
	}
}
