/*
 * Adds a calibration record for one serial number of a tool. The constructor appends checks on the
 * part key and upper-cases its number and type. It then requires the tool to exist, a serial
 * number to be given, and no calibration record to exist yet for that part and serial. It also
 * builds the VO to insert and looks up the user's full name; execute inserts the VO and then flags
 * the tool as calibrated under that name.
 */
package com.obriren.bb2.biz.man.calibration.executer;

import com.obriren.bb2.access.dao.CalibrationDao;
import com.obriren.bb2.access.dao.ToolDao;
import com.obriren.bb2.access.dao.UserDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.man.calibration.checker.HaveCalibrateRecordsChecker;
import com.obriren.bb2.biz.man.tool.checker.ToolExistChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.ToolCalibrationVO;
import com.obriren.bb2.common2.BB2Account;

public class AddToolCalibrationExecuter extends Executer {
	private ToolCalibrationVO vo = null;

	private PartPK partPk = null;
	
	/**
	 * Recorded on the tool by execute; keeps its initial value when the name lookup fails.
	 */
	private String legalName = "";

	private CalibrationDao dao = null;

	public AddToolCalibrationExecuter(PartPK partPk, String serialNumber,
			BB2Account account) throws BizException {
		super(account);

		this.dao = new CalibrationDao(getAccount());
		// The final checker gets false, so it rejects an existing record for this part and serial,
		// and a second add for the same item fails.
		append(new NotNullChecker("PART_PK", partPk)).append(
				new NotEmptyStringChecker("PART_NUMBER", partPk.getPartNumber()))
				.append(
						new NotEmptyStringChecker("PART_TYPE", partPk.getPartType()))
				.append(
						new ToUpcaseTextFilter(partPk, "PART_NUMBER", "setPartNumber",
								partPk.getPartNumber())).append(
						new ToUpcaseTextFilter(partPk, "PART_TYPE", "setPartType",
								partPk.getPartType())).append(
						new ToolExistChecker("TOOL_EXIST", partPk)).append(
						new NotNullChecker("SERIAL_NUMBER", serialNumber)).append(
						new HaveCalibrateRecordsChecker("TOOL_CALIBRATION", partPk, serialNumber, false));

		// The VO takes the part number and type as read now. The serial number is not set directly
		// but is handed to the filter appended next, together with the setSerialNumber setter
		// name.
		vo = new ToolCalibrationVO();
		this.vo.setPartNumber(partPk.getPartNumber());
		this.vo.setPartType(partPk.getPartType());
		append(new ToUpcaseTextFilter(vo, "SERIAL_NUMBER", "setSerialNumber", serialNumber));
		this.partPk = partPk;
		try {
			// A DBAccessException here is caught and dropped, so the executer is still built;
			// MakeToolCalibrationExecuter fails instead in the same case.
			this.legalName = (new UserDao(this.getAccount())).findTrueName(this.getUserName());

		} catch (DBAccessException e) {
		}
	}

	public Object execute() throws BizException {
		ToolCalibrationVO result = null;
		try {
			if (this.vo != null) {
				// The record is inserted before the tool flag is set; the VO returned by the DAO
				// is what execute hands back.
				result = this.dao.addCalibration(this.vo);
				(new ToolDao(this.getAccount())).setToolCalibration(this.partPk, true, this.legalName);
			}
			return result;
		} catch (DBAccessException e) {
			// A failure in either DAO call surfaces as SAVE_TO_DB_ERROR under TOOL_CALIBRATION.
			throw new BizException(e, "TOOL_CALIBRATION", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
