/*
 * Lets the user look up an existing BOM by number and type, shows its items in a checkable table,
 * and copies the checked items into the BOM being edited in a UWBomItemTablePane. The constructor
 * builds the layout, then registers the table columns. The browse button fetches the bill and its
 * items from EngServerActionManager; only when that succeeds does it store billPk and enable OK.
 * OK gives each selected item a new key under the target bill, appends it to the target pane's
 * table, and then removes the checked rows from this dialog's table. The keep-item-number check
 * box decides whether source item numbers survive or the target table allocates new ones.
 */
package com.obriren.bb2.gui.eng.bom;

import com.obriren.bb2.common.BillItemPK;
import com.obriren.bb2.common.BillItemWithPartInfoResult;
import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.common.BillVO;
import com.obriren.bb2.common.BillWithPartInfoResult;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.part.PartTypeComboBox;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.RightRenderer;
import com.obriren.bb2.gui.swing.renderer.DwgRenderer;
import com.obriren.bb2.gui.swing.renderer.PartRenderer;
import com.obriren.bb2.gui.swing.renderer.RevRenderer;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import twaver.Element;
import twaver.ElementAttribute;

/**
 * 这个窗口通过BOM号来查找所有的此BOM的所有子头，然后再导入到指定的BOM里.
 */
public class AddBomItemsUI extends JDialog {
    /**
     * Target pane that receives the copied items; the OK handler reads its bill key from uwPane.vo
     * and adds rows to uwPane.table.
     */
    private UWBomItemTablePane uwPane = null;

    JPanel mainPane = new JPanel();
    ButtonPane buttonPane = ButtonPaneFactory
            .createButtonPane("ok,cancel");
    BorderLayout mainLayout = new BorderLayout();
    JPanel pane = new JPanel();
    BorderLayout paneLayout = new BorderLayout();
    JScrollPane scroll = new JScrollPane();
    /**
     * Shows the items of the looked-up source BOM, with a check column in front so the user can
     * pick which items to copy.
     */
    HyperElementTable table = new HyperElementTable();
    JPanel billPane = new JPanel();
    BorderLayout billLayout = new BorderLayout();
    JPanel descPane = new JPanel();
    BorderLayout descLayout = new BorderLayout();
    JLabel lbDesc = new JLabel();
    BorderLayout layout = new BorderLayout();
    JScrollPane scroll2 = new JScrollPane();
    JTextArea txtDesc = new JTextArea();
    BrowserButton btnBill = new BrowserButton();
    JPanel pane2 = new JPanel();
    GridLayout gridLayout1 = new GridLayout();
    JPanel jPanel1 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    JLabel lbBill = new JLabel();
    /**
     * Number of the source BOM; after a successful lookup it is overwritten with the number the
     * server returned.
     */
    JTextField txtBillNumber = new JTextField();
    JPanel jPanel2 = new JPanel();
    BorderLayout borderLayout2 = new BorderLayout();
    JLabel lbType = new JLabel();
    /**
     * Type of the source BOM; an empty selection is treated as "P/A" when the lookup runs.
     */
    PartTypeComboBox txtBillType = new PartTypeComboBox();
    JPanel itemsPane = new JPanel();
    BorderLayout itemsLayout = new BorderLayout();
    JLabel lbItems = new JLabel();
    /**
     * When checked, copied items keep their source item numbers; otherwise the target table hands
     * out the next free number for each item.
     */
    JCheckBox cbKeepItemNumber = new JCheckBox(EngineeringUtil
            .getString("AddBomItemsUI.KeepItemNumber"));

    // Bill pk of the loaded source BOM
    private BillPK billPk = null;

    /**
     * The dialog is modal and owned by the window that contains the target pane, so the caller's
     * window is blocked until the dialog closes.
     */
    public AddBomItemsUI(UWBomItemTablePane pane, String title) {
        super(ClientUtil.getWindowForComponent(pane), title);
        setModal(true);
        uwPane = pane;
        init();
        setSize(600, 480);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        ClientUtil.setupWindow(this);
        // Runs after init(), which has already put the table inside its scroll pane; this call
        // only defines the table's columns.
        initTable();
    }

