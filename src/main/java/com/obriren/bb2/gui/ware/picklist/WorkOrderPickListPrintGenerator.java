/*
 * Builds a work order pick list as a PDF through iText and as an Excel sheet through jxl, on top
 * of the TemplateGenerator hooks it overrides. The settings-pane constructor prints either the
 * rows selected in the pane's parent table or all items of the result. The other constructor
 * always prints all items. In the PDF path, addCustomInfo groups the items by warehouse prefix and
 * calls addInfo once per group, each on its own page. addInfo prints a header (a full label/value
 * table or a compact summary) and then the item table from getPickListTable, whose last column is
 * split into one slot per requested copy, followed by one signature block per copy. In the Excel
 * path, addXLSData writes the title, the item table and the signature rows in that order, and each
 * helper returns the next free row.
 */
package com.obriren.bb2.gui.ware.picklist;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.Barcode128;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPTableEvent;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.RefdocVO;
import com.obriren.bb2.common.WoItemPickListItemResult;
import com.obriren.bb2.common.WoItemPickListResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.print.ItextTableBuilder;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.PrintItemOption;
import com.obriren.bb2.gui.print.PrintPageEvents;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.print.XlsPrintUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.StatusTextField;
import com.obriren.bb2.gui.ware.WareHouseUtil;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.write.Label;
import jxl.write.WritableCell;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import twaver.DataBoxEvent;
import twaver.DataBoxListener;

public class WorkOrderPickListPrintGenerator extends TemplateGenerator {

	/**
	 * Pick-list result whose header fields (work order, part, dates, project) feed every header
	 * and the barcode.
	 */
	private WoItemPickListResult vo;
	/**
	 * Null when built with the second constructor; most code checks for that, but addPickListTable
	 * and addBottomForWOPickList read it directly and so rely on addXLSData's null guard.
	 */
	WorkOrderPicklistPrintSettingPane pane; // 打印设置页面
	/**
	 * Static, so it is shared by all instances: the second constructor overwrites it and the value
	 * stays in effect for generators created later through the first constructor.
	 */
	private static boolean printNotes = true; // 是否打印note一栏
	/**
	 * Items to print; addCustomInfo replaces it with each warehouse group in turn, so after a
	 * multi-warehouse print it holds only the last group.
	 */
	private Collection<WoItemPickListItemResult> result = null;
	/**
	 * Only the first constructor sets this from the pane; otherwise it stays false and the full
	 * header with barcode is printed.
	 */
	private boolean printSummary = false; // 是否以概要形式打印表头信息
	/**
	 * Number of copies; it splits the PDF's last column into this many slots and repeats the
	 * signature block. It stays 1 without a pane.
	 */
	private int pickTimes = 1; // 打印pick list的次数，可以同时打印几份pick list

	/**
	 * Handed out by the item-table builder only for the qty-pick column, so that column stands
	 * apart from the 8-point value font.
	 */
	private Font fontQtyPick=new Font(PrintConstant.BASE_FONT_COURIER_EN, 8, Font.ITALIC); // 打印"Qty Pick"列时用的courier斜体字体
	
	/**
	 * Reads the print options from the settings pane and picks which items will be printed.
	 */
	public WorkOrderPickListPrintGenerator(WorkOrderPicklistPrintSettingPane parent) {
		super();
		vo=(WoItemPickListResult)parent.getData();
		pane=parent;
		printSummary=pane.cbPrintSummary.getValue();
		// Integer.valueOf throws NumberFormatException on non-numeric text; the Excel path instead
		// passes the text through ClientUtil.getStringNumber first.
		pickTimes = Integer.valueOf(parent.txtPickTimes.getText());
		// 如果打印的是当前页面的work order item，则只打印选中的pick list item
		if(vo.getWoItemPk().equals(parent.parent.vo.getWoItemPk())){
			Collection<WoItemPickListItemResult> tempResult = parent.parent.table.getSelectedObjects();

			// 打印多份Pick List时候不需要以前填的Qty Pick
			if(pickTimes > 1){
				result = new ArrayList<WoItemPickListItemResult>();
				for(WoItemPickListItemResult item : tempResult){
					WoItemPickListItemResult newItem = new WoItemPickListItemResult();
					newItem.setDescription(item.getDescription());
					newItem.setPartUnit(item.getPartUnit());
					newItem.setLastDate(item.getLastDate());
					newItem.setLocation(item.getLocation());
					newItem.setOnhand(item.getOnhand());
					newItem.setPartFrom(item.getPartFrom());
					newItem.setPartPk(item.getPartPk());
					newItem.setQtyIssued(item.getQtyIssued());
					newItem.setQtyRequired(item.getQtyRequired());
					newItem.setQuantity(item.getQuantity());
					newItem.setRevision(item.getRevision());
					newItem.setWoItemIssuePk(item.getWoItemIssuePk());
					newItem.setQtyPicked(null);
					newItem.setComments(item.getComments());
					result.add(newItem);
				}
			} else {
				// With one copy the selected objects are used as they are, including any qty
				// picked already entered.
				result = tempResult;
			}
		}else
			result=vo.getItems();
	}

