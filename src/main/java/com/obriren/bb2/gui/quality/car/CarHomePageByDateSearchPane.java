/*
 * Searches CARs by from date, to date, part number, part type and vendor address, one field per
 * row. The from date starts at the first day of the current month. The result list reads the five
 * values by row index in each query and count call and passes the same filters to both. Its header
 * names each date, part number or department filter that has a value.
 */
package com.obriren.bb2.gui.quality.car;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.eng.part.PartTypeWithAllComboBox;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.server.QualityServerActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;
import java.util.Date;

import javax.swing.JComponent;

public class CarHomePageByDateSearchPane extends HomePageMultiRowSearchPane {
public CarHomePageByDateSearchPane(){
	  // Labels and components are parallel arrays: index 0 is the from date, 1 the to date, 2 the
	  // part number, 3 the part type and 4 the vendor. The getValue indexes below depend on this
	  // order.
	  super(new String[]{GeneralUtil.getString("General.FromDateSemicolon"), GeneralUtil.getString("General.ToDateSemicolon"), QualityUtil.getString("CarHomePageByDateSearchPane.Part"),QualityUtil.getString("CarHomePageByDateSearchPane.Type"),QualityUtil.getString("CarHomePageByDateSearchPane.Department")},
			  new JComponent[]
	        {new JDatePicker(ClientUtil.getMonthFirstDay()), new JDatePicker(), new PartNumberBrowsePane(), new PartTypeWithAllComboBox(),new AddressBrowserPickPane(Constant.CVAddressType.VENDOR)},
	        QualityUtil.getString("CarHomePageByDateSearchPane.SearchByDate"));
}
public ClientUI getSearchResultUI() throws ServerActionException {
	CarListUI ui = new CarListUI() {
		{getOperationPane().deleteQuickSearchPane();}
		private Date getFromDate(){
			// Each accessor casts getValue at its row index; a value of a different type throws
			// ClassCastException.
			return (Date)getValue(0);
		}
		
		private Date getToDate(){
			return (Date)getValue(1);
		}
		
		private String getPartNumber(){
			return (String)getValue(2);
		}
		
		private String getPartType(){
			return (String)getValue(3);
		}
		
		
		private String getVendorID(){
			return (String)getValue(4);
		}
		
		public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
        	// findCars and getCarsCount receive the same filters in the same order, so the page
        	// contents and the total agree.
        	return QualityServerActionManager.getInstance().findCars("",getPartNumber(),
        			getPartType(),getVendorID(),getFromDate(),getToDate(), firstIndex, length);	
        }

        public int getTotalCount() throws ServerActionException {
        	return QualityServerActionManager.getInstance().getCarsCount("",getPartNumber(),
        			getPartType(),getVendorID(),getFromDate(),getToDate());	 
        }
		
		protected String getConfFileName() {
			return "CorrectiveActionRequestVOByDate.xml";
		}
		
        // Every date, part number or department filter that ClientUtil.isNullObject does not flag
        // appends a space, its label, a space and its value. For example, with only the from date
        // set, the title is the base title plus the from-date label and the localized date.
        public String getHeaderTitle(){
        	String title = QualityUtil.getString("CarHomePageByDateSearchPane.Title");        	
        	if (!ClientUtil.isNullObject(getFromDate())){
        		title += " "+GeneralUtil.getString("General.FromDateSemicolon")+" "+ClientUtil.getDateLocalString(getFromDate());
        	}
        	if (!ClientUtil.isNullObject(getToDate())){
        		title += " "+GeneralUtil.getString("General.ToDateSemicolon")+" "+ClientUtil.getDateLocalString(getToDate());
        	}
        	if (!ClientUtil.isNullObject(getPartNumber())){
        		title += " "+ QualityUtil.getString("CarHomePageByDateSearchPane.Part")+" "+getPartNumber();
        	}
        	if (!ClientUtil.isNullObject(getVendorID())){
        		title += " "+QualityUtil.getString("CarHomePageByDateSearchPane.Department")+" "+getVendorID();
        	}
        	return title;
        }
		
	};
	return ui;
}
}
