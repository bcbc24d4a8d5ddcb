/*
 * Builds the home-page search result for saved "receiver without AP" records, in one of two modes
 * chosen by whether a save date was given. With no date, getSearchResultUI returns a paged list of
 * save records, and each row has hyperlink columns for detail and delete. With a date, it returns
 * the paged detail rows stored at that save time. The detail renderer opens the dated mode by
 * building a new pane with the row's save date and clicking its search button. The delete renderer
 * asks for confirmation, deletes that date's records on the server and refreshes the enclosing
 * list.
 */
package com.obriren.bb2.gui.acc.ap;

import com.obriren.bb2.common.TempReceiverWithoutAPInfo;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.NumberRenderer;
import com.obriren.bb2.gui.swing.StatusRenderer;
import com.obriren.bb2.gui.swing.TimeRenderer;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;
import com.obriren.bb2.gui.swing.renderer.CustomRenderer;
import com.obriren.bb2.gui.swing.renderer.PoRenderer;
import com.obriren.bb2.gui.swing.renderer.ReceiverRenderer;
import com.obriren.bb2.gui.swing.renderer.VendorRenderer;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

import javax.swing.JOptionPane;

import twaver.ElementAttribute;
import twaver.table.TTable;

public class APHomePageSearchTempReceiverWithoutPayableRecordPane extends HomePageBaseSearchPane{

    /**
     * Null selects the summary list of save records, and a non-null value selects the details
     * saved at that time. Only the second constructor sets it, and the anonymous list UIs read it
     * whenever they query.
     */
    Date saveDate=null;
	/**
	 * Leaves saveDate null, so a search lists every save record rather than one record's details.
	 */
	public APHomePageSearchTempReceiverWithoutPayableRecordPane() {
        super(AccountingUtil.getString("APHomePageSearchTempReceiverWithoutPayableRecordPane.2Search"));
	}
	
	/**
	 * The detail renderer calls this with the clicked row's save date to open that record's
	 * details.
	 */
	public APHomePageSearchTempReceiverWithoutPayableRecordPane(Date saveDate){
		super(AccountingUtil.getString("APHomePageSearchTempReceiverWithoutPayableRecordPane.2Search"));
		this.saveDate = saveDate;
	}