	/**
	 * Used without a settings pane: every item is printed, the summary mode stays off, pickTimes
	 * stays 1, and the static notes flag is set for all instances.
	 */
	public WorkOrderPickListPrintGenerator(WoItemPickListResult vo,boolean printNotes){
		super();
		this.vo=vo;
		result=vo.getItems();
		WorkOrderPickListPrintGenerator.printNotes=printNotes;
	}

	/**
	 * Summary mode swaps the parent's page event for a PrintPageEvents built with an empty string
	 * and every flag false.
	 */
	@Override
	protected PdfPageEventHelper getPageEvent() {
		if(printSummary){
			return new PrintPageEvents("", false, false, false, false);
		} else {
			return super.getPageEvent();
		}
	}
	
	/**
	 * Summary mode uses a fixed top margin of 30 instead of the parent's value.
	 */
	@Override
	public int getMarinTop() {
		if(printSummary){
			return 30;//设置页边距的中上边距
		} else {
			return super.getMarinTop();
		}
	}
	
	/**
	 * Writes, in document order, a centered "Pick List: WO.item" title, a Code 128 barcode, and
	 * then an 8-column label/value table. Cells fill the table row by row, so each row's spans
	 * must total 8. For example, the first row has four single cells (work order and item, label
	 * and value), a project label, and the project value spanning 3. Comment and note rows need
	 * the static printNotes as well as their own flag and non-empty text.
	 */
	public static void printPickListBasicInfo(PdfWriter writer,Document document,WoItemPickListResult vo,boolean printComment, boolean printNote) throws Exception {

		PdfPTable table;
		PdfPCell cell;
		table = new PdfPTable(8);
		table.setWidthPercentage(100);
		cell = new PdfPCell();
		cell.setPhrase(getPhraseFromText(WareHouseUtil.getString("WorkOrderPickListPrintGenerator.WorkOrder"), PrintConstant.COLUMN_FONT));
		table.addCell(cell);
		cell = new PdfPCell();
		String woStr=vo.getWoItemPk().getWorkOrderNumber();
		cell.setPhrase(getPhraseFromText(woStr, PrintConstant.VALUE_FONT));
		table.addCell(cell);
		cell = new PdfPCell();
		cell.setPhrase(getPhraseFromText("    "+WareHouseUtil.getString("WorkOrderPickListPrintGenerator.Item"), PrintConstant.COLUMN_FONT));
		table.addCell(cell);
		cell = new PdfPCell();
		cell.setPhrase(getPhraseFromText(vo.getWoItemPk().getWorkOrderItemNumber(), PrintConstant.VALUE_FONT));
		table.addCell(cell);
		cell = new PdfPCell();
		cell.setPhrase(getPhraseFromText(WorkOrderUtil.getString("WorkOrderUIGeneralPane.Project"), PrintConstant.COLUMN_FONT));
		table.addCell(cell);
		cell = new PdfPCell();
		cell.setColspan(3);
		cell.setPhrase(getPhraseFromText(vo.getProject(), PrintConstant.VALUE_FONT));
		table.addCell(cell);

		cell = new PdfPCell();
		cell.setPhrase(getPhraseFromText(EngineeringUtil.getString("PartUIGeneralPane.PartNumber"), PrintConstant.COLUMN_FONT));
		table.addCell(cell);
		cell = new PdfPCell();
		// Part number and part type are shown together, separated by a comma.
		cell.setPhrase(getPhraseFromText(vo.getPartPk().getPartNumber()+"," + vo.getPartPk().getPartType(), PrintConstant.VALUE_FONT));
		table.addCell(cell);
		cell = new PdfPCell();
		cell.setPhrase(getPhraseFromText(WorkOrderUtil.getString("PickListForWOUI.RefDoc"), PrintConstant.COLUMN_FONT));
		table.addCell(cell);
		cell = new PdfPCell();
		// Each reference document adds a leading space plus "order.item"; two refdocs 100/1 and
		// 200/3 give " 100.1 200.3", and a null collection leaves the cell empty.
		Collection refdocs = vo.getRefDocTwoes();
		String refdoc = "";
		if (refdocs != null) {
			Iterator it = refdocs.iterator();
			while (it.hasNext()) {
				RefdocVO item = (RefdocVO) it.next();
				refdoc += " " + item.getTorderNumber() + "." + item.getTitemNumber();
			}
		}
		cell.setPhrase(getPhraseFromText(refdoc, PrintConstant.COLUMN_FONT));
		table.addCell(cell);

		cell = new PdfPCell();
		cell.setPhrase(getPhraseFromText(WareHouseUtil.getString("PickListForWOUI.Description"), PrintConstant.COLUMN_FONT));
		table.addCell(cell);
		cell = new PdfPCell();
		cell.setColspan(3);
		cell.setPhrase(getPhraseFromText(vo.getDescription(), PrintConstant.VALUE_FONT));
		table.addCell(cell);
		cell = new PdfPCell();
		cell.setPhrase(getPhraseFromText(WareHouseUtil.getString("WorkOrderPickListPrintGenerator.WODate"), PrintConstant.COLUMN_FONT));
		table.addCell(cell);
		cell = new PdfPCell();
		cell.setPhrase(getPhraseFromText(ClientUtil.getDateLocalString(vo.getWoDate()), PrintConstant.VALUE_FONT));
		table.addCell(cell);

		cell = new PdfPCell();
		cell.setPhrase(getPhraseFromText(WareHouseUtil.getString("PickListForWOUI.QtyRequired"), PrintConstant.COLUMN_FONT));
		table.addCell(cell);
		cell = new PdfPCell();
		cell.setPhrase(getPhraseFromText(ClientUtil.getNumberString(vo.getQuantity()), PrintConstant.VALUE_FONT));
		table.addCell(cell);
		cell = new PdfPCell();
		cell.setPhrase(getPhraseFromText(WorkOrderUtil.getString("WOItemGeneralPane.DateReq"), PrintConstant.COLUMN_FONT));
		table.addCell(cell);
		cell = new PdfPCell();
		cell.setPhrase(getPhraseFromText(ClientUtil.getDateLocalString(vo.getDateRequired()), PrintConstant.VALUE_FONT));
		table.addCell(cell);
		cell = new PdfPCell();
		cell.setPhrase(getPhraseFromText(WorkOrderUtil.getString("WOItemGeneralPane.StartDate"), PrintConstant.COLUMN_FONT));
		table.addCell(cell);
		cell = new PdfPCell();
		cell.setPhrase(getPhraseFromText(ClientUtil.getDateLocalString(vo.getStartDate()), PrintConstant.VALUE_FONT));
		table.addCell(cell);

		cell = new PdfPCell();
		cell.setPhrase(getPhraseFromText(WareHouseUtil.getString("PickListForWOUI.WORev"), PrintConstant.COLUMN_FONT));
		table.addCell(cell);
		cell = new PdfPCell();
		cell.setPhrase(getPhraseFromText(vo.getChangeOrder(), PrintConstant.VALUE_FONT));
		table.addCell(cell);
		cell = new PdfPCell();
		cell.setPhrase(getPhraseFromText(WareHouseUtil.getString("WorkOrderPickListPrintGenerator.WOStatus"), PrintConstant.COLUMN_FONT));
		table.addCell(cell);
		cell = new PdfPCell();
		cell.setPhrase(getPhraseFromText(
				StatusTextField.getShowingText(vo.getWoStatus()), PrintConstant.VALUE_FONT));
		table.addCell(cell);

		cell = new PdfPCell();
		cell.setPhrase(getPhraseFromText(WorkOrderUtil.getString("PickListForWOUI.TopOrder"), PrintConstant.COLUMN_FONT));
		table.addCell(cell);
		cell = new PdfPCell();
		cell.setColspan(3);
		cell.setPhrase(getPhraseFromText(vo.getTopOrder(), PrintConstant.VALUE_FONT));
		table.addCell(cell);
		cell = new PdfPCell();
		cell.setPhrase(getPhraseFromText(WareHouseUtil.getString("PickListForWOUI.PartRev"), PrintConstant.COLUMN_FONT));
		table.addCell(cell);
		cell = new PdfPCell();
		cell.setPhrase(getPhraseFromText(vo.getRevision(), PrintConstant.VALUE_FONT));
		table.addCell(cell);
		
		cell = new PdfPCell();
		cell.setPhrase(getPhraseFromText(WorkOrderUtil.getString("PickListForWOUI.VendorId"), PrintConstant.COLUMN_FONT));
		table.addCell(cell);
		cell = new PdfPCell();
		cell.setPhrase(getPhraseFromText(vo.getVendorId(), PrintConstant.VALUE_FONT));
		table.addCell(cell);

		cell = new PdfPCell();
		cell.setPhrase(getPhraseFromText(WorkOrderUtil.getString("PickListForWOUI.VendorName"), PrintConstant.COLUMN_FONT));
		table.addCell(cell);
		cell = new PdfPCell();
		cell.setColspan(3);
		cell.setPhrase(getPhraseFromText(vo.getVendorName(), PrintConstant.VALUE_FONT));
		table.addCell(cell);
		
		// Each of these rows is a label plus a value spanning 7, which fills one whole row, so
		// leaving one out does not shift later cells.
		if (printNotes) {
			if (vo.getWorkOrderItemComments() != null && !vo.getWorkOrderItemComments().isEmpty() && printComment) {
				cell = new PdfPCell();
				cell.setPhrase(getPhraseFromText(WorkOrderUtil.getString("UpdateWorkOrderItemUI.Comments") + " ", PrintConstant.COLUMN_FONT));
				table.addCell(cell);
				cell = new PdfPCell();
				cell.setColspan(7);
				cell.setPhrase(getPhraseFromText(vo.getWorkOrderItemComments(), PrintConstant.VALUE_FONT));
				table.addCell(cell);
			}
			if (vo.getWorkOrderItemPrivateNotes() != null && !vo.getWorkOrderItemPrivateNotes().isEmpty() && printNote) {
				cell = new PdfPCell();
				cell.setPhrase(getPhraseFromText(WorkOrderUtil.getString("UpdateWorkOrderItemUI.PrivateNotes") + " ", PrintConstant.COLUMN_FONT));
				table.addCell(cell);
				cell = new PdfPCell();
				cell.setColspan(7);
				cell.setPhrase(getPhraseFromText(vo.getWorkOrderItemPrivateNotes(), PrintConstant.VALUE_FONT));
				table.addCell(cell);
			}
		}
		Paragraph txtPartDetail = new Paragraph();
		txtPartDetail.setAlignment(Paragraph.ALIGN_CENTER);
		txtPartDetail.add(getPhraseFromText(WareHouseUtil.getString("WorkOrderPickListPrintGenerator.PickList")+": ", PrintConstant.COLUMN_FONT));
		txtPartDetail.add(getPhraseFromText(vo.getWoItemPk().getWorkOrderNumber() + "." + vo.getWoItemPk().getWorkOrderItemNumber(), PrintConstant.VALUE_FONT));
		document.add(txtPartDetail);

		// The barcode holds the same "WO.item" text as the title above it, so a scanner reads the
		// number shown there.
		com.lowagie.text.Image image = getWorkOrderAndItemBarCode(writer, vo);
		image.setAlignment(com.lowagie.text.Image.MIDDLE);// 居中显示
		document.add(image);
		table.setSpacingBefore(10f); // 前空
		document.add(table);
	}

