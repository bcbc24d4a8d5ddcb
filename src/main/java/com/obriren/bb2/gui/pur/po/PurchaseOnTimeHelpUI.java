/*
 * Shows a read-only HTML help page for purchase order on-time status inside a borderless client
 * window. The constructor builds a classpath path from the current ClientContext locale with
 * getLocaleSuffix. It then loads that path into the editor pane through setPage, which reports an
 * IOException to the user instead of throwing it.
 */
package com.obriren.bb2.gui.pur.po;

import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.pur.PurchasingUtil;

import java.awt.BorderLayout;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.JEditorPane;

public class PurchaseOnTimeHelpUI extends ClientUI {
    public PurchaseOnTimeHelpUI() {
        this.setTitle(PurchasingUtil.getString("PurchaseOnTimeHelpUI.HelpforPurchaseOrderOnTime"));
        this.setBorder(BorderFactory.createEmptyBorder());

        JEditorPane paneType = new JEditorPane();
        paneType.setContentType("text/html");
        paneType.setEditable(false);
        // The leading slash makes Class.getResource resolve the path from the classpath root, not
        // from this class's package.
        this.setPage(paneType, getLocaleSuffix("purchase_onTime_help", "html"));
        // The padding is 10 pixels on the top, left and bottom and 0 on the right.
        paneType.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 0));

        this.add(paneType, BorderLayout.CENTER);
    }

    private String getLocaleSuffix(String resourceName, String extension) {
        // Builds a classpath path such as
        // "/com/obriren/bb2/gui/i18n/help/purchase_onTime_help_en_US.html" for the locale en_US. A
        // locale with no country produces "_en_.html".
        return "/com/obriren/bb2/gui/i18n/help/" + resourceName + "_" + ClientContext.getLocale().getLanguage() + "_" + ClientContext.getLocale().getCountry() + "." + extension;
    }

    /**
     * Catching IOException here lets the constructor finish and still add the pane when loading
     * fails.
     */
    private void setPage(JEditorPane pane, String url) {
        try {
            pane.setPage(this.getClass().getResource(url));
        } catch (IOException ex) {
            ClientUtil.showException(this, ex);
        }
    }
}
