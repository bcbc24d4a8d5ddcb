/*
 * Fills a combo box with the engineering group ids fetched from the server, puts a blank entry
 * first and selects it; setDefaultValue later selects the current company id.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.server.EngServerActionManager;

import java.util.Set;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

public class EngGroupComboBox extends JComboBox {

    public EngGroupComboBox() {
        this(true);
    }



    public EngGroupComboBox(boolean containImport) {
        try {

            // containImport is handed straight to the server query; a ServerActionException is
            // shown to the user, and the box then keeps the empty model JComboBox starts with.
            Set<String> list = (Set<String>) EngServerActionManager.getInstance().findAllEngGroupId(containImport);
            setModel(new DefaultComboBoxModel<Object>(list.toArray()));
            insertItemAt(" ",0);
            setSelectedItem(" ");

        } catch (ServerActionException e) {
            ClientUtil.showException(e);
        }
    }

    public void setDefaultValue() {
        setSelectedItem(CompanySettingServerActionManager.getInstance().getCompanyId());
    }



}
