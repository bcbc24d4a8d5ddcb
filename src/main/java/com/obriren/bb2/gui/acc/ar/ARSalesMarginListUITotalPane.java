/*
 * Info pane for the sales margin list that shows the same summary rows twice, in one strip above
 * the list's table and one below it. Both strips are header-less tables that share the list
 * table's column model, so resizing or moving a list column moves the strip columns too. setData
 * adds and fills the strips when it is given a non-empty collection, and removes them otherwise.
 * Each summary row's customer id is replaced by a localised total label, and the widest cells in
 * the strips set the minimum pack widths of the list's columns.
 */
package com.obriren.bb2.gui.acc.ar;

import com.obriren.bb2.common.SalesMarginListResult;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ListUIInfoPane;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.TableCellRenderer;

import twaver.table.TTableColumn;

public class ARSalesMarginListUITotalPane  extends JPanel implements
		ListUIInfoPane{
	private HyperElementTable parentTable;
	
	private ARSalesMarginTotalPane topPane;

	private ARSalesMarginTotalPane bottomPane;
	
	private ARSalesMarginListUI listUI;
	
	public ARSalesMarginListUITotalPane(ARSalesMarginListUI listUI) {
		this.listUI = listUI;
		// The cast holds because ARSalesMarginListUI.createTable returns a HyperElementTable.
		parentTable = (HyperElementTable)listUI.getTable();
		
		topPane = new ARSalesMarginTotalPane(listUI);
		bottomPane = new ARSalesMarginTotalPane(listUI);
		// The strips are added once here, and setData adds or removes them later. Adding them
		// again does not duplicate them, because Swing detaches a component from its current
		// parent before adding it.
		listUI.getScrollPane().add(topPane, BorderLayout.NORTH);
		listUI.getScrollPane().add(bottomPane, BorderLayout.SOUTH);
	}
	
	public void setData(Object data) {
		//without a non-empty collection, remove the total panes
		if (data instanceof Collection && !((Collection)data).isEmpty()){
			listUI.getScrollPane().add(topPane, BorderLayout.NORTH);
			listUI.getScrollPane().add(bottomPane, BorderLayout.SOUTH);
			Collection items = (Collection)data;
			// Both strips receive the same collection, and setVO overwrites each item's customer
			// id, so the collection passed here must hold only summary rows and never the list's
			// own rows.
			topPane.setVO(items);
			bottomPane.setVO(items);
		}else{
			listUI.getScrollPane().remove(topPane);
			listUI.getScrollPane().remove(bottomPane);
		}
	}
	
	public String getLayoutLocation() {
		return null;
	}
	
	/**
	 * This class is a component which displays total rows for this panel's
	 * parent table. The table inside uses the same column model as the parent
	 * table, so the columns line up with the parent table.
	 */
	private class ARSalesMarginTotalPane extends JScrollPane{
		/**
		 * Remembered for getPreferredSize. An empty or null call to setVO returns before this
		 * field is assigned, so it keeps the previous collection.
		 */
		Collection items = null;
		
		private HyperElementTable table = new HyperElementTable() {

			private CenteredRenderer rendererCustomerID = new CenteredRenderer();
			private CenteredRenderer rendererDetail = new CenteredRenderer();

			@Override
			public void paintComponent(Graphics g) {
				invalidateRows = false;
				invalidateColumns = false;
				super.paintComponent(g);
			}			
			@Override
			public Component prepareRenderer(TableCellRenderer renderer, int row, int col) {
				Component render = super.prepareRenderer(renderer, row, col);
				// These are view positions in the shared column model, so after the user reorders
				// columns the green background follows the position and not the attribute.
				if (col == 4 || col == 5|| col == 6 || col == 7) {
					render.setBackground(Color.green);
				}
				return render;
			}
			
			@Override
			public Object getValueAt(int row, int column) {
				// Cells at positions 1, 3 and 8 always show an empty string, whatever the row
				// holds.
				if (column==1 || column==3 || column == 8) {
					return "";
				} else {
					return super.getValueAt(row, column);
				}
			}
			
			@Override
			public TableCellRenderer getCellRenderer(int row, int column) {
				// Column 0 holds the total label and column 8 is blank, and both are drawn centred
				// here instead of with the list's renderers.
				if (column == 0) {
					return rendererCustomerID;
				} else if (column == 8) {
					return rendererDetail;
				} else {
					return super.getCellRenderer(row, column);
				}
			}
		};
		
		public ARSalesMarginTotalPane(ARSalesMarginListUI listUI) {

			// The same attributes as the list's table are registered so that the property names
			// resolve. The list's column model is then adopted, which keeps the widths and order
			// of the two tables in step.
			table.registerElementClassAttributes(BB2Node.class, ARSalesMarginListUI
					.initARSalesMarginTableAttributes());
			
			table.setColumnModel(parentTable.getColumnModel());
			// The list's own table header already labels these columns.
			table.setTableHeader(null);
			// Scroll bars are off because getPreferredSize sizes the strip to fit its rows.
			this.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
			this.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			this
					.getViewport().add(table);
		}

		public void setVO(Collection items) {
			// The strip is cleared before the empty check, so an empty or null collection leaves
			// it empty.
			table.getDataBox().clear();
			if (items == null || items.isEmpty()) {
				return;
			}
			this.items = items;
			Iterator it = items.iterator();

			while (it.hasNext()) {
				SalesMarginListResult node = (SalesMarginListResult) it
						.next();
				// The label replaces the customer id so that column 0 reads as a total row.
				node.setCustomerId(AccountingUtil
						.getString("GLDebitCreditListTotalInfoPane.Total"));

				table.addElement(node);
			}
			//Only For pack columns
			TTableColumn colomn = parentTable.getColumnByName("bb2.customerId");
			colomn.setMinPackWidth(table.widestCellInColumn(colomn));
			colomn = parentTable.getColumnByName("bb2.totalNet");
			colomn.setMinPackWidth(table.widestCellInColumn(colomn));
			colomn = parentTable.getColumnByName("bb2.totalSales");
			colomn.setMinPackWidth(table.widestCellInColumn(colomn));		
			colomn = parentTable.getColumnByName("bb2.totalCost");
			colomn.setMinPackWidth(table.widestCellInColumn(colomn));	
			colomn = parentTable.getColumnByName("bb2.totalMargin");
			colomn.setMinPackWidth(table.widestCellInColumn(colomn));
			
		}
		
		@Override
		public Dimension getPreferredSize() {
			Dimension size = super.getPreferredSize();
			if (items != null) {
				// One pixel is added per row, so a row height of 20 with 2 items gives 20 * 2 + 2
				// = 42. Before any data arrives, the strip reserves room for two rows.
				size.height = table.getRowHeight() * items.size() + items.size();
			} else {
				size.height = table.getRowHeight() * 2 + 2;
			}
			return size;
		}
	}
}
