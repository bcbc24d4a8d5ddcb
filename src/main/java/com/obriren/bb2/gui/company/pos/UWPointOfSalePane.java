/*
 * Editable single step of the point-of-sale update wizard, with the same four fields as the detail
 * view: text fields for print amount and pay method, and picker panes for the per-day difference
 * account and customer ID. setVO loads a PointOfSaleVO into the fields and keeps the reference.
 * beforeLeave validates the fields and writes them back into that same object, so setVO must run
 * before the step is left.
 */
package com.obriren.bb2.gui.company.pos;

import com.obriren.bb2.common.PointOfSaleVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.AccountPickPane;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.UpdateStepPane;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class UWPointOfSalePane extends UpdateStepPane {
    private JPanel centerPane = new JPanel(new TableLayout());
    private JTextField txtPrintAmount = new JTextField();
    private JTextField txtPayMethod = new JTextField();
    private AccountPickPane txtPerDayDiffAccount = new AccountPickPane();
    private AddressBrowserPickPane txtCustomerID = new AddressBrowserPickPane();
    private PointOfSaleVO vo = null;
    
    public UWPointOfSalePane() {
        init();
        
        ClientUtil.setupWindow(this);
    }
    
    private void init() {
        centerPane.add(new JLabel(CompanySettingsUtil.getString("PointOfSaleUI.PrintAmount")), null);
        centerPane.add(txtPrintAmount, null);
        centerPane.add(new JLabel(CompanySettingsUtil.getString("PointOfSaleUI.PayMethod")), null);
        centerPane.add(txtPayMethod, null);
        centerPane.add(new JLabel(CompanySettingsUtil.getString("PointOfSaleUI.PerDayDiffAccount")), null);
        centerPane.add(txtPerDayDiffAccount, null);
        centerPane.add(new JLabel(CompanySettingsUtil.getString("PointOfSaleUI.CustomerID")), null);
        centerPane.add(txtCustomerID, null);
        centerPane.setBorder(BorderFactory.createEmptyBorder(3, 10, 0, 10));
        
        setLayout(new BorderLayout());        
        setTitle(CompanySettingsUtil.getString("CompanySettingHomePage.UpdatePosSetting"));
        add(centerPane, BorderLayout.CENTER);
    }
    
    /**
     * vo must not be null here, because its getters are called without a check, unlike in
     * PointOfSaleUI.setVO.
     */
    public void setVO(PointOfSaleVO vo) {
        this.vo = vo;
        this.txtPrintAmount.setText(vo.getPrintAmount()+"");
        this.txtPayMethod.setText(vo.getPayMethod());
        this.txtPerDayDiffAccount.setText(vo.getPerDayDiffAccount());
        this.txtCustomerID.setText(vo.getCustomerID());
    }    

    public boolean beforeLeave() {
        // Print amount is checked as an integer first so that Integer.valueOf below cannot fail on
        // it; the label text, with its last colon removed, names the field in the message.
        if(!ClientUtil.isInteger(StringUtil.removeLastColon(CompanySettingsUtil.getString("PointOfSaleUI.PrintAmount")), this.txtPrintAmount, this)) {
            return false;
        }
        // The account and customer checks look at each picker's inner text field, and an empty one
        // keeps the wizard on this step; pay method is not checked and may be left empty.
        if(ClientUtil.isNullString(StringUtil.removeLastColon(CompanySettingsUtil.getString("PointOfSaleUI.PerDayDiffAccount")), this.txtPerDayDiffAccount.getTextField(), this)) return false;
        if(ClientUtil.isNullString(StringUtil.removeLastColon(CompanySettingsUtil.getString("PointOfSaleUI.CustomerID")), this.txtCustomerID.getTextField(), this)) return false;

        // Values are written only after every check passes, so a rejected step leaves the VO
        // unchanged.
        vo.setPrintAmount(Integer.valueOf(txtPrintAmount.getText()));
        vo.setPayMethod(txtPayMethod.getText());
        vo.setPerDayDiffAccount(txtPerDayDiffAccount.getText());
        vo.setCustomerID(txtCustomerID.getText());
        
        // Clears the cached setting once the VO holds the edits, then allows the wizard to move
        // on.
        CompanySettingServerActionManager.clearCache();
                
        return true;        
    }
}
