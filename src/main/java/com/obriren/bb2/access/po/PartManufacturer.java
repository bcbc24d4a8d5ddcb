/*
 * Records one manufacturer entry for a part under a composite PartManufacturerPK. It carries the
 * maker's id, name, part number and revision, plus preference flags and quality and rating codes.
 * Equality, hashing and toString use only pk, so editing any other field keeps the instance in the
 * same place in a hash set.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;

import com.obriren.bb2.common.PartManufacturerPK;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class PartManufacturer extends PO implements Serializable {

	private PartManufacturerPK pk;
	/**
	 * String fields start as empty strings rather than null, so callers can compare or concatenate
	 * them on a fresh instance without a null check.
	 */
	private String manufacturerId = "";
	private String manufacturerName = "";
	private String manufacturerPartNumber = "";
	private String manufacturerPartRev = "";
	/**
	 * Primitive flags default to false and cannot hold null, so a new instance reads as not
	 * preferred for either purchase or sale.
	 */
	private boolean preferredPo;
	private boolean preferredSo;
	private String qualityCode = "";
	private String ratingCode = "";
	private String remarks = "";
	/**
	 * Boxed, so it stays null on a new instance until set. The class only stores it and never
	 * reads or increments it itself.
	 */
	private Integer version;

	public PartManufacturerPK getPk() {
		return pk;
	}

	public void setPk(PartManufacturerPK pk) {
		this.pk = pk;
	}

	public String getManufacturerId() {
		return manufacturerId;
	}

	public void setManufacturerId(String manufacturerId) {
		this.manufacturerId = manufacturerId;
	}

	public String getManufacturerName() {
		return manufacturerName;
	}

	public void setManufacturerName(String manufacturerName) {
		this.manufacturerName = manufacturerName;
	}

	public String getManufacturerPartNumber() {
		return manufacturerPartNumber;
	}

	public void setManufacturerPartNumber(String manufacturerPartNumber) {
		this.manufacturerPartNumber = manufacturerPartNumber;
	}

	public String getManufacturerPartRev() {
		return manufacturerPartRev;
	}

	public void setManufacturerPartRev(String manufacturerPartRev) {
		this.manufacturerPartRev = manufacturerPartRev;
	}

	public boolean isPreferredPo() {
		return preferredPo;
	}

	public void setPreferredPo(boolean preferredPo) {
		this.preferredPo = preferredPo;
	}

	public boolean isPreferredSo() {
		return preferredSo;
	}

	public void setPreferredSo(boolean preferredSo) {
		this.preferredSo = preferredSo;
	}

	public String getQualityCode() {
		return qualityCode;
	}

	public void setQualityCode(String qualityCode) {
		this.qualityCode = qualityCode;
	}

	public String getRatingCode() {
		return ratingCode;
	}

	public void setRatingCode(String ratingCode) {
		this.ratingCode = ratingCode;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public Integer getVersion() {
		return version;
	}

	public void setVersion(Integer version) {
		this.version = version;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	/**
	 * Two instances with equal pk are equal even when names or part numbers differ. A null pk on
	 * both sides also counts as equal.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof PartManufacturer)) return false;
		PartManufacturer castOther = (PartManufacturer) other;
		return new EqualsBuilder()
			.append(this.getPk(), castOther.getPk())
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPk())
			.toHashCode();
	}
}
