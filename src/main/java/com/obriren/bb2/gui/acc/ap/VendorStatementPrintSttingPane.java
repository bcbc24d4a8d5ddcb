/*
 * Swing form for printing a vendor payable statement: it shows the parent screen's vendor id,
 * preselects the client locale in the language box, and offers Yes/No choices for the AP and
 * prepay sections. VendorStatementPrintGenerator reads those two boxes, and through parent it
 * reads the screen's tables and data.
 */
package com.obriren.bb2.gui.acc.ap;

import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.YesNoComboBox;

import java.util.Locale;

import javax.swing.JLabel;

public class VendorStatementPrintSttingPane extends PrintSettingPane{
	TableLayout layout = new TableLayout();
	JLabel lbVendorId = new JLabel();
	JLabel lbLanguage = new JLabel();
	DisplayTextField txtVendorId = new DisplayTextField();
	LanguageComboBox txtLanguage = new LanguageComboBox();
	JLabel lbApStatement = new JLabel(AccountingUtil.getString("VendorStatementPrintSttingPane.APStatement"));//$NON-NLS-1$
	YesNoComboBox txtApStatement = new YesNoComboBox();
	JLabel lbPrepayStatement = new JLabel(AccountingUtil.getString("VendorStatementPrintSttingPane.PrepayStatement"));//$NON-NLS-1$
	YesNoComboBox txtPrepayStatement = new YesNoComboBox();
	/**
	 * Owning statement screen; supplies the id, the data and the tables whose sort order the
	 * printout copies.
	 */
	VendorStatementUI parent;
	
	public VendorStatementPrintSttingPane(VendorStatementUI parent){
		super(true);
		this.parent = parent;
		init();
		txtVendorId.setText(parent.id);
		txtLanguage.setSelectedLocal(ClientContext.getLocale());
	}
	private void init(){
		this.setLayout(layout);
		lbVendorId.setText(AccountingUtil.getString("VendorStatementUI.VendorID"));//$NON-NLS-1$
		lbLanguage.setText(AccountingUtil.getString("VendorStatementUI.Language"));//$NON-NLS-1$
		add(lbVendorId);
		add(txtVendorId);
		add(lbLanguage);
		add(txtLanguage);
		add(lbApStatement);
		add(txtApStatement);
		add(lbPrepayStatement);
		add(txtPrepayStatement);
	}
	@Override
	public boolean checkInputAndGetData() throws Exception{
		data = parent.data;
		return true;
	}
	
	@Override
	public String getPrintFileName(){
		// The file name is the vendor id shown in the form.
		return txtVendorId.getText();
	}

	@Override
	public Locale getSelectedLocale() {
		return txtLanguage.getSelectedLocale();
	}

	@Override
	public String getPrintDialogTitle() {
		return AccountingUtil.getString("VendorStatementUI.PayableStatementPrint");//$NON-NLS-1$
	}
}
