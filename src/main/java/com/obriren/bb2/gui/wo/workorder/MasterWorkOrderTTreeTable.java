/*
 * Shows a work order item and, level by level, the sub work orders it contains, as rows of a
 * twaver tree table. setRoot places one item in the data box, and a LazyLoader fetches the
 * children of master work order nodes from the server when they expand. It fetches either directly
 * in print mode or through an AbstractDetailThread, and addChildren turns each returned VO into a
 * BB2Node. isChildContainFather walks up the parent chain to catch a work order that contains
 * itself; such nodes get a critical alarm and the warning property, stop expanding, and are
 * painted red by prepareRenderer.
 */
package com.obriren.bb2.gui.wo.workorder;

import com.obriren.bb2.common.WorkOrderItemPK;
import com.obriren.bb2.common.WorkOrderItemVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;
import com.obriren.bb2.gui.swing.AbstractDetailThread;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;
import com.obriren.bb2.gui.swing.CustomBackground;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.HyperTTreeTable;
import com.obriren.bb2.gui.swing.NumberRenderer;
import com.obriren.bb2.gui.swing.StatusRenderer;
import com.obriren.bb2.gui.swing.renderer.CustomRenderer;
import com.obriren.bb2.gui.swing.renderer.PartRenderer;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.table.TableCellRenderer;

import twaver.AlarmSeverity;
import twaver.AlarmState;
import twaver.Element;
import twaver.ElementAttribute;
import twaver.TDataBox;
import twaver.tree.LazyLoader;

