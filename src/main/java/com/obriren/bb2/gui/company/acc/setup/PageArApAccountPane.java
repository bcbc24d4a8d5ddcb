/*
 * Builds an accounts receivable or payable setup step: an ArApAccountTable sits above a tree that
 * lists the results of the last account check. checkError asks the accounting server about an
 * account number and posts each problem as a node in the tree's data box, and SetupUI is told
 * after every add or clear. Receivable mode needs an account type starting with "AC" and debit
 * side "D"; payable mode needs "LC" and "C". commit only returns true.
 */
package com.obriren.bb2.gui.company.acc.setup;

import com.obriren.bb2.common.AccountsChartVO;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.company.init.WizardUI;
import com.obriren.bb2.gui.server.AccountingServerActionManager;

import java.awt.BorderLayout;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.tree.DefaultTreeCellRenderer;

import twaver.AlarmSeverity;
import twaver.Element;
import twaver.Node;
import twaver.TDataBox;
import twaver.swing.LabelValueLayout;
import twaver.tree.TTree;

public class PageArApAccountPane extends SetupPane{

	
	/**
	 * Built in the constructor for the chosen mode and given this pane, so the table can reach
	 * checkError and the alarm tree.
	 */
	private ArApAccountTable table = null;
	
	private TTree alarmTree;
	
	protected JPanel centerPane = new JPanel();
	
	
	
	/**
	 * Required prefixes, compared case-insensitively in checkError against the account's type and
	 * debit/credit flag; a null value skips that test.
	 */
	private String accType = null;
	private String direction = null;
	
	private String title = "";
	
	/**
	 * While false, a blank account number gives a critical alarm instead of passing silently.
	 */
	private boolean allowNull = false;
	
	private boolean isAR = true;
	
	
	
	public PageArApAccountPane(SetupUI setupUI, boolean isAR){
		super(setupUI);
		this.setLayout(new BorderLayout());
		
		
		// Must run before the alarmTree calls below, which would otherwise hit a null field.
		initTree();
		
		
		
		centerPane.setLayout(new LabelValueLayout(10, 10, true));
		
		alarmTree.setRootVisible(false);
		alarmTree.setBorder(BorderFactory.createEmptyBorder());
		
		this.isAR = isAR;
		
		if (isAR){
			accType = "AC";
			direction = "D";
			title = "PageArAccountPane.AccountsReceivable";
			
			table = new ArApAccountTable(true, this);
		}
		else{
			accType = "LC";
			direction = "C";
			title = "PageApAccountPane.AccountsPayable";
			
			table = new ArApAccountTable(false, this);
		
		}
		
		
		JScrollPane scroll = new JScrollPane(table);
		add(scroll, "Center");
		
		// The divider at 340 pixels gives the table the upper part and the check results the lower
		// part.
		JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
		split.setTopComponent(scroll);
		split.setContinuousLayout(true);
		split.setDividerLocation(340);
		split.setBorder(null);
		
		
		JPanel treePane = new JPanel(new BorderLayout());
		treePane.add(new JScrollPane(alarmTree), "Center");
		treePane.add(new JLabel(CompanySettingsUtil.getString("SetupPane.CheckResult")), "North");
		
		split.setBottomComponent(treePane);
		
		add(split, "Center");
		
		// Runs last, after the tree and layout exist, because the table holds this pane and may
		// post alarms through it.
		table.initData();
	}
	
	
	
	
	
	
	

	@Override
	public boolean commit() throws Exception {
		return true;
	}
	
	/**
	 * Returns a description text for that Step
	 * @return
	 */
	public String getDescription(){
		String desc = "PageApAccountPane.AccountsPayable";
		
		if (isAR){
			desc = "PageArAccountPane.AccountsReceivable";
		}
		return CompanySettingsUtil.getString(desc);
	}
	
