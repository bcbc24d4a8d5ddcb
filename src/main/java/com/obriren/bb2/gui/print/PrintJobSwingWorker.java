/*
 * Exports the rows of a list screen to a PDF or an Excel (.xls) file by fetching the chosen page
 * ranges of records from the server again, not by copying what is on screen. The constructors turn
 * the table's printable columns into parallel arrays of header titles, reader expressions, table
 * columns, alignments, renderer class names and print widths, all sharing one packed index.
 * queryFromServer then builds either an iText table, laid out flat or by the column groups of an
 * advance model, or a jxl worksheet, and passes each value through the addPDFCell/getPDFCell or
 * addXLSCell helpers. It finally opens the buffered bytes as a temporary file or writes them to
 * the chosen path. The client locale is switched to the print locale while titles and values are
 * formatted, and is switched back once output is done or an exception is caught.
 */
package com.obriren.bb2.gui.print;

import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2TimeFactory;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.BaseListTable;
import com.obriren.bb2.gui.base.OrderAndStatus;
import com.obriren.bb2.gui.base.PropetyConstruct;
import com.obriren.bb2.gui.base.ReflectUtil;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.conf.ConfigurationBuilder;
import com.obriren.bb2.gui.conf.ConfigurationItem;
import com.obriren.bb2.gui.swing.AbstractDetailThread;
import com.obriren.bb2.gui.swing.ControlledDecimalRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.HyperElementWithDescriptionTable;
import com.obriren.bb2.gui.swing.HyperTTreeTable;
import com.obriren.bb2.gui.swing.NumberCenteredHyperWithoutFormatRenderer;
import com.obriren.bb2.gui.swing.NumberwithTwoRenderer;
import com.obriren.bb2.gui.swing.PrintInfoRenderer;
import com.obriren.bb2.gui.swing.RightRenderer;
import com.obriren.bb2.gui.swing.TimeRenderer;
import com.obriren.bb2.gui.swing.TimeWithoutTimeZoneRenderer;
import com.obriren.bb2.gui.ware.physicalInventory.PhysicalInventoryWorkSheetListUI;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.table.TableCellRenderer;

import jxl.Workbook;
import jxl.format.Alignment;
import jxl.write.DateFormat;
import jxl.write.DateTime;
import jxl.write.Label;
import jxl.write.NumberFormat;
import jxl.write.WritableCell;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableImage;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

import twaver.Element;
import twaver.TUIManager;
import twaver.TWaverConst;
import twaver.TWaverUtil;
import twaver.table.TTable;
import twaver.table.TTableColumn;

/**
 * Background print job for a list screen, built on AbstractDetailThread; all export work runs
 * inside queryFromServer and the result it returns is always an empty string.
 */
public class PrintJobSwingWorker extends AbstractDetailThread {
	private AbstractListUI ui = null;
	private PrintConfigParameters printParas = null;
	/**
	 * Type 2 collects no column data, so for tree tables the column arrays stay null.
	 */
	private int tableType = 0;// 0:normal list;1:element list;2:tree table
	/**
	 * Filled only for table type 0, from the BaseListTable's print configuration.
	 */
	ConfigurationItem[] configurationItems;
	// 如果存在需要换行的列则其排列在表格下方
	private LinkedHashMap<Integer,TTableColumn> printNewLineColumn = new LinkedHashMap<Integer,TTableColumn>();
	/**
	 * For type 0 these arrays are sized to every configuration item, but only the first "visible
	 * items" slots are filled, so later slots stay null and every loop over them has to skip null
	 * columns.
	 */
	String[] columnNames;
	/**
	 * Reader expressions in the forms getRowData understands; an empty string yields an empty
	 * cell.
	 */
	String[] methods;
	String[] alignments;
	/**
	 * Renderer class names used by the PDF writers to pick percent or two-decimal output; null for
	 * element tables.
	 */
	String[] rendererClasses;
	/**
	 * One width per inline visible column only. New-line columns are left out, so its length is
	 * the PDF table's column count in the flat layout.
	 */
	int[] widths;
	TTableColumn[] columns;
	/**
	 * Set only when the list uses an element table; its columns are read through
	 * readElementPropertyValue.
	 */
	HyperElementTable elementTable = null;
	/**
	 * Page ranges to export, measured in pages of the paging pane's page length.
	 */
	PrintPage[] pages;
	/**
	 * Arial at 8 points, the shared base font for every worksheet cell format below.
	 */
	private WritableFont arial12pt = new WritableFont(WritableFont.ARIAL, 8);
	private WritableCellFormat arial12format = new WritableCellFormat(arial12pt);
	private WritableCellFormat arial12Rightformat = new WritableCellFormat(arial12pt);
	private WritableCellFormat arial12Wrapformat = new WritableCellFormat(arial12pt);
	private WritableCellFormat arial12WrapRightformat = new WritableCellFormat(arial12pt);
	/**
	 * Pattern built from the company's decimal length when this worker is created, used for
	 * ControlledDecimalRenderer values in the record-aware addXLSCell.
	 */
	private NumberFormat controlledDecimaldps = getControlledDecimalFormat();
	private NumberFormat fourdps = new NumberFormat("#,##0.0000");
	private NumberFormat twodps = new NumberFormat("#,##0.00");
	private NumberFormat intformat = new NumberFormat("#,##0");
	private WritableCellFormat controlledDecimaldpsFormat = new WritableCellFormat(arial12pt, controlledDecimaldps);
	private WritableCellFormat fourdpsFormat = new WritableCellFormat(arial12pt, fourdps);
	private WritableCellFormat twodpsFormat = new WritableCellFormat(arial12pt, twodps);
	private WritableCellFormat intFormat = new WritableCellFormat(arial12pt, intformat);
	private DateFormat customDateFormatCN = new DateFormat("yyyy-MM-dd");
	private DateFormat customDateTimeFormat = new DateFormat("yyyy-MM-dd HH:mm:ss");
	private WritableCellFormat dateFormatCN = new WritableCellFormat(arial12pt, customDateFormatCN);
	private WritableCellFormat dateTimeFormat = new WritableCellFormat(arial12pt, customDateTimeFormat);
	/**
	 * Captured during field initialisation, before the constructor switches to the print locale,
	 * so it holds the locale to restore afterwards.
	 */
	private Locale oldLocale = ClientContext.getLocale();
	/**
	 * Null when the advance model has no groups, which selects the flat PDF layout instead of the
	 * grouped one.
	 */
	private PrintJobAdvanceModel model = null;
	/**
	 * Packed indexes already emitted for the current header or record in the grouped PDF layout,
	 * so a column that belongs to an earlier group is not printed a second time.
	 */
	ArrayList<Integer> printedIndexs = new ArrayList<Integer>();

