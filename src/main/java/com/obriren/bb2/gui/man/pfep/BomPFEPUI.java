/*
 * Shows a bill of materials with inventory figures in two tabs: a part view tree table, and a box
 * view that regroups the same parts under kit boxes. setVO takes a loaded bill and a unit count
 * and builds both tables with one unit column per unit. It then hooks the part table's data box,
 * so that every added element is mirrored into the box table and every unit property change is
 * copied onto the mirrored node, which shares its ID. The lookup pane checks the entered bill
 * number and quantity, fetches that bill from the server and calls setVO again, which rebuilds
 * both tables.
 */
package com.obriren.bb2.gui.man.pfep;

import com.obriren.bb2.common.BillItemOnHandWithPartInfoResult;
import com.obriren.bb2.common.BillOnHandWithPartInfoResult;
import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.common.PartOnhandVO;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.PartGeneralInfoPane;
import com.obriren.bb2.gui.eng.bom.BomActionManager;
import com.obriren.bb2.gui.eng.bom.BomWithInventoryTreeTable;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.GeneralLookUpPane;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.HyperTTreeTable;
import com.obriren.bb2.gui.swing.PartTypeComparator;
import com.obriren.bb2.gui.swing.RightRenderer;
import com.obriren.bb2.gui.swing.renderer.OnDemandRenderer;
import com.obriren.bb2.gui.swing.renderer.OnHandRenderer;
import com.obriren.bb2.gui.swing.renderer.OnOrderRenderer;
import com.obriren.bb2.gui.swing.renderer.PartOnlyWithPARenderer;

import java.awt.BorderLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import twaver.DataBoxAdapter;
import twaver.DataBoxEvent;
import twaver.ElementAttribute;

/**
 * The "BomPFEPUI" is the window to show the bom and inventory info.
 */
public class BomPFEPUI extends ClientUI implements PrintableDetailUI {

    JPanel mainPane = new JPanel(new BorderLayout(0, 10));

    /**
     * Part view, replaced by a new instance on each setVO call.
     */
    BomWithInventoryTreeTable table;

    /**
     * Box view, also rebuilt on each setVO call; its nodes reuse the IDs of the part view nodes
     * they copy.
     */
    HyperTTreeTable boxTable;

    PartGeneralInfoPane generalPane = new PartGeneralInfoPane();

    ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,print|close");

    JTextField txtBomNumber = new JTextField(10);

    JTextField txtQty = new JTextField(10);

    JScrollPane tableScroll = new JScrollPane();

    JScrollPane boxScroll = new JScrollPane();

    JTabbedPane tablePane = new JTabbedPane();

    /**
     * The two labelled fields are the bill number and the unit count; pressing lookup routes to
     * btnLookup_Action.
     */
    GeneralLookUpPane lookupPane = new GeneralLookUpPane(new String[] { EngineeringUtil.getString("BomHomePageLookupSearchPane.BomNumber"),
        ManufacturingUtil.getString("BomPFEPUI.Qty") }, new JComponent[] { txtBomNumber, txtQty }) {

        protected void lookup() {
            btnLookup_Action();
        }
    };

    /**
     * Last loaded bill. btnLookup_Action reads its bill type, so setVO must have run before a
     * lookup.
     */
    BillOnHandWithPartInfoResult vo = null;

    /**
     * Unit count passed with the last loaded bill; it sets how many unit columns were built.
     */
    Integer qty = null;

    /**
     * Set only by getConcretSettingPane, so getConcretGenerator passes null if the setting pane
     * has not been requested first.
     */
    BomPFEPUIPrintSettingPane settingPane;

    public BomPFEPUI() {
        init();
        ClientUtil.setupWindow(this);
    }

