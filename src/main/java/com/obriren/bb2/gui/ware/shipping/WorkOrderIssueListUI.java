/*
 * Sets up an abstract warehouse shipping list of work order item results: it fixes the row type,
 * the XML configuration file, a work order item action manager, the quick search title and the
 * fonts used for printed values and headings.
 */
package com.obriren.bb2.gui.ware.shipping;

import com.lowagie.text.Font;
import com.obriren.bb2.common.WorkOrderItemListResult;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.ware.WareHouseUtil;
import com.obriren.bb2.gui.wo.workorder.WorkOrderItemActionManager;

import java.util.Collection;

public abstract class WorkOrderIssueListUI extends AbstractListUI {
    public WorkOrderIssueListUI() {
        super();
    }

    /**
     * Each call builds a new manager and passes this list to it.
     */
    protected AbstractActionManager createActionManager() {
        return new WorkOrderItemActionManager(this);
    }

    protected Class getVOClass() {
        return WorkOrderItemListResult.class;
    }

    public String getConfFileName() {
        return "WorkOrderIssueListConf.xml";
    }

    public Collection getDataOnQuickSearch(String searchText, int firstIndex, int length)
            throws ServerActionException {
        return null;
    }

    public int getCountOnQuickSearch(String searchText) throws ServerActionException {
        return 0;
    }

    public String getQuickSearchTitle(String searchText) {
        // The title text is looked up by key through WareHouseUtil, with the search text passed as
        // its argument.
        return WareHouseUtil.getString("WorkOrderIssueListUI.WorkOrderItemsofworkOrderNumberstart", searchText);
    }

    public Font getValueFont() {
        return PrintConstant.VALUE_FONT_8;
    }

    /**
     * Column headings use the title font, unlike the value font used for cell values.
     */
    public Font getColunmFont() {
        return PrintConstant.TITLE_FONT_8;
    }
}
