/*
 * Base for NCR list screens: rows map to NonConformanceReportVO, and actions go to an
 * NcrActionManager built around the list itself.
 */
package com.obriren.bb2.gui.quality.ncr;

import com.obriren.bb2.common.NonConformanceReportVO;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;

public abstract class NcrListUI extends AbstractListUI {

    protected AbstractActionManager createActionManager() {
        return new NcrActionManager(this);
    }

    protected Class getVOClass() {
        return NonConformanceReportVO.class;
    }
}
