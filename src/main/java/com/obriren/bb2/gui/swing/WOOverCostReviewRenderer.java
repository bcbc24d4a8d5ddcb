/*
 * Handles clicks in the over-cost review cell. It runs the review with the row's description and
 * key. After a successful review, it fetches that item's part detail from the server and opens it
 * in a new main tab.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.common.WorkOrderItemPartDetailResult;
import com.obriren.bb2.common.WorkOrderItemReviewCostResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;
import com.obriren.bb2.gui.swing.renderer.CustomRenderer;
import com.obriren.bb2.gui.wo.workorder.WorkOrderActionManager;
import com.obriren.bb2.gui.wo.workorder.WorkOrderItemPartDetailUI;

import java.awt.Component;

/**
 * This Renderer is used in Work Order Item table's over cost review column
 */

public class WOOverCostReviewRenderer
      extends CenteredHyperRenderer
      implements CustomRenderer {

   public void actionPerformed(Component parent, Object value) {
      WorkOrderItemReviewCostResult result = (WorkOrderItemReviewCostResult) value;
      // A missing description is passed as an empty string rather than null.
      String desc = result.getReviewDescription ( ) == null ? "" : result.
            getReviewDescription ( );
      boolean b = WorkOrderActionManager.reviewOverCostWOItem (desc, result.getPk ( ), parent);
      // When the review returns false, nothing more happens and no server call is made.
      if (b) {
         try {
            WorkOrderItemPartDetailResult detailResult = null;
            detailResult = WorkOrderServerActionManager.getInstance ( ).getPartDetailResult (result.getPk ( ));

            WorkOrderItemPartDetailUI ui = new WorkOrderItemPartDetailUI ( );
            ui.setVO (detailResult);
            MainUI.getInstance ( ).showTab (ui);
         }
         catch (ServerActionException e) {
            ClientUtil.showException (e);
         }
      }
   }
}
