/*
 * Lists PO receiver items for one part over the past year in an MRP detail tab. getTable builds
 * the list, loads it at once on the calling thread, and returns its scroll pane, or null when the
 * server counts no rows. setUIByData then places a non-null result in the centre of the panel and
 * keeps a reference to it.
 */
package com.obriren.bb2.gui.pur.mrp;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.ware.receiving.ReceiverItemListUI;

import java.awt.BorderLayout;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class SingleMrpUIReceiversTab extends JPanel {
	JScrollPane receviersTable = null;
	public SingleMrpUIReceiversTab() {
		init();
	}
	
	public void setUIByData(JScrollPane receviersTable){
		if(receviersTable==null){
			return;
		}
		this.receviersTable=receviersTable;
		add(receviersTable,BorderLayout.CENTER);
	}
	
	private void init(){
		setLayout(new BorderLayout());
	}
	
	public JScrollPane getTable(final String partNumber , final String partTpye) throws ServerActionException{
		final Calendar cal=Calendar.getInstance();
		final Date dateTo=cal.getTime();
		// The window runs from this moment back to the same month and day a year earlier, with the
		// time of day kept.
		cal.set(cal.get(Calendar.YEAR)-1, cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
		final Date dateFrom=cal.getTime();
		final ReceiverItemListUI ui=new ReceiverItemListUI(false){
			@Override
			protected String getConfFileName() {
				return "POReceiverItemListResultbyDate.xml";
			}

			@Override
			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				// Ignores firstIndex and length and always requests every row from index 0, so the
				// whole year's receipts come back in one call.
				return WarehouseServerActionManager.getInstance().findPOReceiverItems("","","",partNumber, partTpye,"INVENTORY",dateFrom,dateTo,"ALL","","","",null,0,Integer.MAX_VALUE);
			}
			@Override
			public int getTotalCount() throws ServerActionException {
				return WarehouseServerActionManager.getInstance().getPOReceiverItemsCount("","","",partNumber, partTpye,"INVENTORY",dateFrom,dateTo,"ALL","","","",null);
			}
			@Override
			public String getHeaderTitle() {
				return null;
			}
		};
		// initData runs synchronously here, so the table is filled before the count check and the
		// return.
		ui.initData();
		if(ui.getTotalCount()==0){
			return null;
		}
		return ui.getMainTableScroll();
	}
}
