/*
 * Shows one debit memo in a detail window: general fields, comments and notes, and a table that
 * switches between payable and accounting-information views. setVO pushes an AccountsPayableVO
 * into these child panes. retrieveVO refetches the memo with findDMByPk and keeps the result as
 * the current vo. The update button opens DMActionManager's update UI for the current memo, and
 * printing lazily creates a DMPrintSettingPane that DMPrintGenerator is built from.
 */
package com.obriren.bb2.gui.acc.dm;

import com.obriren.bb2.common.AccountsPayableVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.acc.ap.APAddPane;
import com.obriren.bb2.gui.acc.ap.APDetailUITablePane;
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
import javax.swing.JPanel;

public class DMDetailUI extends ClientUI implements DetailUI, PrintableDetailUI
{
  BorderLayout borderLayout1 = new BorderLayout();
  /**
   * Created during field initialisation with this as owner, before the constructor body and init
   * run.
   */
  ButtonPane windowButtonPane = ButtonPaneFactory.createStandardDetailUIButtonPane(this);
  JPanel jPanel1 = new JPanel();
  BorderLayout borderLayout2 = new BorderLayout();
  DMDetailUIGeneralPane generalPane = new DMDetailUIGeneralPane();
  CommentNotePane commentPane = new CommentNotePane();
  JPanel jPanel2 = new JPanel();
  BorderLayout borderLayout3 = new BorderLayout();
  APDetailUITablePane tablePane = new APDetailUITablePane(true);
  /**
   * Null until setVO or retrieveVO stores a memo. The update button and retrieveVO(null) both
   * dereference it.
   */
  AccountsPayableVO vo = null;
  BB2UIButton btnAccountingInfo = new BB2UIButton();
  /**
   * Two listeners share one button and are swapped on each click, so only one is attached at a
   * time.
   */
  ActionListener accountingInfoAction;
  ActionListener payableAction;
  DMPrintSettingPane settingPane;
  
  /**
   * init runs before the highlight and window setup, so generalPane and the button pane are fully
   * laid out first.
   */
  public DMDetailUI()
  {
    init();
    ClientUtil.setHighlightComponent(generalPane.txtAPNumber);
    ClientUtil.setupWindow(this);
  }

  private void init()
  {
    // Both listeners are created before btnAccountingInfo gets its first listener, so the later
    // swaps never remove or add null.
    accountingInfoAction = new ActionListener()
    {
      @Override
      public void actionPerformed(ActionEvent e)
      {
        btnAccountingInfo_actionPerformed(e);
      }
    };
    payableAction = new ActionListener()
    {
      @Override
      public void actionPerformed(ActionEvent e)
      {
        btnPayable_actionPerformed(e);
      }
    };
    this.setLayout(borderLayout1);
    jPanel1.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 10));
    jPanel1.setLayout(borderLayout2);
    jPanel2.setLayout(borderLayout3);
    btnAccountingInfo.addActionListener(accountingInfoAction);
    this.add(windowButtonPane, BorderLayout.SOUTH);
    this.add(jPanel1, BorderLayout.CENTER);
    jPanel1.add(jPanel2, BorderLayout.NORTH);
    jPanel2.add(generalPane, BorderLayout.NORTH);
    jPanel2.add(commentPane, BorderLayout.CENTER);
    jPanel1.add(tablePane, BorderLayout.CENTER);
    
    btnAccountingInfo.setText(AccountingUtil.getString("APDetailUI.AccountingInfo"));
    windowButtonPane.getLeftButtonPane().add(btnAccountingInfo);
    // Reads vo when clicked, so the update UI is built for whichever memo is displayed at that
    // moment.
    windowButtonPane.getUpdateButton().addActionListener(new ActionListener(){
      @Override
      public void actionPerformed(ActionEvent e)
      {
        ClientUI ui = DMActionManager.createUpdateUI(DMDetailUI.this, vo.getApNumber());
        MainUI.getInstance().showTab(ui);
      }});
    windowButtonPane.getAddButton().addActionListener(new ActionListener(){
      @Override
      public void actionPerformed(ActionEvent e)
      {
        ClientUI ui = AddUI.createAddDialog(new APAddPane(), AccountingUtil.getString("APDetailUI.AddPayableWithoutPurchaseOrderReceiver"));
        MainUI.getInstance().showTab(ui);
      }});
  }

  /**
   * A null VO is stored but leaves the panes showing their previous contents.
   */
  public void setVO(AccountsPayableVO vo)
  {
    this.vo = vo;
    if (vo != null)
    {
      this.setTitle(vo.getApNumber() + "  " + AccountingUtil.getString("ARPaymentRunDetailUI.Properties")); 
      windowButtonPane.getLookUpPane().setLookupText(vo.getApNumber());
      generalPane.setVO(vo);
      commentPane.setBP(vo.getBp());
      commentPane.setComments(vo.getComments());
      commentPane.setPrivateNote(vo.getNotes());
      tablePane.setVO(vo);      
    }
  }
  
  /**
   * Switches the table to accounting info, relabels the button to offer the payable view, and
   * swaps listeners so the next click runs btnPayable_actionPerformed. invalidate marks the layout
   * for redoing.
   */
  void btnAccountingInfo_actionPerformed(ActionEvent e)
  {
    tablePane.showAccountingInfoPane();
    btnAccountingInfo.setText(AccountingUtil.getString("APDetailUI.Payable"));
    btnAccountingInfo.removeActionListener(accountingInfoAction);
    btnAccountingInfo.addActionListener(payableAction);
    this.invalidate();    
  }

  /**
   * Reverses btnAccountingInfo_actionPerformed so the button toggles between the two views
   * indefinitely.
   */
  void btnPayable_actionPerformed(ActionEvent e)
  {
    tablePane.showPayablePane();
    btnAccountingInfo.setText(AccountingUtil.getString("APDetailUI.AccountingInfo"));
    btnAccountingInfo.removeActionListener(payableAction);
    btnAccountingInfo.addActionListener(accountingInfoAction);
    this.invalidate();
  }

  /**
   * A null key refetches the memo currently held; any other key is cast to String and used as the
   * memo number. A non-null result replaces vo and is returned, while a null result keeps the old
   * vo. This method does not call setVO, so it does not refresh the panes.
   */
  public Object retrieveVO(Object key) throws ServerActionException
  {
    AccountsPayableVO temp;
    if (key == null)
    {
      temp = AccountingServerActionManager.getInstance().findDMByPk(vo.getApNumber());
    }
    else
    {
      temp = AccountingServerActionManager.getInstance().findDMByPk((String)key);
    }
    if (temp != null)
    {
      vo = temp;
      return vo;
    }
    return null;
  }

  /**
   * Lookup text is used unchanged as the key, which matches retrieveVO's cast to String.
   */
  public Object getLookUpPK(String text)
  {
    return text;
  }

  public ButtonPane getWindowButtonPane()
  {
    return windowButtonPane;
  }

  /**
   * Created on first request and reused afterwards.
   */
  public PrintSettingPane getConcretSettingPane()
  {
    if (settingPane == null)
    {
      settingPane = new DMPrintSettingPane(this);
    }
    return settingPane;
  }

  /**
   * Uses whatever settingPane currently holds; only getConcretSettingPane assigns it.
   */
  public TemplateGenerator getConcretGenerator()
  {
    return new DMPrintGenerator(settingPane);
  }
}
