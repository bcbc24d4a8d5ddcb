/*
 * Supplies a network home page with a fixed workflow name and a title looked up in the
 * manufacturing message bundle.
 */
package com.obriren.bb2.gui.man;

import com.obriren.bb2.gui.base.NetWorkHomePage;

public class ManufacturingBoxHomePage extends NetWorkHomePage {

	@Override
	protected String getNetWorkName() {
		return "Manufacturing Box Work Flow";
	}

	@Override
	public String getTitle() {
		return ManufacturingUtil.getString("ManufacturingBoxHomePage.ManufacturingBoxGraphic");
	}

}
