/*
 * Print-setting panel for a customer contract price. The user enters a contract number, prefilled
 * with the parent's contract, and picks a language. checkInputAndGetData resolves the number to
 * the ContractPriceVO kept in data, which the print generator reads. The file name is the typed
 * number, and the locale comes from the language box.
 */
package com.obriren.bb2.gui.sales.ccp;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.TableLayout;

import java.util.Locale;

import javax.swing.JLabel;
import javax.swing.JTextField;

public class ContractPricePrintSettingPane extends PrintSettingPane{

	JLabel lbContractNumber = new JLabel(SalesUtil.getString("ContractPricePrintSettingPane.ContractNumber"));
	JTextField txtContractNumber = new JTextField();
	JLabel lbLanguage = new JLabel(SalesUtil.getString("ContractPricePrintSettingPane.Language"));
	LanguageComboBox txtLanguage = new LanguageComboBox();

	ContractPriceUI parent;

	public ContractPricePrintSettingPane(ContractPriceUI parent) {
		super(true);
		this.parent = parent;
		try {
			init();
		} catch(Exception e) {
			e.printStackTrace();
		}
		// Prefilled after init, so parent.vo must be non-null when the pane is created.
		txtContractNumber.setText(parent.vo.getContractNumber());
	}

	private void init() {
		this.setLayout(new TableLayout());
		this.add(lbContractNumber, null);
		this.add(txtContractNumber, null);
		this.add(lbLanguage, null);
		this.add(txtLanguage, null);
	}
	//check contract id if exists
	public boolean checkInputAndGetData() throws Exception{
		// Trimming first keeps surrounding spaces from breaking the match or the lookup below.
		ClientUtil.trimWindowTextFields(this);

		// A case-insensitive match with the open contract reuses the parent's VO without a server
		// call; any other number is fetched, and a null result shows a message and returns false
		// with data left null.
		if (parent.vo.getContractNumber().equalsIgnoreCase(txtContractNumber.getText())) {
			data = parent.vo;
			return true;
		}
		data = SalesServerActionManager.getInstance().getContractPriceById(txtContractNumber.getText());
		if (data != null)
			return true;
		else {
			CommonUI.showMessage(this,
					SalesUtil.getString("ContractPricePrintSettingPane.CustomerContractPrice") + txtContractNumber.getText() + " does not exist.");
			return false;
		}
	}

    public String getPrintDialogTitle(){
		return SalesUtil.getString("ContractPricePrintSettingPane.CustomerContractPrice");
	}

	public String getPrintFileName(){
		// The typed contract number, trimmed by checkInputAndGetData, is used as the output file
		// name.
		return txtContractNumber.getText();
	}

	public Locale getSelectedLocale(){
		return txtLanguage.getSelectedLocale();
	}
}
