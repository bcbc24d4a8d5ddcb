/*
 * Shows an email address with the email icon. When an action event fires, the current text is
 * handed to ClientUtil.sendMail.
 */
package com.obriren.bb2.gui.swing.browserpane;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.swing.BrowserPane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class EmailBrowserPane extends BrowserPane {

    public EmailBrowserPane() {

        super(IconStore.EMAIL_ICON);
        addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                ClientUtil.sendMail(getText());
            }
        });
    }


}
