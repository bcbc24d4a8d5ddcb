/*
 * Builds a home-page search form for inventory log entries with five inputs: from date, to date,
 * part number, part type and part from. On search it returns a paged list UI whose queries read
 * those inputs by index. The count query and the page query send the same five filters to the
 * warehouse server action manager, so the list's total matches the rows it can page through. The
 * static helper fills in the form and runs the search as if the search button had been clicked.
 */
package com.obriren.bb2.gui.ware.warehouse;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.PartFromComboBox;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.part.PartTypeWithAllComboBox;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.NumberRenderer;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;
import com.obriren.bb2.gui.swing.renderer.OnHandRenderer;
import com.obriren.bb2.gui.swing.renderer.PartRenderer;
import com.obriren.bb2.gui.swing.renderer.SingleRefDocRenderer;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

import javax.swing.JComponent;

import twaver.ElementAttribute;
import twaver.table.TTable;

public class WarehouseHomePageSearchInventoryLogSimplePane extends
		HomePageMultiRowSearchPane {

	public WarehouseHomePageSearchInventoryLogSimplePane() {
		// Passes null dates and empty strings, which the other constructor hands to each input's
		// setter once super has built the inputs.
		this(null, null, "", "", "");
	}

	public WarehouseHomePageSearchInventoryLogSimplePane(Date fromDate,
			Date toDate, String partNumber, String partType,
			String partFrom){
		// Labels and components are parallel arrays, so the label at index i goes with component
		// i. Indices 0 to 4 are the ones the casts below and every getValue call rely on, so
		// reordering the inputs means updating all of them together.
		super(new String[] { WareHouseUtil.getString("WarehouseHomePage.From"),
				WareHouseUtil.getString("InvoiceItemUI.To"),
				WareHouseUtil.getString("InvoiceItemUI.Part"),
				WareHouseUtil.getString("InvoiceItemUI.PartType"),
				WareHouseUtil.getString("InvoiceItemUI.PartFrom") },
				new JComponent[] { new JDatePicker(ClientUtil.getMonthFirstDay()), new JDatePicker(),
						new PartNumberBrowsePane(), new PartTypeWithAllComboBox(), new PartFromComboBox() }, WareHouseUtil
						.getString("WarehouseHomePage.SearchInventoryLog"));
		((JDatePicker)getInputComponent(0)).setSelectedDate(fromDate);
		((JDatePicker)getInputComponent(1)).setSelectedDate(toDate);
		((PartNumberBrowsePane)getInputComponent(2)).setText(partNumber);
		((PartTypeWithAllComboBox)getInputComponent(3)).setSelectedItem(partType);
		((PartFromComboBox)getInputComponent(4)).setSelectedItem(partFrom);
	}

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		// Each getter reads a form value by the index set in the constructor: 0 and 1 are the
		// dates, 2 the part number, 3 the part type and 4 the part from.
		InventoryLogListUI ui = new InventoryLogListUI() {

			public String getPartNumber() {
				// The cast assumes getValue yields a String for the part number browse pane at
				// index 2.
				return (String) getValue(2);
			}
			
			public String getPartType(){
				return (String) getValue(3);
			}
			
			public String getPartFrom(){
				return (String) getValue(4);
			}

			public Date getDateFrom() {
				return (Date) getValue(0);
			}

			public Date getDateTo() {
				return (Date) getValue(1);
			}

			@Override
			public int getTotalCount() throws ServerActionException {
				// Uses the same five filters as queryFromServer, so the total count and the rows
				// returned page by page describe the same result set.
				return WarehouseServerActionManager.getInstance()
						.getLogInventoryCountSimpleByPartLike(getPartNumber(), getPartType(), getPartFrom(), getDateFrom(), getDateTo());
			}

			@Override
			public Collection queryFromServer(int firstIndex, int length)
					throws ServerActionException {
				// firstIndex and length pass straight through, so paging is done by the server
				// call rather than on the client.
				return WarehouseServerActionManager.getInstance()
						.findLogInventorySimpleByPartLike(getPartNumber(), getPartType(), getPartFrom(), getDateFrom(),
								getDateTo(), firstIndex, length);
			}

			@Override
			public String getHeaderTitle() {
				// Starts from the base title and appends each non-null part of the search. For
				// example, part A100 with only a from date gives the base title, then the forPart
				// text and A100, then the Froma text and the localized date. Part type and part
				// from never appear in the title.
				String title = WareHouseUtil.getString("InvoiceItemUI.InventoryLog");
				if(!ClientUtil.isNullObject(getPartNumber())){
					title += " " + WareHouseUtil.getString("InvoiceItemUI.forPart") + " " + getPartNumber();
				}
				if(!ClientUtil.isNullObject(getDateFrom())){
					title += " " + WareHouseUtil.getString("InvoiceItemUI.Froma") + " " + ClientUtil.getDateLocalString(getDateFrom());
				}
				if(!ClientUtil.isNullObject(getDateTo())){
					title += " " + WareHouseUtil.getString("InvoiceItemUI.Toa") + " " + ClientUtil.getDateLocalString(getDateTo());
				}
				return title;
			}

			@Override
			protected TTable createTable() {
				// Columns come from getAttribute, which is built again each time a table is
				// created.
				return new HyperElementTable(getAttribute());
			}

			// Column definitions, in display order; each property name is the "bb2." prefix
			// followed by a field name, optionally with a renderer.
			private ArrayList<ElementAttribute> getAttribute() {
				ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();
				String prefix = "bb2.";
				// The part column's property string names a part class with three fields,
				// partNumber+partType+partFrom, shown by PartRenderer; its label has a trailing
				// colon removed.
				att
						.add(HyperElementTable
								.createClientProperty(
										prefix
												+ "Object:com.obriren.bb2.common.BB2Part:partNumber+partType+partFrom",
										StringUtil.removeLastColon(EngineeringUtil
												.getString("LogInventoryList.PartNumber")), false,
												new PartRenderer()));
				att
						.add(HyperElementTable.createClientProperty(prefix
								+ "description",
								EngineeringUtil
										.getString("LogInventoryList.Description"),
								false, true));
				att
						.add(HyperElementTable.createClientProperty(prefix
								+ "date", EngineeringUtil
								.getString("LogInventoryList.Date"), false,
								new DateRenderer()));
				att.add(HyperElementTable.createClientProperty(prefix + "qty",
						EngineeringUtil.getString("LogInventoryList.Qty"),
						false, new NumberRenderer()));
				att.add(HyperElementTable.createClientProperty(prefix + "cost",
						EngineeringUtil.getString("LogInventoryList.Cost"),
						false, new NumberRenderer()));
				// New on-hand uses OnHandRenderer, while old on-hand on the next column uses a
				// plain NumberRenderer.
				att
						.add(HyperElementTable
								.createClientProperty(
										prefix + "newOnhand",
										EngineeringUtil
												.getString("LogInventoryList.NewOnhand"),
										false, new OnHandRenderer()));
				att.add(HyperElementTable.createClientProperty(prefix
						+ "oldOnhand",
						EngineeringUtil.getString("LogInventoryList.OldOnhand"),
						false, new NumberRenderer()));
				att
						.add(HyperElementTable.createClientProperty(prefix
								+ "location", EngineeringUtil
								.getString("LogInventoryList.Location"), false));
				att
						.add(HyperElementTable.createClientProperty(prefix
								+ "poRelateDoc", EngineeringUtil
								.getString("LogInventoryList.poRelateDoc"),
								false));
				att
						.add(HyperElementTable.createClientProperty(prefix
								+ "poVender", EngineeringUtil
								.getString("LogInventoryList.poVender"), false));
				// Both reference-document columns use their own SingleRefDocRenderer instance.
				att
						.add(HyperElementTable.createClientProperty(prefix
								+ "refDoc1", EngineeringUtil
								.getString("LogInventoryList.RefDoc1"), false,
								new SingleRefDocRenderer()));
				att
						.add(HyperElementTable.createClientProperty(prefix
								+ "refDoc2", EngineeringUtil
								.getString("LogInventoryList.RefDoc2"), false,
								new SingleRefDocRenderer()));
				att
						.add(HyperElementTable.createClientProperty(prefix
								+ "employee", EngineeringUtil
								.getString("LogInventoryList.Employee"), false));
				return att;
			}
		};
		return ui;
	}
	
	/**
	 * Both dates are null, so getHeaderTitle leaves out the date parts. The pane is held only in
	 * this local variable, and doClick runs its search straight away.
	 */
	public static void showInventoryLog(String partNumber,String partType,String partFrom){
		WarehouseHomePageSearchInventoryLogSimplePane pane = new WarehouseHomePageSearchInventoryLogSimplePane(null , null , 
				partNumber, partType, partFrom);
		pane.getSearchButton().doClick();
	}

}
