/*
 * Collects the options for printing a physical-inventory work sheet: worksheet number, the current
 * page or a page range, whether to show on-hand and physical-count columns, and a language. The
 * constructor pre-fills the numbers from the parent UI's navigation pane, and the check box
 * listener switches which page fields can be edited. checkInputAndGetData validates the numbers in
 * a fixed order. On success it stores into data either an int[] of worksheet, from and to, or the
 * rows of one page. PhysicalInventoryWorkSheetUIPrintGenerator reads that data together with the
 * check box and the show options, so a successful check must come before printing.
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

/**
 * 
 * Print setting pane for the physical inventory work sheet.
 */
public class PhysicalInventoryWorkSheetUIPrintSettingPane extends PrintSettingPane
{

    TableLayout layout = new TableLayout();
    JLabel lbWorkSheetNumber = new JLabel(WareHouseUtil
            .getString("PhysicalInventoryWorkSheetByCostUIPrintSettingPane.WorkSheet"));
    JLabel lbCurrentPageNumber = new JLabel();
    /**
     * Selecting this switches both validation and the generator between range mode and single-page
     * mode.
     */
    JCheckBox cbPagesRange = new JCheckBox(WareHouseUtil
            .getString("PhysicalInventoryWorkSheetByCostUIPrintSettingPane.PagesRange"));
    JLabel lbTo = new JLabel(WareHouseUtil.getString("PhysicalInventoryWorkSheetByCostUIPrintSettingPane.To"));
    JLabel lbShowOnhand = new JLabel(WareHouseUtil
            .getString("PhysicalInventoryWorkSheetByCostUIPrintSettingPane.ShowOnhand"));
    JLabel lbShowPhysicalCount = new JLabel(WareHouseUtil
            .getString("PhysicalInventoryWorkSheetByCostUIPrintSettingPane.ShowPhysicalInventoryCount"));
    JLabel lbLanguage = new JLabel(WareHouseUtil
        .getString("PhysicalInventoryWorkSheetByCostUIPrintSettingPane.Language"));

    JPanel rangePane = new JPanel(new GridLayout());
    JPanel toPane = new JPanel(new BorderLayout());

    JTextField txtWorkSheetNumber = new JTextField();
    JTextField txtCurrentPageNumber = new JTextField();
    /**
     * The range fields start read-only because the check box starts cleared; the listener added in
     * init makes them editable.
     */
    JTextField txtFrom = new JTextField(5);
    JTextField txtTo = new JTextField(5);
    /**
     * The getValue booleans of these two boxes choose the generator's columns and its width array.
     */
    YesNoComboBox txtShowOnhand = new YesNoComboBox(false);
    YesNoComboBox txtShowPhysicalCount = new YesNoComboBox(false);
    LanguageComboBox txtLanguage = new LanguageComboBox();

    /**
     * Supplies the navigation pane, the rows currently on screen (vo) and the on-screen table
     * whose sort order printing copies.
     */
    PhysicalInventoryWorkSheetUI parent;

    public PhysicalInventoryWorkSheetUIPrintSettingPane(PhysicalInventoryWorkSheetUI parent)
    {
        super(true);

        this.parent = parent;

        init();

        // The label shows the current page out of the total, so page 3 of 10 appears as 3/10
        // followed by "):".
        lbCurrentPageNumber.setText(WareHouseUtil
                .getString("PhysicalInventoryWorkSheetByCostUIPrintSettingPane.PageCurrentPage")
                + parent.navigatePane.getPageNumber() + "/" + parent.navigatePane.getPageCounts() + "):");
        txtWorkSheetNumber.setText(parent.navigatePane.getWorkSheetNumber() + "");
        txtCurrentPageNumber.setText(parent.navigatePane.getPageNumber() + "");
        // The range defaults to running from the current page through the last page, for example 3
        // to 10.
        txtFrom.setText(parent.navigatePane.getPageNumber() + "");
        txtTo.setText(parent.navigatePane.getPageCounts() + "");

    }

    public int getWorkSheetNumber()
    {
        // Integer parsing throws NumberFormatException on non-numeric text; the generator calls
        // this only after checkInputAndGetData has accepted the field.
        return new Integer(txtWorkSheetNumber.getText());
    }

    public int getCurrentPageNumber()
    {
        return new Integer(txtCurrentPageNumber.getText());
    }

