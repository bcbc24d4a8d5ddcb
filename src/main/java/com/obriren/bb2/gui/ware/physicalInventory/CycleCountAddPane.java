/*
 * Provides the form that starts a new cycle count worksheet. The constructor lays out the labelled
 * fields and marks the worksheet number and part class as required. It also asks the warehouse
 * server for the next cycle worksheet number, shows that number as the new one and the number
 * before it as the last one. add() checks the input, turns the order-by radio buttons and the
 * zero-location combo into plain values, puts everything into a TakeCycleCountAgent and passes
 * that agent to takeInitCycleCount. getFollowingUI then gives the worksheet search results.
 */
package com.obriren.bb2.gui.ware.physicalInventory;

import com.obriren.bb2.common.TakeCycleCountAgent;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.YesNoComboBox;
import com.obriren.bb2.gui.ware.WareHouseUtil;
import com.obriren.bb2.gui.ware.physicalInventory.cyclecount.PartClassComboBox;

import java.awt.GridLayout;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class CycleCountAddPane extends AddActionPane {

    JLabel      lbLast      = new JLabel(WareHouseUtil
                                    .getString("PhysicalInventoryAddPane.LastWorkSheetNumber"));
    /**
     * Display only, because the constructor makes it non-editable; it shows the number before the
     * proposed new one.
     */
    JTextField  txtLast     = new JTextField(5);
    JLabel      lbNew       = new JLabel(WareHouseUtil
                                    .getString("PhysicalInventoryAddPane.NewWorkSheetNumber"));
    JLabel      lbZero      = new JLabel(WareHouseUtil
                                    .getString("PhysicalInventoryAddPane.AddLocationwithZero"));
    /**
     * add() reads this by comparing the text of its selected item with "Yes", ignoring case.
     */
    YesNoComboBox comboZero = new YesNoComboBox();

    JTextField  txtNew      = new JTextField();
    JLabel      lbPartClass = new JLabel(WareHouseUtil.getString("PhysicalInventoryHomePageSearchPartClassInfo.PartClass"));
    PartClassComboBox txtPartClass = new PartClassComboBox();
    
    
    JLabel      lbOrderBy     = new JLabel(WareHouseUtil
                                         .getString("PhysicalInventoryAddPane.OrderBy"));
    JRadioButton rbOrderByPartNo = new JRadioButton(WareHouseUtil
                                         .getString("PhysicalInventoryAddPane.Part"));
    /**
     * Selected from the start, so orderBy is LOCATION unless the user picks the part button.
     */
    JRadioButton rbOrderByLocate = new JRadioButton(WareHouseUtil
                                         .getString("PhysicalInventoryAddPane.Location"),true);
    JLabel      lbDescription = new JLabel(WareHouseUtil
                                         .getString("PhysicalInventoryAddPane.Description"));
    JTextArea   txtDescription = new JTextArea();
    
    public CycleCountAddPane() {
        super();
        txtLast.setEditable(false);
        txtDescription.setLineWrap(true);
        txtDescription.setRows(3);
        setLayout(new TableLayout());

        add(lbLast);
        add(txtLast);
        add(lbNew);
        add(txtNew);
        add(lbZero);
        add(comboZero);
        add(lbPartClass);
        add(txtPartClass);
        add(lbOrderBy);
        // Starts with an empty selection, so add() rejects the form until a real part class is
        // chosen.
        txtPartClass.setSelectedItem("");
        JPanel orderByPane = new JPanel(new GridLayout());
        orderByPane.add(rbOrderByPartNo);
        orderByPane.add(rbOrderByLocate);
        add(orderByPane);
        add(lbDescription);
        add(new JScrollPane(txtDescription));
        
        // The group makes the two order-by buttons mutually exclusive; exactly one stays selected
        // because the location button starts selected.
        ButtonGroup group = new ButtonGroup();
        group.add(rbOrderByPartNo);
        group.add(rbOrderByLocate);

        ClientUtil.setRequisiteLabel(lbNew);
        ClientUtil.setRequisiteLabel(lbPartClass);
        // These defaults are kept when the server returns null or throws, giving last 0 and new 1.
        // If the server returns 42, the form shows new 42 and last 41.
        int lastNumber  = 0;
        int newNumber   = 1;
        try {
            Integer number     = WarehouseServerActionManager.getInstance()
                    .getNextCycleWorkSheetNumber();

            if (number != null) {
                newNumber   = number;
                lastNumber  = number - 1;
            }
        } catch (ServerActionException e) {
            // A server failure is only shown to the user; the pane is still built with the default
            // numbers.
            ClientUtil.showException(this,e);
        }

        txtLast.setText("" + lastNumber);
        txtNew.setText("" + newNumber);

    }

    /**
     * Returns false without calling the server when the new number is not an integer or no part
     * class is chosen. Returns true once takeInitCycleCount has returned. Exceptions from the
     * server call are passed on to the caller.
     */
    public boolean add() throws Exception {
        if (!ClientUtil.isInteger(WareHouseUtil.getString("PhysicalInventoryAddPane.NewNumber"),txtNew,this))
            return false;

        
        String orderBy;
        if (rbOrderByPartNo.isSelected())
            orderBy = "PART_NO";
        else
            orderBy = "LOCATION";
        
        
        boolean zeroLoc;
        // Adding "" turns a null selection into the text "null", which does not match "Yes", so
        // zeroLoc is false.
        if ("Yes".equalsIgnoreCase(comboZero.getSelectedItem() + ""))
            zeroLoc = Boolean.TRUE;
        else
            zeroLoc = Boolean.FALSE;
        
        String partClass = txtPartClass.getSelectedItem().toString();
        if ("".equals(partClass)) {
            CommonUI.showMessage(this, WareHouseUtil.getString("PhysicalInventoryAddPane.PartClassReqiued"));
            txtPartClass.requestFocus();
            return false;
        }
        
        TakeCycleCountAgent agent = new TakeCycleCountAgent();
        // The entered number goes through ClientUtil.getStringNumber before Integer.valueOf parses
        // it.
        agent.setWorkSheetNumber(Integer.valueOf(ClientUtil.getStringNumber(txtNew.getText())));
        agent.setDescription(txtDescription.getText());
        agent.setPartClass(txtPartClass.getSelectedItem().toString());
        agent.setOrderBy(orderBy);
        agent.setZerolocation(zeroLoc);
        
        
        WarehouseServerActionManager.getInstance()
                .takeInitCycleCount(agent);
        
        return true;
    }

    /**
     * After a successful add, the next screen is the search result of a fresh
     * CycleCountHomePageSearchWorkSheet.
     */
    public ClientUI getFollowingUI() throws Exception {
        return new CycleCountHomePageSearchWorkSheet().getSearchResultUI();
    }
}
