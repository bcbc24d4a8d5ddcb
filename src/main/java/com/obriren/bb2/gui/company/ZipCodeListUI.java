/*
 * Defines the base list screen for zip codes. It ties the generic list UI to ZipCodeVO records and
 * to ZipCodeActionmanager. It also builds a two-column table whose id cells act as links that open
 * the detail view for the clicked record. Subclasses still supply whatever AbstractListUI leaves
 * abstract.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.ZipCodeVO;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.HyperLinkAction;

import java.util.ArrayList;

import twaver.ElementAttribute;
import twaver.table.TTable;

public abstract class ZipCodeListUI extends AbstractListUI
{
    public ZipCodeListUI()
    {
        super();
        // The quick-search pane is taken out right after the base class builds it, so this list
        // offers no quick search.
        getOperationPane().deleteQuickSearchPane();
    }

    @Override
    protected AbstractActionManager createActionManager()
    {
        return new ZipCodeActionmanager(this);
    }

    @Override
    protected Class getVOClass()
    {
        return ZipCodeVO.class;
    }

    public TTable createTable()
    {
        HyperElementTable table = new HyperElementTable();
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        // The keys bb2.zipId and bb2.zipName name the client properties read from each BB2Node.
        // The headers reuse the add-pane labels with their trailing colon stripped.
        attributes.add(HyperElementTable.createClientProperty("bb2.zipId", StringUtil.removeLastColon(CompanySettingsUtil.getString("AddZipCodePane.ZipID")), false, new CenteredHyperRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.zipName", StringUtil.removeLastColon(CompanySettingsUtil.getString("AddZipCodePane.ZipName")), false));

        table.registerElementClassAttributes(BB2Node.class, attributes);
        table.initExtendColumn();
        table.setHyperAction("bb2.zipId", new HyperLinkAction()
        {

            public void hyperLinkClicked(int row, int column, Object value)
            {
                // The clicked cell value is cast to ZipCodeVO, so the zipId property must hold the
                // whole record, not just the id string, or the cast fails.
                ZipCodeActionmanager.showDetailUI(ZipCodeListUI.this, ((ZipCodeVO) value).getZipId());
            }
        });
        return table;
    }
}
