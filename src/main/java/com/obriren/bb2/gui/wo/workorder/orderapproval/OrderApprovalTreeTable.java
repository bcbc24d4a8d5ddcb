/*
 * Tree table of order approvals in which each approval is a top-level BB2Node with exactly one
 * AccessoryElement child. That child holds a panel with a red-bordered sub-table of the approval's
 * item changes. Every paint resizes the child rows to their panel's preferred height and stretches
 * each visible panel across the full row width. Expanding or collapsing an approval shows or hides
 * its panel. init must run before setRoot, because it stores the data box that setRoot fills.
 */
package com.obriren.bb2.gui.wo.workorder.orderapproval;

import com.obriren.bb2.common.BB2DoubleString;
import com.obriren.bb2.common.OrderApprovalVO;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ControlledDecimalPriceAndTotal;
import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.base.QtyAndQty;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.HyperTTreeTable;
import com.obriren.bb2.gui.swing.LeftRenderer;
import com.obriren.bb2.gui.swing.OrderActionRenderer;
import com.obriren.bb2.gui.swing.QtyAndQtyRenderer;
import com.obriren.bb2.gui.swing.StatusRenderer;
import com.obriren.bb2.gui.swing.editor.DoubleButtonEditor;
import com.obriren.bb2.gui.swing.renderer.DoubleButtonRenderer;
import com.obriren.bb2.gui.swing.renderer.DoubleDateRenderer;
import com.obriren.bb2.gui.swing.renderer.DoubleStringRenderer;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.ExpandVetoException;

import twaver.Element;
import twaver.ElementAttribute;
import twaver.TDataBox;
import twaver.tree.ElementNode;

public class OrderApprovalTreeTable extends HyperTTreeTable
{
    /**
     * Data box of this tree table, cached in init; setRoot adds both approval nodes and their
     * accessory children to it.
     */
    private TDataBox box;
    /**
     * Passed as the editable flag of every paired original-and-current column in the sub-tables;
     * it stays false in the shown code.
     */
    private static boolean isEditable = false;


    /**
     * Holds the sub-table built for the last approval in the most recent setRoot call.
     */
    private HyperElementTable subTable = null;

    /**
     * Columns for BB2Node rows are registered before init configures the tree, the element class
     * and the extra columns.
     */
    public OrderApprovalTreeTable(){

        registerElementClassAttributes(BB2Node.class, getTableAttributes());
        init();
    }

    /**
     * 向treetable中加入数据
     * 数据的临属关系是:root元素作为父节点,孩子结点为一Accessoryelement
     * 该元素其实是一个组件
     * @param list
     * @param orderType
     */
    public void setRoot(Collection<OrderApprovalVO> list, String orderType) {
        // A null collection throws NullPointerException here, and an empty one adds nothing but
        // still reaches packColumns.
        for(OrderApprovalVO vo : list) {
            BB2Node node = new BB2Node();
            node.setUserObject(vo);
            // The approval's getIi value becomes the node name, which the tree column shows under
            // the heading set in init.
            node.setName(vo.getIi().toString());
            box.addElement(node);
            // A new sub-table is built for each approval, with columns chosen by orderType and
            // rows taken from the approval's items.
            subTable = new HyperElementTable(getSubTableAttributes(orderType));
            subTable.setGridColor(Color.red);
            subTable.setBorder(BorderFactory.createLineBorder(Color.red));
            subTable.setRowHeight(50);
            subTable.installTableData(vo.getItems());

            JPanel panel = new JPanel();
            panel.setLayout(new BorderLayout());
            // The sub-table is not inside a scroll pane, so its header has to be added to the
            // panel by hand above it.
            panel.add(subTable.getTableHeader(), BorderLayout.NORTH);
            panel.add(subTable);
            // The panel becomes a child component of this table so that doAllViewLayout can place
            // it over its row with setBounds.
            add(panel);
            AccessoryElement ae = new AccessoryElement(panel);
            // The empty name keeps the tree column blank on the accessory row, while the shared
            // user object ties the row to the same approval.
            ae.setName("");
            ae.setUserObject(vo);
            node.addChild(ae);
            box.addElement(ae);
        }
        packColumns();
    }

