/*
 * Shows one RMA item's properties in a window that cannot edit them. The constructor builds the
 * layout: a four-column grid of labelled display fields on top, with the comment pane and
 * manufacturer table below it. setVO then copies one item into every field, the comment pane and
 * the table, and retitles the window.
 */
package com.obriren.bb2.gui.sales.rma;

import com.obriren.bb2.common.ReturnMaterialAuthorizationItemVO;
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
 * Read-only properties tab for one RMA item: general fields on top, comments and the
 * manufacturer list below, with help and close buttons.
 */
public class RmaItemUI extends ClientUI {
    /**
     * The item last passed to setVO. It stays null until setVO is called with a non-null item.
     */
    ReturnMaterialAuthorizationItemVO vo = null;
    BorderLayout borderLayout1 = new BorderLayout();
    ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|close");

    JPanel mainPane = new JPanel();
    BorderLayout mainPaneLayout = new BorderLayout();
    /**
     * Four columns hold two label/field pairs per row. The 23 fields added in init make 46 cells,
     * so the last of 12 rows is half filled.
     */
    JPanel generalPane = new JPanel(new GridLayout(0, 4, 10, 3));
    MfrTable table = new MfrTable();
    JLabel lbManuf = new JLabel();
    JPanel manufPane = new JPanel();
    BorderLayout manufLayout = new BorderLayout();
    JPanel manufCommentPane = new JPanel();
    /**
     * Holds the manufacturer table through its viewport.
     */
    JScrollPane jScrollPane1 = new JScrollPane();
    BorderLayout borderLayout2 = new BorderLayout();
    CommentNotePane commentPane = new CommentNotePane(false);

    DisplayTextField txtRmaNumber = new DisplayTextField();
    DisplayTextField txtItemNumber = new DisplayTextField();
    DisplayTextField txtPart = new DisplayTextField();
    DisplayTextField txtPartType = new DisplayTextField();
    DisplayTextField txtRevision = new DisplayTextField();
    DisplayTextField txtDwg = new DisplayTextField();
    DisplayTextField txtDescription = new DisplayTextField();
    DisplayTextField txtQty = new DisplayTextField();
    DisplayTextField txtQtyRec = new DisplayTextField();
    DisplayTextField txtUnit = new DisplayTextField();
    DisplayTextField txtPricePerUnit = new DisplayTextField();
    DisplayTextField txtDiscount = new DisplayTextField();
    DisplayTextField txtExtPrice = new DisplayTextField();
    DisplayTextField txtTaxRate = new DisplayTextField();
    DisplayTextField txtCurrentCost = new DisplayTextField();
    DisplayTextField txtCurrentStdCost = new DisplayTextField();
    DisplayTextField txtSalesCost = new DisplayTextField();
    DisplayTextField txtDateReq = new DisplayTextField();
    DisplayTextField txtDelay = new DisplayTextField();
    DisplayTextField txtRef1 = new DisplayTextField();
    DisplayTextField txtRef2 = new DisplayTextField();
    DisplayTextField txtNcr = new DisplayTextField();
    DisplayTextField txtStatus = new DisplayTextField();

    public RmaItemUI() {
        // Only the layout is built here. The fields stay empty until setVO is called.
        init();
        ClientUtil.setupWindow(this);
    }

