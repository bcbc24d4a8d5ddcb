/*
 * Shows the closing statement for one month and company unit: an income-statement summary table,
 * plus balance sheet, year-to-date expense and revenue, and general ledger trees held by a
 * Main16TreeTablePane. retrieveVO asks the server for the statement using the selected month and
 * unit and wraps it with the current check box states. setVO then fills the heading, the summary
 * rows and the trees, and reapplies the definition display and the filters. The loaded result is
 * state shared by the save, download and month/unit getters. The download button's visibility
 * records whether a stored PDF exists for that month and unit.
 */
package com.obriren.bb2.gui.manage;

import com.obriren.bb2.common.BB2TimeFactory;
import com.obriren.bb2.common.ClosingStatementResult;
import com.obriren.bb2.common.ClosingStatementTotalResult;
import com.obriren.bb2.common.MiscDocAgent;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.WindowUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.base.GLMonthComboBox;
import com.obriren.bb2.gui.company.unit.CompanyUnitComboBox;
import com.obriren.bb2.gui.conf.node.ClosingStatementItemResultNode;
import com.obriren.bb2.gui.main.MainTabCloseListener;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.LookUpButton;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.tools.OpenAndSaveDialog;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import twaver.Element;
import twaver.table.TTable;
import twaver.table.TTableRowFilter;

public class CloseStatementUI extends ClientUI implements DetailUI, PrintableDetailUI{
	/**
	 * Null until setVO runs, so downloadDocument, saveAsDocument, getMonthYear and getCompanyUnit
	 * require a prior setVO.
	 */
	ClosingStatementResult result = null;
	private HyperElementTable generalTable = new HyperElementTable(
			"/com/obriren/bb2/gui/conf/resource/ClosingStatementGeneral.xml");
	GLMonthComboBox txtMonth=new GLMonthComboBox();
	CompanyUnitComboBox txtCompanyUnit=new CompanyUnitComboBox(false);
	private JLabel label = new JLabel();
	private JCheckBox cbShowDefinition = new JCheckBox(ManagementUtil.getString("CloseStatementUI.ShowdefinitionsofReportLines"));
	private JCheckBox cbShowSubLevelsOfGLAccounts = new JCheckBox(ManagementUtil.getString("CloseStatementUI.ShowsublevelsofGLaccounts"));
	private JCheckBox cbShowInactiveGLAccount = new JCheckBox(ManagementUtil.getString("CloseStatementUI.ShowinactiveGLaccounts"));
	private LookUpButton btn2lookUp = new LookUpButton();
	/**
	 * Formatted by setVO and used in the previous-month column header.
	 */
	String previousMonthYear;
	/**
	 * Field initializers run in declaration order, so this panel is built from generalTable before
	 * mainTablePane receives it, and the tree fields below can only read mainTablePane after it
	 * exists.
	 */
	JPanel generalTablePanel = WindowUtil.getPanelfromTable(generalTable);
	Main16TreeTablePane mainTablePane = new Main16TreeTablePane(generalTablePanel);
	ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,print,refresh|close");
	ClosingStatementItemResultNodeHyperTTreeTable balanceSheetTrees[] = mainTablePane.getBalanceSheetPane().getTrees();
	ClosingStatementItemResultNodeHyperTTreeTable expenseAndRevenueTree = mainTablePane.getYtdExpensePane().getTree();
	ClosingStatementItemResultNodeHyperTTreeTable glTree = mainTablePane.getGeneralLeaderPane().getTree();
	/**
	 * Created by getConcretSettingPane; getConcretGenerator passes whatever value is here, so it
	 * is null unless the setting pane was requested first.
	 */
	ClosingStatementPrintSetting settingPane;
	BB2UIButton btnBackUp = new BB2UIButton(ManagementUtil.getString("CloseStatementUI.SaveAsDocument"));
	BB2UIButton btnDownLoad = new BB2UIButton(ManagementUtil.getString("CloseStatementUI.DownloadDocument"));
	/**
	 * Used by showDefinitions to wrap a report line's position: with usual name "Cash" and
	 * position "A1" the node name becomes "Cash(A1)".
	 */
	private static String Left = "(";
	private static String Right = ")";

