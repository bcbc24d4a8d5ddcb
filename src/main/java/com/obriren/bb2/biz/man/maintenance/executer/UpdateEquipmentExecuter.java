/*
 * Updates an existing equipment record together with its maintenance items. The constructor
 * appends a check that the equipment exists, a non-empty number check and an uppercasing filter
 * for each text field. It then adds department and asset checks only when those fields are set,
 * and one MaintenanceItemFilter per attached item. execute writes the VO through EquipmentDao and
 * reads the record back by id.
 */
package com.obriren.bb2.biz.man.maintenance.executer;

import com.obriren.bb2.access.dao.EquipmentDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.acc.checker.AssetExistChecker;
import com.obriren.bb2.biz.addr.checker.AddressIdExistChecker;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.man.maintenance.checker.EquipmentExistChecker;
import com.obriren.bb2.biz.man.maintenance.checker.MaintenanceItemFilter;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.EquipmentVO;
import com.obriren.bb2.common.MaintenanceItemVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.Iterator;

public class UpdateEquipmentExecuter extends Executer {

	private EquipmentVO vo;

	public UpdateEquipmentExecuter(EquipmentVO maintVo, BB2Account account) throws BizException {
		super(account);
		// true makes EquipmentExistChecker reject an unknown equipment number. Each filter gets
		// the getter's value as read here in the constructor, together with the name of the setter
		// for that field.
		this.append(new NotNullChecker("EQUIPMENT_VO", maintVo)).append(
				new EquipmentExistChecker("EQUIPMENT_VO", maintVo.getEquipmentId(), true)).append(
				new NotEmptyStringChecker("EQUIPMENT_NUMBER", maintVo.getEquipmentId())).append(
				new ToUpcaseTextFilter(maintVo, "EQUIPMENT_NUMBER", "setEquipmentId", maintVo.getEquipmentId()))
				.append(
						new ToUpcaseTextFilter(maintVo, "EQUIPMENT_DESCRIPTION", "setDescription", maintVo
								.getDescription())).append(
						new ToUpcaseTextFilter(maintVo, "EQUIPMENT_DEPARTMENT", "setDepartmentId", maintVo
								.getDepartmentId())).append(
						new ToUpcaseTextFilter(maintVo, "MANUFACTURER_ID", "setManufacturerId", maintVo
								.getManufacturerId())).append(
						new ToUpcaseTextFilter(maintVo, "POWER_UNIT", "setPowerUnit", maintVo.getPowerUnit()))
				.append(
						new ToUpcaseTextFilter(maintVo, "MAINTENANCE_BY", "setMaintenanceBy", maintVo
								.getMaintenanceBy())).append(
						new ToUpcaseTextFilter(maintVo, "ASSET_NUMBER", "setAssetNum", maintVo.getAssetNum())).append(
						new ToUpcaseTextFilter(maintVo, "SERIAL_NUMBER", "setSerial", maintVo.getSerial())).append(
						new ToUpcaseTextFilter(maintVo, "COST_CURRENCY", "setCostCurrency", maintVo.getCostCurrency()))
				.append(new ToUpcaseTextFilter(maintVo, "PERIOD_UNIT", "setPeriodUnit", maintVo.getPeriodUnit())).append(
						new ToUpcaseTextFilter(maintVo, "EQUIPMENT_NOTES", "setEquipmentNotes", maintVo
								.getEquipmentNotes())).append(
						new ToUpcaseTextFilter(maintVo, "EQUIPMENT_MODEL_NUMBER", "setModel", maintVo.getModel()));
		// Only non-empty department ids and asset numbers are passed to their lookup checkers; for
		// example a department id of "" appends no AddressIdExistChecker.
		if (!maintVo.getDepartmentId().equals("")) {
			this.append(new AddressIdExistChecker("DEPARTMENT_ID", maintVo.getDepartmentId()));
		}
		if (!maintVo.getAssetNum().equals("")) {
			this.append(new AssetExistChecker("ASSET_NUMBER", maintVo.getAssetNum()));
		}
		// Each attached item gets a filter that copies this equipment's id into its key and
		// uppercases its text, so every item's key carries this record's id.
		Iterator iter = maintVo.getMaintenanceItems().iterator();
		while (iter.hasNext()) {
			MaintenanceItemVO item = (MaintenanceItemVO) iter.next();
			this.append(new MaintenanceItemFilter(item, "MAINTENANCE_ITEM", maintVo.getEquipmentId()));
		}

		vo = maintVo;
	}

	public Object execute() throws BizException {
		EquipmentVO result = null;
		try {
			// The record is read again after the update, so the caller gets what the database now
			// holds instead of the submitted VO. A failure in either call yields SAVE_TO_DB_ERROR.
			new EquipmentDao(this.getAccount()).updateEquipment(vo);
			result = new EquipmentDao(this.getAccount()).getEquipmentById(vo.getEquipmentId());
		} catch (DBAccessException e) {
			throw new BizException(e, "EQUIPMENT", BIZReason.SAVE_TO_DB_ERROR);
		}
		return result;

	}
}
