/*
 * Builds a landscape PDF print-out of one part with iText, driven by the PartPrintSettingPane
 * passed to the constructor. addCustomInfo writes the sections in a fixed order: head table,
 * general part table with description, then the optional comment, inventory, vendor, manufacturer
 * and multilingual description sections. Each optional section is chosen by reading the pane's
 * checkboxes directly. The part comes from the pane's data. The open PartUI supplies the ordering
 * of the copied tables and the permissions that hide vendors and costs. Vendor, manufacturer and
 * description sections fill an off-screen Swing table with the part's data and convert it through
 * ItextTableBuilder, while inventory and general sections build PdfPTable cells by hand.
 */
package com.obriren.bb2.gui.eng.part;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.PartInventoryVO;
import com.obriren.bb2.common.PartVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.print.ItextTableBuilder;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.PrintPageEvents;
import com.obriren.bb2.gui.print.TemplateGenerator;

public class PartPrintGenerator extends TemplateGenerator {
	/**
	 * Setting pane whose checkboxes pick the sections and whose PartUI is reached through
	 * parent.parent for permission checks.
	 */
	private PartPrintSettingPane parent = null;
	/**
	 * Part being printed, read once from the pane in the constructor, so a part the pane looks up
	 * later is not seen by this generator.
	 */
	private PartVO vo = null;
	/**
	 * Open part window; its vendor, manufacturer and multilingual tables supply the ordering
	 * copied into the printed tables.
	 */
	private PartUI ui = null;

	public PartPrintGenerator(PartPrintSettingPane parent) {
		this.parent = parent;
		ui = parent.parent;
		vo = (PartVO) parent.getData();
	}

	/***************************************************************************
	 * 功能:VendorTable
	 * 
	 * @param document
	 * @throws DocumentException
	 **************************************************************************/
	protected void addVenderTable(Document document) throws DocumentException {
		// Skip the whole section, heading included, when the part has no vendors.
		if (vo.getVendors().isEmpty())
			return;
		PartVendorTable table = new PartVendorTable(false, true, false, false);
		// Take the ordering from the vendor table shown on screen, so the print lists vendors the
		// way the user currently sees them.
		table.copyOrderBy(ui.vendorPane.table);
		table.installTableData(vo.getVendors());
		// Width is the printable page width, page width minus both side margins; height is a fixed
		// 100.
		table.setSize((int) (document.getPageSize().width()
				- document.leftMargin() - document.rightMargin()), 100);

		ItextTableBuilder builder = new ItextTableBuilder(document, table) {
			@Override
			public Font getValueFont() {
				return PrintConstant.VALUE_FONT;
			}
		};
		builder.setPrintBorder(true);
		PdfPTable itemsTable = builder.getItextTable();
		// Section heading is the localized vendor title, underlined and centered above the table.
		Paragraph p1 = new Paragraph(getPhraseFromTextUnderline(EngineeringUtil.getString("PartPrintGenerator.Vendor"),PrintConstant.TITLE_FONT));
		p1.setAlignment(Element.ALIGN_CENTER);
		itemsTable.setSpacingAfter(10);
		// Fourteen relative weights; iText's setWidths throws DocumentException when the count
		// differs from the table's column count, so this array must change with the vendor table's
		// columns.
		itemsTable.setWidths(new int[] { 15, 20, 10, 10, 10, 10, 10, 12, 15, 15,
				15,15,10,10 });
		document.add(p1);
		document.add(itemsTable);
	}

	@Override
	protected boolean shouldRotate() {
		// Pages are printed rotated; the same flag is handed to PrintPageEvents in getPageEvent.
		return true;
	}

