/*
 * Lets the home page pick a drawing type and open its upload settings. A stored entry opens the
 * read-only DwgServerSettingUI; a missing one opens DwgServerSettingsEditUI in add mode, prefilled
 * with that type.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.DwgUploadSettingsVO;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleRowSearchPane;

public class DwgSettingSearchPane extends HomePageSingleRowSearchPane {
	public DwgSettingSearchPane() {
		super(new DrawingTypeComboBox(), CompanySettingsUtil
				.getString("CompanySettingHomePage.DwgSettings"));
	}

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		// Appending "" turns the selected item into text, so a null selection becomes "null".
		String drawingType = ((DrawingTypeComboBox) getComponent())
				.getSelectedItem()
				+ "";
		DwgUploadSettingsVO vo = CompanySettingServerActionManager
				.getInstance().getDwgUploadSettingsVO(drawingType);
		if (vo == null) {
			vo = new DwgUploadSettingsVO();
			vo.setDrawingType(drawingType);
			DwgServerSettingsEditUI ui = new DwgServerSettingsEditUI(true);
			ui.setVO(vo);
			return ui;

		} else {

			DwgServerSettingUI ui = new DwgServerSettingUI();
			ui.setVO(vo);
			return ui;
		}
	}
}
