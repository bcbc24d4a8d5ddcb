/*
 * Collects business units and runs each one as soon as it is added. A Systemable unit first
 * receives this box's account. A null unit is ignored, and returning this lets calls be chained.
 */
package com.obriren.bb2.biz;

import com.obriren.bb2.common.BizException;

import java.util.Vector;

public class SystemableUnitsBox extends Systemable {

	private Vector unitsBox = new Vector();

	public SystemableUnitsBox addUnit(BizUnit unit) throws BizException {
		if (unit != null) {
			unitsBox.add(unit);

			if (unit instanceof Systemable) {
				((Systemable) unit).setAccount(this.getAccount());
			}

			// The unit is already in the box before it runs, so an exception here leaves it
			// stored.
			unit.preExecute();
			unit.execute();
		}
		return this;
	}

	public Vector getUnits() {
		return unitsBox;
	}
}
