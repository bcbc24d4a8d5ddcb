/*
 * A form that creates a new physical inventory worksheet. The constructor lays out the fields and
 * pre-fills the last and next worksheet numbers from the server. add() checks that the new number
 * is an integer, then sends it to takeInitPhysicalInventory along with the description, the sort
 * order and two yes/no flags. After a successful add, getFollowingUI returns the worksheet search
 * result view.
 */
package com.obriren.bb2.gui.ware.physicalInventory;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.YesNoComboBox;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.GridLayout;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class PhysicalInventoryAddPane extends AddActionPane {
    /**
     * Read-only display of the previous worksheet number, derived from the next number in the
     * constructor.
     */
    JTextField txtLast = new JTextField(5);
    YesNoComboBox cbAddZeroLocation = new YesNoComboBox();
    YesNoComboBox cbZeroNewCount = new YesNoComboBox(false);
    JTextField txtNew = new JTextField();
    JRadioButton rbOrderByPartNo = new JRadioButton(WareHouseUtil.getString("PhysicalInventoryAddPane.Part"));
    /**
     * The location option starts selected, so the default sort is by location.
     */
    JRadioButton rbOrderByLocate = new JRadioButton(WareHouseUtil.getString("PhysicalInventoryAddPane.Location"), true);
    JTextArea txtDescription = new JTextArea();

    public PhysicalInventoryAddPane() {
        txtLast.setEditable(false);
        txtDescription.setLineWrap(true);
        txtDescription.setRows(3);
        setLayout(new TableLayout());
        add(new JLabel(WareHouseUtil.getString("PhysicalInventoryAddPane.LastWorkSheetNumber")));
        add(txtLast);
        add(new JLabel(ClientUtil.getRequisiteLabelString(WareHouseUtil.getString("PhysicalInventoryAddPane.NewWorkSheetNumber"))));
        add(txtNew);
        add(new JLabel(WareHouseUtil.getString("PhysicalInventoryAddPane.AddLocationwithZero")));
        add(cbAddZeroLocation);
        add(new JLabel(WareHouseUtil.getString("PhysicalInventoryAddPane.SetPhysicalInventoryCountToZero")));
        add(cbZeroNewCount);
        add(new JLabel(WareHouseUtil.getString("PhysicalInventoryAddPane.OrderBy")));
        JPanel orderByPane = new JPanel(new GridLayout());
        orderByPane.add(rbOrderByPartNo);
        orderByPane.add(rbOrderByLocate);
        add(orderByPane);
        add(new JLabel(WareHouseUtil.getString("PhysicalInventoryAddPane.Description")));
        add(new JScrollPane(txtDescription));
        // Grouping makes the two sort options mutually exclusive.
        ButtonGroup group = new ButtonGroup();
        group.add(rbOrderByPartNo);
        group.add(rbOrderByLocate);
        // Init Last and New txt
        int lastNumber = 0;
        int newNumber = 1;
        try {
            Integer number = WarehouseServerActionManager.getInstance().getNextPhysicalWorkSheetNumber();
            if (number != null) {
                newNumber = number.intValue();
                lastNumber = newNumber - 1;
            }
        } catch (ServerActionException e) {
            ClientUtil.showException(this, e);
        }
        txtLast.setText(lastNumber + "");
        txtNew.setText(newNumber + "");
    }

    /**
     * Returns false without calling the server when the new number is not an integer. Exceptions
     * from the server call propagate to the caller.
     */
    public boolean add() throws Exception {
        if (!ClientUtil.isInteger(WareHouseUtil.getString("PhysicalInventoryAddPane.NewNumber"), txtNew, this)) {
            return false;
        }
        String orderBy;
        // Maps the selected radio button to the sort key "PART_NO" or "LOCATION".
        if (rbOrderByPartNo.isSelected()) {
            orderBy = "PART_NO";
        } else {
            orderBy = "LOCATION";
        }
        // getStringNumber converts the text before Integer.valueOf, so the value sent is the
        // checked field content.
        WarehouseServerActionManager.getInstance().takeInitPhysicalInventory(Integer.valueOf(ClientUtil.getStringNumber(txtNew.getText())),
                txtDescription.getText(), orderBy, cbAddZeroLocation.getValue(),
                cbZeroNewCount.getValue());
        return true;
    }

    /**
     * Creates a fresh search page and returns its result view as the screen shown after adding.
     */
    public ClientUI getFollowingUI() throws Exception {
        return new PhysicalInventoryHomePageSearchWorkSheet().getSearchResultUI();
    }
}
