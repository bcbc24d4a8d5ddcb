/*
 * Lists part types as a searchable, paged table on top of AbstractListUI. Quick search goes to the
 * server twice with the same search text: once for a total count and once for a page, given a
 * first index and a page size. A link in column 0 runs the detail action of this list's action
 * manager. The class is abstract, so a concrete subclass supplies the rest.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.PartTypeVO;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BaseListTable;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.HyperLinkAction;

import java.util.Collection;

/**
 * <p>Title: providing a List Page for PartType.</p>
 * <p>Description: PartType list Page with an Add Button</p>
 */

public abstract class PartTypeListUI
        extends AbstractListUI {
    PartTypeActionManager actionManager = new PartTypeActionManager(this);

    /**
     * Each call builds a new manager bound to this list.
     */
    protected AbstractActionManager createActionManager() {
        return new PartTypeActionManager(this);
    }

    public String getHeaderTitle() {
        return CompanySettingsUtil.getString("PartTypeListUI.ReturnText");
    }

    protected Class getVOClass() {
        return PartTypeVO.class;
    }

    public twaver.table.TTable createTable() {
        BaseListTable table = (BaseListTable) super.createTable();
        // The clicked row, column and value are not passed on; the detail action gets a null event
        // and works from the manager's own state.
        table.setHyperAction(0, new HyperLinkAction() {
            public void hyperLinkClicked(int row, int col, Object value) {
                PartTypeActionManager actionManager = (PartTypeActionManager) getActionManager();
                actionManager.getDetailAction().actionPerformed(null);
            }
        });

        return table;
    }

    /**
     * The count and the page fetch below use the same search text, so the total should match what
     * paging through the results returns.
     */
    public int getCountOnQuickSearch(String search) throws ServerActionException {
        return CompanySettingServerActionManager.getInstance().getPartTypeCountByTypeLike(search);
    }

    public String getQuickSearchTitle(String search) {
        // The search text is appended after the localized text and followed by a closing quote and
        // period; for the search "AB" it ends in AB".
        return CompanySettingsUtil.getString("PartTypeListUI.AllPartTypesthatstartwith") + search + "\".";
    }

    /**
     * firstIndex and pageSize are passed unchanged to the server, which returns one page of
     * matches.
     */
    public Collection getDataOnQuickSearch(String condition, int firstIndex, int pageSize) throws ServerActionException {
        return CompanySettingServerActionManager.getInstance().findPartTypeByTypeLike(condition, firstIndex,
                pageSize);
    }

}
