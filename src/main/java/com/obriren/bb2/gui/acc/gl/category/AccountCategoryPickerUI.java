/*
 * A modal dialog for choosing a balance-sheet category from an AccountCategoryTreeTable. OK is
 * enabled only while one element is selected. Pressing OK clears the canceled flag. Callers read
 * isCanceled and getSelectedCategory after the blocking setVisible returns.
 */
package com.obriren.bb2.gui.acc.gl.category;

import com.obriren.bb2.common.AccountsChartCategoryVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;

import java.awt.BorderLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import twaver.DataBoxSelectionEvent;
import twaver.DataBoxSelectionListener;
import twaver.Element;
import twaver.TDataBox;

public class AccountCategoryPickerUI extends JDialog {
  private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|ok,cancel");
  private AccountCategoryTreeTable table = new AccountCategoryTreeTable();
  /**
   * Starts as true, so closing the dialog without pressing OK counts as a cancel.
   */
  private boolean canceled = true;

  public AccountCategoryPickerUI(Window parent) {
     super(parent);
    init(parent);
    ClientUtil.setupWindow(this);
  }

  public boolean isCanceled() {
    return canceled;
  }
  
  /**
   * Returns a category only when the dialog was not canceled and exactly one element is selected;
   * otherwise it returns null.
   */
  public AccountsChartCategoryVO getSelectedCategory() {
    if (canceled)
      return null;
    TDataBox box = table.getDataBox();
    if (box.getSelectionModel().size() == 1) {
      Element element = (Element) box.getSelectionModel().firstElement();
      return (AccountsChartCategoryVO)element.getUserObject();
    }
    
    return null;
  }

  private void init(Window parent) {
    setTitle(CompanySettingsUtil.getString("AccountCategoryPickerUI.Title"));
    table.setEditable(false);
    try {
      // Only balance-sheet categories are loaded. If the call fails, the error is shown and the
      // table stays empty.
      Collection<AccountsChartCategoryVO> categories = AccountingServerActionManager.getInstance().
          findAccountsChartCategoryForBalanceSheetByCategoryName("", 0, Integer.MAX_VALUE);
      table.installData(categories);
    } catch (ServerActionException ex) {
      ClientUtil.showException(parent, ex);
    }
    // Making the dialog modal makes setVisible block the caller until it closes, which
    // AccountCategoryPickPane.pick relies on.
    setModal(true);
    setSize(900, 650);
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    buttonPane.getOkButton().setEnabled(false);
    JPanel centerPane = new JPanel(new BorderLayout());
    centerPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
    centerPane.add(new JScrollPane(table), BorderLayout.CENTER);
    add(centerPane, BorderLayout.CENTER);
    add(buttonPane, BorderLayout.SOUTH);
    buttonPane.getCancelButton().addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        canceled = true;
      }
    });
    table.getDataBox().getSelectionModel().addDataBoxSelectionListener(new DataBoxSelectionListener() {
      public void selectionChanged(DataBoxSelectionEvent dataBoxSelectionEvent) {
        // OK is enabled only when at most one element is selected and firstElement returns a
        // non-null element. Every other case disables it.
        boolean moreThanOneSelected = table.getDataBox().getSelectionModel().size() > 1;
        if (!moreThanOneSelected) {
          Element element = (Element) table.getDataBox().getSelectionModel().firstElement();
          if (element != null) {
            buttonPane.getOkButton().setEnabled(true);
            return;
          }
        }
        buttonPane.getOkButton().setEnabled(false);
      }
    });
    buttonPane.getOkButton().addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        canceled = false;
      }
    });
  }

}
