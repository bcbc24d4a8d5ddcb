/*
 * Provides an abstract panel for entering a part or tool number, its type, its source and a
 * quantity. Its add button, which Enter inside mainPane is also wired to, validates the entry and
 * then hands off to the subclass's operationAfterCheck. The pick button fills the number and type
 * from a part or tool picker. Tool mode is not kept as a field: isTool reads the part-from combo,
 * so that combo decides both the picker and which registry is searched. The subclass must read
 * getPartPK, getBB2Part and getQuantity inside operationAfterCheck, because the number and
 * quantity fields are cleared right after it returns.
 */
package com.obriren.bb2.gui.sales;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.PartBasicInfo;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.ToolBasicInfo;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ColorStore;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.VersionManager;
import com.obriren.bb2.gui.WindowUtil;
import com.obriren.bb2.gui.base.PartFromComboBox;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.eng.part.PartTypeComboBox;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.man.toolroom.ToolActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.BrowserButton;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public abstract class AddPartItemPane extends JPanel {

    JPanel mainPane = new JPanel();
    JLabel lbPart = new JLabel();
    JPanel quantityPane = new JPanel();
    JPanel pickPartPane = new JPanel();
    JPanel partPane = new JPanel();
    JPanel partFromPane = new JPanel();
    JTextField txtQuantity = new JTextField();
    JPanel jPanel1 = new JPanel();
    JButton btnAddPartItem = new BB2UIButton(IconStore.ADD_ICON);

    JTextField txtPartNumber = new JTextField("");

    JButton btnPickPart = new BrowserButton(IconStore.PICK_PN_ICON);

    Component parent = null;

    JPanel jPanel3 = new JPanel();
    PartFromComboBox txtPartFrom = new PartFromComboBox();
    JPanel jPanel2 = new JPanel();
    JComboBox txtPartType = new PartTypeComboBox();
    /**
     * When false, "NA" is rejected. When true, "NA" skips the existence lookup. It also chooses
     * the label text in init.
     */
    private boolean allowNA = true;
    private boolean allowNegate = false; // allow negative Quantity value

    public AddPartItemPane(Component parent) {
        this(parent, false);
    }

    public AddPartItemPane(Component parent, boolean isTool) {
        this(parent, isTool, true);
    }

    public AddPartItemPane(Component parent, boolean isTool, boolean allowNA) {
        this(parent, isTool, allowNA, false);
    }

    public AddPartItemPane(Component parent, boolean isTool, boolean allowNA, boolean allowNegate) {
        this(parent, isTool, allowNA, allowNegate, true);
    }

    public AddPartItemPane(Component parent, boolean isTool, boolean allowNA, boolean allowNegate, boolean showPartFrom) {
        this.parent = parent;
        this.allowNA = allowNA;
        this.allowNegate = allowNegate;
        // init reads allowNA to build the label, so the flags must be assigned before it runs.
        init();
        // Hiding removes only the panel. txtPartFrom still holds the selection made below, so
        // isTool and getBB2Part keep working.
        if (!showPartFrom) {
            partFromPane.remove(jPanel3);
        }
        // The isTool argument only seeds the combo; afterward isTool() follows whatever the combo
        // shows.
        if (isTool)
            txtPartFrom.setSelectedItem("TOOL ROOM");
        else
            txtPartFrom.setSelectedItem("INVENTORY");
    }

    private void init() {
        txtQuantity.setPreferredSize(new Dimension(50, 22));
        partFromPane.setLayout(new BorderLayout());
        partPane.setLayout(new GridLayout(2, 1));
        quantityPane.setLayout(new GridLayout(2, 1));
        if (allowNA) {
            lbPart.setText(SalesUtil.getString("AddPartItemPane.PartNumber") + " " + SalesUtil.getString("AddPartItemPane.orNA"));
        } else {
            lbPart.setText(SalesUtil.getString("AddPartItemPane.PartNumber"));
        }
        this.setLayout(new BorderLayout());
        mainPane.setLayout(new BorderLayout());
        jPanel1.setLayout(new GridLayout(2, 1));
        btnAddPartItem.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                // The result is ignored because check shows its own messages and clears the fields
                // itself.
                check();
            }
        });

        pickPartPane.setLayout(new BorderLayout());
        btnPickPart.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                pickPart();
            }
        });
        this.setBorder(ClientUtil.createTitleBorder(SalesUtil.getString("AddPartItemPane.AddPartItem"),
                new Insets(-2, 5, 5, 5)));

        jPanel3.setLayout(new GridLayout(2, 0));
        jPanel2.setLayout(new GridLayout(2, 0));
        txtPartType.setPreferredSize(new Dimension(105, 25));

        this.add(mainPane, BorderLayout.CENTER);

        // quantity
        quantityPane.add(new JLabel(SalesUtil.getString("AddPartItemPane.Quantity")), null);
        quantityPane.add(txtQuantity, null);

        // part
        mainPane.add(partPane, BorderLayout.CENTER);
        partPane.add(lbPart, null);
        partPane.add(pickPartPane, null);
        pickPartPane.add(txtPartNumber, BorderLayout.CENTER);
        pickPartPane.add(btnPickPart, BorderLayout.EAST);

        // part type & part from
        mainPane.add(partFromPane, BorderLayout.WEST);
        partFromPane.add(jPanel3, BorderLayout.WEST);
        jPanel3.add(new JLabel(SalesUtil.getString("AddPartItemPane.PartFrom")), null);
        jPanel3.add(txtPartFrom, null);

        partFromPane.add(jPanel2, BorderLayout.CENTER);
        jPanel2.add(new JLabel(SalesUtil.getString("AddPartItemPane.PartType")), null);
        jPanel2.add(txtPartType, null);

        this.add(jPanel1, BorderLayout.EAST);
        jPanel1.add(new JLabel(" "), null);
        jPanel1.add(btnAddPartItem, null);
        mainPane.add(quantityPane, BorderLayout.EAST);
        ClientUtil.setupEnterKey(mainPane, btnAddPartItem);
        if (!VersionManager.isFreeVersion())
            WindowUtil.setBackgroundColor(this, ColorStore.BACKGROUND_ADD_PANE);

        ClientUtil.setupWindow(this);
    }

    private void pickPart() {

        // The picker is chosen by the current part-from combo. A cancelled pick returns null and
        // leaves the fields unchanged.
        if (isTool()) {
            ToolBasicInfo info = ManufacturingUtil.pickToolBasicInfo(this);
            if (info != null) {
                txtPartNumber.setText(info.getPartPk().getPartNumber());
                txtPartType.setSelectedItem(info.getPartPk().getPartType());
            }

        } else {
            PartBasicInfo info = EngineeringUtil.pickPartBasicInfo(this);
            if (info != null) {
                txtPartNumber.setText(info.getPartPk().getPartNumber());
                txtPartType.setSelectedItem(info.getPartPk().getPartType());
            }
        }

    }

    private boolean check() {

        ClientUtil.trimWindowTextFields(this);

        // a leading minus sign is accepted only when negative quantities are allowed
        String pattern = allowNegate ? "^(-)?[0-9]*(\\.[0-9]*)?$" : "^[0-9]*(\\.[0-9]*)?$";

        String pn = txtPartNumber.getText().trim();
        // The part type is the text of the selected combo item, and it is used both for the lookup
        // key and by getPartPK.
        String pa = txtPartType.getSelectedItem().toString();
        String qty = txtQuantity.getText().trim();

        // NA is compared case-insensitively, so "na" and "Na" count too. This test runs before the
        // blank test.
        if (!isAllowNA() && pn.equalsIgnoreCase("na")) {
            CommonUI.showMessage(parent, SalesUtil.getString("AddPartItemPane.NAisnowallowedhere"));
            txtPartNumber.requestFocus();
            return false;
        }

        if (pn.equals("")) {
            CommonUI.showMessage(parent, SalesUtil.getString("AddPartItemPane.Missingpartnumberpleaseinputit"));
            txtPartNumber.requestFocus();
            return false;
        }

        if (qty.equals("")) {
            CommonUI.showMessage(parent, SalesUtil.getString("AddPartItemPane.Missingquantitypleaseinputit"));
            txtQuantity.requestFocus();
            return false;
        }

        if (!qty.matches(pattern)) {
            CommonUI.showMessage(parent, SalesUtil.getString("AddPartItemPane.Invalidquantityquantityshouldbeanonnegativenumber"));
            txtQuantity.requestFocus();
            txtQuantity.selectAll();
            return false;
        }
        // NA entries skip the existence lookup and go straight to the hand-off, with the same
        // clearing afterward.
        if (pn.equalsIgnoreCase("NA")) {
            try {
                operationAfterCheck();
            } catch (Exception ex) {
                // A failing hand-off is printed and shown, yet the fields are still cleared and
                // true is returned.
                ex.printStackTrace();
                CommonUI.showException(parent, ex);
            }
            txtPartNumber.setText(null);
            txtQuantity.setText(null);
            return true;
        }

        // check part number
        if (!pn.equalsIgnoreCase("NA") && !isTool() && !PartActionManager.isPartExistent(new PartPK(pn, pa))) {
            CommonUI.showMessage(parent, SalesUtil.getString("AddPartItemPane.Part") + pn + SalesUtil.getString("AddPartItemPane.doesnotexist"));
            txtPartNumber.selectAll();
            txtPartNumber.requestFocus();
            return false;
        }
        if (!pn.equalsIgnoreCase("NA") && isTool() && !ToolActionManager.isToolExistent(new PartPK(pn, pa))) {
            CommonUI.showMessage(parent, SalesUtil.getString("AddPartItemPane.Tool") + pn + SalesUtil.getString("AddPartItemPane.doesnotexist"));
            txtPartNumber.selectAll();
            txtPartNumber.requestFocus();
            return false;
        }

        try {
            operationAfterCheck();
        } catch (Exception ex) {
            ex.printStackTrace();
            CommonUI.showException(parent, ex);
        }
        // Clearing happens only after the hand-off, so the subclass getters still see the entered
        // values.
        txtPartNumber.setText(null);
        txtQuantity.setText(null);
        return true;
    }

    /**
     * getPartPK
     *
     * @return PartPK
     */
    public PartPK getPartPK() {
        PartPK pk = new PartPK();
        // The field is trimmed again because public callers may reach this outside check.
        pk.setPartNumber(txtPartNumber.getText().trim());
        pk.setPartType(txtPartType.getSelectedItem().toString());
        return pk;
    }

    public BB2Part getBB2Part() {
        // The source string is taken from the combo as shown, for example "INVENTORY" or "TOOL
        // ROOM".
        return new BB2Part(getPartPK(), txtPartFrom.getSelectedItem().toString());
    }

    /**
     * getQuantity
     *
     * @return BigDecimal
     */
    public BigDecimal getQuantity() {
        String qty = txtQuantity.getText().trim();
        // Parses the trimmed text, so "2.50" gives a BigDecimal with scale 2. The field is empty
        // after check returns, so call this inside operationAfterCheck.
        return new BigDecimal(qty);
    }

    public boolean isTool() {
        String sItem = txtPartFrom.getSelectedItem().toString();
        // The comparison ignores case, matching the value the constructor sets for tool mode.
        return sItem.equalsIgnoreCase("TOOL ROOM");
    }

    /**
     * Called once the entered part and quantity have passed validation.
     */
    public abstract void operationAfterCheck() throws Exception;

    /**
     * @return the allowNA
     */
    public boolean isAllowNA() {
        return allowNA;
    }

}
