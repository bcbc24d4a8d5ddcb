/*
 * Provides the print-options form for an on-loan receiver: a receiver number, a language and four
 * Yes/No choices. The form opens on the receiver shown in the parent OnLoanReceiverUI and on the
 * client locale. checkInputAndGetData turns the typed number into a receiver VO and stores it in
 * data. OnloanReceiverPrintGenerator reads that data in its constructor and later reads the Yes/No
 * boxes directly. The typed number also serves as the print file name.
 */
package com.obriren.bb2.gui.ware.receiving;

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

public class OnloanReceiverPrintSettingPane extends PrintSettingPane {

	TableLayout layout = new TableLayout();

	JLabel lbRecieverNumber = new JLabel();
	JLabel lbLanguage = new JLabel();
	JLabel lbAcknowledgmentRequired = new JLabel();
	JLabel lbCertificateRequired = new JLabel();
	JLabel lbPrintComments = new JLabel();
	JLabel lbPrintPrivateNotes = new JLabel();

	JTextField txtRecieverNumber = new JTextField();
	LanguageComboBox txtLanguage = new LanguageComboBox();
	YesNoComboBox txtAcknowledgmentRequired = new YesNoComboBox(false);
	YesNoComboBox txtCertificateRequired = new YesNoComboBox(false);
	/**
	 * Unlike the other three choices, the print-comments box uses the no-argument constructor.
	 */
	YesNoComboBox txtPrintComments = new YesNoComboBox();
	YesNoComboBox txtPrintPrivateNotes = new YesNoComboBox(false);
	
	OnLoanReceiverUI parent;
	
	public OnloanReceiverPrintSettingPane(OnLoanReceiverUI parent) {
		super(true);
		this.parent = parent;
		// A failure in init is only printed, so the pane is still built and the two fields below
		// are still filled.
		try {
			init();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// This reads parent.vo, so the parent must hold a loaded receiver before this pane is
		// created.
		txtRecieverNumber.setText(parent.vo.getReceiverNumber());
		txtLanguage.setSelectedLocal(ClientContext.getLocale());
	}

	private void init() {
		setLayout(layout);
		lbRecieverNumber.setText(WareHouseUtil
				.getString("ReceiverPrintSettingPane.ReceiverNumber"));
		lbLanguage.setText(WareHouseUtil
				.getString("ReceiverPrintSettingPane.Language"));
		lbAcknowledgmentRequired
				.setText(WareHouseUtil
						.getString("ReceiverPrintSettingPane.AcknowledgmentRequired"));
		lbCertificateRequired
				.setText(WareHouseUtil
						.getString("ReceiverPrintSettingPane.CertificateofConformanceRequired"));
		lbPrintComments.setText(WareHouseUtil
				.getString("ReceiverPrintSettingPane.PrintComments"));
		lbPrintPrivateNotes.setText(WareHouseUtil
				.getString("ReceiverPrintSettingPane.PrintPrivateNotes"));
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
		// The file name is whatever number is typed, which may differ from the parent's receiver.
		return txtRecieverNumber.getText();
	}
	@Override
	public boolean checkInputAndGetData() throws Exception {
		ClientUtil.trimWindowTextFields(this);
		// A case-insensitive match with the parent's number reuses the parent's VO directly and
		// skips the server call.
		if(parent.vo.getReceiverNumber().equalsIgnoreCase(txtRecieverNumber.getText())){
			this.data = parent.vo;
			return true;
		}
		// For any other number, the warehouse server is asked. A null result means no such
		// receiver exists, so a message is shown and false is returned with data left null.
		data = WarehouseServerActionManager.getInstance().getOnloanReceiver(txtRecieverNumber.getText());
		if (data != null) {
			return true;
		} else {
			CommonUI.showMessage(
					this,
					WareHouseUtil
							.getString("ReceiverPrintSettingPane.Reciever")
							+ txtRecieverNumber.getText()
							+ WareHouseUtil
									.getString("ReceiverPrintSettingPane.doesnotexist"));
		}
		return false;

	}
	public Locale getSelectedLocale(){
		return txtLanguage.getSelectedLocale();
	}
	
	public String getPrintDialogTitle(){
		return WareHouseUtil.getString("ReceiverPrintSettingPane.ReceiverPrint");
	}
}
