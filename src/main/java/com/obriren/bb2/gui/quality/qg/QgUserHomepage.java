/*
 * One-tab home page whose first group holds an add button pane and then the full list of quality
 * group records, in that order.
 */
package com.obriren.bb2.gui.quality.qg;

import com.obriren.bb2.gui.base.BaseHomePage;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageGroupPane;

public class QgUserHomepage
    extends BaseHomePage {

  public QgUserHomepage() {
    super(1);
    HomePageGroupPane group = this.getTabPane(0).getGroupPane(0);

    group.addSearchPane(new QgUserHomepageAddQgUserPane());
    group.addSearchPane(new QgUserHomePageSearchPane());
    this.setTitle(QualityUtil.getString("QgUserHomepage.Title"));    
  }

}