	@Override
	protected void addCustomInfo(PdfWriter writer, Document document) throws Exception {
		// TreeMap keeps warehouse groups sorted by prefix; with natural ordering a null prefix
		// makes put throw NullPointerException, so every item needs a prefix.
		Map<String, Collection<WoItemPickListItemResult>> map = new TreeMap<String, Collection<WoItemPickListItemResult>>();
		
		for (WoItemPickListItemResult item : result) {
			Collection<WoItemPickListItemResult> list = map.get(item.getWarehousePrefix());
			if (list == null) {
				list = new ArrayList<WoItemPickListItemResult>();
				map.put(item.getWarehousePrefix(), list);
			}
			list.add(item);
		}
		
		// This branch also covers an empty result (zero groups), in which case nothing is printed.
		// With several groups each one gets its own header and table, and a page break goes
		// between groups but not after the last.
		if (map.size() != 1) {
			//有多个仓库的selected data
			Iterator it = map.keySet().iterator();
			while (it.hasNext()) {
				result = map.get(it.next());
				addInfo(writer, document);
				if (it.hasNext()) {
					document.newPage();
				} 
			}
		} else {
			addInfo(writer, document);
		}
	}
	
	/**
	 * Prints one section for the current result: a header that depends only on vo, so it repeats
	 * for each warehouse group, then the item table and signature blocks.
	 */
	private void addInfo(PdfWriter writer, Document document) throws Exception {
		if (!printSummary) {
			// Without a pane both comments and private notes are printed; with one, the pane's
			// checkboxes decide.
			boolean printComment = pane == null || (pane != null && pane.cbPrintComments.getValue());
			boolean printNote = pane == null || (pane != null && pane.cbPrintPrivateNote.getValue());
			printPickListBasicInfo(writer, document, vo, printComment, printNote);
		} else {
			// 打印公司名
			String titleStr = CompanySettingServerActionManager
					.getInstance().getCompanyName() + "  "
					+ WareHouseUtil.getString("WorkOrderPickListPrintGenerator.PickList");
			Paragraph p = new Paragraph();
			p.setAlignment(Paragraph.ALIGN_LEFT);
			p.add(getPhraseFromText(titleStr, PrintConstant.VALUE_FONT));
			document.add(p);

			// 打印两行信息
			PdfPTable table = new PdfPTable(8);
			table.setWidthPercentage(100);
			table.setSpacingBefore(10f); // 前空
			// The eight widths make the last column (40) much wider than the others, because it
			// holds the description.
			table.setWidths(new int[] { 16, 13, 13, 13, 13, 13, 13, 40});
			table.setSpacingAfter(5f);
			addParagraphCell(table, new String[] {
					StringUtil.removeLastColon(WareHouseUtil.getString("WorkOrderPickListPrintGenerator.WorkOrder")),
					StringUtil.removeLastColon(WareHouseUtil.getString("PickListForWOUI.QtyRequired")),
					StringUtil.removeLastColon(WorkOrderUtil.getString("WOItemGeneralPane.DateReq")),
					StringUtil.removeLastColon(WorkOrderUtil.getString("WOItemGeneralPane.StartDate")),
					StringUtil.removeLastColon(WareHouseUtil.getString("PickListForWOUI.WODate")),
					StringUtil.removeLastColon(WorkOrderUtil.getString("PickListForWOUI.TopOrder")),
					StringUtil.removeLastColon(WareHouseUtil.getString("PickListForWOUI.Part")),
			  StringUtil.removeLastColon(WareHouseUtil.getString("PickListForWOUI.Description")),}, PrintConstant.COLUMN_FONT, Element.ALIGN_CENTER);
			
			// Only seven values are given here, so the description added next fills the eighth
			// cell of this row, under its label in the wide column.
			addParagraphCell(table, new String[] {
					vo.getWoItemPk().getWorkOrderNumber() + "." + vo.getWoItemPk().getWorkOrderItemNumber(),
					ClientUtil.getNumberString(vo.getQuantity()),
					ClientUtil.getDateLocalString(vo.getDateRequired()),
					ClientUtil.getDateLocalString(vo.getStartDate()),
					ClientUtil.getDateLocalString(vo.getWoDate()),
					vo.getTopOrder(),
					vo.getPartPk().getPartNumber()}, PrintConstant.VALUE_FONT, Element.ALIGN_CENTER);
			
			// Added separately so the description can be left-aligned while the other values are
			// centered.
			addParagraphCell(table, new String[] {
					  vo.getDescription()}, PrintConstant.VALUE_FONT, Element.ALIGN_LEFT);
			document.add(table);
		}

		// 打印零配件列表
		if(result != null && !result.isEmpty()) {
			// Builds the item table with 8-point values. The qty-pick column is index 11 normally
			// but 9 when onhand and qtyRequired are hidden, since those two columns come before
			// it. Every other cell gets null from getValueFont(row, column).
			ItextTableBuilder builder = new ItextTableBuilder(document, getPickListTable()) {
				
				// 设置字体大小8
				public Font getValueFont() {
					return PrintConstant.VALUE_FONT_8;
				}
				
				public Font getValueFont(int row, int column) {
					if (pane != null && pane.jcbNotShowQtyPick.isSelected()) {
						if (column == 9) {
							return fontQtyPick;
						}
					} else {
						if (column == 11) {
							return fontQtyPick;
						}
					}
					
					return null;
				}
			};
			// Builds the optional notes column and then fetches the finished iText table, which is
			// final so the table event below can reach it.
			builder.setPrintBorder(true); // 打印边框线
			LinkedHashSet<PrintItemOption> option = new LinkedHashSet<PrintItemOption>();
			if (printNotes) {
				option.add(new PrintItemOption(true, WareHouseUtil.getString("WorkOrderPickListPrintGenerator.Notes"), WareHouseUtil.getString("WorkOrderPickListPrintGenerator.qtyPicked"), false, PrintConstant.VALUE_FONT));
			}
			builder.setPrintOption(option);
			final PdfPTable itemsTable = builder.getItextTable();
			
			// Draws pickTimes-1 vertical lines that split the last column into equal slots, one
			// per copy; with one copy the inner loop does nothing.
			itemsTable.setTableEvent(new PdfPTableEvent() {
				public void tableLayout(PdfPTable table,
						float[][] width, float[] heights, int headerRows,
						int rowStart, PdfContentByte[] canvases) {
					// width[0] holds the column boundary x positions, so the last two entries are
					// the left and right edges of the last column. For example, edges 500 and 560
					// with pickTimes 3 give a 20-point slot and lines at x 520 and 540.
					float[] widths = width[0];
					int length = widths.length;
					float widthDiff = widths[length - 1] - widths[length -2];
					float w = widthDiff / pickTimes;
					PdfContentByte cb = canvases[
					                             PdfPTable.TEXTCANVAS];
					cb.saveState();
					cb.setLineWidth(0.5f);
					// Change the stroking color
					cb.setRGBColorStroke(0, 0x0, 0x0);

					// heights are row boundaries; starting at 2 draws from the bottom of the first
					// row downwards, so the header row stays undivided.
					for (int i = 2; i < heights.length; i++) {
						for(int j = 1; j < pickTimes; j++){
							cb.moveTo(widths[length - 2] + j * w, heights[i]);
							cb.lineTo(widths[length -2]  + j * w, heights[i - 1]);
						}
					}
					cb.stroke();
					cb.restoreState();
				
				}
			});

			// The number of widths must equal the table's visible columns: 12 when the two
			// quantity columns are hidden, 14 otherwise, or setWidths rejects them.
			if(pane != null && pane.jcbNotShowQtyPick.isSelected()) {
				itemsTable.setWidths(new int[] {6,5,13,8,4,30,30,5,10,10,10,10});
			} else {
				itemsTable.setWidths(new int[] { 6, 5, 13, 8, 5, 27, 27, 5,8,8,8, 10, 8, 10 });
			}
			document.add(itemsTable);

			
			// One requester/approver and picker/issuer block per copy; the ternary keeps at least
			// one block even when pickTimes is below 1.
			for(int i = 0; i < (pickTimes > 1 ? pickTimes : 1); i++){
				// 结尾签核区
				Paragraph approvalStr = new Paragraph();
				approvalStr.setAlignment(Paragraph.ALIGN_RIGHT);
				approvalStr.add(getPhraseFromText(
				  WareHouseUtil.getString("WorkOrderPickListPrintGenerator.Requester")+"____________________  "
				  		+WareHouseUtil.getString("WorkOrderPickListPrintGenerator.ApprovedBy")+"____________________", PrintConstant.COLUMN_FONT));
				document.add(approvalStr);
		
				Paragraph pickerParagraph = new Paragraph();
				pickerParagraph.setSpacingBefore(15f); // 前空
				pickerParagraph.setAlignment(Paragraph.ALIGN_RIGHT);
				pickerParagraph.add(getPhraseFromText(WareHouseUtil.getString("WorkOrderPickListPrintGenerator.Picker")
						+"____________________  "
						+ WareHouseUtil.getString("WorkOrderPickListPrintGenerator.Issuer")+"____________________", PrintConstant.COLUMN_FONT));
				document.add(pickerParagraph);
			}
		}
	}

