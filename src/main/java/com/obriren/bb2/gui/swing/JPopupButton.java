/*
 * A button that, on click, drops its popup menu from its lower-left corner; setPopupMenu swaps the
 * menu, and a null or empty menu makes the click do nothing.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.IconStore;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JPopupMenu;

public class JPopupButton extends BB2UIButton {

	public static final int RIGHT_MAGIN = 12;
	
	private JPopupMenu menu;

	public JPopupButton() {
		menu = new JPopupMenu();
		init();
	}

	public JPopupButton(String text) {
		super(text);
		menu = new JPopupMenu();
		init();
	}

	public JPopupButton(String text, Icon icon) {
		super(text, icon);
		menu = new JPopupMenu();
		init();
	}

	private void init() {
		this.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (menu != null && menu.getComponentCount() > 0) {
					int x = 0;
					int y = getHeight();
					menu.show(JPopupButton.this, x, y);
				}
			}
		});
		// Runs after every constructor, so the drop-down icon replaces any icon passed to the
		// two-argument constructor.
		setIcon(IconStore.DROP_DOWN_ICON);
	}

	public void setPopupMenu(JPopupMenu menu) {
		this.menu = menu;
	}

	public JPopupMenu getPopupMenu() {
		return menu;
	}
}
