/*
 * Base list view for material search results, one PartMaterialListResult per row, with links in
 * columns 0, 2 and 3 and a quick search by part number. Subclasses supply the main query and
 * count, as MaterialHomeSearchReportPane does.
 */
package com.obriren.bb2.gui.eng.material;

import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.common.PartMaterialListResult;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BaseListTable;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.bom.BomActionManager;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.HyperLinkAction;

import java.util.Collection;
import java.util.Vector;

import twaver.table.TTable;

public abstract class MaterialListUI extends AbstractListUI {

    protected AbstractActionManager createActionManager() {
        return new MaterialActionManager(this);
    }
    
    public String getHeaderTitle() {
        return "";
    }

    protected Class getVOClass() {
        return PartMaterialListResult.class;
    }
    
    /**
     * Column 0 opens the part from the cell text alone, with the part type fixed to "P/A". Columns
     * 2 and 3 need the full result, which they take from the last element of the first selected
     * row. They therefore depend on the clicked row being selected and on the row vector ending
     * with its PartMaterialListResult.
     */
    public TTable createTable() {
        BaseListTable table = (BaseListTable)super.createTable();
        table.setHyperAction(0, new HyperLinkAction() {

            public void hyperLinkClicked(int row, int col, Object value) {
                String pn = (String)value.toString();

                PartPK pk = null;
                pk = new PartPK(pn, "P/A");
                PartActionManager.showPart(MaterialListUI.this, pk);
            }

        });

        table.setHyperAction(2, new HyperLinkAction() {

            public void hyperLinkClicked(int row, int col, Object value) {
                Vector currentRow = (Vector)getTable().getTableModel().getSelectedRows().get(0);
                Object o = currentRow.get(currentRow.size() - 1);
                PartMaterialListResult result = (PartMaterialListResult)o;
                // Uses the row's own part key, so the revision opens for the listed part type
                // rather than the fixed type used in column 0.
                PartActionManager.showPartRevision(result.getPartPk());
            }

        });

        table.setHyperAction(3, new HyperLinkAction() {

            public void hyperLinkClicked(int row, int col, Object value) {
                Vector currentRow = (Vector)getTable().getTableModel().getSelectedRows().get(0);
                Object o = currentRow.get(currentRow.size() - 1);
                PartMaterialListResult result = (PartMaterialListResult)o;
                // The bill key copies the part number and type from the row's part key.
                BillPK billPk = new BillPK(result.getPartPk().getPartNumber(), result.getPartPk().getPartType());
                BomActionManager.showBomDetail(MaterialListUI.this, billPk);
            }
        });      

        return table;
    }

    /**
     * The quick search and its count pass the same PartPK, built from the search text with type
     * "P/A", so the paged rows and the total agree.
     */
    public Collection getDataOnQuickSearch(String searchText, int firstIndex, int length) throws ServerActionException {
        return EngServerActionManager.getInstance().findPartMaterialByPartLike(new PartPK(searchText, "P/A"), firstIndex, length);
    }

    public int getCountOnQuickSearch(String searchText) throws ServerActionException {
        return EngServerActionManager.getInstance().getPartMaterialCountByPartLike(new PartPK(searchText, "P/A"));
    }

    public String getQuickSearchTitle(String searchText) {
        // For example, search text "AB" yields the localized prefix followed directly by "AB"; no
        // separator is added here.
        return (new StringBuilder(String.valueOf(EngineeringUtil.getString("MaterialListUI.Materialswhosepartnumbersstartwith")))).append(searchText).toString();
    }
}
