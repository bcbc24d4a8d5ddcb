/*
 * Print settings pane for an RMA, where the user picks the RMA number, whether to print private
 * notes, and the language. checkInputAndGetData resolves the number into the pane's data. It
 * reuses the RMA open in RmaUI when the number matches and asks the server otherwise.
 * RmaPrintGenerator then reads that data and the notes and language fields.
 */
package com.obriren.bb2.gui.sales.rma;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.YesNoComboBox;

import java.util.Locale;

import javax.swing.JLabel;
import javax.swing.JTextField;

public class RmaPrintSettingPane extends PrintSettingPane {
    RmaUI parent = null;
    TableLayout layout = new TableLayout(30, 20);

    JLabel jLabel2 = new JLabel(SalesUtil.getString("RmaPrintSettingPane.PrintPrivateNotes"));
    /**
     * Starts set to false, so private notes are left out unless the user turns them on.
     */
    YesNoComboBox txtPrintPrivateNotes = new YesNoComboBox(false);
    JLabel jLabelNO = new JLabel(SalesUtil.getString("RmaPrintSettingPane.RMA"));
    JTextField txtRmaNO = new JTextField();
    JLabel lbLanguage = new JLabel(SalesUtil.getString("RmaPrintSettingPane.Language"));
    LanguageComboBox txtLanguage = new LanguageComboBox();

    public RmaPrintSettingPane(RmaUI parent) {
        super(true);
        this.parent = parent;
        init();
        // Prefilled with the open RMA's number, so printing the current RMA needs no server
        // lookup.
        txtRmaNO.setText(parent.vo.getRmaNumber());
    }

    private void init() {
        this.setLayout(layout);
        add(jLabelNO);
        add(txtRmaNO);
        add(jLabel2, null);
        add(txtPrintPrivateNotes);
        add(lbLanguage);
        add(txtLanguage);
    }

    public boolean checkInputAndGetData() throws Exception {
        // Text fields are trimmed first, so stray spaces do not defeat the match or the lookup.
        ClientUtil.trimWindowTextFields(this);
        // A case-insensitive match reuses the RMA already loaded in RmaUI, e.g. "rma100" matches
        // "RMA100", and nothing is fetched from the server.
        if (parent.vo.getRmaNumber().equalsIgnoreCase(txtRmaNO.getText())) {
            data = parent.vo;
            return true;
        }

        // A null result means no RMA has that number; the user is told, and false keeps the print
        // from going ahead.
        data = SalesServerActionManager.getInstance().findRmaById(txtRmaNO.getText());
        if (data != null)
            return true;

        CommonUI.showMessage(this, SalesUtil.getString("RmaPrintSettingPane.RMAdoesnotexist", txtRmaNO.getText()));
        return false;
    }

    public String getPrintDialogTitle() {
        return SalesUtil.getString("RmaPrintSettingPane.ReturnMaterialAuthorizationPrint");
    }

    public Locale getSelectedLocale() {
        return txtLanguage.getSelectedLocale();
    }

    public String getPrintFileName() {
        // The output file is named from the trimmed RMA number as typed in the field.
        return txtRmaNO.getText();
    }
}
