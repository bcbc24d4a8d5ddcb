/*
 * Toolbar button for a TWaver network that pops up a grid panel below itself. setSelectionCell
 * adds a TableNode of the given size to the network's data box and then hides the popup.
 */
package com.obriren.bb2.gui.base;

import com.obriren.bb2.gui.ware.label.format.TableNode;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPopupMenu;

import twaver.Grid;
import twaver.TUIManager;
import twaver.TWaverUtil;
import twaver.network.TNetwork;
import twaver.network.toolbar.BaseNetworkButton;

public class EMSButton extends BaseNetworkButton {
	
    private JPopupMenu menu = new JPopupMenu();

    public EMSButton(final TNetwork network) {
        super(network);
        setToolTipText(TWaverUtil.getClassNameWithoutPackage(Grid.class));
        setIcon(TUIManager.getIcon(Grid.class));
        addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The popup is rebuilt with a new GridPopupPanel on each click and shown under the
                // button, using the button's location within its parent.
                menu.removeAll();
                menu.add(new GridPopupPanel(EMSButton.this));
                Point point = getLocation();
                menu.show(getParent(), point.x, point.y + getHeight());
            }
        });
    }
    
    public void setSelectionCell(int row, int col) {
        TableNode grid = new TableNode();
        grid.setRowCount(row);
        grid.setColumnCount(col);
        // The size is 60 units per column and 30 per row, so 3 rows by 4 columns gives 240 by 90.
        grid.setWidthSize(col * 60);
        grid.setHeightSize(row * 30);
        network.getDataBox().addElement(grid);
        menu.setVisible(false);
    }
    
	public JPopupMenu getMenu() {
		return menu;
	}

	public void setMenu(JPopupMenu menu) {
		// The click listener reads this field at click time, so a replaced menu is the one that
		// gets shown.
		this.menu = menu;
	}
}
