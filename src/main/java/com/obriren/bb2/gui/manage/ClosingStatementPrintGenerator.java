/*
 * Renders one month's closing statement, held in a ClosingStatementResult, as a PDF built from
 * iText tables and as an Excel sheet built with jxl. The PDF path starts at addItemTable, which
 * adds the income statement, the balance-sheet sections, the year-to-date sections and the general
 * ledger trial balance, in that order. Most sections go through one generic three-column builder
 * that reads item lists and totals from the result by property name through reflection. The XLS
 * path, addXLSData, writes the same sections row by row using a running row counter. Both paths
 * share three flags fixed at construction (full names, zero rows, sublevel accounts), which choose
 * the labels and decide which rows appear.
 */
package com.obriren.bb2.gui.manage;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.obriren.bb2.common.BB2TimeFactory;
import com.obriren.bb2.common.ClosingStatementItemResult;
import com.obriren.bb2.common.ClosingStatementResult;
import com.obriren.bb2.common.ClosingStatementTotalResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.ReflectUtil;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.TreeMap;

import jxl.write.WritableCellFormat;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

/**
 * Subclass of TemplateGenerator that supplies the report body for both output formats. The fields
 * are set once in a constructor and are only read afterwards, so one instance always produces the
 * same content.
 */
public class ClosingStatementPrintGenerator extends TemplateGenerator {

	/**
	 * Setting pane that supplies the data, the month and the three checkbox flags. It stays null
	 * when the result-only constructor is used, and addGeneralTable checks for that case.
	 */
	private ClosingStatementPrintSetting settingPane;
	
	/**
	 * Owning screen, read only by addXLSData, which copies the income-statement rows from its
	 * general table. Only the protected constructor sets it.
	 */
	private CloseStatementUI parent;
	
	/**
	 * The report data. Both constructors replace this default instance, so the default only
	 * matters if a subclass skips them.
	 */
	private ClosingStatementResult result = new ClosingStatementResult();
	
	/**
	 * Font for titles, column headings and total labels. printGeneralTableItem also uses it for
	 * net-profit rows.
	 */
	private Font columnFont = PrintConstant.TITLE_FONT_8;;
	
	/**
	 * Font for account rows and amounts.
	 */
	private Font valueFont = PrintConstant.VALUE_FONT_8;
	
	/**
	 * When false, rows whose amounts all count as zero under isZero are left out. The exact rule
	 * differs by section; see printAssetsTableItem, addGLItemTable and printGeneralTableItem.
	 */
	private boolean isPrintZero;
	
	/**
	 * When true, section labels keep their bracketed codes, such as "(AC)" or "(RN-EG)". When
	 * false, getShortName cuts each label off at its first "(".
	 */
	private boolean isPrintFullName;
	
	/**
	 * When false, only items whose level equals PARENTLEVEL are printed, and deeper accounts are
	 * hidden.
	 */
	private boolean isPrintChildren;
	
	/**
	 * Localized "year to date" heading, used as the third column heading of every year-to-date
	 * section.
	 */
	private String YeartoDate = ManagementUtil.getString("CloseStatementPrintGenerator.Yeartodate");
	
	/**
	 * Month label printed in the titles and column headings. It is built from the setting pane's
	 * month, or taken as is from the result.
	 */
	private String month;
	
	/**
	 * Name of the item property shown in the middle column of the year-to-date sections.
	 * printAssetsTableItem resolves it by reflection, so it must match a getter on
	 * ClosingStatementItemResult.
	 */
	private String YTDSecondColumn = "monthToDate";
	
	/**
	 * Item property name for the right-hand column of the year-to-date sections, resolved by
	 * reflection in the same way as YTDSecondColumn.
	 */
	private String YTDThirdColumn = "yearToDate";
	
	/**
	 * Level string that marks a top-level account. Levels are numbers held as strings, and
	 * indentation is counted from this level, which is 1.
	 */
	public static final String PARENTLEVEL = "1";
	
	/**
	 * One step of indentation: two spaces for each level below the top.
	 */
	public static final String BLANK = "  ";
	
	/**
	 * Key for the debit total in the result's general ledger total map. It is shown under the
	 * Debit column in both the PDF and the XLS.
	 */
	public static final String KEY1 = "1";
	
	/**
	 * Key for the credit total in the same map, shown under the Credit column.
	 */
	public static final String KEY2 = "2";
	
	/**
	 * Used by the UI. It takes the data and month from the setting pane, then calls init to read
	 * the checkbox flags. init must run after settingPane is assigned, because it reads that
	 * field.
	 */
	protected ClosingStatementPrintGenerator(ClosingStatementPrintSetting ui,CloseStatementUI parent) {
		this.parent = parent;
		this.settingPane = ui;
		// The pane's data object is cast directly, so the pane must hold a ClosingStatementResult
		// at this point.
		result = (ClosingStatementResult) settingPane.getData();
		month = ClientUtil.getYearMonthString(this.settingPane.monYear);
		init();
	}

	/**
	 * Builds a generator from a result alone, with every flag on: full names, zero rows and
	 * sublevels are all printed. settingPane and parent stay null, so addXLSData, which reads
	 * parent's table, only works on instances built by the other constructor.
	 */
	public ClosingStatementPrintGenerator(ClosingStatementResult result) {
		this.result = result;
		month = result.getMonthYear();
		this.isPrintFullName = true;
		this.isPrintZero = true;
		this.isPrintChildren = true;
	}
	
	/**
	 * Copies the three checkboxes into the flags once. Changing a checkbox later does not affect
	 * this generator. The zero-row flag comes from the show-inactive-accounts box.
	 */
	private void init(){
		this.isPrintFullName = settingPane.cbShowDefinitions.isSelected();
		this.isPrintZero = settingPane.cbShowInactiveAccount.isSelected();
		this.isPrintChildren = settingPane.cbShowSublevels.isSelected();
	}
	
	/**
	 * Always false, so this report never asks its base generator to rotate the page.
	 */
	@Override
	protected boolean shouldRotate() {
		return false;
	}

	/**
	 * Entry point for the PDF body. It adds the centered report title, filled with the month,
	 * company unit id and current time, then the income-statement heading and table, then the
	 * balance-sheet heading. After that it adds the asset, liability and equity, year-to-date and
	 * trial-balance tables. Each table is added to the document as soon as it is built, so
	 * reordering these calls reorders the printed report.
	 */
	@Override
	protected void addItemTable(Document document) throws Exception {
        Paragraph itemsTotal = new Paragraph();
		itemsTotal.add(getPhraseFromText(ManagementUtil.getString("ClosingStatementPrintGenerator2.closingstatement",new String[]{
		        month,result.getCompanyUnitId(),ClientUtil.getTimeLocalString(BB2TimeFactory.getBB2Time())
		}), columnFont));
		itemsTotal.setAlignment(Paragraph.ALIGN_CENTER);
        itemsTotal.setSpacingAfter(5.0f);
        document.add(itemsTotal);
		
		itemsTotal = new Paragraph();
		itemsTotal.add(getPhraseFromText(ManagementUtil.getString("ClosingStatementPrintGenerator2.GENERALLEDGERINCOMESTATEMENT") , columnFont));
        itemsTotal.setAlignment(Paragraph.ALIGN_CENTER);
        itemsTotal.setSpacingAfter(10.0f);
        document.add(itemsTotal);
		addGeneralTable(document);
		
		Paragraph itemsTotal2 = new Paragraph();
		// The balance-sheet heading has no alignment or spacing set, unlike the paragraphs around
		// it.
		itemsTotal2.add(getPhraseFromText(
				ManagementUtil.getString("ClosingStatementPrintGenerator2.BALANCESHEET") + " " +
				month			
		, columnFont));
		document.add(itemsTotal2);
		
		// The assets heading uses a separate localized key for each name mode, so the full-name
		// text comes from resources rather than from appending a code.
		itemsTotal2 = new Paragraph();
		if(isPrintFullName){
			itemsTotal2.add(getPhraseFromText(ManagementUtil.getString("ClosingStatementPrintGenerator2.ASSETSA") , columnFont));
		}else{
			itemsTotal2.add(getPhraseFromText(ManagementUtil.getString("ClosingStatementPrintGenerator2.ASSETS") , columnFont));
		}
		itemsTotal2.setAlignment(Paragraph.ALIGN_LEFT);
        itemsTotal2.setSpacingAfter(10.0f);
        document.add(itemsTotal2);
		addAssetsTable(document);
		addLiabilitieTable(document);
		addYTDTable(document);
		addGLTable(document);
	}
	
