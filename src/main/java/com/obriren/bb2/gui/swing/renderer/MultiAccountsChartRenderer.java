/*
 * Turns a clicked cell value holding comma-separated account chart identifiers into account detail
 * views. A single identifier opens its detail directly through ChartOfAccountsManager. Several
 * identifiers produce a popup menu at the mouse pointer with one item per identifier, and each
 * item opens its own detail.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.gui.acc.gl.ChartOfAccountsManager;
import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;

import java.awt.Component;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class MultiAccountsChartRenderer extends CenteredHyperRenderer implements ActionRenderer {

    public void actionPerformed(final Component parent, Object value) {
        String text = value.toString().trim();
        // If the split yields no entries, neither branch below runs and the click does nothing.
        String[] AccountsCharts = BB2Util.splitStrings(text, ",");
        if (AccountsCharts.length == 1) {
            ChartOfAccountsManager.showAccountDetail(parent, AccountsCharts[0]);
        }
        if (AccountsCharts.length > 1) {
            JPopupMenu m = showPopupMeun(parent, AccountsCharts);
            // JPopupMenu.setLocation takes screen coordinates, so the pointer's screen location
            // places the menu under the mouse.
            Point p = MouseInfo.getPointerInfo().getLocation();
            m.setLocation(p);
            m.setVisible(true);

        }

    }

    private JPopupMenu showPopupMeun(final Component parent, String[] accountsCharts) {
        JPopupMenu menu = new JPopupMenu();
        for (final String accountsChart : accountsCharts) {
            JMenuItem item = new JMenuItem(accountsChart);
            // Each listener captures its own final loop variable, so each item opens the
            // identifier it shows.
            item.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    ChartOfAccountsManager.showAccountDetail(parent, accountsChart);
                }
            });
            menu.add(item);
        }
        return menu;

    }

}
