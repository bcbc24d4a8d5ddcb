/*
 * Builds a sales dashboard panel that lays out sales-order, invoice and other figures in a 17-row,
 * 5-column grid and fills them from one SalesInfoCenterResult. retrieveVO fetches that result from
 * ManageServerActionManager, and setVO writes each value into its field, so the constructor must
 * run before setVO. Buttons in the grid open new main-window tabs: search results for open and
 * past-due orders, on-time reports, a paged 12-month margin list, and month-based charts. Each
 * report or chart is loaded through an AbstractDetailThread or DetailThread, whose queryFromServer
 * supplies the data.
 */
package com.obriren.bb2.gui.manage;

import com.obriren.bb2.common.InfoByMonthChartResult;
import com.obriren.bb2.common.OnTimeAgent;
import com.obriren.bb2.common.SalesInfoCenterResult;
import com.obriren.bb2.common.SalesOnTimeResult;
import com.obriren.bb2.common.SalesOrderOnTimeResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.sales.so.SalesMonthlyButtonPane;
import com.obriren.bb2.gui.sales.so.SalesOnTimeUI;
import com.obriren.bb2.gui.sales.so.SalesOrderHomePageDueSearchPane;
import com.obriren.bb2.gui.sales.so.SalesOrderHomePageOpenSearchPane;
import com.obriren.bb2.gui.sales.so.SalesOrderOnTimeUI;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.server.ManageServerActionManager;
import com.obriren.bb2.gui.swing.AbstractDetailThread;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.DetailThread;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayoutEx;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class SalesInfoCenterPane extends JPanel implements DetailUI{
	/**
	 * Holds the last result given to setVO; it stays null until setVO is called.
	 */
	SalesInfoCenterResult vo = null;
	/**
	 * There is one entry per grid row. Constraints below use rows 0 to 16, so this array needs a
	 * new entry before any component is placed on row 17 or later.
	 */
	double[] rows = {-2, -2, -2,-2, -2, -2,-2, -2, -2,-2, -2, -2,-2, -2, -2,-2, -2};
	/**
	 * Column 0 holds the row captions and buttons, and columns 1 to 4 hold this month, last month,
	 * fiscal year and 12-month values. The caption column gets a different size value from the
	 * four value columns.
	 */
	double[] columns = {-2, -1, -1, -1, -1};
	/**
	 * Constraint strings passed to centerPane.add are "column,row" for one cell or
	 * "col1,row1,col2,row2" for a span, checked against the two arrays above.
	 */
	TableLayoutEx layout = new TableLayoutEx(columns, rows);
	JLabel lbTitleSO = new JLabel("", JLabel.CENTER);
	JLabel lbTitleInvoice = new JLabel("", JLabel.CENTER);
	JLabel lbTitleOtherThing = new JLabel("", JLabel.CENTER);
	JLabel lbSo12MonthAvg = new JLabel();
	JLabel lbSoFiscalYear = new JLabel();
	JLabel lbSoLastMonth = new JLabel();
	JLabel lbSoThisMonth = new JLabel();
	JLabel lbNewSoEnteredRMB = new JLabel();
	JLabel lbSOPastDue = new JLabel(ManagementUtil.getString("SalesInfoCenterPane.SOPastDuefromoriginalpromisedate"));
	JTextField txtSOPastDue = new DisplayTextField(4);
	BB2UIButton btnAllOpenSoRMB = new BB2UIButton();
	JTextField txtFiscalYearSalesOrderAccount = new DisplayTextField();
	BrowserButton btnFiscalYearSalesOrderAccount = new BrowserButton();
	SalesMonthlyButtonPane txtEachMonthSalesOrderAvgAccount = new SalesMonthlyButtonPane(12);
	JTextField txtLastMonthSalesOrderAccount = new DisplayTextField(4);
	JTextField txtCurrencyMonthSalesOrderAccount = new DisplayTextField(4);
	JLabel lbNumberNewSoEntered = new JLabel();
	JTextField txtEachMonthSalesOrderAvgCount = new DisplayTextField(4);
	JTextField txtLastMonthSalesOrderCount = new DisplayTextField(4);
	JTextField txtCurrentMonthSalesOrderCount = new DisplayTextField(4);
	JLabel lbNumberLineItemsEntered = new JLabel();
	JTextField txtEachMonthSalesItemAvgCount = new DisplayTextField(4);
	JTextField txtFiscalYearSalesItemCount = new DisplayTextField(4);
	JTextField txtLastMonthSalesItemCount = new DisplayTextField(4);
	JTextField txtCurrentMonthSalesItemCount = new DisplayTextField(4);
	JTextField txtOpenSalesAccount = new DisplayTextField(4);
	JLabel lbPastdueByRmB = new JLabel();
	JTextField txtPastDueSalesAccount = new DisplayTextField(4);
	BB2UIButton btnSoPastDue = new BB2UIButton();
	JLabel lbSoWithPartOnHold = new JLabel();
	JTextField txtPastDueSalesCount = new DisplayTextField(4);
	JTextField txtSalesCountWithPartOnHold = new DisplayTextField(4);
	JLabel lbInvoiced = new JLabel();
	JLabel lbGrossMarginBy = new JLabel();
	JTextField txtEachMonthInvoiceAvgAccount = new DisplayTextField(4);
	JTextField txtFiscalYearInvoiceAccount = new DisplayTextField(4);
	JTextField txtLastMonthInvoiceAccount = new DisplayTextField(4);
	JTextField txtCurrentMonthInvoicedAccount = new DisplayTextField(4);
	JTextField txtEachMonthInvoiceAvgGrossMargin = new DisplayTextField(4);
	JTextField txtFiscalYearInvoiceGrossMargin = new DisplayTextField(4);
	JTextField txtLastMonthInvoiceGrossMargin = new DisplayTextField(4);
	JTextField txtCurrentMonthInvoiceGrossMargin = new DisplayTextField(4);
	JLabel lbInvoice12MonthAvg = new JLabel();
	JLabel lbInvoiceFiscalYear = new JLabel();
	JLabel lbInvoiceLastMonth = new JLabel();
	JLabel lbInvoiceThisMonth = new JLabel();
	JTextField txtFiscalYearSalesOrderCount = new DisplayTextField(4);
	JButton btnSoOnTime = new JButton();
	JButton btnNewSoOnTime = new JButton();
	BrowserButton btnSale12MonthAvg = new BrowserButton();
	JLabel lbSoLastYear = new JLabel();
	JTextField txtLastFiscalYearInvoiceAccount = new DisplayTextField(4);
	JTextField txtLastFiscalYearSalesAccount = new DisplayTextField(4);
	JLabel lbInvoicedLastYear = new JLabel();
	JLabel lbSales12MonthAvg = new JLabel(SalesUtil.getString("SalesInfoCenterPane.Sales12MonthAvg"));//$NON-NLS-1$
	JTextField txtSale12MonthAvg = new DisplayTextField(4);
	JPanel sale12MonthAvg = new JPanel();
	JPanel fiscalYearInvoiceAccount = new JPanel();
	JPanel eachMonthInvoiceAvgAccount= new JPanel();
	BrowserButton btnEachMonthInvoiceAvgAccount = new BrowserButton();
	BrowserButton btnFiscalYearInvoiceAccount = new BrowserButton();
	/**
	 * Read once when the pane is built. The labels set in the constructor and the prefixes written
	 * in setVO all use this value, so a currency change after construction does not show here.
	 */
	String currency = CompanySettingServerActionManager.getInstance().getCompanyCurrency();
	/**
	 * Every grid cell goes into this inner panel, which the constructor later adds to the outer
	 * BorderLayout.
	 */
	JPanel centerPane = new JPanel(layout);
	public SalesInfoCenterPane(){
		// These set the spacing between grid cells: 5 vertically and 10 horizontally.
		layout.setVGap(5);
		layout.setHGap(10);
		setLayout(new BorderLayout());
		// Opens the open-orders search result as a new tab. If building the result UI throws
		// ServerActionException, the trace is printed and the error is shown over this pane, and
		// no tab is opened.
		btnAllOpenSoRMB.addActionListener(new ActionListener(){

			public void actionPerformed(ActionEvent event) {
				try {
					ClientUI ui = new SalesOrderHomePageOpenSearchPane().getSearchResultUI();
					MainUI.getInstance().showTab(ui);
				} catch (ServerActionException e) {
					e.printStackTrace();
					CommonUI.showException(SalesInfoCenterPane.this, e);
				}
			}
	
		});
		// Works the same way as the open-orders button, but uses the due-date search pane.
		btnSoPastDue.addActionListener(new ActionListener(){

			public void actionPerformed(ActionEvent event) {

				try {
					ClientUI ui = new  SalesOrderHomePageDueSearchPane().getSearchResultUI();
					MainUI.getInstance().showTab(ui);
				} catch (ServerActionException e) {
					e.printStackTrace();
					CommonUI.showException(SalesInfoCenterPane.this, e);
				}
			}
	
		});
		btnSoOnTime.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent event) {
				
				// The tab is shown before any data arrives. If the query returns null, a no-data
				// message is shown on the new tab and the tab is disposed, so no empty report is
				// left open.
				final SalesOrderOnTimeUI salesOrderOnTimeUI = new SalesOrderOnTimeUI();
				MainUI.getInstance().showTab(salesOrderOnTimeUI);
				new AbstractDetailThread(SalesInfoCenterPane.this) {
					// Receives the value returned by queryFromServer below and casts it to
					// SalesOrderOnTimeResult. A result of any other type fails with
					// ClassCastException here.
					public void actionPerformed(Object vo) throws Exception {
						if (vo== null){
							CommonUI.showNoData(salesOrderOnTimeUI);
							salesOrderOnTimeUI.dispose();
						} else{					
							salesOrderOnTimeUI.setVO((SalesOrderOnTimeResult) vo);
					}
			
					}
					
					public Object queryFromServer() throws ServerActionException {
						return ManageServerActionManager.getInstance().getSalesOrderOnTimeResult();
					}
					
				}.execute();
				
			}
	
		});
	
		btnNewSoOnTime.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent event) {

				// Follows the same show-first, dispose-on-null pattern as the on-time button
				// above, but for the SalesOnTimeUI report.
				final SalesOnTimeUI soOnTimeUI = new SalesOnTimeUI();
				MainUI.getInstance().showTab(soOnTimeUI);
				new AbstractDetailThread(SalesInfoCenterPane.this) {
					public void actionPerformed(Object vo) throws Exception {
						if (vo== null){
							CommonUI.showNoData(soOnTimeUI);
							soOnTimeUI.dispose();
						} else{					
							soOnTimeUI.setVO((SalesOnTimeResult) vo);
					}
			
					}
					
					public Object queryFromServer() throws ServerActionException {
							// A freshly constructed OnTimeAgent is sent with no settings applied,
							// so the server query uses whatever defaults that agent carries.
							OnTimeAgent agent = new OnTimeAgent();
						return ManageServerActionManager.getInstance().getSalesOnTimeResult(agent);
					}
					
				}.execute();
				
			}
	
		});
		btnSale12MonthAvg.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The anonymous subclass removes the quick-search pane in its instance
				// initializer, before the tab is shown. The list pages its rows through
				// getTotalCount and queryFromServer, which forward firstIndex and length unchanged
				// to the server.
				SalesOrder12MonthMarginResultsListUI ui = new SalesOrder12MonthMarginResultsListUI(){
					{
						getOperationPane().deleteQuickSearchPane();
					}
					public int getTotalCount() throws ServerActionException {
						return ManageServerActionManager.getInstance().getSalesOrder12MonthMarginResultsCount();
					}
					public Collection queryFromServer(int firstIndex, int length) throws  ServerActionException {
						return ManageServerActionManager.getInstance().findSalesOrder12MonthMarginResults(firstIndex,length);
					}
				};
				// The tab title and the header use the same resource key, so both show the same
				// text.
				ui.setTitle(ManagementUtil.getString("SalesOrder12MonthMarginResultsListUI.SalesbyMargin12MonthAvg"));
				ui.setHeaderTitle(ManagementUtil.getString("SalesOrder12MonthMarginResultsListUI.SalesbyMargin12MonthAvg"));
				MainUI.getInstance().showTab(ui);
			}
		});
		// Every caption is looked up from resource keys. The amount captions pass the company
		// currency as an argument, so the currency name appears inside the caption text.
		lbTitleSO.setText(SalesUtil.getString("SalesInfoCenterPane.SalesOrder"));
		lbTitleInvoice.setText(SalesUtil.getString("SalesInfoCenterPane.Invoice"));
		lbTitleOtherThing.setText(SalesUtil.getString("SalesInfoCenterPane.OtherThings"));
		lbSo12MonthAvg.setHorizontalAlignment(SwingConstants.CENTER);
		lbSo12MonthAvg.setText(SalesUtil.getString("SalesInfoCenterPane.12MonthAvg"));
		lbSoFiscalYear.setHorizontalAlignment(SwingConstants.CENTER);
		lbSoFiscalYear.setText(SalesUtil.getString("SalesInfoCenterPane.FiscalYear"));
		lbSoLastMonth.setHorizontalAlignment(SwingConstants.CENTER);
		lbSoLastMonth.setText(SalesUtil.getString("SalesInfoCenterPane.LastMonth"));
		lbSoThisMonth.setHorizontalAlignment(SwingConstants.CENTER);
		lbSoThisMonth.setText(SalesUtil.getString("SalesInfoCenterPane.ThisMonth"));
		
		lbNewSoEnteredRMB.setHorizontalAlignment(SwingConstants.RIGHT);
		lbNewSoEnteredRMB.setText(SalesUtil.getString("SalesInfoCenterPane.NewSalesOrdersEnteredbyRMB", currency));
		lbNumberNewSoEntered.setHorizontalAlignment(SwingConstants.RIGHT);
		lbNumberNewSoEntered.setText(SalesUtil.getString("SalesInfoCenterPane.NumberofNewSalesOrdersEntered"));
		
		lbNumberLineItemsEntered.setHorizontalAlignment(SwingConstants.RIGHT);
		lbNumberLineItemsEntered.setText( SalesUtil.getString("SalesInfoCenterPane.NumberofLineItemsEntered"));
		btnAllOpenSoRMB.setHorizontalAlignment(SwingConstants.RIGHT);
		btnAllOpenSoRMB.setText(SalesUtil.getString("SalesInfoCenterPane.AllOpenSOsbyRMB", currency));
		lbPastdueByRmB.setHorizontalAlignment(SwingConstants.RIGHT);
		lbPastdueByRmB.setText(SalesUtil.getString("SalesInfoCenterPane.SOsPastDuebyRMB", currency));
		btnSoPastDue.setHorizontalAlignment(SwingConstants.RIGHT);
		btnSoPastDue.setText(SalesUtil.getString("SalesInfoCenterPane.SOpastDue"));
		lbSoWithPartOnHold.setHorizontalAlignment(SwingConstants.RIGHT);
		lbSoWithPartOnHold.setText(SalesUtil.getString("SalesInfoCenterPane.SOswithpartsonHOLD"));
		lbInvoiced.setHorizontalAlignment(SwingConstants.RIGHT);
		lbInvoiced.setText(SalesUtil.getString("SalesInfoCenterPane.Invoiced"));
		lbGrossMarginBy.setHorizontalAlignment(SwingConstants.RIGHT);
		lbGrossMarginBy.setText(SalesUtil.getString("SalesInfoCenterPane.GrossMarginby")); //$NON-NLS-1$
		lbInvoice12MonthAvg.setHorizontalAlignment(SwingConstants.CENTER);
		lbInvoice12MonthAvg.setText(SalesUtil.getString("SalesInfoCenterPane.12MonthAvg"));
		lbInvoiceFiscalYear.setHorizontalAlignment(SwingConstants.CENTER);
		lbInvoiceFiscalYear.setText(SalesUtil.getString("SalesInfoCenterPane.FiscalYear"));
		lbInvoiceLastMonth.setHorizontalAlignment(SwingConstants.CENTER);
		lbInvoiceLastMonth.setText(SalesUtil.getString("SalesInfoCenterPane.LastMonth"));
		lbInvoiceThisMonth.setHorizontalAlignment(SwingConstants.CENTER);
		lbInvoiceThisMonth.setText(SalesUtil.getString("SalesInfoCenterPane.ThisMonth"));
		btnSoOnTime.setText(SalesUtil.getString("SalesInfoCenterPane.SOsOnTime"));
		btnNewSoOnTime.setText(SalesUtil.getString("SalesInfoCenterPane.NewSOsOnTime"));
		lbSoLastYear.setText(SalesUtil.getString("SalesInfoCenterPane.SalesOrdersLastFisalYear")); //$NON-NLS-1$
		lbInvoicedLastYear.setHorizontalAlignment(SwingConstants.CENTER);
		lbInvoicedLastYear.setText(SalesUtil.getString("SalesInfoCenterPane.InvoicedLastFiscalYear")); //$NON-NLS-1$
		// Starts empty; setVO later replaces it with the currency-prefixed last-year invoice
		// total.
		txtLastFiscalYearInvoiceAccount.setText("");
		
		// The sales-order section takes rows 0 to 9, the invoice section rows 10 to 13, and the
		// other-things section rows 14 to 16. Each section title spans columns 1 to 4 of its first
		// row.
		centerPane.add(lbTitleSO,"1,0,4,0");
		centerPane.add(lbSoThisMonth,"1,1");
		
		centerPane.add(lbSoLastMonth,"2,1");
		centerPane.add(lbSoFiscalYear,"3,1");
		centerPane.add(lbSo12MonthAvg,"4,1");
		centerPane.add(lbNewSoEnteredRMB,"0,2");
		centerPane.add(txtCurrencyMonthSalesOrderAccount,"1,2");
		centerPane.add(txtLastMonthSalesOrderAccount,"2,2");
		// The fiscal-year amount shares its cell with a browser button on its right. That button
		// opens the fiscal-year sales chart through the listener added after the grid is built.
		JPanel fiscalPane = new JPanel(new BorderLayout());
		fiscalPane.add(txtFiscalYearSalesOrderAccount);
		fiscalPane.add(btnFiscalYearSalesOrderAccount,BorderLayout.EAST);		
		centerPane.add(fiscalPane,"3,2");
		centerPane.add(txtEachMonthSalesOrderAvgAccount,"4,2");
		
		centerPane.add(lbNumberNewSoEntered,"0,3");
		centerPane.add(txtCurrentMonthSalesOrderCount,"1,3");
		centerPane.add(txtLastMonthSalesOrderCount,"2,3");
		centerPane.add(txtFiscalYearSalesOrderCount,"3,3");
		centerPane.add(txtEachMonthSalesOrderAvgCount,"4,3");
		
		centerPane.add(lbNumberLineItemsEntered,"0,4");
		centerPane.add(txtCurrentMonthSalesItemCount,"1,4");
		centerPane.add(txtLastMonthSalesItemCount,"2,4");
		centerPane.add(txtFiscalYearSalesItemCount,"3,4");
		centerPane.add(txtEachMonthSalesItemAvgCount,"4,4");
		
		// Rows 5 to 9 fill only columns 0 and 1: a caption or button, then a single total, with no
		// monthly breakdown.
		centerPane.add(btnAllOpenSoRMB,"0,5");
		centerPane.add(txtOpenSalesAccount,"1,5");
		centerPane.add(lbPastdueByRmB,"0,6");
		centerPane.add(txtPastDueSalesAccount,"1,6");
		
		centerPane.add(btnSoPastDue,"0,7");
		centerPane.add(txtPastDueSalesCount,"1,7");
		centerPane.add(lbSOPastDue,"0,8");
		centerPane.add(txtSOPastDue,"1,8");
		centerPane.add(lbSoWithPartOnHold,"0,9");
		centerPane.add(txtSalesCountWithPartOnHold,"1,9");
		
		// The invoice section uses the same column headings as the sales-order section, so the
		// values in rows 12 and 13 line up with this month, last month, fiscal year and 12-month
		// average.
		centerPane.add(lbTitleInvoice,"1,10,4,10");
		centerPane.add(lbInvoiceThisMonth,"1,11");
		centerPane.add(lbInvoiceLastMonth,"2,11");
		centerPane.add(lbInvoiceFiscalYear,"3,11");
		centerPane.add(lbInvoice12MonthAvg,"4,11");
		centerPane.add(lbInvoiced,"0,12");
		centerPane.add(txtCurrentMonthInvoicedAccount,"1,12");
		
		
		centerPane.add(txtLastMonthInvoiceAccount,"2,12");
	
		// The fiscal-year and 12-month invoice cells each pair a text field with a chart button.
		// They use the same BorderLayout arrangement as the fiscal-year sales cell.
		fiscalYearInvoiceAccount.setLayout(new BorderLayout());
		fiscalYearInvoiceAccount.add(txtFiscalYearInvoiceAccount,BorderLayout.CENTER);
		fiscalYearInvoiceAccount.add(btnFiscalYearInvoiceAccount,BorderLayout.EAST);
		centerPane.add(fiscalYearInvoiceAccount,"3,12");
		
		eachMonthInvoiceAvgAccount.setLayout(new BorderLayout());
		eachMonthInvoiceAvgAccount.add(txtEachMonthInvoiceAvgAccount,BorderLayout.CENTER);
		eachMonthInvoiceAvgAccount.add(btnEachMonthInvoiceAvgAccount,BorderLayout.EAST);
		
		centerPane.add(eachMonthInvoiceAvgAccount,"4,12");
		centerPane.add(lbGrossMarginBy,"0,13");
		centerPane.add(txtCurrentMonthInvoiceGrossMargin,"1,13");
		centerPane.add(txtLastMonthInvoiceGrossMargin,"2,13");
		centerPane.add(txtFiscalYearInvoiceGrossMargin,"3,13");
		centerPane.add(txtEachMonthInvoiceAvgGrossMargin,"4,13");
		
		centerPane.add(lbTitleOtherThing,"1,14,4,14");
		// The headings on row 15 sit over the values on row 16 in the same columns. Columns 0 and
		// 1 of row 16 hold the two on-time buttons and have no heading.
		centerPane.add(lbSales12MonthAvg,"2,15");
		centerPane.add(lbInvoicedLastYear,"3,15");
		
		centerPane.add(lbSoLastYear,"4,15");
		centerPane.add(btnSoOnTime,"1,16");
		centerPane.add(btnNewSoOnTime,"0,16");
		
		
		
		
		sale12MonthAvg.setLayout(new BorderLayout());
		sale12MonthAvg.add(txtSale12MonthAvg,BorderLayout.CENTER);
		sale12MonthAvg.add(btnSale12MonthAvg,BorderLayout.EAST);
		
		centerPane.add(sale12MonthAvg,"2,16");
		
		centerPane.add(txtLastFiscalYearInvoiceAccount,"3,16");
		
		centerPane.add(txtLastFiscalYearSalesAccount,"4,16");
		
		
		// With BorderLayout, add without a constraint places the grid in the center region, so it
		// takes all the space.
		add(centerPane);
		btnFiscalYearSalesOrderAccount.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				// The chart UI is handed to the DetailThread together with this pane, and
				// queryFromServer supplies its data.
				final SalesInfoFiscalYearUI fiscalYearUI = new SalesInfoFiscalYearUI(); 
					new DetailThread(SalesInfoCenterPane.this,fiscalYearUI){
											public Object queryFromServer()throws ServerActionException{
												// A null result and a result with an empty month map
												// both return null, so the two cases reach the
												// thread the same way. Otherwise the result is
												// wrapped in MonthandInfoByMonthChartResult with an
												// empty string as its first argument.
												InfoByMonthChartResult result = ManageServerActionManager.getInstance().getSalesInfoByFiscalYear();
												if(result==null||result.getInfoByMonthMap().isEmpty())
													return null;
												return new MonthandInfoByMonthChartResult("",result);
											}
					}.execute();
				
			}
		});
		btnFiscalYearInvoiceAccount.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				// The title methods are overridden without a modifier, so they are package-private
				// and ScaleChartUI must stay in this package for these overrides to apply.
				final ScaleChartUI charUI = new ScaleChartUI(){
					String getCharTitle() {
						return ManagementUtil.getString("SalesInfoCenterPane.InvoicesForFiscalYear");//$NON-NLS-1$
					}
					String getCharItemTitle(String key) {
			    		return ManagementUtil.getString("SalesInfoCenterPane.FiscalYearInvoicesin", key);//$NON-NLS-1$
					}
					// The key argument is ignored, and the chart always asks for the fiscal-year
					// invoice data. A NumberFormatException raised during the call is rethrown as
					// ServerActionException with a fiscal-year message, so callers only need to
					// handle that one checked type.
					public Object retrieveVO(Object key) throws   ServerActionException{
						try {
							InfoByMonthChartResult result = ManageServerActionManager.getInstance().getInvoicesInfoByFiscalYear();
							if (result == null || result.getInfoByMonthMap().isEmpty())
								return null;
							return new MonthandInfoByMonthChartResult("",result);
						} catch (NumberFormatException ex) {
							throw new ServerActionException(SalesUtil.getString("SalesInfoCenterPane.FiscalYearWrong"));//$NON-NLS-1$
						}
					}
				};
				charUI.setTitle(ManagementUtil.getString("SalesInfoCenterPane.InvoicesForFiscalYear"));//$NON-NLS-1$
				// The thread gets its data by calling the chart's own retrieveVO with a null key,
				// so the query logic lives in one place on the chart.
				new DetailThread(SalesInfoCenterPane.this, charUI) {
					public Object queryFromServer() throws ServerActionException {
						return charUI.retrieveVO(null);
					}
				}.execute();
			}
		});
		
		btnEachMonthInvoiceAvgAccount.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				// Builds the same chart setup as the fiscal-year invoice button, but with monthly
				// titles and a month-based server query.
				final ScaleChartUI charUI = new ScaleChartUI(){
					String getCharTitle() {
						return ManagementUtil.getString("SalesInfoCenterPane.InvoicesForMonth");//$NON-NLS-1$
					}
					String getCharItemTitle(String item) {
			    		return ManagementUtil.getString("SalesInfoCenterPane.MonthlyInvoicesin", item);//$NON-NLS-1$
					}
					public Object retrieveVO(Object key) throws   ServerActionException{
						try {
							// The cast matches a short parameter. The value 12 lines up with the
							// 12-month average column in which this button sits.
							InfoByMonthChartResult result = ManageServerActionManager.getInstance().getInvoicesInfoByMonth((short)12);
							if (result == null || result.getInfoByMonthMap().isEmpty())
								return null;
							return new MonthandInfoByMonthChartResult("",result);
						} catch (NumberFormatException ex) {
							throw new ServerActionException(SalesUtil.getString("SalesInfoCenterPane.FiscalYearWrong"));//$NON-NLS-1$
						}
					}
				};
				charUI.setTitle(ManagementUtil.getString("SalesInfoCenterPane.InvoicesForMonth"));//$NON-NLS-1$
				new DetailThread(SalesInfoCenterPane.this, charUI) {
					public Object queryFromServer() throws ServerActionException {
						return charUI.retrieveVO(null);
					}
				}.execute();
			}
		});
	}
	/**
	 * Writes every value of vo into its field, so vo must not be null: the first getter call would
	 * throw NullPointerException. Amounts use the two-digit formatter, counts use getNumberString,
	 * and margin fields get a '%' character appended, so a formatted margin such as 25.00 becomes
	 * 25.00%. The three fields on row 16 instead start with the currency and a space, so a
	 * currency USD gives "USD " followed by the formatted amount.
	 */
	public void setVO(SalesInfoCenterResult vo) {
		this.vo = vo;
		txtCurrencyMonthSalesOrderAccount.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getCurrentMonthSalesOrderAccount()));
		txtCurrentMonthInvoicedAccount.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getCurrentMonthInvoicedAccount()));
		txtCurrentMonthInvoiceGrossMargin.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getCurrentMonthInvoiceGrossMargin())+'%');
		txtCurrentMonthSalesItemCount.setText(ClientUtil.getNumberString(vo.getCurrentMonthSalesItemCount()));
		txtCurrentMonthSalesOrderCount.setText(ClientUtil.getNumberString(vo.getCurrentMonthSalesOrderCount()));
		txtEachMonthInvoiceAvgAccount.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getEachMonthInvoiceAvgAccount()));
		txtEachMonthInvoiceAvgGrossMargin.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getEachMonthInvoiceAvgGrossMargin())+'%');
		txtEachMonthSalesItemAvgCount.setText(ClientUtil.getNumberString(vo.getEachMonthSalesItemAvgCount()));
		// This field is a SalesMonthlyButtonPane rather than a text field, but it takes its text
		// through the same setText call.
		txtEachMonthSalesOrderAvgAccount.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getEachMonthSalesOrderAvgAccount()));
		txtEachMonthSalesOrderAvgCount.setText(ClientUtil.getNumberString(vo.getEachMonthSalesOrderAvgCount()));
		txtFiscalYearInvoiceAccount.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getFiscalYearInvoiceAccount()));
		txtFiscalYearInvoiceGrossMargin.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getFiscalYearInvoiceGrossMargin())+'%');
		txtFiscalYearSalesItemCount.setText(ClientUtil.getNumberString(vo.getFiscalYearSalesItemCount()));
		txtFiscalYearSalesOrderAccount.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getFiscalYearSalesOrderAccount()));
		txtFiscalYearSalesOrderCount.setText(ClientUtil.getNumberString(vo.getFiscalYearSalesOrderCount()));
		// Only these three fields carry the currency in their text. The other amount fields rely
		// on captions that already name the currency.
		txtLastFiscalYearInvoiceAccount.setText(currency + " " + ClientUtil.getNumberStringWithTwoDigits(vo.getLastFiscalYearInvoiceAccount()));
		txtLastFiscalYearSalesAccount.setText(currency + " " +ClientUtil.getNumberStringWithTwoDigits(vo.getLastFiscalYearSalesAccount()));
		// The field under the Sales 12 Month Avg heading shows the value returned by
		// getLastTwevMonthsTotalSalesGrossMargin.
		txtSale12MonthAvg.setText(currency  + " " +ClientUtil.getNumberStringWithTwoDigits(vo.getLastTwevMonthsTotalSalesGrossMargin()));
		
		txtLastMonthInvoiceAccount.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getLastMonthInvoiceAccount()));
		txtLastMonthInvoiceGrossMargin.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getLastMonthInvoiceGrossMargin())+'%');
		txtLastMonthSalesItemCount.setText(ClientUtil.getNumberString(vo.getLastMonthSalesItemCount()));
		txtLastMonthSalesOrderAccount.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getLastMonthSalesOrderAccount()));
		txtLastMonthSalesOrderCount.setText(ClientUtil.getNumberString(vo.getLastMonthSalesOrderCount()));
		txtOpenSalesAccount.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getOpenSalesAccount()));
		txtPastDueSalesAccount.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getPastDueSalesAccount()));
		txtPastDueSalesCount.setText(ClientUtil.getNumberString(vo.getPastDueSalesCount()));
		
		// The field next to the past-due-from-original-promise caption is formatted as an amount
		// with two digits rather than as a count.
		txtSOPastDue.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getDueOriginalPromiseSalesAccount()));
		
		
		txtSalesCountWithPartOnHold.setText(ClientUtil.getNumberString(vo.getSalesCountWithPartOnHold()));
	}

	/**
	 * Always returns null whatever text is given, so no lookup key is ever built from this pane.
	 */
	public Object getLookUpPK(String text) {
		return null;
	}

	/**
	 * The pk argument is not used. Every call fetches the full dashboard result from the server,
	 * and that result is the SalesInfoCenterResult type that setVO takes.
	 */
	public Object retrieveVO(Object pk) throws ServerActionException {
		return ManageServerActionManager.getInstance().getSalesInfoCenterResult();
	}

}
