/*
 * Search form with five inputs: related-document text, date type, from and to dates, and status.
 * The from date starts at ClientUtil.getMonthFirstDay. getSearchResultUI returns an anonymous list
 * of totals per related document, whose count and page queries send "P" and the current inputs to
 * PurchasingServerActionManager. Clicking Detail opens a PurchaseOrderItemListUI limited to that
 * related document and the same filters. That item list also supplies a
 * TotalAmountInPOByRefDocInfoPane and its totals data.
 */
package com.obriren.bb2.gui.pur.po;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.ListUIInfoPane;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.DateTypeComboBox;
import com.obriren.bb2.gui.swing.GeneralStatusComboBox;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class TotalAmountInPOByRelatedDocSearchPane extends HomePageMultiRowSearchPane {

	public TotalAmountInPOByRelatedDocSearchPane() {
		// Labels and components are paired by position; the getters below read values by these
		// same indices, 0 to 4.
		super(new String[]{PurchasingUtil.getString("TotalAmountInPOByRefDocSearchPane.RelatedDoc"), 
				PurchasingUtil.getString("TotalAmountInPOByRefDocSearchPane.DateType"), 
				PurchasingUtil.getString("TotalAmountInPOByRefDocSearchPane.FromDate"), 
				PurchasingUtil.getString("TotalAmountInPOByRefDocSearchPane.ToDate"), 
				PurchasingUtil.getString("TotalAmountInPOByRefDocSearchPane.Status")
			}, 
			new JComponent[]{new JTextField(), 
				new DateTypeComboBox(new String[]{"PO DATE", "ARRIVAL DATE", "SHIP DATE"}), 
				new JDatePicker(ClientUtil.getMonthFirstDay()),
				new JDatePicker(),
				new GeneralStatusComboBox(new String[]{"OPEN", "CLOSED", "NOT APPROVED", "ALL" })
			},
			PurchasingUtil.getString("TotalAmountInPOByRefDocSearchPane.2SearchTotalAmountInPOByRelatedDoc")
		);
	}
	
	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		
		TotalAmountInPOByRelatedDocListUI ui = new TotalAmountInPOByRelatedDocListUI(){
			
			private String getRelatedDoc(){
				// Index 0 is the related-document text field.
				return (String)getValue(0);
			}
			
			private String getDateType(){
				return (String)getValue(1);
			}
			
			private Date getFromDate(){
				return (Date)getValue(2);
			}
			
			private Date getToDate(){
				return (Date)getValue(3);
			}

			private String getStatus(){
				return (String)getValue(4);
			}
			

			@Override
            protected void showDetail(final String relateDoc) {
            	PurchaseOrderItemListUI ui = new PurchaseOrderItemListUI(false, false){

    				@Override
    				protected boolean hasInfoPane() {
    					return false;
    				}

    				@Override
    				public ListUIInfoPane getInfoPane() {
    					return new TotalAmountInPOByRefDocInfoPane();
    				}
    				
    				@Override
                    public int getTotalCount() throws ServerActionException{
    					// The item calls take status, date type, dates, then related document. The
    					// totals calls take related document, dates, date type, then status. Keep
    					// each order when editing.
    					return PurchasingServerActionManager.getInstance().getPurchaseOrderItemCountByRelatedDoc("P", getStatus(), getDateType(), getFromDate(), getToDate(), relateDoc);
                    }

    				@Override
                    public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException{
    					// firstIndex and maxLength select the page. The filters are the same as in
    					// getTotalCount so paging agrees with the count.
    					return PurchasingServerActionManager.getInstance().findPurchaseOrderItemsByRelatedDoc("P", getStatus(), getDateType(), getFromDate(), getToDate(), relateDoc, firstIndex, maxLength);
                    }
    				
    				@Override
                    public Object getInfoPaneData() throws ServerActionException {
          				// Totals for the same filters and related document, requested separately
          				// from the item rows.
          				return PurchasingServerActionManager.getInstance().getPurchaseOrderTotalResultByRelatedDoc("P", getStatus(), getDateType(), getFromDate(), getToDate(), relateDoc);
                    }

    				@Override
                    public String getHeaderTitle() {
    					String title = PurchasingUtil.getString("PurchaseOrderHomePageByDateSearchPane.PurchaseOrdersItems");
    					// The suffix is added only for a non-null related document. For example,
    					// "R-100" gives the items title, a space, the localized "for related doc"
    					// text, a space, then "R-100".
    					if (!ClientUtil.isNullObject(relateDoc)){
    						title += " " + PurchasingUtil.getString("TotalAmountInPOByRefDocSearchPane.ForRelatedDoc") + " " + relateDoc;
    					}
    					return title;
                    }
    				
            	};
            	// Each Detail click builds and shows a new item list.
            	ui.setVisible();
            }
			
			@Override
            public int getTotalCount() throws ServerActionException{
				// Count and page query use identical filters, so the pager's total matches the
				// rows it fetches.
				return PurchasingServerActionManager.getInstance().getTotalPOByRelatedDocCount("P", getRelatedDoc(), getFromDate(), getToDate(), getDateType(), getStatus());
            }
			
			@SuppressWarnings("unchecked")
            @Override
            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException{
				// Returns one page of TotalAmountInPOByRefDoc rows, starting at firstIndex and
				// holding at most maxLength.
				return PurchasingServerActionManager.getInstance().findTotalPOByRelatedDoc("P", getRelatedDoc(), getFromDate(), getToDate(), getDateType(), getStatus(), firstIndex, maxLength);
            }
			
			
			@Override
            public String getHeaderTitle(){
				return PurchasingUtil.getString("TotalAmountInPOByRefDocSearchPane.2SearchTotalAmountInPOByRelatedDoc");
			}
		};
		return ui;
    }
}
