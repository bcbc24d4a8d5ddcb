/*
 * Swing pane where the user chooses which RMA receiver to print and how: receiver number,
 * language, and yes/no choices for acknowledgment, certificate, comments and private notes. It
 * starts filled from the parent RMAReceiverUI's open receiver and the client locale.
 * checkInputAndGetData turns the typed number into the value object stored in data.
 * RMAReceiverPrintGenerator then reads that object and the yes/no fields of this pane, which it
 * can reach because both classes share this package.
 */
package com.obriren.bb2.gui.ware.receiving.rmareceiving;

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

import javax.swing.JLabel;
import javax.swing.JTextField;

public class RMAReceiverPrintSettingPane extends PrintSettingPane {
	TableLayout layout = new TableLayout();
	JLabel lbRecieverNumber = new JLabel();
	JLabel lbLanguage = new JLabel();
	JLabel lbAcknowledgmentRequired = new JLabel();
	JLabel lbCertificateRequired = new JLabel();
	JLabel lbPrintComments = new JLabel();
	JLabel lbPrintPrivateNotes = new JLabel();
	JTextField txtRecieverNumber = new JTextField();
	LanguageComboBox txtLanguage = new LanguageComboBox();
	/**
	 * These four yes/no boxes are read directly by RMAReceiverPrintGenerator to decide which extra
	 * text goes into the output.
	 */
	YesNoComboBox txtAcknowledgmentRequired = new YesNoComboBox(false);
	YesNoComboBox txtCertificateRequired = new YesNoComboBox(false);
	YesNoComboBox txtPrintComments = new YesNoComboBox();
	YesNoComboBox txtPrintPrivateNotes = new YesNoComboBox(false);
	RMAReceiverUI parent ;

	public RMAReceiverPrintSettingPane(RMAReceiverUI parent) {
		super(true);
		this.parent=parent;
		// A failure while building the layout is only printed, so the pane still receives its
		// prefilled receiver number and language.
		try {
			init();
		} catch (Exception e) {
			e.printStackTrace();
		}
		txtRecieverNumber.setText(parent.vo.getReceiverNumber());
		txtLanguage.setSelectedLocal(ClientContext.getLocale());
	}

	private void init() {

		this.setLayout(layout);
		lbRecieverNumber.setText(WareHouseUtil.getString("ReceiverPrintSettingPane.ReceiverNumber"));
		lbLanguage.setText(WareHouseUtil.getString("ReceiverPrintSettingPane.Language"));
		lbAcknowledgmentRequired.setText(WareHouseUtil.getString("ReceiverPrintSettingPane.AcknowledgmentRequired"));
		lbCertificateRequired.setText(WareHouseUtil.getString("ReceiverPrintSettingPane.CertificateofConformanceRequired"));
		lbPrintComments.setText(WareHouseUtil.getString("ReceiverPrintSettingPane.PrintComments"));
		lbPrintPrivateNotes.setText(WareHouseUtil.getString("ReceiverPrintSettingPane.PrintPrivateNotes"));

		// Components are added in label/field pairs, so TableLayout receives each label just
		// before its field.
		add(lbRecieverNumber);
		add(txtRecieverNumber);
		add(lbLanguage);
		add(txtLanguage);
		add(lbAcknowledgmentRequired);
		add(txtAcknowledgmentRequired);
		add(lbCertificateRequired);
		add(txtCertificateRequired);
		add(lbPrintComments);
		add(txtPrintComments);
		add(lbPrintPrivateNotes);
		add(txtPrintPrivateNotes);
	}

	@Override
	public String getPrintFileName() {
		return txtRecieverNumber.getText();
	}

	@Override
	public boolean checkInputAndGetData() throws Exception {
		// Text fields are trimmed first, so surrounding spaces affect neither the comparison nor
		// the lookup. Example: with the open receiver "RR-100", typing " rr-100 " matches
		// case-insensitively and reuses parent.vo with no server call.
		ClientUtil.trimWindowTextFields(this);
		if(parent.vo.getReceiverNumber().equalsIgnoreCase(txtRecieverNumber.getText())){
			data=parent.vo;
			return true;			
		}
		// Any other number is fetched from the server. A null result shows a not-found message,
		// returns false and leaves data null.
		data = WarehouseServerActionManager.getInstance().getRMAReceiver(txtRecieverNumber.getText());
		if (data != null) {

			return true;
		}
		CommonUI.showMessage(this, WareHouseUtil.getString("ReceiverPrintSettingPane.Reciever") + txtRecieverNumber.getText()
				+ WareHouseUtil.getString("ReceiverPrintSettingPane.doesnotexist"));
		return false;
	}

	@Override
	public Locale getSelectedLocale() {
		return txtLanguage.getSelectedLocale();
	}

	@Override
	public String getPrintDialogTitle() {
		return WareHouseUtil.getString("ReceiverPrintSettingPane.ReceiverPrint");
	}

}
