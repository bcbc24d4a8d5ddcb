/*
 * Builds a home-page search pane with seven criteria inputs and, on search, returns an inventory
 * list whose pages, row count and cost totals all come from WarehouseServerActionManager.
 * getSearchResultUI creates an anonymous InventoryListListUI that reads the criteria by position
 * through getValue. It requests one page at a time in queryFromServer, the row total in
 * getTotalCount and cost totals in getInfoPaneData. The totals, an InventoryTotalCostResult, are
 * drawn as a four-column block at the top of each printed PDF page and written below the rows in
 * the XLS export.
 */
package com.obriren.bb2.gui.ware.inventory;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.InventoryTotalCostResult;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.ListUIInfoPane;
import com.obriren.bb2.gui.eng.part.PartTypeWithAllComboBox;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.PrintJobSwingWorker;
import com.obriren.bb2.gui.print.PrintPageEvents;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;
import com.obriren.bb2.gui.ware.warehouse.InventoryListListUI;

import java.util.Collection;

import javax.swing.JComponent;
import javax.swing.JTextField;

import jxl.write.WritableSheet;

import twaver.table.TTable;

public class InventoryHomePageSearchInventoryPane extends HomePageMultiRowSearchPane {

	/**
	 * Labels and input components are parallel arrays, so entry i of one labels entry i of the
	 * other. The getValue indices 0 to 6 in the list UI below follow this same order, so adding or
	 * reordering a field means changing both arrays and those indices together.
	 */
	public InventoryHomePageSearchInventoryPane() {
		super(new String[] {
				WareHouseUtil
				.getString("InventoryHomePageSearchInventoryPane.PartFrom"),
				WareHouseUtil
				.getString("InventoryHomePageSearchInventoryPane.PartTo"),
				WareHouseUtil
				.getString("InventoryHomePageSearchInventoryPane.IncludePart"),
				WareHouseUtil
				.getString("InventoryHomePageSearchInventoryPane.PartType"),

				WareHouseUtil
				.getString("InventoryHomePageSearchInventoryPane.Description"),

				WareHouseUtil
				.getString("InventoryHomePageSearchInventoryPane.CommodityCode"),
				WareHouseUtil
				.getString("InventoryHomePageSearchInventoryPane.ModelNumber")

		}, new JComponent[] {
				new PartNumberBrowsePane(),
				new PartNumberBrowsePane(),
				new PartNumberBrowsePane(true),
				new PartTypeWithAllComboBox(),
				new JTextField(),
				new JTextField(),
				new JTextField(),

		}, WareHouseUtil
		.getString("InventoryHomePageSearchInventoryPane.2SearchInventory"));
	}

	/**
	 * Returns false unconditionally, as do the three show getters below; these four values fill
	 * the first four arguments of each server request in the list UI.
	 */
	public boolean getShowOnhand() {
		return false;
	}

	public boolean getShowInQA() {
		return false;
	}

	public boolean getShowInWIP() {
		return false;
	}

	public boolean getShowInSIP() {
		return false;
	}

