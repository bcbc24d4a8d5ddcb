/*
 * Client window for the side-by-side balance sheet of a chosen month. A lookup fetches the result
 * on a background thread and passes it to setVO, which fills the six-table pane, and then applies
 * the inactive and sub-level filters from the checkboxes. The same result feeds printing, PDF
 * backup to the server and download. The download button's visibility records whether a saved
 * document already exists for that month, and the backup button and tab-close prompt both depend
 * on it.
 */
package com.obriren.bb2.gui.manage;

import com.obriren.bb2.common.BalanceSheetSideBySideResult;
import com.obriren.bb2.common.MiscDocAgent;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.base.GLMonthComboBox;
import com.obriren.bb2.gui.main.MainTabCloseListener;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.LookUpButton;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.WaitingUI;
import com.obriren.bb2.gui.tools.OpenAndSaveDialog;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

public class 	BalanceSheetSBSUI extends ClientUI implements DetailUI,PrintableDetailUI {

	private GLMonthComboBox monthComboBox = new GLMonthComboBox();
	private ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,print,refresh|close");
	private BalanceSheetSBS6TablePane balanceSheetSBS6TablePane = new BalanceSheetSBS6TablePane();
	/**
	 * Taken once from the six-table pane, so the filters and clears below act on that pane's own
	 * tree instances.
	 */
	private BalanceSheetSBSSingleTreeTable[] trees = balanceSheetSBS6TablePane.getTrees();

	private JCheckBox cbShowInactive = new JCheckBox(ManagementUtil.getString("BalanceSheetSBSUI.ShowinactiveGLaccounts"), true);
	private JCheckBox cbShowSubLevel = new JCheckBox(ManagementUtil.getString("BalanceSheetSBSUI.ShowsublevelsofGLaccounts"), true);
	private JCheckBox cbShowDefinition = new JCheckBox(ManagementUtil.getString("BalanceSheetSBSUI.ShowdefinitionsofReportLines"), true);
	private LookUpButton btnLookup = new LookUpButton();
	BB2UIButton btnBackUp=new BB2UIButton(ManagementUtil.getString("CloseStatementUI.SaveAsDocument"));
	BB2UIButton btnDownLoad=new BB2UIButton(ManagementUtil.getString("CloseStatementUI.DownloadDocument"));
	/**
	 * Set only by setVO; save, download, printing and retrieveVO all read its month-year.
	 */
	private BalanceSheetSideBySideResult result=null;
	private boolean docSaved = false;

	public BalanceSheetSBSUI() {
		init();
		ClientUtil.setupWindow(this);
	}
	
