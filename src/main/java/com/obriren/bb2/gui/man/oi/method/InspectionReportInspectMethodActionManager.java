/*
 * Gives the inspect method list screen its add, detail, edit and delete actions, and keeps a
 * lazily built client-side map of all methods keyed by ii. The map is filled on the first
 * getInspectMethodCache call and dropped by clearCache. clearCache runs after a delete here, after
 * an update submit, and after an add in the add pane. The static factories fetch a fresh record
 * from ManServerActionManager and build the detail or update screen. A server error is shown to
 * the user, and the factory then returns null.
 */
package com.obriren.bb2.gui.man.oi.method;

import com.obriren.bb2.common.InspectionReportInspectMethodVO;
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

public class InspectionReportInspectMethodActionManager extends AbstractActionManager {

    /**
     * Setting the map to null makes the next getInspectMethodCache call reload from the server, so
     * tables built afterwards reflect added, edited or deleted methods.
     */
    public static void clearCache() {
        CACHE = null;
    }

    static {
        // The string passed here matches the clearCache method name.
        MainUIActionManager.registerCache(InspectionReportInspectMethodActionManager.class, "clearCache");
    }

    /**
     * Null means not loaded. LinkedHashMap keeps the server's order, so values() returns the
     * methods in the order they arrived.
     */
    private static Map<Integer, InspectionReportInspectMethodVO> CACHE = null;

    public static Map<Integer, InspectionReportInspectMethodVO> getInspectMethodCache() {
        // The map is created before the fetch. On a server error it stays empty but non-null, and
        // no reload happens until clearCache. A null result also leaves it empty, and a repeated
        // ii keeps the later method.
        if (CACHE == null) {
            CACHE = new LinkedHashMap<Integer, InspectionReportInspectMethodVO>();
            try {
                // The range 0 to Integer.MAX_VALUE asks for every record in one call.
                Collection<InspectionReportInspectMethodVO> result = ManServerActionManager.getInstance().findAllInspectionReportInspectMethod(0, Integer.MAX_VALUE);
                if (result != null) {
                    for (InspectionReportInspectMethodVO item : result) {
                        CACHE.put(item.getIi(), item);
                    }
                }
            } catch (ServerActionException ex) {
                ClientUtil.showException(ex);
            }
        }
        return CACHE;
    }

    public InspectionReportInspectMethodActionManager(InspectionReportInspectMethodListUI listUI) {
        super(listUI);
    }

    protected ClientUI getAddUI() {
        return createAddUI();
    }

    /**
     * Passes only the ii, so the detail screen refetches the record rather than showing the
     * possibly stale row object.
     */
    protected ClientUI getDetailUI(Object vo) throws ServerActionException {
        return createDetailUI(getListUI(), ((InspectionReportInspectMethodVO) vo).getIi());
    }

    /**
     * Like getDetailUI, it works from the ii, so editing starts from the current server copy.
     */
    protected ClientUI getEditUI(Object vo) throws ServerActionException {
        return createUpdateUI(getListUI(), ((InspectionReportInspectMethodVO) vo).getIi());
    }

    protected void deleteVO(Object vo) throws ServerActionException {
        ManServerActionManager.getInstance().deleteInspectionReportInspectMethod(((InspectionReportInspectMethodVO) vo).getIi());
        // Clearing after the delete keeps the cached method list in step with the server.
        clearCache();
    }

    protected boolean isDeletable() {
        return true;
    }

    public static ClientUI createAddUI() {
        return AddUI.createAddDialog(new InspectionReportInspectMethodAddPane(),
         ManufacturingUtil.getString("InspectionReportInspectMethodActionManager.AddInspectionReportInspectMethod"));
    }

    /**
     * Returns null after showing the error when the fetch fails, so callers such as the renderer
     * and the detail screen receive null in that case.
     */
    public static ClientUI createDetailUI(Component parent, Integer ii) {
        try {
            InspectionReportInspectMethodVO vo = ManServerActionManager.getInstance().getInspectionReportInspectMethod(ii);
            InspectionReportInspectMethodUI ui = new InspectionReportInspectMethodUI();
            ui.setVO(vo);

            return ui;
        } catch (ServerActionException ex) {
            ClientUtil.showException(parent, ex);
            return null;
        }
    }
    
    public static ClientUI createUpdateUI(final Component parent, final Integer ii) {
        try {
            InspectionReportInspectMethodVO vo = ManServerActionManager.getInstance().getInspectionReportInspectMethod(ii);
            Vector<UpdateStep> steps = new Vector<UpdateStep>();
            steps.add(new UWInspectionReportInspectMethodPane(vo));

            // vo goes both to the step pane, which writes the edited description into it in
            // beforeLeave, and to this finish action. The finish action submits this.vo, clears
            // the cache and returns a freshly fetched copy. getDetailUI supplies a new, empty
            // detail screen.
            UpdateFinishAction finishAction = new AbstractFinishAction(vo, parent) {
                public Object submitToServer() throws Exception {
                    ManServerActionManager.getInstance().updateInspectionReportInspectMethod((InspectionReportInspectMethodVO) this.vo);
                    InspectionReportInspectMethodActionManager.clearCache();
                    // Refetches by the ii parameter, which the anonymous class can read only
                    // because it is final.
                    return ManServerActionManager.getInstance().getInspectionReportInspectMethod(ii);
                }

                public ClientUI getDetailUI() throws Exception {
                    return new InspectionReportInspectMethodUI();
                }
            };

            return UpdateUIFactory.createUpdateUI(ManufacturingUtil.getString("InspectionReportInspectMethodActionManager.Title", ii + ""), steps, finishAction);
        } catch (ServerActionException ex) {
            ClientUtil.showException(parent, ex);
            return null;
        }
    }
}
