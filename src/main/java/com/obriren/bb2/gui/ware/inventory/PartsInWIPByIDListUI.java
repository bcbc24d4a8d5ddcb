/*
 * Abstract base for lists of PartInWipForIDListResult rows, letting subclasses choose the flag
 * passed to AbstractListUI.
 */
package com.obriren.bb2.gui.ware.inventory;

import com.obriren.bb2.common.PartInWipForIDListResult;
import com.obriren.bb2.gui.base.AbstractListUI;

public abstract class PartsInWIPByIDListUI extends AbstractListUI
{
    /**
     * Relies on the implicit no-argument superclass constructor.
     */
    public PartsInWIPByIDListUI()
    {

    }

    public PartsInWIPByIDListUI(boolean needQuickSearch)
    {
        super(needQuickSearch);
    }

    protected Class getVOClass()
    {
        return PartInWipForIDListResult.class;
    }
}
