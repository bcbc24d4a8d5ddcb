/*
 * Listens to mouse events across the application and shows or hides the module tree frame based on
 * how far the pointer is, horizontally, from the main window's left edge. It acts only while the
 * main window is showing and the toolbar's split button is selected.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.MainUI;

import java.awt.AWTEvent;
import java.awt.event.AWTEventListener;
import java.awt.event.MouseEvent;

/**
 * <p>
 * Title: ModuleTreeListener.
 * </p>
 * <p>
 * Description: This listener is used for listentting the mouse enter event for
 * displaying the module tree
 * </p>
 */
public class ModuleTreeListener implements AWTEventListener {

	public void eventDispatched(AWTEvent event) {
		if (event instanceof MouseEvent) {
			MouseEvent e = (MouseEvent) event;
			if (MainUI.isInstanced() && MainUI.getInstance().isShowing()
					&& MainUI.getInstance().getToolbar() != null
					&& MainUI.getInstance().getToolbar().getSplitButton().isSelected()) {

				// The distance is absolute, so the pointer counts as near even when it is left of
				// the window. Within 10 pixels the tree is shown, beyond 200 it is hidden, and in
				// between its state is left as it is. For example, with the window at x=100, a
				// pointer at 108 shows the tree, at 300 it is unchanged, and at 301 it is hidden.
				if (Math.abs(e.getXOnScreen() - MainUI.getInstance().getLocationOnScreen().x) <= 10) {
					if (!MainUI.getInstance().getTreeFrame().isVisible()) {
						MainUI.getInstance().getTreeFrame().setVisible(true);
						if (MainUI.getInstance().getMainTreePane().getMyTree().isShowing()) {
							MainUI.getInstance().getMainTreePane().getMyTree().requestFocus();
						}
						// If both trees are showing, the main tree requests focus last.
						if (MainUI.getInstance().getMainTreePane().getMainTree().isShowing()) {
							MainUI.getInstance().getMainTreePane().getMainTree().requestFocus();
						}
					}
				}
				if (Math.abs(e.getXOnScreen()
								- MainUI.getInstance().getLocationOnScreen().x) > 200) {
					if (MainUI.getInstance().getTreeFrame().isVisible()) {
						MainUI.getInstance().getTreeFrame().setVisible(false);
					}
				}
			}
		}
	}

}
