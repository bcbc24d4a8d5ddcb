/*
 * Builds a home page and puts the tracking search pane into the first group of its first tab, then
 * sets the localized title.
 */
package com.obriren.bb2.gui.quality.tracking;

import com.obriren.bb2.gui.base.BaseHomePage;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageGroupPane;

public class TrackingHomepage extends BaseHomePage {

	public TrackingHomepage() {
		super(1);
		
		HomePageGroupPane group = this.getTabPane(0).getGroupPane(0);
		group.addSearchPane(new TrackingHomepageSearchPane());
	
		
		this.setTitle(QualityUtil.getString("TrackingHomepage.Title")); //Tracking Homepage
	}

}
