/*
 * Shows one sales order line that is being shipped, and collects the shipment entry for that line.
 * setUIData fills the read-only fields (part, revision, drawing, quantities, ship date, status,
 * notes) and the locations pane from a ShippingItemResult. It keeps that item and the order number
 * as shared state. getItemFromUI later reads the comment, serial, shipper number and location
 * details back into a ShipperItemAgent. The drawing and manufacturer buttons also read the stored
 * item, so setUIData must have been given a non-null item before either is used or getItemFromUI
 * is called.
 */
package com.obriren.bb2.gui.ware.shipping;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.SalesOrderItemPK;
import com.obriren.bb2.common.ShipperItemAgent;
import com.obriren.bb2.common.ShippingItemResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.FontStyle;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.man.toolroom.ToolActionManager;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.BrowserPane;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.PartPKPane;
import com.obriren.bb2.gui.swing.StatusTextField;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.browserpane.RevisionBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.ShipperBrowserPane;
import com.obriren.bb2.gui.ware.ShippingLocationsPane;
import com.obriren.bb2.gui.ware.ShowMfrAndMpnUI;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.HashSet;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

public class SalesOrderShipItemPane extends JTabbedPane{
    /**
     * Shows the item's shipping data and supplies the shipper item details that getItemFromUI
     * collects.
     */
    ShippingLocationsPane locationsPane = new ShippingLocationsPane(false);
    JPanel mainPane = new JPanel(new BorderLayout(10, 10));
    JPanel centerPane = new JPanel(new BorderLayout());

    JPanel desPane = new JPanel();
    JPanel leftPane = new JPanel(new TableLayout(3, 0, true));
    JPanel rightPane = new JPanel(new TableLayout(3, 0, true));

    JLabel lbComments = new JLabel();
    JTextArea txtComments = new JTextArea();

    JLabel lbSoPrivateNotes = new JLabel();
    DisplayTextField txtSONotes = new DisplayTextField();
    JLabel lbPartNumber = new JLabel();
    PartPKPane partPKPane = new PartPKPane();
    JLabel lbPartRevision = new JLabel();
    RevisionBrowserPane partRevisionPane = new RevisionBrowserPane();
    JLabel lbPartDrawing = new JLabel();
    BrowserPane partDrawingPane = new BrowserPane();
    JLabel lbPartDescription = new JLabel();
    DisplayTextField txtDescription = new DisplayTextField();

    JLabel lbSoQty = new JLabel();
    DisplayTextField txtSoQty = new DisplayTextField();
    JLabel lbSoUnit = new JLabel();
    DisplayTextField txtSoUnit = new DisplayTextField();
    JLabel lbQtyShip = new JLabel();
    DisplayTextField txtQtyShip = new DisplayTextField();
    JLabel lbQtySip = new JLabel();
    DisplayTextField txtQtySip = new DisplayTextField();
    JLabel lbMfrMpn = new JLabel();
    BrowserPane mfrPane = new BrowserPane();
    JLabel lbRefDoc = new JLabel();
    DisplayTextField txtRefDoc = new DisplayTextField();
    JLabel lbStatus = new JLabel();
    StatusTextField txtStatus = new StatusTextField();

    JLabel lbSerial = new JLabel();
    /**
     * The only field besides the comment area and the shipper number whose typed value is read
     * back into the agent.
     */
    JTextField txtSerial = new JTextField();    
    JLabel lbShipperNumber = new JLabel(
            WareHouseUtil.getString("SalesOrderShipItemPane.Shipper"));
    ShipperBrowserPane txtShipperNumber = new ShipperBrowserPane(true);

    JLabel lbShipDate = new JLabel(
            WareHouseUtil.getString("SalesOrderShipItemPane.ShipDate"));
    JTextField txtShipDate = new DisplayTextField();
    /**
     * Stays null until setUIData receives a non-null item; getItemFromUI, the drawing listener and
     * showMfrAndMpn all dereference it.
     */
    private ShippingItemResult item = null;
    /**
     * Combined with the item number to form the SalesOrderItemPK for the manufacturer lookup.
     */
    String orderNumber;

    /**
     * The whole component tree is built and flagged in init before ClientUtil.setupWindow walks
     * it.
     */
    public SalesOrderShipItemPane() {
        init();
        ClientUtil.setupWindow(this);
    }
    
    /**
     * Locks the shipper number so it can't be edited; getItemFromUI reads the value back from this
     * same pane.
     */
    public void setShipperNumber(String shipperNumber){
        txtShipperNumber.setText(shipperNumber);
        txtShipperNumber.setEnable(false);
    }

