/*
 * Home-page search that lists the tool lists whose bill number matches the entered text for the
 * chosen tool type. It builds a paged ToolListListUI. The list's query and count methods call the
 * server with the values captured when the search was run.
 */
package com.obriren.bb2.gui.man.toollist;

import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.man.toolroom.ToolTypeWithAllComboBox;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.ToolPickPane;
import com.obriren.bb2.gui.swing.homepage.HomePageDoubleRowSearchPane;

import java.util.Collection;

public class ToolListHomePageByPNSearchPane extends HomePageDoubleRowSearchPane{

    public ToolListHomePageByPNSearchPane(){
        super(ManufacturingUtil.getString("ToolListHomePageByPNSearchPane.Tool"),
              ManufacturingUtil.getString("ToolListHomePageByPNSearchPane.Type"),
              new ToolPickPane(),
              new ToolTypeWithAllComboBox(),
              ManufacturingUtil.getString("ToolListHomePageByPNSearchPane.2SearchTLbyPN"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException{

        // Both values are final and captured now, so later page loads reuse the same criteria even
        // if the user edits the fields.
        final String billNumberRegex = ((ToolPickPane)getComponentOne()).getText().trim();
        final String billType = ((ToolTypeWithAllComboBox)getComponentTwo()).getSelectedItem().toString();

        ToolListListUI ui = new ToolListListUI()
        {
            // firstRecord and maxCount pass straight through for paging. The client's language
            // code is sent along with the number pattern and type.
            public Collection queryFromServer(int firstRecord, int maxCount) throws ServerActionException
            {
                return ManServerActionManager.getInstance().findToolListswithToolInfoByBillNumberLike(
                        billNumberRegex, billType, ClientContext.getLanguageCode(), firstRecord, maxCount);
            }

            public int getTotalCount() throws ServerActionException
            {
                // The count uses the same number and type as the query but no language code.
                return ManServerActionManager.getInstance().getToolListsCountByBillNumberLike(billNumberRegex,billType);
            }
        };

        ui.setSearchText(billNumberRegex);
        ui.setTitle(ManufacturingUtil.getString("ToolListHomePageByPNSearchPane.SearchTLsbyPN")); 
        // The entered text is put into the header and followed by a closing quote and period.
        ui.setHeaderTitle(ManufacturingUtil.getString("ToolListHomePageByPNSearchPane.AllTLswhosenumbersstartwith")+ billNumberRegex +"'.");

        return ui;

    }

}
