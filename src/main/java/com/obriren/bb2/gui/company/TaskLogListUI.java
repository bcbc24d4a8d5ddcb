/*
 * A paged list of task log entries, filtered by a date range and a task name held in
 * AbstractListUI's value slots. queryFromServer and getTotalCount send the same three filters to
 * CompanySettingServerActionManager, and the query also passes the page's first index and maximum
 * length. createTable binds columns to bb2.* client properties of BB2Node rows and adds a Detail
 * hyperlink column. Clicking that link opens a TaskLogDetailUI tab for the row's LogTaskVO. The
 * action manager returns TaskLogDetailUI as the detail view for LogTaskVO values as well.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.LogTaskVO;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DefaultActionManager;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.HyperLinkAction;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableCellRenderer;

import twaver.Element;
import twaver.ElementAttribute;
import twaver.table.TTable;

public class TaskLogListUI extends AbstractListUI {
    public TaskLogListUI() {
        super(false);
    }

    /**
     * Slot 0 holds the start of the date range. The cast throws ClassCastException if the slot
     * holds anything other than a Date or null.
     */
    private Date getFromDate() {
        return (Date) getValue(0);
    }

    private Date getToDate() {
        return (Date) getValue(1);
    }

    /**
     * Slot 2 holds the task name filter, after the two date slots.
     */
    private String getTaskName() {
        return (String) getValue(2);
    }

    public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
        // The argument order expected by findLogTasks is name, from date, to date, then the paging
        // values.
        return CompanySettingServerActionManager.getInstance().findLogTasks(getTaskName(), getFromDate(), getToDate(), firstIndex, maxLength);
    }

    public int getTotalCount() throws ServerActionException {
        // The count uses the same filters as queryFromServer, so the total matches the rows that
        // paging can reach.
        return CompanySettingServerActionManager.getInstance().getLogTasksCount(getTaskName(), getFromDate(), getToDate());
    }

    protected TTable createTable() {
        final HyperElementTable table = new HyperElementTable();
        ArrayList<ElementAttribute> attributes = new ArrayList<>();
        // Each property key such as "bb2.ii" names the BB2Node client property whose value fills
        // that column.
        attributes.add(HyperElementTable.createClientProperty("bb2.ii", CompanySettingsUtil.getString("TaskLogHomePage.ID"), false, new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.name", CompanySettingsUtil.getString("TaskLogHomePage.Name"), false, new DefaultTableCellRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.description", CompanySettingsUtil.getString("TaskLogHomePage.Description"), false));
        attributes.add(HyperElementTable.createClientProperty("bb2.startDate", CompanySettingsUtil.getString("TaskLogHomePage.StartDate"), false, new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.endDate", CompanySettingsUtil.getString("TaskLogHomePage.EndDate"), false, new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.comments", CompanySettingsUtil.getString("TaskLogHomePage.Comments"), false, new DefaultTableCellRenderer(), true));

        // The Detail column's key includes its localized label after "bb2.text:". The identical
        // string is passed to setHyperAction below, and the two must match for the click handler
        // to attach.
        attributes.add(HyperElementTable.createClientProperty("bb2.text:" + CompanySettingsUtil.getString("TaskLogHomePage.Detail"), CompanySettingsUtil.getString("TaskLogHomePage.Detail"), false, new CenteredHyperRenderer(), false, true));
        table.registerElementClassAttributes(BB2Node.class, attributes);
        // Only one row can be selected at a time.
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.initExtendColumn();

        table.setHyperAction("bb2.text:" + CompanySettingsUtil.getString("TaskLogHomePage.Detail"), new HyperLinkAction() {
            public void hyperLinkClicked(int row, int column, Object value) {
                // The clicked row index resolves to its table element, whose user object is cast
                // to LogTaskVO; a user object of another type throws ClassCastException.
                Element element = table.getElementByRowIndex(row);
                LogTaskVO vo = (LogTaskVO) element.getUserObject();
                TaskLogDetailUI ui = new TaskLogDetailUI(vo);
                // Each click opens a new detail window as a tab in the main window.
                MainUI.getInstance().showTab(ui);
            }
        });
        return table;
    }

    public String getTitle() {
        return CompanySettingsUtil.getString("TasksLogHomePage.Title");
    }

    protected Class getVOClass() {
        return LogTaskVO.class;
    }

    protected AbstractActionManager createActionManager() {
        return new DefaultActionManager(this) {
            // Values that are not LogTaskVO have no detail view, so null is returned for them.
            protected ClientUI getDetailUI(Object vo) {
                if (vo instanceof LogTaskVO) {
                    return new TaskLogDetailUI((LogTaskVO) vo);
                }
                return null;
            }

            // Reports to the action manager that this list provides detail views.
            protected boolean hasDetailUI() {
                return true;
            }
        };
    }
}
