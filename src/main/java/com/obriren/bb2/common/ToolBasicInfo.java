/*
 * Extends PartBasicInfo with a calibration text that starts empty and is stored exactly as given.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

public class ToolBasicInfo extends PartBasicInfo implements Serializable {
	private String calibration = "";

	public void setCalibration(final String calibration) {
		this.calibration = calibration;
	}

	public String getCalibration() {
		return calibration;
	}
}
