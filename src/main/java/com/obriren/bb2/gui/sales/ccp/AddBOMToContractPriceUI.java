/*
 * Shows a BOM as an editable tree table so the user can set a contract list price, discount and
 * comments on each part node, then turns every selected node into a ContractPriceItemVO for the
 * given contract. A DataBoxListener gives each node added to the table's data box default price,
 * discount and comments and selects it. A property listener rejects discounts outside 0 to 100.
 * When OK is pressed, add() sends the items through SalesServerActionManager, closes the dialog
 * and refreshes the ContractPriceItemListUI that opened it.
 */
package com.obriren.bb2.gui.sales.ccp;

import com.obriren.bb2.common.BillWithPartInfoResult;
import com.obriren.bb2.common.ContractPriceItemPK;
import com.obriren.bb2.common.ContractPriceItemVO;
import com.obriren.bb2.common.PartManufacturerVO;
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
import com.obriren.bb2.gui.server.SalesServerActionManager;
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
import com.obriren.bb2.gui.swing.renderer.MfgPartEditor;
import com.obriren.bb2.gui.swing.renderer.MfgPartRenderer;
import com.obriren.bb2.gui.swing.renderer.MfrRenderer;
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
import java.util.Collection;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import twaver.DataBoxEvent;
import twaver.DataBoxListener;
import twaver.ElementAttribute;
import twaver.TWaverUtil;

/**
 * 
 * Description: the addBOMToContractPriceUI
 */
public class AddBOMToContractPriceUI extends ClientUI {

    /**
     * JPanel the mainPane of ui
     */
    JPanel mainPane = new JPanel(new BorderLayout());
    /**
     * ButtonPane
     */
    ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help|okWithoutClose,addCancel");
    /**
     * BomTTreeTable
     */
    BomTTreeTable table;

    /**
     * ContractPriceItemListUI
     */
    ContractPriceItemListUI listUI;
    /**
     * String contract number
     */
    String contractNumber;

    /**
     * Contract name shown in txtContractName and copied into every ContractPriceItemVO built by
     * add().
     */
    String contractName;
    JLabel lbContractNumber = new JLabel(SalesUtil.getString("ContractPriceUIGeneralPane.ContractNumber"));
    JLabel lbContractName = new JLabel(SalesUtil.getString("ContractPriceUIGeneralPane.ContractName"));
    DisplayTextField txtContractNumber = new DisplayTextField();
    DisplayTextField txtContractName = new DisplayTextField();
    JPanel infoPane = new JPanel(new GridLayout());

    JPanel contractNumberPane = new JPanel(new TableLayout());
    JPanel contractNamePane = new JPanel(new TableLayout());

    /**
     * Re-entrancy guard for the property listener. While it is true, property changes the listener
     * causes itself, such as putting back the old discount, return at once instead of being
     * checked again.
     */
    boolean isUpdate = false;

