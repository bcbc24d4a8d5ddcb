/*
 * A home-page search pane titled with the audit WIP usage string whose search result is a new
 * AuditOnDemandUI, which loads its own data when first shown.
 */
package com.obriren.bb2.gui.pur.mrp;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

public class MRPHomePageOnDemandSearchPane extends HomePageBaseSearchPane
{
    public MRPHomePageOnDemandSearchPane()
    {
        super(PurchasingUtil.getString("AuditOnDemandUI.AuditWIPYrUsage"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException
    {
        return new AuditOnDemandUI();
    }

}
