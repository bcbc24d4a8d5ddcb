/*
 * Shows the details of one custom asset: a pane of general fields above a read-only table of its
 * usage records, with a standard button bar below. setVO copies an asset value object into the
 * fields and hands its records and number to the tab pane. retrieveVO loads an asset from the HR
 * server by number and keeps it as the current one. getUpdateUI and getAddUI open the edit and add
 * dialogs, and the print hooks build the generator and setting pane from this view.
 */
package com.obriren.bb2.gui.hr.custom;

import com.obriren.bb2.common.CustomAssetVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.base.UpdateableUI;
import com.obriren.bb2.gui.hr.HumanResourceUtil;
import com.obriren.bb2.gui.print.DefaultPrintSettingPane;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.HRServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class CustomAssetUI extends ClientUI implements UpdateableUI,PrintableDetailUI{

	/**
	 * The lookup pane named here is filled with the asset number in setVO, and getLookUpPK turns
	 * whatever is typed there into the key.
	 */
	ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,print,refresh@false,edit,add,lookup|close");
	JPanel mainPane = new JPanel();
	CustomAssetVO vo = null;
	CustomAssetGeneralPane generalPane = new CustomAssetGeneralPane();
	/**
	 * Built with the plain constructor, so forUpdate stays false and the pane shows records
	 * without add, edit or delete buttons.
	 */
	CustomAssetUITabPane tabPane  = new CustomAssetUITabPane(this);

	public CustomAssetUI(){
		init();
		ClientUtil.setHighlightComponent(generalPane.txtAssetNumber);
		ClientUtil.setupWindow(this);
	}

	public void init(){
		this.setLayout(new BorderLayout());

		JPanel borderPane = new JPanel(new BorderLayout());
		// generalPane is added here and then again to this panel below; a Swing component has only
		// one parent, so the later add moves it to the top of the window.
		borderPane.add(generalPane,BorderLayout.SOUTH);
		borderPane.setBorder(BorderFactory.createEmptyBorder(5,10,0,10));
		borderPane.add(tabPane);

		generalPane.setBorder(BorderFactory.createEmptyBorder(10,10,0,10));

		mainPane.setLayout(new BorderLayout());
		this.add(buttonPane,BorderLayout.SOUTH);
		this.add(generalPane,BorderLayout.NORTH);
		this.add(borderPane,BorderLayout.CENTER);

	}

	public void setVO(CustomAssetVO vo)
	{
		this.vo = vo;
		// A null value clears the current asset but leaves the fields showing their previous
		// contents.
		if (vo == null)
			return;
		
		generalPane.txtAssetNumber.setText(vo.getAssetNumber());
		generalPane.txtAssetName.setText(vo.getAssetName());
		generalPane.txtUsingUnit.setText(vo.getUsingUnit());
		
		generalPane.txtAssetDate.setText(vo.getAssetDate());
		generalPane.txtAssetOrder.setText(vo.getAssetOrder());
		generalPane.txtAssetStatus.setText(vo.getAssetStatus());
		generalPane.txtBuyDate.setText(vo.getBuyDate());
		generalPane.txtCertificateStatus.setText(vo.getCertificateStatus());
		generalPane.txtComments.setText(vo.getComments());
		generalPane.txtManufactureId.setText(vo.getManufactureId());
		generalPane.txtMfg.setText(vo.getManufacture());
		generalPane.txtMfgDate.setText(vo.getMfgDate());
		generalPane.txtModelNo.setText(vo.getModelNumber());
		// The cost is formatted with two decimals by ClientUtil.getNumberString.
		generalPane.txtOriginalCost.setText(ClientUtil.getNumberString(vo.getOriginalCost(),2));
		generalPane.txtPrincipal.setText(vo.getPrincipal());
		generalPane.txtProject.setText(vo.getProject());
		generalPane.txtSerialNumber.setText(vo.getSerialNumber());
		generalPane.txtTnDate.setText(vo.getTnDate());
		generalPane.txtUsingDate.setText(vo.getUsingDate());
		
		
		
		// The asset number is passed along with the records so that records added in the tab pane
		// get a key for this asset.
		tabPane.setUasge(vo.getAssetRecords(),vo.getAssetNumber());


		buttonPane.getLookUpPane().setLookupText(vo.getAssetNumber());
		setTitle(vo.getAssetName() + GeneralUtil.getString("General.Properties"));
	}

	public ClientUI getAddUI()
	{
		return AddUI.createAddDialog(new CustomAssetAddPane(),HumanResourceUtil.getString("EmployeeActionManager.AddCustomAsset"));
	}

	public ClientUI getUpdateUI()
	{
		// Needs a current asset, because it reads vo.getAssetNumber().
		return CustomAssetActionManager.createUpdateUI(this,vo.getAssetNumber());
	}
	
	public Object getLookUpPK(String text)
	{
		return text;
	}
	
    /**
     * A null key reloads the current asset, which then must not be null; if the server finds
     * nothing, null is returned and the current asset stays as it was.
     */
    public Object retrieveVO(Object key) throws ServerActionException
	{
		String pk = null;
		if (key == null)
			pk = vo.getAssetNumber();
		else
			pk = (String) key;
		
		CustomAssetVO tempvo = HRServerActionManager.getInstance().getCustomAssetByPk(pk);

		if (tempvo != null) {
			vo = tempvo;
			return vo;
		} else {
			return null;
		}
	}
    
	public TemplateGenerator getConcretGenerator()
	{
		return new CustomAssetPrintGenerator(this);
	}
	
	public PrintSettingPane getConcretSettingPane()
	{
		return new DefaultPrintSettingPane(this,true,true);
	}
}
