/*
 * Modal dialog that creates a new BOM line or edits the selected one in the table of a
 * UWBomItemTablePane. The constructor takes the table and bill from that pane, builds the form in
 * init, then fills it in initData. initData either makes a fresh item with the next item number or
 * binds to the table's selected item. okAction validates the form, looks the part up, writes the
 * values into that same item object, then adds it to the table or refreshes the selected row.
 * Validation failures return early and leave the dialog open; only a completed save disposes it.
 */
package com.obriren.bb2.gui.eng.bom;

import com.obriren.bb2.common.BillItemPK;
import com.obriren.bb2.common.BillItemWithPartInfoResult;
import com.obriren.bb2.common.BillVO;
import com.obriren.bb2.common.PartBasicInfo;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.eng.part.PartTypeComboBox;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import twaver.Element;

public class AddBomItemUI extends JDialog {
    JPanel mainPane = new JPanel();
    ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("okWithoutClose,cancel");
    BorderLayout mainLayout = new BorderLayout(0, 10);
    JPanel pane = new JPanel();
    TableLayout layout = new TableLayout();
    JLabel lbBillNumber = new JLabel();
    PartNumberBrowsePane txtPartNumber = new PartNumberBrowsePane();
    JLabel lbPartType = new JLabel();
    JTextField txtQty = new JTextField();
    JLabel lbPartNumber = new JLabel();
    JTextField txtItemNumber = new JTextField();
    JLabel lbQty = new JLabel();
    JTextField txtBillNumber = new DisplayTextField();
    JLabel lbItemNumber = new JLabel();
    PartTypeComboBox txtPartType = new PartTypeComboBox();
    JCheckBox cbSparePart = new JCheckBox(EngineeringUtil.getString("AddBomItemUI.SparePart"));
    JPanel bomPane = new JPanel();
    BorderLayout bomLayout = new BorderLayout();
    JPanel bomPane2 = new JPanel();
    BorderLayout bomLayout2 = new BorderLayout();
    JLabel lbBillType = new JLabel();
    JTextField txtBillType = new DisplayTextField();
    JTextArea txtComment = new JTextArea();
    /**
     * Bill the item belongs to, taken from the owning pane; its key supplies the bill number and
     * type.
     */
    private BillVO vo = null;
    private UWBomItemTablePane uwPane = null;
    HyperElementTable table;
    /**
     * True for a new line, false to edit the table's selected line; fixed at construction.
     */
    private boolean isAdd = false;
    /**
     * In edit mode this is the table's own row object, so okAction changes the row data in place.
     */
    BillItemWithPartInfoResult item;

    public AddBomItemUI(UWBomItemTablePane uwPane, String title, boolean isAdd) {
        // Parents the dialog on the window holding the pane; init later centres it over that
        // owner.
        super(ClientUtil.getWindowForComponent(uwPane), title);

        this.setModal(true);

        this.uwPane = uwPane;
        this.table = uwPane.table;

        // Must be set before init and initData, which use vo and table.
        vo = this.uwPane.vo;
        this.isAdd = isAdd;
        init();
        setResizable(false);
        this.setPreferredSize(new Dimension(400, 340));
        pack();
        this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        ClientUtil.setupWindow(this);
        // Runs last, so the form is filled once every widget exists and is laid out.
        initData();
    }

