/*
 * Hyperlink-style cell renderer whose action opens customer/vendor addresses from a cell value
 * holding one id or a comma-separated list. A single id opens its address pane directly. Two or
 * more ids bring up a popup menu with one item per id at the pointer position.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class CVAddressWithPopupRenderer extends CenteredHyperRenderer
        implements ActionRenderer {
    public void actionPerformed(Component parent, Object value) {
        // The value is trimmed before splitting. "A12," splits to ["A12"] because trailing empty
        // strings are dropped, so it opens A12 directly, while "A12,B7" gives two items and a
        // menu.
        String ids = value.toString().trim();
        if (ids.contains(",")) {
            String[] items = ids.split("\\,");
            if (items.length >= 2) {
                showPopupMenu(parent, items);
            } else {
                showAddressPane(parent, items[0]);
            }
        } else {
            showAddressPane(parent, ids);
        }
    }

    private void showAddressPane(Component parent, String id) {
        CVAddressActionManager.showCustomerVendorAddress(parent, id, false);
    }

    private void showPopupMenu(final Component parent, String[] ids) {
        JPopupMenu idMenu = new JPopupMenu();
        for (int i = 0; i < ids.length; i++) {
            JMenuItem btnItem = new JMenuItem(ids[i], IconStore.GOTO_ICON);
            // A final copy is made on each pass so that each menu item's listener opens its own
            // id.
            final String itemId = ids[i];
            btnItem.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    CVAddressActionManager.showCustomerVendorAddress(parent, itemId, false);
                }
            });
            idMenu.add(btnItem);
        }
        // The menu appears at the mouse position measured in the parent's coordinates.
        idMenu.show(parent, parent.getMousePosition().x, parent.getMousePosition().y);
    }
}
