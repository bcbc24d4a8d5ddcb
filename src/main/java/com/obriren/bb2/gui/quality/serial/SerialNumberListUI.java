/*
 * Abstract list screen for serial numbers whose rows are PartCertificateListResult objects. Row
 * actions go to a SerialNumberActionManager, and column setup comes from SerialNumberListUI.xml.
 */
package com.obriren.bb2.gui.quality.serial;

import com.obriren.bb2.common.PartCertificateListResult;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;

public abstract class SerialNumberListUI extends AbstractListUI {

	public SerialNumberListUI() {
		super(false);
	}

	/* (non-Javadoc)
	 * @see com.obriren.bb2.gui.base.AbstractListUI#createActionManager()
	 */
	public AbstractActionManager createActionManager() {
		// Each call creates a new manager bound to this list.
		return new SerialNumberActionManager(this);
	}

	/* (non-Javadoc)
	 * @see com.obriren.bb2.gui.base.AbstractListUI#getConfFileName()
	 */
	protected String getConfFileName() {
		return "SerialNumberListUI.xml";
	}

	/* (non-Javadoc)
	 * @see com.obriren.bb2.gui.base.ClientUI#getVOClass()
	 */
	public Class getVOClass() {
		return PartCertificateListResult.class;
	}
}
