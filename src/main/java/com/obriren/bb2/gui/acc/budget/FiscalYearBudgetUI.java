/*
 * Window that shows a fiscal year budget as an account tree for one company unit, with actions to
 * edit the budget, copy it into the cash flow budget and print it. setVO must be called after
 * construction to fill the tree from a CashflowDataVO. setVO also stores the fiscal year settings
 * that the update, copy and reload actions depend on. The company unit box in the button pane
 * takes the place of the hidden lookup field: getLookUpPK returns its selection, and retrieveVO
 * uses it to fetch a new budget for the same fiscal year.
 */
package com.obriren.bb2.gui.acc.budget;

import com.obriren.bb2.common.AllBudgetResult;
import com.obriren.bb2.common.BudgetListResult;
import com.obriren.bb2.common.CompanyUnitVO;
import com.obriren.bb2.common.FiscalYearSettingsVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.company.unit.CompanyUnitComboBox;
import com.obriren.bb2.gui.conf.node.BudgetListResultNode;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class FiscalYearBudgetUI extends ClientUI implements DetailUI,PrintableDetailUI{

	/**
	 * Standard detail button pane without an add button. init wires its update button, lookup pane
	 * and print button height, and retrieveVO uses its refresh button.
	 */
	private ButtonPane windowButtonPane = ButtonPaneFactory.createStandardDetailUIButtonPaneWithoutAddButton(this);

	private FiscalYearTreeTable table = new FiscalYearTreeTable();
	private JPanel mainPane = new JPanel(new BorderLayout());
	private Collection month;
	private  BB2UIButton btnCopyToCashFlowBudget = new BB2UIButton();
	
	/**
	 * Last data object passed to setVO; the update action reads its company unit.
	 */
	private CashflowDataVO cashflowDataVO;
	private String fiscalYear;
	private FiscalYearSettingsVO fiscalYearSettingsVO;
	private CompanyUnitComboBox cbCompanyUnit = new CompanyUnitComboBox(false);
	public FiscalYearBudgetUI() {
		
		
		init();
		
		ClientUtil.setupWindow(this);
	}
	
	private void init() {
		this.setTitle(AccountingUtil.getString("FiscalYearBudgetUI.FiscalYearBudget"));
		btnCopyToCashFlowBudget.setText(AccountingUtil.getString("FiscalYeaBudgetPane.2CopytoCashFlowBudget"));
		add(windowButtonPane,BorderLayout.SOUTH);
		add(mainPane);
		mainPane.add(new JScrollPane(table));
		mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		windowButtonPane.getUpdateButton().addActionListener(new ActionListener( ){
			public void actionPerformed(ActionEvent e) {
				
				// Without fiscal year settings, either before setVO or with a VO that lacks them,
				// the update button does nothing.
				if (!ClientUtil.isNullObject( fiscalYearSettingsVO))
				{
					// The edit screen opens as a tab in the main window, titled with the fiscal
					// year.
					FiscalYearBudgetUpdateUI updateUI = new FiscalYearBudgetUpdateUI(cashflowDataVO.getCompanyUnit(),fiscalYearSettingsVO);
					updateUI.setTitle(AccountingUtil.getString("FiscalYearBudgetUI.FiscalYearBudget",fiscalYearSettingsVO.getFy()));
					MainUI.getInstance().showTab(updateUI);
				}
			}
		});
		windowButtonPane.getLeftButtonPane().add(btnCopyToCashFlowBudget);
		btnCopyToCashFlowBudget.addActionListener(new ActionListener(){

			public void actionPerformed(ActionEvent e) {
				// Any answer other than Yes cancels the copy; No is the default choice.
				int result = CommonUI.showWarningConfirm(FiscalYearBudgetUI.this, AccountingUtil.getString("FiscalYeaBudgetPane.Areyousureyouwanttocopytocashflowbudget"),
			      		JOptionPane.YES_NO_OPTION, new Object[] {"Yes", "No" }, "No");
						if (result != JOptionPane.YES_OPTION) {
							return;
						}
			try {
					// Only the fiscal year is sent to the server, not the company unit selected in
					// the box. A server failure is shown through ClientUtil.showException and
					// leaves the window open.
					AccountingServerActionManager.getInstance().updateCashFlowFromFiscalYearBudget(fiscalYearSettingsVO.getFy());
					CommonUI.showSuccess(FiscalYearBudgetUI.this);
				} catch (ServerActionException ex) {
					ClientUtil.showException(ex);
				}
			}
			
		});
		windowButtonPane.getLeftButtonPane().add(cbCompanyUnit);
		// Matches the box height to the print button so the button row lines up.
		ClientUtil.setPreferredHeight(cbCompanyUnit, windowButtonPane.getPrintButton().getPreferredSize().height);
		// The lookup text is hidden because getLookUpPK ignores it and uses the company unit box
		// instead.
		windowButtonPane.getLookUpPane().getTextField().setVisible(false);
	}

	/**
	 * vo must carry a company unit and a result, since both are dereferenced below. The fiscal
	 * year and its settings are copied as they are and may be null.
	 */
	public void setVO(CashflowDataVO vo) {
		
		
		
		this.cashflowDataVO = vo;
		this.fiscalYear = vo.getFiscalYear();
		this.fiscalYearSettingsVO = vo.getFiscalYearSettingsVO();
	this.month = vo.getMonths();
		
		// Columns are set up from the month list before any rows are added.
		table.initTable(this.month);
	
		this.cbCompanyUnit.setSelectedCompanyUnitID(vo.getCompanyUnit().getId());
		// Expense accounts are added and linked first, then revenue accounts. Each list takes two
		// passes, so a child listed before its parent still finds it by account number. A missing
		// parent leaves the child at the root, and level "1" accounts are never given a parent.
		Collection result = vo.getResult().getBudgetForExpenseListResult();
		if (result != null && result.size() > 0)
		{
			Iterator it = result.iterator();
			while(it.hasNext()){
				BudgetListResult item =(BudgetListResult)it.next();
				BudgetListResultNode node = new BudgetListResultNode(item);
				
				table.getDataBox().addElement(node);
			}
			
			// second pass: attach each non top-level account to its parent node
			it= result.iterator();
			while(it.hasNext()){
				BudgetListResult item =(BudgetListResult)it.next();
				if (!item.getLevel().equalsIgnoreCase("1"))
				{
					BudgetListResultNode parentNode = (BudgetListResultNode)table.getDataBox().getElementByID(item.getUpLevelAccount());
					if (parentNode != null)
					{
						table.getDataBox().getElementByID(item.getAccountNumber()).setParent(parentNode);
					}
				}
			}					
		}
		
		result = vo.getResult().getBudgetForRevenueListResult();
		
		if (result != null && result.size() > 0)
		{
			Iterator it = result.iterator();
			while(it.hasNext()){
				BudgetListResult item =(BudgetListResult)it.next();
				BudgetListResultNode node = new BudgetListResultNode(item);
				
				table.getDataBox().addElement(node);
			}
			
			it= result.iterator();
			while(it.hasNext()){
				BudgetListResult item =(BudgetListResult)it.next();
				if (!item.getLevel().equalsIgnoreCase("1"))
				{
					BudgetListResultNode parentNode = (BudgetListResultNode)table.getDataBox().getElementByID(item.getUpLevelAccount());
					if (parentNode != null)
					{
						table.getDataBox().getElementByID(item.getAccountNumber()).setParent(parentNode);
					}
				}
			}					
		}
		
		// Every node is expanded so the whole tree is visible when the window opens.
		table.getTree().expandAll();

	}

	public PrintSettingPane getConcretSettingPane() {
		return new FiscalYearPrintSettingPane(this);
	}


	public TemplateGenerator getConcretGenerator() {
		return new FiscalYearPrintGenerator(this);
	}

	/**
	 * The typed text is not used; the selected company unit is the key, which retrieveVO casts
	 * back to CompanyUnitVO.
	 */
	public Object getLookUpPK(String text) {
		return this.cbCompanyUnit.getSelectedCompanyUnitVO();
	}

	public CashflowDataVO getCashflowDataVO() {
		return cashflowDataVO;
	}

	public FiscalYearTreeTable getFiscalYearTreeTable() {
		return table;
	}

	public String getFiscalYear() {
		return fiscalYear;
	}

	/**
	 * Reloads the budget for the same fiscal year with a possibly different company unit. A null
	 * key falls back to the box selection. If there is still no company unit, the refresh button
	 * is re-enabled and null is returned; null is also returned when there are no fiscal year
	 * settings. The new VO carries the settings but not the fiscalYear string, and its start and
	 * thru months are empty.
	 */
	public Object retrieveVO(Object key) throws ServerActionException {
		CompanyUnitVO companyUnitVO = (CompanyUnitVO) key;
		if (companyUnitVO==null)
		{
			companyUnitVO = cbCompanyUnit.getSelectedCompanyUnitVO();
			cbCompanyUnit.getSelectedCompanyUnitVO();
			
		}
		if (companyUnitVO==null)
		{
			this.windowButtonPane.getRefreshButton().setEnabled(true);
			return null;
		}
		if (!ClientUtil.isNullObject( fiscalYearSettingsVO))
		{
			Collection month =AccountingServerActionManager.getInstance().getYearMonths(fiscalYearSettingsVO.getStartDate(),fiscalYearSettingsVO.getEndDate());
			AllBudgetResult result = AccountingServerActionManager.getInstance().findFiscalYearBudget(fiscalYearSettingsVO.getFy(),companyUnitVO.getId());
			CashflowDataVO vo = new CashflowDataVO(companyUnitVO, "", "", month, result);
			
			vo.setFiscalYearSettingsVO(fiscalYearSettingsVO);
			
			return vo;
		}
		return null;
	}
}
