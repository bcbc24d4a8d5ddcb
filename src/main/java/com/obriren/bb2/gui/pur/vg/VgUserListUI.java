/*
 * Defines the base list view for vendor group users. It supplies the action manager, the VO class
 * the list holds, and a table of six columns, each bound to a "bb2." property name, with concrete
 * subclasses completing the list.
 */
package com.obriren.bb2.gui.pur.vg;

import com.obriren.bb2.common.VendorGroupUserVO;
import com.obriren.bb2.gui.addr.AddressUtil;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.renderer.EmailRenderer;
import com.obriren.bb2.gui.swing.renderer.VendorRenderer;
import com.obriren.bb2.gui.swing.renderer.VgUserRenderer;

import java.util.ArrayList;

import twaver.ElementAttribute;
import twaver.table.TTable;

public abstract class VgUserListUI extends AbstractListUI {

	public VgUserListUI() {
		super(false);
	}

	/**
	 * Each list gets its own action manager tied to this view.
	 */
	protected AbstractActionManager createActionManager() {
		return new VgUserActionManager(this);
	}

	protected Class getVOClass() {
		return VendorGroupUserVO.class;
	}

	/**
	 * Columns, in order: vendor id, user name, full name, mobile, fax and email. Vendor id, user
	 * name and email get their own renderers, and the email column also declares String as its
	 * value class.
	 */
	protected TTable createTable() {
		HyperElementTable table = new HyperElementTable();
		ArrayList<ElementAttribute> attribute = new ArrayList<ElementAttribute>();
		attribute.add(HyperElementTable.createClientProperty("bb2.vendorId",
				AddressUtil.getString("VgUserListUI.VendorID"), false,
				new VendorRenderer()));
		attribute.add(HyperElementTable.createClientProperty("bb2.userName",
				AddressUtil.getString("SGUserListUI.UserName"), false,
				new VgUserRenderer()));
		attribute.add(HyperElementTable.createClientProperty("bb2.fullName",
				AddressUtil.getString("SGUserListUI.FullName"), false));
		attribute.add(HyperElementTable.createClientProperty("bb2.mobile",
				AddressUtil.getString("SGUserListUI.Mobile"), false));
		attribute.add(HyperElementTable.createClientProperty("bb2.fax",
				AddressUtil.getString("SGUserListUI.Fax"), false));
		attribute.add(HyperElementTable.createClientProperty("bb2.userEmail",
				AddressUtil.getString("SGUserListUI.Email"), false, String.class, new EmailRenderer(),true));
		// Binds the column list to BB2Node elements, so each node row is shown through these
		// properties.
		table.registerElementClassAttributes(BB2Node.class, attribute);
		table.initExtendColumn();

		return table;
	}
}
