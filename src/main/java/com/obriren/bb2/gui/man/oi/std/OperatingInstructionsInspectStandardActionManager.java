/*
 * Handles list actions for operating-instruction inspect standards and keeps a static, lazily
 * loaded cache of all standards keyed by ii. The list UI creates one manager, and its add, detail,
 * edit and delete hooks delegate to static factories that other screens also call directly. Delete
 * and the update finish action both call clearCache, so the next getStandardCache call reloads
 * from the server. The static block also registers clearCache by name with MainUIActionManager.
 */
package com.obriren.bb2.gui.man.oi.std;

import com.obriren.bb2.common.OperatingInstructionsInspectStandardVO;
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
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

/**
 * Used to manage the action of OperatingInstructionsInspectStandardVO.
 */
public class OperatingInstructionsInspectStandardActionManager extends AbstractActionManager {
    static {
        // The method is named here as a string, so renaming clearCache would not update this call.
        MainUIActionManager.registerCache(OperatingInstructionsInspectStandardActionManager.class, "clearCache");
    }

    /**
     * Null means the cache is not loaded; the LinkedHashMap keeps the server's return order.
     */
    private static Map<Integer, OperatingInstructionsInspectStandardVO> CACHE = null;
    /**
     * Loads on first call: first index 0 and length Integer.MAX_VALUE request every standard in
     * one batch. A later VO with the same ii replaces an earlier one. If the server call fails,
     * the error is shown and the empty map stays cached, so later calls return it without retrying
     * until clearCache runs.
     */
    public static Map<Integer, OperatingInstructionsInspectStandardVO> getStandardCache() {
        if (CACHE == null) {
            CACHE = new LinkedHashMap<Integer, OperatingInstructionsInspectStandardVO>();
            try {
                Collection<OperatingInstructionsInspectStandardVO> result = ManServerActionManager.getInstance().findAllOperatingInstructionsInspectStandard(0, Integer.MAX_VALUE);
                if (result != null) {
                    for (Iterator iterator = result.iterator(); iterator.hasNext();) {
                        OperatingInstructionsInspectStandardVO vo = (OperatingInstructionsInspectStandardVO) iterator.next();
                        CACHE.put(vo.getIi(), vo);
                    }
                }
            } catch (ServerActionException e) {
                ClientUtil.showException(e);
            }
        }
        return CACHE;
    }

    /**
     * Dropping the map forces the next getStandardCache call to reload from the server.
     */
    public static void clearCache() {
        CACHE = null;
    }

    public OperatingInstructionsInspectStandardActionManager(OperatingInstructionsInspectStandardListUI listUI) {
        super(listUI);
    }

    protected ClientUI getAddUI() {
        return createAddUI();
    }

    protected ClientUI getDetailUI(Object vo) throws ServerActionException {
        // Detail and edit screens reload the VO by ii rather than reusing the listed object.
        return createDetailUI(getListUI(), ((OperatingInstructionsInspectStandardVO) vo).getIi());
    }

    protected ClientUI getEditUI(Object vo) throws ServerActionException {
        return createUpdateUI(getListUI(), ((OperatingInstructionsInspectStandardVO) vo).getIi());
    }

    protected void deleteVO(Object vo) throws ServerActionException {
        ManServerActionManager.getInstance().deleteOperatingInstructionsInspectStandard(((OperatingInstructionsInspectStandardVO) vo).getIi());
        // Clearing after the server delete means selection tables built later no longer list the
        // removed standard.
        clearCache();
    }

    protected boolean isDeletable() {
        return true;
    }

    public static ClientUI createAddUI() {
        return AddUI.createAddDialog(new OperatingInstructionsInspectStandardAddPane(),
                ManufacturingUtil.getString("OperatingInstructionsInspectStandardActionManager.AddOperatingInstructionsInspectStandard"));
    }

    /**
     * Fetches the VO and fills a new detail UI. On a server error it shows the error against
     * parent and returns null, so callers get null instead of an exception.
     */
    public static ClientUI createDetailUI(Component parent, Integer ii) {
        try {
            OperatingInstructionsInspectStandardVO vo = ManServerActionManager.getInstance().getOperatingInstructionsInspectStandard(ii);
            OperatingInstructionsInspectStandardUI ui = new OperatingInstructionsInspectStandardUI();
            ui.setVO(vo);

            return ui;
        } catch (ServerActionException e) {
            ClientUtil.showException(parent, e);
            return null;
        }
    }

    /**
     * ii is final because the anonymous finish action reads it.
     */
    public static ClientUI createUpdateUI(Component parent, final Integer ii) {
        try {
            final OperatingInstructionsInspectStandardVO vo = ManServerActionManager.getInstance().getOperatingInstructionsInspectStandard(ii);

            Vector<UpdateStep> vector = new Vector<UpdateStep>();
            // The single step edits vo in place, and the same object is passed to the finish
            // action, which submits it.
            vector.add(new UWOperatingInstructionsInspectStandardPane(vo));

            UpdateFinishAction uwFinishAction = new AbstractFinishAction(vo, parent) {
                // Sends the edited VO, clears the cache, then rereads by ii so the returned VO is
                // the server's stored state.
                public Object submitToServer() throws Exception {
                    ManServerActionManager.getInstance().updateOperatingInstructionsInspectStandard((OperatingInstructionsInspectStandardVO) this.vo);
                    OperatingInstructionsInspectStandardActionManager.clearCache();
                    return ManServerActionManager.getInstance().getOperatingInstructionsInspectStandard(ii);
                }

                public ClientUI getDetailUI() throws Exception {
                    return new OperatingInstructionsInspectStandardUI();
                }
            };

            // ii + "" turns the number into the string argument for the title message.
            return UpdateUIFactory.createUpdateUI(
                    ManufacturingUtil.getString("OperatingInstructionsInspectStandardActionManager.Title", ii + ""), vector, uwFinishAction);
        } catch (ServerActionException e) {
            ClientUtil.showException(parent, e);
            return null;
        }
    }
}
