/*
 * Builds a two-field home-page search, a part number text field and a part type chooser, and turns
 * what was entered into a paged part list backed by the engineering server. The constructor can
 * pre-fill the number. getSearchResultUI reads both fields once. The anonymous list keeps those
 * values, so its page and count calls match the title it shows. Quick searches swap in new text
 * but keep the chosen type.
 */
package com.obriren.bb2.gui.eng.part;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.homepage.HomePageDoubleRowSearchPane;

import java.util.Collection;

public class PartHomePageSearchPane extends HomePageDoubleRowSearchPane {

    public PartHomePageSearchPane() {
        this(null);
    }

    public PartHomePageSearchPane(String partNumber) {
        super(EngineeringUtil.getString("PartHomePageSearchPane.Part_Number"), EngineeringUtil.getString("PartHomePageSearchPane.Part_Type"), new PartNumberBrowsePane(), new PartTypeWithAllComboBox(), EngineeringUtil.getString("PartHomePageSearchPane.Search_by_Part"));
        // A null number leaves the browse pane as it was created. The no-argument constructor
        // takes this path.
        if (partNumber != null) {
            ((PartNumberBrowsePane) getComponentOne()).setText(partNumber);
        }
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        // Trimmed so spaces typed around the number are not sent to the server. The value is read
        // once here, so editing the field later does not change a list already built.
        final String partNumberRegex = ((PartNumberBrowsePane) getComponentOne()).getText().trim();
        final String partType = ((PartTypeWithAllComboBox) getComponentTwo()).getSelectedItem().toString();
        // The list captures partNumberRegex and partType as final values, so every later page
        // request uses the terms from this one click.
        PartListUI listUI = new PartListUI() {

            // queryFromServer and getTotalCount send the same pattern and type, so each page and
            // the total count describe one result set.
            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                return EngServerActionManager.getInstance().findPartsByPartLike(partNumberRegex, partType, firstIndex, length);
            }

            public int getTotalCount() throws ServerActionException {
                return EngServerActionManager.getInstance().getPartsCountByPartLike(partNumberRegex, partType);
            }

            // Quick search sends the user's new text to the same finder but keeps the type chosen
            // in this pane.
            public Collection getDataOnQuickSearch(String searchText, int firstIndex, int length) throws ServerActionException {
                return EngServerActionManager.getInstance().findPartsByPartLike(searchText, partType, firstIndex, length);
            }

            public int getCountOnQuickSearch(String searchText) throws ServerActionException {
                return EngServerActionManager.getInstance().getPartsCountByPartLike(searchText, partType);
            }
        };
        listUI.setSearchText(partNumberRegex);
        // Pattern and type are passed in that order as arguments to the resource text, so the tab
        // title and header show what was searched.
        listUI.setTitle(EngineeringUtil.getString("PartHomePageSearchPane.ResultUI.Title", new String[]{partNumberRegex, partType}));
        listUI.setHeaderTitle(EngineeringUtil.getString("PartHomePageSearchPane.ResultUI.HeaderTitle", new String[]{partNumberRegex, partType}));
        return listUI;
    }
}
