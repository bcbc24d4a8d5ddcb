/*
 * Home page button that opens the new-NCR pane in a dialog titled with the same resource key as
 * the list's add dialog, with packing turned on.
 */
package com.obriren.bb2.gui.quality.ncr;

import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;

/**
 * The add-a-ncr pane on the homepage
 */
public class NcrHomePageAddNcrPane extends HomePageAddPane
{

	@Override
	public AddActionPane getAddActionPane()
	{
		return new NcrAddPane();
	}

	@Override
	public String getAddUiTitle()
	{
		return QualityUtil.getString("NcrActionManager.AddNewNCR");
	}

	@Override
	public String getButtonText()
	{
		return QualityUtil.getString("NcrHomePage.AddNCR");
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.obriren.bb2.gui.swing.homepage.HomePageAddPane#isPack()
	 */
	@Override
	protected boolean isPack()
	{
		return true;
	}

}
