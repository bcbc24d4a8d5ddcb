/*
 * Abstract list of vendor critical levels. It drops the quick-search pane, hands row actions to a
 * CriticalLevelActionmanager and builds a two-column table of level and description. In that table
 * the level column is a link that opens the row's detail tab.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.VendorCriticalLevelVO;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.HyperLinkAction;

import java.util.ArrayList;

import twaver.ElementAttribute;
import twaver.table.TTable;

/**
 * <p>Title: CriticalLevelListUI</p>
 */

public abstract class CriticalLevelListUI extends AbstractListUI {

    public CriticalLevelListUI() {
        getOperationPane().deleteQuickSearchPane();
    }

    @Override
    protected AbstractActionManager createActionManager() {
        return new CriticalLevelActionmanager(this);
    }

    @Override
    protected Class getVOClass() {
          return VendorCriticalLevelVO.class;
    }

    @Override
    public TTable createTable() {
        HyperElementTable table = new HyperElementTable();
        ArrayList<ElementAttribute> attributes = new  ArrayList<ElementAttribute>();

        // The bb2.criticalLevel property name must match the one given to setHyperAction below, or
        // clicks on the link get no handler.
        attributes.add(HyperElementTable.createClientProperty("bb2.criticalLevel",CompanySettingsUtil.getString("CriticalLevelListUI.CriticalLevel"), false, new CenteredHyperRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.description", CompanySettingsUtil.getString("CriticalLevelListUI.Description"), false));
        table.registerElementClassAttributes(BB2Node.class, attributes );
        table.initExtendColumn();
        table.setHyperAction("bb2.criticalLevel",   new HyperLinkAction() {

            @Override
            public void hyperLinkClicked(int row, int column, Object value) {
                // The link value is cast to the VO itself, not its key string, and then shown in a
                // new detail tab.
                CriticalLevelActionmanager.showDetailUI(CriticalLevelListUI.this,(VendorCriticalLevelVO) value);
            }
        });

        return table;

    }

}
