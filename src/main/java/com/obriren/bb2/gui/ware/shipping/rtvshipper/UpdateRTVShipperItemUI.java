/*
 * Shows a window for editing one RTV shipper item that is stored as the user object of an Element.
 * The constructor builds the window and loads the item into the general pane. The OK button runs
 * confirmAction, which writes the edited fields back into that same object, closes the window,
 * refreshes the node and scrolls the owning item table to the last edited row.
 */
package com.obriren.bb2.gui.ware.shipping.rtvshipper;

import com.obriren.bb2.common.RtvShipperItemVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import twaver.Element;

public class UpdateRTVShipperItemUI extends ClientUI {

    BorderLayout layout = new BorderLayout();
    JPanel mainPane = new JPanel();
    /**
     * Only the OK button of this standard edit button pane gets a listener in this class.
     */
    ButtonPane buttonPane = ButtonPaneFactory.createStandardEditUIButtonPane();    
    BorderLayout mainPaneLayout = new BorderLayout();
    UpdateRTVShipperItemGeneralPane generalInfoPane = new UpdateRTVShipperItemGeneralPane();

    JTabbedPane tab = new JTabbedPane();
    JPanel pane = new JPanel();
    BorderLayout paneLayout = new BorderLayout();
    JScrollPane scroll = new JScrollPane();

    /**
     * vo is the node's own user object rather than a copy, so confirmAction changes the item seen
     * by the node and the table in place.
     */
    RtvShipperItemVO vo=null;
    UWRTVShipperItemPane itemPane=null;

    JPanel qtyInfoPane = new JPanel();
    GridLayout gridLayout1 = new GridLayout();
    JPanel jPanel1 = new JPanel();
    JPanel jPanel2 = new JPanel();
    JPanel jPanel3 = new JPanel();
    JPanel jPanel4 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    BorderLayout borderLayout2 = new BorderLayout();
    BorderLayout borderLayout3 = new BorderLayout();
    BorderLayout borderLayout4 = new BorderLayout();
    JLabel jLabel1 = new JLabel();
    JTextField txtSOQty = new JTextField();
    JLabel jLabel2 = new JLabel();
    JTextField txtQtyShipped = new JTextField();
    JLabel jLabel3 = new JLabel();
    JTextField txtTotalOnhand = new JTextField();
    JLabel jLabel4 = new JLabel();
    JTextField txtQtyThisTime = new JTextField();

    Element node;
    
