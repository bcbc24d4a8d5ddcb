/*
 * Home-page search by part number and part type that returns a paged list of NCRs for that part.
 * The constructor puts a part browser and a part-type combo into the two-row base.
 * getSearchResultUI reads both inputs once and combines them into a PartPK, which the list's page
 * and count queries then share. The list's quick search uses only a typed part number with an
 * empty type.
 */
package com.obriren.bb2.gui.quality.ncr;

import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.part.PartTypeWithAllComboBox;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.server.QualityServerActionManager;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.homepage.HomePageDoubleRowSearchPane;

import java.util.Collection;

public class NcrHomePageByPNSearchPane extends HomePageDoubleRowSearchPane {

    public NcrHomePageByPNSearchPane() {
        super(QualityUtil.getString("NcrHomePageByPNSearchPane.Super"),
                QualityUtil.getString("NcrHomePageByPNSearchPane.Type"),
                new PartNumberBrowsePane(), new PartTypeWithAllComboBox(), QualityUtil.getString("NcrHomePageByPNSearchPane.2SearchbyPN"));
    }

    @Override
    public ClientUI getSearchResultUI() throws ServerActionException {
        // Trimmed so that leading or trailing spaces do not become part of the key.
        String partNumber = ((PartNumberBrowsePane) getComponentOne()).getText().trim();
        // The combo must have a selection here, because toString is called on the selected item.
        String partType = ((PartTypeWithAllComboBox) getComponentTwo()).getSelectedItem().toString();
        // The PartPK is final so the anonymous list can capture it. Because it is built once,
        // later edits to the form do not change an open result list.
        final PartPK partPK = new PartPK(partNumber, partType);

        NcrListUI ncrListUI = new NcrListUI() {
            @Override
            public Collection queryFromServer(int firstResult, int maxResults) throws ServerActionException {

                return QualityServerActionManager.getInstance().findNCRsByPart(partPK, firstResult, maxResults);
            }

            @Override
            public int getTotalCount() throws ServerActionException {

                return QualityServerActionManager.getInstance().getNCRSCountByPart(partPK);

            }

            @Override
            public Collection getDataOnQuickSearch(String searchValue, int startPos, int rows)
                    throws ServerActionException {

                // Quick search passes the typed value as the part number with an empty type, so
                // the type chosen in the form is not applied.
                return QualityServerActionManager.getInstance().findNCRsByPart(new PartPK(searchValue, ""), startPos, rows);
            }

            @Override
            public int getCountOnQuickSearch(String searchValue) throws ServerActionException {
                return QualityServerActionManager.getInstance().getNCRSCountByPart(new PartPK(searchValue, ""));
            }

            @Override
            public String getQuickSearchTitle(String searchValue) {
                // The second argument is left empty so the same two-placeholder header text can be
                // reused when there is no part type.
                return QualityUtil.getString("NcrHomePageByPNSearchPane.HeaderTitle", new String[]{searchValue, ""});
            }
        };
        ncrListUI.setTitle(QualityUtil.getString("NcrHomePageByPNSearchPane.Title"));
        // The header is filled with both values, for example the trimmed part number and the
        // selected type name.
        ncrListUI.setHeaderTitle(QualityUtil.getString("NcrHomePageByPNSearchPane.HeaderTitle", new String[]{partNumber,
                    partType}));
        return ncrListUI;
    }

}