    /**
     * Expects non-null data whose bill and quantity are both non-null, because the title, the
     * fields and qty.toString read them directly.
     */
    public void setVO(BomPFEPUIData data) {
        vo = data.getVo();
        qty = data.getQty();
        setTitle(ManufacturingUtil.getString("BomPFEPUI.Title", vo.getPartPk().getPartNumber()));
        generalPane.setVO(vo);

        txtBomNumber.setText(vo.getBillPk().getBillNumber());
        txtQty.setText(qty.toString());

        // Both tables are rebuilt from the text of the quantity field that was just set, so the
        // number of unit columns matches qty.
        table = initTable(txtQty, false);
        boxTable = initBoxTable(txtQty, false);

        // Each element added to the part view is copied into the box view as it arrives.
        table.getDataBox().addDataBoxListener(new DataBoxAdapter() {

            @Override
            public void elementAdded(DataBoxEvent e) {
                BB2Node node = (BB2Node) e.getElement();
                addNodeToBoxTable(node);
            }

        });

        table.getDataBox().addElementPropertyChangeListener(new PropertyChangeListener() {

            /*
             * Copies changed unit values to the matching node of the box table.
             */
            public void propertyChange(PropertyChangeEvent evt) {
                // Reacts only to changes of unit client properties. It then copies unit1 through
                // unitN, with N parsed from the quantity field when the event fires, onto the box
                // node that has the same ID. Nothing is copied if the node has no copy in the box
                // view, for example a node nested below the first level.
                if (evt.getPropertyName().startsWith("CP:unit")) {
                    BB2Node node = (BB2Node) evt.getSource();
                    int qty = new Integer(txtQty.getText());
                    for (int i = 0; i < qty; i++) {
                        BB2Node newNode = (BB2Node) boxTable.getDataBox().getElementByID(node.getID());
                        if (newNode != null) {
                            newNode.putClientProperty(new StringBuilder("unit").append(i + 1).toString(), node.getClientProperty(new StringBuilder("unit").append(i + 1).toString()));
                        }
                    }
                }
            }
        });

        // The root is set after both listeners are registered, so the elements added while it
        // loads reach the box table.
        table.setRoot(vo, true);

        // JViewport keeps a single view, so adding the new tables replaces the ones shown before.
        tableScroll.getViewport().add(table);
        boxScroll.getViewport().add(boxTable);
    }

