/*
 * Provides a modal dialog that creates a new accounts chart category or edits the one selected in
 * the parent tree table, then sends it to the server. Each category carries two formulas, a
 * regular one and a year-balance one. Each formula is built only through buttons that append a
 * category reference, an operator or an account term. The raw formula is kept as a client property
 * on its display field, while the field itself shows the text that the parent's
 * getCategoryIDAndNameByID renders from it. On OK the dialog copies the fields into the result
 * object and calls the balance sheet or profit/loss server action chosen by the report type. It
 * then refreshes the parent and closes.
 */
package com.obriren.bb2.gui.acc.gl.category;

import com.obriren.bb2.common.AccountsChartCategoryVO;
import com.obriren.bb2.common.AccountsChartVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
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

/**
 * Dialog for adding or editing an accounts chart category.
 */
public class AccountCategoryItemEditDialog extends JDialog {

	/**
	 * Created in the constructor because it needs the parent's category data; in edit mode it is
	 * preset to the edited node's tree parent.
	 */
	private AccountCategoryComboBox cbParent = null;

	private JTextField txtName = new JTextField();

	private JTextField txtIndex = new JTextField();

	/**
	 * Shows the rendered formula; the raw formula string lives in this field's "Formula" client
	 * property, which every handler reads and writes.
	 */
	private DisplayTextField txtFormula = new DisplayTextField();

	/**
	 * Operand source for the regular formula; in edit mode the edited category is removed from it.
	 */
	private AccountCategoryComboBox cbCategory = null;

	private JButton btnAddOperation = new BB2UIButton(AccountingUtil
			.getString("BalanceSheetAccountCategoryItemEditDialog.AddArithmeticOperation"), null);

	private JComboBox cbArithmeticOperation = new JComboBox(new String[] { "+", "-" });

	private JButton btnAddCategory = new BB2UIButton(AccountingUtil
			.getString("BalanceSheetAccountCategoryItemEditDialog.AddCategory"), null);

	private JCheckBox cbVisibleInReport = new JCheckBox(AccountingUtil
			.getString("BalanceSheetAccountCategoryItemEditDialog.ShowthisCategoryinBalanceSheet"), true);

	/**
	 * Supplies the category data, the selection in treeTable, the ID-to-name rendering used for
	 * both formula fields, and refreshData after a commit.
	 */
	private AccountCategoryUI parent = null;

	private ButtonPane buttonPane = ButtonPaneFactory.createStandardEditWithoutCloseUIButtonPane();

	/**
	 * True for a new category, false for editing the last selected tree element; it picks both the
	 * setup path and the server call in okAction.
	 */
	private boolean add = true;
	
	/**
	 * Compared case-insensitively with "BS" in okAction; any other value, the empty default
	 * included, goes to the profit/loss server calls.
	 */
	private String categoryReportType = "";

	/**
	 * In add mode this is a fresh object; in edit mode it is the same object as the selected
	 * element's user object, so okAction's setters change that object before the server call runs.
	 */
	private AccountsChartCategoryVO result = null;
	
	private AmountTypeComboBox cbAmountType = new AmountTypeComboBox();
	
	private GLMonthWithEmptyComboBox cbGLmonth = new GLMonthWithEmptyComboBox();

    private AccountPickPane txtAccount = new AccountPickPane();
    
    private BB2UIButton btnAddAccount = new BB2UIButton(AccountingUtil
			.getString("BalanceSheetAccountCategoryItemEditDialog.2AddAccount"), null);
    
    /**
     * Holds the rendered year-balance formula; the raw string is kept in its "YearBalanceFormula"
     * client property.
     */
    private DisplayTextField txtYearBalanceFormula = new DisplayTextField();
    
    private JComboBox cbYearBalanceArithmeticOperation = new JComboBox(new String[] { "+", "-" });
    
    private JButton btnAddYearBalanceOperation = new BB2UIButton(AccountingUtil
			.getString("BalanceSheetAccountCategoryItemEditDialog.AddArithmeticOperation"), null);
    
    private AccountCategoryComboBox cbYearBalanceCategory = null;
    
    private JButton btnAddYearBalanceCategory =  new BB2UIButton(AccountingUtil
			.getString("BalanceSheetAccountCategoryItemEditDialog.AddCategory"), null);
    
    private AmountTypeComboBox cbYearBalanceAmountType = new AmountTypeComboBox();

    private AccountPickPane txtYearBalanceAccount = new AccountPickPane();
	
