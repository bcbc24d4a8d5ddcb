/*
 * Lets the user pick a fiscal year and a report type, or tick a box for all four types, and stores
 * those reports as PDF documents on the server. add() records the chosen year in fiscalYearVO and
 * starts a background thread that disables the Add button, runs one or all of the *WithoutThread
 * workers, and re-enables the button on completion or error. Workers loop over the year's months,
 * the company units, or both, uploading a PDF or an empty placeholder per step and posting
 * progress through SwingUtilities.invokeLater. setAddUI must run before add(), since every thread
 * reaches the button through ui.
 */
package com.obriren.bb2.gui.acc;

import com.obriren.bb2.common.AccountsChartCategoryListResult;
import com.obriren.bb2.common.AccountsChartCategoryVO;
import com.obriren.bb2.common.BalanceSheetSideBySideResult;
import com.obriren.bb2.common.ClosingStatementResult;
import com.obriren.bb2.common.CompanyUnitVO;
import com.obriren.bb2.common.FiscalYearSettingsVO;
import com.obriren.bb2.common.GlMonthVO;
import com.obriren.bb2.common.MiscDocAgent;
import com.obriren.bb2.common.ProfitLossStatementResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.FiscalYearComboBox;
import com.obriren.bb2.gui.base.MiscDocTypeWithAllCombobox;
import com.obriren.bb2.gui.company.unit.CompanyUnitActionManager;
import com.obriren.bb2.gui.manage.BalanceSheetByCategoryVO;
import com.obriren.bb2.gui.manage.BalanceSheetCategoryReportUI;
import com.obriren.bb2.gui.manage.BalanceSheetSBSUI;
import com.obriren.bb2.gui.manage.CloseStatementUI;
import com.obriren.bb2.gui.manage.ClosingStatementPrintGenerator;
import com.obriren.bb2.gui.manage.ClosingStatementUIResult;
import com.obriren.bb2.gui.manage.ProLossPrintGenerator;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Set;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

/**
 * Fields hold state shared between add() on the event thread and the worker threads it starts;
 * progressBar is the only place where the workers report their status.
 */
public class AccountingInfoDocumentByFiscalYearUI extends AddActionPane{

	
    private JPanel                         mainPane       =  new JPanel();
    /**
     * The combo offers only these four type codes; add() compares the selected item's toString()
     * with the same literals, and any value other than the first three falls through to the
     * closing statement.
     */
    private MiscDocTypeWithAllCombobox     cbDocType      =  new MiscDocTypeWithAllCombobox(new String[]{"BALANCE_SHEET" 
                                                                                                          ,"BALANCE_SHEET_SIDE_BY_SIDE"
                                                                                                          ,"PROFIT_LOSS"
                                                                                                          ,"CLOSING_STATEMENT"});
    private FiscalYearComboBox             cbFiscalYear   =  new FiscalYearComboBox();
    /**
     * Fetched once when the panel is constructed; every per-unit loop and every per-unit progress
     * divisor reads this collection.
     */
    private Collection<CompanyUnitVO>      units          =  CompanyUnitActionManager.getAllCompanyUnits();
    /**
     * Set by add() before a worker thread starts; all workers read the fiscal start and end dates
     * from it.
     */
    private FiscalYearSettingsVO           fiscalYearVO   =  null;
    private JProgressBar                   progressBar    =  new JProgressBar();
    private JCheckBox                      cbBackUpAll    =  new JCheckBox(AccountingUtil.getString("AccountingInfoDocumentByFiscalYearUI.BackupAll"));
    /**
     * Host dialog whose Add button is disabled while a worker runs and enabled again afterwards.
     */
    private AddUI                          ui             =  null;
    /**
     * Year-month codes of the GL months returned by the server in init; yearCodeExist checks
     * membership here to decide whether a month has data to back up.
     */
    private ArrayList<String>              existYearCodes =  new ArrayList<String>();
    
    public AccountingInfoDocumentByFiscalYearUI() {
	
	init();
	
    }
    
