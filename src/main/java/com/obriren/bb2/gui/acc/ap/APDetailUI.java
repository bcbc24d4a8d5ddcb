/*
 * Shows one accounts payable record in a window made of a general pane, a comment and note pane
 * and a table pane above a bottom button pane. setVO pushes a record into all these panes and
 * picks the visible buttons and the title from the record's number prefix "PA" and its status. The
 * accounting-info button flips the table pane between two views by swapping its own listener.
 * retrieveVO reloads the record through the accounting server manager, and the two print methods
 * share one lazily built setting pane.
 */
package com.obriren.bb2.gui.acc.ap;

import com.obriren.bb2.common.AccountsPayableVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.acc.pa.PAOffsetUI;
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

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class APDetailUI extends ClientUI implements UpdateableUI, PrintableDetailUI {
  BorderLayout borderLayout1 = new BorderLayout();
  ButtonPane windowButtonPane = ButtonPaneFactory.createStandardDetailUIButtonPane(this);

  JPanel jPanel1 = new JPanel();
  BorderLayout borderLayout2 = new BorderLayout();
  APDetailUIGeneralPane generalPane;
  CommentNotePane commentPane = new CommentNotePane();
  JPanel jPanel2 = new JPanel();
  BorderLayout borderLayout3 = new BorderLayout();
  APDetailUITablePane tablePane = new APDetailUITablePane(false);

  /**
   * Stays null until setVO or retrieveVO stores a record; retrieveVO with a null key and
   * getUpdateUI both read its AP number, so a record must be set before they run.
   */
  AccountsPayableVO vo = null;
  BB2UIButton btnAccountingInfo = new BB2UIButton();

  ActionListener accountingInfoAction, payableAction;
  APPrintSettingPane settingPane;
  private BB2UIButton btnOffset = new BB2UIButton();
  private ActionListener offsetAction;
  /**
   * Fixed at construction and only read back through isEP().
   */
  private boolean isEP = false;

  public APDetailUI() {
    this(false);
  }

  /**
   * defaults to false unless explicitly set to true
   */
  public APDetailUI(boolean isEP) {
    this.isEP = isEP;
    // Built before init so init can place it in jPanel2, and before the highlight call, which
    // reads its AP number field.
    generalPane = new APDetailUIGeneralPane(this);
    init();
    ClientUtil.setHighlightComponent(this.generalPane.txtAPNumber);
    ClientUtil.setupWindow(this);
  }

  private void init() {
    accountingInfoAction = new ActionListener(){
      public void actionPerformed(ActionEvent e) {
        btnAccountingInfo_actionPerformed(e);
      }
    };
    payableAction = new ActionListener(){
      public void actionPerformed(ActionEvent e) {
        btnPayable_actionPerformed(e);
      }
    };
    offsetAction = new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnOffset_actionPerformed(e);
      }
    };
    this.setTitle(AccountingUtil.getString("APDetailUI.APTitle"));
    this.setLayout(borderLayout1);
    jPanel1.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 10));
    jPanel1.setLayout(borderLayout2);
    jPanel2.setLayout(borderLayout3);
    btnAccountingInfo.addActionListener(accountingInfoAction);
    this.add(windowButtonPane, BorderLayout.SOUTH);
    windowButtonPane.getLeftButtonPane().add(this.btnAccountingInfo);
    windowButtonPane.getLeftButtonPane().add(this.btnOffset);
    this.add(jPanel1, BorderLayout.CENTER);
    jPanel1.add(jPanel2, BorderLayout.NORTH);
    jPanel2.add(generalPane, BorderLayout.NORTH);
    jPanel2.add(commentPane, BorderLayout.CENTER);
    jPanel1.add(tablePane, BorderLayout.CENTER);

    btnAccountingInfo.setText(AccountingUtil.getString("APDetailUI.AccountingInfo"));
    btnOffset.setText(AccountingUtil.getString("APDetailUI.Offset"));
    btnOffset.addActionListener(offsetAction);
    // Kept hidden until setVO receives an open record whose number starts with "PA".
    btnOffset.setVisible(false);
  }

  public void setVO(AccountsPayableVO vo) {
    this.vo = vo;
    if (vo != null) {
      // Status is matched ignoring case, so "PA0001" with status "open" takes this branch: offset
      // shown, accounting info hidden, PA title set.
      if (vo.getApNumber().startsWith("PA") && "OPEN".equalsIgnoreCase(vo.getStatus())) {
        btnOffset.setVisible(true);
        btnAccountingInfo.setVisible(false);
        windowButtonPane.getUpdateButton().setVisible(true);
        setTitle(AccountingUtil.getString("APDetailUI.PATitle", vo.getApNumber()));
      } else if (vo.getApNumber().startsWith("PA") && "WriteOffed".equals(vo.getStatus())){
        btnOffset.setVisible(false);
        btnAccountingInfo.setVisible(true);
        windowButtonPane.getUpdateButton().setVisible(false);
      }
      else {
        btnOffset.setVisible(false);
        btnAccountingInfo.setVisible(true);
        windowButtonPane.getUpdateButton().setVisible(true);
        setTitle(AccountingUtil.getString("APDetailUI.Title", vo.getApNumber()));
      }
      // Runs for every non-null record; a null record only clears the field and leaves the panes
      // showing what they had.
      windowButtonPane.getLookUpPane().setLookupText(vo.getApNumber());
      generalPane.setVO(vo);
      commentPane.setBP(vo.getBp());
      commentPane.setComments(vo.getComments());
      commentPane.setPrivateNote(vo.getNotes());
      tablePane.setVO(vo);
    }
  }

  /**
   * method from PrintableDetailUI interface
   */
  public PrintSettingPane getConcretSettingPane() {
    // Created once and reused; getConcretGenerator reads the field directly, so it gets this pane
    // only after this method has run.
    if (this.settingPane == null) {
      settingPane = new APPrintSettingPane(this);
    }
    return settingPane;
  }

  public TemplateGenerator getConcretGenerator() {
    return new APPrintGenerator(this.settingPane);
  }

  void btnAccountingInfo_actionPerformed(ActionEvent e) {
    tablePane.showAccountingInfoPane();
    btnAccountingInfo.setText(AccountingUtil.getString("APDetailUI.Payable"));
    // Removing before adding leaves exactly one of the two listeners on the button; with both
    // attached, one click would run both handlers.
    btnAccountingInfo.removeActionListener(accountingInfoAction);
    btnAccountingInfo.addActionListener(payableAction);
    this.invalidate();
  }

  void btnPayable_actionPerformed(ActionEvent e) {
    tablePane.showPayablePane();
    btnAccountingInfo.setText(AccountingUtil.getString("APDetailUI.AccountingInfo"));
    btnAccountingInfo.removeActionListener(payableAction);
    btnAccountingInfo.addActionListener(accountingInfoAction);
    this.invalidate();
  }

  /**
   * only used for PA
   */
  private void btnOffset_actionPerformed(ActionEvent e) {
    // Opens the offset window for whatever record is currently held.
    PAOffsetUI ui = new PAOffsetUI(this, vo);
    ui.setVisible(true);
  }

  //-----Implement UpdateableUI--------

  public Object retrieveVO(Object key) throws ServerActionException {
    AccountsPayableVO temp;
    // A null key reloads the current record by its own number; any other key is cast to String,
    // which is what getLookUpPK returns from the lookup text.
    if (key == null) {
      temp = AccountingServerActionManager.getInstance().findAPByPk(vo.getApNumber());
    }
    else {
      temp = AccountingServerActionManager.getInstance().findAPByPk((String) key);
    }
    // A found record replaces the held one but is not pushed into the panes here; when nothing is
    // found, null is returned and the old record is kept.
    if (temp != null) {
      this.vo = temp;
      return vo;
    }
    else {
      return null;
    }
  }

  public Object getLookUpPK(String text) {
    return text;
  }

  public ButtonPane getWindowButtonPane() {
    return windowButtonPane;
  }

  public ClientUI getAddUI() {
    // Opens a blank add dialog that does not depend on the current record.
    return AddUI.createAddDialog(new APAddPane(), AccountingUtil.getString("APDetailUI.AddPayableWithoutPurchaseOrderReceiver"));
  }

  public ClientUI getUpdateUI() {
    return APActionManager.createUpdateUI(this, vo.getApNumber());
  }

  public boolean isEP() {
    return this.isEP;
  }

}
