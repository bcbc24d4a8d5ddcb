/*
 * Shows one work order receiving line in a single Swing tab and gathers what the user enters to
 * receive it. The constructor builds a fixed layout once through init and createDesPane. setUIData
 * fills the display fields, part browsers and receiving-to pane from a ReceivingItemResult, then
 * appends the IR and comment rows to the right column. getItemFromUI reads the editable fields and
 * the receiving-to details back into a new ReceiverItemAgent. Both getItemFromUI and getPartNumber
 * read the stored item, which stays null until setUIData is given a non-null value.
 */
package com.obriren.bb2.gui.ware.receiving;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.ReceiverItemAgent;
import com.obriren.bb2.common.ReceivingItemResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.FontStyle;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.BrowserPane;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.JTextAreaLabel;
import com.obriren.bb2.gui.swing.NoMouseWheelScrollPane;
import com.obriren.bb2.gui.swing.PartPKPane;
import com.obriren.bb2.gui.swing.ReceiveConditonComboBox;
import com.obriren.bb2.gui.swing.SearchPart;
import com.obriren.bb2.gui.swing.StatusTextField;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.UnderlineBorder;
import com.obriren.bb2.gui.swing.browserpane.DWGBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.IRBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.RevisionBrowserPane;
import com.obriren.bb2.gui.ware.ReceivingToPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.HashSet;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * Tab pane for receiving a single work order item.
 */
public class WorkOrderReceiveItemPane extends JTabbedPane implements SearchPart {

    /**
     * Content of the only tab: the description block and receiving-to pane go in the center, and
     * rightPane goes on the east.
     */
    JPanel mainPane = new JPanel(new BorderLayout(10, 10));
    JPanel desPane = new JPanel();
    /**
     * Rows are added as label/field pairs. init adds the quantity, status, condition, freight,
     * serial and lot pairs, and setUIData appends the IR pairs and the comments pair after them,
     * so the order of the add calls fixes the on-screen order.
     */
    JPanel rightPane = new JPanel(new TableLayout(3, 0, true));
    /**
     * Receives the item in setUIData and supplies the received-to details that getItemFromUI
     * copies into the agent.
     */
    ReceivingToPane receivingToPane = new ReceivingToPane(true);
    // part informaiton
    JLabel lbPart = new JLabel();
    PartPKPane partPKPane = new PartPKPane();
    JLabel lbPartDrawing = new JLabel();
    DWGBrowserPane partDrawingPane = new DWGBrowserPane();
    JLabel lbPartRevision = new JLabel();
    RevisionBrowserPane partRevisionPane = new RevisionBrowserPane();
    JLabel lbVendorRating = new JLabel();
    JLabel lbMfrAndMpn = new JLabel();
    DisplayTextField txtMfrAndMpn = new DisplayTextField();
    JLabel lbRefDoc = new JLabel();
    DisplayTextField txtRefDoc = new DisplayTextField();
    JLabel lbStatus = new JLabel();
    StatusTextField txtStatus = new StatusTextField();
    JLabel lbPartDescription = new JLabel();
    JTextAreaLabel txtPartDescription = new JTextAreaLabel();
    JLabel lbSerial = new JLabel();
    JTextField txtSerial = new JTextField();
    JLabel lbLot = new JLabel();
    JTextField txtLot = new JTextField();
    JLabel lbCondition = new JLabel();
    ReceiveConditonComboBox txtCondition = new ReceiveConditonComboBox();
    JLabel lbComments = new JLabel();
    JTextArea txtComments = new JTextArea();
    JLabel lbQ = new JLabel();
    DisplayTextField txtQ = new DisplayTextField();
    JLabel lbR = new JLabel();
    DisplayTextField txtR = new DisplayTextField();
    JLabel lbWOComments = new JLabel();
    JTextAreaLabel txtWOComments = new JTextAreaLabel();
    // Private Notes
    JLabel lbPrivateNotes = new JLabel();
    JTextAreaLabel txtPrivateNotes = new JTextAreaLabel();
    JLabel lbWOQty = new JLabel();
    DisplayTextField txtWOQty = new DisplayTextField();
    JLabel lbWOUnit = new JLabel();
    DisplayTextField txtWOUnit = new DisplayTextField();
    JLabel lbQtyRec = new JLabel();
    DisplayTextField txtQtyRec = new DisplayTextField();
    JLabel lbFreight = new JLabel();
    JTextField txtFreight = new JTextField();
    /**
     * Displays "irNumber.itemNumber". getItemFromUI cuts the text back to the part before the
     * first dot.
     */
    IRBrowserPane txtIrNumber = new IRBrowserPane();
    DisplayTextField txtQtyQualified = new DisplayTextField();
    /**
     * Places the Q and R code panels side by side in one row, at the vendor rating cell of the
     * description block.
     */
    JPanel vendorRatingPane = new JPanel(new GridLayout(1, 2, 5, 0));
    JPanel qPane = new JPanel(new TableLayout(5, 0));
    JPanel rPane = new JPanel(new TableLayout(5, 0));
    // Quality Field
    JLabel lbIrNumber = new JLabel(QualityUtil.getString("IcrDetailUI.IcrNumber"));
    JLabel lbQtyQualified = new JLabel(QualityUtil.getString("IcrDetailUI.QtyQualified"));
    // data for this item
    private ReceivingItemResult item = null;

