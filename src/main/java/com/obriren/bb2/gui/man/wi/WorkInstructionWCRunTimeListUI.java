/*
 * Runs the quick search over work center run times, taking the search text as a work center name.
 * The count and each page come from the server with the same filter: no start date and the current
 * time as the end date.
 */
package com.obriren.bb2.gui.man.wi;

import com.obriren.bb2.common.BB2TimeFactory;
import com.obriren.bb2.common.WorkCenterRunTimeAgent;
import com.obriren.bb2.common.WorkCenterRunTimeListResult;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;

import java.util.Collection;

public abstract class WorkInstructionWCRunTimeListUI extends AbstractListUI {
	
    @Override
    public int getCountOnQuickSearch(String searchText)
    throws ServerActionException{
    	// Filter is the search text as work center, no lower date bound, and now as the upper
    	// bound.
    	WorkCenterRunTimeAgent agent = new WorkCenterRunTimeAgent();
    	agent.setWorkCenter(searchText);
    	agent.setFromDate(null);
    	agent.setToDate(BB2TimeFactory.getBB2Time());
    	
    	return ManServerActionManager.getInstance()
    	.getWorkCenterRunTimeListResultsCount(agent);
    }

    @Override
    public Collection getDataOnQuickSearch(String searchText, int firstIndex, int length)
    throws ServerActionException{
    	// Same filter as the count, but the end time is read again here, so it can be slightly
    	// later than the one the count used.
    	WorkCenterRunTimeAgent agent = new WorkCenterRunTimeAgent();
    	agent.setWorkCenter(searchText);
    	agent.setFromDate(null);
    	agent.setToDate(BB2TimeFactory.getBB2Time());
    	return ManServerActionManager.getInstance()
    	.findWorkCenterRunTimeListResults(agent, firstIndex, length);
    }
    
	@Override
	/**
	 * The VO class type to be return. 
	 * If this class is a customized one, then return this class
	 */
	protected Class getVOClass() {

		return WorkCenterRunTimeListResult.class;
	}

	@Override
	public String getQuickSearchTitle(String searchText){
        // The title is the localized label, a space and the raw search text; searching WC-01 gives
        // the label followed by " WC-01".
        return
        ManufacturingUtil.getString("WorkInstructionWCRunTimeListUI.2SearchtimeforWC") + " " +
        searchText;
	}

}
