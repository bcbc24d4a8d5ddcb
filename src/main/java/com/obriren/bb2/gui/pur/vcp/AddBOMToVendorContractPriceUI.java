/*
 * Shows a bill of materials as an editable tree table where the user sets list price, discount and
 * comments per part, then adds the selected rows to one vendor contract as price items. The
 * constructor builds the table from initTable's columns. A data box listener gives each added node
 * zero price, zero discount, empty comments and a selected state, and a property listener rejects
 * discounts outside 0..100. After that the constructor loads the BOM root. The OK button calls
 * add, which turns each selected node into a VendorContractPriceItemVO and sends the list to the
 * purchasing server. add then closes the window and refreshes the list UI that opened it.
 */
package com.obriren.bb2.gui.pur.vcp;

import com.obriren.bb2.common.BillWithPartInfoResult;
import com.obriren.bb2.common.VendorContractPriceItemPK;
import com.obriren.bb2.common.VendorContractPriceItemVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.BB2BigDecimalEditor;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.bom.BomTTreeTable;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.ControlledDecimalRenderer;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.RightRenderer;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.renderer.BOMRenderer;
import com.obriren.bb2.gui.swing.renderer.DwgRenderer;
import com.obriren.bb2.gui.swing.renderer.PartRenderer;
import com.obriren.bb2.gui.swing.renderer.RevRenderer;
import com.obriren.bb2.gui.swing.renderer.TraceableRenderer;
import com.obriren.bb2.gui.swing.renderer.WIRenderer;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import twaver.DataBoxEvent;
import twaver.DataBoxListener;
import twaver.ElementAttribute;
import twaver.TWaverUtil;

public class AddBOMToVendorContractPriceUI extends ClientUI {
    JPanel mainPane = new JPanel(new BorderLayout());

    /**
     * The OK button here does not close the window on its own; add() calls dispose itself after
     * sending the items.
     */
    ButtonPane windowButtonPane = ButtonPaneFactory
            .createButtonPane("help|okWithoutClose,addCancel");

    BomTTreeTable table;

    /**
     * Refreshed after the items are sent, so it shows the new rows.
     */
    VendorContractPriceItemListUI listUI;

    /**
     * Written into the key of every item built by add(); contractName goes into each item's value
     * object.
     */
    String contractNumber;

    String contractName;

    JLabel lbContractNumber = new JLabel(SalesUtil
            .getString("ContractPriceUIGeneralPane.ContractNumber"));

    JLabel lbContractName = new JLabel(SalesUtil
            .getString("ContractPriceUIGeneralPane.ContractName"));

    DisplayTextField txtContractNumber = new DisplayTextField();

    DisplayTextField txtContractName = new DisplayTextField();

    JPanel infoPane = new JPanel(new GridLayout());

    JPanel contractNumberPane = new JPanel(new TableLayout());

    JPanel contractNamePane = new JPanel(new TableLayout());

    /**
     * Re-entry guard for the property listener. Putting the old discount back fires another
     * property change, and this flag makes that nested event return at once.
     */
    boolean isUpdate = false;