	private GLMonthWithEmptyComboBox cbYearBalanceGLmonth = new GLMonthWithEmptyComboBox();
	
	private BB2UIButton btnAddYearBalanceAccount = new BB2UIButton(AccountingUtil
			.getString("BalanceSheetAccountCategoryItemEditDialog.2AddAccount"), null);

	/**
	 * Only the edit path reads the selection, through lastElement(). The add path with addRoot
	 * false uses the selection only when exactly one element is selected and otherwise leaves the
	 * parent empty.
	 */
	public AccountCategoryItemEditDialog(AccountCategoryUI parent, boolean add, boolean addRoot, String categoryReportType) {
		super(ClientUtil.getWindowForComponent(parent));
		this.setModal(true);
		this.parent = parent;
		this.add = add;
		this.categoryReportType = categoryReportType;
		
		// All three combo boxes share parent.data, so they offer the same categories, apart from
		// the edited one that is removed below.
		cbParent = new AccountCategoryComboBox(parent.data, true);
		cbCategory = new AccountCategoryComboBox(parent.data, false);
		cbYearBalanceCategory = new AccountCategoryComboBox(parent.data, false);

		if (this.add) {
			this.setTitle(AccountingUtil.getString("BalanceSheetAccountCategoryItemEditDialog.AddCategory"));
			
			if (!addRoot) {
				if (parent.treeTable.getDataBox().getSelectionModel().size() == 1) {
					Element selectedElement = parent.treeTable.getDataBox().getSelectionModel().lastElement();
					AccountsChartCategoryVO selectedParent = (AccountsChartCategoryVO) selectedElement.getUserObject();
					cbParent.setSelectedAccountsChartCategory(selectedParent);
				}
				else {
					cbParent.setSelectedAccountsChartCategory(null);
				}
			}
			else {
				cbParent.setSelectedAccountsChartCategory(null);
			}

			// Prepare result model
			result = new AccountsChartCategoryVO();
			// A new category takes the dialog's report type and is never predefined.
			result.setReportType(this.categoryReportType);
			result.setPredefined(false);
		} else {
			this.setTitle(AccountingUtil.getString("BalanceSheetAccountCategoryItemEditDialog.EditCategory"));
			Element selectedElement = parent.treeTable.getDataBox().getSelectionModel().lastElement();
			AccountsChartCategoryVO vo = (AccountsChartCategoryVO) selectedElement.getUserObject();
			// A root category has no parent element, so cbParent stays at its initial selection.
			Element parentElement = selectedElement.getParent();
			if (parentElement != null) {
				AccountsChartCategoryVO parentVO = (AccountsChartCategoryVO) parentElement.getUserObject();
				cbParent.setSelectedAccountsChartCategory(parentVO);
			}

			cbVisibleInReport.setSelected(vo.isVisibleInReport());
			txtName.setText(vo.getCategoryName());
			txtIndex.setText(vo.getIndex() == null ? "" : "" + vo.getIndex());
			// Both the rendered text and the raw client property are set, because the add buttons
			// append to the raw property, not to the shown text.
			txtFormula.setText(this.parent.getCategoryIDAndNameByID(vo.getFormula()));
			txtFormula.putClientProperty("Formula", vo.getFormula());
			txtYearBalanceFormula.setText(this.parent.getCategoryIDAndNameByID(vo.getYearBalanceFormula()));
			txtYearBalanceFormula.putClientProperty("YearBalanceFormula", vo.getYearBalanceFormula());
			result = vo;
			
			// Taking the edited category out of both operand lists keeps it from appearing as an
			// operand in its own formulas.
			cbCategory.remove(vo);
			cbYearBalanceCategory.remove(vo);
		}

		// These must run after the client properties are set, since they enable controls from the
		// stored formula; in add mode the properties are still unset.
		initFormulaButton();
		initYearBalanceFormulaButton();
		init();
		this.pack();

		ClientUtil.setupWindow(this);
	}

