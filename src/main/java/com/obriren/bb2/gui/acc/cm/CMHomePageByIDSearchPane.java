/*
 * Single-text-field home-page search that opens a credit-memo list for the customer ID typed in.
 * The initial listing and its count use the captured input. Later quick searches in the same list
 * send whatever text is then typed to the same two server calls, so both paths share one query
 * shape.
 */
package com.obriren.bb2.gui.acc.cm;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

/**
 *  缺省地址首页直接显示的搜索CM的面板，只有ID 栏输入框.
 */
public class CMHomePageByIDSearchPane extends HomePageSingleTextFieldSearchPane {

    /**
     *  the default constructor
     */
    public CMHomePageByIDSearchPane() {
        super(AccountingUtil.getString("CMHomePageByIDSearchPane.SearchCMByID"), true);
    }

    @Override
    public ClientUI getSearchResultUI(final String input) throws ServerActionException {
        CMListUI ui = new CMListUI() {

            {
                // Prefills the list's quick-search box with the input that opened it.
                super.getOperationPane().setSearchText(input);
            }

            @Override
            public Collection getDataOnQuickSearch(String searchText, int firstIndex, int length) throws ServerActionException {
                return AccountingServerActionManager.getInstance().findCMsByCustomerId(searchText, firstIndex, length);
            }

            @Override
            public int getCountOnQuickSearch(String searchText) throws ServerActionException {
                return AccountingServerActionManager.getInstance().getCMsByCustomerIdCount(searchText);
            }

            @Override
            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                // The initial listing and count use the captured input. The quick-search overrides
                // above use searchText instead.
                return AccountingServerActionManager.getInstance().findCMsByCustomerId(input, firstIndex, length);
            }

            @Override
            public int getTotalCount() throws ServerActionException {
                return AccountingServerActionManager.getInstance().getCMsByCustomerIdCount(input);
            }

            @Override
            public String getQuickSearchTitle(String searchText) {
                // Label, two spaces, the search text and a final period.
                return new StringBuilder(String.valueOf(AccountingUtil.getString("CMHomePageByIDSearchPane.CMofID"))).append("  ").
                        append(searchText).append(".").toString();
            }
        };
        // Window title and header title are each a localised label followed directly by the input,
        // with no separator added.
        ui.setTitle(new StringBuilder(String.valueOf(AccountingUtil.getString("CMHomePageByIDSearchPane.CM"))).append(input).toString());
        ui.setHeaderTitle(new StringBuilder(String.valueOf(AccountingUtil.getString("CMHomePageByIDSearchPane.CreditMemo"))).append(input).toString());
        return ui;
    }
}
