/*
 * Modal dialog that adds or edits one account-chart category for the category tree shown in an
 * AccountCategoryUI. The constructor reads the tree selection to pick the parent and, in edit
 * mode, to load the selected category into the fields and into result. The formula is built piece
 * by piece with the add buttons. The raw formula lives in a client property of txtFormula, while
 * the field shows it as rendered by the parent UI, and initFormulaButton runs after each change to
 * enable either operands or operators. okAction copies the fields into result, saves it through
 * AccountingServerActionManager, then refreshes the parent and closes.
 */
package com.obriren.bb2.gui.company.init;

import com.obriren.bb2.common.AccountsChartCategoryVO;
import com.obriren.bb2.common.AccountsChartVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.acc.gl.category.AccountCategoryComboBox;
import com.obriren.bb2.gui.acc.gl.category.AccountCategoryUI;
import com.obriren.bb2.gui.base.GLMonthWithEmptyComboBox;
import com.obriren.bb2.gui.base.MultiLanguageComboBox;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.AccountPickPane;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DeleteButton;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayoutEx;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import twaver.Element;
import twaver.swing.LabelValueLayout;

public class InitAccountCategoryItemEditDialog extends JDialog{
	/**
	 * Report type passed by the caller; "BS" in any case routes saves to the balance-sheet server
	 * calls, and any other value to the profit-and-loss calls.
	 */
	private String categoryReportType="";
	private JTextField txtName = new JTextField();
	private JTextField txtIndex = new JTextField();
	/**
	 * Shows the formula as rendered by the parent UI; the raw formula is kept apart in the
	 * "Formula" client property, which is what the buttons append to and okAction saves.
	 */
	private DisplayTextField txtFormula = new DisplayTextField();
	/**
	 * Year-balance counterpart of txtFormula, with its raw text kept in the "YearBalanceFormula"
	 * client property.
	 */
	private DisplayTextField txtYearBalanceFormula = new DisplayTextField();
	private ButtonPane buttonPane = ButtonPaneFactory.createStandardEditWithoutCloseUIButtonPane();
	private JButton btnAddCategory = new BB2UIButton(AccountingUtil.getString("BalanceSheetAccountCategoryItemEditDialog.AddCategory"), null);
	private JButton btnAddOperation = new BB2UIButton(AccountingUtil.getString("BalanceSheetAccountCategoryItemEditDialog.AddArithmeticOperation"), null);
	private JButton btnAddYearBalanceOperation = new BB2UIButton(AccountingUtil.getString("BalanceSheetAccountCategoryItemEditDialog.AddArithmeticOperation"), null);
	private JButton btnAddYearBalanceCategory = new BB2UIButton(AccountingUtil.getString("BalanceSheetAccountCategoryItemEditDialog.AddCategory"), null);
	private BB2UIButton btnAddAccount = new BB2UIButton(AccountingUtil.getString("BalanceSheetAccountCategoryItemEditDialog.2AddAccount"), null);
	private BB2UIButton btnAddYearBalanceAccount = new BB2UIButton(AccountingUtil.getString("BalanceSheetAccountCategoryItemEditDialog.2AddAccount"), null);
	/**
	 * Operator appended by btnAddOperation; only + and - exist, matching the trailing-operator
	 * checks in initFormulaButton and okAction.
	 */
	private JComboBox<String> cbArithmeticOperation = new JComboBox<String>(new String[] { "+", "-" });
	private JComboBox<String> cbYearBalanceArithmeticOperation = new JComboBox<String>(new String[] { "+", "-" });
	private JCheckBox cbVisibleInReport = new JCheckBox(AccountingUtil.getString("BalanceSheetAccountCategoryItemEditDialog.ShowthisCategoryinBalanceSheet"),true);

	private AccountCategoryComboBox cbParent = null;// 上级类别
	private AccountCategoryComboBox cbCategory = null;// 科目类别
	private AccountCategoryComboBox cbYearBalanceCategory = null;// 科目类别期初用
	private AmountTypeComboBox cbAmountType = new AmountTypeComboBox();// 金额类型
	private AmountTypeComboBox cbYearBalanceAmountType = new AmountTypeComboBox();// 金额类型

	private AccountCategoryUI parent = null;
	/**
	 * Category being saved: a new VO in add mode, or the selected tree row's own VO in edit mode,
	 * so edits go onto that object directly; after an add it is replaced by the VO the server
	 * returns.
	 */
	private AccountsChartCategoryVO result = null;
	private GLMonthWithEmptyComboBox cbGLmonth = new GLMonthWithEmptyComboBox();// 会计月
	private GLMonthWithEmptyComboBox cbYearBalanceGLmonth = new GLMonthWithEmptyComboBox();// 会计月