	/**
	 * Returns a title for that Step
	 * @return
	 */
	public String getTitle(){
		return CompanySettingsUtil.getString(title);
	}
	
	
	/**
	 * Clears old results, then adds one node per problem; if none were added, a single OK node
	 * follows. For example, in payable mode an account of type "AC01" with side "D" gets two
	 * alarms, one for type and one for direction.
	 */
	public void checkError(String acct) throws ServerActionException{
		this.clearAlarm();
		
		
		if (acct == null || acct.trim().length() == 0){
			if (!allowNull){
				this.addAlarm(getTitle() + " " + CompanySettingsUtil.getString("AccountStepPane.didnotnotset"),
							AlarmSeverity.CRITICAL);
			}
		}
		else{
			AccountsChartVO acctVO = AccountingServerActionManager.getInstance().getAccountsChartByPk(acct);
			
			if (acctVO == null){
				this.addAlarm(CompanySettingsUtil.getString("AccountStepPane.Accountdoesnotexist", acct),
						AlarmSeverity.CRITICAL);
			}
			else{
				// The second argument "0" is passed through unchanged; a true result means the
				// account has children and cannot be used.
				boolean isParent = AccountingServerActionManager.getInstance().isAccountNumberHasChild(acct, "0");
				
				if (isParent){
					this.addAlarm(CompanySettingsUtil.getString("AccountStepPane.AccountNumberCannotBeParent", acct),
							AlarmSeverity.CRITICAL);
				}
				
				// The account type is trimmed and upper-cased first, so " ac01 " matches "AC"; the
				// debit/credit flag below is upper-cased but not trimmed.
				if (accType != null && !acctVO.getAccountType().trim().toUpperCase().startsWith(accType.toUpperCase())){
					this.addAlarm(CompanySettingsUtil.getString("AccountStepPane.TheTypeofAccount", new String[]{acct, acctVO.getAccountType(), accType, this.getTitle()}),
							AlarmSeverity.CRITICAL);
				}
				
				if (direction != null && !acctVO.getDebitOrCredit().toUpperCase().startsWith(direction.toUpperCase())){
					// The word in the message comes from the side this pane requires, not from the
					// account's own side.
					String directionName = direction.toUpperCase().startsWith("D") ? "debit" : "credit";
					this.addAlarm(this.getTitle() + " " + CompanySettingsUtil.getString("AccountStepPane.mustbeaccount", directionName),
							AlarmSeverity.CRITICAL);
				}
				
			}
			
		}
		

		// The OK node carries no severity, so it gets the OK icon and no alarm state.
		if (!this.hasAlarm()){
			this.addAlarm(CompanySettingsUtil.getString("PageCurrencyPane.Oknoerrorfound"), null);
		}
		
	}
	
	
	
	
	
	/****************
	 * VALIDATION*
	 ****************/
	
	public boolean hasAlarm(){
		// Counts every node, the OK node included.
		return !alarmTree.getDataBox().isEmpty();
	}
	public void addAlarm(String errorMessage, AlarmSeverity severity){
		Node errorNode = new Node();
		errorNode.setName(errorMessage);
		if (severity != null){
			errorNode.getAlarmState().addNewAlarm(severity);
			errorNode.setIcon(SetupUI.ICON_ERROR);
		}
		else{
			errorNode.setIcon(SetupUI.ICON_OK);
		}
			
		alarmTree.getDataBox().addElement(errorNode);
		this.getSetupUI().updateAlarm(this);
	}
	
	public void clearAlarm(){
		alarmTree.getDataBox().clear();
		this.getSetupUI().updateAlarm(this);
	}
	
	public TTree getAlarmTree(){
		return this.alarmTree;
	}
	
	/**
	 * Scans all nodes and keeps the severity with the largest getValue; the result is null when
	 * the tree is empty or holds only the OK node.
	 */
	public AlarmSeverity getHighestAlarm(){
		TDataBox box = alarmTree.getDataBox();
		Iterator<Element> ite = box.iterator();
		AlarmSeverity highestSeverity = null;
		while(ite.hasNext()){
			Element ele = ite.next();
			AlarmSeverity severity = ele.getAlarmState().getHighestNewAlarmSeverity();
			if (severity != null){
				if (highestSeverity == null){
					highestSeverity = severity;
				}
				else if (severity.getValue() > highestSeverity.getValue()){
					highestSeverity = severity;
				}
			}
		}
		return highestSeverity;
	}
	
	
	private void initTree(){
		alarmTree = new TTree(){
			@Override
			public void prepareRenderer(JLabel renderer, Element element) {
				// Paints the non-selected background in the wizard colour only when the step asks
				// for colour.
				if (PageArApAccountPane.this.isShowColor()){
					((DefaultTreeCellRenderer)renderer).setBackgroundNonSelectionColor(WizardUI.WIZARD_BACKGROUND);
				}
			}
		};
	}
	
	
	public boolean isShowColor(){
		return super.isShowColor();
	}
}
