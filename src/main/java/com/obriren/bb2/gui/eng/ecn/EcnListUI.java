/*
 * Provides the abstract list screen for engineering change rows, giving the base list its action
 * manager, row value class, header title and quick-search hooks. Quick search goes to the
 * engineering server singleton: one call fetches a page of changes looked up by number from the
 * typed text and the client language, another counts them, and the title joins a localized prefix
 * with the text. The table's first column becomes a hyperlink that runs the action manager's
 * detail action. The mecn flag is only stored and exposed here.
 */
package com.obriren.bb2.gui.eng.ecn;

import com.obriren.bb2.common.EngineeringChangeListResult;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BaseListTable;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.HyperLinkAction;

import java.util.Collection;

import twaver.table.TTable;

/**
 * <p>Title: EcnListUI</p>
 * <p>Description: UI for the list of Engineering Change Notice(ECN)</p>
 */

public abstract class EcnListUI extends AbstractListUI {
  /**
   * Starts false and is changed only by the three-argument constructor or setMecn.
   */
  private boolean mecn = false;

  public EcnListUI() {
    // Quick search is off and mecn stays false.
    this(false, false);
  }

  public EcnListUI(boolean needQuickSearch) {
    // mecn keeps its default of false.
    super(needQuickSearch);
  }

  public EcnListUI(boolean needQuickSearch, boolean mecn) {
    super(needQuickSearch);
    this.mecn = mecn;
  }

  public boolean isMecn() {
    return mecn;
  }

  public void setMecn(boolean mecn) {
    this.mecn = mecn;
  }

  protected AbstractActionManager createActionManager() {
    return new EcnActionManager(this);
  }

  public String getHeaderTitle() {
    return EngineeringUtil.getString("EcnListUI.ReturnText");
  }

  protected Class getVOClass() {
    return EngineeringChangeListResult.class;
  }

  public TTable createTable() {
    BaseListTable table = (BaseListTable) super.createTable();
    // Column 0 becomes a link; the click handler ignores row, column and value and fires the
    // detail action with a null event, so which record opens is left to the detail action.
    table.setHyperAction(0, new HyperLinkAction() {
        public void hyperLinkClicked(int row, int col, Object value) {
          // The cast holds because createActionManager returns an EcnActionManager, unless a
          // subclass overrides it.
          EcnActionManager actionManager = (EcnActionManager) getActionManager();
          actionManager.getDetailAction().actionPerformed(null);
        }
      });

    return table;
  }

  /**
   * firstIndex and length page the results; getCountOnQuickSearch takes the same text to give the
   * total.
   */
  public Collection getDataOnQuickSearch(String searchText, int firstIndex,
                                         int length) throws
      ServerActionException {
    return EngServerActionManager.getInstance().
        findEngineeringChangeByEcnNumberLike(searchText,
                                             ClientContext.getLanguageCode(),
                                             firstIndex, length);
  }

  public int getCountOnQuickSearch(String searchText) throws
      ServerActionException {
    return EngServerActionManager.getInstance().
        getEngineeringChangesCountByEcnNumberLike(searchText);
  }


  public String getQuickSearchTitle(String searchText) {
    // Example: a prefix of "P " and text "E12" give "P E12"; String.valueOf turns a null lookup
    // into "null".
    return new StringBuilder(String.valueOf(EngineeringUtil.getString(
        "EcnActionManager.ECNwhoseecnnumbersstartwith"))).append(searchText).
        toString();
  }

}
