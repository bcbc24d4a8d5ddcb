/*
 * Lists past-due AR invoices from the home page, with no search inputs beyond the button.
 * getSearchResultUI returns an ARInvoiceListUI whose count, page query and info-pane totals all
 * come from the past-due calls on AccountingServerActionManager. For printing, the same list adds
 * per-currency totals. A PDF page event draws a totals table on each page, and printTotalXLS
 * writes a totals block into the spreadsheet starting from the row it is given.
 */
package com.obriren.bb2.gui.acc.ar;

import com.lowagie.text.Document;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.AccountingTotalMoneyResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.PrintJobSwingWorker;
import com.obriren.bb2.gui.print.PrintPageEvents;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;
import java.util.Iterator;

import jxl.write.WritableSheet;

public class ARHomePageDueSearchPane extends HomePageBaseSearchPane
{	
	public ARHomePageDueSearchPane()
	{
		super(AccountingUtil.getString("ARHomePageDueSearchPane.SearchButton"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException
	{
		ARInvoiceListUI ui = new ARInvoiceListUI()
		{
			public int getTotalCount() throws ServerActionException {
				return AccountingServerActionManager.getInstance().getPastDueARsCount();
			}

			public Collection queryFromServer(int startIndex, int length)
					throws ServerActionException {
				return AccountingServerActionManager.getInstance().findPastDueARs(startIndex, length);
			}
			
			public Object getInfoPaneData() throws ServerActionException
			{
				return AccountingServerActionManager.getInstance().getPastDueARsTotalMoney();
			}
			
			//For print
			public PrintPageEvents getPageEvent() throws Exception
			{
				// On each page end, after the base class's own end-page work, this draws a table
				// of paid, due and grand totals outside the page's top margin.
				PrintPageEvents event = new PrintPageEvents(null, true)
				{
					public void onEndPage(PdfWriter writer, Document document)
					{
						super.onEndPage(writer, document);
						
						try 
						{
							// With three columns, the headers fill one row, and each kept currency
							// adds one more row of three cells.
							PdfPTable table = new PdfPTable(3);
							table.setTotalWidth(document.right()-document.left());
							table.getDefaultCell().setHorizontalAlignment(PdfPCell.ALIGN_CENTER);

							//Add table headers
							table.addCell(TemplateGenerator.getPhraseFromText(StringUtil.removeLastColon(AccountingUtil.getString("ARPastDueListUIInfoPane.TotalPaid")), PrintConstant.TITLE_FONT_8));
							table.addCell(TemplateGenerator.getPhraseFromText(StringUtil.removeLastColon(AccountingUtil.getString("ARPastDueListUIInfoPane.TotalDue")), PrintConstant.TITLE_FONT_8));
							table.addCell(TemplateGenerator.getPhraseFromText(StringUtil.removeLastColon(AccountingUtil.getString("ARPastDueListUIInfoPane.GrandTotal")), PrintConstant.TITLE_FONT_8));
				                	                        				
							//Add the total data
		       				Collection result = (Collection)getPrintTotalData();
			       			// With null or empty totals, only the header row is written.
			       			if(result != null && result.size() > 0)
			       			{		       				
				       			table.getDefaultCell().setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
			       				Iterator it = result.iterator();
			       				AccountingTotalMoneyResult totalResult = null;
			       				String currency = null;
			       				while(it.hasNext())
			       				{
			       					totalResult = (AccountingTotalMoneyResult)it.next();
			       					currency = totalResult.getCurrency();
			       					
			       					// Currencies other than RMB and USD are skipped,
			       					// case-insensitively, so the PDF table can hold fewer rows
			       					// than the spreadsheet block, which keeps every currency.
			       					if(!"rmb".equalsIgnoreCase(currency) && !"usd".equalsIgnoreCase(currency)) //Only print RMB and USD
			       					{
				       					continue;
				       				}
				       				
				       				table.addCell(TemplateGenerator.getPhraseFromText(totalResult.getCurrency()+" "+ClientUtil.getNumberStringWithTwoDigits(totalResult.getTotalPaid()), PrintConstant.VALUE_FONT_8));
				       				table.addCell(TemplateGenerator.getPhraseFromText(totalResult.getCurrency()+" "+ClientUtil.getNumberStringWithTwoDigits(totalResult.getAmountDue()), PrintConstant.VALUE_FONT_8));
				       				table.addCell(TemplateGenerator.getPhraseFromText(totalResult.getCurrency()+" "+ClientUtil.getNumberStringWithTwoDigits(totalResult.getGrandTotal()), PrintConstant.VALUE_FONT_8));
				       			}
			       			}
							
							// Rows 0 to -1 writes every row. The y value is the table's top edge,
							// so top plus height plus 10 leaves the table's bottom 10 units above
							// the top margin.
							table.writeSelectedRows(0, -1, document.left(), document.top()+table.getTotalHeight()+10, writer.getDirectContent());
						} 
						catch (Exception e) 
						{
							// Failures are shown to the user instead of being thrown out of the
							// page event.
							ClientUtil.showException(e);
						}
					}
				};
				
				return event;
			}
			/**
			 * <pre>
			 * Adds the totals to the xls
			 * </pre>
			 */
			public int printTotalXLS(int startRow, WritableSheet sheet, Object result, PrintJobSwingWorker thread) throws Exception
			{				
				// Writes a title row at startRow + 1 in columns 2 to 5, then one row per currency,
				// and returns the row after the last one written. For example, startRow 10 with
				// two currencies puts the titles on row 11, data on rows 12 and 13, and returns
				// 14.
				int currentRow = startRow;
				int currentColum = 2;
				
				//Add title line
				currentRow++;
				currentColum=2;
				thread.addXLSCell(StringUtil.removeLastColon(AccountingUtil.getString("ARAgingInvoiceByIdListUI.Currency")), currentRow, currentColum, sheet);
				currentColum++;
				thread.addXLSCell(StringUtil.removeLastColon(AccountingUtil.getString("ARPastDueListUIInfoPane.TotalPaid")), currentRow, currentColum, sheet);
				currentColum++;
				thread.addXLSCell(StringUtil.removeLastColon(AccountingUtil.getString("ARPastDueListUIInfoPane.TotalDue")), currentRow, currentColum, sheet);
				currentColum++;
				thread.addXLSCell(StringUtil.removeLastColon(AccountingUtil.getString("ARHomePageByDateSearchPane.GrandTotal")), currentRow, currentColum, sheet);

				//Add total number
				Collection resultData = (Collection)result;
       			Iterator it = resultData.iterator();
				AccountingTotalMoneyResult totalResult = null;
				currentRow++;
				while(it.hasNext())
				{
					// The column resets to 2 for each currency so every data row lines up under
					// the titles.
					currentColum=2;
       				totalResult = (AccountingTotalMoneyResult)it.next();
       				thread.addXLSCell(StringUtil.removeLastColon(totalResult.getCurrency()), currentRow, currentColum, sheet);
					currentColum++;
					thread.addXLSCell(StringUtil.removeLastColon(ClientUtil.getNumberStringWithTwoDigits(totalResult.getTotalPaid())), currentRow, currentColum, sheet);
					currentColum++;
					thread.addXLSCell(StringUtil.removeLastColon(ClientUtil.getNumberStringWithTwoDigits(totalResult.getAmountDue())), currentRow, currentColum, sheet);
					currentColum++;
					thread.addXLSCell(StringUtil.removeLastColon(ClientUtil.getNumberStringWithTwoDigits(totalResult.getGrandTotal())), currentRow, currentColum, sheet);
					currentColum++;
					
       				currentRow++;
				}	 
				
				return currentRow;
			}	
		};
		
		
		// The title and header text are fixed because this list takes no criteria.
		ui.setTitle(AccountingUtil.getString("ARHomePageDueSearchPane.Title"));
	    ui.setHeaderTitle(AccountingUtil.getString("ARHomePageDueSearchPane.HeaderTitle"));
	    
	    return ui;
	}
}
