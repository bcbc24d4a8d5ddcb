/*
 * Print options pane for a non-conformance report: the report number starts as the parent NcrUI's,
 * the language starts as the client locale, and there is a print-GL check box. Before printing,
 * checkInputAndGetData resolves the typed number to the report object stored in data.
 */
package com.obriren.bb2.gui.quality.ncr;

import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.server.QualityServerActionManager;
import com.obriren.bb2.gui.swing.TableLayout;

import java.util.Locale;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class NCRPrintSettingPane extends PrintSettingPane {

	JTextField txtNcrNumber = new JTextField();
	LanguageComboBox txtLanguage = new LanguageComboBox();
	JCheckBox cbPrintGL = new JCheckBox(QualityUtil.getString("NCRPrintSettingPane.PrintGL"));
	
	NcrUI parent = null;
	
	/**
	 * The parent and its vo must be non-null, since the number is read from them right after init.
	 */
	public NCRPrintSettingPane(NcrUI par) {
		this.parent = par;
		
		init();
		
		txtNcrNumber.setText(parent.vo.getNcrNumber());
		txtLanguage.setSelectedLocal(ClientContext.getLocale());
	}
	
	private void init(){
		this.setLayout(new TableLayout());
		
		add(new JLabel(QualityUtil.getString("NcrUI.NcrStatement")));
		add(txtNcrNumber);

		add(new JLabel(QualityUtil.getString("NcrUI.Language")));
		add(txtLanguage);

		add(new JLabel(" "));
		add(cbPrintGL);
	}
	
	@Override
	public boolean checkInputAndGetData() throws Exception {
		ClientUtil.trimWindowTextFields(this);
		// A case-insensitive match reuses the parent's object without a server call, so typing
		// "ncr-5" for "NCR-5" skips the lookup. Any other number is fetched by id; if it is not
		// found, this is reported and false is returned.
		if( parent.vo.getNcrNumber().equalsIgnoreCase(txtNcrNumber.getText())) {
			this.data = parent.vo;
			return true;
		} else {
			this.data = QualityServerActionManager.getInstance().findNcrById(txtNcrNumber.getText());
			if( this.data != null ) {
				return true;
			} else {
				CommonUI.showMessage(this, QualityUtil.getString("NCRPrintSettingPane.NCRStatementnotexist", txtNcrNumber.getText()));
				return false;
			}
		}
	}

	@Override
	public String getPrintFileName() {
		return txtNcrNumber.getText();
	}

	@Override
	public Locale getSelectedLocale() {
		return txtLanguage.getSelectedLocale();
	}

	@Override
	public String getPrintDialogTitle() {
		return QualityUtil.getString("NCRPrintSettingPane.NcrPrint");
	}

}
