/*
 * Runs the value-added tax setup page, with one section for purchases and one for sales. Each
 * section has a yes/no choice of whether that tax is accumulated, plus a choice of account mode.
 * The mode is either separate accounts, one table row per rate, or one uniform account, kept as
 * the single row whose rate is zero. Every user action (flag change, add, delete, account pick,
 * mode switch) is written to the server at once through CompanySettingServerActionManager. After
 * that, initData reloads both tables and radio buttons from the server, and checkError rebuilds
 * the alarm list from the combos and tables. Methods that use the shared working fields must first
 * call isSale(boolean) to aim them at one section.
 */
package com.obriren.bb2.gui.company.acc.setup;

import com.obriren.bb2.common.AccountingSettingsVO;
import com.obriren.bb2.common.TaxAccountVO;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ColorStore;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.AccountPickPane;
import com.obriren.bb2.gui.swing.AddButton;
import com.obriren.bb2.gui.swing.DeleteButton;
import com.obriren.bb2.gui.swing.ExceptionWorker;
import com.obriren.bb2.gui.swing.JTextAreaLabel;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.UnderlineBorder;
import com.obriren.bb2.gui.swing.VerticalLayout;
import com.obriren.bb2.gui.swing.YesNoComboBox;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import twaver.AlarmSeverity;
import twaver.DataBoxSelectionEvent;
import twaver.DataBoxSelectionListener;
import twaver.Element;

/**
 * Inherits centerPane and the alarm methods (addAlarm, clearAlarm, hasAlarm) from SetupPane.
 * Almost every method takes an isSale flag: false selects the purchase section and true the sales
 * section, and each section's code mirrors the other's.
 */
public class PageValueAddedTaxPane extends SetupPane {

	/**
	 * Its current value, not the stored flag, is what resetPane and checkError read, and
	 * updateTaxSetting saves its selected item's text as the purchase flag.
	 */
	private YesNoComboBox cbPurchaseAccumulateTax = new YesNoComboBox();

	private YesNoComboBox cbSaleAccumulateTax = new YesNoComboBox();

	/**
	 * Each section's separate and uniform buttons are joined in one ButtonGroup by setInput, so
	 * selecting one clears the other.
	 */
	private JRadioButton rbPurchaseSeparate = new JRadioButton(CompanySettingsUtil.getString("AbstractTaxPagePane.AccumulateSeparately"));

	private JRadioButton rbPurchaseUniform = new JRadioButton(CompanySettingsUtil.getString("AbstractTaxPagePane.AccumulateUniformly"));

	private JRadioButton rbSaleSeparate = new JRadioButton(CompanySettingsUtil.getString("AbstractTaxPagePane.AccumulateSeparately"));

	private JRadioButton rbSaleUniform = new JRadioButton(CompanySettingsUtil.getString("AbstractTaxPagePane.AccumulateUniformly"));

	/**
	 * Each table element carries a TaxAccountVO as its user object; for a given section, a zero
	 * rate marks the uniform account and any other rate a separate account.
	 */
	private TaxAccountTable purchaseTable = new TaxAccountTable(false);

	private TaxAccountTable saleTable = new TaxAccountTable(true);

	private JLabel lbNote = new JLabel(" ");

	/**
	 * Shown by resetPane in place of the input pane while that section's accumulation is switched
	 * off.
	 */
	private JTextAreaLabel txtPurchaseNote = new JTextAreaLabel(CompanySettingsUtil.getString("AbstractTaxPagePane.DisableAccumulatingAccount", getNameLowerCase(false)));

	private JTextAreaLabel txtSaleNote = new JTextAreaLabel(CompanySettingsUtil.getString("AbstractTaxPagePane.DisableAccumulatingAccount", getNameLowerCase(true)));

	/**
	 * Picking an account saves it at once as the purchase uniform account; there is no separate
	 * confirm step.
	 */
	private AccountPickPane txtPurchaseUniformAccount = new AccountPickPane() {
		protected void pickAccountFinished() {
			updateUniformAccount(false);
		}
	};

	private AccountPickPane txtSaleUniformAccount = new AccountPickPane() {
		protected void pickAccountFinished() {
			updateUniformAccount(true);
		}
	};

	private JPanel purchaseTaxPane = new JPanel();

	private JPanel saleTaxPane = new JPanel();

	private JPanel inputPurchasePane = new JPanel(new VerticalLayout());

	private JPanel inputSalePane = new JPanel(new VerticalLayout());

	/**
	 * Shared by every TableLayoutEx built here; the constraint strings place the label and combo
	 * in the first row and the input pane or note in the second.
	 */
	private double[] cols = { -2.0, -1.0 };

	private double[] rows = { -2.0, -2.0 };

	private TableLayoutEx tableLayout = new TableLayoutEx(cols, rows, 5, 5);

	/**
	 * Working fields for whichever section isSale(boolean) last selected; addTax, deleteTax and
	 * updateTaxSetting call isSale first so these point at the right controls.
	 */
	private YesNoComboBox cbAccumulateTax;

	private JRadioButton rbSeparate;

	private JRadioButton rbUniform;

	private AccountPickPane txtUniformAccount;

	private TaxAccountTable table;

	private JTextAreaLabel txtNote;

	private JPanel inputPane;

	/**
	 * When true, both section panes are given a preferred width of 300.
	 */
	private boolean isInit = false;

	/**
	 * Same as the two-argument form with no width override.
	 */
	public PageValueAddedTaxPane(SetupUI ui) {
		this(ui, false);
	}

