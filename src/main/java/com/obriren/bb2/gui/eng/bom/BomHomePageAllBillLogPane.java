/*
 * Searches the BOM change log by bill number, part type, user name and a date range, and returns a
 * paged list window. The window's count and page queries both read the pane's current inputs by
 * position and send the same five filters to the engineering server, so the total and the pages
 * come from one filter set. The window's header and title are both set to the BOM log text.
 */
package com.obriren.bb2.gui.eng.bom;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.part.PartTypeWithAllComboBox;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class BomHomePageAllBillLogPane extends HomePageMultiRowSearchPane {

	public BomHomePageAllBillLogPane () {
		// The five labels pair with the five components in the same order. That order (0 number, 1
		// type, 2 user, 3 from date, 4 to date) is what the getValue indexes below rely on.
		super (new String [] {
                EngineeringUtil.getString("BomHomePageAllBillLogPane.BOM"),
                EngineeringUtil.getString("BomHomePageAllBillLogPane.Type"),
                EngineeringUtil.getString("BomHomePageAllBillLogPane.UserName"),
                EngineeringUtil.getString("BomHomePageAllBillLogPane.FromDate"),
                EngineeringUtil.getString("BomHomePageAllBillLogPane.ToDate")},
              
               new JComponent[] {new PartNumberBrowsePane(),
                                 new PartTypeWithAllComboBox(),
                                 new JTextField(),
                                 new JDatePicker(ClientUtil.getMonthFirstDay()),                    
                                 new JDatePicker ()},
                EngineeringUtil.getString("BomHomePageAllBillLogPane.SearchBOMLog"));
    }
	
	public ClientUI getSearchResultUI() throws ServerActionException {
	    // The private getters read the inputs each time they are called. Because of this, every
	    // count or page request uses whatever the fields hold at that moment.
	    BOMLogListUI ui = new BOMLogListUI() {

           	private String getPartNumber() {
                return (String)getValue (0);
            }

           	private String getPartType() {
                return (String)getValue (1);
            }

           	private String getUserName() {
		       	return (String)getValue (2);
       	   	}
           	
           	private Date getFromDate() {
           		return (Date) getValue (3);
           	}

           	private Date getToDate() {
           		return (Date) getValue (4);
           	}

	        // Uses the same five filters as queryFromServer, so the total stays consistent with
	        // the rows that are paged.
	        public int getTotalCount() throws ServerActionException {
	            return EngServerActionManager.getInstance().getBillLogCount(
	            		this.getPartNumber(), this.getPartType(), this.getUserName(), getFromDate(), getToDate()); 
	        }

	        // Passes firstIndex and maxLength straight to findBillLog, so the list window alone
	        // decides which slice of rows is fetched.
	        public Collection queryFromServer (int firstIndex, int maxLength)
	            throws ServerActionException {
	            return EngServerActionManager.getInstance().findBillLog(
	            		this.getPartNumber(), this.getPartType(), this.getUserName(),
	            			getFromDate(), getToDate(), firstIndex, maxLength);
	        }
	    };

	    ui.setHeaderTitle(EngineeringUtil.getString("BomHomePage.BOMLog"));
	    ui.setTitle(EngineeringUtil.getString("BomHomePage.BOMLog"));        

	    return ui;
	}
}
