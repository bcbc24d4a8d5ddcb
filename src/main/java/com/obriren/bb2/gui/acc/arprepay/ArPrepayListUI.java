/*
 * Base for AR prepay list screens: it calls AbstractListUI with false and reports ArPrepayVO as
 * the row type.
 */
package com.obriren.bb2.gui.acc.arprepay;

import com.obriren.bb2.common.ArPrepayVO;
import com.obriren.bb2.gui.base.AbstractListUI;

public abstract class ArPrepayListUI extends AbstractListUI {

	/**
	 * Constructor
	 */
	public ArPrepayListUI() {
		super(false);
	}

	/**
	 * get the vo class
	 */
	protected Class getVOClass() {
		return ArPrepayVO.class;
	}
}
