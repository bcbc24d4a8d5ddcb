/*
 * Runs the AP aging report. Two vendor pickers supply the vendor IDs to include and exclude. An
 * anonymous APAgingListUI pulls the count, the pages and the summary totals from the accounting
 * server, all with the same ID filters and the current BB2 time. It loads its data first and is
 * then embedded, without its title, in an APAgingReportUI that shows the filter text.
 */
package com.obriren.bb2.gui.acc.ap;

import com.obriren.bb2.common.BB2TimeFactory;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.homepage.HomePageDoubleRowSearchPane;

import java.util.Collection;

public class APHomePageAgingSearchPane extends HomePageDoubleRowSearchPane
{
  public APHomePageAgingSearchPane()
  {
    // The first picker gives the vendor IDs to include, the second those to exclude; both allow
    // more than one ID.
    super(AccountingUtil.getString("APHomePageAgingSearchPane.IncludeID"), 
        AccountingUtil.getString("APHomePageAgingSearchPane.ExcludeID"), new AddressBrowserPickPane(true, Constant.CVAddressType.VENDOR),
        new AddressBrowserPickPane(true, Constant.CVAddressType.VENDOR), AccountingUtil.getString("APHomePageAgingSearchPane.APAging"));
  }

  @Override
  public ClientUI getSearchResultUI() throws ServerActionException
  {
    // Read once into final arrays so the anonymous class below sees fixed values for all three
    // queries.
    final String[] includeIds = ((AddressBrowserPickPane) getComponentOne()).getTexts();
    final String[] excludeIds = ((AddressBrowserPickPane) getComponentTwo()).getTexts();
    APAgingListUI ui = new APAgingListUI()
    {
      @Override
      public int getTotalCount() throws ServerActionException
      {
        // The false flag and a BB2 time read on each call are the same in all three queries, so
        // count, pages and totals share one set of filters.
        return AccountingServerActionManager.getInstance().getAgingApsCount(includeIds, excludeIds, false,
            BB2TimeFactory.getBB2Time());
      }

      @Override
      public Collection queryFromServer(int firstIndex, int length)throws ServerActionException
      {
        return AccountingServerActionManager.getInstance().
        findAgingAps(includeIds, excludeIds, false,  BB2TimeFactory.getBB2Time(),firstIndex, length);
      }

      @Override
      public Object getInfoPaneData() throws ServerActionException
      {
        return  AccountingServerActionManager.getInstance().
        findAPAgingTotalResult(includeIds, excludeIds, false,  BB2TimeFactory.getBB2Time());
      }

      @Override
      public boolean hasTitlePane()
      {
        return false;
      }

      
    };
    // Loads the data before the list is placed into the report window.
    ui.initData();
    APAgingReportUI  agingUI = new APAgingReportUI(ui);
    // Copies each picker's text into the report's header fields, so the window shows the filters
    // that were used.
    agingUI.getUpPane().getTxtExcludeIDS().setText(((AddressBrowserPickPane) getComponentTwo()).getText());
    agingUI.getUpPane().getTxtIncludeIDS().setText(((AddressBrowserPickPane) getComponentOne()).getText());
    agingUI.getMainPane().add(ui.getMainPaneWithoutTitle());
    agingUI.setTitle(AccountingUtil.getString("APHomePageAgingSearchPane.AccountsPayableSummaryAgingReport"));
    // Packs the table columns in this search pane.
    ClientUtil.packTable(this);
     return agingUI;
  }
}
