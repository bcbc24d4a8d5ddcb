/*
 * Provides an abstract list screen of purchase order check-list results, where each row is a
 * PurchaseOrderCheckListResult. Quick search sends the typed text to ManServerActionManager twice:
 * once for the total count and once for a page of rows. The table is built on top of the base list
 * table. Clicking a link in column 0 runs the approve action of the PurchaseOrderActionManager
 * that createActionManager supplies. The mpo flag is fixed at construction and only read back
 * through isMpo.
 */
package com.obriren.bb2.gui.pur.po;

import com.obriren.bb2.common.PurchaseOrderCheckListResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BaseListTable;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.HyperLinkAction;

import java.util.Collection;

import twaver.table.TTable;

/**
 * @description purchase order check sheet list的UI
 */
public abstract class PurchaseOrderCheckListUI extends AbstractListUI {

   /**
    * Set once in the constructor and never changed afterwards; subclasses or the action manager
    * can read it through isMpo.
    */
   private boolean mpo = false;

   public PurchaseOrderCheckListUI(boolean mpo) {
      super(false);
      this.mpo = mpo;
   }

   public int getCountOnQuickSearch(String searchText) throws ServerActionException {
      return ManServerActionManager.getInstance().getPurchaseOrderCheckListResultsCount(searchText);
   }

   /**
    * Pages through the same server search that the count uses, starting at firstIndex and
    * returning at most length rows.
    */
   public Collection getDataOnQuickSearch(String searchText, int firstIndex, int length) throws ServerActionException {
      return ManServerActionManager.getInstance().findPurchaseOrderCheckListResults(searchText, firstIndex, length);
   }

   protected AbstractActionManager createActionManager() {
      return new PurchaseOrderActionManager(this);
   }

   public String getHeaderTitle() {
      // Uses the inherited searchText field, not a parameter, so the header follows whatever text
      // was last searched.
      return PurchasingUtil.getString("PurchaseOrderListUI.ReturnText", searchText);
   }

   protected Class getVOClass() {
      return PurchaseOrderCheckListResult.class;
   }

   public String getQuickSearchTitle(String searchText) {
      return new StringBuilder().append(PurchasingUtil.getString("PurchaseOrderCheckListUI.AllPurchaseOrderCheckListbyPO")).append(searchText).toString();
   }

   protected TTable createTable() {
      BaseListTable table = (BaseListTable) super.createTable();
      table.setHyperAction(0, new HyperLinkAction() {
         public void hyperLinkClicked(int row, int col, Object value) {
            // This cast holds only while createActionManager returns a PurchaseOrderActionManager;
            // a subclass that returns another manager type would get a ClassCastException here on
            // click.
            PurchaseOrderActionManager actionManager = (PurchaseOrderActionManager) getActionManager();
            // The clicked row and value are ignored and a null event is passed, so the approve
            // action has to find its target on its own.
            actionManager.getApproveAction().actionPerformed(null);
         }
      });
      // Columns 3 and 4 are placed under one shared vendor header.
      ClientUtil.setGroupColumnForTable(table, new int[] { 3, 4 }, PurchasingUtil.getString("PurchaseOrderListUI.Vendor"));
      return table;
   }

   public boolean isMpo() {
      return mpo;
   }

}
