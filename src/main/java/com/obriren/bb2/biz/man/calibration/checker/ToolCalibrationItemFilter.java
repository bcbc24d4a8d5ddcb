/*
 * Prepares one calibration VO for storage: it stamps the VO with a part key's number and type and
 * upper-cases its eleven text fields. Unlike the executers, which append checkers and filters,
 * this filter builds each nested checker and filter and calls its execute at once. All of them
 * therefore finish before this execute returns.
 */
package com.obriren.bb2.biz.man.calibration.checker;

import com.obriren.bb2.biz.BaseFilter;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.ToolCalibrationVO;

public class ToolCalibrationItemFilter extends BaseFilter {
	/**
	 * The empty string fills the BaseFilter slot between the name and the part key. execute reads
	 * the VO back through getSource and the part key through getValue.
	 */
	public ToolCalibrationItemFilter(Object filterValue, String filterName,
			PartPK partPk) {
		super(filterValue, filterName, "", partPk);
	}

	public void execute() throws BizException {
		ToolCalibrationVO tcVO = (ToolCalibrationVO) getSource();
		PartPK partPk = (PartPK) getValue();

		// Both null checks come first, so a missing VO or key fails with a BizException before
		// either is dereferenced.
		new NotNullChecker("TOOL_CALIBRATION_VO", tcVO).execute();
		new NotNullChecker("PART_PK", partPk).execute();

		// Copying the key overwrites any part number or type already on the VO, so every item
		// handed in with the same key ends up under that part.
		tcVO.setPartNumber(partPk.getPartNumber());
		tcVO.setPartType(partPk.getPartType());

		// Each getter is read at this point, so the filters see the values as they stand when
		// execute runs, not when this filter was built.
		new ToUpcaseTextFilter(tcVO, "SERIAL_NUMBER", "setSerialNumber", tcVO
				.getSerialNumber()).execute();
		new ToUpcaseTextFilter(tcVO, "LOCATION", "setLocation", tcVO
				.getLocation()).execute();
		new ToUpcaseTextFilter(tcVO, "ASSIGNED_TO", "setAssignedTo", tcVO
				.getAssignedTo()).execute();
		new ToUpcaseTextFilter(tcVO, "MFG_NAME", "setManufacturerName", tcVO
				.getManufacturerName()).execute();
		new ToUpcaseTextFilter(tcVO, "MODEL_NUMBER", "setModelNumber", tcVO
				.getModelNumber()).execute();
		new ToUpcaseTextFilter(tcVO, "STATUS", "setStatus", tcVO.getStatus())
				.execute();
		new ToUpcaseTextFilter(tcVO, "INSPECTED_BY", "setInspectedBy", tcVO
				.getInspectedBy()).execute();
		new ToUpcaseTextFilter(tcVO, "INSPECTION_PERIOD",
				"setInspectionPeriod", tcVO.getInspectionPeriod()).execute();
		new ToUpcaseTextFilter(tcVO, "INSPECTION_UNIT",
				"setInspectionPeriodUnit", tcVO.getInspectionPeriodUnit())
				.execute();
		new ToUpcaseTextFilter(tcVO, "CERTIFICATION_NUMBER",
				"setCertificationNumber", tcVO.getCertificationNumber())
				.execute();
		new ToUpcaseTextFilter(tcVO, "COMMENTS", "setComment", tcVO
				.getComment()).execute();
	}
}
