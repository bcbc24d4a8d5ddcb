/*
 * Opens bill-of-materials screens from a bill key. Each static show method fetches one result
 * object from the engineering server action manager. A null result is reported as a missing bill
 * through EngineeringUtil; otherwise the result is wrapped in a new UI that is shown as a tab in
 * the main window. Server failures are caught and shown against the given parent component rather
 * than thrown. The update path builds a multi-step wizard whose finish action saves the bill and
 * reloads it for the detail view, and the instance methods plug these helpers into the list UI's
 * add, detail and edit hooks.
 */
package com.obriren.bb2.gui.eng.bom;

import com.obriren.bb2.common.BillDetailCostResult;
import com.obriren.bb2.common.BillOnHandWithPartInfoResult;
import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.common.BillSalesResult;
import com.obriren.bb2.common.BillSalesXResult;
import com.obriren.bb2.common.BillVO;
import com.obriren.bb2.common.BillWithPartInfoResult;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.sales.so.SalesBOMUI;
import com.obriren.bb2.gui.sales.so.SalesPartListUI;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.AbstractFinishAction;
import com.obriren.bb2.gui.swing.UpdateFinishAction;
import com.obriren.bb2.gui.swing.UpdatePane;
import com.obriren.bb2.gui.swing.UpdateUIFactory;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.Vector;

public class BomActionManager extends AbstractActionManager {
  public BomActionManager(BomListUI listUI) {
    super(listUI);
  }

  @Override
  protected void deleteVO(Object vo) throws ServerActionException {

  }

  @Override
  protected ClientUI getAddUI() {
    return AddUI.createAddDialog(new AddBomPane(),
        EngineeringUtil.getString("BomActionManager.AddNewBOM"));
  }

  @Override
  protected ClientUI getDetailUI(Object vo) {
    // List rows are BillWithPartInfoResult objects, but only their bill key is used, so the detail
    // screen is reloaded from the server rather than built from the row.
    BillWithPartInfoResult info = (BillWithPartInfoResult) vo;
    return showBomDetail(getListUI(), info.getBillPk());
  }

  @Override
  protected ClientUI getEditUI(Object vo) {
    BillWithPartInfoResult info = (BillWithPartInfoResult) vo;
    return createUpdateUI(getListUI(), info.getBillPk());
  }

  /**
   * Get whether the bill is existent in DB.
   *
   * @param pk BillPK
   * @return true if the bill is existent
   */
  public static boolean isBomExistent(BillPK pk) {
    boolean existent = false;
    try {
      // A server failure is shown to the user and then reported as false, so callers cannot tell
      // an error from a missing bill.
      existent = EngServerActionManager.getInstance().isBillExistent(pk);
    } catch (ServerActionException se) {
      ClientUtil.showException(se);
    }
    return existent;
  }

  public static ClientUI showBomDetail(Component parent, BillPK pk) {
    // Defaults to the plain view, with the PFEP flag off.
    return showBomDetail(parent, pk, false);
  }

  public static ClientUI showBomDetail(Component parent, BillPK pk, boolean showPfep) {
    // A null key opens nothing and shows no message.
    if (pk == null) {
      return null;
    }
    try {
      BillWithPartInfoResult bom = EngServerActionManager.getInstance()
          .getBillWithPartInfoByBillPk(pk,
          ClientContext.getLanguageCode());
      if (bom == null) {
        // bom does not exist
        EngineeringUtil.showBomNotExist(parent, pk);
        return null;

      } else {
        BomUI ui = new BomUI();
        // The PFEP flag travels with the data into BomUI.
        ui.setVO(new BomUI.BomUIData(bom, showPfep));
        MainUI.getInstance().showTab(ui);
        return ui;
      }
    } catch (ServerActionException se) {
      ClientUtil.showException(parent, se);
    }
    // Reached only after a server failure has already been shown.
    return null;
  }

