/*
 * Searches parts whose description contains the given text, narrowed by part number and part type,
 * and shows them in a paged PartListUI. The returned list reads the three field values by position
 * and passes them unchanged to findPartsByDescriptionInside for pages and to
 * getPartsCountByDescriptionInside for the total, so both calls filter alike. Its quick-search
 * methods call the same two server methods with those field values.
 */
package com.obriren.bb2.gui.eng.part;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class PartHomePageByDescContainPane extends HomePageMultiRowSearchPane 
{
	/**
	 * getValue(0), getValue(1) and getValue(2) below rely on this component order: part number,
	 * part type, then description.
	 */
	public PartHomePageByDescContainPane()
	{
		super
		(		
			new String[]
		    {     
				EngineeringUtil.getString("PartHomePageByDescContainPane.PartNumber"),
				EngineeringUtil.getString("PartHomePageByDescContainPane.PartType"),
				EngineeringUtil.getString("PartHomePageByDescContainPane.Description")
		    },
		    new JComponent[] 
		    {	new PartNumberBrowsePane(false),
				new PartTypeWithAllComboBox(),					
				new JTextField()
		    },		    
		    EngineeringUtil.getString("PartHomePageByDescContainSearchPane.SearchButton")
		);		
	}

	public ClientUI getSearchResultUI() throws ServerActionException 
	{			
		PartListUI ui = new PartListUI()
		{ 
			// Each getter casts the stored value to String, so a component in that row yielding
			// any other type would throw ClassCastException.
			private String getPartNumber()
			{
				return (String) this.getValue(0);
			}			
			
			private String getPartType()
			{
				return (String) this.getValue(1);
			}
			
			private String getPartDesc()
			{
				return (String) this.getValue(2);
			}		
			
			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException 
			{
				return EngServerActionManager.getInstance().findPartsByDescriptionInside(getPartNumber(), getPartType(), getPartDesc(), firstIndex, length);
			}
			
			public int getTotalCount() throws ServerActionException 
			{
				return EngServerActionManager.getInstance().getPartsCountByDescriptionInside(getPartNumber(), getPartType(), getPartDesc());
			}
			
            public Collection getDataOnQuickSearch(String searchText, int firstIndex, int length) throws ServerActionException 
            {
                return EngServerActionManager.getInstance().findPartsByDescriptionInside(getPartNumber(), getPartType(), getPartDesc(), firstIndex, length);
            }
            
            public int getCountOnQuickSearch(String searchText) throws ServerActionException 
            {
                return EngServerActionManager.getInstance().getPartsCountByDescriptionInside(getPartNumber(), getPartType(), getPartDesc());
            }
            
            public String getQuickSearchTitle(String searchText) 
            {
                // The quick-search title is built from the quick-search text, while getHeaderTitle
                // below is built from the description field.
                return EngineeringUtil.getString("PartHomePageByDescContainSearchPane.ResultUI.HeaderTitle", searchText);
            }
			
			public String getHeaderTitle()
			{
				return EngineeringUtil.getString("PartHomePageByDescContainSearchPane.ResultUI.Title", getPartDesc());
			}
		};

		return ui;
	}	
}
