/*
 * A Swing tree table over a twaver data box that shows one work order item as a root row and loads
 * its child rows only when a row is expanded. The constructor registers the column attributes for
 * BB2Node and then calls init, which sets up the tree, the column groups and a lazy loader.
 * setRoot adds the top row. When a row is expanded, the loader asks the server for the referenced
 * work order items and, in cost mode, for the WIP part issues, turns each into a
 * WorkOrderItemListResult through coverObject, and adds them as child nodes. showDetail switches a
 * visible filter that hides rows whose status is empty, which are the issue rows.
 */
package com.obriren.bb2.gui.wo.workorder;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2PartInventoryResult;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.RefdocElement;
import com.obriren.bb2.common.RefdocVO;
import com.obriren.bb2.common.WorkOrderItemIssueVO;
import com.obriren.bb2.common.WorkOrderItemListResult;
import com.obriren.bb2.common.WorkOrderItemPK;
import com.obriren.bb2.common.WorkOrderItemVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ReflectUtil;
import com.obriren.bb2.gui.base.WiSeqAndWC;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;
import com.obriren.bb2.gui.swing.ColumnGroup;
import com.obriren.bb2.gui.swing.ControlledDecimalRenderer;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.DefaultHyperRenderer;
import com.obriren.bb2.gui.swing.GroupableTableColumnModel;
import com.obriren.bb2.gui.swing.GroupableTableHeaderUI;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.HyperTTreeTable;
import com.obriren.bb2.gui.swing.LeftRenderer;
import com.obriren.bb2.gui.swing.RightRenderer;
import com.obriren.bb2.gui.swing.StatusRenderer;
import com.obriren.bb2.gui.swing.renderer.BB2PartRenderer;
import com.obriren.bb2.gui.swing.renderer.CustomRenderer;
import com.obriren.bb2.gui.swing.renderer.InWipRenderer;
import com.obriren.bb2.gui.swing.renderer.VendorRenderer;
import com.obriren.bb2.gui.swing.renderer.WORenderer;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import java.awt.Component;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumnModel;

import twaver.Element;
import twaver.ElementAttribute;
import twaver.TDataBox;
import twaver.VisibleFilter;
import twaver.tree.LazyLoader;

public class WorkOrderCostTreeTable extends HyperTTreeTable {

        /**
         * Data box of the tree table; init sets it and it stays fixed after that, and every node
         * added by setRoot or addChildren goes into it.
         */
        private TDataBox box;

        /**
         * Chooses between the cost column layout and the work-instruction column layout, and
         * decides whether issues are loaded as children; it is read by setGroupHead, the lazy
         * loader and addChildren.
         */
        public boolean isShowCost = false;
        /**
         * Date range handed to both server lookups; both bounds stay null unless filterDate copies
         * them from a parent whose date type is ISSUEDATE.
         */
        private Date fromDate = null;
        private Date toDate = null;
        /**
         * Owner UI whose dateType, fromDate and toDate are read directly by filterDate; the no-arg
         * constructor leaves it null.
         */
        private WorkOrderCostUI parent;

        /**
         * Shows only rows whose user object has a non-empty status, so once it is added, issue
         * rows (created with status "") are hidden and work order rows stay visible.
         */
        private VisibleFilter filter = new VisibleFilter() {

                public boolean isVisible(Element element) {
                        return hasRefdoc1(element);
                }
        };

        /**
         * Builds a table that uses the owner's date filter and the column layout chosen by
         * isShowCost.
         */
        public WorkOrderCostTreeTable(boolean isShowCost, WorkOrderCostUI parent) {
                this.parent = parent;
                // filterDate runs before anything else because the lazy loader built in init
                // passes fromDate and toDate to the server on every expand.
                filterDate();
                // isShowCost is assigned before init because setGroupHead, called from init,
                // branches on it.
                this.isShowCost = isShowCost;
                this.registerElementClassAttributes(BB2Node.class, getTableAttributes(isShowCost));
                this.init();
        }

        /**
         * Builds a table with the work-instruction layout, no owner and no date range, so server
         * lookups get null bounds.
         */
        public WorkOrderCostTreeTable() {
                isShowCost = false;
                this.registerElementClassAttributes(BB2Node.class, getTableAttributes(false));
                this.init();
        }

