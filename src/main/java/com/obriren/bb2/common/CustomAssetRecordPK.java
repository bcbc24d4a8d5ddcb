/*
 * Composite key of an asset number and a Short named ii, with value equality over both parts.
 * equals and hashCode combine the same two fields, so equal keys always hash alike. assetNumber
 * starts empty and ii starts null, and two keys with null ii still compare equal when their asset
 * numbers match.
 */
package com.obriren.bb2.common;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class CustomAssetRecordPK   implements java.io.Serializable {

	
	private String assetNumber = "";
	private Short ii = null;
	
	public String getAssetNumber() {
		return assetNumber;
	}
	public void setAssetNumber(String assetNumber) {
		this.assetNumber = assetNumber;
	}
	public Short getIi() {
		return ii;
	}
	public void setIi(Short ii) {
		this.ii = ii;
	}
	
	public String toString() {
		return new ToStringBuilder(this)
				   .append("assetNumber", getAssetNumber())
				   .append("ii", getIi())
				   .toString();
	}
	
	
	public boolean equals(Object other) {
	    // Null or another type returns false; there is no identity shortcut, but comparing a key
	    // with itself still yields true.
	    if ( !(other instanceof CustomAssetRecordPK) ) return false;
	    CustomAssetRecordPK castOther = (CustomAssetRecordPK) other;
	    
	    return new EqualsBuilder()
	           .append(this.getIi(), castOther.getIi())
	           .append(this.getAssetNumber(), castOther.getAssetNumber())
	           .isEquals();
	}

	public int hashCode() {
        return new HashCodeBuilder()
               .append(getIi())
               .append(getAssetNumber())
               .toHashCode()
               ;
	}

}
