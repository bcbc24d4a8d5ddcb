/*
 * Opens the time card update UI for a clicked cell holding a WorkOrderTimeCardVO, keyed by that
 * card's employee id; other values are ignored.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.common.WorkOrderTimeCardVO;
import com.obriren.bb2.gui.man.timecard.TimeCardActionManager;
import com.obriren.bb2.gui.swing.DefaultHyperRenderer;

import java.awt.Component;

public class TimeCardRenderer extends DefaultHyperRenderer implements CustomRenderer{
	public void actionPerformed(Component parent, Object value) {
		if(value instanceof WorkOrderTimeCardVO){
			WorkOrderTimeCardVO vo = (WorkOrderTimeCardVO)value;
			TimeCardActionManager.showUpdateUI(parent, vo.getEmployeeId());
		}
	}
}
