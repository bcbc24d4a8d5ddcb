/*
 * Supplies the label template search entry, whose search opens a new LabelTemplateListUI each
 * time.
 */
package com.obriren.bb2.gui.ware.label;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;
import com.obriren.bb2.gui.ware.label.format.LabelTemplateListUI;

public class LabelTemplateSearchPane extends HomePageBaseSearchPane {

    public LabelTemplateSearchPane() {
        // The string passed to the superclass is the translated text for this search entry.
        super(WareHouseUtil.
                getString("LabelTemplateSearchPane.Search"));
    }

    /*
     * (non-Javadoc)
     *
     * @see com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane#getSearchResultUI()
     */
    public ClientUI getSearchResultUI() throws ServerActionException {
        return new LabelTemplateListUI();
    }
}
