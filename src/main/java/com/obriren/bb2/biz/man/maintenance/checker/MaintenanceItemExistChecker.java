/*
 * Runs the same existence test as the equipment checker, but on a maintenance item primary key.
 * execute runs the inherited not-null check and looks the key up through
 * EquipmentDao.isMaintenanceItemExist. It throws MAINTENANCE_ITEM_NOT_EXIST or
 * MAINTENANCE_ITEM_ALREADY_EXIST when the result contradicts existIsMyWish. The flag defaults to
 * true, so the two-argument constructor demands an existing item.
 */
package com.obriren.bb2.biz.man.maintenance.checker;

import com.obriren.bb2.access.dao.EquipmentDao;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.MaintenanceItemPK;

import org.apache.log4j.Logger;

public class MaintenanceItemExistChecker extends NotNullChecker {
	private static Logger logger = Logger.getLogger(EquipmentExistChecker.class);
	private boolean existIsMyWish = true;

	public MaintenanceItemExistChecker(String name, MaintenanceItemPK pk, boolean existIsMyWish) {
		super(name, pk);
		this.existIsMyWish = existIsMyWish;
	}

	public MaintenanceItemExistChecker(String name, MaintenanceItemPK obj) {
		super(name, obj);
		existIsMyWish = true;
	}

	public void execute() throws BizException {
		super.execute();
		MaintenanceItemPK pk = (MaintenanceItemPK) getValue();
		try {
			boolean isExist = new EquipmentDao(this.getAccount()).isMaintenanceItemExist(pk);
			if (existIsMyWish && !isExist) {
				logger.debug("##MaintenanceItemExistChecker " + getName() + " " + getValue() + " doesn't exist");
				throw new BizException("MAINTENANCE_ITEM", BIZReason.MAINTENANCE_ITEM_NOT_EXIST, getValue());
			}
			if (!existIsMyWish && isExist) {
				logger.debug("##MaintenanceItemExistChecker " + getName() + " " + getValue() + " has exist");
				throw new BizException("MAINTENANCE_ITEM", BIZReason.MAINTENANCE_ITEM_ALREADY_EXIST, getValue());
			}
		} catch (DBAccessException ex) {
			// Database errors are rethrown tagged MAINTENANCE_ITEM but without a reason code,
			// unlike the two expectation failures above.
			throw new BizException(ex, "MAINTENANCE_ITEM");
		}
	}
}
