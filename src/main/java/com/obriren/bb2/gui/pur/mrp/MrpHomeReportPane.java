/*
 * Builds a Swing form for choosing MRP report criteria and turns its current state into an
 * MrpReportAgent. Both constructors run init, which fills the center grid of filters, adds the
 * north panel from getUppanel, and attaches the listeners that switch between part-range and BOM
 * input and guard the target date. getAgent reads each control, moves an earlier target date up to
 * the current time, and checks that a chosen BOM exists before filling the agent. Several controls
 * come from lazy getters that store their result in a field, so the layout code and getAgent
 * always work with the same instance.
 */
package com.obriren.bb2.gui.pur.mrp;

import com.obriren.bb2.common.BB2TimeFactory;
import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.common.MrpReportAgent;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ColorStore;
import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.bom.BomActionManager;
import com.obriren.bb2.gui.eng.part.PartTypeComboBox;
import com.obriren.bb2.gui.eng.part.PartTypeWithAllComboBox;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.UsageComboBox;
import com.obriren.bb2.gui.swing.YesNoComboBox;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;

@SuppressWarnings("serial")
public class MrpHomeReportPane extends JPanel{

	/**
	 * Created on the first call to getTxtCompute; later calls return this same box, so the one
	 * placed in the north panel is the one getAgent reads.
	 */
	private com.obriren.bb2.gui.swing.YesNoComboBox txtCompute;
	private JLabel computeOrphanedSowoLabel;
	YesNoComboBox txtSuppress = new YesNoComboBox();
	MRPUI.FilterComboBox txtFilter = new MRPUI.FilterComboBox();
	private JLabel suppressPartsThatLabel;
	private com.obriren.bb2.gui.swing.YesNoComboBox txtDueParts;
	private JLabel listPastDueLabel;
	private UsageComboBox cbUsage = new UsageComboBox();
	private JLabel listAllPartsLabel_1;
	private com.obriren.bb2.gui.swing.YesNoComboBox txtDemand;
	private JLabel listAllPartsLabel;
	private JPanel uppanel ;
	/**
	 * Layout for centerPane; its components are added without cell constraints, alternating a
	 * label and its input.
	 */
	private TableLayout layout = new TableLayout(5, 5);
	JLabel jLabel1 = new JLabel();
	/**
	 * The three-column panels here hold an input, a joining label and a second input, placed with
	 * the cell strings "0,0", "1,0" and "2,0".
	 */
	JPanel jPanel1 = new JPanel(new TableLayoutEx(new double[] {-1, -2, -1}, new double[] {-2}, 5, 0));
	JLabel jLabel2 = new JLabel();
	JPanel jPanel2 = new JPanel(new TableLayoutEx(new double[] {-1, -2, -1}, new double[] {-2}, 5, 0));
	JRadioButton rbPartFrom = new JRadioButton();
	JRadioButton rbBomNumber = new JRadioButton();
	JTextField txtBomNumber = new JTextField();
	JLabel lbLevel = new JLabel(PurchasingUtil.getString("MrpHomeReportPane.Level"));
	/**
	 * Levels run from 1 to 10 in steps of 1, starting at 1; the spinner is enabled only while the
	 * BOM radio button is selected, and getAgent reads it only in that case.
	 */
	JSpinner txtLevel = new JSpinner(new SpinnerNumberModel(1, 1, 10, 1));
	PartTypeComboBox txtBillType = new PartTypeComboBox();
	/**
	 * Four cells, filled in init with the BOM number, the bill type, the level label and the level
	 * spinner.
	 */
	JPanel bomPane=new JPanel(new TableLayoutEx(new double[] {-1, -1, -2, -1}, new double[] {-2}, 5, 0));	
	JPanel jPanel4 = new JPanel(new TableLayoutEx(new double[] {-1, -2, -1}, new double[] {-2}, 5, 0));
	JPanel multiPartPane = new JPanel (new TableLayoutEx(new double[] {-1, -2, -1}, new double[] {-2}, 5, 0));
	JLabel jLabel5 = new JLabel();
	JPanel jPanel5 = new JPanel(new TableLayoutEx(new double[] {-1, -2, -1}, new double[] {-2}, 5, 0));
	JLabel jLabel6 = new JLabel();
	JPanel jPanel6 = new JPanel(new TableLayoutEx(new double[] {-1, -2, -1}, new double[] {-2}, 5, 0));
	JLabel jLabel9 = new JLabel();
	JPanel optionPane = new JPanel();
	JPanel centerPane = new JPanel();
	JTextField txtBuyerCode = new JTextField();
	JLabel jLabel11 = new JLabel();
	YesNoComboBox txtAssemblies = new YesNoComboBox();
	JTextField txtSalesOrderNumber = new JTextField();
	JLabel jLabel12 = new JLabel();
	JTextField txtWorkOrderNumber = new JTextField();
	JLabel lbWoProject = new JLabel();
	JTextField txtWoProject = new JTextField();
	JLabel jLabel13 = new JLabel();
	JPanel makeBuyPane = new JPanel();
	PartNumberBrowsePane txtPartNumberFrom = new PartNumberBrowsePane();
	JLabel jLabel14 = new JLabel();
	PartNumberBrowsePane txtPartNumberTo = new PartNumberBrowsePane();
	/**
	 * Its text may hold several part numbers; getAgent upper-cases it and splits it on commas.
	 */
	PartNumberBrowsePane txtMultiPartNumber = new PartNumberBrowsePane(true);
	PartTypeWithAllComboBox txtPartType = new PartTypeWithAllComboBox();
	GridLayout gridLayout2 = new GridLayout();
	JRadioButton rbMake = new JRadioButton();
	JRadioButton rbBoth = new JRadioButton();
	JRadioButton rbBuy = new JRadioButton();
	JTextField txtCommodityCode = new JTextField();
	JLabel jLabel15 = new JLabel();
	AddressBrowserPickPane txtCustomerID = new AddressBrowserPickPane();
	YesNoComboBox txtMinQty = new YesNoComboBox(false);
	JLabel jLabel16 = new JLabel();
	YesNoComboBox txtLeadTime = new YesNoComboBox(false);
	GridLayout gridLayout3 = new GridLayout();
	JCheckBox cbOnDemand = new JCheckBox();
	JCheckBox cbOnOrder = new JCheckBox();
	JCheckBox cbShowNotApproved = new JCheckBox();
	/**
	 * Groups the make, buy and make/buy radio buttons so that one choice is selected at a time;
	 * init selects make/buy.
	 */
	private ButtonGroup group = new ButtonGroup();
	Color background = ColorStore.BACKGROUND_HOMEPAGE;
	JLabel lbLastAudit = new JLabel(PurchasingUtil.getString("MrpHomePage.LastAudit"));
	DisplayTextField txtLastAudit = new DisplayTextField();
	/**
	 * Text for the last-audit row; init adds that row only when this is not the empty string.
	 */
	String lastAudit="";
	JLabel lbListAllPartNumbers= new JLabel(PurchasingUtil.getString("MrpHomePage.ListallPartNumbers"));
	YesNoComboBox txtListAllPartNumbers= new YesNoComboBox(false);
	/**
	 * Starts with no selected date, so by default getAgent sets neither a target date nor the
	 * zero-need flag.
	 */
	JDatePicker txtTo= new JDatePicker(null);
	/**
	 * Neither button is selected at first, so getAgent takes the part-range branch until the BOM
	 * button is chosen.
	 */
	ButtonGroup bgPartBom = new ButtonGroup();
	/**
	 * Starts checked but disabled; the date listener enables it only while a date is selected, and
	 * getAgent sends its value only when a date is set.
	 */
	JCheckBox cbListZeroNeedBefore = new JCheckBox(PurchasingUtil.getString("MrpHomeReportPane.ShowNeedQtyOnly"),true);

