/*
 * Finds where one tool is used, from a tool number and a tool type, and opens the answer in a
 * ToolWhereUsedUI. getSearchResultUI trims the number, refuses a blank one with a message, and
 * puts number and type into a PartPK. It then asks the ManServerActionManager singleton for a
 * ToolWhereUsedResult. A result is shown only when the result and its basic tool info are both
 * present. Every other path shows a message and returns null.
 */
package com.obriren.bb2.gui.man.toolroom;

import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.ToolWhereUsedResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.ToolPickPane;
import com.obriren.bb2.gui.swing.homepage.HomePageDoubleRowSearchPane;

/**
 * This class lets user enter the tool number and tool type to look up where the tool is used.
 *
 */
public class ToolHomePageWhereUsedSearchPane extends HomePageDoubleRowSearchPane
{
    public ToolHomePageWhereUsedSearchPane()
    {
        super(
                ManufacturingUtil.getString("ToolHomePageWhereUsedSearchPane.Tool"),
                ManufacturingUtil.getString("ToolHomePageWhereUsedSearchPane.Type"),
                new ToolPickPane(),
                new ToolTypeComboBox(),
                ManufacturingUtil.getString("ToolHomePageWhereUsedSearchPane.2LookUpWhereUsed"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException
    {
        // Trimming makes an entry of only spaces count as blank below.
        String partNumber = ((ToolPickPane)getComponentOne()).getText().trim();
        String partType = ((ToolTypeComboBox)getComponentTwo()).getSelectedItem().toString();

        if (partNumber.equals(""))
        {
            CommonUI.showMessage(this, ManufacturingUtil.getString("ToolHomePageWhereUsedSearchPane.Pleaseinputtoolnumber"));
            return null;
        }

        // Number and type together identify the tool whose usages are requested.
        PartPK partPK = new PartPK();
        partPK.setPartNumber(partNumber);
        partPK.setPartType(partType);
        try
        {
            ToolWhereUsedResult vo = ManServerActionManager.getInstance().findToolWhereIsUsed(partPK);
            // A result without basic tool info is treated like no result at all, so both cases
            // show the same "does not exist" message with the number and type.
            if ((vo == null) || (vo.getToolBasicInfo() == null))
            {
                CommonUI.showMessage(this, ManufacturingUtil.getString("ToolListHomePageLookupSearchPane.Toolnumberdoesnotexist", partNumber, partType));
                return null;
            }
            else
            {
                // The whole result, not just its basic info, is handed to the view.
                ToolWhereUsedUI toolUI = new ToolWhereUsedUI();
                toolUI.setVO(vo);
                return toolUI;
            }
        }
        catch (ServerActionException ex)
        {
            // Server failures are shown here and end in a null return instead of an exception
            // reaching the caller.
            ClientUtil.showException(ex);
            return null;
        }
    }
}
