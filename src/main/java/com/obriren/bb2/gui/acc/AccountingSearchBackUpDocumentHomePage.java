/*
 * Search home page for backed-up accounting documents, filtered by report type, company unit and
 * month. The three labels and the three input components are passed as parallel arrays, so
 * getValue at index 0, 1 and 2 reads the report type, company unit and month in that order.
 * getSearchResultUI builds a paged list UI whose count query and page query pass the same three
 * filters, and whose table columns are labelled through getI18NString.
 */
package com.obriren.bb2.gui.acc;

import com.obriren.bb2.common.CompanyUnitVO;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.GLMonthWithEmptyComboBox;
import com.obriren.bb2.gui.base.MiscDocTypeRenderer;
import com.obriren.bb2.gui.base.MiscDocTypeWithAllCombobox;
import com.obriren.bb2.gui.company.unit.CompanyUnitComboBox;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.AccountingDocumentDownloadRenderer;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;
import com.obriren.bb2.gui.swing.renderer.CompanyUnitRenderer;
import com.obriren.bb2.gui.swing.renderer.UserRenderer;

import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JComponent;

import twaver.ElementAttribute;
import twaver.table.TTable;

public class AccountingSearchBackUpDocumentHomePage extends HomePageMultiRowSearchPane {
    public AccountingSearchBackUpDocumentHomePage() {
        // The report-type combo is limited to three document types, and the month combo allows an
        // empty choice.
        super(new String[]{AccountingUtil.getString("AccountingSearchBackUpDocumentHomePage.ReportType"), AccountingUtil.getString("AccountingSearchBackUpDocumentHomePage.CompanyUnit"), AccountingUtil.getString("AccountingSearchBackUpDocumentHomePage.Month")},
                new JComponent[]{new MiscDocTypeWithAllCombobox(new String[]{"BALANCE_SHEET", "BALANCE_SHEET_SIDE_BY_SIDE", "CLOSING_STATEMENT"}), new CompanyUnitComboBox(), new GLMonthWithEmptyComboBox()},
                AccountingUtil.getString("AccountingSearchBackUpDocumentHomePage.2SearchAccountingDocument"));

    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        // Each getter calls getValue every time it runs instead of caching, so every count and
        // page request uses the field values current at that moment.
        AccountingInfoDocumentListUI ui = new AccountingInfoDocumentListUI() {
            public String getAccountingReportType() {
                return (String) getValue(0);
            }

            // An empty company unit selection makes getValue return null, and this then returns
            // null.
            public String getCompanyUnitId() {
                CompanyUnitVO companyUnit = (CompanyUnitVO) getValue(1);
                return companyUnit == null ? null : companyUnit.getId();
            }

            // The year code is the value of the third field, the month combo, cast to String.
            public String getYearCode() {
                return (String) getValue(2);
            }

            // Gives the number of matching documents under the same three filters that
            // queryFromServer pages through.
            public int getTotalCount() throws ServerActionException {
                return AccountingServerActionManager.getInstance().
                        getAccountingInfoDocument(getYearCode(), getCompanyUnitId(), getAccountingReportType());
            }

            // Fetches one page of maxLength rows starting at firstIndex, passing the year code,
            // company unit and report type in that order.
            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                return AccountingServerActionManager.getInstance().findAccountingInfoDocument(
                        getYearCode(), getCompanyUnitId(), getAccountingReportType(), firstIndex, maxLength);
            }

            // Columns appear in the order they are added; each key is prefix plus a property name,
            // except download, whose key has no prefix.
            protected TTable createTable() {
                HyperElementTable table = new HyperElementTable();
                ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();
                att.add(HyperElementTable.createClientProperty(prefix + "yearCode", AccountingSearchBackUpDocumentHomePage.this.getI18NString("yearCode")));
                att.add(HyperElementTable.createClientProperty(prefix + "userName", AccountingSearchBackUpDocumentHomePage.this.getI18NString("userName"), false, new UserRenderer()));
                att.add(HyperElementTable.createClientProperty(prefix + "companyUnitId", AccountingSearchBackUpDocumentHomePage.this.getI18NString("companyUnitId"), false, new CompanyUnitRenderer()));
                att.add(HyperElementTable.createClientProperty(prefix + "documentDate", AccountingSearchBackUpDocumentHomePage.this.getI18NString("documentDate"), false, new DateRenderer()));
                att.add(HyperElementTable.createClientProperty(prefix + "lastUser", AccountingSearchBackUpDocumentHomePage.this.getI18NString("lastUser")));
                att.add(HyperElementTable.createClientProperty(prefix + "lastChangeDate", AccountingSearchBackUpDocumentHomePage.this.getI18NString("lastChangeDate"), false, new DateRenderer()));
                att.add(HyperElementTable.createClientProperty(prefix + "docName", AccountingSearchBackUpDocumentHomePage.this.getI18NString("docName")));
                att.add(HyperElementTable.createClientProperty(prefix + "extension", AccountingSearchBackUpDocumentHomePage.this.getI18NString("extension")));
                att.add(HyperElementTable.createClientProperty(prefix + "docLength", AccountingSearchBackUpDocumentHomePage.this.getI18NString("docLength")));
                att.add(HyperElementTable.createClientProperty(prefix + "accountingReportType", AccountingSearchBackUpDocumentHomePage.this.getI18NString("accountingReportType"), false, new MiscDocTypeRenderer()));
                att.add(HyperElementTable.createClientProperty(prefix + "comments", AccountingSearchBackUpDocumentHomePage.this.getI18NString("comments"), false, true));
                // The download column uses AccountingDocumentDownloadRenderer and adds two more
                // flags, false and true, that the other columns leave out.
                att.add(HyperElementTable.createClientProperty("download", AccountingSearchBackUpDocumentHomePage.this.getI18NString("download"), false, new AccountingDocumentDownloadRenderer(), false, true));
                table.registerElementClassAttributes(att);
                table.initExtendColumn();
                return table;
            }


            public String getHeaderTitle() {
                return AccountingUtil.getString("AccountingSearchBackUpDocumentHomePage.AccountingDocumentList");
            }


        };
        // No query runs here; the server is reached only when getTotalCount or queryFromServer is
        // called on the returned UI.
        return ui;
    }

    /**
     * Prefixes the key with AccountingInfoDocumentListUI., so "docName" looks up
     * AccountingInfoDocumentListUI.docName in the AccountingAccess bundle.
     */
    private String getI18NString(String key) {
        return AccountingUtil.getString(new StringBuilder("AccountingInfoDocumentListUI.").append(key).toString());
    }
}
