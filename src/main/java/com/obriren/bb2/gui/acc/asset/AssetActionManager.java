/*
 * Supplies the asset list screen with its asset dialogs and server calls. Detail and edit views
 * are built from an AssetVO, and the edit view re-reads the asset from the accounting server by
 * asset number. Deletion is passed to that server, and adding goes through an add dialog wrapped
 * around AssetAddPane. Two static helpers let other screens open one asset in a main-window tab or
 * load every asset type.
 */
package com.obriren.bb2.gui.acc.asset;

import com.obriren.bb2.common.AssetTypeVO;
import com.obriren.bb2.common.AssetVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.AccountingServerActionManager;

import java.awt.Component;
import java.util.Collection;

public class AssetActionManager extends AbstractActionManager {
    //~ Constructors ---------------------------------------------------------------------------------------------------

    /**
     * Creates a new AssetActionManager object.
     */
    AssetActionManager(AssetListUI assetListUI) {
        super(assetListUI);
    }

    //~ Methods --------------------------------------------------------------------------------------------------------

    /*
     * (non-Javadoc)
     *
     * @see
     * com.obriren.bb2.gui.base.AbstractActionManager#getDetailUI(java.lang.Object)
     */
    @Override
    public ClientUI getDetailUI(Object vo) {
        AssetVO vo1 = (AssetVO) vo;

        // A null or blank asset number yields no detail view, so nothing opens for a row without a
        // key.
        if ((vo1.getAssetNumber() == null) || vo1.getAssetNumber().equals("")) {
            return null;
        }

        AssetUI assetUI = new AssetUI();
        assetUI.setVO(vo1);

        return assetUI;
    }

    @Override
    public ClientUI getAddUI() {
        return AddUI.createAddDialog(new AssetAddPane(),
            AccountingUtil.getString("AssetActionManager.2AddAsset"));
    }

    @Override
    protected ClientUI getEditUI(Object vo) throws ServerActionException {
        AssetVO vo1 = (AssetVO) vo;

        if ((vo1.getAssetNumber() == null) || vo1.getAssetNumber().equals("")) {
            return null;
        }

        // The edit view gets a fresh copy read by primary key rather than the row object passed
        // in, so editing starts from the server's current state.
        vo1 = AccountingServerActionManager.getInstance().findAssetByPk(vo1.getAssetNumber());

        return new AssetUpdateUI(vo1);
    }

    @Override
    protected void deleteVO(Object vo) throws ServerActionException {
        AccountingServerActionManager.getInstance().deleteAsset((AssetVO) vo);
    }

    public static void showAsset(Component referer, String assetNumber) {

        try {
            AssetVO assetVO = AccountingServerActionManager.getInstance().findAssetByPk(assetNumber);

            // An asset number with no matching asset shows the no-data notice instead of opening
            // an empty tab.
            if (assetVO == null) {
                CommonUI.showNoData(referer);

                return;
            }

            AssetUI assetUI = new AssetUI();
            assetUI.setVO(assetVO);
            MainUI.getInstance().showTab(assetUI);

        } catch (ServerActionException se) {
            ClientUtil.showException(referer, se);
        }
    }

    public static Collection<AssetTypeVO> findAllAssetTypes() {
        Collection<AssetTypeVO> list = null;

        try {
            // The range 0 to Integer.MAX_VALUE asks for the whole list in one call. On a server
            // error the message is shown and null is returned, so callers must handle null.
            list = AccountingServerActionManager.getInstance().findAllAssetTypes(0, Integer.MAX_VALUE);
        } catch (ServerActionException se) {
            ClientUtil.showException(se);
        }

        return list;
    }

}
