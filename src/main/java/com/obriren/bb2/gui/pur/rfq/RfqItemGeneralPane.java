/*
 * Builds a read-only panel showing a request-for-quote item's general fields in two columns side
 * by side, and wires its browser buttons to follow-up views. The fields are package-visible, so
 * the owning window fills them directly and also decides which buttons are enabled. The RFQ button
 * looks the quote up on the server by the number shown and opens it in a new tab. The revision,
 * traceability and drawing buttons act on the part key held by the part pane, so that key has to
 * be set first.
 */
package com.obriren.bb2.gui.pur.rfq;

import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.RequestForQuoteVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.BooleanTextField;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.PartPKPane;
import com.obriren.bb2.gui.swing.StatusTextField;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class RfqItemGeneralPane extends JPanel {
    GridLayout layout = new GridLayout();
    JPanel leftPane = new JPanel();
    /**
     * Both column panes use the same TableLayout arguments, and init adds their label and field
     * components in alternating pairs.
     */
    TableLayout leftPaneLayout = new TableLayout(10,3);
    JPanel rigthPane = new JPanel();
    TableLayout rightPaneLayout = new TableLayout(10,3);
    JLabel lbRfq = new JLabel();
    JPanel rfqPane = new JPanel();
    /**
     * DisplayTextField is used for every plain value. This class never sets their text;
     * RfqItemUI.setVO fills them.
     */
    JTextField txtRfq = new DisplayTextField();
    BrowserButton btnRfq = new BrowserButton();
    BorderLayout paneLayout = new BorderLayout();
    JLabel lbItem = new JLabel();
    JTextField txtItem = new DisplayTextField();
    JLabel lbPart = new JLabel();
    PartPKPane partPane = new PartPKPane();
    JLabel lbTracable = new JLabel();
    JPanel traceablePane = new JPanel();
    /**
     * BooleanTextField holds a boolean that is read back with getValue, and RfqItemUI enables
     * btnTraceable from that value.
     */
    BooleanTextField txtTraceable = new BooleanTextField();
    BrowserButton btnTraceable = new BrowserButton();
    BorderLayout traceableLayout = new BorderLayout();
    BrowserButton btnRev = new BrowserButton();
    BorderLayout revPaneLayout = new BorderLayout();
    JLabel lbRev = new JLabel();
    JTextField txtRev = new DisplayTextField();
    JPanel revPane = new JPanel();
    JLabel lbDwg = new JLabel();
    BorderLayout dwgPaneLayout = new BorderLayout();
    JPanel dwgPane = new JPanel();
    /**
     * RfqItemUI sets this drawing flag to true when the item's drawing string is non-empty, and
     * the flag then decides whether btnDwg is enabled.
     */
    BooleanTextField txtDwg = new BooleanTextField();
    BrowserButton btnDwg = new BrowserButton();
    JTextField txtUnit = new DisplayTextField();
    JLabel lbUnit = new JLabel();
    JTextField txtCostUnit = new DisplayTextField();
    JLabel lbCostUnit = new JLabel();
    JTextField txtDesc = new DisplayTextField();
    JLabel lbDesc = new JLabel();
    JPanel descPane = new JPanel();
    BorderLayout descLayout = new BorderLayout();
    BrowserButton btnDesc = new BrowserButton();
    JLabel lbQty = new JLabel();
    JTextField txtQuantity = new DisplayTextField();
    JLabel lbRec = new JLabel();
    JTextField txtRec = new DisplayTextField();
    JLabel lbDiscount = new JLabel();
    JTextField txtDiscount = new DisplayTextField();
    JLabel lbExtPrice = new JLabel();
    JTextField txtExtPrice = new DisplayTextField();
    JLabel lbDateReq = new JLabel();
    JTextField txtDateReq = new DisplayTextField();
    JLabel lbDelay = new JLabel();
    JTextField txtDelay = new DisplayTextField();
    JLabel lbStatus = new JLabel();
    JTextField txtStatus = new StatusTextField();
    JLabel lbRef1 = new JLabel();
    JTextField txtRef1 = new DisplayTextField();
    JPanel ref1Pane = new JPanel();
    BorderLayout ref1Layout = new BorderLayout();
    BrowserButton btnRef1 = new BrowserButton();
    JLabel lbRef2 = new JLabel();
    BorderLayout ref2Layout = new BorderLayout();
    JPanel ref2Pane = new JPanel();
    JTextField txtRef2 = new DisplayTextField();
    BrowserButton btnRef2 = new BrowserButton();

    /**
     * Any exception thrown while the layout is built is caught and shown to the user rather than
     * escaping the constructor, so the panel may be left partly assembled.
     */
    public RfqItemGeneralPane() {
        try {
            init();
        }catch(Exception ex){ClientUtil.showException(ex);}
    }

    private void init(){
        // GridLayout() starts with one row, so the two column panes added later sit side by side,
        // with a 10-pixel gap between them.
        layout.setColumns(2);
        layout.setHgap(10);
        // The border title and every label text come from PurchasingUtil resource keys, so wording
        // changes belong in those resources.
        setBorder(ClientUtil.createTitleBorder(PurchasingUtil.getString("RfqItemGeneralPane.GeneralInformation"),new Insets(10,10,10,10)));
        setLayout(layout);
        leftPane.setLayout(leftPaneLayout);
        rigthPane.setLayout(rightPaneLayout);
        lbRfq.setEnabled(true);
        lbRfq.setText(PurchasingUtil.getString("RfqItemGeneralPane.RFQ"));
        rfqPane.setLayout(paneLayout);
        lbItem.setText(PurchasingUtil.getString("RfqItemGeneralPane.Item"));
        lbPart.setToolTipText("");
        lbPart.setText(PurchasingUtil.getString("RfqItemGeneralPane.Part"));
        lbTracable.setToolTipText("");
        lbTracable.setText(PurchasingUtil.getString("RfqItemGeneralPane.Tracable"));
        traceablePane.setLayout(traceableLayout);
        btnTraceable.setText("");
        // Each browser button forwards to a named handler method further down in this class.
        btnTraceable.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnTraceable_actionPerformed(e);
            }
        });
        lbRev.setText(PurchasingUtil.getString("RfqItemGeneralPane.Revision"));
        lbRev.setEnabled(true);
        revPane.setLayout(revPaneLayout);
        lbDwg.setText(PurchasingUtil.getString("RfqItemGeneralPane.DWG"));
        lbDwg.setToolTipText("");
        dwgPane.setLayout(dwgPaneLayout);
        btnDwg.setText("");
        btnDwg.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnDwg_actionPerformed(e);
            }
        });
        lbUnit.setText(PurchasingUtil.getString("RfqItemGeneralPane.Unit"));
        lbCostUnit.setText(PurchasingUtil.getString("RfqItemGeneralPane.CostUnit"));
        lbDesc.setText(PurchasingUtil.getString("RfqItemGeneralPane.Description"));
        descPane.setLayout(descLayout);
        btnDesc.setText("");
        btnDesc.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnDesc_actionPerformed(e);
            }
        });
        btnRfq.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnRfq_actionPerformed(e);
            }
        });
        btnRev.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnRev_actionPerformed(e);
            }
        });
        lbQty.setText(PurchasingUtil.getString("RfqItemGeneralPane.Quantity"));
        lbRec.setText(PurchasingUtil.getString("RfqItemGeneralPane.QtyReceived"));
        lbDiscount.setText(PurchasingUtil.getString("RfqItemGeneralPane.Discount"));
        lbExtPrice.setText(PurchasingUtil.getString("RfqItemGeneralPane.ExtPrice"));
        lbDateReq.setText(PurchasingUtil.getString("RfqItemGeneralPane.DateRequested"));
        txtDateReq.setToolTipText("");
        lbDelay.setText(PurchasingUtil.getString("RfqItemGeneralPane.DelayDays"));
        lbStatus.setText(PurchasingUtil.getString("RfqItemGeneralPane.Status"));
        lbRef1.setText(PurchasingUtil.getString("RfqItemGeneralPane.RefDoc1"));
        ref1Pane.setLayout(ref1Layout);
        lbRef2.setText(PurchasingUtil.getString("RfqItemGeneralPane.RefDoc2"));
        ref2Pane.setLayout(ref2Layout);
        btnRef1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnRef1_actionPerformed(e);
            }
        });
        btnRef2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnRef2_actionPerformed(e);
            }
        });
        // For the outer GridLayout, the order of adding decides placement: leftPane is added
        // before rigthPane so it takes the left cell.
        add(leftPane, null);
        leftPane.add(lbRfq, null);
        leftPane.add(rfqPane, null);
        rfqPane.add(btnRfq, BorderLayout.EAST);
        rfqPane.add(txtRfq, BorderLayout.CENTER);
        leftPane.add(lbItem, null);
        leftPane.add(txtItem, null);
        leftPane.add(lbPart, null);
        leftPane.add(partPane, null);
        // The revision, traceability, drawing, description and reference rows each wrap a field
        // and a browser button in a BorderLayout pane, with the field filling CENTER and the
        // button at EAST.
        revPane.add(btnRev, BorderLayout.EAST);
        revPane.add(txtRev, BorderLayout.CENTER);
        leftPane.add(lbRev, null);
        leftPane.add(revPane, null);
        leftPane.add(lbTracable, null);
        leftPane.add(traceablePane, null);
        traceablePane.add(btnTraceable, BorderLayout.EAST);
        traceablePane.add(txtTraceable, BorderLayout.CENTER);
        leftPane.add(lbDwg, null);
        leftPane.add(dwgPane, null);
        dwgPane.add(btnDwg, BorderLayout.EAST);
        dwgPane.add(txtDwg, BorderLayout.CENTER);
        leftPane.add(lbUnit, null);
        leftPane.add(txtUnit, null);
        leftPane.add(lbCostUnit, null);
        leftPane.add(txtCostUnit, null);
        leftPane.add(lbDesc, null);
        leftPane.add(descPane, null);
        descPane.add(txtDesc, BorderLayout.CENTER);
        add(rigthPane, null);
        rigthPane.add(lbQty, null);
        // descPane gets its button here, after rigthPane has started filling. This order does no
        // harm, because descPane is already in leftPane and BorderLayout places components by
        // constraint, not by the order they are added.
        descPane.add(btnDesc, BorderLayout.EAST);
        rigthPane.add(txtQuantity, null);
        rigthPane.add(lbRec, null);
        rigthPane.add(txtRec, null);
        rigthPane.add(lbDiscount, null);
        rigthPane.add(txtDiscount, null);
        rigthPane.add(lbExtPrice, null);
        rigthPane.add(txtExtPrice, null);
        rigthPane.add(lbDateReq, null);
        rigthPane.add(txtDateReq, null);
        rigthPane.add(lbDelay, null);
        rigthPane.add(txtDelay, null);
        rigthPane.add(lbStatus, null);
        rigthPane.add(txtStatus, null);
        rigthPane.add(lbRef1, null);
        rigthPane.add(ref1Pane, null);
        ref1Pane.add(txtRef1, BorderLayout.CENTER);
        ref1Pane.add(btnRef1, BorderLayout.EAST);
        rigthPane.add(lbRef2, null);
        ref2Pane.add(txtRef2, BorderLayout.CENTER);
        ref2Pane.add(btnRef2, BorderLayout.EAST);
        rigthPane.add(ref2Pane, null);
    }

    /**
     * Passes the field component itself, not its text, to CommonUI.showTextArea.
     */
    void btnDesc_actionPerformed(ActionEvent e) {
        CommonUI.showTextArea(this.txtDesc);
    }

    /**
     * Uses the trimmed field text as the RFQ number, so " R100 " becomes "R100". A new RfqUI is
     * opened in a tab even when the lookup returns null; in that case no VO is set and the default
     * title is kept. If the lookup throws ServerActionException, the exception is shown and no tab
     * opens.
     */
    void btnRfq_actionPerformed(ActionEvent e) {
        String rfqNumber = txtRfq.getText().trim();
        try{
            RequestForQuoteVO rfqVO = PurchasingServerActionManager.getInstance().getRequestForQuoteByRfqNumber(rfqNumber);
            RfqUI ui = new RfqUI();
            if (rfqVO != null){
                ui.setVO(rfqVO);
                ui.setTitle(PurchasingUtil.getString("RfqItemGeneralPane.Title") +
                            rfqVO.getRequestForQuoteNumber());
            }
            MainUI.getInstance().showTab(ui);
        }catch(ServerActionException ex){ClientUtil.showException(ex);}
    }

    /**
     * The revision, traceability and drawing handlers all read the PartPK currently held by
     * partPane, which RfqItemUI.setVO builds from the item's part number and type.
     */
    void btnRev_actionPerformed(ActionEvent e) {
        PartPK partPk = partPane.getPartPK();
        PartActionManager.showPartRevision(partPk);
    }

    void btnTraceable_actionPerformed(ActionEvent e) {
        PartPK partPk = partPane.getPartPK();
        // The traceability view receives this pane as well as the key.
        PartActionManager.showPartTraceable(RfqItemGeneralPane.this, partPk);
    }

    void btnDwg_actionPerformed(ActionEvent e) {
        PartPK partPk = partPane.getPartPK();
        PartActionManager.showPartDrawing(partPk);
    }

    /**
     * Both reference-document handlers show a message looked up under the same resource key;
     * neither one reads txtRef1 or txtRef2.
     */
    void btnRef1_actionPerformed(ActionEvent e) {
        CommonUI.showMessage(this,PurchasingUtil.getString("RfqItemGeneralPane.itisntimplemented"));
    }

    void btnRef2_actionPerformed(ActionEvent e) {
        CommonUI.showMessage(this,PurchasingUtil.getString("RfqItemGeneralPane.itisntimplemented"));        
    }
}
