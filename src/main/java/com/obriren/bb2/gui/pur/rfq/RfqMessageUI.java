/*
 * Shows one RFQ message and drives its two actions. setVO copies the message into the header
 * fields, the comment areas and one item pane per message item, then enables Accept, Send and
 * comment editing by status. Accept collects options in a dialog and reads the new comments on the
 * event thread. It then runs the server calls on a worker thread and posts every UI change back
 * through invokeLater. Send opens an email tab, first offering to print the RFQ as a PDF
 * attachment. All these paths read the vo field, so setVO has to run before any of them.
 */
package com.obriren.bb2.gui.pur.rfq;

import com.obriren.bb2.common.BB2TimeFactory;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.RequestForQuoteItemVO;
import com.obriren.bb2.common.RequestForQuoteVO;
import com.obriren.bb2.common.RfqMessageItemPK;
import com.obriren.bb2.common.RfqMessageItemVO;
import com.obriren.bb2.common.RfqMessageVO;
import com.obriren.bb2.common.WorkSheetPartAgent;
import com.obriren.bb2.common.PurchaseOrderVO;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.WindowUtil;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.print.PrintDetailSettingUI;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.pur.po.PurchaseOrderUI;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.JTextAreaLabel;
import com.obriren.bb2.gui.swing.StatusTextField;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.VerticalLayout;
import com.obriren.bb2.gui.swing.WaitingUI;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * Detail window for one RFQ message: header fields, prior and new comments, one pane per message
 * item, and Accept/Send actions enabled by the message status. The vendor answers a sent message
 * (PENDING); the answer can then be accepted or the message sent again.
 */
public class RfqMessageUI extends ClientUI implements DetailUI {
    BorderLayout layout = new BorderLayout();
    /**
     * Configured in jinit with eight columns of label/field pairs and three rows; the third row
     * holds the comment pane across every column.
     */
    TableLayoutEx tableLayout = new TableLayoutEx();
    JPanel topPane = new JPanel(tableLayout);

    /**
     * Refresh is clicked programmatically after a successful accept, so it must exist here.
     */
    ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,refresh@false,lookup|close");
    /**
     * Besides display, its text is the key retrieveVO reloads when it is called with a null key.
     */
    private DisplayTextField txtRfqMessageNumber = new DisplayTextField();
    private DisplayTextField txtRfqNumber = new DisplayTextField();
    private DisplayTextField txtValidateCode = new DisplayTextField();
    private DisplayTextField txtVendorId = new DisplayTextField();
    /**
     * RfqEmailUI reads the shown status to decide whether the new comments are saved.
     */
    StatusTextField txtStatus = new StatusTextField();
    private BrowserButton btnRfq = new BrowserButton();
    private BrowserButton btnVendor = new BrowserButton();
    private DisplayTextField txtRfqMessageDate = new DisplayTextField();
    private JLabel lbOldComments = new JLabel(PurchasingUtil.getString("RfqMessageUI.Comments"));
    private JTextAreaLabel txtComments = new JTextAreaLabel();
    private JScrollPane commentScroll = new JScrollPane();
    private JTextArea txtNewComments = new JTextArea();
    /**
     * The message last passed to setVO. Accept, send, resetEditable, getNewComments and the vendor
     * button all read it, so they depend on setVO having run.
     */
    private RfqMessageVO vo;

    /**
     * setVO enables Accept only for PENDING and Send for NEW, WAITING or PENDING.
     */
    private JButton btnAccept = new BB2UIButton(PurchasingUtil.getString("RfqMessageUI.2Accept"));
    private JButton btnSend = new BB2UIButton(PurchasingUtil.getString("RfqMessageUI.2Send"));
    /**
     * Stacks the old-comment label and text, then the new-comment label and input; setVO
     * revalidates it after changing the old-comment rows.
     */
    private JPanel commentPane = new JPanel(new VerticalLayout());
    /**
     * A fixed preferred width keeps the item panes from widening the scroll pane; only the
     * height follows the content, so scrolling is vertical.
     */
    private JPanel itemsPane = new JPanel(new VerticalLayout(10)) {
        @Override
        public Dimension getPreferredSize() {
            Dimension size = super.getPreferredSize();
            // For example, content 900 pixels high gives a preferred size of 100 by 900, however
            // wide the item panes themselves would like to be.
            return new Dimension(100, size.height);
        }
    };
    private JScrollPane itemsScrollPane = new JScrollPane(itemsPane);
    private JScrollPane newCommentPane = new JScrollPane(txtNewComments);
    private JLabel lbNewComments = new JLabel(PurchasingUtil.getString("RfqMessageUI.Pleaseaddyournewcommentshere"));
    /**
     * The window that opened this one, used only by refreshParent; the no-argument constructor
     * leaves it null, which makes refreshParent do nothing.
     */
    private Component parent = null;