    /**
     * Create new AddBOMToContractPriceUI
     * 
     * @param bom
     *            BillWithPartInfoResult
     * @param listUI
     *            ContractPriceItemListUI
     * @param contractNumber
     *            String
     * @param contractName
     *            String
     */
    public AddBOMToContractPriceUI(final BillWithPartInfoResult bom, final ContractPriceItemListUI listUI, final String contractNumber,
            String contractName) {
        this.listUI = listUI;
        this.contractNumber = contractNumber;
        this.contractName = contractName;
        txtContractNumber.setText(contractNumber);
        txtContractName.setText(contractName);

        // The column list comes from the static initTable, which marks price, discount, comments
        // and the manufacturer part column with true.
        table = new BomTTreeTable(initTable(), true);
        table.setEditable(true);
        table.getTree().setTTreeSelectionMode(1);
        // Both listeners are attached before setRoot, so nodes the data box receives while the BOM
        // loads already get the defaults and the selection.
        table.getDataBox().addDataBoxListener(new DataBoxListener() {
            public void elementAdded(DataBoxEvent event) {
                // Seeding zero price and discount and an empty comment means add() never reads
                // these three properties as unset. Selecting each node means pressing OK without
                // changes submits every node.
                event.getElement().putClientProperty("price", new BigDecimal(0.0));
                event.getElement().putClientProperty("discount", new BigDecimal(0.0));
                event.getElement().putClientProperty("comments", "");
                event.getElement().setSelected(true);
            }

            public void elementRemoved(DataBoxEvent event) {

            }

            public void elementsCleared(DataBoxEvent event) {

            }
        });

        table.getDataBox().addElementPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                if (isUpdate) {
                    return;
                }
                isUpdate = true;
                try {
                String propertyName = TWaverUtil.getPropertyName(evt);
                // Only discount is checked here; edits to price and comments pass through
                // unchanged.
                if ("discount".equals(propertyName)) {
                    BB2Node node = (BB2Node) evt.getSource();
                    BigDecimal discount = (BigDecimal) evt.getNewValue();

                    // discount must lie between 0 and 100
                    if (discount.compareTo(BigDecimal.ZERO) < 0 || discount.compareTo(BigDecimal.TEN.multiply(BigDecimal.TEN)) > 0) {
                        // A value outside 0..100 is put back to the previous one. For example,
                        // entering 150 or -1 restores the old discount and shows a message, while
                        // 0 and 100 are accepted.
                        node.putClientProperty("discount", evt.getOldValue());
                        CommonUI.showMessage(AddBOMToContractPriceUI.this, GeneralUtil.getString("DiscountTextField.Needtoinputdiscountnumber"));

                    }
                }
                } finally {
                // The flag is cleared in finally, so an exception during the check or the message
                // still leaves later edits being validated.
                isUpdate = false;
                }
            }
        });

        table.setRoot(bom, false);
        ClientUtil.setupWindow(this);

        // init() runs after setupWindow and before the title is set. It lays out the contract
        // fields, the table and the buttons.
        init();
        this.setTitle(SalesUtil.getString("AddBOMToContractPriceUI.AddBOMToCustomerConstractPrice"));

    }

    /**
     * Init AddBOMToContractPriceUI
     * 
     */
    private void init() {
        this.add(mainPane);
        this.add(windowButtonPane, BorderLayout.SOUTH);
        mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        mainPane.add(infoPane, BorderLayout.NORTH);
        infoPane.add(contractNumberPane);
        contractNumberPane.add(lbContractNumber);
        contractNumberPane.add(txtContractNumber);

        infoPane.add(contractNamePane);
        contractNamePane.add(lbContractName);
        contractNamePane.add(txtContractName);
        // Added to mainPane without a constraint, the table's scroll pane takes the BorderLayout
        // centre below the contract info row.
        mainPane.add(new JScrollPane(table));
        // The OK button comes from the "okWithoutClose" spec, so the dialog closes only through
        // the dispose call in add().
        windowButtonPane.getOkButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                add();
            }
        });
    }

    /**
     * add the BOM to ContractPriceItem
     * 
     * 
     */
    private void add() {
        // The table selection decides which nodes become contract price items. Nodes start
        // selected, so the user deselects the ones to leave out.
        List nodes = table.getDataBox().getSelectionModel().getAllSelectedElement();
        // With nothing selected, nothing is sent and the dialog stays open.
        if (nodes.isEmpty()) {
            CommonUI.showMessage(this, SalesUtil.getString("AddBOMToContractPriceUI.NoSelection"));
            return;
        }
        ArrayList<ContractPriceItemVO> result = new ArrayList<ContractPriceItemVO>();

        for (Object o : nodes) {
            BB2Node node = (BB2Node) o;
            ContractPriceItemVO itemVo = new ContractPriceItemVO();
            ContractPriceItemPK itemPk = new ContractPriceItemPK();
            itemVo.setPk(itemPk);
            itemPk.setContractNumber(contractNumber);
            // The part number is the node's name, while the part type comes from the node's
            // bb2.partPk.partType property.
            itemPk.setPartNumber(node.getName());
            itemPk.setPartType((String) node.getClientProperty("bb2.partPk.partType"));
            Collection<PartManufacturerVO> c = (Collection) node.getClientProperty("bb2.partManufacturer");
            // The node's manufacturer parts collection, which may have been edited in the MfgPart
            // column, is turned into a single string for the item.
            itemVo.setMfgPartNumber(MfgPartEditor.getStringFromCollection(c));
            itemVo.setContractName(contractName);
            // Price, discount and comments are the defaults set in elementAdded or the user's
            // edits to them.
            itemVo.setListPrice((BigDecimal) node.getClientProperty("price"));
            itemVo.setDiscount((BigDecimal) node.getClientProperty("discount"));
            itemVo.setComments((String) node.getClientProperty("comments"));

            result.add(itemVo);

        }
        // All items go to the server in one call. If it throws ServerActionException, the error is
        // shown, but the dialog is still disposed and the list still refreshed.
        try {
            SalesServerActionManager.getInstance().addContractPriceItems(result);
        } catch (ServerActionException e) {
            ClientUtil.showException(this, e);
        }
        this.dispose();
        listUI.refresh();

    }

    /**
     * Ini the attributes of the table
     * 
     * @return List of ElementAttributes
     */
    public static List<ElementAttribute> initTable() {
        // Static, so the column set can be built before a table exists and passed to the
        // BomTTreeTable constructor. The unprefixed keys price, discount and comments are the ones
        // seeded in elementAdded and read back in add().
        List<ElementAttribute> attributes = new ArrayList<ElementAttribute>();

        attributes.add(HyperElementTable.createClientProperty("bb2.listPrice", EngineeringUtil.getString("BomTreeTableModel.Column.listPrice"), false,
                new RightRenderer()));

        // The editor spec joins the BB2BigDecimalEditor class name, "@true|" and the company
        // decimal length, so the price editor follows the company setting for decimal places.
        ElementAttribute att = HyperElementTable.createClientProperty("price", EngineeringUtil.getString("BomNode.ContractListPrice"), true,
                BigDecimal.class, new ControlledDecimalRenderer(), BB2BigDecimalEditor.class.getName() + "@true|"
                        + CompanySettingsUtil.getDecimalLength());
        att.setMinPackWidth(60);

        attributes.add(att);
        att = HyperElementTable.createClientProperty("discount", EngineeringUtil.getString("BomNode.Discount"), true, new RightRenderer());
        att.setMinPackWidth(60);
        attributes.add(att);

        att = HyperElementTable.createClientProperty("comments", EngineeringUtil.getString("BomNode.Comments"), true, new RightRenderer(), true);

        attributes.add(att);
        attributes.add(HyperElementTable.createClientProperty("bb2.partPk", EngineeringUtil.getString("BomTreeTableModel.Column.PartNumber"), false,
                new PartRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.billItemPk.billItemNumber", EngineeringUtil.getString("BomTreeTableModel.Column.Item"), false,
                new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.bill", EngineeringUtil.getString("BomTreeTableModel.Column.BOM"), false, new BOMRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.drawing", EngineeringUtil.getString("BomTreeTableModel.Column.DWG"), false, new DwgRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.revision", EngineeringUtil.getString("BomTreeTableModel.Column.Revision"), false, new RevRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.traceable", EngineeringUtil.getString("BomTreeTableModel.Column.Traceable"), false,
                new TraceableRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.wi", EngineeringUtil.getString("BomTreeTableModel.Column.WI"), false, new WIRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.partUnit", EngineeringUtil.getString("BomTreeTableModel.Column.Unit"), false, new CenteredRenderer()));
        // Composite keys like this name a class with its constructor argument types, then the node
        // properties it is built from after the colon.
        attributes.add(HyperElementTable.createClientProperty("bb2.Object:com.obriren.bb2.gui.base.WeightUnit(java.lang.Float,java.lang.String):weight+weightUnit",
                EngineeringUtil.getString("BomTreeTableModel.Column.WT_unit"), false, new RightRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.Object:com.obriren.bb2.gui.eng.bom.BomTTreeTable$MfgID(java.util.List):partManufacturer",
                EngineeringUtil.getString("BomTreeTableModel.Column.MfgID"), false, new MfrRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.Object:com.obriren.bb2.gui.eng.bom.BomTTreeTable$MfgName(java.util.List):partManufacturer",
                EngineeringUtil.getString("BomTreeTableModel.Column.MfgName"), false));
        // The manufacturer part column is editable through MfgPartEditor; add() later flattens the
        // same collection with that editor's getStringFromCollection.
        attributes.add(HyperElementTable.createClientProperty("bb2.partManufacturer", EngineeringUtil.getString("BomTreeTableModel.Column.MfgPart"), true, Collection.class,
                new MfgPartRenderer(), MfgPartEditor.class.getName()));
        attributes.add(HyperElementTable.createClientProperty("bb2.description", EngineeringUtil.getString("BomTreeTableModel.Column.Description"), false, true));
        return attributes;
    }
}
