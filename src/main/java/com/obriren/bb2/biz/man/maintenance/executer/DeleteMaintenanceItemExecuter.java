/*
 * Deletes one maintenance item by primary key. The constructor appends a checker that requires the
 * item to exist. execute removes the item through EquipmentDao and wraps database errors in
 * BizException.
 */
package com.obriren.bb2.biz.man.maintenance.executer;

import com.obriren.bb2.access.dao.EquipmentDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.man.maintenance.checker.MaintenanceItemExistChecker;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.MaintenanceItemPK;
import com.obriren.bb2.common2.BB2Account;

public class DeleteMaintenanceItemExecuter extends Executer {
	private EquipmentDao dao = null;
	private MaintenanceItemPK pk = null;

	public DeleteMaintenanceItemExecuter(MaintenanceItemPK pk, BB2Account account) throws BizException {
		super(account);
		this.dao = new EquipmentDao(this.getAccount());

		this.append(new MaintenanceItemExistChecker("MAINTENANCE_ITEM", pk));
		this.pk = pk;
	}

	public Object execute() throws BizException {
		// A null key deletes nothing, and both paths return null.
		if (pk == null)
			return null;
		try {
			dao.deleteMaintenanceItem(pk);
		} catch (DBAccessException e) {
			throw new BizException(e);
		}
		return null;
	}

}
