/*
 * Holds one inspection entry for a part under a composite key, with three text fields:
 * inspectProject, unit and technolgyStandard. equals, hashCode and toString use only pk, so the
 * text fields never affect identity.
 */
package com.obriren.bb2.access.po;

import com.obriren.bb2.common.PartInspectionPK;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent object; PVFactory copies it to and from common.PartInspectionVO by property name.
 */
public class PartInspection extends PO implements Serializable
{
	/**
	 * Null until setPk is called; two null keys compare equal.
	 */
	private PartInspectionPK pk;
	private String inspectProject = "";
	private String unit = "";
	/**
	 * Spelled technolgyStandard in the field, getter and setter alike. The getter and setter names
	 * define the bean property, so renaming one without the others splits it into two properties.
	 */
	private String technolgyStandard = "";

	public PartInspectionPK getPk() {
		return pk;
	}

	public void setPk(PartInspectionPK pk) {
		this.pk = pk;
	}

	public String getInspectProject() {
		return inspectProject;
	}

	public void setInspectProject(String inspectProject) {
		this.inspectProject = inspectProject;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getTechnolgyStandard() {
		return technolgyStandard;
	}

	public void setTechnolgyStandard(String technolgyStandard) {
		this.technolgyStandard = technolgyStandard;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", pk)
			.toString();
	}

	public boolean equals(Object other) {
		if ( !(other instanceof PartInspection) ) return false;
		PartInspection castOther = (PartInspection) other;
		return new EqualsBuilder()
			.append(this.pk, castOther.pk)
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(pk)
			.toHashCode();
	}
}
