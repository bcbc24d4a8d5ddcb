/*
 * Gathers print options for a cycle count worksheet: worksheet number, a single page or a page
 * range, whether to show on-hand and physical-count columns, and the output language. Fields start
 * from the parent worksheet screen's current page. A checkbox switches between single-page and
 * range mode and changes which number fields can be edited. checkInputAndGetData validates the
 * numbers against the parent's page count and stores what the print generator later reads. In
 * range mode that is an int array of worksheet, from and to. In single-page mode it is the page's
 * rows, reused from the parent when the page shown there is the one chosen.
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
import javax.swing.SwingConstants;

/**
 * The generator reads the package-visible checkbox and yes/no boxes directly, so their state at
 * construction time decides the printed layout.
 */
public class CycleCountWorkSheetUIPrintSettingPane extends PrintSettingPane {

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
  YesNoComboBox txtShowOnhand = new YesNoComboBox(false);
  YesNoComboBox txtShowPhysicalCount = new YesNoComboBox(false);
  LanguageComboBox txtLanguage = new LanguageComboBox();
  CycleCountWorkSheetUI parent;

  public CycleCountWorkSheetUIPrintSettingPane(CycleCountWorkSheetUI parent) {
    super(true);
    this.parent = parent;
    init();
    // Pre-fills the fields from the parent screen. For a parent on page 3 of 7, the label ends in
    // "3/7):", the current page is 3 and the range defaults to 3 to 7.
    lbCurrentPageNumber.setText(WareHouseUtil.getString("PhysicalInventoryWorkSheetByCostUIPrintSettingPane.PageCurrentPage") + parent.pageNumber + "/" + parent.pageCounts + "):");

    txtWorkSheetNumber.setText(parent.workSheetNumber + "");
    txtCurrentPageNumber.setText(parent.pageNumber + "");
    txtFrom.setText(parent.pageNumber + "");
    txtTo.setText(parent.pageCounts + "");
  }

  public int getWorkSheetNumber() {
    // Parses the raw text and throws NumberFormatException if it is not a number, so callers rely
    // on checkInputAndGetData having passed first.
    return new Integer(txtWorkSheetNumber.getText());
  }

  public int getCurrentPageNumber() {
    return new Integer(txtCurrentPageNumber.getText());
  }