    private void init() {
        // Gives the part number browser the combo that holds the part type; okAction builds the
        // part key from both.
        txtPartNumber.setPartTypeComboBox(txtPartType);
        this.setLocationRelativeTo(getOwner());
        mainPane.setLayout(mainLayout);
        pane.setLayout(layout);
        lbBillNumber.setText(EngineeringUtil.getString("AddBomItemUI.BOM"));
        txtPartNumber.requestFocus();
        lbPartType.setText(EngineeringUtil.getString("AddBomItemUI.Type"));
        lbPartNumber.setText(EngineeringUtil.getString("AddBomItemUI.Part"));
        lbQty.setText(EngineeringUtil.getString("AddBomItemUI.Qty"));
        lbItemNumber.setText(EngineeringUtil.getString("AddBomItemUI.Item"));
        lbBillType.setText(EngineeringUtil.getString("AddBomItemUI.Type"));
        ClientUtil.setRequisiteLabel(lbQty);
        ClientUtil.setRequisiteLabel(lbItemNumber);
        ClientUtil.setRequisiteLabel(lbPartNumber);
        bomPane.setLayout(bomLayout);
        txtBillType.setColumns(10);
        bomLayout.setHgap(5);
        bomPane.add(txtBillNumber, BorderLayout.CENTER);
        bomPane.add(bomPane2, BorderLayout.EAST);
        bomPane2.setLayout(bomLayout2);
        bomPane2.add(lbBillType, BorderLayout.WEST);
        bomPane2.add(txtBillType, BorderLayout.CENTER);
        mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        this.add(mainPane, BorderLayout.CENTER);
        this.add(buttonPane, BorderLayout.SOUTH);
        mainPane.add(pane, BorderLayout.CENTER);
        pane.add(lbBillNumber);
        pane.add(bomPane);
        // Blank labels fill the cells beside the bill row and before the spare part box, keeping
        // the other widgets in label-then-field pairs.
        pane.add(new JLabel(" "));
        pane.add(new JLabel(" "));
        pane.add(lbItemNumber);
        pane.add(txtItemNumber);
        pane.add(lbQty);
        pane.add(txtQty);
        pane.add(lbPartNumber);
        pane.add(txtPartNumber);
        pane.add(lbPartType);
        pane.add(txtPartType);
        pane.add(new JLabel(""));
        pane.add(cbSparePart);
        pane.add(new JLabel(EngineeringUtil.getString("AddBomItemUI.Comment")));
        txtComment.setLineWrap(true);
        txtComment.setRows(3);
        pane.add(new JScrollPane(txtComment));
        // Only OK is wired here; the dialog stays open until okAction reaches dispose.
        buttonPane.getOkButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                okAction();
            }
        });
    }

    private void okAction() {

        //remove extra space
        ClientUtil.trimWindowTextFields(this);

        // Checks run in the order part number, item number, then quantity; the first failure
        // returns without touching the item.
        if (txtPartNumber.getText().trim().equalsIgnoreCase("")) {
            CommonUI.showMessage(this, EngineeringUtil.getString("AddBomItemUI.PartRequired"));
            this.txtPartNumber.requestFocus();
            return;
        }
        if (ClientUtil.isNullString(EngineeringUtil.getString("AddBomItemUI.Item"), txtItemNumber, this)) {
            return;
        }
        if (!ClientUtil.isDoubleDigit(EngineeringUtil.getString("AddBomItemUI.Qty"), txtQty, this))
            return;
        String qty = this.txtQty.getText().trim();
        // The part number is upper-cased, so " ab-12 " becomes "AB-12" before the lookup; the part
        // type is taken from the combo as is.
        String pn = this.txtPartNumber.getText().trim().toUpperCase();
        String pa = this.txtPartType.getSelectedItem().toString();
        PartPK pk = new PartPK(pn, pa);
        // Blocks the save when no part matches the key; revision, unit and description are then
        // copied from the found part, not typed in.
        PartBasicInfo part = PartActionManager.getPartBasicInfo(pk);
        if (part == null) {
            EngineeringUtil.showPartNotExist(this, pk);
            this.txtPartNumber.requestFocus();
            return;
        }

        // Writes into the existing item key, so in edit mode a changed item number renumbers the
        // row object itself.
        this.item.getBillItemPk().setBillItemNumber((txtItemNumber.getText()));
        this.item.setPartQuantity(new BigDecimal(ClientUtil.getStringNumber(qty)));
        this.item.setPartPk(pk);
        this.item.setRevision(part.getRevision());
        this.item.setPartUnit(part.getPartUnit());
        this.item.setDescription(part.getDescription());
        // Spare part is stored as "Y" or an empty string, the form initData reads back.
        this.item.setSparePart(cbSparePart.isSelected() ? "Y" : "");
        this.item.setComments(txtComment.getText());
        Element selectedElement = null;
        // A new item is appended to the table; an edit only refreshes the last selected element,
        // since its object was already changed above.
        if (isAdd) {
            selectedElement = uwPane.table.addElement(this.item);
        } else {
            selectedElement = uwPane.table.getDataBox().getSelectionModel().lastElement();
            selectedElement.updateUI();
        }
        // Selection is cleared first so only the saved row ends up selected and scrolled into
        // view; with no element the table scrolls to the bottom.
        if (selectedElement != null) {
            uwPane.table.getDataBox().getSelectionModel().clearSelection();
            selectedElement.setSelected(true);
            uwPane.table.ensureVisible(selectedElement);
        } else {
            uwPane.scrollToBottom();
        }
        dispose();
    }

    public void initData() {
        if (isAdd) {
            this.item = new BillItemWithPartInfoResult();
            // The next item number comes from the table's existing billItemPk.billItemNumber
            // values; bill number and type come from vo.
            BillItemPK itemPk = new BillItemPK(vo.getPk().getBillNumber(), vo.getPk().getBillType(), table.getNextItemNumber("billItemPk.billItemNumber", 4, false));
            item.setBillItemPk(itemPk);
            this.txtBillNumber.setText(itemPk.getBillNumber());
            this.txtBillType.setText(itemPk.getBillType());
            this.txtItemNumber.setText(itemPk.getBillItemNumber());
            // New items start with quantity 0 and an empty part number.
            this.txtQty.setText("0");
            this.txtPartNumber.setText("");
        } else {
            // The form is filled only when exactly one row is selected.
            if (table.getSelectedRowCount() == 1) {
                this.item = (BillItemWithPartInfoResult) table.getSelectedObject();
                this.txtBillNumber.setText(vo.getPk().getBillNumber());
                this.txtBillType.setText(vo.getPk().getBillType());
                this.txtItemNumber.setText(this.item.getBillItemPk().getBillItemNumber());
                // A missing quantity is shown as 0.
                this.txtQty.setText(this.item.getPartQuantity() == null ? "0" : this.item.getPartQuantity().toString());
                this.txtPartNumber.setText(this.item.getPartPk().getPartNumber());
                this.txtPartType.setSelectedItem(this.item.getPartPk().getPartType());
                // Checked when the stored value, trimmed and upper-cased, is Y, so " y" also
                // counts.
                this.cbSparePart.setSelected(this.item.getSparePart().toUpperCase().trim().equals("Y"));
                this.txtComment.setText(this.item.getComments());
            }
        }
    }
}
