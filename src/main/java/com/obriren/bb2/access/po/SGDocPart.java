/*
 * Associates a document key, SGDocPartPK, with four text fields. Equals, hashCode and toString all
 * read the key through getPk(), so the four texts never affect identity.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;

import com.obriren.bb2.common.SGDocPartPK;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class SGDocPart extends PO implements Serializable {

	/**
	 * Null until setPk runs. Instances without a key are equal to each other and hash to 629,
	 * which is HashCodeBuilder's 17 times 37 for a null value.
	 */
	private SGDocPartPK pk;
	/**
	 * The four text fields start as empty strings, and their setters store any value given,
	 * including null.
	 */
	private String techSheet = "";
	private String overview = "";
	private String troubleshooting = "";
	private String manual = "";

	public SGDocPartPK getPk() {
		return pk;
	}

	public void setPk(SGDocPartPK pk) {
		this.pk = pk;
	}

	public String getTechSheet() {
		return techSheet;
	}

	public void setTechSheet(String techSheet) {
		this.techSheet = techSheet;
	}

	public String getOverview() {
		return overview;
	}

	public void setOverview(String overview) {
		this.overview = overview;
	}

	public String getTroubleshooting() {
		return troubleshooting;
	}

	public void setTroubleshooting(String troubleshooting) {
		this.troubleshooting = troubleshooting;
	}

	public String getManual() {
		return manual;
	}

	public void setManual(String manual) {
		this.manual = manual;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	/**
	 * Goes through getPk() rather than the field, so a subclass that overrides getPk changes what
	 * equality compares.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof SGDocPart)) return false;
		SGDocPart castOther = (SGDocPart) other;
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
