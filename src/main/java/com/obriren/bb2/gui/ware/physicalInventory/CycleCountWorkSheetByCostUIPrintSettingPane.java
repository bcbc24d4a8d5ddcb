/*
 * Presents the print options for a cycle count worksheet with average cost: worksheet number,
 * either the current page or a from/to range, whether to show on-hand and physical count columns,
 * and the language. checkInputAndGetData checks these entries in a fixed order and then stores the
 * data the print generator reads. For a range that data is an int array, and for one page it is
 * the list result, reused from the parent screen when nothing has changed. The generator also
 * reads the check box and both yes/no boxes directly, so changing them here changes which columns
 * and widths it uses.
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

public class CycleCountWorkSheetByCostUIPrintSettingPane extends PrintSettingPane {
   
    TableLayout layout = new TableLayout();
    
    JLabel lbWorkSheetNumber = new JLabel(WareHouseUtil.getString("PhysicalInventoryWorkSheetByCostUIPrintSettingPane.WorkSheet"));
    JLabel lbCurrentPageNumber = new JLabel();
    /**
     * Ticking this switches editing between the range fields and the current page field, and it
     * chooses the branch in checkInputAndGetData and in every generator method.
     */
    JCheckBox cbPagesRange = new JCheckBox(WareHouseUtil.getString("PhysicalInventoryWorkSheetByCostUIPrintSettingPane.PagesRange"));
    JLabel lbTo = new JLabel(WareHouseUtil.getString("PhysicalInventoryWorkSheetByCostUIPrintSettingPane.To"));
    JLabel lbShowOnhand = new JLabel(WareHouseUtil.getString("PhysicalInventoryWorkSheetByCostUIPrintSettingPane.ShowOnhand"));
    JLabel lbShowPhysicalCount = new JLabel(WareHouseUtil.getString("PhysicalInventoryWorkSheetByCostUIPrintSettingPane.ShowPhysicalInventoryCount"));
    JLabel lbLanguage = new JLabel(WareHouseUtil.getString("PhysicalInventoryWorkSheetByCostUIPrintSettingPane.Language"));

    JPanel rangePane = new JPanel(new GridLayout());
    JPanel toPane = new JPanel(new BorderLayout());

    JTextField txtWorkSheetNumber = new JTextField();
    JTextField txtCurrentPageNumber = new JTextField();
    /**
     * These start read-only, with from set to the parent's current page and to set to its page
     * count, so an unchanged range runs from the current page to the last page.
     */
    JTextField txtFrom = new JTextField(5);
    JTextField txtTo = new JTextField(5);
    YesNoComboBox txtShowOnhand = new YesNoComboBox(false);
    YesNoComboBox txtShowPhysicalCount = new YesNoComboBox(false);
    LanguageComboBox txtLanguage = new LanguageComboBox();
    
    /**
     * This supplies the current page, page count, worksheet number, loaded data and screen table
     * that the checks and the generator compare against.
     */
    CycleCountWorkSheetByCostUI parent;
        
    public CycleCountWorkSheetByCostUIPrintSettingPane(CycleCountWorkSheetByCostUI parent) {
        super(true);
        this.parent = parent;
        init();
        // For page 3 of 7 the label ends in "3/7):", with the closing parenthesis added here.
        lbCurrentPageNumber.setText(WareHouseUtil.getString("PhysicalInventoryWorkSheetByCostUIPrintSettingPane.PageCurrentPage")+parent.pageNumber+"/"+parent.pageCounts+"):");
        txtWorkSheetNumber.setText(parent.workSheetNumber+"");
        txtCurrentPageNumber.setText(parent.pageNumber+"");
        txtFrom.setText(parent.pageNumber+"");
        txtTo.setText(parent.pageCounts+"");
    }

    public int getWorkSheetNumber() {
        // Unlike parsePageInput, this throws NumberFormatException on blank or non-numeric text.
        return new Integer(txtWorkSheetNumber.getText());
     }

    public int getCurrentPageNumber() {
        return new Integer(txtCurrentPageNumber.getText());
    }    

    private void init() {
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
        // Exactly one input mode stays editable: either the from/to pair or the current page
        // field.
        cbPagesRange.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                if (cbPagesRange.isSelected()) {
                    txtFrom.setEditable(true);
                    txtTo.setEditable(true);
                    txtCurrentPageNumber.setEditable(false);
                } else {
                    txtFrom.setEditable(false);
                    txtTo.setEditable(false);
                    txtCurrentPageNumber.setEditable(true);                    
                }
                // This runs after the editable flags change, so it sees the new state of every
                // field.
                ClientUtil.setTextFieldBorder(CycleCountWorkSheetByCostUIPrintSettingPane.this);
            }
        });
    }
    
    /**
     * Worksheet 12 and page 3 give "12.3"; range mode still uses the current page text.
     */
    public String getPrintFileName() {
        return txtWorkSheetNumber.getText()+"."+txtCurrentPageNumber.getText();
    }

    // blank or non-numeric input counts as 0 so the checks below report it
    private int parsePageInput(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Each failed check shows a message, clears the field at fault, focuses it and returns false,
     * so only the first problem found is reported.
     */
    public boolean checkInputAndGetData() throws Exception {        
        ClientUtil.trimWindowTextFields(this);
        // The worksheet number is checked in both modes, before either mode's page checks run.
        int workSheetNumber = parsePageInput(txtWorkSheetNumber.getText());
        int pageNumber = parsePageInput(txtCurrentPageNumber.getText());                
        int from = parsePageInput(txtFrom.getText());
        int to = parsePageInput(txtTo.getText());
                 
        if (workSheetNumber <1) {
            CommonUI.showMessage(this, WareHouseUtil.getString("PhysicalInventoryWorkSheetByCostUIPrintSettingPane.InvalidWorkSheetNumber") + " "+txtWorkSheetNumber.getText());
	    txtWorkSheetNumber.setText("");
            txtWorkSheetNumber.requestFocus();
            return false;
        }

        // The range checks need from ≥ 1, to ≥ 1, from ≤ to and to ≤ pageCounts, which together
        // also keep from within the page count; with 7 pages, from 5 to 3 fails the third check
        // and from 2 to 9 fails the fourth.
        if (cbPagesRange.isSelected()) {
            if (from < 1) {
        	// A blank field and a non-numeric field both parse to 0, so the raw text decides
        	// between the "required" message and the "invalid" message.
        	if (txtFrom.getText().trim().length() ==0) {
        	    CommonUI.showMessage(this, WareHouseUtil.getString("PhysicalInventoryWorkSheetByCostUIPrintSettingPane.FromPageNumberRequired"));
        	} else {
                    CommonUI.showMessage(this, WareHouseUtil.getString("PhysicalInventoryWorkSheetByCostUIPrintSettingPane.InvalidFromPageNumber", txtFrom.getText()));
        	}
                txtFrom.setText("");
                txtFrom.requestFocus();
                return false;
            } else if (to < 1) {
        	if (txtTo.getText().trim().length() ==0) {
        	    CommonUI.showMessage(this, WareHouseUtil.getString("PhysicalInventoryWorkSheetByCostUIPrintSettingPane.ToPageNumberRequired"));
        	} else {
                    CommonUI.showMessage(this, WareHouseUtil.getString("PhysicalInventoryWorkSheetByCostUIPrintSettingPane.InvalidToPageNumber", txtTo.getText()));
        	}
                txtTo.setText("");
                txtTo.requestFocus();
                return false;
            } else if (from > to) {
                CommonUI.showMessage(this, WareHouseUtil.getString("PhysicalInventoryWorkSheetByCostUIPrintSettingPane.FromPage") + from + 
                				WareHouseUtil.getString("PhysicalInventoryWorkSheetByCostUIPrintSettingPane.shouldnotmorethanToPage") + to + "\".");
        	txtFrom.setText("");
        	txtFrom.requestFocus();
        	return false;
            } else if (to > parent.pageCounts) {
        	CommonUI.showMessage(this, WareHouseUtil.getString("PhysicalInventoryWorkSheetByCostUIPrintSettingPane.ToPage") + to + 
        					WareHouseUtil.getString("PhysicalInventoryWorkSheetByCostUIPrintSettingPane.shouldnotmorethanTotalPageCounts") + parent.pageCounts + "\".");
        	txtTo.setText("");
        	txtTo.requestFocus();
        	return false;
            }
            
            // No server existence check runs for a range; the generator fetches each page itself.
            data = new int[] { workSheetNumber, from, to };
        } else {
            // For a single page the value must lie between 1 and the parent's page count.
            if (pageNumber < 1) {
        	if (txtCurrentPageNumber.getText().trim().length() ==0) {
        	    CommonUI.showMessage(this, WareHouseUtil.getString("PhysicalInventoryWorkSheetByCostUIPrintSettingPane.CurrentPageNumberRequired"));
        	} else {
                    CommonUI.showMessage(this, WareHouseUtil.getString("PhysicalInventoryWorkSheetByCostUIPrintSettingPane.InvalidCurrentPageNumber", txtCurrentPageNumber.getText()));
        	}
                txtCurrentPageNumber.setText("");
                txtCurrentPageNumber.requestFocus();
                return false;
            } else if (pageNumber > parent.pageCounts) {
        	CommonUI.showMessage(this, WareHouseUtil.getString("PhysicalInventoryWorkSheetByCostUIPrintSettingPane.Page") + pageNumber + 
        					WareHouseUtil.getString("PhysicalInventoryWorkSheetByCostUIPrintSettingPane.shouldnotmorethanTotalPageCounts") + parent.pageCounts + "\".");
        	txtCurrentPageNumber.setText("");
        	txtCurrentPageNumber.requestFocus();
        	return false;
            }        	
            // The comparison is on text, so if the worksheet and page match what the parent shows,
            // its data is reused without a server call; "03" does not equal "3" and so goes on to
            // the lookup.
            if ((parent.pageNumber+"").equalsIgnoreCase(txtCurrentPageNumber.getText()) && (parent.workSheetNumber+"").equalsIgnoreCase(txtWorkSheetNumber.getText())){
        	data = parent.vo;
                return true;
            }        	
            // This guards the fetch below, so a worksheet and page that do not exist give a
            // message rather than an empty print.
            boolean isExist = WarehouseServerActionManager.getInstance().isCycleWorkSheetPageExist(workSheetNumber, pageNumber);  
            if (!isExist) {
                CommonUI.showMessage(this, WareHouseUtil.getString("PhysicalInventoryWorkSheetByCostUIPrintSettingPane.WorkSheetandpagedoesnotexist", new String[]{ workSheetNumber+"", pageNumber+""}));
                return false;                
            }
            // The result becomes the data that the generator passes to installTableData.
            data = WarehouseServerActionManager.getInstance().findCycleCountListResultsWithAvgCost(workSheetNumber, pageNumber, 0, Integer.MAX_VALUE);
        }
        
        return true;
    }


    @Override
    public Locale getSelectedLocale() {
        // The locale comes from the language box added in init.
        return txtLanguage.getSelectedLocale();
    }

    @Override
    public String getPrintDialogTitle() {
	return WareHouseUtil.getString("PhysicalInventoryWorkSheetByCostUIPrintSettingPane.PhysicalInventoryCountWithAvgCostPrint");
    }
}
