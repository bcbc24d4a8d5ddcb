/*
 * Shows all open NCRs in a paged list and adds a link button that opens an inventory total view.
 * The list's page and count queries go to the quality server manager. The button starts an
 * AbstractDetailThread tied to the list, which fetches the inventory total from the warehouse
 * server manager and, if the result is not null, opens it in a new InventoryTotalUI tab. ncrListUI
 * is final so that both the listener and the thread can refer to it.
 */
package com.obriren.bb2.gui.quality.ncr;

import com.obriren.bb2.common.InventoryTotalResult;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.server.QualityServerActionManager;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.AbstractDetailThread;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;
import com.obriren.bb2.gui.ware.warehouse.InventoryTotalUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;

/**
 *
 * Shows all the open NCRs
 *
 */
public class NcrHomePageOpenSearchPane extends HomePageBaseSearchPane {

    public NcrHomePageOpenSearchPane() {

        super(QualityUtil.getString("NcrHomePageOpenSearchPane.Super"));
    }

    @Override
    public ClientUI getSearchResultUI() throws ServerActionException {
        final NcrListUI ncrListUI = new NcrListUI() {

            {
                // The quick search pane is removed, so the list always shows the full set of open
                // NCRs.
                this.getOperationPane().deleteQuickSearchPane();
            }

            @Override
            public Collection queryFromServer(int firstResult, int maxResults) throws ServerActionException {

                return QualityServerActionManager.getInstance().findOpenNCRs(firstResult, maxResults);
            }

            @Override
            public int getTotalCount() throws ServerActionException {

                return QualityServerActionManager.getInstance().getOpenNCRsCount();

            }

            @Override
            protected String getConfFileName() {

                // This shares its column layout file with the due-NCR pane.
                return "NonConformanceReportVOOpenorDue.xml";

            }
        };

        // The button is added before the titles are set and runs independently of the list's
        // paging.
        ncrListUI.addLinkButton(QualityUtil.getString("NcrHomePageOpenSearchPane.Totalby"), new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {

                // Each click creates a new thread object. The value returned by queryFromServer is
                // what actionPerformed(Object) receives.
                new AbstractDetailThread(ncrListUI) {

                    @Override
                    public void actionPerformed(Object vo) throws Exception {
                        // A null result opens no tab and shows nothing.
                        if (vo == null) {
                            return;
                        }

                        InventoryTotalUI ui = new InventoryTotalUI();
                        ui.setVO((InventoryTotalResult) vo);
                        MainUI.getInstance().showTab(ui);

                    }

                    @Override
                    public Object queryFromServer() throws ServerActionException {
                        // The call takes no arguments, so the total does not depend on which NCRs
                        // are listed or selected.
                        return WarehouseServerActionManager.getInstance().getInventoryTotalResult();
                    }

                }.execute();

            }

        });

        // The title and header are set last, on the same list the button was attached to.
        ncrListUI.setTitle(QualityUtil.getString("NcrHomePageOpenSearchPane.Title"));
        ncrListUI.setHeaderTitle(QualityUtil.getString("NcrHomePageOpenSearchPane.HeaderTitle"));
        return ncrListUI;


    }
}
