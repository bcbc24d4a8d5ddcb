/*
 * Lists shipper items for one part over the past year in an MRP detail tab. getTable defines a
 * shipper list whose count and row queries share the part filter and date window. It schedules the
 * list's loading on the event thread and returns its scroll pane, or null if the count is zero.
 * setUIByData centres a non-null result in the otherwise empty panel.
 */
package com.obriren.bb2.gui.pur.mrp;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.ware.shipping.ShipperItemListUI;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

public class SingleMrpUIShippersTab extends JPanel {
	JPanel shippersPane = new JPanel();
	GridLayout gridLayout1 = new GridLayout();
	BorderLayout borderLayout1 = new BorderLayout();
	BorderLayout borderLayout2 = new BorderLayout();
	JLabel jLabel1 = new JLabel();
	JLabel jLabel2 = new JLabel();
	JScrollPane shippersScroll = new JScrollPane();
	JScrollPane shippersTable = null;
	public SingleMrpUIShippersTab() {
		init();
	}
	
	public void setUIByData(JScrollPane shippersTable){
		if(shippersTable==null){
			return;
		}
		add(shippersTable,BorderLayout.CENTER);
	}
	
	private void init(){
		setLayout(new BorderLayout());
	}
	
	public JScrollPane getTable(final String partNumber , final String partTpye) throws ServerActionException{
		final Calendar cal=Calendar.getInstance();
		final Date dateTo=cal.getTime();
		// Goes back to the same calendar day one year earlier and keeps the time. A February 29
		// start becomes March 1 under the default lenient calendar.
		cal.set(cal.get(Calendar.YEAR)-1, cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
		final Date dateFrom=cal.getTime();
		final ShipperItemListUI ui=new ShipperItemListUI(){
			@Override
			public int getTotalCount() throws ServerActionException {
				return WarehouseServerActionManager.getInstance().getShipperItemListResultsCount(dateFrom, dateTo ,"","", "", partNumber, partTpye, "", "ALL","","",null);
			}
			
			@Override
			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				// The page arguments are not passed on: the request always starts at 0 and asks
				// for Integer.MAX_VALUE rows, so it returns the full window.
				return WarehouseServerActionManager.getInstance().findShipperItemListResults(dateFrom, dateTo ,"","","",partNumber, partTpye, "","ALL","","",null,0,Integer.MAX_VALUE);
			}
			@Override
			public String getHeaderTitle() {
				return null;
			}
		};
		// Loading waits until the event queue reaches it, so the pane returned below may still be
		// empty. The count check runs at once and queries the server separately.
		SwingUtilities.invokeLater(new Runnable(){
			public void run(){
				ui.initData();
			}
		});
		if(ui.getTotalCount()==0){
			return null;
		}
		return ui.getMainTableScroll();
	}
}