    /**
     * Public constructor
     * 
     */
    public WorkOrderReceiveItemPane() {

        // The layout is built first, so the ClientUtil calls that follow, which are given this
        // pane, apply to a pane that already holds all its fixed components.
        init();
        ClientUtil.setTextFieldBorder(this);        
        ClientUtil.setTextAreaAction(this);

    }

    /**
     * A null item is ignored and leaves the pane as it was. Otherwise the item is stored for later
     * reads, and the display fields are overwritten. The IR and comments rows are appended to
     * rightPane on every call.
     */
    public void setUIData(ReceivingItemResult item) {

        if (item == null) { return; }
        this.item = item;

        // Index 0 is the single tab added in init under a placeholder title. The HTML wrapper
        // makes Swing render the item number in bold.
        setTitleAt(0, "<html><b>" + item.getItemNumber() + "</b></html>");//$NON-NLS-1$ //$NON-NLS-2$
        // Description
        txtPartDescription.setText(item.getDescription());
        // Private Notes for SO or WO
        txtPrivateNotes.setText(item.getPrivateNotes());

        txtQ.setText(item.getQCode());
        txtR.setText(item.getRCode());

        // With two empty strings the joined text is " / ", which trims to "/". The check below
        // then clears it, so an absent pair shows as blank instead of a lone slash.
        txtMfrAndMpn.setText(item.getMfg() + " / " + item.getMpn());//$NON-NLS-1$

        if (txtMfrAndMpn.getText().trim().equals("/")) {//$NON-NLS-1$
            txtMfrAndMpn.setText("");//$NON-NLS-1$
        }
        // One BB2Part, built from the part key and its source, is shared by the key, drawing and
        // revision panes. Each browser pane is also given its own drawing or revision value.
        BB2Part part = new BB2Part(item.getPartPk(), item.getPartFrom());
        partPKPane.setBB2Part(part);
        partDrawingPane.setBB2Part(part, item.getDrawing());
        partRevisionPane.setBB2Part(part, item.getRevision());

        // Uses the same " / " join and blank-out rule as the manufacturer and part number field
        // above.
        txtRefDoc.setText(item.getRefDoc1() + " / " + item.getRefDoc2());//$NON-NLS-1$

        if (txtRefDoc.getText().trim().equals("/")) {//$NON-NLS-1$
            txtRefDoc.setText("");//$NON-NLS-1$
        }

        txtWOComments.setText(item.getComments());

        txtStatus.setText(item.getStatus());

        txtQtyRec.setText(ClientUtil.getNumberString(item.getQuantityReceived()));
        txtWOQty.setText(ClientUtil.getNumberString(item.getQuantity()));
        txtWOUnit.setText(item.getUnit());

        receivingToPane.setUIData(item);

        // The order comments also seed the editable comment area, so the user starts from the
        // existing text. getItemFromUI sends back whatever is there at save time.
        txtComments.setText(item.getComments());

        try {

            // Settings are fetched from the server on each call. If a ServerActionException
            // occurs, it is shown to the user, the IR rows are skipped, and the comments row below
            // is still added.
            CompanyVO co = CompanySettingServerActionManager.getInstance().getCompanySettings();

            if (co.isReceiveNeedIr()) {
                rightPane.add(lbIrNumber);
                rightPane.add(txtIrNumber);
                rightPane.add(lbQtyQualified);
                rightPane.add(txtQtyQualified);

                // The IR text is filled only when an IR number is present. For example, IR 120
                // with item 3 displays "120.3". The qualified quantity is set either way.
                if (!ClientUtil.isNullObject(item.getIrNumber())) {
                    txtIrNumber.setText(item.getIrNumber() + "." + item.getItemNumber());
                }
                txtQtyQualified.setText(item.getQtyQualified());
                // Marks the IR label as a required field once the IR rows are shown.
                ClientUtil.setRequisiteLabel(lbIrNumber);
            }
        } catch (ServerActionException e1) {
            ClientUtil.showException(e1);
        }

        // Added after the optional IR rows, so the comments row is always the last row in the
        // column.
        rightPane.add(lbComments);
        rightPane.add(new NoMouseWheelScrollPane(txtComments));
    }

