/*
 * Shows a sales-order on-time report in a window: the top row takes a look-back month count, a day
 * window around the due date and three list options, and the table below shows the results.
 * Pressing Look Up checks the inputs, copies them into an OnTimeAgent and runs the server query on
 * an AbstractDetailThread. A non-null result goes to setVO, which fills the table and the currency
 * field. retrieveVO builds the same agent from the current field values and queries the server
 * directly.
 */
package com.obriren.bb2.gui.sales.so;

import com.obriren.bb2.common.OnTimeAgent;
import com.obriren.bb2.common.SalesOnTimeResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.company.CompanySettingConst;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.ManageServerActionManager;
import com.obriren.bb2.gui.swing.AbstractDetailThread;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.Border;

import org.apache.commons.lang.NumberUtils;

/**
 * A DetailUI window whose getLookUpPK always returns null, so it offers no lookup key.
 */
public class SalesOnTimeUI extends ClientUI implements DetailUI {
	Border border = ClientUtil.createTitleBorder(SalesUtil
			.getString("SalesOrderOnTimeUI.SalesOrdersOnTime"), new Insets(0,
			5, 10, 5));

	JPanel mainPane = new JPanel();
	JPanel topPane = new JPanel(new BorderLayout());
	JPanel currencyPane = new JPanel(new TableLayout());

	SalesOnTimeTable table = new SalesOnTimeTable();
	JScrollPane scroll = new JScrollPane();

	ButtonPane windowButtonPane = ButtonPaneFactory
			.createButtonPane("help,refresh|close");

