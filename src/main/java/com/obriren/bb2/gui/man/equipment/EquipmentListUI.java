/*
 * Abstract base for equipment list views: rows are EquipmentListResult objects, actions go through
 * an EquipmentActionManager tied to this view, and the header defaults to the equipment title.
 * Subclasses such as the by-ID search supply the server query and the count.
 */
package com.obriren.bb2.gui.man.equipment;

import com.obriren.bb2.common.EquipmentListResult;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;

public abstract class EquipmentListUI extends AbstractListUI {
    protected AbstractActionManager createActionManager() {
        return new EquipmentActionManager(this);
    }
    
    public EquipmentListUI(){
        super(false);
    }
	
	@Override
	public String getHeaderTitle() {
		return ManufacturingUtil.getString("WorkCenterHomePageByWCSearchPane.Equipment");//$NON-NLS-1$
	}
	
	@Override
	protected Class getVOClass() {
		return EquipmentListResult.class;
	}

}