    /**
     * Read from the stored item, so this throws NullPointerException if setUIData has not yet
     * stored an item.
     */
    public String getPartNumber() {

        return item.getPartPk().getPartNumber();
    }

    /**
     * Builds a fresh agent from the current UI state on each call. Window text fields are trimmed
     * first, so the serial, lot and freight values carry no surrounding spaces.
     */
    public ReceiverItemAgent getItemFromUI() {

        ClientUtil.trimWindowTextFields(this);
        ReceiverItemAgent itemAgent = new ReceiverItemAgent();

        itemAgent.setComments(txtComments.getText());
        // The condition is stored as the toString of the combo box's selected entry.
        itemAgent.setCondition(txtCondition.getSelectedItem().toString());
        // The freight text passes through ClientUtil.getStringNumber before reaching the
        // BigDecimal constructor. That constructor throws NumberFormatException if the resulting
        // string is not a decimal number.
        itemAgent.setFreight(new BigDecimal(ClientUtil.getStringNumber(txtFreight.getText())));
        // The item number comes from the loaded item, not from any field, which ties the agent to
        // the line shown in this tab.
        itemAgent.setOrderItemNumber(item.getItemNumber());

        Collection details = receivingToPane.getReceiverItemDetails();

        // The details are copied into a new HashSet, so the agent does not share the receiving-to
        // pane's collection. Entries that are equal collapse into one.
        itemAgent.setReceivedToDetails(new HashSet(details));
        itemAgent.setSerial(txtSerial.getText());
        itemAgent.setLot(txtLot.getText());
        // refresh runs after the comments, condition, freight, order item number, details, serial
        // and lot are set. The IR number is set only afterwards.
        itemAgent.refresh();

        // the IR field shows "irNumber.itemNumber"; keep only the IR number
        String irNumber = "";
        String irItemNumber = txtIrNumber.getText();
        if ((irItemNumber != null) && (!"".equals(irItemNumber))) {
            // split takes a regular expression, so the dot must be escaped; an unescaped "." would
            // match every character and leave nothing. "120.3" yields "120", and text without a
            // dot is kept whole. An empty field leaves irNumber as "".
            irNumber = irItemNumber.split("\\.")[0];
        }
        itemAgent.setIrNumber(irNumber);
        return itemAgent;
    }

