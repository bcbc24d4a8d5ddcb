/*
 * Keeps one shared borderless window that shows a wrapping, read-only text area with no scroll
 * bars. The static instance is built when the class loads. showToolTipWindow puts new text into
 * the area and shows the window, and disappear hides it.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.ClientUtil;

import java.awt.BorderLayout;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JWindow;

public class ToolTipWindow extends JWindow {
    JScrollPane jScrollPane1 = new JScrollPane();
    /**
     * The text area is static, so every instance of the window shares this one component.
     */
    private static JTextArea txtToolTip = new JTextArea();
    private static ToolTipWindow instance = new ToolTipWindow();

    private ToolTipWindow() {
        try {
            init();
            ClientUtil.setupWindow(this);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
    private void init() {
        txtToolTip.setEditable(false);
        txtToolTip.setText("");
        // The 100 columns set the area's preferred width, and word wrapping breaks lines within
        // that width.
        txtToolTip.setColumns(100);
        txtToolTip.setLineWrap(true);
        txtToolTip.setWrapStyleWord(true);

        jScrollPane1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);

        this.add(jScrollPane1, BorderLayout.CENTER);
        jScrollPane1.getViewport().add(txtToolTip, null);

    }

    public static void showToolTipWindow(String toolTips) {
        if(instance == null) {
            instance = new ToolTipWindow();
        }
        txtToolTip.setText(toolTips);
        instance.setVisible(true);
    }

    public static void disappear() {
        instance.setVisible(false);
    }
}
