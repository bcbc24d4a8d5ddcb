/*
 * Base class for calibration list windows. Subclasses supply the paged query and the total count,
 * and this class supplies the CalibrationActionManager, the ToolCalibrateListResult row class, two
 * hyperlinked columns and a quick search by part number. A click in column 0 fires the action
 * manager's part action, and a click in column 3 fires its detail action.
 */
package com.obriren.bb2.gui.man.calibration;

import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.ToolCalibrateListResult;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BaseListTable;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.HyperLinkAction;

import java.util.Collection;

import twaver.table.TTable;

public abstract class CalibrationListUI extends AbstractListUI {

  protected AbstractActionManager createActionManager() {
    return new CalibrationActionManager(this);
  }

  public String getHeaderTitle() {
    return ManufacturingUtil.getString("CalibrationListUI.ReturnText"); //$NON-NLS-1$
  }

  protected Class getVOClass() {
    return ToolCalibrateListResult.class;
  }

  @Override
  public TTable createTable() {
    BaseListTable table = (BaseListTable) super.createTable();

    // The link handlers ignore the clicked row, column and value and pass a null event. Whatever
    // the fired action works on does not come from these arguments.
    table.setHyperAction(0, new HyperLinkAction() {

      public void hyperLinkClicked(int row, int col, Object value) {
        CalibrationActionManager actionManager = (CalibrationActionManager) getActionManager();
        actionManager.getPartAction().actionPerformed(null);
      }

    });

    table.setHyperAction(3, new HyperLinkAction() {

      public void hyperLinkClicked(int row, int col, Object value) {
        CalibrationActionManager actionManager = (CalibrationActionManager) getActionManager();
        actionManager.getDetailAction().actionPerformed(null);
      }

    });

    // Column widths are packed after the links are set, on the finished table that is returned.
    table.packColumns();
    return table;
  }

  /**
   * Quick search for calibrations by tool part number, of any part type.
   */
  public Collection getDataOnQuickSearch(String searchText, int firstIndex, int length) throws ServerActionException {
    // The empty type string in the key leaves the part type open. The count query below builds the
    // same key from the same text, so the quick-search count and pages agree.
    return  ManServerActionManager.getInstance().findToolCalibrationsByPart(new PartPK(searchText, ""), firstIndex, length);
  }

  public int getCountOnQuickSearch(String searchText) throws ServerActionException {
    return ManServerActionManager.getInstance().getToolCalibrationsByPartCount(new PartPK(searchText, ""));
  }

  public String getQuickSearchTitle(String searchText) {
    return ManufacturingUtil.getString("CalibrationListUI.Calibrationwhosetoolnumbersstartwith") + " " + searchText;
  }
}