    /**
     * 调整每个组件所在的行的高度以及调整每个组件的尺寸,使它们和它们下面的表格同宽
     */
    @Override
    public void paintComponent(Graphics g) {
        // Row heights are set before the panel bounds because getCellRect in doAllViewLayout
        // depends on the row height.
        super.paintComponent(g);
        packAllRows();//调整每个组件所在的行的高度
        doAllViewLayout();//调整每个组件的尺寸,使它们和它们下面的表格同宽
    }

    /**
     * 调整每个组件所在的行的高度
     */
    @Override
    public void packAllRows()
    {
        // Only accessory rows change; plain approval rows keep the default height set in init.
        for (int row = 0; row < getRowCount(); row++ ) {
            Element e = this.getElementByRowIndex(row);
            if (e instanceof AccessoryElement) {
                int rowHeight = this.getRowHeight(row);
                Dimension prefD = ((AccessoryElement) e).getView().getPreferredSize();
                if (rowHeight != prefD.height) {
                    // JTable rejects row heights below 1, so a panel with a preferred height of 0
                    // gets a row 1 pixel high.
                    setRowHeight(row, prefD.height < 1 ? 1 : prefD.height);
                }
            }
        }
    }

    /**
     * 调整每个组件的尺寸,使它们和它们下面的表格同宽
     */
    private void doAllViewLayout()
    {
        // Hidden panels, those under collapsed approvals, are skipped and keep their last bounds.
        int rowCount = getRowCount();
        for (int row = 0; row < rowCount; row++)
        {
            Element e = this.getElementByRowIndex(row);
            if (e instanceof AccessoryElement)
            {
                AccessoryElement accessoryE = (AccessoryElement) e;
                JComponent comp = accessoryE.getView();
                if (accessoryE.getView().isVisible()) 
                {
                    // The rectangle starts as column 0's cell and gets each later column's width
                    // added to it. For example, with widths 200, 100 and 150 and the cell at x 0,
                    // the width becomes 450.
                    Rectangle rect = this.getCellRect(row, 0, false);
                    //循环的目的是计算出组件的长度,应该和表格的长度是一样的
                    int cc = this.getColumnCount();
                    for (int i = 1; i < cc; i++)
                    {
                        rect.width += this.getColumnModel().getColumn(i).getWidth();
                    }
                    //如果和组件的bounds不一样,就修改
                    if (!comp.getBounds().equals(rect)) {
                        // The placed panel is moved 4 pixels right and made 4 narrower, so in that
                        // example its bounds become x 4 and width 446.
                        rect.x += 4;
                        rect.width -= 4;
                        accessoryE.getView().setBounds(rect);
                    }
                }
            }
        }
    }
    /**
     * 初始化数据,设置其他的属性
     */
    private void init() {
        // The box must be cached here, before setRoot adds any elements to it.
        box = this.getDataBox();
        // With the root hidden, each approval node shows as a top-level row.
        this.getTree().setRootVisible(false);
        setElementIconGenerator();
        setElementClass(BB2Node.class);
        // This is the default height for approval rows; accessory rows are later resized to their
        // panel by packAllRows.
        this.setRowHeight(34);
        initExtendColumn();
        this.getColumnByName("table.column.tree").setDisplayName(WorkOrderUtil.getString("OrderApprovalListUI.ii"));
        //监听展开事件
        this.getTree().addTreeWillExpandListener(new TreeWillExpandListener() {
            //根据展开动作,设置孩子节点的可视性
            public void treeWillCollapse(TreeExpansionEvent event) throws ExpandVetoException {
                // setRoot gives each approval node exactly one child, its AccessoryElement, so the
                // first child is read as the panel holder.
                if (event.getPath().getLastPathComponent() instanceof ElementNode) {
                    BB2Node accessoryE = (BB2Node) 
                    ((ElementNode) event.getPath().getLastPathComponent()).getElement();
                    JComponent comp = ((AccessoryElement)accessoryE.getChildren().iterator().next()).getView();
                    comp.setVisible(false);
                }
            }

            // This makes the panel visible again so that doAllViewLayout positions it on the next
            // paint.
            public void treeWillExpand(TreeExpansionEvent event) throws ExpandVetoException {
                if (event.getPath().getLastPathComponent() instanceof ElementNode) {
                    BB2Node accessoryE = (BB2Node) ((ElementNode) event.getPath().getLastPathComponent()).getElement();
                    JComponent comp = ((AccessoryElement)accessoryE.getChildren().iterator().next()).getView();
                    comp.setVisible(true);
                }
            }
        });
    }