        /**
         * Adds the top node and sizes the columns to fit its contents; its name joins order and
         * item number with a dot, so order 1001 item 2 becomes "1001.2".
         */
        public void setRoot(WorkOrderItemListResult result) {
                BB2Node node = new BB2Node();
                node.setUserObject(result);
                node.setName(result.getWoItemPk().getWorkOrderNumber() + "." + result.getWoItemPk().getWorkOrderItemNumber());
                this.box.addElement(node);
                this.packColumns();
        }

        /**
         * true shows every row, including issues; false hides rows with an empty status.
         */
        public void showDetail(boolean showDetail) {
                if (showDetail) {
                        this.removeVisibleFilter(filter);
                } else {
                        // The filter is removed before it is added, so repeated calls with false
                        // never register it twice.
                        this.removeVisibleFilter(filter);
                        this.addVisibleFilter(filter);
                }
        }

        /**
         * Wires the tree to the data box and BB2Node, hides the invisible root so each setRoot
         * node shows as a top-level row, and installs the lazy loader that fills children on
         * expand.
         */
        private void init() {
                this.box = this.getDataBox();
                this.getTree().setRootVisible(false);
                this.setElementIconGenerator();
                this.setElementClass(BB2Node.class);
                this.setRowHeight(20);

                this.initExtendColumn();

                // Regroups the columns only in cost mode; it works on the column model as it
                // stands at this point in init.
                this.setGroupHead();
                // Gives the built-in tree column a localized header.
                this.getColumnByName("table.column.tree").setDisplayName(WorkOrderUtil.getString("WorkOrderItemListResult.tree"));


                // twaver calls isLoaded and isLeaf to decide whether a row can expand and whether
                // load must run; load then fills that row's children.
                getTree().setLazyLoader(new LazyLoader() {

                        // Loads the children of a work order row: the items in its refDoc1 set,
                        // plus the part issues in cost mode; rows with an empty status are only
                        // marked as loaded.
                        public void load(Element element) {

                                if (hasRefdoc1(element)) {
                                        Set<RefdocElement> refDoc = new HashSet<RefdocElement>();
                                        WorkOrderItemPK woItemPk = null;

                                        try {
                                                // The user object is read by bean property through
                                                // reflection, so any user object that has refDoc1
                                                // and woItemPk properties works; this is the set
                                                // that coverObject fills from the "F" side of each
                                                // reference.
                                                refDoc = (Set<RefdocElement>) ReflectUtil.getObjectBeanValue(element.getUserObject(), "refDoc1");
                                                woItemPk = (WorkOrderItemPK) ReflectUtil.getObjectBeanValue(element.getUserObject(), "woItemPk");

                                                // The issue list is fetched once per expand, even
                                                // when cost mode is off, and then shared by the
                                                // matching loop below and the final addChildren
                                                // call.
                                                Collection<WorkOrderItemIssueVO> issueList = WorkOrderServerActionManager.getInstance().
                                                        findWorkOrderItemWithWipIssues(woItemPk, fromDate, toDate);

                                                // A null refDoc1 set skips the child work order
                                                // rows, but in cost mode the issue rows below are
                                                // still added.
                                                if (refDoc != null) {
                                                        for (Iterator it = refDoc.iterator(); it.hasNext();) {
                                                                RefdocElement ref = (RefdocElement) it.next();
                                                                WorkOrderItemVO wo = WorkOrderServerActionManager.getInstance().getWorkOrderItemWithWIById(new WorkOrderItemPK(ref.getOrderNumber(), ref.getItemNumber()), fromDate, toDate);
                                                                // In cost mode each child work order item is matched
                                                                // with the issues for the same part, so a part built
                                                                // by a child order shows up once as that order's row
                                                                // and not again as an issue row.
                                                                if (isShowCost) {
                                                                        for (Iterator it2 = issueList.iterator(); it2.hasNext();) {
                                                                                WorkOrderItemIssueVO issueVO = (WorkOrderItemIssueVO) it2.next();
                                                                                // A match needs both part number and part type to be
                                                                                // equal; the description and in-WIP quantity of the
                                                                                // issue are then copied onto the child item, which
                                                                                // coverObject maps to partDesc and inWIPQty.
                                                                                if (wo != null && issueVO.getPartNumber().equals(wo.getPartNumber()) && issueVO.getPartType().equals(wo.getPartType())) {
                                                                                        wo.setDescription(issueVO.getDescription());
                                                                                        wo.setWoDisc(issueVO.getInWip());
                                                                                        // The matched issue is removed through the iterator
                                                                                        // so it is not added again as a separate issue row
                                                                                        // by the addChildren call after the loop.
                                                                                        it2.remove();
                                                                                }
                                                                        }
                                                                }
                                                                // A null result from the server is skipped inside
                                                                // addChildren, so a missing referenced item leaves
                                                                // no row.
                                                                addChildren(wo, element);
                                                        }
                                                }
                                                // What is left in the issue list after matching
                                                // becomes leaf issue rows under this element.
                                                if (isShowCost) {
                                                        addChildren(issueList, element);
                                                }


                                        } catch (Exception e) {
                                                ClientUtil.showException(e);
                                                e.printStackTrace();
                                        }
                                } else {
                                        // Setting the property stops twaver from calling load
                                        // again for this element.
                                        element.putClientProperty("isLoaded", Boolean.TRUE);
                                }
                        }

                        // Only checks that the property exists, so the Boolean.FALSE put by
                        // addChildren also counts as loaded and keeps load from running a second
                        // time.
                        public boolean isLoaded(Element element) {
                                if (element.getClientProperty("isLoaded") != null) {
                                        return true;
                                } else {
                                        return false;
                                }
                        }

                        // Rows with an empty status, or with a status that cannot be read, are
                        // leaves and show no expand handle.
                        public boolean isLeaf(Element element) {
                                return !hasRefdoc1(element);
                        }
                });

        }

