/*
 * Paged list of all engineering groups built on AbstractListUI, with EngGroupVO as the row type.
 * The framework asks getTotalCount for the size and queryFromServer for each page. It passes add,
 * edit, view and delete to a PartOrganizationActionManger created for this list.
 */
package com.obriren.bb2.gui.eng.multicom.organization;

import com.obriren.bb2.common.EngGroupVO;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.server.EngServerActionManager;

import java.util.Collection;

public class PartOrganizationListUI extends AbstractListUI {

    /**
     * Default Constructor.
     */
    public PartOrganizationListUI() {
    	super(false);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.obriren.bb2.gui.base.AbstractListUI#getHeaderTitle()
     */
    @Override
    public String getHeaderTitle() {
        return EngineeringUtil.getString("PartOrganizationListUI.Title");
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.obriren.bb2.gui.base.AbstractListUI#getTotalCount()
     */
    @Override
    public int getTotalCount() throws ServerActionException {
        return EngServerActionManager.getInstance().getAllEngGroupCount();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.obriren.bb2.gui.base.AbstractListUI#getVOClass()
     */
    @Override
    protected Class getVOClass() {
        return EngGroupVO.class;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.obriren.bb2.gui.base.AbstractListUI#queryFromServer(int, int)
     */
    @Override
    public Collection queryFromServer(int firstIndex, int maxLength)
                                                                    throws ServerActionException {
        // Pages carry no filter; firstIndex and maxLength come straight from the framework.
        return EngServerActionManager.getInstance().findAllEngGroup(
            firstIndex,
            maxLength);
    }

    @Override
    protected AbstractActionManager createActionManager() {
        // The new manager is bound to this list, and its detail and edit builders use this list as
        // the parent for error dialogs.
        return new PartOrganizationActionManger(this);
    }

}
