/*
 * Homepage entry for adding an asset: each call to getAddActionPane returns a fresh
 * CustomAssetAddPane, and the title and the button caption share one resource string.
 */
package com.obriren.bb2.gui.hr.custom;

import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.hr.HumanResourceUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;

public class SynthesisManageHomepageAddAssetPane extends HomePageAddPane{

	@Override
	public AddActionPane getAddActionPane() {
		return new CustomAssetAddPane();
	}

	@Override
	public String getAddUiTitle() {
		return HumanResourceUtil.getString("SynthesisManageHomepageAddAssetPane.2AddAsset");
	}

	@Override
	public String getButtonText() {
		return HumanResourceUtil.getString("SynthesisManageHomepageAddAssetPane.2AddAsset");
	}
}
