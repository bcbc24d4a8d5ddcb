/*
 * Update step that shows and edits the general fields of a customer/vendor address held in a
 * CustomerVendorAddressVO. The constructor builds the grid in init and copies the VO into the
 * widgets. It then asks the server about manufacturer addresses and company settings to decide
 * which controls are shown or enabled. beforeLeave runs the reverse path: it checks currency,
 * weight unit and name, writes every field back into the same VO the caller passed in, and drops
 * the print cache entry for that address. isCreateMfg gives the caller the checkbox state once the
 * step is left.
 */
package com.obriren.bb2.gui.addr.cv;

import com.obriren.bb2.common.AccountingSettingsVO;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.CustomerVendorAddressVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.addr.AddressUtil;
import com.obriren.bb2.gui.addr.mfr.MfrAddressActionManager;
import com.obriren.bb2.gui.base.CurrencyComboBox;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.base.WeightUnitComboBox;
import com.obriren.bb2.gui.print.PrintPageEvents;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.ZipBrowserPickPane;

import java.awt.BorderLayout;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class UWCVAddressGeneralPane extends JPanel implements UpdateStep {
	JLabel jLabel1 = new JLabel();

	JTextField txtCountry = new JTextField();

	JLabel jLabel2 = new JLabel();

	LanguageComboBox txtLanguange = new LanguageComboBox();

	JLabel jLabel3 = new JLabel();

	ZipBrowserPickPane txtZip = new ZipBrowserPickPane();

	JLabel jLabel4 = new JLabel();

	JTextField txtState = new JTextField();

	JLabel jLabel5 = new JLabel();

	JTextField txtCity = new JTextField();

	JLabel jLabel6 = new JLabel();

	JTextField txtAddress2 = new JTextField();

	JLabel jLabel7 = new JLabel();

	JTextField txtAddress = new JTextField();

	JLabel jLabel8 = new JLabel();

	JTextField txtName = new JTextField();

	JLabel jLabel9 = new JLabel();

	JTextField txtID = new DisplayTextField(true);

	JLabel lbRemidID = new JLabel();

	JTextField txtRemidID = new JTextField();

	JLabel jLabel10 = new JLabel();

	JComboBox txtWTUnit = new WeightUnitComboBox();

	JLabel jLabel11 = new JLabel();

	JTextField txtCountryCode = new JTextField();

	JLabel jLabel12 = new JLabel();

	JTextField txtPhone = new JTextField();

	JLabel jLabel13 = new JLabel();

	JTextField txtFax = new JTextField();

	JLabel jLabel14 = new JLabel();

	JLabel jLabel15 = new JLabel();

	JTextField txtPhone2 = new JTextField();

	JLabel jLabel16 = new JLabel();

	JTextField txtEmail = new JTextField();

	JTextField txtTaxID = new JTextField();

	CurrencyComboBox txtCurrency = new CurrencyComboBox(false);

	JLabel jLabel18 = new JLabel();

	BorderLayout borderLayout1 = new BorderLayout();

	JLabel jLabel17 = new JLabel();

	JTextArea txtComments = new JTextArea();
	
	JLabel lbWebsite = new JLabel(AddressUtil
			.getString("UWCVAddressGeneralPane.Website"));
	
	JTextField txtWebsite = new JTextField();

	/**
	 * The caller's address object. The constructor reads from it and beforeLeave writes into it in
	 * place, so edits reach the caller without a return value. When it is null the pane starts
	 * empty and nothing is written back.
	 */
	CustomerVendorAddressVO vo = null;

	AccountingSettingsVO accVO = null;
	
	/**
	 * Offers creating a manufacturer record; its state is read back only through isCreateMfg.
	 */
	JCheckBox cbCreateMfg = new JCheckBox(AddressUtil
			.getString("UWCVAddressGeneralPane.CreateMfg"));
	
    JPasswordField txtPassword = new JPasswordField();
	
    JLabel lbPassword = new JLabel(AddressUtil.getString("UWCVAddressGeneralPane.Password"));

	/**
	 * isAdd only decides whether cbCreateMfg starts ticked. With a null vo, only the zip-button
	 * rule and the currency tooltip apply; the checkbox and password controls keep their default
	 * visible state.
	 */
	public UWCVAddressGeneralPane(AccountingSettingsVO accVO,
			CustomerVendorAddressVO vo, boolean isAdd) {
		super();
		init();
		this.accVO = accVO;
		this.vo = vo;
		// A null accVO leaves the zip picker button visible; the button is hidden only when the
		// settings say zip codes are not used.
		if(accVO!=null && !accVO.isUseZipCode()){
			txtZip.btnPickZip.setVisible(false);
		}
		if (vo != null) {
			this.txtAddress.setText(vo.getAddress());
			this.txtAddress2.setText(vo.getAddress2());
			this.txtCity.setText(vo.getCity());
			this.txtComments.setText(vo.getComments());
			this.txtCountry.setText(vo.getCountry());
			this.txtCountryCode.setText(vo.getCountryCode());
			this.txtCurrency.setSelectedItem(vo.getCurrency());
			this.txtEmail.setText(vo.getEmail());
			this.txtFax.setText(vo.getFax());
			this.txtID.setText(vo.getId());
			this.txtLanguange.setSelectedItem(vo.getLanguage());
			this.txtName.setText(vo.getName());
			this.txtPhone.setText(vo.getPhone());
			this.txtPhone2.setText(vo.getPhone2());
			this.txtState.setText(vo.getState());
			this.txtTaxID.setText(vo.getTaxId());
			this.txtWTUnit.setSelectedItem(vo.getWeightUnit());
			this.txtZip.setText(vo.getZip());
			this.txtRemidID.setText(vo.getRemitId());
			this.txtWebsite.setText(vo.getWebSite());
			// hide 'Create Mfg' when a manufacturer address already exists
			boolean isMfrExistent = MfrAddressActionManager.isAddressExistent(vo.getId());
			this.cbCreateMfg.setVisible(!isMfrExistent);
			// Worked cases: adding with no manufacturer address shows the box ticked; editing with
			// none shows it unticked; if one exists the box is hidden and unticked, so isCreateMfg
			// then returns false.
			this.cbCreateMfg.setSelected((isAdd && !isMfrExistent));
			
			try {
				CompanyVO c = CompanySettingServerActionManager.getInstance()
						.getCompanySettings();
				String companyId = c.getId();
				// The company's own address keeps its currency locked; ids are compared ignoring
				// case, so "ABC" matches "abc".
				if (companyId != null && vo.getId().equalsIgnoreCase(companyId)) {
					this.txtCurrency.setEnabled(false);
				}
				
				// && binds tighter than ||, so ALL and VENDOR addresses always show the password.
				// DEPARTMENT addresses show it only when isNeedPassforIssuingWO is set, and every
				// other type hides it.
				boolean b = (c.isNeedPassforIssuingWO() && 
						vo.getType().equals
						(Constant.CVAddressType.DEPARTMENT))
						|| vo.getType().equals(Constant.CVAddressType.ALL) 
						|| vo.getType().equals(Constant.CVAddressType.VENDOR);
				
				lbPassword.setVisible(b);
				txtPassword.setVisible(b);
				this.txtPassword.setText(vo.getPassword());
			} catch (ServerActionException e) {
				// On a server failure the error is shown and construction goes on: currency stays
				// enabled, password visibility is left as it was, and the stored password is not
				// loaded.
				ClientUtil.showException(this, e);
			}
		}

		this.txtCurrency.setToolTipText(AddressUtil
				.getString("UWCVAddressGeneralPane.Note"));
	}

	/**
	 * Lays out four label/field column pairs over five rows, followed by a comments row and a
	 * checkbox row. A constraint reads as column,row, and four numbers give a span from the first
	 * cell to the last.
	 */
	private void init() {
		// -2.0 = preferred size, -1.0 = fill
		double[] columns = { -2.0, -1.0,
				-2.0, -1.0,
				-2.0, -1.0,
				-2.0, -1.0 };
		double[] rows = { -2.0, -2.0,
				-2.0, -2.0,
				-2.0, -2.0,
				-2.0 };
		TableLayoutEx layout = new TableLayoutEx(columns, rows, 5, 5);
		this.setLayout(layout);
		jLabel1.setText(AddressUtil.getString("UWCVAddressGeneralPane.ID"));
		jLabel2.setText(AddressUtil.getString("UWCVAddressGeneralPane.Languange"));
		jLabel3.setText(AddressUtil.getString("UWCVAddressGeneralPane.Zip"));
		jLabel4.setText(AddressUtil.getString("UWCVAddressGeneralPane.State"));
		jLabel5.setText(AddressUtil.getString("UWCVAddressGeneralPane.City"));
		jLabel6.setText(AddressUtil.getString("UWCVAddressGeneralPane.Address2"));
		jLabel7.setText(AddressUtil.getString("UWCVAddressGeneralPane.Address"));
		jLabel8.setText(AddressUtil.getString("UWCVAddressGeneralPane.Name"));
		jLabel9.setText(AddressUtil.getString("UWCVAddressGeneralPane.Country"));
		jLabel10.setText(AddressUtil.getString("UWCVAddressGeneralPane.WTUnit"));
		jLabel11.setText(AddressUtil.getString("UWCVAddressGeneralPane.CountryCode"));
		jLabel12.setText(AddressUtil.getString("UWCVAddressGeneralPane.Phone"));
		jLabel13.setText(AddressUtil.getString("UWCVAddressGeneralPane.Fax"));
		jLabel14.setText(AddressUtil.getString("UWCVAddressGeneralPane.Phone2"));
		jLabel15.setText(AddressUtil.getString("UWCVAddressGeneralPane.Email"));
		jLabel16.setText(AddressUtil.getString("UWCVAddressGeneralPane.TaxID"));
		this.jLabel18.setText(AddressUtil.getString("UWCVAddressGeneralPane.Currency"));
		this.lbRemidID.setText(AddressUtil.getString("UWCVAddressGeneralPane.RemitID"));
		jLabel17.setText(AddressUtil.getString("UWCVAddressGeneralPane.Comments"));
		this.txtComments.setLineWrap(true);
		this.txtComments.setWrapStyleWord(true);
		this.txtComments.setRows(5);


		add(this.jLabel1, "0,0");
		add(this.txtID, "1,0");
		add(lbRemidID, "0,1");
		add(txtRemidID, "1,1");
		add(jLabel8, "0,2");
		add(txtName, "1,2");
		add(jLabel7, "0,3");
		add(txtAddress, "1,3");
		add(jLabel6, "0,4");
		add(txtAddress2, "1,4");

		add(jLabel5, "2,0");
		add(txtCity, "3,0");
		add(jLabel4, "2,1");
		add(txtState, "3,1");
		add(jLabel3, "2,2");
		add(txtZip, "3,2");
		add(jLabel9, "2,3");
		add(txtCountry, "3,3");
		add(jLabel2, "2,4");
		add(txtLanguange, "3,4");

		add(jLabel10, "4,0");
		add(txtWTUnit, "5,0");
		add(lbWebsite, "4,1");
		add(txtWebsite, "5,1");
		add(jLabel11, "4,2");
		add(txtCountryCode, "5,2");
		add(jLabel12, "4,3");
		add(txtPhone, "5,3");
		add(jLabel14, "4,4");
		add(txtPhone2, "5,4");

		add(jLabel13, "6,0");
		add(txtFax, "7,0");
		add(jLabel15, "6,1");
		add(txtEmail, "7,1");
		add(jLabel16, "6,2");
		add(txtTaxID, "7,2");
		add(this.jLabel18, "6,3");
		add(txtCurrency, "7,3");

		add(lbPassword, "6,4");
		add(txtPassword, "7,4");
		// The comments label is aligned left and top so it sits beside the first line of the
		// multi-row text area; the area spans columns 1 to 7 of the same row.
		add(jLabel17, "0,5,l,t");
		add(new JScrollPane(txtComments), "1,5,7,5");
		// The checkbox spans the full width of the last row.
		add(this.cbCreateMfg, "0,6,7,6");

		// The three fields marked as required here are exactly the three that beforeLeave checks.
		ClientUtil.setRequisiteLabel(jLabel10);
		ClientUtil.setRequisiteLabel(this.jLabel18);
		ClientUtil.setRequisiteLabel(jLabel8);
	}

	public void afterActive() {
	}

	public boolean beforeFinish() {
		return true;
	}

	public void doHelp() {

	}

	public boolean isCancelable() {
		return true;
	}

	public boolean isFinishable() {
		return true;
	}

	/**
	 * Text fields are trimmed before anything is checked or copied. The first failing check, in
	 * the order currency, weight unit, name, shows a message, moves focus and returns false. Only
	 * when all checks pass is the VO updated.
	 */
	public boolean beforeLeave() {
		ClientUtil.trimWindowTextFields(this);
		// A currency whose text is empty blocks leaving.
		if ("".equalsIgnoreCase(this.txtCurrency.getSelectedItem().toString())) {
			CommonUI.showMessage(this, AddressUtil.getString("UWCVAddressGeneralPane.MustSelectaCurrency"));
			this.txtCurrency.requestFocus();
			return false;
		} else if (this.txtWTUnit.getSelectedItem() != null
				&& "".equalsIgnoreCase(this.txtWTUnit.getSelectedItem()
						.toString())) {
			// Reached only when a weight unit is selected and its text is empty; a null selection
			// passes this check and is stored below as an empty string.
			CommonUI.showMessage(this, AddressUtil.getString("UWCVAddressGeneralPane.MustSelectaWeightUnit"));
			this.txtWTUnit.requestFocus();
			return false;
		} else if(ClientUtil.isNullString
				(StringUtil.removeLastColon(AddressUtil.getString("UWCVAddressGeneralPane.Name")), this.txtName, this))
			return false;

		// Null selections for language and weight unit are stored as empty strings, not as null.
		if (this.vo != null) {
			this.vo.setAddress(this.txtAddress.getText());
			this.vo.setAddress2(this.txtAddress2.getText());
			this.vo.setCity(this.txtCity.getText());
			this.vo.setComments(this.txtComments.getText());
			this.vo.setCountry(this.txtCountry.getText());
			this.vo.setCountryCode(this.txtCountryCode.getText());
			this.vo.setCurrency(this.txtCurrency.getSelectedItem().toString());
			this.vo.setEmail(this.txtEmail.getText());
			this.vo.setFax(this.txtFax.getText());
			this.vo.setLanguage((this.txtLanguange.getSelectedItem() == null ? ""
					: this.txtLanguange.getSelectedItem().toString()));
			this.vo.setPhone(this.txtPhone.getText());
			this.vo.setPhone2(this.txtPhone2.getText());
			this.vo.setState(this.txtState.getText());
			this.vo.setTaxId(this.txtTaxID.getText());
			this.vo.setWeightUnit((this.txtWTUnit.getSelectedItem() == null ? ""
					: this.txtWTUnit.getSelectedItem().toString()));
			this.vo.setZip(this.txtZip.getText());
			this.vo.setName(this.txtName.getText());
			this.vo.setRemitId(this.txtRemidID.getText());
			this.vo.setWebSite(this.txtWebsite.getText());
			this.vo.setPassword(this.txtPassword.getText());
		}

        // When the print page cache holds info with a non-empty id equal to this address's id, the
        // cache is cleared so it is not reused after the edit.
        if (PrintPageEvents.getCustomerVendorAddressInfoVO() != null
                && !ClientUtil.isNullObject(PrintPageEvents.getCustomerVendorAddressInfoVO()
                        .getId())) {
            if (vo != null && PrintPageEvents.getCustomerVendorAddressInfoVO().getId()
                    .equals(vo.getId()))
                PrintPageEvents.clearCache();
        }

		return true;
	}
	
	/**
	 * Meant to be read after the step is left. It is false whenever the checkbox was hidden at
	 * construction, because a hidden box is also unticked.
	 */
	public boolean isCreateMfg() {	
		return this.cbCreateMfg.isSelected();
    }
}