	@Override
	public void addXLSData(WritableWorkbook workbook) throws Exception {

			// The sheet is always created, but it is filled only when a settings pane exists.
			WritableSheet sheet = workbook.createSheet(
					WareHouseUtil.getString("WorkOrderPickListPrintGenerator.PickList"), 0);
			sheet.getSettings().setRightMargin(0); // 去除页边距
			sheet.getSettings().setLeftMargin(0);
			// needOnhand is true when the quantity columns are shown; it shifts the title and
			// signature columns to the right.
			if (pane != null) {
				int row = 0;
				row = addTitleForWOPickList(sheet, row,
						!pane.jcbNotShowQtyPick.isSelected());

				/*
				 * 添加pick list item 表中的零配件
				 */
				row = addPickListTable(sheet, row);
				// 添加结尾处的签核
				int pickTimes = Integer.valueOf(ClientUtil
						.getStringNumber(pane.txtPickTimes.getText()));
				// This local pickTimes is parsed again from the pane and shadows the field. Each
				// signature block is followed by an empty row.
				for (int i = 0; i < pickTimes; i++) {
					row = addBottomForWOPickList(sheet, row,
							!pane.jcbNotShowQtyPick.isSelected());
					row++;
				}

			}

	}

	/**
	 * 添加pick list item 列表
	 * 
	 * @param sheet
	 * @param row
	 * @return
	 * @throws Exception
	 */
	public int addPickListTable(WritableSheet sheet, int row)
			throws Exception {
		// Writes a header row plus one row per item, adds pickTimes-1 extra bordered blank columns
		// after the last column for per-copy entries, and returns the row after a trailing blank
		// row.
		PickListForWOTable itemTable = getPickListTable();
		WritableCellFormat titleFormat = new WritableCellFormat(new WritableFont(
				WritableFont.ARIAL, 8, WritableFont.BOLD));
		titleFormat.setVerticalAlignment(jxl.format.VerticalAlignment.TOP);
		titleFormat.setAlignment(jxl.format.Alignment.CENTRE);
		titleFormat.setBorder(Border.ALL, BorderLineStyle.THIN);

		WritableCellFormat textCellFormat = new WritableCellFormat(
				new WritableFont(WritableFont.ARIAL, 8));
		textCellFormat.setVerticalAlignment(jxl.format.VerticalAlignment.TOP);
		textCellFormat.setAlignment(jxl.format.Alignment.CENTRE);
		textCellFormat.setBorder(Border.ALL, BorderLineStyle.THIN);
		textCellFormat.setWrap(true);

		WritableCellFormat moneyCellFormat = getMoneyCellFormat();
		moneyCellFormat.setVerticalAlignment(jxl.format.VerticalAlignment.TOP);
		moneyCellFormat.setAlignment(jxl.format.Alignment.CENTRE);
		moneyCellFormat.setBorder(Border.ALL, BorderLineStyle.THIN);
		moneyCellFormat.setWrap(true);
		
		int pickTimes = Integer.valueOf(ClientUtil.getStringNumber(pane.txtPickTimes.getText()));

		// The last header is merged across the extra columns. For example, 12 columns and
		// pickTimes 3 merge columns 11 to 13 (12+3-2).
		for (int i = 0; i < itemTable.getColumnCount(); i++) {
			String name = itemTable.getColumnName(i);
			name = ClientUtil.getStringWithoutNull(name);
			Label columnTitle = new Label(i, row, name,
					titleFormat);
			sheet.addCell(columnTitle);
		}
		
		// 最后一列的表头合并到每次打印对应的列上
		sheet.mergeCells(itemTable.getColumnCount() - 1, row, itemTable.getColumnCount() + pickTimes - 2, row);
		
		row++;

		for (int i = 0, n = itemTable.getRowCount(); i < n; i++) {

			// Columns past the table's own count have no value, so they fall to the null branch
			// and get empty bordered cells.
			for (int j = 0, m = itemTable.getColumnCount(); j < m + pickTimes - 1; j++) {
				WritableCell cell = null;
				Object object = null;
				if(j < m)
					object = (Object) itemTable.getValueAt(i, j);

				// Column 2 holds a BB2Part, and only its part number is written.
				if (j == 2) {
					BB2Part result = (BB2Part) object;
					cell = new Label(j, row,
							ClientUtil.getStringWithoutNull(result.getPartPk()
									.getPartNumber()), textCellFormat);
				} else if (object == null) {
					cell = new Label(j, row, "", textCellFormat);
				} else if (object instanceof BigDecimal) {
					cell = new jxl.write.Number(j, row, ((Number) object)
							.doubleValue(), moneyCellFormat);
				} else if (object instanceof Number) {

					cell = new jxl.write.Number(j, row, ((Number) object)
							.doubleValue(), textCellFormat);

				} else {

					cell = new Label(j, row, ClientUtil
							.getStringWithoutNull(object.toString()),
							textCellFormat);

				}

				sheet.addCell(cell);

			}
			row++;
		}

		// Leaves a blank row between the table and whatever the caller writes next.
		row++;

		// 设置每列宽度
		int column = 0;
		// Sets widths only for the first eleven columns; any further columns keep jxl's default
		// width.
		sheet.setColumnView(column++, 5);
		sheet.setColumnView(column++, 10);
		sheet.setColumnView(column++, 10);
		sheet.setColumnView(column++, 10);
		sheet.setColumnView(column++, 10);
		sheet.setColumnView(column++, 20);
		sheet.setColumnView(column++, 10);
		sheet.setColumnView(column++, 8);
		sheet.setColumnView(column++, 10);
		sheet.setColumnView(column++, 10);
		sheet.setColumnView(column++, 10);

		return row;
	}

