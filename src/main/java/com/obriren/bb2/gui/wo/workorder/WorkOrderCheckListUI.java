/*
 * Base of the work-order check lists: rows are WorkOrderCheckListResult objects laid out by
 * WorkOrderCheckListConf.xml, and detail and edit actions go to WorkOrderActionManager.
 * createTable turns column 10 into an approve link and groups columns 2 and 3 under a vendor
 * header. An approval reloads the full order by number, sends it to the server, and refreshes the
 * list only if that succeeded.
 */
package com.obriren.bb2.gui.wo.workorder;

import com.lowagie.text.Font;
import com.obriren.bb2.common.WorkOrderCheckListResult;
import com.obriren.bb2.common.WorkOrderVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BaseListTable;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;
import com.obriren.bb2.gui.swing.ColumnGroup;
import com.obriren.bb2.gui.swing.GroupableTableColumnModel;
import com.obriren.bb2.gui.swing.GroupableTableHeaderUI;
import com.obriren.bb2.gui.swing.HyperLinkAction;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import java.util.Vector;

import javax.swing.table.TableColumnModel;

import twaver.table.TTable;

public abstract class WorkOrderCheckListUI extends AbstractListUI {

  @Override
  protected AbstractActionManager createActionManager() {
    return new WorkOrderActionManager(this);
  }

  @Override
  public String getHeaderTitle() {
    return WorkOrderUtil.getString("WorkOrderListUI.WorkOrder");
  }

  @SuppressWarnings("unchecked")
  @Override
  protected Class getVOClass() {
    return WorkOrderCheckListResult.class;
  }

  @Override
  protected String getConfFileName() {
    return "WorkOrderCheckListConf.xml";
  }

  @Override
  public TTable createTable() {
    BaseListTable table = (BaseListTable) super.createTable();
    // The link reads the order from the first selected row in the model, whose object sits in the
    // last cell; the row, col and value arguments are not used.
    table.setHyperAction(10, new HyperLinkAction() {
      public void hyperLinkClicked(int row, int col, Object value) {
        Vector currentRow = (Vector) WorkOrderCheckListUI.this.getTable().getTableModel().getSelectedRows().get(0);
        Object o = currentRow.get(currentRow.size() - 1);
        WorkOrderCheckListResult info = (WorkOrderCheckListResult) o;
        try {
          // The check-list row holds only summary data, so the full WorkOrderVO is fetched by
          // number before approval.
          WorkOrderVO wo = WorkOrderServerActionManager.getInstance().getWorkOrderByWo(info.getWoNumber());
          WorkOrderServerActionManager.getInstance().approveWorkOrder(wo);
        } catch (ServerActionException e) {
          ClientUtil.showException(WorkOrderCheckListUI.this, e);
          // Returning here skips the refresh, so the list stays as it was after a failed approval.
          return;
        }

        WorkOrderCheckListUI.this.refresh();
      }
    });

    // ADD COLUMN GROUP
    TableColumnModel oldModel = table.getColumnModel();
    // Columns are copied in the same order into a groupable model, so indices 2 and 3 below refer
    // to the same columns as in the original model.
    GroupableTableColumnModel newModel = new GroupableTableColumnModel();
    for (int i = 0; i < oldModel.getColumnCount(); i++) {
      newModel.addColumn(oldModel.getColumn(i));
    }
    table.setColumnModel(newModel);
    // The header needs the groupable UI to draw the group caption above its columns.
    table.getTableHeader().setUI(new GroupableTableHeaderUI());

    // The vendor caption spans columns 2 and 3; these indices depend on the column order in the
    // configuration file.
    ColumnGroup group = new ColumnGroup(WorkOrderUtil.getString("WorkOrderListUI.Vendor"));
    group.add(newModel.getColumn(2));
    group.add(newModel.getColumn(3));
    newModel.addColumnGroup(group);
    return table;
  }

  @Override
  public Font getValueFont() {
    // Values and column titles both use the 8-point fonts from PrintConstant.
    return PrintConstant.VALUE_FONT_8;
  }

  @Override
  public Font getColunmFont() {
    return PrintConstant.TITLE_FONT_8;
  }
}
