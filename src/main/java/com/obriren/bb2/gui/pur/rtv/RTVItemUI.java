/*
 * Shows one return-to-vendor item as a read-only form with a vendor tab and a comments tab. The
 * constructor builds the vendor table first, then init lays out the form, and setupWindow runs
 * last. setVO copies the item's fields into the text fields and loads the vendor table for the
 * item's part. It then updates the browse buttons from the filled text. The RTV browse button
 * looks up the parent return by the number shown and opens it in an RTVUI tab, while the
 * description button shows the description text through CommonUI.showTextArea.
 */
package com.obriren.bb2.gui.pur.rtv;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.ReturnToVendorItemVO;
import com.obriren.bb2.common.ReturnToVendorVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.eng.part.PartVendorTable;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.CommentNotePane;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.PartPKPane;
import com.obriren.bb2.gui.swing.StatusTextField;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

public class RTVItemUI extends ClientUI {
    BorderLayout layout = new BorderLayout();
    ButtonPane buttonPane = ButtonPaneFactory.
                            createButtonPane("help|close");
    JPanel mainPane = new JPanel();
    BorderLayout mainLayout = new BorderLayout();
    JPanel generatePane = new JPanel();
    GridLayout genPaneLayout = new GridLayout();
    JLabel lbQty = new JLabel();
    JTextField txtCostUnit = new DisplayTextField();
    JLabel lbItem = new JLabel();
    JPanel rfqPane = new JPanel();
    JTextField txtShipped = new DisplayTextField();
    TableLayout leftPaneLayout = new TableLayout(10, 3);
    JTextField txtDesc = new DisplayTextField();
    JTextField txtDiscount = new DisplayTextField();
    JLabel lbDesc = new JLabel();
    JTextField txtItem = new DisplayTextField();
    JLabel lbStatus = new JLabel();
    JTextField txtDateReq = new DisplayTextField();
    BrowserButton btnRtv = new BrowserButton();
    JPanel descPane = new JPanel();
    JLabel lbDiscount = new JLabel();
    JLabel lbPart = new JLabel();
    BrowserButton btnDesc = new BrowserButton();
    JLabel lbShip = new JLabel();
    JTextField txtQuantity = new DisplayTextField();
    JPanel leftPane = new JPanel();
    JTextField txtExtPrice = new DisplayTextField();
    JLabel lbRtv = new JLabel();
    TableLayout rightPaneLayout = new TableLayout(10, 3);
    JTextField txtStatus = new StatusTextField();
    JLabel lbUnit = new JLabel();
    JLabel lbCostUnit = new JLabel();
    BorderLayout paneLayout = new BorderLayout();
    JLabel lbDateReq = new JLabel();
    JTextField txtUnit = new DisplayTextField();
    BorderLayout descLayout = new BorderLayout();
    JLabel lbExtPrice = new JLabel();
    PartPKPane partPane = new PartPKPane();
    JPanel rigthPane = new JPanel();
    JTextField txtRtv = new DisplayTextField();
    CommentNotePane commentPane = new CommentNotePane(false);
    JScrollPane sp = new JScrollPane();
    /**
     * This field is not set at declaration because it needs the isTool flag, so the constructor
     * builds it.
     */
    PartVendorTable vendorTable;
    JTabbedPane tab = new JTabbedPane();

    public RTVItemUI(boolean isTool) {
        // This must run before init, which adds vendorTable to the scroll pane and reads its
        // preferred size; in the other order init would work on a null table.
        this.vendorTable = new PartVendorTable(false, false, false,isTool);
        init();
        ClientUtil.setupWindow(this);
    }

