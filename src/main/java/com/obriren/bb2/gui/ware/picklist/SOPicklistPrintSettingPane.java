/*
 * Collects the settings for printing a sales order pick list. The fields are the sales order
 * number, taken from the parent's result; whether to print zero-quantity items; the language,
 * preset to the client locale; and an expansion level from 1 to 10. checkInputAndGetData trims the
 * fields, requires a sales order number and sets the inherited data. SOPickListPrintGenerator then
 * reads data, txtPrintQtyItem and txtLevel, which is why those two fields are package-visible.
 */
package com.obriren.bb2.gui.ware.picklist;

import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.YesNoComboBox;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.Locale;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class SOPicklistPrintSettingPane extends PrintSettingPane {
	private LanguageComboBox txtLanguage = new LanguageComboBox();
	YesNoComboBox txtPrintQtyItem = new YesNoComboBox();
	private JTextField txtSalesOrder = new JTextField();
	PickListForSODetailUI parent;
	/**
	 * The generator subtracts one from the chosen value, so the choices 1 to 10 become expansion
	 * depths 0 to 9.
	 */
	JComboBox txtLevel = new JComboBox(new Integer[]{new Integer(1), new Integer(2), new Integer(3),
		new Integer(4), new Integer(5), new Integer(6), new Integer(7), new Integer(8), new Integer(9),
		new Integer(10)});

	public SOPicklistPrintSettingPane(PickListForSODetailUI parent) {
		super(true);
		setLayout(new TableLayout());
		this.parent = parent;
		add(new JLabel(WareHouseUtil.getString("PickListForSODetailUI.SO")));
		add(txtSalesOrder);
		add(new JLabel(WareHouseUtil.getString("BOMPicklistPrintSettingPane.PrintZeroQtyItems")));
		add(txtPrintQtyItem);
		add(new JLabel(WareHouseUtil.getString("BOMPicklistPrintSettingPane.Language")));
		add(txtLanguage);
		add(new JLabel(WareHouseUtil.getString("BOMPicklistPrintSettingPane.Level")));
		add(txtLevel);
		txtLanguage.setSelectedLocal(ClientContext.getLocale());
		// Requires parent.vo to be set before this pane is built; otherwise this line throws
		// NullPointerException.
		txtSalesOrder.setText(parent.vo.getSalesOrderNumber());
	}

	public String getPrintFileName() {
		return txtSalesOrder.getText();
	}

	public boolean checkInputAndGetData()
		throws Exception {
		// Trimming first means a number made only of spaces fails the empty check below.
		ClientUtil.trimWindowTextFields(this);

		if (txtSalesOrder.getText().equalsIgnoreCase("")) {
			CommonUI.showMessage(this,
				WareHouseUtil.getString("BOMPicklistPrintSettingPane.Requiredfieldsincomplete"));
			txtSalesOrder.requestFocus();
			return false;
		}

		String salesOrderNumber = txtSalesOrder.getText();
		// The comparison upper-cases only the entered text. For example, "s100" matches a parent
		// result numbered "S100" and reuses it without a server call. The server lookup below,
		// however, receives the text exactly as typed.
		if (salesOrderNumber.toUpperCase().equals(parent.vo.getSalesOrderNumber())) {
			data = parent.vo;
		} else {
			data = WarehouseServerActionManager.getInstance().getSoPickListResult(salesOrderNumber);
			// A number with no pick list shows the no-data message and returns false.
			if (data == null) {
				CommonUI.showNoData(this);
				return false;
			}
		}

		return true;
	}

	public Locale getSelectedLocale() {
		return txtLanguage.getSelectedLocale();
	}

	public String getPrintDialogTitle() {
		return WareHouseUtil.getString("BOMPicklistPrintSettingPane.SOPickListPrint");
	}
}