    private void init(){
	
	this.setLayout(new BorderLayout());
	add(mainPane);
	
	mainPane.setLayout(new TableLayout(5,5));
	
	mainPane.add(new JLabel(AccountingUtil.getString("AccountingInfoDocumentByFiscalYearUI.SelectFiscalYear")));
	mainPane.add(cbFiscalYear);
	mainPane.add(new JLabel(AccountingUtil.getString("AccountingInfoDocumentByFiscalYearUI.SelectDocType")));
	
	JPanel pane =  new  JPanel(new BorderLayout(5,5));
	pane.add(cbDocType);
	pane.add(cbBackUpAll, BorderLayout.EAST);
	
	mainPane.add(pane);
	
	mainPane.add(new JLabel(""));
	mainPane.add(progressBar);
	
	// The bar shows the text set by the workers rather than a percentage; the workers set values
	// from 0 to 100.
	progressBar.setStringPainted(true);
	progressBar.setMaximum(100);
	progressBar.setMinimum(0);
	
	// When all types are backed up the type choice has no effect, so the combo is disabled; add()
	// checks this box before looking at the selected type.
	cbBackUpAll.addActionListener(new ActionListener() {
	    
	    public void actionPerformed(ActionEvent e) {
		
		cbDocType.setEnabled(!cbBackUpAll.isSelected());
		
	    }
	});
	
	try {
	    
	    // Requests every GL month (offset 0, up to Integer.MAX_VALUE rows). If the call fails the
	    // error is shown and existYearCodes stays empty, so every month later counts as having no
	    // data.
	    Collection<GlMonthVO>  month =  AccountingServerActionManager.getInstance()
	    				    .findAllGlMonth(0, Integer.MAX_VALUE);	   
	    
	    if (month != null){
		
		Iterator<GlMonthVO>		it =  month.iterator();
		GlMonthVO				item;
		
		while (it.hasNext()){
		    
		    item  =  it.next();
		    
		    existYearCodes.add(item.getMonthYear());
		    
		}
	    }
	    
	} catch (ServerActionException se) {
	   
	    ClientUtil.showException(se);
	}
    }

    /**
     * Always returns false, because each branch only starts a thread and returns at once; the
     * outcome is reported through the progress bar and any exception dialog.
     */
    public boolean add() throws Exception {
	
	String docType =  cbDocType.getSelectedItem().toString();
	
	// Stored in the field so the worker thread started below reads the year chosen at the moment
	// of this call.
	fiscalYearVO   =  (FiscalYearSettingsVO) cbFiscalYear.getSelectedItem();
	
	// The all-types box takes priority over whatever type is selected.
	if (cbBackUpAll.isSelected()){
	    
	    return backAll();  	  
	}
	
	if (docType.equals("PROFIT_LOSS")){
	    
	    return backUpProfitLoss();
	    
	}else if (docType.equals("BALANCE_SHEET")){
	    
	    return backUpBalanceSheet();
	    
	} else if (docType.equals("BALANCE_SHEET_SIDE_BY_SIDE")){
	    
	    return backUpBalanceSheetSBS();
	    
	}else{
	    
	    // Reached for CLOSING_STATEMENT and for any other selection.
	    return backUpClosingStatement();
	    
	}
    }

    public ClientUI getFollowingUI() throws Exception {
	
	return null;
    }
    
    /**
     * Must be called before add(); the worker threads dereference ui to toggle the Add button.
     */
    public void setAddUI(AddUI ui){
	
	this.ui =  ui;
	
    }

    /**
     * Runs the four workers in a fixed order on one thread, labelling the bar before each. Each
     * worker resets the bar to 0 and ends on its own finish text, which the next label replaces.
     * An exception from any worker skips the remaining ones, shows the error and re-enables the
     * Add button.
     */
    private boolean backAll() {
	
	Thread t =  new Thread(){
	    
	    public void run() {
		
		try{
		    
		    // Swing components are changed only on the event thread, so every bar and button
		    // update from this worker thread is queued with invokeLater.
		    SwingUtilities.invokeLater(new Runnable() {
			
			public void run() {
			    
			    ui.getButtonPane().getAddButton().setEnabled(false);
			    
			    progressBar.setString(AccountingUtil.getString("AccountingInfoDocumentByFiscalYearUI.BackUpBalanceSheet"));
			}
		    });
		    
		    backUpBalanceSheetWithoutThread();
		    
		    SwingUtilities.invokeLater(new Runnable() {
			
			public void run() {
			    
			    progressBar.setString(AccountingUtil.getString("AccountingInfoDocumentByFiscalYearUI.BackUpBalanceSheetSBS"));
			    
			}
		    });
		    
		    backUpBalanceSheetSBSWithoutThread();
		    
		    SwingUtilities.invokeLater(new Runnable() {
			
			public void run() {
			    
			    progressBar.setString(AccountingUtil.getString("AccountingInfoDocumentByFiscalYearUI.BackUpProfitLoss"));
			}
		    });
		    
		    backUpProfitLossWithoutThread();
		    
		    
		    SwingUtilities.invokeLater(new Runnable() {
			
			public void run() {
			    
			    progressBar.setString(AccountingUtil.getString("AccountingInfoDocumentByFiscalYearUI.BackUpCloseStatement"));
			    
			}
		    });
		    
		    backUpClosingStatementWithoutThread();
		    
		    SwingUtilities.invokeLater(new Runnable() {
			
			public void run() {
			    
			    progressBar.setString(AccountingUtil.getString("AccountingInfoDocumentByFiscalYearUI.FinishAll"));
			    
			    ui.getButtonPane().getAddButton().setEnabled(true);
			}
		    });
		    
		}catch (Exception e){
		    
		    ClientUtil.showException(e);
		    
		    SwingUtilities.invokeLater(new Runnable() {
			
			public void run() {
			    
			    ui.getButtonPane().getAddButton().setEnabled(true);
			}
		    });
		}
	    }
	};
	
	// The method returns before the work finishes; completion is signalled only by the re-enabled
	// button and the finish text.
	t.start();
		
	return false;
	
    }
    
