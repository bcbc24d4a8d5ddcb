/*
 * Holds only an SGPicturePK, and equality, hashing and the string form all read it through
 * getPk(). Replacing the key after the object is put in a hash-based collection leaves the entry
 * under its old hash.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;

import com.obriren.bb2.common.SGPicturePK;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class SGPicture extends PO implements Serializable {

	private SGPicturePK pk;

	public SGPicturePK getPk() {
		return pk;
	}

	public void setPk(SGPicturePK pk) {
		this.pk = pk;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof SGPicture)) return false;
		SGPicture castOther = (SGPicture) other;
		return new EqualsBuilder()
			.append(this.getPk(), castOther.getPk())
			.isEquals();
	}

	/**
	 * A null key hashes to 629, which is 17 times 37 from the HashCodeBuilder defaults.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPk())
			.toHashCode();
	}
}