    private void init() {
        this.setLayout(layout);
        mainPane.setLayout(mainLayout);
        generatePane.setLayout(genPaneLayout);
        // The title border's insets leave 2 pixels above and 10 on the left and right around the
        // two column panes.
        generatePane.setBorder(ClientUtil.createTitleBorder(PurchasingUtil.
                getString("RTVItemUI.GenerateInformation"),
                new Insets(2, 10, 0, 10)));
        mainPane.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 10));
        lbQty.setText(PurchasingUtil.getString("RTVItemUI.Quantity"));
        lbItem.setText(PurchasingUtil.getString("RTVItemUI.Item"));
        rfqPane.setLayout(paneLayout);
        lbDesc.setText(PurchasingUtil.getString("RTVItemUI.Description"));
        lbStatus.setText(PurchasingUtil.getString("RTVItemUI.Status"));
        txtDateReq.setToolTipText("");
        descPane.setLayout(descLayout);
        lbDiscount.setText(PurchasingUtil.getString("RTVItemUI.Discount"));
        lbPart.setToolTipText("");
        lbPart.setText(PurchasingUtil.getString("RTVItemUI.Part"));
        btnDesc.setText("");
        lbShip.setText(PurchasingUtil.getString("RTVItemUI.QtyShipped"));
        leftPane.setLayout(leftPaneLayout);
        lbRtv.setEnabled(true);
        lbRtv.setText(PurchasingUtil.getString("RTVItemUI.RTV"));
        lbUnit.setText(PurchasingUtil.getString("RTVItemUI.Unit"));
        lbCostUnit.setText(PurchasingUtil.getString("RTVItemUI.CostUnit"));
        lbDateReq.setText(PurchasingUtil.getString("RTVItemUI.DateRequested"));
        lbExtPrice.setText(PurchasingUtil.getString("RTVItemUI.ExtPrice"));
        rigthPane.setLayout(rightPaneLayout);
        // A default GridLayout has one row, so the left and right panes added below sit side by
        // side with a 10-pixel gap.
        genPaneLayout.setColumns(2);
        genPaneLayout.setHgap(10);
        this.add(buttonPane, BorderLayout.SOUTH);
        this.add(mainPane, BorderLayout.CENTER);
        mainPane.add(generatePane, BorderLayout.NORTH);
        // Both anonymous listeners only forward to the package-private handlers below, so button
        // behavior is changed in those methods.
        btnRtv.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        btnRtv_actionPerformed(e);
                    }
                });
        btnDesc.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        btnDesc_actionPerformed(e);
                    }
                });
                        
        // Components go in as label and field pairs in display order: RTV, item, part,
        // description, quantity, shipped. The RTV field and its browse button share rfqPane, with
        // the button on the east edge.
        leftPane.add(lbRtv, null);
        leftPane.add(rfqPane, null);
        rfqPane.add(btnRtv, BorderLayout.EAST);
        rfqPane.add(txtRtv, BorderLayout.CENTER);
        leftPane.add(lbItem, null);
        leftPane.add(txtItem, null);
        leftPane.add(lbPart, null);
        leftPane.add(partPane, null);
        leftPane.add(lbDesc, null);
        leftPane.add(descPane, null);
        descPane.add(txtDesc, BorderLayout.CENTER);
        descPane.add(btnDesc, BorderLayout.EAST);
        leftPane.add(lbQty, null);
        leftPane.add(txtQuantity, null);

        leftPane.add(lbShip, null);
        leftPane.add(txtShipped, null);
        generatePane.add(leftPane, null);
        generatePane.add(rigthPane, null);
        // The right column pairs follow in order: unit, cost per unit, discount, extended price,
        // date requested, status.
        rigthPane.add(lbUnit, null);
        rigthPane.add(txtUnit, null);
        rigthPane.add(lbCostUnit, null);
        rigthPane.add(txtCostUnit, null);
        rigthPane.add(lbDiscount, null);
        rigthPane.add(txtDiscount, null);
        rigthPane.add(lbExtPrice, null);
        rigthPane.add(txtExtPrice, null);
        rigthPane.add(lbDateReq, null);
        rigthPane.add(txtDateReq, null);
        rigthPane.add(lbStatus, null);
        rigthPane.add(txtStatus, null);
        mainPane.add(tab, BorderLayout.CENTER);
        sp.getViewport().add(vendorTable);
        // The scroll pane's preferred size is copied from the vendor table, so it asks for as much
        // space as the table does.
        sp.setPreferredSize(vendorTable.getPreferredSize());
        tab.add(sp,
                PurchasingUtil.getString("OnOrderWOTable.Vendor"));
        tab.add(commentPane,
                PurchasingUtil.
                getString("UpdatePurchaseOrderItemUI.Manufacturer"));
    }

    void btnDesc_actionPerformed(ActionEvent e) {
        CommonUI.showTextArea(txtDesc);
    }

    /**
     * Uses the RTV number shown in the form, trimmed of surrounding spaces. When the server finds
     * no return, an RTVUI tab is still shown, with no VO and no title set. When the lookup throws
     * ServerActionException, the error is displayed and no tab opens.
     */
    void btnRtv_actionPerformed(ActionEvent e) {
        String rtvNumber = txtRtv.getText().trim();
        try {
            ReturnToVendorVO rtvVO = 
                    PurchasingServerActionManager.getInstance().
                                   getReturnToVendorByRtvNumber(rtvNumber);
            RTVUI ui = new RTVUI();
            if (rtvVO != null) {
                ui.setVO(rtvVO);
                // The tab title is the localized title text followed directly by the return
                // number.
                ui.setTitle(PurchasingUtil.getString("RTVItemUI.Title") +
                        rtvVO.getReturnToVendorNumber());
            }
            MainUI.getInstance().showTab(ui);
        } catch (ServerActionException ex) {
            ClientUtil.showException(ex);
        }
    }

    /**
     * Reads the part key currently held by partPane and asks PartActionManager to show that part's
     * traceability, with this window as owner.
     */
    void btnTraceable_actionPerformed(ActionEvent e) {
        PartPK partPk = partPane.getPartPK();
        PartActionManager.showPartTraceable(this, partPk);
    }

    /**
     * Reads the part key currently held by partPane and asks PartActionManager to show that part's
     * drawing.
     */
    void btnDwg_actionPerformed(ActionEvent e) {
        PartPK partPk = partPane.getPartPK();
        PartActionManager.showPartDrawing(partPk);
    }

    /**
     * The title joins the RTV number and item number with a dot, then adds a space and the
     * localized properties text; for RTV "R100" item "2" it begins "R100.2 ". Quantity, ship and
     * apTotal are read with toString(), so each must be non-null, or this throws
     * NullPointerException before the buttons are updated.
     */
    public void setVO(ReturnToVendorItemVO vo) {
        this.setTitle(vo.getPk().getReturnToVendorNumber() + "." + vo.getPk().getReturnToVendorItemNumber() + 
                " " + PurchasingUtil.getString("PurchaseOrderUI.Properties"));
        txtRtv.setText(vo.getPk().getReturnToVendorNumber());
       
        txtItem.setText(vo.getPk().getReturnToVendorItemNumber());
        // The part pane gets a key built from part number and type only, while the vendor table
        // below also receives the part source.
        partPane.setPK(new PartPK(vo.getPartNumber(),vo.getPartType()));
        txtDesc.setText(vo.getDescription());
        txtQuantity.setText(vo.getQuantity().toString());
        txtShipped.setText(vo.getShip().toString());
        txtUnit.setText(vo.getUnit());        
        // Cost per unit goes through the controlled-decimal formatter, while extended price is
        // shown with plain toString().
        txtCostUnit.setText(ClientUtil.getNumberStringControlledDecimal(
                vo.getCostPerUnit()));
        txtExtPrice.setText(vo.getApTotal().toString());       
        txtDateReq.setText(ClientUtil.getDateLocalString(vo.getDelivery()));
        commentPane.setComments(vo.getItemComments());
        commentPane.setPrivateNote(vo.getItemPrivateNotes());
        txtStatus.setText(vo.getStatus());
        vendorTable.installTableData(new BB2Part(vo.getPartNumber(),vo.getPartType(),vo.getPartFrom()));
        // This runs last so the button states reflect the text just set.
        setComponentPropertiesAfterSettingData();
    }

    /**
     * Each browse button is disabled only when its field's getText() returns null and is enabled
     * otherwise.
     */
    public void setComponentPropertiesAfterSettingData() {
        if (this.txtRtv.getText() == null) {
            btnRtv.setEnabled(false);
        } else {
            btnRtv.setEnabled(true);
        }
        if (this.txtDesc.getText() == null) {
            btnDesc.setEnabled(false);
        } else {
            btnDesc.setEnabled(true);
        }
    }

    
}
