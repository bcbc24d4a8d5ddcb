/*
 * Holds issue statistics for one part: part number, partType, partFrom and description, a project,
 * subTotal, totalIssue, materialShare and a map of further values. The class does no arithmetic,
 * so each total and the share hold whatever was set.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.HashMap;
import org.apache.commons.lang.builder.ToStringBuilder;

public class WorkOrderIssueStatisticsResult implements Serializable {

	/**
	 * A raw HashMap with no declared key or value types. getMap returns this same map, so callers
	 * can add entries in place; setMap replaces it, null included.
	 */
	private HashMap map = new HashMap();
	private BigDecimal materialShare = BigDecimal.ZERO;
	private String project = "";
	private BigDecimal subTotal = BigDecimal.ZERO;
	private BigDecimal totalIssue = BigDecimal.ZERO;
	private String partNumber = "";
	private String partType = "";
	private String partFrom = "";
	private String description = "";

	public WorkOrderIssueStatisticsResult() {}

	public HashMap getMap() {
		return map;
	}

	public void setMap(HashMap map) {
		this.map = map;
	}

	public BigDecimal getMaterialShare() {
		return materialShare;
	}

	public void setMaterialShare(BigDecimal materialShare) {
		this.materialShare = materialShare;
	}

	public String getProject() {
		return project;
	}

	public void setProject(String project) {
		this.project = project;
	}

	public BigDecimal getSubTotal() {
		return subTotal;
	}

	public void setSubTotal(BigDecimal subTotal) {
		this.subTotal = subTotal;
	}

	public BigDecimal getTotalIssue() {
		return totalIssue;
	}

	public void setTotalIssue(BigDecimal totalIssue) {
		this.totalIssue = totalIssue;
	}

	public String getPartNumber() {
		return partNumber;
	}

	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

	public String getPartType() {
		return partType;
	}

	public void setPartType(String partType) {
		this.partType = partType;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * The whole map is written into the text, so all its entries appear in the output. The part
	 * fields and the totals other than materialShare are left out.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("map", map)
			.append("materialShare", materialShare)
			.append("project", project)
			.toString();
	}
}
