/*
 * Supplies the list screen's add, detail, edit and delete actions for operating-instruction types,
 * and keeps a process-wide map of all types keyed by id that is loaded on first use. The static
 * factories read a type from the server and build either a read-only detail UI or a one-step
 * update wizard. That wizard's finish action submits the edited VO, while the add dialog wraps
 * OperatingInstructionsTypeAddPane. The paths shown that change a type on the server (delete,
 * update submit and the add pane) clear the map, so the next getTypeCache call reloads it, and the
 * main UI can also clear it through the registered hook.
 */
package com.obriren.bb2.gui.man.oi.type;

import com.obriren.bb2.common.OperatingInstructionsTypeVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.main.MainUIActionManager;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.AbstractFinishAction;
import com.obriren.bb2.gui.swing.UpdateFinishAction;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.UpdateUIFactory;

import java.awt.Component;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

public class OperatingInstructionsTypeActionManager extends AbstractActionManager {

    static {
        // The hook is named by a string, so renaming clearCache means changing this string as
        // well.
        MainUIActionManager.registerCache(OperatingInstructionsTypeActionManager.class, "clearCache");
    }

    /**
     * Null means not loaded: getTypeCache fills it on demand and clearCache resets it.
     */
    private static Map<Integer, OperatingInstructionsTypeVO> OPERATING_INSTRUCTIONS_TYPE_CACHE = null;

    public static Map<Integer, OperatingInstructionsTypeVO> getTypeCache() {
        if (OPERATING_INSTRUCTIONS_TYPE_CACHE == null) {
            OPERATING_INSTRUCTIONS_TYPE_CACHE = new LinkedHashMap<Integer, OperatingInstructionsTypeVO>();
            // The map is assigned before the server call, so a failed fetch leaves it empty rather
            // than null. Later calls then return that empty map without retrying until clearCache
            // runs.
            try {
                // Fetches every row as one page (offset 0, limit Integer.MAX_VALUE), and the
                // LinkedHashMap keeps the server's order, which is the order combo boxes built
                // from values() show.
                Collection<OperatingInstructionsTypeVO> result = ManServerActionManager.getInstance().findAllOperatingInstructionsType(0, Integer.MAX_VALUE);
                if (result != null) {
                    for (OperatingInstructionsTypeVO item : result) {
                        // Keyed by id; a repeated id keeps the first entry's position but holds
                        // the later VO.
                        OPERATING_INSTRUCTIONS_TYPE_CACHE.put(item.getIi(), item);
                    }
                }
            } catch (ServerActionException e) {
                ClientUtil.showException(e);
            }
        }
        return OPERATING_INSTRUCTIONS_TYPE_CACHE;
    }

    public static void clearCache() {
        OPERATING_INSTRUCTIONS_TYPE_CACHE = null;
    }

    public OperatingInstructionsTypeActionManager(OperatingInstructionsTypeListUI listUI) {
        super(listUI);
    }

    protected ClientUI getAddUI() {
        return createAddUI();
    }

    protected ClientUI getDetailUI(Object vo) throws ServerActionException {
        // The detail UI is built from a fresh server read by id, not from the list row object.
        return createDetailUI(getListUI(), ((OperatingInstructionsTypeVO) vo).getIi());
    }

    protected ClientUI getEditUI(final Object vo) throws ServerActionException {
        return createUpdateUI(getListUI(), ((OperatingInstructionsTypeVO) vo).getIi());
    }

    protected void deleteVO(Object vo) throws ServerActionException {
        ManServerActionManager.getInstance().deleteOperatingInstructionsType(((OperatingInstructionsTypeVO) vo).getIi());
        // Clearing after the delete lets combo boxes drop the removed type on their next refresh.
        clearCache();
    }

    protected boolean isDeletable() {
        return true;
    }

    public static ClientUI createAddUI() {
        return AddUI.createAddDialog(new OperatingInstructionsTypeAddPane(), ManufacturingUtil.getString("OperatingInstructionsTypeActionManager.AddOperatingInstructionsType"));
    }

    public static ClientUI createDetailUI(Component parent, Integer ii) {
        try {
            OperatingInstructionsTypeVO vo = ManServerActionManager.getInstance().getOperatingInstructionsType(ii);
            OperatingInstructionsTypeUI ui = new OperatingInstructionsTypeUI();
            ui.setVO(vo);
            return ui;
        } catch (ServerActionException e) {
            ClientUtil.showException(parent, e);
            // Errors are shown against parent and null is returned, so callers get null rather
            // than an exception.
            return null;
        }
    }

    public static ClientUI createUpdateUI(Component parent, final Integer ii) {
        try {
            // The wizard pane writes the edited fields into this same vo, and submitToServer sends
            // it, so both must share the object.
            final OperatingInstructionsTypeVO vo = ManServerActionManager.getInstance().getOperatingInstructionsType(ii);
            Vector<UpdateStep> steps = new Vector<UpdateStep>();
            steps.add(new UWOperatingInstructionsTypePane(vo));
            UpdateFinishAction finishAction = new AbstractFinishAction(vo, parent) {

                public ClientUI getDetailUI() throws Exception {
                    return new OperatingInstructionsTypeUI();
                }

                public Object submitToServer() throws Exception {
                    ManServerActionManager.getInstance().updateOperatingInstructionsType((OperatingInstructionsTypeVO) vo);
                    OperatingInstructionsTypeActionManager.clearCache();
                    // Returns a fresh read instead of the submitted object, so the result carries
                    // server-side values; the cache is cleared first so the next lookup reloads.
                    return ManServerActionManager.getInstance().getOperatingInstructionsType(ii);
                }
            };
            return UpdateUIFactory.createUpdateUI(ManufacturingUtil.getString("OperatingInstructionsTypeActionManager.Title", ii + ""), steps, finishAction);
        } catch (ServerActionException e) {
            ClientUtil.showException(parent, e);
            return null;
        }
    }

}
