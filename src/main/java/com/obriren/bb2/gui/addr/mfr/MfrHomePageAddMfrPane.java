/*
 * Home-page entry for adding a manufacturer: it supplies a MfrAddressAddPane as the add form, a
 * title for the add UI, and button text wrapped in HTML so Swing draws it in blue.
 */
package com.obriren.bb2.gui.addr.mfr;

import com.obriren.bb2.gui.addr.AddressUtil;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;

public class MfrHomePageAddMfrPane extends HomePageAddPane
{

	@Override
	public AddActionPane getAddActionPane()
	{
		return new MfrAddressAddPane();
	}

	@Override
	public String getAddUiTitle()
	{
		return AddressUtil.getString("MfrInfoHomePage.2AddManufacturer");
	}

	@Override
	public String getButtonText()
	{
		return "<html><font color=blue>"
                       + AddressUtil.getString("MfrInfoHomePage.2AddManufacturercolor")
                       + "</font></html>";
	}

}
