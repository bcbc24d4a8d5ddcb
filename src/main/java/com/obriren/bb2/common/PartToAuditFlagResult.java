package com.obriren.bb2.common;

import java.io.Serializable;

/**
 * Carries no equals or hashCode, so instances compare by reference.
 */
public  class PartToAuditFlagResult implements Serializable
{
	private PartPK pk;
	private String partFrom;
	private String description;
	private String flagString;
	/**
	 * Primitive, so it defaults to false until set.
	 */
	private boolean needToSetFLAG;
	
	public String getFlagString() {
		return flagString;
	}
	public void setFlagString(String flagString) {
		this.flagString = flagString;
	}
	public boolean isNeedToSetFLAG() {
		return needToSetFLAG;
	}
	public void setNeedToSetFLAG(boolean needToSetFLAG) {
		this.needToSetFLAG = needToSetFLAG;
	}
	/**
	 * @return Returns the description.
	 */
	public String getDescription() {
		return description;
	}
	/**
	 * @param description The description to set.
	 */
	public void setDescription(String description) {
		this.description = description;
	}
	/**
	 * @return Returns the pk.
	 */
	public PartPK getPk() {
		return pk;
	}
	/**
	 * @param pk The pk to set.
	 */
	public void setPk(PartPK pk) {
		this.pk = pk;
	}
	/**
	 * @return Returns the partFrom.
	 */
	public String getPartFrom() {
		return partFrom;
	}
	/**
	 * @param partFrom The partFrom to set.
	 */
	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}

}