    /**
     * Handles three cases. The root node creates the single hidden "Box" root. A direct child of
     * the root is copied under the box named after its kit number. Deeper nodes are not copied;
     * only the tree expansion runs for them.
     */
    private void addNodeToBoxTable(BB2Node node) {
        if (node.getParent() == null) {
            BB2Node newNode = new BB2Node();
            BillItemOnHandWithPartInfoResult billItem = new BillItemOnHandWithPartInfoResult();
            billItem.setOnhand(null);
            billItem.setOndemand(null);
            billItem.setOnorder(null);
            newNode.setUserObject(billItem);
            newNode.setName("Box");
            // This becomes the only root element, which the branch below requires before it places
            // any child.
            boxTable.getDataBox().addElement(newNode);
        }
        else if ((node.getParent() != null) && (node.getParent().getParent() == null)) {
            // The node is a direct child of the root.
            // So it is added as an item in a box, creating the box if needed.
            List roots = boxTable.getDataBox().getRootElements();
            // Children are placed only when exactly one root exists, which relies on the root
            // element having been added first; otherwise the child is skipped.
            if ((roots != null) && (roots.size() == 1)) {
                BB2Node root = (BB2Node) roots.get(0);
                // 1. check if a box should be added
                String boxName = "" + node.getClientProperty("bb2.kitNumber");
                String partNumber = "" + node.getClientProperty("bb2.partPk.partNumber");

                // traverse its children to see if there's already a box with the same name
                BB2Node boxNode = null;
                // Looks for an existing box with exactly the same name; the first match wins.
                for (Iterator roIt = root.getChildren().iterator(); roIt.hasNext();) {
                    BB2Node temp = (BB2Node) roIt.next();
                    if (temp.getName().equals(boxName)) {
                        boxNode = temp;
                        break;
                    }
                }
                if (boxNode == null) {
                    boxNode = new BB2Node();
                    BillItemOnHandWithPartInfoResult billItem = new BillItemOnHandWithPartInfoResult();
                    billItem.setOnhand(null);
                    billItem.setOndemand(null);
                    billItem.setOnorder(null);
                    boxNode.setUserObject(billItem);
                    boxNode.setName(boxName);
                    // Marks the node as a box rather than a part row.
                    boxNode.putClientProperty("box", true);
                    // find sorted location and add child
                    int i = 0;
                    // Finds the insertion index after every child whose name is less than or equal
                    // to the new name, so that boxes stay in case-sensitive string order. Example:
                    // with children "A" and "C", box "B" stops at "C" with i = 1.
                    for (Iterator roIt = root.getChildren().iterator(); roIt.hasNext();) {
                        BB2Node temp = (BB2Node) roIt.next();
                        if (temp.getName().compareTo(boxName) <= 0) {
                            
                        } else {
                            break;
                        }
                        i++;
                    }
                    root.addChild(i, boxNode);
                    boxTable.getDataBox().addElement(boxNode);
                }

                // 2. add a copy of node as a child of this box node
                BB2Node newNode = new BB2Node(node.getID());
                newNode.setUserObject(node.getUserObject());
                newNode.setName(partNumber);
                // find location and add child
                String seq = (String) newNode.getClientProperty("bb2.asmSequenceNo");
                String item = (String) newNode.getClientProperty("bb2.billItemPk.billItemNumber");
                int i = 0;
                for (Iterator boxIt = boxNode.getChildren().iterator(); boxIt.hasNext();) {
                    BB2Node temp = (BB2Node) boxIt.next();
                    String tempseq = (String) temp.getClientProperty("bb2.asmSequenceNo");
                    String tempitem = (String) temp.getClientProperty("bb2.billItemPk.billItemNumber");
                    // if same seq, compare item, else compare seq
                    if (seq.equalsIgnoreCase(tempseq) ? (item.compareTo(tempitem) >= 0) : (seq.compareTo(tempseq) >= 0)) {
                        // go next
                    } else {
                        break;
                    }
                    i++;
                }
                boxNode.addChild(i, newNode);
                boxTable.getDataBox().addElement(newNode);
            }
        }

        // Runs after every call, so each newly added box and part is shown expanded.
        boxTable.getTree().expandAll();
    }

    /**
     * Part view and box view sit in two tabs under the general part info, with the lookup fields
     * placed in the left area of the window buttons.
     */
    private void init() {
        // Main Pane
        this.add(mainPane);
        mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        mainPane.add(generalPane, BorderLayout.NORTH);
        mainPane.add(tablePane, BorderLayout.CENTER);
        tablePane.add(tableScroll, ManufacturingUtil.getString("BomPFEPUI.PartView"));
        tablePane.add(boxScroll, ManufacturingUtil.getString("BomPFEPUI.BoxView"));
        this.add(windowButtonPane, BorderLayout.SOUTH);

        // windowButton
        windowButtonPane.getLeftButtonPane().add(lookupPane);
    }

