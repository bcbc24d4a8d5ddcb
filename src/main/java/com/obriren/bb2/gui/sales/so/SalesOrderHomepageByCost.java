/*
 * Builds the homepage pane whose search result is a list of open sales order items with their cost
 * figures, opened through getSearchResultUI. The list is an anonymous SalesOrderOpenDueListUI that
 * pages its rows and total count from SalesServerActionManager using the "OPEN" argument. It also
 * fetches a SalesOrderItemCostResult summary for its info pane. When printed, that summary becomes
 * a seven-column label and value table drawn above each PDF page, or two rows in an XLS export. A
 * link button on the list opens a second tab listing open items by ship via, with quick search.
 */
package com.obriren.bb2.gui.sales.so;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.SalesOrderItemCostResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.ListUIInfoPane;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.PrintJobSwingWorker;
import com.obriren.bb2.gui.print.PrintPageEvents;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;

import jxl.write.WritableSheet;

public class SalesOrderHomepageByCost extends HomePageBaseSearchPane {

	public SalesOrderHomepageByCost() {
		// The pane title comes from the localized resource key rather than a literal string.
		super(SalesUtil.getString("SalesOrderHomepageByCost.SOOpenByCost"));
	}

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		// The instance initializer runs after the superclass constructor, so the operation pane
		// already exists when its quick search pane is removed.
		SalesOrderOpenDueListUI ui = new SalesOrderOpenDueListUI() {
			{
				getOperationPane().deleteQuickSearchPane();
			}

			@Override
			public ListUIInfoPane getInfoPane() {
				return new SalesOrderByCostInfoPane();
			}

			@Override
			public Object getInfoPaneData() throws ServerActionException {
				// This uses the same "OPEN" argument as queryFromServer and getTotalCount below,
				// so the info pane summary is requested for the same status as the listed rows.
				return SalesServerActionManager.getInstance().getSalesOrderItemCostResult("OPEN");
			}

			@Override
			protected boolean hasInfoPane() {
				return true;
			}

			@Override
			public int getTopMargin() {
				// onEndPage draws the totals table upward from document.top() plus its height plus
				// 4. The table therefore sits inside this top margin, above the page body.
				return 130;
			}

			@Override
			public PrintPageEvents getPageEvent() throws Exception {
				return new PrintPageEvents(getHeaderTitle(), true) {

					@Override
					public void onEndPage(PdfWriter writer, Document document) {
						// The base page decorations are drawn first. Without print total data the
						// method stops there, and the page gets no totals table.
						super.onEndPage(writer, document);
						SalesOrderItemCostResult result = (SalesOrderItemCostResult) getPrintTotalData();
						if (result == null)
							return;

						// Seven columns take seven header cells and then seven value cells,
						// forming two rows. The order of labels and values must match each other
						// and match printTotalXLS.
						PdfPTable table = new PdfPTable(7);
						table.setTotalWidth(document.right() - document.left());
						// The default cell's alignment applies to cells added after it is set, so
						// the header row is centred here and the value row is switched to right
						// alignment further down.
						table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
						table.addCell(TemplateGenerator.getPhraseFromText(SalesUtil.getString("SalesOrderOpenDueListUI.TotalItemsListPrice"), PrintConstant.TITLE_FONT_8));
						table.addCell(TemplateGenerator.getPhraseFromText(SalesUtil.getString("SalesOrderByCostInfoPane.StdCost"), PrintConstant.TITLE_FONT_8));
						table.addCell(TemplateGenerator.getPhraseFromText(SalesUtil.getString("SalesOrderByCostInfoPane.AvgCost"), PrintConstant.TITLE_FONT_8));
						table.addCell(TemplateGenerator.getPhraseFromText(SalesUtil.getString("SalesOrderOpenDueListUI.VendorPricingMissingItems"), PrintConstant.TITLE_FONT_8));
						table.addCell(TemplateGenerator.getPhraseFromText(SalesUtil.getString("SalesOrderByCostInfoPane.LowestCost"), PrintConstant.TITLE_FONT_8));
						table.addCell(TemplateGenerator.getPhraseFromText(SalesUtil.getString("SalesOrderByCostInfoPane.AverageCost"), PrintConstant.TITLE_FONT_8));
						table.addCell(TemplateGenerator.getPhraseFromText(SalesUtil.getString("SalesOrderByCostInfoPane.HighestCost"), PrintConstant.TITLE_FONT_8));

						table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);
						table.addCell(TemplateGenerator.getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(result.getListPrice()), PrintConstant.VALUE_FONT_8));
						table.addCell(TemplateGenerator.getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(result.getStdCost()), PrintConstant.VALUE_FONT_8));
						table.addCell(TemplateGenerator.getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(result.getAvgCost()), PrintConstant.VALUE_FONT_8));
						// The missing-item count is boxed to an Integer so it goes through the
						// same two-digit number formatter as the cost values.
						table.addCell(TemplateGenerator.getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(Integer.valueOf(result.getNumOfMissingItems())), PrintConstant.VALUE_FONT_8));
						table.addCell(TemplateGenerator.getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(result.getLowestCost()), PrintConstant.VALUE_FONT_8));
						table.addCell(TemplateGenerator.getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(result.getAverageCost()), PrintConstant.VALUE_FONT_8));
						table.addCell(TemplateGenerator.getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(result.getHighestCost()), PrintConstant.VALUE_FONT_8));
						// Row range 0 to -1 writes every row of the table. The y argument is the
						// table's top edge, so with a table 30 points high it is placed at top+34,
						// and its bottom edge lands at top+4.
						table.writeSelectedRows(0, -1, document.left(), document.top() + table.getTotalHeight() + 4, writer.getDirectContent());
					}

				};
			}

			@Override
			public int printTotalXLS(int currentRow, WritableSheet sheet, Object data, PrintJobSwingWorker worker) throws Exception {
				// Writes labels in columns 0 to 6 of currentRow and values in the next row, then
				// returns the next free row. For example, a call with row 10 fills rows 10 and 11
				// and returns 12. With no data it returns the row unchanged.
				SalesOrderItemCostResult result = (SalesOrderItemCostResult) data;
				if (result == null)
					return currentRow;
				int i = 0;
				worker.addXLSCell(SalesUtil.getString("SalesOrderOpenDueListUI.TotalItemsListPrice"), currentRow, i, sheet);
				i++;
				worker.addXLSCell(SalesUtil.getString("SalesOrderByCostInfoPane.StdCost"), currentRow, i, sheet);
				i++;
				worker.addXLSCell(SalesUtil.getString("SalesOrderByCostInfoPane.AvgCost"), currentRow, i, sheet);
				i++;
				worker.addXLSCell(SalesUtil.getString("SalesOrderOpenDueListUI.VendorPricingMissingItems"), currentRow, i, sheet);
				i++;
				worker.addXLSCell(SalesUtil.getString("SalesOrderByCostInfoPane.LowestCost"), currentRow, i, sheet);
				i++;
				worker.addXLSCell(SalesUtil.getString("SalesOrderByCostInfoPane.AverageCost"), currentRow, i, sheet);
				i++;
				worker.addXLSCell(SalesUtil.getString("SalesOrderByCostInfoPane.HighestCost"), currentRow, i, sheet);
				// Advancing the row and resetting the column index places the values directly
				// under their labels.
				currentRow++;

				i = 0;
				worker.addXLSCell(ClientUtil.getNumberStringWithTwoDigits(result.getListPrice()), currentRow, i, sheet);
				i++;
				worker.addXLSCell(ClientUtil.getNumberStringWithTwoDigits(result.getStdCost()), currentRow, i, sheet);
				i++;
				worker.addXLSCell(ClientUtil.getNumberStringWithTwoDigits(result.getAvgCost()), currentRow, i, sheet);
				i++;
				worker.addXLSCell(ClientUtil.getNumberStringWithTwoDigits(Integer.valueOf(result.getNumOfMissingItems())), currentRow, i, sheet);
				i++;
				worker.addXLSCell(ClientUtil.getNumberStringWithTwoDigits(result.getLowestCost()), currentRow, i, sheet);
				i++;
				worker.addXLSCell(ClientUtil.getNumberStringWithTwoDigits(result.getAverageCost()), currentRow, i, sheet);
				i++;
				worker.addXLSCell(ClientUtil.getNumberStringWithTwoDigits(result.getHighestCost()), currentRow, i, sheet);
				currentRow++;
				return currentRow;
			}

			@Override
			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				// Rows are fetched one page at a time, starting at firstIndex and taking up to
				// length rows.
				return SalesServerActionManager.getInstance().findSalesOrderItemsCost("OPEN", firstIndex, length);
			}

			@Override
			public int getTotalCount() throws ServerActionException {
				return SalesServerActionManager.getInstance().getSalesOrderItemsCost("OPEN");
			}

			@Override
			public String getHeaderTitle() {
				return SalesUtil.getString("SalesOrderHomepageByCost.SalesOrdersOpen");
			}
		};
		// The link button builds a separate item list and shows it in its own main window tab; it
		// does not change this list.
		ui.addLinkButton(SalesUtil.getString("SalesOrderHomepageByCost.OpenbyShipVia"), new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				SalesOrderItemListUI ui = new SalesOrderItemListUI() {

					@Override
					public int getCountOnQuickSearch(String searchText) throws ServerActionException {
						// The first four arguments are always empty strings here. Only the typed
						// text varies, and getTotalCount passes an empty string in that fifth
						// position too.
						return SalesServerActionManager.getInstance().getOpenShipViaSalesOrderItemsCount("", "", "", "", searchText);
					}

					@Override
					public Collection getDataOnQuickSearch(String searchText, int firstIndex, int length) throws ServerActionException {
						// The paged data query takes the same five filter arguments as the count
						// query above, so the count and the rows stay consistent.
						return SalesServerActionManager.getInstance().findOpenShipViaSalesOrderItems("", "", "", "", searchText, firstIndex, length);
					}

					@Override
					public String getQuickSearchTitle(String searchText) {
						// The typed text is placed between the resource prefix and a closing
						// quote.
						return SalesUtil.getString("SalesOrderHomepageByCost.AllOpenSOsbyShipVia") + searchText + "\"";
					}

					@Override
					protected String getConfFileName() {
						return "SalesOrderOpenByIDAndShipVia.xml";
					}

					@Override
					public int getTotalCount() throws ServerActionException {
						return SalesServerActionManager.getInstance().getOpenShipViaSalesOrderItemsCount("", "", "", "", "");
					}

					@Override
					public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
						return SalesServerActionManager.getInstance().findOpenShipViaSalesOrderItems("", "", "", "", "", firstIndex, length);
					}

				};
				// Without a search, nothing sits between the prefix and the closing quote.
				ui.setTitle(SalesUtil.getString("SalesOrderHomepageByCost.AllOpenSOsbyShipVia") + "\"");
				ui.setHeaderTitle(SalesUtil.getString("SalesOrderHomepageByCost.AllOpenSOsbyShipVia") + "\"");
				MainUI.getInstance().showTab(ui);
			}

		});
		return ui;
	}

}
