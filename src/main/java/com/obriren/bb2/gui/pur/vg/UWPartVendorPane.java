/*
 * A step pane that wraps a VendorPartGeneralPane: the VO is loaded only after layout, and leaving
 * the step is allowed only when the inner pane's getVO returns true.
 */
package com.obriren.bb2.gui.pur.vg;

import com.obriren.bb2.common.VendorPartVO;
import com.obriren.bb2.gui.swing.UpdateStepPane;

import java.awt.BorderLayout;

public class UWPartVendorPane extends UpdateStepPane {
	private VendorPartGeneralPane generalPane;

	public UWPartVendorPane(VendorPartVO vo) {
		generalPane = new VendorPartGeneralPane(true, false);
		init();
		generalPane.setVO(vo);
	}

	private void init() {
		setLayout(new BorderLayout());
		add(generalPane);
	}
	
	public boolean beforeLeave() {
		return generalPane.getVO();
	}
	
}