	/**
	 * Reads the column layout from the list's table once, while the print locale is active, so
	 * header titles come out in the chosen language. The advance model drives the grouped PDF
	 * layout.
	 */
	public PrintJobSwingWorker(AbstractListUI ui, PrintConfigParameters printParas, PrintJobAdvanceModel model) {
		super(ui);
		this.ui = ui;
		// A group size of 0 means no grouping was configured; storing null makes queryFromServer
		// use the flat table.
		this.model = model.getGroupSize()==0?null:model;
		if (this.ui.getTable() instanceof HyperElementTable) {
			this.tableType = 1;
			elementTable = (HyperElementTable) ui.getTable();
		} else if (this.ui.getTable() instanceof HyperTTreeTable) {
			this.tableType = 2;
		}
		this.printParas = printParas;
		this.pages = this.printParas.getPages();
		// ConfigurationBuilder.getI18NValue is called below while this locale is set; the old
		// locale is put back right after the columns are collected.
		ClientContext.setLocale(printParas.getSelectedLocale());
		if (this.tableType == 0) {
			this.configurationItems = ((BaseListTable) this.ui.getTable()).getPrintConfigurationItems();
			this.columnNames = new String[this.configurationItems.length];
			this.methods = new String[this.configurationItems.length];
			this.alignments = new String[this.configurationItems.length];
			this.columns = new TTableColumn[this.configurationItems.length];
			this.rendererClasses = new String[this.configurationItems.length];
			// Collects widths only for columns printed inline and visible on screen, because
			// new-line columns span the whole row and hidden columns get no header cell.
			Vector<Integer> widthsWithoutPrintNewLine = new Vector<Integer>();
			int index = 0;
			// Visible configuration items are packed into the front of the arrays. For example,
			// items A (visible), B (hidden) and C (visible) give A at 0 and C at 1, and slot 2
			// stays null.
			for (int i = 0; i < this.configurationItems.length; i++) {
				if (this.configurationItems[i].isVisible()) {
					this.columnNames[index] = ClientUtil.getStringFromHtml(ConfigurationBuilder
							.getI18NValue(this.configurationItems[i].getKey()));
					// A missing read method becomes an empty string, which getRowData turns into
					// an empty value so the row still has one entry per index.
					this.methods[index] = this.configurationItems[i].getReadMethod() != ""
							&& this.configurationItems[i].getReadMethod() != null ? this.configurationItems[i]
							.getReadMethod() : "";
					// Alignment defaults to centre when none is configured.
					alignments[index] = this.configurationItems[i].getAlignment() != ""
							&& this.configurationItems[i].getAlignment() != null ? this.configurationItems[i].getAlignment() : "center";
					// The live table column gives visibility, sort mode and cell renderer at print
					// time.
					columns[index] = ui.getTable().getColumnByName(this.configurationItems[i].getName());
					// The new-line map is keyed by the packed index, the same index used for
					// columns, column names and methods.
					if (this.configurationItems[i].isPrintNewLine())
						printNewLineColumn.put(index, columns[index]);
					else if(columns[index].isVisible())
						widthsWithoutPrintNewLine.addElement(this.configurationItems[i].getPrintedWidth() > 0 ? this.configurationItems[i]
							.getPrintedWidth() : 10);
					this.rendererClasses[index] = this.configurationItems[i].getRendererClass() != ""
					&& this.configurationItems[i].getRendererClass() != null ? this.configurationItems[i]
					.getRendererClass() : "";					
					index++;
				}
			}
			// Copies the collected widths into an int array, the form PdfPTable.setWidths takes.
			this.widths = new int[widthsWithoutPrintNewLine.size()];
			for (int i = 0; i < widthsWithoutPrintNewLine.size(); i++)
				this.widths[i] = widthsWithoutPrintNewLine.get(i);
		} else if (this.tableType == 1) {
			// The cloned table is used only to look up the header name key of each column; values
			// are read from the live element table.
			HyperElementTable newTable = ((HyperElementTable) ui.getCloneTable());
			int count = 0;
			// First pass counts printable columns: those with an element attribute whose notPrint
			// parameter is not "true". The count sizes the arrays filled by the second pass, which
			// applies the same test.
			for (int i = 0; i < elementTable.getColumnCount(); i++) {
				TTableColumn col = (TTableColumn) elementTable.getColumnByIndex(i);
				if (col.getElementAttribute() == null || "true".equals(col.getElementAttribute().getParam("notPrint"))) {
					continue;
				}
				count++;
			}
			this.columnNames = new String[count];
			this.alignments = new String[count];
			this.widths = new int[count];
			this.columns = new TTableColumn[count];
			int index = 0;
			for (int i = 0; i < elementTable.getColumnCount(); i++) {
				TTableColumn col = (TTableColumn) elementTable.getColumnByIndex(i);
				TTableColumn colClone = (TTableColumn) newTable.getColumnByIndex(i);
				if (col.getElementAttribute() == null || "true".equals(col.getElementAttribute().getParam("notPrint"))) {
					continue;
				}
				columnNames[index] = ClientUtil.getStringFromHtml(ConfigurationBuilder.getI18NValue(newTable.getColumnNameKey(colClone)));
				// Alignment follows the column renderer when it is a JLabel (centre or right);
				// anything else is printed left-aligned.
				this.alignments[index] = "left";
				if (col.getRenderer() instanceof JLabel) {
					JLabel lb = (JLabel) col.getRenderer();
					if (lb.getHorizontalAlignment() == JLabel.CENTER) {
						this.alignments[index] = "center";
					} else if (lb.getHorizontalAlignment() == JLabel.RIGHT) {
						this.alignments[index] = "right";
					}
				}
				// A printWidth parameter overrides the on-screen width; a preferred width of zero
				// or less falls back to 10.
				if (col.getElementAttribute().getParam("printWidth") != null) {
					this.widths[index] = Integer.valueOf(col.getElementAttribute().getParam("printWidth").toString());
				} else {
					this.widths[index] = col.getPreferredWidth() > 0 ? col.getPreferredWidth() : 10;
				}
				columns[index] = col;
				index++;
			}
		}
		// Restores the caller's locale once the column titles have been resolved.
		ClientContext.setLocale(oldLocale);
		// The jxl format setters throw the checked WriteException, so they are set here rather
		// than in the field initialisers.
		try {
			arial12Rightformat.setAlignment(Alignment.RIGHT);
			arial12WrapRightformat.setAlignment(Alignment.RIGHT);
			arial12Wrapformat.setWrap(true);
			arial12WrapRightformat.setWrap(true);
		} catch (WriteException e) {
			ClientUtil.showException(ui, e);
		}
	}

	/**
	 * Same column setup as the three-argument constructor, but leaves model null, so PDF output
	 * always uses the flat table layout.
	 */
	public PrintJobSwingWorker(AbstractListUI ui, PrintConfigParameters printParas) {
		super(ui);
		this.ui = ui;
		if (this.ui.getTable() instanceof HyperElementTable) {
			this.tableType = 1;
			elementTable = (HyperElementTable) ui.getTable();
		} else if (this.ui.getTable() instanceof HyperTTreeTable) {
			this.tableType = 2;
		}
		this.printParas = printParas;
		this.pages = this.printParas.getPages();
		ClientContext.setLocale(printParas.getSelectedLocale());
		if (this.tableType == 0) {
			this.configurationItems = ((BaseListTable) this.ui.getTable()).getPrintConfigurationItems();
			this.columnNames = new String[this.configurationItems.length];
			this.methods = new String[this.configurationItems.length];
			this.alignments = new String[this.configurationItems.length];
			this.columns = new TTableColumn[this.configurationItems.length];
			this.rendererClasses = new String[this.configurationItems.length];
			Vector<Integer> widthsWithoutPrintNewLine = new Vector<Integer>();
			int index = 0;
			for (int i = 0; i < this.configurationItems.length; i++) {
				if (this.configurationItems[i].isVisible()) {
					this.columnNames[index] = ClientUtil.getStringFromHtml(ConfigurationBuilder
							.getI18NValue(this.configurationItems[i].getKey()));
					this.methods[index] = this.configurationItems[i].getReadMethod() != ""
							&& this.configurationItems[i].getReadMethod() != null ? this.configurationItems[i]
							.getReadMethod() : "";
					alignments[index] = this.configurationItems[i].getAlignment() != ""
							&& this.configurationItems[i].getAlignment() != null ? this.configurationItems[i].getAlignment() : "center";
					columns[index] = ui.getTable().getColumnByName(this.configurationItems[i].getName());
					if (this.configurationItems[i].isPrintNewLine())
						printNewLineColumn.put(index, columns[index]);
					else if(columns[index].isVisible())
						widthsWithoutPrintNewLine.addElement(this.configurationItems[i].getPrintedWidth() > 0 ? this.configurationItems[i]
							.getPrintedWidth() : 10);
					this.rendererClasses[index] = this.configurationItems[i].getRendererClass() != ""
					&& this.configurationItems[i].getRendererClass() != null ? this.configurationItems[i]
					.getRendererClass() : "";					
					index++;
				}
			}
			this.widths = new int[widthsWithoutPrintNewLine.size()];
			for (int i = 0; i < widthsWithoutPrintNewLine.size(); i++)
				this.widths[i] = widthsWithoutPrintNewLine.get(i);
		} else if (this.tableType == 1) {
			HyperElementTable table = ((HyperElementTable) ui.getCloneTable());
			int count = 0;
			for (int i = 0; i < elementTable.getColumnCount(); i++) {
				TTableColumn col = (TTableColumn) elementTable.getColumnByIndex(i);
				if (col.getElementAttribute() == null || "true".equals(col.getElementAttribute().getParam("notPrint"))) {
					continue;
				}
				count++;
			}
			this.columnNames = new String[count];
			this.alignments = new String[count];
			this.widths = new int[count];
			this.columns = new TTableColumn[count];
			int index = 0;
			for (int i = 0; i < elementTable.getColumnCount(); i++) {
				TTableColumn col = (TTableColumn) elementTable.getColumnByIndex(i);
				TTableColumn colClone = (TTableColumn) table.getColumnByIndex(i);
				if (col.getElementAttribute() == null || "true".equals(col.getElementAttribute().getParam("notPrint"))) {
					continue;
				}
				columnNames[index] = ClientUtil.getStringFromHtml(ConfigurationBuilder.getI18NValue(table.getColumnNameKey(colClone)));
				this.alignments[index] = "left";
				if (col.getRenderer() instanceof JLabel) {
					JLabel lb = (JLabel) col.getRenderer();
					if (lb.getHorizontalAlignment() == JLabel.CENTER) {
						this.alignments[index] = "center";
					} else if (lb.getHorizontalAlignment() == JLabel.RIGHT) {
						this.alignments[index] = "right";
					}
				}
				if (col.getElementAttribute().getParam("printWidth") != null) {
					this.widths[index] = Integer.valueOf(col.getElementAttribute().getParam("printWidth").toString());
				} else {
					this.widths[index] = col.getPreferredWidth() > 0 ? col.getPreferredWidth() : 10;
				}
				columns[index] = col;
				index++;
			}
		}
		ClientContext.setLocale(oldLocale);
		try {
			arial12Rightformat.setAlignment(Alignment.RIGHT);
			arial12WrapRightformat.setAlignment(Alignment.RIGHT);
			arial12Wrapformat.setWrap(true);
			arial12WrapRightformat.setWrap(true);
		} catch (WriteException e) {
			ClientUtil.showException(ui, e);
		}
	}
	
