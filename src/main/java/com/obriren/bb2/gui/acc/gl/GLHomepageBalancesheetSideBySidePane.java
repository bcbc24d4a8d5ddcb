/*
 * Opens the side-by-side balance sheet from the home page, building the result off the Swing event
 * thread. getSearchResultUI starts a worker thread that shows the shared waiting dialog, asks the
 * server to close the general ledger and then to find the side-by-side result. Each outcome goes
 * back to the event thread, which fills and opens the tab, reports no data, or shows the error.
 * The method itself returns null at once, so the tab appears only later.
 */
package com.obriren.bb2.gui.acc.gl;

import com.obriren.bb2.common.BalanceSheetSideBySideResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.manage.BalanceSheetSBSUI;
import com.obriren.bb2.gui.manage.ManagementUtil;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.WaitingUI;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import javax.swing.SwingUtilities;

public class GLHomepageBalancesheetSideBySidePane extends HomePageBaseSearchPane {

    public GLHomepageBalancesheetSideBySidePane() {
        // The pane title is the balance-sheet label followed directly by the side-by-side label,
        // with no separator between them.
        super(ManagementUtil.getString("AccountingInfoCenterPane.BalanceSheet")
                + AccountingUtil.getString("AccountingInfoCenterPane.SideBySide"));
    }

    @Override
    public ClientUI getSearchResultUI() throws ServerActionException {
        // Created on the calling thread and captured by every callback below, so this one instance
        // is either shown as a tab or disposed.
        BalanceSheetSBSUI ui = new BalanceSheetSBSUI();

        Thread t = new Thread() {
            @Override
            public void run() {
                try {
                    SwingUtilities.invokeLater(new Runnable() {
                        @Override
                        public void run() {
                            WaitingUI waitingUI = WaitingUI.getInstance();
                            waitingUI.setVisible(true);
                        }
                    });
                    // Both server calls run in order on the worker thread, so the query starts
                    // only after the close call has returned without a ServerActionException.
                    AccountingServerActionManager.getInstance().closeGeneralLedger();
                    final BalanceSheetSideBySideResult vo = AccountingServerActionManager.getInstance().findBalanceSheetSBS("");

                    // A null result closes the waiting dialog, shows the no-data message over the
                    // unused UI and then disposes that UI.
                    if (vo == null) {
                        SwingUtilities.invokeLater(new Runnable() {
                            @Override
                            public void run() {
                                WaitingUI.getInstance().dispose();
                                CommonUI.showNoData(ui);
                                ui.dispose();
                            }
                        });
                    } else {
                        SwingUtilities.invokeLater(new Runnable() {
                            @Override
                            public void run() {
                                ui.setVO(vo);
                                WaitingUI.getInstance().dispose();
                                MainUI mainUI = MainUI.getInstance();
                                mainUI.showTab(ui);
                            }
                        });
                    }
                } catch (final ServerActionException ex) {
                    SwingUtilities.invokeLater(new Runnable() {
                        @Override
                        public void run() {
                            WaitingUI.getInstance().dispose();
                            ClientUtil.showException(ex);
                        }
                    });
                }
            }
        };
        t.start();
        return null;
    }
}
