/*
 * Abstract base for part list screens. It supplies AbstractListUI with the server queries for
 * paged and quick-search results, the header and search titles, the row value class and the column
 * layout file, and it creates a PartActionManager for its actions. createTable turns columns 0 and
 * 2 through 6 into links that start that manager's detail, revision, drawing, BOM, trace and WI
 * actions. The row, column and value of the click are not passed on; each action is run with a
 * null event. A static helper builds a separate table using the multi-company layout.
 */
package com.obriren.bb2.gui.eng.part;

import com.obriren.bb2.common.PartBasicInfo;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BaseListTable;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.conf.ConfigurationBuilder;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.HyperLinkAction;

import java.util.ArrayList;
import java.util.Collection;

import twaver.ElementAttribute;
import twaver.table.TTable;

public abstract class PartListUI extends AbstractListUI
{

    public PartListUI()
    {
        super();
    }
    
    public PartListUI(boolean needQuickSearch)
    {
        super(needQuickSearch);
    }

    protected AbstractActionManager createActionManager()
    {
        return new PartActionManager(this);
    }

    /**
     * The page window is passed straight to the server, and no filtering or paging happens on the
     * client.
     */
    public Collection queryFromServer(int firstIndex, int length) throws ServerActionException
    {
        return EngServerActionManager.getInstance().findAllParts(firstIndex, length);
    }

    public String getHeaderTitle()
    {
        return EngineeringUtil.getString("PartListUI.HeaderTitle");
    }

    protected Class getVOClass()
    {
        return PartBasicInfo.class;
    }

    protected TTable createTable()
    {
        // The cast relies on the superclass creating a BaseListTable; any other table type would
        // throw ClassCastException here.
        BaseListTable table = (BaseListTable) super.createTable();
        // Links are set by fixed column position: 0 opens the detail, and column 1 gets no link.
        // These positions stay the same whichever layout file getConfFileName picks.
        table.setHyperAction(0,new HyperLinkAction()
        {
            public void hyperLinkClicked(int row, int column, Object value)
            {
                // The cast relies on createActionManager returning a PartActionManager. A subclass
                // that overrides it with another type would fail at click time, not at
                // construction.
                PartActionManager m = (PartActionManager) PartListUI.this.getActionManager();
                m.getDetailAction().actionPerformed(null);
            }
        });
        table.setHyperAction(2, new HyperLinkAction()
        {
            public void hyperLinkClicked(int row, int column, Object value)
            {
                PartActionManager m = (PartActionManager) PartListUI.this.getActionManager();
                m.getRevisionAction().actionPerformed(null);
            }
        });
        table.setHyperAction(3, new HyperLinkAction()
        {
            public void hyperLinkClicked(int row, int column, Object value)
            {
                PartActionManager m = (PartActionManager) PartListUI.this.getActionManager();
                m.getDrawingAction().actionPerformed(null);
            }
        });
        table.setHyperAction(4, new HyperLinkAction()
        {
            public void hyperLinkClicked(int row, int column, Object value)
            {
                PartActionManager m = (PartActionManager) PartListUI.this.getActionManager();
                m.getBomAction().actionPerformed(null);
            }
        });
        table.setHyperAction(5, new HyperLinkAction()
        {
            public void hyperLinkClicked(int row, int column, Object value)
            {
                PartActionManager m = (PartActionManager) PartListUI.this.getActionManager();
                m.getTraceAction().actionPerformed(null);
            }
        });
        table.setHyperAction(6, new HyperLinkAction()
        {
            public void hyperLinkClicked(int row, int column, Object value)
            {
                PartActionManager m = (PartActionManager) PartListUI.this.getActionManager();
                m.getWIAction().actionPerformed(null);
            }
        });

        return table;
    }
    protected String getConfFileName()
    {
       // When the company setting asks for organization and level, the multi-company layout is
       // loaded; otherwise the plain part layout is used.
       if(CompanySettingsUtil.isShowOrgAndLevelForPart(this))
            return "MultiCompanyPartBasicInfo.xml";
       else
            return "PartBasicInfo.xml";
    }

    public Collection getDataOnQuickSearch(String searchText, int firstIndex, int length) throws ServerActionException
    {
        // The same search text and second argument go to the count query in getCountOnQuickSearch,
        // so the row pages and the total come from one filter.
        return  EngServerActionManager.getInstance().findPartsByPartLike(searchText, "", firstIndex, length);
    }

    public int getCountOnQuickSearch(String searchText) throws ServerActionException
    {
        return EngServerActionManager.getInstance().getPartsCountByPartLike(searchText, "");
    }

    public String getQuickSearchTitle(String searchText) 
    {
        // The search text is appended directly to the localized prefix, with no separator added.
        return EngineeringUtil.getString("PartListUI.Partswhosepartnumbersstartwith")+ searchText;
    }
    
    /**
     * Unlike getConfFileName, this always uses the multi-company layout, whatever the company
     * setting. Being static, it needs no list screen instance.
     */
    public static HyperElementTable getHyperElementTable() {
        HyperElementTable table = new HyperElementTable();

        ArrayList<ElementAttribute> att = table.getSelectableAttributes(true, false);
        // The configuration builder receives the selectable attributes, and the list it returns is
        // what gets registered.
        att = ConfigurationBuilder.getElementTableAttribute(att, "MultiCompanyPartBasicInfo.xml");
        table.registerElementClassAttributes(att);
        table.initExtendColumn();
        return table;
    }
}