	/**
	 * Account picker for formula terms; init makes its text field read-only, so an account can
	 * only be picked.
	 */
	private AccountPickPane txtAccount = new AccountPickPane(null,"BS");
	private AccountPickPane txtYearBalanceAccount = new AccountPickPane();

	private JPanel mainPane;
	private JPanel formulaOprationPane;
	/**
	 * True when creating a category; okAction uses it to choose between the add and update server
	 * calls.
	 */
	private boolean add = true;

	/**
	 * Edit mode expects a selected row in the tree, because the last selected element is taken as
	 * the category to edit; addRoot matters only in add mode.
	 */
	public InitAccountCategoryItemEditDialog(AccountCategoryUI parent, boolean add,
			boolean addRoot, String categoryReportType) {
		super(ClientUtil.getWindowForComponent(parent));
		setModal(true);
		this.parent = parent;
		this.add = add;
		this.categoryReportType=categoryReportType;
		// The parent combo is built with true and the two formula category combos with false; all
		// three list the categories held in parent.data.
		cbParent = new AccountCategoryComboBox(parent.data, true);
		cbCategory = new AccountCategoryComboBox(parent.data, false);
		cbYearBalanceCategory = new AccountCategoryComboBox(parent.data, false);
		
		
		if (add) {
			setTitle(AccountingUtil.getString("BalanceSheetAccountCategoryItemEditDialog.AddCategory"));
			// A new category goes under the selected row only when exactly one row is selected;
			// with none or several selected, or when adding a root, the parent is left empty.
			if (!addRoot && parent.treeTable.getDataBox().getSelectionModel().size() == 1) {
				Element selectedElement = parent.treeTable.getDataBox().getSelectionModel().lastElement();
				AccountsChartCategoryVO selectedParent = (AccountsChartCategoryVO) selectedElement.getUserObject();
				cbParent.setSelectedAccountsChartCategory(selectedParent);
			} else {
				cbParent.setSelectedAccountsChartCategory(null);
			}
			// A new category starts with the dialog's report type and is marked as not predefined.
			result = new AccountsChartCategoryVO();
			result.setReportType(this.categoryReportType);
			result.setPredefined(false);

		} else {
			setTitle(AccountingUtil.getString("BalanceSheetAccountCategoryItemEditDialog.EditCategory"));

			Element selectedElement = parent.treeTable.getDataBox().getSelectionModel().lastElement();
			AccountsChartCategoryVO vo = (AccountsChartCategoryVO) selectedElement.getUserObject();
			Element parentElement = selectedElement.getParent();
			// A top-level category has no parent element, so the parent combo is left unset.
			if (parentElement != null) {
				AccountsChartCategoryVO parentVO = (AccountsChartCategoryVO) parentElement.getUserObject();
				cbParent.setSelectedAccountsChartCategory(parentVO);
			}
			cbVisibleInReport.setSelected(vo.isVisibleInReport());
			txtName.setText(vo.getCategoryName());
			// A null index is shown as an empty field rather than the text null.
			txtIndex.setText((vo.getIndex() == null) ? "" : vo.getIndex() + "");
			txtFormula.setText(parent.getCategoryIDAndNameByID(vo.getFormula()));
			// The raw formula is kept beside the readable text, so later appends and the save work
			// on the stored form, not the display form.
			txtFormula.putClientProperty("Formula", vo.getFormula());
			txtYearBalanceFormula.setText(parent.getCategoryIDAndNameByID(vo.getYearBalanceFormula()));
			txtYearBalanceFormula.putClientProperty("YearBalanceFormula", vo.getYearBalanceFormula());
			result = vo;
			// The edited category is removed from both formula category pickers, so it cannot be
			// added as a term of its own formula.
			cbCategory.remove(vo);
			cbYearBalanceCategory.remove(vo);
		}
		// Buttons are toggled before the layout is built, so their enabled state matches the
		// loaded or empty formula when the dialog first shows.
		initFormulaButton();
		initYearBalanceFormulaButton();
		init();
		pack();
		ClientUtil.setupWindow(this);
	}

