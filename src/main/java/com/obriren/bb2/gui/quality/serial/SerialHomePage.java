/*
 * Serial-number home page. Group 0 of tab 0 holds, in order, the add-serial link, a serial-number
 * heading with no pane of its own, and the serial search form; an info-center tab with the
 * management quality pane is then added and the title is set.
 */
package com.obriren.bb2.gui.quality.serial;

import com.obriren.bb2.gui.base.BaseHomePage;
import com.obriren.bb2.gui.manage.ManagementHomePageQualityPane;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageGroupPane;

import javax.swing.JPanel;

public class SerialHomePage extends BaseHomePage {
	
	public SerialHomePage() {
		super(1);
		
		HomePageGroupPane group = getTabPane(0).getGroupPane(0);
		group.addSearchPane(new SerialHomePageAddSerialPane());
		group.addSearchPane(null, QualityUtil.getString("SerialHomePage.SerialNumber"));
		JPanel pane = new SerialHomePageSearchPane();
		group.addSearchPane(pane);
		
		this.addInfoCenterTab(this, new ManagementHomePageQualityPane());
		setTitle(QualityUtil.getString("SerialHomePage.Title"));
	}
}
