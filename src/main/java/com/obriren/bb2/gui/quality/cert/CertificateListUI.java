package com.obriren.bb2.gui.quality.cert;

import com.obriren.bb2.common.PartCertificateListResult;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;

/**
 * The UI to list all certificates with search result.
 */
public abstract class CertificateListUI extends AbstractListUI {

	/**
	 * @see com.obriren.bb2.gui.base.AbstractListUI#createActionManager()
	 */
	public AbstractActionManager createActionManager() {
		// Every certificate list shares this action manager, whatever search produced the list.
		return new CertificateActionManager(this);
	}

	/**
	 * The return class type is PartCertificateListResult.class.
	 * 
	 * @see com.obriren.bb2.gui.base.AbstractListUI#getVOClass()
	 */
	public Class getVOClass() {
		// Rows are expected to be PartCertificateListResult. The server find methods must return
		// that type.
		return PartCertificateListResult.class;
	}
}
