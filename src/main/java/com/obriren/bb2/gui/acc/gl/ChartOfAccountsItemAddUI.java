/*
 * Builds a Swing form for entering a new chart-of-accounts entry, either as a top-level account or
 * as a sub-account under an existing one. The constructor lays out the fields and wires the
 * listeners. For a sub-account, setVO copies the parent's type, sub-type, debit/credit, deductible
 * and foreign-currency settings and sets the level one deeper. add() validates the input, builds
 * an AccountsChartVO with one description entry in the company system language, sends it to the
 * server, clears the account picker cache and keeps the new record for getAddedVO(). The category
 * selector is shown only for top-level accounts and is reloaded from the selected account type.
 */
package com.obriren.bb2.gui.acc.gl;

import com.obriren.bb2.common.AccountsChartCategoryVO;
import com.obriren.bb2.common.AccountsChartVO;
import com.obriren.bb2.common.MultiLanguageAccountsChartPK;
import com.obriren.bb2.common.MultiLanguageAccountsChartVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.acc.gl.category.AccountCategoryComboBox;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.AccountPickPane;
import com.obriren.bb2.gui.swing.ChartOfAccountSubTypeComboBox;
import com.obriren.bb2.gui.swing.ChartOfAccountTypeComboBox;
import com.obriren.bb2.gui.swing.DebitCreditComboBox;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.YesNoComboBox;
import com.obriren.bb2.gui.swing.textfield.BB2InPutTextFactory;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class ChartOfAccountsItemAddUI extends AddActionPane {
	/**
	 * Starts at "1", the level saved for a top-level account; setVO replaces it with the parent's
	 * level plus one.
	 */
	private DisplayTextField txtLevel = new DisplayTextField("1");
	private JTextField txtAccountNumber = BB2InPutTextFactory.getInPutMustTextField();
	/**
	 * Read-only and placed on the form only for sub-accounts, but add() always saves its text as
	 * the up-level account, so a top-level account gets whatever it holds, normally empty.
	 */
	private JTextField txtParentAccount = new JTextField();
	private ChartOfAccountTypeComboBox cbAccountType = new ChartOfAccountTypeComboBox();
	private YesNoComboBox cbDeductible = new YesNoComboBox();
	private DebitCreditComboBox cbDebitCredit = new DebitCreditComboBox();
	private ChartOfAccountSubTypeComboBox cbSubType = new ChartOfAccountSubTypeComboBox();
	private JTextArea txtDescription = new JTextArea();
	private AccountCategoryComboBox txtCategory = new AccountCategoryComboBox();
	private JLabel lbCategory = new JLabel(AccountingUtil.getString("ChartOfAccountsItemEditUI.Category"));
	private boolean topLevel = false;

	// foreign currency account
	private JLabel lbFrgCurrencyAcc = new JLabel(
			AccountingUtil.getString("AccountsChartNode.ForeignCurrencyAccAddTop"));
	private JCheckBox cbFrgCurrencyAcc = new JCheckBox("", null, false);
	private JLabel lbAuditFrgCurrency = new JLabel(
			AccountingUtil.getString("AccountsChartNode.AuditForeignCurrencyAddTop"));
	private JCheckBox cbAuditFrgCurrency = new JCheckBox("", null, false);

	/**
	 * Set only after add() succeeds, so it stays null until then.
	 */
	private AccountsChartVO vo = null;

	public ChartOfAccountsItemAddUI(boolean topLevel) {
		init(topLevel);
	}

	private void init(boolean topLevel) {
		this.topLevel = topLevel;
		setLayout(new BorderLayout());
		JPanel mainPane = new JPanel();
		mainPane.setLayout(new TableLayout(10, 5));
		JPanel bigPane = new JPanel(new BorderLayout());
		add(mainPane, BorderLayout.NORTH);
		mainPane.add(new JLabel(
				ClientUtil.getRequisiteLabelString(AccountingUtil.getString("ChartOfAccountsItemEditUI.Account"))),
				null);
		mainPane.add(txtAccountNumber, null);
		mainPane.add(new JLabel(AccountingUtil.getString("ChartOfAccountsItemEditUI.Level")), null);
		mainPane.add(txtLevel, null);
		// The parent-account row exists only in sub-account mode.
		if (!topLevel) {
			mainPane.add(
					new JLabel(ClientUtil
							.getRequisiteLabelString(AccountingUtil.getString("ChartOfAccountsItemEditUI.SubAccountof"))),
					null);
			mainPane.add(txtParentAccount, null);
		}
		txtParentAccount.setColumns(20);
		mainPane.add(
				new JLabel(ClientUtil
						.getRequisiteLabelString(AccountingUtil.getString("ChartOfAccountsItemEditUI.AccountType"))),
				null);
		mainPane.add(cbAccountType, null);
		mainPane.add(new JLabel(
				ClientUtil.getRequisiteLabelString(AccountingUtil.getString("ChartOfAccountsItemEditUI.AccountSubType"))),
				null);
		mainPane.add(cbSubType, null);
		txtAccountNumber.setColumns(35);
		mainPane.add(
				new JLabel(
						ClientUtil.getRequisiteLabelString(AccountingUtil.getString("ChartOfAccountsItemEditUI.Deductible"))),
				null);
		mainPane.add(cbDeductible, null);
		mainPane.add(
				new JLabel(ClientUtil
						.getRequisiteLabelString(AccountingUtil.getString("ChartOfAccountsItemEditUI.DebitCredit"))),
				null);
		mainPane.add(cbDebitCredit, null);
		mainPane.add(lbCategory);
		mainPane.add(txtCategory);
		// Category visibility mirrors topLevel, and later isVisible() checks on txtCategory act as
		// the top-level test.
		lbCategory.setVisible(topLevel);
		lbCategory.setVisible(topLevel);
		txtCategory.setVisible(topLevel);
		txtCategory.setEnabled(false);
		// foreign currency account
		mainPane.add(lbFrgCurrencyAcc);
		mainPane.add(cbFrgCurrencyAcc);
		mainPane.add(lbAuditFrgCurrency);
		mainPane.add(cbAuditFrgCurrency);
		// The audit box starts disabled because the foreign-currency box starts unticked.
		cbAuditFrgCurrency.setEnabled(cbFrgCurrencyAcc.isSelected());

		add(bigPane, BorderLayout.CENTER);
		bigPane.add(new JLabel(
						ClientUtil.getRequisiteLabelString(AccountingUtil.getString("ChartOfAccountsItemEditUI.Description"))),
				BorderLayout.NORTH);
		txtDescription.setLineWrap(true);
		txtDescription.setWrapStyleWord(false);
		txtDescription.setRows(10);
		bigPane.add(new JScrollPane(txtDescription));
		txtParentAccount.setEditable(false);
		// foreign currency account
		cbFrgCurrencyAcc.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cbAuditFrgCurrency_actionPerformed(e);
			}
		});
		// A sub-account takes its type and sub-type from the parent through setVO, so these combos
		// are locked.
		if (!topLevel) {
			cbAccountType.setEnabled(false);
			cbSubType.setEnabled(false);
		} else {
			cbAccountType.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (txtCategory.isVisible()) {
						// Categories depend on whether the type is a balance-sheet type, so the
						// list is reloaded and the old selection cleared, since it may not be in
						// the new list.
						txtCategory.initData(ChartOfAccountTypeComboBox.isBalanceSheet(cbAccountType.getSelectedType()), true);
						txtCategory.setSelectedAccountsChartCategory(null);
					}
				}
			});
		}

		// Initial category load for top-level mode, based on the type selected by default.
		if (txtCategory.isVisible()) {
			txtCategory.initData(ChartOfAccountTypeComboBox.isBalanceSheet(cbAccountType.getSelectedType()), true);
			txtCategory.setSelectedAccountsChartCategory(null);
		}
	}

	// foreign currency account
	void cbAuditFrgCurrency_actionPerformed(ActionEvent e) {
		// The audit option is usable only while the foreign-currency box is ticked, and unticking
		// it also clears the audit tick so a hidden true value cannot remain.
		cbAuditFrgCurrency.setEnabled(cbFrgCurrencyAcc.isSelected());
		if (!cbFrgCurrencyAcc.isSelected()) {
			cbAuditFrgCurrency.setSelected(false);
		}
	}

	public void setVO(AccountsChartVO vo) {
		// The level is parsed as an integer, so a parent at level "2" gives "3", and a non-numeric
		// level throws NumberFormatException.
		txtLevel.setText(Integer.toString(Integer.valueOf(vo.getLevel()).intValue() + 1));
		txtParentAccount.setText(vo.getAccountNumber());
		cbAccountType.setSelectedItem(vo.getAccountType());
		// Any deductible value starting with Y in either case, such as "yes", counts as yes; the
		// value must not be null.
		cbDeductible.setValue(vo.getDeductable().toUpperCase().startsWith("Y"));
		cbDebitCredit.setSelectedItem(vo.getDebitOrCredit());
		cbSubType.setSelectedItem(vo.getAccountSubType());
		// foreign currency account
		if (vo.isForeignCurrencyAcc()) {
			cbFrgCurrencyAcc.setSelected(true);
		} else {
			cbFrgCurrencyAcc.setSelected(false);
		}
		if (vo.isAuditForeignCurrency()) {
			cbAuditFrgCurrency.setSelected(true);
		} else {
			cbAuditFrgCurrency.setSelected(false);
		}
		// Skipped in sub-account mode, where the category selector is hidden.
		if (txtCategory.isVisible()) {
			txtCategory.initData(ChartOfAccountTypeComboBox.isBalanceSheet(cbAccountType.getSelectedType()), true);
			txtCategory.setSelectedAccountsChartCategory(null);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.obriren.bb2.gui.base.AddActionPane#add()
	 */
	@Override
	public boolean add() throws Exception {
		// Runs before validation, so the checks and the saved values see the text as it is after
		// trimming.
		ClientUtil.trimWindowTextFields(this);
		// validate required fields
		if (!ClientUtil.isNullString(AccountingUtil.getString("ChartOfAccountsItemEditUI.Account"), txtAccountNumber, this)
				&& !ClientUtil.isNullString(AccountingUtil.getString("ChartOfAccountsItemEditUI.Description"),
						txtDescription, this)) {
			// Bank and cash sub-types require account type "AC". For example, sub-type CASH with
			// any other type shows a message and returns false without saving.
			if ((cbSubType.getSelectedItem().equals("BANK") || cbSubType.getSelectedItem().equals("CASH"))
					&& !cbAccountType.getSelectedItem().equals("AC")) {
				CommonUI.showMessage(
						this,
						AccountingUtil.getString("ChartOfAccountsItemAddUI.accountTypemustbeACifitisCashorBankAcct"));
				return false;
			}
			// At most 10 characters. For example, "1010000001" passes and "10100000012" is
			// rejected.
			if(txtAccountNumber.getText().length() > 10){
			    CommonUI.showMessage(this,AccountingUtil.getString("ChartOfAccountsItemAddUI.AccountNumberLength"));
			    return false;
			}
			AccountsChartVO vo = new AccountsChartVO();
			vo.setAccountNumber(txtAccountNumber.getText());
			vo.setAccountType(cbAccountType.getSelectedType());
			vo.setDebitOrCredit(cbDebitCredit.getSelectedItem().toString());
			vo.setDeductable(cbDeductible.getValue() ? "Y" : "N");
			vo.setDescription(txtDescription.getText());
			// The level is saved as the text shown, "1" for top level or the value set by setVO.
			vo.setLevel(txtLevel.getText());
			vo.setUpLevelAccount(txtParentAccount.getText());
			vo.setAccountSubType(cbSubType.getSelectedItem().toString());
			// add multi language description
			String systemLanguage = CompanySettingServerActionManager.getInstance().getCompanySystemLanguage();
			MultiLanguageAccountsChartVO languageVO = new MultiLanguageAccountsChartVO(
					new MultiLanguageAccountsChartPK(txtAccountNumber.getText(), systemLanguage), txtDescription
							.getText());
			Set<MultiLanguageAccountsChartVO> multiLanuageDescription = new HashSet<MultiLanguageAccountsChartVO>();
			multiLanuageDescription.add(languageVO);
			vo.setMultiLanuageDescription(multiLanuageDescription);
			// foreign currency account
			if (cbFrgCurrencyAcc.isSelected()) {
				vo.setForeignCurrencyAcc(true);
			} else {
				vo.setForeignCurrencyAcc(false);
			}
			// Audit is saved as true only when both boxes are ticked.
			if (cbFrgCurrencyAcc.isSelected() && cbAuditFrgCurrency.isSelected()) {
				vo.setAuditForeignCurrency(true);
			} else {
				vo.setAuditForeignCurrency(false);
			}
			// The category is assigned only in top-level mode. Otherwise categoryId keeps whatever
			// a new AccountsChartVO holds.
			if (txtCategory.isVisible()) {
				AccountsChartCategoryVO selectedCategory = txtCategory.getSelectedAccountsChartCategory();
				if (selectedCategory != null) {
					vo.setCategoryId(selectedCategory.getIi());
				} else {
					vo.setCategoryId(null);
				}
			}
			// If the server call throws, the exception leaves add(), so the cache is not cleared
			// and vo is not recorded.
			AccountingServerActionManager.getInstance().addAccountsChart(vo);
			// Clears cached account lists so pickers can show the new account.
			AccountPickPane.clearCache();
			this.vo = vo;
			return true;
		} else {
			// Returned when the account number or description is empty.
			return false;
		}
	}

	/**
	 * Returns null until add() has succeeded at least once.
	 */
	public AccountsChartVO getAddedVO() {
		return vo;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.obriren.bb2.gui.base.AddActionPane#getFollowingUI()
	 */
	@Override
	public ClientUI getFollowingUI() throws Exception {
		// No follow-up screen opens after adding.
		return null;
	}
}
