/*
 * Builds the part-related actions for the part list screens and offers static helpers that open
 * part detail, revision, drawing, traceability, where-used and update screens as tabs. Each
 * listener made in initActions reads the one selected table row and takes the row's last cell as
 * its value object. It turns that object into a PartPK from either a PartBasicInfo or a
 * PartWithManufacturerInfoResult, then hands the key to a static show method here or in another
 * manager. The static helpers call the engineering or manufacturing server managers, catch
 * ServerActionException and report it through ClientUtil, then return null or false, so callers
 * only need to check the result. The createAgent overloads build MiscDocAgent requests stamped
 * with the client's LAN IP and hardware address, and getPartMainPicture uses one to download a
 * part's main picture.
 */
package com.obriren.bb2.gui.eng.part;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2Picture;
import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.common.MiscDocAgent;
import com.obriren.bb2.common.PartBasicInfo;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PartPictureVO;
import com.obriren.bb2.common.PartTraceableInfoResult;
import com.obriren.bb2.common.PartVO;
import com.obriren.bb2.common.PartWhereUsedResult;
import com.obriren.bb2.common.PartWithManufacturerInfoResult;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.addr.mfr.MfrAddressActionManager;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.bom.BomActionManager;
import com.obriren.bb2.gui.eng.drawing.DwfDrawingListUI;
import com.obriren.bb2.gui.eng.ecn.EcnListUI;
import com.obriren.bb2.gui.eng.trace.PartTraceableUI;
import com.obriren.bb2.gui.eng.trace.TraceListUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.man.toolroom.ToolActionManager;
import com.obriren.bb2.gui.man.wi.WorkInstructionActionManager;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.AbstractFinishAction;
import com.obriren.bb2.gui.swing.UpdateFinishAction;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.UpdateUIFactory;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JTextField;

/**
 * <p>Title: PartActionManager</p>
 *
 */
public class PartActionManager extends AbstractActionManager {
    /**
     * Each listener field is assigned by initActions during construction and handed out by its
     * matching getter, so every one is set once the constructor returns.
     */
    private ActionListener partAction = null;
    private ActionListener bomAction = null;
    private ActionListener traceAction = null;
    private ActionListener revisionAction = null;
    private ActionListener drawingAction = null;
    private ActionListener manufacturerAction = null;
    private ActionListener wiAction = null;

    /**
     * Every constructor passes its list screen to the superclass before initActions runs, so
     * getListUI() already has a value when the listeners later read the table.
     */
    public PartActionManager(PartListUI ui) {
        super(ui);
        this.initActions(ui);
    }

    public PartActionManager(PartWithMfrListUI ui) {
        super(ui);
        this.initActions(ui);
    }

    public PartActionManager(TraceListUI ui) {
        super(ui);
        this.initActions(ui);
    }

