/*
 * Lists client program users in a table, with SgClientProgramUserVO as the row type and
 * SGUserActionManager handling add, detail and edit. createTable declares six columns, each bound
 * to a client property of the row nodes.
 */
package com.obriren.bb2.gui.addr.cv;

import com.obriren.bb2.common.SgClientProgramUserVO;
import com.obriren.bb2.gui.addr.AddressUtil;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.swing.CVAddressWithPopupRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.renderer.EmailRenderer;
import com.obriren.bb2.gui.swing.renderer.SgUserRenderer;

import java.util.ArrayList;

import twaver.ElementAttribute;
import twaver.table.TTable;

public abstract class SGUserListUI extends AbstractListUI {

	public SGUserListUI() {
		super(false);
	}

	@Override
	protected Class getVOClass() {
		return SgClientProgramUserVO.class;
	}

	@Override
	protected AbstractActionManager createActionManager() {
		return new SGUserActionManager(this);
	}

	@Override
	protected TTable createTable() {
		HyperElementTable table = new HyperElementTable();
		ArrayList<ElementAttribute> attribute = new ArrayList<ElementAttribute>();
		// Each column pairs a node property key with a localized header. Customer id, user name
		// and email get their own renderers, and full name, mobile and fax use the table's default
		// rendering.
		attribute.add(HyperElementTable.createClientProperty("bb2.custID", AddressUtil.getString("SGUserListUI.IDRequired"), false,new CVAddressWithPopupRenderer()));		
		attribute.add(HyperElementTable.createClientProperty("bb2.userName", AddressUtil.getString("SGUserListUI.UserName"),false,new SgUserRenderer()));
		attribute.add(HyperElementTable.createClientProperty("bb2.fullName", AddressUtil.getString("SGUserListUI.FullName"), false));
		attribute.add(HyperElementTable.createClientProperty("bb2.mobile", AddressUtil.getString("SGUserListUI.Mobile"), false));
		attribute.add(HyperElementTable.createClientProperty("bb2.fax", AddressUtil.getString("SGUserListUI.Fax"), false));
		attribute.add(HyperElementTable.createClientProperty("bb2.userEmail", AddressUtil.getString("SGUserListUI.Email"),false,String.class,new EmailRenderer(),true));
		// The columns are registered for BB2Node, so only BB2Node rows fill them, and
		// initExtendColumn runs after that registration.
		table.registerElementClassAttributes(BB2Node.class, attribute);
		table.initExtendColumn();
		return table;
	}

}
