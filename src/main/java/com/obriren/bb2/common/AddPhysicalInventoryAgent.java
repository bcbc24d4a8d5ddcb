/*
 * Carries one physical inventory count entry as a serializable bean: the part key, worksheet and
 * page number, location, tag number and the new on-hand quantity. The fields are only stored and
 * returned, with no checks.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

public class AddPhysicalInventoryAgent implements Serializable
{

	/**
	 * Stays null until set, as do workSheetNumber and partPk, while the string fields start empty
	 * and newOnhand starts at zero.
	 */
	private Integer pageNumber;
	private String location = "";
	private BigDecimal newOnhand = BigDecimal.ZERO;
	private PartPK partPk;
	private Integer workSheetNumber;
	private String tagNumber = "";

	public Integer getPageNumber() {
		return pageNumber;
	}

	public void setPageNumber(Integer pageNumber) {
		this.pageNumber = pageNumber;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public BigDecimal getNewOnhand() {
		return newOnhand;
	}

	public void setNewOnhand(BigDecimal newOnhand) {
		this.newOnhand = newOnhand;
	}

	public PartPK getPartPk() {
		return partPk;
	}

	public void setPartPk(PartPK partPk) {
		this.partPk = partPk;
	}

	public Integer getWorkSheetNumber() {
		return workSheetNumber;
	}

	public void setWorkSheetNumber(Integer workSheetNumber) {
		this.workSheetNumber = workSheetNumber;
	}

	public String getTagNumber() {
		return tagNumber;
	}

	public void setTagNumber(String tagNumber) {
		this.tagNumber = tagNumber;
	}
}
