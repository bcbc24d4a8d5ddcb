/*
 * Abstract list of work-order issue statistics, laid out with fixed columns and one extra column
 * for each part use type fetched from the server. createTable builds the column set, greys rows
 * whose project is "Total", and registers the columns before initExtendColumn. Two nested
 * renderers handle the project cell and the use-type amounts. Each one formats its value the same
 * way for the screen, for Excel cells written with jxl and for PDF cells built with iText.
 * Subclasses supply the query methods, as the search pane does.
 */
package com.obriren.bb2.gui.ware.inventory;

import com.lowagie.text.Font;
import com.lowagie.text.pdf.PdfPCell;
import com.obriren.bb2.common.PartUseTypeVO;
import com.obriren.bb2.common.WorkOrderIssueStatisticsResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.NumberRenderer;
import com.obriren.bb2.gui.swing.NumberwithTwoRenderer;
import com.obriren.bb2.gui.swing.PrintInfoRenderer;
import com.obriren.bb2.gui.swing.renderer.BB2PartRenderer;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import java.awt.Color;
import java.awt.Component;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

import jxl.format.Alignment;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableSheet;

import twaver.Element;
import twaver.ElementAttribute;
import twaver.table.TTable;

public abstract class WorkOrderIssueStatisticsResultListUI extends AbstractListUI {

	protected Class getVOClass() {
		return WorkOrderIssueStatisticsResult.class;
	}
	protected TTable createTable() {
		// Fetched each time a table is built; null when the server call fails, which leaves only
		// the fixed columns.
		ArrayList list = (ArrayList)getAllUseType();
		HyperElementTable table = new HyperElementTable(){
			// Summary rows are shaded grey by checking the row's result object after the normal
			// renderer setup.
			public Component prepareRenderer(TableCellRenderer renderer,int row, int col) {
				Component com = super.prepareRenderer(renderer, row, col);
				Element node = getElementByRowIndex(row);
				if (node == null) {
					return com;
				}
				WorkOrderIssueStatisticsResult result = (WorkOrderIssueStatisticsResult) node.getUserObject();
				// Compares the raw project value; the localized "Total" label is applied only by
				// WorkOrderIssueProjectRenderer.
				if ("Total".equals(result.getProject())) {
					Color color = new Color(200, 200, 200);
					com.setBackground(color);
				}
				return com;
			}
		};
		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		// Fixed columns use prefixed property names. Use-type columns below use the bare use type
		// and get their values from the result's map through WorkOrderIssueRenderer.
		String prefix = "bb2.";
		attributes.add(HyperElementTable.createClientProperty(prefix + "project", WorkOrderUtil.getString("WorkOrderIssueStatisticsResultListUI.Project"), false, new WorkOrderIssueProjectRenderer()));
		attributes.add(HyperElementTable.createClientProperty(prefix + "Object:com.obriren.bb2.common.BB2Part:partNumber+partType+partFrom", WorkOrderUtil.getString("WorkOrderItemReviewCostResultListUI.PartNumber"), false, new BB2PartRenderer()));
		attributes.add(HyperElementTable.createClientProperty(prefix + "description", WorkOrderUtil.getString("WorkOrderItemReviewCostResultListUI.Description"), false, true));
		attributes.add(HyperElementTable.createClientProperty(prefix + "totalIssue", WorkOrderUtil.getString("WorkOrderIssueStatisticsResultListUI.TotalIssued"), false, new NumberRenderer()));
		if (list != null && !list.isEmpty()) {
			Iterator iter = list.iterator();
			while (iter.hasNext()) {
				PartUseTypeVO vo = (PartUseTypeVO)iter.next();
				// Each use type becomes both the property name and the header, and its renderer is
				// given as the class name, "@" and the use type. For a use type "X" that is
				// "...WorkOrderIssueRenderer@X". The fixed columns pass renderer instances
				// instead.
				attributes.add(HyperElementTable.createClientProperty(vo.getUseType(),vo.getUseType(),false,WorkOrderIssueRenderer.class.getName() + "@" + vo.getUseType()));
			}
		}
		attributes.add(HyperElementTable.createClientProperty(prefix + "materialShare", WorkOrderUtil.getString("WorkOrderIssueStatisticsResultListUI.MaterialShare"), false, new NumberwithTwoRenderer()));
		attributes.add(HyperElementTable.createClientProperty(prefix + "subTotal", WorkOrderUtil.getString("WorkOrderIssueStatisticsResultListUI.SubTotal"), false, new NumberwithTwoRenderer()));
		table.registerElementClassAttributes(attributes);
		// Called after the attributes are registered, so it runs once the full column set,
		// use-type columns included, is in place.
		table.initExtendColumn();
		return table;
	}

	/**
	 * Shows the ServerActionException to the user and returns null instead of throwing, so table
	 * creation continues.
	 */
	protected Collection<PartUseTypeVO> getAllUseType() {
		try {
			return WorkOrderServerActionManager.getInstance().findAllPartUseType();
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}
		return null;
	}
	