        // Groups the issued and non-issued cost columns under shared headers
        private void setGroupHead() {
                // Builds a new groupable model holding the same column objects in the same order,
                // then installs it with a header UI that can draw the two group headers above
                // them.
                if (isShowCost) {
                        GroupableTableColumnModel newModel = new GroupableTableColumnModel();
                        TableColumnModel oldModel = super.getColumnModel();

                        for (int i = 0; i < oldModel.getColumnCount(); i++) {
                                newModel.addColumn(oldModel.getColumn(i));
                        }
                        super.setColumnModel(newModel);
                        super.getTableHeader().setUI(new GroupableTableHeaderUI());

                        // Groups are built from fixed view indices, so adding, removing or moving
                        // an attribute in getTableAttributes changes which columns end up under
                        // each header.
                        ColumnGroup g_name = new ColumnGroup(WorkOrderUtil.getString("WorkOrderItemListResult.issue"));
                        g_name.add(newModel.getColumn(9));
                        g_name.add(newModel.getColumn(7));
                        g_name.add(newModel.getColumn(8));
                        newModel.addColumnGroup(g_name);
                        ColumnGroup g_name2 = new ColumnGroup(WorkOrderUtil.getString("WorkOrderItemListResult.nonIssue"));
                        g_name2.add(newModel.getColumn(12));
                        g_name2.add(newModel.getColumn(10));
                        g_name2.add(newModel.getColumn(11));
                        newModel.addColumnGroup(g_name2);
                }
        }

        /**
         * A row counts as expandable when its status bean property is a non-empty string; the
         * filter, isLeaf and load all use this same test.
         */
        private boolean hasRefdoc1(Element element) {

                try {

                        String status = (String) ReflectUtil.getObjectBeanValue(element.getUserObject(), "status");

                        // The comparison ignores case; a null status throws here and falls into
                        // the catch.
                        return !status.equalsIgnoreCase("");

                } catch (Exception e) {
                        // Any failure to read the status is shown to the user and the row is
                        // treated as having no children.
                        ClientUtil.showException(e);
                }


                return false;
        }

        /**
         * Turns each issue into a leaf row named by its part number, attaches it under the element
         * and adds it to the data box.
         */
        private void addChildren(Collection<WorkOrderItemIssueVO> issusList, Element element) {
                for (WorkOrderItemIssueVO issue : issusList) {
                        BB2Node node = new BB2Node();
                        WorkOrderItemListResult result = coverObject(issue);
                        node.setUserObject(result);
                        node.setName(result.getPartPk().getPartNumber());
                        element.addChild(node);
                        box.addElement(node);
                }
                // Marks the element as loaded; isLoaded only checks that the property is present,
                // so FALSE has the same effect as TRUE.
                element.putClientProperty("isLoaded", Boolean.FALSE);
        }

