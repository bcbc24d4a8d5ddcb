package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * The value object for Work Center Group.
 * 
 */
public class WorkCenterGroupVO extends VO implements Serializable {
	
	/**
	 * Not initialised, so the empty constructor leaves the id null while description and type
	 * start as "".
	 */
	private String workCenterGroupId;	
	private String groupDescription = "";
	private String workCenterType ="";

	/**
	 * Raw set of group items; setWorkCenterGroupItem replaces it with the caller's set and the
	 * getter returns that same reference.
	 */
	private Set workCenterGroupItem = new HashSet();


	/**
	 * Constructor with id and description.
	 */
	
	public WorkCenterGroupVO(String workCenterGroupId, String groupDescription) {
		// Values are stored as given; a null description replaces the "" default.
		this.workCenterGroupId=workCenterGroupId;
		this.groupDescription=groupDescription;
	}
	
	/**
	 * Empty constructor.
	 */
	public WorkCenterGroupVO(){}

	/**
	 * Set the ID of the Work Center Group.
	 * 
	 * @param workCenterGroupId
	 *            The ID of the Work Center Group to set.
	 */
	public void setWorkCenterGroupId(String workCenterGroupId) {
		this.workCenterGroupId = workCenterGroupId;
	}

	/**
	 * Get the ID of the Work Center Group.
	 * 
	 * @return The ID of the Work Center Group.
	 */
	public String getWorkCenterGroupId() {
		return workCenterGroupId;
	}


	
	/**
	 * Get the description of the Work Center Group.
	 * 
	 * @return The description of the Work Center Group.
	 */
	public String getGroupDescription() {
		return groupDescription;
	}

	/**
	 * Set the description of the Work Center Group.
	 * 
	 * @param groupDescription
	 *            The description of the Work Center Group to set.
	 */
	public void setGroupDescription(String groupDescription) {
		this.groupDescription = groupDescription;
	}

	
	/**
	 * Get the WorkCenterGroupItems of the Work Center Group.
	 * 
	 * @return The Work Center Group Item Set of the Work Center Group.
	 */
	public Set getWorkCenterGroupItem() {
		return workCenterGroupItem;
	}

	/**
	 * Set WorkCenterGroupItems.
	 * 
	 * @param workCenterGroupItem
	 *            The Work Center Group items of the Work Center Group.
	 */
	public void setWorkCenterGroupItem(Set workCenterGroupItem) {
		this.workCenterGroupItem = workCenterGroupItem;
	}
	
	/**
	 * toString method.
	 */
	public String toString() {
		return new ToStringBuilder(this).append("workCenterGroupId",
				getWorkCenterGroupId()).toString();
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
		if (!(other instanceof WorkCenterGroupVO)) {
			return false;
		}
		WorkCenterGroupVO castOther = (WorkCenterGroupVO) other;

		// Only the group id decides equality; description, type and items are ignored.
		return new EqualsBuilder().append(this.getWorkCenterGroupId(),
				castOther.getWorkCenterGroupId()).isEquals();
	}

	/**
	 * hashCode method.
	 */
	public int hashCode() {
		return new HashCodeBuilder().append(getWorkCenterGroupId()).toHashCode();
	}

	/**
	 * Return this Work Center Group entity unique String, made of the class
	 * name and the Work Center Group id.
	 * 
	 * @return String
	 */
	public String uniqueStr() {
		// Joins class name and id with '#'; a null id gives "...#null".
		return getClass().getName() + '#' + getWorkCenterGroupId();
	}

	/**
	 * @return the workCenterType
	 */
	public String getWorkCenterType() {
		return workCenterType;
	}

	/**
	 * @param workCenterType the workCenterType to set
	 */
	public void setWorkCenterType(String workCenterType) {
		this.workCenterType = workCenterType;
	}

	

}
