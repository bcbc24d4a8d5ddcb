/*
 * Shows one inspection report as a grid of four rows of label and value pairs, either read-only or
 * editable, chosen once at construction. Widgets for both modes are created, but init adds only
 * one of each pair for operating environment, check-each-other, standards and methods. setVO fills
 * the widgets from a VO and keeps it; getVO checks the quantity and writes the edited values back
 * into that same VO, returning false on bad input. setVO must come before getVO, and getVO reads
 * the edit widgets, which only editable mode places and fills.
 */
package com.obriren.bb2.gui.man.oi.ir;

import com.obriren.bb2.common.InspectionReportInspectMethodItemVO;
import com.obriren.bb2.common.InspectionReportInspectStandardItemVO;
import com.obriren.bb2.common.InspectionReportVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.man.oi.OperatingInstructionBrowserPane;
import com.obriren.bb2.gui.man.oi.method.InspectMethodTable;
import com.obriren.bb2.gui.man.oi.std.InspectStandardTable;
import com.obriren.bb2.gui.swing.BooleanTextField;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayoutEx;

import java.math.BigDecimal;
import java.util.Iterator;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Inner pane for InspectionReportUI
 *
 */
public class InspectionReportGeneralPane extends JPanel {

    /**
     * Display fields; init makes seven of them editable in editable mode, while the report number
     * stays read-only.
     */
    private DisplayTextField txtInspectionReportNumber, txtPrintedBoardNumber, txtDrawingNumber, txtOperatingEnvironment, txtPickListOrderNumber,
            txtQuantity, txtSealWorker, txtMeasureWorker, txtCleanWorker;
    /**
     * Read-only view of the check-each-other flag; editable mode shows txtEditCheckEachOther
     * instead.
     */
    private BooleanTextField txtCheckEachOther;
    /**
     * In read-only mode these show the standard and method descriptions joined into one line.
     */
    private DisplayTextField txtInspectStandard, txtInspectMethod;
    private OperatingInstructionBrowserPane txtOperatingInstructionsNumber;
    private DisplayTextField txtOperatingInstructionsType;
    /**
     * Editable counterpart of txtOperatingEnvironment; only one of the two is placed in the grid.
     */
    private OperatingEnvironmentComboBox txtEditOperatingEnvironment;
    private JCheckBox txtEditCheckEachOther;
    /**
     * Item tables used only in editable mode; getVO reads the chosen standards and methods back
     * from them.
     */
    private InspectMethodTable inspectMethodTable;
    private InspectStandardTable inspectStandardTable;

    /**
     * The VO last given to setVO; getVO changes it in place rather than creating a new one.
     */
    private InspectionReportVO vo;
    private boolean editable;

    public InspectionReportGeneralPane(boolean editable) {
        txtInspectionReportNumber = new DisplayTextField();
        txtPrintedBoardNumber = new DisplayTextField();
        txtDrawingNumber = new DisplayTextField();
        txtOperatingEnvironment = new DisplayTextField();
        txtPickListOrderNumber = new DisplayTextField();
        txtQuantity = new DisplayTextField();
        txtSealWorker = new DisplayTextField();
        txtMeasureWorker = new DisplayTextField();
        txtCleanWorker = new DisplayTextField();
        txtCheckEachOther = new BooleanTextField();
        txtInspectStandard = new DisplayTextField();
        txtInspectMethod = new DisplayTextField();
        txtOperatingInstructionsNumber = new OperatingInstructionBrowserPane();
        txtOperatingInstructionsType = new DisplayTextField();
        txtEditOperatingEnvironment = new OperatingEnvironmentComboBox();
        txtEditCheckEachOther = new JCheckBox();
        inspectMethodTable = new InspectMethodTable();
        inspectStandardTable = new InspectStandardTable();

        vo = null;
        this.editable = editable;

        init();
    }

