/*
 * Shows pick-list items as a tree table in which each row is a BB2Node wrapping a
 * BomPickListItemResult. setData creates the top-level nodes. A LazyLoader expands any item whose
 * "bom" bean property is non-empty by fetching that item's own pick list from the warehouse server
 * the first time it is opened. Hyperlink actions on several columns open the part revision,
 * drawing, part detail, BOM or tool list, and on-hand views for the clicked row's item. Every
 * node, top-level or loaded later, is created selected and added to the one shared TDataBox. The
 * owning windows walk that box to select or unselect all rows.
 */
package com.obriren.bb2.gui.ware.picklist;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.common.BomPickListItemResult;
import com.obriren.bb2.common.BomPickListResult;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.ToolBasicInfo;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ReflectUtil;
import com.obriren.bb2.gui.eng.bom.BomActionManager;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.man.toollist.ToolListUI;
import com.obriren.bb2.gui.pur.mrp.MrpActionCenter;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.HyperLinkAction;
import com.obriren.bb2.gui.swing.HyperTTreeTable;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.Collection;
import java.util.Iterator;

import twaver.Element;
import twaver.TDataBox;
import twaver.tree.LazyLoader;

public class PickListForBOMTreeTable extends HyperTTreeTable {

    /**
     * Captured once at construction; both setData and addChildrenNode add their nodes to this box.
     */
    private TDataBox box = getDataBox();

    public PickListForBOMTreeTable() {
        // With the root hidden, the items added by setData appear as the top level of the tree.
        getTree().setRootVisible(false);
        init();
    }

    private void init() {
        registerElementClassXML(BB2Node.class, "/com/obriren/bb2/gui/conf/resource/PickListForBOMNode.xml"); //NOT NLS
        setElementClass(BB2Node.class);

        setRowHeight(20);
        getTree().setTTreeSelectionMode(4);
        getColumnByName("table.column.tree").setDisplayName(WareHouseUtil.getString("PickListForBOMTreeTable.Part")); //$NON-NLS-1$ //$NON-NLS-2$
        setElementIconGenerator();
        LazyLoader lazyLoader = new LazyLoader() {
            @Override
            public boolean isLeaf(Element element) {
                // Only items carrying a BOM value get an expand handle; every other item is drawn
                // as a leaf.
                return !isBom(element);
            }

            @Override
            public boolean isLoaded(Element element) {
                // A node with no flag has never been loaded; checking for null first avoids
                // unboxing a missing property.
                if (null == element.getClientProperty("isLoaded")) { //NOT NLS
                    return false;
                }
                return  (Boolean)element.getClientProperty("isLoaded");
            }

            @Override
            public void load(Element element) {
                // The flag is set before the fetch. If the server call fails, the error is shown
                // and the node stays marked loaded with no children.
                element.putClientProperty("isLoaded", Boolean.TRUE); //NOT NLS
                BB2Node bomNode =(BB2Node) element;
                if (isBom(bomNode)) {
                    addChildrenNode(bomNode);
                }
            }


        };
        getTree().setLazyLoader(lazyLoader);
        setHyperAction("bb2.revision", new HyperLinkAction() {
            @Override
            public void hyperLinkClicked(int row, int column, Object value) {
                BomPickListItemResult vo = (BomPickListItemResult) value;
                PartActionManager.showPartRevision(vo.getPartPk());
            }
        });
        setHyperAction("bb2.dwg", new HyperLinkAction() {
            @Override
            public void hyperLinkClicked(int row, int column, Object value) {
                BomPickListItemResult vo = (BomPickListItemResult) value;
                PartActionManager.showPartDrawing(vo.getPartPk());
            }
        });
        setHyperAction("bb2.billItemPk.billItemNumber", new HyperLinkAction() {
            @Override
            public void hyperLinkClicked(int row, int column, Object value) {
                BomPickListItemResult vo = (BomPickListItemResult) value;
                PartActionManager.showPart(PickListForBOMTreeTable.this, vo.getPartPk());
            }
        });
        setHyperAction("bb2.bom", new HyperLinkAction() {
            @Override
            public void hyperLinkClicked(int row, int column, Object value) {
                BomPickListItemResult vo = (BomPickListItemResult) value;
                PartPK partPk = vo.getPartPk();
                // A part source of "INVENTORY" opens the BOM detail for the part's number and
                // type; any other source opens the tool list built from the server's tool info.
                if (vo.getPartFrom().equals("INVENTORY")) {
                    BomActionManager.showBomDetail(PickListForBOMTreeTable.this, new BillPK(partPk.getPartNumber(), partPk.getPartType()));
                } else {
                    try {
                        ToolBasicInfo info = ManServerActionManager.getInstance().getToolBasicInfo(vo.getPartPk());
                        ToolListUI ui = new ToolListUI();
                        ui.setVO(info);
                        ui.setVisible();
                    } catch (ServerActionException e) {
                        ClientUtil.showException(PickListForBOMTreeTable.this, e);
                    }
                }
            }
        });

        setHyperAction("bb2.onhand", new HyperLinkAction() {
            @Override
            public void hyperLinkClicked(int row, int column, Object value) {
                BomPickListItemResult vo = (BomPickListItemResult) value;
                // The on-hand view is always opened with the "INVENTORY" source, whatever the
                // item's own source is.
                MrpActionCenter.showOnHandUI(new BB2Part(vo.getPartPk(), "INVENTORY"), PickListForBOMTreeTable.this);
            }
        });
        initExtendColumn();
    }