    /**
     * Picks the list UI by saveDate. Each variant pairs a count query with a query by startIndex
     * and length, and both queries go through the same server manager so the list can page through
     * the results.
     */
    public ClientUI getSearchResultUI() throws ServerActionException {
    	if (saveDate==null){
	    	TempReceiverWithoutAPListUI ui = new TempReceiverWithoutAPListUI() {
	    		public int getTotalCount() throws ServerActionException {
	                return AccountingServerActionManager.getInstance().getReceiverWithoutAPSaveRecordsCount();
	    		}
	
	    		public Collection queryFromServer(int startIndex, int length) throws ServerActionException {
	                return AccountingServerActionManager.getInstance().findReceiverWithoutAPSaveRecords(startIndex, length);
	    		}
	
	    		// Columns of the summary table show the save time, the stored search criteria
	    		// (date range, id, buyer, currency) and two action links.
	    		protected TTable createTable() {
					HyperElementTable table = new HyperElementTable();
					ArrayList<ElementAttribute> list = new ArrayList<ElementAttribute>();
					
				    list.add(HyperElementTable.createClientProperty(prefix+"dateSave", AccountingUtil.getString("TempReceiverWithoutAPInfoListUI.DateSave"), false,new TimeRenderer()));
				    list.add(HyperElementTable.createClientProperty(prefix+"searchDateFrom", AccountingUtil.getString("TempReceiverWithoutAPInfoListUI.SearchDateFrom"), false,new DateRenderer()));
				    list.add(HyperElementTable.createClientProperty(prefix+"searchDateTo", AccountingUtil.getString("TempReceiverWithoutAPInfoListUI.SearchDateTo"), false,new DateRenderer()));
				    list.add(HyperElementTable.createClientProperty(prefix+"searchId", AccountingUtil.getString("TempReceiverWithoutAPInfoListUI.SearchId"), false));
				    list.add(HyperElementTable.createClientProperty(prefix+"searchBuyer", AccountingUtil.getString("TempReceiverWithoutAPInfoListUI.SearchBuyer"), false));
				    list.add(HyperElementTable.createClientProperty(prefix+"searchCurrency", AccountingUtil.getString("TempReceiverWithoutAPInfoListUI.SearchCurrency"), false));
				    // This hyperlink column sends clicks to
				    // ReceiverWithoutAPSaveRecordDetailRenderer. Its key joins prefix, "text:" and
				    // the localized label, where the other columns use a property name.
				    list.add(HyperElementTable.createClientProperty(
						                            prefix + "text:"+AccountingUtil.getString("ARInvoiceItemBYPartAndDateListUI.Detail"),
						                            AccountingUtil.getString("ARInvoiceItemBYPartAndDateListUI.Detail"), 
						                            false, 
						                            new ReceiverWithoutAPSaveRecordDetailRenderer(), 
						                            false,
						                            true
						                 ));
				    // This delete link column is built the same way as the detail column, but its
				    // clicks go to ReceiverWithoutAPSaveRecordDeleteRenderer.
				    list.add(HyperElementTable.createClientProperty(
				                            prefix + "text:"+AccountingUtil.getString("ARInvoiceItemBYPartAndDateListUI.Delete"),
				                            AccountingUtil.getString("ARInvoiceItemBYPartAndDateListUI.Delete"), 
				                            false, 
				                            new ReceiverWithoutAPSaveRecordDeleteRenderer(), 
				                            false,
				                            true
					                 ));    
				    table.registerElementClassAttributes(list);
					table.initExtendColumn();
					return table;
	    		};
	    		
	    		public String getHeaderTitle(){
	    			return AccountingUtil.getString("APHomePageSearchTempReceiverWithoutPayableRecordPane.2Search");
	    		}
	    	};
	        return ui;
    	}else{
    		TempReceiverWithoutAPListUI ui = new TempReceiverWithoutAPListUI() {
	    		public int getTotalCount() throws ServerActionException {
	                // The anonymous class reads the outer saveDate, so its count and page queries
	                // are both limited to the date this pane was built with.
	                return AccountingServerActionManager.getInstance().getReceiverWithoutAPSaveRecordDetailsCount(saveDate);
	    		}
	    
	    		public Collection queryFromServer(int startIndex, int length) throws ServerActionException {
	                return AccountingServerActionManager.getInstance().findReceiverWithoutAPSaveRecordDetails(saveDate,startIndex, length);
	    		}
	    
	    		// Columns of the detail table describe each receiver: receiver, PO, vendor,
	    		// amounts, currency, receipt date, receiver person and status.
	    		protected TTable createTable() {
					HyperElementTable table = new HyperElementTable();
					ArrayList<ElementAttribute> list = new ArrayList<ElementAttribute>();
					
		            list.add(HyperElementTable.createClientProperty(prefix+"receiverNumber",AccountingUtil.getString("Generailedger.Receiver"),false,new ReceiverRenderer()));
		            list.add(HyperElementTable.createClientProperty(prefix+"purchaseOrderNumber",AccountingUtil.getString("ReceiverInfoVO.PO"),false,new PoRenderer()));
		            list.add(HyperElementTable.createClientProperty(prefix+"vendorId",AccountingUtil.getString("ReceiverInfoVO.Vendor"),false,new VendorRenderer()));
		            list.add(HyperElementTable.createClientProperty(prefix+"vendorName",AccountingUtil.getString("ReceiverInfoVO.VendorName"),false));
		            list.add(HyperElementTable.createClientProperty(prefix+"subTotal",AccountingUtil.getString("ReceiverInfoVO.ApNet"),false,new NumberRenderer()));
		            list.add(HyperElementTable.createClientProperty(prefix+"grantTotal",AccountingUtil.getString("ReceiverInfoVO.apTotal"),false));
		            list.add(HyperElementTable.createClientProperty(prefix+"currency",AccountingUtil.getString("ReceiverInfoVO.currency"),false));
		            list.add(HyperElementTable.createClientProperty(prefix+"dateReceived",AccountingUtil.getString("ReceiverInfoVO.DateReceived"),false,new DateRenderer()));
		            list.add(HyperElementTable.createClientProperty(prefix+"receivedBy",AccountingUtil.getString("ReceiverInfoVO.ReceivedBy"),false));
					list.add(HyperElementTable.createClientProperty(prefix+"status",AccountingUtil.getString("ReceiverInfoVO.Status"),false,new StatusRenderer()));
		            table.registerElementClassAttributes(list);
					table.initExtendColumn();
					return table;
	    		};
	    		
	    		public String getHeaderTitle(){
	    			// The header includes the save time formatted as local time, so the user can
	    			// tell which saved record is open.
	    			return AccountingUtil.getString("APHomePageSearchTempReceiverWithoutPayableRecordPane.HistoryRecord",ClientUtil.getTimeLocalString(saveDate));
	    		}
	    	};
	        return ui;
    	}
    }
    
