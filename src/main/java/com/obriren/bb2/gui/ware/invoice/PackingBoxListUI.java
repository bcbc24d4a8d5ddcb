/*
 * Base for packing box lists. Rows are PackingBoxItemListResult objects, and actions come from
 * PackingBoxActionManager, which opens the whole box of the selected item.
 */
package com.obriren.bb2.gui.ware.invoice;

import com.obriren.bb2.common.PackingBoxItemListResult;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;

public abstract class PackingBoxListUI extends AbstractListUI {

    /* (non-Javadoc)
     * @see com.obriren.bb2.gui.base.AbstractListUI#createActionManager()
     */
    public AbstractActionManager createActionManager() {
        // Each call creates a new manager bound to this list.
        return new PackingBoxActionManager(this);
    }
    
    public Class getVOClass()
    {
        return PackingBoxItemListResult.class;
    }

}
