/*
 * Base list of non-conformance codes whose add, view, edit and delete actions go to a new
 * NcCodeActionManager; subclasses such as the all-codes home page search supply the rows.
 */
package com.obriren.bb2.gui.quality.nc;

import com.obriren.bb2.common.NonConformanceCodeVO;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;

public abstract class NcCodeListUI extends AbstractListUI {

    public NcCodeListUI() {
		// The quick search pane is removed from every list of codes.
		getOperationPane().deleteQuickSearchPane();
    }

    protected AbstractActionManager createActionManager() {
        return new NcCodeActionManager(this);
    }

    protected Class getVOClass() {
        return NonConformanceCodeVO.class;
    }

}
