/*
 * Builds the printable PDF sheet for one tool record. The constructor takes the tool value object
 * from the settings pane. addCustomInfo, which overrides the TemplateGenerator hook, then writes
 * the head table, the master table, and the inventory, vendor, manufacturer and
 * multilingual-description sections that the pane's settings switch on. Each section writes a
 * centered title paragraph followed by a PdfPTable. The vendor, manufacturer and description
 * sections convert a Swing table into iText through ItextTableBuilder, while the master and
 * inventory tables are assembled cell by cell.
 */
package com.obriren.bb2.gui.man.toolroom;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.ToolInventoryVO;
import com.obriren.bb2.common.ToolVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.part.PartVendorTable;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.print.ItextTableBuilder;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.swing.YesNoComboBox;

/**
 * Template Generator for tool.
 */
public class ToolPrintGenerator extends TemplateGenerator {

	/**
	 * Settings pane that supplies the section switches and the tool number text; it is queried
	 * again at print time, so its state at that moment decides what is written.
	 */
	private ToolPrintSettingPane parent = null;
	/**
	 * Tool record taken from the pane when the generator is built; every table section reads its
	 * values from here, while only the page title reads a pane field directly.
	 */
	private ToolVO vo = null;

	/**
	 * @param parent ToolPrintSettingPane
	 */
	public ToolPrintGenerator(ToolPrintSettingPane parent) {
		// Kept so the section flags and the tool number field can be read later, during
		// generation.
		this.parent = parent;
		// The pane's data is cast to ToolVO once, so a pane holding any other type fails here with
		// ClassCastException, and a data object the pane swaps in later is not seen by this
		// generator.
		this.vo = (ToolVO) parent.getData();
	}

	/**
	 * Get title String of Head Table
	 * 
	 * @return title String of Head Table
	 */
	protected String getHeadTableTitle() {
		// Joins the localized label with the text currently typed in the pane's tool number field,
		// with no separator added here; for example, label L and field text T-100 give L
		// immediately followed by T-100.
		return ManufacturingUtil.getString("ToolUI.Tool") + parent.txtToolNO.getText();
	}

	/**
	 * Add the main title of the tool
	 * 
	 * @param document com.lowagie.text.Document
	 * @throws Exception generate pdf error
	 */
	protected void addMainTitles(Document document) throws Exception {
		Paragraph p1 = new Paragraph();
		p1.setAlignment(Element.ALIGN_CENTER);
		p1.add(getPhraseFromText(getHeadTableTitle(), PrintConstant.TITLE_FONT_15));
		// The two newlines leave blank space under the title before the next element, in place of
		// paragraph spacing.
		p1.add("\n\n");
		document.add(p1);
	}

