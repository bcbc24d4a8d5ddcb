/*
 * Carries the inputs for one physical inventory update as a serializable bean: a location, a
 * counted quantity, a tag number and two keys. It has no logic of its own; the text fields start
 * empty and the count starts at zero, while both keys stay null until set.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

public class UpdatePhysicalInventoryAgent implements Serializable
{

	private String location = "";
	private BigDecimal physicalCount = BigDecimal.ZERO;
	private PhysicalInventoryPK pk;
	private String tagNumber = "";
	private PartPK partPk;

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public BigDecimal getPhysicalCount() {
		return physicalCount;
	}

	public void setPhysicalCount(BigDecimal physicalCount) {
		this.physicalCount = physicalCount;
	}

	public PhysicalInventoryPK getPk() {
		return pk;
	}

	public void setPk(PhysicalInventoryPK pk) {
		this.pk = pk;
	}

	public String getTagNumber() {
		return tagNumber;
	}

	public void setTagNumber(String tagNumber) {
		this.tagNumber = tagNumber;
	}

	public PartPK getPartPk() {
		return partPk;
	}

	public void setPartPk(PartPK partPk) {
		this.partPk = partPk;
	}
}