    /**
     * Same wrapper as the other single-type methods: disable Add, run the worker, then re-enable
     * Add on success or after showing the error.
     */
    private boolean backUpProfitLoss() {
	
	Thread t =  new Thread(){
	    
	    public void run() {
		
		try {
		    SwingUtilities.invokeLater(new Runnable() {
			
			public void run() {
			    
			    ui.getButtonPane().getAddButton().setEnabled(false);
			
			}
		    });
		
		backUpProfitLossWithoutThread();
		
		SwingUtilities.invokeLater(new Runnable() {
		    
		    public void run() {
			
			ui.getButtonPane().getAddButton().setEnabled(true);
			
		    }
		});
		
		} catch (Exception e) {
		    
		    ClientUtil.showException(e);
		    
		    SwingUtilities.invokeLater(new Runnable() {
			
			public void run() {
			    
			    ui.getButtonPane().getAddButton().setEnabled(true);
			}
		    });
		}
	    }
	}; 
	
	t.start();
	
	return false;
    }
    
    /**
     * Produces one profit-and-loss PDF per company unit for the whole fiscal year, alongside the
     * preceding twelve months. The counter i is copied into the final j for each unit because the
     * queued Runnables run later and need a value the loop will not change.
     */
    private void backUpProfitLossWithoutThread() throws Exception{
	
	int i =  0;
	
	SwingUtilities.invokeLater(new Runnable() {
	    
	    public void run() {
		
		progressBar.setValue(0);
	    }
	});
	
	for (final CompanyUnitVO unit : units){
	    
	    SwingUtilities.invokeLater(new Runnable() {
		
		public void run() {
		    
		    progressBar.setString(AccountingUtil.getString("AccountingInfoDocumentByFiscalYearUI.GettingDatafor",unit.getId()));
		
		}
	    });
	    
	    // The prior period is derived from the fiscal start: one year back gives its first day,
	    // then twelve months forward and one day back gives its last day, the day before the
	    // current period starts. A year starting on the first of April gives a prior period from
	    // the first of April a year earlier to the thirty-first of March.
	    Date  currentPeriodFrom  =  fiscalYearVO.getStartDate();
	    Date  priorPeriodFrom    =  null;
	    Date  priorPeriodTo      =  null;
	    Calendar calendar        =  Calendar.getInstance();
	    		
	    calendar.setTime(currentPeriodFrom);	
	    calendar.add(Calendar.YEAR, -1);
	    priorPeriodFrom          = calendar.getTime();
	    
	    calendar.add(Calendar.MONTH, 12);
	    calendar.add(Calendar.DAY_OF_MONTH, -1 );
	    priorPeriodTo            = calendar.getTime();
	    
	    ProfitLossStatementResult result  =  AccountingServerActionManager.getInstance()
	    					    .findProfitLossStatement(unit.getId()
	    								    , fiscalYearVO.getStartDate()
	    								    , fiscalYearVO.getEndDate()
	    								    , priorPeriodFrom
	    								    , priorPeriodTo);
	    i++;
	    
	    final  int j  =  i;
	    		
	    // A null result still gets a record: after the bar shows the no-data text for a second, an
	    // empty profit-and-loss entry with the same period dates is uploaded for the unit.
	    if (result == null){
		
		SwingUtilities.invokeLater(new Runnable() {
		    
		    public void run() {
			
			// Multiplying before dividing keeps the integer percentage from truncating to 0; with
			// 3 units the bar shows 33, 66, then 100.
			progressBar.setValue(100 * j/units.size());
			
			progressBar.setString(AccountingUtil.getString("AccountingInfoDocumentByFiscalYearUI.NoDatatoBackUP"));
			
		    }
		});
		
		// Pauses the worker so the no-data text stays visible before the next unit's text replaces
		// it.
		Thread.sleep(1000);
		
		saveEmptyProfitLossDocument(fiscalYearVO, unit.getId());
		
		continue;
	    }	
	    
	   
	    
	    ProLossPrintGenerator  generator =  new  ProLossPrintGenerator(result);
	    generator.generate(null, true, false);
	    
	    byte[]           document  =  generator.getBytePdf();
	    MiscDocAgent     agent     =  new MiscDocAgent();
	    
	    agent.setDocType("PROFIT_LOSS");
	    
	    // If the generator yields no PDF, the unit is skipped without an upload and without
	    // advancing the bar.
	    if (document == null){
		
		continue;
		
	    }
	    
	    agent.setDocument(document);
	    agent.setCompanyUnitId(unit.getId());
	    // Profit-and-loss records carry no year code; the fiscal span is carried by the four
	    // period dates taken from the server result below.
	    agent.setYearCode("");
	    agent.setDocName(new StringBuilder(String.valueOf(unit.getId())).append(".").append("PROFIT_LOSS").toString());
	    agent.setDocLength(document.length);
	    agent.setExtension("pdf");	    
	    agent.setPriorPeriodFrom(result.getPriorPeriodFrom());
	    agent.setCurrentPeriodFrom(result.getCurrentPeriodFrom());
	    agent.setCurrentPeriodTo(result.getCurrentPeriodTo());
	    agent.setPriorPeriodTo(result.getPriorPeriodTo());	    
	    agent.setComments(new StringBuilder(String.valueOf(unit.getId())).append(".").append("PROFIT_LOSS").toString());
	    
	    
	    SwingUtilities.invokeLater(new Runnable() {
		
		public void run() {
		    
		    progressBar.setString(AccountingUtil.getString("AccountingInfoDocumentByFiscalYearUI.UploadDocumentfor",unit.getId()));
		    
		    progressBar.setValue(100 * j/units.size());
		}
	    });
	    
	    
	    // An exception from the upload leaves the loop, so later units are not processed and the
	    // calling thread's handler shows the error.
	    AccountingServerActionManager.getInstance().uploadOrUpdateAccInfoDocument(agent);
		    
	}
	
	SwingUtilities.invokeLater(new Runnable() {
	    
	    public void run() {
		
		progressBar.setString(AccountingUtil.getString("AccountingInfoDocumentByFiscalYearUI.Finish"));
	    }
	});
    }
    
