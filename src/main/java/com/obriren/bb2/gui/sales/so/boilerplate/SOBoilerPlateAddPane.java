/*
 * Add-dialog pane that creates a sales-order boilerplate from the ID, description and text typed
 * into the shared form panel. add validates the ID, checks the server for a duplicate, stores the
 * VO and clears the boilerplate cache. getFollowingUI then opens the update tab for the saved ID.
 */
package com.obriren.bb2.gui.sales.so.boilerplate;

import com.obriren.bb2.common.SalesOrderBoilerplateVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;

public class SOBoilerPlateAddPane extends AddActionPane {
    TableLayout flowLayout1 = new TableLayout();
    SalesOrderBoilerplateVO vo = new SalesOrderBoilerplateVO();
    BorderLayout borderLayout1 = new BorderLayout();
    SOBoilerPlateConnPanel con = new SOBoilerPlateConnPanel();

    public SOBoilerPlateAddPane() {
        init();
    }

    /**
     * Returning false keeps the dialog open. The ID must be 1 to 3 word characters: "AB1" and
     * "x_2" pass, while "ABCD" and "A-B" do not.
     */
    public boolean add() {
        ClientUtil.trimWindowTextFields(this);
        String id = con.txtBoilerplate.getText().trim();
        if (id.equals("")) {
            CommonUI.showMessage(this, SalesUtil.getString("SOBoilerPlateAddPane.BoilerPlateIDRequired"));
            con.txtBoilerplate.requestFocus();
            return false;
        } else if (!id.matches("\\w{1,3}")) {
            CommonUI.showMessage(this, SalesUtil.getString("SOBoilerPlateAddPane.InvalidInput"));// Invalid input
            con.txtBoilerplate.requestFocus();
            return false;
        }else
        //User need to check this before add.
        try {
            // If the existence check itself fails, the error is only printed and the add still
            // goes ahead.
            boolean isExist = SalesServerActionManager.getInstance().isSalesOrderBoilerplateExist(id);
            if (isExist) {
                CommonUI.showMessage(this,SalesUtil.getString("SOBoilerPlateAddPane.thisSOBoilerplateIDisExist"));// This sales order boilerplate ID is exist
                return false;
            }
        } catch (ServerActionException e) {
            e.printStackTrace();
        }

        vo.setBoilerplateId(id);
        vo.setDescription(con.txtDescription.getText());
        vo.setSoBoilerplate(con.txtPO.getText());
        try {
            SalesServerActionManager.getInstance().isSalesOrderBoilerplateExist(id);
            // The VO returned by the server replaces the field, so getFollowingUI uses the stored
            // ID. A null VO or an empty ID counts as failure.
            vo = SalesServerActionManager.getInstance().addSalesOrderBP(vo);
            if (vo == null || "".equalsIgnoreCase(vo.getBoilerplateId())) {
                return false;
            } else {
                // Cleared so that the next getAllBP call reloads and includes the new boilerplate.
                SOBoilerPlateActionManager.clearCache();
                return true;
            }
        } catch (ServerActionException ex) {
            ex.printStackTrace();
            ClientUtil.showException(this, ex);
            return false;
        }

    }

    /**
     * Opens the update tab itself and returns null, so no further UI is handed back.
     */
    public ClientUI getFollowingUI() throws Exception {
        SOBoilerPlateActionManager.showUpdateUI(this, vo.getBoilerplateId());
        return null;
    }



    private void init() {
        this.setLayout(borderLayout1);
        this.add(con, BorderLayout.CENTER);
        // Marks the ID label as required.
        ClientUtil.setRequisiteLabel(con.jLabel1);
    }


    static final public String ADD_TITLE = SalesUtil.getString("SOBoilerPlateAddPane.AddSOBoilerplate");// Add SO Boilerplate
}