  private void init() {
    // The range fields stay read-only until the checkbox turns range mode on.
    txtFrom.setEditable(false);
    txtFrom.setHorizontalAlignment(SwingConstants.CENTER);
    txtTo.setEditable(false);
    txtTo.setHorizontalAlignment(SwingConstants.CENTER);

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

      public void actionPerformed(ActionEvent e) {
        // Only one mode's fields are editable at a time: range mode unlocks from and to and locks
        // the current page field, and the other mode does the reverse.
        if (cbPagesRange.isSelected()) {
          txtFrom.setEditable(true);
          txtTo.setEditable(true);
          txtCurrentPageNumber.setEditable(false);
        } else {
          txtFrom.setEditable(false);
          txtTo.setEditable(false);
          txtCurrentPageNumber.setEditable(true);
        }
        ClientUtil.setTextFieldBorder(CycleCountWorkSheetUIPrintSettingPane.this);
      }
    });
  }

  public String getPrintFileName() {
    // Joins worksheet and page text with a dot, for example "12.3", using the fields as typed.
    return txtWorkSheetNumber.getText() + "." + txtCurrentPageNumber.getText();
  }

  /**
   * Returns 0 for text that is not a number, so the checks below report it.
   */
  private int parseNumber(String text) {
    try {
      return Integer.parseInt(text);
    } catch (NumberFormatException e) {
      return 0;
    }
  }

  public boolean checkInputAndGetData() throws Exception {
    // Trims first so that input such as " 5" parses, and so the blank checks below see empty text.
    ClientUtil.trimWindowTextFields(this);

    int workSheetNumber = parseNumber(txtWorkSheetNumber.getText());
    int pageNumber = parseNumber(txtCurrentPageNumber.getText());
    int from = parseNumber(txtFrom.getText());
    int to = parseNumber(txtTo.getText());

    // The worksheet number is checked in both modes before the mode-specific checks.
    if (workSheetNumber < 1) {
      CommonUI.showMessage(this, WareHouseUtil.getString("PhysicalInventoryWorkSheetUpdateUI.InvalidWorkSheetNumber") + " " + txtWorkSheetNumber.getText());
      txtWorkSheetNumber.setText("");
      txtWorkSheetNumber.requestFocus();
      return false;
    }
    if (cbPagesRange.isSelected()) {
      if (from < 1) {
        // Blank and non-numeric input both arrive as 0, so the text is checked again to choose
        // between the required and the invalid message.
        if (txtFrom.getText().trim().length() == 0) {
          CommonUI.showMessage(this, WareHouseUtil.getString("PhysicalInventoryWorkSheetByCostUIPrintSettingPane.FromPageNumberRequired"));
        } else {
          CommonUI.showMessage(this, WareHouseUtil.getString("PhysicalInventoryWorkSheetByCostUIPrintSettingPane.InvalidFromPageNumber", txtFrom.getText()));
        }
        txtFrom.setText("");
        txtFrom.requestFocus();
        return false;
      }
      if (to < 1) {
        if (txtTo.getText().trim().length() == 0) {
          CommonUI.showMessage(this, WareHouseUtil.getString("PhysicalInventoryWorkSheetByCostUIPrintSettingPane.ToPageNumberRequired"));
        } else {
          CommonUI.showMessage(this, WareHouseUtil.getString("PhysicalInventoryWorkSheetByCostUIPrintSettingPane.InvalidToPageNumber", txtTo.getText()));
        }
        txtTo.setText("");
        txtTo.requestFocus();
        return false;
      }
      // Checked before the page-count limit. Together they give 1 <= from <= to <= pageCounts, so
      // from needs no separate upper check. For example, 4 to 2 is rejected here, and 2 to 9 with
      // 7 pages is rejected by the next check.
      if (from > to) {
        CommonUI.showMessage(this, WareHouseUtil.getString("PhysicalInventoryWorkSheetByCostUIPrintSettingPane.FromPage") + from + WareHouseUtil.getString("PhysicalInventoryWorkSheetByCostUIPrintSettingPane.shouldnotmorethanToPage") + to + "\".");
        txtFrom.setText("");
        txtFrom.requestFocus();
        return false;
      }
      if (to > parent.pageCounts) {
        CommonUI.showMessage(this, WareHouseUtil.getString("PhysicalInventoryWorkSheetByCostUIPrintSettingPane.ToPage") + to + WareHouseUtil.getString("PhysicalInventoryWorkSheetByCostUIPrintSettingPane.shouldnotmorethanTotalPageCounts") + parent.pageCounts + "\".");
        txtTo.setText("");
        txtTo.requestFocus();
        return false;
      }
      // The generator reads this array in this order: worksheet, first page, last page.
      data = new int[]{workSheetNumber, from, to};
      return true;
    } else {
      if (pageNumber < 1) {
        if (txtCurrentPageNumber.getText().trim().length() == 0) {
          CommonUI.showMessage(this, WareHouseUtil.getString("PhysicalInventoryWorkSheetByCostUIPrintSettingPane.CurrentPageNumberRequired"));
        } else {
          CommonUI.showMessage(this, WareHouseUtil.getString("PhysicalInventoryWorkSheetByCostUIPrintSettingPane.InvalidCurrentPageNumber", txtCurrentPageNumber.getText()));
        }
        txtCurrentPageNumber.setText("");
        txtCurrentPageNumber.requestFocus();
        return false;
      }
      if (pageNumber > parent.pageCounts) {
        CommonUI.showMessage(this, WareHouseUtil.getString("PhysicalInventoryWorkSheetByCostUIPrintSettingPane.Page") + pageNumber + WareHouseUtil.getString("PhysicalInventoryWorkSheetByCostUIPrintSettingPane.shouldnotmorethanTotalPageCounts") + parent.pageCounts + "\".");
        txtCurrentPageNumber.setText("");
        txtCurrentPageNumber.requestFocus();
        return false;
      }
      // Compares the text as typed with the parent's numbers, so "3" matches page 3 and the
      // parent's loaded rows are reused without a server call, while "03" goes on to the server.
      if (((parent.pageNumber + "").equalsIgnoreCase(txtCurrentPageNumber.getText())) && (parent.workSheetNumber + "").equalsIgnoreCase(txtWorkSheetNumber.getText())) {
        data = parent.vo;
        return true;
      }
      // Confirms that the page exists before fetching, so an unknown worksheet and page pair gets
      // a message instead of an empty printout.
      boolean isExist = WarehouseServerActionManager.getInstance().isCycleWorkSheetPageExist(workSheetNumber, pageNumber);
      if (!isExist) {
        CommonUI.showMessage(this, WareHouseUtil.getString("PhysicalInventoryWorkSheetByCostUIPrintSettingPane.WorkSheetandpagedoesnotexist", new String[]{workSheetNumber+"",pageNumber+""}));
        return false;
      }
      // Passes 0 and Integer.MAX_VALUE as the last two arguments, the same as the generator uses
      // for each page of a range.
      data = WarehouseServerActionManager.getInstance().findCycleCountListResults(workSheetNumber, pageNumber, 0, Integer.MAX_VALUE);
      return true;
    }
  }

  public Locale getSelectedLocale() {
    return txtLanguage.getSelectedLocale();
  }

  public String getPrintDialogTitle() {
    return WareHouseUtil.getString("PhysicalInventoryWorkSheetUIPrintSettingPane.PhysicalInventoryCountPrint");
  }
}
