/*
 * Shows one part's stock movements over a date range as eight tabs of paged tables, with a part
 * information pane above them and a window button bar below. Every tab's query and count read the
 * shared vo field for the from/to dates and the part key, so no tab can load before setVO stores a
 * value. setVO sets the title and lookup text, loads all tabs, then fills the info pane.
 * retrieveVO builds a new vo for another part key but keeps the current dates. The two print
 * methods hand the stored setting pane to the generator.
 */
package com.obriren.bb2.gui.ware.warehouse;

import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.ReturnToVendorByDateListResult;
import com.obriren.bb2.common.StockTransactionAdjustmentResult;
import com.obriren.bb2.common.StockTransactionPOReceiverResult;
import com.obriren.bb2.common.StockTransactionPartInfoResult;
import com.obriren.bb2.common.StockTransactionSOShipperResult;
import com.obriren.bb2.common.StockTransactionWOReceiverResult;
import com.obriren.bb2.common.StockTransactionWOShipperResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.pur.rtv.RTVItemListUI;
import com.obriren.bb2.gui.sales.rma.RmaItemListUI;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.ware.WareHouseUtil;
import com.obriren.bb2.gui.ware.loan.OnLoanItemListUI;

import java.awt.BorderLayout;
import java.util.Collection;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import twaver.table.TTable;

public class StockTransactionUI extends ClientUI implements DetailUI,PrintableDetailUI {
	/**
	 * The lookup field on this pane gets the current part number in setVO, and getLookUpPK turns
	 * its text back into a key.
	 */
	ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,print,refresh,lookup|close");
	JPanel mainPane = new JPanel(new BorderLayout(5, 5));
	StockTransactionUIInfoPane infoPane = new StockTransactionUIInfoPane();
	JTabbedPane tab = new JTabbedPane();
	/**
	 * Each list stays null until init creates it, and each reads vo only when it queries, not when
	 * it is built.
	 */
	AbstractListUI receiverFromPO = null;
	AbstractListUI receiverFromWO = null;
	AbstractListUI shipperToSO = null;
	AbstractListUI shipperToWO = null;
	AbstractListUI onLoanRecords = null;
	AbstractListUI RTVItemRecords = null;
	AbstractListUI RmaItemRecords = null;
	AbstractListUI inventoryAdjustment = null;
	/**
	 * Stays null until setVO receives a non-null value; queries, retrieveVO and getLookUpPK all
	 * dereference it, so they need setVO to run first.
	 */
	StockTransactionVO vo;
	/**
	 * Set only by getConcretSettingPane; getConcretGenerator passes whatever this holds, so the
	 * setting pane must be created before the generator.
	 */
	StockTransactionUIPrintSettingPane printSettingPane;

