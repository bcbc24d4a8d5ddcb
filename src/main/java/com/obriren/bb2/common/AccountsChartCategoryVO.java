/*
 * Describes one category with its name, parent, type, formulas, index and report settings. equals
 * and hashCode depend on ii only, so every other field can change without affecting map or set
 * membership.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Value object of accounts chart category; identity is ii alone.
 */
public class AccountsChartCategoryVO extends VO implements Serializable {

	/**
	 * Null until set. EqualsBuilder treats two nulls as equal, so two categories that both lack an
	 * ii compare equal. With HashCodeBuilder's default seed 17 and multiplier 37, both hash to 17
	 * times 37, which is 629.
	 */
	private Long ii;
	private String categoryName = "";
	/**
	 * Starts at 0 rather than null, so code that reads the parent can unbox it without a null
	 * check.
	 */
	private Long parentCategory = new Long(0);
	private String categoryType = "";
	/**
	 * This flag and visibleInReport both default to false until set.
	 */
	private boolean predefined;
	private String formula = "";
	private String yearBalanceFormula = "";
	/**
	 * Also starts at 0, so an index that was never set reads as 0.
	 */
	private Integer index = new Integer(0);
	private String reportType = "";
	private boolean visibleInReport;

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public Long getParentCategory() {
		return parentCategory;
	}

	public void setParentCategory(Long parentCategory) {
		this.parentCategory = parentCategory;
	}

	public String getCategoryType() {
		return categoryType;
	}

	public void setCategoryType(String categoryType) {
		this.categoryType = categoryType;
	}

	public boolean isPredefined() {
		return predefined;
	}

	public void setPredefined(boolean predefined) {
		this.predefined = predefined;
	}

	public String getFormula() {
		return formula;
	}

	public void setFormula(String formula) {
		this.formula = formula;
	}

	public String getYearBalanceFormula() {
		return yearBalanceFormula;
	}

	public void setYearBalanceFormula(String yearBalanceFormula) {
		this.yearBalanceFormula = yearBalanceFormula;
	}

	public Integer getIndex() {
		return index;
	}

	public void setIndex(Integer index) {
		this.index = index;
	}

	public String getReportType() {
		return reportType;
	}

	public void setReportType(String reportType) {
		this.reportType = reportType;
	}

	public boolean isVisibleInReport() {
		return visibleInReport;
	}

	public void setVisibleInReport(boolean visibleInReport) {
		this.visibleInReport = visibleInReport;
	}

	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof AccountsChartCategoryVO))
			return false;
		AccountsChartCategoryVO castOther = (AccountsChartCategoryVO) other;
		return new EqualsBuilder()
			.append(getIi(), castOther.getIi())
			.isEquals();
	}

	/**
	 * Changing ii while the object sits in a HashSet or as a HashMap key leaves it in the wrong
	 * bucket, so set ii before storing the object.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getIi())
			.toHashCode();
	}
}