	/**
	 * Add the table: vendor part information
	 * 
	 * @param document com.lowagie.text.Document
	 * @throws DocumentException generate pdf error
	 */
	protected void addVenderTable(Document document) throws DocumentException {
		if (vo.getVendors() == null || !vo.getVendors().isEmpty()) {
			PartVendorTable vendorTable = new PartVendorTable(false, true, false, true);
			vendorTable.installTableData(vo.getVendors());
			// The Swing table is sized to the printable width: page width minus both margins,
			// truncated to int. For example, a 792-point page with 36-point margins gives 720.
			vendorTable.setSize((int) (document.getPageSize().width() - document.leftMargin() - document.rightMargin()),
					100);
			// The builder converts the sized Swing table into a PdfPTable, with border printing
			// switched on.
			ItextTableBuilder generatorP = new ItextTableBuilder(document, vendorTable);
			generatorP.setPrintBorder(true);
			PdfPTable pdfVendorTable = generatorP.getItextTable();
			Paragraph p = new Paragraph(
					getPhraseFromTextUnderline(ManufacturingUtil.getString("ToolUI.Vendor"), PrintConstant.TITLE_FONT));
			p.setAlignment(Element.ALIGN_CENTER);
			// Spacing is set on the table rather than on the title, so the 12-point gap falls
			// after the vendor rows.
			pdfVendorTable.setSpacingAfter(12);
			// The title is added first so that it prints above the table it names.
			document.add(p);
			document.add(pdfVendorTable);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.obriren.bb2.gui.print.TemplateGenerator#shouldRotate()
	 */
	protected boolean shouldRotate() {
		// Always answers true, so the base generator is told to rotate the page for this template.
		return true;
	}

	/**
	 * Add the table: manufacturers
	 * 
	 * @param document com.lowagie.text.Document
	 * @throws DocumentException generate pdf error
	 */
	protected void addManufacturersTable(Document document) throws DocumentException {
		// A null manufacturer list would throw NullPointerException here, so the record is
		// expected to carry an empty list when there are none; an empty list writes nothing, not
		// even the title.
		if (vo.getManufacturers().isEmpty()) {
			return;
		}
		// Built the same way as the vendor section: sized to the printable width, converted with
		// borders, then given 10 points of space below.
		ToolManufacturerTable manufacturerTable = new ToolManufacturerTable();
		manufacturerTable.installTableData(vo.getManufacturers());
		manufacturerTable.setSize((int) (document.getPageSize().width() - document.leftMargin() - document.rightMargin()),
				100);
		ItextTableBuilder generatorP = new ItextTableBuilder(document, manufacturerTable);
		generatorP.setPrintBorder(true);
		PdfPTable pdfManufacturerTable = generatorP.getItextTable();
		Paragraph p = new Paragraph(
				getPhraseFromTextUnderline(ManufacturingUtil.getString("ToolUI.Manufacturer"), PrintConstant.TITLE_FONT));
		p.setAlignment(Element.ALIGN_CENTER);
		pdfManufacturerTable.setSpacingAfter(10);
		document.add(p);
		document.add(pdfManufacturerTable);
	}

	/**
	 * Add table multilingual descriptions
	 * 
	 * @param document com.lowagie.text.Document
	 * @throws DocumentException generate pdf error
	 */
	protected void addMultilingualDescriptionsTable(Document document) throws DocumentException {

		// A null list would throw here as well; an empty one skips both the title and the table.
		if(vo.getMultiLanguage().isEmpty()) {
			return;
		}
		ToolMultilingualDescriptionTable descriptionTable = new ToolMultilingualDescriptionTable();
		descriptionTable.installTableData(vo.getMultiLanguage());
		descriptionTable.setSize((int) (document.getPageSize().width() - document.leftMargin() - document.rightMargin()),
				100);
		ItextTableBuilder tableBuilder = new ItextTableBuilder(document, descriptionTable);
		tableBuilder.setPrintBorder(true);
		PdfPTable pdfDescriptionTable = tableBuilder.getItextTable();
		// Relative widths 10:10:40:12 (sum 72) give the third column 40/72, about 56 percent of
		// the table; iText rejects the array with a DocumentException unless the converted table
		// has exactly four columns.
		pdfDescriptionTable.setWidths(new int[] { 10, 10, 40, 12 });
		Paragraph p = new Paragraph(getPhraseFromTextUnderline(
				ManufacturingUtil.getString("ToolPrintGenerator.LanguageDescription"), PrintConstant.TITLE_FONT));
		p.setAlignment(Element.ALIGN_CENTER);
		pdfDescriptionTable.setSpacingAfter(10);
		document.add(p);
		document.add(pdfDescriptionTable);
	}

	/**
	 * Add inventory table
	 * 
	 * @param document com.lowagie.text.Document
	 * @throws Exception generate pdf error
	 */
	protected void addInventoryTable(Document document) throws Exception {
		// A tool without an inventory record skips the whole section, title included.
		if (vo.getPartInventory() == null) {
			return;
		}
		ToolInventoryVO invenVO = vo.getPartInventory();
		// The last purchase order reference stays empty unless an order number is present; then it
		// is the order number and item number joined by a dot, for example order PO77 with item 3
		// gives PO77.3.
		String last = "";
		if (BB2Util.isNotEmptyString(invenVO.getLastPurchaseOrderNumber())) {
			last = invenVO.getLastPurchaseOrderNumber() + "." + invenVO.getLastPurchaseOrderItemNumber();
		}

		Paragraph p = new Paragraph();
		p.setAlignment(Element.ALIGN_CENTER);
		p.add(getPhraseFromTextUnderline(ManufacturingUtil.getString("ToolUI.ToolInventory"), PrintConstant.TITLE_FONT));

		// The table has 21 columns. The header row and the value row below must each add exactly
		// 21 cells in the same order, or values land under the wrong heading.
		PdfPTable inventoryTable = new PdfPTable(21);
		inventoryTable.setWidthPercentage(100);
		// These relative widths sum to 751. Each of the five code columns gets 10, about 1.3
		// percent of the table, while each quantity column gets 36.
		inventoryTable.setWidths(new int[] { 10, 10, 10, 10, 10, 36, 36, 36, 36, 36, 36, 55, 55, 46, 55, 46, 44, 46,
				46, 46, 46 }); // total width:751

		// One cell object is reused for every entry. PdfPTable.addCell copies it, so each later
		// setPhrase or alignment change affects only the cells added after that change.
		PdfPCell cell = new PdfPCell();
		// The five code headings are literal letters, not localized strings.
		cell.setPhrase(getPhraseFromText("P", PrintConstant.COLUMN_FONT));
		inventoryTable.addCell(cell);
		cell.setPhrase(getPhraseFromText("C", PrintConstant.COLUMN_FONT));
		inventoryTable.addCell(cell);
		cell.setPhrase(getPhraseFromText("O", PrintConstant.COLUMN_FONT));
		inventoryTable.addCell(cell);
		cell.setPhrase(getPhraseFromText("D", PrintConstant.COLUMN_FONT));
		inventoryTable.addCell(cell);
		cell.setPhrase(getPhraseFromText("E", PrintConstant.COLUMN_FONT));
		inventoryTable.addCell(cell);

		cell.setPhrase(getPhraseFromText(ManufacturingUtil.getString("ToolUI.OnHand"), PrintConstant.COLUMN_FONT));
		inventoryTable.addCell(cell);
		cell.setPhrase(getPhraseFromText(ManufacturingUtil.getString("ToolUI.InWIP"), PrintConstant.COLUMN_FONT));
		inventoryTable.addCell(cell);
		cell.setPhrase(getPhraseFromText(ManufacturingUtil.getString("ToolUI.OnLoan"), PrintConstant.COLUMN_FONT));
		inventoryTable.addCell(cell);
		cell.setPhrase(getPhraseFromText(ManufacturingUtil.getString("ToolUI.InQA"), PrintConstant.COLUMN_FONT));
		inventoryTable.addCell(cell);
		cell.setPhrase(getPhraseFromText(ManufacturingUtil.getString("ToolUI.OnDemand"), PrintConstant.COLUMN_FONT));
		inventoryTable.addCell(cell);
		cell.setPhrase(getPhraseFromText(ManufacturingUtil.getString("ToolUI.OnOrder"), PrintConstant.COLUMN_FONT));
		inventoryTable.addCell(cell);
		cell.setPhrase(getPhraseFromText(ManufacturingUtil.getString("ToolUI.MinQty"), PrintConstant.COLUMN_FONT));
		inventoryTable.addCell(cell);

		cell.setPhrase(getPhraseFromText(ManufacturingUtil.getString("ToolUI.MaxQty"), PrintConstant.COLUMN_FONT));
		inventoryTable.addCell(cell);
		cell.setPhrase(getPhraseFromText(ManufacturingUtil.getString("ToolUI.LeadTime"), PrintConstant.COLUMN_FONT));
		inventoryTable.addCell(cell);
		cell.setPhrase(getPhraseFromText(ManufacturingUtil.getString("ToolUI.QtrUsage"), PrintConstant.COLUMN_FONT));
		inventoryTable.addCell(cell);
		cell.setPhrase(getPhraseFromText(ManufacturingUtil.getString("ToolUI.YrUsage"), PrintConstant.COLUMN_FONT));
		inventoryTable.addCell(cell);
		cell.setPhrase(getPhraseFromText(ManufacturingUtil.getString("ToolUI.ListPrice"), PrintConstant.COLUMN_FONT));
		inventoryTable.addCell(cell);
		cell.setPhrase(getPhraseFromText(ManufacturingUtil.getString("ToolUI.StdCost"), PrintConstant.COLUMN_FONT));
		inventoryTable.addCell(cell);
		cell.setPhrase(getPhraseFromText(ManufacturingUtil.getString("ToolUI.AvgCost"), PrintConstant.COLUMN_FONT));
		inventoryTable.addCell(cell);
		// The last two headings come from the engineering resource bundle, under the
		// PartVendorTable column keys.
		cell.setPhrase(getPhraseFromText(EngineeringUtil.getString("PartVendorTable.Column.LastPurchaseCost"),
				PrintConstant.COLUMN_FONT));
		inventoryTable.addCell(cell);
		cell.setPhrase(getPhraseFromText(EngineeringUtil.getString("PartVendorTable.Column.LastPO"),
				PrintConstant.COLUMN_FONT));
		inventoryTable.addCell(cell);

		
		// The value row starts here; the code cells keep the default alignment that the shared
		// cell had for the headers.
		cell.setPhrase(getPhraseFromText(invenVO.getPCode(), PrintConstant.VALUE_FONT));
		inventoryTable.addCell(cell);
		cell.setPhrase(getPhraseFromText(invenVO.getCCode(), PrintConstant.VALUE_FONT));
		inventoryTable.addCell(cell);
		cell.setPhrase(getPhraseFromText(invenVO.getOCode(), PrintConstant.VALUE_FONT));
		inventoryTable.addCell(cell);
		cell.setPhrase(getPhraseFromText(invenVO.getDCode(), PrintConstant.VALUE_FONT));
		inventoryTable.addCell(cell);
		cell.setPhrase(getPhraseFromText(invenVO.getECode(), PrintConstant.VALUE_FONT));
		inventoryTable.addCell(cell);

		// From here the quantity values are right-aligned; the setting persists on the shared cell
		// until it is changed again.
		cell.setHorizontalAlignment(Element.ALIGN_RIGHT);

		// Quantities are formatted through ClientUtil with two decimal digits.
		cell.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(invenVO.getOnhand()),
				PrintConstant.VALUE_FONT));
		inventoryTable.addCell(cell);
		cell.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(invenVO.getInQualityCheckingQty()),
				PrintConstant.VALUE_FONT));
		inventoryTable.addCell(cell);
		cell.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(invenVO.getOnloanQty()),
				PrintConstant.VALUE_FONT));
		inventoryTable.addCell(cell);
		cell.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(invenVO.getInQualityCheckingQty()),
				PrintConstant.VALUE_FONT));
		inventoryTable.addCell(cell);
		cell.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(invenVO.getOnDemandQty()),
				PrintConstant.VALUE_FONT));
		inventoryTable.addCell(cell);
		cell.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(invenVO.getOnOrderQty()),
				PrintConstant.VALUE_FONT));
		inventoryTable.addCell(cell);

		// Min and max quantities are centered and turned into text by string concatenation, so
		// they get no two-digit formatting.
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setPhrase(getPhraseFromText(invenVO.getMinQty() + "", PrintConstant.VALUE_FONT));
		inventoryTable.addCell(cell);
		cell.setPhrase(getPhraseFromText(invenVO.getMaxQty() + "", PrintConstant.VALUE_FONT));
		inventoryTable.addCell(cell);

		// Returns to right alignment for lead time, which uses ClientUtil.getNumberString instead
		// of the two-digit form, and for the usage and cost figures that follow.
		cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
		cell.setPhrase(getPhraseFromText(ClientUtil.getNumberString(invenVO.getLeadTime()), PrintConstant.VALUE_FONT));
		inventoryTable.addCell(cell);
		cell.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(invenVO.getQuarterUsage()),
				PrintConstant.VALUE_FONT));
		inventoryTable.addCell(cell);
		cell.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(invenVO.getYearUsage()),
				PrintConstant.VALUE_FONT));
		inventoryTable.addCell(cell);
		cell.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(invenVO.getListPrice()),
				PrintConstant.VALUE_FONT));
		inventoryTable.addCell(cell);
		cell.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(invenVO.getStandardCost()),
				PrintConstant.VALUE_FONT));
		inventoryTable.addCell(cell);
		cell.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(invenVO.getAverageCost()),
				PrintConstant.VALUE_FONT));
		inventoryTable.addCell(cell);

		cell.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(invenVO.getLastPurchaseCost()),
				PrintConstant.VALUE_FONT));
		inventoryTable.addCell(cell);
		// The prebuilt order reference, which may be empty, fills the 21st cell and closes the
		// row.
		cell.setPhrase(getPhraseFromText(last, PrintConstant.VALUE_FONT));
		inventoryTable.addCell(cell);

		// Spacing goes on both elements: 8 points under the heading and 10 under the rows.
		p.setSpacingAfter(8);
		inventoryTable.setSpacingAfter(10);
		document.add(p);
		document.add(inventoryTable);
	}

	/**
	 * Add the general table.
	 * <p>
	 * Table name: Tool master.
	 * </p>
	 * <p>
	 * The first row: "Tool","Rev","Date","Hold","DWG","WT","Unit","Type"
	 * </p>
	 * <p>
	 * The second row: (Values of the first row)
	 * </p>
	 * <p>
	 * The 3th row: "Model","BOM","WI","Commodity Code","Saleable","Buyer
	 * Code","Make/Buy", (blank)
	 * </p>
	 * <p>
	 * The 4th row: (Values of the 3th row), (blank)
	 * </p>
	 * <p>
	 * The 5th row: "Shipping Volume".
	 * </p>
	 * <p>
	 * Optional rows: "Engineering Description" and "Comment".
	 * </p>
	 * 
	 * @param document com.lowagie.text.Document
	 * 
	 * @throws DocumentException generate pdf error
	 */
	protected void addGeneralTable(Document document) throws DocumentException {
		// Large centered title with 14 points of space before the master table.
		Paragraph p = new Paragraph();
		p.setAlignment(Element.ALIGN_CENTER);
		p.add(getPhraseFromText(ManufacturingUtil.getString("ToolPrintGenerator.ToolMaster"), PrintConstant.TITLE_FONT_15));
		p.setSpacingAfter(14);

		// Eight columns. Each grid row below adds eight cells, padding with a blank where only
		// seven entries exist, and the later full-width rows use colspan 8.
		PdfPTable generalTable = new PdfPTable(8);
		generalTable.setWidthPercentage(100);
		PdfPCell cell = new PdfPCell();
		// Centering on the shared cell applies to the four grid rows; it is switched to left only
		// before the description and comment rows.
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);

		cell.setPhrase(getPhraseFromText(ManufacturingUtil.getString("ToolUI.Tool"), PrintConstant.COLUMN_FONT));
		generalTable.addCell(cell);
		cell.setPhrase(getPhraseFromText(ManufacturingUtil.getString("ToolUI.Rev"), PrintConstant.COLUMN_FONT));
		generalTable.addCell(cell);
		cell.setPhrase(getPhraseFromText(ManufacturingUtil.getString("ToolUI.Date"), PrintConstant.COLUMN_FONT));
		generalTable.addCell(cell);
		cell.setPhrase(getPhraseFromText(ManufacturingUtil.getString("ToolUI.Hold"), PrintConstant.COLUMN_FONT));
		generalTable.addCell(cell);
		cell.setPhrase(getPhraseFromText(ManufacturingUtil.getString("ToolUI.DWG"), PrintConstant.COLUMN_FONT));
		generalTable.addCell(cell);
		cell.setPhrase(getPhraseFromText(ManufacturingUtil.getString("ToolUI.WT"), PrintConstant.COLUMN_FONT));
		generalTable.addCell(cell);
		cell.setPhrase(getPhraseFromText(ManufacturingUtil.getString("ToolUI.Unit"), PrintConstant.COLUMN_FONT));
		generalTable.addCell(cell);
		cell.setPhrase(getPhraseFromText(ManufacturingUtil.getString("ToolUI.Type"), PrintConstant.COLUMN_FONT));
		generalTable.addCell(cell);

		// The tool number and type printed in the grid come from the record's primary key, not
		// from the pane's text field used in the page title.
		cell.setPhrase(getPhraseFromText(vo.getPk().getPartNumber(), PrintConstant.VALUE_FONT));
		generalTable.addCell(cell);
		cell.setPhrase(getPhraseFromText(vo.getRevision(), PrintConstant.VALUE_FONT));
		generalTable.addCell(cell);
		cell.setPhrase(getPhraseFromText(ClientUtil.getDateLocalString(vo.getRevisionDate()), PrintConstant.VALUE_FONT));
		generalTable.addCell(cell);

		// Flag fields print as a localized yes when the stored string is non-empty and as no when
		// it is empty; a null string would throw NullPointerException.
		cell.setPhrase(getPhraseFromText(YesNoComboBox.getI18nString(vo.getHold().length() != 0), PrintConstant.VALUE_FONT));
		generalTable.addCell(cell);
		cell.setPhrase(
				getPhraseFromText(YesNoComboBox.getI18nString(vo.getDrawing().length() != 0), PrintConstant.VALUE_FONT));
		generalTable.addCell(cell);
		// Weight is formatted with two digits and the unit is appended with no space; for example,
		// a formatted weight of 2.50 with unit kg prints as 2.50kg.
		cell.setPhrase(getPhraseFromText(
				ClientUtil.getNumberStringWithTwoDigits(vo.getShippingWeight()) + vo.getShippingWeightUnit(),
				PrintConstant.VALUE_FONT));
		generalTable.addCell(cell);
		cell.setPhrase(getPhraseFromText(vo.getPartUnit(), PrintConstant.VALUE_FONT));
		generalTable.addCell(cell);
		cell.setPhrase(getPhraseFromText(vo.getPk().getPartType(), PrintConstant.VALUE_FONT));
		generalTable.addCell(cell);

		cell.setPhrase(getPhraseFromText(ManufacturingUtil.getString("ToolUI.Model"), PrintConstant.COLUMN_FONT));
		generalTable.addCell(cell);
		cell.setPhrase(getPhraseFromText(ManufacturingUtil.getString("ToolUI.BOM"), PrintConstant.COLUMN_FONT));
		generalTable.addCell(cell);
		cell.setPhrase(getPhraseFromText(ManufacturingUtil.getString("ToolUI.WI"), PrintConstant.COLUMN_FONT));
		generalTable.addCell(cell);
		cell.setPhrase(
				getPhraseFromText(ManufacturingUtil.getString("ToolUI.CommodityCode"), PrintConstant.COLUMN_FONT));
		generalTable.addCell(cell);
		cell.setPhrase(getPhraseFromText(ManufacturingUtil.getString("ToolUI.Saleable"), PrintConstant.COLUMN_FONT));
		generalTable.addCell(cell);
		cell.setPhrase(getPhraseFromText(ManufacturingUtil.getString("ToolUI.BuyerCode"), PrintConstant.COLUMN_FONT));
		generalTable.addCell(cell);
		cell.setPhrase(getPhraseFromText(ManufacturingUtil.getString("ToolUI.MakeBuyX"), PrintConstant.COLUMN_FONT));
		generalTable.addCell(cell);

		// This plain String cell fills the eighth column of the header row; it takes the table's
		// default cell styling, not the shared cell's.
		generalTable.addCell(" ");

		cell.setPhrase(getPhraseFromText(vo.getModelNumber(), PrintConstant.VALUE_FONT));
		generalTable.addCell(cell);
		cell.setPhrase(getPhraseFromText(YesNoComboBox.getI18nString(vo.getBill().length() != 0), PrintConstant.VALUE_FONT));
		generalTable.addCell(cell);
		cell.setPhrase(getPhraseFromText(YesNoComboBox.getI18nString(vo.getWi().length() != 0), PrintConstant.VALUE_FONT));
		generalTable.addCell(cell);
		cell.setPhrase(getPhraseFromText(vo.getCommodityCode(), PrintConstant.VALUE_FONT));
		generalTable.addCell(cell);
		cell.setPhrase(
				getPhraseFromText(YesNoComboBox.getI18nString(vo.getSaleable().length() != 0), PrintConstant.VALUE_FONT));
		generalTable.addCell(cell);
		cell.setPhrase(getPhraseFromText(vo.getBuyerCode(), PrintConstant.VALUE_FONT));
		generalTable.addCell(cell);
		// The Make/Buy code is looked up as a resource key suffix, so each stored code (an empty
		// one too) needs a matching "MakeBuyComboBox." entry.
		cell.setPhrase(getPhraseFromText(GeneralUtil.getString("MakeBuyComboBox." + vo.getMakeBuy()), PrintConstant.VALUE_FONT));
		generalTable.addCell(cell);

		// Another blank is added so the value row also totals eight cells.
		generalTable.addCell(" ");

		// Dimensions and volume are concatenated as stored. For example, 10, 5 and 2 with volume
		// 100 and unit in3 give 10(L)*5(W)*2(H)=100 in3 followed by a newline.
		String shipping = vo.getShippingLength() + "(L)*" + vo.getShippingWidth() + "(W)*" + vo.getShippingDepth()
				+ "(H)=" + vo.getVolume() + " " + vo.getVolumeUnit() + "\n";
		// The inherited getParagraphCell puts the label and the text in one cell; colspan 8 turns
		// that cell into a full row.
		PdfPCell cell_Shipping = getParagraphCell(ManufacturingUtil.getString("ToolPrintGenerator.ShippingVolume"), shipping);
		cell_Shipping.setColspan(8);
		generalTable.addCell(cell_Shipping);

		// The shared cell becomes a borderless, full-width, left-aligned row for the optional
		// text. This is set only after the grid, so the earlier cells keep their borders and
		// centering.
		cell.setHorizontalAlignment(Element.ALIGN_LEFT);
		cell.setColspan(8);
		cell.setBorderWidth(0);
		// The engineering description and the comment each print as label then value inside one
		// phrase, and only when the pane asks for them.
		if (parent.isMultiDescriptionPrinted()) {
			Phrase tmpPhrase = getPhraseFromText(ManufacturingUtil.getString("ToolUI.EngineeringDescription"),
					PrintConstant.COLUMN_FONT);
			tmpPhrase.add(getPhraseFromText(vo.getDescription(), PrintConstant.VALUE_FONT));
			cell.setPhrase(tmpPhrase);
			generalTable.addCell(cell);
		}
		if (parent.isPrintComments()) {
			Phrase tmpPhrase2 = getPhraseFromText(ManufacturingUtil.getString("ToolUI.Comment"), PrintConstant.COLUMN_FONT);
			tmpPhrase2.add(getPhraseFromText(vo.getComment(), PrintConstant.VALUE_FONT));
			cell.setPhrase(tmpPhrase2);
			generalTable.addCell(cell);
		}

		generalTable.setSpacingAfter(10);

		// The title is added before the table, as in the other sections.
		document.add(p);
		document.add(generalTable);
	}

	/**
	 * Writes the sections in a fixed order: the inherited head table, the master table, then each
	 * optional section whose pane setting is on at call time. A selected section with no data can
	 * still write nothing.
	 */
	@Override
	protected void addCustomInfo(PdfWriter writer, Document document) throws Exception {
		// Head table
		addHeadTable(writer, document);
		addGeneralTable(document);
		if (parent.isInventoryinformation()) {
			addInventoryTable(document);
		}
		if (parent.isVendorsPrinted()) {
			addVenderTable(document);
		}

		if (parent.isManufacturersPrinted()) {
			addManufacturersTable(document);
		}

		if (parent.cbMultiDescription.isSelected()) {
			addMultilingualDescriptionsTable(document);
		}

	}

}
