/*
 * Browser pane whose action hands its raw text to a shared renderer for order references. The
 * editable flag is passed to the base pane.
 */
package com.obriren.bb2.gui.swing.browserpane;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.swing.BrowserPane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 *
 * Browserpane with refer doc manager functionality.
 *
 */

public class RefDocBrowserPane extends BrowserPane {

    /**
     * The default constructor makes a non-editable pane.
     */
    public RefDocBrowserPane() {
        this(false);
    }

    public RefDocBrowserPane(boolean editable) {
        super(false, editable);

        addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                // The text is passed without extraction or upper-casing, so any prefix handling is
                // left to the renderer.
                ClientUtil.rendererForOrders(RefDocBrowserPane.this, getText());
            }
        });
    }
}