	/**
	 * Builds the whole export and opens or saves it; it returns an empty string on every path.
	 * Nothing is exported when no pages were selected.
	 */
	public Object queryFromServer() throws ServerActionException {
		if (this.pages.length == 0) {
			return "";
		}
		// PDF branch. The document is written into memory first and only reaches disk after
		// document.close.
		if (printParas.getPrintMode() == PrintFormatItem.PDF_FORMAT) {
			try {
				Rectangle pageSize = printParas.getPrintPageType().getPageSize();
				// Rotating the chosen page size prints in landscape.
				Document document = new Document(pageSize.rotate());
				ByteArrayOutputStream tempByteStream = new ByteArrayOutputStream();
				PdfWriter pdfWriter = PdfWriter.getInstance(document, tempByteStream);
				pdfWriter.setPdfVersion('5');
				// Values below are formatted in the print locale; it is restored before the
				// document is closed and in the exception handler.
				ClientContext.setLocale(printParas.getSelectedLocale());
				// The totals are captured from the info pane before printTotalPdf and the page
				// events read them.
				ui.setPrintTotalData(ui.getInfoPaneData());
				PrintPageEvents pageEvents = ui.getPageEvent();
				pdfWriter.setPageEvent(pageEvents);

				// Left, right and bottom margins are 18 points; the top margin comes from the list
				// screen.
				document.setMargins(18, 18, ui.getTopMargin(), 18);
				document.addAuthor(ClientContext.getUserName());
				document.open();
				// When the screen prints custom content, it writes the whole document through
				// addPdfContent instead.
				if (!ui.isCustomPrint()) {// 界面不自定义打印内容
					if(model != null){
						// 按照组别打印
						PdfPTable table = new PdfPTable(model.getGroupSize());
						table.setWidthPercentage(100);						
	
						table.getDefaultCell().setPadding(2);
						table.getDefaultCell().setBorderWidth(1);
						table.getDefaultCell().setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
						table.getDefaultCell().setVerticalAlignment(PdfPCell.ALIGN_CENTER);						
						// printTotalPdf returns how many rows it added above the headers, and that
						// count is used later to size the repeating header rows.
						int count = ui.printTotalPdf(table, ui.getPrintTotalData(), this);					
	
						List sortColumnList = ui.getTable().getTableModel().getSortColumnList();
						
						// Header pass: columns that are new-line, hidden or already printed as
						// part of an earlier group are skipped. model.contains returns the group
						// holding index i, and a column in no group is not printed at all.
						for (int i = 0; i < columnNames.length; i++) {
							TTableColumn column = columns[i];
							if (printNewLineColumn.keySet().contains(i) || !column.isVisible() || printedIndexs.contains(i))continue;
							ArrayList<Integer> group = model.contains(i);
							if(group == null)continue;
							// A group of several indexes becomes one sub-table cell holding each
							// member's title. Each member is marked in printedIndexs so the loop
							// does not emit it again when it reaches that index.
							if (group != null && group.size() !=1 ) {
								Iterator<Integer> it = group.iterator();
								PdfSubTableCell subTable  = new PdfSubTableCell();
								while (it.hasNext()) {
									int index2 = (Integer) it.next();
									printedIndexs.add(index2);
									Phrase cell = new Phrase();
									cell.add(TemplateGenerator.getPhraseFromText(columnNames[index2], PrintConstant.TITLE_FONT_8));
									if (column.getSortMode() != 0) {
										if (column.getSortMode() == 1) {
											cell.add(new Chunk(com.lowagie.text.Image.getInstance(IconStore.UP_SMALL_ICON.getImage(),
													null), 0, 0));
										} else if (column.getSortMode() == -1) {
											cell.add(new Chunk(com.lowagie.text.Image.getInstance(IconStore.DOWN_SMALL_ICON.getImage(),
													null), 0, 0));
										}
										// With more than one sort column, the column's position in
										// the sort list is appended; for example, the second sort
										// column shows "2 ".
										if (sortColumnList.size() > 1) {
											cell.add(TemplateGenerator.getPhraseFromText(
													sortColumnList.indexOf(column) + 1 + " ", PrintConstant.TITLE_FONT_8));
										}
									}
									PdfPCell c = new PdfPCell(cell);
									c.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
									subTable.addCell(c);
								}
								table.addCell(subTable);
								
							}else{
								// A single-column group gets an ordinary header cell.
								Phrase cell = new Phrase();
								cell.add(TemplateGenerator.getPhraseFromText(columnNames[i], PrintConstant.TITLE_FONT_8));
								if (column.getSortMode() != 0) {
									if (column.getSortMode() == 1) {
										cell.add(new Chunk(com.lowagie.text.Image.getInstance(IconStore.UP_SMALL_ICON.getImage(),
												null), 0, 0));
									} else if (column.getSortMode() == -1) {
										cell.add(new Chunk(com.lowagie.text.Image.getInstance(IconStore.DOWN_SMALL_ICON.getImage(),
												null), 0, 0));
									}
									if (sortColumnList.size() > 1) {
										cell.add(TemplateGenerator.getPhraseFromText(
												sortColumnList.indexOf(column) + 1 + " ", PrintConstant.TITLE_FONT_8));
									}
								}
								table.addCell(cell);
							}
						}
						// repeat total and column header rows on every page
						table.setHeaderRows(1 + count);
						// Page numbers are converted to record offsets. For example, with a page
						// length of 50 and a page running from 2 to 3, the query asks for 100
						// records starting at 100.
						int pageLength = ui.getPagingPane().getPageLength();
						for (int t = 0; t < pages.length; t++) {
							PrintPage page = pages[t];
							int start = page.getStart() * pageLength;
							int length = (page.getEnd() - page.getStart() + 1) * pageLength;
							Collection thisPageRecords = null;
							try {
								// The screen's ordering is applied before each query, and
								// quick-search screens fetch through their search text instead of
								// the normal query.
								ui.setOrderBY();
								if (!ui.isOnQuickSearchUI()) {
									thisPageRecords = ui.queryFromServer(start, length);
								} else {
									thisPageRecords = ui.getDataOnQuickSearch(ui.getSearchText(), start, length);
								}
							} catch (ServerActionException e) {
							}
							Iterator it = thisPageRecords.iterator();
							while (it.hasNext()) {
								// Cleared for each record, so group bookkeeping from the header
								// pass or the previous record does not hide this record's columns.
								printedIndexs.clear();
								Object po = it.next();
								// The alignment iterator is advanced once per index i, so all
								// members of a group use the alignment of the group's first index.
								Iterator itAlign = Arrays.asList(this.alignments).iterator();
								Iterator rendererIt = null;
								if (this.rendererClasses != null) {
									rendererIt = Arrays.asList(this.rendererClasses).iterator();
								}
								if (this.tableType == 0) {
									Vector row = this.getRowData(po, this.methods);
									for (int i = 0; i < row.size(); i++) {
										String align = (String) itAlign.next();
										if (printNewLineColumn.keySet().contains(i) || !columns[i].isVisible() || printedIndexs.contains(i))continue;
										Object value = row.get(i);
										ArrayList<Integer> group = model.contains(i);
										if(group == null)continue;
										// In the record rows any non-empty group, including one
										// with a single index, is written as a sub-table cell.
										if (group != null && group.size() !=0 ) {
											Iterator<Integer> iit = group.iterator();
											PdfSubTableCell subTableCell  = new PdfSubTableCell();
											while (iit.hasNext()) {
												int index2 = (Integer) iit.next();
												printedIndexs.add(index2);
												value = row.get(index2);
												PdfPCell c = getPDFCell(po, value, index2, align, 
																	(String)rendererIt.next());	
												subTableCell.addCell(c);
											}
											table.addCell(subTableCell);
											
										}else{
											addPDFCell(po,value, i, align, table, (String)rendererIt.next());
											printedIndexs.add(i);
										}
									}
								} else if (tableType == 1) {
									// Wrapping the record in a BB2Node lets the element table's
									// read methods and description lookup run on it.
									BB2Node node = new BB2Node();
									node.setUserObject(po);
									for (int i = 0; i < columns.length; i++) {
										String align = (String) itAlign.next();
										// Element-table rows use the same grouping rules, reading
										// each value through the column's read method and passing
										// the column renderer's class name in place of a
										// configured renderer class.
										if (printedIndexs.contains(i))continue;
										ArrayList<Integer> group = model.contains(i);
										if(group == null)continue;
										if (group != null && group.size() !=1 ) {
											Iterator<Integer> iit = group.iterator();
											PdfSubTableCell subTableCell  = new PdfSubTableCell();
											while (iit.hasNext()) {
												int index2 = (Integer) iit.next();
												printedIndexs.add(index2);
												Object value = readElementPropertyValue(node, columns[index2]);
												TableCellRenderer renderer = columns[index2].getCellRenderer();
												PdfPCell c = getPDFCell(po,value, index2, align, 
																	 renderer == null ? "" : renderer.getClass().getName());	
												
												subTableCell.addCell(c);												
											}
											table.addCell(subTableCell);
											
										}else{
											Object value = readElementPropertyValue(node, columns[i]);
											TableCellRenderer renderer = columns[i].getCellRenderer();
											addPDFCell(po,value, i, align, table, 
													 renderer == null ? "" : renderer.getClass().getName());	
										}
									}
									// Tables with descriptions add a full-width row under the
									// record. Its text joins description, comments, notes and
									// serials, each with its label, one per line and only for
									// entries that are present.
									if (elementTable instanceof HyperElementWithDescriptionTable) {
										HyperElementWithDescriptionTable descTable = (HyperElementWithDescriptionTable) elementTable;
										Map<String, String> desc = descTable.getDescriptionForRow(node);
										if (desc != null && !desc.isEmpty()) {
											String value = "";
											if (desc.get(descTable.getDescription()) != null) {
												value += descTable.getDescription() + " " + desc.get(descTable.getDescription());
											}
											if (desc.get(descTable.getComments()) != null) {
												value += (value.length() > 0 ? "\n" : "") + descTable.getComments()+ " " + desc.get(descTable.getComments());
											}
											if (desc.get(descTable.getNotes()) != null) {
												value += (value.length() > 0 ? "\n" : "") + descTable.getNotes()+ " " + desc.get(descTable.getNotes());
											}
											if (desc.get(descTable.getSerials()) != null) {
												value += (value.length() > 0 ? "\n" : "") + descTable.getSerials()+ " " + desc.get(descTable.getSerials());
											}
											PdfPCell descCell = new PdfPCell(TemplateGenerator.getPhraseFromText(value, getValueFont()));
											descCell.setMinimumHeight(12);
											descCell.setColspan(widths.length);
											table.addCell(descCell);
										}
									}		
								}
								// Each new-line column adds a full-width "Title : value" cell
								// under the record, spanning all groups. The row data is rebuilt
								// by getRowData for each such column.
								for(int i : printNewLineColumn.keySet()) {
									Vector row = this.getRowData(po, this.methods);
									String val = getStringFromObject(row.get(i), columns[i].getCellRenderer());
									Phrase phrase2 = TemplateGenerator.getPhraseFromText(columnNames[i] + " : " + val, getValueFont());
									PdfPCell cell = new PdfPCell(phrase2);
									cell.setColspan(model.getGroupSize());
									table.addCell(cell);
								}
							}
						}
						document.add(table);
					}else{
						// Flat layout: one PDF column per width entry, sized relative to each
						// other by the configured widths. The header and row loops emit exactly
						// that many cells per row by skipping null, new-line and hidden columns.
						PdfPTable table = new PdfPTable(widths.length);
						table.setWidths(this.widths);	
						table.setWidthPercentage(100);
						
						table.getDefaultCell().setPadding(2);
						table.getDefaultCell().setBorderWidth(1);
						table.getDefaultCell().setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
						table.getDefaultCell().setVerticalAlignment(PdfPCell.ALIGN_CENTER);					
						int count = ui.printTotalPdf(table, ui.getPrintTotalData(), this);
	
						List sortColumnList = ui.getTable().getTableModel().getSortColumnList();
						for (int i = 0; i < this.columnNames.length; i++) {
							TTableColumn column = columns[i];
							// Null slots are the unused tail of the packed arrays for type 0.
							if (column == null || printNewLineColumn.keySet().contains(i) || !column.isVisible())continue;
							Phrase cell = new Phrase();
							cell.add(TemplateGenerator.getPhraseFromText(columnNames[i], PrintConstant.TITLE_FONT_8));
							if (column.getSortMode() != 0) {
								if (column.getSortMode() == 1) {
									cell.add(new Chunk(com.lowagie.text.Image.getInstance(IconStore.UP_SMALL_ICON.getImage(),
											null), 0, 0));
								} else if (column.getSortMode() == -1) {
									cell.add(new Chunk(com.lowagie.text.Image.getInstance(IconStore.DOWN_SMALL_ICON.getImage(),
											null), 0, 0));
								}
								if (sortColumnList.size() > 1) {
									cell.add(TemplateGenerator.getPhraseFromText(
											sortColumnList.indexOf(column) + 1 + " ", PrintConstant.TITLE_FONT_8));
								}
							}
							table.addCell(cell);
						}
						// repeat total and column header rows on every page
						table.setHeaderRows(1 + count);
	
						int pageLength = ui.getPagingPane().getPageLength();
						for (int t = 0; t < pages.length; t++) {
							PrintPage page = pages[t];
							int start = page.getStart() * pageLength;
							int length = (page.getEnd() - page.getStart() + 1) * pageLength;
							Collection thisPageRecords = null;
							try {
								ui.setOrderBY();
								if (!ui.isOnQuickSearchUI()) {
									thisPageRecords = ui.queryFromServer(start, length);
								} else {
									thisPageRecords = ui.getDataOnQuickSearch(ui.getSearchText(), start, length);
								}
							} catch (ServerActionException e) {
	
							}
							Iterator it = thisPageRecords.iterator();
							
							while (it.hasNext()) {
								Object po = it.next();
								Iterator itAlign = Arrays.asList(this.alignments).iterator();
								Iterator rendererIt = null;
								if (this.rendererClasses != null) {
									rendererIt = Arrays.asList(this.rendererClasses).iterator();
								}
								if (tableType == 0) {
									Vector row = this.getRowData(po, this.methods);
									for (int i = 0; i < row.size(); i++) {
										String align = (String) itAlign.next();
										// The renderer iterator is advanced on skipped columns
										// too, so it stays on the same index as the alignment
										// iterator and the row.
										if (columns[i] == null || printNewLineColumn.keySet().contains(i) || !columns[i].isVisible()) {
											rendererIt.next();
											continue;
										}
										Object value = row.get(i);
										addPDFCell(po,value, i, align, table, (String)rendererIt.next());										
									}
								} else if (tableType == 1) {
									BB2Node node = new BB2Node();
									node.setUserObject(po);
									// For element tables every collected column is printed, since
									// non-printable ones were already left out in the constructor.
									for (int i = 0; i < columns.length; i++) {
										String align = (String) itAlign.next();
										Object value = readElementPropertyValue(node, columns[i]);
										TableCellRenderer renderer = columns[i].getCellRenderer();
										addPDFCell(po,value, i, align, table, 
												 renderer == null ? "" : renderer.getClass().getName());
									}
									if (elementTable instanceof HyperElementWithDescriptionTable) {
										HyperElementWithDescriptionTable descTable = (HyperElementWithDescriptionTable) elementTable;
										Map<String, String> desc = descTable.getDescriptionForRow(node);
										if (desc != null && !desc.isEmpty()) {
											String value = "";
											if (desc.get(descTable.getDescription()) != null) {
												value += descTable.getDescription() + " " + desc.get(descTable.getDescription());
											}
											if (desc.get(descTable.getComments()) != null) {
												value += (value.length() > 0 ? "\n" : "") + descTable.getComments()+ " " + desc.get(descTable.getComments());
											}
											if (desc.get(descTable.getNotes()) != null) {
												value += (value.length() > 0 ? "\n" : "") + descTable.getNotes()+ " " + desc.get(descTable.getNotes());
											}
											if (desc.get(descTable.getSerials()) != null) {
												value += (value.length() > 0 ? "\n" : "") + descTable.getSerials()+ " " + desc.get(descTable.getSerials());
											}
											PdfPCell descCell = new PdfPCell(TemplateGenerator.getPhraseFromText(value, getValueFont()));
											descCell.setMinimumHeight(12);
											descCell.setColspan(widths.length);
											table.addCell(descCell);
										}
									}		
								}
								// New-line columns are printed under the record as cells spanning
								// every column.
								for(int i : printNewLineColumn.keySet()) {
									Vector row = this.getRowData(po, this.methods);
									String val = getStringFromObject(row.get(i), columns[i].getCellRenderer());
									Phrase phrase2 = TemplateGenerator.getPhraseFromText(columnNames[i] + " : " + val, getValueFont());
									PdfPCell cell = new PdfPCell(phrase2);
									cell.setColspan(widths.length);
									table.addCell(cell);
								}
			
							}
						}
						document.add(table);
					}
				} else {// 界面自定义打印内容
					// The screen writes its own content into the open document.
					ui.addPdfContent(document, printParas);
				}
				ClientContext.setLocale(oldLocale);
				document.close();
				// With no save path, the PDF is opened as a new file named "List_print_" plus the
				// current time value.
				if (printParas.getSaveAsFile() == null) {
					ClientUtil.createAndOpenFile(ui, "List_print_" + BB2TimeFactory.getBB2Time().getTime(), ".pdf",
							tempByteStream.toByteArray());
				} else {
					FileOutputStream output = new FileOutputStream(printParas.getSaveAsFile());
					output.write(tempByteStream.toByteArray());
					output.close();
				}
			} catch (Exception e) {
				ClientContext.setLocale(oldLocale);
				ClientUtil.showException(ui, e);
			}
		} else if (printParas.getPrintMode() == PrintFormatItem.XLS_FORMAT) {
			try {
				TTable table = ui.getTable();
				// An empty on-screen table exports nothing, even though the rows themselves would
				// be fetched again from the server.
				if (table.getRowCount() == 0) {
					return "";
				}
				ClientContext.setLocale(printParas.getSelectedLocale());
				
				ByteArrayOutputStream byteOutStream = new ByteArrayOutputStream();
				WritableWorkbook workbook = Workbook.createWorkbook(byteOutStream);
				// The single worksheet is named after the current company.
				WritableSheet sheet = workbook.createSheet(ClientContext.getCompany(), 0);

				int currentRow = 0;
				// Row 0 holds the print date in column 2 and row 1 the screen title in column 0;
				// one blank row follows before totals or headers.
				Label date = new Label(2, currentRow, "Print Date: " + ClientUtil.getDateLocalString(BB2TimeFactory.getBB2Time()));
				sheet.addCell(date);				
				currentRow++;

				Label title = new Label(0, currentRow, ui.getTitle());
				sheet.addCell(title);
				currentRow++;

				if (!ui.isCustomPrint()) {

					currentRow++;
					Object totalData = ui.getInfoPaneData();
					// Totals are printed when the info pane data is non-null and, if it is a
					// collection, not empty.
					boolean printTotal = false;
					if (totalData instanceof Collection) {
						printTotal = !((Collection) totalData).isEmpty();
					} else if (totalData != null) {
						printTotal = true;
					}
					if (printTotal) {
						// printTotalXLS returns the next free row, so the headers go below the
						// totals.
						currentRow = ui.printTotalXLS(currentRow, sheet, totalData, this);
					}

					int i = 0;
					// Header pass: c walks the packed columns and i counts sheet columns, so
					// hidden and null slots leave no gap. New-line columns are not treated
					// specially here and appear as ordinary columns.
					for (int c = 0; c < this.columnNames.length; c++) {
						if (columns[c] == null || !columns[c].isVisible())
							continue;
						String name = this.columnNames[c];
						name = ClientUtil.getStringFromHtml(name);
						// Sheet width is the screen width divided by 6, capped at 50. For example,
						// 240 pixels gives 40 and 360 gives 60, which is capped to 50.
						int width = columns[c].getPreferredWidth() / 6;
						width = width > 50 ? 50 : width;

						sheet.setColumnView(i, width);
						Label columnTitle = new Label(i, currentRow, name, arial12Wrapformat);
						sheet.addCell(columnTitle);
						i++;
					}
					// Records start on the row below the header row and are fetched page range by
					// page range, with the same offset calculation as the PDF branch.
					int pageLength = ui.getPagingPane().getPageLength();
					currentRow++;
					for (int t = 0; t < pages.length; t++) {
						Collection thisPageRecords = null;
						PrintPage page = pages[t];
						int start = page.getStart() * pageLength;
						int length = (page.getEnd() - page.getStart() + 1) * pageLength;

						try {
							ui.setOrderBY();
							if (!ui.isOnQuickSearchUI()) {
								thisPageRecords = ui.queryFromServer(start, length);
							} else {
								thisPageRecords = ui.getDataOnQuickSearch(ui.getSearchText(), start, length);
							}
						} catch (ServerActionException ex1) {
							ClientUtil.showException(ex1);
							return "";
						}
						Iterator it = thisPageRecords.iterator();
						while (it.hasNext()) {
							// i1 is the sheet column and c the packed index. Skipping null or
							// hidden columns here keeps each value under the header written for
							// it.
							int i1 = 0;
							int c = 0;
							Object po = it.next();
							if (this.tableType == 0) {
								Vector row = this.getRowData(po, this.methods);
								Iterator it2 = row.iterator();
								while (it2.hasNext()) {
									Object value = it2.next();
									if (columns[c] == null || !columns[c].isVisible()) {
										c++;
										continue;
									}
									addXLSCell(po, value, currentRow, i1, sheet, columns[c].getCellRenderer());
									i1++;
									c++;
								}
							} else if (tableType == 1) {
								BB2Node node = new BB2Node();
								node.setUserObject(po);

								// Element-table values are read through each column's read method
								// and formatted by its cell renderer.
								for (TTableColumn col : columns) {
									Object value = readElementPropertyValue(node, col);
									addXLSCell(po, value, currentRow, i1, sheet, col.getCellRenderer());
									i1++;
								}
								if (elementTable instanceof HyperElementWithDescriptionTable) {
									HyperElementWithDescriptionTable descTable = (HyperElementWithDescriptionTable) elementTable;
									Map<String, String> desc = descTable.getDescriptionForRow(node);
									// The description text goes on its own row in column 1, below
									// the record it belongs to.
									if (desc != null && !desc.isEmpty()) {
										currentRow++;

										String value = "";
										if (desc.get(descTable.getDescription()) != null) {
											value += descTable.getDescription() + " " + desc.get(descTable.getDescription());
										}
										if (desc.get(descTable.getComments()) != null) {
											value += (value.length() > 0 ? "\n" : "") + descTable.getComments()+ " " + desc.get(descTable.getComments());
										}
										if (desc.get(descTable.getNotes()) != null) {
											value += (value.length() > 0 ? "\n" : "") + descTable.getNotes()+ " " + desc.get(descTable.getNotes());
										}
										if (desc.get(descTable.getSerials()) != null) {
											value += (value.length() > 0 ? "\n" : "") + descTable.getSerials()+ " " + desc.get(descTable.getSerials());
										}
										Label lb = new Label(1, currentRow, value, arial12format);
										sheet.addCell(lb);
									}
								}
							}
							// Each record takes one row, plus one more when it has a description.
							currentRow++;
						}
					}
					// Some screens also want the totals repeated below the data; the return value
					// is not needed because nothing follows.
					if (printTotal && ui.printTotalXLSTwoTimes()) {
						ui.printTotalXLS(currentRow, sheet, totalData, this);
					}
				} else {
					// Custom screens fill the sheet themselves, starting after one blank row.
					currentRow++;
					ui.addXlsContent(sheet, printParas, currentRow);
				}

				ClientContext.setLocale(oldLocale);
				// The workbook must be written and closed before its bytes are read from the
				// stream.
				workbook.write();
				workbook.close();

				if (printParas.getSaveAsFile() == null) {
					ClientUtil.createAndOpenFile(ui, "List_print_" + BB2TimeFactory.getBB2Time().getTime(), ".xls",
							byteOutStream.toByteArray());
					return "";
				} else {
					FileOutputStream output = new FileOutputStream(printParas.getSaveAsFile());
					output.write(byteOutStream.toByteArray());
					output.close();
					return "";
				}

			} catch (Exception e) {
				ClientContext.setLocale(oldLocale);
				ClientUtil.showException(ui, e);
				return "";
			}
		}
		return "";
	}

