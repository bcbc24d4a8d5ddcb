/*
 * Value object for AR boilerplate text whose equality and hash depend only on boilerplateId. Two
 * instances with the same id but a different description or text are therefore equal and collapse
 * to one entry in a hash set.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Value object of AR boilerplate; identity is boilerplateId alone.
 */
public class ARBoilerplateVO extends VO implements Serializable {

	private String boilerplateId = "";
	private String description = "";
	private String arBoilerplate = "";

	public String getBoilerplateId() {
		return boilerplateId;
	}

	public void setBoilerplateId(String boilerplateId) {
		this.boilerplateId = boilerplateId;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getArBoilerplate() {
		return arBoilerplate;
	}

	public void setArBoilerplate(String arBoilerplate) {
		this.arBoilerplate = arBoilerplate;
	}

	/**
	 * EqualsBuilder compares the ids with equals and treats two null ids as equal; the instanceof
	 * test also admits subclasses.
	 */
	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof ARBoilerplateVO))
			return false;
		ARBoilerplateVO castOther = (ARBoilerplateVO) other;
		return new EqualsBuilder()
			.append(getBoilerplateId(), castOther.getBoilerplateId())
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(getBoilerplateId())
			.toHashCode();
	}
}
