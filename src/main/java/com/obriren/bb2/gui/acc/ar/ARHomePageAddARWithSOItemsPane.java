/*
 * Home-page add entry that opens AddARWithSOItemsPane and takes its title from that pane's static
 * getAddTitle. It does not override getButtonText.
 */
package com.obriren.bb2.gui.acc.ar;

import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;

public class ARHomePageAddARWithSOItemsPane extends HomePageAddPane {

	public AddActionPane getAddActionPane() {
	    return new AddARWithSOItemsPane();
	}

	public String getAddUiTitle() {
	    return AddARWithSOItemsPane.getAddTitle();
	}
}
