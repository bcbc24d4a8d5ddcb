/*
 * Holds the MRP flags of one part under a PartPK key, as a plain bean. Equality, hashing and the
 * string form all rest on pk alone, so the flag fields never affect set membership or log output.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;

import com.obriren.bb2.common.PartPK;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class PartMRP extends PO implements Serializable {

	private PartPK pk;
	/**
	 * These string flags have no default, unlike most sibling beans, and stay null until a setter
	 * runs.
	 */
	private String makeBuy;
	private String floorStock;
	private String doNotUseInMrp;
	private String doNotIssueToWo;
	private String doNotKeepInInventory;

	public PartPK getPk() {
		return pk;
	}

	public void setPk(PartPK pk) {
		this.pk = pk;
	}

	public String getMakeBuy() {
		return makeBuy;
	}

	public void setMakeBuy(String makeBuy) {
		this.makeBuy = makeBuy;
	}

	public String getFloorStock() {
		return floorStock;
	}

	public void setFloorStock(String floorStock) {
		this.floorStock = floorStock;
	}

	public String getDoNotUseInMrp() {
		return doNotUseInMrp;
	}

	public void setDoNotUseInMrp(String doNotUseInMrp) {
		this.doNotUseInMrp = doNotUseInMrp;
	}

	public String getDoNotIssueToWo() {
		return doNotIssueToWo;
	}

	public void setDoNotIssueToWo(String doNotIssueToWo) {
		this.doNotIssueToWo = doNotIssueToWo;
	}

	public String getDoNotKeepInInventory() {
		return doNotKeepInInventory;
	}

	public void setDoNotKeepInInventory(String doNotKeepInInventory) {
		this.doNotKeepInInventory = doNotKeepInInventory;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	/**
	 * The instanceof test rejects null. Two instances whose pk is null compare equal, because
	 * EqualsBuilder treats two null values as equal.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof PartMRP)) return false;
		PartMRP castOther = (PartMRP) other;
		return new EqualsBuilder()
			.append(this.getPk(), castOther.getPk())
			.isEquals();
	}

	/**
	 * Hashes pk only, matching equals, so changing a flag never moves an instance within a hash
	 * set.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPk())
			.toHashCode();
	}
}
