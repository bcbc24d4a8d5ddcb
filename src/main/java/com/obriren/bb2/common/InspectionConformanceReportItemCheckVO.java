/*
 * Holds the result data of one check under a composite key. Only pk takes part in equals, hashCode
 * and toString, so the actual result, project, standard, unit and flag can change without
 * affecting the check's place in a hash set.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * One inspection check of a report item; identity is its key only.
 */
public class InspectionConformanceReportItemCheckVO extends VO implements Serializable
{
	/**
	 * Starts null; two checks whose pk is still null compare equal and hash alike, so give each a
	 * key before adding it to a hash set.
	 */
	private InspectionConformanceReportItemCheckPK pk;
	private String actualResult = "";
	private String inspectProject = "";
	private String technolgyStandard = "";
	private String unit = "";
	/**
	 * Primitive boolean, so it reads false until set and can never be null.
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

	/**
	 * Prints only the key, which prints its own three parts.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", pk)
			.toString();
	}

	/**
	 * Delegates to the key's equals, so two checks match when their three key parts match,
	 * whatever their results.
	 */
	public boolean equals(Object other) {
		if ( !(other instanceof InspectionConformanceReportItemCheckVO) ) return false;
		InspectionConformanceReportItemCheckVO castOther = (InspectionConformanceReportItemCheckVO) other;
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