    /**
     * Reads the "bom" property of the node's user object by reflection. Null or empty text means
     * not a BOM. A reflection failure is reported to the user and also yields false, so that node
     * is treated as a leaf.
     */
    public static boolean isBom(Element element) {
        try {
            String bill = (String) ReflectUtil.getObjectBeanValue(element.getUserObject(), "bom"); //$NON-NLS-1$
            return !(bill == null || "".equalsIgnoreCase(bill));

        } catch (Exception e) {
            ClientUtil.showException(e);
            return false;
        }

    }


    private void addChildrenNode(BB2Node node) {
        BomPickListItemResult itemVo = (BomPickListItemResult) node.getUserObject();
        // The child list is looked up by a bill key made from the item's own part number and type.
        BillPK pk = new BillPK(itemVo.getPartPk().getPartNumber(),
                itemVo.getPartPk().getPartType());
        try {
            BomPickListResult result = null;
            // Comparing from the constant side sends a null source to the tool-list branch instead
            // of throwing. Both branches pass the item's requested quantity along with the key.
            if ("INVENTORY".equals(itemVo.getPartFrom())) {
                result = WarehouseServerActionManager.getInstance().getBomPickList(
                        pk, itemVo.getQtyRequested());
            } else {
                result = WarehouseServerActionManager.getInstance().getToolListsPickList(pk, itemVo.getQtyRequested());
            }

            // A null result or null item collection adds no children, leaving an expanded node
            // empty.
            if (result != null && result.getItems() != null) {
                for (Iterator it = result.getItems().iterator(); it.hasNext();) {
                    BB2Node child = new BB2Node();
                    BomPickListItemResult vo = (BomPickListItemResult) it.next();
                    child.setUserObject(vo);
                    child.setName(vo.getPartPk().getPartNumber());
                    node.addChild(child);
                    // Children start selected like top-level rows, so select-all state is
                    // consistent after expanding.
                    child.setSelected(true);
                    box.addElement(child);
                }

            }
        } catch (ServerActionException e) {
            ClientUtil.showException(this, e);
        }
    }

    @Override
    protected void setData(Object data) {
        // The data must be a collection of BomPickListItemResult; any other element type fails on
        // the cast below.
        Collection items = (Collection) data;
        for (Iterator it = items.iterator(); it.hasNext();) {
            BB2Node child = new BB2Node();
            BomPickListItemResult vo = (BomPickListItemResult) it.next();
            child.setSelected(true);
            child.setUserObject(vo);
            child.setName(vo.getPartPk().getPartNumber());
            box.addElement(child);
        }

    }

}