    private void initTable() {
        // Starts with the check column the table provides, then adds read-only columns for item
        // number, quantity, part number, revision, drawing and description, each bound to a bb2.*
        // client property of the row.
        ArrayList<ElementAttribute> attributes = table.getSelectableAttributes(EngineeringUtil
                .getString("AddBomItemsUI.Check"), true, true);
        attributes
                .add(
                        HyperElementTable.createClientProperty(
                                "bb2.billItemPk.billItemNumber",
                                EngineeringUtil.getString("BomItemTable.Item"),
                                false, new CenteredRenderer()));
        attributes.add(
                HyperElementTable.createClientProperty("bb2.partQuantity",
                        EngineeringUtil.getString("BomItemTable.Qty"), false,
                        new RightRenderer()));
        attributes.add(
                HyperElementTable.createClientProperty("bb2.partPk", EngineeringUtil
                        .getString("BomItemTable.PartNumber"), false,
                        new PartRenderer()));
        attributes.add(
                HyperElementTable.createClientProperty("bb2.revision", EngineeringUtil
                        .getString("BomItemTable.Revision"), false,
                        new RevRenderer()));
        attributes
                .add(
                        HyperElementTable.createClientProperty("bb2.drawing", EngineeringUtil
                                .getString("BomTreeTableModel.Column.DWG"),
                                false, new DwgRenderer()));
        attributes.add(HyperElementTable.createClientProperty(
                "bb2.description", EngineeringUtil
                        .getString("BomItemTable.Description"), false, true));
        // The column set applies to rows whose element class is BB2Node, which is the kind of
        // element the installed bill items are shown as.
        table.registerElementClassAttributes(BB2Node.class, attributes);
        table.initExtendColumn();
        table.setEditable(true);
    }

