/*
 * Prepares one maintenance item that belongs to an equipment record. execute stamps the given
 * equipment id onto the item's key, then runs one ToUpcaseTextFilter at once for each of the key's
 * equipment id and the item's performer, notes and type.
 */
package com.obriren.bb2.biz.man.maintenance.checker;

import com.obriren.bb2.biz.BaseFilter;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.MaintenanceItemVO;

public class MaintenanceItemFilter extends BaseFilter {

	public MaintenanceItemFilter(Object maintenanceItemVo, String name, String equipmentId) {
		super(maintenanceItemVo, name, "", equipmentId);
	}

	public void execute() throws BizException {
		MaintenanceItemVO maintItemVo = (MaintenanceItemVO) this.getSource();
		String equipmentId = (String) this.getValue();

		// The id is set before the first filter reads it back, so that filter is handed the parent
		// equipment's id rather than what the item carried.
		maintItemVo.getPk().setEquimentId(equipmentId);
		new ToUpcaseTextFilter(maintItemVo.getPk(), "EQUIPMENT_ID", "setEquimentId", maintItemVo.getPk().getEquimentId())
				.execute();
		new ToUpcaseTextFilter(maintItemVo, "MAINTENANCE_ID", "setMaintemanceBy", maintItemVo.getMaintemanceBy())
				.execute();
		new ToUpcaseTextFilter(maintItemVo, "MAINTENANCE_NOTES", "setMaintemanceNotes", maintItemVo
				.getMaintemanceNotes()).execute();
		new ToUpcaseTextFilter(maintItemVo, "MAINTENANCE_TYPE", "setType", maintItemVo.getType()).execute();
	}

}
