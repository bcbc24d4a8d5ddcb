/*
 * Lists PO messages whose status matches any ticked box among five on the home page. The
 * constructor builds the boxes with empty row labels and gives each box the home page background.
 * The result list turns the ticked boxes into status strings each time it asks for a count or a
 * page, then sends them to the server with an empty id argument. The list is returned without a
 * title.
 */
package com.obriren.bb2.gui.pur.vg;

import com.obriren.bb2.gui.ColorStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.pur.po.PoMessageListUI;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.awt.LayoutManager;
import java.util.Collection;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

/**
 * 供应商采购界面的HomePage的查找PoMessage(根据状态).
 */
public class VgHomePageSearchPoMessageByStatusPane extends HomePageMultiRowSearchPane {

    /**
     * The five empty labels line up one to one with the five checkboxes, so each row shows only
     * its box and the box's own text.
     */
    public VgHomePageSearchPoMessageByStatusPane() {
        super(
                new String[]{"", "", "", "", ""},
                new JComponent[]{
                        new JCheckBox(PurchasingUtil.getString("PurchaseOrderHomePage.NewStatus")),
                        new JCheckBox(PurchasingUtil.getString("PurchaseOrderHomePage.WaitingStatus")),
                        new JCheckBox(PurchasingUtil.getString("PurchaseOrderHomePage.PendingStatus")),
                        new JCheckBox(PurchasingUtil.getString("PurchaseOrderHomePage.VendorApprovedStatus")),
                        new JCheckBox(PurchasingUtil.getString("PurchaseOrderHomePage.ApprovedStatus"))
                },
                PurchasingUtil.getString("PurchaseOrderHomePage.SearchPOMessage"));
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
        PoMessageListUI ui = new PoMessageListUI() {

            {
                getOperationPane().deleteQuickSearchPane();
            }

            public String getHeaderTitle() {
                return PurchasingUtil.getString("PurchaseOrderHomePage.SearchPOMessagesbyStatus");
            }

            String[] getStatus() {
                Vector<String> values = new Vector<String>();
                // Each index maps to one status in box order. The fifth box, labelled from the
                // ApprovedStatus key, sends ACCEPTED, and the fourth sends VENDOR APPROVED.
                if ((Boolean) getValue(0)) values.addElement("NEW");
                if ((Boolean) getValue(1)) values.addElement("WAITING");
                if ((Boolean) getValue(2)) values.addElement("PENDING");
                if ((Boolean) getValue(3)) values.addElement("VENDOR APPROVED");
                if ((Boolean) getValue(4)) values.addElement("ACCEPTED");

                // Ticking boxes 0 and 3 gives {"NEW", "VENDOR APPROVED"}. With nothing ticked, an
                // empty array is sent.
                return values.toArray(new String[0]);
            }

            public int getTotalCount() throws ServerActionException {
                // getStatus is called again here and on every page fetch, so the states read on
                // each call decide the filter. The empty string is passed as the id argument.
                return PurchasingServerActionManager.getInstance().getPoMessageCountByStatusAndID(getStatus(), "");
            }

            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                return PurchasingServerActionManager.getInstance().findPoMessagesByStatusAndID(getStatus(), "", firstIndex, length);
            }

        };
        // No setTitle or setHeaderTitle calls are made here, unlike the receiver searches; the
        // header comes only from getHeaderTitle.
        return ui;

    }
}