    private void init() {
        // Positions the dialog against the owner window that the constructor passed to the
        // superclass.
        this.setLocationRelativeTo( getOwner() );

        mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        mainPane.setLayout(mainLayout);
        pane.setLayout(paneLayout);
        billPane.setLayout(billLayout);
        descPane.setLayout(descLayout);
        lbDesc.setText(EngineeringUtil.getString("AddBomItemsUI.Description"));
        this.setLayout(layout);
        // The description area only shows the source BOM's description; it is cleared here and
        // filled by the lookup.
        txtDesc.setEditable(false);
        txtDesc.setText("");
        txtDesc.setLineWrap(true);
        txtDesc.setRows(2);
        txtDesc.setWrapStyleWord(true);
        // The browse button runs the BOM lookup in btnBill_actionPerformed.
        btnBill.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnBill_actionPerformed(e);
            }
        });
        btnBill.setIcon(IconStore.GOTO_ICON);
        pane2.setLayout(gridLayout1);
        // Two columns place the BOM number panel and the type panel side by side.
        gridLayout1.setColumns(2);
        gridLayout1.setHgap(5);
        jPanel1.setLayout(borderLayout1);
        lbBill.setText(EngineeringUtil.getString("AddBomItemsUI.BOM"));
        jPanel2.setLayout(borderLayout2);
        lbType.setText(EngineeringUtil.getString("AddBomItemsUI.Type"));
        lbItems.setText(EngineeringUtil.getString("AddBomItemsUI.ItemsofBOM"));
        itemsPane.setLayout(itemsLayout);
        itemsPane.add(scroll, BorderLayout.CENTER);
        itemsPane.add(lbItems, BorderLayout.NORTH);

        mainPane.add(pane, BorderLayout.NORTH);
        mainPane.add(itemsPane, BorderLayout.CENTER);
        scroll.getViewport().add(table);
        pane.add(billPane, BorderLayout.NORTH);
        pane.add(descPane, BorderLayout.CENTER);

        this.add(buttonPane, BorderLayout.SOUTH);
        this.add(mainPane, BorderLayout.CENTER);

        scroll2.getViewport().add(txtDesc);
        descPane.add(lbDesc, BorderLayout.NORTH);
        descPane.add(scroll2, BorderLayout.CENTER);
        billPane.add(pane2, BorderLayout.CENTER);
        pane2.add(jPanel1);
        pane2.add(jPanel2);
        jPanel1.add(lbBill, BorderLayout.WEST);
        jPanel1.add(txtBillNumber, BorderLayout.CENTER);
        jPanel2.add(lbType, BorderLayout.WEST);
        jPanel2.add(txtBillType, BorderLayout.CENTER);
        billPane.add(btnBill, BorderLayout.EAST);
        // Links the BOM input panel with the browse button through ClientUtil.setupEnterKey, so
        // the lookup is also reachable from the keyboard.
        ClientUtil.setupEnterKey(billPane, btnBill);
        buttonPane.getLeftButtonPane().add(cbKeepItemNumber);

        // ok按钮
        buttonPane.getOkButton().setEnabled(false);
        // OK does nothing until a lookup has succeeded and set billPk. For each selected source
        // item it picks an item number: with the check box on, source item "0010" stays "0010";
        // otherwise getNextItemNumber on the target table supplies the next number.
        buttonPane.getOkButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (billPk == null) {
                    return;
                }
                Vector<BillItemWithPartInfoResult> vector = table.getSelectedObjects();
                for (BillItemWithPartInfoResult vo : vector) {
                    String itemNumber;
                    if (cbKeepItemNumber.isSelected()){
                        itemNumber = vo.getBillItemPk().getBillItemNumber();
                    } else {
                        itemNumber = uwPane.table
                                .getNextItemNumber("billItemPk.billItemNumber", 4);
                    }
                    
                    // The new key combines the target bill's number and type with the chosen item
                    // number. The item object itself is re-keyed and handed to the target table.
                    BillItemPK itemPk = new BillItemPK(uwPane.vo.getPk()
                            .getBillNumber(), uwPane.vo.getPk().getBillType(),
                            itemNumber);
                    vo.setBillItemPk(itemPk);
                    // An empty target table is loaded through installTableData with a one-item
                    // vector; a table that already has rows gets the item through addElement.
                    if (uwPane.table.getDataBox().isEmpty()) {
                        Vector data = new Vector();
                        data.addElement(vo);
                        uwPane.table.installTableData(data);
                    } else {
                        uwPane.table.addElement(vo);
                    }
                    // Scrolling after each add keeps the newest copied row in view in the target
                    // pane.
                    uwPane.scrollToBottom();

                }
                // The moved rows now belong to the target table, so they leave this one and
                // cannot be added a second time.
                for (Element element : table.getAllCheckedElements()) {
                    table.getDataBox().removeElement(element);
                }
            }
        });

    }

    /**
     * Reads the number and type fields, fetches both the bill with its part info and the plain
     * BillVO, and treats a missing result from either call as "BOM does not exist". On success it
     * records billPk, enables OK, shows the server's key and description, and loads the bill's
     * items into the table. ServerActionException is reported through ClientUtil and leaves billPk
     * and the table unchanged.
     */
    public void btnBill_actionPerformed(ActionEvent e) {
        String bn = txtBillNumber.getText().trim();
        String ba = txtBillType.getSelectedItem().toString();
        // A blank number stops the lookup before any server call and puts the cursor back in the
        // number field.
        if (bn.equals("")) {
            // 0-Bill Number is missing.
            CommonUI.showMessage(this, EngineeringUtil
                    .getString("EngineeringUtil.MissBOMNumber"));
            txtBillNumber.requestFocus();
            return;
        }
        // Example: number "1234" with an empty type is looked up as ("1234", "P/A").
        if (ba.equals("")) {
            ba = "P/A";
        }

        BillPK pk = new BillPK(bn, ba);
        // The client language code is passed to both part-info queries.
        String lang = ClientContext.getLanguageCode();
        try {
            BillWithPartInfoResult bill = EngServerActionManager.getInstance()
                    .getBillWithPartInfoByBillPk(pk, lang);
            BillVO bom = EngServerActionManager.getInstance().getBill(pk);

            if (bill == null || bill.getBillPk() == null || bom == null) {
                CommonUI.showMessage(this, EngineeringUtil.getString(
                        "AddBomItemsUI.BomNotExistMessage",
                        new String[] { bn, ba }));
                txtBillNumber.requestFocus();
                // A failed lookup disables OK but keeps the previous billPk and table rows. OK
                // stays disabled until a later lookup succeeds.
                buttonPane.getOkButton().setEnabled(false);
                return;
            }
            billPk = pk;
            buttonPane.getOkButton().setEnabled(true);
            // The fields are rewritten from the server's bill key, so what is shown matches the
            // bill that was actually loaded.
            txtBillNumber.setText(bill.getBillPk().getBillNumber());
            txtBillType.setSelectedItem(bill.getBillPk().getBillType());
            txtDesc.setText(bill.getDescription());

            // Items are fetched with the stored billPk; the third argument is passed as false.
            Collection set = EngServerActionManager.getInstance()
                    .findBillItemWithPartInfoByBillPk(billPk, lang, false);

            // Replaces the table rows with the loaded items, dropping rows from any earlier
            // lookup.
            table.installTableData(set);
            AddBomItemsUI.this.repaint();
        } catch (ServerActionException ex) {
            ClientUtil.showException(ex);
        }

    }
}