	public ClientUI getSearchResultUI() throws ServerActionException {

		// Applied to this pane's text fields before the result UI is built, and so before any
		// criterion is read or sent to the server.
		ClientUtil.trimWindowTextFields(this);
		InventoryListListUI subUI = new InventoryListListUI() {
			{
				// Runs as an instance initializer, which Java executes only after the
				// InventoryListListUI constructor has finished, so the operation pane already
				// exists when its quick search pane is removed.
				this.getOperationPane().deleteQuickSearchPane();
			}

			// Index 0, the part-from slot; the cast requires the stored value to be a String or
			// null, otherwise a ClassCastException is thrown here.
			private String getPartFrom() {
				return (String) this.getValue(0);

			}

			private String getPartTo() {
				return (String) this.getValue(1);

			}

			private String getIncludePart() {
				return (String) this.getValue(2);

			}

			// Index 3 lines up with the PartTypeWithAllComboBox slot, and its value is still cast
			// to String like the others.
			private String getPartType() {
				return (String) this.getValue(3);

			}

			private String getDescription() {
				return (String) this.getValue(4);

			}

			private String getCommodityCode() {
				return (String) this.getValue(5);

			}

			private String getModelNumber() {
				return (String) this.getValue(6);
			}

			@Override
			public Collection queryFromServer(int firstIndex, int length)
			throws ServerActionException {

				// The flag order here is on-hand, WIP, SIP, QA, followed by description before the
				// part range. getTotalCount and getInfoPaneData repeat this order exactly, so a
				// change to one call must be made in all three, or the count, the page and the
				// totals will describe different result sets.
				return WarehouseServerActionManager
				.getInstance()
				.findInventoryListResults(
						getShowOnhand(),
						getShowInWIP(),
						getShowInSIP(),
						getShowInQA(),
						getDescription(),
						getPartFrom(),
						getPartTo(),
						getIncludePart(),
						getPartType(),
						getCommodityCode(),
						ClientContext
						.getLanguageCode(),
						getModelNumber(), firstIndex,
						length);
			}

			// Uses the same criteria as queryFromServer but with no paging, giving the total the
			// list pages against; the language code is passed here as well.
			public int getTotalCount() throws ServerActionException {
				return WarehouseServerActionManager
				.getInstance()
				.getInventoryListResultsCount(
						getShowOnhand(),
						getShowInWIP(),
						getShowInSIP(),
						getShowInQA(),
						getDescription(),
						getPartFrom(),
						getPartTo(),
						getIncludePart(),
						getPartType(),
						getCommodityCode(),
						ClientContext
						.getLanguageCode(),
						getModelNumber());
			}

			@Override
			public ListUIInfoPane getInfoPane() {
				
				return new InventoryTotalTablePane(this);
			}

			@Override
			public Object getInfoPaneData() throws ServerActionException {
				// Totals cover the whole filtered set with the same criteria, except that no
				// language code is sent. The PDF page event and printTotalXLS both cast their
				// totals data to InventoryTotalCostResult.
				return WarehouseServerActionManager
				.getInstance()
				.getInventoryListResultsCost(
						getShowOnhand(),
						getShowInWIP(),
						getShowInSIP(),
						getShowInQA(),
						getDescription(),
						getPartFrom(),
						getPartTo(),
						getIncludePart(),
						getPartType(),
						getCommodityCode(),
						getModelNumber());
				
			}

			@Override
			protected boolean hasInfoPane() {
				
				// Always true, so this list is always paired with the InventoryTotalTablePane
				// returned by getInfoPane.
				return true;
			};

			protected TTable createTable() {
				HyperElementTable table = new HyperElementTable();
				// Column attributes for BB2Node rows come from
				// initInventoryListListUITableAttribute(false), and initExtendColumn is called
				// only after they are registered.
				table.registerElementClassAttributes(BB2Node.class, this
						.initInventoryListListUITableAttribute(false));
				table.initExtendColumn();
				return table;
			};
			
			public PrintPageEvents getPageEvent()
			throws Exception {
				// Captured because inside the anonymous PrintPageEvents below, this refers to the
				// page event, not the list UI.
				final InventoryListListUI outer = this;
				// The header title is computed once, when the page event is created, so it
				// reflects the criteria at print time on every page.
				return new PrintPageEvents(this
						.getHeaderTitle(), true) {

					public void onEndPage(PdfWriter writer, Document document) {

						// The base page decoration is drawn first, and the totals table is then
						// added over it on each page.
						super.onEndPage(writer, document);

						InventoryTotalCostResult data = (InventoryTotalCostResult) outer
						.getPrintTotalData();
						// With no totals data, the page keeps only what the base event drew.
						if (data == null) {
							return;
						}

						// Four equal-width columns span the content width. For example, with
						// left() 36 and right() 559, each column is (559 - 36) / 4 = 130.75 points
						// wide.
						PdfPTable table = new PdfPTable(4);
						table.setTotalWidth(document.right()
								- document.left());
						// Default-cell alignment applies only to cells added after it is set, so
						// only the header row is centred; the later switch to right alignment
						// covers every cell that follows.
						table
						.getDefaultCell()
						.setHorizontalAlignment(
								Element.ALIGN_CENTER);
						// The empty first cell leaves the label column blank; the next three cells
						// are the column titles with any trailing colon removed.
						table
						.addCell(TemplateGenerator
								.getPhraseFromText(
										"",
										PrintConstant.TITLE_FONT_8));

						table
						.addCell(TemplateGenerator
								.getPhraseFromText(
										StringUtil
										.removeLastColon(WareHouseUtil
												.getString("InventoryTotalTablePane.TotalCost")),
												PrintConstant.TITLE_FONT_8));
						table
						.addCell(TemplateGenerator
								.getPhraseFromText(
										StringUtil
										.removeLastColon(WareHouseUtil
												.getString("InventoryTotalTablePane.TotalStandardCost")),
												PrintConstant.TITLE_FONT_8));
						table
						.addCell(TemplateGenerator
								.getPhraseFromText(
										StringUtil
										.removeLastColon(WareHouseUtil
												.getString("InventoryTotalTablePane.TotalListPrice")),
												PrintConstant.TITLE_FONT_8));

						table
						.getDefaultCell()
						.setHorizontalAlignment(
								Element.ALIGN_RIGHT);

						// Each of the six rows from here on is a label followed by average cost,
						// standard cost and list price, giving 1 + 6 = 7 rows of 4 cells, or 28
						// cells in all.
						table
						.addCell(TemplateGenerator
								.getPhraseFromText(
										StringUtil
										.removeLastColon(WareHouseUtil
												.getString("InventoryTotalTablePane.OnHandTotal")),
												PrintConstant.TITLE_FONT_8));
						table
						.addCell(TemplateGenerator
								.getPhraseFromText(
										ClientUtil
										.getNumberStringWithTwoDigits(data
												.getTotalOnhandAvgCost()),
												PrintConstant.VALUE_FONT_8));
						table
						.addCell(TemplateGenerator
								.getPhraseFromText(
										ClientUtil
										.getNumberStringWithTwoDigits(data
												.getTotalOnhandStdCost()),
												PrintConstant.VALUE_FONT_8));
						table
						.addCell(TemplateGenerator
								.getPhraseFromText(
										ClientUtil
										.getNumberStringWithTwoDigits(data
												.getTotalOnhandListPrice()),
												PrintConstant.VALUE_FONT_8));

						table
						.addCell(TemplateGenerator
								.getPhraseFromText(
										StringUtil
										.removeLastColon(WareHouseUtil
												.getString("InventoryTotalTablePane.InQATotal")),
												PrintConstant.TITLE_FONT_8));
						table
						.addCell(TemplateGenerator
								.getPhraseFromText(
										ClientUtil
										.getNumberStringWithTwoDigits(data
												.getTotalInQaAvgCost()),
												PrintConstant.VALUE_FONT_8));
						table
						.addCell(TemplateGenerator
								.getPhraseFromText(
										ClientUtil
										.getNumberStringWithTwoDigits(data
												.getTotalInQaStdCost()),
												PrintConstant.VALUE_FONT_8));
						table
						.addCell(TemplateGenerator
								.getPhraseFromText(
										ClientUtil
										.getNumberStringWithTwoDigits(data
												.getTotalInQaListPrice()),
												PrintConstant.VALUE_FONT_8));

						table
						.addCell(TemplateGenerator
								.getPhraseFromText(
										StringUtil
										.removeLastColon(WareHouseUtil
												.getString("InventoryTotalTablePane.InWIPTotal")),
												PrintConstant.TITLE_FONT_8));
						table
						.addCell(TemplateGenerator
								.getPhraseFromText(
										ClientUtil
										.getNumberStringWithTwoDigits(data
												.getTotalInWipAvgCost()),
												PrintConstant.VALUE_FONT_8));
						table
						.addCell(TemplateGenerator
								.getPhraseFromText(
										ClientUtil
										.getNumberStringWithTwoDigits(data
												.getTotalInWipStdCost()),
												PrintConstant.VALUE_FONT_8));
						table
						.addCell(TemplateGenerator
								.getPhraseFromText(
										ClientUtil
										.getNumberStringWithTwoDigits(data
												.getTotalInWipListPrice()),
												PrintConstant.VALUE_FONT_8));

						table
						.addCell(TemplateGenerator
								.getPhraseFromText(
										StringUtil
										.removeLastColon(WareHouseUtil
												.getString("InventoryTotalTablePane.InSIPTotal")),
												PrintConstant.TITLE_FONT_8));
						table
						.addCell(TemplateGenerator
								.getPhraseFromText(
										ClientUtil
										.getNumberStringWithTwoDigits(data
												.getTotalInSipAvgCost()),
												PrintConstant.VALUE_FONT_8));
						table
						.addCell(TemplateGenerator
								.getPhraseFromText(
										ClientUtil
										.getNumberStringWithTwoDigits(data
												.getTotalInSipStdCost()),
												PrintConstant.VALUE_FONT_8));
						table
						.addCell(TemplateGenerator
								.getPhraseFromText(
										ClientUtil
										.getNumberStringWithTwoDigits(data
												.getTotalInSipListPrice()),
												PrintConstant.VALUE_FONT_8));

						table
						.addCell(TemplateGenerator
								.getPhraseFromText(
										StringUtil
										.removeLastColon(WareHouseUtil
												.getString("InventoryTotalTablePane.OnLoanTotal")),
												PrintConstant.TITLE_FONT_8));
						table
						.addCell(TemplateGenerator
								.getPhraseFromText(
										ClientUtil
										.getNumberStringWithTwoDigits(data
												.getTotalOnLoanAvgCost()),
												PrintConstant.VALUE_FONT_8));
						table
						.addCell(TemplateGenerator
								.getPhraseFromText(
										ClientUtil
										.getNumberStringWithTwoDigits(data
												.getTotalOnLoanStdCost()),
												PrintConstant.VALUE_FONT_8));
						table
						.addCell(TemplateGenerator
								.getPhraseFromText(
										ClientUtil
										.getNumberStringWithTwoDigits(data
												.getTotalOnLoanListPrice()),
												PrintConstant.VALUE_FONT_8));

						table
						.addCell(TemplateGenerator
								.getPhraseFromText(
										StringUtil
										.removeLastColon(WareHouseUtil
												.getString("InventoryTotalTablePane.InventoryTotal")),
												PrintConstant.TITLE_FONT_8));
						table
						.addCell(TemplateGenerator
								.getPhraseFromText(
										ClientUtil
										.getNumberStringWithTwoDigits(data
												.getTotalInventoryAvgCost()),
												PrintConstant.VALUE_FONT_8));
						table
						.addCell(TemplateGenerator
								.getPhraseFromText(
										ClientUtil
										.getNumberStringWithTwoDigits(data
												.getTotalInventoryStdCost()),
												PrintConstant.VALUE_FONT_8));
						table
						.addCell(TemplateGenerator
								.getPhraseFromText(
										ClientUtil
										.getNumberStringWithTwoDigits(data
												.getTotalInventoryListPrice()),
												PrintConstant.VALUE_FONT_8));

						// Rows 0 to -1 means every row. PDF y grows upward and the y given is the
						// table's top edge, so document.top() + height + 10 puts the table's
						// bottom 10 points above the content area. For example, with top() 642 and
						// a 70-point table, the table spans y 722 down to 652.
						table
						.writeSelectedRows(
								0,
								-1,
								document.left(),
								(document.top()
										+ table
										.getTotalHeight() + 10),
										writer
										.getDirectContent());
					}

				};

			}
			
			public int getTopMargin() {
				
				// onEndPage draws its totals table above document.top(), so the seven-row block
				// must fit in the space above the content area; this is the top margin returned
				// for that layout.
				return 200;
			};
			
			
			public int printTotalXLS(int row, WritableSheet sheet,
					Object data, PrintJobSwingWorker printWorker)
			throws Exception {
				// data must be a non-null InventoryTotalCostResult: any other type fails the cast,
				// and null fails at the first getter below.
				InventoryTotalCostResult inventoryTotal = (InventoryTotalCostResult)data;
				// The titles go in columns 10 to 12 so that they sit directly above the three
				// value columns of every total row.
				int col = 10;
				printWorker
				.addXLSCell(
						StringUtil
						.removeLastColon(WareHouseUtil
								.getString("InventoryTotalTablePane.TotalCost")),
								row, col++, sheet);
				printWorker
				.addXLSCell(
						StringUtil
						.removeLastColon(WareHouseUtil
								.getString("InventoryTotalTablePane.TotalStandardCost")),
								row, col++, sheet);
				printWorker
				.addXLSCell(
						StringUtil
						.removeLastColon(WareHouseUtil
								.getString("InventoryTotalTablePane.TotalListPrice")),
								row, col++, sheet);

				row++;
				col = 8;
				printWorker
				.addXLSCell(
						WareHouseUtil
						.getString("InventoryTotalTablePane.OnHandTotal"),
						row, col++, sheet);
				// The label sits in column 8, merged across columns 8 and 9. col is 9 after the
				// label, and the extra increment skips the merged column so the values land in 10,
				// 11 and 12.
				sheet.mergeCells(8, row, 9, row);
				col++;
				printWorker.addXLSCell(inventoryTotal
						.getTotalOnhandAvgCost(), row, col++, sheet);
				printWorker.addXLSCell(inventoryTotal
						.getTotalOnhandStdCost(), row, col++, sheet);
				printWorker.addXLSCell(inventoryTotal
						.getTotalOnhandListPrice(), row, col++, sheet);

				row++;
				col = 8;
				printWorker
				.addXLSCell(
						WareHouseUtil
						.getString("InventoryTotalTablePane.InQATotal"),
						row, col++, sheet);
				// Same layout as the on-hand row: label merged over 8 and 9, values in 10 to 12.
				sheet.mergeCells(8, row, 9, row);
				col++;
				printWorker.addXLSCell(inventoryTotal.getTotalInQaAvgCost(),
						row, col++, sheet);
				printWorker.addXLSCell(inventoryTotal.getTotalInQaStdCost(),
						row, col++, sheet);
				printWorker.addXLSCell(inventoryTotal.getTotalInQaListPrice(),
						row, col++, sheet);

				row++;
				col = 8;
				printWorker
				.addXLSCell(
						WareHouseUtil
						.getString("InventoryTotalTablePane.InWIPTotal"),
						row, col++, sheet);
				sheet.mergeCells(8, row, 9, row);
				col++;
				printWorker.addXLSCell(inventoryTotal.getTotalInWipAvgCost(),
						row, col++, sheet);
				printWorker.addXLSCell(inventoryTotal.getTotalInWipStdCost(),
						row, col++, sheet);
				printWorker.addXLSCell(inventoryTotal.getTotalInWipListPrice(),
						row, col++, sheet);

				row++;
				col = 8;
				printWorker
				.addXLSCell(
						WareHouseUtil
						.getString("InventoryTotalTablePane.InSIPTotal"),
						row, col++, sheet);
				sheet.mergeCells(8, row, 9, row);
				col++;
				printWorker.addXLSCell(inventoryTotal.getTotalInSipAvgCost(),
						row, col++, sheet);
				printWorker.addXLSCell(inventoryTotal.getTotalInSipStdCost(),
						row, col++, sheet);
				printWorker.addXLSCell(inventoryTotal.getTotalInSipListPrice(),
						row, col++, sheet);

				row++;
				col = 8;
				printWorker
				.addXLSCell(
						WareHouseUtil
						.getString("InventoryTotalTablePane.OnLoanTotal"),
						row, col++, sheet);
				sheet.mergeCells(8, row, 9, row);
				col++;
				printWorker.addXLSCell(inventoryTotal.getTotalOnLoanAvgCost(),
						row, col++, sheet);
				printWorker.addXLSCell(inventoryTotal.getTotalOnLoanStdCost(),
						row, col++, sheet);
				printWorker.addXLSCell(inventoryTotal.getTotalOnLoanListPrice(),
						row, col++, sheet);

				row++;
				col = 8;
				printWorker
				.addXLSCell(
						WareHouseUtil
						.getString("InventoryTotalTablePane.InventoryTotal"),
						row, col++, sheet);
				sheet.mergeCells(8, row, 9, row);
				col++;
				printWorker.addXLSCell(inventoryTotal.getTotalInventoryAvgCost(),
						row, col++, sheet);
				printWorker.addXLSCell(inventoryTotal.getTotalInventoryStdCost(),
						row, col++, sheet);
				printWorker.addXLSCell(inventoryTotal.getTotalInventoryListPrice(),
						row, col++, sheet);

				// Returns the first free row. Called with row 30, the titles go to row 30, the six
				// total rows to 31 through 36, and 37 is returned.
				row++;
				return row;
			};

			public String getHeaderTitle() {
				// Starts from the list title and appends a space, a label, a space and the value
				// for each of part from, part to, part type and commodity code that isNullObject
				// does not flag. Description, include part and model number never appear in the
				// title.
				String headerTitle = WareHouseUtil
				.getString("InventoryHomePageSearchInventoryPane.OnHandInventoryList");
				// The empty branch means a null-like value adds nothing. For example, with only
				// part from set to A100, the result is the base title, the PartFrom label and
				// A100, separated by single spaces.
				if (ClientUtil.isNullObject(getPartFrom())) {

				} else {
					headerTitle = headerTitle
					+ " "
					+ WareHouseUtil
					.getString("InventoryHomePageSearchInventoryPane.PartFrom")
					+ " " + getPartFrom();
				}
				if (ClientUtil.isNullObject(getPartTo())) {

				} else {
					headerTitle = headerTitle
					+ " "
					+ WareHouseUtil
					.getString("InventoryHomePageSearchInventoryPane.PartTo")
					+ " " + getPartTo();
				}

				if (ClientUtil.isNullObject(getPartType())) {

				} else {
					headerTitle = headerTitle
					+ " "
					+ WareHouseUtil
					.getString("InventoryHomePageSearchInventoryPane.PartType")
					+ " " + getPartType();
				}
				if (ClientUtil.isNullObject(getCommodityCode())) {

				} else {
					headerTitle = headerTitle
					+ " "
					+ WareHouseUtil
					.getString("InventoryHomePageSearchInventoryPane.CommodityCode")
					+ " " + getCommodityCode();
				}

				return headerTitle;

			}

		};

		return subUI;
	}
}
