/*
 * Supplies the list screen's actions for job process sheet rows. The setup listener and
 * getDetailUI both take the selected JobProcessSheetListResult, ask ManServerActionManager for the
 * full sheet (tool-room flag derived from the part source, third argument fixed at "01"), copy the
 * work order and item numbers onto it and wrap it in a JobProcessSheetUI. The part listener opens
 * the part or tool record instead, depending on the source. Adding, updating and deleting are
 * switched off, and editing reuses the detail view. The constructor builds both listeners, and the
 * getters hand them out.
 */
package com.obriren.bb2.gui.man.shopfloor;

import com.obriren.bb2.common.JobProcessSheetListResult;
import com.obriren.bb2.common.JobProcessSheetResult;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.man.toolroom.ToolActionManager;
import com.obriren.bb2.gui.server.ManServerActionManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

public class JobProcessSheetActionManager extends AbstractActionManager {

    public JobProcessSheetActionManager(AbstractListUI owner) {
        super(owner);
        // Acts only when exactly one row is selected and quietly returns for a null row object or
        // a row lacking its work order item key or part key; otherwise it opens the sheet in a new
        // tab.
        setupAction = new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                AbstractListUI ui = getListUI();
                int selected = ui.getTable().getSelectedRowCount();
                if (selected == 1) {
                    Vector currentRow = (Vector) getListUI().getTable().getTableModel().getSelectedRows().get(0);
                    // The table model keeps the row's value object as the last element of each row
                    // vector, so it is read from the end rather than at a fixed index.
                    Object o = currentRow.get(currentRow.size() - 1);
                    JobProcessSheetListResult vo = (JobProcessSheetListResult) o;
                    if (vo == null) {
                        return;
                    }
                    if (vo.getWoItemItemPk() == null || vo.getPartPk() == null) {
                        return;
                    }
                    boolean isTool = false;
                    String tool = vo.getPartFrom();

                    // The comparison ignores case, so "Tool Room" also counts; every other source,
                    // including "INVENTORY", sends false.
                    if (tool.equalsIgnoreCase("TOOL ROOM")) {
                        isTool = true;
                    }
                    try {
                        JobProcessSheetResult jobVo = ManServerActionManager.getInstance().getJobProcessSheetResult(vo.getPartPk(),isTool, "01");
                        if (jobVo != null) {
                            JobProcessSheetUI jobUI = new JobProcessSheetUI();
                            // The work order and item numbers come from the list row's key, not
                            // from the fetched sheet, and are set before setVO so the UI sees
                            // them.
                            jobVo.setWoNumber(vo.getWoItemItemPk().getWorkOrderNumber());
                            jobVo.setWoItemNumber(vo.getWoItemItemPk().getWorkOrderItemNumber());
                            jobUI.setVO(jobVo);
                            MainUI.getInstance().showTab(jobUI);
                        }
                    } catch (ServerActionException ex) {
                        ClientUtil.showException(ex);
                    }
                }
            }
        };
        partAction = new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                AbstractListUI ui = getListUI();
                int selected = ui.getTable().getSelectedRowCount();
                // With exactly one selected row, an "INVENTORY" source opens the part view and a
                // "TOOL ROOM" source opens the tool view, both case-insensitively; any other
                // source does nothing.
                if (selected == 1) {
                    Vector currentRow = (Vector) getListUI().getTable().getTableModel().getSelectedRows().get(0);
                    Object o = currentRow.get(currentRow.size() - 1);
                    JobProcessSheetListResult vo = (JobProcessSheetListResult) o;
                    PartPK pk = vo.getPartPk();
                    String partFrom = vo.getPartFrom();
                    if (partFrom.equalsIgnoreCase("INVENTORY"))
                        PartActionManager.showPart(ui, pk);
                    if (partFrom.equalsIgnoreCase("TOOL ROOM"))
                        ToolActionManager.showTool(ui, pk);
                }
            }
        };
    }

    /**
     * These null initializers run right after super(owner) and before the constructor body, so the
     * listeners assigned in the body are what the getters return.
     */
    private ActionListener partAction = null;
    private ActionListener setupAction = null;

    protected ClientUI getAddUI() {
        return null;
    }

    /**
     * Follows the same steps as the setup listener but returns the UI instead of opening a tab; it
     * gives null for a null or incomplete row, a null sheet from the server, or a server error
     * (after showing it).
     */
    protected ClientUI getDetailUI(Object vo) {
        JobProcessSheetListResult result = (JobProcessSheetListResult) vo;
        if (result == null) {
            return null;
        }
        if (result.getWoItemItemPk() == null || result.getPartPk() == null) {
            return null;
        }
        boolean isTool = false;
        String tool = result.getPartFrom();

        if (tool.equalsIgnoreCase("TOOL ROOM")) {
            isTool = true;
        }
        try {
            JobProcessSheetResult jobVo = ManServerActionManager.getInstance().getJobProcessSheetResult(result.getPartPk(), isTool, "01");
            if (jobVo == null) {
                return null;
            }
            JobProcessSheetUI jobUI = new JobProcessSheetUI();
            jobVo.setWoNumber(result.getWoItemItemPk().getWorkOrderNumber());
            jobVo.setWoItemNumber(result.getWoItemItemPk().getWorkOrderItemNumber());
            jobUI.setVO(jobVo);
            return jobUI;
        } catch (ServerActionException ex) {
            ClientUtil.showException(ex);
            return null;
        }
    }

    /**
     * Deletion is a no-op, in line with isAddable and isUpdateable both returning false.
     */
    protected void deleteVO(Object vo) throws ServerActionException {
        return;
    }


    protected boolean isAddable() {

        return false;
    }

    protected boolean isUpdateable() {
        return false;
    }

    @Override
    protected ClientUI getEditUI(Object vo) {
        return getDetailUI(vo);
    }


    public ActionListener getPartAction() {
        return partAction;
    }

    public ActionListener getSetupAction() {
        return setupAction;
    }

}
