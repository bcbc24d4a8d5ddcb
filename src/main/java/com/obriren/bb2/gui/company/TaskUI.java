/*
 * Shows every scheduled task in a single-selection table, with buttons to refresh, add, update and
 * remove tasks, and a double-click or a detail link to open a task in a detail tab. refresh() gets
 * all task records from the server and wraps each one in a TaskResult. Each TaskResult also gets
 * the parameter format of the task definition with the same name. Update and detail actions read
 * the selected task again by its id before acting, so a task that is gone shows a no-data message
 * instead. The table must be built in init() before the first refresh(), because refresh() writes
 * rows into it.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.BB2Task;
import com.obriren.bb2.common.TaskVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.HyperLinkAction;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.UpdateUIFactory;
import com.obriren.bb2.gui.swing.renderer.TaskDayRenderer;
import com.obriren.bb2.gui.swing.renderer.TaskWeekRenderer;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableCellRenderer;

import twaver.Element;
import twaver.ElementAttribute;
import twaver.table.TTableAdapter;

/**
 * Display an overview of all task, with a way for updating and deleting from this UI
 */
public class TaskUI extends ClientUI {
	
	/**
	 * Stays null until init() assigns it; every listener and refresh() use it, so they work only
	 * after init() has run.
	 */
	private HyperElementTable table = null;
	/**
	 * The update and delete buttons of this pane are relabelled in
	 * configureCheckButtonPaneListener and enabled or disabled by refresh() according to the row
	 * count.
	 */
	private ButtonPane checkButtonPane = ButtonPaneFactory.createButtonPane("help,refresh,add,editWithoutClose,delete|close");
	
	/**
	 * Display an overview of all task, with a way for updating and deleting from this UI
	 */
	public TaskUI() {
		init();
		ClientUtil.setupWindow(this);
	}
	
	private void init() {
		setLayout(new BorderLayout());
		// Assigned before refresh() at the end of init(), which installs rows into this table.
		table = creatCheckTable();
		
		JPanel pane = new JPanel();
		pane.setLayout(new BorderLayout());
		pane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		pane.add(new JScrollPane(table));
		
		add(pane, BorderLayout.CENTER);
		add(checkButtonPane, BorderLayout.SOUTH);

		configureCheckButtonPaneListener(checkButtonPane);
		
		// The first load runs during construction, so creating the window queries the server; a
		// server failure shows an error but the window is still built.
		refresh();
		setTitle(CompanySettingsUtil.getString("TaskUI.Title"));// Task setup
	}
	