	public MrpHomeReportPane() {
		super();
		init();
	}
	
	/**
	 * lastAudit has to be stored before init runs, because init decides from it whether to add the
	 * last-audit row.
	 */
	public MrpHomeReportPane(String lastAudit)
	{
		super();
		this.lastAudit = lastAudit;
		init();
	}
	
	/**
	 * Trims the window's text fields first, so the values sent carry no surrounding spaces.
	 * Returns null when a BOM is chosen but does not exist, so callers must check for null before
	 * using the result.
	 */
	public MrpReportAgent getAgent(){
		ClientUtil.trimWindowTextFields(this);
		MrpReportAgent agent = new MrpReportAgent();
		agent.setListAllDemand(getTxtDemand().getValue());
		agent.setListPastDue(getTxtDueParts().getValue());
		agent.setSuppressPartOnorderEqualOrLargeOndemand(txtSuppress.getValue());
		agent.setComputeOrpSOWO(getTxtCompute().getValue());
		agent.setListUsage(cbUsage.getSelectedItem().toString());
		agent.setBuyerCode(txtBuyerCode.getText());
		agent.setCommodityCode(txtCommodityCode.getText());
		agent.setCustomerId(txtCustomerID.getText());
		agent.setIncludeAssembly(txtAssemblies.getValue());
		agent.setLeadTime(txtLeadTime.getValue());
		// Compares the exact current instant, not the day: a picked date of midnight today comes
		// before now, so it is replaced by the current time, while any later date is kept.
		Date date = txtTo.getSelectedDate();
		if (date != null){
			Date dateNow = new Date(System.currentTimeMillis());
			if (date.before(dateNow)){
				date = dateNow;
			}
			agent.setTDate(date);
			agent.setListZeroNeedBefore(cbListZeroNeedBefore.isSelected());
		}
		// Only one of these buttons can be selected at a time; "X" stands for make and buy
		// together, and with make/buy preselected the agent normally gets one of the three values.
		if (rbBoth.isSelected()){
			agent.setMakeBuy("X");
		}
		if (rbBuy.isSelected()){
			agent.setMakeBuy("BUY");
		}
		if (rbMake.isSelected()){
			agent.setMakeBuy("MAKE");
		}
		agent.setMinQty(txtMinQty.getValue());		
		// Part-range branch; part-number range, part type and optional multi-part list are sent
		// only when the BOM option is not selected.
		if (!rbBomNumber.isSelected()){
			agent.setPartNumberFrom(txtPartNumberFrom.getText());
			agent.setPartNumberTo(txtPartNumberTo.getText());
			agent.setPartType(txtPartType.getSelectedItem().toString());
			// The whole field is trimmed but the pieces are not: "ab-1, cd-2" becomes "AB-1" and "
			// CD-2".
			if (txtMultiPartNumber.getText() != null && !txtMultiPartNumber.getText().isEmpty()){
				String[] pnList = txtMultiPartNumber.getText().toUpperCase().split(",");
				agent.setPartNumbers(pnList);
			}
		}
		else{		
			// The BOM number is upper-cased and paired with the bill type chosen in txtBillType.
			BillPK pk = new BillPK(txtBomNumber.getText().toUpperCase(), txtBillType.getSelectedItem().toString());
			// If the BOM is missing, the user is shown a message and focus goes back to the BOM
			// field; returning here leaves every later setting unset.
			if(!BomActionManager.isBomExistent(pk)){
				EngineeringUtil.showBomNotExist(this, pk);
				txtBomNumber.requestFocus();
				return null;				
			}
			
			agent.setBillPk(pk);
			// A SpinnerNumberModel built from int arguments holds Integer values, so the cast
			// matches.
			agent.setLevel((Integer)txtLevel.getValue());
		}
		agent.setSalesOrderNumber(txtSalesOrderNumber.getText());		
		agent.setShowOnDemand(cbOnDemand.isSelected());
		agent.setShowOnOrder(cbOnOrder.isSelected());
		agent.setShowNotReviewOrder(cbShowNotApproved.isSelected());
		agent.setWorkOrderNumber(txtWorkOrderNumber.getText());
		agent.setListAllPart(txtListAllPartNumbers.getValue());
		agent.setWoProject(txtWoProject.getText());
		return agent;
	}
			
