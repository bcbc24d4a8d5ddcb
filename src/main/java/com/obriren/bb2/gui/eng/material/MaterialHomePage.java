/*
 * Builds the material home page from two groups of panes on its first tab. The first group holds
 * the add-material pane, a material label and the lookup, by-part, by-BOM and where-used search
 * panes. The second group holds a report label and the report search pane.
 */
package com.obriren.bb2.gui.eng.material;

import com.obriren.bb2.gui.base.BaseHomePage;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageGroupPane;

import javax.swing.JPanel;

/**
 * A MaterialHomePage summaries all operations about part material in one
 * place.
 */
public class MaterialHomePage extends BaseHomePage {
  public MaterialHomePage() {
    super(2);
    // Group: standard
    HomePageGroupPane group = getTabPane(0).getGroupPane(0);
    group.addSearchPane(new MaterialHomePageAddMaterialPane());
    // A null pane is passed together with a localized label, the same way the second group opens
    // below.
    group.addSearchPane(null, EngineeringUtil.getString("MaterialHomePage.Material"));
    JPanel pane = new MaterialHomePageLookupPane();
    group.addSearchPane(pane);
    pane = new MaterialHomeByPartSearchPane();
    group.addSearchPane(pane);
    pane = new MaterialHomeByBomSearchPane();
    group.addSearchPane(pane);
    group.addSearchPane(new MaterialHomePageWhereUsedPane());
    // Switches to the second group of the same tab for the report panes.
    group = getTabPane(0).getGroupPane(1);
    group.addSearchPane(null, EngineeringUtil.getString("MaterialHomePage.MaterialReport"));
    pane = new MaterialHomeSearchReportPane();
    group.addSearchPane(pane);
    this.setTitle(EngineeringUtil.getString("MaterialHomePage.Title"));
  }
}
