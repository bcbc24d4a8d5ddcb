/*
 * Tree table of budget rows, with an account tree column, a description column and one two-decimal
 * BigDecimal column per month. The constructor registers an empty attribute list for the node
 * class, names the data box after the company and hides inactive rows. initTable must then be
 * called with the month names to register the real columns.
 */
package com.obriren.bb2.gui.acc.budget;

import com.obriren.bb2.common.BudgetListResult;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.conf.node.BudgetListResultNode;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.HyperTTreeTable;
import com.obriren.bb2.gui.swing.NumberwithTwoRenderer;
import com.obriren.bb2.gui.swing.editor.TwoDigitBigDecimalEditor;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import twaver.Element;
import twaver.ElementAttribute;
import twaver.VisibleFilter;

public class FiscalYearTreeTable extends HyperTTreeTable {
	public FiscalYearTreeTable() {
		
		registerElementClassAttributes(BudgetListResultNode.class, new ArrayList<ElementAttribute>());
		
		String companyName = "";
		// If the company settings cannot be loaded, the exception is printed and the title uses
		// the empty company name.
		try {
			CompanyVO companyVO = CompanySettingServerActionManager.getInstance().getCompanySettings();
			companyName = companyVO.getCompanyName().toUpperCase();
		}catch(ServerActionException e) {
			e.printStackTrace();
		}
		getDataBox().setName(AccountingUtil.getString("FiscalYearTreeTable.FiscalYearBudget",companyName));
		
		getColumnByName("table.column.tree").setDisplayName( AccountingUtil.getString("FiscalYearBudgetUI.Account"));
		setEditable(false);
		// Every element's user object is cast to BudgetListResult, so each element must carry one;
		// rows whose result is not active are hidden.
		addVisibleFilter(new VisibleFilter() {

			@Override
			public boolean isVisible(Element e) {
				BudgetListResult result = (BudgetListResult)e.getUserObject();
				return result.isActive();
			}
			
		});
	}
	public void initTable(Collection month){
		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();

		attributes.add(HyperElementTable.createClientProperty("bb2.description", AccountingUtil.getString("FiscalYearBudgetUI.Description"), false, String.class, true));
		
		Iterator it = month.iterator();
		while(it.hasNext()){
			String name = (String) it.next();
			// The property name is "bb2.budget@" plus the month, which the update screen's
			// listener parses back into the month; the header shows the month name, and cells use
			// a two-decimal renderer and editor.
			ElementAttribute att =  HyperElementTable.createClientProperty("bb2.budget@"+name, name, true, BigDecimal.class, new NumberwithTwoRenderer(), TwoDigitBigDecimalEditor.class.getName());
			att.setMinPackWidth(75);
			attributes.add(att);
		}
		registerElementClassAttributes(BudgetListResultNode.class, attributes);
		setElementClass(BudgetListResultNode.class);
		initExtendColumn();
		// The root is hidden so the top-level accounts appear as the first rows.
		getTree().setRootVisible(false);
	}
}
