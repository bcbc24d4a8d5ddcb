/*
 * Base for user list screens: it binds a UserActionManager to this list, supplies a localized
 * header and declares BizboxUserListResult as the row type; it is abstract, so concrete subclasses
 * complete it.
 */
package com.obriren.bb2.gui.security.user;

import com.obriren.bb2.common.BizboxUserListResult;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.security.SecurityUtil;

public abstract class UserListUI extends AbstractListUI {

    @Override
    protected AbstractActionManager createActionManager() {
        return new UserActionManager(this);
    }

    @Override
    public String getHeaderTitle() {
        return SecurityUtil.getString("UserListUI.HeaderTitle");
    }

    @Override
    protected Class getVOClass() {
        return BizboxUserListResult.class;
    }
    
}
