/*
 * Builds a home-page search form for purchase-order receiver items filtered by date range and
 * other criteria, and returns a list UI that runs that search on the warehouse server. The
 * constructor lays out labelled inputs, and the anonymous list UI reads them back by fixed
 * position through getValue, so the component order in the constructor and the indexes in the
 * getters must stay in step. The paged query, the count and the totals calls all pass the same
 * criteria in the same order. The totals appear in the info pane, in a table drawn at the top of
 * each printed PDF page, and as extra rows in the XLS export.
 */
package com.obriren.bb2.gui.ware.receiving;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.TotalByDateResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.CurrencyComboBox;
import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.base.ListUIInfoPane;
import com.obriren.bb2.gui.base.PartFromComboBox;
import com.obriren.bb2.gui.eng.part.PartTypeWithAllComboBox;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.PrintJobSwingWorker;
import com.obriren.bb2.gui.print.PrintPageEvents;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.CompanyUnitAccountPickPane;
import com.obriren.bb2.gui.swing.GeneralStatusComboBox;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.StatusTextField;
import com.obriren.bb2.gui.swing.WarehousePickPane;
import com.obriren.bb2.gui.swing.homepage.AbstractListUIInfoPane;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

import jxl.write.WritableSheet;

public class ReceivingPOHomePageByDateSearchPane extends HomePageMultiRowSearchPane {

	/**
	 * The label array and the component array are paired by position. Both branches build the same
	 * first eleven inputs, and the From date picker starts at the first day of the current month.
	 */
	public ReceivingPOHomePageByDateSearchPane() {
		super(WareHouseUtil.getString("ReceivingPOHomePageByDateSearchPane.SearchPOReceiverByDate"));
		if(CompanySettingServerActionManager.getInstance().isUseBranchWarehouse()){
			// With branch warehouses enabled, a twelfth input (a WarehousePickPane at index 11) is
			// added. Index 8 is the status combo, which is then preset to RECEIVED, so a fresh
			// form searches received items.
			initComponent(new String[] {
					GeneralUtil.getString("General.FromDateSemicolon"),
					GeneralUtil.getString("General.ToDateSemicolon"),
					WareHouseUtil.getString("ReceivingPOHomePageByDateSearchPane.Part"),
					WareHouseUtil.getString("ReceivingPOHomePageByDateSearchPane.Type"),
					WareHouseUtil.getString("ReceivingPOHomePageByDateSearchPane.PartFrom"),
					WareHouseUtil.getString("ReceivingPOHomePageByDateSearchPane.VendorID"),
					PurchasingUtil.getString("PurchaseOrderUIGeneralPane.PO"),
					WareHouseUtil.getString("ShippingHomePageByDateSearchPane.Project"),
					WareHouseUtil.getString("ReceivingPOHomePageByDateSearchPane.Status"),
					WareHouseUtil.getString("ReceivingPOHomePageByDateSearchPane.Currency"),
					WareHouseUtil.getString("ReceivingPOHomePageByDateSearchPane.ACCT"),
					WareHouseUtil.getString("InventoryHomePageSearchInventoryPane.BranchWarehouse")}, new JComponent[] {
					new JDatePicker(ClientUtil.getMonthFirstDay()),
					new JDatePicker(), new PartNumberBrowsePane(),
					new PartTypeWithAllComboBox(), new PartFromComboBox(),
					new AddressBrowserPickPane(Constant.CVAddressType.VENDOR),
					new JTextField(), new JTextField(),
					new GeneralStatusComboBox(new String[] {
							"CLOSED",
							"RECEIVED",
							"ALL" }),
					new CurrencyComboBox(), new CompanyUnitAccountPickPane(), new WarehousePickPane()});
			((JComboBox) getInputComponent(8))
					.setSelectedItem("RECEIVED");
		}else{
			// This layout has no warehouse picker, so index 11 does not exist here.
			// getWarehousesLike checks the same setting before it reads that index.
			initComponent(new String[] {
					GeneralUtil.getString("General.FromDateSemicolon"),
					GeneralUtil.getString("General.ToDateSemicolon"),
					WareHouseUtil.getString("ReceivingPOHomePageByDateSearchPane.Part"),
					WareHouseUtil.getString("ReceivingPOHomePageByDateSearchPane.Type"),
					WareHouseUtil.getString("ReceivingPOHomePageByDateSearchPane.PartFrom"),
					WareHouseUtil.getString("ReceivingPOHomePageByDateSearchPane.VendorID"),
					PurchasingUtil.getString("PurchaseOrderUIGeneralPane.PO"),
					WareHouseUtil.getString("ShippingHomePageByDateSearchPane.Project"),
					WareHouseUtil.getString("ReceivingPOHomePageByDateSearchPane.Status"),
					WareHouseUtil.getString("ReceivingPOHomePageByDateSearchPane.Currency"),
					WareHouseUtil.getString("ReceivingPOHomePageByDateSearchPane.ACCT")}, new JComponent[] {
					new JDatePicker(ClientUtil.getMonthFirstDay()),
					new JDatePicker(), new PartNumberBrowsePane(),
					new PartTypeWithAllComboBox(), new PartFromComboBox(),
					new AddressBrowserPickPane(Constant.CVAddressType.VENDOR),
					new JTextField(), new JTextField(),
					new GeneralStatusComboBox(new String[] {
							"CLOSED",
							"RECEIVED",
							"ALL" }),
					new CurrencyComboBox(), new CompanyUnitAccountPickPane()});
			((JComboBox) getInputComponent(8))
					.setSelectedItem("RECEIVED");			
		}
	}

