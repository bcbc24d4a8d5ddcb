/*
 * A read-only, scrolling table panel that turns one twelve-month cash flow result into rows. setVO
 * must be called before the table has any columns or rows: it builds a label column plus one
 * column per entry in the result's column set and gives each data column the cash flow renderer.
 * It then appends rows in a fixed order: the opening position, AR and open SO rows, the sorted
 * receipt accounts, the totals, a blank divider, AP and open PO rows, the sorted expense accounts,
 * the payout total and the closing position. Each row is a TwelveMonthCashFlowVO pairing a label
 * with a map.
 */
package com.obriren.bb2.gui.manage;

import com.obriren.bb2.common.TwelveMonthCashFlowReportResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ReflectUtil;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.renderer.TwelveMonthCashFlowTabelRenderer;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeMap;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import twaver.ElementAttribute;

public class TwelveMonthCashFlowTabelPane extends JPanel {

	private HyperElementTable table;
	private Set columns;
	/**
	 * Passed as the edit flag to every column attribute built in initTable, so it holds false for
	 * all columns.
	 */
	private static final boolean isEdited = Boolean.FALSE;
	TwelveMonthCashFlowReportResult result;

	public TwelveMonthCashFlowTabelPane() {
		super();
		setLayout(new BorderLayout());
		JScrollPane scrollPane = new JScrollPane();
		this.add(scrollPane);
		table = new HyperElementTable();
		// Starts with an empty attribute list; initTable replaces it once a result supplies column
		// names.
		table.registerElementClassAttributes(BB2Node.class, new ArrayList());
		table.setEditable(false);
		scrollPane.setViewportView(table);
	}

	public void setVO(TwelveMonthCashFlowReportResult result) {
		this.result = result;
		columns = result.getColumns();
		initTable(columns);
		//set render
		for (int i = 1; i <= columns.size(); i++) {
			table.getColumnByIndex(i).setCellRenderer(
					new TwelveMonthCashFlowTabelRenderer());
		}
		TreeMap rAccount = result.getRAccounts();
		TreeMap eAccount = result.getEAccounts();
		setTable("cashPosition",ManagementUtil.getString("TwelveMonthCashFlowTabelPane.CashPositionstartofperiod"));
		setTable("ar",ManagementUtil.getString("TwelveMonthCashFlowTabelPane.AR"));
		setTable("openSo",ManagementUtil.getString("TwelveMonthCashFlowTabelPane.OpenSO"));
		addDynamicElement(rAccount);
		setTable("totalReceipts",ManagementUtil.getString("TwelveMonthCashFlowTabelPane.TOTALRECEIPTS"));
		setTable("totalCashAvailiable",ManagementUtil.getString("TwelveMonthCashFlowTabelPane.TotalCashAvailablebeforecashout"));
		// A row with an empty label and an empty map serves as the visual divider between the
		// receipt and payout blocks.
		table.addElement(new TwelveMonthCashFlowVO("", new TreeMap()));//split line
		setTable("ap",ManagementUtil.getString("TwelveMonthCashFlowTabelPane.AP"));
		setTable("openPos",ManagementUtil.getString("TwelveMonthCashFlowTabelPane.OpenPO"));
		addDynamicElement(eAccount);
		setTable("totalPayOut",ManagementUtil.getString("TwelveMonthCashFlowTabelPane.TOTALCASHPAIDOUT"));
		setTable("cashEndPosition",ManagementUtil.getString("TwelveMonthCashFlowTabelPane.CashPositionendofperiod"));

		// Packing runs only after every row is added, so column widths fit the final content.
		table.packColumns();
		table.initExtendColumn();
		
	}
	private void addDynamicElement(TreeMap accountMap) {
		//setting the dynamic elements
    	Iterator i =accountMap.keySet().iterator();
		while (i.hasNext()) {
			String rowName = (String) i.next();
			TwelveMonthCashFlowVO vo = new TwelveMonthCashFlowVO(rowName,
					(TreeMap)accountMap.get(rowName));
			table.addElement(vo);
		}
	}
	/**
	 * mapName names a property of the stored result that is read by reflection; if the read
	 * throws, the error is shown and a row is still added with a null map.
	 */
	private void setTable(String mapName,String rowName) {
		TreeMap item = null;
		try {
			item = (TreeMap)ReflectUtil.getObjectBeanValue(result,
					mapName);
		} catch (Exception e) {
			ClientUtil.showException(e);
		}
		TwelveMonthCashFlowVO vo = new TwelveMonthCashFlowVO(rowName,
				item);
		table.addElement(vo);
	}
	
	private void initTable(Set cols) {
		Iterator i = cols.iterator();
		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		// The period label column comes first; each later column uses "bb2.map@" plus the column
		// name as its key and the bare name as its header.
		attributes.add(HyperElementTable.createClientProperty("bb2.name",ManagementUtil.getString("TwelveMonthCashFlowTabelPane.period"), isEdited));
		while (i.hasNext()) {
			String name = (String) i.next();
			attributes.add(HyperElementTable.createClientProperty("bb2.map@"
					+ name, name, isEdited));
			// The growing list is registered again on each pass, so the last pass carries every
			// column; with an empty column set the loop never runs and the constructor's empty
			// registration stays.
			table.registerElementClassAttributes(BB2Node.class, attributes);
			table.setElementClass(BB2Node.class);
		}
	}

	public HyperElementTable getTable() {
		return table;
	}

}
