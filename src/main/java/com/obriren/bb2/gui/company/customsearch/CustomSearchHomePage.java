/*
 * Fills a home page with the custom searches defined in the CustomSearch.xml resource next to
 * HomePageCustomSearchPane. Each model read from that file becomes one search pane in the first
 * group of the first tab, in file order; if reading fails with an IOException the error is shown
 * and no panes are added.
 */
package com.obriren.bb2.gui.company.customsearch;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.BaseHomePage;
import com.obriren.bb2.gui.swing.homepage.HomePageGroupPane;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

public class CustomSearchHomePage extends BaseHomePage {

	public CustomSearchHomePage() {
		super(1);
		try {
			InputStream is = HomePageCustomSearchPane.class.getResource("CustomSearch.xml").openStream();
			ArrayList<CustomSearchModel> models = CustomSearchUtil.createCustomSearchModelsFromXml(is);
			
			Iterator<CustomSearchModel> it = models.iterator();
			HomePageGroupPane group = this.getTabPane(0).getGroupPane(0);
			while(it.hasNext()) {
				CustomSearchModel model = it.next();
				HomePageCustomSearchPane pane = new HomePageCustomSearchPane(model);
				group.addSearchPane(pane);
			}
			
		}catch(IOException e) {
			ClientUtil.showException(e);
		}
	}

}
