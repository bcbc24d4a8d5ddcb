/*
 * Builds a checkbox tree of packing boxes and their items for one proforma invoice. The
 * constructor first loads that invoice from the server and indexes its boxes by box number and its
 * items by item key. setData then adds a node only for each box and item found in those indexes,
 * skipping ones already in the tree, expands it and selects everything. getAllCheckedBoxes turns
 * the selection back into box objects that carry only their selected items.
 */
package com.obriren.bb2.gui.ware.invoice;

import com.obriren.bb2.common.PackingBoxItemPK;
import com.obriren.bb2.common.PackingBoxItemVO;
import com.obriren.bb2.common.PackingBoxVO;
import com.obriren.bb2.common.ProformaInvoiceVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.security.BaseTTree;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class PackingBoxTree extends BaseTTree {
    /**
     * Boxes of the invoice keyed by the box number as a string; filled once by initData.
     */
    private HashMap<String, PackingBoxVO> boxMap = new HashMap<String, PackingBoxVO>();
    /**
     * Items of the invoice keyed by a PackingBoxItemPK built from the invoice number, box number
     * and sales order keys.
     */
    private HashMap<PackingBoxItemPK, PackingBoxItemVO> itemMap = new HashMap<PackingBoxItemPK, PackingBoxItemVO>();

    public PackingBoxTree(boolean editable, String pfNumber) {
        super();
        initData(pfNumber);
        setRootVisible(false);
        if (editable) {
            setEnableTristateCheckBox(true);
            // In editable mode the tree gets tristate checkboxes and selection mode 4.
            setTTreeSelectionMode(4);
        }
        setSortComparator(new Comparator() {
            public int compare(Object o1, Object o2) {
                BB2Node node1 = (BB2Node) o1;
                BB2Node node2 = (BB2Node) o2;

                // Nodes sort by name with String.compareTo, which is character order, so "Box 10"
                // comes before "Box 2".
                return node1.getName().compareTo(node2.getName());
            }
        });
    }

    public void setData(Set<PackingBoxVO> boxes) {
        install(boxes);
        // Expands two levels so the item nodes under each box are visible, then selects every
        // element.
        expand(2);
        getDataBox().selectAll();
    }

    private void install(Set<PackingBoxVO> boxes) {
        if (boxes == null || boxes.isEmpty()) {
            return;
        }
        for (PackingBoxVO box : boxes) {
            if (box == null) {
                continue;
            }
            // Box number as a string is the lookup key for boxMap and also the node ID.
            String parentId = box.getPk().getPackingBoxNumber().toString();
            if (parentId == null) {
                continue;
            }

            PackingBoxVO boxVo = boxMap.get(parentId);

            // Boxes not returned for this invoice by initData are skipped and get no node.
            if (boxVo == null) {
                parentId = null;
                continue;
            }

            parentId = boxVo.getPk().getPackingBoxNumber().toString();
            // A box whose node ID already exists is skipped along with its items, so calling
            // setData again does not add duplicates.
            if (getDataBox().getElementByID(boxVo.getPk().getPackingBoxNumber().toString()) != null) {
                continue;
            }

            BB2Node parentNode = new BB2Node(boxVo.getPk().getPackingBoxNumber().toString());
            parentNode.setUserObject(boxVo);
            parentNode.setName(WareHouseUtil.getString("PackingBoxTree.Box") + " " + boxVo.getPk().getPackingBoxNumber().toString());
            getDataBox().addElement(parentNode);
            for (PackingBoxItemVO item : (Set<PackingBoxItemVO>) box.getPackingBoxItems()) {
                if (item == null) {
                    continue;
                }
                PackingBoxItemPK childId = item.getPk();
                if (childId == null) {
                    continue;
                }
                // An item is added only if its key equals one built in initData, which depends on
                // how PackingBoxItemPK compares.
                PackingBoxItemVO itemVo = itemMap.get(item.getPk());
                if (itemVo == null) {
                    childId = null;
                    continue;
                }
                childId = item.getPk();
                if (getDataBox().getElementByID(childId) != null) {
                    continue;
                }
                BB2Node childNode = new BB2Node(childId);
                childNode.setUserObject(item);
                // Child label is sales order number, sales order item number and part number, each
                // followed by ". ", with the part number taken from the server copy of the item.
                childNode.setName(childId.getSalesOrderNumber() + ". " + childId.getSalesOrderItemNumber() + ". " + itemVo.getPartNumber());
                getDataBox().addElement(childNode);
                parentNode.addChild(childNode);
            }
        }
    }

    /**
     * Collects each selected box node and, for each, the item objects of its selected children.
     */
    public Set<PackingBoxVO> getAllCheckedBoxes() {
        HashSet<PackingBoxVO> set = new HashSet<PackingBoxVO>();
        for (Object o : getDataBox().getAllElements()) {
            BB2Node node = (BB2Node) o;
            if (node.getUserObject() instanceof PackingBoxVO && node.isSelected()) {
                PackingBoxVO parentUO = (PackingBoxVO) node.getUserObject();
                HashSet<PackingBoxItemVO> itemSet = new HashSet<PackingBoxItemVO>();
                for (Object child : node.getChildren()) {
                    BB2Node childNode = (BB2Node) child;
                    if (childNode.getUserObject() instanceof PackingBoxItemVO && childNode.isSelected()) {
                        PackingBoxItemVO childUO = (PackingBoxItemVO) childNode.getUserObject();
                        itemSet.add(childUO);
                    }
                }
                // Overwrites the box object's own item set with only the checked items, so that
                // object no longer holds its unchecked items afterwards.
                parentUO.setPackingBoxItems(itemSet);
                set.add(parentUO);
            }
        }

        return set;
    }

    private void initData(String pfNumber) {
        try {
            // If the server call fails the error is shown and both maps stay empty, so install
            // adds no nodes.
            ProformaInvoiceVO vo = WarehouseServerActionManager.getInstance().getPFInvoiceByPFNumber(pfNumber);
            for (PackingBoxVO box : (Set<PackingBoxVO>) vo.getPackingBoxes()) {
                boxMap.put(box.getPk().getPackingBoxNumber().toString(), box);
                for (PackingBoxItemVO item : (Set<PackingBoxItemVO>) box.getPackingBoxItems()) {
                    itemMap.put(new PackingBoxItemPK(pfNumber, box.getPk().getPackingBoxNumber(), item.getPk().getSalesOrderNumber(), item.getPk().getSalesOrderItemNumber()), item);
                }
            }
        } catch (ServerActionException e) {
            ClientUtil.showException(e);
        }
    }
}
