package com.obriren.bb2.common;

import java.io.Serializable;

/**
 * Copies a work center: the new id and description, and the work center to copy from.
 */
public class WC2WCAgent implements Serializable {

	/**
	 * All three ids start empty, not null, so an agent whose source work center was never set
	 * carries an empty old id.
	 */
	private String oldWorkCenterId = "";
	private String workCenterId = "";
	private String description = "";

	public String getOldWorkCenterId() {
		return oldWorkCenterId;
	}

	public void setOldWorkCenterId(String oldWorkCenterId) {
		this.oldWorkCenterId = oldWorkCenterId;
	}

	public String getWorkCenterId() {
		return workCenterId;
	}

	public void setWorkCenterId(String workCenterId) {
		this.workCenterId = workCenterId;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
