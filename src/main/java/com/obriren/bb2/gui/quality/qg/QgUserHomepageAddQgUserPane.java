/*
 * Home page entry that opens a new QgUserAddPane on each use and supplies its dialog title and
 * button label.
 */
package com.obriren.bb2.gui.quality.qg;

import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;

public class QgUserHomepageAddQgUserPane
    extends HomePageAddPane {

  public AddActionPane getAddActionPane() {
    return new QgUserAddPane();
  }

  public String getAddUiTitle() {
    return QualityUtil.getString("QgUserAddPane.AddQGUser");
  }

  public String getButtonText() {
    // The label is wrapped in HTML so that Swing draws it in blue.
    return "<html><font color=blue>" + QualityUtil.getString("QgUserHomepage.AddQGUser") +
        "</font></html>";
  }
}
