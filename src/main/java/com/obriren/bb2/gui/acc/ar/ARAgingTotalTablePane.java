/*
 * Shows total rows above and below the aging list by placing two header-less tables in the list's
 * scroll pane. Both tables share the list table's column model, so their columns line up with the
 * list's. setData takes a collection of AccountAgingTotalResult and turns each item into a
 * CustomerStatementTotalResult row labelled TOTAL. It then widens the shared columns so the totals
 * fit. Null, a non-collection or an empty collection removes both panes.
 */
package com.obriren.bb2.gui.acc.ar;

import com.obriren.bb2.common.AccountAgingTotalResult;
import com.obriren.bb2.common.CustomerStatementTotalResult;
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

public class ARAgingTotalTablePane extends JPanel implements ListUIInfoPane
{
	private HyperElementTable parentTable;
	private ARAgingTotalPane topPane;
	private ARAgingTotalPane bottomPane;
	private ARAgingListUI listUI;

	public ARAgingTotalTablePane( ARAgingListUI listUI )
	{
		this.listUI = listUI;
		// The list's table must be a HyperElementTable, or this cast throws ClassCastException.
		this.parentTable = ( HyperElementTable )listUI.getTable();
		topPane = new ARAgingTotalPane( listUI );
		bottomPane = new ARAgingTotalPane( listUI );
		// The panes are added at construction, so they show, empty, before the first setData call.
		listUI.getScrollPane().add( topPane, BorderLayout.NORTH );
		listUI.getScrollPane().add( bottomPane, BorderLayout.SOUTH );
	}

	public void setData( Object VO )
	{
		// Anything but a non-empty collection hides the total rows
		if( !( VO instanceof Collection ) || ((( Collection )VO).size() == 0 )) VO = null;
		
		if( VO == null )
		{
			listUI.getScrollPane().remove( topPane );
			listUI.getScrollPane().remove( bottomPane );
		}
		else
		{
			// Re-adding restores the panes after an earlier empty call removed them.
			listUI.getScrollPane().add( topPane, BorderLayout.NORTH );
			listUI.getScrollPane().add( bottomPane, BorderLayout.SOUTH );
			
			Collection items = ( Collection )VO;
			// Both panes get the same items, so the top and bottom rows show identical totals.
			topPane.setVO( items );
			bottomPane.setVO( items );
		}
	}

	public String getLayoutLocation()
	{
		return null;
	}

	/**
	 * Scroll pane with both scroll bars disabled whose height fits exactly its rows, so the totals
	 * never scroll on their own.
	 */
	private class ARAgingTotalPane extends JScrollPane
	{
		private HyperElementTable table;
		
		public ARAgingTotalPane( ARAgingListUI listUI )
		{
			table = new HyperElementTable()
			{
				private CenteredRenderer renderer = new CenteredRenderer();
	
				@Override
				public void paintComponent( Graphics g )
				{
					// Clears the row and column invalidation flags before each paint, so the table
					// does not pack its rows and columns again and keeps its current layout.
					invalidateRows = false;
					invalidateColumns = false;
					super.paintComponent( g );
				}
	
				@Override
				public Component prepareRenderer( TableCellRenderer renderer, int row, int col )
				{
					Component render = super.prepareRenderer( renderer, row, col );
					
					// Every column except 0, 1, 2, 3 and 11 gets a green background; for example
					// column 5 is green and column 3 is not.
					if( !(( col == 0 ) || ( col == 1 ) || ( col == 2 ) || (col == 3)|| ( col == 11 )))
					{
						render.setBackground( Color.green );
					}

					return render;
				}
	
				@Override
				public Object getValueAt( int row, int column )
				{
					// Columns 3 and 11 are always shown blank, whatever the row object holds.
					if( ( column == 11 ) || (column == 3) )
					{
						return "";
					}

					return super.getValueAt( row, column );
				}

				@Override
				public TableCellRenderer getCellRenderer( int row, int column )
				{
					// Columns 0, 3 and 11 use the centered renderer; all others use the table's
					// default renderer.
					if( ( column == 0 ) || ( column == 3 ) || ( column == 11 ) )
					{
						return renderer;
					}
					
					return super.getCellRenderer( row, column );
				}
			};

			table.registerElementClassAttributes( BB2Node.class, ARAgingListUI.initARAgingTableAttributes( true ));
			// Because the column model is shared, resizing or moving a list column moves the
			// matching total column too.
			table.setColumnModel( ARAgingTotalTablePane.this.parentTable.getColumnModel() );
			// No header is shown, since the list above already shows one.
			table.setTableHeader( null );

			setVerticalScrollBarPolicy( JScrollPane.VERTICAL_SCROLLBAR_NEVER );
			setHorizontalScrollBarPolicy( JScrollPane.HORIZONTAL_SCROLLBAR_NEVER );
			getViewport().add( table );
		}

