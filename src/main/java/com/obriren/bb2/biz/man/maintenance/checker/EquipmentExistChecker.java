/*
 * Checks an equipment id against the database and requires it to exist or to be absent, depending
 * on a flag fixed at construction. execute first runs the inherited non-empty string check, then
 * queries EquipmentDao with the caller's account. It throws a BizException whose reason names the
 * expectation that failed.
 */
package com.obriren.bb2.biz.man.maintenance.checker;

import com.obriren.bb2.access.dao.EquipmentDao;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

import org.apache.log4j.Logger;

public class EquipmentExistChecker extends NotEmptyStringChecker {
	private static Logger logger = Logger.getLogger(EquipmentExistChecker.class);
	/**
	 * true means the id must already be stored; false means it must not be.
	 */
	private boolean existIsMyWish = true;

	public EquipmentExistChecker(String name, String equipmentId, boolean existIsMyWish) {
		super(name, equipmentId);
		this.existIsMyWish = existIsMyWish;
	}

	public EquipmentExistChecker(String name, String obj) {
		super(name, obj);
		existIsMyWish = true;
	}

	public void execute() throws BizException {
		super.execute();
		String wcNumber = (String) getValue();
		try {
			boolean isExist = new EquipmentDao(this.getAccount()).isEquipmentExist(wcNumber);
			if (existIsMyWish && !isExist) {
				logger.debug("##EquipmentExistChecker " + getName() + " " + getValue() + " doesn't exist");
				throw new BizException("EQUIPMENT", BIZReason.EQUIPMENT_NOT_EXIST, getValue());
			}
			if (!existIsMyWish && isExist) {
				logger.debug("##EquipmentExistChecker " + getName() + " " + getValue() + " has exist");
				throw new BizException("EQUIPMENT", BIZReason.EQUIPMENT_ALREADY_EXIST, getValue());
			}
		} catch (DBAccessException ex) {
			// A database failure becomes a BizException tagged EQUIPMENT with no reason code, so
			// callers only ever catch BizException from this checker.
			throw new BizException(ex, "EQUIPMENT");
		}
	}
}