    private boolean backUpBalanceSheet(){
	
	Thread t =  new Thread(){
		
	    public void run() {
		
		try {   
		    
		    SwingUtilities.invokeLater(new Runnable() {
			
			public void run() {
			    
			    ui.getButtonPane().getAddButton().setEnabled(false);
			}
		    });
		    
		    backUpBalanceSheetWithoutThread();
		
		    SwingUtilities.invokeLater(new Runnable() {
			
			public void run() {
			    
			    ui.getButtonPane().getAddButton().setEnabled(true);
			    
			}
		    });
		    
		} catch (Exception e) {
		
		    ClientUtil.showException(e);
		
		    SwingUtilities.invokeLater(new Runnable() {
			
			public void run() {
			    
			    ui.getButtonPane().getAddButton().setEnabled(true);
			}
		    });
		}
	    }
	};
	
	t.start();
	
	return false;
    }

    /**
     * Walks the fiscal year's year-month codes, building a category balance sheet for each month
     * that has GL data and letting BalanceSheetCategoryReportUI save it. The local ui hides the
     * field of the same name, so calls on ui here reach the report panel, not the host dialog.
     */
    private void backUpBalanceSheetWithoutThread() throws Exception {
			
	Set<String>               yearMonths  =  getYearMonths(fiscalYearVO);	
	BalanceSheetCategoryReportUI         ui   =  null;
	
	SwingUtilities.invokeLater(new Runnable() {
	    
	    public void run() {
		
		progressBar.setValue(0);
	    }
	});
	
	int i =  0;
	
	for (final String  yearCode: yearMonths){
	    
	    SwingUtilities.invokeLater(new Runnable() {
		
		public void run() {
		    
		    progressBar.setString(AccountingUtil.getString("AccountingInfoDocumentByFiscalYearUI.GettingDatafor",ClientUtil.getYearMonthString(yearCode)));
		
		}
	    });
	    
	    i++;
	    
	    final  int j =  i;
	    
	    // Months absent from existYearCodes get no record at all, unlike a null server result
	    // below, which uploads an empty placeholder.
	    if (!yearCodeExist(yearCode)){
		
		SwingUtilities.invokeLater(new Runnable() {
		    
		    public void run() {
			
			progressBar.setValue(100 * j/yearMonths.size());
			
			progressBar.setString(AccountingUtil.getString("AccountingInfoDocumentByFiscalYearUI.NoDatatoBackUP"));
		    
		    }
		});
		
		Thread.sleep(1000);
		
		continue;
	    }
	    
	    ui     =  new BalanceSheetCategoryReportUI();
	    
	    Collection<AccountsChartCategoryListResult>  amountData =  AccountingServerActionManager
	    								    .getInstance().findBalanceSheetOfCategory(yearCode);
	    if (amountData == null){
		
		SwingUtilities.invokeLater(new Runnable() {
		    
		    public void run() {
		
			progressBar.setValue(100 * j/yearMonths.size());
			
			progressBar.setString(AccountingUtil.getString("AccountingInfoDocumentByFiscalYearUI.NoDatatoBackUP"));
			
		    }
		});
		
		// Balance sheets are not split by unit, so the placeholder uses unit id "0"; its name
		// becomes "0." followed by the month code and BALANCE_SHEET.
		saveEmptyDocument(yearCode, "0", "BALANCE_SHEET");
		
		continue;
	    }
	    
	    Collection<AccountsChartCategoryVO>          categories =  null;
	    categories =  AccountingServerActionManager.getInstance().
	    	findAccountsChartCategoryForBalanceSheetByCategoryName("", 0, Integer.MAX_VALUE);
	    
	    // Combines the category list, that month's amounts and the month code into the value the
	    // report panel renders and saves.
	    final  BalanceSheetByCategoryVO vo =  new BalanceSheetByCategoryVO();
	    
	    vo.setCategories(categories);
	    vo.setAmountData(amountData);
	    vo.setMonthYear(yearCode);
	    
	    ui.setVO(vo);
	    
	    SwingUtilities.invokeLater(new Runnable() {
		
		public void run() {
		    
		    progressBar.setString(AccountingUtil.getString("AccountingInfoDocumentByFiscalYearUI.UploadDocumentfor",ClientUtil.getYearMonthString(yearCode)));
		    
		    progressBar.setValue(100 * j/yearMonths.size());
		}
	    });
	    
	    // Saving is done by the report panel itself from the VO set above.
	    ui.saveAsDocument();
	    
	    // Checked after saving, so the current month is included and any later months of the
	    // fiscal year are not processed.
	    if (stopBackUp(yearCode)){
		
		SwingUtilities.invokeLater(new Runnable() {
		
		    public void run() {
		    
			progressBar.setValue(100);
			
			progressBar.setString(AccountingUtil.getString("AccountingInfoDocumentByFiscalYearUI.Finish"));
		    
		    }
		});
		
		return;
	    }		    	    
	}
	    
	SwingUtilities.invokeLater(new Runnable() {
	
	    public void run() {
	    
		progressBar.setString(AccountingUtil.getString("AccountingInfoDocumentByFiscalYearUI.Finish"));
	    
	    }
	});
    }
    
