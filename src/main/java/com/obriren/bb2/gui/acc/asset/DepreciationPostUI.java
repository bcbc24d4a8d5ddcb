/*
 * Window for posting depreciation: a filter form above a table of depreciation rows, with a post
 * button that turns checked rows into one general-ledger entry. A DepreciationVO holds both the
 * filter values and the loaded rows. setVO copies it into the form and table, and retrieveVO
 * queries the accounting server with its filters and stores the result back in it. doSearch copies
 * the form into it and clicks the refresh button. Posting checks, confirms, asks for a summary
 * when the company setting calls for it, submits, queues the GL detail for the new transaction and
 * clicks refresh again.
 */
package com.obriren.bb2.gui.acc.asset;

import com.obriren.bb2.common.AssetDepreciateVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.WindowUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.acc.gl.GLActionManager;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.base.GLMonthComboBox;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.RefreshAction;
import com.obriren.bb2.gui.swing.TableLayoutEx;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import twaver.Element;

//摊销生效
public class DepreciationPostUI extends ClientUI implements DetailUI
{
	private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,refresh|okWithoutClose,cancel");
	
	/**
	 * doSearch stores toString() of this combo's selected item as the VO month, so an item must be
	 * selected before a search.
	 */
	private GLMonthComboBox txtMonth = new GLMonthComboBox();
	private JTextField txtCurrency = new DisplayTextField();
	private JTextField txtAssetNumber = new JTextField();
	private JTextField txtAssetType = new JTextField();
	private JTextField txtDepreciationType= new JTextField();
	private JTextField txtLocation = new JTextField();
	private JTextField txtDepartmentID = new JTextField();
	private JTextField txtAmortizationExpenseAccount = new JTextField();
	private JTextField txtUsingStatus = new JTextField();
	private DepreciateTable table = new DepreciateTable();
	private BB2UIButton btnSearch = new BB2UIButton();
	/**
	 * Holds both filters and results. doSearch and retrieveVO dereference it, so setVO with a
	 * non-null value must come first.
	 */
	private DepreciationVO vo = null;

	public DepreciationPostUI()
	{
		init();
		ClientUtil.setupWindow(this);
	}

