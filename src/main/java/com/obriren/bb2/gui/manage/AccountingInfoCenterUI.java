/*
 * Shows an accounting information window: a scrolled panel around an AccountingInfoCenterPane,
 * with a help, refresh and close button bar below it. The constructor builds the layout once.
 * setVO hands a result object to the inner pane and then calls ClientUtil.setupWindow. retrieveVO
 * ignores its key and fetches a fresh AccountInfoCenterResult from the management server manager.
 */
package com.obriren.bb2.gui.manage;

import com.obriren.bb2.common.AccountInfoCenterResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.server.ManageServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class AccountingInfoCenterUI extends ClientUI implements DetailUI {
    
    private JPanel mainPane = new JPanel();
    private JPanel dataPane = new JPanel();
    private AccountingInfoCenterPane centerPane = new AccountingInfoCenterPane();
    private ButtonPane windowButtonPane;
  
    public AccountingInfoCenterUI() {
        init();
    }
    
    void init() {
        windowButtonPane = ButtonPaneFactory.createButtonPane("help,refresh|close");
        
        
        dataPane.setLayout(new BorderLayout());
        dataPane.add(centerPane, BorderLayout.CENTER);
        
        mainPane.setLayout(new BorderLayout());
        mainPane.setBorder(BorderFactory.createEmptyBorder(10,10,0,10));
        dataPane.setBorder(BorderFactory.createEmptyBorder(10,10,0,10));
        
        JScrollPane scrollPane = new JScrollPane(dataPane);
        // Wheel and arrow scrolling move in steps of 10 pixels instead of the scroll bar's default
        // small step.
        scrollPane.getVerticalScrollBar().setUnitIncrement(10);
        mainPane.add(scrollPane, BorderLayout.CENTER);
        
        add(windowButtonPane, BorderLayout.SOUTH);
        add(mainPane, BorderLayout.CENTER);
      setTitle(ManagementUtil.getString("ManagementHomePageAccountingPane.AccountinginfoBox"));
  
    }
  
  
  public void setVO(AccountInfoCenterResult vo) {
      centerPane.setVO(vo);
      // setupWindow runs only after the pane has its data, so the window is set up with its
      // content already filled in.
      ClientUtil.setupWindow(this);
  }
    
  public JPanel getCenterPane() {
    return centerPane;
  }
  
  /**
   * There is no lookup key for this window, so this always returns null.
   */
  public Object getLookUpPK(String text) {
    return null;
  }
  
  /**
   * The key is never used, so every call loads the same current result from the server.
   */
  public Object retrieveVO(Object key) throws ServerActionException {
    return ManageServerActionManager.getInstance().getAccountInfoCenterResult();
  }
    
}
