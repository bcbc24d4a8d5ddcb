/*
 * Search pane built around a tax type combo box that opens a paged list of zip code tax accounts
 * for the chosen type. The selection is read once and turned into text with String.valueOf, so a
 * null selection becomes the string "null". That one value feeds both the page query and the count
 * call on the company setting server manager.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleRowSearchPane;

import java.util.Collection;

public class AllTaxAccountsSearchPane extends HomePageSingleRowSearchPane
{
    public AllTaxAccountsSearchPane()
    {
        super(new TaxTypeComboBox(), CompanySettingsUtil.getString("CompanySettingHomePage.AllTaxAccount"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException
    {
        final String taxType = String.valueOf(((TaxTypeComboBox)this.getComponent()).getSelectedItem());

        TaxAccountsListUI ui = new TaxAccountsListUI()
        {
            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException
            {
                return CompanySettingServerActionManager.getInstance().findAllZipCodeTaxByTaxType(taxType, firstIndex,
                    maxLength);
            }

            public int getTotalCount() throws ServerActionException
            {
                // The count call takes the same captured tax type as the page query.
                return CompanySettingServerActionManager.getInstance().getAllZipCodeTaxByTaxType(taxType);

            }
        };

        ui.setTitle(CompanySettingsUtil.getString("CompanySettingHomePage.AllTaxAccount"));
        ui.setHeaderTitle(CompanySettingsUtil.getString("CompanySettingHomePage.AllTaxAccount"));
        
        return ui;
    }

}
