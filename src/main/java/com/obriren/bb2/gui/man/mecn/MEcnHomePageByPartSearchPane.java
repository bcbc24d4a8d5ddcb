/*
 * Searches manufacturer ECNs by part number and part type. When a search runs, both values are
 * read once from the two row components. An anonymous EcnListUI captures them and asks
 * ManServerActionManager for the matching count and for each page of rows in the client's
 * language.
 */
package com.obriren.bb2.gui.man.mecn;

import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.ecn.EcnListUI;
import com.obriren.bb2.gui.eng.part.PartTypeWithAllComboBox;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.ToolPickPane;
import com.obriren.bb2.gui.swing.homepage.HomePageDoubleRowSearchPane;

import java.util.Collection;

/**
 * MEcn By part Search
 */
public class MEcnHomePageByPartSearchPane extends HomePageDoubleRowSearchPane {
    public MEcnHomePageByPartSearchPane() {
        super(EngineeringUtil.getString("EcnHomePageByPNSearchPane.PartNumber"),
                EngineeringUtil.getString("EcnHomePageByPNSearchPane.Type"),
                new ToolPickPane(),
                new PartTypeWithAllComboBox(),
                EngineeringUtil.getString("EcnHomePageByPNSearchPane.2SearchbyPN")
        );
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        // Component one is taken to be the ToolPickPane and component two the
        // PartTypeWithAllComboBox passed to the constructor, and the casts rely on that. The part
        // text is trimmed, so " AB " is sent as "AB".
        final String partNumberRegex = ((ToolPickPane) getComponentOne()).getText().trim();
        final String partType = ((PartTypeWithAllComboBox) getComponentTwo()).getSelectedItem().toString();
        final EcnListUI manufacturerEcnListUI = new EcnListUI(true, true) {
            public int getTotalCount() throws ServerActionException {
                return ManServerActionManager.getInstance().getManufacturerEngineeringChangesCountByPartLike(partNumberRegex, partType);
            }

            public Collection queryFromServer(int startNumber, int endNumber) throws ServerActionException {
                return ManServerActionManager.getInstance().findManufacturerEngineeringChangeByPartLike(partNumberRegex, partType, ClientContext.getLanguageCode(), startNumber, endNumber);
            }

            // Quick searches pass an empty part type, so they match on part number alone and
            // ignore the type chosen in the combo box.
            public Collection getDataOnQuickSearch(final String input, int startNumber, int endNumber) throws ServerActionException {
                return ManServerActionManager.getInstance().findManufacturerEngineeringChangeByPartLike(input, "", ClientContext.getLanguageCode(), startNumber, endNumber);
            }

            public int getCountOnQuickSearch(String input) throws ServerActionException {
                return ManServerActionManager.getInstance().getManufacturerEngineeringChangesCountByPartLike(input, "");
            }

            public String getQuickSearchTitle(String input) {
                return "MECN's whose Part numbers start with " + input;
            }
        };
        // Only the part pattern becomes the list's search text; the type appears only in the
        // titles.
        manufacturerEcnListUI.setSearchText(partNumberRegex);
        // Both title strings take two arguments in this order: the part pattern, then the part
        // type.
        manufacturerEcnListUI.setTitle(EngineeringUtil.getString("MEcnHomePageByPNSearchPane.Title", new String[]{partNumberRegex, partType}));
        manufacturerEcnListUI.setHeaderTitle(EngineeringUtil.getString("MEcnHomePageByPNSearchPane.HeaderTitle", new String[]{partNumberRegex, partType}));
        return manufacturerEcnListUI;
    }
}
