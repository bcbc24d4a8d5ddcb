package com.obriren.bb2.gui.base;

import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.obriren.bb2.gui.conf.ConfigurationBuilder;
import com.obriren.bb2.gui.eng.part.PartVendorTable;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.PrintJobSwingWorker;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.ControlledDecimalRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.NumberCenteredHyperRenderer;
import com.obriren.bb2.gui.swing.NumberRenderer;
import com.obriren.bb2.gui.swing.NumberWithoutTailZeroRenderer;
import com.obriren.bb2.gui.swing.NumberwithTwoRenderer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.TableCellRenderer;

import jxl.write.Label;
import jxl.write.WritableCell;
import jxl.write.WritableSheet;

import twaver.ElementAttribute;
import twaver.table.TTable;
import twaver.table.TTableColumn;

/**
 * The implementation of ListUIInfoPane, show the total data list.
 * 
 *
 */
public abstract class DefaultListUITotalInfoPane extends JPanel implements ListUIInfoPane {
	
	 private AbstractListUI listUI = null;
	 
	 private TTable parentTable = null;
	 
	 private TotalPane topPane = null; //the pane in the top of the table
	 
	 private TotalPane bottomPane = null; //the pane in the bottom of the table
	 
	public String getLayoutLocation() {
		return null;
	}
	
	/**
	 * Both panes are placed in the scroll pane at construction, so the totals show until setData
	 * or clear removes them.
	 */
	public DefaultListUITotalInfoPane(AbstractListUI listUI) {
		this.listUI = listUI;
		//keep link with the table
		parentTable = listUI.getTable();
		
		topPane = new TotalPane(listUI);
		bottomPane = new TotalPane(listUI);
		
		listUI.getScrollPane().add(topPane, BorderLayout.NORTH);
		listUI.getScrollPane().add(bottomPane, BorderLayout.SOUTH);
	}
	
	public void setData(Object data) throws Exception {
		// Null or an empty collection removes both panes instead of showing an empty totals row.
		if (data == null || ((data instanceof Collection) && ((Collection)data).isEmpty())) {
			listUI.getScrollPane().remove(topPane);
			listUI.getScrollPane().remove(bottomPane);
		} else {
			// Old rows are cleared first so repeated calls do not stack totals from earlier data.
			topPane.table.getDataBox().clear();
			bottomPane.table.getDataBox().clear();
			
			listUI.getScrollPane().add(topPane, BorderLayout.NORTH);
			listUI.getScrollPane().add(bottomPane, BorderLayout.SOUTH);
			setVO(data, topPane.table);
			setVO(data, bottomPane.table);
			
			//the colum width must be same with table in listUI
			for (int i = 0; i < parentTable.getColumnCount(); i++) {
				TTableColumn colomn = parentTable.getColumnByIndex(i);
				colomn.setMinPackWidth(topPane.table.widestCellInColumn(colomn));
			}
		}
	}
	
	/**
	 * fill the pdf table with the total content of this pane
	 */
	public int printTotalPdf(PdfPTable pdfPTable, Object total, PrintJobSwingWorker worker)throws Exception {
		// Only the top pane is exported; the bottom pane holds the same data.
		HyperElementTable table = topPane.table;
		if (table == null) {
			return 0;
		}
		int rowCount = table.getRowCount();
		int colCount = table.getColumnCount();
		for (int i = 0; i < rowCount; i++) {
			for (int j = 0; j < colCount; j++) {
				// k is the colspan of the cell being added; it grows while the following cells are
				// empty.
				int k = 1;
	        	Object obj = table.getValueAt(i, j);
	        	String str = obj == null ? "" : obj.toString();
		        Phrase phrase = TemplateGenerator.getPhraseFromText(str,PrintConstant.VALUE_FONT_8);
        		PdfPCell cell = new PdfPCell(phrase); 
        		cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
        		//an empty cell spans over the following empty cells
        		if ("".equals(str) && (j < colCount - 1)) {
        			// The run stops before the last column, so the final cell is always added on
        			// its own. Example: values "", "", "", 12 give one cell spanning three
        			// columns, then 12.
        			while ((table.getValueAt(i, j + k) == null || "".equals(table.getValueAt(i, j + k).toString())) && (j + k != colCount - 1)) {
        				k++;
        			}
        		}
        		cell.setColspan(k);
        		// Skips the columns the widened cell already covers.
        		j = j + k - 1;
        		pdfPTable.addCell(cell);
			}
		}
		return rowCount;
	}
	
	/**
	 * fill the xls table with the total content in this pane and pay attention to the current row of the xls table
	 */
	public int printTotalXLS(int currentRow, WritableSheet sheet, Object infoPaneData, PrintJobSwingWorker worker)throws Exception {
		HyperElementTable table = topPane.table;
		if (table == null) {
			return currentRow;
		}
		int rowCount = table.getRowCount();
		int colCount = table.getColumnCount();
		for (int i = 0; i < rowCount; i++) {
			for (int j = 0; j < colCount; j++) {
	        	Object obj = table.getValueAt(i, j);
	        	// Empty cells are not written, so a blank total leaves the sheet cell untouched.
	        	if (obj != null && !"".equals(obj.toString())) {
		        	String str = obj.toString();
	        		WritableCell label = new Label(j, currentRow, str);
	        		sheet.addCell(label);
	        	}
			}
			// One sheet row per table row, even when the whole row is empty; the returned value is
			// the next free row.
			currentRow++;
		}
		return currentRow;
	}
	
