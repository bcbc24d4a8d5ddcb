/*
 * Abstract list screen whose rows are TempReceiverWithoutAPInfo objects. It passes false to the
 * AbstractListUI constructor and leaves the rest of the setup to subclasses.
 */
package com.obriren.bb2.gui.acc.ap;

import com.obriren.bb2.common.TempReceiverWithoutAPInfo;
import com.obriren.bb2.gui.base.AbstractListUI;

public abstract class TempReceiverWithoutAPListUI extends AbstractListUI
{

    public TempReceiverWithoutAPListUI()
    {
        super(false);
    }

    /**
     * 
     * @return TempReceiverWithoutAPInfo，the UI Value Object class.
     */
    protected Class getVOClass()
    {
        return TempReceiverWithoutAPInfo.class;
    }
}