    private void init() {
        // This generic title is replaced by setVO.
        this.setTitle(SalesUtil.getString("RmaItemUI.Title"));
        this.setLayout(borderLayout1);
        mainPane.setLayout(mainPaneLayout);
        mainPane.setBorder(BorderFactory.createEmptyBorder(3, 10, 0, 10));

        // Fields fill the grid left to right in the order added, so reordering these calls moves
        // fields on screen.
        addField("RmaItemUI.RMA", txtRmaNumber);
        addField("RmaItemUI.Item", txtItemNumber);
        addField("RmaItemUI.Part", txtPart);
        addField("RmaItemUI.Type", txtPartType);
        addField("RmaItemUI.Rev", txtRevision);
        addField("RmaItemUI.DWG", txtDwg);
        addField("RmaItemUI.Description", txtDescription);
        addField("RmaItemUI.Qty", txtQty);
        addField("RmaItemUI.QtyReceived", txtQtyRec);
        addField("RmaItemUI.Unit", txtUnit);
        addField("RmaItemUI.PriceUnit", txtPricePerUnit);
        addField("RmaItemUI.Discount", txtDiscount);
        addField("RmaItemUI.ExtPrice", txtExtPrice);
        addField("RmaItemUI.TaxRate", txtTaxRate);
        addField("RmaItemUI.CurrentCost", txtCurrentCost);
        addField("RmaItemUI.CurrentStdCost", txtCurrentStdCost);
        addField("RmaItemUI.CostWhenSold", txtSalesCost);
        addField("RmaItemUI.DateRequired", txtDateReq);
        addField("RmaItemUI.Delay", txtDelay);
        addField("RmaItemUI.RefDoc1", txtRef1);
        addField("RmaItemUI.RefDoc2", txtRef2);
        addField("RmaItemUI.NCR", txtNcr);
        addField("RmaItemUI.Status", txtStatus);

        lbManuf.setText(SalesUtil.getString("RmaItemUI.Manufacturers"));
        manufPane.setLayout(manufLayout);
        manufLayout.setVgap(5);
        manufCommentPane.setLayout(borderLayout2);
        borderLayout2.setVgap(5);
        // The buttons go at the bottom. Inside the main pane the field grid sits on top and the
        // comments sit over the labelled manufacturer table.
        this.add(buttonPane, BorderLayout.SOUTH);
        this.add(mainPane, BorderLayout.CENTER);
        manufCommentPane.add(commentPane, BorderLayout.NORTH);
        manufCommentPane.add(manufPane, BorderLayout.CENTER);
        manufPane.add(lbManuf, BorderLayout.NORTH);
        manufPane.add(jScrollPane1, BorderLayout.CENTER);
        jScrollPane1.getViewport().add(table, null);
        mainPane.add(generalPane, BorderLayout.NORTH);
        mainPane.add(manufCommentPane, BorderLayout.CENTER);
    }

    private void addField(String key, DisplayTextField field) {
        generalPane.add(new JLabel(SalesUtil.getString(key)));
        generalPane.add(field);
    }

    /**
     * A null item is ignored. The title reads RMA number, a dot, then item number.
     */
    public void setVO(ReturnMaterialAuthorizationItemVO vo) {
        if (vo == null) return;
        this.vo = vo;
        // For RMA number "R100" and item "2" the title starts "R100.2 " followed by the localized
        // properties text.
        this.setTitle(vo.getPk().getRmaNumber() + "." + vo.getPk().getRmaItemNumber() + " "
                + SalesUtil.getString("RmaItemUI.Properties"));
        txtRmaNumber.setText(vo.getPk().getRmaNumber());
        txtItemNumber.setText(vo.getPk().getRmaItemNumber());
        txtPart.setText(vo.getPartNumber());
        txtPartType.setText(vo.getPartType());
        txtRevision.setText(vo.getRevision());
        txtDwg.setText(vo.getDwg());
        txtDescription.setText(vo.getDescription());
        txtQty.setText(ClientUtil.getNumberString(vo.getQuantity()));
        txtQtyRec.setText(ClientUtil.getNumberString(vo.getReceivedQuantity()));
        txtUnit.setText(vo.getUnit());
        txtPricePerUnit.setText(ClientUtil.getNumberStringControlledDecimal(vo.getCostPerUnit()));
        // The discount is shown as a percent: a stored 10 displays as its formatted number
        // followed by "%".
        txtDiscount.setText(ClientUtil.getNumberString(vo.getDiscount()) + "%");
        txtExtPrice.setText(ClientUtil.getNumberString(vo.getExtendPrice(), 2));
        txtTaxRate.setText(ClientUtil.getNumberString(vo.getTaxRate()));
        txtCurrentCost.setText(ClientUtil.getNumberStringControlledDecimal(vo.getCurrentCost()));
        txtCurrentStdCost.setText(ClientUtil.getNumberStringControlledDecimal(vo.getCurrentStdCost()));
        txtSalesCost.setText(ClientUtil.getNumberStringControlledDecimal(vo.getSalesCost()));
        // The date-required field is filled from the item's delivery date.
        txtDateReq.setText(ClientUtil.getDateLocalString(vo.getDelivery()));
        txtDelay.setText(Integer.toString(vo.getDelay()));
        txtRef1.setText(vo.getRefDoc1());
        txtRef2.setText(vo.getRefDoc2());
        txtNcr.setText(vo.getNcrNumber());
        txtStatus.setText(vo.getStatus());
        commentPane.setComments(vo.getRmaItemComments());
        commentPane.setPrivateNote(vo.getRmaItemPrivateNotes());
        // Fills the table with the item's manufacturer list.
        table.installTableData(vo.getReturnMaterialAuthorizationItemManufacturer());
    }
}
