package com.obriren.bb2.common;

import java.io.Serializable;

/**
 * Pairs a GL category and its sequence number with a GL number; toString builds a label from the
 * first two.
 */
public class GLCatAndSequence implements Serializable {

	private String glCategory = "";
	/**
	 * A sequence of 0 counts as unset in toString, the same as null.
	 */
	private Integer categorySequence = new Integer(0);
	private String glNumber = "";

	public GLCatAndSequence(String glCategory, Integer categorySequence, String glNumber) {
		super();
		this.glCategory = glCategory;
		this.categorySequence = categorySequence;
		this.glNumber = glNumber;
	}

	/**
	 * @return the categorySequence
	 */
	public Integer getCategorySequence() {
		return categorySequence;
	}

	/**
	 * @param categorySequence
	 *            the categorySequence to set
	 */
	public void setCategorySequence(Integer categorySequence) {
		this.categorySequence = categorySequence;
	}

	/**
	 * @return the glCategory
	 */
	public String getGlCategory() {
		return glCategory;
	}

	/**
	 * @param glCategory
	 *            the glCategory to set
	 */
	public void setGlCategory(String glCategory) {
		this.glCategory = glCategory;
	}

	public String toString() {
		// The result is "CAT-5" for category "CAT" and sequence 5, and an empty string when the
		// category is null or empty or the sequence is null or 0.
		if  ((getGlCategory() != null) && (!getGlCategory().isEmpty()) && (this.categorySequence != null) && (this.categorySequence != 0)) {
			return getGlCategory() + "-" + getCategorySequence();
		} else {
			return "";
		}
	}

	/**
	 * @return the glNumber
	 */
	public String getGlNumber() {
		return glNumber;
	}

	/**
	 * @param glNumber
	 *            the glNumber to set
	 */
	public void setGlNumber(String glNumber) {
		this.glNumber = glNumber;
	}

}