	/**
	 * 为生成pdf或者生成excel准备pick list item内容，参数化了pick list item表格的meta信息
	 * 
	 * @return
	 */
	public PickListForWOTable getPickListTable() {
		// The listener is attached before installTableData so that every element added then gets a
		// two-blank-line qtyPicked value when printNotes is set, which gives taller rows to write
		// in.
		PickListForWOTable itemTable = new PickListForWOTable(true);
		itemTable.getDataBox().addDataBoxListener(new DataBoxListener() {

			public void elementAdded(DataBoxEvent evt) {
				if(printNotes) {
					// Qty Picked 栏填入空白的两行
					evt.getElement().putClientProperty("qtyPicked", " \n ");
				}
			}

			public void elementRemoved(DataBoxEvent arg0) {
			
			}

			public void elementsCleared(DataBoxEvent arg0) {
			
			}});
		// Any parts choice other than the first keeps only items whose qtyRequired is above zero.
		if (pane != null && pane.txtParts.getSelectedIndex() != 0) {
			Collection items = result;
			Iterator it;
			Vector<WoItemPickListItemResult> noshortItems = new Vector<WoItemPickListItemResult>();
			for (it = items.iterator(); it.hasNext();) {
				WoItemPickListItemResult item = (WoItemPickListItemResult) it
						.next();
				if (item.getQtyRequired().compareTo(BigDecimal.ZERO) > 0) {
					noshortItems.addElement(item);
				}

			}
			itemTable.installTableData(noshortItems);
		} else {
			itemTable.installTableData(result);
		}

		if (pane != null) {
			// Copies the sort order of the on-screen table, so the printout lists items in the
			// order the user sees.
			itemTable.copyOrderBy(pane.parent.table);
		}
		// Hiding these two columns is why addInfo uses a different qty-pick column index and a
		// 12-entry width array.
		if (pane != null && pane.jcbNotShowQtyPick.isSelected()) {
			itemTable.getColumnByName("bb2.onhand").setVisible(false);
			itemTable.getColumnByName("bb2.qtyRequired").setVisible(false);
		}

		// Column 0 is filled with 1-based row numbers after sorting, so the numbers follow the
		// printed order.
		int rows = itemTable.getRowCount();
		for (int i = 0; i < rows; i++) {

			itemTable.setValueAt(i + 1, i, 0);

		}
		return itemTable;
	}

