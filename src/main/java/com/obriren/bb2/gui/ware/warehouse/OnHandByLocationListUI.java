/*
 * Abstract base for list views over PartOnhandResult rows, passing false to the AbstractListUI
 * constructor.
 */
package com.obriren.bb2.gui.ware.warehouse;

import com.obriren.bb2.common.PartOnhandResult;
import com.obriren.bb2.gui.base.AbstractListUI;

public abstract class OnHandByLocationListUI extends AbstractListUI {
    public OnHandByLocationListUI() {
        super(false);
    }

    protected Class getVOClass() {
        return PartOnhandResult.class;
    }

}