	/***************************************************************************
	 * 功能:ManufactureTable
	 * 
	 * @param document
	 * @throws DocumentException
	 **************************************************************************/
	protected void addManufacturersTable(Document document)
			throws DocumentException {
		// No heading or table is written when the part has no manufacturers.
		if (vo.getManufacturers().isEmpty())
			return;
		PartManufacturerTable table = new PartManufacturerTable(false,false);
		table.copyOrderBy(ui.manufacturerPane.table);
		// Unlike the vendor table, this table is filled from the whole part object rather than a
		// list.
		table.installTableData(vo);
		table.setSize((int) (document.getPageSize().width()
				- document.leftMargin() - document.rightMargin()), 100);

		ItextTableBuilder builder = new ItextTableBuilder(document, table) {
			@Override
			public Font getValueFont() {
				return PrintConstant.VALUE_FONT;
			}
		};
		builder.setPrintBorder(true);
		PdfPTable itemsTable = builder.getItextTable();
		// Nine weights, which must equal the manufacturer table's column count or setWidths
		// throws.
		itemsTable.setWidths(new int[] { 10, 10, 10, 10, 10, 20, 15, 15, 15 });

		Paragraph p1 = new Paragraph(getPhraseFromTextUnderline(EngineeringUtil.getString("PartPrintGenerator.Manufacturer"),PrintConstant.TITLE_FONT));
		p1.setAlignment(Element.ALIGN_CENTER);
		itemsTable.setSpacingAfter(10);
		document.add(p1);
		document.add(itemsTable);
	}

	/***************************************************************************
	 * 功能:MultilingualDescriptionTable
	 * 
	 * @param document
	 * @throws DocumentException
	 **************************************************************************/
	protected void addMultilingualDescriptionsTable(Document document)
			throws DocumentException {
		// No heading or table is written when the part has no multilingual descriptions.
		if (vo.getMultiLanguage().isEmpty())
			return;
		PartUIMultilingualDescriptionTable table = new PartUIMultilingualDescriptionTable();
		// Reuses the row ordering of the on-screen multilingual description table.
		table.copyOrderBy(ui.multilingualDescriptionTable);
		table.installTableData(vo.getMultiLanguage());

		ItextTableBuilder builder = new ItextTableBuilder(document, table) {
			@Override
			public Font getValueFont() {
				return PrintConstant.VALUE_FONT;
			}
		};
		builder.setPrintBorder(true);
		PdfPTable itemsTable = builder.getItextTable();
		// Four weights totalling 72; the third column gets 40 of them, so it is the widest.
		itemsTable.setWidths(new int[] { 10, 10, 40, 12 });

		Paragraph p1 = new Paragraph(getPhraseFromTextUnderline(EngineeringUtil.getString("PartPrintGenerator.Description"),PrintConstant.TITLE_FONT));
		p1.setAlignment(Element.ALIGN_CENTER);
		itemsTable.setSpacingAfter(10);
		document.add(p1);
		document.add(itemsTable);
	}