	@Override
	public PrintSettingPane getConcretSettingPane() {
		settingPane = new ClosingStatementPrintSetting(this);
		return settingPane;
	}

	@Override
	public TemplateGenerator getConcretGenerator() {
		return new ClosingStatementPrintGenerator(settingPane, this);
	}

	public CloseStatementUI() {
		init();

		// The look-up button reuses the refresh button's action by simulating a click on it.
		btn2lookUp.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e){
				buttonPane.getRefreshButton().doClick();
			}
		});
		cbShowInactiveGLAccount.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e){
				setFilter();
			}
		});
		cbShowSubLevelsOfGLAccounts.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e){
				setFilter();
			}
		});
		cbShowDefinition.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e){
				showDefinitions();
			}
		});
		
		ClientUtil.setupWindow(this);
	}

	/**
	 * Reapplies both filters to every tree, meaning each balance sheet tree, the expense and
	 * revenue tree and the GL tree, from the current check box states. The inactive-account filter
	 * uses a separate method for each kind of pane, while the sub-level filter uses the same
	 * method on all of them.
	 */
	private void setFilter() {
		
		for(int i=0;i<balanceSheetTrees.length;i++){
			balanceSheetTrees[i].addInactiveAccountFilterForBS(cbShowInactiveGLAccount.isSelected());
		}
		expenseAndRevenueTree.addInactiveAccountFilterForYTDExpenseAndRevenue(cbShowInactiveGLAccount.isSelected());
		glTree.addInactiveAccountFilterForGL(cbShowInactiveGLAccount.isSelected());
		
		for(int i=0;i<balanceSheetTrees.length;i++){
			balanceSheetTrees[i].addSubLevelFilter(cbShowSubLevelsOfGLAccounts.isSelected());
		}
		expenseAndRevenueTree.addSubLevelFilter(cbShowSubLevelsOfGLAccounts.isSelected());
		glTree.addSubLevelFilter(cbShowSubLevelsOfGLAccounts.isSelected());
	}

	private void init() {
		JPanel mainPane = new JPanel(new BorderLayout());
		mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		JScrollPane scroll = new JScrollPane(mainTablePane);
		mainPane.add(scroll);
		scroll.getVerticalScrollBar().setUnitIncrement(10);

		// Six columns (five filling ones for the check boxes and combo boxes, one preferred-width
		// column for the look-up button) and three rows: controls, company heading, fixed caption.
		JPanel operationPane = new JPanel(new TableLayoutEx(new double[] {
				TableLayoutEx.FILL, TableLayoutEx.FILL, TableLayoutEx.FILL,
				TableLayoutEx.FILL, TableLayoutEx.FILL,
				TableLayoutEx.PREFERRED }, new double[] {TableLayoutEx.PREFERRED,
				TableLayoutEx.PREFERRED,TableLayoutEx.PREFERRED }, 5, 5));
		mainPane.add(operationPane, BorderLayout.NORTH);
		operationPane.add(cbShowInactiveGLAccount, "0, 0");
		operationPane.add(cbShowSubLevelsOfGLAccounts, "1, 0");
		operationPane.add(cbShowDefinition, "2, 0");
		operationPane.add(txtMonth, "3, 0");
		operationPane.add(txtCompanyUnit, "4, 0");
		operationPane.add(btn2lookUp, "5, 0");

		// "0, 1, 5, 1" makes the heading span columns 0 through 5 of row 1.
		operationPane.add(this.label, "0, 1, 5, 1");
		operationPane.add(new JLabel(ManagementUtil.getString("CloseStatementUI.GENERALLEDGERINCOMESTATEMENT")),
				"0, 2, 5, 2");

		add(mainPane);
		add(buttonPane, BorderLayout.SOUTH);
		
		// Run once before any data is loaded so the column visibility and asset label match the
		// initially unchecked boxes.
		showDefinitions();
		setFilter();
		
		buttonPane.getLeftButtonPane().add(btnBackUp);
		buttonPane.getLeftButtonPane().add(btnDownLoad);
		// A visible download button means a stored document already exists, so saving first asks
		// whether to overwrite it; a No answer saves nothing.
		btnBackUp.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				if(btnDownLoad.isVisible()){
					int answer = JOptionPane.showConfirmDialog(CloseStatementUI.this,ManagementUtil.getString("CloseStatementUI.TheDocumentalreadyexistsoverwriteit"),"Confirm",JOptionPane.YES_NO_OPTION);
					if(answer==JOptionPane.YES_OPTION){
						saveAsDocument();
					}
				}else{
				saveAsDocument();
				
				}
			}
		});
		btnDownLoad.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				downloadDocument();
			}
		});
		// Offers a backup only when no stored document exists; it always returns true, so the tab
		// closes whatever the answer or the outcome of the save.
		setTabCloseListener(new MainTabCloseListener() {
			@Override
			public void tabClosed() {
			}

			@Override
			public boolean tabClosing() {
				if(!btnDownLoad.isVisible()){
					int answer = CommonUI.showWarningConfirm(CloseStatementUI.this,ManagementUtil.getString("CloseStatementUI.DoYouWantToBackUp"),JOptionPane.YES_NO_OPTION);
					if(answer==JOptionPane.YES_OPTION){
						saveAsDocument();
					}
				}
				return true;
			}
		});
	}

	/**
	 * Fetches the stored PDF by document type, unit and month of the loaded result. A null or
	 * empty byte array opens no dialog, and the suggested file name is month + "." + unit +
	 * ".Close_Statement".
	 */
	private void downloadDocument() {
		MiscDocAgent agent = new MiscDocAgent();
		agent.setDocType("CLOSING_STATEMENT");
		agent.setCompanyUnitId(result.getCompanyUnitId());
		agent.setYearCode(result.getMonthYear());
		try {
			byte[] document = AccountingServerActionManager.getInstance()
					.downloadAccInfoDocument(agent);
			if (document != null && document.length != 0) {
				OpenAndSaveDialog.showOpenAndSaveDialog(this, document,
						"pdf", result.getMonthYear() + "."
								+ result.getCompanyUnitId() + "."
								+ "Close_Statement");
			}
		} catch (Exception e) {
			ClientUtil.showException(e);
		}
	}

	private void saveAsDocument() {
		MiscDocAgent agent = new MiscDocAgent();
		agent.setDocType("CLOSING_STATEMENT");
		// When no PDF bytes come back, the method returns before contacting the server, and the
		// download button keeps its current visibility.
		byte[] doc = ClientUtil.getPdfAttachment(this);
		if (doc == null) {
			return;
		}
		agent.setCompanyUnitId(result.getCompanyUnitId());
		agent.setYearCode(result.getMonthYear());
		agent.setDocName(result.getCompanyUnitId() + "."
				+ getMonthYear() + "CLOSING_STATEMENT");
		agent.setDocument(doc);
		agent.setDocLength(doc.length);
		agent.setExtension("pdf");
		agent.setComments(result.getMonthYear() + "."
				+ result.getCompanyUnitId() + "."
				+ "Close_Statement");
		agent.setDocDescription(result.getMonthYear() + "."
				+ result.getCompanyUnitId() + "."
				+ "Close_Statement");
		// Only after a successful upload is the download button shown, which makes the next save
		// ask about overwriting and stops the close-tab backup prompt.
		try {
			AccountingServerActionManager.getInstance()
					.uploadOrUpdateAccInfoDocument(agent);
			CommonUI.showSuccess(this);
			btnDownLoad.setVisible(true);
		} catch (Exception e) {
			ClientUtil.showException(e);
		}
	}

	/**
	 * Switches the summary table between the short-name and long-name columns and relabels the
	 * assets section. Only the root nodes of the first balance sheet tree are renamed: unchecked
	 * restores each usual name, checked appends the position in parentheses.
	 */
	protected void showDefinitions() {
		if(!cbShowDefinition.isSelected()){
			generalTable.getColumnByName("bb2.name").setVisible(true);
			generalTable.getColumnByName("bb2.longName").setVisible(false);
			// Column widths are recomputed after the visible column changes.
			generalTable.packColumns();
			mainTablePane.getBalanceSheetPane().getLblAssetsa().setText(ManagementUtil.getString("CloseStatementsStrings.ASSETS"));
			balanceSheetTrees[0].getDataBox().setName(ManagementUtil.getString("CloseStatementsStrings.ASSETS"));
			Iterator it = balanceSheetTrees[0].getDataBox().getRootElements().iterator();
			ClosingStatementItemResultNode rootNode ;
			
			while(it.hasNext()){
				rootNode =(ClosingStatementItemResultNode) it.next();
				rootNode.setName(rootNode.getUsualName());
			}
			return;
		}else{
			generalTable.getColumnByName("bb2.longName").setVisible(true);
			generalTable.getColumnByName("bb2.name").setVisible(false);
			generalTable.packColumns();
			mainTablePane.getBalanceSheetPane().getLblAssetsa().setText(ManagementUtil.getString("CloseStatementsStrings.ASSETSA"));
			balanceSheetTrees[0].getDataBox().setName(ManagementUtil.getString("CloseStatementsStrings.ASSETSA"));
			Iterator it = balanceSheetTrees[0].getDataBox().getRootElements().iterator();
			ClosingStatementItemResultNode rootNode ;
			while(it.hasNext()){
				rootNode =(ClosingStatementItemResultNode) it.next();
				// Roots without a position keep their current name instead of getting "(null)"
				// appended.
				if(rootNode.getPos()==null)
					continue;
				rootNode.setName(rootNode.getUsualName()+Left+rootNode.getPos()+Right);
			}
		}
	}

	/**
	 * Null counts as non-zero, so rows with missing amounts stay visible. Numbers are compared
	 * after conversion to float, so a BigDecimal too small for float, such as 1E-50, counts as
	 * zero. Any string starting with "0" counts as zero, for example "0.75".
	 */
	private boolean isZero(Object o) {
		if(o == null)					
			return false;				

		if(o instanceof Number) {
			float value = ((Number) o).floatValue();				
			if(value == 0 ) {						
				return true;	
			}else{
				return false;
			}
		}				
		else if (o instanceof String){					
			if(o.toString().startsWith("0.00") || 
					o.toString().startsWith("0"))	{
				return true;							
			} else{
				return false;
			}
		}else{
			return false;
		}
	}
	
	// Hides rows whose month and year totals are both zero
	TTableRowFilter generalTableFilter = new TTableRowFilter(){

		@Override
		public boolean isVisible(TTable table, Vector rowData) {
			Element e = generalTable.getElementByRowData(rowData);
			if(isZero(e.getClientProperty("bb2.big1"))){
				if(isZero(e.getClientProperty("bb2.big2"))){
					return false;
				}else{
					return true;
				}
			}
			return true;
		}
		
	};
	
	/**
	 * set the VO into UI
	 * 
	 * @param result
	 *            the value object of this UI
	 */
	public void setVO(ClosingStatementUIResult result) {
		this.result = result.getResult();
		// JCheckBox.setSelected fires no ActionEvent, so the listeners do not run here; the
		// explicit showDefinitions and setFilter calls below apply these restored choices.
		cbShowDefinition.setSelected(result.isShowDefinition());
		cbShowInactiveGLAccount.setSelected(result.isShowInactiveGLAccount());
		cbShowSubLevelsOfGLAccounts.setSelected(result.isShowSubLevelsOfGLAccounts());
		txtMonth.setSelectedItem(this.result.getMonthYear());
		txtCompanyUnit.setSelectedCompanyUnitID(this.result.getCompanyUnitId());
		String monthYear = ClientUtil.getYearMonthString(this.result
				.getMonthYear());
		previousMonthYear = ClientUtil.getYearMonthString(this.result.getPreviousMonthYear());
		this.setTitle(monthYear + " "
				+ ManagementUtil.getString("CloseStatementUI.ClosingStatement"));
		// Heading text is company name, title text, formatted month and the current time from
		// BB2TimeFactory, separated by spaces.
		label.setText(CompanySettingServerActionManager.getInstance()
				.getCompanyName()
				+ " "
				+ ManagementUtil.getString("CloseStatementUI.ClosingStatementfor")
				+ " "
				+ monthYear
				+ " " + ManagementUtil.getString("CloseStatementUI.Run") + " "
				+ ClientUtil.getTimeLocalString(BB2TimeFactory.getBB2Time()));

		generalTable.getColumnByName("bb2.big1").setDisplayName(monthYear);
		// The closing parenthesis is appended here after the formatted previous month.
		generalTable.getColumnByName("bb2.previousMonth").setDisplayName(ManagementUtil.getString("CloseStatementUI.PreviousMonth")+ previousMonthYear+")");
		generalTable.getColumnByName("bb2.changePct").setDisplayName(ManagementUtil.getString("CloseStatementUI.ChangeFromPreviousMonth"));
		setGeneralTable(this.result);
		// Trees are cleared before mainTablePane.setVO refills them so rows from an earlier load
		// do not remain.
		for (int i = 0; i < balanceSheetTrees.length; i++) {
			balanceSheetTrees[i].getDataBox().clear();
		}
		expenseAndRevenueTree.getDataBox().clear();
		glTree.getDataBox().clear();
		mainTablePane.setVO(this.result);
		// Must run after the refill: the new root nodes need their names set, and the filters must
		// act on the new rows.
		showDefinitions();
		setFilter();
		try {
			// On a server failure the exception is shown and the download button keeps its
			// previous visibility.
			boolean docExist = AccountingServerActionManager.getInstance()
					.isClosingStatementDocumentExist(this.result.getMonthYear(), this.result.getCompanyUnitId());
			if(docExist){
				btnDownLoad.setVisible(true);
			}else{
				btnDownLoad.setVisible(false);
			}
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}
	}

	/**
	 * Builds the summary rows in a fixed order with null-argument separator rows between groups.
	 * Each long name carries the letter codes of its formula, and the third argument names the
	 * getter on the loaded result that supplies the totals.
	 */
	private void setGeneralTable(ClosingStatementResult result) {
		Vector collection=new Vector();
		setRow(collection, ManagementUtil.getString("CloseStatementUI.GROSSREVENUE"),
				ManagementUtil.getString("CloseStatementUI.GROSSREVENUE")+" (RN)", "grossRevenue");
		setRow(collection, ManagementUtil.getString("CloseStatementUI.COSTOFGOODSSOLD"), ManagementUtil.getString("CloseStatementUI.COSTOFGOODSSOLD")+" (EG)",
				"costOfGoodsSold");
		setRow(collection, ManagementUtil.getString("CloseStatementUI.GROSSNETPROFIT"), ManagementUtil.getString("CloseStatementUI.GROSSNETPROFIT")+" (RN-EG)",
				"grossNetProfit");
		setRow(collection, null, null, null);
		setRow(collection, ManagementUtil.getString("CloseStatementUI.COSTOFLABOR"), ManagementUtil.getString("CloseStatementUI.COSTOFLABOR")+" (EL) ",
				"costOfLabor");
		setRow(collection, ManagementUtil.getString("CloseStatementUI.OPERATINGEXPENSES"), ManagementUtil.getString("CloseStatementUI.OPERATINGEXPENSES")+" (EN) ",
				"operatingExpenses");
		setRow(collection, ManagementUtil.getString("CloseStatementUI.NETPROFITBEFOREWRITEOFFS"), ManagementUtil.getString("CloseStatementUI.NETPROFITBEFOREWRITEOFFS")+" (RN-EG-EL-EN) ",
				"netProfitBeforeWriteOffs");
		setRow(collection, null, null, null);
		setRow(collection, ManagementUtil.getString("CloseStatementUI.WRITEOFFEXPENSES"), ManagementUtil.getString("CloseStatementUI.WRITEOFFEXPENSES")+" (EW) ",
				"writeOffExpenses");
		setRow(collection, ManagementUtil.getString("CloseStatementUI.NETPROFITBEFOREOTHERINCOME"), ManagementUtil.getString("CloseStatementUI.NETPROFITBEFOREOTHERINCOME")+" (RN-EG-EL-EN-EW)",
				"netProfitBeforeOtherIncome");
		setRow(collection, null, null, null);
		setRow(collection, ManagementUtil.getString("CloseStatementUI.OTHERINCOME"), ManagementUtil.getString("CloseStatementUI.OTHERINCOME")+" (RO)",
				"otherIncome");
		setRow(collection, ManagementUtil.getString("CloseStatementUI.OTHEREXPENSES"), ManagementUtil.getString("CloseStatementUI.OTHEREXPENSES")+" (EO)",
				"otherExpenses");
		setRow(collection, ManagementUtil.getString("CloseStatementUI.NETPROFITBEFOREINCOMETAXES"), ManagementUtil.getString("CloseStatementUI.NETPROFITBEFOREINCOMETAXES")+" (RN+RO-EG-EL-EN-EW-EO)",
				"netProfiteBeforeIncomeTax");
		setRow(collection, null, null, null);
		setRow(collection, ManagementUtil.getString("CloseStatementUI.INCOMETAXES"), ManagementUtil.getString("CloseStatementUI.INCOMETAXES")+" (ET)",
				"incomeTax");
		setRow(collection, ManagementUtil.getString("CloseStatementUI.NETPROFIT"), ManagementUtil.getString("CloseStatementUI.NETPROFIT")+" (RN+RO-EG-EL-EN-EW-EO-ET)",
				"netProfit");
		generalTable.installTableData(collection);
	}

	// Adds one row; a null field name adds an empty separator row
	private void setRow(Vector collection, String ShortName,String LongName, String s) {
		CloseStatementGeneralData one = new CloseStatementGeneralData();
		if(s==null)	{
			collection.add(one);
			return;
		}
		one.setName(ShortName);
		one.setLongName(LongName);
		Method method=null;
		// Upper-cases the first letter and adds "get": "grossRevenue" becomes "getGrossRevenue".
		// An empty non-null name throws StringIndexOutOfBoundsException from substring.
		s="get"+s.substring(0, 1).toUpperCase()+s.substring(1);
		try {
			// If no such public no-argument getter exists, the exception is shown and method stays
			// null; invoke then throws, which is caught and shown, leaving tempResult null.
			method = ClosingStatementResult.class.getMethod(s);
		} catch (Exception e1) {
			ClientUtil.showException(e1);
		}
		ClosingStatementTotalResult tempResult=null;
		try {
			tempResult=(ClosingStatementTotalResult)method.invoke(result);
		} catch (Exception e) {
			ClientUtil.showException(e);
		}
		// Requires a non-null tempResult; a failed lookup or call, or a getter returning null,
		// makes this line throw NullPointerException out of setRow.
		one.setBig1(tempResult.getMonthToDate());
		one.setBig2(tempResult.getYearToDate());
		one.setPreviousMonth(tempResult.getPreviousMonthTotal());
		one.setChangePct(tempResult.getChangePercent());
		collection.add(one);
	}

	/**
	 * @return generalTable
	 */
	public HyperElementTable getGeneralTable() {
		return generalTable;
	}
	/**
	 * Both getters read the loaded result and so need setVO to have run first.
	 */
	public String getMonthYear(){
		return result.getMonthYear();
	}
	public String getCompanyUnit(){
		return result.getCompanyUnitId();
	}
	/**
	 * 
	 * return whether show the Inactive GL Accounts
	 */
	public boolean isShowInactiveGLAccount() {
		return this.cbShowInactiveGLAccount.isSelected();
	}
	/**
	 * 
	 * return whether show the SubLevels Of GL Accounts 
	 */
	public boolean isShowSubLevelsOfGLAccounts(){
		return this.cbShowSubLevelsOfGLAccounts.isSelected();
	}
	/**
	 * 
	 * return whether show the definitions of report lines
	 */
	public boolean isShowDefinition(){
		return this.cbShowDefinition.isSelected();
	}

	@Override
	public Object getLookUpPK(String s) {
		return null;
	}

	/**
	 * @param key
	 *            the primary key
	 * @return object of the detail VO
	 */
	@Override
	public Object retrieveVO(Object key) throws ServerActionException {
		// The key argument is ignored; month and unit come from the combo boxes, and with no unit
		// selected an empty string is sent as the unit id.
		String companyUnit=txtCompanyUnit.getSelectedCompanyUnitVO()==null?"":txtCompanyUnit.getSelectedCompanyUnitVO().getId();
		ClosingStatementResult tempResult = AccountingServerActionManager
				.getInstance()
				.findClosingStatement(((String)txtMonth.getSelectedItem()), companyUnit);
		// A null server answer yields null; otherwise the current check box states travel with the
		// result so setVO restores them.
		if (tempResult == null)
			return null;
		return new ClosingStatementUIResult(tempResult,isShowInactiveGLAccount(),isShowSubLevelsOfGLAccounts(),isShowDefinition());
	}
}
