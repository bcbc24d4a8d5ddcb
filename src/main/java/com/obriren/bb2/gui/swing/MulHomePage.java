/*
 * Panel that lays out added components in a grid with 5-pixel gaps on a home-page background
 * colour.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.ColorStore;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.awt.Component;
import java.awt.GridLayout;

import javax.swing.JPanel;

public class MulHomePage extends JPanel {

	private GridLayout gridLayout = new GridLayout();

	public MulHomePage() {
		setBackground(ColorStore.BACKGROUND_HOMEPAGE);
		gridLayout.setColumns(2);
		gridLayout.setVgap(5);
		gridLayout.setHgap(5);
		setLayout(gridLayout);
	}

	public Component add(Component comp) {
		// A single-text-field search pane has its field narrowed to 10 columns before it is added.
		if (comp instanceof HomePageSingleTextFieldSearchPane) {
			((HomePageSingleTextFieldSearchPane) comp).getTextField().setColumns(10);
		}

		// Other components are added unchanged.
		return super.add(comp);
	}

}
