/*
 * Provides an abstract titled panel where the user types a BOM number and then opens a BOM tree
 * selection tab for that bill, either with the go-to button or with Enter. The number is checked
 * first: it must not be blank, the bill must exist, and in tool mode a tool list must also exist.
 * On success a BomTreeSelectUI is built with a listener that calls the subclass's
 * operationAfterCheck. The selection getters read from that stored selectUI, which stays null
 * until the first successful check opens the tab.
 */
package com.obriren.bb2.gui.sales;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ColorStore;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.VersionManager;
import com.obriren.bb2.gui.WindowUtil;
import com.obriren.bb2.gui.eng.bom.BomActionManager;
import com.obriren.bb2.gui.eng.bom.BomTreeSelectUI;
import com.obriren.bb2.gui.man.toollist.ToolListActionManager;
import com.obriren.bb2.gui.swing.BrowserButton;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public abstract class AddBomItemPane extends JPanel {

    JPanel mainPane = new JPanel();
    JPanel pickPartPane = new JPanel();
    JPanel partPane = new JPanel();
    JTextField txtBomNumber = new JTextField(7);
    JButton btnGotoBom = new BrowserButton(IconStore.GOTO_ICON);
    Component parent = null;
    BomTreeSelectUI selectUI = null;
    /**
     * showSpare and replace are only passed on to BomTreeSelectUI when the selection tab is
     * created.
     */
    boolean showSpare = true;
    boolean isTool;
    boolean replace = false;

    public AddBomItemPane(Component parent) {
        this(parent, false);
    }

    public AddBomItemPane(Component parent, boolean isTool) {
        this(parent, isTool, true);
    }

    public AddBomItemPane(Component parent, boolean isTool, boolean showSpare) {
        this(parent, isTool, showSpare, false);
    }

    /**
     * The isTool argument is stored, so the tool-list check and the "TOOL ROOM" source follow it.
     */
    public AddBomItemPane(Component parent, boolean isTool, boolean showSpare, boolean replace) {
        this.showSpare = showSpare;
        this.replace = replace;
        this.parent = parent;
        this.isTool = isTool;
        init();
        if (!VersionManager.isFreeVersion())
            WindowUtil.setBackgroundColor(this, ColorStore.BACKGROUND_ADD_PANE);
    }

    private void init() {
        this.setLayout(new BorderLayout());
        this.setBorder(ClientUtil.createTitleBorder(SalesUtil.getString("AddBomItemPane.AddBOMItem"),
                new Insets(0, 5, 5, 5)));
        this.add(mainPane, BorderLayout.CENTER);
        mainPane.setLayout(new BorderLayout());
        mainPane.add(partPane, BorderLayout.SOUTH);
        partPane.setLayout(new GridLayout(2, 1));
        partPane.add(new JLabel(SalesUtil.getString("AddBomItemPane.BomNumber")), null);
        partPane.add(pickPartPane, null);
        pickPartPane.setLayout(new BorderLayout());
        pickPartPane.add(txtBomNumber, BorderLayout.CENTER);
        pickPartPane.add(btnGotoBom, BorderLayout.EAST);
        btnGotoBom.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                doGoToBom();
            }

        });
        btnGotoBom.setToolTipText(SalesUtil.getString("AddBomItemPane.ClicktogotoBOM"));
        // Wires Enter inside mainPane to btnGotoBom, so the key and a click run the same check and
        // open path.
        ClientUtil.setupEnterKey(mainPane, btnGotoBom);
    }

    protected void doGoToBom() {
        if (check())
            showSelectUI();
    }

    private boolean check() {
        // Text is trimmed before reading, so an entry of only spaces becomes "" and is reported as
        // missing.
        ClientUtil.trimWindowTextFields(this);
        String pn = txtBomNumber.getText();
        boolean isTool = isTool();
        if (pn.equals("")) {
            CommonUI.showMessage(parent, SalesUtil.getString("AddBomItemPane.MissingBOMnumberpleaseinputit"));
            txtBomNumber.requestFocus();
            return false;
        }

        // check BOM
        if (!BomActionManager.isBomExistent(getBillPK())) {
            CommonUI.showMessage(parent, SalesUtil.getString("AddBomItemPane.BOM0doesnotexist", pn));
            txtBomNumber.selectAll();
            txtBomNumber.requestFocus();
            return false;
        }

        // check tool list
        if (isTool && !ToolListActionManager.isToolListExistent(getBillPK())) {
            CommonUI.showMessage(parent, SalesUtil.getString("AddBomItemPane.ToolList0doesnotexist", pn));
            txtBomNumber.selectAll();
            txtBomNumber.requestFocus();
            return false;
        }

        // On success the number stays selected, so the next number typed replaces it.
        txtBomNumber.selectAll();
        return true;
    }

    /**
     * getBillPK
     *
     * @return BillPK
     */
    public BillPK getBillPK() {
        // The field is trimmed again because public callers may reach this without check. For an
        // entry " 100-A " the key is number "100-A" with the fixed bill type "P/A".
        ClientUtil.trimWindowTextFields(this);
        BillPK pk = new BillPK();
        pk.setBillNumber(txtBomNumber.getText().trim());
        pk.setBillType("P/A");
        return pk;
    }

    public boolean isTool() {
        return isTool;
    }

    private void showSelectUI() {
        ActionListener l = new ActionListener() {

            public void actionPerformed(ActionEvent event) {
                try {
                    // Failures from the subclass are shown to the user instead of escaping the
                    // listener.
                    operationAfterCheck();
                } catch (Exception e) {
                    ClientUtil.showException(AddBomItemPane.this, e);
                }
            }

        };
        selectUI = new BomTreeSelectUI(getBillPK(), l, showSpare, replace);
        selectUI.setTitle(getTitle());
        // The part source follows the isTool flag given at construction.
        selectUI.setPartFrom(isTool ? "TOOL ROOM" : "INVENTORY");
        // Each successful check builds a new selectUI, replacing the earlier reference that the
        // getters use.
        MainUI.getInstance().showTab(selectUI);
    }

    public Map getSelectedItem() {
        return selectUI.getSelectedItem();
    }

    public LinkedHashMap<BB2Part, BigDecimal> getSelectedBB2PartItem() {
        return selectUI.getSelectedBB2PartItem();
    }

    public LinkedHashMap<BB2Part, String> getSelectedBB2Replacement() {
        return selectUI.getSelectedBB2Replacement();
    }

    public BomTreeSelectUI getSelectUI() {
        return selectUI;
    }

    /**
     * Called once the selection in the BOM tree has been confirmed.
     */
    public abstract void operationAfterCheck() throws Exception;

    public String getTitle() {
        return SalesUtil.getString("AddBomItemPane.AddBOM");
    }

}