	/***************************************************************************
	 * 功能:InventoryTable
	 * 
	 * @param document
	 * @throws Exception
	 **************************************************************************/
	protected void addInventoryTable(Document document) throws Exception {
		// Only a null inventory skips the section; an inventory whose quantities are all zero is
		// still printed.
		if (vo.getPartInventory() == null)
			return;
		// ==inventory part to add table
		PartInventoryVO inventory = vo.getPartInventory();
		// Last PO joins order number and item number with a dot, e.g. order 1234 item 2 gives
		// "1234.2"; without an order number it stays blank even if an item number exists.
		String lastPo = "";
		if (BB2Util.isNotEmptyString(inventory.getLastPurchaseOrderNumber())) {
			lastPo = inventory.getLastPurchaseOrderNumber() + "."
					+ inventory.getLastPurchaseOrderItemNumber();
		}

		Paragraph p1 = new Paragraph();
		p1.setAlignment(Element.ALIGN_CENTER);
		p1.add(this.getPhraseFromTextUnderline(EngineeringUtil.getString("PartPrintGenerator.Inventory"),
				PrintConstant.TITLE_FONT));

		// Nine-column grid. Row one has the nested P/C/O/D/E header spanning 2 columns plus 7
		// quantity labels. Row two has the nested code values spanning 2 plus 7 quantity values.
		// Rows three and four each hold 9 purchasing labels and values, so every row fills exactly
		// 9 columns.
		PdfPTable table1 = new PdfPTable(9);
		table1.setWidthPercentage(100);
		
		PdfPTable table2 = new PdfPTable(5);
		table2.setWidthPercentage(100);
		PdfPTable table3 = new PdfPTable(5);
		table3.setWidthPercentage(100);
		
		addParagraphCell(table2,new String[]{"P","C","O","D","E"},PrintConstant.COLUMN_FONT);
		addParagraphCell(table3,new String[]{" "+inventory.getPCode(),inventory.getCCode(),inventory.getOCode()
				,inventory.getDCode(),inventory.getECode()},PrintConstant.VALUE_FONT);

		PdfPCell celltable1 = new PdfPCell();
		// Zero padding lets the nested code table fill its cell edge to edge so its borders meet
		// the outer grid.
		celltable1.setPadding(0);
		celltable1.setColspan(2);
		celltable1.addElement(table2);
		table1.addCell(celltable1);
		addParagraphCell(table1,new String[]{EngineeringUtil.getString("PartPrintGenerator.LeadTime"),EngineeringUtil.getString("PartPrintGenerator.OnHand"),
				EngineeringUtil.getString("PartPrintGenerator.InWIP"),EngineeringUtil.getString("PartPrintGenerator.OnLoan")
				,EngineeringUtil.getString("PartPrintGenerator.InQA"),EngineeringUtil.getString("PartPrintGenerator.OnDemand"),EngineeringUtil.getString("PartPrintGenerator.OnOrder")}
				,PrintConstant.COLUMN_FONT);

		PdfPCell celltable2 = new PdfPCell();
		celltable2.setPadding(0);
		celltable2.setColspan(2);
		celltable2.addElement(table3);
		table1.addCell(celltable2);
		// Standard and average cost are printed only when the inventory pane's average-cost pane
		// allows it.
		boolean showCost=parent.parent.inventoryPane.avgCostPane.isPermissible();
		addParagraphCell(table1,new String[]{ClientUtil.getNumberString(inventory.getLeadTime())
				,ClientUtil.getNumberString(inventory.getOnhand())
				,ClientUtil.getNumberString(inventory.getWorkInProcessQty())
				,ClientUtil.getNumberString(inventory.getOnloanQty())
				,ClientUtil.getNumberString(inventory.getInQualityCheckingQty())
				,ClientUtil.getNumberString(inventory.getOnDemandQty())
				,ClientUtil.getNumberString(inventory.getOnOrderQty())
		},PrintConstant.VALUE_FONT);
		
		// When costs are hidden, empty strings still fill the last two cells, keeping this row and
		// the next at 9 cells.
		addParagraphCell(table1,new String[]{EngineeringUtil.getString("PartVendorTable.Column.LastPurchaseCost"),EngineeringUtil.getString("PartVendorTable.Column.LastPO"),
				EngineeringUtil.getString("PartPrintGenerator.MinQty"),EngineeringUtil.getString("PartPrintGenerator.MaxQty"),EngineeringUtil.getString("PartPrintGenerator.QtrUsage"),
				EngineeringUtil.getString("PartPrintGenerator.YrUsage"),EngineeringUtil.getString("PartPrintGenerator.ListPrice"),showCost?EngineeringUtil.getString("PartPrintGenerator.StdCost"):"",
						showCost?EngineeringUtil.getString("PartPrintGenerator.AvgCost"):""}
		,PrintConstant.COLUMN_FONT);
		// Prices and costs are formatted with getNumberStringControlledDecimal, while quantities,
		// lead time and usage use getNumberString.
		addParagraphCell(table1,new String[]{ClientUtil.getNumberStringControlledDecimal(inventory.getLastPurchaseCost())
		,lastPo
		,ClientUtil.getNumberString(inventory.getMinQty())
		,ClientUtil.getNumberString(inventory.getMaxQty())
		,ClientUtil.getNumberString(inventory.getQuarterUsage())
		,ClientUtil.getNumberString(inventory.getYearUsage())
		,ClientUtil.getNumberStringControlledDecimal(inventory.getListPrice())
		,showCost?ClientUtil.getNumberStringControlledDecimal(inventory.getStandardCost()):""
		,showCost?ClientUtil.getNumberStringControlledDecimal(inventory.getAverageCost()):""
		},PrintConstant.VALUE_FONT);

		p1.setSpacingAfter(8);
		table1.setSpacingAfter(10);
		document.add(p1);
		document.add(table1);
	}
	
