/*
 * Wizard step that shows an asset-type pane bound to the given AssetTypeVO, allows cancel and
 * finish at any time, and writes the edited name back into that same VO when the step is left.
 */
package com.obriren.bb2.gui.acc.asset;

import com.obriren.bb2.common.AssetTypeVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.swing.UpdateStep;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class UWAssetTypeUI extends JPanel implements UpdateStep
{
	AssetTypePane pane;
	AssetTypeVO vo;
	
	public UWAssetTypeUI(AssetTypeVO vo)
	{
		pane = new AssetTypePane(true, false);
		this.vo = vo;
		pane.setVO(vo);
		
		setLayout(new BorderLayout());
		add(pane, BorderLayout.CENTER);
	}
	
	public void afterActive()
	{
		
	}

	public boolean beforeFinish()
	{
		return true;
	}

	public String getDescription()
	{
		return AccountingUtil.getString("UWPartFirstPane.Update");
	}

	public String getTitle()
	{
		return AccountingUtil.getString("UWPartFirstPane.Update");
	}

	public void doHelp()
	{
		
	}

	public boolean isCancelable()
	{
		return true;
	}

	public boolean isFinishable()
	{
		return true;
	}

	public boolean beforeLeave()
	{
        // Runs before the name is read, so any change it makes to this panel's text fields is in
        // the stored name.
        ClientUtil.trimWindowTextFields(this);
        vo.setName(pane.txtName.getText());
        return true;
	}
}
