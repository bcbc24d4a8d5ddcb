/*
 * Handles the actions of a list of shipper item rows: opening a row's shipper, editing it,
 * deleting, and opening a row's customer address. Each row carries a ShipperItemListResult. The
 * shipper number or customer id is read from it and passed to the warehouse, security or address
 * managers. Adding is switched off, so the list only reaches shippers that already exist. Edits of
 * closed shippers depend on the current user's update right before the shared update screen from
 * ShipperActionManager is built.
 */
package com.obriren.bb2.gui.ware.shipping;

import com.obriren.bb2.common.BizboxUserVO;
import com.obriren.bb2.common.ShipperItemListResult;
import com.obriren.bb2.common.ShipperVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.SecurityServerActionManager;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

public class ShipperItemActionManager extends AbstractActionManager {
    // 点击客户时的动作
    private ActionListener customerAction = null;

    /**
     * The customer listener is built once here, so getCustomerAction gives every caller the same
     * instance, bound to this list and its ui.
     */
    ShipperItemActionManager(ShipperItemListUI ui){
        super(ui);
        customerAction = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Acts only when exactly one row is selected; with no row or several rows
                // selected, a click does nothing.
                if(getListUI().getTable().getSelectedRowCount() == 1) {
                    Vector currentRow = (Vector)getListUI().getTable().getTableModel().getSelectedRows().get(0);
                    // The row's last cell holds the row's result object rather than a display
                    // value, so the customer id can be read from it.
                    Object vo = currentRow.get((currentRow.size() - 1));
                    ShipperItemListResult info = (ShipperItemListResult)vo;
                    CVAddressActionManager.showCustomerVendorAddress(ui, info.getCustomerId(), false);
                }
            }
        };
    }

    @Override
    protected void deleteVO(Object vo) throws ServerActionException {
        WarehouseServerActionManager.getInstance().deleteShipper((ShipperVO)vo);
    }

    @Override
    public ClientUI getDetailUI(Object obj) {
        // A null selection gives no detail window.
        if (obj == null)
            return null;
        ShipperItemListResult vo = (ShipperItemListResult) obj;
        try {
            // The row holds only summary data, so the full shipper is fetched by its number. On a
            // server failure the trace is printed and null is returned, so no window opens.
            ShipperVO shipper = WarehouseServerActionManager.getInstance().getShipperById(vo.getShipperNumber());
            ShipperUI ui = new ShipperUI();
            ui.setVO(shipper);
            return ui;
        }catch(ServerActionException re){
            re.printStackTrace();
            return null;
        }
    }

    /**
     * Items cannot be created from this list; this null add UI goes with isAddable returning false
     * below.
     */
    @Override
    public ClientUI getAddUI() {
        return null;
    }

    @Override
    public boolean isAddable() {
        return false;
    }

    @Override
    protected ClientUI getEditUI(Object obj){
        ShipperItemListResult info = (ShipperItemListResult)obj;
        // Only a CLOSED status, in any letter case, needs the right check. For example, "closed"
        // with getCanUpdateAnything 0 shows the message and returns null, while "OPEN" goes
        // straight to the update UI.
        if(info.getStatus().equalsIgnoreCase("CLOSED")) {
            try {
                BizboxUserVO user = SecurityServerActionManager.getInstance().getUserBySelf();
                // Any value other than 1 counts as lacking the right to update closed shippers.
                if (1 != user.getCanUpdateAnything()) {
                    CommonUI.showMessage(getListUI(), WareHouseUtil.getString("ShipperActionManager.SHUpdateMessage", info.getShipperNumber()));
                    return null;
                }
            }catch (Exception e) {
                ClientUtil.showException(e);
            }
        }
        return ShipperActionManager.createUpdateUI(getListUI(), info.getShipperNumber());
    }

    public ActionListener getCustomerAction() {
        return customerAction;
    }
}