    /**
     * Eight columns hold four label and value pairs per row over four rows, with a gap of 5
     * between cells; a constraint such as "1,3,3,3" spans columns 1 to 3 in row 3.
     */
    private void init() {
        // -2.0 is a preferred-size cell, -1.0 fills the remaining space
        setLayout(new TableLayoutEx(
                new double[]{-2.0, -1.0, -2.0, -1.0, -2.0, -1.0, -2.0, -1.0},
                new double[]{-2.0, -2.0, -2.0, -2.0},
                5, 5));

        //row 1
        add(new JLabel(ManufacturingUtil.getString("InspectionReportUI.InspectionReportNumber")), "0,0");
        add(txtInspectionReportNumber, "1,0");
        add(new JLabel(ManufacturingUtil.getString("InspectionReportUI.Quantity")), "2,0");
        add(txtQuantity, "3,0");
        add(new JLabel(ManufacturingUtil.getString("InspectionReportUI.OperatingInstructionsNumber")), "4,0");
        add(txtOperatingInstructionsNumber, "5,0");
        add(new JLabel(ManufacturingUtil.getString("InspectionReportUI.OperatingInstructionsType")), "6,0");
        add(txtOperatingInstructionsType, "7,0");

        //row 2
        add(new JLabel(ManufacturingUtil.getString("InspectionReportUI.PrintedBoardNumber")), "0,1");
        add(txtPrintedBoardNumber, "1,1");
        add(new JLabel(ManufacturingUtil.getString("InspectionReportUI.DrawingNumber")), "2,1");
        add(txtDrawingNumber, "3,1");
        add(new JLabel(ManufacturingUtil.getString("InspectionReportUI.OperatingEnvironment")), "4,1");

        // Editable mode offers a combo box for the environment; read-only mode shows its localized
        // text.
        if (editable)
            add(txtEditOperatingEnvironment, "5,1");
        else
            add(txtOperatingEnvironment, "5,1");

        add(new JLabel(ManufacturingUtil.getString("InspectionReportUI.PickListOrderNumber")), "6,1");
        add(txtPickListOrderNumber, "7,1");

        //row 3
        add(new JLabel(ManufacturingUtil.getString("InspectionReportUI.SealWorker")), "0,2");
        add(txtSealWorker, "1,2");
        add(new JLabel(ManufacturingUtil.getString("InspectionReportUI.MeasureWorker")), "2,2");
        add(txtMeasureWorker, "3,2");
        add(new JLabel(ManufacturingUtil.getString("InspectionReportUI.CleanWorker")), "4,2");
        add(txtCleanWorker, "5,2");
        add(new JLabel(ManufacturingUtil.getString("InspectionReportUI.CheckEachOther")), "6,2");

        if (editable)
            add(txtEditCheckEachOther, "7,2");
        else
            add(txtCheckEachOther, "7,2");

        //row 4
        add(new JLabel(ManufacturingUtil.getString("InspectionReportUI.InspectStandard")), "0,3,l,t");

        // The row 4 labels are aligned left and top because the cell beside them may hold a table
        // taller than one line.
        if (editable)
            add(inspectStandardTable, "1,3,3,3");
        else
            add(txtInspectStandard, "1,3,3,3");

        add(new JLabel(ManufacturingUtil.getString("InspectionReportUI.InspectMethod")), "4,3,l,t");

        if (editable)
            add(inspectMethodTable, "5,3,7,3");
        else
            add(txtInspectMethod, "5,3,7,3");


        // Only these seven fields follow the mode; report number, instruction number and type
        // always stay read-only.
        txtPrintedBoardNumber.setEditable(editable);
        txtDrawingNumber.setEditable(editable);
        txtPickListOrderNumber.setEditable(editable);
        txtQuantity.setEditable(editable);
        txtSealWorker.setEditable(editable);
        txtMeasureWorker.setEditable(editable);
        txtCleanWorker.setEditable(editable);
    }