        /**
         * Adds one child work order row under the element; a null item adds nothing and leaves the
         * element's loaded flag as it was.
         */
        private void addChildren(WorkOrderItemVO vo, Element element) {
                if (vo == null) {
                        return;
                }
                BB2Node node = new BB2Node();
                WorkOrderItemListResult result = coverObject(vo);
                node.setUserObject(result);
                // In cost mode a child order is named by the part it builds, in line with issue
                // rows; otherwise it is named "order.item", as setRoot does.
                if (isShowCost) {
                        node.setName(vo.getPartNumber());
                } else {
                        node.setName(vo.getPk().getWorkOrderNumber() + "." + vo.getPk().getWorkOrderItemNumber());
                }
                element.addChild(node);
                box.addElement(node);
                // The element counts as loaded from here on, because isLoaded only checks that
                // this property is present.
                element.putClientProperty("isLoaded", Boolean.FALSE);
        }

        /**
         * Maps either server type to the single row type the columns read; any other input gives
         * null.
         */
        private WorkOrderItemListResult coverObject(Object inVo) {
                if (inVo instanceof WorkOrderItemVO) {
                        WorkOrderItemVO vo = (WorkOrderItemVO) inVo;
                        WorkOrderItemListResult result = new WorkOrderItemListResult();
                        result.setWoItemPk(vo.getPk());
                        result.setPartPk(new PartPK(vo.getPartNumber(), vo.getPartType()));
                        result.setPartFrom(vo.getPartFrom());
                        result.setPartDesc(vo.getDescription());
                        result.setQty(vo.getQuantity());
                        // Issue-side quantities and unit costs are zero on work order rows, and
                        // ZeroToEmptyRenderer shows zero as blank for most of these columns.
                        result.setNonIssueQty(BigDecimal.ZERO);
                        result.setAsm(BigDecimal.ZERO);
                        result.setCostPerUnit(BigDecimal.ZERO);

                        // The stock average cost of the built part comes from a warehouse lookup;
                        // if that call fails, the error is shown and wowiPartAvgCost stays unset
                        // while the rest of the row is still returned.
                        try {
                                BB2PartInventoryResult inventory = WarehouseServerActionManager.getInstance().getInventoryByBB2Part(new BB2Part(
                                        vo.getPartNumber(), vo.getPartType(), vo.getPartFrom()));
                                result.setWowiPartAvgCost(inventory.getAvgcost());
                        } catch (ServerActionException e) {
                                ClientUtil.showException(e);
                        }

                        result.setPartAvgCost(BigDecimal.ZERO);
                        // On work order rows the non-issued and issued totals are taken directly
                        // from the item's woTotal and woSub values, not computed here.
                        result.setTotalNonIssueCost(vo.getWoTotal());

                        result.setTotalIssuedCost(vo.getWoSub());
                        result.setStartDate(vo.getStartDate());
                        result.setDueDate(vo.getDateRequired());
                        // The item's status is copied, so a non-empty status keeps this row
                        // expandable and visible under the filter.
                        result.setStatus(vo.getStatus());
                        result.setMfgStatus(vo.getMfgStatus());
                        result.setWowiCurrentInstrucationSeq(vo.getWowiCurrentInstrucationSeq());
                        result.setWowiCurrentInstrucationSeqWC(vo.getWowiCurrentInstrucationSeqWC());
                        result.setWowiCurrentInstrucationSeqWCDesc(vo.getWowiCurrentInstrucationSeqWCDesc());

                        result.setSetId(vo.getSetId());
                        result.setInWIPQty(vo.getWoDisc());
                        // The refDoc1 set is built from the "F" order and item numbers of each
                        // reference, and the lazy loader uses it to find this row's children;
                        // refDoc2 is built from the "T" numbers.
                        result.setRefDoc1(getRefdocElement(vo.getRefDocOnes(), true));
                        result.setRefDoc2(getRefdocElement(vo.getRefDocTwoes(), false));
                        return result;
                } else if (inVo instanceof WorkOrderItemIssueVO) {
                        WorkOrderItemIssueVO vo = (WorkOrderItemIssueVO) inVo;
                        WorkOrderItemListResult result = new WorkOrderItemListResult();
                        result.setWoItemPk(new WorkOrderItemPK(vo.getPk().getWorkOrderNumber(), vo.getPk().getWorkOrderItemNumber()));
                        result.setPartPk(new PartPK(vo.getPartNumber(), vo.getPartType()));
                        result.setPartFrom(vo.getPartFrom());
                        result.setQty(vo.getQuantity());
                        result.setAsm(vo.getIssueQuantity());
                        // Non-issued quantity is ordered minus issued; for example quantity 10
                        // with 4 issued gives 6.
                        result.setNonIssueQty(vo.getQuantity().subtract(vo.getIssueQuantity()));
                        result.setCostPerUnit(vo.getCost());
                        result.setPartAvgCost(vo.getPartAvgCost());

                        //IssueCost
                        result.setTotalIssuedCost(vo.getIssueQuantity().multiply(vo.getCost()));

                        //nonIssuecost
                        BigDecimal nonIssueCost = vo.getPartAvgCost().multiply(vo.getQuantity().subtract(vo.getIssueQuantity()));
                        // With unit cost 2.50 and part average cost 3, the example above gives an
                        // issued cost of 4 × 2.50 = 10.00 and a non-issued cost of 3 × 6 = 18.
                        result.setTotalNonIssueCost(nonIssueCost);

                        // An empty status makes issue rows leaves, hides them while the filter is
                        // on, and picks the issue-row branch in ZeroToEmptyRenderer.
                        result.setStatus("");

                        // Zero or negative issued quantity counts as NONISSUE, and anything above
                        // zero as ISSUED.
                        String mfStatus = vo.getIssueQuantity().compareTo(BigDecimal.ZERO) <= 0 ? "NONISSUE" : "ISSUED";
                        result.setMfgStatus(mfStatus);
                        result.setInWIPQty(vo.getInWip());
                        result.setPartDesc(vo.getDescription());
                        return result;
                } else {
                        return null;
                }
        }