	/**
	 * 添加pick list item 列表前面信息
	 */
	public int addTitleForWOPickList(WritableSheet sheet, int row,
			boolean needOnhand) throws Exception {
		// Company name at the first row, then a skipped row before the header block.
		String companyName = CompanySettingServerActionManager.getInstance()
				.getCompanyName();
		sheet.addCell(new Label(0, row, companyName, getFont8()));
		row += 2;
		int i = 0;
		// Column offset for the label and value rows: 1 when the quantity columns are shown, 0
		// otherwise.
		if (needOnhand) {
			i = 1;
		}

		/*
		 * pick list 头部信息
		 */
		String[] lables = { StringUtil.removeLastColon(WareHouseUtil
				.getString("WorkOrderPickListPrintGenerator.WorkOrder")), StringUtil
				.removeLastColon(WareHouseUtil.getString("PickListForWOUI.QtyRequired")),
				StringUtil.removeLastColon(WorkOrderUtil
						.getString("WOItemGeneralPane.DateReq")),
				StringUtil.removeLastColon(WorkOrderUtil
						.getString("WOItemGeneralPane.StartDate")),
				StringUtil.removeLastColon(WareHouseUtil
						.getString("PickListForWOUI.WODate")),
				StringUtil.removeLastColon(WorkOrderUtil
						.getString("PickListForWOUI.TopOrder")),
				StringUtil.removeLastColon(WareHouseUtil
						.getString("PickListForWOUI.Part")),
				StringUtil.removeLastColon(WareHouseUtil
						.getString("PickListForWOUI.Description")) };

		String[] values = {
				vo.getWoItemPk().getWorkOrderNumber() + "."
						+ vo.getWoItemPk().getWorkOrderItemNumber(),
				ClientUtil.getNumberString(vo.getQuantity()),
				ClientUtil.getDateLocalString(vo.getDateRequired()),
				ClientUtil.getDateLocalString(vo.getStartDate()),
				ClientUtil.getDateLocalString(vo.getWoDate()),
				vo.getTopOrder(), vo.getPartPk().getPartNumber(),
				vo.getDescription() };

		// Labels and values go on consecutive rows starting at column i, and each call returns the
		// row to continue from.
		row = XlsPrintUtil.addArrayToSheet(sheet, row, i, lables, false);
		row = XlsPrintUtil.addArrayToSheet(sheet, row, i, values, false);
		row++;
		// The project is written after a blank row as a label in column 0 and its value in column
		// 1.
		sheet.addCell(new Label(0, row, WorkOrderUtil
				.getString("WorkOrderUIGeneralPane.Project"), getFont8()));
		sheet.addCell(new Label(1, row, vo.getProject(), getFont8()));
		row++;
		return row;

	}

