/*
 * Holds one terms-and-conditions document as raw bytes, with its order type, file extension,
 * length, summary and last change date, identified by ii. equals, hashCode and toString all use
 * only ii, so two objects with the same ii but different documents are equal. Three constructors
 * are offered: a full one, an empty one, and a light one that sets only ii, order type and
 * extension.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Represent terms & condition value object.
 */
public class TermsConditionVO extends VO implements Serializable {
    /**
     * Each value is a tc.-prefixed column name matching one of the fields orderType, extension,
     * length and summary.
     */
    public static final String ORDER_BY_ORDERTYPE = "tc.orderType";
    public static final String ORDER_BY_EXTENSION = "tc.extension";
    public static final String ORDER_BY_LENGTH = "tc.length";
    public static final String ORDER_BY_SUMMARY = "tc.summary";
    // fields
    private Integer ii;
    private Date lastChangeDate;
    private String orderType;
    /**
     * The array is stored and returned by reference in the constructor, setDocument and
     * getDocument, so any holder that changes its bytes changes this object too.
     */
    private byte[] document;
    private String extension;
    /**
     * Not derived from document: a 2048-byte document leaves length null until setLength(2048) is
     * called, and the full constructor does not set it either.
     */
    private Integer length;
	private String summary;

    /**
   	 * Constructor
	 */
    public TermsConditionVO(
        final Integer ii, 
        final Date lastChangeDate, 
        final String orderType, 
        final byte[] document, 
        final String extension,
        final String summary) {
        this.ii = ii;
        this.lastChangeDate = lastChangeDate;
        this.orderType = orderType;
        this.document = document;
        this.extension = extension;
        this.summary = summary;
    }
    
    /**
   	 * Constructor
	 */
    public TermsConditionVO() {
    }
    
    /**
     * Constructor
	 */
    public TermsConditionVO (final Integer ii, final String orderType, final String extension) {
    	// Leaves document, lastChangeDate, length and summary null.
    	this.ii = ii;
    	this.orderType = orderType;
    	this.extension = extension;
    }

    public Integer getIi() {
        return ii;
    }

    public void setIi(Integer ii) {
        this.ii = ii;
    }

    public Date getLastChangeDate() {
        return lastChangeDate;
    }

    public void setLastChangeDate(Date lastChangeDate) {
        this.lastChangeDate = lastChangeDate;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public byte[] getDocument() {
        return document;
    }

    public void setDocument(byte[] document) {
        this.document = document;
    }

    public String getExtension() {
        return extension;
    }

    public Integer getLength() {
        return length;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setLength(Integer length) {
        this.length = length;
    }
    
    /**
     * toString() method
     */
    public String toString() {
    	// Only ii is appended, so the document bytes and other fields do not appear in the text.
    	return new ToStringBuilder(this)
    		.append("ii", getIi())
    		.toString();
    }

    /**
     * equals() method
     */
    public boolean equals(Object other) {
    	// null and objects of other types give false.
    	if (!(other instanceof TermsConditionVO)) {
    		return false;
    	}
    	TermsConditionVO castOther = (TermsConditionVO)other;
    	// Two objects whose ii are both null compare equal.
    	return new EqualsBuilder()
    		.append(getIi(), castOther.getIi())
    		.isEquals();
    }

    /**
     * hashCode() method
     */
    public int hashCode() {
    	// Uses ii only, matching equals, so equal objects hash alike.
    	return new HashCodeBuilder()
    		.append(getIi())
    		.toHashCode();
    }
	/**
	 * Set through the full constructor or the setter; it takes no part in equals or hashCode.
	 */
	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}
}
