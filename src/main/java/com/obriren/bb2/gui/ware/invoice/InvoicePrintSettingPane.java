/*
 * Print settings panel for a pro forma invoice, opened for the ProformaShipperUI passed in. The
 * constructor builds the form, fills the invoice number from the parent's value object and the
 * language from the client locale, then registers the commercial, MPN, MFG and yes/no controls
 * under print-option keys with the PrintSettingPane base. Before printing, checkInputAndGetData
 * turns the typed invoice number into a data object. It reuses the parent's object when the number
 * is unchanged and asks the warehouse server otherwise. getPrintFileName, getSelectedLocale and
 * getPrintDialogTitle then supply the file name, locale and dialog title.
 */
package com.obriren.bb2.gui.ware.invoice;

import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.PrintMFGComboBox;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.YesNoComboBox;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.util.Locale;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextField;

import twaver.swing.TComboBox;

/**
 * 形式发票打印设置面板<br>
 */
public class InvoicePrintSettingPane extends PrintSettingPane {
	/**
	 * Owning screen; its vo supplies the default invoice number and is reused as print data when
	 * that number is left unchanged.
	 */
	ProformaShipperUI parent;

	TableLayout layout = new TableLayout();

	JPanel paneFPNumber = new JPanel(new BorderLayout());
	JLabel lbPFNumber = new JLabel();

	JLabel lbLanguage = new JLabel();
	JLabel lbPrintMFG = new JLabel();
	/**
	 * Starts checked; it sits beside the MFG label inside mfgPane and is also passed into
	 * txtPrintMFG's constructor.
	 */
	JCheckBox txtPrintMPN = new JCheckBox("", true);
	JLabel lbPrintIncotermDescription = new JLabel();
	JLabel lbAcknowledgmentRequired = new JLabel();
	JLabel lbCertificateRequired = new JLabel();
	JLabel lbPrintComments = new JLabel();
	JLabel lbPrintPrivateNotes = new JLabel();
	JLabel lbLadingInfo = new JLabel();
	JLabel lbBoxInfo = new JLabel();

