/*
 * Builds a panel that shows a work center's general attributes as a two-column grid of labels and
 * values, with the machine and labor figures grouped into small nested rows. The constructor
 * stores the edit flag before calling init, so each field whose editability follows isEdit picks
 * up the flag while the layout is built. The fields have package access, so other code in this
 * package can fill them in and read them back. Two browser buttons get listeners that open the
 * work center group, or the department's address, for the trimmed text in the matching field.
 */
package com.obriren.bb2.gui.man.workcenter;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayoutEx;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class WorkCenterUIGeneralPane extends JPanel {

    JTextField txtID = new DisplayTextField();
    JTextField txtGroup = new DisplayTextField();;
    JTextField txtDepartment = new DisplayTextField();;
    JTextField txtCostCenter = new DisplayTextField();;
    WorkCenterTypeComboBox cbWorkCenterType = new WorkCenterTypeComboBox();
    JTextField txtMachineQty = new DisplayTextField();;
    JTextField txtHoursPerDayMachine = new DisplayTextField();;
    JTextField txtMachinePerformance = new DisplayTextField();;
    JTextField txtMachinePay = new DisplayTextField();;
    JTextField txtWorkerQty = new DisplayTextField();;
    JTextField txtHoursPerDayWorker = new DisplayTextField();;
    JTextField txtWorkerPerformance = new DisplayTextField();;
    JTextField txtWorkerPay = new DisplayTextField();;
    JTextField txtPerWeek = new DisplayTextField();;
    JTextArea txtDescription = new JTextArea();;
    BrowserButton btnWcg = new BrowserButton();
    BrowserButton btnDepartment = new BrowserButton();

    /**
     * Starts false, but the constructor overwrites it before init reads it.
     */
    boolean isEdit = false;

    /**
     * With isEdit true, the department, cost center, pay, machine load, labor load, days-per-week
     * and description fields become editable. The ID field and the type combo box are locked
     * whatever the flag says.
     */
    public WorkCenterUIGeneralPane(boolean isEdit) {
        this.isEdit = isEdit;
        init();
    }

    private void init() {

        // A JTextField built without a column count has a very narrow preferred width. A plain
        // JPanel lays out its children at their preferred size, so each of the six fields in the
        // machine and labor sub-panels is given 80x20.
        Dimension minSize = new Dimension(80, 20);

        // bodyPane sits in the CENTER of mainPane, which sits in the CENTER of this panel, so the
        // grid stretches to fill all the space it is given.
        JPanel mainPane = new JPanel();
        JPanel bodyPane = new JPanel();
        JPanel machinePane = new JPanel();
        JPanel laborPane = new JPanel();

        this.setLayout(new BorderLayout());
        this.add(mainPane, BorderLayout.CENTER);
        mainPane.setLayout(new BorderLayout());
        mainPane.add(bodyPane, BorderLayout.CENTER);
        // Title border with 10-pixel insets on the left and right only.
        bodyPane.setBorder(ClientUtil.createGeneralTitleBorder(new Insets(0, 10, 0, 10)));

        // -2.0 = preferred size, -1.0 = fill remaining space
        bodyPane.setLayout(new TableLayoutEx(new double[]{-2.0, -1.0},
                new double[]{-2.0, -2.0, -2.0, -2.0,
                    -2.0, -2.0, -2.0, -2.0, -2.0,
                    -2.0, -1.0}, 5, 5));

        // Constraints read "column,row". Column 0 holds the labels and column 1 the values, and
        // rows 0 to 10 follow the row spec. Adding a field therefore means adding a -2.0 entry
        // before the final -1.0, which must stay last so the description row keeps absorbing the
        // extra height.
        bodyPane.add(new JLabel(ManufacturingUtil.getString("WorkCenterUIGeneralPane.WorkCenter")), "0,0");

        txtID.setEditable(false);
        bodyPane.add(txtID, "1,0");

        bodyPane.add(new JLabel(ManufacturingUtil.getString("WorkCenterUIGeneralPane.WorkCenterGroup")), "0,1");

        txtID.setEditable(false);
        bodyPane.add(txtGroup, "1,1");

        bodyPane.add(new JLabel(ManufacturingUtil.getString("WorkCenterUIGeneralPane.Department")), "0,2");
        txtDepartment.setEditable(isEdit);
        bodyPane.add(txtDepartment, "1,2");

        bodyPane.add(new JLabel(ManufacturingUtil.getString("WorkCenterUIGeneralPane.CostCenter")), "0,3");
        txtCostCenter.setEditable(isEdit);
        bodyPane.add(txtCostCenter, "1,3");

        bodyPane.add(new JLabel(ManufacturingUtil.getString("WorkCenterUIGeneralPane.WorkCenterType")), "0,4");
        // The type combo box is disabled outright rather than following isEdit, so the type cannot
        // be changed here even in edit mode.
        cbWorkCenterType.setEnabled(false);
        bodyPane.add(cbWorkCenterType, "1,4");

        bodyPane.add(new JLabel(ManufacturingUtil.getString("WorkCenterUIGeneralPane.MachinePayPerHour")), "0,5");
        txtMachinePay.setEditable(isEdit);
        bodyPane.add(txtMachinePay, "1,5");

        bodyPane.add(new JLabel(ManufacturingUtil.getString("WorkCenterUIGeneralPane.MachineLoad")), "0,6");

        // The machine sub-panel holds three label/field pairs side by side: quantity, hours per
        // day and performance.
        machinePane.add(new JLabel(ManufacturingUtil.getString("WorkCenterUIGeneralPane.machineQuantity")));
        machinePane.add(txtMachineQty);
        txtMachineQty.setPreferredSize(minSize);
        txtMachineQty.setEditable(isEdit);
        machinePane.add(new JLabel(ManufacturingUtil.getString("WorkCenterUIGeneralPane.HousePerDayMachine")));
        machinePane.add(txtHoursPerDayMachine);
        txtHoursPerDayMachine.setPreferredSize(minSize);
        txtHoursPerDayMachine.setEditable(isEdit);
        machinePane.add(new JLabel(ManufacturingUtil.getString("WorkCenterUIGeneralPane.MechinePerformance")));
        machinePane.add(txtMachinePerformance);
        txtMachinePerformance.setPreferredSize(minSize);
        txtMachinePerformance.setEditable(isEdit);
        // The "l,t" suffix places the sub-panel at the left and top of its cell instead of filling
        // it, so the three fields keep their 80-pixel width.
        bodyPane.add(machinePane, "1,6,l,t");

        bodyPane.add(new JLabel(ManufacturingUtil.getString("WorkCenterUIGeneralPane.WorkerPay")), "0,7");
        txtWorkerPay.setEditable(isEdit);
        bodyPane.add(txtWorkerPay, "1,7");

        bodyPane.add(new JLabel(ManufacturingUtil.getString("WorkCenterUIGeneralPane.LaborLoad")), "0,8");

        // The labor row mirrors the machine row: worker quantity, hours per day and performance,
        // each at the shared 80x20 size.
        laborPane.add(new JLabel(ManufacturingUtil.getString("WorkCenterUIGeneralPane.workerQuantity")));
        laborPane.add(txtWorkerQty);
        txtWorkerQty.setEditable(isEdit);
        txtWorkerQty.setPreferredSize(minSize);
        laborPane.add(new JLabel(ManufacturingUtil.getString("WorkCenterUIGeneralPane.hoursPerDayWorker")));
        laborPane.add(txtHoursPerDayWorker);
        txtHoursPerDayWorker.setEditable(isEdit);
        txtHoursPerDayWorker.setPreferredSize(minSize);
        laborPane.add(new JLabel(ManufacturingUtil.getString("WorkCenterUIGeneralPane.WorkerPerformance")));
        txtWorkerPerformance.setPreferredSize(minSize);
        txtWorkerPerformance.setEditable(isEdit);
        laborPane.add(txtWorkerPerformance);
        bodyPane.add(laborPane, "1,8,l,t");

        bodyPane.add(new JLabel(ManufacturingUtil.getString("WorkCenterUIGeneralPane.DaysperWeek")), "0,9");
        txtPerWeek.setEditable(isEdit);
        bodyPane.add(txtPerWeek, "1,9");

        // The label is top-aligned so it sits beside the first line of the multi-row description
        // area in the last, growing row.
        bodyPane.add(new JLabel(ManufacturingUtil.getString("WorkCenterUIGeneralPane.WorkCenterDescription")), "0,10,l,t");
        txtDescription.setEditable(isEdit);
        // In read-only mode the text area takes this panel's background, so it looks like the
        // display fields rather than an input box.
        if (!isEdit) {
            txtDescription.setBackground(getBackground());
        }
        txtDescription.setLineWrap(true);
        // Five rows set the area's preferred height. Wrapping at word boundaries keeps long
        // descriptions from needing horizontal scrolling inside the scroll pane.
        txtDescription.setRows(5);
        txtDescription.setWrapStyleWord(true);
        bodyPane.add(new JScrollPane(txtDescription), "1,10");
        // The group text is read when the button is clicked, not here, so the lookup uses whatever
        // value was loaded after construction. This pane is passed as the parent component.
        btnWcg.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                WorkCenterGroupActionManager.showWorkCenterGroup(WorkCenterUIGeneralPane.this, txtGroup.getText().trim());
            }
        });
        // Likewise, the department text is read and trimmed only at click time before the address
        // is shown.
        btnDepartment.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                CVAddressActionManager.showCustomerVendorAddress(WorkCenterUIGeneralPane.this, txtDepartment.getText().trim(), false);
            }
        });
    }
 
}
