/*
 * Shows receivers as a two-level tree table. Each ReceiverVO becomes a top-level BB2Node named by
 * its receiver number and carrying its total freight. Each of its items that is not closed becomes
 * a child node holding the item as its user object. Columns come from getElementAttributes, which
 * pairs property keys with localized titles and renderers. setVO itself removes nothing from the
 * data box, so each call adds more rows.
 */
package com.obriren.bb2.gui.acc.ap;

import com.obriren.bb2.common.ReceiverItemVO;
import com.obriren.bb2.common.ReceiverVO;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.ColorfulRenderer;
import com.obriren.bb2.gui.swing.ControlledDecimalRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.HyperTTreeTable;
import com.obriren.bb2.gui.swing.NumberwithTwoRenderer;
import com.obriren.bb2.gui.swing.RightRenderer;
import com.obriren.bb2.gui.swing.StatusRenderer;
import com.obriren.bb2.gui.swing.renderer.BB2PartWithoutPARenderer;
import com.obriren.bb2.gui.swing.renderer.RevRenderer;
import com.obriren.bb2.gui.ware.WareHouseUtil;
import com.obriren.bb2.gui.ware.receiving.ReceiverItemTable;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import twaver.ElementAttribute;

public class ReceiverWithItemsTreeTable  extends HyperTTreeTable
{
    /**
     * Client-property key used in two places: setVO stores the receiver's total freight under it,
     * and the last column in getElementAttributes displays it.
     */
    public static final String Freight = "freight";

    public ReceiverWithItemsTreeTable()
    {
        setElementClass(BB2Node.class);
        // Registers the column attributes for BB2Node before the extend and pack steps that
        // follow, so those steps see the full column set.
        registerElementClassAttributes(BB2Node.class, getElementAttributes());
        initExtendColumn();
        packColumns();
        // With the root hidden, receivers appear as the top level.
        getTree().setRootVisible(false);
        setElementIconGenerator();
        getTree().setTTreeSelectionMode(4);
        // Renames the tree column's header to the localized receiver label.
        getColumnByName("table.column.tree").setDisplayName(WareHouseUtil.getString("ReceiverInfoVO.Receiver"));
    }

    public void setVO(Collection<ReceiverVO> data)
    {
        // Each receiver node is added before addChildren runs, so parents are already in the data
        // box when their children point to them. A null collection throws at the iterator call.
        for(Iterator<ReceiverVO> it = data.iterator(); it.hasNext();)
        {
            ReceiverVO vo = (ReceiverVO)it.next();
            BB2Node node = new BB2Node();
            // Freight is set only on receiver nodes; item nodes do not get this property.
            node.putClientProperty(Freight, vo.getTotalFreight());
            node.setName(vo.getReceiverNumber());
            getDataBox().addElement(node);
            addChildren(vo, node);
        }
    }//end of method setVO.

    private void addChildren(ReceiverVO vo, BB2Node parent)
    {
        // A null or empty item list leaves the receiver row with no children.
        if(vo.getReceiverItem() == null || vo.getReceiverItem().isEmpty())
            return;
        for(Iterator<ReceiverItemVO> it = vo.getReceiverItem().iterator(); it.hasNext();)
        {
            ReceiverItemVO item = (ReceiverItemVO)it.next();
            // Skips items whose status is CLOSED in any letter case. A null status throws here.
            if(item.getStatus().equalsIgnoreCase("CLOSED"))
                continue;
            BB2Node node = new BB2Node();
            node.setUserObject(item);
            node.setName(" ");
            // The parent link is set before the node is added, so the item lands under its
            // receiver.
            node.setParent(parent);
            getDataBox().addElement(node);
        }
    }//end of method addChildren.

    /**
     * Returns a new list of fifteen column definitions on each call, all created with false as the
     * third argument. The constructor registers this list for BB2Node.
     */
    public static ArrayList<ElementAttribute> getElementAttributes()
    {
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        attributes.add(HyperElementTable.createClientProperty("bb2.pk.receiverItemNumber", WareHouseUtil.getString("ReceiverItemTable.ID"), false, new ReceiverItemTable.ReceiverItemDetailRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.Object:com.obriren.bb2.common.BB2Part:partNumber+partType+partFrom", WareHouseUtil.getString("ReceiverItemTable.Part"), false, new BB2PartWithoutPARenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.partType", WareHouseUtil.getString("ReceiverItemTable.Type"), false, new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.revision", PurchasingUtil.getString("PurchaseOrderItemsTable.Rev"), false, new RevRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.quantity", WareHouseUtil.getString("ReceiverItemTable.POQty"), false, new RightRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.location", WareHouseUtil.getString("ReceiverItemTable.Location"), false, new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.quantityReceived", WareHouseUtil.getString("ReceiverItemTable.QtyRec"), false, new ColorfulRenderer(Color.RED)));
        attributes.add(HyperElementTable.createClientProperty("bb2.costPerUnit", WareHouseUtil.getString("ReceiverItemTable.CostUnit"), false, new ControlledDecimalRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.taxRate", WareHouseUtil.getString("ReceiverItemTable.Tax"), false, new RightRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.discount", WareHouseUtil.getString("ReceiverItemTable.Disc"), false, new RightRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.extendPrice", WareHouseUtil.getString("ReceiverItemTable.ExtPrice"), false, new NumberwithTwoRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.quantityTraced", WareHouseUtil.getString("ReceiverItemTable.QtyTraced"), false, new RightRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.serial", WareHouseUtil.getString("ReceiverItemTable.SerialID"), false));
        attributes.add(HyperElementTable.createClientProperty("bb2.status", WareHouseUtil.getString("ReceiverItemTable.POStatus"), false, new StatusRenderer()));
        // This is the only column titled through AccountingUtil. Its key is the Freight constant,
        // which has no bb2. prefix and matches the client property set in setVO.
        attributes.add(HyperElementTable.createClientProperty(Freight, AccountingUtil.getString("ReceiverItemTable.Freight"), false));
        return attributes;
    }//end of method getElementAttributes.
}//end of class ReceiverWithItemsTreeTable.
