/*
 * Paged list of all part security levels. The total count and each page come from the engineering
 * server, and createActionManager supplies the actions for detail, add, edit and delete.
 */
package com.obriren.bb2.gui.eng.multicom.securitylevel;

import com.obriren.bb2.common.PartSecurityLevelVO;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.server.EngServerActionManager;

import java.util.Collection;

public class PartSecurityLevelListUI extends AbstractListUI {
	public PartSecurityLevelListUI(){
    	super(false);
    }

    public String getHeaderTitle(){
        return CompanySettingsUtil.getString("SecurityLevelListUI.Title");
    }
   
    /**
     * The server count is used together with queryFromServer to page through the levels.
     */
    public int getTotalCount() throws ServerActionException{
        return  EngServerActionManager.getInstance().getAllPartSecurityLevelCount();
    }
  
    protected Class getVOClass(){
        return PartSecurityLevelVO.class;
    }
    
    /**
     * Returns up to maxLength levels starting at firstIndex, in the order the server gives them.
     */
    public Collection queryFromServer(int firstIndex,int maxLength)
        throws ServerActionException
    {
        return EngServerActionManager.getInstance().findAllPartSecurityLevel(firstIndex, maxLength);
    }
    

    protected AbstractActionManager createActionManager(){
    	return new PartSecurityLevelActionManger(this);
    }

 }
