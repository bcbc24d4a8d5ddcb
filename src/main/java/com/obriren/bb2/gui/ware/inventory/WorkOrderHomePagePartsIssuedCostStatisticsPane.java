/*
 * Search pane for statistics on parts issued to work orders, filtered by date range, project, part
 * number and part type. The from-date picker starts at the first day of the current month.
 * getSearchResultUI returns a result list whose count and page queries pass the same five criteria
 * to the server. These are read through getValue every time a query runs, not stored when the list
 * is created.
 */
package com.obriren.bb2.gui.ware.inventory;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.ProjectComboBox;
import com.obriren.bb2.gui.eng.part.PartTypeWithAllComboBox;
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import java.util.Collection;
import java.util.Date;

import javax.swing.JComponent;

public class WorkOrderHomePagePartsIssuedCostStatisticsPane extends HomePageMultiRowSearchPane{
    public WorkOrderHomePagePartsIssuedCostStatisticsPane(){
    	// Labels and components are parallel arrays; their order fixes the getValue indexes used
    	// in getSearchResultUI, so reordering one array means updating the getters.
    	super(new String[]{WorkOrderUtil.getString("WorkOrderHomePageSearchTopMainWOPane.FromDate"),
    					   WorkOrderUtil.getString("WorkOrderHomePageSearchTopMainWOPane.ToDate"),
						   WorkOrderUtil.getString("WorkOrderHomePageSearchTopMainWOPane.Project"),
						   WorkOrderUtil.getString("WorkOrderHomePageSearchTopMainWOPane.PartNumber"),
						   WorkOrderUtil.getString("WorkOrderHomePageMasterWorkOrderSearchPane.partType")
						   },
			  new JComponent[]{new JDatePicker(ClientUtil.getMonthFirstDay()),new JDatePicker(),new ProjectComboBox(),new PartNumberBrowsePane(),new PartTypeWithAllComboBox()}
			  ,WorkOrderUtil.getString("WorkOrderHomePagePartsIssuedCostStatisticsPane.2SearchWorkOrderIssuedCostStatistics"));
    }
    
    public ClientUI getSearchResultUI()throws ServerActionException{
    	WorkOrderIssueStatisticsResultListUI ui = new WorkOrderIssueStatisticsResultListUI(){
    		// Indexes follow the constructor's component order: 0 from-date, 1 to-date, 2 project,
    		// 3 part number, 4 part type.
    		private Date getFromDate(){
    			return (Date)getValue(0);
    		}
    		private Date getToDate(){
    			return (Date)getValue(1);
    		}
    		private String getProject(){
    			return (String) getValue(2);
    		}
    		private String getPartNumber(){
    			return (String) getValue(3);
    		}
    		private String getPartType(){
    			return (String) getValue(4);
    		}
			// Uses the same filter arguments as queryFromServer, including the trailing empty
			// string, so the total matches the rows that paging returns.
			public int getTotalCount() throws ServerActionException {
				return WorkOrderServerActionManager.getInstance().
								getdWorkOrderIssueStatisticsResultsCount(getFromDate(),
																		 getToDate(),
																		 getProject(), getPartNumber(), getPartType(), "");
			}
			// Fetches up to maxLength results starting at firstIndex with the current criteria.
			public Collection queryFromServer(int firstIndex, int maxLength)throws ServerActionException {
				return WorkOrderServerActionManager.getInstance().
								findWorkOrderIssueStatisticsResults(getFromDate(),
																	getToDate(),
																	getProject(), getPartNumber(), getPartType(), "",firstIndex, maxLength);
			}
			public String getHeaderTitle() {
				return WorkOrderUtil.getString("WorkOrderHomePagePartsIssuedCostStatisticsPane.2SearchWorkOrderIssuedCostStatistics");
			}
    	};
        return ui;
    }

}
