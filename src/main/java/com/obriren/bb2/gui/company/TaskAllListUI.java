/*
 * Shows every task in a paged table and opens a detail tab for a task when its row is
 * double-clicked. getTotalCount and queryFromServer both go to the company-setting server action
 * manager: the first asks for the number of tasks, the second for a window of tasks. createTable
 * registers seven centered attribute columns and adds a click listener that rebuilds a TaskResult
 * from the row's cells and hands it to a new TaskDetailUI shown as a tab.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.TaskVO;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Vector;

import javax.swing.ListSelectionModel;

import twaver.ElementAttribute;
import twaver.table.TTable;
import twaver.table.TTableAdapter;

/**
 * List of all tasks; a double click opens the task's detail view.
 */
public class TaskAllListUI extends AbstractListUI {

    public int getTotalCount() throws ServerActionException {
        return CompanySettingServerActionManager.getInstance().getAllTasksCount();
    }

    protected Class getVOClass() {
        return TaskVO.class;
    }

    /**
     * Returns the tasks the server manager gives for a window that starts at firstIndex and holds
     * at most maxLength entries.
     */
    public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
        return CompanySettingServerActionManager.getInstance().findAllTasks(firstIndex, maxLength);
    }
    
    protected TTable createTable() {
        HyperElementTable table = new HyperElementTable();
        // The handler below reads these values at row positions 2 to 8, each two more than its
        // place in this list, so adding, removing or reordering an attribute must be matched
        // there.
        ArrayList<ElementAttribute> ats = new ArrayList<ElementAttribute>();
        ats.add(HyperElementTable.createClientProperty("bb2.name", CompanySettingsUtil.getString("TaskListUI.Name"), false, new CenteredRenderer()));
        ats.add(HyperElementTable.createClientProperty("bb2.description", CompanySettingsUtil.getString("TaskListUI.Description"), false, new CenteredRenderer()));
        ats.add(HyperElementTable.createClientProperty("bb2.tmin", CompanySettingsUtil.getString("TaskListUI.Min"), false, new CenteredRenderer()));
        ats.add(HyperElementTable.createClientProperty("bb2.thrs", CompanySettingsUtil.getString("TaskListUI.Hrs"), false, new CenteredRenderer()));
        ats.add(HyperElementTable.createClientProperty("bb2.tday", CompanySettingsUtil.getString("TaskListUI.Day"), false, new CenteredRenderer()));
        ats.add(HyperElementTable.createClientProperty("bb2.tdate", CompanySettingsUtil.getString("TaskListUI.Date"), false, new CenteredRenderer()));
        ats.add(HyperElementTable.createClientProperty("bb2.tmonth", CompanySettingsUtil.getString("TaskListUI.Month"), false, new CenteredRenderer()));
        table.registerElementClassAttributes(BB2Node.class,ats);
        // Single selection keeps each click tied to exactly one task row.
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.initExtendColumn();

        table.getTableModel().addTableListener(new TTableAdapter(){
            public void rowClicked(int clickCount, Vector rowData, int columnIndex){
                // A single click only selects the row; a click count of two or more opens the
                // detail.
                if (clickCount < 2) return;

                // The detail is built from the displayed cells, not fetched from the server, and
                // each cell is cast to String, so every one of these columns must hold String
                // values.
                TaskResult vo = new TaskResult();
                vo.setName((String) rowData.get(2));
                vo.setDescription((String) rowData.get(3));
                vo.setTmin((String) rowData.get(4));
                vo.setThrs((String) rowData.get(5));
                vo.setTday((String) rowData.get(6));
                vo.setTdate((String) rowData.get(7));
                vo.setTmonth((String) rowData.get(8));

                // TaskDetailUI.setVO looks the task definition up by name, so the name cell is
                // what links this row to its task on the server.
                TaskDetailUI ui = new TaskDetailUI();
	    	    ui.setVO(vo);
                MainUI.getInstance().showTab(ui);
            }
        });

        return table;
    }

    public String getTitle() {
        return CompanySettingsUtil.getString("TaskAllListUI.Title");
    }

}
