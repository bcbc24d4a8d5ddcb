/*
 * Collects the worksheet, the page or page range, the column choices and the language for printing
 * the worksheet with average cost, prefilled from the parent UI's navigation pane. The page-range
 * checkbox switches which page fields can be edited. checkInputAndGetData checks the fields in
 * turn and stops at the first failure, showing a message, clearing that field and focusing it. On
 * success it stores in data either an int[] of worksheet, first page and last page, or the rows of
 * one page. PhysicalInventoryWorkSheetByCostUIPrintGenerator reads these fields and that data.
 */
package com.obriren.bb2.gui.ware.physicalInventory;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.YesNoComboBox;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class PhysicalInventoryWorkSheetByCostUIPrintSettingPane extends PrintSettingPane {
	TableLayout layout = new TableLayout();
	JLabel lbWorkSheetNumber = new JLabel(WareHouseUtil.getString("PhysicalInventoryWorkSheetByCostUIPrintSettingPane.WorkSheet"));
	JLabel lbCurrentPageNumber = new JLabel();
	JCheckBox cbPagesRange = new JCheckBox(WareHouseUtil.getString("PhysicalInventoryWorkSheetByCostUIPrintSettingPane.PagesRange"));
	JLabel lbTo = new JLabel(WareHouseUtil.getString("PhysicalInventoryWorkSheetByCostUIPrintSettingPane.To"));
	JLabel lbShowOnhand = new JLabel(WareHouseUtil.getString("PhysicalInventoryWorkSheetByCostUIPrintSettingPane.ShowOnhand"));
	JLabel lbShowPhysicalCount = new JLabel(WareHouseUtil.getString("PhysicalInventoryWorkSheetByCostUIPrintSettingPane.ShowPhysicalInventoryCount"));
	JLabel lbLanguage = new JLabel(WareHouseUtil.getString("PhysicalInventoryWorkSheetByCostUIPrintSettingPane.Language"));
	JPanel rangePane = new JPanel(new GridLayout());
	JPanel toPane = new JPanel(new BorderLayout());
	JTextField txtWorkSheetNumber = new JTextField();
	JTextField txtCurrentPageNumber = new JTextField();
	JTextField txtFrom = new JTextField(5);
	JTextField txtTo = new JTextField(5);
	/**
	 * The generator reads these two yes/no choices to decide which columns to build and which
	 * width array to use.
	 */
	YesNoComboBox txtShowOnhand = new YesNoComboBox(false);
	YesNoComboBox txtShowPhysicalCount = new YesNoComboBox(false);

	LanguageComboBox txtLanguage = new LanguageComboBox();
	PhysicalInventoryWorkSheetByCostUI parent;

	public PhysicalInventoryWorkSheetByCostUIPrintSettingPane(PhysicalInventoryWorkSheetByCostUI parent) {
		super(true);
		this.parent = parent;
		init();

		// Shows the current position after the prefix: on page 3 of 10 the label ends with 3/10):.
		lbCurrentPageNumber.setText(WareHouseUtil.getString("PhysicalInventoryWorkSheetByCostUIPrintSettingPane.PageCurrentPage") + parent.navigatePane.getPageNumber() + "/"
				+ parent.navigatePane.getPageCounts() + "):");
		txtWorkSheetNumber.setText(parent.navigatePane.getWorkSheetNumber() + "");
		txtCurrentPageNumber.setText(parent.navigatePane.getPageNumber() + "");
		// The range defaults to the page now on screen through the last page, for example 3 to 10.
		txtFrom.setText(parent.navigatePane.getPageNumber() + "");
		txtTo.setText(parent.navigatePane.getPageCounts() + "");
	}

	/**
	 * new Integer throws NumberFormatException for non-numeric text, so this is only reliable once
	 * checkInputAndGetData has accepted the field; the result is auto-unboxed.
	 */
	public int getWorkSheetNumber() {
		return new Integer(txtWorkSheetNumber.getText());
	}

	public int getCurrentPageNumber() {
		return new Integer(txtCurrentPageNumber.getText());
	}

	private void init() {
		// From and to start read-only because the checkbox starts unchecked. The listener below
		// swaps editability between the range fields and the current page field.
		txtFrom.setEditable(false);
		txtFrom.setHorizontalAlignment(JTextField.CENTER);
		txtTo.setEditable(false);
		txtTo.setHorizontalAlignment(JTextField.CENTER);

		setLayout(layout);
		add(lbWorkSheetNumber);
		add(txtWorkSheetNumber);
		add(lbCurrentPageNumber);
		add(txtCurrentPageNumber);
		add(cbPagesRange);
		add(rangePane);
		rangePane.add(txtFrom);

		rangePane.add(toPane);

		toPane.add(lbTo, BorderLayout.WEST);
		toPane.add(txtTo);

		add(lbShowOnhand);
		add(txtShowOnhand);

		add(lbShowPhysicalCount);
		add(txtShowPhysicalCount);

		add(lbLanguage);
		add(txtLanguage);

		cbPagesRange.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				if (cbPagesRange.isSelected()) {
					txtFrom.setEditable(true);
					txtTo.setEditable(true);
					txtCurrentPageNumber.setEditable(false);
				} else {
					txtFrom.setEditable(false);
					txtTo.setEditable(false);
					txtCurrentPageNumber.setEditable(true);
				}
				ClientUtil.setTextFieldBorder(PhysicalInventoryWorkSheetByCostUIPrintSettingPane.this);
			}
		});
	}

	@Override
	public String getPrintFileName() {
		// Joins the worksheet and current page text as typed, so 12 and 3 give 12.3. The current
		// page is used in page-range mode too.
		return txtWorkSheetNumber.getText() + "." + txtCurrentPageNumber.getText();
	}

	/**
	 * Integer.parseInt accepts a leading sign, so -3 comes back as -3 and is then rejected by the
	 * < 1 checks. Text such as 3a gives 0.
	 */
	private static int parsePageOrZero(String text) {
		try {
			return Integer.parseInt(text);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	@Override
	public boolean checkInputAndGetData() throws Exception {
		// All four fields are parsed before any check runs; an empty or non-numeric field
		// reads as 0 so the checks below can report it.
		ClientUtil.trimWindowTextFields(this);
		int workSheetNumber = parsePageOrZero(txtWorkSheetNumber.getText());
		int pageNumber = parsePageOrZero(txtCurrentPageNumber.getText());
		int from = parsePageOrZero(txtFrom.getText());

		int to = parsePageOrZero(txtTo.getText());

		// The worksheet number is checked first, in both modes.
		if (workSheetNumber < 1) {
			CommonUI.showMessage(this, WareHouseUtil.getString("PhysicalInventoryWorkSheetByCostUIPrintSettingPane.InvalidWorkSheetNumber")
					+ " " + txtWorkSheetNumber.getText());
			txtWorkSheetNumber.setText("");
			txtWorkSheetNumber.requestFocus();
			return false;
		} else if (cbPagesRange.isSelected()) {
			if (from < 1) {
				// The empty-text branch shows up when the field was cleared, because an empty
				// field reads as 0.
				if (txtFrom.getText().trim().length() == 0) {
					CommonUI.showMessage(this, WareHouseUtil.getString("PhysicalInventoryWorkSheetByCostUIPrintSettingPane.FromPageNumberRequired"));
				} else {
					CommonUI.showMessage(this, WareHouseUtil.getString("PhysicalInventoryWorkSheetByCostUIPrintSettingPane.InvalidFromPageNumber", txtFrom.getText()));
				}
				txtFrom.setText("");
				txtFrom.requestFocus();
				return false;
			} else if (to < 1) {
				if (txtTo.getText().trim().length() == 0) {
					CommonUI.showMessage(this, WareHouseUtil.getString("PhysicalInventoryWorkSheetByCostUIPrintSettingPane.ToPageNumberRequired"));
				} else {
					CommonUI.showMessage(this, WareHouseUtil.getString("PhysicalInventoryWorkSheetByCostUIPrintSettingPane.InvalidToPageNumber", txtTo.getText()));
				}
				txtTo.setText("");
				txtTo.requestFocus();
				return false;
			} else if (from > to) {
				// Reached for, say, from 5 and to 2. Together with the page-count check on to,
				// this also keeps from within the page count.
				CommonUI.showMessage(this, WareHouseUtil.getString("PhysicalInventoryWorkSheetByCostUIPrintSettingPane.FromPage") + from
						+ WareHouseUtil.getString("PhysicalInventoryWorkSheetByCostUIPrintSettingPane.shouldnotmorethanToPage") + to + "\".");
				txtFrom.setText("");
				txtFrom.requestFocus();
				return false;
			} else if (to > parent.navigatePane.getPageCounts()) {
				CommonUI.showMessage(this, WareHouseUtil.getString("PhysicalInventoryWorkSheetByCostUIPrintSettingPane.ToPage") + to
						+ WareHouseUtil.getString("PhysicalInventoryWorkSheetByCostUIPrintSettingPane.shouldnotmorethanTotalPageCounts") + parent.navigatePane.getPageCounts()
						+ "\".");
				txtTo.setText("");
				txtTo.requestFocus();
				return false;
			} else {
				// The generator unpacks this array as worksheet at index 0, first page at 1 and
				// last page at 2.
				data = new int[] { workSheetNumber, from, to };
				return true;
			}
		} else {
			if (pageNumber < 1) {
				if (txtCurrentPageNumber.getText().trim().length() == 0) {
					CommonUI.showMessage(this, WareHouseUtil.getString("PhysicalInventoryWorkSheetByCostUIPrintSettingPane.CurrentPageNumberRequired"));
				} else {
					CommonUI.showMessage(this, WareHouseUtil.getString("PhysicalInventoryWorkSheetByCostUIPrintSettingPane.InvalidCurrentPageNumber",
							txtCurrentPageNumber.getText()));
				}
				txtCurrentPageNumber.setText("");
				txtCurrentPageNumber.requestFocus();
				return false;
			} else if (pageNumber > parent.navigatePane.getPageCounts()) {
				CommonUI.showMessage(this, WareHouseUtil.getString("PhysicalInventoryWorkSheetByCostUIPrintSettingPane.Page") + pageNumber
						+ WareHouseUtil.getString("PhysicalInventoryWorkSheetByCostUIPrintSettingPane.shouldnotmorethanTotalPageCounts")
						+ parent.navigatePane.getPageCounts() + "\".");
				txtCurrentPageNumber.setText("");
				txtCurrentPageNumber.requestFocus();
				return false;
			} else if ((parent.navigatePane.getPageNumber() + "").equalsIgnoreCase(txtCurrentPageNumber.getText())
					&& (parent.navigatePane.getWorkSheetNumber() + "").equalsIgnoreCase(txtWorkSheetNumber.getText())) {
				// When the worksheet and page match what is on screen, the parent's loaded rows
				// are reused with no server call. The match compares text, so 03 against page 3
				// misses and falls through to the server lookup.
				data = parent.vo;
				return true;
			} else {
				// Any other page is checked for existence before its rows are fetched. A missing
				// page stops here with a message, and data is left unchanged.
				boolean isExist = WarehouseServerActionManager.getInstance().isPhysicalWorkSheetPageExist(workSheetNumber, pageNumber);
				if (!isExist) {
					CommonUI.showMessage(this, WareHouseUtil.getString("PhysicalInventoryWorkSheetByCostUIPrintSettingPane.WorkSheetandpagedoesnotexist",
							new String[] { workSheetNumber + "", pageNumber + "" }));
					return false;
				} else {
					data = WarehouseServerActionManager.getInstance().findPhysicalInventoryListResultsWithAvgCost(workSheetNumber, pageNumber, 0, Integer.MAX_VALUE);
					return true;
				}
			}
		}
	}

	@Override
	public Locale getSelectedLocale() {
		// The locale comes from the language combo box.
		return txtLanguage.getSelectedLocale();
	}

	@Override
	public String getPrintDialogTitle() {
		return WareHouseUtil.getString("PhysicalInventoryWorkSheetByCostUIPrintSettingPane.PhysicalInventoryCountWithAvgCostPrint");
	}

}
