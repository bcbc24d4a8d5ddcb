/*
 * A homepage search entry that lists the logged-in user's operating instructions with status OPEN.
 * It returns an OperatingInstructionsListUI whose count and paging calls both query the
 * manufacturing server with the same filters.
 */
package com.obriren.bb2.gui.man.oi;

import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

public class OperatingInstructionsAllMyOpenOPHomepageSearchPane extends HomePageBaseSearchPane {

    public OperatingInstructionsAllMyOpenOPHomepageSearchPane() {
        super(ManufacturingUtil.getString("OperatingInstructionsAllMyOpenOPHomepageSearchPane.AllMyOpenOperatingInstructions"));
    }


    public ClientUI getSearchResultUI() throws ServerActionException {
         // The user name is captured in a final local so the anonymous list class can use it in
         // every later count and page query.
         final String staff =  ClientContext.getUserName();
        System.out.println(staff);

        return new OperatingInstructionsListUI(){
            public int getTotalCount() throws ServerActionException {
                // Empty strings leave the other filters unset. Count and page queries pass
                // identical arguments, so the total matches the rows that can be paged.
                return ManServerActionManager.getInstance().getOperatingInstructionsCount("", "", "", "", "","", staff,"OPEN", "");
            }
            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                return ManServerActionManager.getInstance().findOperatingInstructions("", "", "", "", "","", staff,"OPEN", "",
                        firstIndex, maxLength);
            }
        };

    }
}
