/*
 * Action manager for a list UI that reports no add, update or detail support and returns null for
 * both the add screen and the detail screen.
 */
package com.obriren.bb2.gui.base;

import com.obriren.bb2.gui.ServerActionException;

public class DefaultActionManager extends AbstractActionManager {

    public DefaultActionManager(AbstractListUI ui) {
        super(ui);
    }

    /**
     * Returns null for any value object and never actually throws.
     */
    protected ClientUI getDetailUI(Object vo) throws
            ServerActionException {
        return null;
    }

    protected ClientUI getAddUI() {
        return null;
    }

    protected boolean isAddable() {
        return false;
    }

    protected boolean isUpdateable() {
        return false;
    }

    protected boolean hasDetailUI() {
        return false;
    }
}