	/**
	 * Each getter in this anonymous list UI calls getValue again instead of caching it. The query,
	 * count, totals and header title therefore take whatever the inputs hold at the moment each
	 * one is called.
	 */
	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		return new ReceiverItemListUI(false) {
			private Date getFromDate() {
				return (Date) getValue(0);
			}

			private Date getToDate() {
				return (Date) getValue(1);
			}

			private String getPartNumber() {
				return (String) getValue(2);
			}

			private String getPartType() {
				return (String) getValue(3);
			}

			private String getPartFrom() {
				return (String) getValue(4);
			}

			private String getVendorId() {
				return (String) getValue(5);
			}

			private String getPoNumber() {
				return (String) getValue(6);
			}

			private String getProject() {
				return (String) getValue(7);
			}

			private String getStatus() {
				return (String) getValue(8);
			}

			private String getCurrency() {
				return (String) getValue(9);
			}

			// Index 10 is the CompanyUnitAccountPickPane. Its value is used as a String[] holding
			// the company unit at [0] and the account number at [1].
			private String getAccountNumber() {
				return ((String[]) getValue(10))[1];
			}

			private String getCompanyUnit() {
				return ((String[]) getValue(10))[0];
			}
			
			
			// When branch warehouses are off, this returns an empty array rather than reading
			// index 11, so the server calls receive an array in either layout.
			private String[] getWarehousesLike(){
				if(CompanySettingServerActionManager.getInstance().isUseBranchWarehouse())
					return ((String[]) getValue(11));
				else return new String[0];
			}

			@Override
			protected String getConfFileName() {
				return "POReceiverItemListResultbyDate.xml";
			}

			// Fetches one page of rows: firstIndex and count are passed straight through. The
			// criteria order here (PO, project, vendor, part fields, dates, status, currency,
			// account, unit, warehouses) differs from the form order and must match the server
			// method's parameters.
			@Override
			public Collection queryFromServer(int firstIndex, int count)
					throws ServerActionException {
				return WarehouseServerActionManager.getInstance().findPOReceiverItems(
						getPoNumber(), getProject(), getVendorId(),
						getPartNumber(), getPartType(), getPartFrom(),
						getFromDate(), getToDate(), getStatus(), getCurrency(),
						getAccountNumber(), getCompanyUnit(), getWarehousesLike(),
						firstIndex, count);
			}

			// Uses the same criteria as queryFromServer but without paging, so the total used for
			// paging covers exactly the rows the query can return.
			@Override
			public int getTotalCount() throws ServerActionException {
				return WarehouseServerActionManager.getInstance().getPOReceiverItemsCount(
						getPoNumber(), getProject(), getVendorId(),
						getPartNumber(), getPartType(), getPartFrom(),
						getFromDate(), getToDate(), getStatus(), getCurrency(),
						getAccountNumber(), getCompanyUnit(), getWarehousesLike());
			}

			// The second array holds keys paired by position with the four labels. For example,
			// the GrandTotal label goes with "grandTotal", and "currency" is passed as a separate
			// key.
			@Override
			public ListUIInfoPane getInfoPane() {
				return new AbstractListUIInfoPane(
						new String[] {
								PurchasingUtil.getString("PurchaseOrderByDateInfoPane.SubTotal"),
								PurchasingUtil.getString("PurchaseOrderByDateInfoPane.TotalTax"),
								PurchasingUtil.getString("PurchaseOrderByDateInfoPane.GrandTotal"),
								WareHouseUtil.getString("PurchaseOrderByDateInfoPane.StandardCostTotal") },
						new String[] { "subTotal", "totalTax", "grandTotal", "totalStandardCost" }, "currency");
			}

			// Fetches the totals shown in the info pane, using the same criteria and order as the
			// query and count calls.
			@Override
			public Object getInfoPaneData() throws ServerActionException {
				return WarehouseServerActionManager.getInstance().getTotalPOReceiverResult(
						getPoNumber(), getProject(), getVendorId(),
						getPartNumber(), getPartType(), getPartFrom(),
						getFromDate(), getToDate(), getStatus(), getCurrency(),
						getAccountNumber(), getCompanyUnit(), getWarehousesLike());
			}

			@Override
			public PrintPageEvents getPageEvent() throws Exception {
				// The header title is computed once, when the page event is created, and passed to
				// PrintPageEvents. onEndPage then adds a totals table after the inherited
				// end-of-page drawing.
				final PrintPageEvents events = new PrintPageEvents(getHeaderTitle(),true) {
					
				@Override
				public void onEndPage(PdfWriter writer, Document document) {				
					super.onEndPage(writer, document);

					// Six columns: subtotal, total received, total open, tax, grand total and
					// standard cost. The first row holds the titles with their trailing colon
					// removed; each total record then adds one value row.
					PdfPTable infoTable = new PdfPTable(6);
					// Makes the table span the full width between the document's left and right
					// margins.
					infoTable.setTotalWidth(document.right()
							- document.left());
					infoTable.getDefaultCell().setHorizontalAlignment(
							Element.ALIGN_CENTER);
					infoTable
							.addCell(TemplateGenerator
									.getPhraseFromText(
											StringUtil
													.removeLastColon(PurchasingUtil
															.getString("PurchaseOrderByDateInfoPane.SubTotal")),
											PrintConstant.TITLE_FONT_8));
					infoTable
					.addCell(TemplateGenerator
							.getPhraseFromText(
									StringUtil
											.removeLastColon(PurchasingUtil
													.getString("PurchaseOrderByDateInfoPane.TotalReceived")),
									PrintConstant.TITLE_FONT_8));
					infoTable
					.addCell(TemplateGenerator
							.getPhraseFromText(
									StringUtil
											.removeLastColon(PurchasingUtil
													.getString("PurchaseOrderByDateInfoPane.TotalOpen")),
									PrintConstant.TITLE_FONT_8));
					infoTable
							.addCell(TemplateGenerator
									.getPhraseFromText(
											StringUtil
													.removeLastColon(PurchasingUtil
															.getString("PurchaseOrderByDateInfoPane.TotalTax")),
											PrintConstant.TITLE_FONT_8));
					infoTable
							.addCell(TemplateGenerator
									.getPhraseFromText(
											StringUtil
													.removeLastColon(PurchasingUtil
															.getString("PurchaseOrderByDateInfoPane.GrandTotal")),
											PrintConstant.TITLE_FONT_8));
					infoTable
					.addCell(TemplateGenerator
							.getPhraseFromText(
									StringUtil
											.removeLastColon(WareHouseUtil
													.getString("InventoryTotalUI.StdCost")),
									PrintConstant.TITLE_FONT_8));
					// The print totals data is treated as a collection of TotalByDateResult
					// records, one per value row. Each record carries its own currency, which is
					// prefixed to its grand total.
					final Collection<TotalByDateResult> result = (Collection) getPrintTotalData();
					// With a null or empty collection, only the title row is drawn. Value cells
					// are right-aligned while the titles stay centred.
					if (result != null && result.size() > 0) {			
						infoTable.getDefaultCell().setHorizontalAlignment(
								Element.ALIGN_RIGHT);
						for(Iterator<TotalByDateResult> iter=result.iterator();iter.hasNext();){
							TotalByDateResult info=iter.next();
							infoTable
							.addCell(TemplateGenerator
									.getPhraseFromText(
											ClientUtil
													.getNumberStringWithTwoDigits(info
															.getSubTotal()),
											PrintConstant.VALUE_FONT_8));
							infoTable
							.addCell(TemplateGenerator
									.getPhraseFromText(
											ClientUtil
													.getNumberStringWithTwoDigits(info
															.getTotalRecOrShip()),
											PrintConstant.VALUE_FONT_8));
							infoTable
							.addCell(TemplateGenerator
									.getPhraseFromText(
											ClientUtil
													.getNumberStringWithTwoDigits(info
															.getTotalOpen()),
											PrintConstant.VALUE_FONT_8));
							infoTable
							.addCell(TemplateGenerator
									.getPhraseFromText(
											ClientUtil
													.getNumberStringWithTwoDigits(info
															.getTotalTax()),
											PrintConstant.VALUE_FONT_8));
							infoTable
							.addCell(TemplateGenerator
									.getPhraseFromText(info
													.getCurrency()
													+ " "
													+ ClientUtil
															.getNumberStringWithTwoDigits(info
																	.getGrandTotal()),
											PrintConstant.VALUE_FONT_8));
							// the standard cost total is printed only on the last row
							if(iter.hasNext())
								infoTable.addCell(TemplateGenerator
									.getPhraseFromText("",
											PrintConstant.VALUE_FONT_8));
							else
								infoTable
								.addCell(TemplateGenerator
										.getPhraseFromText(info
														.getCurrency()
														+ " "
														+ ClientUtil
																.getNumberStringWithTwoDigits(info
																		.getTotalStandardCost()),
												PrintConstant.VALUE_FONT_8));
						}
					}

					// Writes all rows (0 to -1) with the table's top edge at document.top() plus
					// its own height plus 4. The table therefore ends 4 points above the body's
					// top edge, inside the margin space that getTopMargin reserves.
					infoTable.writeSelectedRows(0, -1, document.left(),
							document.top() + infoTable.getTotalHeight() + 4, writer.getDirectContent());
				}

				};
				return events;

			}

			// Reserves 12 points per table row (the title row plus one per total record) and 4
			// points of spacing on top of the inherited margin. For example, 2 records give move =
			// 12 * 3 = 36, so the margin becomes base + 40. With no records, move is 0 and the
			// margin is base + 4.
			@Override
			public int getTopMargin() {
				int row=((Collection)getPrintTotalData()).size();
				int move=0;
				if(row!=0)
					move=12*(row+1);
				return 	super.getTopMargin()+move+4;
			}

			// Writes the same totals into the spreadsheet starting at currentRow: a title row,
			// then one row per record. It returns the next free row after leaving one blank row.
			// For example, currentRow 10 with 2 records writes rows 10, 11 and 12 and returns 14.
			// With no data, it writes nothing and returns currentRow + 1.
			@Override
			public int printTotalXLS(int currentRow, WritableSheet excel,
					Object printTotalData, PrintJobSwingWorker swingWorker)throws Exception {
				Collection<TotalByDateResult> result=(Collection<TotalByDateResult>)printTotalData;
				if (result != null && result.size() > 0) {			
					int cellIndex=1;
					// Subtotal occupies merged columns 1 and 2, which is why cellIndex then jumps
					// by 2 and the other columns run from 3 to 7.
					excel.mergeCells(cellIndex, currentRow, cellIndex+1, currentRow);
					swingWorker.addXLSCell(StringUtil
                            .removeLastColon(PurchasingUtil
                                    .getString("PurchaseOrderByDateInfoPane.SubTotal")), currentRow,
                            cellIndex, excel);
					cellIndex+=2;

					swingWorker.addXLSCell(StringUtil
                            .removeLastColon(PurchasingUtil
                                    .getString("PurchaseOrderByDateInfoPane.TotalReceived")), currentRow,
                            cellIndex, excel);
					cellIndex++;

					swingWorker.addXLSCell(StringUtil
                            .removeLastColon(PurchasingUtil
                                    .getString("PurchaseOrderByDateInfoPane.TotalOpen")), currentRow,
                            cellIndex, excel);
					cellIndex++;

					swingWorker.addXLSCell(StringUtil
                            .removeLastColon(PurchasingUtil
                                    .getString("PurchaseOrderByDateInfoPane.TotalTax")), currentRow,
                            cellIndex, excel);
					cellIndex++;

					swingWorker.addXLSCell(StringUtil
                            .removeLastColon(PurchasingUtil
                                    .getString("PurchaseOrderByDateInfoPane.GrandTotal")), currentRow,
                            cellIndex, excel);
					cellIndex++;

					swingWorker.addXLSCell(StringUtil
                            .removeLastColon(WareHouseUtil
                                    .getString("InventoryTotalUI.StdCost")), currentRow,
                            cellIndex, excel);
					currentRow++;
					
					for(Iterator<TotalByDateResult> iter=result.iterator();iter.hasNext();	){
						TotalByDateResult info=iter.next();
						cellIndex=1;
						excel.mergeCells(cellIndex, currentRow, cellIndex+1, currentRow);
						// Subtotal, received, open and tax go to addXLSCell exactly as the getters
						// return them. Grand total and standard cost are instead built as text:
						// the currency, a space, and the number formatted with two digits.
						swingWorker.addXLSCell(info.getSubTotal(), currentRow,
                                cellIndex, excel);
						cellIndex+=2;

						swingWorker.addXLSCell(info
                                .getTotalRecOrShip(), currentRow, cellIndex,
                                excel);
						cellIndex++;

						swingWorker.addXLSCell(info
                                .getTotalOpen(), currentRow, cellIndex, excel);
						cellIndex++;

						swingWorker.addXLSCell(info
                                .getTotalTax(), currentRow, cellIndex, excel);
						cellIndex++;

						swingWorker.addXLSCell(info.getCurrency()
                                + " "
                                + ClientUtil
                                        .getNumberStringWithTwoDigits(info
                                                .getGrandTotal()), currentRow, cellIndex,
                                excel);
						cellIndex++;
						
						// As in the PDF table, only the last record gets the standard cost total;
						// earlier rows get an empty cell in that column.
						if(iter.hasNext()){
							swingWorker.addXLSCell("", currentRow, cellIndex, excel);
							cellIndex++;
						}else{
							swingWorker.addXLSCell(info.getCurrency()
	                                + " "
	                                + ClientUtil
	                                        .getNumberStringWithTwoDigits(info
	                                                .getTotalStandardCost()), currentRow, cellIndex,
	                                excel);
							cellIndex++;
						}
						
						currentRow++;
					}
				}

				// This extra increment leaves one blank row after the totals, or a single blank
				// row when there is no data.
				currentRow++;
				return currentRow;
			}

			@Override
			protected boolean hasInfoPane() {
				return true;
			}

			// Starts from the receiver title and appends a label and value for each criterion that
			// ClientUtil.isNullObject does not flag. Status is also skipped when it is ALL. For
			// example, a search with vendor V1 and status RECEIVED gives the title, then the
			// VendorID label and V1, then any dates, then the Status label with StatusTextField's
			// text for RECEIVED.
			@Override
			public String getHeaderTitle() {
				String headerString=WareHouseUtil.getString("ReceivingPOHomePageByDateSearchPane.POReceiver");
				if(!ClientUtil.isNullObject(getVendorId()))
					headerString+=" "+WareHouseUtil.getString("ReceivingPOHomePageByDateSearchPane.VendorID")+" "+getVendorId();
				if(!ClientUtil.isNullObject(getPoNumber()))
					headerString+=" "+PurchasingUtil.getString("PurchaseOrderUIGeneralPane.PO")+" "+getPoNumber();
				if(!ClientUtil.isNullObject(getPartNumber()))
					headerString+=" "+WareHouseUtil.getString("ReceivingPOHomePageByDateSearchPane.Part")+" "+getPartNumber();
				if(!ClientUtil.isNullObject(getPartType()))
					headerString+=" "+WareHouseUtil.getString("ReceivingPOHomePageByDateSearchPane.Type")+" "+getPartType();
				if(!ClientUtil.isNullObject(getFromDate()))
					headerString+=" "+GeneralUtil.getString("General.FromDateSemicolon")+" "+ClientUtil.getDateLocalString(getFromDate());
				if(!ClientUtil.isNullObject(getToDate()))
					headerString+=" "+GeneralUtil.getString("General.ToDateSemicolon")+" "+ClientUtil.getDateLocalString(getToDate());
				if(!ClientUtil.isNullObject(getStatus()) && !"ALL".equals(getStatus())){
					headerString+=" "+WareHouseUtil.getString("ReceivingPOHomePageByDateSearchPane.Status")+" "+StatusTextField.getShowingText(getStatus());				
				}
				return headerString;
			}

		};
	}

}
