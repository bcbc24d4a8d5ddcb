/*
 * Gives the vendor group user list its add, detail, edit and delete behaviour by overriding the
 * hooks of AbstractActionManager. All server work goes through AddressServerActionManager and is
 * keyed by the user name in VendorGroupUserVO. Editing first re-reads the user from the server. It
 * then opens a one-step update wizard, and the wizard's finish action saves the user and reads it
 * back for display.
 */
package com.obriren.bb2.gui.pur.vg;

import com.obriren.bb2.common.VendorGroupUserVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.AddressServerActionManager;
import com.obriren.bb2.gui.swing.AbstractFinishAction;
import com.obriren.bb2.gui.swing.UpdateFinishAction;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.UpdateUIFactory;

import java.awt.Component;
import java.util.Vector;

public class VgUserActionManager extends AbstractActionManager {
    /**
     * A typed copy of the list passed to super, kept in its own field.
     */
    VgUserListUI ui;

    public VgUserActionManager(VgUserListUI ui) {
        super(ui);
        this.ui = ui;
    }

    protected ClientUI getAddUI() {
        return AddUI.createAddDialog(new VgUserAddPane(),
                PurchasingUtil.getString("VgSgUserActionManager.2AddVGUser"));
    }

    protected ClientUI getDetailUI(Object o) {
        VgUserDetailUI ui = new VgUserDetailUI();
        ui.setVO((VendorGroupUserVO)o);
        return ui;
    }

    protected void deleteVO(Object o) throws ServerActionException {
        AddressServerActionManager.getInstance().deleteVendorGroupUser(((VendorGroupUserVO)o).getUserName());
    }

    protected ClientUI getEditUI(Object vo) {
        try {
            // Edits a fresh copy fetched by user name rather than the row object. If the fetch
            // fails, the error is shown and no edit UI opens, since the method returns null.
            return createUpdateUI(getListUI(), AddressServerActionManager.getInstance().getVendorGroupUser(((VendorGroupUserVO)vo).getUserName()));
        }catch (ServerActionException e) {
            ClientUtil.showException(e);
            return null;
        }

    }

    /**
     * Static, so a vendor group user can be edited from outside the list given only a parent
     * component. The wizard has one step, UWVgUserUI, which works on the same VO that the finish
     * action submits.
     */
    public static ClientUI createUpdateUI(Component parent, VendorGroupUserVO o) {
        try {
            Vector<UpdateStep> steps = new Vector<UpdateStep>();
            UWVgUserUI pane1 = new UWVgUserUI(o);
            steps.add(pane1);
            UpdateFinishAction finishAction = new AbstractFinishAction(o, parent) {
                public Object submitToServer() throws ServerActionException {
                    AddressServerActionManager.getInstance().updateVendorGroupUser(o);
                    // Re-reading by user name after the update makes the detail UI show the
                    // server's stored state rather than the edited object.
                    return AddressServerActionManager.getInstance().getVendorGroupUser(o.getUserName());
                }
                public ClientUI getDetailUI() {
                    return new VgUserDetailUI();
                }
            };

            return UpdateUIFactory.createUpdateUI(PurchasingUtil.getString("VgSgUserActionManager.UpdateVGUser"), steps, finishAction);
        } catch (Exception se) {
            se.printStackTrace();
            CommonUI.showException(parent, se);
            return null;
        }
    }

    public static void showVgUserUI(Component parent, VendorGroupUserVO vo) {
        VgUserDetailUI ui = new VgUserDetailUI();
        ui.setVO(vo);
        MainUI.getInstance().showTab(ui);
    }

    /**
     * Deletion is offered for every row. deleteVO removes the user by user name.
     */
    public boolean isDeletable() {
        return true;
    }
}
