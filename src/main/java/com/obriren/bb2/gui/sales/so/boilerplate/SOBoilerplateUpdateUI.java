/*
 * Edit window for an existing sales-order boilerplate, built around a SOBoilerPlateConnPanel whose
 * ID field is locked so that only the description and text change. setVO must run before OK,
 * because UpdateBP writes into the panel's held record. On OK, UpdateBP copies the fields into
 * that record, checks that the ID still exists, saves the record and clears the action manager
 * cache. On success, a fresh detail window opens as a new tab.
 */
package com.obriren.bb2.gui.sales.so.boilerplate;

import com.obriren.bb2.common.SalesOrderBoilerplateVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class SOBoilerplateUpdateUI extends ClientUI {

    SOBoilerPlateConnPanel con = null;
    boolean isEdit = false;
    BorderLayout borderLayout1 = new BorderLayout();
    ButtonPane windowButtonPane = ButtonPaneFactory.createStandardEditUIButtonPane();

    /**
     * The flag is passed to the panel unchanged, and any exception raised while building is
     * printed and swallowed.
     */
    public SOBoilerplateUpdateUI(boolean is) {
        super(SalesUtil.getString("SOBoilerplateUpdateUI.SOBPUpdate"));
        try {
            con = new SOBoilerPlateConnPanel(is);
            init();
            ClientUtil.setupWindow(this);
            ClientUtil.setUpdateHighlightBorder(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The panel keeps a reference to the given record itself, so later edits in UpdateBP change
     * this same object.
     */
    public void setVO(SalesOrderBoilerplateVO vo) {
        con.vo = vo;
        con.txtBoilerplate.setText(con.vo.getBoilerplateId());
        con.txtDescription.setText(con.vo.getDescription());
        con.txtPO.setText(con.vo.getSoBoilerplate());
    }

    private void init() {
        setLayout(borderLayout1);
        add(con, BorderLayout.CENTER);
        add(windowButtonPane, BorderLayout.SOUTH);
        // The ID is the key checked on save, so it stays read-only here.
        con.txtBoilerplate.setEditable(false);
        windowButtonPane.getOkButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The detail tab opens only when UpdateBP returns true; otherwise this window
                // stays open with the user's input.
                if (UpdateBP()) {
                    SOBoilerPlateUI soBPShow = new SOBoilerPlateUI();
                    soBPShow.setVO(con.vo);
                    MainUI.getInstance().showTab(soBPShow);
                }
            }
        });
    }

    public boolean UpdateBP() {
        // All window text fields are trimmed first, and the ID is trimmed again before it is
        // stored.
        ClientUtil.trimWindowTextFields(this);
        String id = con.txtBoilerplate.getText().trim();
        con.vo.setBoilerplateId(id);
        con.vo.setDescription(con.txtDescription.getText());
        con.vo.setSoBoilerplate(con.txtPO.getText());
        try {
            // A missing ID shows the no-data notice and skips the update; a server error is shown
            // to the user and also returns false.
            if (!SalesServerActionManager.getInstance().isSalesOrderBoilerplateExist(con.vo.getBoilerplateId())) {
                CommonUI.showNoData(this);
                return false;
            }
            SalesServerActionManager.getInstance().updateSalesOrderBP(con.vo);
            if (con.vo == null) {
                return false;
            }
            setVO(con.vo);
            // The cache is cleared only after the update call returns without an exception.
            SOBoilerPlateActionManager.clearCache();
            return true;
        } catch (ServerActionException ex) {
            ex.printStackTrace();
            ClientUtil.showException(this, ex);
            return false;
        }
    }
}