	/**
	 * Builds the trial balance as a five-column table: a title row spanning all columns, a heading
	 * row, one row per kept ledger item, then a totals row. Relative widths of 10,35,6,12,12 give
	 * the description most of the page width.
	 */
	private void addGLTable(Document document) throws Exception {
		PdfPTable table = new PdfPTable(5);
		table.setWidthPercentage(100.0f);
		table.setHorizontalAlignment(Element.ALIGN_CENTER);
		PdfPCell cell = new PdfPCell();
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		// The title cell spans the full row. The same cell object is then reused with colspan
		// reset to 1, otherwise every heading would also span all five columns.
		cell.setColspan(5);
		cell.setPhrase(getPhraseFromText(ManagementUtil.getString("ClosingStatementPrintGenerator2.GENERALLEDGERTRIALBALANCE") + 
				" " + month,columnFont));
		table.addCell(cell);
		
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setColspan(1);
		cell.setPhrase(getPhraseFromText(ManagementUtil.getString("ClosingStatementPrintGenerator2.ACCT"),columnFont));
		table.addCell(cell);
		cell.setPhrase(getPhraseFromText(ManagementUtil.getString("ClosingStatementPrintGenerator2.DESCRIPTION"),columnFont));
		table.addCell(cell);
		cell.setPhrase(getPhraseFromText(ManagementUtil.getString("ClosingStatementPrintGenerator2.TYPE"),columnFont));
		table.addCell(cell);
		cell.setPhrase(getPhraseFromText(ManagementUtil.getString("ClosingStatementPrintGenerator2.DEBIT"),columnFont));
		table.addCell(cell);
		cell.setPhrase(getPhraseFromText(ManagementUtil.getString("ClosingStatementPrintGenerator2.CREDIT"),columnFont));
		table.addCell(cell);
		
		List list = result.getGeneralLedgerBalance();
		// Items are copied to an array and sorted there, so the result's own list keeps its order.
		// The XLS trial balance, which skips this step, writes rows in list order.
		Object[] items = list.toArray();
		Arrays.sort(items,new ClosingStatementItemResultComparator());
		addGLItemTable(items,table);
		
		addGLTotal(table);
		
		// The title row and heading row are declared header rows, so iText repeats both at the top
		// of each page the table spans.
		table.setHeaderRows(2);
		table.setWidths(new int[]{10,35,6,12,12});
		table.setSpacingAfter(20);
		document.add(table);
	}
	
