/*
 * Shows one sales order item read-only. init builds a four-column grid of label and field pairs
 * above a comments pane and a scrolling manufacturer table, and the constructor then calls
 * ClientUtil.setupWindow once all components are added. setVO later fills every field, the title,
 * the comments and the table from a SalesOrderItemVO. Each call with another item overwrites all
 * shown values, while a null item leaves the previous contents in place.
 */
package com.obriren.bb2.gui.sales.so;

import com.obriren.bb2.common.SalesOrderItemVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.CommentNotePane;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.MfrTable;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Read-only properties tab for one sales order item: general fields on top, comments and the
 * manufacturer list below, with help and close buttons.
 */
public class SalesOrderItemUI extends ClientUI {
    /**
     * The last non-null item given to setVO, or null until the first such call.
     */
    SalesOrderItemVO vo = null;
    BorderLayout borderLayout1 = new BorderLayout();
    ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|close");

    JPanel mainPane = new JPanel();
    BorderLayout mainPaneLayout = new BorderLayout();
    /**
     * Zero rows lets the grid grow as needed, and four columns fit two label and field pairs per
     * row. The 23 pairs added in init fill 12 rows, with the status pair alone in the last row.
     */
    JPanel generalPane = new JPanel(new GridLayout(0, 4, 10, 3));
    MfrTable table = new MfrTable();
    JLabel lbManuf = new JLabel();
    JPanel manufPane = new JPanel();
    BorderLayout manufLayout = new BorderLayout();
    JPanel manufCommentPane = new JPanel();
    JScrollPane jScrollPane1 = new JScrollPane();
    BorderLayout borderLayout2 = new BorderLayout();
    CommentNotePane commentPane = new CommentNotePane(false);

    DisplayTextField txtSONumber = new DisplayTextField();
    DisplayTextField txtItemNumber = new DisplayTextField();
    DisplayTextField txtPart = new DisplayTextField();
    DisplayTextField txtPartType = new DisplayTextField();
    DisplayTextField txtRevision = new DisplayTextField();
    DisplayTextField txtDwg = new DisplayTextField();
    DisplayTextField txtDescription = new DisplayTextField();
    DisplayTextField txtQtyOrdered = new DisplayTextField();
    DisplayTextField txtQtyShipped = new DisplayTextField();
    DisplayTextField txtUnit = new DisplayTextField();
    DisplayTextField txtPricePerUnit = new DisplayTextField();
    DisplayTextField txtDiscount = new DisplayTextField();
    DisplayTextField txtExtPrice = new DisplayTextField();
    DisplayTextField txtTaxRate = new DisplayTextField();
    DisplayTextField txtCost = new DisplayTextField();
    DisplayTextField txtStdCost = new DisplayTextField();
    DisplayTextField txtShipDate = new DisplayTextField();
    DisplayTextField txtArrivalDate = new DisplayTextField();
    DisplayTextField txtOriginal = new DisplayTextField();
    DisplayTextField txtDelay = new DisplayTextField();
    DisplayTextField txtShipVia = new DisplayTextField();
    DisplayTextField txtInvoice = new DisplayTextField();
    DisplayTextField txtStatus = new DisplayTextField();

    public SalesOrderItemUI() {
        init();
        ClientUtil.setupWindow(this);
    }