        /**
         * Turns each reference into an order and item pair with its quantity, using the "F" order
         * and item fields for refDoc1 and the "T" fields otherwise.
         */
        private Set<RefdocElement> getRefdocElement(Set<RefdocVO> set, boolean isRefdocOne) {
                Set<RefdocElement> result = new HashSet<RefdocElement>();
                for (Iterator it = set.iterator(); it.hasNext();) {
                        RefdocVO vo = (RefdocVO) it.next();
                        RefdocElement element = new RefdocElement();
                        if (isRefdocOne) {
                                element.setOrderNumber(vo.getForderNumber());
                                element.setItemNumber(vo.getFitemNumber());
                        } else {
                                element.setOrderNumber(vo.getTorderNumber());
                                element.setItemNumber(vo.getTitemNumber());
                        }
                        element.setQty(vo.getQty());
                        result.add(element);
                }

                return result;
        }

        /**
         * The order of this list sets the column order, and setGroupHead and ZeroToEmptyRenderer
         * both depend on that order through fixed indices.
         */
        private List<ElementAttribute> getTableAttributes(boolean isShowCast) {
                List<ElementAttribute> attributes = new ArrayList<ElementAttribute>();

                // Keys with the "bb2." prefix name a property of the row's user object; the Object
                // form builds one value from several listed properties for its renderer.
                attributes.add(HyperElementTable.createClientProperty("bb2.woItemPk",
                        WorkOrderUtil.getString("WorkOrderItemListResult.WONumberItem"), false, new WORenderer()));

                attributes.add(HyperElementTable.createClientProperty("bb2.Object:com.obriren.bb2.common.BB2Part:partPk+partFrom",
                        WorkOrderUtil.getString("WorkOrderItemListResult.PartNumber"), false, new BB2PartRenderer()));

                attributes.add(HyperElementTable.createClientProperty("bb2.partDesc",
                        WorkOrderUtil.getString("WorkOrderItemListResult.Description"), false, true));

                // Cost mode inserts quantity, cost, issued and non-issued columns together with
                // in-WIP quantity; the other mode inserts a single work-instruction column in
                // their place.
                if (isShowCast) {

                        attributes.add(HyperElementTable.createClientProperty("bb2.qty",
                                WorkOrderUtil.getString("WorkOrderItemListResult.Qty"), false, new RightRenderer()));

                        attributes.add(HyperElementTable.createClientProperty("bb2.wowiPartAvgCost",
                                WorkOrderUtil.getString("WorkOrderItemListResult.wowiPartAvgCost"), false, new ControlledDecimalRenderer()));

                        attributes.add(HyperElementTable.createClientProperty("bb2.totalCost",
                                WorkOrderUtil.getString("WorkOrderItemListResult.TotalCost"), false, new RightRenderer()));

                        attributes.add(HyperElementTable.createClientProperty("bb2.asm",
                                WorkOrderUtil.getString("WOItemPartDetailNotIssue.IssuedQty"), false, new ZeroToEmptyRenderer()));
                        attributes.add(HyperElementTable.createClientProperty("bb2.costPerUnit",
                                WorkOrderUtil.getString("WorkOrderItemListResult.costPerUnit"), false, new ZeroToEmptyRenderer()));
                        attributes.add(HyperElementTable.createClientProperty("bb2.totalIssuedCost",
                                WorkOrderUtil.getString("WorkOrderItemListResult.IssuedCost"), false, new RightRenderer()));

                        attributes.add(HyperElementTable.createClientProperty("bb2.nonIssueQty",
                                WorkOrderUtil.getString("WorkOrderItemListResult.nonIssueQty"), false, new ZeroToEmptyRenderer()));
                        attributes.add(HyperElementTable.createClientProperty("bb2.partAvgCost",
                                WorkOrderUtil.getString("WorkOrderItemListResult.partAvgCost"), false, new ZeroToEmptyRenderer()));
                        attributes.add(HyperElementTable.createClientProperty("bb2.totalNonIssueCost",
                                WorkOrderUtil.getString("WorkOrderItemListResult.NonIssuedCost"), false, new RightRenderer()));

                        attributes.add(HyperElementTable.createClientProperty("bb2.inWIPQty",
                                WorkOrderUtil.getString("WorkOrderItemListResult.inWIPQty"), false, new InWipRenderer()));
                } else {
                        attributes.add(HyperElementTable.createClientProperty(
                                "bb2.Object:com.obriren.bb2.gui.base.WiSeqAndWC:mfgStatus+wowiCurrentInstrucationSeq+wowiCurrentInstrucationSeqWC+setId",
                                WorkOrderUtil.getString("WorkOrderItemsTable.WiSeqAndWC"),
                                false, new WorkOrderItemWIRenderer(), false, true, false));
                }

                // These trailing columns appear in both layouts.
                attributes.add(HyperElementTable.createClientProperty("bb2.vendorId",
                        WorkOrderUtil.getString("WorkOrderItemListResult.Vendor"), false, new VendorRenderer()));

                attributes.add(HyperElementTable.createClientProperty("bb2.project",
                        WorkOrderUtil.getString("WorkOrderItemListResult.Project"), false, new LeftRenderer()));

                attributes.add(HyperElementTable.createClientProperty("bb2.startDate",
                        WorkOrderUtil.getString("WorkOrderItemListResult.StartDate"), false, new DateRenderer()));

                attributes.add(HyperElementTable.createClientProperty("bb2.dueDate",
                        WorkOrderUtil.getString("WorkOrderItemListResult.DueDate"), false, new DateRenderer()));

                attributes.add(HyperElementTable.createClientProperty("bb2.status",
                        WorkOrderUtil.getString("WorkOrderItemListResult.Status"), false, new StatusRenderer()));

                attributes.add(HyperElementTable.createClientProperty("bb2.mfgStatus",
                        WorkOrderUtil.getString("WorkOrderItemListResult.MFGStatus"), false, new StatusRenderer()));

                return attributes;
        }