    /**
     * Sets fonts, colors, sizes and label texts, then assembles the fixed part of the layout. It
     * runs once, from the constructor.
     */
    private void init() {

        partRevisionPane.getTextField().setHorizontalAlignment(SwingConstants.CENTER);

        Font pnFont = new Font(FontStyle.getInstance().getEnglishFontName(), Font.BOLD, 14);
        partPKPane.getPartNumberTextField().setFont(pnFont);

        txtPartDescription.setBorder(UnderlineBorder.INSTANCE);

        Font bigFont = FontStyle.getInstance().getLargeFont();
        txtWOQty.setFont(bigFont);
        txtWOUnit.setFont(bigFont);
        txtQtyRec.setFont(bigFont);

        // The same client property is put on the three quantity displays before the constructor's
        // ClientUtil calls run over the pane.
        txtWOQty.putClientProperty("NotSetup", true);
        txtWOUnit.putClientProperty("NotSetup", true);
        txtQtyRec.putClientProperty("NotSetup", true);

        // The order quantity, unit and received quantity are shown large and red. The private
        // notes label and text are red as well.
        txtQtyRec.setForeground(Color.RED);
        txtWOQty.setForeground(Color.RED);
        txtWOUnit.setForeground(Color.RED);
        lbPrivateNotes.setForeground(Color.red);
        txtPrivateNotes.setForeground(Color.red);

        txtWOQty.setHorizontalAlignment(SwingConstants.RIGHT);
        txtWOUnit.setHorizontalAlignment(SwingConstants.RIGHT);
        txtQtyRec.setHorizontalAlignment(SwingConstants.RIGHT);
        txtComments.setLineWrap(true);
        txtComments.setWrapStyleWord(true);
        txtComments.setRows(3);
        txtWOComments.setRows(3);
        txtPrivateNotes.setRows(3);
        txtRefDoc.setColumns(10);
        txtSerial.setColumns(10);
        // Freight starts at "0.00", so getItemFromUI has a numeric value to parse when the user
        // leaves the field alone.
        txtFreight.setText("0.00");//$NON-NLS-1$

        lbPart.setText(WareHouseUtil.getString("WorkOrderReceiveItemPane.Part"));//$NON-NLS-1$
        lbPartRevision.setText(WareHouseUtil.getString("WorkOrderReceiveItemPane.PartRevision"));//$NON-NLS-1$
        lbPartDrawing.setText(WareHouseUtil.getString("WorkOrderReceiveItemPane.PartDrawing"));//$NON-NLS-1$
        lbPartDescription.setText(WareHouseUtil.getString("WorkOrderReceiveItemPane.PartDescription"));//$NON-NLS-1$
        lbMfrAndMpn.setText(WareHouseUtil.getString("WorkOrderReceiveItemPane.MfrMpn"));//$NON-NLS-1$
        lbRefDoc.setText(WareHouseUtil.getString("WorkOrderReceiveItemPane.RefDoc"));//$NON-NLS-1$
        lbStatus.setText(WareHouseUtil.getString("WorkOrderReceiveItemPane.Status"));//$NON-NLS-1$
        lbWOQty.setText(WareHouseUtil.getString("WorkOrderReceiveItemPane.WOQty"));//$NON-NLS-1$
        lbWOUnit.setText(WareHouseUtil.getString("WorkOrderReceiveItemPane.WOUnit"));//$NON-NLS-1$
        lbQtyRec.setText(WareHouseUtil.getString("WorkOrderReceiveItemPane.QtyRec"));//$NON-NLS-1$
        lbSerial.setText(WareHouseUtil.getString("WorkOrderReceiveItemPane.Serial"));//$NON-NLS-1$
        lbLot.setText(WareHouseUtil.getString("WorkOrderReceiveItemPane.Lot"));//$NON-NLS-1$
        lbCondition.setText(WareHouseUtil.getString("WorkOrderReceiveItemPane.Condition"));//$NON-NLS-1$
        lbVendorRating.setText(WareHouseUtil.getString("WorkOrderReceiveItemPane.VendorRating"));//$NON-NLS-1$
        lbComments.setText(WareHouseUtil.getString("WorkOrderReceiveItemPane.Comments"));//$NON-NLS-1$
        lbQ.setText(WareHouseUtil.getString("WorkOrderReceiveItemPane.Q"));//$NON-NLS-1$
        lbR.setText(WareHouseUtil.getString("WorkOrderReceiveItemPane.R"));//$NON-NLS-1$
        lbQ.setToolTipText(WareHouseUtil.getString("WorkOrderReceiveItemPane.QToolTip"));//$NON-NLS-1$
        lbR.setToolTipText(WareHouseUtil.getString("WorkOrderReceiveItemPane.RToolTip"));//$NON-NLS-1$
        lbWOComments.setText(WareHouseUtil.getString("WorkOrderReceiveItemPane.Commentsblank"));//$NON-NLS-1$
        lbPrivateNotes.setText(WareHouseUtil.getString("WorkOrderReceiveItemPane.PrivateNotes"));//$NON-NLS-1$
        lbFreight.setText(WareHouseUtil.getString("WorkOrderReceiveItemPane.Freight"));//$NON-NLS-1$

        // Each of the Q and R codes gets its own label/field panel, and the tooltips set above
        // explain the two codes on hover.
        vendorRatingPane.add(qPane);
        qPane.add(lbQ);
        qPane.add(txtQ);
        vendorRatingPane.add(rPane);
        rPane.add(lbR);
        rPane.add(txtR);

        rightPane.add(lbWOQty);
        rightPane.add(txtWOQty);
        rightPane.add(lbWOUnit);
        rightPane.add(txtWOUnit);
        rightPane.add(lbQtyRec);
        rightPane.add(txtQtyRec);
        rightPane.add(lbStatus);
        rightPane.add(txtStatus);
        rightPane.add(lbCondition);
        rightPane.add(txtCondition);
        rightPane.add(lbFreight);
        rightPane.add(txtFreight);
        rightPane.add(lbSerial);
        rightPane.add(txtSerial);
        rightPane.add(lbLot);
        rightPane.add(txtLot);

        // The description block sits on top, and the receiving-to pane takes the remaining center
        // space below it.
        JPanel centerPane = new JPanel(new BorderLayout());
        centerPane.add(createDesPane(), BorderLayout.NORTH);
        centerPane.add(receivingToPane, BorderLayout.CENTER);

        mainPane.add(centerPane, BorderLayout.CENTER);
        mainPane.add(rightPane, BorderLayout.EAST);
        mainPane.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        setBackground(Color.lightGray);
        // The single tab gets a placeholder title, which setUIData replaces with the bold item
        // number.
        add(mainPane, "Title"); //$NON-NLS-1$
    }

