/*
 * Opens a tab listing the in-QA audit details for a clicked result row, keyed by part number, type
 * and source.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.common.AuditPartInQAResult;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;
import com.obriren.bb2.gui.ware.inventory.InQADetailListUI;

import java.awt.Component;
import java.util.Collection;

public class InQADetailListRenderer extends CenteredHyperRenderer implements CustomRenderer {

    public InQADetailListRenderer() {
    }


    public void actionPerformed(Component parent, Object vo) {
        final String pn = ((AuditPartInQAResult) vo).getPartNumber();
        final String type = ((AuditPartInQAResult) vo).getPartType();
        final String from = ((AuditPartInQAResult) vo).getPartFrom();

        // All three fields are needed for the server query, so a missing one ends the click
        // silently.
        if (pn == null || type == null || from == null) {
            return;
        }

        // The anonymous list loads its full data in getTotalCount and stores it in the field c.
        InQADetailListUI detail = new InQADetailListUI() {
            Collection c = null;

            public int getTotalCount() throws ServerActionException {
                c = WarehouseServerActionManager.getInstance().getAuditPartInQA(pn, type, from);
                return c.size();
            }

            // Returns the cached collection and ignores the paging arguments, so it depends on
            // getTotalCount having run first; before that, c is null.
            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                return c;
            }

            public String getHeaderTitle() {
                return BB2Translator.getString("InQADetailListRenderer.PartInQADetailList");
            }
        };
        MainUI.getInstance().showTab(detail);
    }
}
