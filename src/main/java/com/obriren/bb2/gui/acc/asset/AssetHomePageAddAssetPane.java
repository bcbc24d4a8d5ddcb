package com.obriren.bb2.gui.acc.asset;

import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;

/**
 * This is the asset add pane used in the asset hompage.
 */
public class AssetHomePageAddAssetPane extends HomePageAddPane {

	/**
	 * Each call returns a new AssetAddPane, so no state carries over between opens.
	 */
	public AddActionPane getAddActionPane() {
		return new AssetAddPane();
	}

	public String getAddUiTitle() {
		return AccountingUtil.getString("AssetHomePage.2AddAsset");         //$NON-NLS-1$
	}

	public String getButtonText() {
		return AccountingUtil.getString("AssetHomePage.2AddAssetcolor");    //$NON-NLS-1$
	}

}
