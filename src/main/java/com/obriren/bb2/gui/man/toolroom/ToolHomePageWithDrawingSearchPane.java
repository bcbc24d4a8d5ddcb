/*
 * Lists the tools that have a drawing, with no input from the user. getSearchResultUI returns an
 * anonymous ToolListUI whose count query and page query call the drawing lookups on the
 * ManServerActionManager singleton with only the paging arguments.
 */
package com.obriren.bb2.gui.man.toolroom;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

/**
 * This class lists the tools that have a drawing.
 *
 */
public class ToolHomePageWithDrawingSearchPane extends HomePageBaseSearchPane
{
    public ToolHomePageWithDrawingSearchPane()
    {
        super(ManufacturingUtil.getString("ToolHomePageWithDrawingSearchPane.Super"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException
    {
        ToolListUI listUI = new ToolListUI(){
            {
                // An instance initializer removes the quick-search pane while the anonymous list
                // is being constructed, so no filter field is shown.
                getOperationPane().deleteQuickSearchPane();
            }
            public int getTotalCount() throws ServerActionException
            {
                // The count and the paged query are separate server calls; the list uses the count
                // for its total.
                return ManServerActionManager.getInstance().getToolsWithDrawingCount();
            }

            public Collection queryFromServer(int startIndex, int fetchRows) throws ServerActionException
            {
                return ManServerActionManager.getInstance().findToolsWithDrawing(startIndex, fetchRows);
            }
        };
       // No search text is set, so only the fixed title and header keys describe this list.
       listUI.setTitle(ManufacturingUtil.getString("ToolHomePageWithDrawingSearchPane.Title"));
        listUI.setHeaderTitle(ManufacturingUtil.getString("ToolHomePageWithDrawingSearchPane.HeaderTitle"));
        return listUI;
    }
}