	/**
	 * Appends one centered cell per string in array order, so the caller must supply as many
	 * strings as the row has free columns for the rows to stay aligned.
	 */
	private void addParagraphCell(PdfPTable table,String[] text,Font font){
		for(String str:text){
			PdfPCell cell = new PdfPCell();
			cell.setPhrase(getPhraseFromText(str,font));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			table.addCell(cell);
		}
	}

	/***************************************************************************
	 * 功能:PartTable
	 * 
	 * @param document
	 * @throws Exception
	 * 
	 **************************************************************************/
	protected void addGeneralTable(Document document) throws Exception {
		// Eight-column grid: the 16 label/value cells from Part to WI fill two full rows, followed
		// by Product Code and then the volume cell.
		PdfPTable table1 = new PdfPTable(8);
		table1.setWidthPercentage(100);
		table1.addCell(getParagraphCell(EngineeringUtil.getString("PartPrintGenerator.Part"),vo.getPk().getPartNumber()));
		table1.addCell(getParagraphCell(EngineeringUtil.getString("PartPrintGenerator.Date"),ClientUtil.getDateLocalString(vo.getRevisionDate())));
		table1.addCell(getParagraphCell(EngineeringUtil.getString("PartPrintGenerator.WT"),vo.getShippingWeight()+" "+vo.getShippingWeightUnit()));
		// Traceable prints YES for any non-empty value and blank for an empty string. BOM, Sales
		// Item and WI below print NO for an empty string and YES otherwise. Because
		// "".equalsIgnoreCase(null) is false, a null value also prints YES.
		table1.addCell(getParagraphCell(EngineeringUtil.getString("PartPrintGenerator.Traceable"),"".equalsIgnoreCase(vo.getTraceable())?"":"YES"));
		table1.addCell(getParagraphCell(EngineeringUtil.getString("PartPrintGenerator.DWG"),vo.getDrawing()));
		table1.addCell(getParagraphCell(EngineeringUtil.getString("PartPrintGenerator.Hold"),vo.getHold()));
		table1.addCell(getParagraphCell(EngineeringUtil.getString("PartPrintGenerator.Type"),vo.getPk().getPartType()));
		table1.addCell(getParagraphCell(EngineeringUtil.getString("PartPrintGenerator.BOM"),"".equalsIgnoreCase(vo.getBill())?"NO":"YES"));
		table1.addCell(getParagraphCell(EngineeringUtil.getString("PartPrintGenerator.Model"),vo.getModelNumber()));
		table1.addCell(getParagraphCell(EngineeringUtil.getString("PartPrintGenerator.MakeBuyX"),vo.getMakeBuy()));
		table1.addCell(getParagraphCell(EngineeringUtil.getString("PartPrintGenerator.CommodityCode"),vo.getCommodityCode()));
		table1.addCell(getParagraphCell(EngineeringUtil.getString("PartPrintGenerator.SalesItem"),"".equalsIgnoreCase(vo.getSaleable())?"NO":"YES"));
		table1.addCell(getParagraphCell(EngineeringUtil.getString("PartPrintGenerator.Rev"),vo.getRevision()));
		table1.addCell(getParagraphCell(EngineeringUtil.getString("PartPrintGenerator.Unit"),vo.getPartUnit()));
		table1.addCell(getParagraphCell(EngineeringUtil.getString("PartPrintGenerator.Buyer"),vo.getBuyerCode()));
		table1.addCell(getParagraphCell(EngineeringUtil.getString("PartPrintGenerator.WI"),"".equalsIgnoreCase(vo.getWi())?"NO":"YES"));
		table1.addCell(getParagraphCell(EngineeringUtil.getString("PartPrintGenerator.ProductCode"),vo.getProductCode()));
		// Volume line, e.g. length 2, width 3, depth 4, volume 24, unit "ft3" gives
		// "2(L)*3(W)*4(H)=24 ft3"; the volume is taken from the part, not computed here.
		String volumeText=vo.getShippingLength()+
				"(L)"+"*"+
				vo.getShippingWidth()+
				"(W)"+"*"+
				vo.getShippingDepth()+
				"(H)"+"="+
				vo.getVolume()+
				" "+
				vo.getVolumeUnit()+
				"\n";
		PdfPCell cell = getParagraphCell(EngineeringUtil.getString("PartUIGeneralPane.Volume"),volumeText);
		// Spans all 8 columns so the volume text gets a full-width row.
		cell.setColspan(8);
		table1.addCell(cell);
		
		// Eight weights, one per column; the count must stay 8 to match the table.
		table1.setWidths(new int[] { 16, 18, 18, 15, 13, 11, 12, 9 });
		Paragraph p1 = new Paragraph();
		p1.setAlignment(Element.ALIGN_CENTER);
		p1.add(getPhraseFromTextUnderline(EngineeringUtil.getString("PartPrintSettingPane.Part")
				+ vo.getPk().getPartNumber(),PrintConstant.TITLE_FONT));
		
		p1.setSpacingAfter(8);
		table1.setSpacingAfter(10);
		document.add(p1);
		document.add(table1);
		
		Paragraph p = new Paragraph();
		p.add(getPhraseFromText(EngineeringUtil.getString("PartPrintGenerator.EngineeringDescription"), PrintConstant.COLUMN_FONT));
		p.add(getPhraseFromText(vo.getDescription(), PrintConstant.VALUE_FONT));
		document.add(p);
		// The comment is written here, right after the description, so it appears only within the
		// general section.
		if (parent.cbComments.isSelected())
			addCommentTable(document);
	}

