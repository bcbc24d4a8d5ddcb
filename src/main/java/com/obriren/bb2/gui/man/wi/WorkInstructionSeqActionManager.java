/*
 * Handles the actions of the work-instruction sequence list. For view and edit, a selected
 * WorkInstructionSequenceListResult row is turned into a WorkInstructionPK from its part-from,
 * part number, part type and set id. The full work instruction is then fetched from the server and
 * opened as a detail or update window. When the server finds nothing, a message naming the part is
 * shown and null is returned. The class also supplies the add dialog, a static helper that opens a
 * work instruction in a main tab, and a listener that opens the part behind the first selected
 * row.
 */
package com.obriren.bb2.gui.man.wi;

import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.WorkInstructionPK;
import com.obriren.bb2.common.WorkInstructionSequenceListResult;
import com.obriren.bb2.common.WorkInstructionVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

public class WorkInstructionSeqActionManager
extends AbstractActionManager
{
    /**
     * Built once in the constructor and handed out through getPartAction.
     */
    private ActionListener partAction = null;

    public WorkInstructionSeqActionManager(WorkInstructionSeqListUI ui)
    {
        super(ui);
        partAction = new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // Uses only the first selected row, so at least one row must be selected. The
                // row's last cell holds the result object the part key is read from.
                Vector currentRow = (Vector)getListUI().getTable().getTableModel().getSelectedRows().get(0);
                Object o = currentRow.get(currentRow.size()-1);
                WorkInstructionSequenceListResult vo = (WorkInstructionSequenceListResult)o;
                PartPK partPk = new PartPK(vo.getPartNumber(), vo.getPartType());
                PartActionManager.showPart(ui, partPk);
            }
        };

    }

    /**
     * Add always starts a new work instruction, independent of any selection.
     */
    protected ClientUI getAddUI()
    {
        return AddUI.createAddDialog(new WorkInstructionAddPane(),
                ManufacturingUtil.getString("WorkInstructionActionManager.AddNewWorkInstruction"));
    }

    /**
     * Returns a filled WorkInstructionUI. It returns null when the instruction is missing or any
     * exception occurs; in both cases the user has already been shown a message or the exception.
     */
    protected ClientUI getDetailUI(Object o)
    {

        WorkInstructionSequenceListResult info = (WorkInstructionSequenceListResult) o;
        try
        {
            WorkInstructionPK pk = new WorkInstructionPK();
            pk.setPartFrom(info.getPartFrom());
            pk.setPartNumber(info.getPartNumber());
            pk.setPartType(info.getPartType());
            pk.setSetId(info.getSetId());
            WorkInstructionVO vo = ManServerActionManager.getInstance().getWorkInstructionByPk(pk);
            if (vo == null)
            {
                CommonUI.showMessage(getListUI(),
                        ManufacturingUtil.getString("WorkInstructionActionManager.thisparthasnowi",
                                pk.getPartNumber()));
                return null;
            }
            WorkInstructionUI ui = new WorkInstructionUI();
            ui.setVO(vo);
            return ui;
        }
        catch (Exception ex)
        {
            ClientUtil.showException(ex);
            return null;
        }

    }

    /**
     * Builds the same four-part key as getDetailUI. Only ServerActionException is caught here, so
     * a row of another type fails with a ClassCastException to the caller.
     */
    protected ClientUI getEditUI(Object vo)
    {
        WorkInstructionSequenceListResult wi = (WorkInstructionSequenceListResult) vo;
        WorkInstructionPK pk = new WorkInstructionPK();
        pk.setPartFrom(wi.getPartFrom());
        pk.setPartNumber(wi.getPartNumber());
        pk.setPartType(wi.getPartType());
        pk.setSetId(wi.getSetId());
        try
        {
            WorkInstructionVO ins = ManServerActionManager.getInstance().getWorkInstructionByPk(pk);
            if (ins == null)
            {
                CommonUI.showMessage(getListUI(),
                        ManufacturingUtil.getString("WorkInstructionActionManager.thisparthasnowi",
                                pk.getPartNumber()));
                return null;
            }
            UpdateWorkInstructionUI ui = new UpdateWorkInstructionUI();
            ui.setUIData(ins);
            return ui;
        }
        catch (ServerActionException ex)
        {
            ClientUtil.showException(ex);
            return null;
        }

    }

    protected void deleteVO(Object vo) throws ServerActionException
    {

    }

    /**
     * Static entry point for callers outside the list. A missing instruction gets the
     * WINotExistMessage text rather than the list's no-WI message, and any exception is shown
     * instead of thrown.
     */
    public static void showWorkInstruction(Component parentComp, WorkInstructionPK pk)
    {
        try
        {
            WorkInstructionVO vo = ManServerActionManager.getInstance().getWorkInstructionByPk(pk);
            if (vo == null)
            {
                CommonUI.showMessage(parentComp,
                        ManufacturingUtil.getString("WorkInstructionActionManager.WINotExistMessage",
                                pk.getPartNumber()));
            }
            else
            {
                WorkInstructionUI ui = new WorkInstructionUI();
                ui.setVO(vo);
                MainUI.getInstance().showTab(ui);
            }
        }
        catch (Exception e)
        {
            ClientUtil.showException(e);
        }
    }

    public ActionListener getPartAction()
    {
        return partAction;
    }



}