    /**
     * Handles clicks on the detail link by opening a new dated search for the clicked save record.
     */
    public static class ReceiverWithoutAPSaveRecordDetailRenderer extends CenteredHyperRenderer implements CustomRenderer
    {
		public void actionPerformed(Component parent, Object hyperLinkBoxValue){
			if (hyperLinkBoxValue instanceof TempReceiverWithoutAPInfo){
				TempReceiverWithoutAPInfo info = (TempReceiverWithoutAPInfo)hyperLinkBoxValue;
				// A row without a save date has nothing to open, so the click is ignored.
				if (info.getDateSave()==null) return;
				// Builds a new java.util.Date from the same millisecond value, so the pane holds
				// its own Date object.
				APHomePageSearchTempReceiverWithoutPayableRecordPane pane = new APHomePageSearchTempReceiverWithoutPayableRecordPane(new java.util.Date(info.getDateSave().getTime()));
				// Clicks the new pane's search button in code. Because that pane's saveDate is
				// set, its result is the detail list.
				pane.getSearchButton().doClick();
			}
		}
    }
    
    
    /**
     * Handles clicks on the delete link, removing every record stored under the row's save date.
     */
    public static class ReceiverWithoutAPSaveRecordDeleteRenderer extends CenteredHyperRenderer implements CustomRenderer
    {
		public void actionPerformed(Component parent, Object hyperLinkBoxValue) {
			try{
				// Clicks whose value is not a TempReceiverWithoutAPInfo, or has no save date,
				// return without asking or deleting.
				if (!(hyperLinkBoxValue instanceof TempReceiverWithoutAPInfo)) return;
				TempReceiverWithoutAPInfo info = (TempReceiverWithoutAPInfo)hyperLinkBoxValue;
				if (info.getDateSave()==null) return;
				// Nothing is deleted unless the user answers Yes. No, or closing the dialog,
				// leaves the data alone.
				int option = CommonUI.showWarningConfirm(parent, GeneralUtil.getString("PartUIDocumentPane.DeleteConfirm"), JOptionPane.YES_NO_OPTION);
		        if(option == JOptionPane.YES_OPTION){
					AccountingServerActionManager.getInstance().deleteReceiverWithoutAPSaveRecords(new java.util.Date(info.getDateSave().getTime()));
					// Finds the list UI that contains the clicked component. When there is none,
					// the server deletion still happens but no view is refreshed.
					AbstractListUI listUI= ClientUtil.getListUIForComponent(parent);
					if(listUI != null)
						listUI.refresh();
		        }
			}catch(Exception e){
				// Any exception from the confirmation, the deletion or the refresh is shown to the
				// user instead of leaving the click handler.
				ClientUtil.showException(e);
			}
		}
    }
}