		public void setVO( Collection items )
		{
			TTableColumn colomn;

			// Clearing first means repeated calls replace the rows instead of adding to them, and
			// an empty collection leaves an empty table.
			table.getDataBox().clear();

			if( items == null || items.isEmpty() ) return;

			Iterator it = items.iterator();
			while( it.hasNext() )
			{
				// Each item must be an AccountAgingTotalResult, or this cast throws
				// ClassCastException.
				AccountAgingTotalResult item = ( AccountAgingTotalResult )it.next();
				CustomerStatementTotalResult vo = new CustomerStatementTotalResult();
				// Every item becomes one row, so three currency results give three TOTAL rows.
				vo.setCustomerId( "TOTAL" );
				vo.setCurrency( item.getCurrency() );
				vo.setTotalBalance( item.getTotalDue() );
				vo.setCurrent( item.getCurrent() );
				vo.setDue1To30Total( item.getD01_30() );
				vo.setDue31To60Total( item.getD31_60() );
				vo.setDue61To90Total( item.getD61_90() );
				vo.setDue91Total( item.getD90_plus() );
				table.addElement( vo );
			}

			// The minimum pack width is set on the list's own columns, so packing the list leaves
			// room for the widest total cell. A missing column name would make getColumnByName's
			// result null here.
			colomn = ARAgingTotalTablePane.this.parentTable.getColumnByName( "bb2.customerId" );
			colomn.setMinPackWidth( table.widestCellInColumn( colomn ));
			colomn = ARAgingTotalTablePane.this.parentTable.getColumnByName( "bb2.totalBalance" );
			colomn.setMinPackWidth( table.widestCellInColumn( colomn ));
			colomn = ARAgingTotalTablePane.this.parentTable.getColumnByName( "bb2.current" );
			colomn.setMinPackWidth( table.widestCellInColumn( colomn ));
			colomn = ARAgingTotalTablePane.this.parentTable.getColumnByName( "bb2.due1To30Total" );
			colomn.setMinPackWidth( table.widestCellInColumn( colomn ));
			colomn = ARAgingTotalTablePane.this.parentTable.getColumnByName( "bb2.due31To60Total" );
			colomn.setMinPackWidth( table.widestCellInColumn( colomn ));
			colomn = ARAgingTotalTablePane.this.parentTable.getColumnByName( "bb2.due61To90Total" );
			colomn.setMinPackWidth( table.widestCellInColumn( colomn ));
			colomn = ARAgingTotalTablePane.this.parentTable.getColumnByName( "bb2.due91Total" );
			colomn.setMinPackWidth( table.widestCellInColumn( colomn ));
		}

		@Override
		public Dimension getPreferredSize()
		{
			Dimension size = super.getPreferredSize();
			// The height is row height times row count plus 2; for example, 2 rows of 18 pixels
			// give 38.
			size.height = table.getRowHeight() * table.getRowCount() + 2;

			return size;
		}
	}
}
