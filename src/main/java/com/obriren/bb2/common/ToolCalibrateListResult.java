/*
 * Extends the tool calibration record with a tool description for list results, and declares its
 * own order-by constants, including tm.description, serial number and comment. Equality, hashing
 * and uniqueStr are inherited from ToolCalibrationVO. So ii alone decides equality, and
 * toolDescription is ignored by it.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

public class ToolCalibrateListResult extends ToolCalibrationVO implements Serializable {
	// order-by constants
	public static final String ORDER_BY_DESCRIPTION = "tm.description";
	/**
	 * Constants repeated from ToolCalibrationVO hide the inherited ones but carry identical
	 * values, so either class gives the same sort string.
	 */
	public static final String ORDER_BY_PK = "tc.partNumber,tc.partType,tc.ii";
	public static final String ORDER_BY_MANUFACTURERNAME = "manufacturerName";
	public static final String ORDER_BY_STATUS = "status";
	public static final String ORDER_BY_LOCATION = "tc.location";
	public static final String ORDER_BY_ASSIGNEDTO = "tc.assignedTo";
	public static final String ORDER_BY_INSPECTEDBY = "tc.inspectedBy";
	public static final String ORDER_BY_LASTINSPECTION = "tc.lastInspection";
	public static final String ORDER_BY_NEXTINSPECTION = " tc.nextInspection";
	public static final String ORDER_BY_INSPECTIONPERIOD = "tc.inspectionPeriod";
	public static final String ORDER_BY_SERIALNUMBER = "tc.serialNumber";
	public static final String ORDER_BY_COMMENT = "tc.comment";
	public static final String ORDER_BY_II = "tc.ii";
	// fields
	private String toolDescription;


    /**
     * Starts null, unlike the inherited string fields, which start empty.
     */
    public void setToolDescription(String toolDescription) {
        this.toolDescription = toolDescription;
    }

    public String getToolDescription() {
        return toolDescription;
    }
}
