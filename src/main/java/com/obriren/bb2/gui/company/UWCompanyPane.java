/*
 * Edits company settings as one step pane holding two tabs, a general sub-pane and a defaults
 * sub-pane, which share a single CompanyVO. setVO hands the VO to both sub-panes, and beforeLeave
 * later reads the edited fields back from them. beforeLeave works in two phases. First it checks
 * fields in a fixed order and returns false at the first failure, after a message or a focus
 * change. Then it writes the values into the same VO, sends the part-number start value to the
 * server and reloads the logo. setVO must have been given a non-null VO before beforeLeave runs,
 * because beforeLeave reads and writes vo without a null check.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.VersionManager;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.print.PrintPageEvents;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.UpdateStepPane;

import free.FreeMainUI;

import java.awt.BorderLayout;
import java.util.TimeZone;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

public class UWCompanyPane extends UpdateStepPane {
	/**
	 * Outer panel that holds the tab pane; in the non-free version it is the only component given
	 * padding.
	 */
	JPanel mainPane = new JPanel();
	JTabbedPane tab = new JTabbedPane();
	CompanyUIGeneralUpdatePane generalPane = new CompanyUIGeneralUpdatePane();
	CompanyUIDefaultsUpdatePane defaultPane = new CompanyUIDefaultsUpdatePane();
	/**
	 * Shared with both sub-panes by setVO, and read and written in place by beforeLeave.
	 */
	CompanyVO vo = null;

	/**
	 * Constructor
	 */
	public UWCompanyPane() {
		super();
		init();

		// Runs after init, once the tabs and sub-panes have been added to this pane.
		ClientUtil.setupWindow(this);
	}

	private void init() {
		setLayout(new BorderLayout());
		mainPane.setLayout(new BorderLayout());
		if (!VersionManager.isFreeVersion()) {
			// The 3/10/0/10 padding is applied only outside the free version; the free version
			// shows the tabs without a border.
			mainPane.setBorder(BorderFactory.createEmptyBorder(3, 10, 0, 10));
		}
		add(mainPane, BorderLayout.CENTER);

		mainPane.add(tab, BorderLayout.CENTER);

		tab.add(new JScrollPane(generalPane), CompanySettingsUtil.getString("CompanyEditUI.General"));
		// 滚动条单位增量10
		JScrollPane defaultScroll = new JScrollPane(defaultPane);
		// Only the defaults tab gets this increment; the general tab's scroll pane keeps the
		// JScrollPane default.
		defaultScroll.getVerticalScrollBar().setUnitIncrement(10);
		tab.add(defaultScroll, CompanySettingsUtil.getString("CompanyEditUI.Defaults"));
	}

	public void setVO(CompanyVO vo) {
		this.vo = vo;
		// A null VO keeps the sub-panes' current contents, but the field is still set to null.
		if (vo != null) {
			generalPane.setVO(vo);
			defaultPane.setVO(vo);
		}
		// Runs whether or not the VO is null, so the category field always loses its border.
		defaultPane.categoryPane.getTextField().setBorder(null);
	}

	@Override
	public boolean beforeLeave() {
		// Trimming comes first so that every later check and copy sees text without surrounding
		// spaces.
		ClientUtil.trimWindowTextFields(this);
		// Labels lose their trailing colon so that they read cleanly inside the error message. The
		// four integer checks run before any VO change, and each returns false on the first bad
		// field.
		if (!ClientUtil.isInteger(StringUtil.removeLastColon(CompanySettingsUtil.getString("CompanyEditUI.DaysCurrent")),
				generalPane.txtDaysCurrent, this))
			return false;
		if (!ClientUtil.isInteger(StringUtil.removeLastColon(CompanySettingsUtil.getString("CompanyEditUI.DaysOverdue")),
				generalPane.txtDaysOverdue, this))
			return false;
		if (!ClientUtil.isInteger(StringUtil.removeLastColon(CompanySettingsUtil.getString("CompanyEditUI.MinPartLength")),
				defaultPane.txtPartLengthMin, this))
			return false;
		if (!ClientUtil.isInteger(StringUtil.removeLastColon(CompanySettingsUtil.getString("CompanyEditUI.MaxPartLength")),
				defaultPane.txtPartLengthMax, this))
			return false;
		// Bill-to, ship-to and return-address IDs are required; an isNullString hit stops the step
		// before the address lookups below.
		if (ClientUtil.isNullString(StringUtil.removeLastColon(CompanySettingsUtil.getString("CompanyEditUI.BillToAddress")),
				generalPane.txtBillTo.getTextField(), this))
			return false;
		if (ClientUtil.isNullString(StringUtil.removeLastColon(CompanySettingsUtil.getString("CompanyEditUI.ShipToAddress")),
				generalPane.txtShipTo.getTextField(), this))
			return false;
		if (ClientUtil.isNullString(StringUtil.removeLastColon(CompanySettingsUtil.getString("CompanyEditUI.ReturnAddressIDonPrinting")),
				generalPane.txtReturnAddress.getTextField(), this))
			return false;
		if (ClientUtil.isNullString(CompanySettingsUtil.getString("CompanyEditUI.MakeBuy"), defaultPane.txtMakeBuy, this))
			return false;
		if (ClientUtil.isNullString(CompanySettingsUtil.getString("CompanyEditUI.ShippingWeightUnit"),
				defaultPane.txtShippingWeightUnit, this))
			return false;
		// Compares the stored return address ID with the edited one, ignoring case, and clears the
		// print cache only when they differ. For example, "DEPT1" against "dept1" does not clear
		// it.
		if (vo.getReturnAddressId().equalsIgnoreCase(generalPane.txtReturnAddress.getText()) == false) {
			PrintPageEvents.clearCache();
		}
		// Each address ID must exist as a DEPARTMENT address; on failure the offending field gets
		// focus and the step is refused.
		if (!CVAddressActionManager.isAddressExistent(this, generalPane.txtBillTo.getTextField(),
				Constant.CVAddressType.DEPARTMENT)) {
			generalPane.txtBillTo.requestFocus();
			return false;
		}

		if (!CVAddressActionManager.isAddressExistent(this, generalPane.txtShipTo.getTextField(),
				Constant.CVAddressType.DEPARTMENT)) {
			generalPane.txtShipTo.requestFocus();
			return false;
		}

		// The default work-order vendor is optional: an empty field skips the lookup, and only a
		// non-empty ID is checked.
		if (!defaultPane.txtDefaultWOVendorId.getTextField().getText().isEmpty()
				&& !CVAddressActionManager.isAddressExistent(this, defaultPane.txtDefaultWOVendorId.getTextField(),
						Constant.CVAddressType.DEPARTMENT)) {
			defaultPane.txtDefaultWOVendorId.requestFocus();
			return false;
		}

		if (!CVAddressActionManager.isAddressExistent(this, generalPane.txtReturnAddress.getTextField(),
				Constant.CVAddressType.DEPARTMENT)) {
			generalPane.txtReturnAddress.requestFocus();
			return false;
		}

		if (!ClientUtil.isInteger(StringUtil.removeLastColon(CompanySettingsUtil.getString("CompanyUIDefaultsPane.WISeqLength")),
				defaultPane.txtWiSeq, this))
			return false;
		// Safe to parse here because isInteger has just accepted the text.
		int length = Integer.valueOf(defaultPane.txtWiSeq.getText());
		// The allowed sequence length is 1 to 4 inclusive. For example, 5 or 0 shows the length
		// message and returns false.
		if (length >= 1 && length <= 4) {

		} else {
			CommonUI.showMessage(this, CompanySettingsUtil.getString("CompanyUIDefaultsPane.Lengthmustbetweenand"));
			return false;
		}

		// 多个邮箱验证
		String customerRFQReceiverEmail = "";
		if (!ClientUtil.isNullObject(generalPane.txtCustomerRFQReceiverEmail.getText())) {
			String[] emails = generalPane.txtCustomerRFQReceiverEmail.getText().split(";");
			for (String email : emails) {
				if (!ClientUtil.isNullObject(email)) {
					if (StringUtil.isValidEmailAddress(email, this)) {
						customerRFQReceiverEmail += email + ";";
					} else {
						generalPane.txtCustomerRFQReceiverEmail.requestFocus();
						return false;
					}
				}
			}
		}
		// Removes the separator appended after the last accepted address; skipped when nothing was
		// accepted.
		if (!ClientUtil.isNullObject(customerRFQReceiverEmail))
			customerRFQReceiverEmail = customerRFQReceiverEmail.substring(0, customerRFQReceiverEmail.length() - 1);

		String csrReceiverEmail = "";
		// Same split, validate and rejoin rule as the RFQ list, applied to the CSR receiver list.
		if (!ClientUtil.isNullObject(generalPane.txtCSR.getText())) {
			String[] emails = generalPane.txtCSR.getText().split(";");
			for (String email : emails) {
				if (!ClientUtil.isNullObject(email)) {
					if (StringUtil.isValidEmailAddress(email, this)) {
						csrReceiverEmail += email + ";";
					} else {
						generalPane.txtCSR.requestFocus();
						return false;
					}
				}
			}
		}
		if (!ClientUtil.isNullObject(csrReceiverEmail))
			csrReceiverEmail = csrReceiverEmail.substring(0, csrReceiverEmail.length() - 1);

		String reportBugEmail = "";
		// Same rule again for the bug-report address list; an invalid piece focuses this field.
		if (!ClientUtil.isNullObject(generalPane.txtReportBugEmail.getText())) {
			String[] emails = generalPane.txtReportBugEmail.getText().split(";");
			for (String email : emails) {
				if (!ClientUtil.isNullObject(email)) {
					if (StringUtil.isValidEmailAddress(email, this)) {
						reportBugEmail += email + ";";
					} else {
						generalPane.txtReportBugEmail.requestFocus();
						return false;
					}
				}
			}
		}
		if (!ClientUtil.isNullObject(reportBugEmail))
			reportBugEmail = reportBugEmail.substring(0, reportBugEmail.length() - 1);

		// Currency is checked only against the exact empty string, after trimming.
		if ("".equals(generalPane.txtCurrency.getText())) {
			CommonUI.showMessage(this, CompanySettingsUtil.getString("CompanyUIDefaultsPane.CurrencyRequired"));
			return false;
		}

		Short daysCurrent;
		Byte daysOverdue;
		// daysLabel follows the parse in progress, so the error names whichever field failed. It
		// switches to DaysOverdue only after DaysCurrent has parsed.
		String daysLabel = CompanySettingsUtil.getString("CompanyEditUI.DaysCurrent");
		try {
			daysCurrent = Short.valueOf(generalPane.txtDaysCurrent.getText());
			daysLabel = CompanySettingsUtil.getString("CompanyEditUI.DaysOverdue");
			daysOverdue = Byte.valueOf(generalPane.txtDaysOverdue.getText());
		} catch (NumberFormatException e) {
			CommonUI.showMessage(this, GeneralUtil.getString("ClientUtil.InvalidEntry", StringUtil.removeLastColon(daysLabel)));
			return false;
		}

		// Upper-case flags are stored as "Y" when checked and as an empty string when not.
		vo.setUpcaseDescription(generalPane.cbUpcaseDesc.isSelected() ? "Y" : "");
		vo.setUpcaseWorkInstructionSeq(generalPane.cbUpcaseWorkInstructionSeq.isSelected() ? "Y" : "");
		vo.setBillToId(generalPane.txtBillTo.getText());
		vo.setCompanyName(generalPane.txtName.getText());
		// DaysCurrent is parsed as a Short and DaysOverdue as a Byte. isInteger only checks for an
		// integer, so a value above 32767, or above 127 for DaysOverdue, is reported by the parse
		// above, before the VO is changed.
		vo.setDaysCurrent(daysCurrent);
		vo.setDaysOverdue(daysOverdue);
		vo.setHome(generalPane.btnHome.getText());
		vo.setLanguage(generalPane.txtLanguage.getLanguageCode());
		vo.setNonEnglishAllowed(defaultPane.txtNonEnlishAllowed.isSelected());
		vo.setLastInventory(generalPane.txtLastInventory.getSelectedDate());
		vo.setLogo((ImageIcon) generalPane.txtLogo.getIcon());
		// A null PA selection is stored as an empty string rather than null.
		vo.setPa(defaultPane.txtPA.getSelectedItem() == null ? "" : defaultPane.txtPA.getSelectedItem().toString());
		vo.setWiSeqLength(Integer.valueOf(defaultPane.txtWiSeq.getText()));

		vo.setSeparateCV(generalPane.cbSeparateCVAddress.isSelected());
		vo.setEnableTracking(generalPane.cbEnableTracking.isSelected());

		vo.setUseOrderChangeApproval(generalPane.cbUseOrderChangeApproval.isSelected());
		vo.setUseBomApproval(generalPane.cbUseBomApproval.isSelected());

		vo.setIncludePoTax(generalPane.cbIncludePoTax.isSelected());

		vo.setUseBranchWarehouse(defaultPane.cbUseBranchWarehouse.isSelected());

		vo.setSeparateCostBetweenWarehouse(defaultPane.cbSeparateCostBetweenBranchWarehouse.isSelected());
		vo.setDeleteZeroLocation(defaultPane.cbDeleteZeroLocation.isSelected());
		vo.setApproveSubWO(generalPane.cbApproveSubWO.isSelected());
		vo.setRefNAPO(generalPane.cbUsePOOfNARelating.isSelected());
		
		vo.setWarningWhenTwoPartInOneLocation(defaultPane.cbWarningWhenTwoPartInOneLocation.isSelected());

		vo.setSg(generalPane.txtSG.getText());

		vo.setCustomerRFQReceiverEmail(customerRFQReceiverEmail);
		vo.setCsrReceiverEmail(csrReceiverEmail);
		vo.setReportBugEmail(reportBugEmail);

		vo.setShipToId(generalPane.txtShipTo.getText());
		vo.setReturnAddressId(generalPane.txtReturnAddress.getText());
		vo.setSystemLanguage(generalPane.txtSystemLanguage.getLanguageCode());
		// The time-zone combo holds TimeZone objects, and the VO keeps only the zone ID string.
		vo.setTimeZone(((TimeZone) generalPane.txtTimeZone.getSelectedItem()).getID());
		// Part-number lengths are parsed as Byte values straight from the field text.
		vo.setPartNumberMinLength(new Byte(defaultPane.txtPartLengthMin.getText()));
		vo.setPartNumberMaxLength(new Byte(defaultPane.txtPartLengthMax.getText()));
		vo.setCurrency(generalPane.txtCurrency.getText());
		vo.setNeedPassforIssuingWO(defaultPane.cbNeedPassForIssuingWO.isSelected());

		// reset
		defaultPane.txtPartLengthMin.setText(vo.getPartNumberMinLength() + "");
		defaultPane.txtPartLengthMax.setText(vo.getPartNumberMaxLength() + "");

		// Start cost and over-percent must be decimal numbers; the label text minus its colon
		// names the field in the message.
		if (!ClientUtil.isDoubleDigit(StringUtil.removeLastColon(defaultPane.lbStartCost.getText()), defaultPane.txtStartCost,
				this, false)) {
			return false;
		}
		if (!ClientUtil.isDoubleDigit(StringUtil.removeLastColon(defaultPane.lbOverPercent.getText()), defaultPane.txtOverPercent,
				this, false)) {
			return false;
		}

		// For SEQNO the sequence length alone may not exceed 20. For CATAGORY the big-category,
		// sequence and small-category lengths together may not exceed 18. For example, 6 + 8 + 5 =
		// 19 is rejected.
		if (defaultPane.txtPartNumberGenerateType.getSelectedItem().equals(Constant.PartNumberGenerateType.SEQNO)) {
			int totalLength = Integer
					.valueOf(ClientUtil.getStringNumber(defaultPane.txtPartNumberSeqLength.getValue().toString()));
			if (totalLength > 20) {
				CommonUI.showMessage(
						this,
						GeneralUtil.getString("PartNumberGenerateTypeComboBox." + Constant.PartNumberGenerateType.SEQNO)
								+ " "
								+ CompanySettingsUtil.getString("CompanyUIDefaultsPane.LengthCantbemorethan",
										String.valueOf(20)));
				return false;
			}
		} else if (defaultPane.txtPartNumberGenerateType.getSelectedItem().equals(Constant.PartNumberGenerateType.CATAGORY)) {
			int totalLength = Integer.valueOf(ClientUtil.getStringNumber(defaultPane.txtPartBigCatagoryLength.getValue()
					.toString()))
					+ Integer.valueOf(ClientUtil.getStringNumber(defaultPane.txtPartNumberSeqLength.getValue().toString()))
					+ Integer.valueOf(ClientUtil.getStringNumber(defaultPane.txtPartSmallCatagoryLength.getValue().toString()));

			if (totalLength > 18) {
				CommonUI.showMessage(
						this,
						GeneralUtil.getString("PartNumberGenerateTypeComboBox." + Constant.PartNumberGenerateType.CATAGORY)
								+ " "
								+ CompanySettingsUtil.getString("CompanyUIDefaultsPane.LengthCantbemorethan",
										String.valueOf(18)));
				return false;
			}
		}

		// The remaining copies take combo selections through toString or a String cast, and take
		// numeric fields through getTextNumberZero.
		vo.setExchangeRate((String) defaultPane.txtExchangeRate.getSelectedItem());
		vo.setEngineeringNewPartForNewPart(defaultPane.txtEngineeringNewPart.isSelected());
		vo.setMakeBuyForNewPart(defaultPane.txtMakeBuy.getSelectedItem().toString());
		vo.setSaleableForNewPart(defaultPane.txtSaleable.isSelected());
		vo.setSetupInventoryForNewPart(defaultPane.txtSetupInventory.isSelected());
		vo.setShippingWeightUnit(defaultPane.txtShippingWeightUnit.getSelectedItem().toString());
		vo.setAddressIdDefaultQaStatus(defaultPane.txtAddressIdDefaultQaStatus.getSelectedItem().toString());

		vo.setWorkTimePeriod(defaultPane.txtTimePeriod.getText());
		vo.setUseWorkOrderCostControl(defaultPane.cbWOCostControl.isSelected());
		vo.setWorkOrderCostStart(defaultPane.txtStartCost.getTextNumberZero());
		vo.setWorkOrderOverPercent(defaultPane.txtOverPercent.getTextNumberZero());
		vo.setWorkOrderCostControlBy(defaultPane.cbControlBy.getSelectedItem().toString());

		vo.setShowOrgAndLevelForPart(defaultPane.cbShowSecurityLevel.isSelected());
		vo.setUseEngGroupUser(defaultPane.cbEngGroupUser.isSelected());
		vo.setReceiveNeedIr(defaultPane.cbReceiveNeedIr.isSelected());
		vo.setDefaultVendorTax(defaultPane.txtDefaultVendorTax.getTextNumberZero());
		vo.setUseIncludeTaxCostforPO(defaultPane.cbUseTaxCostforPO.isSelected());

		vo.setDecimalLength(Integer.valueOf(defaultPane.txtDecimalLength.getValue().toString()));
		vo.setValuationStorage(defaultPane.txtValuationStorage.isSelected());

		// A missing or blank generate type stops the step with a required-input prompt before any
		// part-number rule is stored.
		Object o = defaultPane.txtPartNumberGenerateType.getSelectedItem();
		if (o == null || o.toString().trim().isEmpty()) {
			CommonUI.showInputRequied(defaultPane.txtPartNumberGenerateType,
					CompanySettingsUtil.getString("CompanyUIDefaultsPane.PartNumberGenerateType"));
			return false;
		}

		vo.setPartNumberGenerateType(o.toString());
		vo.setPartNumberSeqLength(Integer.valueOf(defaultPane.txtPartNumberSeqLength.getValue().toString()));
		vo.setPartSplitChar(defaultPane.txtPartSplitChar.getSelectedItem().toString());
		vo.setPartBigCatagoryLength(Integer.valueOf(defaultPane.txtPartBigCatagoryLength.getValue().toString()));
		vo.setPartSmallCatagoryLength(Integer.valueOf(defaultPane.txtPartSmallCatagoryLength.getValue().toString()));

		vo.setPrintBarCodeForOrder(generalPane.txtPrintBarcodeForOrder.isSelected());

		vo.setShowTimeZone(generalPane.cbShowTimeZone.isSelected());

		vo.setMakeGLWhenReceivingWO(defaultPane.txtMakeGLWhenIssuingWO.isSelected());
		vo.setAllowEmptyGL(defaultPane.txtAllowEmptyGL.isSelected());

		vo.setDefaultWOVendorID(defaultPane.txtDefaultWOVendorId.getText());

		// getText is turned into bytes with the platform default charset; null text stores null.
		if (generalPane.txtMainTreeXML.getText() != null) {
			vo.setMainTreeXML(generalPane.txtMainTreeXML.getText().getBytes());
		} else {
			vo.setMainTreeXML(null);
		}

		// A start number is checked only when it is non-blank and the type is SEQNO. It must be an
		// integer whose length equals the sequence length. For example, with length 6, "1001" has
		// 4 characters and is refused.
		String text = defaultPane.txtPartStartNumber.getText();
		if (text != null && !text.trim().isEmpty() && vo.getPartNumberGenerateType().equals(Constant.PartNumberGenerateType.SEQNO)
				&& !ClientUtil.isInteger(text, false)) {

			CommonUI.showMessage(this, CompanySettingsUtil.getString("CompanyUIDefaultsPane.StartNumberShouldbenumber"));
			return false;
		}
		if (text != null && !text.trim().isEmpty() && vo.getPartNumberGenerateType().equals(Constant.PartNumberGenerateType.SEQNO)
				&& text.length() != vo.getPartNumberSeqLength()) {
			CommonUI.showMessage(this,
					CompanySettingsUtil.getString("CompanyUIDefaultsPane.StartNumber") + " "
							+ CompanySettingsUtil.getString("CompanyUIDefaultsPane.Lengthshouldbe",
									String.valueOf(vo.getPartNumberSeqLength())));
			return false;
		}

		// Clears the cached company settings before the server update. A server exception is shown
		// to the user, but the step still continues and returns true.
		CompanySettingServerActionManager.clearCache();
		try {
			CompanySettingServerActionManager.getInstance().updatePartNumberGenerateRule(text);
		} catch (Exception e) {
			ClientUtil.showException(this, e);
		}

		// 重置logo
		if (MainUI.getInstance().getToolbar() != null) {
			MainUI.getInstance().getToolbar().getMainUILogo().reLoad();
			MainUI.getInstance().getToolbar().getMainUILogo().repaint();
		}

		// In the free version MainUI is used as a FreeMainUI, and its menu-bar logo label is
		// refreshed the same way.
		if (VersionManager.isFreeVersion()) {
			((FreeMainUI) MainUI.getInstance()).getFreeMenuBar().getLbLogo().reLoad();
			((FreeMainUI) MainUI.getInstance()).getFreeMenuBar().getLbLogo().repaint();
		}

		return true;
	}
}