  public static void showBomOnHand(Component parent, BillPK pk) {
    try {
      BillOnHandWithPartInfoResult vo = EngServerActionManager.getInstance().
          getBillOnHandWithPartInfoResultByBillPk(pk,
          ClientContext.getLanguageCode());
      if (vo == null) {
        EngineeringUtil.showBomNotExist(parent, pk);
        return;
      }

      BomOnhandUI ui = new BomOnhandUI();
      ui.setVO(new BomOnhandUI.BomOnhandUIData(vo));
      MainUI.getInstance().showTab(ui);

    } catch (ServerActionException e) {
      ClientUtil.showException(parent, e);
    }
  }

  /**
   * Loads the same on-hand result as showBomOnHand but presents it in the shortage view.
   */
  public static void showBomShortage(Component parent, BillPK pk) {
    try {
      BillOnHandWithPartInfoResult vo = EngServerActionManager.getInstance().
          getBillOnHandWithPartInfoResultByBillPk(pk,
          ClientContext.getLanguageCode());
      if (vo == null) {
        EngineeringUtil.showBomNotExist(parent, pk);
        return;
      }

      BomShortageUI ui = new BomShortageUI();
      ui.setVO(new BomShortageUI.BomShortageUIData(vo));
      MainUI.getInstance().showTab(ui);
    } catch (ServerActionException e) {
      ClientUtil.showException(parent, e);
    }
  }

  public static void showSalesPartList(Component parent, BillPK pk) {
    try {
      // Fetched without a language code, unlike the other views here.
      BillSalesResult vo = EngServerActionManager.getInstance().
          getBillSalesResult(pk);
      if (vo == null) {
        EngineeringUtil.showBomNotExist(parent, pk);
        return;
      }
      SalesPartListUI ui = new SalesPartListUI();
      ui.setVO(vo);
      MainUI.getInstance().showTab(ui);

    } catch (ServerActionException e) {
      ClientUtil.showException(parent, e);
    }
  }

  public static void showBOMbyCost(Component parent, BillPK pk) {
    try {
      BillDetailCostResult vo = EngServerActionManager.getInstance().
          getBillDetailCostResult(pk,ClientContext.getLanguageCode());
      if (vo == null) {
        EngineeringUtil.showBomNotExist(parent, pk);
        return;
      }
      BomCostUI ui = new BomCostUI();
      ui.setVO(vo);
      MainUI.getInstance().showTab(ui);

    } catch (ServerActionException e) {
      ClientUtil.showException(parent, e);
    }
  }

  public static ClientUI showSalesBOMUI(Component parent, BillPK pk) {
    try {
      BillSalesXResult result = EngServerActionManager.getInstance().
          getBillSalesXResult(pk, ClientContext.getLanguageCode());
      if (result == null) {
        EngineeringUtil.showBomNotExist(parent, pk);
        return null;
      }

      SalesBOMUI ui = new SalesBOMUI();
      ui.setVO(result);
      MainUI.getInstance().showTab(ui);
      return ui;

    } catch (ServerActionException e) {
      ClientUtil.showException(parent, e);
    }
    return null;
  }

  public static ClientUI createUpdateUI(Component parent, BillPK pk) {
    // Edits an existing bill without the manufacturing setup step; the three-argument form chooses
    // add versus edit, and createUpdateBomPfepUI edits with the extra step.
    return createUpdateUI(parent, pk, false);
  }

  public static ClientUI createUpdateUI(Component parent, BillPK pk, boolean isAdd) {
    return createUpdateUI(parent, pk, isAdd, false);
  }

  public static ClientUI createUpdateBomPfepUI(Component parent, BillPK pk) {
    return createUpdateUI(parent, pk, false, true);
  }

