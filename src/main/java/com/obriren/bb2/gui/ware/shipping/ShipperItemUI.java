/*
 * Read-only window showing one shipped item. The constructor builds and nests the widgets through
 * init. setVO then copies the item's identifiers, status, part, quantities, prices, dates,
 * reference document and texts into display fields. The general section holds two side-by-side
 * columns of label and field pairs. Below it, a tabbed area shows comments and private notes. The
 * item shown is kept in the vo field.
 */
package com.obriren.bb2.gui.ware.shipping;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.ShipperItemVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.PartPKPane;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class ShipperItemUI extends ClientUI {

    BorderLayout layout = new BorderLayout();
    JPanel mainPane = new JPanel();
    /**
     * The window has only help and close buttons, so it offers no save action.
     */
    ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help|close");
    JLabel jLabel1 = new JLabel();
    JTextField txtShipperNumber = new DisplayTextField();
    JLabel lbDoc = new JLabel();
    JTextField txtDocument = new DisplayTextField();
    JLabel jLabel5 = new JLabel();
    JTextField txtStatus = new DisplayTextField();
    JPanel jPanel1 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    JLabel jLabel7 = new JLabel();
    JTextField txtItem = new DisplayTextField();
    JPanel jPanel2 = new JPanel();
    BorderLayout borderLayout2 = new BorderLayout();
    BrowserButton btnDocument = new BrowserButton();
    JLabel jLabel4 = new JLabel();
    JLabel jLabel9 = new JLabel();
    PartPKPane partPkPane = new PartPKPane();
    JLabel jLabel10 = new JLabel();
    JTextField txtSOQuantity  = new DisplayTextField();
    JLabel jLabel11 = new JLabel();
    JTextField txtQuantityShip = new DisplayTextField();
    JLabel jLabel12 = new JLabel();
    JTextField txtSerialNumber = new DisplayTextField();
    JTextArea txtComment = new JTextArea();
    JTextArea txtPrivateNote = new JTextArea();
    JScrollPane jScrollPane4 = new JScrollPane();
    JScrollPane jScrollPane3 = new JScrollPane();
    JTabbedPane tab = new JTabbedPane();
    /**
     * Item last passed to setVO; it stays null until setVO is called.
     */
    ShipperItemVO vo = null;
    JPanel rightPane = new JPanel();
    JPanel leftPane = new JPanel();
    TableLayout leftLayout = new TableLayout(10,5);
    TableLayout rightLayout = new TableLayout(10,5);
    BorderLayout borderLayout3 = new BorderLayout();
    JPanel pane = new JPanel();
    /**
     * The left and right panes sit side by side in this grid.
     */
    GridLayout gridLayout1 = new GridLayout();
    JPanel descPane = new JPanel();
    JScrollPane jScrollPane1 = new JScrollPane();
    JTextArea txtPartDescription = new JTextArea();
    /**
     * These labels get their text when the field is created, unlike the earlier labels, whose text
     * init sets.
     */
    JLabel lbCost = new JLabel(WareHouseUtil.getString("WorkOrderIssueItemPane.Cost"));
    JTextField txtCost = new DisplayTextField();
    JLabel lbShipDate = new JLabel(WareHouseUtil.getString("UpdateShipperItemGeneralPane.ShipDate"));
    JTextField txtShipDate = new DisplayTextField();
    JLabel lbPrice = new JLabel(WareHouseUtil.getString("UpdateShipperItemGeneralPane.PriceUnit"));
    JTextField txtPrice = new DisplayTextField();
    JLabel lbTaxRate = new JLabel(WareHouseUtil.getString("UpdateShipperItemGeneralPane.Tax"));
    JTextField txttaxRate = new DisplayTextField();
    JLabel lbUnit = new JLabel(WareHouseUtil.getString("UpdateShipperItemGeneralPane.Unit"));
    JTextField txtUnit = new DisplayTextField();

    /**
     * A failure in init is printed, not thrown, so the window is still set up, possibly only
     * partly built.
     */
    public ShipperItemUI(){
        try{
            init();
        }catch(Exception ex){
            ex.printStackTrace();
        }
        ClientUtil.setupWindow(this);
    }

    /**
     * Sets label texts, text area options and layouts first, then nests the panes. jPanel1 takes
     * the center and holds mainPane at the top and the tabs beneath; the buttons go at the bottom.
     */
    private void init(){
        this.setTitle(WareHouseUtil.getString("ShipperItemUI.Title"));
        this.setLayout(layout);
        mainPane.setBorder(ClientUtil.createTitleBorder(WareHouseUtil.getString("ShipperItemUI.GeneralInformation"), new Insets(3, 10, 10, 10)));
        mainPane.setLayout(borderLayout3);
        jLabel1.setText(WareHouseUtil.getString("ShipperItemUI.Shipper"));
        lbDoc.setText(WareHouseUtil.getString("ShipperItemUI.RefDoc"));
        jLabel5.setText(WareHouseUtil.getString("ShipperItemUI.Status"));
        jPanel1.setLayout(borderLayout1);
        jPanel1.setBorder(BorderFactory.createEmptyBorder(3, 10, 0, 10));
        jLabel7.setText(WareHouseUtil.getString("ShipperItemUI.Item"));
        jPanel2.setLayout(borderLayout2);
        jLabel4.setText(WareHouseUtil.getString("ShipperItemUI.Part"));
        jLabel9.setText(WareHouseUtil.getString("ReceiverItemUI.Description"));
        jLabel10.setText(WareHouseUtil.getString("ShipperItemUI.SOQty"));
        jLabel11.setText(WareHouseUtil.getString("ShipperItemUI.QtyShip"));
        jLabel12.setText(WareHouseUtil.getString("ShipperItemUI.Serial"));
        txtComment.setWrapStyleWord(true);
        txtComment.setRows(4);
        txtComment.setLineWrap(true);
        // Comments and private notes are read-only, wrap at word boundaries and show four rows.
        txtComment.setText("");
        txtComment.setEditable(false);
        txtPrivateNote.setWrapStyleWord(true);
        txtPrivateNote.setRows(4);
        txtPrivateNote.setLineWrap(true);
        txtPrivateNote.setText("");
        txtPrivateNote.setEditable(false);
        leftPane.setLayout(leftLayout);
        rightPane.setLayout(rightLayout);
        pane.setLayout(gridLayout1);
        // The default single row plus the two panes added below gives two columns, 10 pixels
        // apart.
        gridLayout1.setColumns(2);
        gridLayout1.setHgap(10);
        descPane.setLayout(new BorderLayout());
        txtPartDescription.setEditable(false);
        txtPartDescription.setLineWrap(true);
        txtPartDescription.setRows(2);
        txtPartDescription.setWrapStyleWord(true);
        borderLayout3.setVgap(5);
        pane.add(leftPane);
        // Labels and fields are added one after the other, so this add order sets which label sits
        // beside which field. To add a row, add its label and field together.
        leftPane.add(jLabel1);
        leftPane.add(txtShipperNumber);
        leftPane.add(jLabel7);
        leftPane.add(txtItem);
        leftPane.add(jLabel5);
        leftPane.add(txtStatus);
        leftPane.add(jLabel4);
        leftPane.add(partPkPane);
        leftPane.add(jLabel9);
        // The part description sits in its own scrolled two-row text area inside descPane, so long
        // text does not stretch the form.
        leftPane.add(descPane);
        leftPane.add(lbShipDate);
        leftPane.add(txtShipDate);
        pane.add(rightPane);
        rightPane.add(jLabel12);
        rightPane.add(txtSerialNumber);
        rightPane.add(jLabel11);
        rightPane.add(txtQuantityShip);
        rightPane.add(jLabel10);
        rightPane.add(txtSOQuantity);
        rightPane.add(lbDoc);
        rightPane.add(jPanel2);
        rightPane.add(lbCost);
        rightPane.add(txtCost);
        rightPane.add(lbPrice);
        rightPane.add(txtPrice);
        rightPane.add(lbTaxRate);
        rightPane.add(txttaxRate);
        rightPane.add(lbUnit);
        rightPane.add(txtUnit);
        // The document field fills the panel, with the browse button at its right edge.
        jPanel2.add(txtDocument, BorderLayout.CENTER);
        jPanel2.add(btnDocument, BorderLayout.EAST);
        this.add(windowButtonPane, BorderLayout.SOUTH);
        this.add(jPanel1, BorderLayout.CENTER);
        jPanel1.add(mainPane, BorderLayout.NORTH);
        jPanel1.add(tab, BorderLayout.CENTER);
        // Comments are the first tab and private notes the second, each inside its own scroll
        // pane.
        tab.add(jScrollPane3, WareHouseUtil.getString("ShipperItemUI.Comments"));
        tab.add(jScrollPane4, WareHouseUtil.getString("ShipperItemUI.PrivateNote"));
        jScrollPane4.getViewport().add(txtPrivateNote, null);
        jScrollPane3.getViewport().add(txtComment, null);
        jScrollPane1.getViewport().add(txtPartDescription);
        descPane.add(jScrollPane1);
        mainPane.add(pane,BorderLayout.CENTER);
    }

    /**
     * A null item is stored as null, and the fields keep whatever they showed before.
     */
    public void setVO(ShipperItemVO vo){
        this.vo = vo;
        if(vo != null){
            txtShipperNumber.setText(vo.getPk().getShipperNumber());
            txtItem.setText(vo.getPk().getShipperItemNumber());
            txtStatus.setText(vo.getStatus());
            // Part number, type and source are combined into one BB2Part for the part pane.
            BB2Part part = new BB2Part(vo.getPartNumber(), vo.getPartType(), vo.getPartFrom());
            partPkPane.setBB2Part(part);
            txtPartDescription.setText(vo.getDescription());
            // SO quantity, ship quantity and ship date call toString directly, so each must be
            // non-null for the window to fill.
            txtSOQuantity.setText(vo.getSoQuantity().toString());
            txtQuantityShip.setText(vo.getQuantityShip().toString());
            txtSerialNumber.setText(vo.getSerialNumber());
            txtDocument.setText(vo.getReferenceDoc1());
            // Cost and list price use the controlled-decimal formatter; the tax rate uses the
            // plain number formatter.
            txtCost.setText(ClientUtil.getNumberStringControlledDecimal(vo.getAverageCost()));
            txtShipDate.setText(vo.getDateShipped().toString());
            txtPrice.setText(ClientUtil.getNumberStringControlledDecimal(vo.getListPrice()));
            txttaxRate.setText(ClientUtil.getNumberString(vo.getTaxRate()));
            txtUnit.setText(vo.getUnit());
            // The browse button is disabled when the first reference document is empty, and
            // nothing in this method turns it back on for a later item.
            if (ClientUtil.stringIsEmpty(vo.getReferenceDoc1())) {
                btnDocument.setEnabled(false);
            }
            txtComment.setText(vo.getShipperItemComments());
            txtPrivateNote.setText(vo.getShipperItemPrivateNotes());
        }
    }

    void btnPart_actionPerformed(ActionEvent e) {
        PartPK pk =new PartPK();
        pk.setPartNumber(vo.getPartNumber());
        pk.setPartType(vo.getPartType());
        PartActionManager.showPart(this, pk);
    }
}