	/**
	 * Renders the project column, replacing the literal "Total" with a localized label in all
	 * three outputs.
	 */
	public static class WorkOrderIssueProjectRenderer extends DefaultTableCellRenderer implements PrintInfoRenderer {
		public WorkOrderIssueProjectRenderer() {
			super();
			setHorizontalAlignment(LEFT);
		}
		public Component getTableCellRendererComponent(JTable table, Object value,
				boolean isSelected, boolean hasFocus, int row, int column) {
			super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			// Only a HyperElementTable gives access to the row's result; for other tables the text
			// set by super is kept.
			if (table instanceof HyperElementTable) {
				HyperElementTable htable = (HyperElementTable) table;
				Element node = htable.getElementByRowIndex(row);
				if (node == null) {
					return this;
				}
				WorkOrderIssueStatisticsResult result = (WorkOrderIssueStatisticsResult) node.getUserObject();
				String text = result.getProject();
				if ("Total".equals(text)) {
					text = WorkOrderUtil.getString("WorkOrderIssueStatisticsResultListUI.Total");
				}
				setVerticalAlignment(TOP);
				setText(text);
				setToolTipText(text);
			}
			return this;
		}
		
		public void addPrintExcelCell(int colums, int row, Object vo, Object value, WritableCellFormat format, WritableSheet sheet) throws Exception {
			String text = "";
			if (vo instanceof WorkOrderIssueStatisticsResult) {
				WorkOrderIssueStatisticsResult result = (WorkOrderIssueStatisticsResult) vo;
				text = result.getProject();
				if ("Total".equals(text)) {
					text = WorkOrderUtil.getString("WorkOrderIssueStatisticsResultListUI.Total");
				}
			}
			// Copies the given format so that setting wrap and alignment does not change the
			// format object passed in.
			WritableCellFormat cellFormat = new WritableCellFormat(format);
			cellFormat.setWrap(true);
			cellFormat.setAlignment(Alignment.RIGHT);
			Label cell = new Label(colums, row, text, cellFormat);
			sheet.addCell(cell);
		}

		public PdfPCell getPrintCell(Object vo, Object value, Font font) throws Exception {
			PdfPCell cell = new PdfPCell();
			// When vo is not a result, an empty cell is returned.
			if (vo instanceof WorkOrderIssueStatisticsResult) {
				WorkOrderIssueStatisticsResult result = (WorkOrderIssueStatisticsResult) vo;
				String text = result.getProject();
				if ("Total".equals(result.getProject())) {
					text = WorkOrderUtil.getString("WorkOrderIssueStatisticsResultListUI.Total");
				}
				cell.setPhrase(TemplateGenerator.getPhraseFromText(text, font));
			}
			return cell;
		}
	}
	
	/**
	 * Renders one use-type column, taking the amount stored under key in the result's map.
	 */
	public static class WorkOrderIssueRenderer extends DefaultTableCellRenderer implements PrintInfoRenderer {
		String key = "";
		public WorkOrderIssueRenderer(String key) {
			super();
			setHorizontalAlignment(RIGHT);
			this.key = key;
		}
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
			super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			if (table instanceof HyperElementTable){
				HyperElementTable htable = (HyperElementTable) table;
				Element node = htable.getElementByRowIndex(row);
				if (node == null) {
					return this;
				}
				WorkOrderIssueStatisticsResult result = (WorkOrderIssueStatisticsResult) node.getUserObject();
				// A missing amount renders as an empty cell rather than zero.
				BigDecimal amount = getText(result, key);
				String text = "";
				if (amount != null) {
					text = ClientUtil.getNumberStringWithTwoDigits(amount);
				}
				setVerticalAlignment(TOP);
				setText(text);
				setToolTipText(text);
			}
			return this;
		}
		/**
		 * Returns the map entry for key, or null when the map is empty or lacks the key; the
		 * result's map must be non-null. For example, with map {A=12.5}, key "A" yields 12.5 and
		 * key "B" yields null.
		 */
		public static BigDecimal getText(WorkOrderIssueStatisticsResult result,String key) {
			BigDecimal amount = null;
			HashMap map = result.getMap();
			if (map.size() > 0){
				Set keys = map.keySet();
				if (keys.contains(key))
					amount = (BigDecimal) map.get(key);
			}
			return amount;
		}
		
		public void addPrintExcelCell(int colums, int row, Object vo, Object value, WritableCellFormat format, WritableSheet sheet) throws Exception {
			String text = "";
			if (vo instanceof WorkOrderIssueStatisticsResult) {
				WorkOrderIssueStatisticsResult result = (WorkOrderIssueStatisticsResult) vo;
				// Uses the same lookup and two-digit formatting as the screen cell, and writes an
				// empty label when there is no amount.
				BigDecimal amount = getText(result, key);
				if (amount != null) {
					text = ClientUtil.getNumberStringWithTwoDigits(amount);
				}
			}
			WritableCellFormat cellFormat = new WritableCellFormat(format);
			cellFormat.setWrap(true);
			cellFormat.setAlignment(Alignment.RIGHT);
			Label cell = new Label(colums, row, text, cellFormat);
			sheet.addCell(cell);
		}

		public PdfPCell getPrintCell(Object vo, Object value, Font font) throws Exception {
			PdfPCell cell = new PdfPCell();
			String text = "";
			// The phrase is set only when vo is a result; otherwise the PdfPCell is returned
			// empty.
			if (vo instanceof WorkOrderIssueStatisticsResult) {
				WorkOrderIssueStatisticsResult result = (WorkOrderIssueStatisticsResult) vo;
				BigDecimal amount = getText(result, key);
				if (amount != null) {
					text = ClientUtil.getNumberStringWithTwoDigits(amount);
				}
				cell.setPhrase(TemplateGenerator.getPhraseFromText(text, font));
			}
			return cell;
		}
	}
}
