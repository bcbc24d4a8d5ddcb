/*
 * Searches by part number and part type and shows the matches in a paged list that also supports
 * quick search. Both inputs are read once when the search runs and captured as finals, so later
 * edits to the pane do not change this list's queries. Quick search reuses the same two server
 * calls, putting the typed text in place of the part number and keeping the part type chosen at
 * search time.
 */
package com.obriren.bb2.gui.quality.par;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.part.PartTypeWithAllComboBox;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.server.QualityServerActionManager;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.homepage.HomePageDoubleRowSearchPane;

import java.util.Collection;

public class ParHomePageByPNSearchPane extends HomePageDoubleRowSearchPane{
    public ParHomePageByPNSearchPane(){
        super(QualityUtil.getString("ParHomePageByPNSearchPane.Super"),
                QualityUtil.getString("ParHomePageByPNSearchPane.Type"),
                new PartNumberBrowsePane(),
                new PartTypeWithAllComboBox(),
                QualityUtil.getString("ParHomePageByPNSearchPane.2SearchbyPN")
        );
    }

    public ClientUI getSearchResultUI() throws ServerActionException{
        // Surrounding spaces are trimmed from the part number; the type is the combo's selected
        // item as text.
        final String pn = ((PartNumberBrowsePane)getComponentOne()).getText().trim();
        final String pa = ((PartTypeWithAllComboBox)getComponentTwo()).getSelectedItem().toString();
        ParListUI ui = new ParListUI() {
            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                // The main query and count take the same pn and pa, so the pager total matches the
                // rows served.
                return QualityServerActionManager.getInstance().findPARsByPn(pn, pa, firstIndex, length);
            }
            public int getTotalCount() throws ServerActionException {
                return QualityServerActionManager.getInstance().getPARsCountByPn(pn, pa);
            }
            public int getCountOnQuickSearch(String searchText) throws ServerActionException {
                // Only the part number changes on quick search; pa stays the value captured when
                // the search ran.
                return QualityServerActionManager.getInstance().getPARsCountByPn(searchText, pa);
            }
            public Collection getDataOnQuickSearch(String searchText, int firstIndex, int length) throws ServerActionException {
                return QualityServerActionManager.getInstance().findPARsByPn(searchText, pa, firstIndex, length);
            }

            public String getQuickSearchTitle(String searchText) {
                // The header format takes two arguments; the type slot gets an empty string so
                // only the typed text appears.
                return QualityUtil.getString("ParHomePageByPNSearchPane.HeaderTitle", new String[]{searchText, ""});
            }
        };
        // Both the title and the header are formatted with the part number and type, in that
        // order.
        ui.setTitle(QualityUtil.getString("ParHomePageByPNSearchPane.Title", new String[]{pn, pa}));
        ui.setHeaderTitle(QualityUtil.getString("ParHomePageByPNSearchPane.HeaderTitle", new String[]{pn, pa}));
        return ui;
    }

}
