/*
 * Collects the filter for the stock transaction print: date range, part number, part type and
 * output language. It is prefilled from the parent screen's current VO. checkInputAndGetData turns
 * the edited fields into the StockTransactionVO stored in data, reusing the parent's VO when
 * nothing changed and otherwise loading part info from the server.
 */
package com.obriren.bb2.gui.ware.warehouse;

import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.StockTransactionPartInfoResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.eng.part.PartTypeComboBox;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.Locale;

import javax.swing.JLabel;
import javax.swing.JTextField;

public class StockTransactionUIPrintSettingPane extends PrintSettingPane {

    JLabel lbFrom = new JLabel();
    JLabel lbTo = new JLabel();
    JLabel lbPartNumber = new JLabel();
    JLabel lbPartType = new JLabel();
    JLabel lbLanguage = new JLabel();
    /**
     * Defaults to ClientUtil.getMonthFirstDay(), but the constructor then replaces both dates with
     * the parent's range.
     */
    JDatePicker txtFrom =new JDatePicker(ClientUtil.getMonthFirstDay());
    JDatePicker txtTo =new JDatePicker();
    JTextField txtPartNumber = new JTextField();
    PartTypeComboBox txtPartType = new PartTypeComboBox();
    LanguageComboBox txtLanguage = new LanguageComboBox();
    StockTransactionUI parent;
    
    public StockTransactionUIPrintSettingPane(StockTransactionUI parent) {
        super(true);
        this.parent = parent;
        // An exception from init is only printed. Construction goes on and the fields are still
        // filled from the parent's VO.
        try {
            init();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The part type combo box is prefilled with the parent's part type.
        txtPartNumber.setText(parent.vo.getPartPk().getPartNumber());
        txtPartType.setSelectedItem(parent.vo.getPartPk().getPartType());
        txtFrom.setSelectedDate(parent.vo.getFrom());
        txtTo.setSelectedDate(parent.vo.getTo());
    }
    
    private void init() {
        // Components are added as label-then-field pairs in this order: from, to, part, part type,
        // language.
        this.setLayout(new TableLayout());
        
        lbFrom.setText(WareHouseUtil.getString("StockTransactionUIPrintSettingPane.From"));
        lbTo.setText(WareHouseUtil.getString("StockTransactionUIPrintSettingPane.To"));
        lbPartNumber.setText(WareHouseUtil.getString("StockTransactionUIPrintSettingPane.Part"));
        lbPartType.setText(WareHouseUtil.getString("StockTransactionUIPrintSettingPane.PartType"));
        lbLanguage.setText(WareHouseUtil.getString("StockTransactionUIPrintSettingPane.Language"));
        this.add(lbFrom);
        this.add(txtFrom);
        this.add(lbTo);
        this.add(txtTo);
        this.add(lbPartNumber);
        this.add(txtPartNumber);
        this.add(lbPartType);
        this.add(txtPartType);
        this.add(lbLanguage);
        this.add(txtLanguage);
    }
    

    @Override
    public String getPrintFileName() {
        return txtPartNumber.getText();
    }

    @Override
    public boolean checkInputAndGetData() throws Exception {
        // Trimming runs first, so spaces around the part number do not make the new key differ
        // from the parent's.
        ClientUtil.trimWindowTextFields(this);
        PartPK pk = new PartPK(txtPartNumber.getText(), txtPartType.getSelectedItem().toString());
        // A date matches when equals holds, or when both references are the same, which covers
        // both being null. For example, a parent with a null to date and a cleared to field
        // matches, while a to date picked in the field against a null parent date does not and
        // forces a server lookup.
        if(
                parent.vo.getPartPk().equals(pk) 
                &&
                (
                        (txtFrom.getSelectedDate() != null && txtFrom.getSelectedDate().equals(parent.vo.getFrom()))
                        ||
                        (txtFrom.getSelectedDate() == parent.vo.getFrom())
                )
                &&
                (
                        (txtTo.getSelectedDate() != null && txtTo.getSelectedDate().equals(parent.vo.getTo()))
                        ||
                        (txtTo.getSelectedDate() == parent.vo.getTo())
                )
            ) 
        {
            // No server call on this path, and the parent's VO object itself becomes data.
            data = parent.vo;
            return true;
        }
        // Reached only when the part key or a date changed. A null result means the part was not
        // found: the method shows the message, returns false and leaves data unchanged.
        StockTransactionPartInfoResult result = WarehouseServerActionManager.getInstance().getStockTransactionPartInfoResultByPartPk(pk);
        if(result != null) {
            data = new StockTransactionVO(result, txtFrom.getSelectedDate(), txtTo.getSelectedDate());  
            return true;
        }
        CommonUI.showMessage(this, WareHouseUtil.getString("StockTransactionUIPrintSettingPane.Part") + " " + txtPartNumber.getText()+ " " + WareHouseUtil.getString("StockTransactionUIPrintSettingPane.doesnotexist"));
        return false;
    }

    @Override
    public Locale getSelectedLocale() {
        return txtLanguage.getSelectedLocale();
    }
    
    @Override
    public String getPrintDialogTitle() {
        return WareHouseUtil.getString("StockTransactionUIPrintSettingPane.StockTransactionReport");
    }
}