    private void init() {
        this.setTitle(SalesUtil.getString("SalesOrderItemUI.Title"));
        this.setLayout(borderLayout1);
        mainPane.setLayout(mainPaneLayout);
        mainPane.setBorder(BorderFactory.createEmptyBorder(3, 10, 0, 10));

        // Each call fills the next two grid cells from left to right, so changing the order of
        // these calls moves fields to other rows and columns.
        addField("SalesOrderItemUI.SO", txtSONumber);
        addField("SalesOrderItemUI.Item", txtItemNumber);
        addField("SalesOrderItemUI.Part", txtPart);
        addField("SalesOrderItemUI.Type", txtPartType);
        addField("SalesOrderItemUI.Rev", txtRevision);
        addField("SalesOrderItemUI.DWG", txtDwg);
        addField("SalesOrderItemUI.Description", txtDescription);
        addField("SalesOrderItemUI.QtyOrdered", txtQtyOrdered);
        addField("SalesOrderItemUI.QtyShipped", txtQtyShipped);
        addField("SalesOrderItemUI.Unit", txtUnit);
        addField("SalesOrderItemUI.PriceUnit", txtPricePerUnit);
        addField("SalesOrderItemUI.Discount", txtDiscount);
        addField("SalesOrderItemUI.ExtPrice", txtExtPrice);
        addField("SalesOrderItemUI.TaxRate", txtTaxRate);
        addField("SalesOrderItemUI.Cost", txtCost);
        addField("SalesOrderItemUI.StdCost", txtStdCost);
        addField("SalesOrderItemUI.ShipDate", txtShipDate);
        addField("SalesOrderItemUI.ArrivalDate", txtArrivalDate);
        addField("SalesOrderItemUI.OriginalDate", txtOriginal);
        addField("SalesOrderItemUI.Delay", txtDelay);
        addField("SalesOrderItemUI.ShipVia", txtShipVia);
        addField("SalesOrderItemUI.Invoice", txtInvoice);
        addField("SalesOrderItemUI.Status", txtStatus);

        // The label text, like every other label here, is read from the resource key through
        // SalesUtil.getString.
        lbManuf.setText(SalesUtil.getString("SalesOrderItemUI.Manufacturers"));
        manufPane.setLayout(manufLayout);
        manufLayout.setVgap(5);
        manufCommentPane.setLayout(borderLayout2);
        borderLayout2.setVgap(5);
        // The buttons sit at the bottom and mainPane fills the rest. Inside mainPane the general
        // grid sits at the top, and manufCommentPane takes the remaining space, with the comments
        // above the manufacturer label and the scrolling table.
        this.add(buttonPane, BorderLayout.SOUTH);
        this.add(mainPane, BorderLayout.CENTER);
        manufCommentPane.add(commentPane, BorderLayout.NORTH);
        manufCommentPane.add(manufPane, BorderLayout.CENTER);
        manufPane.add(lbManuf, BorderLayout.NORTH);
        manufPane.add(jScrollPane1, BorderLayout.CENTER);
        // Adding the table to the viewport makes it the view of the scroll pane, so long
        // manufacturer lists scroll while the grid stays fixed.
        jScrollPane1.getViewport().add(table, null);
        mainPane.add(generalPane, BorderLayout.NORTH);
        mainPane.add(manufCommentPane, BorderLayout.CENTER);
    }

    private void addField(String key, DisplayTextField field) {
        // The label goes in first so that each label sits directly left of its field in the grid.
        generalPane.add(new JLabel(SalesUtil.getString(key)));
        generalPane.add(field);
    }

    /**
     * A null item is ignored. The title reads sales order number, a dot, then item number.
     */
    public void setVO(SalesOrderItemVO vo) {
        // A null item returns before anything is stored, so both vo and the displayed values stay
        // as they were.
        if (vo == null) return;
        this.vo = vo;
        // Example: sales order number "1001" and item number "2" give a title of "1001.2 "
        // followed by the localized properties text.
        this.setTitle(vo.getPk().getSalesOrderNumber() + "." + vo.getPk().getSalesOrderItemNumber() + " "
                + SalesUtil.getString("SalesOrderItemUI.Properties"));
        txtSONumber.setText(vo.getPk().getSalesOrderNumber());
        txtItemNumber.setText(vo.getPk().getSalesOrderItemNumber());
        txtPart.setText(vo.getPartNumber());
        txtPartType.setText(vo.getPartType());
        txtRevision.setText(vo.getRevision());
        txtDwg.setText(vo.getDwg());
        txtDescription.setText(vo.getSalesItemDescription());
        txtQtyOrdered.setText(ClientUtil.getNumberString(vo.getQuantityOrdered()));
        txtQtyShipped.setText(ClientUtil.getNumberString(vo.getQuantityShipped()));
        txtUnit.setText(vo.getUnit());
        txtPricePerUnit.setText(ClientUtil.getNumberStringControlledDecimal(vo.getPricePerUnit()));
        // The discount is shown as a number with a percent sign appended after formatting.
        txtDiscount.setText(ClientUtil.getNumberString(vo.getDiscount()) + "%");
        txtExtPrice.setText(ClientUtil.getNumberString(vo.getExtendPrice(), 2));
        txtTaxRate.setText(ClientUtil.getNumberString(vo.getTaxRate()));
        txtCost.setText(ClientUtil.getNumberStringControlledDecimal(vo.getCost()));
        txtStdCost.setText(ClientUtil.getNumberStringControlledDecimal(vo.getStdCost()));
        txtShipDate.setText(ClientUtil.getDateLocalString(vo.getDeliveryDate()));
        txtArrivalDate.setText(ClientUtil.getDateLocalString(vo.getArriveDate()));
        txtOriginal.setText(ClientUtil.getDateLocalString(vo.getOriginal()));
        // The delay is an int, so an item without delay shows "0" rather than a blank field.
        txtDelay.setText(Integer.toString(vo.getDelayDays()));
        txtShipVia.setText(vo.getShipVia());
        txtInvoice.setText(vo.getArInvoiceNumber());
        txtStatus.setText(vo.getStatus());
        commentPane.setComments(vo.getSalesOrderItemComments());
        commentPane.setPrivateNote(vo.getSalesOrderItemPrivateNotes());
        // The manufacturer rows come from the item itself, so each setVO call installs that item's
        // list into the table.
        table.installTableData(vo.getSalesOrderItemManufacturer());
    }
}
