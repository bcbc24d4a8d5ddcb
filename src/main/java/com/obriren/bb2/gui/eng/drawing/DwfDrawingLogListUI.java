/*
 * Abstract base for DWF log lists whose rows are LogPartDwfVO objects; false goes to the base
 * constructor's flag.
 */
package com.obriren.bb2.gui.eng.drawing;

import com.obriren.bb2.common.LogPartDwfVO;
import com.obriren.bb2.gui.base.AbstractListUI;

public abstract class DwfDrawingLogListUI extends AbstractListUI {

	public DwfDrawingLogListUI() {
		super(false);
	}
	
	protected Class getVOClass() {
		return LogPartDwfVO.class;
	}

}
