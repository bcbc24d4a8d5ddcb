/*
 * Home-page add entry that opens a PO survey report add pane and takes its title from that pane's
 * static getTitle.
 */
package com.obriren.bb2.gui.quality.ir;

import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;

public class IrHomePageAddPOSurveyReportPane extends HomePageAddPane {
    @Override
    public AddActionPane getAddActionPane() {
        return new POSurveyReportAddPane();
    }

    @Override
    public String getAddUiTitle() {
        return POSurveyReportAddPane.getTitle();
    }
}