	/**
	 * Exceptions from building or setting up the window are only printed, so a failure can leave
	 * the window partly built.
	 */
	public StockTransactionUI() {
		try {
			init();
			ClientUtil.setupWindow(this);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void init() {
		this.add(mainPane);
		mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));

		// Added without a constraint, the tabs take the BorderLayout centre, and the info pane
		// sits above them.
		mainPane.add(tab);
		mainPane.add(infoPane, BorderLayout.NORTH);
		this.add(windowButtonPane, BorderLayout.SOUTH);

		// Each of the five lists built from here on follows the same pattern: the quick search
		// pane is removed, the columns come from an XML resource, and the page and the count use
		// the same four filters from vo.
		receiverFromPO = new AbstractListUI() {
			{
				// The instance initializer runs after the AbstractListUI constructor, so the
				// operation pane already exists when the quick search is removed.
				this.getOperationPane().deleteQuickSearchPane();
			}

			protected TTable createTable() {
				TTable table = new HyperElementTable(
						"/com/obriren/bb2/gui/conf/resource/StockTransactionPOReceiverResult.xml");
				return table;
			}

			public Collection queryFromServer(int firstIndex, int length)
					throws ServerActionException {
				// firstIndex and length come from the list's paging and go unchanged to the
				// server, along with the date range, part number and part type.
				return WarehouseServerActionManager.getInstance()
						.findStockTransactionPOReceiverResults(vo.getFrom(),
								vo.getTo(), vo.getPartPk().getPartNumber(),
								vo.getPartPk().getPartType(), firstIndex,
								length);
			}

			public int getTotalCount() throws ServerActionException {
				// Uses exactly the filters of queryFromServer, so the total matches the pages the
				// list can fetch.
				return WarehouseServerActionManager.getInstance()
						.getStockTransactionPOReceiverResultsCount(vo.getFrom(),
								vo.getTo(), vo.getPartPk().getPartNumber(),
								vo.getPartPk().getPartType());
			}

			// Names the row class that is declared for this table.
			protected Class getVOClass() {
				return StockTransactionPOReceiverResult.class;
			}

			public String getHeaderTitle() {
				return WareHouseUtil.getString("WarehouseHomePage.ReceiverRecordsFromPORMA");
			}

		};
		// Same pattern, for receipts from WO.
		receiverFromWO = new AbstractListUI() {
			{
				this.getOperationPane().deleteQuickSearchPane();
			}

			protected TTable createTable() {
				TTable table = new HyperElementTable(
						"/com/obriren/bb2/gui/conf/resource/StockTransactionWOReceiverResult.xml");
				return table;
			}

			public Collection queryFromServer(int firstIndex, int length)
					throws ServerActionException {
				return WarehouseServerActionManager.getInstance()
						.findStockTransactionWOReceiverResults(vo.getFrom(),
								vo.getTo(), vo.getPartPk().getPartNumber(),
								vo.getPartPk().getPartType(), firstIndex,
								length);
			}

			public int getTotalCount() throws ServerActionException {
				return WarehouseServerActionManager.getInstance()
						.getStockTransactionWOReceiverResultsCount(vo.getFrom(),
								vo.getTo(), vo.getPartPk().getPartNumber(),
								vo.getPartPk().getPartType());
			}

			protected Class getVOClass() {
				return StockTransactionWOReceiverResult.class;
			}

			public String getHeaderTitle() {
				return WareHouseUtil.getString("WarehouseHomePage.ReceiverRecordsFromWO");
			}

		};
		// Same pattern, for shipments to SO.
		shipperToSO = new AbstractListUI() {
			{
				this.getOperationPane().deleteQuickSearchPane();
			}

			protected TTable createTable() {
				TTable table = new HyperElementTable(
						"/com/obriren/bb2/gui/conf/resource/StockTransactionSOShipperResult.xml");
				return table;
			}

			public Collection queryFromServer(int firstIndex, int length)
					throws ServerActionException {
				return WarehouseServerActionManager.getInstance()
						.findStockTransactionSOShipperResults(vo.getFrom(),
								vo.getTo(), vo.getPartPk().getPartNumber(),
								vo.getPartPk().getPartType(), firstIndex,
								length);
			}

			public int getTotalCount() throws ServerActionException {
				return WarehouseServerActionManager.getInstance()
						.getStockTransactionSOShipperResultsCount(vo.getFrom(),
								vo.getTo(), vo.getPartPk().getPartNumber(),
								vo.getPartPk().getPartType());
			}

			protected Class getVOClass() {
				return StockTransactionSOShipperResult.class;
			}

			public String getHeaderTitle() {
				return WareHouseUtil.getString("WarehouseHomePage.ShipperRecordsToSO");
			}

		};
		// Same pattern, for shipments to WO.
		shipperToWO = new AbstractListUI() {
			{
				this.getOperationPane().deleteQuickSearchPane();
			}

			protected TTable createTable() {
				TTable table = new HyperElementTable(
						"/com/obriren/bb2/gui/conf/resource/StockTransactionWOShipperResult.xml");
				return table;
			}

			public Collection queryFromServer(int firstIndex, int length)
					throws ServerActionException {
				return WarehouseServerActionManager.getInstance()
						.findStockTransactionWOShipperResults(vo.getFrom(),
								vo.getTo(), vo.getPartPk().getPartNumber(),
								vo.getPartPk().getPartType(), firstIndex,
								length);
			}

			public int getTotalCount() throws ServerActionException {
				return WarehouseServerActionManager.getInstance()
						.getStockTransactionWOShipperResultsCount(vo.getFrom(),
								vo.getTo(), vo.getPartPk().getPartNumber(),
								vo.getPartPk().getPartType());
			}

			protected Class getVOClass() {
				return StockTransactionWOShipperResult.class;
			}

			public String getHeaderTitle() {
				return WareHouseUtil.getString("WarehouseHomePage.ShipperRecordsToWO");
			}

		};
		// Same pattern, for inventory adjustments.
		inventoryAdjustment = new AbstractListUI() {
			{
				this.getOperationPane().deleteQuickSearchPane();
			}

			protected TTable createTable() {
				TTable table = new HyperElementTable(
						"/com/obriren/bb2/gui/conf/resource/StockTransactionAdjustmentResult.xml");
				return table;
			}

			public Collection queryFromServer(int firstIndex, int length)
					throws ServerActionException {
				return WarehouseServerActionManager.getInstance()
						.findStockTransactionAdjustmentResults(vo.getFrom(),
								vo.getTo(), vo.getPartPk().getPartNumber(),
								vo.getPartPk().getPartType(), firstIndex,
								length);
			}

			public int getTotalCount() throws ServerActionException {
				return WarehouseServerActionManager.getInstance()
						.getStockTransactionAdjustmentResultsCount(vo.getFrom(),
								vo.getTo(), vo.getPartPk().getPartNumber(),
								vo.getPartPk().getPartType());
			}

			protected Class getVOClass() {
				return StockTransactionAdjustmentResult.class;
			}

			public String getHeaderTitle() {
				return WareHouseUtil.getString("WarehouseHomePage.InventoryAdjustmentRecords");
			}

		};
	    // Keeps the table set-up of OnLoanItemListUI and overrides only the query and the count;
	    // all operation buttons are removed as well as the quick search.
	    onLoanRecords = new OnLoanItemListUI(){
	    	{
	    		this.getOperationPane().deleteQuickSearchPane();
	    		this.getOperationPane().removeAllOperationButton();
	    	}
			public Collection queryFromServer(int firstIndex, int maxLength)
					throws ServerActionException {
				// Passes the whole part key and the dates; the three nulls and the true flag are
				// the same in getTotalCount, so paging stays consistent.
				return WarehouseServerActionManager.getInstance()
						.findOnLoanItemsByDate(vo.getPartPk(), null, null, null, true, vo.getFrom(),
								vo.getTo(), firstIndex, maxLength);
			}
			public int getTotalCount() throws ServerActionException {
				return WarehouseServerActionManager.getInstance().getOnLoanItemsCountByDate(vo.getPartPk(), null, null, null, true, vo.getFrom(),
						                 	            vo.getTo());
			}
	    	
	    };
	    // Replaces the row class with the by-date result class that this query returns.
	    RTVItemRecords = new RTVItemListUI(){
	    	{
	    		this.getOperationPane().deleteQuickSearchPane();
	    		this.getOperationPane().removeAllOperationButton();
	    	}

			public Class getVOClass() {
				return ReturnToVendorByDateListResult.class;
			}

			public Collection queryFromServer(int firstIndex, int maxLength)
					throws ServerActionException {
				 // Sets only the part number, part type, a true flag and the dates; every other
				 // filter is null, and getTotalCount repeats the same arguments.
				 return PurchasingServerActionManager.getInstance().findReturnToVendorItemsListResults(vo.getPartPk().getPartNumber(), vo.getPartPk().getPartType(), null, null,
		                 null, null, null, null, null, true, vo.getFrom(),vo.getTo(), null,  null, null, null, null, firstIndex, maxLength);
			}

			public int getTotalCount() throws ServerActionException {
				return PurchasingServerActionManager.getInstance().getReturnToVendorItemsListResultsCount(vo.getPartPk().getPartNumber(), vo.getPartPk().getPartType(), null, null,
		                 null, null, null, null, null, true, vo.getFrom(),vo.getTo(), null,  null, null, null, null);
			}
	    	
	    };
	    // Unlike the other lists, this one passes false for its flag and reads its columns from a
	    // separate configuration file.
	    RmaItemRecords = new RmaItemListUI(){
	    	
	    	{
	    		this.getOperationPane().deleteQuickSearchPane();
	    		this.getOperationPane().removeAllOperationButton();
	    	}
	    	
	    	// Replaces the list's default column configuration with the by-date layout.
	    	@Override
	    	protected String getConfFileName() {
	    		return "RmaByDate.xml";
	    	}
	    	
			@Override
			public Collection queryFromServer(int firstIndex, int maxLength)
					throws ServerActionException {
				return SalesServerActionManager.getInstance().findRmaItemsByDate(vo.getPartPk(), null, null, null, null, null, null, null, null, false,
						vo.getFrom(), vo.getTo(), firstIndex, maxLength);
			}

			@Override
			public int getTotalCount() throws ServerActionException {
				return SalesServerActionManager.getInstance().getRmaItemsCountByDate(vo.getPartPk(), null, null, null, null, null, null, null, null, false,
						vo.getFrom(), vo.getTo());
			}
	    	
	    };

		// The order of the tabs is fixed here; the first five titles use the same keys as their
		// lists' header titles.
		tab.add(new JScrollPane(receiverFromPO.getMainPaneWithoutTitle()),WareHouseUtil.getString("WarehouseHomePage.ReceiverRecordsFromPORMA"));
		tab.add(new JScrollPane(receiverFromWO.getMainPaneWithoutTitle()),WareHouseUtil.getString("WarehouseHomePage.ReceiverRecordsFromWO"));
		tab.add(new JScrollPane(shipperToSO.getMainPaneWithoutTitle()),WareHouseUtil.getString("WarehouseHomePage.ShipperRecordsToSO"));
		tab.add(new JScrollPane(shipperToWO.getMainPaneWithoutTitle()),WareHouseUtil.getString("WarehouseHomePage.ShipperRecordsToWO"));
		tab.add(new JScrollPane(inventoryAdjustment.getMainPaneWithoutTitle()),WareHouseUtil.getString("WarehouseHomePage.InventoryAdjustmentRecords"));
		tab.add(new JScrollPane(onLoanRecords.getMainPaneWithoutTitle()),WareHouseUtil.getString("WarehouseHomePage.onLoanRecords"));
		tab.add(new JScrollPane(RTVItemRecords.getMainPaneWithoutTitle()),WareHouseUtil.getString("WarehouseHomePage.RTVItemRecords"));
		tab.add(new JScrollPane(RmaItemRecords.getMainPaneWithoutTitle()),WareHouseUtil.getString("WarehouseHomePage.RmaItemRecords"));
	}

