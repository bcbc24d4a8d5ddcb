/*
 * Help window with two read-only HTML tabs, one for account types and one for setting up the chart
 * of accounts. Each page is a classpath resource whose name ends with the client locale's language
 * and country, so the text shown follows the current locale. A load failure is reported in an
 * error dialog instead of aborting construction.
 */
package com.obriren.bb2.gui.acc.gl;

import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;

import java.awt.BorderLayout;
import java.io.IOException;

import javax.swing.JEditorPane;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

/**
 * 帮助界面
 */
public class ChartOfAccountsHelpUI extends ClientUI {

    public ChartOfAccountsHelpUI() {
        setTitle(AccountingUtil.getString("ChartOfAccountsHelpUI.Title"));
        JTabbedPane tab = new JTabbedPane();

        JEditorPane paneType = new JEditorPane();
        paneType.setContentType("text/html");
        paneType.setEditable(false);
        setPage(paneType, getLocaleSuffix("chart_of_account_help", "html"));
        tab.addTab(AccountingUtil.getString("ChartOfAccountsHelpUI.Type"),
                new JScrollPane(paneType));

        JEditorPane paneInit = new JEditorPane();
        paneInit.setContentType("text/html");
        paneInit.setEditable(false);
        setPage(paneInit, getLocaleSuffix("chart_of_account_initialize",
                "html"));
        tab.addTab(AccountingUtil.getString("ChartOfAccountsHelpUI.Init"),
                new JScrollPane(paneInit));

        add(tab, BorderLayout.CENTER);
    }

    private String getLocaleSuffix(String resourceName, String extension) {
        // Builds a path like /com/obriren/bb2/gui/i18n/help/chart_of_account_help_en_US.html, so
        // each language and country pair needs its own file.
        return "/com/obriren/bb2/gui/i18n/help/" + resourceName + "_"
                + ClientContext.getLocale().getLanguage() + "_"
                + ClientContext.getLocale().getCountry() + "." + extension;
    }

    private void setPage(JEditorPane pane, String url) {
        try {
            // The path is resolved on the classpath relative to this class. An IOException while
            // loading shows the error and leaves that tab without content.
            pane.setPage(getClass().getResource(url));
        } catch (IOException ex) {
            ClientUtil.showException(this, ex);
        }
    }
}
