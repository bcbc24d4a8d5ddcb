/*
 * Shows one company unit's fiscal-year budget as an editable tree table and saves the edited
 * months. Each account is a row and each month is a column. The constructor loads the month list,
 * the accounts that have children, and the expense and revenue budget rows from the server. It
 * builds a node for each row and then links each node to its parent. A property listener on the
 * table's data box turns each edited month cell into a budget record held in a set. The OK button
 * sends that set, asks the server to roll the budget up, reloads it and opens it in a
 * FiscalYearBudgetUI tab.
 */
package com.obriren.bb2.gui.acc.budget;

import com.obriren.bb2.common.AccountMonthPK;
import com.obriren.bb2.common.AllBudgetResult;
import com.obriren.bb2.common.BudgetListResult;
import com.obriren.bb2.common.CompanyUnitVO;
import com.obriren.bb2.common.FiscalYearSettingsVO;
import com.obriren.bb2.common.GlFiscalYearBudgetVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.conf.node.BudgetListResultNode;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class FiscalYearBudgetUpdateUI extends ClientUI {
	private ButtonPane windowButtonPane = ButtonPaneFactory.createStandardEditUIButtonPane();
	/**
	 * A cell is editable only when the base table allows it, its node's isEmpty() is true, and its
	 * account number is not among the accounts with children. If that list failed to load it stays
	 * null, and then every empty node's cells are editable.
	 */
	private FiscalYearTreeTable table = new FiscalYearTreeTable() {
		@Override
		public boolean isCellEditable(int row, int column) {
			boolean editable = super.isCellEditable(row, column);
			if (editable) {
				BudgetListResultNode element = (BudgetListResultNode) table.getElementByRowIndex(row);
				if (element.isEmpty()) {
					if(accountsWithChild == null || !accountsWithChild.contains(element.getVO().getAccountNumber()))
						return true;
					else
						return false;
				}else
					return false;
				
			} else
				return editable;
		}
	};

	private JPanel mainPane = new JPanel(new BorderLayout());
	/**
	 * Pending edits, sent as one list when OK is pressed.
	 */
	private HashSet<GlFiscalYearBudgetVO> changedData = new HashSet<GlFiscalYearBudgetVO>();
	private PropertyChangeListener listener = new PropertyChangeListener() {

		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			// The check matches the "bb2.budget@<month>" property names that
			// FiscalYearTreeTable.initTable builds, where "budget@" sits at index 4 and so passes
			// the > 0 test. Names without it give -1 and are ignored. The text after '@' is the
			// month.
			if (evt.getPropertyName().indexOf("budget@") > 0) {
				String month = evt.getPropertyName().substring(evt.getPropertyName().indexOf('@') + 1);
				GlFiscalYearBudgetVO budgetVo = getGlFiscalYearBudgetVO(evt, month, companyUnitVO.getId());
				// HashSet.add keeps an existing equal element, so removing first makes the newest
				// record, carrying the latest value, the one that is stored.
				changedData.remove(budgetVo);
				changedData.add(budgetVo);
			}
		}

	};
	private String fiscalYear;
	private FiscalYearSettingsVO fiscalYearSettingsVO;
	private CompanyUnitVO companyUnitVO;
	/**
	 * Month names the server returns for the fiscal year's start and end dates; they name the
	 * table's columns and go into the data object of the reopened view.
	 */
	private Collection month;
	
	/**
	 * Account numbers that have child accounts; stays null if the server call fails.
	 */
	private Collection<String> accountsWithChild = null;
	public FiscalYearBudgetUpdateUI(CompanyUnitVO companyUnitVO, FiscalYearSettingsVO vo) {
		this.companyUnitVO = companyUnitVO;
		this.fiscalYearSettingsVO =vo;
		this.fiscalYear = vo.getFy();
		changedData.clear();
		try {
			month = AccountingServerActionManager.getInstance().getYearMonths(vo.getStartDate(), vo.getEndDate());
		} catch (ServerActionException e1) {
			ClientUtil.showException(this, e1);
		}
		// Registers the description column and one column per month; this must happen before rows
		// are added.
		table.initTable(month);
		table.setEditable(true);
		table.getDataBox().addElementPropertyChangeListener(listener);
		
		try {
			accountsWithChild = CompanySettingServerActionManager.getInstance().getCompanyUnitAccountWithChild(companyUnitVO.getId());
		} catch (ServerActionException e) {
			ClientUtil.showException(this, e);
		}
		try {
			// Expense and revenue rows are loaded the same way. First every row is added as a
			// node. A second pass then attaches each row whose level is not "1" to the node found
			// under its upLevelAccount, so a parent listed after its child is still found. A row
			// whose parent is not found stays unattached.
			AllBudgetResult resultVO = AccountingServerActionManager.getInstance().findFiscalYearBudget(fiscalYear,
					companyUnitVO.getId());
			Collection result = resultVO.getBudgetForExpenseListResult();
			if (result != null && result.size() > 0) {
				Iterator its = result.iterator();
				while (its.hasNext()) {
					BudgetListResult item = (BudgetListResult) its.next();
					BudgetListResultNode node = new BudgetListResultNode(item);
					table.getDataBox().addElement(node);
				}

				Iterator itss = result.iterator();
				while (itss.hasNext()) {
					BudgetListResult item = (BudgetListResult) itss.next();
					if (!item.getLevel().equalsIgnoreCase("1")) {
						BudgetListResultNode parentNode = (BudgetListResultNode) table.getDataBox().getElementByID(
								item.getUpLevelAccount());
						if (parentNode != null)
							table.getDataBox().getElementByID(item.getAccountNumber()).setParent(parentNode);
					}
				}
			}

			result = resultVO.getBudgetForRevenueListResult();
			if (result != null && result.size() > 0) {
				Iterator its = result.iterator();
				while (its.hasNext()) {
					BudgetListResult item = (BudgetListResult) its.next();
					BudgetListResultNode node = new BudgetListResultNode(item);
					table.getDataBox().addElement(node);
				}

				Iterator itss = result.iterator();
				while (itss.hasNext()) {
					BudgetListResult item = (BudgetListResult) itss.next();
					if (!item.getLevel().equalsIgnoreCase("1")) {
						BudgetListResultNode parentNode = (BudgetListResultNode) table.getDataBox().getElementByID(
								item.getUpLevelAccount());
						if (parentNode != null)
							table.getDataBox().getElementByID(item.getAccountNumber()).setParent(parentNode);
					}
				}
			}
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}

		// Expanded only after every parent link is set, so the whole hierarchy opens.
		table.getTree().expandAll();

		init(vo);
		ClientUtil.setupWindow(this);
		ClientUtil.setUpdateHighlightBorder(this);
	}

	private void init(FiscalYearSettingsVO vo) {
		setTitle(AccountingUtil.getString("FiscalYeaBudgetPane.UpdateFiscalYearBudget"));
		add(windowButtonPane, BorderLayout.SOUTH);

		add(mainPane);
		mainPane.add(new JScrollPane(table));
		mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		windowButtonPane.setUpdateBackground();
		windowButtonPane.getOkButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				updateVO();
			}
		});
	}



	/**
	 * Sends all pending records in one call, then has the server roll up the unit's fiscal-year
	 * budget, reloads the result and shows it in a new tab with the same months and settings. A
	 * server failure shows the error and skips the remaining steps.
	 */
	private void updateVO() {
		try {
			AccountingServerActionManager.getInstance().updateGlfiscalYearBudget(companyUnitVO.getId(),
					new ArrayList<GlFiscalYearBudgetVO>(changedData));
			AccountingServerActionManager.getInstance().rollUpFiscalYearBudget(fiscalYear, companyUnitVO.getId());
			FiscalYearBudgetUI ui = new FiscalYearBudgetUI();
			AllBudgetResult updateResult = AccountingServerActionManager.getInstance().findFiscalYearBudget(fiscalYear,
					companyUnitVO.getId());
			CashflowDataVO vo = new CashflowDataVO(companyUnitVO, "", "", month, updateResult);
			vo.setFiscalYearSettingsVO(this.fiscalYearSettingsVO);
			ui.setVO(vo);
			MainUI.getInstance().showTab(ui);
		} catch (ServerActionException ex) {
			ClientUtil.showException(ex);
		}
	}

	/**
	 * Builds a save record from the edited node. Its key combines the row's account number, the
	 * month and the unit id; it also carries the row's account type and the value that the row's
	 * budget map holds under that month.
	 */
	private GlFiscalYearBudgetVO getGlFiscalYearBudgetVO(PropertyChangeEvent evt, String month, String companyUnitId) {
		BudgetListResultNode node = (BudgetListResultNode) evt.getSource();
		BudgetListResult vo = (BudgetListResult) node.getUserObject();
		GlFiscalYearBudgetVO budgetVo = new GlFiscalYearBudgetVO();
		AccountMonthPK pk = new AccountMonthPK();
		budgetVo.setAccountType(vo.getAccountType());
		pk.setAccountNumber(vo.getAccountNumber());
		pk.setMonth(month);
		pk.setCompanyUnitId(companyUnitId);
		budgetVo.setPk(pk);
		budgetVo.setBudget((BigDecimal) vo.getBudget().get(month));
		return budgetVo;
	}

	
}