	/**
	 * Loads the tabs in tab order. An exception stops every list after the one that failed, and
	 * setVO catches it.
	 */
	private void initData() throws Exception {
		receiverFromPO.initData();
		((HyperElementTable) receiverFromPO.getTable()).packColumns();
		receiverFromWO.initData();
		((HyperElementTable) receiverFromWO.getTable()).packColumns();

		shipperToSO.initData();
		((HyperElementTable) shipperToSO.getTable()).packColumns();

		shipperToWO.initData();
		((HyperElementTable) shipperToWO.getTable()).packColumns();

		inventoryAdjustment.initData();
		((HyperElementTable) inventoryAdjustment.getTable()).packColumns();
		
		// These three lists are loaded without packing their columns.
		onLoanRecords.initData();
		RTVItemRecords.initData();
		RmaItemRecords.initData();
	}

	public void setVO(StockTransactionVO value) {
		// A null value is ignored, so the current vo, title and tabs stay as they are.
		if (value == null) {
			return;
		}
		vo = value;
		// Title is the localized prefix, then the part number, then a closing quote; for part
		// number A-100 it ends in A-100".
		setTitle(new StringBuilder().append(WareHouseUtil.getString("WarehouseHomePage.StockTransactionReportfor")).append(vo.getPartInfo().getPart().getPartPk()
				.getPartNumber()).append("\"").toString());
		windowButtonPane.getLookUpPane().setLookupText(vo.getPartInfo().getPart().getPartPk().getPartNumber());
		try {
			// Must come after vo is assigned, because every list query reads it.
			initData();
		} catch (Exception e) {
			e.printStackTrace();
			// The error is shown to the user, yet the info pane below is still updated with the
			// new part.
			CommonUI.showException(this, e);
		}
		// Filled last, from the part information held in vo.
		infoPane.setVO(vo.getPartInfo());
	}

