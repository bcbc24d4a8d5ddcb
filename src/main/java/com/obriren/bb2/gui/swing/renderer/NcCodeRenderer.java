/*
 * Opens NC code views from a clicked cell according to the length of its trimmed text. Text of one
 * or two characters is treated as a single code. Text of three characters is split into a
 * one-character code and a two-character code, which are offered in a popup menu at the mouse
 * pointer. Any other length does nothing.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.gui.quality.nc.NcCodeActionManager;
import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;

import java.awt.Component;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class NcCodeRenderer extends CenteredHyperRenderer implements ActionRenderer {

    public void actionPerformed(final Component parent, Object value) {
        String text = value.toString().trim();
        if (text.length() == 1 || text.length() == 2) {
            // The untrimmed value string is passed here, even though the length check used the
            // trimmed text.
            NcCodeActionManager.showNCCode(parent, value.toString());
        }
        if (text.length() == 3) {
            // For example, "A12" splits into "A" and "12".
            final String text1 = text.substring(0, 1);
            final String text2 = text.substring(1, 3);
            JPopupMenu m = createPopupMenu(parent, text1, text2);
            Point p = MouseInfo.getPointerInfo().getLocation();
            m.setLocation(p);
            m.setInvoker(parent);
            m.setVisible(true);

        }
    }

    /**
     * Builds two menu items; each one's listener captures its own code so the item opens the code
     * it shows.
     */
    private JPopupMenu createPopupMenu(final Component parent, final String text1, final String text2) {
        JPopupMenu menu = new JPopupMenu();
        JMenuItem item1 = new JMenuItem(text1);
        JMenuItem item2 = new JMenuItem(text2);
        menu.add(item1);
        menu.add(item2);
        item1.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                NcCodeActionManager.showNCCode(parent, text1);
            }
        });
        item2.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                NcCodeActionManager.showNCCode(parent, text2);
            }
        });

        return menu;
    }
}
