package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * A part's basic information with the security level and the engineering group it is to be moved to.
 */
public class PartBasicInfoWithNewEngGroup extends PartBasicInfo implements Serializable
{
	/**
	 * Neither added field takes part in equality. Identity is still the inherited partPk alone.
	 */
	private String securityLevel = "";
	private String newEngGroup = "";

	/** default constructor */
	public PartBasicInfoWithNewEngGroup() {}

	public String getSecurityLevel() {
		return securityLevel;
	}

	public void setSecurityLevel(String securityLevel) {
		this.securityLevel = securityLevel;
	}

	public String getNewEngGroup() {
		return newEngGroup;
	}

	public void setNewEngGroup(String newEngGroup) {
		this.newEngGroup = newEngGroup;
	}

	/**
	 * Prints only the two added fields and leaves out the part key.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("securityLevel", securityLevel)
			.append("newEngGroup", newEngGroup)
			.toString();
	}
}
