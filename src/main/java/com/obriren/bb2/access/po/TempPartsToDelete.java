/*
 * Holds one entry of the set of parts gathered for deletion: its part key, its depth in the bill
 * structure and two string flags. Equality, hashing and text form use only the key.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;

import com.obriren.bb2.common.PartPK;
import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * One part found while collecting the parts to delete: the parts asked for sit at level 1, the items of a level's bills at the next level.
 */
public class TempPartsToDelete extends PO implements Serializable
{
	private PartPK pk;
	private String deleted = "";
	/**
	 * Null until set, since the constructor leaves it unassigned.
	 */
	private Integer bomLevel;
	private String methodParam = "";

	/** default constructor */
	public TempPartsToDelete() {}

	public PartPK getPk() {
		return pk;
	}

	public void setPk(PartPK pk) {
		this.pk = pk;
	}

	public String getDeleted() {
		return deleted;
	}

	public void setDeleted(String deleted) {
		this.deleted = deleted;
	}

	public Integer getBomLevel() {
		return bomLevel;
	}

	public void setBomLevel(Integer bomLevel) {
		this.bomLevel = bomLevel;
	}

	public String getMethodParam() {
		return methodParam;
	}

	public void setMethodParam(String methodParam) {
		this.methodParam = methodParam;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", pk)
			.toString();
	}

	/**
	 * Compares only pk, so one part reached at level 1 and again at level 2 gives two equal
	 * instances, and a HashSet that already holds the first rejects the second. Null or any other
	 * type returns false.
	 */
	public boolean equals(Object other) {
		if ( !(other instanceof TempPartsToDelete) ) return false;
		TempPartsToDelete castOther = (TempPartsToDelete) other;
		return new EqualsBuilder()
			.append(this.pk, castOther.pk)
			.isEquals();
	}

	/**
	 * Hashes pk alone to agree with equals; with pk null the builder's defaults give 17 × 37 =
	 * 629.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(pk)
			.toHashCode();
	}
}
