/*
 * Builds the print options pane for the pick list of one work order item, where the user can type
 * a WO and item number. The constructor runs init to create the fields, fills WO and item from the
 * parent PickListForWOUI's current record, and registers five controls as print options.
 * checkInputAndGetData either reuses the parent's loaded record or asks the warehouse server for a
 * pick list result for the typed key. getPrintFileName uses the typed WO number.
 */
package com.obriren.bb2.gui.ware.picklist;

import com.obriren.bb2.common.WorkOrderItemPK;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.NumberTextField;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.YesNoComboBox;
import com.obriren.bb2.gui.ware.WareHouseUtil;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.Locale;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class WorkOrderPicklistPrintSettingPane extends PrintSettingPane {

    private LanguageComboBox txtLanguage;
    JComboBox txtParts;
    private JTextField txtItemNum;
    private JTextField txtWoNum;
    private JLabel lbNotShowQtyPick = new JLabel(
            WareHouseUtil.getString("WorkOrderPicklistPrintSettingPane.NotShowQtyPick")+":");
    JCheckBox jcbNotShowQtyPick = new JCheckBox();

    YesNoComboBox cbPrintSummary = new YesNoComboBox(false);

    JLabel lbPrintTimes = new JLabel(WorkOrderUtil.getString("WorkOrderPicklistPrintSettingPane.PrintTimes"));
    NumberTextField txtPickTimes = new NumberTextField();

    JLabel lbPrintComments = new JLabel(WareHouseUtil.getString("WorkOrderPicklistPrintSettingPane.PrintComments"));
    YesNoComboBox cbPrintComments = new YesNoComboBox();
    YesNoComboBox cbPrintPrivateNote = new YesNoComboBox(false);
    JLabel lbPrintPrivateNode = new JLabel(WareHouseUtil.getString("WorkOrderPicklistPrintSettingPane.PrintPrivateNote"));

    @Override
    public String getPrintFileName() {
        // Uses the WO field text, so the file name follows what is in the field rather than the
        // parent record.
        return txtWoNum.getText();
    }

    @Override
    public boolean checkInputAndGetData() throws Exception {
        ClientUtil.trimWindowTextFields(this);
        //判断是打印当前在主UI中的WO,还是输入的WO
        if (txtItemNum.getText().equalsIgnoreCase(parent.vo.getWoItemPk().getWorkOrderItemNumber()) && 
            txtWoNum.getText().equalsIgnoreCase(parent.vo.getWoItemPk().getWorkOrderNumber()) ) {
            // Reuse path: if the fields hold a100 and 2 while the UI record is A100 item 2,
            // equalsIgnoreCase matches both, so the loaded parent.vo is printed without a server
            // call.
            data = parent.vo;
        } else {
            // WorkOrderItemPK is built with the WO number first and the item number second.
            WorkOrderItemPK itemPk = new WorkOrderItemPK(txtWoNum.getText(), txtItemNum.getText());

            // The lookup is passed BigDecimal.ZERO as its second argument; if either branch leaves
            // data null, the method returns false instead of true.
            data = WarehouseServerActionManager.getInstance().getWoItemPickListResult(itemPk, BigDecimal.ZERO);
        }

        if (data == null) {
            return false;
        }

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
        // Rows are added in this order: WO, item, parts, pick times, language, the not-show check
        // box, summary, comments and private note.
        setLayout(new TableLayout());
        JLabel lblWo = new JLabel();
        lblWo.setText(WareHouseUtil.getString("WorkOrderPicklistPrintSettingPane.WO"));
        add(lblWo);
        txtWoNum = new JTextField();
        add(txtWoNum);

        JLabel lblItem = new JLabel();
        lblItem.setText(WareHouseUtil.getString("WorkOrderPicklistPrintSettingPane.Item"));
        add(lblItem);
        txtItemNum = new JTextField();
        add(txtItemNum);

        JLabel lblParts = new JLabel();
        lblParts.setText(WareHouseUtil.getString("WorkOrderPicklistPrintSettingPane.Parts"));
        add(lblParts);
        txtParts = new JComboBox<>(new String[]{
            WareHouseUtil.getString("WorkOrderPicklistPrintSettingPane.AllParts"),
            WareHouseUtil.getString("WorkOrderPicklistPrintSettingPane.ShortParts")});
        add(txtParts);
        add(lbPrintTimes);
        add(txtPickTimes);
        // Pick times starts at 1 each time the pane is built.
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
        
        add(lbPrintComments);
        add(cbPrintComments);
        add(lbPrintPrivateNode);
        add(cbPrintPrivateNote);

        cbPrintSummary.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // Here summary hides the comment and private note rows, label and combo together,
                // instead of disabling them, and resets both combos to index 1 on every change.
                cbPrintComments.setVisible(!cbPrintSummary.getValue());
                lbPrintComments.setVisible(!cbPrintSummary.getValue());
                cbPrintComments.setSelectedIndex(1);
                cbPrintPrivateNote.setVisible(!cbPrintSummary.getValue());
                lbPrintPrivateNode.setVisible(!cbPrintSummary.getValue());
                cbPrintPrivateNote.setSelectedIndex(1);
                // Showing or hiding rows changes the pane's preferred size, so pack() is called on
                // the window that ClientUtil returns for this pane.
                ClientUtil.getWindowForComponent(WorkOrderPicklistPrintSettingPane.this).pack();
            }
        });

    }

    PickListForWOUI parent = null;

    public WorkOrderPicklistPrintSettingPane(PickListForWOUI forWOUI) {
        super(true);
        parent = forWOUI;
        init();
        // These calls must follow init, because txtWoNum and txtItemNum are only created there.
        // Pre-filling them from the parent record makes checkInputAndGetData take the reuse branch
        // unless the user edits the fields.
        txtWoNum.setText(parent.vo.getWoItemPk().getWorkOrderNumber());
        txtItemNum.setText(parent.vo.getWoItemPk().getWorkOrderItemNumber());
        // Five options are registered; this pane has no combine print option.
        addPrintOption("NOT_SHOW_ONHAND_AND_QTYPICK", jcbNotShowQtyPick);
        addPrintOption("PRINT_SUMMARY", cbPrintSummary);
        addPrintOption("PICK_TIMES", txtPickTimes);
        addPrintOption("PPRINT_COMMENTS", cbPrintComments);
        addPrintOption("PRINT_PRIVATENOTE", cbPrintPrivateNote);
    }
    
    @Override
    protected String getID() {
        // Returns the same ID as the vendor pane.
        return "WOPICKLIST";
    }
    
}
