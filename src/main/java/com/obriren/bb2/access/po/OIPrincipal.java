/*
 * Holds a record of two text fields and a Long key, each with a plain getter and setter, where
 * only the key takes part in toString, equals and hashCode; the text fields start as empty strings
 * while the key starts null.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class OIPrincipal extends PO implements Serializable {

	private Long ii;
	private String itemPrincipal = "";
	private String QCPrincipal = "";

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
	}

	public String getItemPrincipal() {
		return itemPrincipal;
	}

	public void setItemPrincipal(String itemPrincipal) {
		this.itemPrincipal = itemPrincipal;
	}

	public String getQCPrincipal() {
		return QCPrincipal;
	}

	public void setQCPrincipal(String QCPrincipal) {
		this.QCPrincipal = QCPrincipal;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("ii", getIi())
			.toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof OIPrincipal)) return false;
		OIPrincipal castOther = (OIPrincipal) other;
		return new EqualsBuilder()
			.append(this.getIi(), castOther.getIi())
			.isEquals();
	}

	/**
	 * The hash is 17 times 37 plus the key's own hash, so a key of 5 gives 634 and a null key
	 * gives 629, which keeps it in step with equals.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getIi())
			.toHashCode();
	}
}
