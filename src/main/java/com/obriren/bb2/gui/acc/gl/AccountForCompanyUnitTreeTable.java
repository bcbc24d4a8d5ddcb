/*
 * Shows the chart of accounts as a tree table with one boolean column per company unit, ticked
 * where that unit is linked to the account. setVO fetches all company units and registers one
 * boolean attribute per unit, then setTableData builds the nodes and their parent links.
 * initExtendColumn then rebuilds the columns, and each unit's linked accounts are marked through a
 * client property keyed by the unit id. The edit flag given to the constructor decides whether the
 * unit columns can be edited.
 */
package com.obriren.bb2.gui.acc.gl;

import com.obriren.bb2.common.AccountsChartVO;
import com.obriren.bb2.common.CompanyUnitAccountVO;
import com.obriren.bb2.common.CompanyUnitVO;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.conf.node.AccountsChartForCompanyUnitNode;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.BooleanRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.HyperTTreeTable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.ListSelectionModel;

import twaver.Element;
import twaver.ElementAttribute;
import twaver.Generator;

public class AccountForCompanyUnitTreeTable extends HyperTTreeTable {
	/**
	 * Fixed at construction; isCellEditable and setVO both read it to decide whether the unit
	 * columns accept edits.
	 */
	private boolean editMode = false;
	public AccountForCompanyUnitTreeTable(boolean edit) {
		editMode = edit;
		registerElementClassXML(AccountsChartForCompanyUnitNode.class, getElementResourceFile());
		setElementClass(AccountsChartForCompanyUnitNode.class);
		initExtendColumn();
		getColumnByName("table.column.tree").setDisplayName(AccountingUtil.getString("AccountForCompanyUnitTreeTable.Account")).setExtraWidthAssignable(true);
		getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Tree labels show each element's display name.
		getTree().setElementLabelGenerator(new Generator() {
			public Object generate(Object obj) {
				Element element = (Element) obj;
				return element.getDisplayName();
			}
		});
	}
	
	/**
	 * Columns 0 and 1 are never editable; column 2 and above follow editMode. For example, c=3
	 * with editMode true is editable, and c=1 never is.
	 */
	public boolean isCellEditable(int r, int c) {
		if(c>1) return editMode;
		return false;
	}
	
	protected String getElementResourceFile() {
		return null;
	}
	
	/**
	 * Works in two passes. The first adds a node for every item, so every possible parent exists
	 * before any link is made. The second links only level "2" or "3" items to their up-level
	 * account, and only when that account is in the data box. Other items stay at the top level.
	 */
	private void setTableData(ArrayList vo) {
		Iterator it = vo.iterator();
		//add all nodes
		while(it.hasNext()) {
			AccountsChartVO item = (AccountsChartVO)it.next();
			getDataBox().addElement(new AccountsChartForCompanyUnitNode(item));
		}

		// set a accounts' parent according to the AccountsChartVO's level
		it = vo.iterator();
		while (it.hasNext()) {
			AccountsChartVO item = (AccountsChartVO)it.next();
			if (("2".equals(item.getLevel()) || "3".equals(item.getLevel()))
					&& getDataBox().contains(getDataBox().getElementByName(item.getUpLevelAccount()))) {
				getDataBox().getElementByName(item.getAccountNumber()).setParent(getDataBox().getElementByName(item.getUpLevelAccount()));
			}
		}

		// After linking, the root is expanded and then hidden, so the top-level accounts appear as
		// the visible roots.
		packColumns();
		getTree().expandRoot();
		getTree().setRootVisible(false);
	}
	
	public void setVO(ArrayList vo) throws ServerActionException {
		ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();
		// All units are fetched in one page, from index 0 with Integer.MAX_VALUE as the length.
		Collection<CompanyUnitVO> units = CompanySettingServerActionManager.getInstance().findAllCompanyUnit(0, Integer.MAX_VALUE);
		if (units != null) {
		    for (CompanyUnitVO unit : units) {
			    // The column header is HTML with the bold unit id above the unit name; id "U1" and
			    // name "North" give "<html><b>U1</b><br>North".
			    String displayName = new StringBuilder("<html><b>").append(unit.getId()).append("</b><br>").append(unit.getName()).toString();
			    ElementAttribute attr = HyperElementTable.createClientProperty(unit.getId(), displayName, false, Boolean.class, false);
			    attr.setRendererClass(BooleanRenderer.class.getName());
				att.add(attr);
			}
		}
		
		// The unit attributes are registered before setTableData and initExtendColumn, so the
		// rebuilt columns include one per unit.
		registerElementClassAttributes(AccountsChartForCompanyUnitNode.class,att);
		setTableData(vo);
		getTree().expandAll();
		initExtendColumn();
		setEditable(editMode);
		
		// Makes one server call per unit for its linked accounts and finds each account by ID.
		// Links to accounts not present in the tree are skipped, and unlinked cells are left
		// unset.
		if (units != null) {
		    for (CompanyUnitVO unit : units) {
		    	Collection<CompanyUnitAccountVO> unitAccounts
		    			= CompanySettingServerActionManager.getInstance().getCompanyUnitAccountByCompanyUnit(unit.getId());
		    	if ( unitAccounts != null && !unitAccounts.isEmpty()) {
		    		Iterator<CompanyUnitAccountVO> unitAccountsIt = unitAccounts.iterator();
		    		while (unitAccountsIt.hasNext()) {
		    			CompanyUnitAccountVO companyUnitAccountVO = unitAccountsIt.next();
		    			String accountNumber = companyUnitAccountVO.getPk().getAccountNumber();
		    			Element element = getDataBox().getElementByID(accountNumber);
		    			if (element != null) {
		    				element.putClientProperty(unit.getId(), Boolean.TRUE);
		    			}
		    		}
		    	}
		    }
		}
	}
}
