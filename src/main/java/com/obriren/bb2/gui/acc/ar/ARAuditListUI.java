/*
 * Base for a list screen of AR items to audit: it fixes the result class and the localized header
 * title.
 */
package com.obriren.bb2.gui.acc.ar;

import com.obriren.bb2.common.ARAuditListResult;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.AbstractListUI;

public abstract class ARAuditListUI extends AbstractListUI{
	
	protected Class getVOClass() {
		return ARAuditListResult.class;
	}

	public String getHeaderTitle() {
		return AccountingUtil.getString("ARAuditListUI.ARtoAudit");//$NON-NLS-1$
	}
}
