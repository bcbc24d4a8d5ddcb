/*
 * Searches the tool master by a tool number and a tool type entered in two rows. The pane puts a
 * ToolPickPane in the first row and a ToolTypeWithAllComboBox in the second. getSearchResultUI
 * reads both values once. It then builds an anonymous ToolListUI whose page query and count query
 * pass those values, with an empty string in the middle, to the "tool like" server calls. No
 * quick-search overrides are given, so ToolListUI's inherited quick-search behaviour is what
 * applies.
 */
package com.obriren.bb2.gui.man.toolroom;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.ToolPickPane;
import com.obriren.bb2.gui.swing.homepage.HomePageDoubleRowSearchPane;

import java.util.Collection;

/**
 * This class lets user enter the tool number and choose the tool type of the tools that want to find.
 *
 */
public class ToolHomePageByPNSearchPane extends HomePageDoubleRowSearchPane
{
    public ToolHomePageByPNSearchPane()
    {
        // Delegating with null leaves the tool field empty.
        this(null);
    }

    public ToolHomePageByPNSearchPane(String toolNumber)
    {
        super(
                ManufacturingUtil.getString("ToolHomePageByPNSearchPane.Tool"),
                ManufacturingUtil.getString("ToolHomePageByPNSearchPane.Type"),
                new ToolPickPane(),
                new ToolTypeWithAllComboBox(),
                ManufacturingUtil.getString("ToolHomePage.SearchToolMaster"));
        // Only a non-null number is copied into the pick pane, so a caller passing "T-100" opens
        // the pane with that number already filled in.
        if (toolNumber != null)
        {
            ((ToolPickPane)getComponentOne()).setText(toolNumber);
        }
    }

    public ClientUI getSearchResultUI() throws ServerActionException
    {
        // Both values are read once and captured as finals, so later paging keeps this search's
        // number and type even if the user edits the fields afterwards. A blank number is not
        // rejected here.
        final String toolNumber = ((ToolPickPane)getComponentOne()).getText().trim();
        final String toolType = ((ToolTypeWithAllComboBox)getComponentTwo()).getSelectedItem().toString();
        ToolListUI listUI = new ToolListUI(){
            public Collection queryFromServer(int startIndex, int fetchRows) throws ServerActionException
            {
                // An empty string fills the middle parameter of both server calls; the type is the
                // combo box's selected item converted to text.
                return ManServerActionManager.getInstance().findToolsByToolLike(toolNumber, "", toolType, startIndex, fetchRows);
            }

            public int getTotalCount() throws ServerActionException
            {
                return ManServerActionManager.getInstance().getToolsCountByToolLike(toolNumber, "", toolType);
            }
        };
        // The trimmed number, not the raw field text, becomes the search text and the header
        // argument.
        listUI.setSearchText(toolNumber);
        listUI.setTitle(ManufacturingUtil.getString("ToolHomePageByPNSearchPane.Title"));
        listUI.setHeaderTitle(ManufacturingUtil.getString("ToolHomePageByPNSearchPane.HeaderTitle", toolNumber));
        return listUI;
    }
}
