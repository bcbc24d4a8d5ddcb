/*
 * Backs the manufacturer address list with its actions: an add dialog, a detail view and a
 * three-step update wizard, each read fresh from the address server by id. It also provides a
 * find-parts action that opens a paged part list for one manufacturer. Static helpers let other
 * screens use the same detail, parts, update and existence checks without a list. Server failures
 * are handled inside each method. Depending on the method, the trace is printed, a message is
 * shown or null/false is returned; none rethrows. Deletion is accepted but does nothing.
 */
package com.obriren.bb2.gui.addr.mfr;

import com.obriren.bb2.common.ManufacturerAddressInfoVO;
import com.obriren.bb2.common.ManufacturerAddressVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.addr.AddressUtil;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.part.PartWithMfrListUI;
import com.obriren.bb2.gui.server.AddressServerActionManager;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.AbstractFinishAction;
import com.obriren.bb2.gui.swing.UpdateFinishAction;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.UpdateUIFactory;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.Vector;

public class MfrAddressActionManager extends AbstractActionManager{

    /**
     * Built once in the constructor, so every caller of getFindPartsAction shares this one
     * listener and its tie to this manager's list.
     */
    private ActionListener findPartsAction = null;

    public MfrAddressActionManager(MfrAddressListUI ui){
        super(ui);
        findPartsAction = new ActionListener(){
            public void actionPerformed(ActionEvent e){
                AbstractListUI ui = getListUI();
                //gather the selected manufacturer , then go to manufacturer's search result UI.
                if(ui.getTable().getSelectedRowCount() != 1)
                    return;

                // the VO is stored in the last column of the selected row
                Vector currentRow = (Vector)getListUI().getTable().getTableModel().getSelectedRows().get(0);
                // The cast assumes the last column holds a ManufacturerAddressInfoVO; any other
                // object there throws ClassCastException inside the event handler.
                Object vo = currentRow.get(currentRow.size()-1);
                showPartsOfMfrInfo(ui, (ManufacturerAddressInfoVO)vo);
            }
        };
    }

    protected ClientUI getAddUI(){
        return  AddUI.createAddDialog(new MfrAddressAddPane(), AddressUtil.getString("MfrInfoActionManager.NewManufacturer"));
    }

