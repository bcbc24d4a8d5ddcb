/*
 * Validates and saves changes to an existing serial number record. The constructor registers a
 * null check, sets the last-change user from the account, and requires a non-empty serial number
 * and company name. It also upper-cases the serial number, checks that it exists, applies a key
 * filter and stamps the change date. execute() deletes the stored items under the key, writes the
 * record and returns it as read back.
 */
package com.obriren.bb2.biz.qua.executer;

import com.obriren.bb2.access.dao.SerialNumberDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.hr.checker.UserNameToTrueNameFilter;
import com.obriren.bb2.biz.qua.checker.SerialNumberExistChecker;
import com.obriren.bb2.biz.qua.checker.SerialNumberPkFilter;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.SerialNumberVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;

/**
 * Update a SerialNumber to the database
 */
public class UpdateSerialNumberExecuter extends Executer {

	/**
	 * The request after the constructor's adjustments; execute() saves it.
	 */
	private SerialNumberVO vo;

	/**
	 * Constructor.
	 */
	public UpdateSerialNumberExecuter(SerialNumberVO serialNumberVo, BB2Account account) throws BizException {
		super();
		this.setAccount(account);
		// The serial number and company name are read from the key while the constructor runs, so
		// the request must already carry a key.
		append(new NotNullChecker("SERIAL_NUMBER_VO", serialNumberVo))
				.append(new UserNameToTrueNameFilter(serialNumberVo, "USER_NAME", "setLastChangeUser", getUserName()))
				.append(new NotEmptyStringChecker("SERIAL_NUMBER", serialNumberVo.getPk().getSerialNumber()))
				.append(new NotEmptyStringChecker("COMPANY_NAME", serialNumberVo.getPk().getCommanyName()))
				.append(new ToUpcaseTextFilter(serialNumberVo, "SERIAL_NUMBER", "getPk.setSerialNumber", serialNumberVo.getPk().getSerialNumber()))
				.append(new SerialNumberExistChecker("SERIAL_NUMBER", serialNumberVo.getPk().getSerialNumber(), true))
				.append(new SerialNumberPkFilter(serialNumberVo, "SERIAL_NUMBER"));

		// The change time is the construction time, not the time execute() runs.
		serialNumberVo.setLastChangeDate((new Date()));

		this.vo = serialNumberVo;
	}

	@Override
	public Object execute() throws BizException {
		SerialNumberVO result = null;

		try {
			final SerialNumberDao dao = new SerialNumberDao(getAccount());
			// The items stored under this key are deleted before the record is written, and all
			// three calls share one DAO.
			dao.deleteAllSerialNumberItems(vo.getPk());
			dao.updateSerialNumber(vo);
			// Returns the record as stored, not the input object; a database failure in any step
			// becomes SAVE_TO_DB_ERROR.
			result = dao.findSerialNumberByPk(vo.getPk());
		} catch (DBAccessException e) {
			throw new BizException(e, "SERIAL_NUMBER", BIZReason.SAVE_TO_DB_ERROR);
		}
		return result;
	}
}
