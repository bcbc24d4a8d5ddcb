/*
 * Home-page link that opens the add-serial form. It supplies a new AddSerialNumberPane on each
 * call, the add window's title, and link text that wraps the same localized label in HTML so it
 * shows in blue.
 */
package com.obriren.bb2.gui.quality.serial;

import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;

public class SerialHomePageAddSerialPane extends HomePageAddPane {

	public SerialHomePageAddSerialPane() {
		super();
	}

	public AddActionPane getAddActionPane() {
		return new AddSerialNumberPane();
	}

	public String getAddUiTitle() {
		return QualityUtil.getString("SerialHomePage.AddSerialNumber");

	}

	public String getButtonText() {
		StringBuilder sb = new StringBuilder();
		sb.append("<html><font color=blue>");
		sb.append(QualityUtil.getString("SerialHomePage.AddSerialNumber"));
		sb.append("</font></html>");
		return sb.toString();
	}
}