	/**
	 * Does nothing; exporting and opening the file already happen inside queryFromServer.
	 */
	public void actionPerformed(Object vo) throws Exception {
	}

	/**
	 * Uses the screen's column font when it has one, otherwise the default column font.
	 */
	public Font getColunmFont() {
		if (ui.getColunmFont() == null) {
			return PrintConstant.COLUMN_FONT;
		}
		return ui.getColunmFont();
	}

	/**
	 * Writes a value with no record and no renderer, so non-integer numbers get two decimals and
	 * dates are date-only.
	 */
	public void addXLSCell(Object value, int currentRow, int i, WritableSheet sheet) throws Exception {
		addXLSCell(value, currentRow, i, sheet, null);
	}	

	/**
	 * Record-aware form with no renderer; it reaches the same type rules as the full record-aware
	 * form.
	 */
	public void addXLSCell(Object vo,Object value, int currentRow, int i, WritableSheet sheet) throws Exception {
		addXLSCell(vo,value, currentRow, i, sheet, null);
	}

	/**
	 * Writes one worksheet cell for a record. A PrintInfoRenderer is checked first and writes the
	 * cell itself, given the record. Otherwise the value's type decides between an image, a date,
	 * a formatted number, a part number or text. Exactly one of a cell or an image is added at the
	 * end; the renderer path adds neither here.
	 */
	public void addXLSCell(Object vo,Object value, int currentRow, int i, WritableSheet sheet,
			TableCellRenderer renderer) throws Exception {
		String strValue = "";
		WritableCell lbValue = null;
		WritableImage wi = null;
		if(renderer instanceof PrintInfoRenderer){
			PrintInfoRenderer cellRenderer = (PrintInfoRenderer) renderer;		
			cellRenderer.addPrintExcelCell(i, currentRow, vo, value, arial12format, sheet);
		}else if (value instanceof ImageIcon) {
			ImageIcon image = ((ImageIcon) value);
			// The image is anchored to a single cell, and the row height is set to the icon height
			// times 15; for example, a 16-pixel icon gives 240.
			wi = new WritableImage(i, currentRow, 1, 1, TWaverUtil.getByteArrayFromImage(image.getImage(), "png"));
			sheet.setRowView(currentRow, image.getIconHeight() * 15);
		} else if (value instanceof Date) {
			WritableCellFormat tempNumberFormat = null;
			// Time renderers keep the time of day; every other date is written with the date-only
			// format.
			if (renderer instanceof TimeWithoutTimeZoneRenderer || renderer instanceof TimeRenderer) {
				tempNumberFormat = dateTimeFormat;
			} else {
				tempNumberFormat = dateFormatCN;
			}
			lbValue = new DateTime(i, currentRow, ((Date) value), tempNumberFormat);
		} else if (value instanceof Integer || value instanceof Long || value instanceof Short) {
			// This renderer writes whole numbers as plain text, so 12345 stays "12345" instead of
			// becoming the numeric 12,345.
			if (renderer instanceof NumberCenteredHyperWithoutFormatRenderer) {
				strValue = ((Number) value).toString();
				lbValue = new Label(i, currentRow, strValue, arial12format);
			} else {
				lbValue = new jxl.write.Number(i, currentRow, ((Number) value).doubleValue(), intFormat);
			}
		} else if (value instanceof Number) {
			WritableCellFormat tempNumberFormat = null;
			// Decimal numbers get two places with no renderer or NumberwithTwoRenderer, the
			// company's decimal length with ControlledDecimalRenderer, and four places otherwise.
			if (renderer == null || renderer instanceof NumberwithTwoRenderer) {
				tempNumberFormat = twodpsFormat;
			} else if(renderer instanceof ControlledDecimalRenderer) {
				tempNumberFormat = controlledDecimaldpsFormat;
			} else {
				tempNumberFormat = fourdpsFormat;
			}
			lbValue = new jxl.write.Number(i, currentRow, ((Number) value).doubleValue(), tempNumberFormat);
		} else if (value instanceof PartPK) {
			strValue = ((PartPK) value).getPartNumber();
			lbValue = new Label(i, currentRow, strValue, arial12format);
		} else if (value instanceof BB2Part) {
			strValue = ((BB2Part) value).getPartPk().getPartNumber();
			lbValue = new Label(i, currentRow, strValue, arial12format);
		} else {
			// Text wraps only when a newline appears after the first character (a leading newline
			// does not count), and it is right-aligned when the column uses RightRenderer.
			strValue = ClientUtil.getStringFromObject(value);
			boolean multiLine = strValue.indexOf("\n") > 0;
			boolean alignRight = renderer instanceof RightRenderer;
			WritableCellFormat tempNumberFormat = multiLine ? (alignRight ? arial12WrapRightformat : arial12Wrapformat)
					: (alignRight ? arial12Rightformat : arial12format);
			lbValue = new Label(i, currentRow, strValue, tempNumberFormat);
		}

		if (lbValue != null) {
			sheet.addCell(lbValue);
		} else if (wi != null) {
			sheet.addImage(wi);
		}
	}

