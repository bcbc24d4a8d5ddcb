/*
 * Builds a four-row search form (new engineering group, engineering group, part and type) and
 * turns it into a paged list of parts for a batch engineering-group change. getSearchResultUI
 * first looks up the group typed in the picker it reads and stops with a message if the server has
 * no such group. Otherwise it returns a BatchUpdateEngGroupListUI whose count and page queries
 * both go to EngServerActionManager with the same part number, type, group and new group, so the
 * total and the pages describe one result set.
 */
package com.obriren.bb2.gui.eng.part;

import com.obriren.bb2.common.EngGroupVO;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.EngGroupPickerPane;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;

import javax.swing.JComponent;

// Batch update the part's engineering group.
public class PartHomePageBatchUpdateEngGroupPane extends HomePageMultiRowSearchPane
{
	/**
	 * Labels and components are paired by position, so the two arrays must keep the same row
	 * order.
	 */
	public PartHomePageBatchUpdateEngGroupPane()
	{
		super
		(		
			new String[]
		    {     
				EngineeringUtil.getString("PartHomePageBatchUpdateEngGroupPane.NewEngGroup"),
				EngineeringUtil.getString("PartHomePageBatchUpdateEngGroupPane.EngGroup"),
				EngineeringUtil.getString("PartHomePageBatchUpdateEngGroupPane.Part"),
				EngineeringUtil.getString("PartHomePageBatchUpdateEngGroupPane.Type")
		    },
		    new JComponent[] 
		    {	
		    	new EngGroupPickerPane(),					
				new EngGroupPickerPane(),
				new PartNumberBrowsePane(),
				new PartTypeComboBox()
		    },		    
		    EngineeringUtil.getString("PartHomePageBatchUpdateEngGroupPane.BatchUpdateEngGroupForPart")
		);		
	}

	public ClientUI getSearchResultUI() throws ServerActionException 
	{				
		EngGroupPickerPane pane = (EngGroupPickerPane) this.getComponent(1);	
		String newEngGroup = pane.getText();
		// An empty string skips the lookup, so only a group that was actually typed has to exist
		// on the server.
		if(!"".equals(newEngGroup))
		{
			EngGroupVO eng = EngServerActionManager.getInstance().getEngGroupByPK(newEngGroup);
	        if (eng == null) 
	        {
	        	CommonUI.showMessage(this, EngineeringUtil.getString("PartHomePageBatchUpdateEngGroupPane.notfindThisNewEngGroup"));
	            // The message has already explained the failure; null means no result list is
	            // built for this search.
	            return null;
	        }
		}		
		
		BatchUpdateEngGroupListUI ui = new BatchUpdateEngGroupListUI()
		{
			 
			public int getTotalCount() throws ServerActionException 
			{
				// The same existence check runs again here against the list's own new-group value.
				// A missing group shows the message and reports zero rows instead of asking the
				// server for a count.
				String newEngGroup = this.getNewEngGroup();
				if(!"".equals(newEngGroup))
				{
					EngGroupVO eng = EngServerActionManager.getInstance().getEngGroupByPK(newEngGroup);
			        if (eng == null) 
			        {
			        	CommonUI.showMessage(this, EngineeringUtil.getString("PartHomePageBatchUpdateEngGroupPane.notfindThisNewEngGroup"));
			            return 0;
			        }
				}	
    			
				// Count and pages below take the same four filters in the same order, keeping the
				// total consistent with the rows fetched.
				return EngServerActionManager.getInstance().getPartsByPartEngGroup(getPartNumber(), getPartType(), getEngGroup(), this.getNewEngGroup()) ;
			}
			
			public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException 
			{
				
			    return EngServerActionManager.getInstance().findPartsByPartEngGroup(getPartNumber(), this.getPartType(), this.getEngGroup(), this.getNewEngGroup(), firstIndex, maxLength) ;
			}
			
			public String getHeaderTitle()
			{
			    return EngineeringUtil.getString("PartHomePageBatchUpdateEngGroupPane.BatchUpdateEngGroupForPart");
			}
		};
		
		return ui;
	}	
}
