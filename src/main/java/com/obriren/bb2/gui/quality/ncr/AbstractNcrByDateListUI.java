/*
 * Base for list screens whose rows are NcrReportListResult objects, reported to AbstractListUI
 * through getVOClass.
 */
package com.obriren.bb2.gui.quality.ncr;

import com.obriren.bb2.common.NcrReportListResult;
import com.obriren.bb2.gui.base.AbstractListUI;

public abstract class AbstractNcrByDateListUI extends AbstractListUI {

	@Override
	protected Class getVOClass() {
		return NcrReportListResult.class;
	}

}