	/**
	 * Record-less form. A PrintInfoRenderer is consulted only for values that fall through to the
	 * text branch, and it is given a null record. There is no ControlledDecimalRenderer case, so
	 * such decimal numbers get four places.
	 */
	public void addXLSCell(Object value, int currentRow, int i, WritableSheet sheet, TableCellRenderer renderer)
			throws Exception {
		String strValue = "";
		WritableCell lbValue = null;
		WritableImage wi = null;
		if (value instanceof ImageIcon) {
			ImageIcon image = ((ImageIcon) value);
			wi = new WritableImage(i, currentRow, 1, 1, TWaverUtil.getByteArrayFromImage(image.getImage(), "png"));
			sheet.setRowView(currentRow, image.getIconHeight() * 15);
		} else if (value instanceof Date) {
			WritableCellFormat tempNumberFormat = null;
			if (renderer instanceof TimeWithoutTimeZoneRenderer || renderer instanceof TimeRenderer) {
				tempNumberFormat = dateTimeFormat;
			} else {
				tempNumberFormat = dateFormatCN;
			}
			lbValue = new DateTime(i, currentRow, ((Date) value), tempNumberFormat);
		} else if (value instanceof Integer || value instanceof Long || value instanceof Short) {
			if (renderer instanceof NumberCenteredHyperWithoutFormatRenderer) {
				strValue = ((Number) value).toString();
				lbValue = new Label(i, currentRow, strValue, arial12format);
			} else {
				lbValue = new jxl.write.Number(i, currentRow, ((Number) value).doubleValue(), intFormat);
			}
		} else if (value instanceof Number) {
			WritableCellFormat tempNumberFormat = null;
			if (renderer == null || renderer instanceof NumberwithTwoRenderer) {
				tempNumberFormat = twodpsFormat;
			} else {
				tempNumberFormat = fourdpsFormat;
			}
			lbValue = new jxl.write.Number(i, currentRow, ((Number) value).doubleValue(), tempNumberFormat);
		} else if (value instanceof PartPK) {
			strValue = ((PartPK) value).getPartNumber();
			lbValue = new Label(i, currentRow, strValue, arial12format);
		} else if (value instanceof BB2Part) {
			strValue = ((BB2Part) value).getPartPk().getPartNumber();
			lbValue = new Label(i, currentRow, strValue, arial12format);
		} else {
			strValue = ClientUtil.getStringFromObject(value);
			boolean multiLine = strValue.indexOf("\n") > 0;
			boolean alignRight = renderer instanceof RightRenderer;
			WritableCellFormat tempNumberFormat = multiLine ? (alignRight ? arial12WrapRightformat : arial12Wrapformat)
					: (alignRight ? arial12Rightformat : arial12format);
			if(renderer instanceof PrintInfoRenderer){ 
				PrintInfoRenderer cellRenderer = (PrintInfoRenderer) renderer;		
				cellRenderer.addPrintExcelCell(i, currentRow, null, value, arial12format, sheet);
			}else{
				lbValue = new Label(i, currentRow, strValue, tempNumberFormat);
			}
		}

		if (lbValue != null) {
			sheet.addCell(lbValue);
		} else if (wi != null) {
			sheet.addImage(wi);
		}
	}