    private void initActions(AbstractListUI ui) {
        this.partAction = new ActionListener() {
            /**
             * actionPerformed
             *
             * @param e ActionEvent
             */
            public void actionPerformed(ActionEvent e) {
                // Acts only when exactly one row is selected; with no selection or several
                // selected rows the click is ignored and no message is shown.
                if (getListUI().getTable().getSelectedRowCount() != 1) {
                    return;
                }
                // The table model keeps the row's value object as the last element of each row
                // Vector, so a row with five cells holds it at index 4.
                Vector currentRow = (Vector)getListUI().getTable().getTableModel().getSelectedRows().get(0);
                Object vo = currentRow.get(currentRow.size() - 1);

                // The empty key is only a placeholder: both recognised branches replace it, and
                // the else branch returns before it could be used.
                PartPK partPk = new PartPK();
                if (vo instanceof PartBasicInfo) {
                    PartBasicInfo obj = (PartBasicInfo)vo;
                    partPk = obj.getPartPk();
                }
                else if(vo instanceof PartWithManufacturerInfoResult) {
                    PartWithManufacturerInfoResult o = (PartWithManufacturerInfoResult)vo;
                    // Rows joined with manufacturer data carry the part number and type as
                    // separate fields, so a key is built from them.
                    partPk = new PartPK(o.getPartNumber(), o.getPartType());
                }
                else {
                    // Any other row type shows the invalid-object message and abandons the action,
                    // with nothing opened.
                    CommonUI.showMessage(getListUI(),
                                         EngineeringUtil.getString(
                                             "PartListUIActionManager.InvaildObject"));
                    return;
                }

                // Opening the part goes through showPart, so the existence check and the error
                // handling of createPartUI also apply to this action.
                PartActionManager.showPart(getListUI(), partPk);
            }
        };

        this.bomAction = new ActionListener() {
            /**
             * actionPerformed
             *
             * @param e ActionEvent
             */
            public void actionPerformed(ActionEvent e) {
                if (getListUI().getTable().getSelectedRowCount() != 1) {
                    return;
                }
                Vector currentRow = (Vector)getListUI().getTable().getTableModel().getSelectedRows().get(0);
                Object vo = currentRow.get(currentRow.size() - 1);

                PartPK partPk = new PartPK();
                if (vo instanceof PartBasicInfo) {
                    PartBasicInfo obj = (PartBasicInfo)vo;
                    partPk = obj.getPartPk();
                }
                else if(vo instanceof PartWithManufacturerInfoResult) {
                    PartWithManufacturerInfoResult o = (PartWithManufacturerInfoResult)vo;
                    partPk = new PartPK(o.getPartNumber(), o.getPartType());
                }
                else {
                    CommonUI.showMessage(getListUI(),
                                         EngineeringUtil.getString(
                                             "PartListUIActionManager.InvaildObject"));
                    return;
                }

                // The bill key reuses the part's number and type, so the BOM opened is the one
                // keyed by the selected part.
                BomActionManager.showBomDetail(getListUI(),
                                               new BillPK(partPk.getPartNumber(),partPk.getPartType()));
            }
        };

        this.traceAction = new ActionListener() {
            /**
             * actionPerformed
             *
             * @param e ActionEvent
             */
            public void actionPerformed(ActionEvent e) {
                if (getListUI().getTable().getSelectedRowCount() != 1) {
                    return;
                }
                Vector currentRow = (Vector)getListUI().getTable().getTableModel().getSelectedRows().get(0);
                Object vo = currentRow.get(currentRow.size() - 1);

                // Unlike the other listeners this key starts as null and there is no else branch,
                // so an unrecognised row type leaves it null, and showPartTraceable then returns
                // at once without a message.
                PartPK partPk = null;
                if (vo instanceof PartBasicInfo) {
                    PartBasicInfo info = (PartBasicInfo)vo;
                    partPk = info.getPartPk();
                }
                else if(vo instanceof PartWithManufacturerInfoResult) {
                    PartWithManufacturerInfoResult o = (PartWithManufacturerInfoResult)vo;
                    partPk = new PartPK(o.getPartNumber(), o.getPartType());
                }

                PartActionManager.showPartTraceable(getListUI(), partPk);
            }
        };

        this.revisionAction = new ActionListener() {
            /**
             * actionPerformed
             *
             * @param e ActionEvent
             */
            public void actionPerformed(ActionEvent e) {
                if (getListUI().getTable().getSelectedRowCount() != 1) {
                    return;
                }
                Vector currentRow = (Vector)getListUI().getTable().getTableModel().getSelectedRows().get(0);
                Object vo = currentRow.get(currentRow.size() - 1);

                PartPK partPk = new PartPK();
                if (vo instanceof PartBasicInfo) {
                    PartBasicInfo obj = (PartBasicInfo)vo;
                    partPk = obj.getPartPk();
                }
                else if(vo instanceof PartWithManufacturerInfoResult) {
                    PartWithManufacturerInfoResult o = (PartWithManufacturerInfoResult)vo;
                    partPk = new PartPK(o.getPartNumber(), o.getPartType());
                }
                else {
                    CommonUI.showMessage(getListUI(),
                                         EngineeringUtil.getString(
                                             "PartListUIActionManager.InvaildObject"));
                    return;
                }

                // The revision list needs no parent component because it opens in a new tab and
                // reports no errors here.
                PartActionManager.showPartRevision(partPk);
            }
        };

        this.drawingAction = new ActionListener() {
            /**
             * actionPerformed
             *
             * @param e ActionEvent
             */
            public void actionPerformed(ActionEvent e) {
                if (getListUI().getTable().getSelectedRowCount() != 1) {
                    return;
                }
                Vector currentRow = (Vector)getListUI().getTable().getTableModel().getSelectedRows().get(0);
                Object vo = currentRow.get(currentRow.size() - 1);

                PartPK partPk = new PartPK();
                if (vo instanceof PartBasicInfo) {
                    PartBasicInfo obj = (PartBasicInfo) vo;
                    partPk = obj.getPartPk();
                }
                else if(vo instanceof PartWithManufacturerInfoResult) {
                    PartWithManufacturerInfoResult o = (PartWithManufacturerInfoResult)vo;
                    partPk = new PartPK(o.getPartNumber(), o.getPartType());
                }
                else {
                    CommonUI.showMessage(getListUI(),
                                         EngineeringUtil.getString(
                                             "PartListUIActionManager.InvaildObject"));
                    return;
                }

                // The drawing list is also opened as a tab, and its queries always use the
                // inventory source.
                PartActionManager.showPartDrawing(partPk);
            }
        };

        this.manufacturerAction = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (getListUI().getTable().getSelectedRowCount() != 1) {
                    return;
                }

                // This listener ignores the row's value object and reads the cell at column index
                // 1 of the selected row, passing its string form to showMfrDetail; a layout that
                // moves that column changes what is looked up.
                Object o = getListUI().getTable().getValueAt(getListUI().getTable().getSelectedRow(), 1);
                MfrAddressActionManager.showMfrDetail(getListUI(), o.toString());
            }
        };

        this.wiAction = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (getListUI().getTable().getSelectedRowCount() != 1) {
                    return;
                }
                Vector currentRow = (Vector)getListUI().getTable().getTableModel().getSelectedRows().get(0);
                Object vo = currentRow.get(currentRow.size() - 1);

                PartPK partPk = new PartPK();
                if (vo instanceof PartBasicInfo) {
                    PartBasicInfo obj = (PartBasicInfo) vo;
                    partPk = obj.getPartPk();
                }
                else if(vo instanceof PartWithManufacturerInfoResult) {
                    PartWithManufacturerInfoResult o = (PartWithManufacturerInfoResult)vo;
                    partPk = new PartPK(o.getPartNumber(), o.getPartType());
                }
                else {
                    CommonUI.showMessage(getListUI(),
                                         EngineeringUtil.getString(
                                             "PartListUIActionManager.InvaildObject"));
                    return;
                }

                // Unlike the manufacturer action, this one opens the work instruction from the
                // same key conversion as the part, BOM and drawing actions.
                WorkInstructionActionManager.showDefaultWorkInstruction(getListUI(), partPk, false);
            }
        };
    }



    /**
     * createAgent
     *
     * @param pk PartPK
     * @return MiscDocAgent
     */
    public static MiscDocAgent createAgent(PartPK pk) {
        // Minimal agent that names an inventory part and the client machine; getPartMainPicture
        // sends it to download the main picture.
        MiscDocAgent agent = new MiscDocAgent();
        agent.setPartNumber(pk.getPartNumber());
        agent.setPartType(pk.getPartType());
        agent.setPartFrom("INVENTORY");

        agent.setLanIp(ClientUtil.getLocalIpAddress());
        agent.setMacAdd(ClientUtil.getHardwareAddress());
        return agent;
    }

    /**
     * Besides the part key and client identity, this agent carries the picture's extension, size,
     * id and main-picture flag.
     */
    public static MiscDocAgent createAgent(BB2Picture vo, PartPK pk) {
        MiscDocAgent agent = new MiscDocAgent();
        agent.setPartNumber(pk.getPartNumber());
        agent.setPartType(pk.getPartType());
        agent.setPartFrom("INVENTORY");

        agent.setExtension(vo.getExt());
        // Document length is the number of content bytes, or 0 when the picture has no content
        // array, so a picture without bytes is sent with length 0.
        agent.setDocLength(vo.getContext() != null ? vo.getContext().length : 0);
        agent.setControlNumber(vo.getId());
        agent.setWidth(vo.getWidth());
        agent.setHeight(vo.getHeight());
        agent.setMainPicture(vo.isMainPicture());

        agent.setLanIp(ClientUtil.getLocalIpAddress());
        agent.setMacAdd(ClientUtil.getHardwareAddress());
        return agent;
    }

    /**
     * This overload takes number and type from the picture record itself and sets no document
     * length, unlike the BB2Picture overload.
     */
    public static MiscDocAgent createAgent(PartPictureVO vo) {
        MiscDocAgent agent = new MiscDocAgent();
        agent.setPartNumber(vo.getPartNumber());
        agent.setPartType(vo.getPartType());
        agent.setPartFrom("INVENTORY");

        agent.setExtension(vo.getExtension());
        agent.setControlNumber(vo.getIi());
        agent.setWidth(vo.getWidth());
        agent.setHeight(vo.getHeight());
        agent.setMainPicture(vo.isMainPicture());

        agent.setLanIp(ClientUtil.getLocalIpAddress());
        agent.setMacAdd(ClientUtil.getHardwareAddress());
        return agent;
    }

    /**
     * A null result covers a missing part, a null record from the server and server errors; the
     * first and last have already shown a message, so nothing else is reported here.
     */
    public static void showPart(Component parentWindow, PartPK pk) {
        PartUI ui = PartActionManager.createPartUI(parentWindow, pk);
        if (ui != null) {
            MainUI.getInstance().showTab(ui);
        }
    }

    /**
     * Created a unified part ui according to the part number value and part type.
     */
    public static PartUI createPartUI(Component parentWindow, PartPK pk) {
        // The existence check runs before findPart, so a missing part gets the part-not-exist
        // message instead of a server error; a part number of "NA" passes this check and goes on
        // to findPart.
        try {
            if (!PartActionManager.isPartExistent(pk)) {
                EngineeringUtil.showPartNotExist(parentWindow, pk);
                return null;
            }

            PartVO vo = EngServerActionManager.getInstance().findPart(pk);
            if (vo == null) {
                return null;
            }

            PartUI ui = new PartUI();
            // The picture is downloaded only when ClientUtil.isNullObject does not report the
            // havePicture field as empty; otherwise PartUIData gets a null picture and no download
            // request is made.
            ui.setVO(new PartUIData(vo,
                ClientUtil.isNullObject(vo.getHavePicture())?
                null : PartActionManager.getPartMainPicture(pk, parentWindow)));
            return ui;
        }
        catch (ServerActionException ex) {
            ClientUtil.showException(parentWindow, ex);
            return null;
        }
    }

    /**
     * Shows the engineering changes of a part.
     *
     * @param partPK PartPK
     */
    public static void showPartRevision(final PartPK partPK) {
        // The anonymous subclass ties the paged ECN list to one part: the list calls
        // queryFromServer with a start index and page length, for example 100 and 50 for the third
        // page of 50, and getTotalCount for the total. partPK is final so the anonymous class can
        // capture it.
        EcnListUI ui = new EcnListUI(false) {

            /**
             * queryFromServer
             *
             * @param firstIndex int
             * @param length int
             * @throws ServerActionException
             * @return Collection
             */
            public Collection queryFromServer(int firstIndex, int length) throws
                ServerActionException {
                // The client's language code is passed along with the part key and the paging
                // window.
                return EngServerActionManager.getInstance()
                    .findEngineeringChangeByPartPk(partPK,
                    ClientContext.getLanguageCode(),firstIndex, length);
            }

            /**
             * getTotalCount
             *
             * @throws ServerActionException
             * @return int
             */
            public int getTotalCount() throws ServerActionException {
                return EngServerActionManager.getInstance()
                    .getEngineeringChangesCountByPartPk(partPK);
            }

        };
        // Title and header come from two resource keys, each formatted with the part number and
        // type as its two arguments.
        ui.setTitle(EngineeringUtil.getString(
            "PartListUIActionManager.ShowEcnListUI.Title",
            new String[] {partPK.getPartNumber(),
            partPK.getPartType()}));
        ui.setHeaderTitle(EngineeringUtil.getString(
            "PartListUIActionManager.ShowEcnListUI.HeaderTitle",
            new String[] {partPK.getPartNumber(), partPK.getPartType()}));
        MainUI.getInstance().showTab(ui);
    }

    public static void showPartDrawing(final PartPK partPk) {
        // The drawing list is fixed to the inventory source, with an empty string and false for
        // the other two filters in both the page query and the count.
        DwfDrawingListUI ui = new DwfDrawingListUI() {

            public Collection queryFromServer(int firstIndex, int length) throws
                ServerActionException {
                return EngServerActionManager.getInstance().findPartDwf(
                    partPk.getPartNumber(), partPk.getPartType(), "INVENTORY",
                    "", false, firstIndex, length);
            }

            public int getTotalCount() throws ServerActionException {
                return EngServerActionManager.getInstance().getPartDwfCount(
                    partPk.getPartNumber(), partPk.getPartType(), "INVENTORY",
                    "", false);
            }

            @Override
            public Collection getDataOnQuickSearch(String searchText,
                                                   int firstIndex,
                                                   int maxLength) throws
                ServerActionException {
                // Quick search puts the search text in place of the part number but keeps the part
                // type, so searching "ABC" in the list for type X queries drawings of part ABC
                // with type X.
                return EngServerActionManager.getInstance().findPartDwf(
                    searchText, partPk.getPartType(),
                    "INVENTORY", "", false, firstIndex,
                    maxLength);
            }


            @Override
            public int getCountOnQuickSearch(String searchText) throws
                ServerActionException {
                return EngServerActionManager.getInstance().getPartDwfCount(
                    searchText, partPk.getPartType(),
                    "INVENTORY", "", false);
            }

            @Override
            public String getQuickSearchTitle(String searchText) {
                // The quick-search title uses the same resource key as the header, with the search
                // text in place of the part number.
                return EngineeringUtil.getString(
              "PartListUIActionManager.ShowDrawingListUI.Title",
              new String[] { searchText, partPk.getPartType()});
            }

           public String getHeaderTitle(){
            return EngineeringUtil.getString(
              "PartListUIActionManager.ShowDrawingListUI.Title",
              new String[] { partPk.getPartNumber(), partPk.getPartType()});
          }

        };
        MainUI.getInstance().showTab(ui);
    }

    /**
     * Shows where a part is used.
     *
     * @param parent Component
     * @param pk PartPK
     */
    public static void showWhereUsedOfPart(Component parent, PartPK pk) {
        // On a server failure the error is shown against the parent and no tab is opened.
        try {
            PartWhereUsedResult result = EngServerActionManager.getInstance().
                findPartWhereIsUsed(pk);
            PartWhereUsedUI ui = new PartWhereUsedUI();
            ui.setVO(result);
            MainUI.getInstance().showTab(ui);
        }
        catch (ServerActionException ex) {
            ClientUtil.showException(parent, ex);
        }
    }

    /**
     * getAddUI
     *
     * @return ClientUI
     */
    protected ClientUI getAddUI() {
        // Any exception while building the add dialog is shown and null is returned, so the base
        // class receives no dialog.
        try {
            return AddUI.createAddDialog(new AddPartPane(),
                                         EngineeringUtil.
                                         getString("PartHomePage.AddPart"));
        }
        catch (Exception e) {
            ClientUtil.showException(e);
            return null;
        }

    }

    /**
     * getDetailUI
     *
     * @param object Object
     * @return ClientUI
     */
    protected ClientUI getDetailUI(Object object) {
        // Uses the same key conversion as the row listeners, including the invalid-object message,
        // then delegates to createPartUI, which may also return null.
        PartPK pk = new PartPK();
        if (object instanceof PartBasicInfo) {
            PartBasicInfo infoVO = (PartBasicInfo)object;
            pk = infoVO.getPartPk();
        }
        else if(object instanceof PartWithManufacturerInfoResult) {
            PartWithManufacturerInfoResult vo = (PartWithManufacturerInfoResult)object;
            pk = new PartPK(vo.getPartNumber(), vo.getPartType());
        }
        else {
            CommonUI.showMessage(getListUI(),
                                 EngineeringUtil.getString(
                                     "PartListUIActionManager.InvaildObject"));
            return null;
        }
        return createPartUI(getListUI(), pk);
    }

    /**
     * deleteVO
     *
     * @param object Object
     * @throws ServerActionException
     */
    protected void deleteVO(Object object) throws ServerActionException {
    }

    /**
     * getEditUI
     *
     * @param vo PartWithManufacturerInfoResult
     * @return ClientUI
     */
    protected ClientUI getEditUI(PartWithManufacturerInfoResult vo) {
        // Overload for callers whose static type is already the manufacturer result; a caller
        // holding a plain Object reaches the Object overload, which dispatches by instanceof.
        PartWithManufacturerInfoResult infoVO = vo;
        return PartActionManager.createUpdateUI(getListUI(),
                                                new PartPK(infoVO.
            getPartNumber(),
            infoVO.getPartType()));
    }

    /**
     * getEditUI
     *
     * @param object Object
     * @return ClientUI
     */
    protected ClientUI getEditUI(Object object) {
        // Both known row types end in createUpdateUI with a key for the selected part.
        if (object instanceof PartWithManufacturerInfoResult) {
            PartWithManufacturerInfoResult vo = (PartWithManufacturerInfoResult)
                object;
            return PartActionManager.createUpdateUI(getListUI(),
                                                    new PartPK(vo.
                getPartNumber(),
                vo.getPartType()));
        }
        else if (object instanceof PartBasicInfo) {
            PartBasicInfo infoVO = (PartBasicInfo)object;
            return PartActionManager.createUpdateUI(getListUI(),
                                                    infoVO.getPartPk());
        }
        else {
            // An unknown object yields null without a message, unlike getDetailUI, which shows the
            // invalid-object message.
            return null;
        }
    }

    /**
     * The getters return the listeners built in initActions.
     */
    public ActionListener getBomAction() {
        return bomAction;
    }

    public ActionListener getTraceAction() {
        return traceAction;
    }

    public ActionListener getRevisionAction() {
        return revisionAction;
    }

    public ActionListener getDrawingAction() {
        return drawingAction;
    }

    public ActionListener getManufacturerAction() {
        return manufacturerAction;
    }

    public ActionListener getWIAction() {
        return wiAction;
    }

    public ActionListener getPartAction() {
        return partAction;
    }

    /**
     * Shows the traceable information of a part.
     *
     * @param parent Component
     * @param pk PartPK
     */
    public static void showPartTraceable(Component parent, PartPK pk) {
        // A null key returns silently; this is how traceAction ends when the row type is
        // unrecognised.
        if (pk == null)
            return;
        try {
            // The basic info is fetched first to read the traceable flag; it is null when the
            // lookup failed, and that error has already been shown.
            PartBasicInfo basicPart = PartActionManager.getPartBasicInfo(pk);
            if (basicPart == null)
                return;
            // A null or empty traceable value shows the no-data message without a second server
            // call; any other value triggers the full trace lookup.
            if (basicPart.getTraceable() == null ||
                basicPart.getTraceable().equals(""))
                CommonUI.showNoData(parent);
            else {
                PartTraceableInfoResult trace = EngServerActionManager.getInstance().
                    findPartTraceableByPk(pk);
                if (trace != null) {
                    PartTraceableUI ui = new PartTraceableUI();
                    ui.setVO(trace);
                    MainUI.getInstance().showTab(ui);
                }
            }
        }
        catch (ServerActionException ex) {
            ClientUtil.showException(parent, ex);
        }
    }

    /**
     * Gets the description of a part in the given language.
     *
     * @param part BB2Part
     * @param language String
     * @return String
     */
    public static String getPartDescription(BB2Part part, String language) {
        try {
            // The server call comes before the null check on part, so a null part still reaches
            // the server; if that call succeeds the method returns an empty string. The three
            // outcomes are the description, an empty string for a null part, or null after a
            // server error is shown.
            String description = EngServerActionManager.getInstance(). getBB2PartDescription(part, language);
            if (part != null) {
                return description;
            }
            else {
                return "";
            }
        }
        catch (ServerActionException ex) {
            ClientUtil.showException(ex);
            return null;
        }
    }

    /**
     * Passes a null parent, so any server error dialog has no owner component.
     */
    public static boolean isPartExistent(PartPK pk) {
        return isPartExistent(null, pk);
    }

    /**
     * Checks whether a part exists; "NA" always counts as existent.
     *
     * @param parent Component
     * @param pk PartPK
     * @return boolean
     */
    public static boolean isPartExistent(Component parent, PartPK pk) {
        // The comparison ignores case, so "NA", "na" and "Na" all count as existent without a
        // server call.
        if ("NA".equalsIgnoreCase(pk.getPartNumber()))
            return true;

        // Starts as false, so a server failure reads as not existent after its error has been
        // shown.
        boolean existent = false;
        try {
            existent = EngServerActionManager.getInstance().isPartExistent(pk);
        }
        catch (ServerActionException se) {
            ClientUtil.showException(parent,se);
        }
        return existent;
    }

    /**
     * Checks whether an inventory part or a tool room part exists.
     *
     * @param txtPartNumber JTextField
     * @param partType String
     * @param partFrom String
     * @param showMessage boolean
     * @return boolean
     */
    public static boolean isBB2PartExistent(JTextField txtPartNumber, String partType, String partFrom, boolean showMessage) {
        // The text field supplies both the part number and the parent for any dialogs; "NA" in any
        // case passes without a lookup.
        if ("NA".equalsIgnoreCase(txtPartNumber.getText()))
            return true;
        PartPK pk = new PartPK(txtPartNumber.getText(), partType);
        // The source is matched without case against "INVENTORY" and "TOOL ROOM"; any other value,
        // including null, returns false with no message and no focus change.
        if ("INVENTORY".equalsIgnoreCase(partFrom)) {
            boolean existent = PartActionManager.isPartExistent(txtPartNumber, pk);
            if (!existent && showMessage)
                EngineeringUtil.showPartNotExist(txtPartNumber, pk);
            // Focus goes back to the field whenever the part is missing, even when showMessage is
            // false, so the user can correct the entry.
            if (!existent)
                txtPartNumber.requestFocus();
            return existent;
        }
        else if ("TOOL ROOM".equalsIgnoreCase(partFrom)) {
            boolean existent = ToolActionManager.isToolExistent(txtPartNumber, pk);
            if (!existent && showMessage)
                ManufacturingUtil.showToolNotExist(txtPartNumber, pk);
            if (!existent)
                txtPartNumber.requestFocus();
            return existent;
        }
        return false;
    }

    /**
     * Checks whether a part exists without showing a message.
     *
     * @param txtPartNumber JTextField
     * @param partType String
     * @param partFrom String
     * @return boolean
     */
    public static boolean isBB2PartExistent(JTextField txtPartNumber, String partType, String partFrom) {
        // Silent only about the not-found message: server errors are still shown, and focus still
        // returns to the field on failure.
        return PartActionManager.isBB2PartExistent(txtPartNumber, partType, partFrom, false);
    }

    /**
     * Gets the basic information of an inventory part.
     *
     * @param pk PartPK
     * @return PartBasicInfo
     */
    public static PartBasicInfo getPartBasicInfo(PartPK pk) {
        // Wraps the key as an inventory part, so the lookup always goes to the engineering server.
        return PartActionManager.getPartBasicInfo(new BB2Part(pk, "INVENTORY"));
    }

    /**
     * Gets the basic information of an inventory part or a tool.
     *
     * @param part BB2Part
     * @return PartBasicInfo
     */
    public static PartBasicInfo getPartBasicInfo(BB2Part part) {
        PartBasicInfo info = null;
        try {
            // Any source that does not match "INVENTORY" ignoring case, including null or "TOOL
            // ROOM", is looked up as a tool on the manufacturing server.
            if ("INVENTORY".equalsIgnoreCase(part.getPartFrom())) {
                info = EngServerActionManager.getInstance().getPartBasicInfo(part.getPartPk());
            }
            else {
                info = ManServerActionManager.getInstance().getToolBasicInfo(part.getPartPk());
            }
        }
        catch (ServerActionException e) {
            ClientUtil.showException(e);
        }
        // Null when the server found nothing or failed; a failure has already been shown without a
        // parent component.
        return info;
    }

    /**
     * Runs a part search for the given part number.
     *
     * @param partNumber String
     */
    public static void showPartListUI(String partNumber) {
        // Builds a search pane preloaded with the part number and runs its search by calling
        // doClick on its search button, which fires the button's action listeners as a user click
        // would.
        new PartHomePageSearchPane(partNumber).getSearchButton().doClick();
    }

    /**
     * createUpdateUI
     *
     * @param c Component
     * @param pk PartPK
     * @return ClientUI
     */
    public static ClientUI createUpdateUI(Component c, PartPK pk) {
        // A null key returns null without a message.
        if (pk != null) {
            try {
                PartVO vo = EngServerActionManager.getInstance().findPart(pk);
                // The order in which the steps are added is the order of the update wizard pages,
                // and each step receives the same PartVO instance.
                Vector<UpdateStep> steps = new Vector<UpdateStep>();
                steps.addElement(new UWPartFirstPane(vo));
                steps.addElement(new UWPartGeneralPane(vo));
                steps.addElement(new UWPartVendorPane(vo));
                steps.addElement(new UWPartManufacturerPane(vo));
                steps.addElement(new UWPartInventoryPane(vo));
                steps.addElement(new UWPartDescriptionPane(vo));

                // The finish action sends the edited record to updatePart, then reads the part
                // again by the returned key. The result is bundled with its main picture under the
                // same havePicture rule as createPartUI, so the detail data reflects what the
                // server stored.
                UpdateFinishAction finishAction = new AbstractFinishAction(vo, c) {
                    public ClientUI getDetailUI() throws Exception {
                        return new PartUI();
                    }

                    public Object submitToServer() throws Exception {
                        PartPK pk = EngServerActionManager.getInstance().updatePart((
                            PartVO)this.vo);
                        PartVO result = EngServerActionManager.getInstance().findPart(pk);
                        return new PartUIData(result,
                            ClientUtil.isNullObject(result.getHavePicture())?
                            null : PartActionManager.getPartMainPicture(pk, getWizardWindow()));
                    }
                };
                // The wizard title is the update-part resource string formatted with the part
                // number.
                return UpdateUIFactory.createUpdateUI(EngineeringUtil.getString(
                    "UWPartDescriptionPane.UpdatePart", pk.getPartNumber()),
                    steps, finishAction);
            }
            catch (Exception ex) {
                // Any exception while loading the part or building the steps is shown against c,
                // and null is returned.
                ClientUtil.showException(c, ex);
                return null;
            }
        }
        return null;
    }

    /**
     * getPartMainPicture
     *
     * @param pk PartPK
     * @param parent Component
     * @return ImageIcon
     */
    public static ImageIcon getPartMainPicture(PartPK pk, Component parent) {
        try {
            // There are three outcomes: null when the server returns no picture or a call fails;
            // the not-found placeholder when the picture has no bytes or the bytes are not in a
            // format ImageIO can decode, since ImageIO.read then returns null; otherwise an
            // ImageIcon of the decoded image.
            BB2Picture mainPic = EngServerActionManager.getInstance().downloadMainPartPicture(PartActionManager.createAgent(pk));
            if (mainPic == null) {
                return null;
            }
            if (mainPic.getContext() == null) {
                return PartUIData.getNotFoundImage();
            }
            ByteArrayInputStream in = new ByteArrayInputStream(mainPic.getContext());
            try {
                BufferedImage image = ImageIO.read(in);
                if (image == null) {
                    return PartUIData.getNotFoundImage();
                }
                return new ImageIcon(image);
            }
            catch (IOException e) {
                // A read error while decoding is shown against the parent and gives null, not the
                // placeholder.
                ClientUtil.showException(parent, e);
                return null;
            }

        }
        catch (ServerActionException e) {
            ClientUtil.showException(parent, e);
            return null;
        }
    }
}
