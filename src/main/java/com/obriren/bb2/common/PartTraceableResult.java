/*
 * Extends PartBasicInfo with traceability data: a level, a category id, a specification id, and
 * the criticality category and quality specification texts. It also defines string keys for
 * ordering results by level, category or specification.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

public class PartTraceableResult  extends PartBasicInfo implements Serializable
{
	/**
	 * Each order key is a dotted name, a prefix (ps, cat, spec) before the property, unlike the
	 * bare field names used as order keys in PartSecurityLevelVO.
	 */
	public static final String ORDER_BY_TRACEABLELEVEL = "ps.traceableLevel";
	public static final String ORDER_BY_CATEGORYID = "cat.categoryId";
	public static final String ORDER_BY_SPECIFICATIONID = "spec.specificationId";
	/**
	 * The level starts null and the strings start empty. specificationId is a primitive short that
	 * defaults to 0, which cannot be told apart from a real id of 0.
	 */
	private Byte traceableLevel = null;
	private String categoryId = "";
	private short specificationId;
	private String criticalityCategory = "";
	private String qualitySpecification = "";
	
	public String getCategoryId()
	{
		return categoryId;
	}
	public void setCategoryId(String categoryId)
	{
		this.categoryId = categoryId;
	}
	/**
	 * @return Returns the traceableLevel.
	 */
	public Byte getTraceableLevel() {
		return traceableLevel;
	}
	/**
	 * @param traceableLevel The traceableLevel to set.
	 */
	public void setTraceableLevel(Byte traceableLevel) {
		this.traceableLevel = traceableLevel;
	}
	/**
	 * @return Returns the CriticalityCategory.
	 */
	public String getCriticalityCategory() {
		return criticalityCategory;
	}
	/**
	 * @param value The criticalityCategory to set.
	 */
	public void setCriticalityCategory(String value) {
		this.criticalityCategory = value;
	}
	/**
	 * @return Returns the QualitySpecification.
	 */
	public String getQualitySpecification() {
		return qualitySpecification;
	}
	/**
	 * @param value The qualitySpecification to set.
	 */
	public void setQualitySpecification(String value) {
		this.qualitySpecification = value;
	}
	public short getSpecificationId()
	{
		return specificationId;
	}
	public void setSpecificationId(short specificationId)
	{
		this.specificationId = specificationId;
	}
}
