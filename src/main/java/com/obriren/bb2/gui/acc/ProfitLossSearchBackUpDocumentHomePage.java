/*
 * Provides a home-page search where the user picks a company unit and gets a paged list of stored
 * accounting documents of type "PROFIT_LOSS" for that unit. getSearchResultUI reads the selected
 * unit's id once and builds an anonymous AccountingInfoDocumentListUI. That list's count query and
 * page query both call AccountingServerActionManager with the same id and type, so the total and
 * the pages agree. Column headings are resolved through getI18NString against the list UI's
 * resource namespace.
 */
package com.obriren.bb2.gui.acc;

import com.obriren.bb2.common.CompanyUnitVO;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.MiscDocTypeRenderer;
import com.obriren.bb2.gui.company.unit.CompanyUnitComboBox;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.AccountingDocumentDownloadRenderer;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleRowSearchPane;
import com.obriren.bb2.gui.swing.renderer.CompanyUnitRenderer;
import com.obriren.bb2.gui.swing.renderer.UserRenderer;

import java.util.ArrayList;
import java.util.Collection;

import twaver.ElementAttribute;
import twaver.table.TTable;

public class ProfitLossSearchBackUpDocumentHomePage extends HomePageSingleRowSearchPane {

    public ProfitLossSearchBackUpDocumentHomePage() {
        // The label and button texts come from the search page's resource keys; the
        // CompanyUnitComboBox passed here is the single input that getSearchResultUI later reads
        // back through getComponent.
        super(AccountingUtil.getString("AccountingSearchBackUpDocumentHomePage.CompanyUnit"), new CompanyUnitComboBox(), AccountingUtil.getString("AccountingSearchBackUpDocumentHomePage.2SearchProfitLossDocument"));
    }


    public ClientUI getSearchResultUI() throws ServerActionException {
        final CompanyUnitComboBox box = (CompanyUnitComboBox) getComponent();
        // A unit must be selected before searching, because the selected item is dereferenced with
        // no check.
        final CompanyUnitVO companyUnit = (CompanyUnitVO) box.getSelectedItem();
        // The id is copied into a final local so the anonymous methods below can capture it;
        // changing the combo box afterwards does not affect a result UI already built.
        final String companyUnitID = companyUnit.getId();
        AccountingInfoDocumentListUI ui = new AccountingInfoDocumentListUI() {
            public int getTotalCount() throws ServerActionException {
                // Uses the same three filter arguments as queryFromServer, so the reported total
                // matches the rows that paging can reach.
                return AccountingServerActionManager.getInstance().getAccountingInfoDocument("", companyUnitID, "PROFIT_LOSS");
            }

            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                // firstIndex and maxLength are supplied by the list UI's paging and passed through
                // unchanged; the server's collection is returned as is.
                Collection col = AccountingServerActionManager.getInstance().findAccountingInfoDocument("", companyUnitID, "PROFIT_LOSS", firstIndex, maxLength);
                return col;
            }

            // Each column is keyed by the inherited prefix plus a field name. Date fields use
            // DateRenderer, the unit id uses CompanyUnitRenderer, lastUser uses UserRenderer and
            // the report type uses MiscDocTypeRenderer; the others show the raw value.
            protected TTable createTable() {
                HyperElementTable table = new HyperElementTable();
                ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();

                att.add(HyperElementTable.createClientProperty(prefix + "currentPeriodFrom", ProfitLossSearchBackUpDocumentHomePage.this.getI18NString("currentPeriodFrom"), false, new DateRenderer()));
                att.add(HyperElementTable.createClientProperty(prefix + "currentPeriodTo", ProfitLossSearchBackUpDocumentHomePage.this.getI18NString("currentPeriodTo"), false, new DateRenderer()));
                att.add(HyperElementTable.createClientProperty(prefix + "priorPeriodFrom", ProfitLossSearchBackUpDocumentHomePage.this.getI18NString("priorPeriodFrom"), false, new DateRenderer()));
                att.add(HyperElementTable.createClientProperty(prefix + "priorPeriodTo", ProfitLossSearchBackUpDocumentHomePage.this.getI18NString("priorPeriodTo"), false, new DateRenderer()));
                att.add(HyperElementTable.createClientProperty(prefix + "userName", ProfitLossSearchBackUpDocumentHomePage.this.getI18NString("userName")));
                att.add(HyperElementTable.createClientProperty(prefix + "companyUnitId", ProfitLossSearchBackUpDocumentHomePage.this.getI18NString("companyUnitId"), false, new CompanyUnitRenderer()));
                att.add(HyperElementTable.createClientProperty(prefix + "documentDate", ProfitLossSearchBackUpDocumentHomePage.this.getI18NString("documentDate"), false, new DateRenderer()));
                att.add(HyperElementTable.createClientProperty(prefix + "lastUser", ProfitLossSearchBackUpDocumentHomePage.this.getI18NString("lastUser"), false, new UserRenderer()));
                att.add(HyperElementTable.createClientProperty(prefix + "lastChangeDate", ProfitLossSearchBackUpDocumentHomePage.this.getI18NString("lastChangeDate"), false, new DateRenderer()));
                att.add(HyperElementTable.createClientProperty(prefix + "docName", ProfitLossSearchBackUpDocumentHomePage.this.getI18NString("docName")));
                att.add(HyperElementTable.createClientProperty(prefix + "extension", ProfitLossSearchBackUpDocumentHomePage.this.getI18NString("extension")));
                att.add(HyperElementTable.createClientProperty(prefix + "docLength", ProfitLossSearchBackUpDocumentHomePage.this.getI18NString("docLength")));
                att.add(HyperElementTable.createClientProperty(prefix + "accountingReportType", ProfitLossSearchBackUpDocumentHomePage.this.getI18NString("accountingReportType"), false, new MiscDocTypeRenderer()));
                att.add(HyperElementTable.createClientProperty(prefix + "comments", ProfitLossSearchBackUpDocumentHomePage.this.getI18NString("comments"), false, true));
                // The download column is keyed without the prefix and drawn by
                // AccountingDocumentDownloadRenderer, taking two extra flags that the other
                // columns do not pass.
                att.add(HyperElementTable.createClientProperty("download", ProfitLossSearchBackUpDocumentHomePage.this.getI18NString("download"), false, new AccountingDocumentDownloadRenderer(), false, true));
                // The full attribute list is registered in one call, and only then are the
                // extended columns set up.
                table.registerElementClassAttributes(att);
                table.initExtendColumn();
                return table;
            }

            public String getHeaderTitle() {
                return AccountingUtil.getString("AccountingSearchBackUpDocumentHomePage.AccountingDocumentList");
            }
        };

        return ui;
    }

    /**
     * Keys are looked up in the list UI's namespace, so "docName" resolves as
     * "AccountingInfoDocumentListUI.docName".
     */
    private String getI18NString(String key) {
        return AccountingUtil.getString("AccountingInfoDocumentListUI." + key);
    }
}
