/*
 * Defines the document settings entry of the company settings home page. getSearchResultUI builds
 * an anonymous DocumentServerSettingListUI that fetches pages and the total count from
 * CompanySettingServerActionManager, then sets its title and header.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

public class DocumentSettingSearchPane extends HomePageBaseSearchPane {

    public DocumentSettingSearchPane(){
        super(CompanySettingsUtil.getString("CompanySettingHomePage.DocumentSettings"));
    }


    public ClientUI getSearchResultUI()throws ServerActionException{
        DocumentServerSettingListUI ui = new DocumentServerSettingListUI(){ 
            // The paging window is passed straight to the server, which returns all settings with
            // no filter.
            public Collection queryFromServer(int firstIndex,int maxLength) throws ServerActionException{
                return CompanySettingServerActionManager.getInstance().findAllDocumentServerSettings(firstIndex,maxLength);
            }
            public int getTotalCount()throws ServerActionException{
                // The total used for paging comes from a server call that returns an int.
                return CompanySettingServerActionManager.getInstance().getAllDocumentServerSettings();
            }
        };
        ui.setTitle(CompanySettingsUtil.getString("CompanySettingHomePage.DocumentSettings"));
        ui.setHeaderTitle(CompanySettingsUtil.getString("CompanySettingHomePage.DocumentSettings"));
        return ui;
    }

}
