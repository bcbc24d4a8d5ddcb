/*
 * Connects the asset type list to add, detail, edit and delete actions, each backed by the
 * accounting server manager. List actions receive the selected AssetTypeVO itself as the "pk".
 * showDetailUI loads an asset type by id and opens it in a main window tab. createUpdateUI builds
 * a one-step update wizard whose finish action saves the VO and then reloads it from the server.
 */
package com.obriren.bb2.gui.acc.asset;

import com.obriren.bb2.common.AssetTypeVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.AbstractFinishAction;
import com.obriren.bb2.gui.swing.UpdateFinishAction;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.UpdateUIFactory;

import java.awt.Component;
import java.util.Vector;

public class AssetTypeActionmanager extends AbstractActionManager {

  public AssetTypeActionmanager(AssetTypeListUI ui) {
    super(ui);
  }

  protected ClientUI getAddUI() {
    return AddUI.createAddDialog(new AddAssetTyepPane(), AccountingUtil
        .getString("AddAssetTyepPane.2AddAssetType"));
  }

  protected void deleteVO(Object vo) throws ServerActionException {
    // Deletion goes by id, so only the VO's id matters here.
    AccountingServerActionManager.getInstance().deleteAssetType(
        ((AssetTypeVO) vo).getId());
  }

  /**
   * The argument is the VO itself, not a key; it is passed straight to the detail screen.
   */
  protected ClientUI getDetailUI(Object pk) {
    AssetTypeUI csui = new AssetTypeUI();
    csui.setVO((AssetTypeVO) pk);
    return csui;
  }

  protected ClientUI getEditUI(Object pk) {
    return createUpdateUI(getListUI(), (AssetTypeVO) pk);
  }

  /**
   * Every asset type is reported as deletable; any refusal would have to come from the server
   * call.
   */
  protected boolean isDeletable() {
    return true;
  }

  /**
   * Show assettype detail UI
   * 
   * @param comp
   * @param ii asset type id
   */
  public static void showDetailUI(Component comp, String ii) {
    try {
      AssetTypeVO vo = AccountingServerActionManager.getInstance()
          .getAssetType(ii);
      // A null result shows the no-data message instead of an empty tab. Server exceptions are
      // reported to the user and not rethrown.
      if (vo == null) {
        CommonUI.showNoData(comp);
      } else {
        AssetTypeUI csui = new AssetTypeUI();
        csui.setVO(vo);
        MainUI.getInstance().showTab(csui);
      }
    } catch (ServerActionException ex) {
      ClientUtil.showException(ex);
    }
  }

  /**
   * Create the update UI for an asset type
   * 
   * @param parent
   * @param vo
   * @return ClientUI
   */
  public static ClientUI createUpdateUI(Component parent, AssetTypeVO vo) {
    Vector<UpdateStep> steps = new Vector<UpdateStep>();
    UWAssetTypeUI pane = new UWAssetTypeUI(vo);
    steps.add(pane);
    // The finish action holds the VO, and the single UWAssetTypeUI step works on that same object.
    UpdateFinishAction action = new AbstractFinishAction(vo, parent) {
      @Override
      public Object submitToServer() throws ServerActionException {
        AccountingServerActionManager.getInstance().updateAssetType(
            (AssetTypeVO) this.vo);
        // Reloading by id after the update lets the returned detail reflect what the server
        // stored.
        return AccountingServerActionManager.getInstance().getAssetType(
            ((AssetTypeVO) this.vo).getId());
      }

      @Override
      public ClientUI getDetailUI() {
        return new AssetTypeUI();
      }
    };
    return UpdateUIFactory.createUpdateUI(AccountingUtil
        .getString("UWAssetTypeUI.UpdateAssetType"), steps, action);
  }
}
