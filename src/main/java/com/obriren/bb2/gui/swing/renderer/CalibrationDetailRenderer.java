/*
 * Opens a calibration item tab filled with the clicked ToolCalibrationVO.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.common.ToolCalibrationVO;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.man.calibration.CalibrationItemUI;
import com.obriren.bb2.gui.swing.NumberCenteredHyperRenderer;

import java.awt.Component;

/**
 * 
 * CalibrationDetailRenderer
 *
 */


@SuppressWarnings("serial")
public class CalibrationDetailRenderer extends NumberCenteredHyperRenderer implements CustomRenderer{

	@Override
	public void actionPerformed(Component parent, Object value) {
		if (value instanceof ToolCalibrationVO) {
			final ToolCalibrationVO vo = (ToolCalibrationVO)value;
			if(vo!=null){
				// A new screen is built on each click, so clicking the same row twice opens two
				// tabs.
				final CalibrationItemUI ui = new CalibrationItemUI();
				ui.setVO(vo);
				MainUI.getInstance().showTab(ui);
			}
		}
	}
}
