/*
 * Window that shows one purchase order item. The general pane sits on top, a tab pane with the
 * part's vendors sits below it, and help and close buttons sit at the bottom. setVO copies the
 * item's values as formatted text into the general pane's fields, then loads comments and vendors.
 * It adds a manufacturer tab only when the item has manufacturers. Last, it enables each reference
 * button according to whether its field has text.
 */
package com.obriren.bb2.gui.pur.po;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.PurchaseOrderItemVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.part.PartVendorTable;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.CommentNotePane;
import com.obriren.bb2.gui.swing.MfrTable;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

public class PurchaseOrderItemUI extends ClientUI
{
    BorderLayout borderLayout1 = new BorderLayout();
    /**
     * The button pane is built from the "help|close" spec.
     */
    ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|close");
    PurchaseOrderItemVO vo = null;
    JPanel mainPane = new JPanel();
    BorderLayout mainPaneLayout = new BorderLayout();
    /**
     * Manufacturer table, wrapped in jScrollPane1; it gets a tab only in setVO.
     */
    MfrTable table = new MfrTable();
    JLabel lbManuf = new JLabel();
    JPanel manufPane = new JPanel();
    BorderLayout manufLayout = new BorderLayout();
    JPanel manufCommentPane = new JPanel();
    JScrollPane jScrollPane1 = new JScrollPane();
    BorderLayout borderLayout2 = new BorderLayout();
    CommentNotePane commentPane = new CommentNotePane(false);
    PurchaseOrderItemGeneralPane generalPane = new PurchaseOrderItemGeneralPane();
    PartVendorTable vendorTable;
    JTabbedPane tab = new JTabbedPane();

    /**
     * isTool reaches only the vendor table, as its fourth flag. vendorTable has to be created
     * before init, because init adds it to the tab pane.
     */
    public PurchaseOrderItemUI(boolean isTool)
    {
        vendorTable = new PartVendorTable(false, false, false, isTool);
        this.init();
        ClientUtil.setupWindow(this);
    }

    private void init()
    {
        setTitle(PurchasingUtil.getString("PurchaseOrderItemUI.Title"));
        this.setLayout(borderLayout1);
        mainPane.setLayout(mainPaneLayout);
        // Empty border with 3 pixels on top, 10 at the sides and none at the bottom.
        mainPane.setBorder(BorderFactory.createEmptyBorder(3, 10, 0, 10));
        lbManuf.setText(PurchasingUtil.getString("PurchaseOrderItemUI.Manufacturer"));
        manufPane.setLayout(manufLayout);
        manufLayout.setHgap(0);
        manufLayout.setVgap(5);
        manufCommentPane.setLayout(borderLayout2);
        borderLayout2.setVgap(5);
        this.add(buttonPane, BorderLayout.SOUTH);
        this.add(mainPane, BorderLayout.CENTER);
        manufCommentPane.add(manufPane, BorderLayout.CENTER);
        manufPane.add(tab,BorderLayout.CENTER);
        mainPane.add(generalPane, BorderLayout.NORTH);
        tab.add(new JScrollPane(vendorTable),PurchasingUtil.getString("OnOrderWOTable.Vendor"));
        jScrollPane1.getViewport().add(table, null);
        mainPane.add(manufCommentPane, BorderLayout.CENTER);
    }

    /**
     * A null value object is ignored, so the window keeps showing the previous item.
     */
    public void setVO(PurchaseOrderItemVO vo)
    {
        if (vo != null)
        {
            this.vo = vo;
            //general data
            setTitle(vo.getPk().getPurchaseOrderNumber() + "." + vo.getPk().getPurchaseOrderItemNumber() + " " + PurchasingUtil.getString("PurchaseOrderUI.Properties"));
            this.generalPane.txtPO.setText(vo.getPk().getPurchaseOrderNumber());
            this.generalPane.txtItem.setText(vo.getPk().getPurchaseOrderItemNumber());

            // The same number, type and source trio is rebuilt for the vendor table further down.
            BB2Part bb2Part = new BB2Part(vo.getPartNumber(),vo.getPartType(),vo.getPartFrom());
            this.generalPane.partPane.setBB2Part(bb2Part);

            this.generalPane.txtRev.setBB2Part(bb2Part,vo.getRevision());

            this.generalPane.txtPartDesc.setText(vo.getDescription());

            // Quantities go through toString before formatting, so they must be non-null.
            this.generalPane.txtQty.setText(ClientUtil.getStringNumber(vo.getQuantityOrdered().toString()));
            this.generalPane.txtRec.setText(ClientUtil.getStringNumber(vo.getQuantityReceived().toString()));
            this.generalPane.txtRef1.setText(vo.getReferenceDoc1());
            this.generalPane.txtCost.setText(ClientUtil.getNumberStringControlledDecimal(vo.getCostPerUnit()));
            this.generalPane.txtTaxPrice.setText(ClientUtil.getNumberStringControlledDecimal(vo.getCostPerUnitWithTax()));
            this.generalPane.txtUnit.setText(vo.getUnit());
            this.generalPane.txtPoUnit.setText(vo.getPoUnit());
            this.generalPane.txtPoUnitQty.setText(ClientUtil.getNumberString(vo.getPoUnitQty(), 4));
            // The extended price is shown with plain toString, unlike the cost fields, which use
            // controlled decimals.
            this.generalPane.txtExtPrice.setText(vo.getApNet().toString());
            this.generalPane.txtDiscount.setText(ClientUtil.getStringNumber(vo.getDiscount().toString()));
            this.generalPane.txtDateReq.setText(ClientUtil.getDateLocalString(vo.getDateRequired()));
            // The delay value is concatenated with "" to turn it into text.
            this.generalPane.txtDelay.setText(vo.getDelayDays()+"");
            this.generalPane.txtStatus.setText(vo.getStatus());
            this.generalPane.txtRef2.setText(vo.getReferenceDoc2());
            this.generalPane.txtTaxRate.setText(ClientUtil.getNumberString(vo.getTaxRate()));

            //comment data
            commentPane.setComments(vo.getItemComments());
            commentPane.setPrivateNote(vo.getItemPrivateNotes());

            vendorTable.installTableData(new BB2Part(vo.getPartNumber(),vo.getPartType(),vo.getPartFrom()));

            //manufacturer
            if (vo.getPurchaseOrderItemManufacturer()!=null&&!vo.getPurchaseOrderItemManufacturer().isEmpty())
            {
                tab.add(jScrollPane1,PurchasingUtil.getString("UpdatePurchaseOrderItemUI.Manufacturer"));
                this.table.installTableData(vo.getPurchaseOrderItemManufacturer());
            }
            // This must run after the reference fields are filled, because it reads their text.
            this.setComponentPropertiesAfterSettingData();
        }
    }

    /**
     * Each button is enabled only when its field is non-empty. A null reference sets empty text,
     * so its button is disabled. Whitespace-only text enables the button, though pressing it opens
     * nothing.
     */
    public void setComponentPropertiesAfterSettingData(){
        if (generalPane.txtRef1.getText().equalsIgnoreCase("")) {
            generalPane.btnRef1.setEnabled(false);
        } else {
            generalPane.btnRef1.setEnabled(true);
        }
        if (generalPane.txtRef2.getText().equalsIgnoreCase("")) {
            generalPane.btnRef2.setEnabled(false);
        } else {
            generalPane.btnRef2.setEnabled(true);
        }
    }
}
