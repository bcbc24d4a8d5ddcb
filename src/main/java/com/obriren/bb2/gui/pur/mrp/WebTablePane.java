/*
 * Lays out an MRPUITable's rows in a panel and splits them in two when the table's MRP has a
 * before-date. Rows delivered after that date go to a second table of the same class below a red
 * separator, and the rest stay in the given table. The lower table shares the upper one's header
 * and column model, and a listener copies the upper table's sort order onto it.
 */
package com.obriren.bb2.gui.pur.mrp;

import com.obriren.bb2.gui.base.ReflectUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JSeparator;

import twaver.table.TTableAdapter;
import twaver.table.TTableColumn;
import twaver.table.TTableModelEvent;

public class WebTablePane extends JPanel {

	public WebTablePane(final MRPUITable table, Collection data) {
		super(new BorderLayout());
		
		List<Object> topData = new ArrayList<Object>();
		List<Object> bottomData = new ArrayList<Object>();
		// With no MRP or no before-date, both lists stay empty, so the single-table branch below
		// shows all the data.
		if(table.getMrp() != null && table.getMrp().getBeforeDate() != null){
			for(Object o : data){
				Date diliveryDate = null;
				try {
					diliveryDate = (Date) ReflectUtil.getObjectBeanValue(o, "deliveryDate");
				} catch (Exception e) {
					e.printStackTrace(); 
				} 
				// A null delivery date, including one that could not be read, keeps the row in the
				// upper table. A date equal to the before-date also stays up, since after() is
				// strict.
				if(diliveryDate != null && diliveryDate.after(table.getMrp().getBeforeDate())){
					bottomData.add(o);
				} else {
					topData.add(o);
				}
			}
		}
		
		if(bottomData.isEmpty()){
			table.installTableData(data);

			add(table.getTableHeader(), BorderLayout.NORTH);
			add(table);	
		} else {
			try {
			// The lower table is created by reflection, so MRPUITable subclasses used here need an
			// accessible no-argument constructor.
			final MRPUITable tableBelow = table.getClass().newInstance();	
			tableBelow.setMrp(table.getMrp());	
			tableBelow.setTableHeader(table.getTableHeader());
			tableBelow.setColumnModel(table.getColumnModel());
			// keep the lower table sorted like the upper one
			table.addTableListener(new TTableAdapter() {
				public void tableDataChanged(TTableModelEvent event) {
					if(event.getType() == 6){

						for (Iterator iter = table.getTableModel().getSortColumnList().iterator(); iter.hasNext();) {
							TTableColumn column = (TTableColumn) iter.next();
							// The third argument is true for every sort column except the last.
							tableBelow.getTableModel().sortColumn(column.getName(), column.getSortMode(), iter.hasNext());
						}					
					}
				}
			});
			table.installTableData(topData);
			tableBelow.installTableData(bottomData);
			
			add(table.getTableHeader(), BorderLayout.NORTH);
			add(table);		
			
			JPanel bottomPane = new JPanel(new BorderLayout());
			JSeparator sep = new JSeparator();
			sep.setForeground(Color.red);
			bottomPane.add(sep, BorderLayout.NORTH);
			bottomPane.add(tableBelow);
			
			add(bottomPane, BorderLayout.SOUTH);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
