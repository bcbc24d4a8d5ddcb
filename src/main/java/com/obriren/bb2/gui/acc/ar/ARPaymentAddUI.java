/*
 * A modal dialog that records a customer payment against one accounts-receivable record. The
 * payment can either apply unused sales-order prepayments or be paid into a chosen account. init
 * builds the form and first works out how much prepayment is paid and how much is already applied.
 * It reads these directly for a single sales order, or per order for an invoice without one, and
 * offers the apply-or-pay choice only when a balance remains. doAddAction checks the inputs and
 * fills a PaymentAgent. It then calls one of three server actions, closes the dialog and refreshes
 * the parent pane. The inner table lists the orders with a balance and keeps each edited apply
 * amount within that order's balance.
 */
package com.obriren.bb2.gui.acc.ar;

import com.obriren.bb2.common.AccountsReceivableItemVO;
import com.obriren.bb2.common.AccountsReceivableVO;
import com.obriren.bb2.common.PaymentAgent;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.CompanyUnitAccountPickPane;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.textfield.BB2InPutTextFactory;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.apache.commons.lang.NumberUtils;

import twaver.ElementAttribute;
import twaver.TWaverUtil;

public class ARPaymentAddUI extends JDialog {
	ButtonPane buttonPane = ButtonPaneFactory.createStandardAddUIButtonPane();
	JPanel mainPane = new JPanel();
	TableLayout layout = new TableLayout(5, 5, true);

	JLabel lbTotalPaid = new JLabel(AccountingUtil.getString("ARPaymentAddUI.TotalPaid"));

	JTextField txtTotalPaid = BB2InPutTextFactory.getInPutNotEmptyAndNumberTextField();

	JLabel lbCheck = new JLabel(AccountingUtil.getString("ARPaymentAddUI.Check"));

	JTextField txtCheckNumber = BB2InPutTextFactory.getInPutMustTextField();

	JLabel lbDatePaid = new JLabel(AccountingUtil.getString("ARPaymentAddUI.DatePaid"));

	JDatePicker txtDatePaid = new JDatePicker();

	JLabel jLabel5 = new JLabel();

	JTextArea txtComment = new JTextArea();

	AccountsReceivableVO vo;

	ARPaymentTablePane parent;

	CompanyUnitAccountPickPane accountPane = new CompanyUnitAccountPickPane();

	JRadioButton rbPrepayApply = new JRadioButton(AccountingUtil.getString("ARPaymentAddUI.ApplyARPrepay"));

	JRadioButton rbPayCash = new JRadioButton(AccountingUtil.getString("APPaymentAddUI.Pay"));

	JLabel lbAccount = new JLabel(AccountingUtil.getString("ARPaymentAddUI.Account"));

	JLabel lbArpApplyTotal = new JLabel(AccountingUtil.getString("APPaymentAddUI.Youcanapplytotal"));

	JLabel lbApply = new JLabel(AccountingUtil.getString("APPaymentAddUI.ARPrepayApply"));

	DisplayTextField txtArpApplyTotal = new DisplayTextField();

	JTextField txtApply = BB2InPutTextFactory.getInPutNotEmptyAndNumberTextField();

	TableLayout applyLayout = new TableLayout(10, 10);

	TableLayout payCashLayout = new TableLayout(10, 10);

	JPanel applyPanel = new JPanel();

	JPanel payCashPanel = new JPanel();

	JPanel applyMainPanel = new JPanel();

	JPanel payCashMainPanel = new JPanel();

	/**
	 * Comma-joined check numbers from getChecks; prepay mode puts this text into the check number
	 * field, while pay mode clears it.
	 */
	String checks = "";

	/**
	 * Total prepayment paid; arPrepayGl minus arPrepayApply is the unused balance that decides the
	 * layout and caps the single-order apply amount. Both start at zero so the multi-order path
	 * can add per-order sums onto them.
	 */
	BigDecimal arPrepayGl = BigDecimal.ZERO;

	BigDecimal arPrepayApply = BigDecimal.ZERO;

	JPanel multiPrepayPane = new JPanel();

	MultiplePrepayTable table = new MultiplePrepayTable();

	JTextField txtTotal = new DisplayTextField();

	private JLabel lExchange = new JLabel(PurchasingUtil.getString("UWPurchaseOrderGeneralPane.ExchangeRate"));

	private JTextField txtExchange = new JTextField();

