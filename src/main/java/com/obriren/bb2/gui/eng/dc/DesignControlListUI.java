/*
 * Serves as the shared base for the design control list screens. Subclasses supply the paged query
 * and the total count, while this class fixes the row type, the action manager, two clickable
 * columns and a quick search by design control number. A click in column 0 runs the detail action
 * and a click in column 3 runs the part action, both through the action manager created here.
 */
package com.obriren.bb2.gui.eng.dc;

import com.obriren.bb2.common.DesignControlListResult;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BaseListTable;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.HyperLinkAction;

import java.util.Collection;

import twaver.table.TTable;

public abstract class DesignControlListUI extends AbstractListUI {

  protected AbstractActionManager createActionManager() {
    return new DesignControlActionManager(this);
  }

  protected Class getVOClass() {
    return DesignControlListResult.class;
  }

  public TTable createTable() {
    // The cast throws ClassCastException if the base table is not a BaseListTable, the type that
    // offers per-column hyperlink actions.
    BaseListTable table = (BaseListTable) super.createTable();
    table.setHyperAction(0, new HyperLinkAction() {
      public void hyperLinkClicked(int row, int col, Object value) {
        DesignControlActionManager actionManager = (DesignControlActionManager) getActionManager();
        // The clicked row, column and value are not passed on; the action runs with a null event
        // and works only through the action manager.
        actionManager.getDetailAction().actionPerformed(null);
      }
    });
    table.setHyperAction(3, new HyperLinkAction() {
      public void hyperLinkClicked(int row, int col, Object value) {
        DesignControlActionManager actionManager = (DesignControlActionManager) getActionManager();
        actionManager.getPartAction().actionPerformed(null);
      }
    });
    return table;
  }

  /**
   * Quick search pages through matches on the design control number, using the same firstIndex and
   * length window as the subclass queries.
   */
  public Collection getDataOnQuickSearch(String searchText, int firstIndex, int length) throws ServerActionException {
    return (((EngServerActionManager) EngServerActionManager.getInstance()).
        findDCsByDcNumber(searchText, firstIndex, length));
  }

  public int getCountOnQuickSearch(String searchText) throws ServerActionException {
    return (((EngServerActionManager) EngServerActionManager.getInstance()).
        getDCCountByDcNumber(searchText));
  }

  /*
    Method getQuickSearchTitle. Is used to show title as to what is found
    as a result of the search.
    */
  public String getQuickSearchTitle(String searchText) {
    // The search text is appended right after the localized prefix, so any spacing between them
    // must come from the message itself.
    return (EngineeringUtil.getString("DesignControlListUI.EDCswhosepartnumbersstartwith") + searchText);
  }
}