    public void setUIData(ShippingItemResult item, String orderNumber){
        // A null item is ignored, so the stored item, the order number and every field keep their
        // previous values.
        if (item == null) return;
        this.item = item;
        this.orderNumber = orderNumber;
        
        // Tab 0 is mainPane, which init adds under the placeholder title "Title"; here it takes
        // the item number.
        this.setTitleAt(0, item.getItemNumber());
        txtDescription.setText(item.getDescription());
        mfrPane.setText(item.getMfg() +"/" + item.getMpn());
        // With an empty manufacturer and an empty MPN the joined text is just "/", so it is
        // blanked. For example, "" + "/" + "" gives "/", which becomes "". A value such as "ACME/"
        // is kept.
        if (mfrPane.getText().trim().equals("/")){
            mfrPane.setText("");
            mfrPane.getTextField().setText("");
        }
        // Applied on each call, after the text is set.
        mfrPane.getTextField().setColumns(10);
        
        txtRefDoc.setColumns(10);
        
        partPKPane.setPK(item.getPartPk());
        // The revision pane gets a BB2Part built from the part key and its source, together with
        // the item's revision.
        partRevisionPane.setBB2Part(
                 new BB2Part(
                        item.getPartPk(), item.getPartFrom())
                        , item.getRevision());
        partDrawingPane.setValue(item.getDrawing());
        
        txtQtyShip.setText(ClientUtil.getNumberString(item.getQuantityShip()));
        txtQtySip.setText(ClientUtil.getNumberString(item.getQuantitySip()));
        txtShipDate.setText(ClientUtil.getDateLocalString(item.getShipDate()));
        txtRefDoc.setText(item.getRefDoc1() + "/" + item.getRefDoc2());
        // Same rule as for manufacturer/MPN: two empty reference documents leave the field blank
        // instead of showing "/".
        if (txtRefDoc.getText().trim().equals("/")){
            txtRefDoc.setText("");
        }
        txtSONotes.setText(item.getPrivateNotes());
        
        txtSoQty.setText(ClientUtil.getNumberString(item.getQuantity()));
        txtSoUnit.setText(item.getUnit());
        txtStatus.setText(item.getStatus());
        txtComments.setText(item.getComments());
        
        // The locations pane gets the whole item; its details come back later through
        // getShipperItemDetails.
        locationsPane.setShippingData(item);
    }
    
    /**
     * Builds the agent to save from the current entries. Text fields across the whole pane go
     * through ClientUtil.trimWindowTextFields before anything is read. The item number comes from
     * the item stored by setUIData, not from the UI.
     */
    public ShipperItemAgent getItemFromUI(){
        ClientUtil.trimWindowTextFields(this);
        ShipperItemAgent itemAgent = new ShipperItemAgent();
        itemAgent.setComment(txtComments.getText());
        itemAgent.setItemNumber(item.getItemNumber());
        itemAgent.setShipperNumber(txtShipperNumber.getText());
        Collection collect = locationsPane.getShipperItemDetails();
        // The details are copied into a new HashSet, so entries that are equal by equals()
        // collapse into one.
        itemAgent.setShipperItemDetails(new HashSet(collect));
        itemAgent.setSerial(txtSerial.getText());
        // Called only after every field of the agent has been set.
        itemAgent.refresh();
        return itemAgent;
    }

