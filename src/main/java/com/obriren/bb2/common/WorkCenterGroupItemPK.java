package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Composite key of group id and item number; both fields start null.
 */
public class WorkCenterGroupItemPK implements Serializable{

	/**
	 * The workCenterGroupId of the Work Center.
     */
	private String workCenterGroupId;
	
	/**
	 * The workCenterGroupItemNumber of the Work Center.
   */
	private String workCenterGroupItemNumber;
		
	
	/**
	 * Set the workCenterGroupId of the Work Center.
	 * 
	 * @param workCenterGroupId (The workCenterGroupId of the work center to set.)
	 */
	public void setWorkCenterGroupId(String workCenterGroupId) {
		this.workCenterGroupId = workCenterGroupId;
	}
	/**
	 * Get the workCenterGroupId of the Work Center.
	 * 
	 * @return The workCenterGroupId of the Work Center.
	 */
	public String getWorkCenterGroupId() {
		return workCenterGroupId;
	}


	/**
	 * Set the Work Center Group Item Number.
	 * 
	 * @param workCenterGroupItemNumber
	 *            The Work Center Group Item Number 
	 */
	public void setWorkCenterGroupItemNumber(String workCenterGroupItemNumber) {
		this.workCenterGroupItemNumber = workCenterGroupItemNumber;
	}
	/**
	 * Get the Work Center Group Item Number.
	 * 
	 * @return The Work Center Group Item Number.
	 */
	public String getWorkCenterGroupItemNumber(){
		return workCenterGroupItemNumber;
	}


	
 
	/**
	 * toString method.
	 */
	public String toString() {
		return new ToStringBuilder(this).append("workCenterGroupId",
				getWorkCenterGroupId()).append("workCenterGroupItemNumber",getWorkCenterGroupItemNumber()).toString();
	}

	/**
	 * equals method.
	 */
	public boolean equals(Object other) {
		if ((this == other)) {
			return true;
		}
		if ((other == null)) {
			return false;
		}
		if (!(other instanceof WorkCenterGroupItemPK)) {
			return false;
		}
		WorkCenterGroupItemPK castOther = (WorkCenterGroupItemPK) other;

		// Both parts must match; two nulls in the same position compare equal.
		return new EqualsBuilder().append(this.getWorkCenterGroupId(),
				castOther.getWorkCenterGroupId()).append(this.getWorkCenterGroupItemNumber(),
				castOther.getWorkCenterGroupItemNumber()).isEquals();
				
	}

	/**
	 * hashCode method.
	 */
	public int hashCode() {
		// Hash uses the same two fields as equals, keeping them consistent for use in hash-based
		// collections.
		return new HashCodeBuilder().append(getWorkCenterGroupId()).append(getWorkCenterGroupItemNumber()).toHashCode();
	}
}
