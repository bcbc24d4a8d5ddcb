package com.obriren.bb2.gui.acc.cm;

import com.obriren.bb2.common.AccountsReceivableVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.CommentNotePane;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * <b>Title:</b><br>
 * CMInvoiceUI<br>
 * <br>
 * <b>Description:</b> Credit Memo Details UI that represent
 * General info, Payable informations and addresses (BillTo, ShipTo,Customer).
 * Contains buttons for navigation, Add,Edit,Print actions.<br>
 * <br>
 */
public class CMInvoiceUI extends ClientUI implements DetailUI,
                                                     PrintableDetailUI {

    BorderLayout layout = new BorderLayout(5, 5);
    ButtonPane windowButtonPane =
            ButtonPaneFactory.createStandardDetailUIButtonPane(this);
    JPanel mainPane = new JPanel();
    JPanel bottomPane = new JPanel();
    BorderLayout mainPaneLayout = new BorderLayout();
    JPanel topPane = new JPanel();
    BorderLayout bottomPaneLayout = new BorderLayout();
    CMInvoiceUITablePane tablePane = new CMInvoiceUITablePane();
    BorderLayout topPaneLayout = new BorderLayout();
    CMInvoiceUIGeneralPane generalPane = new CMInvoiceUIGeneralPane();
    CommentNotePane commentsPane = new CommentNotePane();
    CMInvoiceUIAddressPane addressPane = new CMInvoiceUIAddressPane();
    /**
     * This is the current record, null until setVO or retrieveVO succeeds. retrieveVO with a null
     * pk reads its number from here, so a record must be set first.
     */
    AccountsReceivableVO vo = null;
    JButton btnAccountingInfo = new BB2UIButton();
    /**
     * Listeners are kept in fields so the same instances can later be removed; both the button
     * toggle and setVO's rewiring depend on this.
     */
    ActionListener accountingInfoAction;
    ActionListener payableAction;
    ActionListener updateAction;
    ActionListener addAction;
  /**
   * Set by getConcretSettingPane and read by getConcretGenerator; it is null until the first call.
   */
  CMPrintSettingPane settingPane;

    /**Constructor for CMInvoiceUI*/
    public CMInvoiceUI() {
        init();
        ClientUtil.setHighlightComponent(generalPane.txtInvoiceNumber);
        ClientUtil.setupWindow(this);
    }

    /**
    * Set VO into CM components
    * @param vo AccountsReceivableVO
    */
    public void setVO(final AccountsReceivableVO vo) {
        // A null vo leaves the screen, the buttons and the current record unchanged.
        if (vo != null) {
            this.vo = vo;
            windowButtonPane.getLookUpPane().setLookupText(vo.getInvoiceNumber());
            generalPane.setVO(vo);
            commentsPane.setComments(vo.getInvoiceComments());
            commentsPane.setPrivateNote(vo.getInvoiceNotes());
            commentsPane.setBP(vo.getBp());
            tablePane.setVO(vo);
            addressPane.setVO(vo);
            setTitle(AccountingUtil.getString("CMInvoiceUI.Title",vo.getInvoiceNumber()));
            // The previous update listener is replaced on every non-null call, so only one
            // update handler is attached.
            windowButtonPane.getUpdateButton().removeActionListener(updateAction);
            updateAction = new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // CREATE UPDATE UI
                    ClientUI ui = CMActionManager.createUpdateUI(CMInvoiceUI.this,vo.getInvoiceNumber());
                    // SET THAT UI INTO MAIN UI
                    MainUI.getInstance().showTab(ui);
                }
            };
            windowButtonPane.getUpdateButton().addActionListener(updateAction);
            // Also replaced on every call, so only one add-dialog listener is attached.
            windowButtonPane.getAddButton().removeActionListener(addAction);
            addAction = new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                     MainUI.getInstance().showTab(
                             AddUI.createAddDialog(new AddCMPane(), AccountingUtil
                                     .getString("CMActionManager.2AddCreditMemo")));
                } 
            };
            windowButtonPane.getAddButton().addActionListener(addAction);
        }
    }

    /** Initialize CM UI*/
    private void init() {
        // Calls payCM, which switches the table to the accounting info view and hands the button
        // over to payableAction.
        accountingInfoAction = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                payCM();
            }
        };

        payableAction = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnPayable_actionPerformed(e);
            }
        };

        this.setLayout(layout);
        // The button starts in accounting info mode. payCM and btnPayable_actionPerformed each
        // remove one listener and add the other, so exactly one is attached at a time.
        btnAccountingInfo.addActionListener(accountingInfoAction);
        this.add(mainPane, BorderLayout.CENTER);
        this.add(windowButtonPane, BorderLayout.SOUTH);
        // The negative top inset moves the main pane's content 5 pixels up past its top edge.
        mainPane.setBorder(BorderFactory.createEmptyBorder(-5, 10, 0, 0));
        mainPane.setLayout(mainPaneLayout);
        bottomPane.setLayout(bottomPaneLayout);
        topPane.setLayout(topPaneLayout);
        // The table fills the centre; above it, the top pane stacks general info in the north,
        // addresses in the centre and comments in the south.
        mainPane.add(bottomPane, BorderLayout.CENTER);
        bottomPane.add(tablePane, BorderLayout.CENTER);
        mainPane.add(topPane, BorderLayout.NORTH);
        topPane.add(generalPane, BorderLayout.NORTH);
        topPane.add(commentsPane, BorderLayout.SOUTH);
        topPane.add(addressPane, BorderLayout.CENTER);

        btnAccountingInfo.setText(AccountingUtil
                .getString("ARInvoiceUITablePane.AccountingInfo"));
        windowButtonPane.getLeftButtonPane().add(btnAccountingInfo);
    }

  public PrintSettingPane getConcretSettingPane() {
    // Each call builds a new setting pane and keeps it for the next getConcretGenerator call.
    settingPane = new CMPrintSettingPane(this);
    return settingPane;
  }

  public TemplateGenerator getConcretGenerator() {
    return new CMPrintGenerator(settingPane);
    }

    /**
    * Switches the table pane to the accounting info view
    */
    private void payCM() {
        tablePane.showAccountingInfoPane();
        btnAccountingInfo.setText(AccountingUtil
                .getString("CMInvoiceUI.Invoice"));
        // The listener is swapped so the next click runs btnPayable_actionPerformed, which
        // reverses every step here.
        btnAccountingInfo.removeActionListener(accountingInfoAction);
        btnAccountingInfo.addActionListener(payableAction);
        // invalidate marks the layout as stale after the view and the button text change.
        invalidate();
    }

    /**
    * Switches the table pane back to the payable view
    * @param e ActionEvent
    */
    void btnPayable_actionPerformed(ActionEvent e) {
        tablePane.showPayablePane();
        btnAccountingInfo.setText(AccountingUtil
                .getString("ARInvoiceUITablePane.AccountingInfo"));
        btnAccountingInfo.removeActionListener(payableAction);
        btnAccountingInfo.addActionListener(accountingInfoAction);
        invalidate();
    }

    /**
    * Query server for record by PK
    * @param pk Object
    * @throws ServerActionException
    * @return AccountsReceivableVO
    */
    public Object retrieveVO(final Object pk) throws ServerActionException {
        // With a null pk, the current record's number is reused; otherwise pk.toString() is the
        // number.
        String invoiceNumber = "";
        if (pk == null) {
            invoiceNumber = vo.getInvoiceNumber();
        } else {
            invoiceNumber = pk.toString();
        }
        AccountsReceivableVO temp;
        // The first letter is checked without regard to case: "i100" or "I100" goes to findARByPk,
        // and anything else, such as "CM100", goes to getCMByPk.
        if (invoiceNumber.toUpperCase().startsWith("I")) {
            if (pk == null) {
                temp = AccountingServerActionManager.getInstance().findARByPk(invoiceNumber);
            } else {
                temp = AccountingServerActionManager.getInstance().findARByPk(invoiceNumber);
            }
        } else {
            if (pk == null) {
                temp = AccountingServerActionManager.getInstance().getCMByPk(invoiceNumber);
            } else {
                temp = AccountingServerActionManager.getInstance().getCMByPk(invoiceNumber);
            }
        }

        // A null result leaves the current record unchanged and returns null to the caller.
        if (temp != null) {
            this.vo = temp;
            return vo;
        } else {
            return null;
        }
    }

    /**
    * Uses the look up text itself as the PK
    * @param text String
    * @return Object
    */
    public Object getLookUpPK(final String text) {
        // The typed text is used as the key unchanged; retrieveVO then routes it by its first
        // letter.
        return text;
    }

}