	/**
	 * Reads an element-table value through the column's read method; a column without one yields
	 * null. Column names prefixed "CP:" pass the rest of the name as the argument and fall back to
	 * TUIManager.get of that name when the element returns null.
	 */
	private Object readElementPropertyValue(Element element, TTableColumn column) throws Exception {
		Method readMethod = column.getReadMethod();
		if (readMethod == null) {
			return null;
		}
		Object value = null;
		if (column.getName().startsWith("CP:")) {
			String name = column.getName().substring("CP:".length());
			value = readMethod.invoke(element, name);
			if (value == null) {
				value = TUIManager.get(name);
			}
		} else {
			value = readMethod.invoke(element, TWaverConst.EMPTY_PARAM_VALUE);
		}
		return value;
	}
	
	/**
	 * Adds a right-aligned two-decimal number cell.
	 */
	public void addPDFCell(BigDecimal value, PdfPTable table) {
		addPDFCell(value, table, false);
	}
	
	/**
	 * Formats the value with four decimals when isFourDps is set, otherwise two, and right-aligns
	 * it.
	 */
	public void addPDFCell(BigDecimal value, PdfPTable table, boolean isFourDps) {
		String str = ClientUtil.getNumberString(value, isFourDps ? 4 :2);
		PdfPCell cell = new PdfPCell(TemplateGenerator.getPhraseFromText(str, getValueFont()));
		cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
		table.addCell(cell);
	}
	
