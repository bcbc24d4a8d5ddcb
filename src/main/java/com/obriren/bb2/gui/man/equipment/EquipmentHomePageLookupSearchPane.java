/*
 * Looks up a single piece of equipment by the ID typed into one text field and opens it in an
 * EquipmentUI. A missing record or a server error shows a message and yields null instead of a
 * view.
 */
package com.obriren.bb2.gui.man.equipment;

import com.obriren.bb2.common.EquipmentVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

public class EquipmentHomePageLookupSearchPane extends HomePageSingleTextFieldSearchPane{
     public EquipmentHomePageLookupSearchPane(){
        super(
				 ManufacturingUtil.getString(
				 "WorkCenterHomePageByWCSearchPane.2LookUpEquipment"),false); //$NON-NLS-1$
     }
     @Override
	protected ClientUI getSearchResultUI(String input)
			throws ServerActionException {
		try {
			EquipmentVO vo = ManServerActionManager.getInstance()
					.getEquipmentById(input);
			// No match: the no-data notice is shown and null is returned, the same result the
			// error branch below gives.
			if (vo == null) {
				CommonUI.showNoData(this);
				return null;
			}
			EquipmentUI ui = new EquipmentUI();
			ui.setVO(vo);
			return ui;
		} catch (ServerActionException ex) {
			ClientUtil.showException(ex);
			return null;
		}
	}
   
}
