/*
 * Provides the print options pane for one certificate, with a read-only certificate number field
 * and a language chooser. The constructor builds the layout and fills both from the parent UI's vo
 * and the client locale. checkInputAndGetData then stores that vo as the print data, which
 * CertificatePrintGenerator later reads along with the certificate number text.
 */
package com.obriren.bb2.gui.quality.cert;

import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.swing.TableLayout;

import java.util.Locale;

import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * The pane to set print options.
 */
public class CertificatePrintSettingPane extends PrintSettingPane {
	TableLayout layout = new TableLayout();
	JLabel lbCertificateNumber = new JLabel();
	JLabel lbLanguage = new JLabel();
	JTextField txtCertificateNO = new JTextField();
	LanguageComboBox txtLanguage = new LanguageComboBox();
	
	//parent UI
	CertificateUI parent = null;
	
	public CertificatePrintSettingPane(CertificateUI parent){
		this.parent = parent;
		try{
			jinit();
		}catch(Exception e){
			// A failure while laying out the pane is shown to the user and construction carries
			// on, so the fields below are still filled.
			ClientUtil.showException(e);
		}
		txtCertificateNO.setText(parent.vo.getCertificateNumber());
		txtLanguage.setSelectedLocal(ClientContext.getLocale());
	}
	
	void jinit(){
		setLayout(layout);
		lbLanguage.setText(QualityUtil.getString("CertificatePrintSettingPane.Language"));
		lbCertificateNumber.setText(QualityUtil.getString("CertificatePrintSettingPane.CertificateStatement"));
		
		add(lbCertificateNumber);
		add(txtCertificateNO);
		add(lbLanguage);
		add(txtLanguage);
		
		txtCertificateNO.setEditable(false);
	}
	
	public boolean checkInputAndGetData() throws Exception{
		ClientUtil.trimWindowTextFields(this);
		// The field is not editable and was filled from the same vo, so after trimming the
		// comparison normally matches; on a mismatch nothing is stored and false is returned.
		if (parent.vo.getCertificateNumber().equalsIgnoreCase(txtCertificateNO.getText())){
			data = parent.vo;
			return true;
		}
		return false;
	}

	/**
	 * @see com.obriren.bb2.gui.print.PrintSettingPane#getPrintFileName()
	 */
	public String getPrintFileName(){
		// The certificate number also names the printed file, so two prints of the same
		// certificate get the same name.
		return txtCertificateNO.getText();
	}

	/**
	 * @see com.obriren.bb2.gui.print.PrintSettingPane#getSelectedLocale()
	 */
	public Locale getSelectedLocale(){
		return txtLanguage.getSelectedLocale();
	}

	/**
	 * @see com.obriren.bb2.gui.print.PrintSettingPane#getPrintDialogTitle()
	 */
	public String getPrintDialogTitle(){
		return QualityUtil.getString("CertificatePrintSettingPane.CertificatePrint");
	}
}
