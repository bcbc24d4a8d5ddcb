/*
 * Opens, edits and deletes part discount records for the sales order screens, fetching each record
 * from the sales server by its key of discount code and customer type. The list screen calls the
 * protected hooks. The static helpers are shared by the add pane, the general pane and the detail
 * screen. Server failures in the static helpers are shown to the user against the given parent
 * component instead of being thrown, so callers get false or null.
 */
package com.obriren.bb2.gui.sales.so.discount;

import com.obriren.bb2.common.PartDiscountPK;
import com.obriren.bb2.common.PartDiscountVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.AbstractFinishAction;
import com.obriren.bb2.gui.swing.UpdateFinishAction;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.UpdateUIFactory;

import java.awt.Component;
import java.util.Vector;

public class SalesOrderDiscountActionManager extends AbstractActionManager {

  public SalesOrderDiscountActionManager(SalesOrderDiscountListUI listUI) {
    super(listUI);

  }

  protected ClientUI getAddUI() {
    return AddUI.createAddDialog(new SalesOrderDiscountAddPane(),SalesUtil
        .getString("SalesOrderDiscountActionManager.2AddPartDiscount"));
  }

  /**
   * The row object handed over by the list is only used for its key; the record is re-read from
   * the server so the detail screen shows current values.
   */
  protected ClientUI getDetailUI(Object vo) throws ServerActionException {

    SalesOrderDiscountUI discountUI = new SalesOrderDiscountUI();
    PartDiscountVO vo1 = (PartDiscountVO) vo;
    PartDiscountVO fullVO = SalesServerActionManager.getInstance()
        .getPartDiscountVOByPk(vo1.getPk());
    discountUI.setVO(fullVO);
    return discountUI;
  }

  /**
   * Edit reuses the static update wizard builder with the list screen as parent, so a failed
   * lookup shows its error there and returns null.
   */
  protected ClientUI getEditUI(Object vo) throws ServerActionException {

    return showSalesOrderPartDiscountUpdateUI(getListUI(), ((PartDiscountVO) vo)
        .getPk());
  }

  protected void deleteVO(Object vo) throws ServerActionException {
    SalesServerActionManager.getInstance().deletePartDiscount((PartDiscountVO) vo);
  }

  protected boolean isDeletable() {
    return true;
  }

  /**
   * Returns false both when no record has the key and when the lookup fails; in the failure case
   * the error dialog is shown first, so callers cannot tell the two apart.
   */
  public static boolean isPartDiscountExist(Component parent,PartDiscountPK pk) {
    boolean isExist = false;
    try {
      PartDiscountVO vo = SalesServerActionManager.getInstance()
          .getPartDiscountVOByPk(pk);
      if (vo != null) {
        isExist = true;
      }else{
        isExist = false;
      }
    } catch (ServerActionException e) {
      ClientUtil.showException(parent, e);
    }
    return isExist;
  }

  /**
   * Opens the detail screen for the key in a new main window tab; on a failed lookup only the
   * error is shown and no tab opens.
   */
  public static void showSalesOrderPartDiscountUI(Component parent,
      PartDiscountPK pk) {
    try {

      SalesOrderDiscountUI discountUI = new SalesOrderDiscountUI();
      PartDiscountVO vo = SalesServerActionManager.getInstance()
          .getPartDiscountVOByPk(pk);
      discountUI.setVO(vo);
      MainUI.getInstance().showTab(discountUI);

    } catch (ServerActionException ex1) {
      ClientUtil.showException(parent, ex1);
    }

  }

  /**
   * Builds a one-step update wizard for the record with this key. On submit the edited object is
   * sent to the server and the record is then read back by the same key, so the result reflects
   * what the server stored. Returns null after showing the error if the initial lookup fails, and
   * the detail screen's edit button checks for that null.
   */
  public static ClientUI showSalesOrderPartDiscountUpdateUI(
      Component parent, final PartDiscountPK pk) {
    try {
      PartDiscountVO vo = SalesServerActionManager.getInstance()
          .getPartDiscountVOByPk(pk);

      Vector<UpdateStep> steps = new Vector<UpdateStep>();

      UpdateStep generalStep = new UWSalesOrderDiscountPane(vo);
      steps.addElement(generalStep);

      UpdateFinishAction finishAction = new AbstractFinishAction(vo,parent) {
        @Override
        public Object submitToServer() throws ServerActionException {
          SalesServerActionManager.getInstance().updatePartDiscount((PartDiscountVO) this.vo);
          return SalesServerActionManager.getInstance().getPartDiscountVOByPk(pk);
        }

        @Override
        public ClientUI getDetailUI() {
          return new SalesOrderDiscountUI();
        }
      };

      // The title is the localized prefix followed by the code, a comma, the customer type and a
      // closing double quote, so code A with type X appends A,X".
      ClientUI ui = UpdateUIFactory.createUpdateUI(SalesUtil
          .getString("SalesOrderDiscountActionManager.UpdateDiscountCode")+pk.getDCode()+","+pk.getCustomerType()+"\"", steps,
          finishAction);
      return ui;

    } catch (ServerActionException ex1) {
      ClientUtil.showException(parent, ex1);
    }
    return null;
  }

}
