/*
 * Links the generic list framework to engineering groups, supplying add, detail, edit and delete
 * behaviour for PartOrganizationListUI and static builders that other screens call directly. It
 * keeps one static, lazily filled map of all groups keyed by id, which combo boxes and display
 * panes share. Delete and update through this class call clearCache, so the next getEngGroups call
 * reloads from the server. The class registers clearCache by name with MainUIActionManager so that
 * the main UI can clear the cache too.
 */
package com.obriren.bb2.gui.eng.multicom.organization;

import com.obriren.bb2.common.EngGroupVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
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

public class PartOrganizationActionManger extends AbstractActionManager {

    /**
     * Null means not loaded; the LinkedHashMap keeps the server's result order, and that is the
     * order combo boxes show.
     */
    private static Map<String, EngGroupVO> PART_ENGGROUP_CACHE = null;

    static {
        // Registers the class and the method name "clearCache" as a string when the class loads,
        // so renaming clearCache needs this string changed too.
        MainUIActionManager.registerCache(
            PartOrganizationActionManger.class,
            "clearCache");
    }

    public PartOrganizationActionManger(AbstractListUI ui) {
        super(ui);
    }

    /**
     * 
     * @see com.obriren.bb2.gui.base.AbstractActionManager#getAddUI()
     */
    @Override
    protected ClientUI getAddUI() {
        return creatAddUI();
    }

    /**
     * 
     * @see com.obriren.bb2.gui.base.AbstractActionManager#getDetailUI(java.lang.Object)
     */
    @Override
    protected ClientUI getDetailUI(Object vo) throws ServerActionException {
        // The detail view is rebuilt from a fresh server fetch by id, not from the row object
        // passed in.
        return creatDetailUI(getListUI(), ((EngGroupVO) vo).getId());
    }

    /**
     * 
     * @see com.obriren.bb2.gui.base.AbstractActionManager#deleteVO(java.lang.Object)
     */
    @Override
    protected void deleteVO(Object vo) throws ServerActionException {
        String id = ((EngGroupVO) vo).getId();
        EngServerActionManager.getInstance().deleteEngGroup(id);
        // Clearing the cache after the delete keeps the removed id out of cached lookups.
        clearCache();
    }

    /**
     * 
     * @see com.obriren.bb2.gui.base.AbstractActionManager#isDeletable()
     */
    @Override
    protected boolean isDeletable() {
        return true;
    }

    /**
     * 
     * @see com.obriren.bb2.gui.base.AbstractActionManager#getEditUI(java.lang.Object)
     */
    @Override
    protected ClientUI getEditUI(Object vo) throws ServerActionException {
        return creatEditUI(getListUI(), ((EngGroupVO) vo).getId());
    }

    /**
     * Shows any fetch error against parent and then returns null, so callers get either a filled
     * PartOrganizationUI or null.
     */
    public static ClientUI creatDetailUI(Component parent, String id) {
        try {
            PartOrganizationUI ui = new PartOrganizationUI();
            final EngGroupVO vo = EngServerActionManager.getInstance().getEngGroupByPK(
                id);
            ui.setVO(vo);
            return ui;
        }
        catch (ServerActionException e) {
            ClientUtil.showException(parent, e);
        }
        return null;
    }

    public static ClientUI creatAddUI() {
        return AddUI.createAddDialog(
            new AddPartOrganizationPane(),
            EngineeringUtil.getString("AddPartOrganizationPane.AddTitle"));
    }

    public static ClientUI creatEditUI(Component parent, String id) {
        try {
            final EngGroupVO vo = EngServerActionManager.getInstance().getEngGroupByPK(
                id);
            // The edit wizard has a single step, built from the fetched copy of the group.
            UWPartOrganizationPane ui = new UWPartOrganizationPane(vo);
            UpdateFinishAction finishAction = new AbstractFinishAction(vo,
                parent) {

                /*
                 * (non-Javadoc)
                 * 
                 * @see com.obriren.bb2.gui.swing.UpdateFinishAction#submitToServer()
                 */
                @Override
                public Object submitToServer() throws ServerActionException {
                    // Sends the finish action's vo, clears the cache, then reads the group again
                    // by id so the returned object reflects what the server stored.
                    EngServerActionManager.getInstance().updateEngGroup(
                        (EngGroupVO) this.vo);
                    PartOrganizationActionManger.clearCache();
                    return EngServerActionManager.getInstance()
                        .getEngGroupByPK(id);
                }

                /*
                 * (non-Javadoc)
                 * 
                 * @see com.obriren.bb2.gui.swing.UpdateFinishAction#getDetailUI()
                 */
                @Override
                public ClientUI getDetailUI() {
                    return new PartOrganizationUI();
                }

            };
            // The update window uses the add title string.
            return UpdateUIFactory.createUpdateUI(
                EngineeringUtil
                    .getString("AddPartOrganizationPane.AddTitle"),
                new UpdateStep[]{ui},
                finishAction);
        }

        catch (ServerActionException e) {
            ClientUtil.showException(parent, e);
        }

        return null;
    }

    /**
     * Loads once and returns the same map instance to every caller until clearCache resets the
     * field.
     */
    public static Map<String, EngGroupVO> getEngGroups() {
        if (PART_ENGGROUP_CACHE == null) {
            PART_ENGGROUP_CACHE = new LinkedHashMap<String, EngGroupVO>();

            // If the server call fails, the error is shown and the empty map stays cached, so
            // later calls get an empty map until clearCache runs.
            try {
                Collection<EngGroupVO> result = EngServerActionManager.getInstance()
                    .findAllEngGroup(0, Integer.MAX_VALUE);

                if (result != null) {
                    for (EngGroupVO item : result) {
                        // Keyed by id; a repeated id replaces the earlier value but keeps the
                        // first entry's position.
                        PART_ENGGROUP_CACHE.put(item.getId(), item);
                    }
                }
            }
            catch (ServerActionException e) {
                ClientUtil.showException(e);
            }
        }
        return PART_ENGGROUP_CACHE;
    }

    public static void clearCache() {
        // Only drops the reference; maps already handed out keep their contents, which lets
        // PartOrganizationComboBox compare the map it holds against a freshly loaded one.
        PART_ENGGROUP_CACHE = null;
    }

}
