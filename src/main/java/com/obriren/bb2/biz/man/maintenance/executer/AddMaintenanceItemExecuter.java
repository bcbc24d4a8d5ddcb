/*
 * Inserts a maintenance item under an existing equipment record. The constructor appends checks
 * that the item is not yet stored and that its equipment exists, plus uppercasing of the equipment
 * id, performer, notes and type. It also assigns a sequence number when the key has none. execute
 * inserts the VO through the same EquipmentDao built in the constructor and returns the DAO's
 * result.
 */
package com.obriren.bb2.biz.man.maintenance.executer;

import com.obriren.bb2.access.dao.EquipmentDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.man.maintenance.checker.EquipmentExistChecker;
import com.obriren.bb2.biz.man.maintenance.checker.MaintenanceItemExistChecker;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.MaintenanceItemVO;
import com.obriren.bb2.common2.BB2Account;

public class AddMaintenanceItemExecuter extends Executer {
	private EquipmentDao dao = null;
	private MaintenanceItemVO vo = null;

	public AddMaintenanceItemExecuter(MaintenanceItemVO vo, BB2Account account) throws BizException {
		super(account);
		this.dao = new EquipmentDao(this.getAccount());

		this.append(new NotNullChecker("MAINTENANCE_ITEM", vo)).append(
				new MaintenanceItemExistChecker("MAINTENANCE_ITEM", vo.getPk(), false)).append(
				new ToUpcaseTextFilter(vo.getPk(), "EQUIPMENTID", "setEquimentId", vo.getPk().getEquimentId()))
				.append(new EquipmentExistChecker("EQUIPMENT", vo.getPk().getEquimentId())).append(
						new ToUpcaseTextFilter(vo, "MAINTENANCE_BY", "setMaintemanceBy", vo.getMaintemanceBy()))
						.append(
								new ToUpcaseTextFilter(vo, "MAINTENANCE_NOTES", "setMaintemanceNotes", vo
										.getMaintemanceNotes())).append(
								new ToUpcaseTextFilter(vo, "TYPE", "setType", vo.getType()));

		// A missing or non-positive number is replaced by the next one the DAO gives for this
		// equipment: null or 0 triggers getNextIdentiferForMaintenance, while 3 is kept as given.
		if (vo.getPk().getIi() == null || vo.getPk().getIi().compareTo(new Integer(0)) <= 0) {
			try {
				vo.getPk().setIi(dao.getNextIdentiferForMaintenance(vo.getPk().getEquimentId()));
			} catch (DBAccessException e) {
				throw new BizException(e);
			}
		}
		this.vo = vo;
	}

	public Object execute() throws BizException {
		if (vo == null)
			return null;
		try {
			return dao.addMaintenanceItem(vo);
		} catch (DBAccessException e) {
			throw new BizException(e);
		}
	}

}