    private void init() {
        partRevisionPane.getTextField().setHorizontalAlignment(SwingConstants.CENTER);
        partDrawingPane.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // Parts whose source equals "TOOL ROOM" in any letter case open their drawing
                // through the tool manager. All other sources go through the part manager.
                if (item.getPartFrom().equalsIgnoreCase("TOOL ROOM")){
                    ToolActionManager.showToolDrawing(partDrawingPane, item.getPartPk());
                }else{
                     PartActionManager.showPartDrawing(item.getPartPk());
                }
            }
        });
        txtComments.setRows(4);
        txtSerial.setColumns(10);
        txtSoQty.setHorizontalAlignment(JTextField.RIGHT);
        txtSoUnit.setHorizontalAlignment(JTextField.RIGHT);
        txtQtyShip.setHorizontalAlignment(JTextField.RIGHT);
        txtQtySip.setHorizontalAlignment(JTextField.RIGHT);
        // The quantity and unit fields use the large font and red text to stand out from the other
        // fields.
        Font bigFont = FontStyle.getInstance().getLargeFont();
        txtSoUnit.setFont(bigFont);
        txtSoQty.setFont(bigFont);
        txtQtyShip.setFont(bigFont);
        txtQtySip.setFont(bigFont);
        // These four fields are flagged "NotSetup". Because the constructor calls
        // ClientUtil.setupWindow after init, the flag is already set when that setup runs; in the
        // free version it then skips these fields and keeps their preferred height.
        txtSoUnit.putClientProperty("NotSetup", true);
        txtSoQty.putClientProperty("NotSetup", true);
        txtQtyShip.putClientProperty("NotSetup", true);
        txtQtySip.putClientProperty("NotSetup", true);
        
        // The part number is shown bold at 14 points in the configured English font.
        Font pnFont = new Font(FontStyle.getInstance().getEnglishFontName(), Font.BOLD, 14);
        partPKPane.getPartNumberTextField().setFont(pnFont);
        
        txtSoQty.setForeground(Color.red);
        txtSoUnit.setForeground(Color.red);
        txtQtyShip.setForeground(Color.red);
        txtQtySip.setForeground(Color.red);
        lbSoPrivateNotes.setForeground(Color.red);
        txtComments.setLineWrap(true);

        lbComments.setText(WareHouseUtil.getString("SalesOrderShipItemPane.SOComments"));
        lbSerial.setText(WareHouseUtil.getString("SalesOrderShipItemPane.Serial"));

        // Components go in as label/field pairs, in display order.
        rightPane.add(lbSoQty);
        rightPane.add(txtSoQty);
        rightPane.add(lbSoUnit);
        rightPane.add(txtSoUnit);
        rightPane.add(lbQtyShip);
        rightPane.add(txtQtyShip);
        rightPane.add(lbQtySip);
        rightPane.add(txtQtySip);

        rightPane.add(lbShipDate);
        rightPane.add(txtShipDate);

        rightPane.add(lbStatus);
        rightPane.add(txtStatus);
        
        rightPane.add(lbSerial);
        rightPane.add(txtSerial);

        rightPane.add(lbComments);
        // The comment area sits in a scroll pane; it shows four rows and wraps long lines.
        rightPane.add(new JScrollPane(txtComments));
        mainPane.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        // mainPane becomes tab 0, the tab whose title setUIData replaces.
        this.add(mainPane, "Title");
        centerPane.add(locationsPane, BorderLayout.CENTER);
        // createDesPane fills and returns the desPane field, which sits above the locations pane.
        centerPane.add(createDesPane(), BorderLayout.NORTH);
        JPanel shipperNumberPane = new JPanel(new BorderLayout(5, 0));
        // The shipper number field goes in the default centre slot, so it takes the width left
        // after its label on the west.
        shipperNumberPane.add(txtShipperNumber);
        shipperNumberPane.add(lbShipperNumber, BorderLayout.WEST);
        centerPane.add(shipperNumberPane, BorderLayout.SOUTH);
        mainPane.add(centerPane, BorderLayout.CENTER);
        mainPane.add(rightPane, BorderLayout.EAST);
        
        mfrPane.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                showMfrAndMpn();
            }
        });
    }

    /**
     * Builds the part header row and a two-row block below it. The top row has eight columns:
     * seven take their preferred width and the description fills the rest.
     */
    private JPanel createDesPane() {
        // -2.0 sizes a column or row to its preferred size, -1.0 fills the remaining space
        JPanel topPane = new JPanel(new TableLayoutEx(
                new double[]{
                    -2.0, 
                    -2.0, 
                    -2.0, 
                    -2.0, 
                    -2.0, 
                    -2.0, 
                    -2.0, 
                    -1.0
                },
                
                new double[]{
                    -2.0},
                5, 5));
        lbSoPrivateNotes.setText(WareHouseUtil.getString("SalesOrderShipItemPane.SOPrivateNotes"));
        lbPartNumber.setText(WareHouseUtil.getString("SalesOrderShipItemPane.Part"));
        lbPartRevision.setText(WareHouseUtil.getString("SalesOrderShipItemPane.PartRevision"));
        lbPartDrawing.setText(WareHouseUtil.getString("SalesOrderShipItemPane.PartDrawing"));
        lbPartDescription.setText(WareHouseUtil.getString("SalesOrderShipItemPane.PartDescription"));
        lbSoQty.setText(WareHouseUtil.getString("SalesOrderShipItemPane.SOQty"));
        lbSoUnit.setText(WareHouseUtil.getString("SalesOrderShipItemPane.SOUnit"));
        lbQtyShip.setText(WareHouseUtil.getString("SalesOrderShipItemPane.QtyShip"));
        lbQtySip.setText(WareHouseUtil.getString("SalesOrderShipItemPane.QtySIP"));
        lbMfrMpn.setText(WareHouseUtil.getString("SalesOrderShipItemPane.MfrMpn"));
        lbRefDoc.setText(WareHouseUtil.getString("SalesOrderShipItemPane.RefDoc"));
        lbStatus.setText(WareHouseUtil.getString("SalesOrderShipItemPane.Status"));

        // Only the width matters here; the small height is a minimum request, and the row height
        // still follows the tallest preferred component.
        partRevisionPane.setPreferredSize(new Dimension(35, 10));
        partDrawingPane.setPreferredSize(new Dimension(35, 10));
        
        // The description is shown in a browser pane whose button opens the full text from
        // txtDescription. The button reads txtDescription when pressed, so it always shows the
        // current value.
        final BrowserPane descriptionPane = new BrowserPane();
        descriptionPane.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                CommonUI.showTextArea(SalesOrderShipItemPane.this,
                        WareHouseUtil.getString("PurchaseOrderReceiveItemPane.PartDescription"),
                        txtDescription.getText());
            }
        });
        // The copy into descriptionPane runs once, on the event queue after the current event
        // finishes. It shows whatever txtDescription holds at that moment; later setUIData calls
        // update txtDescription but not descriptionPane.
        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public void run() {
                descriptionPane.setText(txtDescription.getText());
            }
        });
        
        topPane.add(lbPartNumber, "0,0");
        topPane.add(partPKPane, "1,0");
        topPane.add(lbPartRevision, "2,0");
        topPane.add(partRevisionPane, "3,0");
        topPane.add(lbPartDrawing, "4,0");
        topPane.add(partDrawingPane, "5,0");
        topPane.add(lbPartDescription, "6,0");
        topPane.add(descriptionPane, "7,0");
        
        // Four columns of alternating label and filling field, over two rows of preferred height.
        JPanel bottomPane = new JPanel(new TableLayoutEx(
                new double[]{
                    -2.0, 
                    -1.0, 
                    -2.0, 
                    -1.0, 
                },
                
                new double[]{
                    -2.0,
                    -2.0,  
                },
                5, 5));
        final BrowserPane soNotesPane = new BrowserPane();
        // The private notes are shown in red, like their label.
        soNotesPane.setTextFieldForeground(Color.RED);
        soNotesPane.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                CommonUI.showTextArea(SalesOrderShipItemPane.this,
                        WareHouseUtil.getString("PurchaseOrderReceiveItemPane.POPrivateNotes"),
                        txtSONotes.getText());
            }
        });
        // A one-time copy like the description one: it takes txtSONotes as it stands when the
        // queued task runs.
        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public void run() {
                soNotesPane.setText(txtSONotes.getText());
            }
        });

        bottomPane.add(lbMfrMpn, "0,0");
        bottomPane.add(mfrPane, "1,0");
        bottomPane.add(lbRefDoc, "2,0");
        bottomPane.add(txtRefDoc, "3,0");
        
        bottomPane.add(lbSoPrivateNotes, "0,1");        
        // The private notes span columns 1 to 3 of row 1, taking the full width after their label.
        bottomPane.add(soNotesPane, "1,1,3,1");
        
        desPane.setLayout(new BorderLayout(5, 5));
        desPane.add(topPane, BorderLayout.NORTH);
        desPane.add(bottomPane, BorderLayout.CENTER);
        return desPane;
    }

    /**
     * Reports a preferred width of only 10, whatever the content, so the enclosing layout sets the
     * width. The height comes from the normal computation.
     */
    @Override
    public Dimension getPreferredSize() {
        Dimension size = super.getPreferredSize();
        return new Dimension(10, size.height);
    }
    
    /**
     * Asks the warehouse server for the manufacturer/MPN list of this order line and opens it as a
     * main tab. The tab is labelled order number, dot, item number; for example, order "SO100"
     * with item "2" gives "SO100.2". The enclosing client UI must be a SalesOrderShipUI for the
     * cast to succeed. On a ServerActionException the error is shown and no tab opens.
     */
    private void showMfrAndMpn(){
        try {
            
            Collection result = WarehouseServerActionManager.getInstance()
                    .getMfrMpnListResultsFor(
                        new SalesOrderItemPK(orderNumber, item.getItemNumber()));
            ShowMfrAndMpnUI ui = new ShowMfrAndMpnUI(
                    (SalesOrderShipUI) ClientUtil.getClientUIForComponent(this));
            ui.setData(result, orderNumber + "." + item.getItemNumber(), item.getMfg(), item.getMpn());
            MainUI.getInstance().showTab(ui);
        } catch (ServerActionException e) {
            ClientUtil.showException(this, e);
        }        
    }
}
