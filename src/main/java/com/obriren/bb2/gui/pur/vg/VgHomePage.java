/*
 * Builds the vendor group home page from two tabs, each filled through its first group pane. The
 * first tab, made by the base constructor, holds an add pane for proforma receivers and five panes
 * that look up or list them. The second tab, built here, holds an add entry that opens a dialog
 * for a new vendor supply chain part, plus a vendor part search. The second tab is registered only
 * after its panes are added, and the page title is set last.
 */
package com.obriren.bb2.gui.pur.vg;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.BaseHomePage;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;
import com.obriren.bb2.gui.swing.homepage.HomePageGroupPane;
import com.obriren.bb2.gui.swing.homepage.HomePageTabPane;
import com.obriren.bb2.gui.ware.pr.AddPrReceiverVendorPartPane;

/**
 * 客户采购模块界面的HomePage.
 */
public class VgHomePage extends BaseHomePage {

    /**
     * 包含一个Add区域，多个查询区域。
     */
    public VgHomePage() {
        // One tab is asked for here, and the code below reaches it as tab 0.
        super(1);

        // 新增组：pf接收
        HomePageGroupPane group = getTabPane(0).getGroupPane(0);
        // 如果需要有标题
        group = getTabPane(0).getGroupPane(0);
        // A null pane paired with a localized title puts a heading entry at the top of the group,
        // ahead of the panes added below.
        group.addSearchPane(null, PurchasingUtil.getString("PurchaseOrderHomePage.ProformaReceiver"));

        //新增pf接收
        AddPrReceiverVendorPartPane addPrReceiverPane = new AddPrReceiverVendorPartPane();
        // The same pane is registered as the page's add pane and also placed in the group, so it
        // shows up in the list like the search panes.
        setAddPane(addPrReceiverPane);
        group.addSearchPane(addPrReceiverPane);

        //查询PR1和查询1-4
        group.addSearchPane(new VgHomePagePRLookupPane());
        group.addSearchPane(new VgHomePageAllPRPane());
        group.addSearchPane(new VgHomePageSearchPRPane());
        group.addSearchPane(new VgHomePageSearchPRbyVendorPane());
        group.addSearchPane(new VgHomePageSearchPROpenbyVendorPane());


        // 新增TabPane: supply chain parts;

        HomePageTabPane controlPane = new HomePageTabPane(1, 1);
        // The group variable is reused, so the panes added from here on go into the new tab and
        // not the first one.
        group = controlPane.getGroupPane(0);

        // 新增供应链零件
        HomePageBaseSearchPane addVendorPartPane = new HomePageBaseSearchPane(PurchasingUtil.getString("VgHomePage.2AddSupplyChainPartcolor")) {
            @SuppressWarnings("unchecked")
            public ClientUI getSearchResultUI() throws ServerActionException {
                // Each click builds a fresh VendorPartAddPane for the vendor address type and
                // wraps it in an add dialog, so no form state carries over between openings.
                return AddUI.createAddDialog(new VendorPartAddPane(Constant.CVAddressType.VENDOR), PurchasingUtil.getString("VgHomePage.2AddSupplyChainPart"));
            }
        };
        // A second setAddPane call, this time for the supply chain part entry.
        setAddPane(addVendorPartPane);
        group.addSearchPane(addVendorPartPane);
        group.addSearchPane(new VgHomePageSearchVendorPartPane());

        // The tab is added after its group is filled, under the localized supply chain parts
        // label.
        addTabPane(controlPane, PurchasingUtil.getString("VgHomePage.SupplyChainParts"));

        setTitle(PurchasingUtil.getString("PurchaseOrderHomePage.VendorGroup"));

    }
}
