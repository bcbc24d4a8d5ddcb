/*
 * Shows every company unit in a paged list. queryFromServer fetches one page from the server,
 * starting at firstIndex with at most maxLength rows. getTotalCount supplies the overall count the
 * pager needs. The window title and header both use the same localized text.
 */
package com.obriren.bb2.gui.company.unit;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;

import java.util.Collection;

public class AllCompanyUnitListUI extends CompanyUnitListUI{
    
    public AllCompanyUnitListUI(){
        super();
        setTitle(CompanySettingsUtil.getString("HomepageCompanyUnitSearchAllPane.AllCompanyUnit"));
        setHeaderTitle(CompanySettingsUtil.getString("HomepageCompanyUnitSearchAllPane.AllCompanyUnit"));
    }

    /**
     * Each page is a separate server request, so results reflect the server state at the time that
     * page is loaded.
     */
    public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
        return CompanySettingServerActionManager.getInstance().findAllCompanyUnit(firstIndex,maxLength);
    }
    
    public int getTotalCount() throws ServerActionException {
        return CompanySettingServerActionManager.getInstance().getAllCompanyUnitCount();
    }
}
