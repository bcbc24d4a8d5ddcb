/*
 * Home-page lookup that opens the tool list of one tool, given its number and type. It rejects an
 * empty number, then fetches the tool's basic info. It opens a ToolListUI only when the tool
 * exists and has a non-empty bill. Every failed case shows a message and returns null.
 */
package com.obriren.bb2.gui.man.toollist;

import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.ToolBasicInfo;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.man.toolroom.ToolTypeWithAllComboBox;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.ToolPickPane;
import com.obriren.bb2.gui.swing.homepage.HomePageDoubleRowSearchPane;

public class ToolListHomePageLookupSearchPane extends HomePageDoubleRowSearchPane{

    public ToolListHomePageLookupSearchPane(){
        super(ManufacturingUtil.getString("ToolListHomePageLookupSearchPane.Tool"),
                ManufacturingUtil.getString("ToolListHomePageLookupSearchPane.Type"),
                new ToolPickPane(),
                new ToolTypeWithAllComboBox(),
                ManufacturingUtil.getString("ToolListHomePageLookupSearchPane.2LookUpTLbyPN"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException{

        // Trimming makes whitespace-only input count as empty below.
        String partNumber = ((ToolPickPane)getComponentOne()).getText().trim();
        String tt = ((ToolTypeWithAllComboBox)getComponentTwo()).getSelectedItem().toString();

        if(partNumber.equals(""))
        {
            CommonUI.showMessage(this, ManufacturingUtil.getString("ToolListHomePageLookupSearchPane.Pleaseinputtoolnumber"));
            return null;
        }

        PartPK pk = new PartPK(partNumber,tt);

        try
        {
            ToolBasicInfo vo =
                ManServerActionManager.getInstance().getToolBasicInfo(pk);

            // Null info means no tool matches this number and type.
            if(vo == null)
            {
                CommonUI.showMessage(this, ManufacturingUtil.getString("ToolListHomePageLookupSearchPane.Toolnumberdoesnotexist",partNumber,tt));
                return null;
            }

            // The tool exists but has no bill, so there is no tool list to open.
            if(vo.getBill() == null || vo.getBill().equalsIgnoreCase(""))
            {
                CommonUI.showMessage(this, ManufacturingUtil.getString("ToolListHomePageLookupSearchPane.Toolnumberdoesnothavetoollist",partNumber,tt));
                return null;
            }

            ToolListUI ui = new ToolListUI();
            ui.setVO(vo);

            return ui;
        }catch(ServerActionException ex)
        {
            ClientUtil.showException(ex);
            return null;
        }

    }

}
