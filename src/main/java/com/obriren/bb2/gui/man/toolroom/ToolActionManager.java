/*
 * Drives the tool list screens. The constructor builds four listeners, for bill, revision, drawing
 * and work instruction. Each reads the single selected row's last cell, where a
 * ToolWithManufacturerInfoResult or ToolBasicInfo sits, derives a number-and-type key from it and
 * opens the matching tab in MainUI. Static helpers fetch tool data through ManServerActionManager
 * or EngServerActionManager and show detail, where-used, ECN and drawing tabs, reporting server
 * errors instead of throwing them. They also build a six-step update wizard whose finish action
 * saves the edited record and reloads it. The overridden hooks supply the base
 * AbstractActionManager with the add dialog, detail view and edit wizard.
 */
package com.obriren.bb2.gui.man.toolroom;

import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.common.NonConformanceCodeVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.ToolBasicInfo;
import com.obriren.bb2.common.ToolVO;
import com.obriren.bb2.common.ToolWhereUsedResult;
import com.obriren.bb2.common.ToolWithManufacturerInfoResult;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.drawing.DwfDrawingListUI;
import com.obriren.bb2.gui.eng.ecn.EcnListUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.man.toollist.ToolListActionManager;
import com.obriren.bb2.gui.man.wi.WorkInstructionActionManager;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.server.QualityServerActionManager;
import com.obriren.bb2.gui.swing.AbstractFinishAction;
import com.obriren.bb2.gui.swing.UpdateFinishAction;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.UpdateUIFactory;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.Vector;

public class ToolActionManager extends AbstractActionManager
{
    /**
     * Built once in the constructor and handed out by the getters below, so one instance of each
     * listener serves the list UI this manager was created with.
     */
    private ActionListener bomAction = null;
    private ActionListener revisionAction = null;
    private ActionListener drawingAction = null;
    private ActionListener wiAction = null;