    /**
     * Takes the VO and fills whichever widgets init placed for the current mode.
     */
    public void setVO(InspectionReportVO vo) {
        this.vo = vo;

        txtInspectionReportNumber.setText(vo.getInspectionReportNumber());
        txtPrintedBoardNumber.setText(vo.getPrintedBoardNumber());
        txtDrawingNumber.setText(vo.getDrawingNumber());

        // In read-only mode the text comes from a key built from the value's string form, so true
        // gives "OperatingEnvironmentComboBox.true".
        if (editable)
            txtEditOperatingEnvironment.setValue(vo.isOperatingEnvironment());
        else
            txtOperatingEnvironment.setText(ManufacturingUtil.getString("OperatingEnvironmentComboBox." + vo.isOperatingEnvironment()));

        txtPickListOrderNumber.setText(vo.getPickListOrderNumber());
        txtQuantity.setText(vo.getQuantity());
        txtSealWorker.setText(vo.getSealWorker());
        txtMeasureWorker.setText(vo.getMeasureWorker());
        txtCleanWorker.setText(vo.getCleanWorker());

        if (editable)
            txtEditCheckEachOther.setSelected(vo.isCheckEachOther());
        else
            txtCheckEachOther.setValue(vo.isCheckEachOther());

        txtOperatingInstructionsNumber.setText(vo.getOperatingInstructionsNumber());
        // Without a type object the raw type id is shown, turned into text by concatenation, so an
        // id of 3 shows "3".
        txtOperatingInstructionsType.setText(vo.getOperatingInstructionsType() == null ? vo.getOperatingInstructionsTypeId() + "" : vo.getOperatingInstructionsType().getDescription());
        
        // Editable mode hands the report number and the item lists to the tables instead of
        // building text.
        if (editable) {
            inspectStandardTable.initInspectReportTable(vo.getInspectionReportNumber(), vo.getInspectionReportInspectStandardItems());
            inspectMethodTable.initTable(vo.getInspectionReportNumber(), vo.getInspectionReportInspectMethodItems());
        } else {
            // A null list leaves the text field as it was, so it keeps whatever an earlier setVO
            // call wrote.
            if (vo.getInspectionReportInspectStandardItems() != null) {
                String result = "";

                // The separator is added only while more items follow, so descriptions A and B
                // give "A; B" and an empty list gives "".
                for (Iterator<InspectionReportInspectStandardItemVO> it = vo.getInspectionReportInspectStandardItems().iterator(); it.hasNext();) {
                    result += it.next().getInspectionReportInspectStandard().getDescription();

                    if (it.hasNext())
                        result += "; ";
                }

                txtInspectStandard.setText(result);
            }

            if (vo.getInspectionReportInspectMethodItems() != null) {
                String result = "";

                for (Iterator<InspectionReportInspectMethodItemVO> it = vo.getInspectionReportInspectMethodItems().iterator(); it.hasNext();) {
                    result += it.next().getInspectionReportInspectMethod().getDescription();

                    if (it.hasNext())
                        result += "; ";
                }

                txtInspectMethod.setText(result);
            }
        }
    }

    /**
     * Returns false without changing the VO when the quantity check fails; otherwise copies every
     * edited value into the VO and returns true.
     */
    public boolean getVO() {
        ClientUtil.trimWindowTextFields(this);
        // The quantity must pass isDoubleDigit before anything is written, so a rejected value
        // leaves the VO unchanged.
        if (!ClientUtil.isDoubleDigit(ManufacturingUtil.getString("InspectionReportUI.Quantity"), txtQuantity, this))
            return false;

        vo.setPrintedBoardNumber(txtPrintedBoardNumber.getText());
        vo.setDrawingNumber(txtDrawingNumber.getText());
        vo.setPickListOrderNumber(txtPickListOrderNumber.getText());
        // The text goes through getStringNumber before parsing; BigDecimal throws
        // NumberFormatException if the result is not a number.
        vo.setQuantity(new BigDecimal(ClientUtil.getStringNumber(txtQuantity.getText())));
        vo.setSealWorker(txtSealWorker.getText());
        vo.setMeasureWorker(txtMeasureWorker.getText());
        vo.setCleanWorker(txtCleanWorker.getText());
        // These come from the edit widgets, which setVO fills only in editable mode.
        vo.setCheckEachOther(txtEditCheckEachOther.isSelected());
        vo.setOperatingEnvironment(txtEditOperatingEnvironment.getValue());
        // The item lists are replaced wholesale by the tables' current results.
        vo.setInspectionReportInspectStandardItems(inspectStandardTable.getInspectReportResult());
        vo.setInspectionReportInspectMethodItems(inspectMethodTable.getResult());

        return true;
    }
}
