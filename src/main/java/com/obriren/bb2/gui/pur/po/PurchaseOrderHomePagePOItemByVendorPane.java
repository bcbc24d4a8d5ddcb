/*
 * Searches purchase-order items for one vendor within a date range, with the date kind and the
 * status chosen from fixed lists. The constructor lays out five labelled inputs, then loads the
 * given start values into them; the no-argument form starts from the month's first day through the
 * current time. getSearchResultUI returns an anonymous PurchaseOrderItemListUI that reads the
 * filters through getValue and passes them to the vendor item count and page queries.
 */
package com.obriren.bb2.gui.pur.po;

import com.obriren.bb2.common.BB2TimeFactory;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DefaultActionManager;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.DateTypeComboBox;
import com.obriren.bb2.gui.swing.GeneralStatusComboBox;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;
import java.util.Date;

import javax.swing.JComboBox;
import javax.swing.JComponent;

public class PurchaseOrderHomePagePOItemByVendorPane extends HomePageMultiRowSearchPane {
	
	public PurchaseOrderHomePagePOItemByVendorPane(){
		this("", ClientUtil.getMonthFirstDay(), BB2TimeFactory.getBB2Time(),"","");
	}

	/**
	 * Each argument is written into its input after super returns, so dateFrom and dateTo replace
	 * the dates the pickers were built with.
	 */
	public PurchaseOrderHomePagePOItemByVendorPane(String dateType, Date dateFrom, Date dateTo, String vendorId, String status){
		// Labels and components are paired by position, and the setters after super reach the
		// components by the same indices 0 to 4. Reordering one array therefore means reordering
		// the other and every getInputComponent cast.
		super(
				new String[]{
						PurchasingUtil.getString("PurchaseOrderHomePageVendorAmountPane.DateType"),
						PurchasingUtil.getString("PurchaseOrderHomePageVendorAmountPane.From"),
						PurchasingUtil.getString("PurchaseOrderHomePageVendorAmountPane.To"),
						PurchasingUtil.getString("PurchaseOrderHomePageVendorAmountPane.VendorID"),
						PurchasingUtil.getString("PurchaseOrderHomePageByDateSearchPane.Status"),
				},
				new JComponent[]{
						new DateTypeComboBox(new String[]{
								"PO DATE",
								"ARRIVAL DATE",
								"SHIP DATE"
						}),						
						new JDatePicker(ClientUtil.getMonthFirstDay()),
						new JDatePicker(),
                        new AddressBrowserPickPane(Constant.CVAddressType.VENDOR),
                        new GeneralStatusComboBox(new String[]{
                        		"OPEN",
                        		"CLOSED",
                        		"NOT APPROVED",
                        		"ALL"
                        })
				},
				PurchasingUtil.getString("PurchaseOrderHomePageVendorAmountPane.2SearchVendorPOAmountByDate"));
        ((JComboBox) getInputComponent(0)).setSelectedItem(dateType);
        ((JDatePicker) getInputComponent(1)).setSelectedDate(dateFrom);
        ((JDatePicker) getInputComponent(2)).setSelectedDate(dateTo);
        ((AddressBrowserPickPane)getInputComponent(3)).setText(vendorId);
        ((GeneralStatusComboBox)getInputComponent(4)).setSelectedItem(status);
	}

	
	public ClientUI getSearchResultUI() throws ServerActionException {
		
	    // The private getters read getValue indices in the same order as the pane's inputs: 0 date
	    // type, 1 from, 2 to, 3 vendor ID, 4 status. Their casts expect a String at 0, 3 and 4 and
	    // a Date at 1 and 2.
	    PurchaseOrderItemListUI ui = new PurchaseOrderItemListUI(false, false) {
	    	protected AbstractActionManager createActionManager(){
	    		return new DefaultActionManager(this);
	    	}
	    	
	        private String getDateType(){
	        	return (String)getValue(0);
	        }
	        
	        private Date getFrom() {
	        	return (Date)getValue(1);
	        }

	        private Date getTo() {
	        	return (Date)getValue(2);
	        }
	        
	        private String getVendorId() {
	        	return (String)getValue(3);
	        }
	        
			public String getStatus(){
				return (String)getValue(4);
			}

			
		    public String getTitle() {
		        return PurchasingUtil.getString("PurchaseOrderHomePagePOItemByVendorPane.vendorTitle", getVendorId());
		    }

			
	    	// Count and page queries take the same five filters in the same order (vendor ID,
	    	// from, to, date type, status), so the total matches the rows being paged; page bounds
	    	// pass through unchanged.
	    	public int getTotalCount() throws ServerActionException {
	    		return PurchasingServerActionManager.getInstance().getVendorPurchaseOrderItemCountByDate(getVendorId(), getFrom(), getTo(), getDateType(), getStatus());
	    	}

	    	public Collection queryFromServer(int firstResult, int maxResults) throws ServerActionException  {
	    		return PurchasingServerActionManager.getInstance().findVendorPurchaseOrderItemsByDate(getVendorId(), getFrom(), getTo(), getDateType(), getStatus(), firstResult, maxResults);
	    	}	    	
	    }; 			
		return ui;
	}	
}
