/*
 * Opens the general ledger detail screen for the entry shown in the pane, reading the text each
 * time an action event fires.
 */
package com.obriren.bb2.gui.swing.browserpane;

import com.obriren.bb2.gui.acc.gl.GLActionManager;
import com.obriren.bb2.gui.swing.BrowserPane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class GLBrowserPane extends BrowserPane {

    public GLBrowserPane() {
        addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                GLActionManager.showGLDetailUI(GLBrowserPane.this, getText());
            }
        });
    }
}
