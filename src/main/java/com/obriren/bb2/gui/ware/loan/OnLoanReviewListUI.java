/*
 * Abstract list screen for on-loan review settings, with one table row per setting and columns for
 * employee, user name, review limit, currency and can-review-own. Columns are bound to element
 * properties through keys prefixed with "bb2.". Row actions such as view, edit, add and delete go
 * through an OnLoanReviewActionManager created for this list.
 */
package com.obriren.bb2.gui.ware.loan;

import com.obriren.bb2.common.OnloanReviewVO;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.swing.BooleanRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.renderer.CurrencyRenderer;
import com.obriren.bb2.gui.swing.renderer.EmployeeRenderer;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.ArrayList;

import twaver.ElementAttribute;
import twaver.table.TTable;

public abstract class OnLoanReviewListUI extends AbstractListUI {

	public OnLoanReviewListUI() {
		super(false);
	}

	protected AbstractActionManager createActionManager() {
		return new OnLoanReviewActionManager(this);
	}

	public String getHeaderTitle() {
		return WareHouseUtil.getString("OnLoanReviewListUI.Title");
	}

	protected Class getVOClass() {
		return OnloanReviewVO.class;
	}

	public TTable createTable() {

		HyperElementTable table = new HyperElementTable();
		ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();
		// Each column key joins this prefix with a name matching an OnloanReviewVO getter; for
		// example, bb2.reviewLimit corresponds to getReviewLimit.
		String prefix = "bb2.";
		
		att.add(HyperElementTable.createClientProperty(prefix + "employeeId",
				WareHouseUtil
						.getString("OnLoanReviewListUI.EmployeeID"), false,
				new EmployeeRenderer()));
		att.add(HyperElementTable.createClientProperty(prefix + "userName",
				WareHouseUtil
						.getString("OnLoanReviewListUI.UserName"), false));
		att.add(HyperElementTable.createClientProperty(prefix + "reviewLimit",
				WareHouseUtil
						.getString("OnLoanReviewListUI.ReviewLimit"), false));
		att.add(HyperElementTable.createClientProperty(prefix + "currency",
				WareHouseUtil
						.getString("OnLoanReviewListUI.Currency"), false,
				new CurrencyRenderer()));
		att.add(HyperElementTable.createClientProperty(prefix + "canReviewOwnOnloan",
				WareHouseUtil
						.getString("OnLoanReviewListUI.CanReviewOwn"), false,
				new BooleanRenderer()));
		// The columns are registered for BB2Node, so they apply to rows that are BB2Node elements.
		table.registerElementClassAttributes(BB2Node.class, att);
		table.initExtendColumn();
		return table;
	}
}
