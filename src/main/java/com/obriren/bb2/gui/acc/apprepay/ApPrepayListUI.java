/*
 * Abstract base for AP prepay lists whose rows are ApPrepayVO; subclasses supply the count and
 * page queries.
 */
package com.obriren.bb2.gui.acc.apprepay;

import com.obriren.bb2.common.ApPrepayVO;
import com.obriren.bb2.gui.base.AbstractListUI;

public abstract class ApPrepayListUI extends AbstractListUI {

    public ApPrepayListUI() {
        super(false);
    }

    protected Class getVOClass() {
        return ApPrepayVO.class;
    }
}