    /**
     * List rows carry only the info VO, so the full address is re-read by id. On a server failure
     * the trace is printed and null is returned without any message to the user.
     */
    protected ClientUI getDetailUI(Object o){
        ManufacturerAddressInfoVO infoVO = (ManufacturerAddressInfoVO)o;
        ManufacturerAddressVO vo;
        try {
            vo = AddressServerActionManager.getInstance().getManufacturerAddressById(infoVO.getId());
            MfrAddressUI ui = new MfrAddressUI();
            ui.setVO(vo);
            return ui;
        } catch (ServerActionException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    protected ClientUI getEditUI(Object vo){
        //infoVO is not Manufacturer,But ManufacturerInfoVO is enough
        ManufacturerAddressInfoVO info = (ManufacturerAddressInfoVO)vo;
        // Passes the list as parent so that a lookup failure in createUpdateUI is shown over it.
        return createUpdateUI(getListUI(), info.getId());
    }

    /**
     * Deletion of manufacturer addresses is not supported.
     */
    protected void deleteVO(Object o)throws ServerActionException{

    }

    public ActionListener getFindPartsAction(){
        return findPartsAction;
    }

    /**
     * show the detail page of one manufacturer.
     * @param parent Component
     * @param id String
     */
    public static void showMfrDetail(Component parent, String id) {
        // A null result from the server shows the no-data message, but a server exception is only
        // printed.
        ManufacturerAddressVO vo;
        try {
            vo = AddressServerActionManager.getInstance().getManufacturerAddressById(id);
            if (vo != null) {
                MfrAddressUI ui = new MfrAddressUI();
                ui.setVO(vo);
                MainUI.getInstance().showTab(ui);
            }
            else
                CommonUI.showNoData(parent);
        } catch (ServerActionException ex) {
            ex.printStackTrace();
        }
    }

    public static void showPartsOfMfrInfo(Component parentWindow,
                                          ManufacturerAddressInfoVO vo) {
        // Both overloads reduce their VO to id and name, so either VO type opens the same parts
        // view.
        showPartsOfMfrInfo(parentWindow, vo.getId(), vo.getName());
    }

    public static void showPartsOfMfrInfo(Component parentWindow,
                                          ManufacturerAddressVO vo) {
        showPartsOfMfrInfo(parentWindow, vo.getId(), vo.getName());
    }

    /**
     * Show the parts of one manufacturer in a new tab.
     * @param parentWindow Component
     * @param id String
     * @param name String
     */
    private static void showPartsOfMfrInfo(Component parentWindow, String id,String name) {
        // The anonymous list captures id for paging: queryFromServer and getTotalCount use it,
        // while quick search passes the typed text in its place.
        PartWithMfrListUI ui = new PartWithMfrListUI() {
            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                return EngServerActionManager.
                        getInstance().findPartsByManufacturerId(id, firstIndex, length);
            }

            public int getTotalCount() throws ServerActionException {
                return EngServerActionManager.
                        getInstance().getPartsCountByManufacturerId(id);
            }

            public Collection getDataOnQuickSearch(String searchText, int firstIndex,
                                                   int length) throws
                    ServerActionException {
                return EngServerActionManager.
                        getInstance().findPartsByManufacturerId(searchText,
                                firstIndex, length);
            }

            public int getCountOnQuickSearch(String searchText) throws
                    ServerActionException {
                return EngServerActionManager.getInstance().
                        getPartsCountByManufacturerId(searchText);
            }

            public String getQuickSearchTitle(String searchText) {
                return EngineeringUtil.getString(
                    "PartHomePageByMfrIDStartWithSearchPane.ResultUI.HeaderTitle", searchText);
            }

        };
        // Title and header are formatted with the manufacturer name rather than its id.
        ui.setTitle(AddressUtil.getString("MfrInfoListUIActionManager.Title", name));
        ui.setHeaderTitle(AddressUtil.getString("MfrInfoListUIActionManager.HeaderTitle",
                name));

        MainUI.getInstance().showTab(ui);
    }

    public static ClientUI createUpdateUI(Component parent, String id) {
        try {
            ManufacturerAddressVO vo = AddressServerActionManager.getInstance().
                    getManufacturerAddressById(id);
            // Steps run in this order: general, multilingual, contacts. All three work on the same
            // vo instance that the finish action submits.
            Vector<UpdateStep> steps = new Vector<UpdateStep>();
            steps.add(new UWMfrAddressGeneralPane(vo));
            steps.add(new UWMfrAddressMultilingualTablePane(vo));
            steps.add(new UWMfrAddressContactTablePane(vo));
            UpdateFinishAction finishAction = new AbstractFinishAction(vo,parent) {
                public Object submitToServer() throws ServerActionException {
                    // Submits the vo held by the finish action, which carries the edits from all
                    // three steps.
                    return AddressServerActionManager.getInstance().updateManufacturerAddress((
                            ManufacturerAddressVO) this.vo);
                }

                public ClientUI getDetailUI() {
                    return new MfrAddressUI();
                }

            };
            // The resource title is followed directly by the id with no separator, e.g. id "M01"
            // gives the title text ending in "M01".
            return UpdateUIFactory.createUpdateUI(AddressUtil.getString(
                    "MfrInfoListUIActionManager.UpdateEngineeringManufacturerInformation") +
                                                  id, steps, finishAction);
        } catch (ServerActionException se) {
            se.printStackTrace();
            CommonUI.showException(parent, se);
            // Returns null after showing the error, so callers must handle a missing wizard.
            return null;
        }
    }

    /**
     * Check the existent of address information by id
     * @param id String
     * @param showMessage boolean
     * @param parent Component
     * @return boolean
     */
    public static boolean isAddressExistent(String id, boolean showMessage,
                                            Component parent) {
        try {
            boolean result = AddressServerActionManager.getInstance().
                             isManufacturerIdExist(id);
            // The message appears only when the id is absent and showMessage is true; an existing
            // id never triggers it.
            if (!result && showMessage) {
                AddressUtil.showMfrIdNotExist(parent, id);
            }
            return result;
        } catch (ServerActionException ex) {
            ClientUtil.showException(ex);
            // A server failure is reported and then counted as "does not exist".
            return false;
        }
    }

    public static boolean isAddressExistent(String id) {
        // No message and no parent, for callers that only need the yes/no answer.
        return isAddressExistent(id, false, null);
    }
}
