/*
 * Action manager for purchase order boilerplate lists. It builds the add, detail and edit screens,
 * deletes records on the server and offers static lookups. A static map of boilerplates keyed by
 * ID is shared by all callers. getAllBP fills it on first use, and clearCache empties it after a
 * delete or when MainUIActionManager invokes the registered method.
 */
package com.obriren.bb2.gui.pur.bp;

import com.obriren.bb2.common.PurchaseOrderBoilerplateVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.main.MainUIActionManager;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;

import java.awt.Component;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

/**
 * 订单样板管理接口。
 */

public class BPActionManager extends AbstractActionManager {

    /**
     * Null means not loaded; getAllBP treats any non-null map as current.
     */
    protected static HashMap<String, PurchaseOrderBoilerplateVO> cache;

    static {
        // Registers this class and the method name so the static cache can be cleared from
        // outside; the cache starts empty as null.
        MainUIActionManager.registerCache(BPActionManager.class, "clearCache");
        cache = null;
    }

    public BPActionManager(BPListUI ui) {
        super(ui);
    }

    @Override
    protected ClientUI getAddUI() {
        return AddUI.createAddDialog(new PBAddPane(),
                PurchasingUtil.getString("BPDetailUI.AddBoilerplate"));
    }

    @Override
    protected ClientUI getDetailUI(Object vo) {
        // Detail screens open read-only (false), while edit screens open in edit mode (true).
        BPDetailUI ui = new BPDetailUI(false);
        ui.setVO((PurchaseOrderBoilerplateVO) vo);
        return ui;
    }

    @Override
    protected ClientUI getEditUI(Object vo) {
        BPUpdate ui = new BPUpdate(true);
        ui.setVO((PurchaseOrderBoilerplateVO) vo);
        return ui;
    }

    public static void showBpUI(Component parent, String id) {
        try {
            // Shows a no-data message for an unknown ID. On a server error it prints the trace and
            // shows the error; otherwise it opens a read-only tab.
            PurchaseOrderBoilerplateVO vo = PurchasingServerActionManager.getInstance().getPurchaseOrderBPByPk(id);
            if (vo == null) {
                CommonUI.showNoData(parent);
                return;
            }
            BPDetailUI ui = new BPDetailUI(false);
            ui.setVO(vo);
            MainUI.getInstance().showTab(ui);
        } catch (ServerActionException ex) {
            ex.printStackTrace();
            CommonUI.showException(parent, ex);
        }
    }

    /** 获取所有订单样板（按样板ID缓存） */
    public static HashMap getAllBP(boolean isPO) {
        try {
            // A filled cache is returned for either isPO value, so the first successful call
            // decides which server source fills it until it is cleared.
            if (cache != null) return cache;
            Collection result = null;
            if (isPO) {
                result = PurchasingServerActionManager.getInstance().findAllPurchaseOrderBP(0, Integer.MAX_VALUE);
            } else {
                result = ManServerActionManager.getInstance().findAllPurchaseOrderBP(0, Integer.MAX_VALUE);
            }
            // An empty or null result returns null and leaves the cache null, so the next call
            // queries the server again.
            if (result != null && result.size() > 0) {
                cache = new HashMap<String, PurchaseOrderBoilerplateVO>();
                Iterator it = result.iterator();
                while (it.hasNext()) {
                    PurchaseOrderBoilerplateVO vo = (PurchaseOrderBoilerplateVO) it.next();
                    cache.put(vo.getBoilerplateId(), vo);
                }
                return cache;
            } else {
                return null;
            }
        } catch (ServerActionException e) {
            ClientUtil.showException(e);
            return null;
        }

    }

    public static void clearCache() {
        cache = null;
    }

    @Override
    protected boolean isDeletable() {
        return true;
    }

    @Override
    protected void deleteVO(Object vo) throws ServerActionException {
        String bpID = ((PurchaseOrderBoilerplateVO) vo).getBoilerplateId();
        PurchasingServerActionManager.getInstance().deletePurchaseOrderBP(bpID);
        // Runs only after the server delete succeeds; if deletion throws, the cache is kept.
        clearCache();
    }

    /** 根据样板ID查询样板内容 */
    public static String getBPFromID(String id) {
        // Returns "" both for an unknown ID and on a server error, after showing the error.
        try {
            PurchaseOrderBoilerplateVO vo = PurchasingServerActionManager.getInstance().getPurchaseOrderBPByPk(id);
            if (vo == null) {
                return "";
            }
            return vo.getPoBoilerplate();
        } catch (ServerActionException ex) {
            ClientUtil.showException(ex);
            return "";
        }
    }
}