  private static ClientUI createUpdateUI(Component parent, BillPK pk, boolean isAdd,
      boolean showPfep) {
    // Panes are added in wizard order: general, item table, then the optional manufacturing setup
    // pane.
    Vector<Object> steps = new Vector<Object>();
    UpdateFinishAction finishAction = null;
    try {
      // set up bill vo
      BillVO vo = null;
      // For an add, an empty BillVO carrying only the key is used and nothing is read from the
      // server; for an edit, the stored bill is loaded.
      if (isAdd) {
        vo = new BillVO();
        vo.setPk(pk);
      } else {
        vo = EngServerActionManager.getInstance().getBill(pk);
      }

      // get bill with part info
      BillWithPartInfoResult result = EngServerActionManager.getInstance().
          getBillWithPartInfoByBillPk(vo.getPk(),
          ClientContext.getLanguageCode());

      // set up steps
      steps.add(new UWBomGeneralPane(vo));

      // Kept in a variable because its button pane is later attached below the wizard's scroll
      // area; the part-info result is used only by the setup pane added when showPfep is true.
      UWBomItemTablePane tableItemPane = new UWBomItemTablePane(vo, showPfep);
      steps.add(tableItemPane);

      if (showPfep) {
        steps.add(new UWBomSetUpMfgPane(result, vo));
      }
      // set up finish action
      finishAction = new AbstractFinishAction(vo, parent) {
        @Override
        public Object submitToServer() throws Exception {
          BillVO billVO = (BillVO) this.vo;
          // In add mode a bill with no items is never sent to the server, while in edit mode the
          // update is sent regardless of item count.
          if (isAdd && billVO.getBillItem() != null &&
              !billVO.getBillItem().isEmpty()) {
            EngServerActionManager.getInstance().addBill(billVO);
          } else if (!isAdd) {
            EngServerActionManager.getInstance().updateBill( (BillVO) this.vo);
          }
          // refresh bill
          BillWithPartInfoResult result = EngServerActionManager.getInstance().
              getBillWithPartInfoByBillPk( ( (BillVO) this.vo).getPk(),
              ClientContext.getLanguageCode());
          // If the bill cannot be read back, such as an added bill with no items that was never
          // saved, the part with the same number and type is opened instead and null is returned.
          if (result == null) {
            // show part
            PartActionManager.showPart(parent, new PartPK(pk.getBillNumber(),
                pk.getBillType()));
            return null;
          } else {
            // The returned data has the same shape showBomDetail gives BomUI, so the PFEP flag is
            // kept.
            return new BomUI.BomUIData(result, showPfep);
          }
        }

        @Override
        public ClientUI getDetailUI() throws Exception {
          BillVO billVO = (BillVO) this.vo;
          // No detail screen is given for a bill without items, matching the case where
          // submitToServer opens the part instead.
          if (billVO.getBillItem() == null || billVO.getBillItem().isEmpty()) {
            return null;
          } else {
            return new BomUI();
          }
        }
      };

      // create ui and show
      String title = "";
      // The title chooses add, update or manufacturing-update text, and the bill number is
      // appended after a space.
      if (isAdd) {
        title = EngineeringUtil.getString("BomActionManager.AddNewBOM");
      } else {
        if (!showPfep) {
          title = EngineeringUtil.getString("BomActionManager.UpdateBOM");
        } else {
          title = EngineeringUtil.getString("BomActionManager.UpdateManufacturingBOM");
        }
      }
      UpdatePane updateUI = (UpdatePane) UpdateUIFactory.createUpdateUI(title+" "+pk.getBillNumber(), steps,
          finishAction);
      // The item table's own buttons are placed at the south of the scroll pane's parent
      // container, which keeps them outside the scrolled area; this relies on the factory
      // returning an UpdatePane.
      updateUI.getScrollPane().getParent().add(tableItemPane.buttonPane,
          BorderLayout.SOUTH);

      return updateUI;
    } catch (ServerActionException se) {
      ClientUtil.showException(parent, se);
    }
    // Null when any server call failed; the error has already been shown.
    return null;
  }
}
