/*
 * Holds a quote boilerplate text with its id and description, and treats the id as its whole
 * identity: equals, hashCode and toString read boilerplateId alone.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class QuoteBoilerplateVO extends VO implements Serializable
{
	/**
	 * Starts empty, so two freshly made instances are equal and hash alike until one of them gets
	 * an id.
	 */
	private String boilerplateId = "";
	private String description = "";
	private String qtBoilerplate = "";

	public QuoteBoilerplateVO() {}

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

	public String getQtBoilerplate() {
		return qtBoilerplate;
	}

	public void setQtBoilerplate(String qtBoilerplate) {
		this.qtBoilerplate = qtBoilerplate;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("boilerplateId", boilerplateId)
			.toString();
	}

	/**
	 * Boilerplates with the same id but a different description or text are equal. A null or
	 * non-boilerplate argument gives false.
	 */
	public boolean equals(Object other) {
		if ( !(other instanceof QuoteBoilerplateVO) ) return false;
		QuoteBoilerplateVO castOther = (QuoteBoilerplateVO) other;
		return new EqualsBuilder()
			.append(this.boilerplateId, castOther.boilerplateId)
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(boilerplateId)
			.toHashCode();
	}
}
