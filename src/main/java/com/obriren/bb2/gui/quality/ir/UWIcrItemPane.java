/*
 * Shows and edits one item of an inspection conformance report: header fields, part, vendor,
 * quantities, inspector, reference documents and a table of inspection checks. The constructor
 * builds two side-by-side form columns above the check table and wires the table's add, edit and
 * delete buttons. It then loads the item through setVO and only after that attaches the quantity
 * listeners. While the user types either quantity, cacReject keeps the reject quantity equal to
 * checked minus qualified. beforeLeave, the UpdateStep exit hook, validates inputs in a fixed
 * order and, only when all pass, copies the form and the table rows back into the item.
 */
package com.obriren.bb2.gui.quality.ir;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.InspectionConformanceReportItemInfo;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.base.BB2PartValidator;
import com.obriren.bb2.gui.base.DataValidator;
import com.obriren.bb2.gui.base.EmptyCheckValidator;
import com.obriren.bb2.gui.hr.EmployeePickerPane;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.swing.AddressBrowserAndPickPane;
import com.obriren.bb2.gui.swing.BB2RefDocListPane;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.GeneralStatusComboBox;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.NumberTextField;
import com.obriren.bb2.gui.swing.PartEditBrowersPane;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.UpdateStep;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class UWIcrItemPane extends JPanel implements UpdateStep {

    private JTextField txtIcrNumber = new DisplayTextField();
    private JTextField txtIcrItemNumber = new DisplayTextField();
    private JTextField txtPurchaseOrder = new DisplayTextField();
    private JTextField txtWorkOrder = new DisplayTextField();

    private PartEditBrowersPane txtPartNumber = new PartEditBrowersPane();

    private JTextField txtPartRevision = new DisplayTextField();
    private AddressBrowserAndPickPane txtVendorId = new AddressBrowserAndPickPane(Constant.CVAddressType.VENDOR);
    private JTextField txtVendorName = new DisplayTextField();

    private NumberTextField txtQtyCheck = new NumberTextField();
    private NumberTextField txtQtyQualified = new NumberTextField();

    private JTextField txtRejectQty = new DisplayTextField();
    private EmployeePickerPane txtUser = new EmployeePickerPane(true, true);
    private JDatePicker txtDateCheck = new JDatePicker();
    private JTextField txtLastChangeBy = new DisplayTextField();
    private JTextArea txtPartDescription = new JTextArea(2, 2);
    private BB2RefDocListPane txtRefdoc1 = new BB2RefDocListPane(true); // ref doc 1
    private BB2RefDocListPane txtRefdoc2 = new BB2RefDocListPane(true); // ref doc 2
    private JTextArea txtComments= new JTextArea(3,3);
    /**
     * Item being edited. It starts as an empty instance and is replaced by setVO only when a
     * non-null item is given. addItem and editItem read the ICR number and item number from its
     * key.
     */
    private InspectionConformanceReportItemInfo vo = new InspectionConformanceReportItemInfo();

    private JPanel generalPane = new JPanel();

    private JPanel leftPane = new JPanel();
    private JPanel rightPane = new JPanel();

    /**
     * Check table shown under the form. Its rows are copied into the item only in beforeLeave, so
     * add, edit and delete change just the table until then.
     */
    IRTablePane tablePane = new IRTablePane(true);

    /**
     * Validators run by isValidate in insertion order: part number first, then the check date.
     */
    ArrayList<DataValidator> validators = new ArrayList<DataValidator>();

    private JLabel lbStatus = new JLabel(QualityUtil.getString("IcrDetailUI.Status"));
    private GeneralStatusComboBox txtStatus = new GeneralStatusComboBox(new String[]{"OPEN",
                                                                                     "IN PROGRESS",
                                                                                     "CLOSED",
                                                                                     "CANCELLED"});

    public UWIcrItemPane(InspectionConformanceReportItemInfo vo) {

        this.setLayout(new BorderLayout());

        txtPartNumber.bindParentComponent(txtPartDescription, txtPartRevision);
        // One row with any number of columns places leftPane and rightPane side by side, with
        // 10-pixel gaps.
        generalPane.setLayout(new GridLayout(1,0,10,10));
        leftPane.setLayout(new TableLayout(10,5,true));
        rightPane.setLayout(new TableLayout(10,5,true));

        // Components are added in label-then-field order. The labels built with
        // getRequisiteLabelString belong to the fields that beforeLeave checks: vendor, part,
        // inspector, check date and both quantities.
        leftPane.add(new JLabel(QualityUtil.getString("IcrDetailUI.IcrNumber")));
        leftPane.add(txtIcrNumber);

        leftPane.add(new JLabel(QualityUtil.getString("IcrDetailUI.IcrItemNumber")));
        leftPane.add(txtIcrItemNumber);

        leftPane.add(new JLabel(QualityUtil.getString("IcrDetailUI.PO")));
        leftPane.add(txtPurchaseOrder);

        leftPane.add(new JLabel(QualityUtil.getString("IcrDetailUI.WO")));
        leftPane.add(txtWorkOrder);

        leftPane.add(new JLabel(ClientUtil.getRequisiteLabelString(QualityUtil.getString("IcrDetailUI.VendorID"))));
        leftPane.add(txtVendorId);

        leftPane.add(new JLabel(QualityUtil.getString("IcrDetailUI.VendorName")));
        leftPane.add(txtVendorName);

        leftPane.add(new JLabel(ClientUtil.getRequisiteLabelString((QualityUtil.getString("IcrDetailUI.PartNumber")))));
        leftPane.add(txtPartNumber);

        leftPane.add(new JLabel(QualityUtil.getString("IcrDetailUI.PartRevision")));
        leftPane.add(txtPartRevision);

        leftPane.add(new JLabel(QualityUtil.getString("IcrDetailUI.PartDescription")));
        leftPane.add (new JScrollPane(txtPartDescription,JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,JScrollPane.HORIZONTAL_SCROLLBAR_NEVER));
        // The description is read-only and wraps at word boundaries, and its scroll pane has the
        // horizontal scrollbar turned off.
        txtPartDescription.setEditable(false);
        txtPartDescription.setWrapStyleWord(true);
        txtPartDescription.setLineWrap(true);

        leftPane.add(new JLabel(QualityUtil.getString("IcrDetailUI.RefDoc1")));
        leftPane.add(txtRefdoc1);

        rightPane.add(lbStatus);
        rightPane.add(txtStatus);

        rightPane.add(new JLabel(ClientUtil.getRequisiteLabelString(QualityUtil.getString("IcrDetailUI.Inspector"))));
        rightPane.add(txtUser);

        rightPane.add(new JLabel(QualityUtil.getString("IcrDetailUI.LastChangeBy")));
        rightPane.add(txtLastChangeBy);

        rightPane.add(new JLabel(ClientUtil.getRequisiteLabelString(QualityUtil.getString("IcrDetailUI.DateCheck"))));
        rightPane.add(txtDateCheck);

        rightPane.add(new JLabel(ClientUtil.getRequisiteLabelString(QualityUtil.getString("IcrDetailUI.CheckQty"))));
        rightPane.add(txtQtyCheck);

        rightPane.add(new JLabel(ClientUtil.getRequisiteLabelString(QualityUtil.getString("IcrDetailUI.QtyQualified"))));
        rightPane.add(txtQtyQualified);

        rightPane.add(new JLabel(QualityUtil.getString("IcrDetailUI.RejectQty")));
        rightPane.add(txtRejectQty);

        rightPane.add(new JLabel(QualityUtil.getString("IcrDetailUI.RefDoc2")));
        rightPane.add(txtRefdoc2);

        rightPane.add(new JLabel(QualityUtil.getString("IcrDetailUI.Comments")));
        rightPane.add(new JScrollPane(txtComments));

        generalPane.add(leftPane);
        generalPane.add(rightPane);

        this.add(generalPane,BorderLayout.CENTER);

        // Fills the check table from the constructor argument. setVO installs the same list again.
        tablePane.table.installTableData(vo.getItem().getIcrItemChecks());
        this.add(tablePane,BorderLayout.SOUTH);

        // set action listeners
        tablePane.btnAdd.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                addItem();
            }
        });
        tablePane.btnEdit.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                editItem();
            }
        });

        tablePane.btnDelete.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                deleteItem();
            }
        });
        // Loads the item before the quantity listeners below exist. Setting the quantity fields
        // here therefore does not run cacReject, and the reject quantity is shown exactly as
        // stored.
        setVO(vo);

        ClientUtil.setupWindow(this);

        validators.add(new BB2PartValidator(txtPartNumber, QualityUtil.getString("IcrDetailUI.PartNumber")));
        validators.add(new EmptyCheckValidator(txtDateCheck, QualityUtil.getString("IcrDetailUI.DateCheck")));

        // recalculate the reject quantity whenever a quantity changes
        txtQtyQualified.getDocument().addDocumentListener(new DocumentListener() {

            // changedUpdate reports attribute changes only, so it is ignored. Inserts and
            // removals, including each keystroke, recompute the reject quantity.
            public void changedUpdate(DocumentEvent e) {
            }

            public void insertUpdate(DocumentEvent e) {
                cacReject();
            }

            public void removeUpdate(DocumentEvent e) {
                cacReject();
            }

        });

        // The same recalculation is attached to the checked quantity, so editing either number
        // keeps the reject quantity in step.
        txtQtyCheck.getDocument().addDocumentListener(new DocumentListener() {

            public void changedUpdate(DocumentEvent e) {
            }

            public void insertUpdate(DocumentEvent e) {
                cacReject();
            }

            public void removeUpdate(DocumentEvent e) {
                cacReject();
            }
        });
    }

    /**
     * Opens the check editor with this pane as parent and flag true, keyed by the item's ICR
     * number and item number. The edit button passes false instead.
     */
    private void addItem(){
        IRInspectionItemEditPane addPane =
                new IRInspectionItemEditPane(this,
                                             QualityUtil.getString("UWIcrPane.AddPartInspectionItem"),
                                             true,
                                             vo.getItem().getPk().getIcrNumber(),
                                             vo.getItem().getPk().getIcrItemNumber());
        addPane.setVisible(true);
    }

    private void editItem(){

        // Editing needs exactly one selected row. With no rows or several rows selected, the
        // button does nothing.
        if (tablePane.table.getSelectedRowCount() == 1) {
            IRInspectionItemEditPane ui =
                    new IRInspectionItemEditPane(this,
                                                 QualityUtil.getString("UWIcrPane.UpdatePartInspectionItem"),
                                                 false,
                                                 vo.getItem().getPk().getIcrNumber(),
                                                 vo.getItem().getPk().getIcrItemNumber());
            ui.setVisible(true);
        }
    }

    private void deleteItem() {
        // Removes the selected rows from the table data only. The item's check list is replaced
        // from the table later, in beforeLeave.
        tablePane.table.getDataBox().removeSelectedElements();
    }

    /**
     * Recomputes reject as checked minus qualified; for example, checked 10 and qualified 7.5 give
     * 2.5. When checked is smaller, such as 10 against 15, it shows a message and leaves the
     * reject field as it was. Because it runs on every edit, an in-between value can trigger the
     * message, such as checked 1 while typing 12 against qualified 7.
     */
    private void cacReject() {
        if (txtQtyCheck.getTextNumberZero().compareTo(txtQtyQualified.getTextNumberZero()) < 0) {
            CommonUI.showMessage (this, QualityUtil.getString ("UWIcrPane.InspectionQtyshouldnotsmallerthanQtyQualified"));
        } else {
            txtRejectQty.setText(txtQtyCheck.getTextNumberZero().subtract(txtQtyQualified.getTextNumberZero()).toString());
        }
    }

    /**
     * Copies the item into the fields. A null argument leaves both the fields and the current item
     * untouched. Quantities are formatted with getNumberString before display.
     */
    private void setVO(InspectionConformanceReportItemInfo vo) {

        if (vo != null) {

            this.vo = vo;
            txtIcrNumber.setText(vo.getItem().getPk().getIcrNumber());
            txtPurchaseOrder.setText(vo.getPurchaseOrder());
            txtWorkOrder.setText(vo.getWorkOrder());
            txtPartNumber.setBB2Part(new BB2Part(vo.getItem().getPartNumber(), vo.getItem().getPartType(), vo.getItem().getPartFrom()));
            txtVendorId.setText(vo.getVendorId());
            txtVendorName.setText(vo.getVendorName());
            txtQtyCheck.setText(ClientUtil.getNumberString(vo.getItem().getQtyCheck(),4));
            txtQtyQualified.setText(ClientUtil.getNumberString(vo.getItem().getQtyQualified(),4));
            txtRejectQty.setText(ClientUtil.getNumberString(vo.getItem().getQtyReject(),4));
            txtUser.setText(vo.getItem().getInspector());
            txtLastChangeBy.setText(vo.getLastChangeUser());
            txtDateCheck.setSelectedDate(vo.getItem().getDateCheck());
            txtPartRevision.setText(vo.getItem().getPartRevision());
            txtPartDescription.setText(vo.getItem().getPartDescription());
            txtIcrItemNumber.setText(vo.getItem().getPk().getIcrItemNumber());
            txtComments.setText(vo.getItem().getComments());
            txtRefdoc1.setRefDoc(vo.getItem().getRefDocOnes());
            txtRefdoc2.setRefDoc(vo.getItem().getRefDocTwoes());
            txtStatus.setSelectedItem(vo.getItem().getStatus());
            tablePane.table.installTableData(vo.getItem().getIcrItemChecks());
        }
    }

    /**
     * Checks run in order, and the first failure shows its message and returns false, which keeps
     * the user on this step. Both quantities must be numbers, the inspector must be filled,
     * neither quantity may be negative, checked may not be below qualified, the vendor address
     * must exist, and then the validators run.
     */
    public boolean beforeLeave() {

        if (!ClientUtil.isDoubleDigit(QualityUtil.getString("IcrDetailUI.CheckQty"), txtQtyCheck, this, false)) return false;
        if (!ClientUtil.isDoubleDigit(QualityUtil.getString("IcrDetailUI.QtyQualified"), txtQtyQualified, this, false)) return false;
        if (ClientUtil.isNullString(QualityUtil.getString("IcrDetailUI.Inspector"), txtUser.getTextField(), this)) return false;

        if (txtQtyCheck.getTextNumberZero().compareTo(BigDecimal.ZERO)<0) {
            CommonUI.showMessage(this,QualityUtil.getString("IcrAddItemPane.QuantityCheckCantbeSmallerthanZero"));
            return false;
        }

        if (txtQtyQualified.getTextNumberZero().compareTo(BigDecimal.ZERO)<0) {
            CommonUI.showMessage(this,QualityUtil.getString("IcrAddItemPane.QuantityCheckCantbeSmallerthanZero"));
            return false;
        }

        // This is the rule cacReject enforces while typing. It is checked again here because the
        // reject field keeps its last value whenever that rule is broken.
        if (txtQtyCheck.getTextNumberZero().compareTo(txtQtyQualified.getTextNumberZero())<0) {
            CommonUI.showMessage(this,QualityUtil.getString("IcrAddItemPane.QuantityQualifiedCantbeSmallerthanZero"));
            return false;
        }

        if(!CVAddressActionManager.isAddressExistent(this,txtVendorId.getText()))
            return false;

        // data validation
        try {
            if(!isValidate(validators))
                return false;
        } catch (Exception e) {
            ClientUtil.showException(e);
        }

        // Form values are written into the item only after the checks above pass. The ICR number,
        // PO, WO and vendor fields are not written back.
        vo.getItem().setPartNumber(txtPartNumber.getPartNumber());
        vo.getItem().setPartType(txtPartNumber.getPartType());
        vo.getItem().setPartFrom(txtPartNumber.getPartFrom());
        vo.getItem().setQtyCheck(txtQtyCheck.getTextNumberZero());
        vo.getItem().setQtyQualified(txtQtyQualified.getTextNumberZero());
        // The reject quantity is parsed from the display text, which holds the last difference
        // computed by cacReject or the value loaded by setVO.
        vo.getItem().setQtyReject(new BigDecimal(txtRejectQty.getText().trim()));
        vo.getItem().setInspector(txtUser.getText());
        vo.getItem().setStatus(txtStatus.getSelectedItem().toString());
        vo.getItem().setDateCheck(txtDateCheck.getSelectedDate());
        vo.getItem().setPartDescription(txtPartDescription.getText());
        vo.getItem().setPartRevision(txtPartRevision.getText());
        // Replaces the item's checks with every row now in the table, so adds, edits and deletes
        // made in the table take effect here.
        vo.getItem().setIcrItemChecks(tablePane.table.getAllObject());
        vo.getItem().setComments(txtComments.getText());
        return true;
    }

    /**
     * Stops at the first validator that fails, and an empty list passes. Any exception a validator
     * throws reaches the catch in beforeLeave.
     */
    private boolean isValidate(ArrayList<DataValidator> validators) throws Exception{
        for(DataValidator validator : validators){
            if(!validator.isValidate())
                return false;
        }
        return true;
    }

    /**
     * The other UpdateStep hooks impose no checks: the finish and cancel hooks return true, and
     * afterActive and doHelp do nothing.
     */
    public void afterActive() {
    }

    public boolean beforeFinish() {
        return true;
    }

    public boolean isCancelable() {
        return true;
    }

    public boolean isFinishable() {
        return true;
    }

    public void doHelp() {
    }
}
