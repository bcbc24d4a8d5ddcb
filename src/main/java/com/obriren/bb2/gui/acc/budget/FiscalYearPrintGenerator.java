/*
 * Produces the fiscal-year budget printout, as a PDF table or a spreadsheet sheet, from the data
 * held by a FiscalYearBudgetUI. The constructor captures that screen's data object and fiscal
 * year. Each output method first rebuilds a separate FiscalYearTreeTable from the stored expense
 * and revenue rows, copying the screen table's ordering. It then hands that table to an iText
 * table builder or a sheet writer.
 */
package com.obriren.bb2.gui.acc.budget;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPTable;
import com.obriren.bb2.common.BudgetListResult;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.conf.node.BudgetListResultNode;
import com.obriren.bb2.gui.print.ItextTableBuilder;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.print.XlsPrintUtil;

import java.util.Collection;
import java.util.Iterator;

import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import twaver.table.TTableColumn;

public class FiscalYearPrintGenerator extends TemplateGenerator {

	
	FiscalYearTreeTable table ;
	CashflowDataVO vo;
	FiscalYearBudgetUI ui;
	Font columnFont = PrintConstant.COLUMN_FONT;
	Font valueFont = PrintConstant.VALUE_FONT;
	String fiscalYear;
	public FiscalYearPrintGenerator(FiscalYearBudgetUI detailUI) {
		ui = detailUI;
		vo = ui.getCashflowDataVO();
		fiscalYear = ui.getFiscalYear();
	}

	@Override
	protected boolean shouldRotate() {
		return true;
	}

	/**
	 * Builds a fresh table on every call, so the PDF and the spreadsheet each get their own. Rows
	 * are added first and then linked to their parents in a second pass, so a parent that comes
	 * later in the list is still found. The tree is expanded once the links are in place.
	 */
	private void initTable() {
		table = new FiscalYearTreeTable();
		table.initTable(vo.getMonths());
		table.copyOrderBy(ui.getFiscalYearTreeTable());
		Collection result = vo.getResult().getBudgetForExpenseListResult();
		if (result != null && result.size() > 0) {
			Iterator its = result.iterator();
			while (its.hasNext()) {
				BudgetListResult item = (BudgetListResult) its.next();
				BudgetListResultNode node = new BudgetListResultNode(item);
				 table.getDataBox().addElement(node);
			}

			Iterator itss = result.iterator();
			while (itss.hasNext()) {
				BudgetListResult item = (BudgetListResult) itss.next();
				if (!item.getLevel().equalsIgnoreCase("1")) {
					BudgetListResultNode parentNode = (BudgetListResultNode) table.getDataBox().getElementByID(
							item.getUpLevelAccount());
					if (parentNode != null)
						table.getDataBox().getElementByID(item.getAccountNumber()).setParent(parentNode);
				}
			}
		}

		result = vo.getResult().getBudgetForRevenueListResult();
		if (result != null && result.size() > 0) {
			Iterator its = result.iterator();
			while (its.hasNext()) {
				BudgetListResult item = (BudgetListResult) its.next();
				BudgetListResultNode node = new BudgetListResultNode(item);
				 table.getDataBox().addElement(node);
			}

			Iterator itss = result.iterator();
			while (itss.hasNext()) {
				BudgetListResult item = (BudgetListResult) itss.next();
				if (!item.getLevel().equalsIgnoreCase("1")) {
					BudgetListResultNode parentNode = (BudgetListResultNode) table.getDataBox().getElementByID(
							item.getUpLevelAccount());
					if (parentNode != null)
						table.getDataBox().getElementByID(item.getAccountNumber()).setParent(parentNode);
				}
			}
		}
		
		table.getTree().expandAll();
	}

	protected void addItemTable(Document document) throws Exception {
		initTable();

		Paragraph itemsTotal = new Paragraph();
		itemsTotal.add(getPhraseFromText(AccountingUtil.getString("FiscalYeaBudgetPane.FiscalYearBudget"), columnFont));
		itemsTotal.setAlignment(Element.ALIGN_CENTER);
		itemsTotal.setSpacingAfter(5f);
		document.add(itemsTotal);

		ItextTableBuilder builder = new ItextTableBuilder(document, table) {
			public Font getValueFont() {
				return PrintConstant.VALUE_FONT_8;
			}
			public Font getColumnFont() {
				return PrintConstant.TITLE_FONT_8;
			}
			// The first width is 150 for the account tree and the second is 270 for the
			// description; every remaining column gets 100. For example, an array of 14 entries
			// becomes 150, 270 and twelve 100s.
			public float[] getWidths(float[] widths) {
				
				widths[0] = 150;
				widths[1] = 270;
				for(int i=2 ;i< widths.length;i++){
					widths[i] = 100;
				}

				return widths;
			}

			public int getFirstColunmWidth(TTableColumn treeColumn) {
				return 150;
			}
		};
		PdfPTable itemsTable = builder.getItextTable();

		document.add(itemsTable);
	}

	
	public void addXLSData(WritableWorkbook workbook) throws Exception {
		initTable();
		WritableSheet sheet = workbook.createSheet(AccountingUtil.getString("FiscalYearBudgetUI.FiscalYearBudget"), 0);
		// Fourteen fixed widths, the first two wider for the account and description columns; any
		// column past the fourteenth keeps the sheet's default width.
		int[] width = { 18,48, 16, 16,16,16,16,16, 16,16, 16,16,16, 16 };
		for (int i = 0; i < width.length; i++) {
			sheet.setColumnView(i, width[i]);
		}

		XlsPrintUtil.addTreeTableToSheet(sheet, 0, table, 0, true, false,true);
	}
}
