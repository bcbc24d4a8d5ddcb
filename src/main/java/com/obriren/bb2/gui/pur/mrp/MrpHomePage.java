/*
 * Builds the MRP home page from three tabs of search panes and runs an MRP report in the
 * background. The constructor fetches the audit log before it adds any pane. When the log has an
 * audit time, that time, formatted as a local date, goes to the report pane. If the fetch fails,
 * the page gets a plain report pane and clears enable, which the run pane later reads to disable
 * its search button. The run pane returns an MRPUI at once and fills it from a worker thread, with
 * every Swing call sent back to the event thread.
 */
package com.obriren.bb2.gui.pur.mrp;

import com.obriren.bb2.common.AuditLogVO;
import com.obriren.bb2.common.MrpReportAgent;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.BaseHomePage;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.sales.so.SalesOrderHomePageByHoldAndDateSearchPane;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.WaitingUI;
import com.obriren.bb2.gui.swing.homepage.HomePageGroupPane;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleRowSearchPane;
import com.obriren.bb2.gui.swing.homepage.HomePageTabPane;
import com.obriren.bb2.gui.ware.inventory.InventoryHomePageSearchPartOnHandLessThanMinQty;

import java.util.Collection;

import javax.swing.SwingUtilities;

public class MrpHomePage extends BaseHomePage
{

    /**
     * Shared with the inner run pane, which passes it to its superclass and later reads its
     * suppress choice.
     */
    MrpHomeReportPane mrpReportPane;
    AuditLogVO log;
    /**
     * Cleared only when the audit log lookup throws; it is read when MrpHomeRunMrpPane is
     * constructed, so it must be set before that pane is built.
     */
    boolean enable=true;

    public MrpHomePage()
    {
        super(1);
        try
        {
            this.log = PurchasingServerActionManager.getInstance().getAuditLog();
            // A missing log or missing audit time falls back to the plain report pane without
            // showing an error.
            if (log!=null && log.getAuditTime()!=null)
                this.mrpReportPane = new MrpHomeReportPane(ClientUtil.getDateLocalString(log.getAuditTime()));
            else
                this.mrpReportPane = new MrpHomeReportPane();
        }
        catch (ServerActionException e)
        {
            ClientUtil.showException(e);
            this.mrpReportPane = new MrpHomeReportPane();
            enable=false;
        }
        HomePageGroupPane group = getTabPane(0).getGroupPane(0);
        group.addSearchPane(null, PurchasingUtil.getString("MrpHomePage.SingleMRPforPart"));
        group.addSearchPane(new MrpHomepageLookupByPnPane());
        group.addSearchPane(null, PurchasingUtil.getString("MrpHomePage.MRPReport"));
        // mrpReportPane and enable are both settled above this point, because this pane's
        // constructor reads them.
        group.addSearchPane(new MrpHomeRunMrpPane());
        HomePageTabPane woOnDemandReportPane = new HomePageTabPane(1, 1);
        group = woOnDemandReportPane.getGroupPane(0);
        group.addSearchPane(new WOOnDemandReportHomePagePane());
        group.addSearchPane(new SalesOrderHomePageByHoldAndDateSearchPane());
        this.addTabPane(woOnDemandReportPane, PurchasingUtil.getString("MrpHomePage.WOOnDemandReport"));
        // Built with arguments (1, 2); both group 0 and group 1 of this pane are filled below.
        HomePageTabPane auditPane = new HomePageTabPane(1, 2);
        group = auditPane.getGroupPane(0);
        group.addSearchPane(null, PurchasingUtil.getString("AuditOnDemandUI.AuditWIPYrUsage"));
        group.addSearchPane(new MRPHomePageOnDemandSearchPane());
        group = auditPane.getGroupPane(1);
        group.addSearchPane(new InventoryHomePageSearchPartOnHandLessThanMinQty());
        this.addTabPane(auditPane, PurchasingUtil.getString("MrpHomePage.Audit"));

        this.setTitle(PurchasingUtil.getString("MrpHomePage.MRP"));
    }



 
    /**
     * An inner class, not static, so it reads the outer page's mrpReportPane and enable fields.
     */
    public class MrpHomeRunMrpPane extends HomePageSingleRowSearchPane
    {

        public MrpHomeRunMrpPane()
        {
            super(mrpReportPane, PurchasingUtil.getString("MrpHomePage.RunMRP"));
            if (!enable) getSearchButton().setEnabled(false);
        }

        @Override
        public ClientUI getSearchResultUI() throws ServerActionException
        {
        	
            // The cast expects the component to be an MrpHomeReportPane, as passed to super in the
            // constructor.
            final MrpHomeReportPane reportPane = (MrpHomeReportPane) this.getComponent();
            final MrpReportAgent agent = reportPane.getAgent();
            // A null agent returns null before any view is created or thread started.
            if (agent == null) return null;
          
            final MRPUI ui = new MRPUI();
            // The part list is fetched off the event thread while the waiting dialog is shown.
            Thread t = new Thread() {
                public void run() {
					try {
						SwingUtilities.invokeLater(new Runnable() {
                            public void run() {
                                WaitingUI waiting = WaitingUI.getInstance();
                                waiting.setVisible(true);
                            }
                        });
						// The server call runs on the worker thread; the waiting dialog is only
						// queued to show, so it may appear just after the call begins.
						final Collection<PartPK> result = PurchasingServerActionManager.getInstance().getPartPKList(agent);
						// A null or empty list closes the waiting dialog, shows no-data over the
						// view and disposes the view.
						if (result == null || result.size() == 0){
							SwingUtilities.invokeLater(new Runnable() {
								public void run() {
									WaitingUI.getInstance().dispose();
									CommonUI.showNoData(ui);
									ui.dispose();
								}
							});
						}
                        else
                        {
                        	SwingUtilities.invokeLater(new Runnable() {
                                public void run() {
                                		// The suppress choice is read when the fill runs on the
                                		// event thread, not when the search was started.
                                		ui.setVO(result, agent, mrpReportPane.txtSuppress.getSelectedIndex());
                                		WaitingUI.getInstance().dispose();
                                }
                            });
                        }
					} catch (ServerActionException e) {					
						// On a server failure the waiting dialog closes, the error shows on the
						// event thread, and the already returned view is disposed.
						final ServerActionException ex = e;
						SwingUtilities.invokeLater(new Runnable() {
							public void run() {
								WaitingUI.getInstance().dispose();
								ClientUtil.showException(ui, ex);
								ui.dispose();
							}
						});
					}
                }
            };
            t.start();
            // Returned before the thread finishes, so the caller gets a view that is either filled
            // later or disposed.
            return ui;
        }

      
	}

}
