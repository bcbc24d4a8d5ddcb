package com.obriren.bb2.gui.acc.apcashier;

import com.obriren.bb2.gui.base.AbstractListUI;

import java.util.Collection;

/**
 * Declares a payable list screen that extends AbstractListUI and overrides its count, VO-class and
 * server-query hooks.
 */
public class PayableListUI extends AbstractListUI {
	    
	public int getTotalCount() {
		  
		return 0;
	}

	@Override
	protected Class getVOClass() {
		
		return null ;
	}

	@Override
	public Collection queryFromServer(int firstIndex, int length) {
		  
		return null;
	}
	   
	

}
