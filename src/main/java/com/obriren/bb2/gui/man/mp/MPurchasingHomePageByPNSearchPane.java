/*
 * Lists purchase order items for a part number and part type. When the search runs, the pane reads
 * the trimmed number and the selected type once and builds a PartPK. The anonymous list then
 * fetches pages and the total count with that fixed key. Quick searches inside the list build a
 * new key from the typed input, with an empty part type. The header title shows the search text
 * and the chosen type.
 */
package com.obriren.bb2.gui.man.mp;

import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.part.PartTypeWithAllComboBox;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.pur.po.PurchaseOrderItemListUI;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.homepage.HomePageDoubleRowSearchPane;

import java.util.Collection;

public class MPurchasingHomePageByPNSearchPane extends HomePageDoubleRowSearchPane {
    public MPurchasingHomePageByPNSearchPane() {
        super(
                ManufacturingUtil.getString("ToolHomePageByPNSearchPane.Tool"),
                PurchasingUtil.getString("PurchaseOrderHomePageByPNSearchPane.Type"),
                new PartNumberBrowsePane(),
                new PartTypeWithAllComboBox(),
                ManufacturingUtil.getString("MPurchasingHomePageByPNSearchPane.2SearchbyTN"));
    }

    @Override
    public ClientUI getSearchResultUI() throws ServerActionException {
        // The number is trimmed, so leading or trailing spaces never reach the key.
        String number = ((PartNumberBrowsePane) getComponentOne()).getText().trim();
        // The part type is the string form of the selected combo item.
        final String partType = ((PartTypeWithAllComboBox) getComponentTwo()).getSelectedItem().toString();
        // The key is built once and captured by the anonymous list, so editing the pane afterwards
        // does not change that list's paging or count.
        final PartPK pk = new PartPK(number, partType);
        final PurchaseOrderItemListUI ui = new PurchaseOrderItemListUI(true) {
            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                return ManServerActionManager.getInstance().findPurchaseOrderItemsByPartPk(pk, firstIndex, maxLength);
            }

            public int getTotalCount() throws ServerActionException {
                return ManServerActionManager.getInstance().getPurchaseOrderItemCountByPartPk(pk);
            }

            @Override
            public int getCountOnQuickSearch(String input) throws ServerActionException {
                // Quick search passes an empty part type instead of the type chosen in the pane;
                // the count and data methods use the same key shape, so they agree.
                return ManServerActionManager.getInstance().getPurchaseOrderItemCountByPartPk(new PartPK(input, ""));
            }

            @Override
            public Collection getDataOnQuickSearch(String input, int firstIndex, int maxLength) throws ServerActionException {
                return ManServerActionManager.getInstance().findPurchaseOrderItemsByPartPk(new PartPK(input, ""), firstIndex, maxLength);
            }

            @Override
            public String getQuickSearchTitle(String input) {
                // This title ignores input, uses getSearchText, and leaves the type slot empty.
                return PurchasingUtil.getString("PurchaseOrderHomePageByPNSearchPane.HeaderTitle", new String[]{getSearchText(), ""});
            }
        };
        // The search text must be set first, because the header title on the next lines reads it
        // back through ui.getSearchText().
        ui.setSearchText(number);
        ui.setTitle(PurchasingUtil.getString("PurchaseOrderHomePageByPNSearchPane.Title"));
        ui.setHeaderTitle(PurchasingUtil.getString("PurchaseOrderHomePageByPNSearchPane.HeaderTitle", new String[]{ui.getSearchText(), partType}));
        return ui;
    }
}