    public AddBOMToVendorContractPriceUI(BillWithPartInfoResult bom,
            VendorContractPriceItemListUI listUI, String contractNumber,
            String contractName) {
        this.listUI = listUI;
        this.contractNumber = contractNumber;
        this.contractName = contractName;
        txtContractNumber.setText(contractNumber);
        txtContractName.setText(contractName);
        table = new BomTTreeTable(initTable(), false);
        table.setEditable(true);
        table.getTree().setTTreeSelectionMode(1);
        // Every node added to the data box starts with zero price, zero discount, empty comments
        // and a selected state. As a result, add() picks up every loaded row the user has not
        // deselected.
        table.getDataBox().addDataBoxListener(new DataBoxListener() {
            public void elementAdded(DataBoxEvent event) {
                event.getElement().putClientProperty("price",
                        new BigDecimal(0.0d));
                event.getElement().putClientProperty("discount",
                        new BigDecimal(0.0d));
                event.getElement().putClientProperty("comments", "");
                event.getElement().setSelected(true);
            }

            public void elementRemoved(DataBoxEvent arg0) {
            }

            public void elementsCleared(DataBoxEvent arg0) {
            }

        });
        table.getDataBox().addElementPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                // Nested event raised by the restore below while the guard is set; it is ignored
                // so the restore does not loop.
                if (isUpdate) {
                    return;
                }

                isUpdate = true;
                try {
                String property = TWaverUtil.getPropertyName(evt);
                // Only discount is range-checked; price and comments are taken as entered.
                if ("discount".equals(property)) {
                    BB2Node node = (BB2Node) evt.getSource();
                    BigDecimal bigDecimal = (BigDecimal) evt
                            .getNewValue();
                    // discount must stay within 0..100, otherwise restore the old value
                    if (bigDecimal.compareTo(BigDecimal.ZERO) <0 ||  bigDecimal.compareTo(BigDecimal.TEN.multiply (BigDecimal.TEN )) >0 ) {
                        node.putClientProperty("discount", evt
                                .getOldValue());
                        CommonUI.showMessage(AddBOMToVendorContractPriceUI.this,GeneralUtil
                                        .getString("DiscountTextField.Needtoinputdiscountnumber"));
                    }
                }

                } finally {
                    // The flag is reset on every return, including when the check above throws.
                    isUpdate = false;
                }
            }

        });
        // false: not in print mode, so child rows load on a detail thread as nodes expand. The
        // false given to the table constructor above leaves out manufacturer info.
        table.setRoot(bom, false);

        // The window is set up before init() adds the components; the title is set last.
        ClientUtil.setupWindow(this);
        init();
        setTitle(SalesUtil
                .getString("AddBOMToContractPriceUI.AddBOMToCustomerConstractPrice"));
    }

    private void init() {
        add(mainPane);
        add(windowButtonPane, BorderLayout.SOUTH);
        // The top area holds the contract number and name side by side in infoPane, and the tree
        // table fills the rest inside a scroll pane.
        mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        mainPane.add(infoPane, BorderLayout.NORTH);
        infoPane.add(contractNumberPane);
        contractNumberPane.add(lbContractNumber);
        contractNumberPane.add(txtContractNumber);
        infoPane.add(contractNamePane);
        contractNamePane.add(lbContractName);
        contractNamePane.add(txtContractName);
        mainPane.add(new JScrollPane(table));
        // OK is the only trigger for add(); the rest of the buttons come from the factory spec.
        windowButtonPane.getOkButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                add();
            }

        });

    }

    @SuppressWarnings("unchecked")
    private void add() {
        // Every selected element in the data box, which by default is every row loaded so far.
        List<BB2Node> list = (List<BB2Node>) table.getDataBox()
                .getSelectionModel().getAllSelectedElement();
        // An empty selection shows a message and leaves the window open with nothing sent.
        if (list.isEmpty()) {
            CommonUI.showMessage(this, SalesUtil
                    .getString("AddBOMToContractPriceUI.NoSelection"));
            return;
        }

        ArrayList<VendorContractPriceItemVO> result = new ArrayList<VendorContractPriceItemVO>();
        // Builds one item per selected node. The part number comes from the node name and the part
        // type from its bb2.partPk.partType client property. Price, discount and comments come
        // from the client properties set on add and edited in the table.
        for (BB2Node node : list) {
            VendorContractPriceItemVO itemVo = new VendorContractPriceItemVO();
            VendorContractPriceItemPK itemPk = new VendorContractPriceItemPK();
            itemVo.setPk(itemPk);
            itemPk.setContractNumber(contractNumber);
            itemPk.setPartNumber(node.getName());
            itemPk.setPartType((String) node
                    .getClientProperty("bb2.partPk.partType"));
            itemVo.setContractName(contractName);
            itemVo.setListPrice((BigDecimal) node.getClientProperty("price"));
            itemVo.setDiscount((BigDecimal) node
                    .getClientProperty("discount"));
            itemVo
                    .setComments((String) node
                            .getClientProperty("comments"));
            result.add(itemVo);
        }
        // All items are sent in one server call; a ServerActionException is shown to the user.
        try {
            PurchasingServerActionManager.getInstance()
                    .addVendorContractPriceItems(result);
        } catch (ServerActionException e) {
            ClientUtil.showException(this, e);
        }

        // The window is closed and the list refreshed whether or not the server call succeeded.
        dispose();
        listUI.refresh();
    }

    @SuppressWarnings("unchecked")
    public static List<ElementAttribute> initTable() {
        List<ElementAttribute> attributes = new ArrayList();
        // Price uses a BigDecimal editor whose decimal length comes from CompanySettingsUtil, with
        // a ControlledDecimalRenderer for display.
        ElementAttribute att = HyperElementTable
                .createClientProperty(
                        "price",
                        EngineeringUtil
                                .getString("BomNode.ContractListPrice"), true,
                        BigDecimal.class, new ControlledDecimalRenderer(),
                        BB2BigDecimalEditor.class.getName() + "@true|"+CompanySettingsUtil.getDecimalLength());//$NON-NLS-1$
        att.setMinPackWidth(60);
        attributes.add(att);
        // Discount has no dedicated editor here; its range is enforced by the property listener in
        // the constructor.
        att = HyperElementTable.createClientProperty("discount",
                EngineeringUtil.getString("BomNode.Discount"), true,
                new RightRenderer());
        att.setMinPackWidth(60);
        attributes.add(att);
        att = HyperElementTable.createClientProperty("comments",
                EngineeringUtil.getString("BomNode.Comments"), true,
                new RightRenderer(), true);
        attributes.add(att);
        // From here on the columns are read-only (the false argument): part, item, BOM, drawing,
        // revision, traceable, work instruction, unit, weight and description.
        attributes
                .add(HyperElementTable
                        .createClientProperty("bb2.partPk",
                                EngineeringUtil
                                        .getString("BomTreeTableModel.Column.PartNumber"),
                                false, new PartRenderer()));
        attributes
                .add(HyperElementTable.createClientProperty(
                        "bb2.billItemPk.billItemNumber",
                        EngineeringUtil
                                .getString("BomTreeTableModel.Column.Item"),
                        false, new CenteredRenderer()));

        attributes
                .add(HyperElementTable.createClientProperty("bb2.bill",
                        EngineeringUtil
                                .getString("BomTreeTableModel.Column.BOM"),
                        false, new BOMRenderer()));
        attributes
                .add(HyperElementTable.createClientProperty("bb2.drawing",
                        EngineeringUtil
                                .getString("BomTreeTableModel.Column.DWG"),
                        false, new DwgRenderer()));
        attributes
                .add(HyperElementTable.createClientProperty(
                        "bb2.revision",
                        EngineeringUtil
                                .getString("BomTreeTableModel.Column.Revision"),
                        false, new RevRenderer()));
        attributes
                .add(HyperElementTable.createClientProperty(
                        "bb2.traceable",
                        EngineeringUtil
                                .getString("BomTreeTableModel.Column.Traceable"),
                        false, new TraceableRenderer()));
        attributes
                .add(HyperElementTable.createClientProperty("bb2.wi",
                        EngineeringUtil
                                .getString("BomTreeTableModel.Column.WI"),
                        false, new WIRenderer()));
        attributes
                .add(HyperElementTable
                        .createClientProperty("bb2.partUnit",
                                EngineeringUtil
                                        .getString("BomTreeTableModel.Column.Unit"),
                                false, new CenteredRenderer()));
        attributes
                .add(HyperElementTable
                        .createClientProperty(
                                "bb2.Object:com.obriren.bb2.gui.base.WeightUnit(java.lang.Float,java.lang.String):weight+weightUnit",
                                EngineeringUtil
                                        .getString("BomTreeTableModel.Column.WT_unit"),
                                false, new RightRenderer()));

        attributes.add(HyperElementTable.createClientProperty("bb2.description",
                EngineeringUtil.getString("BomTreeTableModel.Column.Description"),
                false, true));

        return attributes;
    }
}