    private boolean backUpBalanceSheetSBS(){
	
	Thread t =  new Thread(){
	    
	    public void run() {
		
		try {
		    
		    SwingUtilities.invokeLater(new Runnable() {
			
			public void run() {
			    
			    ui.getButtonPane().getAddButton().setEnabled(false);
			}
		    });
		    
		    backUpBalanceSheetSBSWithoutThread();
		
		    SwingUtilities.invokeLater(new Runnable() {
		    
			public void run() {
		    
			    ui.getButtonPane().getAddButton().setEnabled(true);
		    
			}
		    });
		    
		} catch (Exception e) {		
		   
		    ClientUtil.showException(e);
		    
		    SwingUtilities.invokeLater(new Runnable() {
			
			public void run() {
			    
			    ui.getButtonPane().getAddButton().setEnabled(true);
			}
		    });
		}
	    }
	}; 
	
	t.start();
	
	return false;
    }
    
    /**
     * Same month loop as the category balance sheet, but one BalanceSheetSBSUI instance is reused
     * and receives each month's side-by-side result.
     */
    private void backUpBalanceSheetSBSWithoutThread() throws Exception{
	
	BalanceSheetSBSUI ui        =  new BalanceSheetSBSUI();
	Set<String>           yearMonths  =  getYearMonths(fiscalYearVO);
	
	BalanceSheetSideBySideResult result;
	
	int i =  0;
	
	SwingUtilities.invokeLater(new Runnable() {
	    
	    public void run() {
		
		progressBar.setValue(0);
	    }
	});
	
	
	for (final String yearCode: yearMonths){
	    
	    i++;
	    
	    final int j =  i;
	    
	    SwingUtilities.invokeLater(new Runnable() {
		
		public void run() {
		    
		    progressBar.setString(AccountingUtil.getString("AccountingInfoDocumentByFiscalYearUI.GettingDatafor",ClientUtil.getYearMonthString(yearCode)));
		
		}
	    });
	    
	    result   =  AccountingServerActionManager.getInstance().findBalanceSheetSBS(yearCode);
	    // Months without GL data are skipped with a one-second pause and no record, whatever the
	    // server returned above.
	    if (!yearCodeExist(yearCode)){
		
		SwingUtilities.invokeLater(new Runnable() {
		
		    public void run() {
		    
			progressBar.setString(AccountingUtil.getString("AccountingInfoDocumentByFiscalYearUI.NoDatatoBackUP"));
		    
			progressBar.setValue(100 * j/yearMonths.size());
		    }
		});
		
		Thread.sleep(1000);
		
		continue;
	    }
	    
	    if (result ==  null){
		
		SwingUtilities.invokeLater(new Runnable() {
		    
		    public void run() {
		    
			progressBar.setString(AccountingUtil.getString("AccountingInfoDocumentByFiscalYearUI.NoDatatoBackUP"));
		    
			progressBar.setValue(100 * j/yearMonths.size());
		    }
		});
		
		// Placeholder under unit "0" as for the category balance sheet, with
		// BALANCE_SHEET_SIDE_BY_SIDE in its name.
		saveEmptyDocument(yearCode, "0", "BALANCE_SHEET_SIDE_BY_SIDE");
		
		continue;
	    }
	    
	    ui.setVO(result);
	    
	    SwingUtilities.invokeLater(new Runnable() {
		
		public void run() {
		    
		    progressBar.setString(AccountingUtil.getString("AccountingInfoDocumentByFiscalYearUI.UploadDocumentfor",ClientUtil.getYearMonthString(yearCode)));
		   
		    progressBar.setValue(100 * j/yearMonths.size());
		}
	    });
	    
	   
	    ui.saveAsDocument();
	    
	    if (stopBackUp(yearCode)){
		
		SwingUtilities.invokeLater(new Runnable() {
		
		    public void run() {
			
			progressBar.setValue(100);
			
			progressBar.setString(AccountingUtil.getString("AccountingInfoDocumentByFiscalYearUI.Finish"));
		    }
		});
		
		return;
	    }
	}
	
	SwingUtilities.invokeLater(new Runnable() {
	
	    public void run() {
		
		progressBar.setString(AccountingUtil.getString("AccountingInfoDocumentByFiscalYearUI.Finish"));
	    
	    }
	});
    }
    
