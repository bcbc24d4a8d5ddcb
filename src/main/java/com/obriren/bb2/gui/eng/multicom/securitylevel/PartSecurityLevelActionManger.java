/*
 * Ties the security level list view to detail, add, edit and delete actions and keeps a
 * client-side cache of every level keyed by id. Add, update and delete each clear the cache so
 * that the next getPartSecurityLevels call reloads it from the server. The static helpers are also
 * used by the add pane, the detail view, combo boxes and browser panes.
 */
package com.obriren.bb2.gui.eng.multicom.securitylevel;

import com.obriren.bb2.common.PartSecurityLevelVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.main.MainUIActionManager;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.AbstractFinishAction;
import com.obriren.bb2.gui.swing.UpdateFinishAction;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.UpdateUIFactory;

import java.awt.Component;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class PartSecurityLevelActionManger extends AbstractActionManager {
    /**
     * Null means not yet loaded or cleared, and getPartSecurityLevels rebuilds it on demand.
     */
    private static Map<String, PartSecurityLevelVO> PART_SECURITY_LEVEL_CACHE = null;

    static {
        // Registers this class together with the name of its clearCache method with
        // MainUIActionManager.
        MainUIActionManager.registerCache(PartSecurityLevelActionManger.class,
                "clearCache");
    }

    public PartSecurityLevelActionManger(AbstractListUI ui) {
        super(ui);
    }

    protected ClientUI getAddUI() {
        return creatAddUI();
    }

    protected ClientUI getDetailUI(Object vo) throws ServerActionException {
        // Delegates to the static helper, using the list view as the parent for any error dialog.
        return getDetailUI(getListUI(), ((PartSecurityLevelVO) vo).getLevelId());
    }

    protected void deleteVO(Object vo) throws ServerActionException {
        EngServerActionManager.getInstance().deletePartSecurityLevel(
                ((PartSecurityLevelVO) vo).getLevelId());
        // Clears the cache after the server delete, so later lookups no longer list the removed
        // id.
        clearCache();
    }

    protected boolean isDeletable() {
        return true;
    }

    protected ClientUI getEditUI(Object vo) throws ServerActionException {
        return creatEditUI(getListUI(), ((PartSecurityLevelVO) vo)
                .getLevelId());
    }

    /**
     * Fetches the level by id and loads it into a new detail view; on a server error it shows the
     * exception over the parent and returns null.
     */
    public static ClientUI getDetailUI(Component parent, String id) {
        try {
            PartSecurityLevelVO vo = EngServerActionManager.getInstance()
                    .getPartSecurityLevelByPk(id);
            PartSecurityLevelUI ui = new PartSecurityLevelUI();
            ui.setVO(vo);
            return ui;
        } catch (ServerActionException e) {
            ClientUtil.showException(parent, e);
            return null;
        }
    }

    public static ClientUI creatAddUI() {
        return AddUI.createAddDialog(new AddPartSecurityLevelPane(),
                CompanySettingsUtil.getString("AddSecurityLevelUI.AddTitle"));
    }

    /**
     * The fetched object is passed both to the finish action and to the update pane, whose getVO
     * writes the edited fields into it. On a server error this method returns null, after showing
     * the exception.
     */
    public static ClientUI creatEditUI(final Component parent, final String id) {
        try {
            final PartSecurityLevelVO vo = EngServerActionManager.getInstance()
                    .getPartSecurityLevelByPk(id);
            UpdateFinishAction finishAction = new AbstractFinishAction(vo,
                    parent) {
                // Sends the update, clears the cache, then re-reads the level by id, so the
                // returned object reflects the stored state.
                public Object submitToServer() throws ServerActionException {
                    EngServerActionManager.getInstance()
                            .updatePartSecurityLevel(
                                    (PartSecurityLevelVO) this.vo);
                    PartSecurityLevelActionManger.clearCache();
                    return EngServerActionManager.getInstance()
                            .getPartSecurityLevelByPk(id);
                }

                public ClientUI getDetailUI() {
                    return new PartSecurityLevelUI();
                }
            };

            UWPartSecurityLevelPane ui = new UWPartSecurityLevelPane(vo);
            return UpdateUIFactory.createUpdateUI(CompanySettingsUtil
                    .getString("AddSecurityLevelUI.AddTitle"),
                    new UpdateStep[] { ui }, finishAction);
        } catch (ServerActionException e) {
            ClientUtil.showException(parent, e);
            return null;
        }
    }

    /**
     * Builds the map lazily. An empty-key entry is inserted first, and LinkedHashMap keeps
     * insertion order, so it is the first key and a blank first choice in combo boxes; the other
     * levels follow in server order. If the server call fails or returns null, the map keeps only
     * that blank entry until the cache is next cleared.
     */
    public static Map<String, PartSecurityLevelVO> getPartSecurityLevels() {
        if (PART_SECURITY_LEVEL_CACHE == null) {
            PART_SECURITY_LEVEL_CACHE = new LinkedHashMap<String, PartSecurityLevelVO>();
            PART_SECURITY_LEVEL_CACHE.put("", new PartSecurityLevelVO());
            try {
                // The range from 0 to Integer.MAX_VALUE requests every level in one call.
                Collection<PartSecurityLevelVO> result = EngServerActionManager
                        .getInstance().findAllPartSecurityLevel(0,
                                Integer.MAX_VALUE);
                if (result != null) {
                    for (PartSecurityLevelVO item : result) {
                        // A repeated level id would overwrite the earlier entry, leaving one entry
                        // per id.
                        PART_SECURITY_LEVEL_CACHE.put(item.getLevelId(), item);
                    }
                }
            } catch (ServerActionException e) {
                ClientUtil.showException(e);
            }
        }
        return PART_SECURITY_LEVEL_CACHE;
    }

    /**
     * Only drops the reference. Combo boxes that still hold the old map compare it against a
     * freshly loaded one when their hierarchy changes.
     */
    public static void clearCache() {
        PART_SECURITY_LEVEL_CACHE = null;
    }
}
