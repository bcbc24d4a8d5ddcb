/*
 * Builds the invoice home page. The first tab has two groups: proforma shipper entries (add, three
 * searches and a full search) and packing box lookups. A separate Reports tab holds the
 * open-shipper list and batch close. Each group is filled by calls to addSearchPane in order.
 */
package com.obriren.bb2.gui.ware.invoice;

import com.obriren.bb2.gui.base.BaseHomePage;
import com.obriren.bb2.gui.swing.homepage.HomePageGroupPane;
import com.obriren.bb2.gui.swing.homepage.HomePageTabPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import javax.swing.JPanel;

public class InvoiceHomePage extends BaseHomePage {
    
    public InvoiceHomePage(){
        super(2);
        HomePageGroupPane group=this.getTabPane(0).getGroupPane(0);        
        group.addSearchPane(new InvoiceHomePageAddPFPane());
        // Passes no pane, only a caption, ahead of the proforma shipper searches; the packing box
        // group does the same below.
        group.addSearchPane(null, WareHouseUtil.getString("InvoiceActionManager.ProformaShipper"));        
        JPanel pane=new InvoicePFHomePageLookupSearchPane();
        group.addSearchPane(pane);        
        pane=new InvoicePFHomePageByPFSearchPane();
        group.addSearchPane(pane);
        pane=new InvoiceHomeByIDSearchPane();
        group.addSearchPane(pane);
        group.addSearchPane(new InvoiceHomePageSearchPane());
        
        group=this.getTabPane(0).getGroupPane(1);
        group.addSearchPane(null, WareHouseUtil.getString("InvoiceHomePage.PackingBox"));
        pane=new InvoicePBHomePageLookupSearchPane();
        group.addSearchPane(pane);        
        pane=new InvoicePBHomePageByPBSearchPane();
        group.addSearchPane(pane);        
        
        // The report tab is built apart from the first tab and attached only after its group is
        // filled.
        HomePageTabPane reportTab = new HomePageTabPane(1, 1);
        group=reportTab.getGroupPane(0);
        group.addSearchPane(new InvoiceHomeSearchNotClosedPane());
        group.addSearchPane(new InvoiceHomeBatchClosePFPane());        
        this.addTabPane(reportTab, WareHouseUtil.getString("InvoiceHomePage.Reports"));
        // The window title is set last, after all tabs are added.
        this.setTitle(WareHouseUtil.getString("InvoiceHomePage.Title"));
    }    
}
