/*
 * Base class for the PAR result lists: rows are PreventiveActionRequestVO, and actions go to a
 * ParActionManager bound to this list.
 */
package com.obriren.bb2.gui.quality.par;

import com.obriren.bb2.common.PreventiveActionRequestVO;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;

public abstract class ParListUI extends AbstractListUI{
	protected AbstractActionManager createActionManager() {
		return new ParActionManager(this);
	}
	protected Class getVOClass() {
		return PreventiveActionRequestVO.class;
	}

}
