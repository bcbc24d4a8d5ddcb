/*
 * Builds the income-statement printout as PDF or Excel. The constructor takes the result loaded by
 * the print-settings pane and whether full definitions were requested. Both output paths write the
 * same two-line title and then a table whose rows come from IncomeStatementUI.getTableData. In the
 * PDF the title is a paragraph followed by an iText table, and in Excel it goes in one cell above
 * the table.
 */
package com.obriren.bb2.gui.manage;

import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.BB2TimeFactory;
import com.obriren.bb2.common.ClosingStatementResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.print.ItextTableBuilder;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.print.XlsPrintUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.HyperElementTable;

import java.util.Vector;

import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

public class IncomeStatementPrintGenerator extends TemplateGenerator {
	
	private ClosingStatementResult result = null;
	
	private boolean isPrintFullName;
	
	private IncomeStatementUI parent;
	
	public IncomeStatementPrintGenerator(IncomeStatementPrintSettingPane printSettingPane,IncomeStatementUI parent){
		this.parent = parent;
		// The result is whatever the settings pane loaded in checkInputAndGetData, so this
		// generator expects that check to have passed.
		result = (ClosingStatementResult)printSettingPane.getData();
		isPrintFullName = printSettingPane.cbShowDefinition.isSelected();
	}
	
	@Override
	protected void addCustomInfo(PdfWriter writer, Document document)
			throws Exception {
		Paragraph p = new Paragraph();

		Phrase phrase = getPhraseFromText(getTitle(),
				PrintConstant.TITLE_FONT);

		p.add(phrase);

		document.add(p);
		HyperElementTable table = getTable();
		
		ItextTableBuilder builder = new ItextTableBuilder(document, table);
		
		PdfPTable pdfTable = builder.getItextTable();
		
		document.add(pdfTable);
	}

	@Override
	public void addXLSData(WritableWorkbook workbook) throws Exception {
		WritableSheet sheet = workbook.createSheet("Income Statement", 0);

		// jxl Label takes column then row, so the title goes in column 1 of the first row.
		Label lb = new Label(1, 0, getTitle());
		
		sheet.addCell(lb);
		
		HyperElementTable table = getTable();

		XlsPrintUtil.addTableToSheet(sheet, 3, table, this);
	}

	/**
	 * The first line holds company name, month and run time; a newline then starts the
	 * general-ledger income-statement heading. String.valueOf turns a null company name into
	 * "null".
	 */
	private String getTitle(){
		
		return new StringBuilder(String.valueOf(CompanySettingServerActionManager
				.getInstance().getCompanyName())).append(" ").append(
				ManagementUtil.getString("CloseStatementUI.ClosingStatementfor")).append(" ")
				.append(result.getMonthYear()).append(" ")
				.append(ManagementUtil.getString("CloseStatementUI.Run")).append(" ")
				.append(ClientUtil.getTimeLocalString(BB2TimeFactory
								.getBB2Time())).append("\n").append(ManagementUtil.getString("CloseStatementUI.GENERALLEDGERINCOMESTATEMENT")).toString();
	}
	
	private HyperElementTable getTable(){
		HyperElementTable table = new HyperElementTable("/com/obriren/bb2/gui/conf/resource/ClosingStatementGeneral.xml");

		// The rows depend on isPrintFullName, so the printout follows the definitions check box
		// rather than the screen.
		Vector v = (Vector)parent.getTableData(result,isPrintFullName);
		
		// The value column is headed with the statement's month text.
		table.getColumnByName("bb2.big1").setDisplayName(result.getMonthYear());
		table.getColumnByName("bb2.changePct").setDisplayName(ManagementUtil.getString("CloseStatementUI.ChangeFromPreviousMonth"));
		
		table.installTableData(v);
	
		// Only the remaining columns are printed; name, previous month and change are hidden after
		// the data is installed.
		table.getColumnByName("bb2.name").setVisible(false);
		table.getColumnByName("bb2.previousMonth").setVisible(false);
		table.getColumnByName("bb2.changePct").setVisible(false);
		
		return table;
		
	}
}
