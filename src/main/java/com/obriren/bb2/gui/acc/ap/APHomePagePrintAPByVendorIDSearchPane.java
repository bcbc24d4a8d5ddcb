/*
 * Builds a print-selection window of APs from four search fields: AP number, vendor ID, buyer code
 * and a status picked from OPEN, CLOSED or ALL. getSearchResultUI creates an empty
 * APHomePagePrintAPUI, starts a worker thread that runs the server query, and returns the window
 * at once. The worker hands each Swing change (waiting dialog, loading rows, disposing windows) to
 * the event thread through SwingUtilities.invokeLater. The caller therefore gets a window whose
 * rows may arrive later, or which may be disposed if nothing is found.
 */
package com.obriren.bb2.gui.acc.ap;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.GeneralStatusComboBox;
import com.obriren.bb2.gui.swing.WaitingUI;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Search pane that selects APs by AP number, vendor ID, buyer code and status
 * and opens them for printing.
 */

public class APHomePagePrintAPByVendorIDSearchPane extends HomePageMultiRowSearchPane {

	public APHomePagePrintAPByVendorIDSearchPane()
	{
		super( 
		new String[]{AccountingUtil.getString("APHomePagePrintAPByVendorIDSearchPane.AP"),
        			 AccountingUtil.getString("APHomePagePrintAPByVendorIDSearchPane.VendorID"),
        			 AccountingUtil.getString("APHomePagePrintAPByVendorIDSearchPane.BuyerCode"),
        			 AccountingUtil.getString("APHomePagePrintAPByVendorIDSearchPane.Status"),
        			 },
		new JComponent[]{new JTextField(),
						 new AddressBrowserPickPane(Constant.CVAddressType.VENDOR),
						 new JTextField(),
						 new GeneralStatusComboBox(new String[]{"OPEN","CLOSED","ALL"})
				         },
	    PurchasingUtil.getString("PurchaseOrderHomePage.2Print")
		);
	
		// The search button keeps the print label given to the constructor and shows a print icon,
		// because running this search leads to printing.
		getSearchButton().setIcon(IconStore.PRINT_ICON);
	}

    

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		ClientUtil.trimWindowTextFields(this);
		// Indices 1, 3, 5 and 7 are read as the AP number, vendor ID, buyer code and status
		// fields. Each field is taken to follow one other component in the pane, so reordering the
		// constructor arrays changes which index holds which field.
		final String apNumber = ((JTextField) getComponent(1)).getText();
		final String vendorId = ((AddressBrowserPickPane) getComponent(3)).getText();
		final String buyerCode = ((JTextField) getComponent(5)).getText();
		final String status = ((JComboBox) getComponent(7)).getSelectedItem().toString();
		
		// The window is built before the query so it can be returned right away while the worker
		// thread fills it in.
		final APHomePagePrintAPUI ui = new APHomePagePrintAPUI();
		
        // create a new thread to communicate with server
        Thread thread = new Thread(){
            @Override
            public void run(){
                // The server call blocks, so it runs on this thread rather than the event thread;
                // every UI change inside is queued with invokeLater.
                try{
                    SwingUtilities.invokeLater(new Runnable() {
	            	public void run() {
	            		WaitingUI waiting = WaitingUI.getInstance();
	            		waiting.setVisible(true);
	            		}
                    });            
                    final Collection vo = AccountingServerActionManager.getInstance().findAPs(apNumber, vendorId, buyerCode, status);
                    
                    // A null result counts as no data: the user is told, and the returned window
                    // is disposed instead of being filled.
                    if(vo==null){
                    	SwingUtilities.invokeLater(new Runnable() {
			        		public void run() {
			        		WaitingUI.getInstance().dispose();
			        		CommonUI.showNoData(ui);
			        		ui.dispose();
			        		}
			        	});
                      }
                    else{
                    	SwingUtilities.invokeLater(new Runnable() {
			                public void run() {
			            		ui.setVO(vo);
			            		// Columns are packed again after the rows are installed so their
			            		// widths fit the loaded data.
			            		ui.table.packColumns();
			            		WaitingUI.getInstance().dispose();
			            		}
			        	});
                    	}
                }catch(ServerActionException ex){
                    // On a server error the waiting dialog and the result window are disposed.
                    SwingUtilities.invokeLater(new Runnable() {
			        		public void run() {
			        		WaitingUI.getInstance().dispose();
			        		ui.dispose();
			        		}
			        	});
                    // The error is reported after the disposal is queued, so the empty result
                    // window does not stay open.
                    ClientUtil.showException(ex);
                }
            }
        };
        thread.start();
		// This packs the still-empty table; the worker repacks it once the data arrives.
		ui.table.packColumns();
		ui.setTitle(AccountingUtil.getString("APHomePagePrintAPByVendorIDSearchPane.PrintAP"));
		
		return ui;
	}	
}
