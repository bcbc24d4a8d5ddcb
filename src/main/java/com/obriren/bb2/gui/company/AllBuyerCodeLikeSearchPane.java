/*
 * Search pane that turns the text typed into its single field into a paged list of buyer codes
 * matching that text as a like pattern. getSearchResultUI reads the text once and captures it in
 * the anonymous list. Each page query and the total count therefore use the same pattern, even if
 * the field is edited later.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

public class AllBuyerCodeLikeSearchPane extends HomePageSingleTextFieldSearchPane
{
    public AllBuyerCodeLikeSearchPane()
    {
        super(CompanySettingsUtil.getString("CompanySettingHomePage.Super3"), true);
    }

    public ClientUI getSearchResultUI() throws ServerActionException
    {
        final String regex = getTextField().getText();

        BuyerCodeListUI ui = new BuyerCodeListUI()
        {
            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException
            {
                return CompanySettingServerActionManager.getInstance().findBuyerCodeByBuyerCodeLike(regex, firstIndex,
                    maxLength);
            }

            public int getTotalCount() throws ServerActionException
            {
                return CompanySettingServerActionManager.getInstance().getBuyerCodeCountByBuyerCodeLike(regex);
            }
        };

        // The search text is passed as an argument to both the title string and the header string.
        ui.setTitle(CompanySettingsUtil.getString("CompanySettingHomePage.Title2", regex));
        ui.setHeaderTitle(CompanySettingsUtil.getString("CompanySettingHomePage.HeaderTitle2", regex));
        return ui;
    }
}