	BB2UIButton btnLookup = new BB2UIButton();
	JPanel lookupPane = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));

	JLabel lbCurrency = new JLabel(SalesUtil
			.getString("SalesOnTimeUI.Currency"));
	JLabel lbMonth = new JLabel(SalesUtil
			.getString("SalesOnTimeUI.IntheRecentMonth"));
	JLabel lbPositiveDate = new JLabel(SalesUtil
			.getString("SalesOnTimeUI.to"));
	JLabel lbNegativeDate = new JLabel(SalesUtil
			.getString("SalesOnTimeUI.Days"));
	JLabel lbExplainDate = new JLabel(SalesUtil
			.getString("SalesOnTimeUI.Delaydaysyoucanreceive"));
	JLabel lbFiscalYear = new JLabel(SalesUtil
			.getString("SalesOnTimeUI.ListFiscalYear"));
	JLabel lbYeartoDate = new JLabel(SalesUtil
			.getString("SalesOnTimeUI.ListYearToDate"));
	JLabel lbMonthAvg = new JLabel(SalesUtil
			.getString("SalesOnTimeUI.ListMonthAvg"));
	JTextField txtMonth = new JTextField(3);
	DisplayTextField txtCurrency = new DisplayTextField();
	JTextField txtPositiveDate = new JTextField(3);
	/**
	 * Holds the lower day bound, shown with a leading minus, and is sent to the agent as day1;
	 * txtPositiveDate supplies day2.
	 */
	JTextField txtNegtiveDate = new JTextField(3);
	JCheckBox cbFiscalYear = new JCheckBox();
	JCheckBox cbYeartoDate = new JCheckBox();
	JCheckBox cbMonthAvg = new JCheckBox();

	/**
	 * The last result passed to setVO; it is null until a query returns data.
	 */
	SalesOnTimeResult vo = null;

	OnTimeAgent agent = null;

	public SalesOnTimeUI() {
		init();

		setTitle(SalesUtil.getString("SalesOrderOnTimeUI.SalesOrdersOnTime"));
		ClientUtil.setupWindow(this);
	}

	public void setVO(SalesOnTimeResult vo) {
		this.vo = vo;

		// The result's item list replaces the table contents, and the result's currency is shown
		// read-only on the right.
		List items = vo.getItems();
		table.installTableData(items);
		txtCurrency.setText(vo.getCurrency());
		txtMonth.setText(txtMonth.getText());
		txtPositiveDate.setText(txtPositiveDate.getText());
		txtNegtiveDate.setText(txtNegtiveDate.getText());
		cbFiscalYear.setSelected(cbFiscalYear.isSelected());
		cbMonthAvg.setSelected(cbMonthAvg.isSelected());
		cbYeartoDate.setSelected(cbYeartoDate.isSelected());
	}

	/**
	 * Sets up the UI
	 */
	void init() {
		setLayout(new BorderLayout());
		add(mainPane, BorderLayout.CENTER);
		mainPane.setLayout(new BorderLayout());
		mainPane.setBorder(border);

		scroll.getViewport().add(table);

		mainPane.add(scroll, BorderLayout.CENTER);

		btnLookup.setToolTipText(SalesUtil
				.getString("SalesOnTimeUI.TogetanewOnTimeList"));
		btnLookup.setText(SalesUtil
				.getString("SalesOnTimeUI.LookUp"));
		btnLookup.setIcon(IconStore.SEARCH_ICON);
		btnLookup.setMnemonic('L');

		// The lookup controls are added in reading order, so the labels and fields form one
		// sentence: months, lower day bound, upper day bound, then the three checkbox options and
		// the button.
		lookupPane.add(lbMonth);
		lookupPane.add(txtMonth);
		lookupPane.add(lbNegativeDate);
		lookupPane.add(txtNegtiveDate);
		lookupPane.add(lbPositiveDate);
		lookupPane.add(txtPositiveDate);
		lookupPane.add(lbExplainDate);
		lookupPane.add(lbFiscalYear);
		lookupPane.add(cbFiscalYear);
		lookupPane.add(lbYeartoDate);
		lookupPane.add(cbYeartoDate);
		lookupPane.add(lbMonthAvg);
		lookupPane.add(cbMonthAvg);
		lookupPane.add(btnLookup);

		currencyPane.add(lbCurrency);
		currencyPane.add(txtCurrency);

		// With no company settings the window is sized to 5 days each side; otherwise it uses the
		// company's days-overdue value, so a setting of 7 gives "7" here and "-7" below.
		txtMonth.setText("2");// default value
		txtPositiveDate
				.setText(CompanySettingConst.getCompanySettings() == null ? "5"
						: ""
								+ (int) CompanySettingConst.getCompanySettings()
										.getDaysOverdue().byteValue());
		txtNegtiveDate
				.setText("-"
						+ (CompanySettingConst.getCompanySettings() == null ? "5"
								: ""
										+ (int) CompanySettingConst
												.getCompanySettings()
												.getDaysOverdue().byteValue()));
		// All three list options start selected.
		cbFiscalYear.setSelected(true);
		cbMonthAvg.setSelected(true);
		cbYeartoDate.setSelected(true);

		topPane.add(lookupPane, BorderLayout.WEST);
		topPane.add(currencyPane, BorderLayout.EAST);

		mainPane.add(topPane, BorderLayout.NORTH);
		add(windowButtonPane, BorderLayout.SOUTH);

		btnLookup.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnLookup_Action();
			}
		});
	}

	/**
	 * NumberUtils.stringToInt returns 0 for text it cannot parse, so empty or non-numeric input
	 * quietly becomes 0. For the month, 0 then fails the check below; for the day fields it is
	 * used as is.
	 */
	private void btnLookup_Action() {
		final int monthNumber = NumberUtils
				.stringToInt(txtMonth.getText());
		final int positiveNumber = NumberUtils.stringToInt(txtPositiveDate
				.getText());
		final int negativeNumber = NumberUtils.stringToInt(txtNegtiveDate
				.getText());
		final boolean fiscalYear = cbFiscalYear.isSelected();
		final boolean yeartoDate = cbYeartoDate.isSelected();
		final boolean monthAvg = cbMonthAvg.isSelected();

		// A month of "0" or "abc" gives 0 and shows the invalid-month message with the typed text,
		// and no query is sent; "2" passes.
		if (monthNumber < 1) {
			CommonUI.showMessage(this, SalesUtil
					.getString("SalesOnTimeUI.InvalidMonth")
					+ " " + txtMonth.getText());
			return;
		}

		// Declared final so the anonymous thread below can read it; it shadows the agent field,
		// which stays null.
		final OnTimeAgent agent = new OnTimeAgent();
		agent.setDay1(negativeNumber);
		agent.setDay2(positiveNumber);
		agent.setList12MonthAvg(monthAvg);
		agent.setListFiscalYear(fiscalYear);
		agent.setListYearToDate(yeartoDate);
		agent.setMonths(monthNumber);

		// queryFromServer sends the agent's request. actionPerformed handles a null result by
		// telling the user there is no data and closing this window; any other result is loaded
		// through setVO.
		new AbstractDetailThread(this) {
			public void actionPerformed(Object vo) throws Exception {
				if (vo == null) {
					CommonUI.showNoData(SalesOnTimeUI.this);
					SalesOnTimeUI.this.dispose();
				} else {
					SalesOnTimeUI.this.setVO((SalesOnTimeResult) vo);
				}
			}

			public Object queryFromServer() throws ServerActionException {
				return ManageServerActionManager.getInstance()
						.getSalesOnTimeResult(agent);
			}

		}.execute();
	}

	/**
	 * Unlike the Look Up path, this parses with Integer.valueOf, so non-numeric text throws
	 * NumberFormatException instead of becoming 0. The month is not checked for being at least 1.
	 */
	public Object retrieveVO(Object key) throws ServerActionException {
		OnTimeAgent agent = new OnTimeAgent();
		
		// The negative field's text keeps its minus sign, so "-5" parses to -5 for day1.
		agent.setDay1(Integer.valueOf(txtNegtiveDate.getText()));
		agent.setDay2(Integer.valueOf(txtPositiveDate.getText()));
		agent.setList12MonthAvg(cbMonthAvg.isSelected());
		agent.setListFiscalYear(cbFiscalYear.isSelected());
		agent.setListYearToDate(cbYeartoDate.isSelected());
		agent.setMonths(Integer.valueOf(txtMonth.getText()));
 
		return ManageServerActionManager.getInstance()
				.getSalesOnTimeResult(agent);
	}

	public Object getLookUpPK(String text) {
		return null;
	}
}
