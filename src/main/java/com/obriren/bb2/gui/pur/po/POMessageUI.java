/*
 * Shows one purchase-order message for review and lets the user accept it or mail it to the
 * vendor. setVO fills the header fields, builds one item pane per message item, and sets which
 * buttons and comment areas are usable from the status. retrieveVO and the refresh button reload
 * the message by the number on screen. accept and sendMail both read the loaded vo, so setVO must
 * have run first. Comments sent to the server are the stored history with a stamped block
 * appended, both for the whole message and for each item pane.
 */
package com.obriren.bb2.gui.pur.po;

import com.obriren.bb2.common.BB2TimeFactory;
import com.obriren.bb2.common.PoMessageItemPK;
import com.obriren.bb2.common.PoMessageItemVO;
import com.obriren.bb2.common.PoMessageVO;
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
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

public class POMessageUI extends ClientUI
    implements DetailUI {
    BorderLayout layout = new BorderLayout();
    TableLayoutEx tableLayout = new TableLayoutEx();
    JPanel topPane = new JPanel(tableLayout);

    /**
     * accept clicks this bar's refresh button after a successful accept to reload the message.
     */
    ButtonPane buttonPane = ButtonPaneFactory.
        createButtonPane("help,refresh@false,lookup|close");
    private DisplayTextField txtPOMessageNumber = new DisplayTextField();
    private DisplayTextField txtPONumber = new DisplayTextField();
    private DisplayTextField txtValidateCode = new DisplayTextField();
    private DisplayTextField txtVendorApprovedBy = new DisplayTextField();
    private DisplayTextField txtVendorApprovedDate = new DisplayTextField();
    private DisplayTextField txtVendorId = new DisplayTextField();
    private StatusTextField txtStatus = new StatusTextField();
    private JLabel lbOldComments = new JLabel( PurchasingUtil.getString("POMessageUI.Comments") );
    private BrowserButton btnPO = new BrowserButton();
    private BrowserButton btnVendor = new BrowserButton();
    private DisplayTextField txtPOMessageDate = new DisplayTextField();
    private JTextAreaLabel txtComments = new JTextAreaLabel();
    private JScrollPane commentScroll = new JScrollPane();
    private JTextArea txtNewComments = new JTextArea();
    /**
     * The message shown now; it is set only by setVO and read by every action and getter, so those
     * fail with a null pointer until setVO has run.
     */
    private PoMessageVO vo;

    private JButton btnAccept = new BB2UIButton(PurchasingUtil.getString("POMessageUI.2Accept"));
    private JButton btnSend = new BB2UIButton( PurchasingUtil.getString("POMessageUI.2Send") );
    private JPanel commentPane = new JPanel(new VerticalLayout());
    /**
     * Items stack vertically with 10-pixel gaps. Only the height follows the content; the fixed
     * 100-pixel preferred width keeps the items from pushing the scroll view wider, so they fit
     * the visible width instead of scrolling sideways.
     */
    private JPanel itemsPane = new JPanel(new VerticalLayout(10)) {
        @Override
        public Dimension getPreferredSize() {
            Dimension size = super.getPreferredSize();
            Dimension s = new Dimension(100, size.height);
            return s;
        }

    };
    private JScrollPane itemsScrollPane = new JScrollPane(itemsPane);
    private JPanel itemsMainPane = new JPanel();
    private JScrollPane newCommentPane = new JScrollPane(txtNewComments);
    private JLabel lbNewComments = new JLabel(PurchasingUtil.getString("POMessageUI.Pleaseaddyournewcommentshere"));
    /**
     * The component that opened this view; refreshParent uses it to find and reload the owning
     * window, and it stays null with the no-argument constructor.
     */
    private Component parent = null;

    public POMessageUI(){
        this(null);
    }

    public POMessageUI(Component parent) {
        this.parent = parent;
        jinit();
        setTitle(PurchasingUtil.getString("POMessageUI.POMessage"));
        ClientUtil.setHighlightComponent(txtPOMessageNumber);
        ClientUtil.setHighlightComponent(txtPONumber);
        ClientUtil.setupWindow(this);
    }

    private void jinit() {
        // table layout sizes: -2.0 = preferred, -1.0 = fill
        double[] rows = {-2.0, -2.0,
                        -1.0};
        // Eight columns form four label/value pairs per row, with preferred width for each label
        // and fill for each value; the two preferred rows hold the header fields and the fill row
        // takes the comment area.
        double[] columns = {-2.0, -1.0,
                           -2.0,
                           -1.0,
                           -2.0,
                           -1.0,
                           -2.0,
                           -1.0};

        tableLayout.setColumn(columns);
        tableLayout.setRow(rows);
        tableLayout.setHGap(5);

        itemsPane.setBackground(Color.lightGray);
        itemsPane.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        commentScroll.getViewport().add( txtComments, null);
        txtNewComments.setRows(3);
        txtNewComments.setLineWrap(true);
        txtNewComments.setWrapStyleWord(false);
        itemsMainPane.setLayout(new BorderLayout());
        itemsMainPane.add(new JLabel(
                PurchasingUtil.getString("POMessageUI.Items")
        ));
        // Scroll-wheel and arrow steps move 100 pixels instead of the default small step.
        itemsScrollPane.getVerticalScrollBar().setUnitIncrement(100);
        itemsMainPane.add(itemsScrollPane);


        this.setLayout(layout);
        this.add(topPane, java.awt.BorderLayout.NORTH);
        this.topPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

        JPanel scrollParent = new JPanel(new BorderLayout());
        scrollParent.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
        scrollParent.add(itemsScrollPane, BorderLayout.CENTER);
        scrollParent.add(new JLabel(PurchasingUtil.getString("POMessageUI.POItems")), BorderLayout.NORTH);

        this.add(scrollParent, java.awt.BorderLayout.CENTER);
        this.add(buttonPane, java.awt.BorderLayout.SOUTH);
        buttonPane.getLeftButtonPane().add(btnAccept);
        buttonPane.getLeftButtonPane().add(btnSend);
        

        topPane.add(new JLabel(PurchasingUtil.getString("POMessageUI.Message")), "0,0");
        topPane.add(txtPOMessageNumber, "1,0");
        topPane.add(new JLabel(PurchasingUtil.getString("POMessageUI.PO")), "2,0");
        JPanel poPane = new JPanel(new BorderLayout());
        poPane.add(txtPONumber, BorderLayout.CENTER);
        poPane.add(btnPO, BorderLayout.EAST);
        topPane.add(poPane, "3,0");
        
        topPane.add(new JLabel(PurchasingUtil.getString("POMessageUI.Status")), "4,0");
        topPane.add(txtStatus, "5,0");
        topPane.add(new JLabel(PurchasingUtil.getString("POMessageUI.MessageDate")), "6,0");
        topPane.add(txtPOMessageDate, "7,0");

        topPane.add(new JLabel(PurchasingUtil.getString("POMessageUI.VendorID")), "0,1");
        JPanel vendorPane = new JPanel(new BorderLayout());
        vendorPane.add(txtVendorId, BorderLayout.CENTER);
        vendorPane.add(btnVendor, BorderLayout.EAST);
        // The vendor field and its lookup button span columns 1 through 3 of the second row,
        // taking the place of one label/value pair.
        topPane.add(vendorPane, "1,1,3,1");

        topPane.add(new JLabel(PurchasingUtil.getString("POMessageUI.VendorApprovedBy")), "4,1");
        topPane.add(txtVendorApprovedBy, "5,1");
        topPane.add(new JLabel(PurchasingUtil.getString("POMessageUI.VendorApprovedDate")), "6,1");
        topPane.add(txtVendorApprovedDate, "7,1");

        // The comment area spans all eight columns of the fill row, so it grows with the window.
        topPane.add(commentPane, "0,2,7,2");
        commentPane.add(lbOldComments);
        commentPane.add(commentScroll);
        commentPane.add(lbNewComments);
        commentPane.add(newCommentPane);

        btnPO.addActionListener( new ActionListener() {
            public void actionPerformed( ActionEvent e){
                PurchaseOrderActionManager.showPurchaseOrder(POMessageUI.this, txtPONumber.getText());
            }
        });

        btnVendor.addActionListener( new ActionListener(){
           public void actionPerformed( ActionEvent e){
               // The vendor lookup opens only when a vendor id is displayed, but the id it passes
               // comes from the loaded vo.
               if( !"".equalsIgnoreCase(txtVendorId.getText().trim())) {
                   CVAddressActionManager.showCustomerVendorAddress(POMessageUI.this, vo.getVendorId(), false);
               }
           }
        });

        btnAccept.addActionListener( new ActionListener(){
            public void actionPerformed(ActionEvent e){
                accept();
            }
        });

        btnSend.addActionListener( new ActionListener(){
            public void actionPerformed( ActionEvent e){
                sendMail();
            }
        });
    }


    /**
     * Asks for confirmation, then runs the server call on a new thread so the event thread stays
     * free to show the waiting dialog; dialog changes are queued with invokeLater because this
     * code runs on that worker thread. On success the dialog closes and the refresh button reloads
     * the message, so the new status and button states appear; on any exception the dialog closes
     * and the error is shown instead.
     */
    protected void accept(){
        int answer = CommonUI.showWarningConfirm(this,
            PurchasingUtil.getString("POMessageUI.AcceptthisPOmessage")
            ,
                JOptionPane.YES_NO_OPTION);

        if (answer != JOptionPane.YES_OPTION) {
            return;
        }

        Thread thread = new Thread() {
            public void run() {
                try {
                    SwingUtilities.invokeLater(new Runnable(){
                        public void run(){
                            WaitingUI.getInstance();
                            WaitingUI.getInstance().setHeadTitle(PurchasingUtil.getString("POMessageUI.AcceptingPOmessage"));
                            WaitingUI.getInstance().setVisible(true);
                        }
                    });
                    // Sends the message number, the full comment history stamped with the word
                    // accepted, and a map of per-item histories stamped the same way.
                    PurchasingServerActionManager.getInstance().acceptPoMessage( vo.getPoMessageNumber(), getNewComments("accepted"), getItemNewComments("accepted"));
                    SwingUtilities.invokeLater( new Runnable() {
                        public void run(){
                            WaitingUI.getInstance().setVisible(false);
                            buttonPane.getRefreshButton().doClick();
                        }
                    });
                }catch( final Exception ex) {
                    SwingUtilities.invokeLater( new Runnable(){
                        public void run(){
                            WaitingUI.getInstance().setVisible(false);
                            CommonUI.showException(POMessageUI.this, ex);
                        }
                    });
                }
            }
        };
        thread.start();
    }

    /**
     * Opens a mail tab prefilled from the loaded message. First the user picks PO print settings;
     * if they print, the generated PDF becomes an attachment row whose name, size, extension and
     * drawing properties are the keys POSendMailTable reads for its columns. If producing the PDF
     * throws, the error is shown and the mail opens without the attachment.
     */
    private void sendMail(){
        POEmailUI ui = new POEmailUI( this,
                vo.getPoNumber(),
                vo.getPoMessageNumber(),
                vo.getStatus(),
                vo.getValidateCode(),
                vo.getVendorId());
        byte[] poAttachment = null;
        try{
            poAttachment = getPdfAttachment();
        }catch( Exception e){
            ClientUtil.showException(e);
        }
        if( poAttachment != null ) {
            BB2Node node = new BB2Node();
            node.putClientProperty("name", vo.getPoNumber() + ".pdf");
            // Stored as a long to match the Long-typed size column of the attachment table.
            node.putClientProperty("size", (long) poAttachment.length);
            node.putClientProperty("extension", "pdf");
            node.putClientProperty("drawing", poAttachment);
            ui.attachmentTable.getDataBox().addElement(node);
        }
        MainUI.getInstance().showTab(ui);
    }

    /**
     * Builds the purchase order view for the message's PO, loads that order from the server, and
     * shows the print settings dialog for it. When the print button was clicked, the template
     * renders the order and its PDF bytes are returned; otherwise it returns null and the caller
     * attaches nothing.
     */
    private byte[] getPdfAttachment() throws Exception{
        PurchaseOrderUI ui = PurchasingUtil.getPurchaseOrderUI( vo.getPoNumber());
        ui.setVO(PurchasingServerActionManager.getInstance().getPurchaseOrderByPoNumber(vo.getPoNumber()));
        PrintSettingPane settingPane = ui.getConcretSettingPane();
        PrintDetailSettingUI settingUI = new PrintDetailSettingUI(this, true);
        settingUI.setPrintSettingPane(settingPane);
        settingUI.setVisible(true);
        if( settingUI.isPrintButtonClicked()) {
            com.obriren.bb2.gui.print.TemplateGenerator generator = ui.getConcretGenerator();
            generator.generate(ui, true);
            ui.dispose();
            return generator.getBytePdf();
        } else {
            return null;
        }
    }

    /**
     * Fills the view from a message; null comments show as empty and the text is trimmed. The
     * items pane is cleared and rebuilt on each call, so a refresh replaces the panes instead of
     * adding to them. Items with a PO item get an editable pane, and items without one get a label
     * naming their item number, which getItemNewComments later skips. Send is enabled only for
     * WAITING, NEW or PENDING, and Accept only for VENDOR APPROVED. The status must be non-null
     * because equals is called on it.
     */
    public void setVO( PoMessageVO vo) {
        this.vo = vo;
        txtValidateCode.setText( vo.getValidateCode());
        txtVendorApprovedBy.setText( vo.getVendorApprovedBy());
        txtVendorApprovedDate.setText(ClientUtil.getDateLocalString(vo.getVendorApproved()));
        String comments = vo.getComments();
        if(comments == null)
            comments = "";
        txtComments.setText(comments.trim());

        txtComments.setRows(4);
        txtComments.setLineWrap(true);
        txtComments.setWrapStyleWord(false);
        commentPane.revalidate();
        txtPOMessageDate.setText(ClientUtil.getDateLocalString( vo.getPoMessageDate()));
        txtPOMessageNumber.setText( vo.getPoMessageNumber());
        txtPONumber.setText( vo.getPoNumber());
        txtStatus.setText( vo.getStatus());
        txtVendorId.setText( vo.getVendorId());

        itemsPane.removeAll();
        if (vo.getItems() != null && vo.getItems().size() > 0) {
            for (Object itemVo : vo.getItems()) {
                PoMessageItemVO item = (PoMessageItemVO) itemVo;
                if (item.getPoItem() != null) {
                    POMessageItemPane itemPane = new POMessageItemPane(
                            (PoMessageItemVO) itemVo);
                    ClientUtil.setTextFieldBorderAndTextAreaAction(itemPane);
                    itemsPane.add(itemPane);
                    ClientUtil.setTextFieldBorder(itemPane);
                }else {
                    String text = PurchasingUtil.getString("POMessageUI.cannot",
                            new String[]{
                            item.getPk().getItemNumber()
                    });
                    itemsPane.add(new JLabel( text));
                    WindowUtil.setBackground(itemsPane);
                }
            }
        }
        btnSend.setEnabled( vo.getStatus().equals("WAITING") || vo.getStatus().equals("NEW") || vo.getStatus().equals("PENDING"));
        btnAccept.setEnabled( vo.getStatus().equals("VENDOR APPROVED"));
        resetEditable();
    }

    public Object getLookUpPK( String str) {
        return str;
    }

    /**
     * A null key reloads the message whose number is displayed, which is what a refresh needs;
     * otherwise the key string is trimmed and used, matching getLookUpPK, which passes lookup text
     * unchanged.
     */
    public Object retrieveVO( Object key) throws ServerActionException {
        if( key == null ) {
            return PurchasingServerActionManager.getInstance().getPoMessage( txtPOMessageNumber.getText().trim());
        } else {
            return PurchasingServerActionManager.getInstance().getPoMessage( ((String) key).trim());
        }
    }

    /**
     * The new-comment box and every item pane are editable only in NEW, PENDING, WAITING or VENDOR
     * APPROVED; any other status hides the box and locks the panes, while labels for missing items
     * are left alone.
     */
    private void resetEditable() {

        boolean editable = vo.getStatus().equals("NEW") ||
                vo.getStatus().equals("PENDING") ||
                vo.getStatus().equals("WAITING") ||
                vo.getStatus().equals("VENDOR APPROVED");
        newCommentPane.setVisible(editable);
        lbNewComments.setVisible(editable);
        Component[] coms = itemsPane.getComponents();
        if (coms == null || coms.length == 0)
            return;
        for (int i = 0; i < coms.length; i++) {
            if (coms[i] instanceof POMessageItemPane) {
                ( (POMessageItemPane) coms[i]).setEditable(editable);
            }
        }

    }

    public PoMessageVO getVO() {
        return vo;
    }

    /**
     * Maps each item pane's key to its new comment text for the action, skipping label rows for
     * missing items; the map is empty when the message has no items. Hashtable rejects null keys
     * and values, so a null key or comment would throw here.
     */
    public Hashtable getItemNewComments( String action) {
        Hashtable<PoMessageItemPK, String> result = new Hashtable<PoMessageItemPK, String>();
        if (vo.getItems() != null && vo.getItems().size() > 0) {
            for (int i = 0; i < itemsPane.getComponentCount(); i++) {
                // items not found are shown as plain labels
                if (!(itemsPane.getComponent(i) instanceof POMessageItemPane)) {
                    continue;
                }
                POMessageItemPane itemPane = (POMessageItemPane) itemsPane.
                        getComponent(i);
                result.put(itemPane.getVO().getPk(),
                           itemPane.getNewComments(action));
            }
            return result;
        }
        return result;
    }


    /**
     * Returns the trimmed stored history, then a blank line if that history was non-empty, then a
     * stamp made of the localized POMessageUI.At text, the current time, the company and the
     * action closed by a bracket, then the typed text on its own line. Example: old "Price ok",
     * typed "Ship Monday" and action accepted give "Price ok", a blank line, "<At text> <time>,
     * <company> accepted]" and "Ship Monday", each ending in a newline. With nothing typed, the
     * block is just the stamp line.
     */
    public String getNewComments( String action){
        String old = vo.getComments();
        if(old == null){
            old = "";
        }
        old = old.trim();
        String newComments = txtNewComments.getText().trim();
        String result = old;
        if( !old.equals("")) {
            result += "\n\n";
        }
        if( !newComments.equals("")) {
            newComments = newComments + "\n";
        }
        result += PurchasingUtil.getString("POMessageUI.At") +
                " " +
                ClientUtil.getTimeLocalString(BB2TimeFactory.getBB2Time()) +
                ", " +
                ClientContext.getCompany() + " " + action + "]" + "\n" +
                newComments;
        return result;
    }

    /**
     * Reloads the window that opened this view if it is still showing: a purchase order view by
     * clicking its refresh button, and a list view by calling refresh. With no parent, nothing
     * happens.
     */
    public void refreshParent(){
        if( parent != null ) {
            ClientUI win = ClientUtil.getClientUIForComponent( parent);
            if( win.isShowing()){
                if( win instanceof PurchaseOrderUI ) {
                    PurchaseOrderUI ui = (PurchaseOrderUI) win;
                    ui.windowButtonPane.getRefreshButton().doClick();
                }
                if( win instanceof AbstractListUI) {
                    AbstractListUI ui = (AbstractListUI) win;
                    ui.refresh();
                }
            }
        }
    }
}
