/*
 * Add pane for a new purchase order boilerplate. add validates the ID, asks the purchasing server
 * whether it already exists, then sends a new record built from the field panel and keeps the
 * record the server returns. getFollowingUI uses that kept record to open the boilerplate screen
 * and returns null itself.
 */
package com.obriren.bb2.gui.pur.bp;

import com.obriren.bb2.common.PurchaseOrderBoilerplateVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;

public class PBAddPane extends AddActionPane {
  TableLayout flowLayout1 = new TableLayout();

  PurchaseOrderBoilerplateVO vo = null;

  BorderLayout borderLayout1 = new BorderLayout();

  BPConnPanel con = new BPConnPanel();

  public PBAddPane() {
    init();

  }

  @Override
  public boolean add() {
    ClientUtil.trimWindowTextFields(this);

    String id = this.con.txtID.getText().trim();

    if (id.equals("")) {
      CommonUI.showMessage(this, PurchasingUtil.getString("PBAddPane.BoilerPlateIDRequired"));

      con.txtID.requestFocus();

      return false;
    }

    // [a-zA-Z_0-9] 相当于 \w
    if (!id.matches("\\w{1,3}")) {
        CommonUI.showMessage(this, PurchasingUtil.getString("PBAddPane.InvalidInput"));

        con.txtID.requestFocus();

        return false;
    }


    // A duplicate ID returns false before anything is sent; if the existence check itself throws,
    // the error is shown and the add still goes on.
    try {
        boolean isExist = PurchasingServerActionManager.getInstance()
                .isPurchaseOrderBoilerplateExist(id);
        if (isExist) {
          CommonUI.showMessage(this, PurchasingUtil.getString(
              "BoilerplateHomePage.thisPOBoilerplateIDisExist"));
          return false;
        }
      } catch (ServerActionException e) { ClientUtil.showException(e);}

    PurchaseOrderBoilerplateVO temVo = new PurchaseOrderBoilerplateVO();

    temVo.setBoilerplateId(id);
    temVo.setDescription(con.txtDescription.getText());
    temVo.setPoBoilerplate(con.txtPO.getText());

    try {

          PurchasingServerActionManager.getInstance()
              .isPurchaseOrderBoilerplateExist(id);

          // vo is set from the server's answer; a null answer returns false and leaves
          // getFollowingUI with nothing to open.
          vo = PurchasingServerActionManager.getInstance()
              .addPurchaseOrderBP(temVo);

          if (vo == null) {
            return false;
          }

          BPActionManager.clearCache();

          return true;

        }
        catch (ServerActionException ex) {
          ClientUtil.showException(ex);
          return false;
        }

  }

  @Override
  public ClientUI getFollowingUI() throws Exception {

    // vo stays null unless add got a record back, so nothing opens after a failed add.
    if (vo != null) {
      BPActionManager.showBpUI(this, vo.getBoilerplateId());
    }

    return null;
  }

  private void init() {

    this.setLayout(borderLayout1);

    // Marks the panel's three labels as required.
    ClientUtil.setRequisiteLabel(con.jLabel1);
    ClientUtil.setRequisiteLabel(con.jLabel2);
    ClientUtil.setRequisiteLabel(con.jLabel3);

    this.add(con, BorderLayout.CENTER);

  }
}