    /**
     * The listeners read the table selection when they fire, not here, so they always act on
     * whatever row is selected at click time.
     */
    public ToolActionManager(AbstractListUI ui)
    {
        super(ui);
        bomAction = new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // Acts only when exactly one row is selected; with none or several selected the
                // click does nothing and shows no message.
                if (ui.getTable().getSelectedRowCount() == 1)
                {
                    Vector currentRow = (Vector) getListUI().getTable().getTableModel().getSelectedRows().get(0);
                    // The last cell of the row holds the backing row object rather than a display
                    // value, and its class decides how the key below is built.
                    Object vo = currentRow.get(currentRow.size() - 1);

                    if (vo instanceof ToolWithManufacturerInfoResult)
                    {
                        ToolWithManufacturerInfoResult info = (ToolWithManufacturerInfoResult) vo;

                        // A manufacturer-info row opens the tool list only when its part number is
                        // not empty.
                        if (info != null && !info.getPartNumber().equals(""))
                        {
                            BillPK pk = new BillPK(info.getPartNumber(), info.getPartType());
                            MainUI.getInstance().showTab(ToolListActionManager.createToolList(ui, pk));
                        }
                    }
                    else if (vo instanceof ToolBasicInfo)
                    {
                        ToolBasicInfo info = (ToolBasicInfo) vo;

                        // A basic-info row opens the tool list only when both its unit and bill
                        // fields are non-empty; an empty bill field means no tab opens.
                        if (info != null && !info.getPartUnit().equals("") && !info.getBill().equalsIgnoreCase(""))
                        {
                            BillPK pk = new BillPK(info.getPartPk().getPartNumber(), info.getPartPk().getPartType());
                            MainUI.getInstance().showTab(ToolListActionManager.createToolList(ui, pk));
                        }
                    }
                }
            }
        };

        revisionAction = new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                if (ui.getTable().getSelectedRowCount() == 1)
                {
                    Vector currentRow = (Vector) getListUI().getTable().getTableModel().getSelectedRows().get(0);
                    Object vo = currentRow.get(currentRow.size() - 1);

                    // Like the bill action, a manufacturer-info row maps to a part key; otherwise the
                    // row holds a ToolBasicInfo.
                    if (vo instanceof ToolWithManufacturerInfoResult)
                    {
                        ToolWithManufacturerInfoResult res = (ToolWithManufacturerInfoResult) vo;
                        showToolRevision(new PartPK(res.getPartNumber(), res.getPartType()));
                        return;
                    }
                    ToolBasicInfo info = (ToolBasicInfo) vo;

                    // The revision list opens only when the row's revision field is non-empty.
                    if (info != null && !info.getRevision().equals(""))
                    {
                        showToolRevision(info.getPartPk());
                    }
                }
            }
        };

        drawingAction = new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                if (ui.getTable().getSelectedRowCount() == 1)
                {
                    Vector currentRow = (Vector) getListUI().getTable().getTableModel().getSelectedRows().get(0);
                    Object vo = currentRow.get(currentRow.size() - 1);

                    if (vo instanceof ToolWithManufacturerInfoResult)
                    {
                        ToolWithManufacturerInfoResult res = (ToolWithManufacturerInfoResult) vo;
                        showToolDrawing(getListUI(), new PartPK(res.getPartNumber(), res.getPartType()));
                        return;
                    }
                    ToolBasicInfo info = (ToolBasicInfo) vo;

                    // The drawing list opens only when the row's drawing field is non-empty.
                    if (info != null && !info.getDrawing().equals(""))
                    {
                        showToolDrawing(getListUI(), info.getPartPk());
                    }
                }
            }
        };

        wiAction = new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                if (getListUI().getTable().getSelectedRowCount() == 1)
                {
                    Vector currentRow = (Vector) getListUI().getTable().getTableModel().getSelectedRows().get(0);
                    Object vo = currentRow.get(currentRow.size() - 1);

                    // This empty key is replaced in both recognized branches; any other row object
                    // shows the invalid-object message and returns before the work instruction
                    // call.
                    PartPK partPk = new PartPK();

                    if (vo instanceof ToolBasicInfo)
                    {
                        ToolBasicInfo obj = (ToolBasicInfo) vo;
                        partPk = obj.getPartPk();
                    }
                    else if (vo instanceof ToolWithManufacturerInfoResult)
                    {
                        ToolWithManufacturerInfoResult o = (ToolWithManufacturerInfoResult) vo;
                        partPk = new PartPK(o.getPartNumber(), o.getPartType());
                    }
                    else
                    {
                        CommonUI.showMessage(getListUI(), ManufacturingUtil.getString("ToolListUIActionManager.InvaildObject"));
                        return;
                    }

                    WorkInstructionActionManager.showDefaultWorkInstruction(getListUI(), partPk, false);
                }
            }
        };
    }

    /**
     * Fetches the tool by key; a null result shows the no-data notice and opens no tab, and a
     * server error is reported through ClientUtil rather than thrown.
     */
    public static void showTool(Component parentWindow, PartPK pk)
    {
        try
        {
            ToolVO tool = ManServerActionManager.getInstance().getToolByPk(pk);
            if (tool == null)
            {
                CommonUI.showNoData(parentWindow);
            }
            if (tool != null)
            {
                ToolUI ui = new ToolUI();
                ui.setVO(tool);
                MainUI.getInstance().showTab(ui);
            }
        }
        catch (ServerActionException ex)
        {
            ClientUtil.showException(ex);
        }
    }

    /**
     * Opens an ECN list bound to the given key: `queryFromServer` pages by `firstIndex` and
     * `length` and passes the client's language code, while `getTotalCount` counts for the same
     * key.
     */
    public static void showToolRevision(final PartPK partPK)
    {
        EcnListUI ui = new EcnListUI(false)
        {
            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException
            {
                return ManServerActionManager.getInstance().findManufacturerEngineeringChangeByPartPk(partPK, ClientContext.getLanguageCode(), firstIndex, length);
            }

            public int getTotalCount() throws ServerActionException
            {
                return ManServerActionManager.getInstance().getManufacturerEngineeringChangesCountByPartPk(partPK);
            }
        };

        ui.setTitle(ManufacturingUtil.getString("ToolListUI.EcnsforPart"));
        // The header appends the number and type after the localized prefix; for number T1 and
        // type A it ends in "T1,A]'".
        ui.setHeaderTitle(ManufacturingUtil.getString("ToolListUI.EcnsforPart2") + partPK.getPartNumber() + "," + partPK.getPartType() + "]'");

        MainUI.getInstance().showTab(ui);
    }

    /**
     * Opens a drawing list for the key, with every query passing the literal "TOOL ROOM", an empty
     * string and false. Quick search keeps the key's type but replaces the part number with the
     * typed text, and both titles use the same resource key filled with that number or search text
     * and the type.
     */
    public static void showToolDrawing(Component parentWindow, final PartPK partPk)
    {
        DwfDrawingListUI ui = new DwfDrawingListUI()
        {
            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException
            {
                return EngServerActionManager.getInstance().findPartDwf(partPk.getPartNumber(), partPk.getPartType(), "TOOL ROOM", "", false, firstIndex, length);
            }

            public int getTotalCount() throws ServerActionException
            {
                return EngServerActionManager.getInstance().getPartDwfCount(partPk.getPartNumber(), partPk.getPartType(), "TOOL ROOM", "", false);
            }

            public Collection getDataOnQuickSearch(String searchText, int firstIndex, int maxLength) throws ServerActionException
            {
                return EngServerActionManager.getInstance().findPartDwf(
                        searchText,
                        partPk.getPartType(),
                        "TOOL ROOM",
                        "", false,
                        firstIndex,
                        maxLength);
            }

            public int getCountOnQuickSearch(String searchText) throws ServerActionException
            {
                return EngServerActionManager.getInstance().getPartDwfCount(
                        searchText,
                        partPk.getPartType(),
                        "TOOL ROOM",
                        "", false);
            }

            public String getQuickSearchTitle(String searchText)
            {
                return EngineeringUtil.getString(
                        "PartListUIActionManager.ShowDrawingListUI.Title",
                        new String[]{searchText, partPk.getPartType()});
            }

            public String getHeaderTitle()
            {
                return EngineeringUtil.getString(
                        "PartListUIActionManager.ShowDrawingListUI.Title",
                        new String[]{partPk.getPartNumber(), partPk.getPartType()});
            }
        };

        MainUI.getInstance().showTab(ui);
    }

    /**
     * The dialog wraps a new AddToolPane, whose `getFollowingUI` chains into `createUpdateUI` once
     * a tool has been added.
     */
    protected ClientUI getAddUI()
    {
        return AddUI.createAddDialog(new AddToolPane(), ManufacturingUtil.getString("AddToolUI.Title"));
    }

    protected void deleteVO(Object o) throws ServerActionException
    {
        QualityServerActionManager.getInstance().deleteNCC((NonConformanceCodeVO) o);
    }

    /**
     * Builds the key from either row type; any other object leaves the key null and still passes
     * it to `getToolByPk`. Any exception is shown and null is returned.
     */
    protected ClientUI getDetailUI(Object o)
    {
        PartPK pk = null;
        if (o instanceof ToolBasicInfo)
        {
            pk = ((ToolBasicInfo) o).getPartPk();
        }
        if (o instanceof ToolWithManufacturerInfoResult)
        {
            ToolWithManufacturerInfoResult res = (ToolWithManufacturerInfoResult) o;
            pk = new PartPK(res.getPartNumber(), res.getPartType());
        }
        try
        {
            ToolVO vo = ManServerActionManager.getInstance().getToolByPk(pk);
            ToolUI ui = new ToolUI();
            ui.setVO(vo);
            return ui;
        }
        catch (Exception ex)
        {
            ClientUtil.showException(ex);
        }
        return null;

    }

    /**
     * Both recognized row types go to the update wizard with the list UI as parent; any other
     * object yields null.
     */
    protected ClientUI getEditUI(Object vo)
    {
        PartPK pk;
        if ((vo instanceof ToolWithManufacturerInfoResult))
        {
            ToolWithManufacturerInfoResult infoVo = (ToolWithManufacturerInfoResult) vo;
            infoVo.getPartNumber();
            pk = new PartPK(infoVo.getPartNumber(), infoVo.getPartType());

            return createUpdateUI(getListUI(), pk);
        }
        else if ((vo instanceof ToolBasicInfo))
        {
            ToolBasicInfo infoVO = (ToolBasicInfo) vo;

            return createUpdateUI(getListUI(), infoVO.getPartPk());
        }
        return null;
    }

    public static boolean isToolExistent(PartPK pk)
    {
        return isToolExistent(null, pk);
    }

    /**
     * A false result covers both "no such tool" and a failed lookup, because a server error is
     * shown to `parent` and then false is returned.
     */
    public static boolean isToolExistent(Component parent, PartPK pk)
    {
        try
        {
            return ManServerActionManager.getInstance().isToolExistent(pk);
        }
        catch (ServerActionException ex)
        {
            ClientUtil.showException(parent, ex);
        }
        return false;
    }

    /**
     * Returns null for a null key or a server failure, so callers cannot tell the two apart. The
     * steps are added in wizard order (first, general, manufacturer, vendor, inventory,
     * description), and all six share the one ToolVO fetched here, so edits in one step are
     * visible to the others and to the finish action.
     */
    public static ClientUI createUpdateUI(Component parent, PartPK pk)
    {
        if (pk == null)
        {
            return null;
        }
        ToolVO vo = null;
        try
        {
            vo = ManServerActionManager.getInstance().getToolByPk(pk);

            Vector<UpdateStep> steps = new Vector<UpdateStep>();
            steps.addElement(new UWToolFirstPane(vo));
            steps.addElement(new UWToolGeneralPane(vo));
            steps.addElement(new UWToolManufacturerPane(vo));
            steps.addElement(new UWToolVendorPane(vo));  // Add vendor tab.
            steps.addElement(new UWToolInventoryPane(vo));
            steps.addElement(new UWToolDescriptionPane(vo));

            UpdateFinishAction finishAction = new AbstractFinishAction(vo, parent)
            {
                // Sends the shared record as edited by the wizard steps, then reloads it by the
                // same key so the detail view shows the stored state rather than the local copy.
                public Object submitToServer() throws ServerActionException
                {
                    ManServerActionManager.getInstance().updateTool((ToolVO) this.vo);
                    return ManServerActionManager.getInstance().getToolByPk(pk);
                }

                public ClientUI getDetailUI()
                {
                    return new ToolUI();
                }
            };
            if (pk != null)
            {
                // The wizard title is the localized text filled with the tool's part number.
                return UpdateUIFactory.createUpdateUI(ManufacturingUtil.getString("ToolActionManager.Wizard", pk.getPartNumber()), steps, finishAction);
            }
            return UpdateUIFactory.createUpdateUI(steps, finishAction);
        }
        catch (ServerActionException ex)
        {
            ex.printStackTrace();
            CommonUI.showException(parent, ex);
            return null;
        }
    }

    public ActionListener getBomAction()
    {
        return bomAction;
    }

    public ActionListener getRevisionAction()
    {
        return revisionAction;
    }

    public ActionListener getDrawingAction()
    {
        return drawingAction;
    }

    public ActionListener getWiAction()
    {
        return wiAction;
    }

    /**
     * A null where-used result shows the no-data notice and returns without opening a tab; server
     * errors are printed and shown to `parent`.
     */
    public static void showWhereUsedOfTool(Component parent, PartPK pk)
    {
        try
        {
            ToolWhereUsedResult result = ManServerActionManager.getInstance().findToolWhereIsUsed(pk);
            if (result == null)
            {
                CommonUI.showNoData(parent);
                return;
            }
            ToolWhereUsedUI ui = new ToolWhereUsedUI();
            ui.setVO(result);
            MainUI.getInstance().showTab(ui);
        }
        catch (ServerActionException ex)
        {
            ex.printStackTrace();
            CommonUI.showException(parent, ex);
        }
    }

    /**
     * Returns null on a server error after showing it, so a null result may mean either a failure
     * or no data from the server.
     */
    public static ToolBasicInfo getToolBasicInfo(PartPK pk)
    {
        try
        {
            return ManServerActionManager.getInstance().getToolBasicInfo(pk);
        }
        catch (ServerActionException ex)
        {
            ClientUtil.showException(ex);
            return null;
        }
    }

    /**
     * Reuses the by-number search flow: it builds that search pane with the number prefilled and
     * clicks its search button in code, so the result opens just as if a user had searched.
     */
    public static void showToolListUI(String toolNumber)
    {
        new ToolHomePageByPNSearchPane(toolNumber).getSearchButton().doClick();
    }


}