    /*
     * 设置是否可编辑,其中对"状态"和"操作"这两列做特殊的限制
     */
    @Override
    public boolean isCellEditable(int row, int col) {
        // The tree column is always editable, whatever the status.
        if(col == 0) return true; //tree 的列是可编辑的


        // Column 1 is read as the status string; only a "WAITING" row unlocks more columns.
        if ("WAITING".equals((String) getValueAt(row, 1)))
        {
            // For a WAITING row, column 7 or 8 returns true and column 6 returns false; any other
            // status allows only column 0.
            if (col <= 8 && col >= 7)
                return true; //操作列是可编辑的

            return false;
        }

        return false;
    }
    /*
     * 外表列的属性设置
     */
    private static List<ElementAttribute> getTableAttributes() {
        List<ElementAttribute> attributes = new ArrayList<ElementAttribute>();

        // Every column here is read-only except the operation column, whose editor string joins
        // the DoubleButtonEditor class name, an "@", and three localized labels separated by "|".
        attributes.add(HyperElementTable.createClientProperty("bb2.status", WorkOrderUtil
                .getString("OrderApprovalListUI.status"), false,
                new StatusRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.applyDate", WorkOrderUtil
                .getString("OrderApprovalListUI.applyDate"), false,
                new LeftRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.applyBy", WorkOrderUtil
                .getString("OrderApprovalListUI.applyBy"), false,
                new LeftRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.approvedDate", WorkOrderUtil
                .getString("OrderApprovalListUI.approvedDate"), false,
                new LeftRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.approvedBy", WorkOrderUtil
                .getString("OrderApprovalListUI.approvedBy"), false,
                new LeftRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.description", WorkOrderUtil
                        .getString("OrderApprovalListUI.description"), false,
                new LeftRenderer(),true));
        // 实现按钮功能,增加自己的class来实现这些功能和render方式
        attributes.add(HyperElementTable.createClientProperty("bb2.I18n:general:NoticeAction.Approve.Reject.Cancel", WorkOrderUtil
                .getString("OrderApprovalListUI.operation"), true, null,
                new DoubleButtonRenderer(),

                DoubleButtonEditor.class.getName() + "@" +
                GeneralUtil.getString("NoticeAction.Approved") + "|" +
                GeneralUtil.getString("NoticeAction.Reject") + "|" + GeneralUtil.getString("NoticeAction.Cancel")));


        return attributes;
    }
    /**
     * 根据不同单据类型来设置表格列的属性
     * @param orderType 单据的类型
     * @return 属性列表
     */
    private static List<ElementAttribute> getSubTableAttributes(String orderType) {
        // The columns always include action, item, part number pair, part type and original
        // description, followed by the quantity and cost pairs built below.
        List<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        attributes.add(HyperElementTable.createClientProperty("bb2.action", WorkOrderUtil
                .getString("OrderApprovalListUI.action"), false,
                new OrderActionRenderer()));
        // original order info
        attributes.add(HyperElementTable.createClientProperty("bb2.originalOrderItem", WorkOrderUtil
                .getString("OrderApprovalListUI.orderItem"), false,
                new LeftRenderer()));
        //原始零件号和零件号
        attributes.add(HyperElementTable.createClientProperty("bb2.Object:" +
                BB2DoubleString.class.getName() +
                "(java.lang.String,java.lang.String):originalPartNumber+partNumber", WorkOrderUtil
                .getString("OrderApprovalListUI.pn"), false,
                BB2DoubleString.class,
                new DoubleStringRenderer()));
        // 零件号类型
        attributes.add(HyperElementTable.createClientProperty("bb2.partType", WorkOrderUtil
                .getString("OrderApprovalListUI.pa"), false,
                new LeftRenderer()));
        //原始零件描述
        attributes.add(HyperElementTable.createClientProperty("bb2.originalPartDesc", WorkOrderUtil
                        .getString("OrderApprovalListUI.ariginalPartDesc"), false,
                new LeftRenderer(),true));
        String qty = WorkOrderUtil.getString("OrderApprovalListUI.qty");
        String avgCost = WorkOrderUtil.getString("OrderApprovalListUI.avgCost");
        String stdCost = WorkOrderUtil.getString("OrderApprovalListUI.stdCost");
        String discount = WorkOrderUtil.getString("OrderApprovalListUI.discount");
        String taxRate = WorkOrderUtil.getString("OrderApprovalListUI.taxRate");
        String startDate = WorkOrderUtil.getString("OrderApprovalListUI.startDate");
        String endDate = WorkOrderUtil.getString("OrderApprovalListUI.endDate");

        /*如果原始单据是采购单或者销售单,需要修改的信息有所不同*/
        if (orderType.equals("PurchaseOrder") || orderType.equals("SalesOrder")) {
            // For purchase and sales orders, the start date, end date and average cost columns use
            // the PO variants of their headings.
            startDate = WorkOrderUtil.getString("OrderApprovalListUI.startDatePO");
            endDate = WorkOrderUtil.getString("OrderApprovalListUI.endDatePO");
            avgCost = WorkOrderUtil.getString("OrderApprovalListUI.avgCostPO");
        }
        //增加列的属性设置,以及对应变量来处理数据
        attributes.add(HyperElementTable.createClientProperty("bb2.Object:" +
                QtyAndQty.class.getName() +
                "(java.math.BigDecimal,java.math.BigDecimal):originalQty+qty", qty, isEditable,
                QtyAndQty.class,
                new QtyAndQtyRenderer()));

        attributes.add(HyperElementTable.createClientProperty("bb2.Object:" +
                ControlledDecimalPriceAndTotal.class.getName() +
                "(java.math.BigDecimal,java.math.BigDecimal,java.lang.String):originalAvgCost+avgCost+false", avgCost, isEditable,
                ControlledDecimalPriceAndTotal.class,
                new QtyAndQtyRenderer()));
        // Only "WorkOrder" adds a standard cost pair, so a work order gets 12 columns and a
        // purchase or sales order gets 11. A null orderType throws NullPointerException at the
        // first equals call.
        if (orderType.equals("WorkOrder")) {
            attributes.add(HyperElementTable.createClientProperty("bb2.Object:" +
                    QtyAndQty.class.getName() +
                    "(java.math.BigDecimal,java.math.BigDecimal):originalStdCost+stdCost", stdCost, isEditable,
                    QtyAndQty.class,
                    new QtyAndQtyRenderer()));
        }
        attributes.add(HyperElementTable.createClientProperty("bb2.Object:" +
                QtyAndQty.class.getName() +
                "(java.math.BigDecimal,java.math.BigDecimal):originalDiscount+discount", discount, isEditable,
                QtyAndQty.class,
                new QtyAndQtyRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.Object:" +
                QtyAndQty.class.getName() +
                "(java.math.BigDecimal,java.math.BigDecimal):originalTaxRate+taxRate", taxRate, isEditable,
                QtyAndQty.class,
                new QtyAndQtyRenderer()));
        // The two date pairs use an empty editor argument and pass the renderer as its class name
        // plus "@true", not as an instance.
        attributes.add(HyperElementTable.createClientProperty("bb2.Object:" +
                "com.obriren.bb2.gui.base.DoubleDate" +
                "(java.util.Date,java.util.Date):originalStartDate+startDate", startDate, isEditable, null,
                DoubleDateRenderer.class.getName() + "@true", ""));
        attributes.add(HyperElementTable.createClientProperty("bb2.Object:" +
                "com.obriren.bb2.gui.base.DoubleDate" +
                "(java.util.Date,java.util.Date):originalEndDate+endDate", endDate, isEditable, null,
                DoubleDateRenderer.class.getName() + "@true", ""));

        return attributes;
    }

}