	/**
	 * Keyed by sales order number and filled in pairs with arPrepayApplyMap, so after init both
	 * hold the same keys: only orders whose paid and applied totals differ.
	 */
	HashMap<String, BigDecimal> arPrepayGlMap = new HashMap<String, BigDecimal>();

	HashMap<String, BigDecimal> arPrepayApplyMap = new HashMap<String, BigDecimal>();

	/**
	 * Groups invoice items by their sales order number while init scans the items.
	 */
	HashMap<String, ArrayList<AccountsReceivableItemVO>> arItemsMap = new HashMap<String, ArrayList<AccountsReceivableItemVO>>();

	Map<String, String> checksMap = new HashMap<String, String>();

	/**
	 * Client property keys shared by the table rows and getTotalPaidMap: the order number, the
	 * order's remaining balance (PrepayTotal) and the amount to apply (PrepayGL).
	 */
	private static final String SONumber = "soNumber";

	private static final String PrepayGL = "prepayGL";

	private static final String PrepayTotal = "PrepayTotal";

	/**
	 * Compared case-insensitively with the invoice currency to decide whether the exchange rate
	 * row is shown and sent.
	 */
	private String localCurrency;

	/**
	 * Today's rate for the invoice currency, written back into the field when the user enters an
	 * invalid rate.
	 */
	private BigDecimal currentExchange;

	JTextField txtSummary = new JTextField();

	/**
	 * vo supplies the amount due, currency, customer, invoice and order numbers; parent is
	 * refreshed after a successful save.
	 */
	public ARPaymentAddUI(ARPaymentTablePane parent, AccountsReceivableVO vo) {
		super(ClientUtil.getWindowForComponent(parent));
		setModal(true);
		this.parent = parent;
		this.vo = vo;
		init();

		accountPane.setCompanyUnitID(vo.getCompanyUnitId());
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		setSize(550, 400);
		ClientUtil.setupWindow(this);
	}

	/**
	 * Appends ",n" for each number and then strips the first comma, so 101 and 205 give ",101,205"
	 * and then "101,205". No numbers leave it empty. init ignores the return value and reads the
	 * checks field instead.
	 */
	private String getChecks() {
		Collection checkNumbers = null;
		try {
			checkNumbers = AccountingServerActionManager.getInstance().findCheckNumberBySOWithArp(vo.getSalesOrderNumber());
			Iterator it = checkNumbers.iterator();
			while (it.hasNext()) {
				String oneNumber = (String) it.next();
				checks += "," + oneNumber;
			}
		} catch (ServerActionException e1) {
			ClientUtil.showException(e1);
		}
		checks = checks.replaceFirst(",", "");
		return checks;
	}

