/*
 * Supplies the add, detail and edit screens for the boilerplate list, plus static helpers that
 * fetch a boilerplate from the sales server and open it in a main-window tab. It also keeps a
 * static cache of all boilerplates keyed by boilerplate ID. The first getAllBP call fills the
 * cache, and clearCache empties it so the next read reloads. deleteVO, the add pane and the main
 * UI's cache registry all call clearCache.
 */
package com.obriren.bb2.gui.sales.so.boilerplate;

import com.obriren.bb2.common.SalesOrderBoilerplateVO;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.main.MainUIActionManager;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;

import java.awt.Component;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

public class SOBoilerPlateActionManager extends AbstractActionManager {
    /**
     * Shared by every caller; null means not loaded yet.
     */
    protected static HashMap<String, SalesOrderBoilerplateVO> BPCach;

    static {
        MainUIActionManager.registerCache(SOBoilerPlateActionManager.class, "clearCache"); // lets the main UI clear this cache
        BPCach = null;
    }

    public SOBoilerPlateActionManager(SOBoilerPlateListUI ui) {
        super(ui);
    }

    protected ClientUI getAddUI() {
        return AddUI.createAddDialog(new SOBoilerPlateAddPane(), SalesUtil.getString("SOBoilerPlateActionManager.AddSOBoilerplate"));// Add SO Boilerplate
    }

    /**
     * Anything that is not a boilerplate VO, including null, yields no detail screen.
     */
    protected ClientUI getDetailUI(Object vo) {
        if ((vo != null) && (vo instanceof SalesOrderBoilerplateVO)) {
            SOBoilerPlateUI ui = new SOBoilerPlateUI();
            ui.setVO((SalesOrderBoilerplateVO) vo);
            return ui;
        } else {
            return null;
        }
    }

    /**
     * Casts without checking, so the argument must be a boilerplate VO.
     */
    protected ClientUI getEditUI(Object vo) {
        SOBoilerplateUpdateUI ui = new SOBoilerplateUpdateUI(true);
        ui.setVO((SalesOrderBoilerplateVO) vo);
        return ui;
    }

    public static void showSOBoilerPlate(SalesOrderBoilerplateVO vo) {
        if ((vo != null) && (vo instanceof SalesOrderBoilerplateVO)) {
            SOBoilerPlateUI ui = new SOBoilerPlateUI();
            ui.setVO(vo);
            MainUI.getInstance().showTab(ui);
        } else {
            return;
        }
    }

    public static void showUpdateUI(Component parent, String BoilerplateID) {
        try {
            SalesOrderBoilerplateVO vo = SalesServerActionManager.getInstance().getSalesOrderBPByPk(BoilerplateID);
            SOBoilerplateUpdateUI ui = new SOBoilerplateUpdateUI(true);
            ui.setVO(vo);
            MainUI.getInstance().showTab(ui);
        } catch (ServerActionException se) {
            se.printStackTrace();
            CommonUI.showException(parent,se);
        }
    }

    /**
     * A server failure here is only printed; no message reaches the user, unlike ShowBPUI and
     * showUpdateUI.
     */
    public static void showSOBoilerPlate(String sOBoilerPlateID) {
        try {
            SalesOrderBoilerplateVO vo = SalesServerActionManager.getInstance().getSalesOrderBPByPk(sOBoilerPlateID);
            showSOBoilerPlate(vo);
        } catch (ServerActionException ex) {
            ex.printStackTrace();
        }
    }

    public static void ShowBPUI(Component parent,String id) {
        try {
            SalesOrderBoilerplateVO vo = SalesServerActionManager.getInstance().getSalesOrderBPByPk(id);
            SOBoilerPlateUI ui = new SOBoilerPlateUI();
            ui.setVO(vo);
            MainUI.getInstance().showTab(ui);
        } catch (ServerActionException ex) {
            ex.printStackTrace();
            CommonUI.showException(parent,ex);
        }
    }

    /**
     * Returns the cached map itself, so any change a caller makes is seen by later callers. When
     * the server returns null or no rows, the cache stays null and a fresh empty map is returned,
     * so the next call queries again. A server failure also yields an empty map.
     */
    public static HashMap getAllBP() {
        try {
            if (BPCach != null) {
                return BPCach;
            } else {
                Collection result = SalesServerActionManager.getInstance().findAllSalesOrderBP(0, Integer.MAX_VALUE);
                if ((result != null) && (result.size() > 0)) {
                    BPCach = new HashMap<String, SalesOrderBoilerplateVO>();
                    Iterator it = result.iterator();
                    while (it.hasNext()) {
                        SalesOrderBoilerplateVO vo = (SalesOrderBoilerplateVO) it.next();
                        BPCach.put(vo.getBoilerplateId(), vo);
                    }
                    return BPCach;

                }
            }
        } catch (ServerActionException e) {
            e.printStackTrace();
        }
        return new HashMap<String, SalesOrderBoilerplateVO>();
    }

    public static void clearCache() {
        BPCach = null;
    }

    /**
     * Reads the server directly rather than the cache. Returns the boilerplate text, or an empty
     * string when the ID is unknown or the call fails.
     */
    public static String getBPFromID(String id) {
        try {
            SalesOrderBoilerplateVO vo = SalesServerActionManager.getInstance().getSalesOrderBPByPk(id);
            if (vo == null) {
                return "";
            } else {
                return vo.getSoBoilerplate();
            }
        } catch (ServerActionException ex) {
            ex.printStackTrace();
            return "";
        }

    }

    protected boolean isDeletable() {
        return true;
    }

    /**
     * The cache is cleared only after the server delete returns; if the delete throws, the cache
     * is left as it was.
     */
    protected void deleteVO(Object vo) throws ServerActionException {
        SalesServerActionManager.getInstance().deleteSalesOrderBP(((SalesOrderBoilerplateVO) vo).getBoilerplateId());
        clearCache();
    }
}
