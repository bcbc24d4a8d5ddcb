/*
 * Records one check under a report item: the inspected aspect, the standard, the unit, the actual
 * result and a boolean flag, keyed by a composite pk. Strings start empty, regulared starts false
 * and pk starts null. Equality, hashing and toString depend on pk only, so two checks with the
 * same key but different results are equal.
 */
package com.obriren.bb2.access.po;

import com.obriren.bb2.common.InspectionConformanceReportItemCheckPK;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent object; PVFactory copies it to and from common.InspectionConformanceReportItemCheckVO by property name.
 */
public class InspectionConformanceReportItemCheck extends PO implements Serializable
{
	private InspectionConformanceReportItemCheckPK pk;
	private String actualResult = "";
	private String inspectProject = "";
	private String technolgyStandard = "";
	private String unit = "";
	/**
	 * Exposed through isRegulared and setRegulared, which under JavaBeans naming form the property
	 * "regulared"; renaming either accessor changes the property name that by-name copying matches
	 * on.
	 */
	private boolean regulared;

	public InspectionConformanceReportItemCheckPK getPk() {
		return pk;
	}

	public void setPk(InspectionConformanceReportItemCheckPK pk) {
		this.pk = pk;
	}

	public String getActualResult() {
		return actualResult;
	}

	public void setActualResult(String actualResult) {
		this.actualResult = actualResult;
	}

	public String getInspectProject() {
		return inspectProject;
	}

	public void setInspectProject(String inspectProject) {
		this.inspectProject = inspectProject;
	}

	public String getTechnolgyStandard() {
		return technolgyStandard;
	}

	public void setTechnolgyStandard(String technolgyStandard) {
		this.technolgyStandard = technolgyStandard;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public boolean isRegulared() {
		return regulared;
	}

	public void setRegulared(boolean regulared) {
		this.regulared = regulared;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", pk)
			.toString();
	}

	/**
	 * A null argument or another type returns false; two checks whose pk values are both null
	 * return true.
	 */
	public boolean equals(Object other) {
		if ( !(other instanceof InspectionConformanceReportItemCheck) ) return false;
		InspectionConformanceReportItemCheck castOther = (InspectionConformanceReportItemCheck) other;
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
