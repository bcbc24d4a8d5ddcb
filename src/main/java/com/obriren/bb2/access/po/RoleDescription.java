/*
 * Holds role name and description strings, empty by default, under a RoleDescriptionPK key.
 * Identity, hashing and toString depend only on that key, so updating the name or the text never
 * changes equality or the hash.
 */
package com.obriren.bb2.access.po;

import com.obriren.bb2.common.RoleDescriptionPK;
import java.io.Serializable;
import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class RoleDescription extends PO implements Serializable {

	private RoleDescriptionPK pk;
	private String roleName = "";
	private String description = "";

	public RoleDescriptionPK getPk() {
		return pk;
	}

	public void setPk(RoleDescriptionPK pk) {
		this.pk = pk;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	/**
	 * EqualsBuilder compares the keys null-safely: two descriptions with null keys are equal,
	 * while a null key and a set key are not.
	 */
	public boolean equals(Object other) {
		if ( !(other instanceof RoleDescription) ) return false;
		RoleDescription castOther = (RoleDescription) other;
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
