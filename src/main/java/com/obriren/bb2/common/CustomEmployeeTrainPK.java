/*
 * A composite key made of an employee id and a Short row number. Equality, hash and text form
 * combine both parts in the same order, so the key can serve in a map or set for training and work
 * experience rows alike.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Key of a training or work experience row of a custom employee: the employee id and the row number.
 */
public class CustomEmployeeTrainPK implements Serializable {

	private String id = "";
	/**
	 * Null until set, because the no-argument constructor leaves it unset. EqualsBuilder treats
	 * two null numbers as equal, so two keys that share an id and both lack a number match.
	 */
	private Short ii;

	public CustomEmployeeTrainPK() {}

	public CustomEmployeeTrainPK(String id, Short ii) {
		this.id = id;
		this.ii = ii;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Short getIi() {
		return ii;
	}

	public void setIi(Short ii) {
		this.ii = ii;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("id", getId())
			.append("ii", getIi())
			.toString();
	}

	public boolean equals(Object other) {
		if ( !(other instanceof CustomEmployeeTrainPK) ) return false;
		CustomEmployeeTrainPK castOther = (CustomEmployeeTrainPK) other;
		return new EqualsBuilder()
			.append(this.getId(), castOther.getId())
			.append(this.getIi(), castOther.getIi())
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(getId())
			.append(getIi())
			.toHashCode();
	}
}
