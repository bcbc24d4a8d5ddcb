/*
 * Supplies the list screen for purchase-order survey reports: the value-object class its rows
 * hold, the action manager for its actions, and a read-only table whose columns map report
 * properties to localized headers. AbstractListUI calls these factory methods. The class is
 * abstract, so only a subclass can be instantiated.
 */
package com.obriren.bb2.gui.quality.ir;

import com.obriren.bb2.common.POSurveyReportVO;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.renderer.PoRenderer;
import com.obriren.bb2.gui.swing.renderer.SRRenderer;
import com.obriren.bb2.gui.swing.renderer.VendorRenderer;

import java.util.ArrayList;

import twaver.ElementAttribute;
import twaver.table.TTable;

public abstract class POSurveyReportListUI extends AbstractListUI 
{
	/**
	 * Tells the base list which value-object type its rows hold.
	 */
	protected Class getVOClass() {
		return POSurveyReportVO.class;
	}
	
	/**
	 * Each call builds a new POSurveyReportActionManager bound to this list, so its actions work
	 * on this screen.
	 */
	protected AbstractActionManager createActionManager() {
		return new POSurveyReportActionManager(this);
	}
		
	protected TTable createTable()
	{
		HyperElementTable table = new HyperElementTable();

        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        // Every column key gets this prefix, so "srNumber" becomes "bb2.srNumber"; the other
        // tables here use the same prefix.
        String prefix = "bb2.";

        // The false argument marks each column as not editable. The SR, PO and vendor columns get
        // their own renderers, and the rest use the default.
        attributes.add(HyperElementTable.createClientProperty(prefix + "srNumber", QualityUtil.getString("POSurveyReportListUI.SrNumber"), false,new SRRenderer()));
        attributes.add(HyperElementTable.createClientProperty(prefix + "purchaseOrderNumber", QualityUtil.getString("POSurveyReportListUI.PurchaseOrderNumber"), false,new PoRenderer()));
        attributes.add(HyperElementTable.createClientProperty(prefix + "contractNumber", QualityUtil.getString("POSurveyReportListUI.ContractNumber"), false));
        attributes.add(HyperElementTable.createClientProperty(prefix + "projectName", QualityUtil.getString("POSurveyReportListUI.ProjectName"), false));
        attributes.add(HyperElementTable.createClientProperty(prefix + "vendorSalesOrder", QualityUtil.getString("POSurveyReportListUI.VendorSalesOrder"), false));
        attributes.add(HyperElementTable.createClientProperty(prefix + "vendorId", QualityUtil.getString("POSurveyReportListUI.VendorId"), false,new VendorRenderer()));
        attributes.add(HyperElementTable.createClientProperty(prefix + "vendorName", QualityUtil.getString("POSurveyReportListUI.VendorName"), false));
        attributes.add(HyperElementTable.createClientProperty(prefix + "engAcceptEmployee", QualityUtil.getString("POSurveyReportListUI.EngAcceptEmployee"), false));
        attributes.add(HyperElementTable.createClientProperty(prefix + "qaAcceptEmployee", QualityUtil.getString("POSurveyReportListUI.QaAcceptEmployee"), false));
        attributes.add(HyperElementTable.createClientProperty(prefix + "poAcceptEmployee", QualityUtil.getString("POSurveyReportListUI.PoAcceptEmployee"), false));
        attributes.add(HyperElementTable.createClientProperty(prefix + "wareAcceptEmployee", QualityUtil.getString("POSurveyReportListUI.WareAcceptEmployee"), false));
        // The comments column passes an extra true flag instead of a renderer, as the
        // inspection-project column of PartInspectionItemTable also does.
        attributes.add(HyperElementTable.createClientProperty(prefix + "comments", QualityUtil.getString("POSurveyReportListUI.Comments"), false,true));
         
        
        // Registration comes before initExtendColumn, the same order PartInspectionItemTable uses.
        table.registerElementClassAttributes(attributes);
        table.initExtendColumn();
 

		return table;
	}
}
