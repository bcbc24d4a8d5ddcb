/*
 * Adds a new equipment record. The constructor appends, in order, a not-null check on the VO, a
 * non-empty check on the equipment number, uppercasing of number and description, and a check that
 * the number is not yet taken. execute inserts the VO through EquipmentDao and returns what the
 * DAO hands back.
 */
package com.obriren.bb2.biz.man.maintenance.executer;

import com.obriren.bb2.access.dao.EquipmentDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.man.maintenance.checker.EquipmentExistChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.EquipmentVO;
import com.obriren.bb2.common2.BB2Account;

public class AddEquipmentExecuter extends Executer {

	private EquipmentVO vo;

	public AddEquipmentExecuter(EquipmentVO maintVo, BB2Account account) throws BizException {
		super(account);
		// Passing false to EquipmentExistChecker makes it reject an equipment number that is
		// already stored.
		append(new NotNullChecker("EQUIPMENT_VO", maintVo)).append(
				new NotEmptyStringChecker("EQUIPMENT_NUMBER", maintVo.getEquipmentId())).append(
				new ToUpcaseTextFilter(maintVo, "EQUIPMENT_NUMBER", "setEquipmentId", maintVo.getEquipmentId())).append(
				new ToUpcaseTextFilter(maintVo, "EQUIPMENT_DESCRIPTION", "setDescription", maintVo.getDescription()))
				.append(new EquipmentExistChecker("EQUIPMENT_NUMBER", maintVo.getEquipmentId(), false));
		vo = maintVo;
	}

	public Object execute() throws BizException {
		EquipmentVO result = null;
		try {
			result = new EquipmentDao(this.getAccount()).addEquipment(vo);
		} catch (DBAccessException e) {
			// Any insert failure surfaces to the caller as SAVE_TO_DB_ERROR.
			throw new BizException(e, "EQUIPMENT", BIZReason.SAVE_TO_DB_ERROR);
		}
		return result;
	}
}
