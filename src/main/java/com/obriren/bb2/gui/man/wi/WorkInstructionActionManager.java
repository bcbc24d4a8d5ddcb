/*
 * Supplies the add, detail, edit and delete screens for two work instruction lists: the plain work
 * instruction list and the work order item list. For detail and edit it turns the selected row
 * into a WorkInstructionPK, reading the row according to which list the manager was built with. It
 * then loads the work instruction from the server and opens a view or an update screen; when none
 * exists it tells the user and returns null. Deleting is allowed only from the plain list. Static
 * helpers open a summary, a part's default work instruction, or one given by key in a main window
 * tab without needing a list.
 */
package com.obriren.bb2.gui.man.wi;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.WoItemWorkInstructionListResult;
import com.obriren.bb2.common.WorkInstructionListResult;
import com.obriren.bb2.common.WorkInstructionPK;
import com.obriren.bb2.common.WorkInstructionSummaryResult;
import com.obriren.bb2.common.WorkInstructionVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

public class WorkInstructionActionManager extends AbstractActionManager {

    /**
     * The list type passed here decides, through getListUI, how getDetailUI and getEditUI read a
     * selected row and whether rows can be deleted.
     */
    public WorkInstructionActionManager(WorkInstructionListUI listUI) {
        super(listUI);
    }

    public WorkInstructionActionManager(WorkInstructionWoItemListUI listUI) {
        super(listUI);
    }

    @Override
    protected ClientUI getAddUI() {
        // The add pane creates the work instruction on the server and then opens it for editing
        // through its getFollowingUI.
        return AddUI.createAddDialog(new WorkInstructionAddPane(),
                ManufacturingUtil.getString("WorkInstructionActionManager.AddNewWorkInstruction"));
    }

    @Override
    protected ClientUI getDetailUI(Object o) {
        WorkInstructionPK pk = new WorkInstructionPK();

        // Rows of the plain list carry the full key, including their own set id.
        if (getListUI() instanceof WorkInstructionListUI) {
            WorkInstructionListResult info = (WorkInstructionListResult) o;
            pk.setPartFrom(info.getPartFrom());
            pk.setPartNumber(info.getPartNumber());
            pk.setPartType(info.getPartType());
            pk.setSetId(info.getSetId());
        }
        else if (getListUI() instanceof WorkInstructionWoItemListUI) {
            // Rows of the work order item list carry only a part, so the key here always uses set
            // id "01".
            WoItemWorkInstructionListResult woInfo = (WoItemWorkInstructionListResult) o;
            pk.setPartFrom(woInfo.getPart().getPartFrom());
            pk.setPartNumber(woInfo.getPart().getPartPk().getPartNumber());
            pk.setPartType(woInfo.getPart().getPartPk().getPartType());
            pk.setSetId("01");
        }

        try {
            if (pk == null) {
                return null;
            }
            WorkInstructionVO vo = ManServerActionManager.getInstance().getWorkInstructionByPk(pk);
            if (vo == null) {
                CommonUI.showMessage(getListUI(), ManufacturingUtil.getString("WorkInstructionActionManager.thisparthasnowi", pk.getPartNumber()));
                return null;
            }
            WorkInstructionUI ui = new WorkInstructionUI();
            ui.setVO(vo);
            return ui;
        }
        catch (Exception ex) {
            // Any exception from the lookup or from building the view ends here and yields null;
            // getEditUI below catches only ServerActionException.
            ClientUtil.showException(ex);
            return null;
        }
    }

