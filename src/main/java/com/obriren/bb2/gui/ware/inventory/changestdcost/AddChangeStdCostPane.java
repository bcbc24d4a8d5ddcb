/*
 * Entry pane for creating a new standard-cost change worksheet from a comments text. add() sends a
 * new worksheet VO to the server and keeps the returned id. getFollowingUI then uses that id to
 * open the update screen for the created worksheet.
 */
package com.obriren.bb2.gui.ware.inventory.changestdcost;

import com.obriren.bb2.common.ChangeStdCostWorkSheetVO;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class AddChangeStdCostPane extends AddActionPane {
  private JTextArea txtComments = new JTextArea();
  /**
   * Id returned by the server for the created worksheet; it stays null until add() has run.
   */
  private Long ii = null;

  public AddChangeStdCostPane() {
    super();
    init();
  }

  private void init() {
    setLayout(new TableLayout());
    add(new JLabel(WareHouseUtil.getString("AddChangeStdCostPane.Comments"))); //$NON-NLS-1$
    add(new JScrollPane(txtComments));
    txtComments.setLineWrap(true);
    txtComments.setWrapStyleWord(true);
    txtComments.setRows(5);
  }

  public boolean add() throws Exception {
    ChangeStdCostWorkSheetVO result = new ChangeStdCostWorkSheetVO();
    result.setComments(txtComments.getText());
    ii = AccountingServerActionManager.getInstance().addChangeStdCostWorkSheet(result);
    return true;
  }

  public ClientUI getFollowingUI() throws Exception {
    if (ii != null) {
      // With no stored id there is no worksheet to continue with, so null is returned instead.
      return ChangeStdCostActionManager.createUpdateUI(this, ii);
    }
    return null;
  }
}