	/**
	 * Writes the label even when the part's comment is empty.
	 */
	protected void addCommentTable(Document document) throws Exception {
		Paragraph p = new Paragraph();
		p.add(getPhraseFromText(EngineeringUtil.getString("PartPrintGenerator.Comment"), PrintConstant.COLUMN_FONT));
		p.add(getPhraseFromText(vo.getComment(), PrintConstant.VALUE_FONT));
		document.add(p);
	}

	/**
	 * The general section is always written. Vendors also need the vendor pane's permission
	 * besides the checkbox, so a ticked box can still print no vendors.
	 */
	@Override
	protected void addCustomInfo(PdfWriter writer, Document document)
			throws Exception {
		addHeadTable(writer, document);
		addGeneralTable(document);
		if(parent.cbInventory.isSelected())
			addInventoryTable(document);
		if (parent.cbVendors.isSelected()&&parent.parent.vendorPane.isPermissible())
			addVenderTable(document);
		if (parent.cbManufacturers.isSelected())
			addManufacturersTable(document);
		if (parent.cbMultiDescription.isSelected())
			addMultilingualDescriptionsTable(document);
	}

	@Override
	protected PdfPageEventHelper getPageEvent() {
		// Rotation passed to the page events matches shouldRotate, so headers and footers follow
		// the page orientation.
		return new PrintPageEvents(shouldRotate(), false);
	}

	@Override
	public int getMarinTop() {
		// Top margin in PDF units used for every page of this print.
		return 90;
	}
}
