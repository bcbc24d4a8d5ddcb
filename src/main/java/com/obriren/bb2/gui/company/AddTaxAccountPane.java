/*
 * Form for a tax rate tied to a tax type and a target ZIP code. add runs its checks in order and
 * saves only if all pass: ZIP entered, ZIP known to the server, no existing rate for the same type
 * and ZIP, and a numeric rate. The saved VO kept in the vo field drives getFollowingUI.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.ZipCodeTaxVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.ZipBrowserPickPane;

import java.math.BigDecimal;

import javax.swing.JLabel;
import javax.swing.JTextField;

public class AddTaxAccountPane extends AddActionPane{
	JLabel lbTaxType = new JLabel(CompanySettingsUtil.getString("AddTaxAccountPane.TaxType")); //$NON-NLS-1$
	JLabel lbZipTo = new JLabel(CompanySettingsUtil.getString("AddTaxAccountPane.Zipto")); //$NON-NLS-1$
	JLabel lbTaxRate = new JLabel(CompanySettingsUtil.getString("AddTaxAccountPane.TaxRate")); //$NON-NLS-1$
	ZipBrowserPickPane bpZipto = new ZipBrowserPickPane();
	JTextField txtTaxRate = new JTextField();
	TaxTypeComboBox cbTaxType = new TaxTypeComboBox();
	TableLayout mainLayout =  new TableLayout(10,0);
	ZipCodeTaxVO vo;
    public AddTaxAccountPane() {
		super();
		this.setLayout(mainLayout);
		this.add(lbTaxType);
		this.add(cbTaxType);
		this.add(lbZipTo);
		this.add(bpZipto);
		this.add(lbTaxRate);
		this.add(txtTaxRate);
		ClientUtil.setRequisiteLabel(lbZipTo);
		ClientUtil.setRequisiteLabel(lbTaxRate);
	}
	public boolean add() throws Exception {
		ClientUtil.trimWindowTextFields(this);
		// The required-field message names the field with its label text minus the trailing colon.
		if (ClientUtil.isNullString(StringUtil.removeLastColon(CompanySettingsUtil.getString("AddTaxAccountPane.Zipto")),bpZipto.getTextField(),this))
			return false;
		// The ZIP must already exist on the server. If not, a message is shown and focus returns
		// to the ZIP field.
		if (!CompanySettingServerActionManager.getInstance().isZipCodeExist(bpZipto.getText())){
			ClientUtil.showMessage(this,CompanySettingsUtil.getString("AddTaxAccountPane.ZipIDisnotexist")); //$NON-NLS-1$
			bpZipto.getTextField().requestFocus();
			return false;

		}
		// Duplicate guard: a type and ZIP pair that already has a rate is rejected.
		if (CompanySettingServerActionManager.getInstance().isTaxRateExist(cbTaxType.getSelectedItem().toString(), bpZipto.getText())){
			ClientUtil.showMessage(this,CompanySettingsUtil.getString("AddTaxAccountPane.TaxAccountisalreadyexist")); //$NON-NLS-1$
			return false;
		}
		// The rate is validated here, before the BigDecimal is built from it below.
		if (!ClientUtil.isDoubleDigit(CompanySettingsUtil.getString("AddTaxAccountPane.TaxRate"),this.txtTaxRate,this)) //$NON-NLS-1$
			return false;
		// This local vo shadows the field. Only the object the server returns is kept in this.vo.
		ZipCodeTaxVO vo = new ZipCodeTaxVO();
		vo.setTaxRate(new BigDecimal(ClientUtil.getStringNumber(txtTaxRate.getText())));
		vo.setTaxType(cbTaxType.getSelectedItem().toString());
		vo.setZipTo(bpZipto.getText());
		this.vo = CompanySettingServerActionManager.getInstance().addZipCodeTax(vo);
		return true;
	}
	public ClientUI getFollowingUI() throws Exception {
		// Returns null until add has saved a record.
		return  (vo != null)?TaxAccountsActionmanager.createUpdateUI(this,vo):null;
	}

}
