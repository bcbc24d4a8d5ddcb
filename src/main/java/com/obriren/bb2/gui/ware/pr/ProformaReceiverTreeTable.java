/*
 * Builds a tree table of packing boxes and their items from a ProformaReceiverPackingBoxAgent.
 * Each box becomes a top-level BB2Node, its items become child nodes, and each box is expanded as
 * it is loaded. Box rows show only their name and cannot edit the two purchase-order columns; item
 * rows can. setSelectedPO and getSelectedPO read and write the purchase order number and item
 * number on the PrPackingBoxItemVO reached through the item row's user object, found by row index.
 */
package com.obriren.bb2.gui.ware.pr;

import com.obriren.bb2.common.PackingBoxPK;
import com.obriren.bb2.common.PrPackingBoxItemVO;
import com.obriren.bb2.common.PrPackingBoxVO;
import com.obriren.bb2.common.ProformaReceiverPackingBoxAgent;
import com.obriren.bb2.common.ProformaReceiverPackingBoxItemAgent;
import com.obriren.bb2.common.PurchaseOrderItemPK;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.swing.HyperTTreeTable;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.ArrayList;
import java.util.Iterator;

import twaver.Element;
import twaver.TDataBox;

public class ProformaReceiverTreeTable extends HyperTTreeTable {

    /**
     * The table's own data box, captured in init; every box and item node is added to it.
     */
    private TDataBox box;
    private ProformaReceiverPackingBoxAgent agent = null;

    /**
     * The agent is stored before init runs, so getVO returns it even when it is null and the table
     * stays empty.
     */
    public ProformaReceiverTreeTable(ProformaReceiverPackingBoxAgent vo) {
        agent = vo;
        String xmlFileName = "PrPackingBoxItemVO.xml";
        init(vo, xmlFileName);
    }

    /**
     * Registers the element class and its XML column layout, then calls initExtendColumn, and only
     * after that creates nodes, so every node is built under that registration.
     */
    private void init(ProformaReceiverPackingBoxAgent vo, String xmlFileName) {
        // init dataBox
        box = this.getDataBox();
        this.getTree().setRootVisible(false);
        this.getTree().setIconVisible(false);

        // set row height
        this.setRowHeight(20);
        this.getColumnByName("table.column.tree").setDisplayName(WareHouseUtil.getString("ProformaReceiverTreeTable.Box"));

        this.setElementClass(BB2Node.class);
        this.registerElementClassXML(BB2Node.class, "/com/obriren/bb2/gui/conf/resource/" + xmlFileName);
        initExtendColumn();

        // A null agent leaves the columns in place with no rows.
        if (vo != null) {
            // load data into box
            Iterator it = vo.getPbs().keySet().iterator();
            while (it.hasNext()) {
                PackingBoxPK pk = (PackingBoxPK) it.next();
                PrPackingBoxVO pbVO = (PrPackingBoxVO) vo.getPbs().get(pk);
                BB2Node boxEt = new BB2Node();
                // The row label is the localized box label, a space and the box number; with a
                // label "Box" and number 3 the row reads "Box 3".
                boxEt.setName(WareHouseUtil.getString("ProformaReceiverTreeTable.Box") + " " + pbVO.getPk().getPackingBoxNumber().toString());
                // Box rows carry an empty item agent rather than real item data; getValueAt hides
                // their data columns anyway.
                boxEt.setUserObject(new ProformaReceiverPackingBoxItemAgent());
                box.addElement(boxEt);

                ArrayList<ProformaReceiverPackingBoxItemAgent> items = (ArrayList<ProformaReceiverPackingBoxItemAgent>) vo.getPbItems().get(pk);
                for (ProformaReceiverPackingBoxItemAgent itemVO : items) {
                    BB2Node itemEt = new BB2Node();
                    // Item rows are named by sales order number and item number joined with a dot;
                    // order 1001 item 2 gives "1001.2".
                    String name = itemVO.getPBItem().getPk().getSalesOrderNumber() + "." + itemVO.getPBItem().getPk().getSalesOrderItemNumber();
                    itemEt.setName(name);
                    itemEt.setUserObject(itemVO);
                    itemEt.setParent(boxEt);
                    box.addElement(itemEt);
                }
                // Expanding after the children are added makes each box open with its items
                // showing.
                this.getTree().expand(boxEt);
            }
        }
    }

    /**
     * Rows without a parent are box rows: every column after the tree column returns null for
     * them, so only their name is shown.
     */
    public Object getValueAt(int row, int column) {
        if (column > 0) {
            Element et = this.getElementByRowIndex(row);
            if (et != null && et.getParent() == null) {
                return null;
            }
        }
        return super.getValueAt(row, column);
    }

    /**
     * The two purchase-order key columns, matched by the client property key of the column's
     * element attribute, are editable only on item rows. Columns without an element attribute, and
     * all other columns, fall through to the superclass.
     */
    public boolean isCellEditable(int row, int col) {
        if (this.getColumnByIndex(col).getElementAttribute() != null) {
            String keya = "bb2.prPBItem.pk.purchaseOrderNumber";
            String attrbuiteKey2 = "bb2.prPBItem.pk.purchaseOrderItemNumber";
            if (this.getColumnByIndex(col).getElementAttribute().getClientPropertyKey().equals(keya)
                    || this.getColumnByIndex(col).getElementAttribute().getClientPropertyKey().equals(attrbuiteKey2)) {
                Element et = this.getElementByRowIndex(row);
                if (et.getParent() != null) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        return super.isCellEditable(row, col);
    }

    /**
     * Returns the agent given to the constructor; the item rows' user objects are the item agents
     * taken from its lists.
     */
    public ProformaReceiverPackingBoxAgent getVO() {
        return agent;
    }

    /**
     * Only item rows are changed: a non-null pk copies its order number and item number onto the
     * item's key, and a null pk clears both. Box rows are left unchanged.
     */
    public void setSelectedPO(int row, PurchaseOrderItemPK pk) {
        Element et = this.getElementByRowIndex(row);
        if (et.getParent() != null) {
            Object obj = et.getUserObject();
            PrPackingBoxItemVO pbi = ((ProformaReceiverPackingBoxItemAgent) obj).getPrPBItem();
            if (pk != null) {
                pbi.getPk().setPurchaseOrderNumber(pk.getPurchaseOrderNumber());
                pbi.getPk().setPurchaseOrderItemNumber(pk.getPurchaseOrderItemNumber());
            } else {
                pbi.getPk().setPurchaseOrderNumber(null);
                pbi.getPk().setPurchaseOrderItemNumber(null);
            }
        }
    }

    /**
     * Builds a new key only when both order number and item number are set; box rows and
     * half-filled keys give null.
     */
    public PurchaseOrderItemPK getSelectedPO(int row) {
        Element et = this.getElementByRowIndex(row);
        if (et.getParent() != null) {
            Object obj = et.getUserObject();
            PrPackingBoxItemVO pbi = ((ProformaReceiverPackingBoxItemAgent) obj).getPrPBItem();
            if (pbi.getPk().getPurchaseOrderNumber() != null && pbi.getPk().getPurchaseOrderItemNumber() != null) {
                return new PurchaseOrderItemPK(pbi.getPk().getPurchaseOrderNumber(), pbi.getPk().getPurchaseOrderItemNumber());
            }
        }
        return null;
    }
}