	/**
	 * Scroll pane holding one totals table, shown above or below the main list table.
	 */
	private class TotalPane extends JScrollPane {
		HyperElementTable table = null;
		public TotalPane(AbstractListUI listUI) {
			super();
			
			table = createTable();
			
			if (table == null) {
				// Used when createTable returns null.
				ArrayList<ElementAttribute> atts = getAttribute();
				//if no att, will use default
				if (atts == null) {
					if (listUI.getConfFileName() != null) {
						atts = ConfigurationBuilder.getElementTableAttribute(null, listUI.getConfFileName());
					} else {
						atts = ConfigurationBuilder.getElementTableAttribute(null, listUI.getVOClass());
					}
				}
				table = new HyperElementTable();
				table.registerElementClassAttributes(BB2Node.class, atts);
				table.initExtendColumn();
			}
			
			//share the column model with the parent table
			table.setColumnModel(parentTable.getColumnModel());
			
			//invisable the table header of this panel
			table.setTableHeader(null);
					    
			// Scroll bars stay hidden; horizontal scrolling follows the main table's bar through
			// the listener below.
			setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
			setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			getViewport().add(table);
			
			listUI.getScroll().getHorizontalScrollBar().addAdjustmentListener(new AdjustmentListener() {
				public void adjustmentValueChanged(AdjustmentEvent e) {
					TotalPane.this.getHorizontalScrollBar().setValue(e.getValue());
				}			
			});
		}
		
		/**
		 * 设置高度
		 */
		public Dimension getPreferredSize() {
			Dimension size = super.getPreferredSize();
			// Height fits all rows exactly, plus 2 pixels; with 20-pixel rows and 1 row that is
			// 22.
			size.height  = table.getRowHeight() * table.getRowCount()+2;
			return size;
		}
	}

	/**
	 * Override this to show the total VO in table
	 */
	protected abstract void setVO(Object data, HyperElementTable table);
	
	/** The column in this table that have String or Number type, but you don't want them to be renderde :) */
	protected ArrayList<Integer> getNoNeedRendererColumns() {
		return null;
	}
	
	protected HyperElementTable createTable() {
		HyperElementTable table = new HyperElementTable() {
			
        	  @Override
        	  public void paintComponent(Graphics g)
        	  {
        	    // Both flags are reset before every paint.
        	    invalidateRows = false;
        	    invalidateColumns = false;
        	    super.paintComponent(g);
        	  }
        	
				@Override
				public Component prepareRenderer(TableCellRenderer renderer, int row, int col) {
					Component render = super.prepareRenderer(renderer, row, col);
					Object obj = this.getValueAt(row, col);
					// Date values are cleared in the model, so totals never show dates.
					if(obj instanceof Date) {
	        			this.setValueAt(null, row, col);
	        		} 
 					if (obj != null && 
							!"".equals(obj.toString().trim()) &&
							(obj instanceof String || obj instanceof Number) 	&&
 							(render.getBackground().equals(Color.WHITE) || render.getBackground().equals(new Color(238, 238, 238)))) {					
 						render.setBackground(Color.green);
 					} 
	        
					return render;
				}
				@Override
				public TableCellRenderer getCellRenderer(int row, int column) {
					ArrayList<Integer> list = getNoNeedRendererColumns();
					//when no column need, return the parent renderer
					if (list == null || list.isEmpty() || list.indexOf(Integer.valueOf(column)) == -1) {
						TableCellRenderer oldRenderer = super.getCellRenderer(row, column);
						//some table will add some special renderer, so just add the default rendering only to number columns
						if ((oldRenderer instanceof NumberRenderer) || (oldRenderer instanceof NumberwithTwoRenderer)) {
							return new NumberwithTwoRenderer();
						} else if ((oldRenderer instanceof NumberWithoutTailZeroRenderer) || (oldRenderer instanceof PartVendorTable.NumberWithOneRenderer)){
							return oldRenderer;
						} else if ((oldRenderer instanceof NumberCenteredHyperRenderer) || (oldRenderer instanceof ControlledDecimalRenderer)){
							return new NumberwithTwoRenderer();
						} else {
							return oldRenderer;
						}
					}
					return new CenteredRenderer();
				}
			};
    	ArrayList<ElementAttribute> atts = getAttribute();
		//if no att, will use default
		if (atts == null) {
			if (listUI.getConfFileName() != null) {
				atts = ConfigurationBuilder.getElementTableAttribute(new ArrayList<ElementAttribute>(), listUI.getConfFileName());
			} else {
  		    	if (listUI.getVOClass() == null) {
  		    		// With neither a configuration file nor a VO class, the list's clone table is
  		    		// used and the custom rendering above is not applied.
  		    		return (HyperElementTable) listUI.getCloneTable();
  		    	} else {
  		    		atts = ConfigurationBuilder.getElementTableAttribute(new ArrayList<ElementAttribute>(), listUI.getVOClass());
  		    	}
			}
		}
		table.registerElementClassAttributes(BB2Node.class, atts);
		table.initExtendColumn();
		return table;
		
	}
	
	/**
	 * This default implementation gets null, you can overide this method to return the ShowAttribute and EditAttribute.
	 */
	protected  ArrayList<ElementAttribute> getAttribute() {
		return null;
	}
	
	public void clear() {
		listUI.getScrollPane().remove(topPane);
		listUI.getScrollPane().remove(bottomPane);
	}
	
	public static String getTotalString() {
        return GeneralUtil.getString("DefaultListUITotalInfoPane.Total");
    }
}