	/**
	 * Places every control and sets its default values; it runs once from each constructor, and
	 * the last-audit check depends on lastAudit being set beforehand.
	 */
	private void init(){
		
		bomPane.add(txtBomNumber, "0,0");
		bomPane.add(txtBillType, "1,0");
		bomPane.add(lbLevel, "2,0");
		bomPane.add(txtLevel, "3,0");
		
		bgPartBom.add(rbPartFrom);
		bgPartBom.add(rbBomNumber);
		
		setLayout(new BorderLayout());
		setBackground(background);
		add(centerPane);
		
		jLabel1.setText(PurchasingUtil.getString("MrpHomePage.BuyerCode"));
		centerPane.setLayout(layout);
		jLabel2.setText(PurchasingUtil.getString("MrpHomePage.SO"));
		rbPartFrom.setText(PurchasingUtil.getString("MrpHomePage.Part"));
		txtBomNumber.setEnabled(false);
		txtLevel.setEnabled(false);
		lbLevel.setOpaque(false);
		rbPartFrom.setOpaque(false);
		rbBomNumber.setOpaque(false);
		bomPane.setOpaque(false);
		cbListZeroNeedBefore.setOpaque(false);
		cbListZeroNeedBefore.setEnabled(false);
		
		// Both radio listeners have the same body and read only rbBomNumber, so clicking either
		// one leaves the BOM inputs and the part-range inputs in opposite enabled states, and then
		// borders are refreshed for the whole pane.
		rbBomNumber.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				txtBomNumber.setEnabled(rbBomNumber.isSelected());
				txtLevel.setEnabled(rbBomNumber.isSelected());
				txtBillType.setEnabled(rbBomNumber.isSelected());
				txtPartNumberFrom.setEnabled(!rbBomNumber.isSelected());
				txtPartNumberTo.setEnabled(!rbBomNumber.isSelected());
				txtPartType.setEnabled(!rbBomNumber.isSelected());
				ClientUtil.setTextFieldBorder(MrpHomeReportPane.this);
			}
		});
		
		rbPartFrom.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				txtBomNumber.setEnabled(rbBomNumber.isSelected());
				txtLevel.setEnabled(rbBomNumber.isSelected());
				txtBillType.setEnabled(rbBomNumber.isSelected());
				txtPartNumberFrom.setEnabled(!rbBomNumber.isSelected());
				txtPartNumberTo.setEnabled(!rbBomNumber.isSelected());
				txtPartType.setEnabled(!rbBomNumber.isSelected());
				ClientUtil.setTextFieldBorder(MrpHomeReportPane.this);
			}
		});
		
		rbBomNumber.setText(PurchasingUtil.getString("MrpHomePage.BOM"));
		jLabel5.setText(PurchasingUtil.getString("MrpHomePage.CommodityCode"));
		jLabel6.setText(PurchasingUtil.getString("MrpHomePage.MinQty"));
		
		jLabel9.setText(PurchasingUtil.getString("MrpHomePage.ListonReport"));
		jLabel11.setText(PurchasingUtil.getString("MrpHomePage.Assemblies"));
		jLabel12.setText(PurchasingUtil.getString("MrpHomePage.OrWO"));
		jLabel14.setText(PurchasingUtil.getString("MrpHomePage.to"));
		lbWoProject.setText(PurchasingUtil.getString("MrpHomePage.woProject"));
		makeBuyPane.setLayout(gridLayout2);
		
		rbMake.setOpaque(false);
		rbMake.setText(GeneralUtil.getString("MakeBuyComboBox.MAKE"));
		rbBoth.setOpaque(false);
		// Preselecting make/buy means getAgent has a make/buy value even if the user never touches
		// these buttons.
		rbBoth.setSelected(true);
		rbBoth.setText(GeneralUtil.getString("MakeBuyComboBox.MAKE")+"/"+GeneralUtil.getString("MakeBuyComboBox.BUY"));
		rbBuy.setOpaque(false);
		rbBuy.setText(GeneralUtil.getString("MakeBuyComboBox.BUY"));
		
		// Detail defaults: on-demand and on-order details are shown, orders that are not approved
		// are hidden.
		cbOnDemand.setSelected(true);
		cbOnOrder.setSelected(true);
		cbShowNotApproved.setSelected(false);
		
		group.add(rbBuy);
		group.add(rbMake);
		group.add(rbBoth);
		
		jLabel15.setText(PurchasingUtil.getString("MrpHomePage.CustomerID"));
		jLabel16.setText(PurchasingUtil.getString("MrpHomePage.StdLeadTime"));
		optionPane.setLayout(gridLayout3);
		cbOnDemand.setOpaque(false);
		cbOnDemand.setText(PurchasingUtil.getString("MrpHomePage.OnDemanddetailsbySOorWO"));
		cbOnOrder.setOpaque(false);
		cbOnOrder.setText(PurchasingUtil.getString("MrpHomePage.OnOrderdetailsbyPOorWO"));
		cbShowNotApproved.setOpaque(false);
		cbShowNotApproved.setText(PurchasingUtil.getString("MrpHomeReportPane.ShowNotApprovedOrders"));
		
		
		centerPane.setBackground(background);
		jPanel1.setBackground(background);
		jPanel2.setBackground(background);
		jPanel4.setBackground(background);
		multiPartPane.setBackground(background);
		makeBuyPane.setBackground(background);
		makeBuyPane.setBorder(BorderFactory.createEtchedBorder(javax.swing.border.EtchedBorder.LOWERED));
		jPanel5.setBackground(background);
		jPanel6.setBackground(background);
		optionPane.setBackground(background);
		lbListAllPartNumbers.setBackground(background);
		// With GridLayout's default of one row and zero columns, the three option checkboxes sit
		// side by side in a single row.
		gridLayout3.setColumns(0);
		gridLayout3.setHgap(5);
		gridLayout2.setHgap(5);

		// These adds give no constraints, so their order sets the placement: each label goes
		// straight before the panel or field it names.
		centerPane.add(jLabel1, null);
		centerPane.add(jPanel1, null);
		jPanel1.add(txtBuyerCode, "0,0");
		jPanel1.add(jLabel11, "1,0");
		jPanel1.add(txtAssemblies, "2,0");
		centerPane.add(jLabel2, null);
		centerPane.add(jPanel2, null);
		jPanel2.add(txtSalesOrderNumber, "0,0");
		jPanel2.add(jLabel12, "1,0");
		jPanel2.add(txtWorkOrderNumber, "2,0");
		centerPane.add(lbWoProject, null);
		centerPane.add(txtWoProject, null);		
		centerPane.add(rbPartFrom, null);
		centerPane.add(jPanel4, null);
		// A bare "or" label stands in the label slot, so the multi-part row pairs with it instead
		// of with a caption.
		centerPane.add(new JLabel(PurchasingUtil.getString("MrpHomeReportPane.or")));
		centerPane.add(multiPartPane, null);
		// Holds the list-all choice in the center with an explanatory label to its east.
		JPanel listAllPane = new JPanel(new BorderLayout());
		JLabel lbAllPart = new JLabel(PurchasingUtil.getString("MrpHomeReportPane.InSOWOPartRange"));
		listAllPane.setBackground(ColorStore.BACKGROUND_HOMEPAGE);
		listAllPane.add(txtListAllPartNumbers);
		listAllPane.add(lbAllPart,BorderLayout.EAST);
		centerPane.add(lbListAllPartNumbers, null);
		centerPane.add(listAllPane, null);
		centerPane.add(rbBomNumber, null);
		centerPane.add(bomPane, null);
		jPanel4.add(txtPartNumberFrom, "0,0");
		jPanel4.add(jLabel14, "1,0");
		jPanel4.add(txtPartNumberTo, "2,0");
		multiPartPane.add(txtMultiPartNumber, "0,0");
		multiPartPane.add(new JLabel(PurchasingUtil.getString("MrpHomeReportPane.PartType")), "1,0");
		multiPartPane.add(txtPartType, "2,0");
		centerPane.add(jLabel13, null);
		centerPane.add(makeBuyPane, null);
		makeBuyPane.add(rbMake, null);
		makeBuyPane.add(rbBuy, null);
		makeBuyPane.add(rbBoth, null);
		centerPane.add(jLabel5, null);
		centerPane.add(jPanel5, null);
		jPanel5.add(txtCommodityCode, "0,0");
		jPanel5.add(jLabel15, "1,0");
		jPanel5.add(txtCustomerID, "2,0");
		centerPane.add(jLabel6, null);
		centerPane.add(jPanel6, null);
		jPanel6.add(txtMinQty, "0,0");
		jPanel6.add(jLabel16, "1,0");
		jPanel6.add(txtLeadTime, "2,0");
		centerPane.add(jLabel9, null);
		centerPane.add(optionPane, null);
		optionPane.add(cbOnDemand, null);
		optionPane.add(cbOnOrder, null);
		optionPane.add(cbShowNotApproved, null);
		
		// The last-audit label and its read-only field are added only when a non-empty audit text
		// was passed in.
		if(!"".equalsIgnoreCase(lastAudit)){
			centerPane.add(lbLastAudit);
			centerPane.add(txtLastAudit);
			
			txtLastAudit.setBackground(background);
			txtLastAudit.setText(lastAudit);
		}

		
		this.add(getUppanel(),BorderLayout.NORTH);	
		
		
		// A date before today is reset to today
		txtTo.addItemListener(new ItemListener(){

			// Both dates are rounded before comparing, so any date today is accepted and only an
			// earlier day is reset, using BB2TimeFactory's time rather than the system clock.
			// Clearing the date disables the zero-need checkbox.
			@Override
			public void itemStateChanged(ItemEvent e) {
				if (txtTo.getSelectedDate() !=null){
					cbListZeroNeedBefore.setEnabled(true);
					
					if (ClientUtil.getRoundDate(txtTo.getSelectedDate()).before(ClientUtil.getRoundDate(BB2TimeFactory.getBB2Time())) ){
						txtTo.setSelectedDate(BB2TimeFactory.getBB2Time());
						ClientUtil.showMessage(MrpHomeReportPane.this, PurchasingUtil.getString("MrpHomeReportPane.DateNotEarlierToday"));
					}
				}
				else cbListZeroNeedBefore.setEnabled(false);
			}
		});


	}
	/**
	 * Builds the north panel on the first call and returns the same panel afterwards; its controls
	 * are added as label and input pairs.
	 */
	protected JPanel getUppanel() {
		if (uppanel == null) {
			uppanel = new JPanel();
			uppanel.setBackground(background);
			uppanel.setLayout(new TableLayout());
			uppanel.add(new JLabel(PurchasingUtil.getString("MrpHomeReportPane.MRPTo")));
			JPanel datePane = new JPanel(new BorderLayout());
			// The date picker fills the center and the zero-need checkbox sits to the east, so the
			// checkbox stays next to the date it depends on.
			datePane.add(txtTo);
			datePane.add(cbListZeroNeedBefore, BorderLayout.EAST);
			uppanel.add(datePane);
			uppanel.add(getListAllPartsLabel());
			uppanel.add(getTxtDemand());
			
			uppanel.add(getListAllPartsLabel_1());
			uppanel.add(cbUsage);
			uppanel.add(getListPastDueLabel());
			uppanel.add(getTxtDueParts());
			uppanel.add(getSuppressPartsThatLabel());
			uppanel.add(txtSuppress);
			uppanel.add(new JLabel(PurchasingUtil.getString("MrpHomeReportPane.Relations")));
			uppanel.add(txtFilter);
			uppanel.add(getComputeOrphanedSowoLabel());
			uppanel.add(getTxtCompute());
		}
		return uppanel;
	}
	/**
	 * Like the other lazy getters below, this creates its component on the first call and then
	 * returns the stored one.
	 */
	protected JLabel getListAllPartsLabel() {
		if (listAllPartsLabel == null) {
			listAllPartsLabel = new JLabel();
			listAllPartsLabel.setText(PurchasingUtil.getString("MrpHomePage.ListAllPartswithDemand"));
		}
		return listAllPartsLabel;
	}
	/**
	 * The box returned here feeds setListAllDemand in getAgent.
	 */
	protected com.obriren.bb2.gui.swing.YesNoComboBox getTxtDemand() {
		if (txtDemand == null) {
			txtDemand = new com.obriren.bb2.gui.swing.YesNoComboBox(false);
		}
		return txtDemand;
	}
	protected JLabel getListAllPartsLabel_1() {
		if (listAllPartsLabel_1 == null) {
			listAllPartsLabel_1 = new JLabel();
			listAllPartsLabel_1.setText(PurchasingUtil.getString("MrpHomePage.ListAllPartswithUsage"));
		}
		return listAllPartsLabel_1;
	}
	protected JLabel getListPastDueLabel() {
		if (listPastDueLabel == null) {
			listPastDueLabel = new JLabel();
			listPastDueLabel.setText(PurchasingUtil.getString("MrpHomePage.ListListPastDueParts"));
		}
		return listPastDueLabel;
	}
	/**
	 * Unlike the other yes/no boxes built in these getters, this one uses the no-argument
	 * constructor.
	 */
	protected com.obriren.bb2.gui.swing.YesNoComboBox getTxtDueParts() {
		if (txtDueParts == null) {
			txtDueParts = new com.obriren.bb2.gui.swing.YesNoComboBox();
		}
		return txtDueParts;
	}
	protected JLabel getSuppressPartsThatLabel() {
		if (suppressPartsThatLabel == null) {
			suppressPartsThatLabel = new JLabel();
			suppressPartsThatLabel.setText(PurchasingUtil.getString("MrpHomePage.SuppressPartsthatOnOrderisEqualorLargerthanOnDemand"));
		}
		return suppressPartsThatLabel;
	}
	protected JLabel getComputeOrphanedSowoLabel() {
		if (computeOrphanedSowoLabel == null) {
			computeOrphanedSowoLabel = new JLabel();
			computeOrphanedSowoLabel.setText(PurchasingUtil.getString("MrpHomePage.ComputeOrphanedSOWO"));
		}
		return computeOrphanedSowoLabel;
	}
	/**
	 * The box returned here feeds setComputeOrpSOWO in getAgent.
	 */
	protected com.obriren.bb2.gui.swing.YesNoComboBox getTxtCompute() {
		if (txtCompute == null) {
			txtCompute = new com.obriren.bb2.gui.swing.YesNoComboBox(false);
		}
		return txtCompute;
	}

}