    private void init()
    {
        // Only the range fields start read-only, matching the check box's cleared starting state.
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
        toPane.add(lbTo, "West");
        toPane.add(txtTo);
        add(lbShowOnhand);
        add(txtShowOnhand);
        add(lbShowPhysicalCount);
        add(txtShowPhysicalCount);
        add(lbLanguage);
        add(txtLanguage);

        // Only one mode's page fields can be edited at a time: the range fields when the box is
        // checked, the current-page field otherwise; ClientUtil.setTextFieldBorder is then applied
        // to the whole pane.
        cbPagesRange.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                if (cbPagesRange.isSelected())
                {
                    txtFrom.setEditable(true);
                    txtTo.setEditable(true);
                    txtCurrentPageNumber.setEditable(false);
                }
                else
                {
                    txtFrom.setEditable(false);
                    txtTo.setEditable(false);
                    txtCurrentPageNumber.setEditable(true);
                }

                ClientUtil.setTextFieldBorder(PhysicalInventoryWorkSheetUIPrintSettingPane.this);
            }
        });

    }

    @Override
    public String getPrintFileName()
    {
        // The worksheet and page text are joined by a dot, so worksheet 7 and page 3 give 7.3;
        // this name is used in range mode as well.
        return txtWorkSheetNumber.getText() + "." + txtCurrentPageNumber.getText();
    }

    /**
     * Empty, non-numeric or out-of-int-range text becomes 0, while negative numbers pass through
     * unchanged; either way the value falls below 1 and the checks reject it.
     */
    private static int parseField(JTextField field)
    {
        try
        {
            return Integer.parseInt(field.getText());
        }
        catch (NumberFormatException e)
        {
            return 0;
        }
    }

    //check input
    @Override
    public boolean checkInputAndGetData() throws Exception
    {
        // Every field is parsed before any check; empty or non-numeric text is read as 0 so
        // that it reaches the required-field and invalid-value messages below.
        ClientUtil.trimWindowTextFields(this);
        //WorkSheetNumber
        int workSheetNumber = parseField(txtWorkSheetNumber);

        //CurrentPageNumber
        int pageNumber = parseField(txtCurrentPageNumber);

        // The range fields are parsed even in single-page mode, where their values go unused.
        int from = parseField(txtFrom);
        int to = parseField(txtTo);

        // The worksheet number is checked first in both modes; a failed check clears the field,
        // focuses it and returns false without touching data.
        if (workSheetNumber < 1)
        {
            CommonUI.showMessage(this, WareHouseUtil
                    .getString("PhysicalInventoryWorkSheetUpdateUI.InvalidWorkSheetNumber")
                    + " " + txtWorkSheetNumber.getText());
            txtWorkSheetNumber.setText("");
            txtWorkSheetNumber.requestFocus();
            return false;
        }

        if (cbPagesRange.isSelected())
        {
            // The range checks run in this order: from below 1, to below 1, from greater than to,
            // and to beyond the shown page count; each failure clears and focuses the field at
            // fault.
            if (from < 1)
            {
                // Blank text gets the required message and any other text the invalid message, so
                // "abc" parses to 0 but is reported as invalid.
                if (txtFrom.getText().trim().length() == 0)
                {
                    CommonUI
                            .showMessage(
                                    this,
                                    WareHouseUtil
                                            .getString("PhysicalInventoryWorkSheetByCostUIPrintSettingPane.FromPageNumberRequired"));
                }
                else
                {
                    CommonUI.showMessage(this, WareHouseUtil
                            .getString("PhysicalInventoryWorkSheetByCostUIPrintSettingPane.InvalidFromPageNumber",
                                    txtFrom.getText()));
                }

                txtFrom.setText("");
                txtFrom.requestFocus();
                return false;
            }
            else if (to < 1)
            {
                if (txtTo.getText().trim().length() == 0)
                {
                    CommonUI.showMessage(this, WareHouseUtil
                            .getString("PhysicalInventoryWorkSheetByCostUIPrintSettingPane.ToPageNumberRequired"));
                }
                else
                {
                    CommonUI.showMessage(this, WareHouseUtil
                            .getString("PhysicalInventoryWorkSheetByCostUIPrintSettingPane.InvalidToPageNumber",
                                    txtTo.getText()));
                }

                txtTo.setText("");
                txtTo.requestFocus();
                return false;
            }
            else if (from > to)
            {
                // For example, from 5 to 3 is rejected here; since from ≤ to ≤ page count is
                // enforced, from needs no separate upper bound.
                CommonUI.showMessage(this, WareHouseUtil
                        .getString("PhysicalInventoryWorkSheetByCostUIPrintSettingPane.FromPage")
                        + from
                        + WareHouseUtil.getString("PhysicalInventoryWorkSheetByCostUIPrintSettingPane.shouldnotmorethanToPage")
                        + to + "\".");
                txtFrom.setText("");
                txtFrom.requestFocus();
                return false;
            }
            else if (to > parent.navigatePane.getPageCounts())
            {
                CommonUI.showMessage(this, WareHouseUtil
                        .getString("PhysicalInventoryWorkSheetByCostUIPrintSettingPane.ToPage")
                        + to
                        + WareHouseUtil.getString("PhysicalInventoryWorkSheetByCostUIPrintSettingPane.shouldnotmorethanTotalPageCounts")
                        + parent.navigatePane.getPageCounts() + "\".");
                txtTo.setText("");
                txtTo.requestFocus();
                return false;
            }

            // Range mode stores only the numbers, and the generator fetches each page's rows
            // itself.
            data = new int[] { workSheetNumber, from, to };
            return true;
        }
        else
        {
            // Only current page
            if (pageNumber < 1)
            {
                // Same split between required and invalid messages as for the range fields.
                if (txtCurrentPageNumber.getText().trim().length() == 0)
                {
                    CommonUI
                            .showMessage(
                                    this,
                                    WareHouseUtil
                                            .getString("PhysicalInventoryWorkSheetByCostUIPrintSettingPane.CurrentPageNumberRequired"));
                }
                else
                {
                    CommonUI.showMessage(this, WareHouseUtil
                            .getString("PhysicalInventoryWorkSheetByCostUIPrintSettingPane.InvalidCurrentPageNumber",
                                    txtCurrentPageNumber.getText()));
                }

                txtCurrentPageNumber.setText("");
                txtCurrentPageNumber.requestFocus();
                return false;
            }
            else if (pageNumber > parent.navigatePane.getPageCounts())
            {
                CommonUI.showMessage(this, WareHouseUtil
                        .getString("PhysicalInventoryWorkSheetByCostUIPrintSettingPane.Page")
                        + pageNumber
                        + WareHouseUtil
                                .getString("PhysicalInventoryWorkSheetByCostUIPrintSettingPane.shouldnotmorethanTotalPageCounts")
                        + parent.navigatePane.getPageCounts() + "\".");
                txtCurrentPageNumber.setText("");
                txtCurrentPageNumber.requestFocus();
                return false;
            }
            else if ((parent.navigatePane.getPageNumber() + "").equalsIgnoreCase(txtCurrentPageNumber.getText())
                    && (parent.navigatePane.getWorkSheetNumber() + "").equalsIgnoreCase(txtWorkSheetNumber.getText()))
            {
                // When the requested worksheet and page, compared as text, are the ones on screen,
                // the UI's loaded rows are reused without a server call; text such as 03 does not
                // match 3 and takes the server path.
                data = parent.vo;
                return true;
            }
            else
            {
                // Any other page is checked for existence first, so a missing worksheet/page pair
                // is reported and false returned before any rows are fetched.
                boolean isExist = WarehouseServerActionManager.getInstance().isPhysicalWorkSheetPageExist(
                        workSheetNumber, pageNumber);
                if (!isExist)
                {
                    CommonUI
                            .showMessage(
                                    this,
                                    WareHouseUtil
                                            .getString("PhysicalInventoryWorkSheetByCostUIPrintSettingPane.WorkSheetandpagedoesnotexist",
                                                    new String[] { workSheetNumber + "", pageNumber + "" }));
                    return false;
                }
                else
                {
                    // All rows of the page are fetched here, with 0 and Integer.MAX_VALUE as the
                    // last two arguments, and become the generator's vo.
                    data = WarehouseServerActionManager.getInstance().findPhysicalInventoryListResults(workSheetNumber,
                            pageNumber, 0, Integer.MAX_VALUE);
                    return true;
                }
            }
        }
    }
    
    @Override
    public Locale getSelectedLocale()
    {
        // The language chosen in the combo box is handed to the print framework as a Locale.
        return txtLanguage.getSelectedLocale();
    }
    
    @Override
    public String getPrintDialogTitle()
    {
        return WareHouseUtil.getString("PhysicalInventoryWorkSheetUIPrintSettingPane.PhysicalInventoryCountPrint");
    }

}