    /**
     * The quantity is checked before the bill number, and each failed check returns before any
     * server call.
     */
    private void btnLookup_Action() {
        // check input
        if (!ClientUtil.isInteger(ManufacturingUtil.getString("BomPFEPUI.Qty"), txtQty, this)) {
            return;
        }else {
            // Any quantity below 1, such as 0 or -3, is replaced by 1, so at least one unit column
            // is always built.
            if(new Integer(ClientUtil.getStringNumber(txtQty.getText())).compareTo(1) < 0) {
                txtQty.setText("1");
            }
        }

        if (ClientUtil.isNullString(EngineeringUtil.getString("BomHomePageLookupSearchPane.BomNumber"), txtBomNumber, this)) {
            return;
        }

        // check if the entered number exist
        BillPK pk = new BillPK(txtBomNumber.getText().toUpperCase(), vo.getBillPk().getBillType());
        if (BomActionManager.isBomExistent(pk) == false) {
            EngineeringUtil.showBomNotExist(this, pk);
            txtBomNumber.requestFocus();
            txtBomNumber.selectAll();
            return;
        }

        try {
            BillOnHandWithPartInfoResult temp = EngServerActionManager.getInstance().getBillOnHandWithPartInfoResultByBillPk(pk,
                                                                                                                          ClientContext.getLanguageCode());
            // The quantity is read again from the field, so a value clamped above is the one used.
            setVO(new BomPFEPUIData(temp,new Integer(ClientUtil.getStringNumber(txtQty.getText()))));
        }
        catch (ServerActionException e) {
            ClientUtil.showException(this, e);
        }
    }

    public TemplateGenerator getConcretGenerator() {
        // Uses the setting pane from getConcretSettingPane, which must therefore be called first.
        return new BomPFEPUIPrintGenerator(settingPane);
    }

    public PrintSettingPane getConcretSettingPane() {
        // Stores the new pane so that the generator built afterwards reads the same settings.
        return settingPane = new BomPFEPUIPrintSettingPane(this);
    }

    /**
     * Init table according to the qty
     */
    public static BomWithInventoryTreeTable initTable(JTextField txtQty,  boolean needLocation) {
        // The field text must parse as an integer; otherwise the constructor throws
        // NumberFormatException.
        int qty = new Integer(txtQty.getText());

        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        attributes.add(HyperElementTable.createClientProperty("bb2.billItemPk.billItemNumber",
                                                              EngineeringUtil.getString("BomTreeTableModel.Column.Item"),
                                                              false, CenteredRenderer.class.getName()));
        attributes.add(HyperElementTable.createClientProperty("bb2.asmSequenceNo",
                                                              EngineeringUtil.getString("BomTreeTableModel.Column.Sequence"),
                                                              false, new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.kitNumber",
                                                              EngineeringUtil.getString("BomTreeTableModel.Column.Box"),
                                                              false, new CenteredRenderer()));
        
        attributes.add(HyperElementTable.createClientProperty("bb2.onhand",
                                                              EngineeringUtil.getString("OnHand"),
                                                              false, OnHandRenderer.class.getName()));
        attributes.add(HyperElementTable.createClientProperty("bb2.onorder",
                                                              EngineeringUtil.getString("OnOrder"),
                                                              false, OnOrderRenderer.class.getName()));
        attributes.add(HyperElementTable.createClientProperty("bb2.ondemand",
                                                              EngineeringUtil.getString("OnDemand"),
                                                              false, OnDemandRenderer.class.getName()));
        attributes.add(HyperElementTable.createClientProperty("bb2.partQuantity",
                                                              EngineeringUtil.getString("BomTreeTableModel.Column.Qty"),
                                                              false, RightRenderer.class.getName()));
        // Adds one column per unit, keyed unit1 to unitN and labelled with the localized unit text
        // plus its number. A qty of 3 gives unit1, unit2 and unit3, each drawn by BOMPFEPRenderer.
        // A qty of 0 or less adds none.
        for (int i = 0; i < qty; i++) {
            attributes.add(HyperElementTable.createClientProperty(new StringBuilder("unit").append(i + 1).toString(),
                                                                  new StringBuilder(String.valueOf(ManufacturingUtil.getString("BomPFEPUI.Unit"))).append(i + 1).toString(),
                                                        false, BOMPFEPRenderer.class.getName()));
        }
        if(needLocation)
            attributes.add(HyperElementTable.createClientProperty("bb2.Object:com.obriren.bb2.gui.man.pfep.BomPFEPUI$LocationOnHand(java.util.Collection):onhandLocation",
                                                                  EngineeringUtil.getString("PartOnhandUITable.Locations"),
                                                                  false));
        attributes.add(HyperElementTable.createClientProperty("bb2.description",
                                                              EngineeringUtil.getString("BomTreeTableModel.Column.Description"),
                                                              false, true));
        attributes.add(HyperElementTable.createClientProperty("bb2.partPk",
                                                              EngineeringUtil.getString("BomTreeTableModel.Column.PartType"),
                                                              false, new PartOnlyWithPARenderer(), new PartTypeComparator()));
        // The quantity field is also handed to the table itself.
        BomWithInventoryTreeTable table = new BomWithInventoryTreeTable(attributes, txtQty, true, needLocation);
        // Two sort columns are set, kit number first and then assembly sequence.
        table.getTableModel().sortColumn("bb2.kitNumber", 1, true);
        table.getTableModel().sortColumn("bb2.asmSequenceNo", 1, true);
        return table;
    }

