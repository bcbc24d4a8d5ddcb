/*
 * An abstract base for lists of engineering sharings, showing company id, name and validity dates
 * for each EngineeringSharingVO row. Subclasses supply the count and paging queries, as the
 * anonymous subclass in EngSharingHomeSearchPane does. Actions come from an
 * EngSharingActionManager bound to the list. Clicking a hyperlink cell opens an EngSharingDetailUI
 * for the sharing in that cell.
 */
package com.obriren.bb2.gui.eng.part.engsharing;

import com.obriren.bb2.common.EngineeringSharingVO;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.HyperLinkAction;
import com.obriren.bb2.gui.swing.renderer.EngSharingRenderer;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.DefaultTableCellRenderer;

import twaver.ElementAttribute;
import twaver.table.TTable;

public abstract class EngSharingListUI extends AbstractListUI {

    /**
     * Get the VO class for list
     *
     * @return Class
     */
    protected Class getVOClass() {
        return EngineeringSharingVO.class;
    }

    /**
     * create the HyperElementTable for list
     *
     * @return TTable
     * @see com.obriren.bb2.gui.swing.HyperElementTable
     */
    public TTable createTable() {
        final HyperElementTable table = new HyperElementTable();
        List<ElementAttribute> column = new ArrayList<ElementAttribute>();
        // The company id column uses EngSharingRenderer; the name column below also passes true to
        // createClientProperty.
        column.add(HyperElementTable.createClientProperty(
                "bb2.companyId", EngineeringUtil.getString(
                "EngSharingListUI.ID"), false, new EngSharingRenderer()));
        column.add(HyperElementTable.createClientProperty(
                "bb2.companyName", EngineeringUtil.getString("EngSharingListUI.Name"),
                false, new DefaultTableCellRenderer(), true));
        // Both validity dates are shown through DateRenderer.
        column.add(HyperElementTable.createClientProperty("bb2.validFrom",
                EngineeringUtil.getString("EngSharingListUI.From"), false, new DateRenderer()));
        column.add(HyperElementTable.createClientProperty("bb2.validTo",
                EngineeringUtil.getString("EngSharingListUI.TO"), false, new DateRenderer()));
        table.registerElementClassAttributes(BB2Node.class, column);
        table.initExtendColumn();

        // The clicked cell's value is cast to EngineeringSharingVO and shown in a new detail
        // window; each click creates a fresh window.
        table.setHyperAction("bb2.shareId", new HyperLinkAction() {
            public void hyperLinkClicked(int row, int column, Object value) {
                EngSharingDetailUI ui = new EngSharingDetailUI();
                ui.setVO((EngineeringSharingVO) value);
                ui.setVisible();

            }
        });
        return table;
    }

    /**
     * Get the tab title
     *
     * @return String
     */
    public String getTitle() {
        return EngineeringUtil.getString("EngSharingListUI.Title");
    }

    /**
     * Get the action manager
     *
     * @return action.
     */
    public AbstractActionManager createActionManager() {
        // Each call creates a new action manager bound to this list.
        return new EngSharingActionManager(this);
    }
}
