/*
 * Builds the work center load search pane and turns its inputs into a paged load list. One
 * constructor sets up a from/to date range and a work center field, and the other sets up a single
 * date and a work center field. The isPeriod flag, fixed at construction, decides which input
 * indices getSearchResultUI reads. The search looks up matching work center IDs on the server and
 * packs them with the dates into a WCLoadAgent. It then returns an anonymous WorkCenterLoadListUI
 * that fetches and computes the load for that agent, with column 6 linking to a run-time detail
 * tab.
 */
package com.obriren.bb2.gui.man.workcenter.worktask;

import com.obriren.bb2.common.BB2TimeFactory;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.WCLoadAgent;
import com.obriren.bb2.common.WorkCenterAgent;
import com.obriren.bb2.common.WorkCenterLoadListResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.BaseListTable;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.man.mps.ScheduleUtil;
import com.obriren.bb2.gui.man.workcenter.WorkCenterLoadListUI;
import com.obriren.bb2.gui.man.workcenter.WorkCenterRunTimeNewListUI;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.HyperLinkAction;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JTextField;

import twaver.table.TTable;

/**
 * Home page search pane for checking work center loading on a date or over a period.
 */

public class WorkTaskHomePage
    extends HomePageMultiRowSearchPane {
  
  /**
   * Chooses between the three-input period layout and the two-input single-date layout; only the
   * period constructor sets it to true, so it always matches the components that constructor
   * passes to super.
   */
  private boolean isPeriod = false;
  
  /**
   * The end-date picker starts six days after the current BB2 time, so the default range covers
   * seven days counting both ends; for example, a from date of the 1st gives a to date of the 7th.
   */
  public WorkTaskHomePage(boolean isPeriod) {
    super(new String[] {
          ManufacturingUtil.getString("WorkCenterHomePageLoadSearchPane.DateFrom"),
          ManufacturingUtil.getString("WorkCenterHomePageLoadSearchPane.To"),
          ManufacturingUtil.getString("WorkCenterHomePageLoadSearchPane.WorkCenter")},
          new JComponent[] {new JDatePicker(),
          new JDatePicker(BB2Util.getDateAfter(BB2TimeFactory.getBB2Time(), 6)),
          new JTextField()},
          ManufacturingUtil.getString("WorkCenterHomePageLoadSearchPane.2CheckWCLoad")
          );
    this.isPeriod = isPeriod;
  }
  
  public WorkTaskHomePage() {
    super(new String[] {
          ManufacturingUtil.getString("WorkTaskHomePage.Date"),
          ManufacturingUtil.getString("WorkCenterHomePageLoadSearchPane.WorkCenter") },
          new JComponent[] {
          new JDatePicker(), new JTextField() },
          ManufacturingUtil.getString("WorkCenterHomePageLoadSearchPane.2CheckWCLoad")
          );
  }
  
  /**
   * Returns null, so no result view opens, when no work center matches or the dates are reversed;
   * otherwise it returns the list UI built below, which keeps using the same agent for every query
   * and link.
   */
  public ClientUI getSearchResultUI() throws ServerActionException {
    String workCenterID = "";
    Date fDate = null, tDate = null;
    
    if (isPeriod) {
      // Indices follow the constructor arrays: period mode has the from date at 0, the to date at
      // 1 and the work center at 2, while single-date mode has the date at 0 and the work center
      // at 1.
      workCenterID = ( (JTextField) getInputComponent(2)).getText().trim();
      fDate = ( (JDatePicker) getInputComponent(0)).getDate();
      tDate = ( (JDatePicker) getInputComponent(1)).getDate();
    } else {
      fDate = ( (JDatePicker) getInputComponent(0)).getDate();
      workCenterID = ( (JTextField) getInputComponent(1)).getText().trim();
    }
    
    
    // The trimmed work center text is the filter for the server lookup; an empty field passes an
    // empty string.
    Collection<WorkCenterAgent> wcIDlist = ManServerActionManager.getInstance().
        getWCLoadIDs(workCenterID, "");
    
    final WCLoadAgent agent = new WCLoadAgent();
    
    if (wcIDlist.size() == 0) {
      return null;
    }
    agent.addItems(wcIDlist);
    
    if (isPeriod) {// check period
      agent.setTDate(tDate);
    } else {// check currentDate
      // In single-date mode both ends are the same date.
      agent.setTDate(fDate);
    }
    
    agent.setFDate(fDate);
    
    // Reversed dates are rejected; the message is shown and null returned.
    if (agent.getFDate().compareTo(agent.getTDate()) > 0) {
      CommonUI.showMessage(this,
                           ManufacturingUtil.getString(
    "WorkCenterHomePageLoadSearchPane.DateFrommustbebeforeDateTo"));
      
      return null;
    }
    
    WorkCenterLoadListUI ui = new WorkCenterLoadListUI() {
		
      // The row count is the number of matched work centers, one load row per center.
      public int getTotalCount() throws ServerActionException {
        return wcIDlist.size();
      }
      
		// Asks the server for every load result of the agent regardless of the window, then runs
		// ScheduleUtil.calculateWorkLoad on each result over the agent's range before returning
		// that same collection.
		public Collection queryFromServer(int firstIndex, int maxLength)
				throws ServerActionException {
			Collection<WorkCenterLoadListResult> loadData = ManServerActionManager
					.getInstance().getWorkCenterLoadListResult(agent);
			Iterator<WorkCenterLoadListResult> itLoadData = loadData.iterator();
			
			while(itLoadData.hasNext()) {
				WorkCenterLoadListResult result = itLoadData.next();
				
				ScheduleUtil.calculateWorkLoad(result,
						agent.getFDate(), agent.getTDate());
				
			}
			return loadData;
		}
      
      
      
      @Override
      protected TTable createTable() {
        final BaseListTable table = (BaseListTable) super.createTable();
        
        // Makes column 6 a link; a click reads the currently selected row, whose last element
        // holds the WorkCenterLoadListResult, and opens its load details in a new tab titled with
        // the work center and the from~to dates.
        table.setHyperAction(6, new HyperLinkAction() {

			public void hyperLinkClicked(int row, int col, Object value) {
            Vector currentRow = (Vector) table.getTableModel().getSelectedRows().get(0);            
            WorkCenterLoadListResult vo = (WorkCenterLoadListResult) currentRow.get(currentRow.size() - 1);        
            
            
            WorkCenterRunTimeNewListUI ui = new WorkCenterRunTimeNewListUI();
            ui.result = vo.getLoadDetailList();
            ui.setTitle(
                ManufacturingUtil.getString("WorkCenterLoadListUI.RunTimeofWC",
                vo.getWorkCenter(),
                ClientUtil.getDateLocalString(agent.getFDate())
                + "~" + ClientUtil.getDateLocalString(agent.getTDate())));
            
            MainUI.getInstance().showTab(ui);
          }
        });
        
        return table;
      }
    };
    
    return ui;
  }
}