    public RfqMessageUI() {
        this(null);
    }

    /**
     * Builds the layout and listeners only; the fields stay empty until setVO is called.
     */
    public RfqMessageUI(Component parent) {
        this.parent = parent;
        jinit();
        setTitle(PurchasingUtil.getString("RfqMessageUI.RFQMessage"));
        ClientUtil.setHighlightComponent(txtRfqMessageNumber);
        ClientUtil.setHighlightComponent(txtRfqNumber);
        ClientUtil.setupWindow(this);
    }

    private void jinit() {
        // table layout sizes: -2.0 = preferred, -1.0 = fill
        double[] rows = {-2.0, -2.0, -1.0};
        // Four label/field pairs per row: labels take their preferred width and the fields share
        // the remaining width.
        double[] columns = {-2.0, -1.0, -2.0, -1.0, -2.0, -1.0, -2.0, -1.0};
        tableLayout.setColumn(columns);
        tableLayout.setRow(rows);
        tableLayout.setHGap(5);

        itemsPane.setBackground(Color.lightGray);
        itemsPane.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        commentScroll.getViewport().add(txtComments, null);
        // Three visible rows, wrapping at any character because word wrapping is off.
        txtNewComments.setRows(3);
        txtNewComments.setLineWrap(true);
        txtNewComments.setWrapStyleWord(false);
        // Each arrow click on the items scroll bar moves 100 pixels.
        itemsScrollPane.getVerticalScrollBar().setUnitIncrement(100);

        this.setLayout(layout);
        this.add(topPane, BorderLayout.NORTH);
        this.topPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

        JPanel scrollParent = new JPanel(new BorderLayout());
        scrollParent.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
        scrollParent.add(itemsScrollPane, BorderLayout.CENTER);
        scrollParent.add(new JLabel(PurchasingUtil.getString("RfqMessageUI.RFQItems")), BorderLayout.NORTH);

        this.add(scrollParent, BorderLayout.CENTER);
        this.add(buttonPane, BorderLayout.SOUTH);
        // Accept and Send go on the left side of the standard buttons; their enabled state is set
        // later by setVO.
        buttonPane.getLeftButtonPane().add(btnAccept);
        buttonPane.getLeftButtonPane().add(btnSend);

        topPane.add(new JLabel(PurchasingUtil.getString("RfqMessageUI.Message")), "0,0");
        topPane.add(txtRfqMessageNumber, "1,0");
        topPane.add(new JLabel(PurchasingUtil.getString("RfqMessageUI.RFQ")), "2,0");
        JPanel rfqPane = new JPanel(new BorderLayout());
        rfqPane.add(txtRfqNumber, BorderLayout.CENTER);
        rfqPane.add(btnRfq, BorderLayout.EAST);
        topPane.add(rfqPane, "3,0");
        topPane.add(new JLabel(PurchasingUtil.getString("RfqMessageUI.Status")), "4,0");
        topPane.add(txtStatus, "5,0");
        topPane.add(new JLabel(PurchasingUtil.getString("RfqMessageUI.MessageDate")), "6,0");
        topPane.add(txtRfqMessageDate, "7,0");

        topPane.add(new JLabel(PurchasingUtil.getString("RfqMessageUI.VendorID")), "0,1");
        JPanel vendorPane = new JPanel(new BorderLayout());
        vendorPane.add(txtVendorId, BorderLayout.CENTER);
        vendorPane.add(btnVendor, BorderLayout.EAST);
        // The vendor field and its browse button span columns 1 to 3 of the second row.
        topPane.add(vendorPane, "1,1,3,1");
        topPane.add(new JLabel(PurchasingUtil.getString("RfqMessageUI.ValidateCode")), "4,1");
        topPane.add(txtValidateCode, "5,1");

        // The comment block spans all eight columns of the third row.
        topPane.add(commentPane, "0,2,7,2");
        commentPane.add(lbOldComments);
        commentPane.add(commentScroll);
        commentPane.add(lbNewComments);
        commentPane.add(newCommentPane);

        btnRfq.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Opens the RFQ only when the field holds text after trimming.
                if (!"".equals(txtRfqNumber.getText().trim())) {
                    RfqActionManager.showRfq(RfqMessageUI.this, txtRfqNumber.getText().trim());
                }
            }
        });

        btnVendor.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (!"".equalsIgnoreCase(txtVendorId.getText().trim())) {
                    // The field text only gates the click; the vendor id passed on comes from vo.
                    CVAddressActionManager.showCustomerVendorAddress(RfqMessageUI.this, vo.getVendorId(), false);
                }
            }
        });

        btnAccept.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                accept();
            }
        });

        btnSend.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                sendMail();
            }
        });
    }

    /**
     * Asks for the accept options (update the part master, put the parts on a new purchasing
     * worksheet, make a purchase order), then accepts on a background thread; all UI updates are
     * posted back with invokeLater.
     */
    protected void accept() {
        // The flag below is read right after setVisible returns, so the OK listener must already
        // have run by then for the accept to go ahead.
        final RfqAcceptOptionUI option = new RfqAcceptOptionUI(SwingUtilities.getWindowAncestor(this));
        // A one-element array lets the anonymous listener set the flag, because a captured local
        // must be final.
        final boolean[] accepted = new boolean[] {false};
        option.btnOK.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                accepted[0] = true;
                option.dispose();
            }
        });
        option.buttonPane.getCancelButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                option.dispose();
            }
        });
        option.setVisible(true);
        // Cancel or any other way of closing leaves the flag false, and nothing is sent to the
        // server.
        if (!accepted[0]) {
            return;
        }
        // The choices are copied into finals so the worker thread can capture them.
        final boolean updatePartMaster = option.isUpdatePartMaster();
        final boolean updateWorksheet = option.isUpdateWorksheet();
        final boolean createPO = option.isCreatePO();
        // Read on the event thread, before the worker starts.
        final String comments = getNewComments("accepted");
        final Hashtable itemComments = getItemNewComments("accepted");

        // The server calls run off the event thread so the window stays responsive while the
        // waiting dialog is up.
        Thread thread = new Thread() {
            public void run() {
                try {
                    // Posted because this runs on the worker; the dialog appears when the event
                    // thread reaches it, which may be after the server call has begun.
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            WaitingUI.getInstance().setHeadTitle(PurchasingUtil.getString("RfqMessageUI.AcceptingRFQmessage"));
                            WaitingUI.getInstance().setVisible(true);
                        }
                    });
                    PurchasingServerActionManager manager = PurchasingServerActionManager.getInstance();
                    // Accepts first; the worksheet and purchase order steps follow only if this
                    // call returns without an exception.
                    manager.acceptRfqMessage(vo.getRfqMessageNumber(), comments, itemComments, updatePartMaster);
                    if (updateWorksheet) {
                        addToWorksheet(manager.getRequestForQuoteByRfqNumber(vo.getRfqNumber()));
                    }
                    PurchaseOrderVO po = null;
                    if (createPO) {
                        // The new order is read back by the number the server returns, so it can
                        // be opened in a tab.
                        String poNumber = manager.addPurchaseOrderFromRequestForQuote(vo.getRfqNumber());
                        po = manager.getPurchaseOrderByPoNumber(poNumber);
                    }
                    final PurchaseOrderVO newPo = po;
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            WaitingUI.getInstance().setVisible(false);
                            // Clicking refresh reloads the message, so the status, buttons and
                            // editability follow what the server now holds.
                            buttonPane.getRefreshButton().doClick();
                            if (newPo != null) {
                                PurchaseOrderUI ui = PurchasingUtil.getPurchaseOrderUI(newPo.getPurchaseOrderNumber());
                                ui.setVO(newPo);
                                MainUI.getInstance().showTab(ui);
                            }
                        }
                    });
                } catch (final Exception ex) {
                    // Any failure, including one in the worksheet or order step after a successful
                    // accept, hides the waiting dialog and is shown. This code does not undo
                    // earlier server steps.
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            WaitingUI.getInstance().setVisible(false);
                            CommonUI.showException(RfqMessageUI.this, ex);
                        }
                    });
                }
            }
        };
        thread.start();
    }

    /**
     * Puts every item part of the RFQ on a new purchasing worksheet with its quantity and required
     * date.
     */
    private void addToWorksheet(RequestForQuoteVO rfq) throws ServerActionException {
        // A null RFQ, a null item list or an empty item list sends nothing to the server.
        if (rfq == null || rfq.getRequestForQuoteItem() == null || rfq.getRequestForQuoteItem().isEmpty()) {
            return;
        }
        ArrayList list = new ArrayList();
        for (Iterator it = rfq.getRequestForQuoteItem().iterator(); it.hasNext();) {
            RequestForQuoteItemVO item = (RequestForQuoteItemVO) it.next();
            // One agent per RFQ item, all sent in one call; for example, three items give a list
            // of three agents, each with zero months and zero quantity per month.
            WorkSheetPartAgent agent = new WorkSheetPartAgent();
            agent.setPartPk(new PartPK(item.getPartNumber(), item.getPartType()));
            agent.setQty(item.getQuantity());
            agent.setDelivery(item.getDateRequired());
            agent.setMonths(Integer.valueOf(0));
            agent.setQtyMonths(BigDecimal.ZERO);
            list.add(agent);
        }
        PurchasingServerActionManager.getInstance().addPurchaseWorkSheet(list);
    }

    /**
     * Opens an email tab for this message; if the user prints the RFQ in the setting dialog, the
     * resulting PDF is attached.
     */
    private void sendMail() {
        // The email tab is built first so that a PDF, if one is produced, can be added to its
        // attachment table.
        RfqEmailUI ui = new RfqEmailUI(this,
                vo.getRfqNumber(),
                vo.getRfqMessageNumber(),
                vo.getValidateCode(),
                vo.getVendorId());
        byte[] rfqAttachment = null;
        try {
            // A failure while building the PDF is shown but the email tab still opens.
            rfqAttachment = getPdfAttachment();
        } catch (Exception e) {
            ClientUtil.showException(e);
        }
        // Null covers a missing RFQ, a dialog closed without printing, or a failure; in each case
        // the tab opens without an attachment.
        if (rfqAttachment != null) {
            BB2Node node = new BB2Node();
            // The attachment row carries a name, byte size, extension and the bytes themselves;
            // for example, RFQ number R1 with 2048 bytes gives the name R1.pdf and size 2048.
            node.putClientProperty("name", vo.getRfqNumber() + ".pdf");
            node.putClientProperty("size", (long) rfqAttachment.length);
            node.putClientProperty("extension", "pdf");
            node.putClientProperty("drawing", rfqAttachment);
            ui.attachmentTable.getDataBox().addElement(node);
        }
        MainUI.getInstance().showTab(ui);
    }

    /**
     * Loads the RFQ into an RfqUI, shows the print settings dialog, and returns the PDF bytes;
     * null when the user closes the dialog without printing.
     */
    private byte[] getPdfAttachment() throws Exception {
        // The RFQ is reloaded from the server because vo holds only its number.
        RequestForQuoteVO rfq = PurchasingServerActionManager.getInstance().getRequestForQuoteByRfqNumber(vo.getRfqNumber());
        if (rfq == null) {
            return null;
        }
        RfqUI ui = new RfqUI();
        ui.setVO(rfq);
        PrintSettingPane settingPane = ui.getConcretSettingPane();
        PrintDetailSettingUI settingUI = new PrintDetailSettingUI(this, true);
        settingUI.setPrintSettingPane(settingPane);
        settingUI.setVisible(true);
        // The bytes are read only after generate has run on the RFQ window.
        if (settingUI.isPrintButtonClicked()) {
            TemplateGenerator generator = ui.getConcretGenerator();
            generator.generate(ui, true);
            ui.dispose();
            return generator.getBytePdf();
        }
        return null;
    }

    /**
     * Fills every field from the message and rebuilds the item list.
     */
    public void setVO(RfqMessageVO vo) {
        this.vo = vo;
        txtValidateCode.setText(vo.getValidateCode());
        // A null comment history is shown as empty text.
        String comments = vo.getComments();
        if (comments == null)
            comments = "";
        txtComments.setText(comments.trim());
        txtComments.setRows(4);
        txtComments.setLineWrap(true);
        txtComments.setWrapStyleWord(false);
        commentPane.revalidate();
        txtRfqMessageDate.setText(ClientUtil.getDateLocalString(vo.getRfqMessageDate()));
        txtRfqMessageNumber.setText(vo.getRfqMessageNumber());
        txtRfqNumber.setText(vo.getRfqNumber());
        txtStatus.setText(vo.getStatus());
        txtVendorId.setText(vo.getVendorId());

        // Panes from a previously shown message are removed first, so a refresh does not add the
        // items twice.
        itemsPane.removeAll();
        if (vo.getItems() != null && vo.getItems().size() > 0) {
            for (RfqMessageItemVO item : vo.getItems()) {
                // Items whose RFQ item is missing get a text label instead of a pane;
                // getItemNewComments skips these labels.
                if (item.getRfqItem() != null) {
                    RfqMessageItemPane itemPane = new RfqMessageItemPane(item);
                    ClientUtil.setTextFieldBorderAndTextAreaAction(itemPane);
                    itemsPane.add(itemPane);
                    ClientUtil.setTextFieldBorder(itemPane);
                } else {
                    // The item number is passed as the only argument of the translated text.
                    String text = PurchasingUtil.getString("RfqMessageUI.cannot",
                            new String[] {item.getPk().getItemNumber()});
                    itemsPane.add(new JLabel(text));
                    WindowUtil.setBackground(itemsPane);
                }
            }
        }
        // Status rules: NEW and WAITING allow Send only, PENDING allows both Send and Accept, and
        // any other status, null included, disables both.
        btnSend.setEnabled("NEW".equals(vo.getStatus()) || "WAITING".equals(vo.getStatus()) || "PENDING".equals(vo.getStatus()));
        btnAccept.setEnabled("PENDING".equals(vo.getStatus()));
        // Editability uses the same NEW, WAITING and PENDING set as Send.
        resetEditable();
    }

    /**
     * The lookup key is the typed message number itself; retrieveVO trims it.
     */
    public Object getLookUpPK(String str) {
        return str;
    }

    public Object retrieveVO(Object key) throws ServerActionException {
        // A null key reloads the message whose number is currently shown.
        if (key == null) {
            return PurchasingServerActionManager.getInstance().getRfqMessage(txtRfqMessageNumber.getText().trim());
        }
        return PurchasingServerActionManager.getInstance().getRfqMessage(((String) key).trim());
    }

    /**
     * New comments may be added while the status is NEW, PENDING or WAITING; otherwise the input
     * and item panes become read-only.
     */
    private void resetEditable() {
        boolean editable = "NEW".equals(vo.getStatus()) || "PENDING".equals(vo.getStatus()) || "WAITING".equals(vo.getStatus());
        newCommentPane.setVisible(editable);
        lbNewComments.setVisible(editable);
        // Label rows for items without an RFQ item have no editable state and are skipped.
        Component[] coms = itemsPane.getComponents();
        for (int i = 0; i < coms.length; i++) {
            if (coms[i] instanceof RfqMessageItemPane) {
                ((RfqMessageItemPane) coms[i]).setEditable(editable);
            }
        }
    }

    public RfqMessageVO getVO() {
        return vo;
    }

    /**
     * Maps each item key to its new comment text for the given action; label rows are not
     * included.
     */
    public Hashtable getItemNewComments(String action) {
        // One entry per item pane: two panes and one label row, for example, give two entries. A
        // Hashtable takes no null keys or values, so each pane must supply both.
        Hashtable<RfqMessageItemPK, String> result = new Hashtable<RfqMessageItemPK, String>();
        for (int i = 0; i < itemsPane.getComponentCount(); i++) {
            if (!(itemsPane.getComponent(i) instanceof RfqMessageItemPane)) {
                continue;
            }
            RfqMessageItemPane itemPane = (RfqMessageItemPane) itemsPane.getComponent(i);
            result.put(itemPane.getVO().getPk(), itemPane.getNewComments(action));
        }
        return result;
    }

    /**
     * The full comment history: old comments, a blank line, a header line with the translated
     * "At" prefix, current time, company and action closed by "]", then the new text.
     */
    public String getNewComments(String action) {
        // Built from the history stored in vo, not from the displayed copy.
        String old = vo.getComments();
        if (old == null) {
            old = "";
        }
        old = old.trim();
        String newComments = txtNewComments.getText().trim();
        String result = old;
        // With old text "Hi" and new text "Ok", the result is "Hi", a blank line, the header line,
        // then "Ok" and a newline. With no old text, the header starts the string; with no new
        // text, nothing follows the header's newline.
        if (!old.equals("")) {
            result += "\n\n";
        }
        if (!newComments.equals("")) {
            newComments = newComments + "\n";
        }
        // The header is added in every case, even when both the old and the new text are empty.
        result += PurchasingUtil.getString("RfqMessageUI.At") + " "
                + ClientUtil.getTimeLocalString(BB2TimeFactory.getBB2Time()) + ", "
                + ClientContext.getCompany() + " " + action + "]" + "\n" + newComments;
        return result;
    }

    /**
     * Refreshes the window that opened this one while it is still showing: an RFQ window through
     * its refresh button, a list window through refresh().
     */
    public void refreshParent() {
        // Nothing happens for a null parent, for a parent with no enclosing ClientUI, or for one
        // that is no longer showing.
        if (parent != null) {
            ClientUI win = ClientUtil.getClientUIForComponent(parent);
            if (win != null && win.isShowing()) {
                // Windows of other types are left as they are.
                if (win instanceof RfqUI) {
                    ((RfqUI) win).windowButtonPane.getRefreshButton().doClick();
                }
                if (win instanceof AbstractListUI) {
                    ((AbstractListUI) win).refresh();
                }
            }
        }
    }
}