    private boolean backUpClosingStatement(){
	
	Thread t =  new Thread(){
	    
	    public void run() {
		
		try {
		    
		    SwingUtilities.invokeLater(new Runnable() {
			
			public void run() {
			    
			    ui.getButtonPane().getAddButton().setEnabled(false);
			}
		    });
		    
		    backUpClosingStatementWithoutThread();
		
		    SwingUtilities.invokeLater(new Runnable() {
			
			public void run() {
			    
			    ui.getButtonPane().getAddButton().setEnabled(true);
			}
		    });
		   
		} catch (Exception e) {
		
		    ClientUtil.showException(e);
		
		    SwingUtilities.invokeLater(new Runnable() {
			
			public void run() {
			    
			    ui.getButtonPane().getAddButton().setEnabled(true);
			}
		    });
		}
		
	    }
	};
	
	t.start();
	
	return false;
    } 
    
    /**
     * Produces one closing statement per month and company unit. count runs across both loops, so
     * the bar shows count over units times months; with 2 units and 12 months the sixth pair shows
     * 100*6/24 = 25.
     */
    private void backUpClosingStatementWithoutThread() throws Exception {
	
	CloseStatementUI  ui  =  new CloseStatementUI();
	Set<String> yearMonths   =  getYearMonths(fiscalYearVO);
	
	int count  =  0;
	
	SwingUtilities.invokeLater(new Runnable() {
	    
	    public void run() {
		
		progressBar.setValue(0);
	    }
	});
	
	for (final String  yearCode: yearMonths){
	    
	    for (final CompanyUnitVO unit: units){
		
		count++;
		
		final int total =  count;
		
		SwingUtilities.invokeLater(new Runnable() {
		    
		    public void run() {
			
			progressBar.setString(AccountingUtil.getString("AccountingInfoDocumentByFiscalYearUI.GettingDatafor"
				, new StringBuilder(String.valueOf(ClientUtil.getYearMonthString(yearCode))).append(" ")
			      		.append(AccountingUtil.getString("AccountingInfoDocumentByFiscalYearUI.CompanyUnit"))
			      		.append(" ")
			      		  .append(unit.getId()).toString()));
		    }
		});
		
		ClosingStatementResult result =  AccountingServerActionManager.getInstance()
		    								.findClosingStatement(yearCode, unit.getId());
		
		// Months without GL data are skipped once per unit, each with a two-second pause, so such
		// a month takes two seconds times the number of units.
		if (!yearCodeExist(yearCode)){
		
		    SwingUtilities.invokeLater(new Runnable() {
		    
			public void run() {
			    
			    progressBar.setValue(100 * total/(units.size() * yearMonths.size()));
			    
			    progressBar.setString(AccountingUtil.getString("AccountingInfoDocumentByFiscalYearUI.NoDatatoBackUP"));
			}
		    });			
		    
		    Thread.sleep(2000);
		    
		    continue;
		}
		
		if (result ==  null){
		    
		    SwingUtilities.invokeLater(new Runnable() {
			
			public void run() {
			    
			    progressBar.setValue(100 * total/(units.size() * yearMonths.size()));
			    
			    progressBar.setString(AccountingUtil.getString("AccountingInfoDocumentByFiscalYearUI.NoDatatoBackUP"));
			}
		    });
		    
		    // Here the placeholder is per unit, using the unit's id instead of "0".
		    saveEmptyDocument(yearCode, unit.getId(), "CLOSING_STATEMENT");
		    
		    continue;
		}
		
		ClosingStatementUIResult uiResult =  new ClosingStatementUIResult(result, true, true, true);
		
		ui.setVO(uiResult);
		
		SwingUtilities.invokeLater(new Runnable() {
		    
		    public void run() {
		    
			progressBar.setString(AccountingUtil.getString("AccountingInfoDocumentByFiscalYearUI.UploadDocumentfor"
					, new StringBuilder(String.valueOf(ClientUtil.getYearMonthString(yearCode))).append(" ")
			      		.append(AccountingUtil.getString("AccountingInfoDocumentByFiscalYearUI.CompanyUnit")).append(" ")
			      		.append(unit.getId()).toString()));
		    
			progressBar.setValue(100 * total/(units.size() * yearMonths.size()));
			}
		});
		
		// The PDF is generated from result, whose own unit and month fields name the stored
		// record.
		saveClosingStatement(ui, result);
	    }
	    
	    // The month check follows the unit loop, so the backup stops once every unit of the current
	    // month is saved.
	    if (stopBackUp(yearCode)){
		
		SwingUtilities.invokeLater(new Runnable() {
		    
		    public void run() {
			
			progressBar.setValue(100);
			
			progressBar.setString(AccountingUtil.getString("AccountingInfoDocumentByFiscalYearUI.Finish"));
		    }
		});
		
		return;
	    }
	}
	
	SwingUtilities.invokeLater(new Runnable() {
	    
	    public void run() {
		
		// Unlike the other workers, this one sets the bar to 100 at the normal end as well.
		progressBar.setValue(100);
		
		progressBar.setString(AccountingUtil.getString("AccountingInfoDocumentByFiscalYearUI.Finish"));
	    
	    }
	});
    }
    
