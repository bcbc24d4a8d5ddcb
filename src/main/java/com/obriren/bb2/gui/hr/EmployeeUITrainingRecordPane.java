/*
 * Shows an employee's records, work experience, education and training as four tabs under one
 * header, each tab a table with add, edit and delete buttons. The constructor that runs sets the
 * temporary flag and the header title, and init wires every tab's three buttons to this pane's
 * handlers. The add and edit handlers open dialogs that receive this pane, and the record and
 * education dialogs also receive the temporary flag. The delete handlers require exactly one
 * selected row, call HRServerActionManager, and reinstall the returned or reloaded rows into the
 * same table.
 */
package com.obriren.bb2.gui.hr;

import com.obriren.bb2.common.EmployeeCardVO;
import com.obriren.bb2.common.EmployeeEducationVO;
import com.obriren.bb2.common.EmployeeRecordsVO;
import com.obriren.bb2.common.EmployeeTrainingVO;
import com.obriren.bb2.common.EmployeeWorkExperienceVO;
import com.obriren.bb2.common.MiscDocAgent;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.server.HRServerActionManager;
import com.obriren.bb2.gui.swing.AddButton;
import com.obriren.bb2.gui.swing.DeleteButton;
import com.obriren.bb2.gui.swing.EditWithoutCloseButton;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.TabPaneHeader;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

public class EmployeeUITrainingRecordPane extends JPanel
{
	/**
	 * Header above the tabs; each constructor sets its title after init, so the title differs
	 * between the temporary and regular entry points.
	 */
	TabPaneHeader headerPane = new TabPaneHeader();
	TrainingRecordTable table = new TrainingRecordTable();
	JobExperienceTable jobTable = new JobExperienceTable();
	EducationExperienceTable educationTable = new EducationExperienceTable();
	TrainingTable trainable = new TrainingTable();
	
	JTabbedPane tab = new JTabbedPane();
	/**
	 * Each wrapper pane holds one of the four tables above, so the handlers reach the tables
	 * through their own fields while the wrappers hold the buttons.
	 */
	EmployeeUITrainingRecordTabPane recordPane = new EmployeeUITrainingRecordTabPane(table);
	EmployeeUITrainingRecordTabPane jobPane = new EmployeeUITrainingRecordTabPane(jobTable);
	EmployeeUITrainingRecordTabPane educationPane = new EmployeeUITrainingRecordTabPane(educationTable);
	EmployeeUITrainingRecordTabPane trainPane = new EmployeeUITrainingRecordTabPane(trainable);
	
	/**
	 * Employee card, taken by reference from the owning UI's vo field at construction.
	 */
	EmployeeCardVO vo = null;
	/**
	 * Passed to the record and education dialogs; only the TemporaryUI constructor sets it to
	 * true.
	 */
	boolean isTemporary = false;
	
	public EmployeeUITrainingRecordPane(TemporaryUI ui)
	{
		vo = ui.vo;
		// Set before init; the handlers read it each time they open a dialog.
		isTemporary = true;
		init();
		headerPane.setTitle(HumanResourceUtil.getString("EmployeeUITrainingRecordPane.TemporaryTitle"));
	}
	public EmployeeUITrainingRecordPane(EmployeeUI ui)
	{
		vo = ui.vo;
		init();
		headerPane.setTitle(HumanResourceUtil.getString("EmployeeUITrainingRecordPane.Title"));
	}
	
