package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.LeftHyperRenderer;

import java.awt.Component;

/**
 * Customized Renderer for email in employee address book SWING UI
 */
public class EmailRenderer extends LeftHyperRenderer implements ActionRenderer {


    /**
     * The value must not be null; its string form is passed as the mail address.
     */
    public void actionPerformed(Component parent, Object value) {
        String email = value.toString();
        ClientUtil.sendMail(email);
    }

}