	/**
	 * Builds the PDF cell for one value at a packed index without adding it, for use inside group
	 * sub-tables. Later steps replace the cell built by earlier ones, in this order: text or
	 * image, percent, the column's PrintInfoRenderer, then strike-through for a cancelled
	 * OrderAndStatus. Alignment comes from align ("right", "left", anything else centre), and
	 * BigDecimal values are forced right.
	 */
	private PdfPCell getPDFCell(Object vo,Object value, int index, String align, String renderStr) throws Exception{
		
		PdfPCell cell2 = new PdfPCell();
		if (!(value instanceof ImageIcon)) {
			// A BigDecimal shown by NumberwithTwoRenderer is turned into a string here. It then no
			// longer matches the BigDecimal check below, so its alignment comes from align alone.
			if (renderStr.endsWith("NumberwithTwoRenderer") && (value instanceof BigDecimal)) {
				value = ClientUtil.getNumberStringWithTwoDigitsWithNullStr((BigDecimal) value);
			}
			String val = getStringFromObject(value, columns[index].getCellRenderer());
			Phrase phrase2 = TemplateGenerator.getPhraseFromText(val, getValueFont());
			cell2 = new PdfPCell(phrase2);
		} else {
			cell2 = new PdfPCell(com.lowagie.text.Image.getInstance(((ImageIcon) value).getImage(), null));
		}

		// Percent renderers print the value with two digits followed by "%"; the value must be a
		// Number for this cast.
		if (renderStr.endsWith("PercentRenderer")) {
			String val = ClientUtil.getNumberStringWithTwoDigits((Number) value) + "%";
			Phrase phrase2 = TemplateGenerator.getPhraseFromText(val, getValueFont());
			cell2 = new PdfPCell(phrase2);
		}
		// The PrintInfoRenderer builds the cell from the record and value, replacing the text
		// built above.
		if(columns[index].isVisible() && columns[index].getCellRenderer() instanceof PrintInfoRenderer){
			PrintInfoRenderer printInfoRenderer = (PrintInfoRenderer)columns[index].getCellRenderer();
			cell2 =  printInfoRenderer.getPrintCell(vo, value, getValueFont());
		}
		if(value instanceof OrderAndStatus){		
			String status = ((OrderAndStatus)value).getStatus();
			// A cancelled OrderAndStatus is redrawn with its text struck through.
			if(status.equals("CANCELLED")){
				String val =  getStringFromObject(value, columns[index].getCellRenderer());
				Phrase phrase2 =  TemplateGenerator.getPhraseFromTextStrikeThrough(val, getValueFont());
				cell2 = new PdfPCell(phrase2);				
			}
		}		
		if (align.equals("right")) {
			cell2.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
		} else if (align.equals("left")) {
			cell2.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
		} else {
			cell2.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
		}
		if (value instanceof BigDecimal) {
			cell2.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
		}
		// A minimum height of 12 keeps empty cells from collapsing.
		cell2.setMinimumHeight(12);
		if (cell2 == null) {
			cell2 = new PdfPCell();
		}
		return cell2;
	}
		
	/**
	 * Same rules as getPDFCell, but adds the finished cell straight to the table; the record is
	 * passed on to a PrintInfoRenderer.
	 */
	private void addPDFCell(Object vo,Object value, int index, String align, PdfPTable table, String renderStr) throws Exception {
		PdfPCell cell2 = new PdfPCell();
		if (!(value instanceof ImageIcon)) {
			if (renderStr.endsWith("NumberwithTwoRenderer") && (value instanceof BigDecimal)) {
				value = ClientUtil.getNumberStringWithTwoDigitsWithNullStr((BigDecimal) value);
			}
			String val = getStringFromObject(value, columns[index].getCellRenderer());
			Phrase phrase2 = TemplateGenerator.getPhraseFromText(val, getValueFont());
			cell2 = new PdfPCell(phrase2);
		} else {
			cell2 = new PdfPCell(com.lowagie.text.Image.getInstance(((ImageIcon) value).getImage(), null));
		}

		if (renderStr.endsWith("PercentRenderer")) {
			String val = ClientUtil.getNumberStringWithTwoDigits((Number) value) + "%";
			Phrase phrase2 = TemplateGenerator.getPhraseFromText(val, getValueFont());
			cell2 = new PdfPCell(phrase2);
		}
		if(columns[index].isVisible() && columns[index].getCellRenderer() instanceof PrintInfoRenderer){
			PrintInfoRenderer printInfoRenderer = (PrintInfoRenderer)columns[index].getCellRenderer();
			cell2 =  printInfoRenderer.getPrintCell(vo, value, getValueFont());
		}
		if(value instanceof OrderAndStatus){		
			String status = ((OrderAndStatus)value).getStatus();
			if(status.equals("CANCELLED")){
				String val =  getStringFromObject(value, columns[index].getCellRenderer());
				Phrase phrase2 =  TemplateGenerator.getPhraseFromTextStrikeThrough(val, getValueFont());
				cell2 = new PdfPCell(phrase2);				
			}
		}		
		if (align.equals("right")) {
			cell2.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
		} else if (align.equals("left")) {
			cell2.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
		} else {
			cell2.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
		}
		if (value instanceof BigDecimal) {
			cell2.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
		}
		cell2.setMinimumHeight(12);
		if (cell2 == null) {
			cell2 = new PdfPCell();
		}
		table.addCell(cell2);
	}
	
