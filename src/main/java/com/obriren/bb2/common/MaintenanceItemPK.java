/*
 * Composite key made of an equimentId string and an ii integer, which is compared, hashed and
 * printed by both parts together; unlike the beans around it, it does not extend VO.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class MaintenanceItemPK implements Serializable {

	/**
	 * Starts as "", so the no-argument constructor gives a key with a blank id and a null ii.
	 */
	private String equimentId = "";
	private Integer ii;

	public MaintenanceItemPK() {
	}

	public MaintenanceItemPK(String equimentId, Integer ii) {
		this.equimentId = equimentId;
		this.ii = ii;
	}

	public String getEquimentId() {
		return equimentId;
	}

	public void setEquimentId(String equimentId) {
		this.equimentId = equimentId;
	}

	public Integer getIi() {
		return ii;
	}

	public void setIi(Integer ii) {
		this.ii = ii;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("equimentId", getEquimentId())
			.append("ii", getIi())
			.toString();
	}

	/**
	 * Both equimentId and ii must match, and two null ii values count as a match.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof MaintenanceItemPK)) return false;
		MaintenanceItemPK castOther = (MaintenanceItemPK) other;
		return new EqualsBuilder()
			.append(this.getEquimentId(), castOther.getEquimentId())
			.append(this.getIi(), castOther.getIi())
			.isEquals();
	}

	/**
	 * Folds in both parts in order: with an id of "" (hash 0) and ii 3, the hash is (17*37+0)*37+3
	 * = 23276. Changing either field while the key sits in a HashMap or HashSet leaves it filed
	 * under the old hash.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getEquimentId())
			.append(getIi())
			.toHashCode();
	}
}