	JPanel mfgPane = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));

	JTextField txtPFNumber = new JTextField();
	/**
	 * Placed where a label would go, in front of the invoice number field, and registered as the
	 * PRINT_COMMERCIAL option.
	 */
	CommercialComboBox txtCommercial = new CommercialComboBox();

	LanguageComboBox txtLanguage = new LanguageComboBox();
	PrintMFGComboBox txtPrintMFG = new PrintMFGComboBox(false, txtPrintMPN);
	JLabel lbPrintWeight = new JLabel();
	YesNoComboBox txtPrintWeight = new YesNoComboBox(false);
	YesNoComboBox txtPrintIncotermDescription = new YesNoComboBox(false);
	YesNoComboBox txtAcknowledgmentRequired = new YesNoComboBox(false);
	YesNoComboBox txtCertificateRequired = new YesNoComboBox(false);
	YesNoComboBox txtPrintComments = new YesNoComboBox(false);
	YesNoComboBox txtPrintPrivateNotes = new YesNoComboBox(false);
	YesNoComboBox txtLadingInfo = new YesNoComboBox();
	YesNoComboBox txtBoxInfo = new YesNoComboBox();

	public InvoicePrintSettingPane(ProformaShipperUI parent) {
		super(true);
		this.parent = parent;

		init();

		// Invoice number and language are not registered as print options; they are read back
		// through checkInputAndGetData, getPrintFileName and getSelectedLocale.
		txtPFNumber.setText(parent.vo.getPfInvoiceNumber());
		txtLanguage.setSelectedLocal(ClientContext.getLocale());
		// 控件和打印设置对应属性加入对应关系
		addPrintOption("PRINT_COMMERCIAL", txtCommercial);
		addPrintOption("PRINT_MPN", this.txtPrintMPN);
		addPrintOption("PRINT_MFG", this.txtPrintMFG);
		addPrintOption("PRINT_INCOTERMDESCRIPTION", this.txtPrintIncotermDescription);
		addPrintOption("PRINT_WEIGHT", this.txtPrintWeight);
		addPrintOption("PRINT_ACKNOWLEDGMENT", this.txtAcknowledgmentRequired);
		addPrintOption("PRINT_CERTIFICATE", this.txtCertificateRequired);
		addPrintOption("PRINT_COMMENTS", this.txtPrintComments);
		addPrintOption("PRINT_PRIVATENOTES", this.txtPrintPrivateNotes);
		addPrintOption("PRINT_LADINGINFO", this.txtLadingInfo);
		addPrintOption("PRINT_BOXINFO", this.txtBoxInfo);

	}

	/**
	 * Identifier this pane reports to the PrintSettingPane base.
	 */
	protected String getID() {
		return "PF";
	}

	private void init() {
		this.setLayout(this.layout);
		lbPFNumber.setText(WareHouseUtil.getString("InvoicePrintSettingPane.ProFormaInvoice"));
		lbLanguage.setText(WareHouseUtil.getString("InvoicePrintSettingPane.Language"));
		lbPrintMFG.setText(WareHouseUtil.getString("InvoicePrintSettingPane.PrintMFG"));
		txtPrintMPN.setText(WareHouseUtil.getString("InvoicePrintSettingPane.AndMPN"));
		lbPrintIncotermDescription.setText(WareHouseUtil.getString("InvoicePrintSettingPane.PrintIncotermDescription"));
		lbPrintWeight.setText(SalesUtil.getString("QuotePrintSettingPane.PrintWeightforEachItem"));
		lbAcknowledgmentRequired.setText(WareHouseUtil.getString("InvoicePrintSettingPane.AcknowledgmentRequired"));
		lbCertificateRequired.setText(WareHouseUtil.getString("InvoicePrintSettingPane.CertificateofConformanceRequired"));
		lbPrintComments.setText(WareHouseUtil.getString("InvoicePrintSettingPane.PrintComments"));
		lbPrintPrivateNotes.setText(WareHouseUtil.getString("InvoicePrintSettingPane.PrintPrivateNotes"));
		lbLadingInfo.setText(WareHouseUtil.getString("InvoicePrintSettingPane.PrintLadingInfo"));
		lbBoxInfo.setText(WareHouseUtil.getString("InvoicePrintSettingPane.PrintBoxInfo"));

		// Components are added in label-then-control order. The commercial combo box takes the
		// label position for the invoice number field, and mfgPane does the same for the MFG combo
		// box. Inserting a new setting means adding both its parts at the same point in this
		// sequence.
		this.txtCommercial.setBorder(null);
		this.add(this.txtCommercial);
		this.add(this.txtPFNumber);
		this.add(this.lbLanguage);
		this.add(this.txtLanguage);

		this.mfgPane.add(this.lbPrintMFG);
		this.mfgPane.add(this.txtPrintMPN);

		this.add(this.mfgPane);
		this.add(this.txtPrintMFG);
		this.add(this.lbPrintIncotermDescription);
		this.add(this.txtPrintIncotermDescription);
		this.add(this.lbPrintWeight);
		this.add(this.txtPrintWeight);
		this.add(this.lbAcknowledgmentRequired);
		this.add(this.txtAcknowledgmentRequired);
		this.add(this.lbCertificateRequired);
		this.add(this.txtCertificateRequired);
		this.add(this.lbPrintComments);
		this.add(this.txtPrintComments);
		this.add(this.lbPrintPrivateNotes);
		this.add(this.txtPrintPrivateNotes);

		this.add(this.lbLadingInfo);
		this.add(this.txtLadingInfo);

		this.add(this.lbBoxInfo);
		this.add(this.txtBoxInfo);
	}

	/**
	 * Sets the inherited data field and returns true when the typed number resolves to an invoice.
	 * A case-insensitive match with the parent's number, for example pf100 against PF100, reuses
	 * parent.vo without a server call. Any other text is looked up through the warehouse server. A
	 * null result shows a not-found message naming the typed number and returns false, leaving
	 * data null.
	 */
	public boolean checkInputAndGetData() throws Exception {
		if (this.parent.vo.getPfInvoiceNumber().equalsIgnoreCase(txtPFNumber.getText())) {
			data = this.parent.vo;
			return true;
		}
		data = WarehouseServerActionManager.getInstance().getPFInvoiceByPFNumber(txtPFNumber.getText());

		if (data != null) {
			return true;
		}

		CommonUI.showMessage(this, WareHouseUtil.getString("InvoicePrintSettingPane.PF") + " " + txtPFNumber.getText() + " " + WareHouseUtil.getString("InvoicePrintSettingPane.doesnotexist"));

		return false;
	}

	/**
	 * Uses the typed number, which may name a different invoice than the parent's.
	 */
	public String getPrintFileName() {
		return txtPFNumber.getText();
	}

	public Locale getSelectedLocale() {
		return this.txtLanguage.getSelectedLocale();
	}

	/**
	 * 返回打印对话框的标题
	 */
	public String getPrintDialogTitle() {
		return WareHouseUtil.getString("InvoicePrintSettingPane.ProFormaInvoicePrint");
	}

	public class CommercialComboBox extends TComboBox {
		public CommercialComboBox() {
			// Items are the two raw keys; the renderer below replaces each with localized text
			// from WareHouseUtil, while the selected item stays a plain string.
			super(new String[] { "ProFormaInvoice", "CommercialInvoice" });
			this.setRenderer(new DefaultListCellRenderer() {
				public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
					super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
					if ("CommercialInvoice".equals(value)) {
						this.setText(WareHouseUtil.getString("InvoicePrintSettingPane.ProFormaInvoice"));
					} else {
						this.setText(WareHouseUtil.getString("InvoicePrintSettingPane.CommercialInvoice"));
					}
					return this;
				}
			});
		}
	}
}