	private void init()
	{
		// BorderLayout puts the header at the top and lets the tabbed pane fill the rest.
		setLayout(new BorderLayout());
		add(headerPane, BorderLayout.NORTH);
		add(tab, BorderLayout.CENTER);
		
		// The order of these calls fixes the tab indexes: records 0, work experience 1, education
		// 2, training 3. The first three titles go through StringUtil.removeLastColon, and the
		// training title is used as the translator returns it.
		tab.add(recordPane, StringUtil.removeLastColon(HumanResourceUtil.getString("EmployeeUITrainingRecordPane.Contacts")));
		tab.add(jobPane, StringUtil.removeLastColon(HumanResourceUtil.getString("EmployeeUITrainingRecordPane.WorkExperience")));
		tab.add(educationPane, StringUtil.removeLastColon(HumanResourceUtil.getString("EmployeeUITrainingRecordPane.EducationExperience")));
		tab.add(trainPane, HumanResourceUtil.getString("EmployeeUITrainingRecordPane.Training"));
		
		// Each addActionListener call takes its listeners in the order add, edit, delete, so
		// swapping the arguments would swap the button actions.
		recordPane.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e)
			{
				addRecord();
			}
		}, new ActionListener(){
			public void actionPerformed(ActionEvent e)
			{
				editRecord();
			}
		}, new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				deleteRecord();
			}
		});
		jobPane.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e)
			{
				addJobRecord();
			}
		}, new ActionListener(){
			public void actionPerformed(ActionEvent e)
			{
				editJobRecrod();
			}
		}, new ActionListener(){
			public void actionPerformed(ActionEvent e)
			{
				deleteJobRecord();
			}
		});
		educationPane.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				addEducationRecord();				
			}
		}, new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				editEducationRecord();
			}
		}, new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				deleteEducationRecord();
			}
		});
		trainPane.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				addTrainingRecord();
			}
		}, new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				editTrainingRecord();
			}
		}, new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				deleteTrainingRecord();
			}
		});		
	}
	
	/**
	 * Wraps one table in a scroll pane with right-aligned add, edit and delete buttons below it,
	 * and keeps the table in its own field.
	 */
	private class EmployeeUITrainingRecordTabPane extends JPanel
	{
		AddButton btnAdd = new AddButton();
		EditWithoutCloseButton btnEdit = new EditWithoutCloseButton();
		DeleteButton btnDelete = new DeleteButton();
		/**
		 * Right-aligned flow with zero horizontal and vertical gaps, so the three buttons sit
		 * flush against each other.
		 */
		JPanel buttonPane = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
		HyperElementTable table = null;
		public EmployeeUITrainingRecordTabPane(HyperElementTable table)
		{
			setLayout(new BorderLayout());
			// In a BorderLayout, add without a constraint places the scroll pane in the center.
			add(new JScrollPane(table));
			add(buttonPane, BorderLayout.SOUTH);
			buttonPane.add(btnAdd);
			buttonPane.add(btnEdit);
			buttonPane.add(btnDelete);
			this.table = table;
		}
		/**
		 * Listeners are added, not replaced, so a second call would make each button fire every
		 * registered handler; init calls this once per tab.
		 */
		public void addActionListener(ActionListener addAction, ActionListener editAction, ActionListener deleteAction)
		{
			btnAdd.addActionListener(addAction);
			btnEdit.addActionListener(editAction);			
			btnDelete.addActionListener(deleteAction);
    	}
	}
	
	/**
	 * Opens the add dialog for the first tab, passing the temporary flag and this pane.
	 */
	private void addRecord()
	{		
		AddEmployeeTrainingUI trainingUI = new AddEmployeeTrainingUI(isTemporary, this);
		trainingUI.setVisible(true);
	}	
		
	/**
	 * Deletion requires exactly one selected row; zero or several selected rows show the
	 * not-chosen message and return before any server call.
	 */
	private void deleteRecord()
	{
		if (table.getSelectedRowCount() != 1)
		{
			CommonUI.showMessage(this,HumanResourceUtil.getString("EmployeeUITrainingRecordPane.doesnotchoosedata"));
			return;
		}						
		EmployeeRecordsVO vo = (EmployeeRecordsVO) table.getSelectedObject();
		
		// The server call takes an agent that TrainingRecordTable.createAgent builds from the
		// selected VO, not a key, and returns a collection that is installed straight into the
		// table.
		MiscDocAgent agent = TrainingRecordTable.createAgent(vo);
		try
		{
			Collection data = HRServerActionManager.getInstance().deleteEmployeeRecord(agent);
			table.installTableData(data);
		}
		catch(ServerActionException se)
		{		
			// On a server failure the exception is shown and the table keeps its current rows.
			ClientUtil.showException(se);
		}

	}
	
	/**
	 * Unlike delete, edit checks only that getSelectedObject returns non-null, then opens the
	 * update dialog with that VO and the temporary flag.
	 */
	private void editRecord()
	{
		EmployeeRecordsVO currentVo = (EmployeeRecordsVO)table.getSelectedObject();
		if (currentVo != null)
		{
			UpdateEmployeeTrainingUI updateUI = new UpdateEmployeeTrainingUI(isTemporary, this, currentVo);
			updateUI.setVisible(true);
		}
		else
		{
			CommonUI.showMessage(this,HumanResourceUtil.getString("EmployeeUITrainingRecordPane.doesnotchoosedata"));
		}
	}
	
	/**
	 * The work experience add dialog gets only this pane, not the temporary flag.
	 */
	private void addJobRecord()
	{
		AddEmployeeJobExperienceUI jobUI = new AddEmployeeJobExperienceUI(this);
		jobUI.setVisible(true);
	}
	
	private void addEducationRecord()
	{
		AddEmployeeEducationExperienceUI educationUI = new AddEmployeeEducationExperienceUI(isTemporary, this);
		educationUI.setVisible(true);
	}
	
	/**
	 * Opens the job update dialog for the selected work experience VO, or shows the not-chosen
	 * message when nothing is selected.
	 */
	private void editJobRecrod()
	{
		EmployeeWorkExperienceVO currentVo = (EmployeeWorkExperienceVO)jobTable.getSelectedObject();
		if (currentVo != null)
		{
			UpdateEmployeeJobUI updateUI = new UpdateEmployeeJobUI(this, currentVo);
			updateUI.setVisible(true);
		}
		else
		{
			CommonUI.showMessage(this,HumanResourceUtil.getString("EmployeeUITrainingRecordPane.doesnotchoosedata"));
		}
	}
	
	private void editEducationRecord()
	{
		EmployeeEducationVO currentVo = (EmployeeEducationVO)educationTable.getSelectedObject();
		if (currentVo != null)
		{
			UpdateEmployeeEducationUI updateUI = new UpdateEmployeeEducationUI(isTemporary, this, currentVo);
			updateUI.setVisible(true);
		}
		else
		{
			CommonUI.showMessage(this,HumanResourceUtil.getString("EmployeeUITrainingRecordPane.doesnotchoosedata"));
		}
	}
	
	/**
	 * After the delete by primary key, the list is reloaded with the employee id taken from that
	 * same key, so the table shows the server's remaining rows for that employee.
	 */
	private void deleteJobRecord()
	{
		if (jobTable.getSelectedRowCount() != 1)
		{
			CommonUI.showMessage(this,HumanResourceUtil.getString("EmployeeUITrainingRecordPane.doesnotchoosedata"));
			return;
		}						
		EmployeeWorkExperienceVO vo = (EmployeeWorkExperienceVO)jobTable.getSelectedObject();
				
		try
		{
			HRServerActionManager.getInstance().deleteEmployeeWorkExperience(vo.getPk());
			Collection co = HRServerActionManager.getInstance().getEWEByEmployeeId(vo.getPk().getEmployeeId());
			jobTable.installTableData(co);
		}
		catch(ServerActionException se)
		{
			ClientUtil.showException(se);
		}
	}
	
	/**
	 * Same sequence as deleteJobRecord, applied to education: one-row check, delete by key, reload
	 * by the key's employee id, reinstall.
	 */
	private void deleteEducationRecord()
	{
		if (educationTable.getSelectedRowCount() != 1)
		{
			CommonUI.showMessage(this,HumanResourceUtil.getString("EmployeeUITrainingRecordPane.doesnotchoosedata"));
			return;
		}						
		EmployeeEducationVO vo = (EmployeeEducationVO)educationTable.getSelectedObject();
				
		try
		{
			HRServerActionManager.getInstance().deleteEmployeeEducation(vo.getPk());
			Collection co = HRServerActionManager.getInstance().getEEByEmployeeId(vo.getPk().getEmployeeId());
			educationTable.installTableData(co);
		}
		catch(ServerActionException se)
		{
			ClientUtil.showException(se);
		}
	}
	
	/**
	 * EmployeeTrainingUI serves both add and edit; adding passes null where editing passes the
	 * selected training VO.
	 */
	private void addTrainingRecord()
	{
		EmployeeTrainingUI trainingUI = new EmployeeTrainingUI(this, null);
		trainingUI.setVisible(true);
	}
	
	/**
	 * Same one-row check, delete by key and reload by the key's employee id as the other delete
	 * handlers, using getEmployeeTrainingById for the reload.
	 */
	private void deleteTrainingRecord()
	{
		if (trainable.getSelectedRowCount() != 1)
		{
			CommonUI.showMessage(this,HumanResourceUtil.getString("EmployeeUITrainingRecordPane.doesnotchoosedata"));
			return;
		}						
		EmployeeTrainingVO vo = (EmployeeTrainingVO)trainable.getSelectedObject();
				
		try
		{
			HRServerActionManager.getInstance().deleteEmployeeTraining(vo.getPk());
			Collection co = HRServerActionManager.getInstance().getEmployeeTrainingById(vo.getPk().getEmployeeId());
			trainable.installTableData(co);
		}
		catch(ServerActionException se)
		{
			ClientUtil.showException(se);
		}
	}
	
	private void editTrainingRecord()
	{
		EmployeeTrainingVO currentVo = (EmployeeTrainingVO)trainable.getSelectedObject();
		if (currentVo != null)
		{
			EmployeeTrainingUI updateUI = new EmployeeTrainingUI(this, currentVo);
			updateUI.setVisible(true);
		}
		else
		{
			CommonUI.showMessage(this,HumanResourceUtil.getString("EmployeeUITrainingRecordPane.doesnotchoosedata"));
		}
	}
}
