/*
 * Connects the equipment list UI to its add, detail and edit dialogs and to lookups of related
 * records. Three listeners read the single selected row, whose last cell holds an
 * EquipmentListResult, and open the department address, the manufacturer detail or the asset.
 * createUpdateUI loads the equipment and builds a two-step update wizard (general, then
 * maintenance). Its finish action submits the changes and reloads the record by ID for the detail
 * view. The add dialog uses AddEquipmentPane, whose follow-on UI comes back through
 * createUpdateUI.
 */
package com.obriren.bb2.gui.man.equipment;

import com.obriren.bb2.common.EquipmentListResult;
import com.obriren.bb2.common.EquipmentVO;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.asset.AssetActionManager;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.addr.mfr.MfrAddressActionManager;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.AbstractFinishAction;
import com.obriren.bb2.gui.swing.UpdateFinishAction;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.UpdateUIFactory;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

/**
 * equipment action manager
 * 
 *
 */
public class EquipmentActionManager extends AbstractActionManager {

    /**
     * Created once in init and handed out through the getters below.
     */
    private ActionListener departmentAction = null;
    private ActionListener mfrAction = null;
    private ActionListener assetAction = null;

    public EquipmentActionManager(EquipmentListUI ui) {
        super(ui);
        init();
    }

    private void init() {
        departmentAction = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Acts only when exactly one row is selected; otherwise the click is ignored.
                if (getListUI().getTable().getSelectedRowCount() == 1) {
                    Vector currentRow = (Vector) (getListUI().getTable().getTableModel().getSelectedRows().get(0));
                    // The last cell of each row vector holds the EquipmentListResult for that row.
                    Object lastCell = currentRow.get(currentRow.size() - 1);
                    EquipmentListResult infoVO = (EquipmentListResult) lastCell;
                    String departmentId = infoVO.getDepartmentId();
                    // The final false argument is passed through to the address view unchanged.
                    CVAddressActionManager.showCustomerVendorAddress(getListUI(), departmentId, false);
                }
            }
        };

        mfrAction = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (getListUI().getTable().getSelectedRowCount() == 1) {
                    Vector currentRow = (Vector) (getListUI().getTable().getTableModel().getSelectedRows().get(0));
                    Object lastCell = currentRow.get(currentRow.size() - 1);
                    EquipmentListResult infoVO = (EquipmentListResult) lastCell;
                    String manufacturerId = infoVO.getManufacturerId();
                    MfrAddressActionManager.showMfrDetail(getListUI(), manufacturerId);
                }
            }
        };

        assetAction = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (getListUI().getTable().getSelectedRowCount() == 1) {
                    Vector currentRow = (Vector) (getListUI().getTable().getTableModel().getSelectedRows().get(0));
                    Object lastCell = currentRow.get(currentRow.size() - 1);
                    EquipmentListResult infoVO = (EquipmentListResult) lastCell;
                    String assetNum = infoVO.getAssetNum();
                    AssetActionManager.showAsset(getListUI(), assetNum);
                }
            }
        };
    }

    protected ClientUI getAddUI() {
        return AddUI.createAddDialog(new AddEquipmentPane(), ManufacturingUtil
                .getString("WorkCenterHomePageByWCSearchPane.AddNewEquipment")); //$NON-NLS-1$
    }

    protected void deleteVO(Object o) throws ServerActionException {
    }

    /**
     * Fetches the full record by the row's equipment ID; on a server error the trace is printed
     * and null is returned without a message.
     */
    protected ClientUI getDetailUI(Object o) {
        EquipmentListResult m = (EquipmentListResult) o;
        try {
            EquipmentVO equipment = ManServerActionManager.getInstance().getEquipmentById(m.getEquipmentId());
            EquipmentUI ui = new EquipmentUI();
            ui.setVO(equipment);
            return ui;
        } catch (ServerActionException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    protected ClientUI getEditUI(Object vo) {
        EquipmentListResult m = (EquipmentListResult) vo;
        // Editing reuses createUpdateUI with the list UI as parent, so a failed load shows an
        // error there and returns null.
        return createUpdateUI(getListUI(), m.getEquipmentId());
    }

    public ActionListener getdepartmentAction() {
        return departmentAction;
    }

    public ActionListener getmfrAction() {
        return mfrAction;
    }

    public ActionListener getassetAction() {
        return assetAction;
    }

    public static void showEquipment(Component parent, String id) {
        EquipmentVO main = null;
        try {
            main = ManServerActionManager.getInstance().getEquipmentById(id);
            // A missing record shows a no-data message instead of opening an empty tab.
            if (main == null) {
                CommonUI.showNoData(parent);
            } else {
                EquipmentUI ui = new EquipmentUI();
                ui.setVO(main);
                MainUI.getInstance().showTab(ui);
            }
        } catch (ServerActionException ex) {
            ex.printStackTrace();
            CommonUI.showException(parent, ex);
        }

    }

    /**
     * Builds the update wizard for one equipment number; returns null after showing the error if
     * the record cannot be loaded.
     */
    public static ClientUI createUpdateUI(java.awt.Component parent, String equipmentNumber) {
        try {
            EquipmentVO vo = ManServerActionManager.getInstance().getEquipmentById(equipmentNumber);
            Vector<UpdateStep> steps = new Vector<UpdateStep>();
            // Step order sets wizard order: the general pane comes first, then maintenance, both
            // sharing the same EquipmentVO.
            steps.add(new UWEquipmentGeneralPane(vo));
            steps.add(new UWEquipmentMaintenancePane(vo));

            // submitToServer saves the edited VO, then fetches it again by the returned ID so the
            // detail UI shows the stored state.
            UpdateFinishAction finishAction = new AbstractFinishAction(vo, parent) {
                @Override
                public Object submitToServer() throws Exception {
                    EquipmentVO result = ManServerActionManager.getInstance().updateEquipment((EquipmentVO) this.vo);
                    return ManServerActionManager.getInstance().getEquipmentById(result.getEquipmentId());
                }

                @Override
                public ClientUI getDetailUI() throws Exception {
                    return new EquipmentUI();
                }
            };
            // The title is the localized prefix, then the equipment number, then a single quote.
            return UpdateUIFactory.createUpdateUI(new StringBuilder().append(ManufacturingUtil.getString("EquipmentActionManager.UpdateEquipment")).append(equipmentNumber).append("'").toString(),steps, finishAction);
        } catch (ServerActionException e) {
            e.printStackTrace();
            CommonUI.showException(parent, e);
            return null;
        }
    }

}
