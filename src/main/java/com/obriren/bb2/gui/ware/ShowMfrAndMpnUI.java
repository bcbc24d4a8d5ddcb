/*
 * Shows an order's manufacturer name and part number pairs in a two-column table, above a button
 * pane built from "help|close". The constructor lays out the window and defines the columns.
 * setData then sets the title and fills the table, adding the given pair when no row matches it.
 */
package com.obriren.bb2.gui.ware;

import com.obriren.bb2.common.MfrMpnListResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.HyperElementTable;

import java.awt.BorderLayout;
import java.awt.HeadlessException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import twaver.ElementAttribute;

/**
 * 显示不同的mfg和mpn
 */
public class ShowMfrAndMpnUI extends ClientUI {
	JPanel mainPane = new JPanel(new BorderLayout());
	HyperElementTable table = new HyperElementTable();
	ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|close");

	public ShowMfrAndMpnUI(ClientUI frame) throws HeadlessException {
		super();
		mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		add(mainPane);
		mainPane.add(new JScrollPane(table));
		add(buttonPane, BorderLayout.SOUTH);
		// Columns are registered here, before setData can install any rows.
		initTable();
		ClientUtil.setupWindow(this);
	}
	
	private void initTable() {
		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		attributes.add(HyperElementTable.createClientProperty(
				"bb2.mfrName", WareHouseUtil
						.getString("ShowMfrAndMpnUI.MfgName"), false));
		attributes.add(HyperElementTable.createClientProperty(
				"bb2.mpn", WareHouseUtil
						.getString("ShowMfrAndMpnUI.Mpn"), false));
		table.registerElementClassAttributes(BB2Node.class, attributes);
		table.initExtendColumn();
	}
	
	public void setData(Collection<MfrMpnListResult> result, String orderNumber, String mfg, String mpn) {
		setTitle("\""+orderNumber+WareHouseUtil.getString("ShowMfrAndMpnUI.MfgandMpn"));
		// A null result becomes an empty Vector, so the loop and add below still work.
		if (result == null) {
			result = new Vector<MfrMpnListResult>();
		}
		if (!ClientUtil.isNullObject(mfg) && !ClientUtil.isNullObject(mpn)) {
			boolean contain = false;
			for (MfrMpnListResult item : result) {
				// Both fields must match, ignoring case: "abc"/"X1" matches a row "ABC"/"x1", so
				// no row is added.
				if (mpn.equalsIgnoreCase(item.getMpn()) && mfg.equalsIgnoreCase(item.getMfrName())) {
					contain = true;
					break;
				}
			}
			if (!contain) {
				// The pair is added to the caller's collection itself, unless it was null.
				result.add(new MfrMpnListResult(mfg, mpn));
			}
		}
		table.installTableData(result);
	}
}
