/*
 * Builds the accounting home panel: four summary grids listing open and past-due receivables and
 * payables per currency, each headed by a link button that opens the matching search result tab,
 * followed by a three-column grid of report buttons. retrieveVO fetches an AccountInfoCenterResult
 * from the server, and setVO spreads its four item sets over the grids, clearing earlier rows.
 * Several report buttons share one flow: the click handler builds the report window, and a
 * background thread queues the waiting dialog on the event thread and calls the server off the
 * event thread. That thread then queues either a no-data message or the filling and opening of the
 * window as a tab. A local-settings check made once in the constructor picks which balance-sheet
 * category report opens and whether an extra income-statement button appears.
 */
package com.obriren.bb2.gui.manage;

import com.obriren.bb2.common.AccountInfoCenterItemResult;
import com.obriren.bb2.common.AccountInfoCenterResult;
import com.obriren.bb2.common.BalanceSheetSideBySideResult;
import com.obriren.bb2.common.ClosingStatementResult;
import com.obriren.bb2.common.ProfitLossStatementResult;
import com.obriren.bb2.common.TwelveMonthCashFlowReportResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.FontStyle;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.VersionManager;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.acc.ap.APHomePageDueSearchPane;
import com.obriren.bb2.gui.acc.ap.APHomePageOpenSearchPane;
import com.obriren.bb2.gui.acc.ar.ARHomePageDueSearchPane;
import com.obriren.bb2.gui.acc.ar.ARHomePageOpenSearchPane;
import com.obriren.bb2.gui.acc.gl.category.AccountCategoryReportAdvanceUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.server.ManageServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.LinkButton;
import com.obriren.bb2.gui.swing.SingleFiledLayout;
import com.obriren.bb2.gui.swing.WaitingUI;

import free.FreeUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * The layout is built once in the constructor; after that only setVO changes it, by refilling the
 * four summary grids.
 */
public class AccountingInfoCenterPane extends JPanel implements DetailUI{

	/**
	 * Passed unchanged as the grace argument when the twelve-month cash-flow button starts
	 * doTwelveMonthCashFlow.
	 */
	private static final int GRACE = 10;

	/**
	 * Preferred width in pixels that the four link buttons report in the free version, so they
	 * come out the same width whatever their label length.
	 */
	private static final int BUTTON_WIDTH = 200;

	/**
	 * Holds the report buttons three to a row; it is added to this panel last, below the four
	 * summary sections.
	 */
	private JPanel centerPane = new JPanel();
	
	/**
	 * Summary grids: a GridLayout with zero rows and three columns grows by one row per three
	 * cells, so each currency adds a row of count, currency and total; the constructor pairs each
	 * grid with its link button and setVO fills it.
	 */
	private JPanel arDuePane = new JPanel(new GridLayout(0,3,5,5));
	
	private JPanel apOpenPane = new JPanel(new GridLayout(0,3,5,5));
	
	private JPanel apDuePane = new JPanel(new GridLayout(0,3,5,5));
	
	private JPanel arOpenPane = new JPanel(new GridLayout(0,3,5,5));
	
	/**
	 * Link heading the open-receivables grid; it opens the receivables open-item search result as
	 * a tab and shows any ServerActionException to the user instead of letting it escape the
	 * handler.
	 */
	private LinkButton btAccountsReceivable = new LinkButton(){
		public void actionPerfomed(Component parent) {
			try {
				MainUI.getInstance().showTab(new ARHomePageOpenSearchPane().getSearchResultUI());
			} catch (ServerActionException ex) {
				CommonUI.showException(parent, ex);
			}
		}
		
		// Only the width changes, and only in the free version; the height from the superclass is
		// kept.
		public Dimension getPreferredSize() {
			Dimension size = super.getPreferredSize();
			if (VersionManager.isFreeVersion()) {
				size.width = BUTTON_WIDTH;
			}
			return size;
		}
	};
	
