/*
 * Lists, shows, adds, edits and deletes operating-instructions manuals, and keeps a shared
 * client-side cache of every manual keyed by its ii value. getManualCache loads all manuals from
 * ManServerActionManager on first use, and clearCache drops the map so the next call reloads it.
 * Delete here, the add pane and the update wizard's finish action each call clearCache after
 * writing to the server. The static create methods build the add dialog, the detail view and a
 * one-step update wizard, and other classes in this package also call them.
 */
package com.obriren.bb2.gui.man.oi.manual;

import com.obriren.bb2.common.OperatingInstructionsManualVO;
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

/**
 * OperatingInstructionsManual ActionManager
 */
public class OperatingInstructionsManualActionManager extends AbstractActionManager {

    static {
        // Runs once when the class loads and hands MainUIActionManager this class together with
        // the name of its static clearCache method.
        MainUIActionManager.registerCache(OperatingInstructionsManualActionManager.class, "clearCache");
    }

    /**
     * A null value means not loaded yet. Once loaded, the map maps ii to VO in the order the
     * server returned the rows, and a repeated ii keeps the last row.
     */
    private static Map<Integer, OperatingInstructionsManualVO> OPERATING_INSTRUCTIONS_MANUAL_CACHE = null;

    /**
     * Loads lazily by asking for rows 0 to Integer.MAX_VALUE, so it fetches everything. The map is
     * assigned before the server call, so if that call fails the exception is shown and the empty
     * map stays cached until clearCache runs.
     */
    public static Map<Integer, OperatingInstructionsManualVO> getManualCache() {
        if (OPERATING_INSTRUCTIONS_MANUAL_CACHE == null) {
            OPERATING_INSTRUCTIONS_MANUAL_CACHE = new LinkedHashMap<>();
            try {
                Collection<OperatingInstructionsManualVO> result = ManServerActionManager.getInstance().findAllOperatingInstructionsManual(0, Integer.MAX_VALUE);
                if (result != null) {
                    for (OperatingInstructionsManualVO item : result) {
                        OPERATING_INSTRUCTIONS_MANUAL_CACHE.put(item.getIi(), item);
                    }
                }
            } catch (ServerActionException e) {
                ClientUtil.showException(e);
            }
        }
        return OPERATING_INSTRUCTIONS_MANUAL_CACHE;
    }

    /**
     * Setting the field to null forces the next getManualCache call to fetch a fresh copy from the
     * server.
     */
    public static void clearCache() {
        OPERATING_INSTRUCTIONS_MANUAL_CACHE = null;
    }

    public OperatingInstructionsManualActionManager(OperatingInstructionsManualListUI listUI) {
        super(listUI);
    }

    protected ClientUI getAddUI() {
        return createAddUI();
    }

    /**
     * The row object must be an OperatingInstructionsManualVO. Only its ii is used, and the detail
     * view then re-reads the record from the server.
     */
    protected ClientUI getDetailUI(Object vo) throws ServerActionException {
        return createDetailUI(getListUI(), ((OperatingInstructionsManualVO) vo).getIi());
    }

    protected ClientUI getEditUI(Object vo) throws ServerActionException {
        return createUpdateUI(getListUI(), ((OperatingInstructionsManualVO) vo).getIi());
    }

    /**
     * The cache is cleared only after the server delete returns. If the delete throws, the cached
     * map is left as it was.
     */
    protected void deleteVO(Object vo) throws ServerActionException {
        ManServerActionManager.getInstance().deleteOperatingInstructionsManual(((OperatingInstructionsManualVO) vo).getIi());

        clearCache();
    }

    protected boolean isDeletable() {
        return true;
    }

    public static ClientUI createAddUI() {

        return AddUI.createAddDialog(

                new OperatingInstructionsManualAddPane(),
                ManufacturingUtil.getString("OperatingInstructionsManualActionManager.AddOperatingInstructionsManual")
        );
    }

    /**
     * Returns null after showing the error if the server read fails, so callers may receive null.
     */
    public static ClientUI createDetailUI(Component parent, Integer ii) {
        try {
            OperatingInstructionsManualVO vo = ManServerActionManager.getInstance().getOperatingInstructionsManual(ii);

            OperatingInstructionsManualUI ui = new OperatingInstructionsManualUI();
            ui.setVO(vo);
            return ui;
        } catch (ServerActionException e) {
            ClientUtil.showException(parent, e);
        }
        return null;
    }

    /**
     * Builds a wizard with one step. The same vo instance goes to both the step pane and the
     * finish action, so the description the pane writes in beforeLeave is what submitToServer
     * sends.
     */
    public static ClientUI createUpdateUI(Component parent, final Integer ii) {
        try {
            OperatingInstructionsManualVO vo = ManServerActionManager.getInstance().getOperatingInstructionsManual(ii);

            Vector<UpdateStep> steps = new Vector<>();
            steps.add(new UWOperatingInstructionsManualPane(vo));

            UpdateFinishAction finishAction = new AbstractFinishAction(vo, parent) {

                // Sends the edited VO, clears the cache so lists and combos reload, then returns a
                // fresh copy read by ii.
                public Object submitToServer() throws Exception {
                    ManServerActionManager.getInstance().updateOperatingInstructionsManual((OperatingInstructionsManualVO) this.vo);

                    OperatingInstructionsManualActionManager.clearCache();

                    return ManServerActionManager.getInstance().getOperatingInstructionsManual(ii);
                }

                public ClientUI getDetailUI() throws Exception {
                    return new OperatingInstructionsManualUI();
                }
            };

            return UpdateUIFactory.createUpdateUI(
                    ManufacturingUtil.getString("OperatingInstructionsManualActionManager.Title", ii + ""),
                    steps, finishAction);
        } catch (ServerActionException e) {
            ClientUtil.showException(parent, e);
        }
        return null;
    }
}