	private void init() {
		ButtonGroup group = new ButtonGroup();
		group.add(rbPrepayApply);
		group.add(rbPayCash);
		// Prepay mode locks the account and total paid fields, unlocks the apply amount and
		// prefills the prepay check numbers.
		rbPrepayApply.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				accountPane.setEnable(false);
				txtTotalPaid.setEditable(false);
				txtApply.setEditable(true);
				txtCheckNumber.setText(checks);
			}
		});
		// Pay mode is the reverse: the account and total are editable, the apply amount is locked
		// and the check number must be typed in.
		rbPayCash.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				accountPane.setEnable(true);
				txtTotalPaid.setEditable(true);
				txtApply.setEditable(false);
				txtCheckNumber.setText("");
			}
		});
		// Total paid defaults to the full amount due.
		txtTotalPaid.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getAmountDue()));
		mainPane.setLayout(layout);
		ClientUtil.setRequisiteLabel(new JLabel[] { lbTotalPaid, lbCheck, lbDatePaid, lbAccount });
		jLabel5.setText(AccountingUtil.getString("ARPaymentAddUI.Comment"));
		mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		txtComment.setLineWrap(true);
		txtComment.setRows(3);

		// Must run before the layout code and the radio listeners, since both copy the checks
		// field into the check number box.
		getChecks();
		// 初始化arPrepay界面
		try {
			// With a single sales order, the paid and applied prepay totals come straight from the
			// server. Without one, the totals are gathered per order into the maps below, and the
			// arPrepayGl and arPrepayApply fields hold their sums.
			if (!ClientUtil.isNullObject(vo.getSalesOrderNumber())) {
				arPrepayGl = SalesServerActionManager.getInstance().getSalesOrderArPrepayPaid(vo.getSalesOrderNumber());
				arPrepayApply = SalesServerActionManager.getInstance().getSalesOrderArPrepayApply(vo.getSalesOrderNumber());
			} else {
				if (vo.getAccountsReceivableItems() != null && !vo.getAccountsReceivableItems().isEmpty()) {
					Iterator<AccountsReceivableItemVO> it = vo.getAccountsReceivableItems().iterator();
					while (it.hasNext()) {
						AccountsReceivableItemVO item = it.next();
						// Items without an order number have no prepayment and are left out of
						// every map.
						if (item.getSalesOrderNumber() == null || item.getSalesOrderNumber().isEmpty()) {
							continue;
						}
						String soNumber = item.getSalesOrderNumber();

						ArrayList<AccountsReceivableItemVO> items = arItemsMap.get(soNumber);
						if (items == null) {
							items = new ArrayList<AccountsReceivableItemVO>();
							arItemsMap.put(soNumber, items);
						}
						items.add(item);
						// The server is asked once per order, not per item; a null reply counts as
						// zero.
						if (arPrepayGlMap.get(soNumber) == null) {
							BigDecimal arPrepayGl = SalesServerActionManager.getInstance().getSalesOrderArPrepayPaid(soNumber);
							arPrepayGl = arPrepayGl == null ? BigDecimal.ZERO : arPrepayGl;
							arPrepayGlMap.put(soNumber, arPrepayGl);
						}
						if (arPrepayApplyMap.get(soNumber) == null) {
							BigDecimal arPrepayApply = SalesServerActionManager.getInstance().getSalesOrderArPrepayApply(soNumber);
							arPrepayApply = arPrepayApply == null ? BigDecimal.ZERO : arPrepayApply;
							arPrepayApplyMap.put(soNumber, arPrepayApply);
						}
						// An order whose paid total equals its applied total has nothing left, so
						// it is dropped. For example, paid 500 and applied 500 removes it from
						// both the totals and the table.
						if (arPrepayGlMap.get(soNumber).compareTo(arPrepayApplyMap.get(soNumber)) == 0) {
							arPrepayGlMap.remove(soNumber);
							arPrepayApplyMap.remove(soNumber);
						}
					}
				}
				// Sums the remaining orders into the fields; arPrepayApplyMap has the same keys,
				// so its lookups find a value.
				for (String soNumber : arPrepayGlMap.keySet()) {
					arPrepayGl = arPrepayGl.add(arPrepayGlMap.get(soNumber));
					arPrepayApply = arPrepayApply.add(arPrepayApplyMap.get(soNumber));
				}
				// installTableData also reads arPrepayApplyMap, so both maps must be complete
				// before this call.
				table.installTableData(arPrepayGlMap);
			}
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}
		//若有未使用的prepay余额则显示该panel
		if (arPrepayGl.subtract(arPrepayApply).compareTo(BigDecimal.ZERO) != 0) {
			txtArpApplyTotal.setText(ClientUtil.getNumberString(arPrepayGl.subtract(arPrepayApply), 2));
			// The apply amount is prefilled with the smaller of the unused balance and the amount
			// due. An unused 300 against 200 due gives 200; an unused 150 against 200 due gives
			// 150.
			if (arPrepayGl.subtract(arPrepayApply).compareTo(vo.getAmountDue()) > 0) {
				txtApply.setText(ClientUtil.getNumberString(vo.getAmountDue(), 2));
			} else {
				txtApply.setText(ClientUtil.getNumberString(arPrepayGl.subtract(arPrepayApply), 2));
			}

			mainPane.add(rbPrepayApply);
			// setSelected does not fire an ActionEvent, so the next two lines repeat the prepay
			// listener's field state by hand.
			rbPrepayApply.setSelected(true);
			accountPane.setEnable(false);
			txtTotalPaid.setEditable(false);

			mainPane.add(applyPanel);
			applyPanel.setLayout(new BorderLayout());
			applyPanel.add(applyMainPanel, BorderLayout.CENTER);
			applyPanel.setBorder(BorderFactory.createLineBorder(Color.gray, 1));
			applyMainPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
			applyMainPanel.setLayout(applyLayout);
			applyMainPanel.add(lbArpApplyTotal);
			applyMainPanel.add(txtArpApplyTotal);
			applyMainPanel.add(lbApply);
			applyMainPanel.add(txtApply);
			// The per-order table appears only for an invoice with no single sales order.
			if (ClientUtil.isNullObject(vo.getSalesOrderNumber())) {
				multiPrepayPane.setLayout(new BorderLayout());
				multiPrepayPane.add(table, BorderLayout.CENTER);
				applyPanel.add(multiPrepayPane, BorderLayout.SOUTH);
			}

			mainPane.add(rbPayCash);
			mainPane.add(payCashPanel);
			payCashPanel.setLayout(new BorderLayout());
			payCashPanel.add(payCashMainPanel, BorderLayout.CENTER);
			payCashPanel.setBorder(BorderFactory.createLineBorder(Color.gray, 1));
			payCashMainPanel.setLayout(payCashLayout);
			payCashMainPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
			payCashMainPanel.add(lbAccount);
			payCashMainPanel.add(accountPane);
			payCashMainPanel.add(lbTotalPaid);
			payCashMainPanel.add(txtTotalPaid);
			// Prepay starts selected, so the check field begins with the prepay check numbers.
			txtCheckNumber.setText(checks);
		} else {
			// With no unused balance, the radio buttons are never added and prepay is never
			// selected, so doAddAction always takes the pay path.
			mainPane.add(lbAccount, null);
			mainPane.add(accountPane, null);
			mainPane.add(lbTotalPaid, null);
			mainPane.add(txtTotalPaid, null);
		}
		mainPane.add(lbCheck, null);
		mainPane.add(txtCheckNumber, null);

		//currency情况处理
		localCurrency = CompanySettingServerActionManager.getInstance().getCompanyCurrency();
		// The exchange rate row is shown and required only when the invoice currency differs from
		// the company currency.
		if (!localCurrency.equalsIgnoreCase(vo.getCurrency())) {
			mainPane.add(lExchange, null);
			mainPane.add(txtExchange, null);
			ClientUtil.setRequisiteLabel(lExchange);
		}

		// 如果是体现公司才添加summary
		if (CompanySettingsUtil.setChinaAccountSummary()) {
			mainPane.add(new JLabel(AccountingUtil.getString("AddGLAutoApprovePane.Description")));
			mainPane.add(txtSummary);
		}

		mainPane.add(lbDatePaid, null);
		mainPane.add(txtDatePaid, null);
		mainPane.add(jLabel5, null);
		// exchange rates
		try {
			// The rate is fetched for today even when its row is hidden; it fills the field and is
			// kept for resets.
			currentExchange = CompanySettingServerActionManager.getInstance().getCurrencyExchangeRate(new Date(), vo.getCurrency());
			txtExchange.setText(ClientUtil.getNumberStringControlledDecimal(ClientUtil.getExchangeRateNumberBigDecimal(currentExchange)));
		} catch (ServerActionException e1) {
			ClientUtil.showException(e1);
		}
		JScrollPane scrollPane = new JScrollPane();
		scrollPane.setViewportView(txtComment);
		mainPane.add(scrollPane, null);

		add(mainPane, BorderLayout.CENTER);
		add(buttonPane, BorderLayout.SOUTH);
		buttonPane.getAddButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				doAddAction();
			}
		});
	}

	/**
	 * Walks the table rows and keeps only the selected ones, mapping each order number to its
	 * edited apply amount. Each order has at most one row, so no entry is overwritten.
	 */
	private Map<String, BigDecimal> getTotalPaidMap() {
		Map<String, BigDecimal> map = new HashMap<String, BigDecimal>();
		Iterator<BB2Node> it = this.table.getDataBox().iteratorReverse();
		while (it.hasNext()) {
			BB2Node node = it.next();
			Boolean select = (Boolean) node.getClientProperty("HyperElementTable.Select");
			if (select) {
				String soNumber = (String) node.getClientProperty(ARPaymentAddUI.SONumber);
				BigDecimal prepayGL = (BigDecimal) node.getClientProperty(ARPaymentAddUI.PrepayGL);
				map.put(soNumber, prepayGL);
			}
		}
		return map;
	}

	/**
	 * Adds up the selected apply amounts; selecting 120 and 80 gives 200, and an empty selection
	 * gives zero.
	 */
	private BigDecimal getTotalPaid() {
		Map<String, BigDecimal> map = getTotalPaidMap();
		Iterator<String> it = map.keySet().iterator();
		BigDecimal total = BigDecimal.ZERO;
		while (it.hasNext()) {
			String key = it.next();
			BigDecimal b = map.get(key);
			total = total.add(b);
		}
		return total;
	}

	/**
	 * A check number is required in every mode. Every failed check or server error returns early
	 * and leaves the dialog open; only success reaches dispose and refresh.
	 */
	void doAddAction() {
		ClientUtil.trimWindowTextFields(this);
		PaymentAgent payment = new PaymentAgent();
		String checkNum = txtCheckNumber.getText();
		// Read now, but parsed only on the single-order prepay path after its number check passes.
		String apply = txtApply.getText();
		if (ClientUtil.isNullObject(checkNum)) {
			CommonUI.showMessage(this, AccountingUtil.getString("ARPaymentAddUI.Requiredfieldsincomplete"));
			return;
		} else {
			payment.setCheckNumber(checkNum);
		}

		payment.setDatePaid(txtDatePaid.getSelectedDate());
		payment.setComments(txtComment.getText());
		payment.setAddressId(vo.getCustomerId());
		payment.setArApNumber(vo.getInvoiceNumber());

		// china summary
		payment.setGlSummary(txtSummary.getText());

		//exchange rate
		if (!localCurrency.equalsIgnoreCase(vo.getCurrency())) {
			// An invalid rate is reset to today's rate and the save stops.
			if (!ClientUtil.isDoubleDigit(StringUtil.removeLastColon(PurchasingUtil.getString("UWPurchaseOrderGeneralPane.ExchangeRate")), txtExchange, this, false, false)) {
				txtExchange.setText(ClientUtil.getNumberStringControlledDecimal(ClientUtil.getExchangeRateNumberBigDecimal(currentExchange)));
				return;
			}
			payment.setExchangeRate(ClientUtil.getExchangeRateNumberBigDecimal(txtExchange.getText()));
		}

		// Three paths: single-order prepay, multi-order prepay, or payment to an account.
		if (rbPrepayApply.isSelected()) {
			if (!ClientUtil.isNullObject(vo.getSalesOrderNumber())) {
				if (!ClientUtil.isDoubleDigit(AccountingUtil.getString("APPaymentAddUI.Writeoff"), txtApply, this, true)) {
					return;
				}
				// The amount must not exceed the unused balance, and a value above the amount due
				// needs confirmation. With 300 unused and 200 due, entering 250 passes the cap but
				// asks first.
				BigDecimal totalApply = NumberUtils.createBigDecimal(ClientUtil.getStringNumber(apply));
				// 判断apply是否大于arPrepayGl-arPrepayApply
				if (totalApply.compareTo(arPrepayGl.subtract(arPrepayApply)) > 0) {
					CommonUI.showMessage(this, AccountingUtil.getString("APPaymentAddUI.TotalPaidLessThan", "" + arPrepayGl.subtract(arPrepayApply)));
					return;
				}
				if (totalApply.compareTo(vo.getAmountDue()) > 0) {
					if (JOptionPane.showConfirmDialog(this, AccountingUtil.getString("ARPaymentAddUI.Totalpaidishigher"), AccountingUtil.getString("APPaymentAddUI.SelectanOption"),
							JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
						return;
					}
				}
				payment.setTotalPaid(totalApply);
				try {
					AccountingServerActionManager.getInstance().addARPaymentWithPrepay(payment);
				} catch (ServerActionException ex) {
					ClientUtil.showException(ex);
					return;
				}
			} else {
				// No balance cap here, because the table listener already keeps each row within
				// its order's balance; only the above-due confirmation applies.
				BigDecimal totalApply = getTotalPaid();
				if (totalApply.compareTo(vo.getAmountDue()) > 0) {
					if (JOptionPane.showConfirmDialog(this, AccountingUtil.getString("ARPaymentAddUI.Totalpaidishigher"), AccountingUtil.getString("APPaymentAddUI.SelectanOption"),
							JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
						return;
					}
				}
				payment.setTotalPaid(totalApply);
				// The server also receives the per-order split of the total.
				payment.setTotalPaidMap(getTotalPaidMap());
				try {
					AccountingServerActionManager.getInstance().addARPaymentWithMultiplePrepay(payment);
				} catch (ServerActionException ex) {
					ClientUtil.showException(ex);
					return;
				}
			}
		} else {
			// An account is required and total paid must be numeric. Overpaying the amount due
			// needs confirmation, as in the prepay paths.
			if (ClientUtil.isNullString(AccountingUtil.getString("ARPaymentAddUI.Account"), accountPane.getTextField(), this)) {
				return;
			}
			if (!ClientUtil.isDoubleDigit(StringUtil.removeLastColon(AccountingUtil.getString("APPaymentAdd.TotalPaid")), txtTotalPaid, this, true)) {
				return;
			}
			BigDecimal total = new BigDecimal(ClientUtil.getStringNumber(txtTotalPaid.getText()));
			if (total.compareTo(vo.getAmountDue()) > 0) {
				if (JOptionPane.showConfirmDialog(this, AccountingUtil.getString("ARPaymentAddUI.Totalpaidishigher"), AccountingUtil.getString("APPaymentAddUI.SelectanOption"),
						JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
					return;
				}
			}
			payment.setCompanyUnitId(accountPane.getCompanyUnitID());
			payment.setAccountNumber(accountPane.getChartOfAccount());
			payment.setTotalPaid(total);
			try {
				AccountingServerActionManager.getInstance().addArPayment(payment);
			} catch (ServerActionException ex) {
				// The dialog is passed as owner, unlike the other two paths.
				ClientUtil.showException(this, ex);
				return;
			}
		}
		dispose();
		ClientUtil.invokeRefresh(parent, null);
	}

	public class MultiplePrepayTable extends HyperElementTable {
		/**
		 * Set while the listener runs, so that its own revert of PrepayGL does not handle the
		 * change event again.
		 */
		boolean isAdjusting = false;

		public MultiplePrepayTable() {
			// Columns are a selection column, the order number, the remaining balance, and the
			// apply amount; only the apply column is created with true.
			ArrayList<ElementAttribute> attributes = this.getSelectableAttributes(true, false);
			attributes.add(HyperElementTable.createClientProperty(ARPaymentAddUI.SONumber, AccountingUtil.getString("ArPrepayVO.SONumber"), false, new CenteredRenderer()));
			attributes.add(HyperElementTable.createClientProperty(ARPaymentAddUI.PrepayTotal, AccountingUtil.getString("MultiplePrepayTable.Youcanapplytotal")));
			attributes.add(HyperElementTable.createClientProperty(ARPaymentAddUI.PrepayGL, AccountingUtil.getString("MultiplePrepayTable.Apply"), true));
			this.registerElementClassAttributes(attributes);
			this.initExtendColumn();
			setEditable(true);
			getDataBox().addElementPropertyChangeListener(new PropertyChangeListener() {
				public void propertyChange(PropertyChangeEvent evt) {
					if (isAdjusting) {
						return;
					} else {
						isAdjusting = true;
					}
					String name = TWaverUtil.getPropertyName(evt);
					if (ARPaymentAddUI.PrepayGL.equalsIgnoreCase(name)) {
						BB2Node node = (BB2Node) evt.getSource();
						BigDecimal prepayTotal = (BigDecimal) node.getClientProperty(ARPaymentAddUI.PrepayTotal);
						BigDecimal prepayGL = (BigDecimal) node.getClientProperty(ARPaymentAddUI.PrepayGL);
						// An apply amount above the row's remaining balance shows a message and
						// restores the previous value. Entering 350 against 300 remaining puts the
						// old amount back.
						if (prepayGL.compareTo(prepayTotal) > 0) {
							CommonUI.showMessage(MultiplePrepayTable.this, AccountingUtil.getString("MultiplePrepayTable.ApplyOver"));
							node.putClientProperty(ARPaymentAddUI.PrepayGL, evt.getOldValue());
						}
					}
					if ("HyperElementTable.Select".equalsIgnoreCase(name)) {
					}
					isAdjusting = false;
				}
			});
		}

		@Override
		public Dimension getPreferredSize() {
			Dimension d = super.getPreferredSize();
			// Keeps the table height fixed at 50 pixels and takes the width from the superclass.
			d.height = 50;
			return d;
		}

		@Override
		public void installTableData(Object data) {
			// Data that is not a Map adds nothing. For each order the remaining balance is paid
			// minus applied, and the amount to apply starts at that full balance. Zero balances
			// get no row.
			if (data instanceof Map) {
				Map map = (Map) data;
				Iterator it = map.keySet().iterator();
				while (it.hasNext()) {
					String soNumber = (String) it.next();
					BigDecimal prepayGL = (BigDecimal) map.get(soNumber);

					BigDecimal prepayApplay = arPrepayApplyMap.get(soNumber);
					BigDecimal prepay = prepayGL.subtract(prepayApplay);
					if (prepay.compareTo(BigDecimal.ZERO) != 0) {
						BB2Node node = new BB2Node();
						node.putClientProperty(ARPaymentAddUI.SONumber, soNumber);
						node.putClientProperty(ARPaymentAddUI.PrepayTotal, prepay);
						node.putClientProperty(ARPaymentAddUI.PrepayGL, prepay);
						getDataBox().addElement(node);
					}
				}
			}
		}
	}
}