	/**
	 * Adds the totals row: two empty cells, the "totals" label, then the debit and credit totals
	 * read from the result's map under KEY1 and KEY2. The row has five cells to match the five
	 * table columns, so adding or removing a cell here shifts every column.
	 */
	private void addGLTotal(PdfPTable table){
		PdfPCell cellTotal = new PdfPCell();
		cellTotal.setHorizontalAlignment(Element.ALIGN_CENTER);
		cellTotal.setPhrase(getPhraseFromText("",columnFont));
		table.addCell(cellTotal);
		cellTotal.setPhrase(getPhraseFromText("",columnFont));
		table.addCell(cellTotal);
		cellTotal.setPhrase(getPhraseFromText(ManagementUtil.getString("ClosingStatementPrintGenerator2.TOTALS"),columnFont));
		table.addCell(cellTotal);
		
		TreeMap total = result.getTotalGeneralLedgerBalance();
		BigDecimal value1 = (BigDecimal)total.get(KEY1);
		BigDecimal value2 = (BigDecimal)total.get(KEY2);
		 
		cellTotal.setHorizontalAlignment(Element.ALIGN_RIGHT);
		cellTotal.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigitsWithEmpty(value1),columnFont));
		table.addCell(cellTotal);
		cellTotal.setHorizontalAlignment(Element.ALIGN_RIGHT);
		cellTotal.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigitsWithEmpty(value2),columnFont));
		table.addCell(cellTotal);	
	}
	
	/**
	 * Writes one five-cell row per ledger item: indented account number, description, centered
	 * type, right-aligned debit and right-aligned credit. An item is kept when sublevels are shown
	 * or it is top level. With zero rows hidden, it is also dropped when both credit and debit
	 * count as zero, while a debit of 0 with a credit of 50 still prints.
	 */
	private void addGLItemTable(Object[] items,PdfPTable table){
		PdfPCell cell = new PdfPCell();
		cell.setColspan(1);
		for(int i = 0 ; i < items.length ; i++){
			ClosingStatementItemResult item = (ClosingStatementItemResult)items[i];
			String level = item.getLevel();
			if(isPrintChildren || PARENTLEVEL.equalsIgnoreCase(level)){
				BigDecimal c = item.getCredit();
				BigDecimal d = item.getDebit();
				if(isPrintZero || !(isZero(c) && isZero(d))){
					// Level must parse as an integer. Level 3 gives a difference of 2, so
					// getBlank(2) prefixes the account number with four spaces.
					int levelNum = Integer.valueOf(level).intValue();
					int difference = levelNum - 1;
					// Alignment is set again before every cell because the single reused cell
					// object keeps the right alignment left over from the previous row's credit
					// cell.
					cell.setHorizontalAlignment(Element.ALIGN_LEFT);
					cell.setPhrase(getPhraseFromText(getBlank(difference)+item.getAccountNumber(),valueFont));
					table.addCell(cell);
					cell.setHorizontalAlignment(Element.ALIGN_LEFT);
					cell.setPhrase(getPhraseFromText(item.getAccountDescription(),valueFont));
					table.addCell(cell);
					cell.setHorizontalAlignment(Element.ALIGN_CENTER);
					cell.setPhrase(getPhraseFromText(item.getAccountType(),valueFont));
					table.addCell(cell);
					
					cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
					cell.setPhrase(getPhraseFromText(
							ClientUtil.getNumberStringWithTwoDigitsWithEmpty(item.getDebit()),valueFont));
					table.addCell(cell);
					cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
					cell.setPhrase(getPhraseFromText(
							ClientUtil.getNumberStringWithTwoDigitsWithEmpty(item.getCredit()),valueFont));
					table.addCell(cell);	
				}
			}
		}
	}
	
	/**
	 * Adds the year-to-date sections in a fixed order: revenue, cost of goods sold, labor,
	 * operating, write-off, other expenses and income tax. Only the first section gets the report
	 * title. Each section lists its items with month-to-date and year-to-date columns and ends in
	 * its total row. The string pairs are property names read by reflection on the result, so they
	 * must match its getters, such as "revenueItems" for getRevenueItems.
	 */
	private void addYTDTable(Document document) throws Exception {
		addYTDItemTable(document,
				ManagementUtil.getString("CloseStatementPrintGenerator.YTDEXPENSEANDREVENUEREPORT"),
				ManagementUtil.getString("CloseStatementPrintGenerator.REVENUETOTALS"),
				"revenueItems", "revenueTotal");
		
		addYTDItemTable(document, "",
				ManagementUtil
						.getString("CloseStatementPrintGenerator.COSTOFGOODSSOLDTOTALS"),
				"costOfGoodsSoldItems", "costOfGoodsSold");
		
		addYTDItemTable(document, "",
				ManagementUtil
						.getString("CloseStatementPrintGenerator.COSTOFLABORTOTALS"),
				"costOfLaborItems", "costOfLabor");
		
		addYTDItemTable(
				document,
				"",
				ManagementUtil
						.getString("CloseStatementPrintGenerator.OPERATINGEXPENSESTOTALS"),
				"operatingExpenseItems", "operatingExpenses");
		
		addYTDItemTable(
				document, "",
				ManagementUtil.getString("CloseStatementPrintGenerator.WRITEOFFEXPENSES"),
				"writeOffExpenseItems", "writeOffExpenses");
		
		addYTDItemTable(document, "",
				ManagementUtil.getString("CloseStatementPrintGenerator.OTHEREXPENSES"),
					"otherExpenseItemsItems", "otherExpenses");
			
			addYTDItemTable(document, "",
					ManagementUtil.getString("CloseStatementPrintGenerator.INCOMETAXESTOTALS"),
					"incomeTaxItems", "incomeTax");
		
			// Retained earnings gets a null first heading and no items field, so the builder adds
			// neither a heading row nor item rows, only the total row for retainedEarningTotal.
			addCurrentAssetsTable(document, "",
					null,
					this.month,
					YeartoDate,
					ManagementUtil.getString("CloseStatementPrintGenerator.RETAINEDEARNINGSTOTALS"),
					"", YTDSecondColumn, YTDThirdColumn, "retainedEarningTotal");
		
	}
	
	/**
	 * Shared shape of a year-to-date section. The first heading is empty, the other two headings
	 * are the month and the year-to-date label, and item columns come from monthToDate and
	 * yearToDate. The section's title is printed only when it is not empty.
	 */
	private void addYTDItemTable(Document document,String title,String totalTitle,String itemsField,String totalField) throws Exception {
		addCurrentAssetsTable(document, title, "",this.month,YeartoDate,totalTitle,itemsField, YTDSecondColumn, YTDThirdColumn, totalField);
	}
	
	/**
	 * Adds the liabilities and equity half of the balance sheet through the six- and
	 * seven-argument builders. Item rows show addOrSubtract and balance with empty second and
	 * third headings. The last two calls have a null heading and no items, so each yields a single
	 * total row.
	 */
	private void addLiabilitieTable(Document document) throws Exception{
		addCurrentAssetsTable(document, ManagementUtil.getString("CloseStatementPrintGenerator.LIABILITIES"),
				ManagementUtil.getString("CloseStatementPrintGenerator.Currentliabilities"),
				ManagementUtil.getString("CloseStatementPrintGenerator.TotalCurrentliabilities"),
				"currentLiabilities","totalCurrentLiabilities");
		
		addCurrentAssetsTable(document, "",
				ManagementUtil.getString("CloseStatementPrintGenerator.LONGTERMLIABILITIES"),
				ManagementUtil.getString("CloseStatementPrintGenerator.Totallongtermliabilities"),
				"longTermLiabilities","totalLongTermLiabilities");
		
		// For equity, the total row is retained earnings, and "ADD" is passed as the middle-column
		// text beside that amount when the total is a BigDecimal.
		addCurrentAssetsTable(document, "",
				ManagementUtil.getString("CloseStatementPrintGenerator.EQUITY"),
				ManagementUtil.getString("CloseStatementPrintGenerator.RETAINEDEARNINGS"),
				"equity","retainedEqrning","ADD");
		
		addCurrentAssetsTable(document, "",
				null,
				ManagementUtil.getString("CloseStatementPrintGenerator.TOTAL") + " " + ManagementUtil.getString("CloseStatementPrintGenerator.EQUITY"),
				"","totalEquity");
		
		addCurrentAssetsTable(document, "",
				null,
				ManagementUtil.getString("CloseStatementPrintGenerator.TTOTALLIABILITIESEQUITY"),
				"","totalLiabilityesEquity");
	}
	
	/**
	 * Adds the asset sections (current, other, fixed and depreciation), then a lone total-assets
	 * row. In full-name mode the first three titles get a bracketed code appended. The
	 * depreciation title has no code in either mode.
	 */
	private void addAssetsTable(Document document) throws Exception{
		String currentFullName = null;
		String otherFullName = null;
		String fixedFullName = null;
		
		if(isPrintFullName){
			currentFullName = ManagementUtil.getString("CloseStatementPrintGenerator.CURRENTASSETS") + "(AC)";
			otherFullName = ManagementUtil.getString("CloseStatementPrintGenerator.OTHERASSETS") + " (AL)";
			fixedFullName = ManagementUtil.getString("CloseStatementPrintGenerator.FIXEDASSETS") + "(AF)";
		}else{
			currentFullName = ManagementUtil.getString("CloseStatementPrintGenerator.CURRENTASSETS");
			otherFullName = ManagementUtil.getString("CloseStatementPrintGenerator.OTHERASSETS");
			fixedFullName = ManagementUtil.getString("CloseStatementPrintGenerator.FIXEDASSETS");
		}
		
		addCurrentAssetsTable(document, currentFullName,
				ManagementUtil.getString("CloseStatementPrintGenerator.Currentassets"),
				ManagementUtil.getString("CloseStatementPrintGenerator.TotalCurrentAssets"),
				"currentAssets","TotalCurrentAssets");
		
		addCurrentAssetsTable(document, otherFullName,
				ManagementUtil.getString("CloseStatementPrintGenerator.Otherassets"),
				ManagementUtil.getString("CloseStatementPrintGenerator.TOTALOTHERASSETS"),
				"otherAssets","totalOtherAssets");
		
		addCurrentAssetsTable(document, fixedFullName,
				ManagementUtil.getString("CloseStatementPrintGenerator.Fixedassets"),
				ManagementUtil.getString("CloseStatementPrintGenerator.TOTALFIXEDASSETS"),
				"fixedAssets","totalFixedAssets");
		
		addCurrentAssetsTable(document, ManagementUtil.getString("CloseStatementPrintGenerator.LESSDEPRECIATION"),
				ManagementUtil.getString("CloseStatementPrintGenerator.Lessdepreciation"),
				ManagementUtil.getString("CloseStatementPrintGenerator.TOTALDEPRECIATION"),
				"lessDepreciation","totalDepreciation");
		
		addCurrentAssetsTable(document, "",
				null,
				ManagementUtil.getString("CloseStatementPrintGenerator.TOTALASSETS"),
				"","totalAssets");
	}
	
	/**
	 * Six-argument form with no text beside the total. It forwards a null totalSecendString, which
	 * the eleven-argument builder prints as an empty middle cell.
	 */
	private void addCurrentAssetsTable(Document document,String title,String firstT,String totalTitle,String itemsField,String totalField) throws Exception{
		addCurrentAssetsTable(document, title, firstT,totalTitle, itemsField, totalField,null);
	}
	
	/**
	 * Balance-sheet form. Item rows take their middle column from addOrSubtract and their right
	 * column from balance. The second and third headings are empty strings, so a heading row, when
	 * firstT is not null, shows only firstT.
	 */
	private void addCurrentAssetsTable(Document document,String title,String firstT,String totalTitle,String itemsField,String totalField,String totalSecendString) throws Exception{
		addCurrentAssetsTable(document, title, firstT, "", "", totalTitle, itemsField, "addOrSubtract", "balance", totalField,totalSecendString);
	}
	
	/**
	 * Year-to-date form. Column properties and headings are supplied by the caller, and no text is
	 * placed beside the total.
	 */
	private void addCurrentAssetsTable(Document document, String title,
			String firstT, String secondT, String thridT, String totalTitle,
			String itemsField, String secondColumn, String thridColumn,
			String totalField) throws Exception{
		addCurrentAssetsTable(document, title, firstT, secondT,
				thridT, totalTitle, itemsField, secondColumn, thridColumn,
				totalField, null);
	}
	
	/**
	 * Generic three-column section builder that every other overload reaches. Rows are added in
	 * this order: an optional title spanning all three columns (skipped when empty), an optional
	 * heading row (skipped only when firstT is null), item rows (skipped when itemsField is
	 * empty), then one total row. The total is read by reflection from totalField and is printed
	 * in one of two layouts depending on its type.
	 */
	private void addCurrentAssetsTable(Document document, String title,
			String firstT, String secondT, String thridT, String totalTitle,
			String itemsField, String secondColumn, String thridColumn,
			String totalField,String totalSecendString)
			throws Exception {
		PdfPTable table = new PdfPTable(3);
		table.setWidthPercentage(100.0f);
		table.setHorizontalAlignment(Element.ALIGN_CENTER);
		PdfPCell cell = new PdfPCell();
		if (!ClientUtil.stringIsEmpty(title)) {
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setColspan(3);
			cell.setPhrase(getPhraseFromText(title, columnFont));
			table.addCell(cell);
		}
		if (firstT != null) {
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setColspan(1);
			cell.setPhrase(getPhraseFromText(firstT, columnFont));
			table.addCell(cell);
			cell.setPhrase(getPhraseFromText(secondT, columnFont));
			table.addCell(cell);
			cell.setPhrase(getPhraseFromText(thridT, columnFont));
			table.addCell(cell);
		}

		if (!ClientUtil.stringIsEmpty(itemsField)) {
			printAssetsTableItem(table, itemsField, secondColumn, thridColumn);
		}

		// A fresh cell is created here so the total row does not inherit the title's colspan of 3,
		// which would make the label fill the whole row.
		cell = new PdfPCell();
		cell.setHorizontalAlignment(Element.ALIGN_LEFT);
		cell.setColspan(1);
		cell.setPhrase(getPhraseFromText(totalTitle, columnFont));
		table.addCell(cell);

		cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
		Object total = ReflectUtil.getObjectBeanValue(result, totalField);
		
		// A BigDecimal total puts totalSecendString, or an empty string, in the middle column and
		// the amount on the right.
		if(total instanceof BigDecimal){
			cell.setPhrase(getPhraseFromText((totalSecendString == null ? "" : totalSecendString), valueFont));
			table.addCell(cell);
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigitsWithEmpty((Number) total),valueFont));
			table.addCell(cell);
		}else if(total instanceof ClosingStatementTotalResult){
			BigDecimal value1 = ((ClosingStatementTotalResult)total).getMonthToDate();
			BigDecimal value2 = ((ClosingStatementTotalResult)total).getYearToDate();
			
			cell.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigitsWithEmpty(value1),valueFont));
			table.addCell(cell);
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigitsWithEmpty(value2),valueFont));	
			table.addCell(cell);
		}
		
		// Relative widths give the label column four times the width of each number column.
		table.setWidths(new int[] { 40, 10, 10 });
		table.setSpacingAfter(20);
		document.add(table);
	}
	
	/**
	 * Returns difference copies of BLANK, for example 2 gives four spaces. Zero or a negative
	 * count gives an empty string, because the loop body never runs.
	 */
	public final static String getBlank(int difference){
		StringBuffer buf = new StringBuffer();
		for(int i = 0 ; i < difference ; i++){
			buf.append(BLANK);
		}
		return buf.toString();
	}
	
	/**
	 * Fetches the item list named itemsField from the result by reflection, sorts a copy with
	 * ClosingStatementItemResultComparator, and writes one row per kept item. Each row holds the
	 * label, the secondColumn value and the thridColumn value. The list must not be null, since
	 * toArray is called on it directly.
	 */
	private void printAssetsTableItem(PdfPTable table,String itemsField,String secondColumn,String thridColumn)
		throws Exception {
		List list = (List) ReflectUtil.getObjectBeanValue(result, itemsField);
		Object[] items = list.toArray();
		Arrays.sort(items,new ClosingStatementItemResultComparator());
		for(int i = 0 ; i < items.length ; i++){
			ClosingStatementItemResult item = (ClosingStatementItemResult)items[i];
			String level = item.getLevel();
			if(isPrintChildren || PARENTLEVEL.equalsIgnoreCase(level)){
				int levelNum = Integer.valueOf(level).intValue();
				int difference = levelNum - 1;
				// The label is indentation, account number, two spaces and description. An item at
				// level "2" with account 1010 and description Cash becomes "  1010  Cash".
				String name = getBlank(difference) + item.getAccountNumber() + BLANK + item.getAccountDescription();
				// The right-hand property is cast to BigDecimal, so whatever thridColumn names
				// must hold a BigDecimal or null.
				BigDecimal balance = (BigDecimal)ReflectUtil.getObjectBeanValue(item, thridColumn);
				Object second = ReflectUtil.getObjectBeanValue(item, secondColumn);
				
				// With zero rows hidden, a numeric middle value means the row is skipped only when
				// both numbers count as zero. A non-numeric middle value, such as the text read
				// from addOrSubtract, is not tested, so only the balance decides.
				if(!isPrintZero){
					if(second instanceof Number){
						boolean bool1 = isZero(balance);
						boolean bool2 = isZero((Number)second);
						if(bool1 && bool2){
							continue;
						}
					}else{
						boolean iszero = isZero(balance);
						if(iszero){
							continue;
						}
					}
				}
				PdfPCell cell = new PdfPCell();
				cell.setHorizontalAlignment(Element.ALIGN_LEFT);
				cell.setColspan(1);
				cell.setPhrase(getPhraseFromText(name, valueFont));
				table.addCell(cell);

				cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
				// A numeric middle value is formatted to two decimals. Anything else is printed
				// through toString, so the value must not be null on this path.
				if(second instanceof Number){
					cell.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigitsWithEmpty((Number) second),valueFont));
				}else{
					cell.setPhrase(getPhraseFromText(second.toString(), valueFont));
				}
				table.addCell(cell);
				
				cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
				cell.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigitsWithEmpty(balance), valueFont));
				table.addCell(cell);
			}
		}
	}
	
	/**
	 * Builds the income-statement table with five columns: label, current month, year to date,
	 * previous month and change from previous month. The heading row comes first, then one row per
	 * entry of the parallel fields and leftName arrays.
	 */
	private void addGeneralTable(Document document) throws Exception {

		PdfPTable table = new PdfPTable(5);
		table.setWidthPercentage(100.0f);
		table.setHorizontalAlignment(Element.ALIGN_CENTER);
		PdfPCell cell = new PdfPCell();
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setColspan(1);
		cell.setPhrase(getPhraseFromText("", columnFont));
		table.addCell(cell);

		// With the result-only constructor there is no setting pane, so the heading falls back to
		// this.month.
		if (settingPane == null) {
			cell.setPhrase(getPhraseFromText(ClientUtil.getYearMonthString(this.month), columnFont));
		} else {
			cell.setPhrase(getPhraseFromText(ClientUtil.getYearMonthString(this.settingPane.getMonYear()), columnFont));
		}

		table.addCell(cell);

		cell.setPhrase(getPhraseFromText(ManagementUtil.getString("CloseStatementPrintGenerator.Yeartodate"), columnFont));
		table.addCell(cell);

		cell.setPhrase(getPhraseFromText(ManagementUtil.getString("CloseStatementPrintGenerator.PreviousMonth") +
						"(" + ClientUtil.getYearMonthString(result.getPreviousMonthYear()) + ")", columnFont));
		table.addCell(cell);

		cell.setPhrase(getPhraseFromText(ManagementUtil.getString("CloseStatementPrintGenerator.ChangeFromPreviousMonth"), columnFont));

		table.addCell(cell);

		// Property names of ClosingStatementTotalResult values on the result, one per row. An
		// empty entry marks a spacer row, and it must line up with a "\n" entry in leftName at the
		// same index, since the two arrays are read by the same index.
		String[] fields = { "grossRevenue", "costOfGoodsSold",
				"grossNetProfit", "", "costOfLabor", "operatingExpenses",
				"netProfitBeforeWriteOffs", "", "writeOffExpenses",
				"netProfitBeforeOtherIncome", "", "otherIncome",
				"otherExpenses", "netProfiteBeforeIncomeTax", "",
				"incomeTax", "netProfit" };
		// Row labels. The bracketed code after each label gives the row's formula in account-type
		// letters, for example net profit before write-offs is RN-EG-EL-EN. Every non-spacer label
		// must contain "(", because getShortName cuts at that character in short-name mode.
		String[] leftName = new String[] {
				ManagementUtil.getString("CloseStatementUI.GROSSREVENUE") + " (RN)",
				ManagementUtil.getString("CloseStatementUI.COSTOFGOODSSOLD") + " (EG)",
				ManagementUtil.getString("CloseStatementUI.GROSSNETPROFIT") + " (RN-EG)",
				"\n",
				ManagementUtil.getString("CloseStatementUI.COSTOFLABOR") + " (EL) ",
				ManagementUtil.getString("CloseStatementUI.OPERATINGEXPENSES") + " (EN) ",
				ManagementUtil.getString("CloseStatementUI.NETPROFITBEFOREWRITEOFFS") + " (RN-EG-EL-EN) ",
				"\n",
				ManagementUtil.getString("CloseStatementUI.WRITEOFFEXPENSES") + " (EW) ",
				ManagementUtil.getString("CloseStatementUI.NETPROFITBEFOREOTHERINCOME") + " (RN-EG-EL-EN-EW)",
				"\n",
				ManagementUtil.getString("CloseStatementUI.OTHERINCOME") + " (RO)",
				ManagementUtil.getString("CloseStatementUI.OTHEREXPENSES") + " (EO)",
				ManagementUtil.getString("CloseStatementUI.NETPROFITBEFOREINCOMETAXES") + " (RN+RO-EG-EL-EN-EW-EO)",
				"\n",
				ManagementUtil.getString("CloseStatementUI.INCOMETAXES") + " (ET)",
				ManagementUtil.getString("CloseStatementUI.NETPROFIT")
				+ " (RN+RO-EG-EL-EN-EW-EO-ET)"};

		printGeneralTableItem(table, fields, leftName);
		table.setSpacingAfter(20);
		document.add(table);
	}

	/**
	 * Walks fields and leftName together. Empty field names produce a spacer cell spanning all
	 * five columns. Every other name is looked up on the result by reflection and yields a row
	 * with month-to-date, year-to-date, previous-month total and change percent. With zero rows
	 * hidden, a row is dropped only when both month-to-date and year-to-date count as zero, so a
	 * non-zero previous month alone does not keep it.
	 */
	private void printGeneralTableItem(PdfPTable table, String[] fields, String[] leftName) throws Exception {
		PdfPCell cell = new PdfPCell();
		
		for(int i = 0 ; i < fields.length ; i++){
			if (fields[i] == null || fields[i].trim().equals("")) {
				cell.setColspan(5);
				cell.setPhrase(getPhraseFromText("\n", valueFont));
				table.addCell(cell);
			} else {
				ClosingStatementTotalResult map = (ClosingStatementTotalResult) ReflectUtil.getObjectBeanValue(result, fields[i]);

				BigDecimal value1 = map.getMonthToDate();
				BigDecimal value2 = map.getYearToDate();
				BigDecimal value3 = map.getPreviousMonthTotal();
				BigDecimal value4 = map.getChangePercent();
				
				if(isPrintZero || !(isZero(value1) && isZero(value2))){
					// A local font shadows the field, so net-profit rows print in the heading font
					// without changing the font used by later rows.
					Font valueFont = this.valueFont;
					if (inArray(leftName[i])) {
						valueFont = columnFont;
					}
					// Colspan is reset to 1 because the shared cell may still carry the span of 5
					// from a spacer row just above.
					cell.setColspan(1);
					cell.setHorizontalAlignment(Element.ALIGN_LEFT);
					if (isPrintFullName) {
						cell.setPhrase(getPhraseFromText(leftName[i], valueFont));
					} else {
						cell.setPhrase(getPhraseFromText(getShortName(leftName[i]),valueFont));
					}

					table.addCell(cell);

					cell.setHorizontalAlignment(Element.ALIGN_RIGHT);

					cell.setPhrase(getPhraseFromText(ClientUtil.
							getNumberStringWithTwoDigitsWithEmpty(value1), valueFont));
					table.addCell(cell);
					cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
					cell.setPhrase(getPhraseFromText(ClientUtil.
							getNumberStringWithTwoDigitsWithEmpty(value2), valueFont));
					table.addCell(cell);

					cell.setPhrase(getPhraseFromText(ClientUtil.
							getNumberStringWithTwoDigitsWithEmpty(value3), valueFont));

					table.addCell(cell);

					cell.setPhrase(getPhraseFromText(ClientUtil.
							getNumberStringWithTwoDigitsWithEmpty(value4), valueFont));

					table.addCell(cell);
				}
			} 
		}
	}
	
	/**
	 * Returns the text before the first "(", keeping any trailing space. "NET PROFIT (RN+RO)"
	 * gives "NET PROFIT ". The caller must pass text containing "(": with none, indexOf returns -1
	 * and substring throws.
	 */
	public final static String getShortName(String fullName){
		int index = fullName.indexOf("(");
		return fullName.substring(0, index);
	}
	
	/**
	 * Treats null as zero. Otherwise the value is compared after conversion to float, so a
	 * BigDecimal of 0.00 counts as zero.
	 */
	public final static boolean isZero(Number value){
		if(value == null){
			return true;
		}
		if(value.floatValue() == 0){
			return true;
		}
		return false;
	}
	
	/**
	 * True for labels beginning exactly with "NET" or "GROSS NET". The check is case-sensitive and
	 * applies to the localized label text, so whether a row is highlighted depends on the resource
	 * strings.
	 */
	public final static boolean inArray(String text) {
		if (text.startsWith("NET") || text.startsWith("GROSS NET")) {
			return true;
		}
		return false;
	}
	
	/**
	 * Orders items so each group of accounts under one parent follows that parent's account
	 * number. Two top-level items, or two items under the same parent, compare by their own
	 * account numbers. Items under different parents compare by parent number. A top-level item is
	 * compared with a child by putting its own number against the child's parent number. A parent
	 * and its own child therefore compare equal, and their relative order comes from the incoming
	 * list, since Arrays.sort on objects is stable.
	 */
	public class ClosingStatementItemResultComparator implements Comparator{

		public int compare(Object o1, Object o2) {
			String c1 = ((ClosingStatementItemResult)o1).getAccountNumber();
			String c2 = ((ClosingStatementItemResult)o2).getAccountNumber();
			String u1 = ((ClosingStatementItemResult)o1).getUpLevelAccountNumber();
			String u2 = ((ClosingStatementItemResult)o2).getUpLevelAccountNumber();
			// A top-level account 200 against a child of parent 100 compares "200" with "100". The
			// result is positive, so the child sorts first.
			if("".equals(u1) && !"".equals(u2)){
				return c1.compareTo(u2);
			}
			if("".equals(u2) && !"".equals(u1)){
				return u1.compareTo(c2);
			}
			if(u1.compareTo(u2) == 0){
				return c1.compareTo(c2);
			}
			return (u1.compareTo(u2));
		}
		
	}
	
	
	/**
	 * Writes the whole report into one sheet named "Closing_Statement" at index 0. The row counter
	 * length is advanced after each written row, and every section is laid out relative to it.
	 * Income-statement rows are copied from parent's on-screen general table rather than from the
	 * result, which requires the instance to have been built with the UI constructor. Unlike the
	 * PDF, these sections write items in list order without sorting, and only the trial balance
	 * applies the zero-row filter.
	 */
	@Override
	public void addXLSData(WritableWorkbook workbook) throws Exception {
		// Two currency formats are built from the company currency: a bold ten-point format for
		// totals and an eight-point format for item amounts.
		WritableCellFormat fontCurrency10 = getFontCurrencyBoldBorder10(CompanySettingServerActionManager.getInstance().getCompanyCurrency() );
		WritableCellFormat fontCurrency = getFontCurrencyBorder8(CompanySettingServerActionManager.getInstance().getCompanyCurrency() );
		
		WritableSheet sheet = workbook.createSheet("Closing_Statement", 0);
		//set column
		int[] width = {26, 55, 12, 20, 26};
		for (int i = 0; i < width.length; i++) {
			sheet.setColumnView(i, width[i]);
		}
		// Starts at row 2 because the title is merged over rows 0 and 1 across columns 0 to 4.
		int length = 2;
		sheet.mergeCells(0, 0, 4, 1);
		addXLSCell(sheet, 0, 0, ManagementUtil.getString("ClosingStatementPrintGenerator2.closingstatement",new String[]{
		        month,result.getCompanyUnitId(),ClientUtil.getTimeLocalString(BB2TimeFactory.getBB2Time())
		}),getFontBoldCenter14());
		
		sheet.mergeCells(0, length, 4, length);
		addXLSCell(sheet, 0, length++, ManagementUtil.getString("CloseStatementUI.GENERALLEDGERINCOMESTATEMENT"), getFontBoldBorderCenter8());
		addXLSCell(sheet, 0, length, ManagementUtil.getString("BalanceSheetSideBySideItemResultNode.Items"), getFontBoldBorderCenter8());
		addXLSCell(sheet, 1, length, this.month, getFontBoldBorderCenter8());
		addXLSCell(sheet, 2, length, ManagementUtil.getString("ClosingStatementItemResultNode.YearToDate"), getFontBoldBorderCenter8());
		addXLSCell(sheet, 3, length, ManagementUtil.getString("ClosingStatementPrintGenerator2.PreviousMonth",this.month), getFontBoldBorderCenter8());
		addXLSCell(sheet, 4, length++, ManagementUtil.getString("ClosingStatementPrintGenerator2.ChangeFromPreviousMonth"), getFontBoldBorderCenter8());
		// Copies each on-screen row: a text label in column 0 and BigDecimal amounts in columns 1
		// to 3. Those table columns must hold a String and BigDecimals, because the values are
		// cast directly.
		for (int i = 0; i < parent.getGeneralTable().getRowCount(); i++) {
			addXLSCell(sheet, 0, length, (String)parent.getGeneralTable().getValueAt(i, 0), getFontBorder8());
			addXLSCell(sheet, 1, length, (BigDecimal)parent.getGeneralTable().getValueAt(i, 1), fontCurrency);
			addXLSCell(sheet, 2, length, (BigDecimal)parent.getGeneralTable().getValueAt(i, 2), fontCurrency);
			addXLSCell(sheet, 3, length, (BigDecimal)parent.getGeneralTable().getValueAt(i, 3), fontCurrency);
			// An empty change value is written as 0. Any other value is divided by 100 before
			// being written with the percent format, so 12.5 is stored as 0.125. Division by 100
			// always terminates, so BigDecimal.divide without a scale cannot throw here.
			if (ClientUtil.isNullObject(parent.getGeneralTable().getValueAt(i, 4))) {
				addXLSCell(sheet, 4, length++, new BigDecimal(0), getFontPercentBorder8());
			} else {
				addXLSCell(sheet, 4, length++, ((BigDecimal)parent.getGeneralTable().getValueAt(i, 4)).divide(new BigDecimal(100)), getFontPercentBorder8());
			}
			
		}
		
		// Three empty rows are merged into one block to separate the income statement from the
		// balance sheet. length then skips past them.
		sheet.mergeCells(0, length, 4, length + 2);
		length += 3;
		String assetFullName, currentFullName, otherFullName, fixedFullName;
		sheet.mergeCells(0, length, 3, length);
		if (isPrintFullName) {
			assetFullName = ManagementUtil.getString("ClosingStatementPrintGenerator2.ASSETSA");
			currentFullName = ManagementUtil.getString("CloseStatementPrintGenerator.CURRENTASSETS") + "(AC)";
			otherFullName = ManagementUtil.getString("CloseStatementPrintGenerator.OTHERASSETS") + "(AL)";
			fixedFullName = ManagementUtil.getString("CloseStatementPrintGenerator.FIXEDASSETS") + "(AF)";
		} else {
			assetFullName = ManagementUtil.getString("ClosingStatementPrintGenerator2.ASSETS");
			currentFullName = ManagementUtil.getString("CloseStatementPrintGenerator.CURRENTASSETS");
			otherFullName = ManagementUtil.getString("CloseStatementPrintGenerator.OTHERASSETS");
			fixedFullName = ManagementUtil.getString("CloseStatementPrintGenerator.FIXEDASSETS");
		}
		addXLSCell(sheet, 0, length++, assetFullName, getFontBoldBorderCenter8());
		sheet.mergeCells(0, length, 3, length);
		addXLSCell(sheet, 0, length++, currentFullName, getFontBoldBorderCenter8());
		addXLSCell(sheet, 0, length, ManagementUtil.getString("ClosingStatementPrintGenerator2.ACCT"), getFontBoldBorderCenter8());
		addXLSCell(sheet, 1, length, ManagementUtil.getString("ClosingStatementPrintGenerator2.DESCRIPTION"), getFontBoldBorderCenter8());
		addXLSCell(sheet, 2, length, this.month, getFontBoldBorderCenter8());
		addXLSCell(sheet, 3, length++, ManagementUtil.getString("ClosingStatementItemResultNode.YearToDate"), getFontBoldBorderCenter8());
		// Asset item rows put the account number, description, addOrSubtract value and balance in
		// columns 0 to 3. Column 2 sits under the month heading. Only the sublevel flag filters
		// these rows.
		List currentAssetslist = result.getCurrentAssets();
		for (int i = 0; i < currentAssetslist.size(); i++) {
			ClosingStatementItemResult item = (ClosingStatementItemResult)currentAssetslist.get(i);
			String level = item.getLevel();
			if(isPrintChildren || PARENTLEVEL.equalsIgnoreCase(level)){
				addXLSCell(sheet, 0, length, item.getAccountNumber(), getFontBorder8());
				addXLSCell(sheet, 1, length, item.getAccountDescription(), getFontBorder8());
				addXLSCell(sheet, 2, length, item.getAddOrSubtract(), getFontBorder8());
				addXLSCell(sheet, 3, length++, item.getBalance(), fontCurrency);	
			}	
		}
		addXLSCell(sheet, 1, length, ManagementUtil.getString("ClosingStatementPrintGenerator2.TOTALS"), getFontBoldBorderCenter8());
		addXLSCell(sheet, 3, length++, result.getTotalCurrentAssets(), fontCurrency10);
		sheet.mergeCells(0, length, 3, length);
		addXLSCell(sheet, 0, length++, otherFullName, getFontBoldBorderCenter8());
		List otherAssetsList = result.getOtherAssets();
		for (int i = 0; i < otherAssetsList.size(); i++) {
			ClosingStatementItemResult item = (ClosingStatementItemResult)otherAssetsList.get(i);
			String level = item.getLevel();
			if(isPrintChildren || PARENTLEVEL.equalsIgnoreCase(level)){
				addXLSCell(sheet, 0, length, item.getAccountNumber(), getFontBorder8());
				addXLSCell(sheet, 1, length, item.getAccountDescription(), getFontBorder8());
				addXLSCell(sheet, 2, length, item.getAddOrSubtract(), getFontBorder8());
				addXLSCell(sheet, 3, length++, item.getBalance(), fontCurrency);	
			}	
		}
		addXLSCell(sheet, 1, length, ManagementUtil.getString("ClosingStatementPrintGenerator2.TOTALS"), getFontBoldBorderCenter8());
		addXLSCell(sheet, 3, length++, result.getTotalOtherAssets(), fontCurrency10);
		sheet.mergeCells(0, length, 3, length);
		addXLSCell(sheet, 0, length++, fixedFullName, getFontBoldBorderCenter8());
		List fixedAssetsList = result.getFixedAssets();
		for (int i = 0; i < fixedAssetsList.size(); i++) {
			ClosingStatementItemResult item = (ClosingStatementItemResult)fixedAssetsList.get(i);
			String level = item.getLevel();
			if(isPrintChildren || PARENTLEVEL.equalsIgnoreCase(level)){
				addXLSCell(sheet, 0, length, item.getAccountNumber(), getFontBorder8());
				addXLSCell(sheet, 1, length, item.getAccountDescription(), getFontBorder8());
				addXLSCell(sheet, 2, length, item.getAddOrSubtract(), getFontBorder8());
				addXLSCell(sheet, 3, length++, item.getBalance(), fontCurrency);	
			}	
		}
		addXLSCell(sheet, 1, length, ManagementUtil.getString("ClosingStatementPrintGenerator2.TOTALS"), getFontBoldBorderCenter8());
		addXLSCell(sheet, 3, length++, result.getTotalFixedAssets(), fontCurrency10);
		sheet.mergeCells(0, length, 3, length);
		addXLSCell(sheet, 0, length++, ManagementUtil.getString("ClosingStatementPrintGenerator2.LESSDEPRECIATION"), getFontBoldBorderCenter8());
		List lixedDepreciationList = result.getLessDepreciation();
		for (int i = 0; i < lixedDepreciationList.size(); i++) {
			ClosingStatementItemResult item = (ClosingStatementItemResult)lixedDepreciationList.get(i);
			String level = item.getLevel();
			if(isPrintChildren || PARENTLEVEL.equalsIgnoreCase(level)){
				addXLSCell(sheet, 0, length, item.getAccountNumber(), getFontBorder8());
				addXLSCell(sheet, 1, length, item.getAccountDescription(), getFontBorder8());
				addXLSCell(sheet, 2, length, item.getAddOrSubtract(), getFontBorder8());
				addXLSCell(sheet, 3, length++, item.getBalance(), fontCurrency);	
			}	
		}
		addXLSCell(sheet, 1, length, ManagementUtil.getString("ClosingStatementPrintGenerator2.TOTALS"), getFontBoldBorderCenter8());
		addXLSCell(sheet, 3, length++, result.getTotalDepreciation(), fontCurrency10);
		
		// Empty bordered cells in columns 0 and 2 keep the total-assets row's borders unbroken
		// around the label and amount.
		addXLSCell(sheet, 0, length, "", getFontBorder8());
		addXLSCell(sheet, 2, length, "", getFontBorder8());
		addXLSCell(sheet, 1, length, ManagementUtil.getString("BalanceSheetSBS6TablePane.Totalassets"), getFontBoldBorderCenter8());
		addXLSCell(sheet, 3, length++, result.getTotalAssets(), fontCurrency10);
		
		// Another three-row merged gap before the liabilities heading. Balance-sheet merges span
		// columns 0 to 3, while the income statement and trial balance span 0 to 4.
		sheet.mergeCells(0, length, 3, length + 2);
		length += 3;
		sheet.mergeCells(0, length, 3, length);
		addXLSCell(sheet, 0, length++, ManagementUtil.getString("BalanceSheetUI.Liabilities"), getFontBoldBorderCenter8());
		sheet.mergeCells(0, length, 3, length);
		addXLSCell(sheet, 0, length++, ManagementUtil.getString("BalanceSheetSBS6TablePane.Currentliabilities"), getFontBoldBorderCenter8());
		addXLSCell(sheet, 0, length, ManagementUtil.getString("ClosingStatementPrintGenerator2.ACCT"), getFontBoldBorderCenter8());
		addXLSCell(sheet, 1, length, ManagementUtil.getString("ClosingStatementPrintGenerator2.DESCRIPTION"), getFontBoldBorderCenter8());
		addXLSCell(sheet, 2, length, this.month, getFontBoldBorderCenter8());
		addXLSCell(sheet, 3, length++, ManagementUtil.getString("ClosingStatementItemResultNode.YearToDate"), getFontBoldBorderCenter8());
		List CurrentLiabilities = result.getCurrentLiabilities(); 
		for (int i = 0; i < CurrentLiabilities.size(); i++) {
			ClosingStatementItemResult item = (ClosingStatementItemResult)CurrentLiabilities.get(i);
			String level = item.getLevel();
			if(isPrintChildren || PARENTLEVEL.equalsIgnoreCase(level)){
				addXLSCell(sheet, 0, length, item.getAccountNumber(), getFontBorder8());
				addXLSCell(sheet, 1, length, item.getAccountDescription(), getFontBorder8());
				addXLSCell(sheet, 2, length, item.getAddOrSubtract(), getFontBorder8());
				addXLSCell(sheet, 3, length++, item.getBalance(), fontCurrency);	
			}	
		}
		addXLSCell(sheet, 1, length, ManagementUtil.getString("BalanceSheetSBS6TablePane.Totalcurrentliabilities"), getFontBoldBorderCenter8());
		addXLSCell(sheet, 3, length++, result.getTotalCurrentLiabilities(), fontCurrency10);
		
		sheet.mergeCells(0, length, 3, length);
		addXLSCell(sheet, 0, length++, ManagementUtil.getString("BalanceSheetSBS6TablePane.LONGTERMLIABILITIES"), getFontBoldBorderCenter8());
		List LTLiabilities = result.getLongTermLiabilities();
		for (int i = 0; i < LTLiabilities.size(); i++) {
			ClosingStatementItemResult item = (ClosingStatementItemResult)LTLiabilities.get(i);
			String level = item.getLevel();
			if(isPrintChildren || PARENTLEVEL.equalsIgnoreCase(level)){
				addXLSCell(sheet, 0, length, item.getAccountNumber(), getFontBorder8());
				addXLSCell(sheet, 1, length, item.getAccountDescription(), getFontBorder8());
				addXLSCell(sheet, 2, length, item.getAddOrSubtract(), getFontBorder8());
				addXLSCell(sheet, 3, length++, item.getBalance(), fontCurrency);	
			}	
		}
		addXLSCell(sheet, 1, length, ManagementUtil.getString("BalanceSheetPane.TOTALLONGTERMLIABILITIES"), getFontBoldBorderCenter8());
		addXLSCell(sheet, 3, length++, result.getTotalLongTermLiabilities(), fontCurrency10);
		sheet.mergeCells(0, length, 3, length);
		addXLSCell(sheet, 0, length++, ManagementUtil.getString("BalanceSheetSBS6TablePane.EQUITY"), getFontBoldBorderCenter8());
		List Equity = result.getEquity();
		for (int i = 0; i < Equity.size(); i++) {
			ClosingStatementItemResult item = (ClosingStatementItemResult)Equity.get(i);
			String level = item.getLevel();
			if(isPrintChildren || PARENTLEVEL.equalsIgnoreCase(level)){
				addXLSCell(sheet, 0, length, item.getAccountNumber(), getFontBorder8());
				addXLSCell(sheet, 1, length, item.getAccountDescription(), getFontBorder8());
				addXLSCell(sheet, 2, length, item.getAddOrSubtract(), getFontBorder8());
				addXLSCell(sheet, 3, length++, item.getBalance(), fontCurrency);	
			}	
		}
		// Equity's subtotal row is retained earnings, taken from retainedEqrning, followed by rows
		// for total equity and total liabilities and equity.
		addXLSCell(sheet, 1, length, ManagementUtil.getString("BalanceSheetPrintGenerator.RetainedEarnings"), getFontBoldBorderCenter8());
		addXLSCell(sheet, 3, length++, result.getRetainedEqrning(), fontCurrency10);
		
		addXLSCell(sheet, 0, length, "", getFontBorder8());
		addXLSCell(sheet, 2, length, "", getFontBorder8());
		addXLSCell(sheet, 1, length, ManagementUtil.getString("ClosingStatementPrintGenerator2.TOTALS"), getFontBoldBorderCenter8());
		addXLSCell(sheet, 3, length++, result.getTotalEquity(), fontCurrency10);
		
		addXLSCell(sheet, 0, length, "", getFontBorder8());
		addXLSCell(sheet, 2, length, "", getFontBorder8());
		addXLSCell(sheet, 1, length, ManagementUtil.getString("BalanceSheetPane.TOTALLIABILITIESEQUITY"), getFontBoldBorderCenter8());
		addXLSCell(sheet, 3, length++, result.getTotalLiabilityesEquity(), fontCurrency10);
		
		// Two merged empty rows separate the balance sheet from the year-to-date report, which is
		// why length moves by 2 below.
		sheet.mergeCells(0, length, 3, length + 1);
		
		List Revenuelist = result.getRevenueItems();
		length += 2;
		sheet.mergeCells(0, length, 3, length);
		addXLSCell(sheet, 0, length++, ManagementUtil.getString("YtdExpensePane.YTDEXPENSEANDREVENUEREPORT"), getFontBoldBorderCenter8());
		addXLSCell(sheet, 0, length, ManagementUtil.getString("ClosingStatementPrintGenerator2.ACCT"), getFontBoldBorderCenter8());
		addXLSCell(sheet, 1, length, ManagementUtil.getString("ClosingStatementPrintGenerator2.DESCRIPTION"), getFontBoldBorderCenter8());
		addXLSCell(sheet, 2, length, this.month, getFontBoldBorderCenter8());
		addXLSCell(sheet, 3, length++, ManagementUtil.getString("ClosingStatementItemResultNode.YearToDate"), getFontBoldBorderCenter8());
		// Year-to-date item rows place monthToDate under the month heading and yearToDate under
		// the year-to-date heading. Each section ends with both values of its total. The section
		// totals are read directly, so each must be non-null.
		for (int i = 0; i < Revenuelist.size(); i++) {
			ClosingStatementItemResult item = (ClosingStatementItemResult)Revenuelist.get(i);
			String level = item.getLevel();
			if(isPrintChildren || PARENTLEVEL.equalsIgnoreCase(level)){
				addXLSCell(sheet, 0, length, item.getAccountNumber(), getFontBorder8());
				addXLSCell(sheet, 1, length, item.getAccountDescription(), getFontBorder8());
				addXLSCell(sheet, 2, length, item.getMonthToDate(), fontCurrency);
				addXLSCell(sheet, 3, length++, item.getYearToDate(), fontCurrency);	
			}	
		}
		addXLSCell(sheet, 1, length, ManagementUtil.getString("ClosingStatementPrintGenerator.REVENUETOTALS"), getFontBoldBorderCenter8());
		addXLSCell(sheet, 2, length, result.getRevenueTotal().getMonthToDate(), fontCurrency10);
		addXLSCell(sheet, 3, length++, result.getRevenueTotal().getYearToDate(), fontCurrency10);
		List CostOfGoodsSoldlist = result.getCostOfGoodsSoldItems();
		for (int i = 0; i < CostOfGoodsSoldlist.size(); i++) {
			ClosingStatementItemResult item = (ClosingStatementItemResult)CostOfGoodsSoldlist.get(i);
			String level = item.getLevel();
			if(isPrintChildren || PARENTLEVEL.equalsIgnoreCase(level)){
				addXLSCell(sheet, 0, length, item.getAccountNumber(), getFontBorder8());
				addXLSCell(sheet, 1, length, item.getAccountDescription(), getFontBorder8());
				addXLSCell(sheet, 2, length, item.getMonthToDate(), fontCurrency);
				addXLSCell(sheet, 3, length++, item.getYearToDate(), fontCurrency);	
			}	
		}
		addXLSCell(sheet, 1, length, ManagementUtil.getString("ClosingStatementPrintGenerator.COSTOFGOODSSOLDTOTALS"), getFontBoldBorderCenter8());
		addXLSCell(sheet, 2, length, result.getCostOfGoodsSold().getMonthToDate(), fontCurrency10);
		addXLSCell(sheet, 3, length++, result.getCostOfGoodsSold().getYearToDate(), fontCurrency10);
		List CostOfLaborlist = result.getCostOfLaborItems();
		for (int i = 0; i < CostOfLaborlist.size(); i++) {
			ClosingStatementItemResult item = (ClosingStatementItemResult)CostOfLaborlist.get(i);
			String level = item.getLevel();
			if(isPrintChildren || PARENTLEVEL.equalsIgnoreCase(level)){
				addXLSCell(sheet, 0, length, item.getAccountNumber(), getFontBorder8());
				addXLSCell(sheet, 1, length, item.getAccountDescription(), getFontBorder8());
				addXLSCell(sheet, 2, length, item.getMonthToDate(), fontCurrency);
				addXLSCell(sheet, 3, length++, item.getYearToDate(), fontCurrency);	
			}	
		}
		addXLSCell(sheet, 1, length, ManagementUtil.getString("ClosingStatementPrintGenerator.COSTOFLABORTOTALS"), getFontBoldBorderCenter8());
		addXLSCell(sheet, 2, length, result.getCostOfLabor().getMonthToDate(), fontCurrency10);
		addXLSCell(sheet, 3, length++, result.getCostOfLabor().getYearToDate(), fontCurrency10);
		List OperatingExpenselist = result.getOperatingExpenseItems();
		for (int i = 0; i < OperatingExpenselist.size(); i++) {
			ClosingStatementItemResult item = (ClosingStatementItemResult)OperatingExpenselist.get(i);
			String level = item.getLevel();
			if(isPrintChildren || PARENTLEVEL.equalsIgnoreCase(level)){
				addXLSCell(sheet, 0, length, item.getAccountNumber(), getFontBorder8());
				addXLSCell(sheet, 1, length, item.getAccountDescription(), getFontBorder8());
				addXLSCell(sheet, 2, length, item.getMonthToDate(), fontCurrency);
				addXLSCell(sheet, 3, length++, item.getYearToDate(), fontCurrency);	
			}	
		}
		addXLSCell(sheet, 1, length, ManagementUtil.getString("ClosingStatementPrintGenerator.OPERATINGEXPENSESTOTALS"), getFontBoldBorderCenter8());
		addXLSCell(sheet, 2, length, result.getOperatingExpenses().getMonthToDate(), fontCurrency10);
		addXLSCell(sheet, 3, length++, result.getOperatingExpenses().getYearToDate(), fontCurrency10);
		List WriteOffExpenselist = result.getWriteOffExpenseItems();
		for (int i = 0; i < WriteOffExpenselist.size(); i++) {
			ClosingStatementItemResult item = (ClosingStatementItemResult)WriteOffExpenselist.get(i);
			String level = item.getLevel();
			if(isPrintChildren || PARENTLEVEL.equalsIgnoreCase(level)){
				addXLSCell(sheet, 0, length, item.getAccountNumber(), getFontBorder8());
				addXLSCell(sheet, 1, length, item.getAccountDescription(), getFontBorder8());
				addXLSCell(sheet, 2, length, item.getMonthToDate(), fontCurrency);
				addXLSCell(sheet, 3, length++, item.getYearToDate(), fontCurrency);	
			}	
		}
		// Write-off and retained-earnings total rows also fill column 0 with an empty bold
		// bordered cell. The other year-to-date total rows leave column 0 unwritten.
		addXLSCell(sheet, 0, length, "", getFontBoldBorderCenter8());
		addXLSCell(sheet, 1, length, ManagementUtil.getString("ClosingStatementPrintGenerator.WRITEOFFEXPENSES"), getFontBoldBorderCenter8());
		addXLSCell(sheet, 2, length, result.getWriteOffExpenses().getMonthToDate(), fontCurrency10);
		addXLSCell(sheet, 3, length++, result.getWriteOffExpenses().getYearToDate(), fontCurrency10);
		List OtherExpenselist = result.getOtherExpenseItemsItems();
		for (int i = 0; i < OtherExpenselist.size(); i++) {
			ClosingStatementItemResult item = (ClosingStatementItemResult)OtherExpenselist.get(i);
			String level = item.getLevel();
			if(isPrintChildren || PARENTLEVEL.equalsIgnoreCase(level)){
				addXLSCell(sheet, 0, length, item.getAccountNumber(), getFontBorder8());
				addXLSCell(sheet, 1, length, item.getAccountDescription(), getFontBorder8());
				addXLSCell(sheet, 2, length, item.getMonthToDate(), fontCurrency);
				addXLSCell(sheet, 3, length++, item.getYearToDate(), fontCurrency);	
			}	
		}
		addXLSCell(sheet, 1, length, ManagementUtil.getString("ClosingStatementPrintGenerator.OTHEREXPENSES"), getFontBoldBorderCenter8());
		addXLSCell(sheet, 2, length, result.getOtherExpenses().getMonthToDate(), fontCurrency10);
		addXLSCell(sheet, 3, length++, result.getOtherExpenses().getYearToDate(), fontCurrency10);
		List IncomeTaxlist = result.getIncomeTaxItems();
		for (int i = 0; i < IncomeTaxlist.size(); i++) {
			ClosingStatementItemResult item = (ClosingStatementItemResult)IncomeTaxlist.get(i);
			String level = item.getLevel();
			if(isPrintChildren || PARENTLEVEL.equalsIgnoreCase(level)){
				addXLSCell(sheet, 0, length, item.getAccountNumber(), getFontBorder8());
				addXLSCell(sheet, 1, length, item.getAccountDescription(), getFontBorder8());
				addXLSCell(sheet, 2, length, item.getMonthToDate(), fontCurrency);
				addXLSCell(sheet, 3, length++, item.getYearToDate(), fontCurrency);	
			}	
		}
		addXLSCell(sheet, 1, length, ManagementUtil.getString("ClosingStatementPrintGenerator.INCOMETAXESTOTALS"), getFontBoldBorderCenter8());
		addXLSCell(sheet, 2, length, result.getIncomeTax().getMonthToDate(), fontCurrency10);
		addXLSCell(sheet, 3, length++, result.getIncomeTax().getYearToDate(), fontCurrency10);
		
		addXLSCell(sheet, 0, length, "", getFontBoldBorderCenter8());
		addXLSCell(sheet, 1, length, ManagementUtil.getString("ClosingStatementPrintGenerator.RETAINEDEARNINGSTOTALS"), getFontBoldBorderCenter8());
		addXLSCell(sheet, 2, length, result.getRetainedEarningTotal().getMonthToDate(), fontCurrency10);
		addXLSCell(sheet, 3, length++, result.getRetainedEarningTotal().getYearToDate(), fontCurrency10);
		
		sheet.mergeCells(0, length, 4, length + 1);
		
		// The trial balance repeats the PDF's filters: sublevel flag first, then zero rows dropped
		// only when both credit and debit count as zero. No sort is applied here.
		List list = result.getGeneralLedgerBalance();
		length += 2;
		sheet.mergeCells(0, length, 4, length);
		addXLSCell(sheet, 0, length++, ManagementUtil.getString("ClosingStatementPrintGenerator2.GENERALLEDGERTRIALBALANCE") + " " + month, getFontBoldBorderCenter8());
		addXLSCell(sheet, 0, length, ManagementUtil.getString("ClosingStatementPrintGenerator2.ACCT"), getFontBoldBorderCenter8());
		addXLSCell(sheet, 1, length, ManagementUtil.getString("ClosingStatementPrintGenerator2.DESCRIPTION"), getFontBoldBorderCenter8());
		addXLSCell(sheet, 2, length, ManagementUtil.getString("ClosingStatementPrintGenerator2.TYPE"), getFontBoldBorderCenter8());
		addXLSCell(sheet, 3, length, ManagementUtil.getString("ClosingStatementPrintGenerator2.DEBIT"), getFontBoldBorderCenter8());
		addXLSCell(sheet, 4, length++, ManagementUtil.getString("ClosingStatementPrintGenerator2.CREDIT"), getFontBoldBorderCenter8());
		for (int i = 0; i < list.size(); i++) {
			ClosingStatementItemResult item = (ClosingStatementItemResult)list.get(i);
			String level = item.getLevel();
			if(isPrintChildren || PARENTLEVEL.equalsIgnoreCase(level)){
				BigDecimal c = item.getCredit();
				BigDecimal d = item.getDebit();
				if(isPrintZero || !(isZero(c) && isZero(d))){
					addXLSCell(sheet, 0, length, item.getAccountNumber(), getFontBorder8());
					addXLSCell(sheet, 1, length, item.getAccountDescription(), getFontBorder8());
					addXLSCell(sheet, 2, length, item.getAccountType(), getFontBorder8());
					addXLSCell(sheet, 3, length, item.getDebit(), fontCurrency);
					addXLSCell(sheet, 4, length++, item.getCredit(), fontCurrency);	
				}	
			}	
		}
		
		// The totals map is read with the same KEY1 and KEY2 lookups as addGLTable, so both
		// outputs show the same debit and credit totals.
		TreeMap total = result.getTotalGeneralLedgerBalance();
		BigDecimal value1 = (BigDecimal)total.get(KEY1);
		BigDecimal value2 = (BigDecimal)total.get(KEY2);
		addXLSCell(sheet, 0, length, "", getFontBoldBorderCenter8());
		addXLSCell(sheet, 1, length, ManagementUtil.getString("ClosingStatementPrintGenerator2.TOTALS"), getFontBoldBorderCenter8());
		addXLSCell(sheet, 2, length, "", getFontBoldBorderCenter8());
		addXLSCell(sheet, 3, length, value1, fontCurrency10);
		addXLSCell(sheet, 4, length++, value2, fontCurrency10);
		
	}

}
