/*
 * Lists certificate descriptions, wiring their rows to CertificateDescriptionActionManager and
 * declaring CertificateDescriptionVO as the row type.
 */
package com.obriren.bb2.gui.quality.cert;

import com.obriren.bb2.common.CertificateDescriptionVO;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;

public abstract class CertificateDescriptionListUI extends AbstractListUI {
	public AbstractActionManager createActionManager() {
		return new CertificateDescriptionActionManager(this);
	}

	public Class getVOClass() {
		return CertificateDescriptionVO.class;
	}
}