    /**
     * Asks the server for the year-month codes between the fiscal start and end dates; every
     * month-based worker iterates this set.
     */
    private Set<String> getYearMonths(FiscalYearSettingsVO vo) throws ServerActionException{
	
	return AccountingServerActionManager.getInstance().getYearMonths(vo.getStartDate(), vo.getEndDate());
	    	
    }
    
    /**
     * Builds the PDF from result alone and uploads it under the unit and month read from result;
     * if generation yields no bytes nothing is uploaded. Name, comments and description share the
     * form unit id, dot, month code, then CLOSING_STATEMENT with no separator before the type.
     */
    private  void saveClosingStatement(CloseStatementUI ui, ClosingStatementResult result) throws Exception{
	
	String  unitID    =  result.getCompanyUnitId();
	String  yearCode  =  result.getMonthYear();
	
	MiscDocAgent     agent     =  new MiscDocAgent();
	
	agent.setDocType("CLOSING_STATEMENT");
	    
	ClosingStatementPrintGenerator generator =  new ClosingStatementPrintGenerator(result);
	generator.generate(null, true, false);
	
	byte[] doc = generator.getBytePdf();
	
	if (doc == null){
	    
	    return;
	}
	
	agent.setCompanyUnitId(unitID);
	agent.setYearCode(yearCode);
	agent.setDocName(new StringBuilder(String.valueOf(unitID)).append(".")
			    .append(yearCode)
			    .append("CLOSING_STATEMENT").toString());
	
	agent.setDocument(doc);
	
	agent.setDocLength(doc.length);
	agent.setExtension("pdf");
	agent.setComments(new StringBuilder(String.valueOf(unitID)).append(".")
		.append(yearCode)
		.append("CLOSING_STATEMENT").toString());
	agent.setDocDescription(new StringBuilder(String.valueOf(unitID)).append(".")
		.append(yearCode)
		.append("CLOSING_STATEMENT").toString());
	
	AccountingServerActionManager.getInstance().uploadOrUpdateAccInfoDocument(agent);
	
    }
    
