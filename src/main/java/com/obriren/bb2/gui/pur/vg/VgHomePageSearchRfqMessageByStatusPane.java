/*
 * Lists RFQ messages whose status matches any ticked box among five on the home page. The
 * constructor builds the boxes with blank row labels and the home page background. The result list
 * turns the ticked boxes into status strings on each count and page request and sends them to the
 * server with an empty id argument. It mirrors the PO message status search except for the set of
 * statuses.
 */
package com.obriren.bb2.gui.pur.vg;

import com.obriren.bb2.gui.ColorStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.pur.rfq.RfqMessageListUI;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.awt.LayoutManager;
import java.util.Collection;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

/**
 * 供应商采购界面的HomePage的查找RfqMessage(根据状态).
 */
public class VgHomePageSearchRfqMessageByStatusPane extends HomePageMultiRowSearchPane {

    public VgHomePageSearchRfqMessageByStatusPane() {

        // There are five blank labels, one for each checkbox, so each row shows just the box and
        // its own text.
        super(
                new String[]{"", "", "", "", ""},
                new JComponent[]{
                        new JCheckBox(PurchasingUtil.getString("PurchaseOrderHomePage.NewStatus")),
                        new JCheckBox(PurchasingUtil.getString("PurchaseOrderHomePage.WaitingStatus")),
                        new JCheckBox(PurchasingUtil.getString("PurchaseOrderHomePage.PendingStatus")),
                        new JCheckBox(PurchasingUtil.getString("PurchaseOrderHomePage.AcceptedStatus")),
                        new JCheckBox(PurchasingUtil.getString("PurchaseOrderHomePage.RefusedStatus"))
                },
                PurchasingUtil.getString("PurchaseOrderHomePage.2SearchRFQMessage"));
        ((JCheckBox) getInputComponent(0)).setBackground(ColorStore.BACKGROUND_HOMEPAGE);
        ((JCheckBox) getInputComponent(1)).setBackground(ColorStore.BACKGROUND_HOMEPAGE);
        ((JCheckBox) getInputComponent(2)).setBackground(ColorStore.BACKGROUND_HOMEPAGE);
        ((JCheckBox) getInputComponent(3)).setBackground(ColorStore.BACKGROUND_HOMEPAGE);
        ((JCheckBox) getInputComponent(4)).setBackground(ColorStore.BACKGROUND_HOMEPAGE);
    }

    /**
     * Overrides the layout used for the rows of this pane.
     */
    protected LayoutManager createLayout() {
        return new TableLayout(0, 2);
    }

    @SuppressWarnings("unchecked")
    public ClientUI getSearchResultUI() throws ServerActionException {
        RfqMessageListUI ui = new RfqMessageListUI() {

            {
                // Removes the quick search from the result list, since the status boxes are the
                // filter.
                getOperationPane().deleteQuickSearchPane();
            }

            public String getHeaderTitle() {
                return PurchasingUtil.getString("PurchaseOrderHomePage.SearchRFQMessagesbyStatus");
            }

            String[] getStatus() {
                Vector<String> values = new Vector<String>();
                // Boxes map in order to NEW, WAITING, PENDING, ACCEPTED and REFUSED. The last two
                // differ from the PO message search, which uses VENDOR APPROVED and ACCEPTED.
                if ((Boolean) getValue(0)) values.addElement("NEW");
                if ((Boolean) getValue(1)) values.addElement("WAITING");
                if ((Boolean) getValue(2)) values.addElement("PENDING");
                if ((Boolean) getValue(3)) values.addElement("ACCEPTED");
                if ((Boolean) getValue(4)) values.addElement("REFUSED");

                // Ticking boxes 1 and 4 gives {"WAITING", "REFUSED"}. With nothing ticked, a
                // zero-length array goes to the server.
                return values.toArray(new String[0]);
            }

            public int getTotalCount() throws ServerActionException {
                // The statuses are rebuilt here and in queryFromServer, so the count and each page
                // use the box states read at the time of that call. The id argument is the empty
                // string.
                return PurchasingServerActionManager.getInstance().getRfqMessageCountByStatusAndID(getStatus(), "");
            }

            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                // Rows are fetched length at a time from firstIndex, under the same status filter
                // as the count.
                return PurchasingServerActionManager.getInstance().findRfqMessagesByStatusAndID(getStatus(), "", firstIndex, length);
            }

        };

        // Returned without an explicit title. The header text comes from getHeaderTitle.
        return ui;

    }

}
