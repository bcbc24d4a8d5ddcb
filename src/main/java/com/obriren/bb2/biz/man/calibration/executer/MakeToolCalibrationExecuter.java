/*
 * Creates a calibration record for a tool identified only by its part key. The constructor
 * validates and upper-cases the key, requires the tool to exist, and requires that the part have
 * no calibration records yet. It then builds the ToolCalibration object to insert and resolves the
 * user's full name. execute inserts that object, marks the tool as calibrated under the name, and
 * returns po.getIi().
 */
package com.obriren.bb2.biz.man.calibration.executer;

import com.obriren.bb2.access.dao.CalibrationDao;
import com.obriren.bb2.access.dao.ToolDao;
import com.obriren.bb2.access.dao.UserDao;
import com.obriren.bb2.access.po.ToolCalibration;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.man.calibration.checker.HaveCalibrateRecordsChecker;
import com.obriren.bb2.biz.man.tool.checker.ToolExistChecker;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common2.BB2Account;

public class MakeToolCalibrationExecuter extends Executer {
	private CalibrationDao dao = null;
	private ToolDao toolDao = null;

	/**
	 * Built in the constructor with only the part number and type; no serial number is set.
	 */
	private ToolCalibration po = null;

	private PartPK partPk = null;

	private String legalName = "";

	public MakeToolCalibrationExecuter(PartPK partPk, BB2Account account) throws BizException {
		super(account);

		dao = new CalibrationDao(getAccount());
		toolDao = new ToolDao(getAccount());

		// The final checker gets false and no serial number, so it rejects the part if any
		// calibration record exists for it.
		append(new NotNullChecker("PART_PK", partPk)).append(
				new NotEmptyStringChecker("PART_NUMBER", partPk.getPartNumber())).append(
				new NotEmptyStringChecker("PART_TYPE", partPk.getPartType())).append(
				new ToUpcaseTextFilter(partPk, "PART_NUMBER", "setPartNumber", partPk
						.getPartNumber())).append(
				new ToUpcaseTextFilter(partPk, "PART_TYPE", "setPartType", partPk.getPartType())).append(
				new ToolExistChecker("TOOL_EXIST", partPk)).append(
				new HaveCalibrateRecordsChecker("TOOL_CALIBRATION", partPk, false));

		po = new ToolCalibration();
		po.setPartNumber(partPk.getPartNumber());
		po.setPartType(partPk.getPartType());

		this.partPk = partPk;

		// Unlike AddToolCalibrationExecuter, a failed name lookup stops construction with a
		// BizException.
		try {
			legalName = new UserDao(getAccount()).findTrueName(getUserName());
		} catch (DBAccessException e) {
			throw new BizException(e);
		}
	}

	public Object execute() throws BizException {
		if (po == null) {
			return null;
		}

		try {
			// The insert and the tool flag update are separate DAO calls; a DBAccessException from
			// either is wrapped with no label or reason.
			dao.addCalibration(po);

			toolDao.setToolCalibration(partPk, true, legalName);
			
			return po.getIi();
		} catch (DBAccessException e) {
			throw new BizException(e);
		}
	}
}