	private void configureCheckButtonPaneListener(ButtonPane buttonPane) {
		buttonPane.getRefreshButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				refresh();
			}
		});
		buttonPane.getUpdateButton().setText(CompanySettingsUtil.getString("TaskUI.Update"));// Update 
		buttonPane.getUpdateButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				int row = table.getSelectedRow();
				// With nothing selected getSelectedRow() gives -1, so the click does nothing.
				if (row < 0 || row >= table.getRowCount()) return;

				Object obj = table.getElementByRowIndex(row).getUserObject();
				// A row whose user object is not a TaskResult is ignored.
				if (obj instanceof TaskResult) {
					showUpdateUI((TaskResult)obj);
				}
			}
		});
		buttonPane.getDeleteButton().setText(CompanySettingsUtil.getString("TaskUI.Remove"));// Remove
		buttonPane.getDeleteButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				int row = table.getSelectedRow();
				if (row < 0 || row >= table.getRowCount()) return;

				Object obj = table.getElementByRowIndex(row).getUserObject();
				if (obj instanceof TaskResult) {
					try {
						// Deletion goes ahead only on an explicit Yes; No or closing the dialog
						// returns without refreshing.
						if(JOptionPane.showConfirmDialog(TaskUI.this, CompanySettingsUtil.getString("TaskUI.UnConfigure")/*确定不配置此项吗？*/, CompanySettingsUtil.getString("TaskUI.Uncheckup")/*不检出*/, JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)
							return;
						// The task is deleted by its id with no further check that it still
						// exists.
						CompanySettingServerActionManager.getInstance().deleteTask(((TaskResult) obj).getIi());
					} catch (ServerActionException ex) {
						ClientUtil.showException(TaskUI.this, ex);
					}
				}

				// Runs after a successful delete, after a failed one, and when the row is not a
				// TaskResult, so the list always reflects the server afterwards.
				refresh();
			}
		});

		buttonPane.getAddButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				TaskAddUI ui = new TaskAddUI();
				// The add dialog gets a reference back to this window.
				ui.setTaskUI(TaskUI.this);
				MainUI.getInstance().showTab(AddUI.createAddDialog(ui, CompanySettingsUtil.getString("TaskUI.AddTask")));
			}
		});
	}
	
	public JButton getDefaultButton() {
		return checkButtonPane.getCloseButton();
	}

	public void refresh() {
		try {
			// Offset 0 with a count of Integer.MAX_VALUE fetches every task in one call.
			Collection<TaskVO>taskList = CompanySettingServerActionManager.getInstance().findAllTasks(0, Integer.MAX_VALUE);
			// Task definitions keyed by name, used only to find each row's parameter format.
			Map<String, BB2Task> bb2TaskList=CompanySettingServerActionManager.getInstance().getAllTasksList();
			List<TaskResult>tempList=new ArrayList<TaskResult>();	
			BB2Task bb2Task;
			for(TaskVO vo:taskList){
				TaskResult result=new TaskResult();
				result.setVO(vo);
				// A task whose name has no definition is still listed, just without a parameter
				// format.
				bb2Task=bb2TaskList.get(result.getName());
				if(bb2Task!=null)
					result.setParamsFormat(bb2Task.getParams());
				tempList.add(result);
			}
			table.installTableData(tempList);
			// Both buttons are disabled when the list is empty, for example after the last task is
			// removed; if the fetch throws, the buttons and the rows keep their previous state.
			checkButtonPane.getUpdateButton().setEnabled(tempList.size()==0?false:true);
			checkButtonPane.getDeleteButton().setEnabled(tempList.size()==0?false:true);
		} catch (ServerActionException ex) {
			ClientUtil.showException(ex);
		}
		
		// Runs even when the fetch failed.
		table.initExtendColumn();
	}

	/**
	 * The last column is a hyperlink column whose key has the localized Detail text in it, so the
	 * setHyperAction call below must build exactly the same key string.
	 */
	private HyperElementTable creatCheckTable() {
		HyperElementTable table = new HyperElementTable();
		
		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		attributes.add(HyperElementTable.createClientProperty("bb2.txtName", CompanySettingsUtil.getString("TaskListUI.Name"), false, new DefaultTableCellRenderer()));// Name 
		attributes.add(HyperElementTable.createClientProperty("bb2.txtDescription", CompanySettingsUtil.getString("TaskListUI.Description"), false, new DefaultTableCellRenderer()));// Description
		attributes.add(HyperElementTable.createClientProperty("bb2.comments", CompanySettingsUtil.getString("TaskListUI.Comments"), false, new DefaultTableCellRenderer(),true));// Comments
		attributes.add(HyperElementTable.createClientProperty("bb2.tmin", CompanySettingsUtil.getString("TaskListUI.Min"), false, new CenteredRenderer()));// Min
		attributes.add(HyperElementTable.createClientProperty("bb2.thrs", CompanySettingsUtil.getString("TaskListUI.Hrs"), false, new CenteredRenderer()));// Hrs
		attributes.add(HyperElementTable.createClientProperty("bb2.tday", CompanySettingsUtil.getString("TaskListUI.Day"), false,new TaskWeekRenderer()));// Day
		attributes.add(HyperElementTable.createClientProperty("bb2.tdate", CompanySettingsUtil.getString("TaskListUI.Date"), false,new TaskDayRenderer()));// Date
		attributes.add(HyperElementTable.createClientProperty("bb2.tmonth", CompanySettingsUtil.getString("TaskListUI.Month"), false,new TaskDayRenderer()));// Month
		attributes.add(HyperElementTable.createClientProperty("bb2.text:"+CompanySettingsUtil.getString("TaskLogHomePage.Detail"), CompanySettingsUtil.getString("TaskLogHomePage.Detail"), false, new CenteredHyperRenderer(), false));
		table.setEditable(true);

		table.registerElementClassAttributes(BB2Node.class, attributes); //Register the nodeTable element
		
		table.getTableModel().addTableListener(new TTableAdapter() {
			public void rowClicked(int clickCount, Vector rowData, int columnIndex) {
				// A single click only selects; the detail tab opens on a double click.
				if (clickCount < 2) return;
				
				// Guards against a double click that leaves no element at the selected row index.
				if(table.getElementByRowIndex(table.getSelectedRow())==null)
					return;
				Object obj = table.getElementByRowIndex(table.getSelectedRow()).getUserObject();
				if (obj instanceof TaskResult) {
					try {
						// Reads the task again by id; null means it no longer exists on the
						// server.
						TaskVO vo = CompanySettingServerActionManager.getInstance().getTask(((TaskResult)obj).getIi());
						if (vo != null) {
							TaskDetailUI ui = new TaskDetailUI();
							// The detail view gets a new TaskResult built from the server copy,
							// and the row's own object is left untouched.
							TaskResult r=new TaskResult();
							r.setVO(vo);
							ui.setVO(r);
							MainUI.getInstance().showTab(ui);
						} else {
							CommonUI.showNoData(TaskUI.this);
						}
					} catch (ServerActionException e) {
						ClientUtil.showException(e);
					}
				}
			}
		});
		// Must match the key of the detail column registered above, or clicks on the link do
		// nothing.
		table.setHyperAction("bb2.text:"+CompanySettingsUtil.getString("TaskLogHomePage.Detail"), new HyperLinkAction() {
			public void hyperLinkClicked(int row, int column, Object value) {
				Element element = table.getElementByRowIndex(row);
				// The cast assumes every row holds a TaskResult, as refresh() installs.
				TaskResult vo = (TaskResult)element.getUserObject();// 得到行数据封装类对象
				
				try {
					TaskVO task = CompanySettingServerActionManager.getInstance().getTask(vo.getIi());
					if(task == null){
						CommonUI.showNoData(TaskUI.this);
						return;
					}
					TaskDetailUI ui = new TaskDetailUI();
					// The row's own TaskResult is overwritten in place with the server copy before
					// it is passed to the detail view.
					vo.setVO(task);
					ui.setVO(vo);
					MainUI.getInstance().showTab(ui);
				} catch (ServerActionException e) {
					ClientUtil.showException(e);
				}
			}
		});
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Also called after every refresh().
		table.initExtendColumn();
		return table;
	}
	
	/**
	 * Reads the task again by id, then opens a one-step update wizard. The step is also the finish
	 * action, and it gets this window so that finishing can call refresh() here.
	 */
	private void showUpdateUI(TaskResult vo) {
		try {
			TaskVO task = CompanySettingServerActionManager.getInstance().getTask(vo.getIi());
			if(task==null){
				CommonUI.showNoData(this);
				return;
			}
			
			TaskUpdateUI ui = new TaskUpdateUI();
			vo.setVO(task);
			ui.setVO(vo);
			ui.setTaskUI(this);
			
			// The same TaskUpdateUI is passed as the only step and as the finish action.
			MainUI.getInstance().showTab(UpdateUIFactory.createUpdateUI(CompanySettingsUtil.getString("TaskUpdateUI.Title"), new UpdateStep[] {ui}, ui));// Update Task Data
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}
	}
}
