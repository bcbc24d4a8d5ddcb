/*
 * Shows a single check box on the home page; its state, read when the search runs, is passed to a
 * new PartOnDemandListUI. The pane has an empty label and uses the home-page background colour.
 */
package com.obriren.bb2.gui.pur.po;

import com.obriren.bb2.gui.ColorStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleRowSearchPane;

import javax.swing.JCheckBox;

public class PurchaseOrderHomePageOnDemandPane extends HomePageSingleRowSearchPane {
    public PurchaseOrderHomePageOnDemandPane() {
        super("", new JCheckBox(PurchasingUtil.getString("PurchaseOrderHomePage.ExcludeifSufficientOnOrder")), PurchasingUtil.getString("PurchaseOrderHomePage.OnDemand"));
        getComponent().setBackground(ColorStore.BACKGROUND_HOMEPAGE);
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        return new PartOnDemandListUI(((JCheckBox) getComponent()).isSelected());
    }
}