    /**
     * Init box table according to the qty
     */
    public static HyperTTreeTable initBoxTable(JTextField txtQty,   boolean needLocation) {
        // Same parsing rule as initTable.
        int qty = new Integer(txtQty.getText());
        // Same columns as the part view, except the kit number column, since the tree level above
        // each part already shows its box.
        HyperTTreeTable boxTable = new HyperTTreeTable();

        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        attributes.add(HyperElementTable.createClientProperty("bb2.billItemPk.billItemNumber",
                                                              EngineeringUtil.getString("BomTreeTableModel.Column.Item"),
                                                              false, CenteredRenderer.class.getName()));
        attributes.add(HyperElementTable.createClientProperty("bb2.asmSequenceNo",
                                                              EngineeringUtil.getString("BomTreeTableModel.Column.Sequence"),
                                                              false, new CenteredRenderer()));
        
        attributes.add(HyperElementTable.createClientProperty("bb2.onhand",
                                                              EngineeringUtil.getString("OnHand"),
                                                              false, OnHandRenderer.class.getName()));
        attributes.add(HyperElementTable.createClientProperty("bb2.onorder",
                                                              EngineeringUtil.getString("OnOrder"),
                                                              false, OnOrderRenderer.class.getName()));
        attributes.add(HyperElementTable.createClientProperty("bb2.ondemand",
                                                              EngineeringUtil.getString("OnDemand"),
                                                              false, OnDemandRenderer.class.getName()));
        attributes.add(HyperElementTable.createClientProperty("bb2.partQuantity",
                                                              EngineeringUtil.getString("BomTreeTableModel.Column.Qty"),
                                                              false, RightRenderer.class.getName()));
        for (int i = 0; i < qty; i++) {
            // Unit keys match the part view's unit1 to unitN, so the copied properties land in
            // these columns; the labels here are the literal "Unit #" plus the number.
            attributes.add(HyperElementTable.createClientProperty(new StringBuilder("unit").append(i + 1).toString(),
                                                                  new StringBuilder("Unit #").append(i + 1).toString(),
                                                        false, BOMPFEPRenderer.class.getName()));
        }
        if(needLocation)
            attributes.add(HyperElementTable.createClientProperty("bb2.Object:com.obriren.bb2.gui.man.pfep.BomPFEPUI$LocationOnHand(java.util.Collection):onhandLocation",
                                                                  EngineeringUtil.getString("PartOnhandUITable.Locations"),
                                                                  false));
        attributes.add(HyperElementTable.createClientProperty("bb2.description",
                                                              EngineeringUtil.getString("BomTreeTableModel.Column.Description"),
                                                              false, true));
        attributes.add(HyperElementTable.createClientProperty("bb2.partPk",
                                                              EngineeringUtil.getString("BomTreeTableModel.Column.PartType"),
                                                              false, new PartOnlyWithPARenderer(), new PartTypeComparator()));
        boxTable.registerElementClassAttributes(BB2Node.class, attributes);
        boxTable.setElementClass(BB2Node.class);
        // The tree column is titled "Box" because its first level holds kit boxes.
        boxTable.getColumnByName("table.column.tree").setDisplayName("Box");
        boxTable.initExtendColumn();
        // Hiding the root leaves the single "Box" node invisible, so kit boxes appear as the top
        // rows.
        boxTable.getTree().setRootVisible(false);
        boxTable.setElementIconGenerator();
        return boxTable;
    }

