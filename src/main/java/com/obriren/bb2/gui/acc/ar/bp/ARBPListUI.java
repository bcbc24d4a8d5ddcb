/*
 * Base for boilerplate list screens: it ties the list to ARBPActionManager and ARBoilerplateVO
 * rows and leaves the paging and search queries to subclasses such as the home-page panes.
 */
package com.obriren.bb2.gui.acc.ar.bp;

import com.obriren.bb2.common.ARBoilerplateVO;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;

public abstract class ARBPListUI extends AbstractListUI{

	protected AbstractActionManager createActionManager() {
		return new ARBPActionManager(this);
	}

	protected Class getVOClass() {
		return ARBoilerplateVO.class;
	}
	
   public String getHeaderTitle(){
   	return AccountingUtil.getString("ARBPListUI.ARBoilerplate");
   }
	
}