	@Override
	public Object retrieveVO(Object key) throws ServerActionException {
		// The dates are read before vo is replaced, so the new vo keeps the current range.
		Date from = vo.getFrom();
		Date to = vo.getTo();
		PartPK pk = null;
		// A null key reloads the current part; any other key must be a PartPK, or the cast throws
		// ClassCastException.
		if (key == null) {
			pk = vo.getPartPk();
		} else {
			pk = (PartPK) key;
		}
		StockTransactionPartInfoResult result = WarehouseServerActionManager.getInstance().getStockTransactionPartInfoResultByPartPk(pk);
		// vo is replaced only when the server finds the part; otherwise null is returned and the
		// old vo stays.
		if (result != null) {
			vo = new StockTransactionVO(result, from,to);
			return vo;
		}
		return null;
	}
	
	@Override
	public Object getLookUpPK(String text) {
		// Only the part number comes from the text and the type is kept from the current part:
		// text X1 with current type T gives PartPK("X1", T).
		return new PartPK(text, vo.getPartPk().getPartType());
	}

	@Override
	public PrintSettingPane getConcretSettingPane() {
		// Each call builds a new pane and stores it so that getConcretGenerator can read its
		// settings.
		printSettingPane = new StockTransactionUIPrintSettingPane(this);
		return printSettingPane;
	}

	@Override
	public TemplateGenerator getConcretGenerator() {
		// Uses the pane stored by the latest getConcretSettingPane call.
		return new StockTransactionUIPrintGenerator(printSettingPane);
	}
}
