/*
 * Swing detail window that shows one accounts-receivable invoice and lets the user switch its line
 * table to accounting info, ship a bill-and-hold invoice, and add it to the user's print list.
 * setVO pushes one AccountsReceivableVO into the general, comments, table and address panes and
 * sets which buttons show. retrieveVO reloads the invoice from the server by number and stores it
 * in the shared vo field, which the ship, print-list and update actions all read. The printing
 * hooks share settingPane: the setting pane must be created before the generator that reads it.
 */
package com.obriren.bb2.gui.acc.ar;

import com.obriren.bb2.common.AccountsReceivableVO;
import com.obriren.bb2.common.MyPrintListVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.UpdateableUI;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.CommentNotePane;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.renderer.SOBPRenderer;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;

import twaver.ElementAttribute;

public class ARInvoiceUI extends ClientUI
  implements UpdateableUI, PrintableDetailUI
{
  BorderLayout layout = new BorderLayout(0, 0);
  ButtonPane windowButtonPane = ButtonPaneFactory.createStandardDetailUIButtonPane(this);
  JPanel mainPane = new JPanel();
  JPanel bottomPane = new JPanel();
  BorderLayout mainPaneLayout = new BorderLayout();
  JPanel topPane = new JPanel();
  BorderLayout bottomPaneLayout = new BorderLayout();
  ARInvoiceUITablePane tablePane = new ARInvoiceUITablePane();
  BorderLayout topPaneLayout = new BorderLayout();
  ARInvoiceUIGeneralPane generalPane = new ARInvoiceUIGeneralPane();
  /**
   * Built during field initialization with the two boilerplate columns from getBPTableAttribute.
   */
  CommentNotePane commentsPane = new CommentNotePane(getBPTableAttribute(), true);

  ARInvoiceUIAddressPane addressPane = new ARInvoiceUIAddressPane();
  /**
   * The invoice currently shown, set by setVO and by a successful retrieveVO; it stays null until
   * one of them runs, and the ship, print-list and update actions read its invoice number.
   */
  AccountsReceivableVO vo = null;
  /**
   * Created only by getConcretSettingPane; getConcretGenerator passes whatever is stored here, so
   * it is null until the setting pane has been requested.
   */
  ARInvoicePrintSettingPane settingPane = null;

  JButton btnAccountingInfo = new BB2UIButton();

  JButton btnAddtoPrintList = new BB2UIButton();
  private JButton btnShip = new BB2UIButton();

  /**
   * Kept in fields so the toggle handlers can remove the exact listener instances they swap on
   * btnAccountingInfo.
   */
  ActionListener accountingInfoAction;
  ActionListener payableAction;
  ActionListener shipAction;

  /**
   * Builds the layout first, then marks the invoice-number field for highlighting and hands the
   * window to the shared setup.
   */
  public ARInvoiceUI()
  {
    init();

    ClientUtil.setHighlightComponent(getGeneralPane().txtInvoiceNumber);
    ClientUtil.setupWindow(this);
  }

  /**
   * A null vo leaves the window as it is.
   */
  public void setVO(AccountsReceivableVO vo)
  {
    if (vo != null)
    {
      this.windowButtonPane.getLookUpPane().setLookupText(vo.getInvoiceNumber());
      // A closed status, matched case-insensitively, disables updating.
      if (vo.getStatus().equalsIgnoreCase("CLOSED"))
        this.windowButtonPane.getUpdateButton().setEnabled(false);
      // Bill-and-hold invoices ("Y") show Ship in place of Accounting Info; any other value,
      // including null, shows Accounting Info.
      if ("Y".equals(vo.getBillAndHold())) {
        this.btnShip.setVisible(true);
        this.btnAccountingInfo.setVisible(false);
      } else {
        this.btnShip.setVisible(false);
        this.btnAccountingInfo.setVisible(true);
      }
      this.vo = vo;
      setTitle(AccountingUtil.getString("ARInvoiceUI.Title", vo.getInvoiceNumber()));

      getGeneralPane().setVO(vo);
      this.commentsPane.setComments(vo.getInvoiceComments());
      this.commentsPane.setPrivateNote(vo.getInvoiceNotes());
      this.commentsPane.setBP(vo.getBoilerplates());

      this.tablePane.setVO(vo);
      this.addressPane.setVO(vo);
      if (vo.getStatus().equals("CLOSED")) {
        this.windowButtonPane.getUpdateButton().setEnabled(false);
      }
      boolean isArInMyPrintList = false;
      // If the server check fails, the error is shown and the flag stays false, so the
      // add-to-print-list button remains.
      try {
        isArInMyPrintList = AccountingServerActionManager.getInstance().isARInMyPrintList(vo.getInvoiceNumber());
      } catch (ServerActionException e) {
        CommonUI.showException(this, e);

        e.printStackTrace();
      }
      // Already in the print list: the button is taken out of the pane entirely rather than
      // hidden.
      if (isArInMyPrintList)
        this.windowButtonPane.getLeftButtonPane().remove(this.btnAddtoPrintList);
    }
  }

  private void init()
  {
    this.accountingInfoAction = new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        ARInvoiceUI.this.btnAccountingInfo_actionPerformed(e);
      }
    };
    this.payableAction = new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        ARInvoiceUI.this.btnPayable_actionPerformed(e);
      }
    };
    this.shipAction = new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        ARInvoiceUI.this.btnShip_actionPerformed(e);
      }
    };
    setLayout(this.layout);
    this.btnAccountingInfo.addActionListener(this.accountingInfoAction);
    this.btnShip.addActionListener(this.shipAction);
    // The main pane fills the centre with the standard buttons below; inside it the top pane
    // (general fields, addresses, comments) sits north and the line table takes the remaining
    // space.
    add(this.mainPane, "Center");
    add(this.windowButtonPane, "South");
    this.mainPane.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));

    this.mainPane.setLayout(this.mainPaneLayout);
    this.bottomPane.setLayout(this.bottomPaneLayout);
    this.topPane.setLayout(this.topPaneLayout);
    this.mainPane.add(this.bottomPane, "Center");
    this.bottomPane.add(this.tablePane, "Center");
    this.mainPane.add(this.topPane, "North");
    this.topPane.add(getGeneralPane(), "North");
    this.topPane.add(this.commentsPane, "South");
    this.topPane.add(this.addressPane, "Center");

    setTitle(AccountingUtil.getString("ARInvoiceUI.ARInvoiceTitle"));
    this.btnAccountingInfo.setText(AccountingUtil.getString("ARInvoiceUITablePane.AccountingInfo"));
    this.btnShip.setText(AccountingUtil.getString("ARInvoiceUITablePane.Ship"));
    this.btnAddtoPrintList.setIcon(IconStore.PRINT_ICON);
    this.btnAddtoPrintList.setText(AccountingUtil.getString("ARInvoiceUITablePane.AddtoMyPrintList"));

    this.windowButtonPane.getLeftButtonPane().add(this.btnAccountingInfo);
    this.windowButtonPane.getLeftButtonPane().add(this.btnShip);
    this.windowButtonPane.getLeftButtonPane().add(this.btnAddtoPrintList);

    // Hidden until setVO finds a bill-and-hold invoice.
    this.btnShip.setVisible(false);

    this.btnAddtoPrintList.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        ARInvoiceUI.this.addToMyPrintList();
      }
    });
  }

  public PrintSettingPane getConcretSettingPane()
  {
    this.settingPane = new ARInvoicePrintSettingPane(this);
    return this.settingPane;
  }

  public TemplateGenerator getConcretGenerator()
  {
    return new ARInvoicePrintGenerator(this.settingPane);
  }

  /**
   * One button toggles two views: after showing accounting info it is relabelled and rewired to
   * the payable handler, and btnPayable_actionPerformed reverses this. Removing the old listener
   * matters; otherwise both handlers would fire on the next click.
   */
  void btnAccountingInfo_actionPerformed(ActionEvent e)
  {
    this.tablePane.showAccountingInfoPane();
    this.btnAccountingInfo.setText(AccountingUtil.getString("ARInvoiceUI.Invoice"));
    this.btnAccountingInfo.removeActionListener(this.accountingInfoAction);
    this.btnAccountingInfo.addActionListener(this.payableAction);
    invalidate();
  }

  void btnPayable_actionPerformed(ActionEvent e)
  {
    this.tablePane.showPayablePane();
    this.btnAccountingInfo.setText(AccountingUtil.getString("ARInvoiceUITablePane.AccountingInfo"));
    this.btnAccountingInfo.removeActionListener(this.payableAction);
    this.btnAccountingInfo.addActionListener(this.accountingInfoAction);
    invalidate();
  }

  /**
   * Ships through the server using the current invoice number, then clicks the refresh button
   * programmatically; on a server error nothing is refreshed and the exception is shown.
   */
  private void btnShip_actionPerformed(ActionEvent e)
  {
    try {
      AccountingServerActionManager.getInstance().shipSOOfBillAndHoldInvoice(this.vo.getInvoiceNumber());
      this.windowButtonPane.getRefreshButton().doClick();
    } catch (ServerActionException e1) {
      ClientUtil.showException(e1);
    }
  }

  public ARInvoiceUIGeneralPane getGeneralPane()
  {
    return this.generalPane;
  }

  public void setGeneralPane(ARInvoiceUIGeneralPane generalPane)
  {
    this.generalPane = generalPane;
  }

  public ButtonPane getWindowButtonPane()
  {
    return this.windowButtonPane;
  }

  /**
   * A non-null MyPrintListVO from the server means the invoice was added, so the button is hidden;
   * a null result shows a failure message and keeps the button.
   */
  void addToMyPrintList()
  {
    try {
      MyPrintListVO myvo = 
        AccountingServerActionManager.getInstance().addMyPrintList(this.vo.getInvoiceNumber());
      if (myvo != null)
        this.btnAddtoPrintList.setVisible(false);
      else
        CommonUI.showMessage(this, 
          AccountingUtil.getString("ARInvoiceUITablePane.AddARtoMyPrintListFailed"));
    }
    catch (ServerActionException e) {
      ClientUtil.showException(e);
    }
  }

  /**
   * Defines two boilerplate table columns for the comments pane: the first has a custom renderer,
   * an editor named by class and a minimum pack width of 150; the second is plain.
   */
  private ArrayList<ElementAttribute> getBPTableAttribute()
  {
    ArrayList<ElementAttribute> attributes = new ArrayList<>();
    ElementAttribute att = HyperElementTable.createClientProperty(
      "bb2.bpId", 
      AccountingUtil.getString("UWARDescriptionPane.BPId"), 
      true, 
      String.class, 
      new SOBPRenderer(), 
      "com.obriren.bb2.gui.swing.editor.ARBPEditor");
    att.setMinPackWidth(150);
    attributes.add(att);

    attributes.add(
      HyperElementTable.createClientProperty(
      "bb2.bplate", 
      AccountingUtil.getString("UWARDescriptionPane.bplate"), 
      false, 
      true));
    return attributes;
  }

  /**
   * With a null key the current vo's invoice number is reused, so a VO must already be loaded. The
   * number's first letter, matched case-insensitively, picks the lookup: "i1001" becomes "I1001"
   * and goes to findARByPk, while "C200" goes to getCMByPk.
   */
  public Object retrieveVO(Object key) throws ServerActionException
  {
    String invoiceNumber = "";
    if (key == null) {
      invoiceNumber = this.vo.getInvoiceNumber();
    }
    else {
      invoiceNumber = key.toString();
    }

    AccountsReceivableVO temp = null;
    if (invoiceNumber.toUpperCase().startsWith("I")) {
      if (key == null)
        temp = AccountingServerActionManager.getInstance()
          .findARByPk(invoiceNumber);
      else
        temp = AccountingServerActionManager.getInstance()
          .findARByPk(invoiceNumber);
    }
    else if (key == null) {
      temp = AccountingServerActionManager.getInstance()
        .getCMByPk(invoiceNumber);
    }
    else {
      temp = AccountingServerActionManager.getInstance()
        .getCMByPk(invoiceNumber);
    }

    // A null result leaves the current vo untouched and returns null.
    if (temp != null) {
      this.vo = temp;
      return this.vo;
    }
    return null;
  }

  public Object getLookUpPK(String text)
  {
    // The typed lookup text is used unchanged as the key.
    return text;
  }

  public ClientUI getAddUI()
  {
    return AddUI.createAddDialog(new ARAddPane(), AccountingUtil.getString("ARInvoiceUI.AddARwithoutSOShipper"));
  }

  /**
   * Builds the update window for the currently loaded invoice number, so a VO must be set first.
   */
  public ClientUI getUpdateUI()
  {
    return ARInvoiceActionManager.createUpdateUI(this, 
      this.vo.getInvoiceNumber());
  }
}
