/*
 * Opens a shipper item detail tab for a clicked cell holding a ShipperItemVO. The VO is set on a
 * new ShipperItemUI, which is then shown in the main window; other values are ignored.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.common.ShipperItemVO;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;
import com.obriren.bb2.gui.ware.shipping.ShipperItemUI;

import java.awt.Component;

public class ShipperItemRenderer extends CenteredHyperRenderer implements CustomRenderer {
	public void actionPerformed(Component parent, Object value) {
		if(value instanceof ShipperItemVO){
			ShipperItemVO vo = (ShipperItemVO)value;
			
			ShipperItemUI ui = new ShipperItemUI();
			ui.setVO(vo);
			
			MainUI.getInstance().showTab(ui);
		}
	}
}