	/**
	 * Same pattern as the receivables link, opening the past-due receivables search result.
	 */
	private LinkButton btAccountsReceivablePastDue = new LinkButton(){
		public void actionPerfomed(Component parent) {
			try {
				MainUI.getInstance().showTab(new ARHomePageDueSearchPane().getSearchResultUI());
			} catch (ServerActionException ex) {
				CommonUI.showException(parent, ex);
			}		
		}
		
		public Dimension getPreferredSize() {
			Dimension size = super.getPreferredSize();
			if (VersionManager.isFreeVersion()) {
				size.width = BUTTON_WIDTH;
			}
			return size;
		}
	};
	
	/**
	 * Same pattern, opening the open payables search result.
	 */
	private LinkButton btAccountsPayable = new LinkButton(){
		public void actionPerfomed(Component parent) {
			try {
				MainUI.getInstance().showTab(new APHomePageOpenSearchPane().getSearchResultUI());
			} catch (ServerActionException ex) {
				CommonUI.showException(parent, ex);
			}		
		}
		
		public Dimension getPreferredSize() {
			Dimension size = super.getPreferredSize();
			if (VersionManager.isFreeVersion()) {
				size.width = BUTTON_WIDTH;
			}
			return size;
		}
	};
	
	/**
	 * Same pattern, opening the past-due payables search result.
	 */
	private LinkButton btAccountsPayablePastDue = new LinkButton(){
		public void actionPerfomed(Component parent) {
			try {
				MainUI.getInstance().showTab(new APHomePageDueSearchPane().getSearchResultUI());
			} catch (ServerActionException ex) {
				CommonUI.showException(parent, ex);
			}
		}
		
		public Dimension getPreferredSize() {
			Dimension size = super.getPreferredSize();
			if (VersionManager.isFreeVersion()) {
				size.width = BUTTON_WIDTH;
			}
			return size;
		}
	};
	
	/**
	 * Sections are added in a fixed order: open receivables, past-due receivables, open payables,
	 * past-due payables, then the report grid; the summary grids stay empty until setVO is called.
	 */
	public AccountingInfoCenterPane() {
		
		this.setLayout(new SingleFiledLayout(0, 2, 10));
		
		btAccountsReceivable.setText(ManagementUtil.getString("AccountingInfoCenterPane.AccountsReceivable"));
		btAccountsReceivablePastDue.setText(ManagementUtil.getString("AccountingInfoCenterPane.AccountsReceivablePastDue"));
		btAccountsPayable.setText(ManagementUtil.getString("AccountingInfoCenterPane.AccountsPayable"));
		btAccountsPayablePastDue.setText(ManagementUtil.getString("AccountingInfoCenterPane.AccountsPayablePastDue"));
		
		// Bold 16-point form of the current application font, replaced in the free version by the
		// font from FreeUtil.getFont12Plain; the same font goes on all four links.
		Font font = FontStyle.getInstance().getCurrentFont().deriveFont(Font.BOLD, 16.0f);
		if (VersionManager.isFreeVersion()) {
			font = FreeUtil.getFont12Plain();
		}
		btAccountsReceivable.setFont(font);
		btAccountsReceivablePastDue.setFont(font);
		btAccountsPayable.setFont(font);
		btAccountsPayablePastDue.setFont(font);
		
		btAccountsReceivable.setForeground(Color.blue);
		btAccountsReceivablePastDue.setForeground(Color.blue);
		btAccountsPayable.setForeground(Color.blue);
		btAccountsPayablePastDue.setForeground(Color.blue);
		
		// Each call appends three components to this panel: the link, the column headings and the
		// grid, so the call order here is the order on screen.
		addAccountPane(btAccountsReceivable, arOpenPane);
		
		addAccountPane(btAccountsReceivablePastDue, arDuePane);
		
		addAccountPane(btAccountsPayable, apOpenPane);
		
		addAccountPane(btAccountsPayablePastDue, apDuePane);
		
		centerPane.setLayout(new GridLayout(0, 3));
		
		// add buttons
		
		centerPane.add(createCloseStatementButton());
		
		// The closing statement button is added before this block, so it still appears if reading
		// the settings fails; a failure at any step below keeps only the buttons added so far and
		// reports the exception.
		try {
		
			// True only when the local settings string equals CHINA; a null settings value throws
			// here and lands in the catch below. The flag is read once, so it stays fixed for this
			// pane's lifetime.
			boolean ch = CompanySettingServerActionManager.getInstance().
							getAccountingConfiguration().getLocalSettings().equals("CHINA");
			centerPane.add(createBalanceSheetCategoryButton(ch));
			
			centerPane.add(createBalanceSheetSbsButton());
			
			centerPane.add(createProfitLossStatementButton());	
		
			centerPane.add(createTwelveMonthCashFlowButton());
		
			JButton btnPaymentHistory = createPaymentHistoryButton();
			
			centerPane.add(btnPaymentHistory);
			
			centerPane.add(createIncomeStatementButton());
			
			// The category-based income statement button is added only under the same setting.
			if(ch) {
				centerPane.add(createNewIncomeStatementButton());
			}
		
		} catch(Exception ex) {
			ClientUtil.showException(ex);
		}
		
		this.add(centerPane);
				
	}
	
