/*
 * Adds the add-print-template entry to the home page, creating a fresh PrintTemplateAddPane on
 * each request and reusing its title for the dialog.
 */
package com.obriren.bb2.gui.company.printtemplate;

import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;

/**
 * <p/>
 * Add PrintTemplate part of the home page
 */
public class CompanySettingHomePageAddPrintTemplatePane extends HomePageAddPane {
  public CompanySettingHomePageAddPrintTemplatePane() {
    super();
  }

  public AddActionPane getAddActionPane() {
    return new PrintTemplateAddPane();
  }

  public String getAddUiTitle() {
    return PrintTemplateAddPane.getTitle();
  }

  public String getButtonText() {
    // The HTML wrapper makes Swing render the same title in blue, link style.
    return "<html><font color=blue>" + PrintTemplateAddPane.getTitle() + "</font></html>";
  }
}