	/**
	 * 添加pickListtable后面跟的签核
	 * 
	 * @param sheet
	 * @param row
	 * @param needOnhand
	 * @return
	 * @throws Exception
	 */
	public int addBottomForWOPickList(WritableSheet sheet, int row,
			boolean needOnhand) throws Exception {
		// Signature labels move right with both the quantity columns and the copy count. For
		// example, with needOnhand true and pickTimes 3, i is 5, so Requester and Picker land in
		// column 9 and ApprovedBy and Issuer in column 11.
		int i = 0;

		if (needOnhand) {
			i = 2;
		}
		i += Integer.valueOf(ClientUtil.getStringNumber(pane.txtPickTimes
				.getText()));

		sheet.addCell(new Label(4 + i, row, WareHouseUtil
				.getString("WorkOrderPickListPrintGenerator.Requester"),
				getFontBold8()));
		sheet.addCell(new Label(6 + i, row, WareHouseUtil
				.getString("WorkOrderPickListPrintGenerator.ApprovedBy"),
				getFontBold8()));
		row++;
		sheet.addCell(new Label(4 + i, row, WareHouseUtil
				.getString("WorkOrderPickListPrintGenerator.Picker"),
				getFontBold8()));
		sheet.addCell(new Label(6 + i, row, WareHouseUtil
				.getString("WorkOrderPickListPrintGenerator.Issuer"),
				getFontBold8()));

		row++;
		return row;
	}
	
	/**
	 * Builds a Code 128 image of "WO.item"; a null font leaves out the human-readable text under
	 * the bars, and the image is scaled to a fixed 150 by 20 points.
	 */
	private static Image getWorkOrderAndItemBarCode(PdfWriter writer, WoItemPickListResult vo) {
		Barcode128 code128 = new Barcode128();
		code128.setCode(vo.getWoItemPk().getWorkOrderNumber() + "." + vo.getWoItemPk().getWorkOrderItemNumber());
		code128.setFont(null);
		Image image = code128.createImageWithBarcode(writer
				.getDirectContent(), null, null);
		image.scaleAbsoluteHeight(20f);
		image.scaleAbsoluteWidth(150f);
		return image;
	}
}
