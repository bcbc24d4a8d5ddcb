/*
 * Collects the print options for a return-to-vendor shipper: which shipper to print, output
 * language, manufacturer and MPN printing, acknowledgment and certificate lines, prices, comments
 * and private notes. It is created from the detail screen and starts on that screen's shipper and
 * language. checkInputAndGetData resolves the typed number to a shipper and stores it in data for
 * the print generator, which also reads the yes/no combo boxes directly.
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

public class RTVShipperPrintSettingPane extends PrintSettingPane {

	TableLayout layout = new TableLayout();

	JLabel lbShipperNumber = new JLabel();
	JLabel lbLanguage = new JLabel();
	JLabel lbPrintMFG = new JLabel();
	/**
	 * Checked at start; it serves both as the MPN label and as the checkbox handed to txtPrintMFG.
	 */
	JCheckBox lbPrintMPN = new JCheckBox("", true);
	JLabel lbAcknowledgmentRequired = new JLabel();
	JLabel lbCertificateRequired = new JLabel();
	JLabel lbSOCost = new JLabel();
	JLabel lbPrintComments = new JLabel();
	JLabel lbPrintPrivateNotes = new JLabel();
	/**
	 * Holds the MFG label and the MPN checkbox so both are added to the layout as one component.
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

	RTVShipperDetailUI parent;

	/**
	 * parent.vo must be set before construction, since the shipper number and language are copied
	 * from it.
	 */
	public RTVShipperPrintSettingPane(RTVShipperDetailUI parent) {
		super(true);
		this.parent = parent;
		init();
		this.txtShipperNumber.setText(parent.vo.getRtvShipperNumber());
		this.txtLanguage.setSelectedLocal(parent.vo.getLanguage());
	}

	private void init() {
		this.setLayout(layout);
		lbShipperNumber.setText(BB2Translator
				.getString("ShipperPrintSettingPane.ShipperNumber"));
		lbLanguage.setText(BB2Translator
				.getString("ShipperPrintSettingPane.Language"));
		lbPrintMFG.setText(BB2Translator
				.getString("ShipperPrintSettingPane.PrintMFG"));
		lbPrintMPN.setText(BB2Translator
				.getString("ShipperPrintSettingPane.AndMPN"));
		lbAcknowledgmentRequired.setText(BB2Translator
				.getString("ShipperPrintSettingPane.AcknowledgmentRequired"));
		lbCertificateRequired.setText(BB2Translator
				.getString("ShipperPrintSettingPane.CertificateofConformanceRequired"));
		lbSOCost.setText(BB2Translator
				.getString("ShipperPrintSettingPane.PrintSOPrice"));
		lbPrintComments.setText(BB2Translator
				.getString("ShipperPrintSettingPane.PrintComments"));
		lbPrintPrivateNotes.setText(BB2Translator
				.getString("ShipperPrintSettingPane.PrintPrivateNotes"));

		this.add(lbShipperNumber);
		this.add(txtShipperNumber);
		this.add(lbLanguage);
		this.add(txtLanguage);
		this.add(mfgPane);
		mfgPane.add(lbPrintMFG);
		mfgPane.add(lbPrintMPN);
		this.add(txtPrintMFG);
		this.add(lbAcknowledgmentRequired);
		this.add(txtAcknowledgmentRequired);
		this.add(lbCertificateRequired);
		this.add(txtCertificateRequired);
		this.add(lbSOCost);
		this.add(txtSOCost);
		this.add(lbPrintComments);
		this.add(txtPrintComments);
		this.add(lbPrintPrivateNotes);
		this.add(txtPrintPrivateNotes);
	}

	/**
	 * The file name is the shipper number as entered in the pane.
	 */
	public String getPrintFileName() {
		return this.txtShipperNumber.getText();
	}

	public boolean checkInputAndGetData() throws Exception {
		// Trimming first lets a number typed with surrounding spaces still match.
		ClientUtil.trimWindowTextFields(this);
		// A case-insensitive match with the parent's shipper reuses it with no server call, for
		// example "rs1" against "RS1".
		if (parent.vo.getRtvShipperNumber().equalsIgnoreCase(
				this.txtShipperNumber.getText())) {
			data = parent.vo;
			return true;
		}
		data = WarehouseServerActionManager.getInstance().getRtvShipperById(
				this.txtShipperNumber.getText());
		// A number the server does not find shows a message naming it and returns false, leaving
		// data null.
		if (data != null)
			return true;
		CommonUI.showMessage(this, WareHouseUtil.getString(
				"ShipperPrintSettingPane.Shipperdoesnotexist", this.txtShipperNumber.getText()));
		return false;
	}

	@Override
	public Locale getSelectedLocale() {
		return this.txtLanguage.getSelectedLocale();
	}

	@Override
	public String getPrintDialogTitle() {
		return BB2Translator
				.getString("ShipperPrintSettingPane.ShipperPrint");
	}

}
