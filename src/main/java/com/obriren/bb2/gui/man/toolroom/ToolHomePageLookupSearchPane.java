/*
 * Looks up a single tool master from a tool number and a tool type and opens it in a ToolUI.
 * getSearchResultUI trims the number, refuses a blank one with a message, and puts number and type
 * into a PartPK. It then asks the ManServerActionManager singleton for the tool. Each failure
 * path, whether a blank number, a tool that is not found, or a ServerActionException from the
 * lookup, shows a message to the user and returns null instead of a result UI.
 */
package com.obriren.bb2.gui.man.toolroom;

import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.ToolVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.ToolPickPane;
import com.obriren.bb2.gui.swing.homepage.HomePageDoubleRowSearchPane;

/**
 * This class lets user enter the tool number and tool type to look up a single tool master.
 *
 */
public class ToolHomePageLookupSearchPane extends HomePageDoubleRowSearchPane
{
    public ToolHomePageLookupSearchPane()
    {
        super(
                ManufacturingUtil.getString("ToolHomePageLookupSearchPane.Tool"),
                ManufacturingUtil.getString("ToolHomePageLookupSearchPane.Type"),
                new ToolPickPane(),
                new ToolTypeComboBox(),
                ManufacturingUtil.getString("ToolHomePageLookupSearchPane.2LookUpToolMaster"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException
    {
        // Trimming means an entry of only spaces counts as blank in the check below.
        String partNumber = ((ToolPickPane)getComponentOne()).getText().trim();
        String partType = ((ToolTypeComboBox)getComponentTwo()).getSelectedItem().toString();

        if (partNumber.equals(""))
        {
            CommonUI.showMessage(this, ManufacturingUtil.getString("ToolHomePageLookupSearchPane.Pleaseinputtoolnumber"));
            return null;
        }

        // The key carries both number and type, so the same number under a different type is
        // looked up as a different tool.
        PartPK partPK = new PartPK();
        partPK.setPartNumber(partNumber);
        partPK.setPartType(partType);
        try
        {
            ToolVO vo = ManServerActionManager.getInstance().getToolByPk(partPK);
            // A null value object is how a missing tool is reported here; the message is formatted
            // with both the number and the type.
            if (vo == null)
            {
                CommonUI.showMessage(this, ManufacturingUtil.getString("ToolListHomePageLookupSearchPane.Toolnumberdoesnotexist", partNumber, partType));
                return null;
            }
            else
            {
                ToolUI toolUI = new ToolUI();
                toolUI.setVO(vo);
                return toolUI;
            }
        }
        catch (ServerActionException ex)
        {
            // The exception is shown and not rethrown, so for server failures inside this block
            // the caller sees only a null result.
            ClientUtil.showException(ex);
            return null;
        }
    }
}