	/**
	 * Builds the label/value form and wires all handlers. The constructor calls it once, after the
	 * models are prepared and before pack().
	 */
	private void init() {
		// Create control pane
		JPanel pane = new JPanel(new LabelValueLayout(10, 5, false));

		pane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));

		// Add controls
		pane.add(new JLabel(AccountingUtil.getString("BalanceSheetAccountCategoryItemEditDialog.ParentCategory")));
		pane.add(this.cbParent);
		
		pane.add(new JLabel(AccountingUtil.getString("BalanceSheetAccountCategoryItemEditDialog.CategoryName")));
		pane.add(this.txtName);

		pane.add(new JLabel(AccountingUtil.getString("BalanceSheetAccountCategoryItemEditDialog.Formula")));
		// Clearing sets the raw formula to an empty string and re-enables the operand controls, so
		// the user can start the formula over.
		DeleteButton btnClear = new DeleteButton();
		btnClear.setText("");
		JPanel formulaPane = new JPanel(new BorderLayout());
		pane.add(formulaPane);
		formulaPane.add(this.txtFormula);
		formulaPane.add(btnClear, BorderLayout.EAST);
		btnClear.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				txtFormula.setText("");
				txtFormula.putClientProperty("Formula", "");
				initFormulaButton();
			}
		});
		
		pane.add(new JLabel(" "));
		// -1.0 fills the remaining space, -2.0 uses the preferred size
		JPanel formulaOprationPane = new JPanel(
				new TableLayoutEx(new double[] { -1.0, -2.0, -2.0, -2.0 },
						new double[] { -2.0, -2.0, -2.0 }, 5, 5));
		pane.add(formulaOprationPane);
		
		// "0,0,2,0" spans columns 0 to 2 in row 0, so the operator box shares the stretching first
		// column with two preferred-size columns; the buttons sit in column 3.
		formulaOprationPane.add(cbArithmeticOperation, "0,0,2,0");
		formulaOprationPane.add(btnAddOperation, "3,0");
		formulaOprationPane.add(cbCategory, "0,1,2,1");
		formulaOprationPane.add(btnAddCategory, "3,1");
		// The account row uses each of the four columns for amount type, account picker, GL month
		// and the add button.
		formulaOprationPane.add(cbAmountType, "0,2");
		// The account text can't be typed in, so the add-account handler reads only what the
		// picker sets.
		txtAccount.getTextField().setEditable(false);
		formulaOprationPane.add(txtAccount, "1,2");
		formulaOprationPane.add(cbGLmonth, "2,2");
		formulaOprationPane.add(btnAddAccount, "3,2");
		
		
		
		// The year-balance section repeats the regular formula section control for control, with
		// its own client property key and its own enable routine.
		pane.add(new JLabel(AccountingUtil.getString("BalanceSheetAccountCategoryItemEditDialog.YearBalanceFormula")));
		btnClear = new DeleteButton();
		btnClear.setText("");
		JPanel yearBalanceFormulaPane = new JPanel(new BorderLayout());
		pane.add(yearBalanceFormulaPane);
		yearBalanceFormulaPane.add(this.txtYearBalanceFormula);
		yearBalanceFormulaPane.add(btnClear, BorderLayout.EAST);
		btnClear.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				txtYearBalanceFormula.setText("");
				txtYearBalanceFormula.putClientProperty("YearBalanceFormula", "");
				initYearBalanceFormulaButton();
			}
		});
		
		pane.add(new JLabel(" "));
		JPanel yearBalanceFormulaOprationPane = new JPanel(
				new TableLayoutEx(new double[] { -1.0, -2.0, -2.0, -2.0 },
						new double[] { -2.0, -2.0, -2.0 }, 5, 5));
		pane.add(yearBalanceFormulaOprationPane);
		
		yearBalanceFormulaOprationPane.add(cbYearBalanceArithmeticOperation, "0,0,2,0");
		yearBalanceFormulaOprationPane.add(btnAddYearBalanceOperation, "3,0");
		yearBalanceFormulaOprationPane.add(cbYearBalanceCategory, "0,1,2,1");
		yearBalanceFormulaOprationPane.add(btnAddYearBalanceCategory, "3,1");
		yearBalanceFormulaOprationPane.add(cbYearBalanceAmountType, "0,2");
		txtYearBalanceAccount.getTextField().setEditable(false);
		yearBalanceFormulaOprationPane.add(txtYearBalanceAccount, "1,2");
		yearBalanceFormulaOprationPane.add(cbYearBalanceGLmonth, "2,2");
		yearBalanceFormulaOprationPane.add(btnAddYearBalanceAccount, "3,2");

		
		btnAddCategory.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				// Without a selected category nothing is appended. A reference is the category's
				// Ii in parentheses, so with Ii 12 the raw formula "(5)+" becomes "(5)+(12)".
				if (cbCategory.getSelectedAccountsChartCategory() == null) {
					return;
				}
				Object rawFormula = txtFormula.getClientProperty("Formula");
				String formula = "";
				
				if (rawFormula instanceof String) {
					formula = (String) rawFormula;
				}
				formula = formula + "(" + cbCategory.getSelectedAccountsChartCategory().getIi() + ")";
				
				txtFormula.setText(AccountCategoryItemEditDialog.this.parent.getCategoryIDAndNameByID(formula));
				txtFormula.putClientProperty("Formula",formula);
				
				initFormulaButton();
				
			}
		});
		
		// Appends the chosen "+" or "-"; after it the enable routine switches the controls back to
		// operand entry.
		btnAddOperation.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				
				Object rawFormula = txtFormula.getClientProperty("Formula");
				String formula = "";
				
				if (rawFormula instanceof String) {
					formula = (String) rawFormula;
				}
				formula = formula + cbArithmeticOperation.getSelectedItem();
				
				txtFormula.setText(AccountCategoryItemEditDialog.this.parent.getCategoryIDAndNameByID(formula));
				txtFormula.putClientProperty("Formula",formula);
				
				initFormulaButton();
			}
		});

		btnAddAccount.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				// An account term has the form amountType.<account>, plus .month when a GL month
				// is chosen. For amount text T, account 1001 and month 3 it appends "T.<1001>.3";
				// with an empty month it appends "T.<1001>".
				String amountType = cbAmountType.getSelectedItem().toString();
				String account = txtAccount.getText();
				String glMonth = cbGLmonth.getSelectedItem().toString();
				
				// With no account picked nothing is appended and the button states stay as they
				// are.
				if (account.isEmpty()) {
					return;
				}
				
				String text = amountType + "." + "<" + account + ">";
				if (!"".equals(glMonth)) {
					text = text + "." + glMonth;
				}
				
				Object rawFormula = txtFormula.getClientProperty("Formula");
				String formula = "";
				
				if (rawFormula instanceof String) {
					formula = (String) rawFormula;
				}
				formula = formula + text;
				
				txtFormula.setText(AccountCategoryItemEditDialog.this.parent.getCategoryIDAndNameByID(formula));
				txtFormula.putClientProperty("Formula",formula);
				
				initFormulaButton();
			}
		});
		
		// Same as the regular category handler, but it works on the year-balance field and its
		// "YearBalanceFormula" property.
		btnAddYearBalanceCategory.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				if (cbYearBalanceCategory.getSelectedAccountsChartCategory() == null) {
					return;
				}
				Object rawFormula = txtYearBalanceFormula.getClientProperty("YearBalanceFormula");
				String formula = "";
				
				if (rawFormula instanceof String) {
					formula = (String) rawFormula;
				}
				formula = formula + "(" + cbYearBalanceCategory.getSelectedAccountsChartCategory().getIi() + ")";
				
				txtYearBalanceFormula.setText(AccountCategoryItemEditDialog.this.parent.getCategoryIDAndNameByID(formula));
				txtYearBalanceFormula.putClientProperty("YearBalanceFormula",formula);
				
				initYearBalanceFormulaButton();
				
			}
		});
		
		btnAddYearBalanceOperation.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				
				Object rawFormula = txtYearBalanceFormula.getClientProperty("YearBalanceFormula");
				String formula = "";
				
				if (rawFormula instanceof String) {
					formula = (String) rawFormula;
				}
				formula = formula + cbYearBalanceArithmeticOperation.getSelectedItem();
				
				txtYearBalanceFormula.setText(AccountCategoryItemEditDialog.this.parent.getCategoryIDAndNameByID(formula));
				txtYearBalanceFormula.putClientProperty("YearBalanceFormula",formula);
				
				initYearBalanceFormulaButton();
			}
		});

		// Builds the same amountType.<account>[.month] term from the year-balance controls.
		btnAddYearBalanceAccount.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				String amountType = cbYearBalanceAmountType.getSelectedItem().toString();
				String account = txtYearBalanceAccount.getText();
				String glMonth = cbYearBalanceGLmonth.getSelectedItem().toString();
				
				if (account.isEmpty()) {
					return;
				}
				
				String text = amountType + "." + "<" + account + ">";
				if (!"".equals(glMonth)) {
					text = text + "." + glMonth;
				}

				
				Object rawFormula = txtYearBalanceFormula.getClientProperty("YearBalanceFormula");
				String formula = "";
				
				if (rawFormula instanceof String) {
					formula = (String) rawFormula;
				}
				formula = formula + text;
				
				txtYearBalanceFormula.setText(AccountCategoryItemEditDialog.this.parent.getCategoryIDAndNameByID(formula));
				txtYearBalanceFormula.putClientProperty("YearBalanceFormula",formula);
				
				initYearBalanceFormulaButton();
			}
		});

		pane.add(new JLabel(" "));
		pane.add(this.cbVisibleInReport);

		// The focus request is queued on the event thread so it runs after the constructor returns
		// rather than while the dialog is still being assembled.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				// Focus for name test field.
				txtName.requestFocus();
			}
		});
		// Add panes to dialog
		add(pane);
		add(buttonPane, BorderLayout.SOUTH);

		// Add listeners
		buttonPane.getOkButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				okAction();
			}
		});

	}
	
	/**
	 * Keeps the formula alternating between operand and operator. Operand controls (category and
	 * account) are on when ClientUtil.isNullObject holds for the stored formula or it ends in "+"
	 * or "-"; otherwise only the operator controls are on. For example, "" enables operands, "(5)"
	 * enables operators, and "(5)+" enables operands again.
	 */
	private void initFormulaButton(){
		String formula = (String)txtFormula.getClientProperty("Formula");
		btnAddCategory.setEnabled(ClientUtil.isNullObject(formula) || formula.endsWith("+") || formula.endsWith("-"));
		cbCategory.setEnabled(btnAddCategory.isEnabled());
		// The operator button is always the opposite of the category button, and the account
		// button follows the category button.
		btnAddOperation.setEnabled(!btnAddCategory.isEnabled());
		cbArithmeticOperation.setEnabled(btnAddOperation.isEnabled());
		btnAddAccount.setEnabled(btnAddCategory.isEnabled());
		
	}

	/**
	 * Same alternation rule as initFormulaButton, applied to the year-balance controls.
	 */
	private void initYearBalanceFormulaButton(){
		String formula = (String)txtYearBalanceFormula.getClientProperty("YearBalanceFormula");
		btnAddYearBalanceCategory.setEnabled(ClientUtil.isNullObject(formula) || formula.endsWith("+") || formula.endsWith("-"));
		cbYearBalanceCategory.setEnabled(btnAddYearBalanceCategory.isEnabled());
		btnAddYearBalanceOperation.setEnabled(!btnAddYearBalanceCategory.isEnabled());
		cbYearBalanceArithmeticOperation.setEnabled(btnAddYearBalanceOperation.isEnabled());
		btnAddYearBalanceAccount.setEnabled(btnAddYearBalanceCategory.isEnabled());
		
	}

    /**
     * Action for OK button click.
     */
	private void okAction() {
		// remove leading and trailing spaces from fields value
		ClientUtil.trimWindowTextFields(this);
        // Display error message if needed
        if(ClientUtil.isNullString(AccountingUtil.getString("BalanceSheetAccountCategoryItemEditDialog.CategoryName"), this.txtName, this)) { return; }
        
        // Sync result model with UI state
        result.setCategoryName(txtName.getText());
        // A property that is missing or not a String counts as an empty formula.
        Object rawFormula = txtFormula.getClientProperty("Formula");
        String formula = "";
        
        if (rawFormula instanceof String) {
        	formula = (String) rawFormula;
        }
		// Removes one trailing operator so the saved formula ends with an operand, e.g. "(5)+(6)-"
		// is saved as "(5)+(6)".
		if (formula.endsWith("+") || formula.endsWith("-")) {
			formula = formula.substring(0, formula.length() - 1);
		}
        result.setFormula(formula);
        
        Object rawYearBalanceFormula = txtYearBalanceFormula.getClientProperty("YearBalanceFormula");
        String yearBalanceFormula = "";
        
        if (rawYearBalanceFormula instanceof String) {
          yearBalanceFormula = (String) rawYearBalanceFormula;
        }
        // The year-balance formula gets the same single trailing-operator trim.
        if (yearBalanceFormula.endsWith("+") || yearBalanceFormula.endsWith("-")) {
          yearBalanceFormula = yearBalanceFormula.substring(0, yearBalanceFormula.length() - 1);
        }
        result.setYearBalanceFormula(yearBalanceFormula);
        
        result.setVisibleInReport(cbVisibleInReport.isSelected());

        
        // On add this is always true; on edit it is true when the chosen parent differs from the
        // stored parent category, including a change between a root and a child category.
        boolean needResetIndex = true;
        AccountsChartCategoryVO parentVO = cbParent.getSelectedAccountsChartCategory();
        if (add) {
        	needResetIndex = true;
        }
        else {
        	needResetIndex = (parentVO != null && parentVO.getIi() != result.getParentCategory()) || (parentVO == null && result.getParentCategory() != null);
        }
        // Choosing no parent stores null, which makes the category a root.
        result.setParentCategory((parentVO != null) ? parentVO.getIi() : null);
        
        
		//~ Commit changes -----------------------------------------------------------------------------------------------        
        try {
        	if (add) {
        		// A new category goes only to the add call for its report type; the account
        		// re-linking below runs only on an edit.
        		if (categoryReportType.equalsIgnoreCase("BS")) AccountingServerActionManager.getInstance().addAccountsChartCategoryForBalanceSheet(result);
        		else AccountingServerActionManager.getInstance().addAccountsChartCategoryForProfitLoss(result);
        	}
        	else {
        		if (categoryReportType.equalsIgnoreCase("BS")) {
        			// When a balance sheet category with a non-empty formula is edited, each
        			// account referenced in the trimmed regular formula is re-assigned to this
        			// category before the category itself is updated. The year-balance formula
        			// takes no part in this.
        			if (!"".equals(formula)) {
        				// Splits on '<' and '>' so account numbers become separate pieces;
        				// category references like "(12)", operators and "B." or ".month"
        				// fragments remain. Only pieces with no '.' and no '(' are looked up, so text
        				// such as "+(3)" is not passed to getAccountsChartByPk.
        				String[] accNumbers = formula.split("<|>");
        				// For "B.<1001>.3+(4)" the pieces are "B.", "1001" and ".3+(4)", so only
        				// "1001" is looked up.
        				for (String acc : accNumbers) {
        					if (acc.indexOf(".") < 0 && acc.indexOf("(") < 0) {
        						AccountsChartVO vo =  AccountingServerActionManager.getInstance().getAccountsChartByPk(acc);
        						// Each referenced account gets this category's Ii and is saved on
        						// its own, one server call per account.
        						vo.setCategoryId(result.getIi());
        						AccountingServerActionManager.getInstance().updateAccountsChart(vo);
        					}
        					
        				}
        			}
        			AccountingServerActionManager.getInstance().updateAccountsChartCategoryForBalanceSheet(result);
        		}
        		else AccountingServerActionManager.getInstance().updateAccountsChartCategoryForProfitLoss(result);
        	}
        	
        	// Refreshes the parent only after every server call succeeds, then closes the dialog.
        	parent.refreshData();
            this.dispose();
			
        }
        catch(ServerActionException ex) {
            // On a server error the dialog stays open with its values, so the user can correct
            // them and press OK again.
            ClientUtil.showException(this, ex);
        }
	}

    
	/**
	 * Amount type combobox 
	 */
    @SuppressWarnings("serial")
	public static class AmountTypeComboBox extends MultiLanguageComboBox {
    	/**
    	 * LinkedHashMap keeps insertion order, so the list shows the twelve amount types in
    	 * exactly this order; each display label is the localized name followed by its code, such
    	 * as "B" or "PLA".
    	 */
    	@Override
		protected Map<String,String> getMap() {
    		Map<String,String> map = new LinkedHashMap<String,String>();
    		map.put("B",AccountingUtil.getString("AmountTypeComboBox.Balance") + " " + "B");
    		map.put("BB",AccountingUtil.getString("AmountTypeComboBox.BeginPeriodBalance") + " " + "BB");
    		map.put("BDB",AccountingUtil.getString("AmountTypeComboBox.DebitBeginPeriodBalance") + " " + "BDB");
    		map.put("BCB",AccountingUtil.getString("AmountTypeComboBox.CreditBeginPeriodBalance") + " " + "BCB");
    		map.put("DA",AccountingUtil.getString("AmountTypeComboBox.DebitAmount") + " " + "DA");
    		map.put("CA",AccountingUtil.getString("AmountTypeComboBox.CreditAmount") + " " + "CA");
    		map.put("ADA",AccountingUtil.getString("AmountTypeComboBox.DebitAllAmount") + " " + "ADA");
    		map.put("ACA",AccountingUtil.getString("AmountTypeComboBox.CreditAllAmount") + " " + "ACA");
    		map.put("DB",AccountingUtil.getString("AmountTypeComboBox.DebitEndPeriodBalance") + " " + "DB");
    		map.put("CB",AccountingUtil.getString("AmountTypeComboBox.CreditEndPeriodBalance") + " " + "CB");
    		map.put("PLA",AccountingUtil.getString("AmountTypeComboBox.PLActualAmount") + " " + "PLA");
    		map.put("PLB",AccountingUtil.getString("AmountTypeComboBox.PLActualAllAmount") + " " + "PLB");
    		return map;
    		}
    }
    
    
}