	public PageValueAddedTaxPane(SetupUI ui, boolean isInit) {
		super(ui);
		this.isInit = isInit;
		// init must come first because it builds and wires the panes, tables and buttons that
		// initData fills and checkError reads.
		init();
		initData();
	}

	private void init() {

		purchaseTaxPane.setLayout(new TableLayoutEx(cols, rows, 5, 5));
		purchaseTaxPane.add(new JLabel(CompanySettingsUtil.getString("AbstractTaxPagePane.AccumulateTax", this.getNameLowerCase(false))), "0,0");
		purchaseTaxPane.add(cbPurchaseAccumulateTax, "1,0");
		// setInput fills inputPurchasePane, so it runs before that pane is added to the layout.
		setInput(false);
		purchaseTaxPane.add(inputPurchasePane, "0,1,1,1");
		txtPurchaseNote.setForeground(ColorStore.BACKGROUND_UPDATE_UI);
		purchaseTaxPane.setBorder(ClientUtil.createTitleBorder("", new Insets(10, 0, 0, 0)));

		saleTaxPane.setLayout(new TableLayoutEx(cols, rows, 5, 5));
		saleTaxPane.add(new JLabel(CompanySettingsUtil.getString("AbstractTaxPagePane.AccumulateTax", this.getNameLowerCase(true))), "0,0");
		saleTaxPane.add(cbSaleAccumulateTax, "1,0");
		setInput(true);
		saleTaxPane.add(inputSalePane, "0,1,1,1");
		txtSaleNote.setForeground(ColorStore.BACKGROUND_UPDATE_UI);
		saleTaxPane.setBorder(ClientUtil.createTitleBorder("", new Insets(10, 0, 0, 0)));

		centerPane.setLayout(new BorderLayout());
		JPanel mainPane = new JPanel(new GridLayout(2, 1));
		mainPane.add(purchaseTaxPane);
		mainPane.add(saleTaxPane);
		centerPane.add(new JScrollPane(mainPane), BorderLayout.CENTER);

		// Only the constructor's isInit flag triggers this; the default page leaves widths to the
		// layout.
		if (isInit) {
			ClientUtil.setPreferredWidth(purchaseTaxPane, 300);
			ClientUtil.setPreferredWidth(saleTaxPane, 300);
		}
	}

