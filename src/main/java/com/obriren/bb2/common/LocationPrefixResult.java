/*
 * Pairs a location prefix with a count of locations. The count is a wrapper that reads null until
 * set, unlike the empty prefix.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

public class LocationPrefixResult implements Serializable
{

	private String prefix = "";
	private Integer locationCount;

	public String getPrefix() {
		return prefix;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	public Integer getLocationCount() {
		return locationCount;
	}

	public void setLocationCount(Integer locationCount) {
		this.locationCount = locationCount;
	}
}
