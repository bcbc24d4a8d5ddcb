/*
 * Modal dialog for adding or editing one item of a standard-cost change worksheet. The embedded
 * general pane stores the same item VO object this dialog holds. When OK is pressed, the pane's
 * getVO validates the input and writes the new cost into that shared object. okAction then sends
 * it to the server as an add or an update, depending on isAdd, and refreshes the owning worksheet
 * view.
 */
package com.obriren.bb2.gui.ware.inventory.changestdcost;

import com.obriren.bb2.common.ChangeStdCostWorkSheetItemVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.WindowConstants;

public class AddChangeStdCostItemUI extends JDialog {

  private ChangeStdCostItemGeneralPane generalPane = null;
  /**
   * Package-visible because the general pane enables and disables its OK button. As a field
   * initializer it exists before the constructor body calls generalPane.setVO, which already
   * reaches for it.
   */
  ButtonPane buttonPane = ButtonPaneFactory.createStandardEditWithoutCloseUIButtonPane();
  private ChangeStdCostUI parent = null;
  private boolean isAdd = true;
  private ChangeStdCostWorkSheetItemVO vo = null;

  public AddChangeStdCostItemUI(ChangeStdCostUI parent, boolean isAdd, ChangeStdCostWorkSheetItemVO vo) {
    super(ClientUtil.getWindowForComponent(parent));
    this.parent = parent;
    this.isAdd = isAdd;
    this.vo = vo;
    this.generalPane = new ChangeStdCostItemGeneralPane(this, isAdd);
    // In add mode this leaves OK disabled until the user picks a part.
    this.generalPane.setVO(vo, isAdd);
    setModal(true);
    init();
    pack();
    setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    ClientUtil.setupWindow(this);
  }

  private void init() {
    generalPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
    setLayout(new BorderLayout());
    add(generalPane);
    add(buttonPane, BorderLayout.SOUTH);
    buttonPane.getOkButton().addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        okAction();
      }
    });
    if (isAdd) {
      setTitle(WareHouseUtil.getString("AddChangeStdCostItemUI.AddItem")); //$NON-NLS-1$
    } else {
      setTitle(WareHouseUtil.getString("AddChangeStdCostItemUI.UpdateItem")); //$NON-NLS-1$
    }
  }

  private void okAction() {
    // getVO returns false after showing its own message, so the dialog simply stays open.
    if (!generalPane.getVO()) {
      return;
    }
    try {
      if (isAdd) {
        AccountingServerActionManager.getInstance().addChangeStdCostWorkSheetItem(vo);
      } else {
        AccountingServerActionManager.getInstance().updateChangeStdCostWorkSheetItem(vo);
      }
      // Disposing happens only after the server call succeeds; on a ServerActionException the
      // dialog remains for correction.
      dispose();
      parent.refresh();
    } catch (ServerActionException e) {
      ClientUtil.showException(this, e);
    }
  }
}
