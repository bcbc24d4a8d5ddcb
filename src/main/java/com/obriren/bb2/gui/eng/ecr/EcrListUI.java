/*
 * Abstract base for ECR result lists, which the search panes here subclass anonymously to supply
 * the count, page query and header. It creates an EcrActionManager for its actions and declares
 * EngineeringChangeRequestListResult as the row class. Column 0 of the table becomes a hyperlink
 * that runs the detail action. Quick search runs the same number-like server search and count as
 * the by-number pane.
 */
package com.obriren.bb2.gui.eng.ecr;

import com.obriren.bb2.common.EngineeringChangeRequestListResult;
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

public abstract class EcrListUI extends AbstractListUI {

   /**
    * Only stored and exposed through isMecr; every pane in these files passes false.
    */
   private boolean mecr;

   public EcrListUI(boolean mecr) {
      super();
      this.mecr = mecr;
   }

   public boolean isMecr() {
      return mecr;
   }

   /**
    * The hyperlink in createTable casts the action manager back to EcrActionManager, so it relies
    * on this factory method.
    */
   protected AbstractActionManager createActionManager() {
      return new EcrActionManager(this);
   }

   public String getHeaderTitle() {
      return EngineeringUtil.getString("EcrListUI.HeaderTitle");
   }

   /**
    * The row class the base list uses for this table's data.
    */
   protected Class getVOClass() {
      return EngineeringChangeRequestListResult.class;
   }

   public TTable createTable() {
      BaseListTable table = (BaseListTable) super.createTable();

      // the first column (ECR number) opens the detail view
      table.setHyperAction(0, new HyperLinkAction() {
         public void hyperLinkClicked(int row, int col, Object value) {
            EcrActionManager actionManager = (EcrActionManager) EcrListUI.this.getActionManager();
            // The clicked row, column and value are not passed on. The detail action gets a null
            // event, so what it opens depends on EcrActionManager's own state.
            actionManager.getDetailAction().actionPerformed(null);
         }
      });

      return table;
   }

   public Collection getDataOnQuickSearch(String searchText, int firstIndex, int length) throws ServerActionException {
      // Quick search always matches on the ECR number, whichever subclass is showing the list.
      return EngServerActionManager.getInstance().findECRequestByEcrNumberLike(searchText, ClientContext.getLanguageCode(), firstIndex, length);
   }

   public int getCountOnQuickSearch(String searchText) throws ServerActionException {
      return EngServerActionManager.getInstance().getECRequestCountByEcrNumberLike(searchText);
   }

   public String getQuickSearchTitle(String searchText) {
      // This reuses the by-number pane's header key, so a quick-search title reads the same as
      // that pane's header for the same text.
      return EngineeringUtil.getString("EcrHomePageByEcrSearchPane.HeaderTitle", searchText);
   }
}
