/*
 * An abstract list of work-order boilerplates. It tells AbstractListUI the record class and the
 * header and quick-search titles, and it routes row actions to a WOBoilerPlateActionManager bound
 * to this list.
 */
package com.obriren.bb2.gui.wo.boilerplate;

import com.obriren.bb2.common.WorkOrderBoilerplateVO;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import java.util.Vector;

public abstract class WOBoilerPlateListUI extends AbstractListUI {

	 public WOBoilerPlateListUI() {
		 
	}
	public WOBoilerPlateListUI(Vector dataArray) {
			super(dataArray);
	}

	protected Class getVOClass() {
			return WorkOrderBoilerplateVO.class;
	}      
	    
	 public String getHeaderTitle() {
	        return WorkOrderUtil.getString("WorkOrderHomePage.WOBoilerPlatesList");
	  }
	      
	public String getQuickSearchTitle(String searchText) {
	      // The search text is appended to the localized label, so "AB" gives the label followed
	      // directly by AB.
	      return WorkOrderUtil.getString("WorkOrderHomePage.WOBoilerPlatesListwithBoilerPlateIDlike") + searchText;
	   }

	protected AbstractActionManager createActionManager() {
		return new WOBoilerPlateActionManager(this);
	}

}
