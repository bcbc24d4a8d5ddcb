/*
 * Shows a work order's detail tabs: items, receivers, attached documents, a Gantt chart and, when
 * the company setting allows it, an approval review tree. Two loaders, refreshWoDocData and
 * instllReviewData, fetch from the work order server manager and store the order number in a
 * shared field. The tab listener and the delete handler use that data: switching to the documents
 * tab reloads the documents only once an order number is set. The upload button opens a dialog
 * built around this pane, and the delete button removes the selected document and then fetches the
 * list again.
 */
package com.obriren.bb2.gui.wo.workorder;

import com.obriren.bb2.common.MiscDocAgent;
import com.obriren.bb2.common.OrderApprovalVO;
import com.obriren.bb2.common.WorkOrderDocumentVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.CommentNotePane;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.gantt.GanttPane;
import com.obriren.bb2.gui.wo.WorkOrderUtil;
import com.obriren.bb2.gui.wo.workorder.orderapproval.OrderApprovalTreeTable;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class WorkOrderUITablePane extends JPanel
{
    JPanel itemPane = new JPanel();
    WorkOrderItemsTable itemTable = new WorkOrderItemsTable(false, false);
    OrderApprovalTreeTable reviewTable = new OrderApprovalTreeTable();

    // receiver table
    HyperElementTable shipTable = new HyperElementTable( "/com/obriren/bb2/gui/conf/resource/WorkOrderReceiverVO.xml");
    JScrollPane itemScroll = new JScrollPane();
    JScrollPane shipScroll = new JScrollPane();
    JTabbedPane tab = new JTabbedPane();
    JPanel shipPane = new JPanel();

    JPanel woDocPane = new JPanel(new BorderLayout());
    JPanel woDocButtonPane = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
    /**
     * The documents table gets a reference to the delete button in init, and its single-row
     * selection matches the delete handler's one-row rule.
     */
    WorkOrderDocumentsTable woDocTable = new WorkOrderDocumentsTable();
    BB2UIButton btnUpLoadWoDoc = new BB2UIButton(
            WorkOrderUtil.getString("WorkOrderUITablePane.UploadDocument"),IconStore.OPEN_ICON);
    BB2UIButton btnDeleteWoDoc = new BB2UIButton(
            WorkOrderUtil.getString("WorkOrderUITablePane.DeleteDocument"),IconStore.DELETE_ICON);
    JScrollPane woDocScroll = new JScrollPane(woDocTable);

    // Gantt图
    GanttPane gantt = new GanttPane();

    /**
     * The empty string means no order has been loaded yet, and the documents tab listener skips
     * reloading while it stays empty; both loaders overwrite it.
     */
    String orderNumber = "";

    /**
     * All tabs are built in init, and whether the review tab exists is fixed here by the company
     * setting read at construction.
     */
    public WorkOrderUITablePane(WorkOrderUI parent)
    {
        init();
    }

    /**
     * The number is stored before the fetch, so later switches back to the documents tab reload
     * this order even if this fetch fails; on a ServerActionException the table keeps its previous
     * rows and the error is shown.
     */
    public void refreshWoDocData(String orderNumber)
    {
        this.orderNumber = orderNumber;
        Collection<WorkOrderDocumentVO> data =null;
        try {
            data = WorkOrderServerActionManager.getInstance().findWorkOrderDocumentInfo(orderNumber);
            this.woDocTable.installTableData(data);
        } catch (ServerActionException e) {
            ClientUtil.showException(e);
        }
    }
    /**
     * Approvals are requested for this order with type "WorkOrder" and range arguments 0 and
     * Integer.MAX_VALUE, and the result goes to the review tree table. That table is filled even
     * when the review tab was never added.
     */
    public void instllReviewData(String orderNumber)
    {
        this.orderNumber = orderNumber;
        OrderApprovalVO vo = new OrderApprovalVO();
        vo.setOrderNumber(orderNumber);
        vo.setOrderType("WorkOrder");
        try
        {
            Collection<OrderApprovalVO> data = WorkOrderServerActionManager.getInstance().findOrderApprovalByVO(vo,
                    0,
                    Integer.MAX_VALUE);
            reviewTable.setRoot(data, "WorkOrder");
        }
        catch (ServerActionException e)
        {
            ClientUtil.showException(e);
        }
    }

    /**
     * Tabs are added in a fixed order: items, receivers, documents, Gantt, and then review when
     * enabled.
     */
    private void init()
    {
        this.setLayout(new BorderLayout());

        itemPane.setLayout(new BorderLayout());
        this.setPreferredSize(new Dimension(300, 300));
        shipPane.setLayout(new BorderLayout());
        this.add(tab, BorderLayout.CENTER);
        tab.add(itemPane, WorkOrderUtil.getString("WorkOrderUITablePane.WorkOrderItems"));
        itemPane.add(itemScroll, BorderLayout.CENTER);
        itemScroll.getViewport().add(itemTable, null);

        tab.add(shipPane, WorkOrderUtil.getString("WorkOrderUITablePane.ShipAssy"));
        shipPane.add(shipScroll, BorderLayout.CENTER);
        shipScroll.getViewport().add(shipTable, null);

        woDocPane.add(woDocScroll, BorderLayout.CENTER);
        woDocTable.setDeleteButton(this.btnDeleteWoDoc);
        woDocTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // The pane uses a right-aligned FlowLayout with zero gaps, so the buttons sit flush at the
        // right in add order, upload first and delete second.
        woDocButtonPane.add(this.btnUpLoadWoDoc, BorderLayout.EAST);
        woDocButtonPane.add(this.btnDeleteWoDoc, BorderLayout.EAST);
        woDocPane.add(woDocButtonPane, BorderLayout.SOUTH);
        tab.add(woDocPane, WorkOrderUtil.getString("WorkOrderUITablePane.WorkOrderDocument"));

        tab.add(gantt, WorkOrderUtil.getString("WorkOrderUITablePane.Gantt"));

        // If the settings fetch fails, the error is shown and the pane is built without the review
        // tab instead of failing as a whole.
        try
        {
            //根据设置添加Review面板标签
            if( CompanySettingServerActionManager.getInstance().getCompanySettings().isUseOrderChangeApproval())
            {
                JScrollPane reviewScroll = new JScrollPane();
                reviewScroll.getViewport().add(reviewTable);
                tab.add(reviewScroll, WorkOrderUtil.getString("WorkOrderUITablePane.review"));
            }
        }
        catch (ServerActionException e1)
        {
            ClientUtil.showException(e1);
        }

        // Documents are fetched again each time the documents tab becomes selected, so the list
        // reflects the server at that moment, not just the first load.
        tab.addChangeListener(new ChangeListener(){
            @Override
            public void stateChanged(ChangeEvent e)
            {
                if ((tab.getSelectedComponent() == woDocPane) && !"".equals(orderNumber))
                {
                    refreshWoDocData(orderNumber);
                }
            }
        });

        //上传工单附件
        this.btnUpLoadWoDoc.addActionListener(new ActionListener(){
            @Override
            public void actionPerformed(ActionEvent e)
            {
                AddUI ui = AddUI.createAddDialog(new WODocumentAddPane(WorkOrderUITablePane.this),
                        WorkOrderUtil.getString("WorkOrderUITablePane.WorkOrderDocument"));
                ui.setVisible();
            }
        });
        //删除工单附件
        this.btnDeleteWoDoc.addActionListener(new ActionListener(){
            @Override
            public void actionPerformed(ActionEvent e)
            {
                // Zero or several selected rows end the handler silently, with no message.
                if (woDocTable.getSelectedRowCount() != 1)
                {
                    return;
                }

                // Only an explicit Yes continues; No or closing the dialog leaves the document in
                // place.
                if (JOptionPane.YES_OPTION == CommonUI.showWarningConfirm(WorkOrderUITablePane.this,
                        WorkOrderUtil.getString("WorkOrderUITablePane.Delete"), JOptionPane.YES_NO_OPTION))
                {
                    WorkOrderDocumentVO vo = (WorkOrderDocumentVO) woDocTable.getSelectedObject();
                    // The agent is built from the selected row, and the reload below takes the
                    // order number from the agent instead of the pane's field.
                    MiscDocAgent agent = WorkOrderDocumentsTable.createAgent(vo);
                    try
                    {
                        // If the delete throws, the reload is skipped and the table still shows
                        // the row.
                        WorkOrderServerActionManager.getInstance().deleteFTPWODoc(agent);
                        Collection<WorkOrderDocumentVO> data = WorkOrderServerActionManager.getInstance()
                                .findWorkOrderDocumentInfo(agent.getOrderNumber());
                        woDocTable.installTableData(data);
                    }
                    catch (ServerActionException se)
                    {
                        ClientUtil.showException(se);
                    }
                }
            }
        });
    }

    /**
     * The comment note pane is handed to CommentNotePane's static helper, which attaches it to
     * this pane's tab set.
     */
    public void addCommentNotePane(CommentNotePane pane)
    {
        CommentNotePane.addCommentNotePane(tab, pane);
    }

}
