/*
 * Search form with four inputs for purchase-order totals per project: project, from date (first
 * day of the month), to date and status. getSearchResultUI returns an anonymous
 * TotalAmountInPOByProjectListUI. Its count and page queries send "P", the inputs and the fixed
 * date type "PO DATE" to PurchasingServerActionManager. showDetail opens a PurchaseOrderItemListUI
 * filtered by the clicked project and the same dates and status. Unlike the related-document
 * search, this item list gets no info-pane overrides.
 */
package com.obriren.bb2.gui.pur.po;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.ProjectComboBox;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.GeneralStatusComboBox;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;
import java.util.Date;

import javax.swing.JComponent;

public class TotalAmountInPOForProjectSearchPane extends HomePageMultiRowSearchPane {

	public TotalAmountInPOForProjectSearchPane() {
		// There is no date-type input, so the indices differ from the related-document pane: 0
		// project, 1 from, 2 to, 3 status.
		super(new String[]{PurchasingUtil.getString("TotalAmountInPOByRefDocSearchPane.Project"), 
				PurchasingUtil.getString("TotalAmountInPOByRefDocSearchPane.FromDate"), 
				PurchasingUtil.getString("TotalAmountInPOByRefDocSearchPane.ToDate"), 
				PurchasingUtil.getString("TotalAmountInPOByRefDocSearchPane.Status")
			}, 
			new JComponent[]{new ProjectComboBox(), 
				new JDatePicker(ClientUtil.getMonthFirstDay()),
				new JDatePicker(),
				new GeneralStatusComboBox(new String[]{"OPEN", "CLOSED", "NOT APPROVED", "ALL" })
			},
			PurchasingUtil.getString("TotalAmountInPOByRefDocSearchPane.2SearchTotalAmountInPOByProject")
		);
	}
	
	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		
		TotalAmountInPOByProjectListUI ui = new TotalAmountInPOByProjectListUI(){
			
			private String getProject(){
				return (String)getValue(0);
			}
			
			private String getDateType(){
				// Fixed because the form has no date-type selector; the filter is always by PO
				// date.
				return "PO DATE";
			}
			
			private Date getFromDate(){
				// Index 1 is the first date picker, not index 2 as in the related-document pane.
				return (Date)getValue(1);
			}
			
			private Date getToDate(){
				return (Date)getValue(2);
			}

			private String getStatus(){
				return (String)getValue(3);
			}
			
			@Override
            protected void showDetail(final String project) {
            	PurchaseOrderItemListUI ui = new PurchaseOrderItemListUI(false, false){
    				
    				@Override
                    public int getTotalCount() throws ServerActionException{
    					// The literal "PO DATE" equals getDateType, so totals and their item
    					// details filter on the same date.
    					return PurchasingServerActionManager.getInstance().getPurchaseOrderItemCountByProject("P", getStatus(), "PO DATE", getFromDate(), getToDate(), project);
                    }

    				@Override
                    public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException{
    					// Same filters as the item count, plus firstIndex and maxLength for the
    					// page window.
    					return PurchasingServerActionManager.getInstance().findPurchaseOrderItemsByProject("P", getStatus(), "PO DATE", getFromDate(), getToDate(), project, firstIndex, maxLength);
                    }
    				
    				@Override
                    public String getHeaderTitle() {
    					String title = PurchasingUtil.getString("PurchaseOrderHomePageByDateSearchPane.PurchaseOrdersItems");
    					// The project suffix is added only when the clicked project is not null
    					// per ClientUtil.isNullObject.
    					if (!ClientUtil.isNullObject(project)){
    						title += " " + PurchasingUtil.getString("TotalAmountInPOForProjectSearchPane.ForProject") + " " + project;
    					}
    					return title;
                    }
    				
            	};
            	ui.setVisible();
            }
			
			@Override
            public int getTotalCount() throws ServerActionException{
				// Totals count and page query send identical filters in the same argument order,
				// so paging is consistent.
				return PurchasingServerActionManager.getInstance().getTotalPOByProjectCount("P", getProject(), getFromDate(), getToDate(), getDateType(), getStatus());
            }
			
			@SuppressWarnings("unchecked")
            @Override
            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException{
				return PurchasingServerActionManager.getInstance().findTotalPOByProject("P", getProject(), getFromDate(), getToDate(), getDateType(), getStatus(), firstIndex, maxLength);
            }
			
			
			@Override
            public String getHeaderTitle(){
				return PurchasingUtil.getString("TotalAmountInPOByRefDocSearchPane.2SearchTotalAmountInPOByProject");
			}
		};
		return ui;
    }
}