	/**
	 * Lays out the parent, the name, the formula with its clear button, the operation grid and the
	 * report-visibility box; it also wires the formula buttons and OK, and queues focus to the
	 * name field.
	 */
	private void init() {
		mainPane = new JPanel(new LabelValueLayout(10, 5, false));
		mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		mainPane.add(new JLabel(AccountingUtil.getString("BalanceSheetAccountCategoryItemEditDialog.ParentCategory")));
		mainPane.add(cbParent);
		mainPane.add(new JLabel(AccountingUtil.getString("BalanceSheetAccountCategoryItemEditDialog.CategoryName")));
		
		mainPane.add(txtName);

		mainPane.add(new JLabel(AccountingUtil.getString("BalanceSheetAccountCategoryItemEditDialog.Formula")));
		
		JButton btnClear = new DeleteButton();
		btnClear.setText("");
		JPanel formulaPane = new JPanel(new BorderLayout());
		mainPane.add(formulaPane);
		formulaPane.add(txtFormula);
		formulaPane.add(btnClear, BorderLayout.EAST);
		// Clearing stores an empty raw formula and then reruns the toggle, so the next term can
		// again be a category or an account.
		btnClear.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				txtFormula.setText("");
				txtFormula.putClientProperty("Formula", "");

				initFormulaButton();
			}
		});
		
		mainPane.add(new JLabel(" "));
		// Four-column, two-row grid: the operator choice and its add button on the first row; the
		// amount type, account, accounting month and add-account button on the second.
		formulaOprationPane = new JPanel(new TableLayoutEx(new double[] { -1.0,
				-2.0, -2.0, -2.0 }, new double[] {
				-2.0, -2.0 }, 5, 5));
		mainPane.add(formulaOprationPane);
		formulaOprationPane.add(cbArithmeticOperation, "0,0,2,0");
		formulaOprationPane.add(btnAddOperation, "3,0");

		formulaOprationPane.add(cbAmountType, "0,1");
		txtAccount.getTextField().setEditable(false);
		formulaOprationPane.add(txtAccount, "1,1");
		formulaOprationPane.add(cbGLmonth, "2,1");
		formulaOprationPane.add(btnAddAccount, "3,1");

		btnAddCategory.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Nothing is appended when no category is chosen.
				if (cbCategory.getSelectedAccountsChartCategory() == null) {
					return;
				}
				Object rawFormula = txtFormula.getClientProperty("Formula");
				String formula = "";
				// A missing client property counts as an empty formula.
				if (rawFormula instanceof String) {
					formula = (String) rawFormula;
				}

				// A category term is its id in parentheses; e.g. an empty formula plus category 7
				// gives (7), after which only an operator can be added.
				formula = formula + "(" + cbCategory.getSelectedAccountsChartCategory().getIi() + ")";
				txtFormula.setText(parent.getCategoryIDAndNameByID(formula));
				txtFormula.putClientProperty("Formula", formula);

				initFormulaButton();
			}
		});

		btnAddOperation.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Object rawFormula = txtFormula.getClientProperty("Formula");
				String formula = "";
				if (rawFormula instanceof String) {
					formula = (String) rawFormula;
				}
				// Example: (7) plus the + choice gives (7)+, which re-enables the category and
				// account buttons for the next operand.
				formula = formula + cbArithmeticOperation.getSelectedItem();
				txtFormula.setText(parent.getCategoryIDAndNameByID(formula));
				txtFormula.putClientProperty("Formula", formula);

				initFormulaButton();
			}
		});

		btnAddAccount.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String amountType = cbAmountType.getSelectedItem().toString();
				String account = txtAccount.getText();
				String glMonth = cbGLmonth.getSelectedItem().toString();
				// An account is required; with none picked the click does nothing.
				if (account.isEmpty()) {
					return;
				}
				// An account term is the amount type, then the account number in angle brackets,
				// then the month when one is chosen. E.g. DB, 1001 and month 3 give DB.<1001>.3,
				// and an empty month gives DB.<1001>. okAction splits on these brackets to find
				// the accounts.
				String text = amountType + "." + "<" + account + ">";
				if (!"".equals(glMonth)) {
					text += "."+glMonth;
				}
				Object rawFormula = txtFormula.getClientProperty("Formula");
				String formula = "";
				if (rawFormula instanceof String) {
					formula = (String) rawFormula;
				}
				formula = formula + text;

				txtFormula.setText(parent.getCategoryIDAndNameByID(formula));
				txtFormula.putClientProperty("Formula", formula);

				initFormulaButton();
			}
		});

		mainPane.add(new JLabel(" "));
		mainPane.add(cbVisibleInReport);
		
		// Focus is requested later on the event thread, so it runs once the dialog is built and
		// showing rather than during construction.
		SwingUtilities.invokeLater(new Runnable(){
			@Override
			public void run() {
				txtName.requestFocus();
			}});
		
		add(mainPane);
		add(buttonPane, BorderLayout.SOUTH);
		// Only OK is wired here; nothing is saved until okAction succeeds.
		buttonPane.getOkButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				okAction();
			}
		});
	}
	
	/**
	 * Keeps operands and operators alternating. Category and account controls are enabled when the
	 * raw formula is null per ClientUtil.isNullObject or ends with + or -, and the operator
	 * controls only when they are not. E.g. (7) enables only the operator, and (7)- enables only
	 * operands.
	 */
	private void initFormulaButton() {
		String formula = (String) txtFormula.getClientProperty("Formula");
		btnAddCategory.setEnabled(ClientUtil.isNullObject(formula) || formula.endsWith("+")
				|| formula.endsWith("-"));
		cbCategory.setEnabled(btnAddCategory.isEnabled());
		btnAddOperation.setEnabled(!btnAddCategory.isEnabled());
		cbArithmeticOperation.setEnabled(btnAddOperation.isEnabled());
		btnAddAccount.setEnabled(btnAddCategory.isEnabled());
	}
	
	/**
	 * Same alternation rule for the year-balance controls, driven by the "YearBalanceFormula"
	 * client property.
	 */
	private void initYearBalanceFormulaButton() {
		String formula = (String) txtYearBalanceFormula.getClientProperty("YearBalanceFormula");
		btnAddYearBalanceCategory.setEnabled(ClientUtil.isNullObject(formula) || formula.endsWith("+")
				|| formula.endsWith("-"));
		cbYearBalanceCategory.setEnabled(btnAddYearBalanceCategory.isEnabled());
		btnAddYearBalanceOperation.setEnabled(!btnAddYearBalanceCategory.isEnabled());
		cbYearBalanceArithmeticOperation.setEnabled(btnAddYearBalanceOperation.isEnabled());
		btnAddYearBalanceAccount.setEnabled(btnAddYearBalanceCategory.isEnabled());
	}
	
	/**
	 * Validates the name, copies the fields into result, then adds or updates it on the server;
	 * when a server call throws, the dialog stays open with the error shown.
	 */
	private void okAction() {
		ClientUtil.trimWindowTextFields(this);
		// Stops with the dialog still open when the name field is reported empty.
		if (ClientUtil.isNullString(AccountingUtil.getString("BalanceSheetAccountCategoryItemEditDialog.CategoryName"), txtName, this)) {
			return;
		}
		result.setCategoryName(txtName.getText());
		Object rawFormula = txtFormula.getClientProperty("Formula");
		String formula = "";
		// The formula stored before this edit is read before setFormula overwrites it; the
		// balance-sheet branch needs it to unlink accounts when the formula is cleared.
		String originFormula = result.getFormula();
		if (rawFormula instanceof String) {
			formula = (String) rawFormula;
		}
		// One trailing operator is dropped, e.g. (7)+ is saved as (7).
		if (formula.endsWith("+") || formula.endsWith("-")) {
			formula = formula.substring(0, formula.length() - 1);
		}
		result.setFormula(formula);
		Object rawYearBalanceFormula = txtYearBalanceFormula.getClientProperty("YearBalanceFormula");
		String yearBalanceFormula = "";
		if (rawYearBalanceFormula instanceof String) {
			yearBalanceFormula = (String) rawYearBalanceFormula;
		}
		if (yearBalanceFormula.endsWith("+") || yearBalanceFormula.endsWith("-")) {
			yearBalanceFormula = yearBalanceFormula.substring(0, yearBalanceFormula.length() - 1);
		}
		result.setYearBalanceFormula(yearBalanceFormula);
		result.setVisibleInReport(cbVisibleInReport.isSelected());
		AccountsChartCategoryVO parentVO = cbParent.getSelectedAccountsChartCategory();
		boolean needResetIndex = true;
		if (add) {
			needResetIndex = true;
		} else {
			needResetIndex = (parentVO != null && parentVO.getIi() != result.getParentCategory())
					|| (parentVO == null && result.getParentCategory() != null);
		}

		// With no parent selected, the category is saved as top level.
		if (parentVO != null) {
			result.setParentCategory(parentVO.getIi());
		} else {
			result.setParentCategory(null);
		}

		try {
			if (add) {
				// Adding returns the server's copy, which replaces result before it is handed back
				// to the parent.
				if(categoryReportType.equalsIgnoreCase("BS")){
					result = AccountingServerActionManager.getInstance().addAccountsChartCategoryForBalanceSheet(result);					
				}else{
					result = AccountingServerActionManager.getInstance().addAccountsChartCategoryForProfitLoss(result);
				}
			} else {
				// Accounts are linked or unlinked only when editing a balance-sheet category; an
				// added category or a profit-and-loss one updates no account.
				if(categoryReportType.equalsIgnoreCase("BS")){
					// link the accounts named in the formula to this category, or unlink them when the formula was cleared
					if(!"".equals(formula)){
						// Splitting "DB.<1001>.3+(7)" on < and > gives "DB.", "1001" and ".3+(7)".
						// Only the pieces between < and >, at odd positions, are treated as
						// account numbers, so a category-only part such as "(7)" is skipped.
						String[] accNumbers = formula.split("<|>");
						for(int i = 1; i < accNumbers.length; i += 2){
							String acc = accNumbers[i];
							// A bracketed piece that contains a dot is not looked up as an account
							// number.
							if(acc.indexOf(".")<0){
								AccountsChartVO vo = AccountingServerActionManager.getInstance().getAccountsChartByPk(acc);
								// Each account in the formula is fetched and saved with this
								// category's id before the category itself is updated. If a later
								// call throws, the account updates already sent stay sent.
								vo.setCategoryId(result.getIi());
								AccountingServerActionManager.getInstance().updateAccountsChart(vo);								
							}
						}
					}else{
						// Reached only when the new formula is empty; the accounts named in the
						// old formula get their category reset to null.
						if(originFormula != null && !"".equals(originFormula)&&"".equals(formula)){
							String[] accNumbers = originFormula.split("<|>");
							for(int i = 1; i < accNumbers.length; i += 2){
								String acc = accNumbers[i];
								if(acc.indexOf(".")<0){
									AccountsChartVO vo = AccountingServerActionManager.getInstance().getAccountsChartByPk(acc);
									vo.setCategoryId(null);
									AccountingServerActionManager.getInstance().updateAccountsChart(vo);								
								}
							}
						}
						
					}
					AccountingServerActionManager.getInstance().updateAccountsChartCategoryForBalanceSheet(result);								
				}else{
					AccountingServerActionManager.getInstance().updateAccountsChartCategoryForProfitLoss(result);	
				}
			}
			// Only after every server call succeeds is the parent refreshed, given the saved
			// category, and the dialog closed.
			parent.refreshData();
			parent.setResult(result);
			dispose();
		} catch (ServerActionException ex) {
			ClientUtil.showException(InitAccountCategoryItemEditDialog.this, ex);
		}
	}
	
	/**
	 * Amount-type choices for account terms; the LinkedHashMap keeps this order in the list, and
	 * each key is a code whose localized label ends with that same code.
	 */
	public static class AmountTypeComboBox extends MultiLanguageComboBox {

		
		@Override
		protected Map<String, String> getMap() {
			LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
			map.put("B", AccountingUtil.getString("AmountTypeComboBox.Balance") + " " + "B");
			map.put("BB", AccountingUtil.getString("AmountTypeComboBox.BeginPeriodBalance") + " " + "BB");
			map.put("BDB", AccountingUtil.getString("AmountTypeComboBox.DebitBeginPeriodBalance") + " " + "BDB");
			map.put("BCB", AccountingUtil.getString("AmountTypeComboBox.CreditBeginPeriodBalance") + " " + "BCB");
			map.put("DA", AccountingUtil.getString("AmountTypeComboBox.DebitAmount") + " " + "DA");
			map.put("CA", AccountingUtil.getString("AmountTypeComboBox.CreditAmount") + " " + "CA");
			map.put("ADA", AccountingUtil.getString("AmountTypeComboBox.DebitAllAmount") + " " + "ADA");
			map.put("ACA", AccountingUtil.getString("AmountTypeComboBox.CreditAllAmount") + " " + "ACA");
			map.put("DB", AccountingUtil.getString("AmountTypeComboBox.DebitEndPeriodBalance") + " " + "DB");
			map.put("CB", AccountingUtil.getString("AmountTypeComboBox.CreditEndPeriodBalance") + " " + "CB");
			map.put("PLA", AccountingUtil.getString("AmountTypeComboBox.PLActualAmount") + " " + "PLA");
			map.put("PLB", AccountingUtil.getString("AmountTypeComboBox.PLActualAllAmount") + " " + "PLB");
			return map;
		}
		
	}
}