    /**
     * Both node and itemPane must be non-null because both are dereferenced here. The cast throws
     * if the node's user object is not a RtvShipperItemVO, and a null user object simply leaves
     * the form empty.
     */
    public UpdateRTVShipperItemUI(Element node, UWRTVShipperItemPane itemPane) {
        super();
        init();
        this.setTitle(WareHouseUtil.getString("UpdateShipperItemUI.Title"));  
        ClientUtil.setupWindow(this);
        this.itemPane = itemPane;
        this.node = node;
        
        ClientUtil.getRelativeHeightForNode(itemPane.table, node);
        vo = (RtvShipperItemVO)node.getUserObject();
        if (vo!=null){   
            generalInfoPane.setVO(vo);
        }
    }
    /**
     * init must run before setupWindow so the window is sized and placed with its content already
     * added.
     */
    private void init() {
        this.setLayout(layout);
        mainPane.setLayout(mainPaneLayout);
        pane.setLayout(paneLayout);
        mainPane.setBorder(BorderFactory.createEmptyBorder(3,10,0,10));
        qtyInfoPane.setLayout(gridLayout1);
        jPanel1.setLayout(borderLayout1);
        jPanel4.setLayout(borderLayout2);
        jPanel3.setLayout(borderLayout3);
        jPanel2.setLayout(borderLayout4);
        jLabel1.setText(WareHouseUtil.getString("UpdateShipperItemUI.SOQty")); 
        jLabel2.setText(WareHouseUtil.getString("UpdateShipperItemUI.QtyShipped")); 
        jLabel3.setText(WareHouseUtil.getString("UpdateShipperItemUI.TotalOnhand")); 
        jLabel4.setText(WareHouseUtil.getString("UpdateShipperItemUI.QtyThisTime")); 
        txtSOQty.setText("");
        txtQtyShipped.setText("");
        txtTotalOnhand.setText("");
        txtQtyThisTime.setText("");
        qtyInfoPane.setBorder(BorderFactory.createEmptyBorder(3, 0, 5, 0));
        gridLayout1.setHgap(5);
        borderLayout1.setHgap(5);
        borderLayout2.setHgap(5);
        borderLayout3.setHgap(5);
        borderLayout4.setHgap(5);
        this.add(mainPane, BorderLayout.CENTER);
        mainPane.add(generalInfoPane, BorderLayout.CENTER);
        this.add(buttonPane, BorderLayout.SOUTH);
        pane.add(scroll, BorderLayout.CENTER);
        pane.add(qtyInfoPane, BorderLayout.NORTH);

        qtyInfoPane.add(jPanel1, null);
        jPanel1.add(jLabel1, BorderLayout.WEST);
        jPanel1.add(txtSOQty, BorderLayout.CENTER);
        qtyInfoPane.add(jPanel4, null);
        jPanel4.add(jLabel2, BorderLayout.WEST);
        jPanel4.add(txtQtyShipped, BorderLayout.CENTER);
        qtyInfoPane.add(jPanel3, null);
        jPanel3.add(jLabel3, BorderLayout.WEST);
        jPanel3.add(txtTotalOnhand, BorderLayout.CENTER);
        qtyInfoPane.add(jPanel2, null);
        jPanel2.add(jLabel4, BorderLayout.WEST);
        jPanel2.add(txtQtyThisTime, BorderLayout.CENTER);

        buttonPane.getOkButton().addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e) {
                confirmAction(e);
            }
        });
    }
    
    /**
     * Text fields are trimmed first so the numeric parsing below sees no surrounding spaces. With
     * a null vo, nothing is saved and the window stays open.
     */
    private void confirmAction(ActionEvent e){
        ClientUtil.trimWindowTextFields(generalInfoPane);
        if (vo!=null){
            vo.setDescription(generalInfoPane.txtDescription.getText());
            vo.setDateShipped(generalInfoPane.txtShipDate.getSelectedDate());
            // The status combo always has a selection, because its list is never empty and it is
            // not editable, so toString never runs on null.
            vo.setStatus(generalInfoPane.txtStatus.getSelectedItem().toString());
            vo.setComments(generalInfoPane.txtComments.getText());
            vo.setUnit(generalInfoPane.txtUnit.getText());
            // If getStringNumber returns text that is not a valid decimal, the BigDecimal
            // constructor throws here or on a later line. Earlier setters have then already
            // changed the VO, and the window stays open.
            vo.setListPrice(new BigDecimal(ClientUtil.getStringNumber(generalInfoPane.txtPrice.getText())));
            vo.setDiscount(generalInfoPane.txtDiscount.getDiscount());
            vo.setApNet(new BigDecimal(ClientUtil.getStringNumber(generalInfoPane.txtExtPrice.getText())));
            vo.setTaxRate(new BigDecimal(ClientUtil.getStringNumber(generalInfoPane.txtTaxRate.getText())));
            vo.setNotes(generalInfoPane.txtPrivateNotes.getText());
            vo.setQtyShip(new BigDecimal(ClientUtil.getStringNumber(generalInfoPane.txtQtyShipped.getText())));
            // The grand total is read from the display field that the price interaction keeps
            // current, so it reflects the latest quantity, price, discount and tax.
            vo.setItemGrandTotal(ClientUtil.getStringBigDeciaml(generalInfoPane.txtItemGrandTotal.getText()));
            // Disposing before updateUI is fine because the VO has already been updated. The
            // refreshed node then shows the new values.
            this.dispose();

            this.node.updateUI();
            
            ClientUtil.scrollToLastEditRow(itemPane.table);

        }
    }
}
