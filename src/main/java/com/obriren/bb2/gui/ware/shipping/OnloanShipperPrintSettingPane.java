/*
 * Swing panel where the user sets up an on-loan shipper print: shipper number, language, MFG and
 * MPN output, acknowledgment, certificate, SO price, comments and private notes. The constructor
 * fills the number and language from the open shipper. Before printing, checkInputAndGetData
 * decides which shipper record goes into data, and OnloanShipperPrintGenerator later reads that
 * record and the yes/no choices.
 */
package com.obriren.bb2.gui.ware.shipping;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.PrintMFGComboBox;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.YesNoComboBox;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.FlowLayout;
import java.util.Locale;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class OnloanShipperPrintSettingPane extends PrintSettingPane {

	TableLayout layout = new TableLayout();

	JLabel lbShipperNumber = new JLabel();

	JLabel lbLanguage = new JLabel();

	JLabel lbPrintMFG = new JLabel();

	/**
	 * Starts checked and is handed to txtPrintMFG, which links the MPN choice to the MFG
	 * selection.
	 */
	JCheckBox lbPrintMPN = new JCheckBox("", true);

	JLabel lbAcknowledgmentRequired = new JLabel();

	JLabel lbCertificateRequired = new JLabel();

	JLabel lbSOCost = new JLabel();

	JLabel lbPrintComments = new JLabel();

	JLabel lbPrintPrivateNotes = new JLabel();

	/**
	 * Keeps the MFG label and the MPN checkbox together in one layout cell, with no gaps, beside
	 * the MFG combo box.
	 */
	JPanel mfgPane = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));

	JTextField txtShipperNumber = new JTextField();

	LanguageComboBox txtLanguage = new LanguageComboBox();

	PrintMFGComboBox txtPrintMFG = new PrintMFGComboBox(false, lbPrintMPN);

	YesNoComboBox txtAcknowledgmentRequired = new YesNoComboBox(false);

	YesNoComboBox txtCertificateRequired = new YesNoComboBox(false);

	YesNoComboBox txtSOCost = new YesNoComboBox(false);

	YesNoComboBox txtPrintComments = new YesNoComboBox();

	YesNoComboBox txtPrintPrivateNotes = new YesNoComboBox(false);

	/**
	 * Detail window whose shipper record supplies the defaults and lets the same number be printed
	 * without a server call.
	 */
	OnLoanShipperDetailUI parent;

	public OnloanShipperPrintSettingPane(OnLoanShipperDetailUI parent) {
		// init must run before the fields are filled, so the components are laid out first.
		super(true);
		this.parent = parent;
		init();

		txtShipperNumber.setText(parent.vo.getLnShipperNumber());
		txtLanguage.setSelectedLocal(parent.vo.getLanguage());
	}

	private void init() {
		setLayout(layout);
		lbShipperNumber.setText(BB2Translator.getString("ShipperPrintSettingPane.ShipperNumber"));
		lbLanguage.setText(BB2Translator.getString("ShipperPrintSettingPane.Language"));
		lbPrintMFG.setText(BB2Translator.getString("ShipperPrintSettingPane.PrintMFG"));
		lbPrintMPN.setText(BB2Translator.getString("ShipperPrintSettingPane.AndMPN"));
		lbAcknowledgmentRequired.setText(BB2Translator
				.getString("ShipperPrintSettingPane.AcknowledgmentRequired"));
		lbCertificateRequired.setText(BB2Translator
				.getString("ShipperPrintSettingPane.CertificateofConformanceRequired"));
		lbSOCost.setText(BB2Translator.getString("ShipperPrintSettingPane.PrintSOPrice"));
		lbPrintComments.setText(BB2Translator.getString("ShipperPrintSettingPane.PrintComments"));
		lbPrintPrivateNotes.setText(BB2Translator
				.getString("ShipperPrintSettingPane.PrintPrivateNotes"));
		// Components are added in label then control order, which sets their positions in the
		// TableLayout.
		add(lbShipperNumber);
		add(txtShipperNumber);
		add(lbLanguage);
		add(txtLanguage);
		add(mfgPane);
		mfgPane.add(lbPrintMFG);
		mfgPane.add(lbPrintMPN);
		add(txtPrintMFG);
		add(lbAcknowledgmentRequired);
		add(txtAcknowledgmentRequired);
		add(lbCertificateRequired);
		add(txtCertificateRequired);
		add(lbSOCost);
		add(txtSOCost);
		add(lbPrintComments);
		add(txtPrintComments);
		add(lbPrintPrivateNotes);
		add(txtPrintPrivateNotes);

	}

	@Override
	public String getPrintFileName() {
		// The print file is named after whatever shipper number is in the field.
		return txtShipperNumber.getText();
	}

	@Override
	public boolean checkInputAndGetData() throws Exception {
		// Fields are trimmed first, so a number typed with spaces still matches the open shipper.
		ClientUtil.trimWindowTextFields(this);
		// A case-insensitive match reuses the open record, so unsaved edits in that window are
		// what get printed.
		if (parent.vo.getLnShipperNumber().equalsIgnoreCase(txtShipperNumber.getText())) {
			data = parent.vo;
			return true;
		}
		// A different number is looked up on the server, and a null result means no such shipper
		// exists.
		data = WarehouseServerActionManager.getInstance().getOnloanShipperById(
				txtShipperNumber.getText());
		if (data != null) {
			return true;
		}
		// Shows the "does not exist" message with the entered number and returns false, which
		// leaves data null.
		CommonUI.showMessage(this, WareHouseUtil.getString(
				"ShipperPrintSettingPane.Shipperdoesnotexist", txtShipperNumber.getText()));
		return false;
	}

	@Override
	public Locale getSelectedLocale() {
		return txtLanguage.getSelectedLocale();
	}

	@Override
	public String getPrintDialogTitle() {
		return BB2Translator.getString("ShipperPrintSettingPane.ShipperPrint");
	}

}
