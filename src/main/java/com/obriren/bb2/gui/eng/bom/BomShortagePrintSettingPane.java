/*
 * Collects the options for a shortage print: bill number, quantity, sub-level depth, leaf option
 * and language, with the number and quantity defaulting from the owning BomShortageUI.
 * checkInputAndGetData validates the quantity and stores it in qty, which
 * BomShortagePrintGenerator reads. It then sets the inherited data field to either the UI's loaded
 * bill or one fetched from the server.
 */
package com.obriren.bb2.gui.eng.bom;

import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.TableLayout;

import java.math.BigDecimal;
import java.util.Locale;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class BomShortagePrintSettingPane extends PrintSettingPane {
	JTextField txtBomNumber=new JTextField();
	JTextField txtQty=new JTextField();
	JLabel lbLevel=new JLabel(EngineeringUtil.getString("BomActionManager.SubBOMLevels"));
	JComboBox cbLevel=new JComboBox();
	DefaultComboBoxModel model=new DefaultComboBoxModel(new String[]{"1","2","3","4","5","6","7","8","9","10"});
	LanguageComboBox txtLanguage=new LanguageComboBox();
	BomShortageUI ui;
    JCheckBox cbPrintLeaf = new JCheckBox();
    /**
     * Stays null until checkInputAndGetData has parsed the quantity field.
     */
    BigDecimal qty=null;
	public BomShortagePrintSettingPane(BomShortageUI ui) {
		super(true);
		this.ui=ui;
		this.setLayout(new TableLayout());
		this.add(new JLabel(EngineeringUtil.getString("BomActionManager.BOMNumber")));
		this.add(txtBomNumber);
		this.add(new JLabel(EngineeringUtil.getString("AddBomItemUI.Qty")+":"));
		this.add(txtQty);
		add(lbLevel);
		add(cbLevel);
		add(new JLabel(EngineeringUtil.getString("BomActionManager.PrintLeaf")));
		add(cbPrintLeaf);
		this.add(new JLabel(EngineeringUtil.getString("BomActionManager.Language")));
		this.add(txtLanguage);
		txtBomNumber.setText(ui.vo.getPartPk().getPartNumber());
		txtQty.setText(ui.txtQty.getText());
		cbLevel.setModel(model);
		this.addPrintOption("PRINT_LEAF", cbPrintLeaf);
	}
	@Override
	protected String getID() {
		return "BOMSHORTAGE";
	}
	/**
	 * As in the BOM pane, a blank or non-numeric level selection becomes 1.
	 */
	public int getBomLevel() {
		String select=model.getSelectedItem().toString();
		select=select==null||select.trim().equals("")?"1":select;
		if(!select.matches("[0-9]{1,}")){
			select="1";
		}
		return Integer.parseInt(select);
	}
	@Override
	public boolean checkInputAndGetData() throws Exception {
		ClientUtil.trimWindowTextFields(this);
		// Input stops here when the quantity field fails the numeric check.
		if(!ClientUtil.isDoubleDigit(EngineeringUtil.getString("AddBomItemUI.Qty"),txtQty,this)){
			return false;
		}
		qty=new BigDecimal(ClientUtil.getStringNumber(txtQty.getText()));
		// A zero or negative quantity is replaced by one; for example, "-2" or "0" becomes 1.
		if(qty.compareTo(BigDecimal.ZERO)<=0){
			qty=BigDecimal.ONE;
		}
		// A different bill number is looked up by number alone, using the client language code
		// rather than the language chosen on this form.
		if(!ui.vo.getPartPk().getPartNumber().equalsIgnoreCase(txtBomNumber.getText())){
			BillPK pk=new BillPK();
			pk.setBillNumber(txtBomNumber.getText());
			try {
				data=EngServerActionManager.getInstance().getBillOnHandWithPartInfoResultByBillPk(pk,ClientContext.getLanguageCode());
				if(data!=null){return true;}else{
					EngineeringUtil.showBomNotExist(this,pk);
					return false;
				}
			} catch (ServerActionException e) {
				ClientUtil.showException(this, e);
				return false;
			}
		}else{
			// The same number as the UI's bill reuses the bill already loaded there, with no
			// server call.
			this.data=ui.vo;
			return true;
		}
			
	}
	public String getPrintDialogTitle() {
		return EngineeringUtil.getString("BomShortagePrintSettingPane.BillofMaterialShortagePrint");
	}
	@Override
	public String getPrintFileName() {
		return this.txtBomNumber.getText();
	}
	@Override
	public Locale getSelectedLocale() {
		return this.txtLanguage.getSelectedLocale();
	}
}
