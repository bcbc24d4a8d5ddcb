/*
 * Shows one work-order issue record as a read-only grid of labelled fields, plus one plain text
 * field for the picker. The constructor calls init, which places each label and component on a
 * four-row, eight-column table layout. setUIData then copies values from an IssuingResult into the
 * display fields, formatting the dates and taking the two cost totals from the result's cost
 * control agent. The panel keeps no state beyond its components, so the visible values are
 * whatever setUIData last wrote.
 */
package com.obriren.bb2.gui.ware.shipping;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.IssuingResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.NumberDisplayTextField;
import com.obriren.bb2.gui.swing.NumberTextField;
import com.obriren.bb2.gui.swing.PartPKPane;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.browserpane.AddressBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.WOBrowserPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import java.math.BigDecimal;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class WorkOrderIssueUIGeneralPane extends JPanel {

	/**
	 * Every component is created in its field initializer, which runs before the constructor body,
	 * so init can add them all.
	 */
	DisplayTextField txtQty = new DisplayTextField();
	PartPKPane txtPart = new PartPKPane();
	DisplayTextField txtItemNumber = new DisplayTextField();
	DisplayTextField txtRevision = new DisplayTextField();
	DisplayTextField txtQtyAsm = new DisplayTextField();
	DisplayTextField txtWODate = new DisplayTextField();
	DisplayTextField txtDwg = new DisplayTextField();
	DisplayTextField txtUnit = new DisplayTextField();
	DisplayTextField txtDateReq = new DisplayTextField();
    WOBrowserPane txtWONumber = new WOBrowserPane();
    AddressBrowserPane txtVendorId = new AddressBrowserPane(Constant.CVAddressType.VENDOR);
    DisplayTextField txtDescription = new DisplayTextField();
    NumberTextField txtTotalIssued = new NumberDisplayTextField();
    NumberTextField txtTotalControlCost = new NumberDisplayTextField();
    /**
     * This is the only plain JTextField on the panel, and setUIData never writes to it, so a call
     * to setUIData leaves any text in it unchanged.
     */
    JTextField txtPicker = new JTextField();

	public WorkOrderIssueUIGeneralPane() {
		init();
	}

    /**
     * A null result returns at once and leaves the previous values on screen. Otherwise every
     * display field is overwritten, including with whatever null values the result holds.
     */
    public void setUIData(IssuingResult iv) {
       	if (iv == null) {
    		return;
    	}

        txtVendorId.setText(iv.getVendorId());
		// Both dates go through ClientUtil.getDateLocalString rather than being set directly, so
		// they appear in the client's local date format.
		txtDateReq.setText(ClientUtil.getDateLocalString(iv.getRequireDate()));
		txtDescription.setText(iv.getDescription());
		txtDwg.setText(iv.getDrawing());
		txtItemNumber.setText(iv.getItemNumber());
        txtPart.setPK(iv.getPartPk());
		txtQty.setText(iv.getQuantity());
		txtQtyAsm.setText(iv.getQuantityAsm());
		txtRevision.setText(iv.getRevision());
		txtUnit.setText(iv.getUnit());
		txtWODate.setText(ClientUtil.getDateLocalString(iv.getOrderDate()));
		txtWONumber.setText(iv.getOrderNumber());
		// When the result has no cost control agent, both totals show BigDecimal.ZERO instead of
		// failing on the null agent.
		txtTotalIssued.setText((iv.getCostControlAgent()==null) ? BigDecimal.ZERO : iv.getCostControlAgent().getSumCost());
		txtTotalControlCost.setText((iv.getCostControlAgent()==null) ? BigDecimal.ZERO : iv.getCostControlAgent().getTotControlCost());
    }


    private void init() {
    	// The eight column sizes alternate -2 for a label column and -1 for a field column, giving
    	// four label/field pairs per row. There are four rows sized -2, with gaps of 5 in both
    	// directions.
    	TableLayoutEx tableLayout = new TableLayoutEx(new double[] {
    	        -2, -1, -2, -1, -2, -1, -2, -1 }, new double[] {
    	        -2, -2, -2, -2 }, 5, 5);
        setLayout(tableLayout);


    	// Constraints read "column,row". For example, "0,0" puts the WO label in the first label
    	// column of the top row, and "1,0" puts its field beside it.
    	add(new JLabel(WorkOrderUtil.getString("WorkOrderIssueUIGeneralPane.WO")), "0,0");
        add(txtWONumber, "1,0");

    	add(new JLabel(WorkOrderUtil.getString("WorkOrderIssueUIGeneralPane.Item")), "2,0");
        add(txtItemNumber, "3,0");

    	add(new JLabel(WorkOrderUtil.getString("WorkOrderIssueUIGeneralPane.WODate")), "4,0");
        add(txtWODate, "5,0");

    	add(new JLabel(WorkOrderUtil.getString("WorkOrderIssueUIGeneralPane.DateReq")), "6,0");
        add(txtDateReq, "7,0");

    	add(new JLabel(WorkOrderUtil.getString("WorkOrderIssueUIGeneralPane.Part")), "0,1");
        add(txtPart, "1,1");

        add(new JLabel(WorkOrderUtil.getString("WorkOrderIssueUIGeneralPane.Revision")), "2,1");
        add(txtRevision, "3,1");

        add(new JLabel(WorkOrderUtil.getString("WorkOrderIssueUIGeneralPane.DWG")), "4,1");
        add(txtDwg, "5,1");

        add(new JLabel(WorkOrderUtil.getString("WorkOrderIssueUIGeneralPane.Unit")), "6,1");
        add(txtUnit, "7,1");

        // This label's text comes from the PickListForWOUI key rather than a
        // WorkOrderIssueUIGeneralPane key. The picker label further down comes from WareHouseUtil.
        add(new JLabel(WorkOrderUtil.getString("PickListForWOUI.VendorId")), "0,2");
        add(txtVendorId, "1,2");

        add(new JLabel(WorkOrderUtil.getString("WorkOrderIssueUIGeneralPane.Qty")), "2,2");
        add(txtQty, "3,2");

        add(new JLabel(WorkOrderUtil.getString("WorkOrderIssueUIGeneralPane.QtyAsm")), "4,2");
        add(txtQtyAsm, "5,2");

        add(new JLabel(WorkOrderUtil.getString("WorkOrderIssueUIGeneralPane.TotalIssued")), "6,2");
        add(txtTotalIssued, "7,2");

        add(new JLabel(WorkOrderUtil.getString("WorkOrderIssueUIGeneralPane.Description")), "0,3");
        // "1,3,3,3" stretches the description from column 1 to column 3 of the last row. It takes
        // the space of a field, a label and a second field, so no label sits in column 2 of that
        // row.
        add(txtDescription, "1,3,3,3");

        add(new JLabel(WorkOrderUtil.getString("WorkOrderIssueUIGeneralPane.TotalControlCost")), "4,3");
        add(txtTotalControlCost, "5,3");

        add(new JLabel(WareHouseUtil.getString("WorkOrderIssueItemPane.Picker")), "6,3");
        add(txtPicker, "7,3");
    }

}
