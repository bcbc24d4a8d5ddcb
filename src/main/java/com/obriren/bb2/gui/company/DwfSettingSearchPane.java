/*
 * Offers a drawing type choice on the company settings home page and opens that type's DWF
 * settings. When the server returns settings it shows a read-only DwfServerSettingUI; otherwise it
 * opens an add-mode DwfServerSettingsEditUI on a new VO that carries only the chosen type.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.DwfUploadSettingsVO;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleRowSearchPane;

public class DwfSettingSearchPane
	extends HomePageSingleRowSearchPane
{

	public DwfSettingSearchPane()
	{
		super(new DrawingTypeComboBox(), CompanySettingsUtil.getString("CompanySettingHomePage.DwfSettings"));  
	}

	@Override
	public ClientUI getSearchResultUI()
		throws ServerActionException
	{

		// Concatenating with "" turns the selection into text, so a null selection becomes the
		// string "null".
		String drawingType = ((DrawingTypeComboBox)getComponent())
				.getSelectedItem() + "";
		DwfUploadSettingsVO vo = CompanySettingServerActionManager.getInstance().getDwfUploadSettingsVO(
				drawingType);
		if (vo == null)
		{
			vo = new DwfUploadSettingsVO();
			vo.setDrawingType(drawingType);
			DwfServerSettingsEditUI ui = new DwfServerSettingsEditUI(true);
			ui.setVO(vo);
			return ui;
		}
		else
		{
			DwfServerSettingUI ui = new DwfServerSettingUI();
			ui.setVO(vo);
			return ui;
		}
	}


}