public class MasterWorkOrderTTreeTable
    extends HyperTTreeTable {

    public MasterWorkOrderTTreeTable(List<ElementAttribute> attrs) {
        this(attrs, false);
    }

    public MasterWorkOrderTTreeTable(List<ElementAttribute> attrs, boolean ispprint) {
        // The column attributes must be registered for BB2Node before init builds the columns and
        // names the tree column.
        registerElementClassAttributes(BB2Node.class, attrs);
        isPrint = ispprint;
        init();
    }

    /**
     * Clears the data box first, so each call replaces the whole tree. The expand call makes the
     * lazy loader fetch the root's children if the root is a master work order.
     */
    public void setRoot(WorkOrderItemVO vo) {
        box.clear();
        BB2Node root = new BB2Node(); // 行0
        root.setUserObject(vo);
        // The node name has the form workOrderNumber.itemNumber, so "1001" and "2" give "1001.2".
        // isChildContainFather compares ancestors by this same form.
        root.setName(vo.getPk().getWorkOrderNumber() + "." + vo.getPk().getWorkOrderItemNumber());
        box.addElement(root);
        getTree().expand(root);
        packColumns();
    }

    private TDataBox box;
    private boolean isPrint = false;
    /**
     * Client property set on nodes involved in a cycle; prepareRenderer checks it to color the
     * row.
     */
    public static final String WARNING = "warning";

    private void init() {
        // The field takes the table's own data box, and setRoot and addChildren write into it.
        box = this.getDataBox();
        getTree().setRootVisible(false);
        setElementClass(BB2Node.class);
        setElementIconGenerator();
        setRowHeight(20);
        initExtendColumn();

        getColumnByName("table.column.tree").setDisplayName(WorkOrderUtil.getString(
            "MasterWorkOrderItemListUI.WONumber"));
        // Only master work order nodes query the server. Every other node is just marked loaded,
        // and isLeaf reports it as a leaf.
        getTree().setLazyLoader(new LazyLoader() {
            public void load(Element parent) {
                if (isMasterWorkOrder(parent)) {
                    WorkOrderItemVO vo = (WorkOrderItemVO) parent.getUserObject();
                    WorkOrderItemPK parentPk = vo.getPk();
                    addChildNode(parentPk, parent);
                }
                else {
                    parent.putClientProperty("isLoaded", Boolean.TRUE);
                }
            }

            public boolean isLoaded(Element element) {
                // A node counts as loaded only once addChildren or the else branch above has set
                // the "isLoaded" property. In threaded mode this happens only when the server
                // result arrives.
                if (element.getClientProperty("isLoaded") != null) {
                    return true;
                }
                return false;
            }

            public boolean isLeaf(Element element) {
                return ! (isMasterWorkOrder(element));
            }
        });

    }

    private void addChildren(Collection list, Element parent) {
        // A null or empty result returns before "isLoaded" is set, so the node is left without
        // that mark.
        if (list == null || list.isEmpty()) { //没有子工单
            return;
        }
        Iterator itr = list.iterator();
        while (itr.hasNext()) {
            BB2Node root = new BB2Node();
            WorkOrderItemVO vo = (WorkOrderItemVO) itr.next();
            // The user object is set before the null check, but a null entry's node is skipped and
            // never attached or added to the box.
            root.setUserObject(vo);
            if (vo == null) {
                continue;
            }
            root.setName(vo.getPk().getWorkOrderNumber() + "." + vo.getPk().getWorkOrderItemNumber());
            parent.addChild(root);
            box.addElement(root);
            // This runs after the child is attached. It checks whether the child's name equals the
            // parent or any ancestor; for example, adding 1001.1 under 1002.1, which hangs under
            // 1001.1, returns true.
            if (isChildContainFather(parent, vo.getPk().getWorkOrderNumber() + "."
                                     + vo.getPk().getWorkOrderItemNumber())) {
                // 出现循环引用：标记告警并停止继续展开
                AlarmState alarm = new AlarmState();
                alarm.addAcknowledgedAlarm(AlarmSeverity.CRITICAL);
                root.setAlarmState(alarm);
                // Clearing the master flag makes isLeaf and canExpand treat the repeated node as a
                // leaf, which stops the cycle from expanding forever.
                vo.setMasterWorkOrder(false);
                root.putClientProperty(WARNING, Boolean.TRUE);
            }
        }
        // The parent is marked loaded only after all of its children are in the box.
        parent.putClientProperty("isLoaded", Boolean.TRUE);
    }

    private void addChildNode(final WorkOrderItemPK parentBillPK, final Element parent) {
        // Print mode calls the server on the calling thread. If the call fails, the exception is
        // shown and the node is not marked loaded.
        if (isPrint) {
            Collection list = null;
            try {
                list = WorkOrderServerActionManager.getInstance().getSubWorkOrderByWorkOrderItemPK(parentBillPK);
                addChildren(list, parent);
            }
            catch (ServerActionException ex) {
                ClientUtil.showException(ex);
            }
        }
        else {
            // The thread's own "parent" field would hide the element inside the anonymous class.
            final Element parentElement = parent;
            // queryFromServer fetches the sub work orders, and actionPerformed receives that
            // collection and adds it under the saved element.
            new AbstractDetailThread(this) {
                public Object queryFromServer() throws ServerActionException {
                    return WorkOrderServerActionManager.getInstance().getSubWorkOrderByWorkOrderItemPK(parentBillPK);
                }

                public void actionPerformed(Object data) throws Exception {
                    Collection list = (Collection) data;
                    addChildren(list, parentElement);
                }
            }.execute();
        }

    }

    public static boolean isMasterWorkOrder(Element parent) {
        // Assumes every element in this table carries a WorkOrderItemVO as its user object.
        WorkOrderItemVO wovo = (WorkOrderItemVO) parent.getUserObject();
        return wovo.isMasterWorkOrder();
    }

    /**
     * 判断给定名称是否为当前节点或其某个上级节点
     */
    public boolean isChildContainFather(Element element, String parent) {
        // Recursion ends at a null element or at an element with no parent, returning false.
        if (element == null)
            return false;
        WorkOrderItemVO vo = (WorkOrderItemVO) element.getUserObject();
        String current = vo.getPk().getWorkOrderNumber() + "." + vo.getPk().getWorkOrderItemNumber();
        if (current.equalsIgnoreCase(parent))
            return true;
        Element father = element.getParent();
        if (father == null)
            return false;
        // A match on the parent's name marks that ancestor with the warning as well, so both ends
        // of the cycle turn red. A match on the starting element itself marks nothing.
        if (father.getName().equalsIgnoreCase(parent)) {
            father.putClientProperty(WARNING, Boolean.TRUE);
            return true;
        }
        return isChildContainFather(father, parent);
    }

    /**
     * 生成红字
     * Overriden to alter the coloring on the table
     *
     * @param renderer the specified cell renderer
     * @param row      the row being rendered
     * @param column   the column of the cell being rendered
     * @return the prepared component
     */
    @Override
    public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
        // Renderers that implement CustomBackground are returned untouched so their own colors
        // survive.
        Component com = super.prepareRenderer(renderer, row, column);
        Element e = getElementByRowIndex(row);
        if (renderer instanceof CustomBackground) { // 如果需要自定义背景颜色
            return com;
        }
        //if it is marked with a warning, set its name in red
        if (e.getClientProperty(MasterWorkOrderTTreeTable.WARNING) != null && column == 0) {
            com.setForeground(Color.RED);
        }
        return com;
    }

    public static List<ElementAttribute> getMasterWorkOrderTree() {
        // Every attribute key starts with "bb2."; the part column builds its value from partNumber
        // and partType for PartRenderer.
        List<ElementAttribute> att = new ArrayList();
        String head = "bb2.";

        att.add(HyperElementTable.createClientProperty(head +
            "Object:com.obriren.bb2.common.PartPK(java.lang.String,java.lang.String):partNumber+partType",
            WorkOrderUtil.
            getString(
                "MasterWorkOrderItemListUI.PartNumber"), false, new PartRenderer()));

        att.add(HyperElementTable.createClientProperty(head + "quantity",
            WorkOrderUtil.getString("MasterWorkOrderItemListUI.Quantity"),
            false, new NumberRenderer()));

        att.add(HyperElementTable.createClientProperty(head + "quantityAsm",
            WorkOrderUtil.
            getString("MasterWorkOrderItemListUI.QuantityAsm"),
            false, new NumberRenderer()));

        att.add(HyperElementTable.createClientProperty(head + "relatedDoc",
            WorkOrderUtil.
            getString("MasterWorkOrderItemListUI.RelatedDoc"), false));

        att.add(HyperElementTable.createClientProperty(head + "description"
                     , WorkOrderUtil.getString("MasterWorkOrderItemListUI.Description")
                     , false,true));

        att.add(HyperElementTable.createClientProperty(head + "status",
            WorkOrderUtil.getString("WorkOrderItemListResult.Status"),
            false, new StatusRenderer()));
        att.add(HyperElementTable.createClientProperty(head + "mfgStatus",
            WorkOrderUtil.getString("WorkOrderItemListResult.MFGStatus")
            , false, new StatusRenderer()));

        // The key embeds the localized Detail label after "text:", so any code that looks this
        // column up, as the print generator does, must rebuild the same string.
        att.add(HyperElementTable.createClientProperty(head + "text:" +
            WorkOrderUtil.getString(
                "MasterWorkOrderItemListUI.Detail"), WorkOrderUtil.getString(
                "MasterWorkOrderItemListUI.Detail"), false, new WorkOrderRenderer()));

        return att;
    }

    public static class WorkOrderRenderer
        extends CenteredHyperRenderer
        implements CustomRenderer {

        /**
         * The cell value is the row's WorkOrderItemVO, and only its work order number is used to
         * open the work order.
         */
        public void actionPerformed(Component parent, Object value) {
            WorkOrderItemVO wo = (WorkOrderItemVO)value;
            WorkOrderActionManager.showWorkOrder(this, wo.getPk().getWorkOrderNumber());
        }
    }

    /**
     * Agrees with isLeaf in the lazy loader, so a node whose master flag was cleared after a cycle
     * can no longer expand.
     */
    @Override
    protected boolean canExpand(Element node) {
        return isMasterWorkOrder(node);
    }

}