    @Override
    protected ClientUI getEditUI(Object vo) {
        WorkInstructionPK pk = new WorkInstructionPK();

        if (getListUI() instanceof WorkInstructionListUI) {
            WorkInstructionListResult info = (WorkInstructionListResult) vo;
            pk.setPartFrom(info.getPartFrom());
            pk.setPartNumber(info.getPartNumber());
            pk.setPartType(info.getPartType());
            pk.setSetId(info.getSetId());
        }
        else if (getListUI() instanceof WorkInstructionWoItemListUI) {
            WoItemWorkInstructionListResult woInfo = (WoItemWorkInstructionListResult) vo;
            pk.setPartFrom(woInfo.getPart().getPartFrom());
            pk.setPartNumber(woInfo.getPart().getPartPk().getPartNumber());
            pk.setPartType(woInfo.getPart().getPartPk().getPartType());
            pk.setSetId("01");
        }

        try {
            if (pk == null) {
                return null;
            }
            WorkInstructionVO ins = ManServerActionManager.getInstance().getWorkInstructionByPk(pk);
            if(ins == null){
                CommonUI.showMessage(getListUI(), ManufacturingUtil.getString("WorkInstructionActionManager.thisparthasnowi", pk.getPartNumber()));
                return null;
            }
            UpdateWorkInstructionUI ui = new UpdateWorkInstructionUI();
            // The update screen gets the work instruction just loaded from the server, not the
            // list row.
            ui.setUIData(ins);
            return ui;
        }
        catch (ServerActionException ex) {
            ClientUtil.showException(ex);
            return null;
        }
    }

    @Override
    protected void deleteVO(Object vo) throws ServerActionException {
        WorkInstructionPK pk = new WorkInstructionPK();
        // Only plain-list rows are deleted; any other object leaves the server untouched, which
        // matches isDeletable.
        if (vo instanceof WorkInstructionListResult) {
            WorkInstructionListResult result = (WorkInstructionListResult) vo;
            pk.setPartFrom(result.getPartFrom());
            pk.setPartNumber(result.getPartNumber());
            pk.setPartType(result.getPartType());
            pk.setSetId(result.getSetId());
            ManServerActionManager.getInstance().deleteWorkInstruction(pk);
        }
    }

    @Override
    protected boolean isDeletable() {
        return getListUI() instanceof WorkInstructionListUI;
    }


    public static void showWiSummaryUI(Component parent, BB2Part part, String setId) {
        try {
            // The summary is keyed by part and set id; a null result shows a no-data notice
            // instead of an empty tab.
            WorkInstructionSummaryResult vo = ManServerActionManager.getInstance().getWorkInstructionSummaryResult(part, setId);
            if (vo == null) {
                CommonUI.showNoData(parent);
            }
            else {
                WiSummaryUI ui = new WiSummaryUI();
                ui.setVO(vo);
                MainUI.getInstance().showTab(ui);
            }
        } catch (ServerActionException se) {
            se.printStackTrace();
            CommonUI.showException(parent, se);
        }
    }

    public static void showDefaultWorkInstruction(Component parent, PartPK pk, boolean isTool) {
        try {
            // These source strings are the same ones WorkInstructionAddPane checks against: "TOOL
            // ROOM" for tools and "INVENTORY" otherwise.
            BB2Part part = new BB2Part(pk, isTool ? "TOOL ROOM" : "INVENTORY");
            WorkInstructionVO vo = ManServerActionManager.getInstance().getDefaultWorkInstructionByPartPk(part);
            if (vo == null) {
                CommonUI.showNoData(parent);
            }
            else {
                WorkInstructionUI ui = new WorkInstructionUI();
                ui.setVO(vo);
                MainUI.getInstance().showTab(ui);
                // Each time the tab is shown, the scroll pane's view returns to the top left
                // corner.
                ui.addComponentListener(new ComponentAdapter() {
                    @Override
                    public void componentShown(ComponentEvent e) {
                        ui.scroll.getViewport().setViewPosition(new Point(0,0));
                    }
                });                
            }
        } catch (ServerActionException se) {
            se.printStackTrace();
            CommonUI.showException(parent, se);
        }
    }

    public static void showWorkInstruction(Component parentComp, WorkInstructionPK pk) {
        try {
            WorkInstructionVO vo = ManServerActionManager.getInstance().getWorkInstructionByPk(pk);
            if (vo == null) {
                CommonUI.showNoData(parentComp);
            }
            else {
                WorkInstructionUI ui = new WorkInstructionUI();
                ui.setVO(vo);
                MainUI.getInstance().showTab(ui);
            }
        }
        catch (Exception e) {
            // Unlike the two helpers above, this reports any exception through ClientUtil without
            // a parent component.
            ClientUtil.showException(e);
        }
    }

}
