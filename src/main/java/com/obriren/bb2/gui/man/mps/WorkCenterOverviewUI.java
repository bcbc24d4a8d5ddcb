/*
 * A plant-layout home page that shows each work center as a WorkCenterNode with its load for
 * today. Initialisation sets up the toolbar, then the data, then the network listeners. The data
 * step asks the server for the work-center list and queries load results from the start of today
 * to near the next day. It then computes each result's workload and indexes the results by work
 * center. If the network holds no WorkCenterNode yet, one node is created and placed per work
 * center; otherwise the existing nodes, matched by name, only get their percentages updated.
 */
package com.obriren.bb2.gui.man.mps;

import com.obriren.bb2.common.WCLoadAgent;
import com.obriren.bb2.common.WorkCenterAgent;
import com.obriren.bb2.common.WorkCenterLoadListResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.NetWorkHomePage;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class WorkCenterOverviewUI extends NetWorkHomePage {

	public WorkCenterOverviewUI() throws ServerActionException {
		init();
		ClientUtil.setupWindow(this);
	}

	private void init() throws ServerActionException {
		initToolbar();
		initData() ;
		initNetwork() ;
		
	}

	private void initNetwork() {
		network.addElementDoubleClickedActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Double-clicking an element only prints its class to standard output.
				System.out.println(e.getSource().getClass());
			}
		}) ;
	}

	private void initData() throws ServerActionException, IllegalArgumentException {
		Collection<WorkCenterAgent> agents  = ManServerActionManager.getInstance().getWCLoadIDs("", "");
		// With no work-center list, nothing is loaded or drawn.
		if (agents == null) return ;  
		
		WCLoadAgent condition = new WCLoadAgent() ;
		condition.addItems(agents) ;
		condition.setFDate(ScheduleUtil.getTodayBegin());
		condition.setTDate(ClientUtil.getDateNearNextDay(condition.getFDate()));
		Collection<WorkCenterLoadListResult> loadData  = ManServerActionManager.getInstance().getWorkCenterLoadListResult(condition);		//This is load data
		Map map = new HashMap () ;
		for (WorkCenterLoadListResult result: loadData) {
			// The workload is computed for the same date span as the query, before any percentage
			// is read from the result below.
			ScheduleUtil.calculateWorkLoad(result, condition.getFDate(), condition.getTDate());
			map.put(result.getWorkCenter(), result);
		}
		int x = 0 ;
		int y = 0 ;
		List list = this.network.getDataBox().getElementsByType(WorkCenterNode.class) ;
		if (list == null || list.isEmpty()) {
			// No nodes yet: create one per work center, five per row
			for (Iterator<WorkCenterAgent> it = agents.iterator() ; it.hasNext() ;) {
				WorkCenterAgent wc = it.next();
				WorkCenterNode wcNode = new WorkCenterNode(wc.getWcID()) ;
				Object o = map.get(wc.getWcID()) ;
				if (o != null) {
					wcNode.setPercent( ((WorkCenterLoadListResult)o).getPercent(CompanySettingsUtil.getDecimalLength()).doubleValue() );
				}
				// A new row starts when x divided by the node width is exactly 5, moving y down by
				// one node height plus a 20-pixel gap.
				if ((x / wcNode.getWidth()) == 5) {
					x = 0 ;
					y += wcNode.getHeight() + 20;
				}
				// x is advanced before setLocation, so the first node in a row is placed at one
				// width plus 20 rather than at 0.
				x += wcNode.getWidth()  + 20;
				this.network.getDataBox().addElement(wcNode) ;
				wcNode.setLocation(x, y);
			}
		}
		else {
			for (Iterator<WorkCenterNode> it = list.iterator() ; it.hasNext() ;) {
				WorkCenterNode wc = it.next();
				// Existing nodes are matched by name against the work-center keys of the map;
				// nodes without a load result keep their previous percentage.
				Object o = map.get(wc.getName()) ;
				if (o != null) {
					wc.setPercent( ((WorkCenterLoadListResult)o).getPercent(CompanySettingsUtil.getDecimalLength()).doubleValue() );
				}
			}
		}
	}

	private void initToolbar() {
		network.setToolbarByName("default") ;
	}

	@Override
	protected String getNetWorkName() {
		return "Plant Layout" ;
	}

	@Override
	public String getTitle() {
		return ManufacturingUtil.getString("WorkCenterHomePageMpsSearchPane.MasterProductionScheduling") ;
	}
}
