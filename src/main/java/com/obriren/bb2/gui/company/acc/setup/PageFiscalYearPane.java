/*
 * Shows a company's fiscal years in an editable table loaded from the accounting server, and
 * checks them for business errors. initData clears the table, reloads every fiscal year and then
 * runs checkError. checkError rebuilds the page's alarm list from scratch on each run. The Add and
 * Update dialogs, the Delete button and status edits made inside the table all write to the server
 * first and then call initData, so the table and its alarms are always rebuilt from server data.
 * The init flag set at construction is passed to the server on delete, and when true it turns off
 * the warning about earlier years left OPEN.
 */
package com.obriren.bb2.gui.company.acc.setup;

import com.obriren.bb2.common.FiscalYearSettingsVO;
import com.obriren.bb2.common.GlMonthVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.AddButton;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.DeleteButton;
import com.obriren.bb2.gui.swing.ExceptionWorker;
import com.obriren.bb2.gui.swing.HyperElementTable;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import twaver.AlarmSeverity;
import twaver.DataBoxSelectionEvent;
import twaver.DataBoxSelectionListener;
import twaver.Element;

public class PageFiscalYearPane extends SetupPane{
	/**
	 * Set only through the two-argument constructor; it is passed to deleteFiscalYearSetting and,
	 * when true, skips the stale OPEN year check in checkError.
	 */
	private boolean init = false;
	/**
	 * Rows whose status is exactly "PERMANENT CLOSED" cannot be edited; this comparison is
	 * case-sensitive, unlike the status checks in checkError.
	 */
	private HyperElementTable table = new HyperElementTable("/com/obriren/bb2/gui/conf/resource/CompanyFiscalYear.xml") {
		@Override
		protected boolean hasEditPermission(BB2Node node) {
			FiscalYearSettingsVO result = (FiscalYearSettingsVO)node.getUserObject();
			return !result.getStatus().equals("PERMANENT CLOSED");
		}
	};
	
	public PageFiscalYearPane(SetupUI setupUI) {
		this(setupUI, false);
	}
	
	/**
	 * Components must exist before initData runs, because initData fills the table and adds alarms
	 * to the page.
	 */
	public PageFiscalYearPane(SetupUI setupUI, boolean init) {
		super(setupUI);
		this.init = init;
		initComponent();
		initData();
	}

	/**
	 * Clearing the data box first keeps a reload from duplicating rows; the range 0 to
	 * Integer.MAX_VALUE requests every fiscal year. If the server call fails, the error appears as
	 * a critical alarm rather than a dialog, and checkError is skipped.
	 */
	private void initData() {
		table.getDataBox().clear();
		try {
			@SuppressWarnings("unchecked")
			Collection<FiscalYearSettingsVO> result = AccountingServerActionManager.getInstance().findAllFiscalYearSettings(0, Integer.MAX_VALUE);
			table.installTableData(result);
			checkError(result);
		} catch (ServerActionException ex) {
			ExceptionWorker worker = new ExceptionWorker(ex);			
			addAlarm(worker.getMessage(), AlarmSeverity.CRITICAL);
		}
		
	}
	