        /**
         * Cell renderer for the work-instruction column; in this table a linkable cell opens the
         * work instruction view of the row's work order item.
         */
        public static class WorkOrderItemWIRenderer extends DefaultHyperRenderer implements CustomRenderer {

                public WorkOrderItemWIRenderer() {
                        setHorizontalAlignment(JLabel.CENTER);
                        setVerticalAlignment(JLabel.TOP);

                        // Doubles the label's current height while keeping its width.
                        setSize((int) this.getSize().getWidth(), (int) (this.getSize().getHeight() * 2));
                }

                /**
                 * The value passed in is expected to be the row's WorkOrderItemListResult, and its
                 * work order item key picks the instruction to show.
                 */
                public void actionPerformed(Component parent, Object value) {
                        WorkOrderItemListResult item = (WorkOrderItemListResult) value;
                        WorkOrderItemPK pk = item.getWoItemPk();
                        WorkOrderActionManager.showWorkOrderWI(ClientUtil.getClientUIForComponent(parent), pk);
                }

                @Override
                public boolean isHyperLinkable(JTable table, int row, int column) {

                        // Casts the table to this class to reach the row's node, so the renderer
                        // only works inside a WorkOrderCostTreeTable.
                        BB2Node node = (BB2Node) ((WorkOrderCostTreeTable) table).getElementByRowIndex(row);
                        String status = (String) node.getClientProperty("bb2.status");
                        // Rows whose status is NOT APPROVED never link, whatever the cell holds.
                        if ("NOT APPROVED".equals(status)) {
                                return false;
                        }
                        // A plain "/" string gets no link; a WiSeqAndWC value links only when its
                        // text is not null; any other value gets no link.
                        Object value = table.getValueAt(row, column);
                        if (value instanceof String) {
                                String s = (String) value;
                                return !s.equals("/");
                        } else if (value instanceof WiSeqAndWC) {
                                return !ClientUtil.isNullObject(value.toString());
                        } else {
                                return false;
                        }
                }
        }

