/*
 * Shows a part's AR invoice lines from the past year inside an MRP detail tab. A caller first
 * calls getTable with a part number and type. That builds an invoice list whose count, page and
 * total-money queries all share the same filter and one-year window, and it returns the list's
 * scroll pane, or null when the count is zero. The caller then passes that result to setUIByData,
 * which places it in the centre of the otherwise empty panel.
 */
package com.obriren.bb2.gui.pur.mrp;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.ar.ARInvoiceItemListUI;
import com.obriren.bb2.gui.server.AccountingServerActionManager;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

public class SingleMrpUIInvoiceTab extends JPanel {
	JPanel shippersPane = new JPanel();
	GridLayout gridLayout1 = new GridLayout();
	BorderLayout borderLayout1 = new BorderLayout();
	BorderLayout borderLayout2 = new BorderLayout();
	JLabel jLabel1 = new JLabel();
	JLabel jLabel2 = new JLabel();
	JScrollPane invoiceScroll = new JScrollPane();
	JScrollPane invoiceTable = null;
	public SingleMrpUIInvoiceTab() {
		try {
			init();
		} catch (Exception e) {
			ClientUtil.showException(e);
		}
	}
	
	/**
	 * A null table, which getTable returns when nothing matched, leaves the panel blank.
	 */
	public void setUIByData(JScrollPane invoiceTable){
		if(invoiceTable==null){
			return;
		}
		add(invoiceTable,BorderLayout.CENTER);
	}
	
	private void init(){
		setLayout(new BorderLayout());
	}
	
	public JScrollPane getTable(final String partNumber , final String partTpye) throws ServerActionException{
		final Calendar cal=Calendar.getInstance();
		final Date dateTo=cal.getTime();
		// Moves the calendar back to the same month and day one year earlier and keeps the time of
		// day. Calendar is lenient by default, so a February 29 start rolls to March 1 of the
		// previous year.
		cal.set(cal.get(Calendar.YEAR)-1, cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
		final Date dateFrom=cal.getTime();
		final ARInvoiceItemListUI ui=new ARInvoiceItemListUI(){
		    {
		      // Runs while the anonymous subclass is being built, so the embedded list appears
		      // without its quick-search bar.
		      getOperationPane().deleteQuickSearchPane();
		    }
			@Override
			public int getTotalCount() throws ServerActionException {
				return AccountingServerActionManager.getInstance().getInvoiceByDateCount(partNumber, true, partTpye, "INVENTORY", "", true, "", "ALL", "INVOICEDATE", "", "0", true, dateFrom, dateTo, null, null);
			}
			
			// Forwards the page bounds it receives, so the server returns only the requested slice
			// of rows.
			@Override
			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				return AccountingServerActionManager.getInstance().findInvoiceByDate(partNumber, true, partTpye, "INVENTORY", "", true, "", "ALL", "INVOICEDATE", "", "0", true, dateFrom, dateTo, null, null, firstIndex, length);
			}
			@Override
			public Object getInfoPaneData() throws ServerActionException {
				return AccountingServerActionManager.getInstance().findARTotalMoneyByDate("", partNumber, true, partTpye, "", true, "", "ALL", "INVOICEDATE", "", "0", true, dateFrom, dateTo, null, null);
			}

			@Override
			public String getHeaderTitle() {
				return null;
			}
		};
		try {
			// initData is queued on the event thread and runs after the current event finishes.
			// The count check below calls the server straight away on the calling thread, and the
			// returned scroll pane is filled once initData runs.
			SwingUtilities.invokeLater(new Runnable(){
				public void run(){
					ui.initData();
				}
			});
		} catch (Exception e) {
			CommonUI.showException(this,e);
		}
		if(ui.getTotalCount()==0){
			return null;
		}
		return ui.getMainTableScroll();
	}
}