	// 检查会计年度维护的逻辑是否满足业务需求
	private void checkError(Collection<FiscalYearSettingsVO> result) throws ServerActionException {
		// Alarms from the previous run are dropped so the list reflects only this result.
		clearAlarm();
		FiscalYearSettingsVO currentFiscalYearVO = null;
		// 检查是否有且仅有一个当前会计年度
		Iterator<FiscalYearSettingsVO> it = result.iterator();
		while (it.hasNext()) {
			FiscalYearSettingsVO vo = it.next();
			// isCurrentFiscalYear asks the server for the current year on each call, so each of
			// the loops that use it makes one server request per fiscal year.
			if (isCurrentFiscalYear(vo)) {
				if (currentFiscalYearVO == null) {
					currentFiscalYearVO = vo;
				} else {
					// Every match after the first raises its own alarm, paired with the first
					// match; three years marked current give two alarms.
					addAlarm(CompanySettingsUtil.getString("PageFiscalYearPane.CurrentFiscalYear", new String[]{vo.getFy(), currentFiscalYearVO.getFy()}), AlarmSeverity.CRITICAL);
				}
			}
		}
		// This also fires when the server reports no current fiscal year at all, because
		// isCurrentFiscalYear then returns false for every row.
		if (currentFiscalYearVO == null) {
			addAlarm(CompanySettingsUtil.getString("PageFiscalYearPane.Cannotfindcurrentfiscalyear"), AlarmSeverity.CRITICAL);
		}
		
		// 检查会计年度是否合法
		it = result.iterator();
		while (it.hasNext()) {
			FiscalYearSettingsVO vo = it.next();
			String status = vo.getStatus();
			// The comparison ignores case, so "open" passes; a null status matches none of the
			// three values and is reported. The allowed values are passed into the message.
			if (!("OPEN".equalsIgnoreCase(status) ||
				  "CLOSED".equalsIgnoreCase(status) ||
				  "PERMANENT CLOSED".equalsIgnoreCase(status))) {
				addAlarm(CompanySettingsUtil.getString("PageFiscalYearPane.statuswrong", new String[]{vo.getFy(), status, "OPEN", "CLOSED", "PERMANENT CLOSED"}), AlarmSeverity.CRITICAL);
			}
		}
		// 检查当前会计年度是否关闭。如果已经关闭，则关闭了当前会计年度。
		it = result.iterator();
		while (it.hasNext()) {
			FiscalYearSettingsVO vo = it.next();
			if (isCurrentFiscalYear(vo)) {
				// Only a plain CLOSED current year raises this MAJOR alarm; a PERMANENT CLOSED
				// current year does not match here.
				if (vo.getStatus().equalsIgnoreCase("CLOSED")) {
					addAlarm(CompanySettingsUtil.getString("PageFiscalYearPane.Fiscalyeariscurrentfiscalyear", vo.getFy()), AlarmSeverity.MAJOR);
				}
			}
		    // 检查是否有会计年度已经过状态为OPEN的会计年度,但不是当前会计年度，则可能被遗忘，或者根本没清理过以前的会计年度
			else {
				// The null guards skip the check when there is no current year or no status.
				// Example: with the current year starting on 1 January of one year, an OPEN year
				// starting on 1 January of the year before is warned about, and an OPEN year
				// starting later is not.
				if (!init && currentFiscalYearVO != null && vo != null && vo.getStatus() != null && currentFiscalYearVO.getStartDate() != null) {
					if (vo.getStatus().equalsIgnoreCase("OPEN") && vo.getStartDate().before(currentFiscalYearVO.getStartDate()))
						addAlarm(CompanySettingsUtil.getString("PageFiscalYearPane.Fiscalyearisover", vo.getFy()), AlarmSeverity.WARNING);
				}
			}
		}
			
		// 检查会计年度的重叠
		// vector.get(i)与vector其余元素逐一比较
		Vector <FiscalYearSettingsVO> years = new Vector <> (result);
		for (int i = 0; i < years.size(); i++) {
			FiscalYearSettingsVO vo1 = years.get(i);
			for (int j = i + 1; j < years.size(); j++) {
				FiscalYearSettingsVO vo2 = years.get(j);
				// 开始日期在vo2的日期段内
				boolean containVo1StartDate = vo1.getStartDate().after(vo2.getStartDate()) && vo1.getStartDate().before(vo2.getEndDate());
				// 结束日期在vo2的日期段内
				boolean containVo1EndDate = vo1.getEndDate().after(vo2.getStartDate()) && vo1.getEndDate().before(vo2.getEndDate());
				// vo1和vo2的开始日期和结束日期一致
				boolean sameStartTime = vo1.getStartDate().getTime() == vo1.getStartDate().getTime();
				boolean sameEndTime = vo1.getEndDate().getTime() == vo2.getEndDate().getTime();
				if (containVo1StartDate || containVo1EndDate || (sameStartTime && sameEndTime)) {
					// {0}和{1}的财年重叠了。
					addAlarm(CompanySettingsUtil.getString("PageFiscalYearPane.Fiscalyearoverlap", new String[]{vo1.getFy(), vo2.getFy()}), AlarmSeverity.CRITICAL);
				}
			}
		}
			
		// When no alarm was raised, an OK message reusing the currency page's key is added with no
		// severity.
		if (!hasAlarm()) {
			addAlarm(CompanySettingsUtil.getString("PageCurrencyPane.Oknoerrorfound"), null);
		}
	}
	
