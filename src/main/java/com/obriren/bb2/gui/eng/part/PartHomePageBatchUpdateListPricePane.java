/*
 * Collects a required list-price percentage and an optional commodity code, then returns a paged
 * list of parts for a batch list-price change. The returned BatchUpdateListPriceListUI counts and
 * pages parts through EngServerActionManager with the same percentage and code. Its checkInput
 * validates the percentage before it is used.
 */
package com.obriren.bb2.gui.eng.part;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.NumberTextField;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.math.BigDecimal;
import java.util.Collection;

import javax.swing.JComponent;
import javax.swing.JTextField;

// Batch update part's list price pane.
public class PartHomePageBatchUpdateListPricePane extends HomePageMultiRowSearchPane
{	
	/**
	 * Only the first label goes through getRequisiteLabelString, and that is the row checkInput
	 * insists on; the commodity code row has no such check.
	 */
	public PartHomePageBatchUpdateListPricePane()
	{
		super
		(		
			new String[]
		    {     
				ClientUtil.getRequisiteLabelString(EngineeringUtil.getString("PartHomePageBatchUpdateListPricePane.ListPriceDiffPercent")),
				EngineeringUtil.getString("PartUIGeneralPane.Commodity_Code")
		    },
		    new JComponent[] 
		    {	
		    	new NumberTextField(),					
				new JTextField()
		    },		    
		    EngineeringUtil.getString("PartHomePageBatchUpdateListPricePane.BatchUpdatePartListPrice")
		);		
	}

	public ClientUI getSearchResultUI() throws ServerActionException
	{			
		
		BatchUpdateListPriceListUI ui = new BatchUpdateListPriceListUI()
		{	
			public int getTotalCount() throws ServerActionException 
			{
				return EngServerActionManager.getInstance().getPartsByPartCommodityCode(getListPriceDiffPrecent(), getCommodityCode());
			}
			
			public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException 
			{
				return EngServerActionManager.getInstance().findPartsByPartCommodityCode(getListPriceDiffPrecent(), getCommodityCode(),firstIndex, maxLength);
			}
			
			public String getHeaderTitle()
			{
			    return EngineeringUtil.getString("PartHomePageBatchUpdateListPricePane.BatchUpdatePartListPrice");
			}
			
			// Checks run in order: present, numeric, then not below -100. Each failure shows its
			// own message and returns false. For example "-100" passes because compareTo returns
			// 0, while "-150" is rejected with the Note message.
			public boolean checkInput()  throws ServerActionException
			{
				Object o = this.getValue(0);
				String text = (o == null) ? null : o.toString();
				String property = EngineeringUtil.getString("PartHomePageBatchUpdateListPricePane.ListPriceDiffPercent");
				
				// Null covers an unset value, and the required-field message is tied to the cached
				// component of row 0.
				if (text == null || "".equals(text))    
				{
					CommonUI.showInputRequied(this.getCacheComponent(0), property);
					return false;  
				}
					
				if(!ClientUtil.isDoubleDigit(property, text, this, true))
					return false;
					
				// Parsing comes after isDoubleDigit, so the text is already known to be numeric
				// here.
				BigDecimal percent =  ClientUtil.getStringBigDeciaml(text);

				if(percent.compareTo(new BigDecimal(-100))<0)
				{
					CommonUI.showMessage(this, EngineeringUtil.getString("PartHomePageBatchUpdateListPricePane.Note"));
					return false;
				}			
					
				return true;									
			}
		};
		
		return ui;
	}	
}
