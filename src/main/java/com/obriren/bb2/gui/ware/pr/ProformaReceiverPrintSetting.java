/*
 * Settings pane shown before a proforma receiver is printed. The user picks the receiver number,
 * language and invoice kind, and sets several yes/no print options. ProformaReceiverPrintGenerator
 * reads these choices straight from the pane's package-visible fields. The constructor copies the
 * owning PRDetailUI's VO, builds the layout, and presets the number and locale.
 * checkInputAndGetData decides which receiver is printed: the on-screen one when the typed number
 * matches it, otherwise one fetched from the purchasing server.
 */
package com.obriren.bb2.gui.ware.pr;

import com.obriren.bb2.common.PfReceiverVO;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.PrintMFGComboBox;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.YesNoComboBox;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.Locale;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class ProformaReceiverPrintSetting  extends PrintSettingPane {
	public ProformaReceiverPrintSetting(PRDetailUI parent){
		super(true);
		this.parent = parent;
		vo = parent.getVO();
		// A failure in init is only printed, so the pane is still shown and the number and
		// language are still filled in.
		try {
			init();
		}catch (Exception ex0) {
			ex0.printStackTrace();
		}
		
		// Pre-fills the number from the parent's VO, so by default checkInputAndGetData takes the
		// matching branch.
		txtPRNumber.setText(vo.getPfReceiverNumber());
		txtLanguage.setSelectedLocal(ClientContext.getLocale());

	}
	/**
	 * The layout places components in the order init adds them, alternating label and control.
	 */
	TableLayout layout = new TableLayout();
	
	JPanel paneFPNumber = new JPanel(new BorderLayout());
	
	JLabel lbPFNumber = new JLabel();
	JLabel lbLanguage = new JLabel();
	JLabel lbPrintMFG = new JLabel();
	JCheckBox txtPrintMPN = new JCheckBox("", true);
	JLabel lbPrintIncotermDescription = new JLabel();
	JLabel lbAcknowledgmentRequired = new JLabel();
	JLabel lbCertificateRequired = new JLabel();
	
	JLabel lbPrintComments = new JLabel();
	JLabel lbPrintPrivateNotes = new JLabel();
	JLabel lbLadingInfo = new JLabel();
	JLabel lbBoxInfo = new JLabel();

	/**
	 * Holds the MFG label and the MPN checkbox together, so they take a single slot beside
	 * txtPrintMFG.
	 */
	JPanel mfgPane = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
	
	JTextField txtPRNumber = new JTextField();
	/**
	 * The entry order matters: the generator treats selected index 0 as the proforma title and any
	 * other index as the commercial invoice title.
	 */
	JComboBox txtCommercial = new JComboBox(new String[] {
			WareHouseUtil.getString("InvoicePrintSettingPane.ProFormaInvoice"), 
			WareHouseUtil.getString("InvoicePrintSettingPane.CommercialInvoice")});
	LanguageComboBox txtLanguage = new LanguageComboBox();
	PrintMFGComboBox txtPrintMFG = new PrintMFGComboBox(false, txtPrintMPN);
	YesNoComboBox txtPrintIncotermDescription = new YesNoComboBox(false);
	YesNoComboBox txtAcknowledgmentRequired = new YesNoComboBox(false);
	YesNoComboBox txtCertificateRequired = new YesNoComboBox(false);
	YesNoComboBox txtPrintComments = new YesNoComboBox(false);
	YesNoComboBox txtPrintPrivateNotes = new YesNoComboBox(false);
	
	YesNoComboBox txtLadingInfo = new YesNoComboBox();
	YesNoComboBox txtBoxInfo = new YesNoComboBox();
	

	
	
	PRDetailUI parent;
	PfReceiverVO vo;
	
	/**
	 * The add calls must stay in label/control pairs; reordering them shifts which control sits
	 * beside which label.
	 */
	private void init() {
		this.setLayout(layout);

		lbPFNumber.setText(WareHouseUtil.getString("ProformaReceiverPrintSetting.ReceiverID"));
		lbLanguage.setText(WareHouseUtil.getString("InvoicePrintSettingPane.Language"));
		lbPrintMFG.setText(WareHouseUtil.getString("InvoicePrintSettingPane.PrintMFG"));
		txtPrintMPN.setText(WareHouseUtil.getString("InvoicePrintSettingPane.AndMPN"));
		lbPrintIncotermDescription.setText(WareHouseUtil.getString("InvoicePrintSettingPane.PrintIncotermDescription"));
		lbAcknowledgmentRequired.setText(WareHouseUtil.getString("InvoicePrintSettingPane.AcknowledgmentRequired"));
		lbCertificateRequired.setText(WareHouseUtil.getString("InvoicePrintSettingPane.CertificateofConformanceRequired"));
		lbPrintComments.setText(WareHouseUtil.getString("InvoicePrintSettingPane.PrintComments"));
		lbPrintPrivateNotes.setText(WareHouseUtil.getString("InvoicePrintSettingPane.PrintPrivateNotes"));
		lbLadingInfo.setText(WareHouseUtil.getString("InvoicePrintSettingPane.PrintLadingInfo"));
		lbBoxInfo.setText(WareHouseUtil.getString("InvoicePrintSettingPane.PrintBoxInfo"));

		txtCommercial.setBorder(null);
		
		add(lbPFNumber);
		add(txtPRNumber);
		add(lbLanguage);

		add(txtLanguage);
		add(mfgPane);
		mfgPane.add(lbPrintMFG);
		mfgPane.add(txtPrintMPN);
		add(txtPrintMFG);
		
		add(lbPrintIncotermDescription);
		add(txtPrintIncotermDescription);
		add(lbAcknowledgmentRequired);
		add(txtAcknowledgmentRequired);
		add(lbCertificateRequired);
		add(txtCertificateRequired);
		
		add(lbPrintComments);
		add(txtPrintComments);
		add(lbPrintPrivateNotes);
		add(txtPrintPrivateNotes);
		add(lbLadingInfo);
		add(txtLadingInfo);
		add(lbBoxInfo);
		add(txtBoxInfo);
	}
	
	@Override
	public boolean checkInputAndGetData() throws Exception {
		// The comparison ignores case, so "pf100" matches "PF100". A match prints the parent's
		// current VO, fetched again through parent.getVO() rather than the copy held here.
		if (vo.getPfReceiverNumber().equalsIgnoreCase(txtPRNumber.getText())) {
			this.data = parent.getVO();
			return true;
		}else {
			// Any other number is looked up on the server; a null result shows a "does not exist"
			// message and returns false, leaving data unchanged.
			PfReceiverVO data =	PurchasingServerActionManager.getInstance().getPfReceiver(txtPRNumber.getText());
			if (data != null) {
				this.data = data;
				return true;
			}else {
				CommonUI.showMessage(this, WareHouseUtil.getString("InvoicePrintSettingPane.PF")+ " " + txtPRNumber.getText() + " " + 
						WareHouseUtil.getString("InvoicePrintSettingPane.doesnotexist"));
				return false;
			}
		}
	}
	
	@Override
	public String getPrintFileName() {
		// The typed text is used as-is for the file name, including letter case that differs from
		// the stored receiver number.
		return txtPRNumber.getText();
	}
	
	@Override
	public Locale getSelectedLocale() {
		return txtLanguage.getSelectedLocale();
	}
	
	@Override
	public String getPrintDialogTitle() {
		return WareHouseUtil.getString("InvoicePrintSettingPane.ProFormaInvoicePrint");
	}

}
