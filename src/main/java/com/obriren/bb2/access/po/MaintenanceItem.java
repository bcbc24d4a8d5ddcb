/*
 * Holds one maintenance record: a composite key object plus three free-text strings. Equality,
 * hashing and toString are built from the key alone, so two records with the same key are the same
 * item whatever their texts.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;

import com.obriren.bb2.common.MaintenanceItemPK;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class MaintenanceItem extends PO implements Serializable {

	/**
	 * Null until setPk. While it is null, equals treats two items whose keys are both null as
	 * equal, and hashCode gives 17 * 37 = 629, HashCodeBuilder's result for a null value.
	 */
	private MaintenanceItemPK pk;
	private String type = "";
	private String maintemanceBy = "";
	private String maintemanceNotes = "";

	public MaintenanceItemPK getPk() {
		return pk;
	}

	public void setPk(MaintenanceItemPK pk) {
		this.pk = pk;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getMaintemanceBy() {
		return maintemanceBy;
	}

	public void setMaintemanceBy(String maintemanceBy) {
		this.maintemanceBy = maintemanceBy;
	}

	public String getMaintemanceNotes() {
		return maintemanceNotes;
	}

	public void setMaintemanceNotes(String maintemanceNotes) {
		this.maintemanceNotes = maintemanceNotes;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof MaintenanceItem)) return false;
		MaintenanceItem castOther = (MaintenanceItem) other;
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
