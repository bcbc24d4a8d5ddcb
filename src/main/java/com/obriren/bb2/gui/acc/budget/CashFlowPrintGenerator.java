/*
 * Renders the cash flow budget as a PDF table or an Excel sheet from the data held by a
 * CashFlowBudgetUI. Both output paths, addItemTable and addXLSData, first call initTable.
 * initTable builds a fresh CashFlowBudgetTreeTable from the UI's CashflowDataVO: expense rows and
 * then revenue rows, each linked into an account tree that is then fully expanded. The finished
 * table goes to ItextTableBuilder for the PDF or to XlsPrintUtil for the sheet.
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

public class CashFlowPrintGenerator extends TemplateGenerator {
	/**
	 * Taken once in the constructor from ui.vo, so a later reassignment of ui.vo is not seen by
	 * this generator.
	 */
	private CashflowDataVO vo;
	private CashFlowBudgetUI ui;
	
	/**
	 * Replaced on every initTable call, so each export starts from an empty tree.
	 */
	CashFlowBudgetTreeTable table;
	
	Font columnFont = PrintConstant.VALUE_FONT_6;
	Font valueFont = PrintConstant.VALUE_FONT_6;

	public CashFlowPrintGenerator(CashFlowBudgetUI detailUI) {
		ui = detailUI;
		vo = ui.vo;
	}
	
	/**
	 * Always true for this report; what rotation means is left to TemplateGenerator.
	 */
	protected boolean shouldRotate()
	{
		return true;
	}
	
	private void initTable()
	{
	 	table = new CashFlowBudgetTreeTable(false,false);
	 	table.initTable(vo.getMonths());
		// Takes the ordering from the table shown in the UI.
		table.copyOrderBy(ui.table);
		Collection result = vo.getResult().getBudgetForExpenseListResult();
		// A null or empty expense list skips both passes, but the revenue block below still runs.
		if (result != null && result.size() > 0)
		{
			Iterator it = result.iterator();
			while(it.hasNext()){
				BudgetListResult item =(BudgetListResult)it.next();
				BudgetListResultNode node = new BudgetListResultNode(item);
				
				table.getDataBox().addElement(node);
			}
			
			// second pass: attach each non top-level account to its parent node
			it= result.iterator();
			while(it.hasNext()){
				BudgetListResult item =(BudgetListResult)it.next();
				// Level "1" marks a top-level account, compared without case, and such an account
				// keeps no parent; getLevel must not return null here.
				if (!item.getLevel().equalsIgnoreCase("1"))
				{
					BudgetListResultNode parentNode = (BudgetListResultNode)table.getDataBox().getElementByID(item.getUpLevelAccount());
					// An account whose parent number is not in the box stays a root node instead
					// of failing.
					if (parentNode != null)
					{
						table.getDataBox().getElementByID(item.getAccountNumber()).setParent(parentNode);
					}
				}
			}					
		}
		
		// Revenue accounts go through the same two passes. All expense nodes are already in the
		// same box, so a revenue account's parent number can also match an expense node.
		result = vo.getResult().getBudgetForRevenueListResult();
		
		if (result != null && result.size() > 0)
		{
			Iterator it = result.iterator();
			while(it.hasNext()){
				BudgetListResult item =(BudgetListResult)it.next();
				BudgetListResultNode node = new BudgetListResultNode(item);
				
				table.getDataBox().addElement(node);
			}
			
			it= result.iterator();
			while(it.hasNext()){
				BudgetListResult item =(BudgetListResult)it.next();
				if (!item.getLevel().equalsIgnoreCase("1"))
				{
					BudgetListResultNode parentNode = (BudgetListResultNode)table.getDataBox().getElementByID(item.getUpLevelAccount());
					if (parentNode != null)
					{
						table.getDataBox().getElementByID(item.getAccountNumber()).setParent(parentNode);
					}
				}
			}					
		}
		
		// Done last, after both lists are linked, so no node is left collapsed in the output.
		table.getTree().expandAll();

	}
	
	protected void addItemTable(Document document) throws Exception {

		initTable();
		Paragraph itemsTotal = new Paragraph();
		itemsTotal.add(getPhraseFromText(AccountingUtil.getString("CashFlowBudgetPane.CashFlowBudget"),columnFont));
		itemsTotal.setAlignment(Element.ALIGN_CENTER);
		document.add(itemsTotal);
				
		// The anonymous subclass sets both fonts directly, so the columnFont and valueFont fields
		// do not affect the PDF table.
		ItextTableBuilder builder = new ItextTableBuilder(document,table){
			public Font getValueFont()
			{
				return PrintConstant.VALUE_FONT_6;
			}
			
			public Font getColumnFont()
			{
				return PrintConstant.VALUE_FONT_6;
			}
		};
		PdfPTable itemsTable = builder.getItextTable();
		// Widths are relative values. The first three columns get 8, 3 and 20, and the remaining
		// 69 is split evenly by integer division. With 13 columns, for example, each of the other
		// 10 gets 6, for a total of 91; iText scales relative widths to the table. More than three
		// columns are required, since the split divides by getColumnCount() minus 3.
		int[] widths = new int[table.getColumnCount()];
		widths[0] = 8;
		widths[1] = 3;
		widths[2] = 20;
		
		int withLeft = 100-widths[0]-widths[1]-widths[2];
		int otherWidth = withLeft/(table.getColumnCount()-3);
		
		for (int i=3; i< table.getColumnCount(); i++)
		{			
			widths[i] = otherWidth;
		}
		itemsTable.setWidths(widths);
		document.add(itemsTable);
	}
	

	public void addXLSData(WritableWorkbook workbook) throws Exception 
	{
		initTable();
		WritableSheet sheet = workbook.createSheet(AccountingUtil.getString("CashFlowBudgetPane.CashFlowBudget"), 0);
		// Fourteen fixed character widths for the first fourteen sheet columns; any columns beyond
		// these keep the sheet default.
		int[] width = {18,48,16,16,16,16,16,16,16,16,16,16,16,16};
		for (int i=0; i < width.length; i++)
		{
			sheet.setColumnView(i, width[i]);
		}
		XlsPrintUtil.addTreeTableToSheet(sheet, 0, table,0, true,false,true);
	}
}