	/**
	 * Clears the trees on the calling thread, then fetches on a new thread. Every Swing change,
	 * including the waiting dialog, is posted through invokeLater. A null result shows "no data"
	 * and disposes this window; otherwise the result is loaded before the filters run, so they act
	 * on the new rows.
	 */
	private void doLookUp() {
		for (int i = 0; i < trees.length; i++) {
			trees[i].getDataBox().clear();
		}
		final String monthYear =monthComboBox.getSelectedItem().toString();
		final BalanceSheetSBSUI ui=this;
		Thread th = new Thread(){
			public void run(){
				try {
					SwingUtilities.invokeLater(new Runnable(){
						public void run(){
							WaitingUI wait = WaitingUI.getInstance();
							wait.setVisible(true);
						}
					});
					final BalanceSheetSideBySideResult result = AccountingServerActionManager.getInstance().findBalanceSheetSBS(monthYear);
					if (result == null) {
						SwingUtilities.invokeLater(new Runnable() {
							public void run() {
								WaitingUI.getInstance().dispose();
								CommonUI.showNoData(ui);
								ui.dispose();
							}
						});
					} else {
						SwingUtilities.invokeLater(new Runnable() {
							public void run() {
								ui.setVO(result);
								ui.showIn();
								ui.showSub();
								MainUI.getInstance().showTab(ui);
								WaitingUI.getInstance().dispose();
							}
						});
					}
				} catch (final ServerActionException ex) {
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							WaitingUI.getInstance().dispose();
							ClientUtil.showException(ex);
						}
					});
				}
			}
		};
		th.start();	
	}

	/**
	 * Checked shows all levels; unchecked hides rows below level 1.
	 */
	private void showSub(){
		if (cbShowSubLevel.isSelected()) {
			for (int i = 0; i < trees.length; i++) {
				trees[i].expandAll();
			}		}else{
			for (int i = 0; i < trees.length; i++) {
				trees[i].expandTwo();
			}
		}
	}

	/**
	 * Inactive rows are filtered out only when the checkbox is unchecked.
	 */
	private void showIn() {
	
		for (int i = 0; i < trees.length; i++) {
			trees[i].addTreeTableInactiveFilter(!cbShowInactive.isSelected());
		}
	}

	private void init(){
		//Main
		JPanel mainPane = new JPanel(new BorderLayout());
		mainPane.setBorder(new EmptyBorder(10,10,0,10)); 
		add(mainPane);
		add(windowButtonPane, BorderLayout.SOUTH);

		// One row with five cells, filled left to right by the three checkboxes, the month
		// selector and the lookup button.
		JPanel optionPane = new JPanel(new TableLayoutEx(new double[]{-1.0,-1.0,-1.0,-2.0,-2.0},new double[]{-2.0},5, 5));
		optionPane.add(cbShowInactive,"0,0");
		optionPane.add(cbShowSubLevel,"1,0");
		optionPane.add(cbShowDefinition,"2,0");
		optionPane.add(monthComboBox,"3,0");		
		optionPane.add(btnLookup, "4,0");
		mainPane.add(balanceSheetSBS6TablePane);
		mainPane.add(optionPane, BorderLayout.NORTH);
		cbShowInactive.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				showIn();
			}
		});

		cbShowSubLevel.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				showSub();
			}
		});
    
		btnLookup.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				doLookUp();
			}
		});

    
		windowButtonPane.getLeftButtonPane().add(btnBackUp);
		windowButtonPane.getLeftButtonPane().add(btnDownLoad);
			
		btnBackUp.addActionListener(new ActionListener() {	
			public void actionPerformed(ActionEvent e) {
				// A visible download button means a document for this month is already stored, so
				// the user must confirm an overwrite first. docSaved is checked because
				// saveAsDocument can return early without throwing.
				if(btnDownLoad.isVisible()) {
					int answer= JOptionPane.showConfirmDialog(BalanceSheetSBSUI.this, ManagementUtil.getString("CloseStatementUI.TheDocumentalreadyexistsoverwriteit"), "Confirm", JOptionPane.YES_NO_OPTION);				
					if (answer==JOptionPane.YES_OPTION) {
						try {
							saveAsDocument();
							if (docSaved) {
							CommonUI.showSuccess(BalanceSheetSBSUI.this);
							btnDownLoad.setVisible(true);
							}
						} catch (ServerActionException se) {
							ClientUtil.showException(se);
						}
					} 
				}else {
					try {
						saveAsDocument();
						if (docSaved) {
							CommonUI.showSuccess(BalanceSheetSBSUI.this);
							btnDownLoad.setVisible(true);
						}
					} catch (ServerActionException se) {
						ClientUtil.showException(se);
					}
				}
				
			}
		});
			
		btnDownLoad.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				downloadDocument();
			}
		});
		setTabCloseListener(new MainTabCloseListener() {
			public void tabClosed() {}	
			// Offers a backup only while no saved document exists; it returns true in every case,
			// so the tab always closes.
			public boolean tabClosing() {	
				if (!btnDownLoad.isVisible()) {
					int answer = CommonUI.showWarningConfirm(BalanceSheetSBSUI.this, "Do you want to back up?",JOptionPane.YES_NO_OPTION);
					if (answer == JOptionPane.YES_OPTION) {
						try {
							saveAsDocument();
						} catch (ServerActionException e) {
							ClientUtil.showException(e);
						}
					}
				}
				return true;
			}
		});
	}	


	/**
	 * Fetches the stored PDF for the current month-year and company unit "0", and offers it under
	 * the name "0.<monthYear>.Balance_Sheet_SBS".
	 */
	private void downloadDocument() {
		MiscDocAgent agent = new MiscDocAgent();
		agent.setDocType("BALANCE_SHEET_SIDE_BY_SIDE");
		agent.setYearCode(result.getMonthYear());
		agent.setCompanyUnitId("0");
		try {
			byte[] document  = AccountingServerActionManager.getInstance().downloadAccInfoDocument(agent);
			OpenAndSaveDialog.showOpenAndSaveDialog(this, document, "pdf", "0." + result.getMonthYear() + "." + "Balance_Sheet_SBS");
		} catch (Exception e) {
			ClientUtil.showException(e);
		}
	}
	
	/**
	 * docSaved is reset first and set only after the upload returns. If no PDF is produced, it
	 * returns with docSaved false; an upload failure propagates as ServerActionException.
	 */
	public void saveAsDocument() throws ServerActionException{
		docSaved = false;
		MiscDocAgent agent = new MiscDocAgent();
		agent.setDocType("BALANCE_SHEET_SIDE_BY_SIDE");
		byte[] doc = ClientUtil.getPdfAttachment(this,false);
		if(doc==null) return;
		agent.setYearCode(result.getMonthYear());
		agent.setCompanyUnitId("0");
		agent.setDocument(doc);
		agent.setDocName("0." + result.getMonthYear() + "." + "Balance_Sheet_SBS");
		agent.setDocLength(doc.length);
		agent.setExtension("pdf");
		agent.setComments(result.getMonthYear()+ "." + "Balance_Sheet_SBS");
		agent.setDocDescription(result.getMonthYear()+ "." + "Balance_Sheet_SBS");
		AccountingServerActionManager.getInstance().uploadOrUpdateAccInfoDocument(agent);
		docSaved = true;
	}

	/**
	 * Stores the result, replaces the pane's data and retitles the window. It then asks the server
	 * whether a document already exists, which sets the download button's visibility. If that
	 * check fails, the visibility is left as it was.
	 */
	public void setVO(BalanceSheetSideBySideResult result) {
		this.result=result;
		for (int i = 0; i < trees.length; i++) {
			trees[i].getDataBox().clear();
		}
		setTitle(result.getMonthYear()+ "  " + ManagementUtil.getString("BalanceSheetUI.BalanceSheet"));
		balanceSheetSBS6TablePane.setData(result);
		try {
			boolean docExist = AccountingServerActionManager.getInstance().isBalanceSheetDocumentExist(result.getMonthYear(), "BALANCE_SHEET_SIDE_BY_SIDE");
			if(docExist){
				btnDownLoad.setVisible(true);
			}else{
				btnDownLoad.setVisible(false);
			}
			} catch (ServerActionException e) {
				ClientUtil.showException(e);
			}
		}

	@Override
	public PrintSettingPane getConcretSettingPane() {
		return null;
	}

	@Override
	public TemplateGenerator getConcretGenerator() {
		return new BalanceSheetSBSPrintGenerator(result);
	}

	@Override
	public Object getLookUpPK(String id) {
		return null;
	}
	
	/**
	 * The key is ignored; it re-fetches using the month-year of the result already shown.
	 */
	public Object retrieveVO(Object key)throws ServerActionException {
		BalanceSheetSideBySideResult result=AccountingServerActionManager.getInstance().findBalanceSheetSBS(this.result.getMonthYear());
		return result;
	}
}
