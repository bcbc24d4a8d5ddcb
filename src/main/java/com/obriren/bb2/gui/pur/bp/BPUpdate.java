/*
 * Edit window for an existing purchase order boilerplate. The caller loads a record through setVO,
 * and the OK button runs UpdateBP, which copies the fields back into that same record and sends it
 * to the purchasing server. On success it clears the boilerplate cache and opens a BPDetailUI tab
 * for the saved record.
 */
package com.obriren.bb2.gui.pur.bp;

import com.obriren.bb2.common.PurchaseOrderBoilerplateVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class BPUpdate extends ClientUI {
  BPConnPanel con = null;

  boolean isEdit = false;

  BorderLayout borderLayout1 = new BorderLayout();

  ButtonPane windowButtonPane = ButtonPaneFactory
      .createStandardEditUIButtonPane();

  /**
   * The flag is passed straight to the field panel; a failure while building is shown in a dialog
   * instead of being thrown to the caller.
   */
  public BPUpdate(boolean is) {
    super(PurchasingUtil.getString("BPUpdate.BPUpdate"));

    try {
      con = new BPConnPanel(is);

      init();
      ClientUtil.setupWindow(this);

      ClientUtil.setUpdateHighlightBorder(this);
    }
    catch (Exception e) {
      ClientUtil.showException(e);
    }

  }

  /**
   * Call this before UpdateBP, because UpdateBP writes into con.vo, the record set here; a null
   * record fails on its first getter.
   */
  public void setVO(PurchaseOrderBoilerplateVO vo) {
    con.vo = vo;

    con.txtID.setText(con.vo.getBoilerplateId());
    con.txtDescription.setText(con.vo.getDescription());
    con.txtPO.setText(con.vo.getPoBoilerplate());

  }

  private void init() {

    setLayout(borderLayout1);

    add(con, BorderLayout.CENTER);

    add(windowButtonPane, BorderLayout.SOUTH);

    windowButtonPane.getOkButton().addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {

        if (UpdateBP()) {
          BPDetailUI detailshow = new BPDetailUI(false);
          detailshow.setVO(con.vo);
          MainUI.getInstance().showTab(detailshow);
        }

      }
    });

  }

  public boolean UpdateBP() {
    ClientUtil.trimWindowTextFields(this);

    String id = con.txtID.getText().trim();

    con.vo.setBoilerplateId(id);
    con.vo.setDescription(con.txtDescription.getText());
    con.vo.setPoBoilerplate(con.txtPO.getText());

    // Returns true only when the server call completes; a ServerActionException is shown and
    // yields false, so the OK handler opens no detail tab.
    try {
      PurchasingServerActionManager.getInstance().updatePurchaseOrderBP(
          con.vo);

      if (con.vo == null) {
        return false;
      }

      this.setVO(con.vo);

      // Cleared only after a successful save; a failed update leaves the cache untouched.
      BPActionManager.clearCache();

      return true;
    }
    catch (ServerActionException ex) {
      ClientUtil.showException(ex);
      return false;
    }

  }

}
