/*
 * Keeps a named logo image as raw bytes, with its extension and a stored length. Equality, hashing
 * and toString use logoName alone, so two logos with the same name but different bytes are equal.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class PrintLogo extends PO implements Serializable {

	private String logoName = "";
	private String extension = "";
	/**
	 * The getter and setter pass the array reference through, so a caller that edits the returned
	 * array changes this object's image. length is set separately and is not derived from
	 * logo.length.
	 */
	private byte[] logo;
	private Integer length;

	public String getLogoName() {
		return logoName;
	}

	public void setLogoName(String logoName) {
		this.logoName = logoName;
	}

	public String getExtension() {
		return extension;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	public byte[] getLogo() {
		return logo;
	}

	public void setLogo(byte[] logo) {
		this.logo = logo;
	}

	public Integer getLength() {
		return length;
	}

	public void setLength(Integer length) {
		this.length = length;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("logoName", getLogoName())
			.toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof PrintLogo)) return false;
		PrintLogo castOther = (PrintLogo) other;
		return new EqualsBuilder()
			.append(this.getLogoName(), castOther.getLogoName())
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(getLogoName())
			.toHashCode();
	}
}
