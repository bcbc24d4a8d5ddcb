/*
 * Abstract list UI for receivers in the AP area: its columns come from the named XML config, each
 * row is a ReceiverInfoVO, its actions come from APReceiverActionManager, and printed output uses
 * 8-point value and title fonts.
 */
package com.obriren.bb2.gui.acc.ap;

import com.lowagie.text.Font;
import com.obriren.bb2.common.ReceiverInfoVO;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.print.PrintConstant;

/**
 * APReceiverList
 */
public abstract class APReceiverList extends AbstractListUI{

	/* (non-Javadoc)
	 * @see com.obriren.bb2.gui.base.AbstractListUI#getConfFileName()
	 */
	@Override
	protected String getConfFileName() {
		return "ReceiverInfoVOAPByDate.xml";
	}

	/* (non-Javadoc)
	 * @see com.obriren.bb2.gui.base.AbstractListUI#createActionManager()
	 */
	@Override
	protected AbstractActionManager createActionManager() {
		// Passes this list to the manager, whose listeners read the table's selected rows.
		return new APReceiverActionManager(this);
	}
	
	/* (non-Javadoc)
	 * @see com.obriren.bb2.gui.base.AbstractListUI#getVOClass()
	 */
	@Override
	protected Class getVOClass() {
		return ReceiverInfoVO.class;
	}
	
	@Override
	public Font getValueFont() {
		return PrintConstant.VALUE_FONT_8;
	}
	
	@Override
	public Font getColunmFont() {
		return PrintConstant.TITLE_FONT_8;
	}
	
	
	
}