        /**
         * Only the issue-date mode narrows the server lookups; for any other date type, or a null
         * one, the bounds stay null.
         */
        private void filterDate() {
                if (!ClientUtil.isNullObject(parent.dateType) && parent.dateType.equalsIgnoreCase("ISSUEDATE")) {
                        fromDate = parent.fromDate;
                        toDate = parent.toDate;
                }
        }

        /**
         * Right-aligned number renderer that shows zero as blank, except on the columns and row
         * kinds that are special-cased, where zero is written out.
         */
        public static class ZeroToEmptyRenderer extends DefaultTableCellRenderer {

                public ZeroToEmptyRenderer() {
                        this.setHorizontalAlignment(JLabel.RIGHT);
                }

                /**
                 * Sets the same right alignment as the no-arg form.
                 */
                public ZeroToEmptyRenderer(String decimal) {
                        this.setHorizontalAlignment(JLabel.RIGHT);
                }

                /**
                 * The superclass call runs first so selection colors and the default text are set
                 * before the zero handling.
                 */
                public Component getTableCellRendererComponent(
                        JTable table, Object value, boolean isSelected, boolean hasFocus,
                        int row, int column) {
                        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
                        // The row's status tells a work order row (non-empty status) apart from an
                        // issue row (empty status).
                        BB2Node node = (BB2Node) ((WorkOrderCostTreeTable) table).getElementByRowIndex(row);
                        String status = (String) node.getClientProperty("bb2.status");
                        // On issue rows, view columns 7 and 10 show zero as formatted text instead
                        // of blank; a non-zero value keeps the text set by the superclass call.
                        if (column == 7 || column == 10) {
                                if (status.equals("")) {
                                        Object s = table.getValueAt(row, column);
                                        if (s instanceof BigDecimal) {
                                                BigDecimal number = (BigDecimal) s;
                                                if (number.compareTo(BigDecimal.ZERO) == 0) {
                                                        this.setText(ClientUtil.getStringFromObject(number));
                                                }
                                                return this;
                                        }
                                }
                        }
                        // On work order rows, view column 5 also shows zero as formatted text
                        // instead of blank.
                        if (column == 5) {
                                if (!status.equals("")) {
                                        Object s = table.getValueAt(row, column);
                                        if (s instanceof BigDecimal) {
                                                BigDecimal number = (BigDecimal) s;
                                                if (number.compareTo(BigDecimal.ZERO) == 0) {
                                                        this.setText(ClientUtil.getStringFromObject(number));
                                                }
                                                return this;
                                        }
                                }
                        }
                        // Every other BigDecimal cell is blank when zero and formatted otherwise,
                        // so 0.00 shows as empty; values that are not BigDecimal keep the
                        // superclass text.
                        Object v = table.getValueAt(row, column);
                        if (v instanceof BigDecimal) {

                                BigDecimal number = (BigDecimal) v;

                                if (number.compareTo(BigDecimal.ZERO) == 0) {
                                        this.setText("");
                                } else {
                                        this.setText(ClientUtil.getStringFromObject(number));
                                }
                        }
                        return this;
                }
        }
}
