/*
 * Shows the properties of one work order item. init places label and value pairs in a four-column
 * grid above a pane holding comments and a private note. setVO copies the item's fields into those
 * controls. Both cost fields are reached only through permission panels keyed to
 * VIEW_INVENTORY_COST. When the item has neither comments nor a private note, the comment pane is
 * taken out so that only the grid remains.
 */
package com.obriren.bb2.gui.wo.workorder;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.WorkOrderItemVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.swing.BB2RefDocListPane;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.CommentNotePane;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.JTextAreaLabel;
import com.obriren.bb2.gui.swing.PartPKPane;
import com.obriren.bb2.gui.swing.PermissionPanel;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.browserpane.DWGBrowserPane;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class WorkOrderItemUI extends ClientUI {
    JPanel mainPane = new JPanel(new BorderLayout(0, 5));
    /**
     * Columns 0 and 2 hold labels and columns 1 and 3 hold values. The ten row sizes match row
     * indices 0 to 9 used by init, and adding a row here would need a matching size entry.
     */
    JPanel generalPane = new JPanel(new TableLayoutEx(
                new double[] { -2.0, -1.0, -2.0, -1.0 },
                new double[] { -2.0, -2.0, -2.0, -2.0, -2.0, -2.0, -2.0, -2.0, -2.0, -2.0 }, 5, 5));
    ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|close");
    JTextAreaLabel txtDescription = new JTextAreaLabel();
    PartPKPane txtPart = new PartPKPane();
    DisplayTextField txtWOItemNumber = new DisplayTextField();
    DisplayTextField txtPartRevision = new DisplayTextField();
    DWGBrowserPane txtDwg = new DWGBrowserPane();
    DisplayTextField txtWI = new DisplayTextField();
    DisplayTextField txtUnit = new DisplayTextField();
    DisplayTextField txtStatus = new DisplayTextField();
    DisplayTextField txtStartDate = new DisplayTextField();
    DisplayTextField txtDateReq = new DisplayTextField();
    BB2RefDocListPane txtRefDoc = new BB2RefDocListPane(true);
    DisplayTextField txtMfgStatus = new DisplayTextField();
    DisplayTextField txtQty = new DisplayTextField();
    DisplayTextField txtQtyAsm = new DisplayTextField();
    DisplayTextField txtPartDetail = new DisplayTextField();
    DisplayTextField txtTimeDetail = new DisplayTextField();
    DisplayTextField txtWONumber = new DisplayTextField();
    BB2RefDocListPane txtRefDoc2 = new BB2RefDocListPane(false);
    DisplayTextField txtRelateDoc = new DisplayTextField();
    DisplayTextField txtAvgCost = new DisplayTextField();
    /**
     * The average and standard cost fields are not added to the grid directly; each goes in
     * through a permission panel named VIEW_INVENTORY_COST.
     */
    PermissionPanel avgCostPerPane = new PermissionPanel("VIEW_INVENTORY_COST", txtAvgCost);
    DisplayTextField txtStdCost = new DisplayTextField();
    PermissionPanel stdCostPerPane = new PermissionPanel("VIEW_INVENTORY_COST", txtStdCost);
    CommentNotePane commentPane = new CommentNotePane(false);

    public WorkOrderItemUI() {
        init();

        ClientUtil.setupWindow(this);
    }

    private void init() {
        setLayout(new BorderLayout());
        mainPane.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 10));
        add(mainPane, BorderLayout.CENTER);
        add(buttonPane, BorderLayout.SOUTH);
        generalPane.setBorder(ClientUtil.createGeneralTitleBorder());
        mainPane.add(generalPane, BorderLayout.NORTH);
        mainPane.add(commentPane, BorderLayout.CENTER);
        generalPane.add(new JLabel(WorkOrderUtil.getString("WorkOrderItemUI.WorkOrderID")), "0,0");
        generalPane.add(txtWONumber, "1,0");
        generalPane.add(new JLabel(WorkOrderUtil.getString("WorkOrderItemUI.WOItemID")), "0,1");
        generalPane.add(txtWOItemNumber, "1,1");
        generalPane.add(new JLabel(WorkOrderUtil.getString("WorkOrderItemUI.Part")), "0,2");
        generalPane.add(txtPart, "1,2");
        // The label spans rows 3 and 4, aligned left and top, so it sits beside the two-row
        // description area placed in the same rows.
        generalPane.add(new JLabel(WorkOrderUtil.getString(
                    "WorkOrderItemPartDetailItemEditUI.Description")), "0,3,0,4,l,t");
        generalPane.add(new JScrollPane(txtDescription), "1,3,1,4");
        txtDescription.setRows(2);
        generalPane.add(new JLabel(WorkOrderUtil.getString("WorkOrderItemUI.PartRev")), "0,5");
        generalPane.add(txtPartRevision, "1,5");
        generalPane.add(new JLabel(WorkOrderUtil.getString("WorkOrderItemUI.DWG")), "0,6");
        generalPane.add(txtDwg, "1,6");
        generalPane.add(new JLabel(WorkOrderUtil.getString("WorkOrderItemUI.WI")), "0,7");
        generalPane.add(txtWI, "1,7");
        generalPane.add(new JLabel(WorkOrderUtil.getString(
                    "WorkOrderItemsTable.RelateDoc") + ":"), "0,8");
        generalPane.add(txtRelateDoc, "1,8");
        generalPane.add(new JLabel(WorkOrderUtil.getString("WorkOrderItemUI.RefDoc")), "0,9,l,t");
        generalPane.add(txtRefDoc, "1,9");
        generalPane.add(new JLabel(WorkOrderUtil.getString("WorkOrderItemUI.StartDate")), "2,0");
        generalPane.add(txtStartDate, "3,0");
        generalPane.add(new JLabel(WorkOrderUtil.getString("WorkOrderItemUI.DateReq")), "2,1");
        generalPane.add(txtDateReq, "3,1");
        generalPane.add(new JLabel(WorkOrderUtil.getString("WorkOrderItemUI.MfgStatus")), "2,2");
        generalPane.add(txtMfgStatus, "3,2");
        generalPane.add(new JLabel(WorkOrderUtil.getString("WorkOrderItemUI.Status")), "2,3");
        generalPane.add(txtStatus, "3,3");
        generalPane.add(new JLabel(WorkOrderUtil.getString("WorkOrderItemUI.Qty")), "2,4");
        generalPane.add(txtQty, "3,4");
        generalPane.add(new JLabel(WorkOrderUtil.getString("WorkOrderItemUI.QtyAsm")), "2,5");
        generalPane.add(txtQtyAsm, "3,5");
        generalPane.add(new JLabel(WorkOrderUtil.getString("WorkOrderItemUI.Unit")), "2,6");
        generalPane.add(txtUnit, "3,6");
        generalPane.add(new JLabel(WorkOrderUtil.getString("UpdateWorkOrderItemUI.AvgCostPerUnit")),
            "2,7");
        generalPane.add(avgCostPerPane, "3,7");
        generalPane.add(new JLabel(WorkOrderUtil.getString("UpdateWorkOrderItemUI.StdCostPerUnit")),
            "2,8");
        generalPane.add(stdCostPerPane, "3,8");
        generalPane.add(new JLabel(WorkOrderUtil.getString("WorkOrderItemUI.RefDoc2")), "2,9,l,t");
        generalPane.add(txtRefDoc2, "3,9");
        // Both reference document lists drop their button panes, so the view only lists the
        // documents and offers no actions on them.
        txtDescription.setBorder(null);
        txtRefDoc.removeBtnPane();
        txtRefDoc2.removeBtnPane();
    }

    /**
     * A null item returns at once and leaves every field as it was. The title argument joins the
     * order and item numbers with a dot, for example "WO100.2".
     */
    public void setVO(WorkOrderItemVO item) {
        if (item == null) {
            return;
        }

        setTitle(WorkOrderUtil.getString("WorkOrderItemUI.ItemProperties",
                item.getPk().getWorkOrderNumber() + "." + item.getPk().getWorkOrderItemNumber()));
        txtDateReq.setText(ClientUtil.getDateLocalString(item.getDateRequired()));
        txtDescription.setText(item.getDescription());
        // The part number, type and source are combined into one BB2Part so that the drawing pane
        // can resolve the drawing for that part.
        txtDwg.setBB2Part(new BB2Part(item.getPartNumber(), item.getPartType(), item.getPartFrom()),
            item.getDwg());
        txtMfgStatus.setText(item.getMfgStatus());
        txtPart.setBB2Part(item.getPartNumber(), item.getPartType(), item.getPartFrom());
        txtPartRevision.setText(item.getRevision());
        txtQty.setText(ClientUtil.getNumberString(item.getQuantity()));
        txtQtyAsm.setText(ClientUtil.getNumberString(item.getQuantityAsm()));
        txtAvgCost.setText(ClientUtil.getNumberStringControlledDecimal(item.getCostPerUnit()));
        txtStdCost.setText(ClientUtil.getNumberStringControlledDecimal(item.getStdCostPerUnit()));
        txtRelateDoc.setText(item.getRelatedDoc());
        txtRefDoc.setRefDoc(item.getRefDocOnes());
        txtStartDate.setText(ClientUtil.getDateLocalString(item.getStartDate()));
        txtStatus.setText(item.getStatus());
        txtUnit.setText(item.getUnit());
        txtRefDoc2.setRefDoc(item.getRefDocTwoes());
        txtWI.setText(item.getSetId());
        txtWOItemNumber.setText(item.getPk().getWorkOrderItemNumber());
        txtWONumber.setText(item.getPk().getWorkOrderNumber());
        commentPane.setComments(item.getWorkOrderItemComments());
        commentPane.setPrivateNote(item.getWorkOrderItemPrivateNotes());

        // Both the comments and the private note must be empty for the comment pane to go.
        // mainPane is then cleared, and generalPane is added back with no constraint, which
        // BorderLayout treats as CENTER, so the grid fills the pane.
        if (ClientUtil.isNullObject(commentPane.getComments()) &&
                ClientUtil.isNullObject(commentPane.getPrivateNote())) {
            mainPane.removeAll();
            mainPane.add(generalPane);
        }
    }
}
