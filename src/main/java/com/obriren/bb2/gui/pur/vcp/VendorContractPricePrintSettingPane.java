package com.obriren.bb2.gui.pur.vcp;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.TableLayout;

import java.util.Locale;

import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Dialog which let user save VendorContractPrice as PDF hardcopy or/and print it.
 *
 */
public class VendorContractPricePrintSettingPane extends PrintSettingPane {

    //UI fields
    JLabel lbContractNumber=new JLabel(SalesUtil.getString("ContractPricePrintSettingPane.ContractNumber"));
    JTextField txtContractNumber=new JTextField();
    JLabel lbLanguage=new JLabel(SalesUtil.getString("ContractPricePrintSettingPane.Language"));
    LanguageComboBox txtLanguage=new LanguageComboBox();

    VendorContractPriceUI parent;

    /**
     * constructor.
     * @param parent VendorContractPriceUI - parent UI
     */
    public VendorContractPricePrintSettingPane(VendorContractPriceUI parent) {
        // Passes true to the PrintSettingPane constructor; what the flag selects is decided by the
        // superclass.
        super(true);
        this.parent=parent;
        try {
            // A failure while laying out is only printed, so the pane can still open with missing
            // components.
            jbInit();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        //init fields
        txtContractNumber.setText(parent.vo.getContractNumber());
    }

    /**
     * initiate UI.
     */
    private void jbInit() {
        setLayout(new TableLayout());
        add(lbContractNumber, null);
        add(txtContractNumber, null);
        add(lbLanguage, null);
        add(txtLanguage, null);
    }

    /**
     * Check input and fill data. Retrive VO from server if necessary.
     * @return boolean
     * @throws Exception
     */
    public boolean checkInputAndGetData() throws Exception {
        //trim texts
        ClientUtil.trimWindowTextFields(this);

        //check input and fill data in
        if(parent.vo.getContractNumber().equalsIgnoreCase(txtContractNumber.getText())) {
           // The number typed matches the open contract (case ignored), so the VO already on
           // screen is printed without a server call.
           data=parent.vo;
           return true;
        }
        else {
           // Any other number is fetched from the server; a null result means no such contract and
           // the dialog stays open.
           data=PurchasingServerActionManager.getInstance().getVendorContractPriceById(txtContractNumber.getText());
           if(data!=null) return true;
           else {
               CommonUI.showMessage(this, SalesUtil.getString("ContractPricePrintSettingPane.CustomerContractPrice") + txtContractNumber.getText() + " does not exist.");
               return false;
           }
        }
    }

    /**
     * @return String - title.
     */
    public String getPrintDialogTitle() {
        return SalesUtil.getString("ContractPricePrintSettingPane.VendorContractPrice");
    }

    /**
     * @return String - print file name.
     */
    public String getPrintFileName() {
       // The print file is named after the contract number as typed and trimmed, not the number of
       // the VO that is printed.
       return txtContractNumber.getText();
    }

    /**
     * @return Locale - selected language.
     */
    public Locale getSelectedLocale() {
        // The locale comes from the language combo; this is the language the printout uses.
        return txtLanguage.getSelectedLocale();
    }
}
