/*
 * Builds the print options pane for work order pick lists grouped by vendor. init adds label and
 * control pairs to a TableLayout, and the constructor then registers six controls with
 * addPrintOption under fixed keys. Two listeners link the combine print and summary choices to the
 * comment, private note and summary choices. Nothing to print is typed in here:
 * checkInputAndGetData takes the rows selected in the owning PickListForWOByVendorUI table, and
 * the file name comes from that UI's vendor id.
 */
package com.obriren.bb2.gui.ware.picklist;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.swing.NumberTextField;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.YesNoComboBox;
import com.obriren.bb2.gui.ware.WareHouseUtil;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;

public class WorkOrderPicklistByVendorPrintSettingPane extends PrintSettingPane {

    private LanguageComboBox txtLanguage;
    JComboBox txtParts;
    private JLabel lbNotShowQtyPick = new JLabel(
            WareHouseUtil.getString("WorkOrderPicklistPrintSettingPane.NotShowQtyPick")+":");
    JCheckBox jcbNotShowQtyPick = new JCheckBox();

    YesNoComboBox cbPrintSummary = new YesNoComboBox(false);
    JLabel lbPrintPrivateNode = new JLabel(WareHouseUtil.getString("WorkOrderPicklistPrintSettingPane.PrintPrivateNote"));
    JLabel lbPrintComments = new JLabel(WareHouseUtil.getString("WorkOrderPicklistPrintSettingPane.PrintComments"));
    JLabel lbPrintTimes = new JLabel(WorkOrderUtil.getString("WorkOrderPicklistPrintSettingPane.PrintTimes"));
    NumberTextField txtPickTimes = new NumberTextField();

    YesNoComboBox cbPrintComments = new YesNoComboBox(false);
    YesNoComboBox cbPrintPrivateNote = new YesNoComboBox(false);
    YesNoComboBox cbCombinePrint = new YesNoComboBox(false);

    @Override
    public String getPrintFileName() {
        // Reads parent.vo's vendor id at call time, so the name follows whichever vendor record
        // the owning UI holds at that moment.
        return parent.vo.getVendorId();
    }

    @Override
    public boolean checkInputAndGetData() throws Exception {
        ClientUtil.trimWindowTextFields(this);
        // The selected rows of the owning table become the print data; the method never returns
        // false, so an empty selection is not rejected at this point.
        data = parent.table.getSelectedObjects();
        return true;
    }

    @Override
    public Locale getSelectedLocale() {
        return txtLanguage.getSelectedLocale();
    }

    @Override
    public String getPrintDialogTitle() {
        return WareHouseUtil.getString("WorkOrderPicklistPrintSettingPane.WorkOrderPickListPrint");
    }

    private void init() {
        setLayout(new TableLayout());

        JLabel lblParts = new JLabel();
        lblParts.setText(WareHouseUtil.getString("WorkOrderPicklistPrintSettingPane.Parts"));
        add(lblParts);
        txtParts = new JComboBox<>(new String[]{
            WareHouseUtil.getString("WorkOrderPicklistPrintSettingPane.AllParts"),
            WareHouseUtil.getString("WorkOrderPicklistPrintSettingPane.ShortParts")});
        add(txtParts);
        add(lbPrintTimes);
        add(txtPickTimes);
        // Pick times is reset to 1 each time the pane is built.
        txtPickTimes.setText("1");

        JLabel lblLanguage = new JLabel();
        lblLanguage.setText(WareHouseUtil.getString("WorkOrderPicklistPrintSettingPane.Language"));
        add(lblLanguage);
        txtLanguage = new LanguageComboBox();
        add(txtLanguage);
        
        add(lbNotShowQtyPick);
        add(jcbNotShowQtyPick);
        add(new JLabel(WareHouseUtil.getString("WorkOrderPicklistPrintSettingPane.PrintSummary")));
        add(cbPrintSummary);
        
        add(new JLabel(WareHouseUtil.getString("WorkOrderPicklistPrintSettingPane.CombinePrint")));
        add(cbCombinePrint);
        add(lbPrintComments);
        add(cbPrintComments);
        add(lbPrintPrivateNode);
        add(cbPrintPrivateNote);
        cbCombinePrint.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // When combine print is on, b is false and the comment, private note and summary
                // choices are disabled; switching it off enables all three again.
                boolean b = !cbCombinePrint.getValue();
                
                cbPrintComments.setEnabled(b);
                cbPrintPrivateNote.setEnabled(b);
                cbPrintSummary.setEnabled(b);
            }
        });

        cbPrintSummary.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // A change to summary disables the comment and private note choices when summary
                // is on and enables them when it is off; in both cases it resets both choices to
                // index 1, so any earlier pick is discarded.
                cbPrintComments.setEnabled(!cbPrintSummary.getValue());
                cbPrintComments.setSelectedIndex(1);
                cbPrintPrivateNote.setEnabled(!cbPrintSummary.getValue());
                cbPrintPrivateNote.setSelectedIndex(1);
            }
        });
    }
    
    @Override
    protected String getID() {
        // Returns the same ID, WOPICKLIST, as WorkOrderPicklistPrintSettingPane.
        return "WOPICKLIST";
    }

    PickListForWOByVendorUI parent = null;

    public WorkOrderPicklistByVendorPrintSettingPane(PickListForWOByVendorUI forWOUI) {
        super(true);
        // parent must be set here because getPrintFileName and checkInputAndGetData both
        // dereference it.
        parent = forWOUI;
        init();
        // Only these six controls are registered. txtParts is not registered, and the language
        // reaches the print only through getSelectedLocale.
        addPrintOption("NOT_SHOW_ONHAND_AND_QTYPICK", jcbNotShowQtyPick);
        addPrintOption("PRINT_SUMMARY", cbPrintSummary);        
        addPrintOption("PICK_TIMES", txtPickTimes);
        addPrintOption("PPRINT_COMMENTS", cbPrintComments);
        addPrintOption("PRINT_PRIVATENOTE", cbPrintPrivateNote);
        addPrintOption("COMBINE_PRINT", cbCombinePrint);


    }
}
