/*
 * Provides the print settings form for a BOM pick list. The constructor lays out label and field
 * pairs in a TableLayout and pre-fills them from the owning PickListForBOMUI's loaded result (bill
 * number, bill type, quantity) and from the client locale, so that result must already be set.
 * Before printing, checkInputAndGetData validates the fields and fills the inherited data. It
 * reuses the parent's result when the bill key and quantity are unchanged; otherwise it fetches a
 * fresh pick list from the warehouse server. The remaining getters feed the file name, locale and
 * dialog title from the fields.
 */
package com.obriren.bb2.gui.ware.picklist;

import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.eng.part.PartTypeComboBox;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.YesNoComboBox;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.math.BigDecimal;
import java.util.Locale;

import javax.swing.JLabel;
import javax.swing.JTextField;

public class BOMPicklistPrintSettingPane extends PrintSettingPane {
	LanguageComboBox txtLanguage;
	YesNoComboBox txtPrintQtyItem;
	JTextField txtQty ;
	private PartTypeComboBox txtBomType ;
	private JTextField txtBomNum ;
	/**
	 * Owning window; checkInputAndGetData compares against its loaded result and may reuse it
	 * instead of asking the server again.
	 */
	PickListForBOMUI parent;
	
	public BOMPicklistPrintSettingPane(PickListForBOMUI forBOMUI) {
		super(true);
		this.setLayout(new TableLayout());
		parent=forBOMUI;

		JLabel lblBomNumber = new JLabel();
		lblBomNumber.setText(WareHouseUtil.getString("BOMPicklistPrintSettingPane.BOMNumber")); //$NON-NLS-1$
		this.add(lblBomNumber);

        txtBomNum = new JTextField();
		this.add(txtBomNum);
		// Reads parent's result directly, so constructing this pane before setVO has stored a
		// result would fail here.
		txtBomNum.setText(forBOMUI.vo.getBillPk().getBillNumber());

		
		JLabel lblBomType = new JLabel();
		lblBomType.setText(WareHouseUtil.getString("BOMPicklistPrintSettingPane.BOMType")); //$NON-NLS-1$
		this.add(lblBomType);

		txtBomType = new PartTypeComboBox();
		
		txtBomType.setSelectedItem(forBOMUI.vo.getBillPk().getBillType());
		this.add(txtBomType);

		JLabel lblQtyRequired = new JLabel();
		lblQtyRequired.setText(WareHouseUtil.getString("BOMPicklistPrintSettingPane.QtyRequired")); //$NON-NLS-1$
		this.add(lblQtyRequired);

		txtQty = new JTextField();
		this.add(txtQty);
		String qty=forBOMUI.vo.getQuantity().toString();
		txtQty.setText(qty);

		
		JLabel lblPrintZeroQty = new JLabel();
		lblPrintZeroQty.setText(WareHouseUtil.getString("BOMPicklistPrintSettingPane.PrintZeroQtyItems")); //$NON-NLS-1$
		this.add(lblPrintZeroQty);
		
		 txtPrintQtyItem = new YesNoComboBox( );
				 
	 
		this.add(txtPrintQtyItem);

		JLabel lblLanguage = new JLabel();
		lblLanguage.setText(WareHouseUtil.getString("BOMPicklistPrintSettingPane.Language")); //$NON-NLS-1$
		this.add(lblLanguage);

		txtLanguage = new LanguageComboBox(); 

		this.add(txtLanguage);
		txtLanguage.setSelectedLocal(ClientContext.getLocale());
	}
	@Override
	public String getPrintFileName() {
		// The file name is whatever bill number is in the field, after trimming if
		// checkInputAndGetData has run.
		return  txtBomNum.getText();
	}


	@Override
	public boolean checkInputAndGetData() throws Exception {
		// Trimming first means a number made only of spaces counts as empty in the check below.
		ClientUtil.trimWindowTextFields(this);
		
		if (this.txtBomNum.getText().equalsIgnoreCase("")) { //$NON-NLS-1$
			CommonUI.showMessage(this,WareHouseUtil.getString("BOMPicklistPrintSettingPane.Requiredfieldsincomplete")); //$NON-NLS-1$
			txtBomNum.requestFocus();
			return false;
		} else if (!ClientUtil.isDoubleDigit(WareHouseUtil.getString("BOMPicklistPrintSettingPane.QtyRequired"), txtQty, this))  //$NON-NLS-1$
			return false;
	
		String bomNum=txtBomNum.getText();
		String bomType=txtBomType.getSelectedItem().toString();
		BillPK pk=new BillPK(bomNum,bomType);
		// The text goes through ClientUtil.getStringNumber before parsing, so BigDecimal receives
		// that normalised form rather than the raw field text.
		BigDecimal qty=new BigDecimal(ClientUtil.getStringNumber(txtQty.getText()));
		// compareTo ignores scale where equals does not, so a loaded quantity of 5 and a typed
		// 5.00 still count as unchanged and reuse the parent's result.
		if(!parent.vo.getBillPk().equals(pk)||(parent.vo.getQuantity().compareTo(qty)!=0)){
			data=WarehouseServerActionManager.getInstance().getBomPickList(pk, qty);
			// A null server result shows the no-data message and returns false, so printing does
			// not go ahead.
			if (data==null) {
				CommonUI.showNoData(this);
				return false;
				}
			}
		else {
			// Unchanged key and quantity: print the rows already loaded in the parent window
			// without another server call.
			data=parent.vo;
		}

 
	
		return true;
	}

	@Override
	public Locale getSelectedLocale() {
		return txtLanguage.getSelectedLocale();
	}

	@Override
	public String getPrintDialogTitle() { 
		return WareHouseUtil.getString("BOMPicklistPrintSettingPane.BOMPickListPrint"); //$NON-NLS-1$
	}

}