	/**
	 * The button sits in its own default FlowLayout panel, which lays it out at its preferred
	 * size, including the fixed free-version width.
	 */
	private void addAccountPane(JButton button, JPanel accountPane) {
		JPanel pane = new JPanel();
		pane.add(button, null);
		this.add(pane, null);
		this.add(getTitlePane(), null);
		this.add(accountPane, null);
	}

	/**
	 * A fresh heading row is built on every call because a Swing component can have only one
	 * parent; its three columns line up with the count, currency and total cells of the grid
	 * below.
	 */
	private JPanel getTitlePane() {
		
		JPanel pane = new JPanel();
		pane.setLayout(new GridLayout(1, 3, 5, 5));
		pane.add(createHeaderLabel(ManagementUtil.getString("AccountingInfoCenterPane.Count")), null); 
		pane.add(createHeaderLabel(ManagementUtil.getString("AccountingInfoCenterPane.Currency")), null); 
		pane.add(createHeaderLabel(ManagementUtil.getString("AccountingInfoCenterPane.Total")), null); 
		return pane;
		
	}
	
	/**
	 * The bold font is derived from the label's own default font, not from the font used on the
	 * links.
	 */
	private JLabel createHeaderLabel(String text) {
		
		JLabel label = new JLabel(text, SwingConstants.RIGHT);
		label.setFont(label.getFont().deriveFont(Font.BOLD));
		return label;
		
	}
	
	/**
	 * Each item becomes one row of three right-aligned cells (count, currency, total) in the
	 * pane's three-column grid, and rows are sorted by currency code. Items are keyed by currency,
	 * so if two items share a currency, the later one wins in the map, yet the code still appears
	 * twice in the sorted array and so the kept item is shown twice. The rows shown before are
	 * removed first.
	 */
	private void setAccountInfoCenterItemResult(JPanel pane, Set set) {
		// An empty set leaves the grid cleared, with no rows.
		pane.removeAll();
		Iterator it = set.iterator();
		HashMap<String, AccountInfoCenterItemResult> map = new HashMap<String, AccountInfoCenterItemResult>();
		// Sized from set.size(), so each item fills exactly one slot, duplicates included.
		String[] currencyVec = new String[set.size()];
		int i = 0;
		while (it.hasNext()) {
			AccountInfoCenterItemResult result = (AccountInfoCenterItemResult) it.next();
			String currency = result.getCurrency();
			map.put(currency,result);
			currencyVec[i++] = currency;
		}
		// Plain String order, which is case-sensitive: USD, EUR and usd sort to EUR, USD, usd.
		// With more than one item, a null currency makes compareTo throw a NullPointerException,
		// so each item needs a currency.
		Arrays.sort(currencyVec, new Comparator<String>(){
			public int compare(String o1, String o2) {
				return o1.compareTo(o2);
			}
		});
		// With items USD (count 3, total 1500) and EUR (count 1, total 200), the array sorts to
		// EUR, USD and the grid gets six cells in two rows, EUR first; the count goes through the
		// same two-digit formatter as the total.
		for (i = 0; i < currencyVec.length; i++) {
			AccountInfoCenterItemResult result = (AccountInfoCenterItemResult) map.get(currencyVec[i]);
			pane.add(getRightField(ClientUtil.getNumberStringWithTwoDigits(result.getCount())));
			pane.add(getRightField(currencyVec[i]));
			pane.add(getRightField(ClientUtil.getNumberStringWithTwoDigits(result.getTotal())));
		}
	}
	