	/**
	 * Record-less form of addPDFCell; a PrintInfoRenderer receives null as the record.
	 */
	private void addPDFCell(Object value, int index, String align, PdfPTable table, String renderStr) throws Exception {
		PdfPCell cell2 = new PdfPCell();
		if (!(value instanceof ImageIcon)) {
			if (renderStr.endsWith("NumberwithTwoRenderer") && (value instanceof BigDecimal)) {
				value = ClientUtil.getNumberStringWithTwoDigitsWithNullStr((BigDecimal) value);
			}
			String val = getStringFromObject(value, columns[index].getCellRenderer());
			Phrase phrase2 = TemplateGenerator.getPhraseFromText(val, getValueFont());
			cell2 = new PdfPCell(phrase2);
		} else {
			cell2 = new PdfPCell(com.lowagie.text.Image.getInstance(((ImageIcon) value).getImage(), null));
		}

		if (renderStr.endsWith("PercentRenderer")) {
			String val = ClientUtil.getNumberStringWithTwoDigits((Number) value) + "%";
			Phrase phrase2 = TemplateGenerator.getPhraseFromText(val, getValueFont());
			cell2 = new PdfPCell(phrase2);
		}
		
		if(columns[index].isVisible() && columns[index].getCellRenderer() instanceof PrintInfoRenderer){
			PrintInfoRenderer printInfoRenderer = (PrintInfoRenderer)columns[index].getCellRenderer();
			cell2 =  printInfoRenderer.getPrintCell(null, value, getValueFont());
		}
		if(value instanceof OrderAndStatus){		
			String status = ((OrderAndStatus)value).getStatus();
			if(status.equals("CANCELLED")){
				String val =  getStringFromObject(value, columns[index].getCellRenderer());
				Phrase phrase2 =  TemplateGenerator.getPhraseFromTextStrikeThrough(val, getValueFont());
				cell2 = new PdfPCell(phrase2);				
			}
		}
		
		if (align.equals("right")) {
			cell2.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
		} else if (align.equals("left")) {
			cell2.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
		} else {
			cell2.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
		}
		if (value instanceof BigDecimal) {
			cell2.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
		}
		cell2.setMinimumHeight(12);
		if (cell2 == null) {
			cell2 = new PdfPCell();
		}
		table.addCell(cell2);
	}

	/**
	 * Uses the screen's value font when it has one, otherwise the 8-point default.
	 */
	public Font getValueFont() {
		if (ui.getValueFont() == null) {
			return PrintConstant.VALUE_FONT_8;
		}
		return ui.getValueFont();
	}

	/**
	 * Evaluates each reader expression against the record and returns one entry per expression, so
	 * row indexes match the packed column indexes. Empty expressions give "", and a getter chain
	 * that reaches null also gives "".
	 */
	private Vector getRowData(Object vo, String[] methods) throws Exception {
		Vector<Object> row = new Vector<Object>();
		for (int i = 0; i < methods.length; i++) {
			if(methods[i] == null || methods[i].equals("")){
				row.addElement("");
			} else if (methods[i].startsWith("PropetyConstruct:")) {
				String keyName = methods[i].substring("PropetyConstruct:".length());
				if (keyName.indexOf(".") < 0) {
					keyName = "com.obriren.bb2.gui.conf.construct." + keyName;
				}
				row.addElement(((PropetyConstruct) ReflectUtil.createInstance(keyName, new Object[] {})).construct(vo));

			} else if (methods[i].startsWith("Object:")) {
				// "Object:Class:a.b+c" creates Class with one constructor argument per
				// "+"-separated path, each resolved by getSubObject on the record.
				String keyName = methods[i].substring("Object:".length());
				int index = keyName.indexOf(':');
				String className = keyName.substring(0, index);
				String paramName = keyName.substring(index + 1);
				String[] paramNames = paramName.split("\\+");
				Object[] param = new Object[paramNames.length];
				for (int j = 0; j < paramNames.length; j++) {
					param[j] = getSubObject(vo, paramNames[j]);
				}
				row.addElement(ReflectUtil.createInstance(className, param));
			} else {
				// Without "+", the expression is a dot-separated chain of no-argument method
				// names. For example, "getCustomer.getName" calls vo.getCustomer().getName(). A
				// token starting with a quote ends the chain and becomes the value itself.
				if (methods[i].indexOf("+") == -1) {
					// To GET Property
					String methodName = methods[i];
					StringTokenizer token = new StringTokenizer(methodName, ".");
					String thisMethodName = null;
					Method thisMethod = null;
					Object thisObject = vo;
					while (token.hasMoreTokens()) {
						thisMethodName = token.nextToken();
						if (thisMethodName.startsWith("\"")) {
							String str = thisMethodName;
							str = str.substring(1);
							if (str.endsWith("\"")) {
								str = str.toString().substring(0, str.length() - 1);
							}
							thisObject = str;
							break;
						}
						if (thisObject == null) {
							break;
						}
						thisMethod = thisObject.getClass().getMethod(thisMethodName);
						thisObject = thisMethod.invoke(thisObject);
					}
					if (thisObject != null) {
						row.addElement(thisObject);
					} else {
						row.addElement("");
					}
				} else {
					// With "+", the parts are concatenated. A "<br>" tag, raw or escaped, adds a
					// line break, other tags are dropped, quoted parts are copied, and the rest
					// are method chains. For example, getCode+" - "+getName gives "A1 - Bolt" for
					// code A1 and name Bolt.
					String text = "";
					StringTokenizer token = new StringTokenizer(methods[i], "+");
					while (token.hasMoreTokens()) {
						String thisText = token.nextToken();
						if (thisText.trim().startsWith("<") && thisText.trim().endsWith(">")) {
							if (thisText.equals("<br>") || thisText.equals("&lt;br&gt;")) {
								text += "\r\n";
							}
						} else if (thisText.startsWith("\"")) {
							String str = thisText.substring(1);
							if (str.endsWith("\"")) {
								str = str.toString().substring(0, str.length() - 1);
							}
							text += str;
						} else {
							// To GET Property
							String methodName = thisText;
							StringTokenizer tokenText = new StringTokenizer(methodName, ".");
							String thisMethodName = null;
							Method thisMethod = null;
							Object thisObject = vo;
							while (tokenText.hasMoreTokens()) {
								thisMethodName = tokenText.nextToken();
								thisMethod = thisObject.getClass().getMethod(thisMethodName);
								thisObject = thisMethod.invoke(thisObject);
							}
							text += thisObject.toString();
						}
					}
					row.addElement(text);
				}
			}
		}
		return row;
	}

	/**
	 * A quoted key returns the text between the first and last quote; for example, "abc" in quotes
	 * gives abc. Otherwise each dot-separated bean property is read in turn, and null at any step
	 * returns null.
	 */
	private Object getSubObject(Object subObject, String key) throws Exception {
		if (key.startsWith("\"") && key.endsWith("\"")) {
			return key.substring(1, key.lastIndexOf("\""));
		} else {
			String[] keys = key.split("\\.");
			for (int i = 0; i < keys.length; i++) {
				subObject = ReflectUtil.getObjectBeanValue(subObject, keys[i]);
				if (subObject == null)
					return null;
			}
			return subObject;
		}
	}

	/**
	 * Turns a value into PDF text. Null gives "", true gives "Y" and false gives "". Dates show
	 * time only with TimeWithoutTimeZoneRenderer. Numbers are formatted unless one of two
	 * renderers asks for plain digits, parts show their part number, and collections give their
	 * non-null elements converted recursively, one per line.
	 */
	private static String getStringFromObject(Object obj, TableCellRenderer renderer) {
		if (obj == null) {
			return "";
		}
		if (obj instanceof Boolean) {
			return ((Boolean) obj).booleanValue() ? "Y" : "";
		}
		if (obj instanceof Date) {
			if (renderer instanceof TimeWithoutTimeZoneRenderer) {
				return ClientUtil.getTimeLocalString((Date) obj, false);
			} else {
				return ClientUtil.getDateLocalString((Date) obj);
			}
		}
		if (obj instanceof Number) {
			if (renderer instanceof PhysicalInventoryWorkSheetListUI.PhysicalInventoryWorkSheetRenderer) {
				return obj.toString();
			} else if (renderer instanceof NumberCenteredHyperWithoutFormatRenderer) {
				return obj.toString();
			} else {
				return ClientUtil.getNumberString((Number) obj);
			}
		}
		if (obj instanceof PartPK) {
			return ((PartPK) obj).getPartNumber();
		}
		if (obj instanceof BB2Part) {
			return ((BB2Part) obj).getPartPk().getPartNumber();
		}
		if (obj instanceof Collection) {
			Collection col = (Collection) obj;
			Iterator it = col.iterator();
			String result = "";
			while (it.hasNext()) {
				Object o = it.next();
				if (o != null)
					result += getStringFromObject(o,renderer);
				if (it.hasNext()) {
					result += "\n";
				}
			}
			return result;
		}
		return ClientUtil.getStringWithoutNull(obj.toString());
	}
	
	/**
	 * Builds the Excel pattern from the company's decimal length. For example, a length of 3 gives
	 * "#,##0.000", and a length of 0 leaves the pattern ending in the dot.
	 */
	public static NumberFormat getControlledDecimalFormat(){
		String number = "#,##0.";
		for(int i=0;i<CompanySettingsUtil.getDecimalLength();i++){
			number += "0";
		}
		return  new NumberFormat(number);
	}	
}