	private void init()
	{
		this.add(buttonPane, BorderLayout.SOUTH);
		buttonPane.setUpdateBackground();
		
		// -2.0: preferred size, -1.0: fill
		double [] rows = { -2.0, -2.0};
		// Nine columns: four label/field pairs fill the first eight, and the ninth holds the
		// search button on the second row.
		double [] columns = { -2.0, -1.0, -2.0, -1.0,
							  -2.0, -1.0, -2.0, -1.0,
							  -2.0 };
		TableLayoutEx layout = new TableLayoutEx(columns, rows, 10, 0);
		JPanel topPane = new JPanel(layout);
		topPane.setBorder(BorderFactory.createEmptyBorder(10, 2, 10, 2));
		
		topPane.add(new JLabel(AccountingUtil.getString("DepreciationUI.Month")), "0,0");
		topPane.add(txtMonth, "1,0");
		topPane.add(new JLabel(AccountingUtil.getString("DepreciationUI.AssetNumber")), "2,0");
		topPane.add(txtAssetNumber, "3,0");
		topPane.add(new JLabel(AccountingUtil.getString("DepreciationUI.AssetType")), "4,0");
		topPane.add(txtAssetType, "5,0");
		topPane.add(new JLabel(AccountingUtil.getString("DepreciationUI.DepreciationType")), "6,0");
		topPane.add(txtDepreciationType, "7,0");
		
		topPane.add(new JLabel(AccountingUtil.getString("DepreciationUI.Location")), "0,1");
		topPane.add(txtLocation, "1,1");
		topPane.add(new JLabel(AccountingUtil.getString("DepreciationUI.DepartmentID")), "2,1");
		topPane.add(txtDepartmentID, "3,1");
		topPane.add(new JLabel(AccountingUtil.getString("DepreciationUI.AmortizationExpenseAccount")), "4,1");
		topPane.add(txtAmortizationExpenseAccount, "5,1");
		topPane.add(new JLabel(AccountingUtil.getString("DepreciationUI.UsingStatus")), "6,1");
		topPane.add(txtUsingStatus, "7,1");			
		topPane.add(btnSearch,"8,1");
		btnSearch.setText(AccountingUtil.getString("DepreciationUI.SearchButton"));
		btnSearch.addActionListener(new ActionListener ()
		{
			public void actionPerformed(ActionEvent e)
			{
				doSearch();
			}
		});
		
		// Fetched once from the company settings server while the window is built.
		txtCurrency.setText(
				CompanySettingServerActionManager.getInstance().getCompanyCurrency());
		
		JPanel centerPane = new JPanel(new BorderLayout());
		centerPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		centerPane.add(topPane, BorderLayout.NORTH);
		// The table scrolls in the center while the filter form stays fixed above it.
		centerPane.add(new JScrollPane(table),BorderLayout.CENTER);
		this.add(centerPane, BorderLayout.CENTER);
		centerPane.setBackground(Color.red);
		
		buttonPane.getOkButton().setText(AccountingUtil.getString("DepreciationPreviewUI.PostButton"));
		buttonPane.getOkButton().setIcon(IconStore.NEW_ICON);
		buttonPane.getOkButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				postDepreciation();
			}
		});
	}//end private void init()

	public void setVO(DepreciationVO vo)
	{
		this.vo = vo;
		
		// A null VO only replaces the stored reference; the form fields and table keep what they
		// showed.
		if (vo != null)
		{
			// The formatted year-month goes into the title, while the combo box is given the raw
			// month value.
			String mystr = ClientUtil.getYearMonthString(vo.getMonth());
			this.txtMonth.setSelectedItem(vo.getMonth());
			this.txtAssetNumber.setText(vo.getAssetNumber());
			this.txtAssetType.setText(vo.getAssetType());
			this.txtDepreciationType.setText(vo.getDepreciationType());
			this.txtLocation.setText(vo.getLocation());
			this.txtDepartmentID.setText(vo.getDepartmentID());
			this.txtAmortizationExpenseAccount.setText(vo.getAmortizationExpenseAccount());
			this.txtUsingStatus.setText(vo.getUsingStatus());
			setTitle(AccountingUtil.getString("DepreciationPreviewUI.Title", mystr));
			// Rows are installed only when the VO carries a collection, so a null list leaves the
			// table as it was.
			if (vo.getAssetDepreciates() != null)
				table.installTableData(vo.getAssetDepreciates());
		}
	}

	public Object retrieveVO(Object arg) throws ServerActionException
	{
		// Sends the month, asset number, asset type, location, department, expense account and
		// using status as filters; the VO's depreciation type is not among them. The result
		// replaces the VO's rows, and the same VO is returned.
		Collection data = AccountingServerActionManager.getInstance()
				.initAssetDepreciate(vo.getMonth(), vo.getAssetNumber(),
						vo.getAssetType(), vo.getLocation(), vo.getDepartmentID(),
						vo.getAmortizationExpenseAccount(), vo.getUsingStatus(),false, 0, Integer.MAX_VALUE);
		vo.setAssetDepreciates(data);
		return vo;
	}

	public Object getLookUpPK(String key)
	{
		// No key maps to a record here, so every lookup yields null.
		return null;
	}
	
	//摊销计划生效
	private void postDepreciation()
	{    
		// Unlike the list pane, this collects checked rows from DepreciateTable rather than
		// selected ones. If none are checked, a message is shown and nothing else happens.
		Collection elements = table.getAllCheckedElements();
		if (elements == null || elements.isEmpty())
		{
			CommonUI.showMessage(this, AccountingUtil.getString("DepreciationUI.NothingChecked"));
			return;
		}
		Iterator<Element> it = elements.iterator();
		// Every checked row is checked before any is sent. A row whose expense account is null, or
		// blank after trim such as "  ", reports its asset number and stops the whole post.
		while(it.hasNext()){
			AssetDepreciateVO vo = (AssetDepreciateVO) it.next().getUserObject();
			if (vo.getAmortizationExpenseAccount() == null || vo.getAmortizationExpenseAccount().trim().isEmpty()) {
				String message = AccountingUtil.getString("DepreciationPreviewUI.AmorEmpty", vo.getPk().getAssetNumber());
				CommonUI.showMessage(this, message);
				return;
			}
		}
		boolean yes = CommonUI.showYesNoConfirm(this, AccountingUtil.getString("DepreciationUI.GreateGlConfirm"));
		if (!yes) {
			return;
		}
		ArrayList<AssetDepreciateVO> submitVOs = new ArrayList<AssetDepreciateVO>();
	
	    // Rows are copied into the submit list in the collection's iteration order.
	    it = elements.iterator();
		while (it.hasNext())
		{
			Element element = (Element) it.next();
			AssetDepreciateVO vo = (AssetDepreciateVO) element.getUserObject();
			submitVOs.add(vo);
		}
		
		final String transNumber;
		try {
			String summary = "";
			// The summary prompt appears only when the company setting asks for it; otherwise an
			// empty summary is sent. A null answer from the prompt is also sent as empty.
			if (CompanySettingsUtil.setChinaAccountSummary()){
				summary = CommonUI.getInputText(this, AccountingUtil.getString("SetupBalanceUI.InputSummary"), "");
			}
			transNumber = AccountingServerActionManager.getInstance().updateAssetDepreciate(submitVOs, summary == null ? "" : summary);
		} catch (ServerActionException ex) {
			ClientUtil.showException(this, ex);
			return;
		}
		// transNumber must be final for this anonymous action to capture it. The GL detail opens
		// through refreshLater rather than at once.
		WindowUtil.refreshLater(this, new RefreshAction() {
			public void actionPerformed()
			{
				GLActionManager.showGLDetailUI(DepreciationPostUI.this, transNumber);
			}
		});
		// Clicks the refresh button in code, the same step doSearch ends with.
		buttonPane.getRefreshButton().doClick();
	}
	
	private void doSearch()
	{
		// Every form value overwrites the VO before the refresh click, empty text included.
		vo.setMonth(txtMonth.getSelectedItem().toString());
		vo.setAssetNumber(txtAssetNumber.getText());
		vo.setAssetType(txtAssetType.getText());
		vo.setDepreciationType(txtDepreciationType.getText());
		vo.setLocation(txtLocation.getText());
		vo.setDepartmentID(txtDepartmentID.getText());
		vo.setAmortizationExpenseAccount(txtAmortizationExpenseAccount.getText());
		vo.setUsingStatus(txtUsingStatus.getText());
		buttonPane.getRefreshButton().doClick();
	}
}//end public class DepreciationPostUI
