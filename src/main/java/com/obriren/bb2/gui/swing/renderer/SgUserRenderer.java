/*
 * Opens the SG user UI for a clicked cell when its value is an SgClientProgramUserVO. The whole VO
 * is passed to the action manager, and other values are ignored.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.common.SgClientProgramUserVO;
import com.obriren.bb2.gui.addr.cv.SGUserActionManager;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;

import java.awt.Component;

public class SgUserRenderer extends CenteredHyperRenderer implements CustomRenderer{
	public void actionPerformed(Component parent, Object value) {
		if(value instanceof SgClientProgramUserVO){
			SgClientProgramUserVO vo = (SgClientProgramUserVO)value;
			SGUserActionManager.showSgUserUI(parent, vo);
		}
	}
}