	private void initComponent() {
		JPanel buttonPane = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
		
		AddButton btnAdd = new AddButton();
		btnAdd.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				addFiscalYear();
			}
		});
		buttonPane.add(btnAdd);
		
		BB2UIButton btnUpdate = new BB2UIButton();
		table.setUpdateButton(btnUpdate);
		btnUpdate.setText(BB2Translator.getString("UpdateButton.Update"));
		btnUpdate.setIcon(IconStore.UPDATE_ICON);
		btnUpdate.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				updateFiscalYear();
			}
		});
		buttonPane.add(btnUpdate);	
		
		
		final DeleteButton btnRemove = new DeleteButton();		
		buttonPane.add(btnRemove);	
		
		btnRemove.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				deleteFiscalYear();
			}
		});
		// Delete starts disabled; the selection listener below enables it whenever at least one
		// row is selected.
		btnRemove.setEnabled(false);
		
		table.getDataBox().getSelectionModel().addDataBoxSelectionListener(new DataBoxSelectionListener() {
			public void selectionChanged(DataBoxSelectionEvent dataBoxSelectionEvent) {
				btnRemove.setEnabled(!table.getDataBox().getSelectionModel().isEmpty());
			}
		});

		JPanel tablePane = new JPanel(new BorderLayout());
		tablePane.add(new JScrollPane(table), BorderLayout.CENTER);
		tablePane.add(buttonPane, BorderLayout.SOUTH);

		centerPane.add(new JLabel(CompanySettingsUtil.getString("PageFiscalYearPane.FiscalYear")));
		centerPane.add(tablePane);
		
		// A status edited in a table cell is saved at once. Any property whose name ends with
		// "bb2.status" sends the row's fiscal year to updateStatus, which also reloads the table.
		table.getDataBox().addElementPropertyChangeListener(new PropertyChangeListener(){
			public void propertyChange(PropertyChangeEvent evt) {
				if(evt.getPropertyName().endsWith("bb2.status")){
					FiscalYearSettingsVO vo = (FiscalYearSettingsVO)((Element)evt.getSource()).getUserObject();
				  updateStatus(vo); 
				}
			}
		});
	}
	// 删除会计年度信息
	private void deleteFiscalYear() {
		// Each selected year is deleted on the server before its row is removed. If a call fails,
		// the loop stops: earlier deletions stay done, and initData is not run.
		int answer = CommonUI.showWarningConfirm(this, CompanySettingsUtil.getString("PageFiscalYearPane.Deleteselectedfiscalyear"), JOptionPane.YES_NO_OPTION); 
		if (answer == JOptionPane.YES_OPTION) {
			Collection elements = table.getDataBox().getSelectionModel().getAllSelectedElement();
			if(elements != null){
				try {
					for (Iterator it = elements.iterator();it.hasNext();) {
						Element element = (Element)it.next();
						FiscalYearSettingsVO vo = (FiscalYearSettingsVO)element.getUserObject();
						AccountingServerActionManager.getInstance().deleteFiscalYearSetting(vo, init);
						table.getDataBox().removeElement(element);
					}
					initData();			
				} catch (ServerActionException ex) {
					ClientUtil.showException(this, ex);
				}
			}
		}
	}
	
	/**
	 * Sends the fiscal year as already changed by the table edit, then reloads so checkError runs
	 * again on the new state.
	 */
	private void updateStatus(FiscalYearSettingsVO vo) {
		try {
			AccountingServerActionManager.getInstance().updateFiscalYearSettings(vo);
			initData();
		}catch (ServerActionException ex) {
			ClientUtil.showException(this, ex);
		}
	}
	
	/**
	 * The dialog's results are read right after setVisible returns. If accounting periods are
	 * selected, a message is shown for each GL month that starts after it ends. Then the fiscal
	 * year returned by the dialog, if any, is added on the server and the page reloads.
	 */
	private void addFiscalYear() {
		AddFiscalYearUI ui = new AddFiscalYearUI(this, false);
		ui.setVisible(true);
		List <GlMonthVO> glResult = ui.getGlMonthList();
		if (ui.cbAcctPeriod.isSelected() && glResult != null) {
		    Iterator <GlMonthVO> it = glResult.iterator();
		    while(it.hasNext()) {
		    	GlMonthVO glVo = it.next();
				if (glVo.getStartMonth().after(glVo.getEndMonth())) {
					// 起始月份 晚于 结束月份！请重新编辑。
					JOptionPane.showMessageDialog(this, CompanySettingsUtil.getString("PageFiscalYearPane.startdatebiggerthanenddate"));
				}
		    }
		}
		FiscalYearSettingsVO result = ui.getResult();
		try {
			if (result != null) {
				AccountingServerActionManager.getInstance().addFiscalYearSettings(result);
				initData();
			}
		} catch (ServerActionException ex) {
			ClientUtil.showException(this, ex);
		}
	}
	
	private void updateFiscalYear() {
		// Updating needs exactly one selected row; with none selected or several, the button does
		// nothing.
		if(table.getDataBox().getSelectionModel().size() == 1){
			AddFiscalYearUI ui = new AddFiscalYearUI(this, true);
			ui.setVisible(true);
			List <GlMonthVO> glResult = ui.getGlMonthList();
			if (ui.cbAcctPeriod.isSelected() && glResult != null) {
			    Iterator <GlMonthVO> it = glResult.iterator();
			    while(it.hasNext()) {
			    	GlMonthVO glVo = it.next();
					if (glVo.getStartMonth().after(glVo.getEndMonth())) {
						// 起始月份 晚于 结束月份！请重新编辑。
						JOptionPane.showMessageDialog(this, CompanySettingsUtil.getString("PageFiscalYearPane.startdatebiggerthanenddate"));
					}
			    }
			}
			FiscalYearSettingsVO result = ui.getResult();
			if (result != null) {
				try {
					AccountingServerActionManager.getInstance().updateFiscalYearSettings(result);
					initData();
				}catch (ServerActionException ex) {
					ClientUtil.showException(this, ex);
				}
			}
		}
	}
	
	// 判断给出的会计年度是否是当前会计年度
	private boolean isCurrentFiscalYear(FiscalYearSettingsVO vo) throws ServerActionException {
		// Years are matched by equal getFy strings against the server's current fiscal year; a
		// null year or no current year gives false.
		if (vo == null)
			return false;
		FiscalYearSettingsVO fy =  AccountingServerActionManager.getInstance().getCurrentFiscalYearSettings();
		if (fy == null)
			return false;
		return vo.getFy().equals(fy.getFy());
	}
	
	public String getTitle() {
		return StringUtil.removeLastColon(CompanySettingsUtil.getString("PageFiscalYearPane.FiscalYear"));
	}

	public String getDescription() {
		return CompanySettingsUtil.getString("PageFiscalYearPane.SetupFiscalYearforthecompany");
	}

	/**
	 * Nothing is pending at commit time, because every change has already been sent to the server
	 * when it was made.
	 */
	public boolean commit() throws Exception {
		return true;
	}
	
	public HyperElementTable getTable(){
		return this.table;
	}
}
