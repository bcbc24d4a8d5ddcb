/*
 * Print options pane for a ship list: ship list number, sales order range, status and output
 * language. checkInputAndGetData turns the typed number into a ShipListVO held in data, which
 * ShipListPrintGenerator then reads. The fields are package-visible so the generator can read the
 * sales order range and status straight from them.
 */
package com.obriren.bb2.gui.plan.shiplist;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.plan.PlanningUtil;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.server.PlanningServerActionManager;
import com.obriren.bb2.gui.swing.GeneralStatusComboBox;
import com.obriren.bb2.gui.swing.TableLayout;

import java.util.Locale;

import javax.swing.JLabel;
import javax.swing.JTextField;

public class ShipListPrintSettingPane extends PrintSettingPane {
	JLabel lbShipListNumber = new JLabel(PlanningUtil.getString("ShipListPrintSettingPane.ShipList"));
	JTextField txtShipListNumber = new JTextField();

	JLabel lbFromSONumber = new JLabel(PlanningUtil.getString("ShipListPrintSettingPane.FromSO"));
	/**
	 * The defaults S000000 and S999999 span every seven-character number of this form, so by
	 * default no row is dropped by range.
	 */
	JTextField txtFromSONumber = new JTextField("S000000");

	JLabel lbToSONumber = new JLabel(PlanningUtil.getString("ShipListPrintSettingPane.ToSO"));
	JTextField txtToSONumber = new JTextField("S999999");

	JLabel lbLocation = new JLabel(PlanningUtil.getString("ShipListPrintSettingPane.Location"));
	JTextField txtLocation = new JTextField();

	JLabel lbStatus = new JLabel(PlanningUtil.getString("ShipListPrintSettingPane.Status"));
	/**
	 * ALL is the value the generator's filter treats as "no status filter"; it then applies the
	 * sales order range instead.
	 */
	GeneralStatusComboBox txtStatus = new GeneralStatusComboBox(new String[] {
			"OPEN", "CLOSED", "ALL"
	});

	JLabel lbLanguage = new JLabel(PlanningUtil.getString("ShipListPrintSettingPane.Language"));
	LanguageComboBox txtLanguage = new LanguageComboBox();

	ShipListUI parent;

	public ShipListPrintSettingPane(ShipListUI parent) {
		super(true);
		// init only lays out components, so it may run before parent is set; the ship list number
		// is filled only after parent is known.
		init();
		this.parent = parent;
		txtShipListNumber.setText(parent.vo.getShipList());
	}

	// Component initialization
	private void init() {
		this.setLayout(new TableLayout());
		add(lbShipListNumber);
		add(txtShipListNumber);
		add(lbFromSONumber);
		add(txtFromSONumber);
		add(lbToSONumber);
		add(txtToSONumber);
		add(lbStatus);
		add(txtStatus);
		add(lbLanguage);
		add(txtLanguage);
		// Registers these three fields with the base pane under the given option names.
		addPrintOption("FROM_SO", txtFromSONumber);
		addPrintOption("TO_SO", txtToSONumber);
		addPrintOption("STATUS", txtStatus);
	}

	@Override
	public boolean checkInputAndGetData() throws Exception {
		// Trims the text fields first, so the comparison and the server lookup both use the
		// trimmed number.
		ClientUtil.trimWindowTextFields(this);
		// A case-insensitive match with the ship list already shown reuses that VO and skips the
		// server call.
		if (parent.vo.getShipList().equalsIgnoreCase(txtShipListNumber.getText())) {
			data = parent.vo;
			return true;
		}
		data = PlanningServerActionManager.getInstance()
				.getShipListByShipListNumber(txtShipListNumber.getText());
		if (data != null)
			return true;
		else {
			// On a missing ship list, data stays null and the message names the typed number.
			CommonUI.showMessage(this, PlanningUtil.getString("ShipListPrintSettingPane.ShipList") + " "
					+ txtShipListNumber.getText() + " "
					+ PlanningUtil.getString("ShipListPrintSettingPane.doesnotexist"));
			return false;
		}
	}

	@Override
	public String getPrintDialogTitle() {
		return PlanningUtil.getString("ShipListPrintSettingPane.ShipListPrint");
	}

	@Override
	public String getPrintFileName() {
		// The output file is named after the typed ship list number.
		return txtShipListNumber.getText();
	}

	@Override
	public Locale getSelectedLocale() {
		return txtLanguage.getSelectedLocale();
	}
}
