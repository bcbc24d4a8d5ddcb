/*
 * Renders a centered link cell in permission lists; a click runs a user search for the row's
 * permission. A fresh user search-by-permission pane gets the permission id in its first input and
 * the client's language code in its second. Its search button is then clicked from code.
 */
package com.obriren.bb2.gui.security.permission;

import com.obriren.bb2.common.PermissionListResult;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.security.user.UserHomePageSearchByPermissionPane;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;
import com.obriren.bb2.gui.swing.renderer.CustomRenderer;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class PermissionRelatedUserRenderer extends CenteredHyperRenderer implements CustomRenderer {
    public void actionPerformed(Component parentWindow, Object value) {
        PermissionListResult vo = (PermissionListResult) value;
        UserHomePageSearchByPermissionPane pane = new UserHomePageSearchByPermissionPane();
        JComponent jc1 = pane.getInputComponent(0);
        JComponent jc2 = pane.getInputComponent(1);
        ((JTextField)jc1).setText(vo.getPermissionId());
        ((LanguageComboBox)jc2).setSelectedItem(ClientContext.getLanguageCode());
        // doClick fires the button's listeners just as a user click would, and it runs only after
        // both inputs have been filled.
        pane.getSearchButton().doClick();
    }
}
