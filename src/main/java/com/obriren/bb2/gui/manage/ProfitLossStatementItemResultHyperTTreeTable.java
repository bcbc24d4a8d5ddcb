package com.obriren.bb2.gui.manage;

import com.obriren.bb2.common.ProfitLossStatementItemResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.HyperTTreeTable;
import com.obriren.bb2.gui.swing.NumberwithTwoRenderer;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import twaver.Element;
import twaver.ElementAttribute;
import twaver.TDataBox;
import twaver.VisibleFilter;
import twaver.table.TTable;
import twaver.table.TTableRowFilter;

/**
 * Tree table of the profit and loss lines of one section: account (tree), items, description,
 * prior period, current period, sales %, budget, change % and change % of budget. Lines are hung
 * under their up-level account; total lines are added at the root.
 */
public class ProfitLossStatementItemResultHyperTTreeTable extends HyperTTreeTable {

	/** Level of a top-level line, which is never reparented. */
	private static final String ONE = "1";

	/** Client property marking the total lines, which the filters never hide. */
	private static final String TOTAL = "ProfitLoss.total";

	public ProfitLossStatementItemResultHyperTTreeTable() {
		// Starts with an empty, unnamed data box.
		this(new TDataBox());
	}

	public ProfitLossStatementItemResultHyperTTreeTable(TDataBox box) {
		super(box);
		registerElementClassAttributes(BB2Node.class, createTreeTable());
		// The root is hidden, so the lines of the section show as the top rows.
		getTree().setRootVisible(false);
		setElementClass(BB2Node.class);
		// "table.column.tree" names the tree column, shown here as the account.
		getColumnByName("table.column.tree").setDisplayName(
				ManagementUtil.getString("ProfitLossStatementItemResultHyperTTreeTable.Account"));
		initExtendColumn();
	}

	private static List<ElementAttribute> createTreeTable() {
		// Nine columns with the tree column; ProLossPrintGenerator sets nine print widths.
		List<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		attributes.add(HyperElementTable.createClientProperty("bb2.items",
				ManagementUtil.getString("ProfitLossStatementItemResultHyperTTreeTable.Items"), false,
				new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.description",
				ManagementUtil.getString("ProfitLossStatementItemResultHyperTTreeTable.Description"), false, true));
		attributes.add(HyperElementTable.createClientProperty("bb2.priorPeriod",
				ManagementUtil.getString("ProfitLossStatementItemResultHyperTTreeTable.PriorPeriod"), false,
				new NumberwithTwoRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.currentPeriod",
				ManagementUtil.getString("ProfitLossStatementItemResultHyperTTreeTable.CurrentPeriod"), false,
				new NumberwithTwoRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.salesPercent",
				ManagementUtil.getString("ProfitLossStatementItemResultHyperTTreeTable.SalesPercent"), false,
				new NumberwithTwoRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.budget",
				ManagementUtil.getString("ProfitLossStatementItemResultHyperTTreeTable.Budget"), false,
				new NumberwithTwoRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.changePercent",
				ManagementUtil.getString("ProfitLossStatementItemResultHyperTTreeTable.ChangePercent"), false,
				new NumberwithTwoRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.changePercentOfBudget",
				ManagementUtil.getString("ProfitLossStatementItemResultHyperTTreeTable.ChangePercentOfBudget"), false,
				new NumberwithTwoRenderer()));
		return attributes;
	}

