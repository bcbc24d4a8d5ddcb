/*
 * Assembles the whole warehouse home page inside the constructor. The first tab gets MRP lookup,
 * on-hand, and transaction or log search panes across its two groups. Reports and Control tabs are
 * then built and appended, followed by an info-center tab and the page title. The Control tab's
 * branch-warehouse section depends on company settings fetched from the server during
 * construction, so the layout reflects those settings at the moment the page is created.
 */
package com.obriren.bb2.gui.ware.warehouse;

import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.BaseHomePage;
import com.obriren.bb2.gui.manage.ManagementHomePageWarehousingPane;
import com.obriren.bb2.gui.pur.mrp.MrpHomepageLookupByPnPane;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageGroupPane;
import com.obriren.bb2.gui.swing.homepage.HomePageTabPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;
import com.obriren.bb2.gui.ware.inventory.InventoryHomePageSearchInventoryByLocationPane;
import com.obriren.bb2.gui.ware.warehouse.brwhs.WarehouseHomepageAddWarehousePane;
import com.obriren.bb2.gui.ware.warehouse.brwhs.WarehouseHomepageAllWarehousePane;
import com.obriren.bb2.gui.ware.warehouse.brwhs.WarehouseHomepageInitWarehousePane;

public class WarehouseHomePage extends BaseHomePage {

    public WarehouseHomePage() {
        super( 2 );

        // Tab 0 and its groups 0 and 1 come from the base class constructor; this code only fills
        // them with panes.
        HomePageGroupPane group = getTabPane( 0 ).getGroupPane( 0 );
        // A null pane with a caption adds a labelled entry before the panes that follow; the On
        // Hand, Branch Warehouse and Audit sections start the same way.
        group.addSearchPane( null, WareHouseUtil.getString( "WarehouseHomePage.MRP" ) );
        group.addSearchPane( new MrpHomepageLookupByPnPane() );

        group.addSearchPane( null, WareHouseUtil.getString( "WarehouseHomePage.OnHand" ) );
        group.addSearchPane( new WarehouseHomePageLookupPartOnhandPane() );
        group.addSearchPane( new InventoryHomePageSearchInventoryByLocationPane() );
        group.addSearchPane( new WarehouseHomePageSearchNegativeOnHandReportPane() );

        group = getTabPane( 0 ).getGroupPane( 1 );
        group.addSearchPane( new WarehouseHomePageSearchStockTransaction() );
        group.addSearchPane( new WarehouseHomePageSearchInventoryLogPane() );

        HomePageTabPane reportsPane = new HomePageTabPane( 1, 1 );
        group = reportsPane.getGroupPane( 0 );
        group.addSearchPane( new WarehouseHomePageInventoryListPane() );
        addTabPane( reportsPane, WareHouseUtil.getString( "WarehouseHomePage.Reports" ) );

        HomePageTabPane controlPane = new HomePageTabPane( 1, 1 );
        group = controlPane.getGroupPane( 0 );

        // Without branch warehouses, the Control tab holds only the audit section added below.
        if( CompanySettingServerActionManager.getInstance().isUseBranchWarehouse() ) {
            group.addSearchPane( null, WareHouseUtil.getString( "WarehouseHomePage.BranchWarehouse" ) );
            group.addSearchPane( new WarehouseHomepageAddWarehousePane() );
            group.addSearchPane( new WarehouseHomepageAllWarehousePane() );

            // The init pane is offered only while branch warehouses are not yet initialized. If
            // the settings call fails, the error is shown and construction continues without the
            // init pane, still adding the batch-move pane.
            try {
                if( !CompanySettingServerActionManager.getInstance().getCompanySettings().isInitBranchWarehouse() ) {
                    group.addSearchPane( new WarehouseHomepageInitWarehousePane() );
                }
            } catch( ServerActionException e ) {
                CommonUI.showException( this, e );
            }

            group.addSearchPane( new WarehouseHomepageBatchMoveLocationPane() );
        }

        group.addSearchPane( null, WareHouseUtil.getString( "WarehouseHomePage.AuditLastInventory" ) );
        group.addSearchPane( new WarehouseHomePageAuditLastinventoryPane() );
        addTabPane( controlPane, WareHouseUtil.getString( "WarehouseHomePage.Control" ) );
        addInfoCenterTab( this, new ManagementHomePageWarehousingPane() );
        setTitle( WareHouseUtil.getString( "WarehouseHomePage.Title" ) );
    }
}
