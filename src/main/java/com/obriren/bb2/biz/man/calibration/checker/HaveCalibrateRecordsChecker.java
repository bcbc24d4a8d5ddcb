/*
 * Checks whether calibration records exist for a part key, optionally narrowed to one serial
 * number, and throws a BizException when the answer differs from the expected one. The expectation
 * comes from the needCalibration flag; the two-argument constructor fixes it to true. The part key
 * is held as the inherited NotNullChecker value, and that inherited check runs first.
 */
package com.obriren.bb2.biz.man.calibration.checker;

import com.obriren.bb2.access.dao.CalibrationDao;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;

import org.apache.log4j.Logger;

public class HaveCalibrateRecordsChecker extends NotNullChecker {
	private static Logger logger = Logger.getLogger(HaveCalibrateRecordsChecker.class);

	/**
	 * True means records must exist, false means they must not.
	 */
	private boolean existIsMyWish = true;

	/**
	 * Stays null for the two shorter constructors, which makes execute query by part key alone.
	 */
	private String serialNumber = null;

	public HaveCalibrateRecordsChecker(String checkerName, PartPK partPk,
			String serialNumber, boolean needCalibration) {
		super(checkerName, partPk);

		this.existIsMyWish = needCalibration;
		this.serialNumber = serialNumber;
	}


	public HaveCalibrateRecordsChecker(String checkerName, PartPK partPk,	boolean needCalibration) {
		super(checkerName, partPk);

		this.existIsMyWish = needCalibration;
	}

	public HaveCalibrateRecordsChecker(String checkerName, PartPK partPk) {
		super(checkerName, partPk);

		this.existIsMyWish = true;
	}


	public void execute() throws BizException {
		// The inherited check on the part key runs before the cast and the DAO call below.
		super.execute();

		PartPK partPk = (PartPK) getValue();

		try {
			boolean isExist = existIsMyWish;
			// The initial value is always replaced by the lookup result. With a serial number the
			// query covers that single item; otherwise any record for the part counts.
			if(serialNumber!=null)  isExist = new	CalibrationDao(getAccount()).haveCalibrationRecords(partPk,serialNumber);
			else   isExist = new	CalibrationDao(getAccount()).haveCalibrationRecords(partPk);

			// Example: needCalibration false with a record found gives HAVE_CALIBRATION_RECORDS,
			// and true with none found gives HAVE_NO_CALIBRATION_RECORDS; matching cases pass. The
			// detail text joins part number, type and serial with dots, printing null for the
			// serial when none was given.
			if (existIsMyWish && !isExist) {
				logger.debug("##HaveCalibrationChecker " + getName() + " " + getValue()
						+ " doesn't exist");

				throw new BizException("TOOL_CALIBRATION", BIZReason.HAVE_NO_CALIBRATION_RECORDS,
						partPk.getPartNumber() + "." + partPk.getPartType() + "." + serialNumber);
			} else if (!existIsMyWish && isExist) {
				logger.debug("##HaveCalibrationChecker " + getName() + " " + getValue()
						+ " has exist");

				throw new BizException("TOOL_CALIBRATION", BIZReason.HAVE_CALIBRATION_RECORDS,
						partPk.getPartNumber() + "." + partPk.getPartType() + "." + serialNumber);
			}
		} catch (DBAccessException e) {
			throw new BizException(e, "TOOL_CALIBRATION");
		}
	}

}