	/**
	 * Builds one section's input pane from top to bottom: separate button, rate table with add and
	 * delete buttons, uniform button, account picker. It also wires the listeners that save each
	 * change. It calls isSale first, so the working fields point at this section afterwards.
	 */
	private void setInput(boolean isSale) {
		isSale(isSale);

		if (!isSale) {
			// Copied into a final local so the anonymous listeners below can capture it.
			final boolean isSales = isSale;
			JScrollPane scroll = new JScrollPane(purchaseTable) {
				// Keeps the scroll pane's default width but pins its height to 75 pixels, so the
				// table does not grow with its row count.
				public Dimension getPreferredSize() {
					Dimension d = super.getPreferredSize();
					d.height = 75;
					return d;
				}
			};

			JPanel tablePane = new JPanel(new BorderLayout());
			tablePane.add(scroll, BorderLayout.CENTER);

			JPanel buttonPane = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
			AddButton btnAdd = new AddButton();
			btnAdd.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					addTax(isSales);
				}
			});

			buttonPane.add(btnAdd);
			final DeleteButton btnDelete = new DeleteButton();
			btnDelete.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					deleteTax(isSales);
				}
			});
			// Starts disabled and is then kept in step with the selection: enabled exactly while
			// at least one row is selected.
			btnDelete.setEnabled(false);
			purchaseTable.getDataBox().getSelectionModel().addDataBoxSelectionListener(new DataBoxSelectionListener() {
				public void selectionChanged(DataBoxSelectionEvent dataBoxSelectionEvent) {
					btnDelete.setEnabled(!purchaseTable.getDataBox().getSelectionModel().isEmpty());
				}
			});

			buttonPane.add(btnDelete);
			tablePane.add(buttonPane, BorderLayout.SOUTH);

			ButtonGroup group = new ButtonGroup();
			group.add(rbPurchaseSeparate);
			group.add(rbPurchaseUniform);

			inputPurchasePane.add(rbPurchaseSeparate);
			inputPurchasePane.add(tablePane);
			inputPurchasePane.add(rbPurchaseUniform);
			inputPurchasePane.add(txtPurchaseUniformAccount);
			// The account number cannot be typed into the field, so it changes only through the
			// picker, whose pickAccountFinished saves it.
			txtPurchaseUniformAccount.getTextField().setEditable(false);
			txtPurchaseUniformAccount.setShowDescription(true);

			// Both buttons share one listener, which checks the source and the selection to decide
			// what to delete.
			rbPurchaseSeparate.addActionListener(purchaseLlistener);
			rbPurchaseUniform.addActionListener(purchaseLlistener);
			// Changing the yes/no choice goes straight to updateTaxSetting, which confirms,
			// deletes rows if needed and saves the flag.
			cbPurchaseAccumulateTax.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					updateTaxSetting(isSales);
				}
			});

		} else {
			// Mirror of the purchase branch above, using the sales controls and saleListener.
			final boolean isSales = isSale;
			JScrollPane scroll = new JScrollPane(saleTable) {
				public Dimension getPreferredSize() {
					Dimension d = super.getPreferredSize();
					d.height = 75;
					return d;
				}
			};
			JPanel tablePane = new JPanel(new BorderLayout());
			tablePane.add(scroll, BorderLayout.CENTER);

			JPanel buttonPane = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
			AddButton btnAdd = new AddButton();
			btnAdd.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					addTax(isSales);
				}
			});
			buttonPane.add(btnAdd);

			final DeleteButton btnDelete = new DeleteButton();
			btnDelete.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					deleteTax(isSales);
				}
			});
			btnDelete.setEnabled(false);
			saleTable.getDataBox().getSelectionModel().addDataBoxSelectionListener(new DataBoxSelectionListener() {
				public void selectionChanged(DataBoxSelectionEvent dataBoxSelectionEvent) {
					btnDelete.setEnabled(!saleTable.getDataBox().getSelectionModel().isEmpty());
				}
			});
			buttonPane.add(btnDelete);
			tablePane.add(buttonPane, BorderLayout.SOUTH);

			ButtonGroup group = new ButtonGroup();
			group.add(rbSaleSeparate);
			group.add(rbSaleUniform);

			inputSalePane.add(rbSaleSeparate);
			inputSalePane.add(tablePane);
			inputSalePane.add(rbSaleUniform);
			inputSalePane.add(txtSaleUniformAccount);
			txtSaleUniformAccount.getTextField().setEditable(false);
			txtSaleUniformAccount.setShowDescription(true);
			rbSaleSeparate.addActionListener(saleListener);
			rbSaleUniform.addActionListener(saleListener);
			cbSaleAccumulateTax.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					updateTaxSetting(isSales);
				}
			});
		}
	}

	/**
	 * Loads the purchase section, then the sales section, each in its own try block. A server
	 * failure in one section becomes a critical alarm and does not stop the other section from
	 * loading. Every save path in this class ends by calling this method.
	 */
	private void initData() {
		boolean isSale = false;
		try {

			AccountingSettingsVO vo = CompanySettingServerActionManager.getInstance().getAccountingSettings();
			// The stored flag string is selected directly as the combo item.
			cbPurchaseAccumulateTax.setSelectedItem(getAccumulateTaxFlag(vo, isSale));

			// Reloads the rows, then looks for the first row with a zero purchase rate. Rows whose
			// rate is null are skipped by the null check rather than compared.
			purchaseTable.initData();
			Collection elements = purchaseTable.getDataBox().getAllElements();
			for (Iterator<Element> it = elements.iterator(); it.hasNext();) {
				Element element = (Element) it.next();
				TaxAccountVO rowVO = (TaxAccountVO) element.getUserObject();
				BigDecimal rate = getTaxRate(rowVO, isSale);
				// A match selects uniform mode and shows that row's account number in the picker.
				if (rate != null && (BigDecimal.ZERO.compareTo(getTaxRate(rowVO, isSale)) == 0)) {
					rbPurchaseUniform.setSelected(true);
					txtPurchaseUniformAccount.getTextField().setText(rowVO.getAccountNumber());
					break;
				}
			}

			// Separate mode is the fallback only when neither button is selected. A selection made
			// earlier stays as it is, even if this reload found no zero-rate row.
			if (!rbPurchaseSeparate.isSelected() && !rbPurchaseUniform.isSelected()) {
				rbPurchaseSeparate.setSelected(true);
				txtPurchaseUniformAccount.setText("");
			}
			revalidate();
			repaint();

			// Runs after the combo and table are filled because it validates their current
			// contents.
			checkError(vo, isSale);

		} catch (ServerActionException ex) {

			ExceptionWorker worker = new ExceptionWorker(ex);
			addAlarm(worker.getMessage(), AlarmSeverity.CRITICAL);
		}

		// Repeats the same load for sales. Its checkError call again validates both sections, so
		// the alarms shown at the end come from this second pass.
		isSale = true;
		try {

			AccountingSettingsVO vo = CompanySettingServerActionManager.getInstance().getAccountingSettings();
			cbSaleAccumulateTax.setSelectedItem(getAccumulateTaxFlag(vo, isSale));

			saleTable.initData();
			Collection elements = saleTable.getDataBox().getAllElements();
			for (Iterator<Element> it = elements.iterator(); it.hasNext();) {
				Element element = (Element) it.next();
				TaxAccountVO rowVO = (TaxAccountVO) element.getUserObject();
				BigDecimal rate = getTaxRate(rowVO, isSale);
				if (rate != null && (BigDecimal.ZERO.compareTo(getTaxRate(rowVO, isSale)) == 0)) {
					rbSaleUniform.setSelected(true);
					txtSaleUniformAccount.getTextField().setText(rowVO.getAccountNumber());
					break;
				}
			}

			if (!rbSaleSeparate.isSelected() && !rbSaleUniform.isSelected()) {
				rbSaleSeparate.setSelected(true);
				txtSaleUniformAccount.setText("");
			}
			revalidate();
			repaint();

			checkError(vo, isSale);

		} catch (ServerActionException ex) {

			ExceptionWorker worker = new ExceptionWorker(ex);
			addAlarm(worker.getMessage(), AlarmSeverity.CRITICAL);
		}
	}

	/**
	 * Starts from clearAlarm, rebuilds the isSale section's pane, then validates both sections
	 * whatever isSale is. A ServerActionException from the account-existence lookup propagates to
	 * the caller.
	 */
	private void checkError(AccountingSettingsVO vo, boolean isSale) throws ServerActionException {

		clearAlarm();
		isSale(isSale);
		resetPane(isSale);

		// purchase
		String considerPoTax = getAccumulateTaxFlag(vo, false);
		// A null or blank stored flag gives one critical alarm and skips all row checks for this
		// section.
		if ((considerPoTax == null) || (considerPoTax.trim().length() == 0)) {

			addAlarm(this.getNameLowerCase(false) + " " + CompanySettingsUtil.getString("AbstractTaxPagePane.Taxdidnotset"), AlarmSeverity.CRITICAL);
		} else {

			// The stored flag must be YES or NO in any letter case; for example "yes" passes,
			// while "Y" raises InvalidSet with the bad value. Past this test, the checks use the
			// combo's value rather than the flag string.
			if (considerPoTax.equalsIgnoreCase("YES") || (considerPoTax.equalsIgnoreCase("NO"))) {
				boolean accumulate = cbPurchaseAccumulateTax.getValue();
				int accountCount = purchaseTable.getDataBox().size();
				// Accumulating with no rows is critical, while rows left behind with accumulation
				// off are only a warning.
				if (accumulate && accountCount == 0) {
					addAlarm(CompanySettingsUtil.getString("AbstractTaxPagePane.setupTaxRate", this.getNameLowerCase(false)),
							AlarmSeverity.CRITICAL);
				}

				if (!accumulate && accountCount > 0) {
					addAlarm(CompanySettingsUtil.getString("AbstractTaxPagePane.deleteAllAccountItemshaveTax", getNameLowerCase(false)), AlarmSeverity.WARNING);
				}

				// For example, a zero-rate row plus a 5 percent row gives accountCount 2 and this
				// minor alarm, since uniform mode should leave only the zero-rate row.
				TaxAccountVO uniformVO = getUniformAccountVO(false);
				if (uniformVO != null && accountCount > 1) {
					addAlarm(CompanySettingsUtil.getString("AbstractTaxPagePane.usinguniformaccumulateaccountdeleteseparateaccounts"),
							AlarmSeverity.MINOR);
				}

				Collection elements = purchaseTable.getDataBox().getAllElements();
				for (Iterator<Element> it = elements.iterator(); it.hasNext();) {
					Element element = (Element) it.next();
					TaxAccountVO rowVO = (TaxAccountVO) element.getUserObject();
					// Per-row checks. A row with a null rate raises two critical alarms
					// (RatenotSet and RateisEmpty), and each row costs one server call for the
					// existence check.
					if (rowVO.getAccountNumber() == null) {
						addAlarm(CompanySettingsUtil.getString("AbstractTaxPagePane.oneaccountnotset"), AlarmSeverity.CRITICAL);
					}

					if (getTaxRate(rowVO, false) == null) {
						addAlarm(CompanySettingsUtil.getString("AbstractTaxPagePane.AccountRatenotSet", rowVO.getAccountNumber()), AlarmSeverity.CRITICAL);
					}

					if (!AccountingServerActionManager.getInstance().isAccountsExist(rowVO.getAccountNumber())) {
						addAlarm(CompanySettingsUtil.getString("AbstractTaxPagePane.AccountnotExist", rowVO.getAccountNumber()), AlarmSeverity.CRITICAL);
					}

					BigDecimal rate = getTaxRate(rowVO, false);
					if (rate == null) {
						addAlarm(CompanySettingsUtil.getString("AbstractTaxPagePane.AccountRateisEmpty", rowVO.getAccountNumber()), AlarmSeverity.CRITICAL);
					} else {
						// A zero rate passes this test. A rate of -2 is reported with the text
						// "-2.0", because the value goes through doubleValue.
						if (rate.doubleValue() < 0) {
							addAlarm(CompanySettingsUtil.getString("AbstractTaxPagePane.AccountRateshouldBiggerThanZero", new String[] { rowVO.getAccountNumber(),
									String.valueOf(getTaxRate(rowVO, false).doubleValue()) }), AlarmSeverity.CRITICAL);
						}
					}
				}
			} else {

				addAlarm(CompanySettingsUtil.getString("AbstractTaxPagePane.InvalidSet", new String[] { getNameLowerCase(false), considerPoTax }),
						AlarmSeverity.CRITICAL);
			}

		}

		// Same checks for the sales flag and table.
		String considerSoTax = getAccumulateTaxFlag(vo, true);
		if ((considerSoTax == null) || (considerSoTax.trim().length() == 0)) {

			addAlarm(this.getNameLowerCase(true) + " " + CompanySettingsUtil.getString("AbstractTaxPagePane.Taxdidnotset"), AlarmSeverity.CRITICAL);
		} else {

			if (considerSoTax.equalsIgnoreCase("YES") || (considerSoTax.equalsIgnoreCase("NO"))) {
				boolean accumulate = cbSaleAccumulateTax.getValue();
				int accountCount = saleTable.getDataBox().size();
				if (accumulate && accountCount == 0) {
					addAlarm(CompanySettingsUtil.getString("AbstractTaxPagePane.setupTaxRate", this.getNameLowerCase(true)), AlarmSeverity.CRITICAL);
				}

				if (!accumulate && accountCount > 0) {
					addAlarm(CompanySettingsUtil.getString("AbstractTaxPagePane.deleteAllAccountItemshaveTax", this.getNameLowerCase(true)), AlarmSeverity.WARNING);
				}

				TaxAccountVO uniformVO = getUniformAccountVO(true);
				if (uniformVO != null && accountCount > 1) {
					addAlarm(CompanySettingsUtil.getString("AbstractTaxPagePane.usinguniformaccumulateaccountdeleteseparateaccounts"),
							AlarmSeverity.MINOR);
				}
				Collection elements = saleTable.getDataBox().getAllElements();
				for (Iterator<Element> it = elements.iterator(); it.hasNext();) {
					Element element = (Element) it.next();
					TaxAccountVO rowVO = (TaxAccountVO) element.getUserObject();

					if (rowVO.getAccountNumber() == null) {
						addAlarm(CompanySettingsUtil.getString("AbstractTaxPagePane.oneaccountnotset"), AlarmSeverity.CRITICAL);
					}
					if (getTaxRate(rowVO, true) == null) {
						addAlarm(CompanySettingsUtil.getString("AbstractTaxPagePane.AccountRatenotSet", rowVO.getAccountNumber()), AlarmSeverity.CRITICAL);
					}

					if (!AccountingServerActionManager.getInstance().isAccountsExist(rowVO.getAccountNumber())) {
						addAlarm(CompanySettingsUtil.getString("AbstractTaxPagePane.AccountnotExist", rowVO.getAccountNumber()), AlarmSeverity.CRITICAL);
					}

					BigDecimal rate = getTaxRate(rowVO, true);
					if (rate == null) {
						addAlarm(CompanySettingsUtil.getString("AbstractTaxPagePane.AccountRateisEmpty", rowVO.getAccountNumber()), AlarmSeverity.CRITICAL);
					} else {
						if (rate.doubleValue() < 0) {
							addAlarm(CompanySettingsUtil.getString("AbstractTaxPagePane.AccountRateshouldBiggerThanZero", new String[] { rowVO.getAccountNumber(),
									String.valueOf(getTaxRate(rowVO, true).doubleValue()) }), AlarmSeverity.CRITICAL);
						}
					}
				}
			} else {

				addAlarm(CompanySettingsUtil.getString("AbstractTaxPagePane.InvalidSet", new String[] { this.getNameLowerCase(true), considerSoTax }),
						AlarmSeverity.CRITICAL);
			}

		}

		// The OK message is added with a null severity, only when no check above raised an alarm.
		if (!hasAlarm()) {
			addAlarm(CompanySettingsUtil.getString("PageCurrencyPane.Oknoerrorfound"), null);
		}
	}

	// Points the shared working fields at either the sales or the purchase controls.
	private void isSale(boolean isSale) {
		if (isSale) {
			cbAccumulateTax = cbSaleAccumulateTax;
			table = saleTable;
			rbSeparate = rbSaleSeparate;
			rbUniform = rbSaleUniform;
			txtUniformAccount = txtSaleUniformAccount;
			txtNote = txtSaleNote;
			inputPane = inputSalePane;
		} else {
			cbAccumulateTax = cbPurchaseAccumulateTax;
			table = purchaseTable;
			rbSeparate = rbPurchaseSeparate;
			rbUniform = rbPurchaseUniform;
			txtUniformAccount = txtPurchaseUniformAccount;
			txtNote = txtPurchaseNote;
			inputPane = this.inputPurchasePane;
		}
	}

	/**
	 * Rebuilds one section's pane. The label and combo always go on top; below them goes the note
	 * when accumulation is off, or the input pane when it is on.
	 */
	private void resetPane(boolean isSale) {
		if (isSale) {
			boolean enableSaleAccumulateTax = cbSaleAccumulateTax.getValue();
			if (!enableSaleAccumulateTax) {
				saleTaxPane.revalidate();
				saleTaxPane.setLayout(new TableLayoutEx(cols, rows, 5, 5));
				saleTaxPane.add(new JLabel(CompanySettingsUtil.getString("AbstractTaxPagePane.AccumulateTax", this.getNameLowerCase(true))), "0,0");
				saleTaxPane.add(cbSaleAccumulateTax, "1,0");
				saleTaxPane.add(txtSaleNote, "1,1");
				txtSaleNote.setForeground(ColorStore.BACKGROUND_UPDATE_UI);
				saleTaxPane.setBorder(ClientUtil.createTitleBorder("", new Insets(10, 0, 0, 0)));
			} else {
				saleTaxPane.revalidate();
				saleTaxPane.setLayout(new TableLayoutEx(cols, rows, 5, 5));
				saleTaxPane.add(new JLabel(CompanySettingsUtil.getString("AbstractTaxPagePane.AccumulateTax", this.getNameLowerCase(true))), "0,0");
				saleTaxPane.add(cbSaleAccumulateTax, "1,0");
				saleTaxPane.add(inputSalePane, "0,1,1,1");
				txtSaleNote.setForeground(ColorStore.BACKGROUND_UPDATE_UI);
				saleTaxPane.setBorder(ClientUtil.createTitleBorder("", new Insets(10, 0, 0, 0)));
			}

		} else {
			boolean enablePurchaseAccumulateTax = cbPurchaseAccumulateTax.getValue();
			if (!enablePurchaseAccumulateTax) {
				purchaseTaxPane.revalidate();
				purchaseTaxPane.setLayout(new TableLayoutEx(cols, rows, 5, 5));
				purchaseTaxPane.add(new JLabel(CompanySettingsUtil.getString("AbstractTaxPagePane.AccumulateTax", this.getNameLowerCase(false))), "0,0");
				purchaseTaxPane.add(cbPurchaseAccumulateTax, "1,0");
				purchaseTaxPane.add(txtPurchaseNote, "1,1");
				txtPurchaseNote.setForeground(ColorStore.BACKGROUND_UPDATE_UI);
				purchaseTaxPane.setBorder(ClientUtil.createTitleBorder("", new Insets(10, 0, 0, 0)));
			} else {
				purchaseTaxPane.revalidate();
				purchaseTaxPane.setLayout(new TableLayoutEx(cols, rows, 5, 5));
				purchaseTaxPane.add(new JLabel(CompanySettingsUtil.getString("AbstractTaxPagePane.AccumulateTax", this.getNameLowerCase(false))), "0,0");
				purchaseTaxPane.add(cbPurchaseAccumulateTax, "1,0");
				purchaseTaxPane.add(this.inputPurchasePane, "0,1,1,1");
				txtPurchaseNote.setForeground(ColorStore.BACKGROUND_UPDATE_UI);
				purchaseTaxPane.setBorder(ClientUtil.createTitleBorder("", new Insets(10, 0, 0, 0)));
			}
		}
	}

	/**
	 * Handles a change of the yes/no choice. If accumulation is switched off while rows exist, the
	 * user is asked first. Yes deletes every row on the server and from the table; No sets the
	 * combo back to yes.
	 */
	private void updateTaxSetting(boolean isSale) {

		isSale(isSale);
		boolean useTax = cbAccumulateTax.getValue();
		boolean hasOtherTax = table.getDataBox().size() > 0;
		if (!useTax && hasOtherTax) {
			int answer = CommonUI.showWarningConfirm(this, CompanySettingsUtil.getString("AbstractTaxPagePane.disanableTaxContinue", getNameLowerCase(isSale)),
					JOptionPane.YES_NO_OPTION);
			if (answer == JOptionPane.YES_OPTION) {
				try {
					Collection elements = table.getDataBox().getAllElements();
					Element element;
					for (Iterator<Element> it = elements.iterator(); it.hasNext();) {
						element = (Element) it.next();
						TaxAccountVO vo = (TaxAccountVO) element.getUserObject();
						// Each row is deleted on the server before it is removed from the table,
						// so a row whose delete fails stays visible.
						CompanySettingServerActionManager.getInstance().deleteTaxAccount(vo);
						table.getDataBox().removeElement(element);
					}

				} catch (ServerActionException e) {
					// A failed delete returns before the flag is saved; rows deleted before the
					// failure stay deleted.
					ClientUtil.showException(this, e);
					return;
				}
			} else {
				cbAccumulateTax.setValue(true);
			}
		}

		// Reached after the confirm step, or straight away when no rows exist. Fresh settings are
		// fetched, the combo's text is written into them and saved, and checkError then redraws
		// the pane and alarms.
		try {

			AccountingSettingsVO vo = CompanySettingServerActionManager.getInstance().getAccountingSettings();
			setAccumulateTaxFlag(vo, cbAccumulateTax.getSelectedItem().toString(), isSale);
			CompanySettingServerActionManager.getInstance().updateAccoutingSettings(vo);
			checkError(vo, isSale);

		} catch (ServerActionException ex) {

			ClientUtil.showException(this, ex);
		}
	}

	/**
	 * Called by each section's picker once an account is picked. An empty pick does nothing.
	 * Otherwise a new row is sent to the server with a zero rate for that section, which initData
	 * and getUniformAccountVO recognise as the uniform account.
	 */
	private void updateUniformAccount(boolean isSale) {
		if (!isSale) {
			if (txtPurchaseUniformAccount.getText().length() > 0) {

				TaxAccountVO vo = new TaxAccountVO();
				vo.setAccountNumber(txtPurchaseUniformAccount.getText());
				setTaxRate(vo, BigDecimal.ZERO, isSale);
				try {
					CompanySettingServerActionManager.getInstance().addTaxAccount(vo);
				} catch (ServerActionException e) {
					ClientUtil.showException(e);
					return;
				}
				// A full reload makes the new zero-rate row appear in the table and selects
				// uniform mode.
				initData();
			}
		} else {
			if (txtSaleUniformAccount.getText().length() > 0) {

				TaxAccountVO vo = new TaxAccountVO();
				vo.setAccountNumber(txtSaleUniformAccount.getText());
				setTaxRate(vo, BigDecimal.ZERO, isSale);
				try {
					CompanySettingServerActionManager.getInstance().addTaxAccount(vo);
				} catch (ServerActionException e) {
					ClientUtil.showException(e);
					return;
				}
				initData();
			}
		}
	}

	/**
	 * Asks for a rate and an account in one OK/Cancel dialog, validates both, rejects a rate
	 * already in use for this section, then saves a new row and reloads.
	 */
	private void addTax(boolean isSale) {
		isSale(isSale);
		TextLabelPanel txtLabelPanel = new TextLabelPanel();
		AccountPickPane txtAccount = new AccountPickPane();
		txtAccount.getTextField().setEditable(false);
		txtAccount.setShowDescription(true);
		txtAccount.getDescriptionTextField().setColumns(30);
		txtAccount.getTextField().setBorder(UnderlineBorder.INSTANCE);
		// In English a space separates the section name from the rate label; other languages join
		// them directly.
		String t = ClientContext.getLanguageCode().equalsIgnoreCase("en") ? " " : "";
		Object[] options = { this.getNameLowerCase(isSale) + t + CompanySettingsUtil.getString("PageValueAddedTaxPane.TaxRate"), txtLabelPanel, CompanySettingsUtil.getString("AbstractTaxPagePane.ChartofAccount"), txtAccount };

		int answer = JOptionPane.showConfirmDialog(this, options, CompanySettingsUtil.getString("AbstractTaxPagePane.Input"), JOptionPane.OK_CANCEL_OPTION);
		if (answer == JOptionPane.OK_OPTION) {
			String rate = txtLabelPanel.getText();
			try {
				// Parses once only to reject bad text. For example "abc" or an empty field throws
				// NumberFormatException and shows the invalid-rate message.
				Double.valueOf(rate);
			} catch (NumberFormatException ex) {
				ClientUtil.showMessage(this, CompanySettingsUtil.getString("AbstractTaxPagePane.Invalidtaxrate"));
				return;
			}
			double taxRate = Double.valueOf(rate).doubleValue();

			// Zero and negative rates are refused, so a zero rate is only ever created through the
			// uniform account path.
			if (taxRate <= 0) {
				ClientUtil.showMessage(this, CompanySettingsUtil.getString("AbstractTaxPagePane.Invalidtaxrate"));
				return;
			}

			String account = txtAccount.getText();
			if (account != null && account.trim().length() > 0) {
				for (Iterator<Element> it = table.getDataBox().iterator(); it.hasNext();) {
					Element element = (Element) it.next();
					TaxAccountVO vo = (TaxAccountVO) element.getUserObject();
					// compareTo ignores scale, so typing "5" (stored as 5.0) counts as a duplicate
					// of an existing 5.00.
					if (getTaxRate(vo, isSale).compareTo(new BigDecimal(String.valueOf(taxRate))) == 0) {
						CommonUI.showMessage(this, this.getNameLowerCase(isSale) + " " + CompanySettingsUtil.getString("AbstractTaxPagePane.TaxRateExist", String.valueOf(taxRate)));
						return;
					}
				}
				TaxAccountVO vo = new TaxAccountVO();
				vo.setAccountNumber(account);
				// Built from the double's decimal text, so 0.1 is stored as 0.1 rather than the
				// long binary expansion that new BigDecimal(0.1) would give.
				BigDecimal b = new BigDecimal(String.valueOf(taxRate));
				setTaxRate(vo, b, isSale);
				try {
					CompanySettingServerActionManager.getInstance().addTaxAccount(vo);
				} catch (ServerActionException e) {
					ClientUtil.showException(e);
					return;
				}
				initData();
			} else {

				// An empty account shows an input-required message and nothing is saved.
				CommonUI.showInputRequied(this, CompanySettingsUtil.getString("AbstractTaxPagePane.TaxAccount", getNameLowerCase(isSale)));
			}
		}
	}

	/**
	 * After a Yes confirm, deletes each selected row on the server and then from the table, and
	 * reloads. A null selection does nothing.
	 */
	private void deleteTax(boolean isSale) {
		isSale(isSale);
		int answer = CommonUI.showWarningConfirm(this, CompanySettingsUtil.getString("AbstractTaxPagePane.DeleteSelectedTax", getNameLowerCase(isSale)),
				JOptionPane.YES_NO_OPTION);

		if (answer == JOptionPane.YES_OPTION) {
			Collection elements = table.getDataBox().getSelectionModel().getAllSelectedElement();
			if (elements != null) {

				try {
					for (Iterator it = elements.iterator(); it.hasNext();) {
						Element element = (Element) it.next();
						TaxAccountVO vo = (TaxAccountVO) element.getUserObject();
						CompanySettingServerActionManager.getInstance().deleteTaxAccount(vo);
						table.getDataBox().removeElement(element);
					}
					// Reached only if every delete succeeded; the first failure shows the error,
					// leaves the remaining rows in place and skips the reload.
					initData();
				} catch (ServerActionException ex) {
					ClientUtil.showException(this, ex);
				}
			}
		}
	}

	/**
	 * Reads only resource strings, which is why the note field initializers can call it before the
	 * constructor body runs.
	 */
	private String getNameLowerCase(boolean isSale) {
		if (isSale) {
			return CompanySettingsUtil.getString("PageSalesTaxPane.Sales");
		}
		return CompanySettingsUtil.getString("PagePurchaseTaxPane.Purchase");
	}

	// The uniform account is stored as the row whose tax rate is zero.
	private TaxAccountVO getUniformAccountVO(boolean isSale) {

		if (!isSale) {
			Collection elements = purchaseTable.getDataBox().getAllElements();
			for (Iterator<Element> it = elements.iterator(); it.hasNext();) {
				Element element = (Element) it.next();
				TaxAccountVO rowVO = (TaxAccountVO) element.getUserObject();
				BigDecimal rate = getTaxRate(rowVO, isSale);
				if (rate != null && (getTaxRate(rowVO, isSale).compareTo(BigDecimal.ZERO) == 0)) {
					return rowVO;
				}
			}
		} else {
			Collection elements = saleTable.getDataBox().getAllElements();
			for (Iterator<Element> it = elements.iterator(); it.hasNext();) {
				Element element = (Element) it.next();
				TaxAccountVO rowVO = (TaxAccountVO) element.getUserObject();
				BigDecimal rate = getTaxRate(rowVO, isSale);
				if (rate != null && (getTaxRate(rowVO, isSale).compareTo(BigDecimal.ZERO) == 0)) {
					return rowVO;
				}
			}
		}
		return null;
	}

	/**
	 * Maps the section flag to one of the VO's two rate fields; a row keeps separate purchase and
	 * sales rates.
	 */
	public BigDecimal getTaxRate(TaxAccountVO vo, boolean isSale) {
		if (isSale) {
			return vo.getSalesTaxRate();
		}
		return vo.getPurchaseTaxRate();
	}

	public void setTaxRate(TaxAccountVO vo, BigDecimal rate, boolean isSale) {
		if (isSale) {
			vo.setSalesTaxRate(rate);
		} else {
			vo.setPurchaseTaxRate(rate);
		}
	}

	/**
	 * Maps the section flag to the stored flag: poVAT for purchases, soVAT for sales.
	 */
	public void setAccumulateTaxFlag(AccountingSettingsVO vo, String flag, boolean isSale) {
		if (isSale) {
			vo.setSoVAT(flag);
		} else {
			vo.setPoVAT(flag);
		}
	}

	public String getAccumulateTaxFlag(AccountingSettingsVO vo, boolean isSale) {
		if (isSale) {
			return vo.getSoVAT();
		}
		return vo.getPoVAT();
	}

	/**
	 * Shared by the purchase separate and uniform buttons. Choosing uniform while the table has
	 * rows asks first; declining puts the selection back on separate and changes nothing else.
	 */
	private ActionListener purchaseLlistener = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			int i = 0;
			if (e.getSource() == rbPurchaseUniform && purchaseTable.getRowCount() > 0) {
				int answer = CommonUI.showWarningConfirm(rbPurchaseUniform, CompanySettingsUtil.getString("AbstractTaxPagePane.ClearSeparateTaxTable", getNameLowerCase(false)),
						JOptionPane.YES_NO_OPTION);
				if (answer != JOptionPane.YES_OPTION) {
					rbPurchaseSeparate.setSelected(true);
					return;
				}
			}

			// Switching to separate deletes the zero-rate uniform row, if there is one, and clears
			// the picker.
			if (rbPurchaseSeparate.isSelected()) {
				TaxAccountVO uniformVO = getUniformAccountVO(false);
				if (uniformVO != null) {
					try {
						CompanySettingServerActionManager.getInstance().deleteTaxAccount(uniformVO);
						initData();
					} catch (ServerActionException ex) {
						ClientUtil.showException(txtPurchaseUniformAccount, ex);
					}
				}
				txtPurchaseUniformAccount.setText("");
			}

			// Switching to uniform deletes every row with a non-zero purchase rate and keeps
			// zero-rate rows, then reloads. A failed delete stops the loop and skips the reload.
			if (rbPurchaseUniform.isSelected()) {
				try {
					Collection elements = purchaseTable.getDataBox().getAllElements();
					for (Iterator<Element> it = elements.iterator(); it.hasNext();) {
						Element element = (Element) it.next();
						TaxAccountVO rowVO = (TaxAccountVO) element.getUserObject();
						if (getTaxRate(rowVO, false).compareTo(BigDecimal.ZERO) != 0) {
							CompanySettingServerActionManager.getInstance().deleteTaxAccount(rowVO);

						}
					}
					initData();
				} catch (ServerActionException ex) {
					ClientUtil.showException(txtPurchaseUniformAccount, ex);
				}
			}
		}
	};

	/**
	 * Sales mirror of purchaseLlistener, working on saleTable and the sales buttons and picker.
	 */
	ActionListener saleListener = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			int i = 1;

			if (e.getSource() == rbSaleUniform && saleTable.getRowCount() > 0) {
				int answer = CommonUI.showWarningConfirm(rbSaleUniform, CompanySettingsUtil.getString("AbstractTaxPagePane.ClearSeparateTaxTable", getNameLowerCase(true)),
						JOptionPane.YES_NO_OPTION);
				if (answer != JOptionPane.YES_OPTION) {
					rbSaleSeparate.setSelected(true);
					return;
				}
			}

			if (rbSaleSeparate.isSelected()) {
				TaxAccountVO uniformVO = getUniformAccountVO(true);
				if (uniformVO != null) {
					try {
						CompanySettingServerActionManager.getInstance().deleteTaxAccount(uniformVO);
						initData();
					} catch (ServerActionException ex) {
						ClientUtil.showException(txtPurchaseUniformAccount, ex);
					}
				}
				txtSaleUniformAccount.setText("");
			}

			if (rbSaleUniform.isSelected()) {
				try {
					Collection elements = saleTable.getDataBox().getAllElements();
					for (Iterator<Element> it = elements.iterator(); it.hasNext();) {
						Element element = (Element) it.next();
						TaxAccountVO rowVO = (TaxAccountVO) element.getUserObject();
						if (getTaxRate(rowVO, true).compareTo(BigDecimal.ZERO) != 0) {
							CompanySettingServerActionManager.getInstance().deleteTaxAccount(rowVO);
						}
					}
					initData();
				} catch (ServerActionException ex) {
					ClientUtil.showException(txtSaleUniformAccount, ex);
				}
			}
		}
	};

	/**
	 * Each handler has already saved its change to the server, so this has nothing left to write
	 * and reports success.
	 */
	public boolean commit() throws Exception {
		return true;
	}

	/**
	 * Both texts come from the shared resource bundle.
	 */
	public String getDescription() {
		return CompanySettingsUtil.getString("PageValueAddedTaxPane.SetupValueAddedTaxForCompany");
	}

	public String getTitle() {
		return CompanySettingsUtil.getString("PageValueAddedTaxPane.Value-AddedTax");
	}

	/**
	 * Rate entry field with a "%" sign to its right. The number is stored as typed, so entering 5
	 * gives a stored rate of 5.0, not 0.05.
	 */
	class TextLabelPanel extends JPanel {
		private JTextField textField = new JTextField();

		public TextLabelPanel() {
			super();
			setLayout(new BorderLayout());
			add(textField, BorderLayout.CENTER);
			add(new JLabel("%"), BorderLayout.EAST);
		}

		public String getText() {
			return textField.getText();
		}

		public void setText(String text) {
			textField.setText(text);
		}
	}
}