    /**
     * Builds two grids and places them in the desPane field, then returns that same field instance
     * rather than a new panel.
     */
    private JPanel createDesPane() {

        // One row of eight cells holds four label/component pairs: part key, revision, drawing and
        // description. The last column takes the remaining width.
        JPanel topPane = new JPanel(new TableLayoutEx(new double[] { -2.0, -2.0, -2.0,
                -2.0, -2.0, -2.0, -2.0, -1.0 }, new double[] { -2.0 }, 5, 5));
        partRevisionPane.setPreferredSize(new Dimension(35, 10));
        partDrawingPane.setPreferredSize(new Dimension(35, 10));

        // The description appears as a short browser field. Its action opens the full text of
        // txtPartDescription in a text-area dialog.
        final BrowserPane descriptionPane = new BrowserPane();

        descriptionPane.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                CommonUI.showTextArea(WorkOrderReceiveItemPane.this, WareHouseUtil.getString("PurchaseOrderReceiveItemPane.PartDescription"), txtPartDescription.getText());//$NON-NLS-1$
            }

        });

        // The copy into the browser field is deferred until the current event-dispatch task ends.
        // If setUIData runs in the same task as construction, this picks up the loaded
        // description. If setUIData runs later, the field keeps the text that was present when
        // this runs.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                descriptionPane.setText(txtPartDescription.getText());
            }
        });

        topPane.add(lbPart, "0,0"); //$NON-NLS-1$
        topPane.add(partPKPane, "1,0"); //$NON-NLS-1$
        topPane.add(lbPartRevision, "2,0"); //$NON-NLS-1$
        topPane.add(partRevisionPane, "3,0"); //$NON-NLS-1$
        topPane.add(lbPartDrawing, "4,0"); //$NON-NLS-1$
        topPane.add(partDrawingPane, "5,0"); //$NON-NLS-1$
        topPane.add(lbPartDescription, "6,0"); //$NON-NLS-1$
        topPane.add(descriptionPane, "7,0"); //$NON-NLS-1$

        // Two rows of two label/component pairs. Vendor rating and manufacturer/part number go on
        // the first row, and reference documents and private notes go on the second.
        JPanel bottomPane = new JPanel(new TableLayoutEx(new double[] { -2.0, -1.0, -2.0,
                -1.0 }, new double[] { -2.0, -2.0 }, 5, 5));

        final BrowserPane privateNotesPane = new BrowserPane();
        // Red text matches the red private notes label and text area set in init.
        privateNotesPane.setTextFieldForeground(Color.RED);

        privateNotesPane.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                CommonUI.showTextArea(WorkOrderReceiveItemPane.this, WareHouseUtil.getString("PurchaseOrderReceiveItemPane.POPrivateNotes"), txtPrivateNotes.getText());//$NON-NLS-1$
            }

        });

        // Deferred in the same way as the description copy. The same timing rule decides whether
        // the loaded private notes appear here.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                privateNotesPane.setText(txtPrivateNotes.getText());
            }
        });

        bottomPane.add(lbVendorRating, "0,0"); //$NON-NLS-1$
        bottomPane.add(vendorRatingPane, "1,0"); //$NON-NLS-1$
        bottomPane.add(lbMfrAndMpn, "2,0"); //$NON-NLS-1$
        bottomPane.add(txtMfrAndMpn, "3,0"); //$NON-NLS-1$
        bottomPane.add(lbRefDoc, "0,1"); //$NON-NLS-1$
        bottomPane.add(txtRefDoc, "1,1"); //$NON-NLS-1$
        bottomPane.add(lbPrivateNotes, "2,1"); //$NON-NLS-1$
        bottomPane.add(privateNotesPane, "3,1"); //$NON-NLS-1$
        // desPane is created empty at field initialization. Its layout is set here, just before
        // its two grids are added.
        desPane.setLayout(new BorderLayout(5, 5));
        desPane.add(topPane, BorderLayout.NORTH);
        desPane.add(bottomPane, BorderLayout.CENTER);

        return desPane;

    }

}
