/*
 * Shows and edits the vendor side of a customer/vendor address record as one step of an update
 * flow. The constructor builds the grid through init, copies the record's vendor values into the
 * fields, and locks the quality, critical-level and category combos when the caller forbids
 * editing them. beforeLeave is the only step hook with logic: it trims and validates the numeric
 * fields, and only when every check passes does it write all fields back into the same record
 * object it was given.
 */
package com.obriren.bb2.gui.addr.cv;

import com.obriren.bb2.common.CustomerVendorAddressVO;
import com.obriren.bb2.common.VendorCriticalLevelVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.addr.AddressUtil;
import com.obriren.bb2.gui.base.CVAddressVendorTypeComboBox;
import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.base.SpecialCVCodeComboBox;
import com.obriren.bb2.gui.base.VendorCategoryComboBox;
import com.obriren.bb2.gui.base.VendorQualityStatusComboBox;
import com.obriren.bb2.gui.sales.IncotermComboBox;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.UpdateStep;

import java.math.BigDecimal;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class UWCVAddressVendorInfoPane extends JPanel implements UpdateStep {
	JLabel lbVendorType = new JLabel();
	JComboBox txtVendorType = new CVAddressVendorTypeComboBox();
	JLabel lbAccountNumber = new JLabel();
	JTextField txtAccountNumber = new JTextField();
	JLabel lbTerms = new JLabel();
	JTextField txtTerms = new JTextField();
	JLabel lbDiscount = new JLabel();
	JTextField txtDiscount = new JTextField();
	JLabel lbTaxRate = new JLabel();
	JTextField txtTaxRate = new JTextField();
	JLabel lbCreditLimit = new JLabel();
	JTextField txtCreditLimit = new JTextField();
	JLabel lbComments = new JLabel();

	JTextArea txtComments = new JTextArea();
	JCheckBox cbVTax = new JCheckBox(AddressUtil
			.getString("UWCVAddressVendorInfoPane.UsethisTaxRate"));
	/**
	 * Record shared with the caller and changed in place by beforeLeave; when it is null the
	 * fields start blank and leaving the step neither validates nor stores anything.
	 */
	CustomerVendorAddressVO vo = null;
	SpecialCVCodeComboBox txtSpecialVendorCode = new SpecialCVCodeComboBox();
	VendorCategoryComboBox txtVendorCategory = new VendorCategoryComboBox();
	VendorQualityStatusComboBox txtVendorQualityStatus = new VendorQualityStatusComboBox();
	VendorCriticalLevelComboBox txtVendorCriticalLevel = new VendorCriticalLevelComboBox();
	JTextField txtVendorShippingDays = new JTextField();
	JLabel lbVendorCategory = new JLabel(AddressUtil
			.getString("UWCVAddressVendorInfoPane.VendorCategory"));
	JLabel lbVendorQualityStatus = new JLabel(AddressUtil
			.getString("UWCVAddressVendorInfoPane.QualityStatus"));
	JLabel lbVendorCriticalLevel = new JLabel(AddressUtil
			.getString("UWCVAddressVendorInfoPane.CriticalLevel"));
	IncotermComboBox txtVendorIncoterm = new IncotermComboBox();
	JTextField txtVendorPlacePort = new JTextField();

	public UWCVAddressVendorInfoPane(CustomerVendorAddressVO vo,
			boolean qualityEditable) {
		init();
		this.vo = vo;

		if (vo != null) {
			cbVTax.setSelected(vo.isUseVTaxRate());
			txtAccountNumber.setText(vo.getVendorId());
			txtComments.setText(vo.getVendorComments());
			// A null amount shows as an empty field rather than the text "null"; discount and tax
			// rate below follow the same rule.
			txtCreditLimit
					.setText(vo.getVendorCreditLimit() == null ? "" : vo
							.getVendorCreditLimit().toString());
			txtDiscount.setText(vo.getVendorDiscount() == null ? "" : vo
					.getVendorDiscount().toString());
			txtTaxRate.setText(vo.getVendorTaxRate() == null ? "" : vo
					.getVendorTaxRate().toString());
			txtTerms.setText(vo.getVendorTerms());
			txtVendorType.setSelectedItem(vo.getVendorFlag());
			txtSpecialVendorCode.setSelectedItem(vo.getSpecialVendorCode());
			txtVendorCategory.setSelectedItem(vo.getVendorCategory());
			// Critical level uses the combo's own setter taking the stored level value;
			// beforeLeave reverses this by reading the level back out of the selected item.
			txtVendorCriticalLevel.setSelectedVendorCriticalLevel(vo.getCriticalLevel());
			txtVendorShippingDays.setText(vo.getVendorShippingDays() + "");
			txtVendorQualityStatus.setSelectedItem(vo.getQualityStatus());
			txtVendorIncoterm.setSelectedItem(vo.getVendorIncoterm());
			txtVendorPlacePort.setText(vo.getVendorIncotermPlacePort());
		}
		// Locking is applied whether or not a record was given, and each of the three labels gets
		// a lock icon so the disabled state is visible next to its combo.
		txtVendorCategory.setEnabled(qualityEditable);
		txtVendorQualityStatus.setEnabled(qualityEditable);
		txtVendorCriticalLevel.setEnabled(qualityEditable);
		if (!qualityEditable) {
			lbVendorCategory.setIcon(IconStore.LOCK_ICON);
			lbVendorCriticalLevel.setIcon(IconStore.LOCK_ICON);
			lbVendorQualityStatus.setIcon(IconStore.LOCK_ICON);
		}

	}

	private void init() {
		// Eight columns hold four label/field pairs side by side, and five rows hold the fields,
		// with the comments area on the last row.
		TableLayoutEx layout = new TableLayoutEx(new double[] { -2, -1, -2, -1,
				-2, -1, -2, -1 }, new double[] { -2, -2, -2, -2, -2 }, 5, 5);
		setLayout(layout);
		lbVendorType.setText(AddressUtil
				.getString("UWCVAddressVendorInfoPane.VendorType"));
		lbAccountNumber.setText(AddressUtil
				.getString("UWCVAddressVendorInfoPane.AccountNumber"));
		lbTerms
				.setText(AddressUtil
						.getString("UWCVAddressVendorInfoPane.Terms"));
		lbDiscount.setText(AddressUtil
				.getString("UWCVAddressVendorInfoPane.Discount"));
		lbTaxRate.setText(AddressUtil
				.getString("UWCVAddressVendorInfoPane.TaxRate"));
		lbCreditLimit.setText(AddressUtil
				.getString("UWCVAddressVendorInfoPane.CreditLimit"));
		lbComments.setText(AddressUtil
				.getString("UWCVAddressVendorInfoPane.Comments"));

		txtComments.setWrapStyleWord(true);
		txtComments.setRows(3);

		add(lbVendorType, "0,0");
		add(txtVendorType, "1,0");
		// The tax-rate checkbox spans the label and field columns of row 1, directly above the tax
		// rate field.
		add(cbVTax, "0,1,1,1");
		add(lbTaxRate, "0,2");
		add(txtTaxRate, "1,2");
		add(lbDiscount, "0,3");
		add(txtDiscount, "1,3");
		add(
				new JLabel(AddressUtil
						.getString("CVAddressUIVendorPane.VendorIncoterm")),
				"2,0");
				add(txtVendorIncoterm, "3,0");
				add(
						new JLabel(AddressUtil
								.getString("CVAddressUIVendorPane.VendorPlacePort")),
						"2,1");
				add(txtVendorPlacePort, "3,1");
				add(
						new JLabel(AddressUtil
								.getString("CVAddressUICustomerPane.Standardshippingtimeindays")),
						"2,2");
				add(txtVendorShippingDays, "3,2");

				add(lbVendorQualityStatus, "4,0");
				add(txtVendorQualityStatus, "5,0");
				add(lbVendorCriticalLevel, "4,1");
				add(txtVendorCriticalLevel, "5,1");
				add(lbVendorCategory, "4,2");
				add(txtVendorCategory, "5,2");
				add(lbTerms, "6,0");
				add(txtTerms, "7,0");
				add(lbCreditLimit, "6,1");
				add(txtCreditLimit, "7,1");
				add(lbAccountNumber, "6,2");
				add(txtAccountNumber, "7,2");
				add(
						new JLabel(AddressUtil
								.getString("UWCVAddressVendorInfoPane.SpecialVendorCode")),
						"6,3");
								add(txtSpecialVendorCode, "7,3");
								add(lbComments, "0,4,l,t");
								// The comments scroll pane stretches from column 1 to column 7 of
								// the last row, so it takes nearly the full width.
								add(new JScrollPane(txtComments), "1,4,7,4");

	}

	/**
	 * The step sets no condition on finishing or cancelling and does nothing on activation or
	 * help; all checking sits in beforeLeave.
	 */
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

	public boolean beforeLeave() {
		// trim all text fields
		ClientUtil.trimWindowTextFields(this);
		if (vo != null) {
			// Each check gets the field's label with its trailing colon removed; a failing check
			// ends the method with false before any setter runs, so the record stays unchanged and
			// the user stays on this step.
			if (!ClientUtil.isDoubleDigit(StringUtil.removeLastColon(AddressUtil.getString("UWCVAddressVendorInfoPane.CreditLimit")),
					txtCreditLimit, this))
				return false;
			if (!ClientUtil.isDoubleDigit(StringUtil.removeLastColon(AddressUtil.getString("UWCVAddressVendorInfoPane.Discount")),
					txtDiscount, this))
				return false;
			if (!ClientUtil.isDoubleDigit(StringUtil.removeLastColon(AddressUtil.getString("UWCVAddressVendorInfoPane.TaxRate")),
					txtTaxRate, this))
				return false;
			if (!ClientUtil.isInteger(StringUtil.removeLastColon(AddressUtil.getString("UWCVAddressCustomerInfoPane.ShippingDays")),
					txtVendorShippingDays, this))
				return false;
			// Shipping days are stored as a Byte, so only -128 to 127 fit. A value outside that
			// range is refused with a message and keeps the user on this step.
			Byte shippingDays;
			// Parsing happens before the setters, so an out-of-range entry such as 200 fails here
			// while no field of the record has been overwritten yet.
			try {
				shippingDays = new Byte(ClientUtil.getStringNumber(txtVendorShippingDays.getText()));
			} catch (NumberFormatException e) {
				CommonUI.showMessage(this, GeneralUtil.getString("ClientUtil.InvalidEntry",
						StringUtil.removeLastColon(AddressUtil.getString("UWCVAddressCustomerInfoPane.ShippingDays"))));
				txtVendorShippingDays.requestFocus();
				txtVendorShippingDays.selectAll();
				return false;
			}

			// Setters run only once every check above has passed; amounts go through
			// getStringNumber before BigDecimal, the same text the checks accepted.
			vo.setVendorComments(txtComments.getText());
			vo.setVendorCreditLimit(new BigDecimal(ClientUtil
					.getStringNumber(txtCreditLimit.getText())));
			vo.setVendorDiscount(new BigDecimal(ClientUtil
					.getStringNumber(txtDiscount.getText())));
			vo.setVendorFlag(txtVendorType.getSelectedItem().toString());
			vo.setVendorTaxRate(new BigDecimal(ClientUtil
					.getStringNumber(txtTaxRate.getText())));
			vo.setVendorTerms(txtTerms.getText());
			vo.setVendorId(txtAccountNumber.getText());
			vo.setSpecialVendorCode(txtSpecialVendorCode.getSelectedItem()
					.toString());
			vo.setQualityStatus(txtVendorQualityStatus.getSelectedItem()
					.toString());
			vo.setVendorCategory(txtVendorCategory.getSelectedItem()
					.toString());

			// An empty incoterm selection is stored as an empty string, not null.
			vo.setVendorIncoterm(txtVendorIncoterm.getSelectedItem() == null ? "" : txtVendorIncoterm.getSelectedItem().toString());
			vo.setVendorIncotermPlacePort(txtVendorPlacePort.getText());

			vo.setUseVTaxRate(cbVTax.isSelected());
			// The combo may hold a VendorCriticalLevelVO, whose level value is stored, or another
			// item, stored by its text; with nothing selected the record's level is cleared to
			// null.
			if (txtVendorCriticalLevel.getSelectedItem()!=null){
				if (txtVendorCriticalLevel.getSelectedItem() instanceof VendorCriticalLevelVO)
					vo.setCriticalLevel(((VendorCriticalLevelVO) txtVendorCriticalLevel
							.getSelectedItem()).getCriticalLevel());
				else
					vo.setCriticalLevel(txtVendorCriticalLevel
							.getSelectedItem().toString());
			}
			else
				vo.setCriticalLevel(null);
			// Uses the value parsed during validation, so the text is not parsed a second time.
			vo.setVendorShippingDays(shippingDays);

		}
		// Also returns true when no record was given, since there is nothing to validate or store.
		return true;
	}

}
