package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * One work center entry inside a group, identified only by its pk.
 */
public class WorkCenterGroupItemVO extends VO implements Serializable {
	
	
	
	/**
	 * The Primary Key of the Work Center Group Item.
	 */
	private WorkCenterGroupItemPK pk;
	
	private String workCenterId;

	private WorkCenterVO workCenter;
	/**
	 * Ordering attributes.
	 */
	public static final String ORDER_BY_PK = "pk.workCenterGroupId,pk.workCenterGroupItemNumber";
	
	public static final String ORDER_BY_WORKCENTERID = "workCenterId";
	/**
	 * Set the Primary Key of the Work Center Group Item.
	 * 
	 * @param pk
	 *            The Primary Key of the Work Center Group Item to set.
	 */
	public void setPk(WorkCenterGroupItemPK pk) {
		this.pk = pk;
	}

	/**
	 * Get the Work Center Group Item Unique Id.
	 * 
	 * @return The Work Center Group Item Primary Key of the Work Center Group
	 *         Item.
	 */
	public WorkCenterGroupItemPK getPk() {
		return pk;
	}

	

	/**
	 * @return the workCenterId
	 */
	public String getWorkCenterId() {
		return workCenterId;
	}

	/**
	 * @param workCenterId the workCenterId to set
	 */
	public void setWorkCenterId(String workCenterId) {
		this.workCenterId = workCenterId;
	}

	/**
	 * @return the workCenter
	 */
	public WorkCenterVO getWorkCenter() {
		return workCenter;
	}

	/**
	 * @param workCenter the workCenter to set
	 */
	public void setWorkCenter(WorkCenterVO workCenter) {
		this.workCenter = workCenter;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		return new ToStringBuilder(this).append("pk", this.getPk())
										.toString();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object other) {
		// instanceof is false for null, so null returns false without a separate check.
		if (!(other instanceof WorkCenterGroupItemVO))
			return false;
		WorkCenterGroupItemVO castOther = (WorkCenterGroupItemVO) other;

		// Equality uses only pk, so workCenterId and workCenter are ignored; two items with null
		// pk are equal.
		return new EqualsBuilder().append(this.getPk(), castOther.getPk())
				.isEquals();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		// Hashes the pk only, matching equals.
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