    /**
     * Uploads a record with no document bytes and length 0, so a month or unit with no report data
     * still has an entry. Name, comments and description are all unitID + "." + yearCode +
     * docType.
     */
    private void saveEmptyDocument(String yearCode, String unitID, String docType) throws ServerActionException{
	
	MiscDocAgent   agent   =  new MiscDocAgent();	
	
	agent.setCompanyUnitId(unitID);
	agent.setYearCode(yearCode);
	agent.setDocType(docType);
	agent.setDocName(new StringBuilder(String.valueOf(unitID)).append(".")
		.append(yearCode).append(docType).toString());
	agent.setDocument(null);
	agent.setDocLength(0);
	agent.setExtension("pdf");
	agent.setComments(new StringBuilder(String.valueOf(unitID)).append(".")
		.append(yearCode).append(docType).toString());
	agent.setDocDescription(new StringBuilder(String.valueOf(unitID)).append(".")
		.append(yearCode).append(docType).toString());

	AccountingServerActionManager.getInstance().uploadOrUpdateAccInfoDocument(agent);    
    }

    /**
     * Computes the same prior-period dates as backUpProfitLossWithoutThread, but from the fiscal
     * settings rather than a server result, and uploads a profit-and-loss record without document
     * bytes.
     */
    private void saveEmptyProfitLossDocument(FiscalYearSettingsVO fiscalYearVO, String unit) throws ServerActionException {
	
	Date  currentPeriodFrom  =  fiscalYearVO.getStartDate();
	Date  priorPeriodFrom    =  null;
	Date  priorPeriodTo      =  null;
	Calendar calendar        =  Calendar.getInstance();
	    		
	calendar.setTime(currentPeriodFrom);	
	calendar.add(Calendar.YEAR, -1);
	priorPeriodFrom          = calendar.getTime();
	    
	calendar.add(Calendar.MONTH, 12);
	calendar.add(Calendar.DAY_OF_MONTH, -1);
	priorPeriodTo            = calendar.getTime();
	
	MiscDocAgent  agent =  new MiscDocAgent();
	agent.setDocType("PROFIT_LOSS");
	agent.setDocument(null);
	agent.setCompanyUnitId(unit.toString());
	agent.setYearCode("");
	agent.setDocName(new StringBuilder(String.valueOf(unit.toString())).append(".").append("PROFIT_LOSS").toString());
	agent.setDocLength(0);
	agent.setExtension("pdf");	    
	agent.setPriorPeriodFrom(priorPeriodFrom);
	agent.setCurrentPeriodFrom(currentPeriodFrom);
	agent.setCurrentPeriodTo(fiscalYearVO.getEndDate());
	agent.setPriorPeriodTo(priorPeriodTo);	    
	agent.setComments(new StringBuilder(String.valueOf(unit.toString())).append(".").append("PROFIT_LOSS").toString());

	AccountingServerActionManager.getInstance().uploadOrUpdateAccInfoDocument(agent);
    }
    
    // The backup ends once it reaches the current month
    private boolean stopBackUp(String yearCode){
	
	// If the server lookup fails, the error is shown and the comparison below uses this initial
	// value.
	String currentYearCode =  "";
	
	try {
	    
	    currentYearCode = AccountingServerActionManager.getInstance().getYearMonth(new Date());
	
	} catch (ServerActionException e) {
	   
	    ClientUtil.showException(e);
	}
	
	// Case is ignored when comparing the two month codes.
	if (yearCode.equalsIgnoreCase(currentYearCode)){
	    
	    return true;
	    
	}
	
	return false;
    }
    
    /**
     * Membership test against the months loaded in init; when that list is empty every month
     * counts as having no data.
     */
    private boolean yearCodeExist (String yearCode){
	
	return existYearCodes.contains(yearCode);
	
    }

    
}
