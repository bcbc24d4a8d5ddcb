/*
 * Wraps a single SGDwgPicturePK and nothing else. Equals, hashCode and toString all delegate to
 * that key through getPk(), so two pictures are equal exactly when their keys are equal, including
 * when both keys are null.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;

import com.obriren.bb2.common.SGDwgPicturePK;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class SGDwgPicture extends PO implements Serializable {

	private SGDwgPicturePK pk;

	public SGDwgPicturePK getPk() {
		return pk;
	}

	public void setPk(SGDwgPicturePK pk) {
		this.pk = pk;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	/**
	 * A null argument fails the instanceof test and returns false.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof SGDwgPicture)) return false;
		SGDwgPicture castOther = (SGDwgPicture) other;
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
