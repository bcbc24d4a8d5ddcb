/*
 * Defines the search form for the work-order on-demand report on the purchasing home page, and the
 * result view it opens. The superclass receives six labels and six editors paired by position,
 * plus the pane title. getSearchResultUI supplies a new result list for each search.
 */
package com.obriren.bb2.gui.pur.mrp;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.PartFromComboBox;
import com.obriren.bb2.gui.eng.part.PartTypeWithAllComboBox;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

public class WOOnDemandReportHomePagePane extends HomePageMultiRowSearchPane{
	public WOOnDemandReportHomePagePane() {
		// Labels and editors must keep the same length and order. The work-order field starts with
		// a year-based search prefix built from W, and the reference-document checkbox starts
		// unchecked.
		super(new String[]{
				PurchasingUtil.getString("WOOnDemandReportHomePagePane.WONumber"),
				PurchasingUtil.getString("POStatisticsHomePageSearchByConditionsPane.Project"),
				PurchasingUtil.getString("WOOnDemandReportHomePagePane.PartNumber"),
				PurchasingUtil.getString("WOOnDemandReportHomePagePane.PartType"),
				PurchasingUtil.getString("WOOnDemandReportHomePagePane.PartFrom"),
				PurchasingUtil.getString("WOOnDemandReportHomePagePane.IncludeRefDoc")},
				new JComponent[]{new JTextField(ClientUtil.getSearchPrefixWithYear("W")),
				new JTextField(),
				new PartNumberBrowsePane(),
				new PartTypeWithAllComboBox(),
				new PartFromComboBox(),
				new JCheckBox("",false)},PurchasingUtil.getString("MrpHomePage.WOOnDemandReport"));
	}
		
	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		// A new list object is created on every call, so no result state carries over between
		// searches.
		return new WOOnDemandReportListUI();
	}
}