	/**
	 * Shows the lines of one section in place of the rows shown before. All nodes are added first
	 * so a parent is found by account number even when it comes after its child.
	 */
	public void setVO(List list) {
		TDataBox box = getDataBox();
		// Clearing first also removes the total lines; a null list leaves the section empty.
		box.clear();
		if (list == null) {
			return;
		}
		for (Iterator it = list.iterator(); it.hasNext();) {
			ProfitLossStatementItemResult item = (ProfitLossStatementItemResult) it.next();
			BB2Node node = new BB2Node();
			node.setUserObject(item);
			// The second loop finds parents by this name, so account numbers should be unique
			// within a section.
			node.setName(item.getAccountNumber());
			// Lines with a non-zero items count show a folder, lines with null or zero a file.
			node.putClientProperty("element.tree.icon", item.getItems() != null && item.getItems().byteValue() != 0
					? IconStore.FOLDER_ICON : IconStore.FILE_ICON);
			box.addElement(node);
		}
		for (Iterator it = list.iterator(); it.hasNext();) {
			ProfitLossStatementItemResult item = (ProfitLossStatementItemResult) it.next();
			// Level must equal "1" exactly to be kept at the root; lines without an up-level
			// account also stay there.
			if (!ONE.equals(item.getLevel()) && !ClientUtil.stringIsEmpty(item.getUpLevelAccountNumber())) {
				Element parent = box.getElementByName(item.getUpLevelAccountNumber());
				// A line whose parent account is not in this section stays at the root.
				if (parent != null && box.contains(parent)) {
					// Found by its own account number, which the first loop gave it as name.
					box.getElementByName(item.getAccountNumber()).setParent(parent);
				}
			}
		}
		getTree().expandAll();
	}

	/**
	 * Adds a total line at the root, shown under the given label; a missing total shows as zero.
	 */
	public void addSingleElement(ProfitLossStatementItemResult e, String accountName) {
		if (e == null) {
			// The empty result stands in so the total line is still shown.
			e = new ProfitLossStatementItemResult();
		}
		// The label overwrites the account number of the given result object itself.
		e.setAccountNumber(accountName);
		BB2Node node = new BB2Node();
		node.setUserObject(e);
		node.setName(accountName);
		node.putClientProperty("element.tree.icon", IconStore.TOTAL_ICON);
		// This marker keeps the line visible under both filters.
		node.putClientProperty(TOTAL, Boolean.TRUE);
		getDataBox().addElement(node);
		packColumns();
	}

	/**
	 * Hides an account line when both its prior and current period amounts are zero.
	 */
	private TTableRowFilter treeTableInactiveFilter = new TTableRowFilter() {
		public boolean isVisible(TTable table, Vector rowData) {
			Element element = getElementByRowData(rowData);
			// Rows without an element, total lines and rows of other objects are always shown.
			if (element == null || element.getClientProperty(TOTAL) != null
					|| !(element.getUserObject() instanceof ProfitLossStatementItemResult)) {
				return true;
			}
			ProfitLossStatementItemResult vo = (ProfitLossStatementItemResult) element.getUserObject();
			// Only prior and current period count; a line with a budget but no amounts is still
			// hidden.
			return !(isZero(vo.getPriorPeriod()) && isZero(vo.getCurrentPeriod()));
		}
	};

	private static boolean isZero(BigDecimal value) {
		// compareTo, not equals, so 0.00 and 0 both count as zero; null counts as zero too.
		return value == null || value.compareTo(BigDecimal.ZERO) == 0;
	}

	/**
	 * True hides the inactive (all zero) accounts, false shows them again.
	 */
	public void addTreeTableInactiveFilter(boolean add) {
		// Removing first means two calls with true add the filter only once.
		removeRowFilter(treeTableInactiveFilter);
		if (add) {
			addRowFilter(treeTableInactiveFilter);
		}
		getTree().expandAll();
	}

	/**
	 * Shows only lines with no level or level 1 (and the totals).
	 */
	private VisibleFilter subLevelFilter = new VisibleFilter() {
		public boolean isVisible(Element e) {
			if (e.getClientProperty(TOTAL) != null || !(e.getUserObject() instanceof ProfitLossStatementItemResult)) {
				return true;
			}
			String level = ((ProfitLossStatementItemResult) e.getUserObject()).getLevel();
			if (ClientUtil.stringIsEmpty(level)) {
				return true;
			}
			// A level that is not a whole number from -128 to 127 throws NumberFormatException
			// here.
			return Byte.valueOf(level.trim()).byteValue() <= 1;
		}
	};

	/** Hides the sub-level accounts, leaving the top-level lines only. */
	public void expandTwo() {
		// Removed before adding, so the filter is never registered twice.
		getTree().removeVisibleFilter(subLevelFilter);
		getTree().addVisibleFilter(subLevelFilter);
	}

	/** Shows every level, fully expanded. */
	public void expandAll() {
		getTree().removeVisibleFilter(subLevelFilter);
		getTree().expandAll();
	}
}