	/**
	 * Right-aligned so figures line up under the right-aligned headings.
	 */
	private DisplayTextField getRightField(String text) {
		
		DisplayTextField txtField = new DisplayTextField(text);
		txtField.setHorizontalAlignment(SwingConstants.RIGHT);
		return txtField;
		
	}
	
	/**
	 * Fills the four summary grids from the server result, in place of the rows shown before.
	 */
	public void setVO(AccountInfoCenterResult vo) {

		// Each set must be non-null, because the helper calls size and iterator on it.
		this.setAccountInfoCenterItemResult(arOpenPane, vo.getArOpenItems());
		
		this.setAccountInfoCenterItemResult(arDuePane, vo.getArDueItems());
		
		this.setAccountInfoCenterItemResult(apOpenPane, vo.getApOpenItems());
		
		this.setAccountInfoCenterItemResult(apDuePane, vo.getApDueItems());
		
	}
	
	
	
	/**
	 * No waiting dialog or background thread here; the list is built and shown on the event thread
	 * when the button is clicked.
	 */
	protected BB2UIButton createPaymentHistoryButton() {
		BB2UIButton btnPaymentHistory = new BB2UIButton();
		btnPaymentHistory.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
				// Now show the UI.
				
				PaymentHistoryListUI  ui = new PaymentHistoryListUI(){
					
					// The paging is supplied by passing firstIndex and length straight to the
					// server, with the total count taken from a separate server call.
					public Collection queryFromServer(int firstIndex,
							int length) throws ServerActionException {
						return AccountingServerActionManager.getInstance().findPaymentHistory(firstIndex, length);
					}
					
					public int getTotalCount() throws ServerActionException {
						return AccountingServerActionManager.getInstance().getPaymentHistoryCount();
					}
				};
				
				// Header and window title use the same string as the button label.
				ui.setHeaderTitle(ManagementUtil.getString("AccountingInfoCenterPane.CustomerVendorPaymentHistory"));
				ui.setTitle(ManagementUtil.getString("AccountingInfoCenterPane.CustomerVendorPaymentHistory"));
				MainUI.getInstance().showTab(ui);		
				
			}
		});
		btnPaymentHistory.setText(ManagementUtil.getString("AccountingInfoCenterPane.CustomerVendorPaymentHistory"));
		return btnPaymentHistory;
	}
	
	
	
	/**
	 * ch is the flag the constructor read from the local settings and is captured as final for the
	 * listener.
	 */
	protected BB2UIButton createBalanceSheetCategoryButton(final boolean ch) {
		BB2UIButton btnBalanceSheetCategory = new BB2UIButton();
		btnBalanceSheetCategory.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// When ch is true the advanced category report opens, otherwise
				// BalanceSheetCategoryReportUI; both get this pane as parent.
				if(ch) {
					AccountCategoryReportAdvanceUI.showBalanceSheetCategoryReportUI
					(AccountingInfoCenterPane.this);
				} else { 
					BalanceSheetCategoryReportUI.showBalanceSheetCategoryReportUI(
					AccountingInfoCenterPane.this);
				}
			}
		});
		btnBalanceSheetCategory.setText(ManagementUtil.getString("AccountingInfoCenterPane.BalanceSheetCategory"));
		return btnBalanceSheetCategory;
	}		
	
	

	/**
	 * The report window is created on the event thread at click time; its data is fetched on a new
	 * thread so the server call does not block the UI.
	 */
	protected BB2UIButton createCloseStatementButton() {
		BB2UIButton btnCloseStatement = new BB2UIButton();
		btnCloseStatement.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				final CloseStatementUI ui = new CloseStatementUI();
				Thread thread = new Thread(){
					public void run() {
						try {
							// Showing the waiting dialog is queued rather than done directly
							// because this is not the event thread; invokeLater runs tasks in the
							// order they were submitted, so the dispose queued below always runs
							// after this show.
							SwingUtilities.invokeLater(new Runnable(){
								public void run() {
									WaitingUI waiting = WaitingUI.getInstance();
									waiting.setVisible(true);
								}			
							});
							

							// Blocking server call made on the background thread, between the
							// queued show and the queued result handling.
							final ClosingStatementResult result = AccountingServerActionManager.getInstance().findClosingStatement("",  "0");
							// A null result means there is nothing to show: the waiting dialog
							// closes, a no-data message appears against the window, and the window
							// is disposed without being opened as a tab.
							if (result == null) {
								SwingUtilities.invokeLater(new Runnable(){
									public void run() {
										WaitingUI.getInstance().dispose();
										CommonUI.showNoData(ui);
										ui.dispose();
									}
								});
							} else {
								SwingUtilities.invokeLater(new Runnable(){
									public void run() {
										// The result is wrapped in ClosingStatementUIResult before
										// setVO, whereas the income statement button passes the
										// same kind of result straight to its window.
										ui.setVO(new ClosingStatementUIResult(result));
										WaitingUI.getInstance().dispose();
										MainUI.getInstance().showTab(ui);
									}
								});
							}
							
			
						} catch (final ServerActionException ex) {
							// Like the null and success branches, this disposes the waiting dialog
							// inside invokeLater.
							SwingUtilities.invokeLater(new Runnable(){
								// The waiting dialog is closed before the exception is shown, so
								// the error message is not covered by it.
								public void run() {
									WaitingUI.getInstance().dispose();
									ClientUtil.showException(ex);
								}
							});
						}
					}
				};
				thread.start();
			}
		});
		btnCloseStatement.setText(ManagementUtil.getString("AccountingInfoCenterPane.ClosingStatement"));
		return btnCloseStatement;
	}

	/**
	 * Same fetch-on-thread flow as the closing statement button, for the profit and loss
	 * statement.
	 */
	protected BB2UIButton createProfitLossStatementButton() {
		BB2UIButton btnProfitLossStatement = new BB2UIButton();
		btnProfitLossStatement.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				final ProfitLossStatementUI ui = new ProfitLossStatementUI();
				Thread thread = new Thread(){
					public void run() {
						try {
							SwingUtilities.invokeLater(new Runnable(){
								public void run() {
									WaitingUI waiting = WaitingUI.getInstance();
									waiting.setVisible(true);
								}			
							});
							

							// The call takes no arguments, and its result is wrapped in
							// ProfitLossStatementUIResult below.
							final ProfitLossStatementResult result = AccountingServerActionManager.getInstance().findProfitLossStatement();
							if (result == null) {
								SwingUtilities.invokeLater(new Runnable(){
									public void run() {
										WaitingUI.getInstance().dispose();
										CommonUI.showNoData(ui);
										ui.dispose();
									}
								});
							} else {
								SwingUtilities.invokeLater(new Runnable(){
									public void run() {
										ui.setVO(new ProfitLossStatementUIResult(result));
										WaitingUI.getInstance().dispose();
										MainUI.getInstance().showTab(ui);
									}
								});
							}
							
			
						} catch (final ServerActionException ex) {
							SwingUtilities.invokeLater(new Runnable(){
								public void run() {
									WaitingUI.getInstance().dispose();
									ClientUtil.showException(ex);
								}
							});
						}
					}
				};
				thread.start();
			}
		});
		btnProfitLossStatement.setText(ManagementUtil.getString("AccountingInfoCenterPane.ProfitLossStatement"));
		return btnProfitLossStatement;
	}

	/**
	 * Same flow for the side-by-side balance sheet; the raw result goes to setVO without a
	 * wrapper.
	 */
	protected BB2UIButton createBalanceSheetSbsButton() {
		BB2UIButton btnBalanceSheetSBS = new BB2UIButton();
		btnBalanceSheetSBS.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				final BalanceSheetSBSUI ui = new BalanceSheetSBSUI();
				Thread thread = new Thread(){
					public void run() {
						try {
							SwingUtilities.invokeLater(new Runnable(){
								public void run() {
									WaitingUI waiting = WaitingUI.getInstance();
									waiting.setVisible(true);
								}			
							});
							

							final BalanceSheetSideBySideResult result = AccountingServerActionManager.getInstance().findBalanceSheetSBS("");
							if (result == null) {
								SwingUtilities.invokeLater(new Runnable(){
									public void run() {
										WaitingUI.getInstance().dispose();
										CommonUI.showNoData(ui);
										ui.dispose();
									}
								});
							} else {
								SwingUtilities.invokeLater(new Runnable(){
									public void run() {
										ui.setVO(result);
										WaitingUI.getInstance().dispose();
										MainUI.getInstance().showTab(ui);
									}
								});
							}
							
			
						} catch (final ServerActionException ex) {
							SwingUtilities.invokeLater(new Runnable(){
								public void run() {
									WaitingUI.getInstance().dispose();
									ClientUtil.showException(ex);
								}
							});
						}
					}
				};
				thread.start();
			}
		});
		// The label joins two strings looked up through two different helpers, ManagementUtil and
		// AccountingUtil.
		btnBalanceSheetSBS.setText(ManagementUtil.getString("AccountingInfoCenterPane.BalanceSheet") + 
			AccountingUtil.getString("AccountingInfoCenterPane.SideBySide"));
		return btnBalanceSheetSBS;
	}

	/**
	 * Unlike the other report buttons, this one opens the tab before any data is fetched and
	 * leaves the loading to doTwelveMonthCashFlow.
	 */
	protected BB2UIButton createTwelveMonthCashFlowButton() {
		BB2UIButton btnTwelveMonthCashFlow = new BB2UIButton();
		btnTwelveMonthCashFlow.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				final TwelveMonthCashFlowUI ui = new TwelveMonthCashFlowUI();
				
				// On success doTwelveMonthCashFlow calls showTab again with this same window; on a
				// null result it disposes the window that is already open here.
				MainUI.getInstance().showTab(ui);
				
				doTwelveMonthCashFlow(ui, GRACE);
				
			}
		});
		btnTwelveMonthCashFlow.setText(ManagementUtil.getString("AccountingInfoCenterPane.TwelveMonthCashFlow"));
		return btnTwelveMonthCashFlow;		
	}

	/**
	 * Same flow as the closing statement button, and even the same findClosingStatement call and
	 * arguments, but the result goes to IncomeStatementUI.
	 */
	protected BB2UIButton createIncomeStatementButton() {
		BB2UIButton btnIncomeStatement = new BB2UIButton();
		btnIncomeStatement.setText(ManagementUtil.getString("AccountingInfoCenterPane.IncomeStatement"));
		btnIncomeStatement.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				final IncomeStatementUI ui = new IncomeStatementUI();
				Thread thread = new Thread(){
					public void run() {
						try {
							SwingUtilities.invokeLater(new Runnable(){
								public void run() {
									WaitingUI waiting = WaitingUI.getInstance();
									waiting.setVisible(true);
								}			
							});
							

							final ClosingStatementResult result = AccountingServerActionManager.getInstance().findClosingStatement("",  "0");
							if (result == null) {
								SwingUtilities.invokeLater(new Runnable(){
									public void run() {
										WaitingUI.getInstance().dispose();
										CommonUI.showNoData(ui);
										ui.dispose();
									}
								});
							} else {
								SwingUtilities.invokeLater(new Runnable(){
									public void run() {
										// The ClosingStatementResult is passed as is, with no UI
										// result wrapper.
										ui.setVO(result);
										WaitingUI.getInstance().dispose();
										MainUI.getInstance().showTab(ui);
									}
								});
							}
							
			
						} catch (final ServerActionException ex) {
							SwingUtilities.invokeLater(new Runnable(){
								public void run() {
									WaitingUI.getInstance().dispose();
									ClientUtil.showException(ex);
								}
							});
						}
					}
				};
				thread.start();
				
			}
		});
		return btnIncomeStatement;
	}
	
	/**
	 * Opens the category-based income statement report with this pane as parent; the constructor
	 * adds this button only when ch is true.
	 */
	protected BB2UIButton createNewIncomeStatementButton() {
		BB2UIButton btnIncomeStatementNew = new BB2UIButton();
		
		btnIncomeStatementNew.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
				AccountCategoryReportAdvanceUI.showIncomeStatementCategoryReportUI(AccountingInfoCenterPane.this);
			
			}
		});
		btnIncomeStatementNew.setText(AccountingUtil.getString("AccountingInfoCenterPane.IncomeStatementNew"));
		return btnIncomeStatementNew;
	}
	/**
	 * Opens the tax payable category report with this pane as parent; the label comes from
	 * AccountingUtil.
	 */
	protected BB2UIButton createTaxPayableCategoryButton() {
		BB2UIButton btnBalanceSheetCategory = new BB2UIButton();
		
		btnBalanceSheetCategory.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {				
				AccountCategoryReportAdvanceUI.showTaxPayableCategoryReportUI(AccountingInfoCenterPane.this);
			}
		});
		btnBalanceSheetCategory.setText(AccountingUtil.getString("AccountingInfoCenterPane.TaxPayableCategory"));
		return btnBalanceSheetCategory;
	}	
	
	
	/**
	 * Public and static, so it can be called without a pane; it runs the waiting dialog, server
	 * fetch and result handling in the same order as the report buttons, for an already-built
	 * cash-flow window.
	 */
	public static void doTwelveMonthCashFlow(final TwelveMonthCashFlowUI ui, final int grace) {
		Thread thread = new Thread(){
			public void run() {
				try {
					SwingUtilities.invokeLater(new Runnable(){
						public void run() {
							WaitingUI waiting = WaitingUI.getInstance();
							waiting.setVisible(true);
						}			
					});
					

					// grace is passed through to the server unchanged, as is the caller's value.
					final TwelveMonthCashFlowReportResult result = AccountingServerActionManager.getInstance().findTwelveMonthCashFlowReport("",  "0", grace);
					if (result == null) {
						SwingUtilities.invokeLater(new Runnable(){
							public void run() {
								WaitingUI.getInstance().dispose();
								CommonUI.showNoData(ui);
								ui.dispose();
							}
						});
					} else {
						SwingUtilities.invokeLater(new Runnable(){
							public void run() {
								ui.setVO(result);
								WaitingUI.getInstance().dispose();
								MainUI.getInstance().showTab(ui);
							}
						});
					}
				} catch (final ServerActionException ex) {
					// The dialog is closed on the event thread before the error is shown.
					SwingUtilities.invokeLater(new Runnable(){
						public void run() {
							WaitingUI.getInstance().dispose();
							ClientUtil.showException(ex);
						}
					});
				}
			}
		};
		thread.start();		
		
	}	
	
	/* (non-Javadoc)
	 * @see com.obriren.bb2.gui.base.DetailUI#getLookUpPK(java.lang.String)
	 */
	public Object getLookUpPK(String text) {
		// Returns null whatever the text.
		return null;
	}

	/* (non-Javadoc)
	 * @see com.obriren.bb2.gui.base.DetailUI#retrieveVO(java.lang.Object)
	 */
	public Object retrieveVO(Object key) throws ServerActionException {
		// The key is not used; the server call returns the current summary as the
		// AccountInfoCenterResult type that setVO takes.
		return ManageServerActionManager.getInstance().getAccountInfoCenterResult();
	}
	

}
