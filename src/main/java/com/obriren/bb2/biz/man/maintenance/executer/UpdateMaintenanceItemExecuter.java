/*
 * Updates a stored maintenance item. The constructor appends a not-null check, a check that the
 * item's key exists, uppercasing of its equipment id, a check that the equipment exists, and
 * uppercasing of performer, notes and type. execute writes the VO through the EquipmentDao built
 * in the constructor and returns the DAO's result.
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

public class UpdateMaintenanceItemExecuter extends Executer {
	private EquipmentDao dao = null;
	private MaintenanceItemVO vo = null;

	public UpdateMaintenanceItemExecuter(MaintenanceItemVO vo, BB2Account account) throws BizException {
		super(account);
		this.dao = new EquipmentDao(this.getAccount());
		
		// Both existence checkers use their two-argument constructors, which require presence.
		// Unlike the add path, no sequence number is assigned here, so the key as given must match
		// a stored item.
		this.append(new NotNullChecker("MAINTENANCE_ITEM", vo)).append(
				new MaintenanceItemExistChecker("MAINTENANCE_ITEM", vo.getPk())).append(
				new ToUpcaseTextFilter(vo.getPk(), "EQUIPMENTID", "setEquimentId", vo.getPk().getEquimentId()))
				.append(new EquipmentExistChecker("EQUIPMENT", vo.getPk().getEquimentId())).append(
						new ToUpcaseTextFilter(vo, "MAINTENANCE_BY", "setMaintemanceBy", vo.getMaintemanceBy()))
				.append(
						new ToUpcaseTextFilter(vo, "MAINTENANCE_NOTES", "setMaintemanceNotes", vo
								.getMaintemanceNotes())).append(
						new ToUpcaseTextFilter(vo, "TYPE", "setType", vo.getType()));
		this.vo = vo;
	}

	public Object execute() throws BizException {
		if (vo == null)
			return null;
		try {
			return dao.updateMaintenanceItem(vo);
		} catch (DBAccessException e) {
			throw new BizException(e);
		}
	}

}
