/*
 * Shows a monthly closing statement as an income-statement table, with month and company unit
 * pickers, a show-definitions checkbox and a heading label. retrieveVO fetches a
 * ClosingStatementResult for the chosen month and unit from the accounting server, and setVO
 * stores it in result, fills the table and sets the column headings and label. getTableData lists
 * a fixed sequence of statement lines, and setRow reads each line's totals by calling the matching
 * ClosingStatementResult getter by reflection on the result field. For printing,
 * getConcretSettingPane creates the settings pane and keeps it in printSettingPane, which
 * getConcretGenerator passes to the print generator.
 */
package com.obriren.bb2.gui.manage;

import com.obriren.bb2.common.BB2TimeFactory;
import com.obriren.bb2.common.ClosingStatementResult;
import com.obriren.bb2.common.ClosingStatementTotalResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.base.GLMonthComboBox;
import com.obriren.bb2.gui.company.unit.CompanyUnitComboBox;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.LookUpButton;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class IncomeStatementUI extends ClientUI implements DetailUI,PrintableDetailUI{

	/**
	 * Column definitions come from this XML resource; the bb2.* names used below refer to its
	 * columns.
	 */
	private HyperElementTable generalTable = new HyperElementTable("/com/obriren/bb2/gui/conf/resource/ClosingStatementGeneral.xml");
	//結算查詢部分
	private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,print,refresh|close");
	private JPanel mainPane = new JPanel(new BorderLayout());
	/**
	 * Right-aligned strip holding the month picker, the unit picker and the lookup button.
	 */
	private JPanel lookUPPane = new JPanel(new FlowLayout(FlowLayout.RIGHT ,5,5));
	private JPanel searchPane = new JPanel(new BorderLayout());
	/**
	 * Heading label filled by setVO with company name, month and run time.
	 */
	private JLabel lb = new JLabel();
	private JPanel northPane = new JPanel(new BorderLayout());
	private GLMonthComboBox txtMonth = new GLMonthComboBox();
	private CompanyUnitComboBox txtCompanyUnit = new CompanyUnitComboBox (false);
	private LookUpButton btn2lookUp = new LookUpButton();
	private JCheckBox cbShowDefinition = new JCheckBox(ManagementUtil.getString("CloseStatementUI.ShowdefinitionsofReportLines"));
	
	/**
	 * Package-private so the print settings pane can reuse the loaded statement instead of calling
	 * the server again. It holds the statement shown on screen, except while getTableData swaps it
	 * out.
	 */
	ClosingStatementResult result = null;
	/**
	 * Set by getConcretSettingPane and read by getConcretGenerator.
	 */
	IncomeStatementPrintSettingPane printSettingPane = null; 
	
	public IncomeStatementUI(){
		init();
		// Runs after init so the columns match the checkbox, which starts unchecked: the short
		// name shows and the long name is hidden.
		showDefinitions();
	}


	private void init() {
		setTitle(ManagementUtil.getString("AccountingInfoCenterPane.IncomeStatement"));
		setLayout(new BorderLayout());
		add(mainPane);
		add(buttonPane,BorderLayout.SOUTH);
		add(northPane, BorderLayout.NORTH);
		northPane.add(searchPane);
		northPane.add(lb, BorderLayout.SOUTH);
		
		searchPane.add(cbShowDefinition, BorderLayout.WEST);
		searchPane.add(lookUPPane);
		lookUPPane.add(txtMonth);
		lookUPPane.add(txtCompanyUnit);
		lookUPPane.add(btn2lookUp);
		
		// The lookup button works by clicking this button, so it stays enabled.
		buttonPane.getRefreshButton().setEnabled(true);
		
		
		
		setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
		mainPane.add(new JScrollPane(generalTable));
		
		// The name column is hidden here, but showDefinitions re-shows it at once from the
		// constructor.
		generalTable.getColumnByName("bb2.name").setVisible(false);
		// The previous-month and change columns stay hidden on screen, although setVO still sets
		// their headings.
		generalTable.getColumnByName("bb2.previousMonth").setVisible(false);
		generalTable.getColumnByName("bb2.changePct").setVisible(false);
		
		// The long-name column takes any spare table width.
		generalTable.getColumnByName("bb2.longName").setExtraWidthAssignable(true);
		
		buttonPane.setBorder(null);
		
		btn2lookUp.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				// Clicking refresh programmatically sends the lookup through the same handler as
				// the refresh button.
				buttonPane.getRefreshButton().doClick();
			}
		});
		
		cbShowDefinition.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				showDefinitions();
			}
		});
		
	}


	/**
	 * Exactly one of the name and long-name columns is visible: short names when unchecked, long
	 * names when checked.
	 */
	protected void showDefinitions() {
		if(!cbShowDefinition.isSelected()){
			generalTable.getColumnByName("bb2.name").setVisible(true);
			generalTable.getColumnByName("bb2.longName").setVisible(false);
		}
		else{
			generalTable.getColumnByName("bb2.name").setVisible(false);
			generalTable.getColumnByName("bb2.longName").setVisible(true);
		}
	}


	/**
	 * result is set here so the heading labels below read the same statement as the table rows.
	 */
	public void setVO(ClosingStatementResult vo) {
		result = vo;
		// vo must be non-null, since its unit id and month are read right away to sync the
		// pickers.
		txtCompanyUnit.setSelectedCompanyUnitID(vo.getCompanyUnitId());
		txtMonth.setSelectedItem(vo.getMonthYear());
		
		// With true, each long name gets its formula code, such as " (RN-EG)" for gross net
		// profit. getTableData puts result back to vo when it finishes, because vo was already
		// stored above.
		Vector collection = (Vector)getTableData( vo , true);
		generalTable.installTableData(collection);
		
		String monthYear = ClientUtil.getYearMonthString(result.getMonthYear());
		String previousMonthYear = ClientUtil.getYearMonthString(result.getPreviousMonthYear());
		
		generalTable.getColumnByName("bb2.big1").setDisplayName(monthYear);
		// The heading is the localized prefix, then the formatted previous month, then a closing
		// parenthesis.
		generalTable.getColumnByName("bb2.previousMonth").setDisplayName(ManagementUtil.getString("CloseStatementUI.PreviousMonth")+previousMonthYear+")");
		generalTable.getColumnByName("bb2.changePct").setDisplayName(ManagementUtil.getString("CloseStatementUI.ChangeFromPreviousMonth"));
		
		// The text is wrapped in html so the br tag splits the label into a second line.
		lb.setText("<html>"+ CompanySettingServerActionManager.getInstance().getCompanyName()+" "
				+ManagementUtil.getString("CloseStatementUI.ClosingStatementfor")+" "	+ monthYear+" "
				+ManagementUtil.getString("CloseStatementUI.Run") +" "+ ClientUtil.getTimeLocalString(BB2TimeFactory.getBB2Time() )+"<br>"
				+ManagementUtil.getString("CloseStatementUI.GENERALLEDGERINCOMESTATEMENT"));
	}
	
	
	/**
	 * setRow reads the field result, not a parameter, so this method points result at vo for the
	 * build and then restores the statement shown on screen. That lets a printout build rows for
	 * another statement without changing the screen. Both branches add the same 17 rows in the
	 * same order, 4 of them blank spacers. isPrintFullName only changes the long names.
	 */
	public Collection getTableData(ClosingStatementResult vo, boolean isPrintFullName ) {
		Vector collection = new Vector();
		ClosingStatementResult screenResult = result;
		result = vo;
		// Example: the gross net profit row gets the long name of its localized text plus "
		// (RN-EG)", showing revenue minus cost of goods sold.
		if(isPrintFullName){
			setRow(collection	, ManagementUtil.getString("CloseStatementUI.GROSSREVENUE")	, ManagementUtil.getString("CloseStatementUI.GROSSREVENUE")+" (RN)"		, "grossRevenue"			);
			setRow(collection	, ManagementUtil.getString("CloseStatementUI.COSTOFGOODSSOLD")	, ManagementUtil.getString("CloseStatementUI.COSTOFGOODSSOLD")+" (EG)"	, "costOfGoodsSold"			);
			setRow(collection	, ManagementUtil.getString("CloseStatementUI.GROSSNETPROFIT")	, ManagementUtil.getString("CloseStatementUI.GROSSNETPROFIT")+" (RN-EG)"	, "grossNetProfit"			);
			setRow(collection	, null	 																								, null									, null						);
			setRow(collection	, ManagementUtil.getString("CloseStatementUI.COSTOFLABOR")		, ManagementUtil.getString("CloseStatementUI.COSTOFLABOR")+" (EL) "		, "costOfLabor"				);
			setRow(collection	, ManagementUtil.getString("CloseStatementUI.OPERATINGEXPENSES"), ManagementUtil.getString("CloseStatementUI.OPERATINGEXPENSES")+" (EN) "	, "operatingExpenses"		);
			setRow(collection	, ManagementUtil.getString("CloseStatementUI.NETPROFITBEFOREWRITEOFFS")	, ManagementUtil.getString("CloseStatementUI.NETPROFITBEFOREWRITEOFFS")+" (RN-EG-EL-EN) "	, "netProfitBeforeWriteOffs");
			setRow(collection	, null																																	, null																				, null);
			setRow(collection	, ManagementUtil.getString("CloseStatementUI.WRITEOFFEXPENSES")	, ManagementUtil.getString("CloseStatementUI.WRITEOFFEXPENSES")+" (EW) "	, "writeOffExpenses");
			setRow(collection	, ManagementUtil.getString("CloseStatementUI.NETPROFITBEFOREOTHERINCOME")	, ManagementUtil.getString("CloseStatementUI.NETPROFITBEFOREOTHERINCOME")+" (RN-EG-EL-EN-EW)"	, "netProfitBeforeOtherIncome"		);
			setRow(collection	, null																																	, null																				, null														);
			setRow(collection	, ManagementUtil.getString("CloseStatementUI.OTHERINCOME")		, ManagementUtil.getString("CloseStatementUI.OTHERINCOME")+" (RO)"		, "otherIncome"		);
			setRow(collection	, ManagementUtil.getString("CloseStatementUI.OTHEREXPENSES")	, ManagementUtil.getString("CloseStatementUI.OTHEREXPENSES")+" (EO)"	, "otherExpenses"	);
			setRow(collection	, ManagementUtil.getString("CloseStatementUI.NETPROFITBEFOREINCOMETAXES") ,ManagementUtil.getString("CloseStatementUI.NETPROFITBEFOREINCOMETAXES")+" (RN+RO-EG-EL-EN-EW-EO)"			, "netProfiteBeforeIncomeTax"	);		
			setRow(collection	, null																																			, null																				, null							);
			setRow(collection	, ManagementUtil.getString("CloseStatementUI.INCOMETAXES")		, ManagementUtil.getString("CloseStatementUI.INCOMETAXES")+" (ET)"			, "incomeTax"					);
			setRow(collection	, ManagementUtil.getString("CloseStatementUI.NETPROFIT")		, ManagementUtil.getString("CloseStatementUI.NETPROFIT")+" (RN+RO-EG-EL-EN-EW-EO-ET)"		, "netProfit"					);
		}
		else{
			setRow(collection	, ManagementUtil.getString("CloseStatementUI.GROSSREVENUE")				, ManagementUtil.getString("CloseStatementUI.GROSSREVENUE")				, "grossRevenue"			);
			setRow(collection	, ManagementUtil.getString("CloseStatementUI.COSTOFGOODSSOLD")			, ManagementUtil.getString("CloseStatementUI.COSTOFGOODSSOLD")			, "costOfGoodsSold"			);
			setRow(collection	, ManagementUtil.getString("CloseStatementUI.GROSSNETPROFIT")			, ManagementUtil.getString("CloseStatementUI.GROSSNETPROFIT")			, "grossNetProfit"			);
			setRow(collection	, null																										, null																	, null						);
			setRow(collection	, ManagementUtil.getString("CloseStatementUI.COSTOFLABOR")				, ManagementUtil.getString("CloseStatementUI.COSTOFLABOR")				, "costOfLabor"				);
			setRow(collection	, ManagementUtil.getString("CloseStatementUI.OPERATINGEXPENSES")		, ManagementUtil.getString("CloseStatementUI.OPERATINGEXPENSES")		, "operatingExpenses"		);
			setRow(collection	, ManagementUtil.getString("CloseStatementUI.NETPROFITBEFOREWRITEOFFS")	, ManagementUtil.getString("CloseStatementUI.NETPROFITBEFOREWRITEOFFS")	, "netProfitBeforeWriteOffs");
			setRow(collection	, null																										, null																	, null);
			setRow(collection	, ManagementUtil.getString("CloseStatementUI.WRITEOFFEXPENSES")			, ManagementUtil.getString("CloseStatementUI.WRITEOFFEXPENSES")			, "writeOffExpenses");
			setRow(collection	, ManagementUtil.getString("CloseStatementUI.NETPROFITBEFOREOTHERINCOME")	, ManagementUtil.getString("CloseStatementUI.NETPROFITBEFOREOTHERINCOME")	, "netProfitBeforeOtherIncome"		);
			setRow(collection	, null																										, null																	, null										);
			setRow(collection	, ManagementUtil.getString("CloseStatementUI.OTHERINCOME")				, ManagementUtil.getString("CloseStatementUI.OTHERINCOME")				, "otherIncome"				);
			setRow(collection	, ManagementUtil.getString("CloseStatementUI.OTHEREXPENSES")			, ManagementUtil.getString("CloseStatementUI.OTHEREXPENSES")			, "otherExpenses"			);
			setRow(collection	, ManagementUtil.getString("CloseStatementUI.NETPROFITBEFOREINCOMETAXES"), ManagementUtil.getString("CloseStatementUI.NETPROFITBEFOREINCOMETAXES"), "netProfiteBeforeIncomeTax");		
			setRow(collection	, null																										, null			,															null	);
			setRow(collection	, ManagementUtil.getString("CloseStatementUI.INCOMETAXES")				, ManagementUtil.getString("CloseStatementUI.INCOMETAXES")				, "incomeTax"				);
			setRow(collection	, ManagementUtil.getString("CloseStatementUI.NETPROFIT")				, ManagementUtil.getString("CloseStatementUI.NETPROFIT")				, "netProfit"				);
		}
		result = screenResult;
		return collection;
	}


	/**
	 * fields names a ClosingStatementResult property. A null fields value adds an empty row, which
	 * gives the blank spacer lines in the table.
	 */
	private void setRow(Vector collection, String shortName, String longName,
			String fields) {
		CloseStatementGeneralData one = new CloseStatementGeneralData();
		
		if(fields==null){
			collection.add(one);
			return;
		}
		
		one.setName(shortName);
		one.setLongName(longName);
		
		Method method = null;
		// The property name becomes a getter name by upper-casing its first letter; for example
		// "costOfLabor" becomes "getCostOfLabor".
		fields="get"+fields.substring(0,1).toUpperCase()+fields.substring(1);
		try {
			// getMethod finds only public no-argument getters; a lookup failure is shown to the
			// user through ClientUtil.showException.
			method = ClosingStatementResult.class.getMethod(fields);
		} catch (Exception e) {
			ClientUtil.showException(e);
		}
		
		ClosingStatementTotalResult tempResult = null;
		try {
			// The getter runs on the field result, which getTableData has pointed at the statement
			// being built.
			tempResult = (ClosingStatementTotalResult) method.invoke(result);
		} catch (Exception e) {
			ClientUtil.showException(e);
		}
		
		// Each ClosingStatementTotalResult fills four cells: month-to-date into big1, year-to-date
		// into big2, then the previous-month total and the change percent.
		one.setBig1(tempResult.getMonthToDate());
		one.setBig2(tempResult.getYearToDate());
		one.setPreviousMonth(tempResult.getPreviousMonthTotal());
		one.setChangePct(tempResult.getChangePercent());
		collection.add(one);
	}

	public Object getLookUpPK(String input) {
		// No lookup key is used, since retrieveVO reads the pickers and ignores its argument.
		return null;
	}

	public Object retrieveVO(Object pk) throws ServerActionException {
		// An empty string is sent as the unit id when no unit is selected.
		String companyUnit = txtCompanyUnit.getSelectedCompanyUnitVO() == null ? ""
		: txtCompanyUnit.getSelectedCompanyUnitVO().getId();
		return AccountingServerActionManager.getInstance().findClosingStatement(txtMonth.getSelectedItem().toString() , companyUnit);
	}


	public TemplateGenerator getConcretGenerator() {
		return new IncomeStatementPrintGenerator(printSettingPane,this);
	}


	/**
	 * The new pane is stored before it is returned, so the next getConcretGenerator call hands the
	 * generator this same pane. The pane starts from the screen's current month and unit.
	 */
	public PrintSettingPane getConcretSettingPane() {
		return printSettingPane = new IncomeStatementPrintSettingPane(this,txtMonth.getSelectedItem().toString(),txtCompanyUnit.getCompanyUnitVO());
	}
	/**
	 * The settings pane constructor reads this to start its own checkbox in the same state.
	 */
	public boolean isShowDefinition(){
		return cbShowDefinition.isSelected();
	}
}
