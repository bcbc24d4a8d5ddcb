/*
 * Abstract list screen for incident result rows: it supplies an IncidentActionManager, names
 * CustomerServiceIncidentItemListResult as the value class and builds the column layout of a
 * HyperElementTable. Each column pairs a "bb2." property key with a localized header and, for most
 * columns, a renderer that formats dates or statuses or shows links to related invoices, shippers,
 * work orders, sales orders, parts and customers. The class leaves data fetching abstract;
 * concrete subclasses, such as the anonymous one in IncidentPageSearchbyDatePane, add the server
 * queries that fill the table.
 */
package com.obriren.bb2.gui.cs.incident;

import com.obriren.bb2.common.CustomerServiceIncidentItemListResult;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.cs.CustomerServiceUtil;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.StatusRenderer;
import com.obriren.bb2.gui.swing.renderer.BB2PartRenderer;
import com.obriren.bb2.gui.swing.renderer.CSIRenderer;
import com.obriren.bb2.gui.swing.renderer.CVAddressRenderer;
import com.obriren.bb2.gui.swing.renderer.InvoiceRenderer;
import com.obriren.bb2.gui.swing.renderer.SORenderer;
import com.obriren.bb2.gui.swing.renderer.ShipperRenderer;
import com.obriren.bb2.gui.swing.renderer.WORenderer;

import java.util.ArrayList;

import twaver.ElementAttribute;
import twaver.table.TTable;

public abstract class IncidentItemListUI extends AbstractListUI{

    @Override
    public AbstractActionManager createActionManager() {
        // The action manager is handed this UI, so its actions can work against this screen.
        return new IncidentActionManager(this);
    }

    @Override
    public Class getVOClass() {
        return CustomerServiceIncidentItemListResult.class;
    }

    @Override
    public String getHeaderTitle() {
        // Uses the same resource key as IncidentListUI, so both incident screens show the same
        // heading.
        return CustomerServiceUtil.getString("IncidentListUI.HeaderTitle");
    }

    @Override
    public TTable createTable() {
        HyperElementTable table = new HyperElementTable();

        // Each entry pairs a property key with a localized header; the part column's key names the
        // BB2Part class and three of its fields rather than a single plain property.
        ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();
        String s = "bb2.";

        //incident number
        att.add(HyperElementTable.createClientProperty("bb2.csiNumber", 
                CustomerServiceUtil.getString("CustomerServiceIncidentInfoVO.Incident"), false, new CSIRenderer()));
        
        //description
        att.add(HyperElementTable.createClientProperty("bb2.description", 
                CustomerServiceUtil.getString("CustomerServiceIncidentInfoVO.Description"), false));
        
        //part number
        att.add(HyperElementTable.createClientProperty("bb2.Object:com.obriren.bb2.common.BB2Part:partNumber+partType+partFrom", 
                CustomerServiceUtil.getString("CustomerServiceIncidentInfoVO.PartNumber"), false, new BB2PartRenderer()));
        
        //part description
        att.add(HyperElementTable.createClientProperty("bb2.partDescription", 
                CustomerServiceUtil.getString("CustomerServiceIncidentInfoVO.PartDescription"), false));
        
        //open date
        att.add(HyperElementTable.createClientProperty("bb2.openDate", 
                CustomerServiceUtil.getString("CustomerServiceIncidentInfoVO.OpenDate"), false, new DateRenderer()));
        
        //due date
        att.add(HyperElementTable.createClientProperty("bb2.dueDate", 
                CustomerServiceUtil.getString("CustomerServiceIncidentInfoVO.DueDate"), false, new DateRenderer()));
        
        //closed date
        att.add(HyperElementTable.createClientProperty("bb2.closedDate", 
                CustomerServiceUtil.getString("CustomerServiceIncidentInfoVO.ClosedDate"), false, new DateRenderer()));
        
        //priority
        att.add(HyperElementTable.createClientProperty("bb2.priority", 
                CustomerServiceUtil.getString("CustomerServiceIncidentInfoVO.Priority"), false, new StatusRenderer()));
        
        //status
        att.add(HyperElementTable.createClientProperty("bb2.status", 
                CustomerServiceUtil.getString("CustomerServiceIncidentInfoVO.Status"), false, new StatusRenderer()));
        
        //customer
        att.add(HyperElementTable.createClientProperty("bb2.customerId", 
                CustomerServiceUtil.getString("CustomerServiceIncidentInfoVO.Customer"), false, new CVAddressRenderer()));

        //Original Invoice Number
        att.add(HyperElementTable.createClientProperty("bb2.originalInvoice", 
                CustomerServiceUtil.getString("CustomerServiceIncidentInfoVO.OriginalInvoice"), false, new InvoiceRenderer()));
        
        //Original Shipper Number
        att.add(HyperElementTable.createClientProperty("bb2.originalShipperNumber", 
                CustomerServiceUtil.getString("CustomerServiceIncidentInfoVO.OriginalShipperNumber"), false, new ShipperRenderer()));
        
        //Original WO Number
        att.add(HyperElementTable.createClientProperty("bb2.originalWorkOrderNumber", 
                CustomerServiceUtil.getString("CustomerServiceIncidentInfoVO.OriginalWO"), false, new WORenderer()));
        
        //Original SO Number
        att.add(HyperElementTable.createClientProperty("bb2.originalSalesOrderNumber", 
                CustomerServiceUtil.getString("CustomerServiceIncidentInfoVO.OriginalSO"), false, new SORenderer()));

        //Report By
        att.add(HyperElementTable.createClientProperty("bb2.ReportBy", 
                CustomerServiceUtil.getString("CustomerServiceIncidentInfoVO.ReportBy"), false));
        
        // The columns are registered for the BB2Node element class, the row type that
        // IncidentItemTable also builds its rows from.
        table.registerElementClassAttributes(BB2Node.class, att);
        // Called only after all attributes are registered, the same order IncidentItemTable's
        // constructor follows.
        table.initExtendColumn();
        return table;
    }

    @Override
    public String getQuickSearchTitle(String searchText) {
        // For a search text of CSI-100 the title is the localized prefix, a space, then
        // "CSI-100.".
        return CustomerServiceUtil.getString("IncidentListUI.getQuickSearchTitle") + " " + searchText + ".";
    }
}