    public static class Location {

        private Collection onhandLocation;

        public Location(Collection onhandLocation) {
            super();
            this.onhandLocation = onhandLocation;
        }

        public Collection getOnhandLocation() {
            return onhandLocation;
        }

        public void setOnhandLocation(Collection onhandLocation) {
            this.onhandLocation = onhandLocation;
        }

        /**
         * Shows only the location of the first entry the collection yields, or an empty string
         * when the collection is null or empty.
         */
        public String toString() {
            String result = "";
            if ((onhandLocation != null) && (!onhandLocation.isEmpty())) {
                for (Iterator it = onhandLocation.iterator(); it.hasNext();) {
                    PartOnhandVO vo = (PartOnhandVO) it.next();
                    result += vo.getPk().getLocation();
                    break;
                }
            }
            return result;
        }
    }

    public static class OnHand {

        private Collection onhandLocation;

        public OnHand(Collection onhandLocation) {
            super();
            this.onhandLocation = onhandLocation;
        }

        public Collection getOnhandLocation() {
            return onhandLocation;
        }

        public void setOnhandLocation(Collection onhandLocation) {
            this.onhandLocation = onhandLocation;
        }

        /**
         * Shows only the on-hand quantity of the first entry, formatted by
         * ClientUtil.getNumberString, or an empty string when the collection is null or empty.
         */
        public String toString() {
            String result = "";
            if ((onhandLocation != null) && (!onhandLocation.isEmpty())) {
                for (Iterator it = onhandLocation.iterator(); it.hasNext();) {
                    PartOnhandVO vo = (PartOnhandVO) it.next();
                    result += ClientUtil.getNumberString(vo.getOnHandQuantity());
                    break;
                }
            }
            return result;
        }
    }

    public static class LocationOnHand {

        private Collection onhandLocation;

        public LocationOnHand(Collection onhandLocation) {
            super();
            this.onhandLocation = onhandLocation;
        }

        public Collection getOnhandLocation() {
            return onhandLocation;
        }

        public void setOnhandLocation(Collection onhandLocation) {
            this.onhandLocation = onhandLocation;
        }

        /**
         * Lists every entry as "location : quantity", with a newline between entries but none
         * after the last. For example, entries at locations A and B give two lines.
         */
        public String toString() {
            String result = "";
            if ((onhandLocation != null) && (!onhandLocation.isEmpty())) {
                for (Iterator it = onhandLocation.iterator(); it.hasNext();) {
                    PartOnhandVO vo = (PartOnhandVO) it.next();
                    result += vo.getPk().getLocation() + " : " + ClientUtil.getNumberString(vo.getOnHandQuantity());
                    if (it.hasNext()) {
                        result += "\n";
                    }
                }
            }
            return result;
        }
    }

    public static class BomPFEPUIData {

        private BillOnHandWithPartInfoResult vo;

        private Integer qty;

        public BomPFEPUIData(BillOnHandWithPartInfoResult vo) {
            // Defaults to one unit when no quantity is given.
            this(vo, Integer.valueOf(1));
        }

        public BomPFEPUIData(BillOnHandWithPartInfoResult vo, Integer qty) {
            super();
            this.vo = vo;
            this.qty = qty;
        }

        public Integer getQty() {
            return qty;
        }

        public void setQty(Integer qty) {
            this.qty = qty;
        }

        public BillOnHandWithPartInfoResult getVo() {
            return vo;
        }

        public void setVo(BillOnHandWithPartInfoResult vo) {
            this.vo = vo;
        }

    }

}
