/*
 * A window that hosts the cash flow table, with a top bar for a past-due grace value in days plus
 * a refresh button, and help, print and close buttons along the bottom. setVO sets the title,
 * keeps the result and hands it to the table pane. The print button is relabelled ".xls" and
 * starts a generator on the stored result. Refresh parses the day count, empties the table and
 * calls AccountingInfoCenterPane.doTwelveMonthCashFlow with this window and that count.
 */
package com.obriren.bb2.gui.manage;

import com.obriren.bb2.common.TwelveMonthCashFlowReportResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public class TwelveMonthCashFlowUI extends ClientUI {

	private TwelveMonthCashFlowTabelPane mainPane = new TwelveMonthCashFlowTabelPane();
	private ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,print|close");

	private JLabel lblCashFlowProjection;
	private JLabel lblPastDueGrace;
	private JButton btn2;
	private JLabel lblDays;
	private JTextField txtDays;
	/**
	 * Stays null until setVO is called, and doXLSPrint hands over whatever is stored at the time
	 * of the click.
	 */
	TwelveMonthCashFlowReportResult result;

	public TwelveMonthCashFlowUI() {
		super();
		this.setLayout(new BorderLayout());
		ClientUtil.setupWindow(this);

		// Added without a constraint, so BorderLayout places the table pane in CENTER.
		this.add(mainPane);
		mainPane.setBorder(new EmptyBorder(0, 10, 0, 10));
		
		
		JPanel upPane = new JPanel();
		upPane.setBorder(new EmptyBorder(5, 10, 5, 10));
		FlowLayout flowLayout = new FlowLayout();
		flowLayout.setAlignment(FlowLayout.LEFT);
		upPane.setLayout(flowLayout);
		this.add(upPane,BorderLayout.NORTH);
		upPane.add(getLblCashFlowProjection());
		upPane.add(getTxtDays());
		upPane.add(getLblDays());
		upPane.add(getBtn2());
		upPane.add(getLblPastDueGrace());
		
		this.add(windowButtonPane, BorderLayout.SOUTH);
		// The print slot from the button spec is reused for the spreadsheet export and shows
		// ".xls" as its text.
		windowButtonPane.getPrintButton().setText(".xls");
		windowButtonPane.getPrintButton().addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						doXLSPrint();
					}
				});
		
		ClientUtil.setupWindow(this);
	}

	protected void doXLSPrint() {
		// The generator is started with start(), so the click handler returns without waiting for
		// the export to finish.
		TwelveMonCashFlowGenerator thread = new TwelveMonCashFlowGenerator(result);
		thread.start();
	}

	public void setVO(TwelveMonthCashFlowReportResult result) {
		setTitle(ManagementUtil.getString("TwelveMonCashFlowGenerator.CashFlowProjection"));
		this.result = result;
		mainPane.setVO(result);
	}

	/**
	 * Each getter builds its component on the first call and returns the same instance afterwards;
	 * the days field starts at "10".
	 */
	protected JTextField getTxtDays() {
		if (txtDays == null) {
			txtDays = new JTextField();
			txtDays.setText("10");
			txtDays.setColumns(10);
		}
		return txtDays;
	}

	protected JLabel getLblDays() {
		if (lblDays == null) {
			lblDays = new JLabel();
			lblDays.setText(ManagementUtil.getString("TwelveMonthCashFlowUI.Days"));
		}
		return lblDays;
	}

	protected JButton getBtn2() {
		if (btn2 == null) {
			btn2 = new BB2UIButton();
			btn2.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					int days;
					try {
						days = Integer.parseInt(txtDays.getText());
					} catch (NumberFormatException ex) {
						// Non-numeric or empty input keeps the current rows, says so and skips the reload.
						ClientUtil.showMessage(TwelveMonthCashFlowUI.this, ManagementUtil.getString("ManagementHomePageMonthlySalesChartPane.ValidNumber"));
						return;
					}
					// The table pane's setVO only appends rows, so the old rows are removed here
					// before the reload repopulates them.
					mainPane.getTable().getDataBox().clear();
					// Any integer that parses is passed on, including zero or negative values.
					AccountingInfoCenterPane.doTwelveMonthCashFlow(TwelveMonthCashFlowUI.this,days);
				}
			});
			btn2.setText(ManagementUtil.getString("TwelveMonthCashFlowUI.2Refresh"));
			btn2.setIcon(IconStore.SEARCH_ICON);
		}
		return btn2;
	}

	protected JLabel getLblPastDueGrace() {
		if (lblPastDueGrace == null) {
			lblPastDueGrace = new JLabel();
			lblPastDueGrace.setText(ManagementUtil.getString("TwelveMonthCashFlowUI.PastDueGrace"));
		}
		return lblPastDueGrace;
	}

	protected JLabel getLblCashFlowProjection() {
		if (lblCashFlowProjection == null) {
			lblCashFlowProjection = new JLabel();
			lblCashFlowProjection.setText(ManagementUtil.getString("TwelveMonCashFlowGenerator.CashFlowProjection"));
		}
		return lblCashFlowProjection;
	}
}
