/*
 * A base list of drawings whose rows are PartDwgWithPartInfoResult records and whose actions come
 * from DwgActionManager. Subclasses supply the count and page queries. This class turns two
 * columns into links: column 8 downloads the selected drawing and column 9 opens its detail view.
 */
package com.obriren.bb2.gui.eng.drawing;

import com.obriren.bb2.common.PartDwgWithPartInfoResult;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BaseListTable;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.swing.HyperLinkAction;

import twaver.table.TTable;

public abstract class DwgListUI extends AbstractListUI {
  public DwgListUI() {
    super(false);
  }

  protected AbstractActionManager createActionManager() {
    return new DwgActionManager(this);
  }

  /*
   *Get VO class for this ui.
   */
  protected Class getVOClass() {
    return PartDwgWithPartInfoResult.class;
  }

  /*
   *Get the default used table.
   */
  public TTable createTable() {
    BaseListTable table = (BaseListTable)super.createTable();
    // The clicked row and value are ignored, and both links act on the current table selection, so
    // the download link does nothing unless exactly one row is selected.
    table.setHyperAction(8, new HyperLinkAction() {
      public void hyperLinkClicked(int row, int col, Object value) {
        DwgActionManager actionManager = (DwgActionManager) getActionManager();
        // Passing null is safe here because the open action never reads its event.
        actionManager.getOpenDwgAction().actionPerformed(null);
      }
    });
    table.setHyperAction(9, new HyperLinkAction() {
      public void hyperLinkClicked(int row, int col, Object value) {
        DwgActionManager actionManager = (DwgActionManager) getActionManager();
        actionManager.getDetailAction().actionPerformed(null);
      }
    });
    return table;
  }

  public String getQuickSearchTitle(String searchText) {
    // The typed text is appended directly after the localized prefix.
    return EngineeringUtil.getString("DwgInfoListUI.DwgPnStartWith") + searchText;
  }
}
